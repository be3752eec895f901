/*
 * Drives the login, registration, password, interest, certification and logout screens as a user
 * would: it types into views, taps them and follows each started screen with next. It then checks
 * the toast, the user id and token held by MyApp's presenter, and the rows in server.store(). Most
 * flows get a verification code by tapping the verify control and then reading the code back with
 * server.lastCode for that phone. Phones 13800000001 to 13800000003 are expected to exist already
 * as users 1 to 3, while the 139 numbers are registered during the test. Private helpers at the
 * end fake app installs and fill the registration and certification forms.
 */
package com.torvero.xueweile.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chaychan.library.BottomBarLayout;
import com.torvero.xueweile.AppTestBase;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.ui.login.AuthenticationActivity;
import com.torvero.xueweile.ui.login.BindingActivity;
import com.torvero.xueweile.ui.login.ForgetActivity;
import com.torvero.xueweile.ui.login.InterestedActivity;
import com.torvero.xueweile.ui.login.LoginActivity;
import com.torvero.xueweile.ui.login.RegisterActivity;
import com.torvero.xueweile.ui.login.RegisterTypeActivity;
import com.torvero.xueweile.ui.login.SMSLoginActivity;
import com.torvero.xueweile.ui.mine.SettingActivity;
import com.torvero.xueweile.ui.mine.z_setting.ChangePasswordActivity;
import com.torvero.xueweile.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2.1-2.12: logging in, registering, passwords, interests, certification and logging out.
 */
public class LoginTest extends AppTestBase {

    @Test
    public void passwordLoginStoresTheUserAndOpensMain() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.bt_login);

        assertEquals("登录成功", toast());
        assertEquals("1", MyApp.getAppPresenter().getUserId());
        // The presenter must hold exactly the logintoken that the store gave user 1, not just any
        // non-empty value.
        assertEquals(server.store().byId("users", 1).getString("logintoken"), MyApp.getAppPresenter().getToken());
        next(login, MainActivity.class);
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "654321");
        click(login, R.id.bt_login);

        assertEquals("密码错误", toast());
        // An empty string, not null, is the presenter's user id when nobody is logged in, so a
        // refused password must leave it that way.
        assertEquals("", MyApp.getAppPresenter().getUserId());
        assertNull(started(login));
    }

    @Test
    public void emptyPhoneOrPasswordIsAskedFor() {
        LoginActivity login = start(LoginActivity.class);
        // The phone is checked before the password, so with both fields empty only the phone
        // prompt appears. The second tap supplies the phone so that the password prompt (6 to 18
        // characters) is reached.
        click(login, R.id.bt_login);
        assertEquals("请输入手机号码", toast());

        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.bt_login);
        assertEquals("请输入6-18位登录密码", toast());
        assertEquals("", MyApp.getAppPresenter().getUserId());
        assertNull(started(login));
    }

    @Test
    public void smsCodeLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_sms);
        SMSLoginActivity sms = next(login, SMSLoginActivity.class);
        type(sms, R.id.et_phone, "13800000002");
        click(sms, R.id.tv_verify);
        // The code comes from the server after the verify tap, so this step fails if tv_verify
        // stops requesting an SMS for the typed phone.
        type(sms, R.id.et_code, server.lastCode("13800000002"));
        click(sms, R.id.bt_login);

        assertEquals("登录成功", toast());
        assertEquals("2", MyApp.getAppPresenter().getUserId());
        next(sms, MainActivity.class);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        SMSLoginActivity sms = start(SMSLoginActivity.class);
        type(sms, R.id.et_phone, "13800000002");
        click(sms, R.id.tv_verify);
        String code = server.lastCode("13800000002");
        // Picks whichever of the two fixed codes differs from the issued one, so the typed code is
        // wrong whatever the server generated. For example, an issued 000000 leads to typing
        // 111111.
        type(sms, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(sms, R.id.bt_login);

        assertEquals("验证码错误", toast());
        assertEquals("", MyApp.getAppPresenter().getUserId());
        assertNull(started(sms));
    }

    @Test
    public void weChatMissingIsSaid() {
        // The user count is taken before the tap so the test can show that no account appears.
        // This test installs no WeChat package, so the app must report WeChat as missing.
        int users = server.store().table("users").size();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_wx);

        assertEquals("您的手机还没有安装微信", toast());
        assertNull(started(login));
        assertEquals(users, server.store().table("users").size());
    }

    @Test
    public void alipaySignInWithTheAppInstalledOnly() {
        // Both permissions are granted up front, so the tap is not held up by a permission request
        // and the outcome depends only on whether Alipay is installed.
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        int users = server.store().table("users").size();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_zfb);

        // The sign-in's answer reached the screen's handler, which turns a refusal away.
        assertTrue(ShadowLog.getLogsForTag("xueweile").stream()
                .anyMatch(l -> l.msg.startsWith("授权失败") && l.msg.contains("6001")));
        // Without the Alipay package, the refusal ends the flow: no screen starts, nobody is
        // logged in and the user table keeps its size.
        assertNull(started(login));
        assertEquals("", MyApp.getAppPresenter().getUserId());
        assertEquals(users, server.store().table("users").size());

        // Installing the package changes the outcome of the same tap. It now leads to
        // BindingActivity, whose json extra carries the uid of a stored user with a non-empty
        // login_ali.
        install("com.eg.android.AlipayGphone");
        click(login, R.id.tv_zfb);
        BindingActivity binding = next(login, BindingActivity.class);
        JSONObject user = JSON.parseObject(binding.getIntent().getStringExtra("json"));
        assertFalse(server.store().byId("users", user.getIntValue("uid")).getString("login_ali").isEmpty());
    }

    @Test
    public void qqAccountBindsAPhoneThenPicksInterests() {
        // The QQ package must be installed for this sign-in to reach BindingActivity; only
        // WRITE_EXTERNAL_STORAGE is granted here.
        install("com.tencent.mobileqq");
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_qq);
        BindingActivity binding = next(login, BindingActivity.class);
        type(binding, R.id.et_phone, "13900000005");
        click(binding, R.id.tv_verify);
        type(binding, R.id.et_code, server.lastCode("13900000005"));
        type(binding, R.id.et_password, "qq1234");
        ((CheckBox) binding.findViewById(R.id.cb_agreement)).setChecked(true);
        click(binding, R.id.bt_confirm);

        assertEquals("注册成功", toast());
        // Binding a phone counts as registration, so the next screen is the interest picker rather
        // than the main screen.
        InterestedActivity interested = next(binding, InterestedActivity.class);
        JSONObject stored = server.store().find("users", "phone", "13900000005");
        assertFalse(stored.getString("login_qq").isEmpty());
        // InterestedActivity receives the new user's uid and logintoken in its json extra, and
        // both must match the stored row.
        JSONObject handed = JSON.parseObject(interested.getIntent().getStringExtra("json"));
        assertEquals(stored.getString("uid"), handed.getString("uid"));
        assertEquals(stored.getString("logintoken"), handed.getString("logintoken"));
        // The password typed while binding must also work for a plain password login, which has to
        // return the same uid.
        assertEquals(stored.getString("uid"), login("13900000005", "qq1234").getString("uid"));
    }

    @Test
    public void personalRegistrationLogsInAndAsksForInterests() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterTypeActivity types = next(login, RegisterTypeActivity.class);
        // ll_user is the personal choice, and the store records it as type 1; the institution test
        // taps ll_group and gets type 2.
        click(types, R.id.ll_user);
        RegisterActivity register = next(types, RegisterActivity.class);
        fillRegistration(register, "13900000006", "reg123");
        click(register, R.id.bt_confirm);

        assertEquals("注册成功", toast());
        InterestedActivity interested = next(register, InterestedActivity.class);
        JSONObject stored = server.store().find("users", "phone", "13900000006");
        assertEquals(1, stored.getIntValue("type"));
        // The store keeps the password as typed, so it can be compared with the input directly.
        assertEquals("reg123", stored.getString("password"));
        assertEquals(stored.getString("uid"),
                JSON.parseObject(interested.getIntent().getStringExtra("json")).getString("uid"));
    }

    @Test
    public void registeredPhoneIsRefused() {
        // The type extra 1 is the same kind that the personal registration test ends up storing,
        // so this screen registers a personal user.
        RegisterActivity register = start(RegisterActivity.class,
                new Intent(MyApp.getApp(), RegisterActivity.class).putExtra("type", 1));
        type(register, R.id.et_phone, "13800000001");
        click(register, R.id.tv_verify);
        // For a phone that is already registered the server issues no code, so lastCode is null
        // and a made-up code is typed. The refusal must still name the phone and leave exactly one
        // user with it.
        assertNull(server.lastCode("13800000001"));
        type(register, R.id.et_code, "123456");
        type(register, R.id.et_password, "123456");
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        click(register, R.id.bt_confirm);

        assertEquals("该手机号已注册", toast());
        assertNull(started(register));
        assertEquals(1, server.store().where("users", "phone", "13800000001").size());
    }

    @Test
    public void serviceAgreementIsShown() {
        RegisterActivity register = start(RegisterActivity.class,
                new Intent(MyApp.getApp(), RegisterActivity.class).putExtra("type", 1));
        click(register, R.id.tv_service);
        WebActivity web = next(register, WebActivity.class);

        assertTrue(texts(web).contains("用户服务协议"));
        // The agreement is loaded as HTML data with a base URL rather than from a URL, so its text
        // is read from the shadow's last loadDataWithBaseURL call. The page doubles as the failure
        // message.
        String page = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("学为乐用户服务协议"));
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget);
        ForgetActivity forget = next(login, ForgetActivity.class);
        // Passes newpw3 as the repeat, so both password fields match.
        resetPassword(forget, "newpw3");

        assertEquals("密码重置成功", toast());
        // A successful reset finishes the screen, and a fresh login with the new password must
        // return user 3.
        assertTrue(forget.isFinishing());
        assertEquals("3", login("13800000003", "newpw3").getString("uid"));
    }

    @Test
    public void mismatchedNewPasswordsAreRefused() {
        // Saved before the attempt, because a mismatch must leave the stored password unchanged.
        String before = server.store().find("users", "phone", "13800000003").getString("password");
        ForgetActivity forget = start(ForgetActivity.class);
        // The repeat newpw4 differs from the newpw3 that resetPassword always types first.
        resetPassword(forget, "newpw4");

        assertEquals("两次输入的密码不一致", toast());
        assertFalse(forget.isFinishing());
        assertEquals(before, server.store().find("users", "phone", "13800000003").getString("password"));
    }

    /** Asks for a code for 13800000003, sets newpw3 with the given repeat, and confirms. */
    private void resetPassword(ForgetActivity forget, String again) {
        // The phone is fixed to user 3's number, so every caller resets that same user.
        type(forget, R.id.et_phone, "13800000003");
        click(forget, R.id.tv_verify);
        type(forget, R.id.et_code, server.lastCode("13800000003"));
        type(forget, R.id.et_password, "newpw3");
        type(forget, R.id.et_password2, again);
        click(forget, R.id.bt_confirm);
    }

    @Test
    public void interestsPickedAfterFirstLoginAreSaved() {
        // Registers the user straight through the API and blocks on each reply, so the login below
        // is this user's first. The SMS is sent first so that lastCode has a code to pass to
        // register.
        ApiUtil.getApiService().sendSMS("13900000007", 1).blockingFirst();
        ApiUtil.getApiService().register("13900000007", server.lastCode("13900000007"), "int123", 1).blockingFirst();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "13900000007");
        type(login, R.id.et_password, "int123");
        click(login, R.id.bt_login);
        InterestedActivity interested = next(login, InterestedActivity.class);
        // Until the interests are chosen the presenter still holds the empty user id; it is set
        // only after bt_finish succeeds.
        assertEquals("", MyApp.getAppPresenter().getUserId());

        ViewGroup content = interested.findViewById(R.id.tfl_content);
        ViewGroup group = interested.findViewById(R.id.tfl_group);
        // Taps the second content tag and the first group tag. The store must then hold the ids
        // found at those same positions in content_cate and org_property_types.
        click(content.getChildAt(1));
        click(group.getChildAt(0));
        click(interested, R.id.bt_finish);

        assertEquals("选择完成", toast());
        JSONObject stored = server.store().find("users", "phone", "13900000007");
        assertEquals(server.store().table("content_cate").get(1).getString("id"), stored.getString("content_cate_ids"));
        assertEquals(server.store().table("org_property_types").get(0).getString("id"), stored.getString("org_cate_ids"));
        assertEquals(stored.getString("uid"), MyApp.getAppPresenter().getUserId());
        next(interested, MainActivity.class);
    }

    @Test
    public void institutionRegistrationIsCertified() {
        RegisterTypeActivity types = start(RegisterTypeActivity.class);
        click(types, R.id.ll_group);
        RegisterActivity register = next(types, RegisterActivity.class);
        fillRegistration(register, "13900000008", "org123");
        click(register, R.id.bt_confirm);
        // An institution registration goes on to certification instead of the interest picker.
        AuthenticationActivity auth = next(register, AuthenticationActivity.class);
        // A refused location is not asked for again.
        ShadowActivity.PermissionsRequest asked = shadowOf(auth).getLastRequestedPermission();
        // The request is answered as denied. The last request must then still be the same object,
        // checked by identity, so no second request was made.
        auth.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(auth).getLastRequestedPermission());
        // The form still submits with location refused; certify itself asserts that the auth row
        // exists.
        certify(auth, "乐学书法培训");

        assertEquals("提交成功，请等待审核", toast());
        JSONObject user = server.store().find("users", "phone", "13900000008");
        assertEquals(2, user.getIntValue("type"));
        // A new institution user is type 2 with is_auth 0 right after submitting, and is already
        // logged in.
        assertEquals(0, user.getIntValue("is_auth"));
        assertEquals(user.getString("uid"), server.store().find("auths", "org_name", "乐学书法培训").getString("uid"));
        assertEquals(user.getString("uid"), MyApp.getAppPresenter().getUserId());
        next(auth, MainActivity.class);
    }

    @Test
    public void mineTabCertifiesTheLoggedInUser() {
        // Fine location is granted and a network fix at longitude 120.15, latitude 30.28 is
        // simulated before the screen opens, so the auth row can record these coordinates as
        // strings.
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) MyApp.getApp().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(120.15);
        here.setLatitude(30.28);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        login();
        MainActivity main = start(MainActivity.class);
        // Item 4 of the bottom bar is the tab that holds cl_authentication.
        click(((BottomBarLayout) main.findViewById(R.id.bottom_bar)).getBottomItem(4));
        click(main, R.id.cl_authentication);
        AuthenticationActivity auth = next(main, AuthenticationActivity.class);
        certify(auth, "小乐文化馆");

        // Opened from the tab, the certification screen finishes after submitting, and the row
        // belongs to user 1, the user whom login() signs in.
        assertTrue(auth.isFinishing());
        JSONObject stored = server.store().find("auths", "org_name", "小乐文化馆");
        assertEquals("1", stored.getString("uid"));
        assertEquals("120.15", stored.getString("longitude"));
        assertEquals("30.28", stored.getString("latitude"));
    }

    @Test
    public void passwordChangeIsGatedByLogin() {
        // Nobody is logged in here, so cl_modify opens a gate dialog instead of the change screen,
        // and confirming the dialog leads to LoginActivity.
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.cl_modify);
        Dialog gate = dialog();
        assertTrue(texts(gate.getWindow().getDecorView()).contains("欢迎来到学为乐"));
        click(gate.getWindow().getDecorView(), R.id.btn_confirm);

        next(setting, LoginActivity.class);
    }

    @Test
    public void passwordIsChangedBySms() {
        // Logs in as user 2, so the change below must land on that user's row.
        login("13800000002", "123456");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.cl_modify);
        ChangePasswordActivity change = next(setting, ChangePasswordActivity.class);
        type(change, R.id.et_phone, "13800000002");
        click(change, R.id.tv_verify);
        type(change, R.id.et_code, server.lastCode("13800000002"));
        type(change, R.id.et_password, "chg222");
        type(change, R.id.et_password2, "chg222");
        click(change, R.id.bt_confirm);

        assertEquals("修改成功", toast());
        assertTrue(change.isFinishing());
        assertEquals("chg222", server.store().byId("users", 2).getString("password"));
    }

    @Test
    public void logoutClearsTheUser() {
        // Logged in first, so the logout has a user to clear.
        login();
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tv_quit);
        View dlg = dialog().getWindow().getDecorView();
        assertTrue(texts(dlg).contains("您确认要退出吗？"));
        // The dialog is built with ("确认", "取消") as (cancel, confirm): "确认" is on btn_cancel.
        assertEquals("确认", ((TextView) dlg.findViewById(R.id.btn_cancel)).getText().toString());
        click(dlg, R.id.btn_cancel);

        // After the quit is confirmed, checkLogin returns true, no user object remains and the
        // settings screen finishes.
        assertTrue(MyApp.getAppPresenter().checkLogin());
        assertNull(MyApp.getAppPresenter().getUser());
        assertTrue(setting.isFinishing());
    }

    /**
     * Registers a bare PackageInfo with Robolectric's package manager, so a later lookup of that
     * package name finds it installed for the rest of the test.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(MyApp.getApp().getPackageManager()).installPackage(info);
    }

    /**
     * Leaves the form filled with the agreement ticked but does not submit, so callers tap
     * bt_confirm themselves.
     */
    private void fillRegistration(RegisterActivity register, String phone, String password) {
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_verify);
        type(register, R.id.et_code, server.lastCode(phone));
        type(register, R.id.et_password, password);
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
    }

    /** Fills the certification form, picks the second property and the first type, and sends it. */
    private void certify(AuthenticationActivity auth, String orgName) {
        type(auth, R.id.et_org_name, orgName);
        type(auth, R.id.et_credit_code, "91330100MA2B3C4D5E");
        // Row 1 of the property column and row 0 of the type column.
        pick(auth, R.id.tv_property, 1);
        pick(auth, R.id.tv_type, 0);
        type(auth, R.id.et_linkman, "王老师");
        type(auth, R.id.et_tel, "13800000001");
        type(auth, R.id.et_address, "杭州市西湖区文三路1号");
        click(auth, R.id.bt_confirm);
        // The auth row is found by organization name, so each caller must use a name that no other
        // auth row has.
        JSONObject stored = server.store().find("auths", "org_name", orgName);
        assertNotNull(stored);
        // The stored ids must equal the ids at the picked positions in org_properties (row 1) and
        // org_property_types (row 0), so the picker lists the tables in store order.
        assertEquals(server.store().table("org_properties").get(1).getString("id"), stored.getString("property_id"));
        assertEquals(server.store().table("org_property_types").get(0).getString("id"), stored.getString("type_id"));
    }

    /**
     * Opens the field's picker dialog, simulates a click on the visible child at row in the column
     * tagged options1, and confirms with tvConfirm. The row serves as both the position and the id
     * of the click.
     */
    private void pick(AuthenticationActivity auth, int field, int row) {
        click(auth, field);
        View picker = dialog().getWindow().getDecorView();
        ListView column = picker.findViewWithTag("options1");
        column.performItemClick(column.getChildAt(row), row, row);
        click(picker, R.id.tvConfirm);
    }
}
