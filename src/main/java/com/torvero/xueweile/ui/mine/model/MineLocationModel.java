/*
 * Wraps the nearby-organization query, which takes a type code plus longitude and latitude strings
 * and passes them to the service in that order. It returns an unpaged List composed with
 * RxScheduler.Flo_io_main().
 */
package com.torvero.xueweile.ui.mine.model;

import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.contract.MineLocationContract;

import io.reactivex.Flowable;

import java.util.List;

public class MineLocationModel implements MineLocationContract.Model {
    @Override
    public Flowable<BaseEntity<List<OrganizationListBean>>> periphery(int type, String longitude, String latitude) {
        return ApiUtil.getApiService().periphery(type, longitude, latitude).compose(RxScheduler.Flo_io_main());
    }
}
