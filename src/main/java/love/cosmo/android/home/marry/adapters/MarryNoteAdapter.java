/*
 * Drives a RecyclerView list of a pack's note cells, with one extra cost row appended at the end
 * when the pack records cost. getItemCount and getItemViewType decide which positions are cells
 * and which is the cost row, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it. Each cell row picks a background from its place in the list and then builds its
 * content at runtime from the cell's type. Date cells open a picker whose choice is written back
 * into the shared cell list and posted through updateJson, while grouped cells and the cost row
 * start other screens. The calendar and the years, month and day fields are shared by every row
 * and dialog, so each bind or pick overwrites them.
 */
package love.cosmo.android.home.marry.adapters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.entity.PackCell;
import love.cosmo.android.home.marry.MarryDetailNewActivity;
import love.cosmo.android.home.marry.MarryNoteFragment;
import love.cosmo.android.home.marry.MarryUpdateNewActivity;
import love.cosmo.android.home.marry.MarryWithActivity;
import love.cosmo.android.show.adapter.ScreenTools;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MarryNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. getItemViewType returns MARRY_MONEY_TYPE only for the position just past
     * the last cell, and onCreateViewHolder treats any other code as a cell row.
     */
    private static final int MARRY_MONEY_TYPE= 1001;
    private static final int MY_NOTE_RECYCLER_TYPE= 1002;
    private Context mContext;
    private List<PackCell> cellList;
    private Pack pack;
    // 日期选择控件的初始日期
    private Calendar calendar;
    /**
     * The start date for the next picker, held as calendar fields with a zero-based month as
     * Calendar gives it. They begin at today and are overwritten by each date row that binds with
     * a value and by each dialog open or pick, so they hold whichever date touched them last.
     */
    private int years;
    private int month;
    private int day;

    /**
     * Keeps the caller's list and pack by reference, not a copy, so the cells the date picker
     * edits are the same objects the caller holds.
     */
    public MarryNoteAdapter(Context context, List<PackCell> cellList, Pack pack) {
        this.mContext = context;
        this.cellList = cellList;
        this.pack = pack;

        calendar = Calendar.getInstance();
        years = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Inflates the cost layout for MARRY_MONEY_TYPE and the cell layout for any other code. The
     * views are not attached to parent here, because the RecyclerView adds them itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MARRY_MONEY_TYPE) {
          return new MoneyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.marry_money_recycler_item, parent, false));
        } else {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.my_note_recycler_item, parent, false));
        }
    }

    /**
     * Positions 0 to size-1 are cells, and position size exists only when getItemCount added the
     * cost row. For example, 3 cells with cost give 4 items, and position 3 is cast to
     * MoneyViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positon) {
        // 底部预算信息
        if ((positon == cellList.size())) {
            final MoneyViewHolder moneyViewHolder = (MoneyViewHolder) holder;
            // An empty description or a zero cost shows a prompt text instead, and any non-zero
            // cost is shown after a yuan sign.
            moneyViewHolder.marryMoneyDescriptionText.setText("".equals(pack.getCostDesc()) ? "关于以上消费的详细说明可以写在这里" : pack.getCostDesc());
            moneyViewHolder.marryMoneyNumText.setText(0 !=pack.getCost() ? "￥" + pack.getCost() : "请记录您的消费金额");
            // With no cells the cost row is the only item, so its header strip is hidden and it
            // takes the full card background. Otherwise it takes the footer shape that closes the
            // card above it.
            if (cellList.size() == 0) {
                moneyViewHolder.marryHeaderBackground.setVisibility(View.GONE);
                moneyViewHolder.marryNoteItem.setBackgroundResource(R.drawable.show_background);
            } else {
                moneyViewHolder.marryNoteItem.setBackgroundResource(R.drawable.marry_note_recycler_footer_back);
            }

            // Tapping the cost title opens MarryWithActivity with the adapter's pack stored under
            // the "pack" key.
            moneyViewHolder.marryMoneyTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MarryWithActivity.class);
                    intent.addFlags(0);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("pack", pack);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            // 中间可变宽的布局
        } else {
            // Marks this holder not recyclable, so the RecyclerView does not hand it to another
            // position still carrying the views added below and the listeners that capture this
            // cell.
            holder.setIsRecyclable(false);
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final PackCell packCell = cellList.get(positon);
            myViewHolder.marryNoteTitleText.setText(packCell.getCellKey());
            // cellType picks the content: 2 is a date, 0 and 1 are groups of child cells, and any
            // other type gets only its title and background.
            final int cellType = packCell.getCellType();

            // Used for each child row in a group: full width, with top margin dip2px(6) and bottom
            // margin dip2px(8).
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ScreenTools.instance(mContext).dip2px(6), 0, ScreenTools.instance(mContext).dip2px(8));

            // lp_1 is given only to the key text of a contact row.
            LinearLayout.LayoutParams lp_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Used for the date text: fixed height dip2px(25) with a dip2px(5) top gap.
            LinearLayout.LayoutParams layP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenTools.instance(mContext).dip2px(25));
            layP.setMargins(0, ScreenTools.instance(mContext).dip2px(5), 0, 0);//4个参数按顺序分别是左上右下

            // Used for the container of one group of children.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Used for the dashed separator between type 1 groups: dip2px(2) tall, with dip2px(3)
            // above and dip2px(6) below.
            LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenTools.instance(mContext).dip2px(2));
            layParams.setMargins(0, ScreenTools.instance(mContext).dip2px(3), 0, ScreenTools.instance(mContext).dip2px(6));

            // Used for the contact row container, dip2px(30) tall.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenTools.instance(mContext).dip2px(30));

            // Used for the dial icon: a dip2px(30) square pinned to the end edge and centered
            // vertically.
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ScreenTools.instance(mContext).dip2px(30), ScreenTools.instance(mContext).dip2px(30));
            rp.addRule(RelativeLayout.ALIGN_PARENT_END);
            rp.addRule(RelativeLayout.CENTER_VERTICAL);

            // 右侧留出拨号按钮的位置
            RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The right margin of dip2px(33) is the icon's 30 plus a gap of 3, so long contact
            // text stops before the icon.
            rParams.setMargins(0, 0, ScreenTools.instance(mContext).dip2px(33), 0);

            // With cost, the cost row always closes the card, so no cell needs the footer shape:
            // the first cell is the head and the rest are plain.
            if (pack.isHasCost()) {
                if (positon == 0) {
                  myViewHolder.marryHeaderBack.setVisibility(View.GONE);
                  myViewHolder.marryNote.setBackgroundResource(R.drawable.marry_note_recycler_head_back);
                } else {
                  myViewHolder.marryNote.setBackgroundResource(R.drawable.marry_note_recycler_simple_back);
                }
            } else {
                // Without cost, the cells form the whole card. For 3 cells, position 0 takes the
                // head shape with its header strip hidden, 1 the plain shape, and 2 the footer
                // shape with its footer strip hidden. A lone cell takes the full background with
                // both strips hidden.
                if (positon == 0) {
                    myViewHolder.marryHeaderBack.setVisibility(View.GONE);
                    if (cellList.size() == 1) {
                        myViewHolder.marryFooterBack.setVisibility(View.GONE);
                        myViewHolder.marryNote.setBackgroundResource(R.drawable.show_background);
                    } else {
                        myViewHolder.marryNote.setBackgroundResource(R.drawable.marry_note_recycler_head_back);
                    }
                } else if (positon == cellList.size() - 1) {
                    myViewHolder.marryFooterBack.setVisibility(View.GONE);
                    myViewHolder.marryNote.setBackgroundResource(R.drawable.marry_note_recycler_footer_back);
                } else {
                    myViewHolder.marryNote.setBackgroundResource(R.drawable.marry_note_recycler_simple_back);
                }
            }

            // The value is stored as yyyy-MM-dd and shown as yyyy.MM.dd, and an empty value shows
            // the placeholder instead.
            if (cellType == 2) {
                final TextView textView = new TextView(mContext);
                textView.setLayoutParams(layP);
                textView.setTextColor(mContext.getResources().getColor(R.color.cosmo_grey_5));
                textView.setTextSize(14);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");

                Date date;

                try {
                    // Parsing also moves the shared calendar fields to this row's date. If parsing
                    // fails, the text view stays blank and the stack trace is printed.
                    if (!"".equals(packCell.getCellValue())) {
                        date = simpleDateFormat.parse(packCell.getCellValue());
                        calendar.setTime(date);
                        years = calendar.get(Calendar.YEAR);
                        month = calendar.get(Calendar.MONTH);
                        day = calendar.get(Calendar.DAY_OF_MONTH);

                        String dateStr = format.format(date);
                        textView.setText(dateStr);
                    } else {
                        textView.setText(packCell.getCellPlaceholder());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Clears the container first, so rebinding replaces the date text rather than
                // adding a second one.
                myViewHolder.marryNoteTextList.removeAllViews();
                myViewHolder.marryNoteTextList.addView(textView);
                // 点击弹出选择日期控件
                myViewHolder.marryNoteTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens on this cell's stored date, or on today when it has
                        // none or it does not parse.
                        calendar.setTime(new Date());
                        try {
                            if (!"".equals(packCell.getCellValue())) {
                                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(packCell.getCellValue()));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        years = calendar.get(Calendar.YEAR);
                        month = calendar.get(Calendar.MONTH);
                        day = calendar.get(Calendar.DAY_OF_MONTH);
                        // The dialog opens on the years, month and day just computed. The picker
                        // reports monthOfYear zero-based, hence the +1 below.
                        DatePickerDialog mDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                                String mydate = "";
                                String mydate2 = "";

                                // Pads month and day to two digits so mydate matches yyyy-MM-dd.
                                // For example, monthOfYear 2 and dayOfMonth 7 give -03-07 in
                                // mydate and .03.07 in mydate2.
                                if (monthOfYear+1 < 10) {
                                    if (dayOfMonth < 10) {
                                        mydate = year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth;
                                        mydate2 = year + ".0" + (monthOfYear + 1) + ".0" + dayOfMonth;
                                    } else {
                                        mydate = year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth;
                                        mydate2 = year + ".0" + (monthOfYear + 1) + "." + dayOfMonth;
                                    }
                                } else {
                                   if (dayOfMonth < 10) {
                                       mydate = year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth;
                                       mydate2 = year + "." + (monthOfYear + 1) + ".0" + dayOfMonth;
                                   } else {
                                       mydate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                       mydate2 = year + "." + (monthOfYear + 1) + "." + dayOfMonth;
                                   }
                                }
                                // Reparsing the built string moves the shared fields to the picked
                                // date.
                                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Date date;
                                try {
                                    date = myFormat.parse(mydate);
                                    calendar.setTime(date);
                                    years = calendar.get(Calendar.YEAR);
                                    month = calendar.get(Calendar.MONTH);
                                    day = calendar.get(Calendar.DAY_OF_MONTH);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // The dotted form is shown and the dashed form is stored in the
                                // cell. Since packCell is an element of cellList, the serialized
                                // list carries the new value and is posted whole.
                                textView.setText(mydate2);
                                packCell.setCellValue(mydate);
                                String nowContent = new Gson().toJson(cellList);
                                updateJson(nowContent);
                            }
                        }, years, month, day);
                        // The title shows the start date with a one-based month and no zero
                        // padding.
                        mDatePickerDialog.setTitle(years + "年" + (month + 1) + "月" + day + "日");
                        mDatePickerDialog.show();
                    }
                });
            } else if (cellType == 0 || cellType == 1) {
                // Each inner list of childList becomes one vertical group, and each child in that
                // list becomes one row.
                List<List<PackCell>> childList = packCell.getChildList();
                for (int i = 0; i < childList.size(); i++) {
                    List<PackCell> packCells = childList.get(i);
                    LinearLayout layout = new LinearLayout(mContext);
                    layout.setLayoutParams(layoutParam);
                    layout.setOrientation(LinearLayout.VERTICAL);

                    for (int j = 0; j < packCells.size(); j++) {
                        LinearLayout linearLayout = new LinearLayout(mContext);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setLayoutParams(layoutParams);

                        final PackCell packCell_ = packCells.get(j);

                        final TextView textView = new TextView(mContext);
                        textView.setTextColor(mContext.getResources().getColor(R.color.cosmo_grey_5));
                        textView.setTextSize(14);

                        TextView textView2 = new TextView(mContext);
                        textView2.setTextColor(mContext.getResources().getColor(R.color.cosmo_grey_5));
                        textView2.setTextSize(14);

                        // A group with a single child shows just its value. With more children,
                        // each row shows the key in textView2 followed by the value. An empty
                        // value falls back to the placeholder.
                        if (packCells.size() <= 1) {
                            textView.setText("".equals(packCell_.getCellValue()) ? packCell_.getCellPlaceholder() : packCell_.getCellValue());
                        } else {
                            textView2.setText(packCell_.getCellKey() + ": ");
                            textView.setText("".equals(packCell_.getCellValue()) ? packCell_.getCellPlaceholder() : packCell_.getCellValue());
                        }
                        // 联系人特殊显示
                        if (packCell_.getCellType() == 6) {
                            // Contact rows fold key and value into one text inside a
                            // RelativeLayout, so textView2 gets layout params but is not attached.
                            RelativeLayout relativeLayout = new RelativeLayout(mContext);
                            relativeLayout.setLayoutParams(lp);

                            ImageView imageView = new ImageView(mContext);
                            imageView.setImageResource(R.drawable.btn_call_plan_marry_3x);
                            imageView.setLayoutParams(rp);
                            // The dial icon is added only when there is a number, and tapping it
                            // opens the dialer with tel: plus the value. FLAG_ACTIVITY_NEW_TASK
                            // lets the start work when mContext is not an Activity.
                            if (!"".equals(packCell_.getCellValue())) {
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + packCell_.getCellValue().toString()));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                    }
                                });
                                relativeLayout.addView(imageView);
                            }

                            String s;
                            if (!"".equals(packCell_.getCellValue())) {
                                s = packCell_.getCellKey() + ": " + packCell_.getCellValue();
                            } else {
                                s = packCell_.getCellKey() + ": " + packCell_.getCellPlaceholder();
                            }
                            textView.setText(s);
                            textView.setLayoutParams(rParams);
                            relativeLayout.addView(textView);

                            textView2.setLayoutParams(lp_1);
                            layout.addView(relativeLayout);
                        } else {
                            linearLayout.addView(textView2);
                            linearLayout.addView(textView);
                            layout.addView(linearLayout);
                        }
                    }

                    // Type 1 adds a dashed line after every group but the last, so 3 groups get 2
                    // lines.
                    if (cellType == 1) {
                        if (i < childList.size() - 1) {
                            // 动态添加一个点线
                            View view = new View(mContext);
                            view.setBackgroundResource(R.drawable.image_dashed_line_2);
                            view.setLayoutParams(layParams);
                            layout.addView(view);
                        }
                    }

                    // 在动态添加布局前移除所有避免重复更新
                    if (cellType == 0 && i == 0) {
                        // For type 0 the container is emptied before the first group is added, so
                        // after the loop it holds every group. Type 1 keeps every group.
                        myViewHolder.marryNoteTextList.removeAllViews();
                    }
                    myViewHolder.marryNoteTextList.addView(layout);
                }

                // Tapping a group cell's title opens MarryUpdateNewActivity with this cell's index
                // under "position"; date cells open the picker instead.
                myViewHolder.marryNoteTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MarryUpdateNewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", positon);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }


    /**
     * Posts the whole cell list as "content". The pack id comes from MarryDetailNewActivity.pack
     * and cost and description from MarryNoteFragment, not from this adapter's pack. costEdit is
     * always "0", and a failure says so.
     */
    private void updateJson(String param) {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("packUuid", MarryDetailNewActivity.pack.getUuid());
        rp.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        rp.addBodyParameter("content", param);
        rp.addBodyParameter("cost", String.valueOf(MarryNoteFragment.mCost));
        rp.addBodyParameter("costDesc", MarryNoteFragment.mDescription);
        rp.addBodyParameter("costEdit", "0");
        // Posts to api/home/prepare/pack/update/ through WebUtils. The success body is only parsed
        // into a JSONObject that is then discarded, so a reply changes nothing here and malformed
        // JSON only prints a stack trace.
        WebUtils.getPostResultString(mContext, rp, "api/home/prepare/pack/update/", new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                CommonUtils.myToast(mContext, "保存失败");
            }
        });
    }

    /**
     * Only the position one past the last cell is the cost row, and that position exists only when
     * getItemCount counts it.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == cellList.size()) {
            return MARRY_MONEY_TYPE;
        } else {
            return MY_NOTE_RECYCLER_TYPE;
        }
    }

    /**
     * With cost, the count is the cells plus one, so an empty list still shows the cost row alone.
     * Without cost, it is the cell count, or 0 for a null list.
     */
    @Override
    public int getItemCount() {
        if (pack.isHasCost()) {
            return cellList.size() + 1;
        } else {
            return (cellList != null ? cellList.size() : 0);
        }
    }

    /**
     * Holder for a cell row, with its views looked up by id in the constructor. marryHeaderBack
     * and marryFooterBack are the strips that onBindViewHolder hides to shape the ends of the
     * card.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout marryNoteTextList;
        RelativeLayout marryNoteTitle;
        TextView marryNoteTitleText;
        View marryNote;
        View update;
        View marryHeaderBack;
        View marryFooterBack;

        public MyViewHolder(View itemView) {
            super(itemView);
            marryNoteTextList = (LinearLayout) itemView.findViewById(R.id.marry_note_text_list);
            marryNoteTitle = (RelativeLayout) itemView.findViewById(R.id.marry_note_title);
            marryNoteTitleText = (TextView) itemView.findViewById(R.id.marry_note_title_text);
            marryNote = itemView.findViewById(R.id.marry_note_item);
            update = itemView.findViewById(R.id.marry_note_update);
            marryHeaderBack = itemView.findViewById(R.id.marry_header_background);
            marryFooterBack = itemView.findViewById(R.id.marry_footer_background);
        }
    }

    /**
     * Holder for the cost row. ButterKnife.bind fills the annotated fields through the generated
     * ViewBinder in this package.
     */
    static class MoneyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.marry_header_background)
        View marryHeaderBackground;
        @Bind(R.id.marry_money_text_list)
        LinearLayout marryMoneyTextList;
        @Bind(R.id.marry_money_title)
        RelativeLayout marryMoneyTitle;
        @Bind(R.id.marry_money_title_text)
        TextView marryMoneyTitleText;
        @Bind(R.id.marry_money_back)
        ImageView marryMoneyBack;
        @Bind(R.id.marry_money_update)
        TextView marryMoneyUpdate;
        @Bind(R.id.marry_note_item)
        RelativeLayout marryNoteItem;
        @Bind(R.id.marry_money_num)
        TextView marryMoneyNum;
        @Bind(R.id.marry_money_description)
        TextView marryMoneyDescription;
        @Bind(R.id.marry_money_num_text)
        TextView marryMoneyNumText;
        @Bind(R.id.marry_money_description_text)
        TextView marryMoneyDescriptionText;

        public MoneyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
