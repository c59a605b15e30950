package love.cosmo.android.wxapi;

import java.nio.charset.Charset;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * HMAC-SHA1 signatures for requests: web.WebUser.sendPin signs "deviceId|telephone|type" with the
 * pin key, home.HomeTabFragment signs its advert-report headers with an empty key. The result is
 * lower-case hex (40 characters).
 */
public class SHA1 {

    private static final int BLOCK_SIZE = 64;

    /**
     * HMAC (RFC 2104) over SHA-1, both strings taken as UTF-8. An empty key is allowed: it is
     * padded with zeros like any key shorter than the block size.
     */
    public static String sha1(String data, String key) throws DigestException {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new DigestException("SHA-1 unavailable");
        }
        Charset utf8 = Charset.forName("UTF-8");
        byte[] keyBytes = key.getBytes(utf8);
        if (keyBytes.length > BLOCK_SIZE) {
            keyBytes = md.digest(keyBytes);
        }
        byte[] ipad = new byte[BLOCK_SIZE];
        byte[] opad = new byte[BLOCK_SIZE];
        for (int i = 0; i < BLOCK_SIZE; i++) {
            byte k = i < keyBytes.length ? keyBytes[i] : 0;
            ipad[i] = (byte) (k ^ 0x36);
            opad[i] = (byte) (k ^ 0x5c);
        }
        md.reset();
        md.update(ipad);
        md.update(data.getBytes(utf8));
        byte[] inner = md.digest();
        md.update(opad);
        md.update(inner);
        byte[] mac = md.digest();

        StringBuilder sb = new StringBuilder(mac.length * 2);
        for (byte b : mac) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
