/*
 * Document fields that DocItemProvider shows in each search result row.
 */
package docsearch;

public interface DocInfo {
    String getAuthor();

    String getCoverUrl();

    String getExtension();

    long getFileSize();

    String getMd5();

    String getName();
}
