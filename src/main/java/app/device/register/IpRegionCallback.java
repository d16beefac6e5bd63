/*
 * A single boolean callback that receives the region check's enabled flag.
 */
package app.device.register;

/** Told whether the SDK's features are enabled for this device's region (channel black-match). */
public interface IpRegionCallback {
    void setEnabled(boolean enabled);
}
