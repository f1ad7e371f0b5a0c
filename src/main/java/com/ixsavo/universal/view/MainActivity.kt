/*
 * Hosts the main screen: it locks orientation, connects the bottom navigation to the nav host,
 * shows a banner ad, and loads remote config flags that control ads. A local broadcast receiver
 * handles three actions. It can swap the navigation graph, update the toolbar subtitle or device
 * spinner, or open a search screen. RemoteManager is initialized in onResume, released in onPause
 * and reset in onDestroy, where the receiver is also unregistered. On first run, a prompt pointing
 * at the toolbar's add action is posted once.
 */
package com.ixsavo.universal.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import com.veltavo.view.SearchActivity
import com.veltavo.view.SelectActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.ixsavo.universal.R
import com.ixsavo.universal.app.CustomApp

import command.CommandFactory
import remote.control.AppIdentity
import remote.control.DeviceUtils
import remote.control.IrBlaster
import remote.control.RemoteManager
import databinding.ActivityMainBinding
import dialog.LaunchDialog
import listener.CloseListener
import prompt.TargetPrompt

import java.util.Locale

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var toolbar: Toolbar
    private lateinit var adView: AdView
    /**
     * Assigned in initRemoteConfig; fetchRemoteConfig and applyAdConfig read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig

    /* ---------------- BROADCAST ---------------- */

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or any other action matches no branch and does nothing.
            when (intent?.action) {

                "com.ixsavo.universal.REMOTE_INITIALIZED" -> {
                    // The manufacturer is lowercased with Locale.US so that any casing of "roku"
                    // matches in configureNavMenu. A null device yields an empty string, which
                    // selects the TV menu.
                    refreshConnectionState()
                    configureNavMenu(
                        RemoteManager.device?.manufacturer?.lowercase(Locale.US) ?: ""
                    )
                }

                "com.ixsavo.universal.REMOTE_CLEARED" -> showNotConnected()

                "com.ixsavo.universal.REMOTE_SEARCH" -> handleRemoteSearch()
            }
        }
    }

    /* ---------------- LIFECYCLE ---------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lock UI
        requestedOrientation =
            if (DeviceUtils.isTablet(this))
                // Tablets are fixed to landscape and phones to portrait. If the current
                // orientation differs, the system may recreate the activity.
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar = binding.toolbar
        setSupportActionBar(toolbar)

        /* ---------- NAVIGATION ---------- */

        val navView: BottomNavigationView = binding.navView

        // The cast fails if the container does not hold a NavHostFragment.
        val navController =
            (supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController

        // These three destinations are treated as top level, so the action bar shows no Up arrow
        // on them.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_remote1,
                R.id.navigation_remote2,
                R.id.navigation_settings
            )
        )

        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        /* ---------- BROADCASTS ---------- */

        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver,
            IntentFilter().apply {
                // These strings must match the branches in onReceive exactly, or the broadcasts
                // are received but ignored.
                addAction("com.ixsavo.universal.REMOTE_INITIALIZED")
                addAction("com.ixsavo.universal.REMOTE_CLEARED")
                addAction("com.ixsavo.universal.REMOTE_SEARCH")
            }
        )

        /* ---------- FIREBASE ---------- */

        initRemoteConfig()

        /* ---------- LAUNCH DIALOG ---------- */

        LaunchDialog.Builder(this)
            .setMinLaunches(4)
            .setMinDays(3)
            .setColor(R.color.colorPrimary)
            .build()
            .show()

        /* ---------- ADMOB ---------- */
        loadBannerAd()


        // Runs after the toolbar is set, because the posted prompt depends on it.
        checkFirstRun()
    }


    /* ---------------- MENU ---------------- */

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_global, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onDestroy() {
        RemoteManager.reset(this)
        // Unregistering here matches the registration in onCreate, so the receiver does not
        // outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.add) {
            handleRemoteSearch()
            true
        } else super.onOptionsItemSelected(item)

    override fun onPause() {
        super.onPause()
        // Paired with init in onResume, so each foreground period gets one init followed by one
        // release.
        RemoteManager.releaseAll()
    }

    override fun onResume() {
        super.onResume()
        // The IrBlaster availability flag is passed on each resume rather than stored by this
        // activity.
        RemoteManager.init(this, IrBlaster.isAvailable())
    }

    /* ---------------- UI ---------------- */

    fun configureNavMenu(manufacturer: String) {
        val navHostFragment =
            supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

        // Clearing first keeps the items of the previous menu from staying alongside the new one.
        // setGraph then replaces the graph and starts at its start destination.
        binding.navView.menu.clear()

        // Only the exact lowercase "roku" selects the box menu and graph. Any other value,
        // including an empty string, selects the TV ones.
        if (manufacturer == "roku") {
            binding.navView.inflateMenu(R.menu.bottom_nav_menu_box)
            navHostFragment.findNavController().setGraph(R.xml.navigation_box)
        } else {
            binding.navView.inflateMenu(R.menu.bottom_nav_menu_tv)
            navHostFragment.findNavController().setGraph(R.xml.navigation_tv)
        }
    }

    fun refreshConnectionState() {
        // With an IR blaster, the spinner takes the place of the title. Without one, the subtitle
        // shows the device's friendly name, or the not-connected text when there is no device.
        if (IrBlaster.isAvailable()) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            setupDeviceSpinner()
        } else {
            toolbar.subtitle =
                RemoteManager.device?.friendlyName
                    ?: getString(R.string.Not_connected_header)
        }
    }

    fun showNotConnected() {
        toolbar.subtitle = getString(R.string.Not_connected_header)
    }

    /* ---------------- HELPERS ---------------- */

    private fun handleRemoteSearch() {
        // Without an IR blaster, search opens only when checkConnection passes; otherwise this
        // does nothing. With one, the select screen opens without any connection check.
        if (!IrBlaster.isAvailable()) {
            if (DeviceUtils.checkConnection(this)) {
                startActivity(Intent(this, SearchActivity::class.java))
            }
        } else {
            startActivity(Intent(this, SelectActivity::class.java))
        }
    }

    /* ---------------- FIREBASE ---------------- */

    private fun initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // With a 3600 second minimum interval, fetchAndActivate within an hour of a successful
        // fetch uses cached values instead of the network.
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build()
        )
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)


        fetchRemoteConfig()
    }

    private fun fetchRemoteConfig() {
        // The listener fires on success or failure and is bound to this activity. applyAdConfig
        // therefore runs twice: once immediately with cached or default values, and again with
        // whatever values are active once the fetch finishes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) {
            applyAdConfig()
        }
        applyAdConfig()
    }

    private fun loadBannerAd() {
        adView = AdView(this)
        adView.setAdSize(getAdSize())
        adView.setAdUnitId(AppIdentity.getBannerAdUnitId())

        // Add the AdView to your container
        binding.adContainer.addView(adView)

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    private fun getAdSize(): AdSize {
        // Uses the whole screen's width converted to dp. For example, 1080 px at density 2.625
        // gives 411.43, which toInt truncates to 411.
        val displayMetrics = Resources.getSystem().displayMetrics
        val adWidthPixels = displayMetrics.widthPixels
        val adWidth = (adWidthPixels / displayMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun applyAdConfig() {
        AppIdentity.setInterHome(remoteConfig.getBoolean("inter_home"))
        AppIdentity.setInterBack(remoteConfig.getBoolean("inter_back"))
        AppIdentity.setInterSelect(remoteConfig.getBoolean("inter_select"))
        AppIdentity.setInterOpen(remoteConfig.getBoolean("inter_open"))
        AppIdentity.setNative(remoteConfig.getBoolean("native"))

        // Runs after every flag update, so it can run twice for each fetchRemoteConfig call.
        AppIdentity.loadAds(this)
    }

    /* ---------------- SPINNER ---------------- */

    private fun setupDeviceSpinner() {
        // An unknown or null brand gives an empty list, which leaves the spinner with no items.
        val aliases =
            IrBlaster.stringCodes[RemoteManager.brand]
                ?: emptyList()

        binding.deviceSpinner.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            aliases
        )

        binding.deviceSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // This position in the alias list must map to the same position in the int code
                    // list for this brand; a missing brand or a shorter list makes this throw.
                    val brandCode =
                        IrBlaster.intCodes[RemoteManager.brand]?.get(position)
                    RemoteManager.commandFactory =
                        CommandFactory(this@MainActivity, brandCode!!)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }

        // The spinner is only ever made visible here; nothing in this class hides it again.
        binding.deviceSpinner.visibility = View.VISIBLE
    }

    /* ---------------- FIRST RUN ---------------- */

    private fun checkFirstRun() {
        if (CustomApp.prefHelper.getBoolean("firstrun", true)) {
            // Posting defers the prompt until the toolbar menu holding R.id.add has been inflated
            // and can be targeted; the prompt takes its place once R.id.add is laid out.
            toolbar.post { showSearchPrompt() }
            // The flag is cleared right after posting, so the prompt is attempted only once, even
            // if the activity closes before it appears.
            CustomApp.prefHelper.edit().putBoolean("firstrun", false).apply()
        }
    }

    private fun showSearchPrompt() {
        // Anchors the prompt to R.id.add, using the search title, the no-connection message and a
        // maximum width taken from a dimension resource.
        TargetPrompt.Builder(this)
            .setTitle(getString(R.string.Screen_Search_Title))
            .setMessage(getString(R.string.No_device_connexion_message))
            .setCloseListener(CloseListener())
            .setMaxWidth(R.dimen.max_prompt_width)
            .setTarget(R.id.add)
            .setIcon(R.drawable.search)
            .show()
    }
}
