// Stand-in for the WordPress editor's MediaFile: one picture or video placed in the editor, with
// its id and remote file URL.
package org.wordpress.android.util.helpers;

public class MediaFile {
    private String mMediaId;
    private String mFileURL;
    private boolean mVideo;

    public String getMediaId() {
        return mMediaId;
    }

    public void setMediaId(String mediaId) {
        mMediaId = mediaId;
    }

    public String getFileURL() {
        return mFileURL;
    }

    public void setFileURL(String fileURL) {
        mFileURL = fileURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
    }

    public boolean isVideo() {
        return mVideo;
    }

    public void setVideo(boolean video) {
        mVideo = video;
    }
}
