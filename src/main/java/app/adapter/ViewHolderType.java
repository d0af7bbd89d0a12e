/*
 * Empty generic marker interface over a view holder type VH; it declares no members.
 */
package app.adapter;

public interface ViewHolderType<VH> {
}
