// Stand-in for the WordPress editor's EditorMediaUploadListener: how the host reports the upload
// of media placed in the editor (progress, then the uploaded file).
package org.wordpress.android.editor;

import org.wordpress.android.util.helpers.MediaFile;

public interface EditorMediaUploadListener {
    void onMediaUploadSucceeded(String localId, MediaFile mediaFile);

    void onMediaUploadProgress(String localId, float progress);
}
