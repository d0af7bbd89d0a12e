/*
 * Gives subclasses a public API service field, fetched from the ApiRetrofit singleton whenever an
 * instance is constructed.
 */
package app.readrecord;

import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;

public abstract class ApiServiceHolder {
    public TyApiServiceV2 apiService =  ApiRetrofit.getInstance().getTyApiServiceV2();
}
