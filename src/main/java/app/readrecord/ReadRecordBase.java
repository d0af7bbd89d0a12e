/*
 * Adds shared helpers on top of the inherited API service: accessors for the read-record and
 * recent-document database operators and for the server device ID. Each accessor asks its
 * singleton again on every call, and each is final.
 */
package app.readrecord;

import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.readrecord.IReadRecordOperator;
import com.veltatec.tyelib.reader.sdk.db.recent.IRecentDocOperator;

import app.deviceid.DeviceIDManager;

public abstract class ReadRecordBase extends ApiServiceHolder {
    public final IReadRecordOperator getReadRecordOperator() {
        return TyDbManager.getInstance().getReadRecordOperator();
    }
    public final IRecentDocOperator getRecentDocOperator() {
        return TyDbManager.getInstance().getRecentDocOperator();
    }

    public final long getDeviceId() {
        return DeviceIDManager.INSTANCE.getServerDeviceId();
    }

    /**
     * A second service field, filled by the same factory call at construction; the sync code below
     * sends its requests through this one.
     */
    public TyApiServiceV2 syncApiService = ApiRetrofit.getInstance().getTyApiServiceV2();
}
