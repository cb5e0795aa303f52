package com.hy.trading;

public final class R {
    private R() {}

    public static final class anim {
        public static final int trading_dialog_enter = 0x7f010018;
        public static final int trading_dialog_exit = 0x7f010019;
        public static final int trading_dialog_slide_dismiss = 0x7f01001a;
        public static final int trading_dialog_slide_show = 0x7f01001b;
        public static final int trading_fade_enter = 0x7f01001c;
        public static final int trading_fade_exit = 0x7f01001d;
        public static final int trading_push_bottom_in = 0x7f01001e;
        public static final int trading_push_bottom_out = 0x7f01001f;
        public static final int trading_push_up_in = 0x7f010020;
        public static final int trading_push_up_out = 0x7f010021;

        private anim() {}
    }

    public static final class color {
        public static final int purple_200 = 0x7f040073;
        public static final int purple_500 = 0x7f040074;
        public static final int purple_700 = 0x7f040075;
        public static final int teal_200 = 0x7f040086;
        public static final int teal_700 = 0x7f040087;
        public static final int trading_color_main = 0x7f04008a;
        public static final int trading_sdk_black = 0x7f04008b;
        public static final int trading_sdk_white = 0x7f04008c;
        public static final int trading_text_bg_gray = 0x7f04008d;
        public static final int trading_tool_bar_color = 0x7f04008e;
        public static final int trading_transparent = 0x7f04008f;
        public static final int permissionx_default_dialog_bg = 0x7f040067;
        public static final int permissionx_split_line = 0x7f040068;
        public static final int permissionx_text_color = 0x7f040069;
        public static final int permissionx_tint_color = 0x7f04006a;

        private color() {}
    }

    public static final class drawable {
        public static final int permissionx_ic_alert = 0x7f06006f;
        public static final int permissionx_ic_install = 0x7f060070;
        public static final int permissionx_ic_notification = 0x7f060071;
        public static final int permissionx_ic_setting = 0x7f060072;
        public static final int permissionx_default_dialog_bg = 0x7f06006e;
        public static final int selector_bt_commit = 0x7f060073;
        public static final int shape_load_bg = 0x7f060075;
        public static final int shape_white_corners_10 = 0x7f060076;

        private drawable() {}
    }

    public static final class id {
        public static final int layout_actionBar = 0x7f070077;
        public static final int statusView = 0x7f0700b7;
        public static final int testTv = 0x7f0700c3;
        public static final int toast = 0x7f0700cc;
        public static final int permissionText = 0x7f070090;
        public static final int permissionIcon = 0x7f07008f;
        public static final int rv_main_images = 0x7f07009c;
        public static final int rv_main_imageFolders = 0x7f07009b;
        public static final int tv_main_imageFolders = 0x7f0700d5;
        public static final int ll_pre_select = 0x7f07007d;
        public static final int tv_sure = 0x7f0700d6;
        public static final int iv_main_play = 0x7f070072;
        public static final int vp_main_preImage = 0x7f0700dd;
        public static final int rl_main_bottom = 0x7f07009a;
        public static final int tv_item_videoDuration = 0x7f0700d4;
        public static final int iv_item_imageCover = 0x7f070071;
        public static final int tv_item_imageSize = 0x7f0700d3;
        public static final int tv_item_folderName = 0x7f0700d2;
        public static final int iv_item_gif = 0x7f07006f;
        public static final int iv_item_image = 0x7f070070;
        public static final int iv_item_check = 0x7f07006e;
        public static final int srl_item = 0x7f0700b6;
        public static final int iv_image = 0x7f07006d;
        public static final int iv_actionBar_back = 0x7f07006c;
        public static final int inputEt = 0x7f07006a;
        public static final int ll_back = 0x7f07007c;
        public static final int backToIconImg = 0x7f07003e;
        public static final int negativeLayout = 0x7f070084;
        public static final int positiveLayout = 0x7f070094;
        public static final int positiveBtn = 0x7f070093;
        public static final int permissionsLayout = 0x7f070091;
        public static final int placeView = 0x7f070092;
        public static final int messageText = 0x7f070080;
        public static final int message = 0x7f07007f;
        public static final int negativeBtn = 0x7f070083;
        public static final int okTv = 0x7f07008c;
        public static final int clipImageLayout = 0x7f07004d;
        public static final int tv_actionBar_title = 0x7f0700d0;
        public static final int webRootLayout = 0x7f0700de;
        public static final int mWebView = 0x7f07007e;
        public static final int tv_image_time = 0x7f0700d1;
        public static final int tv_actionBar_commit = 0x7f0700cf;
        public static final int glide_custom_view_target_tag = 0x7f070061;

        private id() {}
    }

    public static final class layout {
        public static final int activity_trading_sdk_main = 0x7f0a0020;
        public static final int dialog_input_trading = 0x7f0a0024;
        public static final int include_layout_actionbar = 0x7f0a0025;
        public static final int layout_loading_view = 0x7f0a002c;
        public static final int permissionx_default_dialog_layout = 0x7f0a0033;
        public static final int permissionx_permission_item = 0x7f0a0034;
        public static final int pop_window_back_to = 0x7f0a0035;
        public static final int pop_window_goods_shelves_landscape = 0x7f0a0037;
        public static final int pop_window_goods_shelves = 0x7f0a0036;
        public static final int pop_window_input = 0x7f0a0038;
        public static final int pop_window_sdkh5_landscape = 0x7f0a003a;
        public static final int pop_window_sdkh5 = 0x7f0a0039;
        public static final int activity_crop_image = 0x7f0a001c;
        public static final int activity_imagepicker = 0x7f0a001d;
        public static final int activity_pre_image = 0x7f0a001e;
        public static final int item_recyclerview_camera = 0x7f0a0026;
        public static final int item_recyclerview_folder = 0x7f0a0027;
        public static final int item_recyclerview_image = 0x7f0a0028;
        public static final int item_recyclerview_video = 0x7f0a0029;
        public static final int window_image_folders = 0x7f0a0042;

        private layout() {}
    }

    public static final class mipmap {
        public static final int select_back = 0x7f0b000e;
        public static final int zanwushuju = 0x7f0b0013;
        public static final int icon_actionbar_back = 0x7f0b0003;
        public static final int trading_back_to_icon = 0x7f0b0012;
        public static final int ic_loading = 0x7f0b0002;
        public static final int icon_album_index = 0x7f0b0004;
        public static final int icon_gif = 0x7f0b0005;
        public static final int icon_image_camera = 0x7f0b0006;
        public static final int icon_image_checked = 0x7f0b0008;
        public static final int icon_image_check = 0x7f0b0007;
        public static final int icon_image_default = 0x7f0b0009;
        public static final int icon_image_folder = 0x7f0b000a;
        public static final int icon_image_folder_checked = 0x7f0b000b;
        public static final int icon_video = 0x7f0b000c;
        public static final int icon_video_play = 0x7f0b000d;

        private mipmap() {}
    }

    public static final class string {
        public static final int all_media = 0x7f0c0021;
        public static final int all_video = 0x7f0c0022;
        public static final int confirm = 0x7f0c0025;
        public static final int confirm_msg = 0x7f0c0026;
        public static final int image_num = 0x7f0c0029;
        public static final int image_picker = 0x7f0c002a;
        public static final int permission_toast = 0x7f0c0030;
        public static final int permissionx_access_background_location = 0x7f0c0031;
        public static final int permissionx_manage_external_storage = 0x7f0c0033;
        public static final int permissionx_request_install_packages = 0x7f0c0035;
        public static final int scanner_image = 0x7f0c003a;
        public static final int select_image_max = 0x7f0c003c;
        public static final int single_type_choose = 0x7f0c003f;
        public static final int loading_desc_str = 0x7f0c002f;
        public static final int image_select = 0x7f0c002b;
        public static final int take_photo = 0x7f0c0041;
        public static final int permissionx_post_notification = 0x7f0c0034;
        public static final int permissionx_body_sensor_background = 0x7f0c0032;
        public static final int permissionx_system_alert_window = 0x7f0c0036;
        public static final int permissionx_write_settings = 0x7f0c0037;

        private string() {}
    }

    public static final class style {
        public static final int trading_progress_dialog = 0x7f0d016d;
        public static final int tradingAnimBottom = 0x7f0d0167;
        public static final int tradingAnimFade = 0x7f0d0168;
        public static final int tradingAnimUp = 0x7f0d0169;
        public static final int tradingBasicDialogAnim = 0x7f0d016a;
        public static final int tradingCustomDialog = 0x7f0d016b;
        public static final int tradingTransparentActivity = 0x7f0d016c;
        public static final int LoadingDialog = 0x7f0d00a2;
        public static final int PermissionXDefaultDialog = 0x7f0d00a4;
        public static final int imageFolderAnimator = 0x7f0d0166;

        private style() {}
    }

    public static final class xml {
        public static final int image_picker = 0x7f0f0001;
        public static final int file_paths = 0x7f0f0000;

        private xml() {}
    }
}
