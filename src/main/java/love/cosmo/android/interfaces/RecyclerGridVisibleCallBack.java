package love.cosmo.android.interfaces;

/**
 * Reports the adapter positions from the first to the last visible item of a grid once it stops
 * scrolling.
 */
public interface RecyclerGridVisibleCallBack {
    void gridVisibleCallBack(int start, int end);
}
