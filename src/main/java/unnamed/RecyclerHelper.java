/*
 * A static forwarder that passes the activity and recycler view unchanged to
 * RecyclerViewHelper.setup; it keeps no state.
 */
package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import ads.RecyclerViewHelper;

/** Another name for RecyclerViewHelper.setup. */
public final class RecyclerHelper {
    private RecyclerHelper() {
    }

    public static void configure(Activity activity, RecyclerView recyclerView) {
        RecyclerViewHelper.setup(activity, recyclerView);
    }
}
