/*
 * Reply listing a document's formats; success here is a string, not an int.
 */
package com.veltatec.tyelib.reader.sdk.data;

import java.util.List;

import lombok.Data;

@Data
public class ZlibDocFormats {

    private String success;

    private List<ZlibDocFormat> books;

}
