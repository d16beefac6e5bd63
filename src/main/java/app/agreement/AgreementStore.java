package app.agreement;

import d.b.a.a.q;

public final class AgreementStore {

    public static final AgreementStore INSTANCE = new AgreementStore();


    public final void saveAgreement(boolean agreed) {
        q.c("app_config").r("agreement_status", agreed);
    }


    /**
     * Must use the same "app_config" and "agreement_status" strings as saveAgreement.
     */
    public final boolean isAgreed() {
        return q.c("app_config").a("agreement_status", false);
    }
}
