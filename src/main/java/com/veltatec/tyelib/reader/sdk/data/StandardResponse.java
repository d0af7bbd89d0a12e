/*
 * Response type that adds no fields or methods to AbsResponse.
 */
package com.veltatec.tyelib.reader.sdk.data;

public class StandardResponse extends AbsResponse {

}
