/*
 * Robolectric tests that a user's ride history pages ten rows at a time and refreshes as an order
 * advances. Both the classified order screen and the older order list are checked. rides() creates
 * eleven orders through the API, cancelling each one before the next, so that only the last stays
 * open. pages() holds the checks both tests share: first page, load more, and a refresh after each
 * driver or passenger step.
 */
package com.garderio.zzx.sudache.activity;

import static com.garderio.zzx.sudache.Harness.*;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.garderio.zzx.sudache.Harness;
import com.garderio.zzx.sudache.R;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    @Before
    public void setUp() {
        Harness.server();
    }

    /** Logs in and books 11 rides through the app's API: 10 cancelled, the newest waiting; returns its id. */
    private String rides(String phone) throws Exception {
        login(phone, "123456");
        String id = null;
        for (int i = 0; i < 11; i++) {
            // On the first pass id is still null, so eleven creates yield ten cancels and leave
            // exactly one open order.
            if (id != null) mine("api/order/cancel?orderId=" + id);
            // URI percent-encodes the Chinese addresses in the query. Each destination ends with
            // the loop index, so the newest order ends in 10 and the oldest in 0.
            id = ((JSONObject) mine("api/order/create" + new URI(null, null, null,
                    "reservationAddress=合肥南站&destination=六安站" + i + "&passengers=1&distance=70", null).toASCIIString())).getString("orderId");
        }
        return id;
    }

    /** Checks paging, then load more, then each refresh after a step of the order: the newest row's status text. */
    private void pages(ViewGroup list, BGARefreshLayout refresh, String id) {
        // The first page holds 10 of the 11 orders, newest first, so row 0 is the open order.
        await(() -> list.getChildCount() == 10);
        assertEquals("待接单 六安站10", text(list.getChildAt(0), R.id.tvAdapterWStatus) + " " + text(list.getChildAt(0), R.id.tvAdapterWEnd));
        refresh.beginLoadingMore();
        // Load more brings in the one remaining order, the oldest and cancelled, at position 10.
        await(() -> list.getChildCount() == 11);
        assertEquals("已取消 六安站0", text(list.getChildAt(10), R.id.tvAdapterWStatus) + " " + text(list.getChildAt(10), R.id.tvAdapterWEnd));
        String[][] steps = {{"driver/accept?driverId=1&orderId=", "已接单"}, {"driver/start?orderId=", "待上车"},
                {"api/member/confirmAboard?orderId=", "行程中"}, {"driver/finish?orderId=", "待支付"}, {"driver/paid?orderId=", "已完成"}};
        // Each step advances the open order on the server. A pull refresh must then reset the list
        // to one page of 10 whose top row shows that step's status.
        for (String[] s : steps) {
            mine(s[0] + id);
            refresh.beginRefreshing();
            await(() -> list.getChildCount() == 10 && text(list.getChildAt(0), R.id.tvAdapterWStatus).equals(s[1]));
        }
    }

    @Test
    public void rideHistoryPagesAndRefreshes() throws Exception {
        String id = rides("13800000911");
        HomePageActivity h = start(HomePageActivity.class);
        click(h, R.id.llMainTrip);
        OrderListClassifyActivity c = next(h);
        // The classified screen keeps the list and its refresh layout inside the view pager's
        // first page.
        ViewGroup page = (ViewGroup) ((ViewGroup) c.findViewById(R.id.viewPager)).getChildAt(0);
        pages(page.findViewById(R.id.mRecyclerView), page.findViewById(R.id.mRefreshLayout), id);
    }

    @Test
    public void olderTripListPagesAndRefreshes() throws Exception {
        String id = rides("13800000912");
        MainActivity m = start(MainActivity.class);
        click(m, R.id.llMainTrip);
        OrderListActivity o = next(m);
        pages(o.findViewById(R.id.mRecyclerView), o.findViewById(R.id.mRefreshLayout), id);
    }
}
