package al.jehona.apps.jpunaandroid.Model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity for one line of the server's basic data, stored in table "tbl_line".
 */
@Entity(tableName = "tbl_line")
public class WorkLine {
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
