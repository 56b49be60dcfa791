// Replacement for BGARefreshLayout 1.1's BGARefreshViewHolder (not served): makes the header and footer views.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class BGARefreshViewHolder {
    protected final Context mContext;
    private final boolean mIsLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public abstract View getRefreshHeaderView();

    /** null when loading more is off. */
    public View getLoadMoreFooterView() {
        return mIsLoadingMoreEnabled ? label("加载中...") : null;
    }

    protected TextView label(String text) {
        TextView v = new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        v.setPadding(0, pad, 0, pad);
        v.setGravity(Gravity.CENTER);
        v.setText(text);
        return v;
    }
}
