package stubserver;

/** Endpoints of the app API (ApiConstantsKt) and the speed-test hosts. */
final class AppRoutes {
    private AppRoutes() {
    }

    static void install(StubServer server) {
    }
}
