// Replacement for recyclerview-v7 GridLayoutManager: a RecyclerView lays its items out in rows of spanCount (vertical only).
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = spanCount;
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this(context, spanCount);
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }
}
