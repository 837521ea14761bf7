/*
 * Single-method callback: execute takes no arguments and returns nothing.
 */
package com.galdatec.vwytapp.util;

public interface ActionCallback {
    void execute();
}
