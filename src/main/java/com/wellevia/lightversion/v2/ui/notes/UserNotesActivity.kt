/*
 * Hosts the notes screen. startIntent packs an appointment id and a flag that allows adding notes,
 * onCreate hands those same extras to UserNotesFragment as its arguments, and the back button
 * defers to that fragment.
 */
package com.wellevia.lightversion.v2.ui.notes

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityUserNotesBinding
import com.bridelor.technicians.domain.BundleKeys

class UserNotesActivity : BaseActivity() {

    lateinit var binding: ActivityUserNotesBinding
    private val appointmentId: Int by lazy { intent.getIntExtra(BundleKeys.APPOINTMENT_ID.toString(), 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val fragment = UserNotesFragment.newInstance(intent.extras)

        // Added only on first creation; after recreation the fragment manager restores the old
        // fragment under the same tag, and the instance built above is never attached.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.user_notes_fragment_holder, fragment, UserNotesFragment::class.simpleName)
                    .commit()
        }

        // Looks the fragment up by tag instead of using the local instance, because after
        // recreation the local one is not the attached fragment.
        binding.btnBackUserNotes.setOnClickListener {
            (supportFragmentManager.findFragmentByTag(UserNotesFragment::class.simpleName) as? UserNotesFragment)?.onBackButtonPressed()
        }
    }

    companion object {

        fun startIntent(context: Context, appointmentId: Int, canAddNotes: Boolean): Intent {
            val intent = Intent(context, UserNotesActivity::class.java)
            intent.putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
            intent.putExtra(BundleKeys.CAN_ADD.toString(), canAddNotes)
            return intent
        }
    }
}
