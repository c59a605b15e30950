package love.cosmo.android.home.handlers;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture for the video screens' backdrops. The picture is first scaled down, which
 * softens it and keeps the work small, then box-blurred across and down, twice.
 */
public class BlurBitmapUtil {

    /**
     * Share of the original size that is blurred and returned.
     */
    private static final float BITMAP_SCALE = 0.4f;

    /**
     * Returns a new, smaller blurred copy of image; radius is in pixels of that copy, from 1 to 25.
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, int radius) {
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
        Bitmap output = Bitmap.createScaledBitmap(image, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int r = Math.max(1, Math.min(25, radius));
        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, temp, width, height, r, true);
            boxBlur(temp, pixels, width, height, r, false);
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * Averages each pixel with its r neighbours on both sides along rows (horizontal) or columns,
     * edges repeated; writes from src into dst.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[index(line, clamp(i, length), width, horizontal)];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, width, horizontal)] = ((a / window) << 24) | ((red / window) << 16)
                        | ((green / window) << 8) | (blue / window);
                int out = src[index(line, clamp(i - r, length), width, horizontal)];
                int in = src[index(line, clamp(i + r + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : i >= length ? length - 1 : i;
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }
}
