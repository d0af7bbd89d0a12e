package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for binder proxies.
 */
public class RemoteProxy implements IInterface {
    public final IBinder remote;

    public RemoteProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * data is always recycled. On success the caller owns ret and must recycle it. On a
     * RuntimeException or RemoteException, ret is recycled before rethrowing.
     */
    public final Parcel transactAndReadParcel(int code, Parcel data) throws RemoteException {
        Parcel ret = Parcel.obtain();

        try {
            // Flag 0 makes this a synchronous call that waits for the reply.
            remote.transact(code, data, ret, 0);
            // Rethrows an exception the remote side wrote into the reply.
            ret.readException();
        } catch (RuntimeException | RemoteException e) {
            ret.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return ret;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
