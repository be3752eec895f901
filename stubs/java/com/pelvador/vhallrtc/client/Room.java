package com.pelvador.vhallrtc.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the real-time SDK's room. The live-streaming service is not rebuilt here, so a room
 * never connects: connectWithEncodedToken and publish report onDidError (CONNECT_FAILED) to the
 * delegate on the main thread, and there are no remote streams.
 */
public class Room {

    private static JSONObject logReportData;
    private final List<Stream> remoteStreams = new ArrayList<>();
    private RoomDelegate delegate;

    public Room(Context context) {
    }

    public void setmRoomDeleagte(RoomDelegate delegate) {
        this.delegate = delegate;
    }

    /** The ids that usage reports carry. */
    public static void setLogReportData(JSONObject data) {
        logReportData = data;
    }

    public void connectWithEncodedToken(String token) {
        reportNoService();
    }

    public List<Stream> getRemoteStreams() {
        return remoteStreams;
    }

    /** There are no remote streams to subscribe to. */
    public void subscribe(Stream stream) {
    }

    public void publish(Stream stream) {
        reportNoService();
    }

    /** Nothing is published. */
    public void unpublish() {
    }

    /** Not connected, so nothing to leave. */
    public void leave() {
    }

    public void dispose() {
        delegate = null;
    }

    private void reportNoService() {
        final RoomDelegate target = delegate;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    target.onDidError(this, VHRoomErrorStatus.CONNECT_FAILED, "无法连接直播服务"));
        }
    }

    /** A room's state; none is ever reported here. */
    public enum VHRoomStatus {
    }

    /** Why a room failed. */
    public enum VHRoomErrorStatus {
        CONNECT_FAILED
    }

    /**
     * Told of the room's connection, streams and state.
     */
    public interface RoomDelegate {
        void onDidConnect(Room room, JSONObject attributes);

        void onDidError(Room room, VHRoomErrorStatus status, String msg);

        void onReconnect(int current, int max);

        void onDidPublishStream(Room room, Stream stream);

        void onDidUnPublishStream(Room room, Stream stream);

        void onDidSubscribeStream(Room room, Stream stream);

        void onDidUnSubscribeStream(Room room, Stream stream);

        void onDidChangeStatus(Room room, VHRoomStatus status);

        void onDidAddStream(Room room, Stream stream);

        void onDidRemoveStream(Room room, Stream stream);

        void onDidUpdateOfStream(Stream stream, JSONObject attributes);
    }
}
