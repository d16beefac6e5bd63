package app.device.register;

public final class TokenManager implements TokenCallbackBase {
    public static final TokenManager INSTANCE = new TokenManager();

    public final void setEnabled(boolean z) {
        DeviceRegistrar.logIpRegionFlag(z);
    }
}
