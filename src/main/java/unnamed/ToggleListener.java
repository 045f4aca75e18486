package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.pelsalia.wallpaper.Activity.CategoryActivity;

/** A filter (latest, popular, random) checked on the category screen: the wallpapers load again in its order. */
public final class ToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final CategoryActivity activity;

    public ToggleListener(int mode, CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            activity.wallpapers.clear();
            activity.adapter.notifyDataSetChanged();
            activity.offset = 0;
            activity.binding.swipeRefresh.setRefreshing(true);
            activity.loadWallpapers();
        }
    }
}
