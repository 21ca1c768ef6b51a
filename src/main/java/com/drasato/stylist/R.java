package com.drasato.stylist;

/** Application-specific resources. */
public final class R {

  public static final class anim {
    public static int activity_slide_from_bottom = 2130771980;

    public static int activity_slide_to_bottom = 2130771981;

    public static int activity_stay = 2130771982;
  }

  public static final class attr {
    public static int SsWtButtonStyle = 2130903042;

    public static int background_primary = 2130903132;

    public static int background_primary_0 = 2130903133;

    public static int background_secondary = 2130903134;

    public static int basic_bw = 2130903156;

    /** Brand colors */
    public static int brand_color = 2130903191;

    public static int brand_color_10 = 2130903192;

    public static int brand_color_30 = 2130903193;

    public static int brand_color_50 = 2130903194;

    public static int brand_color_70 = 2130903195;

    public static int brand_color_additional = 2130903196;

    public static int button_text_black = 2130903215;

    public static int button_text_white = 2130903216;

    /** status danger */
    public static int danger_color = 2130903445;

    public static int danger_color_50 = 2130903446;

    public static int fill_color_30 = 2130903591;

    public static int fill_color_6 = 2130903592;

    public static int fill_color_80 = 2130903593;

    public static int grey_shade_1 = 2130903652;

    public static int grey_shade_2 = 2130903653;

    public static int grey_shade_3 = 2130903654;

    public static int grey_shade_4 = 2130903655;

    public static int grey_shade_5 = 2130903656;

    public static int grey_shade_6 = 2130903657;

    public static int highlight_color = 2130903672;

    public static int overlay_color_60 = 2130904009;

    public static int show_arrow = 2130904143;

    public static int stroke_color_10 = 2130904200;

    /** status success */
    public static int success_color = 2130904212;

    public static int system_blue = 2130904228;

    /** Text colors */
    public static int text_primary = 2130904324;

    public static int text_primary_50 = 2130904325;

    public static int text_secondary = 2130904326;

    public static int text_tertiary = 2130904327;

    /** status warning */
    public static int warning_color = 2130904426;
  }

  public static final class color {
    public static int bg_button_color_selector = 2131034145;

    public static int bg_edit_color_selector = 2131034146;

    public static int black = 2131034147;

    public static int button_del_color_selector = 2131034158;

    public static int button_save_color_selector = 2131034161;

    public static int button_text_color_selector = 2131034162;

    public static int ic_launcher_color_background = 2131034245;

    public static int launch_screen_icon_background = 2131034246;

    public static int purple_200 = 2131034910;

    public static int purple_500 = 2131034911;

    public static int purple_700 = 2131034912;

    public static int teal_200 = 2131034926;

    public static int teal_700 = 2131034927;

    public static int white = 2131034930;
  }

  public static final class dimen {
    public static int bottom_control_bar_height = 2131099730;

    public static int edit_view_corner_radius = 2131099811;

    public static int navigation_bar_height = 2131100451;

    public static int navigation_swipe_gesture_bottom_margin = 2131100452;

    public static int outfits_bottom_padding = 2131100468;

    public static int status_bar_height = 2131100484;

    public static int wt_ss_guideline_bottom_margin_bottom = 2131100497;

    public static int wt_ss_guideline_middle_margin_bottom = 2131100498;

    public static int wt_ss_guideline_top_margin_bottom = 2131100499;
  }

  public static final class drawable {
    public static int bg_alert = 2131165305;

    public static int bg_badage_text = 2131165306;

    public static int bg_button = 2131165307;

    public static int bg_button_change_photo = 2131165308;

    public static int bg_describe_outfit_section = 2131165309;

    public static int bg_edit_view = 2131165310;

    public static int bg_header_bottom_sheet_dlg = 2131165311;

    public static int bg_icon_item_clothe_type_off = 2131165312;

    public static int bg_icon_item_clothe_type_on = 2131165313;

    public static int bg_item_clothe_type_off = 2131165314;

    public static int bg_item_clothe_type_on = 2131165315;

    public static int bg_item_ss_1_default = 2131165316;

    public static int bg_item_ss_1_selected = 2131165317;

    public static int bg_item_wtb = 2131165318;

    public static int bg_no_outfits_gradient = 2131165319;

    public static int bg_selection_bar = 2131165320;

    public static int bg_ss_1_gradient = 2131165321;

    public static int bg_success_dialog = 2131165322;

    public static int bg_wrong_img_dialog = 2131165323;

    public static int bg_wt_1_gradient = 2131165324;

    public static int bottom_view_gradient = 2131165325;

    public static int generation_progress_gradient = 2131165385;

    public static int generation_progress_gradient_v = 2131165386;

    public static int ic_action_camera = 2131165389;

    public static int ic_action_gallery = 2131165390;

    public static int ic_add_camera_round_button = 2131165391;

    public static int ic_add_round_button = 2131165392;

    public static int ic_arrow_back_std = 2131165394;

    public static int ic_arrow_right = 2131165396;

    public static int ic_autorenew = 2131165397;

    public static int ic_bad_photo = 2131165398;

    public static int ic_camera = 2131165405;

    public static int ic_cancel_subscription = 2131165406;

    public static int ic_check_off = 2131165407;

    public static int ic_check_on = 2131165408;

    public static int ic_close_std = 2131165411;

    public static int ic_contact_support = 2131165412;

    public static int ic_delete = 2131165413;

    public static int ic_description = 2131165414;

    public static int ic_diamond = 2131165415;

    public static int ic_download = 2131165416;

    public static int ic_fire = 2131165417;

    public static int ic_launch_screen_icon = 2131165419;

    public static int ic_launcher_foreground = 2131165420;

    public static int ic_launcher_foreground2 = 2131165421;

    public static int ic_lock = 2131165422;

    public static int ic_lock_edit = 2131165423;

    public static int ic_menu_camera = 2131165427;

    public static int ic_menu_gallery = 2131165428;

    public static int ic_menu_slideshow = 2131165429;

    public static int ic_outfits = 2131165434;

    public static int ic_radio_button_checked = 2131165435;

    public static int ic_radio_button_unchecked = 2131165436;

    public static int ic_share = 2131165438;

    public static int ic_shopping_bag = 2131165439;

    public static int ic_splash_screen = 2131165440;

    public static int ic_ss_close = 2131165441;

    public static int ic_ss_close_black = 2131165442;

    public static int ic_star = 2131165443;

    public static int ic_unsubscribe = 2131165444;

    public static int img_ai_choice_default = 2131165446;

    public static int img_ai_choice_selected = 2131165447;

    public static int img_good_photo_examples = 2131165448;

    public static int img_header_bottom_sheet_dlg = 2131165449;

    public static int img_placeholder = 2131165450;

    public static int item_style_gradient = 2131165451;

    public static int item_style_type_selection = 2131165452;

    public static int no_outfits_placeholder = 2131165521;

    public static int photo_placeholder = 2131165535;

    public static int side_nav_bar = 2131165537;

    public static int watermark = 2131165541;
  }

  public static final class font {
    public static int noto_bold = 2131230720;

    public static int noto_medium = 2131230721;

    public static int noto_regular = 2131230722;

    public static int noto_semibold = 2131230723;
  }

  public static final class id {
    public static int action_camera = 2131296315;

    public static int action_gallery = 2131296319;

    public static int action_outfits = 2131296326;

    public static int add_image_button = 2131296331;

    public static int amount = 2131296339;

    public static int amount_text = 2131296340;

    public static int app_bar_layout = 2131296346;

    public static int arrow = 2131296348;

    public static int badage = 2131296356;

    public static int bottom_control_bar = 2131296364;

    public static int button_cancel_subscription = 2131296377;

    public static int button_change_photo = 2131296378;

    public static int button_close = 2131296379;

    public static int button_continue = 2131296380;

    public static int button_del = 2131296381;

    public static int button_download = 2131296382;

    public static int button_generate = 2131296383;

    public static int button_next = 2131296384;

    public static int button_other_photo = 2131296385;

    public static int button_plans = 2131296386;

    public static int button_privacy = 2131296387;

    public static int button_processing = 2131296388;

    public static int button_rate = 2131296389;

    public static int button_save = 2131296390;

    public static int button_sd = 2131296391;

    public static int button_search = 2131296392;

    public static int button_share_app = 2131296393;

    public static int button_support = 2131296394;

    public static int button_terms = 2131296395;

    public static int card_container = 2131296400;

    public static int checkbox = 2131296410;

    public static int container = 2131296434;

    public static int divider_1 = 2131296469;

    public static int divider_2 = 2131296470;

    public static int drawer_layout = 2131296480;

    public static int drawer_menu = 2131296481;

    public static int edit_text_view = 2131296490;

    public static int error_container = 2131296498;

    public static int error_view = 2131296499;

    public static int fragment_container = 2131296519;

    public static int generation_wait_text = 2131296524;

    public static int gradient_view = 2131296529;

    public static int guideline = 2131296535;

    public static int guideline_bottom = 2131296536;

    public static int guideline_middle = 2131296537;

    public static int guideline_top = 2131296538;

    public static int help_text = 2131296540;

    public static int icon = 2131296547;

    public static int image = 2131296554;

    public static int imageView = 2131296555;

    public static int image_area = 2131296556;

    public static int image_view = 2131296557;

    public static int img_examples = 2131296558;

    public static int link = 2131296581;

    public static int ll1 = 2131296584;

    public static int lock_view = 2131296586;

    public static int message = 2131296615;

    public static int mobile_navigation = 2131296619;

    public static int name = 2131296651;

    public static int nav_create_outfit = 2131296653;

    public static int nav_home = 2131296654;

    public static int nav_host_fragment_content_main = 2131296656;

    public static int nav_no_outfits = 2131296657;

    public static int nav_outfits = 2131296658;

    public static int nb_dummy_view = 2131296666;

    public static int privacy_policy = 2131296720;

    public static int progress_bar = 2131296723;

    public static int progress_bar_container = 2131296724;

    public static int progress_view = 2131296727;

    public static int recycler_view = 2131296731;

    public static int scroll_view = 2131296750;

    public static int select_source_menu = 2131296765;

    public static int selection_view = 2131296768;

    public static int ss_description = 2131296800;

    public static int style_recycler_view = 2131296811;

    public static int style_title = 2131296812;

    public static int sub_error_view = 2131296813;

    public static int sub_title = 2131296814;

    public static int subscriptions_text = 2131296817;

    public static int subtitle = 2131296818;

    public static int tap_text = 2131296835;

    public static int terms_of_use = 2131296836;

    public static int text = 2131296837;

    public static int text1 = 2131296838;

    public static int text_bg_gradient = 2131296845;

    public static int text_input_container = 2131296846;

    public static int tile_menu = 2131296856;

    public static int title = 2131296858;

    public static int toolbar = 2131296862;

    public static int top_bar = 2131296865;

    public static int type_tabs_recycler_view = 2131296875;

    public static int types_recycler_view = 2131296876;

    public static int version = 2131296883;

    public static int video_player = 2131296885;

    public static int view_pager = 2131296887;

    public static int web_view = 2131296896;
  }

  public static final class layout {
    public static int activity_generation_outfits = 2131492892;

    public static int activity_main = 2131492893;

    public static int activity_onboarding = 2131492894;

    public static int activity_outfits = 2131492895;

    public static int activity_shop = 2131492896;

    public static int activity_splash = 2131492897;

    public static int activity_web_view = 2131492898;

    public static int app_bar_main = 2131492899;

    public static int content_main = 2131492907;

    public static int drawer_menu = 2131492924;

    public static int fragment_create_outfit = 2131492926;

    public static int fragment_generation_outfits = 2131492927;

    public static int fragment_home = 2131492928;

    public static int fragment_no_outfits = 2131492929;

    public static int fragment_onboarding_1_1 = 2131492930;

    public static int fragment_onboarding_1_2 = 2131492931;

    public static int fragment_onboarding_1_3 = 2131492932;

    public static int fragment_outfits = 2131492933;

    public static int fragment_outfits_show = 2131492934;

    public static int fragment_ss_1 = 2131492935;

    public static int fragment_ss_2 = 2131492936;

    public static int fragment_success = 2131492937;

    public static int fragment_wait = 2131492938;

    public static int fragment_where_to_buy = 2131492939;

    public static int fragment_wrong_image = 2131492940;

    public static int item_clothe_type = 2131492944;

    public static int item_generation_result = 2131492945;

    public static int item_outfit = 2131492946;

    public static int item_outfit_show = 2131492947;

    public static int item_result_page = 2131492948;

    public static int item_ss_1 = 2131492949;

    public static int item_style_type = 2131492950;

    public static int item_type_tab = 2131492951;

    public static int item_wtb = 2131492952;

    public static int view_regenerate_button = 2131493049;

    public static int view_ss_wt_button = 2131493050;
  }

  public static final class menu {
    public static int activity_main_menu = 2131623936;
  }

  public static final class mipmap {
    public static int ic_launcher = 2131689472;
  }

  public static final class navigation {
    public static int main_navigation = 2131755008;

    public static int outfits_navigation = 2131755009;
  }

  public static final class plurals {
    public static int ss_days = 2131820545;

    public static int ss_days_capitalized = 2131820546;

    public static int ss_months = 2131820547;

    public static int ss_months_capitalized = 2131820548;

    public static int ss_weeks = 2131820549;

    public static int ss_weeks_capitalized = 2131820550;

    public static int ss_years = 2131820551;

    public static int ss_years_capitalized = 2131820552;
  }

  public static final class raw {
    public static int ss1 = 2131886083;

    public static int ss2 = 2131886084;

    public static int wt_1 = 2131886085;

    public static int wt_2 = 2131886086;

    public static int wt_3 = 2131886087;
  }

  public static final class string {
    public static int action_outfits = 2131951643;

    public static int add_photo = 2131951644;

    public static int ai_choice = 2131951645;

    public static int ai_outfit_creator = 2131951646;

    public static int all_images_saved_to_your_gallery = 2131951647;

    public static int app_name = 2131951649;

    public static int auto_renewable_until_canceled = 2131951651;

    public static int best_deal = 2131951652;

    public static int cancel = 2131951666;

    public static int cancel_subscription = 2131951667;

    public static int category = 2131951668;

    public static int change_photo = 2131951669;

    public static int choose_different_photo = 2131951673;

    public static int choose_photo = 2131951674;

    public static int choose_style = 2131951675;

    public static int color = 2131951677;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951678;

    public static int confirm_that_you_have_read_and_accepted_to_pp = 2131951720;

    public static int contact_us = 2131951721;

    public static int delete = 2131951723;

    public static int describe_your_outfit = 2131951724;

    public static int done = 2131951726;

    public static int edit_outfit_hint = 2131951727;

    public static int email_select_client = 2131951728;

    public static int error_empty_prompt = 2131951730;

    public static int error_gms_dialog_button_install = 2131951731;

    public static int error_gms_dialog_message = 2131951732;

    public static int error_gms_dialog_title = 2131951733;

    public static int failed_loading_results = 2131951739;

    public static int find_your_best_style = 2131951741;

    public static int fitting_room = 2131951742;

    public static int gcm_defaultSenderId = 2131951743;

    public static int generate_outfit = 2131951744;

    public static int generate_outfits_without_limits = 2131951745;

    public static int generating_outfit = 2131951746;

    public static int generation_wait_text = 2131951747;

    public static int go_to_settings = 2131951748;

    public static int google_api_key = 2131951749;

    public static int google_app_id = 2131951750;

    public static int google_crash_reporting_api_key = 2131951751;

    public static int google_storage_bucket = 2131951752;

    public static int image_saved_to_your_gallery = 2131951755;

    public static int invite_friends = 2131951756;

    public static int loading = 2131951758;

    public static int loading_price = 2131951759;

    public static int main_screen_text1 = 2131951776;

    public static int menu = 2131951799;

    public static int message_alert_del_images = 2131951800;

    public static int message_alert_delete_description = 2131951801;

    public static int message_alert_error_generation = 2131951802;

    public static int message_alert_no_camera_access = 2131951803;

    public static int message_alert_no_gallery_access = 2131951804;

    public static int message_alert_no_internet_connection = 2131951805;

    public static int message_alert_something_went_wrong = 2131951806;

    public static int message_alert_stop_generating_outfit = 2131951807;

    public static int navigation_drawer_close = 2131951873;

    public static int navigation_drawer_open = 2131951874;

    public static int no_ads_and_watermark = 2131951875;

    public static int no_outfits_yet = 2131951876;

    public static int ok = 2131951878;

    public static int outfit_description = 2131951879;

    public static int outfits = 2131951880;

    public static int pattern = 2131951886;

    public static int please_try_again_later = 2131951887;

    public static int premium_plans = 2131951889;

    public static int privacy_policy = 2131951890;

    public static int privacy_policy_underline = 2131951891;

    public static int processing = 2131951892;

    public static int project_id = 2131951893;

    public static int rate_the_app = 2131951894;

    public static int regenerate_outfit = 2131951895;

    public static int result = 2131951896;

    public static int retake_photo = 2131951897;

    public static int save = 2131951898;

    public static int search = 2131951899;

    public static int select = 2131951904;

    public static int settings = 2131951905;

    public static int share_app_text = 2131951906;

    public static int share_via = 2131951907;

    public static int ss_per_day = 2131951910;

    public static int ss_per_month = 2131951911;

    public static int ss_per_week = 2131951912;

    public static int ss_per_year = 2131951913;

    public static int ss_v2_message_format = 2131951914;

    public static int stop = 2131951916;

    public static int style = 2131951917;

    public static int success = 2131951918;

    public static int tap_to_subscribe = 2131951920;

    public static int terms_of_use = 2131951921;

    public static int terms_of_use_underline = 2131951922;

    public static int text_choose_photo = 2131951923;

    public static int title_alert_cant_save = 2131951924;

    public static int title_alert_del_images = 2131951925;

    public static int title_alert_delete_description = 2131951926;

    public static int title_alert_error_generation = 2131951927;

    public static int title_alert_no_camera_access = 2131951928;

    public static int title_alert_no_gallery_access = 2131951929;

    public static int title_alert_no_internet_connection = 2131951930;

    public static int title_alert_something_went_wrong = 2131951931;

    public static int title_alert_stop_generating_outfit = 2131951932;

    public static int try_again = 2131951933;

    public static int try_for_free_and_subscribe = 2131951934;

    public static int try_on_a_variety_of_looks = 2131951935;

    public static int txt_continue = 2131951936;

    public static int unsubscribe = 2131951937;

    public static int unsuitable_photo = 2131951938;

    public static int version_num = 2131951941;

    public static int wait_dialog_message = 2131951942;

    public static int weekly = 2131951943;

    public static int what_do_you_want_to_try_on = 2131951944;

    public static int where_to_buy = 2131951945;

    public static int wrong_image_description = 2131951946;

    public static int wrong_photo_description = 2131951947;

    public static int yearly = 2131951948;
  }

  public static final class style {
    public static int AlertDialogTheme = 2132017154;

    public static int AlertDialogTitleAppearance = 2132017155;

    public static int AlertDialogTitleStyle = 2132017156;

    public static int Animation_CustomActivityAnimation = 2132017160;

    public static int BottomSheetDialogNoBGTheme = 2132017451;

    public static int CustomDialog_FullScreen = 2132017455;

    public static int DrawerItemTextStyle = 2132017456;

    public static int FilledButton = 2132017457;

    public static int FilledButton_Icon = 2132017458;

    public static int ImageView_Corner = 2132017459;

    public static int OutlinedButton_Icon = 2132017494;

    public static int PopupDialogBlackBGTheme = 2132017509;

    public static int PopupDialogNoBGTheme = 2132017510;

    public static int PopupDialogSystemTheme = 2132017511;

    public static int Theme_StylistApp = 2132017854;

    public static int Theme_StylistApp_AppBarOverlay = 2132017855;

    public static int Theme_StylistApp_NoActionBar = 2132017856;

    public static int Theme_StylistApp_PopupOverlay = 2132017857;

    public static int WaitDialogTheme = 2132017972;

    public static int WrongImageDialogTheme = 2132018350;

    public static int badPhotoCorners = 2132018351;

    public static int editViewShapeAppearance = 2132018360;

    public static int itemGenerationResult = 2132018361;

    public static int itemOutfitCorners = 2132018362;

    public static int itemStyleType = 2132018363;

    public static int itemWtbCorners = 2132018364;

    public static int sectionTextAppearance = 2132018365;

    public static int toolbarTitleTextAppearance = 2132018366;
  }

  public static final class styleable {
    public static int[] SsWtButton = {16843087, 2130904143};

    public static int SsWtButton_android_text = 0;

    public static int SsWtButton_show_arrow = 1;
  }

  public static final class xml {
    public static int backup_rules = 2132148225;

    public static int data_extraction_rules = 2132148227;

    public static int file_provider_paths = 2132148228;

    public static int network_security_config = 2132148230;
  }
}
