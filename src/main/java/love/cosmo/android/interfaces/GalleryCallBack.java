package love.cosmo.android.interfaces;

import love.cosmo.android.entity.Gallery;

/**
 * Hands back a Gallery that was fetched from the server.
 */
public interface GalleryCallBack {
    void CallBack(Gallery gallery);
}
