/*
 * Extends the document record with a source type and builds a cover image URL from the md5 through
 * AuthConfig; equality also compares the inherited fields.
 */
package com.veltatec.tyelib.reader.sdk.data;

import config.AuthConfig;

import source.SourceType;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DocDetailEx extends DocDetail {
    public int sourceType = 0;

    public String getCoverImageUrl() {
        return AuthConfig.getCoverUrl(this.getMd5());
    }

    public boolean isOwn() {
        // True only when sourceType equals SourceType.Own's value.
        return sourceType == SourceType.Own.getValue();
    }
}
