/*
 * Runs one request off the main thread. It answers from a manager cache when SetCache was called
 * and the cache holds data, and otherwise from ScoreNetworkRequest.getResponseResult_Guess. Back
 * on the main thread the result is cached if the cache was empty, then split on "#" into code,
 * message and data for callback.actionFinish, along with the request's type, tag and extra data.
 * SetCache must be called before execute, since both phases read the cacheKey it computes.
 */
package com.garvavio.mobile.score.common;

import android.os.AsyncTask;

import org.apache.commons.codec.digest.DigestUtils;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.BaseManager;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class BaseRequestGuess extends AsyncTask<String, Void, String> {

    FinishCallBackGuess callback;
    int requestType;
    String requestTag;
    String extendData;

    String requestUrl;
    List<NameValuePair> postParams;
    Map<String, File> fileParam;

    BaseManager manager;
    long second;
    boolean inDatabase;
    String cacheKey;

    public BaseRequestGuess(FinishCallBackGuess callback, int requestType, String requestTag, String extendData, String requestUrl) {
        this.callback = callback;
        this.requestType = requestType;
        this.requestTag = requestTag;
        this.extendData = extendData;
        this.requestUrl = requestUrl;
    }

    public BaseRequestGuess(FinishCallBackGuess callback, final int requestType, final String requestTag, final String extendData,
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
     * Without this call manager stays null and neither phase touches the cache. Returns this so
     * the call can be chained before execute.
     */
    public BaseRequestGuess SetCache(BaseManager manager, long second, boolean inDatabase) {
        this.manager = manager;
        this.second = second;
        this.inDatabase = inDatabase;
        cacheKey = GetCacheKey();
        return this;
    }

    @Override
    protected void onPostExecute(String result) {
        // Writes back only when the cache is empty, so a result served from the cache is not
        // rewritten.
        if (manager != null) {
            String cacheStr = manager.GetCacheData(cacheKey, second, inDatabase);
            if (!Tools.hasNetData(cacheStr))
                manager.SetCacheData(cacheKey, result, second, inDatabase);
        }

        // Limit -1 keeps empty fields: "100##x" gives code 100, an empty message and data x. Fewer
        // than three fields is reported as code 999 with the format-error text, and fields past
        // the third are ignored.
        String[] returns = result.split("#", -1);
        if (returns.length < 3)
            callback.actionFinish("999", LangCls.getString(R.string.tipFormatError), "",
                    requestType, requestTag, extendData);
        else
            callback.actionFinish(returns[0], returns[1], returns[2],
                    requestType, requestTag, extendData);
    }

    @Override
    protected String doInBackground(String... msg) {
        if (manager != null) {
            String cacheData = manager.GetCacheData(cacheKey, second, inDatabase);
            if (Tools.hasNetData(cacheData))
                return cacheData;
        }
        return ScoreNetworkRequest.getResponseResult_Guess(requestUrl, postParams, fileParam);
    }

    /**
     * The key is the MD5 hex of the URL plus postParams.toString(), so equal URLs with equal
     * parameters share an entry. A null postParams is first replaced by an empty list so the key
     * can still be built.
     */
    private String GetCacheKey(){
        if (postParams == null)
            postParams = new ArrayList<NameValuePair>();
        String source = (requestUrl + postParams.toString());
        return DigestUtils.md5Hex(source.getBytes());
    }
}
