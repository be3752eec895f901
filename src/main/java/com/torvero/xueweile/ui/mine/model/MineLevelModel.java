/*
 * Wraps the service call that returns a user's level entries as a plain List, not a paged
 * BaseListEntity. The call is composed with RxScheduler.Flo_io_main() and left unsubscribed for
 * the caller.
 */
package com.torvero.xueweile.ui.mine.model;

import com.torvero.xueweile.bean.LevelBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.contract.MineLevelContract;

import io.reactivex.Flowable;

import java.util.List;

public class MineLevelModel implements MineLevelContract.Model {
    @Override
    public Flowable<BaseEntity<List<LevelBean>>> levels(String userId) {
        return ApiUtil.getApiService().levels(userId).compose(RxScheduler.Flo_io_main());
    }
}
