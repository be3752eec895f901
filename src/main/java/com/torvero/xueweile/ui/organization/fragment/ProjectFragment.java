/*
 * Shows an organization's projects in a plain list. The host supplies the data through
 * onActivityData after initView has created the adapter; the fragment itself loads nothing and has
 * no click handling.
 */
package com.torvero.xueweile.ui.organization.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.ProjectAdapter;
import com.torvero.xueweile.bean.OrganizationBean;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.ui.organization.fragment.contract.ProjectContract;
import com.torvero.xueweile.ui.organization.fragment.presenter.ProjectPresenter;

import java.util.ArrayList;
import java.util.List;

public class ProjectFragment extends BaseMvpFragment<ProjectPresenter> implements ProjectContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    ProjectAdapter adapter;
    Unbinder unbinder;

    /**
     * Stores the id in the argument bundle under "id", so it survives fragment recreation.
     */
    public static ProjectFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        ProjectFragment fragment = new ProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ProjectPresenter initPresenter() {
        return new ProjectPresenter();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_recyclerview, container, false);
        // Binding fills rvList from the shared RecyclerView layout; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onInitView having set unbinder; clearing it drops the reference to the
        // destroyed view.
        unbinder.unbind();
    }


    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void initView() {
        // The adapter is created here, so onActivityData must not run before initView.
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ProjectAdapter();
        rvList.setAdapter(adapter);
    }

    public void onActivityData(OrganizationBean bean) {
        // Replaces the whole list with the organization's items rather than appending.
        adapter.setNewData(bean.getItems());
    }

    private List<String> list = new ArrayList<>();
    private int page = 1;
}
