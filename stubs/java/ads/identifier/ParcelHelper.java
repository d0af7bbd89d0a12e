package ads.identifier;

/**
 * Stand-in for Play services' parcel helper of the advertising-id binder (an ad service, obfuscated
 * in its AAR): the proxy only reads its static state to have the class initialized.
 */
public final class ParcelHelper {
    public static int state;
}
