package client;

import java.util.function.Supplier;

/**
 * Stand-in for a Play services measurement flag (analytics; obfuscated in its AAR, no served name):
 * supplier hands out the flag and getValue() reads it. No measurement runs here, so it is off.
 */
public final class PlayServicesClient {
    public static final Supplier<PlayServicesClient> supplier = PlayServicesClient::new;

    public Object getValue() {
        return Boolean.FALSE;
    }
}
