package love.cosmo.android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decoding and compressing of the pictures the user picks before they are shown or uploaded.
 * Decoded bitmaps are sampled down by powers of two while both sides stay at least MAX_SIDE
 * pixels, and compressed JPEGs are kept at or under MAX_BYTES where the quality steps allow it.
 */
public class ImageUtils {
	private static final int MAX_SIDE = 1280;
	private static final int MAX_BYTES = 200 * 1024;
	private static final int THUMB_DP = 80;

	private Context mContext;

	public ImageUtils(Context context) {
		mContext = context;
	}

	/**
	 * Reads a file:// or content:// uri through the content resolver. Null when it can't be read.
	 */
	public Bitmap getBitmapFromUri(Uri uri) {
		if (uri == null) {
			return null;
		}
		ContentResolver resolver = mContext.getContentResolver();
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = resolver.openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			closeQuietly(in);
			options.inSampleSize = getSampleSize(options.outWidth, options.outHeight, MAX_SIDE);
			options.inJustDecodeBounds = false;
			in = resolver.openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			closeQuietly(in);
			return bitmap;
		} catch (Exception e) {
			LogUtils.e(e.toString());
			return null;
		}
	}

	/**
	 * Decodes the picture at 1/inSampleSize of its size and writes it as a JPEG into the cache
	 * dir. The returned file is the same for the same uri and sample size; it is not written (and
	 * so may not exist) when the picture can't be read.
	 */
	public File compressImage(Uri uri, int inSampleSize) {
		File file = new File(mContext.getCacheDir(),
				"compress_" + SecurityFuncs.md5(String.valueOf(uri)) + "_" + inSampleSize + ".jpg");
		try {
			InputStream in = mContext.getContentResolver().openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = inSampleSize;
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			closeQuietly(in);
			if (bitmap != null) {
				writeFile(file, compressImage(bitmap));
				bitmap.recycle();
			}
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
		return file;
	}

	/**
	 * JPEG bytes of the bitmap: quality starts at 90 and drops by 10 while the result is over
	 * MAX_BYTES, down to 10 at the lowest. Null for a null bitmap.
	 */
	public static byte[] compressImage(Bitmap image) {
		if (image == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 90;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.size() > MAX_BYTES && quality > 10) {
			baos.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		return baos.toByteArray();
	}

	/**
	 * Compresses the picture at path (turned upright by its EXIF orientation) into a new JPEG in
	 * the temp dir and returns that file's path. When the picture can't be read or written, the
	 * original path is returned, so the caller sends the file as it is.
	 */
	public static String compressImage(String path) {
		Bitmap bitmap = getRotateBitmapFromPath(path);
		if (bitmap == null) {
			return path;
		}
		try {
			File file = File.createTempFile("compress_", ".jpg");
			writeFile(file, compressImage(bitmap));
			return file.getAbsolutePath();
		} catch (IOException e) {
			LogUtils.e(e.toString());
			return path;
		} finally {
			bitmap.recycle();
		}
	}

	/**
	 * The bitmap as it looks after JPEG compression by compressImage(Bitmap).
	 */
	public static Bitmap compressImageToBitmap(Bitmap image) {
		byte[] bytes = compressImage(image);
		if (bytes == null) {
			return null;
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * A thumbnail: the bitmap scaled so that its longer side is THUMB_DP dp, keeping its ratio.
	 * A bitmap already that small is returned as it is.
	 */
	public static Bitmap compressImageToBitmapSmall(Bitmap image, Context context) {
		if (image == null) {
			return null;
		}
		int maxSide = (int) (THUMB_DP * context.getResources().getDisplayMetrics().density + 0.5f);
		int width = image.getWidth();
		int height = image.getHeight();
		int longer = Math.max(width, height);
		if (longer <= maxSide) {
			return image;
		}
		float scale = (float) maxSide / longer;
		return Bitmap.createScaledBitmap(image, Math.max(1, Math.round(width * scale)),
				Math.max(1, Math.round(height * scale)), true);
	}

	/**
	 * Decodes the file, sampled down as getSampleSize says. Null when it is not a readable picture.
	 */
	public static Bitmap getBitmapFromPath(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = getSampleSize(options.outWidth, options.outHeight, MAX_SIDE);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Like getBitmapFromPath, then turned by the EXIF orientation (90, 180 or 270 degrees) so that
	 * a photo taken sideways stands upright.
	 */
	public static Bitmap getRotateBitmapFromPath(String path) {
		Bitmap bitmap = getBitmapFromPath(path);
		if (bitmap == null) {
			return null;
		}
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				default:
					break;
			}
		} catch (IOException e) {
			LogUtils.e(e.toString());
		}
		if (degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	/**
	 * Paths of the newest pictures in the media store, newest first, at most maxCount of them.
	 * Null when the media store can't be queried.
	 */
	public static List<String> getLatestImagePaths(Context context, int maxCount) {
		String[] projection = {MediaStore.Images.Media.DATA};
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor == null) {
			return null;
		}
		List<String> paths = new ArrayList<>();
		try {
			int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			while (cursor.moveToNext() && paths.size() < maxCount) {
				String path = cursor.getString(column);
				if (path != null && new File(path).exists()) {
					paths.add(path);
				}
			}
		} finally {
			cursor.close();
		}
		return paths;
	}

	/**
	 * The largest power of two that keeps both sides at or above maxSide (1 for small pictures).
	 */
	private static int getSampleSize(int width, int height, int maxSide) {
		int sampleSize = 1;
		while (width / (sampleSize * 2) >= maxSide && height / (sampleSize * 2) >= maxSide) {
			sampleSize *= 2;
		}
		return sampleSize;
	}

	private static void writeFile(File file, byte[] bytes) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(bytes);
		} finally {
			out.close();
		}
	}

	public static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				LogUtils.e(e.toString());
			}
		}
	}
}
