/*
 * Response listing a document's uploaded blocks; getOwnBlocks returns a new empty list, which is
 * not stored back, when ownParts is null.
 */
package com.veltatec.tyelib.reader.sdk.api.tyFileServer;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class DocOwnBlockResponse extends AbsResponse {
    private List<DocBlock> ownParts;

    public List<DocBlock> getOwnBlocks() {
        return ownParts == null ? new ArrayList<>() : ownParts;
    }
}
