/*
 * Robolectric tests for the wallet and withdrawal screens, each test with its own phone numbers.
 * The wallet helper creates the balance the tests rely on: once the friend registers, the wallet
 * opened from the drawer shows a statement of one reward row. Withdrawal tests then work against
 * that 5.0 balance.
 */
package com.garderio.zzx.sudache.activity;

import static com.garderio.zzx.sudache.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.garderio.zzx.sudache.Harness;
import com.garderio.zzx.sudache.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Set by wallet, or by start in the network test, and valid only for the current test.
     */
    WalletActivity w;
    RecyclerView rows;

    @Before
    public void setUp() {
        Harness.server();
    }

    /** A user whose friend registered with the invite code (a 5.0 reward) opens 我的钱包 from the drawer. */
    private void wallet(String phone, String friend) {
        register(friend, login(phone, "123456").getInvitationCode());
        // drawer opens the wallet from the home drawer's wallet entry; the wait ends when the
        // single reward row is attached.
        w = drawer(R.id.llMainWallet);
        rows = w.findViewById(R.id.recyclerView);
        await(() -> rows.getChildCount() == 1);
    }

    @Test
    public void walletShowsBalanceAndMonthStatement() {
        wallet("13800000601", "13800000602");
        assertEquals("5.0", text(w, R.id.tvWalletMoney));
        assertEquals("推荐会员奖励", text(rows.getChildAt(0), R.id.tvAdapterWalletRemark));
        assertEquals("5.0", text(rows.getChildAt(0), R.id.tvAdapterWalletMoney));
    }

    @Test
    public void withdrawingReloadsTheWallet() {
        wallet("13800000603", "13800000604");
        click(w, R.id.toolbar_subtitle);
        WithdrawalsActivity wd = next(w);
        assertEquals("可提现金额：5.0元", text(wd, R.id.tvWithdrawalsMoney));
        type(wd, R.id.edWithdrawalsAmount, "3");
        click(wd, R.id.tvWithdrawalsSubmit);
        awaitToast("提现申请已提交");
        assertTrue(wd.isFinishing());
        // After 3 of the 5.0 is withdrawn, the balance reads 2.0 and the statement has two rows,
        // with the -3.0 withdrawal first.
        await(() -> text(w, R.id.tvWalletMoney).equals("2.0") && rows.getChildCount() == 2);
        assertEquals("提现", text(rows.getChildAt(0), R.id.tvAdapterWalletRemark));
        assertEquals("-3.0", text(rows.getChildAt(0), R.id.tvAdapterWalletMoney));
        assertEquals(1, ((Spinner) w.findViewById(R.id.spinner)).getAdapter().getCount());
    }

    @Test
    public void withdrawWaitsForTheBalance() {
        login("13800000607", "123456");
        // The active network is removed before the wallet starts, and no reward exists; tapping
        // withdraw is then expected to start no activity.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        w = start(WalletActivity.class);
        click(w, R.id.toolbar_subtitle);
        assertNull(shadowOf(w).getNextStartedActivity());
    }

    @Test
    public void withdrawalChecksTheAmount() {
        wallet("13800000605", "13800000606");
        click(w, R.id.toolbar_subtitle);
        WithdrawalsActivity wd = next(w);
        // Each pair is an input and the toast it must give: empty, a lone dot that is not an
        // amount, zero, and 5.01, just above the 5.0 available.
        String[][] cases = {{"", "请输入提现金额!"}, {".", "请输入正确的金额!"}, {"0", "提现金额必须大于0!"}, {"5.01", "提现金额不能大于可提现金额!"}};
        // The same WithdrawalsActivity serves every case, so each input must fail its check and
        // leave the screen open for the next.
        for (String[] c : cases) {
            type(wd, R.id.edWithdrawalsAmount, c[0]);
            click(wd, R.id.tvWithdrawalsSubmit);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }
}
