/*
 * Drives a timed banner carousel for CosmoBrideRecyclerAdapter through its handler: each
 * MSG_UPDATE_IMAGE advances the header pager, checks the matching radio indicator and schedules
 * the next update. MSG_KEEP_SILENT pauses by simply not rescheduling, MSG_BREAK_SILENT restarts
 * the cycle, and MSG_PAGE_CHANGED copies the page a user swiped to into currentItem. The adapter
 * is held weakly, so messages that arrive after it is collected are dropped.
 */
package love.cosmo.android.home.handlers;

import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;

import java.lang.ref.WeakReference;

import love.cosmo.android.home.adapter.CosmoBrideRecyclerAdapter;

public class ImageHandler extends Handler {
    public static final int MSG_UPDATE_IMAGE = 1;
    public static final int MSG_KEEP_SILENT = 2;
    public static final int MSG_BREAK_SILENT = 3;
    public static final int MSG_PAGE_CHANGED = 4;

    // 轮播间隔时间
    public static final long MSG_DELAY = 4000;

    // 使用弱引用避免Handler泄露.这里的泛型参数可以不是Activity，也可以是Fragment等
    public WeakReference<CosmoBrideRecyclerAdapter> weakReference;
    /**
     * Index of the page the carousel last showed; it only grows on auto-advance and is reset from
     * MSG_PAGE_CHANGED.
     */
    public int currentItem = 0;

    public ImageHandler(WeakReference<CosmoBrideRecyclerAdapter> wk) {
        weakReference = wk;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CosmoBrideRecyclerAdapter recyclerAdapter = weakReference.get();

        if (recyclerAdapter == null) {
            // 适配器已经回收，无需再处理UI了
            return;
        }

        // 检查消息队列并移除未发送的消息，这主要是避免在复杂环境下消息出现重复等问题。
        if (recyclerAdapter.handler.hasMessages(MSG_UPDATE_IMAGE)) {
            recyclerAdapter.handler.removeMessages(MSG_UPDATE_IMAGE);
        }
        switch (msg.what) {
            case MSG_UPDATE_IMAGE:
                // currentItem is never wrapped here; only the indicator below reduces it to the
                // number of banners.
                currentItem++;
                recyclerAdapter.bannerHolder.mRecyclerViewHeader_viewPager.setCurrentItem(currentItem);
                // 同步指示器
                if (recyclerAdapter.mRecyclerViewHeaderViewPagerList.size() > 0) {
                    // The modulo maps the growing page index onto an indicator child, e.g. with 3
                    // banners and currentItem 5 the radio button at index 2 is checked.
                    RadioButton radioButton = (RadioButton) recyclerAdapter.bannerHolder.mRecyclerViewHeader_radioGroup
                            .getChildAt(currentItem % recyclerAdapter.mRecyclerViewHeaderViewPagerList.size());
                    radioButton.setChecked(true);
                }
                // 准备下次播放
                recyclerAdapter.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                break;
            case MSG_KEEP_SILENT:
                // 只要不发送消息就暂停了
                break;
            case MSG_BREAK_SILENT:
                // Resuming waits a full MSG_DELAY of 4000 ms before the next advance rather than
                // advancing at once.
                recyclerAdapter.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                break;
            case MSG_PAGE_CHANGED:
                // 记录当前的页号，避免播放的时候页面显示不正确。
                currentItem = msg.arg1;
                break;
            default:
                break;
        }
    }
}
