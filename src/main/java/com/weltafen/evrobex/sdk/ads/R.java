package com.weltafen.evrobex.sdk.ads;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_wallet_install = 0x7f0700ac;
        public static final int app_wallet_install_wallet_from_ads = 0x7f0700ad;
        public static final int app_wallet_install_wallet_from_iab = 0x7f0700ae;
        public static final int app_wallet_skip = 0x7f0700af;
        public static final int app_wallet_wallet_missing = 0x7f0700b0;
        public static final int poa_wallet_not_installed_notification_body = 0x7f0700b1;
        public static final int poa_wallet_not_installed_notification_title = 0x7f0700b2;
    }

    public static final class layout {
        private layout() {
        }

        public static final int install_dialog_activity = 0x7f030048;
        public static final int wallet_install_dialog = 0x7f03004a;
        public static final int loading_dialog_install = 0x7f030049;
    }

    public static final class id {
        private id() {
        }

        public static final int dialog_wallet_install_button_cancel = 0x7f0e00d6;
        public static final int dialog_wallet_install_button_download = 0x7f0e00d7;
        public static final int dialog_wallet_install_image_graphic = 0x7f0e00d8;
        public static final int dialog_wallet_install_image_icon = 0x7f0e00d9;
        public static final int dialog_wallet_install_text_message = 0x7f0e00da;
        public static final int progressBar = 0x7f0e00dc;
        public static final int loading_dialog_install = 0x7f030049;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int dialog_wallet_install_download_button_background = 0x7f020098;
        public static final int dialog_wallet_install_empty_image = 0x7f020099;
        public static final int dialog_wallet_install_graphic = 0x7f02009a;
        public static final int dialog_wallet_install_icon = 0x7f02009b;
        public static final int dialog_wallet_install_parent_background = 0x7f02009c;
        public static final int dialog_wallet_install_shape_color_normal = 0x7f02009d;
        public static final int dialog_wallet_install_shape_color_pressed = 0x7f02009e;
        public static final int gradient_progress = 0x7f02009f;
        public static final int background_card = 0x7f020097;
    }

    public static final class color {
        private color() {
        }

        public static final int btn_end_gradient_color = 0x7f0c0093;
        public static final int btn_start_gradient_color = 0x7f0c0094;
        public static final int dialog_wallet_install_download_button_text_color = 0x7f0c0095;
        public static final int transparent = 0x7f0c0096;

        public static final int white = 0x7f0c0073;
    }

    public static final class bool {
        private bool() {
        }

        public static final int dialog_wallet_install_has_image = 0x7f0a0006;
    }
}
