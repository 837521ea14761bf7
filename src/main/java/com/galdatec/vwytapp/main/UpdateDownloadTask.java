/*
 * Downloads a zip from the given URL on a worker thread and extracts it into AppState.resourceDir,
 * skipping entries whose canonical path falls outside that directory; after the stream is read
 * through, the new resource version is recorded both in a fresh LocalDataStore and on the
 * activity. Any Exception is printed and leaves the stored version as it was.
 */
package com.galdatec.vwytapp.main;

import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.http.rev.VWtyResVersion;
import com.galdatec.vwytapp.util.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

class UpdateDownloadTask implements Runnable{

	final MainActivity activity;
	private final String url;
	private final VWtyResVersion version;

	UpdateDownloadTask(MainActivity activity,String url,VWtyResVersion version){
		this.activity = activity;
		this.url = url;
		this.version = version;
	}

	@Override
	public void run() {
		try{
			String unzipDir = AppState.resourceDir + "/";//资源解压目录
			int length = 0;
			URLConnection conn = new URL(url).openConnection();
			File rootPath = new File(unzipDir);
			if (!rootPath.exists()) {
				rootPath.mkdirs();//如果不存在这个目录，新建
			}
			String rootCanonical = rootPath.getCanonicalPath() + File.separator;
			InputStream is = conn.getInputStream();
			// Entry names are decoded as GBK; the true flag lets Unicode extra fields in an entry
			// override that.
			ZipArchiveInputStream zais = new ZipArchiveInputStream(is,"GBK", true);
			ArchiveEntry ze;
			byte[] buffer = new byte[400*1024];
			while ((ze = zais.getNextEntry()) != null) {
				if (!ze.isDirectory()) {
					String name = ze.getName();
					File file = new File(unzipDir + name);
					String canonicalPath = file.getCanonicalPath();//返回路径的绝对值，防止打包后文件名存在".\"这种格式
					//跳过解压目录之外的条目
					if (!canonicalPath.startsWith(rootCanonical)) {
						continue;
					}
					// Splits the canonical path at its last slash, e.g. entry img/a.png gives
					// directory <root>/img and name a.png, so mkdirs creates any missing parents.
					String filename = canonicalPath.substring(canonicalPath.lastIndexOf("/") + 1);//文件名
					String filepath = canonicalPath.substring(0, canonicalPath.lastIndexOf("/"));//所在目录
					File path = new File(filepath);
					path.mkdirs();
					File newfile = new File(filepath, filename);
					newfile.createNewFile();
					FileOutputStream fos = new FileOutputStream(newfile);//将文件存入本地
					// read returns -1 at the end of the current entry, so this copies exactly one
					// entry.
					while ((length = zais.read(buffer)) > 0) {
						fos.write(buffer,0, length);
					}
					fos.close();
				}else{//目录条目：直接建目录
					// mkdir creates only the last path level; deeper parents for files come from
					// mkdirs above.
					new File(unzipDir + ze.getName()).mkdir();
				}
			}
			zais.close();
			// a store of its own: closing the activity's one here broke its writes on the main thread
			new LocalDataStore(activity).saveResVersion(version.getVersion(), version.getUrl());
			activity.saveResVersion(version.getVersion());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
