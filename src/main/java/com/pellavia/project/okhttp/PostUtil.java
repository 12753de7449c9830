/*
 * Static shortcuts that hand form posts and file uploads to the shared OkHttpClientManager
 * instance, plus a check for reply codes that require signing in again.
 */
package com.pellavia.project.okhttp;

import android.content.Context;

import java.util.HashMap;

public class PostUtil {

	public static void post(Context c, String url, HashMap<String, String> params, OkHttpClientManager.ResultCallback callback, Object tag) {
		OkHttpClientManager.getInstance().postAsyn(c, url, params, callback, tag);
	}
	
	public static <T> void upLoadFile(Context c, String url, HashMap<String, Object> params, OkHttpClientManager.ResultCallback callback){
		OkHttpClientManager.getInstance().postFileAndParms(c,url,params, callback);
	}
	public static <T> void upLoadFile(Context c, String url, HashMap<String, Object> params, ProgressListener progressListener){
        OkHttpClientManager.getInstance().postFileAndParms(c,url,params,progressListener);

	}

	/**
	 * Matches only the exact strings listed; a null code gives false because equals is called on
	 * the literals, and a padded value such as "401 " also gives false.
	 */
	public static boolean isReLogin(String code) {
		return "401".equals(code) || "UserDisabled".equals(code) || "CompanyUncertified".equals(code) || "NoAuthor".equals(code);
	}
}
