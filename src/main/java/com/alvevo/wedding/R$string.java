/*
 * Gives each string resource a Java name, so code can refer to texts by name instead of raw
 * numbers. Every field is a public static final int. Each value packs three parts into one 32-bit
 * number: package byte 0x7f, type byte 0x12 and a 16-bit entry index. The values rise by one from
 * 0x7f120000 to 0x7f120299 as the names go down in sorted order, which gives 666 constants. The
 * class holds no state and needs no call order; callers read the fields directly, and the private
 * constructor blocks instances.
 */
package com.alvevo.wedding;

/**
 * Final, with only static constants and a private constructor, so it is never subclassed or
 * instantiated. The dollar sign is part of the top-level name, so reflective lookups must use the
 * exact string com.alvevo.wedding.R$string.
 */
public final class R$string {
  /**
   * Entry index 0x0000, the first constant. Uppercase letters sort before lowercase in ASCII, so
   * this TKN_ name precedes every abc_ name. Decoding the value gives (id >>> 24) = 0x7f, (id >>>
   * 16) & 0xff = 0x12 and id & 0xffff = 0.
   */
  public static final int TKN_copy_msg_failed = 0x7f120000;

  /**
   * Differs from the constant above only in its low half, 0x0001 against 0x0000. A check such as
   * (id & 0xffff0000) == 0x7f120000 accepts both, and every other constant here.
   */
  public static final int TKN_copy_msg_success = 0x7f120001;

  /**
   * First of 27 abc_ names, which run from entry 0x02 to 0x1c. They are ordinary constants like
   * the rest. Java code refers to them by name only, so renaming one breaks every reference to it
   * at compile time.
   */
  public static final int abc_action_bar_home_description = 0x7f120002;

  public static final int abc_action_bar_up_description = 0x7f120003;

  public static final int abc_action_menu_overflow_description = 0x7f120004;

  public static final int abc_action_mode_done = 0x7f120005;

  public static final int abc_activity_chooser_view_see_all = 0x7f120006;

  public static final int abc_activitychooserview_choose_application = 0x7f120007;

  public static final int abc_capital_off = 0x7f120008;

  public static final int abc_capital_on = 0x7f120009;

  /**
   * Entries 0x0a through 0x12 cover the nine abc_menu_*_shortcut_label names, in alphabetical
   * order (alt, ctrl, delete, enter, function, meta, shift, space, sym). Each one is one more than
   * the one before it.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f12000a;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000b;

  public static final int abc_menu_delete_shortcut_label = 0x7f12000c;

  public static final int abc_menu_enter_shortcut_label = 0x7f12000d;

  public static final int abc_menu_function_shortcut_label = 0x7f12000e;

  public static final int abc_menu_meta_shortcut_label = 0x7f12000f;

  public static final int abc_menu_shift_shortcut_label = 0x7f120010;

  public static final int abc_menu_space_shortcut_label = 0x7f120011;

  public static final int abc_menu_sym_shortcut_label = 0x7f120012;

  public static final int abc_prepend_shortcut_label = 0x7f120013;

  public static final int abc_search_hint = 0x7f120014;

  public static final int abc_searchview_description_clear = 0x7f120015;

  public static final int abc_searchview_description_query = 0x7f120016;

  public static final int abc_searchview_description_search = 0x7f120017;

  public static final int abc_searchview_description_submit = 0x7f120018;

  public static final int abc_searchview_description_voice = 0x7f120019;

  public static final int abc_shareactionprovider_share_with = 0x7f12001a;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12001b;

  /**
   * Entry 0x1c = 28 is the last abc_ constant. The next name, above_postgraduate, takes 0x1d
   * because "abo" sorts after "abc".
   */
  public static final int abc_toolbar_collapse_description = 0x7f12001c;

  /**
   * As a signed Java int this is 2131886109, positive like every value here. The top byte 0x7f is
   * below 0x80, so sign extension never turns these identifiers negative when they are logged or
   * compared.
   */
  public static final int above_postgraduate = 0x7f12001d;

  public static final int account_detail = 0x7f12001e;

  public static final int add_friend = 0x7f12001f;

  public static final int add_friend_need_20_sweet = 0x7f120020;

  public static final int add_friend_see_you_first = 0x7f120021;

  /**
   * Entry 0x22 = 34. Because the field is a compile-time constant, code that reads it gets the
   * number copied in when that code is compiled. Changing the number here only reaches callers
   * after they are recompiled too.
   */
  public static final int affirm = 0x7f120022;

  /**
   * First of 25 constants whose names are agc_ followed by 64 hexadecimal characters, entries 0x23
   * = 35 through 0x3b = 59. Refer to these names exactly as they stand; one changed character
   * names a different, likely nonexistent field.
   */
  public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f120023;

  public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f120024;

  public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f120025;

  public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f120026;

  public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f120027;

  public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f120028;

  public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f120029;

  public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f12002a;

  public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f12002b;

  public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f12002c;

  public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f12002d;

  public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f12002e;

  /**
   * Entry 0x2f = 47, in the middle of the agc_ run. That run is ordered by the characters after
   * the prefix, digits before letters, so names starting with 1F come before names starting with
   * 2C.
   */
  public static final int agc_6C6B3B93A39A541F47CB95B8F08281F4958C96852C1DF3FBF88375A342464B0F = 0x7f12002f;

  public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f120030;

  public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f120031;

  public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f120032;

  public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f120033;

  public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f120034;

  public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f120035;

  public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f120036;

  public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f120037;

  public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f120038;

  public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f120039;

  public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f12003a;

  /**
   * Last agc_ constant, entry 0x3b. The next name, age, comes after it because at the third
   * character 'c' (0x63) sorts before 'e' (0x65).
   */
  public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f12003b;

  /**
   * Entry 0x3c = 60 and decimal 2131886140. Identifiers fit in a Java int, so they can be kept in
   * int fields, arrays or bundles without widening.
   */
  public static final int age = 0x7f12003c;

  public static final int agree = 0x7f12003d;

  /**
   * The double underscore makes this sort before album_complete, because '_' is 0x5F and 'c' is
   * 0x63. It therefore takes entry 0x3e and album_complete takes 0x3f.
   */
  public static final int album__loading = 0x7f12003e;

  public static final int album_complete = 0x7f12003f;

  public static final int album_preview = 0x7f120040;

  public static final int another_like_you = 0x7f120041;

  /**
   * Entry 0x42 = 66. Full decode: 0x7f12 << 16 = 2131886080, plus 66, gives 2131886146. This is
   * the number passed to a string lookup on the platform resources object.
   */
  public static final int app_name = 0x7f120042;

  public static final int appbar_scrolling_view_behavior = 0x7f120043;

  public static final int apply_join = 0x7f120044;

  /**
   * Keep the spelling as it stands. The Java reference is the field name itself, so code must
   * write at_lease_one_photo, and a corrected spelling would not compile.
   */
  public static final int at_lease_one_photo = 0x7f120045;

  public static final int at_ren = 0x7f120046;

  public static final int avatar_verifying = 0x7f120047;

  public static final int avoid_fraud = 0x7f120048;

  public static final int avoid_fraud_tip = 0x7f120049;

  public static final int back = 0x7f12004a;

  public static final int bailiang_1 = 0x7f12004b;

  public static final int balance_not_enough = 0x7f12004c;

  /**
   * Entry 0x4d = 77, and the neighbour below is 0x4e. Adjacent names that share a prefix get
   * adjacent numbers. Do not infer a grouping from that in code, because the numbers follow sorted
   * names and not features.
   */
  public static final int banner_adapter_null_error = 0x7f12004d;

  public static final int banner_adapter_use_error = 0x7f12004e;

  /**
   * First of 27 baseui_ constants, entries 0x4f = 79 through 0x69 = 105. The count is 105 − 79 +
   * 1.
   */
  public static final int baseui_camera_cannot_turn_on = 0x7f12004f;

  public static final int baseui_cancel = 0x7f120050;

  public static final int baseui_known = 0x7f120051;

  public static final int baseui_need_access_location_tips = 0x7f120052;

  public static final int baseui_need_audio_permissions_tips_content = 0x7f120053;

  public static final int baseui_need_audio_permissions_tips_title = 0x7f120054;

  public static final int baseui_need_camera_permissions_tips_content = 0x7f120055;

  public static final int baseui_need_camera_permissions_tips_title = 0x7f120056;

  public static final int baseui_need_phone_permissions_tips = 0x7f120057;

  public static final int baseui_need_storage_permissions_tips = 0x7f120058;

  public static final int baseui_need_storage_permissions_tips_content = 0x7f120059;

  public static final int baseui_need_storage_permissions_tips_title = 0x7f12005a;

  public static final int baseui_not_access_to_phone_permissions = 0x7f12005b;

  public static final int baseui_not_access_to_storage_permissions = 0x7f12005c;

  public static final int baseui_one_key_open = 0x7f12005d;

  /**
   * The three step_1, step_2 and step_3 names take entries 0x5e, 0x5f and 0x60. The digits sort in
   * numeric order here only because each is a single digit; a step_10 would fall between step_1
   * and step_2.
   */
  public static final int baseui_open_camera_permission_step_1 = 0x7f12005e;

  public static final int baseui_open_camera_permission_step_2 = 0x7f12005f;

  public static final int baseui_open_camera_permission_step_3 = 0x7f120060;

  public static final int baseui_open_camera_with_problem = 0x7f120061;

  public static final int baseui_permission_apply = 0x7f120062;

  public static final int baseui_permission_cancel = 0x7f120063;

  public static final int baseui_permission_open = 0x7f120064;

  /**
   * A name that is a prefix of another sorts first. So baseui_permission_open is 0x64 and this
   * open2 variant is 0x65.
   */
  public static final int baseui_permission_open2 = 0x7f120065;

  public static final int baseui_refresh = 0x7f120066;

  public static final int baseui_solution = 0x7f120067;

  public static final int baseui_sure = 0x7f120068;

  /**
   * Last baseui_ constant, entry 0x69. The next name, beautify_head_slim, sorts after it because
   * 's' follows 'e' at the fourth character.
   */
  public static final int baseui_use_app_need_open_permission_tips = 0x7f120069;

  public static final int beautify_head_slim = 0x7f12006a;

  public static final int beautify_hip_slim = 0x7f12006b;

  public static final int beautify_leg_thin_slim = 0x7f12006c;

  public static final int beautify_shoulder = 0x7f12006d;

  public static final int beauty_box_cheek_narrow = 0x7f12006e;

  public static final int beauty_box_cheek_small = 0x7f12006f;

  public static final int beauty_box_cheek_thinning = 0x7f120070;

  public static final int beauty_box_cheek_v = 0x7f120071;

  public static final int beauty_box_cheekbones = 0x7f120072;

  public static final int beauty_box_color_level = 0x7f120073;

  public static final int beauty_box_eye_bright = 0x7f120074;

  public static final int beauty_box_eye_circle = 0x7f120075;

  public static final int beauty_box_eye_enlarge = 0x7f120076;

  public static final int beauty_box_heavy_blur_fine = 0x7f120077;

  /**
   * Entries 0x78 through 0x7b hold the four beauty_box_intensity_ names, ordered chin, forehead,
   * mouth, nose. Within a shared prefix the order is alphabetical on the remaining text.
   */
  public static final int beauty_box_intensity_chin = 0x7f120078;

  public static final int beauty_box_intensity_forehead = 0x7f120079;

  public static final int beauty_box_intensity_mouth = 0x7f12007a;

  public static final int beauty_box_intensity_nose = 0x7f12007b;

  public static final int beauty_box_lower_jaw = 0x7f12007c;

  public static final int beauty_box_red_level = 0x7f12007d;

  public static final int beauty_box_sharpen = 0x7f12007e;

  public static final int beauty_box_tooth_whiten = 0x7f12007f;

  public static final int beauty_micro_canthus = 0x7f120080;

  public static final int beauty_micro_eye_rotate = 0x7f120081;

  public static final int beauty_micro_eye_space = 0x7f120082;

  public static final int beauty_micro_long_nose = 0x7f120083;

  public static final int beauty_micro_nasolabial = 0x7f120084;

  public static final int beauty_micro_philtrum = 0x7f120085;

  public static final int beauty_micro_pouch = 0x7f120086;

  /**
   * Entry 0x87 = 135, last of the beauty_micro_ names, which start at 0x80 = 128. That makes 8
   * constants.
   */
  public static final int beauty_micro_smile = 0x7f120087;

  public static final int beauty_radio_face_shape = 0x7f120088;

  public static final int beauty_radio_filter = 0x7f120089;

  public static final int beauty_radio_skin_beauty = 0x7f12008a;

  public static final int beauty_radio_style = 0x7f12008b;

  public static final int black_list = 0x7f12008c;

  public static final int black_list_alert_content = 0x7f12008d;

  public static final int black_list_alert_title = 0x7f12008e;

  public static final int blind_date_history = 0x7f12008f;

  /**
   * Entry 0x90 = 144. Constant expressions like this one are legal switch case labels, and the
   * distinct values keep such a switch free of duplicate cases.
   */
  public static final int bottom_sheet_behavior = 0x7f120090;

  public static final int camera_dialog_back = 0x7f120091;

  public static final int camera_dialog_message = 0x7f120092;

  public static final int camera_dialog_open = 0x7f120093;

  /**
   * Entry 0x94 = 148 completes the four camera_dialog_ names at 0x91 to 0x94, ordered back,
   * message, open, title.
   */
  public static final int camera_dialog_title = 0x7f120094;

  public static final int cancel = 0x7f120095;

  public static final int cancel_black_list = 0x7f120096;

  public static final int cancel_follow_success = 0x7f120097;

  public static final int cancel_friend_success = 0x7f120098;

  /**
   * cancel_silence is entry 0x99 and cancel_silence_success is 0x9a. The shorter name is a prefix
   * of the longer one, so it comes first.
   */
  public static final int cancel_silence = 0x7f120099;

  public static final int cancel_silence_success = 0x7f12009a;

  public static final int cellphone_login_reg = 0x7f12009b;

  public static final int cellphone_one_key_login = 0x7f12009c;

  public static final int cellphone_other_login = 0x7f12009d;

  public static final int change_your_age = 0x7f12009e;

  public static final int change_your_birthday = 0x7f12009f;

  public static final int change_your_weight = 0x7f1200a0;

  public static final int character_counter_content_description = 0x7f1200a1;

  /**
   * Entry 0xa2 = 162. The value only identifies a resource; nothing in this class says how the
   * text is formatted or what arguments it takes.
   */
  public static final int character_counter_pattern = 0x7f1200a2;

  public static final int chat_delete = 0x7f1200a3;

  public static final int chat_history_clear = 0x7f1200a4;

  public static final int chat_top = 0x7f1200a5;

  public static final int choose_education = 0x7f1200a6;

  /**
   * Entry 0xa7 = 167. The value is 0x7f120000 + 167 = 2131886247, and 0x7f120000 alone is
   * 2131886080.
   */
  public static final int click_again_to_exit = 0x7f1200a7;

  public static final int click_to_open = 0x7f1200a8;

  public static final int click_to_see = 0x7f1200a9;

  public static final int coming_soon = 0x7f1200aa;

  public static final int comment_accord = 0x7f1200ab;

  public static final int comment_cant_empty = 0x7f1200ac;

  public static final int comment_delete_success = 0x7f1200ad;

  public static final int comment_delete_tip = 0x7f1200ae;

  public static final int comment_sent_success = 0x7f1200af;

  public static final int complete_reg_desc = 0x7f1200b0;

  public static final int complete_reg_info_back_hint = 0x7f1200b1;

  public static final int complete_reg_title = 0x7f1200b2;

  public static final int confirm = 0x7f1200b3;

  public static final int contribution_title_female = 0x7f1200b4;

  public static final int contribution_title_male = 0x7f1200b5;

  public static final int contribution_title_matchmaker = 0x7f1200b6;

  public static final int conversation_dashan_gift = 0x7f1200b7;

  public static final int conversation_gift = 0x7f1200b8;

  public static final int conversation_gift_send = 0x7f1200b9;

  public static final int conversation_notice = 0x7f1200ba;

  public static final int conversation_pic = 0x7f1200bb;

  public static final int conversation_pic_send = 0x7f1200bc;

  public static final int conversation_sound = 0x7f1200bd;

  public static final int conversation_sweet_gift = 0x7f1200be;

  /**
   * Entry 0xbf = 191 opens the cp_ group. The cp_call_, cp_float_, cp_ing_, cp_match_, cp_receive_
   * and cp_seat_ names then follow in alphabetical order through 0xd7 = 215.
   */
  public static final int cp_call_auto_quit_tips = 0x7f1200bf;

  public static final int cp_call_busy_tips = 0x7f1200c0;

  public static final int cp_call_cancel = 0x7f1200c1;

  public static final int cp_call_me_reject = 0x7f1200c2;

  public static final int cp_call_other_busy = 0x7f1200c3;

  public static final int cp_call_other_reject = 0x7f1200c4;

  public static final int cp_call_tips = 0x7f1200c5;

  public static final int cp_float_closed_toast = 0x7f1200c6;

  public static final int cp_float_drag_tip = 0x7f1200c7;

  public static final int cp_float_permission_cancel = 0x7f1200c8;

  public static final int cp_float_permission_content = 0x7f1200c9;

  public static final int cp_float_permission_ok = 0x7f1200ca;

  public static final int cp_float_permission_title = 0x7f1200cb;

  /**
   * Entry 0xcc = 204. cp_float_refuse_permission_toast comes after cp_float_permission_title
   * because 'r' sorts after 'p', even though both mention permission.
   */
  public static final int cp_float_refuse_permission_toast = 0x7f1200cc;

  public static final int cp_ing_tip = 0x7f1200cd;

  public static final int cp_match_auto_quit_tips = 0x7f1200ce;

  public static final int cp_match_bottom_tips = 0x7f1200cf;

  public static final int cp_match_finish = 0x7f1200d0;

  public static final int cp_match_title = 0x7f1200d1;

  public static final int cp_match_top_tips = 0x7f1200d2;

  public static final int cp_receive_auto_quit_tips = 0x7f1200d3;

  public static final int cp_receive_tips = 0x7f1200d4;

  public static final int cp_receive_wait_tips = 0x7f1200d5;

  public static final int cp_seat_desc = 0x7f1200d6;

  public static final int cp_seat_title = 0x7f1200d7;

  public static final int custom_audio_press_say = 0x7f1200d8;

  public static final int custom_audio_up_stop = 0x7f1200d9;

  public static final int dashan = 0x7f1200da;

  public static final int dashan_new_tips = 0x7f1200db;

  public static final int dazhaohu_delete_content = 0x7f1200dc;

  /**
   * dazhaohu_readme is 0xdd and dazhaohu_readme2 is 0xde. The shorter name sorts first, as with
   * other numbered pairs.
   */
  public static final int dazhaohu_readme = 0x7f1200dd;

  public static final int dazhaohu_readme2 = 0x7f1200de;

  public static final int default_signature = 0x7f1200df;

  public static final int delete_conversation_hint = 0x7f1200e0;

  public static final int delete_friends_confirm_tip = 0x7f1200e1;

  public static final int delete_group_hint = 0x7f1200e2;

  public static final int delete_message_hint = 0x7f1200e3;

  public static final int dialog_confirm_delete = 0x7f1200e4;

  public static final int dialog_reset_avatar_model = 0x7f1200e5;

  public static final int dialog_review_new_version = 0x7f1200e6;

  public static final int dialog_upgrade_now = 0x7f1200e7;

  public static final int disagree = 0x7f1200e8;

  public static final int disagree_exit = 0x7f1200e9;

  public static final int disturb_title = 0x7f1200ea;

  public static final int downloading_update = 0x7f1200eb;

  /**
   * Entry 0xec = 236. Every field is public, so any class in the program can read this the same
   * way as the others.
   */
  public static final int dummy_button = 0x7f1200ec;

  public static final int dummy_content = 0x7f1200ed;

  public static final int emotion_link_title = 0x7f1200ee;

  public static final int emotion_title = 0x7f1200ef;

  public static final int exclusive_at_tips = 0x7f1200f0;

  public static final int expand_for_more_reply = 0x7f1200f1;

  public static final int fab_transformation_scrim_behavior = 0x7f1200f2;

  public static final int fab_transformation_sheet_behavior = 0x7f1200f3;

  public static final int feed_full_text = 0x7f1200f4;

  public static final int feed_pack_up = 0x7f1200f5;

  public static final int fennen_1 = 0x7f1200f6;

  public static final int follow_success = 0x7f1200f7;

  public static final int friend_liked = 0x7f1200f8;

  public static final int friend_remove_confirm = 0x7f1200f9;

  public static final int friend_remove_txt = 0x7f1200fa;

  public static final int friend_text = 0x7f1200fb;

  public static final int friends_list = 0x7f1200fc;

  /**
   * Entry 0xfd = 253. Only three more entries fit in one low byte: get_picture_from_album_fail at
   * 0xff = 255 is the last, and gift_status_has_open moves to 0x100.
   */
  public static final int friends_online = 0x7f1200fd;

  public static final int fu_base_is_tracking_text = 0x7f1200fe;

  public static final int get_picture_from_album_fail = 0x7f1200ff;

  /**
   * Entry 0x100 = 256, the first index that needs the upper half of the 16-bit field. The value
   * 0x7f120100 still decodes cleanly as type 0x12 with entry 256.
   */
  public static final int gift_status_has_open = 0x7f120100;

  public static final int gift_status_normal = 0x7f120101;

  public static final int gift_value = 0x7f120102;

  public static final int guard_rank = 0x7f120103;

  public static final int guard_seat_desc = 0x7f120104;

  public static final int guard_seat_title = 0x7f120105;

  public static final int has_been_blocked = 0x7f120106;

  public static final int has_been_blocked_passive = 0x7f120107;

  /**
   * Entry 0x108 = 264. Masking with 0xffff recovers 264; masking with 0xff would wrongly give 8.
   */
  public static final int hello_blank_fragment = 0x7f120108;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f120109;

  public static final int hint = 0x7f12010a;

  public static final int home_bottom_tab_dynamic = 0x7f12010b;

  public static final int home_bottom_tab_free = 0x7f12010c;

  public static final int home_bottom_tab_main = 0x7f12010d;

  /**
   * The home_bottom_tab_ names take entries 0x10b through 0x110, ordered dynamic, free, main,
   * meet, message, mine.
   */
  public static final int home_bottom_tab_meet = 0x7f12010e;

  public static final int home_bottom_tab_message = 0x7f12010f;

  public static final int home_bottom_tab_mine = 0x7f120110;

  public static final int home_function_name_beauty = 0x7f120111;

  public static final int home_function_name_beauty_body = 0x7f120112;

  public static final int home_function_name_makeup = 0x7f120113;

  public static final int home_function_name_sticker = 0x7f120114;

  public static final int home_im_contact = 0x7f120115;

  public static final int home_im_message = 0x7f120116;

  public static final int home_im_not_reply = 0x7f120117;

  public static final int home_main_1v1 = 0x7f120118;

  public static final int home_main_dynamic = 0x7f120119;

  public static final int home_main_recommend = 0x7f12011a;

  public static final int home_main_room = 0x7f12011b;

  public static final int home_main_same_city = 0x7f12011c;

  public static final int home_meet_blind_date = 0x7f12011d;

  public static final int home_meet_exclusive = 0x7f12011e;

  public static final int home_meet_hailiao = 0x7f12011f;

  public static final int home_meet_jiaoyou = 0x7f120120;

  public static final int home_meet_video = 0x7f120121;

  public static final int honored_female = 0x7f120122;

  public static final int honored_male = 0x7f120123;

  public static final int how_many_people_like_you = 0x7f120124;

  /**
   * Entry 0x125 = 293. It sits apart from ten_thousand_suffix at 0x232 because sorting is by the
   * whole name and not by meaning.
   */
  public static final int hundred_million_suffix = 0x7f120125;

  public static final int im_gift_left = 0x7f120126;

  public static final int im_gift_right = 0x7f120127;

  public static final int im_recommend_normal = 0x7f120128;

  /**
   * The six im_record_ names occupy entries 0x129 to 0x12e. The flip, have, press, short,
   * up_cancel and up_send order comes only from the text after the prefix.
   */
  public static final int im_record_flip_cancel = 0x7f120129;

  public static final int im_record_have_cancel = 0x7f12012a;

  public static final int im_record_press_say = 0x7f12012b;

  public static final int im_record_short_cancel = 0x7f12012c;

  public static final int im_record_up_cancel = 0x7f12012d;

  public static final int im_record_up_send = 0x7f12012e;

  public static final int indicator_color_error = 0x7f12012f;

  public static final int indicator_null_error = 0x7f120130;

  public static final int inform = 0x7f120131;

  public static final int input_empty_alert = 0x7f120132;

  public static final int install_apk_permission = 0x7f120133;

  public static final int interaction_notification = 0x7f120134;

  public static final int invite = 0x7f120135;

  public static final int join_single_group = 0x7f120136;

  public static final int join_single_group_short = 0x7f120137;

  public static final int join_single_group_success = 0x7f120138;

  public static final int joined_group = 0x7f120139;

  public static final int junior_college = 0x7f12013a;

  /**
   * Entry 0x13b = 315. Use the name as it stands; the constant is an identifier and does not hold
   * the text itself.
   */
  public static final int kefu_email = 0x7f12013b;

  public static final int kick_link = 0x7f12013c;

  public static final int kick_out = 0x7f12013d;

  public static final int kick_out_party = 0x7f12013e;

  public static final int kick_out_room = 0x7f12013f;

  public static final int kick_out_room_success = 0x7f120140;

  public static final int leave_your_footprint = 0x7f120141;

  public static final int lengsediao_1 = 0x7f120142;

  public static final int link_apply_text_applied = 0x7f120143;

  public static final int link_apply_text_connect = 0x7f120144;

  public static final int link_apply_text_connected = 0x7f120145;

  public static final int link_apply_text_normal = 0x7f120146;

  public static final int link_audio_close = 0x7f120147;

  public static final int link_audio_open = 0x7f120148;

  /**
   * Entries 0x149 through 0x14f hold seven link_empty_ names. auto_invite sorts before
   * auto_inviting because it is a prefix of it.
   */
  public static final int link_empty_apply_text = 0x7f120149;

  public static final int link_empty_auto_invite_text = 0x7f12014a;

  public static final int link_empty_auto_inviting_text = 0x7f12014b;

  public static final int link_empty_female_apply_text = 0x7f12014c;

  public static final int link_empty_female_text = 0x7f12014d;

  public static final int link_empty_invite_text = 0x7f12014e;

  public static final int link_empty_male_text = 0x7f12014f;

  public static final int link_invite_title = 0x7f120150;

  public static final int link_video_close = 0x7f120151;

  public static final int link_video_open = 0x7f120152;

  /**
   * The six listview_ names run from 0x153 = 339 to 0x158 = 344, ordered loading, loosen_refresh,
   * more, nomore, pull_refresh, refreshing.
   */
  public static final int listview_loading = 0x7f120153;

  public static final int listview_loosen_refresh = 0x7f120154;

  public static final int listview_more = 0x7f120155;

  public static final int listview_nomore = 0x7f120156;

  public static final int listview_pull_refresh = 0x7f120157;

  public static final int listview_refreshing = 0x7f120158;

  public static final int live_fail_net = 0x7f120159;

  public static final int live_feedback_hint = 0x7f12015a;

  public static final int live_photo_save_succeed = 0x7f12015b;

  public static final int living_tip = 0x7f12015c;

  public static final int local_upload = 0x7f12015d;

  /**
   * Entry 0x15e = 350. The three login_agree_dlg_ names take 0x15e to 0x160, then
   * login_agree_part1 through part5 take 0x161 = 353 to 0x165 = 357.
   */
  public static final int login_agree_dlg_confirm = 0x7f12015e;

  public static final int login_agree_dlg_msg = 0x7f12015f;

  public static final int login_agree_dlg_title = 0x7f120160;

  public static final int login_agree_part1 = 0x7f120161;

  public static final int login_agree_part2 = 0x7f120162;

  public static final int login_agree_part3 = 0x7f120163;

  public static final int login_agree_part4 = 0x7f120164;

  public static final int login_agree_part5 = 0x7f120165;

  public static final int login_agree_yinsi = 0x7f120166;

  public static final int login_agree_zhuce = 0x7f120167;

  public static final int login_submit = 0x7f120168;

  /**
   * Entries 0x169 to 0x16c hold the four logoff_confirm_ names. logout at 0x16d follows them
   * because "logo" is shared and 'u' sorts after 'f'.
   */
  public static final int logoff_confirm_backpack = 0x7f120169;

  public static final int logoff_confirm_coins = 0x7f12016a;

  public static final int logoff_confirm_diamonds = 0x7f12016b;

  public static final int logoff_confirm_str = 0x7f12016c;

  public static final int logout = 0x7f12016d;

  public static final int long_legs = 0x7f12016e;

  public static final int love_me = 0x7f12016f;

  public static final int makeup_combination_chaoa = 0x7f120170;

  public static final int makeup_combination_dousha = 0x7f120171;

  public static final int makeup_combination_naicha = 0x7f120172;

  public static final int makeup_radio_remove = 0x7f120173;

  public static final int manage = 0x7f120174;

  public static final int matchmaker = 0x7f120175;

  public static final int matchmaker_male = 0x7f120176;

  public static final int max_characters = 0x7f120177;

  public static final int message_hint = 0x7f120178;

  public static final int message_parse_error = 0x7f120179;

  public static final int message_send_fail = 0x7f12017a;

  public static final int message_sort = 0x7f12017b;

  /**
   * Entry 0x17c = 380 opens the mine_ group, which runs to mine_young at 0x19b = 411. That is 32
   * constants, all consecutive.
   */
  public static final int mine_beauty_setting = 0x7f12017c;

  public static final int mine_bind_master = 0x7f12017d;

  public static final int mine_chat_setting = 0x7f12017e;

  public static final int mine_common = 0x7f12017f;

  public static final int mine_contact_setting = 0x7f120180;

  public static final int mine_dashan_setting = 0x7f120181;

  public static final int mine_dazhaohu_setting = 0x7f120182;

  public static final int mine_feedback = 0x7f120183;

  public static final int mine_go_input = 0x7f120184;

  public static final int mine_go_setting = 0x7f120185;

  public static final int mine_help = 0x7f120186;

  public static final int mine_id_str = 0x7f120187;

  public static final int mine_improve_info_tips = 0x7f120188;

  public static final int mine_income = 0x7f120189;

  public static final int mine_info_str = 0x7f12018a;

  public static final int mine_mission_center = 0x7f12018b;

  public static final int mine_mission_center_text = 0x7f12018c;

  public static final int mine_not_disturb = 0x7f12018d;

  public static final int mine_not_verify = 0x7f12018e;

  public static final int mine_setting = 0x7f12018f;

  public static final int mine_task_center = 0x7f120190;

  public static final int mine_user_info = 0x7f120191;

  public static final int mine_user_level = 0x7f120192;

  public static final int mine_user_manager = 0x7f120193;

  public static final int mine_verify_center = 0x7f120194;

  public static final int mine_verify_phone = 0x7f120195;

  public static final int mine_verify_shiming = 0x7f120196;

  public static final int mine_verify_zhenren = 0x7f120197;

  public static final int mine_verify_zhenren_tips = 0x7f120198;

  public static final int mine_wait_bind = 0x7f120199;

  public static final int mine_xitang = 0x7f12019a;

  public static final int mine_young = 0x7f12019b;

  public static final int mini_card_id = 0x7f12019c;

  public static final int mission_avatar_tip = 0x7f12019d;

  public static final int mission_info_tip = 0x7f12019e;

  public static final int mission_jiaoyou_tip = 0x7f12019f;

  /**
   * Entry 0x1a0 = 416. The value is 2131886496, and subtracting 0x7f120000 (2131886080) gives back
   * 416.
   */
  public static final int mtrl_chip_close_icon_content_description = 0x7f1201a0;

  public static final int my_friends = 0x7f1201a1;

  public static final int my_love = 0x7f1201a2;

  public static final int need_location_permission_tip = 0x7f1201a3;

  /**
   * Digits sort before letters, so net_2g_net, net_3g_net and net_4g_net take 0x1a4 to 0x1a6,
   * ahead of net_no_net at 0x1a7.
   */
  public static final int net_2g_net = 0x7f1201a4;

  public static final int net_3g_net = 0x7f1201a5;

  public static final int net_4g_net = 0x7f1201a6;

  public static final int net_no_net = 0x7f1201a7;

  public static final int net_parse_failed = 0x7f1201a8;

  /**
   * Keep the spelling net_unkonw_net exactly as written, because references match on the field
   * name.
   */
  public static final int net_unkonw_net = 0x7f1201a9;

  public static final int net_wifi_net = 0x7f1201aa;

  public static final int network_disabled = 0x7f1201ab;

  public static final int network_request_failure_later_retry = 0x7f1201ac;

  public static final int network_weak_tip = 0x7f1201ad;

  public static final int next = 0x7f1201ae;

  public static final int no_backpack_tips = 0x7f1201af;

  public static final int no_content_refresh_tips = 0x7f1201b0;

  public static final int no_focus_tips = 0x7f1201b1;

  public static final int no_more = 0x7f1201b2;

  public static final int not_support_message = 0x7f1201b3;

  public static final int notification_permission_tips = 0x7f1201b4;

  public static final int onekey_open = 0x7f1201b5;

  public static final int online = 0x7f1201b6;

  /**
   * Entry 0x1b7 = 439. only_friend_can_send_pic sorts after online because the sixth character '_'
   * (0x5F) comes before 'e' (0x65) in online? No: "onli" then 'n' against 'y'; 'n' (0x6E) is
   * smaller than 'y' (0x79), so online comes first.
   */
  public static final int only_friend_can_send_pic = 0x7f1201b7;

  public static final int open_fail_need_chrome = 0x7f1201b8;

  public static final int open_location_permission = 0x7f1201b9;

  public static final int open_notification_avoid_miss_important_msg = 0x7f1201ba;

  public static final int opposite_apply_friends = 0x7f1201bb;

  public static final int origin = 0x7f1201bc;

  public static final int other_login_method = 0x7f1201bd;

  public static final int page_load_fail = 0x7f1201be;

  public static final int party_newbie_content = 0x7f1201bf;

  public static final int password_toggle_content_description = 0x7f1201c0;

  public static final int path_password_eye = 0x7f1201c1;

  public static final int path_password_eye_mask_strike_through = 0x7f1201c2;

  public static final int path_password_eye_mask_visible = 0x7f1201c3;

  public static final int path_password_strike_through = 0x7f1201c4;

  public static final int pay_for_to_see = 0x7f1201c5;

  /**
   * pay_for_to_see is 0x1c5, pay_for_to_see1 is 0x1c6 and pay_for_to_see2 is 0x1c7. The base name
   * comes first because it is a prefix of the other two.
   */
  public static final int pay_for_to_see1 = 0x7f1201c6;

  public static final int pay_for_to_see2 = 0x7f1201c7;

  public static final int payment_get_recharge_result = 0x7f1201c8;

  public static final int payment_recharge_fail = 0x7f1201c9;

  public static final int payment_recharge_make_sure = 0x7f1201ca;

  public static final int payment_user_cancel_recharge = 0x7f1201cb;

  public static final int phone_state_permission_tip = 0x7f1201cc;

  public static final int picturecreate_album_error = 0x7f1201cd;

  public static final int picturecreate_camera_film = 0x7f1201ce;

  public static final int picturecreate_cannot_select_pic_with_video = 0x7f1201cf;

  public static final int picturecreate_have_no_data = 0x7f1201d0;

  /**
   * Entry 0x1d1 = 465. The digit in the name is only text; it is not read or enforced by this
   * class.
   */
  public static final int picturecreate_most_select_9_pics = 0x7f1201d1;

  public static final int picturecreate_no_pictures_were_found = 0x7f1201d2;

  public static final int picturecreate_not_exist = 0x7f1201d3;

  public static final int picturecreate_not_found_video_or_pic = 0x7f1201d4;

  public static final int picturecreate_not_get_pic = 0x7f1201d5;

  public static final int picturecreate_not_get_preview_pic = 0x7f1201d6;

  public static final int picturecreate_not_select_pic = 0x7f1201d7;

  public static final int picturecreate_pictures_not_found = 0x7f1201d8;

  public static final int picturecreate_read_pic_fail = 0x7f1201d9;

  /**
   * The video length names take 0x1da and 0x1db. "less" sorts before "more", and that order does
   * not come from the durations in the names.
   */
  public static final int picturecreate_video_length_less_5s = 0x7f1201da;

  public static final int picturecreate_video_length_more_5m = 0x7f1201db;

  public static final int picturecreate_video_size = 0x7f1201dc;

  public static final int please_install_wx = 0x7f1201dd;

  public static final int please_wait_for_location = 0x7f1201de;

  public static final int please_wait_with_point = 0x7f1201df;

  /**
   * Entry 0x1e0 = 480. private_agree_dlg_msg2, msg4 and msg5 are consecutive here, with no gap
   * where a missing number would sit.
   */
  public static final int private_agree_dlg_msg2 = 0x7f1201e0;

  public static final int private_agree_dlg_msg4 = 0x7f1201e1;

  public static final int private_agree_dlg_msg5 = 0x7f1201e2;

  public static final int private_agree_dlg_title = 0x7f1201e3;

  public static final int private_police_dialog_tip = 0x7f1201e4;

  public static final int quick_bind_agree_part1 = 0x7f1201e5;

  public static final int quick_bind_agree_part2 = 0x7f1201e6;

  public static final int quick_bind_agree_part3 = 0x7f1201e7;

  public static final int quick_bind_agree_part4 = 0x7f1201e8;

  public static final int quick_bind_other_phone = 0x7f1201e9;

  public static final int quick_bind_text = 0x7f1201ea;

  public static final int quick_bind_title = 0x7f1201eb;

  public static final int quit_chat_top = 0x7f1201ec;

  public static final int quit_group_success = 0x7f1201ed;

  public static final int quit_single_group = 0x7f1201ee;

  public static final int quit_single_group_success = 0x7f1201ef;

  public static final int re_fetch = 0x7f1201f0;

  public static final int re_send = 0x7f1201f1;

  public static final int real_name_tips = 0x7f1201f2;

  public static final int real_name_tips4 = 0x7f1201f3;

  public static final int recharge_record = 0x7f1201f4;

  public static final int recharge_tips_str = 0x7f1201f5;

  public static final int recharge_title_contact = 0x7f1201f6;

  public static final int recharge_title_exclusive = 0x7f1201f7;

  public static final int recharge_title_gift = 0x7f1201f8;

  public static final int recharge_title_im = 0x7f1201f9;

  /**
   * Entry 0x1fa = 506. recharge_title_im_pic comes after recharge_title_im because the shorter
   * name is a prefix of it.
   */
  public static final int recharge_title_im_pic = 0x7f1201fa;

  public static final int recharge_title_normal_link = 0x7f1201fb;

  public static final int recharge_title_qinglv = 0x7f1201fc;

  public static final int recharge_title_redpacket = 0x7f1201fd;

  public static final int recharge_title_video_call = 0x7f1201fe;

  public static final int recharge_title_video_match = 0x7f1201ff;

  /**
   * Entry 0x200 = 512. The low half crosses from 0x1ff to 0x200 between the two neighbouring
   * constants, and the type byte stays 0x12.
   */
  public static final int recharge_title_voice_call = 0x7f120200;

  public static final int recharge_title_voice_match = 0x7f120201;

  public static final int recover = 0x7f120202;

  public static final int reg_login = 0x7f120203;

  public static final int reg_phone_tips = 0x7f120204;

  public static final int reg_submit_text = 0x7f120205;

  public static final int reg_tag_jiaoyou = 0x7f120206;

  public static final int reg_tag_title = 0x7f120207;

  public static final int reg_type_nickname_hint = 0x7f120208;

  public static final int reg_type_nickname_toast = 0x7f120209;

  public static final int reply_liked_me = 0x7f12020a;

  public static final int reply_nickname = 0x7f12020b;

  public static final int room_audience = 0x7f12020c;

  public static final int save_success = 0x7f12020d;

  public static final int say_hello = 0x7f12020e;

  public static final int search_empty_text = 0x7f12020f;

  public static final int search_menu_title = 0x7f120210;

  public static final int send_gift = 0x7f120211;

  public static final int send_invite = 0x7f120212;

  public static final int send_message = 0x7f120213;

  public static final int send_ta_gift = 0x7f120214;

  public static final int send_you_gift = 0x7f120215;

  public static final int sent_your_phone = 0x7f120216;

  /**
   * Entry 0x217 = 535. The identifier only selects the entry; it says nothing about how callers
   * show or log the text.
   */
  public static final int server_data_parse_exception = 0x7f120217;

  public static final int setting = 0x7f120218;

  public static final int share_wx_app_not_installed = 0x7f120219;

  public static final int silence = 0x7f12021a;

  public static final int silence_success = 0x7f12021b;

  public static final int single_group = 0x7f12021c;

  public static final int single_group_title = 0x7f12021d;

  public static final int single_group_title_me = 0x7f12021e;

  public static final int sixin = 0x7f12021f;

  public static final int skip = 0x7f120220;

  public static final int slimming = 0x7f120221;

  public static final int slogan = 0x7f120222;

  public static final int sorry_no_permission = 0x7f120223;

  public static final int soubrette_link = 0x7f120224;

  /**
   * Entry 0x225 = 549. This is the only mixed-case name after the TKN_ ones. The uppercase 'P'
   * sits inside the name, so it does not change its place, which is fixed by "star" sorting before
   * "stat".
   */
  public static final int startupProvider = 0x7f120225;

  public static final int status_bar_notification_info_overflow = 0x7f120226;

  /**
   * The six step names take 0x227 to 0x22c. Each number's subtitle sorts before its title because
   * 's' (0x73) comes before 't' (0x74).
   */
  public static final int step1_subtitle = 0x7f120227;

  public static final int step1_title = 0x7f120228;

  public static final int step2_subtitle = 0x7f120229;

  public static final int step2_title = 0x7f12022a;

  public static final int step3_subtitle = 0x7f12022b;

  public static final int step3_title = 0x7f12022c;

  public static final int sure_pay = 0x7f12022d;

  public static final int switch_room_is_exclusive = 0x7f12022e;

  public static final int switch_room_unavailable = 0x7f12022f;

  public static final int system_notification = 0x7f120230;

  public static final int take_pic_upload = 0x7f120231;

  /**
   * Entry 0x232 = 562. Its value is 2131886642, which is 0x7f120000 (2131886080) plus 562.
   */
  public static final int ten_thousand_suffix = 0x7f120232;

  public static final int text_loading0 = 0x7f120233;

  public static final int text_loading_error = 0x7f120234;

  public static final int text_waiting = 0x7f120235;

  public static final int thin_waist = 0x7f120236;

  public static final int think_more = 0x7f120237;

  public static final int title_activity_user_detail = 0x7f120238;

  public static final int toast_delete_failed = 0x7f120239;

  public static final int toast_delete_succeed = 0x7f12023a;

  public static final int toast_not_detect_body = 0x7f12023b;

  public static final int toast_not_detect_face = 0x7f12023c;

  public static final int toast_not_detect_face_or_body = 0x7f12023d;

  public static final int toast_not_detect_gesture = 0x7f12023e;

  public static final int type_your_phone_num = 0x7f12023f;

  public static final int type_your_verification_code = 0x7f120240;

  /**
   * Entry 0x241 = 577, the first of eight ucrop_ names ending at 0x248. That is 8 constants with
   * no gaps.
   */
  public static final int ucrop_crop = 0x7f120241;

  public static final int ucrop_error_input_data_is_absent = 0x7f120242;

  public static final int ucrop_label_edit_photo = 0x7f120243;

  public static final int ucrop_label_original = 0x7f120244;

  public static final int ucrop_menu_crop = 0x7f120245;

  public static final int ucrop_mutate_exception_hint = 0x7f120246;

  public static final int ucrop_rotate = 0x7f120247;

  public static final int ucrop_scale = 0x7f120248;

  public static final int under_junior_college = 0x7f120249;

  public static final int undergraduate = 0x7f12024a;

  public static final int up_to_max_selected_pictures = 0x7f12024b;

  public static final int upgrade_failed_bralefen = 0x7f12024c;

  public static final int upgrade_failed_bralefen_retry = 0x7f12024d;

  public static final int upgrade_is_latest_version_tip = 0x7f12024e;

  public static final int upgrade_jiadui_upgrading = 0x7f12024f;

  public static final int upgrade_upgrading = 0x7f120250;

  public static final int upload_avatar = 0x7f120251;

  public static final int upload_avatar_capture = 0x7f120252;

  public static final int upload_avatar_hint = 0x7f120253;

  public static final int upload_avatar_local = 0x7f120254;

  public static final int upload_gallery = 0x7f120255;

  public static final int upload_gallery_hint = 0x7f120256;

  public static final int user_copyed_content = 0x7f120257;

  /**
   * Entry 0x258 = 600. A decimal index of 600 needs the entry field's upper byte (0x02), because
   * one byte tops out at 255.
   */
  public static final int user_id_prefix = 0x7f120258;

  public static final int user_modify_age = 0x7f120259;

  public static final int user_modify_base_info = 0x7f12025a;

  public static final int user_modify_car = 0x7f12025b;

  public static final int user_modify_car_hint = 0x7f12025c;

  public static final int user_modify_edu = 0x7f12025d;

  public static final int user_modify_edu_hint = 0x7f12025e;

  public static final int user_modify_gender = 0x7f12025f;

  /**
   * user_modify_height is 0x260 and user_modify_height_hint is 0x261. This base-then-hint pattern
   * repeats through the user_modify_ group because the shorter name is a prefix of the longer one.
   */
  public static final int user_modify_height = 0x7f120260;

  public static final int user_modify_height_hint = 0x7f120261;

  public static final int user_modify_hometown = 0x7f120262;

  public static final int user_modify_hometown_hint = 0x7f120263;

  public static final int user_modify_house = 0x7f120264;

  public static final int user_modify_house_hint = 0x7f120265;

  public static final int user_modify_income = 0x7f120266;

  public static final int user_modify_income_hint = 0x7f120267;

  public static final int user_modify_intent = 0x7f120268;

  public static final int user_modify_jiaoyou = 0x7f120269;

  public static final int user_modify_jiaoyou_hint = 0x7f12026a;

  public static final int user_modify_jiaoyou_tips = 0x7f12026b;

  public static final int user_modify_location = 0x7f12026c;

  public static final int user_modify_marriage = 0x7f12026d;

  public static final int user_modify_marriage_hint = 0x7f12026e;

  public static final int user_modify_nickname = 0x7f12026f;

  public static final int user_modify_no_location = 0x7f120270;

  /**
   * The four user_modify_require_ names with a second word take 0x271 to 0x273 and 0x276.
   * require_info and require_item_hint take 0x274 and 0x275 in between, because the order is
   * alphabetical.
   */
  public static final int user_modify_require_car = 0x7f120271;

  public static final int user_modify_require_house = 0x7f120272;

  public static final int user_modify_require_income = 0x7f120273;

  public static final int user_modify_require_info = 0x7f120274;

  public static final int user_modify_require_item_hint = 0x7f120275;

  public static final int user_modify_require_min_edu = 0x7f120276;

  public static final int user_modify_save = 0x7f120277;

  public static final int user_modify_title = 0x7f120278;

  public static final int user_modify_value_hint = 0x7f120279;

  public static final int user_modify_work = 0x7f12027a;

  public static final int user_modify_work_hint = 0x7f12027b;

  /**
   * Entry 0x27c = 636 opens the seven utils_ names. They run to utils_second_before at 0x282 =
   * 642.
   */
  public static final int utils_hour_before = 0x7f12027c;

  public static final int utils_jiadui = 0x7f12027d;

  public static final int utils_jiadui_album = 0x7f12027e;

  public static final int utils_jiadui_local_video = 0x7f12027f;

  public static final int utils_just_now = 0x7f120280;

  public static final int utils_min_before = 0x7f120281;

  public static final int utils_second_before = 0x7f120282;

  public static final int verify_zhenren_content = 0x7f120283;

  public static final int verify_zhenren_houyi = 0x7f120284;

  public static final int views_unread_msg = 0x7f120285;

  public static final int wait_to_be_friend_send_pic = 0x7f120286;

  public static final int watch_single_group_title = 0x7f120287;

  /**
   * Entry 0x288 = 648 opens ten wbcf_ names ending at 0x291 = 657. That is 657 − 648 + 1 = 10.
   */
  public static final int wbcf_error_msg = 0x7f120288;

  public static final int wbcf_light_get_pic_failed = 0x7f120289;

  public static final int wbcf_no_try = 0x7f12028a;

  public static final int wbcf_open_camera_permission = 0x7f12028b;

  public static final int wbcf_quit_verify = 0x7f12028c;

  public static final int wbcf_request_fail = 0x7f12028d;

  public static final int wbcf_sure = 0x7f12028e;

  public static final int wbcf_try_again = 0x7f12028f;

  public static final int wbcf_verify_failed = 0x7f120290;

  public static final int wbcf_verify_success = 0x7f120291;

  public static final int web_error = 0x7f120292;

  public static final int window_maximized = 0x7f120293;

  public static final int x_item_comment = 0x7f120294;

  public static final int young_content = 0x7f120295;

  public static final int young_full_content1 = 0x7f120296;

  public static final int young_full_content2 = 0x7f120297;

  public static final int zhiganhui_1 = 0x7f120298;

  /**
   * Last constant, entry 0x299 = 665. Entries start at zero, so there are 666 string identifiers
   * in all. A new name placed anywhere must not reuse a number already held by another field.
   */
  public static final int ziran_1 = 0x7f120299;

  /**
   * Private, so no code outside this class can call new on it. The class is only a holder of
   * static constants.
   */
  private R$string() {}
}
