/*
 * Interleaves loaded native ads into another adapter's items. View positions are mapped so that
 * every (interval+1)th slot shows an ad headline while ads last, and all other positions map back
 * to inner positions. Ads arrive through onNativeAdLoaded, each one appended before the whole list
 * is refreshed; changes of the inner adapter are relayed the same way.
 */
package ads;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

/**
 * Wraps a grid's adapter: after every interval items comes one loaded native ad, while there are
 * ads left. With no ad loaded it shows exactly the wrapped items.
 */
public final class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Inner adapters must not use -1 as a view type, or their items would get ad cells.
     */
    private static final int AD_VIEW_TYPE = -1;

    public final RecyclerView.Adapter inner;
    public final int interval;
    public final ArrayList<NativeAd> ads = new ArrayList<>();

    public NativeAdAdapter(RecyclerView.Adapter inner, int interval) {
        this.inner = inner;
        this.interval = interval;
        // The wrapped adapter's owners only call notifyDataSetChanged on it
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * An ad needs a full run of interval items before it, so the count is capped by both loaded
     * ads and inner items; e.g. 30 items with interval 13 allow 2 ads, but with 1 loaded only 1
     * shows.
     */
    private int adsShown() {
        return Math.min(ads.size(), inner.getItemCount() / interval);
    }

    /**
     * With interval 13 the ad slots are positions 13, 27, 41 and so on, and only the first
     * adsShown of them count.
     */
    private boolean isAd(int position) {
        return (position + 1) % (interval + 1) == 0 && position / (interval + 1) < adsShown();
    }

    /**
     * Subtracts the ad slots before this position, capped at adsShown; with interval 13 and one
     * ad, position 14 maps to item 13, and position 27, an item since there is no second ad, maps
     * to 26.
     */
    private int itemPosition(int position) {
        return position - Math.min(position / (interval + 1), adsShown());
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + adsShown();
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? AD_VIEW_TYPE : inner.getItemViewType(itemPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_VIEW_TYPE) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The ad index is the slot's run number, e.g. position 13 with interval 13 is ads.get(0).
        if (isAd(position)) {
            ((TextView) holder.itemView).setText(ads.get(position / (interval + 1)).getHeadline());
        } else {
            inner.onBindViewHolder(holder, itemPosition(position));
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // A full refresh is needed because one new ad shifts every later position by one.
        ads.add(ad);
        notifyDataSetChanged();
    }
}
