/*
 * Adds or edits one photo attached to a work record, reading the work id, the photo id and a type
 * ("before" by default) from the intent extras. The select button first checks storage permission
 * and then offers a camera or gallery choice. The result comes back to onActivityResult, which
 * turns it into a bitmap and writes it as a JPEG through saveImage. onActivityResult then stores
 * the returned path in photoItem and sets imageUploaded to 0. Saving needs that path or the path
 * of a loaded photo, then fills in the work id, type and notes and calls insertPhoto. Deleting
 * works only on a photo that has an id.
 */
package al.jehona.apps.jpunaandroid.Activity

import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Model.works.OstWorkPhoto
import al.jehona.apps.jpunaandroid.Persistence.ViewModel.WorkViewModel
import al.jehona.apps.jpunaandroid.R
import al.jehona.apps.jpunaandroid.Utils.PermissionClass

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.button.MaterialButton

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

class PhotosActivity: AppCompatActivity() {
    private lateinit var workViewModel: WorkViewModel
    private var imgPath: String? =  null
    private var avariId: Long = 0
    private var photoId: Long  = 0
    /**
     * Kept as "before" when the intent has no extras; otherwise it takes the "type" extra, which
     * falls back to the same value.
     */
    private var photoType : String = "before"
    private val ARG_AVARI_ID = "avari_id"
    private var work: OstWork = OstWork()
    private var photoItem: OstWorkPhoto = OstWorkPhoto()

    /**
     * Request codes that onActivityResult uses to tell a gallery pick (1) from a camera capture
     * (2).
     */
    private val GALLERY = 1
    private val CAMERA = 2
    /**
     * Appended to the external storage root to form the folder that saveImage writes into.
     */
    private val IMAGE_DIRECTORY = "/JpuneOST"
    private var mCurrentPhotoPath: String? = null

    private var imageView: ImageView? = null
    private var mImageBitmap: Bitmap? = null


    val REQUEST_IMAGE_CAPTURE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_photos)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = resources.getString(R.string.add_photos)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }



        if(intent.extras!=null){
            avariId =  intent.extras!!.getLong(ARG_AVARI_ID, 0)
            photoId =  intent.extras!!.getLong("id", 0)
            photoType  =  intent.extras!!.getString("type", "before")
        }

        workViewModel = ViewModelProviders.of(this).get(WorkViewModel::class.java)


        workViewModel.find(avariId).observe(this, Observer { avari ->
            if(avari!=null){
                this.work = avari
            }
        })

        // A loaded photo replaces photoItem, so its existing path shows at once and is kept unless
        // a new image is chosen.
        workViewModel.findPhoto(photoId).observe(this, Observer {photo->
            if(photo!=null){
                photoItem = photo
                findViewById<EditText>(R.id.photoNotes).setText(photoItem.description)
                findViewById<TextView>(R.id.txtSelectedImage).setText(photoItem.path)
                val delBtn= findViewById<MaterialButton>(R.id.deletePhoto)
                delBtn.setVisibility(View.VISIBLE)
            }
        })

        val btnRuaj: Button =  findViewById(R.id.ruajPhoto)
        btnRuaj.setOnClickListener(View.OnClickListener {
            // The path comes either from a loaded photo or from a successful pick or capture;
            // without one nothing is saved.
            if(photoItem.path==null){return@OnClickListener}
            // The work id comes from the intent's avariId, not from the observed work.
            photoItem.id_avari = avariId
            photoItem.type  = photoType
            photoItem.description  = findViewById<EditText>(R.id.photoNotes).text.toString()
            workViewModel.insertPhoto(photoItem)
            finish()
        })


        val btnDelete: MaterialButton =  findViewById(R.id.deletePhoto)
        btnDelete.setOnClickListener(View.OnClickListener {
            if(photoItem.id==null){return@OnClickListener}
            workViewModel.deletePhoto(photoItem)
            finish()
        })

        val btnSelet: Button =  findViewById(R.id.selectPhoto)
        btnSelet.setOnClickListener(View.OnClickListener {
            // The dialog opens only when checkStoragePermission returns true; otherwise the click
            // does nothing further here.
            val permission = PermissionClass(this@PhotosActivity)
            if (permission.checkStoragePermission()) {
                selectImage()
            }
        })

    }



    /**
     * The chosen item is matched by its text, so the strings compared below must stay identical to
     * the array entries; "Cancel" only closes the dialog.
     */
    private fun selectImage() {
        val options = arrayOf<CharSequence>(
            "Take Photo",
            "Choose from Gallery",
            "Cancel"
        )
        val builder = AlertDialog.Builder(this@PhotosActivity)
        builder.setTitle(R.string.select_photo)
        builder.setItems(options) { dialog, item ->
            if (options[item] == "Take Photo") {
                takePhotoFromCamera()
            } else if (options[item] == "Choose from Gallery") {
                choosePhotoFromGallary()
            } else if (options[item] == "Cancel") {
                dialog.dismiss()
            }
        }
        builder.show()
    }


    private fun takePhotoFromCamera() {
        val intent = Intent(
            MediaStore.ACTION_IMAGE_CAPTURE
        )
        // The captured image comes back to onActivityResult under the CAMERA request code.
        startActivityForResult(intent, CAMERA)
    }

    fun choosePhotoFromGallary() {
        val galleryIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        // The picked image's content URI comes back to onActivityResult under the GALLERY request
        // code.
        startActivityForResult(galleryIntent, GALLERY)
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 and writes it into IMAGE_DIRECTORY on external
     * storage. The file is named by the current time in milliseconds, e.g. 123456789.jpg. Returns
     * the absolute path, or throws IOException if the file can't be written.
     */
    fun saveImage(myBitmap: Bitmap): String {
        // The image is compressed into memory first, so the file step only writes ready JPEG
        // bytes.
        val bytes = ByteArrayOutputStream()
        myBitmap.compress(
            Bitmap.CompressFormat.JPEG,
            90,
            bytes
        )
        val imageDirectory = File(
            (Environment.getExternalStorageDirectory()).toString() + IMAGE_DIRECTORY
        )
        // have the object build the directory structure, if needed.
        if (!imageDirectory.exists()) {
            // If the folder still can't be made, the file creation below fails inside the try, and
            // the method ends in the IOException.
            imageDirectory.mkdirs()
        }

        try {
            val f = File(
                imageDirectory, ((Calendar.getInstance()
                    .timeInMillis).toString() + ".jpg")
            )
            f.createNewFile()
            FileOutputStream(f).use { fo ->
                fo.write(bytes.toByteArray())
                // Asks the media scanner to index the new file as image/jpeg so that other apps
                // can list it.
                MediaScannerConnection.scanFile(
                    this,
                    arrayOf(f.path),
                    arrayOf("image/jpeg"), null
                )
            }
            Log.d(
                "TAG",
                "File Saved::--->" + f.absolutePath
            )
            return f.absolutePath
        } catch (e1: Exception) {
            // Every exception from writing is caught here and printed, and control falls through
            // to the throw below.
            e1.printStackTrace()
        }
        // No path is returned for a file that wasn't written.
        throw IOException("The image was not saved")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or capture leaves photoItem and the displayed path unchanged.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        if (requestCode == GALLERY) {
            // A gallery result without data is ignored.
            if (data != null) {
                val contentURI = data.data
                try {
                    // Loads the full picked image through the content resolver; an IOException
                    // here or from saveImage ends in the "not saved" toast, with photoItem keeping
                    // its old path.
                    val bitmap: Bitmap =
                        MediaStore.Images.Media.getBitmap(
                            this.contentResolver,
                            contentURI
                        )
                    photoItem.path =  saveImage(bitmap)
                    findViewById<TextView>(R.id.txtSelectedImage).setText(photoItem.path)
                    // Set to 0 each time a new image file is written for this photo.
                    photoItem.imageUploaded = 0
                    Toast.makeText(
                        applicationContext, getString(R.string.photo_is_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(
                        applicationContext, getString(R.string.photo_is_not_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (requestCode == CAMERA) {
            // Without an output file in the request, the camera returns only a small bitmap in the
            // "data" extra, and that bitmap is what gets saved.
            val thumbnail = data!!.extras!!["data"] as Bitmap
            try {
                photoItem.path =  saveImage(thumbnail)
                findViewById<TextView>(R.id.txtSelectedImage).setText(photoItem.path)
                photoItem.imageUploaded = 0
                Toast.makeText(
                    applicationContext, getString(R.string.photo_is_saved),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(
                    applicationContext, getString(R.string.photo_is_not_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


}
