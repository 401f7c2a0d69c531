/*
 * Holds int constants, one per view name, and each value shares the high half 0x7f0e and differs
 * from the others in its low 16 bits. Most fields are initialised where declared and so are
 * compile-time constants, while fifteen are blank finals given their values by the static block at
 * the end. Like the layout constants beside it, the class has static read-only fields, no methods,
 * and nothing that changes after class initialisation.
 */
package com.quateno.appintro;

/**
 * Only static fields, so an instance built through the public constructor holds nothing, and
 * readers go through the class name.
 */
public final class ViewIds {

    public ViewIds() {
    }

    /**
     * This first block lies in name order, comparing characters by code, not in value order:
     * action0 is 0x011f while action_bar_activity_content is 0x0000, so values cannot be assumed
     * to rise down the file.
     */
    public static final int action0= 0x7f0e011f;
    public static final int action_bar= 0x7f0e006d;
    public static final int action_bar_activity_content= 0x7f0e0000;
    public static final int action_bar_container= 0x7f0e006c;
    public static final int action_bar_root= 0x7f0e0068;
    public static final int action_bar_spinner= 0x7f0e0001;
    public static final int action_bar_subtitle= 0x7f0e004e;
    public static final int action_bar_title= 0x7f0e004d;
    public static final int action_context_bar= 0x7f0e006e;
    public static final int action_divider= 0x7f0e0123;
    public static final int action_menu_divider= 0x7f0e0002;
    public static final int action_menu_presenter= 0x7f0e0003;
    public static final int action_mode_bar= 0x7f0e006a;
    public static final int action_mode_bar_stub= 0x7f0e0069;
    public static final int action_mode_close_button= 0x7f0e004f;
    public static final int activity_chooser_view_content= 0x7f0e0050;
    public static final int alertTitle= 0x7f0e005c;
    /**
     * Blank final inside the sorted block; unlike its neighbours it gets its value only from the
     * static block, so it is not a compile-time constant and cannot label a switch case.
     */
    public static final int bottom;
    public static final int buttonPanel= 0x7f0e0057;
    public static final int center= 0x7f0e0026;
    public static final int center_horizontal= 0x7f0e0027;
    public static final int center_vertical= 0x7f0e0028;
    public static final int checkbox= 0x7f0e0065;
    public static final int chronometer= 0x7f0e0126;
    public static final int clip_horizontal= 0x7f0e0034;
    public static final int clip_vertical= 0x7f0e0035;
    public static final int collapseActionView= 0x7f0e0041;
    public static final int content= 0x7f0e015c;
    public static final int contentPanel= 0x7f0e005d;
    public static final int custom= 0x7f0e0063;
    public static final int customPanel= 0x7f0e0062;
    public static final int decor_content_parent= 0x7f0e006b;
    public static final int default_activity_button= 0x7f0e0053;
    public static final int edit_query= 0x7f0e006f;
    public static final int end= 0x7f0e0029;
    public static final int expand_activities_button= 0x7f0e0051;
    public static final int expanded_menu= 0x7f0e0064;
    public static final int fill= 0x7f0e0036;
    public static final int fill_horizontal= 0x7f0e0037;
    public static final int fill_vertical= 0x7f0e002a;
    public static final int home= 0x7f0e0004;
    public static final int icon= 0x7f0e0055;
    public static final int image;
    public static final int info= 0x7f0e0129;
    public static final int left= 0x7f0e002b;
    public static final int line1= 0x7f0e0124;
    public static final int line3= 0x7f0e0128;
    public static final int listMode= 0x7f0e0013;
    public static final int list_item= 0x7f0e0054;
    public static final int media_actions= 0x7f0e0122;
    public static final int multiply= 0x7f0e002f;
    public static final int none= 0x7f0e0018;
    public static final int normal= 0x7f0e0014;
    public static final int parentPanel= 0x7f0e0059;
    public static final int progress_circular= 0x7f0e000e;
    public static final int progress_horizontal= 0x7f0e000f;
    public static final int radio= 0x7f0e0067;
    public static final int right= 0x7f0e002c;
    public static final int screen= 0x7f0e0030;
    public static final int scrollIndicatorDown= 0x7f0e0061;
    public static final int scrollIndicatorUp= 0x7f0e005e;
    public static final int scrollView= 0x7f0e005f;
    public static final int scrollable= 0x7f0e004c;
    public static final int search_badge= 0x7f0e0071;
    public static final int search_bar= 0x7f0e0070;
    public static final int search_button= 0x7f0e0072;
    public static final int search_close_btn= 0x7f0e0077;
    public static final int search_edit_frame= 0x7f0e0073;
    public static final int search_go_btn= 0x7f0e0079;
    public static final int search_mag_icon= 0x7f0e0074;
    public static final int search_plate= 0x7f0e0075;
    public static final int search_src_text= 0x7f0e0076;
    public static final int search_voice_btn= 0x7f0e007a;
    public static final int select_dialog_listview= 0x7f0e007b;
    public static final int shortcut= 0x7f0e0066;
    public static final int showCustom= 0x7f0e0019;
    public static final int showHome= 0x7f0e001a;
    public static final int showTitle= 0x7f0e001b;
    public static final int spacer= 0x7f0e0058;
    public static final int split_action_bar= 0x7f0e0010;
    public static final int src_atop= 0x7f0e0031;
    public static final int src_in= 0x7f0e0032;
    public static final int src_over= 0x7f0e0033;
    public static final int status_bar_latest_event_content= 0x7f0e0121;
    public static final int submit_area= 0x7f0e0078;
    public static final int tabMode= 0x7f0e0015;
    public static final int textSpacerNoButtons= 0x7f0e0060;
    public static final int time= 0x7f0e0125;
    public static final int title;
    public static final int title_template= 0x7f0e005b;
    public static final int top= 0x7f0e002e;
    public static final int topPanel= 0x7f0e005a;
    public static final int up= 0x7f0e0011;
    public static final int useLogo= 0x7f0e001c;
    public static final int view_offset_helper= 0x7f0e0012;
    public static final int withText= 0x7f0e0044;

    /**
     * The name order of the block above ends here; the fields below are grouped without being
     * sorted by name or by value.
     */
    public static final int wrap_content= 0x7f0e0022;

    /**
     * indicator_container and txt_status_value show the mix: the first is assigned when the class
     * initialises, the second is copied into readers when they are compiled.
     */
    public static final int indicator_container;
    public static final int txt_status_value = 0x7f0e0132;

    /**
     * done, next and skip receive 0x0105, 0x0104 and 0x0103 from the static block, just above
     * indicator_container at 0x0102.
     */
    public static final int done;
    public static final int next;

    public static final int view_pager;
    public static final int main;
    public static final int description;

    public static final int entry_title;
    public static final int entry_sub_title;
    public static final int skip;

    public static final int bt_terms;
    public static final int webView;

    /**
     * With appbar_setup at 0x0100, this field at 0x0101 and the four static-block fields above it,
     * the low halves 0x0100 through 0x0105 are all in use.
     */
    public static final int bottom_separator = 0x7f0e0101;

    public static final int account_list = 0x7f0e0114;

    /**
     * navdrawer is 0x0113, one below account_list declared before it; together with the profile
     * fields they fill 0x0113 through 0x011c without a gap.
     */
    public static final int navdrawer = 0x7f0e0113;
    public static final int navdrawer_items_list = 0x7f0e0115;

    public static final int chosen_account_view = 0x7f0e0116;

    public static final int profile_cover_image = 0x7f0e0117;
    public static final int chosen_account_content_view = 0x7f0e0118;
    public static final int profile_image = 0x7f0e0119;
    public static final int expand_account_box_indicator = 0x7f0e011a;
    public static final int profile_email_text = 0x7f0e011b;
    public static final int profile_name_text = 0x7f0e011c;
    /**
     * cb_row, tv_row and end_padder run downward from 0x012c to 0x012a, so their declaration order
     * is the reverse of their value order.
     */
    public static final int cb_row = 0x7f0e012c;
    public static final int tv_row = 0x7f0e012b;
    public static final int end_padder = 0x7f0e012a;
    public static final int list_container = 0x7f0e0134;
    public static final int list = 0x7f0e0135;
    public static final int switchWidget = 0x7f0e0137;

    /**
     * These clickable and status fields, with txt_status_value declared earlier, take 0x012d
     * through 0x0132 in an unbroken run.
     */
    public static final int pref_clickable_title = 0x7f0e012d;
    public static final int pref_clickable_summary = 0x7f0e012e;

    public static final int img_status_icon = 0x7f0e012f;
    public static final int txt_status_title = 0x7f0e0130;
    public static final int txt_status_description = 0x7f0e0131;

    /**
     * Blank final; the static block gives it 0x7f0e0100.
     */
    public static final int appbar_setup;

    public static final int toolbar_actionbar = 0x7f0e0155;

    /**
     * This block is in name order again, with values scattered; main_content and main_contentt are
     * separate fields holding different values, 0x007c and 0x010c.
     */
    public static final int action_activate = 0x7f0e0164;
    public static final int actionbar = 0x7f0e0099;
    public static final int activate = 0x7f0e00d3;
    public static final int activation_code = 0x7f0e00d2;
    public static final int always = 0x7f0e0040;
    public static final int appBar = 0x7f0e010d;
    public static final int beginning = 0x7f0e0039;
    public static final int bottom_view = 0x7f0e0152;
    public static final int bubble_item = 0x7f0e0095;
    public static final int cancel = 0x7f0e00d4;
    public static final int cancel_action = 0x7f0e0120;
    public static final int collapsing_toolbar = 0x7f0e013b;
    public static final int coordinator = 0x7f0e010b;
    public static final int custom_fullimage_placename = 0x7f0e00c8;
    public static final int design_bottom_sheet = 0x7f0e00ca;
    public static final int design_menu_item_action_area = 0x7f0e00d1;
    public static final int design_menu_item_action_area_stub = 0x7f0e00d0;
    public static final int design_menu_item_text = 0x7f0e00cf;
    public static final int design_navigation_view = 0x7f0e00ce;
    public static final int disableHome = 0x7f0e0016;
    public static final int drawer = 0x7f0e010a;
    public static final int enterAlways = 0x7f0e001d;
    public static final int enterAlwaysCollapsed = 0x7f0e001e;
    public static final int entry_header = 0x7f0e013c;
    public static final int exitUntilCollapsed = 0x7f0e001f;
    public static final int fab = 0x7f0e010e;
    public static final int fixed = 0x7f0e004b;
    public static final int fullimage = 0x7f0e00c7;
    public static final int homeAsUp = 0x7f0e0017;
    public static final int icon_frame = 0x7f0e0133;
    public static final int ifRoom = 0x7f0e0042;
    public static final int item_touch_helper_previous_elevation = 0x7f0e0005;
    public static final int layout_root = 0x7f0e00c6;
    public static final int linearLayout = 0x7f0e00f8;
    public static final int main_content = 0x7f0e007c;
    public static final int main_contentt = 0x7f0e010c;
    public static final int middle = 0x7f0e003a;
    public static final int mini = 0x7f0e0038;
    public static final int nav_feedback = 0x7f0e0008;
    public static final int navigationView = 0x7f0e010f;
    public static final int navigation_header_container = 0x7f0e00cd;
    public static final int never = 0x7f0e0043;
    public static final int parallax = 0x7f0e0023;
    public static final int pin = 0x7f0e0024;
    public static final int remove = 0x7f0e0153;
    public static final int result = 0x7f0e00d6;
    public static final int scroll = 0x7f0e0020;
    public static final int snackbar_action = 0x7f0e00cc;
    public static final int snackbar_text = 0x7f0e00cb;
    public static final int snap = 0x7f0e0021;
    public static final int spinner = 0x7f0e0136;
    public static final int start = 0x7f0e002d;
    public static final int surface_view = 0x7f0e0154;
    public static final int text = 0x7f0e00c3;
    public static final int text2 = 0x7f0e0127;
    public static final int touch_outside = 0x7f0e00c9;
    public static final int website = 0x7f0e00d5;

    // Assigned at class initialisation, so these are not compile-time constants.
    static {
        // The fifteen blank finals are assigned here in name order; leaving one out or assigning
        // one twice is a compile error, and because readers fetch these values when the code runs,
        // a changed value reaches other classes without recompiling them.
        appbar_setup = 0x7f0e0100;
        bottom = 0x7f0e0025;
        bt_terms = 0x7f0e015e;
        description = 0x7f0e00dc;
        done = 0x7f0e0105;
        entry_sub_title = 0x7f0e013e;
        entry_title = 0x7f0e013d;
        image = 0x7f0e0052;
        indicator_container = 0x7f0e0102;
        main = 0x7f0e00db;
        next = 0x7f0e0104;
        skip = 0x7f0e0103;
        // title takes 0x0056, which falls between icon at 0x0055 and buttonPanel at 0x0057 in the
        // first block.
        title = 0x7f0e0056;
        view_pager = 0x7f0e007e;
        webView = 0x7f0e015d;
    }

}// end ViewIds
