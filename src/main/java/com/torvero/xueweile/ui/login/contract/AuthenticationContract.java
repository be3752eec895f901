/*
 * Defines the identity-verification screen as three roles. The Presenter takes the user's
 * verification fields and two property-list requests, and the Model returns each server reply as a
 * Flowable of BaseEntity. The View gets one success callback per request.
 */
package com.torvero.xueweile.ui.login.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.OrgPropertyIndexBean;
import com.torvero.xueweile.bean.OrgPropertyTypesBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public interface AuthenticationContract {
    interface View extends BaseContract.Baseview {
        void verifySucceed(JSONObject jsonObject);

        void  org_property_indexSucceed(  List<OrgPropertyIndexBean> strings);
        void  org_property_typesSucceed(  List<OrgPropertyTypesBean> strings);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> verify(HashMap<String, String> map);
         Flowable<BaseEntity< List<OrgPropertyIndexBean> >> org_property_index();
         Flowable<BaseEntity< List<OrgPropertyTypesBean> >> org_property_types();

    }

    interface Presenter {
        /**
         * The fields arrive one by one here, while Model.verify takes a String map. orgLat1 and
         * orgLng1 are doubles, unlike lat, which is a String.
         */
        void verify(String uid, String openId,String fid, String realName, String idCard, String mobile, String address, String lat, double orgLat1, double orgLng1);
     public   void  org_property_index ();
       public void  org_property_types ();
    }
}
