package com.github.lorrilin.maskededittext;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int mask = 2130969274;
        public static final int placeholder = 2130969419;

        private attr() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820596;

        private string() {
        }
    }

    public static final class styleable {
        public static final int MaskedEditText_mask = 0;
        public static final int MaskedEditText_placeholder = 1;
        public static final int[] MaskedEditText = new int[]{2130969274, 2130969419};

        private styleable() {
        }
    }
}
