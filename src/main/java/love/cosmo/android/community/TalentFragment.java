/*
 * Shows the topic-and-article layout and holds the celebrity and longOrShort strings given to
 * newInstance. newInstance saves them in the arguments bundle for onCreateView to read back.
 * getArguments is read without a null check, so the fragment must be built through newInstance.
 * Lifecycle and visibility changes are forwarded to AopInterceptor after the superclass call.
 */
package love.cosmo.android.community;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratador.analysis.AopInterceptor;

import love.cosmo.android.R;

public class TalentFragment extends Fragment {
    private String order = "0";
    private String celebrity = "0";
    private String longOrShort = "0";


    /**
     * Values set as arguments are restored when the system recreates the fragment.
     */
    public static TalentFragment newInstance(String celebrity, String longOrShort) {
        TalentFragment myFragment = new TalentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("celebrity", celebrity);
        bundle.putString("longOrShort", longOrShort);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_topic_and_article, container, false);
        Bundle mBundle = getArguments();
        celebrity = mBundle.getString("celebrity");
        longOrShort = mBundle.getString("longOrShort");
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        AopInterceptor.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AopInterceptor.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AopInterceptor.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
