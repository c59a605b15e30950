/*
 * Shows a pack's cells in a list and reloads them from the server each time the fragment resumes.
 * onCreateView binds the list and resets the static cellList. onResume calls initData, which posts
 * the pack and user ids and passes the reply to parseResult. parseResult replaces the static pack,
 * cells, description and cost, then sets a new adapter if the view still exists. The pack id is
 * read from MarryDetailNewActivity.pack, which must be set before the fragment resumes.
 */
package love.cosmo.android.home.marry;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.entity.PackCell;
import love.cosmo.android.home.marry.adapters.MarryNoteAdapter;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MarryNoteFragment extends BaseFragment {
    public static final String PACK = "PACK";
    public static final String url = "api/home/pack/detail/v2/";
    public static final String updateUrl = "api/home/prepare/pack/update/";
    RecyclerView marryNoteRecyclerView;
    private MarryNoteAdapter adapter;
    /**
     * Static, so other classes can read the last loaded cells, pack, description and cost; each
     * load overwrites them.
     */
    public static List<PackCell> cellList;
    public static Pack pack;
    public static String mDescription = "";
    public static long mCost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marry_note, container, false);
        ButterKnife.bind(this, view);
        marryNoteRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh list for each new view, so cells from an earlier view are not reused.
        cellList = new ArrayList<>();
        return view;
    }

    private void initData() {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("packUuid", MarryDetailNewActivity.pack.getUuid());
        rp.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(mContext, rp, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String dataResult = responseInfo.result.toString();
                if (dataResult != null) {
                    parseResult(dataResult);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    private void parseResult(String dataResult) {
        try {
            JSONObject jo = new JSONObject(dataResult);
            JSONObject data = jo.getJSONObject("data");
            pack = new Pack(data);
            List<PackCell> content = pack.getContent();
            // Clearing before adding stops repeated resumes from duplicating cells.
            cellList.clear();
            cellList.addAll(content);
            mDescription = pack.getCostDesc();
            mCost = pack.getCost();
            // The reply can arrive after onDestroyView has cleared the list field; the static data
            // are still updated, but no adapter is set.
            if (marryNoteRecyclerView == null) {
                return;
            }
            adapter = new MarryNoteAdapter(mContext, cellList, pack);
            marryNoteRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list every time the fragment comes back to the front.
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
