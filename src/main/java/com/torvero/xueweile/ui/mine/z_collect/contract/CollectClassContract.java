/*
 * Defines the collection screen's model, view and presenter roles for two paged lists. Course
 * entries travel through user_collect and goods entries through user_collect2, and each model
 * Flowable's list is passed to the view callback with the matching name.
 */
package com.torvero.xueweile.ui.mine.z_collect.contract;

import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

public interface CollectClassContract {

    interface Model extends BaseContract.Model {

        Flowable<BaseEntity<BaseListEntity<CourseBean>>> user_collect(String userId,String typeStr, int page);
        Flowable<BaseEntity<BaseListEntity<GoodsBean>>> user_collect2(String userId,String typeStr, int page);
    }
    
    interface View extends BaseContract.Baseview {
        void user_collectSucc(BaseListEntity<CourseBean> data);
        void user_collectSucc2(BaseListEntity<GoodsBean> data);
    }
    
    /**
     * Presenter methods take no user ID; the implementation supplies it.
     */
    interface Presenter {
        void user_collect(String typeStr, int page);
        void user_collect2(String typeStr, int page);
    }
}
