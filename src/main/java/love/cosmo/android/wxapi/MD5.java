package love.cosmo.android.wxapi;

import java.security.MessageDigest;

/**
 * MD5 digests for WeChat Pay signatures (mine.MeFragment.genAppSign upper-cases the result).
 */
public class MD5 {

    /**
     * Lower-case hex MD5 of the bytes (32 characters), or null if MD5 is unavailable.
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(buffer);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
