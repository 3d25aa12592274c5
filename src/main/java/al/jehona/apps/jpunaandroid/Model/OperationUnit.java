package al.jehona.apps.jpunaandroid.Model;

import androidx.room.Entity;

/**
 * Room entity for one operation unit of the server's basic data, stored in table "tbl_operation_unit".
 */
@Entity(tableName = "tbl_operation_unit")
public class OperationUnit extends BasicItem {
}
