/*
 * Drives MainActivity the way a user would, as one test method run on demand: setup and an idle
 * pass, then reading the toolbar and bottom menu and rendering the decor view. The search half
 * reuses the Intent MainActivity started, so SearchActivity gets its extras, and it ends by
 * pressing a key on whatever device was picked.
 */
package com.ixsavo.universal

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixsavo.universal.view.MainActivity
import com.veltavo.view.SearchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start command (README), not a test: it launches MainActivity through CustomApp, prints
 * what the main screen shows and draws it to target/screen.png. With -Dkupnp.search.address set,
 * it then searches, picks the first TV found and presses volume up on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class StartApp {

    @Test
    fun start() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)!!
        val menu = main.findViewById<BottomNavigationView>(R.id.nav_view)!!.menu
        idleUntil { true }
        println("Title: ${toolbar.title}")
        println("Subtitle: ${toolbar.subtitle}")
        println("Bottom menu: " + (0 until menu.size()).joinToString { menu.getItem(it).title.toString() })
        val screen = main.window.decorView
        // The qualifiers fix the screen at 360 by 720 dp, and NATIVE graphics makes draw produce
        // real pixels.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The target directory must already exist, or opening the stream throws.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: target/screen.png")

        // Without a search address the run stops after the screenshot.
        if (System.getProperty("kupnp.search.address") == null) return
        wifi()
        main.click(R.id.add)
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.recycler)!!
        idleUntil { list.childCount > 0 }
        list.getChildAt(0).performClick()
        controller.pause().resume()
        // The subtitle leaves Not_connected_header once a remote is set up for the picked TV.
        idleUntil { toolbar.subtitle != app.getString(R.string.Not_connected_header) }
        println("Subtitle: ${toolbar.subtitle}")
        main.click(R.id.button_vol_plus)
        // the key goes out on a thread of its own
        Thread.sleep(1000)
    }
}
