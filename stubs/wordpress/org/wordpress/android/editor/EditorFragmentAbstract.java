// Stand-in for the WordPress editor's EditorFragmentAbstract, with the members of the app's
// modified editor (web view size and HTML listeners, header data, draft saved). Holds the host's
// listeners and the editor settings; EditorFragment is the working editor.
package org.wordpress.android.editor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.view.DragEvent;

import org.wordpress.android.util.helpers.MediaFile;

import java.util.ArrayList;
import java.util.List;

public abstract class EditorFragmentAbstract extends Fragment {
    public enum MediaType {
        IMAGE, VIDEO
    }

    public enum TrackableEvent {
        MEDIA_BUTTON_TAPPED
    }

    public interface EditorFragmentListener {
        void onEditorFragmentInitialized();

        void onSettingsClicked();

        void onAddMediaClicked();

        /** type 0 asks for a picture, 1 for a video. */
        void onInsertClicked(int type);

        void onMediaRetryClicked(String mediaId);

        void onMediaUploadCancelClicked(String mediaId, boolean delete);

        void onFeaturedImageChanged(long mediaId);

        void onVideoPressInfoRequested(String videoId);

        String onAuthHeaderRequested(String url);

        void saveMediaFile(MediaFile mediaFile);

        void onTrackableEvent(TrackableEvent event);
    }

    public interface EditorDragAndDropListener {
        void onMediaDropped(ArrayList<Uri> mediaUri);

        void onRequestDragAndDropPermissions(DragEvent dragEvent);
    }

    /** Told the size of the editing area once it is laid out. */
    public interface GetWebViewSizeListener {
        void getSize(int width, int height);
    }

    /** Receives the content HTML asked for by getHtmlContent (saving a draft). */
    public interface WebViewHtmlListener {
        void getWebViewHtml(String webViewHtml);
    }

    /** Receives the content HTML asked for by getSourceContent (publishing). */
    public interface PublishWebViewHtmlListenr {
        void getWebViewHtmlPublish(String html);
    }

    protected EditorFragmentListener mEditorFragmentListener;
    protected EditorDragAndDropListener mEditorDragAndDropListener;
    protected GetWebViewSizeListener mWebViewSizeListener;
    protected WebViewHtmlListener mWebViewHtmlListener;
    protected PublishWebViewHtmlListenr mPublishWebViewHtmlListenr;
    protected boolean mDebugModeEnabled;
    protected boolean mFeaturedImageSupported;
    protected boolean mIsLocalDraft;
    protected String mBlogSettingMaxImageWidth;
    protected String mContentPlaceholder = "";

    public abstract void setContent(CharSequence html);

    public abstract CharSequence getContent();

    /** Places a picture or video in the content; imageLoader may be null. */
    public abstract void appendMediaFile(MediaFile mediaFile, String imageUrl, Object imageLoader);

    /** Cover, title, topic and topic list of the article, shown above the content. */
    public abstract void setWebViewHeaderData(String coverPath, String title, String topic, List<String> topicList);

    /** Hands the content HTML to the WebViewHtmlListener. */
    public abstract void getHtmlContent();

    /** Hands the content HTML to the PublishWebViewHtmlListenr. */
    public abstract void getSourceContent();

    /** The host saved the current content as a draft. */
    public abstract void addDraftSuccess();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachListeners(context);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachListeners(activity);
    }

    private void attachListeners(Object host) {
        if (host instanceof EditorFragmentListener) {
            mEditorFragmentListener = (EditorFragmentListener) host;
        }
        if (host instanceof EditorDragAndDropListener) {
            mEditorDragAndDropListener = (EditorDragAndDropListener) host;
        }
    }

    public void setWebViewSizeListener(GetWebViewSizeListener listener) {
        mWebViewSizeListener = listener;
    }

    public void setWebViewHtmlListener(WebViewHtmlListener listener) {
        mWebViewHtmlListener = listener;
    }

    public void setPublishWebViewHtmlListenr(PublishWebViewHtmlListenr listener) {
        mPublishWebViewHtmlListenr = listener;
    }

    public void setDebugModeEnabled(boolean debugModeEnabled) {
        mDebugModeEnabled = debugModeEnabled;
    }

    public void setFeaturedImageSupported(boolean featuredImageSupported) {
        mFeaturedImageSupported = featuredImageSupported;
    }

    public void setBlogSettingMaxImageWidth(String blogSettingMaxImageWidth) {
        mBlogSettingMaxImageWidth = blogSettingMaxImageWidth;
    }

    public void setContentPlaceholder(String contentPlaceholder) {
        mContentPlaceholder = contentPlaceholder == null ? "" : contentPlaceholder;
    }

    public void setLocalDraft(boolean isLocalDraft) {
        mIsLocalDraft = isLocalDraft;
    }
}
