// Stand-in for Meiqia's conversation screen: a title and the list of messages the client sent (no agent replies).
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;

import java.util.Map;

public class MQConversationActivity extends Activity {
    private ArrayAdapter<String> adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> info = (Map<String, String>) getIntent().getSerializableExtra("clientInfo");
        if (info != null) MQManager.getInstance(this).setClientInfo(info, null);
        // Only a title and a list are built; there is no input box, so, unlike Meiqia's chat
        // screen, nothing can be typed or sent here.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setTextSize(18);
        root.addView(title);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MQManager manager = MQManager.getInstance(this);
        manager.openMeiqiaService();
        manager.setConversationListener(this::showMessages);
        showMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MQManager.getInstance(this).setConversationListener(null);
    }

    /** Each line: the client's name (or 我) and the text. */
    private void showMessages() {
        MQManager manager = MQManager.getInstance(this);
        String name = manager.getClientInfo().get("name");
        adapter.clear();
        for (MQMessage m : manager.getMessages()) adapter.add((name == null ? "我" : name) + "：" + m.getContent());
    }
}
