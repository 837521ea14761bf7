package com.galdatec.vwytapp.util;

import com.galdatec.vwytapp.main.R;

import java.util.HashMap;

class MapIconTable extends HashMap {
    MapIconTable() {
        put(Integer.valueOf(0), Integer.valueOf(R.drawable.iv_map_qt));
        put(Integer.valueOf(1), Integer.valueOf(R.drawable.iv_map_yd));
        put(Integer.valueOf(2), Integer.valueOf(R.drawable.iv_map_shigu));
        put(Integer.valueOf(3), Integer.valueOf(R.drawable.iv_map_sg));
        put(Integer.valueOf(4), Integer.valueOf(R.drawable.iv_map_js));
        put(Integer.valueOf(5), Integer.valueOf(R.drawable.iv_map_jb));
        put(Integer.valueOf(6), Integer.valueOf(R.drawable.iv_map_dw));
        put(Integer.valueOf(7), Integer.valueOf(R.drawable.iv_map_jzw));
        put(Integer.valueOf(8), Integer.valueOf(R.drawable.iv_map_cxp));
        put(Integer.valueOf(9), Integer.valueOf(R.drawable.iv_map_qt));
    }
}
