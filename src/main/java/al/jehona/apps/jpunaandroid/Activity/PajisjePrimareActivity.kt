/*
 * Edits one device entry of type OstWorkDevices that belongs to a work record, using the
 * "avari_id" and "id" extras to load both through WorkViewModel. It fills a spinner with the names
 * of every PajisjePrimare item. Two observers, one for the entry and one for the list, each call
 * setSelectedItem to select the list item whose id matches the entry's id_lov_reports. Saving
 * copies the chosen item, the notes and the work id into the entry and hands it to insertPajisje.
 * Deleting removes a loaded entry, and both actions finish the activity.
 */
package al.jehona.apps.jpunaandroid.Activity

import al.jehona.apps.jpunaandroid.Model.PajisjePrimare
import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Model.works.OstWorkDevices
import al.jehona.apps.jpunaandroid.Persistence.ViewModel.PajisjePrimareViewModel
import al.jehona.apps.jpunaandroid.Persistence.ViewModel.WorkViewModel
import al.jehona.apps.jpunaandroid.R

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.button.MaterialButton

import java.util.ArrayList
import java.util.Date

class PajisjePrimareActivity: AppCompatActivity() {
    private lateinit var workViewModel: WorkViewModel
    private lateinit var pajisjePrimareViewModel: PajisjePrimareViewModel

    /**
     * Both ids stay 0 when the intent has no extras or lacks the keys, and the lookups below then
     * run with 0.
     */
    private var avariId: Long = 0
    private var pajisjeId: Long= 0
    private var work: OstWork = OstWork()
    /**
     * Starts as a blank entry and is replaced by the loaded one, so saving writes the loaded
     * object when there is one.
     */
    private var pajisjeItm: OstWorkDevices = OstWorkDevices()
    /**
     * Kept in the same order as the spinner's adapter, so a spinner position indexes straight into
     * this list.
     */
    private var  mPajisje: List<PajisjePrimare> = ArrayList()

    private val ARG_AVARI_ID = "avari_id"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_pajisje_primare)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = resources.getString(R.string.add_pajisje_primare)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        if(intent.extras!=null){
            avariId =  intent.extras!!.getLong(ARG_AVARI_ID, 0)
            pajisjeId =  intent.extras!!.getLong("id", 0)
        }

        workViewModel = ViewModelProviders.of(this).get(WorkViewModel::class.java)
        pajisjePrimareViewModel =  ViewModelProviders.of(this).get(PajisjePrimareViewModel::class.java)

        // Until this delivers, work is the default OstWork, and a save made before then uses that
        // object's id.
        workViewModel.find(avariId).observe(this, Observer { avari ->
            if(avari!=null){
                this.work = avari
            }
        })

        workViewModel.findDevice(pajisjeId).observe(this, Observer { dev->
            if(dev!=null){
                pajisjeItm =  dev
                // The delete button appears only after an entry has loaded, which ties deleting to
                // entries that already exist.
                findViewById<EditText>(R.id.edtPajisjeNotes).setText(pajisjeItm.test_result)
                val delBtn= findViewById<MaterialButton>(R.id.deletePajisje)
                delBtn.setVisibility(View.VISIBLE)
                // The entry and the list may arrive in either order.
                setSelectedItem()
            }
        })



        // Rebuilds the adapter on every change of the list, one name per item in list order, with
        // null names kept as null entries.
        pajisjePrimareViewModel.all.observe(this, Observer { pajisjet ->
            mPajisje = pajisjet!!
            val data  =  ArrayList<String?>()
            pajisjet!!.forEach{ itm->
                data.add(itm.name)
            }

            val adapter = ArrayAdapter(applicationContext, android.R.layout.simple_spinner_item, data)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            val spinner = findViewById<Spinner>(R.id.spPajisje)
            spinner.adapter = adapter
            // A new adapter loses the previous selection, so the entry's choice is applied again
            // here.
            setSelectedItem()
        })

        val btnRuaj: Button =  findViewById(R.id.ruajPajisje)
        btnRuaj.setOnClickListener(View.OnClickListener {
            // With no list loaded the spinner has no position, and nothing is saved.
            if (findViewById<Spinner>(R.id.spPajisje).selectedItemPosition < 0) return@OnClickListener
            this.pajisjeItm.createdAt = Date()
            // The creator id is written as 0 on every save.
            this.pajisjeItm.id_creator  = 0
            // The id and the name both come from the element at the same spinner position, so they
            // always describe one item.
            this.pajisjeItm.id_lov_reports = mPajisje[findViewById<Spinner>(R.id.spPajisje).selectedItemPosition].id
            this.pajisjeItm.name = mPajisje[findViewById<Spinner>(R.id.spPajisje).selectedItemPosition].name
            this.pajisjeItm.id_avari = work.id
            this.pajisjeItm.test_result = findViewById<EditText>(R.id.edtPajisjeNotes).text.toString()
            workViewModel.insertPajisje(this.pajisjeItm)
            finish()
        })

        val btnDelete: MaterialButton =  findViewById(R.id.deletePajisje)
        btnDelete.setOnClickListener(View.OnClickListener {
            // A blank entry with no id is left alone and the screen stays open.
            if(pajisjeItm.id==null){return@OnClickListener}
            workViewModel.deletePajisje(pajisjeItm)
            finish()
        })

    }


    /**
     * Walks mPajisje with a running index and selects each position whose id equals the entry's
     * id_lov_reports, e.g. ids [5, 8, 9] with id_lov_reports 8 select position 1; with duplicate
     * ids the last match wins. It returns early when the list is empty or the entry has no id.
     */
    fun setSelectedItem(){
        if(mPajisje.isEmpty()){
            return
        }
        if(pajisjeItm.id_lov_reports==null){return}
        var count = 0
        mPajisje.forEach { value ->
            if(value.id ==  pajisjeItm.id_lov_reports){
                findViewById<Spinner>(R.id.spPajisje).setSelection(count)
            }
                count++

        }
    }


}
