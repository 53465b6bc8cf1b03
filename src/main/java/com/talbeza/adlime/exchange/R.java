package com.talbeza.adlime.exchange;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130968850;
        public static final int fontProviderAuthority = 2130968852;
        public static final int fontProviderCerts = 2130968853;
        public static final int fontProviderFetchStrategy = 2130968854;
        public static final int fontProviderFetchTimeout = 2130968855;
        public static final int fontProviderPackage = 2130968856;
        public static final int fontProviderQuery = 2130968857;
        public static final int fontStyle = 2130968858;
        public static final int fontWeight = 2130968860;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int choc_button_bg_color = 2131099730;
        public static final int choc_button_text_color = 2131099731;
        public static final int notification_action_color_filter = 2131099861;
        public static final int notification_icon_bg_color = 2131099862;
        public static final int notification_material_background_media_default_color = 2131099863;
        public static final int primary_text_default_material_dark = 2131099871;
        public static final int ripple_material_light = 2131099881;
        public static final int secondary_text_default_material_dark = 2131099882;
        public static final int secondary_text_default_material_light = 2131099883;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165329;
        public static final int compat_button_inset_vertical_material = 2131165330;
        public static final int compat_button_padding_horizontal_material = 2131165331;
        public static final int compat_button_padding_vertical_material = 2131165332;
        public static final int compat_control_corner_material = 2131165333;
        public static final int notification_action_icon_size = 2131165608;
        public static final int notification_action_text_size = 2131165609;
        public static final int notification_big_circle_margin = 2131165610;
        public static final int notification_content_margin_start = 2131165611;
        public static final int notification_large_icon_height = 2131165612;
        public static final int notification_large_icon_width = 2131165613;
        public static final int notification_main_column_padding_top = 2131165614;
        public static final int notification_media_narrow_margin = 2131165615;
        public static final int notification_right_icon_size = 2131165616;
        public static final int notification_right_side_padding_top = 2131165617;
        public static final int notification_small_icon_background_padding = 2131165618;
        public static final int notification_small_icon_size_as_large = 2131165619;
        public static final int notification_subtext_size = 2131165620;
        public static final int notification_top_pad = 2131165621;
        public static final int notification_top_pad_large_text = 2131165622;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int adlime_exchange_volume_bg = 2131230827;
        public static final int ic_adlime_exchange_close = 2131230974;
        public static final int ic_adlime_exchange_pause = 2131230975;
        public static final int ic_adlime_exchange_volume_off = 2131230976;
        public static final int ic_adlime_exchange_volume_on = 2131230977;
        public static final int notification_action_background = 2131231152;
        public static final int notification_bg = 2131231153;
        public static final int notification_bg_low = 2131231154;
        public static final int notification_bg_low_normal = 2131231155;
        public static final int notification_bg_low_pressed = 2131231156;
        public static final int notification_bg_normal = 2131231157;
        public static final int notification_bg_normal_pressed = 2131231158;
        public static final int notification_icon_background = 2131231159;
        public static final int notification_template_icon_bg = 2131231160;
        public static final int notification_template_icon_low_bg = 2131231161;
        public static final int notification_tile_bg = 2131231162;
        public static final int notify_panel_notification_icon_bg = 2131231163;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296300;
        public static final int action_container = 2131296308;
        public static final int action_divider = 2131296310;
        public static final int action_image = 2131296311;
        public static final int action_text = 2131296317;
        public static final int actions = 2131296318;
        public static final int async = 2131296388;
        public static final int blocking = 2131296397;
        public static final int cancel_action = 2131296437;
        public static final int chronometer = 2131296446;
        public static final int end_padder = 2131296493;
        public static final int forever = 2131296566;
        public static final int icon = 2131296605;
        public static final int icon_group = 2131296607;
        public static final int info = 2131296618;
        public static final int italic = 2131296638;
        public static final int line1 = 2131296655;
        public static final int line3 = 2131296656;
        public static final int media_actions = 2131296669;
        public static final int normal = 2131296726;
        public static final int notification_background = 2131296727;
        public static final int notification_main_column = 2131296728;
        public static final int notification_main_column_container = 2131296729;
        public static final int right_icon = 2131296770;
        public static final int right_side = 2131296771;
        public static final int status_bar_latest_event_content = 2131296851;
        public static final int text = 2131296895;
        public static final int text2 = 2131296896;
        public static final int time = 2131296909;
        public static final int title = 2131296910;
        public static final int choc_close_ads = 2131296444;
        public static final int choc_count_down = 2131296445;
        public static final int imageView_endCover = 2131296612;
        public static final int imageView_mute = 2131296613;
        public static final int imageview_close = 2131296614;
        public static final int media_view_mute = 2131296672;
        public static final int media_view_pause = 2131296673;
        public static final int media_view_progress = 2131296674;
        public static final int media_view_videoView = 2131296677;
        public static final int roundProgressBar = 2131296776;
        public static final int textView_time = 2131296901;
        public static final int videoView = 2131297024;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361828;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493024;
        public static final int notification_action_tombstone = 2131493025;
        public static final int notification_media_action = 2131493026;
        public static final int notification_media_cancel_action = 2131493027;
        public static final int notification_template_big_media = 2131493028;
        public static final int notification_template_big_media_custom = 2131493029;
        public static final int notification_template_big_media_narrow = 2131493030;
        public static final int notification_template_big_media_narrow_custom = 2131493031;
        public static final int notification_template_custom_big = 2131493032;
        public static final int notification_template_icon_group = 2131493033;
        public static final int notification_template_lines_media = 2131493034;
        public static final int notification_template_media = 2131493035;
        public static final int notification_template_media_custom = 2131493036;
        public static final int notification_template_part_chronometer = 2131493037;
        public static final int notification_template_part_time = 2131493038;
        public static final int activity_adlime_exchange_vast = 2131492892;
        public static final int adlime_mediaview_layout = 2131492915;
        public static final int adlime_mute_layout = 2131492916;
        public static final int adlime_timer_layout = 2131492928;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755463;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820929;
        public static final int TextAppearance_Compat_Notification_Info = 2131820930;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820931;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820932;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820933;
        public static final int TextAppearance_Compat_Notification_Media = 2131820934;
        public static final int TextAppearance_Compat_Notification_Time = 2131820935;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820936;
        public static final int TextAppearance_Compat_Notification_Title = 2131820937;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820938;
        public static final int Widget_Compat_NotificationActionContainer = 2131821129;
        public static final int Widget_Compat_NotificationActionText = 2131821130;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {
                R.attr.fontProviderAuthority,
                R.attr.fontProviderCerts,
                R.attr.fontProviderFetchStrategy,
                R.attr.fontProviderFetchTimeout,
                R.attr.fontProviderPackage,
                R.attr.fontProviderQuery
        };

        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130968850,
                2130968858,
                2130968859,
                2130968860,
                2130969276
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

        private styleable() {
        }
    }
}
