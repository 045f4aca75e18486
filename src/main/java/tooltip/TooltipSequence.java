package tooltip;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Shows tooltips one after another, each beside its anchor until it is tapped. continueOnCancel says
 * whether a cancelled tooltip goes on to the next; onEnd is told at the end.
 */
public final class TooltipSequence {
    public final Activity activity;
    public final LinkedList<Tooltip> queue = new LinkedList<>();
    public boolean running;
    public boolean continueOnCancel;
    public Runnable onEnd;

    public TooltipSequence(Activity activity) {
        this.activity = activity;
    }

    /** Shows the next tooltip, or ends the sequence when none is left. */
    public void showNext() {
        Tooltip tooltip = queue.poll();
        if (tooltip == null || activity.isFinishing()) {
            running = false;
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        TextView view = new TextView(activity);
        view.setText(tooltip.headline + "\n" + tooltip.description);
        view.setTextColor(tooltip.textColor);
        view.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(tooltip.outerColor);
        background.setStroke((int) (2 * density), tooltip.innerColor);
        background.setCornerRadius(tooltip.cornerRadius * density);
        view.setBackground(background);
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(tooltip.cancelable);
        // Cancelled (touched outside): on to the next when continueOnCancel is set, else the sequence stops
        popup.setOnDismissListener(() -> {
            if (continueOnCancel) {
                showNext();
            } else {
                queue.clear();
                running = false;
            }
        });
        view.setOnClickListener(v -> {
            popup.setOnDismissListener(null);
            popup.dismiss();
            showNext();
        });
        popup.showAsDropDown(tooltip.anchor);
    }
}
