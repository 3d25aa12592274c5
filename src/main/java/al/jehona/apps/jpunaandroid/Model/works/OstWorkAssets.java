/*
 * Holds one asset row attached to a work through id_avari. Room reads and writes each private
 * field through its getter and setter pair, and DateConverter turns the two Date fields into a
 * storable column. The entity declares no foreign keys, so id_asset, id_avari and id_creator are
 * plain Long columns that Room does not check against other tables. WorkAssetsDao lists these rows
 * per work and deletes them by row id or all together.
 */
package al.jehona.apps.jpunaandroid.Model.works;

import al.jehona.apps.jpunaandroid.Utils.DateConverter;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.Date;

/**
 * Room entity for one asset used on a work (id_avari), stored in table "work_assets".
 */
@Entity(tableName = "work_assets")
@TypeConverters({DateConverter.class})
public class OstWorkAssets {
    // When id is null, Room generates it on insert, and WorkAssetsDao.insert returns the new
    // value.
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private String name;
    private String unit;
    private String service;
    private Long id_asset;
    // WorkAssetsDao selects on this column, so a row left with null here appears in no work's
    // list.
    private Long id_avari;
    private Long id_creator;
    private Integer status;
    // Nothing in this class fills the dates, so they stay null unless the caller sets them before
    // saving.
    private Date createdAt;
    private Date updatedAt;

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public Long getId_asset() {
        return id_asset;
    }

    public void setId_asset(Long id_asset) {
        this.id_asset = id_asset;
    }

    public Long getId_avari() {
        return id_avari;
    }

    public void setId_avari(Long id_avari) {
        this.id_avari = id_avari;
    }

    public Long getId_creator() {
        return id_creator;
    }

    public void setId_creator(Long id_creator) {
        this.id_creator = id_creator;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
}
