/*
 * Declares an empty generic class with one type parameter and no members.
 */
package generic;

public final class GenericHolder<T> {
}
