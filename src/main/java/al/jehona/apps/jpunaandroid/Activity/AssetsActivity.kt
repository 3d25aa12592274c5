/*
 * Lets the user add or edit one asset entry attached to a work, using ids passed in the intent
 * extras. Three observers deliver the work, the stored asset and the asset list in any order. So
 * both the asset observer and the list observer call setSelectedItem, which waits until both have
 * arrived. Save copies the spinner choice and the two text fields into assetItem and inserts it.
 * Delete acts only on an asset that already has an id.
 */
package al.jehona.apps.jpunaandroid.Activity

import al.jehona.apps.jpunaandroid.Model.Assets
import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Model.works.OstWorkAssets
import al.jehona.apps.jpunaandroid.Persistence.ViewModel.AssetsViewModel
import al.jehona.apps.jpunaandroid.Persistence.ViewModel.WorkViewModel
import al.jehona.apps.jpunaandroid.R
import android.content.Intent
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

class AssetsActivity : AppCompatActivity() {

    /**
     * Both ids stay 0 when the intent has no extras or lacks the key.
     */
    private var avariId: Long = 0L
    private var assetId: Long = 0L

    /**
     * Until the work observer delivers a non-null value, save takes id_avari from this default
     * instance.
     */
    private var work = OstWork()
    private lateinit var workViewModel: WorkViewModel
    private lateinit var assetsViewModel: AssetsViewModel

    /**
     * Starts as a new, empty entry and is replaced by the stored asset when assetId matches one,
     * so saving then inserts an object that carries that stored id.
     */
    private var assetItem = OstWorkAssets()

    /**
     * Spinner positions index this list directly, because the adapter's names are built from it in
     * the same order.
     */
    private var mAssets: List<Assets> = ArrayList()

    private val ARG_AVARI_ID = "avari_id"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_assets)
        val toolbar: Toolbar = findViewById(R.id.toolbar_add_angazhim)
        toolbar.title = resources.getString(R.string.add_assets)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toolbar.setNavigationOnClickListener { view -> onBackPressed() }

        val i: Intent = intent

        if (i.extras != null){
            avariId = i.extras!!.getLong(ARG_AVARI_ID, 0L)
            assetId = i.extras!!.getLong("id", 0L)
        }

        workViewModel = ViewModelProviders.of(this).get(WorkViewModel::class.java)
        assetsViewModel = ViewModelProviders.of(this).get(AssetsViewModel::class.java)

        workViewModel.find(avariId).observe(this, Observer {
            if (it != null) {
                work = it
            }
        })

        workViewModel.findAsset(assetId).observe(this, Observer {
            if (it != null) {
                assetItem = it

                findViewById<EditText>(R.id.assetNderruarRiparuar).setText(assetItem.service)
                findViewById<EditText>(R.id.assetNjesia).setText(assetItem.unit)

                val btn: MaterialButton = findViewById(R.id.deleteAsset)
                btn.visibility = View.VISIBLE

                setSelectedItem()
            }
        })

        // The adapter is rebuilt on every change to the list, and the selection is restored
        // because the stored asset may have loaded first.
        assetsViewModel.all.observe(this, Observer {
            mAssets = it

            val arrayNames: MutableList<String> = ArrayList()

            for (asset in it){
                arrayNames.add(asset.name)
            }

            val adapter: ArrayAdapter<String> = ArrayAdapter(applicationContext, android.R.layout.simple_spinner_item, arrayNames)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            findViewById<Spinner>(R.id.spAsset).adapter = adapter
            setSelectedItem()
        })

        findViewById<Button>(R.id.ruajAsset).setOnClickListener {
            // With no asset list loaded the spinner has no position, and nothing is saved.
            if (findViewById<Spinner>(R.id.spAsset).selectedItemPosition < 0) return@setOnClickListener
            assetItem.createdAt = Date()
            assetItem.id_creator = 0L
            // Position 2 in the spinner maps to mAssets[2], whose name and id are copied.
            assetItem.name = mAssets[findViewById<Spinner>(R.id.spAsset).selectedItemPosition].name
            assetItem.id_asset = mAssets[findViewById<Spinner>(R.id.spAsset).selectedItemPosition].id
            assetItem.id_avari = work.id
            assetItem.unit = findViewById<EditText>(R.id.assetNjesia).text.toString()
            assetItem.service = findViewById<EditText>(R.id.assetNderruarRiparuar).text.toString()

            workViewModel.insertAsset(assetItem)
            finish()
        }

        findViewById<MaterialButton>(R.id.deleteAsset).setOnClickListener {

            // The button is only made visible once a stored asset loads, and a new entry with a
            // null id is never deleted.
            if (assetItem.id != null) {
                workViewModel.deleteAsset(assetItem)
                finish()
            }
        }

    }

    /**
     * Selects the spinner row whose asset id equals assetItem.id_asset; if no row matches, the
     * current selection is left unchanged.
     */
    fun setSelectedItem(){
        if(mAssets.isEmpty()){
            return
        }

        if (assetItem.id == null){
            return
        }

        mAssets.forEachIndexed { index, assets ->
            if (assets.id == assetItem.id_asset){
                findViewById<Spinner>(R.id.spAsset).setSelection(index)
            }
        }

    }

}
