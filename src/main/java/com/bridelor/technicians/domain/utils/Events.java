/*
 * Groups the event types posted on the EventBus; each nested class is either an empty marker whose
 * type is the whole message or a holder of public payload fields set in its constructor.
 * Lifecycle, chat, websocket, permission and inventory events sit side by side, and ChatMessages
 * roots a small hierarchy so a subscriber of a parent type can also receive subclass events under
 * EventBus's default event inheritance.
 */
package com.bridelor.technicians.domain.utils;

import com.bridelor.technicians.data.model.entities.ChatMessage;
import com.bridelor.technicians.data.model.entities.Product;
import com.bridelor.technicians.data.model.entities.Service;
import com.bridelor.technicians.domain.managers.websockets.WebsocketMessage;

import java.util.ArrayList;
import java.util.List;

public class Events
{

    public static class ApplicationEnteredBackground {
    }

    public static class ApplicationResumedFromBackground {
    }

    public static class HomeScreenDataUpdated {
    }

    public static class HomeScreenDataLoadFailed {

    }

    public static class RequestUnauthorized {
    }

    public static class ServicesNeedsUpdate {
        /**
         * Stays null unless a poster assigns it after construction.
         */
        public List<Service> newServices = null;
    }

    public static class ScheduleNeedsUpdate {
        private final Integer appointmentId;

        public ScheduleNeedsUpdate(Integer appointmentId) {
            this.appointmentId = appointmentId;
        }

        /**
         * Unboxes the Integer field, so an event built with null throws NullPointerException here.
         */
        public int getAppointmentId() {
            return appointmentId;
        }
    }

    public static class FirstUserLocationDetermined {
    }

    public static class UserLocationChanged {
    }

    public static class NetworkIssues {
    }


    public static class AppointmentMarkedAsViewed
    {
        /**
         * Package-private with no getter, so only code in this package can read the id.
         */
        int appointmentId;
        public AppointmentMarkedAsViewed(int appointmentId) {
            this.appointmentId = appointmentId;
        }
    }

    public static class WebsocketStateChanged
    {
    }

    public static class WebsocketConnected
    {
    }

    public static class WebsocketDisconnected
    {
    }

    public static class WebsocketMessageReceived
    {
        public WebsocketMessage message;

        public WebsocketMessageReceived(WebsocketMessage message)
        {
            this.message = message;
        }

        @Override
        public String toString() {
            return "WebsocketMessageReceived{" +
                    "message=" + message +
                    '}';
        }
    }

    /**
     * Empty base type: a subscriber taking ChatMessages receives ChatMessageReceived,
     * ChatMessageSent, ChatMessagesMarkedRead and NewsFeedMessageReceived events.
     */
    public static class ChatMessages
    {
    }

    public static class HistoryChatMessagesReceived
    {
        public HistoryChatMessagesReceived(ResponseType type) {
            this.type = type;
        }

        public ResponseType type;

        public enum ResponseType {
            NEW_MESSAGES_ADDED,
            NO_MORE_MESSAGES
        }
    }

    public static class ChatMessageReceived extends ChatMessages
    {
        public ChatMessage message;
        public int index;

        public ChatMessageReceived(ChatMessage message, int index)
        {
            this.message = message;
            this.index = index;
        }
    }

    /**
     * Subclassing ChatMessageReceived means handlers for that type also get news feed messages
     * unless they check the concrete class.
     */
    public static class NewsFeedMessageReceived extends ChatMessageReceived
    {
        public NewsFeedMessageReceived(ChatMessage message, int index) {
            super(message, index);
        }
    }

    public static class ChatMessageSent extends ChatMessages
    {
        public ChatMessage message;

        public ChatMessageSent(ChatMessage message)
        {
            this.message = message;
        }
    }

    public static class ChatMessagesMarkedRead extends ChatMessages
    {
    }

    public static class PushNotificationReceived
    {
        public PushNotificationReceived(DeeplinkingAction action)
        {
            this.action = action;
        }

        public DeeplinkingAction action;
    }

    public static class PermissionGranted
    {
        /**
         * Not set by the constructor, so it stays 0 unless assigned afterwards.
         */
        public int actionId;
        public List<String> permissions = new ArrayList<>();

        public PermissionGranted(List<String> permissions)
        {
            // Replaces the empty default list with the caller's own list instead of copying into
            // it.
            this.permissions = permissions;
        }
    }

    public static class PermissionDenied
    {
        public int actionId;
        public String[] permissions;

        /**
         * Varargs: calling with no arguments stores an empty array, not null.
         */
        public PermissionDenied(String... permissions)
        {
            this.permissions = permissions;
        }
    }

    public static class RefreshInventoryFragment
    {

    }

    public static class InventoryItemQuantityChanged
    {
        public Product.Variant variant;
        public double oldValue;
        public double newValue;
        /**
         * The constructor does not derive these flags from oldValue and newValue; for a change
         * from 2.0 to 3.0 both stay false unless the poster sets them.
         */
        public boolean quantityAdded = false;
        public boolean quantityRemoved = false;

        public InventoryItemQuantityChanged(Product.Variant variant, double oldValue, double newValue)
        {
            this.variant = variant;
            this.oldValue = oldValue;
            this.newValue = newValue;
        }
    }

    public static class InventoryEditingChanged
    {
        public boolean editing;

        public InventoryEditingChanged(boolean editing)
        {
            this.editing = editing;
        }
    }

    public static class PasswordSMSReceived {

        /**
         * Carries the password text as a plain public field.
         */
        public String password;

        public PasswordSMSReceived(String password) {
            this.password = password;
        }
    }
}
