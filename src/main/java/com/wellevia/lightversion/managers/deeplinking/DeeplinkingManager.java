/*
 * Turns push-notification bundles and view-intent URLs into DeeplinkingAction objects and acts on
 * them. An incoming notification passes through processIncommingNotification. That runs background
 * side effects such as marking an appointment done, refreshing home-screen widgets, writing a
 * calendar event or refetching the user. It then broadcasts the action on EventBus and on the
 * RxBus subject so that open screens can react. Tapped notifications and URLs are instead kept in
 * one pending slot by setPendingPushNotificationBundle or processCustomSchemeUrl. A later call to
 * processPendingPushNotification sends that action through handleAction to the matching screen and
 * clears the slot.
 */
package com.wellevia.lightversion.managers.deeplinking;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.navigation.NavDeepLinkBuilder;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.SaversApplication;
import com.wellevia.lightversion.ui.chat.ChatActivity;
import com.wellevia.lightversion.ui.joboffer.CalendarUseCase;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity;
import com.wellevia.lightversion.v2.ui.appointment.claimjob.ClaimJobActivity;
import com.wellevia.lightversion.v2.ui.availability.AvailabilityActivity;
import com.wellevia.lightversion.v2.ui.customerchat.CustomerChatActivity;
import com.wellevia.lightversion.v2.ui.schedule.ScheduleActivity;
import com.wellevia.lightversion.v2.ui.schedule.ScheduleState;
import com.wellevia.lightversion.v2.ui.tech.EditProfilePictureActivity;
import com.wellevia.lightversion.v2.widgets.appointments.AppointmentsAppWidgetHelper;
import com.wellevia.lightversion.v2.widgets.availablejobs.AvailableJobsAppWidgetHelper;
import com.bridelor.technicians.data.model.constants.AppointmentState;
import com.bridelor.technicians.data.model.entities.Appointment;
import com.bridelor.technicians.data.model.entities.User;
import com.bridelor.technicians.data.model.responses.IsSuccessResponse;
import com.bridelor.technicians.domain.BundleKeys;
import com.bridelor.technicians.domain.analytics.AnalyticsEvent;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;
import com.bridelor.technicians.domain.usecases.UserUseCase;
import com.bridelor.technicians.domain.utils.DeeplinkingAction;
import com.bridelor.technicians.domain.utils.Events;
import com.bridelor.technicians.domain.utils.MyLifecycleHandler;
import com.bridelor.technicians.domain.utils.rx.RxBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DeeplinkingManager {

    /**
     * Holds at most one action waiting to be opened. Each new URL or bundle overwrites the
     * previous one, and processPendingPushNotification consumes it and resets it to null.
     */
    private DeeplinkingAction mPendingAction;

    //--------------------------------------------------------------------------------------------------
    // Singleton
    //--------------------------------------------------------------------------------------------------
    private static DeeplinkingManager mInstance = null;
    /**
     * Creates the instance lazily on the first call and returns the same object afterwards, so
     * every caller shares one pending action.
     */
    public static DeeplinkingManager getInstance() {
        if (mInstance == null) {
            mInstance = new DeeplinkingManager();
        }
        return mInstance;
    }

    /**
     * Only intents whose action equals ACTION_VIEW, compared case-insensitively, are stored; any
     * other intent leaves the pending action unchanged. The URI host becomes the action name and
     * each query parameter becomes a string entry. For example, host chat with query
     * appointment_id=42 gives action chat with bundle {appointment_id: "42"}. Nothing opens here;
     * the action waits for processPendingPushNotification.
     */
    public void processCustomSchemeUrl(Intent intent) {
        final String action = intent.getAction();
        final Uri data = intent.getData();
        if (action != null && action.equalsIgnoreCase(Intent.ACTION_VIEW)) {

            Bundle bundle = null;
            // For a hierarchical URI with no query this set is empty, so the bundle is created but
            // stays empty.
            final Set<String> params = data.getQueryParameterNames();
            if (params != null) {
                bundle = new Bundle();
                for (String p : params) {
                    // When a parameter name repeats, getQueryParameter returns its first value, so
                    // only one value per name is kept.
                    bundle.putString(p, data.getQueryParameter(p));
                }
            }

            mPendingAction = new DeeplinkingAction(data.getHost(), bundle);
        }
    }

    /**
     * Each side-effect check below runs independently and in order, so one action name can match
     * several blocks; job_update, for instance, refreshes both widgets and fetches the
     * appointment. Only technician_info_changed and technician_profile_image_status_changed return
     * early. Every other name, including unknown ones, falls through to the broadcast at the end.
     * The context is used only to open the profile-picture screen.
     */
    public void processIncommingNotification(Context context, Bundle bundle) {
        //1- Generate DeepLinking Action
        final DeeplinkingAction deeplinkingAction = new DeeplinkingAction(bundle);

        // The appointment is marked DONE on the server with an empty map of extra values. The
        // response and any error are ignored, and the broadcast at the end happens right away
        // without waiting for this request.
        if (deeplinkingAction.isSameAs("payment_confirmation")) {
            final int appointmentId = getAppointmentIdFromAction(deeplinkingAction);
            // A missing, non-numeric or non-positive id comes back as -1, so no request is made.
            if (appointmentId > 0) {
                new AppointmentUseCase()
                        .setAppointmentState(appointmentId, AppointmentState.DONE, java.util.Collections.<String, String>emptyMap())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<IsSuccessResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(IsSuccessResponse isSuccessResponse) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }

        // The appointments widget is refreshed immediately, before and independently of the
        // appointment fetch below.
        if (deeplinkingAction.isSameAs("job_update")
            || deeplinkingAction.isSameAs("job_assign")) {

            //Update appointment widget
            AppointmentsAppWidgetHelper.Companion.updateAllAppointmentsAppWidget(SaversApplication.Companion.getAppContext(), null, null);

            final int appointmentId = getAppointmentIdFromAction(deeplinkingAction);

            if (appointmentId > 0) {
                // The appointment is fetched on the io scheduler and its result handled on the
                // main thread. A failure is swallowed, so no calendar event is written and the
                // broadcast still happens.
                new AppointmentUseCase()
                        .getAppointment(appointmentId, false, false, true, false, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Appointment>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Appointment appointment) {
                                // The calendar use case is built on the application context's
                                // ContentResolver, so the write does not depend on the context
                                // passed to this method.
                                CalendarUseCase calendarUseCase = new CalendarUseCase(SaversApplication.Companion.getAppContext().getContentResolver());
                                calendarUseCase.addAppointmentCalendarEvent(0l,
                                        appointment,
                                        SaversApplication.Companion.getAppContext(),true, appointment.isFollowUp());
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }

        // job_update is in this list and in the one above, so it refreshes both widget types.
        if (deeplinkingAction.isSameAs("available_job") ||
                deeplinkingAction.isSameAs("job_open") ||
                deeplinkingAction.isSameAs("job_update")) {
            //Update available jobs widget
            AvailableJobsAppWidgetHelper.Companion.updateAllAppointmentsAppWidget(
                    SaversApplication.Companion.getAppContext(),
                    null,
                    null);
        }

        if (deeplinkingAction.isSameAs("technician_info_changed")) {
            // This subscription only logs errors; only the subscription below forwards
            // the event.
            new UserUseCase().getCurrentUserFromServer()
                    .subscribeOn(Schedulers.io())
                    .subscribe(user -> { }, e -> Timber.e(e));
            // The action is broadcast only when the refetched user arrives. If this request fails,
            // the error is printed and no event is sent for this notification.
            new UserUseCase().getCurrentUserFromServer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<User>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(User user) {
                            sendEvent(deeplinkingAction);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

            // Returning here keeps the trailing sendEvent from firing; the only broadcast for this
            // name is the asynchronous one in onNext.
            return;
        }

        // The picture screen opens straight away only while the app is in the foreground. The
        // event is broadcast either way, and the return keeps it from being sent twice.
        if(deeplinkingAction.isSameAs("technician_profile_image_status_changed")) {
            //When the user has the app in foreground
            if (MyLifecycleHandler.isApplicationInForeground()) {
                startEditPictureProfile(context);
            }
            sendEvent(deeplinkingAction);
            return;
        }


        //2- Forward notification to screens
        sendEvent(deeplinkingAction);
    }

    /**
     * The same PushNotificationReceived object goes to both buses, so listeners on either one
     * receive it. EventBus.post delivers only to subscribers registered at the moment of posting.
     */
    private void sendEvent(DeeplinkingAction deeplinkingAction) {
        Events.PushNotificationReceived pushNotificationReceived = new Events.PushNotificationReceived(deeplinkingAction);
        EventBus.getDefault().post(pushNotificationReceived);
        RxBus.Companion.getBehaviourSubject().onNext(pushNotificationReceived);
    }

    //--------------------------------------------------------------------------------------------------
    // Pending Push Notification
    //--------------------------------------------------------------------------------------------------
    public void processPendingPushNotification(Context context) {
        // handleAction ignores a null action, so a call with nothing stored does nothing. The slot
        // is cleared after routing so the same action is not opened again on a later call.
        handleAction(mPendingAction, context);
        mPendingAction = null;
    }

    public void setPendingPushNotificationBundle(Bundle bundle) {
        // Replaces any stored action without opening anything; routing waits for
        // processPendingPushNotification.
        mPendingAction = new DeeplinkingAction(bundle);
    }

    //--------------------------------------------------------------------------------------------------
    // Start Screen
    //--------------------------------------------------------------------------------------------------
    private void startChatScreen(Context context, int appointmentId, String quickReplyText){
        // quickReplyText is passed on as read from the bundle and may be null when no quick-reply
        // entry exists.
        ChatActivity.Companion.start(context, appointmentId, false, false, quickReplyText);
    }

    private void startEditPictureProfile(Context context){
        EditProfilePictureActivity.Companion.start(context);
    }

    //--------------------------------------------------------------------------------------------------
    // Handle DeepLinking Action
    //--------------------------------------------------------------------------------------------------

    private void handleAction(DeeplinkingAction pendingAction, Context context) {
        // The names are checked in a fixed order and only the first matching branch runs. A name
        // with no branch opens nothing.
        if (pendingAction == null) {
            return;
        }

        // payment_confirmation and job_update open the appointment flow only with a valid id;
        // otherwise they do nothing.
        if (pendingAction.isSameAs("payment_confirmation")) {
            final int appointmentId = getAppointmentIdFromAction(pendingAction);
            if (appointmentId > 0) {
                context.startActivity(AppointmentFlowActivity.Companion.startIntent(context, appointmentId, true));
            }

        } else if (pendingAction.isSameAs("job_assign")) {
            final int appointmentId = getAppointmentIdFromAction(pendingAction);
            if (appointmentId > 0) {
                context.startActivity(AppointmentFlowActivity.Companion.startIntent(context, appointmentId, true));
            } else {
                // Only job_assign has a fallback: without a valid id it opens the schedule with no
                // date and no state.
                ScheduleActivity.start(context, null, null);
            }

        } else if (pendingAction.isSameAs("job_update")) {
            //Open Flow
            final int appointmentId = getAppointmentIdFromAction(pendingAction);
            if (appointmentId > 0) {
                context.startActivity(AppointmentFlowActivity.Companion.startIntent(context, appointmentId, true));
            }

        } else if (pendingAction.isSameAs("job_open") || pendingAction.isSameAs("available_job")) {

            int appointmentId = getAppointmentIdFromAction(pendingAction);
            // The role falls back to 1 when the bundle has no usable value, so the claim screen
            // always receives a positive role.
            int role = getRoleIdFromAction(pendingAction);
            if (appointmentId > 0) {
                //Claim Job
                ClaimJobActivity.Companion.start(context, appointmentId, role, null,
                        AnalyticsEvent.JOB_CLAIMED_FROM_PUSH_NOTIFICATION, pendingAction.getDeeplinkingSource());
            }
        } else if (pendingAction.isSameAs("customer_technician_chat")) {

            final int appointmentId = getAppointmentIdFromAction(pendingAction);
            // The uuid is passed as read and may be null; only the appointment id gates the
            // launch.
            final String uuid = pendingAction.getActionBundle().getString("uuid");
            if (appointmentId > 0) {
                context.startActivity(CustomerChatActivity.Companion.startIntent(context, appointmentId, uuid));
            }

        } else if (pendingAction.isSameAs("chat")) {

            final int appointmentId = getAppointmentIdFromAction(pendingAction);
            String quickReply = pendingAction.getActionBundle().getString(BundleKeys.QUICK_REPLY_TEXT.name());
            // This branch has no id check, so the chat screen opens even when the helper returned
            // -1.
            startChatScreen(context, appointmentId, quickReply);

        } else if(pendingAction.isSameAs("technician_profile_image_status_changed")){
            startEditPictureProfile(context);
        } else if (pendingAction.isSameAs("availability_list")) {
            // availability_list, availability, work_areas and earnings first check a permission of
            // the current user. When the check fails they open nothing and log nothing.
            if (new UserUseCase().currentUserCanSeeAvailability()) {
                try {
                    NavDeepLinkBuilder builder = new NavDeepLinkBuilder(context);
                    builder.setGraph(R.navigation.tab_home_nav_graph)
                            .setDestination(R.id.availableFragment);
                    PendingIntent pendingIntent = builder.createPendingIntent();
                    // NavDeepLinkBuilder builds a PendingIntent that launches the graph's host
                    // activity with a back stack leading to the destination, and send fires it.
                    // Errors such as a cancelled intent or a destination missing from the graph
                    // are logged, and nothing opens.
                    pendingIntent.send();
                } catch (Exception e) {
                    Timber.e(e);
                }

            }
        }
        else if (pendingAction.isSameAs("news_feed") ||
                pendingAction.isSameAs("market")) {
            try {
                NavDeepLinkBuilder builder = new NavDeepLinkBuilder(context);
                builder.setGraph(R.navigation.tab_home_nav_graph)
                        .setDestination(R.id.updates_frag_nav);
                PendingIntent pendingIntent = builder.createPendingIntent();
                pendingIntent.send();
            } catch (Exception e) {
                Timber.e(e);
            }
        } else if (pendingAction.isSameAs("appointment")) {
            // Here the appointment id comes under the "id" key
            final String appointmentId = pendingAction.getActionBundle().getString("id");
            // The id is parsed here instead of through getAppointmentIdFromAction and read only
            // from the id key. Any integer, including zero, is therefore passed on, and a
            // non-numeric value is logged and nothing opens.
            if (appointmentId != null && !TextUtils.isEmpty(appointmentId)) {
                try {
                    context.startActivity(AppointmentFlowActivity.Companion.startIntent(context, Integer.parseInt(appointmentId), true));
                } catch (NumberFormatException e) {
                    Timber.e(e);
                }
            }
        } else if (pendingAction.isSameAs("availability")) {
            if (new UserUseCase().currentUserCanSeeAvailability()) {
                // With Monday as the first day, setting DAY_OF_WEEK moves within the current
                // Monday-to-Sunday week. On a Wednesday, for example, the start becomes the Monday
                // two days earlier and the end the Sunday four days later. Both keep the current
                // time of day.
                final Calendar startCalendar = Calendar.getInstance();
                startCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                startCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                // getTime makes the Calendar resolve the pending field change into a concrete time
                // before the objects are handed on.
                startCalendar.getTime();
                final Calendar endCalendar = Calendar.getInstance();
                endCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                endCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                endCalendar.getTime();
                context.startActivity(AvailabilityActivity.Companion.startIntent(context, startCalendar, endCalendar));
            }
        } else if(pendingAction.isSameAs("available_jobs")){

            try {
                NavDeepLinkBuilder builder = new NavDeepLinkBuilder(context);
                builder.setGraph(R.navigation.tab_home_nav_graph)
                        .setDestination(R.id.availableJobsFragment_frag_nav);
                PendingIntent pendingIntent = builder.createPendingIntent();
                pendingIntent.send();
            } catch (Exception e) {
                Timber.e(e);
            }
        } else if (pendingAction.isSameAs("work_areas")) {
            if (new UserUseCase().currentUserCanSeeServiceArea()) {
                try {

                    NavDeepLinkBuilder builder = new NavDeepLinkBuilder(context);
                    builder.setGraph(R.navigation.tab_home_nav_graph)
                            .setDestination(R.id.workingAreasFragment);
                    PendingIntent pendingIntent = builder.createPendingIntent();
                    pendingIntent.send();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        } else if (pendingAction.isSameAs("schedule")) {
            final String dateString = pendingAction.getActionBundle().getString("date");
            if (dateString != null && !TextUtils.isEmpty(dateString)) {
                try {
                    // The text is read as month-day-year in the default locale and time zone. The
                    // parser is lenient by default, so an out-of-range day rolls into a later
                    // month instead of failing. Any exception falls back to the schedule with no
                    // date. A missing or empty date opens the schedule in day state instead.
                    Date date = new SimpleDateFormat("MM-dd-yyyy").parse(dateString);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    ScheduleActivity.start(context, calendar, null);
                } catch (Exception e) {
                    ScheduleActivity.start(context, null, null);
                }
            } else {
                ScheduleActivity.start(context, null, ScheduleState.DAY);
            }
        } else if (pendingAction.isSameAs("earnings")) {
            if (new UserUseCase().currentUserCanSeeEarnings()) {
                try {
                    NavDeepLinkBuilder builder = new NavDeepLinkBuilder(context);
                    builder.setGraph(R.navigation.tab_home_nav_graph)
                            .setDestination(R.id.payoutFragment);
                    PendingIntent pendingIntent = builder.createPendingIntent();
                    pendingIntent.send();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        } else if (pendingAction.isSameAs("performance_metrics")) {
            try {
                Bundle bundle = new Bundle();
                // The funnel web view fragment receives a fixed page address as its
                // funnelAbsoluteUrl argument. The property-managers branch below repeats this with
                // a different address.
                bundle.putString("funnelAbsoluteUrl", "https://app-vendor.example/lp/technician-preformance");
                NavDeepLinkBuilder builder = new NavDeepLinkBuilder(context);
                {
                    builder.setGraph(R.navigation.tab_home_nav_graph)
                            .setDestination(R.id.funnelWebViewFragment2)
                            .setArguments(bundle);
                    PendingIntent pendingIntent = builder.createPendingIntent();
                    pendingIntent.send();
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        } else if (pendingAction.isSameAs("property-managers")) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("funnelAbsoluteUrl", "https://app-vendor.example/lp/tech-app/property-managers");
                NavDeepLinkBuilder builder = new NavDeepLinkBuilder(context);
                {
                    builder.setGraph(R.navigation.tab_home_nav_graph)
                            .setDestination(R.id.funnelWebViewFragment2)
                            .setArguments(bundle);
                    PendingIntent pendingIntent = builder.createPendingIntent();
                    pendingIntent.send();
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    //--------------------------------------------------------------------------------------------------
    // Helpers
    //--------------------------------------------------------------------------------------------------
    public int getAppointmentIdFromAction(DeeplinkingAction action) {
        // A null action gives -1, the same value as a missing id, so callers need only test for a
        // value above zero.
        if (action == null) {
            return -1;
        }
        // The appointment_id key takes precedence, and id is read only when appointment_id is
        // absent entirely. An empty appointment_id is not replaced: {appointment_id: "", id: "7"}
        // gives -1, while {id: "7"} gives 7.
        String appointmentIdString = action.getActionBundle().getString("appointment_id");
        if(appointmentIdString==null){
            appointmentIdString = action.getActionBundle().getString("id");
        }
        // The literal string "null" counts as absent, like null or empty. An id of zero or below
        // gives -1, so callers test for a value above zero. A non-numeric string also gives -1.
        if (appointmentIdString != null && !appointmentIdString.isEmpty() && !appointmentIdString.equalsIgnoreCase("null")) {
            final int appointmentId;
            try {
                appointmentId = Integer.parseInt(appointmentIdString);
            } catch (NumberFormatException e) {
                return -1;
            }
            if (appointmentId > 0) {
                return appointmentId;
            }
        }
        return -1;
    }

    /**
     * Role lookup reads role_id first, then role when role_id is absent. A null action, a missing,
     * empty or non-numeric value, or a value of zero or below all give the default 1. For example,
     * {role: "3"} gives 3 and {role_id: "abc"} gives 1. The literal text "null" is not
     * special-cased here, but it fails to parse and so also gives 1.
     */
    private int getRoleIdFromAction(DeeplinkingAction action) {
        if (action == null) {
            return 1;
        }
        String roleId = action.getActionBundle().getString("role_id");
        if(roleId==null){
            roleId = action.getActionBundle().getString("role");
        }
        if (roleId != null && !roleId.isEmpty()) {
            final int role;
            try {
                role = Integer.parseInt(roleId);
            } catch (NumberFormatException e) {
                return 1;
            }
            if (role > 0) {
                return role;
            }
        }
        return 1;
    }
}
