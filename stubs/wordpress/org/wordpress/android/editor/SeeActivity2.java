// Stand-in for the article preview of the app's modified WordPress editor. The app only fills in
// the signed-in author's profile here (before it opens the cover screen) for the preview to show;
// the preview screen itself is never opened by the app, so only these fields are kept.
package org.wordpress.android.editor;

public class SeeActivity2 {
    public static String USER_NAME;
    public static String AVATAR;
    public static int LEVEL;
    public static String SIGN_NAME;
    public static int IDENTITY;
}
