/*
 * Reads favorite documents one page at a time, by page number and page size.
 */
package com.veltatec.tyelib.reader.sdk.db;

import java.util.List;

public interface ITyDbOperator {

     List<FavoriteDoc> getFavoriteDoc(int page,int pageSize);
}
