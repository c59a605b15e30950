package love.cosmo.android.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests for values sent to the server.
 */
public class SecurityFuncs {

	/**
	 * MD5 of the UTF-8 bytes as 32 lower-case hex digits, e.g. "123456" gives
	 * "e10adc3949ba59abbe56e057f20f883e". A null input gives null.
	 */
	public static String md5(String str) {
		if (str == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			LogUtils.e(e.toString());
		} catch (UnsupportedEncodingException e) {
			LogUtils.e(e.toString());
		}
		return null;
	}
}
