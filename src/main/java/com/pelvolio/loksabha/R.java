package com.pelvolio.loksabha;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int circleCrop = 2130771973;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131296256;
        public static final int common_signin_btn_dark_text_default = 2131296257;
        public static final int common_signin_btn_dark_text_disabled = 2131296258;
        public static final int common_signin_btn_dark_text_focused = 2131296259;
        public static final int common_signin_btn_dark_text_pressed = 2131296260;
        public static final int common_signin_btn_default_background = 2131296261;
        public static final int common_signin_btn_light_text_default = 2131296262;
        public static final int common_signin_btn_light_text_disabled = 2131296263;
        public static final int common_signin_btn_light_text_focused = 2131296264;
        public static final int common_signin_btn_light_text_pressed = 2131296265;
        public static final int common_signin_btn_text_dark = 2131296266;
        public static final int common_signin_btn_text_light = 2131296267;
    }

    public static final class string {
        public static final int common_android_wear_notification_needs_update_text = 2131165184;
        public static final int common_android_wear_update_text = 2131165185;
        public static final int common_android_wear_update_title = 2131165186;
        public static final int common_google_play_services_enable_button = 2131165187;
        public static final int common_google_play_services_enable_text = 2131165188;
        public static final int common_google_play_services_enable_title = 2131165189;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131165190;
        public static final int common_google_play_services_install_button = 2131165191;
        public static final int common_google_play_services_install_text_phone = 2131165192;
        public static final int common_google_play_services_install_text_tablet = 2131165193;
        public static final int common_google_play_services_install_title = 2131165194;
        public static final int common_google_play_services_invalid_account_text = 2131165195;
        public static final int common_google_play_services_invalid_account_title = 2131165196;
        public static final int common_google_play_services_needs_enabling_title = 2131165197;
        public static final int common_google_play_services_network_error_text = 2131165198;
        public static final int common_google_play_services_network_error_title = 2131165199;
        public static final int common_google_play_services_notification_needs_installation_title = 2131165200;
        public static final int common_google_play_services_notification_needs_update_title = 2131165201;
        public static final int common_google_play_services_notification_ticker = 2131165202;
        public static final int common_google_play_services_sign_in_failed_text = 2131165203;
        public static final int common_google_play_services_sign_in_failed_title = 2131165204;
        public static final int common_google_play_services_unknown_issue = 2131165205;
        public static final int common_google_play_services_unsupported_text = 2131165206;
        public static final int common_google_play_services_unsupported_title = 2131165207;
        public static final int common_google_play_services_update_button = 2131165208;
        public static final int common_google_play_services_update_text = 2131165209;
        public static final int common_google_play_services_update_title = 2131165210;
        public static final int common_open_on_phone = 2131165211;
        public static final int common_signin_button_text = 2131165212;
        public static final int common_signin_button_text_long = 2131165213;
        public static final int commono_google_play_services_api_unavailable_text = 2131165214;
        public static final int accept = 2131165215;
        public static final int action_settings = 2131165216;
        public static final int age = 2131165217;
        public static final int app_name = 2131165218;
        public static final int biography = 2131165219;
        public static final int com_crashlytics_android_build_id = 2131165220;
        public static final int create_calendar_message = 2131165221;
        public static final int create_calendar_title = 2131165222;
        public static final int decline = 2131165223;
        public static final int delhi_address = 2131165224;
        public static final int email_addresses = 2131165225;
        public static final int favorite_mp = 2131165226;
        public static final int favorite_party = 2131165227;
        public static final int gender = 2131165228;
        public static final int permanent_address = 2131165229;
        public static final int phone_numbers = 2131165230;
        public static final int rating = 2131165231;
        public static final int recommend = 2131165232;
        public static final int search = 2131165233;
        public static final int search_hint = 2131165234;
        public static final int share_subject = 2131165235;
        public static final int share_text = 2131165236;
        public static final int share_title = 2131165237;
        public static final int show_party = 2131165238;
        public static final int show_state = 2131165239;
        public static final int sort_by_lastname = 2131165240;
        public static final int sort_dob = 2131165241;
        public static final int sort_num_rating = 2131165242;
        public static final int sort_old_first = 2131165243;
        public static final int sort_rating = 2131165244;
        public static final int sort_young_first = 2131165245;
        public static final int state = 2131165246;
        public static final int store_picture_message = 2131165247;
        public static final int store_picture_title = 2131165248;
        public static final int your_rating = 2131165249;
    }

    public static final class style {
        public static final int MPRatingBar = 2131492864;
        public static final int Theme_IAPTheme = 2131492865;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {
                R.attr.adSize, R.attr.adSizes, R.attr.adUnitId
        };
        public static final int[] LoadingImageView = {
                R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop,
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }

    public static final class layout {
        public static final int activity_main = 2130968576;
        public static final int activity_mpdetail = 2130968577;
        public static final int activity_settings = 2130968578;
        public static final int list_item = 2130968579;
        public static final int settings_item = 2130968580;
    }

    public static final class menu {
        public static final int menu_main = 2131558400;
        public static final int menu_mpdetail = 2131558401;
        public static final int menu_settings = 2131558402;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361792;
        public static final int activity_vertical_margin = 2131361793;
    }


    public static final class id {
        public static final int action_settings = 2131623972;
        public static final int adjust_height = 2131623936;
        public static final int adjust_width = 2131623937;
        public static final int age = 2131623961;
        public static final int biography = 2131623954;
        public static final int constituency = 2131623964;
        public static final int delhi_address = 2131623951;
        public static final int delhi_address_lbl = 2131623950;
        public static final int dob = 2131623965;
        public static final int emails = 2131623949;
        public static final int emails_label = 2131623948;
        public static final int gender = 2131623957;
        public static final int label = 2131623969;
        public static final int leader = 2131623956;
        public static final int listView = 2131623940;
        public static final int list_info = 2131623942;
        public static final int mplabel = 2131623958;
        public static final int mpname = 2131623959;
        public static final int name = 2131623962;
        public static final int none = 2131623938;
        public static final int party = 2131623955;
        public static final int perm_address = 2131623953;
        public static final int perm_address_lbl = 2131623952;
        public static final int phnum_label = 2131623946;
        public static final int phone_numbers = 2131623947;
        public static final int picture = 2131623963;
        public static final int rating = 2131623968;
        public static final int rating_holder = 2131623967;
        public static final int rating_label = 2131623966;
        public static final int recommend = 2131623973;
        public static final int search = 2131623971;
        public static final int spinner = 2131623970;
        public static final int state = 2131623960;
        public static final int swipeRefresh = 2131623939;
        public static final int your_rating = 2131623944;
        public static final int your_rating_label = 2131623943;
        public static final int your_rating_value = 2131623945;
        public static final int scrollView = 2131623941;
        public static final int sort_dob = 2131623977;
        public static final int sort_lastname = 2131623974;
        public static final int sort_num_rating = 2131623979;
        public static final int sort_old = 2131623976;
        public static final int sort_rating = 2131623978;
        public static final int sort_small = 2131623975;
        public static final int filter_party = 2131623981;
        public static final int filter_state = 2131623980;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }
    public static final class array {
        public static final int genders = 2131230720;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837504;
        public static final int common_ic_googleplayservices = 2130837505;

        public static final int common_signin_btn_icon_dark = 2130837506;
        public static final int common_signin_btn_icon_disabled_dark = 2130837507;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837508;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837509;
        public static final int common_signin_btn_icon_disabled_light = 2130837510;
        public static final int common_signin_btn_icon_focus_dark = 2130837511;
        public static final int common_signin_btn_icon_focus_light = 2130837512;
        public static final int common_signin_btn_icon_light = 2130837513;
        public static final int common_signin_btn_icon_normal_dark = 2130837514;
        public static final int common_signin_btn_icon_normal_light = 2130837515;
        public static final int common_signin_btn_icon_pressed_dark = 2130837516;
        public static final int common_signin_btn_icon_pressed_light = 2130837517;

        public static final int common_signin_btn_text_dark = 2130837518;
        public static final int common_signin_btn_text_disabled_dark = 2130837519;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837520;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837521;
        public static final int common_signin_btn_text_disabled_light = 2130837522;
        public static final int common_signin_btn_text_focus_dark = 2130837523;
        public static final int common_signin_btn_text_focus_light = 2130837524;
        public static final int common_signin_btn_text_light = 2130837525;
        public static final int common_signin_btn_text_normal_dark = 2130837526;
        public static final int common_signin_btn_text_normal_light = 2130837527;
        public static final int common_signin_btn_text_pressed_dark = 2130837528;

        public static final int common_signin_btn_text_pressed_light = 2130837529;
        public static final int ic_action_search = 2130837530;
        public static final int ic_action_settings = 2130837531;
        public static final int ic_action_share = 2130837532;
        public static final int ic_launcher = 2130837533;
        public static final int ic_plusone_medium_off_client = 2130837534;
        public static final int ic_plusone_small_off_client = 2130837535;
        public static final int ic_plusone_standard_off_client = 2130837536;
        public static final int ic_plusone_tall_off_client = 2130837537;
        public static final int rate_star_med_half_holo_light = 2130837538;
        public static final int rate_star_med_off_holo_light = 2130837539;
        public static final int rate_star_med_on_holo_light = 2130837540;

        public static final int rating_bar = 2130837541;
    }


    public static final class integer {
        public static final int google_play_services_version = 2131427328;
    }

    public static final class xml {
        public static final int searchable = 2131034112;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131099648;
    }
}
