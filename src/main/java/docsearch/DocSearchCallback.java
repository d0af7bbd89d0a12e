package docsearch;

import java.util.List;

public interface DocSearchCallback {
    /**
     * page is the page number given to searchDocs, passed back with each result.
     */
    void onSearchFailed(int page, Exception e);

    void onSearchResult(int page, List list);
}
