/*
 * Groups one OstWork with its device and asset lists; unlike WorkRequest, it carries no photos.
 */
package al.jehona.apps.jpunaandroid.Response

import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Model.works.OstWorkAssets
import al.jehona.apps.jpunaandroid.Model.works.OstWorkDevices

class ListAvariResponse (
        val work:OstWork,
        val devices:List<OstWorkDevices>,
        val assets:List<OstWorkAssets>
)
