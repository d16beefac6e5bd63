package stubserver;

/**
 * The stub server's endpoints, one install call per area so that each area's routes stay apart.
 */
final class Routes {
    private Routes() {
    }

    static void install(StubServer server) {
        SdkRoutes.install(server);
        AppRoutes.install(server);
    }
}
