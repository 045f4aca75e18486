package unnamed;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** Posted by AutoFitGridLayoutManager: applies the new span count after the current layout pass. */
public final class ColumnCountUpdater implements Runnable {
    public final int count;
    public final StaggeredGridLayoutManager manager;

    public ColumnCountUpdater(int count, int mode, StaggeredGridLayoutManager manager) {
        this.count = count;
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.setSpanCount(count);
    }
}
