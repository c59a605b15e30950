package love.cosmo.android.interfaces;

/**
 * Click on the item at the given position of a list or tag layout.
 */
public interface OnItemClickListener {
    void OnItemClick(int position);
}
