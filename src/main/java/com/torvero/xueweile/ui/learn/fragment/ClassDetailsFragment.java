/*
 * Shows the description tab of a course: a web view renders the course HTML, a non-scrolling list
 * shows rows from bean.getTeacher(), and a file row offers an attached PDF. Nothing is fetched
 * here. initView wires the widgets, and a caller then passes a loaded course to initDatas. That
 * call stores the PDF reference, which a click on the row later opens after a storage permission
 * check.
 */
package com.torvero.xueweile.ui.learn.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.TeacherAdapter;
import com.torvero.xueweile.bean.ClassBean;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.ui.learn.Pdf_SeeAct;
import com.torvero.xueweile.ui.learn.fragment.contract.ClassDetailsFragmentContract;
import com.torvero.xueweile.ui.learn.fragment.presenter.ClassDetailsFragmentPresenter;
import com.torvero.xueweile.ui.web.MyWebView;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailsFragment extends BaseMvpFragment<ClassDetailsFragmentPresenter> implements ClassDetailsFragmentContract.View {
    @BindView(R.id.webview)
    MyWebView web;
    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    TeacherAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_howlong)
    TextView tvHowlong;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.layout_pdf)
    LinearLayout layoutPdf;
    private List<String> list = new ArrayList<>();
    /**
     * Holds the PDF reference from a course passed to initDatas. While it is empty, a click on the
     * row only shows a toast.
     */
    private String pdfs = "";

    public static ClassDetailsFragment newInstance() {
        return  new ClassDetailsFragment();
    }

    @Override
    protected ClassDetailsFragmentPresenter initPresenter() {
        return new ClassDetailsFragmentPresenter();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_classdetails, group, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initView() {
        web.initWebView();
        // Vertical scrolling is disabled, so the list never scrolls through its rows on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvList.setLayoutManager(layoutManager);
        adapter = new TeacherAdapter();
        rvList.setAdapter(adapter);
    }

    @Override
    @OnClick(R.id.layout_pdf)
    public void onViewClick(View view) {
        // An empty reference ends the click with a toast and a log line, and no viewer opens.
        if (AppUtil.isEmpty(pdfs)) {
            MyToast.show("暂无pdf");
            MyLog.e("pdfs = " + pdfs);
            return;
        }
        // The viewer starts only when ComUtil returns true for storage permission; otherwise this
        // click does nothing more.
        if (ComUtil.requesStoragetPermission(getActivity())) {
            Pdf_SeeAct.start(context, pdfs);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }

    /**
     * Must run after initView, because it uses the web view and adapter created there.
     */
    public void initDatas(ClassBean bean) {
        initWeb(bean.getContent());
        adapter.setNewData(bean.getTeacher());
        // A course without a PDF leaves any earlier reference in place rather than clearing it.
        if (AppUtil.isNoEmpty(bean.getPdfs())) {
            pdfs = bean.getPdfs();
        }
        // The file row is shown only when both the name and the extension are present; otherwise
        // it is hidden.
        if (AppUtil.isNoEmpty(bean.getNames())&& AppUtil.isNoEmpty(bean.getExt())) {
            tvTitle.setText("" + bean.getNames());
            // A non-zero size is turned into kilobytes by float division by 1024. For example,
            // "2048" shows 2.0KB and "512" shows 0.5KB. A zero size shows 0KB.
            if (Integer.parseInt(bean.getSize()) != 0) {
                tvHowlong.setText(Float.valueOf(bean.getSize()) / 1024 + "KB");
            } else {
                tvHowlong.setText("0KB");
            }
            tvType.setText("" + bean.getExt());
            layoutPdf.setVisibility(View.VISIBLE);
        } else {
            layoutPdf.setVisibility(View.GONE);
        }
    }

    // Wraps the HTML fragment in a mobile-friendly page before loading it
    public void initWeb(String temp) {
        // The head scales the page to the device width, caps images at full width, removes table
        // and block spacing, and adds an onload script that rewrites the href of every link.
        temp = "<html>" +
                "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>" +
                "img{max-width: 100%; width:auto; height:auto;} " +
                "table{border:0;margin:0;border-collapse:collapse;border-spacing:0;} table td,table th{padding:0;} " +
                "body,div,ul,li,ol,table{margin:0px;padding:0px}" +
                "</style> <script> " +
                "window.onload = function() { " +
                "var lists = document.getElementsByTagName('a'); " +
                "for (var i = 0; i < lists.length; i++) {" +
                "lists[i].setAttribute('href', \"http://www.baidu.com?" +
                "id=lists[i].getAttribute('href'))}}" +
                "</script>" +
                "</head>" +
                "<body>"

                + temp + "</body>" +
                "</html>";

        // The HTML is loaded with about:blank as the base URL and declared as UTF-8 text.
        web.loadDataWithBaseURL("about:blank", temp, "text/html; charset=" + "utf-8", "utf-8", null);

    }


}
