/*
 * Declares one callback that receives the new visibility as a boolean.
 */
package app.lifecycle;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
