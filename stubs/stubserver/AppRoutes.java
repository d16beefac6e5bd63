package stubserver;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the app API (ApiConstantsKt) and the speed-test hosts. Feedback received is kept in
 * {@code store} under "feedback" (a list of the bodies); the speed-test download sends
 * "download_size" bytes (default 4 MB) at "download_rate" bytes a second (default 2 MB/s).
 */
final class AppRoutes {
    private AppRoutes() {
    }

    static void install(StubServer server) {
        Map<String, Object> store = server.store;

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
}
