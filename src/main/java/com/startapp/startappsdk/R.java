package com.startapp.startappsdk;

public final class R {
    private R() {
    }

    public final static class integer {
        public static final int com_startapp_sdk_aar         = 0x7f0b0001;

        private integer() {
        }
    }

    public final static class layout {
        public static final int com_startapp_sdk_webview         = 0x7f0d0016;

        private layout() {
        }
    }
}
