/*
 * Defines the literature screen's contract: the presenter takes a category type, a parameter map
 * or like arguments, the model turns each into an RxJava Flowable of a wrapped server response,
 * and the view gets one success callback per request. The view declares no failure callbacks of
 * its own.
 */
package com.torvero.xueweile.ui.home.fragment.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.HomeBean;
import com.torvero.xueweile.bean.HomeCateBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public interface LiteratureContract {

    interface Model extends BaseContract.Model {
        /** 内容  分类列表  **/
        Flowable<BaseEntity<List<HomeCateBean>>> content_cate_index(HashMap<String, String> params);
        /**
         * Returns a paged list of HomeBean items wrapped in BaseListEntity; the caller supplies
         * every query parameter in the map.
         */
        Flowable<BaseEntity<BaseListEntity<HomeBean>>> literature_index(HashMap<String, String> params);
        Flowable<BaseEntity<BaseListEntity<HomeBean>>> life_search(HashMap<String, String> params);
        /**
         * The like status is an int here; LiteratureModel turns it into a string before calling
         * the API service.
         */
        Flowable<BaseEntity<JSONObject>> dynamic_like(int cid,int status);


    }
    interface View extends BaseContract.Baseview {
        void content_cate_indexSucceed(List<HomeCateBean> list_cate);
        void literature_indexSucceed(BaseListEntity<HomeBean> datas);
        void life_searchSucceed(BaseListEntity<HomeBean> datas);
        /**
         * position is not part of the request; it is passed back from the presenter so the view
         * can tie the response to the item it came from.
         */
        void dynamic_likeSucceed(JSONObject datas,int position);

    }
    interface Presenter {
        /**
         * Takes only the type; the implementation builds the parameter map itself.
         */
        void content_cate_index(String type);
        void literature_index(HashMap<String, String> params);
        void life_search(HashMap<String, String> params);
        void dynamic_like(int cid,int status,int position);

    }
}
