/*
 * Base RecyclerView adapter that shows a caller-owned list, with at most one optional header row
 * before it and one optional footer row after it. getItemCount adds a row for each extra view,
 * getItemViewType marks the first and last rows as header or footer, and getPosition maps the
 * other adapter positions back to list indexes. Subclasses supply the row layout, create the
 * holder and bind data through the three abstract methods. The holder being bound is kept, so the
 * click helpers can attach listeners to it while onBaseBindViewHolder runs.
 */
package com.garderio.zzx.sudache.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garderio.zzx.sudache.myinterface.OnMyClickListener;
import com.garderio.zzx.sudache.myinterface.OnMyTClickListener;

import java.util.List;

public abstract class MyBaseAdapter<T, E extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
    /**
     * This is the constructor's list object itself, so every add, clear and remove below also
     * changes the caller's list.
     */
    public List<T> mListData;
    /**
     * View-type codes used by getItemViewType: 0 for the header, 1 for the footer, 2 for every
     * data row.
     */
    private int HAVEHEARDVIEW = 0;
    private int HAVEFOOTERVIEW = 1;
    private int UNHAVEVIEW = 2;
    private Context mContext;
    /**
     * Holder most recently bound to data, replaced on each data-row bind and read through
     * getViewHolder.
     */
    private E viewHolder;
    private View hreadView;
    private View footerView;
    public MyBaseAdapter.OnHeardViewClickListener OnHeardViewClickListener;
    public MyBaseAdapter.OnFooterViewClickListener OnFooterViewClickListener;
    public OnMyTClickListener onMyTClickListener;
    public OnMyClickListener onMyClickListener;

    protected abstract void onBaseBindViewHolder(int position, T t, E holder);

    protected abstract RecyclerView.ViewHolder myViewholder(View itemView, int viewType);

    protected abstract int initContentView(int viewType);

    public MyBaseAdapter(Context mContext, List<T> listData) {
        this.mContext = mContext;
        this.mListData = listData;
    }

    public MyBaseAdapter<T, E> addHreadView(View view) {
        // Only the first header is kept; later calls are ignored until removeHeardView clears it.
        if (this.hreadView != null) {
            return this;
        } else {
            try {
                // Full width and content height; if setting LinearLayout params throws,
                // RelativeLayout params with the same sizes are used instead.
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } catch (Exception e) {
                view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            this.hreadView = view;
            return this;
        }
    }

    public MyBaseAdapter<T, E> addFooterView(View view) {
        // Same rules as addHreadView: one footer at a time, full width, content height.
        if (this.footerView != null) {
            return this;
        } else {
            try {
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } catch (Exception e) {
                view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            this.footerView = view;
            return this;
        }
    }

    public MyBaseAdapter<T, E> setOnMyTClickListener(OnMyTClickListener onMyTClickListener) {
        this.onMyTClickListener = onMyTClickListener;
        return this;
    }

    public MyBaseAdapter<T, E> setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
        return this;
    }

    protected ViewGroup.LayoutParams setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return layoutParams;
    }

    public Context getBaseContext() {
        return this.mContext;
    }

    public MyBaseAdapter<T, E> addAllList(List<T> list) {
        this.mListData.addAll(list);
        this.notifyDataSetChanged();
        return this;
    }

    public MyBaseAdapter<T, E> addList(List<T> NewListData) {
        // Replaces the contents in place rather than swapping the list object, so mListData stays
        // the caller's list.
        this.mListData.clear();
        this.mListData.addAll(NewListData);
        this.notifyDataSetChanged();
        return this;
    }

    public int getItemViewType(int position) {
        // The header wins at position 0, the footer only at the last position, and everything else
        // is 2. Example with a header, a footer and 3 items: the count is 5, so 0 is the header, 4
        // is the footer and 1 to 3 are data rows. The header test inside the second condition
        // never changes the result, because the first branch has already returned for that case.
        return position == 0 && this.hreadView != null ? this.HAVEHEARDVIEW : (position != this.getItemCount() - 1 || this.footerView == null) && !(this.hreadView != null && position == 0) ? this.UNHAVEVIEW : this.HAVEFOOTERVIEW;
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (this.HAVEHEARDVIEW == viewType) {
            // Header and footer holders wrap the single stored view; nothing is inflated for them.
            return new MyBaseAdapter.myHeardViewHolder(this.hreadView);
        } else if (this.HAVEFOOTERVIEW == viewType) {
            return new MyBaseAdapter.myFooterViewHolder(this.footerView);
        } else {
            // Inflated with no parent, so the XML root's layout params are dropped; the next line
            // sets match-parent width and wrap-content height instead.
            View view = LayoutInflater.from(this.mContext).inflate(initContentView(viewType), null);
            view.setLayoutParams(this.setLayoutParams(null));
            // Hook for subclasses to adjust the row before its holder is created; it does nothing
            // here.
            galleryView(parent, view);
            return myViewholder(view, viewType);
        }
    }


    /**
     * 将条目位置换算为数据列表中的下标（有头布局时减一）
     */
    private int getPosition(int position) {
        // Example: with a header, adapter position 3 is list index 2; without one, the position is
        // used as is.
        if (this.hreadView != null && this.footerView != null) {
            return position - 1;
        } else if (this.hreadView != null) {
            return position - 1;
        } else {
            return this.footerView != null ? position : position;
        }
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyBaseAdapter.myHeardViewHolder) {
            // The listener reports the adapter position, which is 0 for a header.
            this.hreadView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (MyBaseAdapter.this.OnHeardViewClickListener != null) {
                        MyBaseAdapter.this.OnHeardViewClickListener.onHeardClick(position);
                    }

                }
            });
        } else if (viewHolder instanceof MyBaseAdapter.myFooterViewHolder) {
            this.footerView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (MyBaseAdapter.this.OnFooterViewClickListener != null) {
                        MyBaseAdapter.this.OnFooterViewClickListener.onHeardClick(position);
                    }

                }
            });
        } else {
            T t = this.mListData.get(getPosition(position));
            // Stored before onBaseBindViewHolder runs, so getViewHolder, addViewAllClickListener
            // and setOnItemClickListener act on this row when they are called from inside it.
            this.viewHolder = (E) viewHolder;
            this.onBaseBindViewHolder(getPosition(position), t, (E) viewHolder);
        }

    }

    public int getItemCount() {
        // Adds two rows when both header and footer exist, and one when only one exists. A null
        // list yields 0 only when there is neither a header nor a footer.
        return this.hreadView != null && this.footerView != null ? this.mListData.size() + 2 : (this.hreadView == null && this.footerView == null ? (this.mListData == null ? 0 : this.mListData.size()) : this.mListData.size() + 1);
    }

    public MyBaseAdapter setOnHeardViewClickListener(MyBaseAdapter.OnHeardViewClickListener OnHeardViewClickListener) {
        this.OnHeardViewClickListener = OnHeardViewClickListener;
        return this;
    }

    public MyBaseAdapter setOnFooterViewClickListener(MyBaseAdapter.OnFooterViewClickListener OnFooterViewClickListener) {
        this.OnFooterViewClickListener = OnFooterViewClickListener;
        return this;
    }

    protected void galleryView(ViewGroup parent, View itemView) {
    }

    public void startActivity(Class<?> aClass) {
        this.mContext.startActivity((new Intent(this.mContext, aClass)));
    }

    public void startActivity(Class<?> aClass, Bundle bundles) {
        this.mContext.startActivity((new Intent(this.mContext, aClass).putExtras(bundles)));
    }


    static class myHeardViewHolder extends RecyclerView.ViewHolder {
        public myHeardViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class myFooterViewHolder extends RecyclerView.ViewHolder {
        public myFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnFooterViewClickListener {
        void onHeardClick(int position);
    }

    public interface OnHeardViewClickListener {
        void onHeardClick(int position);
    }

    public E getViewHolder() {
        return this.viewHolder;
    }


    public List<T> getList() {
        return mListData;
    }

    public T getLastT() {
        // Returns null for a null or empty list.
        return mListData != null && mListData.size() != 0 ? mListData.get(mListData.size() - 1) : null;
    }

    public void clear() {
        mListData.clear();
        notifyDataSetChanged();
    }

    public void remove(int index) {
        // An index at or past the end is skipped, but the adapter is refreshed either way.
        if (index < mListData.size()) {
            mListData.remove(index);
        }
        notifyDataSetChanged();
    }

    public void remove(T t) {
        if (mListData.contains(t)) {
            // List.remove(Object) drops only the first equal element.
            mListData.remove(t);
        }
        notifyDataSetChanged();
    }

    public MyBaseAdapter addT(T t) {
        mListData.add(t);
        notifyDataSetChanged();
        return this;
    }


    public MyBaseAdapter<T, E> addViewAllClickListener(final int position, @IdRes final int... rewIds) {

        // Listeners go on child views of the last bound holder, so call this inside
        // onBaseBindViewHolder. Each click reports the position passed here together with the id
        // that was clicked.
        for (int i = 0; i < rewIds.length; i++) {
            final int resIndex = i;
            getViewHolder().itemView.findViewById(rewIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMyTClickListener != null) {
                        onMyTClickListener.onClick(position, rewIds[resIndex]);
                    }
                }
            });
        }
        return this;
    }

    public MyBaseAdapter<T, E> setAllItemViewClickListener(OnMyTClickListener onMyTClickListener) {
        this.onMyTClickListener = onMyTClickListener;
        return this;
    }

    /**
     * 设置整个条目的点击事件
     */
    public MyBaseAdapter<T, E> setOnItemClickListener(final OnMyTClickListener OnItemClickListener) {
        // Read at call time, so this binds only the holder currently being bound.
        final E holder = getViewHolder();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnItemClickListener != null){
                    // The position is read when the click happens and is mapped to a list index;
                    // the id argument is null.
                    OnItemClickListener.onClick(getPosition(holder.getPosition()),null);
                }
            }
        });
        return this;
    }


    public void removeHeardView() {
        this.hreadView = null;
        this.getItemCount();
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        this.footerView = null;
        this.getItemCount();
        notifyDataSetChanged();
    }

    public boolean isShowFooterView() {
        return this.footerView != null;
    }

    public boolean isShowHeardView() {
        return this.hreadView != null;
    }


    public T getListT(int index) {
        return getList().get(index);
    }


    public void notifyXItemChanged(int index) {
        // Converts a list index to an adapter position: with a header, index 0 becomes row 1.
        int xIndex= index;
        if (isShowHeardView()){
            xIndex = index + 1;
        }
        notifyItemChanged(xIndex);
    }

}
