/*
 * Records one photo of a work: the local file path, a type text and an imageUploaded value that
 * WorkPhotoDao filters on, and a separate systemId column. Room maps each private field through
 * its getter and setter pair, with DateConverter storing the two dates. getDrawable decodes the
 * file at path each time it is called, because no picture is kept in the row itself.
 */
package al.jehona.apps.jpunaandroid.Model.works;

import al.jehona.apps.jpunaandroid.Utils.DateConverter;

import android.graphics.drawable.Drawable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.Date;

/**
 * Room entity for one photo of a work (id_avari), "before" or "after", stored in table "work_photos".
 */
@Entity(tableName = "work_photos")
@TypeConverters({DateConverter.class})
public class OstWorkPhoto {
    // id is the local key that Room generates when it is null; systemId below is a separate column
    // that nothing here sets.
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private Long systemId;
    private Long id_avari;
    private String description;
    private String path;
    // WorkPhotoDao.getAll matches this text exactly, so a value that differs only in case appears
    // in neither list.
    private String type;
    // Stored as an Integer that getAllPhotosNotUploaded compares for equality; a null here equals
    // no value in SQL, so such a row is never returned by that query.
    private Integer imageUploaded;
    private Date createdAt;
    private Date updatedAt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSystemId() {
        return systemId;
    }

    public void setSystemId(Long systemId) {
        this.systemId = systemId;
    }

    public Long getId_avari() {
        return id_avari;
    }

    public void setId_avari(Long id_avari) {
        this.id_avari = id_avari;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getImageUploaded() {
        return imageUploaded;
    }

    public void setImageUploaded(Integer imageUploaded) {
        this.imageUploaded = imageUploaded;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * The picture in the file at path; null when the file cannot be read.
     */
    public Drawable getDrawable() {
        // The whole file is read and decoded on the calling thread; a null path also gives null.
        return Drawable.createFromPath(path);
    }
}
