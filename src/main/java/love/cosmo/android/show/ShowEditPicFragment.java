/*
 * Declares an empty placeholder class with no fields or methods.
 */
package love.cosmo.android.show;

public class ShowEditPicFragment {
}
