/*
 * Builds the address-list and delete-address requests from the API service object. Each one is
 * passed through RxScheduler.Flo_io_main() with compose before it is returned to the caller.
 */
package com.torvero.xueweile.ui.goods.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.AddrBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.goods.contract.AddressListContract;

import io.reactivex.Flowable;

import java.util.List;

public class AddressListModel  implements AddressListContract.Model {
    @Override
    public Flowable<BaseEntity<List<AddrBean>>> address_list() {
        // A new chain is assembled on every call, and nothing here subscribes to it, so
        // subscribing is left to the caller.
        return ApiUtil.getApiService()
                .address_list()
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> del_address(String address_id) {
        return ApiUtil.getApiService()
                .del_address(address_id)
                .compose(RxScheduler.Flo_io_main());
    }
}
