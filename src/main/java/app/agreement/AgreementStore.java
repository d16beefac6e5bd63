/*
 * Persists the user's agreement as a boolean under "agreement_status" in the "app_config" SPUtils
 * store. isAgreed returns false until saveAgreement has stored a value.
 */
package app.agreement;

import com.blankj.utilcode.util.SPUtils;

public final class AgreementStore {

    public static final AgreementStore INSTANCE = new AgreementStore();


    public final void saveAgreement(boolean agreed) {
        SPUtils.getInstance("app_config").put("agreement_status", agreed);
    }


    public final boolean isAgreed() {
        return SPUtils.getInstance("app_config").getBoolean("agreement_status", false);
    }
}
