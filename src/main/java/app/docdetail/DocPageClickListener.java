package app.docdetail;

import android.view.View;
import android.widget.AdapterView;

import com.veltatec.tyelib.reader.sdk.data.DocDetailExResponse;

import java.util.ArrayList;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;

/**
 * On a page tap, builds the image URLs of the same nine big preview pages the adapter shows.
 */
public final class DocPageClickListener implements AdapterView.OnItemClickListener
{
	public final DocDetailExResponse detailResponse;

	public DocPageClickListener(DocDetailExResponse detailResponse)
	{
		this.detailResponse = detailResponse;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		ArrayList imgsList = new ArrayList();
		// Uses the md5 from the response's detail rather than the adapter's md5, and pages 1 to 9
		// whatever was tapped.
		for (int i = 0; i < 9; i++)
		{
			imgsList.add(ApiRetrofit.getBaseUrl() + "v1/image?md5=" + detailResponse.getDetail().getMd5() + "&pageNum=" + (i + 1) + "&type=" + "big");
		}
	}
}
