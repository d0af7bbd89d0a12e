/*
 * Builds an ApiException with code 501 and a fixed English detail string; getExceptionMsg instead
 * returns the localized text from the string resources through mContext.
 */
package app.download.error;

import android.content.Context;

import api.ApiException;

import com.veltatec.tyelib.reader.R;

/**
 * 其他文件正在下载中
 */
public final class OtherFileDownloadingException extends ApiException {

    public OtherFileDownloadingException(Context context) {
        super(context, 501, "other file downloading...");
    }

    @Override
    public String getExceptionMsg() {
        return mContext.getString(R.string.err_other_file_downloading);
    }
}
