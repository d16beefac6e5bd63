package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;

/**
 * Stand-in for PersistentCookieJar's SharedPreferences persistor; the stand-in jar keeps cookies in
 * memory only.
 */
public class SharedPrefsCookiePersistor {

    public SharedPrefsCookiePersistor(Context context) {
    }
}
