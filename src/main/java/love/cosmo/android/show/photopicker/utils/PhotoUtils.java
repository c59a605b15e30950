package love.cosmo.android.show.photopicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import love.cosmo.android.show.photopicker.beans.Photo;
import love.cosmo.android.show.photopicker.beans.PhotoFolder;

/**
 * Reads the device's pictures from the media store.
 */
public class PhotoUtils {

    /**
     * 所有图片的文件夹名; the pickers read this entry (their ALL_PHOTO).
     */
    private static final String ALL_PHOTO = "所有图片";

    /**
     * Every JPEG and PNG picture on the device, newest first, grouped by the name of the folder it
     * is in, plus the ALL_PHOTO folder holding all of them. ALL_PHOTO is always present, empty when
     * there are no pictures or the media store can't be read. Call it off the main thread.
     */
    public static Map<String, PhotoFolder> getPhotos(Context context) {
        Map<String, PhotoFolder> folderMap = new LinkedHashMap<>();
        PhotoFolder allPhotoFolder = new PhotoFolder();
        folderMap.put(ALL_PHOTO, allPhotoFolder);

        String[] projection = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs = {"image/jpeg", "image/png"};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return folderMap;
        }
        try {
            int pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathIndex);
                if (path == null) {
                    continue;
                }
                File parent = new File(path).getParentFile();
                if (parent == null) {
                    continue;
                }
                Photo photo = new Photo(path);
                String folderName = parent.getName();
                // A device folder named like ALL_PHOTO is only listed through ALL_PHOTO.
                if (!ALL_PHOTO.equals(folderName)) {
                    PhotoFolder folder = folderMap.get(folderName);
                    if (folder == null) {
                        folder = new PhotoFolder();
                        folderMap.put(folderName, folder);
                    }
                    folder.getPhotoList().add(photo);
                }
                allPhotoFolder.getPhotoList().add(photo);
            }
        } finally {
            cursor.close();
        }
        return folderMap;
    }
}
