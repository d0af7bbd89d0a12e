/*
 * Screen callbacks through which DocDetailPresenter delivers the loaded detail, a load failure and
 * per-md5 download start, progress and completion.
 */
package app.docdetail;

import app.mvp.ShareDocView;

public interface DocDetailView extends ShareDocView
{
	/**
	 * detail is the DocDetailExResponse; error is the permission-check exception or null.
	 */
	public abstract void showDetail(Object detail, boolean isFavorite, Exception error);
	public abstract void showLoadFailed();
	/**
	 * percent carries the percentage computed in DocDetailPresenter.
	 */
	public abstract void updateDownloadProgress(String md5, int percent);
	public abstract void onDownloadStart(String md5);
	public abstract void onDownloadCompleted(String md5);
}
