/*
 * Robolectric tests that drive MainActivity through startMain and check what the user first meets.
 * They cover the toolbar and bottom menu, the one-time search hint, the rate prompt's thresholds
 * and the feedback dialog's share intent. Each test begins with freshState in setUp. Dialogs are
 * read back through latestDialog and told apart by type.
 */
package com.ixsavo.universal

import android.content.DialogInterface
import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixsavo.universal.fragment.RemoteTvP1Fragment
import com.ixsavo.universal.fragment.SettingsFragment
import com.ixsavo.universal.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prompt.TargetPrompt

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Before
    fun setUp() = freshState()

    /**
     * The current page is the nav host's primary navigation fragment; each !! throws if the host
     * or the page is absent.
     */
    private fun MainActivity.page(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.primaryNavigationFragment!!

    @Test
    fun startsOnTheRemotePageNotConnected() {
        val activity = startMain()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals(activity.getString(R.string.app_name), toolbar.title)
        assertEquals(activity.getString(R.string.Not_connected_header), toolbar.subtitle)
        val menu = activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.menu
        assertEquals(listOf("Remote", "Keypad", "Settings"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertTrue(activity.page() is RemoteTvP1Fragment)
    }

    @Test
    fun searchHintShowsOnTheFirstStartOnly() {
        val activity = startMain()
        val hint = latestDialog
        assertTrue(hint is TargetPrompt && hint.isShowing)
        val search = activity.findViewById<View>(R.id.add)!!
        val location = IntArray(2).also(search::getLocationOnScreen)
        assertTrue(search.height > 0)
        // The hint's top must equal the search button's bottom edge, the y that TargetPrompt sets
        // once the button has a height.
        assertEquals(location[1] + search.height, hint!!.window!!.attributes.y)
        hint.dismiss()
        startMain()
        // A second start shows no new dialog, so the latest is still the dismissed hint.
        assertSame(hint, latestDialog)
    }

    private fun installedDaysAgo(days: Int) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime =
            System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS
    }

    /**
     * TargetPrompt is not an AlertDialog, so the search hint never counts as the rate prompt.
     */
    private val ratePromptShown get() = (latestDialog as? AlertDialog)?.isShowing == true

    @Test
    fun ratePromptWaitsForFourLaunchesAndThreeDays() {
        // Three launches at 10 days fail the launch count of 4, and the fourth launch at 2 days
        // fails the day count of 3. The fifth, at 3 days, passes both.
        installedDaysAgo(10)
        repeat(3) { startMain() }
        assertFalse(ratePromptShown)
        installedDaysAgo(2)
        startMain()
        assertFalse(ratePromptShown)
        installedDaysAgo(3)
        startMain()
        assertTrue(ratePromptShown)
    }

    @Test
    fun settingsOpenFromTheMenuAndFeedbackSendsTheText() {
        val activity = startMain()
        activity.click(R.id.navigation_settings)
        val settings = activity.page() as SettingsFragment
        val preferences = settings.childFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        preferences.findPreference<Preference>("feedback")!!.performClick()
        val dialog = latestDialog as AlertDialog
        dialog.findViewById<EditText>(R.id.mText)!!.setText("Add my TV please")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The chooser is read only after some activity start has been recorded.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent travels inside the chooser as EXTRA_INTENT and carries the typed text
        // as EXTRA_TEXT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Add my TV please", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
