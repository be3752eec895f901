package com.pelvador.business;

import android.text.TextUtils;

import com.pelvador.business.data.RequestCallback;

/**
 * Stand-in for the live-streaming SDK's entry point. The live-streaming service is not rebuilt
 * here, so no room can be reached: initWatch reports onError on the main thread, with
 * "error param !" when the room id is empty, else PelvadorCallback.MSG_NO_SERVICE. No user is ever
 * logged in to the SDK.
 */
public class PelvadorSDK {

    /** The business unit id that usage reports carry. */
    public static final int BU = 0;

    /** The user logged in to the SDK; null, as no login exists here. */
    public static UserInfo user;

    public static boolean isLogin() {
        return user != null;
    }

    /**
     * Prepares watch of a live room (type 1).
     */
    public static void initWatch(String roomId, String customId, String customName, String pass, WatchLive watch,
                                 int type, RequestCallback callback) {
        reachRoom(roomId, callback);
    }

    /**
     * Prepares watch of a room's recording (type 4).
     */
    public static void initWatch(String roomId, String customId, String customName, String pass, WatchPlayback watch,
                                 int type, RequestCallback callback) {
        reachRoom(roomId, callback);
    }

    private static void reachRoom(String roomId, RequestCallback callback) {
        if (TextUtils.isEmpty(roomId)) {
            PelvadorCallback.ErrorCallback(callback, 20003, "error param !");
            return;
        }
        PelvadorCallback.ErrorCallback(callback, PelvadorCallback.ERROR_NO_SERVICE, PelvadorCallback.MSG_NO_SERVICE);
    }

    /**
     * The SDK's logged-in user.
     */
    public static class UserInfo {
        public String user_id;
    }
}
