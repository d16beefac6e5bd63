package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Shumeng device-id SDK (cn.shuzilm.core, a vendor AAR no registry serves).
 * Answers the query id at once: one random id per installation, kept in its own preferences.
 */
public final class Main {

    public interface Listener {
        void handler(String id);
    }

    private static String apiKey;

    private Main() {
    }

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void getQueryID(Context context, String channel, String message, int flag, Listener listener) {
        if (apiKey == null || apiKey.isEmpty()) {
            listener.handler("");
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("shuzilm_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("query_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("query_id", id).commit();
        }
        listener.handler(id);
    }
}
