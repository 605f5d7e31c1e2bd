/*
 * Downloads one URL to a file in a background AsyncTask that starts as soon as the object is
 * built. The worker streams the HTTP body into destDir/fileName and reports percentage progress.
 * Callbacks on the UI thread show and hide a progress bar and tell a listener about success or
 * failure. Success means targetFile is still set when onPostExecute runs; the worker clears it on
 * errors.
 */
package com.HD.InApps;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
    private DownloadListener listener;
    private int failCode;
    private String destDir;
    private ProgressBar progressBar;
    private String fileName;


    private class DownloadTask extends AsyncTask<Void, Integer, Void> {
        File dir = null;
        File targetFile = null;

        @Override
        protected Void doInBackground(Void... args) {
            Log.e("Download Task", url);
            FileOutputStream output = null;
            InputStream input = null;
            HttpURLConnection urlConnection = null;
            try{

                URL downloadUrl = new URL(url);
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(downloadUrl.openConnection());
                   urlConnection.connect();
                // A non-200 status returns before targetFile is assigned, so onPostExecute treats
                // it as a failure.
                if(urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e("Download Task","Server returned HTTP " + urlConnection.getResponseCode()
                            + " " + urlConnection.getResponseMessage());
                    return null;
                }

                // Find the length of the file
                int lengthOfFile = urlConnection.getContentLength();

                //create if not exit


                dir = new File(destDir);
                Log.e("Download Task","Destination : " + destDir);

                // mkdirs also creates the app directory on a fresh install.
                if(!dir.exists()) {
                    dir.mkdirs();
                    Log.e("Download Task", "Directory Created.");
                }

                Log.e("Download Task", "ok");

                targetFile = new File(dir, fileName);
                Log.e("Download Task", "ok2");

                // createNewFile runs only for a missing file; the FileOutputStream below truncates
                // an existing one, so old content is replaced.
                if(!targetFile.exists()) {
                    targetFile.createNewFile();
                    Log.e("Download Task", "File Created");
                }

                // Output stream
                output = new FileOutputStream(targetFile);
                input = urlConnection.getInputStream();
                byte data[] = new byte[1024];
                int total = 0;

                int count;
                // Progress is total bytes times 100 over the Content-Length, so 512 of 2048 bytes
                // gives 25.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress(total * 100 / lengthOfFile);
                    output.write(data, 0, count);
                }

                // flushing output
                output.close();

                // closing streams
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A partial file is removed, so the adapter loads the image from the server instead.
                if (targetFile != null)
                    targetFile.delete();
                // Clearing targetFile is what marks this run as failed for onPostExecute.
                targetFile = null;
                Log.e("Download Task", "Download Error Exception " + e.getMessage());
            } finally {
                // This runs on every path, including the early return, so streams opened before a
                // failure are closed and the connection is released.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                if (urlConnection != null) urlConnection.disconnect();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            try {
                // Runs on the UI thread after doInBackground. The listener is optional, and an
                // exception from it is logged rather than propagated, so the progress bar is still
                // hidden below.
                if (targetFile != null) {
                    if (listener != null)
                        listener.onSuccess();
                } else {
                    if (listener != null)
                        listener.onFailed(failCode);
                    Log.e("Download Task", "Download Failed");

                }
            } catch (Exception e) {

                e.printStackTrace();
                Log.e("Download Task", "Download Failed with Exception - " + e.getLocalizedMessage());

            }
            if(progressBar!=null)
                progressBar.setVisibility(View.GONE);
            super.onPostExecute(result);
        }

        protected void onProgressUpdate(Integer... progress) {
            if(progressBar!=null) {
                // progress[0] is the percentage published from the read loop.
                progressBar.setProgress(progress[0]);
            }
            Log.e("TAG", "Progress + "+progress[0]);
            super.onProgressUpdate(progress);
        }
        @Override
        protected  void onPreExecute(){
            if(progressBar!=null)
                progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();

        }
    }

    private String url;

    /**
     * The download starts right away on the shared thread-pool executor, so several downloaders
     * can run in parallel. url, fileName and destDir are assigned before that call because the
     * task reads them on its own thread.
     */
    public FileDownloader(Context context, String url, String fileName, String destination) {

        this.url = url;
        this.fileName = fileName;
        this.destDir = destination;
        Log.e("Download Task", ""+fileName);

        progressBar = null;

        new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public interface DownloadListener{
        void onSuccess();
        void onFailed(int reason);
    }


}
