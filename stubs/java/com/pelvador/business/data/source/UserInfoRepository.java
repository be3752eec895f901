/*
 * getAppkey answers from the local source that the first getInstance call supplied; later calls
 * keep that source.
 */
package com.pelvador.business.data.source;

import android.content.Context;

import com.pelvador.business.data.source.local.UserInfoLocalDataSource;
import com.pelvador.business.data.source.remote.UserInfoRemoteDataSource;

/**
 * Stand-in for the live-streaming SDK's user repository: the app key comes from the local store.
 */
public class UserInfoRepository {

    private static UserInfoRepository instance;
    private final UserInfoRemoteDataSource remote;
    private final UserInfoLocalDataSource local;

    private UserInfoRepository(UserInfoRemoteDataSource remote, UserInfoLocalDataSource local) {
        this.remote = remote;
        this.local = local;
    }

    public static UserInfoRepository getInstance(UserInfoRemoteDataSource remote, UserInfoLocalDataSource local) {
        if (instance == null) {
            instance = new UserInfoRepository(remote, local);
        }
        return instance;
    }

    public String getAppkey(Context context) {
        return local.getAppkey(context);
    }
}
