/*
 * Receives the OkHttp result of DownloadingService's request and streams the body into the
 * service's apkFile. OkHttp calls it on a worker thread, so results reach the service only as
 * messages on its handler: what 2 for a progress step, 1 when the file is fully written and 0 for
 * any failure. It writes the service's progress field and clears UpdateConstants.downloading on
 * failure.
 */
package com.briderel.update;

import android.os.Message;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {
    final DownloadingService service;

    DownloadCallback(DownloadingService service) {
        this.service = service;

    }

    public void onResponse(Call call, Response response) throws IOException {
        try {
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;
            if (response.isSuccessful()) {
                is = response.body().byteStream();
                long total = response.body().contentLength();
                // Opening without append truncates apkFile, so a restarted download overwrites any
                // earlier partial file.
                fos = new FileOutputStream(service.apkFile);
                int sum = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    if (!service.silentDownload) {//静默下载 不设置下载进度
                        sum += len;
                        // This is the percent of the content length received so far. For example,
                        // 51200 of 204800 bytes gives 25. A message is sent only when the value
                        // rises by at least one point, so a download posts at most about 100
                        // progress messages.
                        int currentProgress = (int) ((double) sum / total * 100.0);
                        if (currentProgress - service.progress >= 1) {
                            service.progress = currentProgress;
                            Message progressMsg = service.handler.obtainMessage();
                            progressMsg.what = 2;
                            service.handler.sendMessage(progressMsg);
                        }
                    }

                }
                fos.flush();
                fos.close();
                is.close();
                //下载成功 设置完成通知栏
                Message finishDownMsg = service.handler.obtainMessage();
                finishDownMsg.what = 1;
                service.handler.sendMessage(finishDownMsg);
            } else {
                UpdateConstants.downloading = false;
                //正在下载结束
                Message progressMsg = service.handler.obtainMessage();
                progressMsg.what = 0;
                service.handler.sendMessage(progressMsg);
            }
        } catch (Exception e) {
            //正在下载结束
            UpdateConstants.downloading = false;
            Message progressMsg = service.handler.obtainMessage();
            progressMsg.what = 0;
            service.handler.sendMessage(progressMsg);
            e.printStackTrace();
        } finally {
            // Closing in finally releases the connection on success, HTTP error and exception
            // alike.
            response.close();
        }
    }

    /**
     * A network-level failure sends the same signal as an unsuccessful response, so
     * ProgressHandler makes the notification dismissable and reposts it.
     */
    public void onFailure(Call call, IOException e) {
        try {
            UpdateConstants.downloading = false;
            Message progressMsg = service.handler.obtainMessage();
            progressMsg.what = 0;
            service.handler.sendMessage(progressMsg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
