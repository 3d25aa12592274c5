/*
 * Reads and adds tbl_operation_unit rows. No delete is declared here, so repeating insert with an
 * existing id aborts under Room's default conflict rule.
 */
package al.jehona.apps.jpunaandroid.Persistence.Dao;

import al.jehona.apps.jpunaandroid.Model.OperationUnit;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface OperationUnitDao {
    @Query("SELECT * FROM tbl_operation_unit")
    LiveData<List<OperationUnit>> getAll();

    @Insert
    void insert(OperationUnit item);
}
