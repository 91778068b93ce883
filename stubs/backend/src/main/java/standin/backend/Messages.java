/*
 * Stand-in backend (not the real service): company and market updates, alerts, chat
 * conversations and history. Chat messages arrive over the hub (Hub) and are kept here; the office
 * side is played by Backend.officeMessage and Backend.companyMessage.
 */
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.backend.Backend.obj;
import static standin.backend.Backend.on;

final class Messages {
    private static final String API = "/api/mobile/";

    private Messages() {
    }

    static State s() {
        return Backend.state();
    }

    static void routes() {
        on("GET", API + "messages/company", r -> obj("messages", page(s().db.withArray("company_messages"), r)));
        on("GET", API + "messages/market", r -> obj("messages", page(s().db.withArray("market_messages"), r)));
        on("GET", API + "appointments/alerts", r -> {
            ArrayNode alerts = Backend.JSON.createArrayNode();
            if (r.tech.path("status_id").asInt() == 2) {
                alerts.add(obj("type", "suspension", "message", "Your account is suspended. Contact the office."));
            }
            if (Schedule.hoursAvailable(Schedule.monday(State.today()).plusWeeks(1)) == 0) {
                alerts.add(obj("type", "availability", "message", "Set your availability for next week."));
            }
            if (s().db.path("preferred_location").path("preferred_location").asText("").isEmpty()) {
                alerts.add(obj("type", "preferred_location", "message", "Set your preferred location."));
            }
            for (ObjectNode a : s().schedule()) {
                if (a.path("status").asText().equals("Done") && !a.path("payment_status").asText().equals("paid")) {
                    alerts.add(obj("type", "pending_payment", "message", "Appointment " + a.get("id").asInt() + " awaits payment."));
                }
            }
            return obj("alerts", alerts);
        });
        on("GET", API + "messages/conversations", r -> {
            if (r.qInt("tech_id", r.tech.get("id").asInt()) != r.tech.get("id").asInt()) throw new Backend.HttpError(403, "Not your conversations");
            Map<Integer, List<JsonNode>> byAppointment = new LinkedHashMap<>();
            for (JsonNode m : s().db.withArray("chat")) {
                byAppointment.computeIfAbsent(m.path("appointment_id").asInt(), k -> new ArrayList<>()).add(m);
            }
            List<ObjectNode> items = new ArrayList<>();
            byAppointment.forEach((id, messages) -> items.add(conversation(id, messages)));
            items.sort((x, y) -> y.path("last_message_time").asText().compareTo(x.path("last_message_time").asText()));
            return obj("all_messages", items);
        });
        on("GET", API + "messages", r -> {
            int appointmentId = r.qInt("appointmentId", 0);
            long lastId = r.q("lastId") == null ? Long.MAX_VALUE : Long.parseLong(r.q("lastId"));
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode m : s().db.withArray("chat")) {
                if (m.path("appointment_id").asInt() == appointmentId && m.path("id").asLong() < lastId) found.add(m);
            }
            int limit = 30;
            return obj("messages", found.subList(Math.max(0, found.size() - limit), found.size()));
        });
        on("PATCH", API + "messages", r -> {
            int marked = 0;
            for (JsonNode uid : r.need("uids")) {
                for (JsonNode m : s().db.withArray("chat")) {
                    if (m.path("uid").asText().equals(uid.asText()) && !m.path("viewed").asBoolean()) {
                        ((ObjectNode) m).put("viewed", true);
                        marked++;
                    }
                }
            }
            return obj("marked", marked);
        });
    }

    /** Newest first, below last_id, at most limit (20 by default). */
    private static List<JsonNode> page(ArrayNode feed, Backend.Req r) {
        List<JsonNode> list = new ArrayList<>();
        long lastId = r.q("last_id") == null ? Long.MAX_VALUE : Long.parseLong(r.q("last_id"));
        feed.forEach(m -> {
            if (m.path("id").asLong() < lastId) list.add(m);
        });
        list.sort((x, y) -> Long.compare(y.path("id").asLong(), x.path("id").asLong()));
        return list.subList(0, Math.min(list.size(), r.qInt("limit", 20)));
    }

    private static ObjectNode conversation(int appointmentId, List<JsonNode> messages) {
        JsonNode last = messages.get(messages.size() - 1);
        LocalDateTime time = LocalDateTime.parse(last.path("created").asText(), State.SPACED);
        int unread = 0;
        for (JsonNode m : messages) if ("left".equals(m.path("direction").asText()) && !m.path("viewed").asBoolean()) unread++;
        ObjectNode item = obj("appointment_id", appointmentId, "last_message_time", time.format(State.ISO),
                "new_messages_count", unread, "lastMessageTimestamp", time.toEpochSecond(ZoneOffset.UTC), "blocked", false);
        ObjectNode a = null;
        for (ObjectNode x : s().schedule()) if (x.path("id").asInt() == appointmentId) a = x;
        if (a == null) {
            item.put("title", "Office");
            return item;
        }
        List<String> devices = new ArrayList<>();
        for (JsonNode cd : a.path("customer_devices")) devices.add(cd.path("device").path("title").asText());
        item.put("title", a.path("contact").path("first_name").asText() + " " + a.path("contact").path("last_name").asText());
        item.put("blocked", a.path("status").asText().equals("Canceled"));
        item.put("vertical", a.path("_vertical_title").asText(""));
        item.set("devices", Backend.JSON.valueToTree(devices));
        item.put("customer_first_name", a.path("contact").path("first_name").asText());
        item.put("customer_last_name", a.path("contact").path("last_name").asText());
        item.put("appointment_date", a.path("date").asText());
        return item;
    }

    /** Stores a chat message the technician sent over the hub; a uid already stored is not stored twice. */
    static ObjectNode fromTechnician(JsonNode data) {
        for (JsonNode m : s().db.withArray("chat")) if (m.path("uid").asText().equals(data.path("uid").asText())) return (ObjectNode) m;
        ObjectNode m = message(data.path("appointment_id").asInt(), data.path("body").asText(), "right", s().tech.path("username").asText());
        if (!data.path("uid").asText("").isEmpty()) m.put("uid", data.path("uid").asText());
        if (data.hasNonNull("attachments")) m.set("attachments", data.get("attachments"));
        return m;
    }

    /** A message from the office to the technician, about an appointment or (0) in general. */
    static ObjectNode fromOffice(int appointmentId, String body) {
        return message(appointmentId, body, "left", "Office");
    }

    private static ObjectNode message(int appointmentId, String body, String direction, String sender) {
        ObjectNode m = obj("id", s().nextId("message"), "technician_id", s().techId(), "recipient_id", null, "body", body,
                "created", State.now(State.SPACED), "uid", UUID.randomUUID().toString(), "viewed", false, "source", direction.equals("right") ? "app" : "office",
                "receiver", direction.equals("right") ? "office" : s().tech.path("username").asText(),
                "market_id", s().tech.path("market").asInt(), "appointment_id", appointmentId, "body_to_saver", null,
                "type", "chat", "direction", direction, "sender", sender, "attachments", List.of());
        s().db.withArray("chat").add(m);
        return m;
    }

    /** A new company (or market) update, in the ChatMessage shape that new-update carries. */
    static ObjectNode update(boolean market, String body) {
        ArrayNode feed = s().db.withArray(market ? "market_messages" : "company_messages");
        ObjectNode m = obj("id", s().nextId("update"), "body", body, "created", State.now(State.SPACED), "attachments", List.of());
        feed.add(m);
        ObjectNode event = m.deepCopy();
        event.put("type", market ? "market" : "news_feed");
        event.put("technician_id", s().techId());
        event.put("uid", UUID.randomUUID().toString());
        event.put("direction", "left");
        return event;
    }
}
