/*
 * Stand-in backend (not the real service): appointments and open jobs — the schedule, one
 * appointment, state changes, claiming, suggested times, images, notes, signature, follow-ups,
 * close reasons, device attributes, checklists, device categories and local parts.
 */
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.backend.Backend.obj;
import static standin.backend.Backend.on;
import static standin.backend.Backend.success;

final class Appointments {
    private static final String API = "/api/mobile/";
    /** What each state code sets as the appointment's status. */
    private static final Map<String, String> STATUS_OF_STATE = Map.ofEntries(
            Map.entry("assigned", "Assigned"), Map.entry("supported", "Supported"), Map.entry("on_my_way", "On my way"),
            Map.entry("arrived", "Arrived"), Map.entry("in_progress", "In progress"), Map.entry("done", "Done"),
            Map.entry("redo", "Assigned"), Map.entry("issue", ""), Map.entry("no_show", "Canceled"),
            Map.entry("arrived_no_show", ""), Map.entry("job_refuse", "Canceled"),
            Map.entry("refuse_to_pay", "Canceled"), Map.entry("cancelled_after_done", "Canceled"));
    private static final List<String> SUMMARY_FIELDS = List.of("id", "status", "uuid", "date", "start_time",
            "appointment_funnel_id", "device_family_category", "time_duration", "latitude", "longitude", "is_membership",
            "contact", "subscription_plan_id", "is_claim", "partner_id", "redo", "follow_up", "payment_status",
            "is_chat_supported");

    private Appointments() {
    }

    static State s() {
        return Backend.state();
    }

    static void routes() {
        on("GET", API + "appointments", r -> {
            String from = r.q("dateFrom");
            String to = r.q("dateTo");
            if (from == null) from = r.q("date_offset");
            LocalDate start = from == null ? State.today() : LocalDate.parse(from);
            LocalDate end = to == null ? LocalDate.MAX : LocalDate.parse(to);
            ArrayNode list = Backend.JSON.createArrayNode();
            ArrayNode stfs = Backend.JSON.createArrayNode();
            List<ObjectNode> schedule = s().schedule();
            schedule.sort(Comparator.comparing((ObjectNode a) -> a.path("date").asText()).thenComparingInt(a -> a.path("start_time").asInt()));
            for (ObjectNode a : schedule) {
                LocalDate day = LocalDate.parse(a.path("date").asText());
                if (!day.isBefore(start) && !day.isAfter(end)) list.add(summary(a));
            }
            for (JsonNode a : s().db.withArray("appointments")) {
                for (JsonNode stf : a.path("stfs")) {
                    LocalDate day = LocalDate.parse(stf.path("date").asText());
                    if (!day.isBefore(start) && !day.isAfter(end)) stfs.add(stf);
                }
            }
            return obj("appointments", list, "stf", stfs);
        });
        on("GET", API + "appointments/available", r -> {
            boolean dummy = Boolean.parseBoolean(r.q("is_dummy"));
            ArrayNode list = Backend.JSON.createArrayNode();
            for (JsonNode a : s().db.withArray("appointments")) {
                if (isOpenFor(a) && a.path("_is_dummy").asBoolean() == dummy) list.add(openJob((ObjectNode) a));
            }
            return obj("appointments", list);
        });
        on("GET", API + "appointments/unclosed_appointment", r -> {
            ArrayNode list = Backend.JSON.createArrayNode();
            for (ObjectNode a : s().schedule()) {
                boolean closed = a.path("status").asText().equals("Done") || a.path("status").asText().equals("Canceled");
                if (!closed && LocalDate.parse(a.path("date").asText()).isBefore(State.today())) {
                    ObjectNode u = summary(a);
                    u.put("customerAddress", a.path("contact").path("full_address").asText(""));
                    u.put("total_earnings", Math.round(earnings(a)));
                    for (String f : List.of("subscription_plan_id", "device_family_category", "appointment_funnel_id")) {
                        u.put(f, a.path(f).asInt());
                    }
                    u.put("is_claim", a.path("is_claim").asBoolean());
                    list.add(u);
                }
            }
            return obj("appointments", list);
        });
        on("GET", API + "appointments/{id}", r -> view(s().appointment(r.param("id"))));

        on("POST", API + "appointments/state", r -> {
            ObjectNode a = s().appointment(r.need("appointment_id").asInt());
            String state = r.need("state").asText();
            String status = STATUS_OF_STATE.get(state);
            if (status == null) return success("Unknown state " + state);
            String current = a.path("status").asText();
            if (current.equals("Done") || current.equals("Canceled")) {
                return success("Appointment " + a.get("id").asInt() + " is already " + current);
            }
            if (!status.isEmpty()) a.put("status", status);
            if (state.equals("redo")) a.put("redo", true);
            if (state.equals("done")) a.put("_payout_status", "Pending Payout");
            a.withArray("_state_history").add(obj("state", state, "properties", r.body().get("properties"), "at", State.now(State.ISO)));
            s().touch(a);
            return success(null);
        });
        on("POST", API + "appointments/status_update", r -> {
            ObjectNode a = s().appointment(r.need("appointment_id").asInt());
            a.withArray("_status_updates").add(obj("reason_id", r.need("reason_id").asInt(),
                    "technician_input", r.body().get("technician_input"), "at", State.now(State.ISO)));
            for (JsonNode reason : s().db.path("close_reasons")) {
                if (reason.path("id").asInt() != r.need("reason_id").asInt()) continue;
                if (reason.path("type").asText().equals("open_job")) a.put("status", "Canceled");
                if (reason.path("type").asText().equals("open_job_completed")) a.put("status", "Done");
            }
            s().touch(a);
            return obj("appointment_id", a.get("id").asInt());
        });
        on("PUT", API + "appointments/unassigned", r -> {
            ObjectNode a = own(r.need("appointment_id").asInt());
            LocalDateTime starts = LocalDate.parse(a.path("date").asText()).atStartOfDay().plusMinutes(a.path("start_time").asInt());
            long hoursLeft = ChronoUnit.HOURS.between(LocalDateTime.now(), starts);
            boolean late = hoursLeft < s().db.path("config").path("unassign_period").asInt();
            double fee = late && r.tech.path("apply_deduction_fee").asBoolean(true) ? s().db.path("deduction_fee").asDouble() : 0;
            a.putNull("technician");
            a.putArray("technicians");
            a.put("status", "New");
            a.withArray("_declined_by").add(r.tech.get("id").asInt());
            a.set("_unassign", obj("reason_id", r.need("reason_id").asInt(), "other_reason", r.body().get("other_reason"), "fee", fee));
            s().touch(a);
            return obj("data", obj("deduction_fee", fee));
        });
        on("POST", API + "appointments/update-verification", r -> {
            ObjectNode a = s().appointment(r.need("appointment_id").asInt());
            boolean equal = a.path("updated").asText().equals(r.need("updated").asText());
            return obj("data", obj("is_equal", equal), "is_succeeded", true);
        });
        on("GET", API + "appointments/reasons/{type}", r -> {
            ArrayNode list = Backend.JSON.createArrayNode();
            for (JsonNode reason : s().db.path("close_reasons")) {
                if (reason.path("type").asText().equals(r.params.get("type"))) list.add(reason);
            }
            return obj("appointment_reasons", list);
        });
        on("POST", API + "appointments/reasons", r -> {
            ObjectNode a = s().appointment(r.need("appointment_id").asInt());
            a.withArray("_declined_by").add(r.tech.get("id").asInt());
            a.withArray("_refusals").add(r.need("reason"));
            return obj("appointment_id", a.get("id").asInt());
        });
        on("POST", API + "appointments/signature/{appointmentId}", r -> {
            ObjectNode a = own(r.param("appointmentId"));
            a.put("signature_url", r.need("signature_url").asText());
            s().touch(a);
            return obj("signature_url", a.get("signature_url"));
        });
        on("GET", API + "appointments/{id}/images", r -> obj("images", own(r.param("id")).withArray("_images")));
        on("POST", API + "appointments/{id}/images", r -> {
            ObjectNode a = own(r.param("id"));
            int id = s().nextId("image");
            a.withArray("_images").add(obj("id", id, "url", r.need("file_name").asText(), "type", r.need("type").asText()));
            s().touch(a);
            return obj("id", id);
        });
        on("POST", API + "notes/appointment/{appointmentId}", r -> {
            ObjectNode a = own(r.param("appointmentId"));
            ObjectNode note = obj("id", s().nextId("note"), "title", r.need("note").asText(), "date", State.now(State.ISO),
                    "sender", r.tech.path("username").asText(), "noteType", "technician", "type", 1,
                    "appointmentId", a.get("id").asInt(), "sender_id", r.tech.get("id").asInt());
            a.withArray("notes").add(note);
            s().touch(a);
            return note.deepCopy().put("date", State.now(State.SPACED));
        });

        on("GET", API + "appointments/validate/{appointmentId}", r -> {
            ObjectNode a = own(r.param("appointmentId"));
            boolean signed = !a.path("signature_url").asText("").isEmpty();
            return obj("status", signed ? "success" : "failed", "data", obj("appointment_id", a.get("id").asInt()),
                    "message", signed ? "success" : "The customer has not signed yet");
        });
        on("POST", API + "appointments/followup/require", r -> {
            ObjectNode a = own(r.need("appointment_id").asInt());
            a.put("has_follow_up", r.need("is_required").asBoolean());
            a.set("fu_services", followupServices(r.body().path("services")));
            a.set("_followup", r.body());
            s().touch(a);
            return obj("appointment_id", a.get("id").asInt());
        });
        on("POST", API + "appointments/followup", r -> {
            ObjectNode a = own(r.need("appointment_id").asInt());
            ObjectNode fu = createFollowup(a, r.body().path("date").asText(null), r.body().path("start_time").asInt(a.path("start_time").asInt()));
            ArrayNode services = followupServices(r.body().path("services"));
            for (JsonNode cd : fu.path("customer_devices")) {
                ArrayNode own = ((ObjectNode) cd).putArray("services");
                for (JsonNode service : services) {
                    if (service.path("customer_device_id").asInt() == cd.path("_from").asInt()) {
                        own.add(((ObjectNode) service).put("customer_device_id", cd.path("customer_device_id").asInt()));
                    }
                }
            }
            return obj("appointment_id", fu.get("id").asInt());
        });
        on("POST", API + "appointments/quote_followup", r -> {
            JsonNode req = r.need("appointment");
            ObjectNode a = own(req.path("id").asInt());
            if (!req.path("is_required").asBoolean(true)) {
                a.put("has_follow_up", false);
                s().touch(a);
                return obj("appointment_id", a.get("id").asInt());
            }
            ObjectNode fu = createFollowup(a, req.path("date").asText(null), req.path("start_time").asInt(a.path("start_time").asInt()));
            for (JsonNode quoteId : r.body().path("quotes_list")) {
                JsonNode quote = Pricing.quote(quoteId.asInt());
                for (JsonNode cd : fu.path("customer_devices")) {
                    if (cd.path("_from").asInt() == quote.path("customer_device_id").asInt()) {
                        ArrayNode services = ((ObjectNode) cd).putArray("services");
                        for (JsonNode service : quote.path("services")) {
                            services.add(((ObjectNode) service.deepCopy()).put("customer_device_id", cd.path("customer_device_id").asInt()));
                        }
                    }
                }
            }
            return obj("appointment_id", fu.get("id").asInt());
        });
        on("POST", API + "appointments/followup/reasons/{appointmentId}", r -> {
            ObjectNode a = own(r.param("appointmentId"));
            a.put("has_follow_up", false);
            a.set("_followup_refusal", r.body());
            s().touch(a);
            return obj("appointment_id", a.get("id").asInt());
        });
        on("POST", API + "appointments/send_data_event", r -> {
            s().db.withArray("events").add(obj("event_name", r.need("event_name").asText(),
                    "appointment_id", r.body().path("appointment_id").asInt(), "extra_data", r.body().get("extra_data")));
            return obj();
        });

        on("POST", API + "job/claim", r -> {
            ObjectNode a = s().appointment(r.need("appointment_id").asInt());
            if (!isOpenFor(a)) throw new Backend.HttpError(409, "This job is no longer available");
            JsonNode slotId = r.body().get("timeslot_id");
            if (slotId != null && !slotId.isNull()) {
                JsonNode slot = null;
                for (JsonNode t : a.path("timeslots")) if (t.path("id").asInt() == slotId.asInt()) slot = t;
                if (slot == null) throw new Backend.HttpError(422, "Unknown timeslot " + slotId.asInt());
                a.put("date", slot.path("date").asText());
                a.put("start_time", slot.path("start_time").asInt());
                a.put("time_duration", slot.path("duration").asInt());
            }
            int role = r.body().path("role_id").asInt(1);
            a.put("technician", r.tech.get("id").asInt());
            a.put("status", "Assigned");
            a.put("is_claim", true);
            a.putArray("technicians").add(obj("role", role(role), "id", r.tech.get("id").asInt(),
                    "name", r.tech.path("firstName").asText() + " " + r.tech.path("lastName").asText(),
                    "phone", r.tech.path("phone").asText(), "expected_earnings", earnings(a)));
            s().touch(a);
            return obj("appointment_id", a.get("id").asInt(), "status", "Assigned");
        });
        on("POST", API + "job/stf", r -> {
            ObjectNode a = s().appointment(r.need("appointment_id").asInt());
            ArrayNode added = Backend.JSON.createArrayNode();
            for (JsonNode t : r.need("stfs")) {
                ObjectNode stf = obj("id", s().nextId("stf"), "date", t.path("date").asText(),
                        "start_time", t.path("start_time").asInt(), "appointment_id", a.get("id").asInt());
                a.withArray("stfs").add(stf);
                added.add(stf);
            }
            s().touch(a);
            return added;
        });
        on("POST", API + "job/stf/delete", r -> {
            List<Integer> ids = new ArrayList<>();
            r.need("stfs").forEach(id -> ids.add(id.asInt()));
            int removed = 0;
            for (JsonNode a : s().db.withArray("appointments")) {
                for (Iterator<JsonNode> it = a.path("stfs").iterator(); it.hasNext(); ) {
                    if (ids.contains(it.next().path("id").asInt())) {
                        it.remove();
                        removed++;
                    }
                }
            }
            return obj("removed", removed);
        });

        on("GET", API + "attribute/appointment/{appointmentId}", r -> {
            ArrayNode mapping = Backend.JSON.createArrayNode();
            for (JsonNode cd : own(r.param("appointmentId")).path("customer_devices")) {
                ArrayNode attributes = Backend.JSON.createArrayNode();
                for (JsonNode def : s().db.path("device_attributes").path(cd.path("device").path("id").asText())) {
                    ObjectNode attribute = def.deepCopy();
                    JsonNode saved = cd.path("_attribute_values").path(def.path("device_attribute_id").asText());
                    attribute.set("value", saved.path("value").isMissingNode() ? null : saved.get("value"));
                    attribute.set("images", saved.has("images") ? saved.get("images") : Backend.JSON.createArrayNode());
                    attributes.add(attribute);
                }
                mapping.add(obj("customer_device_id", cd.path("customer_device_id").asInt(), "attributes", attributes));
            }
            return obj("customer_device_attribute_mapping", mapping);
        });
        on("POST", API + "attribute/customer_device/{customerDeviceId}", r -> {
            ObjectNode cd = s().customerDevice(r.param("customerDeviceId"));
            JsonNode defs = s().db.path("device_attributes").path(cd.path("device").path("id").asText());
            for (JsonNode attribute : r.need("attributes")) {
                String id = attribute.path("device_attribute_id").asText();
                JsonNode def = null;
                for (JsonNode d : defs) if (d.path("device_attribute_id").asText().equals(id)) def = d;
                if (def == null) throw new Backend.HttpError(422, "Unknown device attribute " + id);
                cd.withObjectProperty("_attribute_values").set(id, attribute);
                cd.withObjectProperty("device_attributes").put(def.path("device_attribute_title").asText(), attribute.path("value").asText());
            }
            s().touch(s().appointmentOfDevice(cd.get("customer_device_id").asInt()));
            return obj("customer_device_id", cd.get("customer_device_id").asInt());
        });
        on("GET", API + "checklist/appointment/{appointmentId}", r -> {
            ArrayNode list = Backend.JSON.createArrayNode();
            for (JsonNode cd : own(r.param("appointmentId")).path("customer_devices")) for (int state = 1; state <= 2; state++) {
                if (cd.has("_checklist" + state)) {
                    list.add(cd.get("_checklist" + state));
                    continue;
                }
                JsonNode template = s().db.path("checklist");
                ArrayNode details = template.path("items").deepCopy();
                list.add(obj("customer_device_id", cd.path("customer_device_id").asInt(), "state", state,
                        "checklist_id", template.path("checklist_id").asInt(), "signature_url", null, "checklist_details", details));
            }
            return obj("checklist", list);
        });
        on("POST", API + "checklist/customer_device/{customerDeviceId}", r -> {
            ObjectNode cd = s().customerDevice(r.param("customerDeviceId"));
            ArrayNode details = Backend.JSON.createArrayNode();
            for (JsonNode d : r.body().path("checklist_details")) {
                ObjectNode detail = d.deepCopy();
                detail.set("is_waiver", detail.remove("is_waver"));
                details.add(detail);
            }
            cd.set("_checklist" + r.body().path("state").asInt(), obj("customer_device_id", cd.get("customer_device_id").asInt(), "state", r.body().path("state").asInt(),
                    "checklist_id", r.body().get("checklist_id"), "signature_url", r.body().get("signature_url"), "checklist_details", details));
            s().touch(s().appointmentOfDevice(cd.get("customer_device_id").asInt()));
            return obj();
        });
        on("GET", API + "device/categories", r -> obj("categories", s().db.get("device_categories")));

        on("GET", API + "parts/{id}", r -> obj("status", "success", "parts", own(r.param("id")).withArray("_parts")));
        on("POST", API + "parts", r -> {
            ObjectNode a = own(r.need("appointment_id").asInt());
            String sku = r.need("sku").asText();
            JsonNode known = null;
            for (JsonNode p : s().db.path("parts_catalog")) if (p.path("sku").asText().equalsIgnoreCase(sku)) known = p;
            if (known == null) throw new Backend.HttpError(404, "No part with SKU " + sku);
            ObjectNode part = known.deepCopy();
            int id = s().nextId("part");
            part.put("appointment_part_id", id);
            part.put("type", r.body().path("type").asInt());
            part.put("origin", r.body().path("origin").asInt());
            a.withArray("_parts").add(part);
            s().touch(a);
            return obj("status", "success", "id", id);
        });
        on("PUT", API + "parts", r -> {
            ObjectNode a = own(r.need("appointment_id").asInt());
            ObjectNode part = part(a, r.need("appointment_part_id").asInt());
            part.put("type", r.body().path("type").asInt(part.path("type").asInt()));
            part.put("origin", r.body().path("origin").asInt(part.path("origin").asInt()));
            s().touch(a);
            return obj("status", "success", "id", part.get("appointment_part_id").asInt());
        });
        on("DELETE", API + "parts/{appointmentId}/{appointmentPartId}", r -> {
            ObjectNode a = own(r.param("appointmentId"));
            ObjectNode part = part(a, r.param("appointmentPartId"));
            ArrayNode parts = a.withArray("_parts");
            for (int i = 0; i < parts.size(); i++) if (parts.get(i) == part) parts.remove(i);
            s().touch(a);
            return obj("status", "success");
        });
        on("POST", API + "parts/receipts", r -> {
            ObjectNode a = own(r.need("appointment_id").asInt());
            // A part's image_url is its receipt (none yet: absent), matched by its appointment_part_id.
            for (JsonNode receipt : r.need("receipts")) {
                part(a, receipt.path("appointment_part_id").asInt()).put("image_url", receipt.path("url").asText());
            }
            s().touch(a);
            return obj("status", "success");
        });
    }

    /** An appointment of this technician; 404 for open jobs and others. */
    static ObjectNode own(int id) {
        ObjectNode a = s().appointment(id);
        if (a.path("technician").asInt() != s().techId()) throw new Backend.HttpError(404, "Appointment " + id + " not found");
        return a;
    }

    static boolean isOpenFor(JsonNode a) {
        if (!a.path("technician").isNull() && !a.path("technician").isMissingNode()) return false;
        for (JsonNode id : a.path("_declined_by")) if (id.asInt() == s().techId()) return false;
        return true;
    }

    private static ObjectNode part(ObjectNode a, int partId) {
        for (JsonNode p : a.withArray("_parts")) if (p.path("appointment_part_id").asInt() == partId) return (ObjectNode) p;
        throw new Backend.HttpError(404, "No part " + partId + " on appointment " + a.get("id").asInt());
    }

    /** The appointment as GetAppointmentResponse reads it: the flat service list added, internal fields ("_x") left out. */
    static ObjectNode view(ObjectNode a) {
        ObjectNode v = strip(a);
        ArrayNode services = v.putArray("services");
        for (JsonNode cd : v.path("customer_devices")) services.addAll((ArrayNode) cd.path("services"));
        v.put("price", price(a));
        // An open job names the role it needs, with that role's pay, as a claimed one names its technician.
        if (a.path("technician").isNull() && v.path("technicians").isEmpty()) {
            v.putArray("technicians").add(obj("role", role(a.path("_role_id").asInt(1)), "expected_earnings", earnings(a)));
        }
        return v;
    }

    static ObjectNode strip(ObjectNode node) {
        ObjectNode copy = node.deepCopy();
        copy.properties().removeIf(e -> e.getKey().startsWith("_"));
        for (JsonNode cd : copy.path("customer_devices")) ((ObjectNode) cd).properties().removeIf(e -> e.getKey().startsWith("_"));
        return copy;
    }

    /** One row of the schedule (GetAppointmentsBetweenDatesResponse.Data). */
    static ObjectNode summary(ObjectNode a) {
        ObjectNode row = Backend.JSON.createObjectNode();
        for (String f : SUMMARY_FIELDS) if (a.has(f)) row.set(f, a.get(f));
        row.put("customer_device", deviceTitles(a));
        row.put("total_earnings", earnings(a));
        row.put("is_service_call", a.path("_is_service_call").asBoolean());
        return row;
    }

    /** An open job as GetAvailableAppointmentsResponse reads it. */
    static ObjectNode openJob(ObjectNode a) {
        ObjectNode job = summary(a);
        job.remove(List.of("uuid", "status", "total_earnings", "device_family_category", "partner_id", "is_chat_supported", "is_service_call"));
        job.put("customer_address", a.path("contact").path("full_address").asText(""));
        job.put("dispatch_message", a.path("_dispatch_message").asText(null));
        job.put("follow_up", a.path("follow_up").asBoolean() ? 1 : 0);
        job.put("redo", a.path("redo").asBoolean() ? 1 : 0);
        job.put("role_id", a.path("_role_id").asInt(1));
        job.put("potential_earnings", String.format("$%.0f", earnings(a)));
        job.put("is_stf_exists", !a.path("stfs").isEmpty());
        for (String f : List.of("subscription_bonus", "payout_hourly_rate", "payment", "has_expedite_service", "expedite_service_bonus", "timeslots")) {
            if (a.has(f)) job.set(f, a.get(f));
        }
        return job;
    }

    static String deviceTitles(JsonNode a) {
        List<String> titles = new ArrayList<>();
        for (JsonNode cd : a.path("customer_devices")) titles.add(cd.path("device").path("title").asText());
        return String.join(", ", titles);
    }

    /** The role name of role id {@code id} (2: assistant). */
    private static String role(int id) {
        return id == 2 ? "assistant_technician" : "lead_technician";
    }

    /** The technician's pay for an appointment: each selected service's payout times its amount. */
    static double earnings(JsonNode a) {
        double total = 0;
        for (JsonNode cd : a.path("customer_devices")) {
            for (JsonNode service : cd.path("services")) {
                if (service.path("is_selected").asBoolean(true)) total += service.path("payout").asDouble() * service.path("amount").asInt(1);
            }
        }
        return total;
    }

    /** The customer's price: each selected service's price times its amount. */
    static double price(JsonNode a) {
        double total = 0;
        for (JsonNode cd : a.path("customer_devices")) {
            for (JsonNode service : cd.path("services")) {
                if (service.path("is_selected").asBoolean(true)) total += service.path("price").asDouble() * service.path("amount").asInt(1);
            }
        }
        return total;
    }

    /** Follow-up services (SaveFUDetailsRequest.Service) in the ServiceSchema shape, priced from the catalog. */
    private static ArrayNode followupServices(JsonNode requested) {
        ArrayNode list = Backend.JSON.createArrayNode();
        for (JsonNode s : requested) {
            ObjectNode service = Pricing.schema(s.path("id").asInt(), s.path("customer_device_id").asInt());
            service.put("amount", s.path("amount").asInt(1));
            if (s.hasNonNull("payment")) service.put("payment", s.get("payment").floatValue());
            if (s.hasNonNull("part_tech_price")) service.put("part_tech_price", s.get("part_tech_price").floatValue());
            if (s.hasNonNull("part_sku")) service.put("part_sku", s.get("part_sku").asText());
            if (s.hasNonNull("title")) service.put("title", s.get("title").asText());
            list.add(service);
        }
        return list;
    }

    /**
     * A new follow-up appointment for the same customer and devices, assigned to this technician.
     * Its customer devices get new ids and remember the one they come from in "_from".
     */
    private static ObjectNode createFollowup(ObjectNode original, String date, int startTime) {
        ObjectNode fu = strip(original);
        for (String kept : List.of("_vertical_title", "_funnel_code")) fu.set(kept, original.get(kept));
        for (JsonNode cd : fu.path("customer_devices")) {
            ObjectNode device = (ObjectNode) cd;
            device.put("_from", device.path("customer_device_id").asInt());
            device.put("customer_device_id", s().nextId("customer_device"));
            device.putArray("services");
            device.putNull("quote_id");
        }
        fu.put("id", s().nextId("appointment"));
        fu.put("uuid", UUID.randomUUID().toString());
        fu.put("date", date == null ? State.today().plusDays(1).format(State.DAY) : date);
        fu.put("start_time", startTime);
        fu.put("status", "Assigned");
        fu.put("follow_up", true);
        fu.put("has_follow_up", false);
        fu.put("previous_appointment_id", original.get("id").asInt());
        fu.putNull("signature_url");
        fu.putArray("notes");
        fu.putArray("stfs");
        fu.putArray("fu_services");
        fu.put("payment_status", "pending");
        fu.put("_prepay_status", "PENDING");
        s().touch(fu);
        original.put("has_follow_up", true);
        s().touch(original);
        s().db.withArray("appointments").add(fu);
        return fu;
    }
}
