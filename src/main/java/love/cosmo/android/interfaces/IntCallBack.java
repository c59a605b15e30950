package love.cosmo.android.interfaces;

/**
 * Hands an index (for example the chosen row of a dialog) back to the caller.
 */
public interface IntCallBack {
    void CallBack(int index);
}
