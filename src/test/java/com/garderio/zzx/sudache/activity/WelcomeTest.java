/*
 * Robolectric tests for the launch flow: Welcome1Activity's consent dialog, guide pages and
 * countdown, its runtime permission requests, and the checks HomePageActivity runs when it starts.
 * Consent is accepted or declined through views of the dialog from ShadowDialog.getLatestDialog.
 * Timed steps are advanced with idleFor on the main looper. The helpers at the end follow the
 * first ClickableSpan of a text, confirm that WebViewActivity opened on Urls.request_Agreement,
 * and find the TipDialog that is showing.
 */
package com.garderio.zzx.sudache.activity;

import static com.garderio.zzx.sudache.Harness.click;
import static com.garderio.zzx.sudache.Harness.next;
import static com.garderio.zzx.sudache.Harness.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garderio.zzx.sudache.Harness;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.http.Urls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import self.androidbase.dialog.TipDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    /**
     * The two permissions the welcome screen asks for; the refusal test denies both and answers
     * every request with two denials.
     */
    static final String[] PERMS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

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
        // Five seconds of main-looper time pass, after which the welcome screen must have started
        // HomePageActivity and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        HomePageActivity home = next(welcome);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void guidePagesSkipAndConsentNotAskedAgain() {
        Welcome1Activity welcome = start(Welcome1Activity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(com.garderio.jurisdiction.R.id.tv_i_know).performClick();
        android.support.v4.view.ViewPager pages = welcome.findViewById(R.id.vp_guide);
        assertEquals(2, pages.getChildCount());
        pages.setCurrentItem(1);
        assertEquals(View.VISIBLE, pages.getChildAt(1).getVisibility());
        // Once page 1 is selected, the second dot's background must come from bg_item_chengse.
        assertEquals(R.drawable.bg_item_chengse, shadowOf(welcome.findViewById(R.id.mtv_dian2).getBackground()).getCreatedFromResId());
        click(welcome, R.id.bt_guide);
        HomePageActivity home = next(welcome);
        // After skipping with bt_guide, the full five seconds pass and the countdown starts no
        // second activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        Welcome1Activity again = start(Welcome1Activity.class);
        // A second launch shows no new dialog, so the latest dialog is still the consent dialog
        // from the first launch.
        assertSame(consent, ShadowDialog.getLatestDialog());
        // After 1.5 seconds of looper time, the skip label is expected to show 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("跳过 ( 2 )", Harness.text(again, R.id.bt_guide));
    }

    @Test
    public void decliningConsentLeavesTheApp() {
        Welcome1Activity welcome = start(Welcome1Activity.class);
        // tv_no_know is the decline option; choosing it must finish the welcome activity.
        ShadowDialog.getLatestDialog().findViewById(com.garderio.jurisdiction.R.id.tv_no_know).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void agreementOpensFromConsentDrawerAndRegisterScreen() {
        Welcome1Activity welcome = start(Welcome1Activity.class);
        // The consent dialog, the home drawer text and the register screen must each open the same
        // agreement URL.
        span(ShadowDialog.getLatestDialog().findViewById(com.garderio.jurisdiction.R.id.tv_jurisdiction));
        agreement(welcome);
        HomePageActivity home = start(HomePageActivity.class);
        span(home.findViewById(R.id.tv_deal));
        agreement(home);
        click(home, R.id.rlMainLeft);
        LoginActivity login = next(home);
        click(login, R.id.tvLogRegister);
        RegisterActivity register = next(login);
        click(register, R.id.tvRegAgreement);
        agreement(register);
    }

    @Test
    public void permissionsAreAskedAgainWhenRefusedUntilNeverAskAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMS);
        Welcome1Activity welcome = start(Welcome1Activity.class);
        ShadowDialog.getLatestDialog().findViewById(com.garderio.jurisdiction.R.id.tv_i_know).performClick();
        // With both permissions denied, accepting consent starts an activity that requests both.
        // Answering it with code 1 and two denials makes the welcome screen send its own request
        // with code 200.
        Activity asking = next(welcome);
        assertEquals(2, shadowOf(asking).getLastRequestedPermission().requestedPermissions.length);
        asking.onRequestPermissionsResult(1, PERMS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        ReflectionHelpers.setField(welcome, "mHasCurrentPermissionsRequest", false); // as the system's answer does
        shadowOf(welcome.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // While a rationale is still shown for location, a refusal makes the welcome screen ask
        // again, which gives a new request object.
        welcome.onRequestPermissionsResult(200, PERMS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        PermissionsRequest again = shadowOf(welcome).getLastRequestedPermission();
        assertNotSame(request, again);
        ReflectionHelpers.setField(welcome, "mHasCurrentPermissionsRequest", false);
        shadowOf(welcome.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false); // never ask again
        welcome.onRequestPermissionsResult(200, PERMS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // With no rationale left to show, the same refusal brings no new request, so the last
        // request is still the one from the second round.
        assertSame(again, shadowOf(welcome).getLastRequestedPermission());
    }

    @Test
    public void homeStartChecksTheVersion() {
        HomePageActivity home = start(HomePageActivity.class);
        assertEquals("版本信息：1.0", Harness.text(home, R.id.tvVersion));
        Harness.settle();
        // The first start finds no newer version: the version line reads 1.0, and once pending
        // work settles no TipDialog is showing.
        assertNull(tip());
        // This makes the server report version code 2 named 2.0, so the next HomePageActivity
        // start must show the update tip with that name.
        Harness.get("driver/version?code=2&name=2.0");
        start(HomePageActivity.class);
        Harness.await(() -> tip() != null);
        // The title is taken by position: the first child of the first child of the dialog's
        // content view.
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) tip().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("最新版本V2.0", title.getText().toString());
    }

    @Test
    public void homeStartPromptsWhenNotificationsAreOff() {
        // With notifications turned off in the NotificationManager shadow, starting home must show
        // a dialog titled 温馨提示.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        start(HomePageActivity.class);
        assertEquals("温馨提示", Harness.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvTitleDP));
    }

    private static void span(TextView tv) {
        Spanned s = (Spanned) tv.getText();
        // Only the first ClickableSpan is called, so a text with several links always follows the
        // first one.
        s.getSpans(0, s.length(), ClickableSpan.class)[0].onClick(tv);
    }

    private static void agreement(Activity from) {
        WebViewActivity web = next(from);
        assertEquals(Urls.request_Agreement, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static TipDialog tip() {
        // Scans every dialog shown so far and returns the first TipDialog still showing, or null
        // if there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof TipDialog && d.isShowing()) return (TipDialog) d;
        return null;
    }
}
