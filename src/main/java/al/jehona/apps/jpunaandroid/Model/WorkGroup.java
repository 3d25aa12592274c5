package al.jehona.apps.jpunaandroid.Model;

import androidx.room.Entity;

/**
 * Room entity for one work group of the server's basic data, stored in table "tbl_work_group".
 */
@Entity(tableName = "tbl_work_group")
public class WorkGroup extends BasicItem {
}
