package stubserver;

import java.util.Map;

/** Stand-in server: routes still to come. */
final class ShopRoutes
{
    private ShopRoutes() {}

    static void register(Map<String, StubServer.Route> r) {}
}
