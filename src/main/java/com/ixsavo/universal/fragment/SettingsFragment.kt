/*
 * Shows a settings screen: SettingsFragment inflates its layout and, on first creation, places a
 * SettingsPreferenceFragment into the settings container. That nested fragment loads the
 * preference tree from XML and attaches click handlers to the feedback and note entries. Feedback
 * opens a dialog with a text field; on send, that text becomes the body of a mail intent offered
 * through a chooser. Note shows a LaunchDialog.
 */
package com.ixsavo.universal.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import remote.binding.SettingsBinding
import com.ixsavo.universal.R
import dialog.LaunchDialog

class SettingsFragment : Fragment() {
    private var _binding: SettingsBinding? = null
    val binding get() = _binding!!

    class SettingsPreferenceFragment : PreferenceFragmentCompat() {
        /**
         * addFlags returns the same Intent, so the flag can be chained onto the apply block in
         * buildFeedbackIntent.
         */
        private fun Intent.withNewTaskFlag(): Intent {
            return addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        private fun onFeedbackClick(preference: Preference): Boolean {
            AlertDialog.Builder(requireContext())
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(R.string.feedback)
                .setView(R.layout.edit_view_feedback)
                .setMessage(getString(R.string.comment))
                .setPositiveButton(getString(R.string.send)) { dialog: DialogInterface, _: Int ->
                    val alertDialog: AlertDialog = dialog as AlertDialog

                    // The field comes from the layout passed to setView, so it is looked up on the
                    // shown dialog rather than on the fragment's view.
                    val textView: TextView? = alertDialog.findViewById(R.id.mText)
                    val text = textView?.text.toString()

                    // The subject is the app name in brackets; for example, an app named Remote
                    // gives "[Remote]".
                    val intent = buildFeedbackIntent(
                        "[" + getString(R.string.app_name) + "]",
                        text
                    )
                    startActivity(Intent.createChooser(intent, "Send mail"))
                }
                .setNegativeButton(getString(R.string.Cancel)) { dialog: DialogInterface, _: Int ->
                    // ignore dialog click
                }
                .show()
            // Returning true tells the preference framework that the click was handled.
            return true
        }

        private fun onNoteClick(preference: Preference): Boolean {
            LaunchDialog.Builder(requireContext())
                .setMinLaunches(4)
                .setColor(R.color.colorPrimary)
                .build()
                .show()
            return true
        }

        private fun buildFeedbackIntent(subject: String, body: String) = Intent(Intent.ACTION_SEND).apply {
            // The message/rfc822 type narrows the chooser to apps that handle mail.
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }.withNewTaskFlag()

        override fun onCreatePreferences(
            savedInstanceState: Bundle?,
            rootKey: String?
        ) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
            // If a key is missing from root_preferences, findPreference returns null and that
            // entry gets no listener.
            findPreference<Preference>("feedback")?.setOnPreferenceClickListener {
                onFeedbackClick(it)
            }
            findPreference<Preference>("note")?.setOnPreferenceClickListener {
                onNoteClick(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SettingsBinding.inflate(inflater, container, false)
        // On recreation the child fragment manager restores the existing preference fragment, so a
        // new one is added only when there is no saved state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.settings, SettingsPreferenceFragment())
                .commit()
        }
        return binding.root
    }
}
