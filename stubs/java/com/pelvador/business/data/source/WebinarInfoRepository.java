/*
 * getInteractiveInfo passes its arguments unchanged to the remote source that the first
 * getInstance call supplied.
 */
package com.pelvador.business.data.source;

import com.pelvador.business.data.source.remote.WebinarInfoRemoteDataSource;

/**
 * Stand-in for the live-streaming SDK's webinar repository: asks its remote source.
 */
public class WebinarInfoRepository {

    private static WebinarInfoRepository instance;
    private final WebinarInfoRemoteDataSource remote;

    private WebinarInfoRepository(WebinarInfoRemoteDataSource remote) {
        this.remote = remote;
    }

    public static WebinarInfoRepository getInstance(WebinarInfoRemoteDataSource remote) {
        if (instance == null) {
            instance = new WebinarInfoRepository(remote);
        }
        return instance;
    }

    public void getInteractiveInfo(String webinarId, String joinId, String sign, String nickName, String userId,
                                   InteractiveDataSource.InteractiveCallback callback) {
        remote.getInteractiveInfo(webinarId, joinId, sign, nickName, userId, callback);
    }
}
