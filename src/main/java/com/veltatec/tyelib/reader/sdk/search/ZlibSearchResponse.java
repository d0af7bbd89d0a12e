/*
 * Wraps a list of books in ZlibBaseResponse's fields, with Lombok accessors that ignore the
 * superclass in equality.
 */
package com.veltatec.tyelib.reader.sdk.search;

import com.veltatec.tyelib.reader.sdk.data.ZlibBaseResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 文档搜索结果（/v3/zlib/search 与镜像 eapi/book/search），books 不为 null
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ZlibSearchResponse extends ZlibBaseResponse {
    /**
     * An empty list, not null, when the reply has no books.
     */
    private List<ZlibBookInfo> books = new ArrayList<>();
}
