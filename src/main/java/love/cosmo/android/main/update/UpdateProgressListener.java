/*
 * Callbacks to follow an update's start, percent progress, error and success.
 */
package love.cosmo.android.main.update;

public interface UpdateProgressListener{
    public void start();
    public void update(int percent);
    public void error();
    public void success();
}
