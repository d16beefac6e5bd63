/*
 * Implements ConnectionCallback with no members; WifiConnectionManager subclasses it for the
 * listener it registers.
 */
package app.wifi.core;

public class NoOpCallback implements ConnectionCallback {
}
