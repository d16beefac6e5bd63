/*
 * Marker type with no methods; WifiConnectionManager registers a subclass instance through
 * WiFiConnectReceiver.addObserver.
 */
package app.wifi.core;

public interface ConnectionCallback {
}
