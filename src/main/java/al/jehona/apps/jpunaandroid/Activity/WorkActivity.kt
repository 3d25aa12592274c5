/*
 * Runs the screen that creates or edits one work record, whose type is avari, monitorim or remont,
 * backed by Room and four view models. onCreate reads the id and type from the intent extras and
 * observes the stored work by that id, filling the form through updateView. It then binds the
 * views, builds the four child lists and calls setObservers and setActions, in that order. The
 * three spinners are fed from LiveData lists kept in mGroups, mLines and mSubStation, and are
 * matched by id both when a list arrives and in updateView, since either may come first.
 * fillAvariModel copies the form into the shared work object, which the save dialog, the add
 * buttons and the menu then act on.
 */
package al.jehona.apps.jpunaandroid.Activity

import al.jehona.apps.jpunaandroid.Adapters.AssetAdapter
import al.jehona.apps.jpunaandroid.Adapters.PajisjetAdapter
import al.jehona.apps.jpunaandroid.Adapters.PhotosAdapter
import al.jehona.apps.jpunaandroid.Interface.OnItemClickListener
import al.jehona.apps.jpunaandroid.Model.WorkGroup
import al.jehona.apps.jpunaandroid.Model.WorkLine
import al.jehona.apps.jpunaandroid.Model.WorkSubStation
import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Model.works.OstWorkAssets
import al.jehona.apps.jpunaandroid.Model.works.OstWorkDevices
import al.jehona.apps.jpunaandroid.Model.works.OstWorkPhoto
import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase
import al.jehona.apps.jpunaandroid.Persistence.ViewModel.WorkGroupViewModel
import al.jehona.apps.jpunaandroid.Persistence.ViewModel.WorkLineViewModel
import al.jehona.apps.jpunaandroid.Persistence.ViewModel.WorkSubStationViewModel
import al.jehona.apps.jpunaandroid.Persistence.ViewModel.WorkViewModel
import al.jehona.apps.jpunaandroid.R
import al.jehona.apps.jpunaandroid.Utils.Puna

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class WorkActivity : AppCompatActivity(), OnItemClickListener {


    /**
     * emertimi holds the work's name. fillAvariModel reads it, and while it is empty the save
     * button only sets RESULT_CANCELED and shows no dialog.
     */
    private lateinit var emertimi: TextView
    private lateinit var subjekti: TextView
    private lateinit var grPune: Spinner
    private lateinit var linja: Spinner
    private lateinit var konstatimi: TextView
    private lateinit var nderhyrja: TextView
    private lateinit var nenStatcion: Spinner
    private lateinit var planfikimMbarimi: DatePicker
    private lateinit var konkluzione: TextView
    private lateinit var shenime: TextView
    private lateinit var pajisjeAdapter: PajisjetAdapter
    private lateinit var assetAdapter: AssetAdapter
    private lateinit var photosBeforeAdapter: PhotosAdapter
    private lateinit var photosAfterAdapter: PhotosAdapter
    /**
     * Each list matches its spinner adapter index for index, so spinner position i means entry i.
     * The lists start empty and are filled by the observers in setObservers.
     */
    private var mSubStation: List<WorkSubStation> = ArrayList()
    private var mLines: List<WorkLine> = ArrayList()
    private var mGroups: List<WorkGroup> = ArrayList()
    /**
     * The one shared record. The Room observer replaces it, fillAvariModel fills it, and the view
     * model inserts, updates or deletes it. A null id means it is not stored yet, and that decides
     * the menu items, the save dialog's action and what the add buttons do.
     */
    internal var work: OstWork = OstWork()
    /**
     * All four dates default to the moment the activity is created. updateView overwrites them
     * from a stored work, the date pickers overwrite them from the user's choice, and
     * fillAvariModel copies them into work.
     */
    internal var datePlanifikimiFillim: Date = Calendar.getInstance().getTime()
    internal var datePlanifikimiMbarim: Date = Calendar.getInstance().getTime()
    internal var dateRealisationStart: Date = Calendar.getInstance().getTime()
    internal var dateRealisationEnd: Date = Calendar.getInstance().getTime()
    /**
     * typeWork is written to work.type_work. typeWorkName fills the dialog messages, and
     * typeUrlName is the path segment of the report URL.
     */
    private var typeWork: Int = Puna.AVARI

    private var typeWorkName: String = ""
    private var typeUrlName: String = ""


    /**
     * workId comes from the "AVARI_ID" extra. It keys the Room lookup in onCreate and the four
     * child-list queries in setObservers.
     */
    private var workId: Long = 0

    /**
     * Fetched in onCreate before setObservers and setActions, which both use them.
     */
    private lateinit var workViewModel: WorkViewModel
    private lateinit var workGroupViewModel: WorkGroupViewModel
    private lateinit var workLineViewModel: WorkLineViewModel
    private lateinit var workSubStationViewModel: WorkSubStationViewModel

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work)

        // With the toolbar as action bar and up enabled, the navigation listener below finishes
        // the activity without setting any result.
        setSupportActionBar(findViewById(R.id.toolbar))
        if (getSupportActionBar() != null) {
            getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        // Without extras, workId stays 0, no stored work is observed, and typeWorkName and
        // typeUrlName stay empty. typeWork keeps its default, Puna.AVARI.
        if (getIntent().getExtras() != null) {
            workId = getIntent().getExtras()!!.getLong("AVARI_ID")
            typeWork = getIntent().getExtras()!!.getInt("type_work")
            // Only AVARI and MONITORIM are matched. Any other value, including the 0 that getInt
            // returns when "type_work" is missing, becomes REMONT.
            if (typeWork == Puna.AVARI) {
                typeWorkName = "Avari"
                typeUrlName = "avari"
                findViewById<Toolbar>(R.id.toolbar).setTitle("Krijo Avari")
                title = "Krijo Avari"

            } else if (typeWork == Puna.MONITORIM) {
                typeWorkName = "Monitorim"
                typeUrlName = "monitorim"
                findViewById<Toolbar>(R.id.toolbar).setTitle("Krijo Monitorim")
                title = "Krijo Monitorim"
                setViewForMonitorim()
            } else {
                typeWork = Puna.REMONT
                typeWorkName = "Remont"
                typeUrlName = "remont"
                findViewById<Toolbar>(R.id.toolbar).setTitle("Krijo Remont")
                title = "Krijo Remont"
            }


            // Each emission with a non-null work replaces the shared work and refreshes the form.
            // A null emission leaves the blank OstWork in place. LiveData delivers nothing before
            // the activity is started, so updateView runs only after the views below are bound.
            OstRoomDatabase.getDatabase(getApplicationContext()).workDao().find(workId)
                    .observe(this, object : Observer<OstWork> {
                        override fun onChanged(work: OstWork?) {
                            if (work != null) {
                                this@WorkActivity.work = work
                                updateView(work)
                            }

                        }
                    })
        }

        invalidateOptionsMenu()  // me rifreskon menuja ne top te ekranit

        // ViewModelProviders.of(this) scopes each view model to this activity, so they outlive
        // configuration changes.
        workViewModel = ViewModelProviders.of(this@WorkActivity).get(WorkViewModel::class.java)
        workGroupViewModel = ViewModelProviders.of(this@WorkActivity).get(WorkGroupViewModel::class.java)
        workLineViewModel = ViewModelProviders.of(this@WorkActivity).get(WorkLineViewModel::class.java)
        workSubStationViewModel = ViewModelProviders.of(this@WorkActivity).get(WorkSubStationViewModel::class.java)

        // The lateinit views are bound here, after setContentView and before setObservers and
        // setActions, whose callbacks read them.
        emertimi = findViewById(R.id.emertimi)
        subjekti = findViewById(R.id.subject)
        konstatimi = findViewById(R.id.konstatim)
        nderhyrja = findViewById(R.id.nderhyrje)
        grPune = findViewById(R.id.grPuneSpinner)
        linja = findViewById(R.id.linjaSpinner)
        nenStatcion = findViewById(R.id.nenStatcionSpinner)
        konkluzione = findViewById(R.id.konkluzione)
        shenime = findViewById(R.id.shenime)



        // adapter for pajisje
        pajisjeAdapter = PajisjetAdapter(this@WorkActivity, this@WorkActivity)
        // Each child list gets its own vertical RecyclerView. The activity, which implements
        // OnItemClickListener, is passed to every adapter, and taps are routed in onItemClick.
        val pajisjeRecyclerView  = findViewById<RecyclerView>(R.id.recyclerviewPajisje)
        pajisjeRecyclerView.setLayoutManager(LinearLayoutManager(this@WorkActivity))
        pajisjeRecyclerView.setAdapter(pajisjeAdapter)

        // adapter for asset avarit
        assetAdapter = AssetAdapter(this@WorkActivity, this@WorkActivity)
        val assetRecyclerView  = findViewById<RecyclerView>(R.id.recyclerviewAsset)
        assetRecyclerView.setLayoutManager(LinearLayoutManager(this@WorkActivity))
        assetRecyclerView.setAdapter(assetAdapter)

        // adapter for photos before
        photosBeforeAdapter = PhotosAdapter(this@WorkActivity, this@WorkActivity)
        // Both photo lists use PhotosAdapter. Before and after are kept apart only by the query
        // that feeds each one in setObservers.
        val photoBeforeRecyclerView  = findViewById<RecyclerView>(R.id.recyclerviewPhotoBefore)
        photoBeforeRecyclerView.setLayoutManager(LinearLayoutManager(this@WorkActivity))
        photoBeforeRecyclerView.setAdapter(photosBeforeAdapter)

        // adapter for photos after
        photosAfterAdapter = PhotosAdapter(this@WorkActivity, this@WorkActivity)
        val photoAfterRecyclerView  = findViewById<RecyclerView>(R.id.recyclerviewPhotoAfter)
        photoAfterRecyclerView.setLayoutManager(LinearLayoutManager(this@WorkActivity))
        photoAfterRecyclerView.setAdapter(photosAfterAdapter)

        // Must follow the adapter setup, because the child-list observers call setItems on these
        // adapters.
        setObservers()

        setActions()


    }

    /**
     * Registers observers for the three reference lists behind the spinners and the four child
     * lists of workId. Each spinner observer stores its list, builds a name adapter in the same
     * order, and restores the stored work's choice when the work has an id.
     */
    private fun setObservers() {

        workGroupViewModel.allWorkGroup.observe(this@WorkActivity, object : Observer<List<WorkGroup>> {
            override fun onChanged(groups: List<WorkGroup>) {
                mGroups = groups
                // Names are added in list order, so spinner position i corresponds to mGroups[i],
                // which is what findWorkGroupSelected and fillAvariModel rely on.
                val data = ArrayList<String?>()
                for (group in groups) {
                    data.add(group.name)
                }

                val adapter = ArrayAdapter(this@WorkActivity.applicationContext,
                        android.R.layout.simple_spinner_item, data)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                findViewById<Spinner>(R.id.grPuneSpinner).setAdapter(adapter)
                // A new work, with a null id, keeps the adapter's default first entry. A stored
                // work gets its group re-selected because the new adapter reset the selection.
                if (work.id != null) {
                    grPune.setSelection(findWorkGroupSelected(work.id_group))
                }
            }
        })
        workLineViewModel.allWorkLine.observe(this@WorkActivity, object : Observer<List<WorkLine>> {
            override fun onChanged(lines: List<WorkLine>) {
                mLines = lines
                val data = ArrayList<String?>()
                for (line in lines) {
                    data.add(line.name)
                }
                val adapter = ArrayAdapter(this@WorkActivity.applicationContext,
                        android.R.layout.simple_spinner_item, data)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                findViewById<Spinner>(R.id.linjaSpinner).setAdapter(adapter)
                if (work.id != null) {
                    // Same matching as for groups, using the work's line id.
                    linja.setSelection(findWorkLinjeSelected(work.id_line))
                }

            }
        })
        workSubStationViewModel.allWorkSubStation.observe(this@WorkActivity, object : Observer<List<WorkSubStation>> {
            override fun onChanged(subStation: List<WorkSubStation>) {
                mSubStation = subStation
                val data = ArrayList<String?>()
                for (line in subStation) {
                    data.add(line.name)
                }
                val adapter = ArrayAdapter(this@WorkActivity.applicationContext,
                        android.R.layout.simple_spinner_item, data)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                findViewById<Spinner>(R.id.nenStatcionSpinner).setAdapter(adapter)
                if (work.id != null) {
                    // Same matching again, using the work's substation id.
                    nenStatcion.setSelection(findWorkSubStationSelected(work.id_substation))
                }

            }
        })

        // These four queries use workId as it was read from the intent. They stay tied to that
        // value even if a new work is later inserted from this screen.
        workViewModel.getAllDevices(workId).observe(this@WorkActivity, object : Observer<List<OstWorkDevices>> {
            override fun onChanged(devices: List<OstWorkDevices>) {
                pajisjeAdapter.setItems(devices)
            }
        })

        workViewModel.getAllAssets(workId).observe(this@WorkActivity, object : Observer<List<OstWorkAssets>> {
            override fun onChanged(assets: List<OstWorkAssets>) {
                assetAdapter.setItems(assets)
            }
        })
        // Before and after photos come from separate queries and go to separate adapters.
        workViewModel.getAllPhotosBefore(workId).observe(this@WorkActivity, object : Observer<List<OstWorkPhoto>> {
            override fun onChanged(photos: List<OstWorkPhoto>) {
                photosBeforeAdapter.setItems(photos)
            }
        })
        workViewModel.getAllPhotosAfter(workId).observe(this@WorkActivity, object : Observer<List<OstWorkPhoto>> {
            override fun onChanged(photos: List<OstWorkPhoto>) {
                photosAfterAdapter.setItems(photos)
            }
        })
    }
    /**
     * For monitorim this hides the planning section, the finding and intervention fields, and the
     * asset list. fillAvariModel still reads the hidden fields, so they are saved empty for a new
     * work and keep their loaded text for a stored one.
     */
    private fun setViewForMonitorim() {
        findViewById<TextView>(R.id.planifikimi).visibility= View.GONE
        findViewById<LinearLayout>(R.id.lay_planifikimi).visibility= View.GONE
        findViewById<EditText>(R.id.nderhyrje).visibility= View.GONE
        findViewById<EditText>(R.id.konstatim).visibility= View.GONE

        findViewById<RelativeLayout>(R.id.relativeLayoutAsset).visibility= View.GONE
        findViewById<RecyclerView>(R.id.recyclerviewAsset).visibility= View.GONE

    }

    /**
     * Linear scan that returns the index of the first entry whose id equals the given one, or 0
     * when nothing matches, the id is null or the list is empty. For example, with ids 5, 9 and
     * 12, id 9 gives 1 and id 7 gives 0, so the spinner falls back to its first entry.
     */
    private fun findWorkSubStationSelected(idSubstation: Long?): Int {
        var i = 0
        for (subStation in mSubStation) {
            if (idSubstation == subStation.id) {
                return i
            }
            i++
        }
        return 0
    }

    /**
     * Same scan over mLines. For example, with line ids 3 and 8, id 8 gives 1.
     */
    private fun findWorkLinjeSelected(idLine: Long?): Int {
        var i = 0
        for (line in mLines) {
            if (idLine == line.id) {
                return i
            }
            i++
        }
        return 0

    }

    /**
     * Same scan over mGroups, with the same 0 fallback.
     */
    private fun findWorkGroupSelected(idGroup: Long?): Int {
        var i = 0
        for (group in mGroups) {
            if (idGroup == group.id) {
                return i
            }
            i++
        }
        return 0
    }

    /**
     * Fills every form field from a stored work. It also copies the four dates into the activity
     * fields, so the pickers and fillAvariModel start from the stored values.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun updateView(ostWork: OstWork) {
        emertimi.setText(ostWork.name)
        findViewById<EditText>(R.id.subject).setText(ostWork.subject)
        findViewById<EditText>(R.id.konstatim).setText(ostWork.actual_situation)
        findViewById<EditText>(R.id.nderhyrje).setText(ostWork.intervention)
        konkluzione.setText(ostWork.final_notes)
        shenime.setText(ostWork.other_notes)
        datePlanifikimiFillim = ostWork.plan_start_date!!
        datePlanifikimiMbarim = ostWork.plan_end_date!!
        dateRealisationStart = ostWork.done_start_date!!
        dateRealisationEnd = ostWork.done_end_date!!

        // Stored dates are shown zero-padded with a 24-hour clock, while the pickers write
        // unpadded text. For example, day 5, month index 2 at 9:07 appears as "05-03-…, 09:07"
        // here but "5-3-…, 9:7" after picking.
        val format = SimpleDateFormat("dd-MM-yyyy, HH:mm")
        findViewById<EditText>(R.id.fillimPlanifikimi).setText(format.format(datePlanifikimiFillim))
        findViewById<EditText>(R.id.mbarimPlanifikimi).setText(format.format(datePlanifikimiMbarim))
        findViewById<EditText>(R.id.fillimRealizimi).setText(format.format(dateRealisationStart))
        findViewById<EditText>(R.id.mbarimRealizimi).setText(format.format(dateRealisationEnd))

        // The lists may have arrived before the work, so its choices are shown here too.
        grPune.setSelection(findWorkGroupSelected(ostWork.id_group))
        linja.setSelection(findWorkLinjeSelected(ostWork.id_line))
        nenStatcion.setSelection(findWorkSubStationSelected(ostWork.id_substation))

        // Re-runs onCreateOptionsMenu now that work.id is set, so the delete and report items
        // become visible.
        invalidateOptionsMenu()
        // Replaces the "Krijo …" title set in onCreate with the work's own name.
        findViewById<Toolbar>(R.id.toolbar).setTitle(ostWork.name)

    }

    /**
     * Wires the four date fields to the pickers, and the save and add buttons to the view model
     * and the child screens.
     */
    private fun setActions() {

        // Each date field opens the picker at its current Date. The callback writes both the
        // visible text and the Date field, and fillAvariModel later reads only the Date field.
        findViewById<EditText>(R.id.fillimPlanifikimi).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val cal = Calendar.getInstance()
                if (datePlanifikimiFillim != null) {
                    cal.setTime(datePlanifikimiFillim)
                }
                showDatePicker(cal, object : DatePickerDialogListener {
                    override fun onDatePick(calendar: Calendar, dateFormaterd: String) {
                        findViewById<EditText>(R.id.fillimPlanifikimi).setText(dateFormaterd)
                        datePlanifikimiFillim = calendar.time
                    }
                })
            }
        })
        findViewById<EditText>(R.id.mbarimPlanifikimi).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val cal = Calendar.getInstance()
                if (datePlanifikimiMbarim != null) {
                    cal.setTime(datePlanifikimiMbarim)
                }
                showDatePicker(cal, object : DatePickerDialogListener {
                    override fun onDatePick(calendar: Calendar, dateFormaterd: String) {
                        findViewById<EditText>(R.id.mbarimPlanifikimi).setText(dateFormaterd)
                        datePlanifikimiMbarim = calendar.time
                    }
                })
            }
        })
        findViewById<EditText>(R.id.fillimRealizimi).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val cal = Calendar.getInstance()
                if (dateRealisationStart != null) {
                    cal.setTime(dateRealisationStart)
                }
                showDatePicker(cal, object : DatePickerDialogListener {
                    override fun onDatePick(calendar: Calendar, dateFormaterd: String) {
                        findViewById<EditText>(R.id.fillimRealizimi).setText(dateFormaterd)
                        dateRealisationStart = calendar.time
                    }
                })
            }
        })
        findViewById<EditText>(R.id.mbarimRealizimi).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val cal = Calendar.getInstance()
                if (dateRealisationEnd != null) {
                    cal.setTime(dateRealisationEnd)
                }
                showDatePicker(cal, object : DatePickerDialogListener {
                    override fun onDatePick(calendar: Calendar, dateFormaterd: String) {
                        findViewById<EditText>(R.id.mbarimRealizimi).setText(dateFormaterd)
                        dateRealisationEnd = calendar.time
                    }
                })
            }
        })


        // If the name is empty, only the result is set and the screen stays open. Otherwise the
        // form is copied into work and a confirmation dialog opens with action 1, update, for a
        // stored work, or action 0, insert, for a new one.
        findViewById<Button>(R.id.ruajAvari).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val returnIntent = Intent()

                if (TextUtils.isEmpty(emertimi.getText())) {
                    setResult(Activity.RESULT_CANCELED, returnIntent)
                } else {
                    fillAvariModel()
                    if (work.id != null) {
                        dialogBuilder("Deshironi te modifikoni kete $typeWorkName?", "Kujdes!", 1)
                    } else {
                        dialogBuilder("Deshironi te krijoni kete $typeWorkName?", "Kujdes!", 0)
                    }
                }
            }
        })

        // While the work has no id, a press fills it and inserts it without opening anything. Only
        // a work with an id opens the device screen, keyed by "avari_id".
        findViewById<MaterialButton>(R.id.shtoPajisje).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (work.id == null) {
                    fillAvariModel()
                    workViewModel.insert(work)
                } else {
                    startActivity(Intent(baseContext, PajisjePrimareActivity::class.java).putExtra("avari_id", work.id!!))
                }
            }
        })

        // Same pattern, opening the asset screen.
        findViewById<MaterialButton>(R.id.shtoAsset).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (work.id == null) {
                    fillAvariModel()
                    workViewModel.insert(work)
                } else {
                    startActivity(Intent(baseContext, AssetsActivity::class.java).putExtra("avari_id", work.id!!))
                }
            }
        })

        // Same pattern, opening the photo screen. The "type" extra, "before" here, selects the
        // photo set.
        findViewById<MaterialButton>(R.id.addPhotoBefore).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (work.id == null) {
                    fillAvariModel()
                    workViewModel.insert(work)
                } else {
                    startActivity(Intent(baseContext, PhotosActivity::class.java).putExtra("avari_id", work.id!!).putExtra("type", "before"))
                }
            }
        })

        // As above, with "type" set to "after".
        findViewById<MaterialButton>(R.id.addPhotoAfter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (work.id == null) {
                    fillAvariModel()
                    workViewModel.insert(work)
                } else {
                    startActivity(Intent(baseContext, PhotosActivity::class.java).putExtra("avari_id", work.id!!).putExtra("type", "after"))
                }
            }
        })

    }

    /**
     * Shows a confirmation built from the alert_dialog layout, whose cancel and po buttons are
     * wired here. Action 0 inserts, 1 updates, and any other value, such as the 2 sent by the
     * delete menu item, deletes.
     */
    private fun dialogBuilder(msg: String, title: String, action: Int) {

        // Inflated with no parent, because the dialog supplies the container through setView.
        val dialogView = LayoutInflater.from(this@WorkActivity).inflate(R.layout.alert_dialog, null)

        val alertDialog = AlertDialog.Builder(this@WorkActivity)
                .setView(dialogView)
                .setTitle(title)
                .setMessage(msg)
                .show()

        // Cancel only closes the dialog. work keeps the values fillAvariModel already wrote into
        // it.
        dialogView.findViewById<Button>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                alertDialog.dismiss()
            }
        })
        dialogView.findViewById<Button>(R.id.po).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // After the chosen call, the dialog is closed and the activity finished, so every
                // confirmed action also leaves the screen.
                if (action == 0) {
                    workViewModel.insert(work)
                } else if (action == 1) {
                    workViewModel.update(work)
                } else {

                    workViewModel.delete(work)

                }
                alertDialog.dismiss()
                this@WorkActivity.finish()
            }
        })
    }

    /**
     * Callback that hands back the picked Calendar and its display text.
     */
    interface DatePickerDialogListener {
        fun onDatePick(calendar: Calendar, dateFormated: String)
    }

    /**
     * Chains two dialogs. The date dialog opens at the calendar's day, and setting a date opens a
     * time dialog at its hour and minute, where false requests a 12-hour clock. The callback runs
     * only after both are set, so cancelling either leaves the field unchanged.
     */
    fun showDatePicker(mCalendar: Calendar, callback: DatePickerDialogListener) {
        // date and time from the given calendar
        val year = mCalendar.get(Calendar.YEAR)
        val month = mCalendar.get(Calendar.MONTH)
        val day = mCalendar.get(Calendar.DAY_OF_MONTH)
        val hour = mCalendar.get(Calendar.HOUR_OF_DAY)
        val min = mCalendar.get(Calendar.MINUTE)

        // callback is used to return the formatted date time and the calendar ocject
        DatePickerDialog(this@WorkActivity, DatePickerDialog.OnDateSetListener {
            picker, pickedYear, pickedMonth, pickedDay ->  //data si param
            val pickedDate = Calendar.getInstance()
            pickedDate.set(Calendar.YEAR, pickedYear)
            pickedDate.set(Calendar.MONTH, pickedMonth)
            pickedDate.set(Calendar.DAY_OF_MONTH, pickedDay)
            TimePickerDialog(this@WorkActivity, TimePickerDialog.OnTimeSetListener { timePicker, hourOfDay, minuteOfHour ->
                pickedDate.set(Calendar.HOUR_OF_DAY, hourOfDay)
                pickedDate.set(Calendar.MINUTE, minuteOfHour)

                // Calendar months are counted from zero, hence the +1. No padding is applied, so
                // 9:05 becomes "9:5".
                val dateFormated = String.format("%s-%s-%s, %s:%s", pickedDay, pickedMonth + 1, pickedYear, hourOfDay, minuteOfHour) //muajt nis nga zero

                callback.onDatePick(pickedDate, dateFormated)

            }, hour, min, false).show()

        }, year, month, day)
                .show()
    }


    /**
     * Routes a tap by item type. Devices open PajisjePrimareActivity, photos open PhotosActivity
     * with the photo's own type, and anything else is cast to OstWorkAssets and opens
     * AssetsActivity. Each screen receives the work id as "avari_id" and the item id as "id".
     */
    override fun onItemClick(itm: Any?) {

        if (itm is OstWorkDevices) {
            startActivity(Intent(baseContext, PajisjePrimareActivity::class.java).putExtra("avari_id", work.id!!).putExtra("id", itm.id!!))
        } else if (itm is OstWorkPhoto) {
            startActivity(Intent(baseContext, PhotosActivity::class.java).putExtra("avari_id", work.id!!).putExtra("type", itm.type).putExtra("id", itm.id!!))
        } else {
            startActivity(Intent(baseContext, AssetsActivity::class.java).putExtra("avari_id", work.id!!).putExtra("id", (itm as OstWorkAssets).id!!))
        }


    }

    /**
     * Copies the text fields, the spinner choices, the four dates and typeWork into the shared
     * work. It never sets id or systemId, so insert versus update is decided by the callers from
     * work.id.
     */
    fun fillAvariModel() {

        val name = emertimi.getText().toString()
        val subject = subjekti.getText().toString()
        val actualStatus = konstatimi.getText().toString()
        val intervention = nderhyrja.getText().toString()
        // Callers are the save button and the add buttons, so this can run before the lists have
        // loaded. With an empty list getSelectedItemPosition() returns -1, and the work keeps the
        // choice it already has.
        val groupId = mGroups.getOrNull(grPune.getSelectedItemPosition())?.id ?: work.id_group
        val lineId = mLines.getOrNull(linja.getSelectedItemPosition())?.id ?: work.id_line
        val subStationId = mSubStation.getOrNull(nenStatcion.getSelectedItemPosition())?.id ?: work.id_substation
        val final_notes = konkluzione.getText().toString()
        val other_notes = shenime.getText().toString()


        work.name = name
        work.subject = subject
        work.actual_situation = actualStatus
        work.intervention = intervention
        work.id_group = groupId
        work.id_line = lineId
        work.id_substation = subStationId
        work.plan_start_date = datePlanifikimiFillim
        work.plan_end_date = datePlanifikimiMbarim
        work.done_end_date = dateRealisationEnd
        work.done_start_date = dateRealisationStart
        work.other_notes = other_notes
        work.final_notes = final_notes
        work.type_work = typeWork


    }

    // metoda qe fryhet per te trajtuar action ne Menuja

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete and report items show only for a stored work. invalidateOptionsMenu calls in
        // onCreate and updateView make this check run again.
        menuInflater.inflate(R.menu.menu_avari_options, menu)
        var actionDelete = menu.findItem(R.id.delete)
        actionDelete.setVisible(work.id != null)

        val actionPdf = menu.findItem(R.id.shiko_raportin)
        actionPdf.setVisible(work.id != null)

        return true
    }

    // metoda qe fryhet kur i bihet klik items in menu
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete -> {
                dialogBuilder("Deshironi te fshini kete $typeWorkName?", "Kujdes!", 2)
                return true
            }
            R.id.shiko_raportin -> {
                // BASE_URL + typeUrlName + systemId + /pdf
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(APIClient.BASE_URL + typeUrlName + "/" + work.systemId + "/pdf")))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }

    }
}
