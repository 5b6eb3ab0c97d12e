/*
 * Holds a fixed table of named int constants and nothing else: the class declares no methods and
 * no mutable state, and callers can only read the fields by name. The names are ordered by the
 * character codes of their letters, and the values rise with that order, from 2131296256 for the
 * first field to 2131297002 for the last. That gives 747 fields with 747 distinct numbers. A
 * field's place in the list fixes its value, so a digit inside a name has no arithmetic link to
 * the number the name holds.
 */
package app.dialog;

/**
 * Every member is a public static final int with a literal initializer, so each is a constant
 * expression in the Java sense. The compiler copies such a value into any class that reads it,
 * rather than reading the field at run time. So if a number here changes, a class compiled earlier
 * keeps the old number until it is recompiled too. Constant expressions can also serve as case
 * labels in a switch statement. No two values here are equal, so any mix of these fields can share
 * one switch without a duplicate-label error.
 */
public final class ViewIds {
    /**
     * A field's value is 2131296256 plus its zero-based position in this list. ALT is at position
     * 0, so it equals the base. action0 is at position 45 and reads 2131296256 + 45 = 2131296301.
     * zoom is at position 746 and reads 2131296256 + 746 = 2131297002. The rule holds only while
     * names and numbers stay in step. Inserting a name mid-list without renumbering every later
     * field would leave two positions sharing one formula value.
     */
    public static final int ALT = 2131296256;
    /**
     * AlphaSlideBar and alphaSlideBar further down are separate fields, because Java names are
     * case-sensitive. They hold different numbers: 2131296257 here against 2131296349 there, 92
     * apart. Using one spelling where the other was meant still compiles but yields the other
     * value, so the capitalisation must match exactly.
     */
    public static final int AlphaSlideBar = 2131296257;
    /**
     * BrightnessSlideBar holds 2131296258. The lowercase names nearest in spelling are
     * brightnessSlide (2131296387) and brightnessSlideBarFrame (2131296388). Those are distinct
     * names, 129 and 130 above this one, and neither is the same identifier in another case.
     */
    public static final int BrightnessSlideBar = 2131296258;
    public static final int CTRL = 2131296259;
    /**
     * ColorPickerView holds 2131296260, while the lowercase colorPickerView further down holds
     * 2131296418, a gap of 158. A slip in the first letter's case silently selects the other
     * number instead of failing to compile.
     */
    public static final int ColorPickerView = 2131296260;
    public static final int CropOverlayView = 2131296261;
    public static final int CropProgressBar = 2131296262;
    public static final int FUNCTION = 2131296263;
    public static final int ImageView_image = 2131296264;
    public static final int META = 2131296265;
    public static final int SHIFT = 2131296266;
    public static final int SYM = 2131296267;
    /**
     * Uppercase letters have smaller character codes than lowercase ones, so every name beginning
     * with a capital (ALT through SYM) comes before every name beginning with a small letter. That
     * is why SYM at 2131296267 is directly followed by accessibility_action_clickable_span at
     * 2131296268, even though a case-blind order would put the a-names first.
     */
    public static final int accessibility_action_clickable_span = 2131296268;
    public static final int accessibility_custom_action_0 = 2131296269;
    /**
     * The custom-action names are ordered as text, not as numbers: _1 is followed by _10 through
     * _19, and only then by _2. So _0 is 2131296269, _1 is 2131296270 and _10 is 2131296271.
     * Computing action i as 2131296269 + i matches the field only for i equal to 0 or 1. For i = 2
     * it gives 2131296271, which is the value of _10.
     */
    public static final int accessibility_custom_action_1 = 2131296270;
    public static final int accessibility_custom_action_10 = 2131296271;
    public static final int accessibility_custom_action_11 = 2131296272;
    public static final int accessibility_custom_action_12 = 2131296273;
    public static final int accessibility_custom_action_13 = 2131296274;
    public static final int accessibility_custom_action_14 = 2131296275;
    public static final int accessibility_custom_action_15 = 2131296276;
    public static final int accessibility_custom_action_16 = 2131296277;
    public static final int accessibility_custom_action_17 = 2131296278;
    public static final int accessibility_custom_action_18 = 2131296279;
    public static final int accessibility_custom_action_19 = 2131296280;
    /**
     * Eleven names sort between _0 and _2: _1 and the ten names _10 to _19. So _2 is 12 above _0,
     * at 2131296281. The same pattern repeats: _20 to _29 take 2131296282 to 2131296291 before _3
     * appears.
     */
    public static final int accessibility_custom_action_2 = 2131296281;
    public static final int accessibility_custom_action_20 = 2131296282;
    public static final int accessibility_custom_action_21 = 2131296283;
    public static final int accessibility_custom_action_22 = 2131296284;
    public static final int accessibility_custom_action_23 = 2131296285;
    public static final int accessibility_custom_action_24 = 2131296286;
    public static final int accessibility_custom_action_25 = 2131296287;
    public static final int accessibility_custom_action_26 = 2131296288;
    public static final int accessibility_custom_action_27 = 2131296289;
    public static final int accessibility_custom_action_28 = 2131296290;
    public static final int accessibility_custom_action_29 = 2131296291;
    public static final int accessibility_custom_action_3 = 2131296292;
    /**
     * _30 and _31 sit between _3 and _4, taking 2131296293 and 2131296294, which pushes _4 to
     * 2131296295. Taken together, the 32 custom-action names _0 through _31 fill the 32 values
     * 2131296269 to 2131296300 with no gaps.
     */
    public static final int accessibility_custom_action_30 = 2131296293;
    public static final int accessibility_custom_action_31 = 2131296294;
    public static final int accessibility_custom_action_4 = 2131296295;
    public static final int accessibility_custom_action_5 = 2131296296;
    public static final int accessibility_custom_action_6 = 2131296297;
    public static final int accessibility_custom_action_7 = 2131296298;
    public static final int accessibility_custom_action_8 = 2131296299;
    public static final int accessibility_custom_action_9 = 2131296300;
    /**
     * action0 comes before action_bar because the digit 0 has a smaller character code than the
     * underscore. That gives action0 2131296301 and action_bar 2131296302.
     */
    public static final int action0 = 2131296301;
    public static final int action_bar = 2131296302;
    public static final int action_bar_activity_content = 2131296303;
    public static final int action_bar_container = 2131296304;
    public static final int action_bar_root = 2131296305;
    public static final int action_bar_spinner = 2131296306;
    public static final int action_bar_subtitle = 2131296307;
    public static final int action_bar_title = 2131296308;
    public static final int action_container = 2131296309;
    public static final int action_context_bar = 2131296310;
    public static final int action_divider = 2131296311;
    public static final int action_image = 2131296312;
    public static final int action_menu_divider = 2131296313;
    public static final int action_menu_presenter = 2131296314;
    public static final int action_mode_bar = 2131296315;
    public static final int action_mode_bar_stub = 2131296316;
    public static final int action_mode_close_button = 2131296317;
    public static final int action_text = 2131296318;
    /**
     * actions comes after all the action_ names, because the underscore's code is smaller than any
     * lowercase letter. So action_text (2131296318) sorts before actions (2131296319). Names with
     * a shared prefix group in this order: the bare prefix, then the prefix plus a digit, then
     * plus an uppercase letter, then plus an underscore, then plus a lowercase letter.
     */
    public static final int actions = 2131296319;
    public static final int activity_chooser_view_content = 2131296320;
    /**
     * The twenty names starting with ad_ fill the unbroken run 2131296321 to 2131296340, because
     * the shared prefix keeps them adjacent in the ordering. A new ad_ name placed in order would
     * land inside this run and shift every value after it.
     */
    public static final int ad_advertiser = 2131296321;
    public static final int ad_app_icon = 2131296322;
    public static final int ad_body = 2131296323;
    public static final int ad_call_to_action = 2131296324;
    public static final int ad_choices_container = 2131296325;
    public static final int ad_external_link = 2131296326;
    public static final int ad_frame = 2131296327;
    public static final int ad_frame_bottom = 2131296328;
    public static final int ad_frame_lighter_settings = 2131296329;
    public static final int ad_frame_torch_settings = 2131296330;
    public static final int ad_headline = 2131296331;
    public static final int ad_launch = 2131296332;
    public static final int ad_media = 2131296333;
    public static final int ad_price = 2131296334;
    public static final int ad_remaining = 2131296335;
    public static final int ad_skip_time = 2131296336;
    public static final int ad_stars = 2131296337;
    public static final int ad_store = 2131296338;
    public static final int ad_text = 2131296339;
    public static final int ad_unit = 2131296340;
    public static final int add = 2131296341;
    public static final int add_button = 2131296342;
    public static final int adjust_height = 2131296343;
    public static final int adjust_width = 2131296344;
    public static final int album = 2131296345;
    public static final int alertTitle = 2131296346;
    public static final int alert_image = 2131296347;
    public static final int all = 2131296348;
    /**
     * alphaSlideBar (2131296349) is directly followed by alphaSlideBarFrame (2131296350), since a
     * name that is a prefix of another always sorts first. The fields are public static, so they
     * can also be read through reflection with Class.getField and Field.getInt(null). That lookup
     * is exact and case-sensitive: asking for alphaSlideBar and for AlphaSlideBar returns
     * 2131296349 and 2131296257.
     */
    public static final int alphaSlideBar = 2131296349;
    public static final int alphaSlideBarFrame = 2131296350;
    public static final int always = 2131296351;
    public static final int app_icon_img = 2131296352;
    public static final int app_name = 2131296353;
    public static final int app_name_for_lighter = 2131296354;
    public static final int app_title_img_attention = 2131296355;
    public static final int app_title_img_exit = 2131296356;
    public static final int app_title_img_power_control = 2131296357;
    public static final int app_title_img_splash = 2131296358;
    public static final int artist = 2131296359;
    public static final int async = 2131296360;
    public static final int attention_dialog_title = 2131296361;
    public static final int attention_view1 = 2131296362;
    public static final int auto = 2131296363;
    /**
     * automatic and its four suffixed names take five consecutive values, 2131296364 to
     * 2131296368, in the order bare, _dec, _img, _switch, _txt. The suffixes themselves sort that
     * way, so the same order recurs in other groups. For example, shake through shake_txt run from
     * 2131296814 to 2131296818.
     */
    public static final int automatic = 2131296364;
    public static final int automatic_dec = 2131296365;
    public static final int automatic_img = 2131296366;
    public static final int automatic_switch = 2131296367;
    public static final int automatic_txt = 2131296368;
    public static final int back_button = 2131296369;
    public static final int back_button_brightness_activity = 2131296370;
    public static final int banner_ad_view = 2131296371;
    public static final int banner_container = 2131296372;
    public static final int barrier = 2131296373;
    public static final int basic_controls = 2131296374;
    public static final int battery_icon = 2131296375;
    public static final int battery_percentage_txt = 2131296376;
    public static final int beginning = 2131296377;
    public static final int bevel = 2131296378;
    public static final int block_adds_background = 2131296379;
    public static final int block_adds_background_view = 2131296380;
    public static final int block_ads = 2131296381;
    public static final int blocking = 2131296382;
    public static final int bottom = 2131296383;
    public static final int bottom_bar_background = 2131296384;
    public static final int bottom_bar_left = 2131296385;
    public static final int bottom_layout = 2131296386;
    public static final int brightnessSlide = 2131296387;
    public static final int brightnessSlideBarFrame = 2131296388;
    public static final int brightness_pb = 2131296389;
    public static final int brightness_pb_parent = 2131296390;
    public static final int brightness_torch_button = 2131296391;
    public static final int browser_actions_header_text = 2131296392;
    public static final int browser_actions_menu_item_icon = 2131296393;
    public static final int browser_actions_menu_item_text = 2131296394;
    public static final int browser_actions_menu_items = 2131296395;
    public static final int browser_actions_menu_view = 2131296396;
    public static final int butt = 2131296397;
    public static final int buttonPanel = 2131296398;
    public static final int calligraphy_tag_id = 2131296399;
    public static final int cancel_action = 2131296400;
    public static final int canvas_header = 2131296401;
    public static final int center = 2131296402;
    public static final int centerCrop = 2131296403;
    public static final int centerInside = 2131296404;
    public static final int center_horizontal = 2131296405;
    public static final int center_vertical = 2131296406;
    public static final int center_view = 2131296407;
    public static final int center_view_background = 2131296408;
    public static final int chains = 2131296409;
    public static final int check = 2131296410;
    public static final int checkbox = 2131296411;
    public static final int checked = 2131296412;
    public static final int chronometer = 2131296413;
    public static final int circular_bubble = 2131296414;
    public static final int clip_horizontal = 2131296415;
    public static final int clip_vertical = 2131296416;
    public static final int collapseActionView = 2131296417;
    public static final int colorPickerView = 2131296418;
    public static final int colorPickerViewFrame = 2131296419;
    public static final int color_picker_layout = 2131296420;
    public static final int color_wheel_button = 2131296421;
    public static final int color_wheel_parent_layout = 2131296422;
    public static final int color_wheel_txt = 2131296423;
    public static final int compass_button = 2131296424;
    public static final int compass_parent_layout = 2131296425;
    public static final int compass_txt = 2131296426;
    public static final int container = 2131296427;
    public static final int content = 2131296428;
    public static final int contentPanel = 2131296429;
    public static final int content_layout = 2131296430;
    public static final int coordinator = 2131296431;
    public static final int counter_text = 2131296432;
    public static final int cropImageView = 2131296433;
    public static final int crop_image_menu_crop = 2131296434;
    public static final int crop_image_menu_flip = 2131296435;
    public static final int crop_image_menu_flip_horizontally = 2131296436;
    public static final int crop_image_menu_flip_vertically = 2131296437;
    public static final int crop_image_menu_rotate_left = 2131296438;
    public static final int crop_image_menu_rotate_right = 2131296439;
    public static final int cross_image = 2131296440;
    public static final int cross_rate_us = 2131296441;
    public static final int custom = 2131296442;
    public static final int customPanel = 2131296443;
    public static final int custom_lighter_bottom = 2131296444;
    public static final int custom_silver_lighter_bottom = 2131296445;
    public static final int dark = 2131296446;
    public static final int decor_content_parent = 2131296447;
    public static final int default_activity_button = 2131296448;
    public static final int description_txt = 2131296449;
    public static final int design_bottom_sheet = 2131296450;
    public static final int design_menu_item_action_area = 2131296451;
    public static final int design_menu_item_action_area_stub = 2131296452;
    public static final int design_menu_item_text = 2131296453;
    public static final int design_navigation_view = 2131296454;
    public static final int dialog_button = 2131296455;
    public static final int dialog_title = 2131296456;
    public static final int dimension_view = 2131296457;
    public static final int dimensions = 2131296458;
    public static final int direct = 2131296459;
    public static final int disableHome = 2131296460;
    public static final int divider = 2131296461;
    public static final int edit_query = 2131296462;
    public static final int embedded_transport_controls = 2131296463;
    public static final int end = 2131296464;
    public static final int end_padder = 2131296465;
    public static final int enterAlways = 2131296466;
    public static final int enterAlwaysCollapsed = 2131296467;
    public static final int exitUntilCollapsed = 2131296468;
    public static final int exit_add_frame = 2131296469;
    public static final int exit_dialog_title = 2131296470;
    public static final int exit_view1 = 2131296471;
    public static final int exo_ad_overlay = 2131296472;
    public static final int exo_artwork = 2131296473;
    public static final int exo_buffering = 2131296474;
    public static final int exo_content_frame = 2131296475;
    public static final int exo_controller = 2131296476;
    public static final int exo_controller_placeholder = 2131296477;
    public static final int exo_duration = 2131296478;
    public static final int exo_error_message = 2131296479;
    public static final int exo_ffwd = 2131296480;
    public static final int exo_next = 2131296481;
    public static final int exo_overlay = 2131296482;
    public static final int exo_pause = 2131296483;
    public static final int exo_play = 2131296484;
    public static final int exo_position = 2131296485;
    public static final int exo_prev = 2131296486;
    public static final int exo_progress = 2131296487;
    public static final int exo_progress_placeholder = 2131296488;
    public static final int exo_repeat_toggle = 2131296489;
    public static final int exo_rew = 2131296490;
    public static final int exo_shuffle = 2131296491;
    public static final int exo_shutter = 2131296492;
    public static final int exo_subtitles = 2131296493;
    public static final int exo_track_selection_view = 2131296494;
    public static final int exo_vr = 2131296495;
    public static final int expand_activities_button = 2131296496;
    public static final int expanded_menu = 2131296497;
    public static final int extra_controls = 2131296498;
    public static final int ffwd = 2131296499;
    public static final int fill = 2131296500;
    public static final int fillRipple = 2131296501;
    public static final int fill_horizontal = 2131296502;
    public static final int fill_vertical = 2131296503;
    public static final int filled = 2131296504;
    public static final int fit = 2131296505;
    public static final int fitCenter = 2131296506;
    public static final int fixed = 2131296507;
    public static final int fixed_height = 2131296508;
    public static final int fixed_width = 2131296509;
    public static final int fl_adplaceholder = 2131296510;
    public static final int fl_adplaceholder_dialog = 2131296511;
    public static final int flame = 2131296512;
    public static final int flashlight = 2131296513;
    public static final int forever = 2131296514;
    public static final int full_transport_controls = 2131296515;
    public static final int fullscreen = 2131296516;
    public static final int get_pro = 2131296517;
    public static final int ghost_view = 2131296518;
    public static final int gone = 2131296519;
    public static final int group_divider = 2131296520;
    public static final int groups = 2131296521;
    /**
     * guideline and guideline2 through guideline63 are 63 names filling 2131296522 to 2131296584.
     * Text ordering puts guideline10 (2131296523) right after the bare name and pushes guideline2
     * down to 2131296533. So guideline10 is ten below guideline2, and the digits in a name cannot
     * be added to a base to reach its value.
     */
    public static final int guideline = 2131296522;
    public static final int guideline10 = 2131296523;
    public static final int guideline11 = 2131296524;
    public static final int guideline12 = 2131296525;
    public static final int guideline13 = 2131296526;
    public static final int guideline14 = 2131296527;
    public static final int guideline15 = 2131296528;
    public static final int guideline16 = 2131296529;
    public static final int guideline17 = 2131296530;
    public static final int guideline18 = 2131296531;
    public static final int guideline19 = 2131296532;
    /**
     * guideline2 is followed by guideline20 to guideline29 (2131296534 to 2131296543) before
     * guideline3 appears at 2131296544. Each single digit from 2 to 5 is followed by ten two-digit
     * names. guideline6 is followed by only four (guideline60 to guideline63). guideline7,
     * guideline8 and guideline9 come last, at 2131296582 to 2131296584.
     */
    public static final int guideline2 = 2131296533;
    public static final int guideline20 = 2131296534;
    public static final int guideline21 = 2131296535;
    public static final int guideline22 = 2131296536;
    public static final int guideline23 = 2131296537;
    public static final int guideline24 = 2131296538;
    public static final int guideline25 = 2131296539;
    public static final int guideline26 = 2131296540;
    public static final int guideline27 = 2131296541;
    public static final int guideline28 = 2131296542;
    public static final int guideline29 = 2131296543;
    public static final int guideline3 = 2131296544;
    public static final int guideline30 = 2131296545;
    public static final int guideline31 = 2131296546;
    public static final int guideline32 = 2131296547;
    public static final int guideline33 = 2131296548;
    public static final int guideline34 = 2131296549;
    public static final int guideline35 = 2131296550;
    public static final int guideline36 = 2131296551;
    public static final int guideline37 = 2131296552;
    public static final int guideline38 = 2131296553;
    public static final int guideline39 = 2131296554;
    public static final int guideline4 = 2131296555;
    public static final int guideline40 = 2131296556;
    public static final int guideline41 = 2131296557;
    public static final int guideline42 = 2131296558;
    public static final int guideline43 = 2131296559;
    public static final int guideline44 = 2131296560;
    public static final int guideline45 = 2131296561;
    public static final int guideline46 = 2131296562;
    public static final int guideline47 = 2131296563;
    public static final int guideline48 = 2131296564;
    public static final int guideline49 = 2131296565;
    public static final int guideline5 = 2131296566;
    public static final int guideline50 = 2131296567;
    public static final int guideline51 = 2131296568;
    public static final int guideline52 = 2131296569;
    public static final int guideline53 = 2131296570;
    public static final int guideline54 = 2131296571;
    public static final int guideline55 = 2131296572;
    public static final int guideline56 = 2131296573;
    public static final int guideline57 = 2131296574;
    public static final int guideline58 = 2131296575;
    public static final int guideline59 = 2131296576;
    public static final int guideline6 = 2131296577;
    public static final int guideline60 = 2131296578;
    public static final int guideline61 = 2131296579;
    public static final int guideline62 = 2131296580;
    public static final int guideline63 = 2131296581;
    public static final int guideline7 = 2131296582;
    public static final int guideline8 = 2131296583;
    public static final int guideline9 = 2131296584;
    /**
     * height_250, height_280, height_50 and height_90 take 2131296585 to 2131296588 in text order,
     * so height_50 lands above height_280. None of the four values is derived from the number in
     * its name.
     */
    public static final int height_250 = 2131296585;
    public static final int height_280 = 2131296586;
    public static final int height_50 = 2131296587;
    public static final int height_90 = 2131296588;
    public static final int hinge_pin = 2131296589;
    public static final int hinge_pin_of_list = 2131296590;
    public static final int home = 2131296591;
    public static final int homeAsUp = 2131296592;
    public static final int home_progress_bar = 2131296593;
    public static final int home_progress_txt = 2131296594;
    /**
     * icon (2131296595) is followed by icon1 to icon4 (2131296596 to 2131296599) and then by
     * icon_group and icon_only. Digits have smaller codes than the underscore, so numbered
     * variants come before underscore variants.
     */
    public static final int icon = 2131296595;
    public static final int icon1 = 2131296596;
    public static final int icon2 = 2131296597;
    public static final int icon3 = 2131296598;
    public static final int icon4 = 2131296599;
    public static final int icon_group = 2131296600;
    public static final int icon_only = 2131296601;
    public static final int ifRoom = 2131296602;
    public static final int image = 2131296603;
    public static final int image_dial = 2131296604;
    /**
     * img, img1 to img3, imgb and imgc run from 2131296605 to 2131296610. The digit variants
     * precede the letter variants, matching the digit-before-lowercase rule.
     */
    public static final int img = 2131296605;
    public static final int img1 = 2131296606;
    public static final int img2 = 2131296607;
    public static final int img3 = 2131296608;
    public static final int imgb = 2131296609;
    public static final int imgc = 2131296610;
    public static final int indicator_arrow = 2131296611;
    public static final int indicator_container = 2131296612;
    public static final int info = 2131296613;
    public static final int invisible = 2131296614;
    public static final int isb_progress = 2131296615;
    public static final int italic = 2131296616;
    public static final int item_touch_helper_previous_elevation = 2131296617;
    public static final int iv_feature = 2131296618;
    public static final int iv_icon = 2131296619;
    public static final int labeled = 2131296620;
    public static final int largeLabel = 2131296621;
    public static final int last = 2131296622;
    public static final int left = 2131296623;
    public static final int light = 2131296624;
    public static final int light_background = 2131296625;
    public static final int light_power_button = 2131296626;
    public static final int lighter = 2131296627;
    public static final int lighter_back_button = 2131296628;
    public static final int lighter_background = 2131296629;
    public static final int lighter_background_ripple = 2131296630;
    public static final int lighter_background_view = 2131296631;
    public static final int lighter_bottom = 2131296632;
    public static final int lighter_grid_view = 2131296633;
    public static final int lighter_info_button = 2131296634;
    public static final int lighter_loading_progress = 2131296635;
    public static final int lighter_selecter_add_frame = 2131296636;
    public static final int lighter_top = 2131296637;
    public static final int lighter_wheel = 2131296638;
    /**
     * lin2 (2131296640) comes before line1 (2131296641) because the characters compared at that
     * point are the digit 2 and the letter e, and digits have smaller codes. There is no line2, so
     * line3 follows line1 directly at 2131296642.
     */
    public static final int lin1 = 2131296639;
    public static final int lin2 = 2131296640;
    public static final int line1 = 2131296641;
    public static final int line3 = 2131296642;
    public static final int listMode = 2131296643;
    public static final int list_item = 2131296644;
    public static final int ll_title_desc = 2131296645;
    public static final int loading_progress = 2131296646;
    public static final int loading_txt = 2131296647;
    /**
     * mContentView holds 2131296648 and comes before main_text at 2131296649. At the second
     * character, uppercase C has a smaller code than lowercase a.
     */
    public static final int mContentView = 2131296648;
    public static final int main_text = 2131296649;
    public static final int man_background = 2131296650;
    public static final int map = 2131296651;
    public static final int masked = 2131296652;
    public static final int match_view = 2131296653;
    public static final int media_actions = 2131296654;
    public static final int message = 2131296655;
    public static final int middle = 2131296656;
    public static final int mini = 2131296657;
    public static final int minimal_fullscreen = 2131296658;
    public static final int minimal_fullscreen_view = 2131296659;
    public static final int minimal_transport_controls = 2131296660;
    public static final int miter = 2131296661;
    public static final int moPubViewBrightness = 2131296662;
    public static final int moPubViewColorWheel = 2131296663;
    public static final int moPubViewHome = 2131296664;
    public static final int moPubViewLighterSelecter = 2131296665;
    public static final int moPubViewLighterSettings = 2131296666;
    public static final int moPubViewMorseCode = 2131296667;
    public static final int moPubViewOnSensorLight = 2131296668;
    public static final int moPubViewSettings = 2131296669;
    public static final int moPubViewTorch = 2131296670;
    public static final int monospace = 2131296671;
    public static final int morse_button = 2131296672;
    public static final int morse_edit_txt = 2131296673;
    public static final int morse_heading = 2131296674;
    public static final int morse_txt = 2131296675;
    public static final int morse_txt_scroller = 2131296676;
    /**
     * moving_bar, moving_bar2 and moving_bar3 take 2131296677 to 2131296679. There is no
     * moving_bar1, so the bare name sits where a first numbered name might otherwise be.
     */
    public static final int moving_bar = 2131296677;
    public static final int moving_bar2 = 2131296678;
    public static final int moving_bar3 = 2131296679;
    public static final int mtrl_child_content_container = 2131296680;
    public static final int mtrl_internal_children_alpha_tag = 2131296681;
    public static final int multiply = 2131296682;
    public static final int native_ad_body = 2131296683;
    public static final int native_ad_call_to_action = 2131296684;
    public static final int native_ad_container = 2131296685;
    public static final int native_ad_icon = 2131296686;
    public static final int native_ad_media = 2131296687;
    public static final int native_ad_social_context = 2131296688;
    public static final int native_ad_sponsored_label = 2131296689;
    public static final int native_ad_title = 2131296690;
    public static final int native_main_image = 2131296691;
    public static final int native_privacy_information_icon_image = 2131296692;
    public static final int navigation_header_container = 2131296693;
    public static final int never = 2131296694;
    public static final int next = 2131296695;
    public static final int next_txt = 2131296696;
    public static final int no_text = 2131296697;
    public static final int none = 2131296698;
    public static final int normal = 2131296699;
    public static final int notification = 2131296700;
    public static final int notification_background = 2131296701;
    public static final int notification_dec = 2131296702;
    public static final int notification_img = 2131296703;
    public static final int notification_main_column = 2131296704;
    public static final int notification_main_column_container = 2131296705;
    public static final int notification_switch = 2131296706;
    public static final int notification_txt = 2131296707;
    public static final int off = 2131296708;
    public static final int off_with_time = 2131296709;
    public static final int off_with_time_dec = 2131296710;
    public static final int off_with_time_img = 2131296711;
    public static final int off_with_time_selector = 2131296712;
    public static final int off_with_time_txt = 2131296713;
    public static final int ok_btn = 2131296714;
    /**
     * on (2131296715), onTouch (2131296716), on_btn (2131296717) and one (2131296718) show the
     * full order after a shared prefix. The bare prefix comes first, then a capital T, then an
     * underscore, then a lowercase e.
     */
    public static final int on = 2131296715;
    public static final int onTouch = 2131296716;
    public static final int on_btn = 2131296717;
    public static final int one = 2131296718;
    public static final int outline = 2131296719;
    public static final int oval = 2131296720;
    public static final int overflow_hide = 2131296721;
    public static final int overflow_show = 2131296722;
    public static final int packed = 2131296723;
    public static final int parallax = 2131296724;
    public static final int parent = 2131296725;
    public static final int parentPanel = 2131296726;
    public static final int parent_matrix = 2131296727;
    public static final int pause = 2131296728;
    public static final int percent = 2131296729;
    public static final int percentage_seekbar = 2131296730;
    public static final int percentage_txt = 2131296731;
    public static final int pin = 2131296732;
    public static final int pin_of_list = 2131296733;
    public static final int power = 2131296734;
    public static final int power_dec = 2131296735;
    public static final int power_img = 2131296736;
    public static final int power_per_dec = 2131296737;
    public static final int power_switch = 2131296738;
    public static final int power_threshold = 2131296739;
    public static final int power_txt = 2131296740;
    public static final int power_view1 = 2131296741;
    public static final int prev = 2131296742;
    public static final int privacy_dec = 2131296743;
    public static final int privacy_policy_lighter = 2131296744;
    public static final int privacy_policy_lighter_dec = 2131296745;
    public static final int privacy_policy_lighter_img = 2131296746;
    public static final int privacy_policy_lighter_temp = 2131296747;
    public static final int privacy_policy_lighter_txt = 2131296748;
    public static final int privacy_policy_torch = 2131296749;
    public static final int privacy_policy_torch_dec = 2131296750;
    public static final int privacy_policy_torch_img = 2131296751;
    public static final int privacy_policy_torch_temp = 2131296752;
    public static final int privacy_policy_torch_txt = 2131296753;
    public static final int pro_txt = 2131296754;
    public static final int pro_txt_for_lighter = 2131296755;
    public static final int progress = 2131296756;
    public static final int progress_bar = 2131296757;
    public static final int progress_bar_layout = 2131296758;
    public static final int progress_circular = 2131296759;
    public static final int progress_horizontal = 2131296760;
    public static final int radio = 2131296761;
    public static final int rate_background = 2131296762;
    public static final int rate_background_view = 2131296763;
    public static final int rate_us = 2131296764;
    public static final int rate_us_5_star = 2131296765;
    public static final int rate_us_dec = 2131296766;
    public static final int rate_us_img = 2131296767;
    public static final int rate_us_temp = 2131296768;
    public static final int rate_us_txt = 2131296769;
    public static final int rate_us_view = 2131296770;
    public static final int rectangle = 2131296771;
    public static final int retry = 2131296772;
    public static final int retry_lighter = 2131296773;
    public static final int retry_text = 2131296774;
    public static final int retry_text_lighter = 2131296775;
    public static final int retry_view = 2131296776;
    public static final int retry_view_lighter = 2131296777;
    public static final int rew = 2131296778;
    public static final int right = 2131296779;
    public static final int right_icon = 2131296780;
    public static final int right_side = 2131296781;
    public static final int rl_app_detail = 2131296782;
    public static final int round = 2131296783;
    public static final int rounded_rectangle = 2131296784;
    public static final int rv_horizontal_picker = 2131296785;
    public static final int sans = 2131296786;
    public static final int save_image_matrix = 2131296787;
    public static final int save_non_transition_alpha = 2131296788;
    public static final int save_scale_type = 2131296789;
    public static final int sb = 2131296790;
    public static final int screen = 2131296791;
    public static final int scroll = 2131296792;
    public static final int scrollIndicatorDown = 2131296793;
    public static final int scrollIndicatorUp = 2131296794;
    public static final int scrollView = 2131296795;
    public static final int scrollView4 = 2131296796;
    public static final int scrollable = 2131296797;
    public static final int search_badge = 2131296798;
    public static final int search_bar = 2131296799;
    public static final int search_button = 2131296800;
    public static final int search_close_btn = 2131296801;
    public static final int search_edit_frame = 2131296802;
    public static final int search_go_btn = 2131296803;
    public static final int search_mag_icon = 2131296804;
    public static final int search_plate = 2131296805;
    public static final int search_src_text = 2131296806;
    public static final int search_voice_btn = 2131296807;
    public static final int select_dialog_listview = 2131296808;
    public static final int selected = 2131296809;
    public static final int serif = 2131296810;
    public static final int settings = 2131296811;
    public static final int settings_button = 2131296812;
    public static final int settings_img = 2131296813;
    public static final int shake = 2131296814;
    public static final int shake_dec = 2131296815;
    public static final int shake_img = 2131296816;
    public static final int shake_switch = 2131296817;
    public static final int shake_txt = 2131296818;
    public static final int share = 2131296819;
    public static final int share_background = 2131296820;
    public static final int share_background_view = 2131296821;
    public static final int share_dec = 2131296822;
    public static final int share_dec_lighter_settings = 2131296823;
    public static final int share_img = 2131296824;
    public static final int share_img_lighter_settings = 2131296825;
    public static final int share_lighter_settings = 2131296826;
    public static final int share_txt = 2131296827;
    public static final int share_txt_lighter_settings = 2131296828;
    public static final int share_with_friends = 2131296829;
    public static final int shortcut = 2131296830;
    public static final int showCustom = 2131296831;
    public static final int showHome = 2131296832;
    public static final int showTitle = 2131296833;
    public static final int silver_lighter_bottom = 2131296834;
    public static final int silver_lighter_top = 2131296835;
    public static final int skip_txt = 2131296836;
    public static final int smallLabel = 2131296837;
    public static final int smilly_seekbar = 2131296838;
    public static final int snackbar_action = 2131296839;
    public static final int snackbar_text = 2131296840;
    public static final int snap = 2131296841;
    public static final int snapMargins = 2131296842;
    public static final int sound = 2131296843;
    public static final int sound_dec = 2131296844;
    public static final int sound_dec_lighter_settings = 2131296845;
    public static final int sound_img = 2131296846;
    public static final int sound_img_lighter_settings = 2131296847;
    public static final int sound_lighter_settings = 2131296848;
    public static final int sound_switch = 2131296849;
    public static final int sound_switch_lighter_settings = 2131296850;
    public static final int sound_txt = 2131296851;
    public static final int sound_txt_lighter_settings = 2131296852;
    public static final int spacer = 2131296853;
    public static final int spark = 2131296854;
    public static final int spherical_gl_surface_view = 2131296855;
    public static final int splash_add_frame = 2131296856;
    public static final int splash_parent_layout = 2131296857;
    public static final int splash_view = 2131296858;
    public static final int split_action_bar = 2131296859;
    public static final int sponsered = 2131296860;
    public static final int spread = 2131296861;
    public static final int spread_inside = 2131296862;
    public static final int square = 2131296863;
    public static final int src_atop = 2131296864;
    public static final int src_in = 2131296865;
    public static final int src_over = 2131296866;
    public static final int standard = 2131296867;
    public static final int start = 2131296868;
    public static final int start_button = 2131296869;
    public static final int status_bar_latest_event_content = 2131296870;
    /**
     * stay_on (2131296871) and stayon (2131296872) are two different names one apart. The
     * underscore sorts before o, so stay_on comes first. All ten stayon names then run from
     * 2131296872 to 2131296881.
     */
    public static final int stay_on = 2131296871;
    public static final int stayon = 2131296872;
    public static final int stayon_dec = 2131296873;
    public static final int stayon_dec_lighter_settings = 2131296874;
    public static final int stayon_img = 2131296875;
    public static final int stayon_img_lighter_settings = 2131296876;
    public static final int stayon_lighter_settings = 2131296877;
    public static final int stayon_switch = 2131296878;
    public static final int stayon_switch_lighter_settings = 2131296879;
    public static final int stayon_txt = 2131296880;
    public static final int stayon_txt_lighter_settings = 2131296881;
    public static final int stretch = 2131296882;
    public static final int stroke = 2131296883;
    public static final int strokeRipple = 2131296884;
    public static final int sub_text = 2131296885;
    public static final int submenuarrow = 2131296886;
    public static final int submit_area = 2131296887;
    public static final int subtitle = 2131296888;
    /**
     * surfaceView (2131296889) and surface_view (2131296890) differ only by camel case against an
     * underscore. They are separate fields, with V sorting ahead of the underscore. textureView
     * and texture_view below follow the same pattern at 2131296913 and 2131296914.
     */
    public static final int surfaceView = 2131296889;
    public static final int surface_view = 2131296890;
    public static final int tabMode = 2131296891;
    public static final int tab_layout = 2131296892;
    public static final int tag_accessibility_actions = 2131296893;
    public static final int tag_accessibility_clickable_spans = 2131296894;
    public static final int tag_accessibility_heading = 2131296895;
    public static final int tag_accessibility_pane_title = 2131296896;
    public static final int tag_screen_reader_focusable = 2131296897;
    public static final int tag_transition_group = 2131296898;
    public static final int tag_unhandled_key_event_manager = 2131296899;
    public static final int tag_unhandled_key_listeners = 2131296900;
    public static final int temp = 2131296901;
    public static final int tempView = 2131296902;
    public static final int temp_lighter_settings = 2131296903;
    /**
     * text through textinput_counter run in order: text 2131296904, text2 2131296905,
     * textSpacerNoButtons 2131296906, textSpacerNoTitle 2131296907, textView 2131296908,
     * text_input_password_toggle 2131296909, textinput_counter 2131296910. The group shows every
     * level of the ordering at once: the bare name, then a digit, then capitals, then the
     * underscore, then a lowercase letter.
     */
    public static final int text = 2131296904;
    public static final int text2 = 2131296905;
    public static final int textSpacerNoButtons = 2131296906;
    public static final int textSpacerNoTitle = 2131296907;
    public static final int textView = 2131296908;
    public static final int text_input_password_toggle = 2131296909;
    public static final int textinput_counter = 2131296910;
    public static final int textinput_error = 2131296911;
    public static final int textinput_helper_text = 2131296912;
    public static final int textureView = 2131296913;
    public static final int texture_view = 2131296914;
    public static final int time = 2131296915;
    public static final int time_current = 2131296916;
    public static final int time_end = 2131296917;
    public static final int time_interpunct = 2131296918;
    public static final int time_progress = 2131296919;
    public static final int time_progress_txt = 2131296920;
    public static final int timer_dec = 2131296921;
    public static final int timer_ok_btn = 2131296922;
    public static final int timer_seekbar = 2131296923;
    public static final int timer_seekbar_layout = 2131296924;
    public static final int timer_switch = 2131296925;
    public static final int timer_view1 = 2131296926;
    public static final int title = 2131296927;
    public static final int titleDividerNoCustom = 2131296928;
    public static final int title_bar = 2131296929;
    public static final int title_bar_left = 2131296930;
    public static final int title_bar_right = 2131296931;
    public static final int title_template = 2131296932;
    public static final int title_text = 2131296933;
    public static final int toolbar = 2131296934;
    public static final int toolbar_home = 2131296935;
    public static final int toolbar_lighter_selecter = 2131296936;
    public static final int top = 2131296937;
    public static final int topPanel = 2131296938;
    public static final int top_layout = 2131296939;
    public static final int torch = 2131296940;
    public static final int torch_background = 2131296941;
    public static final int torch_background_ripple = 2131296942;
    public static final int torch_background_view = 2131296943;
    public static final int torch_flashlight = 2131296944;
    public static final int torch_flashlight_light_bg = 2131296945;
    public static final int torch_screen_bg = 2131296946;
    public static final int touch_outside = 2131296947;
    public static final int transition_current_scene = 2131296948;
    public static final int transition_layout_save = 2131296949;
    public static final int transition_position = 2131296950;
    public static final int transition_scene_layoutid_cache = 2131296951;
    public static final int transition_transform = 2131296952;
    public static final int transmit_btn = 2131296953;
    public static final int turn_off = 2131296954;
    public static final int tutorial_1_img = 2131296955;
    public static final int tutorial_1_open_txt = 2131296956;
    public static final int tutorial_1_shake_txt = 2131296957;
    public static final int tutorial_2_img = 2131296958;
    public static final int tutorial_2_txt = 2131296959;
    public static final int tutorial_3_img = 2131296960;
    public static final int tutorial_3_txt = 2131296961;
    public static final int tv_ad = 2131296962;
    public static final int tv_item = 2131296963;
    public static final int tv_long_desc = 2131296964;
    public static final int tv_short_desc = 2131296965;
    public static final int tv_title = 2131296966;
    /**
     * txt1, txt2, txta, txtb, txtc and txtz take 2131296967 to 2131296972, with no value reserved
     * for letters skipped between c and z. A name added in that gap would take 2131296972 and push
     * txtz up by one.
     */
    public static final int txt1 = 2131296967;
    public static final int txt2 = 2131296968;
    public static final int txta = 2131296969;
    public static final int txtb = 2131296970;
    public static final int txtc = 2131296971;
    public static final int txtz = 2131296972;
    public static final int unchecked = 2131296973;
    public static final int uniform = 2131296974;
    public static final int unlabeled = 2131296975;
    public static final int up = 2131296976;
    public static final int useLogo = 2131296977;
    public static final int vibration = 2131296978;
    public static final int vibration_dec = 2131296979;
    public static final int vibration_dec_lighter_settings = 2131296980;
    public static final int vibration_img = 2131296981;
    public static final int vibration_img_lighter_settings = 2131296982;
    public static final int vibration_lighter_settings = 2131296983;
    public static final int vibration_switch = 2131296984;
    public static final int vibration_switch_lighter_settings = 2131296985;
    public static final int vibration_txt = 2131296986;
    public static final int vibration_txt_lighter_settings = 2131296987;
    public static final int video_decoder_gl_surface_view = 2131296988;
    public static final int view1 = 2131296989;
    public static final int view2 = 2131296990;
    public static final int view_offset_helper = 2131296991;
    public static final int view_pager = 2131296992;
    public static final int viewpump_layout_res = 2131296993;
    public static final int viewpump_tag_id = 2131296994;
    public static final int visible = 2131296995;
    public static final int when_playing = 2131296996;
    public static final int wide = 2131296997;
    public static final int withText = 2131296998;
    public static final int wrap = 2131296999;
    /**
     * wrap (2131296999) comes before wrap_content (2131297000), because a bare name always
     * precedes its longer forms. yes_text and zoom close the list at 2131297001 and 2131297002.
     */
    public static final int wrap_content = 2131297000;
    public static final int yes_text = 2131297001;
    /**
     * zoom holds the largest value in the table. Integer.MAX_VALUE is 2147483647, which is
     * 16186645 higher. So every value here is a positive int, and the whole range of 747
     * consecutive numbers fits well inside the int type.
     */
    public static final int zoom = 2131297002;
}
