package zennetro.tarotdivinations.articles;

import androidx.annotation.DrawableRes;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        @DrawableRes
        public static final int ic_ma_arcana = 2131231251;
        @DrawableRes
        public static final int ma_arcana = 2131231402;
        @DrawableRes
        public static final int ic_mi_arcana = 2131231254;
        @DrawableRes
        public static final int mi_arcana = 2131231567;
        @DrawableRes
        public static final int ic_w_suite = 2131231305;
        @DrawableRes
        public static final int w_suite = 2131231664;
        @DrawableRes
        public static final int ic_s_suite = 2131231277;
        @DrawableRes
        public static final int s_suite = 2131231636;
        @DrawableRes
        public static final int ic_p_suite = 2131231266;
        @DrawableRes
        public static final int p_suite = 2131231623;
        @DrawableRes
        public static final int ic_c_suite = 2131231186;
        @DrawableRes
        public static final int c_suite = 2131230921;
        @DrawableRes
        public static final int ic_reversed_cards = 2131231275;
        @DrawableRes
        public static final int reversed_cards = 2131231635;
        @DrawableRes
        public static final int ic_untroduction = 2131231304;
        @DrawableRes
        public static final int introduction = 2131231388;
    }
}
