/*
 * Stand-in backend (not the real service): the in-memory state that every route reads and
 * changes, loaded from seed.json at start. Relative dates in the seed ("day", "days_ago",
 * "minutes_ago") are turned into dates around today.
 */
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class State {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter SPACED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The whole seed, changed in place by the routes. */
    final ObjectNode db;
    final ObjectNode tech;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    /** Uploaded files by their path under /files/. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    /** What the server would have sent to customers or the office (SMS, e-mail, events). */
    final ArrayNode outbox;

    State() throws IOException {
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            db = (ObjectNode) Backend.JSON.readTree(in);
        }
        tech = (ObjectNode) db.get("technician");
        outbox = db.withArray("outbox");
        LocalDate today = LocalDate.now();
        for (JsonNode a : db.withArray("appointments")) {
            ObjectNode appt = (ObjectNode) a;
            if (appt.has("day")) appt.put("date", today.plusDays(appt.remove("day").asInt()).format(DAY));
            appt.put("updated", now(ISO));
            for (JsonNode slot : appt.path("timeslots")) {
                ((ObjectNode) slot).put("date", today.plusDays(((ObjectNode) slot).remove("day").asInt()).format(DAY));
            }
        }
        for (JsonNode p : db.withArray("payout_history")) {
            ((ObjectNode) p).put("date", stamp(today.minusDays(((ObjectNode) p).remove("days_ago").asInt()).atTime(12, 0)));
        }
        ObjectNode weeks = db.withObjectProperty("availability");
        for (String offset : List.copyOf(iterable(weeks.fieldNames()))) {
            LocalDate monday = Schedule.monday(today).plusWeeks(Integer.parseInt(offset));
            weeks.set(monday.format(DAY), weeks.remove(offset));
        }
        for (String feed : List.of("company_messages", "market_messages", "chat")) {
            for (JsonNode m : db.withArray(feed)) {
                ObjectNode msg = (ObjectNode) m;
                msg.put("created", LocalDateTime.now(ZoneOffset.UTC).minusMinutes(msg.remove("minutes_ago").asInt()).format(SPACED));
            }
        }
    }

    private static <T> List<T> iterable(java.util.Iterator<T> it) {
        List<T> list = new ArrayList<>();
        it.forEachRemaining(list::add);
        return list;
    }

    String credentials() {
        return "phone " + db.path("credentials").path("phone").asText() + ", password " + db.path("credentials").path("password").asText();
    }

    /** Checks phone and password and returns a new token, or null. */
    String login(String phone, String password) {
        JsonNode c = db.path("credentials");
        if (tech.path("deleted").asBoolean()) return null;
        if (!c.path("phone").asText().equals(phone) || !c.path("password").asText().equals(password)) return null;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, tech.get("id").asInt());
        return token;
    }

    ObjectNode technicianForToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id != null && id == tech.get("id").asInt() && !tech.path("deleted").asBoolean() ? tech : null;
    }

    boolean validToken(String token) {
        return technicianForToken(token) != null;
    }

    void revokeTokens() {
        tokens.clear();
    }

    int techId() {
        return tech.get("id").asInt();
    }

    /** Next id for a kind of record, above every id the seed holds. */
    int nextId(String kind) {
        return counters.merge(kind, 1, Integer::sum) + 100000;
    }

    // ---- appointments --------------------------------------------------------------------------

    /** Appointments of this technician (open jobs have no technician), less the membership simulator's own. */
    List<ObjectNode> schedule() {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode a : db.withArray("appointments")) {
            if (a.path("technician").asInt() == techId() && !a.path("_membership_simulator").asBoolean()) list.add((ObjectNode) a);
        }
        return list;
    }

    /** An appointment the technician may see: his own or an open job; 404 otherwise. */
    ObjectNode appointment(int id) {
        for (JsonNode a : db.withArray("appointments")) {
            if (a.path("id").asInt() == id && (a.path("technician").asInt() == techId() || a.path("technician").isNull()
                    || a.path("technician").isMissingNode())) return (ObjectNode) a;
        }
        throw new Backend.HttpError(404, "Appointment " + id + " not found");
    }

    ObjectNode customerDevice(int customerDeviceId) {
        for (ObjectNode a : schedule()) {
            for (JsonNode cd : a.path("customer_devices")) {
                if (cd.path("customer_device_id").asInt() == customerDeviceId) return (ObjectNode) cd;
            }
        }
        throw new Backend.HttpError(404, "Customer device " + customerDeviceId + " not found");
    }

    ObjectNode appointmentOfDevice(int customerDeviceId) {
        for (ObjectNode a : schedule()) {
            for (JsonNode cd : a.path("customer_devices")) {
                if (cd.path("customer_device_id").asInt() == customerDeviceId) return a;
            }
        }
        throw new Backend.HttpError(404, "Customer device " + customerDeviceId + " not found");
    }

    /** Marks an appointment as changed, for update-verification. */
    void touch(ObjectNode appointment) {
        appointment.put("updated", now(ISO));
    }

    // ---- time ------------------------------------------------------------------------------------

    static String now(DateTimeFormatter f) {
        return LocalDateTime.now(ZoneOffset.UTC).format(f);
    }

    /** An ISO-8601 UTC instant that both Jackson's and Gson's default Date readers take. */
    static String stamp(LocalDateTime utc) {
        return utc.format(ISO) + ".000Z";
    }

    static LocalDate today() {
        return LocalDate.now();
    }
}
