/*
 * Fills each page of a pager with one wallpaper's image, cropped to fill the page. A tap opens the
 * full-screen activity with that image's url. The given Activity serves both as Glide's lifecycle
 * owner and as the context that starts the full-screen screen.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelsalia.wallpaper.Activity.FullscreenImageActivity;

import java.util.List;

import model.Wallpaper;

/** The preview pager's pages: each wallpaper's image; a tap shows it full screen. */
public final class WallpaperPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Wallpaper> wallpapers;
    /**
     * Ties Glide loads to this activity's lifecycle and starts the full-screen screen.
     */
    public final Activity activity;

    public WallpaperPagerAdapter(List<Wallpaper> wallpapers, Activity activity) {
        this.wallpapers = wallpapers;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView page = new ImageView(parent.getContext());
        // Both sizes fill the parent, so each page covers the whole pager.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String imageUrl = wallpapers.get(position).getImageUrl();
        Glide.with(activity).load(imageUrl).into((ImageView) holder.itemView);
        // The url read at bind time is captured, not the position, so a tap opens the image this
        // page shows.
        holder.itemView.setOnClickListener(view -> activity.startActivity(
                new Intent(activity, FullscreenImageActivity.class).putExtra("image_url", imageUrl)));
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }
}
