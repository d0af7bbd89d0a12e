/*
 * Turns a book md5 into a download link on the service at a given base URL. fetchDownloadLink asks
 * the app's own API for ten accounts and tries each in turn. For each account it searches for the
 * md5, takes the hit whose md5 matches, and requests the download detail for that hit's href.
 * Every call blocks. An empty string means no link. Errors from the account or search calls
 * propagate. isServiceOk is a quick probe of the state endpoint.
 */
package zlib.api;

import android.text.TextUtils;
import android.util.Log;

import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.data.GetZlibAccountsReq;
import com.veltatec.tyelib.reader.sdk.data.GetZlibAccountsResp;
import com.veltatec.tyelib.reader.sdk.data.ZlibAccountInfo;
import com.veltatec.tyelib.reader.sdk.data.ZlibBaseResponse;
import com.veltatec.tyelib.reader.sdk.data.ZlibDownloadDetail;
import com.veltatec.tyelib.reader.sdk.search.ZlibBookInfo;
import com.veltatec.tyelib.reader.sdk.search.ZlibSearchResponse;

import java.util.List;

public final class ZlibLinkUtils {

    /**
     * A null response gives false. A failed request throws from toBlocking.
     */
    public static boolean isServiceOk(final String baseUrl) throws Exception {
        // Builds a new client on each call, with 10-second timeouts.
        final ZlibServiceFactory factory = new ZlibServiceFactory(baseUrl, 10, 10);
        ZlibBaseResponse response =  factory.api.getState().toBlocking().first();
        if (response == null)
            return false;
        return response.isOk();
    }

    public static String fetchDownloadLink(
            final String baseUrl,
            final String md5) throws Exception {
        if (TextUtils.isEmpty(md5))
            return "";

        // The search and detail calls get 20-second timeouts.
        final ZlibServiceFactory factory = new ZlibServiceFactory(baseUrl, 20, 20);

        List<ZlibAccountInfo> accountInfos = null;
        final GetZlibAccountsReq accountsReq = new GetZlibAccountsReq();
        accountsReq.setNum(10);
        final GetZlibAccountsResp resp
                = ApiRetrofit.getInstance().getTyApiServiceV2().getZlibAccounts(accountsReq).toBlocking().first();
        if (!resp.isSuccess()) {
            Log.e("ZlibLinkUtils", "getZlibAccounts failed");
        }else {
            Log.e("ZlibLinkUtils", "getZlibAccounts success:" + (resp.getAccountInfos() == null ? 0 : resp.getAccountInfos().size()));
            accountInfos = resp.getAccountInfos();
        }

        // Both a failed account request and an empty account list end here with "".
        if (accountInfos == null || accountInfos.isEmpty())
            return "";

        // Each account searches for the md5; the first one that finds the book resolves the link
        for (ZlibAccountInfo account : accountInfos) {
            ZlibSearchResponse searchResponse = factory.api.search(
                    md5,
                    "popular",
                    account.getUserID(),
                    account.getUserKey(), account.getAuth()
            ).toBlocking()
             .first();

            // Any success value other than 1 moves on to the next account.
            if (searchResponse.getSuccess() != 1)
                continue;

            ZlibBookInfo matched = null;
            for (ZlibBookInfo book : searchResponse.getBooks()) {
                // Only a hit whose md5 equals the requested md5, ignoring case, is used; the other
                // hits are ignored.
                if (book.getMd5().equalsIgnoreCase(md5)) {
                    matched = book;
                    break;
                }
            }

            // No hit with a matching md5 also moves on to the next account.
            if (matched == null)
                continue;

            ZlibDownloadDetail detail = null;
            final String file = matched.getHref();

            final String remixuserid = account.getUserID();
            final String remixuserkey = account.getUserKey();
            final String auth = account.getAuth();

            String fixedFile = file;
            // The href is joined after "eapi/", so "/book/1/x" becomes "book/1/x". Without this
            // the path would contain a double slash.
            if (file.startsWith("/")) {
                fixedFile = file.substring(1, file.length());
            }

            // Only the detail call is caught. Exceptions from the search above propagate to the
            // caller.
            try {
                detail = factory.api.getDownloadDetail(
                        fixedFile,
                        remixuserid,
                        remixuserkey,
                        auth
                ).toBlocking().first();

                // A success value of "0" returns "" at once, without trying the remaining
                // accounts.
                if(detail.getSuccess().equalsIgnoreCase( "0")) {
                    return "";
                }

                final String rawLink = detail.getFile().getDownloadLink();
                if(rawLink.indexOf("//.") > 0) {
                    return rawLink.replace("//.", "//");
                }
                return rawLink;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached after a failed detail call. It ends the loop, so only the first account
            // whose search matched gets a detail attempt.
            break;
        }

        return "";
    }
}
