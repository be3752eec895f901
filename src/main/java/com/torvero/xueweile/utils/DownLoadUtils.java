package com.torvero.xueweile.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a local file on OkHttp's worker thread and reports start, progress (0 to
 * 100), the saved path or the failure to a listener on the main thread.
 */
public class DownLoadUtils {

    private static DownLoadUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownLoadUtils getInstance() {
        if (instance == null) {
            instance = new DownLoadUtils();
        }
        return instance;
    }

    /**
     * Writes the body to filePath, replacing a file already there. A reply other than 2xx, or an
     * error while reading or writing, reports onFailure and deletes the partial file.
     */
    public void downloadFile(String url, String filePath, DownloadListener listener) {
        listener.onStart();
        Request request;
        try {
            request = new Request.Builder().url(resolve(url)).build();
        } catch (IllegalArgumentException e) {
            listener.onFailure("下载地址错误");
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onFailure("下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(filePath);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        mainHandler.post(() -> listener.onFailure("下载失败"));
                        return;
                    }
                    long total = body.contentLength();
                    long sum = 0;
                    int lastProgress = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                int progress = (int) (sum * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    mainHandler.post(() -> listener.onProgress(progress));
                                }
                            }
                        }
                    }
                    mainHandler.post(() -> listener.onFinish(file.getAbsolutePath()));
                } catch (IOException e) {
                    file.delete();
                    mainHandler.post(() -> listener.onFailure("下载失败"));
                }
            }
        });
    }

    /**
     * The files' server is the system property media.base_url when it is set (the backend
     * stand-in on this machine), else the host the URL names.
     */
    private static String resolve(String url) {
        String base = System.getProperty("media.base_url");
        HttpUrl parsed = HttpUrl.parse(url);
        if (base == null || parsed == null) {
            return url;
        }
        String query = parsed.encodedQuery();
        return base + parsed.encodedPath().substring(1) + (query == null ? "" : "?" + query);
    }

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(String filePath);

        void onFailure(String message);
    }
}
