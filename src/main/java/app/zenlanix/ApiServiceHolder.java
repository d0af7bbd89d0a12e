package app.zenlanix;

import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;
import app.readrecord.ReadRecordSync;
import app.readrecord.RecentReadSync;

public final class ApiServiceHolder {
    public static ApiServiceHolder instance = new ApiServiceHolder();

    public RecentReadSync recentReadSync = null;
    public ReadRecordSync readRecordSync = null;
    public TyApiServiceV2 apiService;

    public ApiServiceHolder() {
        // Resolved once when the shared instance is created; recentReadSync and readRecordSync start null
        // and are not set here.
        apiService = ApiRetrofit.getInstance().getTyApiServiceV2();
    }

}
