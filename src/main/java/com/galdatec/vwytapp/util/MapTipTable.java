/*
 * Maps integer categories 0 through 9 to tip drawables, with 0 reusing the image given to 9 so
 * both show the same tip. Keys are boxed Integer values.
 */
package com.galdatec.vwytapp.util;

import com.galdatec.vwytapp.main.R;

import java.util.HashMap;

class MapTipTable extends HashMap {
    MapTipTable() {
        put(0, R.drawable.map_tip_09);
        put(1, R.drawable.map_tip_01);
        put(2, R.drawable.map_tip_02);
        put(3, R.drawable.map_tip_03);
        put(4, R.drawable.map_tip_04);
        put(5, R.drawable.map_tip_05);
        put(6, R.drawable.map_tip_06);
        put(7, R.drawable.map_tip_07);
        put(8, R.drawable.map_tip_08);
        put(9, R.drawable.map_tip_09);
    }
}
