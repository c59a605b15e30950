package love.cosmo.android.show.photopicker.beans;

/**
 * 本地图片: the file path of one picture on the device and whether the picker has it selected.
 */
public class Photo {

    private String path;
    private boolean check;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
