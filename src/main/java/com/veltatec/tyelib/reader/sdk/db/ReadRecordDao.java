/*
 * Declares Room access to the read_record table: lookups by md5, by md5 and date, or all rows,
 * plus single or batch insert, and update or delete matched by id.
 */
package com.veltatec.tyelib.reader.sdk.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ReadRecordDao {
    @Query("select * from read_record where md5= ?")
    List<ReadRecord> findByMd5(String md5);

    /**
     * Returns one record or null, not a list.
     */
    @Query("select * from read_record where md5= ? and date=?")
    ReadRecord findByMd5AndDate(String md5, String date);

    @Query("SELECT * FROM read_record")
    List<ReadRecord> getAll();

    @Insert
    void insertAll(ReadRecord... records);

    @Insert
    void insert(ReadRecord record);

    @Update
    void update(ReadRecord recentReadDoc);

    @Delete
    void delete(ReadRecord recentReadDoc);
}
