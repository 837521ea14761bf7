/*
 * Callback that receives the two ordered match lists a search produces.
 */
package com.galdatec.vwytapp.adapter;

import java.util.ArrayList;

/**
 * 搜索结果返回接口
 */
public  interface FilterResultListener {
	public void onResultsReady(ArrayList filterZhima, ArrayList filterQuanpin);
}
