/*
 * Shows three report cards, each with a cover image, title and subtitle, plus a bought-report
 * entry, and opens a separate activity for each. onCreateView binds the views through ButterKnife,
 * loads each fixed cover address with Glide into its rounded image, and attaches the click
 * listeners; onDestroyView unbinds them. The resume, pause and visibility callbacks are also
 * forwarded to AopInterceptor.
 */
package love.cosmo.android.horoscope;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.bratador.analysis.AopInterceptor;

import love.cosmo.android.R;

public class ReportFragment extends Fragment {

    /**
     * Fixed cover addresses for the first, second and third cards, in that order.
     */
    public final static String url = "http://images.example/img/cover/marriage-4f047c6a-14eb-4653-be31-03a599a5d2a1.jpg";
    public final static String url1 = "http://images.example/img/cover/love-b39d4e67-112f-41ae-9964-c368d3f212aa.jpg";
    public final static String url2 = "http://images.example/img/cover/mate-c571eba7-bef7-4f96-b313-997355a9e053.jpg";

    /**
     * Package-private so the ReportFragment$$ViewBinder in the same package can assign these
     * fields.
     */
    SelectableRoundedImageView mLargeDrawee;
    TextView mTitleText;
    TextView mSubtitleText;
    LinearLayout mItemLayout;
    SelectableRoundedImageView mLargeDrawee1;
    TextView mTitleText1;
    TextView mSubtitleText1;
    LinearLayout mItemLayout1;
    SelectableRoundedImageView mLargeDrawee2;
    TextView mTitleText2;
    TextView mSubtitleText2;
    LinearLayout mItemLayout2;
    RelativeLayout mBoughtReport;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        // Must come before the Glide calls and listeners, which all use the bound fields.
        ButterKnife.bind(this,view);
        // Each card shows img_show_default_1 until its cover arrives.
        Glide.with(getContext()).load(url).placeholder(R.drawable.img_show_default_1).crossFade(1000).dontAnimate().into(mLargeDrawee);
        Glide.with(getContext()).load(url1).placeholder(R.drawable.img_show_default_1).crossFade(1000).dontAnimate().into(mLargeDrawee1);
        Glide.with(getContext()).load(url2).placeholder(R.drawable.img_show_default_1).crossFade(1000).dontAnimate().into(mLargeDrawee2);

        // Cards map to screens by suffix: item_layout opens the lucky report, item_layout_1 the
        // love report and item_layout_2 the mate report. The listeners are attached out of order,
        // but each targets its own view.
        mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), EverydayLuckyReportActivity.class);
                getContext().startActivity(intent);
            }
        });

        mItemLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), EverydayMateReportActivity.class);
                getContext().startActivity(intent);
            }
        });

        mItemLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),EverydayLoveReportActivity.class);
                getContext().startActivity(intent);
            }
        });

        //我的报告
        mBoughtReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),HoroscopeMyReportActivity.class);
                getContext().startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AopInterceptor.onFragmentPause(this);
    }

    @Override public void onResume() {
        super.onResume();
        // The interceptor is told after the framework's own resume work.
        AopInterceptor.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AopInterceptor.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
