/*
 * PopupWindow subclass that only declares two view fields, a back image and a publish text.
 */
package love.cosmo.android.community;

import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 发布文章主题pop
 */

public class CommunityPop extends PopupWindow {

    private ImageView im_back;

    private TextView tv_publish;


}
