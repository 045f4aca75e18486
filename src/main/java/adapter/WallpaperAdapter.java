/*
 * Shows each wallpaper of one shared list as a fixed-height, centre-cropped image cell loaded by
 * Glide. A tap hands the whole list and the tapped index to the preview screen. The field holds
 * the caller's list object itself, so the owner adds to it in place and calls
 * notifyDataSetChanged, and getItemCount reads its size live.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelsalia.wallpaper.Activity.WallpaperSaveActivity;

import database.WallpaperDatabaseHelper;

import java.util.List;

import model.Wallpaper;

import v4.ToolbarHelper;

/**
 * A grid of wallpapers. A tap stores the shown list as the current wallpapers and opens the
 * preview at the tapped one.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same object the owner fills; this adapter never changes it.
     */
    public final List<Wallpaper> wallpapers;

    public WallpaperAdapter(List<Wallpaper> wallpapers) {
        this.wallpapers = wallpapers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView cell = new ImageView(parent.getContext());
        int margin = ToolbarHelper.dpToPx(parent.getContext(), 4);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ToolbarHelper.dpToPx(parent.getContext(), 220));
        params.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(params);
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the cell
        // needs no fields of its own.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView cell = (ImageView) holder.itemView;
        Glide.with(cell).load(wallpapers.get(position).getImageUrl()).into(cell);
        // The listener is set again on every bind, so a recycled cell opens the position it now
        // shows, not the one it was made for.
        cell.setOnClickListener(view -> {
            Context context = view.getContext();
            // Written before the activity starts, so currentPosition is an index into exactly the
            // list just stored.
            new WallpaperDatabaseHelper(context).setCurrentWallpapers(wallpapers);
            context.startActivity(new Intent(context, WallpaperSaveActivity.class).putExtra("currentPosition", position));
        });
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }
}
