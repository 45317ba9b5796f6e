package com.facebook.ads;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771992;
        public static final int circleCrop = 2130771982;
        public static final int colorScheme = 2130771993;
        public static final int fastScrollEnabled = 2130771987;
        public static final int fastScrollHorizontalThumbDrawable = 2130771990;
        public static final int fastScrollHorizontalTrackDrawable = 2130771991;
        public static final int fastScrollVerticalThumbDrawable = 2130771988;
        public static final int fastScrollVerticalTrackDrawable = 2130771989;
        public static final int font = 2130771978;
        public static final int fontProviderAuthority = 2130771971;
        public static final int fontProviderCerts = 2130771974;
        public static final int fontProviderFetchStrategy = 2130771975;
        public static final int fontProviderFetchTimeout = 2130771976;
        public static final int fontProviderPackage = 2130771972;
        public static final int fontProviderQuery = 2130771973;
        public static final int fontStyle = 2130771977;
        public static final int fontWeight = 2130771979;
        public static final int imageAspectRatio = 2130771981;
        public static final int imageAspectRatioAdjust = 2130771980;
        public static final int layoutManager = 2130771983;
        public static final int reverseLayout = 2130771985;
        public static final int scopeUris = 2130771994;
        public static final int spanCount = 2130771984;
        public static final int stackFromEnd = 2130771986;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131099648;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131230749;
        public static final int common_google_signin_btn_text_dark_default = 2131230735;
        public static final int common_google_signin_btn_text_dark_disabled = 2131230736;
        public static final int common_google_signin_btn_text_dark_focused = 2131230737;
        public static final int common_google_signin_btn_text_dark_pressed = 2131230738;
        public static final int common_google_signin_btn_text_light = 2131230750;
        public static final int common_google_signin_btn_text_light_default = 2131230739;
        public static final int common_google_signin_btn_text_light_disabled = 2131230740;
        public static final int common_google_signin_btn_text_light_focused = 2131230741;
        public static final int common_google_signin_btn_text_light_pressed = 2131230742;
        public static final int notification_action_color_filter = 2131230720;
        public static final int notification_icon_bg_color = 2131230743;
        public static final int notification_material_background_media_default_color = 2131230744;
        public static final int primary_text_default_material_dark = 2131230745;
        public static final int ripple_material_light = 2131230746;
        public static final int secondary_text_default_material_dark = 2131230747;
        public static final int secondary_text_default_material_light = 2131230748;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165207;
        public static final int compat_button_inset_vertical_material = 2131165208;
        public static final int compat_button_padding_horizontal_material = 2131165209;
        public static final int compat_button_padding_vertical_material = 2131165210;
        public static final int compat_control_corner_material = 2131165211;
        public static final int fastscroll_default_thickness = 2131165212;
        public static final int fastscroll_margin = 2131165213;
        public static final int fastscroll_minimum_range = 2131165214;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165215;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165216;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165217;
        public static final int notification_action_icon_size = 2131165220;
        public static final int notification_action_text_size = 2131165221;
        public static final int notification_big_circle_margin = 2131165222;
        public static final int notification_content_margin_start = 2131165185;
        public static final int notification_large_icon_height = 2131165223;
        public static final int notification_large_icon_width = 2131165224;
        public static final int notification_main_column_padding_top = 2131165186;
        public static final int notification_media_narrow_margin = 2131165187;
        public static final int notification_right_icon_size = 2131165225;
        public static final int notification_right_side_padding_top = 2131165184;
        public static final int notification_small_icon_background_padding = 2131165226;
        public static final int notification_small_icon_size_as_large = 2131165227;
        public static final int notification_subtext_size = 2131165228;
        public static final int notification_top_pad = 2131165229;
        public static final int notification_top_pad_large_text = 2131165230;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837525;
        public static final int common_google_signin_btn_icon_dark = 2130837526;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837527;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837528;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837529;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837530;
        public static final int common_google_signin_btn_icon_light = 2130837531;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837532;
        public static final int common_google_signin_btn_icon_light_focused = 2130837533;
        public static final int common_google_signin_btn_icon_light_normal = 2130837534;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837535;
        public static final int common_google_signin_btn_text_dark = 2130837536;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837537;
        public static final int common_google_signin_btn_text_dark_focused = 2130837538;
        public static final int common_google_signin_btn_text_dark_normal = 2130837539;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837540;
        public static final int common_google_signin_btn_text_light = 2130837541;
        public static final int common_google_signin_btn_text_light_disabled = 2130837542;
        public static final int common_google_signin_btn_text_light_focused = 2130837543;
        public static final int common_google_signin_btn_text_light_normal = 2130837544;
        public static final int common_google_signin_btn_text_light_pressed = 2130837545;
        public static final int notification_action_background = 2130837566;
        public static final int notification_bg = 2130837567;
        public static final int notification_bg_low = 2130837568;
        public static final int notification_bg_low_normal = 2130837569;
        public static final int notification_bg_low_pressed = 2130837570;
        public static final int notification_bg_normal = 2130837571;
        public static final int notification_bg_normal_pressed = 2130837572;
        public static final int notification_icon_background = 2130837573;
        public static final int notification_template_icon_bg = 2130837576;
        public static final int notification_template_icon_low_bg = 2130837577;
        public static final int notification_tile_bg = 2130837574;
        public static final int notify_panel_notification_icon_bg = 2130837575;
    }

    public static final class id {
        public static final int action0 = 2131361852;
        public static final int action_container = 2131361849;
        public static final int action_divider = 2131361856;
        public static final int action_image = 2131361850;
        public static final int action_text = 2131361851;
        public static final int actions = 2131361866;
        public static final int adjust_height = 2131361805;
        public static final int adjust_width = 2131361806;
        public static final int async = 2131361800;
        public static final int auto = 2131361811;
        public static final int blocking = 2131361801;
        public static final int button = 2131361818;
        public static final int cancel_action = 2131361853;
        public static final int center = 2131361822;
        public static final int chronometer = 2131361861;
        public static final int dark = 2131361812;
        public static final int end_padder = 2131361868;
        public static final int forever = 2131361802;
        public static final int icon = 2131361863;
        public static final int icon_group = 2131361867;
        public static final int icon_only = 2131361808;
        public static final int info = 2131361862;
        public static final int italic = 2131361803;
        public static final int item_touch_helper_previous_elevation = 2131361792;
        public static final int light = 2131361813;
        public static final int line1 = 2131361793;
        public static final int line3 = 2131361794;
        public static final int media_actions = 2131361855;
        public static final int none = 2131361807;
        public static final int normal = 2131361804;
        public static final int notification_background = 2131361865;
        public static final int notification_main_column = 2131361858;
        public static final int notification_main_column_container = 2131361857;
        public static final int right_icon = 2131361864;
        public static final int right_side = 2131361859;
        public static final int standard = 2131361809;
        public static final int status_bar_latest_event_content = 2131361854;
        public static final int text = 2131361797;
        public static final int text2 = 2131361798;
        public static final int time = 2131361860;
        public static final int title = 2131361799;
        public static final int wide = 2131361810;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427328;
        public static final int google_play_services_version = 2131427329;
        public static final int status_bar_notification_info_maxnum = 2131427330;
    }

    public static final class layout {
        public static final int notification_action = 2130903054;
        public static final int notification_action_tombstone = 2130903055;
        public static final int notification_media_action = 2130903056;
        public static final int notification_media_cancel_action = 2130903057;
        public static final int notification_template_big_media = 2130903058;
        public static final int notification_template_big_media_custom = 2130903059;
        public static final int notification_template_big_media_narrow = 2130903060;
        public static final int notification_template_big_media_narrow_custom = 2130903061;
        public static final int notification_template_custom_big = 2130903062;
        public static final int notification_template_icon_group = 2130903063;
        public static final int notification_template_lines_media = 2130903064;
        public static final int notification_template_media = 2130903065;
        public static final int notification_template_media_custom = 2130903066;
        public static final int notification_template_part_chronometer = 2130903067;
        public static final int notification_template_part_time = 2130903068;
    }

    public static final class string {
        public static final int accept = 2131034112;
        public static final int common_google_play_services_enable_button = 2131034113;
        public static final int common_google_play_services_enable_text = 2131034114;
        public static final int common_google_play_services_enable_title = 2131034115;
        public static final int common_google_play_services_install_button = 2131034116;
        public static final int common_google_play_services_install_text = 2131034117;
        public static final int common_google_play_services_install_title = 2131034118;
        public static final int common_google_play_services_notification_ticker = 2131034119;
        public static final int common_google_play_services_unknown_issue = 2131034120;
        public static final int common_google_play_services_unsupported_text = 2131034121;
        public static final int common_google_play_services_update_button = 2131034122;
        public static final int common_google_play_services_update_text = 2131034123;
        public static final int common_google_play_services_update_title = 2131034124;
        public static final int common_google_play_services_updating_text = 2131034125;
        public static final int common_google_play_services_wear_update_text = 2131034126;
        public static final int common_open_on_phone = 2131034127;
        public static final int common_signin_button_text = 2131034128;
        public static final int common_signin_button_text_long = 2131034129;
        public static final int create_calendar_message = 2131034130;
        public static final int create_calendar_title = 2131034131;
        public static final int debug_menu_ad_information = 2131034132;
        public static final int debug_menu_creative_preview = 2131034133;
        public static final int debug_menu_title = 2131034134;
        public static final int debug_menu_troubleshooting = 2131034135;
        public static final int decline = 2131034136;
        public static final int status_bar_notification_info_overflow = 2131034138;
        public static final int store_picture_message = 2131034139;
        public static final int store_picture_title = 2131034140;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131296256;
        public static final int TextAppearance_Compat_Notification_Info = 2131296257;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131296258;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131296280;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131296281;
        public static final int TextAppearance_Compat_Notification_Media = 2131296259;
        public static final int TextAppearance_Compat_Notification_Time = 2131296260;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131296261;
        public static final int TextAppearance_Compat_Notification_Title = 2131296262;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131296263;
        public static final int Theme_IAPTheme = 2131296282;
        public static final int Widget_Compat_NotificationActionContainer = 2131296264;
        public static final int Widget_Compat_NotificationActionText = 2131296265;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout};
        public static final int[] FontFamilyFont = new int[]{R.attr.fontStyle, R.attr.font, R.attr.fontWeight};
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] LoadingImageView = new int[]{R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, R.attr.layoutManager, R.attr.spanCount, R.attr.reverseLayout, R.attr.stackFromEnd, R.attr.fastScrollEnabled, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] SignInButton = new int[]{R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
