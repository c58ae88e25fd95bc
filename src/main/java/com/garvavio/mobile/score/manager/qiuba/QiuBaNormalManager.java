/*
 * Sends a complaint about a topic, comment or image to the data host as one POST form, then starts
 * a BaseRequestGuess that reports back through the given callback.
 */
package com.garvavio.mobile.score.manager.qiuba;

import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class QiuBaNormalManager {
	/*0:话题  1:评论   2:图片
	 * uid: 用户uid
	 * oid: 话题/评论/图片id
	 * otype: 被投诉对象的类型(0:话题；1:评论；2:图片)
	 *otext:被投诉话题/评论文本
	 *note: 投诉原因
	 * */
	public void jiubao(FinishCallBackGuess callback,String userID,String objectID,int objectType,String objectContent,String details){
		String url=ServerConfig.GetHost_Data()+"/Ballpub/UserDone.aspx";
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		// The form always carries qt 7, followed by the reporter, target id, numeric target type,
		// target text and reason.
		ScoreNetworkRequest.AddPara(postParams, "qt", "7");
		ScoreNetworkRequest.AddPara(postParams, "uid", userID);
		ScoreNetworkRequest.AddPara(postParams, "oid", objectID);
		// The type goes out as decimal text, so 2 is sent as "2".
		ScoreNetworkRequest.AddPara(postParams, "otype", String.valueOf(objectType));
		ScoreNetworkRequest.AddPara(postParams, "otext", objectContent);
		ScoreNetworkRequest.AddPara(postParams, "note", details);
		// Tag 0, empty strings and a null last argument are passed, so this request carries no
		// extra label for the callback.
		new BaseRequestGuess(callback,0,"","",url,postParams,null).execute();
				
	}
}
