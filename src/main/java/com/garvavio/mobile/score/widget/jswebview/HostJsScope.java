/*
 * Static methods called from page JavaScript through the SafeWebViewBridge library. Each one
 * receives the calling WebView first and uses its Context to read device values, show dialogs or
 * start activities. The dialog helpers build through SimpleDialogBuilder and show at once; confirm
 * and toLogin(msg) put their work in the OK button's listener. The toPage overloads all end in the
 * four-argument form, which resolves a class by name, turns a key=value&key2=value2 string into
 * string extras and starts that class. goBack checks that the Context is an Activity, while
 * toLogin and toPage cast it directly.
 */
package com.garvavio.mobile.score.widget.jswebview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import cn.pedant.SafeWebViewBridge.JsCallback;

import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HostJsScope  {


    public static void testLossTime(WebView webView,long timeStamp){
        // Shows the milliseconds between now and the page's timeStamp, for example "250" when the
        // page stamped its call 250 ms earlier.
        alert(webView,""+(System.currentTimeMillis() - timeStamp));
    }


    /**
     * JS调用此方法获取IMSI
     * @return
     */
    public static String getIMSI(WebView webView) {
        TelephonyManager tm = (TelephonyManager) webView.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Returned exactly as the telephony service gives it, which can be null when no subscriber
        // ID is available.
        String imsi = tm.getSubscriberId();
        return imsi;
    }

    /**
     * JS调用此方法获取安卓版本号，返回INT如19
     * @return
     */
    public static int getOsSdk(WebView webView) {
        return Build.VERSION.SDK_INT;
    }


    /**
     * JS调用此方法关闭当前activity
     */
    public static void goBack(WebView webView) {
        // Finishes only when the WebView's Context is an Activity; otherwise the call does
        // nothing.
        if (webView.getContext() instanceof Activity) {
            Activity act = (Activity)webView.getContext();
            act.finish();
        }
    }

    /**
     * JS调用此方法将object转化为String返回
     */
    public static String passJson2Java(WebView webView,JSONObject jo){
        String meg = null;
        Iterator<String> it = jo.keys();
        // Only the first key the iterator yields is read, so {"name":"Tom"} gives "name: Tom". No
        // keys, or a JSONException from getString, gives null.
        if (it.hasNext()) {
            try {
                String key = it.next();
                meg = key+": "+jo.getString(key);
            } catch (JSONException e) {

            }
        }
        return meg;
    }
    /**
     * JS调用此方法接收Java传递到JS的对象
     */
    public static class RetJavaObj{
        public int intField;
        public String strField;
        public boolean boolField;
    }

    public static List<RetJavaObj> retJavaObject(WebView webView){
        // Always a one-element list holding fixed values.
        List<RetJavaObj> rets = new ArrayList<>();
        RetJavaObj ret = new RetJavaObj();
        ret.intField = 1;
        ret.strField = "mine str";
        ret.boolField = true;

        rets.add(ret);
        return rets;

    }

    /**
     * JS调用此方法延迟js回调方法
     */
    public static void delayJsCallBack(WebView webView, int second,final String backMsg,final JsCallback jsCallback) {
        // The delay is second*1000 milliseconds, so 3 runs the callback 3000 ms later. A
        // JsCallbackException from apply is printed and dropped.
        TaskExecutor.scheduleTaskOnUiThread(second*1000, new Runnable() {
            @Override
            public void run() {

                try {

                    jsCallback.apply(backMsg);
                } catch (JsCallback.JsCallbackException je) {
                    je.printStackTrace();
                }

            }
        });
    }

    /**
     * JS调用此方法显示消息
     * @param webView  当前的webView
     * @param msg
     */


    public static void toast(WebView webView, String msg) {
        // An empty message shows no toast.
        if(!msg.equals("")) {
            ToastUtil.showMessage(webView.getContext(),msg);
        }

    }

    /**
     * JS调用此方法显示消息框
     * @param webView  当前的webView
     * @param msg
     */
    public static void alert(WebView webView, String msg) {
        // An empty message shows no dialog, and any exception from building or showing it is
        // swallowed.
        try {


            if (!msg.equals("")) {
                Dialog dialog = new SimpleDialogBuilder(webView.getContext()).setContentString(msg).addButton("确定", null).create();
                dialog.show();
            }
        }catch (Exception e){
        }
    }

    /**
     * JS调用此方法显示确认框
     * @param webView  当前的webView
     * @param msg
     * @param jsFun  确定后运行的流程，若写成js流程  可写成 updateInfo('confirmAfter()')
     */
    public static void confirm(final WebView webView,String msg, final String jsFun) {
        Dialog dialog = new SimpleDialogBuilder(webView.getContext()).setContentString(msg).addButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK runs jsFun in the page, so "confirmAfter()" loads
                // "javascript:confirmAfter()"; Cancel has no listener.
                webView.loadUrl("javascript:"+jsFun);

            }
        }).addButton("取消", null).create();
        dialog.show();
    }



    /**
     * JS调用此方法打开登录页
     * @param webView  当前的webView

     */
    public static void toLogin(WebView webView){
        LoginActivity.start((Activity)webView.getContext(), null, LoginActivity.LOGIN_REQUEST_CODE);
    }

    public static void toLogin(WebView webView,String msg) {
        Dialog dialog = new SimpleDialogBuilder(webView.getContext()).setContentString(msg).addButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before LoginActivity starts with LOGIN_REQUEST_CODE.
                dialog.dismiss();

                LoginActivity.start((Activity) webView.getContext(), null, LoginActivity.LOGIN_REQUEST_CODE);
            }
        }).addButton("取消", null).create();
        dialog.show();
    }

    /**
     * JS调用此方法打开activity或跳到指定页面
     * @param webView  当前的webView
     * @param activityName  跳到的包及类名
     */
    public static  void toPage(WebView webView,String activityName) {
        // Passes -1 as the request code, and a negative code starts the activity without a result
        // coming back to onActivityResult.
        toPage(webView,activityName,"",-1);
    }
    /**
     * JS调用此方法打开activity或跳到指定页面
     * @param webView  当前的webView
     * @param activityName  跳到的包及类名
     * @param paras         要传的参数必须是这样的形式：key=value&key2=value2
     */
    public static  void toPage(WebView webView,String activityName,String paras){
        toPage(webView,activityName,paras,-1);
    }
    /**
     * JS调用此方法打开activity或跳到指定页面，并在onActivityResult得到返回值
     * @param webView  当前的webView
     * @param activityName      跳到的包及类名
     * @param paras         要传的参数必须是这样的形式：key=value&key2=value2
     * @param requestCode   请求码
     */
    public static  void toPage(WebView webView,String activityName,String paras,int requestCode) {
        Class _class = null;
        try {
            // An unknown name prints the stack trace and leaves _class null, so nothing is
            // started.
            _class = Class.forName(activityName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if(_class!=null) {
            Intent intent = new Intent(webView.getContext(), _class);
            // Limits the intent to this app's own package.
            intent.setPackage(webView.getContext().getPackageName());

            if (paras != null && !paras.equals("")) {
                // The -1 limit keeps empty pieces. With "id=5&name=&x", id gets "5" and name gets
                // "", while "x" and "a=b=c" do not split into exactly two parts and are skipped.
                String[] pars = paras.split("&", -1);
                for (int i = 0; i < pars.length; i++) {
                    String[] parsInfo = pars[i].split("=", -1);
                    if (parsInfo.length == 2) {
                        intent.putExtra(parsInfo[0], parsInfo[1]);
                    }
                }
            }

            ((Activity) webView.getContext()).startActivityForResult(intent, requestCode);
        }
    }

}
