package stubserver;

import java.util.Map;

/** Stand-in server: routes still to come. */
final class ActionRoutes
{
    private ActionRoutes() {}

    static void register(Map<String, StubServer.Route> r) {}
}
