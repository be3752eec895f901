package com.pelvador.business.data.source.remote;

/**
 * Stand-in for the live-streaming SDK's user lookup on its server (not rebuilt here; nothing in
 * this project asks it anything).
 */
public class UserInfoRemoteDataSource {

    private static UserInfoRemoteDataSource instance;

    public static UserInfoRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new UserInfoRemoteDataSource();
        }
        return instance;
    }
}
