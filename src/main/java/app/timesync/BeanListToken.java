/*
 * Lets Gson deserialize a generic List<? extends YBean>, which a plain class literal cannot
 * express.
 */
package app.timesync;

import com.google.gson.reflect.TypeToken;
import com.talrevo.base.mode.YBean;

import java.util.List;

public final class BeanListToken extends TypeToken<List<? extends YBean>> {
}
