/*
 * Start and stop hooks handed to WallpaperLauncher and kept in its static field.
 */
package app.ui;

public interface PlaybackControl {
    void start();

    void stop();
}
