package stubserver;

import java.util.Map;

/** Stand-in server: routes still to come. */
final class UserRoutes
{
    private UserRoutes() {}

    static void register(Map<String, StubServer.Route> r) {}
}
