package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Endpoints of the app API (ApiConstantsKt) and the speed-test hosts. The app's remote config is
 * the data file stubs/stubserver/app_config.json (config values by configKey, audit status and ad
 * config by appSource, the ad-scene entries, the regist-pop interval). Tokens issued to a device
 * are kept in {@code store} under "app_user:<device id>" and "app_token:<token>"; each call is
 * counted under "app_calls:<path>".
 */
final class AppRoutes {
    private AppRoutes() {
    }

    static void install(StubServer server) {
        Map<String, Object> store = server.store;

        // common config: the value stored for the configKey, as a JSON string
        app(server, "configInfo/list.json", req -> {
            Object value = map(config().get("configInfo")).get(req.json().get("configKey"));
            if (value == null) return StubServer.envelope(404, "no config", null);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("configValue", value);
            return StubServer.ok(data);
        });

        // channel audit status of the app source in the header
        app(server, "user/getAPPAuditStatus.json", req -> {
            Object status = map(config().get("auditStatus")).get(req.headers.get("appsource"));
            if (status == null) return StubServer.envelope(404, "no such app", null);
            return StubServer.ok(status);
        });

        // user by device: one token a device, issued on its first call and kept
        app(server, "user/getUserById.json", req -> {
            String device = String.valueOf(req.json().getOrDefault("WxUnionid", ""));
            if (device.isEmpty()) return StubServer.envelope(400, "no device", null);
            String token = (String) store.computeIfAbsent("app_user:" + device, k -> UUID.randomUUID().toString());
            store.put("app_token:" + token, device);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            return StubServer.ok(data);
        });

        // regist-pop interval: only for a token this server issued
        app(server, "configInfo/getRegistPopIntervalTime.json", req -> {
            if (!store.containsKey("app_token:" + req.headers.get("token"))) {
                return StubServer.envelope(401, "bad token", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("registPopIntervalTime", config().get("registPopIntervalTime"));
            return StubServer.ok(data);
        });

        // ad config of the app source in the body
        app(server, "adv/configv2/list.json", req ->
                StubServer.ok(map(config().get("adConfig")).get(req.json().get("appSource"))));

        // ad-scene entries: {tab, onoff "MAKER,v|other,v", valueStr}
        app(server, "configInfo/getConfigInfo4AdSceneConfig.json", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("adSceneConfigVOList", config().get("adSceneConfigVOList"));
            return StubServer.ok(data);
        });
    }

    /** Routes gj_app/v1/<path>, counting its calls. */
    private static void app(StubServer server, String path, StubServer.Route route) {
        server.route("/gj_app/v1/" + path, req -> {
            server.store.merge("app_calls:" + path, 1, (a, b) -> (Integer) a + (Integer) b);
            return route.answer(req);
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
    }

    private static Map<String, Object> config() throws Exception {
        byte[] json = Files.readAllBytes(Paths.get("stubs/stubserver/app_config.json"));
        return map(StubServer.GSON.fromJson(new String(json, StandardCharsets.UTF_8), Map.class));
    }
}
