package jp.welvimex.chromium.ui;

/**
 * Resource identifiers for the <code>ui</code> module.
 */
public final class R {
	private R() {}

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

		private attr() {}

	}

	public static final class dimen {

		public static final int button_compat_corner_radius = 2131165315;

		public static final int config_min_scaling_span;

		public static final int dropdown_icon_margin;

		public static final int dropdown_item_divider_height;

		public static final int dropdown_item_height;

		public static final int dropdown_item_label_margin;

		public static final int headline_size_large = 2131165468;

		public static final int headline_size_medium = 2131165469;

		public static final int text_size_large;

		public static final int text_size_medium = 2131165673;

		public static final int text_size_small;

		static {
			config_min_scaling_span = 2131165336;
			dropdown_icon_margin = 2131165441;
			dropdown_item_divider_height = 2131165442;
			dropdown_item_height = 2131165443;
			dropdown_item_label_margin = 2131165444;
			text_size_large = 2131165672;
			text_size_small = 2131165674;
		}

		private dimen() {}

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

		public static final int dropdown_dark_divider_color;

		public static final int dropdown_divider_color;

		public static final int modern_blue_300 = 2131099816;

		public static final int modern_blue_600;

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

		static {
			dropdown_dark_divider_color = 2131099789;
			dropdown_divider_color = 2131099790;
			modern_blue_600 = 2131099817;
		}

		private color() {}

	}

	public static final class drawable {

		public static final int button_borderless_compat = 2131230877;

		public static final int button_compat = 2131230878;

		public static final int button_compat_shape = 2131230879;

		public static final int dropdown_label_color;

		public static final int dropdown_popup_background;

		public static final int dropdown_popup_background_down;

		public static final int dropdown_popup_background_up;

		static {
			dropdown_label_color = 2131230919;
			dropdown_popup_background = 2131230920;
			dropdown_popup_background_down = 2131230921;
			dropdown_popup_background_up = 2131230922;
		}

		private drawable() {}

	}

	public static final class id {

		public static final int apart = 2131296359;

		public static final int dropdown_label;

		public static final int dropdown_label_wrapper;

		public static final int dropdown_popup_window;

		public static final int dropdown_sublabel;

		public static final int end = 2131296491;

		public static final int end_dropdown_icon;

		public static final int start = 2131296849;

		public static final int start_dropdown_icon;

		static {
			dropdown_label = 2131296483;
			dropdown_label_wrapper = 2131296484;
			dropdown_popup_window = 2131296485;
			dropdown_sublabel = 2131296486;
			end_dropdown_icon = 2131296492;
			start_dropdown_icon = 2131296850;
		}

		private id() {}

	}

	public static final class integer {

		public static final int min_screen_width_bucket;

		static {
			min_screen_width_bucket = 2131361819;
		}

		private integer() {}

	}

	public static final class layout {

		public static final int dropdown_item;

		static {
			dropdown_item = 2131492964;
		}

		private layout() {}

	}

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

		public static final int ButtonCompatBorderlessOverlay;

		public static final int ButtonCompatOverlay;

		public static final int DropdownPopupWindow;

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

		static {
			ButtonCompatBorderlessOverlay = 2131820766;
			ButtonCompatOverlay = 2131820767;
			DropdownPopupWindow = 2131820786;
		}

		private style() {}

	}

	public static final class styleable {

		public static final int[] AsyncViewStub = {
			2130968928
		};

		public static final int AsyncViewStub_layout = 0;

		public static final int[] ButtonCompat = {
			2130968684,
			2130968688
		};

		public static final int ButtonCompat_buttonColor = 0;

		public static final int ButtonCompat_buttonRaised = 1;

		public static final int[] DualControlLayout = {
			2130968678,
			2130969081,
			2130969114,
			2130969149
		};

		public static final int[] RoundedCornerImageView = {
			2130968776,
			2130968777,
			2130968778,
			2130968779
		};

		public static final int RoundedCornerImageView_cornerRadiusBottomEnd = 0;

		public static final int RoundedCornerImageView_cornerRadiusBottomStart = 1;

		public static final int RoundedCornerImageView_cornerRadiusTopEnd = 2;

		public static final int RoundedCornerImageView_cornerRadiusTopStart = 3;

		public static final int[] TextViewWithLeading = {
			2130969000
		};

		public static final int DualControlLayout_buttonAlignment = 0;

		public static final int DualControlLayout_primaryButtonText = 1;

		public static final int DualControlLayout_secondaryButtonText = 2;

		public static final int DualControlLayout_stackedMargin = 3;

		public static final int TextViewWithLeading_leading = 0;

		private styleable() {}

	}

}
