/*
 * Drives the account screens end to end under Robolectric against the server replacement: login,
 * WeChat sign-in and binding, registration, password reset and change, profile edits and logout.
 * Each test starts from a reset server through Harness. Most create an account with Harness.login.
 * When the login screen is under test, they drop the app's saved session so that the drawer leads
 * to LoginActivity. Screens are driven through their views, server answers are awaited through
 * toasts, and results are checked on screen and by asking the server directly. Some tests add a
 * recording interceptor to OkGo's client to prove that passwords and SMS codes never appear in
 * URLs.
 */
package com.garderio.zzx.sudache.activity;

import static com.garderio.zzx.sudache.Harness.await;
import static com.garderio.zzx.sudache.Harness.awaitToast;
import static com.garderio.zzx.sudache.Harness.click;
import static com.garderio.zzx.sudache.Harness.get;
import static com.garderio.zzx.sudache.Harness.mine;
import static com.garderio.zzx.sudache.Harness.next;
import static com.garderio.zzx.sudache.Harness.start;
import static com.garderio.zzx.sudache.Harness.text;
import static com.garderio.zzx.sudache.Harness.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garderio.zzx.sudache.Harness;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.app.LoginCallback;
import com.garderio.zzx.sudache.app.UserModel;
import com.garderio.zzx.sudache.storage.Preference;
import com.garderio.zzx.sudache.wxapi.WXEntryActivity;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // Resets the server's data, the static event bus and the double-click guard before each
        // test, so phone numbers and events do not carry over between tests.
        Harness.server();
    }

    @Test
    public void logsInRemembersAndTheDrawerShowsTheUser() {
        Harness.login("13800000701", "123456");
        // The account stays on the server, but the app is logged out, so the drawer opens the
        // login screen.
        AppContext.getInstance().cleanLoginCallback();
        LoginActivity login = loginScreen();
        ((CheckBox) login.findViewById(R.id.checkboxL)).setChecked(true);
        logIn(login, "13800000701", "123456");
        awaitToast("登录成功!");
        HomePageActivity home = next(login);
        // The default nickname is 用户 followed by the phone's last four digits: 13800000701 gives
        // 用户0701.
        assertEquals("用户0701", text(home, R.id.tvMainName));
        LoginActivity again = start(LoginActivity.class);
        assertEquals("13800000701", text(again, R.id.edLogPhone));
        assertEquals("123456", text(again, R.id.edLogPwd));
    }

    @Test
    public void loginPostsThePasswordAndKeepsItOnlyWhenRemembered() throws Exception {
        Harness.login("13800000703", "123456");
        AppContext.getInstance().cleanLoginCallback();
        // Installed before any screen exists, so every request the screens send is recorded.
        List<String> queries = queries();
        LoginActivity login = loginScreen();
        logIn(login, "13800000703", "123456");
        awaitToast("登录成功!");
        assertNoSecrets(queries);
        // Remember was left unticked, so nothing is stored under pwd and the empty default comes
        // back.
        assertEquals("", Preference.getStringPreferences(login, "pwd", ""));
    }

    @Test
    public void loginChecksItsInputAndShowsTheServersMsg() {
        Harness.login("13800000702", "123456");
        AppContext.getInstance().cleanLoginCallback();
        LoginActivity login = loginScreen();
        // The local checks run in order: empty phone, then empty password, then fewer than six
        // characters. Each shows its toast at once, so assertToast needs no wait.
        logIn(login, "", "");
        assertToast("请输入手机号!");
        logIn(login, "13800000702", "");
        assertToast("请输入密码!");
        logIn(login, "13800000702", "12345");
        assertToast("请输入6~16位密码");
        // Only this attempt reaches the server. Its msg arrives asynchronously, hence awaitToast.
        logIn(login, "13800000702", "654321");
        awaitToast("密码错误");
        // A failed login saves no session.
        assertFalse(AppContext.getInstance().checkUser());
    }

    @Test
    public void weChatLoginWaitsForWeChatThenLogsInWithItsCode() {
        LoginActivity login = loginScreen();
        click(login, R.id.ivWxLogin);
        // No WeChat app exists under Robolectric, so the install check stops the request. wx then
        // plays the answer WeChat would send.
        assertToast("请安装微信客户端!");
        // The state sudache_login makes WXEntryActivity post wxLogin with this code, and the login
        // screen turns that into a server login.
        wx("wxcode0801", "sudache_login");
        awaitToast("登录成功!");
        HomePageActivity home = next(login);
        assertTrue(text(home, R.id.tvMainName).startsWith("微信用户"));
        // The server replacement keeps the given code as wx_open_id, which ties the new account to
        // this call.
        assertEquals("wxcode0801", AppContext.getInstance().getUserInfo().getWx_open_id());
    }

    @Test
    public void registersWithSmsCodeGenderAndInviteCode() throws Exception {
        // The friend's invitation code is used later as the valid invite.
        UserModel friend = Harness.login("13800000900", "123456");
        AppContext.getInstance().cleanLoginCallback();
        List<String> queries = queries();
        LoginActivity login = loginScreen();
        click(login, R.id.tvLogRegister);
        RegisterActivity reg = next(login);
        ((RadioButton) reg.findViewById(R.id.radioButton_female)).setChecked(true);
        type(reg, R.id.edRegInvite, "ZZZZZZ");
        fill(reg, "13800000901", 1);
        click(reg, R.id.tvRegSubmit);
        // An unknown invite code rejects the whole registration, so the login below fails with the
        // server's not-registered msg.
        awaitToast("邀请码不存在");
        assertEquals("该手机号未注册", assertThrows(IllegalStateException.class, () -> get("api/login?username=13800000901&password=abc123")).getMessage());
        // The same form is resubmitted with a real code, and the SMS code from fill is still
        // accepted.
        type(reg, R.id.edRegInvite, friend.getInvitationCode());
        click(reg, R.id.tvRegSubmit);
        awaitToast("注册成功！");
        assertTrue(reg.isFinishing());
        assertNoSecrets(queries);
        JSONObject cb = (JSONObject) get("api/login?username=13800000901&password=abc123");
        assertEquals(0, ((JSONObject) get("api/member/index", cb.getString("token"), cb.getString("secret"))).getIntValue("gender"));
    }

    @Test
    public void registerChecksEachInputInTurn() {
        LoginActivity login = loginScreen();
        click(login, R.id.tvLogRegister);
        RegisterActivity reg = next(login);
        // The code button checks the phone before sending anything.
        click(reg, R.id.tvRegCode);
        assertToast("请输入手机号!");
        type(reg, R.id.edRegPhone, "13800000902");
        submit(reg, "请输入验证码!");
        type(reg, R.id.edRegCode, "000000");
        submit(reg, "请输入密码!");
        type(reg, R.id.edRegPwd, "12345");
        submit(reg, "请输入确认密码!");
        type(reg, R.id.edRegFrmPwd, "12345");
        submit(reg, "请输入6~16位密码");
        type(reg, R.id.edRegPwd, "123456");
        submit(reg, "两次密码输入不一致");
        type(reg, R.id.edRegFrmPwd, "123456");
        submit(reg, "请勾选用户协议!");
        ((CheckBox) reg.findViewById(R.id.checkboxR)).setChecked(true);
        click(reg, R.id.tvRegSubmit);
        awaitToast("验证码错误");
    }

    @Test
    public void smsCodeCountsDownSixtySecondsBeforeResend() {
        LoginActivity login = loginScreen();
        click(login, R.id.tvLogRegister);
        RegisterActivity reg = next(login);
        type(reg, R.id.edRegPhone, "13800001001");
        click(reg, R.id.tvRegCode);
        // Once the countdown starts, the label ends in S and the button stops taking clicks.
        await(() -> text(reg, R.id.tvRegCode).endsWith("S"));
        assertFalse(reg.findViewById(R.id.tvRegCode).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Either 30S or 29S is accepted, because the exact tick at which the count started is not
        // pinned.
        assertTrue(text(reg, R.id.tvRegCode).matches("(29|30)S"));
        // A further 31 seconds, 61 in all, passes the 60-second countdown and restores the label
        // and the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", text(reg, R.id.tvRegCode));
        assertTrue(reg.findViewById(R.id.tvRegCode).isClickable());
    }

    @Test
    public void resetsAForgottenPasswordThenLogsInWithIt() throws Exception {
        Harness.login("13800001101", "123456");
        AppContext.getInstance().cleanLoginCallback();
        List<String> queries = queries();
        LoginActivity login = loginScreen();
        click(login, R.id.tvLogForPwd);
        RegisterActivity reg = next(login);
        // The forgot-password mode of RegisterActivity hides the invite field.
        assertEquals(View.GONE, reg.findViewById(R.id.edRegInvite).getVisibility());
        // Code type 2 is the reset code, 1 is the registration code and 7 is the phone-binding
        // code.
        fill(reg, "13800001101", 2);
        click(reg, R.id.tvRegSubmit);
        awaitToast("密码重置成功！");
        // The login screen is still underneath, so it is reused with the new password.
        logIn(login, "13800001101", "abc123");
        awaitToast("登录成功!");
        assertNoSecrets(queries);
    }

    @Test
    public void bindsAPhoneToAWeChatAccount() throws Exception {
        List<String> queries = queries();
        // Signs in as a fresh WeChat user straight through the server. The answer holds the
        // session under dto and the user under memberInfo, and both are saved as a normal login
        // would save them.
        JSONObject wx = (JSONObject) get("api/wxLogin?code=wxcode1201");
        AppContext.getInstance().saveCallBack(((JSONObject) wx.get("dto")).toJavaObject(LoginCallback.class));
        AppContext.getInstance().saveUserInfo(((JSONObject) wx.get("memberInfo")).toJavaObject(UserModel.class));
        UserinfoActivity profile = profile();
        // The test checks that this label reads 手机号 before binding and 微信 after it.
        assertEquals("手机号", text(profile, R.id.tvUserType));
        click(profile, R.id.llUserWx);
        // For this user, llUserWx opens RegisterActivity in binding mode, with its submit labelled
        // 绑定手机号.
        RegisterActivity reg = next(profile);
        assertEquals("绑定手机号", text(reg, R.id.tvRegSubmit));
        fill(reg, "13800001201", 7);
        click(reg, R.id.tvRegSubmit);
        awaitToast("绑定成功！");
        // The profile already on screen updates without being restarted.
        assertEquals("微信", text(profile, R.id.tvUserType));
        assertEquals("已绑定", text(profile, R.id.tvUserWxStatus));
        assertEquals("13800001201", AppContext.getInstance().getUserInfo().getPhone());
        // Afterwards, the bound phone must log in on the server with abc123.
        assertNoSecrets(queries);
        get("api/login?username=13800001201&password=abc123");
    }

    @Test
    public void bindsWeChatFromTheProfile() {
        Harness.login("13800001301", "123456");
        UserinfoActivity profile = profile();
        // A user registered by phone starts with WeChat unbound.
        assertEquals("未绑定", text(profile, R.id.tvUserWxStatus));
        click(profile, R.id.llUserWx);
        assertToast("请安装微信客户端!");
        // The state sudache_bind makes WXEntryActivity post wxBind, which the profile turns into a
        // bind request.
        wx("wxcode1301", "sudache_bind");
        // awaitToast compares the exact text. This success toast ends in an ASCII ! while the
        // phone-binding toast ends in a full-width one.
        awaitToast("绑定成功!");
        assertEquals("已绑定", text(profile, R.id.tvUserWxStatus));
        assertEquals("wxcode1301", AppContext.getInstance().getUserInfo().getWx_open_id());
    }

    @Test
    public void changesThePasswordAfterItsChecks() throws Exception {
        Harness.login("13800001401", "123456");
        List<String> queries = queries();
        UserinfoActivity profile = profile();
        click(profile, R.id.llUserPwd);
        UploadPwdActivity pwd = next(profile);
        // The local checks, in order: old password length, new length, confirmation length, old
        // equal to new, new different from the confirmation. Their toasts appear at once.
        pwd(pwd, "12345", "", "", "请输入6~16位原密码!");
        pwd(pwd, "123456", "", "", "请输入6~16位新密码!");
        pwd(pwd, "123456", "abc123", "", "请输入6~16位确认密码!");
        pwd(pwd, "123456", "123456", "123456", "原密码与新密码不能一致,请重新输入!");
        pwd(pwd, "123456", "abc123", "abc124", "新密码与确认密码不一致,请重新输入!");
        // A null toast means all local checks pass and the request goes out, so the server's
        // answer is awaited instead.
        pwd(pwd, "654321", "abc123", "abc123", null);
        awaitToast("原密码错误");
        pwd(pwd, "123456", "abc123", "abc123", null);
        awaitToast("修改成功!");
        // On success the screen closes. After the recording check, the server must accept the new
        // password abc123.
        assertTrue(pwd.isFinishing());
        assertNoSecrets(queries);
        get("api/login?username=13800001401&password=abc123");
    }

    @Test
    public void changesTheNicknameAndTheDrawerShowsIt() {
        Harness.login("13800001501", "123456");
        // The home screen is kept so the drawer's name can be checked after the edit.
        HomePageActivity home = start(HomePageActivity.class);
        UserinfoActivity profile = profile(home);
        click(profile, R.id.llUserNickName);
        ModifyUserNameActivity name = next(profile);
        // The field starts with the current nickname.
        assertEquals("用户1501", text(name, R.id.edUserNameMN));
        // The clear button empties the field, so the first submit hits the empty-name check.
        click(name, R.id.ivCancleMN);
        click(name, R.id.tvModifySubmit);
        assertToast("请输入您要修改的昵称!");
        type(name, R.id.edUserNameMN, "小王");
        click(name, R.id.tvModifySubmit);
        awaitToast("修改成功!");
        assertEquals("小王", text(profile, R.id.tvUserNickName));
        // The new name must show in the profile, in the drawer and on the server.
        assertEquals("小王", text(home, R.id.tvMainName));
        assertEquals("小王", me().getString("nick_name"));
    }

    @Test
    public void changesTheAvatarThroughTheGalleryAndUpload() throws Exception {
        Harness.login("13800001601", "123456");
        HomePageActivity home = start(HomePageActivity.class);
        UserinfoActivity profile = profile(home);
        click(profile, R.id.llUserHead);
        // Item 0 of the avatar sheet opens the gallery picker.
        sheet(0);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        byte[] image = read("img/me.png");
        Uri picked = Uri.parse("content://media/external/images/1601");
        // The shadow content resolver serves the image bytes for the picked uri, so the app reads
        // them as if they came from the gallery.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        // Delivers the picker's answer as Android would, which starts the upload.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        awaitToast("修改成功!");
        String head = me().getString("head_portrait");
        // The server keeps the uploaded bytes unchanged under a path relative to BASE, which read
        // fetches back.
        assertArrayEquals(image, read(head));
        assertEquals(head, AppContext.getInstance().getUserInfo().getHead_portrait());
        // Glide loads asynchronously, so each avatar view is awaited until it shows a bitmap.
        for (ImageView shown : new ImageView[]{profile.findViewById(R.id.civUserHead), home.findViewById(R.id.civMainHead)})
            await(() -> shown.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
    }

    @Test
    public void setsTheGender() {
        Harness.login("13800001701", "123456");
        UserinfoActivity profile = profile();
        // Harness.login registers with gender 1, which the profile shows as 男.
        assertEquals("男", text(profile, R.id.tvUserSex));
        click(profile, R.id.llUserSex);
        // Item 1 of the gender sheet is female, stored as 0.
        sheet(1);
        awaitToast("修改成功!");
        assertEquals(0, me().getIntValue("gender"));
        // Fresh home and profile screens also show 女, so the change outlives the open screen.
        assertEquals("女", text(profile(), R.id.tvUserSex));
    }

    @Test
    public void profileShowsNicknameInviteCodeTypeAndWeChat() {
        UserModel user = Harness.login("13800001801", "123456");
        UserinfoActivity profile = profile();
        assertEquals("用户1801", text(profile, R.id.tvUserNickName));
        // The profile shows the invitation code the server assigned.
        assertEquals(user.getInvitationCode(), text(profile, R.id.tvUserInvite));
        // For a phone user, the type label reads 微信 and WeChat reads 未绑定.
        assertEquals("微信", text(profile, R.id.tvUserType));
        assertEquals("未绑定", text(profile, R.id.tvUserWxStatus));
    }

    @Test
    public void logsOutAfterConfirmation() {
        Harness.login("13800001901", "123456");
        HomePageActivity home = start(HomePageActivity.class);
        UserinfoActivity profile = profile(home);
        click(profile, R.id.tvLogout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Logout first asks for confirmation in a dialog.
        assertEquals("确定要退出么", ((TextView) confirm.findViewById(R.id.tvContentDP)).getText().toString());
        confirm.findViewById(R.id.tvConfirmDP).performClick();
        // Logout completes asynchronously, so the session check is awaited.
        await(() -> !AppContext.getInstance().checkUser());
        assertEquals("请登录", text(home, R.id.tvMainName));
        // The profile starts a new home screen after logout. Its drawer now opens the login
        // screen, which next proves by not failing.
        HomePageActivity again = next(profile);
        click(again, R.id.rlMainLeft);
        LoginActivity login = next(again);
    }

    @Test
    public void loggedOutWhenTheTokenIsNoLongerValid() {
        Harness.login("13800002001", "123456");
        get("api/login?username=13800002001&password=123456");
        // The server login just before gives the user a new token, so the token the app saved is
        // no longer valid.
        HomePageActivity home = start(HomePageActivity.class);
        // showedToast looks at every toast shown, not only the latest, so a later toast cannot
        // hide this one.
        await(() -> ShadowToast.showedToast("登录已过期，请重新登录!"));
        assertFalse(AppContext.getInstance().checkUser());
        assertTrue(home.isFinishing());
    }

    /** The logged-in user as the server keeps it. */
    private static JSONObject me() {
        // Asks with the saved token and secret, so it also fails if the app's session is gone.
        return (JSONObject) mine("api/member/index");
    }

    /** The query parameter names of each request the app sends from now on (an interceptor added to OkGo's client). */
    private static List<String> queries() throws Exception {
        // The interceptor runs on OkHttp's threads while the test reads the list, hence a
        // concurrent list.
        List<String> queries = new CopyOnWriteArrayList<>();
        java.lang.reflect.Field client = OkGo.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        // Sets OkGo's private client field to a copy of the current client with the interceptor
        // added. Only requests made after this are recorded.
        client.set(OkGo.getInstance(), OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            // Records only the parameter names, for example "[phone, type]".
            queries.add(chain.request().url().queryParameterNames().toString());
            return chain.proceed(chain.request());
        }).build());
        return queries;
    }

    /** The app sent requests, and no password or SMS code in a URL. */
    private static void assertNoSecrets(List<String> queries) {
        // An empty list would mean no request was seen, making the loop below prove nothing.
        assertFalse(queries.isEmpty());
        // Whole lowercase words only: "[username, password]" and "[phone, code]" fail, while
        // "[referralCode]" and "[smscode]" pass because the match is case-sensitive and needs word
        // boundaries.
        for (String q : queries) assertFalse(q, q.matches(".*\\b(password|newPassword|code)\\b.*"));
    }

    private static byte[] read(String path) throws Exception {
        // Paths resolve against BASE, so this serves both the bundled img/me.png and the uploaded
        // head_portrait path.
        try (InputStream in = new URL(Harness.BASE + path).openStream()) {
            return in.readAllBytes();
        }
    }

    private static void assertToast(String text) {
        // Checks only the latest toast, without waiting; it suits toasts that the click shows
        // synchronously.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static LoginActivity loginScreen() {
        HomePageActivity home = start(HomePageActivity.class);
        click(home, R.id.rlMainLeft);
        // With no user logged in, the drawer's head opens LoginActivity.
        return next(home);
    }

    private static UserinfoActivity profile() {
        return profile(start(HomePageActivity.class));
    }

    private static UserinfoActivity profile(HomePageActivity home) {
        // llMainSet opens the profile screen.
        click(home, R.id.llMainSet);
        return next(home);
    }

    private static void logIn(LoginActivity a, String phone, String pwd) {
        type(a, R.id.edLogPhone, phone);
        type(a, R.id.edLogPwd, pwd);
        click(a, R.id.tvLogLogin);
    }

    private static void submit(RegisterActivity a, String toast) {
        click(a, R.id.tvRegSubmit);
        assertToast(toast);
    }

    /** Phone, SMS code of the given type (from the server's log), password abc123 twice, agreement ticked. */
    private static void fill(RegisterActivity a, String phone, int codeType) {
        type(a, R.id.edRegPhone, phone);
        click(a, R.id.tvRegCode);
        await(() -> !"获取验证码".equals(text(a, R.id.tvRegCode)));
        type(a, R.id.edRegCode, String.valueOf(get("driver/smscode?type=" + codeType + "&phone=" + phone)));
        type(a, R.id.edRegPwd, "abc123");
        type(a, R.id.edRegFrmPwd, "abc123");
        ((CheckBox) a.findViewById(R.id.checkboxR)).setChecked(true);
    }

    private static void pwd(UploadPwdActivity a, String now, String pwd, String confirm, String toast) {
        type(a, R.id.edPwdNow, now);
        type(a, R.id.edPwdNew, pwd);
        type(a, R.id.edPwdConfirmPwd, confirm);
        click(a, R.id.tvPwdSubmit);
        // A null toast leaves the waiting to the caller.
        if (toast != null) assertToast(toast);
    }

    /** WeChat's answer to a sign-in request with this state, as its SDK delivers it to WXEntryActivity. */
    private static void wx(String code, String state) {
        // The state decides which event WXEntryActivity posts: sudache_login gives wxLogin, and
        // any other state gives wxBind.
        start(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("wx_resp_type", ConstantsAPI.COMMAND_SENDAUTH).putExtra("wx_resp_code", code).putExtra("wx_resp_state", state));
    }

    /** Picks the item at this position in the action sheet on top. */
    private static void sheet(int position) {
        // The action sheet is the latest dialog, and its list sits somewhere inside the window's
        // view tree.
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // A null view is passed; the item is chosen by position.
        list.performItemClick(null, position, position);
        Harness.idle();
    }

    /**
     * Depth-first search that returns the first ListView found, or null when the tree has none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }
}
