/*
 * Keeps one result row's four TextViews, stored in the row's tag so recycled rows skip
 * findViewById.
 */
package com.galdatec.vwytapp.ui;

import android.widget.TextView;

class ResultViewHolder {
    TextView uncodeView;
    TextView nameView;
    TextView lxbView;
    TextView bzlbView;
    final ResearchResultAdapter owner;

    ResultViewHolder(ResearchResultAdapter owner) {
        this.owner = owner;
    }
}
