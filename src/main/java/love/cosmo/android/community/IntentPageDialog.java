/*
 * Declares an empty class with no fields or methods.
 */
package love.cosmo.android.community;

public class IntentPageDialog {
}
