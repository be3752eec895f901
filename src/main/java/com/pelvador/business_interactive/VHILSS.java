/*
 * Holds one real-time Room, one local capture Stream and one EGL context shared by every render
 * view. The constructor creates the room, registers a RoomListener and creates the EGL context.
 * setDefinition, if used, must come before setLocalView, which builds the local stream. enterRoom
 * connects and publish sends the local stream. RoomListener subscribes to each remote stream it is
 * told about and passes room events on to the RoomCallback. destory leaves and releases everything
 * the class owns.
 */
package com.pelvador.business_interactive;

import android.content.Context;
import android.util.Log;

import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;

public class VHILSS {
    private static final String TAG = "VHILSS";
    private Context mContext;
    private InterActive.RoomCallback roomCallback;
    protected Room mRoom;
    /**
     * Set by setLocalView; it must be non-null when the new stream has video.
     */
    private VHRenderView mLocalView;
    /**
     * Null until setLocalView; each later call disposes it and replaces it.
     */
    protected Stream mLocalStream;
    /**
     * Created once per instance, shared by the local and remote render views, and released in
     * destory.
     */
    private EglBase mRootEglBase;
    /**
     * Read only while the local stream is built, so changing it later has no effect until
     * setLocalView is called again.
     */
    private int mDefinition = 0;
    public static final int SD = 0;
    public static final int HD = 1;
    public static final int UHD = 2;

    public VHILSS(Context context, InterActive.RoomCallback roomCallback){
        // Fails at construction time so that the listener and the callbacks never see a null
        // context or callback.
        if (null == context || null == roomCallback) {
            throw new IllegalArgumentException("arguments should not be null");
        }
        this.mContext = context;
        this.roomCallback = roomCallback;
        mRoom = new Room(mContext);
        mRoom.setmRoomDeleagte(new RoomListener());
        mRootEglBase = EglBase.create();
    }

    public EglBase getEglBase() {
        return mRootEglBase;
    }

    /**
     * Any int is accepted; values other than SD, HD and UHD fall to the 176x144 default.
     */
    public void setDefinition(int defi){
        this.mDefinition = defi;
    }

    public void setLocalView(VHRenderView view, Stream.PelvadorStreamType mediaType){
        mLocalView = view;
        initLocalStream(mediaType);
    }

    private void initLocalStream(Stream.PelvadorStreamType mediaType){
        // The old stream is stopped and disposed first, so at most one capture stream exists at a
        // time.
        if (null != mLocalStream){
            mLocalStream.stopStats();
            mLocalStream.dispose();
            mLocalStream = null;
        }
        JSONObject streamConfig = new JSONObject();
        try {
            streamConfig.put("streamType", mediaType.getValue());
            // Example: HD (1) gives 320x240, UHD (2) gives 480x360, and 5 falls to the default
            // 176x144.
            switch (mDefinition){
                case SD:{
                    streamConfig.put("VideoWidth", 176);
                    streamConfig.put("VideoHeight", 144);
                    break;
                }
                case HD: {
                    streamConfig.put("VideoWidth", 320);
                    streamConfig.put("VideoHeight", 240);
                    break;
                }
                case UHD: {
                    streamConfig.put("VideoWidth", 480);
                    streamConfig.put("VideoHeight", 360);
                    break;
                }
                default:{
                    //默认配置
                    streamConfig.put("VideoWidth", 176);
                    streamConfig.put("VideoHeight", 144);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mLocalStream = new Stream(mContext, mRootEglBase, streamConfig, null);
        // A stream without video, such as an audio-only one, is not attached to the local view.
        if (mLocalStream.hasVideo()) {
            mLocalView.setStream(mLocalStream);
        }
    }


    public Stream getLocalStream(){
        return mLocalStream;
    }

    protected void enterRoom(String encodedToken){
        if (mRoom != null) {
            mRoom.connectWithEncodedToken(encodedToken);
        }
    }

    public void publish(String nick_name,String join_id){
        // A no-op until setLocalView has created a stream.
        if(mLocalStream == null || mRoom == null){
            return;
        }
        JSONObject attributes = new JSONObject();
        try {
            attributes.put("name", nick_name);
            attributes.put("actualName", join_id);
            attributes.put("type", "publisher");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Attributes are set before publishing, so they go out with the stream.
        mLocalStream.setAttributes(attributes);
        mRoom.publish(mLocalStream);
    }

    public void unpublish(){
        // The local stream is stopped but not disposed, so a later publish can send it again.
        if (null != mLocalStream)
            mLocalStream.stopStats();
        if (null != mRoom){
            mRoom.unpublish();
        }
    }

    protected void leaveRoom(){
        if (mRoom != null) {
            mRoom.leave();
        }
    }

    protected void destory(){
        // The room is left before it is disposed.
        if (mRoom != null) {
            mRoom.leave();
            mRoom.dispose();
        }
        if (null != mLocalStream) {
            mLocalStream.stopStats();
            mLocalStream.dispose();
        }
        if (null != mLocalView){
            mLocalView.release();
        }
        // Not null-checked: the constructor always creates it.
        mRootEglBase.release();
    }

    private class RoomListener implements Room.RoomDelegate {
        @Override
        public void onDidConnect(Room room, JSONObject attributes) {
            Log.e(TAG, " onDidConnect "+attributes.toString());
            //连接成功后，订阅所有的流
            for (final Stream stream : room.getRemoteStreams()) {
                room.subscribe(stream);
            }
            roomCallback.onDidConnect();
        }

        @Override
        public void onDidError(Room room, Room.VHRoomErrorStatus status, String msg) {
            Log.e(TAG, " onDidError "+status);
            roomCallback.onDidError();

        }

        @Override
        public void onReconnect(int current, int max) {
		}

        @Override
        public void onDidPublishStream(Room room, Stream stream) {
            Log.e(TAG, " onDidPublishStream "+stream);
            roomCallback.onDidPublishStream();
        }

        @Override
        public void onDidUnPublishStream(Room room, Stream stream) {
            Log.e(TAG, " onDidUnPublishStream "+stream);
            roomCallback.onDidUnPublishStream();
        }

        @Override
        public void onDidSubscribeStream(Room room, Stream stream) {
            Log.e(TAG, " onDidSubscribeStream "+stream);
            // Each subscribed stream gets a new view on the shared EGL context; destory releases
            // only the local view, so these views are left to the callback's receiver.
            VHRenderView vHRenderView = new VHRenderView(mContext);
            vHRenderView.init(getEglBase().getEglBaseContext(), null);
            vHRenderView.setStream(stream);
            roomCallback.onDidSubscribeStream(stream,vHRenderView);
        }

        @Override
        public void onDidUnSubscribeStream(Room room, Stream stream) {
            // Only logged; no view is released and the callback is not told.
            Log.e(TAG, " onDidUnSubscribeStream "+stream);
		}

        @Override
        public void onDidChangeStatus(Room room, Room.VHRoomStatus status) {
            roomCallback.onDidRoomStatus(room,status);
		}

        @Override
        public void onDidAddStream(Room room, Stream stream) {
            Log.e(TAG, " onDidAddStream "+stream);
            // Every stream added after connecting is subscribed automatically, with no filtering.
            room.subscribe(stream);
		}

        @Override
        public void onDidRemoveStream(Room room, Stream stream) {
            Log.e(TAG, " onDidRemoveStream "+stream);
            // Removal is passed on so the receiver can drop the view it got for that stream.
            roomCallback.onDidRemoveStream(room,stream);
		}

        @Override
        public void onDidUpdateOfStream(Stream stream, JSONObject attributes) {
            Log.e(TAG, " onDidUpdateOfStream "+stream);
		}

    }
}
