/*
 * Room query result that pairs one OstWork with the WorkLine and WorkGroup rows whose id matches
 * its id_line and id_group. The getters return the first match, or a new empty object when no row
 * matched.
 */
package al.jehona.apps.jpunaandroid.Model.works;

import al.jehona.apps.jpunaandroid.Model.WorkGroup;
import al.jehona.apps.jpunaandroid.Model.WorkLine;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

public class WorkWithDetails {
    @Embedded
    public OstWork ostWork;

    @Relation(entity = WorkLine.class, parentColumn = "id_line", entityColumn = "id")
    public List<WorkLine> workLines;

    @Relation(entity = WorkGroup.class, parentColumn = "id_group", entityColumn = "id")
    public List<WorkGroup> workGroups;

    public WorkLine getLine() {
        return workLines.size()>0 ? workLines.get(0) : new WorkLine();
    }

    public WorkGroup getWorkGroup() {
        return workGroups.size()>0 ? workGroups.get(0) : new WorkGroup();
    }

}
