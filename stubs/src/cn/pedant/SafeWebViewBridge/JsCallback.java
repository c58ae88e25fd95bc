// Stand-in for SafeWebViewBridge's JsCallback: apply(args) calls the named JavaScript function in
// its WebView with the arguments (strings quoted, others as written); it throws
// JsCallbackException once the WebView is gone.
package cn.pedant.SafeWebViewBridge;

import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class JsCallback {

	private final WeakReference<WebView> webViewRef;
	private final String functionName;

	public JsCallback(WebView webView, String functionName) {
		this.webViewRef = new WeakReference<WebView>(webView);
		this.functionName = functionName;
	}

	public void apply(Object... args) throws JsCallbackException {
		WebView webView = webViewRef.get();
		if (webView == null) {
			throw new JsCallbackException("the WebView of this callback is gone");
		}
		StringBuilder js = new StringBuilder("javascript:").append(functionName).append('(');
		for (int i = 0; i < args.length; i++) {
			if (i > 0) {
				js.append(',');
			}
			Object arg = args[i];
			js.append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
		}
		webView.loadUrl(js.append(')').toString());
	}

	public static class JsCallbackException extends Exception {
		public JsCallbackException(String msg) {
			super(msg);
		}
	}
}
