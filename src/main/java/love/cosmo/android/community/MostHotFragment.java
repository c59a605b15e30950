/*
 * Inflates the shared topic-and-article layout and records the celebrity and long/short filters
 * handed over by newInstance. Those fields keep their "0" defaults only until onCreateView
 * overwrites them. Pause, resume and visibility changes reach AopInterceptor after super has run.
 */
package love.cosmo.android.community;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratador.analysis.AopInterceptor;

import love.cosmo.android.R;

/**
 * 最热
 */
public class MostHotFragment extends Fragment {
    private String order = "0";
    private String celebrity = "0";
    private String longOrShort = "0";

    /**
     * Use this factory rather than the constructor: the filters travel in the arguments bundle,
     * which survives the framework re-creating the fragment.
     */
    public static MostHotFragment newInstance(String celebrity, String longOrShort) {
        MostHotFragment myFragment = new MostHotFragment();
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
        Bundle bundle = getArguments();
        // Overwrites the "0" defaults with the bundle values, so a key absent from the bundle
        // leaves the field null, not "0".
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
