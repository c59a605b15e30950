/*
 * Declares an empty type with no fields or methods.
 */
package love.cosmo.android.entity;

public class HomeDetailBean {
}
