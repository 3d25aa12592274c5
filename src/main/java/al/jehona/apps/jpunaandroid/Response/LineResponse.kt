/*
 * Holds a list of WorkLine records in a single data field.
 */
package al.jehona.apps.jpunaandroid.Response

import al.jehona.apps.jpunaandroid.Model.WorkLine

class LineResponse (
        val data:List<WorkLine>
)
