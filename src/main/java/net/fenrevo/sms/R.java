package net.fenrevo.sms;

public final class R {

    public static final class attr {
        public static final int font = 2130771975;
        public static final int fontProviderAuthority = 2130771968;
        public static final int fontProviderCerts = 2130771971;
        public static final int fontProviderFetchStrategy = 2130771972;
        public static final int fontProviderFetchTimeout = 2130771973;
        public static final int fontProviderPackage = 2130771969;
        public static final int fontProviderQuery = 2130771970;
        public static final int fontStyle = 2130771974;
        public static final int fontWeight = 2130771976;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int bg_blue = 2131230721;
        public static final int notification_action_color_filter = 2131230720;
        public static final int notification_icon_bg_color = 2131230722;
        public static final int notification_material_background_media_default_color = 2131230723;
        public static final int primary_text_default_material_dark = 2131230724;
        public static final int ripple_material_light = 2131230725;
        public static final int secondary_text_default_material_dark = 2131230726;
        public static final int secondary_text_default_material_light = 2131230727;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099653;
        public static final int compat_button_inset_horizontal_material = 2131099654;
        public static final int compat_button_inset_vertical_material = 2131099655;
        public static final int compat_button_padding_horizontal_material = 2131099656;
        public static final int compat_button_padding_vertical_material = 2131099657;
        public static final int compat_control_corner_material = 2131099658;
        public static final int notification_action_icon_size = 2131099659;
        public static final int notification_action_text_size = 2131099660;
        public static final int notification_big_circle_margin = 2131099661;
        public static final int notification_content_margin_start = 2131099650;
        public static final int notification_large_icon_height = 2131099662;
        public static final int notification_large_icon_width = 2131099663;
        public static final int notification_main_column_padding_top = 2131099651;
        public static final int notification_media_narrow_margin = 2131099652;
        public static final int notification_right_icon_size = 2131099664;
        public static final int notification_right_side_padding_top = 2131099649;
        public static final int notification_small_icon_background_padding = 2131099665;
        public static final int notification_small_icon_size_as_large = 2131099666;
        public static final int notification_subtext_size = 2131099667;
        public static final int notification_top_pad = 2131099668;
        public static final int notification_top_pad_large_text = 2131099669;
    }

    public static final class drawable {
        public static final int background = 2130837504;
        public static final int edittext_background = 2130837505;
        public static final int gradientoff2 = 2130837506;
        public static final int gradientoff3 = 2130837507;
        public static final int gradientoff4 = 2130837508;
        public static final int gradienton1 = 2130837509;
        public static final int gradienton2 = 2130837510;
        public static final int gradienton3 = 2130837511;
        public static final int gradienton4 = 2130837512;
        public static final int gradientreq1 = 2130837513;
        public static final int gradientreq2 = 2130837514;
        public static final int gradientreq3 = 2130837515;
        public static final int gradientsett = 2130837516;
        public static final int gradientstop = 2130837517;
        public static final int gsm = 2130837518;
        public static final int ic_launcher = 2130837519;
        public static final int logo = 2130837520;
        public static final int notification_action_background = 2130837521;
        public static final int notification_bg = 2130837522;
        public static final int notification_bg_low = 2130837523;
        public static final int notification_bg_low_normal = 2130837524;
        public static final int notification_bg_low_pressed = 2130837525;
        public static final int notification_bg_normal = 2130837526;
        public static final int notification_bg_normal_pressed = 2130837527;
        public static final int notification_icon_background = 2130837528;
        public static final int notification_template_icon_bg = 2130837559;
        public static final int notification_template_icon_low_bg = 2130837560;
        public static final int notification_tile_bg = 2130837529;
        public static final int notify_panel_notification_icon_bg = 2130837530;
        public static final int off2 = 2130837531;
        public static final int off22 = 2130837532;
        public static final int off3 = 2130837533;
        public static final int off33 = 2130837534;
        public static final int off3t = 2130837535;
        public static final int off4 = 2130837536;
        public static final int off_blue = 2130837537;
        public static final int on1 = 2130837538;
        public static final int on111 = 2130837539;
        public static final int on2 = 2130837540;
        public static final int on222 = 2130837541;
        public static final int on3 = 2130837542;
        public static final int on333 = 2130837543;
        public static final int on4 = 2130837544;
        public static final int on_blue = 2130837545;
        public static final int out4_off = 2130837546;
        public static final int out4_on = 2130837547;
        public static final int req1 = 2130837548;
        public static final int req2 = 2130837549;
        public static final int req3 = 2130837550;
        public static final int request1 = 2130837551;
        public static final int request2 = 2130837552;
        public static final int request3 = 2130837553;
        public static final int selector_on_off = 2130837554;
        public static final int sett = 2130837555;
        public static final int settings = 2130837556;
        public static final int stop = 2130837557;
        public static final int stopp = 2130837558;
    }

    public static final class id {
        public static final int PWbuttonVoucherCancel = 2131296311;
        public static final int PWbuttonVoucherOK = 2131296312;
        public static final int PWeditTextVoucher = 2131296310;
        public static final int action0 = 2131296318;
        public static final int action_container = 2131296315;
        public static final int action_divider = 2131296322;
        public static final int action_image = 2131296316;
        public static final int action_settings = 2131296336;
        public static final int action_text = 2131296317;
        public static final int actions = 2131296332;
        public static final int async = 2131296261;
        public static final int blocking = 2131296262;
        public static final int button1 = 2131296284;
        public static final int button1_1 = 2131296290;
        public static final int button1_2 = 2131296291;
        public static final int button2 = 2131296285;
        public static final int button3 = 2131296286;
        public static final int button4 = 2131296287;
        public static final int button5 = 2131296288;
        public static final int button6 = 2131296289;
        public static final int button7 = 2131296292;
        public static final int button8 = 2131296293;
        public static final int button9 = 2131296294;
        public static final int buttonAdvCancel = 2131296271;
        public static final int buttonAdvnced = 2131296309;
        public static final int buttonCancel = 2131296306;
        public static final int buttonHelp = 2131296308;
        public static final int buttonReturn = 2131296314;
        public static final int buttonSave = 2131296307;
        public static final int buttonSettings = 2131296295;
        public static final int buttonTrig1 = 2131296272;
        public static final int buttonTrig2 = 2131296273;
        public static final int buttonTrig3 = 2131296274;
        public static final int buttonTrig4off = 2131296276;
        public static final int buttonTrig4on = 2131296275;
        public static final int cancel_action = 2131296319;
        public static final int chronometer = 2131296327;
        public static final int editText1 = 2131296298;
        public static final int editText2 = 2131296300;
        public static final int editText3 = 2131296303;
        public static final int editText4 = 2131296305;
        public static final int editTextAdv = 2131296269;
        public static final int end_padder = 2131296334;
        public static final int forever = 2131296263;
        public static final int icon = 2131296329;
        public static final int icon_group = 2131296333;
        public static final int info = 2131296328;
        public static final int italic = 2131296264;
        public static final int line1 = 2131296256;
        public static final int line3 = 2131296257;
        public static final int media_actions = 2131296321;
        public static final int menu_settings = 2131296335;
        public static final int normal = 2131296265;
        public static final int notification_background = 2131296331;
        public static final int notification_main_column = 2131296324;
        public static final int notification_main_column_container = 2131296323;
        public static final int right_icon = 2131296330;
        public static final int right_side = 2131296325;
        public static final int root1 = 2131296282;
        public static final int root2 = 2131296296;
        public static final int root3 = 2131296266;
        public static final int status_bar_latest_event_content = 2131296320;
        public static final int text = 2131296258;
        public static final int text2 = 2131296259;
        public static final int textView1 = 2131296297;
        public static final int textView2 = 2131296299;
        public static final int textView3 = 2131296302;
        public static final int textView4 = 2131296304;
        public static final int textViewAdv = 2131296268;
        public static final int textViewAdv1 = 2131296267;
        public static final int textViewCounter = 2131296270;
        public static final int textViewHelp = 2131296313;
        public static final int textViewLOGO = 2131296283;
        public static final int time = 2131296326;
        public static final int title = 2131296260;
        public static final int tongle_out_1 = 2131296277;
        public static final int tongle_out_2 = 2131296278;
        public static final int tongle_out_3 = 2131296279;
        public static final int tongle_out_4 = 2131296280;
        public static final int tongle_save_pass = 2131296301;
        public static final int tongle_send_option = 2131296281;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361792;
        public static final int status_bar_notification_info_maxnum = 2131361793;
    }

    public static final class layout {
        public static final int activity_advanced = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int activity_settings = 2130903042;
        public static final int dialog = 2130903043;
        public static final int dialog_pw = 2130903044;
        public static final int help_dialog = 2130903045;
        public static final int notification_action = 2130903046;
        public static final int notification_action_tombstone = 2130903047;
        public static final int notification_media_action = 2130903048;
        public static final int notification_media_cancel_action = 2130903049;
        public static final int notification_template_big_media = 2130903050;
        public static final int notification_template_big_media_custom = 2130903051;
        public static final int notification_template_big_media_narrow = 2130903052;
        public static final int notification_template_big_media_narrow_custom = 2130903053;
        public static final int notification_template_custom_big = 2130903054;
        public static final int notification_template_icon_group = 2130903055;
        public static final int notification_template_lines_media = 2130903056;
        public static final int notification_template_media = 2130903057;
        public static final int notification_template_media_custom = 2130903058;
        public static final int notification_template_part_chronometer = 2130903059;
        public static final int notification_template_part_time = 2130903060;
    }

    public static final class menu {
        public static final int activity_advanced = 2131427328;
        public static final int activity_main = 2131427329;
        public static final int activity_settings = 2131427330;
        public static final int help = 2131427331;
    }

    public static final class string {
        public static final int action_settings = 2130968577;
        public static final int app_name = 2130968578;
        public static final int hello_world = 2130968579;
        public static final int help_string = 2130968580;
        public static final int menu_settings = 2130968581;
        public static final int status_bar_notification_info_overflow = 2130968576;
        public static final int title_activity_advanced = 2130968582;
        public static final int title_activity_help = 2130968583;
        public static final int title_activity_settings = 2130968584;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165195;
        public static final int TextAppearance_Compat_Notification = 2131165185;
        public static final int TextAppearance_Compat_Notification_Info = 2131165186;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131165187;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131165196;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131165197;
        public static final int TextAppearance_Compat_Notification_Media = 2131165188;
        public static final int TextAppearance_Compat_Notification_Time = 2131165189;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131165190;
        public static final int TextAppearance_Compat_Notification_Title = 2131165191;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131165192;
        public static final int Widget_Compat_NotificationActionContainer = 2131165193;
        public static final int Widget_Compat_NotificationActionText = 2131165194;
    }

    public static final class styleable {
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout};
        public static final int[] FontFamilyFont = {R.attr.fontStyle, R.attr.font, R.attr.fontWeight};
    }
}
