package model;

/**
 * An item of DocAdapter / EmptyDocAdapter; they only check its type.
 */
public class DocItem {
}
