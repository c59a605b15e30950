/*
 * Shows morning pictures month by month in a three-column grid fetched from the server, with a
 * full-width header row opening each month. loadView and loadView2 fetch the month in
 * mYear/mMonth, append it, then step that cursor one month back. loadView3 fetches
 * mUpYear/mUpMonth, puts it in front, then steps that cursor one month forward. The list pos holds
 * the header positions, is shared by every span lookup and is handed to the adapter. The load-more
 * callbacks in initView start a load only while lock or upLock is set, and a year and month dialog
 * moves both cursors to a chosen month and reloads from there.
 */
package love.cosmo.android.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.MorningPic;
import love.cosmo.android.interfaces.MorningRecyclerLoadMoreCallBack;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MorningPicActivity extends AppCompatActivity {

  private Context mContext;
  /**
   * Captured once in onCreate, so "the current month" everywhere below is the month in which the
   * screen was opened.
   */
  private Calendar mCalendar;
  /**
   * Per month this holds one header entry (flag 2), then that month's pictures, then up to two
   * blank entries (flag 1) so the month fills whole rows.
   */
  private List<MorningPic> mMorningPics;
  /**
   * Gates loads of older months. It is cleared when such a load starts and set again in
   * loadView's onSuccess and onFailure, or in loadView2's when loadView chains that one.
   */
  private boolean lock = false;
  /**
   * Gates loads of newer months. It is set again in loadView's onSuccess and onFailure, and in
   * loadView3's onSuccess and onFailure.
   */
  private boolean upLock = false;
  /**
   * Set when a month is picked in the dialog; the next loadView reply with pictures then replaces
   * the whole list and resets pos instead of appending.
   */
  private boolean isLocation = false;
  /**
   * True from when the dialog opens until its hide animation ends; the calendar button opens the
   * dialog when false and hides it when true.
   */
  private boolean isShowDialog;

  private static final String MORNING_LIST_URL = "api/home/morningChart/list";

  /**
   * Next older month to fetch, as month 1 to 12; after each status-0 reply it steps back, and
   * January wraps to December of the year before.
   */
  private int mYear;
  private int mMonth;

  /**
   * Next newer month to fetch; it starts one month after the current one and loadView3 steps it
   * forward.
   */
  private int mUpYear;
  private int mUpMonth;

  private MorningPicAdapter mAdapter;
  private GridLayoutManager gridLayoutManager;
  // adapter positions of the month header rows, which span the full grid width
  private List<Integer> pos;
  /**
   * Scratch list for loadView3: the new block's header at 0, followed by the old header positions
   * shifted by the block's length.
   */
  private List<Integer>posList;
  /**
   * Scratch list in which loadView3 builds the newer month's block before the old entries are
   * appended behind it.
   */
  private List<MorningPic>mMorningPicList;

  ImageView mBtnBack;
  ImageView mMorningCalendarBtn;
  RecyclerView mRecyclerView;

  LinearLayout mDialogLinearLayout;
  RelativeLayout mDialogRelativeLayout;
  TagFlowLayout mTagFloeLayout1;
  TagFlowLayout mTagFloeLayout2;
  ImageView mDialogBackClick;

  private TagAdapter<String> tagAdapter1;
  private TagAdapter<String> tagAdapter2;

  /**
   * Labels for the two pickers; the integer lists below hold the year and month values at the same
   * indexes.
   */
  private List<String> mStringList_y;
  private List<String> mStringList_m;

  private List<Integer>mIntegerList_y;
  private List<Integer>mIntegerList_m;

  /**
   * Year last chosen in the year picker, kept until a month tag is clicked.
   */
  private int noteYear;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_morning_pic);
    ButterKnife.bind(this);
    mContext = this;
    isShowDialog = false;
    pos = new ArrayList<>();
    posList = new ArrayList<>();
    posList.add(0);
    mStringList_y = new ArrayList<>();
    mStringList_m = new ArrayList<>();
    mIntegerList_y = new ArrayList<>();
    mIntegerList_m = new ArrayList<>();
    // The first header will sit at position 0, so pos starts as [0].
    pos.add(0);
    mCalendar = Calendar.getInstance();
    mYear = mCalendar.get(Calendar.YEAR);
    // Calendar months are 0-based, so adding 1 gives 1 to 12.
    mMonth = mCalendar.get(Calendar.MONTH) + 1;
    // The newer cursor starts one month ahead: December of year Y gives January of Y+1; otherwise
    // the 0-based month plus 2 gives the next 1-based month.
    if (mCalendar.get(Calendar.MONTH) + 1 == 12) {
      mUpYear = mCalendar.get(Calendar.YEAR) + 1;
      mUpMonth = 1;
    } else {
      mUpYear = mCalendar.get(Calendar.YEAR);
      mUpMonth = mCalendar.get(Calendar.MONTH) + 2;
    }
    mMorningPics = new ArrayList<>();
    mMorningPicList = new ArrayList<>();
    // Three columns; header rows take all three through the span lookup that each load sets.
    gridLayoutManager = new GridLayoutManager(this, 3);
    mRecyclerView.setLayoutManager(gridLayoutManager);
    mAdapter = new MorningPicAdapter(this, mMorningPics);
    mRecyclerView.setAdapter(mAdapter);
    // loadView only posts the request, and its reply arrives after initView has run. Until then
    // lock and upLock stay false, so neither load-more callback starts anything.
    loadView();
    initView();
  }

  /**
   * Fetches the month in mYear/mMonth and appends it below the list. When the list then has at
   * most seven entries, it chains loadView2 for the month before.
   */
  private void loadView() {
    RequestParams params = new RequestParams();
    params.addBodyParameter("year", String.valueOf(mYear));
    params.addBodyParameter("month", String.valueOf(mMonth));
    WebUtils.getPostResultString(params, MORNING_LIST_URL, new RequestCallBack() {
      @Override public void onSuccess(ResponseInfo responseInfo) {
        // Both flags are set before parsing, so a bad status or a JSON error also reopens both
        // directions.
        lock = true;
        upLock = true;
        String json = responseInfo.result.toString();
        if (json != null) {
          try {
            JSONObject jo = new JSONObject(json);
            int status = jo.getInt("status");
            if (status == 0) {
              JSONArray dataArray = jo.getJSONArray("dataList");
              Log.e("-----", "oooooo___--" + dataArray.length());
              // An empty month adds nothing, but the cursor below still moves back, so the next
              // load asks for the month before it.
              if (dataArray.length() > 0) {
                // A jump from the dialog starts a fresh list whose first header is at 0.
                if (isLocation) {
                  mMorningPics.clear();
                  pos.clear();
                  pos.add(0);
                  isLocation = false;
                }
                if (mYear == mCalendar.get(Calendar.YEAR) &&
                    mMonth == mCalendar.get(Calendar.MONTH) + 1) {
                  mMorningPics.clear();
                }
                // This header lands at the last value in pos, which equals the list size before it
                // is added.
                MorningPic morningPic = new MorningPic();
                morningPic.setFlag(2);
                mMorningPics.add(morningPic);
                // Any position found in pos takes the whole row; each load installs a new lookup
                // with the same rule over the shared pos list.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                  @Override public int getSpanSize(int position) {
                    for (int i = 0; i < pos.size(); i++) {
                      if (position == pos.get(i)) {
                        return gridLayoutManager.getSpanCount();
                      }
                    }
                    return 1;
                  }
                });
                mAdapter.setPos(pos);
                for (int i = 0; i < dataArray.length(); i++) {
                  JSONObject objJo = dataArray.getJSONObject(i);
                  MorningPic mp = new MorningPic(objJo);
                  mMorningPics.add(mp);
                }
                // pad the last row of the month with blank cells
                if ((mMorningPics.size() - pos.size()) % 3 == 1) {
                  MorningPic morningPic1 = new MorningPic();
                  morningPic1.setFlag(1);
                  mMorningPics.add(morningPic1);
                  MorningPic morningPic2 = new MorningPic();
                  morningPic2.setFlag(1);
                  mMorningPics.add(morningPic2);
                } else if ((mMorningPics.size() - pos.size()) % 3 == 2) {
                  MorningPic morningPic1 = new MorningPic();
                  morningPic1.setFlag(1);
                  mMorningPics.add(morningPic1);
                }

                // Example: pos [0] plus a header and 5 pictures gives 6 entries; 6 - 1 = 5 cells,
                // and 5 % 3 = 2, so one blank is added. The size becomes 7 and pos becomes [0, 7],
                // the slot for the next header.
                pos.add(mMorningPics.size());
                mAdapter.notifyDataSetChanged();
              }
              // The cursor moves back one month on any status-0 reply, whether empty or not.
              if (mMonth == 1) {
                mYear -= 1;
                mMonth = 12;
              } else {
                mMonth -= 1;
              }
              // Example: a first month of five pictures gives 7 entries, so lock stays cleared and
              // loadView2 fetches the previous month at once.
              if (mMorningPics.size() <= 7) {
                lock = false;
                loadView2();
              }
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }

      // A failure leaves the list and the cursor unchanged, so the same month is asked for again.
      @Override public void onFailure(HttpException error, String msg) {
        lock = true;
        upLock = true;
      }
    });
  }

  /**
   * Same as loadView, but it ignores isLocation, leaves upLock alone, sets lock again when it
   * replies, and never chains another fetch.
   */
  private void loadView2() {
    RequestParams params = new RequestParams();
    params.addBodyParameter("year", String.valueOf(mYear));
    params.addBodyParameter("month", String.valueOf(mMonth));
    WebUtils.getPostResultString(params, MORNING_LIST_URL, new RequestCallBack() {
      @Override public void onSuccess(ResponseInfo responseInfo) {
        // Only lock is set here; upLock was already set by the loadView reply that chained this
        // call.
        lock = true;
        String json = responseInfo.result.toString();
        if (json != null) {
          try {
            JSONObject jo = new JSONObject(json);
            int status = jo.getInt("status");
            if (status == 0) {
              JSONArray dataArray = jo.getJSONArray("dataList");
              if (dataArray.length() > 0) {
                if (mYear == mCalendar.get(Calendar.YEAR) &&
                    mMonth == mCalendar.get(Calendar.MONTH) + 1) {
                  mMorningPics.clear();
                }
                MorningPic morningPic = new MorningPic();
                morningPic.setFlag(2);
                mMorningPics.add(morningPic);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                  @Override public int getSpanSize(int position) {
                    for (int i = 0; i < pos.size(); i++) {
                      if (position == pos.get(i)) {
                        return gridLayoutManager.getSpanCount();
                      }
                    }
                    return 1;
                  }
                });
                mAdapter.setPos(pos);
                for (int i = 0; i < dataArray.length(); i++) {
                  JSONObject objJo = dataArray.getJSONObject(i);
                  MorningPic mp = new MorningPic(objJo);
                  mMorningPics.add(mp);
                }
                // The same row padding as in loadView, counting pictures and blanks across all
                // months in the list.
                if ((mMorningPics.size() - pos.size()) % 3 == 1) {
                  MorningPic morningPic1 = new MorningPic();
                  morningPic1.setFlag(1);
                  mMorningPics.add(morningPic1);
                  MorningPic morningPic2 = new MorningPic();
                  morningPic2.setFlag(1);
                  mMorningPics.add(morningPic2);
                } else if ((mMorningPics.size() - pos.size()) % 3 == 2) {
                  MorningPic morningPic1 = new MorningPic();
                  morningPic1.setFlag(1);
                  mMorningPics.add(morningPic1);
                }

                pos.add(mMorningPics.size());
                mAdapter.notifyDataSetChanged();
              }
              if (mMonth == 1) {
                mYear -= 1;
                mMonth = 12;
              } else {
                mMonth -= 1;
              }
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }

      @Override public void onFailure(HttpException error, String msg) {
        lock = true;
      }
    });
  }

  /**
   * Only registers listeners for the dialog, the load-more callbacks and the two buttons; it
   * starts no load itself.
   */
  private void initView() {
    mDialogBackClick.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        animationHide();
      }
    });
    // Each callback clears its flag before loading, so further calls before the reply start no
    // second request in that direction.
    CommonUtils.setMorningRecyclerViewLoadMoreCallBack(this, mRecyclerView, new MorningRecyclerLoadMoreCallBack() {
      @Override public void loadDownMore() {
        if (upLock) {
          upLock = false;
          // Newer months are fetched only up to the current one: any earlier year passes, and the
          // current year passes while mUpMonth is at most the current 1-based month.
          if (mUpYear < mCalendar.get(Calendar.YEAR)) {
            CommonUtils.myToast(mContext, R.string.loading);
            loadView3();
          } else if (mUpYear == mCalendar.get(Calendar.YEAR)) {
            if (mUpMonth <= mCalendar.get(Calendar.MONTH) + 1) {
              CommonUtils.myToast(mContext, R.string.loading);
              loadView3();
            }
          }
        }

      }

      @Override public void loadUpMore() {
        if (lock) {
          lock = false;
          // Older months are requested only while the cursor's year is 2018 or later.
          if (mYear >= 2018) {
            CommonUtils.myToast(mContext, R.string.loading);
            loadView();
          }

        }
      }
    });
    mBtnBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });

    mMorningCalendarBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Opening rebuilds both pickers each time, so the four lists are emptied first.
        if (!isShowDialog) {
          mStringList_m.clear();
          mStringList_y.clear();
          mIntegerList_m.clear();
          mIntegerList_y.clear();
          // Years run from the current one down to 2018, newest first, so index 0 is the current
          // year.
          for (int i = mCalendar.get(Calendar.YEAR); i >= 2018; i--) {
            mStringList_y.add(i + " 年");
            mIntegerList_y.add(i);
          }

          tagAdapter1 = new TagAdapter<String>(mStringList_y) {
            @Override public View getView(FlowLayout parent, int position, String s) {
              TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.dv_, mTagFloeLayout1, false);
              tv.setText(s);
              return tv;
            }
          };

          mTagFloeLayout1.setAdapter(tagAdapter1);

          // The current year starts selected and noteYear matches it, so a month clicked straight
          // away belongs to this year.
          tagAdapter1.setSelectedList(new int[] { 0 });

          noteYear = mIntegerList_y.get(0);

          mTagFloeLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
              Integer year = mIntegerList_y.get(position);
              noteYear = year;

              // A past year from 2018 on offers all twelve months, newest first; the current year
              // offers only months up to now. tagAdapter2 is assigned below before the dialog
              // shows, so it exists by the time a year is clicked.
              if (year > 2017 && year < mCalendar.get(Calendar.YEAR)) {
                mIntegerList_m.clear();
                mStringList_m.clear();
                for (int i = 12; i >= 1; i--) {
                  mStringList_m.add(i + " 月");
                  mIntegerList_m.add(i);
                }
                tagAdapter2.notifyDataChanged();
              } else if (year == mCalendar.get(Calendar.YEAR)) {
                mIntegerList_m.clear();
                mStringList_m.clear();
                for (int i = mCalendar.get(Calendar.MONTH) + 1; i >= 1; i--) {
                  mStringList_m.add(i + " 月");
                  mIntegerList_m.add(i);
                }
                tagAdapter2.notifyDataChanged();
              }
              return true;
            }
          });

          // The first month list belongs to the current year, matching the preselected year.
          for (int i = mCalendar.get(Calendar.MONTH) + 1; i >= 1; i--) {
            mStringList_m.add(i + " 月");
            mIntegerList_m.add(i);
          }

          tagAdapter2 = new TagAdapter<String>(mStringList_m) {

            @Override public View getView(FlowLayout parent, int position, String s) {
              TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.dv, mTagFloeLayout2, false);
              tv.setText(s);
              return tv;
            }
          };

          mTagFloeLayout2.setAdapter(tagAdapter2);

          mTagFloeLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
              // The older cursor moves onto the picked month and the newer cursor to the month
              // after it; for example, year Y month 12 makes the newer cursor Y+1 month 1.
              Integer month = mIntegerList_m.get(position);
              mYear = noteYear;
              mMonth = month;
              if (month == 12) {
                mUpYear = noteYear + 1;
                mUpMonth = 1;
              } else {
                mUpMonth = month + 1;
                mUpYear = noteYear;
              }
              // With isLocation set, the reply replaces the list instead of appending; this call
              // does not check lock or upLock.
              isLocation = true;
              loadView();
              animationHide();
              return true;
            }
          });

          // The container becomes visible and the panel slides from -160 to 160 pixels along Y
          // over 500 ms; animationHide plays the reverse.
          mDialogRelativeLayout.setVisibility(View.VISIBLE);
          AnimatorSet set = new AnimatorSet();
          set.playTogether(ObjectAnimator.ofFloat(mDialogLinearLayout, "translationY", -160f, 160f).setDuration(500));
          set.start();
          isShowDialog = true;
        } else {
          animationHide();
        }
      }
    });
  }

  /**
   * Fetches the month in mUpYear/mUpMonth, puts it in front of the list and rebuilds pos. It then
   * scrolls to the entry that was first before. upLock is set again only at the end of a status-0
   * reply or on failure.
   */
  private void loadView3() {
    RequestParams params = new RequestParams();
    params.addBodyParameter("year", String.valueOf(mUpYear));
    params.addBodyParameter("month", String.valueOf(mUpMonth));
    WebUtils.getPostResultString(params, MORNING_LIST_URL, new RequestCallBack() {
      @Override
      public void onSuccess(ResponseInfo responseInfo) {
        String json = responseInfo.result.toString();
        if (json != null) {
          try {
            JSONObject jo = new JSONObject(json);
            int status = jo.getInt("status");
            if (status == 0) {
              // The block is built alone in mMorningPicList, with its header at 0; unlike
              // loadView, an empty month still adds a header here.
              posList.clear();
              posList.add(0);
              mMorningPicList.clear();
              MorningPic morningPic = new MorningPic();
              morningPic.setFlag(2);
              mMorningPicList.add(morningPic);

              JSONArray dataArray = jo.getJSONArray("dataList");

              for (int i = 0; i < dataArray.length(); i++) {
                JSONObject objJo = dataArray.getJSONObject(i);
                MorningPic mp = new MorningPic(objJo);
                mMorningPicList.add(mp);
              }

              // The block has only one header, so subtracting 1 counts just its pictures for the
              // padding.
              if ((mMorningPicList.size()-1) % 3 == 1) {
                MorningPic morningPic1 = new MorningPic();
                morningPic1.setFlag(1);
                mMorningPicList.add(morningPic1);
                MorningPic morningPic2 = new MorningPic();
                morningPic2.setFlag(1);
                mMorningPicList.add(morningPic2);
              } else if ((mMorningPicList.size()-1) % 3 == 2) {
                MorningPic morningPic1 = new MorningPic();
                morningPic1.setFlag(1);
                mMorningPicList.add(morningPic1);
              }

              // The block's length is also the position where the old first entry ends up.
              final int loc = mMorningPicList.size();

              // the newer month is prepended, so shift the existing header positions
              for (int i = 0; i < pos.size(); i++) {
                posList.add(pos.get(i) + mMorningPicList.size());
              }

              pos.clear();
              pos.addAll(posList);
              // Example: pos [0, 7, 14] and a block of 4 give posList [0, 4, 11, 18]. The last
              // entry equals the new total and is dropped here, then added back after setPos, so
              // pos again ends with the list size.
              pos.remove(pos.size() - 1);

              // The old entries go behind the block, and the merged result is put back into
              // mMorningPics, the list given to the adapter.
              mMorningPicList.addAll(mMorningPics);
              mMorningPics.clear();
              mMorningPics.addAll(mMorningPicList);

              gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                  for (int i = 0; i < pos.size(); i++) {
                    if (position == pos.get(i)) {
                      return gridLayoutManager.getSpanCount();
                    }
                  }
                  return 1;
                }
              });
              mAdapter.setPos(pos);
              pos.add(mMorningPics.size());
              mAdapter.notifyDataSetChanged();
              // Brings the old first entry, now at loc, into view.
              mRecyclerView.scrollToPosition(loc);

              // December wraps to January of the next year.
              if (mUpMonth == 12) {
                mUpMonth = 1;
                mUpYear += 1;
              } else {
                mUpMonth += 1;
              }
              upLock = true;
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onFailure(HttpException error, String msg) {
        // A failure reopens newer loads without moving the cursor, so the same month is requested
        // again.
        upLock = true;
      }
    });
  }

  /**
   * Slides the panel from 160 back to -160 over 500 ms. The container is hidden and isShowDialog
   * cleared only when the animation ends, so until then the calendar button calls this again
   * instead of reopening the dialog.
   */
  private void animationHide() {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(ObjectAnimator.ofFloat(mDialogLinearLayout, "translationY", 160f, -160f).setDuration(500));
    set.start();
    set.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        mDialogRelativeLayout.setVisibility(View.GONE);
        isShowDialog = false;
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
  }
}
