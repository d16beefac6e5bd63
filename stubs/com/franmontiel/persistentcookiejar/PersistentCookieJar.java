package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stand-in for PersistentCookieJar (not served by Maven Central): a plain in-memory cookie jar
 * that keeps the cookies it is given and hands back the unexpired ones matching a URL.
 */
public class PersistentCookieJar implements CookieJar {

    private final List<Cookie> cookies = new ArrayList<>();

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie c : list) {
            cookies.removeIf(o -> o.name().equals(c.name()) && o.domain().equals(c.domain()) && o.path().equals(c.path()));
            cookies.add(c);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        cookies.removeIf(c -> c.expiresAt() < now);
        for (Cookie c : cookies) {
            if (c.matches(url)) {
                out.add(c);
            }
        }
        return out;
    }
}
