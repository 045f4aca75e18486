/*
 * Holds references to the search screen's views, each set once in the constructor. The search
 * screen and its listeners read them through public final fields; none is ever reassigned after
 * construction.
 */
package searchview;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** The search screen's views. */
public final class SearchBinding {
    public final RelativeLayout root;
    public final LottieAnimationView animationView;
    public final ImageButton backButton;
    public final EditText searchInput;
    public final LinearProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialToolbar toolbar;

    public SearchBinding(RelativeLayout root, LottieAnimationView animationView, ImageButton backButton,
                         EditText searchInput, LinearProgressIndicator progressIndicator, RecyclerView recyclerView,
                         SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar toolbar) {
        this.root = root;
        this.animationView = animationView;
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }
}
