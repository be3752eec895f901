package com.torvero.xueweile.ui;

import com.torvero.xueweile.AppTestBase;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
        next(login, MainActivity.class);
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "654321");
        click(login, R.id.bt_login);

        assertEquals("密码错误", toast());
        assertEquals("", MyApp.getAppPresenter().getUserId());
        assertNull(started(login));
    }
}
