/*
 * Holds one primary-device row attached to a work through id_avari, with a free-text test_result.
 * Room maps each private field through its getter and setter, and DateConverter stores createdAt
 * and updatedAt. The entity declares no foreign keys, so id_lov_reports, id_avari and id_creator
 * are kept as unchecked Long columns. WorkDevicesDao reads these rows per work and deletes them by
 * row id or all together.
 */
package al.jehona.apps.jpunaandroid.Model.works;

import al.jehona.apps.jpunaandroid.Utils.DateConverter;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.Date;

/**
 * Room entity for one primary device tested on a work (id_avari), stored in table "work_devices".
 */
@Entity(tableName = "work_devices")
@TypeConverters({DateConverter.class})
public class OstWorkDevices {
    // A null id lets Room assign the next key on insert; WorkDevicesDao.insert returns it.
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private String name;
    private String test_result;
    private Long id_lov_reports;
    // This is the column WorkDevicesDao filters on, so a null value leaves the row outside every
    // work.
    private Long id_avari;
    private Long id_creator;
    private Integer status;
    // Stays null unless the caller sets it, because nothing here stamps the time.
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

    public String getTest_result() {
        return test_result;
    }

    public void setTest_result(String test_result) {
        this.test_result = test_result;
    }

    public Long getId_lov_reports() {
        return id_lov_reports;
    }

    public void setId_lov_reports(Long id_lov_reports) {
        this.id_lov_reports = id_lov_reports;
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
