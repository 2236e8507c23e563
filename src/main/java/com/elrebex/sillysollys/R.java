package com.elrebex.sillysollys;

public final class R {
    private R() {
    }

    public static final class color {
        public static int ic_launcher_background = 0x7f050040;

        private color() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_round = 0x7f0c0002;
        public static int ic_launcher_foreground = 0x7f0c0001;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f0d001c;

        private string() {
        }
    }
}
