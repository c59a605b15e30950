/*
 * Saves a tag definition on the analytics server and reports the outcome to a ResultCallback.
 * postMarkInfo copies the caller's TagInfo, choosing the tag string by tag type, and buildMarkJson
 * builds the body, which sends the tag as a one-element array together with its name. On a "true"
 * status the copy is also stored locally through TagStore before the callback runs. A status of
 * "1001" opens the login screen with the UploadLogin reason.
 */
package com.bratador.analysis;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MarkInfoPoster {
	private Context context; 
	private ResultCallback callback;
	public MarkInfoPoster(Context context, ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	 //组织savetag接口数据的Json
	private JSONObject buildMarkJson(TagInfo tagInfo) {
		 // The fields are appKey, url, tag_type, tag_name, is_cross_page and tags, where tags is
		 // an array that always holds exactly one entry. On a JSONException the error is logged
		 // and null is returned.
		 JSONObject json = new JSONObject();
		 try {
			json.put("appKey", AppKeyProvider.getAppKey());
			json.put("url",tagInfo.getUrl());
			json.put("tag_type",tagInfo.getTagType());
			json.put("tag_name",tagInfo.getTagName());
			json.put("is_cross_page",tagInfo.isCrossPage());
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(tagInfo.getTag());
			json.put("tags",jsonArray);
			return json;
		} catch (JSONException e) {
			Logger.logErrorDetail(MarkInfoPoster.class, "prepareMarkJSON", e);
			return null;
		}
	}
	
	public void postMarkInfo(TagInfo tagInfoTemp) {
			Logger.logDebug(SjkAgent.class, "Call postMarkInfoJson" );
			String tagType = tagInfoTemp.getTagType();
			TagInfo mTagInfo = new TagInfo();
			mTagInfo.setCrossPage(tagInfoTemp.isCrossPage());
			mTagInfo.setTagType(tagType);
			mTagInfo.setUrl(tagInfoTemp.getUrl());
			mTagInfo.setTagName(tagInfoTemp.getTagName());
			// Type "1" takes getTag, "2" takes getTagTwo and "3" takes getTagThree. Other types
			// set no tag on the copy.
			if (tagType.equals("1")) {
				String tag = tagInfoTemp.getTag();
				mTagInfo.setTag(tag);
			} else if (tagType.equals("2")) {
				String tagTwo = tagInfoTemp.getTagTwo();
				mTagInfo.setTag(tagTwo);
			} else if (tagType.equals("3")) {
				String tagThree = tagInfoTemp.getTagThree();
				mTagInfo.setTag(tagThree);
			}
			JSONObject json = null;
			try {
				json = buildMarkJson(mTagInfo);
			} catch (Exception e) {
				Logger.logException(MarkInfoPoster.class, e);
				return;
			}
			
			HttpResponse2 response = HttpClient2.post("https://a.analytics.example/app/get_app_data?op=save_tag",json.toString(), SjkConstants.isNetworkAllowed);
			AnalysisHelper.logPostResult("savetag", response);
			// A null or unsuccessful response reports a fixed "save failed" message without
			// parsing the body.
			if(response == null || !response.isSuccess()){
				callback.onFailure("保存失败,请重试!");
				return;
			}
			ApiResult apiResult =  AnalysisHelper.parseResult(response.getBody());
			String respStatus = apiResult.getStatus();
			String respMessage = apiResult.getMessage();
			String respData = apiResult.getData();
			// The copy is stored locally only after the server confirms it, so a failed save
			// leaves TagStore unchanged.
			if("true".equals(respStatus)){
				TagStore.save(mTagInfo);
				callback.onSuccess(respMessage,respData);
			}else{
				if("1001".equals(respStatus)){
					LoginActivity.launch(context, LoginActivity.LoginReason.UploadLogin);
				}
				callback.onFailure(respMessage);
			}
	}		
}
