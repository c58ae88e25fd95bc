/*
 * Builds the app's HTTP requests to the hosts that ServerConfig supplies, and runs most of them
 * synchronously through one private getResponseResult, which returns the reply body as a String.
 * Other methods only return a URL or a NameValuePair list, for callers that send the request
 * themselves. A few hand the parameters to BaseRequestGuess and call execute, so their answer
 * arrives through a FinishCallBackGuess. The private worker checks connectivity, adds client
 * parameters to .aspx requests, appends a cache-busting timestamp, sends through
 * CustomerHttpClient, asks once more on an XML reply and maps failures to error strings; the
 * "_Guess" entry points add a localized message between '#' signs. Everything is static, and the
 * shared state it reads (context, langType, clientType, guessKind, isUpdated) lives in
 * ScoreApplication.
 */
package com.garvavio.mobile.score.network;

import android.accounts.NetworkErrorException;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.LanguageType;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.constants.ScoreType;
import com.garvavio.mobile.score.constants.ScoreType2;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.image.utils.MD5Utils;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ScoreNetworkRequest
{
    /**
     * Sent as the partnerid value by BindUser_GetToken, BindUser_Regist and BindUser_CheckName, so
     * it is also part of the text those methods sign.
     */
    static String PartnerId = "YOUR_PARTNER_ID";
    /**
     * Appended to the sorted parameter string before hashing in the three BindUser signing
     * methods; it is never added to the posted parameters itself.
     */
    static String MD5Key = "YOUR_MD5_KEY";

    /**
     * Plain entry point with no post list and no files. Errors come back as the bare codes
     * "NETWORK_ERROR" or "SERVER_ERROR", or as "", so callers must test for these before parsing.
     */
    public static String getResponseResult(String url)
    {
        return getResponseResult(false, url, null, null);
    }

    /**
     * Same non-guess error handling, but with a post list and optional multipart files; when the
     * URL is an .aspx page, the caller's list is extended in place with the client parameters.
     */
    public static String getResponseResult(String url, List<NameValuePair> params, Map<String, File> fileParam)
    {
        return getResponseResult(false, url, params, fileParam);
    }

    /**
     * Guess variant: each error code is followed by "#<localized text>#", and an unexpected
     * exception yields "999#...#" rather than "".
     */
    public static String getResponseResult_Guess(String url, List<NameValuePair> params)
    {
        return getResponseResult(true, url, params, null);
    }

    public static String getResponseResult_Guess(String url, List<NameValuePair> params, Map<String, File> fileParam)
    {
        return getResponseResult(true, url, params, fileParam);
    }

    /**
     * Shared worker behind every public entry point; it never returns null, and the isGuess flag
     * changes only the shape of the error strings, not the request.
     */
    private static String getResponseResult(boolean isGuess, String url, List<NameValuePair> params, Map<String, File> fileParam)
    {
        String result = "";
        // Offline short-circuit: no request is attempted, and guess callers get the timeout text,
        // as in "NETWORK_ERROR#<tipNetOverTime text>#".
        if (!APNManager.isNetworkConnected(ScoreApplication.getContext()))
        {
            result = "NETWORK_ERROR" + (isGuess ? "#" + LangCls.getString(R.string.tipNetOverTime) + "#" : "");
            return result;
        }

        // A null list is replaced so that the .aspx defaults below have somewhere to go; this is
        // why DoLogout, getGuessIndex and getDataConfig can pass null.
        if (params == null)
        {
            params = new ArrayList<NameValuePair>();
        }

        // Only .aspx URLs get the client parameters; .txt, .js and .htm files are requested with
        // the post list exactly as given. The parameters are added to the post list, not to the
        // URL.
        if
                (
                url.contains(".aspx")
                )
        {
            // The test looks only at the URL text, so a from= already in the query suppresses the
            // default, while the post list is not searched.
            if (!url.contains("?from=") && !url.contains("&from="))
            {
                AddPara(params, "from", "1");
            }
            AddPara(params, "appname", "android");
            AddPara(params, "version", "6");
        }

        // The log tag is chosen by substring, with "livechange" tested first:
        // ".../lqscore/lqlivechange.txt" logs under shttp_livechange and ".../zoudichange.txt"
        // under shttp_zoudichange, while every other URL shares the default tag.
        String tag = "shttp_default";
        if (url.contains("livechange"))
        {
            tag = "shttp_livechange";
        } else if (url.contains("zoudichange"))
        {
            tag = "shttp_zoudichange";
        }
        // A single millisecond timestamp serves as the cache-busting value and as the prefix that
        // pairs this call's Request and Response log lines.
        long tempTime = new Date().getTime();
        try
        {
            String getParams = "";
            // The separator keeps the query well formed: ".../company.aspx" becomes
            // ".../company.aspx?ran=<millis>", and ".../123456.js?flesh=<millis>" becomes
            // "...&ran=<millis>". The second attempt below reuses this same URL.
            if (url.contains("?"))
            {
                getParams = "&";
            } else
            {
                getParams = "?";
            }
            getParams = getParams + "ran=" + tempTime;
            url = url + getParams;

            // post parameters may hold passwords, so only the url is logged
            LogTxt.debug(tag, tempTime + "_Request: " + url);

            //请求
            result = CustomerHttpClient.send(url, null, params, fileParam);

            // an XML answer is treated as a failed attempt and requested once more
            if (result != null && result.trim().startsWith("<?xml"))
            {
                // This second answer is kept whatever it holds; there is no further attempt, so an
                // XML body can still reach the caller.
                result = CustomerHttpClient.send(url, null, params, fileParam);
            }


            // Gives callers a non-null string on the success path as well.
            if (result == null)
            {
                result = "";
            }
            LogTxt.debug(tag, tempTime + "_Response: " + result);
        } catch (NetworkErrorException ex)
        {
            // Same result as the offline check above, so callers cannot tell a connection lost
            // before the call from one lost during it.
            LogTxt.error("Request NetworkErrorException: " + ex.toString());
            result = "NETWORK_ERROR" + (isGuess ? "#" + LangCls.getString(R.string.tipNetOverTime) + "#" : "");
        } catch (ServerErrorException ex)
        {
            LogTxt.error("Request ServerErrorException: " + ex.toString());
            // Guess callers receive the service text here, "SERVER_ERROR#<tipNetService text>#",
            // which is distinct from the network timeout message.
            result = "SERVER_ERROR" + (isGuess ? "#" + LangCls.getString(R.string.tipNetService) + "#" : "");
        } catch (Exception ex)
        {
            LogTxt.error("Request Exception: " + ex.toString());
            // For plain callers, any other exception looks the same as an empty reply; guess
            // callers get the generic "999#...#" code with the tipOtherError text.
            if (!isGuess)
            {
                result = "";
            } else
            {
                result = "999#" + LangCls.getString(R.string.tipOtherError) + "#";
            }
        }

        return result;
    }

    public static String RegisterUser(int type, String regId)
    {
        // type is formatted with %d, and regId is inserted into the query exactly as given, with
        // no encoding.
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/register.aspx?kind=%d&token=%s", type, regId);
        return getResponseResult(url);
    }

    public static String Feedback(String userid, String content, String phoneSys, String appVersion, String psVersion, String contact)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/zqpush.aspx";
        // AddPara omits each value that is null, empty or "0", so a blank contact means no email
        // key is sent at all; ptype and subversion are always present.
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        AddPara(postParams, "ptype", "4");
        AddPara(postParams, "userid", userid);
        AddPara(postParams, "phonesys", phoneSys);
        AddPara(postParams, "appversion", appVersion);
        AddPara(postParams, "psversion", psVersion);
        AddPara(postParams, "content", content);
        AddPara(postParams, "email", contact);
        AddPara(postParams, "subversion", "2");
        return getResponseResult(url, postParams, null);
    }

    public static String GetRank()
    {
        String url = ServerConfig.GetHost_Caike() + "/score/rank.aspx";
        return getResponseResult(url);
    }

    public static String GetServiceConfig(String url) {
        String str = "";
        // The stored config is returned only when ScoreApplication.isUpdated is set and the saved
        // string passes Tools.hasNetData; otherwise the config is fetched again, and the fresh
        // result is not saved here.
        if (ScoreApplication.isUpdated) {
            str = ScoreApplication.GetSharedString(ScoreApplication.getContext(), "Key_Server_Config", "");
            if (Tools.hasNetData(str)) {
                LogTxt.debug("GetServiceConfig from last update");
                return str;
            }
        }
         LogTxt.debug("GetServiceConfig from network");
        str = getResponseResult(url);
        return str;
    }

    public static String getWordReport(LanguageType language)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/lqtextlive.aspx?lang=%d", language.intValue());
        return getResponseResult(url);
    }

    public static String getWordReportDetail(String matchId, boolean getChangeDataOnly)
    {
        String url = "";
        // Ids shorter than three characters return "" without a request, because the sharded path
        // needs substring(1, 3). For "123456" the path is ".../jsdata/txtlive/1/23/123456.js", or
        // "123456cg.js" when only changes are wanted.
        if (matchId.length() < 3)
        {
            return "";
        }

        // Besides this flesh value, getResponseResult appends its own ran timestamp, so the final
        // URL carries both.
        long tempTime = new Date().getTime();
        if (getChangeDataOnly)
        {
            url = ServerConfig.GetHost_Txt() + "/jsdata/txtlive/" + matchId.substring(0, 1) + "/" + matchId.substring(1, 3) + "/" + matchId + "cg.js?flesh=" + tempTime;
        } else
        {
            url = ServerConfig.GetHost_Txt() + "/jsdata/txtlive/" + matchId.substring(0, 1) + "/" + matchId.substring(1, 3) + "/" + matchId + ".js?flesh=" + tempTime;
        }

        return getResponseResult(url);
    }

    public static String getFenXiGK(String matchId, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/lqteamtechnic.aspx?id=%s&lang=%d", matchId, lang);
        return getResponseResult(url);
    }

    public static String getFenXiTJ(String id, int lang)
    {
        String url = "";
        if (id.length() < 3)
        {
            return "";
        }

        // Same sharding as the text-live files: "98765" gives
        // ".../jsdata/tech/9/87/98765.js?flesh=<millis>"; ids shorter than three characters have
        // already returned "".
        long tempTime = new Date().getTime();
        url =
                ServerConfig.GetHost_Txt() + "/jsdata/tech/" + id.substring(0, 1) + "/" + id.substring(1, 3) + "/"
                        + id + ".js?flesh=" + tempTime;
        return getResponseResult(url);
    }

    public static String getFenXiFX(String id, int lang)
    {
        String url = "";
        if (id.length() < 3)
        {
            return "";
        }

        String langStr = "cn";
        // lang 1 selects the "big" folder and any other value selects "cn"; for example "98765"
        // with lang 1 gives ".../lqanalysis/9/87/big/98765.htm".
        if (lang == 1)
        {
            langStr = "big";
        }
        url =
                ServerConfig.GetHost_Txt() + "/phone/basketball/lqanalysis/" + id.substring(0, 1) + "/"
                        + id.substring(1, 3) + "/" + langStr + "/" + id + ".htm";

        return getResponseResult(url);
    }

    public static String getFenXiYP(String id, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/lqhandicap2.aspx?id=%s&lang=%d", id, lang);
        return getResponseResult(url);
    }

    public static String getFenXiOP(String id, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/lq1x2.aspx?id=%s&lang=%d", id, lang);
        return getResponseResult(url);
    }

    public static String getFenXiDX(String id, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/lqoverunder.aspx?id=%s&lang=%d", id, lang);
        return getResponseResult(url);
    }

    public static String getWqFenXiGK(String id, int lang)
    {
        // Values are joined by concatenation rather than String.format; ids and lang appear in the
        // query as given.
        String url = ServerConfig.GetHost_Apk() + "/phone/tennis/wqteamtechnic.aspx?scheid=" + id + "&lang=" + lang;
        return getResponseResult(url);
    }

    public static String getWqFenXiFX(String id, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/tennis/wqanalysis.aspx?scheid=" + id + "&lang=" + lang;
        return getResponseResult(url);
    }

    public static String getWqFenXiYP(String id, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/tennis/wqyapeilist.aspx?scheid=" + id + "&lang=" + lang;
        return getResponseResult(url);
    }

    public static String getWqFenXiOP(String id, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/tennis/wqoupeilist.aspx?scheid=" + id + "&lang=" + lang;
        return getResponseResult(url);
    }
    
    public static String getFenXi_Zq_TeamInfo(String matchId, String teamId, int lang)
    {
        // Returns the URL only and sends nothing; the caller performs the request, so none of
        // getResponseResult's defaults, retry or error mapping apply unless the caller routes the
        // URL through it.
        String url = ServerConfig.GetHost_Apk() + "/phone/allinterface.aspx?bfkind=1&scheid=" + matchId + "&teamid=" + teamId + "&lang=" + lang;
        return url;
    }

    public static String getFenXi_Zq_SBDetail(String matchId, int oddsType)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/analyoddsdetail.aspx?scheid=" + matchId + "&oddstype=" + oddsType;
        return url;
    }

    public static String getFenXi_Zq_CornerDetail(String matchId, String dataType)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/analycornerdetail.aspx?scheid=" + matchId + "&oddstype=" + dataType;
        return url;
    }

    public static String getFenXi_Zq_OP_Company()
    {
        // Fixed list file on the APK host, returned as a URL for the caller to fetch.
        String url = ServerConfig.GetHost_Apk() + "/phone/eurocompanies_v1.txt";
        return url;
    }

    public static String getFenXi_Zq_Base(String id, int lang)
    {
        // Unlike its URL-only neighbours, this one performs the request and returns the reply
        // body.
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/scheduledetail.aspx?id=%s&lang=%d", id, lang);
        return getResponseResult(url);
    }
    
    public static String getFenXi_Zq_SJ(String id)
    {
        String url = "";
        if (id.length() < 3)
        {
            return "";
        }
        // The language folder is always "cn" here; ids shorter than three characters yield ""
        // rather than a URL.
        url = ServerConfig.GetHost_Txt() + "/phone/airlive/cn/" + id.substring(0, 1) + "/" + id.substring(1, 3) + "/" + id + ".htm";
        return url;
    }
    
    public static String getFenXi_Zq_ZR(String id, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/lineup.aspx?id=" + id + "&lang=" + lang;
        return url;
    }
    
    public static String getFenXi_Zq_FX(String id, int lang, String matchTime)
    {
        String url = "";
        if (id.length() < 3)
        {
            return "";
        }

        // Selection: lang 1 gives "big"; lang 2 gives "sb" only when
        // Tools.CompareDatetime(matchTime, cutoff) is above zero, and otherwise falls through to
        // "cn"; every other lang gives "cn".
        String langStr = "cn";
        if (lang == 1)
        {
            langStr = "big";
        }
        else if (lang == 2 && Tools.CompareDatetime(matchTime, "20150824000000") > 0)
        {
            //20150824 之后的比赛使用 sb 数据
            langStr = "sb";
        }

        // Example: id "123456" with lang 2 after the cutoff gives
        // ".../phone/analysis/1/23/sb/123456.htm"; a short id returned "" above.
        url = ServerConfig.GetHost_Txt() + "/phone/analysis/" + id.substring(0, 1) + "/" + id.substring(1, 3) + "/" + langStr + "/" + id + ".htm";

        return url;
    }
    
    public static String getFenXi_Zq_FX_SbOdds(String id)
    {
        String url = "";
        if (id.length() < 3)
        {
            return "";
        }

        // Same sharding with no language folder; ids shorter than three characters give "".
        url = ServerConfig.GetHost_Txt() + "/phone/analyoddstxt/" + id.substring(0, 1) + "/" + id.substring(1, 3) + "/" + id + ".htm";

        return url;
    }
    
    public static String getFenXi_Zq_FX_JQZJ(String id, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/analysis.aspx?subversion=2&scheid=" + id+"&kind=1&lang="+lang;
        return url;
    }

    public static String getFenXi_Zq_YP(String id, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/handicap.aspx?id=" + id + "&lang=" + lang;
        return url;
    }

    public static String getFenXi_Zq_OddsChange(String oddsId)
    {
        // The odds-change pages are fetched here directly, while the overview pages around them
        // only return URLs.
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/handicapdetail.aspx?oddsid=%s", oddsId);
        return getResponseResult(url);
    }

    public static String getFenXi_Lq_OddsChange(String oddsId)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/lqhandicap2detail.aspx?oddsid=%s", oddsId);
        return getResponseResult(url);
    }

    public static String getFenXi_Zq_OP(String id, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/1x2.aspx?id=" + id + "&lang=" + lang+"&subversion=1";
        return url;
    }
    
    public static String getFenXi_Zq_DX(String id, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/overunder.aspx?id=" + id + "&lang=" + lang;
        return url;
    }
    
    public static String getFenXi_Zq_Percent(String id, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/percent.aspx?subversion=1&id=" + id + "&lang=" + lang;
        return url;
    }

    public static String getFenXi_Zq_DX_OddsChange(String oddsId)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/overunderdetail.aspx?oddsid=%s", oddsId);
        return getResponseResult(url);
    }

    public static String getFenXi_Zq_OP_OddsChange(String matchId, String companyId)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/1x2eurodetail.aspx?scheid=%s&oddsid=%s", matchId, companyId);
        return getResponseResult(url);
    }

    public static String getFenXi_Lq_DX_OddsChange(String oddsId)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/lqoverunderdetail.aspx?oddsid=%s", oddsId);
        return getResponseResult(url);
    }

    public static String getFenXi_Lq_OP_OddsChange(String matchId, String companyId)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/lq1x2detail.aspx?scheid=" + matchId + "&oddsid=" + companyId;
        return getResponseResult(url);
    }

    public static String getAllMatch(LanguageType language, int type, String selectedLeagueIds)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/schedule.aspx";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Only types 3 and 4 ask for showid=1. Through AddPara, type 0 and an empty or null
        // matchids are dropped, while lang goes through AddPara_Zero so a language value of 0 is
        // still sent.
        if (type == 3 || type == 4)
        {
            AddPara(params, "showid", "1");
        }
        AddPara_Zero(params, "lang", String.valueOf(language.intValue()));
        AddPara(params, "type", String.valueOf(type));
        AddPara(params, "matchids", selectedLeagueIds);
        return getResponseResult_Guess(url, params);
    }

    public static String getAllMatchLeageu(int lang)
    {
        // The language number is part of the file name, so lang 0 fetches "/phone/sclass_0.txt";
        // being a .txt file, it gets no client parameters.
        String url = ServerConfig.GetHost_Apk() + "/phone/sclass_" + lang + ".txt";
        return getResponseResult(url);
    }

    public static String getAllMatchByTxt(LanguageType language, int type)
    {
        // The language value and type form the file name: language 1 with type 2 reads
        // "/phone/schedule_1_2.txt".
        String url = ServerConfig.GetHost_Txt() + "/phone/schedule_" + language.intValue() + "_" + type + ".txt";
        return getResponseResult(url);
    }

    public static String getAllMatchByTxt2(LanguageType language, int type)
    {
        String url = ServerConfig.GetHost_Txt() + "/phone/lqscore/schedule_" + language.intValue() + "_" + type + ".txt";
        return getResponseResult(url);
    }

    public static String getAllMatch2(LanguageType language, int type, String selectedLeagueIds)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/lqschedule.aspx";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Same parameter rules as getAllMatch, but showid is never sent.
        AddPara_Zero(params, "lang", String.valueOf(language.intValue()));
        AddPara(params, "type", String.valueOf(type));
        AddPara(params, "matchids", selectedLeagueIds);
        return getResponseResult_Guess(url, params);
    }

    public static String getAllMatch3()
    {
        String url = ServerConfig.GetHost_Txt() + "/phone/phonexml/tennis_score.txt";
        return getResponseResult(url);
    }

    public static String getFollowMatch3(String selectedMatchIds)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/tennis/wqfollowschedule.aspx";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // When selectedMatchIds is null or empty, the post carries only the .aspx defaults.
        AddPara(params, "matchids", selectedMatchIds);
        return getResponseResult_Guess(url, params);
    }

    public static String getFinishMatch(LanguageType language, String date)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/schedulebydate.aspx?lang=%d&date=%s", language.intValue(), date);
        return getResponseResult(url);
    }

    public static String getFinishMatch2(LanguageType language, String date)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/lqschedule.aspx?lang=%s&date=%s", language.intValue(), date);
        return getResponseResult(url);
    }

    public static String getWqFinishMatch(LanguageType language, String date, boolean bFinish)
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/tennis/wqfinalscore.aspx?lang=" + language.intValue();
        // When bFinish is false, isFinish=0 is written straight into the URL, so the "0" is sent;
        // AddPara would have dropped it.
        if (bFinish)
        {
            url += "&date=" + date;
        } else
        {
            url += "&isFinish=0";
        }

        return getResponseResult(url);
    }

    public static String getMatchLiveChange2()
    {
        // These change feeds are .txt files, so no client parameters are added, and their URLs
        // contain "livechange", which routes the log lines to the shttp_livechange tag.
        String url = ServerConfig.GetHost_Txt() + "/phone/lqscore/lqlivechange.txt";
        return getResponseResult(url);
    }

    public static String getMatchLiveChange3()
    {
        String url = ServerConfig.GetHost_Txt() + "/phone/phonexml/tennis_change.txt";
        return getResponseResult(url);
    }

    public static String getMatchLiveChange()
    {
        String url = ServerConfig.GetHost_Txt() + "/phone/livechange.txt";
        return getResponseResult(url);
    }

    public static String getIndexCompany()
    {
        String url = ServerConfig.GetHost_Apk() + "/phone/company.aspx";
        return getResponseResult(url);
    }

    public static String getOddsData(String date, String companyId, LanguageType language, ScoreType type, OddsType oddsType)
    {
        // Every enum goes in as its intValue(); an empty companyId or date still leaves its key in
        // the query with no value.
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/odds.aspx?date=%s&companyid=%s&lang=%s&type=%s&odds=%s", date, companyId, language.intValue(), type.intValue(), oddsType.intValue());
        return getResponseResult(url);
    }

    public static String getOddsData(OddsType oddsType, ScoreType scoreType)
    {
        String all = "";
        String oddskind = "";

        all = "";
        // A ScoreType other than ALL or FIRST leaves all empty, and an unmatched OddsType leaves
        // oddskind empty; the empty segment stays in the file name.
        if (scoreType == ScoreType.ALL)
        {
            all = "0";
        } else if (scoreType == ScoreType.FIRST)
        {
            all = "1";
        }

        oddskind = "";
        if (oddsType == OddsType.YAPEI)
        {
            oddskind = "asianodds";
        } else if (oddsType == OddsType.OUPEI)
        {
            oddskind = "euroodds";
        } else if (oddsType == OddsType.DAXIAO)
        {
            oddskind = "ouodds";
        }

        // Example: YAPEI with ALL and langType 0 reads "/phone/txt/asianodds_0_0.txt"; the
        // language comes from ScoreApplication.langType, not from an argument.
        String url = ServerConfig.GetHost_Txt() + "/phone/txt/" + oddskind + "_" + ScoreApplication.langType + "_" + all + ".txt";
        return getResponseResult(url);
    }

    public static String getOddsChangeData(String companyId, String scheduleId, String oddsType)
    {
        String url = "";
        // Matching is an exact, case-sensitive equals on "YAPEI", "OUPEI" or "DAXIAO", so oddsType
        // must not be null; any other text leaves the URL empty.
        if (oddsType.equals("YAPEI"))
        {
            url = ServerConfig.GetHost_Apk() + "/phone/asiandetail.aspx?companyid=" + companyId + "&scheid=" + scheduleId;
        } else if (oddsType.equals("OUPEI"))
        {
            url = ServerConfig.GetHost_Apk() + "/phone/1x2eurodetail.aspx?companyid=" + companyId + "&scheid=" + scheduleId;
        } else if (oddsType.equals("DAXIAO"))
        {
            url = ServerConfig.GetHost_Apk() + "/phone/oudetail.aspx?companyid=" + companyId + "&scheid=" + scheduleId;
        }
        return getResponseResult(url);
    }

    //获取赔率详细变化
    public static String getOddsChangeData2(String companyId, String scheduleId, String oddsType)
    {
        // Same three-way selection as getOddsChangeData, pointed at the lq detail pages.
        String url = "";
        if (oddsType.equals("YAPEI"))
        {
            url = ServerConfig.GetHost_Apk() + "/phone/lqasiandetail.aspx?companyid=" + companyId + "&scheid=" + scheduleId;
        } else if (oddsType.equals("OUPEI"))
        {
            url = ServerConfig.GetHost_Apk() + "/phone/lq1x2eurodetail.aspx?companyid=" + companyId + "&scheid=" + scheduleId;
        } else if (oddsType.equals("DAXIAO"))
        {
            url = ServerConfig.GetHost_Apk() + "/phone/lqoudetail.aspx?companyid=" + companyId + "&scheid=" + scheduleId;
        }
        return getResponseResult(url);
    }

    public static String getGoingOddsChangeUrl()
    {
        // Returns only the change-list URL; getGoingOddsData starts from it and may replace it.
        String url = "";
        //走地变盘列表
        if (ScoreApplication.langType == 1)
        {
            url = ServerConfig.GetHost_Txt() + "/phone/txt/zoudichange.txt";
        } else
        {
            url = ServerConfig.GetHost_Txt() + "/phone/txt/zoudichange.txt";
        }
        return url;
    }

    public static String getQiuBaIndexMsg()
    {
        // URL only, with qt=2 fixed in the query.
        String url = ServerConfig.GetHost_Data() + "/ballpub/homepage.aspx?qt=2";
        return url;
    }

    public static String getGoingOddsData(boolean getChangeDataOnly, int type)
    {
        String url = "";

        //走地变盘列表
        url = getGoingOddsChangeUrl();

        // The change list is kept when only changes are wanted, or when type is not 1 to 4:
        // (false, 3) reads nowoddsanaly.txt, (false, 5) keeps zoudichange.txt, and (true, any)
        // always keeps it.
        if (!getChangeDataOnly)
        {
            //走地赔率列表
            if(type==1||type==2){
                url = ServerConfig.GetHost_Txt() + "/phone/txt/newzoudi2jia.txt";
            }
            else if (type==3)
            {
                url = ServerConfig.GetHost_Txt() + "/phone/txt/nowoddsanaly.txt";
            }
            else if (type==4)
            {
                url = ServerConfig.GetHost_Txt() + "/phone/txt/nowoddsanalyou.txt";
            }
        }

        return getResponseResult(url);
    }

    public static String getOddsData2(String date, String companyId, boolean isAll, LanguageType language, ScoreType2 oddsType)
    {
        String url = "";
        String resultStr = "";

        if (!isAll)
        {
            // A null date becomes "" so that String.format writes an empty date= rather than the
            // text "null".
            if (date == null)
            {
                date = "";
            }
            url = ServerConfig.GetHost_Apk() + String.format("/phone/lqodds.aspx?date=%s&companyid=%s&lang=%s&type=%s", date, companyId, language.intValue(), oddsType.intValue());
            resultStr = getResponseResult(url);
        } else
        {
            // In the isAll case only companyId is used, as part of the file name: companyId "5"
            // reads "lqoddschange5.txt", and date, language and type are ignored.
            url = ServerConfig.GetHost_Txt() + "/phone/txt/lqoddschange" + companyId + ".txt";
            resultStr = getResponseResult(url);
        }
        return resultStr;
    }

    public static String getOddsData3(String date, boolean isAll, int lang)
    {
        String url = "";
        String resultStr = "";

        if (!isAll)
        {
            // In the isAll case the request goes to wqoddschange.aspx with neither date nor lang;
            // the .aspx defaults are still added.
            url = ServerConfig.GetHost_Apk() + String.format("/phone/tennis/wqoddsindex.aspx?date=%s&lang=%d", date, lang);
            resultStr = getResponseResult(url);
        } else
        {
            url = ServerConfig.GetHost_Apk() + String.format("/phone/tennis/wqoddschange.aspx");
            resultStr = getResponseResult(url);
        }
        return resultStr;
    }

    //赔率滚球
    public static String getOddsLiveChange(OddsType oddsType)
    {
        String url = ServerConfig.GetHost_Txt() + "/phone/txt/asianchange.txt";
        // The asian file is the default; intValue 2 picks ouchange.txt, 3 picks eurochange.txt,
        // and any other value keeps the asian feed.
        if (oddsType.intValue() == 2)
        {
            url = ServerConfig.GetHost_Txt() + "/phone/txt/ouchange.txt";
        } else if (oddsType.intValue() == 3)
        {
            url = ServerConfig.GetHost_Txt() + "/phone/txt/eurochange.txt";
        }
        return getResponseResult(url);
    }

    public static String getAllRepository(int lang)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/infoindex.aspx?lang=%d", lang);
        return getResponseResult(url);
    }

    public static String getAllRepository2(int lang)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/lqinfoindex.aspx?lang=%d", lang);
        return getResponseResult(url);
    }

    public static String getAllRepositoryRank(int lang, String matchId, int livedata, int offset)
    {
        // The argument names differ from the keys: matchId is sent as kind, livedata as pagesize
        // and offset as pageindex.
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/tennis/wqinforanklist.aspx?lang=%d&kind=%s&pagesize=%d&pageindex=%d", lang, matchId, livedata, offset);
        return getResponseResult(url);
    }

    public static String getAllRepositorySchedule(int lang, String matchId, String repositoryYear)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/tennis/wqinfoschedulelist.aspx?lang=%d&kind=%s&season=%s", lang, matchId, repositoryYear);
        return getResponseResult(url);
    }

    public static String getAllRepositoryDetail(int lang, String matchId, String repositoryYear, String matchType, String continent, String order)
    {
        // Arguments map positionally to differently named keys: matchId becomes tourid,
        // repositoryYear kindid, matchType kind, continent season and order area.
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/tennis/wqinfoscheduledetail.aspx?lang=%d&tourid=%s&kindid=%s&kind=%s&season=%s&area=%s", lang, matchId, repositoryYear, matchType, continent, order);
        return getResponseResult(url);
    }

    public static String getRepositoryGroupInfo(String leageId, String repositoryYear)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/cupsaicheng.aspx?id=%s&season=%s", leageId, repositoryYear);
        return getResponseResult(url);
    }

    public static String getRepositoryInfo_jfpm(String leageId, String repositoryYear, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/lqjifen.aspx?id=%s&season=%s&lang=%d", leageId, repositoryYear, lang);
        return getResponseResult(url);
    }

    public static String getRepositoryInfo_scsg(String leageId, String repositoryYear, String repositoryString, String month, String pid, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/lqsaicheng2.aspx?sclassid=%s&season=%s&lang=%d", leageId, repositoryYear, lang);

        // Each optional part is appended only when it is not empty; repositoryString, month and
        // pid must not be null, because equals is called on them.
        if (!repositoryString.equals(""))
        {
            url += "&kind=" + repositoryString;
        }
        if (!month.equals(""))
        {
            url += "&m=" + month;
        }
        if (!pid.equals(""))
        {
            url += "&pid=" + pid;
        }


        return getResponseResult(url);
    }

    public static String getRepositoryInfo_qdtj(String leageId, String repositoryYear, String group, int lang)
    {
        // group is sent as kind; an empty group leaves "kind=" with no value.
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/lqteamcount.aspx?id=%s&season=%s&kind=%s&lang=%d", leageId, repositoryYear, group, lang);
        return getResponseResult(url);
    }

    public static String getRepositoryInfo_qytj(String leageId, String repositoryYear, String group, String matchType, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/lqplayertechnic.aspx?id=%s&season=%s&kind=%s&type=%s&lang=%d", leageId, repositoryYear, group, matchType, lang);
        return getResponseResult(url);
    }

    public static String getRepositoryInfo_cup(String leageId, String repositoryYear, String stage, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/lqcupsaicheng.aspx?id=%s&season=%s&groupid=%s&lang=%d", leageId, repositoryYear, stage, lang);
        return getResponseResult(url);
    }

    public static String getRepositoryRoundInfo(String leageId, String repositoryYear, int lang)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/saicheng.aspx?id=%s&season=%s&lang=%d", leageId, repositoryYear, lang);
        return getResponseResult(url);
    }

    public static String getRepositoryInfo_jfpm_Zq(String leageId, String repositoryYear, String matchId, int pointsKind)
    {
        // The language is taken from ScoreApplication.langType, not from an argument, and
        // pointsKind is concatenated, so 0 is still sent.
        String url = ServerConfig.GetHost_Apk() + "/phone/jifen2.aspx?sclassid=" + leageId + "&season=" + repositoryYear + "&lang=" + ScoreApplication.langType + "&subversion=2&pointskind=" + pointsKind;
        if (matchId != null && !matchId.equals(""))
        {
            url += ("&subid=" + matchId);
        }
        return getResponseResult(url);
    }

    public static String getRepositoryInfo_sc_Zq(String leageId, String repositoryYear, String groupKind, String matchId)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/saicheng2.aspx?sclassid=%s&season=%s", leageId, repositoryYear);
        // round is added unless groupKind trims to "0": " 0 " adds nothing, while "3" adds
        // "&round=3". groupKind must not be null; matchId may be null.
        if (!groupKind.trim().equals("0") && !groupKind.trim().equals("0"))
        {
            url += ("&round=" + groupKind);
        }
        if (matchId != null && !matchId.equals(""))
        {
            url += "&subid=" + matchId;
        }
        return getResponseResult(url);
    }

    public static String getRepositoryInfo_rq_Zq(String leageId, String repositoryYear)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/panlu.aspx?id=%s&season=%s", leageId, repositoryYear);
        return getResponseResult(url);
    }

    public static String getRepositoryInfo_dx_Zq(String leageId, String repositoryYear)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/daxiao.aspx?id=%s&season=%s", leageId, repositoryYear);
        return getResponseResult(url);
    }

    public static String getRepositoryInfo_ssb_Zq(String leageId, String repositoryYear, int lang)
    {
        String archerLeagueString = ",36,37,34,31,8,9,11,23,29,10,16,21,273,60,";
        String result = "";
        // Wrapping the id in commas makes the match exact: "36" finds ",36,", but "3" does not
        // match inside ",36,". Ids not in the list return "" without a request.
        if (archerLeagueString.contains("," + leageId + ","))
        {
            String url = ServerConfig.GetHost_Apk() + String.format("/phone/archer.aspx?id=%s&season=%s&lang=%d", leageId, repositoryYear, lang);
            result = getResponseResult(url);
        }
        return result;
    }

    public static String getRepositoryInfo_Zq_Cup(String leageId, String repositoryYear, String stage)
    {
        String url = ServerConfig.GetHost_Apk() + String.format("/phone/cupsaicheng.aspx?id=%s&season=%s&groupid=%s", leageId, repositoryYear, stage);
        return getResponseResult(url);
    }

    public static String getGuessIndex(int lang, int guessKind)
    {
        // lang 1 selects "_1" and any other lang selects "_0"; guessKind 2, 3 or 5 switch the
        // folder, so guessKind 2 with lang 1 reads "/running/schedule_1.txt", while 1 or 4 keep
        // the root file.
        String url = ServerConfig.GetHost_Data() + "/schedule_" + (lang == 1 ? "1" : "0") + ".txt";
        if (guessKind == 2)
        {
            url = ServerConfig.GetHost_Data() + "/running/schedule_" + (lang == 1 ? "1" : "0") + ".txt";
        } else if (guessKind == 3)
        {
            url = ServerConfig.GetHost_Data() + "/basket/schedule_" + (lang == 1 ? "1" : "0") + ".txt";
        } else if (guessKind == 5)
        {
            url = ServerConfig.GetHost_Data() + "/jingcai/schedule_" + (lang == 1 ? "1" : "0") + ".txt";//jingcai
        }
        return getResponseResult_Guess(url, null);
    }

    public static void getGuessRank(boolean isPullDown, FinishCallBackGuess callBack, int type, int week, int period,
                                    String userID, String date)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // AddPara drops zeros, so week 0 sends no page key and period 0 no join key; a type of 0
        // would omit kind as well.
        AddPara(params, "kind", String.valueOf(type));
        AddPara(params, "page", String.valueOf(week));
        AddPara(params, "join", String.valueOf(period));
        AddPara(params, "userid", userID);
        AddPara(params, "date", date);

        String url = ServerConfig.GetHost_Data() + "/ranking.aspx";
        // ScoreApplication.clientType 2 is tested first and wins over guessKind; only otherwise
        // does guessKind 2 select the running ranking.
        if (ScoreApplication.clientType == 2)
        {
            url = ServerConfig.GetHost_Data() + "/basket/ranking.aspx";
        } else if (ScoreApplication.guessKind == 2)
        {
            url = ServerConfig.GetHost_Data() + "/running/ranking.aspx";
        }

        // Runs asynchronously: the result reaches callBack through BaseRequestGuess, not a return
        // value; type is passed as the second argument, and the pull state as "load1" or "load0"
        // in the fourth.
        new BaseRequestGuess(callBack, type, "", isPullDown ? "load1" : "load0", url, params, null).execute();
    }


    public static String getGuessRank_KeyWord(String userName)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // kind 10 on the root userguess page, whereas the running variant below posts kind 9.
        AddPara(params, "kind", "10");
        AddPara(params, "user", userName);

        String url = ServerConfig.GetHost_Data() + "/userguess.aspx";
        return getResponseResult_Guess(url, params);
    }

    public static String getGuessRank_KeyWord_Going(String userName)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "kind", "9");
        AddPara(params, "user", userName);

        String url = ServerConfig.GetHost_Data() + "/running/userguess.aspx";
        return getResponseResult_Guess(url, params);
    }

    public static String getGuessRank_KeyWord_Lq(String userName)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // No kind is sent; the name alone is posted to the basket ranking page.
        AddPara(params, "user", userName);

        String url = ServerConfig.GetHost_Data() + "/basket/ranking.aspx";
        return getResponseResult_Guess(url, params);
    }

    public static List<NameValuePair> CheckUserName(String userName)
    {
        // Builds only the post list; CheckGuessUserName pairs it with the URL from the no-argument
        // overload.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "user", userName);
        return params;
    }

    public static String CheckUserName()
    {
        // step=1 sits in the URL query, while the user name travels in the post list.
        String url = ServerConfig.GetHost_Data() + "/register.aspx?step=1";
        return url;
    }

    public static String CheckGuessUserName(String userName)
    {
        // Combines the two CheckUserName overloads and sends them on the guess path, so errors
        // carry the "#message#" suffix.
        List<NameValuePair> params = CheckUserName(userName);
        String url = CheckUserName();
        return getResponseResult_Guess(url, params);
    }

    public static String getMobileCode(String mobileNum)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "phoneNum", mobileNum);

        // Step 2 of registration; an empty mobileNum means no phoneNum key is posted.
        String url = ServerConfig.GetHost_Data() + "/register.aspx?step=2";
        return getResponseResult_Guess(url, params);
    }

    public static String RegistGuessUser(String userName, String userPassword, String mobileNum, String verifyCode, String userID)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "user", userName);
        AddPara(params, "pwd", userPassword);
        AddPara(params, "phoneNum", mobileNum);
        AddPara(params, "yanzheng", verifyCode);
        // Every field passes through AddPara, so any blank or "0" value is left out of the post
        // rather than sent empty.
        AddPara(params, "id", userID);

        String url = ServerConfig.GetHost_Data() + "/register.aspx?step=3";

        return getResponseResult_Guess(url, params);
    }

    public static String DoLogin(String userID, String password, String userTokenID)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Credentials are posted, not put in the URL; getResponseResult logs only the URL, so they
        // stay out of the log.
        AddPara(params, "user", userID);
        AddPara(params, "pwd", password);
        AddPara(params, "id", userTokenID);
        String url = ServerConfig.GetHost_Data() + "/login.aspx";
        return getResponseResult_Guess(url, params);

    }

    public static String DoLogout()
    {

        String url = ServerConfig.GetHost_Data() + "/logout.aspx";
        // With null params, the post carries only the .aspx defaults from, appname and version.
        return getResponseResult_Guess(url, null);

    }

    public static String getFenXi_Guess(String matchId)
    {
        // URL only, whereas the basket variant below performs the request itself.
        String url = ServerConfig.GetHost_Data() + "/guessmacth.aspx?sid=" + matchId + "&subversion=1";
        return url;
    }

    public static String getFenXi_Guess_Lq(String matchId)
    {
        String url = ServerConfig.GetHost_Data() + "/basket/guessmacth.aspx?sid=" + matchId + "&subversion=1";
        // Fetched directly on the guess path; the sibling football, in-play and JC methods return
        // URLs instead.
        return getResponseResult_Guess(url, null);
    }

    public static String getFenXi_Guess_Going(String matchId)
    {
        String url = ServerConfig.GetHost_Data() + "/running/guessmacth.aspx?sid=" + matchId;
        return url;
    }

    public static String getFenXi_Guess_JC(String sid)
    {
        String url = ServerConfig.GetHost_Data() + "/jingcai/guessmacth.aspx?sid=" + sid;
        return url;
    }

    public static String getDataConfig(String kind)
    {
        // Builds its URL through getDataConfigUrl, so both methods always point at the same page.
        String url = getDataConfigUrl(kind);
        return getResponseResult_Guess(url, null);

    }

    public static String getDataConfigUrl(String kind){
        // Exposed for callers that send the request themselves; kind is appended as given.
        return ServerConfig.GetHost_Data() + "/dataconfig.aspx?kind=" + kind;
    }

    public static String getDataConfig2()
    {
        String url = "http://apk.score.example/phone/shengming.txt";
        // Uses a fixed absolute address instead of a ServerConfig host; as a .txt file it gets no
        // client parameters.
        return getResponseResult(url);
    }

    // skips null, empty and "0" values
    public static void AddPara(List<NameValuePair> params, String key, String value)
    {
        // Because "0" is also skipped, a numeric zero turned into a string, such as
        // String.valueOf(0), can never be sent through AddPara. Repeated keys are all added in
        // call order, and params must not be null.
        if (
                value != null
                        && !value.equals("")
                        && !value.equals("0")
                )
        {
            params.add(new BasicNameValuePair(key, value));
        }
    }

    // like AddPara, but keeps "0" values
    public static void AddPara_Zero(List<NameValuePair> params, String key, String value)
    {
        // A null value throws NullPointerException because equals is called on it; a "0" is kept,
        // so for example lang 0 is still sent.
        if (!value.equals(""))
        {
            params.add(new BasicNameValuePair(key, value));
        }
    }

    public static String DoForget(int step, String userName, String mobileNum, String verifyCode, String userPwd)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // step 0 would be dropped by AddPara, so only non-zero steps reach the server.
        AddPara(params, "step", String.valueOf(step));
        AddPara(params, "user", userName);
        AddPara(params, "phoneNum", mobileNum);
        AddPara(params, "yanzheng", verifyCode);
        AddPara(params, "pwd", userPwd);

        String url = ServerConfig.GetHost_Data() + "/forget.aspx";

        return getResponseResult_Guess(url, params);
    }

    public static String UploadUserImage(Map<String, File> fileParam)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Only kind=7 is posted as a field; the image goes as the multipart part from fileParam.
        AddPara(params, "kind", "7");

        String url = ServerConfig.GetHost_Data() + "/userdone.aspx";

        return getResponseResult_Guess(url, params, fileParam);
    }

    public static String DoExchange(int type, int requestMoney)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "kind", String.valueOf(type));
        // A requestMoney of 0, or a type of 0, leaves that key out of the post entirely.
        AddPara(params, "money", String.valueOf(requestMoney));
        AddPara(params, "subversion", "1");

        String url = ServerConfig.GetHost_Data() + "/exchange.aspx";
        return getResponseResult_Guess(url, params);
    }

    public static String DoExchange_InMoney(String userId, int type, int requestMoney)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "userid", userId);
        AddPara(params, "kind", String.valueOf(type));
        AddPara(params, "money", String.valueOf(requestMoney));

        String url = ServerConfig.GetHost_Data() + "/pay/androiddeposit.aspx";
        return getResponseResult_Guess(url, params);
    }

    public static String BindUser_GetToken(String userId, String userName)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "partnerid", PartnerId);
        // Millisecond epoch time, part of the signed text below.
        AddPara(params, "timestamp", String.valueOf(new Date().getTime()));
        AddPara(params, "service", "ck.login.apply_token");
        AddPara(params, "jc_id", userId);
        AddPara(params, "jc_uname", userName);

        // sign: md5 of the name-sorted "name=value" pairs joined by "&", followed by the key
        Collections.sort(params, new Comparator<NameValuePair>()
        {
            @Override
            public int compare(NameValuePair lhs, NameValuePair rhs)
            {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        // Example: with values P, T, S, U and N, the sorted order gives
        // "jc_id=U&jc_uname=N&partnerid=P&service=S&timestamp=T"; values are written raw, with no
        // encoding. Keys dropped by AddPara are absent from both this string and the post.
        String postString = "";
        for (int i = 0; i < params.size(); i++)
        {
            postString += params.get(i).getName() + "=" + params.get(i).getValue();
            if (i != params.size() - 1)
            {
                postString += "&";
            }
        }
        // The key is appended directly after the last value, with no separator.
        String md5Content = postString + MD5Key;
        try
        {
            // The UTF-8 bytes of the string are hashed and the digest is sent as hex text.
            String md5Str = MD5Utils.md5Hex(md5Content.getBytes("UTF8"));
            // sign is added after the string is built, so it is not part of its own signed text;
            // if hashing throws, the request is sent without a sign key.
            AddPara(params, "sign", md5Str);
        } catch (Exception ex)
        {
        }

        String url = ServerConfig.GetHost_Caike() + "/score/regist.aspx";
        return getResponseResult_Guess(url, params);
    }

    public static String BindUser_GetMobileCode(String mobileCode)
    {
        // No partnerid, timestamp or sign is sent; this request goes out unsigned.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "jc_mobile", mobileCode);
        AddPara(params, "service", "ck.login.sendcode");
        AddPara(params, "subversion", "2");

        String url = ServerConfig.GetHost_Caike() + "/score/regist.aspx";
        return getResponseResult_Guess(url, params);
    }

    public static String BindUser_Regist(String tokenId, String userId, String CKUserName, String CKUserPwd, String mobileNum, String verifyCode, String realName, String idNumber)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Blank fields are dropped before sorting, so the signature covers exactly the keys that
        // are sent.
        AddPara(params, "jc_id", userId);
        AddPara(params, "ck_uname", CKUserName);
        AddPara(params, "ck_pwd", CKUserPwd);
        AddPara(params, "jc_mobile", mobileNum);
        AddPara(params, "jc_code", verifyCode);
        AddPara(params, "jc_realname", realName);
        AddPara(params, "jc_idnumber", idNumber);
        AddPara(params, "partnerid", PartnerId);
        AddPara(params, "timestamp", String.valueOf(new Date().getTime()));
        AddPara(params, "service", "ck.login.authorize");
        AddPara(params, "token", tokenId);
        AddPara(params, "subversion", "2");

        // compareTo orders by character code, so a shorter prefix comes first: ck_pwd, ck_uname,
        // jc_code, jc_id, jc_idnumber, jc_mobile, jc_realname, partnerid, service, subversion,
        // timestamp, token.
        Collections.sort(params, new Comparator<NameValuePair>()
        {
            @Override
            public int compare(NameValuePair lhs, NameValuePair rhs)
            {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        String postString = "";
        for (int i = 0; i < params.size(); i++)
        {
            postString += params.get(i).getName() + "=" + params.get(i).getValue();
            if (i != params.size() - 1)
            {
                postString += "&";
            }
        }
        String md5Content = postString + MD5Key;
        try
        {
            String md5Str = MD5Utils.md5Hex(md5Content.getBytes("UTF8"));
            AddPara(params, "sign", md5Str);
        } catch (Exception ex)
        {
        }

        String url = ServerConfig.GetHost_Caike() + "/score/regist.aspx";
        return getResponseResult_Guess(url, params);
    }

    public static String BindUser_CheckName(String userName)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "service", "ck.login.verify_name");
        AddPara(params, "ck_uname", userName);
        AddPara(params, "partnerid", PartnerId);

        // Sorted, the three keys come out as ck_uname, partnerid, service; this request carries no
        // timestamp.
        Collections.sort(params, new Comparator<NameValuePair>()
        {
            @Override
            public int compare(NameValuePair lhs, NameValuePair rhs)
            {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        String postString = "";
        for (int i = 0; i < params.size(); i++)
        {
            postString += params.get(i).getName() + "=" + params.get(i).getValue();
            if (i != params.size() - 1)
            {
                postString += "&";
            }
        }
        String md5Content = postString + MD5Key;
        try
        {
            String md5Str = MD5Utils.md5Hex(md5Content.getBytes("UTF8"));
            AddPara(params, "sign", md5Str);
        } catch (Exception ex)
        {
        }

        String url = ServerConfig.GetHost_Caike() + "/score/regist.aspx";
        return getResponseResult_Guess(url, params);
    }

    public static String getFenXi_Lq_Live(String scheid)
    {
        // The schedule id is concatenated into the query as given.
        String url = ServerConfig.GetHost_Apk() + "/phone/video/vairplay.aspx?bt=2&scheduleid=" + scheid;
        return getResponseResult(url);
    }

    public static String SetRssConfig(String startTime, String endTime)
    {
        String url = ServerConfig.GetHost_Data() + "/userdone.aspx";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "kind", "18");
        // Both times are joined with "^", so empty times still send "^".
        AddPara(params, "time", startTime + "^" + endTime);
        return getResponseResult_Guess(url, params);
    }

    public static String GetQiuBaIndex()
    {
        // Ballpub URL builders from here on return addresses only; the caller sends the request.
        String url = ServerConfig.GetHost_Data() + "/ballpub/homepage.aspx";
        return url;
    }

    public static String GetHotTopic()
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/hottips.txt";
        return url;
    }

    public static String GetQiubaIndex_Qiuba()
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/hotballpub.txt";
        return url;
    }

    public static String GetQiubaIndex_My()
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/index.aspx";

        return url;
    }

    public static String GetTopicList(int qt, int page)
    {
        String url = "";
        // qt 2 selects the followed themes; every other qt selects the paid themes.
        if (qt == 2)
        {
            url = ServerConfig.GetHost_Data() + "/ballpub/followtheme.aspx?p=" + page;
        } else
        {
            url = ServerConfig.GetHost_Data() + "/ballpub/paytheme.aspx?p=" + page;
        }
        return url;
    }

    /**
     * The followed picks of one guess kind (1 handicap, 2 in-play, 3 basketball), one page.
     */
    public static String GetGuessFollow(LanguageType language, int page, int guessKind)
    {
        // Query values come from language.intValue() and the two ints, all formatted with %d.
        String url = ServerConfig.GetHost_Data() + String.format("/followguess.aspx?lang=%d&kind=%d&page=%d", language.intValue(), guessKind, page);
        return url;
    }

    public static String GetFollowRank(int page)
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/userlist.aspx?qt=1&p=" + page;
        return url;
    }

    public static String GetQiuBaList(int qt, String type, int page)
    {
        String url = "";
        // qt 1 returns the user's own list and ignores type; any other qt lists by pubtype.
        if (qt == 1)
        {
            url = ServerConfig.GetHost_Data() + "/ballpub/mypub.aspx?p=" + page;
        } else
        {
            url = ServerConfig.GetHost_Data() + "/ballpub/pubs.aspx?pubtype=" + type + "&p=" + page;
        }

        return url;
    }

    public static void GetQiuBaByWord(boolean isPullDown, FinishCallBackGuess listener, String pubname, int pageIndex)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "qt", "2");
        AddPara(params, "pubname", pubname);
        AddPara(params, "p", String.valueOf(pageIndex));

        String url = ServerConfig.GetHost_Data() + "/ballpub/pubs.aspx";
        // The pull state travels as 1 or 0 in the second BaseRequestGuess argument, with both flag
        // strings empty, and the result arrives through listener.
        new BaseRequestGuess(listener, isPullDown ? 1 : 0, "", "", url, params, null).execute();
    }

    /**
     * The search screen's variant: with isSearch the query type is 3, whose reply carries the
     * paging ("rows$$maxPage^nextPage") that the search list reads.
     */
    public static void GetQiuBaByWord(boolean isPullDown, FinishCallBackGuess listener, String pubname, int pageIndex, boolean isSearch)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Apart from the qt value, this request matches the four-argument overload.
        AddPara(params, "qt", isSearch ? "3" : "2");
        AddPara(params, "pubname", pubname);
        AddPara(params, "p", String.valueOf(pageIndex));

        String url = ServerConfig.GetHost_Data() + "/ballpub/pubs.aspx";
        new BaseRequestGuess(listener, isPullDown ? 1 : 0, "", "", url, params, null).execute();
    }

    public static String GetQiuBaDetail(String PID, int qt, int ot, int page)
    {
        // This overload takes a PID for pubinfo; the five-argument one below takes a TID for
        // themeinfo.
        String url = ServerConfig.GetHost_Data() + "/ballpub/pubinfo.aspx?pid=" + PID + "&qt=" + qt + "&ot=" + ot + "&p=" + page;
        return url;
    }

    public static String GetQiuBaDSetting(String PID)
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/ballpublimit.aspx?pid=" + PID;
        return url;
    }

    public static String UpdateQiuBaSetting(String PID, int join, int speak, int check, int comment)
    {
        // The four ints are written into the query exactly as passed.
        String url = ServerConfig.GetHost_Data() + "/ballpub/pubseting.aspx?qt=1&pid=" + PID + "&join=" + join + "&speak=" + speak + "&check=" + check + "&comment=" + comment;
        return url;
    }

    public static String GetQiuBaUsers(String PID, int ct, int page, String keyWord)
    {
        // keyWord goes into the query exactly as given, without encoding, and null becomes the
        // text "null".
        String url = ServerConfig.GetHost_Data() + "/ballpub/userlist.aspx?qt=2&p=" + page + "&pid=" + PID + "&ct=" + ct + "&keyword=" + keyWord;
        return url;
    }

    public static String GetQiuBaMsg(String PID, int page)
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/ballpubmsg.aspx?p=" + page + "&pid=" + PID;
        return url;
    }

    public static String GetQiuBaLog(String PID, int page)
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/ballpublog.aspx?p=" + page + "&pid=" + PID;
        return url;
    }

    public static String GetQiuBaUserCenter(boolean isMy, String userId, int qt, int page)
    {
        // isMy gives ".../mypage.aspx?qt=..&p=.." with no uid; otherwise
        // ".../userpage.aspx?qt=..&p=..&uid=<userId>".
        String url = ServerConfig.GetHost_Data() + "/ballpub/" + (isMy ? "mypage" : "userpage") + ".aspx?qt=" + qt + "&p=" + page + (isMy ? "" : ("&uid=" + userId));
        return url;
    }

    public static String GetQiuBa_TJ()
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/allhotballpub.txt";
        return url;
    }

    public static String GetQiuBaDetail(String TID, int qt, int ct, int ot, int page)
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/themeinfo.aspx?tid=" + TID + "&qt=" + qt + "&ct=" + ct + "&ot=" + ot + "&p=" + page;
        return url;
    }

    public static String JoinBiuBa_OrNot(String pid, boolean isJoin)
    {
        // isJoin selects qt 4, otherwise qt 3; both hit the same userdone page.
        String url = ServerConfig.GetHost_Data() + "/ballpub/userdone.aspx?qt=" + (isJoin ? "4" : "3") + "&pid=" + pid;
        return url;
    }

    public static String PayTopic(String tid)
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/userdone.aspx?qt=5&tid=" + tid;
        return url;
    }

    public static String FollowUser_OrNot(String userId, boolean isFollow)
    {
        // isFollow selects qt 2, otherwise qt 1.
        String url = ServerConfig.GetHost_Data() + "/ballpub/userdone.aspx?qt=" + (isFollow ? "2" : "1") + "&uid=" + userId;
        return url;
    }

    public static String PrizeTopic(String tid, boolean isMsg, int coin, String note)
    {
        // isMsg is sent as 1 or 0, and note is concatenated as given.
        String url = ServerConfig.GetHost_Data() + "/ballpub/userdone.aspx?qt=6&isMsg=" + (isMsg ? "1" : "0") + "&coin=" + coin + "&note=" + note + "&tid=" + tid;
        return url;
    }

    public static void SubmitTopic(FinishCallBackGuess listener, String qiubaid, String title, String text, int coin, Map<String, File> fileParam)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "qt", "8");
        AddPara(params, "pid", qiubaid);
        AddPara(params, "title", title);
        AddPara(params, "text", text);
        // coin above 0 gives checkType 2 with the coin value; coin 0 gives checkType 1, and
        // AddPara then drops the coin key.
        AddPara(params, "checkType", coin > 0 ? "2" : "1");
        AddPara(params, "coin", String.valueOf(coin));

        String url = ServerConfig.GetHost_Data() + "/ballpub/userdone.aspx";
        // Asynchronous; "submittopic" is the fourth argument, and fileParam carries any attached
        // images.
        new BaseRequestGuess(listener, 0, "", "submittopic", url, params, fileParam).execute();
    }

    public static void SubmitReply(FinishCallBackGuess listener, String qiubaid, String tid, String host, String quoteType, String quoteid, String toUserid, String text, Map<String, File> fileParam)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // qt 10; blank quote fields are simply omitted, so a reply without a quote sends no
        // commentType or toCommentId.
        AddPara(params, "qt", "10");
        AddPara(params, "pid", qiubaid);
        AddPara(params, "tid", tid);
        AddPara(params, "host", host);
        AddPara(params, "commentType", quoteType);
        AddPara(params, "toCommentId", quoteid);
        AddPara(params, "toUserid", toUserid);
        AddPara(params, "text", text);

        String url = ServerConfig.GetHost_Data() + "/ballpub/userdone.aspx";
        new BaseRequestGuess(listener, 0, "", "submitreply", url, params, fileParam).execute();
    }

    public static void SubmitShareQiuba(FinishCallBackGuess listener, String qiubaid, String matchId, String guess, String title, String text, Map<String, File> fileParam)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // qt 16; matchId is sent as guessid and guess as guessType.
        AddPara(params, "qt", "16");
        AddPara(params, "pid", qiubaid);
        AddPara(params, "guessid", matchId);
        AddPara(params, "guessType", guess);
        AddPara(params, "title", title);
        AddPara(params, "text", text);

        String url = ServerConfig.GetHost_Data() + "/ballpub/userdone.aspx";
        new BaseRequestGuess(listener, 0, "", "SubmitShareQiuba", url, params, fileParam).execute();
    }

    public static String SettingMember(String pid, String uid, int st)
    {
        // qt 2 on pubseting, with st passed through as an int.
        String url = ServerConfig.GetHost_Data() + "/ballpub/pubseting.aspx?qt=2&pid=" + pid + "&uid=" + uid + "&st=" + st;
        return url;
    }

    public static String SetTopic(String tid, int top, int wonderful, int highlight, int close)
    {
        // qt 3; the four flags are written as given.
        String url = ServerConfig.GetHost_Data() + "/ballpub/pubseting.aspx?qt=3&tid=" + tid + "&top=" + top + "&wonderful=" + wonderful + "&highlight=" + highlight + "&close=" + close;
        return url;
    }

    public static String JingGaoTopic(String tid)
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/pubseting.aspx?qt=4&tid=" + tid;
        return url;
    }


    public static String DeleteTopic(String tid)
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/pubseting.aspx?qt=5&tid=" + tid;
        return url;
    }

    public static String DeleteReply(String cid)
    {
        // Deletion of a reply uses the userdone page with qt 14, unlike topic deletion on
        // pubseting.
        String url = ServerConfig.GetHost_Data() + "/ballpub/userdone.aspx?qt=14&cid=" + cid;
        return url;
    }

    public static String UpTopic_Reply(int type, String id)
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/userdone.aspx?qt=17&type=" + type + "&id=" + id;
        return url;
    }

    public static String AddFavoriteOrNot(boolean isAdd, String tid)
    {
        // isAdd selects qt 11, otherwise qt 12; the topic id goes as themeid.
        String url = ServerConfig.GetHost_Data() + "/ballpub/userdone.aspx?qt=" + (isAdd ? "11" : "12") + "&themeid=" + tid;
        return url;
    }

    public static String LoadPrizeList(String tid, int page)
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/themeinfo.aspx?tid=" + tid + "&qt=3&p=" + page;
        return url;
    }

    public static String HidePrize(String pid, String payid)
    {
        String url = ServerConfig.GetHost_Data() + "/ballpub/userdone.aspx?qt=13&pid=" + pid + "&payid=" + payid;
        return url;
    }

    public static String UpdateSign(String content)
    {
        // content goes straight into the query without encoding.
        String url = ServerConfig.GetHost_Data() + "/userdone.aspx?kind=24&introduce=" + content;
        return url;
    }

    public static String GetShareInfo(String type)
    {
        // qt 15 with the share type as guesstype.
        String url = ServerConfig.GetHost_Data() + "/ballpub/userdone.aspx?qt=15&guesstype=" + type;
        return url;
    }

    public static void UserGuessAction_Default(FinishCallBackGuess listener, boolean isPullDown, int kind, String userId, String type, String mac, String lastId, String guessId, String goalId)
    {
        String url = ServerConfig.GetHost_Data() + "/userguess.aspx";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Keys differ from the argument names: userId is sent as page, mac as userid and lastId as
        // timetype.
        AddPara(params, "kind", String.valueOf(kind));
        AddPara(params, "page", userId);
        AddPara(params, "type", type);
        AddPara(params, "userid", mac);
        AddPara(params, "timetype", lastId);
        AddPara(params, "sid", guessId);
        // goal goes through AddPara_Zero, so "0" is sent and goalId must not be null.
        AddPara_Zero(params, "goal", goalId);

        // Only kind 9 adds goalkind=1 to the post.
        if (kind == 9)
        {
            AddPara(params, "goalkind", "1");
        }

        AddPara_Zero(params, "lang", String.valueOf(ScoreApplication.langType));

        String flagStr = "UserGuess_Default";
        String loadStr = isPullDown ? "1" : "0";

        // For kind 9 the load string becomes type + "^" + goalId, for example "2^0"; otherwise it
        // is "1" or "0" from the pull state.
        if (kind == 9)
        {
            loadStr = type + "^" + goalId;
        }


        new BaseRequestGuess(listener, kind, flagStr, loadStr, url, params, null).execute();
    }

    public static void UserGuessAction_Going(FinishCallBackGuess listener, boolean isPullDown, int kind, String userId, String lastType, String mac, String platform, String connectId, String userName, String goalId)
    {
        String url = ServerConfig.GetHost_Data() + "/running/userguess.aspx";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Here too keys differ: userId goes as page, platform as timetype, mac as userid and
        // connectId as guessid.
        AddPara(params, "kind", String.valueOf(kind));
        AddPara(params, "type", lastType);
        AddPara(params, "page", userId);
        AddPara(params, "timetype", platform);
        AddPara(params, "userid", mac);
        AddPara(params, "guessid", connectId);
        AddPara(params, "user", userName);

        AddPara_Zero(params, "lang", String.valueOf(ScoreApplication.langType));

        String flagStr = "UserGuess_Going";
        String loadStr = isPullDown ? "1" : "0";
        // kind 8 replaces the load string with lastType + "^" + goalId; goalId is used only there
        // and never posted.
        if (kind == 8)
        {
            loadStr = lastType + "^" + goalId;
        }

        new BaseRequestGuess(listener, kind, flagStr, loadStr, url, params, null).execute();
    }

    public static void UserGuessAction_Basket(FinishCallBackGuess listener, boolean isPullDown, int kind, String userId, String type, String mac, String lastId, String guessId, String goalId)
    {
        String url = ServerConfig.GetHost_Data() + "/basket/userguess.aspx";

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Same key mapping as UserGuessAction_Default, plus subversion=1, but no goalkind.
        AddPara(params, "kind", String.valueOf(kind));
        AddPara(params, "page", userId);
        AddPara(params, "type", type);
        AddPara(params, "userid", mac);
        AddPara(params, "timetype", lastId);
        AddPara(params, "sid", guessId);
        AddPara_Zero(params, "goal", goalId);

        AddPara_Zero(params, "lang", String.valueOf(ScoreApplication.langType));
        AddPara(params, "subversion", "1");


        String flagStr = "UserGuess_Basket";
        String loadStr = isPullDown ? "1" : "0";

        // As in the default variant, kind 9 sets the load string to type + "^" + goalId.
        if (kind == 9)
        {
            loadStr = type + "^" + goalId;
        }


        new BaseRequestGuess(listener, kind, flagStr, loadStr, url, params, null).execute();
    }

    public static String UserDoneAction_Default(int kind, String guessId, String buy, String guid, String userId, String msgId, String oldValue, String newValue, String answer, String question, String goal, String sid, String user, String number, String step, String focus, String verifyCode, String buyKind, String id, String isFree, String time, String up, String down, String score)
    {
        // Fields added through AddPara_Zero (old, goal, focus, lang, isfree) keep "0" and must not
        // be null; every other field is dropped when null, empty or "0".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "kind", String.valueOf(kind));
        AddPara(params, "guessid", guessId);
        AddPara(params, "buy", buy);
        AddPara(params, "guid", guid);
        AddPara(params, "userid", userId);
        AddPara(params, "msgid", msgId);
        AddPara_Zero(params, "old", oldValue);
        AddPara(params, "new", newValue);
        AddPara(params, "answer", answer);
        AddPara(params, "question", question);
        AddPara_Zero(params, "goal", goal);
        AddPara(params, "sid", sid);
        AddPara(params, "user", user);
        AddPara(params, "number", number);
        AddPara(params, "step", step);
        AddPara_Zero(params, "focus", focus);
        AddPara_Zero(params, "lang", String.valueOf(ScoreApplication.langType));
        AddPara(params, "yanzheng", verifyCode);
        AddPara(params, "buykind", buyKind);
        AddPara(params, "id", id);
        AddPara(params, "subversion", "2");
        AddPara_Zero(params, "isfree", isFree);
        AddPara(params, "time", time);
        AddPara(params, "up", up);
        AddPara(params, "down", down);
        AddPara(params, "score", score);

        String url = ServerConfig.GetHost_Data() + "/userdone.aspx";
        return getResponseResult_Guess(url, params);
    }

    public static String UserDoneAction_Going(int kind, String step, String guessId, String time, String buy, String up, String goal, String down, String score, String focus, String guid, String userId, String verifyCode, String buyKind)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Same rules for the running page: goal, focus and lang keep "0" values, and subversion is
        // fixed at 1.
        AddPara(params, "kind", String.valueOf(kind));
        AddPara(params, "step", step);
        AddPara(params, "guessid", guessId);
        AddPara(params, "time", time);
        AddPara(params, "buy", buy);
        AddPara(params, "up", up);
        AddPara_Zero(params, "goal", goal);
        AddPara(params, "down", down);
        AddPara(params, "score", score);
        AddPara_Zero(params, "focus", focus);
        AddPara(params, "guid", guid);
        AddPara(params, "userid", userId);
        AddPara(params, "yanzheng", verifyCode);
        AddPara(params, "buykind", buyKind);
        AddPara_Zero(params, "lang", String.valueOf(ScoreApplication.langType));
        AddPara(params, "subversion", "1");

        String url = ServerConfig.GetHost_Data() + "/running/userdone.aspx";
        return getResponseResult_Guess(url, params);
    }

    public static String UserDoneAction_Jc(int kind, String step, String guessId, String detail, String buy, String goal, String focus)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Only goal, focus and lang use AddPara_Zero; step, guessId, detail and buy are dropped
        // when blank.
        AddPara(params, "kind", String.valueOf(kind));
        AddPara(params, "step", step);
        AddPara(params, "guessid", guessId);
        AddPara(params, "detail", detail);
        AddPara(params, "buy", buy);
        AddPara_Zero(params, "goal", goal);
        AddPara_Zero(params, "focus", focus);
        AddPara_Zero(params, "lang", String.valueOf(ScoreApplication.langType));

        String url = ServerConfig.GetHost_Data() + "/jingcai/userdone.aspx";
        return getResponseResult_Guess(url, params);
    }

    public static String UserDoneAction_Basket(int kind, String step, String guessId, String buy, String goal, String focus, String guid, String userId, String verifyCode, String buyKind)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Basket variant: no time, up, down or score fields, and no subversion.
        AddPara(params, "kind", String.valueOf(kind));
        AddPara(params, "step", step);
        AddPara(params, "guessid", guessId);
        AddPara(params, "buy", buy);
        AddPara_Zero(params, "goal", goal);
        AddPara_Zero(params, "focus", focus);
        AddPara(params, "guid", guid);
        AddPara(params, "userid", userId);
        AddPara(params, "yanzheng", verifyCode);
        AddPara(params, "buykind", buyKind);
        AddPara_Zero(params, "lang", String.valueOf(ScoreApplication.langType));

        String url = ServerConfig.GetHost_Data() + "/basket/userdone.aspx";
        return getResponseResult_Guess(url, params);
    }

    public static String UnionVerifyOrBind()
    {
        // URL only; the caller posts a list built by UnionVerify or UnionBind to it.
        String url = ServerConfig.GetHost_Data() + "/login.aspx";
        return url;
    }

    public static String UnionRegist()
    {
        // Same page and step as RegistGuessUser, paired with the list from the five-argument
        // UnionRegist.
        String url = ServerConfig.GetHost_Data() + "/register.aspx?step=3";
        return url;
    }


    public static List<NameValuePair> UnionVerify(String platform, String unionID, String unionToken, String mac)
    {
        // Builds the post list only; a blank field is omitted rather than sent empty.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "platform", platform);
        AddPara(params, "unionid", unionID);
        AddPara(params, "token", unionToken);
        AddPara(params, "id", mac);
        return params;
    }

    public static List<NameValuePair> UnionBind(String platform, String unionID, String isBind, String id, String userName, String userPwd)
    {
        // isBind is added through AddPara, so a value of "0" drops the isbind key altogether.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "platform", platform);
        AddPara(params, "unionid", unionID);
        AddPara(params, "isbind", isBind);
        AddPara(params, "id", id);
        AddPara(params, "user", userName);
        AddPara(params, "pwd", userPwd);
        return params;
    }

    public static List<NameValuePair> UnionRegist(String platform, String unionID, String uuid, String userName, String userPwd)
    {
        // uuid is sent under the key id.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        AddPara(params, "platform", platform);
        AddPara(params, "unionid", unionID);
        AddPara(params, "user", userName);
        AddPara(params, "pwd", userPwd);
        AddPara(params, "id", uuid);
        return params;
    }

    public static String BindMobile()
    {
        // kind=31 is fixed in the URL; the list from the overload below carries the step and phone
        // data.
        String url = ServerConfig.GetHost_Data() + "/userdone.aspx?kind=31";
        return url;
    }

    public static List<NameValuePair> BindMobile(String setp, String mobileNum, String verifyCode)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // A step of "0" or "" leaves out the step key, as AddPara skips it.
        AddPara(params, "step", setp);
        AddPara(params, "phoneNum", mobileNum);
        AddPara(params, "yanzheng", verifyCode);
        return params;
    }
}
