/*
 * Gives screens a shared base that reports an analytics screen name, shows and tears down a
 * progress dialog and alert dialogs, cancels network requests on stop and disposes Rx
 * subscriptions when the view is destroyed. The dialogs are kept in fields so onPause and
 * onDestroy can dismiss them. After onDestroyView disposes the subscription set,
 * actionsDuringViewCreation installs a new one; without that call, later subscriptions would be
 * disposed at once, as they are on a disposed CompositeDisposable. Errors are passed to the
 * hosting BaseActivity, and chat messages go through the injected ChatManager.
 */
package com.wellevia.lightversion.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseActivity;
import com.wellevia.lightversion.managers.NetworkRequestsManager;
import com.wellevia.lightversion.ui.chat.ChatActivity;
import com.bridelor.technicians.domain.analytics.AnalyticsKt;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.utils.DisposableManager;
import com.bridelor.technicians.domain.utils.ErrorViewer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment implements BaseFragmentView, DisposableManager, ErrorViewer {
    /**
     * Set by BaseFragment_MembersInjector and null until injection has run, which sendChatMessage
     * relies on.
     */
    @Inject
    ChatManager chatManager;
    /**
     * Holds only the most recent alert so that onPause and onDestroy can dismiss it; an alert
     * shown before it is no longer referenced.
     */
    private AlertDialog alertDialog;
    /**
     * Created lazily by showLoading and reused for later shows until onDestroy clears it.
     */
    private ProgressDialog loadingDialog;
    /**
     * One manager per fragment, whose requests are all cancelled together in onStop.
     */
    protected NetworkRequestsManager requestsManager = new NetworkRequestsManager();

    /**
     * Exposed to subclasses and helpers through getDisposables.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Subclasses opt in by overriding getAnalyticsScreenName; the default null skips
        // reporting.
        String screenName = getAnalyticsScreenName();
        if (screenName != null) {
            AnalyticsKt.analyticSetScreen(requireActivity(), screenName);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    public void actionsDuringViewCreation(View view){
        // A fresh set is needed because onDestroyView disposed the previous one, and a disposed
        // CompositeDisposable disposes anything added to it straight away.
        disposables = new CompositeDisposable();
        // The cast assumes the host is an AppCompatActivity and throws for any other activity.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayShowCustomEnabled(false);
        }
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    public String getAnalyticsScreenName() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        requestsManager.cancellAllRequests();
    }

    @Override
    public void showLoading(boolean show){
        if (show){
            // The dialog is built only while the fragment is attached. When it is not attached,
            // the same isAdded check below also skips show.
            if (loadingDialog == null && isAdded()) {
                loadingDialog = new ProgressDialog(getActivity());
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setMessage(getActivity().getString(R.string.loading));
            }

            if (isAdded() && !getActivity().isFinishing()) {
                loadingDialog.show();
            }
        } else {
            // Dismisses only a dialog that is showing and whose host is still attached and not
            // finishing.
            if (loadingDialog != null && loadingDialog.isShowing() && isAdded() && !getActivity().isFinishing()){
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.dispose();
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed and nulled before super.onDestroy, so neither one outlives
        // the fragment.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }

        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }

            alertDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void showAlertDialog(int title, String message) {
        // Uses the system cancel label for the negative button and no OK listener, so OK only
        // closes the dialog.
        showAlertDialog(title, message, android.R.string.cancel, null);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Slides entering or leaving from the right or bottom are raised to Z 20 so the moving
        // page draws above the other one; every other transition resets Z to 0.
        if (nextAnim == R.anim.enter_from_right || nextAnim == R.anim.exit_to_right
                || nextAnim == R.anim.enter_from_bottom || nextAnim == R.anim.exit_to_bottom) {
            getView().setTranslationZ(20f);
        } else {
            getView().setTranslationZ(0f);
        }

        // A null outline provider gives the view no outline, so the raised Z casts no shadow.
        getView().setOutlineProvider(null);

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * @param title - alert dialog title
     */
    @Override
    public void showAlertDialog(int title, final int message, final DialogInterface.OnClickListener onClickListener) {
        Activity activity = getActivity();
        // The activity is needed to resolve the message resource, so nothing is shown without a
        // live one.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        showAlertDialog(title, activity.getString(message), android.R.string.cancel, onClickListener);
    }

    @Override
    public void showAlertDialog(int title, String message, int rightButtonText, @Nullable DialogInterface.OnClickListener onClickListener) {
        FragmentActivity activity = getActivity();
        if (activity != null && isAdded() && !getActivity().isFinishing()) {
            // Only the OK button gets the listener; the negative button uses rightButtonText and
            // just closes. The built dialog is kept for later dismissal.
            alertDialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, onClickListener)
                    .setNegativeButton(rightButtonText, null)
                    .show();
        }
    }

    public void showToastMessage(String message){
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

    }

    public boolean onBackButtonPressed() {
        return false;
    }

    public void sendChatMessage(@NonNull String text, boolean openChat, @Nullable Integer requestId) {
        // requestId may be null and is passed unchanged to both the chat manager and ChatActivity.
        chatManager.sendMessage(text, requestId, null);
        if (openChat) {
            ChatActivity.Companion.start(getContext(), requestId, false);
        }
    }

    public void setTitle(int title) {
        setTitle(getContext().getString(title));
    }

    public void setTitle(String title) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts with the screen density and rounds: at density 2.625, 10 dp gives 26.25, which
        // rounds to 26 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public void displayError(String errorText) {
        // Errors are forwarded only when the host is a BaseActivity; for any other host they are
        // dropped.
        if (getActivity() instanceof BaseActivity) {
            getBaseActivity().displayError(errorText);
        }
    }
}
