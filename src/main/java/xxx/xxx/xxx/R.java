package xxx.xxx.xxx;

public final class R {

    public static final class style {
        public static final int antiaddictionui_Full_Dialog = 2131230736;
        public static final int antiaddictionui_common_text_style = 2131230737;
        public static final int tds_common_DialogTheme = 2131230738;
        public static final int tds_common_animation_slideSheetDialog_landscape = 2131230739;
        public static final int tds_common_animation_slideSheetDialog_portrait = 2131230740;
        public static final int tds_common_permission_dialog = 2131230741;

        private style() {
        }
    }

    public static final class anim {
        public static final int antiaddiction_anim_loading = 2130968580;
        public static final int antiaddictionui_anim_view_left_in = 2130968581;
        public static final int antiaddictionui_anim_view_left_out = 2130968582;
        public static final int antiaddictionui_anim_view_right_in = 2130968583;
        public static final int antiaddictionui_anim_view_right_out = 2130968584;
        public static final int tds_common_anim_loading = 2130968587;
        public static final int tds_common_slide_sheet_land_slide_in = 2130968588;
        public static final int tds_common_slide_sheet_land_slide_out = 2130968589;
        public static final int tds_common_slide_sheet_port_slide_in = 2130968590;
        public static final int tds_common_slide_sheet_port_slide_out = 2130968591;

        private anim() {
        }
    }

    public static final class color {
        public static final int antiaddictionui_color_15c5ce = 2131099739;
        public static final int antiaddictionui_color_222222 = 2131099740;
        public static final int antiaddictionui_color_888888 = 2131099741;
        public static final int antiaddictionui_color_bfbfbf = 2131099742;
        public static final int antiaddictionui_color_black_a30 = 2131099743;

        private color() {
        }
    }

    public static final class layout {
        public static final int applog_activity_simulate = 2130903130;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131296374;

        private string() {
        }
    }

    public static final class drawable {
        public static final int antiaddiction_loading = 2130837615;
        public static final int antiaddiction_loading_bg = 2130837616;
        public static final int antiaddictionui_alert_negative_gray_bg = 2130837617;
        public static final int antiaddictionui_alert_positive_bg = 2130837618;
        public static final int antiaddictionui_bg_white_radius_8dp = 2130837619;
        public static final int antiaddictionui_common_bg_toast = 2130837620;
        public static final int antiaddictionui_edit_cursor = 2130837621;
        public static final int antiaddictionui_shape_bg_edit_text_18dp = 2130837622;
        public static final int antiaddictionui_shape_bg_switch_account = 2130837623;
        public static final int antiaddictionui_shape_solid_black_bg_12dp = 2130837624;
        public static final int bg_loading = 2130837625;
        public static final int cancel = 2130837626;
        public static final int icon_back = 2130837684;
        public static final int icon_close = 2130837685;
        public static final int icon_triangle = 2130837686;
        public static final int logo_tap_certification_service = 2130837687;
        public static final int tds_common_alert_negative_gray_bg = 2130837700;
        public static final int tds_common_alert_positive_bg = 2130837701;
        public static final int tds_common_authorize_cancel = 2130837702;
        public static final int tds_common_bg_gray_radius_8dp = 2130837703;
        public static final int tds_common_bg_loading = 2130837704;
        public static final int tds_common_bg_toast = 2130837705;
        public static final int tds_common_bg_white_radius_8dp = 2130837706;
        public static final int tds_common_btn_close = 2130837707;
        public static final int tds_common_ic_avatar_default = 2130837708;
        public static final int tds_common_ic_preloading_avatar = 2130837709;
        public static final int tds_common_ic_refresh = 2130837710;
        public static final int tds_common_loading_toast = 2130837711;
        public static final int tds_common_permission_alert_bg = 2130837712;
        public static final int tds_common_permission_close = 2130837713;
        public static final int tds_common_permission_negative_bg = 2130837714;
        public static final int tds_common_permission_positive_bg = 2130837715;

        private drawable() {
        }
    }

    public static final class id {
        public static final int applog_tag_ignore = 2131362048;
        public static final int applog_tag_view_exposure_observe_flag = 2131362049;
        public static final int applog_tag_view_id = 2131362050;
        public static final int applog_tag_view_name = 2131362051;
        public static final int text_tip = 2131362052;

        private id() {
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
