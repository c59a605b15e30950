/*
 * Lists the limited-time benefits of one welfare module, one row per entry, each showing the
 * entry's key, value and a 1-based row number. Each holder binds its three text views through
 * ButterKnife, which fills them with the binder for this holder. Every row opens the same web
 * page, the module's jumpUrl, in PureWebActivity when tapped.
 */
package love.cosmo.android.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.planning.bean.BusinessInfoBean;
import love.cosmo.android.vip.PureWebActivity;

class LimitedActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final BusinessInfoBean.DataBean.BusinessBean.WelfareModuleBean mBean;

    public LimitedActivityAdapter(Context context, BusinessInfoBean.DataBean.BusinessBean.WelfareModuleBean bean) {
        mContext = context;
        mBean = bean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = android.view.LayoutInflater.from(mContext).inflate(R.layout.item_limited_activity, parent, false);
        return new LimitedHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LimitedHolder limitedHolder = (LimitedHolder) holder;

        if (mBean == null) {
            return;
        }
        // position indexes the list directly; getItemCount keeps it within the list's size.
        BusinessInfoBean.DataBean.BusinessBean.WelfareModuleBean.LimitedTimeBenefitsBean limitedTimeBenefitsBean = mBean.limitedTimeBenefits.get(position);
        limitedHolder.tv1.setText(limitedTimeBenefitsBean.exclusiveReliefKey);
        limitedHolder.tv2.setText(limitedTimeBenefitsBean.exclusiveReliefValue);
        // Evaluation runs left to right, so the addition happens before the string join: position
        // 2 shows "3", not "21".
        limitedHolder.tvNum.setText(position + 1 + "");
    }

    @Override
    public int getItemCount() {

        // A missing module or a missing benefit list both give an empty list instead of failing.
        if (mBean == null || mBean.limitedTimeBenefits == null) {
            return 0;
        } else {
            return mBean.limitedTimeBenefits.size();
        }
    }

    class LimitedHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.tv1)
        TextView tv1;
        @Bind(R.id.tv)
        TextView tvNum;
        @Bind(R.id.tv2)
        TextView tv2;

        public LimitedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is set once per holder and reads the adapter's mBean, not the row's
            // position, so every row opens the same URL.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PureWebActivity.class);
                    intent.putExtra("url", mBean.jumpUrl);
                    // The page title is the same fixed text for every row.
                    intent.putExtra("title", "限时福利");
                    mContext.startActivity(intent);
                }
            });

        }
    }
}
