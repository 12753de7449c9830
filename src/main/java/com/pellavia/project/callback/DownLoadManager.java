/*
 * Downloads one URL to a file path on a new background thread through a Retrofit LoadFileApi.
 * Results go to CallBack on the main thread: onDownLoad after each chunk is written, then either
 * onResponse with the path or onError for any failure, including a non-success HTTP code. Each
 * call posts exactly one of onResponse and onError.
 */
package com.pellavia.project.callback;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.pellavia.project.okhttp.LoadFileApi;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Downloads a file through LoadFileApi into a path, reporting progress and the end on the main
 * thread.
 */
public class DownLoadManager {

    /**
     * onDownLoad is optional, and its default does nothing.
     */
    public abstract static class CallBack {
        public abstract void onResponse(String path);

        public abstract void onError(Exception e);

        public void onDownLoad(int currentSize, int totalSize) {
        }
    }

    public static void downloadFileAsny(final String url, final String path, final CallBack callBack) {
        // A handler on the main looper, so every callback runs on the UI thread, whichever thread
        // calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Retrofit needs a base URL that ends in "/", so only the scheme, "://", the authority and
        // a trailing "/" are kept.
        Uri uri = Uri.parse(url);
        final LoadFileApi api = new Retrofit.Builder()
                .baseUrl(uri.getScheme() + "://" + uri.getEncodedAuthority() + "/")
                .build().create(LoadFileApi.class);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute runs the call synchronously, which is why it sits on its own thread.
                    Response<ResponseBody> response = api.loadFile(url).execute();
                    if (!response.isSuccessful()) {
                        // A reply outside the success range becomes an IOException, so it takes
                        // the same onError path as network errors.
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length, so totalSize can be -1;
                    // the value is also cast to int.
                    final int total = (int) body.contentLength();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(path);
                    byte[] buffer = new byte[8192];
                    int read;
                    int current = 0;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        // size copies current so that each posted Runnable reports the count at
                        // its own chunk, not a later one.
                        final int size = current;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onDownLoad(size, total);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    // Posted after both streams are closed, so the file is complete when
                    // onResponse runs.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(path);
                        }
                    });
                } catch (final Exception e) {
                    // Reaches onError for any exception thrown in the try, from the request
                    // through the file writes.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(e);
                        }
                    });
                }
            }
        }).start();
    }
}
