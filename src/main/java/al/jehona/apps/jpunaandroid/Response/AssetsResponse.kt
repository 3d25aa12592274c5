/*
 * Holds a list of Assets in a single data field.
 */
package al.jehona.apps.jpunaandroid.Response

import al.jehona.apps.jpunaandroid.Model.Assets

class AssetsResponse (
        val data:List<Assets>
)
