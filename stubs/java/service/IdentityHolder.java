package service;

/**
 * Stand-in for the type of IdentityProvider.holder, a Play services measurement object (analytics;
 * obfuscated in its AAR, no served name). Nothing reads its content.
 */
public final class IdentityHolder {
}
