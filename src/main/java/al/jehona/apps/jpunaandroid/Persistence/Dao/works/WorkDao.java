/*
 * Keeps all three kinds of work in one table, told apart by type_work. getAllAvaries lists one
 * kind as WorkWithDetails rows with the highest id first. find watches one work, while findItem
 * reads it at once on the calling thread. deleteAvari and updateAvari match on the primary key,
 * and a null id matches no row.
 */
package al.jehona.apps.jpunaandroid.Persistence.Dao.works;

import al.jehona.apps.jpunaandroid.Model.works.OstWork;
import al.jehona.apps.jpunaandroid.Model.works.WorkWithDetails;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WorkDao {
    @Insert
    Long insert(OstWork work);

    @Delete
    void deleteAvari(OstWork work);

    @Update
    void updateAvari(OstWork work);

    @Query("DELETE FROM work")
    void deleteAll();

    @Query("SELECT * FROM work where type_work = :type_work order by id desc")
    LiveData<List<WorkWithDetails>> getAllAvaries(Integer type_work);

    @Query("SELECT * FROM work WHERE id = :id")
    LiveData<OstWork> find(Long id);

    @Query("SELECT * FROM work WHERE id = :id")
    OstWork findItem(Long id);
}
