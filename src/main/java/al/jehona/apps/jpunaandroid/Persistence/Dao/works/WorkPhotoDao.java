/*
 * Keeps the photos of each work. getAll watches one work's photos of a single type, and
 * getAllPhotosNotUploaded reads those whose imageUploaded equals the value passed. getAllList
 * reads every photo of the work at once. find returns LiveData, while findById returns an Optional
 * that is empty when no row has that id. insert returns the generated id, and update and delete
 * match on the primary key.
 */
package al.jehona.apps.jpunaandroid.Persistence.Dao.works;

import al.jehona.apps.jpunaandroid.Model.works.OstWorkPhoto;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;
import java.util.Optional;

@Dao
public interface WorkPhotoDao {
    @Query("SELECT * FROM work_photos WHERE id = :id")
    LiveData<OstWorkPhoto> find(Long id);

    @Query("SELECT * FROM work_photos WHERE id = :id")
    Optional<OstWorkPhoto> findById(Long id);

    @Query("SELECT * FROM work_photos WHERE id_avari = :workId AND type = :type")
    LiveData<List<OstWorkPhoto>> getAll(Long workId, String type);

    @Query("SELECT * FROM work_photos WHERE id_avari = :workId AND imageUploaded = :uploaded")
    List<OstWorkPhoto> getAllPhotosNotUploaded(Long workId, Integer uploaded);

    @Query("SELECT * FROM work_photos WHERE id_avari = :workId")
    List<OstWorkPhoto> getAllList(Long workId);

    @Insert
    Long insert(OstWorkPhoto item);

    @Update
    void update(OstWorkPhoto item);

    @Query("DELETE FROM work_photos WHERE id = :id")
    void delete(Long id);
}
