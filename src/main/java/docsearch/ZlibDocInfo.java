/*
 * Adds the detail page URL to DocInfo; ZlibBookWrapper returns the record's href.
 */
package docsearch;

public interface ZlibDocInfo extends DocInfo {
    String getDetailUrl();
}
