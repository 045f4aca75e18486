package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds a view by id among the root's descendants (not the root itself), or null. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
