package tooltip;

import android.view.View;

/** One tooltip of a sequence (TooltipSequence): a headline and a description beside its anchor view. */
public final class Tooltip {
    public final View anchor;
    public final String headline;
    public final String description;
    public int outerColor;
    public int innerColor;
    public int textColor;
    public int iconColor;
    public int cornerRadius;
    public boolean cancelable = true;

    public Tooltip(View anchor, String headline, String description) {
        this.anchor = anchor;
        this.headline = headline;
        this.description = description;
    }
}
