// Stand-in for SafeWebViewBridge's InjectedChromeClient: once a page has loaded past 25%, it
// defines window.<injectedName> with one JavaScript function per public static method of the
// given class (each method takes the WebView first). A call goes through prompt() as JSON and
// runs the method with the same name and argument count; a function argument arrives as a
// JsCallback, and the return value comes back to the page.
package cn.pedant.SafeWebViewBridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

public class InjectedChromeClient extends WebChromeClient {

	private final String injectedName;
	private final Class<?> injectedCls;
	private boolean isInjected;

	public InjectedChromeClient(String injectedName, Class<?> injectedCls) {
		this.injectedName = injectedName;
		this.injectedCls = injectedCls;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress <= 25) {
			isInjected = false;
		} else if (!isInjected) {
			view.loadUrl("javascript:" + buildScript());
			isInjected = true;
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		JSONObject call;
		try {
			call = new JSONObject(message);
		} catch (Exception e) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
		if (!injectedName.equals(call.optString("obj"))) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
		result.confirm(invoke(view, call.optString("method"), call.optJSONArray("args")));
		return true;
	}

	private String buildScript() {
		Set<String> names = new LinkedHashSet<String>();
		for (Method m : injectedCls.getMethods()) {
			if (Modifier.isStatic(m.getModifiers())) {
				names.add(m.getName());
			}
		}
		StringBuilder js = new StringBuilder("(function(){if(window.").append(injectedName).append(")return;var n='")
				.append(injectedName).append("',c=0;function call(m,a){var l=[];for(var i=0;i<a.length;i++){")
				.append("if(typeof a[i]=='function'){var f='_'+n+'_cb'+(c++);window[f]=a[i];l.push({f:f});}else{l.push({v:a[i]});}}")
				.append("var r=prompt(JSON.stringify({obj:n,method:m,args:l}));return r?JSON.parse(r).result:null;}var o={};");
		for (String name : names) {
			js.append("o.").append(name).append("=function(){return call('").append(name).append("',arguments);};");
		}
		return js.append("window[n]=o;})()").toString();
	}

	private String invoke(WebView view, String name, JSONArray args) {
		int count = args == null ? 0 : args.length();
		JSONObject ret = new JSONObject();
		try {
			for (Method m : injectedCls.getMethods()) {
				Class<?>[] types = m.getParameterTypes();
				// Takes the first public static method with this name and one more parameter than
				// the call has arguments, the extra one being the WebView. Unlike the library's
				// JsCallJava, which keys its methods by name plus argument types, this stub cannot
				// tell apart overloads that have the same parameter count.
				if (!m.getName().equals(name) || !Modifier.isStatic(m.getModifiers()) || types.length != count + 1) {
					continue;
				}
				Object[] values = new Object[types.length];
				values[0] = view;
				for (int i = 0; i < count; i++) {
					JSONObject arg = args.getJSONObject(i);
					values[i + 1] = arg.has("f") ? new JsCallback(view, arg.getString("f")) : convert(arg.opt("v"), types[i + 1]);
				}
				ret.put("result", JSONObject.wrap(m.invoke(null, values)));
				break;
			}
		} catch (Exception e) {
			// A failed call answers the page with no result.
		}
		return ret.toString();
	}

	private static Object convert(Object v, Class<?> type) {
		if (v == null || v == JSONObject.NULL) {
			return type.isPrimitive() ? convert(0, type) : null;
		}
		if (type == String.class) return String.valueOf(v);
		if (type == int.class || type == Integer.class) return ((Number) v).intValue();
		if (type == long.class || type == Long.class) return ((Number) v).longValue();
		if (type == double.class || type == Double.class) return ((Number) v).doubleValue();
		if (type == float.class || type == Float.class) return ((Number) v).floatValue();
		if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(String.valueOf(v));
		return v;
	}
}
