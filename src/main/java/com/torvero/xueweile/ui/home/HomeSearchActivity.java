/*
 * Collects a search keyword and opens the results screen that matches the context this screen was
 * started from. start passes a page type, initView stores it, and onViewClick maps it to an index
 * from 0 to 3. That index picks one of four result activities, each given the typed keyword. An
 * empty keyword only shows a toast.
 */
package com.torvero.xueweile.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.goods.GoodsSearchResultActivity;
import com.torvero.xueweile.ui.home.contract.HomeSearchContract;
import com.torvero.xueweile.ui.home.presenter.HomeSearchPresenter;
import com.torvero.xueweile.ui.learn.ClassSearchResultActivity;
import com.torvero.xueweile.ui.organization.OrganizationSearchResultActivity;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.TintImageView;
import com.torvero.xueweile.view.radius.RadiusEditText;

public class HomeSearchActivity extends BaseMvpActivity<HomeSearchPresenter> implements HomeSearchContract.View {

    @BindView(R.id.head_vLeft)
    TintImageView headVLeft;
    @BindView(R.id.et_search)
    RadiusEditText etSearch;
    @BindView(R.id.tv_search)
    AppCompatTextView tvSearch;

    /**
     * The empty default holds only until initView overwrites it with the intent extra.
     */
    private String pageType
            = "";//"layout":首页搜索、"class":学中学列表、"organization":机构列表、"goods":商品列表

    /**
     * The pageType argument should be one of the four strings matched in onViewClick; any other
     * non-null value makes the search button open nothing once the keyword check passes.
     */
    public static void start(Context context, String pageType) {
        Intent intent = new Intent(context, HomeSearchActivity.class);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    @Override
    protected HomeSearchPresenter initPresenter() {
        return new HomeSearchPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_homesearch);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        hideHeader();
        pageType = getIntent().getStringExtra("pageType");
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // An empty keyword shows a prompt toast and launches nothing.
                String content = etSearch.getTextEx();
                if (AppUtil.isEmpty(content)) {
                    MyToast.show("请输入关键词");
                } else {
                    // -1 stays for an unrecognised page type, and no case in the next switch
                    // matches it. For example, "organization" maps to 2 and opens
                    // OrganizationSearchResultActivity with the keyword.
                    int searchType = -1;
                    switch (pageType) {
                        case "layout":
                            searchType = 0;
                            break;
                        case "class":
                            searchType = 1;
                            break;
                        case "organization":
                            searchType = 2;
                            break;
                        case "goods":
                            searchType = 3;
                            break;
                    }
                    // This screen does not finish itself, so it stays beneath the results screen;
                    // HSearchResultActivity's keyword box returns here by finishing.
                    switch (searchType) {
                        case 0:
                            HSearchResultActivity.start(context, content);
                            break;
                        case 1:
                            ClassSearchResultActivity.start(context, content);
                            break;
                        case 2:
                            OrganizationSearchResultActivity.start(context, content);
                            break;
                        case 3:
                            GoodsSearchResultActivity.start(context, content);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestData() {
    }

}
