/*
 * Lets a user pick interests from two server-supplied tag lists, content categories and
 * organization types, then saves the chosen ids and completes login. start() carries the login
 * JSON in as a string extra, and initView parses it back. onRequestData then asks the presenter
 * for both lists by uid. When they arrive, org_property_interestsSucceed fills the two
 * TagFlowLayouts, and their listeners keep the current selections. The finish button requires at
 * least one tag in each group, sends the ids comma-joined through editUser, and editUserSucceed
 * logs in and opens the main screen.
 */
package com.torvero.xueweile.ui.login;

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
import com.torvero.xueweile.bean.OrgPropertyTypesBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.MainActivity;
import com.torvero.xueweile.ui.login.contract.InterestedContract;
import com.torvero.xueweile.ui.login.presenter.InterestedPresenter;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.radius.RadiusCheckBox;
import com.torvero.xueweile.view.radius.RadiusRadioButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class InterestedActivity extends BaseMvpActivity<InterestedPresenter> implements InterestedContract.View {
    @BindView(R.id.tfl_content)
    TagFlowLayout tflContent;
    @BindView(R.id.tfl_group)
    TagFlowLayout tflGroup;
    @BindView(R.id.bt_finish)
    RadiusRadioButton btFinish;

    /**
     * Login response passed from the previous screen; it supplies the uid for both requests and
     * the logintoken saved before editing.
     */
    private JSONObject jsonObject;
    private List<ContentCateBean> list;
    private List<OrgPropertyTypesBean> list2;
    private TagAdapter<ContentCateBean> adapter;
    private TagAdapter<OrgPropertyTypesBean> adapter2;
    /**
     * Positions currently selected in tflContent, which index into list. It stays null until the
     * user first changes a selection, so the null check below covers an untouched group.
     */
    private Set<Integer> selectPosSet1;
    private Set<Integer> selectPosSet2;

    public static void start(Context context, JSONObject jsonObject) {
        Intent intent = new Intent(context, InterestedActivity.class);
        // The JSONObject is stored as its JSON text, and initView parses it back with
        // JSON.parseObject.
        intent.putExtra("json", jsonObject.toJSONString());
        context.startActivity(intent);
    }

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
        setTitle("请选择您感兴趣的内容");
        jsonObject = JSON.parseObject(getIntent().getStringExtra("json"));
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        list2 = new ArrayList<>();
    }

    @Override
    public void onRequestData() {
        // Reads jsonObject, so it relies on initView having parsed the extra before this request
        // is made.
        presenter.org_property_interests(jsonObject.getString("uid"));
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_finish) {
            if (selectPosSet1 == null || selectPosSet1.isEmpty()) {
                MyToast.show("请选择您感兴趣的内容");
                return;
            }
            if (selectPosSet2 == null || selectPosSet2.isEmpty()) {
                MyToast.show("请选择您感兴趣的机构");
                return;
            }
            // Example: selected positions {0, 2} whose beans have ids 5 and 9 build "5,9,", and
            // the trailing comma is then cut to give "5,9". Ids follow the set's iteration order,
            // not the display order.
            String content = "";
            String org = "";
            for (int i : selectPosSet1) {
                content += list.get(i).getId() + ",";
            }
            for (int i : selectPosSet2) {
                org += list2.get(i).getId() + ",";
            }
            // Cutting the last character cannot go below zero, because both sets were checked to
            // be non-empty above.
            content = content.substring(0, content.length() - 1);
            org = org.substring(0, org.length() - 1);

            // Saves the token from the login JSON under "edit_loginToken" before the edit request
            // is issued.
            MyApp.getAppView().getMyShare().putString("edit_loginToken", jsonObject.getString("logintoken"));
            presenter.editUser(jsonObject.getString("uid"), content, org);
        }
    }

    @Override
    public void org_property_interestsSucceed(JSONObject object) {
        // Replaces the empty list made in initData. Selection positions from tflContent index into
        // this list.
        list = JSON.parseArray(object.getJSONArray("content_cate").toJSONString(), ContentCateBean.class);
        adapter = new TagAdapter<ContentCateBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, ContentCateBean t) {
                RadiusCheckBox tv = (RadiusCheckBox) InterestedActivity.this.getLayoutInflater()
                        .inflate(R.layout.act_interested_tv, tflContent, false);
                tv.setText(t.getName());
                return tv;
            }
        };
        tflContent.setAdapter(adapter);
        // Each selection event replaces the stored set with the layout's full current selection,
        // rather than adding to it.
        tflContent.setOnSelectListener(selectPosSet -> selectPosSet1 = selectPosSet);

        list2 = JSON.parseArray(object.getJSONArray("org_type").toJSONString(), OrgPropertyTypesBean.class);
        adapter2 = new TagAdapter<OrgPropertyTypesBean>(list2) {
            @Override
            public View getView(FlowLayout parent, int position, OrgPropertyTypesBean t) {
                RadiusCheckBox tv = (RadiusCheckBox) InterestedActivity.this.getLayoutInflater()
                        .inflate(R.layout.act_interested_tv, tflGroup, false);
                tv.setText(t.getType_name());
                return tv;
            }
        };
        tflGroup.setAdapter(adapter2);
        tflGroup.setOnSelectListener(selectPosSet -> selectPosSet2 = selectPosSet);
    }

    @Override
    public void editUserSucceed(JSONObject object) {
        MyToast.show("选择完成");
        // Logs in with the original login JSON from the intent, not with the editUser response.
        MyApp.getAppPresenter().login(jsonObject);
        MainActivity.start(context);


    }
}
