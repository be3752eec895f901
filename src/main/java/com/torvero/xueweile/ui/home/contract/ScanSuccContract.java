/*
 * Declares a login-by-code contract. The presenter's scan_login takes only the code, while the
 * model's version also needs a token, so an implementer must supply the token itself.
 */
package com.torvero.xueweile.ui.home.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface ScanSuccContract {
  interface View extends BaseContract.Baseview {
    void scan_loginSucceed(JSONObject jsonObject);
  }

  interface Presenter {
    void scan_login(String ecode);

  }

  interface Model extends BaseContract.Model {
      Flowable<BaseEntity<JSONObject>> scan_login(String ecode, String token);
  }
}
