package com.dh.test;

public final class R {

    public static final class string {
        public static final int tip_close = 2131296410;
        public static final int tip_init_timeout = 2131296411;
        public static final int tip_load_failed = 2131296412;
        public static final int tip_loading = 2131296413;
        public static final int tip_no_network = 2131296414;
        public static final int tip_validate_timeout = 2131296415;

        private string() {
        }
    }

    public static final class style {
        public static final int CaptchaDialogStyle = 2131230735;

        private style() {
        }
    }

    public static final class drawable {
        public static final int nis_captcha_anim_loading = 2130837698;
        public static final int a1 = 2130837588;
        public static final int a10 = 2130837589;
        public static final int a11 = 2130837590;
        public static final int a12 = 2130837591;
        public static final int a13 = 2130837592;
        public static final int a14 = 2130837593;
        public static final int a15 = 2130837594;
        public static final int a16 = 2130837595;
        public static final int a17 = 2130837596;
        public static final int a18 = 2130837597;
        public static final int a19 = 2130837598;
        public static final int a2 = 2130837599;
        public static final int a20 = 2130837600;
        public static final int a21 = 2130837601;
        public static final int a22 = 2130837602;
        public static final int a23 = 2130837603;
        public static final int a24 = 2130837604;
        public static final int a25 = 2130837605;
        public static final int a26 = 2130837606;
        public static final int a27 = 2130837607;
        public static final int a3 = 2130837608;
        public static final int a4 = 2130837609;
        public static final int a5 = 2130837610;
        public static final int a6 = 2130837611;
        public static final int a7 = 2130837612;
        public static final int a8 = 2130837613;
        public static final int a9 = 2130837614;

        private drawable() {
        }
    }

    public static final class id {
        public static final int img_btn_close = 2131361869;
        public static final int iv_loading = 2131361870;
        public static final int tip_dialog_rl = 2131361871;
        public static final int tv_status = 2131361872;
        public static final int web_view = 2131361793;

        private id() {
        }
    }

    public static final class layout {
        public static final int dailog_captcha = 2130903074;
        public static final int dialog_captcha_tip = 2130903117;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_error = 2131427328;
        public static final int ico_close = 2131427329;
        public static final int rectangle = 2131427330;

        private mipmap() {
        }
    }

    private R() {
    }
}
