package com.galdatec.vwytapp.util;

import com.galdatec.vwytapp.main.R;

import java.util.HashMap;

class MapTipTable extends HashMap {
    MapTipTable() {
        put(Integer.valueOf(0), Integer.valueOf(R.drawable.map_tip_09));
        put(Integer.valueOf(1), Integer.valueOf(R.drawable.map_tip_01));
        put(Integer.valueOf(2), Integer.valueOf(R.drawable.map_tip_02));
        put(Integer.valueOf(3), Integer.valueOf(R.drawable.map_tip_03));
        put(Integer.valueOf(4), Integer.valueOf(R.drawable.map_tip_04));
        put(Integer.valueOf(5), Integer.valueOf(R.drawable.map_tip_05));
        put(Integer.valueOf(6), Integer.valueOf(R.drawable.map_tip_06));
        put(Integer.valueOf(7), Integer.valueOf(R.drawable.map_tip_07));
        put(Integer.valueOf(8), Integer.valueOf(R.drawable.map_tip_08));
        put(Integer.valueOf(9), Integer.valueOf(R.drawable.map_tip_09));
    }
}
