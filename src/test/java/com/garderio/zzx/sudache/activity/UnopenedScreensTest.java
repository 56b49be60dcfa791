/*
 * Robolectric tests that drive several activities end to end against the server set up by
 * Harness.server() before each test, checking what each screen shows and which activity it starts
 * next. Each test that needs a user logs in with its own phone number. The tests seed data through
 * Harness calls and then start an activity. They wait with await until asynchronous loads fill the
 * views, then click through, taking each started activity with next.
 */
package com.garderio.zzx.sudache.activity;

import static com.garderio.zzx.sudache.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garderio.zzx.sudache.Harness;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.app.LoginCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.OrderModel;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {
    /**
     * Set by login from AppContext once Harness.login has run, and null before that; the share
     * test reads its loginId to build the expected invite URL.
     */
    LoginCallback cb;

    @Before
    public void setUp() {
        Harness.server();
    }

    /**
     * The callback is read only after Harness.login returns, so cb belongs to the user just logged
     * in.
     */
    private void login(String phone) {
        Harness.login(phone, "123456");
        cb = AppContext.getInstance().getLoginCallback();
    }

    /**
     * Gives the last URL the activity's WebView was asked to load, as recorded by Robolectric's
     * ShadowWebView, not a page that was fetched.
     */
    private static String url(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void olderHomeShowsBannerRoutesAndDrawer() {
        login("13800000661");
        // These two requests give the user one common route, A to B at 08:30, and one order from C
        // to D before MainActivity starts.
        mine("api/member/addCommonAddress?startAddress=A&endAddress=B&setOutTime=08:30");
        mine("api/order/create?passengers=1&distance=3&reservationAddress=C&destination=D&pdFlag=true");
        MainActivity m = start(MainActivity.class);
        RecyclerView routes = m.findViewById(R.id.addressRecyclerView);
        ViewGroup banner = m.findViewById(R.id.mBanner);
        // Both views fill asynchronously; the wait ends once one route row and two banner pages
        // are attached.
        await(() -> routes.getChildCount() == 1 && banner.getChildCount() == 2);
        settle();
        // C is the reservationAddress of the order created above, and 等待接单 is the status expected
        // for it.
        assertEquals("C 等待接单", text(m, R.id.tvMainStart) + " " + text(m, R.id.tvMainStatus));
        assertEquals("08:30", text(routes.getChildAt(0), R.id.tvTimeAddress));
        banner.getChildAt(0).performClick();
        WebViewActivity detail = next(m);
        assertEquals("详情", text(detail, R.id.toolbar_title));
        assertEquals(Urls.mainUrl + "h5/banner1.html", url(detail));
        click(m, R.id.ivMainInvite);
        WebViewActivity share = next(m);
        assertEquals("分享", text(share, R.id.toolbar_title));
        // The invite link carries the logged-in user's loginId, which is why login keeps cb.
        assertEquals(Urls.mainUrl + "h5/invite.html?loginId=" + cb.getLoginId(), url(share));
        click(share, R.id.rlRight);
        // The WeChat option in the share dialog is tapped; the Robolectric environment has no
        // WeChat client installed, so the expected toast is the install prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvWeChatDS).performClick();
        assertEquals("请安装微信客户端!", ShadowToast.getTextOfLatestToast());
        // Tapping a route row opens CustomAddFreeRideActivity, which is expected to be prefilled
        // with that route's start address A.
        routes.getChildAt(0).performClick();
        CustomAddFreeRideActivity add = next(m);
        assertEquals("A", text(add, R.id.tvLocAddress));
        // After the destination 合肥南站 is picked and submitted, the route list grows to two rows and
        // the new route is the second row.
        Harness.pick(add, R.id.llDestinationAddress, "合肥南站");
        click(add, R.id.tvSubmitAddress);
        awaitToast("添加成功");
        await(() -> routes.getChildCount() == 2);
        assertEquals("合肥南站", text(routes.getChildAt(1), R.id.tvEndAddress));
        // rlMainLeft opens the drawer on the START side. The wallet entry is checked only by the
        // component of the started intent, without running WalletActivity.
        click(m, R.id.rlMainLeft);
        assertTrue(((DrawerLayout) m.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        click(m, R.id.llMainWallet);
        assertEquals(WalletActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderHomeOpensWithoutAStoredUser() {
        MainActivity m = start(MainActivity.class);
        // With no login, MainActivity still starts, and the name in the drawer header stays empty;
        // getHeaderView(0) is the view inflated from app:headerLayout.
        assertEquals("", text(((NavigationView) m.findViewById(R.id.nav_view)).getHeaderView(0), R.id.tvMainName));
    }

    @Test
    public void driverProfileFromTheOrder() {
        login("13800000662");
        // The order is created and then accepted for driver 1. It is reloaded through getOrder so
        // that it carries the driver's fields. fastjson turns the first list item back into JSON
        // text, and Gson maps that text onto OrderModel, the type passed in the orderModel extra.
        String id = ((JSONObject) mine("api/order/create?passengers=1&reservationAddress=A&destination=B")).getString("orderId");
        get("driver/accept?driverId=1&orderId=" + id);
        OrderModel order = new Gson().fromJson(JSON.toJSONString(((java.util.List<?>) mine("api/member/getOrder")).get(0)), OrderModel.class);
        DriverDetialActivity d = start(DriverDetialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DriverDetialActivity.class).putExtra("orderModel", order));
        assertEquals("王师傅", text(d, R.id.tvvDriverName));
        assertEquals("大众朗逸 白色", text(d, R.id.tvvDriverCar));
        // The rating is compared with a tolerance of 0.5, so any value from 4.3 to 5.3 passes.
        assertEquals(4.8f, ((RatingBar) d.findViewById(R.id.ratingDriverScore)).getRating(), 0.5f);
        click(d, R.id.rlRight);
        assertEquals(MessageActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactPickedByNameForTheParcel() {
        login("13800000663");
        // The first number contains a dash and a space; the list row and the parcel form are
        // expected to show it as the digits 13912345678.
        String[][] contacts = {{"张三", "139-1234 5678"}, {"李四", "13800001111"}};
        // Every query on Phone.CONTENT_URI gets this cursor. getString uses the column index
        // directly, so the app must read the name from column 0 and the number from column 1.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, new BaseCursor() {
            // i starts at -1 so the first moveToNext lands on row 0; moveToNext returns false once
            // i reaches 2.
            int i = -1;

            @Override
            public boolean moveToNext() {
                return ++i < contacts.length;
            }

            @Override
            public String getString(int column) {
                return contacts[i][column];
            }

            @Override
            public void close() {
            }
        });
        CreatGoodsActivity goods = start(CreatGoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreatGoodsActivity.class)
                .putExtra("reservationAddress", "A").putExtra("destination", "B").putExtra("distance", 10));
        click(goods, R.id.tvGoodsContact);
        MailListActivity mail = next(goods);
        RecyclerView rows = mail.findViewById(R.id.mRecyclerView);
        assertEquals(2, rows.getChildCount());
        // Typing 张 is expected to narrow the two rows to the one name containing it.
        type(mail, R.id.edSearch, "张");
        assertEquals(1, rows.getChildCount());
        assertEquals("张三  13912345678", text(rows.getChildAt(0), R.id.tvMainAdapter));
        // Choosing the row must finish the contact list and fill the parcel form with the name and
        // the digits-only number.
        rows.getChildAt(0).performClick();
        idle();
        assertTrue(mail.isFinishing());
        assertEquals("张三", text(goods, R.id.edGoodsName));
        assertEquals("13912345678", text(goods, R.id.edGoodsPhone));
    }
}
