/*
 * Single-method callback: run takes no arguments and returns nothing.
 */
package com.galdatec.vwytapp.util;

public interface Callback {
    void run();
}
