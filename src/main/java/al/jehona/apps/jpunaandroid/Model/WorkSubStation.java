package al.jehona.apps.jpunaandroid.Model;

import androidx.room.Entity;

/**
 * Room entity for one substation of the server's basic data, stored in table "tbl_substation".
 */
@Entity(tableName = "tbl_substation")
public class WorkSubStation extends BasicItem {
}
