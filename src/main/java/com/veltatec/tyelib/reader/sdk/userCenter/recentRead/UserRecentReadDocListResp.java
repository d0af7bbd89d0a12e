package com.veltatec.tyelib.reader.sdk.userCenter.recentRead;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 *  当前登陆用户的最近阅读文档列表的响应
 */

@Data
@ToString
@EqualsAndHashCode
public class UserRecentReadDocListResp extends AbsResponse {
    //文档列表
    private List<RecentReadDocData> docs = new ArrayList<>();
}
