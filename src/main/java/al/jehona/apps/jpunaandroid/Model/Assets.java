package al.jehona.apps.jpunaandroid.Model;

import androidx.room.Entity;

/**
 * Room entity for one asset of the server's basic data, stored in table "tbl_assets".
 */
@Entity(tableName = "tbl_assets")
public class Assets extends BasicItem {
}
