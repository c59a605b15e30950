/*
 * Presents welfare goods grouped by category as one flat RecyclerView list, where each category
 * contributes a header row followed by one row per good. getItemCount adds the category and goods
 * counts. getItemViewType rebuilds mCategoryIndex, the positions of the headers, and marks those
 * positions as category rows. onBindViewHolder maps a position back to a category and a goods
 * index through that list. It then fills the square image, name, trimmed price and stock, and
 * opens the detail screen with the chosen good on tap.
 */
package love.cosmo.android.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.weibo.sdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.entity.WelfareListBean;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.ScreenUtils;

/**
 * VIP福利的适配器
 */

public class WelfareListAdapter extends
        RecyclerView.Adapter {

    /**
     * Header rows get this type; goods rows keep the superclass default of 0.
     */
    private static final int TYPE_CATEGORY = 1;
    private final List<WelfareListBean.DataBean.WelfareGoodsListBean> mWelfareBeanList;
    /**
     * Ascending header positions, rebuilt on every getItemViewType call; the first entry is always
     * 0.
     */
    private ArrayList<Integer> mCategoryIndex;
    private final Context mContext;

    /**
     * The list is held, not copied, so changes to it show up on the next count or bind.
     */
    public WelfareListAdapter(Context context,
                              List<WelfareListBean.DataBean.WelfareGoodsListBean> welfareBeanList) {
        mContext = context;
        mWelfareBeanList = welfareBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: categories with 2 and 3 goods give header positions [0, 3]. Each category adds
        // 1 plus its goods to the running total, and the total after the last category is not
        // added because no header follows it.
        mCategoryIndex = new ArrayList<>();
        mCategoryIndex.add(0);
        int totalSize = 0;

        for (int i = 0; i < mWelfareBeanList.size(); i++) {
            List<WelfareListBean.DataBean.WelfareGoodsListBean.WelfareGoodsBean>
                    welfareGoods = mWelfareBeanList.get(i).welfareGoods;
            totalSize++;
            //循环子集合个数
            for (int j = 0; j < welfareGoods.size(); j++) {
                totalSize++;
            }
            if (i < mWelfareBeanList.size() - 1) {
                mCategoryIndex.add(totalSize );
            }
        }
        if (mCategoryIndex.contains(position)) {
            return TYPE_CATEGORY;
        }

        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The goods layout is inflated for every view type and then replaced for header rows.
        View view = android.view.LayoutInflater.from(mContext).inflate(R.layout.item_welfare_goods, parent, false);
        RecyclerView.ViewHolder holder = new WelfareItemHolder(view);
        if (viewType == TYPE_CATEGORY) {
            view = android.view.LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false);
            holder = new CategoryHolder(view);
        }
        return holder;
    }

    /**
     * Depends on mCategoryIndex having been built by an earlier getItemViewType call. It picks the
     * last header at or before position, then counts from the row after it. With headers [0, 3],
     * position 5 gives set 1 and index 5 - 3 - 1 = 1. A header position itself gives index -1, so
     * only goods rows should be passed.
     */
    public int[] getSetAndIndexByPosition(int position) {
        int whichSet = 0;
        for (int i1 = 0; i1 < mCategoryIndex.size(); i1++) {
            int currentSetSize = mCategoryIndex.get(i1);
            if (position >= currentSetSize) {
                whichSet = i1;
            }
        }
        int whichOne = position - mCategoryIndex.get(whichSet) - 1;
        return new int[]{whichSet, whichOne};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {

        if (getItemViewType(position) == TYPE_CATEGORY) {
            // Header positions are stored in category order, so the index of this position in the
            // list is the category index.
            int i = mCategoryIndex.indexOf(position);
            CategoryHolder categoryHolder = (CategoryHolder) holder;
            categoryHolder.tvCategory.setText(mWelfareBeanList.get(i).name);

        } else { //条目的Item

            int whichSet = getSetAndIndexByPosition(position)[0];
            int whichOne = getSetAndIndexByPosition(position)[1];
            WelfareItemHolder itemHolder = (WelfareItemHolder) holder;
            final WelfareListBean.DataBean.WelfareGoodsListBean dataListBean =
                    mWelfareBeanList.get(whichSet);
            WelfareListBean.DataBean.WelfareGoodsListBean.WelfareGoodsBean
                    welfareGoodsBean = dataListBean.welfareGoods.get(whichOne);

            ViewGroup.LayoutParams layoutParams = itemHolder.ivWelfare.getLayoutParams();
            // Makes the image square: half the screen width less 39 dp (converted by
            // UIUtils.dip2px) on both sides.
            layoutParams.width = ScreenUtils.getScreenW() / 2 -
                    UIUtils.dip2px(39,mContext);
            layoutParams.height = ScreenUtils.getScreenW() / 2 -
                    UIUtils.dip2px(39,mContext);
            itemHolder.ivWelfare.setLayoutParams(layoutParams);

            CommonUtils.setDraweeImageLarge(itemHolder.ivWelfare, welfareGoodsBean.cover);
            itemHolder.tvWelfare.setText(welfareGoodsBean.name);
            String s = welfareGoodsBean.price + "";
            // Trims trailing zeros and then a bare trailing dot, but only when a decimal point
            // appears after the first character. For example, 12.50 becomes 12.5, 12.0 becomes 12,
            // and 120 is left alone.
            if (s.indexOf(".")>0){
                s = s.replaceAll("0+?$", "");
                s = s.replaceAll("[.]$", "");
            }
            itemHolder.tvCoin.setText(s);
            itemHolder.tvStock.setText("库存: " + welfareGoodsBean.inventory);
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =
                            new Intent(mContext, WelfareGoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    Goods goods = new Goods();
                    // Recomputes the set and index at click time from the bound position, using
                    // mCategoryIndex as it stands then.
                    int[] setAndIndexByPosition = getSetAndIndexByPosition(position);
                    WelfareListBean.DataBean.WelfareGoodsListBean.WelfareGoodsBean welfareGoodsBean
                            = mWelfareBeanList.get(setAndIndexByPosition[0]).welfareGoods.get(setAndIndexByPosition[1]);

                    goods.setUuid(welfareGoodsBean.uuid);
                    goods.setCustomerTelephone(welfareGoodsBean.customerTelephone);
                    goods.setCustomerUserUuid(welfareGoodsBean.customerUserUuid);
                    // Only the uuid and the two customer fields are copied into the Goods passed
                    // to the detail screen.
                    bundle.putSerializable("goods", goods);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Starts from one header row per category, then adds each category's goods.
        int size = mWelfareBeanList.size();
        for (int i = 0; i < mWelfareBeanList.size(); i++) {
            size += mWelfareBeanList.get(i).welfareGoods.size();
        }
        return size;
    }

    /**
     * Header row holding only the category name.
     */
    class CategoryHolder extends RecyclerView.ViewHolder {

        TextView tvCategory;

        public CategoryHolder(View itemView) {
            super(itemView);
            tvCategory = (TextView) itemView.findViewById(R.id.tv_category_name);
        }
    }

    class WelfareItemHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView ivWelfare;

        TextView tvWelfare;

        TextView tvStock;

        TextView tvCoin;

        public WelfareItemHolder(View itemView) {
            super(itemView);
            ivWelfare = (SimpleDraweeView) itemView.findViewById(R.id.iv_welfare);
            tvWelfare = (TextView) itemView.findViewById(R.id.tv_welfare);
            tvStock = (TextView) itemView.findViewById(R.id.tv_stock);
            tvCoin = (TextView) itemView.findViewById(R.id.tv_coin);
        }
    }

}
