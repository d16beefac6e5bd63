/*
 * Holds one PersistentCookieJar for the app, built when the class loads. Cookies are kept in
 * memory by a SetCookieCache and persisted to SharedPreferences through the application context
 * from MyApplication. That context is read only once, at class load.
 */
package app.util;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.my.wifi.onekey.app.MyApplication;

/**
 * Cookie 配置
 */
public final class CookieConfig {
    public static final CookieConfig INSTANCE = new CookieConfig();

    public static final SharedPrefsCookiePersistor cookiePersistor = new SharedPrefsCookiePersistor(MyApplication.Companion.getCONTEXT());
    public static final PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), cookiePersistor);

    private CookieConfig() {
    }

    public final PersistentCookieJar getCookieJar() {
        return cookieJar;
    }
}
