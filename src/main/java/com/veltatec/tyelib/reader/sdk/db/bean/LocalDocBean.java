/*
 * Holds one local document record (id, md5 string, name, size, directory path, image path), and
 * getFilePath joins path and name with the platform separator.
 */
package com.veltatec.tyelib.reader.sdk.db.bean;

import java.io.File;
import java.util.UUID;

import lombok.Data;

@Data
public class LocalDocBean {

    public String id;
    public String md5;
    public String name;
    public long fileSize;
    public String path;
    public String imagePath;

    public LocalDocBean() {
        this.id = UUID.randomUUID().toString();
    }

    public LocalDocBean(String id) {
        this.id = id;
    }

    public String getFilePath() {
        return path + File.separator + name;
    }
}
