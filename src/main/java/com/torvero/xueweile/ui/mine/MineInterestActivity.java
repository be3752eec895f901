/*
 * Lets the user pick content categories and organisation types of interest, and saves them as
 * comma-separated id strings. onRequestData asks InterestedPresenter for both lists.
 * org_property_interestsSucceed turns them into two tag layouts with the user's saved ids
 * preselected, and keeps the selected positions in selectPosSet1 and selectPosSet2, which the
 * layouts' select listeners replace on each change. The title bar's right button runs
 * onRightClick, which maps those positions back to ids and calls editUser. editUserSucceed then
 * posts a HomeBean event and closes the screen.
 */
package com.torvero.xueweile.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.ContentCateBean;
import com.torvero.xueweile.bean.HomeBean;
import com.torvero.xueweile.bean.OrgPropertyTypesBean;
import com.torvero.xueweile.bean.UserBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.login.contract.InterestedContract;
import com.torvero.xueweile.ui.login.presenter.InterestedPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.radius.RadiusCheckBox;
import com.torvero.xueweile.view.radius.RadiusRadioButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MineInterestActivity extends BaseMvpActivity<InterestedPresenter> implements InterestedContract.View {
    public static void start(Context c) {
        Intent intent = new Intent(c, MineInterestActivity.class);
        c.startActivity(intent);
    }

    @BindView(R.id.tfl_content)
    TagFlowLayout tflContent;
    @BindView(R.id.tfl_group)
    TagFlowLayout tflGroup;
    @BindView(R.id.bt_finish)
    RadiusRadioButton btFinish;

    @Override
    protected InterestedPresenter initPresenter() {
        return new InterestedPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_interested);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeftAndRi("请选择您感兴趣的内容", "保存");
        // The layout's own finish button is hidden because saving goes through the title bar's 保存
        // button.
        btFinish.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // These empty lists stay until the presenter's reply replaces them. The selection sets
        // stay null until then, which onRightClick treats as nothing chosen.
        list = new ArrayList<>();
        list2 = new ArrayList<>();
    }

    @Override
    public void onRequestData() {
        presenter.org_property_interests(MyApp.getAppPresenter().getUserId());
    }

    @Override
    public void onViewClick(View v) {
        v.getId();
    }

    /**
     * These hold positions in list and list2, not ids. Each set is replaced whole by its layout's
     * select listener.
     */
    private Set<Integer> selectPosSet1;
    private Set<Integer> selectPosSet2;

    @Override
    public void onRightClick(View v) {
        // Both groups need at least one choice, and the content group is checked first.
        if (selectPosSet1 == null || selectPosSet1.isEmpty()) {
            MyToast.show("请选择您感兴趣的内容");
            return;
        }
        if (selectPosSet2 == null || selectPosSet2.isEmpty()) {
            MyToast.show("请选择您感兴趣的机构");
            return;
        }

        String content_cate_ids = "";
        String org_cate_ids = "";
        // Ids are joined in the set's iteration order. For example, positions {0, 2} over ids 4
        // and 9 give "4,9," before the trailing comma is cut.
        for (int i : selectPosSet1) {
            content_cate_ids += list.get(i).getId() + ",";
        }
        for (int i : selectPosSet2) {
            org_cate_ids += list2.get(i).getId() + ",";
        }

        // Both sets were checked to be non-empty, so each string ends with a comma, and dropping
        // its last character removes exactly that comma.
        content_cate_ids = content_cate_ids.substring(0, content_cate_ids.length() - 1);
        org_cate_ids = org_cate_ids.substring(0, org_cate_ids.length() - 1);
        presenter.editUser(MyApp.getAppPresenter().getUserId(), content_cate_ids, org_cate_ids);
    }

    private List<ContentCateBean> list;
    private List<OrgPropertyTypesBean> list2;
    private TagAdapter<ContentCateBean> adapter;
    private TagAdapter<OrgPropertyTypesBean> adapter2;

    @Override
    public void org_property_interestsSucceed(JSONObject data) {
        // The saved interests come from the cached user, copied through JSON, not from this reply.
        UserBean userInfo = JSON.parseObject(MyApp.getAppPresenter().getUser().toJSONString(), UserBean.class);
        list = JSON.parseArray(data.getJSONArray("content_cate").toJSONString(), ContentCateBean.class);
        // Both sets receive the same positions. selectPosSet goes to the adapter, and
        // selectPosSet1 is what onRightClick reads if the user changes nothing.
        Set<Integer> selectPosSet = new HashSet<>();
        selectPosSet1 = new HashSet<>();
        // Each comma-separated saved id must parse as an int and is compared with every category.
        // For example, saved "3,7" over ids [1,3,5,7] selects positions 1 and 3.
        if (AppUtil.isNoEmpty(userInfo.getContent_cate_ids())) {
            List<String> ids = Arrays.asList(userInfo.getContent_cate_ids().split(","));
            for (int i = 0; i < list.size(); i++) {
                ContentCateBean contentCateBean = list.get(i);
                for (String id : ids) {
                    if (contentCateBean.getId() == Integer.parseInt(id)) {
                        selectPosSet.add(i);
                        selectPosSet1.add(i);
                    }
                }
            }
        }

        // Each tag is inflated from act_interested_tv and shows the category name. The adapter's
        // selected list marks the preset tags.
        adapter = new TagAdapter<ContentCateBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, ContentCateBean s) {
                RadiusCheckBox tv = (RadiusCheckBox) getLayoutInflater().inflate(R.layout.act_interested_tv, tflContent, false);
                tv.setText(s.getName());
                return tv;
            }
        };
        adapter.setSelectedList(selectPosSet);
        tflContent.setAdapter(adapter);
        // Each change passes the layout's full current selection, which replaces selectPosSet1.
        tflContent.setOnSelectListener(posSet -> selectPosSet1 = posSet);


        list2 = JSON.parseArray(data.getJSONArray("org_type").toJSONString(), OrgPropertyTypesBean.class);
        // This local set hides the field, so the copy that onRightClick reads is reached through
        // this.selectPosSet2.
        Set<Integer> selectPosSet2 = new HashSet<>();
        this.selectPosSet2 = new HashSet<>();
        if (AppUtil.isNoEmpty(userInfo.getOrg_cate_ids())) {
            List<String> ids = Arrays.asList(userInfo.getOrg_cate_ids().split(","));
            for (int i = 0; i < list2.size(); i++) {
                OrgPropertyTypesBean contentCateBean = list2.get(i);
                for (String id : ids) {
                    if (contentCateBean.getId() == Integer.parseInt(id)) {
                        selectPosSet2.add(i);
                        this.selectPosSet2.add(i);
                    }
                }
            }
        }
        // Organisation tags show type_name rather than name.
        adapter2 = new TagAdapter<OrgPropertyTypesBean>(list2) {
            @Override
            public View getView(FlowLayout parent, int position, OrgPropertyTypesBean s) {
                RadiusCheckBox tv = (RadiusCheckBox) getLayoutInflater().inflate(R.layout.act_interested_tv, tflGroup, false);
                tv.setText(s.getType_name());
                return tv;
            }
        };
        adapter2.setSelectedList(selectPosSet2);
        tflGroup.setAdapter(adapter2);
        tflGroup.setOnSelectListener(posSet -> this.selectPosSet2 = posSet);
    }

    @Override
    public void editUserSucceed(JSONObject data) {
        // HomeBean is posted on the default EventBus before the screen closes.
        EventBus.getDefault().post(new HomeBean());
        MyToast.show("保存成功");
        finish();
    }
}
