/*
 * Callback reporting progress as written and total byte counts with a done flag, plus OkHttp
 * failure and response outcomes.
 */
package com.pellavia.project.okhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface ProgressListener {
    void onProgress(long written,long total,boolean done );
    void onFailure(Call call, IOException e);
    void onResponse(Call call, Response response) throws IOException;
}
