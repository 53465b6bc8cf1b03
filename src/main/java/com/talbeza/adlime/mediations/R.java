package com.talbeza.adlime.mediations;

public final class R {

    public static final class attr {
        private attr() {}

        public static final int font = 0x7f040112;
        public static final int fontProviderAuthority = 0x7f040114;
        public static final int fontProviderCerts = 0x7f040115;
        public static final int fontProviderFetchStrategy = 0x7f040116;
        public static final int fontProviderFetchTimeout = 0x7f040117;
        public static final int fontProviderPackage = 0x7f040118;
        public static final int fontProviderQuery = 0x7f040119;
        public static final int fontStyle = 0x7f04011a;
        public static final int fontWeight = 0x7f04011c;
    }

    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }

    public static final class color {
        private color() {}

        public static final int choc_button_bg_color = 0x7f060052;
        public static final int choc_button_text_color = 0x7f060053;
        public static final int notification_action_color_filter = 0x7f0600d5;
        public static final int notification_icon_bg_color = 0x7f0600d6;
        public static final int notification_material_background_media_default_color = 0x7f0600d7;
        public static final int primary_text_default_material_dark = 0x7f0600df;
        public static final int ripple_material_light = 0x7f0600e9;
        public static final int secondary_text_default_material_dark = 0x7f0600ea;
        public static final int secondary_text_default_material_light = 0x7f0600eb;
    }

    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 0x7f070091;
        public static final int compat_button_inset_vertical_material = 0x7f070092;
        public static final int compat_button_padding_horizontal_material = 0x7f070093;
        public static final int compat_button_padding_vertical_material = 0x7f070094;
        public static final int compat_control_corner_material = 0x7f070095;
        public static final int notification_action_icon_size = 0x7f0701a8;
        public static final int notification_action_text_size = 0x7f0701a9;
        public static final int notification_big_circle_margin = 0x7f0701aa;
        public static final int notification_content_margin_start = 0x7f0701ab;
        public static final int notification_large_icon_height = 0x7f0701ac;
        public static final int notification_large_icon_width = 0x7f0701ad;
        public static final int notification_main_column_padding_top = 0x7f0701ae;
        public static final int notification_media_narrow_margin = 0x7f0701af;
        public static final int notification_right_icon_size = 0x7f0701b0;
        public static final int notification_right_side_padding_top = 0x7f0701b1;
        public static final int notification_small_icon_background_padding = 0x7f0701b2;
        public static final int notification_small_icon_size_as_large = 0x7f0701b3;
        public static final int notification_subtext_size = 0x7f0701b4;
        public static final int notification_top_pad = 0x7f0701b5;
        public static final int notification_top_pad_large_text = 0x7f0701b6;
    }

    public static final class drawable {
        private drawable() {}

        public static final int adlime_exchange_volume_bg = 0x7f08006b;
        public static final int adlime_native_button_bg = 0x7f08006c;
        public static final int adlime_nativead_card_bg = 0x7f08006d;
        public static final int adlime_ratingbar_progress = 0x7f08006e;
        public static final int adlime_volume_bg = 0x7f08006f;
        public static final int applovin_card_learn_more = 0x7f080080;
        public static final int applovin_card_muted = 0x7f080081;
        public static final int applovin_card_replay = 0x7f080082;
        public static final int applovin_card_unmuted = 0x7f080083;
        public static final int ic_adlime_close = 0x7f0800fb;
        public static final int ic_adlime_comm_star = 0x7f0800fc;
        public static final int ic_adlime_comm_star_fill = 0x7f0800fd;
        public static final int ic_adlime_exchange_close = 0x7f0800fe;
        public static final int ic_adlime_exchange_pause = 0x7f0800ff;
        public static final int ic_adlime_exchange_volume_off = 0x7f080100;
        public static final int ic_adlime_exchange_volume_on = 0x7f080101;
        public static final int ic_adlime_volume_off = 0x7f080102;
        public static final int ic_adlime_volume_on = 0x7f080103;
        public static final int ic_toutiao_pause_icon = 0x7f08017d;
        public static final int notification_action_background = 0x7f0801b0;
        public static final int notification_bg = 0x7f0801b1;
        public static final int notification_bg_low = 0x7f0801b2;
        public static final int notification_bg_low_normal = 0x7f0801b3;
        public static final int notification_bg_low_pressed = 0x7f0801b4;
        public static final int notification_bg_normal = 0x7f0801b5;
        public static final int notification_bg_normal_pressed = 0x7f0801b6;
        public static final int notification_icon_background = 0x7f0801b7;
        public static final int notification_template_icon_bg = 0x7f0801b8;
        public static final int notification_template_icon_low_bg = 0x7f0801b9;
        public static final int notification_tile_bg = 0x7f0801ba;
        public static final int notify_panel_notification_icon_bg = 0x7f0801bb;
    }

    public static final class id {
        private id() {}

        public static final int action0 = 0x7f09002c;
        public static final int action_container = 0x7f090034;
        public static final int action_divider = 0x7f090036;
        public static final int action_image = 0x7f090037;
        public static final int action_text = 0x7f09003d;
        public static final int actions = 0x7f09003e;
        public static final int adlime_native_adchoices_layout = 0x7f090057;
        public static final int adlime_native_advertiser_text = 0x7f090058;
        public static final int adlime_native_body_text = 0x7f090059;
        public static final int adlime_native_calltoaction_text = 0x7f09005a;
        public static final int adlime_native_icon_layout = 0x7f09005b;
        public static final int adlime_native_mediaview_layout = 0x7f09005c;
        public static final int adlime_native_mixfull_close = 0x7f09005d;
        public static final int adlime_native_price_text = 0x7f09005e;
        public static final int adlime_native_rating_text = 0x7f09005f;
        public static final int adlime_native_ratingbar = 0x7f090060;
        public static final int adlime_native_store_text = 0x7f090061;
        public static final int adlime_native_subtitle_text = 0x7f090062;
        public static final int adlime_native_title_text = 0x7f090063;
        public static final int applovin_card_overlay_learn_more_image = 0x7f09007c;
        public static final int applovin_card_overlay_learn_more_layout = 0x7f09007d;
        public static final int applovin_card_overlay_learn_more_text = 0x7f09007e;
        public static final int applovin_card_overlay_replay_image = 0x7f09007f;
        public static final int applovin_card_overlay_replay_layout = 0x7f090080;
        public static final int applovin_card_overlay_replay_text = 0x7f090081;
        public static final int applovin_media_image = 0x7f090082;
        public static final int applovin_media_replay_overlay = 0x7f090083;
        public static final int async = 0x7f090084;
        public static final int blocking = 0x7f09008d;
        public static final int cancel_action = 0x7f0900b5;
        public static final int choc_close_ads = 0x7f0900bc;
        public static final int choc_count_down = 0x7f0900bd;
        public static final int chronometer = 0x7f0900be;
        public static final int end_padder = 0x7f0900ed;
        public static final int forever = 0x7f090136;
        public static final int icon = 0x7f09015d;
        public static final int icon_group = 0x7f09015f;
        public static final int imageView_endCover = 0x7f090164;
        public static final int imageView_mute = 0x7f090165;
        public static final int imageview_close = 0x7f090166;
        public static final int info = 0x7f09016a;
        public static final int italic = 0x7f09017e;
        public static final int layout_adview = 0x7f090182;
        public static final int layout_bottom = 0x7f090183;
        public static final int layout_button = 0x7f090184;
        public static final int layout_container = 0x7f090185;
        public static final int layout_info = 0x7f090186;
        public static final int layout_root = 0x7f090187;
        public static final int layout_title = 0x7f09018a;
        public static final int layout_top = 0x7f09018b;
        public static final int line1 = 0x7f09018f;
        public static final int line3 = 0x7f090190;
        public static final int media_actions = 0x7f09019d;
        public static final int media_view_mute = 0x7f0901a0;
        public static final int media_view_pause = 0x7f0901a1;
        public static final int media_view_progress = 0x7f0901a2;
        public static final int media_view_videoView = 0x7f0901a5;
        public static final int normal = 0x7f0901d6;
        public static final int notification_background = 0x7f0901d7;
        public static final int notification_main_column = 0x7f0901d8;
        public static final int notification_main_column_container = 0x7f0901d9;
        public static final int right_icon = 0x7f090202;
        public static final int right_side = 0x7f090203;
        public static final int roundProgressBar = 0x7f090208;
        public static final int status_bar_latest_event_content = 0x7f090253;
        public static final int text = 0x7f09027f;
        public static final int text2 = 0x7f090280;
        public static final int textView_time = 0x7f090285;
        public static final int time = 0x7f09028d;
        public static final int title = 0x7f09028e;
        public static final int videoView = 0x7f090300;
    }

    public static final class integer {
        private integer() {}

        public static final int cancel_button_image_alpha = 0x7f0a0004;
        public static final int status_bar_notification_info_maxnum = 0x7f0a0024;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_adlime_exchange_vast = 0x7f0c001c;
        public static final int adlime_activity_mixfullad = 0x7f0c0030;
        public static final int adlime_activity_unity_splash = 0x7f0c0031;
        public static final int adlime_activity_vast = 0x7f0c0032;
        public static final int adlime_mediaview_layout = 0x7f0c0033;
        public static final int adlime_mute_layout = 0x7f0c0034;
        public static final int adlime_nativead_full_1 = 0x7f0c0036;
        public static final int adlime_nativead_full_2 = 0x7f0c0037;
        public static final int adlime_nativead_full_3 = 0x7f0c0038;
        public static final int adlime_nativead_full_4 = 0x7f0c0039;
        public static final int adlime_nativead_large_1 = 0x7f0c003a;
        public static final int adlime_nativead_large_2 = 0x7f0c003b;
        public static final int adlime_nativead_large_3 = 0x7f0c003c;
        public static final int adlime_nativead_large_4 = 0x7f0c003d;
        public static final int adlime_nativead_medium = 0x7f0c003e;
        public static final int adlime_nativead_small = 0x7f0c003f;
        public static final int adlime_timer_layout = 0x7f0c0040;
        public static final int applovin_card_media_view = 0x7f0c0043;
        public static final int applovin_card_replay_overlay = 0x7f0c0044;
        public static final int notification_action = 0x7f0c00a0;
        public static final int notification_action_tombstone = 0x7f0c00a1;
        public static final int notification_media_action = 0x7f0c00a2;
        public static final int notification_media_cancel_action = 0x7f0c00a3;
        public static final int notification_template_big_media = 0x7f0c00a4;
        public static final int notification_template_big_media_custom = 0x7f0c00a5;
        public static final int notification_template_big_media_narrow = 0x7f0c00a6;
        public static final int notification_template_big_media_narrow_custom = 0x7f0c00a7;
        public static final int notification_template_custom_big = 0x7f0c00a8;
        public static final int notification_template_icon_group = 0x7f0c00a9;
        public static final int notification_template_lines_media = 0x7f0c00aa;
        public static final int notification_template_media = 0x7f0c00ab;
        public static final int notification_template_media_custom = 0x7f0c00ac;
        public static final int notification_template_part_chronometer = 0x7f0c00ad;
        public static final int notification_template_part_time = 0x7f0c00ae;
    }

    public static final class string {
        private string() {}

        public static final int status_bar_notification_info_overflow = 0x7f1001c7;
    }

    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = 0x7f110181;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f110182;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f110183;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f110184;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f110185;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f110186;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f110187;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f110188;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f110189;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f11018a;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f110249;
        public static final int Widget_Compat_NotificationActionText = 0x7f11024a;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] FontFamily = {
            0x7f040114, 0x7f040115, 0x7f040116, 0x7f040117,
            0x7f040118, 0x7f040119
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
            0x01010570, 0x7f040112, 0x7f04011a, 0x7f04011b,
            0x7f04011c, 0x7f0402bc
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }

    public static final class xml {
        private xml() {}

        public static final int facebook_network_security_config = 0x7f130002;
        public static final int pangle_network_security_config = 0x7f130004;
    }
}
