package al.jehona.apps.jpunaandroid.Model;

import androidx.room.Entity;

/**
 * Room entity for one line of the server's basic data, stored in table "tbl_line".
 */
@Entity(tableName = "tbl_line")
public class WorkLine extends BasicItem {
}
