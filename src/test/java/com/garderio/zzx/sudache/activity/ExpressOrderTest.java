/*
 * Robolectric tests cover express parcel orders from end to end. This includes creating them on
 * the order screen or through the API, finding and inviting drivers, cancelling, tracking on the
 * map, the order history and detail, paying and rating. Each order is moved through its life cycle
 * by calling the server's driver endpoints (accept, start, finish, paid) with get. The stored
 * state is then read back through mine on the member API. The static helpers order, home, tap,
 * expressList and detail reach each screen the way a user does. Payment outcomes come from
 * PayTask.answerPaid, which is reset to false after every test.
 */
package com.garderio.zzx.sudache.activity;

import static com.garderio.zzx.sudache.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.garderio.zzx.sudache.Harness;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.dialog.CommentDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class ExpressOrderTest {

    @Before
    public void setUp() {
        Harness.server();
    }

    @After
    public void tearDown() {
        // The paid answer is set through a static call. Resetting it here stops a successful
        // payment in one test from carrying over into the next.
        PayTask.answerPaid(false);
    }

    /** An express order 天鹅湖 → 六安 made through the app's API; returns its id. */
    static String order(String extra) throws Exception {
        // The query is passed through URI so its Chinese addresses and names are percent-encoded
        // into ASCII. The extra text is appended before encoding and must begin with &. The reply
        // is a JSON object, and only its orderId is returned.
        return ((JSONObject) mine("api/suyun/order/createOrder" + new URI(null, null, null, "type=1&distance=60&startCode=340104&endCode=341502"
                + "&reservationAddress=合肥市天鹅湖&destination=六安市政务中心&startLatitude=31.8206&startLongitude=117.2272&endLatitude=31.735"
                + "&endLongitude=116.52&addresseeName=陈小明&recipientPhone=13900001111" + extra, null).toASCIIString())).getString("orderId");
    }

    /**
     * The home screen is returned only once the express-order badge is visible, which means the
     * member's open express order has loaded.
     */
    static HomePageActivity home() {
        HomePageActivity h = start(HomePageActivity.class);
        await(() -> h.findViewById(R.id.gf_express_img_order).getVisibility() == View.VISIBLE);
        return h;
    }

    /**
     * This searches the view tree depth-first for a TextView whose text equals s and clicks it. It
     * returns performClick's result, so a match whose click reports false lets the search go on to
     * later siblings. If nothing matches, it returns false.
     */
    static boolean tap(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    /** The express order screen for a parcel of the size (1 小件, 2 中件, 3 大件) 天鹅湖 → 六安. */
    private CreatGoodsActivity goods(int size) {
        // The route, codes and coordinates match those in order(), so the estimate on this screen
        // lines up with orders made through the API.
        Bundle b = new Bundle();
        b.putInt("type", size);
        b.putInt("distance", 60);
        b.putLong("duration", 3600);
        b.putString("startCode", "340104");
        b.putDouble("startLatitude", 31.8206);
        b.putDouble("startLongitude", 117.2272);
        b.putString("reservationAddress", "合肥市天鹅湖");
        b.putString("endCode", "341502");
        b.putDouble("endLatitude", 31.735);
        b.putDouble("endLongitude", 116.52);
        b.putString("destination", "六安市政务中心");
        return start(CreatGoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreatGoodsActivity.class).putExtras(b));
    }

    @Test
    public void createToAStationWithConsigneeFromContacts() {
        login("13800000901", "123456");
        // The fake contacts cursor yields exactly one row: moveToNext is true once (i goes from -1
        // to 0) and false after that. Column 0 returns the name and every other column returns the
        // spaced, dashed number. The assertions below expect the number to arrive with digits
        // only.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, new BaseCursor() {
            int i = -1;

            @Override
            public boolean moveToNext() {
                return ++i < 1;
            }

            @Override
            public String getString(int c) {
                return c == 0 ? "陈小明" : "139 0000-1111";
            }

            @Override
            public void close() {
            }
        });
        HomePageActivity h = start(HomePageActivity.class);
        // Sizes 2 and 3 are checked first, at 140.0 and 160.0. Size 1 then shows 130.0, which is
        // the ygAmount later asserted on the stored order.
        for (String[] e : new String[][]{{"2", "140.0"}, {"3", "160.0"}}) {
            CreatGoodsActivity other = goods(Integer.parseInt(e[0]));
            await(() -> text(other, R.id.tvGoodsAmount).equals("预估费用：" + e[1] + "元"));
        }
        CreatGoodsActivity a = goods(1);
        await(() -> text(a, R.id.tvGoodsAmount).equals("预估费用：130.0元"));
        click(a, R.id.tvGoodsContact);
        MailListActivity mail = next(a);
        ((ViewGroup) mail.findViewById(R.id.mRecyclerView)).getChildAt(0).performClick();
        idle();
        assertEquals("陈小明", text(a, R.id.edGoodsName));
        assertEquals("13900001111", text(a, R.id.edGoodsPhone));
        // Ticking the station box makes this a delivery to a station, and the history row later
        // shows it with the 送至站点 status.
        click(a, R.id.cbGoodsStation);
        click(a, R.id.tvGoodsSubmit);
        awaitToast("下单成功");
        assertTrue(a.isFinishing());
        await(() -> h.findViewById(R.id.gf_express_img_order).getVisibility() == View.VISIBLE);
        JSONObject o = ((JSONArray) mine("api/member/getOrder")).getJSONObject(0);
        assertEquals("陈小明 13900001111 130.0", o.get("addresseeName") + " " + o.get("recipientPhone") + " " + o.get("ygAmount"));
        // Driver 1 accepts on trip 1001, then the order is started, finished and marked paid, so
        // the detail screen shows a completed station delivery.
        for (String s : new String[]{"accept?driverId=1&tripId=1001&", "start?", "finish?", "paid?"}) get("driver/" + s + "orderId=" + o.get("orderId"));
        ViewGroup list = expressList(1);
        assertEquals("送至站点", text(list.getChildAt(0), R.id.tvAdapterWStatus));
        StationDetailActivity d = detail(list, 0);
        assertEquals("六安金安快件站", text(d, R.id.tvStationName));
        click(d, R.id.ivCallStation);
        assertEquals("tel:05643330000", dialled(d));
    }

    @Test
    public void createChecksEmptyFieldsAndTheEstimate() {
        CreatGoodsActivity a = goods(1);
        // No one is logged in, so opening the screen raises the login toast. The submit checks
        // below still run.
        awaitToast("请先登录");
        int[] fields = {R.id.edGoodsName, R.id.edGoodsPhone};
        String[] msgs = {"请输入收件人姓名!", "请输入收件人电话!", "费用计算中,请稍后再试!"};
        // Each pass submits, expects the toast for the first field still empty, and then fills
        // that field. On the third pass the name and phone are set, and the toast concerns the
        // fare estimate instead.
        for (int i = 0; i < 3; i++) {
            click(a, R.id.tvGoodsSubmit);
            assertTrue(msgs[i], ShadowToast.showedToast(msgs[i]));
            // The test expects any non-empty text, including " x " with its spaces, to satisfy
            // these field checks.
            if (i < 2) type(a, fields[i], " x ");
        }
    }

    @Test
    public void findInviteAndCallDrivers() throws Exception {
        login("13800000903", "123456");
        // With an open order that no driver has accepted, the home badge opens the driver search
        // screen.
        order("");
        HomePageActivity h = home();
        click(h, R.id.gf_express_img_order);
        SearchDriverShipmentActivity s = next(h);
        ViewGroup list = s.findViewById(R.id.mRecyclerView);
        await(() -> list.getChildCount() == 2);
        assertEquals("张师傅", text(list.getChildAt(1), R.id.tvAdapterWName));
        list.getChildAt(1).findViewById(R.id.tvAdapterWRemind).performClick();
        // The invite is confirmed on the server: hasInvited on the second trip of the search
        // result must become 1.
        await(() -> ((JSONArray) mine("api/suyun/member/searchDriverTrip?startCode=340104&endCode=341502")).getJSONObject(1).getIntValue("hasInvited") == 1);
        list.getChildAt(1).findViewById(R.id.ivCallB).performClick();
        assertEquals("tel:13900000003", dialled(s));
    }

    @Test
    public void cancelWhileSearchingAndWhenAccepted() throws Exception {
        login("13800000904", "123456");
        order("");
        HomePageActivity h = home();
        click(h, R.id.gf_express_img_order);
        SearchDriverShipmentActivity s = next(h);
        click(s, R.id.toolbar_subtitle);
        // The confirm button is found in the dialog's view tree by its text.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        awaitToast("取消成功!");
        // Once the cancel succeeds the badge hides. The next order is accepted at once, so the
        // badge now opens the trip screen rather than the search screen.
        await(() -> h.findViewById(R.id.gf_express_img_order).getVisibility() == View.GONE);
        get("driver/accept?driverId=1&tripId=1001&orderId=" + order(""));
        HomePageActivity h2 = home();
        click(h2, R.id.gf_express_img_order);
        SuYunTripActivity t = next(h2);
        click(t, R.id.toolbar_subtitle);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        awaitToast("取消成功!");
        assertEquals(7, ((JSONArray) mine("api/suyun/member/myOrders")).getJSONObject(0).getIntValue("status"));
    }

    /**
     * This opens the trip screen from the badge and waits until the map shows more than one
     * marker. It checks that the marker titled 终点 sits at end, given as "latitude,longitude", and
     * then checks the driver call. It returns the toolbar title, which names the current stage.
     */
    private String trip(HomePageActivity h, String end) {
        click(h, R.id.gf_express_img_order);
        SuYunTripActivity t = next(h);
        await(() -> ((MapView) t.findViewById(R.id.map)).getMap().getMapScreenMarkers().size() > 1);
        for (Marker m : ((MapView) t.findViewById(R.id.map)).getMap().getMapScreenMarkers())
            if ("终点".equals(m.getTitle())) assertEquals(end, m.getPosition().latitude + "," + m.getPosition().longitude);
        click(t, R.id.ivTripCall);
        assertEquals("tel:13900000001", dialled(t));
        return text(t, R.id.toolbar_title);
    }

    @Test
    public void trackOnTheMap() throws Exception {
        login("13800000905", "123456");
        String id = order("");
        get("driver/accept?driverId=1&tripId=1001&orderId=" + id);
        // Before pickup the 终点 marker sits at the sender's start (31.8206,117.2272). After finish
        // it sits at the order's destination (31.735,116.52).
        assertEquals("待取货", trip(home(), "31.8206,117.2272"));
        get("driver/start?orderId=" + id);
        get("driver/finish?orderId=" + id);
        assertEquals("待付款", trip(home(), "31.735,116.52"));
    }

    /** Home → 我的行程 → 快件订单: the express list, once it shows n orders. */
    static ViewGroup expressList(int n) {
        HomePageActivity h = start(HomePageActivity.class);
        click(h, R.id.llMainTrip);
        OrderListClassifyActivity c = next(h);
        ((ViewGroup) ((ViewGroup) c.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1).performClick();
        ViewGroup list = ((ViewGroup) c.findViewById(R.id.viewPager)).getChildAt(1).findViewById(R.id.mRecyclerView);
        await(() -> list.getChildCount() == n);
        return list;
    }

    /**
     * The row's context is the screen hosting the list, so the activity started by the click is
     * taken from that screen.
     */
    static StationDetailActivity detail(ViewGroup list, int pos) {
        list.getChildAt(pos).performClick();
        return next((Activity) list.getContext());
    }

    @Test
    public void historyOpensDetail() throws Exception {
        login("13800000906", "123456");
        // One order is cancelled through the API, and a second is created with personOrStation=1.
        // The list shows the later, still-waiting order first, and the cancelled one second.
        mine("api/suyun/member/memberCancel?expressOrderId=" + order(""));
        order("&personOrStation=1");
        ViewGroup list = expressList(2);
        assertEquals("待接单", text(list.getChildAt(0), R.id.tvAdapterWStatus));
        assertEquals("已取消", text(list.getChildAt(1), R.id.tvAdapterWStatus));
        StationDetailActivity d = detail(list, 1);
        assertEquals("六安市政务中心 130.0元", text(d, R.id.tvOrderEnd) + " " + text(d, R.id.tvOrderMoney));
        // The cancelled order, made without personOrStation, has its station section hidden.
        assertEquals(View.GONE, d.findViewById(R.id.llStation).getVisibility());
    }

    @Test
    public void detailCallsNoDriverBeforeOneAccepts() throws Exception {
        login("13800000907", "123456");
        order("&personOrStation=1");
        StationDetailActivity d = detail(expressList(1), 0);
        click(d, R.id.ivCallDriver);
        // Before any driver accepts, the call button only toasts.
        assertEquals("暂无司机信息,待司机接单后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payFromHomeBadgeAndFromDetail() throws Exception {
        login("13800000908", "123456");
        String id = order("");
        get("driver/accept?driverId=1&tripId=1001&orderId=" + id);
        get("driver/start?orderId=" + id);
        // Once started, the order awaits payment, so the badge opens a pay dialog for 130.0. The
        // payment answer is still false here, so the pay attempt fails.
        HomePageActivity h = home();
        click(h, R.id.gf_express_img_order);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("支付130.0元", text(pay.getWindow().getDecorView(), R.id.tvPaySubmit));
        pay.findViewById(R.id.rb_01Pay).performClick();
        pay.findViewById(R.id.tvPaySubmit).performClick();
        awaitToast("支付失败!");
        // The toast record is cleared so that the wait below observes the second failure rather
        // than the first.
        ShadowToast.reset();
        StationDetailActivity d = detail(expressList(1), 0);
        assertEquals("支付", text(d, R.id.tvEvaluate));
        click(d, R.id.tvEvaluate);
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_01Pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPaySubmit).performClick();
        awaitToast("支付失败!");
        // After the two failed attempts the stored pay_status is expected to be 6.
        assertEquals(6, ((JSONArray) mine("api/suyun/member/myOrders")).getJSONObject(0).getIntValue("pay_status"));
    }

    @Test
    public void paidInTheDetailAsksForTheCommentNotThePay() throws Exception {
        login("13800000910", "123456");
        String id = order("");
        for (String s : new String[]{"accept?driverId=1&tripId=1001&", "start?", "finish?"}) get("driver/" + s + "orderId=" + id);
        StationDetailActivity d = detail(expressList(1), 0);
        // Payment succeeds for this test only; tearDown switches it back.
        PayTask.answerPaid(true);
        click(d, R.id.tvEvaluate);
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_01Pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPaySubmit).performClick();
        // A successful payment in the detail leads straight to the comment dialog. Cancelling that
        // dialog relabels the button as 评论, and the button then reopens the same kind of dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof CommentDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancelDC).performClick();
        assertEquals("评论", text(d, R.id.tvEvaluate));
        click(d, R.id.tvEvaluate);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommentDialog);
    }

    @Test
    public void rateAndTheListReloads() throws Exception {
        login("13800000909", "123456");
        String id = order("");
        // The order is already paid before the detail opens, so the button offers the rating
        // directly.
        for (String s : new String[]{"accept?driverId=1&tripId=1001&", "start?", "finish?", "paid?"}) get("driver/" + s + "orderId=" + id);
        ViewGroup list = expressList(1);
        StationDetailActivity d = detail(list, 0);
        click(d, R.id.tvEvaluate);
        Dialog c = ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) c.findViewById(R.id.ratingBarDC)).setRating(4);
        ((TextView) c.findViewById(R.id.etComDC)).setText("送得很快");
        c.findViewById(R.id.tvSubmitDC).performClick();
        // Submitting the rating closes the dialog and hides the button. The detail is then
        // reopened from the same list after settle, to confirm the reloaded list carries the rated
        // state.
        await(() -> !c.isShowing());
        assertEquals(View.GONE, d.findViewById(R.id.tvEvaluate).getVisibility());
        Harness.settle();
        assertEquals(View.GONE, detail(list, 0).findViewById(R.id.tvEvaluate).getVisibility());
    }
}
