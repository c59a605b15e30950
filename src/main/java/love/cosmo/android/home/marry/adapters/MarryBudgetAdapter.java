/*
 * Builds the wedding budget screen as one RecyclerView with four kinds of rows. Position 0 is a
 * header with the total budget, spent and remaining amounts and a pie chart; position 1 is a table
 * of suggested spending shares read from MarryBudgetActivity.data_; positions 2 through
 * data.size() + 1 show one Pack each from this adapter's own list; and the last position,
 * data.size() + 2, is an empty footer. getItemViewType, onCreateViewHolder and onBindViewHolder
 * must agree on this layout, because onBindViewHolder casts the holder by position alone.
 */
package love.cosmo.android.home.marry.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import love.cosmo.android.R;
import love.cosmo.android.entity.MarryMsg;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.home.marry.MarryBudgetActivity;
import love.cosmo.android.home.marry.MarryWithActivity;
import love.cosmo.android.home.marry.myviews.PieChartView;
import love.cosmo.android.utils.ScreenUtils;

public class MarryBudgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These codes are compared only for equality in this adapter, so any distinct values work.
     */
    private static final int HEAD_TYPE = 108;
    private static final int GRID_TYPE = 109;
    private static final int RECYCLER_TYPE = 110;
    private static final int END_TYPE = 111;
    private List<Pack> data;
    private Context mContext;
    /**
     * Source of the budget and usage totals shown in the header and used to scale the grid
     * amounts.
     */
    private MarryMsg marryMsg;

    public MarryBudgetAdapter(List<Pack> data, Context mContext, MarryMsg marryMsg) {
        this.data = data;
        this.mContext = mContext;
        this.marryMsg = marryMsg;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD_TYPE) {
            return new HeadHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.marry_budget_header_layout, parent, false));
        } else if (viewType == GRID_TYPE) {
            return new GridHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.marry_budget_grid_layout, parent, false));
        }else if (viewType == END_TYPE){
            return new EndHolder(LayoutInflater.from(mContext).inflate(R.layout.marry_budget_end_layout,parent,false));
        }
        // Any type not matched above, which here is RECYCLER_TYPE, gets the per-item layout.
        return new RecyclerHolder(LayoutInflater.from(mContext)
            .inflate(R.layout.marry_budget_recycler_layout, parent, false));
    }

    static class HeadHolder extends RecyclerView.ViewHolder {
        private PieChartView pieChartView;
        private TextView marryMoneyAll;
        private TextView marryAlreadyMoney;
        private TextView marryRemainMoney;
        private ImageView marryMoneyEdit;
        private TextView marryMoneyTitle;


        public HeadHolder(View itemView) {
            super(itemView);
            marryMoneyAll = (TextView) itemView.findViewById(R.id.marry_money_all);
            marryAlreadyMoney = (TextView) itemView.findViewById(R.id.marry_already_money);
            marryRemainMoney = (TextView) itemView.findViewById(R.id.marry_remain_money);
            pieChartView = (PieChartView) itemView.findViewById(R.id.scroll_pie_chart_view);
            marryMoneyEdit = (ImageView) itemView.findViewById(R.id.marry_money_edit);
            marryMoneyTitle = (TextView) itemView.findViewById(R.id.marry_money_title);
        }
    }

    /**
     * Its LinearLayout is emptied and refilled with one built-in-code row per entry on every bind.
     */
    static class GridHolder extends RecyclerView.ViewHolder {
        private LinearLayout marryBudgetLinear;

        public GridHolder(View itemView) {
            super(itemView);
            marryBudgetLinear = (LinearLayout) itemView.findViewById(R.id.marry_budget_linear);

        }
    }

    static class RecyclerHolder extends RecyclerView.ViewHolder {
        private TextView marryBudgetTitleText, marryBudgetMoney, marryBudgetDescription,marryItemTitle;
        private View marryBudgetButton;

        public RecyclerHolder(View itemView) {
            super(itemView);
            marryItemTitle = (TextView) itemView.findViewById(R.id.marry_item_budget_title);
            marryBudgetTitleText = (TextView) itemView.findViewById(R.id.marry_budget_title_text);
            marryBudgetMoney = (TextView) itemView.findViewById(R.id.marry_budget_money);
            marryBudgetDescription = (TextView) itemView.findViewById(R.id.marry_budget_description_text);
            marryBudgetButton = itemView.findViewById(R.id.marry_budget_revise_btn);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            HeadHolder headHolder = (HeadHolder) holder;
            // Slices are the spent amount and the remainder: a budget of 10000 with 2500 used
            // gives {2500, 7500}.
            float[] percentData = {marryMsg.getWeddingUsage(), marryMsg.getWeddingBudget() - marryMsg.getWeddingUsage()};
            // With no budget set, both slices would be zero or the remainder negative, so a fixed
            // 0-to-100 split is drawn instead.
            if (marryMsg.getWeddingBudget() == 0) {
                headHolder.pieChartView.setData(new float[]{0, 100});
            } else {
                headHolder.pieChartView.setData(percentData);
            }
            headHolder.marryMoneyTitle.setTypeface(Typeface.DEFAULT_BOLD);
            headHolder.marryMoneyAll.setTypeface(Typeface.DEFAULT_BOLD);
            headHolder.marryMoneyAll.setText("￥" + marryMsg.getWeddingBudget());
            headHolder.marryAlreadyMoney.setText("已用 ￥" + marryMsg.getWeddingUsage());
            headHolder.marryRemainMoney.setText("剩余 ￥" + (marryMsg.getWeddingBudget() - marryMsg.getWeddingUsage()));
            // Uses a listener held statically by MarryBudgetActivity, so the edit tap is handled
            // there rather than in this adapter.
            headHolder.marryMoneyEdit.setOnClickListener(MarryBudgetActivity.onClickListener);

        } else if (position == 1) {

            // Row and cell sizes are given in dp and converted to pixels; the same parameter
            // objects are shared by every row built in the loop below.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(334), ScreenUtils.dp2px(24));
            layoutParams.setMargins(0, ScreenUtils.dp2px(8), 0, 0);;
            LinearLayout.LayoutParams lp_1 = new LinearLayout.LayoutParams(ScreenUtils.dp2px(140), ScreenUtils.dp2px(24));
            LinearLayout.LayoutParams lp_2 = new LinearLayout.LayoutParams(ScreenUtils.dp2px(95), ScreenUtils.dp2px(24));
            lp_2.setMargins(ScreenUtils.dp2px(2), 0, 0, 0);


            GridHolder gridHolder = (GridHolder) holder;
            // Clears rows left from an earlier bind so rebinding the recycled holder doesn't stack
            // duplicate rows.
            gridHolder.marryBudgetLinear.removeAllViews();

            // Reads the activity's static list, not this adapter's data, so the two lists may
            // differ in size and content.
            for (int i = 0; i < MarryBudgetActivity.data_.size(); i++) {
                Pack pack = MarryBudgetActivity.data_.get(i);
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                TextView textView_1 = new TextView(mContext);
                textView_1.setLayoutParams(lp_1);
                textView_1.setPadding(ScreenUtils.dp2px(16),0,0,0);

                //移除换行符
                Pattern p = Pattern.compile("\n");
                Matcher m = p.matcher(pack.getTitle());
                String dest = m.replaceAll("");
                textView_1.setText(dest);
                textView_1.setTextColor(mContext.getResources().getColor(R.color.cosmo_grey_6));
                textView_1.setTextSize(14);

                TextView textView_2 = new TextView(mContext);
                textView_2.setLayoutParams(lp_2);
                // The suggested cost is treated as a percentage of the whole budget.
                textView_2.setText(pack.getSuggestCost() + "%");
                textView_2.setGravity(Gravity.CENTER);
                textView_2.setTextColor(mContext.getResources().getColor(R.color.tag_8));
                textView_2.setTextSize(14);

                TextView textView_3 = new TextView(mContext);
                textView_3.setLayoutParams(lp_2);
                // Multiplies before dividing by 100: a budget of 20000 with a 15 percent share
                // shows 3000.
                textView_3.setText("￥" + marryMsg.getWeddingBudget() * pack.getSuggestCost() / 100);
                textView_3.setGravity(Gravity.CENTER);
                textView_3.setTextColor(mContext.getResources().getColor(R.color.cosmo_grey_6));
                textView_3.setTextSize(14);

                linearLayout.addView(textView_1);
                linearLayout.addView(textView_2);
                linearLayout.addView(textView_3);
                gridHolder.marryBudgetLinear.addView(linearLayout);
            }
        } else if(position == data.size() +2  ){

        }else {
            RecyclerHolder recyclerHolder = (RecyclerHolder) holder;
            // Item rows start at position 2, so position p maps to data index p - 2 and position 2
            // shows the first Pack.
            final Pack pack = data.get(position - 2);
            // Only the first item row shows the section title; the else branch hides it again
            // because holders are recycled between positions.
            if(position == 2) {
                recyclerHolder.marryItemTitle.setVisibility(View.VISIBLE);
            }else{
                recyclerHolder.marryItemTitle.setVisibility(View.GONE);
            }
            //移除换行符
            String title = pack.getTitle();
            Pattern p = Pattern.compile("\n");
            Matcher m = p.matcher(title);
            // Strips line breaks so multi-line titles display on one line, as in the grid above.
            String dest = m.replaceAll("");
            recyclerHolder.marryBudgetTitleText.setText(dest);
            // A cost of zero is taken as not yet recorded and shows a prompt instead of an amount.
            recyclerHolder.marryBudgetMoney.setText(0 != pack.getCost() ? "￥" + pack.getCost() : "请记录您的消费金额");
            // Only an exactly empty description shows the placeholder hint; a null one is passed
            // to setText as is.
            recyclerHolder.marryBudgetDescription.setText(!"".equals(pack.getCostDesc()) ? pack.getCostDesc() : "关于以上消费的详细说明可以写在这里");
            recyclerHolder.marryBudgetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳到编辑费用的页面
                    Intent intent = new Intent(mContext, MarryWithActivity.class);
                    Bundle bundle = new Bundle();
                    intent.addFlags(1);
                    // Hands the tapped Pack to MarryWithActivity as a Parcelable under the key
                    // "pack".
                    bundle.putParcelable("pack", pack);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // Header, grid and footer add three rows around the Pack list, so an empty list still
        // shows 3 rows.
        return data.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD_TYPE;
        } else if (position == 1) {
            return GRID_TYPE;
        }else if(position == data.size() + 2){
            // The footer sits after the last Pack row; onBindViewHolder has an empty branch for
            // it, so it shows only its inflated layout.
            return END_TYPE;
        } else {
            return RECYCLER_TYPE;
        }
    }

    /**
     * Holds the footer layout with no view lookups, since nothing in it is bound.
     */
    static class EndHolder extends RecyclerView.ViewHolder{
        public EndHolder(View itemView) {
            super(itemView);
        }
    }
}
