/*
 * Robolectric tests for the nearby-drivers flow. A helper logs a user in and creates a ride order
 * through the API. It then opens the home screen once its order badge shows and taps the
 * nearby-drivers icon. The tests check the destination groups and the drill-down into one
 * destination's trips, that a trip list started without network hides its refresh header, and that
 * an empty city ends in a geocoding-failure toast.
 */
package com.garderio.zzx.sudache.activity;

import static com.garderio.zzx.sudache.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garderio.zzx.sudache.Harness;
import com.garderio.zzx.sudache.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NearbyDriversTest {

    @Before
    public void setUp() {
        Harness.server();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the empty city set by unresolvedCityIsReported never
        // reaches a later test.
        System.clearProperty("sudache.location.city");
    }

    /** A user with a running ride order taps the nearby-drivers icon on the home screen. */
    private PassengersNearbyActivity nearby(String phone) {
        login(phone, "123456");
        mine("api/order/create?passengers=1&reservationAddress=A&destination=B&startCode=340104&endCode=341502");
        HomePageActivity home = start(HomePageActivity.class);
        // Waiting for the badge makes sure home has loaded the created order before the icon is
        // tapped.
        await(() -> home.findViewById(R.id.gf_img_order).getVisibility() == View.VISIBLE);
        click(home, R.id.img_near_driver);
        return next(home);
    }

    @Test
    public void tripsGroupedByDestinationThenOneDestination() {
        PassengersNearbyActivity n = nearby("13800000631");
        RecyclerView groups = n.findViewById(R.id.mRecyclerView);
        await(() -> groups.getChildCount() == 3);
        assertEquals("六安市 1", text(groups.getChildAt(0), R.id.tv_content));
        assertEquals("巢湖市 1", text(groups.getChildAt(1), R.id.tv_content));
        // Clicking the second group opens the trips for that single destination, so exactly one
        // trip row is expected on the next screen.
        groups.getChildAt(1).findViewById(R.id.tv_content).performClick();
        AllPassengersActivity all = next(n);
        RecyclerView trips = all.findViewById(R.id.mRecyclerView);
        await(() -> trips.getChildCount() == 1);
        assertEquals("合肥市蜀山区三里庵", text(trips.getChildAt(0), R.id.tv_start_address));
        assertEquals("巢湖市汽车站", text(trips.getChildAt(0), R.id.tv_end_address));
        assertEquals("李师傅", text(trips.getChildAt(0), R.id.tv_user_name));
        assertEquals("4座", text(trips.getChildAt(0), R.id.tv_people_count));
    }

    @Test
    public void failedTripListEndsTheRefresh() {
        login("13800000633", "123456");
        // Clearing the active network info makes the trip list's load fail, which is the path
        // whose end must hide the refresh header.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AllPassengersActivity all = start(AllPassengersActivity.class);
        // The refresh layout's first child must end up hidden once the failed load is handled.
        assertEquals(View.GONE, ((ViewGroup) all.findViewById(R.id.mRefreshLayout)).getChildAt(0).getVisibility()); // the refresh header
    }

    @Test
    public void unresolvedCityIsReported() {
        // Set before nearby() runs, so the empty city is already in place when the app resolves
        // its location.
        System.setProperty("sudache.location.city", "");
        nearby("13800000632");
        awaitToast("获取地理编码失败");
    }
}
