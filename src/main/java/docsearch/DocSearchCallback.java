package docsearch;

import java.util.List;

public interface DocSearchCallback {
    /**
     * The int is the page number given to searchDocs, passed back with each result.
     */
    void onSearchFailed(int i, Exception e);

    void onSearchResult(int i, List list);
}
