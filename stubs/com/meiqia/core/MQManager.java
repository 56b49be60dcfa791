// Stand-in for Meiqia's customer-service client (the service can't be had here): keeps the client's info and the
// messages it sends, answers on the main thread; no agent replies. While the service is open the conversation
// screen hears of each new message.
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnClientInfoCallback;
import com.meiqia.core.callback.OnMessageSendCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MQManager {
    private static MQManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MQMessage> messages = new ArrayList<>();
    private final Map<String, String> clientInfo = new HashMap<>();
    private boolean serviceOpen = true;
    private Runnable conversation;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) instance = new MQManager();
        return instance;
    }

    public void sendMQTextMessage(String text, final OnMessageSendCallback callback) {
        final MQMessage message = new MQMessage(text);
        handler.post(() -> {
            messages.add(message);
            if (serviceOpen && conversation != null) conversation.run();
            callback.onSuccess(message, 0);
        });
    }

    public void setClientInfo(Map<String, String> info, final OnClientInfoCallback callback) {
        clientInfo.putAll(info);
        if (callback != null) handler.post(callback::onSuccess);
    }

    public void openMeiqiaService() {
        serviceOpen = true;
    }

    public void closeMeiqiaService() {
        serviceOpen = false;
    }

    /** Stand-in plumbing for MQConversationActivity: the messages sent so far. */
    public List<MQMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    /** Stand-in plumbing: the client's info as last set. */
    public Map<String, String> getClientInfo() {
        return new HashMap<>(clientInfo);
    }

    /** Stand-in plumbing: what the open conversation screen runs on a new message (null when none is open). */
    public void setConversationListener(Runnable listener) {
        conversation = listener;
    }
}
