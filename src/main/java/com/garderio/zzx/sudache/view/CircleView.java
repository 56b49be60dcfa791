/*
 * CircleImageView subclass with only the XML-inflation constructor; it adds no behavior.
 */
package com.garderio.zzx.sudache.view;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 圆形头像
 */
public class CircleView extends CircleImageView {

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
