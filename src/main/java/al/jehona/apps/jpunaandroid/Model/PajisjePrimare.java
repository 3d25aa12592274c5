package al.jehona.apps.jpunaandroid.Model;

import androidx.room.Entity;

/**
 * Room entity for one primary device (pajisje primare) of the server's basic data, stored in table "tbl_pajisje_primare".
 */
@Entity(tableName = "tbl_pajisje_primare")
public class PajisjePrimare extends BasicItem {
}
