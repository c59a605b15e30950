package love.cosmo.android.interfaces;

/**
 * Called by the CommonUtils list helpers when the last item of a list comes into view while
 * scrolling down.
 */
public interface RecyclerLoadMoreCallBack {
    void loadMore();
}
