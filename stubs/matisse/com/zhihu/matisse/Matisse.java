// Stand-in for Matisse's entry point: Matisse.from(activity).choose(types)...forResult(code)
// asks the system's content picker for media of the chosen types (several at once when more than
// one may be chosen, with the camera offered as well when capture is on), and obtainResult reads
// the picked URIs back from the result, at most maxSelectable of them.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.content.ClipData;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final WeakReference<Activity> mActivity;

    private Matisse(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The picked URIs of a forResult answer. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = new ArrayList<>();
        SelectionCreator.Spec spec = SelectionCreator.Spec.last;
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        result.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                result.add(data.getData());
            }
        }
        if (result.isEmpty() && spec != null && spec.captureUri != null) {
            result.add(spec.captureUri);
        }
        int max = spec == null ? Integer.MAX_VALUE : spec.maxSelectable;
        while (result.size() > max) {
            result.remove(result.size() - 1);
        }
        return result;
    }
}
