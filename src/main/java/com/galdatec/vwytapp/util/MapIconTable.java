/*
 * Maps integer categories 0 through 9 to map marker drawables, with 0 and 9 sharing one icon. Keys
 * are boxed Integer values, so lookups need ints, not strings.
 */
package com.galdatec.vwytapp.util;

import com.galdatec.vwytapp.main.R;

import java.util.HashMap;

class MapIconTable extends HashMap {
    MapIconTable() {
        put(0, R.drawable.iv_map_qt);
        put(1, R.drawable.iv_map_yd);
        put(2, R.drawable.iv_map_shigu);
        put(3, R.drawable.iv_map_sg);
        put(4, R.drawable.iv_map_js);
        put(5, R.drawable.iv_map_jb);
        put(6, R.drawable.iv_map_dw);
        put(7, R.drawable.iv_map_jzw);
        put(8, R.drawable.iv_map_cxp);
        put(9, R.drawable.iv_map_qt);
    }
}
