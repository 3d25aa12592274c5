package al.jehona.apps.jpunaandroid.Model;

import androidx.room.PrimaryKey;

/**
 * The id and name that every basic-data entity stores; each subclass is its own Room table.
 */
public abstract class BasicItem {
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
