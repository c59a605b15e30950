/*
 * Registers itself as the content provider for the "media" authority, so a MediaStore image query
 * gets a one-row cursor whose DATA column holds a test picture's path. one() must run first,
 * because it sets the static path and registers the provider, and query reads that path. Inserts,
 * deletes and updates change nothing and report null or zero.
 */
package love.cosmo.android.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import love.cosmo.android.community.WriteArticleActivityTest;

/** The phone's gallery under test: MediaStore answers with one picture file. */
public class Pictures extends ContentProvider {

    /**
     * Static so that the provider instance Robolectric creates can read the path one() set. It
     * keeps the value from the last call.
     */
    private static String path;

    /** Puts one picture in the gallery and gives its path. */
    public static String one() throws Exception {
        path = WriteArticleActivityTest.picture().getPath();
        Robolectric.setupContentProvider(Pictures.class, "media");
        return path;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Whatever projection, selection or order the caller passes, the cursor has only the DATA
        // column and the single path row.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri is reported as PNG, whatever the file is.
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
