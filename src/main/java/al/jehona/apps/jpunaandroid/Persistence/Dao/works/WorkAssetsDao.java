/*
 * Serves the asset rows of one work, matched on id_avari. getAll returns LiveData for screens,
 * while getAllList runs on the calling thread, which Room refuses on the main thread by default.
 * insert returns the generated id, update matches rows on the primary key, delete takes that id,
 * and deleteAll clears the rows of every work.
 */
package al.jehona.apps.jpunaandroid.Persistence.Dao.works;

import al.jehona.apps.jpunaandroid.Model.works.OstWorkAssets;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WorkAssetsDao {
    @Query("SELECT * FROM work_assets WHERE id = :id")
    LiveData<OstWorkAssets> find(Long id);

    @Query("SELECT * FROM work_assets WHERE id_avari = :workId")
    LiveData<List<OstWorkAssets>> getAll(Long workId);

    @Query("SELECT * FROM work_assets WHERE id_avari = :workId")
    List<OstWorkAssets> getAllList(Long workId);

    @Insert
    Long insert(OstWorkAssets item);

    @Update
    void update(OstWorkAssets item);

    @Query("DELETE FROM work_assets WHERE id = :id")
    void delete(Long id);

    @Query("DELETE FROM work_assets")
    void deleteAll();
}
