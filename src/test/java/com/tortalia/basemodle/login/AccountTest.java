/*
 * Exercises LoginActivity, RegisterActivity and ZhangHaoInfoActivity through their views while the
 * test server runs. open starts an activity with a null bundle extra. submit types values into
 * fields by id and taps the id after the last value. started gives the class of the next started
 * activity, and answer taps a dialog button. The login state checked here lives in UserInfo; tests
 * set it with saveUserInfo or by logging in through the screen. The register test sends one new
 * phone number twice, so the second attempt gets the already-registered message.
 */
package com.tortalia.basemodle.login;

import static com.android.x007_12.TestSupport.waitFor;
import static com.tortalia.basemodle.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.android.x007_12.TestSupport;
import com.tortalia.basemodle.setting.ZhangHaoInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logging in, registering, and the account screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Field ids in entry order, with the button last; submit picks the button by the count of
     * values, so LOGIN takes two values and REG four.
     */
    static final int[] LOGIN = {phone, password, sign_in_button};
    static final int[] REG = {phone, password, passwordagin, name, register_button};

    /**
     * EventBus subscriber that keeps the last String posted, used to catch the login success
     * event.
     */
    public static class Got {
        String s;

        @Subscribe
        public void on(String s) {
            this.s = s;
        }
    }

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    static <T extends Activity> T open(Class<T> c) {
        // The extra is put as a null Bundle, so the KEY_BUNDLE key is present but holds no bundle.
        return Robolectric.buildActivity(c, new Intent().putExtra(KeySet.KEY_BUNDLE, (Bundle) null)).setup().get();
    }

    /** Fills the fields of ids with v, taps the last id and returns the latest toast. */
    static String submit(Activity a, int[] ids, String... v) {
        for (int i = 0; i < v.length; i++) {
            ((TextView) a.findViewById(ids[i])).setText(v[i]);
        }
        // ids needs exactly one more entry than v; otherwise the tap lands on a field or indexes
        // past the array.
        a.findViewById(ids[v.length]).performClick();
        return getTextOfLatestToast();
    }

    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps a button of the shown dialog; its listener runs from the main looper. */
    static void answer(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        waitFor(() -> true);
    }

    @Test
    public void loginChecksInputAndOpensRegister() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        // Both 10 and 12 digits fail the phone check, so 11 are needed. Five characters plus a
        // space are refused like a short password.
        assertEquals("手机号码格式错误", submit(a, LOGIN, "1380013800", "123456"));
        assertEquals("手机号码格式错误", submit(a, LOGIN, "138001380000", "123456"));
        assertEquals("密码必须大于6位", submit(a, LOGIN, "13800138000", "12345 "));
        // Running the looper and reading the toast again shows that no later toast, such as one
        // from a request, replaced the input message.
        waitFor(() -> true);
        assertEquals("密码必须大于6位", getTextOfLatestToast());
        assertFalse(UserInfo.isLogin());
        a.findViewById(regist_in_button).performClick();
        assertEquals(RegisterActivity.class.getName(), started(a));
    }

    @Test
    public void registeredUserLogsIn() throws Exception {
        Got got = new Got();
        EventBus.getDefault().register(got);
        try {
            LoginActivity a = open(LoginActivity.class);
            // A good login finishes the activity with KeySet.RESULT_OK, saves the user in
            // UserInfo, shows the success toast and posts KeySet.LOGIN_SUCCESS. The subscriber is
            // unregistered in finally so it does not outlive the test.
            submit(a, LOGIN, "13800138000", "123456");
            waitFor(a::isFinishing);
            assertTrue(UserInfo.isLogin());
            assertEquals("13800138000", UserInfo.getUserInfo().getPhone());
            assertEquals("测试用户", UserInfo.getUserInfo().getName());
            assertEquals(KeySet.RESULT_OK, shadowOf(a).getResultCode());
            assertEquals("登录成功", getTextOfLatestToast());
            assertEquals(KeySet.LOGIN_SUCCESS, got.s);
        } finally {
            EventBus.getDefault().unregister(got);
        }
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        // A wrong password must show the message the server sends back, leave UserInfo logged out
        // and keep the screen open.
        submit(a, LOGIN, "13800138000", "654321");
        waitFor(() -> "手机号或密码错误".equals(getTextOfLatestToast()));
        assertFalse(UserInfo.isLogin());
        assertFalse(a.isFinishing());
    }

    @Test
    public void registerChecksInput() {
        RegisterActivity a = open(RegisterActivity.class);
        // Each call breaks one field of an otherwise valid entry, which shows the checks run in
        // this order: phone format, password length, password match, then nickname.
        assertEquals("手机号码格式错误", submit(a, REG, "139", "123456", "123456", "新人"));
        assertEquals("密码必须大于6位", submit(a, REG, "13900000101", "12345", "12345", "新人"));
        assertEquals("两次输入密码不一致", submit(a, REG, "13900000101", "123456", "123457", "新人"));
        assertEquals("请输入您的昵称", submit(a, REG, "13900000101", "123456", "123456", ""));
        assertFalse(a.isFinishing());
    }

    @Test
    public void newPhoneRegistersOnlyOnce() throws Exception {
        RegisterActivity a = open(RegisterActivity.class);
        // The first submit must finish the activity with the success toast. The second activity
        // sends the same phone and must stay open with the already-registered message.
        submit(a, REG, "13900000102", "123456", "123456", "新人");
        waitFor(a::isFinishing);
        assertEquals("恭喜，注册成功", getTextOfLatestToast());
        RegisterActivity b = open(RegisterActivity.class);
        submit(b, REG, "13900000102", "123456", "123456", "新人");
        waitFor(() -> "该手机号已注册".equals(getTextOfLatestToast()));
        assertFalse(b.isFinishing());
    }

    @Test
    public void accountScreenSendsLoggedOutUserToLogin() {
        // With no user saved, opening the account screen starts LoginActivity at once, and so does
        // tapping change_zhanghao.
        ZhangHaoInfoActivity a = open(ZhangHaoInfoActivity.class);
        assertEquals(LoginActivity.class.getName(), started(a));
        a.findViewById(change_zhanghao).performClick();
        assertEquals(LoginActivity.class.getName(), started(a));
    }

    @Test
    public void logOutAsksFirst() throws Exception {
        // A saved user with just a phone set counts as logged in, so the account screen starts
        // nothing.
        UserInfoBean.DataBean.FCuserBean u = new UserInfoBean.DataBean.FCuserBean();
        u.setPhone("13800138000");
        UserInfo.saveUserInfo(u);
        ZhangHaoInfoActivity a = open(ZhangHaoInfoActivity.class);
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(tv_login_out).performClick();
        // The negative button leaves the user logged in and the screen open; after the positive
        // button the user is logged out and the activity finishes.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(UserInfo.isLogin());
        assertFalse(a.isFinishing());
        a.findViewById(tv_login_out).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(UserInfo.isLogin());
        assertTrue(a.isFinishing());
    }
}
