/*
 * Stand-in backend (not the real service): login and the technician's own data (profile,
 * configuration, properties, skills, billing, preferred location, flags, push tokens, location).
 */
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import static standin.backend.Backend.obj;
import static standin.backend.Backend.on;
import static standin.backend.Backend.open;
import static standin.backend.Backend.success;

final class Technician {
    private static final String API = "/api/mobile/";

    private Technician() {
    }

    static void routes() {
        open("POST", API + "authenticate", r -> {
            String token = Backend.state().login(r.body().path("phone").asText(), r.body().path("password").asText());
            return token == null
                    ? obj("success", false, "message", "Wrong phone number or password", "token", null)
                    : obj("success", true, "message", "Authenticated", "token", token);
        });
        open("POST", API + "reset_password", r -> {
            State s = Backend.state();
            String phone = r.need("phoneNumber").asText();
            if (!digits(phone).endsWith(digits(s.db.path("credentials").path("phone").asText()).substring(1))) {
                throw new Backend.HttpError(404, "No technician with phone number " + phone);
            }
            // A new four-digit password, sent as the SMS that the login screen reads (its first run of four digits).
            String password = String.valueOf(1000 + new SecureRandom().nextInt(9000));
            ((ObjectNode) s.db.get("credentials")).put("password", password);
            s.outbox.add(obj("kind", "sms", "to", phone, "text", "Your new password is " + password));
            return obj("message", "A new password was sent to " + phone);
        });
        // Read before login too (the splash screen asks for it in a temporary session).
        open("GET", API + "configuration/properties", r -> obj("data", Backend.state().db.get("properties")));

        on("GET", API + "technician", r -> obj("technician", r.tech));
        on("GET", API + "technician_status_messages", r -> {
            ArrayNode reasons = Backend.JSON.createArrayNode();
            for (JsonNode id : r.tech.path("status_reasons")) {
                for (JsonNode reason : Backend.state().db.path("status_reasons")) {
                    if (reason.path("reason_id").asInt() == id.asInt()) reasons.add(reason);
                }
            }
            return obj("data", reasons);
        });
        on("PUT", API + "technician/bio", r -> r.tech.put("bio", r.need("bio").asText()));
        on("PUT", API + "technician/walkthrough", r -> r.tech.put("is_walkthrough_done", r.need("is_walkthrough_done").asBoolean()));
        on("POST", API + "technician/delete_account", r -> {
            r.tech.put("deleted", true);
            r.tech.put("status_id", 3);
            Backend.state().revokeTokens();
            return obj("message", "Account deleted");
        });
        on("POST", API + "technician/update_status", r -> {
            int status = r.need("status").path("id").asInt();
            if (status < 0 || status > 4) throw new Backend.HttpError(422, "Unknown status " + status);
            r.tech.put("status_id", status);
            r.tech.put("suspended", status == 2);
            return r.tech;
        });
        on("POST", API + "configuration", r -> {
            ObjectNode config = (ObjectNode) Backend.state().db.get("config");
            config.put("platform", r.body().path("platform").asText("android"));
            r.tech.put("device_model", r.body().path("device_model").asText(r.tech.path("device_model").asText()));
            String push = r.body().path("fcm_push_token").asText("");
            if (!push.isEmpty()) Backend.state().db.withArray("push_tokens").add(push);
            return obj("status", "success", "data", config, "message", "success");
        });

        on("GET", API + "skills", r -> obj("data", obj("skills_verticals", Backend.state().db.get("skills_verticals"))));
        on("POST", API + "pending-skills", r -> {
            int vertical = r.need("vertical_id").asInt();
            for (JsonNode v : Backend.state().db.path("skills_verticals")) {
                if (v.path("vertical_id").asInt() != vertical) continue;
                for (JsonNode change : r.need("skills")) {
                    for (JsonNode skill : v.path("skills")) {
                        if (skill.path("device_id").asInt() == change.path("device_id").asInt()) {
                            ((ObjectNode) skill).put("pending", change.path("pending").asInt());
                        }
                    }
                }
                ((ObjectNode) v).put("status", 2);
                return success(null);
            }
            return success("Unknown vertical " + vertical);
        });

        on("GET", API + "images/profile/picture", r -> obj(
                "imageId", r.tech.path("profile_picture_id").asInt(),
                "url", r.tech.path("profile_picture_url").asText(""),
                "rejection_reasons", r.tech.path("profile_picture_rejection_reasons"),
                "status", r.tech.path("profile_picture_status").asInt()));
        on("POST", API + "images/viewed", r -> {
            // A rejected picture that the technician has seen is cleared, so he can upload another.
            if (r.tech.path("profile_picture_status").asInt() == 2) {
                r.tech.put("profile_picture_status", 0);
                r.tech.putArray("profile_picture_rejection_reasons");
            }
            return r.tech;
        });

        on("GET", API + "technician/billing", r -> Backend.state().db.get("billing"));
        on("PUT", API + "technician/billing", r -> {
            ObjectNode billing = (ObjectNode) Backend.state().db.get("billing");
            for (String f : List.of("account_number", "bank_name", "routing_number")) billing.put(f, r.need(f).asText());
            billing.put("technician_id", r.tech.get("id").asInt());
            return billing;
        });
        on("GET", API + "technician/preferred_location", r -> Backend.state().db.get("preferred_location"));
        on("POST", API + "technician/preferred_location", r -> {
            ObjectNode location = (ObjectNode) Backend.state().db.get("preferred_location");
            location.put("latitude", r.need("latitude").asDouble());
            location.put("longitude", r.need("longitude").asDouble());
            if (r.body().path("radius").isNumber()) location.put("radius", r.body().get("radius").floatValue());
            location.put("preferred_location", r.body().path("preferred_location").asText(""));
            location.put("updated", State.now(State.ISO));
            r.tech.put("preferred_location", location.get("preferred_location").asText());
            return location;
        });
        on("POST", API + "technician/terms_and_conditions/read", r -> {
            r.tech.put("terms_and_conditions_read", true);
            return success(null);
        });
        on("POST", API + "technician/terms_and_conditions/confirmed", r -> {
            r.tech.put("terms_and_conditions_read", true);
            r.tech.put("terms_and_conditions_confirmed", true);
            return success(null);
        });
        on("POST", API + "location", r -> {
            ObjectNode location = obj("latitude", r.need("latitude").asDouble(), "longitude", r.need("longitude").asDouble(),
                    "date", r.header("Date"));
            Backend.state().db.set("last_location", location);
            return location;
        });
        on("POST", API + "push-notification/register", r -> {
            ArrayNode tokens = Backend.state().db.withArray("push_tokens");
            String token = r.need("token").asText();
            if (!contains(tokens, token)) tokens.add(token);
            return obj();
        });
        on("POST", API + "push-notification/remove", r -> {
            ArrayNode tokens = Backend.state().db.withArray("push_tokens");
            String token = r.need("token").asText();
            List<JsonNode> keep = new ArrayList<>();
            tokens.forEach(t -> {
                if (!t.asText().equals(token)) keep.add(t);
            });
            tokens.removeAll();
            tokens.addAll(keep);
            return obj();
        });
    }

    static boolean contains(ArrayNode array, String value) {
        for (JsonNode n : array) if (n.asText().equals(value)) return true;
        return false;
    }

    private static String digits(String s) {
        return s.replaceAll("\\D", "");
    }
}
