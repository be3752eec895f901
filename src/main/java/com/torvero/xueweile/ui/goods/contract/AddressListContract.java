/*
 * Declares the address-list screen's three roles: the Model returns Flowables for fetching and
 * deleting addresses, the Presenter starts those actions, and the View receives each result.
 */
package com.torvero.xueweile.ui.goods.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.AddrBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface AddressListContract {
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<List<AddrBean>>> address_list();

        Flowable<BaseEntity<JSONObject>> del_address(String address_id);

    }


    interface View extends BaseContract.Baseview {
        void address_listSucc(List<AddrBean> data);

        void del_addrSucc(JSONObject data,int position);

    }

    interface Presenter {
        void address_list();

        /**
         * position is not sent to the Model, whose delete takes only the id. It comes back as the
         * second argument of del_addrSucc.
         */
        void del_addr(String address_id,int position);

    }
}
