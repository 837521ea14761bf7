/*
 * Runs one of ZxxxListFragment's load methods on a worker thread after a 700 ms pause, chosen by
 * mode 0 to 3.
 */
package com.galdatec.vwytapp.ui;

class DelayedLoadTask implements Runnable {
	final ZxxxListFragment owner;
	private final int mode;

	DelayedLoadTask(ZxxxListFragment zxxxlistfragment, int mode) {
		owner = zxxxlistfragment;
		this.mode = mode;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(700L);
		} catch (InterruptedException interruptedexception) {
			// An interrupt only cuts the pause short, and the load still runs; a mode outside 0 to
			// 3 just sleeps.
			interruptedexception.printStackTrace();
		}
		switch (mode) {
		case 0:
			owner.fetchFromServer();
			break;

		case 1:
			owner.loadLocalNext();
			break;

		case 2:
			owner.refreshData();
			break;

			//一般重新进入发生
		case 3:
			owner.loadLocalAppend();//数据库中的数据追加到集合中
			break;
		}
	}
}
