package com.ads.adlibrary;

/**
 * The ad library's resource IDs. Its drawables keep the values below; its layout and view IDs are
 * the app's, since the library's resources are built into the app.
 */
public final class R {
    private R() {
    }

    public static final class layout {
        public static final int mopub_ad = com.meldera.magicmaker.forinsta.R.layout.mopub_ad;
    }

    public static final class id {
        public static final int btn_close = com.meldera.magicmaker.forinsta.R.id.btn_close;
        public static final int rewarded_video_btn = com.meldera.magicmaker.forinsta.R.id.rewarded_video_btn;
        public static final int tv_mopub_ad_native_top_number = com.meldera.magicmaker.forinsta.R.id.tv_mopub_ad_native_top_number;
        public static final int tv_mopub_ad_native_top_title = com.meldera.magicmaker.forinsta.R.id.tv_mopub_ad_native_top_title;
        public static final int iv_top_icon = com.meldera.magicmaker.forinsta.R.id.iv_top_icon;
        public static final int btn_mopub_ad_native_ad_center = com.meldera.magicmaker.forinsta.R.id.btn_mopub_ad_native_ad_center;
    }

    /**
     * Holds the drawable resource IDs visible to this library, one int constant per drawable name.
     * Android's resource build generates these values, so edits here don't change what a lookup
     * returns; renaming or adding a drawable means changing the resource files. Each value is a packed
     * ID of the form 0xPPTTEEEE: package byte, type byte, entry index. For example, 2131165203 is
     * 0x7F070013, which is package 0x7F, type 0x07 and entry 0x0013. Every constant below shares the
     * 0x7F07 prefix, so only the low 16 bits differ between drawables.
     */
    public static final class drawable {
        /**
         * The values are assigned in alphabetical order of name, which is why each constant is one
         * greater than the one before it in this run. Adding or removing a drawable anywhere earlier
         * in the order shifts every later value. Code should refer to these names rather than copying
         * the numbers, because the numbers can change on the next build.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131165203;
        public static final int abc_action_bar_item_background_material = 2131165204;
        public static final int abc_btn_borderless_material = 2131165205;
        public static final int abc_btn_check_material = 2131165206;
        public static final int abc_btn_check_material_anim = 2131165207;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131165208;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131165209;
        public static final int abc_btn_colored_material = 2131165210;
        public static final int abc_btn_default_mtrl_shape = 2131165211;
        public static final int abc_btn_radio_material = 2131165212;
        public static final int abc_btn_radio_material_anim = 2131165213;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131165214;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131165215;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165216;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165217;
        public static final int abc_cab_background_internal_bg = 2131165218;
        public static final int abc_cab_background_top_material = 2131165219;
        public static final int abc_cab_background_top_mtrl_alpha = 2131165220;
        public static final int abc_control_background_material = 2131165221;
        public static final int abc_dialog_material_background = 2131165222;
        public static final int abc_edit_text_material = 2131165223;
        public static final int abc_ic_ab_back_material = 2131165224;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131165225;
        public static final int abc_ic_clear_material = 2131165226;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165227;
        public static final int abc_ic_go_search_api_material = 2131165228;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165229;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131165230;
        public static final int abc_ic_menu_overflow_material = 2131165231;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165232;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165233;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131165234;
        public static final int abc_ic_search_api_material = 2131165235;
        public static final int abc_ic_voice_search_api_material = 2131165236;
        public static final int abc_item_background_holo_dark = 2131165237;
        public static final int abc_item_background_holo_light = 2131165238;
        public static final int abc_list_divider_material = 2131165239;
        public static final int abc_list_divider_mtrl_alpha = 2131165240;
        public static final int abc_list_focused_holo = 2131165241;
        public static final int abc_list_longpressed_holo = 2131165242;
        public static final int abc_list_pressed_holo_dark = 2131165243;
        public static final int abc_list_pressed_holo_light = 2131165244;
        public static final int abc_list_selector_background_transition_holo_dark = 2131165245;
        public static final int abc_list_selector_background_transition_holo_light = 2131165246;
        public static final int abc_list_selector_disabled_holo_dark = 2131165247;
        public static final int abc_list_selector_disabled_holo_light = 2131165248;
        public static final int abc_list_selector_holo_dark = 2131165249;
        public static final int abc_list_selector_holo_light = 2131165250;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165251;
        public static final int abc_popup_background_mtrl_mult = 2131165252;
        public static final int abc_ratingbar_indicator_material = 2131165253;
        public static final int abc_ratingbar_material = 2131165254;
        public static final int abc_ratingbar_small_material = 2131165255;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131165256;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165257;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165258;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131165259;
        public static final int abc_scrubber_track_mtrl_alpha = 2131165260;
        public static final int abc_seekbar_thumb_material = 2131165261;
        public static final int abc_seekbar_tick_mark_material = 2131165262;
        public static final int abc_seekbar_track_material = 2131165263;
        public static final int abc_spinner_mtrl_am_alpha = 2131165264;
        public static final int abc_spinner_textfield_background_material = 2131165265;
        public static final int abc_star_black_48dp = 2131165266;
        public static final int abc_star_half_black_48dp = 2131165267;
        public static final int abc_switch_thumb_material = 2131165268;
        public static final int abc_switch_track_mtrl_alpha = 2131165269;
        public static final int abc_tab_indicator_material = 2131165270;
        public static final int abc_tab_indicator_mtrl_alpha = 2131165271;
        public static final int abc_text_cursor_material = 2131165272;
        public static final int abc_text_select_handle_left_mtrl = 2131165273;
        public static final int abc_text_select_handle_middle_mtrl = 2131165274;
        public static final int abc_text_select_handle_right_mtrl = 2131165275;
        public static final int abc_textfield_activated_mtrl_alpha = 2131165276;
        public static final int abc_textfield_default_mtrl_alpha = 2131165277;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131165278;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131165279;
        public static final int abc_textfield_search_material = 2131165280;
        /**
         * This value and the one after it are consecutive, so this run of entries continues unbroken
         * into the next name prefix.
         */
        public static final int abc_vector_test = 2131165281;
        public static final int applovin_ic_check_mark_bordered = 2131165282;
        public static final int applovin_ic_check_mark_borderless = 2131165283;
        public static final int applovin_ic_disclosure_arrow = 2131165284;
        public static final int applovin_ic_mediation_adcolony = 2131165285;
        public static final int applovin_ic_mediation_admob = 2131165286;
        public static final int applovin_ic_mediation_amazon_tam = 2131165287;
        public static final int applovin_ic_mediation_applovin = 2131165288;
        public static final int applovin_ic_mediation_chartboost = 2131165289;
        public static final int applovin_ic_mediation_facebook = 2131165290;
        public static final int applovin_ic_mediation_fyber = 2131165291;
        public static final int applovin_ic_mediation_google_ad_manager = 2131165292;
        public static final int applovin_ic_mediation_hyprmx = 2131165293;
        public static final int applovin_ic_mediation_inmobi = 2131165294;
        public static final int applovin_ic_mediation_ironsource = 2131165295;
        public static final int applovin_ic_mediation_line = 2131165296;
        public static final int applovin_ic_mediation_maio = 2131165297;
        public static final int applovin_ic_mediation_mintegral = 2131165298;
        public static final int applovin_ic_mediation_mopub = 2131165299;
        public static final int applovin_ic_mediation_mytarget = 2131165300;
        public static final int applovin_ic_mediation_nend = 2131165301;
        public static final int applovin_ic_mediation_ogury_presage = 2131165302;
        public static final int applovin_ic_mediation_pangle = 2131165303;
        public static final int applovin_ic_mediation_placeholder = 2131165304;
        public static final int applovin_ic_mediation_smaato = 2131165305;
        public static final int applovin_ic_mediation_snap = 2131165306;
        public static final int applovin_ic_mediation_tapjoy = 2131165307;
        public static final int applovin_ic_mediation_tiktok = 2131165308;
        public static final int applovin_ic_mediation_unity = 2131165309;
        public static final int applovin_ic_mediation_verizon = 2131165310;
        public static final int applovin_ic_mediation_verve = 2131165311;
        public static final int applovin_ic_mediation_vungle = 2131165312;
        public static final int applovin_ic_mediation_yandex = 2131165313;
        public static final int applovin_ic_share = 2131165314;
        public static final int applovin_ic_white_small = 2131165315;
        public static final int applovin_ic_x_mark = 2131165316;
        /**
         * The value jumps from 2131165316 to 2131165344 here. The entries in between exist in the
         * shared table but have no constant in this class, so those IDs must not be assumed free or
         * reused.
         */
        public static final int bonus_coins_btn = 2131165344;
        public static final int btn_checkbox_checked_mtrl = 2131165349;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165350;
        public static final int btn_checkbox_unchecked_mtrl = 2131165351;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165352;
        public static final int btn_radio_off_mtrl = 2131165353;
        public static final int btn_radio_off_to_on_mtrl_animation = 2131165354;
        public static final int btn_radio_on_mtrl = 2131165355;
        public static final int btn_radio_on_to_off_mtrl_animation = 2131165356;
        public static final int cancel_btn_ic = 2131165357;
        /**
         * Gaps like the one from 2131165357 to 2131165360 follow the same rule. Missing values belong
         * to drawables listed elsewhere in the table, not to deleted ones.
         */
        public static final int coins_ads_ic = 2131165360;
        public static final int failed_purchase_ic = 2131165375;
        public static final int frame_src = 2131165376;
        public static final int gold_coins_ic = 2131165377;
        public static final int hub_popup_close_ic = 2131165379;
        /**
         * The trailing underscore is part of the resource name as it stands, and lookups by name must
         * match it exactly.
         */
        public static final int mopub_ad_native_blue_small_icon_ = 2131165396;
        public static final int mopub_ad_native_coin_small_icon_ = 2131165397;
        public static final int mopub_ad_native_l_small_icon_ = 2131165398;
        public static final int mopub_default_ad_flag_bg = 2131165399;
        public static final int mopub_golden_foinfo_button_bg = 2131165400;
        public static final int mopub_hint_bg = 2131165401;
        public static final int mopub_install_bg = 2131165402;
        /**
         * This drawable and the one at the end of the list are separate resources. Swapping between
         * them selects a different drawable, not the same one played in reverse.
         */
        public static final int mute_to_unmute = 2131165412;
        public static final int not_enough_coins_ic = 2131165414;
        public static final int notification_action_background = 2131165415;
        public static final int notification_bg = 2131165416;
        public static final int notification_bg_low = 2131165417;
        public static final int notification_bg_low_normal = 2131165418;
        public static final int notification_bg_low_pressed = 2131165419;
        public static final int notification_bg_normal = 2131165420;
        public static final int notification_bg_normal_pressed = 2131165421;
        public static final int notification_icon_background = 2131165422;
        public static final int notification_template_icon_bg = 2131165423;
        public static final int notification_template_icon_low_bg = 2131165424;
        public static final int notification_tile_bg = 2131165425;
        public static final int notify_panel_notification_icon_bg = 2131165426;
        public static final int ok_btn_ic = 2131165427;
        /**
         * The value jumps from 2131165427 to 2131165509, the widest gap in this list. Those IDs belong
         * to entries not exposed here.
         */
        public static final int popup_coins_buy_ic = 2131165509;
        public static final int popup_follow_buy_ic = 2131165510;
        public static final int popup_heart_buy_ic = 2131165512;
        public static final int rounded_button = 2131165513;
        public static final int rounded_text_view_border = 2131165514;
        public static final int successful_purchase_ic = 2131165520;
        public static final int tooltip_frame_dark = 2131165523;
        public static final int tooltip_frame_light = 2131165524;
        /**
         * This is the highest ID in this class, 0x7F07008B. That does not make it the last drawable in
         * the app's table.
         */
        public static final int unmute_to_mute = 2131165547;

        /**
         * Private so that nothing can create an instance. The class only groups its static constants.
         */
        private drawable() {
        }
    }
}
