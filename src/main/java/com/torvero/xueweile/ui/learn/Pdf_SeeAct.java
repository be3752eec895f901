/*
 * Downloads a document and shows it in a TbsReaderView that is added to the root layout. initView
 * creates the reader and builds fileUrl from the "url" extra. initData makes sure the download
 * folder exists, derives the local path from the last URL segment, and starts the download. When
 * the download finishes, displayFile chooses the reader by file extension and opens the file. If
 * the download fails, a toast shows the message.
 */
package com.torvero.xueweile.ui.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.TbsReaderView;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.learn.contract.Pdf_SeeContract;
import com.torvero.xueweile.ui.learn.presenter.Pdf_SeePresenter;
import com.torvero.xueweile.utils.DownLoadUtils;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.io.File;

public class Pdf_SeeAct extends BaseMvpActivity<Pdf_SeePresenter> implements Pdf_SeeContract.View {

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, Pdf_SeeAct.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }
    @Override
    protected Pdf_SeePresenter initPresenter() {
        return new Pdf_SeePresenter();
    }

    private TbsReaderView mTbsReaderView;

    LinearLayout rootRl;
    /**
     * The folder on external storage that receives downloads. initData creates it if it is
     * missing.
     */
    private static final String PATH_CHALLENGE_VIDEO = Environment.getExternalStorageDirectory() + "/DownloadFileTwo";
    String fileUrl;
    private File mFile;
    private String mVideoPath;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_pdf__see);
    }

    @Override
    public void initView() {
        setTitleAndLeft("查看");
        rootRl = (LinearLayout) getView(R.id.ll_root);
        // The callback ignores every reader action.
        mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }
        });
        rootRl.addView(mTbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The extra is appended to a fixed base, so callers pass a path relative to that base
        // rather than a full URL.
        fileUrl = "http://files.example/" + getIntent().getStringExtra("url");
    }

    @Override
    public void initData() {
        // The loading shown here is hidden on download failure, on a URL with no extension, or
        // once preOpen returns.
        showLoading();
        mFile = new File(PATH_CHALLENGE_VIDEO);
        // mkdirs runs only when the path is not already an existing directory, and it also creates
        // any missing parents.
        if (!(mFile.exists() && mFile.isDirectory())) {
            //创建文件夹
            mFile.mkdirs();
        }
        //下载的是office文件
        String fileName;
        String path = fileUrl;
        // The fixed base always contains a slash, so this branch is taken. For example,
        // ".../docs/a.pdf" gives fileName "/a.pdf", which keeps its leading slash, so mVideoPath
        // becomes the folder plus "/a.pdf".
        int lastSlashIndex = path.lastIndexOf('/');
        if (lastSlashIndex != -1) {
            fileName = path.substring(lastSlashIndex);
            mVideoPath = PATH_CHALLENGE_VIDEO + fileName;
            Log.d("this", "mVideoPath=" + mVideoPath);
        }

        //显示文件
        DownLoadUtils.getInstance().downloadFile(fileUrl, mVideoPath, new DownLoadUtils.DownloadListener() {
            @Override
            public void onFinish(String filePath) {
                // Moved to the UI thread, so the reader's view work runs there whatever thread the
                // download utility calls from.
                runOnUiThread(() -> displayFile(filePath));
            }
            @Override
            public void onProgress(int progress) {
            }
            @Override
            public void onFailure(String message) {
                // Failure also hides the loading indicator, so the screen is not left waiting.
                runOnUiThread(() -> {
                    MyToast.show(message);
                    hideLoading();
                });
            }
            @Override
            public void onStart() {
            }
        });
    }

    private void displayFile(String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // split takes a regex, so the dot is escaped. The extension is the text after the last dot
        // in the whole URL; for example, "x/report.docx" gives "docx". A URL with no dot gives one
        // element, and the method returns without opening anything.
        String[] split = fileUrl.split("\\.");
        if (split == null || split.length < 2) {
            hideLoading();
            return;
        }
        // preOpen reports whether the reader supports this extension. Only then is openFile
        // called.
        boolean result = mTbsReaderView.preOpen(split[split.length - 1], false);
        if (result) {
            hideLoading();
            // The bundle carries the downloaded file's path and, as tempPath, the external storage
            // root.
            mTbsReaderView.openFile(bundle);
        } else {
            hideLoading();
            MyToast.show("无法打开该文件");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader is stopped only when the screen is destroyed.
        mTbsReaderView.onStop();
    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onViewClick(View v) {

    }
}
