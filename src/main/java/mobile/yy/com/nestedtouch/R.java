package mobile.yy.com.nestedtouch;

public final class R {
  private R() {}

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f1002a8;

    public static final int stickyContentView = 0x7f1002a9;

    public static final int stickyHeadView = 0x7f1002aa;

    public static final int stickyNavView = 0x7f1002ab;

    public static final int app_name = 0x7f100101;

    private string() {}
  }

  public static final class layout {
    public static final int notification_template_part_time = 0x7f0b02a6;

    public static final int notification_template_custom_big = 0x7f0b02a0;

    public static final int notification_template_part_chronometer = 0x7f0b02a5;

    public static final int notification_template_icon_group = 0x7f0b02a1;

    public static final int notification_action_tombstone = 0x7f0b0299;

    public static final int notification_action = 0x7f0b0298;

    private layout() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f110175;

    public static final int TextAppearance_Compat_Notification = 0x7f110172;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f11017a;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f1101f5;

    public static final int Widget_Compat_NotificationActionText = 0x7f1101f6;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f110178;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f110173;

    private style() {}
  }

  public static final class styleable {
    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamilyFont_fontStyle = 1;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int FontFamilyFont_fontWeight = 2;

    public static final int FontFamilyFont_font = 0;

    public static final int[] FontFamily = { 0x7f040184, 0x7f040185, 0x7f040186, 0x7f040187, 0x7f040188, 0x7f040189 };

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int[] FontFamilyFont = { 0x7f040181, 0x7f04018a, 0x7f04018b };

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    private styleable() {}
  }

  public static final class drawable {
    public static final int notify_panel_notification_icon_bg = 0x7f08058d;

    public static final int notification_bg_normal_pressed = 0x7f080588;

    public static final int notification_template_icon_bg = 0x7f08058a;

    public static final int notification_bg_normal = 0x7f080587;

    public static final int notification_bg_low_normal = 0x7f080585;

    public static final int notification_template_icon_low_bg = 0x7f08058b;

    public static final int notification_tile_bg = 0x7f08058c;

    public static final int notification_bg = 0x7f080583;

    public static final int notification_icon_background = 0x7f080589;

    public static final int notification_bg_low = 0x7f080584;

    public static final int notification_action_background = 0x7f080582;

    public static final int notification_bg_low_pressed = 0x7f080586;

    private drawable() {}
  }

  public static final class dimen {
    public static final int notification_action_icon_size = 0x7f0701b2;

    public static final int compat_button_inset_horizontal_material = 0x7f07013e;

    public static final int compat_control_corner_material = 0x7f070142;

    public static final int notification_big_circle_margin = 0x7f0701b4;

    public static final int notification_large_icon_height = 0x7f0701b6;

    public static final int notification_main_column_padding_top = 0x7f0701b8;

    public static final int notification_right_icon_size = 0x7f0701ba;

    public static final int notification_small_icon_size_as_large = 0x7f0701bd;

    public static final int compat_button_padding_horizontal_material = 0x7f070140;

    public static final int notification_content_margin_start = 0x7f0701b5;

    public static final int notification_media_narrow_margin = 0x7f0701b9;

    public static final int notification_top_pad_large_text = 0x7f0701c0;

    public static final int notification_small_icon_background_padding = 0x7f0701bc;

    public static final int notification_large_icon_width = 0x7f0701b7;

    public static final int notification_action_text_size = 0x7f0701b3;

    public static final int compat_button_padding_vertical_material = 0x7f070141;

    public static final int notification_subtext_size = 0x7f0701be;

    public static final int notification_top_pad = 0x7f0701bf;

    public static final int compat_button_inset_vertical_material = 0x7f07013f;

    public static final int notification_right_side_padding_top = 0x7f0701bb;

    private dimen() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0a0010;

    private integer() {}
  }

  public static final class id {
    public static final int notification_background = 0x7f09070a;

    public static final int action_container = 0x7f090034;

    public static final int right_icon = 0x7f09080c;

    public static final int text2 = 0x7f09096f;

    public static final int chronometer = 0x7f0901b5;

    public static final int stickyHeadView = 0x7f09093d;

    public static final int italic = 0x7f090422;

    public static final int blocking = 0x7f090114;

    public static final int async = 0x7f0900dd;

    public static final int stickyContentView = 0x7f09093c;

    public static final int forever = 0x7f0902ce;

    public static final int right_side = 0x7f090813;

    public static final int text = 0x7f09096d;

    public static final int line1 = 0x7f09053d;

    public static final int title = 0x7f090987;

    public static final int line3 = 0x7f09053f;

    public static final int normal = 0x7f090709;

    public static final int icon = 0x7f090374;

    public static final int time = 0x7f090982;

    public static final int icon_group = 0x7f090375;

    public static final int actions = 0x7f09003f;

    public static final int stickyNavView = 0x7f09093e;

    public static final int info = 0x7f0903c0;

    public static final int action_text = 0x7f09003e;

    public static final int notification_main_column = 0x7f09070e;

    public static final int action_divider = 0x7f090036;

    public static final int action_image = 0x7f090037;

    public static final int notification_main_column_container = 0x7f09070f;

    private id() {}
  }

  public static final class color {
    public static final int notification_icon_bg_color = 0x7f0600ed;

    public static final int notification_action_color_filter = 0x7f0600ec;

    public static final int secondary_text_default_material_light = 0x7f060108;

    public static final int ripple_material_light = 0x7f060106;

    private color() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;

    private bool() {}
  }

  public static final class attr {
    public static final int fontWeight = 0x7f04018b;

    public static final int fontProviderAuthority = 0x7f040184;

    public static final int fontProviderQuery = 0x7f040189;

    public static final int fontProviderCerts = 0x7f040185;

    public static final int font = 0x7f040181;

    public static final int fontStyle = 0x7f04018a;

    public static final int fontProviderPackage = 0x7f040188;

    public static final int fontProviderFetchStrategy = 0x7f040186;

    public static final int fontProviderFetchTimeout = 0x7f040187;

    private attr() {}
  }
}
