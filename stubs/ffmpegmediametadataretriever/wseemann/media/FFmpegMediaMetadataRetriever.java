// Stand-in for FFmpegMediaMetadataRetriever (whose FFmpeg native libraries are ARM-only and
// cannot load here): reads frames of a local file or URL through the platform's
// MediaMetadataRetriever.
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class FFmpegMediaMetadataRetriever {
    private final MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();

    /** A file path or an http(s) URL; throws IllegalArgumentException when it cannot be opened. */
    public void setDataSource(String path) throws IllegalArgumentException {
        if (path == null || path.length() == 0) {
            throw new IllegalArgumentException("empty data source");
        }
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                mRetriever.setDataSource(path, new HashMap<String, String>());
            } else {
                mRetriever.setDataSource(path);
            }
        } catch (RuntimeException e) {
            IllegalArgumentException iae = new IllegalArgumentException("cannot open " + path);
            iae.initCause(e);
            throw iae;
        }
    }

    /** A frame near the start. */
    public Bitmap getFrameAtTime() {
        return mRetriever.getFrameAtTime();
    }

    /** A frame near timeUs (microseconds), chosen by option as in MediaMetadataRetriever (0 previous, 1 next, 2 closest key frame, 3 closest frame). */
    public Bitmap getFrameAtTime(long timeUs, int option) {
        return mRetriever.getFrameAtTime(timeUs, option);
    }

    public void release() {
        try {
            mRetriever.release();
        } catch (Exception ignored) {
            // already released
        }
    }
}
