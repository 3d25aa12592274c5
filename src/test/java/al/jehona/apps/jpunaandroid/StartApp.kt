package al.jehona.apps.jpunaandroid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

import java.io.File

/**
 * Not a test: the README's start command. It starts the server stand-in and the app from its
 * launcher activity, as a device would, saves a picture of each screen it reaches under target/
 * and prints its texts. With -Djpuna.user and -Djpuna.password it signs in on the login screen,
 * then opens each list from home.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // MainActivity hands on to the login while no user is stored.
        val main = show(launcher, "first-screen")
        val screen = if (main.isFinishing) show(shadowOf(main).nextStartedActivity, "first-screen") else return
        val user = System.getProperty("jpuna.user") ?: return
        screen.findViewById<EditText>(R.id.username).setText(user)
        screen.findViewById<EditText>(R.id.password).setText(System.getProperty("jpuna.password", ""))
        screen.findViewById<View>(R.id.login).performClick()
        waitFor("the login") { screen.isFinishing || ShadowToast.getTextOfLatestToast() != null }
        if (!screen.isFinishing) return println("== " + ShadowToast.getTextOfLatestToast())
        val home = show(shadowOf(screen).nextStartedActivity, "home")
        for (button in listOf(R.id.avari, R.id.monitorim, R.id.remont)) {
            home.findViewById<View>(button).performClick()
            show(shadowOf(home).nextStartedActivity, "list-" + home.resources.getResourceEntryName(button))
        }
    }

    private fun show(intent: Intent, name: String): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        waitFor("the screen") { true }
        val root = activity.window.decorView
        if (!activity.isFinishing && root.width > 0) {
            val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(picture))
            val file = File("target/$name.png")
            file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== ${activity.javaClass.simpleName} (${activity.title}): ${file.path}")
            texts(root).forEach { println("   $it") }
        }
        return activity
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> listOf()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is EditText && view.text.isEmpty() -> listOfNotNull(view.hint?.let { "[$it]" })
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> listOf()
    }
}
