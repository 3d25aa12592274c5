/*
 * Tap callback that receives the selected row's model as a plain Object.
 */
package al.jehona.apps.jpunaandroid.Interface;

public interface OnItemClickListener {
    void onItemClick(Object itemSelected);
}
