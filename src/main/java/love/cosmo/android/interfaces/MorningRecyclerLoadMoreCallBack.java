package love.cosmo.android.interfaces;

/**
 * Paging in both directions, named after the finger's pull: loadUpMore when the list reaches its
 * end while scrolling down (older items go below), loadDownMore when it reaches its start while
 * scrolling up (newer items go above).
 */
public interface MorningRecyclerLoadMoreCallBack {
    void loadDownMore();

    void loadUpMore();
}
