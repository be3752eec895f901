/*
 * Lets the user choose between two registration types and opens RegisterActivity with the matching
 * type value. Clicks on the two layouts reach onViewClick through the bound listeners.
 */
package com.torvero.xueweile.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseActivity;

public class RegisterTypeActivity extends BaseActivity {


    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterTypeActivity.class);
        context.startActivity(intent);

    }



    @Override
    public void onCreate(Bundle savedInstanceState, Intent mIntent) {
        setContentView(R.layout.act_registertype);
        ButterKnife.bind(this);
    }


    @Override
    public void initView(){
        setTitleAndLeft("注册");
    }
    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }


    @Override
    @OnClick({R.id.ll_group, R.id.ll_user})
    public void onViewClick(View view) {
        // ll_user passes 1 and ll_group passes 2. RegisterActivity sends type 1 to
        // InterestedActivity after login, and any other type to AuthenticationActivity.
        switch (view.getId()) {
            case R.id.ll_user:
                RegisterActivity.start(context,1);
                break;
            case R.id.ll_group:
                RegisterActivity.start(context,2);
                break;
        }
    }
}
