/*
 * Carries everything the detail screen needs from one load: local file state, server detail,
 * favorite flag, permission-check error and download flags.
 */
package app.docdetail;

import com.veltatec.tyelib.reader.sdk.data.DocDetailExResponse;

import docsearch.LocalFileState;

public final class DocDetailViewData
{
	public LocalFileState model;
	public DocDetailExResponse detail;
	/**
	 * Set by DocDetailLoader when the download permission check throws; null otherwise.
	 */
	public Exception error = null;
	/**
	 * True when the load was started without an md5.
	 */
	public boolean md5Missing = false;
	public boolean allowDownload = false;
	public boolean favorite = false;
	
	public DocDetailViewData(LocalFileState model, DocDetailExResponse detail, boolean favorite)
	{
		this.model = model;
		this.detail = detail;
		this.favorite = favorite;
	}
	
	/**
	 * Local-only form with no server detail, so favorite stays false.
	 */
	public DocDetailViewData(LocalFileState model)
	{
		this.model = model;
		this.detail = null;
	}
}
