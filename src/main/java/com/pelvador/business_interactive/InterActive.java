/*
 * Joins an interactive live session around a message server. init checks the credentials and the
 * camera permission, then fetches the session info from a remote repository. On success it keeps
 * that info, gives it to the message server and sets analytics report data on Room, and only then
 * signals success. enterRoom, publish, unpublish and switchDevice all read the kept session info,
 * so init must succeed first. onDestory releases the room, stream, view and EGL context through
 * the base class, then disconnects the message server.
 */
package com.pelvador.business_interactive;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.pelvador.business.MessageServer;
import com.pelvador.business.PelvadorCallback;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.InteractiveDataSource;
import com.pelvador.business.data.source.InteractiveRepository;
import com.pelvador.business.data.source.UserInfoRepository;
import com.pelvador.business.data.source.WebinarInfoRepository;
import com.pelvador.business.data.source.local.UserInfoLocalDataSource;
import com.pelvador.business.data.source.remote.InteractiveRemoteDataSource;
import com.pelvador.business.data.source.remote.UserInfoRemoteDataSource;
import com.pelvador.business.data.source.remote.WebinarInfoRemoteDataSource;
import com.pelvador.business.utils.PhoneUtil;
import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;

import org.json.JSONException;
import org.json.JSONObject;

public class InterActive extends VHILSS {

    /**
     * Kept for the camera permission check, the app-key lookup and the device id placed in the
     * analytics data.
     */
    private Context mContext;
    private MessageServer messageServer;
    /**
     * Null until init's success callback sets it; enterRoom checks for null, but publish,
     * unpublish and switchDevice dereference it directly.
     */
    private WebinarInfo webinarInfo;

    /**
     * The message server gets its callback here, but no session info until init succeeds.
     */
    public InterActive(Context context,RoomCallback publishRoombackCallback, MessageServer.Callback messageServerCallback) {
        super(context,publishRoombackCallback);
        mContext = context;
        this.messageServer = new MessageServer();
        this.messageServer.setCallback(messageServerCallback);
    }

    /**
     * 获取活动信息
     * @param webinarId  活动ID
     * @param joinId     用户ID
     * @param callback   回调
     */
    public void init(String webinarId,String joinId,String sign,String nick_name,final RequestCallback callback) {
        // Stays empty when nobody is logged in; a non-empty logged-in user id lets joinId and sign
        // be omitted.
        String user_id = "";
        if(PelvadorSDK.isLogin()){
            user_id = PelvadorSDK.user.user_id ;
        }
        // Example: not logged in, joinId "7" and sign empty gives error 20003 with no request
        // sent; logged in with a non-empty user_id passes even when both are empty.
        if(TextUtils.isEmpty(user_id) && (TextUtils.isEmpty(joinId) || TextUtils.isEmpty(sign))){
            PelvadorCallback.ErrorCallback(callback,20003,"error param !");
            return;
        }
        // API levels from 23 on are checked. A missing camera grant also fails
        // with 20003 before any request.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PelvadorCallback.ErrorCallback(callback,20003,"请检查权限");
            return;
        }
        WebinarInfoRepository.getInstance(WebinarInfoRemoteDataSource.getInstance()).getInteractiveInfo(webinarId, joinId, sign, nick_name,user_id, new InteractiveDataSource.InteractiveCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The success object is cast to WebinarInfo; it is used for all later calls.
                webinarInfo = (WebinarInfo) obj;
                messageServer.setWebinarInfo(webinarInfo);
                // Analytics data is set before onSuccess, so Room already holds it when the caller
                // goes on to enter the room.
                getDataCollectionStr();
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Repository errors reach the caller with their code and message unchanged.
                callback.onError(errorCode,msg);
            }
        });
    }

    /**
     * Builds the log-report JSON from the session info, the app key and a device id, and passes it
     * to Room's static setter; it needs webinarInfo and its data_report to be set. If a put
     * throws, the remaining keys are skipped, but the partly filled object is still passed on.
     */
    private void getDataCollectionStr(){
        UserInfoRepository instance = UserInfoRepository.getInstance(UserInfoRemoteDataSource.getInstance(), UserInfoLocalDataSource.getInstance());
        JSONObject analytics = new JSONObject();
        try {
            analytics.put("bu", PelvadorSDK.BU);
            analytics.put("pf", 5);
            analytics.put("app_id", instance.getAppkey(mContext));
            analytics.put("uid", webinarInfo.join_id);
            analytics.put("aid", webinarInfo.webinar_id);
            analytics.put("vid", webinarInfo.data_report.vid);
            analytics.put("vfid", webinarInfo.data_report.vfid);
            analytics.put("host", webinarInfo.data_report.host);
            analytics.put("vtype", "2");
            analytics.put("ndi", PhoneUtil.getIMEI(mContext));
            analytics.put("biz_role", "");
            analytics.put("biz_id", webinarInfo.webinar_id);
            analytics.put("biz_des01", "");
            analytics.put("biz_des02", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Room.setLogReportData(analytics);
    }

    /**
     * Does nothing, with no callback, when init has not succeeded or the session gave no enter
     * token.
     */
    public void enterRoom(){
        if(webinarInfo == null || TextUtils.isEmpty(webinarInfo.enterToken)){
            return;
        }
        super.enterRoom(webinarInfo.enterToken);
    }

    public void publish() {
        // The join id fills both the name and the actualName stream attributes.
        super.publish(webinarInfo.join_id,webinarInfo.join_id);
    }

    public void unpublish(final RequestCallback callback){
        // The local unpublish runs first; the callback then reports only the result of the
        // server-side down-mic request.
        super.unpublish();
        InteractiveRepository.getInstance(InteractiveRemoteDataSource.getInstance()).onDownMic(webinarInfo.join_id, webinarInfo.webinar_id, webinarInfo.join_id, new RequestCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String msg) {
                callback.onError(errorCode,msg);
            }
        });
    }

    @Override
    public void leaveRoom() {
        super.leaveRoom();
    }

    public void switchCamera(){
        // No local stream exists until setLocalView has run, so this is a no-op before that.
        if (null == mLocalStream){
            return;
        }
        mLocalStream.switchCamera();
    }

    public void switchDevice(int cam, int mic, final RequestCallback callback) {
        // Only sends the cam and mic values to the server; the local stream itself is not changed
        // here.
        InteractiveRepository.getInstance(InteractiveRemoteDataSource.getInstance()).onSwitchDevice(webinarInfo.join_id, webinarInfo.webinar_id, cam, mic, webinarInfo.join_id, new RequestCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String msg) {
                callback.onError(errorCode,msg);
            }
        });
    }

    public void onDestory() {
        // The base teardown releases the EGL context, so this object can't be used again
        // afterwards.
        super.destory();
        messageServer.disconnect();
    }

    /**
     * Implemented by the caller and driven by VHILSS's RoomListener; onDidConnect and onDidError
     * carry no details.
     */
    public interface RoomCallback {
        void onDidPublishStream();

        void onDidUnPublishStream();

        void onDidRemoveStream(Room room, Stream stream);

        void onDidRoomStatus(Room room, Room.VHRoomStatus status);

        void onDidSubscribeStream(Stream stream,VHRenderView renderView);

        void onDidConnect();

        void onDidError();
    }

}
