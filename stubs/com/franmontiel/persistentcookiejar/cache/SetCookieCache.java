package com.franmontiel.persistentcookiejar.cache;

/**
 * Stand-in for PersistentCookieJar's cookie cache; the stand-in jar keeps its cookies itself.
 */
public class SetCookieCache {
}
