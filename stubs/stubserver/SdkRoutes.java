package stubserver;

/** Endpoints of the SDK hosts (UrlConfig) and the time API (TimeSync). */
final class SdkRoutes {
    private SdkRoutes() {
    }

    static void install(StubServer server) {
    }
}
