/*
 * Room queries over the localDocNewBean table. Finders that return one bean give null when no row
 * matches.
 */
package com.veltatec.tyelib.reader.sdk.db.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LocalDocNewDao {
    @Query("SELECT * FROM localDocNewBean")
    List<LocalDocNewBean> getAll();

    @Query("SELECT * FROM localDocNewBean WHERE path = :path")
    LocalDocNewBean findByPath(String path);

    /**
     * Here path holds the directory, so directory plus name is the key that saveLocalDoc uses to
     * decide between update and insert.
     */
    @Query("SELECT * FROM localDocNewBean WHERE path = :dir AND name = :name")
    LocalDocNewBean findByDirAndName(String dir, String name);

    @Query("SELECT * FROM localDocNewBean WHERE id = :id")
    LocalDocNewBean findById(String id);

    @Query("SELECT * FROM localDocNewBean WHERE md5 = :md5")
    LocalDocNewBean findByMd5(String md5);

    /**
     * Pages start at 1: page 3 with pageSize 20 skips 40 rows and returns up to 20. With no ORDER
     * BY, SQLite does not fix the row order.
     */
    @Query("SELECT * FROM localDocNewBean LIMIT :pageSize OFFSET ((:page-1) * :pageSize)")
    List<LocalDocNewBean> loadByPage(int page, int pageSize);

    @Query("SELECT * FROM localDocNewBean WHERE id IN (:uid)")
    List<LocalDocNewBean> loadAllByIds(int[] uid);

    @Insert
    void insertAll(LocalDocNewBean... users);

    @Insert
    void insert(LocalDocNewBean user);

    @Update
    void update(LocalDocNewBean user);

    @Delete
    void delete(LocalDocNewBean user);

    @Query("DELETE FROM localDocNewBean")
    void deleteAll();
}
