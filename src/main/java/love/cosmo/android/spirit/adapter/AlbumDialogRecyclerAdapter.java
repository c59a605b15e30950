/*
 * Lists either group names or the Tags of one group in a dialog, chosen by the constructor: the
 * String-list constructors set group mode and the Tag-list ones set child mode. In group mode a
 * row shows an arrow unless it is the all entry, and that entry shows the check when it is chosen.
 * In child mode every row hides the arrow, and the chosen row shows the check. Clicks report the
 * position to the listener from setOnItemClickListener.
 */
package love.cosmo.android.spirit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Tag;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.utils.CommonUtils;

public class AlbumDialogRecyclerAdapter
        extends RecyclerView.Adapter<AlbumDialogRecyclerAdapter.MyViewHolder> {

    public static final String STYLE = "style";
    public static final String COLOR = "color";
    public static final String TYPE = "type";

    private Context mContext;
    private List<String> mGroupList;
    private List<Tag> mChildList;
    /**
     * True when built with a group list; it decides which list onBindViewHolder and getItemCount
     * read, while the other list stays null.
     */
    private boolean isGroup;
    private OnItemClickListener onItemClickListener;
    /**
     * Position of the selected row, 0 unless a constructor passes another value.
     */
    private int mChosenPos;

    public AlbumDialogRecyclerAdapter(Context context, List<String> groupList) {

        mGroupList = groupList;
        mContext = context;
        isGroup = true;
        mChosenPos = 0;

    }

    public AlbumDialogRecyclerAdapter(Context context, List<String> groupList, int chosenPos) {

        mGroupList = groupList;
        mContext = context;
        isGroup = true;
        mChosenPos = chosenPos;

    }

    /**
     * The boolean only selects this overload over the group ones; the mode is child whatever value
     * is passed.
     */
    public AlbumDialogRecyclerAdapter(Context context, List<Tag> childList, boolean isChild) {

        mContext = context;
        mChildList = childList;
        isGroup = false;
        mChosenPos = 0;

    }

    public AlbumDialogRecyclerAdapter(Context context, List<Tag> childList,
                                      int chosenPos, boolean isChild) {

        mContext = context;
        mChildList = childList;
        isGroup = false;
        mChosenPos = chosenPos;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_album_dialog, parent, false));

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Read on each bind so the comparison uses the current locale's all label.
        String ALL = mContext.getString(R.string.all);

        if (isGroup) {

            String group = mGroupList.get(position);
            if (!TextUtils.isEmpty(group)) {

                holder.mContentText.setText(group);

                // The all entry leads to no sub-list, so it hides the arrow, and every other group
                // shows one.
                holder.mRightArrowView.setVisibility(group.equals(ALL) ? View.GONE : View.VISIBLE);
                // Only the all group can show the check: choosing another group position styles
                // its text but keeps the check hidden.
                holder.mRightCheckView.setVisibility(
                        (mChosenPos == position && group.equals(ALL)) ? View.VISIBLE : View.GONE);

            }

        } else {

            Tag tag = mChildList.get(position);
            if (tag != null) {

                holder.mContentText.setText(tag.getName());

                // Tags are the last level, so only the check marks the chosen one.
                holder.mRightArrowView.setVisibility(View.GONE);
                holder.mRightCheckView.setVisibility(
                        position == mChosenPos ? View.VISIBLE : View.GONE);

            }

        }

        // Runs in both modes after the branches, so the text highlight follows mChosenPos even for
        // an empty or null entry whose text was not set.
        CommonUtils.makeTextChosen(
                mContext, holder.mContentText, position == mChosenPos);

        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the bound position and has to be set before any tap.
                onItemClickListener.OnItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts whichever list the mode selected; the other list is not consulted.
        return isGroup ? mGroupList.size() : mChildList.size();
    }

    /**
     * ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        View mRootView;
        TextView mContentText;
        View mRightArrowView;
        View mRightCheckView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
