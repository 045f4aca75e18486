package ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/** Pages shrink a little and fade as they move away from the centre. */
public final class PageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float away = Math.min(1f, Math.abs(position));
        page.setScaleY(1f - 0.15f * away);
        page.setAlpha(1f - 0.5f * away);
    }
}
