/*
 * Background loop for HomeFragment that sleeps for owner.refreshInterval milliseconds between
 * requests. After each sleep, when checkNetwork(false) returns false, it requests the home
 * notices, sending the vid of owner.latestNotice as mid, or 0 when there is none. Any exception
 * other than an interrupt is dropped, and the loop goes on.
 */
package com.galdatec.vwytapp.ui;

import com.galdatec.vwytapp.http.send.CmdZxHome;

class ZxHomeHeartbeat implements Runnable {
	final HomeFragment owner;
	
	ZxHomeHeartbeat(HomeFragment owner) { 
		this.owner = owner;
	}
	@Override
	public void run() {
		while (true) {
			try {
				Thread.sleep(owner.refreshInterval);
				if(!owner.checkNetwork(false)){
					long mid = 0;
					if(owner.latestNotice!=null)
						mid = owner.latestNotice.getVid();
					CmdZxHome zxHome = new CmdZxHome();
					zxHome.setUf(owner.app.getUserCode());
					zxHome.setMid((int) mid);
					zxHome.setLat("0");
					zxHome.setLon("0");
					owner.noticeHttp.executeZxxxHome(zxHome);
				}
			} catch (InterruptedException e) {
				// the owner is gone (HomeFragment.onDestroy)
				return;
			} catch (Exception e) {
			}
		}
	}
}
