package love.cosmo.android.main.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base fragment. mContext is the hosting activity, set when the fragment is attached, so it is
 * already there in onCreate.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Context
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
