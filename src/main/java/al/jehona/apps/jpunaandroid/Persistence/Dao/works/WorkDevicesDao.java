/*
 * Serves the device rows of one work by id_avari. getAll is LiveData, and getAllList is a direct
 * read that must run off the main thread under Room's default. insert hands back the new row id,
 * update and delete work on the primary key, and deleteAll empties the table for every work.
 */
package al.jehona.apps.jpunaandroid.Persistence.Dao.works;

import al.jehona.apps.jpunaandroid.Model.works.OstWorkDevices;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WorkDevicesDao {
    @Query("SELECT * FROM work_devices WHERE id = :id")
    LiveData<OstWorkDevices> find(Long id);

    @Query("SELECT * FROM work_devices WHERE id_avari = :workId")
    LiveData<List<OstWorkDevices>> getAll(Long workId);

    @Query("SELECT * FROM work_devices WHERE id_avari = :workId")
    List<OstWorkDevices> getAllList(Long workId);

    @Insert
    Long insert(OstWorkDevices item);

    @Update
    void update(OstWorkDevices item);

    @Query("DELETE FROM work_devices WHERE id = :id")
    void delete(Long id);

    @Query("DELETE FROM work_devices")
    void deleteAll();
}
