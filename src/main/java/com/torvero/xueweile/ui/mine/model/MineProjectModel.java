/*
 * Wraps the paged call for a user's own items, which maps to the service's my_item method. It
 * returns a BaseListEntity of ProjectBean composed with RxScheduler.Flo_io_main() for the
 * presenter to subscribe to.
 */
package com.torvero.xueweile.ui.mine.model;

import com.torvero.xueweile.bean.ProjectBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.contract.MineProjectContract;

import io.reactivex.Flowable;

public class MineProjectModel implements MineProjectContract.Model {
    @Override
    public Flowable<BaseEntity<BaseListEntity<ProjectBean>>> myItem(String userId, int page) {
        return ApiUtil.getApiService().my_item(userId,page).compose(RxScheduler.Flo_io_main());
    }
}
