/*
 * Builds an edit form for one row of the shared MarryNoteFragment.packCells list and posts the
 * edited list back. onCreate picks the row by the intent's "position" index, and buildForm adds
 * one group of label and input pairs per child list into marryUpdateFirstLinear. For rows of cell
 * type 1 a footer copies the first group, and a long press deletes a group. The back icon and the
 * update text both call submitUpdate. It reads the inputs back by view position, writes them into
 * the cells, sums every type-5 amount plus MarryNoteFragment.cost, and posts all cells as JSON.
 */
package love.cosmo.android.info.marry;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.PackCell;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.show.adapter.DensityHelper;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarryUpdateNewActivity extends BaseActivity {

    /**
     * Built once in buildForm before any group is added. Each params object is then shared by
     * every view of its kind, so changing one changes them all.
     */
    private LinearLayout.LayoutParams inputParams;
    private LinearLayout.LayoutParams multiLineParams;
    private LinearLayout.LayoutParams labelParams;
    private RelativeLayout.LayoutParams currencyParams;
    private RelativeLayout.LayoutParams editParams;
    private RelativeLayout.LayoutParams fullParams;
    private LinearLayout.LayoutParams dividerParams;
    private RelativeLayout.LayoutParams arrowParams;
    private RelativeLayout.LayoutParams defaultEditParams;

    @Bind(R.id.marry_update_back)
    ImageView marryUpdateBack;
    @Bind(R.id.marry_update_update)
    TextView marryUpdateUpdate;
    @Bind(R.id.marry_update_title)
    TextView marryUpdateTitle;
    @Bind(R.id.marry_update_first_linear)
    LinearLayout marryUpdateFirstLinear;

    /**
     * Index of the edited row in cells, read from the intent extra "position"; Bundle.getInt gives
     * 0 when the key is absent.
     */
    private int position;
    /**
     * Holds the same list object as MarryNoteFragment.packCells, so values written in submitUpdate
     * are also visible through that static field.
     */
    private List<PackCell> cells;
    private PackCell selectedCell;
    /**
     * One inner list per visible group, kept in the same order as the group views so that
     * submitUpdate can map view j to childLists.get(j).
     */
    private List<List<PackCell>> childLists;
    /**
     * Reset to zero at the start of each summing pass in submitUpdate, so repeated saves do not
     * accumulate.
     */
    private long totalCost = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marry_update_new);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The caller must supply extras; getExtras() is null when the intent carries none, and
        // this call would then fail.
        position = intent.getExtras().getInt("position");
        //获得点击行的集合
        cells = MarryNoteFragment.packCells;
        //获得点击的特定行
        selectedCell = cells.get(position);
        //获得特定行的二层list
        childLists = selectedCell.getChildList();
        marryUpdateTitle.setText(cells.get(position).getCellKey());

        buildForm();
        bindClicks();
    }


    /**
     * Sizes are given in dp and converted to pixels through DensityHelper. Type 4 text areas are
     * 200dp tall and other inputs 50dp, with a 1dp divider between repeated groups.
     */
    private void buildForm() {
        inputParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityHelper.getInstance(context).dpToPx(50));

        multiLineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityHelper.getInstance(context).dpToPx(200));
        multiLineParams.setMargins(0, 0, 0, DensityHelper.getInstance(context).dpToPx(6));

        labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(0, DensityHelper.getInstance(context).dpToPx(6), 0, DensityHelper.getInstance(context).dpToPx(6));

        dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityHelper.getInstance(context).dpToPx(1));
        dividerParams.setMargins(0, DensityHelper.getInstance(context).dpToPx(4), 0, DensityHelper.getInstance(context).dpToPx(7));

        currencyParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        currencyParams.setMargins(DensityHelper.getInstance(context).dpToPx(6), 0, 0, 0);
        currencyParams.addRule(RelativeLayout.CENTER_VERTICAL);

        editParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(DensityHelper.getInstance(context).dpToPx(20), 0, 0, 0);
        editParams.addRule(RelativeLayout.CENTER_VERTICAL);

        arrowParams = new RelativeLayout.LayoutParams(
                DensityHelper.getInstance(context).dpToPx(14),
                DensityHelper.getInstance(context).dpToPx(14));
        arrowParams.setMargins(0, DensityHelper.getInstance(context).dpToPx(20), DensityHelper.getInstance(context).dpToPx(12), 0);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_END);

        fullParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        defaultEditParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityHelper.getInstance(context).dpToPx(50));
        defaultEditParams.setMargins(DensityHelper.getInstance(context).dpToPx(6), 0, 0, 0);

        // Groups are appended in childLists order, and submitUpdate relies on that order.
        for (int i = 0; i < childLists.size(); i++) {

            addCellGroup(childLists.get(i));

        }
        //如果是可变化的条目，则在下边加一个加号
        if (selectedCell.getCellType() == 1) {
            final View transformable = LayoutInflater.from(context)
                    .inflate(R.layout.marry_with_recycler_footer_item, marryUpdateFirstLinear, false);
            transformable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the first group as a template. Each cell keeps its key, type, options
                    // and placeholder, but its value is set to "". addCellGroup then shows the
                    // placeholder as a hint instead of copying the first group's text.
                    List<PackCell> packCells = new ArrayList<>();
                    List<PackCell> packCell = childLists.get(0);
                    for (int i = 0; i < packCell.size(); i++) {
                        PackCell cell = packCell.get(i);
                        PackCell packCell1 = new PackCell();
                        packCell1.setPackId(cell.getPackId());
                        packCell1.setId(cell.getId());
                        packCell1.setCellType(cell.getCellType());
                        packCell1.setCellKey(cell.getCellKey());
                        packCell1.setCellOptions(cell.getCellOptions());
                        packCell1.setCellPlaceholder(cell.getCellPlaceholder());
                        packCell1.setId(cell.getId());
                        packCell1.setChildList(cell.getChildList());
                        packCell1.setCellValue("");
                        packCells.add(packCell1);
                    }
                    // Adding to childLists before addCellGroup keeps the list index equal to the
                    // new group's view index.
                    childLists.add(packCells);
                    addCellGroup(packCells);
                    // The footer is removed and re-added so that it stays the last child.
                    // submitUpdate skips exactly one trailing child for type-1 rows.
                    marryUpdateFirstLinear.removeView(transformable);
                    marryUpdateFirstLinear.addView(transformable);
                }
            });
            marryUpdateFirstLinear.addView(transformable);
        }
    }

    /**
     * Builds one group as a LinearLayout wrapping a vertical packLinear. For each cell, packLinear
     * gets a label and then a RelativeLayout holding the input, so cell k's label sits at index 2k
     * and its container at 2k+1. For example, cell 2 has its label at 4 and its container at 5.
     * Any divider comes after all cells, at an even index.
     */
    private void addCellGroup(final List<PackCell> list) {
        final LinearLayout group = new LinearLayout(context);
        LinearLayout packLinear = new LinearLayout(context);
        packLinear.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        packLinear.setOrientation(LinearLayout.VERTICAL);
        for (int j = 0; j < list.size(); j++) {
            PackCell cell = list.get(j);
            TextView label = new TextView(context);
            label.setTextColor(context.getResources().getColor(R.color.cosmo_grey_6));
            label.setTextSize(14);
            label.setText(cell.getCellKey());
            label.setLayoutParams(labelParams);
            packLinear.addView(label);

            RelativeLayout container = new RelativeLayout(context);

            final EditText editText = new EditText(context);

            //新建布局params
            if (cell.getCellType() == 4) {
                container.setBackgroundResource(R.drawable.low_edit_background);
                container.setLayoutParams(multiLineParams);
            } else {
                container.setBackgroundResource(R.drawable.marry_with_background);
                editText.setSingleLine(true);
                editText.setEllipsize(TextUtils.TruncateAt.END);
                container.setLayoutParams(inputParams);
            }

            // Type 8 is a choice field whose options are a JSON array of strings. The input is
            // made non-focusable, so a tap opens the picker instead of the keyboard. The arrow is
            // added to the container before the EditText, which leaves the EditText at child 1.
            if (cell.getCellType() == 8) {
                //Options是一个JsonArray
                final String options = cell.getCellOptions();
                final String[] lists;
                try {
                    JSONArray jsonArray = new JSONArray(options);
                    lists = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        lists[i] = jsonArray.getString(i);
                    }
                    editText.setFocusable(false);
                    editText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OptionPicker picker =
                                    new OptionPicker((Activity) context, lists);
                            // The picker always opens with index 1 preselected, whatever the field
                            // currently shows.
                            picker.setOffset(2);
                            picker.setSelectedIndex(1);
                            picker.setTextSize(14);
                            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                                @Override
                                public void onOptionPicked(int i, String option) {
                                    // The picked index reads back into the parsed array, so the
                                    // field shows exactly the option text.
                                    editText.setText(lists[i]);
                                }
                            });
                            picker.show();
                        }
                    });
                } catch (JSONException e) {
                    // When the options are not valid JSON, focus and the picker are never set up,
                    // so the field stays an ordinary text input with an arrow.
                    e.printStackTrace();
                }
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.btn_drop_down);
                imageView.setLayoutParams(arrowParams);
                container.addView(imageView);
            }

            // Type 5 is an amount. The currency symbol goes in first, which puts the EditText at
            // child 1, and editParams shifts the input 20dp right to clear the symbol.
            // DigitsKeyListener(false, false) accepts only unsigned whole numbers, which the
            // summing in submitUpdate parses as long.
            if (cell.getCellType() == 5) {
                TextView currency = new TextView(context);
                currency.setText("￥");
                editText.setPadding(0, DensityHelper.getInstance(context).dpToPx(1), 0, 0);
                currency.setTextColor(0xff000000);
                currency.setTextSize(14);
                currency.setLayoutParams(currencyParams);
                container.addView(currency);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setKeyListener(new DigitsKeyListener(false, false));
                editText.setLayoutParams(editParams);
            } else if (cell.getCellType() == 4){
                editText.setPadding(DensityHelper.getInstance(context).dpToPx(6), DensityHelper.getInstance(context).dpToPx(6), 0, 0);
                editText.setGravity(Gravity.START);
                editText.setLayoutParams(fullParams);
            }else {
                editText.setPadding(0, DensityHelper.getInstance(context).dpToPx(1), 0, 0);
                editText.setLayoutParams(defaultEditParams);
            }
            // Type 7 only asks for a numeric keyboard and, unlike type 5, adds no key listener
            // that restricts the characters.
            if (cell.getCellType() == 7) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if (cell.getCellType() == 6) {
                // Type 6 uses a phone keyboard. DigitsKeyListener(false, true) allows digits and a
                // decimal point but no sign.
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                editText.setKeyListener(new DigitsKeyListener(false, true));
            }
            editText.setHintTextColor(context.getResources().getColor(R.color.cosmo_grey_3));
            editText.setTextColor(context.getResources().getColor(R.color.cosmo_grey_6));
            editText.setTextSize(14);
            // The EditText's own background is removed, so the container's drawable forms the only
            // frame.
            editText.setBackground(null);
            // An empty value shows the placeholder as a hint. Any other value, including null,
            // takes the else branch and is set as text.
            if ("".equals(cell.getCellValue())) {
                editText.setHint(cell.getCellPlaceholder());
            } else {
                editText.setText(cell.getCellValue());
            }
            container.addView(editText);

            packLinear.addView(container);
        }
        // The divider lands at an even index in packLinear, so submitUpdate treats it as a label
        // position and skips it.
        if (selectedCell.getCellType() == 1) {
            View divider = new View(context);
            divider.setLayoutParams(dividerParams);
            divider.setBackgroundColor(context.getResources().getColor(R.color.cosmo_grey_2));
            packLinear.addView(divider);
        }
        group.addView(packLinear);
        marryUpdateFirstLinear.addView(group);

        if (selectedCell.getCellType() == 1) {
            group.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Delete needs confirmation. Removing both the view and its list keeps the
                    // view order and childLists aligned.
                    AppUtils.showConfirmDialog(context, R.string.confirm_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // At least one group is always kept, so the footer's childLists.get(0)
                            // template always exists.
                            if (childLists.size() > 1) {
                                marryUpdateFirstLinear.removeView(group);
                                childLists.remove(list);
                            } else {
                                AppUtils.showMessage(context,"至少要保留一条信息哦~");
                            }
                        }
                    });
                    return true;
                }
            });
        }

    }

    private void bindClicks() {
        // The back icon saves and closes through the same path as the update text, instead of
        // discarding the edits.
        marryUpdateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitUpdate();
            }
        });

        marryUpdateUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitUpdate();
            }
        });
    }

    /**
     * Reads every input back into the cells by walking the view tree, recomputes the total cost
     * from all rows, and posts the result.
     */
    private void submitUpdate() {
        int i = marryUpdateFirstLinear.getChildCount();
        //如果是可伸缩的布局，则最后有一个footview
        if (cells.get(position).getCellType() == 1) {
            // The trailing footer is not a group. For example, three groups plus the footer give a
            // child count of 4, so i is 3.
            i = marryUpdateFirstLinear.getChildCount() - 1;
        }
        //i为可见的list个数
        for (int j = 0; j < i; j++) {
            // Each group is a LinearLayout wrapping the single packLinear, so j1 only ever visits
            // index 0.
            LinearLayout list = (LinearLayout) marryUpdateFirstLinear.getChildAt(j);
            //  j 表示第几组
            for (int j1 = 0; j1 < list.getChildCount(); j1++) {
                //j1表示该组中的第几个元素
                LinearLayout camera = (LinearLayout) list.getChildAt(j1);
                for (int j2 = 0; j2 < camera.getChildCount(); j2++) {
                    //奇数位为输入框所在的容器，偶数位为标签
                    if (j2 % 2 != 0) {
                        //列表原二维list的值
                        PackCell cell = childLists.get(j).get((j2 - 1) / 2);
                        RelativeLayout relativeLayout = (RelativeLayout) camera.getChildAt(j2);
                        // For types 5 and 8 the currency symbol or the arrow comes first, so the
                        // EditText is child 1; for every other type it is child 0.
                        if (cell.getCellType() == 5 || cell.getCellType() == 8) {
                            cell.setCellValue(((EditText) relativeLayout.getChildAt(1))
                                    .getText().toString().trim());

                        } else {
                            cell.setCellValue(((EditText) relativeLayout.getChildAt(0))
                                    .getText().toString().trim());
                        }
                    }
                }
            }
        }
        //cells修改完毕
        //重新累加所有金额条目的值
        totalCost = 0;
        for (int m = 0; m < cells.size(); m++) {
            List<List<PackCell>> l1 = cells.get(m).getChildList();
            for (int m1 = 0; m1 < l1.size(); m1++) {
                List<PackCell> l2 = l1.get(m1);
                for (int m2 = 0; m2 < l2.size(); m2++) {
                    PackCell cell2 = l2.get(m2);
                    if (cell2.getCellType() == 5) {
                        if (!"".equals(cell2.getCellValue())) {
                            Long aLong = new Long(cell2.getCellValue());
                            totalCost += aLong;
                        }
                    }
                }
            }
        }
        //加上下整个item的Value再加上originCost
        totalCost += MarryNoteFragment.cost;

        // The whole cells list is serialized, so every row is sent even though only the selected
        // one was edited.
        postUpdate(new Gson().toJson(cells), String.valueOf(totalCost));
    }

    /**
     * Posts the pack uuid from MarryDetailNewActivity.currentPack, the user's uuid, the JSON
     * content, the cost as text and MarryNoteFragment.costDesc. costEdit is "0" here, while
     * MarryWithActivity sends "1" with an empty content array.
     */
    private void postUpdate(String content, String totalCost) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("packUuid", MarryDetailNewActivity.currentPack.getUuid());
        requestParams.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        requestParams.addBodyParameter("content", content);
        requestParams.addBodyParameter("cost", totalCost);
        requestParams.addBodyParameter("costDesc", MarryNoteFragment.costDesc);
        requestParams.addBodyParameter("costEdit", "0");  //costEdit为0
        ApiClient.request(context, requestParams, "api/home/prepare/pack/update/", new RequestCallBack() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                // The response is only checked to parse as a JSON object; its fields are not read.
                // A non-JSON reply prints a stack trace and leaves the screen open.
                String result = response.result.toString();
                try {
                    if (result != null) {
                        JSONObject object = new JSONObject(result);
                        hideKeyboard();
                        ((MarryUpdateNewActivity) context).finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On failure a message is shown and the screen stays open while the edits already sit
            // in the shared cells.
            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String s) {
                AppUtils.showMessage(context, "保存失败，请重试");
            }
        });
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists, which avoids null dereferences when nothing has focus.
     */
    private void hideKeyboard() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager.isActive() && (getCurrentFocus() != null) && (getCurrentFocus().getWindowToken() != null)) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

}
