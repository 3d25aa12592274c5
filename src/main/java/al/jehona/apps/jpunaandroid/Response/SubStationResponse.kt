/*
 * Holds a list of WorkSubStation records in a single data field.
 */
package al.jehona.apps.jpunaandroid.Response

import al.jehona.apps.jpunaandroid.Model.WorkSubStation

class SubStationResponse (
        val data:List<WorkSubStation>
)
