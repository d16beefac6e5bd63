/*
 * A Robolectric test checking that RequestManagerRetriever returns one RequestManager per
 * activity. The manager must be reused across a pending fragment commit and a lifecycle cycle. A
 * plain Activity must get a separate manager, and the first manager must be marked destroyed
 * together with its activity.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** S11: one manager per activity, kept by its headless fragment through the activity's lifecycle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestManagerRetrieverTest {

    @Test
    public void oneManagerPerActivityKeptUntilDestroy() {
        RequestManagerRetriever retriever = RequestManagerRetriever.getInstance();
        // setup() drives the activity to resumed, so a fragment transaction can be committed.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();

        RequestManager manager = retriever.get(activity);
        // asked again before the fragment's commit has run: the pending fragment answers
        assertSame(manager, retriever.get(activity));
        // Running the main looper executes the commit; after it, the map of pending support
        // fragments must be empty.
        ShadowLooper.idleMainLooper();
        assertTrue(retriever.supportFragments.isEmpty());
        // The manager keeps its activity as its tag, and the orientation of the configuration at
        // creation.
        assertSame(activity, manager.tag);
        assertEquals(activity.getResources().getConfiguration().orientation, manager.orientation);

        // A full pause-to-resume cycle must neither create a new manager nor destroy the old one.
        controller.pause().stop().restart().resume();
        assertSame(manager, retriever.get(activity));
        assertFalse(manager.destroyed);

        // a platform activity gets its own manager through the platform fragment manager
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        RequestManager other = retriever.get(plain);
        ShadowLooper.idleMainLooper();
        assertNotSame(manager, other);
        assertSame(other, retriever.get(plain));
        // After the second commit, the pending map for platform fragments is empty too.
        assertTrue(retriever.pendingFragments.isEmpty());

        // Destroying the activity must reach the manager through its fragment's lifecycle.
        controller.pause().stop().destroy();
        assertTrue(manager.destroyed);
    }
}
