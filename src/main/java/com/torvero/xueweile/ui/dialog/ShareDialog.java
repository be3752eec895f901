/*
 * Bottom sheet of share targets that passes the stored image URL, title, text and link to
 * ShareUtil.share, along with the SHARE_MEDIA constant of the tapped target. Each target first
 * checks through PayUtils that its client app is installed. If it is not, a toast shows and the
 * dialog stays open. Otherwise, and for the cancel item, the dialog dismisses after the switch.
 */
package com.torvero.xueweile.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.luck.picture.lib.permissions.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseDialog;
import com.torvero.xueweile.utils.PayUtils;
import com.torvero.xueweile.utils.ShareUtil;

import io.reactivex.functions.Consumer;

public class ShareDialog extends BaseDialog {

    /**
     * Used for the install checks, toasts and shares. The tv_qq branch casts it to Activity, so a
     * dialog used for that target must be built with an Activity.
     */
    private Context context;
    private String content;
    private String imageUrl;
    private String title;
    private String url;
    private UMShareListener shareListener;

    public ShareDialog(Context context, String imageUrl, String content, String title, String url, UMShareListener listener) {
        super(context);
        this.context = context;
        this.content = content;
        this.imageUrl = imageUrl;
        this.title = title;
        this.url = url;
        this.shareListener = listener;
    }

    @Override
    protected void initWindow() {
        windowDeploy(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void initView() {
        // tv_cancel matches no case in onViewClick, so it simply reaches the dismiss at the end.
        setOnClickListener(R.id.tv_cancel);
        setOnClickListener(R.id.tv_qq);
        setOnClickListener(R.id.tv_wb);
        setOnClickListener(R.id.tv_friend);
        setOnClickListener(R.id.tv_wx);
    }

    @Override
    protected void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.tv_friend: {
                // tv_friend and tv_wx share the isWeiXinAvailable check and differ only in the
                // media constant passed on.
                if (!PayUtils.isWeiXinAvailable(context)) {
                    Toast.makeText(context, "您的手机还没有安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                ShareUtil.share(context, imageUrl, title, content, url, shareListener, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            }
            case R.id.tv_wx: {

                if (!PayUtils.isWeiXinAvailable(context)) {
                    Toast.makeText(context, "您的手机还没有安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }

                ShareUtil.share(context, imageUrl, title, content, url, shareListener, SHARE_MEDIA.WEIXIN);
                break;
            }
            case R.id.tv_qq: {
                if (!PayUtils.isQQClientAvailable(context)) {
                    Toast.makeText(context, "您的手机还没有安装QQ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Asks for WRITE_EXTERNAL_STORAGE before sharing, and the callback shares whether
                // or not the permission was granted. Because dismiss runs right after subscribing,
                // the share may start after the dialog is gone.
                RxPermissions rxPermissions = new RxPermissions((Activity) context);
                //申请权限
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                ShareUtil.share(context, imageUrl, title, content, url, shareListener, SHARE_MEDIA.QQ);
                            }
                        });

                break;
            }
            case R.id.tv_wb: {
                if (!PayUtils.isWeiboInstalled(context)) {
                    Toast.makeText(context, "您的手机还没有安装新浪微博", Toast.LENGTH_SHORT).show();
                    return;
                }

                ShareUtil.share(context, imageUrl, title, content, url, shareListener, SHARE_MEDIA.SINA);
                break;
            }
        }

        // Reached by every branch that did not return early.
        dismiss();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.dlg_share;
    }
}
