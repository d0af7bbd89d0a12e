package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for Play services' advertising-id binder interface (IAdvertisingIdService; an ad
 * service, obfuscated in its AAR): the two calls its proxy makes.
 */
public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;
}
