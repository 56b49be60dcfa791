/*
 * Reads the phone rows of the device contacts into a list of name and number pairs.
 */
package com.garderio.zzx.sudache.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.garderio.zzx.sudache.model.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录(姓名 + 电话)
 */
public class GetContactsInfoUtils {

    private Context context;

    public GetContactsInfoUtils(Context context) {
        this.context = context;
    }

    public List<ContactsInfo> getLocalContactsInfos() {
        List<ContactsInfo> infos = new ArrayList<>();
        // The phone table has one row per number, so a contact with two numbers appears twice.
        // Column 0 is the name and column 1 the number.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String phone = cursor.getString(1);
                // Spaces and hyphens are stripped: 010-1234 5678 becomes 01012345678.
                infos.add(new ContactsInfo(cursor.getString(0), phone == null ? null : phone.replace(" ", "").replace("-", "")));
            }
            cursor.close();
        }
        return infos;
    }
}
