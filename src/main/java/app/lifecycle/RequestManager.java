/*
 * Plain mutable state for one tag; the package-private constructor leaves creation to
 * LifecycleDelegate in this package.
 */
package app.lifecycle;

import android.content.res.Configuration;

/**
 * The per-activity manager the retriever hands out (the role ImmersionBar plays in the library):
 * it belongs to one activity (its tag) and follows that activity's lifecycle through its delegate.
 */
public final class RequestManager {
    public final Object tag;
    /**
     * Stays UNDEFINED until the delegate copies in the activity's orientation.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;
    public boolean destroyed;

    RequestManager(Object tag) {
        this.tag = tag;
    }
}
