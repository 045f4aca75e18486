package unnamed;

import android.app.Activity;
import android.widget.CompoundButton;

/** The dynamic colour switch: the choice is stored and the screen made again with it. */
public final class DynamicColorListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;

    public DynamicColorListener(int mode, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.getSharedPreferences("app_preferences", Activity.MODE_PRIVATE).edit().putBoolean("dynamicColor", isChecked).apply();
        activity.recreate();
    }
}
