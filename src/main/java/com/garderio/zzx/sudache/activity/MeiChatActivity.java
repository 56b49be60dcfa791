/*
 * Opens the chat conversation screen and, one second after creation, sends the text passed in the
 * launching intent as a message, logging the outcome of the send.
 */
package com.garderio.zzx.sudache.activity;

import android.os.Bundle;
import android.os.Handler;

import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnMessageSendCallback;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import self.androidbase.log.XLog;

public class MeiChatActivity extends MQConversationActivity {
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the intent to carry extras; a missing "content" key yields an empty string,
        // which is still sent.
        content = getIntent().getExtras().getString("content", "");
        // The send is posted 1000 ms later on the creating thread's looper and is never cancelled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MQManager.getInstance(MeiChatActivity.this).sendMQTextMessage(content, new OnMessageSendCallback() {
                    @Override
                    public void onSuccess(MQMessage mqMessage, int i) {
                        // Only the integer code is logged on success.
                        XLog.e("美洽===", i + "");
                    }

                    @Override
                    public void onFailure(MQMessage mqMessage, int i, String s) {
                        XLog.e("美洽===", s);
                    }
                });
            }
        }, 1000);
    }
}
