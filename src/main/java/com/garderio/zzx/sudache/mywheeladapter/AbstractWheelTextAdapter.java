/*
 * Base for wheel adapters whose items are text. Subclasses supply the text for each index, and
 * getItem inflates or reuses the item layout, finds its text view and fills it. The item at
 * currentIndex gets maxsize text and every other item gets minsize, so the index fixed at
 * construction is the one drawn larger.
 */
package com.garderio.zzx.sudache.mywheeladapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 文字滚轮适配器：每项由 itemResource 布局生成，文字放在 itemTextResource 中
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    private int itemResourceId;
    private int itemTextResourceId;
    private int currentIndex;
    private int maxsize;
    private int minsize;
    /**
     * Every text view that has passed through getItem, each kept once; getTestViews exposes this
     * list.
     */
    private ArrayList<View> arrayList = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public ArrayList<View> getTestViews() {
        return arrayList;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes yield null instead of a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(itemTextResourceId);
        if (!arrayList.contains(textView)) {
            arrayList.add(textView);
        }
        textView.setText(getItemText(index));
        // The one-argument setTextSize takes scaled-pixel units.
        textView.setTextSize(index == currentIndex ? maxsize : minsize);
        return convertView;
    }
}
