package com.nordedex.ai.course;

public final class R {

    public static final class style {
        public static final int BaseUnityTheme = 2130968576;
        public static final int UnityThemeSelector = 2130968577;
        public static final int UnityThemeSelector_Translucent = 2130968578;
    }

    public static final class string {
        public static final int AUTH_REQUIRE_TITLE = 2130903040;
        public static final int CHOOSE_IMAGE = 2130903041;
        public static final int DOWNLOAD_STARTED = 2130903042;
        public static final int EXTERNAL_WRITE_PERMISSION_LACK = 2130903043;
        public static final int INVALID_URL = 2130903044;
        public static final int LOADING = 2130903045;
        public static final int PASSWORD = 2130903046;
        public static final int SAVE_IMAGE = 2130903047;
        public static final int USERNAME = 2130903048;
        public static final int app_name = 2130903049;
        public static final int game_view_content_description = 2130903050;
    }

    public static final class mipmap {
        public static final int app_icon = 2130837504;
        public static final int app_icon_round = 2130837505;
        public static final int ic_launcher_foreground = 2130837506;
    }

    public static final class id {
        public static final int unitySurfaceView = 2130771968;
    }
}
