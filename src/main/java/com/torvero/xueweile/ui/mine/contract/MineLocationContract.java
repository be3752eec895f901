/*
 * Contract for a nearby-organisation lookup: periphery passes a type id plus longitude and
 * latitude strings unchanged to the Model, and the View receives the resulting list.
 */
package com.torvero.xueweile.ui.mine.contract;

import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface MineLocationContract {
    interface View extends BaseContract.Baseview {

        void periphery(List<OrganizationListBean> body);
    }

    interface Presenter   {
        /**
         * Coordinates are Strings, so the Presenter does no numeric formatting of its own before
         * the call.
         */
        void periphery(int typeId,String lng, String lat);
    }

    interface Model extends BaseContract.Model {

        Flowable<BaseEntity<List<OrganizationListBean>>> periphery(int typeId, String lng, String lat);
    }
}
