package stubserver;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Endpoints of the app API (ApiConstantsKt) and the speed-test hosts. The app's remote config is
 * the data file stubs/stubserver/app_config.json (config values by configKey, audit status and ad
 * config by appSource, the ad-scene entries, the regist-pop interval). Tokens issued to a device
 * are kept in {@code store} under "app_user:<device id>" and "app_token:<token>"; each call is
 * counted under "app_calls:<path>". Feedback received is kept under "feedback" (a list of the
 * bodies); the speed-test download sends "download_size" bytes (default 4 MB) at "download_rate"
 * bytes a second (default 2 MB/s).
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

        // feedback: kept; the answer names its number, or refuses an empty text
        server.route("/gj_app/v1/feedback/add.json", req -> {
            Map<String, Object> body = req.json();
            Object content = body.get("content");
            if (content == null || content.toString().trim().isEmpty()) {
                return StubServer.envelope(400, "反馈内容不能为空", null);
            }
            @SuppressWarnings("unchecked")
            List<Object> all = (List<Object>) store.computeIfAbsent("feedback", k -> new ArrayList<>());
            synchronized (all) {
                all.add(body);
                return StubServer.ok("已收到您的第" + all.size() + "条反馈");
            }
        });

        // speed-test download: a paced body, so that the test has time to sample it
        server.route("/ext/common/IQIYIsetup_appstore.exe", req -> {
            long size = ((Number) store.getOrDefault("download_size", 4L << 20)).longValue();
            long rate = ((Number) store.getOrDefault("download_rate", 2L << 20)).longValue();
            return new InputStream() {
                final long start = System.currentTimeMillis();
                long sent;

                @Override
                public int read() {
                    byte[] one = new byte[1];
                    return read(one, 0, 1) < 0 ? -1 : 0;
                }

                @Override
                public int read(byte[] b, int off, int len) {
                    if (sent >= size) return -1;
                    int n = (int) Math.min(Math.min(len, 16384), size - sent);
                    long due = start + (sent + n) * 1000 / rate;
                    try {
                        Thread.sleep(Math.max(0, due - System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        return -1;
                    }
                    java.util.Arrays.fill(b, off, off + n, (byte) 0);
                    sent += n;
                    return n;
                }
            };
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
