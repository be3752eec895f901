/*
 * Wraps the one service call that fetches a user's attention list page by page. It returns the
 * service Flowable composed with RxScheduler.Flo_io_main(), and MineFollowPresenter subscribes to
 * it.
 */
package com.torvero.xueweile.ui.mine.model;

import com.torvero.xueweile.bean.FollowBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.contract.MineFollowContract;

import io.reactivex.Flowable;

public class MineFollowModel implements MineFollowContract.Model {
    @Override
    public Flowable<BaseEntity<BaseListEntity<FollowBean>>> myattention(String userId, int page) {
        return ApiUtil.getApiService().myattention(userId, page).compose(RxScheduler.Flo_io_main());
    }

}
