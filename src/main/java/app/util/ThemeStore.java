package app.util;

import com.my.wifi.onekey.R;
import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 主题样式存储
 */
public final class ThemeStore {
    /**
     * Created on first access only; GsonFactory supplies the instance.
     */
    public static final Lazy gson = LazyKt.lazy(GsonFactory.INSTANCE);


    public static final int currentTheme() {
        // Returns the app theme when "theme" has never been stored.
        return MMKV.defaultMMKV().getInt("theme", R.style.AppTheme);
    }

}
