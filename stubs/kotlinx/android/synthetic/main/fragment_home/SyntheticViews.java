package kotlinx.android.synthetic.main.fragment_home;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Part of the stand-in for the kotlin-android-extensions views of fragment_home: looks a view up in
 * the fragment's view. A Java method, so the Kotlin properties keep the platform type the real
 * synthetic properties have (null once the view is gone).
 */
public final class SyntheticViews {
    private SyntheticViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        // Looked up each access; the plugin caches views per fragment.
        return root == null ? null : (T) root.findViewById(id);
    }
}
