/*
 * Serves localized strings and string arrays from a static in-memory table built from one of two
 * XML resources, and falls back to normal Android resources for ids the table lacks.
 * readStringsXML walks the XML with a pull parser, mapping each string and string-array name to
 * its resource id and its text or item array; readStringArray reads an array's items. getString
 * and getStringArray build the table lazily. ResetAppLang and InitAppLang set
 * ScoreApplication.langType first and then rebuild the table, and langType decides through
 * ConfigManager.isLangFanTi whether fanti or jianti is loaded.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 语言转换类.
 */
public class LangCls {

    /** 内容缓冲. */
    private static HashMap<Integer, Object> stringCustom;
    
    /** 
     * 默认构造方法. 
     */
    public LangCls() {
    }

    /** 
     * 初始化语言.
     * @param context 上下文对象
     */
    public static void initLanguage(Context context) {
        // Replaces the whole table: langType 1 reads R.xml.fanti, any other value reads
        // R.xml.jianti, so langType 2 also loads jianti.
        stringCustom = readStringsXML(context, 
            ConfigManager.isLangFanTi() ? R.xml.fanti : R.xml.jianti);
    }

    /** 
     * 取得指定字串资源的字串值.
     * @param context 上下文对象
     * @param strId 字串资源号
     * @return 字符串
     */
    public static String getString(Context context, int strId) {
    	
    	String rValue = "";
    	
        try {
        	
        	// An empty table triggers a rebuild just as null does, so an XML that yields no
        	// entries is parsed again on every call.
        	if (stringCustom == null || stringCustom.size() == 0) {
                initLanguage(context);
            }
        	
        	Object value = stringCustom.get(strId);
            if (value != null) {
            	// If the id maps to a String[] in the table, this cast throws and the catch below
            	// leaves the empty string.
            	rValue = (String) value;
            } else {
            	// Ids absent from the table fall back to the platform string resource.
            	rValue = context.getResources().getString(strId);
            }
            
        } catch (Exception e) {
        }
        
        // Any exception yields the empty string.
        return rValue;
    }
    
    /** 
     * 使用全局变量取得指定字串资源的字串值.
     * @param strId 字串资源号.
     * @return 字串资源定义值.异常返回空串.
     */
    public static String getString(int strId) {
    	return getString(ScoreApplication.getContext(), strId);
    }

    /** 
     * 取得指定字串陣列资源的字串陣列值.
     * @param context 上下文对象
     * @param strArrId 字串陣列资源号
     * @return 字串陣列，出現例外時為0長度陣列
     */
    public static String[] getStringArray(Context context, int strArrId) {
    	
    	String [] rValue = null;
    	
        try {
        	
        	// Same lazy build as getString; failures here give a zero-length array instead of an
        	// empty string.
        	if (stringCustom == null || stringCustom.size() == 0) {
                initLanguage(context);
            }
        	
        	Object value = stringCustom.get(strArrId);
            if (value != null) {
            	rValue = (String[]) value;
            } else {
            	rValue = context.getResources().getStringArray(strArrId);
            }
            
        } catch (Exception e) {
            rValue = new String[0];
        }
        
        return rValue;
    }

    /** 
     * 讀取多語言xml.
     * @param context 上下文对象
     * @param xmlId xml号
     * @return 字串list
     */
    private static HashMap<Integer, Object> readStringsXML(Context context, 
        int xmlId) {
    	
    	HashMap<Integer, Object> list = 
            new HashMap<Integer, Object>();
    	
        Resources res = context.getResources();
        String packageName = context.getPackageName();
        
        // Parses the compiled XML resource, taking each entry's first attribute value as its name,
        // whatever that attribute is called.
        XmlResourceParser xml = context.getResources().getXml(xmlId);
        
        try {
            int eventType = xml.next();

            while (eventType != XmlResourceParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlResourceParser.START_DOCUMENT:
                        break;
                    case XmlResourceParser.START_TAG:
                        String tagName = xml.getName();
                        if ("string".equals(tagName)) {
                            xml.getAttributeName(0);
                            String attr = xml.getAttributeValue(0);
                            String value;

                            // Steps to the text node. An empty element gives no TEXT event, and
                            // nothing is stored. The outer next() then moves past the event read
                            // here.
                            eventType = xml.next();
                            if (eventType == XmlResourceParser.TEXT) {
                                value = xml.getText();
                                // The key is the id found by name among string resources. A name
                                // with no matching resource gives id 0, so several such names
                                // overwrite one another under key 0.
                                list.put(
                                    new Integer(res.getIdentifier(attr, 
                                        "string", packageName)), value);
                            }
                            
                        } else if ("string-array".equals(tagName)) {
                            xml.getAttributeName(0);
                            String attr = xml.getAttributeValue(0);
                            int attrId = res.getIdentifier(attr, "array", 
                                packageName);
                            // readStringArray stops with the parser on the closing string-array
                            // tag, and the outer next() moves past it.
                            String[] itemList = readStringArray(xml);
                            
                            list.put(attrId, itemList);
                            
                        }
                        break;
                    default:
                }
                
                eventType = xml.next();
            }
            
        } catch (XmlPullParserException e) {
            // A parse error ends the loop, and the entries read so far are still returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the parser is released on both success and error.
            xml.close();
        }
        
        return list;
    }
    
    /** 
     * 讀取多語言xml中的陣列項.
     * @param xml xml对象
     * @return 字串陣列
     * @throws XmlPullParserException XML解析异常
     * @throws IOException IO异常
     */
    private static String[] readStringArray(XmlResourceParser xml) 
        throws XmlPullParserException, IOException {
    	
        LinkedList<String> strings = new LinkedList<String>();
        
        // Stops at the first event whose name is string-array. The opening tag was already
        // consumed, so that is the closing tag.
        while(true) {
            xml.next();
            String tagName = xml.getName();            //读出当前标签名称
            if("string-array".equals(tagName)) {       //判断是否已经读完
                String[] items = new String[strings.size()];
                // Items keep their document order because the LinkedList is filled in reading
                // order.
                return strings.toArray(items);         //结束所有循环
            }
            
            tagName = xml.getName();                   //读出当前标签名称
            int eventType = xml.getEventType();        //得到当前标签类型(如开始、结束)
            //如果是开始标签且名称为item，则读出标签间的内容
            if(eventType == xml.START_TAG &&
                tagName.equals("item")) {
                //读出元素内容
                xml.next();
                // Each item start tag is followed by exactly one next(), so only its first text
                // node is read.
                String item = xml.getText();
                strings.add(item);                     //加入容器中
            }
        }
    }
    
    /**
     * 切换语言.
     * @param context 上下文对象
     * @param lang 语系编号(0:简体,1:繁体,2:皇冠)
     */
    public static void ResetAppLang(Context context, int lang) {
    	// The value is corrected before it is saved, so this method never stores 2 for a client
    	// type other than 1.
    	if (lang == 2 && ScoreApplication.clientType != 1) {	// 皇冠语言仅用于足球
    		lang = 0;
    	}
        // Each client type keeps its own language key: 1 uses _Zq, 2 uses _Lq, and any other value
        // uses _Wq.
        ScoreApplication.SetSharedInt(context, 
    		(ScoreApplication.clientType == 1) ? 
    			"ShareKey_ClientSet_More_Lang_Zq" : 
    			((ScoreApplication.clientType == 2) ? 
    				"ShareKey_ClientSet_More_Lang_Lq" : "ShareKey_ClientSet_More_Lang_Wq"), 
    		lang);
        ScoreApplication.langType = lang;
        // Rebuilds the table at once so later getString calls return the new language.
        initLanguage(ScoreApplication.getContext());
    }
    
    /**
     * 初始化app语言.
     * @param context 上下文对象
     */
    public static void InitAppLang(Context context) {
        // Reads the same per-client-type key that ResetAppLang writes, defaulting to 0. clientType
        // must already be set, or the key of another client type is read.
        ScoreApplication.langType = ScoreApplication.GetSharedInt(context, 
    		(ScoreApplication.clientType == 1) ? 
    			"ShareKey_ClientSet_More_Lang_Zq" : 
    			((ScoreApplication.clientType == 2) ? 
    				"ShareKey_ClientSet_More_Lang_Lq" : "ShareKey_ClientSet_More_Lang_Wq"), 
    		0);
        initLanguage(ScoreApplication.getContext());
    }
    
}
