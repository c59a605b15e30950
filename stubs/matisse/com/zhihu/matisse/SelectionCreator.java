// Stand-in for Matisse's SelectionCreator: collects the options of one selection and starts it.
// Options that only shape Matisse's own screens (theme, counting, orientation, thumbnail scale,
// engine) are kept in the spec; the system picker shows its own screen.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    /** The options of the selection last started; obtainResult reads it. */
    static final class Spec {
        static Spec last;
        Set<MimeType> mimeTypes;
        boolean showSingleMediaType;
        boolean capture;
        CaptureStrategy captureStrategy;
        boolean countable;
        int maxSelectable = 1;
        int orientation;
        float thumbnailScale = 0.5f;
        int themeId;
        ImageEngine imageEngine;
        Uri captureUri;
    }

    private final Matisse mMatisse;
    private final Spec mSpec = new Spec();

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mSpec.mimeTypes = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        mSpec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mSpec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mSpec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        mSpec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mSpec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        mSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        mSpec.themeId = themeId;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mSpec.imageEngine = imageEngine;
        return this;
    }

    /**
     * The library opens its own gallery screen here. This stub sends ACTION_GET_CONTENT to the
     * system picker instead, so maxSelectable only switches multiple choice on or off. The picker
     * itself sets no upper limit.
     */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        Spec.last = mSpec;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        List<String> types = new ArrayList<>();
        for (MimeType t : mSpec.mimeTypes) {
            types.add(t.toString());
        }
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSpec.maxSelectable > 1);
        Intent start = pick;
        Intent camera = mSpec.capture && mSpec.captureStrategy != null ? cameraIntent(activity) : null;
        if (camera != null) {
            start = Intent.createChooser(pick, null);
            start.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        activity.startActivityForResult(start, requestCode);
    }

    private Intent cameraIntent(Activity activity) {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(activity.getPackageManager()) == null) {
            return null;
        }
        File dir = mSpec.captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return null;
        }
        try {
            dir.mkdirs();
            File photo = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
            mSpec.captureUri = FileProvider.getUriForFile(activity, mSpec.captureStrategy.authority, photo);
        } catch (IllegalArgumentException e) {
            // No FileProvider is declared for the authority: offer picking only.
            Log.w("Matisse", "capture unavailable: " + e.getMessage());
            return null;
        }
        capture.putExtra(MediaStore.EXTRA_OUTPUT, mSpec.captureUri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return capture;
    }
}
