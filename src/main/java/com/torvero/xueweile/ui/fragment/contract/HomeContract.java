/*
 * Ties the home screen together: the presenter takes only a category id, the model also needs a
 * user id, and the view receives the resulting list of strings.
 */
package com.torvero.xueweile.ui.fragment.contract;

import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface HomeContract {
    interface Presenter {
        void content_cate(String cate_id);
    }

    interface View extends BaseContract.Baseview {
        void content_cateSucc(List<String> data);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<List<String>>> content_cate(String user_id, String cate_id);

    }
}
