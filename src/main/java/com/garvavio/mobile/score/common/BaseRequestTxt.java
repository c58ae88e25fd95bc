/*
 * Runs one plain-text request off the main thread through ScoreNetworkRequest.getResponseResult,
 * or returns cached data when SetCache was called and the cache has some. Back on the main thread
 * it stores the result if the cache was empty, then maps it to a callback code. Null or empty
 * gives NO_DATA, NETWORK_ERROR or SERVER_ERROR gives 999, and anything else gives 100 with the raw
 * text as data. The body is passed on unparsed with an empty message, unlike the "#"-split guess
 * request.
 */
package com.garvavio.mobile.score.common;

import android.os.AsyncTask;

import org.apache.commons.codec.digest.DigestUtils;

import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.BaseManager;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class BaseRequestTxt extends  AsyncTask<String, Void, String> {
    FinishCallBackGuess callback;
    int requestType;
    String requestTag;
    String extendData;

    BaseManager manager;
    long second;
    boolean inDatabase;
    String cacheKey;

    String requestUrl;
    List<NameValuePair> postParams;
    Map<String, File> fileParam;

    public BaseRequestTxt(FinishCallBackGuess callback, int requestType, String requestTag, String extendData, String requestUrl) {
        this.callback = callback;
        this.requestType = requestType;
        this.requestTag = requestTag;
        this.extendData = extendData;
        this.requestUrl = requestUrl;
    }

    public BaseRequestTxt(FinishCallBackGuess callback, final int requestType, final String requestTag, final String extendData,
                          String requestUrl, List<NameValuePair> postParams, Map<String, File> fileParam) {
        this.callback = callback;
        this.requestType = requestType;
        this.requestTag = requestTag;
        this.extendData = extendData;

        this.requestUrl = requestUrl;
        this.postParams = postParams;
        this.fileParam = fileParam;
    }


    /**
     * Without this call manager stays null and no caching happens. The key is computed here, so
     * this must come before execute. Returns this for chaining.
     */
    public BaseRequestTxt SetCache(BaseManager manager, long second, boolean inDatabase) {
        this.manager = manager;
        this.second = second;
        this.inDatabase = inDatabase;
        cacheKey = GetCacheKey();
        return this;
    }


    @Override
    protected void onPostExecute(String result) {
        // Writes back only when the cache lacks data, so a result served from the cache is not
        // stored again.
        if (manager != null) {
            String cacheData = manager.GetCacheData(cacheKey, second, inDatabase);
            if (!Tools.hasNetData(cacheData))
                manager.SetCacheData(cacheKey, result, second, inDatabase);
        }

        // Null is checked before equals, so a missing response reports NO_DATA instead of
        // throwing.
        if (result == null || result.equals(""))
            callback.actionFinish("NO_DATA", "", "",
                    requestType, requestTag, extendData);
        else if (result.equals("NETWORK_ERROR") ||
                result.equals("SERVER_ERROR"))
            callback.actionFinish("999", "", "",
                    requestType, requestTag, extendData);
        else
            callback.actionFinish("100", "", result,
                    requestType, requestTag, extendData);
    }

    /**
     * A cache hit skips the network call entirely, and onPostExecute then sees the cached text.
     */
    @Override
    protected String doInBackground(String... msg) {
        if (manager != null) {
            String cacheStr = manager.GetCacheData(cacheKey, second, inDatabase);
            if (Tools.hasNetData(cacheStr))
                return cacheStr;
        }
        return ScoreNetworkRequest.getResponseResult(requestUrl, postParams, fileParam);
    }

    /**
     * The key is the MD5 hex of the URL plus postParams.toString(), so identical URL and parameter
     * lists share one entry. A null postParams becomes an empty list first, so the key is still
     * built.
     */
    private String GetCacheKey(){
        if (postParams == null)
            postParams = new ArrayList<NameValuePair>();
        String source = (requestUrl + postParams.toString());
        return DigestUtils.md5Hex(source.getBytes());
    }
}
