package com.galvozo.luzon;

public final class R {
    private R() {}

    public static final class color {
        public static final int luzon_ic_launcher_background = 0x7f010000;
        private color() {}
    }

    public static final class drawable {
        public static final int arrow_e = 0x7f020000;
        public static final int arrow_ne = 0x7f020001;
        public static final int arrow_nw = 0x7f020002;
        public static final int arrow_se = 0x7f020003;
        public static final int arrow_sw = 0x7f020004;
        public static final int arrow_w = 0x7f020005;
        public static final int city_circle_ai = 0x7f020006;
        public static final int city_circle_player = 0x7f020007;
        public static final int city_group_ai = 0x7f020008;
        public static final int city_group_player = 0x7f020009;
        public static final int city_hexagon_ai = 0x7f02000a;
        public static final int city_hexagon_player = 0x7f02000b;
        public static final int city_shield_ai = 0x7f02000c;
        public static final int city_shield_player = 0x7f02000d;
        public static final int city_square_ai = 0x7f02000e;
        public static final int city_square_player = 0x7f02000f;
        public static final int developer = 0x7f020010;
        public static final int map_airfield = 0x7f020011;
        public static final int map_black = 0x7f020012;
        public static final int map_cloud_blue = 0x7f020013;
        public static final int map_cloud_red = 0x7f020014;
        public static final int map_depot_d = 0x7f020015;
        public static final int map_depot_u = 0x7f020016;
        public static final int map_flag_japan = 0x7f020017;
        public static final int map_forest_202101 = 0x7f020018;
        public static final int map_hexagon = 0x7f020019;
        public static final int map_hospital = 0x7f02001a;
        public static final int map_mountain = 0x7f02001b;
        public static final int map_mountain_2018 = 0x7f02001c;
        public static final int map_red = 0x7f02001d;
        public static final int map_swamp = 0x7f02001e;
        public static final int map_tmp = 0x7f02001f;
        public static final int map_unknown = 0x7f020020;
        public static final int map_water_202003 = 0x7f020021;
        public static final int nato_jap_inf = 0x7f020022;
        public static final int nato_jap_inf_aux = 0x7f020023;
        public static final int nato_jap_inf_navy_201902 = 0x7f020024;
        public static final int nato_jap_sup_artillery_202002 = 0x7f020025;
        public static final int nato_jap_sup_dugout_202002 = 0x7f020026;
        public static final int nato_jap_sup_general_202002 = 0x7f020027;
        public static final int nato_jap_tank = 0x7f020028;
        public static final int nato_usa_dugout = 0x7f020029;
        public static final int nato_usa_inf = 0x7f02002a;
        public static final int nato_usa_inf_airborne = 0x7f02002b;
        public static final int nato_usa_inf_cav = 0x7f02002c;
        public static final int nato_usa_inf_guerilla = 0x7f02002d;
        public static final int nato_usa_sherman = 0x7f02002e;
        public static final int nato_usa_sup_airforce = 0x7f02002f;
        public static final int nato_usa_sup_artillery = 0x7f020030;
        public static final int nato_usa_sup_general = 0x7f020031;
        public static final int nato_usa_sup_minefield = 0x7f020032;
        public static final int real_jap_dugout_202002 = 0x7f020033;
        public static final int real_jap_inf = 0x7f020034;
        public static final int real_jap_inf_aux = 0x7f020035;
        public static final int real_jap_inf_navy_201902 = 0x7f020036;
        public static final int real_jap_sup_artillery_20200410_facing_left = 0x7f020037;
        public static final int real_jap_sup_general = 0x7f020038;
        public static final int real_jap_tank = 0x7f020039;
        public static final int real_usa_dugout = 0x7f02003a;
        public static final int real_usa_inf = 0x7f02003b;
        public static final int real_usa_inf_airborne = 0x7f02003c;
        public static final int real_usa_inf_cav = 0x7f02003d;
        public static final int real_usa_inf_guerilla_20200228 = 0x7f02003e;
        public static final int real_usa_naval_supply_transport_20200226 = 0x7f02003f;
        public static final int real_usa_naval_troop_transport = 0x7f020040;
        public static final int real_usa_sherman = 0x7f020041;
        public static final int real_usa_sup_airforce = 0x7f020042;
        public static final int real_usa_sup_general = 0x7f020043;
        public static final int real_usa_sup_howitzer_202002 = 0x7f020044;
        public static final int real_usa_sup_minefield_20200228 = 0x7f020045;
        public static final int settings = 0x7f020046;
        public static final int skull1 = 0x7f020047;
        public static final int skull2 = 0x7f020048;
        public static final int skull3 = 0x7f020049;
        public static final int skull4 = 0x7f02004a;
        public static final int skull5 = 0x7f02004b;
        public static final int unknown = 0x7f02004c;
        public static final int z_background_pattern_01 = 0x7f02004d;
        public static final int z_background_pattern_02 = 0x7f02004e;
        public static final int z_background_pattern_03 = 0x7f02004f;
        public static final int z_background_pattern_04 = 0x7f020050;
        public static final int z_background_pattern_05 = 0x7f020051;
        public static final int z_background_pattern_06 = 0x7f020052;
        public static final int z_background_pattern_07 = 0x7f020053;
        public static final int z_background_pattern_08 = 0x7f020054;
        public static final int z_background_pattern_09 = 0x7f020055;
        public static final int z_background_pattern_10 = 0x7f020056;
        public static final int z_background_pattern_11 = 0x7f020057;
        public static final int z_background_pattern_12 = 0x7f020058;
        public static final int z_background_pattern_13 = 0x7f020059;
        public static final int z_background_pattern_14 = 0x7f02005a;
        public static final int z_background_pattern_15 = 0x7f02005b;
        public static final int z_background_pattern_16 = 0x7f02005c;
        public static final int z_background_pattern_17 = 0x7f02005d;
        public static final int z_background_pattern_18 = 0x7f02005e;
        public static final int z_background_pattern_19 = 0x7f02005f;
        public static final int z_background_pattern_20 = 0x7f020060;
        public static final int z_background_pattern_21 = 0x7f020061;
        public static final int z_background_pattern_22 = 0x7f020062;
        private drawable() {}
    }

    public static final class id {
        public static final int TMP = 0x7f030000;
        public static final int airforce = 0x7f030001;
        public static final int allowmovingunselectedunit = 0x7f030002;
        public static final int amoled = 0x7f030003;
        public static final int animation = 0x7f030004;
        public static final int antiboatfire = 0x7f030005;
        public static final int anyview_text = 0x7f030006;
        public static final int anyviewmintime = 0x7f030007;
        public static final int arrows = 0x7f030008;
        public static final int arrowsize = 0x7f030009;
        public static final int artillery = 0x7f03000a;
        public static final int atguns = 0x7f03000b;
        public static final int automarkrestdone = 0x7f03000c;
        public static final int autoselect = 0x7f03000d;
        public static final int backgroundpattern = 0x7f03000e;
        public static final int bataanlanding = 0x7f03000f;
        public static final int battlecloud = 0x7f030010;
        public static final int battledialog = 0x7f030011;
        public static final int bombarddialog = 0x7f030012;
        public static final int border = 0x7f030013;
        public static final int call4support = 0x7f030014;
        public static final int centering = 0x7f030015;
        public static final int cityicon = 0x7f030016;
        public static final int citymarker = 0x7f030017;
        public static final int darkendamaged = 0x7f030018;
        public static final int difficulty_level = 0x7f030019;
        public static final int dugouts = 0x7f03001a;
        public static final int fatigue_limit = 0x7f03001b;
        public static final int fatigue_percent = 0x7f03001c;
        public static final int firstaid = 0x7f03001d;
        public static final int foswaho = 0x7f03001e;
        public static final int general_or_hq = 0x7f03001f;
        public static final int generalrange = 0x7f030020;
        public static final int generals = 0x7f030021;
        public static final int guide_battlesupport_button = 0x7f030022;
        public static final int guide_battletext_button = 0x7f030023;
        public static final int guide_faq = 0x7f030024;
        public static final int guide_log = 0x7f030025;
        public static final int guide_text_button = 0x7f030026;
        public static final int guide_ut_button = 0x7f030027;
        public static final int historynotes = 0x7f030028;
        public static final int hof_content = 0x7f030029;
        public static final int hp_color_or_white = 0x7f03002a;
        public static final int hwacc = 0x7f03002b;
        public static final int icon_set = 0x7f03002c;
        public static final int immersivemode = 0x7f03002d;
        public static final int lessunits = 0x7f03002e;
        public static final int main_con_series = 0x7f03002f;
        public static final int main_developer = 0x7f030030;
        public static final int main_fb_button = 0x7f030031;
        public static final int main_guide_button = 0x7f030032;
        public static final int main_headline = 0x7f030033;
        public static final int main_hof_button = 0x7f030034;
        public static final int main_logo = 0x7f030035;
        public static final int main_msg = 0x7f030036;
        public static final int main_play = 0x7f030037;
        public static final int main_recentchanges = 0x7f030038;
        public static final int main_version = 0x7f030039;
        public static final int markersize = 0x7f03003a;
        public static final int mechoutoffuel = 0x7f03003b;
        public static final int minefield = 0x7f03003c;
        public static final int minimaphospitals = 0x7f03003d;
        public static final int minimapsize = 0x7f03003e;
        public static final int minimapterrain = 0x7f03003f;
        public static final int minirails = 0x7f030040;
        public static final int misclick = 0x7f030041;
        public static final int mortar = 0x7f030042;
        public static final int mostcombatprovinces = 0x7f030043;
        public static final int mostmarkers = 0x7f030044;
        public static final int mountain = 0x7f030045;
        public static final int moveback = 0x7f030046;
        public static final int moveover = 0x7f030047;
        public static final int mphpalpha = 0x7f030048;
        public static final int nasugbulanding = 0x7f030049;
        public static final int negmp_limit = 0x7f03004a;
        public static final int negmpalerts = 0x7f03004b;
        public static final int pr_mmap = 0x7f03004c;
        public static final int privacypolicy = 0x7f03004d;
        public static final int quotations = 0x7f03004e;
        public static final int redintensity = 0x7f03004f;
        public static final int rivercrossing = 0x7f030050;
        public static final int rivercrossingyesno = 0x7f030051;
        public static final int roadmarker = 0x7f030052;
        public static final int selectedunitsize = 0x7f030053;
        public static final int shortenoutskirts = 0x7f030054;
        public static final int shortenwarstatus = 0x7f030055;
        public static final int skulls = 0x7f030056;
        public static final int skullsize = 0x7f030057;
        public static final int skulltrans = 0x7f030058;
        public static final int specialorder = 0x7f030059;
        public static final int storms = 0x7f03005a;
        public static final int supplycitycircle = 0x7f03005b;
        public static final int tacline = 0x7f03005c;
        public static final int terrain = 0x7f03005d;
        public static final int textvariation = 0x7f03005e;
        public static final int title_fontsize = 0x7f03005f;
        public static final int unitdepot = 0x7f030060;
        public static final int unithistory = 0x7f030061;
        public static final int unitnotes = 0x7f030062;
        public static final int unitselection = 0x7f030063;
        public static final int unitshadow = 0x7f030064;
        public static final int unseen = 0x7f030065;
        public static final int unselect = 0x7f030066;
        public static final int vibratecombat = 0x7f030067;
        public static final int vibratemove = 0x7f030068;
        public static final int volumebutton = 0x7f030069;
        public static final int white_mp = 0x7f03006a;
        private id() {}
    }

    public static final class layout {
        public static final int anylist = 0x7f040000;
        public static final int anyview = 0x7f040001;
        public static final int guidemenu = 0x7f040002;
        public static final int hof = 0x7f040003;
        public static final int main = 0x7f040004;
        public static final int settingsview = 0x7f040005;
        public static final int settingsview2 = 0x7f040006;
        public static final int simple_list_item_1 = 0x7f040007;
        private layout() {}
    }

    public static final class mipmap {
        public static final int luzon_ic_launcher = 0x7f050000;
        public static final int luzon_ic_launcher_foreground = 0x7f050001;
        private mipmap() {}
    }

    public static final class raw {
        public static final int quotes1 = 0x7f060000;
        public static final int quotes2 = 0x7f060001;
        public static final int quotes3 = 0x7f060002;
        public static final int quotes4 = 0x7f060003;
        public static final int quotes5 = 0x7f060004;
        public static final int quotes6 = 0x7f060005;
        public static final int quotes7 = 0x7f060006;
        public static final int quotes8 = 0x7f060007;
        public static final int quotes9 = 0x7f060008;
        private raw() {}
    }

    public static final class string {
        public static final int crash_toast_text = 0x7f070000;
        public static final int guide_battlesupport = 0x7f070001;
        public static final int guide_terms = 0x7f070002;
        public static final int guide_text = 0x7f070003;
        private string() {}
    }

    public static final class xml {
        public static final int mybackupscheme = 0x7f080000;
        private xml() {}
    }
}
