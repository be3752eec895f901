/*
 * Shows the signed-in user's profile card, with avatar, nickname, level and authentication state,
 * and routes taps to the profile screens. Cached user data from MyApp fills the card at start, and
 * presenter.user_info is requested on resume and on a MineInfo event whenever checkLogin returns
 * false; results arrive in userInfoSucc. EventBus events also mark authentication as submitted or
 * reset the card after logout. Most taps first call loginDialog and navigate only when it returns
 * false.
 */
package com.torvero.xueweile.ui.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.UserBean;
import com.torvero.xueweile.bean.eventbus.AuthenticationSucced;
import com.torvero.xueweile.bean.eventbus.LogoutBean;
import com.torvero.xueweile.bean.eventbus.MineInfo;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.fragment.contract.MineContract;
import com.torvero.xueweile.ui.fragment.presenter.MinePresenter;
import com.torvero.xueweile.ui.login.AuthenticationActivity;
import com.torvero.xueweile.ui.mine.IntegralShoppingActivity;
import com.torvero.xueweile.ui.mine.MineCollectActivity;
import com.torvero.xueweile.ui.mine.MineCourseActivity;
import com.torvero.xueweile.ui.mine.MineFollowActivity;
import com.torvero.xueweile.ui.mine.MineInfoActivity;
import com.torvero.xueweile.ui.mine.MineInterestActivity;
import com.torvero.xueweile.ui.mine.MineLevelActivity;
import com.torvero.xueweile.ui.mine.MineLocationActivity;
import com.torvero.xueweile.ui.mine.MineMsgActivity;
import com.torvero.xueweile.ui.mine.MineOrderActivity;
import com.torvero.xueweile.ui.mine.MineProjectActivity;
import com.torvero.xueweile.ui.mine.MineThemeActivity;
import com.torvero.xueweile.ui.mine.SettingActivity;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.view.radius.RadiusTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineContract.View {


    @BindView(R.id.iv_head)
    AppCompatImageView ivHead;
    @BindView(R.id.tv_nickname)
    AppCompatTextView tvNickname;
    @BindView(R.id.tv_level)
    RadiusTextView tvLevel;
    @BindView(R.id.cl_authentication)
    ConstraintLayout clAuth;
    @BindView(R.id.tv_auth)
    AppCompatTextView tvAuth;
    /**
     * Kept so that onDestroyView can release the views bound in onInitView.
     */
    Unbinder unbinder;

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered together with the view and unregistered in onDestroyView, so events reach
        // this fragment only while its views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before unbind, so that no event handler can run against views that
        // have already been cleared.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected MinePresenter initPresenter() {
        return new MinePresenter();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Shows the cached user at once, before any request has returned.
        userInfoSucc(MyApp.getAppPresenter().getUser());
    }


    @Override
    public void onRequestData() {

    }

    /**
     * Called from setRefresh; it requests the user only when checkLogin returns false, the same
     * test that onResume uses.
     */
    public void onRequestData2() {
        if (!MyApp.getAppPresenter().checkLogin()) {
            presenter.user_info();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also requires the fragment to be visible, so a hidden tab does not trigger the request.
        if (this.isVisible() && !MyApp.getAppPresenter().checkLogin()) {
            presenter.user_info();
        }
    }

    @Override
    @OnClick({R.id.iv_head, R.id.tv_nickname, R.id.tv_level, R.id.iv_msg, R.id.cl_authentication, R.id.fl_course, R.id.fl_theme, R.id.fl_project, R.id.fl_collect, R.id.fl_follow, R.id.fl_interest, R.id.fl_location, R.id.fl_order, R.id.cl_setting, R.id.tv_sign})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.tv_nickname:
                // loginDialog returning true ends the click with no navigation.
                if (MyApp.getAppPresenter().loginDialog())
                    return;
                MineInfoActivity.start(context);
                break;
            case R.id.tv_level:
                if (MyApp.getAppPresenter().loginDialog())
                    return;
                MineLevelActivity.start(context);
                break;
            case R.id.iv_msg:
                if (MyApp.getAppPresenter().loginDialog())
                    return;
                MineMsgActivity.start(context);
                break;
            case R.id.cl_authentication:
                // Opens authentication without the login check, passing 2 and null.
                AuthenticationActivity.start(context, 2, null);
                break;
            case R.id.fl_course:
                if (MyApp.getAppPresenter().loginDialog())
                    return;
                MineCourseActivity.start(context);
                break;
            case R.id.fl_theme:
                if (MyApp.getAppPresenter().loginDialog())
                    return;
                MineThemeActivity.start(context);
                break;
            case R.id.fl_project:
                if (MyApp.getAppPresenter().loginDialog())
                    return;
                MineProjectActivity.start(context);
                break;
            case R.id.fl_collect:
                if (MyApp.getAppPresenter().loginDialog())
                    return;
                MineCollectActivity.start(context);
                break;
            case R.id.fl_interest:
                if (MyApp.getAppPresenter().loginDialog())
                    return;
                MineInterestActivity.start(context);
                break;
            case R.id.fl_follow:
                if (MyApp.getAppPresenter().loginDialog())
                    return;
                MineFollowActivity.start(context);
                break;
            case R.id.fl_location:
                if (MyApp.getAppPresenter().loginDialog())
                    return;
                // The location screen opens only when the permission helper returns true.
                if (ComUtil.requesLocatioPermission(getActivity()))
                    MineLocationActivity.start(context);
                break;
            case R.id.fl_order:
                if (MyApp.getAppPresenter().loginDialog())
                    return;
                MineOrderActivity.start(context);
                break;
            case R.id.cl_setting:
                SettingActivity.start(context);
                break;

            case R.id.tv_sign:
                if (MyApp.getAppPresenter().loginDialog())
                    return;
                IntegralShoppingActivity.start(context);
                break;
        }
    }

    @Override
    public void userInfoSucc(JSONObject jsonObject) {
        // A null or empty object leaves the card as it is.
        if (jsonObject == null || jsonObject.size() == 0)
            return;
        // The JSON is turned back into text and parsed as UserBean to reach typed getters.
        UserBean userBean = JSON.parseObject(jsonObject.toJSONString(), UserBean.class);
        GlideUtil.loadCircleImage(userBean.getFace(), ivHead);
        // An empty or missing nickname or level is shown as an empty text.
        tvNickname.setText(AppUtil.isNoEmpty(userBean.getNickname()) ? userBean.getNickname() : "");
        tvLevel.setText(AppUtil.isNoEmpty(userBean.getLevel_name()) ? userBean.getLevel_name() : "");
        int authStatus = userBean.getIs_auth();
        // Status 0 sets the pending text but leaves visibility alone; 2 sets the rejected text and
        // shows the card; 1 hides it; 3 shows it with the text unchanged. Any other value changes
        // nothing.
        switch (authStatus) {
            case 0:
                tvAuth.setText("认证中");
                break;
            case 2:
                tvAuth.setText("已拒绝");
                clAuth.setVisibility(View.VISIBLE);
                break;
            case 1:
                clAuth.setVisibility(View.GONE);
                break;
            case 3:
                clAuth.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationSubmitted(AuthenticationSucced authenticationSucced) {
        tvAuth.setText("认证中");
        // Clearing the listener replaces the one bound by OnClick, so the card stops reopening
        // authentication once it is submitted.
        clAuth.setOnClickListener(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(MineInfo mineInfo) {
        // Skips the request while the fragment is not attached.
        if (isAdded())
            onRequestData2();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogout(LogoutBean logoutBean) {
        // Puts the card back to its logged-out placeholders.
        GlideUtil.loadCircleImage("", ivHead);
        tvNickname.setText("用户名");
        tvLevel.setText("预科");
        clAuth.setVisibility(View.VISIBLE);
        // Restores the click handling that onAuthenticationSubmitted removed, sending it through
        // the same onViewClick switch.
        clAuth.setOnClickListener(this::onViewClick);
        tvAuth.setText("");
    }
}
