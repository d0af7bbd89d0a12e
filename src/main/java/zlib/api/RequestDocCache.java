/*
 * Tracks the document requests the user has sent, keeping them across restarts through SPUtils.
 * The single instance loads the saved list when it is built. submitDoc checks its inputs, drops
 * entries older than a week, and refuses duplicate md5s or a sixth active request. It then sends
 * the request and waits for the server, and only on success records the entry and saves the whole
 * list.
 */
package zlib.api;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.data.AbsResponse;
import com.veltatec.tyelib.reader.sdk.data.RequestZlibDocReq;
import com.veltatec.tyelib.reader.sdk.zlib.requestDoc.RequestLocalInfo;

import app.deviceid.DeviceIDManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RequestDocCache {
    /**
     * Created eagerly, so the preferences read in the constructor happens when the class is first
     * used.
     */
    public static RequestDocCache instance = new RequestDocCache();

    public CopyOnWriteArrayList<RequestLocalInfo> docs = new CopyOnWriteArrayList<>();
    public RequestDocCache() {
        List<RequestLocalInfo> savedInfos = null;
        try {
            String json = SPUtils.getInstance().getString("request_doc_info", null);
            if (json != null) {
                // Unparseable JSON is caught and leaves an empty list. A missing key leaves null,
                // and the constructor then returns with docs empty.
                savedInfos = new Gson().fromJson(json, new LocalInfoListToken().getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            savedInfos = new ArrayList<>();
        }

        if (savedInfos == null) {
            return;
        }
        docs.clear();
        for (RequestLocalInfo saved : savedInfos) {
            // Null elements in the saved JSON are skipped.
            if (saved != null)
                docs.add(saved);
        }
    }

    public final void submitDoc(String docName, String docMd5,
                         String docPageUrl, String docType, long docSize) throws Exception {
        // Name, md5 and page URL are required. An empty docType is accepted and docSize is not
        // checked.
        if (TextUtils.isEmpty(docName)
                || TextUtils.isEmpty(docMd5)
                || TextUtils.isEmpty(docPageUrl))
            throw new Exception(BaseApp.context.getString(R.string.zlib_request_file_exception1));

        // Requests older than a week are dropped
        for (RequestLocalInfo saved : docs) {
            // WEEK_IN_MILLIS is 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms. Removing while iterating
            // works because CopyOnWriteArrayList iterates a snapshot.
            if (System.currentTimeMillis() - saved.getSaveTime() >= DateUtils.WEEK_IN_MILLIS)
                docs.remove(saved);
        }

        // Runs after the pruning, so an expired request with the same md5 no longer blocks a new
        // one. Matching ignores case, so "AB12" equals "ab12".
        for (RequestLocalInfo saved : docs) {
            if (saved.getMd5().equalsIgnoreCase(docMd5))
                throw new Exception(BaseApp.context.getString(R.string.zlib_request_file_exception2));
        }

        // Counts only requests from the past week. With five recent entries a sixth is refused
        // until one is older than 604,800,000 ms.
        if (docs.size() >= 5) {
            throw new Exception(BaseApp.context.getString(R.string.zlib_request_file_exception3));
        }

        RequestZlibDocReq req = new RequestZlibDocReq();
        req.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
        req.setDocName(docName);
        req.setDocMd5(docMd5);
        req.setDocType(docType);
        req.setDocSize(docSize);
        req.setDocPageUrl(docPageUrl);

        // Blocks the calling thread until the server answers.
        final AbsResponse response
                = ApiRetrofit.getInstance().getTyApiServiceV2().requestZlibDoc(req).toBlocking().first();

        // The code is compared as the string "200". On failure nothing is stored and the server's
        // message is thrown.
        if (!response.getErrorCode().equalsIgnoreCase("200")) {
            throw new ZlibException(response.getErrorMsg());
        }

        // Only name, md5, page URL and time are kept. Type and size are not.
        RequestLocalInfo info = new RequestLocalInfo();
        info.setDocName(docName);
        info.setMd5(docMd5);
        info.setZlibPageUrl(docPageUrl);
        info.setSaveTime(System.currentTimeMillis());
        docs.add(info);

        if (docs != null) {
            Gson gson = new Gson();
            String json = gson.toJson(docs);
            // Overwrites the same key that the constructor reads, so a new instance restores this
            // list.
            SPUtils.getInstance().put("request_doc_info", json, true);
        }
    }
}
