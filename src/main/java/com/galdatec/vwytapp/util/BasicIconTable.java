/*
 * Maps short string type codes to drawable resource ids; CommonUtil builds one instance when it
 * loads and getIconResId looks codes up in it, returning -1 for any code not listed here. Keys are
 * strings, so a lookup must pass the code as text, e.g. "4" rather than the integer 4.
 */
package com.galdatec.vwytapp.util;

import com.galdatec.vwytapp.main.R;

import java.util.HashMap;

/**
 * A raw HashMap whose values are autoboxed Integer ids, which getIconResId reads back through
 * toString and parseInt.
 */
class BasicIconTable extends HashMap {
    BasicIconTable() {
        put("1", R.drawable.iv_infor_basic_bz_1);
        put("2b", R.drawable.iv_infor_basic_bz_2b);
        put("2d", R.drawable.iv_infor_basic_bz_2d);
        put("2y", R.drawable.iv_infor_basic_bz_2y);
        put("3y", R.drawable.iv_infor_basic_bz_3y);
        put("4", R.drawable.iv_infor_basic_bz_4);
        put("4y", R.drawable.iv_infor_basic_bz_4y);
        put("4zr", R.drawable.iv_infor_basic_bz_4zr);
        put("6g", R.drawable.iv_infor_basic_bz_6g);
        put("6j", R.drawable.iv_infor_basic_bz_6j);
        put("6y", R.drawable.iv_infor_basic_bz_6y);
        put("6yy", R.drawable.iv_infor_basic_bz_6yy);
        put("8f", R.drawable.iv_infor_basic_bz_8f);
        put("14", R.drawable.iv_infor_basic_bz_14);
        put("15", R.drawable.iv_infor_basic_bz_15);
        put("51", R.drawable.iv_infor_basic_bz_51);
        put("52", R.drawable.iv_infor_basic_bz_52);
        put("71", R.drawable.iv_infor_basic_bz_71);
        put("72", R.drawable.iv_infor_basic_bz_72);
        put("73", R.drawable.iv_infor_basic_bz_73);
        put("zl", R.drawable.iv_infor_basic_bz_zl);
        put("74", R.drawable.iv_infor_basic_bz_74);
    }
}
