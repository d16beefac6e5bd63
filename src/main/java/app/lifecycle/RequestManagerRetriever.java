/*
 * Finds or installs one hidden lifecycle fragment per activity and returns the RequestManager that
 * fragment's delegate owns. get chooses the androidx or platform fragment manager. The
 * find-or-create methods then look up the fragment by tag, fall back to a pending map, and
 * otherwise add a new fragment. Because the add is committed asynchronously, the pending maps
 * cover the gap until a main-thread message removes the entry.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

public class RequestManagerRetriever implements Handler.Callback {
    /**
     * get appends the activity's identity hash to this prefix; for example,
     * "app.lifecycle.RequestManager" plus hash 12345 gives "app.lifecycle.RequestManager12345".
     */
    public String tagPrefix = RequestManager.class.getName();
    /**
     * Holds fragments whose add transaction may not have executed yet, keyed by manager, so a
     * lookup in that window reuses them instead of adding a duplicate. This lookup ignores the
     * tag, so a manager has at most one pending fragment.
     */
    public final Map<FragmentManager, LifecycleFragment> pendingFragments = new HashMap<>();
    public final Map<androidx.fragment.app.FragmentManager, SupportLifecycleFragment> supportFragments = new HashMap<>();
    /**
     * Bound to the main looper, so cleanup messages run on the same thread as the queued fragment
     * transactions.
     */
    public Handler handler;

    public RequestManagerRetriever() {
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    public static RequestManagerRetriever getInstance() {
        return RequestManagerRetriever.SingletonHolder.get();
    }

    public RequestManager get(Activity activity) {
        checkNotNull(activity, "activity is null");
        StringBuilder sb=new StringBuilder();
        sb.append(this.tagPrefix);
        sb.append(System.identityHashCode(activity));
        String tag = sb.toString();
        // FragmentActivity is tested first because it is also an Activity. The activity itself
        // becomes the delegate tag.
        return activity instanceof FragmentActivity ? this.getSupportRequestManagerFragment(((FragmentActivity)activity).getSupportFragmentManager(), tag).getRequestManager(activity) : this.getRequestManagerFragment(activity.getFragmentManager(), tag).getRequestManager(activity);
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        // The queued transaction has run, so the fragment can now be found by its tag.
        switch(msg.what) {
            case 1:
                FragmentManager fm = (FragmentManager)msg.obj;
                this.pendingFragments.remove(fm);
                break;
            case 2:
                androidx.fragment.app.FragmentManager supportFm = (androidx.fragment.app.FragmentManager)msg.obj;
                this.supportFragments.remove(supportFm);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public final LifecycleFragment getRequestManagerFragment(FragmentManager fm, String tag) {
        return this.findOrCreateRequestManagerFragment(fm, tag, false);
    }

    public final LifecycleFragment findOrCreateRequestManagerFragment(FragmentManager fm, String tag, boolean destroy) {
        LifecycleFragment current = (LifecycleFragment)fm.findFragmentByTag(tag);
        if (current == null) {
            // Needed because commitAllowingStateLoss only schedules the add, so findFragmentByTag
            // keeps returning null until the transaction runs.
            current = this.pendingFragments.get(fm);
            if (current == null) {
                if (destroy) {
                    return null;
                }

                current = new LifecycleFragment();
                this.pendingFragments.put(fm, current);
                fm.beginTransaction().add(current, tag).commitAllowingStateLoss();
                // Sent after the commit so it is queued behind the transaction; message code 1
                // selects the platform map in handleMessage.
                this.handler.obtainMessage(1, fm).sendToTarget();
            }
        }

        // With destroy set, a found or pending fragment is removed and null is returned. If
        // nothing was found, the method returned earlier without creating a fragment.
        if (destroy) {
            fm.beginTransaction().remove(current).commitAllowingStateLoss();
            return null;
        } else {
            return current;
        }
    }

    public final SupportLifecycleFragment getSupportRequestManagerFragment(androidx.fragment.app.FragmentManager fm, String tag) {
        return this.findOrCreateSupportRequestManagerFragment(fm, tag, false);
    }

    /**
     * Mirror of the platform version for androidx managers, using supportFragments and message
     * code 2.
     */
    public final SupportLifecycleFragment findOrCreateSupportRequestManagerFragment(androidx.fragment.app.FragmentManager fm, String tag, boolean destroy) {
        SupportLifecycleFragment current = (SupportLifecycleFragment)fm.findFragmentByTag(tag);
        if (current == null) {
            current = this.supportFragments.get(fm);
            if (current == null) {
                if (destroy) {
                    return null;
                }

                current = new SupportLifecycleFragment();
                this.supportFragments.put(fm, current);
                fm.beginTransaction().add(current, tag).commitAllowingStateLoss();
                this.handler.obtainMessage(2, fm).sendToTarget();
            }
        }

        if (destroy) {
            fm.beginTransaction().remove(current).commitAllowingStateLoss();
            return null;
        } else {
            return current;
        }
    }

    public static <T> void checkNotNull(@Nullable T arg, @NonNull String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * The holder is initialised on the first getInstance call, so the single retriever and its
     * main-looper handler are created only then.
     */
    public static class SingletonHolder {
        public static final RequestManagerRetriever instance = new RequestManagerRetriever();

        public static RequestManagerRetriever get() {
            return SingletonHolder.instance;
        }
    }
}
