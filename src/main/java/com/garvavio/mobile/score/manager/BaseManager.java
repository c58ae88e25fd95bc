/*
 * Offers a two-level string cache to subclasses: a static MemoryCache shared by every instance,
 * with expiry per key, and an optional persistent copy kept with ScoreApplication's shared string
 * and long values. GetCacheData reads memory first and falls back to the persistent copy while its
 * timestamp, stored under cacheKey + "_time", lies inside the given window. SetCacheData writes
 * memory and refreshes the persistent copy.
 */
package com.garvavio.mobile.score.manager;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.Tools;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BaseManager {

    static final MemoryCache<String,String> MEMORY_CACHE = new MemoryCache<>();

    public String GetCacheData(String cacheKey,long second,boolean inDatabase){

        String data = MEMORY_CACHE.get(cacheKey);
        // Any value that Tools.hasNetData rejects counts as a miss and becomes "".
        if(Tools.hasNetData(data)){
            LogTxt.debug("cachedata","GetMemory " + "cacheKey: " + cacheKey);
        }else{
            data = "";
        }
        if(data.equals("") && inDatabase) {
            long lastTime = ScoreApplication.GetSharedLong(null, cacheKey + "_time", 0);
            long spanTime = new Date().getTime() - lastTime;
            // second is in seconds. With second = 60 the stored copy is returned only if it was
            // written less than 60000 ms ago, and otherwise "" is returned.
            if (spanTime <  1000 * second) {
                data = ScoreApplication.GetSharedString(null, cacheKey, "");
                LogTxt.debug("cachedata","GetDataBase " + "cacheKey: " + cacheKey);
            }
        }
        return data;
    }

    public void SetCacheData(String cacheKey,String data,long second,boolean inDatabase) {

        if (Tools.hasNetData(data)) {
            LogTxt.debug("cachedata","SetMemory " + "cacheKey: " + cacheKey);
            MEMORY_CACHE.put(cacheKey, data, second, TimeUnit.SECONDS);
            if (inDatabase) {
                long lastTime = ScoreApplication.GetSharedLong(null, cacheKey + "_time", 0);
                long spanTime = new Date().getTime() - lastTime;
                // The persistent copy is rewritten only once the old one has left the window.
                // Within the window the earlier data and its timestamp stay as they were.
                if (spanTime >= 1000 * second) {
                    LogTxt.debug("cachedata","SetDataBase " + "cacheKey: " + cacheKey);
                    ScoreApplication.SetSharedString(null, cacheKey, data);
                    ScoreApplication.SetSharedLong(null, cacheKey + "_time", new Date().getTime());
                }
            }
        }
    }

}
