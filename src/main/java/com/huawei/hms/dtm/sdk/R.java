package com.huawei.hms.dtm.sdk;

/**
 * Stub R class.
 *
 */
public final class R {
    public static final class layout {
        public static final int dtm_preview_activity = 0x7f0c003a;

        private layout() {
        }
    }

    public static final class string {
        public static final int dtm_preview_dialog_button = 0x7f10006d;

        public static final int dtm_preview_dialog_message = 0x7f10006e;

        public static final int dtm_preview_dialog_title = 0x7f10006f;

        private string() {
        }
    }

    private R() {
    }
}
