/*
 * Holds one static flag, which is set to true when the class loads.
 */
package app.config;

public final class AppFlags {
    // 固定解析为 true 的开关
    public static final boolean enabled;

    static {
        enabled = Boolean.parseBoolean("true");
    }
}
