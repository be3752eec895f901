/*
 * Shows a paged list of organizations that match a search text passed in through start. initView
 * reads the text from the "content" extra, sets up the list and adapter, and wires pull-to-refresh
 * and load-more. Both set the inherited page counter and then call onRequestData. onRequestData
 * sends the text and page to the presenter, and org_type_indexSucc hands the returned rows, with
 * the adapter and refresh layout, to the base class's loadMoreData. Tapping the query text closes
 * the screen, and the search button reloads from page 1.
 */
package com.torvero.xueweile.ui.organization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.OrganizationAdapter;
import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.organization.contract.OrganizationSearchResultContract;
import com.torvero.xueweile.ui.organization.presenter.OrganizationSearchResultPresenter;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.TintImageView;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class OrganizationSearchResultActivity extends BaseMvpActivity<OrganizationSearchResultPresenter>
        implements OrganizationSearchResultContract.View{
    @BindView(R.id.head_vLeft)
    TintImageView headVLeft;
    @BindView(R.id.et_search)
    RadiusTextView etSearch;
    @BindView(R.id.tv_search)
    AppCompatTextView tvSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;

    /**
     * Created in initView; onRequestData results and the refresh and load-more callbacks all go
     * through this one instance.
     */
    OrganizationAdapter adapter;
    /**
     * Read once in initView and sent unchanged with every request, so refresh and load-more keep
     * querying the same text; it is null if the activity was started without the "content" extra.
     */
    String searchContent;

    @Override
    protected OrganizationSearchResultPresenter initPresenter() {
        return new OrganizationSearchResultPresenter();
    }
    /**
     * The "content" key written here must match the key that initView reads back.
     */
    public static void start(Context context, String searchContent){
        Intent intent = new Intent(context,OrganizationSearchResultActivity.class);
        intent.putExtra("content",searchContent);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_organizationsearchresult);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        hideHeader();
        searchContent = getIntent().getStringExtra("content");
        etSearch.setText(searchContent);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrganizationAdapter();
        rvList.setAdapter(adapter);
        // Pull-to-refresh sets page back to 1 before asking again, so the first page of results is
        // requested.
        swf.setOnRefreshListener(() -> {
            page =1;
            onRequestData();
        });
        // Load-more raises page before the request: with page 1 shown, reaching the end of the
        // list asks for page 2. rvList is passed so the adapter can watch that list for the end.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        },rvList);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener((adapter, view, position) -> {

        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {
        presenter.org_type_index(searchContent,page);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            // The search field only shows the current query; tapping it finishes this screen and
            // returns to the previous one.
            case R.id.et_search:
                finish();
                break;
            case R.id.tv_search:
                page = 1;
                onRequestData();
                break;
        }
    }



    @Override
    public void org_type_indexSucc(BaseListEntity<OrganizationListBean> entity) {
        // The page of rows goes to the shared base-class helper, which gets the adapter and
        // refresh layout along with it.
        loadMoreData(adapter,swf,entity.data);
    }
}
