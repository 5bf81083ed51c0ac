/*
 * Downloads an update apk over HTTP into the app's temp file while a progress dialog is shown.
 * downLoadAPK opens the dialog on the calling thread, runs download on a background thread through
 * AppOperator, and posts every dialog change and callback back to the main thread through
 * mainHandler. An IOException dismisses the dialog and runs the exception callback. A finished
 * write sets the progress to full and runs the write-over callback.
 */
package com.teldanex.flower.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.teldanex.flower.common.AppOperator;
import com.teldanex.flower.common.Cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包到{@link Cache#getAppTempFile()}，下载时显示进度框。回调都在主线程。
 */
public class DownLoadManager {

    private Context context;
    /**
     * Bound to the main looper, so posted work touches the dialog on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on each downLoadAPK call; posted progress updates use whichever instance is current
     * when they run.
     */
    private DialogManager dialogManager;

    public DownLoadManager(Context context) {
        this.context = context;
    }

    /**
     * @param url                 安装包地址
     * @param onExceptionCallback 下载或写文件出错
     * @param writeOverCallback   安装包已完整写入
     */
    public void downLoadAPK(final String url, final OnExceptionCallback onExceptionCallback,
                            final WriteOverCallback writeOverCallback) {
        dialogManager = new DialogManager(context);
        // Dismisses whatever dialog DialogManager passes to it; the same listener goes to every
        // setProgress call.
        final DialogManager.OnLoadComplete closeDialog = new DialogManager.OnLoadComplete() {
            @Override
            public void complete(AlertDialog dialog) {
                dialog.dismiss();
            }
        };
        final AlertDialog progressDialog = dialogManager.alertProgressDialog(0d, false, closeDialog);
        AppOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the main thread because execute blocks until the response arrives.
                    download(url, new File(Cache.getAppTempFile()), closeDialog);
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            onExceptionCallback.exceptionCallback(e);
                        }
                    });
                    // Returning here skips the success post, so the write-over callback never
                    // follows an error.
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress 1 is set only after the file is closed; the download loop
                        // itself stops posting below 90%.
                        dialogManager.setProgress(1d, closeDialog);
                        writeOverCallback.callback();
                    }
                });
            }
        });
    }

    /**
     * 后台线程里下载并写文件，边写边更新进度
     */
    private void download(String url, File target, final DialogManager.OnLoadComplete closeDialog) throws IOException {
        OkHttpClient client = new OkHttpClient();
        // This is a synchronous call, so a network failure throws an IOException straight back to
        // downLoadAPK.
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        ResponseBody body = response.body();
        try {
            // A non-success status becomes an IOException so it takes the same error path; the
            // outer finally still closes the body.
            if (!response.isSuccessful()) {
                throw new IOException("下载失败，HTTP " + response.code());
            }
            // The length is -1 when the server sends none; then no progress is posted during the
            // download.
            long total = body.contentLength();
            InputStream in = body.byteStream();
            // Overwrites any earlier temp file.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                long written = 0;
                int shownPercent = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    written += len;
                    if (total > 0) {
                        // Example: 4,500,000 of 10,000,000 bytes gives 0.45, so shownPercent moves
                        // from 44 to 45 and one update is posted.
                        final double percent = (double) written / total;
                        // 每变化1%才刷新一次。进度达到90%时setProgress会关闭进度框，所以下载中只显示90%以下的进度，结束时再补到100%
                        if (percent < 0.9 && (int) (percent * 100) > shownPercent) {
                            shownPercent = (int) (percent * 100);
                            // percent is final per chunk, so each posted update carries its own
                            // value even if it runs after later chunks are read.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dialogManager.setProgress(percent, closeDialog);
                                }
                            });
                        }
                    }
                }
                out.flush();
            } finally {
                // The file is closed before download returns, so it is complete when
                // writeOverCallback runs.
                out.close();
            }
        } finally {
            body.close();
        }
    }

    public interface OnExceptionCallback {
        void exceptionCallback(Exception e);
    }

    public interface WriteOverCallback {
        void callback();
    }
}
