/*
 * Shares one OkHttp client and one main-thread Handler across the app. request builds every POST
 * with the stored member id header and an optional tag. postAsyn sends a form body and the plain
 * multipart variant sends mixed text and file parts; both go through deliver, which reads the body
 * on OkHttp's thread and posts the text to the callback on the main thread. The progress variant
 * wraps the multipart body to count written bytes and passes OkHttp's callbacks straight to its
 * listener. cancelTag finds calls in the dispatcher by the tag given to postAsyn.
 */
package com.pellavia.project.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pellavia.project.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * One OkHttp client for the app. Every request carries the stored member id as header
 * "Member_ID"; answers reach ResultCallback on the main thread as the body text.
 */
public class OkHttpClientManager {
    private static OkHttpClientManager mInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    /**
     * Created lazily on first use. The method is synchronized, so concurrent first calls still
     * build only one instance.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    public abstract static class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    /**
     * Each map entry becomes one form field. The tag is attached to the request so cancelTag can
     * find it later.
     */
    public void postAsyn(Context c, String url, Map<String, String> params, ResultCallback callback, Object tag) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        deliver(request(c, url, builder.build(), tag), callback);
    }

    public void postFileAndParms(Context c, String url, Map<String, Object> params, ResultCallback callback) {
        // Passes a null tag to request, so this call is not tied to any caller's tag.
        deliver(request(c, url, multipart(params), null), callback);
    }

    /** The upload reports bytes written; OkHttp's own callbacks are passed on as they come. */
    public void postFileAndParms(Context c, String url, Map<String, Object> params, final ProgressListener listener) {
        final RequestBody body = multipart(params);
        RequestBody counting = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The total comes from the wrapped body's length, which is reported to the
                // listener with each write.
                final long total = contentLength();
                Sink forwarding = new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        // The third value is true once every byte is written. For example, with
                        // 300 bytes written as 100 then 200, the listener gets (100, 300, false)
                        // then (300, 300, true).
                        listener.onProgress(written, total, written == total);
                    }
                };
                BufferedSink buffered = Okio.buffer(forwarding);
                body.writeTo(buffered);
                // Flushing pushes the last buffered bytes through the counting sink; without it,
                // the final progress call could be missing.
                buffered.flush();
            }
        };
        // These callbacks run on OkHttp's thread, not through mDelivery, so the listener must move
        // UI work to the main thread itself.
        mOkHttpClient.newCall(request(c, url, counting, null)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                listener.onResponse(call, response);
            }
        });
    }

    /** Cancels the queued and running calls made with this tag. */
    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            // The tag must not be null, because equals is called on it.
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    private Request request(Context c, String url, RequestBody body, Object tag) {
        // Every request is a POST and carries the Member_ID header from SpUtils.
        return new Request.Builder().url(url).post(body).tag(tag)
                .header("Member_ID", SpUtils.getMember_ID(c)).build();
    }

    /** A File value becomes a file part, any other value a text part. */
    private RequestBody multipart(Map<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                // Non-file values are sent as String.valueOf text, so a null value is sent as the
                // text "null".
                builder.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        return builder.build();
    }

    private void deliver(final Request request, final ResultCallback callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's thread because string() does I/O. Only the
                // resulting text is handed to the main thread.
                final String body = response.body().string();
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any HTTP status, error codes included, reaches onResponse with its body
                        // text; onError is only for failed calls.
                        callback.onResponse(body);
                    }
                });
            }
        });
    }
}
