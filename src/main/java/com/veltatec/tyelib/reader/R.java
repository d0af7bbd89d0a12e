package com.veltatec.tyelib.reader;

public final class R {

    public static final class string {

        private string() {}

        public static final int JD = 0x7f110000;

        public static final int JD_bonus = 0x7f110001;

        public static final int abc_action_bar_home_description = 0x7f110002;

        public static final int abc_action_bar_up_description = 0x7f110003;

        public static final int abc_action_menu_overflow_description = 0x7f110004;

        public static final int abc_action_mode_done = 0x7f110005;

        public static final int abc_activity_chooser_view_see_all = 0x7f110006;

        public static final int abc_activitychooserview_choose_application = 0x7f110007;

        public static final int abc_capital_off = 0x7f110008;

        public static final int abc_capital_on = 0x7f110009;

        public static final int abc_menu_alt_shortcut_label = 0x7f11000a;

        public static final int abc_menu_ctrl_shortcut_label = 0x7f11000b;

        public static final int abc_menu_delete_shortcut_label = 0x7f11000c;

        public static final int abc_menu_enter_shortcut_label = 0x7f11000d;

        public static final int abc_menu_function_shortcut_label = 0x7f11000e;

        public static final int abc_menu_meta_shortcut_label = 0x7f11000f;

        public static final int abc_menu_shift_shortcut_label = 0x7f110010;

        public static final int abc_menu_space_shortcut_label = 0x7f110011;

        public static final int abc_menu_sym_shortcut_label = 0x7f110012;

        public static final int abc_prepend_shortcut_label = 0x7f110013;

        public static final int abc_search_hint = 0x7f110014;

        public static final int abc_searchview_description_clear = 0x7f110015;

        public static final int abc_searchview_description_query = 0x7f110016;

        public static final int abc_searchview_description_search = 0x7f110017;

        public static final int abc_searchview_description_submit = 0x7f110018;

        public static final int abc_searchview_description_voice = 0x7f110019;

        public static final int abc_shareactionprovider_share_with = 0x7f11001a;

        public static final int abc_shareactionprovider_share_with_application = 0x7f11001b;

        public static final int abc_toolbar_collapse_description = 0x7f11001c;

        public static final int act_bind_referral_code_hint = 0x7f11001d;

        public static final int act_bind_referral_code_title = 0x7f11001e;

        public static final int act_share_btn_desc = 0x7f11001f;

        public static final int activity_bind_email_hint = 0x7f110020;

        public static final int activity_bind_email_illegal = 0x7f110021;

        public static final int activity_bind_nickname_hint = 0x7f110022;

        public static final int activity_bind_retrieve_verify_code = 0x7f110023;

        public static final int activity_bind_submit_userinfo_hint = 0x7f110024;

        public static final int activity_bind_submit_verify_code = 0x7f110025;

        public static final int activity_bind_submit_verify_code_hint = 0x7f110026;

        public static final int activity_bind_title = 0x7f110027;

        public static final int activity_bind_verification_code_hint = 0x7f110028;

        public static final int activity_favorite_doc = 0x7f110029;

        public static final int ad = 0x7f11002a;

        public static final int afc_cmd_advanced_selection_all = 0x7f11002b;

        public static final int afc_cmd_advanced_selection_invert = 0x7f11002c;

        public static final int afc_cmd_advanced_selection_none = 0x7f11002d;

        public static final int afc_cmd_clear = 0x7f11002e;

        public static final int afc_cmd_grid_view = 0x7f11002f;

        public static final int afc_cmd_home = 0x7f110030;

        public static final int afc_cmd_list_view = 0x7f110031;

        public static final int afc_cmd_new_folder = 0x7f110032;

        public static final int afc_cmd_reload = 0x7f110033;

        public static final int afc_cmd_remove_from_list = 0x7f110034;

        public static final int afc_cmd_select_all_files = 0x7f110035;

        public static final int afc_cmd_select_all_folders = 0x7f110036;

        public static final int afc_cmd_sort = 0x7f110037;

        public static final int afc_ellipsize = 0x7f110038;

        public static final int afc_file = 0x7f110039;

        public static final int afc_folder = 0x7f11003a;

        public static final int afc_hint_double_tap_to_select_file = 0x7f11003b;

        public static final int afc_hint_folder_name = 0x7f11003c;

        public static final int afc_hint_save_as_filename = 0x7f11003d;

        public static final int afc_lib_name = 0x7f11003e;

        public static final int afc_msg_app_cant_choose_folder = 0x7f11003f;

        public static final int afc_msg_app_cant_create_folder = 0x7f110040;

        public static final int afc_msg_app_doesnot_have_permission_to_create_files = 0x7f110041;

        public static final int afc_msg_app_doesnot_have_permission_to_delete_files = 0x7f110042;

        public static final int afc_msg_cancelled = 0x7f110043;

        public static final int afc_msg_cannot_connect_to_file_provider_service = 0x7f110044;

        public static final int afc_msg_done = 0x7f110045;

        public static final int afc_msg_empty = 0x7f110046;

        public static final int afc_msg_filename_is_empty = 0x7f110047;

        public static final int afc_msg_loading = 0x7f110048;

        public static final int afc_pkey_display_last_location = 0x7f110049;

        public static final int afc_pkey_display_remember_last_location = 0x7f11004a;

        public static final int afc_pkey_display_show_time_for_old_days = 0x7f11004b;

        public static final int afc_pkey_display_show_time_for_old_days_this_year = 0x7f11004c;

        public static final int afc_pkey_display_sort_ascending = 0x7f11004d;

        public static final int afc_pkey_display_sort_type = 0x7f11004e;

        public static final int afc_pkey_display_view_type = 0x7f11004f;

        public static final int afc_pmsg_cannot_access_dir = 0x7f110050;

        public static final int afc_pmsg_cannot_create_folder = 0x7f110051;

        public static final int afc_pmsg_cannot_delete_file = 0x7f110052;

        public static final int afc_pmsg_confirm_delete_file = 0x7f110053;

        public static final int afc_pmsg_confirm_replace_file = 0x7f110054;

        public static final int afc_pmsg_deleting_file = 0x7f110055;

        public static final int afc_pmsg_file_has_been_deleted = 0x7f110056;

        public static final int afc_pmsg_filename_is_directory = 0x7f110057;

        public static final int afc_pmsg_filename_is_invalid = 0x7f110058;

        public static final int afc_pmsg_max_file_count_allowed = 0x7f110059;

        public static final int afc_pmsg_unknown_error = 0x7f11005a;

        public static final int afc_pmsg_xxx_items = 0x7f11005b;

        public static final int afc_root = 0x7f11005c;

        public static final int afc_title_advanced_selection = 0x7f11005d;

        public static final int afc_title_alert = 0x7f11005e;

        public static final int afc_title_choose_directories = 0x7f11005f;

        public static final int afc_title_choose_files = 0x7f110060;

        public static final int afc_title_choose_files_and_directories = 0x7f110061;

        public static final int afc_title_confirmation = 0x7f110062;

        public static final int afc_title_date = 0x7f110063;

        public static final int afc_title_error = 0x7f110064;

        public static final int afc_title_history = 0x7f110065;

        public static final int afc_title_info = 0x7f110066;

        public static final int afc_title_name = 0x7f110067;

        public static final int afc_title_save_as = 0x7f110068;

        public static final int afc_title_size = 0x7f110069;

        public static final int afc_title_sort_by = 0x7f11006a;

        public static final int afc_yesterday = 0x7f11006b;

        public static final int androidx_startup = 0x7f11006c;

        public static final int app_name = 0x7f11006d;

        public static final int app_upgrade_cancel = 0x7f11006e;

        public static final int app_upgrade_ok = 0x7f11006f;

        public static final int app_upgrade_title = 0x7f110070;

        public static final int appbar_scrolling_view_behavior = 0x7f110071;

        public static final int bind_activity_submit_info_failed = 0x7f110072;

        public static final int bind_activity_submit_info_use_referral_device = 0x7f110073;

        public static final int bind_activity_validate_failed = 0x7f110074;

        public static final int bind_activity_validate_success = 0x7f110075;

        public static final int bottom_sheet_behavior = 0x7f110076;

        public static final int bottomsheet_action_expand_halfway = 0x7f110077;

        public static final int brvah_app_name = 0x7f110078;

        public static final int brvah_load_end = 0x7f110079;

        public static final int brvah_load_failed = 0x7f11007a;

        public static final int brvah_loading = 0x7f11007b;

        public static final int btn_download_completed = 0x7f11007c;

        public static final int btn_download_failed = 0x7f11007d;

        public static final int btn_download_progress = 0x7f11007e;

        public static final int btn_download_text = 0x7f11007f;

        public static final int btn_downloading = 0x7f110080;

        public static final int btn_entry_progress = 0x7f110081;

        public static final int btn_not_allow_download = 0x7f110082;

        public static final int btn_open_doc = 0x7f110083;

        public static final int btn_open_with_other = 0x7f110084;

        public static final int btn_req_zlib_make_request = 0x7f110085;

        public static final int btn_req_zlib_requested = 0x7f110086;

        public static final int btn_share_doc_title = 0x7f110087;

        public static final int cancel = 0x7f110088;

        public static final int cannot_open_document = 0x7f110089;

        public static final int cannot_open_document_Reason = 0x7f11008a;

        public static final int character_counter_content_description = 0x7f11008b;

        public static final int character_counter_overflowed_content_description = 0x7f11008c;

        public static final int character_counter_pattern = 0x7f11008d;

        public static final int chip_text = 0x7f11008e;

        public static final int clear_text_end_icon_content_description = 0x7f11008f;

        public static final int click_to_restart = 0x7f110090;

        public static final int collect = 0x7f110091;

        public static final int com_crashlytics_android_build_id = 0x7f110092;

        public static final int comment = 0x7f110093;

        public static final int common_google_play_services_unknown_issue = 0x7f110094;

        public static final int cv_app_name = 0x7f110095;

        public static final int default_web_client_id = 0x7f110096;

        public static final int define_roundedimageview = 0x7f110097;

        public static final int detail_write_comment = 0x7f110098;

        public static final int dialog_share_doc_content = 0x7f110099;

        public static final int dialog_title_share_doc = 0x7f11009a;

        public static final int dismiss = 0x7f11009b;

        public static final int doc_detail_dialog_loading = 0x7f11009c;

        public static final int doc_detail_dialog_loading_download_link = 0x7f11009d;

        public static final int doc_detail_downtime_exceed = 0x7f11009e;

        public static final int doc_detail_favorite = 0x7f11009f;

        public static final int doc_detail_favorite_success = 0x7f1100a0;

        public static final int doc_detail_fetch_info_error = 0x7f1100a1;

        public static final int doc_detail_load_failed = 0x7f1100a2;

        public static final int doc_detail_other_doc_downloading = 0x7f1100a3;

        public static final int doc_detail_point_hint = 0x7f1100a4;

        public static final int doc_detail_title = 0x7f1100a5;

        public static final int doc_detail_unfavorite = 0x7f1100a6;

        public static final int doc_detail_unfavorite_success = 0x7f1100a7;

        public static final int doc_download_failed_hint = 0x7f1100a8;

        public static final int doc_download_failed_retry_hint = 0x7f1100a9;

        public static final int doc_intellectual_violation_hint = 0x7f1100aa;

        public static final int doc_zlib_banned_hint = 0x7f1100ab;

        public static final int doc_zlib_request_upload_doc_hint = 0x7f1100ac;

        public static final int down_point_not_enough = 0x7f1100ad;

        public static final int down_service_failed = 0x7f1100ae;

        public static final int down_service_progress = 0x7f1100af;

        public static final int down_service_success = 0x7f1100b0;

        public static final int download_click_open = 0x7f1100b1;

        public static final int download_coming_soon_download = 0x7f1100b2;

        public static final int download_current_downloaded_length = 0x7f1100b3;

        public static final int download_current_downloading_progress = 0x7f1100b4;

        public static final int download_download_fail = 0x7f1100b5;

        public static final int download_file_download = 0x7f1100b6;

        public static final int download_paused = 0x7f1100b7;

        public static final int download_tips = 0x7f1100b8;

        public static final int download_trickter = 0x7f1100b9;

        public static final int dynamic = 0x7f1100ba;

        public static final int empty_string = 0x7f1100bb;

        public static final int enter_password = 0x7f1100bc;

        public static final int error_icon_content_description = 0x7f1100bd;

        public static final int exposed_dropdown_menu_content_description = 0x7f1100be;

        public static final int fab_transformation_scrim_behavior = 0x7f1100bf;

        public static final int fab_transformation_sheet_behavior = 0x7f1100c0;

        public static final int fans = 0x7f1100c1;

        public static final int feed_back = 0x7f1100c2;

        public static final int fetch_downlink_failed = 0x7f1100c3;

        public static final int focus = 0x7f1100c4;

        public static final int frag_mind_clickonavatar_hint = 0x7f1100c5;

        public static final int frag_mine_logout = 0x7f1100c6;

        public static final int frag_recent_empty_hint = 0x7f1100c7;

        public static final int fragment_mine_nickname = 0x7f1100c8;

        public static final int fragment_mine_referral_code = 0x7f1100c9;

        public static final int fragment_mine_username = 0x7f1100ca;

        public static final int fri = 0x7f1100cb;

        public static final int gcm_defaultSenderId = 0x7f1100cc;

        public static final int google_api_key = 0x7f1100cd;

        public static final int google_app_id = 0x7f1100ce;

        public static final int google_crash_reporting_api_key = 0x7f1100cf;

        public static final int google_storage_bucket = 0x7f1100d0;

        public static final int hide_bottom_view_on_scroll_behavior = 0x7f1100d1;

        public static final int history = 0x7f1100d2;

        public static final int hot = 0x7f1100d3;

        public static final int icon_content_description = 0x7f1100d4;

        public static final int img_unit = 0x7f1100d5;

        public static final int item_view_role_description = 0x7f1100d6;

        public static final int lib_sub_all_doc = 0x7f1100d7;

        public static final int lib_sub_recommend = 0x7f1100d8;

        public static final int library_roundedimageview_author = 0x7f1100d9;

        public static final int library_roundedimageview_authorWebsite = 0x7f1100da;

        public static final int library_roundedimageview_isOpenSource = 0x7f1100db;

        public static final int library_roundedimageview_libraryDescription = 0x7f1100dc;

        public static final int library_roundedimageview_libraryName = 0x7f1100dd;

        public static final int library_roundedimageview_libraryVersion = 0x7f1100de;

        public static final int library_roundedimageview_libraryWebsite = 0x7f1100df;

        public static final int library_roundedimageview_licenseId = 0x7f1100e0;

        public static final int library_roundedimageview_repositoryLink = 0x7f1100e1;

        public static final int local_delete_content = 0x7f1100e2;

        public static final int local_delete_title = 0x7f1100e3;

        public static final int local_info = 0x7f1100e4;

        public static final int local_info_title = 0x7f1100e5;

        public static final int local_sub_cancel_delete = 0x7f1100e6;

        public static final int local_sub_confirm_delete = 0x7f1100e7;

        public static final int m3_ref_typeface_brand_display_regular = 0x7f1100e8;

        public static final int m3_ref_typeface_brand_medium = 0x7f1100e9;

        public static final int m3_ref_typeface_brand_regular = 0x7f1100ea;

        public static final int m3_ref_typeface_plain_medium = 0x7f1100eb;

        public static final int m3_ref_typeface_plain_regular = 0x7f1100ec;

        public static final int m3_sys_motion_easing_accelerated = 0x7f1100ed;

        public static final int m3_sys_motion_easing_decelerated = 0x7f1100ee;

        public static final int m3_sys_motion_easing_emphasized = 0x7f1100ef;

        public static final int m3_sys_motion_easing_linear = 0x7f1100f0;

        public static final int m3_sys_motion_easing_standard = 0x7f1100f1;

        public static final int m3_sys_typescale_body_large_font = 0x7f1100f2;

        public static final int m3_sys_typescale_body_medium_font = 0x7f1100f3;

        public static final int m3_sys_typescale_body_small_font = 0x7f1100f4;

        public static final int m3_sys_typescale_display_large_font = 0x7f1100f5;

        public static final int m3_sys_typescale_display_medium_font = 0x7f1100f6;

        public static final int m3_sys_typescale_display_small_font = 0x7f1100f7;

        public static final int m3_sys_typescale_headline_large_font = 0x7f1100f8;

        public static final int m3_sys_typescale_headline_medium_font = 0x7f1100f9;

        public static final int m3_sys_typescale_headline_small_font = 0x7f1100fa;

        public static final int m3_sys_typescale_label_large_font = 0x7f1100fb;

        public static final int m3_sys_typescale_label_medium_font = 0x7f1100fc;

        public static final int m3_sys_typescale_label_small_font = 0x7f1100fd;

        public static final int m3_sys_typescale_title_large_font = 0x7f1100fe;

        public static final int m3_sys_typescale_title_medium_font = 0x7f1100ff;

        public static final int m3_sys_typescale_title_small_font = 0x7f110100;

        public static final int main_activity_download_doc_content = 0x7f110101;

        public static final int main_title_download_doc = 0x7f110102;

        public static final int mall = 0x7f110103;

        public static final int mall_bonus = 0x7f110104;

        public static final int material_clock_display_divider = 0x7f110105;

        public static final int material_clock_toggle_content_description = 0x7f110106;

        public static final int material_hour_selection = 0x7f110107;

        public static final int material_hour_suffix = 0x7f110108;

        public static final int material_minute_selection = 0x7f110109;

        public static final int material_minute_suffix = 0x7f11010a;

        public static final int material_motion_easing_accelerated = 0x7f11010b;

        public static final int material_motion_easing_decelerated = 0x7f11010c;

        public static final int material_motion_easing_emphasized = 0x7f11010d;

        public static final int material_motion_easing_linear = 0x7f11010e;

        public static final int material_motion_easing_standard = 0x7f11010f;

        public static final int material_slider_range_end = 0x7f110110;

        public static final int material_slider_range_start = 0x7f110111;

        public static final int material_timepicker_am = 0x7f110112;

        public static final int material_timepicker_clock_mode_description = 0x7f110113;

        public static final int material_timepicker_hour = 0x7f110114;

        public static final int material_timepicker_minute = 0x7f110115;

        public static final int material_timepicker_pm = 0x7f110116;

        public static final int material_timepicker_select_time = 0x7f110117;

        public static final int material_timepicker_text_input_mode_description = 0x7f110118;

        public static final int md_back_label = 0x7f110119;

        public static final int md_cancel_label = 0x7f11011a;

        public static final int md_choose_label = 0x7f11011b;

        public static final int md_custom_label = 0x7f11011c;

        public static final int md_done_label = 0x7f11011d;

        public static final int md_error_label = 0x7f11011e;

        public static final int md_presets_label = 0x7f11011f;

        public static final int md_storage_perm_error = 0x7f110120;

        public static final int message_inform = 0x7f110121;

        public static final int mine_sub_about = 0x7f110122;

        public static final int mine_sub_calendar = 0x7f110123;

        public static final int mine_sub_check_update = 0x7f110124;

        public static final int mine_sub_current_version = 0x7f110125;

        public static final int mine_sub_favorite_doc = 0x7f110126;

        public static final int mine_sub_get_more_down_hint = 0x7f110127;

        public static final int mine_sub_logout = 0x7f110128;

        public static final int mine_sub_logout_cancel = 0x7f110129;

        public static final int mine_sub_logout_confirm = 0x7f11012a;

        public static final int mine_sub_logout_hint = 0x7f11012b;

        public static final int mine_sub_other = 0x7f11012c;

        public static final int mine_sub_play_store = 0x7f11012d;

        public static final int mine_sub_please = 0x7f11012e;

        public static final int mine_sub_point_hint = 0x7f11012f;

        public static final int mine_sub_read_complete_num_hint = 0x7f110130;

        public static final int mine_sub_read_hours = 0x7f110131;

        public static final int mine_sub_read_time_hour = 0x7f110132;

        public static final int mine_sub_read_time_min = 0x7f110133;

        public static final int mine_sub_reading_doc_num_hint = 0x7f110134;

        public static final int mine_sub_share_app = 0x7f110135;

        public static final int mine_sub_share_app_for_more_point = 0x7f110136;

        public static final int mine_sub_share_app_get_more_download_times = 0x7f110137;

        public static final int mine_sub_telegram = 0x7f110138;

        public static final int mine_sub_total_size = 0x7f110139;

        public static final int mon = 0x7f11013a;

        public static final int mtrl_badge_numberless_content_description = 0x7f11013b;

        public static final int mtrl_chip_close_icon_content_description = 0x7f11013c;

        public static final int mtrl_exceed_max_badge_number_content_description = 0x7f11013d;

        public static final int mtrl_exceed_max_badge_number_suffix = 0x7f11013e;

        public static final int mtrl_picker_a11y_next_month = 0x7f11013f;

        public static final int mtrl_picker_a11y_prev_month = 0x7f110140;

        public static final int mtrl_picker_announce_current_selection = 0x7f110141;

        public static final int mtrl_picker_cancel = 0x7f110142;

        public static final int mtrl_picker_confirm = 0x7f110143;

        public static final int mtrl_picker_date_header_selected = 0x7f110144;

        public static final int mtrl_picker_date_header_title = 0x7f110145;

        public static final int mtrl_picker_date_header_unselected = 0x7f110146;

        public static final int mtrl_picker_day_of_week_column_header = 0x7f110147;

        public static final int mtrl_picker_invalid_format = 0x7f110148;

        public static final int mtrl_picker_invalid_format_example = 0x7f110149;

        public static final int mtrl_picker_invalid_format_use = 0x7f11014a;

        public static final int mtrl_picker_invalid_range = 0x7f11014b;

        public static final int mtrl_picker_navigate_to_year_description = 0x7f11014c;

        public static final int mtrl_picker_out_of_range = 0x7f11014d;

        public static final int mtrl_picker_range_header_only_end_selected = 0x7f11014e;

        public static final int mtrl_picker_range_header_only_start_selected = 0x7f11014f;

        public static final int mtrl_picker_range_header_selected = 0x7f110150;

        public static final int mtrl_picker_range_header_title = 0x7f110151;

        public static final int mtrl_picker_range_header_unselected = 0x7f110152;

        public static final int mtrl_picker_save = 0x7f110153;

        public static final int mtrl_picker_text_input_date_hint = 0x7f110154;

        public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110155;

        public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110156;

        public static final int mtrl_picker_text_input_day_abbr = 0x7f110157;

        public static final int mtrl_picker_text_input_month_abbr = 0x7f110158;

        public static final int mtrl_picker_text_input_year_abbr = 0x7f110159;

        public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11015a;

        public static final int mtrl_picker_toggle_to_day_selection = 0x7f11015b;

        public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11015c;

        public static final int mtrl_picker_toggle_to_year_selection = 0x7f11015d;

        public static final int mtrl_timepicker_confirm = 0x7f11015e;

        public static final int net_error = 0x7f11015f;

        public static final int net_error_msg = 0x7f110160;

        public static final int net_unavailable = 0x7f110161;

        public static final int network_4g_access_failed = 0x7f110162;

        public static final int new_folder = 0x7f110163;

        public static final int night = 0x7f110164;

        public static final int no_comment = 0x7f110165;

        public static final int no_further_occurrences_found = 0x7f110166;

        public static final int no_news_now = 0x7f110167;

        public static final int no_url = 0x7f110168;

        public static final int not_supported = 0x7f110169;

        public static final int notification_content = 0x7f11016a;

        public static final int okay = 0x7f11016b;

        public static final int password_toggle_content_description = 0x7f11016c;

        public static final int path_password_eye = 0x7f11016d;

        public static final int path_password_eye_mask_strike_through = 0x7f11016e;

        public static final int path_password_eye_mask_visible = 0x7f11016f;

        public static final int path_password_strike_through = 0x7f110170;

        public static final int pic = 0x7f110171;

        public static final int project_id = 0x7f110172;

        public static final int provide_news = 0x7f110173;

        public static final int reach_day_download_server_limit = 0x7f110174;

        public static final int reader_display_horz = 0x7f110175;

        public static final int reader_display_vert = 0x7f110176;

        public static final int recent_delete_file_success = 0x7f110177;

        public static final int recent_delete_sd_file_notice = 0x7f110178;

        public static final int recent_doc_download_hint = 0x7f110179;

        public static final int recent_download_cancel = 0x7f11017a;

        public static final int recent_download_content = 0x7f11017b;

        public static final int recent_download_ok = 0x7f11017c;

        public static final int recent_download_title = 0x7f11017d;

        public static final int recent_downloading_notice = 0x7f11017e;

        public static final int recent_file_no_third_party_app = 0x7f11017f;

        public static final int recent_file_not_exist = 0x7f110180;

        public static final int recent_file_open_failed = 0x7f110181;

        public static final int recent_longclick_cancel = 0x7f110182;

        public static final int recent_longclick_ok = 0x7f110183;

        public static final int recent_longclick_operation = 0x7f110184;

        public static final int recent_sub_add_doc_failed = 0x7f110185;

        public static final int recent_sub_doc_exist = 0x7f110186;

        public static final int recent_sub_doc_not_support = 0x7f110187;

        public static final int recent_sub_file_not_exist = 0x7f110188;

        public static final int refresh_ing_text = 0x7f110189;

        public static final int refresh_pull_down_text = 0x7f11018a;

        public static final int refresh_release_text = 0x7f11018b;

        public static final int replay = 0x7f11018c;

        public static final int req_zlib_already_requested = 0x7f11018d;

        public static final int req_zlib_argument_error = 0x7f11018e;

        public static final int req_zlib_error = 0x7f11018f;

        public static final int req_zlib_reach_limit = 0x7f110190;

        public static final int req_zlib_success = 0x7f110191;

        public static final int sat = 0x7f110192;

        public static final int search = 0x7f110193;

        public static final int search_doc_btn = 0x7f110194;

        public static final int search_doc_key_hint = 0x7f110195;

        public static final int search_error = 0x7f110196;

        public static final int search_error_zlib_banned = 0x7f110197;

        public static final int search_menu_title = 0x7f110198;

        public static final int search_no_result = 0x7f110199;

        public static final int search_notice = 0x7f11019a;

        public static final int search_please_input_key = 0x7f11019b;

        public static final int search_searching = 0x7f11019c;

        public static final int search_you_want_to_search = 0x7f11019d;

        public static final int searching_ = 0x7f11019e;

        public static final int settings = 0x7f11019f;

        public static final int share_app_download = 0x7f1101a0;

        public static final int share_app_main_desc = 0x7f1101a1;

        public static final int share_app_main_desc_referral_code = 0x7f1101a2;

        public static final int share_app_main_desc_sub_hint = 0x7f1101a3;

        public static final int share_app_text = 0x7f1101a4;

        public static final int share_app_text_referral_code = 0x7f1101a5;

        public static final int share_app_wechat_notice = 0x7f1101a6;

        public static final int share_content_hint = 0x7f1101a7;

        public static final int status_bar_notification_info_overflow = 0x7f1101a8;

        public static final int sun = 0x7f1101a9;

        public static final int tab_home = 0x7f1101aa;

        public static final int tab_library = 0x7f1101ab;

        public static final int tab_local = 0x7f1101ac;

        public static final int tab_me = 0x7f1101ad;

        public static final int tab_micro = 0x7f1101ae;

        public static final int tab_recent_record = 0x7f1101af;

        public static final int tab_video = 0x7f1101b0;

        public static final int tag_movie = 0x7f1101b1;

        public static final int text = 0x7f1101b2;

        public static final int text_empty = 0x7f1101b3;

        public static final int text_not_found = 0x7f1101b4;

        public static final int text_retry = 0x7f1101b5;

        public static final int thu = 0x7f1101b6;

        public static final int tips_not_wifi = 0x7f1101b7;

        public static final int tips_not_wifi_cancel = 0x7f1101b8;

        public static final int tips_not_wifi_confirm = 0x7f1101b9;

        public static final int title_user_point_download = 0x7f1101ba;

        public static final int to_top = 0x7f1101bb;

        public static final int tue = 0x7f1101bc;

        public static final int tyex_appversoin_not_support = 0x7f1101bd;

        public static final int tyex_device_out_of_limit = 0x7f1101be;

        public static final int tyex_file_not_available = 0x7f1101bf;

        public static final int tyex_file_only_for_user = 0x7f1101c0;

        public static final int tyex_file_should_use_vpn = 0x7f1101c1;

        public static final int tyex_file_temp_not_available = 0x7f1101c2;

        public static final int tyex_ipviolation = 0x7f1101c3;

        public static final int tyex_local_other_doc_downloading = 0x7f1101c4;

        public static final int tyex_user_out_of_limit = 0x7f1101c5;

        public static final int tyex_user_out_of_point = 0x7f1101c6;

        public static final int upgrade_version_down_apk_failed = 0x7f1101c7;

        public static final int upgrade_version_not_new = 0x7f1101c8;

        public static final int upgrade_version_start_download = 0x7f1101c9;

        public static final int video = 0x7f1101ca;

        public static final int video_loading_failed = 0x7f1101cb;

        public static final int wed = 0x7f1101cc;

        public static final int week_visitor = 0x7f1101cd;

        public static final int write_storage_permission_deny = 0x7f1101ce;

        public static final int zlib_base_quit = 0x7f1101cf;

        public static final int zlib_base_quit_cancel = 0x7f1101d0;

        public static final int zlib_base_quit_content = 0x7f1101d1;

        public static final int zlib_base_quit_ok = 0x7f1101d2;

        public static final int zlib_detail_no_quit_hint = 0x7f1101d3;

        public static final int zlib_detail_start_download_btn = 0x7f1101d4;

        public static final int zlib_detail_switch_to_main_site = 0x7f1101d5;

        public static final int zlib_doc_detail_load_failed = 0x7f1101d6;

        public static final int zlib_search_error = 0x7f1101d7;

        public static final int zlib_site_unavailable = 0x7f1101d8;
    }
}
