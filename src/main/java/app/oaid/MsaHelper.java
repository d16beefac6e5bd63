/*
 * Initialises the MSA SDK and passes the OAID result to the callback given at construction.
 */
package app.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

/** Asks the device's OAID service (MSA SDK) for the OAID; "" when the device has none. */
public class MsaHelper {

    public interface OaidCallback {
        void onOaid(String oaid);
    }

    private final OaidCallback callback;

    public MsaHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public void init(Context context) {
        // An unsupported device, a missing supplier and a null OAID all become an empty string, so
        // onOaid never receives null.
        MdidSdkHelper.InitSdk(context, true, (isSupport, supplier) ->
                callback.onOaid(isSupport && supplier != null && supplier.getOAID() != null ? supplier.getOAID() : ""));
    }
}
