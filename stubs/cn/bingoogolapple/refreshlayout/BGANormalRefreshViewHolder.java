// Replacement for BGARefreshLayout 1.1's BGANormalRefreshViewHolder (not served): a text header.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {
    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        return label("正在刷新...");
    }
}
