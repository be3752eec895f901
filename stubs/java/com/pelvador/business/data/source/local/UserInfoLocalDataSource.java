package com.pelvador.business.data.source.local;

import android.content.Context;

/**
 * Stand-in for the live-streaming SDK's local user store. The SDK is never set up with an app key
 * here, so there is none to give.
 */
public class UserInfoLocalDataSource {

    private static UserInfoLocalDataSource instance;

    public static UserInfoLocalDataSource getInstance() {
        if (instance == null) {
            instance = new UserInfoLocalDataSource();
        }
        return instance;
    }

    /** Null: no app key was set. */
    public String getAppkey(Context context) {
        return null;
    }
}
