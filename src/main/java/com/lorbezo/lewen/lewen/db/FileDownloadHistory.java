/*
 * LitePal table of download records, each row holding a url, a local file path and a progress
 * value. addFileDownload writes the record for a url and logs and swallows any failure.
 * queryFileDownload returns the local path of the first row for that url whose progress is exactly
 * 100, or an empty string.
 */
package com.lorbezo.lewen.lewen.db;

import com.lorbezo.lewen.lewen.utils.TLog;

import java.util.Iterator;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 用于存储文件下载记录的数据库
 */

public class FileDownloadHistory extends DataSupport {

    private String url;     //下载路径
    private String localPath;   //本地路径
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static void addFileDownload(String url, String localPath, int progress) {
        try {
            FileDownloadHistory history = new FileDownloadHistory();
            history.setLocalPath(localPath);
            history.setProgress(progress);
            history.setUrl(url);
            // saveOrUpdate matched on url updates the existing rows instead of inserting, so
            // repeated calls for one url do not add duplicate rows.
            history.saveOrUpdate("url = ?", url);
        } catch (Exception e) {
            TLog.logv(e.getMessage());
        }
    }
    public static String queryFileDownload(String url) {
        List<FileDownloadHistory> list = DataSupport.where("url = ?", url).find(FileDownloadHistory.class);
        String path = "";
        // With no rows, or none at 100, the empty string falls through, so callers test emptiness
        // rather than null.
        if (list != null && list.size() > 0) {
            Iterator<FileDownloadHistory> iterator = list.iterator();
            while (iterator.hasNext()) {
                FileDownloadHistory bean = iterator.next();
                // 取第一条下载完成的记录
                if (bean.getProgress() == 100) {
                    path = bean.getLocalPath();
                    break;
                }
            }
        }
        return path;
    }

}
