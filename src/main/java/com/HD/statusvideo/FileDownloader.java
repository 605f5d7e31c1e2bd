/*
 * Downloads one URL over HTTP into a file named fileName under destDir, showing percentage
 * progress on an optional RingProgressBar and reporting the outcome to an optional
 * DownloadListener. The constructor stores its arguments in fields, builds a DownloadTask with
 * HIGHEST priorities and calls its g method, so each instance handles a single download. Inside
 * the task, f does the transfer and passes percentages to u. The r override writes the first value
 * it receives to the progress bar, and p reports success or failure according to whether f left
 * the file field set.
 */
package com.HD.statusvideo;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import i.a.a.h_2;
import i.a.a.i_2;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    private String url;
    private RingProgressBar progressBar;

    private String destDir;
    private String fileName;
    private DownloadListener listener;
    private int errorCode;

    /**
     * Called from p: onSuccess when the downloaded file was kept, onFailure otherwise. The
     * listener may be null, which p checks before calling either method.
     */
    public interface DownloadListener{
        void onSuccess();
        void onFailure(int errorCode);
    }

    public FileDownloader(Context context, String url, String fileName, String destDir, RingProgressBar progressBar, DownloadListener listener) {
        this.url = url;
        this.progressBar = progressBar;
        this.destDir = destDir;
        this.fileName = fileName;
        this.listener = listener;

        new DownloadTask(
                h_2.HIGHEST,
                i_2.HIGHEST
        ).g(i.a.a.a.k());
    }

    /**
     * f sets dir and file, and p reads file; a non-null file is the only success signal p uses.
     */
    private class DownloadTask extends i.a.a.a<Void,Integer,Void>{

        File dir = null;
        File file = null;

        DownloadTask(h_2 threadPriority, i_2 taskPriority) {
            super(threadPriority, taskPriority);
        }

        /**
         * Shows the progress bar, when one was given, before deferring to super.q.
         */
        @Override
        protected void q() {
            if (progressBar != null){
                progressBar.setVisibility(View.VISIBLE);
            }
            super.q();
        }

        /**
         * Returns null on every path, so the outcome travels through the file field instead. A
         * non-200 response returns before file is assigned, so p reports failure and nothing is
         * written to disk.
         */
        @Override
        protected Void f(Void... voids) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            Log.e("Download Task",url);
            try {
                URL url = new URL(FileDownloader.this.url);
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e("Download Task","Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage());
                        return null;
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                dir = new File(destDir);
                Log.e("Download Task","Destination : " + destDir);
                if (!dir.exists()) {
                    dir.mkdir();
                    Log.e("Download Task", "Directory Created.");
                }

                Log.e("Download Task", "ok");
                file = new File(dir, fileName);

                Log.e("Download Task", "ok2");

                if (!file.exists()) {
                    file.createNewFile();
                    Log.e("Download Task", "File Created");
                }

                // An existing file with this name is overwritten, because FileOutputStream
                // truncates it on open.
                output = new FileOutputStream(file);
                input = connection.getInputStream();

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // For example, with fileLength 2048 and 512 bytes read, total*100/fileLength gives
                // 25. Because total is a long, the product does not overflow for large files, and
                // a reported length of -1 or 0 means no progress is published at all.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        u((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing file makes p report failure for any exception, even if some bytes were
                // already written; those are removed, so no truncated video stays to be played.
                if (file != null)
                    file.delete();
                file = null;
                Log.e("Download Task","Download Error Exception " + e.getMessage());
            } finally {
                // Also runs after the early non-200 return and after exceptions, closing the
                // streams and disconnecting. Close errors are ignored because the file field has
                // already settled the result.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                if (connection != null) connection.disconnect();
            }
            return null;
        }

        /**
         * Only values[0] is used, which is the percentage computed in f.
         */
        @Override
        protected void r(Integer... values) {

            if (progressBar != null){
                progressBar.setProgress(values[0]);
            }

            Log.e("TAG","Progress + " + values);
            super.r(values);
        }

        /**
         * A listener exception is caught and logged, so the progress bar is still hidden
         * afterwards.
         */
        @Override
        protected void p(Void aVoid) {
            try {

                if (file == null){
                    if (listener != null){
                        listener.onFailure(errorCode);
                    }
                    Log.e("Download Task","Download Failed");
                }else{
                    if (listener != null){
                        listener.onSuccess();
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
                Log.e("Download Task","Download Failed with Exception - " + e.getLocalizedMessage());
            }

            if (progressBar != null){
                progressBar.setVisibility(View.GONE);
            }
            super.p(aVoid);
        }
    }
}
