/*
 * Builds a vertical stack of centred rows of coloured, clickable tag chips, from either a Tag list
 * or a GalleryTag list. The list constructors store their list and build at once. The views are
 * built by wrapView or wrapGalleryTagView; both use the same algorithm but read the name from a
 * different getter. A row is closed when an estimated width, based on character count, passes a
 * fixed budget. Chip colours are drawn from seven colour/background pairs. Each chip reports its
 * list position to the shared OnItemClickListener field when tapped.
 */
package love.cosmo.android.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.GalleryTag;
import love.cosmo.android.entity.Tag;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.utils.ScreenUtils;

public class CosmoTagLayout extends LinearLayout {

    private List<Tag> mTagList;
    private List<GalleryTag> mGallertTagList;
    private Context mContext;
    /**
     * Read inside each chip's click handler at tap time, not copied when the chip is built, so a
     * listener set after building still receives clicks.
     */
    private OnItemClickListener onItemClickListener;
    private boolean mIsGalleryTag;

    public CosmoTagLayout(Context context) {
        super(context);
        this.mContext = context;
        mIsGalleryTag = false;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
    }

    public CosmoTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mIsGalleryTag = false;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
    }

    public CosmoTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mIsGalleryTag = false;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
    }

    /**
     * Builds the chips immediately from the given list; a null list leaves the layout empty.
     */
    public CosmoTagLayout(Context context, List<Tag> tagList, OnItemClickListener onItemClickListener) {
        super(context);
        this.mContext = context;
        this.mTagList = tagList;
        this.onItemClickListener = onItemClickListener;
        mIsGalleryTag = false;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
        wrapView();
    }

    /**
     * Only entry point for the GalleryTag path, because wrapGalleryTagView is private.
     */
    public CosmoTagLayout(Context context, List<GalleryTag> galleryTagList, boolean isGalleryTag, OnItemClickListener onItemClickListener) {
        super(context);
        this.mContext = context;
        this.mGallertTagList = galleryTagList;
        this.onItemClickListener = onItemClickListener;
        mIsGalleryTag = isGalleryTag;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
        wrapGalleryTagView();
    }

    /**
     * Only stores the list; wrapView must be called afterwards to rebuild the chips.
     */
    public void setTagList(List<Tag> tagList) {
        this.mTagList = tagList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebuilds all children: chips are added left to right into a horizontal row, and each row is
     * attached to this vertical layout once its estimated width passes 300. A null list returns
     * early and keeps whatever children already exist.
     */
    public void wrapView() {
        if (mTagList == null) return;
        // Clearing first keeps repeated calls from appending a second copy of the tags.
        removeAllViews();

        final int[] colorIds = {R.color.tag_0, R.color.tag_1, R.color.tag_2, R.color.tag_3, R.color.tag_4, R.color.tag_5, R.color.tag_6};
        List<Integer> idList = new ArrayList<>();
        // Positions 0..6 index both colorIds and bgIds, so one shuffled position picks a matching
        // text colour and background.
        for (Integer i = 0; i < 7; i++) idList.add(i);
        final int[] bgIds = {R.drawable.bg_tag_0, R.drawable.bg_tag_1, R.drawable.bg_tag_2, R.drawable.bg_tag_3, R.drawable.bg_tag_4, R.drawable.bg_tag_5, R.drawable.bg_tag_6};
        final int SIZE = 7;
        final int MARGIN = ScreenUtils.dp2px(5);
        final int BASE_WIDTH = 40;
        final int PER_WIDTH = 12;
        final int HEIGHT = ScreenUtils.dp2px(25);

        int sumWidth = 0;
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        for (int i = 0; i < mTagList.size(); i++) {
            // Reshuffles at tags 0, 7, 14, …, so within each block of seven consecutive tags every
            // colour pair appears exactly once, in random order.
            if (i % SIZE == 0) Collections.shuffle(idList);
            // Copy of the loop counter so the anonymous click handler can capture it; it is the
            // tag's position in mTagList.
            int index = i;
            int pos = idList.get(i % SIZE);
            TextView textView = new TextView(mContext);
            textView.setPadding(MARGIN * 2, ScreenUtils.dp2px(2), MARGIN * 2, ScreenUtils.dp2px(2));
            textView.setHeight(HEIGHT);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(bgIds[pos]);
            textView.setText(mTagList.get(i).getName());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(mContext.getResources().getColor(colorIds[pos]));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.OnItemClick(index);
                }
            });
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    HEIGHT);
            params.setMargins(MARGIN, 0, MARGIN, 0);
            textView.setLayoutParams(params);

            linearLayout.addView(textView);
            // Width is estimated from character count rather than measured pixels, e.g. "Wedding"
            // (7 chars) adds 7*12+40 = 124, "Flowers" adds 124 more (248), and "Cake" adds 4*12+40
            // = 88, giving 336.
            sumWidth += mTagList.get(i).getName().length() * PER_WIDTH + BASE_WIDTH;
            // The break happens after the chip that crosses the budget is added, so that chip
            // stays in the closing row; in the example above all three chips share one row and the
            // count restarts at 0.
            if (sumWidth > 300) {
                sumWidth = 0;
                addView(linearLayout);
                linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                // Only rows after the first get top padding, which spaces the rows apart
                // vertically.
                linearLayout.setPadding(0, MARGIN * 2, 0, 0);
            }
        }
        // Attaches the unfinished last row; if the final tag itself closed a row, sumWidth is 0
        // and the fresh empty row is dropped, and an empty list adds nothing.
        if (sumWidth != 0) addView(linearLayout);
    }

    /**
     * Same row-breaking and colour rules as wrapView, but reads getTagName from the gallery list
     * and reports gallery list positions.
     */
    private void wrapGalleryTagView() {
        if (mGallertTagList == null) return;
        removeAllViews();

        final int[] colorIds = {R.color.tag_0, R.color.tag_1, R.color.tag_2, R.color.tag_3, R.color.tag_4, R.color.tag_5, R.color.tag_6};
        List<Integer> idList = new ArrayList<>();
        for (Integer i = 0; i < 7; i++) idList.add(i);
        final int[] bgIds = {R.drawable.bg_tag_0, R.drawable.bg_tag_1, R.drawable.bg_tag_2, R.drawable.bg_tag_3, R.drawable.bg_tag_4, R.drawable.bg_tag_5, R.drawable.bg_tag_6};
        final int SIZE = 7;
        final int MARGIN = ScreenUtils.dp2px(5);
        final int BASE_WIDTH = 40;
        final int PER_WIDTH = 12;
        final int HEIGHT = ScreenUtils.dp2px(25);


        int sumWidth = 0;
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        for (int i = 0; i < mGallertTagList.size(); i++) {
            if (i % SIZE == 0) Collections.shuffle(idList);
            int index = i;
            int pos = idList.get(i % SIZE);
            TextView textView = new TextView(mContext);
            textView.setHeight(HEIGHT);
            textView.setPadding(MARGIN * 2, ScreenUtils.dp2px(2), MARGIN * 2, ScreenUtils.dp2px(2));
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(bgIds[pos]);
            textView.setText(mGallertTagList.get(i).getTagName());
            textView.setTextColor(mContext.getResources().getColor(colorIds[pos]));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.OnItemClick(index);
                }
            });

            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    HEIGHT);
            params.setMargins(MARGIN, 0, MARGIN, 0);
            textView.setLayoutParams(params);

            linearLayout.addView(textView);
            // Same estimate as in wrapView, e.g. a 5-character name adds 5*12+40 = 100.
            sumWidth += mGallertTagList.get(i).getTagName().length() * PER_WIDTH + BASE_WIDTH;

            if (sumWidth > 300) {
                sumWidth = 0;
                addView(linearLayout);
                linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout.setPadding(0, MARGIN * 2, 0, 0);
            }
        }
        if (sumWidth != 0) addView(linearLayout);

    }
}
