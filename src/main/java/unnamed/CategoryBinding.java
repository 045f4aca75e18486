/*
 * Holds references to the category screen's views, each set once in the constructor. The category
 * screen reads them through public final fields, which are never reassigned after construction.
 */
package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** The category screen's views. */
public final class CategoryBinding {
    public final CoordinatorLayout root;
    public final MaterialButtonToggleGroup filterGroup;
    public final LinearProgressIndicator progressBar;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialToolbar toolbar;

    public CategoryBinding(CoordinatorLayout root, MaterialButtonToggleGroup filterGroup, LinearProgressIndicator progressBar,
                           RecyclerView recycler, SwipeRefreshLayout swipeRefresh, MaterialToolbar toolbar, int mode) {
        this.root = root;
        this.filterGroup = filterGroup;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }
}
