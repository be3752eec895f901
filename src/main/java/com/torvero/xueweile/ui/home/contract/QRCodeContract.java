/*
 * Declares a scan contract. The presenter's scan_finds takes a code string, the model returns a
 * Flowable of a BaseEntity-wrapped JSONObject, and the view's success callback receives that JSON
 * plus a token.
 */
package com.torvero.xueweile.ui.home.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface QRCodeContract {
  interface View extends BaseContract.Baseview {
      void scan_findsSucceed(JSONObject jsonObject,String token);
  }

  interface Presenter {
      void scan_finds(String ecode);
  }

  interface Model extends BaseContract.Model {
      Flowable<BaseEntity<JSONObject>> scan_finds(String ecode);
  }
}
