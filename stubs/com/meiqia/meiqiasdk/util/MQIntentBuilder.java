// Stand-in for Meiqia's Intent builder: opens the conversation screen with the client's info as extra "clientInfo"
// (setClientInfo keeps info already given; updateClientInfo replaces it).
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

public class MQIntentBuilder {
    private final Intent intent;

    public MQIntentBuilder(Context context) {
        this(context, MQConversationActivity.class);
    }

    public MQIntentBuilder(Context context, Class<? extends MQConversationActivity> activity) {
        intent = new Intent(context, activity);
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> info) {
        if (!intent.hasExtra("clientInfo")) intent.putExtra("clientInfo", info);
        return this;
    }

    public MQIntentBuilder updateClientInfo(HashMap<String, String> info) {
        intent.putExtra("clientInfo", info);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
