/*
 * Contract for one entry in the recent-reads list, shared by the local-file, content-Uri and cloud
 * variants, and used by the openers, which call exist() and updateTime() before launching a
 * viewer.
 */
package com.veltatec.tyelib.reader.ui.recent;

import model.INamedItem;

public interface IRecentDoc extends INamedItem {
    boolean exist();//文件实体文件 or Uri 是否有效

    void updateTime(long timeStamp);//刷新时间

    String getDocType();

    int getUploaded();

    void setReadProgress(int progress);

    int getReadProgress();

    @Override
    String getName();

    long getFileSize();

    String getMd5();

    String getPath();

    String getCoverUrl();
}
