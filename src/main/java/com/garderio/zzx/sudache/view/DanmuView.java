/*
 * TextView that shows a list of items one at a time, switching every 3 seconds through a Runnable
 * posted to a Handler; startPlay restarts from the first item.
 */
package com.garderio.zzx.sudache.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garderio.zzx.sudache.model.DanmuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页弹幕：逐条轮播最近的乘车动态
 */
public class DanmuView extends TextView {

    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler();
    private final List<DanmuModel> items = new ArrayList<>();
    private int index;
    private boolean loop;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (index >= items.size()) {
                // At the end of the list, without loop or with no items, the view hides and the
                // cycle stops. With 2 items and no loop, it shows item 0, then item 1, then hides.
                if (!loop || items.isEmpty()) {
                    setVisibility(GONE);
                    return;
                }
                index = 0;
            }
            setText(items.get(index++).getContent());
            setVisibility(VISIBLE);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(List<DanmuModel> list) {
        items.addAll(list);
    }

    public void startPlay(boolean loop) {
        this.loop = loop;
        // Removing first keeps a second startPlay from running two cycles at once.
        handler.removeCallbacks(next);
        index = 0;
        handler.post(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
