/*
 * Stand-in backend (not the real service): availability weeks and working areas. A week's
 * availability is a string of 168 "0"/"1" flags, one per hour from Monday 00:00, kept by the
 * week's Monday.
 */
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;

import static standin.backend.Backend.obj;
import static standin.backend.Backend.on;

final class Schedule {
    private static final String API = "/api/mobile/";
    private static final String EMPTY_WEEK = "0".repeat(168);

    private Schedule() {
    }

    static State s() {
        return Backend.state();
    }

    static void routes() {
        on("GET", API + "availability", r -> {
            LocalDate monday = monday(r.q("start_date") == null ? State.today() : LocalDate.parse(r.q("start_date")));
            ArrayNode weeks = Backend.JSON.createArrayNode();
            for (int i = 0; i < r.qInt("limit", 4); i++) {
                LocalDate start = monday.plusWeeks(i);
                weeks.add(obj("week_number", start.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), "week_start", start.format(State.DAY),
                        "week_end", start.plusDays(6).format(State.DAY), "hours_available", hoursAvailable(start),
                        "hours_total", hoursTotal()));
            }
            return obj("technician_id", r.tech.get("id").asInt(), "start_date", monday.format(State.DAY), "weeks", weeks);
        });
        on("GET", API + "availability/week", r -> {
            LocalDate monday = monday(LocalDate.parse(r.needQuery("start_date")));
            ArrayNode appointments = Backend.JSON.createArrayNode();
            for (ObjectNode a : s().schedule()) {
                LocalDate day = LocalDate.parse(a.path("date").asText());
                if (!day.isBefore(monday) && day.isBefore(monday.plusWeeks(1))) appointments.add(Appointments.summary(a));
            }
            return obj("technician_id", r.tech.get("id").asInt(), "start_date", monday.format(State.DAY),
                    "week_number", monday.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), "year", monday.get(IsoFields.WEEK_BASED_YEAR),
                    "market", market(), "availability", week(monday), "appointments", appointments);
        });
        on("PUT", API + "availability/week", r -> {
            LocalDate monday = monday(LocalDate.parse(r.need("start_date").asText()));
            String availability = r.need("availability").asText();
            if (!availability.matches("[01]{168}")) throw new Backend.HttpError(422, "availability must be 168 flags of 0 or 1");
            s().db.withObjectProperty("availability").put(monday.format(State.DAY), availability);
            return obj("start_date", monday.format(State.DAY), "hours_available", hoursAvailable(monday));
        });
        on("PUT", API + "availability/hour", r -> {
            LocalDate date = LocalDate.parse(r.need("date").asText().substring(0, 10));
            int minutes = r.need("hour").asInt();
            if (minutes < 0 || minutes >= 24 * 60) throw new Backend.HttpError(422, "hour must be minutes within a day");
            LocalDate monday = monday(date);
            char[] flags = week(monday).toCharArray();
            flags[(date.getDayOfWeek().getValue() - 1) * 24 + minutes / 60] = r.need("is_available").asBoolean() ? '1' : '0';
            s().db.withObjectProperty("availability").put(monday.format(State.DAY), new String(flags));
            return obj("start_date", monday.format(State.DAY), "hours_available", hoursAvailable(monday));
        });
        on("GET", API + "market/areas", r -> s().db.get("areas"));
        on("PUT", API + "market/areas/active", r -> {
            int id = r.need("id").asInt();
            boolean any = false;
            ObjectNode found = null;
            for (JsonNode area : s().db.path("areas").path("areas")) {
                if (area.path("id").asInt() == id) {
                    found = (ObjectNode) area;
                    found.put("is_active", r.need("is_active").asBoolean());
                }
                any |= area.path("is_active").asBoolean();
            }
            if (found == null) throw new Backend.HttpError(404, "No working area " + id);
            r.tech.put("is_service_areas_exist", any);
            return found;
        });
    }

    static LocalDate monday(LocalDate day) {
        return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    static String week(LocalDate monday) {
        return s().db.path("availability").path(monday.format(State.DAY)).asText(EMPTY_WEEK);
    }

    static int hoursAvailable(LocalDate monday) {
        return (int) week(monday).chars().filter(c -> c == '1').count();
    }

    private static int hoursTotal() {
        JsonNode m = market();
        return (m.path("work_end_time").asInt() - m.path("work_start_time").asInt()) / 60 * 7;
    }

    private static ObjectNode market() {
        JsonNode m = s().db.path("market");
        return obj("id", m.path("id").asInt(), "work_start_time", m.path("work_start_time").asInt(),
                "work_end_time", m.path("work_end_time").asInt(), "shift_length", m.path("shift_length").asInt());
    }
}
