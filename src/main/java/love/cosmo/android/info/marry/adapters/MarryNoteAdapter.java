/*
 * Builds the rows of a RecyclerView that shows one pack's note cells, with one extra cost row at
 * the end when the pack has a cost. getItemCount and getItemViewType reserve index items.size()
 * for that cost row, which onCreateViewHolder inflates as a MoneyViewHolder. Every other index is
 * a NoteViewHolder, and onBindViewHolder builds its content in code from the cell type: a date, a
 * list or a table. Picking a date writes the new value into the cell and sends the whole items
 * list through uploadNote. The shared calendar and the year, month and day fields carry the last
 * date seen into the date picker.
 */
package love.cosmo.android.info.marry.adapters;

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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.Navigator;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.entity.PackCell;
import love.cosmo.android.info.marry.MarryDetailNewActivity;
import love.cosmo.android.info.marry.MarryNoteFragment;
import love.cosmo.android.info.marry.MarryUpdateNewActivity;
import love.cosmo.android.info.marry.MarryWithActivity;
import love.cosmo.android.show.adapter.DensityHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 婚礼笔记
 */
public class MarryNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, read colours, convert dp to pixels, start activities and show toasts.
     */
    private Context context;
    /**
     * One cell per note row. The same list object is serialized whole for each upload, so a cell
     * changed in place is included in the next upload.
     */
    private List<PackCell> items;
    /**
     * Supplies the hasCost flag, plus the cost and description shown in the cost row. It is also
     * parceled to MarryWithActivity.
     */
    private Pack pack;
    /**
     * One Calendar reused for every date parse and picked date, both during binding and in the
     * picker callbacks.
     */
    private Calendar calendar;
    /**
     * The year, zero-based month and day last seen by any date row. They start at today and are
     * overwritten each time a date cell with a value is bound or a date is picked. The picker
     * opens on whatever they hold when the title is tapped.
     */
    private int year;
    private int month;
    private int day;

    /**
     * The initial year, month and day are today's, so the picker opens on today until a date cell
     * with a stored value has been bound.
     */
    public MarryNoteAdapter(Context context, List<PackCell> items, Pack pack) {
        this.context = context;
        this.items = items;
        this.pack = pack;

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Only two view types exist, so any type other than TYPE_MONEY gets a note row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return viewType == TYPE_MONEY ? new MoneyViewHolder(LayoutInflater.from(context).inflate(R.layout.marry_money_recycler_item, viewGroup, false)) :
                new NoteViewHolder(LayoutInflater.from(context).inflate(R.layout.my_note_recycler_item, viewGroup, false));
    }

    /**
     * Index items.size() is the cost row; every lower index is a note row built from
     * items.get(position). The final position is captured by the title click listener and passed
     * on as the row's index.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This index exists only when getItemCount added the extra cost slot.
        if (position == items.size()) {
            final MoneyViewHolder viewHolder = (MoneyViewHolder) holder;
            // An empty description shows the prompt text. A cost of 0 shows the request to record
            // an amount; a cost of 520 would show "￥520".
            viewHolder.marryMoneyDescriptionText.setText(!"".equals(pack.getCostDesc()) ? pack.getCostDesc() : "关于以上消费的详细说明可以写在这里");
            viewHolder.marryMoneyNumText.setText(0L != pack.getCost() ? "￥" + pack.getCost() : "请记录您的消费金额");

            // With no note rows the cost row is the only card: its header strip is hidden and it
            // gets the full standalone background. Otherwise it closes the card with the footer
            // background.
            if (items.size() == 0) {
                viewHolder.marryHeaderBackground.setVisibility(View.GONE);
                viewHolder.marryNoteItem.setBackgroundResource(R.drawable.show_background);
            } else {
                viewHolder.marryNoteItem.setBackgroundResource(R.drawable.marry_note_recycler_footer_back);
            }

            // Tapping the cost title opens MarryWithActivity with the pack under the key "pack".
            viewHolder.marryMoneyTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MarryWithActivity.class);
                    intent.addFlags(0);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("pack", pack);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            // Returning here keeps the MoneyViewHolder from reaching the NoteViewHolder cast
            // below.
            return;
        }
        // Note rows get their children added in code during binding. Marking the holder as not
        // recyclable keeps it from being handed back for reuse with another cell.
        holder.setIsRecyclable(false);
        final NoteViewHolder viewHolder = (NoteViewHolder) holder; //创建item布局里面的对应对象
        final PackCell packCell = items.get(position);

        // The cell key is always the row title, whatever the cell type.
        viewHolder.titleText.setText(packCell.getCellKey());
        //各种样式的单元格类型
        final int packCellType = packCell.getCellType();

        // Margins of 6dp above and 8dp below each key and value line of a list or table.
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, DensityHelper.getInstance(context).dpToPx(6), 0, DensityHelper.getInstance(context).dpToPx(8));

        final LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //日期控件的高度和边距样式
        final LinearLayout.LayoutParams layoutParamsDate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityHelper.getInstance(context).dpToPx(25));
        layoutParamsDate.setMargins(0, DensityHelper.getInstance(context).dpToPx(5), 0, 0);

        // Layout for the vertical group that holds one child list of cells.
        final LinearLayout.LayoutParams layoutParamsNotBound = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //虚线的高度和边距样式
        final LinearLayout.LayoutParams layoutParamsPhoneView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityHelper.getInstance(context).dpToPx(2));
        layoutParamsPhoneView.setMargins(0, DensityHelper.getInstance(context).dpToPx(3), 0, DensityHelper.getInstance(context).dpToPx(6));

        //拨打电话的高度以及样式
        final LinearLayout.LayoutParams layoutPramsCall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityHelper.getInstance(context).dpToPx(30));

        // The call icon is a 30dp square pinned to the end of its row and centred vertically.
        final RelativeLayout.LayoutParams callLayoutParams = new RelativeLayout.LayoutParams(DensityHelper.getInstance(context).dpToPx(30), DensityHelper.getInstance(context).dpToPx(30));
        callLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        callLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        final RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // A 33dp end margin keeps the phone text clear of the 30dp icon, leaving a 3dp gap.
        relativeLayoutParams.setMargins(0, 0, DensityHelper.getInstance(context).dpToPx(33), 0);

        //判断此项是否显示，如果有金额项，则第一项分开显示,否则第一项和最后一项显示一样的
        if (pack.isHasCost()) {
            if (position == 0) {
                viewHolder.headerBackground.setVisibility(View.GONE);
                viewHolder.noteItem.setBackgroundResource(R.drawable.marry_note_recycler_head_back);
            } else {
                viewHolder.noteItem.setBackgroundResource(R.drawable.marry_note_recycler_simple_back);
            }
        } else {
            if (position == 0) {
                viewHolder.headerBackground.setVisibility(View.GONE);
                // A single note with no cost row is both first and last, so both strips are hidden
                // and it gets the standalone card background.
                if (items.size() == 1) {
                    viewHolder.footerBackground.setVisibility(View.GONE);
                    viewHolder.noteItem.setBackgroundResource(R.drawable.show_background);
                } else {
                    viewHolder.noteItem.setBackgroundResource(R.drawable.marry_note_recycler_head_back);
                }
            } else if (position == items.size() - 1) {
                viewHolder.footerBackground.setVisibility(View.GONE);
                viewHolder.noteItem.setBackgroundResource(R.drawable.marry_note_recycler_footer_back);
            } else {
                viewHolder.noteItem.setBackgroundResource(R.drawable.marry_note_recycler_simple_back);
            }
        }

        //判断是日期
        if (packCellType == 2) {
            final TextView textView = new TextView(context);
            textView.setLayoutParams(layoutParamsDate);
            textView.setTextColor(context.getResources().getColor(R.color.cosmo_grey_5));
            textView.setTextSize(14);

            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd");
            try {
                if (!"".equals(packCell.getCellValue())) {
                    Date date = sdf.parse(packCell.getCellValue());
                    calendar.setTime(date);

                    // Binding a dated cell moves the shared picker date to that cell's date.
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    textView.setText(sdf1.format(date));
                } else
                    textView.setText(packCell.getCellPlaceholder());

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Clearing first means rebinding this holder shows one date view instead of stacking
            // copies.
            viewHolder.textList.removeAllViews();
            viewHolder.textList.addView(textView);
            // year, month and day are read when the title is tapped, not when the row is bound.
            // The picker therefore opens on the date last stored by any date row or by the last
            // pick.
            viewHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerDialog dateDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            String dateText = null;
                            String tv = null;
                            // The month is zero-based, so 1 is added before padding to two digits.
                            // Month index 2 and day 7 give "-03-07" and ".03.07"; month index 10
                            // and day 15 give "-11-15" and ".11.15".
                            if ((month + 1) < 10) {
                                if (day < 10) {
                                    dateText = year + "-0" + (month + 1) + "-0" + day;
                                    tv = year + ".0" + (month + 1) + ".0" + day;
                                } else {
                                    dateText = year + "-0" + (month + 1) + "-" + day;
                                    tv = year + ".0" + (month + 1) + "." + day;
                                }
                            } else {
                                if (day < 10) {
                                    dateText = year + "-" + (month + 1) + "-0" + day;
                                    tv = year + "." + (month + 1) + ".0" + day;
                                } else {
                                    dateText = year + "-" + (month + 1) + "-" + day;
                                    tv = year + "." + (month + 1) + "." + day;
                                }
                            }
                            // Parsing the built text back moves the shared fields to the picked
                            // date, so the next picker opens there.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date date = sdf.parse(dateText);
                                calendar.setTime(date);

                                MarryNoteAdapter.this.year = calendar.get(Calendar.YEAR);
                                MarryNoteAdapter.this.month = calendar.get(Calendar.MONTH);
                                MarryNoteAdapter.this.day = calendar.get(Calendar.DAY_OF_MONTH);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // The row's text is updated directly, without rebinding the adapter.
                            textView.setText(tv);
                            // The cell in the shared list is changed before the upload. The whole
                            // items list, not just this cell, is passed to toJson and sent.
                            packCell.setCellValue(dateText);

                            Gson gson = new Gson();
                            String json = gson.toJson(items);
                            uploadNote(json);

                        }
                    }, year, month, day);

                    // The title shows the month as month plus one, because the Calendar month is
                    // zero-based.
                    dateDialog.setTitle(year + "年" + (month + 1) + "月" + day + "日");
                    dateDialog.show();
                }
            });
        }
        //判断是列表或者是表格形式
        else if (packCellType == 0 || packCellType == 1) {
            final List<List<PackCell>> packTableRows = packCell.getChildList();
            for (int i = 0; i < packTableRows.size(); i++) {
                List<PackCell> tableRow = packTableRows.get(i);
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(layoutParamsNotBound);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                for (int j = 0; j < tableRow.size(); j++) {
                    LinearLayout linearLayout1 = new LinearLayout(context);
                    linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout1.setLayoutParams(layoutParams2);
                    final PackCell cell = tableRow.get(j);
                    final TextView textView1 = new TextView(context);
                    textView1.setTextColor(context.getResources().getColor(R.color.cosmo_grey_5));
                    textView1.setTextSize(14);

                    final TextView textView2 = new TextView(context);
                    textView2.setTextColor(context.getResources().getColor(R.color.cosmo_grey_5));
                    textView2.setTextSize(14);
                    // A group with a single cell shows only its value, or the placeholder when the
                    // value is empty. A group with more cells prefixes each value with "key: ".
                    if (tableRow.size() <= 1) {
                        textView1.setText(!"".equals(cell.getCellValue()) ? cell.getCellValue() : cell.getCellPlaceholder());
                    } else {
                        textView2.setText(cell.getCellKey() + ": ");
                        textView1.setText(!"".equals(cell.getCellValue()) ? cell.getCellValue() : cell.getCellPlaceholder());
                    }

                    //判断是电话号码的时候
                    if (cell.getCellType() == 6) {
                        RelativeLayout callPhoneLayout = new RelativeLayout(context);
                        callPhoneLayout.setLayoutParams(layoutPramsCall);
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.btn_call_plan_marry_3x);
                        imageView.setLayoutParams(callLayoutParams);
                        // The call icon is added only when there is a number. ACTION_DIAL opens
                        // the dialer with the number filled in rather than placing the call.
                        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an
                        // activity.
                        if (!"".equals(cell.getCellValue())) {
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cell.getCellValue().toString()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });

                            callPhoneLayout.addView(imageView);
                        }


                        textView1.setText(!"".equals(cell.getCellValue()) ? cell.getCellKey() + ": " + cell.getCellValue() : cell.getCellKey() + ": " + cell.getCellPlaceholder());
                        textView1.setLayoutParams(relativeLayoutParams);
                        callPhoneLayout.addView(textView1);
                        textView2.setLayoutParams(layoutParams1);
                        linearLayout.addView(callPhoneLayout);
                    } else {
                        linearLayout1.addView(textView2);
                        linearLayout1.addView(textView1);
                        linearLayout.addView(linearLayout1);
                    }
                }

                //虚线，格式自己定义
                if (packCellType == 1 && i < packTableRows.size() - 1) {
                    View dottedView = new View(context);
                    dottedView.setBackgroundResource(R.drawable.image_dashed_line_2);
                    dottedView.setLayoutParams(layoutParamsPhoneView);
                    linearLayout.addView(dottedView);
                }

                //加载之前将内容remove掉，避免多次调用
                if (packCellType == 0 && i == 0)
                    viewHolder.textList.removeAllViews();


                //使用addView添加到指定的布局中
                viewHolder.textList.addView(linearLayout);
            }

            // Tapping the title of a list or table opens MarryUpdateNewActivity with this row's
            // adapter position under "position".
            viewHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MarryUpdateNewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Posts the given JSON as the pack content. The pack uuid comes from
     * MarryDetailNewActivity.currentPack rather than this adapter's pack, and the cost and
     * description come from static fields on MarryNoteFragment.
     */
    private void uploadNote(String data) {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("packUuid", MarryDetailNewActivity.currentPack.getUuid());
        params.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        params.addBodyParameter("content", data);
        params.addBodyParameter("cost", String.valueOf(MarryNoteFragment.cost));
        params.addBodyParameter("costDesc", MarryNoteFragment.costDesc);
        // costEdit is always sent as "0" from here.
        params.addBodyParameter("costEdit", String.valueOf(0));

        // The request runs through ApiClient with a callback. Only a failure gives the user
        // feedback, as a short toast. A successful response is parsed as JSON, and a parse error
        // is logged.
        ApiClient.request(context, params, "api/home/prepare/pack/update/", new com.lidroid.xutils.http.callback.RequestCallBack() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                String entity = response.result.toString();
                if (entity != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(entity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String content) {
                Toast.makeText(context, "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Matches onBindViewHolder: only index items.size() is the cost type. That index is reached
     * only when getItemCount adds the extra slot.
     */
    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? TYPE_MONEY : TYPE_NOTE;
    }

    /**
     * When the pack has a cost, one slot is added after the notes for the cost row; three notes
     * give four rows.
     */
    @Override
    public int getItemCount() {
        if (pack.isHasCost())
            return items.size() + 1;
        else
            return items != null ? items.size() : 0;
    }

    /**
     * These two values only tag the view types and are compared with each other.
     */
    private static final int TYPE_MONEY = 1001;
    private static final int TYPE_NOTE = 1002;

    /**
     * Looks up its views by id in the constructor. updateButton is looked up here but not used by
     * the adapter.
     */
    static class NoteViewHolder extends RecyclerView.ViewHolder {
        LinearLayout textList;
        RelativeLayout titleLayout;
        TextView titleText;
        View noteItem;
        View updateButton, headerBackground, footerBackground;

        public NoteViewHolder(View itemView) {
            super(itemView);
            textList = (LinearLayout) itemView.findViewById(R.id.marry_note_text_list);
            titleLayout = (RelativeLayout) itemView.findViewById(R.id.marry_note_title);
            titleText = (TextView) itemView.findViewById(R.id.marry_note_title_text);
            this.noteItem = itemView.findViewById(R.id.marry_note_item);
            this.updateButton = itemView.findViewById(R.id.marry_note_update);
            this.headerBackground = itemView.findViewById(R.id.marry_header_background);
            this.footerBackground = itemView.findViewById(R.id.marry_footer_background);
        }
    }

    /**
     * Its fields are annotated with their view ids and are filled when ButterKnife.bind runs,
     * which happens through the generated ViewBinder for this class.
     */
    static class MoneyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.marry_header_background)
        View marryHeaderBackground;
        @Bind(R.id.marry_money_title_text)
        TextView marryMoneyTitleText;
        @Bind(R.id.marry_money_back)
        ImageView marryMoneyBack;
        @Bind(R.id.marry_money_update)
        TextView marryMoneyUpdate;
        @Bind(R.id.marry_money_title)
        RelativeLayout marryMoneyTitle;
        @Bind(R.id.marry_money_text_list)
        LinearLayout marryMoneyTextList;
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

            // Binding in the constructor fills every field before onBindViewHolder can use any of
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
