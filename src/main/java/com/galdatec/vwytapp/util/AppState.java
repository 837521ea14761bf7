/*
 * Holds process-wide mutable settings as public static fields that any code may read or overwrite;
 * resourceDir alone is fixed, built once when the class loads from the external storage root.
 */
package com.galdatec.vwytapp.util;

import android.app.Activity;
import android.os.Environment;

public class AppState {
    
    public static String versionCode = "1";
    
    /** 资料目录 */
    public static final String resourceDir = Environment.getExternalStorageDirectory().getPath() + "/wyt/resources";

    /** 服务器地址 */
    public static String serverAddress = "http://localhost:8080/";

    public static Activity currentActivity = null;

    public static int mode = 0;
    
    public static String startDate = "20140101";
    
    public static double latitude = 0.00;
    
    public static double longitude = 0.00;
}
