/*
 * Lists the current user's favorite folders in a two-column grid, treating adapter position 0 as a
 * create entry. onCreateView binds the views and sets up an empty list handed to the adapter. Each
 * onResume clears that list and reloads it from WebUser, so coming back from the create or
 * pictures screens shows fresh data. Item clicks map an adapter position to a list index by
 * subtracting one.
 */
package love.cosmo.android.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Favorite;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.mine.adapter.MyFavoriteRecyclerAdapter;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFavoriteFragment extends BaseFragment {


    @Bind(R.id.my_favorite_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Filled in place by getWebData, followed each time by notifyDataSetChanged on the adapter.
     */
    private List<Favorite> mFavoriteList;
    private MyFavoriteRecyclerAdapter mAdapter;

    private WebUser mWebUser;
    /**
     * Position of the last clicked item, set on every click including the create entry.
     */
    private int mInPosition;
    /**
     * Counts load requests; getWebData compares a captured copy against it to drop stale answers.
     */
    private int mRequestId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_favorite, container, false);
        ButterKnife.bind(this, rootView);
        mWebUser = new WebUser(mContext);

        mFavoriteList = new ArrayList<>();
        mAdapter = new MyFavoriteRecyclerAdapter(mContext, mFavoriteList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                mInPosition = position;
                // Position 0 opens the create screen for a result, and position n shows favorite
                // n-1. For example, position 3 opens mFavoriteList.get(2).
                if(position == 0) {
                    Intent intent = new Intent(mContext, MyCreateFavoriteActivity.class);
                    startActivityForResult(intent, CosmoConstant.REQUEST_CREATE_FAVORITE);
                }else {
                    Favorite favorite = mFavoriteList.get(position - 1);
                    // A favorite with zero pictures only shows a toast. The toast call needs the
                    // host activity to be a MyCollectionActivity, otherwise the cast throws
                    // ClassCastException.
                    if(favorite.getGalleryNumber() > 0) {
                        Intent intent = new Intent(mContext, MyFavoritePicturesActivity.class);
                        intent.putExtra("key_intent_string", favorite.getName());
                        intent.putExtra("key_intent_id", favorite.getId());
                        startActivity(intent);
                    }else {
                        CommonUtils.cosmoToast(mContext, ((MyCollectionActivity)getActivity()).getContainer(), R.string.this_is_an_empty_favorite);
                    }
                }
            }
        });

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        return rootView;
    }

    private void getWebData() {
        // Emptying the list and notifying first means the grid shows no old folders while the
        // request is out.
        mFavoriteList.clear();
        mAdapter.notifyDataSetChanged();
        // Only the latest load fills the list; an earlier answer still on its way is dropped.
        final int requestSeq = ++mRequestId;
        mWebUser.getFavoriteList(CosmoApp.getInstance().getCurrentUser().getUuid(), new WebResultCallBack() {
            @Override
            public void resultGot(int code, JSONObject jobWebObj, String msg) throws JSONException {
                // Example: two quick resumes capture 1 and 2. If the first answer arrives after
                // the second call, 1 != 2, so it is ignored. A non-zero code also leaves the list
                // empty.
                if(code == 0 && requestSeq == mRequestId) {
                    JSONArray ja = jobWebObj.getJSONArray("dataList");
                    for(int i=0; i<ja.length(); i++) {
                        mFavoriteList.add(new Favorite(ja.getJSONObject(i)));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreateView, so the adapter and
        // list already exist when the request starts.
        getWebData();
    }

}
