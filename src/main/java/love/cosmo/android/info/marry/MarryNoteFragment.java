/*
 * Shows the checklist of the pack held in MarryDetailNewActivity.currentPack. Each onResume
 * requests that pack's detail for the current user. showPack parses the reply into a Pack, copies
 * its cells into the static packCells list, stores cost, costDesc and the pack in static fields,
 * and then sets a fresh MarryNoteAdapter on the list. The static fields are written even when the
 * view is gone, while adapter work is skipped once the recycler has been unbound.
 */
package love.cosmo.android.info.marry;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.entity.PackCell;
import love.cosmo.android.info.marry.adapters.MarryNoteAdapter;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.util.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 婚礼清单
 */
public class MarryNoteFragment extends BaseFragment {

    @Bind(R.id.marry_note_recycler_view)
    RecyclerView marryNoteRecyclerView;
    private MarryNoteAdapter noteAdapter;

    public static final String TAG_PACK = "PACK";
    public static final String PACK_DETAIL_PATH = "api/home/pack/detail/v2/";
    public static final String PACK_UPDATE_PATH = "api/home/prepare/pack/update/";
    /**
     * One list instance per view creation; showPack refills it in place, so the adapter that holds
     * it sees the same object.
     */
    public static List<PackCell> packCells;
    public static String costDesc = "";
    public static long cost;
    public static Pack pack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marry_note, container, false);
        ButterKnife.bind(this, view);

        marryNoteRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The list is created before onResume triggers the first load, which clears and fills it.
        packCells = new ArrayList<>();

        return view;
    }

    //加载清单
    private void loadPackDetail() {
        RequestParams params = new RequestParams();
        // Reads the uuid of MarryDetailNewActivity.currentPack, so that pack must be set before
        // this fragment resumes.
        params.addBodyParameter("packUuid", MarryDetailNewActivity.currentPack.getUuid());
        params.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        ApiClient.request(context, params, PACK_DETAIL_PATH, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String content = response.result.toString();
                if (content != null)
                    showPack(content);
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    //显示清单
    private void showPack(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            jsonObject = jsonObject.getJSONObject("data");
            pack = new Pack(jsonObject);
            List<PackCell> currentPackCells = pack.getContent();
            // Clearing and adding keeps the same list instance rather than replacing it with the
            // pack's own list.
            packCells.clear();
            packCells.addAll(currentPackCells);
            costDesc = pack.getCostDesc();
            cost = pack.getCost();
            // When a reply arrives after onDestroyView, the static data is still updated but the
            // adapter is left alone.
            if (marryNoteRecyclerView == null)
                return;
            // Each load installs a new adapter built from the refreshed cells and the new pack.
            noteAdapter = new MarryNoteAdapter(context, packCells, pack);
            marryNoteRecyclerView.setAdapter(noteAdapter);
            noteAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pack detail is reloaded on every resume, so returning to this fragment shows the
        // server's current checklist.
        loadPackDetail();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound recycler, which is what the null check in showPack looks for.
        ButterKnife.unbind(this);
    }
}
