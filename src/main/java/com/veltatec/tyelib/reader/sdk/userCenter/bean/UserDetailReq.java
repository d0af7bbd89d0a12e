/*
 * Adds no fields; it carries only the inherited user and device IDs.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class UserDetailReq extends AbsUserInfoReq {
}
