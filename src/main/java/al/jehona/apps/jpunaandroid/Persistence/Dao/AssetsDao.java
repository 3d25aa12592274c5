/*
 * Gives Room access to tbl_assets. getAll emits the whole table again after each change, insert
 * aborts on an id already present, and deleteAll empties the table.
 */
package al.jehona.apps.jpunaandroid.Persistence.Dao;

import al.jehona.apps.jpunaandroid.Model.Assets;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AssetsDao {
    @Query("SELECT * FROM tbl_assets")
    LiveData<List<Assets>> getAll();

    @Insert
    void insert(Assets item);

    @Query("DELETE FROM tbl_assets")
    void deleteAll();
}
