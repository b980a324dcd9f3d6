package app.zenbera.dodostream;

public final class R {

    private R() {}

    public static final class color {
        public static int activityBackground = 0x7f06001b;
        public static int colorPrimary = 0x7f060037;
        public static int colorPrimaryDark = 0x7f060038;
        public static int iconBackground = 0x7f060081;
        public static int splashscreen_background = 0x7f060324;

        private color() {}
    }

    public static final class drawable {
        public static int assets_noposterlandscape = 0x7f080078;
        public static int assets_noposterportrait = 0x7f080079;
        public static int assets_simkllogo = 0x7f08007a;
        public static int ic_launcher_background = 0x7f080108;
        public static int node_modules_pnpm_exporouter6023_d3775fd364ea69d962a61ae45d7a67fd_node_modules_exporouter_assets_arrow_down = 0x7f08019d;
        public static int node_modules_pnpm_exporouter6023_d3775fd364ea69d962a61ae45d7a67fd_node_modules_exporouter_assets_error = 0x7f08019e;
        public static int node_modules_pnpm_exporouter6023_d3775fd364ea69d962a61ae45d7a67fd_node_modules_exporouter_assets_file = 0x7f08019f;
        public static int node_modules_pnpm_exporouter6023_d3775fd364ea69d962a61ae45d7a67fd_node_modules_exporouter_assets_forward = 0x7f0801a0;
        public static int node_modules_pnpm_exporouter6023_d3775fd364ea69d962a61ae45d7a67fd_node_modules_exporouter_assets_pkg = 0x7f0801a1;
        public static int node_modules_pnpm_exporouter6023_d3775fd364ea69d962a61ae45d7a67fd_node_modules_exporouter_assets_sitemap = 0x7f0801a2;
        public static int node_modules_pnpm_exporouter6023_d3775fd364ea69d962a61ae45d7a67fd_node_modules_exporouter_assets_unmatched = 0x7f0801a3;
        public static int node_modules_pnpm_reactnavigationelements292_reactnavigationnative7125_reactnativetvos081_9cacd75f8fb29e617074df97b7a0d1f6_node_modules_reactnavigation_elements_lib_module_assets_backicon = 0x7f0801a4;
        public static int node_modules_pnpm_reactnavigationelements292_reactnavigationnative7125_reactnativetvos081_9cacd75f8fb29e617074df97b7a0d1f6_node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 0x7f0801a5;
        public static int node_modules_pnpm_reactnavigationelements292_reactnavigationnative7125_reactnativetvos081_9cacd75f8fb29e617074df97b7a0d1f6_node_modules_reactnavigation_elements_lib_module_assets_clearicon = 0x7f0801a6;
        public static int node_modules_pnpm_reactnavigationelements292_reactnavigationnative7125_reactnativetvos081_9cacd75f8fb29e617074df97b7a0d1f6_node_modules_reactnavigation_elements_lib_module_assets_closeicon = 0x7f0801a7;
        public static int node_modules_pnpm_reactnavigationelements292_reactnavigationnative7125_reactnativetvos081_9cacd75f8fb29e617074df97b7a0d1f6_node_modules_reactnavigation_elements_lib_module_assets_searchicon = 0x7f0801a8;
        public static int rn_edit_text_material = 0x7f0801be;
        public static int splashscreen_logo = 0x7f0801c3;
        public static int tv_banner = 0x7f0801c7;

        private drawable() {}
    }

    public static final class integer {
        public static int react_native_dev_server_port = 0x7f0b0046;

        private integer() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_foreground = 0x7f0f0001;

        private mipmap() {}
    }

    public static final class raw {
        public static int keep = 0x7f110000;
        public static int node_modules_pnpm_expogooglefontsoutfit043_node_modules_expogooglefonts_outfit_100thin_outfit_100thin = 0x7f110001;
        public static int node_modules_pnpm_expogooglefontsoutfit043_node_modules_expogooglefonts_outfit_200extralight_outfit_200extralight = 0x7f110002;
        public static int node_modules_pnpm_expogooglefontsoutfit043_node_modules_expogooglefonts_outfit_300light_outfit_300light = 0x7f110003;
        public static int node_modules_pnpm_expogooglefontsoutfit043_node_modules_expogooglefonts_outfit_400regular_outfit_400regular = 0x7f110004;
        public static int node_modules_pnpm_expogooglefontsoutfit043_node_modules_expogooglefonts_outfit_500medium_outfit_500medium = 0x7f110005;
        public static int node_modules_pnpm_expogooglefontsoutfit043_node_modules_expogooglefonts_outfit_600semibold_outfit_600semibold = 0x7f110006;
        public static int node_modules_pnpm_expogooglefontsoutfit043_node_modules_expogooglefonts_outfit_700bold_outfit_700bold = 0x7f110007;
        public static int node_modules_pnpm_expogooglefontsoutfit043_node_modules_expogooglefonts_outfit_800extrabold_outfit_800extrabold = 0x7f110008;
        public static int node_modules_pnpm_expogooglefontsoutfit043_node_modules_expogooglefonts_outfit_900black_outfit_900black = 0x7f110009;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_100thin_italic_poppins_100thin_italic = 0x7f11000a;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_100thin_poppins_100thin = 0x7f11000b;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_200extralight_italic_poppins_200extralight_italic = 0x7f11000c;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_200extralight_poppins_200extralight = 0x7f11000d;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_300light_italic_poppins_300light_italic = 0x7f11000e;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_300light_poppins_300light = 0x7f11000f;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_400regular_italic_poppins_400regular_italic = 0x7f110010;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_400regular_poppins_400regular = 0x7f110011;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_500medium_italic_poppins_500medium_italic = 0x7f110012;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_500medium_poppins_500medium = 0x7f110013;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_600semibold_italic_poppins_600semibold_italic = 0x7f110014;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_600semibold_poppins_600semibold = 0x7f110015;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_700bold_italic_poppins_700bold_italic = 0x7f110016;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_700bold_poppins_700bold = 0x7f110017;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_800extrabold_italic_poppins_800extrabold_italic = 0x7f110018;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_800extrabold_poppins_800extrabold = 0x7f110019;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_900black_italic_poppins_900black_italic = 0x7f11001a;
        public static int node_modules_pnpm_expogooglefontspoppins041_node_modules_expogooglefonts_poppins_900black_poppins_900black = 0x7f11001b;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign = 0x7f11001c;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo = 0x7f11001d;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons = 0x7f11001e;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather = 0x7f11001f;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome = 0x7f110020;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands = 0x7f110021;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular = 0x7f110022;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid = 0x7f110023;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_brands = 0x7f110024;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular = 0x7f110025;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_solid = 0x7f110026;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto = 0x7f110027;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation = 0x7f110028;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons = 0x7f110029;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 0x7f11002a;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons = 0x7f11002b;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons = 0x7f11002c;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons = 0x7f11002d;
        public static int node_modules_pnpm_expovectoricons1503_expofont14011_expo54034_reactnativetvos08151_rea_4e1cad6bcdc70751e6e44f4afa0acc5a_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial = 0x7f11002e;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 0x7f12001f;
        public static int expo_runtime_version = 0x7f1200bc;
        public static int expo_splash_screen_resize_mode = 0x7f1200bd;
        public static int expo_splash_screen_status_bar_translucent = 0x7f1200be;
        public static int expo_system_ui_user_interface_style = 0x7f1200bf;
        public static int react_native_dev_server_ip = 0x7f12014a;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f13000d;
        public static int Theme_App_SplashScreen = 0x7f130245;

        private style() {}
    }
}
