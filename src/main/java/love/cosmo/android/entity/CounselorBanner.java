/*
 * Wraps one URL string for the counselor banner, read from the data key of a JSON object.
 */
package love.cosmo.android.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 		  咨询师后台配置
 */
public class CounselorBanner {
	
	private static final String KEY_COUNSELOR_URL = "data";//咨询师Banner的URL	
	private String url;//首页咨询师banner相关连接

	public CounselorBanner() {
		this.url = "";
	}
	/**
	 * url stays null, not empty, when jb is null, lacks data, or the read fails.
	 */
	public CounselorBanner(JSONObject jb){
		if(jb != null){
			if (jb.has(KEY_COUNSELOR_URL)) {
				try {
					this.url = jb.getString(KEY_COUNSELOR_URL);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public static String getKeyCounselorUrl() {
		return KEY_COUNSELOR_URL;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
