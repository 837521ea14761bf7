package com.galdatec.vwytapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import com.galdatec.vwytapp.main.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseLoader {
	private final int bufferSize = 1024;	// 缓冲池大小
	private Context context;
	
	public DatabaseLoader(Context context){
		this.context = context;
	}
	
	/**
	 * 加载并打开数据库
	 */
	public SQLiteDatabase openDatabase(){
		File storageDir=Environment.getExternalStorageDirectory();
		String dbPath = storageDir.getPath() + "/wyt/wyt.db";
		File dbFile = new File(dbPath); 	// 声明File对象
		
		// 判断文件是否已经存在
		if (!dbFile.exists() || dbFile.lastModified() < Long.parseLong(context.getResources().getString(R.string.db_opertime))) { 		// 如果文件不存在或已过期,重新生成数据库文件
			try {
				File path = new File(storageDir.getPath()+"/wyt");
				path.mkdirs();
				// The bundled asset holds the database bytes under another extension; it is copied
				// byte for byte.
				InputStream is = context.getAssets().open("wyt.mp3");

				FileOutputStream fos = new FileOutputStream(dbFile);
				byte[] buffer = new byte[bufferSize];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.flush();
				fos.close();
				is.close();
			} catch (IOException e) {
				// A failed copy leaves no file behind, so the next open copies again, and the
				// caller gets the error instead of a partial or empty database.
				e.printStackTrace();	
				dbFile.delete();
				throw new SQLiteException("wyt.db copy failed: " + e);
			}
		}
		return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
	}
}
