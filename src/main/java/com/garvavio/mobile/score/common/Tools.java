/*
 * Static helpers shared across a live-score Android app. They turn 14-digit yyyyMMddHHmmss strings
 * into dates, convert numbers leniently to defaults, and pick theme-dependent resources from
 * ConfigManager.bYJ(). They also post score, status and promotion notifications, build and cache
 * tappable ad banners, and run RSA and DES string encryption, confirm dialogs and drop-down
 * pickers. Shared state is a single static MediaPlayer that every notification sound goes through,
 * the MEMORY_CACHE of ad views, and a notification id rotated through shared preferences. AddSound
 * depends on the listeners installed in the static initializer: prepareAsync hands off to
 * onPrepared, and onCompletion resets the player for the next sound.
 */
package com.garvavio.mobile.score.common;

import android.app.Activity;
import android.util.Base64;

import org.apache.commons.codec.digest.DigestUtils;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.SplashScreenActivity;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.adapter.BaseDropDownAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.constants.PubConfig;
import com.garvavio.mobile.score.image.fetch.ImageNetworkFetcher;
import com.garvavio.mobile.score.image.param.ImageNetworkLoadParam;
import com.garvavio.mobile.score.image.utils.ImageSize;
import com.garvavio.mobile.score.interfaces.ADCloseCallBack;
import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.ScoreUpdate;
import com.garvavio.mobile.score.model.SoundObj;
import com.garvavio.mobile.score.model.Zq_GoingOdds;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class Tools {
	
	/**
	 * Seven colors indexed by day of week (0 = Sunday through 6 = Saturday), as computed in
	 * getWeekOfDate; the array length must stay at seven to match that index range.
	 */
	static String[] leagueColors = new String[] {"#518ed2","#e8811a", "#949720", "#8d6dd6" ,"#53ac98", "#ffcc66" ,"#cc00ff"};
	
	/**
	 * One player for the whole process, so a new notification sound always replaces the one still
	 * playing rather than overlapping it.
	 */
	static MediaPlayer mMediaPlayer = new MediaPlayer();
	static {
		// After a clip finishes, the player is reset to the idle state; without the reset the next
		// setDataSource call in AddSound would fail because the player would still hold the old
		// source.
		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				LogTxt.debug("AddSound onCompletion");
				if (mMediaPlayer.isPlaying()) mMediaPlayer.stop();
				mMediaPlayer.reset();
			}
		});
	    // Pairs with prepareAsync in AddSound: playback starts only once asynchronous preparation
	    // completes, so AddSound never blocks the caller while the clip loads.
	    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
	    	@Override
	        public void onPrepared(MediaPlayer mp) {
	            mMediaPlayer.start();
	        }
	    });
	}

	/**
	 * Strings that are not exactly 14 characters, that fail to parse, or that are null (the
	 * resulting exception is caught) all fall back to the current time instead of failing.
	 */
	public static Date GetDateFromString(String dateString) {
		Date date;
		try {
			if (dateString.length() != 14) {
				date = new Date();
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				date = sdf.parse(dateString);
			}
		} catch (Exception e) {
			date = new Date();
		}
		return date;
	}
	
	/**
	 * Strings of any other length are returned unchanged, so an already formatted value passes
	 * through; a 14-character string that fails to parse, or a null input, yields "". For example,
	 * "20130102034456" with "HH:mm" gives "03:44".
	 */
	public static String FormatTimeString(String dateString, String formatString) {
		try
		{
			if(dateString.length() == 14) { //20130102034456
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				Date date = sdf.parse(dateString);
				SimpleDateFormat sdf1 = new SimpleDateFormat(formatString);
				dateString = sdf1.format(date);
			} 
		}
		catch(Exception ep) {
			dateString="";
		}

		return dateString;
	}
	
	/**
	 * Picks a color state list by theme: the second resource when ConfigManager.bYJ() is true, the
	 * first otherwise. The TextView and Button variants below only forward here.
	 */
	public static void SetViewTextColorResource(TextView view, int ResId, int ResId_YJ) {
		if (ConfigManager.bYJ()) {
			view.setTextColor(ScoreApplication.getContext().getResources().getColorStateList(ResId_YJ));
		} else {
			view.setTextColor(ScoreApplication.getContext().getResources().getColorStateList(ResId));
		}
	}

	public static void SetTextViewTextColorResource(TextView view, int ResId, int ResId_YJ) {
		SetViewTextColorResource(view, ResId, ResId_YJ);
	}

	public static void SetButtonTextColorResource(Button view, int ResId, int ResId_YJ) {
		SetViewTextColorResource(view, ResId, ResId_YJ);
	}
	
	/**
	 * Setting a background resource can replace the view's padding with the drawable's own
	 * padding, so the four paddings are captured first and written back after the swap.
	 */
	public static void ResetViewBg(View view, int ResId, int ResId_YJ) {
		int bottom = view.getPaddingBottom();
		int top = view.getPaddingTop();
		int right = view.getPaddingRight();
		int left = view.getPaddingLeft();
		
		SetViewBackgroundResource(view, ResId, ResId_YJ); 
		
		view.setPadding(left, top, right, bottom);
	}
	
	/**
	 * Returns the weekday label and its color for a yyyyMMddHHmmss string, or null when the text
	 * cannot be parsed.
	 */
	public static DateObject getWeekOfDate(String date14Length) {
	    DateObject object;
	    
	    try
	    {
	    	object = new DateObject();
	    	
	    	SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmmss");
	    	Date date = sdf.parse(date14Length);
	    	String[] weekDaysName = {  "日", "一", "二", "三", "四", "五", "六" };

		    Calendar calendar = Calendar.getInstance();
		    calendar.setTime(date);
		    // Calendar numbers days 1 (Sunday) to 7 (Saturday), so subtracting one gives 0..6,
		    // which indexes both weekDaysName and leagueColors; for example, a Wednesday gives 3,
		    // "三" and "#8d6dd6".
		    int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		    
		    object.setIndex(index);
		    
		    object.setTxt(weekDaysName[index]);
	    	object.setColor(leagueColors[index]);
	    }
	    catch(ParseException ep) {
	    	ep.printStackTrace();
	    	object = null;
	    }
	    
	    return object;
	}
	
	
	/**
	 * Adds pad once for each missing character, on the left or right, until s reaches length; a
	 * multi-character pad therefore overshoots the target. For example, ("7", 3, "0", true) gives
	 * "007", and strings already at or beyond length come back unchanged.
	 */
	public static String PaddingString(String s, int length, String pad, boolean isLeft) {
        if (s.length() < length) {
            for (int i = s.length(); i < length; i++) {
	            if (isLeft) {
	                s = pad + s;
	            } else {
	                s += pad;
	            }
            }
        }
        return s;
    }
	
	/**
	 * GB2312 URL编码
	 */
	public static String getGB2312String(String str) {
		return getEncodeString(str, "GB2312");
	}
	
	/**
	 * UTF-8 URL编码
	 */
	public static String getUTF8String(String str) {
		return getEncodeString(str, "UTF-8");
	}
	
	/**
	 * Null or blank input returns "" without encoding. An unsupported charset name is logged and
	 * also yields "", so callers cannot tell that failure apart from empty input.
	 */
	public static String getEncodeString(String str, String encode) {
		String s = "";
		if (str == null || str.trim().equals("")) return s;
		
		try {
			s = URLEncoder.encode(str, encode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return s;
	}
	
	/**
	 * Normalises a numeric string to two decimals, so " 1.5 " gives "1.50"; null or non-numeric
	 * input gives "".
	 */
	public static String GetFloatString(String s) {
		
		float i;
		try
		{
			i = Float.parseFloat(s.trim());
		}
		catch(Exception ep) {
			return "";
		}
		
		return String.format("%.2f", i);
	}
	
	//获取盘口
	public static String GetPankouString(String s) {
		
		String s1 = "";
		try {
			// Trailing zeros are stripped before conversion, so "2.50" reaches
			// DataUtils.toDaxiaoPanKouString as "2.5"; any exception from either step leaves the
			// result as "".
			s1 = DataUtils.toDaxiaoPanKouString(subZeroAndDot(s));
		}
		catch(Exception ep) {
			
		}
		
		return s1;
	}
	
	//去掉后面无用的零
    public static String subZeroAndDot(String s) { 
        // Runs only when a dot appears after the first character. "2.50" becomes "2.5", "3.00"
        // becomes "3." and then "3", and integer strings such as "300" keep their zeros.
        if (s.indexOf(".") > 0) { 
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        } 
        return s; 
    }
    
    /**
     * Repeats padStr (needLength - length) times on the chosen side; for example, ("5", "0", 2,
     * true) gives "05". When contentStr is already longer, the count is negative, the loop does
     * not run, and the string is returned as is.
     */
    public static String PadString(String contentStr, String padStr, int needLength, boolean bLeft) {
    	int needPadLength = needLength - contentStr.length();
    	// A non-positive target length skips padding entirely, whatever the content length.
    	if (needLength <= 0) return contentStr;
    	
    	StringBuffer sb = new StringBuffer();
    	if (!bLeft) sb.append(contentStr);
    	for (int i = 0; i < needPadLength; i++) {
    		sb.append(padStr);
    	}
    	if (bLeft) sb.append(contentStr);
    	
    	return sb.toString();
    }
	
	/**
	 * Trims before parsing, so " 12 " gives 12. Null, blank, decimal or out-of-range input all
	 * return 0, which callers cannot tell apart from a real zero.
	 */
	public static int ParseInt(String s) {

		int i;
		try
		{
			i = Integer.parseInt(s.trim());
		}
		catch(Exception ep) {
			return 0;
		}
		
		return i;
	}
	
	/**
	 * Same trimming as ParseInt(String), but any failure, including null input, yields
	 * defaultValue instead of 0.
	 */
	public static int ParseInt(String s, int defaultValue) {
		int i = defaultValue;
		try {
			i = Integer.parseInt(s.trim());
		} catch(Exception ep) {
		}
		return i;
	}
	
	public static long ParseLong(String s, long defaultValue) {
		long i = defaultValue;
		try {
			i = Long.parseLong(s.trim());
		} catch(Exception ep) {
		}
		return i;
	}
	
	/**
	 * Only null input reaches defaultValue here, because Boolean.parseBoolean never throws: every
	 * non-null string other than a case-insensitive "true" gives false.
	 */
	public static boolean ParseBoolean(String s, boolean defaultValue) {
		boolean i = defaultValue;
		try {
			i = Boolean.parseBoolean(s.trim());
		} catch(Exception ep) {
		}
		return i;
	}
	
	public static float ParseFloat(String s) {

		float i;
		try
		{
			i = Float.parseFloat(s.trim());
		}
		catch(Exception ep) {
			return 0;
		}
		
		return i;
	}
	
	public static double ParseDouble(String s) {
		
		double i;
		try
		{
			i = Double.parseDouble(s.trim());
		}
		catch(Exception ep) {
			return 0;
		}
		return i;
	}
	
	/**
	 * oValue must be non-null, since toString runs outside the try. Non-numeric text gives "".
	 * Numbers get at least two decimals: "1.5" becomes "1.50" and "2" becomes "2.00", while "1.25"
	 * and "1.234" are left as they are.
	 */
	public static String GetOP(Object oValue) {
		String s = oValue.toString();
		try
		{
			Double.parseDouble(s.trim());
		}
		catch(Exception e)
		{
			return "";
		}
		if(s.indexOf(".") != -1)
		{
			// A length difference of 2 from the dot means exactly one digit follows it, so a
			// single zero is appended.
			if(s.length() - s.indexOf(".") == 2) s += "0";
		}
		else
		{
			s += ".00";
		}
		return s;
	}
	
	/**
	 * Treats null, blank, or any response containing the NETWORK_ERROR or SERVER_ERROR markers as
	 * having no data.
	 */
	public static boolean hasNetData(String result) {
		if (result == null || result.trim().equals("") || result.contains("NETWORK_ERROR") || result.contains("SERVER_ERROR"))
			return false;
		return true;
	}
	
	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel; for example, at density 1.5, 35dp
	 * gives 35*1.5+0.5 = 53.0, so 53px. The three converters below use the same rounding, with
	 * scaledDensity for sp.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	public static int px2sp(Context context, float pxValue) { 
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity; 
        return (int) (pxValue / fontScale + 0.5f); 
  }  

  public static int sp2px(Context context, float spValue) { 
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity; 
        return (int) (spValue * fontScale + 0.5f); 
  } 
	
    public static boolean IsNullOrEmpty(String s) {
        if (s == null) return true;
        if (s.trim().equals("")) return true;
        return false;
    }
	
    /**
     * True only when both values are non-null and both parse as ints after trimming; "07" and "7"
     * are therefore equal, while "7.0" fails to parse and gives false.
     */
    public static boolean IsEqualsInt(Object a, Object b) {
        int aValue;
        int bValue;
        if (a == null || b == null) {
            return false;
        } else {
            try {
                aValue = Integer.parseInt(a.toString().trim());
                bValue = Integer.parseInt(b.toString().trim());
                return aValue == bValue;
            } catch(Exception e) {
            }
        }
        return false;
    }
    
    public static boolean IsEqualsString(Object a, Object b) {
        if (a == null || b == null) {
            return false;
        } else {
            try {
                return a.toString().trim().equals(b.toString().trim());
            } catch(Exception e) {
            }
        }
        return false;
    }
    
    /**
     * True only when both sides parse as ints and a is strictly greater; null or unparsable input
     * gives false.
     */
    public static boolean CompareInt(Object a, Object b) {
        int aValue;
        int bValue;
        if (a == null || b == null) {
            return false;
        } else {
            try {
                aValue = Integer.parseInt(a.toString().trim());
                bValue = Integer.parseInt(b.toString().trim());
                return aValue > bValue;
            } catch(Exception e) {
            }
        }
        return false;
    }
    
    /**
     * Returns 1, -1 or 0 as the float value of a is above, below or equal to b. Null or unparsable
     * input also returns 0, so it reads as equal.
     */
    public static int CompareFloat(Object a, Object b) {
        float aValue;
        float bValue;
        if (a == null || b == null) {
            return 0;
        } else {
            try {
                aValue = Float.parseFloat(a.toString().trim());
                bValue = Float.parseFloat(b.toString().trim());
                if (aValue > bValue) {
                	return 1;
                } else if (aValue < bValue) {
                	return -1;
                } else {
                	return 0;
                }
            } catch(Exception e) {
            }
        }
        return 0;
    }
    
    /**
     * 传入24小时制的时间字符串yyyyMMddHHmmss
     * @param dtStr
     * @return
     */
    public static long GetTimeSpanSecond(String dtStr) {
    	
    	// Result is in whole seconds and positive when dtStr lies in the past; a string that fails
    	// to parse gives 0.
    	DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
    	long diff = 0;
    	
    	try {
			Date dt1 = df.parse(dtStr);
			diff = (new Date().getTime() - dt1.getTime())/1000;
    	} catch(Exception e) {
    		diff = 0;
    	}
    	return diff;
    }
    
    /**
     * 传入24小时制的时间字符串yyyyMMddHHmmss
     * @param dt1Str
     * @param dt2Str
     * @return
     */
    public static long CompareDatetime(String dt1Str, String dt2Str) {
    	
    	DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
    	long diff = 0;
    	
    	try {
			Date dt1 = df.parse(dt1Str);
			Date dt2 = df.parse(dt2Str);
			// The difference is in milliseconds rather than seconds, and it is positive when dt1
			// is later. A parse failure of either string gives 0, the same as equal times.
			diff = dt1.getTime() - dt2.getTime();
    	} catch(Exception e) {
    		diff = 0;
    	}
    	return diff;
    }
    
    /**
     * Like CompareFloat but on absolute values, so "-0.5" and "0.5" compare equal.
     */
    public static int CompareFloatByAbs(Object a, Object b) {
        float aValue;
        float bValue;
        if (a == null || b == null) {
            return 0;
        } else {
            try {
                aValue = Float.parseFloat(a.toString().trim());
                bValue = Float.parseFloat(b.toString().trim());
                
                aValue = Math.abs(aValue);
                bValue = Math.abs(bValue);
                
                if (aValue > bValue) {
                	return 1;
                } else if (aValue < bValue) {
                	return -1;
                } else {
                	return 0;
                }
            } catch(Exception e) {
            }
        }
        return 0;
    }
	
	public static void SetOddsTxtAndColor(TextView tvOdds, String nowValue, String preValue) {
		SetOddsTxtAndColor(tvOdds, nowValue, preValue, false, false);
	}
	
	/**
	 * The previous value is compared against the current one: a positive result means the odds
	 * fell and negative means they rose. Each direction gets its own fixed color, and equal or
	 * unparsable values keep the theme's black. When isFloatToXY is set, the text is converted
	 * with DataUtils.toDaxiaoPanKouString, while the comparison still uses the raw strings.
	 */
	public static void SetOddsTxtAndColor(TextView tvOdds, String nowValue, String preValue
			,boolean isCompareByAbs, boolean isFloatToXY) {
		int compareValue = 0;
		if (isCompareByAbs) {
			compareValue = Tools.CompareFloatByAbs(preValue, nowValue);	
		} else {
			compareValue = Tools.CompareFloat(preValue, nowValue);
		}
		
		String colorValue = ColorCls.getColorValue(ColorCls.ThemeColor.black);
		if (compareValue > 0) {
			colorValue = "#339900";
		} else if (compareValue < 0) {
			colorValue = "#cc3300";
		}
		
		tvOdds.setText((isFloatToXY) ? DataUtils.toDaxiaoPanKouString(nowValue) : nowValue);
		tvOdds.setTextColor(Color.parseColor(colorValue));
	}
	
	public static void SetKLOddsTxtAndColor(TextView tvOdds, String nowValue) {
		String colorValue = ColorCls.getColorValue(ColorCls.ThemeColor.black);
		// Values of 1 or more are highlighted; unparsable text parses as 0 and keeps the default
		// color.
		if (Tools.ParseDouble(nowValue) >= 1) colorValue = "#cc3300";

		tvOdds.setText(nowValue);
		tvOdds.setTextColor(Color.parseColor(colorValue));
	}
	
	@SuppressWarnings("deprecation")
	public static void SetViewBackgroundResource(View view, int ResId, int ResId_YJ) {
		if (ConfigManager.bYJ()) {
			view.setBackgroundResource(ResId_YJ);
		} else {
			view.setBackgroundResource(ResId);
		}
	}
	
	public static String GetAddTimeString(String addTimeString, String homeName, String homeName_f, String guestName,
			String guestName_f) {
		// Expects five ';'-separated fields: minutes and score, two-leg result, extra-time state
		// code, penalties, and the winner flag. All-empty input returns "", and fewer than five
		// fields return the raw string. For example, "90,1-1;;;3-4;1" becomes "90分钟[1-1],点球[3-4],"
		// followed by the home name and "赢".
		if (addTimeString.equals(";;;;")) {
			return "";
		}
		
		// The -1 limit keeps trailing empty fields, so ";;;;1" still splits into five parts and
		// passes the length check.
		String[] aryAddTime = addTimeString.split(";", -1);
		if (aryAddTime.length < 5) return addTimeString;
		
		String s = "";
		if (!aryAddTime[0].equals("")) {
			s += aryAddTime[0].replace(",", "分钟[") + "],";
		}
		if (!aryAddTime[1].equals("")) {
			s += "两回合[" + aryAddTime[1] + "],";
		}
		if (!aryAddTime[2].equals("")) {
			// The leading code before the first comma selects the label: 1, 2 or 3. Because
			// replace acts on every occurrence, a later "1," or "2," inside the score text is
			// rewritten as well.
			s += aryAddTime[2].replace("1,", "120分钟[")
					.replace("2,", "加时[")
					.replace("3,", "加时中,现在比分[") + "],";
		}
		if (!aryAddTime[3].equals("")) {
			s += "点球[" + aryAddTime[3] + "],";
		}
		// Winner flag 1 names the home side and 2 the guest side, taking the alternate-script
		// names when ConfigManager.isLangFanTi() is true; any other value adds nothing.
		if (aryAddTime[4].equals("1")) {
			s += (ConfigManager.isLangFanTi() ? homeName_f : homeName) + "赢";
		}
		if (aryAddTime[4].equals("2")) {
			s += (ConfigManager.isLangFanTi() ? guestName_f : guestName) + "赢";
		}
		
		// Drops the single trailing comma left by the last non-empty field.
		return s.replaceAll("[,]$", "");
	}
	
    public static boolean IsNumber(char c) {
        if (c >= '0' && c <= '9') {
            return true;
        }
        return false;
    }

    public static boolean IsWord(char c) {
        if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
            return true;
        }
        return false;
    }
    
    /**
     * Counts a package only when it is installed and its versionName compares strictly above
     * "1.3.0" under CompareVerion; exactly "1.3.0", or "1.3" (the shorter string), gives false.
     */
    public static boolean IsInstalledAndUseful(Context context, String packagename) {
    	PackageInfo packageInfo = null;
    	try {
    		packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
    	
    	if (packageInfo == null) {
    		return false;
    	} else {
			if(Tools.CompareVerion(packageInfo.versionName, "1.3.0") > 0) {
    			return true;
    		} else {
    			return false;
    		}
    		
    	}
    }
    
    /**
     * Compares dot-separated parts numerically from left to right, so "1.10" beats "1.9".
     * Non-numeric parts count as 0 through ParseInt. When one version runs out of parts first, the
     * longer one wins: "1.3.0" against "1.3" gives 1.
     */
    public static int CompareVerion(String aVersion, String bVersion) {
    	String[] aryA = aVersion.split("\\.", -1);
    	String[] aryB = bVersion.split("\\.", -1);
    	
    	int maxLength = (aryA.length > aryB.length) ? aryA.length : aryB.length; 
    	
    	for(int index = 0; index < maxLength; index++) {
    		if (aryA.length <= index || aryB.length <= index) {
    			if (aryA.length > index && aryB.length <= index) {
    				return 1;
    			} else if (aryA.length <= index && aryB.length > index) {
    				return -1;
    			} else {
    				return 0;
    			}
    		} else {
    			if (Tools.ParseInt(aryA[index]) > Tools.ParseInt(aryB[index])) {
    				return 1;
    			} else if (Tools.ParseInt(aryA[index]) < Tools.ParseInt(aryB[index])) {
    				return -1;
    			}
    		}
    	}
    	
    	return 0;
    }
    
    /**
     * With bAddColor, the higher score is wrapped in the win color and the lower in the lose color
     * via ColorCls.wrapFontColor, producing HTML. Ties, unparsable scores and uncolored calls give
     * plain "home + split + guest" text.
     */
    public static String GetScoreHtmlShow(Object homeScore, Object guestScore, String splitString, boolean bAddColor) {
    	String s;
    	
    	if (bAddColor) {
    		int compare = Tools.CompareFloat(homeScore, guestScore);
    		
    		if (compare > 0) {
    			s = ColorCls.wrapFontColor(ColorCls.ThemeColor.win, homeScore) + splitString + ColorCls.wrapFontColor(ColorCls.ThemeColor.lose, guestScore);
    		} else if(compare < 0) {
    			s = ColorCls.wrapFontColor(ColorCls.ThemeColor.lose, homeScore) + splitString + ColorCls.wrapFontColor(ColorCls.ThemeColor.win, guestScore);
    		} else {
    			s = homeScore + splitString + guestScore;
    		}
    		
    	} else {
			s = homeScore + splitString + guestScore;
    	}
    	
    	return s;
    }
    
    public static JSONObject GetJSONObject(String content) throws JSONException {
    	String sdk = Build.VERSION.SDK;
    	
    	// Only when the legacy SDK string is purely digits and below 8 is the custom
    	// JSONTokener2_2 used; every other platform parses with the standard JSONObject
    	// constructor.
    	if (sdk != null && sdk.matches("\\d+") && Integer.parseInt(sdk) < 8) {
    		return new JSONObject(new JSONTokener2_2(content));
    	} else {
    		return new JSONObject(content);
    	}
    }
    
	/**
	 * Keeps a comma-separated id list in shared preferences under shareKey, and adds matchId only
	 * when it is absent.
	 */
	public static void AddIDIntoShareXml(Context context, String matchId, String shareKey) {
		String matchids = ScoreApplication.GetSharedString(context, shareKey, "");
		
		// Wrapping both the list and the id in commas makes the test match whole ids, so adding
		// "1" to "5,12" is not blocked by the "1" inside "12", and the list becomes "5,12,1".
		if (!("," + matchids + ",").contains("," + matchId + ",")) {
			if (!matchids.equals("")) {
				matchids += "," + matchId;
			} else {
				matchids = matchId;
			}
			ScoreApplication.SetSharedString(context, shareKey, matchids);
		}
	}
	
	/**
	 * Removes matchId from the comma-separated list and writes the result back, even when the id
	 * was not present.
	 */
	public static void DeleteIDFromShareXml(Context context, String matchId, String shareKey) {
		String matchids = ScoreApplication.GetSharedString(context, shareKey, "");
		matchids = "," + matchids + ",";
		
		// The surrounding commas limit removal to whole ids: ",5,12,7," becomes ",5,7,", and the
		// regex on the next step trims it to "5,7".
		matchids = matchids.replace("," + matchId + ",", ",");
		
		matchids = matchids.replaceAll("(^,|,$)", "");
		ScoreApplication.SetSharedString(context, shareKey, matchids);
	}
	
	/**
	 * Fixed id for the ongoing "running" notification, so repeated calls replace that single entry
	 * instead of stacking copies.
	 */
	static int RunningID = 1210301018;
	
	/**
	 * Maps a color name to an ARGB int; "matchtime" also depends on the theme. Unknown names
	 * return 0, which Android treats as fully transparent.
	 */
	public static int GetColorInt(String color) {
		if (color.equals("matchtime")) return ConfigManager.bYJ() ? -11438767 : -10066330;
		if (color.equals("halfscore")) return -12413473;
		if (color.equals("green")) return -13395712;
		if (color.equals("red")) return -52480;
		if (color.equals("black")) return Color.BLACK;
		if (color.equals("middle")) return -13804399;
		return 0;
	}
	
	/**
	 * 一次添加一个声音
	 * @param context
	 * @param obj
	 */
	public static void AddSound(Context context, SoundObj obj) {
		// A null sound object is ignored.
		if (obj == null) {
			return;
		}
		
		LogTxt.debug("AddSound begin:" + obj.toString());
		
		// Vibration runs on its own for 500 ms, independent of the volume check and the sound
		// flags.
		if(obj.isbVibrate())
		{
			((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
		}
         
		// Sound plays only when a goal, half-time or status flag is set and MakeSound reports that
		// neither the ring nor the music stream is at zero volume.
		if((obj.isbJQ() || obj.isbHP() || obj.isbStatus()) && MakeSound(context)) {
			try {
				// Stopping and resetting returns a busy player to the idle state before the new
				// source is set; otherwise setDataSource would throw.
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.stop();
					mMediaPlayer.reset();
				}
				
				if (obj.isbStatus()) {
					Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					mMediaPlayer.setDataSource(context, uri);
				}
				else if (obj.isbJQ() || obj.isbHP()) {
					
					int soundId = ConfigManager.getSoundResourceId(context, obj);
					// A missing sound resource is turned into an exception so it goes through the
					// same logging path as any player error, and nothing is played.
					if(soundId == 0){
						throw new Exception("sound is null");
					}
					mMediaPlayer.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() +"/" + soundId));
				}
				
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer.setLooping(false);
				// Preparation is asynchronous; playback starts from the onPrepared listener set up
				// in the static initializer.
				mMediaPlayer.prepareAsync();
			}
			catch (Exception exp) {
				LogTxt.debug("AddSound exp:" + exp.toString());
			}
		}
	}
	
	/**
	 * 判断当前是否静音
	 * @param context
	 * @return true(不是静音)/false(是静音)
	 */
	public static boolean MakeSound(Context context)
	{
		try
		{
			boolean b = true;
			AudioManager mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			// Either stream at zero counts as muted, so a silent ring volume suppresses sounds
			// even when media volume is up. Any exception defaults to allowing sound.
			if (mAudioManager.getStreamVolume(AudioManager.STREAM_RING) == 0 ||
					mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
				b = false;
			}
			
			return b;
		}
		catch (Exception ex)
		{
		}
		
		return true;
	}
	
	/**
	 * Hands out ids in a cycle from 201400 through 201429 and persists the next one. A stored
	 * 201430 wraps to 201400 and saves 201401, so at most 30 of these notifications coexist, and
	 * the 31st replaces the oldest id.
	 */
	private static int GetNotifyID(Context context) {
		int scoreNotificationID = ScoreApplication.GetSharedInt(context, "Key_NotifyID", 201400);
		if (scoreNotificationID >= 201430) scoreNotificationID = 201400;
		ScoreApplication.SetSharedInt(context, "Key_NotifyID", scoreNotificationID + 1);
		
		return scoreNotificationID;
	}
	
	/**
	 * Posts the persistent "running" notification whose tap brings back the main activity as the
	 * launcher would.
	 */
	public static void addRunningNotificaction(Context context) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        Notification statusNotification = new Notification(R.drawable.icon, LangCls.getString(context, R.string.app_name) + "正在运行", System.currentTimeMillis());

        // The ongoing-event flag keeps the entry from being cleared by the user's dismiss-all
        // action.
        statusNotification.flags |= Notification.FLAG_ONGOING_EVENT;

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, Score_MainActivity.class);
        
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    	RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_view_union);
    	statusNotification.contentView = contentView;
    	
    	statusNotification.contentIntent = pendingIntent;
    	notificationManager.notify(RunningID, statusNotification);
	}
	
	/**
	 * msg holds '!'-separated entries, each made of '^'-separated fields: type, title, message and
	 * target URL. Each valid entry gets its own notification id from GetNotifyID, and one sound
	 * plays at the end if any entry was posted.
	 */
	public static void addADNotification(Context context, String msg) {
		String[] aryAD = msg.split("\\!", -1);
		List<SoundObj> listSound = new ArrayList<SoundObj>();
		
		for (int i = 0; i < aryAD.length; i++) {
			String[] infos = aryAD[i].split("\\^", -1);
			// Entries with fewer than four fields, or with both title and message empty, are
			// skipped and add no sound.
			if (infos.length < 4 || (infos[1].equals("") && infos[2].equals(""))) continue; 
			
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			
	        Notification notification = new Notification(R.drawable.icon, LangCls.getString(context, R.string.app_name) + "新推荐",
	                System.currentTimeMillis());

	        notification.flags = Notification.FLAG_AUTO_CANCEL;
	        
	        Intent intent = null;
	        // Type 2 opens the URL in the fourth field when it is non-empty, and type 1 tries to
	        // launch a fixed external package.
	        if (infos[0].equals("2") && !infos[3].equals("")) { //URL地址
	        	intent = new Intent(Intent.ACTION_VIEW);
	            intent.setData(Uri.parse(infos[3]));
	        } else if (infos[0].equals("1")) { //APP类型
	        	String packageName = "com.chinaway.android.lottery";
	        	intent = GoToOtherApp(context, packageName);
	        }
	        
	        // Type 0, unknown types, a type 2 entry with no URL, or a type 1 app that is not
	        // installed all fall back to opening the main activity.
	        if (infos[0].equals("0") || intent == null) { //默认打开主界面
	        	intent = new Intent(context, Score_MainActivity.class);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        }
	        
	        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	        
	        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_view_union);
	        if (infos[1].equals("")) {
		        contentView.setViewVisibility(R.id.title, View.GONE);
	        } else {
		        contentView.setViewVisibility(R.id.title, View.VISIBLE);
		        contentView.setTextViewText(R.id.title, infos[1]);
	        }
	        if (infos[2].equals("")) {
		        contentView.setViewVisibility(R.id.message, View.GONE);
	        } else {
		        contentView.setViewVisibility(R.id.message, View.VISIBLE);
		        contentView.setTextViewText(R.id.message, infos[2]);
	        }
	        
	        notification.contentView = contentView;
	        
	        notification.contentIntent = pendingIntent;
	        
	        notificationManager.notify(GetNotifyID(context), notification);
	        
	        listSound.add(new SoundObj(true, false, false, false, false));
		}
        
		// Only the last queued sound is played, because AddSound restarts the single shared player
		// each time; playing every entry would simply cut each one off.
		if (listSound.size() > 0) {
			AddSound(context, listSound.get(listSound.size() - 1));
		} 
	}
	
	/**
	 * infos must hold at least four entries: index 1 is the guess kind, 2 the user id and 3 the
	 * display name, while index 0 is not read.
	 */
	public static void addNotifyNotification(Context context, String[] infos) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        Notification notification = new Notification(R.drawable.icon, LangCls.getString(context, R.string.app_name),
                System.currentTimeMillis());

        notification.flags = Notification.FLAG_AUTO_CANCEL;
        
        // Sets the application-wide guess kind at the moment the notification is posted, before
        // any tap, so a later notification overwrites it.
        ScoreApplication.guessKind = Tools.ParseInt(infos[1]);
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
		bundle.putInt("notifytype", 30);
		bundle.putString("guesskind", infos[1]);
		bundle.putString("userid", infos[2]);
		intent.putExtras(bundle);
        
        // The request code derived from kind and user id gives each pair its own PendingIntent;
        // with a shared code, FLAG_UPDATE_CURRENT would overwrite the extras of earlier
        // notifications.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (infos[1] + "_" + infos[2]).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_view_union);
        contentView.setTextViewText(R.id.message, infos[3] + " 已参与竞猜");
        
        notification.contentView = contentView;
        
        notification.contentIntent = pendingIntent;
        
        notificationManager.notify(GetNotifyID(context), notification);
        
        AddSound(context, new SoundObj(true, false, false, false, false));
	}
	
	/**
	 * Builds a football score notification from a ScoreUpdate; a null update posts nothing.
	 */
	public static void addScoreNotification(Context context, ScoreUpdate update) {
		if (update != null) {
		    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		    
		    Notification notification = new Notification(R.drawable.icon, LangCls.getString(context, R.string.app_name) + "新消息",
		            System.currentTimeMillis());
		
		    notification.flags = Notification.FLAG_AUTO_CANCEL;
		    
		    Intent intent = new Intent(context, Score_MainActivity.class);
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        
		    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		    
		    RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_update_item);
		    contentView.setTextViewText(R.id.su_league_name, update.leagueName); //设置联赛名

	    	contentView.setTextViewText(R.id.su_start_time, Tools.FormatTimeString(update.matchTime, "HH:mm")); //设置开赛时间

	    	contentView.setTextViewText(R.id.su_hometeam_name, update.name_h); //设置主队名字
	    	contentView.setTextViewText(R.id.su_awayteam_name, update.name_g); //设置客队名字
		    
		    // Status changes show the status text in its status color; every other update shows
		    // the match minute in black.
		    if (update.updateType == ScoreUpdate.UPDATE_TYPE_STATUS) {
		    	contentView.setTextViewText(R.id.su_match_minutes, Zq_Match.GetStatusText(update.status));
		    	contentView.setTextColor(R.id.su_match_minutes, Zq_Match.getMatchScoreColor(update.status));
		    } else {
		    	contentView.setTextViewText(R.id.su_match_minutes, update.minutes); //设置时间，
		    	contentView.setTextColor(R.id.su_match_minutes, Tools.GetColorInt("black"));
		    }

		    // Red-card updates hide both scores and show each red-card count only when it parses
		    // above zero, keeping the slot with INVISIBLE. Other updates show the scores and
		    // remove the red-card views.
		    if (update.updateType == ScoreUpdate.UPDATE_TYPE_RED_CARD) { //红牌，显示红牌数
		    	contentView.setViewVisibility(R.id.su_home_score, View.GONE); 
		    	contentView.setViewVisibility(R.id.su_away_score, View.GONE); 
		    	
		    	contentView.setViewVisibility(R.id.home_red, (Tools.ParseInt(update.red_h) > 0 ? View.VISIBLE : View.INVISIBLE)); 
		    	contentView.setViewVisibility(R.id.away_red, (Tools.ParseInt(update.red_g) > 0 ? View.VISIBLE : View.INVISIBLE)); 
		    	
			    contentView.setTextViewText(R.id.home_red, update.red_h); //设置主队红牌数
			    contentView.setTextViewText(R.id.away_red, update.red_g); //设置客队红牌数
		    } else {
		    	contentView.setViewVisibility(R.id.su_home_score, View.VISIBLE); 
		    	contentView.setViewVisibility(R.id.su_away_score, View.VISIBLE); 
		    	
		    	contentView.setViewVisibility(R.id.home_red, View.GONE); 
		    	contentView.setViewVisibility(R.id.away_red, View.GONE); 
		    	
			    contentView.setTextViewText(R.id.su_home_score, update.score_h); //设置主队比分
			    contentView.setTextViewText(R.id.su_away_score, update.score_g); //设置客队比分
			    
			    // On a goal update, the score of the side given by homeAwayFlag is drawn red and
			    // the other black; other update types keep the layout's default score colors.
			    if (update.updateType == ScoreUpdate.UPDATE_TYPE_SCORE) {
				    if (update.homeAwayFlag == ScoreUpdate.FLAG_HOME) {
				    	contentView.setTextColor(R.id.su_home_score, Tools.GetColorInt("red"));
				    	contentView.setTextColor(R.id.su_away_score, Tools.GetColorInt("black"));
				    } else if (update.homeAwayFlag == ScoreUpdate.FLAG_AWAY) {
				    	contentView.setTextColor(R.id.su_home_score, Tools.GetColorInt("black"));
				    	contentView.setTextColor(R.id.su_away_score, Tools.GetColorInt("red"));
				    }
			    }
		    }

		    notification.contentView = contentView;
		    
		    notification.contentIntent = pendingIntent;
		    
		    notificationManager.notify(GetNotifyID(context), notification);
		}
	}
	
	/**
	 * Basketball variant of addScoreNotification. The start time shows as MM-dd, the status text
	 * comes from Lq_Match with the league id, and the status color depends on the status code.
	 */
	public static void addScoreNotification_Lq(Context context, ScoreUpdate update) {
		if (update != null) {
		    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		    
		    Notification notification = new Notification(R.drawable.icon, LangCls.getString(context, R.string.app_name) + "新消息",
		            System.currentTimeMillis());

		    notification.flags = Notification.FLAG_AUTO_CANCEL;
		    
		    Intent intent = new Intent(context, Score_MainActivity.class);
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        
		    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		    
		    RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.bb_notification_update_item);
		    contentView.setImageViewResource(R.id.su_type_image, R.drawable.icon); //设置icon
	    	contentView.setTextViewText(R.id.su_league_name, update.leagueName); //设置联赛名

	    	contentView.setTextViewText(R.id.su_start_time, Tools.FormatTimeString(update.matchTime, "MM-dd")); 
	    		    	
	    	contentView.setTextViewText(R.id.su_hometeam_name, update.name_h); //设置主队名字
	    	contentView.setTextViewText(R.id.su_awayteam_name, update.name_g); //设置客队名字
		    
		    contentView.setTextViewText(R.id.su_status, Lq_Match.GetStatusText(update.leagueId, update.status)); //比赛状态
		    
		    // A status of -1 is drawn in the red color and every other status in the middle color.
		    if (update.status == -1) {
		    	contentView.setTextColor(R.id.su_status, Tools.GetColorInt("red"));
		    } else {
		    	contentView.setTextColor(R.id.su_status, Tools.GetColorInt("middle"));
		    }
		    
		    // The remaining-time view is shown only for a non-blank value, so a null or blank
		    // leftTime collapses it.
		    if (update.leftTime != null && !update.leftTime.trim().equals("")) { //设置剩余时间
		    	contentView.setViewVisibility(R.id.su_lefttime, View.VISIBLE); 
		    	contentView.setTextViewText(R.id.su_lefttime, update.leftTime);
		    } else {
		    	contentView.setViewVisibility(R.id.su_lefttime, View.GONE); 
		    }

		    contentView.setTextViewText(R.id.su_home_score, update.score_h); //设置主队比分
		    contentView.setTextViewText(R.id.su_away_score, update.score_g); //设置客队比分

		    notification.contentView = contentView;
		    
		    notification.contentIntent = pendingIntent;
		    
		    notificationManager.notify(GetNotifyID(context), notification);
		}
	}

	/**
	 * Builds a banner for an ad item, or reuses a cached one. It shows text when present,
	 * otherwise an image, plus an optional close button; tapping the banner runs ClickADAction
	 * with confirmation.
	 */
	public static View GetADView(final Context context, final ADItemInfo item, final ADCloseCallBack callBack) {
		
		String text = item.getText();
		String imgUrl = item.getImgUrl();
		
		// Returns an empty placeholder view when ads are switched off, when the item has neither
		// text nor image, or when the user has already closed this config/ad index pair.
		if (!ADItemInfo.IsShowAD() || (text.equals("") && imgUrl.equals("")) || !ADItemInfo.IsNotColsed(item.getConfigIndex(), item.getADIndex())) {
			return LayoutInflater.from(context).inflate(R.layout.empty, null);
		}
		
		boolean isYJ = ConfigManager.bYJ();
		// The key hashes image URL and text and appends the theme flag, so switching theme builds
		// a separate view instead of reusing one styled for the other theme.
		final String cacheKey = DigestUtils.md5Hex((imgUrl + "|" + text).getBytes()) + "_" + isYJ; 
		View view = MEMORY_CACHE.get(cacheKey);
		
		if (view != null) {
	         // A view can have only one parent, so a cached banner is detached from its old
	         // LinearLayout or RelativeLayout before reuse. Under any other parent type, it falls
	         // through and a fresh view is built, replacing the cache entry.
	         if(view.getParent() == null) {   
	        	 LogTxt.debug("AD Parent null return");
	        	 return view;
	         } else {
	            if(view.getParent() instanceof LinearLayout) {
	                LinearLayout parent = (LinearLayout)view.getParent();
	                parent.removeView(view);
	                LogTxt.debug("AD LinearLayout return");
		            return view;
	            } else if(view.getParent() instanceof RelativeLayout) {
	                RelativeLayout parent = (RelativeLayout)view.getParent();
	                parent.removeView(view);
	                LogTxt.debug("AD RelativeLayout return");
		            return view;
	            }
	         }
		}
		
		LogTxt.debug("AD Create");
		
		final String downUrl = item.getDownUrl();
		final String packageName = item.getApkName();
		
		final RelativeLayout root = new RelativeLayout(context);
		
		int hight_35 = Tools.dip2px(context, 35);
		int hight_60 = Tools.dip2px(context, 60);
		int hight_img = (item.isbDiscovery()) ? hight_60 : hight_35;
		
		// Text takes priority: when both text and image URL are set, only the text is shown.
		if (!text.equals("")) {
			TextView tv_ad = new TextView(context);
			tv_ad.setGravity(Gravity.CENTER);
			tv_ad.setTextSize(item.isbDiscovery() ? 15 : 13);
			tv_ad.setSingleLine(true);
			
			String txtColor = item.getTxtColor();
			// With ConfigManager.bYJ() true, fixed text and background colors override the item's
			// own; otherwise the item's colors are used, falling back to black on white when they
			// are empty.
			if (ConfigManager.bYJ()) {
				txtColor = "#666666";
			} else if (txtColor.equals("")) {
				txtColor = "#000000";
			}
			tv_ad.setTextColor(Color.parseColor(txtColor));
			
			String bgColor = item.getBgColor();
			if (ConfigManager.bYJ()) {
				bgColor = "#161F23";
			} else if (bgColor.equals("")) {
				bgColor = "#FFFFFF";
			}
			tv_ad.setBackgroundColor(Color.parseColor(bgColor));
			
			RelativeLayout.LayoutParams params_tv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, hight_img);

			if (item.isbDiscovery()) {
				int margin_l_r = Tools.dip2px(context, 8);
				int margin_t_b = Tools.dip2px(context, 5);
				params_tv.setMargins(margin_l_r, margin_t_b, margin_l_r, margin_t_b);
			}
			
			tv_ad.setLayoutParams(params_tv);
			root.addView(tv_ad);
			tv_ad.setText(text);
			
		} else if (!imgUrl.equals("")) {
			ImageView img_ad = new ImageView(context);
			img_ad.setScaleType(ImageView.ScaleType.FIT_XY); //设置图片填充满
			
			RelativeLayout.LayoutParams params_img = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, hight_img);
			
			if (item.isbDiscovery()) {
				int margin_l_r = Tools.dip2px(context, 8);
				int margin_t_b = Tools.dip2px(context, 5);
				params_img.setMargins(margin_l_r, margin_t_b, margin_l_r, margin_t_b);
			}
			
			img_ad.setLayoutParams(params_img);
			root.addView(img_ad);
			
		    GetImage(img_ad, imgUrl);
		    
		    // With ConfigManager.bYJ() true, a semi-transparent overlay with the same layout
		    // params is stacked over the image to dim it.
		    if (ConfigManager.bYJ()) {
		    	View bg_gray_yj = new View(context);
		    	bg_gray_yj.setLayoutParams(params_img);
		    	bg_gray_yj.setBackgroundResource(R.drawable.bg_black_50);
		    	root.addView(bg_gray_yj);
		    }
		}
		
		// The close button is sized 35dp wide by the banner height and pinned to the right edge,
		// vertically centred.
		if (item.isCanClose()) {
			ImageView img_close = new ImageView(context);
			
			int icon_padding = Tools.dip2px(context, 6);
			img_close.setPadding(icon_padding, icon_padding, icon_padding, icon_padding);
			img_close.setScaleType(ImageView.ScaleType.FIT_CENTER);
			img_close.setImageResource(R.drawable.icon_close);
			
			RelativeLayout.LayoutParams params_close = new RelativeLayout.LayoutParams(hight_35, hight_img);
			params_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params_close.addRule(RelativeLayout.CENTER_VERTICAL);
			
			if (item.isbDiscovery()) {
				int icon_margin = Tools.dip2px(context, 8);
				params_close.setMargins(0, 0, icon_margin, 0);
			}
			
			img_close.setLayoutParams(params_close);
			root.addView(img_close);
			
			img_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					// The re-check makes a second tap on an already closed banner do nothing. The
					// first tap records the pair as hidden, so later GetADView calls return the
					// empty view, and it also hides the root and notifies the callback.
					if (ADItemInfo.IsNotColsed(item.getConfigIndex(), item.getADIndex())) {
						ADItemInfo.AddHideValue(item.getConfigIndex(), item.getADIndex());
						root.setVisibility(View.GONE);
						if (callBack != null) {
							callBack.CloseADItem();
						}
					}
				}
			});
		}

		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				ClickADAction(context, downUrl, packageName, true);
			}
		});
		
		// Cached for 600 seconds, so repeated list bindings reuse one view instead of rebuilding
		// it and re-fetching its image.
		MEMORY_CACHE.put(cacheKey, root, 600, TimeUnit.SECONDS);
		
		return root;
	}
	
	/**
	 * With no package name, downUrl is opened directly. Otherwise an installed app is launched;
	 * when it is missing, the download URL is opened, or an "uninstalled" toast is shown if there
	 * is no URL either.
	 */
	public static void ClickADAction(Context context, String downUrl, String packageName, boolean bConfirm) {
		if (packageName == null || packageName.equals("")) {
			GoToUrl(context, downUrl, bConfirm);
		} else {
			Intent intent = GoToOtherApp(context, packageName);
			if (intent == null) { //没安装
				if (downUrl == null || downUrl.equals("")) {
					ToastUtil.showMessage(context, LangCls.getString(R.string.uninstalled));
				} else {
					GoToUrl(context, downUrl, bConfirm);
				}
			} else {
				context.startActivity(intent);
			}
		}
	}
	
	/**
	 * Returns null both when the package is not installed and when it has no launchable activity.
	 * NEW_TASK is added because callers may pass a non-activity context.
	 */
	private static Intent GoToOtherApp(Context context, String packageName) {
    	PackageInfo packageInfo = null;
    	try {
    		packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
    	
    	final Intent intent;
    	
    	if (packageInfo != null) { //已安装，启动该应用
    		intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
    		if (intent != null) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	} else {
    		intent = null;
    	}
    	
		return intent;
	}
	
	/**
	 * A null or empty URL does nothing.
	 */
	private static void GoToUrl(final Context context, final String downUrl, boolean bConfirm) {
		if (downUrl == null || downUrl.equals("")) {
			return;
		}
		
		// URLs ending in ".apk" are handed to the system viewer for download, behind a confirm
		// dialog when bConfirm is set.
		if (downUrl.endsWith(".apk")) {
			if (bConfirm) { //安装
				Dialog dialog = new SimpleDialogBuilder(context)
					  .setContentString(LangCls.getString(R.string.sureview))
					  .addButton(LangCls.getString(R.string.ok), new DialogInterface.OnClickListener() {
						  @Override
						  public void onClick(DialogInterface dialog, int which) {
							  try {
								  dialog.dismiss();
								  Intent intent = new Intent(Intent.ACTION_VIEW);
								  intent.setData(Uri.parse(downUrl));
								  context.startActivity(intent);
							  } catch(Exception e) {}
						  }
					  })
					  .addButton(LangCls.getString(R.string.cancl),null)
					  .create();
				
				dialog.show();
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(downUrl));
				context.startActivity(intent);
			}
		} else { //url
			// Any other URL opens in the in-app WebViewActivity through the "url" extra.
			Intent intent = new Intent();
			intent.putExtra("url", downUrl);
			intent.setClass(context, WebViewActivity.class);
			context.startActivity(intent);
		}
	}
	
	/**
	 * 公钥加密
	 */
	public static String GetEncodeString(Context context, String str) {
		String encodeString = "";
		
		try {
        	PublicKey publicKey = getPublicKeyFromX509(context);
        	
        	// Encrypts with the public key from the bundled certificate. PKCS#1 padding limits the
        	// input to the key size minus 11 bytes, so longer strings throw and return "".
        	Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding"); 
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);         
            // getBytes uses the platform default charset, so the bytes that get encrypted depend
            // on the device's default encoding.
            byte[] enBytes = cipher.doFinal(str.getBytes());

            encodeString = new String(Base64.encode(enBytes, 0), "UTF-8");
            
            // Base64 flag 0 inserts line breaks every 76 characters and at the end; they are
            // removed so the result fits on one line for transport.
            encodeString = encodeString.replaceAll("\\n", "");
            
        } catch (Exception e) {                 
        	LogTxt.error("GetEncodeString: " + e.toString());
        } 
		
		return encodeString;
	}
	
	/**
	 * 获取指定长度随机字符串
	 * @param length
	 * @return
	 */
	public static String getRandomString(int length) { //length表示生成字符串的长度  
        // Draws each character from 26 lowercase letters and 10 digits using java.util.Random; a
        // length of 0 or less gives "".
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";     
        Random random = new Random();     
        StringBuffer sb = new StringBuffer();     
        for (int i = 0; i < length; i++) {     
            int number = random.nextInt(base.length());     
            sb.append(base.charAt(number));     
        }     
        return sb.toString();     
	 }   
	
	/** 
     * 从assets中的证书获取公钥 
     */  
	private static PublicKey getPublicKeyFromX509(Context context) throws Exception { 
		CertificateFactory factory = CertificateFactory.getInstance("X.509");
		// Reads the X.509 certificate from assets/cert.der; the finally block closes the stream
		// even when parsing fails.
		InputStream in = context.getResources().getAssets().open("cert.der");
		
		Certificate certificate;
		try {
			certificate = factory.generateCertificate(in);
		} finally {
			in.close();
		}
		
		return certificate.getPublicKey(); 
	}

    /** 
    * DES加密 
    *  
    * @param value 待加密字符串 
    * @param key 密钥 
    * @return Base64编码的加密字符串 
    */  
	private static String encrypt(String value, String key) {  
		// Wraps the byte-level DES encrypt and Base64-encodes the result. Any failure, including a
		// key shorter than the 8 bytes DESKeySpec needs, gives "".
		String s = "";  
    	try {
    		byte[] bb = encrypt(value.getBytes(), key.getBytes());
    		s = new String(Base64.encode(bb, 0), "UTF-8");
    	} catch(Exception e) {
    	}
    	return s;   
	}  
	
    public static String encrypt(String value) {
    	// Uses the class's fixed key constant, so it pairs with decrypt(String) for a round trip.
    	return encrypt(value, "KEY_HERE");
    }
	
    /** 
    * DES解密 
    *  
    * @param value Base64编码的待解密字符串 
    * @param key 密钥 
    * @return 解密后的字符串 
    */  
    public static String decrypt(String value, String key) {  

    	// Null input returns null, while invalid Base64, a wrong key or bad padding return "", so
    	// callers can tell the two cases apart.
    	if (value == null) return null;
    	
		String s = "";
    	try {  
    		byte[] bb = Base64.decode(value, 0); 
    		
    		byte[] ss = decrypt(bb, key.getBytes());
    		s = new String(ss);
    	} catch (Exception e) {  
    	}  
    	
        return s;  
    }  
    
    public static String decrypt(String value) {
    	// Counterpart of encrypt(String) using the same fixed key constant.
    	String s = decrypt(value, "KEY_HERE");
    	return s;
    }
    
    /** 
    * DES加密 
    *  
    * @param value 待加密字节 
    * @param key 密钥 
    * @return 加密后的字节 
    * @throws Exception 
    */  
    private static byte[] encrypt(byte[] value, byte[] key) throws Exception { 
    	SecureRandom random = new SecureRandom();     
        // DESKeySpec reads only the first 8 bytes of key, so keys that share their first 8 bytes
        // behave identically, and shorter keys throw.
        DESKeySpec dks = new DESKeySpec(key);     
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");     
        SecretKey securekey = keyFactory.generateSecret(dks);     
           
        Cipher cipher = Cipher.getInstance("DES");     
        cipher.init(Cipher.ENCRYPT_MODE, securekey, random);     
           
        return cipher.doFinal(value); 
    }  
    
    /** 
    * DES解密 
    *  
    * @param value 待解密字节 
    * @param key 密钥 
    * @return 解密后的字节 
    * @throws Exception 
    */  
    private static byte[] decrypt(byte[] value, byte[] key) throws Exception { 
    	SecureRandom random = new SecureRandom();     
        DESKeySpec dks = new DESKeySpec(key);     
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");     
        SecretKey securekey = keyFactory.generateSecret(dks);     
        
        Cipher cipher = Cipher.getInstance("DES");     
        cipher.init(Cipher.DECRYPT_MODE, securekey, random);     
        
        return cipher.doFinal(value); 
    }  
    
    /**
	 * base64 解码
	 * @param str
	 * @return
	 */
	public static String GetDecodeBase64(String str) {
		// Decodes Base64 and reads the bytes as UTF-8; only the encoding exception is caught, so
		// malformed Base64 propagates to the caller.
		String s;
		
		try {
			byte[] bb = Base64.decode(str.getBytes(), 0);
			s = new String(bb, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			s = "";
		}
        
		return s;
	}
	
	public static void SetTextViewDrawable(Context context, TextView view, int left, int top, int right, int bottom) {
		Resources resources =  context.getResources();
		
		// A resource id of 0 means "no drawable" on that side; passing all zeros clears every
		// compound drawable.
		SetTextViewDrawable(
			view, 	left == 0 ? null : resources.getDrawable(left), top == 0 ? null : resources.getDrawable(top)
			, right == 0 ? null : resources.getDrawable(right), bottom == 0 ? null : resources.getDrawable(bottom));
	}
	
	/**
	 * 设置TextView四周的图片，宽高取图片自身大小
	 * 
	 * @param view
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	private static void SetTextViewDrawable(TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom) {
	    if (left != null) {
	       left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
	    }
	    if (right != null) {
	       right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
	    }
	    if (top != null) {
	       top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
	    }
	    if (bottom != null) {
	       bottom.setBounds(0, 0, bottom.getIntrinsicWidth(), bottom.getIntrinsicHeight());
	    }

	    // setCompoundDrawables draws nothing for a drawable without bounds, which is why each
	    // non-null drawable is first given its intrinsic size.
	    view.setCompoundDrawables(left, top, right, bottom);
	 }
	
	/**
	 * Prefers config slot 20 when it is non-empty, has at least five '^' fields, and its fifth
	 * field names a version below the running app version. Otherwise it falls back to slot 12, or
	 * "" when configs are absent or too short.
	 */
	public static String GetADIndexConfig() {
		if (ScoreApplication.Configs == null) return "";
		
		if (ScoreApplication.Configs.length > 20 && !ScoreApplication.Configs[20].equals("")) {
			String[] infos = ScoreApplication.Configs[20].split("\\^", -1);
			if (infos.length >= 5 && Tools.CompareVerion(ScoreApplication.AppVersionName, infos[4]) > 0) {
				return ScoreApplication.Configs[20];
			}
		} 

		return (ScoreApplication.Configs.length > 12) ? ScoreApplication.Configs[12] : "";
	}
	
	/**
	 * Parses '!'-separated "id^name" pairs into type-4 items; entries with id "0" or with fewer
	 * than two fields are skipped.
	 */
	public static List<DropDownListItem> UpdateDropDownListItem(String typeStr) {
		List<DropDownListItem> list = new ArrayList<DropDownListItem>();
		
		String[] ary = typeStr.split("\\!", -1);
		for (int i = 0; i < ary.length; i++) {
			String[] sub = ary[i].split("\\^", -1);
			if (sub.length >= 2 && !sub[0].equals("0")) {
				list.add(new DropDownListItem(4, sub[0], sub[1]));
			}
		}
		
		return list;
	}
	
	private static void ShowDropDownList(boolean isSingle, SimpleDialogBuilder.OnChoiceItemClickListener listener,
		    Activity activity, String title, List<DropDownListItem> list, List<Integer> checkedIndexList, String tagString, Object item) {
		
		// Multi-select dialogs need an OK row (type 3). It is appended once to the caller's own
		// list, and the scan prevents duplicates when the same list is shown again.
		if (!isSingle) {
			boolean isDone = false;
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).itemType == 3) {
					isDone = true;
					break;
				}
			}
			
			if (!isDone) list.add(new DropDownListItem(3, "OK", "确定"));
		}
		
		// Lists with fewer than 8 items get a max height of 0, so the dialog sizes to its content;
		// longer lists are capped at the device's drop-down height.
		int maxHeight = (list.size() < 8) ? 0 : DeviceInfo.GetDropdownHeight(activity);
		
		BaseDropDownAdapter dialogAdapter = new BaseDropDownAdapter(list, activity, isSingle); 
		
		SimpleDialogBuilder sdb = new SimpleDialogBuilder(activity);
		if (isSingle) {
			// Single choice uses only the first entry of checkedIndexList as the preselected row.
			sdb = sdb.setSingleChoiceItems(dialogAdapter, checkedIndexList.get(0), listener);
		} else {
			sdb = sdb.setMultipleChoiceItems(dialogAdapter, checkedIndexList, listener);
		}
		
		Dialog dialog = sdb.setTitle((title == null || title.equals("")) ? "请选择" : title)
				.setClickItem(item)
				.setTagString(tagString)
				.setMaxHeight(maxHeight)
				.create();
				
		dialog.show();
	}
	
	/**
	 * Wraps the single index in a list so both modes share ShowDropDownList.
	 */
	public static void ShowDropDownList_Single(SimpleDialogBuilder.OnChoiceItemClickListener listener,
		    Activity activity, String title, List<DropDownListItem> list, int checkedIndex, String tagString, Object item) {
		
		List<Integer> checkedIndexList = new ArrayList<Integer>();
		checkedIndexList.add(checkedIndex);
		
		ShowDropDownList(true, listener, activity, title, list, checkedIndexList, tagString, item);
	}
	
	public static void ShowDropDownList_Multiple(SimpleDialogBuilder.OnChoiceItemClickListener listener,
		    Activity activity, String title, List<DropDownListItem> list, List<Integer> checkedIndexList, String tagString, Object item) {
		
		ShowDropDownList(false, listener, activity, title, list, checkedIndexList, tagString, item);
	}
	
	/**
	 * Loads the image at its natural size and shows the loading placeholder meanwhile. The
	 * overloads below vary only the resize hints, the placeholder (0 for none), a cache-only mode
	 * and the list position passed to the fetcher.
	 */
	public static void GetImage(ImageView imageView, String url) {
		ImageNetworkFetcher.getInstance().fetchImage(imageView, new ImageNetworkLoadParam(
		    url, ImageSize.ZERO), R.drawable.bg_img_loading);
	}
	
	public static void GetImage(ImageView imageView, String url, int contentWidth, int marginTopBottom) {
		ImageNetworkFetcher.getInstance().fetchImage(imageView, new ImageNetworkLoadParam(
			    url, ImageSize.ZERO, contentWidth, marginTopBottom), 0);
	}
	
	public static void GetImage(ImageView imageView, String url, boolean onlyFromCache) {
		ImageNetworkFetcher.getInstance().fetchImage(imageView, new ImageNetworkLoadParam(
			    url, ImageSize.ZERO), 0, onlyFromCache);
	}
	
	public static void GetImage(ImageView imageView, String url, int listPosition) {
		ImageNetworkFetcher.getInstance().fetchImage(imageView, new ImageNetworkLoadParam(
			    url, ImageSize.ZERO, listPosition), R.drawable.bg_img_loading);
	}
	
	/**
	 * Scales the drawable's intrinsic size against a 700px reference width, then caps the width at
	 * contentWidth. It returns early when there is no drawable or both hints are zero.
	 */
	public static void ImageResize(ImageView img, int contentWidth, int marginTopBottom) {
		Drawable drawable = img.getDrawable();
		if (drawable == null || (contentWidth == 0 && marginTopBottom == 0)) return;
    	
    	int width = drawable.getIntrinsicWidth();
    	int height = drawable.getIntrinsicHeight();
    	
    	int newWidth = width;
    	int newHeight = height;
    	
    	if (contentWidth != 0) {
	    	// For example, contentWidth 350 gives a rate of 0.5, so an 800x400 image becomes
	    	// 400x200; the cap then makes it 350 wide and 200*350/400 = 175 high.
	    	double resizeRate = contentWidth * 1.0 / 700.0;
	    	newWidth = (int) (width * resizeRate);
	    	newHeight = (int) (height * resizeRate);
		
		   	if (newWidth > contentWidth) {
		   		newHeight = (int) (newHeight * contentWidth * 1.0 / newWidth);
		   		newWidth = contentWidth;
		   	}
    	}

    	// LinearLayout params are set, so the ImageView is expected to sit directly inside a
    	// LinearLayout.
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(newWidth, newHeight);
		if (marginTopBottom != 0) {
			params.setMargins(0, marginTopBottom, 0, marginTopBottom);
		}
		
    	img.setLayoutParams(params);
	}
	
	/**
	 * Two-button confirm dialog; the cancel button gets a null listener.
	 */
	public static void ShowConfirmDialog(final Context context, String title, DialogInterface.OnClickListener okListener) {
		Dialog dialog = new SimpleDialogBuilder(context)
	  		.setContentString(title)
	  		.addButton("确定", okListener)
	  		.addButton("取消", null)
	  		.create();
	  	dialog.show();
	}
	
	/**
	 * Passing false to setDismissByBackOrOut keeps the dialog from being dismissed by back or
	 * outside touches, so the user must choose one of the two buttons.
	 */
	public static void ShowConfirmDialog(final Context context, String title, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		Dialog dialog = new SimpleDialogBuilder(context)
	  		.setContentString(title)
	  		.addButton("确定", okListener)
	  		.addButton("取消", cancelListener)
	  		.setDismissByBackOrOut(false)
	  		.create();
	  	dialog.show();
	}
	
	/**
	 * Shows the role badge only when isLouZhu is set, with the icon depending on
	 * ConfigManager.bYJ(); otherwise the badge view is removed from layout.
	 */
	public static void SetRoleImage(boolean isLouZhu, ImageView roleImage) {
		if (isLouZhu) {
			roleImage.setVisibility(View.VISIBLE);
			roleImage.setBackgroundResource(ConfigManager.bYJ() ? R.drawable.icon_qiuba_louzhu_skin_yj : R.drawable.icon_qiuba_louzhu);
		} else {
			roleImage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Role "1" and "2" show a text tag with its own background, and role "5" adds an icon to the
	 * right of the user name. Every other value hides the tag and clears the name's drawables.
	 */
	public static void SetRoleText(Context context, String roleValue, TextView tv_userName, TextView tv_roleValue) {
    	String tagValue = "";
		
		int resID = 0;
		int resID_isv = 0;
		if (roleValue.equals("1")) {
			tagValue = "吧主";
			resID = R.drawable.shape_qiuba_tag_expert;
		} else if (roleValue.equals("2")) {
			tagValue = "副吧";
			resID = R.drawable.shape_qiuba_tag_fuba;
		} else if (roleValue.equals("5")) {
			resID_isv = R.drawable.icon_qiuba_isv;
		}
		
		if (resID != 0) {
			tv_roleValue.setVisibility(View.VISIBLE);
			tv_roleValue.setText(tagValue);
			tv_roleValue.setBackgroundResource(resID);
		} else {
			tv_roleValue.setVisibility(View.GONE);
		}
		
		Tools.SetTextViewDrawable(context, tv_userName, 0, 0, resID_isv, 0);
	}
	
	/**
	 * Selects the row of oddsMatrix used to substitute the last digit in GetOddsMatchID, and also
	 * serves as that method's divisor.
	 */
	private static int oddsRowIndex = 6; 
	
	/**
	 * Each row is the digits 0..9 rotated by a different offset, so every row and every column
	 * holds each digit exactly once. That guarantees the lookups in GetOddsMatchID always find a
	 * match.
	 */
	static int[][] oddsMatrix = {
		{7, 8, 9, 0, 1, 2, 3, 4, 5, 6}
		,{1, 2, 3, 4, 5, 6, 7, 8, 9, 0}
		,{3, 4, 5, 6, 7, 8, 9, 0, 1, 2}
		,{4, 5, 6, 7, 8, 9, 0, 1, 2, 3}
		,{2, 3, 4, 5, 6, 7, 8, 9, 0, 1}
		,{6, 7, 8, 9, 0, 1, 2, 3, 4, 5}
		,{9, 0, 1, 2, 3, 4, 5, 6, 7, 8}
		,{8, 9, 0, 1, 2, 3, 4, 5, 6, 7}
		,{5, 6, 7, 8, 9, 0, 1, 2, 3, 4}
		,{0, 1, 2, 3, 4, 5, 6, 7, 8, 9}
	};
	
	//格式化赔率焦点赛事id
	public static String GetOddsMatchID(long matchID, int firstIndex, int secondIndex) {
		// Ids below 1000 are returned unchanged. Otherwise the id is shifted and divided, and
		// three of its digits are substituted through oddsMatrix. firstIndex and secondIndex must
		// lie within 0..9.
		String str_result_1;
		
		if (matchID < 1000) {
			str_result_1 = String.valueOf(matchID);
		} else {
			// Integer division by 6. For ids of at least 1000 and indices within 0..9, the
			// quotient is at least 151, so it always has the three digits that the next steps
			// index.
			long result_2 = ((matchID + secondIndex) - firstIndex * 10) / oddsRowIndex;
			String str_result_2 = String.valueOf(result_2);
			
			int length = str_result_2.length();
			char[] char_reusult_2 = str_result_2.toCharArray();
			
			// The second, third and last characters are replaced. For example, id 1000000 with
			// indices 0 and 0 gives 166666; the last 6 sits at position 7 of row 6, and each of
			// the two other 6s sits in row 5 of column 0, so the result is "155667".
			int digit3 = char_reusult_2[length - 1] - '0';
			int digit2 = char_reusult_2[2] - '0';
			int digit1 = char_reusult_2[1] - '0';
			
			int row;
			// The last digit becomes its position within row oddsRowIndex.
			for (row = 0; row < 10; row++) {
				if (oddsMatrix[oddsRowIndex][row] == digit3) break;
			}
			digit3 = row;
			
			int col;
			for (col = 0; col < 10; col++) {
				if (oddsMatrix[col][secondIndex] == digit2) break;
			}
			digit2 = col;
			
			for (col = 0; col < 10; col++) {
				if (oddsMatrix[col][firstIndex] == digit1) break;
			}
			digit1 = col;
			
			// The last character is written after the third, so for a three-digit quotient, where
			// both refer to the same character, the row-based substitution wins.
			char_reusult_2[1] = (char) (digit1 + '0');
			char_reusult_2[2] = (char) (digit2 + '0');
			char_reusult_2[length - 1] = (char) (digit3 + '0');
			
			str_result_1 = new String(char_reusult_2);
		}
		
		return str_result_1;
	}
	
	/**
	 * 是否打开日志，到文件存储
	 * @param cmd
	 * @return
	 */
	public static boolean IsResetLogConfig(String cmd) {
		
		// Returns true, and sets one of the two logging flags, only when the command matches one
		// of the two fixed ciphertexts.
		boolean result = true;
		
		// The command is encrypted with itself as the key, so commands shorter than 8 bytes fail
		// to encrypt, give "", and return false.
		String cmdEn = encrypt(cmd, cmd);
		// The stored values end with a newline because Base64 flag 0 appends one, so the
		// comparison must include it.
		if (cmdEn.equals("oLitkBhwlnybScGanbmUWw==\n")) {
			PubConfig.isWriteLog = true;
		} else if (cmdEn.equals("oLitkBhwlnzB62tCmYu5tQ==\n")) {
			PubConfig.isWriteTxt = true;
		} else {
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Builds a one-entry Bundle, presized to capacity 1, for passing a single string extra.
	 */
	public static Bundle forPairBundle(String key, String value) {
		Bundle bundle = new Bundle(1);
		bundle.putString(key, value);
		
        return bundle;
	}
	
	public static Bundle forPairBundle(String key, int value) {
		Bundle bundle = new Bundle(1);
		bundle.putInt(key, value);
		
        return bundle;
	}
	
	public static String GetIntentString(Intent intent, String key) {
		return GetIntentString(intent, key, "");
	}
	
	/**
	 * Falls back to defaultValue only when the extra is absent or null; an empty string is
	 * returned as is.
	 */
	public static String GetIntentString(Intent intent, String key, String defaultValue) {
		String s = intent.getStringExtra(key);
		if(s == null){
			s = defaultValue;
		}
		
		return s;
	}
	
	/**
	 * A missing extra becomes "0" and so 0, and non-numeric text also gives 0 through ParseInt.
	 */
	public static int GetIntentInt(Intent intent, String key) {
		String s = GetIntentString(intent, key, "0");
		return ParseInt(s);
	}
	
	/**
	 * These paths are computed once at class load from the external storage root, all under one
	 * app folder.
	 */
	public static String saveDir = Environment.getExternalStorageDirectory().getPath()+"/Bet007";
	public static String saveDir_log = Environment.getExternalStorageDirectory().getPath()+"/Bet007/Logs";
	public static String saveDir_image = Environment.getExternalStorageDirectory().getPath()+"/Bet007/Image";
	public static String saveDir_download = Environment.getExternalStorageDirectory().getPath()+"/Bet007/Download";
	
	/**
	 * Reports true whenever external storage is mounted, even when mkdirs fails to create the
	 * folder.
	 */
	public static boolean InitSaveDir(String savePath) {
		boolean result = false;
		String sdStatus = Environment.getExternalStorageState();
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			File saveFile = new File(savePath);
			if (!saveFile.exists()) {
				saveFile.mkdirs();
			}
			result = true;
		}
		return result;
	}
	
	public static void SetClipContent(Context context, String clipContent) {
		// Below API 11 only the legacy text clipboard exists; newer platforms use the
		// ClipData-based manager.
		if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager clip_old = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE); 
            clip_old.setText(clipContent);
		} else {
            android.content.ClipboardManager clip_new = (android.content.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            clip_new.setPrimaryClip(ClipData.newPlainText(null, clipContent));
		}
	}
	
	@SuppressWarnings("deprecation")
	public static String getClipContent(Context context) {
		// Returns the first clip item coerced to text, or "" when the clipboard is empty.
		if (Build.VERSION.SDK_INT < 11) {
	        ClipboardManager clip_old = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
	        if (clip_old.hasText()) {
	        	return clip_old.getText().toString();
	        }
		} else {
	        android.content.ClipboardManager clip_new = (android.content.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
	    	if (clip_new.hasPrimaryClip()) {
	    		return clip_new.getPrimaryClip().getItemAt(0).coerceToText(context).toString();
	    	}
		}
		
		return "";
	}
	
	/**
	 * Different statuses never match. Status 0 matches on minute and status 2 always matches;
	 * every other status, including 1, matches on score.
	 */
	public static boolean IsTheSameOdds(Zq_GoingOdds odds, String status, String minute, String score) {
		if (Tools.ParseInt(odds.getRqdx_status()) != Tools.ParseInt(status)) {
			return false;
		}
		
		if (Tools.ParseInt(odds.getRqdx_status()) == 0) {
			return odds.getRqdx_minute().equals(minute);
		} else if (Tools.ParseInt(odds.getRqdx_status()) == 2) {
			return true;
		} else {
			return odds.getRqdx_score().equals(score);
		}
	}
	
	/**
	 * Reads the "begin^span" do-not-disturb setting in hours and returns true while the current
	 * hour lies inside the window. A malformed setting or a span of 0 returns false.
	 */
	public static boolean isNotNotifyTime() {
		boolean result = true;
		
		String noTimes = ScoreApplication.GetSharedString(null, "Key_Rss_Config", "");
		String[] rssConfig = noTimes.split("\\^", -1);
		if (rssConfig.length == 2) {
			int begin = Tools.ParseInt(rssConfig[0]);
			int span = Tools.ParseInt(rssConfig[1]);
			
			// A span of 24 means the quiet period covers the whole day, so no hour check is
			// needed.
			if (span == 24) { //整天免扰
				return result; //直接返回
			}
			
			if (span != 0) {
				int nowHour = new Date().getHours();
				// Windows inside one day use a plain range: begin 1 and span 6 cover hours 1
				// through 6.
				if (begin + span < 24) {
					if (nowHour >= begin && nowHour < begin + span) {
						return result;
					}
				} else {
					// Windows that cross midnight split in two: begin 22 and span 8 cover hours 22
					// and 23, plus hours 0 through 5 because 22+8-24 = 6.
					if (nowHour >= begin || nowHour < begin + span - 24) {
						return result;
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Encrypts the URL once with the fixed key and once with itself as the key, decrypts both, and
	 * writes all four strings to the debug log.
	 */
	public static void GetSTString(String url) {
		String keyEncode = Tools.encrypt(url);
    	String urlEncode = Tools.encrypt(url, url);
    	
    	String keyOut = Tools.decrypt(keyEncode);
    	String urlOut = Tools.decrypt(urlEncode, keyOut);
    	
    	Log.d("gstens", "ke: " + keyEncode + " ,ue: " + urlEncode + " ,ko: " + keyOut + " ,uo: " + urlOut);
	}
	
	/**
	 * langType 1 selects f and 2 selects sb; any other value selects j. Each choice is trimmed,
	 * and null becomes "".
	 */
	public static String GetLangName(String j, String f, String sb) {
		if (ScoreApplication.langType == 1) {
			return f == null ? "" : f.trim();
		} else if (ScoreApplication.langType == 2) {
			return sb == null ? "" : sb.trim();
		} else {
			return j == null ? "" : j.trim();
		}
	}
	
	/**
	 * Static cache of ad banner views used by GetADView, with entries expiring after the
	 * 600-second lifetime given on insert.
	 */
	static final MemoryCache<String, View> MEMORY_CACHE = new MemoryCache<String, View>();
	
	/**
	 * Holds the label, color and 0..6 index produced by getWeekOfDate.
	 */
	public static class DateObject {
	    String txt;
	    String color;
	    int index;
	    
		public String getTxt() {
			return txt;
		}
		public void setTxt(String txt) {
			this.txt = txt;
		}
		public String getColor() {
			return color;
		}
		public void setColor(String color) {
			this.color = color;
		}
		public int getIndex() {
			return index;
		}
		public void setIndex(int index) {
			this.index = index;
		}
	}
}
