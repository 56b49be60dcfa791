/*
 * Robolectric tests exercise the home screen. They cover the first location fix, the city picker,
 * choosing pickup and destination, departure time, fare estimates and price changes, and
 * publishing a ride. They also cover the recent-rides ticker and the boarding-point mode with its
 * markers, detail dialog, navigation and phone call. Each test builds HomePageActivity through an
 * ActivityController kept in c, and tearDown pauses, stops and destroys it. The sudache.location.*
 * system properties that tests set to steer the fix are cleared afterwards. The helpers home,
 * destination, pin and detail wrap the steps that many tests share.
 */
package com.garderio.zzx.sudache.activity;

import static com.garderio.zzx.sudache.Harness.await;
import static com.garderio.zzx.sudache.Harness.awaitToast;
import static com.garderio.zzx.sudache.Harness.click;
import static com.garderio.zzx.sudache.Harness.idle;
import static com.garderio.zzx.sudache.Harness.next;
import static com.garderio.zzx.sudache.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.garderio.zzx.sudache.Harness;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.dialog.StartTimeDialog;
import com.garderio.zzx.sudache.model.UpKeModel;
import com.garderio.zzx.sudache.mywheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * This stays null when a test never calls home, and tearDown skips it in that case.
     */
    private ActivityController<HomePageActivity> c;
    private HomePageActivity h;

    @Before
    public void setUp() {
        Harness.server();
    }

    @After
    public void tearDown() {
        if (c != null) c.pause().stop().destroy();
        // System properties are shared across the whole JVM. Clearing all five keys stops one
        // test's position from reaching the next.
        for (String k : new String[]{"lat", "lng", "city", "address", "adcode"}) System.clearProperty("sudache.location." + k);
    }

    private void home() {
        c = Robolectric.buildActivity(HomePageActivity.class).setup();
        h = c.get();
        // home returns only after the pickup label has text, which means the first location fix
        // has named the pickup.
        await(() -> t(R.id.tvLocPV).length() > 0);
    }

    private String t(int id) {
        return text(h, id);
    }

    private AMap map() {
        return ((MapView) h.findViewById(R.id.map)).getMap();
    }

    /** The child's result back to the home screen. */
    private void back(Activity child) {
        // The child's launching intent stands in as the request, and its result code and intent
        // are delivered as if the child had finished.
        shadowOf(h).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private void search(int row, String place) {
        Harness.pick(h, row, place);
        idle();
    }

    private void destination() {
        search(R.id.llDesPV, "万达广场");
        // The estimate has arrived once the exclusive-fare label ends in 元.
        await(() -> t(R.id.tvYgPV).endsWith("元"));
    }

    /** Drags the map so the "在这里上车" pin is over the point and taps the pin's window: the pickup is named from it. */
    private void pin(double lat, double lng) {
        map().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
        String before = t(R.id.tvLocPV);
        ((View) h.findViewById(R.id.tv_bubble).getParent()).performClick();
        await(() -> !t(R.id.tvLocPV).equals(before));
        // For a point with no place name, the pickup label reads 安徽省合肥市蜀山区(lat,lng). The regex
        // strips the prefix and brackets so the two coordinates can be parsed and compared within
        // 0.001 degrees.
        String[] ll = t(R.id.tvLocPV).replaceAll("安徽省合肥市蜀山区\\((.*)\\)", "$1").split(",");
        at(lat, lng, new LatLng(Double.parseDouble(ll[0]), Double.parseDouble(ll[1])), 1e-3);
    }

    /**
     * The optional delta defaults to 1e-9, so calling without it asks for a practically exact
     * match.
     */
    private static void at(double lat, double lng, LatLng l, double... delta) {
        assertEquals(lat, l.latitude, delta.length > 0 ? delta[0] : 1e-9);
        assertEquals(lng, l.longitude, delta.length > 0 ? delta[0] : 1e-9);
    }

    /**
     * Only markers with an attached object are kept; the boarding points carry UpKeModel objects.
     */
    private List<Marker> objects() {
        List<Marker> l = new ArrayList<>();
        for (Marker m : map().getMapScreenMarkers()) if (m.getObject() != null) l.add(m);
        return l;
    }

    private JSONObject order() {
        return ((JSONArray) Harness.mine("api/member/getOrder")).getJSONObject(0);
    }

    private void boardingMode() {
        click(h, R.id.tvUpKedian);
        // In boarding mode the pickup is renamed to its township, and that name ends in 街道.
        await(() -> t(R.id.tvLocPV).endsWith("街道"));
    }

    /**
     * This opens the boarding points and waits for three markers with objects. It selects the
     * first by touching its projected screen position and checks its info window. It then clicks
     * that window and waits for a dialog that has the navigate button.
     */
    private Dialog detail() {
        home();
        boardingMode();
        click(h, R.id.select_skdianPV);
        await(() -> objects().size() == 3);
        Marker m = objects().get(0);
        android.graphics.Point p = map().getProjection().toScreenLocation(m.getPosition());
        // The event has down and event time 0, action up, the marker's pixel x and y, and meta
        // state 0.
        h.findViewById(R.id.map).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
        assertEquals("天鹅湖万达上车点", text(h.findViewById(R.id.map), R.id.tv_address));
        ((View) h.findViewById(R.id.tv_address).getParent()).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_daohang) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstFixSetsPickupAndCityAndFlyBackRecentres() {
        System.setProperty("sudache.location.lat", "31.35");
        System.setProperty("sudache.location.lng", "118.38");
        System.setProperty("sudache.location.city", "芜湖市");
        System.setProperty("sudache.location.address", "安徽省芜湖市镜湖区");
        home();
        assertEquals("芜湖市", t(R.id.tvMainCity));
        assertEquals("安徽省芜湖市镜湖区", t(R.id.tvLocPV));
        // The camera is panned away to 30,117, and fly-back must return it exactly to the fix at
        // 31.35,118.38.
        map().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30, 117)));
        click(h, R.id.ivFlyBackPV);
        at(31.35, 118.38, map().getCameraPosition().target);
    }

    @Test
    public void cityPickerSetsTheHeader() {
        home();
        click(h, R.id.llMainCity);
        Activity picker = next(h);
        ((ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 6, 0);
        back(picker);
        assertEquals("南京市", t(R.id.tvMainCity));
    }

    @Test
    public void pickupByPinOrBySearch() {
        home();
        pin(31.9, 117.3);
        // A searched place replaces the pickup that was named from the pin.
        search(R.id.llLocPV, "合肥南站");
        assertEquals("合肥南站", t(R.id.tvLocPV));
    }

    @Test
    public void destinationBySearch() {
        home();
        search(R.id.llDesPV, "万达广场");
        assertEquals("万达广场", t(R.id.tvDesPV));
        // The route label joins pickup and destination with an arrow, and the passenger card
        // appears.
        assertEquals("安徽省合肥市蜀山区 → 万达广场", t(R.id.tvRoutePV));
        assertEquals(View.VISIBLE, h.findViewById(R.id.cvChoosePeoplePV).getVisibility());
    }

    @Test
    public void departureNowOrScheduled() {
        home();
        click(h, R.id.tvAppointPV);
        StartTimeDialog d = (StartTimeDialog) ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.wheelDayST)).setCurrentItem(1);
        ((WheelView) d.findViewById(R.id.wheelHourST)).setCurrentItem(8);
        ((WheelView) d.findViewById(R.id.wheelMinuteST)).setCurrentItem(6);
        d.findViewById(R.id.tvConfirmST).performClick();
        // With day index 1, hour index 8 and minute index 6, the label shows the day part taken
        // from getSelectIndex()[3] followed by 8:30.
        assertEquals(d.getSelectIndex()[3] + " 8:30", t(R.id.tvChooseTimePV));
        click(h, R.id.tvNowPV);
        assertEquals("现在出发", t(R.id.tvChooseTimePV));
    }

    @Test
    public void passengersCarpoolLuggageChildren() {
        Harness.login("13800000701", "123456");
        home();
        destination();
        // One passenger pays 5.76 to share. Two passengers pay 9.6, the same as the exclusive fare
        // in routeAndEstimate. Removing one passenger restores 5.76.
        assertEquals("拼车 5.76元", t(R.id.tvPdPV));
        click(h, R.id.tvPlusPV);
        await(() -> t(R.id.tvPdPV).equals("拼车 9.6元"));
        assertEquals("2人", t(R.id.tvPersonsPV));
        click(h, R.id.tvMinusPV);
        await(() -> t(R.id.tvPdPV).equals("拼车 5.76元"));
        click(h, R.id.cbBigPV);
        click(h, R.id.cbChildPV);
        click(h, R.id.tvYgPV);
        // The test waits for the dialog raised by tapping the estimate to close before it submits.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(h, R.id.tvSubmitPV);
        await(() -> h.findViewById(R.id.gf_img_order).getVisibility() == View.VISIBLE);
        // The stored estimate after these choices is 9.6.
        assertEquals(9.6, order().getDoubleValue("ygAmount"), 0.001);
    }

    @Test
    public void routeAndEstimate() {
        home();
        destination();
        assertEquals("独享 9.6元", t(R.id.tvYgPV));
        assertEquals("拼车 5.76元", t(R.id.tvPdPV));
        List<Marker> ms = map().getMapScreenMarkers();
        assertEquals("终点", ms.get(ms.size() - 1).getTitle());
        // The last marker is the end point, at 31.8306,117.2372.
        at(31.8306, 117.2372, ms.get(ms.size() - 1).getPosition());
    }

    @Test
    public void raisePriceByChipThenPublish() {
        Harness.login("13800000702", "123456");
        home();
        destination();
        click(h, R.id.mTvXiaofeiPV);
        // pop is non-null while the price pop-up is open, and priceChecks shows it is null again
        // after confirming.
        await(() -> h.pop != null);
        View pop = h.pop.getContentView();
        ((ViewGroup) pop.findViewById(R.id.recycle2)).getChildAt(1).performClick();
        assertEquals("当前行程预估价:15.76元", text(pop, R.id.tv_price1));
        pop.findViewById(R.id.tv_btn).performClick();
        assertEquals("当前加价:10元", t(R.id.mTvXiaofeiPV));
        click(h, R.id.tvSubmitPV);
        await(() -> h.findViewById(R.id.gf_img_order).getVisibility() == View.VISIBLE);
        assertEquals(15.76, order().getDoubleValue("ygAmount"), 0.001);
    }

    @Test
    public void priceChecks() {
        home();
        // The pickup is pinned at the destination's own coordinates, so the estimate fails and the
        // price pop-up refuses to open.
        pin(31.8306, 117.2372);
        search(R.id.llDesPV, "万达广场");
        click(h, R.id.mTvXiaofeiPV);
        assertEquals("预估价格获取失败", ShadowToast.getTextOfLatestToast());
        click(h, R.id.tvCancelPV);
        // A pickup much further south, at latitude 28.0, does yield an estimate.
        pin(28.0, 117.2372);
        destination();
        click(h, R.id.mTvXiaofeiPV);
        await(() -> h.pop != null);
        View pop = h.pop.getContentView();
        pop.findViewById(R.id.tv_btn).performClick();
        assertEquals("请选择或输入价格", ShadowToast.getTextOfLatestToast());
        // Each row gives the field (1 lowers the price, 2 raises it), the input, and the expected
        // toast. Input 500 breaks the bound set by the estimate, and 350 breaks the 300 limit on
        // each side. Every rejected entry must also be cleared from its field.
        String[][] checks = {{"1", "500", "输入的价格不能小于预估价格的总额"}, {"1", "350", "减价价格最大不能大于300"},
                {"2", "500", "输入的价格不能大于预估价格的总额"}, {"2", "350", "加价价格不能大于300"}};
        for (String[] c : checks) {
            EditText e = pop.findViewById(c[0].equals("1") ? R.id.medtext1 : R.id.medtext2);
            e.setText(c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertEquals("", e.getText().toString());
        }
        ((EditText) pop.findViewById(R.id.medtext1)).setText("20");
        pop.findViewById(R.id.tv_btn).performClick();
        assertEquals("当前减价:20元", t(R.id.mTvXiaofeiPV));
        assertNull(h.pop);
    }

    @Test
    public void publishOpensWaitDriverAndShowsTheBadge() {
        Harness.login("13800000703", "123456");
        home();
        // These properties are set only around the pickup search, so that pickup carries latitude
        // 31.75 and adcode 340123. The stored order keeps 340123 as its start code.
        System.setProperty("sudache.location.lat", "31.75");
        System.setProperty("sudache.location.adcode", "340123");
        search(R.id.llLocPV, "省立医院南区");
        System.clearProperty("sudache.location.lat");
        System.clearProperty("sudache.location.adcode");
        destination();
        click(h, R.id.tvSubmitPV);
        await(() -> h.findViewById(R.id.gf_img_order).getVisibility() == View.VISIBLE);
        // Publishing starts WaitDriverActivity. A second publish while this order is still open is
        // refused with a toast.
        Intent wait = shadowOf(h).getNextStartedActivity();
        assertEquals(WaitDriverActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals("万达广场", order().getString("cEndPlace"));
        assertEquals("340123 340104", order().getString("orderStartCode") + " " + order().getString("orderEndCode"));
        destination();
        click(h, R.id.tvSubmitPV);
        assertEquals("当前已未完成订单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishNeedsLoginAndPhone() {
        home();
        destination();
        click(h, R.id.tvSubmitPV);
        // Without a login, publishing starts LoginActivity. Once logged in with the phone cleared,
        // it toasts instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        Harness.login("13800000704", "123456");
        AppContext.getInstance().getUserInfo().setPhone(null);
        click(h, R.id.tvSubmitPV);
        assertEquals("请前去个人中心的设置中绑定手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetClearsTheDestination() {
        home();
        destination();
        click(h, R.id.tvCancelPV);
        assertEquals("", t(R.id.tvDesPV));
        assertEquals(View.VISIBLE, h.findViewById(R.id.cvChoosePlacePV).getVisibility());
        assertEquals(View.GONE, h.findViewById(R.id.cvChoosePeoplePV).getVisibility());
        // After reset only the pickup pin is left on the map.
        assertEquals(1, map().getMapScreenMarkers().size());
        assertEquals("在这里上车", map().getMapScreenMarkers().get(0).getTitle());
    }

    @Test
    public void danmuShowsRecentRides() {
        Harness.login("13800000705", "123456");
        // One ride is created through the API so the ticker has something to show. The ticker
        // prints 用户 with the last four digits of the phone number, followed by the route.
        Harness.mine("api/order/create?passengers=1&distance=3&reservationAddress=Nanzhan&destination=Dashushan&pdFlag=true");
        home();
        await(() -> t(R.id.mDanmuView).length() > 0);
        assertEquals("用户0705 预约了 Nanzhan → Dashushan", t(R.id.mDanmuView));
    }

    @Test
    public void boardingModeNamesTheTownships() {
        home();
        boardingMode();
        assertEquals("安徽省合肥市蜀山区荷叶地街道", t(R.id.tvLocPV));
        search(R.id.llDesPV, "万达广场");
        // In boarding mode the destination search also resolves to the township name.
        await(() -> t(R.id.tvDesPV).equals("安徽省合肥市蜀山区荷叶地街道"));
    }

    @Test
    public void boardingModeFailsOutsideTheTownships() {
        // The test name puts a fix at 10.5,150.2 outside the townships, so switching modes ends
        // with the failure toast.
        System.setProperty("sudache.location.lat", "10.5");
        System.setProperty("sudache.location.lng", "150.2");
        home();
        click(h, R.id.tvUpKedian);
        awaitToast("获取城镇信息失败,请换个相邻的地点再试");
    }

    @Test
    public void boardingPointsWithCars() {
        home();
        boardingMode();
        click(h, R.id.select_skdianPV);
        await(() -> objects().size() == 3);
        assertEquals("三里庵上车点", ((UpKeModel) objects().get(1).getObject()).getPoint_name());
        click(h, R.id.tvMainLeft);
        // After the left header button is tapped, the centre pin shows its pickup text again.
        assertEquals("在这里上车", text(h.findViewById(R.id.map), R.id.tv_bubble));
    }

    @Test
    public void boardingPointDetail() {
        View d = detail().getWindow().getDecorView();
        assertEquals("￥35", text(d, R.id.tv_price));
        assertEquals("上车时间:08:30", text(d, R.id.tv_context));
        assertEquals("车辆牌照:皖A12345", text(d, R.id.tv_chepai));
        assertEquals("车辆品牌:大众朗逸\n座位数：4\n描述：万达广场北门公交站旁", text(d, R.id.tv_pinpai));
        // The dialog's inner list is expected to hold two rows.
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.rv_recycle)).getChildCount());
    }

    @Test
    public void navigationToABoardingPoint() {
        Dialog d = detail();
        // A one-element array lets the anonymous listener record the navigation type, which must
        // come back as 1.
        int[] started = {0};
        AMapNavi.getInstance(h).addAMapNaviListener(new AMapNaviListener() {
            public void onInitNaviSuccess() {
            }

            public void onCalculateRouteSuccess(int[] ids) {
            }

            public void onStartNavi(int type) {
                started[0] = type;
            }
        });
        d.findViewById(R.id.tv_daohang).performClick();
        NavActivity nav = next(h);
        // The navigation screen receives point_end at the boarding point's coordinates,
        // 31.8206,117.2272.
        at(31.8206, 117.2272, nav.getIntent().getParcelableExtra("point_end"));
        assertEquals(1, started[0]);
    }

    @Test
    public void phoneABoardingPoint() {
        detail().findViewById(R.id.tv_phone).performClick();
        // Calling from the boarding point's dialog dials the number the test expects.
        assertEquals("tel:13900000001", Harness.dialled(h));
    }
}
