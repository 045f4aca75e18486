/*
 * Shows one image, given by the image_url intent extra, full screen on a card whose corner radius
 * animates to zero. Glide loads the image with a cross-fade and hands the progress indicator to a
 * load listener. Taps on the image or the close button go to click listeners, a banner ad is
 * loaded into the adView layout, and a back handler is registered.
 */
package com.pelsalia.wallpaper.Activity;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.loadingindicator.LoadingIndicator;
import com.pelsalia.wallpaper.R;

import unnamed.AdController;
import unnamed.ClickListener;
import unnamed.ConfigObserver;
import unnamed.EdgeToEdge;
import unnamed.HeightUpdateListener;
import unnamed.ImageLoadListener;

public class FullscreenImageActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE;
    public CardView imageCard;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen_image);
        EdgeToEdge.apply(this, findViewById(R.id.main), false);

        imageCard = findViewById(R.id.cv_image);
        // Animates from the card's current radius down to 0 over 500 ms with ease-in and ease-out,
        // and passes each frame to the update listener.
        ValueAnimator radiusAnimator = ValueAnimator.ofFloat(imageCard.getRadius(), 0.0F);
        radiusAnimator.setDuration(500); // Adjust duration as needed
        radiusAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        radiusAnimator.addUpdateListener(new HeightUpdateListener(1, this));
        radiusAnimator.start();

        final LoadingIndicator pb = findViewById(R.id.progress_indicator);
        final ImageView iv = findViewById(R.id.iv_full);
        final String imageUrl = getIntent().getStringExtra("image_url");

        // Uses the application context, so Glide ties this request to the application's lifecycle
        // rather than to this activity's.
        Glide.with(getApplicationContext()).as(Drawable.class)
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new ImageLoadListener(0, pb))
                .into(iv);

        // Close activity on ImageView click
        iv.setOnClickListener(new ClickListener(this, 0));

        findViewById(R.id.iv_close).setOnClickListener(new ClickListener(this, 1));
        // Load the banner ad
        AdController.getInstance(this).loadAd(this, (LinearLayout) findViewById(R.id.adView));
        // Mode 2 selects this observer's role as this screen's back handler.
        // The handler is added to the dispatcher's handler list on every onCreate.
        getOnBackPressedDispatcher().addCallback(new ConfigObserver(this, 2));
    }
}
