package love.cosmo.android.home;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

import love.cosmo.android.utils.ScreenUtils;

/**
 * Picasso transformation that rounds the picture's corners (radius 4dp), keeping its size. Used
 * for the picture grid of a show.
 */
public class PicassoRoundTransfrom implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float radius = ScreenUtils.dp2px(4);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        source.recycle();
        return bitmap;
    }

    /**
     * Picasso caches transformed pictures under this key.
     */
    @Override
    public String key() {
        return "round";
    }
}
