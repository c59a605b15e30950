/*
 * Obtains one device location fix through the Baidu location SDK and shares it with the rest of
 * the app. initMap must run before other map SDK use. initLocation builds a single static
 * LocationClient whose listener stores the coordinates in the CosmoApp singleton. If a user is
 * logged in, the listener then sends them with device and user data to the server and updates the
 * unread count from the reply, and finally stops the client.
 */
package love.cosmo.android.thirdpart.baiduMap;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;

import love.cosmo.android.entity.RedDot;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebCommon;

import org.json.JSONException;
import org.json.JSONObject;

public class BDMap {

    /**
     * Created once by initLocation and kept afterwards, so later initLocation calls neither
     * rebuild nor restart it; the listener reads it to stop the client.
     */
    public static LocationClient mLocationClient = null;

    public static void initMap(Context context){
        SDKInitializer.initialize(context);
    }

    public static void initLocation(final Context context){
        if(mLocationClient == null){
            mLocationClient = new LocationClient(context);

            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            // Asks for a fix every 1000 ms, but only the first non-null fix is used, because the
            // listener stops the client after handling it.
            int span=1000;
            option.setScanSpan(span);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setLocationNotify(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            option.setEnableSimulateGps(false);

            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // A null result leaves the client running, so the next scan a second later is
                    // another attempt.
                    if (bdLocation != null) {
                        CosmoApp.getInstance().setLatitude(bdLocation.getLatitude());
                        CosmoApp.getInstance().setLongitude(bdLocation.getLongitude());
                        LogUtils.e("mLat : " + bdLocation.getLatitude());
                        LogUtils.e("mLng : " + bdLocation.getLongitude());

                        // The server call reads the coordinates back from CosmoApp, so they must
                        // be stored above first.
                        WebCommon webCommon = new WebCommon(context);
                        if(CosmoApp.getInstance().getCurrentUser() != null) {
                            webCommon.getInitData(CosmoApp.getInstance().getCurrentUser().getUuid(),
                                    CommonUtils.getDeviceUUID(context),
                                    CommonUtils.getAppVersion(context),
                                    CosmoApp.getInstance().getLatitude(),
                                    CosmoApp.getInstance().getLongitude(),
                                    CosmoApp.getInstance().getChannel(),
                                    new WebResultCallBack() {
                                        @Override
                                        public void resultGot(int code, JSONObject dataObj, String message) throws JSONException {
                                            if (code == 0) {
                                                // Only code 0 updates the count, taken from
                                                // data.redDot of the reply; other codes leave it
                                                // unchanged.
                                                JSONObject redDotJo = dataObj.getJSONObject("data").getJSONObject("redDot");
                                                RedDot redDot = new RedDot(redDotJo);
                                                CosmoApp.getInstance().setCosmoUnreadCount(redDot.getUnreadMessage());
                                            }
                                        }
                                    });
                        }
                        // Stops after the first fix whether or not a user is logged in; the server
                        // reply arrives later through the callback.
                        mLocationClient.stop();
                    }
                }
            });
            mLocationClient.start();
        }
    }
}
