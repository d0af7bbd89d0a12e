package service;

/**
 * Stand-in for the Play services measurement class whose static holder is read only to have it
 * initialized (analytics; obfuscated in its AAR, no served name).
 */
public final class IdentityProvider {
    public static final IdentityHolder holder = new IdentityHolder();
}
