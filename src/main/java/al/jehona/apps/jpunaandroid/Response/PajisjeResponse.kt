/*
 * Holds a list of PajisjePrimare records in a single data field.
 */
package al.jehona.apps.jpunaandroid.Response

import al.jehona.apps.jpunaandroid.Model.PajisjePrimare

class PajisjeResponse (
        val data:List<PajisjePrimare>
)
