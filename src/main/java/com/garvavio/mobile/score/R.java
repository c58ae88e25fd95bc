package com.garvavio.mobile.score;

public final class R {
    public static final class styleable {
        public static final int[] ActionBar = {
                0x7f0100cf
        };
        public static final int ActionBar_title = 0;
        public static final int Checkable_checked = 0;
        public static final int DashedLine_lineWidth = 0;
        public static final int LabelEditText_label = 0;
        public static final int LabelEditText_labelColor = 2;
        public static final int LabelEditText_labelSize = 1;
        public static final int LabelEditText_labelSpacing = 3;
        public static final int LabelEditText_labelStyle = 4;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int SlidingLayout_content = 0;
        public static final int SlidingLayout_sliding = 1;
        public static final int TeamView_aaa = 0;
        public static final int board_column_column = 0;
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        public static final int com_facebook_like_view_com_facebook_style = 3;
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;

        public static final int[] Checkable = {
                0x7f0100d0
        };

        public static final int[] DashedLine = {
                0x7f0100d1
        };

        public static final int[] LabelEditText = {
                0x7f0100d2, 0x7f0100d3, 0x7f0100d4, 0x7f0100d5,
                0x7f0100d6
        };

        public static final int[] PullToRefresh = {
                0x7f0100d7, 0x7f0100d8, 0x7f0100d9, 0x7f0100da,
                0x7f0100db, 0x7f0100dc, 0x7f0100dd, 0x7f0100de,
                0x7f0100df, 0x7f0100e0, 0x7f0100e1, 0x7f0100e2,
                0x7f0100e3, 0x7f0100e4, 0x7f0100e5, 0x7f0100e6,
                0x7f0100e7, 0x7f0100e8, 0x7f0100e9
        };

        public static final int[] SlidingLayout = {
                0x7f0100ea, 0x7f0100eb
        };

        public static final int[] TeamView = {
                0x7f0100ec
        };

        public static final int[] board_column = {
                0x7f0100ed
        };

        public static final int[] com_facebook_like_view = {
                0x7f0100ee, 0x7f0100ef, 0x7f0100f0, 0x7f0100f1,
                0x7f0100f2, 0x7f0100f3
        };

        public static final int[] com_facebook_login_view = {
                0x7f0100f4, 0x7f0100f5, 0x7f0100f6, 0x7f0100f7
        };

        public static final int[] com_facebook_profile_picture_view = {
                0x7f0100f8, 0x7f0100f9
        };
    }

    public static final class xml {
        public static final int fanti = 0x7f050000;
        public static final int jianti = 0x7f050001;
    }

    public static final class style {
        public static final int ACPLDialog = 0x7f0c0000;
        public static final int MessengerButton = 0x7f0c0001;
        public static final int MessengerButtonText = 0x7f0c0008;
        public static final int MessengerButtonText_Blue = 0x7f0c0009;
        public static final int MessengerButtonText_Blue_Large = 0x7f0c000a;
        public static final int MessengerButtonText_Blue_Small = 0x7f0c000b;
        public static final int MessengerButtonText_White = 0x7f0c000c;
        public static final int MessengerButtonText_White_Large = 0x7f0c000d;
        public static final int MessengerButtonText_White_Small = 0x7f0c000e;
        public static final int MessengerButton_Blue = 0x7f0c0002;
        public static final int MessengerButton_Blue_Large = 0x7f0c0003;
        public static final int MessengerButton_Blue_Small = 0x7f0c0004;
        public static final int MessengerButton_White = 0x7f0c0005;
        public static final int MessengerButton_White_Large = 0x7f0c0006;
        public static final int MessengerButton_White_Small = 0x7f0c0007;
        public static final int MoreItem = 0x7f0c000f;
        public static final int MoreItemDivider = 0x7f0c0012;
        public static final int MoreItem_Bottom = 0x7f0c0010;
        public static final int MoreItem_Top = 0x7f0c0011;
        public static final int MyProgressBar = 0x7f0c0013;
        public static final int ScoreSplashTheme = 0x7f0c0014;
        public static final int SimpleLabelEditText2 = 0x7f0c0015;
        public static final int SimpleLabelEditText2_skin_yj = 0x7f0c0016;
        public static final int Theme_UMDefault = 0x7f0c0017;
        public static final int Theme_UMDialog = 0x7f0c0018;
        public static final int base_weight = 0x7f0c0019;
        public static final int com_facebook_button = 0x7f0c001a;
        public static final int com_facebook_button_like = 0x7f0c001b;
        public static final int com_facebook_button_send = 0x7f0c001c;
        public static final int com_facebook_button_share = 0x7f0c001d;
        public static final int com_facebook_loginview_default_style = 0x7f0c001e;
        public static final int com_facebook_loginview_silver_style = 0x7f0c001f;
        public static final int dashline_simple = 0x7f0c0020;
        public static final int dialog_simple = 0x7f0c0021;
        public static final int edit_page_button = 0x7f0c0022;
        public static final int fenxi_group_checkbox = 0x7f0c0023;
        public static final int fenxi_group_title_radio = 0x7f0c0024;
        public static final int fenxi_item_textview = 0x7f0c0025;
        public static final int fenxi_lq_table_socre_td_2 = 0x7f0c0026;
        public static final int fenxi_lq_table_socre_td_3 = 0x7f0c0027;
        public static final int fenxi_lq_table_socre_td_base = 0x7f0c0028;
        public static final int fenxi_lq_table_socre_title_2 = 0x7f0c0029;
        public static final int fenxi_lq_table_socre_title_3 = 0x7f0c002a;
        public static final int fenxi_lq_table_socre_title_base = 0x7f0c002b;
        public static final int fenxi_oupei_oddschange_item = 0x7f0c002c;
        public static final int fenxi_oupei_oddschange_item_skin_yj = 0x7f0c002d;
        public static final int fenxi_sj_button = 0x7f0c002e;
        public static final int fenxi_zq_sbodds = 0x7f0c002f;
        public static final int fenxi_zq_sjdb = 0x7f0c0030;
        public static final int fenxi_zq_sjdb_l = 0x7f0c0031;
        public static final int guess_account_tv = 0x7f0c0032;
        public static final int guess_account_tv_skin_yj = 0x7f0c0033;
        public static final int guess_bet_bd_line = 0x7f0c0034;
        public static final int guess_bet_bd_pankou_txt = 0x7f0c0035;
        public static final int guess_bet_bd_score_txt = 0x7f0c0036;
        public static final int guess_edit_input_item = 0x7f0c0037;
        public static final int guess_edit_input_line = 0x7f0c0038;
        public static final int guess_edit_input_submit = 0x7f0c0039;
        public static final int guess_edit_input_tip = 0x7f0c003a;
        public static final int guess_user_edit_item = 0x7f0c003b;
        public static final int guess_user_edit_item2 = 0x7f0c003c;
        public static final int guess_user_edit_item2_new = 0x7f0c003d;
        public static final int guess_user_edit_item2_new_skin_yj = 0x7f0c003e;
        public static final int guess_user_edit_item2_skin_yj = 0x7f0c003f;
        public static final int guess_user_edit_item_new = 0x7f0c0040;
        public static final int guess_user_edit_item_new_skin_yj = 0x7f0c0041;
        public static final int guess_user_edit_item_skin_yj = 0x7f0c0042;
        public static final int login_page_button = 0x7f0c0043;
        public static final int more = 0x7f0c0044;
        public static final int more_item_image = 0x7f0c0045;
        public static final int more_item_line = 0x7f0c0046;
        public static final int more_item_righticon = 0x7f0c0047;
        public static final int more_item_txt = 0x7f0c0048;
        public static final int more_item_txt_skin_yj = 0x7f0c0049;
        public static final int more_setting_item = 0x7f0c004a;
        public static final int more_setting_item2 = 0x7f0c004b;
        public static final int more_setting_item2_skin_yj = 0x7f0c004c;
        public static final int more_setting_item_skin_yj = 0x7f0c004d;
        public static final int more_setting_title = 0x7f0c004e;
        public static final int more_setting_title_skin_yj = 0x7f0c004f;
        public static final int notitle = 0x7f0c0050;
        public static final int popwin_filter = 0x7f0c0051;
        public static final int popwin_filter_menu = 0x7f0c0052;
        public static final int popwin_filter_menu_big = 0x7f0c0053;
        public static final int qiuba_index_hottop_image = 0x7f0c0054;
        public static final int qiuba_jiubao_text = 0x7f0c0055;
        public static final int qiuba_setting_setting_item = 0x7f0c0056;
        public static final int qiuba_setting_setting_rbtnl = 0x7f0c0057;
        public static final int qiuba_setting_setting_title = 0x7f0c0058;
        public static final int qiuba_setting_subtab = 0x7f0c0059;
        public static final int qiuba_setting_tab = 0x7f0c005a;
        public static final int qiuba_setting_tab_prize = 0x7f0c005b;
        public static final int qiuba_setting_tab_prize_skin_yj = 0x7f0c005c;
        public static final int qiuba_setting_tab_setting = 0x7f0c005d;
        public static final int qiuba_setting_tab_setting_skin_yj = 0x7f0c005e;
        public static final int qiuba_tab = 0x7f0c005f;
        public static final int qiuba_tab_txt = 0x7f0c0060;
        public static final int qiuba_tag = 0x7f0c0061;
        public static final int qiuba_tag_button = 0x7f0c0062;
        public static final int qiuba_topic_infos = 0x7f0c0063;
        public static final int qiuba_user_center_info = 0x7f0c0064;
        public static final int qiuba_user_center_topic_type = 0x7f0c0065;
        public static final int realindex = 0x7f0c0066;
        public static final int realindex_tv = 0x7f0c0067;
        public static final int realindex_tv_skin_yj = 0x7f0c0068;
        public static final int realscore = 0x7f0c0069;
        public static final int realtime_tab = 0x7f0c006a;
        public static final int realtime_tab_skin_yj = 0x7f0c006b;
        public static final int refresh_listview = 0x7f0c006c;
        public static final int refresh_listview_base = 0x7f0c006d;
        public static final int refresh_listview_null = 0x7f0c006e;
        public static final int repository = 0x7f0c006f;
        public static final int repository_jfpm_cup = 0x7f0c0070;
        public static final int repository_jfpm_cup_skin_yj = 0x7f0c0071;
        public static final int repository_tab = 0x7f0c0072;
        public static final int repository_tab_skin_yj = 0x7f0c0073;
        public static final int repository_tab_zq = 0x7f0c0074;
        public static final int score_card = 0x7f0c0075;
        public static final int scoreupdate = 0x7f0c0076;
        public static final int select_client_image = 0x7f0c0077;
        public static final int select_client_item = 0x7f0c0078;
        public static final int select_client_item_rb = 0x7f0c0079;
        public static final int select_client_item_rb_skin_yj = 0x7f0c007a;
        public static final int select_client_item_skin_yj = 0x7f0c007b;
        public static final int select_client_line_title = 0x7f0c007c;
        public static final int select_client_rg = 0x7f0c007d;
        public static final int select_client_txt = 0x7f0c007e;
        public static final int select_client_txt_new = 0x7f0c007f;
        public static final int select_client_txt_skin_yj = 0x7f0c0080;
        public static final int select_league_btn_bottom = 0x7f0c0081;
        public static final int select_league_btn_bottom_2 = 0x7f0c0082;
        public static final int select_league_btn_bottom_2_skin_yj = 0x7f0c0083;
        public static final int select_league_btn_bottom_skin_yj = 0x7f0c0084;
        public static final int selector_rbtnl_bg = 0x7f0c0085;
        public static final int selector_rbtnl_bg_skin_yj = 0x7f0c0086;
        public static final int setting_cbl_line = 0x7f0c0087;
        public static final int setting_cbl_line_line1 = 0x7f0c0088;
        public static final int setting_cbl_line_skin_yj = 0x7f0c0089;
        public static final int setting_cbl_line_tv1 = 0x7f0c008a;
        public static final int setting_cbl_line_tv1_skin_yj = 0x7f0c008b;
        public static final int setting_cbl_line_tv2 = 0x7f0c008c;
        public static final int setting_cbl_line_tv2_skin_yj = 0x7f0c008d;
        public static final int simple_page_title_txt = 0x7f0c008e;
        public static final int simple_page_title_txt_skin_yj = 0x7f0c008f;
        public static final int tab_fenxi = 0x7f0c0090;
        public static final int tab_fenxi_skin_yj = 0x7f0c0091;
        public static final int tab_guess = 0x7f0c0092;
        public static final int tab_guess_skin_yj = 0x7f0c0093;
        public static final int tab_num = 0x7f0c0094;
        public static final int tab_tip = 0x7f0c0095;
        public static final int theme_default = 0x7f0c0096;
        public static final int theme_night = 0x7f0c0097;
        public static final int tooltip_bubble_text = 0x7f0c0098;
        public static final int tv_fenxi_airplay = 0x7f0c0099;
        public static final int tv_lq_oupei = 0x7f0c009a;
        public static final int tv_lq_realtime_subscore = 0x7f0c009b;
        public static final int tv_lq_realtime_subscore_1 = 0x7f0c009c;
        public static final int tv_lq_realtime_subscore_new = 0x7f0c009d;
        public static final int tv_lq_realtime_subscore_new_skin_yj = 0x7f0c009e;
        public static final int tv_lq_repository_qdtj = 0x7f0c009f;
        public static final int tv_page_button = 0x7f0c00a0;
        public static final int tv_page_button_icon = 0x7f0c00a1;
        public static final int tv_page_button_new = 0x7f0c00a2;
        public static final int tv_page_title = 0x7f0c00a3;
        public static final int tv_page_title_sub = 0x7f0c00a4;
        public static final int umeng_socialize_action_bar_item_im = 0x7f0c00a5;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f0c00a6;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f0c00a7;
        public static final int umeng_socialize_dialog_anim_fade = 0x7f0c00a8;
        public static final int umeng_socialize_dialog_animations = 0x7f0c00a9;
        public static final int umeng_socialize_divider = 0x7f0c00aa;
        public static final int umeng_socialize_edit_padding = 0x7f0c00ab;
        public static final int umeng_socialize_list_item = 0x7f0c00ac;
        public static final int umeng_socialize_popup_dialog = 0x7f0c00ad;
        public static final int umeng_socialize_popup_dialog_anim = 0x7f0c00ae;
        public static final int umeng_socialize_shareboard_animation = 0x7f0c00af;
        public static final int wq_RealtimeMatch = 0x7f0c00b0;
        public static final int wq_RealtimeMatch_skin_yj = 0x7f0c00b1;
        public static final int wq_realindex_item = 0x7f0c00b2;
        public static final int wq_realindex_item_col = 0x7f0c00b3;
        public static final int zq_RealtimeMatch_selectLeague_skin_yj = 0x7f0c00b4;
        public static final int zq_repos_jfpm = 0x7f0c00b5;
        public static final int zq_repos_rq = 0x7f0c00b6;
    }

    public static final class string {
        public static final int Analysis = 0x7f070003;
        public static final int DefaultApn = 0x7f070004;
        public static final int Event = 0x7f070005;
        public static final int Lineup = 0x7f070006;
        public static final int Oupei = 0x7f070007;
        public static final int Overunder = 0x7f070008;
        public static final int Yapei = 0x7f070009;
        public static final int ZLK_B = 0x7f07000a;
        public static final int ZLK_GuestTeam = 0x7f07000b;
        public static final int ZLK_HomeTeam = 0x7f07000c;
        public static final int ZLK_JFPM_East = 0x7f07000d;
        public static final int ZLK_JFPM_West = 0x7f07000e;
        public static final int ZLK_L = 0x7f07000f;
        public static final int ZLK_LM = 0x7f070010;
        public static final int ZLK_QDTJ = 0x7f070011;
        public static final int ZLK_QYTJ = 0x7f070012;
        public static final int ZLK_SelectPart = 0x7f070013;
        public static final int ZLK_SelectType = 0x7f070014;
        public static final int ZLK_Status = 0x7f070015;
        public static final int ZLK_Time = 0x7f070016;
        public static final int ZLK_Total = 0x7f070017;
        public static final int ZLK_WinLose = 0x7f070018;
        public static final int ZLK_WinPercent = 0x7f070019;
        public static final int action_settings = 0x7f07001a;
        public static final int actionbar_activity_not_found = 0x7f07001b;
        public static final int alertFeedbackSuccess = 0x7f07001c;
        public static final int alertNoNewVersion = 0x7f07001d;
        public static final int alertOverTime = 0x7f07001e;
        public static final int alertUpdate = 0x7f07001f;
        public static final int alert_dialog_cancel = 0x7f070020;
        public static final int alert_dialog_ok = 0x7f070021;
        public static final int app_name = 0x7f070022;
        public static final int back = 0x7f070023;
        public static final int ballbar = 0x7f070024;
        public static final int btnClientType = 0x7f070025;
        public static final int btnCompany = 0x7f070026;
        public static final int btnContent = 0x7f070027;
        public static final int btnEdit = 0x7f070028;
        public static final int btnFenxiGK = 0x7f070029;
        public static final int btnFenxiGKPlayerData = 0x7f07002a;
        public static final int btnFenxiGKTeam = 0x7f07002b;
        public static final int btnFenxiGKTeamData = 0x7f07002c;
        public static final int btnFenxiTJ = 0x7f07002d;
        public static final int btnJFPM = 0x7f07002e;
        public static final int btnJian = 0x7f07002f;
        public static final int btnJianSoft = 0x7f070030;
        public static final int btnLeagueType = 0x7f070031;
        public static final int btnLq = 0x7f070032;
        public static final int btnMoreAbout = 0x7f070033;
        public static final int btnMoreExit = 0x7f070034;
        public static final int btnMoreFeedback = 0x7f070035;
        public static final int btnMoreFinish = 0x7f070036;
        public static final int btnMoreNextDay = 0x7f070037;
        public static final int btnMoreSetting = 0x7f070038;
        public static final int btnMoreShare = 0x7f070039;
        public static final int btnMoreSoft = 0x7f07003a;
        public static final int btnMoreUpdate = 0x7f07003b;
        public static final int btnMoreWeek = 0x7f07003c;
        public static final int btnOP = 0x7f07003d;
        public static final int btnSCSG = 0x7f07003e;
        public static final int btnSelectAll = 0x7f07003f;
        public static final int btnSelectNothing = 0x7f070040;
        public static final int btnSelectTop = 0x7f070041;
        public static final int btnSortLeague = 0x7f070042;
        public static final int btnSortTime = 0x7f070043;
        public static final int btnTab1_new = 0x7f070044;
        public static final int btnTab2 = 0x7f070045;
        public static final int btnTab2_new = 0x7f070046;
        public static final int btnTab3 = 0x7f070047;
        public static final int btnTab3_new = 0x7f070048;
        public static final int btnTab4 = 0x7f070049;
        public static final int btnTab4_new = 0x7f07004a;
        public static final int btnTab4_new_lq = 0x7f07004b;
        public static final int btnTab5 = 0x7f07004c;
        public static final int btnTab5_new = 0x7f07004d;
        public static final int btnTennis = 0x7f07004e;
        public static final int btnXZJF = 0x7f07004f;
        public static final int btnYP = 0x7f070050;
        public static final int btnZq = 0x7f070051;
        public static final int btn_atp_double_rank = 0x7f070052;
        public static final int btn_atp_double_schedule = 0x7f070053;
        public static final int btn_atp_rank = 0x7f070054;
        public static final int btn_atp_schedule = 0x7f070055;
        public static final int btn_filter = 0x7f070056;
        public static final int btn_wta_double_rank = 0x7f070057;
        public static final int btn_wta_double_schedule = 0x7f070058;
        public static final int btn_wta_rank = 0x7f070059;
        public static final int btn_wta_schedule = 0x7f07005a;
        public static final int button_filter = 0x7f07005b;
        public static final int buylottery = 0x7f07005c;
        public static final int cancel_footer_tip = 0x7f07005d;
        public static final int cancelled = 0x7f07005e;
        public static final int cancl = 0x7f07005f;
        public static final int com_facebook_dialogloginactivity_ok_button = 0x7f070060;
        public static final int com_facebook_image_download_unknown_error = 0x7f070061;
        public static final int com_facebook_internet_permission_error_message = 0x7f070062;
        public static final int com_facebook_internet_permission_error_title = 0x7f070063;
        public static final int com_facebook_like_button_liked = 0x7f070064;
        public static final int com_facebook_like_button_not_liked = 0x7f070065;
        public static final int com_facebook_loading = 0x7f070066;
        public static final int com_facebook_loginview_cancel_action = 0x7f070067;
        public static final int com_facebook_loginview_log_in_button = 0x7f070068;
        public static final int com_facebook_loginview_log_in_button_long = 0x7f070069;
        public static final int com_facebook_loginview_log_out_action = 0x7f07006a;
        public static final int com_facebook_loginview_log_out_button = 0x7f07006b;
        public static final int com_facebook_loginview_logged_in_as = 0x7f07006c;
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f07006d;
        public static final int com_facebook_requesterror_password_changed = 0x7f07006e;
        public static final int com_facebook_requesterror_permissions = 0x7f07006f;
        public static final int com_facebook_requesterror_reconnect = 0x7f070070;
        public static final int com_facebook_send_button_text = 0x7f070071;
        public static final int com_facebook_share_button_text = 0x7f070072;
        public static final int com_facebook_tooltip_default = 0x7f070073;
        public static final int comingsoon = 0x7f070074;
        public static final int common = 0x7f070075;
        public static final int confirm = 0x7f070076;
        public static final int confirmExit = 0x7f070077;
        public static final int currentVersion = 0x7f070078;
        public static final int custom_platform_share = 0x7f070079;
        public static final int datachange = 0x7f07007a;
        public static final int delete_selected = 0x7f07007b;
        public static final int discovery = 0x7f07007c;
        public static final int dpHistory = 0x7f07007d;
        public static final int dpKindCGS = 0x7f07007e;
        public static final int dpKindJHS = 0x7f07007f;
        public static final int dpKindJQS = 0x7f070080;
        public static final int dpNearBy = 0x7f070081;
    }
}
