/*
 * Callback contract for a recent-documents screen: it is told to show or hide loading and to
 * reload, it supplies an FBReaderHelper, and it receives the list or the exception from loading
 * recent and local docs, deleting a doc, and starting a download.
 */
package com.veltatec.tyelib.reader.ui.recent.view;

import com.zenvovel.common.FBReaderHelper;
import com.veltatec.tyelib.reader.sdk.data.DocDetailExResponse;
import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;

import java.util.List;

public interface IRecentView{
    void showLoading();

    void dismissLoading();

    void reloadData();

    FBReaderHelper getFBReaderHelper();

    void onLoadSuccess(List<IRecentDoc> list);

    void onLoadError(Exception e);

    void onLoadLocalDocSuccess(List<IRecentDoc> list);

    void onLoadLocalDocException(Exception e);

    void onDeleteFromDbAndFileSuccess(IRecentDoc doc);

    void onDeleteException(IRecentDoc doc, Exception e);

    void onDownloadDocStart(DocDetailExResponse response);

    void onDownloadDocFailed(Exception e);
}
