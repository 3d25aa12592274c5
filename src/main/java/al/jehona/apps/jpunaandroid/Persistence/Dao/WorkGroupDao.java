/*
 * Room access to tbl_work_group. The LiveData from getAll updates after each insert or deleteAll,
 * and inserting an id that already exists aborts the insert.
 */
package al.jehona.apps.jpunaandroid.Persistence.Dao;

import al.jehona.apps.jpunaandroid.Model.WorkGroup;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WorkGroupDao {
    @Query("SELECT * FROM tbl_work_group")
    LiveData<List<WorkGroup>> getAll();

    @Insert
    void insert(WorkGroup item);

    @Query("DELETE FROM tbl_work_group")
    void deleteAll();
}
