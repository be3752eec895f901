/*
 * Declares the create and edit address flows. The Presenter takes each field as a separate String,
 * the Model takes them gathered in a HashMap, and the View gets the server's JSONObject reply for
 * each.
 */
package com.torvero.xueweile.ui.goods.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface EditAddressContract {
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> create_address(HashMap<String,String> options);

        Flowable<BaseEntity<JSONObject>> edit_address(HashMap<String,String> options);

    }


    interface View extends BaseContract.Baseview {
        void create_addressSucc(JSONObject data);

        void edit_addressSucc(JSONObject data);

    }

    interface Presenter {
        void create_address(String consignee,String mobile,String province_id,String city_id,String area_id,String address);

        /**
         * Takes the same fields as create_address plus address_id, which identifies the record
         * being edited.
         */
        void edit_address(String address_id,String consignee,String mobile,String province_id,String city_id,String area_id,String address);

    }
}
