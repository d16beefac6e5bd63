/*
 * enableAutoTrack only records the types, so no app-end event ever reaches events, whereas the SDK
 * tracks one itself when the app goes to the background.
 */
package cn.juliangdata.android;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the analytics SDK's tracker (cn.juliangdata.android, not served by any registry).
 * One instance per app id, as the real SDK keeps. Nothing is sent: each tracked event is kept in
 * {@link #events} with the super properties set at that time, where tests and the start can read it.
 */
public final class ThinkingAnalyticsSDK {

    public enum AutoTrackEventType { APP_END }

    /** One tracked event: its name and its properties (super properties merged in). */
    public static final class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private static final Map<String, ThinkingAnalyticsSDK> INSTANCES = new ConcurrentHashMap<>();
    private static boolean trackLog;

    public final TDConfig config;
    public final List<Event> events = new CopyOnWriteArrayList<>();
    public final List<AutoTrackEventType> autoTrack = new CopyOnWriteArrayList<>();
    private final JSONObject superProperties = new JSONObject();

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    public static ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        return INSTANCES.computeIfAbsent(config.appId, id -> new ThinkingAnalyticsSDK(config));
    }

    public static void enableTrackLog(boolean enable) {
        trackLog = enable;
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrack.addAll(types);
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        copy(properties, superProperties);
    }

    /**
     * Unlike the SDK, this adds no preset device or time properties.
     */
    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        copy(superProperties, all);
        copy(properties, all);
        events.add(new Event(eventName, all));
        if (trackLog) {
            System.out.println("track " + eventName + " " + all);
        }
    }

    private static void copy(JSONObject from, JSONObject to) {
        if (from == null) return;
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
