// Stand-in for the WordPress editor's EditorFragment (the visual editor). A plain rich-text
// editor built in code: a header with the article's title and topics, an EditText holding the
// content as styled text (pictures as image spans that keep their URL, videos as links), and
// buttons that ask the host for a picture or a video. The content goes out as HTML.
package org.wordpress.android.editor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.wordpress.android.util.helpers.MediaFile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits the content as Android styled text in an EditText, not in a WebView running the script
 * editor as the WordPress library's EditorFragment does. As a result, pictures appear as grey
 * boxes sized by placeholder() instead of the loaded image, and getContent returns Html.toHtml of
 * that text.
 */
public class EditorFragment extends EditorFragmentAbstract implements EditorMediaUploadListener {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** Local URL of each media placed, by media id, until its upload succeeds. */
    private final Map<String, String> mLocalUrls = new HashMap<>();
    private TextView mHeaderTitle;
    private TextView mHeaderTopics;
    private EditText mContentView;
    private TextView mStatusView;
    private CharSequence mPendingContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.content.Context context = inflater.getContext();
        int pad = dp(12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);
        mHeaderTitle = new TextView(context);
        mHeaderTitle.setTextSize(18);
        mHeaderTitle.setVisibility(View.GONE);
        mHeaderTopics = new TextView(context);
        mHeaderTopics.setVisibility(View.GONE);
        mContentView = new EditText(context);
        mContentView.setGravity(Gravity.TOP | Gravity.START);
        mContentView.setMinLines(8);
        mContentView.setBackgroundColor(Color.TRANSPARENT);
        mContentView.setHint(mContentPlaceholder);
        column.addView(mHeaderTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(mHeaderTopics, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(mContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scroll.addView(column);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mStatusView = new TextView(context);
        mStatusView.setPadding(pad, 0, pad, 0);
        mStatusView.setVisibility(View.GONE);
        root.addView(mStatusView);

        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.addView(insertButton(context, "图片", 0), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(insertButton(context, "视频", 1), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(toolbar);

        if (mPendingContent != null) {
            mContentView.setText(toSpanned(mPendingContent.toString()));
            mPendingContent = null;
        }
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mContentView != null && mContentView.getWidth() > 0 && mWebViewSizeListener != null) {
                    mWebViewSizeListener.getSize(mContentView.getWidth(), mContentView.getHeight());
                }
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mEditorFragmentListener != null) {
            mEditorFragmentListener.onEditorFragmentInitialized();
        }
        if (mContentView != null) {
            mContentView.setHint(mContentPlaceholder);
        }
    }

    @Override
    public void onDestroyView() {
        if (mContentView != null) {
            mPendingContent = getContent();
        }
        mContentView = null;
        super.onDestroyView();
    }

    private Button insertButton(android.content.Context context, String label, final int type) {
        Button b = new Button(context);
        b.setText(label);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditorFragmentListener != null) {
                    mEditorFragmentListener.onTrackableEvent(TrackableEvent.MEDIA_BUTTON_TAPPED);
                    mEditorFragmentListener.onInsertClicked(type);
                }
            }
        });
        return b;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setContentPlaceholder(String contentPlaceholder) {
        super.setContentPlaceholder(contentPlaceholder);
        if (mContentView != null) {
            mContentView.setHint(mContentPlaceholder);
        }
    }

    /** Picture spans get a grey box as wide as the editor allows, 3:4 high. */
    private Spanned toSpanned(String html) {
        // The ImageGetter ignores the source URL and never loads the picture, so every image in
        // the content gets the same grey box.
        return Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return placeholder();
            }
        }, null);
    }

    private Drawable placeholder() {
        int width = mContentView != null && mContentView.getWidth() > 0 ? mContentView.getWidth() : dp(300);
        if (!TextUtils.isEmpty(mBlogSettingMaxImageWidth)) {
            try {
                width = Math.min(width, dp(Integer.parseInt(mBlogSettingMaxImageWidth.trim())));
            } catch (NumberFormatException ignored) {
            }
        }
        Drawable d = new ColorDrawable(Color.LTGRAY);
        d.setBounds(0, 0, width, width * 3 / 4);
        return d;
    }

    @Override
    public void setContent(CharSequence html) {
        if (mContentView == null) {
            mPendingContent = html;
        } else {
            mContentView.setText(toSpanned(html == null ? "" : html.toString()));
        }
    }

    @Override
    public CharSequence getContent() {
        if (mContentView == null) {
            return mPendingContent == null ? "" : mPendingContent;
        }
        // Html.toHtml writes its own paragraph markup and drops styles it does not map, so the
        // HTML returned here can differ from what setContent received.
        return Html.toHtml(mContentView.getText());
    }

    @Override
    public void appendMediaFile(final MediaFile mediaFile, final String imageUrl, Object imageLoader) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mContentView == null) {
                    return;
                }
                if (mediaFile.getMediaId() != null) {
                    mLocalUrls.put(mediaFile.getMediaId(), imageUrl);
                }
                String html = mediaFile.isVideo()
                        ? "<p><a href=\"" + TextUtils.htmlEncode(imageUrl) + "\">[视频]</a></p>"
                        : "<p><img src=\"" + TextUtils.htmlEncode(imageUrl) + "\"></p>";
                Editable text = mContentView.getText();
                int at = Math.max(0, mContentView.getSelectionEnd());
                text.insert(Math.min(at, text.length()), toSpanned(html));
            }
        });
    }

    @Override
    public void onMediaUploadProgress(final String localId, final float progress) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStatusView != null) {
                    mStatusView.setVisibility(View.VISIBLE);
                    // Progress goes to one status line under the content, not onto the uploading
                    // picture as in the WordPress editor. For example, a progress of 0.42 shows as
                    // 42%, and anything past 1.0 is capped at 100%.
                    mStatusView.setText("上传中 " + Math.min(100, Math.round(progress * 100)) + "%");
                }
            }
        });
    }

    @Override
    public void onMediaUploadSucceeded(final String localId, final MediaFile mediaFile) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                String localUrl = mLocalUrls.remove(localId);
                if (mStatusView != null) {
                    mStatusView.setVisibility(View.GONE);
                }
                if (mContentView == null || localUrl == null || mediaFile.getFileURL() == null) {
                    return;
                }
                Editable text = mContentView.getText();
                for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                    if (localUrl.equals(span.getSource())) {
                        int start = text.getSpanStart(span);
                        int end = text.getSpanEnd(span);
                        text.removeSpan(span);
                        text.setSpan(new ImageSpan(placeholder(), mediaFile.getFileURL()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // A video is a link: swap its local address for the uploaded one.
                String html = Html.toHtml(text);
                if (html.contains(TextUtils.htmlEncode(localUrl))) {
                    mContentView.setText(toSpanned(html.replace(TextUtils.htmlEncode(localUrl), TextUtils.htmlEncode(mediaFile.getFileURL()))));
                }
            }
        });
    }

    @Override
    public void setWebViewHeaderData(String coverPath, String title, String topic, List<String> topicList) {
        if (mHeaderTitle == null) {
            return;
        }
        mHeaderTitle.setText(title);
        mHeaderTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        StringBuilder topics = new StringBuilder();
        if (topicList != null && !topicList.isEmpty()) {
            for (String t : topicList) {
                topics.append('#').append(t).append("  ");
            }
        } else if (!TextUtils.isEmpty(topic)) {
            topics.append(topic);
        }
        mHeaderTopics.setText(topics.toString().trim());
        mHeaderTopics.setVisibility(topics.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getHtmlContent() {
        if (mWebViewHtmlListener != null) {
            mWebViewHtmlListener.getWebViewHtml(getContent().toString());
        }
    }

    @Override
    public void getSourceContent() {
        if (mPublishWebViewHtmlListenr != null) {
            mPublishWebViewHtmlListenr.getWebViewHtmlPublish(getContent().toString());
        }
    }

    @Override
    public void addDraftSuccess() {
        if (mStatusView != null) {
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.setText("草稿已保存");
        }
    }
}
