/*
 * Shows the shared topic-and-article layout and keeps the celebrity and long/short filter strings
 * passed in through newInstance. Pause, resume and visibility changes are forwarded to
 * AopInterceptor after the framework's own handling.
 */
package love.cosmo.android.community;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratador.analysis.AopInterceptor;

import love.cosmo.android.R;

public class MostGoodFragment extends Fragment {
    private String order = "0";
    private String celebrity = "0";
    private String longOrShort = "0";

    /**
     * Stores both filters in the arguments bundle, which the framework keeps when it re-creates
     * the fragment; onCreateView reads them back.
     */
    public static MostGoodFragment newInstance(String celebrity, String longOrShort) {
        MostGoodFragment myFragment = new MostGoodFragment();
        Bundle bundle = new Bundle();
        bundle.putString("celebrity", celebrity);
        bundle.putString("longOrShort", longOrShort);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_topic_and_article, container, false);
        // getArguments() returns null for an instance not built by newInstance, and the next line
        // would then throw. A missing key simply yields a null filter.
        Bundle bundle = getArguments();
        celebrity = bundle.getString("celebrity");
        longOrShort = bundle.getString("longOrShort");
        return view;
    }



    @Override
    public void onPause()
    {
        super.onPause();
        AopInterceptor.onFragmentPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AopInterceptor.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        AopInterceptor.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
