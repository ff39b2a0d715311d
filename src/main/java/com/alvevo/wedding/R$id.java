/*
 * Holds the integer view identifiers for the com.alvevo.wedding package as compile-time constants,
 * one public static final int per name. There is no logic, state or call order: other code only
 * reads the fields, for example R$id.chat_et. Each value is one more than the value before it,
 * running from 2131427328 for ALT to 2131430207 for zr_complete_ok. Names are laid out in
 * ascending character-code order, so every value also marks that name's place in the sorted list.
 */
package com.alvevo.wedding;

import androidx.annotation.IdRes;

/**
 * Final, and its only constructor is private, so the class can be neither subclassed nor
 * instantiated and every member is reached statically. Each field's initializer is a constant
 * expression, so javac copies the number straight into any class that reads it. A compiled caller
 * keeps the old number until it is itself recompiled. The fields are also legal case labels in a
 * switch over an int id.
 */
public final class R$id {
  @IdRes
  public static final int ALT = 2131427328;
  
  @IdRes
  public static final int CTRL = 2131427329;
  
  @IdRes
  public static final int FUNCTION = 2131427330;
  
  @IdRes
  public static final int META = 2131427331;
  
  @IdRes
  public static final int SHIFT = 2131427332;
  
  @IdRes
  public static final int SYM = 2131427333;
  
  @IdRes
  public static final int about_container = 2131427334;
  
  @IdRes
  public static final int about_item_log = 2131427335;
  
  @IdRes
  public static final int about_top_bar = 2131427336;
  
  @IdRes
  public static final int about_version_tv = 2131427337;
  
  @IdRes
  public static final int above = 2131427338;
  
  @IdRes
  public static final int accessibility_action_clickable_span = 2131427339;
  
  /**
   * The numeric suffixes in accessibility_custom_action_0 to _31 are ordered as text, not as
   * numbers. _1 is 2131427341, then _10 to _19 take 2131427342 to 2131427351, and only then does
   * _2 get 2131427352. Code that builds a value from a suffix, such as base plus n, would give
   * wrong ids for these names. Each one has to be named directly or looked up in a table.
   */
  @IdRes
  public static final int accessibility_custom_action_0 = 2131427340;
  
  @IdRes
  public static final int accessibility_custom_action_1 = 2131427341;
  
  @IdRes
  public static final int accessibility_custom_action_10 = 2131427342;
  
  @IdRes
  public static final int accessibility_custom_action_11 = 2131427343;
  
  @IdRes
  public static final int accessibility_custom_action_12 = 2131427344;
  
  @IdRes
  public static final int accessibility_custom_action_13 = 2131427345;
  
  @IdRes
  public static final int accessibility_custom_action_14 = 2131427346;
  
  @IdRes
  public static final int accessibility_custom_action_15 = 2131427347;
  
  @IdRes
  public static final int accessibility_custom_action_16 = 2131427348;
  
  @IdRes
  public static final int accessibility_custom_action_17 = 2131427349;
  
  @IdRes
  public static final int accessibility_custom_action_18 = 2131427350;
  
  @IdRes
  public static final int accessibility_custom_action_19 = 2131427351;
  
  @IdRes
  public static final int accessibility_custom_action_2 = 2131427352;
  
  @IdRes
  public static final int accessibility_custom_action_20 = 2131427353;
  
  @IdRes
  public static final int accessibility_custom_action_21 = 2131427354;
  
  @IdRes
  public static final int accessibility_custom_action_22 = 2131427355;
  
  @IdRes
  public static final int accessibility_custom_action_23 = 2131427356;
  
  @IdRes
  public static final int accessibility_custom_action_24 = 2131427357;
  
  @IdRes
  public static final int accessibility_custom_action_25 = 2131427358;
  
  @IdRes
  public static final int accessibility_custom_action_26 = 2131427359;
  
  @IdRes
  public static final int accessibility_custom_action_27 = 2131427360;
  
  @IdRes
  public static final int accessibility_custom_action_28 = 2131427361;
  
  @IdRes
  public static final int accessibility_custom_action_29 = 2131427362;
  
  @IdRes
  public static final int accessibility_custom_action_3 = 2131427363;
  
  @IdRes
  public static final int accessibility_custom_action_30 = 2131427364;
  
  @IdRes
  public static final int accessibility_custom_action_31 = 2131427365;
  
  @IdRes
  public static final int accessibility_custom_action_4 = 2131427366;
  
  @IdRes
  public static final int accessibility_custom_action_5 = 2131427367;
  
  @IdRes
  public static final int accessibility_custom_action_6 = 2131427368;
  
  @IdRes
  public static final int accessibility_custom_action_7 = 2131427369;
  
  @IdRes
  public static final int accessibility_custom_action_8 = 2131427370;
  
  @IdRes
  public static final int accessibility_custom_action_9 = 2131427371;
  
  @IdRes
  public static final int account_balance_help = 2131427372;
  
  @IdRes
  public static final int account_balance_tips = 2131427373;
  
  @IdRes
  public static final int account_balance_value = 2131427374;
  
  @IdRes
  public static final int account_card = 2131427375;
  
  @IdRes
  public static final int account_day_title = 2131427376;
  
  @IdRes
  public static final int account_day_value = 2131427377;
  
  @IdRes
  public static final int account_divider = 2131427378;
  
  @IdRes
  public static final int account_frozen_tips = 2131427379;
  
  @IdRes
  public static final int account_frozen_value = 2131427380;
  
  @IdRes
  public static final int account_left_arrow = 2131427381;
  
  @IdRes
  public static final int account_left_title = 2131427382;
  
  @IdRes
  public static final int account_left_view = 2131427383;
  
  @IdRes
  public static final int account_month_title = 2131427384;
  
  @IdRes
  public static final int account_month_value = 2131427385;
  
  @IdRes
  public static final int account_right_arrow = 2131427386;
  
  @IdRes
  public static final int account_right_icon = 2131427387;
  
  @IdRes
  public static final int account_right_title = 2131427388;
  
  @IdRes
  public static final int account_right_view = 2131427389;
  
  @IdRes
  public static final int account_tixian = 2131427390;
  
  @IdRes
  public static final int account_topbar = 2131427391;
  
  @IdRes
  public static final int account_week_title = 2131427392;
  
  @IdRes
  public static final int account_week_value = 2131427393;
  
  @IdRes
  public static final int account_xitang_icon = 2131427394;
  
  @IdRes
  public static final int action0 = 2131427395;
  
  @IdRes
  public static final int action_bar = 2131427396;
  
  @IdRes
  public static final int action_bar_activity_content = 2131427397;
  
  @IdRes
  public static final int action_bar_container = 2131427398;
  
  @IdRes
  public static final int action_bar_root = 2131427399;
  
  @IdRes
  public static final int action_bar_spinner = 2131427400;
  
  @IdRes
  public static final int action_bar_subtitle = 2131427401;
  
  @IdRes
  public static final int action_bar_title = 2131427402;
  
  @IdRes
  public static final int action_border = 2131427403;
  
  @IdRes
  public static final int action_container = 2131427404;
  
  @IdRes
  public static final int action_context_bar = 2131427405;
  
  @IdRes
  public static final int action_divider = 2131427406;
  
  @IdRes
  public static final int action_image = 2131427407;
  
  @IdRes
  public static final int action_menu_divider = 2131427408;
  
  @IdRes
  public static final int action_menu_presenter = 2131427409;
  
  @IdRes
  public static final int action_mode_bar = 2131427410;
  
  @IdRes
  public static final int action_mode_bar_stub = 2131427411;
  
  @IdRes
  public static final int action_mode_close_button = 2131427412;
  
  @IdRes
  public static final int action_text = 2131427413;
  
  @IdRes
  public static final int actionbar_view_layout = 2131427414;
  
  @IdRes
  public static final int actions = 2131427415;
  
  @IdRes
  public static final int activity_chooser_view_content = 2131427416;
  
  @IdRes
  public static final int activity_view_loading = 2131427417;
  
  @IdRes
  public static final int activity_webview_error = 2131427418;
  
  @IdRes
  public static final int activity_webview_loading = 2131427419;
  
  @IdRes
  public static final int add = 2131427420;
  
  @IdRes
  public static final int add_audio_btn = 2131427421;
  
  @IdRes
  public static final int add_text_btn = 2131427422;
  
  @IdRes
  public static final int age = 2131427423;
  
  @IdRes
  public static final int agree_holder = 2131427424;
  
  @IdRes
  public static final int alertTitle = 2131427425;
  
  @IdRes
  public static final int alert_sweet_container = 2131427426;
  
  @IdRes
  public static final int alert_video_container = 2131427427;
  
  @IdRes
  public static final int alias_delete_btn = 2131427428;
  
  @IdRes
  public static final int alias_et = 2131427429;
  
  @IdRes
  public static final int all = 2131427430;
  
  @IdRes
  public static final int alone_group_topbar = 2131427431;
  
  @IdRes
  public static final int always = 2131427432;
  
  @IdRes
  public static final int applog_tag_ignore = 2131427433;
  
  @IdRes
  public static final int applog_tag_view_id = 2131427434;
  
  @IdRes
  public static final int applog_tag_view_name = 2131427435;
  
  @IdRes
  public static final int apply_bg = 2131427436;
  
  @IdRes
  public static final int apply_mute_ic = 2131427437;
  
  @IdRes
  public static final int apply_mute_setting = 2131427438;
  
  @IdRes
  public static final int apply_mute_tv = 2131427439;
  
  @IdRes
  public static final int apply_normal_tv = 2131427440;
  
  @IdRes
  public static final int async = 2131427441;
  
  @IdRes
  public static final int atme_tip = 2131427442;
  
  @IdRes
  public static final int audio_banner = 2131427443;
  
  @IdRes
  public static final int audio_banner_close = 2131427444;
  
  @IdRes
  public static final int audio_chat_msg = 2131427445;
  
  @IdRes
  public static final int audio_item_action = 2131427446;
  
  @IdRes
  public static final int audio_item_anim = 2131427447;
  
  @IdRes
  public static final int audio_item_bg = 2131427448;
  
  @IdRes
  public static final int audio_item_play = 2131427449;
  
  @IdRes
  public static final int audio_item_value = 2131427450;
  
  @IdRes
  public static final int audio_status_anim = 2131427451;
  
  @IdRes
  public static final int audio_status_bg = 2131427452;
  
  @IdRes
  public static final int audio_status_cancel = 2131427453;
  
  @IdRes
  public static final int audio_status_text = 2131427454;
  
  @IdRes
  public static final int audio_status_time = 2131427455;
  
  @IdRes
  public static final int audio_status_view = 2131427456;
  
  @IdRes
  public static final int audio_unread = 2131427457;
  
  @IdRes
  public static final int auth_code = 2131427458;
  
  @IdRes
  public static final int auto = 2131427459;
  
  @IdRes
  public static final int automatic = 2131427460;
  
  @IdRes
  public static final int avatar = 2131427461;
  
  @IdRes
  public static final int avatar_container = 2131427462;
  
  @IdRes
  public static final int back_btn_for_notitle = 2131427463;
  
  @IdRes
  public static final int banner = 2131427464;
  
  @IdRes
  public static final int barrier = 2131427465;
  
  @IdRes
  public static final int baseui_top_bar_back = 2131427466;
  
  @IdRes
  public static final int beauty_item_image = 2131427467;
  
  @IdRes
  public static final int beauty_item_text = 2131427468;
  
  @IdRes
  public static final int beauty_load_close = 2131427469;
  
  @IdRes
  public static final int beauty_load_failed = 2131427470;
  
  @IdRes
  public static final int beauty_load_failed_continer = 2131427471;
  
  @IdRes
  public static final int beauty_load_progress = 2131427472;
  
  @IdRes
  public static final int beauty_load_retry = 2131427473;
  
  @IdRes
  public static final int beauty_load_skip = 2131427474;
  
  @IdRes
  public static final int beauty_load_status = 2131427475;
  
  @IdRes
  public static final int beauty_radio_face_shape = 2131427476;
  
  @IdRes
  public static final int beauty_radio_filter = 2131427477;
  
  @IdRes
  public static final int beauty_radio_group = 2131427478;
  
  @IdRes
  public static final int beauty_radio_skin_beauty = 2131427479;
  
  @IdRes
  public static final int beauty_recyclerview = 2131427480;
  
  @IdRes
  public static final int beauty_seek_bar = 2131427481;
  
  @IdRes
  public static final int beginning = 2131427482;
  
  @IdRes
  public static final int bevel = 2131427483;
  
  @IdRes
  public static final int blac_bg_load = 2131427484;
  
  @IdRes
  public static final int black_action_cancel = 2131427485;
  
  @IdRes
  public static final int black_action_nickname = 2131427486;
  
  @IdRes
  public static final int black_action_noblock = 2131427487;
  
  @IdRes
  public static final int black_action_profile = 2131427488;
  
  @IdRes
  public static final int black_loading_text = 2131427489;
  
  @IdRes
  public static final int black_title_bar = 2131427490;
  
  @IdRes
  public static final int blew = 2131427491;
  
  @IdRes
  public static final int block_item_avatar = 2131427492;
  
  @IdRes
  public static final int block_item_nickname = 2131427493;
  
  @IdRes
  public static final int block_item_time = 2131427494;
  
  @IdRes
  public static final int blocking = 2131427495;
  
  @IdRes
  public static final int bottom = 2131427496;
  
  @IdRes
  public static final int bottom_complete_container = 2131427497;
  
  @IdRes
  public static final int bottom_divider = 2131427498;
  
  @IdRes
  public static final int bottom_duration_title = 2131427499;
  
  @IdRes
  public static final int bottom_duration_value = 2131427500;
  
  @IdRes
  public static final int bottom_holder = 2131427501;
  
  @IdRes
  public static final int bottom_level_title = 2131427502;
  
  @IdRes
  public static final int bottom_level_value = 2131427503;
  
  @IdRes
  public static final int btn_accept = 2131427504;
  
  @IdRes
  public static final int btn_cancel = 2131427505;
  
  @IdRes
  public static final int btn_message_input = 2131427506;
  
  @IdRes
  public static final int btn_ok = 2131427507;
  
  @IdRes
  public static final int btn_pay_for_more = 2131427508;
  
  @IdRes
  public static final int btn_qq_share_image = 2131427509;
  
  @IdRes
  public static final int btn_qq_share_image_text = 2131427510;
  
  @IdRes
  public static final int btn_qq_share_webpage = 2131427511;
  
  @IdRes
  public static final int btn_qzone_share_image = 2131427512;
  
  @IdRes
  public static final int btn_reject = 2131427513;
  
  @IdRes
  public static final int btn_sign = 2131427514;
  
  @IdRes
  public static final int btn_timeline_share_image = 2131427515;
  
  @IdRes
  public static final int btn_timeline_share_image_text = 2131427516;
  
  @IdRes
  public static final int btn_timeline_share_webpage = 2131427517;
  
  @IdRes
  public static final int btn_wechat_share_gif = 2131427518;
  
  @IdRes
  public static final int btn_wechat_share_image = 2131427519;
  
  @IdRes
  public static final int btn_wechat_share_image_text = 2131427520;
  
  @IdRes
  public static final int btn_wechat_share_smallprog = 2131427521;
  
  @IdRes
  public static final int btn_wechat_share_webpage = 2131427522;
  
  @IdRes
  public static final int btn_weibo_share_image = 2131427523;
  
  @IdRes
  public static final int btn_weibo_share_story = 2131427524;
  
  @IdRes
  public static final int btn_weibo_share_webpage = 2131427525;
  
  @IdRes
  public static final int bucket_amount = 2131427526;
  
  @IdRes
  public static final int bucket_name = 2131427527;
  
  @IdRes
  public static final int buttonPanel = 2131427528;
  
  @IdRes
  public static final int cancel_action = 2131427529;
  
  @IdRes
  public static final int captcha_web = 2131427530;
  
  @IdRes
  public static final int cb_agree = 2131427531;
  
  @IdRes
  public static final int cb_invite_link = 2131427532;
  
  @IdRes
  public static final int center = 2131427533;
  
  @IdRes
  public static final int centerCrop = 2131427534;
  
  @IdRes
  public static final int centerInside = 2131427535;
  
  @IdRes
  public static final int center_container = 2131427536;
  
  @IdRes
  public static final int center_horizontal = 2131427537;
  
  @IdRes
  public static final int center_vertical = 2131427538;
  
  @IdRes
  public static final int chains = 2131427539;
  
  @IdRes
  public static final int chart_face_gv = 2131427540;
  
  @IdRes
  public static final int chat_avoid_fraud_layout = 2131427541;
  
  @IdRes
  public static final int chat_banner = 2131427542;
  
  @IdRes
  public static final int chat_banner_close = 2131427543;
  
  @IdRes
  public static final int chat_center_holder = 2131427544;
  
  @IdRes
  public static final int chat_config_container = 2131427545;
  
  @IdRes
  public static final int chat_config_title = 2131427546;
  
  @IdRes
  public static final int chat_container = 2131427547;
  
  @IdRes
  public static final int chat_dashan_anim_view = 2131427548;
  
  @IdRes
  public static final int chat_dialog_root = 2131427549;
  
  @IdRes
  public static final int chat_dialog_top_holder = 2131427550;
  
  @IdRes
  public static final int chat_et = 2131427551;
  
  @IdRes
  public static final int chat_freecard = 2131427552;
  
  @IdRes
  public static final int chat_gift = 2131427553;
  
  @IdRes
  public static final int chat_group_apply_layout = 2131427554;
  
  @IdRes
  public static final int chat_immerse_holder = 2131427555;
  
  @IdRes
  public static final int chat_input_layout = 2131427556;
  
  @IdRes
  public static final int chat_input_top = 2131427557;
  
  @IdRes
  public static final int chat_input_top_container = 2131427558;
  
  @IdRes
  public static final int chat_message_input = 2131427559;
  
  @IdRes
  public static final int chat_message_send = 2131427560;
  
  @IdRes
  public static final int chat_message_text_tv = 2131427561;
  
  @IdRes
  public static final int chat_nickname = 2131427562;
  
  @IdRes
  public static final int chat_no_friend = 2131427563;
  
  @IdRes
  public static final int chat_notice_layout = 2131427564;
  
  @IdRes
  public static final int chat_pic = 2131427565;
  
  @IdRes
  public static final int chat_price_container = 2131427566;
  
  @IdRes
  public static final int chat_price_proto = 2131427567;
  
  @IdRes
  public static final int chat_rules_icon = 2131427568;
  
  @IdRes
  public static final int chat_shipin = 2131427569;
  
  @IdRes
  public static final int chat_time_tv = 2131427570;
  
  @IdRes
  public static final int chat_tip_tv = 2131427571;
  
  @IdRes
  public static final int chat_title_avatar_left = 2131427572;
  
  @IdRes
  public static final int chat_title_avatar_right = 2131427573;
  
  @IdRes
  public static final int chat_title_back_icon = 2131427574;
  
  @IdRes
  public static final int chat_title_bar = 2131427575;
  
  @IdRes
  public static final int chat_title_beats_img = 2131427576;
  
  @IdRes
  public static final int chat_title_beats_value = 2131427577;
  
  @IdRes
  public static final int chat_title_nickname = 2131427578;
  
  @IdRes
  public static final int chat_title_right_icon = 2131427579;
  
  @IdRes
  public static final int chat_title_sweet_container = 2131427580;
  
  @IdRes
  public static final int chat_top_holder = 2131427581;
  
  @IdRes
  public static final int checkbox = 2131427582;
  
  @IdRes
  public static final int checked = 2131427583;
  
  @IdRes
  public static final int childmode_dialog_root = 2131427584;
  
  @IdRes
  public static final int chronometer = 2131427585;
  
  @IdRes
  public static final int circle = 2131427586;
  
  @IdRes
  public static final int circle_sign_recyclerview = 2131427587;
  
  @IdRes
  public static final int city_item_guide_line = 2131427588;
  
  @IdRes
  public static final int city_item_mask = 2131427589;
  
  @IdRes
  public static final int city_permission_container = 2131427590;
  
  @IdRes
  public static final int city_permission_open_btn = 2131427591;
  
  @IdRes
  public static final int cl_home_tab_message = 2131427592;
  
  @IdRes
  public static final int cl_left = 2131427593;
  
  @IdRes
  public static final int cl_single_group_container = 2131427594;
  
  @IdRes
  public static final int classic = 2131427595;
  
  @IdRes
  public static final int clip_horizontal = 2131427596;
  
  @IdRes
  public static final int clip_vertical = 2131427597;
  
  @IdRes
  public static final int collapseActionView = 2131427598;
  
  @IdRes
  public static final int collapsible_operate_view = 2131427599;
  
  @IdRes
  public static final int collapsible_text_view = 2131427600;
  
  @IdRes
  public static final int common_empty_normal_layout = 2131427601;
  
  @IdRes
  public static final int common_loading_text = 2131427602;
  
  @IdRes
  public static final int complete_btn = 2131427603;
  
  @IdRes
  public static final int complete_button = 2131427604;
  
  @IdRes
  public static final int complete_num = 2131427605;
  
  @IdRes
  public static final int complete_preview_button = 2131427606;
  
  @IdRes
  public static final int contact_avatar = 2131427607;
  
  @IdRes
  public static final int contact_container = 2131427608;
  
  @IdRes
  public static final int contact_item_phone = 2131427609;
  
  @IdRes
  public static final int contact_item_qq = 2131427610;
  
  @IdRes
  public static final int contact_item_wechat = 2131427611;
  
  @IdRes
  public static final int contact_main_viewpager = 2131427612;
  
  @IdRes
  public static final int contact_nickname = 2131427613;
  
  @IdRes
  public static final int contact_pay_container = 2131427614;
  
  @IdRes
  public static final int contact_phone = 2131427615;
  
  @IdRes
  public static final int contact_price = 2131427616;
  
  @IdRes
  public static final int contact_readme = 2131427617;
  
  @IdRes
  public static final int contact_result_container = 2131427618;
  
  @IdRes
  public static final int contact_result_ok = 2131427619;
  
  @IdRes
  public static final int contact_result_phone = 2131427620;
  
  @IdRes
  public static final int contact_result_phone_copy = 2131427621;
  
  @IdRes
  public static final int contact_result_qq = 2131427622;
  
  @IdRes
  public static final int contact_result_qq_copy = 2131427623;
  
  @IdRes
  public static final int contact_result_qq_layout = 2131427624;
  
  @IdRes
  public static final int contact_result_wechat = 2131427625;
  
  @IdRes
  public static final int contact_result_wechat_copy = 2131427626;
  
  @IdRes
  public static final int contact_result_wechat_layout = 2131427627;
  
  @IdRes
  public static final int contact_submit = 2131427628;
  
  @IdRes
  public static final int contact_tab_indicator = 2131427629;
  
  @IdRes
  public static final int contact_tab_title = 2131427630;
  
  @IdRes
  public static final int contact_topbar = 2131427631;
  
  @IdRes
  public static final int container = 2131427632;
  
  @IdRes
  public static final int content = 2131427633;
  
  @IdRes
  public static final int contentPanel = 2131427634;
  
  @IdRes
  public static final int content_layout = 2131427635;
  
  @IdRes
  public static final int content_pic_add = 2131427636;
  
  @IdRes
  public static final int content_video = 2131427637;
  
  @IdRes
  public static final int content_video_delete = 2131427638;
  
  @IdRes
  public static final int content_video_status = 2131427639;
  
  @IdRes
  public static final int contribution_income = 2131427640;
  
  @IdRes
  public static final int controls_shadow = 2131427641;
  
  @IdRes
  public static final int controls_wrapper = 2131427642;
  
  @IdRes
  public static final int conversation_icon = 2131427643;
  
  @IdRes
  public static final int conversation_last_msg = 2131427644;
  
  @IdRes
  public static final int conversation_office = 2131427645;
  
  @IdRes
  public static final int conversation_online = 2131427646;
  
  @IdRes
  public static final int conversation_peer_read = 2131427647;
  
  @IdRes
  public static final int conversation_pin_bg = 2131427648;
  
  @IdRes
  public static final int conversation_pop_list = 2131427649;
  
  @IdRes
  public static final int conversation_sweet = 2131427650;
  
  @IdRes
  public static final int conversation_time = 2131427651;
  
  @IdRes
  public static final int conversation_title = 2131427652;
  
  @IdRes
  public static final int conversation_unread = 2131427653;
  
  @IdRes
  public static final int coordinator = 2131427654;
  
  @IdRes
  public static final int coordinatorLayout_layout = 2131427655;
  
  @IdRes
  public static final int cp_audio_avatar = 2131427656;
  
  @IdRes
  public static final int cp_audio_avatar_container = 2131427657;
  
  @IdRes
  public static final int cp_audio_avatar_desc = 2131427658;
  
  @IdRes
  public static final int cp_audio_bottom_call_action = 2131427659;
  
  @IdRes
  public static final int cp_audio_bottom_deduction_desc = 2131427660;
  
  @IdRes
  public static final int cp_audio_bottom_received_action = 2131427661;
  
  @IdRes
  public static final int cp_audio_bottom_received_mute = 2131427662;
  
  @IdRes
  public static final int cp_audio_call_action_left = 2131427663;
  
  @IdRes
  public static final int cp_audio_call_action_right = 2131427664;
  
  @IdRes
  public static final int cp_audio_call_tips = 2131427665;
  
  @IdRes
  public static final int cp_audio_minimize = 2131427666;
  
  @IdRes
  public static final int cp_audio_nickname = 2131427667;
  
  @IdRes
  public static final int cp_audio_receive_supei_container = 2131427668;
  
  @IdRes
  public static final int cp_audio_receive_wait = 2131427669;
  
  @IdRes
  public static final int cp_audio_supei_anim = 2131427670;
  
  @IdRes
  public static final int cp_audio_supei_time = 2131427671;
  
  @IdRes
  public static final int cp_audio_supei_title = 2131427672;
  
  @IdRes
  public static final int cp_audio_top_duration = 2131427673;
  
  @IdRes
  public static final int cp_audio_top_income = 2131427674;
  
  @IdRes
  public static final int cp_audio_top_layout = 2131427675;
  
  @IdRes
  public static final int cp_audio_top_more = 2131427676;
  
  @IdRes
  public static final int cp_avatar = 2131427677;
  
  @IdRes
  public static final int cp_avatar_container = 2131427678;
  
  @IdRes
  public static final int cp_banner_audio = 2131427679;
  
  @IdRes
  public static final int cp_banner_left_container = 2131427680;
  
  @IdRes
  public static final int cp_banner_party = 2131427681;
  
  @IdRes
  public static final int cp_banner_right_container = 2131427682;
  
  @IdRes
  public static final int cp_banner_task = 2131427683;
  
  @IdRes
  public static final int cp_banner_video = 2131427684;
  
  @IdRes
  public static final int cp_banner_xindong = 2131427685;
  
  @IdRes
  public static final int cp_bg_view = 2131427686;
  
  @IdRes
  public static final int cp_bottom_hangup_male = 2131427687;
  
  @IdRes
  public static final int cp_bottom_received_action = 2131427688;
  
  @IdRes
  public static final int cp_bottom_received_gift = 2131427689;
  
  @IdRes
  public static final int cp_bottom_received_interact = 2131427690;
  
  @IdRes
  public static final int cp_bottom_received_payment = 2131427691;
  
  @IdRes
  public static final int cp_busy_indicator = 2131427692;
  
  @IdRes
  public static final int cp_busy_layout = 2131427693;
  
  @IdRes
  public static final int cp_busy_text = 2131427694;
  
  @IdRes
  public static final int cp_chat_proto = 2131427695;
  
  @IdRes
  public static final int cp_container = 2131427696;
  
  @IdRes
  public static final int cp_dashan_arrow_top = 2131427697;
  
  @IdRes
  public static final int cp_dashan_tips_container = 2131427698;
  
  @IdRes
  public static final int cp_dashan_tips_text = 2131427699;
  
  @IdRes
  public static final int cp_delay_income_tip = 2131427700;
  
  @IdRes
  public static final int cp_desc = 2131427701;
  
  @IdRes
  public static final int cp_duration_title = 2131427702;
  
  @IdRes
  public static final int cp_duration_value = 2131427703;
  
  @IdRes
  public static final int cp_feedback_close = 2131427704;
  
  @IdRes
  public static final int cp_feedback_impression = 2131427705;
  
  @IdRes
  public static final int cp_feedback_item_text = 2131427706;
  
  @IdRes
  public static final int cp_feedback_second_title = 2131427707;
  
  @IdRes
  public static final int cp_feedback_submit = 2131427708;
  
  @IdRes
  public static final int cp_finish_action_left = 2131427709;
  
  @IdRes
  public static final int cp_finish_action_right = 2131427710;
  
  @IdRes
  public static final int cp_finish_avatar = 2131427711;
  
  @IdRes
  public static final int cp_finish_close = 2131427712;
  
  @IdRes
  public static final int cp_finish_income = 2131427713;
  
  @IdRes
  public static final int cp_finish_nickname = 2131427714;
  
  @IdRes
  public static final int cp_finish_time = 2131427715;
  
  @IdRes
  public static final int cp_finish_tips = 2131427716;
  
  @IdRes
  public static final int cp_finish_voilate = 2131427717;
  
  @IdRes
  public static final int cp_float_bottom_arrow = 2131427718;
  
  @IdRes
  public static final int cp_float_btn = 2131427719;
  
  @IdRes
  public static final int cp_float_container = 2131427720;
  
  @IdRes
  public static final int cp_float_top_arrow = 2131427721;
  
  @IdRes
  public static final int cp_full_video_container = 2131427722;
  
  @IdRes
  public static final int cp_gift_title = 2131427723;
  
  @IdRes
  public static final int cp_gift_value = 2131427724;
  
  @IdRes
  public static final int cp_immerse_holder = 2131427725;
  
  @IdRes
  public static final int cp_income_avatar = 2131427726;
  
  @IdRes
  public static final int cp_income_flip = 2131427727;
  
  @IdRes
  public static final int cp_income_nickname = 2131427728;
  
  @IdRes
  public static final int cp_income_title = 2131427729;
  
  @IdRes
  public static final int cp_income_value = 2131427730;
  
  @IdRes
  public static final int cp_income_wallet = 2131427731;
  
  @IdRes
  public static final int cp_income_yuan = 2131427732;
  
  @IdRes
  public static final int cp_layout = 2131427733;
  
  @IdRes
  public static final int cp_mask_icon = 2131427734;
  
  /**
   * cp_match_big1 to cp_match_big5 run from 2131427735 to 2131427739 in suffix order, because
   * single digits sort as text the same way they sort as numbers. cp_match_big_avatar1 comes next
   * at 2131427740 because every digit (48 to 57) sorts before '_' (95). The same holds for the
   * small and nickname sets that follow.
   */
  @IdRes
  public static final int cp_match_big1 = 2131427735;
  
  @IdRes
  public static final int cp_match_big2 = 2131427736;
  
  @IdRes
  public static final int cp_match_big3 = 2131427737;
  
  @IdRes
  public static final int cp_match_big4 = 2131427738;
  
  @IdRes
  public static final int cp_match_big5 = 2131427739;
  
  @IdRes
  public static final int cp_match_big_avatar1 = 2131427740;
  
  @IdRes
  public static final int cp_match_big_avatar2 = 2131427741;
  
  @IdRes
  public static final int cp_match_big_avatar3 = 2131427742;
  
  @IdRes
  public static final int cp_match_big_avatar4 = 2131427743;
  
  @IdRes
  public static final int cp_match_big_avatar5 = 2131427744;
  
  @IdRes
  public static final int cp_match_big_nickname1 = 2131427745;
  
  @IdRes
  public static final int cp_match_big_nickname2 = 2131427746;
  
  @IdRes
  public static final int cp_match_big_nickname3 = 2131427747;
  
  @IdRes
  public static final int cp_match_big_nickname4 = 2131427748;
  
  @IdRes
  public static final int cp_match_big_nickname5 = 2131427749;
  
  @IdRes
  public static final int cp_match_bottom_deduct = 2131427750;
  
  @IdRes
  public static final int cp_match_circle = 2131427751;
  
  @IdRes
  public static final int cp_match_circle_ball = 2131427752;
  
  @IdRes
  public static final int cp_match_close_btn = 2131427753;
  
  @IdRes
  public static final int cp_match_music = 2131427754;
  
  @IdRes
  public static final int cp_match_phone = 2131427755;
  
  @IdRes
  public static final int cp_match_small1 = 2131427756;
  
  @IdRes
  public static final int cp_match_small2 = 2131427757;
  
  @IdRes
  public static final int cp_match_small3 = 2131427758;
  
  @IdRes
  public static final int cp_match_small4 = 2131427759;
  
  @IdRes
  public static final int cp_match_small5 = 2131427760;
  
  @IdRes
  public static final int cp_match_small_avatar1 = 2131427761;
  
  @IdRes
  public static final int cp_match_small_avatar2 = 2131427762;
  
  @IdRes
  public static final int cp_match_small_avatar3 = 2131427763;
  
  @IdRes
  public static final int cp_match_small_avatar4 = 2131427764;
  
  @IdRes
  public static final int cp_match_small_avatar5 = 2131427765;
  
  @IdRes
  public static final int cp_match_small_nickname1 = 2131427766;
  
  @IdRes
  public static final int cp_match_small_nickname2 = 2131427767;
  
  @IdRes
  public static final int cp_match_small_nickname3 = 2131427768;
  
  @IdRes
  public static final int cp_match_small_nickname4 = 2131427769;
  
  @IdRes
  public static final int cp_match_small_nickname5 = 2131427770;
  
  @IdRes
  public static final int cp_match_title = 2131427771;
  
  @IdRes
  public static final int cp_match_top_desc = 2131427772;
  
  @IdRes
  public static final int cp_match_top_tips = 2131427773;
  
  @IdRes
  public static final int cp_match_video_card_bottom_deduct = 2131427774;
  
  @IdRes
  public static final int cp_nickname_content = 2131427775;
  
  @IdRes
  public static final int cp_normal_indicator = 2131427776;
  
  @IdRes
  public static final int cp_online_layout = 2131427777;
  
  @IdRes
  public static final int cp_phone_title = 2131427778;
  
  @IdRes
  public static final int cp_phone_value = 2131427779;
  
  @IdRes
  public static final int cp_private_tips = 2131427780;
  
  @IdRes
  public static final int cp_private_tips_close = 2131427781;
  
  @IdRes
  public static final int cp_private_tips_container = 2131427782;
  
  @IdRes
  public static final int cp_received_duration = 2131427783;
  
  @IdRes
  public static final int cp_recharge_title = 2131427784;
  
  @IdRes
  public static final int cp_recharge_top = 2131427785;
  
  @IdRes
  public static final int cp_small_video_container = 2131427786;
  
  @IdRes
  public static final int cp_title = 2131427787;
  
  @IdRes
  public static final int cp_top_layout = 2131427788;
  
  @IdRes
  public static final int cp_verify_container = 2131427789;
  
  @IdRes
  public static final int cp_verify_image = 2131427790;
  
  @IdRes
  public static final int cp_verify_shiming = 2131427791;
  
  @IdRes
  public static final int cp_verify_signature = 2131427792;
  
  @IdRes
  public static final int cp_verify_title = 2131427793;
  
  @IdRes
  public static final int cp_verify_zhenren = 2131427794;
  
  @IdRes
  public static final int cp_video_audio = 2131427795;
  
  @IdRes
  public static final int cp_video_avatar = 2131427796;
  
  @IdRes
  public static final int cp_video_avatar_container = 2131427797;
  
  @IdRes
  public static final int cp_video_beauty = 2131427798;
  
  @IdRes
  public static final int cp_video_big_avatar = 2131427799;
  
  @IdRes
  public static final int cp_video_bottom_call_action = 2131427800;
  
  @IdRes
  public static final int cp_video_bottom_hangup_male = 2131427801;
  
  @IdRes
  public static final int cp_video_bottom_received_gift = 2131427802;
  
  @IdRes
  public static final int cp_video_bottom_received_interact = 2131427803;
  
  @IdRes
  public static final int cp_video_bottom_received_mute = 2131427804;
  
  @IdRes
  public static final int cp_video_bottom_received_payment = 2131427805;
  
  @IdRes
  public static final int cp_video_call_action_left = 2131427806;
  
  @IdRes
  public static final int cp_video_call_action_menglian = 2131427807;
  
  @IdRes
  public static final int cp_video_call_action_right = 2131427808;
  
  @IdRes
  public static final int cp_video_call_bottom_tips = 2131427809;
  
  @IdRes
  public static final int cp_video_call_tips = 2131427810;
  
  @IdRes
  public static final int cp_video_clean = 2131427811;
  
  @IdRes
  public static final int cp_video_desc = 2131427812;
  
  @IdRes
  public static final int cp_video_detail = 2131427813;
  
  @IdRes
  public static final int cp_video_detail_icon = 2131427814;
  
  @IdRes
  public static final int cp_video_fanzhuan = 2131427815;
  
  @IdRes
  public static final int cp_video_icon = 2131427816;
  
  @IdRes
  public static final int cp_video_income = 2131427817;
  
  @IdRes
  public static final int cp_video_income_anim = 2131427818;
  
  @IdRes
  public static final int cp_video_income_container = 2131427819;
  
  @IdRes
  public static final int cp_video_menglian = 2131427820;
  
  @IdRes
  public static final int cp_video_menglian_receive_wait = 2131427821;
  
  @IdRes
  public static final int cp_video_minimize = 2131427822;
  
  @IdRes
  public static final int cp_video_nickname = 2131427823;
  
  @IdRes
  public static final int cp_video_player = 2131427824;
  
  @IdRes
  public static final int cp_video_receive_supei_container = 2131427825;
  
  @IdRes
  public static final int cp_video_receive_tips = 2131427826;
  
  @IdRes
  public static final int cp_video_receive_wait = 2131427827;
  
  @IdRes
  public static final int cp_video_risk = 2131427828;
  
  @IdRes
  public static final int cp_video_risk_tv = 2131427829;
  
  @IdRes
  public static final int cp_video_sixin = 2131427830;
  
  @IdRes
  public static final int cp_video_supei_anim = 2131427831;
  
  @IdRes
  public static final int cp_video_supei_time = 2131427832;
  
  @IdRes
  public static final int cp_video_supei_title = 2131427833;
  
  @IdRes
  public static final int cp_video_top_more = 2131427834;
  
  @IdRes
  public static final int cp_video_top_time = 2131427835;
  
  @IdRes
  public static final int cp_video_user_container = 2131427836;
  
  @IdRes
  public static final int cp_video_video = 2131427837;
  
  @IdRes
  public static final int crown_avatar_big = 2131427838;
  
  @IdRes
  public static final int crown_avatar_small = 2131427839;
  
  @IdRes
  public static final int custom = 2131427840;
  
  @IdRes
  public static final int customPanel = 2131427841;
  
  @IdRes
  public static final int custom_audio_action_tips = 2131427842;
  
  @IdRes
  public static final int custom_audio_bg = 2131427843;
  
  @IdRes
  public static final int custom_audio_close = 2131427844;
  
  @IdRes
  public static final int custom_audio_loading = 2131427845;
  
  @IdRes
  public static final int custom_audio_ok = 2131427846;
  
  @IdRes
  public static final int custom_audio_ok_tv = 2131427847;
  
  @IdRes
  public static final int custom_audio_play = 2131427848;
  
  @IdRes
  public static final int custom_audio_record = 2131427849;
  
  @IdRes
  public static final int custom_audio_retry = 2131427850;
  
  @IdRes
  public static final int custom_audio_retry_tv = 2131427851;
  
  @IdRes
  public static final int custom_audio_time = 2131427852;
  
  @IdRes
  public static final int custom_audio_title = 2131427853;
  
  @IdRes
  public static final int custom_audio_top_tips = 2131427854;
  
  @IdRes
  public static final int custom_link_text_tv = 2131427855;
  
  @IdRes
  public static final int custom_message_text_tv = 2131427856;
  
  @IdRes
  public static final int cv_container = 2131427857;
  
  @IdRes
  public static final int cv_top = 2131427858;
  
  @IdRes
  public static final int daily_sign_item_bg = 2131427859;
  
  @IdRes
  public static final int daily_sign_item_count = 2131427860;
  
  @IdRes
  public static final int daily_sign_item_day = 2131427861;
  
  @IdRes
  public static final int daily_sign_item_icon = 2131427862;
  
  @IdRes
  public static final int daily_sign_item_title = 2131427863;
  
  @IdRes
  public static final int dashan_anim_info_container = 2131427864;
  
  @IdRes
  public static final int dashan_avatar = 2131427865;
  
  @IdRes
  public static final int dashan_chat_btn = 2131427866;
  
  @IdRes
  public static final int dashan_close = 2131427867;
  
  @IdRes
  public static final int dashan_custom_btn = 2131427868;
  
  @IdRes
  public static final int dashan_gift_icon = 2131427869;
  
  @IdRes
  public static final int dashan_left_title = 2131427870;
  
  @IdRes
  public static final int dashan_nickname = 2131427871;
  
  @IdRes
  public static final int dataBinding = 2131427872;
  
  @IdRes
  public static final int dazhaohu_bottom_layout = 2131427873;
  
  @IdRes
  public static final int dazhaohu_item_action = 2131427874;
  
  @IdRes
  public static final int dazhaohu_item_value = 2131427875;
  
  @IdRes
  public static final int dazhaohu_list_container = 2131427876;
  
  @IdRes
  public static final int dazhaohu_readme = 2131427877;
  
  @IdRes
  public static final int dazhaohu_top_bar = 2131427878;
  
  @IdRes
  public static final int dazhaohu_top_tip = 2131427879;
  
  @IdRes
  public static final int dazhaohu_top_tip_left_value = 2131427880;
  
  @IdRes
  public static final int dazhaohu_top_tip_value = 2131427881;
  
  @IdRes
  public static final int decor_content_parent = 2131427882;
  
  @IdRes
  public static final int default_activity_button = 2131427883;
  
  @IdRes
  public static final int demo_kaibo_container = 2131427884;
  
  @IdRes
  public static final int demo_play_view = 2131427885;
  
  @IdRes
  public static final int demo_start_play = 2131427886;
  
  @IdRes
  public static final int demo_start_publish = 2131427887;
  
  @IdRes
  public static final int demo_stop_play = 2131427888;
  
  @IdRes
  public static final int demo_stop_publish = 2131427889;
  
  @IdRes
  public static final int demo_surface_view = 2131427890;
  
  @IdRes
  public static final int demo_top_holder = 2131427891;
  
  @IdRes
  public static final int desc_container = 2131427892;
  
  @IdRes
  public static final int desc_tv = 2131427893;
  
  @IdRes
  public static final int design_bottom_sheet = 2131427894;
  
  @IdRes
  public static final int design_menu_item_action_area = 2131427895;
  
  @IdRes
  public static final int design_menu_item_action_area_stub = 2131427896;
  
  @IdRes
  public static final int design_menu_item_text = 2131427897;
  
  @IdRes
  public static final int design_navigation_view = 2131427898;
  
  @IdRes
  public static final int detail_dashan_anim_view = 2131427899;
  
  @IdRes
  public static final int dialog_alert_content = 2131427900;
  
  @IdRes
  public static final int dialog_alert_title = 2131427901;
  
  @IdRes
  public static final int dialog_beauty_panel = 2131427902;
  
  @IdRes
  public static final int dialog_button = 2131427903;
  
  @IdRes
  public static final int dialog_close = 2131427904;
  
  @IdRes
  public static final int dialog_close_btn = 2131427905;
  
  /**
   * dialog_confirm_content is 2131427906 and dialog_confirm_content_2 is 2131427907. A name sorts
   * just before any longer name that starts with it, which is why dialog_confirm_title follows
   * only afterwards, at 2131427908.
   */
  @IdRes
  public static final int dialog_confirm_content = 2131427906;
  
  @IdRes
  public static final int dialog_confirm_content_2 = 2131427907;
  
  @IdRes
  public static final int dialog_confirm_title = 2131427908;
  
  @IdRes
  public static final int dialog_container = 2131427909;
  
  @IdRes
  public static final int dialog_first_gift_submit = 2131427910;
  
  @IdRes
  public static final int dialog_first_gift_title = 2131427911;
  
  @IdRes
  public static final int dialog_gallery_gallery = 2131427912;
  
  @IdRes
  public static final int dialog_gallery_gallery_count = 2131427913;
  
  @IdRes
  public static final int dialog_gift_confirm_checkbox = 2131427914;
  
  @IdRes
  public static final int dialog_gift_confirm_price = 2131427915;
  
  @IdRes
  public static final int dialog_honored_guest_close = 2131427916;
  
  @IdRes
  public static final int dialog_honored_guest_indicator = 2131427917;
  
  @IdRes
  public static final int dialog_honored_top = 2131427918;
  
  @IdRes
  public static final int dialog_invite_action_container = 2131427919;
  
  @IdRes
  public static final int dialog_invite_bg = 2131427920;
  
  @IdRes
  public static final int dialog_invite_center_avatar = 2131427921;
  
  @IdRes
  public static final int dialog_invite_center_desc = 2131427922;
  
  @IdRes
  public static final int dialog_invite_center_nickname = 2131427923;
  
  @IdRes
  public static final int dialog_invite_center_tips = 2131427924;
  
  @IdRes
  public static final int dialog_invite_center_user = 2131427925;
  
  @IdRes
  public static final int dialog_invite_checkbox = 2131427926;
  
  @IdRes
  public static final int dialog_invite_desc = 2131427927;
  
  @IdRes
  public static final int dialog_invite_maker_desc = 2131427928;
  
  @IdRes
  public static final int dialog_invite_maker_level = 2131427929;
  
  @IdRes
  public static final int dialog_invite_maker_nickname = 2131427930;
  
  @IdRes
  public static final int dialog_invite_nickname = 2131427931;
  
  @IdRes
  public static final int dialog_invite_proom_tag = 2131427932;
  
  @IdRes
  public static final int dialog_invite_top_avatar = 2131427933;
  
  @IdRes
  public static final int dialog_invite_top_desc = 2131427934;
  
  @IdRes
  public static final int dialog_invite_top_nickname = 2131427935;
  
  @IdRes
  public static final int dialog_invite_zhuanshu_tag = 2131427936;
  
  @IdRes
  public static final int dialog_link_accept_avatar = 2131427937;
  
  @IdRes
  public static final int dialog_link_accept_title = 2131427938;
  
  @IdRes
  public static final int dialog_link_apply_avatar = 2131427939;
  
  @IdRes
  public static final int dialog_link_apply_close = 2131427940;
  
  @IdRes
  public static final int dialog_link_apply_content = 2131427941;
  
  @IdRes
  public static final int dialog_link_apply_error_view = 2131427942;
  
  @IdRes
  public static final int dialog_link_apply_indicator = 2131427943;
  
  @IdRes
  public static final int dialog_link_apply_loading_view = 2131427944;
  
  @IdRes
  public static final int dialog_link_apply_title = 2131427945;
  
  @IdRes
  public static final int dialog_link_apply_viewpager = 2131427946;
  
  @IdRes
  public static final int dialog_link_confirm_avatar = 2131427947;
  
  @IdRes
  public static final int dialog_link_confirm_content = 2131427948;
  
  @IdRes
  public static final int dialog_link_confirm_desc = 2131427949;
  
  @IdRes
  public static final int dialog_link_confirm_level = 2131427950;
  
  @IdRes
  public static final int dialog_link_confirm_price = 2131427951;
  
  @IdRes
  public static final int dialog_link_confirm_role = 2131427952;
  
  @IdRes
  public static final int dialog_link_confirm_title = 2131427953;
  
  @IdRes
  public static final int dialog_link_maker_level = 2131427954;
  
  @IdRes
  public static final int dialog_nickname_layout = 2131427955;
  
  @IdRes
  public static final int dialog_not_enough_time = 2131427956;
  
  @IdRes
  public static final int dialog_not_enough_title = 2131427957;
  
  @IdRes
  public static final int dialog_party_btn = 2131427958;
  
  @IdRes
  public static final int dialog_password_bottom = 2131427959;
  
  @IdRes
  public static final int dialog_password_code = 2131427960;
  
  @IdRes
  public static final int dialog_password_divider = 2131427961;
  
  @IdRes
  public static final int dialog_password_title = 2131427962;
  
  @IdRes
  public static final int dialog_pk_bangdan = 2131427963;
  
  @IdRes
  public static final int dialog_pk_bangdan_title = 2131427964;
  
  @IdRes
  public static final int dialog_pk_start = 2131427965;
  
  @IdRes
  public static final int dialog_pk_start_title = 2131427966;
  
  @IdRes
  public static final int dialog_pk_title = 2131427967;
  
  @IdRes
  public static final int dialog_recharge_retain_age = 2131427968;
  
  @IdRes
  public static final int dialog_recharge_retain_avatar = 2131427969;
  
  @IdRes
  public static final int dialog_recharge_retain_desc = 2131427970;
  
  @IdRes
  public static final int dialog_recharge_retain_nickname = 2131427971;
  
  @IdRes
  public static final int dialog_recharge_retain_title = 2131427972;
  
  @IdRes
  public static final int dialog_root_container = 2131427973;
  
  @IdRes
  public static final int dialog_share_title = 2131427974;
  
  @IdRes
  public static final int dialog_share_wx = 2131427975;
  
  @IdRes
  public static final int dialog_share_wx_group = 2131427976;
  
  @IdRes
  public static final int dialog_share_zhannei = 2131427977;
  
  @IdRes
  public static final int dialog_single_group_close = 2131427978;
  
  @IdRes
  public static final int dialog_single_group_indicator = 2131427979;
  
  @IdRes
  public static final int dialog_single_group_title = 2131427980;
  
  @IdRes
  public static final int dialog_tips_content = 2131427981;
  
  @IdRes
  public static final int dialog_tips_title = 2131427982;
  
  @IdRes
  public static final int dialog_title = 2131427983;
  
  @IdRes
  public static final int dialog_top_exclusive = 2131427984;
  
  @IdRes
  public static final int dialog_top_from_tag = 2131427985;
  
  @IdRes
  public static final int dialog_user_avatar = 2131427986;
  
  @IdRes
  public static final int dialog_user_close = 2131427987;
  
  @IdRes
  public static final int dialog_user_level = 2131427988;
  
  @IdRes
  public static final int dialog_user_title = 2131427989;
  
  @IdRes
  public static final int dialog_warn_content = 2131427990;
  
  @IdRes
  public static final int dialog_warn_icon = 2131427991;
  
  @IdRes
  public static final int dialog_wheel_cancel = 2131427992;
  
  @IdRes
  public static final int dialog_wheel_container = 2131427993;
  
  @IdRes
  public static final int dialog_wheel_info = 2131427994;
  
  @IdRes
  public static final int dialog_wheel_submit = 2131427995;
  
  @IdRes
  public static final int dialog_wheel_title = 2131427996;
  
  @IdRes
  public static final int dialog_zr_complete_bg = 2131427997;
  
  @IdRes
  public static final int dimensions = 2131427998;
  
  @IdRes
  public static final int direct = 2131427999;
  
  @IdRes
  public static final int disableHome = 2131428000;
  
  @IdRes
  public static final int dlg_ok = 2131428001;
  
  @IdRes
  public static final int download_indicator = 2131428002;
  
  @IdRes
  public static final int download_left = 2131428003;
  
  @IdRes
  public static final int download_progress = 2131428004;
  
  @IdRes
  public static final int download_right = 2131428005;
  
  @IdRes
  public static final int dynamic_action_cancel = 2131428006;
  
  @IdRes
  public static final int dynamic_action_picture = 2131428007;
  
  @IdRes
  public static final int dynamic_action_video = 2131428008;
  
  @IdRes
  public static final int dynamic_detail_container = 2131428009;
  
  @IdRes
  public static final int dynamic_detail_topbar = 2131428010;
  
  @IdRes
  public static final int dynamic_fragment_container = 2131428011;
  
  @IdRes
  public static final int dynamic_liked_users_view = 2131428012;
  
  @IdRes
  public static final int edit_query = 2131428013;
  
  @IdRes
  public static final int edu = 2131428014;
  
  @IdRes
  public static final int effect_container = 2131428015;
  
  @IdRes
  public static final int emoji_action_layout = 2131428016;
  
  @IdRes
  public static final int emotion_effect = 2131428017;
  
  @IdRes
  public static final int emotion_empty = 2131428018;
  
  @IdRes
  public static final int emotion_error = 2131428019;
  
  @IdRes
  public static final int emotion_result_1 = 2131428020;
  
  @IdRes
  public static final int emotion_result_2 = 2131428021;
  
  @IdRes
  public static final int emotion_result_3 = 2131428022;
  
  @IdRes
  public static final int emotion_title_view = 2131428023;
  
  @IdRes
  public static final int emotion_view_indicator = 2131428024;
  
  @IdRes
  public static final int emotion_view_viewpager = 2131428025;
  
  @IdRes
  public static final int empty_container = 2131428026;
  
  @IdRes
  public static final int empty_iv = 2131428027;
  
  @IdRes
  public static final int empty_sub_text = 2131428028;
  
  @IdRes
  public static final int empty_text = 2131428029;
  
  @IdRes
  public static final int empty_tv = 2131428030;
  
  @IdRes
  public static final int empty_view = 2131428031;
  
  @IdRes
  public static final int end = 2131428032;
  
  @IdRes
  public static final int end_padder = 2131428033;
  
  @IdRes
  public static final int enterAlways = 2131428034;
  
  @IdRes
  public static final int enterAlwaysCollapsed = 2131428035;
  
  @IdRes
  public static final int enter_welcome = 2131428036;
  
  @IdRes
  public static final int error_container = 2131428037;
  
  @IdRes
  public static final int error_iv = 2131428038;
  
  @IdRes
  public static final int error_tv = 2131428039;
  
  @IdRes
  public static final int error_view = 2131428040;
  
  @IdRes
  public static final int et_content = 2131428041;
  
  @IdRes
  public static final int et_input_message = 2131428042;
  
  @IdRes
  public static final int et_text = 2131428043;
  
  @IdRes
  public static final int et_type_code = 2131428044;
  
  @IdRes
  public static final int et_type_phone_num = 2131428045;
  
  @IdRes
  public static final int et_type_qq = 2131428046;
  
  @IdRes
  public static final int et_type_wechat = 2131428047;
  
  @IdRes
  public static final int exclusive_bottom_container = 2131428048;
  
  @IdRes
  public static final int exitUntilCollapsed = 2131428049;
  
  @IdRes
  public static final int exit_button = 2131428050;
  
  @IdRes
  public static final int expand_activities_button = 2131428051;
  
  @IdRes
  public static final int expanded_menu = 2131428052;
  
  @IdRes
  public static final int face_btn = 2131428053;
  
  @IdRes
  public static final int face_delete = 2131428054;
  
  @IdRes
  public static final int face_group_tab_icon = 2131428055;
  
  @IdRes
  public static final int face_image = 2131428056;
  
  @IdRes
  public static final int face_indicator = 2131428057;
  
  @IdRes
  public static final int face_send = 2131428058;
  
  @IdRes
  public static final int face_tab_biaoqing = 2131428059;
  
  @IdRes
  public static final int face_tab_emoji = 2131428060;
  
  @IdRes
  public static final int face_tab_emotion = 2131428061;
  
  @IdRes
  public static final int face_title_layout = 2131428062;
  
  @IdRes
  public static final int face_topbar = 2131428063;
  
  @IdRes
  public static final int face_viewPager = 2131428064;
  
  @IdRes
  public static final int fail_info = 2131428065;
  
  @IdRes
  public static final int feedback_btn = 2131428066;
  
  @IdRes
  public static final int feedback_image = 2131428067;
  
  @IdRes
  public static final int feedback_input = 2131428068;
  
  @IdRes
  public static final int feedback_item_text = 2131428069;
  
  @IdRes
  public static final int feedback_phone = 2131428070;
  
  @IdRes
  public static final int feedback_satisfy = 2131428071;
  
  @IdRes
  public static final int feedback_satisfy_big_icon = 2131428072;
  
  @IdRes
  public static final int feedback_satisfy_icon = 2131428073;
  
  @IdRes
  public static final int feedback_satisfy_text = 2131428074;
  
  @IdRes
  public static final int feedback_score_1 = 2131428075;
  
  @IdRes
  public static final int feedback_score_2 = 2131428076;
  
  @IdRes
  public static final int feedback_score_3 = 2131428077;
  
  @IdRes
  public static final int feedback_topbar = 2131428078;
  
  @IdRes
  public static final int feedback_unsatisfy = 2131428079;
  
  @IdRes
  public static final int feedback_unsatisfy_big_icon = 2131428080;
  
  @IdRes
  public static final int feedback_unsatisfy_icon = 2131428081;
  
  @IdRes
  public static final int feedback_unsatisfy_text = 2131428082;
  
  @IdRes
  public static final int feedback_upload = 2131428083;
  
  @IdRes
  public static final int female_gift_container = 2131428084;
  
  @IdRes
  public static final int fill = 2131428085;
  
  @IdRes
  public static final int fill_horizontal = 2131428086;
  
  @IdRes
  public static final int fill_vertical = 2131428087;
  
  @IdRes
  public static final int filled = 2131428088;
  
  @IdRes
  public static final int finish_recycle_view = 2131428089;
  
  @IdRes
  public static final int first_item_1_border = 2131428090;
  
  @IdRes
  public static final int first_item_1_xuanzhong = 2131428091;
  
  @IdRes
  public static final int first_item_2_border = 2131428092;
  
  @IdRes
  public static final int first_item_2_xuanzhong = 2131428093;
  
  @IdRes
  public static final int first_recharge_bg = 2131428094;
  
  @IdRes
  public static final int first_recharge_bg_1 = 2131428095;
  
  @IdRes
  public static final int first_recharge_bg_2 = 2131428096;
  
  @IdRes
  public static final int first_recharge_help = 2131428097;
  
  @IdRes
  public static final int first_recharge_item_1 = 2131428098;
  
  @IdRes
  public static final int first_recharge_item_2 = 2131428099;
  
  @IdRes
  public static final int first_recharge_result_ok = 2131428100;
  
  @IdRes
  public static final int first_recharge_result_tip = 2131428101;
  
  @IdRes
  public static final int first_recharge_submit = 2131428102;
  
  @IdRes
  public static final int fitBottomStart = 2131428103;
  
  @IdRes
  public static final int fitCenter = 2131428104;
  
  @IdRes
  public static final int fitEnd = 2131428105;
  
  @IdRes
  public static final int fitStart = 2131428106;
  
  @IdRes
  public static final int fitXY = 2131428107;
  
  @IdRes
  public static final int fixed = 2131428108;
  
  @IdRes
  public static final int fl_avatar = 2131428109;
  
  @IdRes
  public static final int fl_container = 2131428110;
  
  @IdRes
  public static final int fl_contribution = 2131428111;
  
  @IdRes
  public static final int fl_dialog_container = 2131428112;
  
  @IdRes
  public static final int fl_dialog_container_sub = 2131428113;
  
  @IdRes
  public static final int fl_dialog_viewpager = 2131428114;
  
  @IdRes
  public static final int fl_nickname = 2131428115;
  
  @IdRes
  public static final int fl_single_group_container = 2131428116;
  
  @IdRes
  public static final int fl_user_container = 2131428117;
  
  @IdRes
  public static final int float_audio_avatar = 2131428118;
  
  @IdRes
  public static final int float_audio_container = 2131428119;
  
  @IdRes
  public static final int float_audio_time = 2131428120;
  
  @IdRes
  public static final int flv_backpack = 2131428121;
  
  @IdRes
  public static final int focusCrop = 2131428122;
  
  @IdRes
  public static final int footer_divider = 2131428123;
  
  @IdRes
  public static final int footer_more = 2131428124;
  
  @IdRes
  public static final int footer_praise_icon = 2131428125;
  
  @IdRes
  public static final int footer_praise_value = 2131428126;
  
  @IdRes
  public static final int force_close_reason = 2131428127;
  
  @IdRes
  public static final int forever = 2131428128;
  
  @IdRes
  public static final int fortune_icon = 2131428129;
  
  @IdRes
  public static final int fortune_value = 2131428130;
  
  @IdRes
  public static final int fragment_link_apply_error_view = 2131428131;
  
  @IdRes
  public static final int fragment_link_apply_indicator = 2131428132;
  
  @IdRes
  public static final int fragment_link_apply_loading_view = 2131428133;
  
  @IdRes
  public static final int fragment_link_apply_viewpager = 2131428134;
  
  @IdRes
  public static final int free_blind_download = 2131428135;
  
  @IdRes
  public static final int friend_container = 2131428136;
  
  @IdRes
  public static final int friend_item_action = 2131428137;
  
  @IdRes
  public static final int friend_item_action_value = 2131428138;
  
  @IdRes
  public static final int friend_item_avatar = 2131428139;
  
  @IdRes
  public static final int friend_item_avatar_live = 2131428140;
  
  @IdRes
  public static final int friend_item_desc = 2131428141;
  
  @IdRes
  public static final int friend_item_nickname = 2131428142;
  
  @IdRes
  public static final int friend_item_online = 2131428143;
  
  @IdRes
  public static final int friend_item_status = 2131428144;
  
  @IdRes
  public static final int friend_list_container = 2131428145;
  
  @IdRes
  public static final int friend_top_indicator = 2131428146;
  
  @IdRes
  public static final int friend_topbar = 2131428147;
  
  @IdRes
  public static final int friend_viewpager = 2131428148;
  
  @IdRes
  public static final int fyt_bottom_view = 2131428149;
  
  @IdRes
  public static final int gallery_add = 2131428150;
  
  @IdRes
  public static final int gallery_bottom_mask = 2131428151;
  
  @IdRes
  public static final int gallery_image = 2131428152;
  
  @IdRes
  public static final int gallery_item_1 = 2131428153;
  
  @IdRes
  public static final int gallery_item_2 = 2131428154;
  
  @IdRes
  public static final int gallery_item_3 = 2131428155;
  
  @IdRes
  public static final int gallery_item_4 = 2131428156;
  
  @IdRes
  public static final int gallery_item_mask = 2131428157;
  
  @IdRes
  public static final int gallery_item_video = 2131428158;
  
  @IdRes
  public static final int gallery_video = 2131428159;
  
  @IdRes
  public static final int gallery_video_hint = 2131428160;
  
  @IdRes
  public static final int gallery_video_hint_text = 2131428161;
  
  @IdRes
  public static final int gallery_video_mute = 2131428162;
  
  @IdRes
  public static final int gallery_video_status = 2131428163;
  
  @IdRes
  public static final int gender = 2131428164;
  
  @IdRes
  public static final int gender_age_img = 2131428165;
  
  @IdRes
  public static final int gender_age_value = 2131428166;
  
  @IdRes
  public static final int get_code_btn = 2131428167;
  
  @IdRes
  public static final int ghost_view = 2131428168;
  
  @IdRes
  public static final int gift_active_container = 2131428169;
  
  @IdRes
  public static final int gift_active_image = 2131428170;
  
  @IdRes
  public static final int gift_active_info = 2131428171;
  
  @IdRes
  public static final int gift_container = 2131428172;
  
  @IdRes
  public static final int gift_container_bg = 2131428173;
  
  @IdRes
  public static final int gift_guide_1 = 2131428174;
  
  @IdRes
  public static final int gift_guide_2 = 2131428175;
  
  @IdRes
  public static final int gift_guide_3 = 2131428176;
  
  @IdRes
  public static final int gift_guide_btn_1 = 2131428177;
  
  @IdRes
  public static final int gift_guide_btn_2 = 2131428178;
  
  @IdRes
  public static final int gift_guide_btn_3 = 2131428179;
  
  @IdRes
  public static final int gift_guide_container = 2131428180;
  
  @IdRes
  public static final int gift_guide_icon_1 = 2131428181;
  
  @IdRes
  public static final int gift_guide_icon_2 = 2131428182;
  
  @IdRes
  public static final int gift_guide_icon_3 = 2131428183;
  
  @IdRes
  public static final int gift_guide_name_1 = 2131428184;
  
  @IdRes
  public static final int gift_guide_name_2 = 2131428185;
  
  @IdRes
  public static final int gift_guide_name_3 = 2131428186;
  
  @IdRes
  public static final int gift_guide_price_1 = 2131428187;
  
  @IdRes
  public static final int gift_guide_price_2 = 2131428188;
  
  @IdRes
  public static final int gift_guide_price_3 = 2131428189;
  
  @IdRes
  public static final int gift_guide_title = 2131428190;
  
  @IdRes
  public static final int gift_mission_anim_view = 2131428191;
  
  @IdRes
  public static final int gift_mission_icon = 2131428192;
  
  @IdRes
  public static final int gift_mission_icon_container = 2131428193;
  
  @IdRes
  public static final int gift_mission_progress = 2131428194;
  
  @IdRes
  public static final int gift_mission_tips = 2131428195;
  
  @IdRes
  public static final int gift_mission_view = 2131428196;
  
  @IdRes
  public static final int gift_render = 2131428197;
  
  @IdRes
  public static final int gift_top_users_view = 2131428198;
  
  @IdRes
  public static final int gift_view_balance = 2131428199;
  
  @IdRes
  public static final int gift_view_bottom = 2131428200;
  
  @IdRes
  public static final int gift_view_indicator = 2131428201;
  
  @IdRes
  public static final int gift_view_tab = 2131428202;
  
  @IdRes
  public static final int gift_view_top = 2131428203;
  
  @IdRes
  public static final int gift_view_top_left = 2131428204;
  
  @IdRes
  public static final int gift_view_top_tips = 2131428205;
  
  @IdRes
  public static final int gift_view_viewpager = 2131428206;
  
  @IdRes
  public static final int gift_view_xitang = 2131428207;
  
  @IdRes
  public static final int glamour_icon = 2131428208;
  
  @IdRes
  public static final int glamour_value = 2131428209;
  
  @IdRes
  public static final int go_profile_tv = 2131428210;
  
  @IdRes
  public static final int gone = 2131428211;
  
  @IdRes
  public static final int gradual_list = 2131428212;
  
  @IdRes
  public static final int group_divider = 2131428213;
  
  @IdRes
  public static final int group_item_icon = 2131428214;
  
  @IdRes
  public static final int group_item_name = 2131428215;
  
  @IdRes
  public static final int group_item_red_package = 2131428216;
  
  @IdRes
  public static final int group_item_unread = 2131428217;
  
  @IdRes
  public static final int group_root = 2131428218;
  
  @IdRes
  public static final int groups = 2131428219;
  
  @IdRes
  public static final int guard_avatar = 2131428220;
  
  @IdRes
  public static final int guard_desc = 2131428221;
  
  @IdRes
  public static final int guard_layout = 2131428222;
  
  @IdRes
  public static final int guard_plate_bg = 2131428223;
  
  @IdRes
  public static final int guard_plate_icon = 2131428224;
  
  @IdRes
  public static final int guard_plate_txt = 2131428225;
  
  @IdRes
  public static final int guard_title = 2131428226;
  
  @IdRes
  public static final int guide_view = 2131428227;
  
  @IdRes
  public static final int h5_inner_back = 2131428228;
  
  @IdRes
  public static final int h5_inner_container = 2131428229;
  
  @IdRes
  public static final int half_webview_container = 2131428230;
  
  @IdRes
  public static final int hardware = 2131428231;
  
  @IdRes
  public static final int header_age_gender = 2131428232;
  
  @IdRes
  public static final int header_avatar = 2131428233;
  
  @IdRes
  public static final int header_divider = 2131428234;
  
  @IdRes
  public static final int header_nickname = 2131428235;
  
  @IdRes
  public static final int header_right_container = 2131428236;
  
  @IdRes
  public static final int header_time = 2131428237;
  
  @IdRes
  public static final int header_title_text = 2131428238;
  
  @IdRes
  public static final int header_top_container = 2131428239;
  
  @IdRes
  public static final int header_verify_icon = 2131428240;
  
  @IdRes
  public static final int heart = 2131428241;
  
  @IdRes
  public static final int height = 2131428242;
  
  @IdRes
  public static final int help_item_faq = 2131428243;
  
  @IdRes
  public static final int help_item_glgf = 2131428244;
  
  @IdRes
  public static final int help_item_kefu_email = 2131428245;
  
  @IdRes
  public static final int help_item_kefu_phone = 2131428246;
  
  @IdRes
  public static final int help_item_online_kefu = 2131428247;
  
  @IdRes
  public static final int help_item_wmgy = 2131428248;
  
  @IdRes
  public static final int help_top_bar = 2131428249;
  
  @IdRes
  public static final int hint_container = 2131428250;
  
  @IdRes
  public static final int hint_faq = 2131428251;
  
  @IdRes
  public static final int hint_ok = 2131428252;
  
  @IdRes
  public static final int hint_title = 2131428253;
  
  @IdRes
  public static final int hint_value = 2131428254;
  
  @IdRes
  public static final int hobby_book_title = 2131428255;
  
  @IdRes
  public static final int hobby_book_view = 2131428256;
  
  @IdRes
  public static final int hobby_edit_indicator = 2131428257;
  
  @IdRes
  public static final int hobby_food_title = 2131428258;
  
  @IdRes
  public static final int hobby_food_view = 2131428259;
  
  @IdRes
  public static final int hobby_movie_title = 2131428260;
  
  @IdRes
  public static final int hobby_movie_view = 2131428261;
  
  @IdRes
  public static final int hobby_music_title = 2131428262;
  
  @IdRes
  public static final int hobby_music_view = 2131428263;
  
  @IdRes
  public static final int hobby_sport_title = 2131428264;
  
  @IdRes
  public static final int hobby_sport_view = 2131428265;
  
  @IdRes
  public static final int hobby_top_tip = 2131428266;
  
  @IdRes
  public static final int hobby_travel_title = 2131428267;
  
  @IdRes
  public static final int hobby_travel_view = 2131428268;
  
  @IdRes
  public static final int holder = 2131428269;
  
  @IdRes
  public static final int home = 2131428270;
  
  @IdRes
  public static final int homeAsUp = 2131428271;
  
  @IdRes
  public static final int home_main_indicator = 2131428272;
  
  @IdRes
  public static final int home_main_viewpager = 2131428273;
  
  @IdRes
  public static final int hongbao_best = 2131428274;
  
  @IdRes
  public static final int hongbao_got_num = 2131428275;
  
  @IdRes
  public static final int hongbao_kai_avatar = 2131428276;
  
  @IdRes
  public static final int hongbao_kai_desc = 2131428277;
  
  @IdRes
  public static final int hongbao_kai_icon = 2131428278;
  
  @IdRes
  public static final int hongbao_kai_nickname = 2131428279;
  
  @IdRes
  public static final int hongbao_kai_other = 2131428280;
  
  @IdRes
  public static final int hongbao_my_amount = 2131428281;
  
  @IdRes
  public static final int hongbao_my_result_value = 2131428282;
  
  @IdRes
  public static final int hongbao_num_container = 2131428283;
  
  @IdRes
  public static final int hongbao_num_value = 2131428284;
  
  @IdRes
  public static final int hongbao_result_container = 2131428285;
  
  @IdRes
  public static final int hongbao_result_topbar = 2131428286;
  
  @IdRes
  public static final int hongbao_send_btn = 2131428287;
  
  @IdRes
  public static final int hongbao_title = 2131428288;
  
  @IdRes
  public static final int hongbao_topuser_avatar = 2131428289;
  
  @IdRes
  public static final int hongbao_topuser_name = 2131428290;
  
  @IdRes
  public static final int hongbao_topuser_wish = 2131428291;
  
  @IdRes
  public static final int hongbao_value = 2131428292;
  
  @IdRes
  public static final int hongbao_wish = 2131428293;
  
  @IdRes
  public static final int hongbao_xitang_container = 2131428294;
  
  @IdRes
  public static final int hongbao_xitang_value = 2131428295;
  
  @IdRes
  public static final int honor_icon = 2131428296;
  
  @IdRes
  public static final int honor_value = 2131428297;
  
  @IdRes
  public static final int honored_guest_viewpager = 2131428298;
  
  @IdRes
  public static final int horizontal = 2131428299;
  
  @IdRes
  public static final int host_bg = 2131428300;
  
  @IdRes
  public static final int host_voice_anim = 2131428301;
  
  @IdRes
  public static final int hover_item_text1 = 2131428302;
  
  @IdRes
  public static final int hover_item_text2 = 2131428303;
  
  @IdRes
  public static final int hover_item_text3 = 2131428304;
  
  @IdRes
  public static final int hover_item_text4 = 2131428305;
  
  @IdRes
  public static final int icon = 2131428306;
  
  @IdRes
  public static final int icon_group = 2131428307;
  
  @IdRes
  public static final int id_stickynavlayout_indicator = 2131428308;
  
  @IdRes
  public static final int id_stickynavlayout_innerscrollview = 2131428309;
  
  @IdRes
  public static final int id_stickynavlayout_topview = 2131428310;
  
  @IdRes
  public static final int id_stickynavlayout_viewpager = 2131428311;
  
  @IdRes
  public static final int ifRoom = 2131428312;
  
  @IdRes
  public static final int im_avatar = 2131428313;
  
  @IdRes
  public static final int im_btn = 2131428314;
  
  @IdRes
  public static final int im_content = 2131428315;
  
  @IdRes
  public static final int im_divider = 2131428316;
  
  @IdRes
  public static final int im_invite_bg = 2131428317;
  
  @IdRes
  public static final int im_recommend_icon = 2131428318;
  
  @IdRes
  public static final int im_recommend_tv = 2131428319;
  
  @IdRes
  public static final int im_title = 2131428320;
  
  /**
   * image takes 2131428321 and image_1 to image_9 take 2131428322 to 2131428330. image_container_1
   * follows at 2131428331 because '9' (57) sorts before 'c' (99). The values are unique and
   * contiguous, but their order tracks the spelling of the names and says nothing about how the
   * views are arranged.
   */
  @IdRes
  public static final int image = 2131428321;
  
  @IdRes
  public static final int image_1 = 2131428322;
  
  @IdRes
  public static final int image_2 = 2131428323;
  
  @IdRes
  public static final int image_3 = 2131428324;
  
  @IdRes
  public static final int image_4 = 2131428325;
  
  @IdRes
  public static final int image_5 = 2131428326;
  
  @IdRes
  public static final int image_6 = 2131428327;
  
  @IdRes
  public static final int image_7 = 2131428328;
  
  @IdRes
  public static final int image_8 = 2131428329;
  
  @IdRes
  public static final int image_9 = 2131428330;
  
  @IdRes
  public static final int image_container_1 = 2131428331;
  
  @IdRes
  public static final int image_container_2 = 2131428332;
  
  @IdRes
  public static final int image_container_3 = 2131428333;
  
  @IdRes
  public static final int image_footer = 2131428334;
  
  @IdRes
  public static final int image_header = 2131428335;
  
  @IdRes
  public static final int image_hello_layout = 2131428336;
  
  @IdRes
  public static final int image_hello_tv = 2131428337;
  
  @IdRes
  public static final int image_icon = 2131428338;
  
  @IdRes
  public static final int image_layout = 2131428339;
  
  @IdRes
  public static final int image_location = 2131428340;
  
  @IdRes
  public static final int image_praise_icon = 2131428341;
  
  @IdRes
  public static final int image_praise_layout = 2131428342;
  
  @IdRes
  public static final int image_praise_tv = 2131428343;
  
  @IdRes
  public static final int image_topic = 2131428344;
  
  @IdRes
  public static final int image_topic_container = 2131428345;
  
  @IdRes
  public static final int image_view_crop = 2131428346;
  
  @IdRes
  public static final int image_view_logo = 2131428347;
  
  @IdRes
  public static final int image_view_state_aspect_ratio = 2131428348;
  
  @IdRes
  public static final int image_view_state_rotate = 2131428349;
  
  @IdRes
  public static final int image_view_state_scale = 2131428350;
  
  @IdRes
  public static final int img_loading = 2131428351;
  
  @IdRes
  public static final int img_normal = 2131428352;
  
  @IdRes
  public static final int img_ready = 2131428353;
  
  @IdRes
  public static final int img_refresh = 2131428354;
  
  @IdRes
  public static final int immerse_top = 2131428355;
  
  @IdRes
  public static final int income = 2131428356;
  
  @IdRes
  public static final int increase_btn = 2131428357;
  
  @IdRes
  public static final int info = 2131428358;
  
  @IdRes
  public static final int input_action_container = 2131428359;
  
  @IdRes
  public static final int input_container = 2131428360;
  
  @IdRes
  public static final int input_quick_top = 2131428361;
  
  @IdRes
  public static final int input_quick_top_container = 2131428362;
  
  @IdRes
  public static final int input_quick_top_more = 2131428363;
  
  @IdRes
  public static final int input_quick_top_text1 = 2131428364;
  
  @IdRes
  public static final int input_quick_top_text2 = 2131428365;
  
  @IdRes
  public static final int input_quick_top_text3 = 2131428366;
  
  @IdRes
  public static final int input_voice_view = 2131428367;
  
  @IdRes
  public static final int invisible = 2131428368;
  
  @IdRes
  public static final int invite_avatar = 2131428369;
  
  @IdRes
  public static final int invite_avatar_bg = 2131428370;
  
  @IdRes
  public static final int invite_avatar_left = 2131428371;
  
  @IdRes
  public static final int invite_avatar_right = 2131428372;
  
  @IdRes
  public static final int invite_bg = 2131428373;
  
  @IdRes
  public static final int invite_call = 2131428374;
  
  @IdRes
  public static final int invite_center_layout = 2131428375;
  
  @IdRes
  public static final int invite_chat_btn_bg = 2131428376;
  
  @IdRes
  public static final int invite_chat_btn_txt = 2131428377;
  
  @IdRes
  public static final int invite_chat_close = 2131428378;
  
  @IdRes
  public static final int invite_chat_content = 2131428379;
  
  @IdRes
  public static final int invite_chat_title = 2131428380;
  
  @IdRes
  public static final int invite_desc = 2131428381;
  
  @IdRes
  public static final int invite_hangup = 2131428382;
  
  @IdRes
  public static final int invite_link_content = 2131428383;
  
  @IdRes
  public static final int invite_matchmaker_level = 2131428384;
  
  @IdRes
  public static final int invite_nickname = 2131428385;
  
  @IdRes
  public static final int invite_price = 2131428386;
  
  @IdRes
  public static final int invite_user_honor = 2131428387;
  
  @IdRes
  public static final int invite_verify_view = 2131428388;
  
  @IdRes
  public static final int is_read_tv = 2131428389;
  
  @IdRes
  public static final int italic = 2131428390;
  
  @IdRes
  public static final int item_left = 2131428391;
  
  @IdRes
  public static final int item_mask = 2131428392;
  
  @IdRes
  public static final int item_thumb = 2131428393;
  
  @IdRes
  public static final int item_thumb_cover = 2131428394;
  
  @IdRes
  public static final int item_touch_helper_previous_elevation = 2131428395;
  
  @IdRes
  public static final int iv_app_name = 2131428396;
  
  @IdRes
  public static final int iv_apply_avatar = 2131428397;
  
  @IdRes
  public static final int iv_avatar = 2131428398;
  
  @IdRes
  public static final int iv_back = 2131428399;
  
  @IdRes
  public static final int iv_beauty_recover = 2131428400;
  
  @IdRes
  public static final int iv_bg = 2131428401;
  
  @IdRes
  public static final int iv_bottom = 2131428402;
  
  @IdRes
  public static final int iv_center = 2131428403;
  
  @IdRes
  public static final int iv_champion = 2131428404;
  
  @IdRes
  public static final int iv_clear_phone_num = 2131428405;
  
  @IdRes
  public static final int iv_close = 2131428406;
  
  @IdRes
  public static final int iv_control = 2131428407;
  
  @IdRes
  public static final int iv_exclusive = 2131428408;
  
  @IdRes
  public static final int iv_guard_rank = 2131428409;
  
  @IdRes
  public static final int iv_line = 2131428410;
  
  @IdRes
  public static final int iv_link_invite = 2131428411;
  
  @IdRes
  public static final int iv_loading = 2131428412;
  
  @IdRes
  public static final int iv_location = 2131428413;
  
  @IdRes
  public static final int iv_maker_level = 2131428414;
  
  @IdRes
  public static final int iv_media_image = 2131428415;
  
  @IdRes
  public static final int iv_name_verified = 2131428416;
  
  @IdRes
  public static final int iv_system_message = 2131428417;
  
  @IdRes
  public static final int iv_top = 2131428418;
  
  @IdRes
  public static final int iv_weixin = 2131428419;
  
  @IdRes
  public static final int jiaoyou_edit_indicator = 2131428420;
  
  @IdRes
  public static final int jump_btn = 2131428421;
  
  @IdRes
  public static final int kick_out_list = 2131428422;
  
  @IdRes
  public static final int labeled = 2131428423;
  
  @IdRes
  public static final int largeLabel = 2131428424;
  
  @IdRes
  public static final int latest_sub_tv = 2131428425;
  
  /**
   * layout_Bottom (2131428426) and layout_bottom (2131428428) are separate identifiers because
   * Java names are case-sensitive. layout_aspect_ratio sits between them at 2131428427 because 'B'
   * (66) sorts before 'a' (97). Using the wrong case still compiles but refers to a different id,
   * so a lookup with the other spelling will not match.
   */
  @IdRes
  public static final int layout_Bottom = 2131428426;
  
  @IdRes
  public static final int layout_aspect_ratio = 2131428427;
  
  @IdRes
  public static final int layout_bottom = 2131428428;
  
  @IdRes
  public static final int layout_bottom_descrip = 2131428429;
  
  @IdRes
  public static final int layout_close = 2131428430;
  
  @IdRes
  public static final int layout_pay_for_more = 2131428431;
  
  @IdRes
  public static final int layout_photo = 2131428432;
  
  @IdRes
  public static final int layout_rotate_wheel = 2131428433;
  
  @IdRes
  public static final int layout_scale_wheel = 2131428434;
  
  @IdRes
  public static final int layout_tips = 2131428435;
  
  @IdRes
  public static final int layout_top = 2131428436;
  
  @IdRes
  public static final int layout_topview = 2131428437;
  
  @IdRes
  public static final int layout_view = 2131428438;
  
  @IdRes
  public static final int left = 2131428439;
  
  @IdRes
  public static final int left_anim_gift = 2131428440;
  
  @IdRes
  public static final int left_anim_gift_container = 2131428441;
  
  @IdRes
  public static final int left_anim_gift_image = 2131428442;
  
  @IdRes
  public static final int left_anim_multi_view = 2131428443;
  
  @IdRes
  public static final int left_anim_username = 2131428444;
  
  @IdRes
  public static final int left_anim_view_container = 2131428445;
  
  @IdRes
  public static final int left_gift_bg = 2131428446;
  
  @IdRes
  public static final int left_user_avatar = 2131428447;
  
  @IdRes
  public static final int left_user_icon_view = 2131428448;
  
  @IdRes
  public static final int left_user_info_layout = 2131428449;
  
  @IdRes
  public static final int left_video_card = 2131428450;
  
  @IdRes
  public static final int line1 = 2131428451;
  
  @IdRes
  public static final int line3 = 2131428452;
  
  @IdRes
  public static final int line_space = 2131428453;
  
  @IdRes
  public static final int linkTipsContainer = 2131428454;
  
  @IdRes
  public static final int link_bottom_dim = 2131428455;
  
  @IdRes
  public static final int link_content = 2131428456;
  
  @IdRes
  public static final int link_contribution_1 = 2131428457;
  
  @IdRes
  public static final int link_contribution_1_crown = 2131428458;
  
  @IdRes
  public static final int link_contribution_2 = 2131428459;
  
  @IdRes
  public static final int link_contribution_3 = 2131428460;
  
  @IdRes
  public static final int link_down_left = 2131428461;
  
  @IdRes
  public static final int link_down_right = 2131428462;
  
  @IdRes
  public static final int link_emotion = 2131428463;
  
  @IdRes
  public static final int link_empty = 2131428464;
  
  @IdRes
  public static final int link_empty_btn = 2131428465;
  
  @IdRes
  public static final int link_empty_common_tips = 2131428466;
  
  @IdRes
  public static final int link_empty_icon = 2131428467;
  
  @IdRes
  public static final int link_empty_other_tips = 2131428468;
  
  @IdRes
  public static final int link_empty_text = 2131428469;
  
  @IdRes
  public static final int link_empty_top_number = 2131428470;
  
  @IdRes
  public static final int link_empty_view = 2131428471;
  
  @IdRes
  public static final int link_face_btn = 2131428472;
  
  @IdRes
  public static final int link_income_btn = 2131428473;
  
  @IdRes
  public static final int link_income_value = 2131428474;
  
  @IdRes
  public static final int link_invite_container = 2131428475;
  
  @IdRes
  public static final int link_live_user_container = 2131428476;
  
  /**
   * link_live_view_0 to _2 start their suffix at 0. Compare the sets further down, some of which
   * start at 1, before writing loops that index into them.
   */
  @IdRes
  public static final int link_live_view_0 = 2131428477;
  
  @IdRes
  public static final int link_live_view_1 = 2131428478;
  
  @IdRes
  public static final int link_live_view_2 = 2131428479;
  
  @IdRes
  public static final int link_matchmaker_level = 2131428480;
  
  @IdRes
  public static final int link_mute_btn = 2131428481;
  
  @IdRes
  public static final int link_offline = 2131428482;
  
  @IdRes
  public static final int link_prepare_anim_view = 2131428483;
  
  @IdRes
  public static final int link_top_number = 2131428484;
  
  @IdRes
  public static final int link_user_avatar = 2131428485;
  
  @IdRes
  public static final int link_user_desc = 2131428486;
  
  @IdRes
  public static final int link_user_nickname = 2131428487;
  
  @IdRes
  public static final int link_voice_anim = 2131428488;
  
  @IdRes
  public static final int link_voice_avatar = 2131428489;
  
  @IdRes
  public static final int link_voice_border = 2131428490;
  
  @IdRes
  public static final int link_voice_container = 2131428491;
  
  @IdRes
  public static final int link_voice_income = 2131428492;
  
  @IdRes
  public static final int link_voice_nickname = 2131428493;
  
  @IdRes
  public static final int link_voice_num = 2131428494;
  
  @IdRes
  public static final int link_voice_select_num = 2131428495;
  
  @IdRes
  public static final int listMode = 2131428496;
  
  @IdRes
  public static final int list_item = 2131428497;
  
  @IdRes
  public static final int live_banner = 2131428498;
  
  @IdRes
  public static final int live_bg_view = 2131428499;
  
  @IdRes
  public static final int live_bottom_emotion = 2131428500;
  
  @IdRes
  public static final int live_bottom_firstcharge = 2131428501;
  
  @IdRes
  public static final int live_bottom_gift = 2131428502;
  
  @IdRes
  public static final int live_bottom_more = 2131428503;
  
  @IdRes
  public static final int live_bottom_share = 2131428504;
  
  @IdRes
  public static final int live_bottom_sixin = 2131428505;
  
  @IdRes
  public static final int live_bottom_unread = 2131428506;
  
  @IdRes
  public static final int live_bottom_unread_holder = 2131428507;
  
  @IdRes
  public static final int live_bottom_unread_im = 2131428508;
  
  @IdRes
  public static final int live_bottom_voice = 2131428509;
  
  @IdRes
  public static final int live_close = 2131428510;
  
  @IdRes
  public static final int live_exclusive_icon = 2131428511;
  
  @IdRes
  public static final int live_exclusive_more_icon = 2131428512;
  
  @IdRes
  public static final int live_exclusive_more_title = 2131428513;
  
  @IdRes
  public static final int live_exclusive_time = 2131428514;
  
  @IdRes
  public static final int live_exclusive_title = 2131428515;
  
  @IdRes
  public static final int live_feedback_btn = 2131428516;
  
  @IdRes
  public static final int live_feedback_close = 2131428517;
  
  @IdRes
  public static final int live_feedback_count = 2131428518;
  
  @IdRes
  public static final int live_feedback_et = 2131428519;
  
  @IdRes
  public static final int live_feedback_fankui = 2131428520;
  
  @IdRes
  public static final int live_feedback_pingfen = 2131428521;
  
  @IdRes
  public static final int live_feedback_recycle_view = 2131428522;
  
  @IdRes
  public static final int live_feedback_submit = 2131428523;
  
  @IdRes
  public static final int live_feedback_title = 2131428524;
  
  @IdRes
  public static final int live_finish_achievement = 2131428525;
  
  @IdRes
  public static final int live_finish_avatar = 2131428526;
  
  @IdRes
  public static final int live_finish_bg = 2131428527;
  
  @IdRes
  public static final int live_finish_duration = 2131428528;
  
  @IdRes
  public static final int live_finish_female_container = 2131428529;
  
  @IdRes
  public static final int live_finish_female_count = 2131428530;
  
  @IdRes
  public static final int live_finish_female_divider = 2131428531;
  
  @IdRes
  public static final int live_finish_female_title = 2131428532;
  
  @IdRes
  public static final int live_finish_income = 2131428533;
  
  @IdRes
  public static final int live_finish_income_title = 2131428534;
  
  @IdRes
  public static final int live_finish_male_container = 2131428535;
  
  @IdRes
  public static final int live_finish_male_count = 2131428536;
  
  @IdRes
  public static final int live_finish_male_divider = 2131428537;
  
  @IdRes
  public static final int live_finish_male_title = 2131428538;
  
  @IdRes
  public static final int live_finish_matchmaker_level = 2131428539;
  
  @IdRes
  public static final int live_finish_nickname = 2131428540;
  
  @IdRes
  public static final int live_finish_share_content = 2131428541;
  
  @IdRes
  public static final int live_finish_share_title = 2131428542;
  
  @IdRes
  public static final int live_finish_share_wx = 2131428543;
  
  @IdRes
  public static final int live_finish_share_wxgroup = 2131428544;
  
  @IdRes
  public static final int live_finish_submit = 2131428545;
  
  @IdRes
  public static final int live_finish_title = 2131428546;
  
  @IdRes
  public static final int live_gift_view = 2131428547;
  
  @IdRes
  public static final int live_host_avatar = 2131428548;
  
  @IdRes
  public static final int live_host_id = 2131428549;
  
  @IdRes
  public static final int live_host_income = 2131428550;
  
  @IdRes
  public static final int live_host_nickname = 2131428551;
  
  @IdRes
  public static final int live_host_right_holder = 2131428552;
  
  @IdRes
  public static final int live_host_single_group = 2131428553;
  
  @IdRes
  public static final int live_host_single_group_num = 2131428554;
  
  @IdRes
  public static final int live_immerse_holder = 2131428555;
  
  @IdRes
  public static final int live_link_apply_container = 2131428556;
  
  @IdRes
  public static final int live_link_apply_icon = 2131428557;
  
  @IdRes
  public static final int live_link_apply_title = 2131428558;
  
  @IdRes
  public static final int live_link_container = 2131428559;
  
  @IdRes
  public static final int live_link_zhuanshu_border = 2131428560;
  
  @IdRes
  public static final int live_more_av_switch = 2131428561;
  
  @IdRes
  public static final int live_more_container = 2131428562;
  
  @IdRes
  public static final int live_more_convert_exclusive = 2131428563;
  
  @IdRes
  public static final int live_more_convert_exclusive_voice = 2131428564;
  
  @IdRes
  public static final int live_more_disconnect = 2131428565;
  
  @IdRes
  public static final int live_more_item_iv = 2131428566;
  
  @IdRes
  public static final int live_more_item_tv = 2131428567;
  
  @IdRes
  public static final int live_more_meiyan = 2131428568;
  
  @IdRes
  public static final int live_more_voice = 2131428569;
  
  @IdRes
  public static final int live_pk_anim = 2131428570;
  
  @IdRes
  public static final int live_pk_container = 2131428571;
  
  @IdRes
  public static final int live_player_container = 2131428572;
  
  /**
   * live_player_container (2131428572) is a separate id from live_player_container_0 to _6
   * (2131428573 to 2131428579). The unsuffixed name sorts first because it is a prefix of the
   * others. The seven suffixed ids are contiguous here, but that only holds while no name sorts
   * between them.
   */
  @IdRes
  public static final int live_player_container_0 = 2131428573;
  
  @IdRes
  public static final int live_player_container_1 = 2131428574;
  
  @IdRes
  public static final int live_player_container_2 = 2131428575;
  
  @IdRes
  public static final int live_player_container_3 = 2131428576;
  
  @IdRes
  public static final int live_player_container_4 = 2131428577;
  
  @IdRes
  public static final int live_player_container_5 = 2131428578;
  
  @IdRes
  public static final int live_player_container_6 = 2131428579;
  
  @IdRes
  public static final int live_private_tips = 2131428580;
  
  @IdRes
  public static final int live_private_tips_close = 2131428581;
  
  @IdRes
  public static final int live_private_tips_container = 2131428582;
  
  @IdRes
  public static final int live_root_view = 2131428583;
  
  @IdRes
  public static final int live_top_container = 2131428584;
  
  @IdRes
  public static final int live_top_host = 2131428585;
  
  @IdRes
  public static final int live_top_readme = 2131428586;
  
  @IdRes
  public static final int live_voice_anim = 2131428587;
  
  @IdRes
  public static final int live_voice_avatar = 2131428588;
  
  @IdRes
  public static final int live_voice_container = 2131428589;
  
  @IdRes
  public static final int living_right_icon = 2131428590;
  
  @IdRes
  public static final int living_right_text = 2131428591;
  
  @IdRes
  public static final int ll_add_friend = 2131428592;
  
  @IdRes
  public static final int ll_avoid_fraud = 2131428593;
  
  @IdRes
  public static final int ll_base_info = 2131428594;
  
  @IdRes
  public static final int ll_bottom = 2131428595;
  
  @IdRes
  public static final int ll_center = 2131428596;
  
  @IdRes
  public static final int ll_conversation_bottom = 2131428597;
  
  @IdRes
  public static final int ll_conversation_top = 2131428598;
  
  @IdRes
  public static final int ll_desc = 2131428599;
  
  @IdRes
  public static final int ll_desc_container = 2131428600;
  
  @IdRes
  public static final int ll_friend_top = 2131428601;
  
  @IdRes
  public static final int ll_guard_cp = 2131428602;
  
  @IdRes
  public static final int ll_header_nickname = 2131428603;
  
  @IdRes
  public static final int ll_input_view = 2131428604;
  
  @IdRes
  public static final int ll_live_host_nickname = 2131428605;
  
  @IdRes
  public static final int ll_living_status = 2131428606;
  
  @IdRes
  public static final int ll_location = 2131428607;
  
  @IdRes
  public static final int ll_login_agree = 2131428608;
  
  @IdRes
  public static final int ll_nickname = 2131428609;
  
  @IdRes
  public static final int ll_notification = 2131428610;
  
  @IdRes
  public static final int ll_operate_view = 2131428611;
  
  @IdRes
  public static final int ll_page_title = 2131428612;
  
  @IdRes
  public static final int ll_profiler = 2131428613;
  
  @IdRes
  public static final int ll_recommend_nickname = 2131428614;
  
  @IdRes
  public static final int ll_right = 2131428615;
  
  @IdRes
  public static final int ll_search_nickname = 2131428616;
  
  @IdRes
  public static final int ll_single_group_top = 2131428617;
  
  @IdRes
  public static final int ll_top = 2131428618;
  
  @IdRes
  public static final int loading = 2131428619;
  
  @IdRes
  public static final int loading_anim = 2131428620;
  
  @IdRes
  public static final int loading_bg = 2131428621;
  
  @IdRes
  public static final int loading_text = 2131428622;
  
  @IdRes
  public static final int loading_view = 2131428623;
  
  @IdRes
  public static final int location = 2131428624;
  
  @IdRes
  public static final int location_container = 2131428625;
  
  @IdRes
  public static final int log_channel = 2131428626;
  
  @IdRes
  public static final int log_container = 2131428627;
  
  @IdRes
  public static final int log_item_debug = 2131428628;
  
  @IdRes
  public static final int log_item_h5test = 2131428629;
  
  @IdRes
  public static final int log_item_header_debug = 2131428630;
  
  @IdRes
  public static final int log_item_uplog_normal = 2131428631;
  
  @IdRes
  public static final int log_mode = 2131428632;
  
  @IdRes
  public static final int log_top_bar = 2131428633;
  
  @IdRes
  public static final int login_top_bg = 2131428634;
  
  /**
   * The name logoff__phone_checkbox, with two underscores, is used exactly as spelled. It takes
   * 2131428635, ahead of logoff_btn at 2131428636, because '_' (95) sorts before 'b' (98). Any
   * reference has to repeat the double underscore.
   */
  @IdRes
  public static final int logoff__phone_checkbox = 2131428635;
  
  @IdRes
  public static final int logoff_btn = 2131428636;
  
  @IdRes
  public static final int logoff_confirm_backpack = 2131428637;
  
  @IdRes
  public static final int logoff_confirm_balance = 2131428638;
  
  @IdRes
  public static final int logoff_confirm_balance_p = 2131428639;
  
  @IdRes
  public static final int logoff_confirm_btn = 2131428640;
  
  @IdRes
  public static final int logoff_confirm_checkbox = 2131428641;
  
  @IdRes
  public static final int logoff_confirm_content = 2131428642;
  
  @IdRes
  public static final int logoff_confirm_notice = 2131428643;
  
  @IdRes
  public static final int logoff_confirm_security = 2131428644;
  
  @IdRes
  public static final int logoff_confirm_tips = 2131428645;
  
  @IdRes
  public static final int logoff_confirm_topbar = 2131428646;
  
  @IdRes
  public static final int logoff_container = 2131428647;
  
  @IdRes
  public static final int logoff_phone_btn = 2131428648;
  
  @IdRes
  public static final int logoff_phone_clear = 2131428649;
  
  @IdRes
  public static final int logoff_phone_et = 2131428650;
  
  @IdRes
  public static final int logoff_phone_notice = 2131428651;
  
  @IdRes
  public static final int logoff_phone_topbar = 2131428652;
  
  @IdRes
  public static final int logoff_topbar = 2131428653;
  
  @IdRes
  public static final int logoff_webview = 2131428654;
  
  @IdRes
  public static final int lottie_layer_name = 2131428655;
  
  @IdRes
  public static final int lv_chat_input = 2131428656;
  
  @IdRes
  public static final int lv_chat_msg = 2131428657;
  
  @IdRes
  public static final int lv_empty = 2131428658;
  
  @IdRes
  public static final int lv_live_status = 2131428659;
  
  @IdRes
  public static final int lyt_beauty_recover = 2131428660;
  
  @IdRes
  public static final int main_action_container = 2131428661;
  
  @IdRes
  public static final int main_appbar_layout = 2131428662;
  
  @IdRes
  public static final int main_bottom_divider = 2131428663;
  
  @IdRes
  public static final int main_container = 2131428664;
  
  @IdRes
  public static final int main_conversation_avatar = 2131428665;
  
  @IdRes
  public static final int main_conversation_avatar2 = 2131428666;
  
  @IdRes
  public static final int main_conversation_btn = 2131428667;
  
  @IdRes
  public static final int main_conversation_holder = 2131428668;
  
  @IdRes
  public static final int main_conversation_switcher = 2131428669;
  
  @IdRes
  public static final int main_conversation_title = 2131428670;
  
  @IdRes
  public static final int main_conversation_title2 = 2131428671;
  
  @IdRes
  public static final int main_conversation_value = 2131428672;
  
  @IdRes
  public static final int main_conversation_value2 = 2131428673;
  
  @IdRes
  public static final int main_coordinator_container = 2131428674;
  
  @IdRes
  public static final int main_cp_banner_container = 2131428675;
  
  @IdRes
  public static final int main_record_avatar = 2131428676;
  
  @IdRes
  public static final int main_record_holder = 2131428677;
  
  @IdRes
  public static final int main_record_title = 2131428678;
  
  @IdRes
  public static final int main_record_value = 2131428679;
  
  @IdRes
  public static final int main_relate_holder = 2131428680;
  
  @IdRes
  public static final int main_related_avatar = 2131428681;
  
  @IdRes
  public static final int main_related_btn = 2131428682;
  
  @IdRes
  public static final int main_related_title = 2131428683;
  
  @IdRes
  public static final int main_related_value = 2131428684;
  
  @IdRes
  public static final int main_root = 2131428685;
  
  @IdRes
  public static final int main_top = 2131428686;
  
  @IdRes
  public static final int main_top_bg = 2131428687;
  
  @IdRes
  public static final int marriage = 2131428688;
  
  @IdRes
  public static final int masked = 2131428689;
  
  @IdRes
  public static final int matchmaker_guide_close = 2131428690;
  
  @IdRes
  public static final int matchmaker_guide_desc = 2131428691;
  
  @IdRes
  public static final int matchmaker_guide_img = 2131428692;
  
  @IdRes
  public static final int matchmaker_guide_submit = 2131428693;
  
  @IdRes
  public static final int matchmaker_guide_title = 2131428694;
  
  @IdRes
  public static final int media_actions = 2131428695;
  
  @IdRes
  public static final int meet_cp_failed_layout = 2131428696;
  
  @IdRes
  public static final int meet_cp_promote_heart = 2131428697;
  
  @IdRes
  public static final int meet_cp_promote_left = 2131428698;
  
  @IdRes
  public static final int meet_cp_promote_left_avatar = 2131428699;
  
  @IdRes
  public static final int meet_cp_promote_right = 2131428700;
  
  @IdRes
  public static final int meet_cp_promote_right_avatar = 2131428701;
  
  @IdRes
  public static final int meet_cp_result_anim_view = 2131428702;
  
  @IdRes
  public static final int meet_cp_result_left = 2131428703;
  
  @IdRes
  public static final int meet_cp_result_left_avatar = 2131428704;
  
  @IdRes
  public static final int meet_cp_result_right = 2131428705;
  
  @IdRes
  public static final int meet_cp_result_right_avatar = 2131428706;
  
  @IdRes
  public static final int meet_cp_result_title = 2131428707;
  
  @IdRes
  public static final int meet_cp_result_title_layout = 2131428708;
  
  @IdRes
  public static final int meet_cp_success_layout = 2131428709;
  
  @IdRes
  public static final int meet_main_indicator = 2131428710;
  
  @IdRes
  public static final int meet_main_viewpager = 2131428711;
  
  @IdRes
  public static final int meet_right_border_1 = 2131428712;
  
  @IdRes
  public static final int meet_right_border_2 = 2131428713;
  
  @IdRes
  public static final int meet_right_border_3 = 2131428714;
  
  @IdRes
  public static final int meet_right_user_1 = 2131428715;
  
  @IdRes
  public static final int meet_right_user_2 = 2131428716;
  
  @IdRes
  public static final int meet_right_user_3 = 2131428717;
  
  @IdRes
  public static final int meet_room_cp_result = 2131428718;
  
  @IdRes
  public static final int meet_room_notice = 2131428719;
  
  @IdRes
  public static final int meet_room_promote_view = 2131428720;
  
  @IdRes
  public static final int meet_room_root = 2131428721;
  
  @IdRes
  public static final int meetroom_announcement = 2131428722;
  
  @IdRes
  public static final int meetroom_auto_switch = 2131428723;
  
  @IdRes
  public static final int meetroom_auto_switch_container = 2131428724;
  
  @IdRes
  public static final int meetroom_auto_switch_title = 2131428725;
  
  @IdRes
  public static final int meetroom_center_container = 2131428726;
  
  @IdRes
  public static final int meetroom_center_faq = 2131428727;
  
  @IdRes
  public static final int meetroom_chat_msg = 2131428728;
  
  @IdRes
  public static final int meetroom_cp_left_1 = 2131428729;
  
  @IdRes
  public static final int meetroom_cp_left_2 = 2131428730;
  
  @IdRes
  public static final int meetroom_cp_left_text = 2131428731;
  
  @IdRes
  public static final int meetroom_cp_right_1 = 2131428732;
  
  @IdRes
  public static final int meetroom_cp_right_2 = 2131428733;
  
  @IdRes
  public static final int meetroom_cp_right_text = 2131428734;
  
  @IdRes
  public static final int meetroom_cp_single_1 = 2131428735;
  
  @IdRes
  public static final int meetroom_cp_single_2 = 2131428736;
  
  @IdRes
  public static final int meetroom_cp_single_3 = 2131428737;
  
  @IdRes
  public static final int meetroom_cp_single_4 = 2131428738;
  
  @IdRes
  public static final int meetroom_cp_single_container = 2131428739;
  
  @IdRes
  public static final int meetroom_cp_top_1 = 2131428740;
  
  @IdRes
  public static final int meetroom_cp_top_2 = 2131428741;
  
  @IdRes
  public static final int meetroom_cp_top_next_text = 2131428742;
  
  @IdRes
  public static final int meetroom_cp_top_text = 2131428743;
  
  @IdRes
  public static final int meetroom_game_button_container = 2131428744;
  
  @IdRes
  public static final int meetroom_game_finish = 2131428745;
  
  @IdRes
  public static final int meetroom_game_next = 2131428746;
  
  @IdRes
  public static final int meetroom_link_apply_container = 2131428747;
  
  @IdRes
  public static final int meetroom_link_apply_icon = 2131428748;
  
  @IdRes
  public static final int meetroom_link_apply_title = 2131428749;
  
  @IdRes
  public static final int meetroom_live_banner = 2131428750;
  
  @IdRes
  public static final int meetroom_live_bg_view = 2131428751;
  
  @IdRes
  public static final int meetroom_live_bottom = 2131428752;
  
  @IdRes
  public static final int meetroom_live_close = 2131428753;
  
  @IdRes
  public static final int meetroom_live_immerse_holder = 2131428754;
  
  @IdRes
  public static final int meetroom_maixu_list = 2131428755;
  
  @IdRes
  public static final int meetroom_maixu_more = 2131428756;
  
  @IdRes
  public static final int meetroom_mvp = 2131428757;
  
  @IdRes
  public static final int meetroom_mvp_avatar = 2131428758;
  
  @IdRes
  public static final int meetroom_mvp_income = 2131428759;
  
  @IdRes
  public static final int meetroom_mvp_nickname = 2131428760;
  
  @IdRes
  public static final int meetroom_promote_title = 2131428761;
  
  @IdRes
  public static final int meetroom_start_game = 2131428762;
  
  @IdRes
  public static final int meetroom_step_view = 2131428763;
  
  @IdRes
  public static final int meetroom_top_maixu = 2131428764;
  
  @IdRes
  public static final int meetroom_top_view = 2131428765;
  
  /**
   * meetroom_user_link_1 to _6 begin at suffix 1, unlike proom_user_link_0 to _6 and
   * yule_link_user_0 to _6 further down, which begin at 0. Code that maps a seat or slot index to
   * one of these ids cannot share one offset across the three sets.
   */
  @IdRes
  public static final int meetroom_user_link_1 = 2131428766;
  
  @IdRes
  public static final int meetroom_user_link_2 = 2131428767;
  
  @IdRes
  public static final int meetroom_user_link_3 = 2131428768;
  
  @IdRes
  public static final int meetroom_user_link_4 = 2131428769;
  
  @IdRes
  public static final int meetroom_user_link_5 = 2131428770;
  
  @IdRes
  public static final int meetroom_user_link_6 = 2131428771;
  
  @IdRes
  public static final int meetroom_user_link_container = 2131428772;
  
  @IdRes
  public static final int meetroom_watch_root = 2131428773;
  
  @IdRes
  public static final int meiyan_noper_top_bar = 2131428774;
  
  @IdRes
  public static final int meiyan_permission_open_btn = 2131428775;
  
  @IdRes
  public static final int menu_crop = 2131428776;
  
  @IdRes
  public static final int menu_loader = 2131428777;
  
  @IdRes
  public static final int message = 2131428778;
  
  @IdRes
  public static final int message_banner = 2131428779;
  
  @IdRes
  public static final int message_container = 2131428780;
  
  @IdRes
  public static final int message_failed_iv = 2131428781;
  
  @IdRes
  public static final int message_filter_btn = 2131428782;
  
  @IdRes
  public static final int message_im_recommend = 2131428783;
  
  @IdRes
  public static final int message_main_indicator = 2131428784;
  
  @IdRes
  public static final int message_main_viewpager = 2131428785;
  
  @IdRes
  public static final int message_sending_pb = 2131428786;
  
  @IdRes
  public static final int message_status_iv = 2131428787;
  
  @IdRes
  public static final int message_topbar = 2131428788;
  
  @IdRes
  public static final int mid_line = 2131428789;
  
  @IdRes
  public static final int middle = 2131428790;
  
  @IdRes
  public static final int mine_avatar = 2131428791;
  
  @IdRes
  public static final int mine_avatar_cover = 2131428792;
  
  @IdRes
  public static final int mine_avatar_hint = 2131428793;
  
  @IdRes
  public static final int mine_banner = 2131428794;
  
  @IdRes
  public static final int mine_banner_container = 2131428795;
  
  @IdRes
  public static final int mine_camera = 2131428796;
  
  @IdRes
  public static final int mine_common_item_corner = 2131428797;
  
  @IdRes
  public static final int mine_common_item_icon = 2131428798;
  
  @IdRes
  public static final int mine_common_item_title = 2131428799;
  
  @IdRes
  public static final int mine_common_recyclerview = 2131428800;
  
  @IdRes
  public static final int mine_edit = 2131428801;
  
  @IdRes
  public static final int mine_fans = 2131428802;
  
  @IdRes
  public static final int mine_fans_value = 2131428803;
  
  @IdRes
  public static final int mine_follow = 2131428804;
  
  @IdRes
  public static final int mine_follow_value = 2131428805;
  
  @IdRes
  public static final int mine_friend = 2131428806;
  
  @IdRes
  public static final int mine_friend_value = 2131428807;
  
  @IdRes
  public static final int mine_function_card = 2131428808;
  
  @IdRes
  public static final int mine_header_container = 2131428809;
  
  @IdRes
  public static final int mine_id_copy = 2131428810;
  
  @IdRes
  public static final int mine_id_info = 2131428811;
  
  @IdRes
  public static final int mine_item_account = 2131428812;
  
  @IdRes
  public static final int mine_item_help = 2131428813;
  
  @IdRes
  public static final int mine_item_honor = 2131428814;
  
  @IdRes
  public static final int mine_item_icon = 2131428815;
  
  @IdRes
  public static final int mine_item_meili = 2131428816;
  
  @IdRes
  public static final int mine_item_other = 2131428817;
  
  @IdRes
  public static final int mine_item_renmai = 2131428818;
  
  @IdRes
  public static final int mine_item_security = 2131428819;
  
  @IdRes
  public static final int mine_item_setting = 2131428820;
  
  @IdRes
  public static final int mine_item_share_award = 2131428821;
  
  @IdRes
  public static final int mine_item_switch = 2131428822;
  
  @IdRes
  public static final int mine_item_task_center = 2131428823;
  
  @IdRes
  public static final int mine_item_title = 2131428824;
  
  @IdRes
  public static final int mine_item_value = 2131428825;
  
  @IdRes
  public static final int mine_item_value_indicator = 2131428826;
  
  @IdRes
  public static final int mine_item_verify = 2131428827;
  
  @IdRes
  public static final int mine_item_xitang = 2131428828;
  
  @IdRes
  public static final int mine_item_young = 2131428829;
  
  @IdRes
  public static final int mine_mini_info = 2131428830;
  
  @IdRes
  public static final int mine_nickname = 2131428831;
  
  @IdRes
  public static final int mine_top_bg = 2131428832;
  
  @IdRes
  public static final int mini = 2131428833;
  
  @IdRes
  public static final int mini_banner_left = 2131428834;
  
  @IdRes
  public static final int mini_banner_right = 2131428835;
  
  @IdRes
  public static final int minicard_content = 2131428836;
  
  @IdRes
  public static final int minicard_plate_layout = 2131428837;
  
  @IdRes
  public static final int minicard_top = 2131428838;
  
  @IdRes
  public static final int minicard_top_frame = 2131428839;
  
  @IdRes
  public static final int minicard_top_holder = 2131428840;
  
  @IdRes
  public static final int minicard_uid_container = 2131428841;
  
  @IdRes
  public static final int minimize_text_btn = 2131428842;
  
  @IdRes
  public static final int miter = 2131428843;
  
  @IdRes
  public static final int modify_base_view = 2131428844;
  
  @IdRes
  public static final int modify_dazhaohu_btn = 2131428845;
  
  @IdRes
  public static final int modify_dazhaohu_container = 2131428846;
  
  @IdRes
  public static final int modify_dazhaohu_count = 2131428847;
  
  @IdRes
  public static final int modify_dazhaohu_et = 2131428848;
  
  @IdRes
  public static final int modify_dazhaohu_topbar = 2131428849;
  
  @IdRes
  public static final int modify_jiaoyou_item_hint = 2131428850;
  
  @IdRes
  public static final int modify_jiaoyou_item_title = 2131428851;
  
  @IdRes
  public static final int modify_jiaoyou_item_value = 2131428852;
  
  @IdRes
  public static final int modify_nickname_count = 2131428853;
  
  @IdRes
  public static final int modify_nickname_input = 2131428854;
  
  @IdRes
  public static final int modify_user_base_item_age = 2131428855;
  
  @IdRes
  public static final int modify_user_base_item_car = 2131428856;
  
  @IdRes
  public static final int modify_user_base_item_edu = 2131428857;
  
  @IdRes
  public static final int modify_user_base_item_gender = 2131428858;
  
  @IdRes
  public static final int modify_user_base_item_height = 2131428859;
  
  @IdRes
  public static final int modify_user_base_item_hobby = 2131428860;
  
  @IdRes
  public static final int modify_user_base_item_house = 2131428861;
  
  @IdRes
  public static final int modify_user_base_item_income = 2131428862;
  
  @IdRes
  public static final int modify_user_base_item_jiaoyou = 2131428863;
  
  @IdRes
  public static final int modify_user_base_item_location = 2131428864;
  
  @IdRes
  public static final int modify_user_base_item_marriage = 2131428865;
  
  @IdRes
  public static final int modify_user_base_item_nickname = 2131428866;
  
  @IdRes
  public static final int modify_user_base_item_tag = 2131428867;
  
  @IdRes
  public static final int modify_user_base_item_weight = 2131428868;
  
  @IdRes
  public static final int modify_user_base_item_work = 2131428869;
  
  @IdRes
  public static final int modify_user_item_title = 2131428870;
  
  @IdRes
  public static final int modify_user_item_value = 2131428871;
  
  @IdRes
  public static final int modify_user_item_value_indicator = 2131428872;
  
  @IdRes
  public static final int modify_user_require_item_age = 2131428873;
  
  @IdRes
  public static final int modify_user_require_item_car = 2131428874;
  
  @IdRes
  public static final int modify_user_require_item_house = 2131428875;
  
  @IdRes
  public static final int modify_user_require_item_income = 2131428876;
  
  @IdRes
  public static final int modify_user_require_item_location = 2131428877;
  
  @IdRes
  public static final int modify_user_require_item_min_edu = 2131428878;
  
  @IdRes
  public static final int modify_xinsheng_topbar = 2131428879;
  
  @IdRes
  public static final int more_btn = 2131428880;
  
  @IdRes
  public static final int more_groups = 2131428881;
  
  @IdRes
  public static final int msg_body_tv = 2131428882;
  
  @IdRes
  public static final int msg_bottom_tips = 2131428883;
  
  @IdRes
  public static final int msg_content_fl = 2131428884;
  
  @IdRes
  public static final int msg_content_ll = 2131428885;
  
  @IdRes
  public static final int msg_item_qianxian = 2131428886;
  
  @IdRes
  public static final int msg_item_xindong = 2131428887;
  
  @IdRes
  public static final int msg_time_tv = 2131428888;
  
  @IdRes
  public static final int msg_top_bg = 2131428889;
  
  @IdRes
  public static final int mtrl_child_content_container = 2131428890;
  
  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131428891;
  
  @IdRes
  public static final int multi_image_bottom = 2131428892;
  
  @IdRes
  public static final int multi_image_count = 2131428893;
  
  @IdRes
  public static final int multi_image_indicator = 2131428894;
  
  @IdRes
  public static final int multi_image_pager = 2131428895;
  
  @IdRes
  public static final int multi_video_pager = 2131428896;
  
  @IdRes
  public static final int multi_view_container = 2131428897;
  
  @IdRes
  public static final int multiply = 2131428898;
  
  @IdRes
  public static final int navigation_header_container = 2131428899;
  
  @IdRes
  public static final int never = 2131428900;
  
  @IdRes
  public static final int newmsg_item_sound = 2131428901;
  
  @IdRes
  public static final int newmsg_item_vibrate = 2131428902;
  
  @IdRes
  public static final int newmsg_setting_topbar = 2131428903;
  
  @IdRes
  public static final int nickname_container = 2131428904;
  
  @IdRes
  public static final int nickname_tv = 2131428905;
  
  @IdRes
  public static final int none = 2131428906;
  
  @IdRes
  public static final int normal = 2131428907;
  
  @IdRes
  public static final int normal_bottom_container = 2131428908;
  
  @IdRes
  public static final int notice_action = 2131428909;
  
  @IdRes
  public static final int notice_avatar = 2131428910;
  
  @IdRes
  public static final int notice_avatar_1 = 2131428911;
  
  @IdRes
  public static final int notice_avatar_2 = 2131428912;
  
  @IdRes
  public static final int notice_bg = 2131428913;
  
  @IdRes
  public static final int notice_content = 2131428914;
  
  @IdRes
  public static final int notice_gift_icon = 2131428915;
  
  @IdRes
  public static final int notice_msg = 2131428916;
  
  @IdRes
  public static final int notice_msg_container = 2131428917;
  
  @IdRes
  public static final int notification_background = 2131428918;
  
  @IdRes
  public static final int notification_item_switch = 2131428919;
  
  @IdRes
  public static final int notification_main_column = 2131428920;
  
  @IdRes
  public static final int notification_main_column_container = 2131428921;
  
  @IdRes
  public static final int num_indicator = 2131428922;
  
  @IdRes
  public static final int number = 2131428923;
  
  @IdRes
  public static final int numberPassword = 2131428924;
  
  @IdRes
  public static final int off = 2131428925;
  
  @IdRes
  public static final int offline_avatar_1 = 2131428926;
  
  @IdRes
  public static final int offline_avatar_2 = 2131428927;
  
  @IdRes
  public static final int offline_avatar_3 = 2131428928;
  
  @IdRes
  public static final int offline_btn_1 = 2131428929;
  
  @IdRes
  public static final int offline_btn_2 = 2131428930;
  
  @IdRes
  public static final int offline_btn_3 = 2131428931;
  
  @IdRes
  public static final int offline_card_container = 2131428932;
  
  @IdRes
  public static final int offline_title = 2131428933;
  
  @IdRes
  public static final int offline_user_1 = 2131428934;
  
  @IdRes
  public static final int offline_user_2 = 2131428935;
  
  @IdRes
  public static final int offline_user_3 = 2131428936;
  
  @IdRes
  public static final int offline_user_container = 2131428937;
  
  @IdRes
  public static final int on = 2131428938;
  
  @IdRes
  public static final int onAttachStateChangeListener = 2131428939;
  
  @IdRes
  public static final int onDateChanged = 2131428940;
  
  @IdRes
  public static final int online_content = 2131428941;
  
  @IdRes
  public static final int online_indicator = 2131428942;
  
  @IdRes
  public static final int online_service = 2131428943;
  
  @IdRes
  public static final int online_text = 2131428944;
  
  @IdRes
  public static final int online_time = 2131428945;
  
  @IdRes
  public static final int online_view = 2131428946;
  
  @IdRes
  public static final int other_item_beauty = 2131428947;
  
  @IdRes
  public static final int other_item_chat = 2131428948;
  
  @IdRes
  public static final int other_item_message = 2131428949;
  
  @IdRes
  public static final int other_item_privacy = 2131428950;
  
  @IdRes
  public static final int other_no_money_tv = 2131428951;
  
  @IdRes
  public static final int outline = 2131428952;
  
  @IdRes
  public static final int package_item_award = 2131428953;
  
  @IdRes
  public static final int package_item_bg = 2131428954;
  
  @IdRes
  public static final int package_item_bi = 2131428955;
  
  @IdRes
  public static final int package_item_danwei = 2131428956;
  
  @IdRes
  public static final int package_item_img = 2131428957;
  
  @IdRes
  public static final int package_item_select_icon = 2131428958;
  
  @IdRes
  public static final int package_item_yuan = 2131428959;
  
  @IdRes
  public static final int packed = 2131428960;
  
  @IdRes
  public static final int page_title = 2131428961;
  
  @IdRes
  public static final int page_title_layout = 2131428962;
  
  @IdRes
  public static final int page_title_left_group = 2131428963;
  
  @IdRes
  public static final int page_title_left_icon = 2131428964;
  
  @IdRes
  public static final int page_title_left_text = 2131428965;
  
  @IdRes
  public static final int page_title_right_group = 2131428966;
  
  @IdRes
  public static final int page_title_right_icon = 2131428967;
  
  @IdRes
  public static final int page_title_right_text = 2131428968;
  
  @IdRes
  public static final int parallax = 2131428969;
  
  @IdRes
  public static final int parent = 2131428970;
  
  @IdRes
  public static final int parentPanel = 2131428971;
  
  @IdRes
  public static final int parent_matrix = 2131428972;
  
  @IdRes
  public static final int party_announcement = 2131428973;
  
  @IdRes
  public static final int party_apply = 2131428974;
  
  @IdRes
  public static final int party_auto_setting_container = 2131428975;
  
  @IdRes
  public static final int party_auto_switch = 2131428976;
  
  @IdRes
  public static final int party_auto_switch_title = 2131428977;
  
  @IdRes
  public static final int party_bang = 2131428978;
  
  @IdRes
  public static final int party_banner = 2131428979;
  
  @IdRes
  public static final int party_bg = 2131428980;
  
  @IdRes
  public static final int party_bottom_firstcharge = 2131428981;
  
  @IdRes
  public static final int party_bottom_gift = 2131428982;
  
  @IdRes
  public static final int party_bottom_hongbao = 2131428983;
  
  @IdRes
  public static final int party_bottom_info = 2131428984;
  
  @IdRes
  public static final int party_bottom_input = 2131428985;
  
  @IdRes
  public static final int party_bottom_input_face = 2131428986;
  
  @IdRes
  public static final int party_bottom_more = 2131428987;
  
  @IdRes
  public static final int party_bottom_quick = 2131428988;
  
  @IdRes
  public static final int party_bottom_quick_close = 2131428989;
  
  @IdRes
  public static final int party_bottom_quick_recycle_view = 2131428990;
  
  @IdRes
  public static final int party_bottom_share = 2131428991;
  
  @IdRes
  public static final int party_chat_msg = 2131428992;
  
  @IdRes
  public static final int party_close = 2131428993;
  
  @IdRes
  public static final int party_icon = 2131428994;
  
  @IdRes
  public static final int party_immerse_holder = 2131428995;
  
  @IdRes
  public static final int party_input_quick_recycle_view = 2131428996;
  
  @IdRes
  public static final int party_list_container = 2131428997;
  
  @IdRes
  public static final int party_list_topbar = 2131428998;
  
  @IdRes
  public static final int party_maixu = 2131428999;
  
  @IdRes
  public static final int party_maixu_container = 2131429000;
  
  @IdRes
  public static final int party_maixu_list = 2131429001;
  
  @IdRes
  public static final int party_maixu_num = 2131429002;
  
  @IdRes
  public static final int party_maixu_num_layout = 2131429003;
  
  @IdRes
  public static final int party_name = 2131429004;
  
  @IdRes
  public static final int party_red_package_banner = 2131429005;
  
  @IdRes
  public static final int party_root_view = 2131429006;
  
  @IdRes
  public static final int party_top_info = 2131429007;
  
  @IdRes
  public static final int party_user_auto_switch = 2131429008;
  
  @IdRes
  public static final int percent = 2131429009;
  
  @IdRes
  public static final int phone_code_clear = 2131429010;
  
  @IdRes
  public static final int phone_code_et = 2131429011;
  
  @IdRes
  public static final int photo_container = 2131429012;
  
  @IdRes
  public static final int photo_more = 2131429013;
  
  @IdRes
  public static final int photo_video_layout = 2131429014;
  
  @IdRes
  public static final int photo_video_time = 2131429015;
  
  @IdRes
  public static final int photo_view_1 = 2131429016;
  
  @IdRes
  public static final int photo_view_2 = 2131429017;
  
  @IdRes
  public static final int photo_view_3 = 2131429018;
  
  @IdRes
  public static final int photo_view_4 = 2131429019;
  
  @IdRes
  public static final int photo_view_5 = 2131429020;
  
  @IdRes
  public static final int picture = 2131429021;
  
  @IdRes
  public static final int pin = 2131429022;
  
  @IdRes
  public static final int pk_again_btn = 2131429023;
  
  @IdRes
  public static final int pk_again_close = 2131429024;
  
  @IdRes
  public static final int pk_again_desc = 2131429025;
  
  @IdRes
  public static final int pk_again_time = 2131429026;
  
  @IdRes
  public static final int pk_anim_left = 2131429027;
  
  @IdRes
  public static final int pk_anim_left_avatar = 2131429028;
  
  @IdRes
  public static final int pk_anim_left_nickname = 2131429029;
  
  @IdRes
  public static final int pk_anim_left_uid = 2131429030;
  
  @IdRes
  public static final int pk_anim_right = 2131429031;
  
  @IdRes
  public static final int pk_anim_right_avatar = 2131429032;
  
  @IdRes
  public static final int pk_anim_right_nickname = 2131429033;
  
  @IdRes
  public static final int pk_anim_right_uid = 2131429034;
  
  @IdRes
  public static final int pk_anim_vs = 2131429035;
  
  @IdRes
  public static final int pk_bottom_dot = 2131429036;
  
  @IdRes
  public static final int pk_info_layout = 2131429037;
  
  @IdRes
  public static final int pk_info_level = 2131429038;
  
  @IdRes
  public static final int pk_info_title = 2131429039;
  
  @IdRes
  public static final int pk_match_anim_view = 2131429040;
  
  @IdRes
  public static final int pk_match_avatar = 2131429041;
  
  @IdRes
  public static final int pk_match_container = 2131429042;
  
  @IdRes
  public static final int pk_match_text = 2131429043;
  
  @IdRes
  public static final int pk_match_time = 2131429044;
  
  @IdRes
  public static final int pk_start_btn = 2131429045;
  
  @IdRes
  public static final int pk_start_close = 2131429046;
  
  @IdRes
  public static final int pk_start_container = 2131429047;
  
  @IdRes
  public static final int pk_start_desc = 2131429048;
  
  @IdRes
  public static final int pk_start_duration = 2131429049;
  
  @IdRes
  public static final int pk_start_text = 2131429050;
  
  @IdRes
  public static final int pk_start_time = 2131429051;
  
  @IdRes
  public static final int pk_start_value = 2131429052;
  
  @IdRes
  public static final int pk_top_dot = 2131429053;
  
  @IdRes
  public static final int pking_bottom_avatar = 2131429054;
  
  @IdRes
  public static final int pking_bottom_bg = 2131429055;
  
  @IdRes
  public static final int pking_bottom_liansheng = 2131429056;
  
  @IdRes
  public static final int pking_bottom_lingxian = 2131429057;
  
  @IdRes
  public static final int pking_bottom_nickname = 2131429058;
  
  @IdRes
  public static final int pking_bottom_result_layout = 2131429059;
  
  @IdRes
  public static final int pking_bottom_result_score = 2131429060;
  
  @IdRes
  public static final int pking_bottom_result_score_extra = 2131429061;
  
  @IdRes
  public static final int pking_bottom_result_score_extra_title = 2131429062;
  
  @IdRes
  public static final int pking_bottom_result_score_ls = 2131429063;
  
  @IdRes
  public static final int pking_bottom_result_score_ls_title = 2131429064;
  
  @IdRes
  public static final int pking_bottom_result_score_title = 2131429065;
  
  @IdRes
  public static final int pking_bottom_score = 2131429066;
  
  @IdRes
  public static final int pking_bottom_score_container = 2131429067;
  
  @IdRes
  public static final int pking_bottom_score_extra_layout = 2131429068;
  
  @IdRes
  public static final int pking_bottom_score_layout = 2131429069;
  
  @IdRes
  public static final int pking_bottom_score_ls_layout = 2131429070;
  
  @IdRes
  public static final int pking_container = 2131429071;
  
  @IdRes
  public static final int pking_time = 2131429072;
  
  @IdRes
  public static final int pking_time_holder = 2131429073;
  
  @IdRes
  public static final int pking_top_avatar = 2131429074;
  
  @IdRes
  public static final int pking_top_bg = 2131429075;
  
  @IdRes
  public static final int pking_top_liansheng = 2131429076;
  
  @IdRes
  public static final int pking_top_lingxian = 2131429077;
  
  @IdRes
  public static final int pking_top_nickname = 2131429078;
  
  @IdRes
  public static final int pking_top_result_icon = 2131429079;
  
  @IdRes
  public static final int pking_top_result_liansheng = 2131429080;
  
  @IdRes
  public static final int pking_top_score = 2131429081;
  
  @IdRes
  public static final int pking_top_score_container = 2131429082;
  
  @IdRes
  public static final int pking_top_score_result_container = 2131429083;
  
  @IdRes
  public static final int play_container = 2131429084;
  
  @IdRes
  public static final int play_finish = 2131429085;
  
  @IdRes
  public static final int play_icon = 2131429086;
  
  @IdRes
  public static final int play_iv_back = 2131429087;
  
  @IdRes
  public static final int play_loading = 2131429088;
  
  @IdRes
  public static final int pop_webview_close = 2131429089;
  
  @IdRes
  public static final int pop_webview_container = 2131429090;
  
  @IdRes
  public static final int popup_avatar = 2131429091;
  
  @IdRes
  public static final int popup_bubble_view = 2131429092;
  
  @IdRes
  public static final int popup_content = 2131429093;
  
  @IdRes
  public static final int popup_image = 2131429094;
  
  @IdRes
  public static final int popup_text = 2131429095;
  
  @IdRes
  public static final int pos_top_divider = 2131429096;
  
  @IdRes
  public static final int prepage_image = 2131429097;
  
  @IdRes
  public static final int prepare_bottom_container = 2131429098;
  
  @IdRes
  public static final int prepare_close_btn = 2131429099;
  
  @IdRes
  public static final int prepare_desc = 2131429100;
  
  @IdRes
  public static final int prepare_img = 2131429101;
  
  @IdRes
  public static final int prepare_immerse_holder = 2131429102;
  
  @IdRes
  public static final int prepare_meiyan = 2131429103;
  
  @IdRes
  public static final int prepare_proom_container = 2131429104;
  
  @IdRes
  public static final int prepare_proom_multi_container = 2131429105;
  
  @IdRes
  public static final int prepare_start_live = 2131429106;
  
  @IdRes
  public static final int prepare_tag = 2131429107;
  
  @IdRes
  public static final int prepare_title = 2131429108;
  
  @IdRes
  public static final int prepare_top_container = 2131429109;
  
  @IdRes
  public static final int prepare_type_exclusive = 2131429110;
  
  @IdRes
  public static final int prepare_type_meet = 2131429111;
  
  @IdRes
  public static final int prepare_type_multi = 2131429112;
  
  @IdRes
  public static final int prepare_type_multi_angel = 2131429113;
  
  @IdRes
  public static final int prepare_type_multi_encrypt = 2131429114;
  
  @IdRes
  public static final int prepare_type_normal = 2131429115;
  
  @IdRes
  public static final int prepare_video_container = 2131429116;
  
  @IdRes
  public static final int prepare_view_tab = 2131429117;
  
  @IdRes
  public static final int prepare_voice_anim = 2131429118;
  
  @IdRes
  public static final int prepare_voice_avatar = 2131429119;
  
  @IdRes
  public static final int prepare_voice_bg_view = 2131429120;
  
  @IdRes
  public static final int prepare_voice_container = 2131429121;
  
  @IdRes
  public static final int preview_back = 2131429122;
  
  @IdRes
  public static final int preview_btn = 2131429123;
  
  @IdRes
  public static final int preview_dashan_anim_view = 2131429124;
  
  @IdRes
  public static final int preview_image = 2131429125;
  
  @IdRes
  public static final int preview_pager = 2131429126;
  
  @IdRes
  public static final int preview_status = 2131429127;
  
  @IdRes
  public static final int preview_video = 2131429128;
  
  @IdRes
  public static final int price_item_content = 2131429129;
  
  @IdRes
  public static final int price_item_desc = 2131429130;
  
  @IdRes
  public static final int price_item_switch = 2131429131;
  
  @IdRes
  public static final int price_item_tip = 2131429132;
  
  @IdRes
  public static final int privacy_item_desc = 2131429133;
  
  @IdRes
  public static final int privacy_item_push = 2131429134;
  
  @IdRes
  public static final int privacy_item_switch = 2131429135;
  
  @IdRes
  public static final int privacy_item_title = 2131429136;
  
  @IdRes
  public static final int privacy_push_tips = 2131429137;
  
  @IdRes
  public static final int privacy_setting_topbar = 2131429138;
  
  @IdRes
  public static final int private_policy_text = 2131429139;
  
  @IdRes
  public static final int privilege_enter_msg = 2131429140;
  
  @IdRes
  public static final int privilege_view = 2131429141;
  
  @IdRes
  public static final int profession = 2131429142;
  
  @IdRes
  public static final int profile_base_contact = 2131429143;
  
  @IdRes
  public static final int profile_hobby_add = 2131429144;
  
  @IdRes
  public static final int profile_hobby_layout = 2131429145;
  
  @IdRes
  public static final int profile_hobby_view = 2131429146;
  
  @IdRes
  public static final int profile_info_hobby_title = 2131429147;
  
  @IdRes
  public static final int profile_info_jiaoyou_title = 2131429148;
  
  @IdRes
  public static final int profile_info_tag_title = 2131429149;
  
  @IdRes
  public static final int profile_jiaoyou_add = 2131429150;
  
  @IdRes
  public static final int profile_jiaoyou_layout = 2131429151;
  
  @IdRes
  public static final int profile_jiaoyou_text = 2131429152;
  
  @IdRes
  public static final int profile_tag_add = 2131429153;
  
  @IdRes
  public static final int profile_tag_layout = 2131429154;
  
  @IdRes
  public static final int profile_tag_view = 2131429155;
  
  @IdRes
  public static final int progress_bar = 2131429156;
  
  @IdRes
  public static final int progress_circular = 2131429157;
  
  @IdRes
  public static final int progress_horizontal = 2131429158;
  
  @IdRes
  public static final int proom_angle_action = 2131429159;
  
  @IdRes
  public static final int proom_angle_bangdan = 2131429160;
  
  @IdRes
  public static final int proom_angle_icon = 2131429161;
  
  @IdRes
  public static final int proom_angle_rule = 2131429162;
  
  @IdRes
  public static final int proom_angle_rule_indicator = 2131429163;
  
  @IdRes
  public static final int proom_angle_time = 2131429164;
  
  @IdRes
  public static final int proom_apply_audio = 2131429165;
  
  @IdRes
  public static final int proom_apply_audio_divider = 2131429166;
  
  @IdRes
  public static final int proom_apply_audio_icon = 2131429167;
  
  @IdRes
  public static final int proom_apply_audio_value = 2131429168;
  
  @IdRes
  public static final int proom_apply_video = 2131429169;
  
  @IdRes
  public static final int proom_apply_video_divider = 2131429170;
  
  @IdRes
  public static final int proom_apply_video_icon = 2131429171;
  
  @IdRes
  public static final int proom_apply_video_value = 2131429172;
  
  @IdRes
  public static final int proom_chat_msg = 2131429173;
  
  @IdRes
  public static final int proom_info_img = 2131429174;
  
  @IdRes
  public static final int proom_info_text = 2131429175;
  
  @IdRes
  public static final int proom_jiaoyou_bangdan = 2131429176;
  
  @IdRes
  public static final int proom_jiaoyou_rule = 2131429177;
  
  @IdRes
  public static final int proom_jiaoyou_single_group = 2131429178;
  
  @IdRes
  public static final int proom_link_apply_container = 2131429179;
  
  @IdRes
  public static final int proom_link_apply_icon = 2131429180;
  
  @IdRes
  public static final int proom_link_apply_title = 2131429181;
  
  @IdRes
  public static final int proom_live_banner = 2131429182;
  
  @IdRes
  public static final int proom_live_bg_view = 2131429183;
  
  @IdRes
  public static final int proom_live_bottom = 2131429184;
  
  @IdRes
  public static final int proom_live_close = 2131429185;
  
  @IdRes
  public static final int proom_live_immerse_holder = 2131429186;
  
  @IdRes
  public static final int proom_maixu_list = 2131429187;
  
  @IdRes
  public static final int proom_maixu_more = 2131429188;
  
  @IdRes
  public static final int proom_setting_avatar = 2131429189;
  
  @IdRes
  public static final int proom_setting_nickname = 2131429190;
  
  @IdRes
  public static final int proom_top_container = 2131429191;
  
  @IdRes
  public static final int proom_top_maixu = 2131429192;
  
  @IdRes
  public static final int proom_user_link_0 = 2131429193;
  
  @IdRes
  public static final int proom_user_link_1 = 2131429194;
  
  @IdRes
  public static final int proom_user_link_2 = 2131429195;
  
  @IdRes
  public static final int proom_user_link_3 = 2131429196;
  
  @IdRes
  public static final int proom_user_link_4 = 2131429197;
  
  @IdRes
  public static final int proom_user_link_5 = 2131429198;
  
  @IdRes
  public static final int proom_user_link_6 = 2131429199;
  
  @IdRes
  public static final int proom_user_link_container = 2131429200;
  
  @IdRes
  public static final int proom_watch_root = 2131429201;
  
  @IdRes
  public static final int pub_container = 2131429202;
  
  @IdRes
  public static final int publish_commit = 2131429203;
  
  @IdRes
  public static final int publish_content_container = 2131429204;
  
  @IdRes
  public static final int publish_count = 2131429205;
  
  @IdRes
  public static final int publish_et = 2131429206;
  
  @IdRes
  public static final int publish_location_container = 2131429207;
  
  @IdRes
  public static final int publish_location_icon = 2131429208;
  
  @IdRes
  public static final int publish_location_right_icon = 2131429209;
  
  @IdRes
  public static final int publish_location_value = 2131429210;
  
  @IdRes
  public static final int publish_main_layout = 2131429211;
  
  @IdRes
  public static final int publish_scrollView = 2131429212;
  
  @IdRes
  public static final int publish_topbar = 2131429213;
  
  @IdRes
  public static final int publish_topic = 2131429214;
  
  @IdRes
  public static final int publish_topic_container = 2131429215;
  
  @IdRes
  public static final int publish_topic_delete = 2131429216;
  
  @IdRes
  public static final int publish_topic_icon = 2131429217;
  
  @IdRes
  public static final int quick_bind_phone_button = 2131429218;
  
  @IdRes
  public static final int quick_bind_phone_login_agree = 2131429219;
  
  @IdRes
  public static final int quick_bind_phone_number = 2131429220;
  
  @IdRes
  public static final int quick_bind_phone_other = 2131429221;
  
  @IdRes
  public static final int quick_bind_phone_title = 2131429222;
  
  @IdRes
  public static final int quick_chat_add = 2131429223;
  
  @IdRes
  public static final int quick_chat_layout = 2131429224;
  
  @IdRes
  public static final int quick_chat_recycler_view = 2131429225;
  
  @IdRes
  public static final int quick_speak_tag_view = 2131429226;
  
  @IdRes
  public static final int quick_speak_tv = 2131429227;
  
  @IdRes
  public static final int radio = 2131429228;
  
  @IdRes
  public static final int reason = 2131429229;
  
  @IdRes
  public static final int reason2 = 2131429230;
  
  @IdRes
  public static final int reason3 = 2131429231;
  
  @IdRes
  public static final int reasonLl = 2131429232;
  
  @IdRes
  public static final int recharge_agree = 2131429233;
  
  @IdRes
  public static final int recharge_agreement = 2131429234;
  
  @IdRes
  public static final int recharge_ali_select_icon = 2131429235;
  
  @IdRes
  public static final int recharge_balance = 2131429236;
  
  @IdRes
  public static final int recharge_banner = 2131429237;
  
  @IdRes
  public static final int recharge_banner_container = 2131429238;
  
  @IdRes
  public static final int recharge_bottom_tips = 2131429239;
  
  @IdRes
  public static final int recharge_custom_bi = 2131429240;
  
  @IdRes
  public static final int recharge_custom_container = 2131429241;
  
  @IdRes
  public static final int recharge_custom_right = 2131429242;
  
  @IdRes
  public static final int recharge_custom_yuan = 2131429243;
  
  @IdRes
  public static final int recharge_free_card = 2131429244;
  
  @IdRes
  public static final int recharge_half_value = 2131429245;
  
  @IdRes
  public static final int recharge_more = 2131429246;
  
  @IdRes
  public static final int recharge_more_text = 2131429247;
  
  @IdRes
  public static final int recharge_package_recycle_view = 2131429248;
  
  @IdRes
  public static final int recharge_submit = 2131429249;
  
  @IdRes
  public static final int recharge_test = 2131429250;
  
  @IdRes
  public static final int recharge_test_ali = 2131429251;
  
  @IdRes
  public static final int recharge_test_wx = 2131429252;
  
  @IdRes
  public static final int recharge_top_bg = 2131429253;
  
  @IdRes
  public static final int recharge_topbar = 2131429254;
  
  @IdRes
  public static final int recharge_type_ali = 2131429255;
  
  @IdRes
  public static final int recharge_type_wx = 2131429256;
  
  @IdRes
  public static final int recharge_value_container = 2131429257;
  
  @IdRes
  public static final int recharge_wx_select_icon = 2131429258;
  
  @IdRes
  public static final int recommend_dashan_anim = 2131429259;
  
  @IdRes
  public static final int recommend_dashan_arrow_top = 2131429260;
  
  @IdRes
  public static final int recommend_dashan_tips_container = 2131429261;
  
  @IdRes
  public static final int recommend_dashan_tips_text = 2131429262;
  
  @IdRes
  public static final int recommend_right_action = 2131429263;
  
  @IdRes
  public static final int recommend_right_action_value = 2131429264;
  
  @IdRes
  public static final int recommend_tips_btn = 2131429265;
  
  @IdRes
  public static final int recommend_tips_container = 2131429266;
  
  @IdRes
  public static final int recommend_tips_tv = 2131429267;
  
  @IdRes
  public static final int record_avatar = 2131429268;
  
  @IdRes
  public static final int record_call_btn = 2131429269;
  
  @IdRes
  public static final int record_item_avatar = 2131429270;
  
  @IdRes
  public static final int record_item_desc = 2131429271;
  
  @IdRes
  public static final int record_item_nickname = 2131429272;
  
  @IdRes
  public static final int record_item_status = 2131429273;
  
  @IdRes
  public static final int record_item_time = 2131429274;
  
  @IdRes
  public static final int record_living_right_icon = 2131429275;
  
  @IdRes
  public static final int record_living_right_text = 2131429276;
  
  @IdRes
  public static final int record_nickname = 2131429277;
  
  @IdRes
  public static final int record_num = 2131429278;
  
  @IdRes
  public static final int record_num_holder = 2131429279;
  
  @IdRes
  public static final int record_online = 2131429280;
  
  @IdRes
  public static final int record_time = 2131429281;
  
  /**
   * recyclerView (2131429282) and recycler_view (2131429283) are different constants even though
   * they look alike. Lookups must use the exact name the view was given, or they resolve to the
   * other id.
   */
  @IdRes
  public static final int recyclerView = 2131429282;
  
  @IdRes
  public static final int recycler_view = 2131429283;
  
  @IdRes
  public static final int red_package_banner_avatar = 2131429284;
  
  @IdRes
  public static final int red_package_banner_count = 2131429285;
  
  @IdRes
  public static final int red_package_container = 2131429286;
  
  @IdRes
  public static final int red_package_desc = 2131429287;
  
  @IdRes
  public static final int red_package_icon = 2131429288;
  
  @IdRes
  public static final int red_package_title_layout = 2131429289;
  
  @IdRes
  public static final int red_package_wish = 2131429290;
  
  @IdRes
  public static final int refresh_btn = 2131429291;
  
  /**
   * reg_aim_0 to reg_aim_5 run from 2131429292 to 2131429297 and start at suffix 0. Single-digit
   * sets like this one keep text order equal to numeric order, unlike the accessibility set above
   * that reaches two digits.
   */
  @IdRes
  public static final int reg_aim_0 = 2131429292;
  
  @IdRes
  public static final int reg_aim_1 = 2131429293;
  
  @IdRes
  public static final int reg_aim_2 = 2131429294;
  
  @IdRes
  public static final int reg_aim_3 = 2131429295;
  
  @IdRes
  public static final int reg_aim_4 = 2131429296;
  
  @IdRes
  public static final int reg_aim_5 = 2131429297;
  
  @IdRes
  public static final int reg_avatar_container = 2131429298;
  
  @IdRes
  public static final int reg_avatar_view = 2131429299;
  
  @IdRes
  public static final int reg_back = 2131429300;
  
  @IdRes
  public static final int reg_birthday_container = 2131429301;
  
  @IdRes
  public static final int reg_birthday_value = 2131429302;
  
  @IdRes
  public static final int reg_code_container = 2131429303;
  
  @IdRes
  public static final int reg_code_value = 2131429304;
  
  @IdRes
  public static final int reg_female_img = 2131429305;
  
  @IdRes
  public static final int reg_gender_container = 2131429306;
  
  @IdRes
  public static final int reg_immerse_holder = 2131429307;
  
  @IdRes
  public static final int reg_male_img = 2131429308;
  
  @IdRes
  public static final int reg_nickname_change = 2131429309;
  
  @IdRes
  public static final int reg_nickname_container = 2131429310;
  
  @IdRes
  public static final int reg_nickname_value = 2131429311;
  
  @IdRes
  public static final int reg_submit = 2131429312;
  
  @IdRes
  public static final int reg_submit_text = 2131429313;
  
  @IdRes
  public static final int reg_tag_count = 2131429314;
  
  @IdRes
  public static final int reg_tag_skip = 2131429315;
  
  @IdRes
  public static final int reg_tag_view = 2131429316;
  
  @IdRes
  public static final int reg_title = 2131429317;
  
  @IdRes
  public static final int regain_icon = 2131429318;
  
  @IdRes
  public static final int regain_view = 2131429319;
  
  @IdRes
  public static final int related_container = 2131429320;
  
  @IdRes
  public static final int related_indicator = 2131429321;
  
  @IdRes
  public static final int related_viewpager = 2131429322;
  
  @IdRes
  public static final int remind_avatar = 2131429323;
  
  @IdRes
  public static final int remind_nickname = 2131429324;
  
  @IdRes
  public static final int remind_time = 2131429325;
  
  @IdRes
  public static final int remind_type = 2131429326;
  
  @IdRes
  public static final int repeat_gift_view_1 = 2131429327;
  
  @IdRes
  public static final int repeat_gift_view_2 = 2131429328;
  
  @IdRes
  public static final int reply_view = 2131429329;
  
  @IdRes
  public static final int restart = 2131429330;
  
  @IdRes
  public static final int retry_button = 2131429331;
  
  @IdRes
  public static final int reverse = 2131429332;
  
  @IdRes
  public static final int right = 2131429333;
  
  @IdRes
  public static final int right_icon = 2131429334;
  
  @IdRes
  public static final int right_side = 2131429335;
  
  @IdRes
  public static final int right_user_icon_view = 2131429336;
  
  @IdRes
  public static final int right_video_card = 2131429337;
  
  @IdRes
  public static final int rl_bottom = 2131429338;
  
  @IdRes
  public static final int rl_cp_bottom = 2131429339;
  
  @IdRes
  public static final int rl_dialog_title = 2131429340;
  
  @IdRes
  public static final int rl_member_container = 2131429341;
  
  @IdRes
  public static final int rl_outside_view = 2131429342;
  
  @IdRes
  public static final int rl_phone_num = 2131429343;
  
  @IdRes
  public static final int rl_single_top_title = 2131429344;
  
  @IdRes
  public static final int rl_top_title = 2131429345;
  
  @IdRes
  public static final int rl_user_title = 2131429346;
  
  @IdRes
  public static final int rlw = 2131429347;
  
  @IdRes
  public static final int rly_root = 2131429348;
  
  @IdRes
  public static final int room_container = 2131429349;
  
  @IdRes
  public static final int room_limit = 2131429350;
  
  @IdRes
  public static final int root = 2131429351;
  
  @IdRes
  public static final int rotate_scroll_wheel = 2131429352;
  
  @IdRes
  public static final int round = 2131429353;
  
  @IdRes
  public static final int rv_backpack_panel = 2131429354;
  
  @IdRes
  public static final int rv_biaoqing_panel = 2131429355;
  
  @IdRes
  public static final int rv_chat_message = 2131429356;
  
  @IdRes
  public static final int rv_conversation_online = 2131429357;
  
  @IdRes
  public static final int rv_emoji_panel = 2131429358;
  
  @IdRes
  public static final int rv_emotion_panel = 2131429359;
  
  @IdRes
  public static final int rv_gift_panel = 2131429360;
  
  @IdRes
  public static final int rv_link_applies = 2131429361;
  
  @IdRes
  public static final int rv_topic_item = 2131429362;
  
  @IdRes
  public static final int save_btn = 2131429363;
  
  @IdRes
  public static final int save_image_matrix = 2131429364;
  
  @IdRes
  public static final int save_non_transition_alpha = 2131429365;
  
  @IdRes
  public static final int save_scale_type = 2131429366;
  
  @IdRes
  public static final int scale = 2131429367;
  
  @IdRes
  public static final int scale_scroll_wheel = 2131429368;
  
  @IdRes
  public static final int screen = 2131429369;
  
  @IdRes
  public static final int scroll = 2131429370;
  
  @IdRes
  public static final int scrollIndicatorDown = 2131429371;
  
  @IdRes
  public static final int scrollIndicatorUp = 2131429372;
  
  @IdRes
  public static final int scrollView = 2131429373;
  
  @IdRes
  public static final int scrollable = 2131429374;
  
  /**
   * sdv_avatar is 2131429375, sdv_avatar1 to sdv_avatar4 are 2131429376 to 2131429379, and
   * sdv_avatar_border follows at 2131429380. Digits sort before '_', so names with a bare digit
   * suffix come ahead of those with an underscore continuation.
   */
  @IdRes
  public static final int sdv_avatar = 2131429375;
  
  @IdRes
  public static final int sdv_avatar1 = 2131429376;
  
  @IdRes
  public static final int sdv_avatar2 = 2131429377;
  
  @IdRes
  public static final int sdv_avatar3 = 2131429378;
  
  @IdRes
  public static final int sdv_avatar4 = 2131429379;
  
  @IdRes
  public static final int sdv_avatar_border = 2131429380;
  
  @IdRes
  public static final int sdv_backpack_pic = 2131429381;
  
  @IdRes
  public static final int sdv_corner_icon = 2131429382;
  
  @IdRes
  public static final int sdv_emotion = 2131429383;
  
  @IdRes
  public static final int sdv_emotion_pic = 2131429384;
  
  @IdRes
  public static final int sdv_face = 2131429385;
  
  @IdRes
  public static final int sdv_feed_bg = 2131429386;
  
  @IdRes
  public static final int sdv_feed_status = 2131429387;
  
  @IdRes
  public static final int sdv_gift = 2131429388;
  
  @IdRes
  public static final int sdv_gift_pic = 2131429389;
  
  @IdRes
  public static final int sdv_gift_tag = 2131429390;
  
  @IdRes
  public static final int sdv_live_status = 2131429391;
  
  @IdRes
  public static final int sdv_match_maker = 2131429392;
  
  @IdRes
  public static final int sdv_match_maker_level = 2131429393;
  
  @IdRes
  public static final int sdv_match_maker_live = 2131429394;
  
  @IdRes
  public static final int sdv_member_1 = 2131429395;
  
  @IdRes
  public static final int sdv_member_2 = 2131429396;
  
  @IdRes
  public static final int sdv_member_3 = 2131429397;
  
  @IdRes
  public static final int sdv_member_4 = 2131429398;
  
  @IdRes
  public static final int sdv_member_5 = 2131429399;
  
  @IdRes
  public static final int sdv_member_6 = 2131429400;
  
  @IdRes
  public static final int sdv_message_avatar = 2131429401;
  
  @IdRes
  public static final int sdv_nickname = 2131429402;
  
  @IdRes
  public static final int sdv_pic = 2131429403;
  
  @IdRes
  public static final int sdv_single_group_1 = 2131429404;
  
  @IdRes
  public static final int sdv_single_group_2 = 2131429405;
  
  @IdRes
  public static final int sdv_single_group_3 = 2131429406;
  
  @IdRes
  public static final int sdv_sixin = 2131429407;
  
  @IdRes
  public static final int sdv_type = 2131429408;
  
  @IdRes
  public static final int search_age = 2131429409;
  
  @IdRes
  public static final int search_avatar = 2131429410;
  
  @IdRes
  public static final int search_badge = 2131429411;
  
  @IdRes
  public static final int search_bar = 2131429412;
  
  @IdRes
  public static final int search_button = 2131429413;
  
  @IdRes
  public static final int search_clear = 2131429414;
  
  @IdRes
  public static final int search_close_btn = 2131429415;
  
  @IdRes
  public static final int search_edit_frame = 2131429416;
  
  @IdRes
  public static final int search_go_btn = 2131429417;
  
  @IdRes
  public static final int search_history = 2131429418;
  
  @IdRes
  public static final int search_history_clear = 2131429419;
  
  @IdRes
  public static final int search_history_tag_view = 2131429420;
  
  @IdRes
  public static final int search_history_title = 2131429421;
  
  @IdRes
  public static final int search_icon = 2131429422;
  
  @IdRes
  public static final int search_id = 2131429423;
  
  @IdRes
  public static final int search_input = 2131429424;
  
  @IdRes
  public static final int search_keywords = 2131429425;
  
  @IdRes
  public static final int search_keywords_text = 2131429426;
  
  @IdRes
  public static final int search_mag_icon = 2131429427;
  
  @IdRes
  public static final int search_match_maker_level = 2131429428;
  
  @IdRes
  public static final int search_nickname = 2131429429;
  
  @IdRes
  public static final int search_plate = 2131429430;
  
  @IdRes
  public static final int search_result = 2131429431;
  
  @IdRes
  public static final int search_single_group = 2131429432;
  
  @IdRes
  public static final int search_src_text = 2131429433;
  
  @IdRes
  public static final int search_top_container = 2131429434;
  
  @IdRes
  public static final int search_top_submit = 2131429435;
  
  @IdRes
  public static final int search_voice_btn = 2131429436;
  
  @IdRes
  public static final int security_center_logoff = 2131429437;
  
  @IdRes
  public static final int security_center_topbar = 2131429438;
  
  @IdRes
  public static final int seek_bar = 2131429439;
  
  @IdRes
  public static final int select_dialog_listview = 2131429440;
  
  @IdRes
  public static final int selected = 2131429441;
  
  @IdRes
  public static final int selected_indicator = 2131429442;
  
  @IdRes
  public static final int selected_num_topbar = 2131429443;
  
  @IdRes
  public static final int selected_num_topbar_layout = 2131429444;
  
  @IdRes
  public static final int send = 2131429445;
  
  @IdRes
  public static final int session_avatar = 2131429446;
  
  @IdRes
  public static final int session_follow_btn = 2131429447;
  
  @IdRes
  public static final int session_item_alias = 2131429448;
  
  @IdRes
  public static final int session_item_black = 2131429449;
  
  @IdRes
  public static final int session_item_clear = 2131429450;
  
  @IdRes
  public static final int session_item_pin = 2131429451;
  
  @IdRes
  public static final int session_item_violate = 2131429452;
  
  @IdRes
  public static final int session_nickname = 2131429453;
  
  @IdRes
  public static final int session_user_layout = 2131429454;
  
  @IdRes
  public static final int set_notice_count = 2131429455;
  
  @IdRes
  public static final int set_notice_et = 2131429456;
  
  @IdRes
  public static final int setting_audio_divider = 2131429457;
  
  @IdRes
  public static final int setting_audio_value = 2131429458;
  
  @IdRes
  public static final int setting_beauty_back = 2131429459;
  
  @IdRes
  public static final int setting_beauty_panel = 2131429460;
  
  @IdRes
  public static final int setting_cancel_divider = 2131429461;
  
  @IdRes
  public static final int setting_cancel_value = 2131429462;
  
  @IdRes
  public static final int setting_container = 2131429463;
  
  @IdRes
  public static final int setting_item_bind_code = 2131429464;
  
  @IdRes
  public static final int setting_item_black_list = 2131429465;
  
  @IdRes
  public static final int setting_item_glgf = 2131429466;
  
  @IdRes
  public static final int setting_item_log_mode = 2131429467;
  
  @IdRes
  public static final int setting_item_log_upload = 2131429468;
  
  @IdRes
  public static final int setting_item_privacy_agreement = 2131429469;
  
  @IdRes
  public static final int setting_item_secure_center = 2131429470;
  
  @IdRes
  public static final int setting_item_upgrade = 2131429471;
  
  @IdRes
  public static final int setting_item_user_agreement = 2131429472;
  
  @IdRes
  public static final int setting_item_version = 2131429473;
  
  @IdRes
  public static final int setting_item_wmgy = 2131429474;
  
  @IdRes
  public static final int setting_kick_divider = 2131429475;
  
  @IdRes
  public static final int setting_kick_value = 2131429476;
  
  @IdRes
  public static final int setting_logout = 2131429477;
  
  @IdRes
  public static final int setting_switch_divider = 2131429478;
  
  @IdRes
  public static final int setting_switch_value = 2131429479;
  
  @IdRes
  public static final int setting_top_bar = 2131429480;
  
  @IdRes
  public static final int share_qq = 2131429481;
  
  @IdRes
  public static final int share_qq_zone = 2131429482;
  
  @IdRes
  public static final int share_weibo = 2131429483;
  
  @IdRes
  public static final int share_weixin = 2131429484;
  
  @IdRes
  public static final int share_weixin_pyq = 2131429485;
  
  @IdRes
  public static final int shortcut = 2131429486;
  
  @IdRes
  public static final int showCustom = 2131429487;
  
  @IdRes
  public static final int showHome = 2131429488;
  
  @IdRes
  public static final int showTitle = 2131429489;
  
  @IdRes
  public static final int sign_line = 2131429490;
  
  @IdRes
  public static final int sign_start_close = 2131429491;
  
  @IdRes
  public static final int sign_start_icon = 2131429492;
  
  @IdRes
  public static final int sign_start_time = 2131429493;
  
  @IdRes
  public static final int sign_start_title = 2131429494;
  
  @IdRes
  public static final int sign_tips = 2131429495;
  
  @IdRes
  public static final int single_group_add = 2131429496;
  
  @IdRes
  public static final int single_group_avatar = 2131429497;
  
  @IdRes
  public static final int single_group_item_avatar = 2131429498;
  
  @IdRes
  public static final int single_group_item_exit = 2131429499;
  
  @IdRes
  public static final int single_group_item_id = 2131429500;
  
  @IdRes
  public static final int single_group_num = 2131429501;
  
  @IdRes
  public static final int single_group_viewpager = 2131429502;
  
  @IdRes
  public static final int single_item_nickname = 2131429503;
  
  @IdRes
  public static final int single_item_verify = 2131429504;
  
  @IdRes
  public static final int smallLabel = 2131429505;
  
  @IdRes
  public static final int snack_container = 2131429506;
  
  @IdRes
  public static final int snack_im_container = 2131429507;
  
  @IdRes
  public static final int snackbar_action = 2131429508;
  
  @IdRes
  public static final int snackbar_layout = 2131429509;
  
  @IdRes
  public static final int snackbar_text = 2131429510;
  
  @IdRes
  public static final int snackbar_toast = 2131429511;
  
  @IdRes
  public static final int snap = 2131429512;
  
  @IdRes
  public static final int snapMargins = 2131429513;
  
  @IdRes
  public static final int software = 2131429514;
  
  @IdRes
  public static final int sound_center_container = 2131429515;
  
  @IdRes
  public static final int sound_icon = 2131429516;
  
  @IdRes
  public static final int sound_other_time = 2131429517;
  
  @IdRes
  public static final int sound_self_time = 2131429518;
  
  @IdRes
  public static final int sound_unread_indicator = 2131429519;
  
  @IdRes
  public static final int spacer = 2131429520;
  
  @IdRes
  public static final int splash_bg = 2131429521;
  
  @IdRes
  public static final int split_action_bar = 2131429522;
  
  @IdRes
  public static final int spread = 2131429523;
  
  @IdRes
  public static final int spread_inside = 2131429524;
  
  @IdRes
  public static final int square = 2131429525;
  
  @IdRes
  public static final int src_atop = 2131429526;
  
  @IdRes
  public static final int src_in = 2131429527;
  
  @IdRes
  public static final int src_over = 2131429528;
  
  @IdRes
  public static final int standard = 2131429529;
  
  @IdRes
  public static final int start = 2131429530;
  
  @IdRes
  public static final int state_aspect_ratio = 2131429531;
  
  @IdRes
  public static final int state_rotate = 2131429532;
  
  @IdRes
  public static final int state_scale = 2131429533;
  
  @IdRes
  public static final int status_bar_latest_event_content = 2131429534;
  
  @IdRes
  public static final int step_line_1 = 2131429535;
  
  @IdRes
  public static final int step_line_2 = 2131429536;
  
  @IdRes
  public static final int step_line_3 = 2131429537;
  
  @IdRes
  public static final int step_text_1 = 2131429538;
  
  @IdRes
  public static final int step_text_2 = 2131429539;
  
  @IdRes
  public static final int step_text_3 = 2131429540;
  
  @IdRes
  public static final int step_text_4 = 2131429541;
  
  @IdRes
  public static final int stretch = 2131429542;
  
  @IdRes
  public static final int sub_comment_bottom = 2131429543;
  
  @IdRes
  public static final int sub_comment_container = 2131429544;
  
  @IdRes
  public static final int sub_comment_indicator = 2131429545;
  
  @IdRes
  public static final int sub_comment_title = 2131429546;
  
  @IdRes
  public static final int sub_page_title = 2131429547;
  
  @IdRes
  public static final int submenuarrow = 2131429548;
  
  @IdRes
  public static final int submit_area = 2131429549;
  
  @IdRes
  public static final int suit_item_avatar = 2131429550;
  
  @IdRes
  public static final int suit_item_desc = 2131429551;
  
  @IdRes
  public static final int suit_item_nickname = 2131429552;
  
  @IdRes
  public static final int suit_item_status = 2131429553;
  
  @IdRes
  public static final int suit_living_right_icon = 2131429554;
  
  @IdRes
  public static final int suit_living_right_text = 2131429555;
  
  @IdRes
  public static final int surface_view = 2131429556;
  
  @IdRes
  public static final int sweet_upgrade_anim_view = 2131429557;
  
  @IdRes
  public static final int sweet_upgrade_bg = 2131429558;
  
  @IdRes
  public static final int swipe_load_more_footer = 2131429559;
  
  @IdRes
  public static final int swipe_refresh_header = 2131429560;
  
  @IdRes
  public static final int swipe_target = 2131429561;
  
  @IdRes
  public static final int swipe_toLoad_layout = 2131429562;
  
  @IdRes
  public static final int switch_live_avatar_left = 2131429563;
  
  @IdRes
  public static final int switch_live_avatar_right = 2131429564;
  
  @IdRes
  public static final int switch_live_avatar_right_mask = 2131429565;
  
  @IdRes
  public static final int switch_live_content = 2131429566;
  
  @IdRes
  public static final int switch_live_matchmaker_level = 2131429567;
  
  @IdRes
  public static final int switch_live_nickname_left = 2131429568;
  
  @IdRes
  public static final int switch_live_nickname_right = 2131429569;
  
  @IdRes
  public static final int switch_live_price = 2131429570;
  
  @IdRes
  public static final int switch_live_title = 2131429571;
  
  @IdRes
  public static final int switch_on = 2131429572;
  
  @IdRes
  public static final int system_alert_button = 2131429573;
  
  @IdRes
  public static final int system_alert_content = 2131429574;
  
  @IdRes
  public static final int system_alert_title = 2131429575;
  
  @IdRes
  public static final int system_faq = 2131429576;
  
  @IdRes
  public static final int system_kefu = 2131429577;
  
  @IdRes
  public static final int tabMode = 2131429578;
  
  @IdRes
  public static final int tab_item_indicator = 2131429579;
  
  @IdRes
  public static final int tab_item_text = 2131429580;
  
  @IdRes
  public static final int tab_video_empty = 2131429581;
  
  @IdRes
  public static final int tab_video_error = 2131429582;
  
  @IdRes
  public static final int tab_video_loading = 2131429583;
  
  @IdRes
  public static final int tag_accessibility_actions = 2131429584;
  
  @IdRes
  public static final int tag_accessibility_clickable_spans = 2131429585;
  
  @IdRes
  public static final int tag_accessibility_heading = 2131429586;
  
  @IdRes
  public static final int tag_accessibility_pane_title = 2131429587;
  
  @IdRes
  public static final int tag_edit_indicator = 2131429588;
  
  @IdRes
  public static final int tag_first = 2131429589;
  
  @IdRes
  public static final int tag_item_text = 2131429590;
  
  @IdRes
  public static final int tag_item_text1 = 2131429591;
  
  @IdRes
  public static final int tag_item_text2 = 2131429592;
  
  @IdRes
  public static final int tag_item_text3 = 2131429593;
  
  @IdRes
  public static final int tag_item_tv = 2131429594;
  
  @IdRes
  public static final int tag_party_position_key = 2131429595;
  
  @IdRes
  public static final int tag_position_key = 2131429596;
  
  @IdRes
  public static final int tag_screen_reader_focusable = 2131429597;
  
  @IdRes
  public static final int tag_transition_group = 2131429598;
  
  @IdRes
  public static final int tag_unhandled_key_event_manager = 2131429599;
  
  @IdRes
  public static final int tag_unhandled_key_listeners = 2131429600;
  
  @IdRes
  public static final int task_tips = 2131429601;
  
  @IdRes
  public static final int test_file = 2131429602;
  
  @IdRes
  public static final int test_recharge_enter = 2131429603;
  
  @IdRes
  public static final int test_topbar = 2131429604;
  
  @IdRes
  public static final int test_view_pager = 2131429605;
  
  @IdRes
  public static final int text = 2131429606;
  
  @IdRes
  public static final int text2 = 2131429607;
  
  @IdRes
  public static final int textPassword = 2131429608;
  
  @IdRes
  public static final int textSpacerNoButtons = 2131429609;
  
  @IdRes
  public static final int textSpacerNoTitle = 2131429610;
  
  @IdRes
  public static final int textStart = 2131429611;
  
  @IdRes
  public static final int textWatcher = 2131429612;
  
  @IdRes
  public static final int text_input_password_toggle = 2131429613;
  
  @IdRes
  public static final int text_tip = 2131429614;
  
  @IdRes
  public static final int text_view_crop = 2131429615;
  
  @IdRes
  public static final int text_view_rotate = 2131429616;
  
  @IdRes
  public static final int text_view_scale = 2131429617;
  
  @IdRes
  public static final int textinput_counter = 2131429618;
  
  @IdRes
  public static final int textinput_error = 2131429619;
  
  @IdRes
  public static final int textinput_helper_text = 2131429620;
  
  @IdRes
  public static final int time = 2131429621;
  
  @IdRes
  public static final int tip_type = 2131429622;
  
  @IdRes
  public static final int tips_avatar = 2131429623;
  
  @IdRes
  public static final int tips_cancel = 2131429624;
  
  @IdRes
  public static final int tips_content = 2131429625;
  
  @IdRes
  public static final int tips_iv_exclusive = 2131429626;
  
  @IdRes
  public static final int tips_ok = 2131429627;
  
  @IdRes
  public static final int tips_ok_content = 2131429628;
  
  @IdRes
  public static final int tips_ok_title = 2131429629;
  
  @IdRes
  public static final int tips_text = 2131429630;
  
  @IdRes
  public static final int tips_time = 2131429631;
  
  @IdRes
  public static final int tips_title = 2131429632;
  
  @IdRes
  public static final int title = 2131429633;
  
  @IdRes
  public static final int titleDividerNoCustom = 2131429634;
  
  @IdRes
  public static final int title_bar_rl = 2131429635;
  
  @IdRes
  public static final int title_item_tv = 2131429636;
  
  @IdRes
  public static final int title_template = 2131429637;
  
  @IdRes
  public static final int toolbar = 2131429638;
  
  @IdRes
  public static final int toolbar_title = 2131429639;
  
  @IdRes
  public static final int top = 2131429640;
  
  @IdRes
  public static final int topPanel = 2131429641;
  
  @IdRes
  public static final int top_bar = 2131429642;
  
  @IdRes
  public static final int top_bar_back = 2131429643;
  
  @IdRes
  public static final int top_divider = 2131429644;
  
  @IdRes
  public static final int top_duration_title = 2131429645;
  
  @IdRes
  public static final int top_duration_value = 2131429646;
  
  @IdRes
  public static final int top_level_title = 2131429647;
  
  @IdRes
  public static final int top_level_value = 2131429648;
  
  @IdRes
  public static final int top_unread_latest = 2131429649;
  
  @IdRes
  public static final int top_unread_online = 2131429650;
  
  @IdRes
  public static final int top_unread_other = 2131429651;
  
  @IdRes
  public static final int topbar_back = 2131429652;
  
  @IdRes
  public static final int topbar_blind_date_history = 2131429653;
  
  @IdRes
  public static final int topbar_center_holder = 2131429654;
  
  @IdRes
  public static final int topbar_close_btn = 2131429655;
  
  @IdRes
  public static final int topbar_conversation = 2131429656;
  
  @IdRes
  public static final int topbar_interact_message = 2131429657;
  
  @IdRes
  public static final int topbar_noreply_message = 2131429658;
  
  @IdRes
  public static final int topbar_user_remind = 2131429659;
  
  @IdRes
  public static final int topic_back_img = 2131429660;
  
  @IdRes
  public static final int topic_desc = 2131429661;
  
  @IdRes
  public static final int topic_detail_add_btn = 2131429662;
  
  @IdRes
  public static final int topic_detail_tab_bar = 2131429663;
  
  @IdRes
  public static final int topic_detail_top_bar = 2131429664;
  
  @IdRes
  public static final int topic_detail_top_container = 2131429665;
  
  @IdRes
  public static final int topic_detail_topbar_detail = 2131429666;
  
  @IdRes
  public static final int topic_detail_topbar_img = 2131429667;
  
  @IdRes
  public static final int topic_detail_topbar_title = 2131429668;
  
  @IdRes
  public static final int topic_detail_view_pager = 2131429669;
  
  @IdRes
  public static final int topic_item_desc = 2131429670;
  
  @IdRes
  public static final int topic_item_detail = 2131429671;
  
  @IdRes
  public static final int topic_item_icon = 2131429672;
  
  @IdRes
  public static final int topic_item_name = 2131429673;
  
  @IdRes
  public static final int topic_item_tv = 2131429674;
  
  @IdRes
  public static final int topic_pin_background = 2131429675;
  
  @IdRes
  public static final int topic_pin_container = 2131429676;
  
  @IdRes
  public static final int topic_pin_viewholder = 2131429677;
  
  @IdRes
  public static final int topic_select_cancel = 2131429678;
  
  @IdRes
  public static final int topic_select_recycleview = 2131429679;
  
  @IdRes
  public static final int topic_title = 2131429680;
  
  @IdRes
  public static final int topic_top_bg = 2131429681;
  
  @IdRes
  public static final int topic_top_img = 2131429682;
  
  @IdRes
  public static final int topic_users = 2131429683;
  
  @IdRes
  public static final int touch_holder = 2131429684;
  
  @IdRes
  public static final int touch_outside = 2131429685;
  
  @IdRes
  public static final int transition_current_scene = 2131429686;
  
  @IdRes
  public static final int transition_layout_save = 2131429687;
  
  @IdRes
  public static final int transition_position = 2131429688;
  
  @IdRes
  public static final int transition_scene_layoutid_cache = 2131429689;
  
  @IdRes
  public static final int transition_transform = 2131429690;
  
  @IdRes
  public static final int trend_publish_btn = 2131429691;
  
  @IdRes
  public static final int trend_top_bg = 2131429692;
  
  @IdRes
  public static final int trend_topbar = 2131429693;
  
  @IdRes
  public static final int tv_address = 2131429694;
  
  @IdRes
  public static final int tv_age = 2131429695;
  
  @IdRes
  public static final int tv_another_like_you = 2131429696;
  
  @IdRes
  public static final int tv_apply_desc = 2131429697;
  
  @IdRes
  public static final int tv_apply_join = 2131429698;
  
  @IdRes
  public static final int tv_apply_nickname = 2131429699;
  
  @IdRes
  public static final int tv_at_ren = 2131429700;
  
  @IdRes
  public static final int tv_avoid_fraud = 2131429701;
  
  @IdRes
  public static final int tv_avoid_fraud_tip = 2131429702;
  
  @IdRes
  public static final int tv_backpack_expire = 2131429703;
  
  @IdRes
  public static final int tv_backpack_name = 2131429704;
  
  @IdRes
  public static final int tv_backpack_num = 2131429705;
  
  @IdRes
  public static final int tv_backpack_price = 2131429706;
  
  @IdRes
  public static final int tv_beauty_recover = 2131429707;
  
  @IdRes
  public static final int tv_btn = 2131429708;
  
  @IdRes
  public static final int tv_btn_left = 2131429709;
  
  @IdRes
  public static final int tv_btn_right = 2131429710;
  
  @IdRes
  public static final int tv_cancel = 2131429711;
  
  @IdRes
  public static final int tv_cancel_top = 2131429712;
  
  @IdRes
  public static final int tv_center = 2131429713;
  
  @IdRes
  public static final int tv_click_open = 2131429714;
  
  @IdRes
  public static final int tv_confirm = 2131429715;
  
  @IdRes
  public static final int tv_content = 2131429716;
  
  @IdRes
  public static final int tv_content1 = 2131429717;
  
  @IdRes
  public static final int tv_content2 = 2131429718;
  
  @IdRes
  public static final int tv_contribution = 2131429719;
  
  @IdRes
  public static final int tv_control = 2131429720;
  
  @IdRes
  public static final int tv_desc = 2131429721;
  
  @IdRes
  public static final int tv_desc_1 = 2131429722;
  
  @IdRes
  public static final int tv_desc_2 = 2131429723;
  
  @IdRes
  public static final int tv_desc_3 = 2131429724;
  
  @IdRes
  public static final int tv_dialog_back = 2131429725;
  
  @IdRes
  public static final int tv_dialog_close = 2131429726;
  
  @IdRes
  public static final int tv_dialog_title = 2131429727;
  
  @IdRes
  public static final int tv_emotion_name = 2131429728;
  
  @IdRes
  public static final int tv_feed_tag = 2131429729;
  
  @IdRes
  public static final int tv_feed_title = 2131429730;
  
  @IdRes
  public static final int tv_fetch_auth_code = 2131429731;
  
  @IdRes
  public static final int tv_follow = 2131429732;
  
  @IdRes
  public static final int tv_friend = 2131429733;
  
  @IdRes
  public static final int tv_gift_name = 2131429734;
  
  @IdRes
  public static final int tv_gift_price = 2131429735;
  
  @IdRes
  public static final int tv_gift_status = 2131429736;
  
  @IdRes
  public static final int tv_home_tab_dynamic = 2131429737;
  
  @IdRes
  public static final int tv_home_tab_main = 2131429738;
  
  @IdRes
  public static final int tv_home_tab_meet = 2131429739;
  
  @IdRes
  public static final int tv_home_tab_message = 2131429740;
  
  @IdRes
  public static final int tv_home_tab_mine = 2131429741;
  
  @IdRes
  public static final int tv_income = 2131429742;
  
  @IdRes
  public static final int tv_inform = 2131429743;
  
  @IdRes
  public static final int tv_invite = 2131429744;
  
  @IdRes
  public static final int tv_join_quit = 2131429745;
  
  @IdRes
  public static final int tv_kick_out_room = 2131429746;
  
  @IdRes
  public static final int tv_layout = 2131429747;
  
  @IdRes
  public static final int tv_link_cost = 2131429748;
  
  @IdRes
  public static final int tv_link_invite = 2131429749;
  
  @IdRes
  public static final int tv_linke_time = 2131429750;
  
  @IdRes
  public static final int tv_live_status = 2131429751;
  
  @IdRes
  public static final int tv_location = 2131429752;
  
  @IdRes
  public static final int tv_login_agree = 2131429753;
  
  @IdRes
  public static final int tv_login_reg = 2131429754;
  
  @IdRes
  public static final int tv_manage = 2131429755;
  
  @IdRes
  public static final int tv_message = 2131429756;
  
  @IdRes
  public static final int tv_mute = 2131429757;
  
  @IdRes
  public static final int tv_name = 2131429758;
  
  @IdRes
  public static final int tv_never_blab_phone_num = 2131429759;
  
  @IdRes
  public static final int tv_nick = 2131429760;
  
  @IdRes
  public static final int tv_nickname = 2131429761;
  
  @IdRes
  public static final int tv_online = 2131429762;
  
  @IdRes
  public static final int tv_operate_btn = 2131429763;
  
  @IdRes
  public static final int tv_operate_view = 2131429764;
  
  @IdRes
  public static final int tv_other_phone_login = 2131429765;
  
  @IdRes
  public static final int tv_pay_for_to_see = 2131429766;
  
  @IdRes
  public static final int tv_phone_num = 2131429767;
  
  @IdRes
  public static final int tv_praise = 2131429768;
  
  @IdRes
  public static final int tv_prentice = 2131429769;
  
  @IdRes
  public static final int tv_price = 2131429770;
  
  @IdRes
  public static final int tv_quote_name = 2131429771;
  
  @IdRes
  public static final int tv_rank = 2131429772;
  
  @IdRes
  public static final int tv_recharge = 2131429773;
  
  @IdRes
  public static final int tv_recommend_nickname = 2131429774;
  
  @IdRes
  public static final int tv_reply = 2131429775;
  
  @IdRes
  public static final int tv_reply_1 = 2131429776;
  
  @IdRes
  public static final int tv_reply_2 = 2131429777;
  
  @IdRes
  public static final int tv_reply_3 = 2131429778;
  
  @IdRes
  public static final int tv_reply_liked_me_tip = 2131429779;
  
  @IdRes
  public static final int tv_retry = 2131429780;
  
  @IdRes
  public static final int tv_sel_backpack_price = 2131429781;
  
  @IdRes
  public static final int tv_sel_gift_price = 2131429782;
  
  @IdRes
  public static final int tv_sel_tag = 2131429783;
  
  @IdRes
  public static final int tv_send_gift = 2131429784;
  
  @IdRes
  public static final int tv_sex_age = 2131429785;
  
  @IdRes
  public static final int tv_shangmai = 2131429786;
  
  @IdRes
  public static final int tv_shangmai_deduct = 2131429787;
  
  @IdRes
  public static final int tv_sign_count = 2131429788;
  
  @IdRes
  public static final int tv_sign_title = 2131429789;
  
  @IdRes
  public static final int tv_signature = 2131429790;
  
  @IdRes
  public static final int tv_simple = 2131429791;
  
  @IdRes
  public static final int tv_single_tips = 2131429792;
  
  @IdRes
  public static final int tv_status = 2131429793;
  
  @IdRes
  public static final int tv_subtitle = 2131429794;
  
  @IdRes
  public static final int tv_sure = 2131429795;
  
  @IdRes
  public static final int tv_sure_top = 2131429796;
  
  @IdRes
  public static final int tv_tags = 2131429797;
  
  @IdRes
  public static final int tv_temp_kick = 2131429798;
  
  @IdRes
  public static final int tv_three = 2131429799;
  
  @IdRes
  public static final int tv_time = 2131429800;
  
  @IdRes
  public static final int tv_tips = 2131429801;
  
  @IdRes
  public static final int tv_title = 2131429802;
  
  @IdRes
  public static final int tv_title1 = 2131429803;
  
  @IdRes
  public static final int tv_title2 = 2131429804;
  
  @IdRes
  public static final int tv_top = 2131429805;
  
  @IdRes
  public static final int tv_uid = 2131429806;
  
  @IdRes
  public static final int tv_user_number = 2131429807;
  
  @IdRes
  public static final int tv_waiting = 2131429808;
  
  @IdRes
  public static final int uav_online = 2131429809;
  
  @IdRes
  public static final int ucrop = 2131429810;
  
  @IdRes
  public static final int ucrop_frame = 2131429811;
  
  @IdRes
  public static final int ucrop_photobox = 2131429812;
  
  @IdRes
  public static final int unban_back = 2131429813;
  
  @IdRes
  public static final int unban_id = 2131429814;
  
  @IdRes
  public static final int unban_name = 2131429815;
  
  @IdRes
  public static final int unban_submit = 2131429816;
  
  @IdRes
  public static final int unchecked = 2131429817;
  
  @IdRes
  public static final int uniform = 2131429818;
  
  @IdRes
  public static final int unlabeled = 2131429819;
  
  @IdRes
  public static final int unlock_avatar_left = 2131429820;
  
  @IdRes
  public static final int unlock_avatar_right = 2131429821;
  
  @IdRes
  public static final int unlock_bg = 2131429822;
  
  @IdRes
  public static final int unlock_border_left = 2131429823;
  
  @IdRes
  public static final int unlock_border_right = 2131429824;
  
  @IdRes
  public static final int unlock_sweet_info = 2131429825;
  
  @IdRes
  public static final int unlock_sweet_value = 2131429826;
  
  @IdRes
  public static final int unlock_title = 2131429827;
  
  @IdRes
  public static final int unread_im = 2131429828;
  
  @IdRes
  public static final int unread_tip = 2131429829;
  
  @IdRes
  public static final int up = 2131429830;
  
  @IdRes
  public static final int update_cancel = 2131429831;
  
  @IdRes
  public static final int update_ok = 2131429832;
  
  @IdRes
  public static final int update_progress = 2131429833;
  
  @IdRes
  public static final int update_value = 2131429834;
  
  @IdRes
  public static final int update_version = 2131429835;
  
  @IdRes
  public static final int upgrade_avatar_left = 2131429836;
  
  @IdRes
  public static final int upgrade_avatar_right = 2131429837;
  
  @IdRes
  public static final int upgrade_heart = 2131429838;
  
  @IdRes
  public static final int upgrade_sweet_title = 2131429839;
  
  @IdRes
  public static final int upload_avatar_action = 2131429840;
  
  @IdRes
  public static final int upload_avatar_capture = 2131429841;
  
  @IdRes
  public static final int upload_avatar_close = 2131429842;
  
  @IdRes
  public static final int upload_avatar_hint = 2131429843;
  
  @IdRes
  public static final int upload_avatar_local = 2131429844;
  
  @IdRes
  public static final int upload_avatar_model = 2131429845;
  
  @IdRes
  public static final int upload_avatar_title = 2131429846;
  
  @IdRes
  public static final int upload_gallery_action = 2131429847;
  
  @IdRes
  public static final int upload_gallery_capture = 2131429848;
  
  @IdRes
  public static final int upload_gallery_close = 2131429849;
  
  @IdRes
  public static final int upload_gallery_hint = 2131429850;
  
  @IdRes
  public static final int upload_gallery_local = 2131429851;
  
  @IdRes
  public static final int upload_gallery_model = 2131429852;
  
  @IdRes
  public static final int upload_gallery_title = 2131429853;
  
  @IdRes
  public static final int useLogo = 2131429854;
  
  @IdRes
  public static final int user_age = 2131429855;
  
  @IdRes
  public static final int user_agreen_webview_container = 2131429856;
  
  @IdRes
  public static final int user_avatar = 2131429857;
  
  @IdRes
  public static final int user_block = 2131429858;
  
  @IdRes
  public static final int user_cancel_divider = 2131429859;
  
  @IdRes
  public static final int user_card_container = 2131429860;
  
  @IdRes
  public static final int user_card_layout = 2131429861;
  
  @IdRes
  public static final int user_cmic = 2131429862;
  
  @IdRes
  public static final int user_contribute = 2131429863;
  
  @IdRes
  public static final int user_contribute_bg = 2131429864;
  
  @IdRes
  public static final int user_cucc = 2131429865;
  
  @IdRes
  public static final int user_enter_avatar = 2131429866;
  
  @IdRes
  public static final int user_enter_bg = 2131429867;
  
  @IdRes
  public static final int user_enter_layout = 2131429868;
  
  @IdRes
  public static final int user_enter_level_view = 2131429869;
  
  @IdRes
  public static final int user_enter_msg = 2131429870;
  
  @IdRes
  public static final int user_enter_view = 2131429871;
  
  @IdRes
  public static final int user_fortune = 2131429872;
  
  @IdRes
  public static final int user_frame = 2131429873;
  
  @IdRes
  public static final int user_gesture_view = 2131429874;
  
  @IdRes
  public static final int user_glamour = 2131429875;
  
  @IdRes
  public static final int user_hobby_top_bar = 2131429876;
  
  @IdRes
  public static final int user_honor = 2131429877;
  
  @IdRes
  public static final int user_hover_layout = 2131429878;
  
  @IdRes
  public static final int user_info = 2131429879;
  
  @IdRes
  public static final int user_info_container = 2131429880;
  
  @IdRes
  public static final int user_info_layout = 2131429881;
  
  @IdRes
  public static final int user_info_voice = 2131429882;
  
  @IdRes
  public static final int user_level_view = 2131429883;
  
  @IdRes
  public static final int user_mask = 2131429884;
  
  @IdRes
  public static final int user_modify_avatar = 2131429885;
  
  @IdRes
  public static final int user_modify_avatar_cover = 2131429886;
  
  @IdRes
  public static final int user_modify_avatar_edit = 2131429887;
  
  @IdRes
  public static final int user_modify_avatar_hint = 2131429888;
  
  @IdRes
  public static final int user_modify_gallery = 2131429889;
  
  @IdRes
  public static final int user_modify_gallery_cover = 2131429890;
  
  @IdRes
  public static final int user_modify_gallery_delete = 2131429891;
  
  @IdRes
  public static final int user_modify_gallery_hint = 2131429892;
  
  @IdRes
  public static final int user_modify_jiaoyou_count = 2131429893;
  
  @IdRes
  public static final int user_modify_jiaoyou_et = 2131429894;
  
  @IdRes
  public static final int user_modify_top_bar = 2131429895;
  
  @IdRes
  public static final int user_modify_top_tips = 2131429896;
  
  @IdRes
  public static final int user_name_tv = 2131429897;
  
  @IdRes
  public static final int user_next_container = 2131429898;
  
  @IdRes
  public static final int user_next_image = 2131429899;
  
  @IdRes
  public static final int user_next_text = 2131429900;
  
  @IdRes
  public static final int user_nickname = 2131429901;
  
  @IdRes
  public static final int user_pic_1 = 2131429902;
  
  @IdRes
  public static final int user_pic_2 = 2131429903;
  
  @IdRes
  public static final int user_pic_3 = 2131429904;
  
  @IdRes
  public static final int user_pic_container = 2131429905;
  
  @IdRes
  public static final int user_plate = 2131429906;
  
  @IdRes
  public static final int user_profile_action_focus = 2131429907;
  
  @IdRes
  public static final int user_profile_action_message = 2131429908;
  
  @IdRes
  public static final int user_profile_appbar_layout = 2131429909;
  
  @IdRes
  public static final int user_profile_avatar = 2131429910;
  
  @IdRes
  public static final int user_profile_avatar_topmask = 2131429911;
  
  @IdRes
  public static final int user_profile_bottom_action = 2131429912;
  
  @IdRes
  public static final int user_profile_bottom_holder = 2131429913;
  
  @IdRes
  public static final int user_profile_btn_focus = 2131429914;
  
  @IdRes
  public static final int user_profile_collapsing_layout = 2131429915;
  
  @IdRes
  public static final int user_profile_edit_btn = 2131429916;
  
  @IdRes
  public static final int user_profile_edit_indicator = 2131429917;
  
  @IdRes
  public static final int user_profile_edit_text = 2131429918;
  
  @IdRes
  public static final int user_profile_gallery = 2131429919;
  
  @IdRes
  public static final int user_profile_gallery_container = 2131429920;
  
  @IdRes
  public static final int user_profile_gender_age = 2131429921;
  
  @IdRes
  public static final int user_profile_id = 2131429922;
  
  @IdRes
  public static final int user_profile_id_container = 2131429923;
  
  @IdRes
  public static final int user_profile_id_copy = 2131429924;
  
  @IdRes
  public static final int user_profile_indicator = 2131429925;
  
  @IdRes
  public static final int user_profile_nickname = 2131429926;
  
  @IdRes
  public static final int user_profile_placeholder = 2131429927;
  
  @IdRes
  public static final int user_profile_tab_bar = 2131429928;
  
  @IdRes
  public static final int user_profile_top_bar = 2131429929;
  
  @IdRes
  public static final int user_profile_top_bg = 2131429930;
  
  @IdRes
  public static final int user_profile_top_edit_btn = 2131429931;
  
  @IdRes
  public static final int user_profile_view_pager = 2131429932;
  
  @IdRes
  public static final int user_qihoo = 2131429933;
  
  @IdRes
  public static final int user_qq = 2131429934;
  
  @IdRes
  public static final int user_recommend_entry = 2131429935;
  
  @IdRes
  public static final int user_recommend_im_num = 2131429936;
  
  @IdRes
  public static final int user_recommend_tip_layout = 2131429937;
  
  @IdRes
  public static final int user_recommend_tips = 2131429938;
  
  @IdRes
  public static final int user_remind_bg = 2131429939;
  
  @IdRes
  public static final int user_remind_btn = 2131429940;
  
  @IdRes
  public static final int user_remind_holder = 2131429941;
  
  @IdRes
  public static final int user_remind_indicator = 2131429942;
  
  @IdRes
  public static final int user_remind_right_action = 2131429943;
  
  @IdRes
  public static final int user_remind_tab_bar = 2131429944;
  
  @IdRes
  public static final int user_remind_title = 2131429945;
  
  @IdRes
  public static final int user_remind_top_tips = 2131429946;
  
  @IdRes
  public static final int user_remind_unread = 2131429947;
  
  @IdRes
  public static final int user_remind_view = 2131429948;
  
  @IdRes
  public static final int user_remind_view_pager = 2131429949;
  
  @IdRes
  public static final int user_report = 2131429950;
  
  @IdRes
  public static final int user_role = 2131429951;
  
  @IdRes
  public static final int user_select_border = 2131429952;
  
  @IdRes
  public static final int user_status = 2131429953;
  
  @IdRes
  public static final int user_tag_top_bar = 2131429954;
  
  @IdRes
  public static final int user_tag_view = 2131429955;
  
  @IdRes
  public static final int user_tags_layout = 2131429956;
  
  @IdRes
  public static final int user_track_avatar = 2131429957;
  
  @IdRes
  public static final int user_track_bg = 2131429958;
  
  @IdRes
  public static final int user_track_container = 2131429959;
  
  @IdRes
  public static final int user_track_desc = 2131429960;
  
  @IdRes
  public static final int user_track_nickname = 2131429961;
  
  @IdRes
  public static final int user_track_title = 2131429962;
  
  @IdRes
  public static final int user_verify = 2131429963;
  
  @IdRes
  public static final int user_verify_view = 2131429964;
  
  @IdRes
  public static final int user_weibo = 2131429965;
  
  @IdRes
  public static final int user_weixin = 2131429966;
  
  @IdRes
  public static final int v_age = 2131429967;
  
  @IdRes
  public static final int v_bottom = 2131429968;
  
  @IdRes
  public static final int v_match_maker_level = 2131429969;
  
  @IdRes
  public static final int v_online = 2131429970;
  
  @IdRes
  public static final int v_red_dot = 2131429971;
  
  @IdRes
  public static final int verify_avatar = 2131429972;
  
  @IdRes
  public static final int verify_avatar_action = 2131429973;
  
  @IdRes
  public static final int verify_avatar_cover = 2131429974;
  
  @IdRes
  public static final int verify_avatar_empty = 2131429975;
  
  @IdRes
  public static final int verify_avatar_text = 2131429976;
  
  @IdRes
  public static final int verify_item_desc = 2131429977;
  
  @IdRes
  public static final int verify_item_icon = 2131429978;
  
  @IdRes
  public static final int verify_item_indicator = 2131429979;
  
  @IdRes
  public static final int verify_item_title = 2131429980;
  
  @IdRes
  public static final int verify_item_value = 2131429981;
  
  @IdRes
  public static final int verify_phone = 2131429982;
  
  @IdRes
  public static final int verify_phone_step_one = 2131429983;
  
  @IdRes
  public static final int verify_phone_step_one_commit = 2131429984;
  
  @IdRes
  public static final int verify_phone_step_one_number = 2131429985;
  
  @IdRes
  public static final int verify_phone_step_three = 2131429986;
  
  @IdRes
  public static final int verify_phone_step_three_commit = 2131429987;
  
  @IdRes
  public static final int verify_phone_step_three_et = 2131429988;
  
  @IdRes
  public static final int verify_phone_step_three_phone_clear = 2131429989;
  
  @IdRes
  public static final int verify_phone_step_two = 2131429990;
  
  @IdRes
  public static final int verify_phone_step_two_auth_code = 2131429991;
  
  @IdRes
  public static final int verify_phone_step_two_confirm = 2131429992;
  
  @IdRes
  public static final int verify_phone_step_two_title = 2131429993;
  
  @IdRes
  public static final int verify_phone_topbar = 2131429994;
  
  @IdRes
  public static final int verify_realname_id_number = 2131429995;
  
  @IdRes
  public static final int verify_realname_nickname = 2131429996;
  
  @IdRes
  public static final int verify_realname_submit = 2131429997;
  
  @IdRes
  public static final int verify_realname_topbar = 2131429998;
  
  @IdRes
  public static final int verify_result_fail = 2131429999;
  
  @IdRes
  public static final int verify_result_sucess = 2131430000;
  
  @IdRes
  public static final int verify_setting_topbar = 2131430001;
  
  @IdRes
  public static final int verify_shiming = 2131430002;
  
  @IdRes
  public static final int verify_top_bg = 2131430003;
  
  @IdRes
  public static final int verify_zhenren = 2131430004;
  
  @IdRes
  public static final int verify_zhenren_submit = 2131430005;
  
  @IdRes
  public static final int verify_zhenren_topbar = 2131430006;
  
  @IdRes
  public static final int verify_zhenren_yaoqiu_content = 2131430007;
  
  @IdRes
  public static final int vertical = 2131430008;
  
  @IdRes
  public static final int video_banner = 2131430009;
  
  @IdRes
  public static final int video_banner_close = 2131430010;
  
  @IdRes
  public static final int video_card = 2131430011;
  
  @IdRes
  public static final int video_chat_msg = 2131430012;
  
  @IdRes
  public static final int video_chat_top_divider = 2131430013;
  
  @IdRes
  public static final int video_container = 2131430014;
  
  @IdRes
  public static final int video_content = 2131430015;
  
  @IdRes
  public static final int video_cover = 2131430016;
  
  @IdRes
  public static final int video_footer = 2131430017;
  
  @IdRes
  public static final int video_header = 2131430018;
  
  @IdRes
  public static final int video_info_layout = 2131430019;
  
  @IdRes
  public static final int video_layout = 2131430020;
  
  @IdRes
  public static final int video_mask = 2131430021;
  
  /**
   * video_play_view (2131430022), video_player (2131430023) and video_playview (2131430024) are
   * three distinct ids. Comparing character by character, '_' (95) beats 'e' (101), then 'r' (114)
   * beats 'v' (118), which fixes their order. Only the exact spelling finds the intended view.
   */
  @IdRes
  public static final int video_play_view = 2131430022;
  
  @IdRes
  public static final int video_player = 2131430023;
  
  @IdRes
  public static final int video_playview = 2131430024;
  
  @IdRes
  public static final int video_preview_back = 2131430025;
  
  @IdRes
  public static final int video_preview_view = 2131430026;
  
  @IdRes
  public static final int video_start_btn = 2131430027;
  
  @IdRes
  public static final int video_status = 2131430028;
  
  @IdRes
  public static final int video_time = 2131430029;
  
  @IdRes
  public static final int video_topic = 2131430030;
  
  @IdRes
  public static final int video_topic_container = 2131430031;
  
  @IdRes
  public static final int video_user_age = 2131430032;
  
  @IdRes
  public static final int video_user_audio = 2131430033;
  
  @IdRes
  public static final int video_user_avatar = 2131430034;
  
  @IdRes
  public static final int video_user_desc = 2131430035;
  
  @IdRes
  public static final int video_user_nickname = 2131430036;
  
  @IdRes
  public static final int video_user_online = 2131430037;
  
  @IdRes
  public static final int video_user_sixin = 2131430038;
  
  @IdRes
  public static final int video_wait = 2131430039;
  
  @IdRes
  public static final int view_bottom = 2131430040;
  
  @IdRes
  public static final int view_line = 2131430041;
  
  @IdRes
  public static final int view_offset_helper = 2131430042;
  
  @IdRes
  public static final int view_overlay = 2131430043;
  
  @IdRes
  public static final int view_pager = 2131430044;
  
  @IdRes
  public static final int view_tree_lifecycle_owner = 2131430045;
  
  @IdRes
  public static final int view_tree_view_model_store_owner = 2131430046;
  
  @IdRes
  public static final int violation_close = 2131430047;
  
  @IdRes
  public static final int violation_content_recyclerview = 2131430048;
  
  @IdRes
  public static final int violation_content_title = 2131430049;
  
  @IdRes
  public static final int violation_content_title2 = 2131430050;
  
  @IdRes
  public static final int violation_detail_bg = 2131430051;
  
  @IdRes
  public static final int violation_detail_count = 2131430052;
  
  @IdRes
  public static final int violation_detail_et = 2131430053;
  
  @IdRes
  public static final int violation_detail_title = 2131430054;
  
  @IdRes
  public static final int violation_detail_title2 = 2131430055;
  
  @IdRes
  public static final int violation_item_tv = 2131430056;
  
  @IdRes
  public static final int violation_main_layout = 2131430057;
  
  @IdRes
  public static final int violation_other_container = 2131430058;
  
  @IdRes
  public static final int violation_other_count = 2131430059;
  
  @IdRes
  public static final int violation_other_et = 2131430060;
  
  @IdRes
  public static final int violation_pic = 2131430061;
  
  @IdRes
  public static final int violation_pic_add = 2131430062;
  
  @IdRes
  public static final int violation_pic_count = 2131430063;
  
  @IdRes
  public static final int violation_pic_del = 2131430064;
  
  @IdRes
  public static final int violation_pic_recyclerview = 2131430065;
  
  @IdRes
  public static final int violation_pic_title = 2131430066;
  
  @IdRes
  public static final int violation_pic_title2 = 2131430067;
  
  @IdRes
  public static final int violation_reason_recyclerview = 2131430068;
  
  @IdRes
  public static final int violation_reason_title = 2131430069;
  
  @IdRes
  public static final int violation_reason_title2 = 2131430070;
  
  @IdRes
  public static final int violation_recycle_view = 2131430071;
  
  @IdRes
  public static final int violation_scrollView = 2131430072;
  
  @IdRes
  public static final int violation_submit = 2131430073;
  
  @IdRes
  public static final int violation_submit_btn = 2131430074;
  
  @IdRes
  public static final int violation_topbar = 2131430075;
  
  @IdRes
  public static final int visible = 2131430076;
  
  @IdRes
  public static final int voice_input_switch = 2131430077;
  
  @IdRes
  public static final int wanfa_item_icon = 2131430078;
  
  @IdRes
  public static final int wanfa_item_name = 2131430079;
  
  @IdRes
  public static final int wanfa_recycle_view = 2131430080;
  
  @IdRes
  public static final int watch_bottom_download = 2131430081;
  
  @IdRes
  public static final int watch_bottom_input = 2131430082;
  
  @IdRes
  public static final int watch_bottom_send = 2131430083;
  
  @IdRes
  public static final int watch_exclusive_hangup_container = 2131430084;
  
  @IdRes
  public static final int watch_exclusive_hangup_iv = 2131430085;
  
  @IdRes
  public static final int watch_exclusive_renewal_container = 2131430086;
  
  @IdRes
  public static final int watch_exclusive_renewal_iv = 2131430087;
  
  @IdRes
  public static final int watch_exclusive_time = 2131430088;
  
  @IdRes
  public static final int watch_exclusive_title = 2131430089;
  
  @IdRes
  public static final int watch_exclusive_value = 2131430090;
  
  @IdRes
  public static final int watch_finish_avatar = 2131430091;
  
  @IdRes
  public static final int watch_finish_close = 2131430092;
  
  @IdRes
  public static final int watch_finish_immerse_holder = 2131430093;
  
  @IdRes
  public static final int watch_finish_maker_level = 2131430094;
  
  @IdRes
  public static final int watch_finish_nickname = 2131430095;
  
  @IdRes
  public static final int watch_finish_recommend = 2131430096;
  
  @IdRes
  public static final int watch_finish_title = 2131430097;
  
  @IdRes
  public static final int watch_immerse_holder = 2131430098;
  
  @IdRes
  public static final int watch_link_apply_container = 2131430099;
  
  @IdRes
  public static final int watch_link_apply_desc = 2131430100;
  
  @IdRes
  public static final int watch_link_apply_icon = 2131430101;
  
  @IdRes
  public static final int watch_link_apply_title = 2131430102;
  
  @IdRes
  public static final int watch_link_zhuanshu_border = 2131430103;
  
  @IdRes
  public static final int watch_more_container = 2131430104;
  
  @IdRes
  public static final int watch_more_fankui = 2131430105;
  
  @IdRes
  public static final int watch_more_meiyan = 2131430106;
  
  @IdRes
  public static final int watch_top_container = 2131430107;
  
  @IdRes
  public static final int watch_top_host = 2131430108;
  
  @IdRes
  public static final int watch_view_pager = 2131430109;
  
  @IdRes
  public static final int wbcf_back_rl = 2131430110;
  
  @IdRes
  public static final int wbcf_bar_title = 2131430111;
  
  @IdRes
  public static final int wbcf_button_no = 2131430112;
  
  @IdRes
  public static final int wbcf_button_yes = 2131430113;
  
  @IdRes
  public static final int wbcf_change_cam_facing = 2131430114;
  
  @IdRes
  public static final int wbcf_command_height = 2131430115;
  
  @IdRes
  public static final int wbcf_contain = 2131430116;
  
  @IdRes
  public static final int wbcf_customer_long_tip = 2131430117;
  
  @IdRes
  public static final int wbcf_customer_long_tip_bg = 2131430118;
  
  @IdRes
  public static final int wbcf_customer_tip = 2131430119;
  
  @IdRes
  public static final int wbcf_dialog_tip = 2131430120;
  
  @IdRes
  public static final int wbcf_dialog_title = 2131430121;
  
  @IdRes
  public static final int wbcf_fragment_container = 2131430122;
  
  @IdRes
  public static final int wbcf_left_button = 2131430123;
  
  @IdRes
  public static final int wbcf_left_image = 2131430124;
  
  @IdRes
  public static final int wbcf_left_text = 2131430125;
  
  @IdRes
  public static final int wbcf_light_height = 2131430126;
  
  @IdRes
  public static final int wbcf_light_percent_tv = 2131430127;
  
  @IdRes
  public static final int wbcf_light_pyr_tv = 2131430128;
  
  @IdRes
  public static final int wbcf_live_back = 2131430129;
  
  @IdRes
  public static final int wbcf_live_preview_bottom = 2131430130;
  
  @IdRes
  public static final int wbcf_live_preview_layout = 2131430131;
  
  @IdRes
  public static final int wbcf_live_preview_mask = 2131430132;
  
  @IdRes
  public static final int wbcf_live_tip_tv = 2131430133;
  
  @IdRes
  public static final int wbcf_network_retry_tip = 2131430134;
  
  @IdRes
  public static final int wbcf_permission_reason = 2131430135;
  
  @IdRes
  public static final int wbcf_permission_tip = 2131430136;
  
  @IdRes
  public static final int wbcf_permission_tip_rl = 2131430137;
  
  @IdRes
  public static final int wbcf_protocal_btn = 2131430138;
  
  @IdRes
  public static final int wbcf_protocal_title_bar = 2131430139;
  
  @IdRes
  public static final int wbcf_protocol_back = 2131430140;
  
  @IdRes
  public static final int wbcf_protocol_cb_b = 2131430141;
  
  @IdRes
  public static final int wbcf_protocol_confirm_b = 2131430142;
  
  @IdRes
  public static final int wbcf_protocol_detail_ll_b = 2131430143;
  
  @IdRes
  public static final int wbcf_protocol_left_button = 2131430144;
  
  @IdRes
  public static final int wbcf_protocol_title_b = 2131430145;
  
  @IdRes
  public static final int wbcf_protocol_title_img = 2131430146;
  
  @IdRes
  public static final int wbcf_protocol_title_text = 2131430147;
  
  @IdRes
  public static final int wbcf_protocol_title_text1 = 2131430148;
  
  @IdRes
  public static final int wbcf_protocol_title_text1_ll = 2131430149;
  
  @IdRes
  public static final int wbcf_protocol_title_text2 = 2131430150;
  
  @IdRes
  public static final int wbcf_protocol_title_text2_ll = 2131430151;
  
  @IdRes
  public static final int wbcf_protocol_title_text3 = 2131430152;
  
  @IdRes
  public static final int wbcf_protocol_title_text3_ll = 2131430153;
  
  @IdRes
  public static final int wbcf_protocol_title_text_ll = 2131430154;
  
  @IdRes
  public static final int wbcf_protocol_webview = 2131430155;
  
  @IdRes
  public static final int wbcf_right_button = 2131430156;
  
  @IdRes
  public static final int wbcf_right_image = 2131430157;
  
  @IdRes
  public static final int wbcf_right_text = 2131430158;
  
  @IdRes
  public static final int wbcf_root_view = 2131430159;
  
  @IdRes
  public static final int wbcf_statusbar_view = 2131430160;
  
  @IdRes
  public static final int wbcf_title_bar = 2131430161;
  
  @IdRes
  public static final int wbcf_toast_height = 2131430162;
  
  @IdRes
  public static final int wbcf_translucent_view = 2131430163;
  
  @IdRes
  public static final int webview_container = 2131430164;
  
  @IdRes
  public static final int weight = 2131430165;
  
  @IdRes
  public static final int wheel3d = 2131430166;
  
  @IdRes
  public static final int wheel3d2 = 2131430167;
  
  @IdRes
  public static final int wheel3d3 = 2131430168;
  
  @IdRes
  public static final int wheel_item_text_center = 2131430169;
  
  @IdRes
  public static final int withText = 2131430170;
  
  @IdRes
  public static final int wrap = 2131430171;
  
  @IdRes
  public static final int wrap_content = 2131430172;
  
  @IdRes
  public static final int wrapper_controls = 2131430173;
  
  @IdRes
  public static final int wrapper_reset_rotate = 2131430174;
  
  @IdRes
  public static final int wrapper_rotate_by_angle = 2131430175;
  
  @IdRes
  public static final int wrapper_states = 2131430176;
  
  @IdRes
  public static final int young_action = 2131430177;
  
  @IdRes
  public static final int young_container = 2131430178;
  
  @IdRes
  public static final int young_first_code = 2131430179;
  
  @IdRes
  public static final int young_first_layout = 2131430180;
  
  @IdRes
  public static final int young_i_know = 2131430181;
  
  @IdRes
  public static final int young_open_btn = 2131430182;
  
  @IdRes
  public static final int young_second_code = 2131430183;
  
  @IdRes
  public static final int young_second_layout = 2131430184;
  
  @IdRes
  public static final int young_topbar = 2131430185;
  
  @IdRes
  public static final int yule_center_container = 2131430186;
  
  @IdRes
  public static final int yule_chat_msg = 2131430187;
  
  @IdRes
  public static final int yule_link_apply_container = 2131430188;
  
  @IdRes
  public static final int yule_link_apply_desc = 2131430189;
  
  @IdRes
  public static final int yule_link_apply_icon = 2131430190;
  
  @IdRes
  public static final int yule_link_apply_title = 2131430191;
  
  /**
   * yule_link_user_0 to _6 take 2131430192 to 2131430198, a zero-based set of seven like
   * proom_user_link_0 to _6.
   */
  @IdRes
  public static final int yule_link_user_0 = 2131430192;
  
  @IdRes
  public static final int yule_link_user_1 = 2131430193;
  
  @IdRes
  public static final int yule_link_user_2 = 2131430194;
  
  @IdRes
  public static final int yule_link_user_3 = 2131430195;
  
  @IdRes
  public static final int yule_link_user_4 = 2131430196;
  
  @IdRes
  public static final int yule_link_user_5 = 2131430197;
  
  @IdRes
  public static final int yule_link_user_6 = 2131430198;
  
  @IdRes
  public static final int yule_live_banner = 2131430199;
  
  @IdRes
  public static final int yule_live_bg_view = 2131430200;
  
  @IdRes
  public static final int yule_live_bottom = 2131430201;
  
  @IdRes
  public static final int yule_live_immerse_holder = 2131430202;
  
  @IdRes
  public static final int yule_live_user = 2131430203;
  
  @IdRes
  public static final int yule_watch_root = 2131430204;
  
  @IdRes
  public static final int zr_complete_cancel = 2131430205;
  
  @IdRes
  public static final int zr_complete_close = 2131430206;
  
  /**
   * zr_complete_ok has the highest value in the class, 2131430207, because it sorts last of all
   * the names.
   */
  @IdRes
  public static final int zr_complete_ok = 2131430207;
  
  /**
   * The private constructor replaces the implicit public one. No instance of this holder can
   * exist; it serves only as a namespace for the static constants above.
   */
  private R$id() {}
}
