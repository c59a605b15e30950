package love.cosmo.android.show.photopicker.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹: the pictures of one folder on the device, newest first.
 */
public class PhotoFolder {

    private List<Photo> photoList = new ArrayList<>();

    public List<Photo> getPhotoList() {
        return photoList;
    }
}
