package com.google.android.gms.tagmanager.impl;

public final class R {

    public static final class string {
        public static final int tagmanager_preview_dialog_button = 2132017833;
        public static final int tagmanager_preview_dialog_message = 2132017834;
        public static final int tagmanager_preview_dialog_title = 2132017835;

        private string() {
        }
    }

    private R() {
    }
}
