/*
 * Pairs one work and its photos with a separate Long systemId value.
 */
package al.jehona.apps.jpunaandroid.Response

import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Model.works.OstWorkPhoto

class WorkResponse (
        val systemId:Long,
        val work:OstWork,
        val photos:List<OstWorkPhoto>
)
