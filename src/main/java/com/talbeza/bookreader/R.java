package com.talbeza.bookreader;

public final class R {

    public static final class style {
        public static final int BlackBody = 2131820743;
        public static final int BlackBodyDefault = 2131820744;
        public static final int BlackButtonText = 2131820745;
        public static final int BlackCaption = 2131820746;
        public static final int BlackCaptionDefault = 2131820747;
        public static final int BlackDisabledText1 = 2131820748;
        public static final int BlackDisabledText2 = 2131820749;
        public static final int BlackDisabledText3 = 2131820750;
        public static final int BlackHeadline1 = 2131820751;
        public static final int BlackHeadline2 = 2131820752;
        public static final int BlackHint1 = 2131820753;
        public static final int BlackHint2 = 2131820754;
        public static final int BlackLink = 2131820755;
        public static final int BlackTitle1 = 2131820756;
        public static final int BlackTitle2 = 2131820757;
        public static final int BlueButtonText1 = 2131820758;
        public static final int BlueButtonText2 = 2131820759;
        public static final int BlueLink1 = 2131820760;
        public static final int BlueLink2 = 2131820761;
        public static final int BlueLink3 = 2131820762;
        public static final int ButtonCompat = 2131820763;
        public static final int ButtonCompatBase = 2131820764;
        public static final int ButtonCompatBorderless = 2131820765;
        public static final int ButtonCompatBorderlessOverlay = 2131820766;
        public static final int ButtonCompatOverlay = 2131820767;
        public static final int DropdownPopupWindow = 2131820786;
        public static final int RobotoMediumStyle = 2131820857;
        public static final int TextAppearance = 2131820880;
        public static final int WhiteBody = 2131821047;
        public static final int WhiteBodyIncognito = 2131821048;
        public static final int WhiteButtonText = 2131821049;
        public static final int WhiteHeadline1 = 2131821050;
        public static final int WhiteHeadline2 = 2131821051;
        public static final int WhiteHeadlineIncognito = 2131821052;
        public static final int WhiteLink = 2131821053;
        public static final int WhiteTitle1 = 2131821054;
        public static final int WhiteTitle2 = 2131821055;

        private style() {}
    }

    public static final class layout {
        public static final int dropdown_item = 2131492964;

        private layout() {}
    }

    public static final class integer {
        public static final int min_screen_width_bucket = 2131361819;

        private integer() {}
    }

    public static final class id {
        public static final int apart = 2131296359;
        public static final int dropdown_label = 2131296483;
        public static final int dropdown_label_wrapper = 2131296484;
        public static final int dropdown_popup_window = 2131296485;
        public static final int dropdown_sublabel = 2131296486;
        public static final int end = 2131296491;
        public static final int end_dropdown_icon = 2131296492;
        public static final int start = 2131296849;
        public static final int start_dropdown_icon = 2131296850;

        private id() {}
    }

    public static final class dimen {
        public static final int button_compat_corner_radius = 2131165315;
        public static final int config_min_scaling_span = 2131165336;
        public static final int dropdown_icon_margin = 2131165441;
        public static final int dropdown_item_divider_height = 2131165442;
        public static final int dropdown_item_height = 2131165443;
        public static final int dropdown_item_label_margin = 2131165444;
        public static final int headline_size_large = 2131165468;
        public static final int headline_size_medium = 2131165469;
        public static final int text_size_large = 2131165672;
        public static final int text_size_medium = 2131165673;
        public static final int text_size_small = 2131165674;

        private dimen() {}
    }

    public static final class drawable {
        public static final int button_borderless_compat = 2131230877;
        public static final int button_compat = 2131230878;
        public static final int button_compat_shape = 2131230879;
        public static final int dropdown_label_color = 2131230919;
        public static final int dropdown_popup_background = 2131230920;
        public static final int dropdown_popup_background_down = 2131230921;
        public static final int dropdown_popup_background_up = 2131230922;
        public static final int nfbr_select_handle_end = 2131231149;
        public static final int nfbr_select_handle_line = 2131231150;
        public static final int nfbr_select_handle_start = 2131231151;
        public static final int publus_select_handle_end = 2131231165;
        public static final int publus_select_handle_line = 2131231166;
        public static final int publus_select_handle_start = 2131231167;
        public static final int viewer_scroll_h_a = 2131231278;
        public static final int viewer_scroll_v_a = 2131231279;

        private drawable() {}
    }

    public static final class color {
        public static final int black_alpha_38 = 2131099702;
        public static final int black_body_color_list = 2131099703;
        public static final int black_title_color_list = 2131099704;
        public static final int blue_when_enabled = 2131099705;
        public static final int default_icon_color = 2131099760;
        public static final int default_icon_color_blue = 2131099761;
        public static final int default_text_color = 2131099764;
        public static final int default_text_color_link = 2131099765;
        public static final int default_text_color_secondary = 2131099766;
        public static final int disabled_text_color = 2131099788;
        public static final int dropdown_dark_divider_color = 2131099789;
        public static final int dropdown_divider_color = 2131099790;
        public static final int modern_blue_300 = 2131099816;
        public static final int modern_blue_600 = 2131099817;
        public static final int modern_grey_100 = 2131099818;
        public static final int modern_grey_200 = 2131099819;
        public static final int modern_grey_300 = 2131099820;
        public static final int modern_grey_400 = 2131099821;
        public static final int modern_grey_50 = 2131099822;
        public static final int modern_grey_500 = 2131099823;
        public static final int modern_grey_600 = 2131099824;
        public static final int modern_grey_700 = 2131099825;
        public static final int modern_grey_800 = 2131099826;
        public static final int modern_grey_900 = 2131099827;

        private color() {
        }
    }

    public static final class attr {
        public static final int buttonAlignment = 2130968678;
        public static final int buttonColor = 2130968684;
        public static final int buttonRaised = 2130968688;
        public static final int cornerRadiusBottomEnd = 2130968776;
        public static final int cornerRadiusBottomStart = 2130968777;
        public static final int cornerRadiusTopEnd = 2130968778;
        public static final int cornerRadiusTopStart = 2130968779;
        public static final int layout = 2130968928;
        public static final int leading = 2130969000;
        public static final int primaryButtonText = 2130969081;
        public static final int secondaryButtonText = 2130969114;
        public static final int stackedMargin = 2130969149;

        private attr() {
        }
    }

    public static final class styleable {

        public static final int[] AsyncViewStub = {R.attr.layout};
        public static final int AsyncViewStub_layout = 0;

        public static final int[] ButtonCompat = {R.attr.buttonColor, R.attr.buttonRaised};
        public static final int ButtonCompat_buttonColor = 0;
        public static final int ButtonCompat_buttonRaised = 1;

        public static final int[] DualControlLayout = {R.attr.buttonAlignment, R.attr.primaryButtonText, R.attr.secondaryButtonText, R.attr.stackedMargin};
        public static final int DualControlLayout_buttonAlignment = 0;
        public static final int DualControlLayout_primaryButtonText = 1;
        public static final int DualControlLayout_secondaryButtonText = 2;
        public static final int DualControlLayout_stackedMargin = 3;

        public static final int[] RoundedCornerImageView = {R.attr.cornerRadiusBottomEnd, R.attr.cornerRadiusBottomStart, R.attr.cornerRadiusTopEnd, R.attr.cornerRadiusTopStart};
        public static final int RoundedCornerImageView_cornerRadiusBottomEnd = 0;
        public static final int RoundedCornerImageView_cornerRadiusBottomStart = 1;
        public static final int RoundedCornerImageView_cornerRadiusTopEnd = 2;
        public static final int RoundedCornerImageView_cornerRadiusTopStart = 3;

        public static final int[] TextViewWithLeading = {R.attr.leading};
        public static final int TextViewWithLeading_leading = 0;

        private styleable() {}
    }
}
