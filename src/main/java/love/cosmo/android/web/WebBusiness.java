/*
 * Wraps the business-circle and gallery endpoints under api/business/. Each method picks a fixed
 * relative path and packs its arguments into NameValuePair entries through
 * CommonUtils.getWebParamsPair. It then hands path, pairs and callback to
 * WebMain.asyncWebResultCall, so results arrive through WebResultCallBack rather than as return
 * values. The instance keeps no state beyond the Context inherited from WebBase, so the class
 * needs no particular order of calls. Methods without arguments pass null instead of a pair list,
 * and sharePicture passes no callback at all.
 */
package love.cosmo.android.web;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;

import org.apache.http.NameValuePair;

/**
 * 名流圈
 */
public class WebBusiness extends WebBase{
	
	public WebBusiness(Context mContext){
		super(mContext);
	}
	
	/**
	 * 获取名流圈/精品图库标签初始数据
	 */
	public void getInitTag(WebResultCallBack callBack){
		// There are no request parameters, so null is passed where the pair list would go.
		// getHotTag and getInitData do the same.
		String pMethodString = "api/business/tag/init/";
		WebMain.asyncWebResultCall(mContext, pMethodString, null, callBack);
	}
		
	/**
	 * 获取名流圈/精品图库热门标签数据
	 */
	public void getHotTag(WebResultCallBack callBack){
		String pMethodString = "api/business/tag/hot/";
		WebMain.asyncWebResultCall(mContext, pMethodString, null, callBack);
	}

	/**
	 * 获取名流圈/个人圈图片列表
	 * @param page 页码
	 * @param base 每页数量
	 * @param typeId 案例类型id
	 * @param styleId 风格类型id
	 * @param colorId 颜色类型id
	 * @param subCategory 国内或者国外
	 */
	public void getPictureList(long page,long base,long typeId,long styleId,long colorId,String subCategory,WebResultCallBack callBack){
		// All seven pairs are added on every call, including filters the caller leaves at a
		// default value. This means the server always receives typeId, styleId, colorId and
		// subCategory.
		String pMethodString = "api/business/gallery/list/";
		List<NameValuePair> nameValuePairs=new ArrayList<>();
		nameValuePairs.add(CommonUtils.getWebParamsPair("page", page));
		nameValuePairs.add(CommonUtils.getWebParamsPair("base", base));
		nameValuePairs.add(CommonUtils.getWebParamsPair("typeId", typeId));
		nameValuePairs.add(CommonUtils.getWebParamsPair("styleId", styleId));
		nameValuePairs.add(CommonUtils.getWebParamsPair("colorId", colorId));
		nameValuePairs.add(CommonUtils.getWebParamsPair("subCategory", subCategory));
		// The user uuid is not a parameter of this method. It is read from AppUtils when the call
		// is made.
		nameValuePairs.add(CommonUtils.getWebParamsPair("userUuid", AppUtils.getUuid(mContext)));
		WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);
	}
	
	/**
	 * 名流圈案例列表
	 * @param page 页码
	 * @param base 每页数量
	 * @param userUuid 用户唯一ID
	 */
	public void getPersonalCasusList(long page,long base,String userUuid,WebResultCallBack callBack){
		// Unlike getPictureList, the user uuid here comes from the caller, so any user's uuid can
		// be requested.
		String pMethodString = "api/business/casus/personal/";
		List<NameValuePair> nameValuePairs=new ArrayList<>();
		nameValuePairs.add(CommonUtils.getWebParamsPair("page", page));
		nameValuePairs.add(CommonUtils.getWebParamsPair("base", base));
		nameValuePairs.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
		WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);
	}

	/**
	 * 收藏&赞图库
	 * @param galleryUuid 图片唯一id
	 * @param userUuid 用户唯一ID
	 * @param collect 是否收藏
	 * @param comment 评论
	 * @param favoritesId 收藏夹id
	 */
	public void collectPicture(String galleryUuid,String userUuid,int collect, String comment,long favoritesId, WebResultCallBack callBack){
		// All five fields go into one request and none is skipped. Callers must pass values for
		// comment and favoritesId even when they only want to change the collect state.
		String pMethodString = "api/business/gallery/collect/";
		List<NameValuePair> pPairs=new ArrayList<>();
		pPairs.add(CommonUtils.getWebParamsPair("galleryUuid", galleryUuid));
		pPairs.add(CommonUtils.getWebParamsPair("userUuid", userUuid));
		pPairs.add(CommonUtils.getWebParamsPair("collect", collect));
		pPairs.add(CommonUtils.getWebParamsPair("comment", comment));
		pPairs.add(CommonUtils.getWebParamsPair("favoritesId", favoritesId));
		WebMain.asyncWebResultCall(mContext, pMethodString, pPairs, callBack);
	}
	
	/**
	 * 获取图片详情
	 * @param imageUuid 图片唯一id
	 */
	public void getPictureDetail(String imageUuid,WebResultCallBack callBack){
		// The argument is sent under the key galleryUuid. getPictureBasicInfo builds the same
		// single pair but calls gallery/info/ instead of gallery/detail/.
		String pMethodString = "api/business/gallery/detail/";
		List<NameValuePair> nameValuePairs=new ArrayList<>();
		nameValuePairs.add(CommonUtils.getWebParamsPair("galleryUuid", imageUuid));
		WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);
	}

	/**
	 * 获取图片基本信息
	 * @param imageUuid 图片唯一id
	 */
	public void getPictureBasicInfo(String imageUuid,WebResultCallBack callBack){
		String pMethodString = "api/business/gallery/info/";
		List<NameValuePair> nameValuePairs=new ArrayList<>();
		nameValuePairs.add(CommonUtils.getWebParamsPair("galleryUuid", imageUuid));
		WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);
	}
	
	/**
	 * 图库按标签搜索
	 * @param page
	 * @param base
	 * @param tagId
	 * @param tagName
	 */
	public void searchPicture(long page, long base,long tagId,String tagName,WebResultCallBack callBack){
		String pMethodString = "api/business/gallery/search/";
		List<NameValuePair> nameValuePairs=new ArrayList<>();
		nameValuePairs.add(CommonUtils.getWebParamsPair("page", page));
		nameValuePairs.add(CommonUtils.getWebParamsPair("base", base));
		nameValuePairs.add(CommonUtils.getWebParamsPair("tagId", tagId));
		// tagName is sent under the key keyword, next to the numeric tagId.
		nameValuePairs.add(CommonUtils.getWebParamsPair("keyword", tagName));
		WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);
	}

	/**
	 * 分享图库
	 * @param galleryUuid
	 */
	public void sharePicture(String galleryUuid){
		// 分享
		String pMethodString = "api/business/gallery/share/";
		// No callback is supplied, so the caller has no way to observe the result of this request.
		List<NameValuePair> nameValuePairs=new ArrayList<>();
		nameValuePairs.add(CommonUtils.getWebParamsPair("galleryUuid", galleryUuid));
		WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, null);
	}

	/**
	 * 获取名流圈/工商名录筛选条件初始数据
	 */
	public void getInitData(WebResultCallBack callBack){
		// Shares its name with WebCommon.getInitData, but calls api/business/init/ and sends no
		// parameters.
		String pMethodString = "api/business/init/";
		WebMain.asyncWebResultCall(mContext, pMethodString, null, callBack);
	}
	
	/**
	 * 搜索企业名录
	 * @param page 页码
	 * @param base 每页数量
	 * @param region 地区
	 * @param type 企业类型
	 * @param order 排序方式
	 * @param tagName 标签文字
	 */
	public void getBusinessList(long page, long base,String region,String type,String order,String tagName,WebResultCallBack callBack){
		// Unlike the other list calls in this class, region, type, order and tagName are free
		// strings. All six pairs are added on every call.
		String pMethodString = "api/business/list/";
		List<NameValuePair> nameValuePairs=new ArrayList<>();
		nameValuePairs.add(CommonUtils.getWebParamsPair("page", page));
		nameValuePairs.add(CommonUtils.getWebParamsPair("base", base));
		nameValuePairs.add(CommonUtils.getWebParamsPair("region", region));
		nameValuePairs.add(CommonUtils.getWebParamsPair("type", type));
		nameValuePairs.add(CommonUtils.getWebParamsPair("order", order));
		nameValuePairs.add(CommonUtils.getWebParamsPair("tagName", tagName));
		WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);
	}	
	
	/**
	 * 获取企业评论列表
	 * @param businessUuid 企业唯一ID
	 * @param page 页码
	 * @param base 每页数量
	 */
	public void getCommentList(String businessUuid,long page,long base,WebResultCallBack  callBack){
		String pMethodString = "api/business/appraise/list/";
		List<NameValuePair> nameValuePairs=new ArrayList<>();
		// Pairs are added in argument order, business id first. The endpoint is appraise/list/.
		nameValuePairs.add(CommonUtils.getWebParamsPair("businessUuid", businessUuid));
		nameValuePairs.add(CommonUtils.getWebParamsPair("page", page));
		nameValuePairs.add(CommonUtils.getWebParamsPair("base", base));

		WebMain.asyncWebResultCall(mContext, pMethodString, nameValuePairs, callBack);
	}
	
}
