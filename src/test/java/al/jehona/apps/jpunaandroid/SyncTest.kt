/*
 * Checks how works stored on the device reach the server and come back. Saving through
 * WorkActivity uploads a work with its devices, assets and photos. Deleting removes it on the
 * server and locally, the report menu opens the server's PDF, and MainActivity.download refills
 * the local lists and works. Each test acts through a screen or calls download, then waits on
 * database state or on the count of finished background workers. Only after that does it read the
 * database and ask the server through the same service interfaces the app uses. serverWorks reads
 * what the server holds for one kind, and storeWorkWithDetails builds the child rows a save must
 * carry.
 */
package al.jehona.apps.jpunaandroid

import al.jehona.apps.android.cashregisterpos.sync.SyncOldAvari
import al.jehona.apps.jpunaandroid.Activity.MainActivity
import al.jehona.apps.jpunaandroid.Activity.WorkActivity
import al.jehona.apps.jpunaandroid.Model.Assets
import al.jehona.apps.jpunaandroid.Model.PajisjePrimare
import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Model.works.OstWorkAssets
import al.jehona.apps.jpunaandroid.Model.works.OstWorkDevices
import al.jehona.apps.jpunaandroid.Model.works.OstWorkPhoto
import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.AvariServiceInterface
import al.jehona.apps.jpunaandroid.Network.MonitorimServiceInterface
import al.jehona.apps.jpunaandroid.Network.RemontServiceInterface
import al.jehona.apps.jpunaandroid.Response.ListAvariResponse
import al.jehona.apps.jpunaandroid.Response.WorkRequest
import al.jehona.apps.jpunaandroid.Sync.SyncDeleteAvari
import al.jehona.apps.jpunaandroid.Sync.SyncSaveAvari
import al.jehona.apps.jpunaandroid.Utils.Puna

import android.app.AlertDialog
import android.content.Intent
import android.view.View

import okhttp3.OkHttpClient
import okhttp3.Request

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import java.io.File

class SyncTest : AppTest() {

    /**
     * Maps a kind to its service. Any type other than AVARI or MONITORIM reads the REMONT list.
     * The call runs synchronously on the test thread, and the !! throws if the response has no
     * body.
     */
    private fun serverWorks(type: Int): List<ListAvariResponse> {
        val client = APIClient.getClient()
        val call = when (type) {
            Puna.AVARI -> client.create(AvariServiceInterface::class.java).get()
            Puna.MONITORIM -> client.create(MonitorimServiceInterface::class.java).get()
            else -> client.create(RemontServiceInterface::class.java).get()
        }
        return call.execute().body()!!
    }

    /**
     * Opens an existing work the way the app does: its local id goes under AVARI_ID and its kind
     * under type_work.
     */
    private fun openWork(work: OstWork): WorkActivity = Robolectric.buildActivity(WorkActivity::class.java,
        Intent(app, WorkActivity::class.java).putExtra("AVARI_ID", work.id).putExtra("type_work", work.type_work)).setup().get()

    /**
     * Presses the R.id.po button of the most recent dialog, which is the confirmation shown after
     * save or delete. It fails with a ClassCastException if the latest dialog is not an
     * AlertDialog.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.po).performClick()

    /** Opens the stored work and saves it as it is, confirmed. */
    private fun saveThroughForm(work: OstWork) {
        val form = openWork(work)
        // Save is pressed only after the form holds this work and the substation spinner shows the
        // two substations that storeBasicData stores.
        waitFor("the form") { form.work.id == work.id && form.findViewById<android.widget.Spinner>(R.id.nenStatcionSpinner).adapter?.count == 2 }
        form.findViewById<View>(R.id.ruajAvari).performClick()
        confirm()
    }

    /**
     * Adds one device, one asset and one before-stage photo with imageUploaded 0 to a new work.
     * The photo file holds four bytes, the last being the name's length, so names of different
     * lengths give files with different contents.
     */
    private fun storeWorkWithDetails(name: String, kind: Int): Pair<OstWork, File> {
        val work = storeWork(name, kind)
        db.workDevicesDao().insert(OstWorkDevices().apply { id_avari = work.id; this.name = "Transformator"; test_result = "OK" })
        db.workAssetsDao().insert(OstWorkAssets().apply { id_avari = work.id; this.name = "Izolator"; unit = "2"; service = "Nderruar" })
        val file = File(app.filesDir, "$name.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, name.length.toByte())) }
        db.workPhotoDao().insert(OstWorkPhoto().apply { id_avari = work.id; path = file.path; type = "before"; imageUploaded = 0 })
        return work to file
    }

    @Test
    fun savingUploadsTheWorkWithItsDetailsAndPhotosUnderItsKind() {
        signIn()
        storeBasicData()
        // The same steps run for AVARI and REMONT, and MONITORIM must still be empty at the end,
        // so each kind's work reaches only its own service.
        for (type in listOf(Puna.AVARI, Puna.REMONT)) {
            val (work, file) = storeWorkWithDetails("Puna $type", type)
            saveThroughForm(work)
            // The test waits on the photo's upload flag alone. is_sync and systemId are read only
            // after that.
            waitFor("the photo upload") { db.workPhotoDao().getAllList(work.id).single().imageUploaded == 1 }
            val synced = db.workDao().findItem(work.id)
            assertEquals(1, synced.is_sync)
            val onServer = serverWorks(type).single()
            // systemId holds the server's id for the local work. The photo row gets its own
            // systemId, under which the server returns the uploaded bytes.
            assertEquals(synced.systemId, onServer.work.id)
            assertEquals("Puna $type", onServer.work.name)
            assertEquals(listOf("Transformator"), onServer.devices.map { it.name })
            assertEquals(listOf("Nderruar"), onServer.assets.map { it.service })
            assertArrayEquals(file.readBytes(), server.image(db.workPhotoDao().getAllList(work.id).single().systemId))

            // A second save of the now synced work must finish two more workers, keep the same
            // systemId and leave a single server entry, so it updates the work rather than adding
            // one.
            val workersBefore = finishedWorkers().size
            saveThroughForm(synced)
            waitFor("the second save") { finishedWorkers().size == workersBefore + 2 }
            assertEquals(synced.systemId, db.workDao().findItem(work.id).systemId)
            assertEquals(1, serverWorks(type).size)
        }
        assertEquals(0, serverWorks(Puna.MONITORIM).size)
    }

    @Test
    fun savingWithoutSignInLeavesTheWorkUnsynced() {
        // There is no signIn here, so the save worker runs, but the work keeps is_sync 0 and the
        // photo stays at imageUploaded 0.
        storeBasicData()
        val (work, _) = storeWorkWithDetails("Puna", Puna.AVARI)
        saveThroughForm(work)
        // The test expects exactly one finished worker, the save, and no photo upload after it.
        waitFor("the save worker") { finishedWorkers() == listOf(SyncSaveAvari::class.java.name) }
        assertEquals(0, db.workDao().findItem(work.id).is_sync)
        assertEquals(0, db.workPhotoDao().getAllList(work.id).single().imageUploaded)
    }

    @Test
    fun deleteRemovesTheWorkOnTheServerThenLocallyAndKeepsOneTheServerLacks() {
        signIn()
        storeBasicData()
        val work = storeWork("Avari", Puna.AVARI)
        saveThroughForm(work)
        waitFor("the upload") { db.workDao().findItem(work.id).is_sync == 1 }
        // The work is marked synced with systemId 999999, an id the server does not hold, so its
        // delete cannot succeed on the server.
        val unknown = storeWork("Vetem ketu", Puna.AVARI, sync = 1).apply { systemId = 999999 }
        db.workDao().updateAvari(unknown)

        for (stored in listOf(work, unknown)) {
            val form = openWork(stored)
            // Delete is clicked only once the form shows this work and its delete item is visible.
            waitFor("the menu") { form.work.id == stored.id && form.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.delete).isVisible }
            shadowOf(form).clickMenuItem(R.id.delete)
            assertEquals("Deshironi te fshini kete Avari?", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
            confirm()
            // Confirming finishes the form at once, without waiting for the delete worker.
            assertTrue(form.isFinishing)
        }
        // Two delete workers finish, one for each work, whatever the server answered.
        waitFor("the deletes") { finishedWorkers().count { it == SyncDeleteAvari::class.java.name } == 2 }
        assertNull("deleted locally before the worker ends", db.workDao().findItem(work.id))
        // The server's AVARI list is empty because the synced work was removed there. The work the
        // server lacks stays stored locally.
        assertTrue(serverWorks(Puna.AVARI).isEmpty())
        assertEquals("Vetem ketu", db.workDao().findItem(unknown.id).name)
    }

    @Test
    fun reportOpensTheServersPdfOfASyncedWork() {
        signIn()
        storeBasicData()
        // A new work, opened without AVARI_ID, has no report item because it has no server id yet.
        val fresh = Robolectric.buildActivity(WorkActivity::class.java, Intent(app, WorkActivity::class.java).putExtra("type_work", Puna.REMONT)).setup().get()
        assertFalse(fresh.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.shiko_raportin).isVisible)

        val work = storeWork("Remont raport", Puna.REMONT)
        saveThroughForm(work)
        waitFor("the upload") { db.workDao().findItem(work.id).is_sync == 1 }
        val systemId = db.workDao().findItem(work.id).systemId
        val form = openWork(work)
        // The report item shows only after the form has read the systemId that the upload set.
        waitFor("the menu") { form.work.systemId == systemId && form.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.shiko_raportin).isVisible }
        shadowOf(form).clickMenuItem(R.id.shiko_raportin)
        val opened = shadowOf(form).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The report address is BASE_URL, then the kind's path, the systemId and /pdf. For
        // systemId 5 that gives BASE_URL + "remont/5/pdf".
        assertEquals(APIClient.BASE_URL + "remont/" + systemId + "/pdf", opened.data.toString())
        // The address is fetched with a plain OkHttp client to check that the server answers with
        // a PDF: the content type and the first four bytes.
        OkHttpClient().newCall(Request.Builder().url(opened.data.toString()).build()).execute().use { response ->
            assertEquals("application/pdf", response.header("Content-Type"))
            assertEquals("%PDF", String(response.body()!!.bytes().copyOf(4)))
        }
    }

    @Test
    fun downloadFillsTheListsAndReplacesLocalWorksWithTheServersUnderEachKind() {
        signIn()
        val client = APIClient.getClient()
        // The device and asset carry id_avari 70, the id given to the avari saved with them. The
        // remont uses 71.
        val device = OstWorkDevices().apply { id = 7; id_avari = 70; name = "Nderpreres"; test_result = "Mire" }
        val asset = OstWorkAssets().apply { id = 8; id_avari = 70; name = "Kabell"; service = "Riparuar" }
        val avari = OstWork().apply { id = 70; name = "Avari nga serveri" }
        client.create(AvariServiceInterface::class.java).save(WorkRequest(avari, listOf(asset), listOf(device), listOf())).execute()
        client.create(RemontServiceInterface::class.java).save(WorkRequest(OstWork().apply { id = 71; name = "Remont nga serveri" }, listOf(), listOf(), listOf())).execute()
        // These two local AVARI works are the ones the download must replace.
        val local = storeWork("Vetem lokale", Puna.AVARI)
        storeWork("Tjeter lokale", Puna.AVARI)

        // download is called directly instead of through a screen. The wait below expects seven
        // finished workers.
        MainActivity.download(app)
        // Each worker has stored its rows by the time it ends.
        waitFor("the download") { finishedWorkers().size == 7 }
        // Whole lists are compared in order, so a missing, extra or reordered row fails the check.
        assertEquals(listOf("Linja 110 kV Tirane 1", "Linja 35 kV Durres"), current(db.workLineDao().getAll()).map { it.name })
        assertEquals(listOf("Grupi Tirane", "Grupi Durres"), current(db.workGroupDao().getAll()).map { it.name })
        assertEquals(listOf("NS Tirana 1", "NS Durresi"), current(db.workSubStationDao().getAll()).map { it.name })
        assertEquals(listOf("Transformator fuqie", "Nderpreres"), current(db.pajisjePrimareDao().getAll()).map { it.name })
        assertEquals(listOf("Izolator", "Kabell 35 kV"), current(db.assetsDao().getAll()).map { it.name })

        // Only the server's avari remains, under a new local id. Both local AVARI works are gone.
        val downloaded = current(db.workDao().getAllAvaries(Puna.AVARI)).single().ostWork
        assertEquals("Avari nga serveri", downloaded.name)
        // systemId keeps the server's id, while the local id differs from that of any earlier
        // local work.
        assertEquals(serverWorks(Puna.AVARI).single().work.id, downloaded.systemId)
        assertEquals(1, downloaded.is_sync)
        assertNotEquals(local.id, downloaded.id)
        // The downloaded device and asset are stored under the work's new local id, not under 70.
        assertEquals("Mire", db.workDevicesDao().getAllList(downloaded.id).single().test_result)
        assertEquals("Riparuar", db.workAssetsDao().getAllList(downloaded.id).single().service)
        assertEquals("Remont nga serveri", current(db.workDao().getAllAvaries(Puna.REMONT)).single().ostWork.name)
        assertTrue(current(db.workDao().getAllAvaries(Puna.MONITORIM)).isEmpty())
    }

    @Test
    fun downloadRefusedByTheServerKeepsWhatIsStored() {
        // There is no signIn, so the server refuses the download.
        storeBasicData()
        db.pajisjePrimareDao().insert(PajisjePrimare().apply { id = 1; name = "Transformator" })
        db.assetsDao().insert(Assets().apply { id = 1; name = "Izolator" })
        val (work, _) = storeWorkWithDetails("Avari", Puna.AVARI)
        storeWork("Remont", Puna.REMONT)

        MainActivity.download(app)
        waitFor("the download") { finishedWorkers().size == 7 }
        // The expected sizes are two lines, two groups and two substations from storeBasicData,
        // plus the one primary device and one asset inserted here.
        assertEquals(listOf(2, 2, 2, 1, 1), listOf(current(db.workLineDao().getAll()).size, current(db.workGroupDao().getAll()).size,
            current(db.workSubStationDao().getAll()).size, current(db.pajisjePrimareDao().getAll()).size, current(db.assetsDao().getAll()).size))
        // One work of each kind stays, and so do the device and asset rows of the detailed one.
        assertEquals(listOf(1, 1), listOf(Puna.AVARI, Puna.REMONT).map { current(db.workDao().getAllAvaries(it)).size })
        assertEquals(1, db.workDevicesDao().getAllList(work.id).size)
        assertEquals(1, db.workAssetsDao().getAllList(work.id).size)
    }
}
