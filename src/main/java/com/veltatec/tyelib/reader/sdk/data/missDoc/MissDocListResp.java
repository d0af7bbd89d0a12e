/*
 * Response carrying missing-document beans, each of which can derive its own key and local paths.
 */
package com.veltatec.tyelib.reader.sdk.data.missDoc;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import java.util.List;

import lombok.Data;

/**
 * @FileName MissDocListResp
 */
@Data
public class MissDocListResp extends AbsResponse {
    private List<MissDocBean> missDocs;
}
