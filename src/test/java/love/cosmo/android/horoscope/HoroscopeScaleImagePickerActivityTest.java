/*
 * Robolectric tests, with native graphics, of HoroscopeScaleImagePickerActivity as the profile
 * form's avatar row reaches it. Pictures takes the place of the media store's content provider and
 * answers every query with one DATA column holding the paths in its static field, so each test
 * sets paths and registers the provider under MediaStore.AUTHORITY before the picker starts.
 * picture writes a solid-colour 120 by 120 PNG under the app's files dir, so the picker reads real
 * pixels. The tests cover the upload of the first picture, a device with no pictures, a picked
 * picture kept across pause and resume, and a turned picture that stays turned while dragged.
 */
package love.cosmo.android.horoscope;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.common.ScaleImagePickerActivityTest;
import love.cosmo.android.ebook.Screens;
import love.cosmo.android.home.InfoTestActivity;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile form's avatar: the first picture of the device, cropped and uploaded. */
@RunWith(CosmoTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HoroscopeScaleImagePickerActivityTest {

    /** The device's media store, holding the pictures the test put on the device. */
    public static class Pictures extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; it is set before
         * setupContentProvider and read on each query.
         */
        static String[] paths;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor ignores projection, selection and order, so every query returns all paths
            // in array order; an empty array gives an empty cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports PNG, which matches the files that picture writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows.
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

    /** A picture of one colour on the device; its path. */
    private static String picture(String name, int color) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/" + name);
        // mkdirs creates DCIM on first use; later calls find it already there.
        picture.getParentFile().mkdirs();
        // At 120 by 120, the centre pixel (60, 60) read in
        // thePickedPictureStaysWhenTheScreenComesBack lies inside the picture.
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the colour read back equals the one erased in; the quality of
            // 100 is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture.getPath();
    }

    @Test
    public void firstPictureIsUploadedAndHandedBackToTheForm() throws Exception {
        Pictures.paths = new String[]{picture("wedding.png", Color.MAGENTA)};
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        Screens.freshUser();

        InfoTestActivity form = Screens.start(InfoTestActivity.class, new android.content.Intent());
        final HoroscopeScaleImagePickerActivity picker = Screens.click(form.findViewById(R.id.my_edit_avatar_layout),
                HoroscopeScaleImagePickerActivity.class);
        // 220 is the tag the avatar row passes, and the other tests start the picker directly with
        // the same tag.
        assertEquals(220, picker.getIntent().getIntExtra("tag", 0));
        // More than one item means a picture has arrived besides the camera entry, which is listed
        // alone when the device has no pictures.
        Ui.until("the device's pictures", () -> picker.mRecyclerView.getAdapter().getItemCount() > 1);

        // The header's right text starts the upload, and the picker finishes once the upload is
        // done.
        picker.findViewById(R.id.base_ui_header_right_text).performClick();
        Ui.until("the upload", picker::isFinishing);
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String url = shadow.getResultIntent().getStringExtra("url");
        assertTrue(url, url.startsWith("http://" + System.getProperty("cosmo.server") + "/files/"));
        assertNotNull(CosmoTestRunner.store().file(url.substring(url.indexOf("/files/") + 7)));
    }

    @Test
    public void aDeviceWithoutPicturesShowsOnlyTheCamera() {
        Pictures.paths = new String[0];
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        final HoroscopeScaleImagePickerActivity picker = Screens.start(HoroscopeScaleImagePickerActivity.class,
                new android.content.Intent().putExtra("tag", 220));
        // The test waits on the task's status instead of a count, because with no pictures the
        // count never changes.
        Ui.until("the device's pictures", () -> picker.getPhotosTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(1, picker.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void thePickedPictureStaysWhenTheScreenComesBack() throws Exception {
        Pictures.paths = new String[]{picture("first.png", Color.MAGENTA), picture("second.png", Color.GREEN)};
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        ActivityController<HoroscopeScaleImagePickerActivity> controller = Robolectric.buildActivity(
                HoroscopeScaleImagePickerActivity.class, new android.content.Intent().putExtra("tag", 220)).setup();
        final HoroscopeScaleImagePickerActivity picker = controller.get();
        // Three items are the camera entry and the two pictures, so adapter position 2 is the
        // second picture, the green one.
        Ui.until("the device's pictures", () -> picker.mRecyclerView.getAdapter().getItemCount() == 3);
        Screens.layout(picker.mRecyclerView);
        picker.mRecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_picker_image).performClick();
        // Pausing and resuming makes the picker read the pictures again; a green centre pixel
        // shows the picked picture was kept and not reset to the first, magenta one.
        controller.pause().resume();
        Ui.until("the pictures read again", () -> picker.getPhotosTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(Color.GREEN, ((BitmapDrawable) picker.mPhotoView.getDrawable()).getBitmap().getPixel(60, 60));
    }

    @Test
    public void theTurnedPictureStaysTurnedWhenMoved() throws Exception {
        Pictures.paths = new String[]{picture("turned.png", Color.MAGENTA)};
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        final HoroscopeScaleImagePickerActivity picker = Screens.start(HoroscopeScaleImagePickerActivity.class,
                new android.content.Intent().putExtra("tag", 220));
        // The first picture shows without a tap, so the turn-and-drag check can start once a
        // drawable is set.
        Ui.until("the first picture", () -> picker.mPhotoView.getDrawable() != null);
        ScaleImagePickerActivityTest.turnThenDragStaysTurned(picker.mRotateView, picker.mPhotoView);
    }
}
