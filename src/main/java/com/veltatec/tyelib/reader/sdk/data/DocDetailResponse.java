/*
 * Response wrapping a single plain document record, with Lombok-generated accessors.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class DocDetailResponse extends AbsResponse {
    private DocDetail detail;
}
