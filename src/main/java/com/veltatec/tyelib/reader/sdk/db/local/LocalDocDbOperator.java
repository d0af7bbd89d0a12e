package com.veltatec.tyelib.reader.sdk.db.local;

import android.content.Context;

import java.util.List;

import source.SourceType;

public class LocalDocDbOperator extends BaseDbOperator implements ILocalDocOperator {

    public LocalDocDbOperator(Context context) {
        super(context);
    }

    private LocalDocNewDao getLocalDocDao() {
        return getDb().localDocNewDao();
    }


    @Override
    public List<LocalDocNewBean> getAll() {
        return getLocalDocDao().getAll();
    }

    @Override
    public boolean saveContentUriLocalDoc(String md5, String path, String name, long fileSize) {
        return saveLocalDoc(SourceType.ContentUri, md5, path, name, fileSize);
    }

    @Override
    public boolean saveOwnLocalDoc(String md5, String path, String name, long fileSize) {
        return saveLocalDoc(SourceType.Own, md5, path, name, fileSize);
    }

    /**
     * Upsert keyed on path and name, as several documents may share a path. An existing row keeps
     * its id and has every other field overwritten, including the source type. Otherwise a new
     * row with a fresh random id is inserted. Both branches return true, so the result never tells
     * which one ran.
     */
    public boolean saveLocalDoc(SourceType sourceType, String md5, String path, String name, long fileSize){
        LocalDocNewBean entity = getDb().localDocNewDao().findByDirAndName(path, name);
        if (entity == null) {
            entity = new LocalDocNewBean();
            entity.setFileSize(fileSize);
            entity.setPath(path);
            entity.setName(name);
            entity.setMd5(md5);
            entity.setFileSourceType(sourceType.getValue());
            getDb().localDocNewDao().insert(entity);
            return true;
        } else {
            entity.setFileSize(fileSize);
            entity.setPath(path);
            entity.setName(name);
            entity.setMd5(md5);
            entity.setFileSourceType(sourceType.getValue());
            getDb().localDocNewDao().update(entity);
            return true;
        }
    }

}
