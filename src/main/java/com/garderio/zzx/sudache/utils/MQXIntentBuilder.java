/*
 * Meiqia intent builder aimed at MeiChatActivity; build adds the text given at construction to the
 * built intent as the content extra.
 */
package com.garderio.zzx.sudache.utils;

import android.content.Context;
import android.content.Intent;

import com.garderio.zzx.sudache.activity.MeiChatActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

/**
 * 打开美洽客服会话(MeiChatActivity)，进入后自动发送 content
 */
public class MQXIntentBuilder extends MQIntentBuilder {

    private String content;

    public MQXIntentBuilder(Context context, String content) {
        super(context, MeiChatActivity.class);
        this.content = content;
    }

    @Override
    public Intent build() {
        return super.build().putExtra("content", content);
    }
}
