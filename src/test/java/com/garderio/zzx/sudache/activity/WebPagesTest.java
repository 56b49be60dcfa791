/*
 * Robolectric tests for WebViewActivity, opened from the drawer's agreement link or directly by
 * page with a flag extra. They check the toolbar title each flag gives and how the page's
 * WebViewClient handles links. They also check how the toolbar arrow and the back key differ.
 */
package com.garderio.zzx.sudache.activity;

import static com.garderio.zzx.sudache.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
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
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() {
        Harness.server();
    }

    /**
     * Opens WebViewActivity on Urls.mainUrl with the given flag; the tests below expect flag 3 to
     * be titled as the pay page and flag 4 as the insurance page.
     */
    private static WebViewActivity page(int flag) {
        return start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", Urls.mainUrl).putExtra("flag", flag));
    }

    @Test
    public void agreementFromTheDrawerAndBackThroughThePages() {
        login("13800000651", "123456");
        Activity home = start(HomePageActivity.class);
        click(home, R.id.rlMainLeft);
        TextView deal = home.findViewById(R.id.tv_deal);
        ((Spanned) deal.getText()).getSpans(0, deal.length(), ClickableSpan.class)[0].onClick(deal);
        WebViewActivity web = next(home);
        assertEquals("注册协议", text(web, R.id.toolbar_title));
        WebView wv = web.findViewById(R.id.webView);
        ShadowWebView engine = shadowOf(wv);
        assertEquals(Urls.request_Agreement, engine.getLastLoadedUrl());
        // Each page is pushed onto the shadow's history so that going back has an entry to return
        // to.
        engine.pushEntryToHistory(Urls.request_Agreement);
        String link = Urls.mainUrl + "h5/invite.html";
        // A true result means the client loads the link into the same WebView, which the next
        // check sees as the last loaded URL.
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(wv, link));
        assertEquals(link, engine.getLastLoadedUrl());
        engine.pushEntryToHistory(link);
        ((ViewGroup) web.findViewById(R.id.toolBar)).getChildAt(0).performClick();
        assertEquals(Urls.request_Agreement, wv.getUrl());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void payPageHandsAlipayLinksOnAndInsuranceTitle() {
        WebViewActivity pay = page(3);
        assertEquals("支付", text(pay, R.id.toolbar_title));
        WebView wv = pay.findViewById(R.id.webView);
        String alipay = "alipays://platformapi/startapp?appId=20000067";
        // An alipays: link is not loaded in the page; the client starts an activity whose data is
        // that link.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, alipay);
        assertEquals(alipay, shadowOf(pay).getNextStartedActivity().getDataString());
        assertEquals("保险说明", text(page(4), R.id.toolbar_title));
    }
}
