/*
 * Polls the server's resource version every refreshInterval plus one second while online, rechecks
 * every ten seconds while offline, and stops when interrupted; other exceptions are swallowed and
 * polling continues.
 */
package com.galdatec.vwytapp.main;

class MonitorTask implements Runnable{

	final MainActivity activity;

	MonitorTask(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void run(){
		while(true){
			try{
				Thread.sleep(1000);
				if(!activity.isOffline()){
					activity.requestResVersion();
					Thread.sleep(activity.refreshInterval);
				}else{
					Thread.sleep(10 * 1000);
				}
			}catch(InterruptedException e){
				// the activity is gone (MainActivity.onDestroy)
				return;
			}catch(Exception e){
				;
			}
		}
	}

}
