/*
 * Builds request parameter maps for two course listings and sends the results to the view.
 * course_index goes through StudyModel, and course_search goes through RecordClassModel. Both
 * subscribe with the view's auto-dispose binding and deliver data only on status 1. Other statuses
 * are reported with the server message, and thrown errors as status 0 with empty text. Loading is
 * shown before each request and hidden in both callbacks.
 */
package com.torvero.xueweile.ui.learn.fragment.presenter;

import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.fragment.model.StudyModel;
import com.torvero.xueweile.ui.learn.fragment.contract.RecordClassContract;
import com.torvero.xueweile.ui.learn.fragment.model.RecordClassModel;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;

import java.util.HashMap;

public class RecordClassPresenter extends BasePresenter<RecordClassContract.View> implements RecordClassContract.Presenter {
    /**
     * Serves course_index, since RecordClassModel offers only the search request.
     */
    StudyModel model=new StudyModel();
    RecordClassModel classModel=new RecordClassModel();

    @Override
    public void course_index(int course_id, int famous_id, int order, int is_subscribe, int page) {
        mView.showLoading();
        HashMap<String, String> post = new HashMap<>();
        // uid is added only when the current user id is non-empty.
        if(AppUtil.isNoEmpty(MyApp.getAppPresenter().getUserId()))
            post.put("uid", MyApp.getAppPresenter().getUserId());
        // Zero means no filter: each of the four ints is added only when non-zero. For example,
        // course_id 5 with famous_id 0 sends category_ids=5 and no famous_id key.
        if(course_id!=0)
            post.put("category_ids", course_id+"");
        if(famous_id!=0)
            post.put("famous_id", famous_id+"");
        // order travels under the key cat, and is_subscribe under the key live_status.
        if(order!=0)
            post.put("cat", order+"");
        if(is_subscribe!=0)
            post.put("live_status", is_subscribe+"");
        // page is always sent, even when it is zero.
        post.put("page", page+"");
        mView.showLoading();
        model.course_index(post)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.course_index((BaseListEntity<CourseBean>) entity.getData());
                    else
                        mView.showFaild(entity.getStatus(),entity.getMsg());

                    mView.hideLoading();
                }, e -> {
                    mView.showFaild(0, "");
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void course_search(String keywords, int category_ids, int cat, int page) {
        mView.showLoading();
        HashMap<String,String>post=new HashMap<>();
        // keywords is put unconditionally, even when null or empty. category_ids and cat follow
        // the same zero-means-absent rule as course_index.
        post.put("keywords",keywords);
        if (category_ids!=0)
            post.put("category_ids",category_ids+"");
        if (cat!=0)
            post.put("cat",cat+"");
        post.put("page",page+"");
        mView.showLoading();
        classModel.course_search(post)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if(entity.getStatus()==1)
                        mView.course_search((BaseListEntity<CourseBean> ) entity.getData());
                    else
                        mView.showFaild(entity.getStatus(),entity.getMsg());
                    mView.hideLoading();
                }, e -> {
                    mView.showFaild(0,"");
                    MyLog.e(e.getMessage()+"");
                    mView.hideLoading();
                });
    }


}
