/*
 * Handles the result code of a download started through DownloadUpdateApp. Code 0 hands the
 * downloaded file to the owning AppUpdater's installApk, and codes 1, 2 and 3 show a long toast in
 * the owner's context.
 */
package com.galdatec.vwytapp.util;

import android.content.Context;
import android.widget.Toast;

import com.galdatec.vwytapp.http.DownloadUpdateApp;

class DownloadResultHandler extends DownloadUpdateApp {
    final AppUpdater owner;

    DownloadResultHandler(AppUpdater owner, Context ctx, String url) {
        super(ctx, url);
        this.owner = owner;
    }

    @Override
    public void downloadFinished(Integer result, String filename, boolean savedToSdCard) {
        switch (result) {
            case 0:
                this.owner.installApk(filename, savedToSdCard);
                return;
            case 1:
            case 2:
                Toast.makeText(this.owner.context, "下载文件有错误，无法下载", Toast.LENGTH_LONG).show();
                return;
            case 3:
                Toast.makeText(this.owner.context, "网络故障或下载地址异常，无法下载", Toast.LENGTH_LONG).show();
                return;
            // Any other result code is ignored without feedback.
            default:
                return;
        }
    }
}
