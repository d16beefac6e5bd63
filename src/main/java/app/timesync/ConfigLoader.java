/*
 * Reads JSON configuration from app assets, runs it through XextKt.decode and parses it with Gson.
 * readAssetText feeds both loaders. Each loader returns null instead of throwing on any failure.
 */
package app.timesync;

import com.google.gson.Gson;
import com.talrevo.base.ext.XextKt;
import com.talrevo.base.mode.YBean;
import com.talrevo.base.mode.YLuckRelevantEntry;
import com.talrevo.base.ybase.YBastApp;
import com.talrevo.base.yuts.YMmkvUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public final class ConfigLoader {
    public static final ConfigLoader INSTANCE = new ConfigLoader();

    /**
     * Lines are joined with no separator, so line breaks are dropped. On any error the text read
     * so far is returned, which is empty if the asset cannot be opened, and the reader is closed
     * either way.
     */
    public final String readAssetText(String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(YBastApp.yApp.getAssets().open(fileName)))) {
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    sb.append(line);
                } else {
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return sb.toString();
        }
    }

    public final List<YBean> loadBeanList() {
        List<YBean> beanList = null;
        try {
            Type type = new BeanListToken().getType();
            // The asset name itself comes from XextKt.decode applied to an empty string.
            String json = readAssetText(XextKt.decode(""));
            String decoded = XextKt.decode(json);
            // Empty or unparsable text yields null, because Gson returns null for empty input and
            // parse errors are caught.
            beanList = new Gson().fromJson(decoded, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }

    public final YLuckRelevantEntry loadDefaultConfig() {
        YLuckRelevantEntry yLuckRelevantEntry;
        try {
            String json = readAssetText("default_config.json");
            yLuckRelevantEntry = new Gson().fromJson(XextKt.decode(json), YLuckRelevantEntry.class);
            // The decoded config is logged only when the app_is_log_debug flag is set in MMKV.
            if (YMmkvUtils.getBoolean("app_is_log_debug", false)) {
                LogUtil.log("saveDefaultConfigYBean" + XextKt.decode(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
            yLuckRelevantEntry = null;
        }
        return yLuckRelevantEntry;
    }
}
