/*
 * Checks the consent dialog under Robolectric. The test builds the dialog with a link text, a
 * matching regex and a callback that logs each call into a string. It expects the welcome title,
 * then a decline that calls outApp without storing consent, then an agree that calls agree, stores
 * the consent readable through Constant and closes the dialog.
 */
package com.garderio.jurisdiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.garderio.jurisdiction.dialog.JurisdictionDialog;
import com.garderio.jurisdiction.interfaces.OnCallBackListener;
import com.garderio.jurisdiction.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JurisdictionDialogTest {

    @Test
    public void declineLeavesAndAgreeStoresTheConsent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The log records the order of the callback calls, for example "out;agree;" when the user
        // declines and then agrees.
        StringBuilder calls = new StringBuilder();
        new JurisdictionDialog.Builder().context(activity).powerName("《协议》").regex("《协议》")
                .callBack(new OnCallBackListener() {
                    @Override
                    public void agree() { calls.append("agree;"); }

                    @Override
                    public void outApp() { calls.append("out;"); }
                }).build().show();
        // build().show() does not return the dialog, so the test takes the shadow's latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("欢迎使用速搭车", ((TextView) dialog.findViewById(R.id.tv_app_name)).getText().toString());

        dialog.findViewById(R.id.tv_no_know).performClick();
        assertEquals("out;", calls.toString());
        // A decline must leave the consent unset.
        assertFalse(Constant.Companion.getJurisdiction(activity));

        dialog.findViewById(R.id.tv_i_know).performClick();
        // The log shows outApp first and agree second, so each click called exactly its own
        // callback.
        assertEquals("out;agree;", calls.toString());
        assertTrue(Constant.Companion.getJurisdiction(activity));
        assertFalse(dialog.isShowing());
    }
}
