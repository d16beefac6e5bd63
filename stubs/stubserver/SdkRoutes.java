package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Endpoints of the SDK hosts (UrlConfig) and the time API (TimeSync). Devices are kept in
 * {@code store} under "device:<fid>" (registered by fingerprint, "fp:<fingerprint>" -> fid),
 * tokens under "token:<token>", the count of register calls under "register_count". Ad-plan
 * attributions are looked up under "adplan:<channel>", black-listed channels under
 * "black:<channel>", the server clock's lead under "time_offset"; the switch strategy is the
 * data file stubs/stubserver/luck_load.json.
 */
final class SdkRoutes {
    private SdkRoutes() {
    }

    static void install(StubServer server) {
        Map<String, Object> store = server.store;

        // time API: {"data":{"t":"<server ms>"}}, the server's clock running "time_offset" ms ahead
        server.route("/rest/api3.do", req -> {
            Map<String, Object> t = new LinkedHashMap<>();
            long offset = ((Number) store.getOrDefault("time_offset", 0L)).longValue();
            t.put("t", String.valueOf(System.currentTimeMillis() + offset));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("api", req.query.get("api"));
            m.put("data", t);
            return m;
        });

        // device registration: one fid per fingerprint
        server.route("/track/v2/register", req -> {
            Map<String, Object> body = req.json();
            store.merge("register_count", 1, (a, b) -> (Integer) a + (Integer) b);
            String fingerprint = String.valueOf(body.getOrDefault("fingerprint", ""));
            if (fingerprint.isEmpty()) return StubServer.envelope(400, "no fingerprint", null);
            synchronized (store) {
                String fid = (String) store.get("fp:" + fingerprint);
                if (fid == null) {
                    fid = UUID.randomUUID().toString().replace("-", "");
                    Map<String, Object> device = new LinkedHashMap<>(body);
                    device.put("fid", fid);
                    device.put("register_time", System.currentTimeMillis());
                    device.put("tags", new ArrayList<String>());
                    store.put("fp:" + fingerprint, fid);
                    store.put("device:" + fid, device);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("fid", fid);
                data.put("register_time", device(store, fid).get("register_time"));
                return StubServer.ok(data);
            }
        });

        // region check: a channel is refused when "black:<channel>" is stored
        server.route("/app-customer-web/channel/black-match", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("flag", !store.containsKey("black:" + req.query.get("channel")));
            data.put("ts", System.currentTimeMillis());
            return StubServer.ok(data);
        });

        // attribution: the ad plan stored for the registered device's channel
        server.route("/track/adx/meta", req -> {
            Map<String, Object> device = device(store, String.valueOf(req.json().get("fid")));
            if (device == null) return StubServer.envelope(401, "unknown fid", null);
            Object plan = store.get("adplan:" + device.get("channel"));
            if (plan == null) return StubServer.envelope(404, "no attribution", null);
            return StubServer.ok(plan);
        });

        // tags of a registered device
        server.route("/track/tags", req -> {
            Map<String, Object> device = device(store, String.valueOf(req.json().get("fid")));
            if (device == null) return StubServer.envelope(401, "unknown fid", null);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fid", device.get("fid"));
            data.put("tags", device.get("tags"));
            return StubServer.ok(data);
        });

        // login by device: a token for a registered fid
        server.route("/user/v1/loginById", req -> {
            Map<String, Object> body = req.json();
            String fid = String.valueOf(body.get("fid"));
            if (device(store, fid) == null) return StubServer.envelope(401, "unknown fid", null);
            String token = UUID.randomUUID().toString();
            store.put("token:" + token, fid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            return StubServer.ok(data);
        });

        // switch strategy: the data file's text, as the data string
        server.route("/zero/v1/luck/load", req -> {
            Path file = Paths.get("stubs/stubserver/luck_load.json");
            if (!Files.exists(file)) return StubServer.envelope(404, "no strategy", null);
            return StubServer.ok(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> device(Map<String, Object> store, String fid) {
        return (Map<String, Object>) store.get("device:" + fid);
    }
}
