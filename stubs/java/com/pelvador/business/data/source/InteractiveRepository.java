/*
 * Forwards mic-down and device-switch calls unchanged to the remote source that the first
 * getInstance call supplied; later calls keep that source.
 */
package com.pelvador.business.data.source;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.source.remote.InteractiveRemoteDataSource;

/**
 * Stand-in for the live-streaming SDK's mic and device repository: asks its remote source.
 */
public class InteractiveRepository {

    private static InteractiveRepository instance;
    private final InteractiveRemoteDataSource remote;

    private InteractiveRepository(InteractiveRemoteDataSource remote) {
        this.remote = remote;
    }

    public static InteractiveRepository getInstance(InteractiveRemoteDataSource remote) {
        if (instance == null) {
            instance = new InteractiveRepository(remote);
        }
        return instance;
    }

    public void onDownMic(String joinId, String webinarId, String receiveJoinId, RequestCallback callback) {
        remote.onDownMic(joinId, webinarId, receiveJoinId, callback);
    }

    public void onSwitchDevice(String joinId, String webinarId, int camera, int mic, String receiveJoinId,
                               RequestCallback callback) {
        remote.onSwitchDevice(joinId, webinarId, camera, mic, receiveJoinId, callback);
    }
}
