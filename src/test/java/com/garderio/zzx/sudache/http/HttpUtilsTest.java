/*
 * Robolectric tests of HttpUtils with JsonCallback against the server from Harness.server(). A
 * successful response must reach onSuccess in the callback's generic type. Error statuses must
 * reach onError with the server's msg as the exception message. Callback results and EventBus
 * events are collected in the two lists, which the tests poll with await.
 */
package com.garderio.zzx.sudache.http;

import static com.garderio.zzx.sudache.Harness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garderio.zzx.sudache.Harness;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.app.LoginCallback;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.DiscountModel;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The server envelope {"status","msg","data"} through HttpUtils, the OkGo replacement and JsonCallback. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    /**
     * Callback results in arrival order; the tests wait on its size to know how many requests have
     * completed.
     */
    final List<Object> results = new ArrayList<>();
    /**
     * Types of the CommonEnity events received while this instance is registered on the default
     * EventBus.
     */
    final List<String> events = new ArrayList<>();

    /**
     * Only receives events during the error test, which registers and unregisters this instance.
     */
    @Subscribe
    public void onEvent(CommonEnity e) {
        events.add(e.getType());
    }

    @Before
    public void setUp() {
        Harness.server();
    }

    @Test
    public void okGivesTheDataInTheCallbacksType() {
        Harness.login("13800000001", "123456");
        // The callback's type List<DiscountModel> decides the conversion; the first element is
        // cast to DiscountModel below, so a wrong type fails that cast.
        HttpUtils.requestGet(AppContext.getInstance(), Urls.request_CouponList, null, new JsonCallback<List<DiscountModel>>() {
            @Override
            public void onSuccess(Response<List<DiscountModel>> response) {
                results.add(response.body());
            }
        });
        await(() -> !results.isEmpty());
        List<?> list = (List<?>) results.get(0);
        assertFalse(list.isEmpty());
        assertFalse(((DiscountModel) list.get(0)).getRemark().isEmpty());
    }

    @Test
    public void noAuthPostsOtherLoginAndOtherStatusesCarryTheirMsg() {
        EventBus.getDefault().register(this);
        // A LoginCallback with a made-up token and secret is saved, so the user-info request goes
        // out with credentials the server is expected to reject.
        LoginCallback stale = new LoginCallback();
        stale.setToken("stale");
        stale.setSecret("stale");
        AppContext.getInstance().saveCallBack(stale);
        HttpUtils.requestGet(AppContext.getInstance(), Urls.request_Userinfo, null, errors());
        await(() -> results.size() == 1);
        assertEquals("登录已过期，请重新登录", results.get(0));
        // Besides the error message, the expired session must post a CommonEnity of type
        // otherLogin on EventBus.
        await(() -> events.contains("otherLogin"));

        Map<String, Object> map = new HashMap<>();
        map.put("username", "13900000000");
        map.put("password", "123456");
        // Logging in with a number that was never registered gives another error status; its msg
        // must reach onError in the same way.
        HttpUtils.requestGet(AppContext.getInstance(), Urls.request_Login, map, errors());
        await(() -> results.size() == 2);
        assertEquals("该手机号未注册", results.get(1));
        EventBus.getDefault().unregister(this);
    }

    /**
     * A success is recorded as a marker text, so it still raises results.size() and then fails the
     * message check; onError records the exception message.
     */
    JsonCallback<String> errors() {
        return new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                results.add("unexpected success");
            }

            @Override
            public void onError(Response<String> response) {
                results.add(response.getException().getMessage());
            }
        };
    }
}
