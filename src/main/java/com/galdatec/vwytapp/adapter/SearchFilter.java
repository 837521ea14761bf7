/*
 * Searches the adapter's full product list for the typed text and sorts matches into exact, prefix
 * and contains groups. Digits search UN codes, letters search the comma-separated jspy
 * abbreviations, and anything else searches the name zwmc and the alias zwbm. Each pass fills two
 * lists: filterZhima joins the input buckets and becomes the adapter's items, and filterQuanpin
 * joins the py buckets and goes only to the listener. As Filter arranges, performFiltering runs
 * off the UI thread and publishResults runs on it.
 */
package com.galdatec.vwytapp.adapter;

import android.util.Log;
import android.widget.Filter;

import com.galdatec.vwytapp.model.AutoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索实现类
 */
class SearchFilter extends Filter {
	final SearchAdapter adapter;

	SearchFilter(SearchAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected FilterResults performFiltering(CharSequence constraints) {
		FilterResults results = new FilterResults();

		// The unfiltered snapshot is taken once; without it a second search would only see the
		// previous results.
		if (adapter.originalItems == null) {
			adapter.originalItems = new ArrayList(adapter.items);
		}
		// Empty input returns the snapshot itself, which restores the full list.
		if (constraints == null || constraints.length() == 0) {
			ArrayList list = adapter.originalItems;
			results.values = list;
			results.count = list.size();
		} else {
			// Lower-cased once so the comparisons below match the lower-cased fields regardless of
			// case.
			String filterSeq = constraints.toString().toLowerCase();
			ArrayList filterZhima = new ArrayList();
			ArrayList filterQuanpin = new ArrayList();

			// Each input bucket and its py twin get the same items, except for one-letter input,
			// which fills only the py buckets.
			ArrayList<AutoModel> filterByInputStr = new ArrayList();
			ArrayList<AutoModel> filterByInputStrStart = new ArrayList();
			ArrayList<AutoModel> filterByInputStrContain = new ArrayList();

			ArrayList<AutoModel> filterByPy = new ArrayList();
			ArrayList<AutoModel> filterByPyStart = new ArrayList();
			ArrayList<AutoModel> filterByPyContain = new ArrayList();

			ArrayList list = adapter.originalItems;

			int count = list.size();
			for (int i = 0; i < count; i++) {

				adapter.currentItem = (AutoModel) list.get(i);
				// 取出模型各字段的小写形式用于比较
				String uncode = adapter.currentItem.getUncode().toString().toLowerCase();
				String zwmc = adapter.currentItem.getZwmc().toString().toLowerCase();
				String zwbm = adapter.currentItem.getZwbm().toString().toLowerCase();
				String jspy = adapter.currentItem.getJspy().toString().toLowerCase();
				String bmpy = adapter.currentItem.getBmpy().toString().toLowerCase();

				// All-digit input searches UN codes: an equal code fills the exact buckets, a code
				// that only starts with the input the prefix buckets, so each match appears once.
				if (adapter.isNumeric(filterSeq)) {
					// 按UN编号查找
					if (adapter.currentItem.getUncode() != null) {
						if (uncode.equals(filterSeq)) {
							filterByInputStr.add(adapter.currentItem);
							filterByPy.add(adapter.currentItem);
						} else if (uncode.startsWith(filterSeq)) {
							filterByInputStrStart.add(adapter.currentItem);
							filterByPyStart.add(adapter.currentItem);
						}
					}
				} else if (adapter.isAlphabetic(filterSeq)) {
					// 按简拼查找

					if (filterSeq.trim().length() >= 2) {
						if (adapter.currentItem.getJspy() != null) {
							String[] jspys = jspy.split("\\,");
							for (String jianpin : jspys) {
								if (jianpin.equalsIgnoreCase(filterSeq.toLowerCase())) {
									Log.d("222", "......1....." + adapter.currentItem.getJspy() + adapter.currentItem.getZwmc());
									filterByInputStr.add(adapter.currentItem);
									filterByPy.add(adapter.currentItem);
									break;
								} else if (jianpin.startsWith(filterSeq.toLowerCase())) {
									Log.d("222", "......2....." + adapter.currentItem.getJspy() + adapter.currentItem.getZwmc());
									filterByInputStrStart.add(adapter.currentItem);
									filterByPyStart.add(adapter.currentItem);
									break;
								} else if (jianpin.contains(filterSeq.toLowerCase())) {
									Log.d("222", "......3....." + adapter.currentItem.getJspy() + adapter.currentItem.getZwmc());
									filterByInputStrContain.add(adapter.currentItem);
									filterByPyContain.add(adapter.currentItem);
									break;
								}
							}
						}
					} else {
						// A single letter is tested against all tokens for equality first, then
						// prefix, then containment; e.g. jspy "xa,a" with input "a" goes to the
						// exact py bucket through its second token.
						if (adapter.currentItem.getJspy() != null) {
							String[] jspys = jspy.split("\\,");
							// An item goes only to the first bucket it fits, so each match appears once.
							boolean matched = false;
							for (String jianpin : jspys) {
								if (jianpin.equalsIgnoreCase(filterSeq.toLowerCase())) {
									filterByPy.add(adapter.currentItem);
									matched = true;
									break;
								}
							}
							for (String jianpin : jspys) {
								if (!matched && jianpin.startsWith(filterSeq.toLowerCase())) {
									filterByPyStart.add(adapter.currentItem);
									matched = true;
									break;
								}
							}
							for (String jianpin : jspys) {
								if (!matched && jianpin.contains(filterSeq.toLowerCase())) {
									filterByPyContain.add(adapter.currentItem);
									break;
								}
							}

						}
					}

				} else {
					// 按名称或者别名查找

					if (adapter.currentItem != null) {
						// Tests run in order: exact name, exact alias, prefix name, prefix alias,
						// contains name, contains alias. The first hit picks the bucket; e.g.
						// input "acid" with zwmc "acid x" and zwbm "acid" counts as exact through
						// the alias.
						if (adapter.currentItem.getZwmc() != null && zwmc.equalsIgnoreCase(filterSeq)) {
							filterByInputStr.add(adapter.currentItem);
							filterByPy.add(adapter.currentItem);
							continue;
						} else if (adapter.currentItem.getZwbm() != null && zwbm.equalsIgnoreCase(filterSeq)) {
							filterByInputStr.add(adapter.currentItem);
							filterByPy.add(adapter.currentItem);
							continue;
						} else if (adapter.currentItem.getZwmc() != null && zwmc.startsWith(filterSeq)) {
							filterByInputStrStart.add(adapter.currentItem);
							filterByPyStart.add(adapter.currentItem);
							continue;
						} else if (adapter.currentItem.getZwbm() != null && zwbm.startsWith(filterSeq)) {
							filterByInputStrStart.add(adapter.currentItem);
							filterByPyStart.add(adapter.currentItem);
							continue;
						} else if (adapter.currentItem.getZwmc() != null && zwmc.contains(filterSeq)) {
							filterByInputStrContain.add(adapter.currentItem);
							filterByPyContain.add(adapter.currentItem);
							continue;
						} else if (adapter.currentItem.getZwbm() != null && zwbm.contains(filterSeq)) {
							filterByInputStrContain.add(adapter.currentItem);
							filterByPyContain.add(adapter.currentItem);
							continue;
						}
					}
				}

			}

			// Concatenation puts exact matches first, then prefix matches, then contains matches.
			if (filterByInputStr.size() != 0) {
				for (int i = 0; i < filterByInputStr.size(); i++) {
					filterZhima.add(filterByInputStr.get(i));
				}
			}
			if (filterByInputStrStart.size() != 0) {
				for (int i = 0; i < filterByInputStrStart.size(); i++) {
					filterZhima.add(filterByInputStrStart.get(i));
				}
			}
			if (filterByInputStrContain.size() != 0) {
				for (int i = 0; i < filterByInputStrContain.size(); i++) {
					filterZhima.add(filterByInputStrContain.get(i));
				}
			}
			// The py buckets are joined in the same exact, prefix, contains order.
			if (filterByPy.size() != 0) {
				for (int i = 0; i < filterByPy.size(); i++) {
					filterQuanpin.add(filterByPy.get(i));
				}
			}
			if (filterByPyStart.size() != 0) {
				for (int i = 0; i < filterByPyStart.size(); i++) {
					filterQuanpin.add(filterByPyStart.get(i));
				}
			}
			if (filterByPyContain.size() != 0) {
				for (int i = 0; i < filterByPyContain.size(); i++) {
					filterQuanpin.add(filterByPyContain.get(i));
				}
			}

			// For one-letter input the input buckets stay empty, so the published list and count
			// are empty while filterQuanpin carries the matches.
			results.values = filterZhima;
			results.count = filterZhima.size();

			// Called on the filter's worker thread, before publishResults runs.
			adapter.resultListener.onResultsReady(filterZhima, filterQuanpin);
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraints, FilterResults results) {
		// Runs on the UI thread; the result list replaces items directly.
		adapter.items = (List) results.values;
		// An empty result invalidates the data set instead of only reporting a change.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
