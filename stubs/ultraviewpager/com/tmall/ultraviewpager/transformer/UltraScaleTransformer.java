// Stand-in for UltraViewPager's UltraScaleTransformer: shrinks pages as they move away from the
// centre (down to 85%) so the centred page stands out from its neighbours.
package com.tmall.ultraviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class UltraScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // A pager with side padding (multi-screen) reports its centred page at padding/width.
        if (page.getParent() instanceof View) {
            View pager = (View) page.getParent();
            int client = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
            if (client > 0) {
                position -= pager.getPaddingLeft() / (float) client;
            }
        }
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
