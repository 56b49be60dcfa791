package com.garderio.zzx.sudache.activity;

import static com.garderio.zzx.sudache.Harness.next;
import static com.garderio.zzx.sudache.Harness.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.garderio.zzx.sudache.Harness;
import com.garderio.zzx.sudache.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Before
    public void setUp() {
        Harness.server();
    }

    @Test
    public void launcherAsksConsentThenCountsDownToTheHomeScreen() {
        Welcome1Activity welcome = start(Welcome1Activity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertEquals("欢迎使用速搭车", Harness.text(consent.getWindow().getDecorView(), com.garderio.jurisdiction.R.id.tv_app_name));
        consent.findViewById(com.garderio.jurisdiction.R.id.tv_i_know).performClick();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.bt_guide).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        HomePageActivity home = next(welcome);
        assertTrue(welcome.isFinishing());
    }
}
