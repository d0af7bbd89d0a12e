/*
 * Lists local document rows and saves a document by md5, path, name and size under two source
 * types.
 */
package com.veltatec.tyelib.reader.sdk.db.local;

import java.util.List;

public interface ILocalDocOperator {

    List<LocalDocNewBean> getAll();

    boolean saveContentUriLocalDoc(String md5, String path, String name, long fileSize);

    boolean saveOwnLocalDoc(String md5, String path, String name, long fileSize);

}
