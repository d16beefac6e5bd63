/*
 * Holds one process-wide cookie jar, cached in memory and persisted to SharedPreferences, that
 * every HostApiClient shares.
 */
package app.network;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.talrevo.base.ybase.YBastApp;

public final class CookieJarHolder {

    public static final CookieJarHolder instance = new CookieJarHolder();
    /**
     * Created when the class is first loaded, so YBastApp.yApp must already be set by then.
     */
    public static final SharedPrefsCookiePersistor cookiePersistor = new SharedPrefsCookiePersistor(
            YBastApp.yApp);
    public static final PersistentCookieJar cookieJar = new PersistentCookieJar(
            new SetCookieCache(),
            cookiePersistor
    );

    public PersistentCookieJar getCookieJar() {
        return cookieJar;
    }
}
