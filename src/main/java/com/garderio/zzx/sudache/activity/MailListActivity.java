/*
 * Shows the device's contacts in a list and narrows it as the user types in the search field.
 * allInfos keeps the full set loaded once in initView, while infos is the list the adapter
 * displays. On each text change infos is cleared and refilled, either with every contact or with
 * the name matches from filterInfos, and the adapter is then notified.
 */
package com.garderio.zzx.sudache.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.Bind;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.adapter.ContactAdapter;
import com.garderio.zzx.sudache.model.ContactsInfo;
import com.garderio.zzx.sudache.utils.GetContactsInfoUtils;
import com.garderio.zzx.sudache.view.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */

public class MailListActivity extends BaseActivity {

    @Bind(R.id.edSearch)
    SearchView edSearch;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Bound to infos, not allInfos, so filtering changes the rows shown without losing the full
     * set.
     */
    private ContactAdapter contactAdapter;

    private List<ContactsInfo> infos;
    private List<ContactsInfo> allInfos;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mail_list);
    }

    @Override
    protected void initView() {
        setTitle("通讯录");


        infos = new ArrayList<>();
        allInfos = new ArrayList<>();

        // Replaces the empty list created just above with the contacts read from the device.
        allInfos = new GetContactsInfoUtils(mContext).getLocalContactsInfos();

        infos.addAll(allInfos);

        contactAdapter = new ContactAdapter(mContext, infos);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView.setAdapter(contactAdapter);

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no contacts loaded, typing leaves the list as it is.
                if (allInfos == null || allInfos.size() == 0) {
                    return;
                }
                infos.clear();

                // Clearing the search text restores every contact.
                if (s.toString() != null && !s.toString().equals("")) {
                    filterInfos(s.toString());
                } else {
                    infos.addAll(allInfos);
                    contactAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    protected void initLogic() {


    }

    private void filterInfos(String value) {

        for (int i = 0; i < allInfos.size(); i++) {

            // The match is a case-sensitive substring test, and contacts with a null name never
            // match; for example "Li" matches "Lily" but not "lily".
            if (allInfos.get(i).getName() != null && allInfos.get(i).getName().contains(value)) {
                infos.add(allInfos.get(i));
            }

        }
        // The adapter is refreshed once after the whole loop, even when no contact matched and the
        // list is empty.
        contactAdapter.notifyDataSetChanged();

    }
}
