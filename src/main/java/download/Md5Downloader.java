/*
 * Extends FileDownloader with a URL and an expected md5. download returns the stored URL, and
 * isValid decides whether a finished file is accepted.
 */
package download;

import android.text.TextUtils;

import com.artifex.mupdf.utils.MD5Utils;

import java.io.File;
import java.net.Proxy;

import app.download.FileDownloader;

/**
 * Md5Downloader 下载后校验文件的 md5 是否与给定的 md5 一致
 */
public final class Md5Downloader extends FileDownloader{
    public String md5 = "";
    public String url = "";
    public Md5Downloader(String url,String downloadPath, String targetPath,
                         String md5,
                         Proxy proxy
    ) {
        super(downloadPath, targetPath, proxy);
        this.url = url;
        this.md5 = md5;
    }

    /**
     * Leaves md5 empty, so isValid accepts every file.
     */
    public Md5Downloader(String url,String downloadPath, String targetPath) {
        super(downloadPath, targetPath);
        this.url = url;
    }



    @Override
    public String download() {
        return url;
    }
    @Override
    public boolean isValid(String path) {
        // TextUtils.isEmpty is true for null or empty, so no expected hash means no check.
        if(TextUtils.isEmpty(md5)){
            return true;
        }
        String fileMd5 = MD5Utils.getMd5ByFile(new File(path));
        // The comparison ignores case, so uppercase and lowercase hex digests match.
        if(this.md5.equalsIgnoreCase(fileMd5)){
            return true;
        }
        return false;
    }
}
