package com.ralrevia.reyunsdk;

public final class R {
    public static final class drawable {
        public static final int close=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int title=0x7f0200cf;
    }
    public static final class layout {
        public static final int webview=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int title_button=0x7f050001;
        public static final int close_button=0x7f050002;
    }
    public static final class id {
        public static final int titleImage=0x7f0a0000;
        public static final int closeButton=0x7f0a0001;
        public static final int webView=0x7f0a0002;
    }
}
