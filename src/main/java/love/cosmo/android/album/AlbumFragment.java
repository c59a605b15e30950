/*
 * Shows a paged two-column grid of album pictures that the user narrows by category and sub
 * category, style and color, and opens a tapped picture in AlbumBigActivity. onCreateView binds
 * the views, seeds the filter lists with their "all" entries, then requests the tag lists and the
 * first page of pictures. Every filter choice made in a dialog stores an index and an id, resets
 * page to 1 and calls loadPictures. loadPictures clears the grid on page 1 and otherwise appends
 * each response's pictures. The fields page, base and totalPage carry the paging state between
 * load-more requests, the viewer launch and its result.
 */
package love.cosmo.android.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.album.adapter.AlbumPictureRecyclerAdapter;
import love.cosmo.android.callback.LoadMoreListener;
import love.cosmo.android.callback.OnItemClickListener;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.data.AlbumApi;
import love.cosmo.android.entity.Picture;
import love.cosmo.android.entity.Tag;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumFragment extends BaseFragment {

    @Bind(R.id.album_header_layout)
    View mHeaderView;

    @Bind(R.id.album_category_layout)
    View mCategoryView;

    @Bind(R.id.album_category_text)
    TextView mCategoryText;

    @Bind(R.id.album_style_layout)
    View mStyleView;

    @Bind(R.id.album_style_text)
    TextView mStyleText;

    @Bind(R.id.album_color_layout)
    View mColorView;

    @Bind(R.id.album_color_text)
    TextView mColorText;

    @Bind(R.id.album_search_image)
    View mSearchView;

    @Bind(R.id.album_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @Bind(R.id.album_recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.album_empty_layout)
    View mEmptyView;

    /**
     * Each dialog is rebuilt on every open from the current lists and is given the current
     * selection index.
     */
    private AlbumDialog categoryDialog;
    private AlbumDialog subCategoryDialog;
    private AlbumDialog styleDialog;
    private AlbumColorDialog colorDialog;

    private AlbumPictureRecyclerAdapter pictureAdapter;

    /**
     * categoryIndex indexes both categoryNames and subCategories, and index 0 is the "all"
     * category in both.
     */
    private int categoryIndex;
    /**
     * Saved when a category row is picked, so the sub category dialog's back button can restore
     * the earlier category.
     */
    private int previousCategoryIndex;
    private int subCategoryIndex;
    private int styleIndex;
    private int colorIndex;

    /**
     * True once a category other than "all" has been picked; the category button then reopens the
     * sub category dialog instead of the top-level list.
     */
    private boolean hasSubCategory;

    /**
     * base and totalPage come from the last successful response; base is sent with every request
     * and is reset to 0 whenever page 1 is requested.
     */
    private long base;
    private long page;
    private long totalPage;

    /**
     * An id of 0 means no filter on that attribute, matching the id of each "all" tag.
     */
    private long typeId;
    private long styleId;
    private long colorId;

    /**
     * Holds the name of the chosen top-level category, or the "all" string; it is sent as a filter
     * only while typeId is 0.
     */
    private String subCategory;

    private List<Picture> pictures;
    private List<String> categoryNames;
    /**
     * Parallel to categoryNames: entry i holds the sub categories of categoryNames.get(i), and
     * each of these lists starts with an "all" tag of id 0.
     */
    private List<List<Tag>> subCategories;
    private List<Tag> styles;
    /**
     * Unlike styles, colors has no "all" entry; position 0 in the color dialog stands for it, so
     * color rows are read one index lower.
     */
    private List<Tag> colors;

    private AlbumApi dataLoader;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        ButterKnife.bind(this, view);
        dataLoader = new AlbumApi(mContext);

        // The lists must exist before loadTypes appends to them and before any dialog is built.
        initLists();

        pictures = new ArrayList<>();
        subCategory = "";
        // Starting at page 1 makes the first loadPictures call clear the list and reset base.
        page = 1;
        hasSubCategory = false;

        // The adapter shares the pictures list, so every add or clear in this fragment is followed
        // by notifyDataSetChanged.
        pictureAdapter = new AlbumPictureRecyclerAdapter(mContext, pictures);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(pictureAdapter);
        mRecyclerView.setHasFixedSize(true);

        setupListeners();
        // Both requests run at once, so pictures can arrive before the tags; until the tags do,
        // the category and style dialogs list only their "all" entries.
        loadTypes();
        loadPictures();
        return view;
    }

    private void initLists() {
        categoryNames = new ArrayList<>();
        categoryNames.add(getString(R.string.all));

        subCategories = new ArrayList<>();
        colors = new ArrayList<>();
        styles = new ArrayList<>();

        Tag tag = new Tag();
        tag.setName(getString(R.string.all));
        tag.setId(0L);
        styles.add(tag);
    }

    private void setupListeners() {
        mCategoryView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "album_category");
                if (!hasSubCategory) {
                    createCategoryDialog();
                    if (!categoryDialog.isShowing()) {
                        categoryDialog.show();
                    }
                } else {
                    // The category dialog is rebuilt first because the sub category dialog's item
                    // and back handlers dismiss and show categoryDialog.
                    createCategoryDialog();
                    createSubCategoryDialog(categoryIndex);
                    if (!subCategoryDialog.isShowing()) {
                        subCategoryDialog.show();
                    }
                }
            }
        });

        mStyleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "album_style");
                createStyleDialog();
                if (!styleDialog.isShowing()) {
                    styleDialog.show();
                }
            }
        });

        mColorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "album_color");
                createColorDialog();
                if (!colorDialog.isShowing()) {
                    colorDialog.show();
                }
            }
        });

        AppUtils.setLoadMoreListener(mContext, mRecyclerView, new LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // totalPage stays 0 until a response arrives, so nothing extra is requested before
                // that; with totalPage 3, scrolling fetches pages 2 and 3 and then stops.
                if (page < totalPage) {
                    AppUtils.showToast(mContext, R.string.loading);
                    page++;
                    loadPictures();
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Going back to page 1 makes loadPictures clear the grid and reset base.
                page = 1;
                loadPictures();
            }
        });

        pictureAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(final int position) {
                // The viewer gets the whole list as JSON, the tapped position, the current filters
                // and the paging state; request code 205 is matched again in onActivityResult.
                Intent intent = new Intent(mContext, AlbumBigActivity.class);
                intent.putExtra("key_intent_type", 1);
                intent.putExtra("key_intent_picture_list", AppUtils.toJson(pictures));
                intent.putExtra("key_intent_position", position);
                intent.putExtra("key_intent_type_id", typeId);
                intent.putExtra("key_intent_style_id", styleId);
                intent.putExtra("key_intent_color_id", colorId);
                intent.putExtra("key_intent_sub_category", subCategory);
                intent.putExtra("key_intent_page", page);
                intent.putExtra("key_intent_base", base);
                startActivityForResult(intent, 205);
            }
        });

        mSearchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "album_search");
                Navigator.startSearch(mContext, 2);
            }
        });
    }

    private void createCategoryDialog() {
        categoryDialog = new AlbumDialog(mContext, categoryNames, categoryIndex);
        categoryDialog.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(final int position) {
                // Built before subCategory and categoryIndex change, so the new dialog captures
                // the old name for its back button, and picking the same category again keeps the
                // old sub category row selected.
                if (position != 0) {
                    createSubCategoryDialog(position);
                }
                subCategory = categoryNames.get(position);
                previousCategoryIndex = categoryIndex;
                categoryIndex = position;
                // Picking "all" applies at once: typeId returns to 0 and subCategory holds the
                // "all" string, so loadPictures sends no category name, while the style and color
                // filters stay as they were.
                if (position == 0) {
                    hasSubCategory = false;
                    categoryDialog.dismiss();
                    mCategoryText.setText(R.string.all);
                    typeId = 0;
                    page = 1;
                    loadPictures();
                } else {
                    hasSubCategory = true;
                    // Hidden rather than dismissed, so the sub category dialog's back button can
                    // show it again.
                    categoryDialog.hide();
                    subCategoryDialog.show();
                }
            }
        });
    }

    private void createSubCategoryDialog(int position) {
        // Captured at build time; when this runs from a category row click, subCategory still
        // holds the previous choice, which the back button restores.
        final String previousSubCategory = subCategory;
        // Reopening the same category keeps the last chosen sub category selected; any other
        // category starts at row 0.
        subCategoryDialog = new AlbumDialog(mContext, subCategories.get(position), categoryIndex == position ? subCategoryIndex : 0, false);
        subCategoryDialog.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(final int position) {
                subCategoryDialog.dismiss();
                categoryDialog.dismiss();
                subCategoryIndex = position;
                // Row 0 is the "all" tag with id 0, so typeId becomes 0 and the category name in
                // subCategory is used as the filter instead; for example, category "X" followed by
                // its "all" row sends "X" with typeId 0.
                typeId = subCategories.get(categoryIndex).get(position).getId();
                if (position == 0) {
                    mCategoryText.setText(subCategory);
                } else {
                    mCategoryText.setText(subCategories.get(categoryIndex).get(position).getName());
                }
                page = 1;
                loadPictures();
            }
        });

        if (subCategoryDialog.getOnBackClickListener() == null) {
            subCategoryDialog.setOnBackClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    subCategoryDialog.dismiss();
                    categoryDialog.show();
                    // Undoes only the category pick; subCategoryIndex and typeId keep their
                    // earlier values.
                    categoryIndex = previousCategoryIndex;
                    subCategory = previousSubCategory;
                }
            });
        }
    }

    private void createStyleDialog() {
        // Passing autoLoad as true makes this dialog hide its back button; row 0 is the "all" tag,
        // so picking it sets styleId to 0.
        styleDialog = new AlbumDialog(mContext, styles, styleIndex, true, false);
        styleDialog.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(final int position) {
                styleIndex = position;
                styleId = styles.get(position).getId();
                styleDialog.dismiss();
                mStyleText.setText(styles.get(position).getName());
                page = 1;
                loadPictures();
            }
        });
    }

    private void createColorDialog() {
        colorDialog = new AlbumColorDialog(mContext, colors, colorIndex);
        colorDialog.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(final int position) {
                colorIndex = position;
                if (position == 0) {
                    colorId = 0;
                    mColorText.setText(getString(R.string.all));
                    mHeaderView.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    // Position 0 is the "all" entry, so the color list is shifted by one
                    Tag tag = colors.get(position - 1);
                    colorId = tag.getId();
                    mColorText.setText(tag.getName());
                    // Color.parseColor throws IllegalArgumentException when the tag's color string
                    // is not in a format it accepts, such as "#rrggbb".
                    mHeaderView.setBackgroundColor(Color.parseColor(tag.getColor()));
                }
                colorDialog.dismiss();
                page = 1;
                loadPictures();
            }
        });
    }

    private void loadTypes() {
        dataLoader.getAlbumTags(new ResponseCallback() {

            @Override
            public void onResponse(int errcode, final JSONObject data, String msg) throws JSONException {
                if (errcode == 0) {
                    // The response may arrive after the fragment is detached, when getString would
                    // throw; in that case the tags are dropped.
                    if (isAdded()) {
                        JSONObject dataObject = data.getJSONObject("data");

                        JSONObject subCategoryObject = dataObject.getJSONObject("type");
                        JSONArray subCategoryArray;
                        Iterator<String> iterator = subCategoryObject.keys();

                        // Index 0 belongs to the "all" category, which has no sub categories
                        subCategories.add(new ArrayList<Tag>());
                        while (iterator.hasNext()) {
                            String category = iterator.next();
                            // Each key adds a category name, and its sub category list is added at
                            // the same index, which keeps the two lists parallel.
                            categoryNames.add(category);
                            subCategoryArray = subCategoryObject.getJSONArray(category);
                            List<Tag> subCategoryList = new ArrayList<>();

                            // Every sub category list starts with an "all" tag of id 0, so row 0
                            // of the sub category dialog clears typeId.
                            Tag temp = new Tag();
                            temp.setName(getString(R.string.all));
                            temp.setId(0L);
                            subCategoryList.add(temp);
                            for (int i = 0; i < subCategoryArray.length(); i++) {
                                subCategoryList.add(new Tag(subCategoryArray.getJSONObject(i)));
                            }

                            subCategories.add(subCategoryList);
                        }

                        JSONArray styleDataList = dataObject.getJSONArray("style");
                        for (int i = 0; i < styleDataList.length(); i++) {
                            // Styles are appended after the "all" tag that initLists placed at
                            // index 0.
                            styles.add(new Tag(styleDataList.getJSONObject(i)));
                        }

                        JSONArray colorDataList = dataObject.getJSONArray("color");
                        for (int i = 0; i < colorDataList.length(); i++) {
                            colors.add(new Tag(colorDataList.getJSONObject(i)));
                        }
                    }
                }
            }
        });
    }

    private void loadPictures() {
        // A page 1 request starts over: base goes back to 0 and the grid is emptied before the new
        // results arrive.
        if (page == 1) {
            base = 0;
            pictures.clear();
            pictureAdapter.notifyDataSetChanged();
            mRefreshLayout.setRefreshing(true);
        }

        mRefreshLayout.setRefreshing(true);
        // Without a concrete type id, the chosen category name is sent instead (none for "all")
        dataLoader.getAlbumPictures(page, base, typeId, styleId, colorId, typeId == 0L && !subCategory.equals(getString(R.string.all)) ? subCategory : "", new ResponseCallback() {

            @Override
            public void onResponse(int errcode, JSONObject data, String msg) throws JSONException {
                // The spinner stops on every response while the view exists, errors included.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                if (errcode == 0) {
                    // mRefreshLayout is null once onDestroyView has unbound the views, so this
                    // check drops results that arrive after the view is gone.
                    if (isAdded() && mRefreshLayout != null) {
                        JSONArray jsonArray = data.getJSONArray("dataList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            pictures.add(new Picture(jsonArray.getJSONObject(i)));
                        }
                        // base and totalPage are taken from each response; they feed the next
                        // request and the load-more limit.
                        base = data.getLong("base");
                        totalPage = data.getLong("totalPage");
                        pictureAdapter.notifyDataSetChanged();
                        // The empty view shows only when page 1 returned nothing; an empty later
                        // page leaves it hidden.
                        mEmptyView.setVisibility(jsonArray.length() == 0 && page == 1 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 205 is the request code used when opening the viewer from a picture tap.
        if (requestCode == 205) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    int before = pictures.size();
                    // Adopting the returned page and base makes the next load-more continue from
                    // where the viewer's paging stopped.
                    if (data.hasExtra("key_intent_page")) {
                        page = data.getLongExtra("key_intent_page", page);
                    }
                    if (data.hasExtra("key_intent_base")) {
                        base = data.getLongExtra("key_intent_base", base);
                    }
                    if (data.hasExtra("key_intent_picture_list")) {
                        String s = data.getStringExtra("key_intent_picture_list");
                        // The returned pictures are appended to the current list rather than
                        // replacing it.
                        pictures.addAll(new ArrayList<>(AppUtils.parseList(s, Picture[].class)));
                    }
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onEvent(getContext(), "AlbumFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; pending request callbacks detect this through their null checks
        // on mRefreshLayout.
        ButterKnife.unbind(this);
    }
}
