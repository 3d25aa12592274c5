/*
 * Exercises the child screens of a work. It covers the add buttons on WorkActivity, and
 * PajisjePrimareActivity, AssetsActivity and PhotosActivity, which add, list, edit and delete the
 * devices, assets and photos linked to a work by its local id under avari_id. Each test stores
 * rows through db and builds a screen from an intent like the one the app sends. It then waits
 * until the screen has loaded its data before acting on the views. A screen that a click opens is
 * not launched by itself: reopen takes the started intent from the shadow, and start builds the
 * activity from it. The NATIVE graphics mode lets the photo test draw, compress and read real
 * image bytes.
 */
package al.jehona.apps.jpunaandroid

import al.jehona.apps.jpunaandroid.Activity.AssetsActivity
import al.jehona.apps.jpunaandroid.Activity.PajisjePrimareActivity
import al.jehona.apps.jpunaandroid.Activity.PhotosActivity
import al.jehona.apps.jpunaandroid.Activity.WorkActivity
import al.jehona.apps.jpunaandroid.Model.Assets
import al.jehona.apps.jpunaandroid.Model.PajisjePrimare
import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Model.works.OstWorkDevices
import al.jehona.apps.jpunaandroid.Utils.Puna

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkDetailsTest : AppTest() {

    /**
     * Builds any activity through create, start and resume with the given intent and returns it.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Opens an existing work by its local id and its kind, as the work list would.
     */
    private fun openWork(work: OstWork) = start(WorkActivity::class.java,
        Intent(app, WorkActivity::class.java).putExtra("AVARI_ID", work.id).putExtra("type_work", work.type_work))

    /** Waits until the screen has observed its work, which the saved child row is linked to. */
    private fun waitForWork(activity: Activity, work: OstWork) = waitFor("the work") {
        (activity.javaClass.getDeclaredField("work").apply { isAccessible = true }.get(activity) as OstWork).id == work.id
    }

    /**
     * Waits until the adapter reports count rows, then measures the list and lays it out at 480 by
     * 2000 pixels. A RecyclerView creates its row views only during layout, so without this step
     * getChildAt(0) would find no row.
     */
    private fun rowsOf(activity: Activity, list: Int, count: Int): RecyclerView {
        val view = activity.findViewById<RecyclerView>(list)
        waitFor("$count rows") { view.adapter!!.itemCount == count }
        view.measure(0, 0)
        view.layout(0, 0, 480, 2000)
        return view
    }

    /**
     * Takes the next intent the activity started, so that start can build that screen.
     */
    private fun reopen(from: Activity): Intent = shadowOf(from).nextStartedActivity

    @Test
    fun addButtonsSaveANewWorkFirstThenOpenTheirScreens() {
        storeBasicData()
        // There is no AVARI_ID, so the screen starts with a work that is not yet saved.
        val activity = start(WorkActivity::class.java, Intent(app, WorkActivity::class.java).putExtra("type_work", Puna.AVARI))
        waitFor("the spinners") { activity.findViewById<Spinner>(R.id.nenStatcionSpinner).adapter?.count == 2 }
        activity.findViewById<EditText>(R.id.emertimi).setText("Avari")
        // On an unsaved work, the add-device button first saves the work, as id 1 in the empty
        // table, and opens nothing.
        activity.findViewById<View>(R.id.shtoPajisje).performClick()
        waitFor("the saved work") { db.workDao().findItem(1L) != null }
        assertNull(shadowOf(activity).nextStartedActivity)
        // The screen must hold the new id before the add buttons can pass it to the screens they
        // open.
        waitFor("the work's id") { activity.work.id == 1L }

        val screens = mapOf(R.id.shtoPajisje to PajisjePrimareActivity::class.java, R.id.shtoAsset to AssetsActivity::class.java,
            R.id.addPhotoBefore to PhotosActivity::class.java, R.id.addPhotoAfter to PhotosActivity::class.java)
        // Each of the four buttons now opens its screen with avari_id 1. None of them saves a
        // second work, which the missing id 2 shows.
        for ((button, screen) in screens) {
            activity.findViewById<View>(button).performClick()
            val opened = reopen(activity)
            assertEquals(screen.name, opened.component!!.className)
            assertEquals(1L, opened.getLongExtra("avari_id", 0))
        }
        assertNull(db.workDao().findItem(2L))
    }

    @Test
    fun deviceIsAddedListedEditedAndDeleted() {
        // Two device kinds give the spinner two entries, and index 1 is the one with id 2.
        db.pajisjePrimareDao().insert(PajisjePrimare().apply { id = 1; name = "Transformator" })
        db.pajisjePrimareDao().insert(PajisjePrimare().apply { id = 2; name = "Nderpreres" })
        val work = storeWork("Avari", Puna.AVARI)
        val add = start(PajisjePrimareActivity::class.java, Intent(app, PajisjePrimareActivity::class.java).putExtra("avari_id", work.id))
        waitFor("the devices") { add.findViewById<Spinner>(R.id.spPajisje).adapter?.count == 2 }
        // Save is pressed only once the screen holds the work, because the new device row is
        // linked to it.
        waitForWork(add, work)
        // The delete button is hidden while a new device is being added.
        assertEquals(View.GONE, add.findViewById<View>(R.id.deletePajisje).visibility)
        add.findViewById<Spinner>(R.id.spPajisje).setSelection(1)
        add.findViewById<EditText>(R.id.edtPajisjeNotes).setText("Rezistenca ne rregull")
        add.findViewById<View>(R.id.ruajPajisje).performClick()
        // Saving finishes the screen at once.
        assertTrue(add.isFinishing)

        val workScreen = openWork(work)
        // The device saved above is the only row in the work's device list.
        val row = rowsOf(workScreen, R.id.recyclerviewPajisje, 1).getChildAt(0)
        assertEquals("Nderpreres", row.findViewById<TextView>(R.id.pajisje_name).text)
        row.performClick()
        // Clicking the row starts the device screen again. Building it from that intent opens it
        // for editing, which the visible delete button confirms.
        val edit = start(PajisjePrimareActivity::class.java, reopen(workScreen))
        waitFor("the device") { edit.findViewById<View>(R.id.deletePajisje).visibility == View.VISIBLE }
        // The device and the spinner list load separately, so the test waits until the spinner
        // shows the stored kind.
        waitFor("its choice") { edit.findViewById<Spinner>(R.id.spPajisje).selectedItem == "Nderpreres" }
        assertEquals("Rezistenca ne rregull", edit.findViewById<EditText>(R.id.edtPajisjeNotes).text.toString())
        edit.findViewById<EditText>(R.id.edtPajisjeNotes).setText("Ndërruar")
        edit.findViewById<View>(R.id.ruajPajisje).performClick()
        // Saving an existing device updates its row: there is still one row, now with the new
        // text.
        assertEquals(listOf("Ndërruar"), db.workDevicesDao().getAllList(work.id).map { it.test_result })

        // A copy of the edit intent opens the same device again, this time to delete it.
        val delete = start(PajisjePrimareActivity::class.java, Intent(edit.intent))
        waitFor("the device") { delete.findViewById<View>(R.id.deletePajisje).visibility == View.VISIBLE }
        delete.findViewById<View>(R.id.deletePajisje).performClick()
        assertTrue(db.workDevicesDao().getAllList(work.id).isEmpty())
    }

    @Test
    fun deviceThatArrivesAfterTheListKeepsItsKindOnSave() {
        db.pajisjePrimareDao().insert(PajisjePrimare().apply { id = 1; name = "Transformator" })
        db.pajisjePrimareDao().insert(PajisjePrimare().apply { id = 2; name = "Nderpreres" })
        val work = storeWork("Avari", Puna.AVARI)
        // The screen is opened for device id 5 before any row with that id exists.
        val edit = start(PajisjePrimareActivity::class.java, Intent(app, PajisjePrimareActivity::class.java).putExtra("avari_id", work.id).putExtra("id", 5L))
        waitFor("the devices") { edit.findViewById<Spinner>(R.id.spPajisje).adapter?.count == 2 }
        waitForWork(edit, work)
        // The row arrives only after the spinner has loaded, so the screen has to apply the row's
        // kind late.
        db.workDevicesDao().insert(OstWorkDevices().apply { id = 5; id_avari = work.id; name = "Nderpreres"; id_lov_reports = 2; test_result = "Mire" })
        waitFor("the device") { edit.findViewById<EditText>(R.id.edtPajisjeNotes).text.toString() == "Mire" }
        edit.findViewById<View>(R.id.ruajPajisje).performClick()
        // The saved row keeps id_lov_reports 2 and its name, rather than the spinner's first entry
        // with id 1.
        assertEquals(listOf(2L to "Nderpreres"), db.workDevicesDao().getAllList(work.id).map { it.id_lov_reports to it.name })
    }

    @Test
    fun savingWithNoListLoadedSavesNothing() {
        // No devices or assets are stored, so both spinners load empty lists.
        val work = storeWork("Avari", Puna.AVARI)
        val device = start(PajisjePrimareActivity::class.java, Intent(app, PajisjePrimareActivity::class.java).putExtra("avari_id", work.id))
        val asset = start(AssetsActivity::class.java, Intent(app, AssetsActivity::class.java).putExtra("avari_id", work.id))
        // The wait shows that both empty lists have reached their spinners before save is pressed.
        waitFor("the empty lists") { device.findViewById<Spinner>(R.id.spPajisje).adapter != null && asset.findViewById<Spinner>(R.id.spAsset).adapter != null }
        device.findViewById<View>(R.id.ruajPajisje).performClick()
        asset.findViewById<View>(R.id.ruajAsset).performClick()
        // With nothing chosen, save neither finishes either screen nor stores a row.
        assertFalse(device.isFinishing || asset.isFinishing)
        assertTrue(db.workDevicesDao().getAllList(work.id).isEmpty() && db.workAssetsDao().getAllList(work.id).isEmpty())
    }

    @Test
    fun assetIsAddedListedEditedAndDeleted() {
        db.assetsDao().insert(Assets().apply { id = 1; name = "Izolator" })
        db.assetsDao().insert(Assets().apply { id = 2; name = "Kabell" })
        val work = storeWork("Remont", Puna.REMONT)
        val add = start(AssetsActivity::class.java, Intent(app, AssetsActivity::class.java).putExtra("avari_id", work.id))
        waitFor("the assets") { add.findViewById<Spinner>(R.id.spAsset).adapter?.count == 2 }
        waitForWork(add, work)
        // Index 1 selects the asset with id 2, and that id is stored as id_asset.
        add.findViewById<Spinner>(R.id.spAsset).setSelection(1)
        add.findViewById<EditText>(R.id.assetNjesia).setText("3 copë")
        add.findViewById<EditText>(R.id.assetNderruarRiparuar).setText("Nderruar")
        add.findViewById<View>(R.id.ruajAsset).performClick()

        val workScreen = openWork(work)
        val row = rowsOf(workScreen, R.id.recyclerviewAsset, 1).getChildAt(0)
        // The row shows the name, the unit and the service, in that order.
        assertEquals(listOf("Kabell", "3 copë", "Nderruar"),
            listOf(R.id.asset_name, R.id.assetNjesiaTxt, R.id.assetNdRipTxt).map { row.findViewById<TextView>(it).text.toString() })
        row.performClick()
        val edit = start(AssetsActivity::class.java, reopen(workScreen))
        // The test waits for both the loaded asset and the spinner showing its kind before
        // editing.
        waitFor("the asset and its choice") {
            edit.findViewById<View>(R.id.deleteAsset).visibility == View.VISIBLE && edit.findViewById<Spinner>(R.id.spAsset).selectedItem == "Kabell"
        }
        assertEquals("3 copë", edit.findViewById<EditText>(R.id.assetNjesia).text.toString())
        edit.findViewById<EditText>(R.id.assetNderruarRiparuar).setText("Riparuar")
        edit.findViewById<View>(R.id.ruajAsset).performClick()
        val stored = db.workAssetsDao().getAllList(work.id)
        // The edit changes the service and keeps the chosen asset, leaving one row with id_asset
        // 2.
        assertEquals(listOf("Riparuar" to 2L), stored.map { it.service to it.id_asset })

        val delete = start(AssetsActivity::class.java, Intent(edit.intent))
        waitFor("the asset") { delete.findViewById<View>(R.id.deleteAsset).visibility == View.VISIBLE }
        delete.findViewById<View>(R.id.deleteAsset).performClick()
        assertTrue(db.workAssetsDao().getAllList(work.id).isEmpty())
    }

    /**
     * Opens the photo screen for a work and a stage, given under type as before or after.
     */
    private fun photoScreen(work: OstWork, type: String) = start(PhotosActivity::class.java,
        Intent(app, PhotosActivity::class.java).putExtra("avari_id", work.id).putExtra("type", type))

    /** Select, granted, then the dialog's option; the picker's answer comes back as a result. */
    private fun pick(screen: PhotosActivity, option: Int, result: Intent) {
        screen.findViewById<View>(R.id.selectPhoto).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, option, 0)
        // The chosen option starts a picker for a result. The test answers that request with
        // RESULT_OK and the given data.
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun photosAreTakenOrPickedSavedListedByStageAndDeletedWithTheirFile() {
        val work = storeWork("Avari", Puna.AVARI)
        val before = photoScreen(work, "before")
        before.findViewById<View>(R.id.selectPhoto).performClick()
        assertNull("no dialog before the permission is granted", ShadowDialog.getLatestDialog())
        // The first click only requests permissions, WRITE_EXTERNAL_STORAGE among them.
        assertEquals(true, shadowOf(before).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        before.findViewById<View>(R.id.ruajPhoto).performClick()
        assertFalse("nothing is saved without an image", before.isFinishing)

        // Once both permissions are granted, the dialog appears. Option 0 is answered with a
        // bitmap under data, like a camera, and option 1 with a file URI, like a gallery pick.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val camera = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        pick(before, 0, Intent().putExtra("data", camera))
        val beforePath = before.findViewById<TextView>(R.id.txtSelectedImage).text.toString()
        // The camera image is written to a file under a JpuneOST folder, and the screen shows its
        // path.
        assertTrue(beforePath.contains("/JpuneOST/"))
        // The file starts with 0xFF 0xD8, the JPEG start marker, so the bitmap was written as
        // JPEG.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), File(beforePath).readBytes().copyOf(2))
        before.findViewById<EditText>(R.id.photoNotes).setText("Para nderhyrjes")
        before.findViewById<View>(R.id.ruajPhoto).performClick()
        assertTrue(before.isFinishing)

        val gallery = File(app.cacheDir, "gallery.png")
        // The gallery image is a real 20 by 20 PNG in the cache directory, picked through its file
        // URI.
        gallery.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val after = photoScreen(work, "after")
        pick(after, 1, Intent(Intent.ACTION_PICK, Uri.fromFile(gallery)))
        // The after-stage photo is saved with no notes.
        after.findViewById<View>(R.id.ruajPhoto).performClick()

        val workScreen = openWork(work)
        // Each stage has its own list, and each list holds one row.
        val beforeRow = rowsOf(workScreen, R.id.recyclerviewPhotoBefore, 1).getChildAt(0)
        rowsOf(workScreen, R.id.recyclerviewPhotoAfter, 1)
        assertEquals("Para nderhyrjes", beforeRow.findViewById<TextView>(R.id.photoNotes).text)
        // The row's image view gets a drawable loaded from the stored file.
        assertNotNull(beforeRow.findViewById<ImageView>(R.id.photoImg).drawable)
        // Rows come back in save order: before, then after.
        assertEquals(listOf("before", "after"), db.workPhotoDao().getAllList(work.id).map { it.type })

        beforeRow.performClick()
        val opened = reopen(workScreen)
        // The edit intent keeps the photo's stage.
        assertEquals("before", opened.getStringExtra("type"))
        val edit = start(PhotosActivity::class.java, opened)
        waitFor("the photo") { edit.findViewById<View>(R.id.deletePhoto).visibility == View.VISIBLE }
        // The edit screen shows the same file path that the camera image was written to.
        assertEquals(beforePath, edit.findViewById<TextView>(R.id.txtSelectedImage).text.toString())
        edit.findViewById<View>(R.id.deletePhoto).performClick()
        assertEquals(listOf("after"), db.workPhotoDao().getAllList(work.id).map { it.type })
        // Deleting a photo removes its row and its image file. The after-stage photo stays.
        assertFalse(File(beforePath).exists())
    }
}
