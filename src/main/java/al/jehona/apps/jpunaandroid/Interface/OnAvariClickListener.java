/*
 * Callback a work list uses to report the tapped OstWork.
 */
package al.jehona.apps.jpunaandroid.Interface;

import al.jehona.apps.jpunaandroid.Model.works.OstWork;

public interface OnAvariClickListener {
    void onAvariClick(OstWork osWorkSelected);
}
