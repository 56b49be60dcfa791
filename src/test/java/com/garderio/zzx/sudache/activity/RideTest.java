/*
 * Robolectric tests of a passenger's ride from matching a driver to rating. book() creates an
 * order through the API and replays driver steps. home() opens the home screen and waits for its
 * running-order badge, and badge() taps it to reach the screen for the order's stage: the waiting
 * screen before acceptance, the trip screen after. The fields orderId and home carry the booked
 * order and opened home screen between helpers and tests. Pushes are simulated by broadcasting the
 * push receiver's feedback intent, and sound() checks the service each push starts.
 */
package com.garderio.zzx.sudache.activity;

import static com.garderio.zzx.sudache.Harness.await;
import static com.garderio.zzx.sudache.Harness.awaitToast;
import static com.garderio.zzx.sudache.Harness.click;
import static com.garderio.zzx.sudache.Harness.dialled;
import static com.garderio.zzx.sudache.Harness.get;
import static com.garderio.zzx.sudache.Harness.idle;
import static com.garderio.zzx.sudache.Harness.mine;
import static com.garderio.zzx.sudache.Harness.next;
import static com.garderio.zzx.sudache.Harness.settle;
import static com.garderio.zzx.sudache.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.garderio.zzx.sudache.Harness;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.app.UserModel;
import com.garderio.zzx.sudache.dialog.CommentDialog;
import com.garderio.zzx.sudache.dialog.PayDialog;
import com.garderio.zzx.sudache.model.OrderModel;
import com.garderio.zzx.sudache.recriver.SoundService;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.meiqia.core.MQManager;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

/** Matching a driver, the ride, paying and rating, push updates. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {
    /**
     * Set by book(); tests use it to drive server steps and build push contents after booking.
     */
    String orderId;
    /**
     * Assigned by home(), so tests can click its badges again or check the badge's visibility
     * later.
     */
    HomePageActivity home;

    @Before
    public void setUp() {
        Harness.server();
    }

    @After
    public void tearDown() {
        // Resets the payment stub, so a paid answer set by alipay() never carries into another
        // test.
        PayTask.answerPaid(false);
    }

    /** Registers the user, books 天鹅湖 → 六安 on the server and plays the driver's steps. */
    void book(String phone, String... steps) {
        Harness.login(phone, "123456");
        orderId = ((JSONObject) mine("api/order/create?passengers=1&distance=70&startCode=340104&endCode=341502&startLatitude=31.82&startLongitude=117.22"
                + "&endLatitude=31.73&endLongitude=116.52&reservationAddress=" + q("合肥市天鹅湖") + "&destination=" + q("六安市政务中心"))).getString("orderId");
        // Each step is a driver endpoint with its own query start, such as "accept?driverId=1" or
        // "start?". Appending "&orderId=" therefore gives a valid query either way. Steps run in
        // the order given.
        for (String s : steps) get("driver/" + s + "&orderId=" + orderId);
    }

    /** Opens home and waits for its running-order badge. */
    HomePageActivity home(String phone, String... steps) {
        // A null phone skips booking, for tests that booked or prepared the order themselves.
        if (phone != null) book(phone, steps);
        HomePageActivity h = home = Harness.start(HomePageActivity.class);
        await(() -> h.findViewById(R.id.gf_img_order).getVisibility() == View.VISIBLE);
        return h;
    }

    static <A extends Activity> A badge(HomePageActivity home) {
        // The activity opened depends on the order's stage, so the caller picks the type through
        // the generic return.
        click(home, R.id.gf_img_order);
        return next(home);
    }

    WaitDriverActivity waitDriver(String phone, String... steps) {
        WaitDriverActivity w = badge(home(phone, steps));
        // The driver count text appears only after matching drivers load, so later row checks see
        // a filled list.
        await(() -> text(w, R.id.tvDriverNum).endsWith("位顺路车主"));
        return w;
    }

    MyTripActivity trip(String phone, String... steps) {
        MyTripActivity m = badge(home(phone, steps));
        // The driver name shows only once the accepted order's details are loaded.
        await(() -> text(m, R.id.tvTripName).equals("王师傅"));
        return m;
    }

    static JSONObject myOrder() {
        // Takes the first entry of page one; the tests read it as the order they just booked.
        return ((JSONArray) mine("api/order/getMyOrders?pageIndex=1")).getJSONObject(0);
    }

    static String q(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static View row(Activity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.mRecyclerView)).getChildAt(i);
    }

    /** Checks the dialog says {@code says}, then clicks its (last) view showing {@code button}. */
    static void tap(Dialog d, String says, String button) {
        ArrayList<View> found = new ArrayList<>();
        // The text match looks for containment and ignores case, so says may be part of a longer
        // message.
        d.getWindow().getDecorView().findViewsWithText(found, says, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(says, found.isEmpty());
        d.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        // The last match for button is clicked, because more than one view can contain that text.
        found.get(found.size() - 1).performClick();
        idle();
    }

    static void push(String title, String content) {
        JSONObject c = new JSONObject();
        c.put("title", title);
        c.put("content", content);
        // The notification title is fixed, while the push's own title and content travel as JSON
        // in custom_content, as the receiver reads them after a notification is shown.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .putExtra("type", XGPushBaseReceiver.TYPE_NOTIFICATION_SHOWED).putExtra("title", "速搭车").putExtra("custom_content", c.toJSONString()));
        idle();
    }

    static void sound(int type) {
        // Takes the next started service off Robolectric's queue, so successive calls check the
        // pushes' sounds in order.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SoundService.class.getName(), i.getComponent().getClassName());
        assertEquals(type, i.getIntExtra("type", 0));
    }

    static String chat(Activity a) {
        // The chat screen's message list is the second child of the content root's first child;
        // the newest message is the adapter's last item.
        ListView l = (ListView) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        return (String) l.getAdapter().getItem(l.getAdapter().getCount() - 1);
    }

    @Test
    public void matchingDriversAreListed() {
        WaitDriverActivity w = waitDriver("13800008001");
        assertEquals("2位顺路车主", text(w, R.id.tvDriverNum));
        assertEquals("去六安市政务中心", text(w, R.id.tvWaitEnd));
        assertEquals("王师傅", text(row(w, 0), R.id.tvAdapterWName));
        assertEquals("皖A12345", text(row(w, 0), R.id.tvAdapterWPlate));
        assertEquals("张师傅", text(row(w, 1), R.id.tvAdapterWName));
        assertEquals("请他接单", text(row(w, 1), R.id.tvAdapterWRemind));
    }

    @Test
    public void inviteDriverOnceEveryThreeSeconds() {
        WaitDriverActivity w = waitDriver("13800008002");
        // The second tap falls inside the three-second window. It is refused with a toast, so only
        // the first driver's hasInvited becomes 1.
        row(w, 0).findViewById(R.id.tvAdapterWRemind).performClick();
        row(w, 1).findViewById(R.id.tvAdapterWRemind).performClick();
        awaitToast("点击过于频繁,请稍3秒后再试");
        await(() -> "已邀请".equals(text(row(w, 0), R.id.tvAdapterWRemind)));
        JSONArray drivers = (JSONArray) mine("api/member/getMeetRequiredDriver?orderId=" + orderId);
        assertEquals(1, drivers.getJSONObject(0).getIntValue("hasInvited"));
        assertEquals(0, drivers.getJSONObject(1).getIntValue("hasInvited"));
    }

    @Test
    public void acceptDriversInvitation() {
        // The driver invites first, so the first row offers to confirm instead of to invite.
        WaitDriverActivity w = waitDriver("13800008003", "invite?tripId=1001");
        assertEquals("确认同行", text(row(w, 0), R.id.tvAdapterWRemind));
        row(w, 0).findViewById(R.id.tvAdapterWRemind).performClick();
        // Confirming closes the waiting screen, and the trip screen opens in its place.
        await(w::isFinishing);
        MyTripActivity m = next(w);
        await(() -> text(m, R.id.tvTripName).equals("王师傅"));
        assertEquals(2, myOrder().getIntValue("status"));
    }

    @Test
    public void driverInvitesBackWhomIInvited() {
        book("13800008017");
        // The passenger invites trip 1001 through the API before any screen opens, so the row
        // starts as already invited.
        mine("api/member/inviteOwner?driverTripId=1001&orderId=" + orderId);
        WaitDriverActivity w = waitDriver(null);
        assertEquals("已邀请", text(row(w, 0), R.id.tvAdapterWRemind));
        get("driver/invite?tripId=1001&orderId=" + orderId);
        // After the driver invites back and the push arrives, the same row must switch to the
        // confirm action.
        push("12", null);
        await(() -> "确认同行".equals(text(row(w, 0), R.id.tvAdapterWRemind)));
    }

    @Test
    public void callDriverThroughVirtualNumber() {
        WaitDriverActivity w = waitDriver("13800008004");
        row(w, 1).findViewById(R.id.ivCallB).performClick();
        assertEquals("tel:13900000003", dialled(w));
    }

    @Test
    public void cancelWhileWaiting() {
        home("13800008005");
        WaitDriverActivity w = badge(home);
        click(w, R.id.toolbar_subtitle);
        // Confirming the dialog sends the cancel; status 7 is what the server then reports.
        tap(ShadowDialog.getLatestDialog(), "正在通知司机中，确定取消吗？", "确认");
        awaitToast("取消成功!");
        assertTrue(w.isFinishing());
        // Lets home handle the waiting screen finishing, so its badge can be checked as hidden.
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.gf_img_order).getVisibility());
        assertEquals(7, myOrder().getIntValue("status"));
    }

    @Test
    public void customerServiceGetsTheOrderSummary() {
        String phone = "13800008006";
        book(phone);
        // A second, express-type order makes home show a second badge with its own
        // customer-service entry.
        mine("api/suyun/order/createOrder?type=1&distance=10&startCode=340104&endCode=340104&reservationAddress=" + q("稻香村") + "&destination=" + q("三里庵"));
        home(null);
        String no = myOrder().getString("no");
        click(home, R.id.gf_img_order);
        WaitDriverActivity w = next(home);
        click(w, R.id.tv_contact_customer_service);
        MeiChatActivity c = next(w);
        // Idling one second lets the chat screen send its summary before the last message is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the prefix is compared, since the departure time after it varies.
        assertTrue(chat(c), chat(c).startsWith(phone + "：订单号：" + no + "\n起点：合肥市天鹅湖\n终点：六安市政务中心\n出发时间："));
        click(home, R.id.gf_express_img_order);
        SearchDriverShipmentActivity s = next(home);
        click(s, R.id.tv_contact_customer_service);
        c = next(s);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The express summary carries no order number, unlike the ride's.
        assertTrue(chat(c), chat(c).startsWith(phone + "：起点：稻香村\n终点：三里庵\n出发时间："));
        click(home, R.id.img_near_driver);
        PassengersNearbyActivity n = next(home);
        await(() -> row(n, 0) != null);
        row(n, 0).findViewById(R.id.tv_content).performClick();
        AllPassengersActivity a = next(n);
        // Messages are counted first, so the later check proves this entry adds none while still
        // naming the client by phone.
        int sent = MQManager.getInstance(a).getMessages().size();
        click(a, R.id.tv_sure);
        Activity mq = next(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MQConversationActivity.class, mq.getClass());
        assertEquals(phone, MQManager.getInstance(mq).getClientInfo().get("name"));
        assertEquals(sent, MQManager.getInstance(mq).getMessages().size());
    }

    @Test
    public void homeBadgeResumesTheAcceptedRide() {
        MyTripActivity m = trip("13800008007", "accept?driverId=1");
        assertEquals("待接", text(m, R.id.tvTripSubmit));
        assertEquals("取消订单", text(m, R.id.toolbar_subtitle));
    }

    @Test
    public void trackTheRide() {
        // "start?" has no query of its own, so the helper builds "start?&orderId=…".
        MyTripActivity m = trip("13800008008", "accept?driverId=1", "start?");
        assertEquals("确认上车", text(m, R.id.tvTripSubmit));
        assertEquals("皖A12345", text(m, R.id.tvTripPlate));
        assertEquals("合肥市天鹅湖", text(m, R.id.tvTripStart));
        // Six seconds let the trip screen's timed updates place markers on the map.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        StringBuilder marks = new StringBuilder();
        await(() -> {
            marks.setLength(0);
            for (Marker k : ((MapView) m.findViewById(R.id.map)).getMap().getMapScreenMarkers()) marks.append(k.getTitle()).append(k.getSnippet()).append(';');
            // Retried until a marker with the start address appears, clearing marks on each try.
            return marks.toString().contains("合肥市天鹅湖");
        });
        assertTrue(marks.toString(), marks.toString().contains("起点") && marks.toString().contains("终点"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        // After five more seconds and another update round, the start marker must appear once, not
        // be added again.
        assertEquals(1, ((MapView) m.findViewById(R.id.map)).getMap().getMapScreenMarkers().stream().filter(k -> "合肥市天鹅湖".equals(k.getSnippet())).count());
    }

    @Test
    public void tripWithoutTheDriversStartStopsLoading() {
        book("13800008017", "accept?driverId=1");
        JSONObject o = ((JSONArray) mine("api/member/getOrder")).getJSONObject(0);
        // Blanking the driver's start latitude gives an order without a driver start. The screen
        // is then started directly with it and must leave no dialog showing.
        o.put("dStartLat", "");
        MyTripActivity m = Harness.start(MyTripActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyTripActivity.class)
                .putExtra("orderModel", new Gson().fromJson(o.toJSONString(), OrderModel.class)));
        await(() -> text(m, R.id.tvTripName).equals("王师傅"));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }

    @Test
    public void womenGetSafetyTipsOnBoarding() {
        String phone = "13800008009";
        home(phone, "accept?driverId=1", "start?");
        mine("api/member/update?gender=0");
        // Saving the refetched profile makes the app's stored user match the server's gender
        // change before the trip screen opens.
        AppContext.getInstance().saveUserInfo(JSON.toJavaObject((JSONObject) mine("api/member/index"), UserModel.class));
        click(home, R.id.gf_img_order);
        MyTripActivity m = next(home);
        await(() -> text(m, R.id.tvTripSubmit).equals("确认上车"));
        click(m, R.id.tvTripSubmit);
        await(() -> text(m, R.id.tvTripSubmit).equals("行程中"));
        assertEquals(4, myOrder().getIntValue("status"));
        // The safety tip comes as a support AlertDialog after boarding, so the test waits for that
        // type before tapping it.
        await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        tap(ShadowDialog.getLatestDialog(), "女士乘车请注意安全，上车前核对车牌号，行程中可分享行程给亲友。", "确认");
    }

    @Test
    public void callTheDriverFromTheTrip() {
        MyTripActivity m = trip("13800008010", "accept?driverId=1");
        click(m, R.id.ivTripCall);
        assertEquals("tel:13900000001", dialled(m));
    }

    @Test
    public void cancelAnAcceptedRideAfterTheFeeWarning() {
        MyTripActivity m = trip("13800008011", "accept?driverId=1");
        click(m, R.id.toolbar_subtitle);
        // An accepted ride asks to confirm the fee warning before cancelling; the status then
        // matches the waiting-cancel case, 7.
        tap(ShadowDialog.getLatestDialog(), "接单超30分钟后，取消会收取您一定的手续费，确定取消吗？", "确认");
        awaitToast("取消成功!");
        assertTrue(m.isFinishing());
        assertEquals(7, myOrder().getIntValue("status"));
    }

    @Test
    public void pushesMoveTheRideAlong() {
        WaitDriverActivity w = waitDriver("13800008012");
        get("driver/invite?tripId=1003&orderId=" + orderId);
        // From here each server step is followed by its push, the sound type that push starts, and
        // the screen change it causes, in that order.
        push("12", null);
        sound(4);
        await(() -> "确认同行".equals(text(row(w, 1), R.id.tvAdapterWRemind)));
        get("driver/accept?driverId=1&orderId=" + orderId);
        push("22", null);
        sound(1);
        await(w::isFinishing);
        MyTripActivity m = next(w);
        await(() -> text(m, R.id.tvTripSubmit).equals("待接"));
        get("driver/start?orderId=" + orderId);
        // The push content is the first order from getOrder, serialised back to a JSON string.
        push("23", ((JSONArray) mine("api/member/getOrder")).getString(0));
        sound(2);
        await(() -> text(m, R.id.tvTripSubmit).equals("确认上车"));
        mine("api/member/confirmAboard?orderId=" + orderId);
        push("23", ((JSONArray) mine("api/member/getOrder")).getString(0));
        sound(2);
        await(() -> text(m, R.id.tvTripSubmit).equals("行程中"));
        // Once the ride is under way, the toolbar's cancel action is hidden.
        assertEquals(View.GONE, m.findViewById(R.id.toolbar_subtitle).getVisibility());
        get("driver/finish?orderId=" + orderId);
        push("25", orderId);
        sound(3);
        // The finish push closes the trip screen within push's idle. Home then shows the pay
        // dialog.
        assertTrue(m.isFinishing());
        await(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void driverCancelsByPush() {
        MyTripActivity m = trip("13800008013", "accept?driverId=1");
        get("driver/cancel?orderId=" + orderId);
        push("28", orderId);
        assertTrue(m.isFinishing());
        awaitToast("司机取消订单");
    }

    /** A finished ride: home shows its pay dialog. */
    PayDialog payDialog(String phone) {
        // Three driver steps bring the order to finished, which home answers with the pay dialog.
        home(phone, "accept?driverId=1", "start?", "finish?");
        await(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        return (PayDialog) ShadowDialog.getLatestDialog();
    }

    static void submit(PayDialog d, int way) {
        // A way of 0 submits with no method chosen; otherwise it is the radio button's view id.
        if (way != 0) ((RadioButton) d.findViewById(way)).setChecked(true);
        d.findViewById(R.id.tvPaySubmit).performClick();
    }

    /** Pays by Alipay, the test's own call making it answer paid; the gateway's notify reaches the server once it has the pay request. */
    void alipay(String phone) {
        PayDialog d = payDialog(phone);
        PayTask.answerPaid(true);
        submit(d, R.id.rb_01Pay);
        while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) Thread.yield();
        get("driver/paid?orderId=" + orderId);
        await(() -> ShadowDialog.getLatestDialog() instanceof CommentDialog);
    }

    @Test
    public void payChecksAndUnpaidAnswers() {
        PayDialog d = payDialog("13800008014");
        // Checked in order: no method chosen, then the other method without its client installed,
        // then the stub answering unpaid. The order stays at status 5 throughout.
        submit(d, 0);
        awaitToast("请选择支付方式!");
        submit(d, R.id.rb_02Pay);
        awaitToast("请安装微信客户端!");
        submit(d, R.id.rb_01Pay);
        awaitToast("支付失败!");
        assertEquals(5, myOrder().getIntValue("status"));
    }

    @Test
    public void payAFinishedRide() {
        alipay("13800008015");
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        // Lets home refresh after payment, so its badge can be checked as gone.
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.gf_img_order).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommentDialog);
        JSONObject o = myOrder();
        assertEquals(6, o.getIntValue("status"));
        // A paid ride reads status 6 with pay_status 1.
        assertEquals(1, o.getIntValue("pay_status"));
    }

    @Test
    public void rateTheDriver() {
        alipay("13800008016");
        CommentDialog c = (CommentDialog) ShadowDialog.getLatestDialog();
        // Two tags plus typed text. The stored remark joins the tags with a comma and appends the
        // text directly, giving the expected string.
        c.ratingBarDC.setRating(4);
        c.tvCom1DC.performClick();
        c.tvCom3DC.performClick();
        ((EditText) c.findViewById(R.id.etComDC)).setText("准时");
        c.findViewById(R.id.tvSubmitDC).performClick();
        await(() -> !c.isShowing());
        assertEquals("车内整洁,驾驶平稳准时", myOrder().getString("remark"));
    }
}
