/*
 * Uploads images to a WantuService media store: each public method picks a target directory and
 * wraps the caller's OnUploadListener, and the uploadMain overloads compress the bitmap, then call
 * mediaService.upload with a random name, a random alias, the directory and a token. Methods
 * without a token argument use sToken, which init fills from the server asynchronously, so init
 * must have run and been answered, and mediaService must be set, before they are called.
 */
package love.cosmo.android.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.sdk.android.media.WantuService;
import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.UUID;

import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each upload reports only to the listener passed with it, even while earlier uploads still run.
 */
public class UploadUtils {
	private static final String NAMESPACE = "cosmotest";
	private static final String DIR_PHOTO = "/img/photo";
	private static final String DIR_AVATAR = "/img/avatar";
	private static final String DIR_COVER = "/img/cover";
	private static final String DIR_COMMENT = "/img/shop/comment";

	private static final String TOKEN_URL = "api/photo/token";
	public static WantuService mediaService;
	/**
	 * Written only by init's success callback; until then the tokenless overloads send this
	 * initial value.
	 */
	private static String sToken = "";

	public interface OnUploadListener {
		void onComplete(String url);

		void onFailed(String msg);
	}

	/**
	 * Fetches the token for the overloads without a token argument. mediaService is a public
	 * field that must be set separately; init does not assign it.
	 */
	public static void init() {

		RequestParams params = new RequestParams();
		params.addBodyParameter("type", "1");
		WebUtils.getPostResultString(params, TOKEN_URL, new RequestCallBack() {
			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				String s = responseInfo.result.toString();
				if (s != null) {
					try {
						JSONObject jo = new JSONObject(s);
						// Only a status of 0 replaces the token; other statuses, JSON errors and
						// request failures leave the previous token in place.
						if (jo.getInt("status") == 0) {
							sToken = jo.getString("data");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}

	private static UploadListener listenerFor(final OnUploadListener listener) {
		return new UploadListener() {
			// Only failure and completion are forwarded; progress and cancellation events are
			// dropped.
			@Override
			public void onUploading(UploadTask uploadTask) {
			}

			@Override
			public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
				// Null tasks are ignored, and nothing is reported when no listener was passed.
				if (uploadTask != null && listener != null) {
					listener.onFailed(failReason.getMessage());
				}
			}

			@Override
			public void onUploadComplete(UploadTask uploadTask) {
				if (uploadTask != null && listener != null) {
					listener.onComplete(uploadTask.getResult().url);
				}
			}

			@Override
			public void onUploadCancelled(UploadTask uploadTask) {
			}
		};
	}

	public static String uploadPhoto(String path, OnUploadListener onUploadListener) {
		// The path is decoded into a Bitmap here, so the empty-path check of the path overloads
		// does not apply and a null bitmap yields an empty string.
		return uploadMain(ImageUtils.getRotateBitmapFromPath(path), DIR_PHOTO, listenerFor(onUploadListener));
	}

	public static String uploadPhoto(Bitmap bmp, OnUploadListener onUploadListener) {
		return uploadMain(bmp, DIR_PHOTO, listenerFor(onUploadListener));
	}

	public static String uploadPhoto(Bitmap bmp, String token, OnUploadListener onUploadListener) {
		return uploadMain(bmp, DIR_PHOTO, token, listenerFor(onUploadListener));
	}

	public static String uploadCommentPhoto(Bitmap bmp, String token, OnUploadListener onUploadListener) {
		return uploadMain(bmp, DIR_COMMENT, token, listenerFor(onUploadListener));
	}

	public static String uploadAvatar(String path, OnUploadListener onUploadListener) {
		return uploadMain(path, DIR_AVATAR, listenerFor(onUploadListener));
	}

	public static String uploadAvatar(String path, String token, OnUploadListener onUploadListener) {
		return uploadMain(path, DIR_AVATAR, token, listenerFor(onUploadListener));
	}

	public static String uploadAvatar_(Bitmap bmp, OnUploadListener onUploadListener) {
		return uploadMain(bmp, DIR_AVATAR, listenerFor(onUploadListener));
	}

	public static String uploadAvatar(Bitmap bmp, String token, OnUploadListener onUploadListener) {
		return uploadMain(bmp, DIR_AVATAR, token, listenerFor(onUploadListener));
	}

	public static String uploadCover(Bitmap bmp, String token, OnUploadListener onUploadListener) {
		return uploadMain(bmp, DIR_COVER, token, listenerFor(onUploadListener));
	}


	/**
	 * Returns null for a null or empty path, an empty string when no compressed bytes are
	 * produced, and otherwise whatever mediaService.upload returns.
	 */
	private static String uploadMain(String path, String dir, UploadListener listener) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		// The alias and the uploaded name come from two separate UUID calls, so they differ.
		UploadOptions uploadOptions = new UploadOptions.Builder().aliases(UUID.randomUUID().toString()).dir(dir).build();
		byte[] compressedByte = getCompressedByte(path);
		if (compressedByte != null) {
			return mediaService.upload(compressedByte, UUID.randomUUID().toString(), uploadOptions, listener, sToken);
		}
		return "";
	}

	private static String uploadMain(String path, String dir, String token, UploadListener listener) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		UploadOptions uploadOptions = new UploadOptions.Builder().aliases(UUID.randomUUID().toString()).dir(dir).build();
		byte[] compressedByte = getCompressedByte(path);
		if (compressedByte != null) {
			return mediaService.upload(compressedByte, UUID.randomUUID().toString(), uploadOptions, listener, token);
		}
		return "";
	}

	/**
	 * Public, so callers can pass their own UploadListener directly instead of a wrapped
	 * OnUploadListener.
	 */
	public static String uploadMain(Bitmap bmp, String dir, UploadListener listener) {
		UploadOptions uploadOptions = new UploadOptions.Builder().aliases(UUID.randomUUID().toString()).dir(dir).build();
		byte[] compressedByte = getCompressedByte(bmp);
		if (compressedByte != null) {
			return mediaService.upload(compressedByte, UUID.randomUUID().toString(), uploadOptions, listener, sToken);
		}
		return "";
	}

	/**
	 * Same steps as the path overload with an explicit token, but with no null check on bmp;
	 * getCompressedByte turns a null bmp into an empty-string result.
	 */
	public static String uploadMain(Bitmap bmp, String dir, String token, UploadListener listener) {
		UploadOptions uploadOptions = new UploadOptions.Builder().aliases(UUID.randomUUID().toString()).dir(dir).build();
		byte[] compressedByte = getCompressedByte(bmp);
		if (compressedByte != null) {
			return mediaService.upload(compressedByte, UUID.randomUUID().toString(), uploadOptions, listener, token);
		}
		return "";
	}

	/**
	 * Decodes the file with ImageUtils.getBitmapFromPath and hands the result to the bitmap
	 * overload, which handles a null bitmap.
	 */
	private static byte[] getCompressedByte(String path) {
		Bitmap bitmap = ImageUtils.getBitmapFromPath(path);
		return getCompressedByte(bitmap);
	}

	private static byte[] getCompressedByte(Bitmap bitmap) {
		byte[] compressedByte = null;
		// A null or already recycled bitmap yields null. Otherwise the bitmap is recycled right
		// after compression, so a Bitmap passed to any upload method cannot be drawn or reused
		// afterwards.
		if (bitmap != null && !bitmap.isRecycled()) {
			compressedByte = ImageUtils.compressImage(bitmap);
			bitmap.recycle();
		}
		return compressedByte;
	}
}
