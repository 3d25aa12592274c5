/*
 * Lists the works of one type, chosen by the "type_work" extra, and sets the toolbar title to
 * match. WorkViewModel supplies the list for that type as LiveData, and it is fed to
 * WorkListAdapter. The floating button and the add_new menu item both open WorkActivity with the
 * same type. Tapping a row opens WorkActivity with that work's id and the type. type_work must be
 * read from the intent before getAvaries is called, because the query is built from its value.
 */
package al.jehona.apps.jpunaandroid.Activity

import al.jehona.apps.jpunaandroid.Adapters.WorkListAdapter
import al.jehona.apps.jpunaandroid.Interface.OnAvariClickListener
import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Persistence.ViewModel.WorkViewModel
import al.jehona.apps.jpunaandroid.R
import al.jehona.apps.jpunaandroid.Utils.Puna
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class WorkListActivity : AppCompatActivity(), OnAvariClickListener {

    /**
     * Stays 0 when the intent has no extras. That 0 is then used for the query and for every
     * WorkActivity intent.
     */
    var type_work: Int = 0
    
    private lateinit var adapter: WorkListAdapter

    private lateinit var workViewModel: WorkViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work_list)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)

        if (intent.extras != null) {
            // AVARI titles the list "Avari", MONITORIM "Monitorim", any other value "Remont"; without
            // extras type_work stays 0 and no title is set here.
            type_work = intent.extras!!.getInt("type_work")
            if (type_work == Puna.AVARI) {
                findViewById<Toolbar>(R.id.toolbar).setTitle("Avari")
            } else if (type_work == Puna.MONITORIM) {
                findViewById<Toolbar>(R.id.toolbar).setTitle("Monitorim")
            } else {
                findViewById<Toolbar>(R.id.toolbar).setTitle("Remont")
            }
        }

        // The activity is passed both as the context and as the OnAvariClickListener, so row taps
        // arrive in onAvariClick.
        adapter = WorkListAdapter(this,this)
        recyclerView.adapter=adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        workViewModel = ViewModelProviders.of(this).get(WorkViewModel::class.java)

        // The !! throws if the view model returns no LiveData. A null list is ignored, so the
        // adapter keeps its previous items. The observer stops when this activity's lifecycle
        // ends.
        workViewModel.getAvaries(type_work)!!.observe(this, Observer { avaries ->
            avaries?.let { adapter.setItems(it) }
        })

        val fab = findViewById<FloatingActionButton>(R.id.addNew)
        // Starts the same intent as the add_new menu item.
        fab.setOnClickListener { view ->
            startActivity(
                Intent(baseContext, WorkActivity::class.java)
                    .putExtra("type_work",type_work)
            )
        }
        setSupportActionBar(findViewById(R.id.toolbar))
        // Works only because the toolbar was set as the support action bar on the line above;
        // otherwise supportActionBar is null.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_avari, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.add_new -> {
                startActivity(
                    Intent(baseContext, WorkActivity::class.java)
                        .putExtra("type_work",type_work)
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onAvariClick(ostWork: OstWork) {
        val intent = Intent(this, WorkActivity::class.java)
        // The id is stored as a Long under "AVARI_ID", so the receiver must read it as a Long.
        intent.putExtra("AVARI_ID", ostWork.id.toLong())
            .putExtra("type_work",type_work)
        startActivity(intent)
    }
}
