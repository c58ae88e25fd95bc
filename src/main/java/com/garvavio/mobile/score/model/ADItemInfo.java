/*
 * Turns the ad strings in ScoreApplication.Configs into item objects and decides whether ads show
 * at all. GetADList splits one config entry into items keyed by configIndex and ADIndex.
 * AddHideValue records a closed item under that key in the static HideValue list, and IsNotColsed
 * checks it, so a closed ad stays hidden in every later list built while the process lives.
 * IsShowAD gates ads on the config length, the device, the user's ad-free time and the rules in
 * Configs[11].
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.PubConfig;
import com.garvavio.mobile.score.context.UserContext;

import java.util.ArrayList;
import java.util.List;

public class ADItemInfo {
    /**
     * Keys of closed ads in the form configIndex_ADIndex; for example configIndex 3 and ADIndex 1
     * give 3_1. The list is shared by all callers and this class never clears it.
     */
    public static List<String> HideValue = new ArrayList<String>();
    
    int configIndex, ADIndex;
    boolean hasSpanLine, bDiscovery;//是否显示分隔线,以及是否发现页面
    String text = "", imgUrl = "", bgColor = "", txtColor = "", downUrl = "", apkName = "", spanTime = "";
    boolean canClose;

    public ADItemInfo(int _configIndex, int _ADIndex, boolean _hasSpanLine, boolean _bDiscovery, String _imgUrl, String _text, String _downUrl, String _bgColor, String _txtColor, String _apkName){
        configIndex = _configIndex;
        ADIndex = _ADIndex;
        hasSpanLine = _hasSpanLine;
        bDiscovery = _bDiscovery;
        text = _text;
        imgUrl = _imgUrl;
        bgColor = _bgColor;
        txtColor = _txtColor;
        downUrl = _downUrl;
        apkName = _apkName;
    }

    /**
     * Leaves configIndex and ADIndex at 0, so every item built this way maps to the hide key 0_0.
     */
    public ADItemInfo(String _imgUrl, String _downUrl, String _apkName, String _spanTime) {
        imgUrl = _imgUrl;
        downUrl = _downUrl;
        apkName = _apkName;
        spanTime = _spanTime;
    }

    public int getConfigIndex(){
        return configIndex;
    }

    public int getADIndex(){
        return ADIndex;
    }

    public boolean isHasSpanLine() {
        return hasSpanLine;
    }

    public boolean isbDiscovery() {
        return bDiscovery;
    }

    public String getText() {
        return text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTxtColor() {
        return txtColor;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getApkName() {
        return apkName;
    }

    public String getSpanTime() {
		return spanTime;
	}

	public boolean isCanClose() {
        return canClose;
    }

    public static void AddHideValue(int configIndex, int ADIndex) {
        String hideValue = configIndex + "_" + ADIndex;
        if (!HideValue.contains(hideValue))
            HideValue.add(hideValue);
    }

    /**
     * Returns an empty list when Configs is null or has no entry at configIndex. Fields are read
     * in the order image url, text, download url, background colour, text colour and apk name.
     * ADIndex is the position in the split string, counted before short parts are dropped. For
     * example, a^b^c^d^e^f!x^y!g^h^i^j^k^l gives two items with ADIndex 0 and 2. Config 15 marks
     * discovery-page items.
     */
    public static List<ADItemInfo> GetADList(int configIndex) {
        List<ADItemInfo> ADList = new ArrayList<ADItemInfo>();
        if(ScoreApplication.Configs == null || ScoreApplication.Configs.length <= configIndex)
            return ADList;
        String[] items = ScoreApplication.Configs[configIndex].split("!", -1);
        for (int i = 0; i < items.length; i++) {
            String[] infos = items[i].split("\\^", -1);
            if (infos.length < 6)
                continue;
            // 配置15为发现页面的广告
            ADItemInfo item = new ADItemInfo(configIndex, i, false, configIndex == 15, infos[0], infos[1], infos[2], infos[3], infos[4],
                    infos[5]);
            ADList.add(item);
        }
        return ADList;
    }

	/**
	 * Returns false when there are fewer than 23 configs, on a test phone, or while the current
	 * user has ad time above 0. In the remaining case, a localhost build shows ads, and any other
	 * build shows them unless Configs[11] matches it.
	 */
	public static boolean IsShowAD(){
		boolean showAd = false;
		if(ScoreApplication.Configs != null && ScoreApplication.Configs.length >= 23) {
			if(PubConfig.IsTestPhone())
				showAd = false;
			else {
				UserInfo user = UserContext.getCurrentUser();
                if (user != null && user.getADLeftTime() > 0)
                    showAd = false;
                else
                    showAd = PubConfig.isLocalHost ? true : !IsInADHideConfig(); // 是否在不显示广告配置中
			}
		}
		return showAd;
	}

	/**
	 * Configs[11] holds version^agent rules separated by '!', and an empty side matches any value.
	 * With version 3.1 and agent x, the rules 3.1^, ^x and 3.1^x match, but 3.1^y does not.
	 */
	private static boolean IsInADHideConfig() {
		boolean result = false;
		if(ScoreApplication.Configs != null && ScoreApplication.Configs.length > 11) {
			String[] configs = ScoreApplication.Configs[11].split("\\!",-1);
			String version = ScoreApplication.AppVersionName;
			String agent = ScoreApplication.agentName;
			for(int i=0; i<configs.length; i++) {
				if(configs[i].equals(version+"^") || configs[i].equals("^"+agent) || configs[i].equals(version+"^"+agent)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * True while the key built as in AddHideValue is absent from HideValue.
	 */
	public static boolean IsNotColsed(int configIndex, int ADIndex) {
        String hideValue = configIndex + "_" + ADIndex;
        if (!HideValue.contains(hideValue)){
            return true;
        }else{
            return false;
        }
    }
}
