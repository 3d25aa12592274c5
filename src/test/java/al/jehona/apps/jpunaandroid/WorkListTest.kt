/*
 * Drives WorkListActivity under Robolectric. Each test opens the list for one kind of work through
 * type_work, then reads its RecyclerView rows or presses its add controls, and checks the intents
 * it starts for WorkActivity. The rows are laid out by hand so that their views exist to be read.
 */
package al.jehona.apps.jpunaandroid

import al.jehona.apps.jpunaandroid.Activity.WorkActivity
import al.jehona.apps.jpunaandroid.Activity.WorkListActivity
import al.jehona.apps.jpunaandroid.Utils.Puna

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import java.text.SimpleDateFormat

class WorkListTest : AppTest() {

    private fun openList(type: Int) =
        Robolectric.buildActivity(WorkListActivity::class.java, Intent(app, WorkListActivity::class.java).putExtra("type_work", type)).setup().get()

    /**
     * RecyclerView creates child rows only during layout. The list is therefore measured and laid
     * out in a 480 by 2000 box, tall enough for the rows read here, before getChildAt is used.
     */
    private fun rows(activity: WorkListActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        list.measure(0, 0)
        list.layout(0, 0, 480, 2000)
        return list
    }

    @Test
    fun listShowsOnlyItsKindNewestFirstWithDetailsAndSyncMark() {
        storeBasicData()
        // Three works of two kinds are stored. Only the two Avari rows may show, and the one
        // stored last must come first; sync = 1 marks the older one.
        storeWork("Avari e vjeter", Puna.AVARI, line = 2, group = 2, sync = 1)
        storeWork("Remont", Puna.REMONT)
        val newest = storeWork("Avari e re", Puna.AVARI)
        val activity = openList(Puna.AVARI)
        // Waits for the adapter to hold exactly the two Avari works; the Remont must not be
        // counted.
        waitFor("the list") { activity.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount == 2 }
        val list = rows(activity)
        val first = list.getChildAt(0)
        val second = list.getChildAt(1)
        assertEquals("Avari e re", first.findViewById<TextView>(R.id.avariName).text)
        assertEquals("Linja 1", first.findViewById<TextView>(R.id.avariLinje).text)
        assertEquals("Grupi 1", first.findViewById<TextView>(R.id.avariGrupPune).text)
        assertEquals("Subjekt Avari e re", first.findViewById<TextView>(R.id.avariSubjekt).text)
        // The planned date is formatted as dd MMM yyyy in the default locale, so the expectation
        // is built the same way rather than written out.
        assertEquals(SimpleDateFormat("dd MMM yyyy").format(newest.plan_start_date), first.findViewById<TextView>(R.id.avariPlanifikim).text)
        assertEquals("Linja 2", second.findViewById<TextView>(R.id.avariLinje).text)
        // The work stored without a sync value shows the gray mark, and the one stored with sync =
        // 1 shows green.
        assertEquals(R.drawable.round_background_gray, mark(first))
        assertEquals(R.drawable.round_background_green, mark(second))

        first.performClick()
        // The row click must start WorkActivity with the row's id under AVARI_ID and with the
        // list's kind; a missing extra would read as 0.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WorkActivity::class.java.name, opened.component!!.className)
        assertEquals(newest.id, opened.getLongExtra("AVARI_ID", 0))
        assertEquals(Puna.AVARI, opened.getIntExtra("type_work", 0))
    }

    @Test
    fun addButtonAndMenuOpenANewWorkOfTheListsKind() {
        val activity = openList(Puna.MONITORIM)
        activity.findViewById<View>(R.id.addNew).performClick()
        // Both controls are pressed before any intent is read. nextStartedActivity returns the
        // started intents in order and removes each one, so the loop checks the button's intent
        // first, then the menu's.
        shadowOf(activity).clickMenuItem(R.id.add_new)
        for (opened in listOf(shadowOf(activity).nextStartedActivity, shadowOf(activity).nextStartedActivity)) {
            assertEquals(WorkActivity::class.java.name, opened.component!!.className)
            assertEquals(Puna.MONITORIM, opened.getIntExtra("type_work", 0))
            // Neither intent carries an id, so each one opens a new work rather than an existing
            // one.
            assertEquals(false, opened.hasExtra("AVARI_ID"))
        }
    }

    /**
     * Compares the resource id that the row's sync mark was built from, read through Robolectric's
     * shadow of the background bitmap, because the drawable objects themselves can't be compared
     * directly.
     */
    private fun mark(row: View): Int = shadowOf(row.findViewById<View>(R.id.isSync).background as android.graphics.drawable.BitmapDrawable).createdFromResId
}
