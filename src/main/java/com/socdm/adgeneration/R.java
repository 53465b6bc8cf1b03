package com.socdm.adgeneration;

public final class R {
   public static final class string {
       public static final int app_name = 0x7f100042;

       private string() {
       }
   }

    public static final class layout {
        public static final int adg_native_ad_template_banner_view = 0x7f0c002e;
        public static final int adg_native_ad_template_rect_view = 0x7f0c002f;

        private layout() {
        }
    }

    public static final class id {
        public static final int adg_native_ad_template_banner_view = 0x7f09004b;
        public static final int adg_native_ad_template_banner_view_cta_text = 0x7f09004c;
        public static final int adg_native_ad_template_banner_view_media_container = 0x7f09004d;
        public static final int adg_native_ad_template_banner_view_sponsored = 0x7f09004e;
        public static final int adg_native_ad_template_banner_view_title = 0x7f09004f;
        public static final int adg_native_ad_template_rect_view = 0x7f090050;
        public static final int adg_native_ad_template_rect_view_cta_text = 0x7f090051;
        public static final int adg_native_ad_template_rect_view_media_container = 0x7f090052;
        public static final int adg_native_ad_template_rect_view_sponsored = 0x7f090053;
        public static final int adg_native_ad_template_rect_view_title = 0x7f090054;

        private id() {
        }
    }

    public static final class drawable {
        public static final int adg_native_ad_template_banner_cta = 0x7f080069;
        public static final int adg_native_ad_template_rect_cta = 0x7f08006a;

        private drawable() {
        }
    }
}
