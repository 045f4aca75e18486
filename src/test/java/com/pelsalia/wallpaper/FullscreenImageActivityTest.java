/*
 * Opens FullscreenImageActivity with an image_url extra that points at the local API server and
 * checks the screen once loading has ended. The open helper waits until the progress indicator is
 * GONE, and both tests rely on that as the sign that loading is over, whether it worked or failed.
 */
package com.pelsalia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.pelsalia.wallpaper.Activity.FullscreenImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullscreenImageActivityTest {
    @Rule
    public final TestApi api = new TestApi();

    private FullscreenImageActivity open(String imageUrl) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenImageActivity.class).putExtra("image_url", imageUrl);
        FullscreenImageActivity activity = Robolectric.buildActivity(FullscreenImageActivity.class, intent).setup().get();
        View indicator = activity.findViewById(R.id.progress_indicator);
        // Waiting on the indicator instead of on a drawable lets the same helper serve the failure
        // case, where no drawable ever appears.
        TestApi.waitFor(() -> indicator.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void showsTheImageHidesTheIndicatorAndClosesOnTap() throws Exception {
        FullscreenImageActivity activity = open(api.base + "/images/3.png");
        ImageView image = activity.findViewById(R.id.iv_full);
        assertNotNull(image.getDrawable());
        // A tap on the image itself is expected to finish the activity.
        image.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadStillHidesTheIndicator() throws Exception {
        // 999.png is expected not to load; open has already seen the indicator hidden, and the
        // image view must stay without a drawable.
        FullscreenImageActivity activity = open(api.base + "/images/999.png");
        assertEquals(null, ((ImageView) activity.findViewById(R.id.iv_full)).getDrawable());
    }
}
