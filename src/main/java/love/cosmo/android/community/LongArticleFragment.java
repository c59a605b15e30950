/*
 * Fragment that inflates the topic-and-article layout and reads its celebrity and longOrShort
 * settings from the arguments set by newInstance. Each pause, resume and visibility change is
 * passed on to AopInterceptor after the framework's own handling.
 */
package love.cosmo.android.community;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratador.analysis.AopInterceptor;

import love.cosmo.android.R;

public class LongArticleFragment extends Fragment{
    private String order = "0";
    private String celebrity = "0";//是不是明星
    private String longOrShort = "0";//长微博 还是 短微博

    /**
     * @param celebrity 是否是明星
     * @param longOrShort 长微博 还是 短微博
     */
    public static LongArticleFragment newInstance(String celebrity, String longOrShort) {
        LongArticleFragment myFragment = new LongArticleFragment();

        // Arguments are kept by the framework when the fragment is recreated, which plain
        // constructor parameters would not be.
        Bundle bundle = new Bundle();
        bundle.putString("celebrity", celebrity);
        bundle.putString("longOrShort", longOrShort);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_topic_and_article, container, false);

        // getArguments is null unless arguments were supplied, as newInstance does, so creation
        // must go through it. A missing key sets the field to null rather than "0".
        Bundle bundle = getArguments();
        celebrity = bundle.getString("celebrity");
        longOrShort = bundle.getString("longOrShort");
        return view;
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
