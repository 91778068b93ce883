/*
 * Shows each suspension reason from a SuspensionMessage and lets the user leave. onCreateView
 * inflates the binding. onViewCreated then adds one TextView per reason to the reasons container
 * and wires both buttons to finish the activity.
 */
package com.wellevia.lightversion.v2.ui.suspend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentSuspendTechBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.utils.Utils
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.model.entities.SuspensionMessage

class SuspendFragmnet : BaseFragment() {

    /**
     * Shared by both buttons. If the fragment is detached, activity is null and a click does
     * nothing.
     */
    private var onFinish: (View) -> Unit = { view: View ->
        activity?.finish()
    }
    /**
     * Lazy, so the argument is read at first use in onViewCreated. The cast throws if the extra is
     * missing.
     */
    val messageObject: SuspensionMessage by lazy { arguments?.get("EXTRA_SUSPENSION_MESSAGE") as SuspensionMessage }
    lateinit var bindings: FragmentSuspendTechBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentSuspendTechBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Clears rows from an earlier view so that recreating the view does not add duplicate
        // reasons.
        bindings.tvSuspendReasons?.removeAllViews()

        messageObject.reasons.forEach {
            (bindings.tvSuspendReasons?.inflate(R.layout.item_suspended_reason, false) as TextView).apply {
                text = it.reasonTitle
                it.additional?.let {
                    if (it.isNotEmpty()) {
                        // Newlines become <br /> tags before the text goes to Utils.linkifyText. A
                        // null or empty additional leaves only the title.
                        Utils.linkifyText(this, it.replace("\n", "<br />"), null)
                    }
                }
                bindings.tvSuspendReasons?.addView(this)
            }
        }

        bindings.btnGotItNoJobs.setOnClickListener(onFinish)

        bindings.btnExit.setOnClickListener(onFinish)
    }
}
