/*
 * Holds int constants used as color resource ids; each field maps a name to a fixed int, and
 * nothing in the class computes or reads them. The decimal values climb in one ascending sequence
 * with gaps where values are not listed. For example, 2131034116 is followed by 2131034119, and
 * 2131034147 by 2131034150. The two hex constants at the end fall into two of those gaps. A color
 * is looked up by the value, not by the name. Renaming a field leaves lookups unchanged, but
 * changing a value makes every lookup that uses it ask for a different resource.
 */
package app.ixlevik.dialog;

public final class ColorIds {

    /**
     * Every name ending in _dark has a _light partner whose value is one higher, for example
     * 2131034112 and 2131034113 here.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131034112;
    public static final int abc_background_cache_hint_selector_material_light = 2131034113;
    public static final int abc_btn_colored_borderless_text_material = 2131034114;
    public static final int abc_btn_colored_text_material = 2131034115;
    public static final int abc_color_highlight_material = 2131034116;
    public static final int abc_hint_foreground_material_dark = 2131034119;
    public static final int abc_hint_foreground_material_light = 2131034120;
    public static final int abc_input_method_navigation_guard = 2131034121;
    public static final int abc_primary_text_disable_only_material_dark = 2131034122;
    public static final int abc_primary_text_disable_only_material_light = 2131034123;
    public static final int abc_primary_text_material_dark = 2131034124;
    public static final int abc_primary_text_material_light = 2131034125;
    public static final int abc_search_url_text = 2131034126;
    public static final int abc_search_url_text_normal = 2131034127;
    public static final int abc_search_url_text_pressed = 2131034128;
    public static final int abc_search_url_text_selected = 2131034129;
    public static final int abc_secondary_text_material_dark = 2131034130;
    public static final int abc_secondary_text_material_light = 2131034131;
    public static final int abc_tint_btn_checkable = 2131034132;
    public static final int abc_tint_default = 2131034133;
    public static final int abc_tint_edittext = 2131034134;
    public static final int abc_tint_seek_thumb = 2131034135;
    public static final int abc_tint_spinner = 2131034136;
    public static final int abc_tint_switch_track = 2131034137;
    /**
     * accent and the two accent_material entries take 2131034138 to 2131034140, and the next
     * listed value, 2131034144, skips three.
     */
    public static final int accent = 2131034138;
    public static final int accent_material_dark = 2131034139;
    public static final int accent_material_light = 2131034140;
    public static final int background_floating_material_dark = 2131034144;
    public static final int background_floating_material_light = 2131034145;
    public static final int background_material_dark = 2131034146;
    public static final int background_material_light = 2131034147;
    public static final int bright_foreground_disabled_material_dark = 2131034150;
    public static final int bright_foreground_disabled_material_light = 2131034151;
    public static final int bright_foreground_inverse_material_dark = 2131034152;
    public static final int bright_foreground_inverse_material_light = 2131034153;
    public static final int bright_foreground_material_dark = 2131034154;
    public static final int bright_foreground_material_light = 2131034155;
    public static final int button_material_dark = 2131034160;
    public static final int button_material_light = 2131034161;
    /**
     * From dark_gray at 2131034170 to the next decimal entry at 2131034209 is a gap of 38 values,
     * and dark_gray_background takes the first of them.
     */
    public static final int dark_gray = 2131034170;
    public static final int dim_foreground_disabled_material_dark = 2131034209;
    public static final int dim_foreground_disabled_material_light = 2131034210;
    public static final int dim_foreground_material_dark = 2131034211;
    public static final int dim_foreground_material_light = 2131034212;
    public static final int foreground_material_dark = 2131034215;
    public static final int foreground_material_light = 2131034216;
    public static final int gray = 2131034227;
    public static final int highlighted_text_material_dark = 2131034228;
    public static final int highlighted_text_material_light = 2131034229;
    /**
     * ios_gray_text and light_gray continue right after the highlighted_text pair, so 2131034228
     * through 2131034231 have no gaps.
     */
    public static final int ios_gray_text = 2131034230;
    public static final int light_gray = 2131034231;
    /**
     * The material_ palette runs without gaps from 2131034232 to 2131034244.
     */
    public static final int material_blue_grey_800 = 2131034232;
    public static final int material_blue_grey_900 = 2131034233;
    public static final int material_blue_grey_950 = 2131034234;
    public static final int material_deep_teal_200 = 2131034235;
    public static final int material_deep_teal_500 = 2131034236;
    public static final int material_grey_100 = 2131034237;
    public static final int material_grey_300 = 2131034238;
    public static final int material_grey_50 = 2131034239;
    public static final int material_grey_600 = 2131034240;
    public static final int material_grey_800 = 2131034241;
    public static final int material_grey_850 = 2131034242;
    public static final int material_grey_900 = 2131034243;
    public static final int material_red_400 = 2131034244;
    /**
     * The values jump from 2131034244 to 2131034272 here, skipping 27.
     */
    public static final int notification_action_color_filter = 2131034272;
    public static final int notification_icon_bg_color = 2131034273;
    /**
     * primary and primaryDark take 2131034274 and 2131034275, just before the primary_*_material
     * pairs.
     */
    public static final int primary = 2131034274;
    public static final int primaryDark = 2131034275;
    public static final int primary_dark_material_dark = 2131034276;
    public static final int primary_dark_material_light = 2131034277;
    public static final int primary_material_dark = 2131034278;
    public static final int primary_material_light = 2131034279;
    public static final int primary_text_default_material_dark = 2131034280;
    public static final int primary_text_default_material_light = 2131034281;
    public static final int primary_text_disabled_material_dark = 2131034282;
    public static final int primary_text_disabled_material_light = 2131034283;
    /**
     * 2131034284 is skipped before the ripple pair.
     */
    public static final int ripple_material_dark = 2131034285;
    public static final int ripple_material_light = 2131034286;
    public static final int secondary_text_default_material_dark = 2131034287;
    public static final int secondary_text_default_material_light = 2131034288;
    public static final int secondary_text_disabled_material_dark = 2131034289;
    public static final int secondary_text_disabled_material_light = 2131034290;
    /**
     * The switch_thumb entries are consecutive from 2131034292 to 2131034297, right after
     * standard_white.
     */
    public static final int switch_thumb_disabled_material_dark = 2131034292;
    public static final int switch_thumb_disabled_material_light = 2131034293;
    public static final int switch_thumb_material_dark = 2131034294;
    public static final int switch_thumb_material_light = 2131034295;
    public static final int switch_thumb_normal_material_dark = 2131034296;
    /**
     * 2131034297 is the largest value in the class.
     */
    public static final int switch_thumb_normal_material_light = 2131034297;

    /**
     * Written in hex but from the same sequence: 0x7f05003b is 2131034171, just after dark_gray
     * (2131034170), and 0x7f0500b3 is 2131034291, between secondary_text_disabled_material_light
     * and switch_thumb_disabled_material_dark. IxlevikDialog passes both to ContextCompat.getColor
     * for its default background and text colors, so a new constant must not reuse either value.
     */
    public static final int
            dark_gray_background = 0x7f05003b,
            standard_white = 0x7f0500b3;

}
