/*
 * Defines shared result constants: named request outcome strings and numeric server result codes,
 * kept as strings. It also maps the network and server error outcomes to localized tip text.
 */
package com.garvavio.mobile.score.network;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.LangCls;

public final class ResponseCode 
{
    /**
     * Outcome names are compared with equals in GetErrorCodeString.
     */
    public static final String SUCCESS = "SUCCESS";
    public static final String NO_DATA = "NO_DATA";
    public static final String NETWORK_ERROR = "NETWORK_ERROR";
    public static final String SERVER_ERROR = "SERVER_ERROR";
    
    /**
     * Server result codes are strings, so compare them with equals rather than as numbers.
     */
    public static final String Success_Result = "100";
    public static final String Error_UnLogin = "101";
    public static final String Error_NoMoney = "102";
    public static final String Error_NoTopic = "104";
    public static final String Error_ZDNum = "105";
    public static final String Error_UnMobile = "106";
    public static final String Error_UnBindCK = "107";
    public static final String Error_FirstRss = "108";
    public static final String Error_OtherLogin = "109";
    public static final String Error_UnionNotExist = "112";
    public static final String Error_Common = "999";
    
    /**
     * strCode must not be null, because equals is called on it. Only NETWORK_ERROR and
     * SERVER_ERROR map to text; any other value, including SUCCESS, returns an empty string.
     */
    public static String GetErrorCodeString(String strCode)
    {
    	if(strCode.equals(NETWORK_ERROR))
    	{
    		return LangCls.getString(ScoreApplication.getContext(), R.string.tipNetOverTime);
    	}
    	else if(strCode.equals(SERVER_ERROR))
    	{
    		return LangCls.getString(ScoreApplication.getContext(), R.string.tipNetService);
    	}
    	else
    		return "";
    }
    
}
