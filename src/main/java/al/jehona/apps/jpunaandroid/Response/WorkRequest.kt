/*
 * Bundles one OstWork with its asset, device and photo lists, which is ListAvariResponse's content
 * plus the photos.
 */
package al.jehona.apps.jpunaandroid.Response

import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Model.works.OstWorkAssets
import al.jehona.apps.jpunaandroid.Model.works.OstWorkDevices
import al.jehona.apps.jpunaandroid.Model.works.OstWorkPhoto

class WorkRequest (
        val work:OstWork,
        val assets:List<OstWorkAssets>,
        val devices:List<OstWorkDevices>,
        val photos:List<OstWorkPhoto>
)
