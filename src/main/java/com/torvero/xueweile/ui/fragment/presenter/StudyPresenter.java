/*
 * Loads the study screen's banners, course categories, FamousBean pages and filtered course list,
 * each through StudyModel and bound with bindAutoDispose. Status 1 goes to the matching view
 * callback, other statuses go to showFaild, and stream errors are logged. Only banner_index and
 * course_index call showLoading first.
 */
package com.torvero.xueweile.ui.fragment.presenter;

import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.fragment.contract.StudyContract;
import com.torvero.xueweile.ui.fragment.model.StudyModel;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class StudyPresenter extends BasePresenter<StudyContract.View> implements StudyContract.Presenter{
    StudyModel model = new StudyModel();
    @Override
    public void banner_index(int type) {
        mView.showLoading();
        model.banner_index(type).as(mView.bindAutoDispose()).subscribe(
                entity -> {
                    // Besides status 1, a response whose message equals the literal here is passed
                    // on as a banner result rather than a failure.
                    if (entity.getStatus() == 1||entity.getMsg().equals("暂无数据")) {
                        mView.banner_indexSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                        mView.hideLoading();
                    }
                }, e -> {
                    MyLog.e("" + e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void course_category( ) {
        // Categories are requested for the user id read from MyApp's presenter at call time, and
        // no loading state is shown first.
        model.course_category(MyApp.getAppPresenter().getUserId()).as(mView.bindAutoDispose()).subscribe(
                entity -> {
                    if (entity.getStatus() == 1) {
                        mView.course_categorySucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                        mView.hideLoading();
                    }
                }, e -> {
                    MyLog.e("" + e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void course_famous(int type, int page) {
        // type and page go to StudyModel as ints and are converted to strings there.
        model.course_famous(type,page).as(mView.bindAutoDispose()).subscribe(
                entity -> {
                    if (entity.getStatus() == 1) {
                        mView.course_famousSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                        mView.hideLoading();
                    }
                }, e -> {
                    MyLog.e("" + e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void course_index(int category_ids, int famous_id, int cat, int live_status, int page) {
        HashMap<String,String>hashMap = new HashMap<>();
        // uid is added only when AppUtil.isNoEmpty accepts the current user id, unlike
        // OrganizationPresenter, which always adds it.
        if(AppUtil.isNoEmpty(MyApp.getAppPresenter().getUserId())) hashMap.put("uid",  MyApp.getAppPresenter().getUserId()  );
        // Each int filter is left out when it is 0. For example, category_ids 5, famous_id 0, cat
        // 0, live_status 1 and page 1 send category_ids=5, live_status=1 and page=1, plus uid if
        // present.
        if(category_ids!=0) hashMap.put("category_ids", category_ids + "");
        if(famous_id!=0)  hashMap.put("famous_id", famous_id + "");
        if(cat!=0) hashMap.put("cat", cat + "");
        if(live_status!=0)hashMap.put("live_status", live_status + "");
        hashMap.put("page", page + "");

        mView.showLoading();
        model.course_index(hashMap).as(mView.bindAutoDispose()).subscribe(
                (Consumer<? super BaseEntity>)entity -> {
                    if (entity.getStatus() == 1) {
                        mView.course_index((BaseListEntity<CourseBean>) entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, (Consumer<Throwable>) e -> {
                    // Errors reach the view as code 0 with an empty message before hideLoading
                    // runs.
                    mView.showFaild(0, "");
                    MyLog.e("" + e.getMessage());
                    mView.hideLoading();
                });
    }
}
