/*
 * Save contract used by TypeSortActivity. The presenter takes a category id and the JSON of all
 * key groups, the model also requires a device token, and the view's callback receives the
 * resulting JSONObject.
 */
package com.torvero.xueweile.ui.home.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface TypeSortContract {
  interface View extends BaseContract.Baseview {
        void content_cate_edit(JSONObject json);
  }

  interface Presenter {
      void content_cate_edit(String cate_id,String keys);

  }

  interface Model extends BaseContract.Model {
      Flowable<BaseEntity<JSONObject>> content_cate_edit(String cate_id, String keys,String device_token);
  }
}
