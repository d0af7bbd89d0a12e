package app.zenlanix;

import com.blankj.utilcode.util.SPUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class NetworkTimeSync {

    public static NetworkTimeSync instance = new NetworkTimeSync();
    public long offset = 0;

    public NetworkTimeSync() {

    }

    /**
     * offset is server time minus local clock in ms; server 1,000,500 and local 1,000,000 give
     * +500.
     */
    public final void syncNetworkTime(){
        long time = -1;
        long localTime = 0;

        try {
            URL url = new URL(ApiRetrofit.getBaseUrl());
            URLConnection uc = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            uc.connect();
            time = uc.getDate();
            if (time == 0) {
                time = -1;
            }
            if (uc instanceof HttpURLConnection) {
                ((HttpURLConnection) uc).disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // time stays -1 when the request threw or the response had no Date header; then the last
        // stored pair is reused, and with nothing stored both default to 0, giving offset 0.
        if (time != -1) {
            localTime = System.currentTimeMillis();
            // Both values are stored so a later failed sync rebuilds this same offset.
            SPUtils.getInstance().put("net_time", time, true);
            SPUtils.getInstance().put("local_time", localTime, true);

            offset = time - localTime;
        } else{
            // No network time available: fall back to the last stored offset
            long spTime = SPUtils.getInstance().getLong("net_time", 0);
            long spLocalTime = SPUtils.getInstance().getLong("local_time", 0);
            offset = spTime - spLocalTime;
        }
    }

}
