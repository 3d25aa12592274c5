/*
 * Room entity for the work table, with one row per work record. It holds text fields, four planned
 * and done dates, ids of the related line, group, type, substation, creator and operation unit,
 * plus status, sync and type flags. Date fields are stored through DateConverter. WorkWithDetails
 * embeds this class and joins line and group on id_line and id_group, so those field names act as
 * column names its relations depend on. None of the date getters ever returns null.
 */
package al.jehona.apps.jpunaandroid.Model.works;

import al.jehona.apps.jpunaandroid.Utils.DateConverter;
import al.jehona.apps.jpunaandroid.Utils.Puna;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.Date;

@Entity(tableName = "work")
@TypeConverters({DateConverter.class})
public class OstWork {
    // Kept as a nullable Long, so a new object with id null gets its key assigned by Room on
    // insert.
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private String name;
    private String subject;
    private String actual_situation;
    private String intervention;
    private String final_notes;
    private String other_notes;
    // Each date is set when the object is built, so a new record starts with all four dates at
    // about its creation time until they are set.
    public Date plan_start_date = new Date();
    public Date plan_end_date = new Date();
    public Date done_start_date = new Date();
    public Date done_end_date = new Date();
    // id_line and id_group are the parent columns WorkWithDetails matches against WorkLine.id and
    // WorkGroup.id; renaming either breaks those relations.
    private Long id_line;
    private Long id_group;
    private Long id_type;
    private Long id_substation;
    private Long id_creator;
    private Long id_operation_unit;
    // New records start with status 1, is_sync 0, systemId 0 and type_work Puna.AVARI.
    private Integer status = 1;
    // WorkListAdapter shows the gray marker only while this is 0.
    private Integer is_sync = 0;
    private Long systemId = 0L;
    private Integer type_work = Puna.AVARI;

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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getActual_situation() {
        return actual_situation;
    }

    public void setActual_situation(String actual_situation) {
        this.actual_situation = actual_situation;
    }

    public String getIntervention() {
        return intervention;
    }

    public void setIntervention(String intervention) {
        this.intervention = intervention;
    }

    public String getFinal_notes() {
        return final_notes;
    }

    public void setFinal_notes(String final_notes) {
        this.final_notes = final_notes;
    }

    public String getOther_notes() {
        return other_notes;
    }

    public void setOther_notes(String other_notes) {
        this.other_notes = other_notes;
    }

    // A null stored date is replaced by a new current Date on each call, so two calls can return
    // different values while the field itself stays null.
    public Date getPlan_start_date() {
        return plan_start_date == null ? new Date() : plan_start_date;
    }

    // Accepts null, in which case the getter reports the current time rather than null.
    public void setPlan_start_date(Date plan_start_date) {
        this.plan_start_date = plan_start_date;
    }

    // Same null fallback as getPlan_start_date: the current time is returned, but nothing is
    // stored.
    public Date getPlan_end_date() {
        return plan_end_date == null ? new Date() : plan_end_date;
    }

    public void setPlan_end_date(Date plan_end_date) {
        this.plan_end_date = plan_end_date;
    }

    // Returns the current time when the field is null, without writing it back.
    public Date getDone_start_date() {
        return done_start_date == null ? new Date() : done_start_date;
    }

    public void setDone_start_date(Date done_start_date) {
        this.done_start_date = done_start_date;
    }

    // Returns the current time when the field is null, without writing it back.
    public Date getDone_end_date() {
        return done_end_date == null ? new Date() : done_end_date;
    }

    public void setDone_end_date(Date done_end_date) {
        this.done_end_date = done_end_date;
    }

    public Long getId_line() {
        return id_line;
    }

    public void setId_line(Long id_line) {
        this.id_line = id_line;
    }

    public Long getId_group() {
        return id_group;
    }

    public void setId_group(Long id_group) {
        this.id_group = id_group;
    }

    public Long getId_type() {
        return id_type;
    }

    public void setId_type(Long id_type) {
        this.id_type = id_type;
    }

    public Long getId_substation() {
        return id_substation;
    }

    public void setId_substation(Long id_substation) {
        this.id_substation = id_substation;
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

    public Long getId_operation_unit() {
        return id_operation_unit;
    }

    public void setId_operation_unit(Long id_operation_unit) {
        this.id_operation_unit = id_operation_unit;
    }

    // WorkListAdapter compares this value with 0 to choose the row marker colour.
    public Integer getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(Integer is_sync) {
        this.is_sync = is_sync;
    }

    public Long getSystemId() {
        return systemId;
    }

    public void setSystemId(Long systemId) {
        this.systemId = systemId;
    }

    public Integer getType_work() {
        return type_work;
    }

    public void setType_work(Integer type_work) {
        this.type_work = type_work;
    }
}
