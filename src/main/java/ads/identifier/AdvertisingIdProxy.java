/*
 * Reads the advertising id and the limit-ad-tracking flag from a remote binder service. Each call
 * writes the interface token, sends it under a fixed transaction code through
 * transactAndReadParcel, reads one reply value, then recycles the reply.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for {@code AdvertisingIdService}, used to retrieve the advertising id.
 */
public final class AdvertisingIdProxy extends RemoteProxy implements AdvertisingIdService {

    private final static String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    public AdvertisingIdProxy(IBinder remote) {
        super(remote);
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        // transactAndReadParcel recycles data itself, so data must not be used after this call.
        Parcel ret = transactAndReadParcel(1, data);
        String result = ret.readString();
        ret.recycle();
        return result;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        // touches ParcelHelper so that it is initialized
        int state = ParcelHelper.state;
        data.writeInt(1);
        Parcel ret = transactAndReadParcel(2, data);
        // Any nonzero reply int reads as true.
        boolean result = ret.readInt() != 0;
        ret.recycle();
        return result;
    }
}
