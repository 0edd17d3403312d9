package net.dranelix.fastcall;

/**
 * Fastcall アプリケーションのリソース定義。
 */
public final class R {
    private R() {}

    /** カラーリソース */
    public static final class color {
        private color() {}
        public static int colorPrimary = 0x7F050033;
        public static int colorPrimaryDark = 0x7F050034;
        public static int colorAccent = 0x7F050032;
        public static int ic_launcher_background = 0x7F050070;
    }

    /** ディメンションリソース */
    public static final class dimen {
        private dimen() {}
        public static int activity_horizontal_margin = 0x7F060052;
        public static int activity_vertical_margin = 0x7F060053;
        public static int appwidget_margin = 0x7F060055;
        public static int appwidget_min_1 = 0x7F060056;
        public static int appwidget_min_2 = 0x7F060057;
        public static int appwidget_min_3 = 0x7F060058;
        public static int appwidget_min_4 = 0x7F060059;
        public static int appwidget_min_5 = 0x7F06005A;
    }

    /** ドローアブルリソース */
    public static final class drawable {
        private drawable() {}
        public static int left_icon_resize = 0x7F07008B;
        public static int left_icon_resize2 = 0x7F07008C;
        public static int on = 0x7F0700B8;
        public static int off = 0x7F0700B7;
        public static int down = 0x7F07007B;
        public static int up = 0x7F0700CA;
        public static int save = 0x7F0700C2;
        public static int setting = 0x7F0700C4;
        public static int round_background = 0x7F0700C1;
        public static int toggle_button_shape = 0x7F0700C7;
        public static int default_person = 0x7F070075;
        public static int empty2_person = 0x7F07007C;
        public static int empty_person = 0x7F07007D;
        public static int ic_launcher_foreground = 0x7F070083;
        public static int main_button_shape = 0x7F070095;
        public static int preview_23 = 0x7F0700B9;
        public static int preview_24 = 0x7F0700BA;
        public static int preview_25 = 0x7F0700BB;
        public static int preview_33 = 0x7F0700BC;
        public static int preview_34 = 0x7F0700BD;
        public static int preview_35 = 0x7F0700BE;
        public static int preview_44 = 0x7F0700BF;
        public static int preview_45 = 0x7F0700C0;
        public static int search = 0x7F0700C3;
        public static int ic_launcher = 0x7F070082;
        public static int widget_button_shape = 0x7F0700CB;
    }

    /** レイアウトリソース */
    public static final class layout {
        private layout() {}
        public static int activity_favorites = 0x7F0B001C;
        public static int activity_main = 0x7F0B001D;
        public static int grid_item = 0x7F0B0031;
        public static int widget_layout_2x3 = 0x7F0B0079;
        public static int widget_layout_2x4 = 0x7F0B007A;
        public static int widget_layout_2x5 = 0x7F0B007B;
        public static int widget_layout_3x3 = 0x7F0B007C;
        public static int widget_layout_3x4 = 0x7F0B007D;
        public static int widget_layout_3x5 = 0x7F0B007E;
        public static int widget_layout_4x4 = 0x7F0B007F;
        public static int widget_layout_4x5 = 0x7F0B0080;
    }

    /** mipmap（アイコン）リソース */
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7F0D0000;
        public static int ic_launcher_foreground = 0x7F0D0001;
        public static int ic_launcher_round = 0x7F0D0002;
    }

    /** メニューリソース */
    public static final class menu {
        private menu() {}
        public static int main = 0x7F0C0000;
    }

    /** 文字列リソース */
    public static final class string {
        private string() {}
        public static int action_settings = 0x7F0F001B;
        public static int app_name = 0x7F0F001D;
        public static int lang = 0x7F0F0047;
        public static int main_message = 0x7F0F0061;
        public static int call_mode = 0x7F0F0021;
        public static int dial_mode = 0x7F0F003A;
        public static int mode_title = 0x7F0F0076;
        public static int font_size = 0x7F0F0042;
        public static int go_favorites = 0x7F0F0043;
        public static int msg2 = 0x7F0F0077;
        public static int msg_exit = 0x7F0F0078;
        public static int msg_exit2 = 0x7F0F0079;
        public static int msg_no = 0x7F0F007A;
        public static int msg_yes = 0x7F0F007B;
        public static int permission_msg = 0x7F0F00B4;
        public static int save = 0x7F0F00BC;
        public static int search = 0x7F0F00BD;
        public static int off = 0x7F0F00A6;
        public static int on = 0x7F0F00AE;
        public static int title_activity_favorites = 0x7F0F00C3;
    }

    /** スタイルリソース */
    public static final class style {
        private style() {}
        public static int AppBaseTheme = 0x7F100010;
        public static int AppTheme = 0x7F100011;
        public static int AppTheme_NoActionBar = 0x7F100012;
        public static int Base_Theme_Fastcall = 0x7F10005E;
        public static int Base_Theme_FastCall = 0x7F10005D;
        public static int Theme_Fastcall = 0x7F1001F9;
    }

    /** XML 定義リソース */
    public static final class xml {
        private xml() {}
        public static int backup_rules = 0x7F120000;
        public static int data_extraction_rules = 0x7F120001;
        public static int widget_configuration_2x3 = 0x7F120008;
        public static int widget_configuration_2x4 = 0x7F120009;
        public static int widget_configuration_2x5 = 0x7F12000A;
        public static int widget_configuration_3x3 = 0x7F12000B;
        public static int widget_configuration_3x4 = 0x7F12000C;
        public static int widget_configuration_3x5 = 0x7F12000D;
        public static int widget_configuration_4x4 = 0x7F12000E;
        public static int widget_configuration_4x5 = 0x7F12000F;
    }

    /**
     * View の ID 定義
     */
    public static final class id {
        private id() {}

        // 共通コンポーネント
        public static int adviewAdmob = 0x7F08004A;
        public static int btnGoFavorites = 0x7F08006B;
        public static int btnSave = 0x7F08006C;
        public static int etSearch = 0x7F0800BE;
        public static int ibtnDown = 0x7F0800DD;
        public static int ibtnUp = 0x7F0800DE;
        public static int ivGoSetting = 0x7F08014D;
        public static int ivPassword = 0x7F08014E;
        public static int llAd = 0x7F0801BC;
        public static int llUpDown = 0x7F0801BD;
        public static int lvContacts = 0x7F0801BE;
        public static int rbCall = 0x7F080221;
        public static int rbDial = 0x7F080222;
        public static int rgCallMode = 0x7F080225;
        public static int rlRoot = 0x7F08022A;
        public static int sbTextSize = 0x7F080230;
        public static int tbContact = 0x7F080279;
        public static int textView = 0x7F080285;
        public static int tvContactLabel = 0x7F0802FF;
        public static int tvMessage = 0x7F080300;
        public static int tvTitle = 0x7F080301;

        // メニュー項目
        public static int action_settings = 0x7F080043;

        // 2x3 ウィジェット用
        public static int ll11_2x3 = 0x7F08015C, iv11_2x3 = 0x7F0800ED, tv11_2x3 = 0x7F08029F;
        public static int ll12_2x3 = 0x7F080164, iv12_2x3 = 0x7F0800F5, tv12_2x3 = 0x7F0802A7;
        public static int ll13_2x3 = 0x7F08016C, iv13_2x3 = 0x7F0800FD, tv13_2x3 = 0x7F0802AF;
        public static int ll21_2x3 = 0x7F08017D, iv21_2x3 = 0x7F08010E, tv21_2x3 = 0x7F0802C0;
        public static int ll22_2x3 = 0x7F080185, iv22_2x3 = 0x7F080116, tv22_2x3 = 0x7F0802C8;
        public static int ll23_2x3 = 0x7F08018D, iv23_2x3 = 0x7F08011E, tv23_2x3 = 0x7F0802D0;

        // 2x4 ウィジェット用
        public static int ll11_2x4 = 0x7F08015D, iv11_2x4 = 0x7F0800EE, tv11_2x4 = 0x7F0802A0;
        public static int ll12_2x4 = 0x7F080165, iv12_2x4 = 0x7F0800F6, tv12_2x4 = 0x7F0802A8;
        public static int ll13_2x4 = 0x7F08016D, iv13_2x4 = 0x7F0800FE, tv13_2x4 = 0x7F0802B0;
        public static int ll14_2x4 = 0x7F080174, iv14_2x4 = 0x7F080105, tv14_2x4 = 0x7F0802B7;
        public static int ll21_2x4 = 0x7F08017E, iv21_2x4 = 0x7F08010F, tv21_2x4 = 0x7F0802C1;
        public static int ll22_2x4 = 0x7F080186, iv22_2x4 = 0x7F080117, tv22_2x4 = 0x7F0802C9;
        public static int ll23_2x4 = 0x7F08018E, iv23_2x4 = 0x7F08011F, tv23_2x4 = 0x7F0802D1;
        public static int ll24_2x4 = 0x7F080195, iv24_2x4 = 0x7F080126, tv24_2x4 = 0x7F0802D8;

        // 2x5 ウィジェット用
        public static int ll11_2x5 = 0x7F08015E, iv11_2x5 = 0x7F0800EF, tv11_2x5 = 0x7F0802A1;
        public static int ll12_2x5 = 0x7F080166, iv12_2x5 = 0x7F0800F7, tv12_2x5 = 0x7F0802A9;
        public static int ll13_2x5 = 0x7F08016E, iv13_2x5 = 0x7F0800FF, tv13_2x5 = 0x7F0802B1;
        public static int ll14_2x5 = 0x7F080175, iv14_2x5 = 0x7F080106, tv14_2x5 = 0x7F0802B8;
        public static int ll15_2x5 = 0x7F08017A, iv15_2x5 = 0x7F08010B, tv15_2x5 = 0x7F0802BD;
        public static int ll21_2x5 = 0x7F08017F, iv21_2x5 = 0x7F080110, tv21_2x5 = 0x7F0802C2;
        public static int ll22_2x5 = 0x7F080187, iv22_2x5 = 0x7F080118, tv22_2x5 = 0x7F0802CA;
        public static int ll23_2x5 = 0x7F08018F, iv23_2x5 = 0x7F080120, tv23_2x5 = 0x7F0802D2;
        public static int ll24_2x5 = 0x7F080196, iv24_2x5 = 0x7F080127, tv24_2x5 = 0x7F0802D9;
        public static int ll25_2x5 = 0x7F08019B, iv25_2x5 = 0x7F08012C, tv25_2x5 = 0x7F0802DE;

        // 3x3 ウィジェット用
        public static int ll11_3x3 = 0x7F08015F, iv11_3x3 = 0x7F0800F0, tv11_3x3 = 0x7F0802A2;
        public static int ll12_3x3 = 0x7F080167, iv12_3x3 = 0x7F0800F8, tv12_3x3 = 0x7F0802AA;
        public static int ll13_3x3 = 0x7F08016F, iv13_3x3 = 0x7F080100, tv13_3x3 = 0x7F0802B2;
        public static int ll21_3x3 = 0x7F080180, iv21_3x3 = 0x7F080111, tv21_3x3 = 0x7F0802C3;
        public static int ll22_3x3 = 0x7F080188, iv22_3x3 = 0x7F080119, tv22_3x3 = 0x7F0802CB;
        public static int ll23_3x3 = 0x7F080190, iv23_3x3 = 0x7F080121, tv23_3x3 = 0x7F0802D3;
        public static int ll31_3x3 = 0x7F08019E, iv31_3x3 = 0x7F08012F, tv31_3x3 = 0x7F0802E1;
        public static int ll32_3x3 = 0x7F0801A3, iv32_3x3 = 0x7F080134, tv32_3x3 = 0x7F0802E6;
        public static int ll33_3x3 = 0x7F0801A8, iv33_3x3 = 0x7F080139, tv33_3x3 = 0x7F0802EB;

        // 3x4 ウィジェット用
        public static int ll11_3x4 = 0x7F080160, iv11_3x4 = 0x7F0800F1, tv11_3x4 = 0x7F0802A3;
        public static int ll12_3x4 = 0x7F080168, iv12_3x4 = 0x7F0800F9, tv12_3x4 = 0x7F0802AB;
        public static int ll13_3x4 = 0x7F080170, iv13_3x4 = 0x7F080101, tv13_3x4 = 0x7F0802B3;
        public static int ll14_3x4 = 0x7F080176, iv14_3x4 = 0x7F080107, tv14_3x4 = 0x7F0802B9;
        public static int ll21_3x4 = 0x7F080181, iv21_3x4 = 0x7F080112, tv21_3x4 = 0x7F0802C4;
        public static int ll22_3x4 = 0x7F080189, iv22_3x4 = 0x7F08011A, tv22_3x4 = 0x7F0802CC;
        public static int ll23_3x4 = 0x7F080191, iv23_3x4 = 0x7F080122, tv23_3x4 = 0x7F0802D4;
        public static int ll24_3x4 = 0x7F080197, iv24_3x4 = 0x7F080128, tv24_3x4 = 0x7F0802DA;
        public static int ll31_3x4 = 0x7F08019F, iv31_3x4 = 0x7F080130, tv31_3x4 = 0x7F0802E2;
        public static int ll32_3x4 = 0x7F0801A4, iv32_3x4 = 0x7F080135, tv32_3x4 = 0x7F0802E7;
        public static int ll33_3x4 = 0x7F0801A9, iv33_3x4 = 0x7F08013A, tv33_3x4 = 0x7F0802EC;
        public static int ll34_3x4 = 0x7F0801AD, iv34_3x4 = 0x7F08013E, tv34_3x4 = 0x7F0802F0;

        // 3x5 ウィジェット用
        public static int ll11_3x5 = 0x7F080161, iv11_3x5 = 0x7F0800F2, tv11_3x5 = 0x7F0802A4;
        public static int ll12_3x5 = 0x7F080169, iv12_3x5 = 0x7F0800FA, tv12_3x5 = 0x7F0802AC;
        public static int ll13_3x5 = 0x7F080171, iv13_3x5 = 0x7F080102, tv13_3x5 = 0x7F0802B4;
        public static int ll14_3x5 = 0x7F080177, iv14_3x5 = 0x7F080108, tv14_3x5 = 0x7F0802BA;
        public static int ll15_3x5 = 0x7F08017B, iv15_3x5 = 0x7F08010C, tv15_3x5 = 0x7F0802BE;
        public static int ll21_3x5 = 0x7F080182, iv21_3x5 = 0x7F080113, tv21_3x5 = 0x7F0802C5;
        public static int ll22_3x5 = 0x7F08018A, iv22_3x5 = 0x7F08011B, tv22_3x5 = 0x7F0802CD;
        public static int ll23_3x5 = 0x7F080192, iv23_3x5 = 0x7F080123, tv23_3x5 = 0x7F0802D5;
        public static int ll24_3x5 = 0x7F080198, iv24_3x5 = 0x7F080129, tv24_3x5 = 0x7F0802DB;
        public static int ll25_3x5 = 0x7F08019C, iv25_3x5 = 0x7F08012D, tv25_3x5 = 0x7F0802DF;
        public static int ll31_3x5 = 0x7F0801A0, iv31_3x5 = 0x7F080131, tv31_3x5 = 0x7F0802E3;
        public static int ll32_3x5 = 0x7F0801A5, iv32_3x5 = 0x7F080136, tv32_3x5 = 0x7F0802E8;
        public static int ll33_3x5 = 0x7F0801AA, iv33_3x5 = 0x7F08013B, tv33_3x5 = 0x7F0802ED;
        public static int ll34_3x5 = 0x7F0801AE, iv34_3x5 = 0x7F08013F, tv34_3x5 = 0x7F0802F1;
        public static int ll35_3x5 = 0x7F0801B1, iv35_3x5 = 0x7F080142, tv35_3x5 = 0x7F0802F4;

        // 4x4 ウィジェット用
        public static int ll11_4x4 = 0x7F080162, iv11_4x4 = 0x7F0800F3, tv11_4x4 = 0x7F0802A5;
        public static int ll12_4x4 = 0x7F08016A, iv12_4x4 = 0x7F0800FB, tv12_4x4 = 0x7F0802AD;
        public static int ll13_4x4 = 0x7F080172, iv13_4x4 = 0x7F080103, tv13_4x4 = 0x7F0802B5;
        public static int ll14_4x4 = 0x7F080178, iv14_4x4 = 0x7F080109, tv14_4x4 = 0x7F0802BB;
        public static int ll21_4x4 = 0x7F080183, iv21_4x4 = 0x7F080114, tv21_4x4 = 0x7F0802C6;
        public static int ll22_4x4 = 0x7F08018B, iv22_4x4 = 0x7F08011C, tv22_4x4 = 0x7F0802CE;
        public static int ll23_4x4 = 0x7F080193, iv23_4x4 = 0x7F080124, tv23_4x4 = 0x7F0802D6;
        public static int ll24_4x4 = 0x7F080199, iv24_4x4 = 0x7F08012A, tv24_4x4 = 0x7F0802DC;
        public static int ll31_4x4 = 0x7F0801A1, iv31_4x4 = 0x7F080132, tv31_4x4 = 0x7F0802E4;
        public static int ll32_4x4 = 0x7F0801A6, iv32_4x4 = 0x7F080137, tv32_4x4 = 0x7F0802E9;
        public static int ll33_4x4 = 0x7F0801AB, iv33_4x4 = 0x7F08013C, tv33_4x4 = 0x7F0802EE;
        public static int ll34_4x4 = 0x7F0801AF, iv34_4x4 = 0x7F080140, tv34_4x4 = 0x7F0802F2;
        public static int ll41_4x4 = 0x7F0801B3, iv41_4x4 = 0x7F080144, tv41_4x4 = 0x7F0802F6;
        public static int ll42_4x4 = 0x7F0801B5, iv42_4x4 = 0x7F080146, tv42_4x4 = 0x7F0802F8;
        public static int ll43_4x4 = 0x7F0801B7, iv43_4x4 = 0x7F080148, tv43_4x4 = 0x7F0802FA;
        public static int ll44_4x4 = 0x7F0801B9, iv44_4x4 = 0x7F08014A, tv44_4x4 = 0x7F0802FC;

        // 4x5 ウィジェット用
        public static int ll11_4x5 = 0x7F080163, iv11_4x5 = 0x7F0800F4, tv11_4x5 = 0x7F0802A6;
        public static int ll12_4x5 = 0x7F08016B, iv12_4x5 = 0x7F0800FC, tv12_4x5 = 0x7F0802AE;
        public static int ll13_4x5 = 0x7F080173, iv13_4x5 = 0x7F080104, tv13_4x5 = 0x7F0802B6;
        public static int ll14_4x5 = 0x7F080179, iv14_4x5 = 0x7F08010A, tv14_4x5 = 0x7F0802BC;
        public static int ll15_4x5 = 0x7F08017C, iv15_4x5 = 0x7F08010D, tv15_4x5 = 0x7F0802BF;
        public static int ll21_4x5 = 0x7F080184, iv21_4x5 = 0x7F080115, tv21_4x5 = 0x7F0802C7;
        public static int ll22_4x5 = 0x7F08018C, iv22_4x5 = 0x7F08011D, tv22_4x5 = 0x7F0802CF;
        public static int ll23_4x5 = 0x7F080194, iv23_4x5 = 0x7F080125, tv23_4x5 = 0x7F0802D7;
        public static int ll24_4x5 = 0x7F08019A, iv24_4x5 = 0x7F08012B, tv24_4x5 = 0x7F0802DD;
        public static int ll25_4x5 = 0x7F08019D, iv25_4x5 = 0x7F08012E, tv25_4x5 = 0x7F0802E0;
        public static int ll31_4x5 = 0x7F0801A2, iv31_4x5 = 0x7F080133, tv31_4x5 = 0x7F0802E5;
        public static int ll32_4x5 = 0x7F0801A7, iv32_4x5 = 0x7F080138, tv32_4x5 = 0x7F0802EA;
        public static int ll33_4x5 = 0x7F0801AC, iv33_4x5 = 0x7F08013D, tv33_4x5 = 0x7F0802EF;
        public static int ll34_4x5 = 0x7F0801B0, iv34_4x5 = 0x7F080141, tv34_4x5 = 0x7F0802F3;
        public static int ll35_4x5 = 0x7F0801B2, iv35_4x5 = 0x7F080143, tv35_4x5 = 0x7F0802F5;
        public static int ll41_4x5 = 0x7F0801B4, iv41_4x5 = 0x7F080145, tv41_4x5 = 0x7F0802F7;
        public static int ll42_4x5 = 0x7F0801B6, iv42_4x5 = 0x7F080147, tv42_4x5 = 0x7F0802F9;
        public static int ll43_4x5 = 0x7F0801B8, iv43_4x5 = 0x7F080149, tv43_4x5 = 0x7F0802FB;
        public static int ll44_4x5 = 0x7F0801BA, iv44_4x5 = 0x7F08014B, tv44_4x5 = 0x7F0802FD;
        public static int ll45_4x5 = 0x7F0801BB, iv45_4x5 = 0x7F08014C, tv45_4x5 = 0x7F0802FE;
    }
}
