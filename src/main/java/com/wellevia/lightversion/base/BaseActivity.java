/*
 * Provides a shared base for screens: lifecycle wiring, snackbars and top toasts, slide
 * transitions, location and push permission prompts, a bound location service, and two draggable
 * floating buttons kept across screens. onCreate subscribes to unauthorized and network events
 * from an Rx bus. onStart registers for EventBus events, binds the location service and reattaches
 * the floating buttons. onStop undoes most of that, and onDestroy disposes the Rx subscriptions.
 * The floating views, their drag offsets and the unread chat count are static, so every activity
 * built on this class shares one copy and the most recently started one owns the views.
 */
package com.wellevia.lightversion.base;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.Router;
import com.wellevia.lightversion.SaversApplication;
import com.wellevia.lightversion.managers.NetworkRequestsManager;
import com.wellevia.lightversion.ui.chat.ChatActivity;
import com.wellevia.lightversion.utils.AppReviewUtils;
import com.wellevia.lightversion.utils.Conversions;
import com.wellevia.lightversion.v2.services.LocationService;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity;
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.bridelor.technicians.data.model.entities.Appointment;
import com.bridelor.technicians.data.model.entities.ChatMessage;
import com.bridelor.technicians.data.model.entities.User;
import com.bridelor.technicians.data.model.entities.UserConfigurations;
import com.bridelor.technicians.data.repositories.SharedPrefsRepository;
import com.bridelor.technicians.domain.BundleKeys;
import com.bridelor.technicians.domain.RequestCodes;
import com.bridelor.technicians.domain.ResultCodes;
import com.bridelor.technicians.domain.analytics.AnalyticsKt;
import com.bridelor.technicians.domain.usecases.LocationUseCase;
import com.bridelor.technicians.domain.usecases.MinimizedAppointmentUseCase;
import com.bridelor.technicians.domain.usecases.UserUseCase;
import com.bridelor.technicians.domain.utils.DisposableManager;
import com.bridelor.technicians.domain.utils.ErrorViewer;
import com.bridelor.technicians.domain.utils.Events;
import com.bridelor.technicians.domain.utils.rx.RxBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Implements DisposableManager by exposing one CompositeDisposable, ErrorViewer by routing errors
 * to a red snackbar, and OnTouchListener so one handler serves both floating buttons, told apart
 * by their Integer view tags.
 */
public class BaseActivity extends Hilt_BaseActivity implements DisposableManager, ErrorViewer, View.OnTouchListener {

    private static final String TAG = "BaseActivity";
    /**
     * Holds every Rx subscription made here; it is disposed only in onDestroy, so the bus
     * listeners outlive onStop and stay active while the screen is in the background.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created lazily by showLoading and reused; reset to null when showing or dismissing it
     * throws.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Inflated once per activity and reattached to the decor root each time a top toast is shown.
     */
    private View topScreenToastView;
    /**
     * Holds the pending auto-hide for the top toast; scheduleHideTopToast clears it before
     * posting, so only the newest timer survives.
     */
    private final Handler topToastDismissHandler = new Handler();

    /**
     * Used both for the slide-in and for the slide-out when the timer fires, so a 2000 ms toast
     * stays on screen for about 3000 ms in all.
     */
    private static final int topToastAnimationDuration = 500; // in milis

    /**
     * Built in onCreate from a weak reference to this activity; permission checks must not run
     * before onCreate.
     */
    private LocationUseCase locationUseCase;

    // MINIMIZED ACTIVITY BUTTON
    static BaseButton minimizedAppointmentButton;
    /**
     * The minimized views are static. Each onStart detaches them from whatever root they were in,
     * inflates them again when another activity made them, and adds them to this activity's root.
     */
    public static View minimizedAppointmentView;
    /**
     * Every request tracked here is cancelled in onStop.
     */
    protected NetworkRequestsManager requestsManager = new NetworkRequestsManager();
    MinimizedAppointmentUseCase minimizedAppointmentUseCase = new MinimizedAppointmentUseCase();

    /**
     * This value and the chat value below are the view tags of the floating buttons and also the
     * keys of every offset map.
     */
    private static final int MINIMIZED_BUTTON_TYPE_APPOINTMENT = 100;
    private static final int MINIMIZED_BUTTON_TYPE_CHAT = 200;

    /**
     * Raw screen coordinates where the current drag started, one entry per button tag.
     */
    HashMap<Integer, Float> touchDownX = new HashMap<>();
    HashMap<Integer, Float> touchDownY = new HashMap<>();
    /**
     * Shared by both buttons; a tap counts as a click only if no movement came between DOWN and
     * UP.
     */
    int lastAction;

    /**
     * Translation of the button at ACTION_DOWN, so each MOVE is applied relative to where the drag
     * began rather than adding up.
     */
    HashMap<Integer, Float> startMarginBottom = new HashMap<>();
    HashMap<Integer, Float> startMarginEnd = new HashMap<>();

    /**
     * Static so a button dragged on one screen shows at the same spot on the next; values are
     * translations from the bottom-end corner, so negative means up or left.
     */
    static HashMap<Integer, Integer> previousMarginBottom = new HashMap<>();
    static HashMap<Integer, Integer> previousMarginEnd = new HashMap<>();

    // MINIMIZED GLOBAL CHAT BUTTON
    public static View minimizedChatView;
    /**
     * Found inside minimizedChatView whenever that view is inflated; it is only valid while the
     * view belongs to the current activity.
     */
    public static TextView minimizedChatBadge;
    /**
     * Raised by chat messages for the minimized chat and shown on the badge; static, so it carries
     * across activities.
     */
    public static int unreadChatCounter = 0;

    private LocationService mLocationService;
    /**
     * Set only inside the connection callbacks.
     */
    private boolean mLocationServiceBound;
    /**
     * The boolean returned by bindService; it alone decides whether unbindService is called, so an
     * unbind never runs without a matching bind.
     */
    private boolean mLocationServiceBindRequested;
    /**
     * Injected field; onStart and checkLocationPermission call it, so it must be set before those
     * run.
     */
    @Inject public UserUseCase userUseCase;
    /**
     * Used both to ask for location access and to test whether a rationale should be shown.
     */
    private final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Fragment tag that lets hideForegroundLocationPopup find and close an earlier popup.
     */
    private final String foregroundLocationPopupTag = "foreground-location-popup";
    /**
     * A subclass may set this to false before onStart to keep the appointment button off its
     * screen, even when a minimized appointment exists.
     */
    public boolean showMinimizedAppointmentButton = true;
    public boolean showMinimizedChatButton = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null name, the default, skips analytics reporting for this screen.
        String analyticsScreenName = getAnalyticsScreenName();
        if (analyticsScreenName != null) {
            AnalyticsKt.analyticSetScreen(this, analyticsScreenName);
        }

        setDarkStatusBar();

        // Both bus subscriptions go into disposables, so they end only in onDestroy.
        registerForUnauthorizedEvents();
        registerForNetworkIssuesEvents();
        // The use case gets a weak reference so it cannot keep this activity from being collected.
        locationUseCase = new LocationUseCase(new WeakReference<>(this));
    }

    @Override
    protected void onStart() {
        // Registered before super.onStart and unregistered in onStop, so registration stays
        // balanced across start and stop cycles.
        EventBus.getDefault().register(this);
        super.onStart();

        bindToLocationService();
        // Runs on every start, which lets the static floating views move into this activity once
        // the previous screen stops being current.
        addMinimizerActivityButton();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    @Override
    protected void onPause() {
        Log.e(TAG, " onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Unbinding first drops this screen's hold on the location service; the service was also
        // started, so it can keep running.
        unbindFromLocationService();
        super.onStop();

        requestsManager.cancellAllRequests();

        EventBus.getDefault().unregister(this);

        // Zero length removes the top toast at once, with no animation, so it is never left on a
        // stopped window.
        hideUnnasignedToast(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar Up arrow behaves like the system Back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows or hides the one shared progress dialog; hiding when none was ever created does
     * nothing.
     */
    protected void showLoading(boolean show) {
        try {
            if (show) {
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(this);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                }
                // The message is set on every show, so a reused dialog always reads the loading
                // text.
                mProgressDialog.setMessage(getString(R.string.loading));
                mProgressDialog.show();
            } else if (mProgressDialog  != null){
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            // Dropping the reference makes the next show build a fresh dialog instead of reusing
            // one that failed.
            mProgressDialog  = null;
        }
    }

    /**
     * Hook for subclasses; it runs after a location permission result and after returning from app
     * settings.
     */
    public void onLocationPermissionsUpdated() {}

    @Override
    public void setTitle(int titleId) {
        // Both overloads also update the support action bar when one exists; the window title is
        // set either way.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getText(titleId));
        }
        super.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }

        super.setTitle(title);
    }

    /**
     * Does nothing when the activity has no support action bar.
     */
    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * After the app returns to the foreground: log in again with saved credentials, then load user
     * settings, then run the startup checks against this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.ApplicationResumedFromBackground event){
        // The chain runs on the IO scheduler with results on the main thread; every error is
        // ignored, so a failed login or settings load simply skips the startup checks.
        userUseCase.loginWithSavedCredentials()
                .flatMap(new Function<User, ObservableSource<UserConfigurations>>() {
                    @Override
                    public ObservableSource<UserConfigurations> apply(User user) throws Exception {
                        return userUseCase.getUserConfigurationsFromServer();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserConfigurations>() {
                          @Override
                          public void accept(UserConfigurations configuration) throws Exception {
                              Router.INSTANCE.applicationStartupChecks(BaseActivity.this, getLifecycle())
                                      .subscribe(new Consumer<Boolean>() {
                                          @Override
                                          public void accept(Boolean ok) throws Exception {
                                          }
                                      }, new Consumer<Throwable>() {
                                          @Override
                                          public void accept(Throwable error) throws Exception {

                                          }
                                      });
                          }
                }, new Consumer<Throwable>() {
                          @Override
                          public void accept(Throwable throwable) throws Exception {

                          }
                    });

        // Runs right away, not after the login chain, so the location prompt may appear before the
        // checks finish.
        checkLocationPermission();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.ApplicationEnteredBackground event){
        // Clearing the minimized appointment means the next onStart finds none and leaves the
        // floating appointment button off.
        minimizedAppointmentUseCase.clearMinimizedAppointment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.HomeScreenDataUpdated event) {
        // Override this method in subclasses
        // to refresh data after the home screen data was updated.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose ends every subscription; after that the container refuses new ones, so nothing
        // may be added after onDestroy.
        disposables.dispose();
        disposables.clear();
    }

    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    /**
     * Every error reported through ErrorViewer becomes a red snackbar with white text.
     */
    @Override
    public void displayError(String message) {
        showErrorSnackBar(message);
    }

    public void showErrorSnackBar(String message) {
        showSnackBar(message, R.color.error_red, android.R.color.white, null, null);
    }

    public void showErrorSnackBar(String message, View snackBarView) {
        showSnackBar(message, R.color.error_red, android.R.color.white, snackBarView, null);
    }

    public void showWarningSnackBar(String message) {
        showSnackBar(message, R.color.warning_yellow, R.color.almost_black, null, null);
    }

    /**
     * A null duration falls back to LENGTH_LONG in showSnackBar.
     */
    public void showInfoSnackBar(String message, Integer durationMillis) {
        showSnackBar(message, R.color.almost_black, android.R.color.white, null, durationMillis);
    }

    public void showSuccessSnackBar(String message) {
        showSnackBar(message, R.color.success_green, android.R.color.white, null, null);
    }

    /**
     * Color arguments are resource ids, not color values; a null snackBarView anchors to the
     * content view, and message must be non-null because its length is read.
     */
    public void showSnackBar(String message, int backgroundColor, int textColor, View snackBarView, Integer durationMillis) {
        View view = snackBarView; if (snackBarView == null) view = findViewById(android.R.id.content);
        SpannableStringBuilder snackbarText = new SpannableStringBuilder().append(message);
        // The text color is applied as a span over the whole message instead of on the text view.
        snackbarText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, textColor)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A non-null duration is passed straight to Snackbar as milliseconds, e.g. 3000 shows for
        // three seconds.
        Snackbar snackbar = Snackbar.make(view, snackbarText, durationMillis != null ? durationMillis : BaseTransientBottomBar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, backgroundColor));

        View snackbarContainer = snackbar.getView();
        ((TextView) snackbarContainer.findViewById(R.id.snackbar_text)).setMaxLines(5);
        snackbar.show();
    }

    /**
     * Sends the user to the login screen whenever a RequestUnauthorized event reaches the shared
     * bus.
     */
    protected void registerForUnauthorizedEvents() {
        Disposable disposable = RxBus.Companion.getBehaviourSubject()
                .skip(1)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object object) throws Exception {
                        return object instanceof Events.RequestUnauthorized;
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // Passes false to the router; every other bus item is filtered out above.
                        Router.INSTANCE.goToLoginScreen(BaseActivity.this, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        // Kept in disposables so it is cancelled in onDestroy.
        disposables.add(disposable);
    }

    /**
     * Same pattern as the unauthorized listener, but shows the network error snackbar for
     * NetworkIssues events.
     */
    protected void registerForNetworkIssuesEvents() {
        Disposable disposable = RxBus.Companion.getBehaviourSubject()
                .skip(1)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object object) throws Exception {
                        return object instanceof Events.NetworkIssues;
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        showNetworkErrorMessage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Starts at zero, so the first network error is always shown.
     */
    private long lastNetworkErrorTimestamp = 0;
    private void showNetworkErrorMessage() {
        long timestampNow = new Date().getTime();
        // Throttles to one snackbar per 10 seconds: errors at 0 s, 4 s and 11 s show at 0 s and 11
        // s only, because 4 s is within the window.
        if (timestampNow - lastNetworkErrorTimestamp > 10000) {
            showErrorSnackBar("It seems that there’s poor internet connection. Please check your connection and try again.");
            lastNetworkErrorTimestamp = timestampNow;
        }
    }

    /**
     * Lets content draw behind a transparent status bar while keeping dark status bar icons.
     */
    public void makeStatusBarTransparent() {
        final Window window = this.getWindow();
        if (window == null)
            return;

        window.setStatusBarColor(Color.TRANSPARENT);

        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );
    }

    public void setStatusBarColor(@ColorInt int color) {
        final Window window = this.getWindow();
        if (window == null)
            return;

        window.setStatusBarColor(color);
    }

    protected void setDarkStatusBar() {
        final Window window = this.getWindow();
        if (window == null)
            return;

        // Replaces all system UI flags with the light status bar flag only, which gives dark icons
        // and clears any fullscreen layout flags set before.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Starts the next screen sliding in from the right and stores the reverse pair in its intent,
     * so its finish slides back the other way.
     */
    public void pushActivity(Intent intent) {
        startActivityWithAnimation(intent, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
    }

    public void pushActivityForResult(Intent intent, int requestCode) {
        startActivityForResultWithAnimation(intent, requestCode, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
    }

    private void startActivityWithAnimation(Intent intent, int enterAnimation, int exitAnimation, int enterAnimationInNext, int exitAnimationInNext) {
        // The keys put here are read by finish in the started activity.
        intent.putExtra(BundleKeys.EXIT_ANIMATION.toString(), exitAnimationInNext);
        intent.putExtra(BundleKeys.ENTER_ANIMATION.toString(), enterAnimationInNext);
        super.startActivity(intent);
        // Must follow startActivity to take effect for this transition.
        overridePendingTransition(enterAnimation, exitAnimation);
    }

    private void startActivityForResultWithAnimation(Intent intent, int requestCode, int enterAnimation, int exitAnimation, int enterAnimationInNext, int exitAnimationInNext) {
        intent.putExtra(BundleKeys.EXIT_ANIMATION.toString(), exitAnimationInNext);
        intent.putExtra(BundleKeys.ENTER_ANIMATION.toString(), enterAnimationInNext);
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(enterAnimation, exitAnimation);
    }

    @Override
    public void finish() {
        // A value of -1 means the screen was not started through pushActivity, so the system
        // default transition stays.
        int exitAnimation = this.getIntent().getIntExtra(BundleKeys.EXIT_ANIMATION.toString(), -1);
        int enterAnimation = this.getIntent().getIntExtra(BundleKeys.ENTER_ANIMATION.toString(), -1);
        super.finish();
        // Both values must be present; with only one of them set, no custom transition is applied.
        if (enterAnimation != -1 && exitAnimation != -1) {
            overridePendingTransition(enterAnimation, exitAnimation);
        }
    }

    public void showSuccessTopScreenToast(String message) {
        final int visibilityDurationMillis = 2000;
        showTopScreenToast(message, R.color.success_blue, visibilityDurationMillis, true);
    }

    public void showErrorTopScreenToast(String message) {
        final int visibilityDurationMillis = 2000;
        showTopScreenToast(message, R.color.error_red, visibilityDurationMillis, true);
    }

    /**
     * Shows a colored strip at the top of the window that hides itself after
     * visibilityDurationMillis; colorResId is a resource id.
     */
    public void showTopScreenToast(String message, @ColorRes int colorResId, int visibilityDurationMillis, boolean animate) {
        if (topScreenToastView == null) {
            topScreenToastView = LayoutInflater.from(this).inflate(R.layout.top_screen_toast, null);
        }

        TextView tvMessage = topScreenToastView.findViewById(R.id.tvMessage);
        tvMessage.setText(message);

        final ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Removes any toast still attached before adding it again, since a view that already has a
        // parent cannot be added a second time.
        hideUnnasignedToast(0);
        ((ViewGroup) getWindow().getDecorView().getRootView()).addView(topScreenToastView, params);
        topScreenToastView.setBackgroundColor(ContextCompat.getColor(this, colorResId));

        if (animate) {
            // Measuring with unspecified sizes gives the height before layout, so the strip can
            // start exactly one height above the screen and slide to zero.
            topScreenToastView.measure(0, 0);
            topScreenToastView.setTranslationY(-topScreenToastView.getMeasuredHeight());
            topScreenToastView.animate()
                .translationY(0)
                .setDuration(topToastAnimationDuration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The hide timer starts only once the slide-in ends, so the visible time
                        // does not include the animation.
                        scheduleHideTopToast(visibilityDurationMillis);
                    }
                });
        } else {
            scheduleHideTopToast(visibilityDurationMillis);
        }
    }

    private void scheduleHideTopToast(int visibilityDurationMillis) {
        // Clearing all callbacks means a new toast restarts the countdown instead of being hidden
        // by an older timer.
        topToastDismissHandler.removeCallbacksAndMessages(null);
        topToastDismissHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideUnnasignedToast(topToastAnimationDuration);
            }
        }, visibilityDurationMillis);
    }

    /**
     * With a positive length, slides the toast up by its measured height and then removes it; with
     * zero, removes it at once; if it is not attached, nothing happens.
     */
    private void hideUnnasignedToast(int animationLength) {
        if (topScreenToastView != null && topScreenToastView.getParent() != null) {
            if (animationLength > 0) {
                topScreenToastView.animate()
                    .translationY(-topScreenToastView.getMeasuredHeight())
                    .setDuration(animationLength)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The parent is looked up again when the animation ends, because the
                            // view may already have been detached meanwhile.
                            ViewGroup viewGroup = ((ViewGroup) topScreenToastView.getParent());
                            if (viewGroup != null) {
                                viewGroup.removeView(topScreenToastView);
                            }
                        }
                     });
            } else {
                ((ViewGroup)topScreenToastView.getParent()).removeView(topScreenToastView);
            }
        }
    }

    /**
     * Subclasses return a screen name to have onCreate report it; null turns reporting off.
     */
    public String getAnalyticsScreenName() {
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RequestCodes.LOCATION_PERMISSIONS.getValue()) {
            // A refusal with no rationale to show is taken as never ask again, and later prompts
            // go to app settings instead of the system dialog.
            if (!locationUseCase.hasLocationPermission()) {
                SharedPrefsRepository.INSTANCE.setNeverAskAgainForLocationPermission(!shouldShowRationaleForLocationPermissions());
            }
            onLocationPermissionsUpdated();
            // The notification prompt is chained after every location permission result, so the
            // two system dialogs never overlap.
            askForPushPermission();
        }

        if (requestCode == RequestCodes.PUSH_NOTIFICATIONS.getValue()) {
            // Once the notification permission result arrives, the push token is requested again
            // with a null argument.
            SaversApplication.Companion.getInstance().getPushNotificationToken(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The app settings screen is also opened with the location request code, so returning from
        // it also runs the permission hook.
        if (requestCode == RequestCodes.LOCATION_PERMISSIONS.getValue()) {
            onLocationPermissionsUpdated();
        }
        // Checked by result code only, so any child screen returning this code shows the error,
        // whatever request started it.
        if (resultCode == ResultCodes.TECHNICIAN_NOT_ASSIGNED_TO_APPT.getValue()) {
            displayError("You’re not assigned to this appointment and cannot view the details");
        }
        if (requestCode == RequestCodes.CROSSSALE.getValue()) {
            // Returning from the cross-sale flow may trigger the app rating prompt.
            new AppReviewUtils().showAppRatingDialogIfNeeded(this);
        }
    }

    /**
     * Only logged-in users get the service; it is started as well as bound so it can outlive this
     * binding.
     */
    protected void bindToLocationService() {
        if (userUseCase.isLoggedIn()) {
            try {
                Intent intent = new Intent(this, LocationService.class);
                startService(intent);
                // Records whether binding was accepted, which unbindFromLocationService relies on;
                // any exception is logged and leaves the flag unchanged.
                mLocationServiceBindRequested = bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    private void unbindFromLocationService() {
        if (mLocationServiceBindRequested) {
            unbindService(mServiceConnection);
            mLocationServiceBindRequested = false;
            mLocationServiceBound = false;
        }
    }

    /**
     * The bound flag is set only once the connection arrives. Unbinding is gated on whether
     * bindService succeeded.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the service returns its own LocalBinder, so binding must be
            // in-process.
            LocationService.LocalBinder binder = (LocationService.LocalBinder) service;
            mLocationService = binder.getService();
            mLocationServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mLocationService = null;
            mLocationServiceBound = false;
        }
    };

    /**
     * Replaces any open location popup with a bottom sheet whose second button matches what
     * askForLocationPermissions will do: open settings or show the system prompt.
     */
    public void showForegroundLocationPopup(String message, boolean closeThisActivityOnDismiss, boolean isDimissable) {
        hideForegroundLocationPopup();
        ArrayList<String> buttonTexts = new ArrayList<>();
        buttonTexts.add("Not Now");
        if (SharedPrefsRepository.INSTANCE.getNeverAskAgainForLocationPermission()) {
            buttonTexts.add("Open Settings");
        } else {
            buttonTexts.add("Turn On");
        }

        BottomSheetMessageDialog.DialogListener dialogListener = new BottomSheetMessageDialog.DialogListener() {
            @Override
            public void onButtonClicked(int buttonIndex) {
                // Button 0 is Not Now; it closes this screen only when the caller asked for that.
                if (buttonIndex == 0 && closeThisActivityOnDismiss) {
                    BaseActivity.this.finish();
                }

                // Button 1 calls askForLocationPermissions, which itself chooses between settings
                // and the system prompt.
                if (buttonIndex == 1) {
                    askForLocationPermissions(locationPermissions);
                }
            }
        };

        BottomSheetMessageDialog dialog = BottomSheetMessageDialog.Companion.newInstance(getString(R.string.location_popup_title), message, buttonTexts, dialogListener, null, isDimissable);
        dialog.show(getSupportFragmentManager(), foregroundLocationPopupTag);
    }

    public void hideForegroundLocationPopup() {
        // Uses the shared tag to find a popup shown before, so at most one is open.
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(foregroundLocationPopupTag);
        if (fragmentByTag != null) {
            ((BottomSheetMessageDialog) fragmentByTag).dismiss();
        }
    }

    /**
     * Once never ask again is recorded, the system dialog would not appear, so the app details
     * settings screen is opened for the user to grant access by hand.
     */
    public void askForLocationPermissions(String[] permissions) {
        if (SharedPrefsRepository.INSTANCE.getNeverAskAgainForLocationPermission()) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, RequestCodes.LOCATION_PERMISSIONS.getValue());
        } else {
            ActivityCompat.requestPermissions(this, permissions, RequestCodes.LOCATION_PERMISSIONS.getValue());
        }
    }

    /**
     * Returns true if any location permission should show a rationale; once a permission sets the
     * flag it stays true, e.g. false for fine and true for coarse gives true.
     */
    private boolean shouldShowRationaleForLocationPermissions() {
        boolean showRationale = false;
        for (int i = 0; i < locationPermissions.length; i++) {
            if (showRationale || shouldShowRequestPermissionRationale(locationPermissions[i])) {
                showRationale = true;
            } else {
                showRationale = false;
            }

        }
        return showRationale;
    }

    /**
     * Only on API 33 and above, and only while notifications are not granted; a rationale case
     * opens settings, otherwise the system dialog is shown.
     */
    public void askForPushPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            RequestCodes.PUSH_NOTIFICATIONS.getValue());
                }
            }
        }
    }

    /**
     * For logged-in users without location access, shows the explanatory popup when a rationale is
     * due or the user chose never ask again, and asks directly otherwise.
     */
    public void checkLocationPermission() {
        if (userUseCase.isLoggedIn()) {
            if (!locationUseCase.hasLocationPermission()) {
                if (shouldShowRationaleForLocationPermissions() || SharedPrefsRepository.INSTANCE.getNeverAskAgainForLocationPermission()) {
                    // Posting puts the popup after the current message on this thread, so the
                    // dialog fragment is not shown in the middle of the event that triggered the
                    // check.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            showForegroundLocationPopup(
                                    getString(R.string.location_popup_homescreen_message),
                                    false, true);
                        }
                    });
                } else {
                    askForLocationPermissions(locationPermissions);
                }
            }
        }
    }

    /**
     * The appointment button is processed before the chat button; each one is handled separately
     * and can be left off.
     */
    private void addMinimizerActivityButton() {
        addMinimizedActivityButton(MINIMIZED_BUTTON_TYPE_APPOINTMENT);
        addMinimizedActivityButton(MINIMIZED_BUTTON_TYPE_CHAT);
    }

    private void addMinimizedActivityButton(int buttonType) {
        // The first time a button type is seen, it starts 140 dp up and 20 dp left of the
        // bottom-end corner.
        if (previousMarginBottom.get(buttonType) == null && previousMarginEnd.get(buttonType) == null) {
            previousMarginBottom.put(buttonType, -Conversions.dpToPx(140, this));
            previousMarginEnd.put(buttonType, -Conversions.dpToPx(20, this));
        }

        // The decor root is used, so the buttons float above the whole layout, action bar
        // included.
        ViewGroup rootView = ((ViewGroup) findViewById(android.R.id.content).getRootView());
        View viewToAdd = null;

        if (buttonType == MINIMIZED_BUTTON_TYPE_APPOINTMENT) {
            // A view inflated by another activity is first detached from that activity's window.
            if (minimizedAppointmentView != null && minimizedAppointmentView.getContext() != this
                    && minimizedAppointmentView.getParent() != null)
                ((ViewGroup) minimizedAppointmentView.getParent()).removeView(minimizedAppointmentView);
            // A view belongs to the activity that inflated it, so a new one is inflated whenever
            // the owner changes and the static fields then point to it.
            if (minimizedAppointmentView == null || minimizedAppointmentView.getContext() != this) {
                minimizedAppointmentView = LayoutInflater.from(this).inflate(R.layout.minimized_activity_button, null);
                minimizedAppointmentView.setOnTouchListener(this);
                minimizedAppointmentButton = minimizedAppointmentView.findViewById(R.id.button);
                minimizedAppointmentView.setTag(MINIMIZED_BUTTON_TYPE_APPOINTMENT);
            }

            // Detaching again also covers a view owned by this activity that is already attached,
            // since onStart runs again after each stop.
            if (minimizedAppointmentView.getParent() != null)
                ((ViewGroup) minimizedAppointmentView.getParent()).removeView(minimizedAppointmentView);

            // Returning here leaves the view detached, so the button disappears when no
            // appointment is minimized or this screen opts out.
            if (!minimizedAppointmentUseCase.minimizedAppointmentExists() || !showMinimizedAppointmentButton) {
                return;
            }

            minimizedAppointmentButton.setText(MinimizedAppointmentUseCase.Companion.getAppointment().getMainDevice().getTitle());
            // A fresh attach always clears the update marker; only a later job update sets it.
            setMinimizedAppointmentButtonState(false, MinimizedAppointmentUseCase.Companion.getAppointment().isCompleted());
            viewToAdd = minimizedAppointmentView;
        }

        if (buttonType == MINIMIZED_BUTTON_TYPE_CHAT) {
            if (minimizedChatView != null && minimizedChatView.getContext() != this
                    && minimizedChatView.getParent() != null)
                ((ViewGroup) minimizedChatView.getParent()).removeView(minimizedChatView);
            if (minimizedChatView == null || minimizedChatView.getContext() != this) {
                minimizedChatView = LayoutInflater.from(this).inflate(R.layout.minimized_chat_button, null);
                minimizedChatView.setOnTouchListener(this);
                minimizedChatBadge = (TextView) minimizedChatView.findViewById(R.id.updatesCircle);
                minimizedChatView.setTag(MINIMIZED_BUTTON_TYPE_CHAT);
            }

            if (minimizedChatView.getParent() != null)
                ((ViewGroup) minimizedChatView.getParent()).removeView(minimizedChatView);

            // As with the appointment button, a missing minimized chat or an opt-out leaves the
            // view detached.
            if (!minimizedAppointmentUseCase.minimizedChatExists() || !showMinimizedChatButton) {
                return;
            }

            viewToAdd = minimizedChatView;
            // The badge is refreshed on each attach, so a count raised on another screen shows
            // here.
            this.refreshMinimizedChatBadge();
        }

        rootView.addView(viewToAdd);
        // The params are read back after addView so the root's own layout params type is used; the
        // cast needs the root to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewToAdd.getLayoutParams();
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.END;
        // Restores the last drag offsets shared across screens, or the defaults set above.
        viewToAdd.setTranslationY(previousMarginBottom.get(buttonType));
        viewToAdd.setTranslationX(previousMarginEnd.get(buttonType));
        viewToAdd.setElevation(10);
        viewToAdd.setLayoutParams(params);
    }

    /**
     * showUpdate shows the dot and a red 2 dp border instead of white; the fill is blue for open
     * appointments and gray for completed ones.
     */
    private void setMinimizedAppointmentButtonState(boolean showUpdate, boolean isCompletedAppointment) {
        // Safe to call before any appointment view has been made; nothing happens then.
        if (minimizedAppointmentView == null) return;

        View updatesCircle = minimizedAppointmentView.findViewById(R.id.updatesCircle);
        updatesCircle.setVisibility(showUpdate ? View.VISIBLE : View.INVISIBLE);
        GradientDrawable gradientDrawable = (GradientDrawable)minimizedAppointmentButton.getBackground();
        int borderWidthPx = Conversions.dpToPx(2, this);
        gradientDrawable.setStroke(borderWidthPx, ContextCompat.getColor(this, showUpdate ? R.color.error_red : R.color.white));
        gradientDrawable.setColor(ContextCompat.getColor(this, !isCompletedAppointment ? R.color.puls_blue : R.color.done_gray));
    }

    /**
     * A count of 0 hides the badge entirely; 3 shows the text 3.
     */
    private void refreshMinimizedChatBadge() {
        int unreadMessagesCounter = BaseActivity.unreadChatCounter;
        minimizedChatBadge.setText(String.valueOf(unreadMessagesCounter));
        minimizedChatBadge.setVisibility(unreadMessagesCounter > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The tag set when the view was inflated tells which button is touched and keys the drag
        // maps.
        Integer buttonTag = (Integer) v.getTag();

        // Fixes the minimum size to the current measured size on every touch.
        v.setMinimumWidth(v.getMeasuredWidth());
        v.setMinimumHeight(v.getMeasuredHeight());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Raw coordinates are used because the view itself moves during the drag, which
                // would shift view-local coordinates.
                touchDownX.put(buttonTag, event.getRawX());
                touchDownY.put(buttonTag, event.getRawY());
                lastAction = MotionEvent.ACTION_DOWN;
                startMarginBottom.put(buttonTag, v.getTranslationY());
                startMarginEnd.put(buttonTag, v.getTranslationX());
                break;
            }

            case MotionEvent.ACTION_UP: {
                // UP is a click only when no MOVE changed the position since DOWN; any drag,
                // however small, cancels the click.
                if (lastAction == MotionEvent.ACTION_DOWN) {
                    if (((Integer) v.getTag()).intValue() == MINIMIZED_BUTTON_TYPE_APPOINTMENT) {
                        minimizedAppointmentButtonClicked();
                    } else if (((Integer) v.getTag()).intValue() == MINIMIZED_BUTTON_TYPE_CHAT) {
                        minimizedChatButtonClicked();
                    }
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Assumes a DOWN for this tag came first; the maps hold no entry before it.
                float deltaX = event.getRawX() - touchDownX.get(buttonTag);
                float deltaY = event.getRawY() - touchDownY.get(buttonTag);

                // Example: DOWN at raw x 500 with translationX -60, then MOVE at 480 gives deltaX
                // -20 and translationX -80, which is also saved as the shared offset.
                if (deltaX != 0 || deltaY != 0) {
                    int newBottomMargin = Math.round(startMarginBottom.get(buttonTag) + deltaY);
                    int newEndMargin = Math.round(startMarginEnd.get(buttonTag) + deltaX);
                    v.setTranslationY(newBottomMargin);
                    v.setTranslationX(newEndMargin);

                    previousMarginBottom.put(buttonTag, newBottomMargin);
                    previousMarginEnd.put(buttonTag, newEndMargin);

                    lastAction = MotionEvent.ACTION_MOVE;
                }
                break;
            }

            // Other actions, including cancel, are not consumed.
            default:
                return false;
        }
        return true;
    }

    private void minimizedAppointmentButtonClicked() {
        Appointment appointment = MinimizedAppointmentUseCase.Companion.getAppointment();
        if (appointment != null) {
            // Opens or resumes the appointment flow for the minimized appointment; if none exists,
            // the tap is ignored.
            AppointmentFlowActivity.Companion.startOrResume(this, appointment.getId());
        }
    }

    private void minimizedChatButtonClicked() {
        final Integer appointmentId = MinimizedAppointmentUseCase.Companion.getMinimizedChatAppointmentId();
        if (appointmentId != null) {
            // Opens or resumes the chat for the minimized chat's appointment; a null id means
            // nothing happens.
            ChatActivity.Companion.startOrResume(this, appointmentId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.WebsocketMessageReceived event) {
        // A job update for the minimized appointment marks its button with the update dot while
        // keeping its completion color.
        if (event.message.getPayloadDataType().equalsIgnoreCase("job_update")) {
            if (!minimizedAppointmentUseCase.minimizedAppointmentExists()) {
                return;
            }
            // Job update and chat payloads are read as ChatMessage to get the appointment id.
            int appointmentId = ((ChatMessage)event.message.mMessageBody).getAppointmentId();
            if (MinimizedAppointmentUseCase.Companion.getAppointment().getId() == appointmentId) {
                setMinimizedAppointmentButtonState(true, MinimizedAppointmentUseCase.Companion.getAppointment().isCompleted());
            }
        }

        if (event.message.getPayloadDataType().equalsIgnoreCase("chat")) {
            int appointmentId = ((ChatMessage)event.message.mMessageBody).getAppointmentId();
            // A chat message counts as unread only when a minimized chat exists and its
            // appointment matches.
            if (minimizedAppointmentUseCase.minimizedChatExists()
                    && appointmentId == MinimizedAppointmentUseCase.Companion.getMinimizedChatAppointmentId().intValue()) {
                // The counter is static, so the badge count carries across screens.
                BaseActivity.unreadChatCounter++;
                this.refreshMinimizedChatBadge();
            }
        }
    }

    public void showAlertDialog(String title, String message, String negativeButtonTitle, DialogInterface.OnClickListener positiveButtonOnClickListener) {
        // Skipped while the activity is finishing, when a dialog could no longer be shown; the
        // negative button has no listener and just closes the dialog.
        if (!this.isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, positiveButtonOnClickListener)
                    .setNegativeButton(negativeButtonTitle, null)
                    .show();
        }
    }
}
