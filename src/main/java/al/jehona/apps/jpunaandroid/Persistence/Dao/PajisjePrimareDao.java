/*
 * Room access to tbl_pajisje_primare: getAll emits an empty list for an empty table and emits
 * again after every change, insert aborts on a duplicate id, and deleteAll clears every row.
 */
package al.jehona.apps.jpunaandroid.Persistence.Dao;

import al.jehona.apps.jpunaandroid.Model.PajisjePrimare;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PajisjePrimareDao {
    @Query("SELECT * FROM tbl_pajisje_primare")
    LiveData<List<PajisjePrimare>> getAll();

    @Insert
    void insert(PajisjePrimare item);

    @Query("DELETE FROM tbl_pajisje_primare")
    void deleteAll();
}
