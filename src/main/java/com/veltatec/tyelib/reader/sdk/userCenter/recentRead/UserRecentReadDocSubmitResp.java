/*
 * Response to a recent-read submit, holding a list of book entries besides the inherited response
 * fields.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.recentRead;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 *  提交最近阅读文档的响应，继承AbsResponse的相关属性字段
 */

@Data
@ToString
@EqualsAndHashCode
public class UserRecentReadDocSubmitResp extends AbsResponse {
    /**
     * Stays an empty list, not null, when nothing is set.
     */
    private List<RecentReadDocData> docs = new ArrayList<>();
}
