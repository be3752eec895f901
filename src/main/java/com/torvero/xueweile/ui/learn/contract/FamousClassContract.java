/*
 * Sets out a screen whose presenter loads one page of courses for a famous_id and page number, and
 * whose view receives the whole list reply.
 */
package com.torvero.xueweile.ui.learn.contract;

import com.torvero.xueweile.bean.FamousBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseListEntity;

public interface FamousClassContract {
    interface View extends BaseContract.Baseview {
        void course_famousSucc(BaseListEntity<FamousBean> entity);
    }

    interface Presenter {
        void course_famous(int famous_id,int page);
    }

    interface Model extends BaseContract.Model {
    }
}
