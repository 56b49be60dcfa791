// Replacement for BGARefreshLayout 1.1 (not served): one content child; header while refreshing, footer while loading more;
// pull down at the top / pull up at the bottom and release (or call beginRefreshing/beginLoadingMore) to start them.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {
    private BGARefreshLayoutDelegate delegate;
    private View content, header, footer;
    private boolean refreshing, loadingMore;
    private float downY;
    private final int slop;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = 0;
        lp.weight = 1;
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        removeView(header);
        removeView(footer);
        header = holder.getRefreshHeaderView();
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, 0);
        footer = holder.getLoadMoreFooterView();
        if (footer != null) {
            footer.setVisibility(loadingMore ? VISIBLE : GONE);
            addView(footer);
        }
    }

    public void beginRefreshing() {
        if (refreshing) return;
        refreshing = true;
        if (header != null) header.setVisibility(VISIBLE);
        delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    public void endRefreshing() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    /** What a pull-up at the bottom does; the footer shows only if the delegate answers true. */
    public void beginLoadingMore() {
        if (refreshing || loadingMore || !delegate.onBGARefreshLayoutBeginLoadingMore(this)) return;
        loadingMore = true;
        if (footer != null) footer.setVisibility(VISIBLE);
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (footer != null) footer.setVisibility(GONE);
    }

    /**
     * Looks only at the distance between press and release, with no header dragged along under the
     * finger as in BGARefreshLayout; three times the touch slop is the threshold.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && delegate != null) {
            float dy = e.getY() - downY;
            if (dy > slop && !content.canScrollVertically(-1)) beginRefreshing();
            else if (dy < -slop && footer != null && !content.canScrollVertically(1)) beginLoadingMore();
        }
        return super.dispatchTouchEvent(e);
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
