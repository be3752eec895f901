/*
 * Contract for a levels screen: levels() answers through levelsSucc with a plain List, not a paged
 * entity. userInfo answers through userInfoSucc and has no Model method here.
 */
package com.torvero.xueweile.ui.mine.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.LevelBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface MineLevelContract {
    interface View extends BaseContract.Baseview {

        void levelsSucc(List<LevelBean> body);

        void userInfoSucc(JSONObject body);
    }

    interface Presenter   {
        void levels();

        void userInfo();
    }

    interface Model extends BaseContract.Model {

        /**
         * The id parameter is not in the Presenter's levels(), so the Presenter supplies it.
         */
        Flowable<BaseEntity<List<LevelBean>>> levels(String id);
    }
}
