/*
 * Saves an edited content category by sending the current user id, category id and new name
 * through TypeSortModel. Status 1 hands the returned data to the view's content_cate_edit, and
 * other statuses go to showFaild. Loading is hidden on every path.
 */
package com.torvero.xueweile.ui.home.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.home.contract.TypeSortContract;
import com.torvero.xueweile.ui.home.model.TypeSortModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

public class TypeSortPresenter extends BasePresenter<TypeSortContract.View> implements TypeSortContract.Presenter{
    TypeSortModel model=new TypeSortModel();

    @Override
    public void content_cate_edit(String cate_id, String cate_name) {
        mView.showLoading();
        model.content_cate_edit(MyApp.getAppPresenter().getUserId(),cate_id,cate_name).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus()==1){
                mView.content_cate_edit(entity.getData());
            }else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
            }
            mView.hideLoading();
        },e->{
            // Stream errors appear as a toast on the activity AppManager reports as topmost, not
            // through the view.
            MyToast.show(AppManager.getInstance().getTopActivity(),""+e.getMessage());
            mView.hideLoading();
        });
    }
}
