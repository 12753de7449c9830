/*
 * Retrofit interface whose single call sends a GET to a full URL given at call time and returns
 * the raw, unconverted response body.
 */
package com.pellavia.project.okhttp;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {
     @GET
    Call<ResponseBody> loadFile(@Url String url);
}
