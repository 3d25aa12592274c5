/*
 * Holds a list of WorkGroup records in a single data field.
 */
package al.jehona.apps.jpunaandroid.Response

import al.jehona.apps.jpunaandroid.Model.WorkGroup

class WorkGroupResponse (
        val data:List<WorkGroup>
)
