/*
 * Maps each name to a fixed int identifier and has no methods, state or required call order: a
 * caller reads a field and gets back the number written beside it. The fields are listed in
 * ascending character order of their names, and their values rise in that same order, so a field's
 * position in the list and its value agree. No two fields here share a value. The largest,
 * 2131099985, is still below the smallest value in Drawable2, 2131165190, so no number appears in
 * both classes.
 */
package app.res;

/**
 * Every field is static final int with a constant initializer, so Java treats each one as a
 * compile-time constant. Its value is copied into any class that uses it when that class is
 * compiled, and it can serve as a switch case label. Changing a number here therefore does not
 * reach callers until they are recompiled as well. The class holds nothing else, so loading it has
 * no side effects beyond these constants.
 */
public final class Dimen {

  /**
   * Fields from here through abc_text_size_title_material_toolbar form one unbroken run of 78
   * values, from 2131099649 up to 2131099726, each exactly one above the field before it.
   */
  public static final int abc_action_bar_content_inset_material = 2131099649;
  public static final int abc_action_bar_content_inset_with_nav = 2131099650;
  public static final int abc_action_bar_default_height_material = 2131099651;
  public static final int abc_action_bar_default_padding_end_material = 2131099652;
  public static final int abc_action_bar_default_padding_start_material = 2131099653;
  public static final int abc_action_bar_elevation_material = 2131099654;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131099655;
  public static final int abc_action_bar_overflow_padding_end_material = 2131099656;
  public static final int abc_action_bar_overflow_padding_start_material = 2131099657;
  public static final int abc_action_bar_stacked_max_height = 2131099658;
  public static final int abc_action_bar_stacked_tab_max_width = 2131099659;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099660;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131099661;
  public static final int abc_action_button_min_height_material = 2131099662;
  public static final int abc_action_button_min_width_material = 2131099663;
  public static final int abc_action_button_min_width_overflow_material = 2131099664;
  public static final int abc_alert_dialog_button_bar_height = 2131099665;
  public static final int abc_alert_dialog_button_dimen = 2131099666;
  public static final int abc_button_inset_horizontal_material = 2131099667;
  public static final int abc_button_inset_vertical_material = 2131099668;
  public static final int abc_button_padding_horizontal_material = 2131099669;
  public static final int abc_button_padding_vertical_material = 2131099670;
  public static final int abc_cascading_menus_min_smallest_width = 2131099671;
  public static final int abc_config_prefDialogWidth = 2131099672;
  public static final int abc_control_corner_material = 2131099673;
  public static final int abc_control_inset_material = 2131099674;
  public static final int abc_control_padding_material = 2131099675;
  public static final int abc_dialog_corner_radius_material = 2131099676;
  public static final int abc_dialog_fixed_height_major = 2131099677;
  public static final int abc_dialog_fixed_height_minor = 2131099678;
  public static final int abc_dialog_fixed_width_major = 2131099679;
  public static final int abc_dialog_fixed_width_minor = 2131099680;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099681;
  public static final int abc_dialog_list_padding_top_no_title = 2131099682;
  public static final int abc_dialog_min_width_major = 2131099683;
  public static final int abc_dialog_min_width_minor = 2131099684;
  public static final int abc_dialog_padding_material = 2131099685;
  public static final int abc_dialog_padding_top_material = 2131099686;
  public static final int abc_dialog_title_divider_material = 2131099687;
  public static final int abc_disabled_alpha_material_dark = 2131099688;
  public static final int abc_disabled_alpha_material_light = 2131099689;
  public static final int abc_dropdownitem_icon_width = 2131099690;
  public static final int abc_dropdownitem_text_padding_left = 2131099691;
  public static final int abc_dropdownitem_text_padding_right = 2131099692;
  public static final int abc_edit_text_inset_bottom_material = 2131099693;
  public static final int abc_edit_text_inset_horizontal_material = 2131099694;
  public static final int abc_edit_text_inset_top_material = 2131099695;
  public static final int abc_floating_window_z = 2131099696;
  public static final int abc_list_item_height_large_material = 2131099697;
  public static final int abc_list_item_height_material = 2131099698;
  public static final int abc_list_item_height_small_material = 2131099699;
  public static final int abc_list_item_padding_horizontal_material = 2131099700;
  public static final int abc_panel_menu_list_width = 2131099701;
  public static final int abc_progress_bar_height_material = 2131099702;
  public static final int abc_search_view_preferred_height = 2131099703;
  public static final int abc_search_view_preferred_width = 2131099704;
  public static final int abc_seekbar_track_background_height_material = 2131099705;
  public static final int abc_seekbar_track_progress_height_material = 2131099706;
  public static final int abc_select_dialog_padding_start_material = 2131099707;
  public static final int abc_switch_padding = 2131099708;
  /**
   * Position can be checked against value here: abc_text_size_body_1_material is the 61st field,
   * and 2131099649 + 60 gives its 2131099709.
   */
  public static final int abc_text_size_body_1_material = 2131099709;
  public static final int abc_text_size_body_2_material = 2131099710;
  public static final int abc_text_size_button_material = 2131099711;
  public static final int abc_text_size_caption_material = 2131099712;
  public static final int abc_text_size_display_1_material = 2131099713;
  public static final int abc_text_size_display_2_material = 2131099714;
  public static final int abc_text_size_display_3_material = 2131099715;
  public static final int abc_text_size_display_4_material = 2131099716;
  public static final int abc_text_size_headline_material = 2131099717;
  public static final int abc_text_size_large_material = 2131099718;
  public static final int abc_text_size_medium_material = 2131099719;
  public static final int abc_text_size_menu_header_material = 2131099720;
  public static final int abc_text_size_menu_material = 2131099721;
  public static final int abc_text_size_small_material = 2131099722;
  public static final int abc_text_size_subhead_material = 2131099723;
  public static final int abc_text_size_subtitle_material_toolbar = 2131099724;
  public static final int abc_text_size_title_material = 2131099725;
  public static final int abc_text_size_title_material_toolbar = 2131099726;
  /**
   * The run breaks here. The seven values 2131099727 to 2131099733 belong to no field in this
   * class, and the compat_ entries restart the count at 2131099734 and climb by one through
   * 2131099740.
   */
  public static final int compat_button_inset_horizontal_material = 2131099734;
  public static final int compat_button_inset_vertical_material = 2131099735;
  public static final int compat_button_padding_horizontal_material = 2131099736;
  public static final int compat_button_padding_vertical_material = 2131099737;
  public static final int compat_control_corner_material = 2131099738;
  public static final int compat_notification_large_icon_max_height = 2131099739;
  public static final int compat_notification_large_icon_max_width = 2131099740;
  /**
   * A wider break of 49 values, 2131099741 to 2131099789, comes before this pair at 2131099790 and
   * 2131099791.
   */
  public static final int disabled_alpha_material_dark = 2131099790;
  public static final int disabled_alpha_material_light = 2131099791;
  /**
   * Only three values, 2131099792 to 2131099794, are skipped before this run, which climbs by one
   * from 2131099795 to 2131099801.
   */
  public static final int highlight_alpha_material_colored = 2131099795;
  public static final int highlight_alpha_material_dark = 2131099796;
  public static final int highlight_alpha_material_light = 2131099797;
  public static final int hint_alpha_material_dark = 2131099798;
  public static final int hint_alpha_material_light = 2131099799;
  public static final int hint_pressed_alpha_material_dark = 2131099800;
  public static final int hint_pressed_alpha_material_light = 2131099801;
  /**
   * The widest break in the class, 156 values from 2131099802 to 2131099957, comes before this run
   * of 15 notification_ fields numbered 2131099958 to 2131099972.
   */
  public static final int notification_action_icon_size = 2131099958;
  public static final int notification_action_text_size = 2131099959;
  public static final int notification_big_circle_margin = 2131099960;
  public static final int notification_content_margin_start = 2131099961;
  public static final int notification_large_icon_height = 2131099962;
  public static final int notification_large_icon_width = 2131099963;
  public static final int notification_main_column_padding_top = 2131099964;
  public static final int notification_media_narrow_margin = 2131099965;
  public static final int notification_right_icon_size = 2131099966;
  public static final int notification_right_side_padding_top = 2131099967;
  public static final int notification_small_icon_background_padding = 2131099968;
  public static final int notification_small_icon_size_as_large = 2131099969;
  public static final int notification_subtext_size = 2131099970;
  public static final int notification_top_pad = 2131099971;
  public static final int notification_top_pad_large_text = 2131099972;
  /**
   * After five unused values, 2131099973 to 2131099977, the last run of eight tooltip_ fields
   * climbs by one from 2131099978.
   */
  public static final int tooltip_corner_radius = 2131099978;
  public static final int tooltip_horizontal_padding = 2131099979;
  public static final int tooltip_margin = 2131099980;
  public static final int tooltip_precise_anchor_extra_offset = 2131099981;
  public static final int tooltip_precise_anchor_threshold = 2131099982;
  public static final int tooltip_vertical_padding = 2131099983;
  public static final int tooltip_y_offset_non_touch = 2131099984;
  /**
   * This field holds the highest value in the class, 2131099985. From 2131099649 to here there are
   * 337 values, and the 117 fields plus the 220 skipped values (7 + 49 + 3 + 156 + 5) account for
   * every one of them.
   */
  public static final int tooltip_y_offset_touch = 2131099985;
}
