/*
 * Background loop that requests news once per refreshInterval while online, blocking on the shared
 * lock until the activity is resumed, and retrying each second while offline; interruption ends
 * it.
 */
package com.galdatec.vwytapp.main;

class MainLoopTask implements Runnable{

	final MainActivity activity;

	MainLoopTask(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void run(){
		// Runs only while the gap is at least refreshInterval; the sleep below keeps it so, e.g.
		// an interval of 60000 leaves startTime minus lastRefreshTime at 60000 or more.
		while(activity.startTime - activity.lastRefreshTime >= activity.refreshInterval){
			try{
				if(!activity.isOffline()){
					synchronized(activity.lock){
						if(!activity.resumed){
							activity.lock.wait();
						}
						activity.requestNews();
					}
					activity.lastRefreshTime = activity.startTime;
					Thread.sleep(activity.refreshInterval);
					activity.startTime = System.currentTimeMillis();
				}else{
					Thread.sleep(1000);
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
