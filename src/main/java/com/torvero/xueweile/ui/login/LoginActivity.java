/*
 * Login screen for phone and password, plus four third-party sign-ins. WeChat, QQ and Weibo go
 * through UMeng's getPlatformInfo, while Alipay goes through its SDK and mHandler. It also links
 * to the forgot-password, register and SMS-login screens. Every login path records a `type` and
 * sends a parameter map to presenter.login. loginSucceed then routes on that type: a third-party
 * account without a phone goes to binding, and an account lacking either interest id list goes to
 * InterestedActivity. Otherwise it logs in and opens the main screen.
 */
package com.torvero.xueweile.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.permissions.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.AuthResult;
import com.torvero.xueweile.bean.UserBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.MainActivity;
import com.torvero.xueweile.ui.login.contract.LoginContract;
import com.torvero.xueweile.ui.login.presenter.LoginPresenter;
import com.torvero.xueweile.utils.AlipayLoginUtlis;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.PayUtils;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.XEditText;
import com.torvero.xueweile.view.radius.RadiusRadioButton;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.head_vLeft)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_sms)
    AppCompatTextView tvSms;
    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.tv_forget)
    AppCompatTextView tvForget;
    @BindView(R.id.bt_login)
    RadiusRadioButton btLogin;
    @BindView(R.id.tv_wx)
    AppCompatTextView tvWx;
    @BindView(R.id.tv_qq)
    AppCompatTextView tvQq;
    @BindView(R.id.tv_wb)
    AppCompatTextView tvWb;
    @BindView(R.id.tv_zfb)
    AppCompatTextView tvZfb;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_login);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        hideHeader();
        // The back arrow is registered here rather than through @OnClick, and it is hidden along
        // with the header.
        setOnClickListener(R.id.head_vLeft);
    }

    @Override
    public void onRequestData() {


    }

    @Override
    @OnClick({R.id.bt_login, R.id.tv_forget, R.id.tv_qq, R.id.tv_register, R.id.tv_sms, R.id.tv_wb, R.id.tv_wx,
            R.id.tv_zfb})
    public void onViewClick(View view) {
        int vId = view.getId();
        switch (vId) {
            case R.id.bt_login://登录
                String phone = etPhone.getTextEx();
                String pwd = etPassword.getTextEx();
                // Either validator returning false stops the login before any request is made.
                if (!ComUtil.checkUserAccount(phone))
                    return;
                if (!ComUtil.checkUserPwd(pwd, true))
                    return;

                // Set before the request because loginSucceed reads it to choose the follow-up
                // screen.
                type = "psw";
                map = new HashMap<>();
                map.put("phone", phone);
                map.put("password", pwd);
                presenter.login(map);
                break;
            case R.id.tv_forget://忘记密码
                ForgetActivity.start(context);
                break;
            case R.id.tv_qq:
                type = "qq";
                // Both the QQ-installed check and the authorization run inside the permission
                // request's result callback.
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(r -> {
                            if (!AppUtil.isQQClientAvailable(context)) {
                                MyToast.show(context, "请检查是否安装QQ");
                                return;
                            }
                            // The code "2" selects the QQ branch in authorization's onComplete;
                            // WeChat uses "1" and Weibo "3".
                            authorization(SHARE_MEDIA.QQ, "2");
                        });

                break;
            case R.id.tv_register://注册
                RegisterTypeActivity.start(context);
                break;

            case R.id.tv_sms://短信登录
                SMSLoginActivity.start(context);
                break;
            case R.id.tv_wb://微博登录
                type = "wb";

                // Unlike WeChat and QQ, Weibo is authorized without first checking for an
                // installed client.
                authorization(SHARE_MEDIA.SINA, "3");
                break;
            case R.id.tv_wx://微信登录
                type = "wx";
                if (!PayUtils.isWeiXinAvailable(context)) {
                    MyToast.show(context, "您的手机还没有安装微信");
                    return;
                }
                authorization(SHARE_MEDIA.WEIXIN, "1");
                break;
            case R.id.tv_zfb://支付宝登录
                type = "zfb";
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                        .subscribe(r -> {
                            // The Alipay result comes back asynchronously as a message to
                            // mHandler, not as a return value.
                            AlipayLoginUtlis.authV2(mHandler);
                        });


                break;
        }


    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }


    /**
     * Request parameters for password and Alipay logins. The third-party branches in authorization
     * build their own local maps instead.
     */
    HashMap<String, String> map;
    /**
     * Stays "" until a login button is tapped, and loginSucceed has no case for "", so a response
     * then triggers no navigation.
     */
    private String type = "";
    /**
     * Handles the Alipay authorization result. Only SDK_AUTH_FLAG messages are acted on; other messages
     * are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AlipayLoginUtlis.SDK_AUTH_FLAG:
                    // The Alipay helper delivers its result map in msg.obj. It counts as success
                    // only when the status is "9000" and the result code is "200".
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(),
                            "200")) {
                        MyLog.e("授权成功" + authResult + "");
                        map = new HashMap<>();
                        // login_type "4" marks Alipay, continuing the 1 to 3 codes used for
                        // WeChat, QQ and Weibo in authorization.
                        map.put("login_type", "4");
                        map.put("login_ali", authResult.getAuthCode());
                        presenter.login(map);
                    } else {
                        // 其他状态值则为授权失败
                        MyLog.e("授权失败:" + authResult + "");

                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void loginSucceed(JSONObject object) {
        // Parsed only to inspect the phone and interest id fields; the raw object is what is
        // passed on to later screens and to login.
        UserBean userBean = JSON.parseObject(object.toJSONString(), UserBean.class);
        switch (type) {
            case "psw":
                // Password logins skip the phone check, which applies only to third-party types.
                // An account missing either interest id list is sent to choose interests first.
                if (AppUtil.isEmpty(userBean.getContent_cate_ids()) ||
                        AppUtil.isEmpty(userBean.getOrg_cate_ids())) {
                    InterestedActivity.start(context, object);
                    return;
                }
                MyApp.getAppPresenter().login(object);
                MyToast.show("登录成功");
                MainActivity.start(context);
                break;
            case "qq":
            case "wb":
            case "wx":
            case "zfb":
                // A third-party account with no phone must bind one first, and that check comes
                // before the interest check.
                if (AppUtil.isEmpty(userBean.getPhone())) {
                    BindingActivity.start(context, object);
                    return;
                }
                if (AppUtil.isEmpty(userBean.getContent_cate_ids()) || AppUtil.isEmpty(userBean.getOrg_cate_ids())) {
                    InterestedActivity.start(context, object);
                    return;
                }

                MyApp.getAppPresenter().login(object);
                MyToast.show("登录成功");
                MainActivity.start(context);
                break;
        }
    }

    /**
     * The `type` parameter shadows the field and holds the login_type code "1", "2" or "3", not
     * values such as "wx".
     */
    private void authorization(SHARE_MEDIA share_media, String type) {
        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //授权开始的回调
                MyLog.e("onStart 授权开始");
            }

            /**
             * @Description //授权成功
             * @param platform 平台名称
             * @param action 行为序号
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                MyLog.e("onComplete 授权完成");
                //uid
                String uid = data.get("uid");
                //openid
                String openid = data.get("openid");
                //unionid
                String unionid = data.get("unionid");
                //access_token
                String access_token = data.get("access_token");
                //refresh_token
                String refresh_token = data.get("refresh_token");
                //expires_in
                String expires_in = data.get("expires_in");
                //用户昵称
                String name = data.get("name");
                //用户性别
                String gender = data.get("gender");
                //用户头像
                String iconurl = data.get("iconurl");

                // WeChat sends the openid under both wechat_openid and login_wechat, QQ sends the
                // openid as login_qq, and Weibo sends the access_token as login_sina. Each also
                // adds the nickname and avatar url.
                if (type.equals("1")) {
                    MyLog.e("微信登录成功");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("login_type", "1");
                    map.put("wechat_openid", openid);
                    map.put("login_wechat", openid);
                    map.put("nickname", name);
                    map.put("face", iconurl);
                    presenter.login(map);

                } else if (type.equals("2")) {
                    MyLog.e("QQ登录成功");

                    HashMap<String, String> map = new HashMap<>();
                    map.put("login_type", "2");
                    map.put("login_qq", openid);
                    map.put("nickname", name);
                    map.put("face", iconurl);
                    presenter.login(map);
                } else if (type.equals("3")) {

                    HashMap<String, String> map = new HashMap<>();
                    map.put("login_type", "3");
                    map.put("login_sina", access_token);
                    map.put("nickname", name);
                    map.put("face", iconurl);
                    presenter.login(map);
                }
            }

            /**
             * @Description //授权失败回调
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Failure and cancel only log. The type field keeps its value, so a later
                // successful login still routes correctly.
                MyLog.e("onError 授权失败");

            }

            /**
             * @Description //授权取消回调
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                MyLog.e("onCancel 授权取消");

            }
        };

        //调用授权
        UMShareAPI.get(this).getPlatformInfo(this, share_media, umAuthListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // UMeng's authorization result arrives through this activity. It must be forwarded to
        // UMShareAPI for the listener's callbacks to fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
