/*
 * Room access to tbl_line. getAll is observed as LiveData, insert aborts when the id is already
 * taken, and deleteAll empties the table.
 */
package al.jehona.apps.jpunaandroid.Persistence.Dao;

import al.jehona.apps.jpunaandroid.Model.WorkLine;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WorkLineDao {
    @Query("SELECT * FROM tbl_line")
    LiveData<List<WorkLine>> getAll();

    @Insert
    void insert(WorkLine item);

    @Query("DELETE FROM tbl_line")
    void deleteAll();
}
