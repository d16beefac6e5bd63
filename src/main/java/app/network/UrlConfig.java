/*
 * Maps a host type plus the current environment from YConfig to a base URL string for Retrofit.
 * Only host types 7 (log hosts, each ending with a slash) and 2 (app service hosts) are known, and
 * environments 1 to 4 choose among their URLs.
 */
package app.network;

import com.talrevo.base.data.YConfig;

public class UrlConfig {


    public static final Companion companion = new Companion();

    public static final class Companion {

        public Companion() {
        }

        public final String getHostUrl(int hostType) {
            String host = "";
            String baseUrl = "appservice.example";
            String productUrl = "https://app." + baseUrl;
            String devUrl = "https://dev-game.sample-corp.example:8443";
            String stgUrl = "https://baidu.appservice.example";
            String deviceProductUrl = "https://applog." + baseUrl + "/";
            String deviceDevUrl = "https://t-app-log.sample-corp.example/";
            String deviceStgUrl = "https://applog.baidu.example/";
            String deviceTestUrl = "https://adlog-dev.sample-corp.example:8443/";
            // Any other hostType, or an environment outside 1 to 4, leaves host empty; for example
            // hostType 5 returns an empty string.
            switch (hostType) {
                case 7:
                    // The environment is read on every call, so a change in YConfig affects only
                    // clients whose service is created afterwards.
                    switch (YConfig.Companion.getInstance().getEnv()) {
                        case 4:
                            host = deviceTestUrl;
                            break;

                        case 2:
                            host = deviceDevUrl;
                            break;
                        case 3:
                            host = deviceStgUrl;
                            break;
                        case 1:
                            host = deviceProductUrl;
                            break;
                    }
                    break;
                case 2:
                    // Here environments 4 and 1 both resolve to the same production host.
                    switch (YConfig.Companion.getInstance().getEnv()) {
                        case 4:
                            host = productUrl;
                            break;
                        case 2:
                            host = devUrl;
                            break;
                        case 3:
                            host = stgUrl;
                            break;
                        case 1:
                            host = productUrl;

                            break;
                    }
                    break;
                default:
                    break;
            }
            // A non-empty result is replaced by the stub.host system property when that property
            // is set, for every host type alike; an empty result is returned as is.
            return host.isEmpty() ? host : System.getProperty("stub.host", host);
        }
    }
}
