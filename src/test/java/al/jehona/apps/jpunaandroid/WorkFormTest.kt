/*
 * Drives WorkActivity under Robolectric the way a user would. Each test opens the form through an
 * intent that carries the kind of work and, for an existing work, its id. It then fills in or
 * reads the text fields, spinners and date and time pickers, and presses save. Saving goes through
 * a confirmation dialog whose message names both the action and the kind. The tests then poll the
 * database through waitFor until the stored row shows the change, and check which sync worker
 * finished. The expected names and ids depend on what storeBasicData and storeWork from AppTest
 * put in the database.
 */
package al.jehona.apps.jpunaandroid

import al.jehona.apps.jpunaandroid.Activity.WorkActivity
import al.jehona.apps.jpunaandroid.Sync.SyncSaveAvari
import al.jehona.apps.jpunaandroid.Sync.SyncSaveRemont
import al.jehona.apps.jpunaandroid.Utils.Puna

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

import java.util.Calendar

class WorkFormTest : AppTest() {

    /**
     * Builds the intent that WorkActivity reads. type_work is always set; AVARI_ID is set only
     * when an existing work is opened, and that key is used for every kind. setup() takes the
     * activity through create, start and resume, so its views exist before the test touches them.
     */
    private fun open(type: Int, workId: Long? = null): WorkActivity {
        val intent = Intent(app, WorkActivity::class.java).putExtra("type_work", type)
        workId?.let { intent.putExtra("AVARI_ID", it) }
        return Robolectric.buildActivity(WorkActivity::class.java, intent).setup().get()
    }

    private fun spinner(activity: WorkActivity, id: Int) = activity.findViewById<Spinner>(id)

    /**
     * Checks the text of the newest AlertDialog, then confirms through the view with id po inside
     * it rather than through a standard dialog button. A failed cast here means no AlertDialog was
     * shown.
     */
    private fun confirm(expectedMessage: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(expectedMessage, org.robolectric.Shadows.shadowOf(dialog).message)
        dialog.findViewById<View>(R.id.po).performClick()
    }

    @Test
    fun newWorkIsStoredAfterConfirmWithChoicesPickedDatesAndKind() {
        storeBasicData()
        val activity = open(Puna.REMONT)
        // The lists fill in while the test runs, so it waits for the substation spinner to hold
        // its two entries. Choosing earlier would act on an empty adapter.
        waitFor("the spinners") { spinner(activity, R.id.nenStatcionSpinner).adapter?.count == 2 }
        // A new work starts on the first entry of each list.
        assertEquals("Grupi 1", spinner(activity, R.id.grPuneSpinner).selectedItem)
        activity.findViewById<EditText>(R.id.emertimi).setText("Remont i ri")
        activity.findViewById<EditText>(R.id.subject).setText("Ndërrim izolatori")
        // Position 1 is the second entry of each list; the stored ids checked below expect it to
        // map to id 2.
        for (id in listOf(R.id.grPuneSpinner, R.id.linjaSpinner, R.id.nenStatcionSpinner)) spinner(activity, id).setSelection(1)

        // Clicking the planned-start field opens a date picker. Its months are zero-based, so 0 is
        // January, and confirming it leads on to a time picker.
        activity.findViewById<View>(R.id.fillimPlanifikimi).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 0, 15) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The time picker opens only after the date is confirmed, not at once, hence the wait.
        waitFor("the time picker") { ShadowDialog.getLatestDialog() is TimePickerDialog }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(9, 30) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the picked date") { true }
        // The field shows day, month and year with the month one higher than the picker's value
        // and no zero padding, then hour and minute: (2026, 0, 15) and 9:30 give 15-1-2026, 9:30.
        assertEquals("15-1-2026, 9:30", activity.findViewById<TextView>(R.id.fillimPlanifikimi).text.toString())
        activity.findViewById<View>(R.id.fillimPlanifikimi).performClick()
        // Reopening the field must seed the picker with the picked date, not today's, so a second
        // edit starts from it.
        assertEquals(listOf(2026, 0, 15), (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.run { listOf(year, month, dayOfMonth) })
        ShadowDialog.getLatestDialog().dismiss()

        // Save asks first; nothing is stored until the dialog is confirmed.
        activity.findViewById<View>(R.id.ruajAvari).performClick()
        confirm("Deshironi te krijoni kete Remont?")
        // Confirming closes the form at once, before the save can be seen in the database.
        assertTrue(activity.isFinishing)
        waitFor("the stored work") { db.workDao().findItem(1L) != null }
        val work = db.workDao().findItem(1L)
        assertEquals("Remont i ri", work.name)
        assertEquals("Ndërrim izolatori", work.subject)
        assertEquals(listOf(2L, 2L, 2L), listOf(work.id_group, work.id_line, work.id_substation))
        assertEquals(Puna.REMONT, work.type_work)
        // The stored date is read back through a Calendar in the default time zone and compared
        // field by field, with the month again zero-based.
        val planned = Calendar.getInstance().apply { time = work.plan_start_date }
        assertEquals(listOf(2026, 0, 15, 9, 30), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE).map { planned.get(it) })
        // Exactly one worker must have finished, and it must be the Remont one: a new Remont is
        // sent by SyncSaveRemont and by no other worker.
        waitFor("the save worker") { finishedWorkers() == listOf(SyncSaveRemont::class.java.name) }
    }

    @Test
    fun openedWorkShowsItsFieldsAndChoicesAndSaveUpdatesIt() {
        storeBasicData()
        val stored = storeWork("Avari Linja 2", Puna.AVARI, line = 2, group = 2)
        // Calendar months are zero-based, so set(2026, 2, 7, 15, 30) is 7 March 2026 at 15:30.
        stored.plan_start_date = Calendar.getInstance().apply { set(2026, 2, 7, 15, 30) }.time
        db.workDao().updateAvari(stored)
        val activity = open(Puna.AVARI, stored.id)
        // The work and the lists arrive separately, so the wait covers the name and both spinners'
        // adapters. Checking only one of them could pass before the other has loaded.
        waitFor("the work and its choices") {
            activity.findViewById<EditText>(R.id.emertimi).text.toString() == "Avari Linja 2" &&
                spinner(activity, R.id.linjaSpinner).adapter?.count == 2 && spinner(activity, R.id.grPuneSpinner).adapter?.count == 2
        }
        assertEquals("Subjekt Avari Linja 2", activity.findViewById<EditText>(R.id.subject).text.toString())
        assertEquals("Linja 2", spinner(activity, R.id.linjaSpinner).selectedItem)
        assertEquals("Grupi 2", spinner(activity, R.id.grPuneSpinner).selectedItem)
        assertEquals("Nenstacioni 1", spinner(activity, R.id.nenStatcionSpinner).selectedItem)
        // A loaded date is shown zero-padded (07-03), unlike the freshly picked one in the first
        // test (15-1).
        assertEquals("07-03-2026, 15:30", activity.findViewById<EditText>(R.id.fillimPlanifikimi).text.toString())

        activity.findViewById<EditText>(R.id.emertimi).setText("Avari e ndryshuar")
        activity.findViewById<View>(R.id.ruajAvari).performClick()
        // An existing work gets the modify message and a new one the create message; the kind
        // named in it follows type_work.
        confirm("Deshironi te modifikoni kete Avari?")
        waitFor("the update") { db.workDao().findItem(stored.id).name == "Avari e ndryshuar" }
        // No row after the stored one shows that the save updated it in place instead of inserting
        // a copy.
        assertNull(db.workDao().findItem(stored.id + 1))
        // The line chosen when the work was stored survives the edit of its name.
        assertEquals(2L, db.workDao().findItem(stored.id).id_line)
        waitFor("the save worker") { finishedWorkers() == listOf(SyncSaveAvari::class.java.name) }
    }

    @Test
    fun savingBeforeTheListsLoadKeepsTheWorksChoices() {
        // No storeBasicData here, so the group, line and substation lists stay empty while the
        // work itself loads.
        val stored = storeWork("Avari", Puna.AVARI, line = 2, group = 2)
        val activity = open(Puna.AVARI, stored.id)
        waitFor("the work") { activity.work.id == stored.id }
        // -1 means the line spinner has no selection, because its list never filled.
        assertEquals(-1, spinner(activity, R.id.linjaSpinner).selectedItemPosition)
        activity.findViewById<EditText>(R.id.emertimi).setText("Avari pa lista")
        activity.findViewById<View>(R.id.ruajAvari).performClick()
        confirm("Deshironi te modifikoni kete Avari?")
        waitFor("the update") { db.workDao().findItem(stored.id).name == "Avari pa lista" }
        // Saving with empty spinners must keep the work's own line, group and substation (2, 2 and
        // 1) rather than clear them.
        assertEquals(listOf(2L, 2L, 1L), db.workDao().findItem(stored.id).let { listOf(it.id_line, it.id_group, it.id_substation) })
    }

    @Test
    fun emptyNameSavesNothing() {
        storeBasicData()
        val activity = open(Puna.AVARI)
        waitFor("the spinners") { spinner(activity, R.id.nenStatcionSpinner).adapter?.count == 2 }
        // Save is pressed with the name left blank; the form must refuse it before any
        // confirmation dialog.
        activity.findViewById<View>(R.id.ruajAvari).performClick()
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(activity.isFinishing)
        assertNull(db.workDao().findItem(1L))
    }

    @Test
    fun monitorimHidesPlanningFindingInterventionAndAssets() {
        // These are the six views a monitoring work leaves out. The same list is checked visible
        // for Avari, which shows the hiding depends on the kind.
        val hidden = listOf(R.id.planifikimi, R.id.lay_planifikimi, R.id.konstatim, R.id.nderhyrje, R.id.relativeLayoutAsset, R.id.recyclerviewAsset)
        val monitorim = open(Puna.MONITORIM)
        // Mapping the whole list compares all six views at once, so a failure shows the visibility
        // of each one.
        assertEquals(hidden.map { View.GONE }, hidden.map { monitorim.findViewById<View>(it).visibility })
        val avari = open(Puna.AVARI)
        assertEquals(hidden.map { View.VISIBLE }, hidden.map { avari.findViewById<View>(it).visibility })
    }
}
