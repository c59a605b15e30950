/*
 * Popup menu anchored to a view, with items filled in at construction from the user_page_more menu
 * resource; callers still set a click listener and call show().
 */
package love.cosmo.android.customui;

import android.content.Context;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import love.cosmo.android.R;

/**
 * 用于用户中心界面
 */

public class CosmoPopupWMenu extends PopupMenu {
    public CosmoPopupWMenu(Context context, View anchor) {
        super(context, anchor);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.user_page_more,getMenu());
    }
}
