/*
 * Shared HTTP client wrapper. send builds a GET or a POST (URL-encoded or multipart) and routes it
 * through a proxy when APNManager reports a WAP network with one. It runs the request on one
 * lazily created pooled client and returns the body as a string. That single DefaultHttpClient
 * also holds the cookies, so clearCookie and getCookieValue act on what earlier responses stored,
 * and reset discards connections and cookies alike. send retries only on NullPointerException. I/O
 * failures become NetworkErrorException and non-200 replies become ServerErrorException.
 */
package com.garvavio.mobile.score.network;

import android.accounts.NetworkErrorException;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.Tools;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class CustomerHttpClient {
	private static final String TAG = CustomerHttpClient.class.getSimpleName();

	/**
	 * Guards creation in getHttpClient and teardown in reset, so a client is never built while
	 * another thread is clearing the field.
	 */
	private static final Object LOCK_OBJ = new Object();
	private CustomerHttpClient() {
	}
	
	public static final String COOKIE_NAME_SESSION = "ASP.NET_SessionId";
	
	/**
	 * 单例构造CustomerHttpClient
	 */
	private static DefaultHttpClient customerHttpClient;

	/**
	 * Double-checked lazy creation: the outer check skips the inner lock once a client exists, and
	 * the inner check stops two threads that both saw null from building two clients.
	 */
	private static synchronized HttpClient getHttpClient() {
		if (null == customerHttpClient) {
			synchronized (LOCK_OBJ){
				if (null == customerHttpClient){
					customerHttpClient = createHttpClient();
				}
			}
		}
		return customerHttpClient;
	}
	
	
	
	/**
	 * 创建HttpClient
	 */
	private static DefaultHttpClient createHttpClient() {
		// Sent with every request. On Android 10 with model X this gives "Score (Android 10; X) ",
		// trailing space included.
		String userAgent = String.format("Score (Android %s; %s) ",
				android.os.Build.VERSION.RELEASE, android.os.Build.MODEL);
		HttpParams params = new BasicHttpParams();

		// 设置一些基本参数
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		// With expect-continue on, a POST with a body first sends an Expect: 100-continue header
		// and waits for the server before sending the body.
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpProtocolParams.setUserAgent(params, userAgent);

		// 超时设置
		/* 从连接池中取连接的超时时间 */
		ConnManagerParams.setTimeout(params, 10000);
		/* 连接超时 */
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		/* 请求超时 */
		HttpConnectionParams.setSoTimeout(params, 10000);

		// 设置我们的HttpClient支持HTTP和HTTPS两种模式
		SchemeRegistry schReg = new SchemeRegistry();
		// Only http on 80 and https on 443 are registered, so a URL with any other scheme cannot
		// be executed by this client.
		schReg.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		// 使用线程安全的连接管理来创建HttpClient
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
		// The thread-safe manager pools connections so several threads can share this one client.
		// The params above become the client defaults: 10 s each for pool wait, connect and read.
		return new DefaultHttpClient(conMgr, params);
	}
	
	/**
	 * Passes null params, so the request runs with the client defaults only.
	 */
	public static String send(String strUrl, final List<NameValuePair> getParams, final List<NameValuePair> postParams, final Map<String, File> fileParam) throws ServerErrorException, NetworkErrorException {
		return send(strUrl, getParams, postParams, fileParam, null);
	}

	/**
	 * A positive soTimeout overrides only the read timeout for this request; 30000 gives 30 s
	 * instead of 10 s. Zero or negative keeps the default.
	 */
	public static String send(String strUrl, final List<NameValuePair> getParams, final List<NameValuePair> postParams, final Map<String, File> fileParam, final int soTimeout) throws ServerErrorException, NetworkErrorException {
		HttpParams httpParams = null;
		if (soTimeout > 0) {
			httpParams = new BasicHttpParams();
			HttpConnectionParams.setSoTimeout(httpParams, soTimeout);
		}

		return send(strUrl, getParams, postParams, fileParam, httpParams);
	}

	/**
	 * Retries only on NullPointerException. Failures 1 and 2 loop again and the third rethrows, so
	 * there are at most three tries. Every other exception leaves on the first attempt.
	 */
	public static String send(String strUrl, final List<NameValuePair> getParams, final List<NameValuePair> postParams, final Map<String, File> fileParam, final HttpParams httpParams) throws ServerErrorException, NetworkErrorException {
		int tryTimes = 0;
		while (true) {
			try {
				return trySend(strUrl, getParams, postParams, fileParam, httpParams);
			} catch (NullPointerException e) {
				tryTimes++;
				if (tryTimes >= 3) {
					throw e;
				}
			}
		}

	}

	/**
	 * POST is chosen only when postParams has entries. fileParam is read only in that branch,
	 * where a non-null map, even an empty one, selects multipart over a URL-encoded form.
	 */
	public static String trySend(String strUrl, final List<NameValuePair> getParams, final List<NameValuePair> postParams, final Map<String, File> fileParam, HttpParams httpParams) throws ServerErrorException, NetworkErrorException {
		String strResult = null;
		HttpUriRequest method = null;

		try {
			String strGetUrl = buildUrl(strUrl, getParams);

			if (postParams != null && !postParams.isEmpty()) {
				HttpPost post = new HttpPost(strGetUrl);
				method = post;
				if (fileParam != null) {
					MultipartEntity mpEntity = GetPostEntity(postParams, fileParam);
					post.setEntity(mpEntity);
				} else {
					UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(postParams, "UTF-8");
					post.setEntity(p_entity);
				}
			} else {
				HttpGet get = new HttpGet(strGetUrl);
				method = get;
			}

			// Asks for gzip on API levels above 4; the response handling below unwraps gzip
			// bodies.
			if (android.os.Build.VERSION.SDK_INT > 4) {
				method.addHeader("Accept-Encoding", "gzip");
			}

			//网络判断
			APNManager apnManager = new APNManager(ScoreApplication.getContext());
			// When a WAP network reports a proxy, the request is routed through it, with the port
			// parsed from APNManager's port string by Tools.ParseInt.
			if (apnManager.isWapNetwork() && apnManager.getProxy() != null) {
				HttpHost proxy = new HttpHost(apnManager.getProxy(), Tools.ParseInt(apnManager.getProxyPort()));
				// If the caller passed params, the proxy is set on that same object; otherwise a
				// new one is created for this request.
				HttpParams newParams = httpParams != null ? httpParams : new BasicHttpParams();
				ConnRouteParams.setDefaultProxy(newParams, proxy);
				httpParams = newParams;
			}

			if (null != httpParams) {
				// Request params are layered over the client defaults, so only the values set here
				// are overridden.
				method.setParams(httpParams);
			}

			HttpClient httpclient = getHttpClient();
			HttpResponse httpResp = httpclient.execute(method);

			int nStatusCode = httpResp.getStatusLine().getStatusCode();
			// Any status other than 200, including other 2xx codes, aborts the request to release
			// its connection and throws ServerErrorException.
			if (nStatusCode != 200) {
				method.abort();
				throw new ServerErrorException("服务器繁忙，请稍后再试");
			}

			HttpEntity resEntity = httpResp.getEntity();
			//如果服务器返回Gzip数据流，则解压数据流返回内容
			if (resEntity != null) {
				Header ceheader = resEntity.getContentEncoding();
				if (ceheader != null) {
					HeaderElement[] codecs = ceheader.getElements();
					// The entity is wrapped once per gzip element in Content-Encoding, and the
					// wrapper decompresses as the body is read.
					for (HeaderElement codec : codecs) {
						if (codec.getName().equalsIgnoreCase("gzip")) {
							resEntity = new GzipDecompressingEntity(resEntity);
						}
					}
				}
			}
			
			// EntityUtils.toString uses the charset the entity declares and falls back to UTF-8
			// only when none is declared. A body declared ISO-8859-1 is therefore first decoded as
			// Latin-1. Re-encoding as ISO-8859-1 restores the raw bytes one-to-one, and they are
			// then decoded as UTF-8.
			boolean bChangeCode = (resEntity!=null)&&EntityUtils.getContentCharSet(resEntity)!=null&&EntityUtils.getContentCharSet(resEntity).equals("ISO-8859-1");
			// A response without an entity yields null.
			strResult = (resEntity == null) ? null : EntityUtils.toString(resEntity, "UTF-8");
			if(bChangeCode && strResult!=null){
				strResult = new String(strResult.getBytes("ISO-8859-1"),"UTF-8");
			}

		} catch (UnsupportedEncodingException e) {
			if (method != null) {
				method.abort();
			}
			// Encoding and protocol errors do not throw; the caller just receives null.
			strResult = null;
		} catch (ClientProtocolException e) {
			if (method != null) {
				method.abort();
			}
			strResult = null;
		} catch (IOException e) {
			if (method != null) {
				method.abort();
			}
			// Connection and read failures, including timeouts, reach the caller as
			// NetworkErrorException with the cause attached.
			throw new NetworkErrorException("连接不成功，请检查网络设置", e);
		} catch (NullPointerException e) {
			if (method != null) {
				method.abort();
			}
			// Rethrown after aborting so the loop in send can count it and try again.
			throw e;
		}

		return strResult;
	}
	
	/**
	 * 拼参数 get请求
	 */
	private static String buildUrl(String strUrl, final List<NameValuePair> getParams) throws UnsupportedEncodingException {
		// A null or empty list returns the URL unchanged.
		if (null == getParams || getParams.isEmpty()) {
			return strUrl;
		}

		StringBuilder buf = new StringBuilder();
		// Appends with & when the URL already has a query, otherwise starts one with ?. For
		// example, "/a?x=1" plus b="c d" becomes "/a?x=1&b=c+d". Only values are encoded; names go
		// in as given.
		buf.append(strUrl).append(strUrl.indexOf('?') >= 0 ? '&' : '?');
		for (NameValuePair p : getParams) {
			buf.append(p.getName())
					.append('=')
					.append(URLEncoder.encode(p.getValue(), "UTF-8"))
					.append('&');
		}
		// Drops the trailing & left by the last pair.
		buf.deleteCharAt(buf.length() - 1);
		
		return buf.toString();
	}
	
	/**
	 * 清除所有cookie
	 */
	public static void clearCookie(){
		// Does nothing before the first request has created the client.
		if(customerHttpClient != null){
			customerHttpClient.getCookieStore().clear();
		}
	}
	
	/**
	 * 清除指定名称的cookie（以过期cookie覆盖）
	 */
	public static void clearCookie(String clearName){
		if(customerHttpClient != null){
			Cookie clearCookie = null;
			List<Cookie> listCookie = customerHttpClient.getCookieStore().getCookies();
			// Only the first cookie with this name is handled, even if the store holds that name
			// for several domains or paths.
			for (Cookie cookie : listCookie) {
				String cookieName = cookie.getName();
				if (cookieName.equals(clearName)) {
					clearCookie = cookie;
					break;
				}
			}
			if(clearCookie != null){
				BasicClientCookie	newCookie = new BasicClientCookie(clearCookie.getName(),clearCookie.getValue());
					newCookie.setDomain(clearCookie.getDomain());
					newCookie.setPath(clearCookie.getPath());
					newCookie.setSecure(clearCookie.isSecure());
					newCookie.setVersion(clearCookie.getVersion());
					newCookie.setComment(clearCookie.getComment());
					// When a cookie is added, the store drops any stored cookie with the same
					// name, domain and path, and it does not keep an added cookie that has already
					// expired. This copy, dated 1 s in the past, therefore removes the original.
					newCookie.setExpiryDate(new Date(System.currentTimeMillis() - 1000));
					customerHttpClient.getCookieStore().addCookie(newCookie);
			}
		}
	}
	
	/**
	 * 根据cookie名称获取指定cookie value
	 */
	public static String getCookieValue(String cookieName){
		String value = null;
		if(customerHttpClient != null){
			List<Cookie> listCookie = customerHttpClient.getCookieStore().getCookies();
			for (Cookie cookie : listCookie) {
				// First match wins; the result is null when no client exists yet or no cookie has
				// this name.
				if (cookie.getName().equals(cookieName)) {
					value = cookie.getValue();
					break;
				}
			}
		}
		return value;
	}
	
	/**
	 * 更换HttpClient以及库中存储的Cookie
	 */
	public static void reset(){
		synchronized (LOCK_OBJ) {
			if (customerHttpClient != null) {
				// Shutting down closes pooled connections. Clearing the field makes the next
				// getHttpClient build a new client with an empty cookie store, so session cookies
				// are lost as well.
				customerHttpClient.getConnectionManager().shutdown();
			}
			customerHttpClient = null;
		}
	}
	
	/**
	 * 获取POST MultipartEntity
	 */
	private static MultipartEntity GetPostEntity(
			final List<NameValuePair> postParams,
			final Map<String, File> fileParam)
			throws UnsupportedEncodingException {
		MultipartEntity mpEntity = new MultipartEntity();
		// 设置文本格式的参数
		if( postParams !=null && !postParams.isEmpty()){
			for (NameValuePair p : postParams) {
				// Text parts go in as UTF-8 before any file parts. File parts follow the map's
				// iteration order and are named by the map key.
				mpEntity.addPart(p.getName(), new StringBody(p.getValue(), Charset.forName("UTF-8")));
			}
		}
		
		// 设置二进制流参数
		if(fileParam != null && fileParam.size() > 0) {
			Set<Map.Entry<String, File>> entries = fileParam.entrySet();
			
			for (Map.Entry<String,  File> entry : entries) {
				mpEntity.addPart(entry.getKey(),
						new FileBody(entry.getValue()));
			}
		}
		
		return mpEntity;
	}

}
