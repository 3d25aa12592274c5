/*
 * Room access to tbl_substation. getAll re-emits the full list after each write, an insert whose
 * id is already stored aborts, and deleteAll removes every row at once.
 */
package al.jehona.apps.jpunaandroid.Persistence.Dao;

import al.jehona.apps.jpunaandroid.Model.WorkSubStation;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WorkSubStationDao {
    @Query("SELECT * FROM tbl_substation")
    LiveData<List<WorkSubStation>> getAll();

    @Insert
    void insert(WorkSubStation item);

    @Query("DELETE FROM tbl_substation")
    void deleteAll();
}
