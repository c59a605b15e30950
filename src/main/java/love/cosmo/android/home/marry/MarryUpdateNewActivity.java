/*
 * Edits one item of the shared MarryNoteFragment.cellList and saves the whole list to the server.
 * onCreate picks the item at the "position" extra. loadData then builds one group of
 * label-and-input rows for each entry in the item's child list, plus a footer that clones the
 * first group when the item's type is 1. Edits stay only in the views until update walks the view
 * tree in the order it was built, writes each trimmed input back into its PackCell, totals the
 * cost and posts everything through updateJson. The screen closes once the server answers with a
 * JSON object.
 */
package love.cosmo.android.home.marry;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.PackCell;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.show.adapter.ScreenTools;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarryUpdateNewActivity extends BaseActivity {
    LinearLayout marryUpdateFirstLinear;
    ImageView marryUpdateBack;
    TextView marryUpdateUpdate;
    TextView marryUpdateTitle;
    /**
     * This is the same list object as MarryNoteFragment.cellList, so the values written in update
     * also change the PackCell objects the fragment holds.
     */
    private List<PackCell> cellList;
    /**
     * The item being edited. Its cell type decides whether groups get an add footer, a divider and
     * long-press delete.
     */
    private PackCell packCell;
    private int position;
    /**
     * Holds one group of cells per group view in marryUpdateFirstLinear, in the same order. The
     * add and delete handlers change both together.
     */
    private List<List<PackCell>> cellLists;
    private long cost = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marry_update_new);
        // Binding must come before the title is set and before loadData, which adds views to
        // marryUpdateFirstLinear.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The "position" extra must be present and must be a valid index into cellList, because
        // getExtras and cellList.get are used without checks.
        position = intent.getExtras().getInt("position");
        cellList = MarryNoteFragment.cellList;
        packCell = cellList.get(position);
        cellLists = packCell.getChildList();
        marryUpdateTitle.setText(cellList.get(position).getCellKey());
        loadData();
        initView();
    }

    /**
     * These layout parameters are built once in loadData and shared by every row that loadLinear
     * creates. So loadData must set them before its first loadLinear call, and a change to one
     * instance affects every row using it.
     */
    private LinearLayout.LayoutParams layoutParam;
    private LinearLayout.LayoutParams lp;
    private LinearLayout.LayoutParams lParams;
    private LinearLayout.LayoutParams layParams;
    private RelativeLayout.LayoutParams rpa;
    private RelativeLayout.LayoutParams rparams;
    private RelativeLayout.LayoutParams rp;
    private RelativeLayout.LayoutParams rparam;
    private RelativeLayout.LayoutParams rPara;

    private void loadData() {
        // Single-line inputs get a 50dp row. Type 4 gets a 200dp box with a 6dp gap below it.
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(mContext).dip2px(50));
        lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(mContext).dip2px(200));
        lParams.setMargins(0, 0, 0, ScreenTools.instance(mContext).dip2px(6));
        layParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layParams.setMargins(0, ScreenTools.instance(mContext).dip2px(6), 0, ScreenTools.instance(mContext).dip2px(6));
        // This is the 1dp divider under each group of a type 1 item, with 4dp of space above and
        // 7dp below.
        layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(mContext).dip2px(1));
        layoutParam.setMargins(0, ScreenTools.instance(mContext).dip2px(4), 0, ScreenTools.instance(mContext).dip2px(7));
        // rp places the "￥" sign 6dp from the left edge. rpa starts the money input 20dp in so its
        // text clears the sign. Both are centered vertically.
        rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rp.setMargins(ScreenTools.instance(mContext).dip2px(6), 0, 0, 0);
        rp.addRule(RelativeLayout.CENTER_VERTICAL);
        rpa = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rpa.setMargins(ScreenTools.instance(mContext).dip2px(20), 0, 0, 0);
        rpa.addRule(RelativeLayout.CENTER_VERTICAL);
        // A 14dp drop-down arrow pinned to the row's end edge, 20dp from the top and 12dp from the
        // right.
        rPara = new RelativeLayout.LayoutParams(ScreenTools.instance(mContext).dip2px(14), ScreenTools.instance(mContext).dip2px(14));
        rPara.setMargins(0, ScreenTools.instance(mContext).dip2px(20), ScreenTools.instance(mContext).dip2px(12), 0);
        rPara.addRule(RelativeLayout.ALIGN_PARENT_END);
        // rparam fills the whole 200dp box for type 4 inputs. rparams gives every other input a
        // 50dp height and a 6dp left inset.
        rparam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(mContext).dip2px(50));
        rparams.setMargins(ScreenTools.instance(mContext).dip2px(6), 0, 0, 0);
        // Groups are rendered in list order, which is the order update relies on to map views back
        // to cells.
        for (int position = 0; position < cellLists.size(); position++) {
            List<PackCell> packCells = cellLists.get(position);
            loadLinear(packCells);
        }
        // Only a type 1 item gets the add footer. The footer stays the last child of
        // marryUpdateFirstLinear, which is why update skips the final child.
        if (packCell.getCellType() == 1) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.marry_with_recycler_footer_item, marryUpdateFirstLinear, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a fresh group shaped like the first one. Each new cell copies the
                    // first group's ids, type, key, options, placeholder and child list but gets
                    // an empty value, so its input shows the placeholder as a hint.
                    List<PackCell> pCells = new ArrayList<>();
                    List<PackCell> paCells = cellLists.get(0);
                    for (int i = 0; i < paCells.size(); i++) {
                        PackCell packCell = paCells.get(i);
                        PackCell pCell = new PackCell();
                        pCell.setPackId(packCell.getPackId());
                        pCell.setId(packCell.getId());
                        pCell.setCellType(packCell.getCellType());
                        pCell.setCellKey(packCell.getCellKey());
                        pCell.setCellOptions(packCell.getCellOptions());
                        pCell.setCellPlaceholder(packCell.getCellPlaceholder());
                        pCell.setId(packCell.getId());
                        pCell.setChildList(packCell.getChildList());
                        pCell.setCellValue("");
                        pCells.add(pCell);
                    }
                    cellLists.add(pCells);
                    loadLinear(pCells);
                    // Removing and re-adding the footer moves it below the group just appended.
                    marryUpdateFirstLinear.removeView(view);
                    marryUpdateFirstLinear.addView(view);
                }
            });
            marryUpdateFirstLinear.addView(view);
        }
    }

    /**
     * Draws one group into marryUpdateFirstLinear as a wrapper LinearLayout around a vertical
     * layout of pairs: a label TextView, then a RelativeLayout holding the input. For n cells the
     * vertical layout has children 0 to 2n-1, plus a divider at index 2n for a type 1 item. update
     * maps these back by reading the odd indexes.
     */
    private void loadLinear(final List<PackCell> packCells) {
        final LinearLayout linearLayout = new LinearLayout(mContext);
        final LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int j = 0; j < packCells.size(); j++) {
            PackCell packCell_ = packCells.get(j);
            TextView textView = new TextView(mContext);
            textView.setTextColor(mContext.getResources().getColor(R.color.cosmo_grey_6));
            textView.setTextSize(14);
            textView.setText(packCell_.getCellKey());
            textView.setLayoutParams(layParams);
            layout.addView(textView);
            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            final EditText editText = new EditText(mContext);
            // Type 4 gets the tall box and is not made single-line. Every other type is a single
            // line that ends in an ellipsis when the text is too long.
            if (packCell_.getCellType() == 4) {
                relativeLayout.setBackgroundResource(R.drawable.low_edit_background);
                relativeLayout.setLayoutParams(lParams);
            } else {
                relativeLayout.setBackgroundResource(R.drawable.marry_with_background);
                editText.setSingleLine(true);
                editText.setEllipsize(TextUtils.TruncateAt.END);
                relativeLayout.setLayoutParams(lp);
            }
            // Type 8 is a drop-down, and cellOptions must be a JSON array whose entries become the
            // choices. The input is made unfocusable so a tap opens the picker instead of the
            // keyboard, and the chosen entry replaces the text. If the options don't parse, the
            // error is only logged and the field stays typeable, though the arrow is still shown.
            if (packCell_.getCellType() == 8) {
                //下拉列表
                String cellOptions = packCell_.getCellOptions();
                try {
                    JSONArray jsonArray = new JSONArray(cellOptions);
                    final String[] options = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String string = jsonArray.getString(i);
                        options[i] = string;
                    }
                    editText.setFocusable(false);
                    editText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OptionPicker picker = new OptionPicker((Activity) mContext, options);
                            picker.setOffset(2);
                            picker.setSelectedIndex(1);
                            picker.setTextSize(14);
                            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                                @Override
                                public void onOptionPicked(int index, String item) {
                                    editText.setText(options[index]);

                                }
                            });
                            picker.show();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //在edittext后面加一个图片
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.btn_drop_down);
                imageView.setLayoutParams(rPara);
                relativeLayout.addView(imageView);
            }
            //金钱类型
            if (packCell_.getCellType() == 5) {
                TextView text = new TextView(mContext);
                text.setText("￥");
                editText.setPadding(0, ScreenTools.instance(mContext).dip2px(1), 0, 0);
                text.setTextColor(Color.BLACK);
                text.setTextSize(14);
                text.setLayoutParams(rp);
                relativeLayout.addView(text);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setKeyListener(new DigitsKeyListener(false, true));
                editText.setLayoutParams(rpa);
            } else if (packCell_.getCellType() == 4) {
                editText.setPadding(ScreenTools.instance(mContext).dip2px(6), ScreenTools.instance(mContext).dip2px(6), 0, 0);
                editText.setGravity(Gravity.START);
                editText.setLayoutParams(rparam);
            } else {
                editText.setPadding(0, ScreenTools.instance(mContext).dip2px(1), 0, 0);
                editText.setLayoutParams(rparams);
            }
            // Type 7 only switches the keyboard to numbers. Type 6 opens the phone keyboard but is
            // then limited to the same digits and decimal point as money.
            if (packCell_.getCellType() == 7) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if (packCell_.getCellType() == 6) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                editText.setKeyListener(new DigitsKeyListener(false, true));
            }
            editText.setHintTextColor(mContext.getResources().getColor(R.color.cosmo_grey_3));
            editText.setTextColor(mContext.getResources().getColor(R.color.cosmo_grey_6));
            editText.setTextSize(14);
            editText.setBackground(null);
            // Only an exactly empty value shows the placeholder as a hint. Any other value, even
            // one made of spaces, is shown as text.
            if ("".equals(packCell_.getCellValue())) {
                editText.setHint(packCell_.getCellPlaceholder());
            } else {
                editText.setText(packCell_.getCellValue());
            }
            relativeLayout.addView(editText);
            layout.addView(relativeLayout);
        }
        //添加分割线
        if (packCell.getCellType() == 1) {
            final View view = new View(mContext);
            view.setLayoutParams(layoutParam);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.cosmo_grey_2));
            layout.addView(view);
        }
        linearLayout.addView(layout);
        marryUpdateFirstLinear.addView(linearLayout);
        // A long press deletes a group of a type 1 item after a confirmation, but the last
        // remaining group cannot be removed.
        if (packCell.getCellType() == 1) {
            linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    CommonUtils.showConfirmCancelHintDialog(mContext, R.string.confirm_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialogInterface, final int i) {
                            // The view and the list entry are removed together so the later
                            // indexes still line up for update.
                            if (cellLists.size() > 1) {
                                marryUpdateFirstLinear.removeView(linearLayout);
                                cellLists.remove(packCells);
                            } else {
                                CommonUtils.myToast(mContext, "至少要保留一条信息哦~");
                            }
                        }
                    });
                    return true;
                }
            });
        }
    }

    /**
     * Both the marryUpdateBack image and the save text call update, so leaving through the image
     * also uploads the current edits.
     */
    private void initView() {
        marryUpdateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update();
            }
        });
        marryUpdateUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update();
            }
        });
    }

    /**
     * Copies the inputs back into the PackCells and then saves. In each group's vertical layout,
     * child j with j odd is the row of cell (j-1)/2: j=1 is cell 0 and j=3 is cell 1. Types 5 and
     * 8 read the EditText at child 1 because a sign or arrow was added first, and the other types
     * read child 0. Values are trimmed, so "  5000 " is stored as "5000".
     */
    private void update() {
        //更新json
        // the trailing footer view is not a cell group
        int childCount = marryUpdateFirstLinear.getChildCount();
        if (cellList.get(position).getCellType() == 1)
            childCount = marryUpdateFirstLinear.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            LinearLayout cellLayoutList = (LinearLayout) marryUpdateFirstLinear.getChildAt(i);
            for (int c = 0; c < cellLayoutList.getChildCount(); c++) {
                LinearLayout lLayout = (LinearLayout) cellLayoutList.getChildAt(c);
                for (int j = 0; j < lLayout.getChildCount(); j++) {
                    if (j % 2 != 0) {
                        // The group is taken from the item's child list by the view index i, so
                        // that list has to match the order of the group views.
                        List<PackCell> packCells = cellList.get(position).getChildList().get(i);
                        PackCell packCell = packCells.get((j - 1) / 2);
                        RelativeLayout rLayout = (RelativeLayout) lLayout.getChildAt(j);
                        if (packCell.getCellType() == 5 || packCell.getCellType() == 8) {
                            EditText editText = (EditText) rLayout.getChildAt(1);
                            packCell.setCellValue(editText.getText().toString().trim());
                        } else {
                            EditText editText = (EditText) rLayout.getChildAt(0);
                            packCell.setCellValue(editText.getText().toString().trim());
                        }
                    }
                }
            }
            //cellList中改变了.只需重新生成json加入即可
        }
        // recompute the total on every save
        cost = 0;
        // Sums type-5 values across every item in cellList, not just this one, then adds
        // MarryNoteFragment.mCost. Empty values are skipped. Any other value is read as a number
        // with its fraction dropped, and text that does not parse is skipped. Example: values
        // "3000" and "500" with mCost 1000 send "4500".
        for (int i = 0; i < cellList.size(); i++) {
            PackCell cell = cellList.get(i);
            List<List<PackCell>> childList = cell.getChildList();
            for (int j = 0; j < childList.size(); j++) {
                List<PackCell> packCells = childList.get(j);
                for (int k = 0; k < packCells.size(); k++) {
                    PackCell packCell = packCells.get(k);
                    if (packCell.getCellType() == 5 && !"".equals(packCell.getCellValue())) {
                        try {
                            Long value = (long) Double.parseDouble(packCell.getCellValue());
                            cost += value;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        cost += MarryNoteFragment.mCost;
        Gson gson = new Gson();
        // The whole list is serialised, not just the edited item, and sent as the content field.
        String json = gson.toJson(cellList);
        updateJson(json, String.valueOf(cost));
    }

    /**
     * Posts the pack id from MarryDetailNewActivity.pack, the user's id, the JSON content, the
     * total cost, the description held in MarryNoteFragment.mDescription and costEdit "0". The
     * budget screen posts to the same endpoint with costEdit "1".
     */
    private void updateJson(String json, String cost) {
        RequestParams rparams = new RequestParams();
        rparams.addBodyParameter("packUuid", MarryDetailNewActivity.pack.getUuid());
        rparams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        rparams.addBodyParameter("content", json);
        rparams.addBodyParameter("cost", cost);
        rparams.addBodyParameter("costDesc", MarryNoteFragment.mDescription);
        rparams.addBodyParameter("costEdit", "0");
        WebUtils.getPostResultString(mContext, rparams, "api/home/prepare/pack/update/", new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                if (result != null) {
                    // The screen finishes only when the reply parses as a JSON object. Otherwise
                    // it stays open with the edits in place, and a failure says so.
                    try {
                        new JSONObject(result);
                        hideKeyboard();
                        ((MarryUpdateNewActivity) mContext).finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On failure only a toast is shown. The edits remain in the views and in cellList,
                // so saving again resends them.
                CommonUtils.myToast(mContext, "保存失败");
            }
        });
    }

    /**
     * Hides the soft keyboard before the screen closes, but only when the input method is active
     * and the focused view still has a window token.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(MarryUpdateNewActivity.this.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
