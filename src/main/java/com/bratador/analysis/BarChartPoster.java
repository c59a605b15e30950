/*
 * Asks the analytics server for view and click data on one tag and reports the outcome to a
 * ResultCallback. postBarChartJson copies the caller's TagInfo into a new one, choosing the tag
 * string by tag type, and buildBarChartJson turns that copy into the request body. The reply is
 * parsed into status, message and data, and the context is used only to open the login screen when
 * the status is "1001".
 */
package com.bratador.analysis;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

class BarChartPoster {
	private Context context; 
	private ResultCallback callback;
	public BarChartPoster(Context context, ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}
	
	 //组织barchart数据接口的Json
	 private JSONObject buildBarChartJson(TagInfo tagInfo) {
		 // The body holds appKey, url, tag_type, is_cross_page and one tag string. On a
		 // JSONException the error is logged and null is returned.
		 JSONObject json = new JSONObject();
		 try {			
			json.put("appKey", AppKeyProvider.getAppKey());
			json.put("url",tagInfo.getUrl());
			json.put("tag_type",tagInfo.getTagType());
			json.put("is_cross_page",tagInfo.isCrossPage());
			json.put("tag",tagInfo.getTag());
			return json;
		} catch (JSONException e) {
			Logger.logErrorDetail(BarChartPoster.class, "prepareBarChartJSON", e);
			return null;
		}
	}
	 
	public void postBarChartJson(TagInfo tagInfoTemp) {
		Logger.logDebug(SjkAgent.class, "Call postMarkBarChartJson");
		String tagType = tagInfoTemp.getTagType();
		TagInfo bTagInfo = new TagInfo();
		bTagInfo.setCrossPage(tagInfoTemp.isCrossPage());
		bTagInfo.setTagType(tagType);
		bTagInfo.setUrl(tagInfoTemp.getUrl());
		bTagInfo.setTagName(tagInfoTemp.getTagName());
		// Type "1" sends getTag, "2" sends getTagTwo and "3" sends getTagThree. Any other type
		// sets no tag on the copy.
		if (tagType.equals("1")) {
			String tag = tagInfoTemp.getTag();
			bTagInfo.setTag(tag);
		} else if (tagType.equals("2")) {
			String tagTwo = tagInfoTemp.getTagTwo();
			bTagInfo.setTag(tagTwo);
		} else if (tagType.equals("3")) {
			String tagThree = tagInfoTemp.getTagThree();
			bTagInfo.setTag(tagThree);
		}
		JSONObject json = null;
		try {
			json = buildBarChartJson(bTagInfo);
		} catch (Exception e) {
			Logger.logException(BarChartPoster.class, e);
			return;
		}
		HttpResponse2 response = HttpClient2.post("https://a.analytics.example/app/get_app_data?op=tag_viewclick",json.toString(), SjkConstants.isNetworkAllowed);
		
		AnalysisHelper.logGetResult("barchart接口", response);
		// A null or unsuccessful response reports a fixed network-error message, and the body is
		// never parsed.
		if(response == null || !response.isSuccess()){
			callback.onFailure("网络请求异常!");
			return;
		}
		ApiResult apiResult =  AnalysisHelper.parseResult(response.getBody());
		String respStatus = apiResult.getStatus();
		String respMessage = apiResult.getMessage();
		String respData = apiResult.getData();
		if ("true".equals(respStatus)) {
			callback.onSuccess(respMessage, respData);		
		}else {
			// Status "1001" opens the login screen with the BarChartLogin reason, and failure is
			// still reported with the server's message.
			if("1001".equals(respStatus)){
				LoginActivity.launch(context, LoginActivity.LoginReason.BarChartLogin);
			}
			callback.onFailure(respMessage);
		}
		
	}
}
