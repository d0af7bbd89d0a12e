/*
 * Unbind reply that adds no fields beyond the shared response ones.
 */
package com.veltatec.tyelib.reader.ui.mine.login.bean;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import lombok.Data;

@Data
public class UnbindUserResponse extends AbsResponse {
}
