package app.docdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;

import image.ImageLoader;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;

/**
 * Supplies preview images for a document's first nine pages, each loaded from the image endpoint
 * by md5 and page number.
 */
public final class DocPageAdapter extends BaseAdapter
{
	public String md5;

	public DocPageAdapter(String md5)
	{
		this.md5 = md5;
	}

	@Override
	public final int getCount()
	{
		// The count is fixed at nine pages whatever the document's length.
		return 9;
	}

	@Override
	public final Object getItem(int position)
	{
		return null;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// A new page_item view is inflated on every call; convertView is not used.
		View itemView = View.inflate(BaseApp.context, R.layout.page_item, null);
		ImageView pageImg = (ImageView) itemView.findViewById(R.id.doc_preview_img);
		// Page numbers are one-based: position 0 requests pageNum=1 and position 8 requests
		// pageNum=9, always at the big size.
		String url = ApiRetrofit.getBaseUrl() + "v1/image?md5=" + md5 + "&pageNum=" + (position + 1) + "&type=big";
		ImageLoader.load(BaseApp.context, url, pageImg);

		return itemView;
	}
}
