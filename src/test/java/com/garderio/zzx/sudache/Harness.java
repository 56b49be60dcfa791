package com.garderio.zzx.sudache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.app.LoginCallback;
import com.garderio.zzx.sudache.app.UserModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** The one helper of the tests: the server replacement, activities under Robolectric, the main looper. */
public final class Harness {
    public static final String BASE = "https://www.app-server.example:8080/QuickRide/";

    /** Starts the server replacement (once per JVM), resets its state and grants the permissions the app asks for. */
    public static void server() {
        try {
            server.Main.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        get("driver/reset");
        try { // Robolectric keeps static state: earlier tests' screens stop hearing events, their clicks are forgotten
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field click = com.garderio.zzx.sudache.utils.NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
            click.setAccessible(true);
            click.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A GET to the server replacement (its driver-side requests, or an app path with query); returns "data". */
    public static Object get(String pathAndQuery, String... tokenAndSecret) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + pathAndQuery).openConnection();
            if (tokenAndSecret.length == 2) {
                c.setRequestProperty("token", tokenAndSecret[0]);
                c.setRequestProperty("secret", tokenAndSecret[1]);
            }
            try (InputStream in = c.getInputStream()) {
                JSONObject env = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (!"OK".equals(env.getString("status"))) throw new IllegalStateException(env.getString("msg"));
                return env.get("data");
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A GET with the logged-in user's token and secret; returns "data". */
    public static Object mine(String pathAndQuery) {
        LoginCallback cb = AppContext.getInstance().getLoginCallback();
        return get(pathAndQuery, cb.getToken(), cb.getSecret());
    }

    /** Registers phone/password on the server (SMS code from its log) and logs the app in as that user. */
    public static UserModel login(String phone, String password) {
        get("api/smscode?type=1&phone=" + phone);
        String code = String.valueOf(get("driver/smscode?type=1&phone=" + phone));
        get("api/register?gender=1&phone=" + phone + "&password=" + password + "&code=" + code);
        LoginCallback cb = JSON.toJavaObject((JSONObject) get("api/login?username=" + phone + "&password=" + password), LoginCallback.class);
        UserModel user = JSON.toJavaObject((JSONObject) get("api/member/index", cb.getToken(), cb.getSecret()), UserModel.class);
        AppContext.getInstance().saveCallBack(cb);
        AppContext.getInstance().saveUserInfo(user);
        return user;
    }

    public static <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        A a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) fail("no activity started");
        try {
            return start((Class<A>) Class.forName(i.getComponent().getClassName()), i);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server answers come on other threads), 10 s at most. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; ; i++) { // Robolectric fakes the clocks: count real sleeps instead
            idle();
            if (condition.getAsBoolean()) return;
            if (i == 500) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets every request in flight answer, and the screens take the answers. */
    public static void settle() {
        await(() -> com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** Picks a place for the field through the search screen, typing its name; the result goes back. */
    public static void pick(Activity a, int field, String name) {
        click(a, field);
        Intent i = shadowOf(a).peekNextStartedActivity();
        com.garderio.zzx.sudache.activity.InputSearchActivity s = next(a);
        type(s, R.id.edInputSearch, name);
        idle();
        ((android.widget.ListView) s.findViewById(R.id.lvInputSearch)).performItemClick(null, 0, 0);
        shadowOf(a).receiveResult(i, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    /** Waits for a toast with exactly this text. */
    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The number of the dial screen the activity opened last. */
    public static String dialled(Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        return i.getDataString();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** registers a user on the server with an invite code (its owner gets a reward and a message). */
    public static void register(String phone, String referralCode) {
        get("api/smscode?type=1&phone=" + phone);
        get("api/register?password=123456&phone=" + phone + "&referralCode=" + referralCode + "&code=" + get("driver/smscode?type=1&phone=" + phone));
    }

    /** the text of a view of the activity's window. */
    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** the home screen of the logged-in user, its drawer opened and the item clicked; returns the screen it starts. */
    public static <A extends Activity> A drawer(int item) {
        Activity home = start(com.garderio.zzx.sudache.activity.HomePageActivity.class);
        click(home, R.id.rlMainLeft);
        click(home, item);
        return next(home);
    }
}
