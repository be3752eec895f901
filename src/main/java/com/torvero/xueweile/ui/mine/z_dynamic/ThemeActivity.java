/*
 * Lets the user pick a theme from a server-supplied list or create a new one by name.
 * onRequestData asks the presenter for the list, theme_listSucceed shows it as tags in tflContent,
 * and create_themeSucceed appends a newly created theme to that same list. Tapping a tag posts a
 * Theme event wrapping that ThemeBean on the default EventBus and closes the screen.
 */
package com.torvero.xueweile.ui.mine.z_dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.ThemeBean;
import com.torvero.xueweile.bean.eventbus.Theme;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.mine.z_dynamic.contract.ThemeContract;
import com.torvero.xueweile.ui.mine.z_dynamic.presenter.ThemePresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.radius.RadiusEditText;
import com.torvero.xueweile.view.radius.RadiusFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThemeActivity extends BaseMvpActivity<ThemePresenter> implements ThemeContract.View {

    @BindView(R.id.tfl_content)
    TagFlowLayout tflContent;
    @BindView(R.id.et_theme)
    RadiusEditText etTheme;
    @BindView(R.id.fl_found)
    RadiusFrameLayout flFound;

    /**
     * Launches this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ThemeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ThemePresenter initPresenter() {
        return new ThemePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // The layout must be set before binding, because binding looks up the three views by ID in
        // it and fails on any required view it cannot find.
        setContentView(R.layout.act_theme);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitleAndLeft("选择主题");
    }

    @Override
    public void onRequestData() {
        presenter.theme_list();
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_found:
                // A blank name shows a toast and sends no request; otherwise the presenter is
                // asked to create the theme, and success lands in create_themeSucceed.
                String name = etTheme.getTextEx();
                if (AppUtil.isEmpty(name)) {
                    MyToast.show("请输入新的主题名称");
                    return;
                }
                presenter.create_theme(name);
                break;
        }
    }

    /**
     * Both stay null until theme_listSucceed runs. create_themeSucceed appends to this list and
     * refreshes this adapter, setting both up through theme_listSucceed first if needed.
     */
    List<ThemeBean> list;
    TagAdapter<ThemeBean> adapter;

    @Override
    public void theme_listSucceed(List<ThemeBean> themeBeans) {
        list = themeBeans;
        // The adapter wraps the same list object the field holds, so items later added to list
        // appear once notifyDataChanged is called.
        adapter = new TagAdapter<ThemeBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, ThemeBean themeBean) {
                // Inflated against tflContent for its layout params but not attached, since the
                // flow layout adds each returned view itself.
                TextView tv_goods_category = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.adapter_theme_tv, tflContent, false);
                tv_goods_category.setText(themeBean.getName());
                return tv_goods_category;
            }
        };
        tflContent.setAdapter(adapter);
        // The listener reads themeBeans, which is the same object as list, so a tag appended by
        // create_themeSucceed resolves to its new bean as well.
        tflContent.setOnTagClickListener((view, position, parent) -> {
            EventBus.getDefault().post(new Theme(themeBeans.get(position)));
            finish();
            return false;
        });
    }

    @Override
    public void create_themeSucceed(ThemeBean themeBean) {
        etTheme.setText("");
        // For example, if a creation succeeds before any list arrived, an empty list and adapter
        // are built here, so the append yields a single tag that a later tap still resolves.
        if (list == null || adapter == null) {
            theme_listSucceed(new ArrayList<>());
        }
        list.add(themeBean);
        adapter.notifyDataChanged();
    }
}
