/*
 * Shows the current user's personal details through data binding and loads the user each time the
 * view is created. onCreate sets one inflated transition for both the shared-element enter and
 * return. onCreateView inflates the binding, and onViewCreated then fills it.
 */
package com.wellevia.lightversion.v2.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentPersonalInfoBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

class PersonalInformationFragment : BaseFragment() {
    /**
     * lateinit is usable only from onCreateView onward, and onViewCreated relies on that order.
     */
    private lateinit var viewBinder: FragmentPersonalInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TransitionInflater.from(requireContext()).inflateTransition(R.transition.text_transition).also {
            sharedElementEnterTransition = it
            sharedElementReturnTransition = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinder = FragmentPersonalInfoBinding.inflate(inflater, container,  false)
        return viewBinder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar's back action pops the navigation back stack rather than finishing the
        // activity.
        viewBinder.appBar.onBackBtnClicked = {
            findNavController().popBackStack()
        }
        UserUseCase()
            .getUser()
            .applySchedulers(this)
            .handleError(this)
            .subscribe(Consumer {
                // Setting the binding's user variable lets the layout expressions fill the fields.
                // On error the fields stay unset and the failure is only logged.
                viewBinder.user = it
            }, Consumer {
                Timber.e(it)
            })
    }
}
