/*
 * Downloads an update package from a URL into a fixed file in the app's cache directory, while a
 * horizontal progress dialog shows the bytes received. The caller subclasses it and implements
 * downloadFinished. It then constructs it with a Context and the URL and calls
 * executeDownloadUpdateApp, which creates the dialog and starts a DownloadTask. The task streams
 * the response to downloadUpdateAppPath on a background thread. On normal completion it closes the
 * dialog and hands a status code, the path and isSaveToSDCard to downloadFinished.
 */
package com.galdatec.vwytapp.http;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract class DownloadUpdateApp{
	/**
	 * 请求app更新的url
	 */
	private String updateAppUrl = "";
	/**
	 * 下载文件后是否保存到了SDCard
	 */
	boolean isSaveToSDCard = false;
	/**
	 * 下载的App的保存路径: the app's own cache folder, which no other app can write, so the
	 * package cannot be replaced before the install (installApk makes it readable to the installer)
	 */
	String downloadUpdateAppPath = null;
	private Context context = null;

	/**
	  * 内部类实现异步显示应用下载
	  *
	  */
	class DownloadTask extends AsyncTask<String, Integer, Integer> {
	    /**
	     * 应用下载的进度条
	     */
		private ProgressDialog downloadDlg = null;

	    /**
	     * Builds and shows the dialog at once, so the task must be created on the UI thread; both
	     * the back key and the cancel button cancel the task with interruption.
	     */
	    public DownloadTask(Context context) {
	        super();
	        downloadDlg = new ProgressDialog(context);
	        downloadDlg.setMessage("应用更新下载中...");
	        downloadDlg.setCanceledOnTouchOutside(false);
	        downloadDlg.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						cancelDownload();
						dialog.cancel();
					}
					return false;
				}
	        });
	        downloadDlg.setButton(Dialog.BUTTON_POSITIVE,"取消下载",new android.content.DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					cancelDownload();
					dialog.cancel();
				}
	        });
	        downloadDlg.setCancelable(true);
	        downloadDlg.setMax(100);
	        downloadDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        downloadDlg.show();
	    }

	    final void cancelDownload() {
			cancel(true);
		}
	    
		@Override
		protected Integer doInBackground(String... urls) {
			InputStream in = null;
			FileOutputStream out = null;
			try {
				URL url = new URL(urls[0]);
				// 打开url链接
				URLConnection connection = url.openConnection();
				connection.setConnectTimeout(30 * 1000);
				connection.connect();
				// 下载内容大小
				in = connection.getInputStream();
				int filesize = connection.getContentLength();
				// 是否有安装包
				if (filesize <= 0) {
					return 1;
				}
				if (in == null) {
					return 2;
				}
				// The dialog maximum switches from 100 to the byte count, so progress is counted
				// in bytes: a 51200-byte file shows 20480 after two full reads.
				downloadDlg.setMax(filesize);

				out = new FileOutputStream(downloadUpdateAppPath);
				// 缓冲区
				byte BUFFER[] = new byte[10240];
				int count = 0; // 记录已经读取多少
				int number = 0; // 记录一次读取多少
				while ((number = in.read(BUFFER)) != -1) {
					out.write(BUFFER, 0, number);
					count += number;
					publishProgress(count);
					// Pauses 50 ms after each buffer of up to 10240 bytes; an interruption from
					// cancel(true) throws here and ends in code 3.
					Thread.sleep(50);
				}
			} catch (Exception e) {
				return 3;
			} finally {
				try {
					if (out != null) out.flush();
					in.close();
					out.close();
				} catch (Exception e2) {
				}
			}
			return 0;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * Runs only when the task was not cancelled; codes are 0 done, 1 no length, 2 no stream, 3
		 * any exception.
		 */
		@Override
		protected void onPostExecute(Integer result) {
			downloadDlg.dismiss();
			downloadDlg = null;
			downloadFinished(result,downloadUpdateAppPath,isSaveToSDCard);
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			downloadDlg.setProgress(progress[0]);
			super.onProgressUpdate(progress);
		}
	}

	public abstract void downloadFinished(Integer result,String downloadUpdateAppPath,boolean isSaveToSDCard);

	public DownloadUpdateApp(Context vContext,String updateAppUrl) {
		this.updateAppUrl = updateAppUrl;
		context = vContext;
		downloadUpdateAppPath = vContext.getCacheDir().getPath()+"/cbm.apk";
	}

	public void executeDownloadUpdateApp(){
		DownloadTask downloadTask = new DownloadTask(context);
		downloadTask.execute(updateAppUrl);
	}

}
