// Replacement for recyclerview-v7 RecyclerView: creates and binds a view holder per adapter item (no recycling, no scrolling)
// and lays the item views out in rows as its layout manager says; notify calls rebuild or rebind them.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private Adapter mAdapter;
    private LayoutManager mLayout;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        rebuild();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.mRecyclerView = null;
        mAdapter = adapter;
        if (adapter != null) adapter.mRecyclerView = this;
        rebuild();
    }

    /**
     * Drops every holder and makes new ones through onCreateViewHolder; on notifyDataSetChanged
     * the support RecyclerView rebinds and recycles existing holders.
     */
    void rebuild() {
        removeAllViews();
        mHolders.clear();
        if (mAdapter == null || mLayout == null) return;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            mHolders.add(mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(i)));
            bind(i);
            addView(mHolders.get(i).itemView);
        }
    }

    @SuppressWarnings("unchecked")
    void bind(int position) {
        // Binds at once, even from notifyItemChanged; the support RecyclerView waits for its next
        // layout pass to rebind.
        ViewHolder holder = mHolders.get(position);
        holder.mPosition = position;
        mAdapter.onBindViewHolder(holder, position);
    }

    private int spans() {
        return mLayout == null ? 1 : mLayout.spanCount();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int spans = spans(), width = MeasureSpec.getSize(widthSpec);
        int column = MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / spans, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0, row = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.measure(getChildMeasureSpec(column, lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(unspecified, lp.topMargin + lp.bottomMargin, lp.height));
            if (i % spans == 0) {
                height += row;
                row = 0;
            }
            row = Math.max(row, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        // The height is the sum of all rows, so the view grows to fit every item; the support
        // RecyclerView measures to its bounds and scrolls.
        height += row + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spans(), column = (r - l - getPaddingLeft() - getPaddingRight()) / spans;
        int y = getPaddingTop(), row = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (i % spans == 0) {
                y += row;
                row = 0;
            }
            int x = getPaddingLeft() + (i % spans) * column + lp.leftMargin;
            child.layout(x, y + lp.topMargin, x + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            row = Math.max(row, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Plain MarginLayoutParams; the support library uses its own RecyclerView.LayoutParams
        // subclass.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) mRecyclerView.rebuild();
        }

        public final void notifyItemChanged(int position) {
            if (mRecyclerView != null) mRecyclerView.bind(position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getAdapterPosition() {
            // Always equals the layout position; the support library can return NO_POSITION (-1)
            // while adapter updates are pending.
            return mPosition;
        }

        @Deprecated
        public final int getPosition() {
            return mPosition;
        }
    }

    public abstract static class LayoutManager {
        int spanCount() {
            return 1;
        }
    }
}
