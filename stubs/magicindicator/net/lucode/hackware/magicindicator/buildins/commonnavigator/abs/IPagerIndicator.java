// Stand-in for MagicIndicator's indicator contract: the mark drawn under the titles, told where
// the titles are and how far the pager has scrolled.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of every title, in the coordinates of the indicator's own view. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
