/*
 * Shows the signed-in user's avatar, name, level label and spending progress, plus a list of
 * levels. initData fills the header at once from the user kept by MyApp. onRequestData then asks
 * the presenter for fresh user info, and its success callback redraws the header through the same
 * setData. Only after that does it request the level list, which levelsSucc appends to list and
 * hands to the adapter.
 */
package com.torvero.xueweile.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.LevelAdapter;
import com.torvero.xueweile.bean.LevelBean;
import com.torvero.xueweile.bean.UserBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.mine.contract.MineLevelContract;
import com.torvero.xueweile.ui.mine.presenter.MineLevelPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.ArrayList;
import java.util.List;

public class MineLevelActivity extends BaseMvpActivity<MineLevelPresenter> implements MineLevelContract.View {
    @BindView(R.id.iv_head)
    AppCompatImageView ivHead;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_level)
    RadiusTextView tvLevel;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_progress)
    AppCompatTextView tvProgress;

    LevelAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineLevelActivity.class));
    }

    @Override
    protected MineLevelPresenter initPresenter() {
        return new MineLevelPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_minelevel);
        // Fills the @BindView fields; they stay null until this runs, so initView and setData must
        // only touch them after it.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("我的等级");
        adapter = new LevelAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The list always starts with one default LevelBean, so fetched levels appear after that
        // leading entry.
        list.add(new LevelBean());
        // The stored user is serialised to JSON and parsed back as a UserBean to get typed
        // getters.
        UserBean bean = JSON.parseObject(MyApp.getAppPresenter().getUser().toJSONString(), UserBean.class);
        setData(bean);

    }

    private void setData(UserBean bean) {
        GlideUtil.loadCircleImage(bean.getFace(), ivHead);
        tvName.setText(AppUtil.isNoEmpty(bean.getNickname()) ? bean.getNickname() : "");
        tvLevel.setText(AppUtil.isNoEmpty(bean.getLevel_name()) ? bean.getLevel_name() : "");
        // The bar's maximum is the level's consume target, and the same number forms the right
        // side of the progress text.
        seekbar.setMax(bean.getLevel_consume());
        int progress = 0;

        if (AppUtil.isNoEmpty(bean.getConsume())) {
            // consume arrives as a decimal string and is cut, not rounded: "123.75" gives 123, and
            // with a target of 500 the text reads "123/500"; an empty value leaves 0.
            progress = (int) Float.parseFloat(bean.getConsume());
        }

        seekbar.setProgress(progress);

        tvProgress.setText(progress + "/" + bean.getLevel_consume());
    }

    List<LevelBean> list = new ArrayList<>();

    @Override
    public void onRequestData() {
        // Starts the chain user info, then userInfoSucc, then levels, then levelsSucc.
        presenter.userInfo();
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void levelsSucc(List<LevelBean> list) {
        // Adds to the existing entries rather than replacing them, then passes the same list
        // object to the adapter.
        this.list.addAll(list);
        adapter.setNewData(this.list);
    }

    @Override
    public void userInfoSucc(JSONObject data) {
        setData(JSON.parseObject(data.toJSONString(), UserBean.class));
        // Levels are requested only after user info succeeds, so a failed user request leaves the
        // list without fetched levels.
        presenter.levels();
    }
}
