/*
 * Robolectric tests drive the screens reached from the home screen's side drawer: coupons,
 * messages, invitations, the hotline and common routes. Each test starts the shared Harness server
 * in setUp and logs in with a phone number that no other test in this class uses. It then opens a
 * screen and waits for its rows or labels before asserting on their text. The expected counts come
 * from the server's seeded data plus the records the test itself creates through register or the
 * UI.
 */
package com.garderio.zzx.sudache.activity;

import static com.garderio.zzx.sudache.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.garderio.zzx.sudache.Harness;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.mywheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    @Before
    public void setUp() {
        Harness.server();
    }

    /**
     * The coupon, message and route screens all keep their rows under the same RecyclerView id, so
     * this one lookup serves all of them.
     */
    private static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.mRecyclerView);
    }

    @Test
    public void couponsListAndPullToRefresh() {
        login("13800000611", "123456");
        DiscountActivity d = drawer(R.id.llMainDiscount);
        // The list fills after the request returns, not while the activity starts, so the row
        // count is awaited before any row is read.
        await(() -> rows(d).getChildCount() == 2);
        assertEquals("新用户专享现金券", text(rows(d).getChildAt(0), R.id.tvDisRemark));
        assertEquals("5", text(rows(d).getChildAt(0), R.id.tvDisMoney));
        ((BGARefreshLayout) d.findViewById(R.id.mRefreshLayout)).beginRefreshing();
        // After a pull-to-refresh the count must still be 2 and not 4, so the reload has to
        // replace the rows rather than append to them.
        await(() -> rows(d).getChildCount() == 2);
        assertEquals("首单立减券", text(rows(d).getChildAt(1), R.id.tvDisRemark));
    }

    @Test
    public void messagesRefreshAndLoadMore() {
        String code = login("13800000612", "123456").getInvitationCode();
        // Eleven invitees, 650 through 660, are registered with this account's code. The counts
        // below expect them plus one welcome message: 10 rows on the first page, and 12 after
        // load-more, with the welcome message last at index 11.
        for (int i = 650; i < 661; i++) register("13800000" + i, code);
        Activity home = start(HomePageActivity.class);
        click(home, R.id.rlMainRight);
        MessageActivity m = next(home);
        BGARefreshLayout layout = m.findViewById(R.id.mRefreshLayout);
        await(() -> rows(m).getChildCount() == 10);
        assertEquals("邀请奖励", text(rows(m).getChildAt(0), R.id.tvMsgTitle));
        layout.beginLoadingMore();
        await(() -> rows(m).getChildCount() == 12);
        assertEquals("欢迎使用速搭车", text(rows(m).getChildAt(11), R.id.tvMsgTitle));
        // A twelfth invitee arrives after paging. Refresh must drop back to a single page of 10,
        // and load-more must then reach 13 (12 invitations plus the welcome message).
        register("13800000661", code);
        layout.beginRefreshing();
        await(() -> rows(m).getChildCount() == 10);
        layout.beginLoadingMore();
        await(() -> rows(m).getChildCount() == 13);
    }

    @Test
    public void inviteCodeCountCopyAndShare() {
        String code = login("13800000622", "123456").getInvitationCode();
        register("13800000623", code);
        InviteActivity inv = drawer(R.id.llMainInvite);
        assertEquals(code, text(inv, R.id.tvInviteCode));
        // The invited count fills in asynchronously and reflects the one registration made above.
        await(() -> text(inv, R.id.tvInviteNum).equals("已邀请  1 人"));
        click(inv, R.id.tvCopyCode);
        assertEquals("复制成功，可以发给朋友们了。", ShadowToast.getTextOfLatestToast());
        ClipboardManager cb = (ClipboardManager) inv.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cb.getPrimaryClip().getItemAt(0).getText().toString());
        // The toolbar's right-hand button is clicked only once it is shown.
        await(() -> inv.findViewById(R.id.rlRight).isShown());
        click(inv, R.id.rlRight);
        Dialog share = ShadowDialog.getLatestDialog();
        // No package is installed yet, so this share option only toasts. Adding a package entry
        // through the shadow PackageManager lets the second attempt get past that check.
        share.findViewById(R.id.tvWeChatDS).performClick();
        assertEquals("请安装微信客户端!", ShadowToast.getTextOfLatestToast());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(inv.getPackageManager()).installPackage(wx);
        click(inv, R.id.rlRight);
        // The same dialog object is reused after the toolbar button is clicked a second time.
        share.findViewById(R.id.tvMomentsDS).performClick();
        // The cancel toast is read only after idle has run.
        idle();
        assertEquals("分享已取消!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotlineDialsCustomerService() {
        login("13800000624", "123456");
        Activity home = start(HomePageActivity.class);
        click(home, R.id.rlMainLeft);
        click(home, R.id.llMainFQA);
        // The test reads the number that was dialled instead of placing a call.
        assertEquals("tel:400-000-0000", dialled(home));
    }

    /** Picks a place the way the user does: the field opens 选择地点, the name is typed and its tip clicked. */
    @Test
    public void commonRoutesAddWithItsChecksAndDelete() {
        login("13800000625", "123456");
        CommonAddressActivity list = drawer(R.id.llMainRoute);
        click(list, R.id.tvComAddressAdd);
        CustomAddFreeRideActivity add = next(list);
        // An empty form is checked in order: departure, then destination, then time. Each missing
        // value stops the submit with its own toast.
        click(add, R.id.tvSubmitAddress);
        assertEquals("请选择出发地!", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.llLocAddress, "合肥南站");
        click(add, R.id.tvSubmitAddress);
        assertEquals("请选择目的地!", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.llDestinationAddress, "天鹅湖万达广场");
        // Swapping the two places here is why the saved row below shows the destination as its
        // start and the station as its end.
        click(add, R.id.rlExchangeAddress);
        click(add, R.id.tvSubmitAddress);
        assertEquals("请选择出发时间!", ShadowToast.getTextOfLatestToast());
        click(add, R.id.llTimeAddress);
        // Index 8 on the hour wheel and index 6 on the minute wheel must produce the 8:30 label.
        Dialog time = ShadowDialog.getLatestDialog();
        ((WheelView) time.findViewById(R.id.wheelHour)).setCurrentItem(8);
        ((WheelView) time.findViewById(R.id.wheelMinute)).setCurrentItem(6);
        time.findViewById(R.id.tvConfirm).performClick();
        assertEquals("8:30", text(add, R.id.tvTimeAddress));
        click(add, R.id.tvSubmitAddress);
        awaitToast("添加成功");
        // A successful add finishes the add screen, and the list then loads the single saved
        // route.
        assertTrue(add.isFinishing());
        await(() -> rows(list).getChildCount() == 1);
        View row = rows(list).getChildAt(0);
        assertEquals("天鹅湖万达广场", text(row, R.id.tvAdapterAddStart));
        assertEquals("合肥南站", text(row, R.id.tvAdapterAddEnd));
        assertEquals("8:30", text(row, R.id.tvAdapterAddTime));
        row.findViewById(R.id.tvAdapterAddDelete).performClick();
        awaitToast("删除成功");
        // The count is checked without waiting, because the row is already gone by the time the
        // delete toast shows.
        assertEquals(0, rows(list).getChildCount());
    }
}
