package unnamed;

/**
 * Integer ids for color resources, keyed by name, in the same form as DrawableIds. Names are in
 * alphabetical order and values increase with them, with gaps. For example, app_gray at 2131099679
 * sits between app_blue (…678) and app_green (…680), which are both set in the static block.
 */
public final class ColorIds {
    public static final int abc_background_cache_hint_selector_material_dark = 2131099652;
    public static final int abc_background_cache_hint_selector_material_light = 2131099653;
    public static final int abc_btn_colored_borderless_text_material = 2131099654;
    public static final int abc_btn_colored_text_material = 2131099655;
    public static final int abc_color_highlight_material = 2131099656;
    public static final int abc_hint_foreground_material_dark = 2131099657;
    public static final int abc_hint_foreground_material_light = 2131099658;
    public static final int abc_input_method_navigation_guard = 2131099659;
    public static final int abc_primary_text_disable_only_material_dark = 2131099660;
    public static final int abc_primary_text_disable_only_material_light = 2131099661;
    public static final int abc_primary_text_material_dark = 2131099662;
    public static final int abc_primary_text_material_light = 2131099663;
    public static final int abc_search_url_text = 2131099664;
    public static final int abc_search_url_text_normal = 2131099665;
    public static final int abc_search_url_text_pressed = 2131099666;
    public static final int abc_search_url_text_selected = 2131099667;
    public static final int abc_secondary_text_material_dark = 2131099668;
    public static final int abc_secondary_text_material_light = 2131099669;
    public static final int abc_tint_btn_checkable = 2131099670;
    public static final int abc_tint_default = 2131099671;
    public static final int abc_tint_edittext = 2131099672;
    public static final int abc_tint_seek_thumb = 2131099673;
    public static final int abc_tint_spinner = 2131099674;
    public static final int abc_tint_switch_track = 2131099675;
    public static final int accent_material_dark = 2131099676;
    public static final int accent_material_light = 2131099677;
    /**
     * app_blue, app_green, black, blue, dark_night, green, night, pink, white and yellow get their
     * values in the static block. They read the same at run time, but only the initialised fields
     * are compile-time constants. "case ColorIds.red:" compiles in a switch while "case
     * ColorIds.pink:" does not. Code using pink reads the field each time instead of having the
     * number inlined.
     */
    public static final int app_blue;
    public static final int app_gray = 2131099679;
    public static final int app_green;
    /**
     * Values skip from …680 to …689 here and leave gaps elsewhere, so code must not assume color
     * ids are contiguous.
     */
    public static final int background_floating_material_dark = 2131099689;
    public static final int background_floating_material_light = 2131099690;
    public static final int background_material_dark = 2131099692;
    public static final int background_material_light = 2131099693;
    public static final int black;
    public static final int blue;
    public static final int borders = 2131099710;
    public static final int bright_foreground_disabled_material_dark = 2131099712;
    public static final int bright_foreground_disabled_material_light = 2131099713;
    public static final int bright_foreground_inverse_material_dark = 2131099714;
    public static final int bright_foreground_inverse_material_light = 2131099715;
    public static final int bright_foreground_material_dark = 2131099716;
    public static final int bright_foreground_material_light = 2131099717;
    public static final int button_material_dark = 2131099723;
    public static final int button_material_light = 2131099724;
    public static final int cardview_dark_background = 2131099729;
    public static final int cardview_light_background = 2131099730;
    public static final int cardview_shadow_end_color = 2131099731;
    public static final int cardview_shadow_start_color = 2131099732;
    public static final int content_highlight_text_selector_night_mode = 2131099751;
    public static final int dark_night;
    public static final int design_bottom_navigation_shadow_color = 2131099758;
    public static final int design_default_color_primary = 2131099759;
    public static final int design_default_color_primary_dark = 2131099760;
    public static final int design_error = 2131099761;
    public static final int design_fab_shadow_end_color = 2131099762;
    public static final int design_fab_shadow_mid_color = 2131099763;
    public static final int design_fab_shadow_start_color = 2131099764;
    public static final int design_fab_stroke_end_inner_color = 2131099765;
    public static final int design_fab_stroke_end_outer_color = 2131099766;
    public static final int design_fab_stroke_top_inner_color = 2131099767;
    public static final int design_fab_stroke_top_outer_color = 2131099768;
    public static final int design_snackbar_background_color = 2131099769;
    public static final int design_tint_password_toggle = 2131099770;
    public static final int dim_foreground_disabled_material_dark = 2131099771;
    public static final int dim_foreground_disabled_material_light = 2131099772;
    public static final int dim_foreground_material_dark = 2131099773;
    public static final int dim_foreground_material_light = 2131099774;
    public static final int error_color_material_dark = 2131099779;
    public static final int error_color_material_light = 2131099780;
    public static final int foreground_material_dark = 2131099784;
    public static final int foreground_material_light = 2131099785;
    public static final int gray_text = 2131099798;
    public static final int green;
    public static final int highlighted_text_material_dark = 2131099803;
    public static final int highlighted_text_material_light = 2131099804;
    public static final int material_blue_grey_800 = 2131099813;
    public static final int material_blue_grey_900 = 2131099814;
    public static final int material_blue_grey_950 = 2131099815;
    public static final int material_deep_teal_200 = 2131099816;
    public static final int material_deep_teal_500 = 2131099817;
    public static final int material_grey_100 = 2131099818;
    public static final int material_grey_300 = 2131099819;
    public static final int material_grey_50 = 2131099820;
    public static final int material_grey_600 = 2131099821;
    public static final int material_grey_800 = 2131099822;
    public static final int material_grey_850 = 2131099823;
    public static final int material_grey_900 = 2131099824;
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099832;
    public static final int mtrl_bottom_nav_item_tint = 2131099833;
    public static final int mtrl_btn_bg_color_disabled = 2131099834;
    public static final int mtrl_btn_bg_color_selector = 2131099835;
    public static final int mtrl_btn_ripple_color = 2131099836;
    public static final int mtrl_btn_stroke_color_selector = 2131099837;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099838;
    public static final int mtrl_btn_text_color_disabled = 2131099839;
    public static final int mtrl_btn_text_color_selector = 2131099840;
    public static final int mtrl_btn_transparent_bg_color = 2131099841;
    public static final int mtrl_chip_background_color = 2131099842;
    public static final int mtrl_chip_close_icon_tint = 2131099843;
    public static final int mtrl_chip_ripple_color = 2131099844;
    public static final int mtrl_chip_text_color = 2131099845;
    public static final int mtrl_fab_ripple_color = 2131099846;
    public static final int mtrl_scrim_color = 2131099847;
    public static final int mtrl_tabs_colored_ripple_color = 2131099848;
    public static final int mtrl_tabs_icon_color_selector = 2131099849;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099850;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099851;
    public static final int mtrl_tabs_ripple_color = 2131099852;
    public static final int mtrl_text_btn_text_color_selector = 2131099853;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099854;
    public static final int mtrl_textinput_disabled_color = 2131099855;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099856;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099857;
    public static final int night;
    public static final int notification_action_color_filter = 2131099866;
    public static final int notification_icon_bg_color = 2131099867;
    public static final int notification_material_background_media_default_color = 2131099868;
    public static final int pink;
    public static final int primary_dark_material_dark = 2131099872;
    public static final int primary_dark_material_light = 2131099873;
    public static final int primary_material_dark = 2131099874;
    public static final int primary_material_light = 2131099875;
    public static final int primary_text_default_material_dark = 2131099876;
    public static final int primary_text_default_material_light = 2131099877;
    public static final int primary_text_disabled_material_dark = 2131099878;
    public static final int primary_text_disabled_material_light = 2131099879;
    /**
     * red is initialised inline while its neighbour pink is not. Moving a field from one form to
     * the other changes whether it can be a case label, and whether callers copy its number or
     * read the field.
     */
    public static final int red = 2131099882;
    public static final int ripple_material_dark = 2131099884;
    public static final int ripple_material_light = 2131099885;
    public static final int secondary_text_default_material_dark = 2131099902;
    public static final int secondary_text_default_material_light = 2131099903;
    public static final int secondary_text_disabled_material_dark = 2131099904;
    public static final int secondary_text_disabled_material_light = 2131099905;
    public static final int switch_thumb_disabled_material_dark = 2131099911;
    public static final int switch_thumb_disabled_material_light = 2131099912;
    public static final int switch_thumb_material_dark = 2131099913;
    public static final int switch_thumb_material_light = 2131099914;
    public static final int switch_thumb_normal_material_dark = 2131099915;
    public static final int switch_thumb_normal_material_light = 2131099916;
    public static final int text_color = 2131099922;
    public static final int tooltip_background_dark = 2131099946;
    public static final int tooltip_background_light = 2131099947;
    public static final int transparent_black = 2131099952;
    public static final int white;
    public static final int yellow;

    static {
        // Each blank final color above is assigned exactly once here; leaving one out or assigning
        // it twice fails compilation. The values still follow the ascending order of the other
        // fields. For example, white at 2131099953 comes just after transparent_black at
        // 2131099952.
        app_blue = 2131099678;
        app_green = 2131099680;
        black = 2131099702;
        blue = 2131099705;
        dark_night = 2131099754;
        green = 2131099800;
        night = 2131099865;
        pink = 2131099871;
        white = 2131099953;
        yellow = 2131099956;
    }
}
