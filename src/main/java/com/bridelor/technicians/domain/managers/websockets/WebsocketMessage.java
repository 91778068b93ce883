/*
 * Holds one websocket message as a payload type string and an untyped body. String constants name
 * the payload types and int constants name the message types that callers compare against.
 * isPayloadType is the matching helper. Both fields are public and can also be set directly after
 * the no-argument constructor.
 */
package com.bridelor.technicians.domain.managers.websockets;

public class WebsocketMessage {

    public static final String TYPE_JOB_STATUS_CHANGE = "homescreen";
    public static final String TYPE_MARKET = "market";
    public static final String TYPE_NEWS_FEED = "news_feed";
    public static final String TYPE_PART_UPDATE = "parts_update";
    public static final String TYPE_TECHNICIAN_UPDATE = "technician_update";
    public static final String TYPE_SKILLS_ASSESSMENT_COMPLETED = "skills_assessment_completed";
    public static final String TYPE_JOB_OPEN = "job_open";
    public static final String TYPE_UPDATE_VIEWED = "update_viewed";
    public static final String TYPE_JOB_ASSIGN = "job_assign";
    public static final String TYPE_JOB_UPDATE = "job_update";

    public static final int MESSAGE_TYPE_WELCOME = 0;
    public static final int MESSAGE_TYPE_PUBLISH = 7;
    public static final int MESSAGE_TYPE_CHAT_MESSAGE = 8;

    public String mPayloadDataType;
    public Object mMessageBody;

    public WebsocketMessage() {
    }

    public WebsocketMessage(String payloadDataType, Object messageBody) {
        this.mPayloadDataType = payloadDataType;
        this.mMessageBody = messageBody;
    }

    public String getPayloadDataType() {
        return mPayloadDataType;
    }

    public Object getMessageBody() {
        return mMessageBody;
    }

    /**
     * Matching ignores case, so "JOB_OPEN" matches TYPE_JOB_OPEN. A null payload type, as the
     * no-argument constructor leaves it, gives false rather than an exception. The result is a
     * boxed Boolean but is never null.
     */
    public Boolean isPayloadType(String type) {
        return mPayloadDataType != null && mPayloadDataType.equalsIgnoreCase(type);
    }

    @Override
    public String toString() {
        return "WebsocketMessage{" +
                ", mPayloadDataType='" + mPayloadDataType + '\'' +
                ", mMessageBody=" + mMessageBody +
                '}';
    }

}
