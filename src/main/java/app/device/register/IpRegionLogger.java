/*
 * Shared, stateless IpRegionCallback that only hands the flag on to
 * DeviceRegistrar.logIpRegionFlag.
 */
package app.device.register;

public final class IpRegionLogger implements IpRegionCallback {
    public static final IpRegionLogger INSTANCE = new IpRegionLogger();

    public final void setEnabled(boolean enabled) {
        DeviceRegistrar.logIpRegionFlag(enabled);
    }
}
