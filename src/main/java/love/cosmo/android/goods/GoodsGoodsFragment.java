/*
 * Shows a static goods layout and reports its pause, resume and visibility changes to
 * AopInterceptor. It holds no state of its own.
 */
package love.cosmo.android.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratador.analysis.AopInterceptor;

import love.cosmo.android.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class GoodsGoodsFragment extends Fragment {

    public GoodsGoodsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_goods_goods, container, false);
    }
    /**
     * Calls super first, then forwards the pause to AopInterceptor.
     */
    public void onPause() {
        super.onPause();
        AopInterceptor.onFragmentPause(this);
    }

    /**
     * Calls super first, then forwards the resume to AopInterceptor.
     */
    public void onResume() {
        super.onResume();
        AopInterceptor.onFragmentResume(this);
    }

    /**
     * Passes the new visibility flag on to AopInterceptor after the normal Fragment handling.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AopInterceptor.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
