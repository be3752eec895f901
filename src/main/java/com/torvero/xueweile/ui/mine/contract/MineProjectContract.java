/*
 * Contract for a paged project list: myItem(page) in the Presenter becomes myItem(id, page) in the
 * Model, and the BaseListEntity result reaches the View's myItem.
 */
package com.torvero.xueweile.ui.mine.contract;

import com.torvero.xueweile.bean.ProjectBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

public interface MineProjectContract {
    interface View extends BaseContract.Baseview {

        void myItem(BaseListEntity<ProjectBean> body);
    }

    interface Presenter   {
        void myItem(int page);
    }

    interface Model extends BaseContract.Model {

        /**
         * The Presenter passes only the page, so it must supply id itself.
         */
        Flowable<BaseEntity<BaseListEntity<ProjectBean>>> myItem(String id, int page);
    }
}
