/*
 * Wraps app-wide endpoints under api/common/: startup init data, the about-us content,
 * welcome-page data and device data. Each method builds a NameValuePair list and passes it with
 * the callback to WebMain.asyncWebResultCall. In every request that sends deviceType, the value
 * comes from CosmoConstant.DEVICE_TYPE and not from the caller. The class keeps only the Context
 * inherited from WebBase.
 */
package love.cosmo.android.web;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.apache.http.NameValuePair;

/**
 * 通用
 */
public class WebCommon extends WebBase{

	public WebCommon(Context mContext){
		super(mContext);
	}
	
	/**
	 * 启动App时获取初始化数据
	 */
	public void getInitData(String uuid,String deviceId,String version,double latitude,double longitude,String channel, WebResultCallBack callBack){
		// uuid and deviceId come from the caller, deviceType is fixed, and latitude and longitude
		// are sent as doubles.
		String pMethodString = "api/common/init/";
		List<NameValuePair> nameValuePairs=new ArrayList<>();
		nameValuePairs.add(CommonUtils.getWebParamsPair("uuid", uuid));
		nameValuePairs.add(CommonUtils.getWebParamsPair("deviceId", deviceId));
		nameValuePairs.add(CommonUtils.getWebParamsPair("deviceType", CosmoConstant.DEVICE_TYPE));
		nameValuePairs.add(CommonUtils.getWebParamsPair("version", version));
		nameValuePairs.add(CommonUtils.getWebParamsPair("latitude", latitude));
		nameValuePairs.add(CommonUtils.getWebParamsPair("longitude", longitude));
		nameValuePairs.add(CommonUtils.getWebParamsPair("channel", channel));
		WebMain.asyncWebResultCall(mContext, pMethodString,  nameValuePairs, callBack);
	}	

	/**
	 * 获取关于我们
	 */
	public void getAboutUsContent(WebResultCallBack callBack){
		String pMethodString = "api/common/about/";
		// An empty list is passed here, not null as in the parameterless calls of WebBusiness and
		// WebHome.
		List<NameValuePair> nameValuePairs=new ArrayList<>();
		WebMain.asyncWebResultCall(mContext, pMethodString,  nameValuePairs, callBack);
	}

	/**
	 * 获取当前版本(欢迎页数据)
	 */
	public void getWelcomeData(String versionCode,WebResultCallBack callBack){
		String pMethodString = "api/common/welcome/";
		List<NameValuePair> nameValuePairs = new ArrayList<>();
		// Apart from the version passed in, every field is collected at call time from the device
		// through CommonUtils. These are the MAC, Android ID, brand, model, OS version, IMEI and
		// network state.
		nameValuePairs.add(CommonUtils.getWebParamsPair("deviceType",CosmoConstant.DEVICE_TYPE));
		nameValuePairs.add(CommonUtils.getWebParamsPair("version",versionCode));
		nameValuePairs.add(CommonUtils.getWebParamsPair("mac",CommonUtils.getMac(mContext)));
		nameValuePairs.add(CommonUtils.getWebParamsPair("androidId",CommonUtils.getAndroidId(mContext)));
		nameValuePairs.add(CommonUtils.getWebParamsPair("mobileBrand",CommonUtils.getDeviceBrand()));
		nameValuePairs.add(CommonUtils.getWebParamsPair("mobileModel",CommonUtils.getSystemModel()));
		nameValuePairs.add(CommonUtils.getWebParamsPair("mobileSystem",CommonUtils.getSystemVersion()));
		nameValuePairs.add(CommonUtils.getWebParamsPair("imei",CommonUtils.getIMEI(mContext)));
		// The oaid is read from preferences under key_okid through the application instance rather
		// than through mContext.
		nameValuePairs.add(CommonUtils.getWebParamsPair("oaid",PrefsFuncs.getOKID(CosmoApp.getInstance(), "key_okid")));
		nameValuePairs.add(CommonUtils.getWebParamsPair("networkType",CommonUtils.getNetworkState(mContext)));
		WebMain.asyncWebResultCall(mContext,pMethodString,nameValuePairs,callBack);
	}

	/**
	 * 启动App时提交设备数据包括：设备id、设备类型、地址坐标、App版本号、渠道
	 */
	public void getDeviceData(String deviceId, String version, double latitude,double longitude, int fake,String channel, WebResultCallBack callBack){
		// Sends the same version and location fields as getInitData, plus the caller's fake flag
		// and channel. It sends no user uuid, even though the method name starts with get.
		String pMethodString ="api/common/device/";
		List<NameValuePair> nameValuePairs=new ArrayList<>();
		nameValuePairs.add(CommonUtils.getWebParamsPair("deviceId", deviceId));
		nameValuePairs.add(CommonUtils.getWebParamsPair("deviceType", CosmoConstant.DEVICE_TYPE));
		nameValuePairs.add(CommonUtils.getWebParamsPair("version", version));
		nameValuePairs.add(CommonUtils.getWebParamsPair("latitude", latitude));
		nameValuePairs.add(CommonUtils.getWebParamsPair("longitude", longitude));
		nameValuePairs.add(CommonUtils.getWebParamsPair("fake", fake));
		nameValuePairs.add(CommonUtils.getWebParamsPair("channel", channel));
		WebMain.asyncWebResultCall(mContext, pMethodString,  nameValuePairs, callBack);
	}

}
