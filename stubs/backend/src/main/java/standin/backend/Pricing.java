/*
 * Stand-in backend (not the real service): services and prices — the service catalog of an
 * appointment, price simulation, part and payout calculation, quotes, memberships, payments and
 * the technician's payouts. Prices come from the catalog, the market's tax and the plans in
 * seed.json. A service's "payment" is the customer's custom price, as the app reads it; the
 * technician's payout per service is the catalog's "payout".
 */
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.backend.Appointments.own;
import static standin.backend.Backend.obj;
import static standin.backend.Backend.on;
import static standin.backend.Backend.open;

final class Pricing {
    private static final String API = "/api/mobile/";
    private static final Map<String, String> PAYOUT_GROUP = Map.of(
            "Set for Payout", "assigned", "Paid Out", "done", "Pending Payout", "pending");
    private static final Map<String, String> PAYOUT_STATUS_NAME = Map.of(
            "Set for Payout", "ASSIGNED", "Paid Out", "DONE", "Pending Payout", "PENDING_PAYOUT", "Paid", "PAID");

    private Pricing() {
    }

    static State s() {
        return Backend.state();
    }

    static void routes() {
        on("GET", API + "services/flat/{apptId}", r -> {
            ArrayNode list = Backend.JSON.createArrayNode();
            for (JsonNode cd : own(r.param("apptId")).path("customer_devices")) {
                for (JsonNode service : s().db.path("catalog")) {
                    if (service.path("device_id").asInt() != cd.path("device").path("id").asInt()) continue;
                    ObjectNode row = service.deepCopy();
                    row.remove(List.of("service_category_id", "service_type", "code", "vertical_id"));
                    row.put("is_selected", true);
                    list.add(row);
                }
            }
            return list;
        });
        on("PUT", API + "services/flat/{apptId}", r -> {
            ObjectNode a = own(r.param("apptId"));
            ArrayNode devices = (ArrayNode) a.path("customer_devices");
            for (JsonNode cd : devices) ((ObjectNode) cd).set("_new", Backend.JSON.createArrayNode());
            for (JsonNode req : r.need("services")) {
                ObjectNode cd = deviceFor(devices, req);
                ObjectNode service = schema(req.path("id").asInt(), cd.path("customer_device_id").asInt());
                service.put("amount", req.path("amount").asInt(1));
                // The price sent is the customer's, kept for an editable service or a part; a payment of 0 is no custom price.
                if ((service.path("is_app_editable").asBoolean() || req.hasNonNull("part_tech_price")) && req.hasNonNull("price")) {
                    service.put("price", req.get("price").floatValue());
                }
                if (req.path("payment").asDouble() > 0) service.put("payment", req.get("payment").floatValue());
                for (String f : List.of("title", "part_sku", "part_tech_price", "appointment_service_id")) {
                    if (req.hasNonNull(f)) service.set(f, req.get(f));
                }
                ((ArrayNode) cd.get("_new")).add(service);
            }
            for (JsonNode cd : devices) ((ObjectNode) cd).set("services", ((ObjectNode) cd).remove("_new"));
            a.set("subscription_plan_id", r.body().get("subscription_plan_id"));
            a.set("_estimated_hours", r.body().get("estimated_hours"));
            s().touch(a);
            return Appointments.view(a);
        });
        on("GET", API + "services/service-categories/{appointmentId}", r -> {
            List<Integer> devices = new ArrayList<>();
            for (JsonNode cd : own(r.param("appointmentId")).path("customer_devices")) devices.add(cd.path("device").path("id").asInt());
            ArrayNode list = Backend.JSON.createArrayNode();
            for (JsonNode c : s().db.path("service_categories")) if (devices.contains(c.path("device_id").asInt())) list.add(c);
            return obj("data", list);
        });
        on("POST", API + "simulate", r -> simulate(r.body()));
        on("POST", API + "simulate-fu", r -> simulate(r.body()));
        on("POST", API + "services/part/calculate", r -> {
            JsonNode service = catalog(r.need("service_id").asInt());
            double techPrice = r.need("part_tech_price").asDouble();
            double parts = techPrice * s().db.path("pricing").path("parts_markup").asDouble(1);
            return obj("data", obj("baseTypeId", service.get("base_type_id"), "customerDeviceId", r.need("customer_device_id").asInt(),
                    "partsPrice", parts, "part_tech_price", techPrice, "payment", service.path("price").asDouble() + parts,
                    "serviceId", service.get("id").asInt(), "totalPrice", service.path("price").asDouble() + parts,
                    "vertical_id", service.get("vertical_id")));
        });
        on("GET", API + "services/part/{verticalId}/{deviceId}/links", r -> {
            ArrayNode links = Backend.JSON.createArrayNode();
            for (JsonNode l : s().db.path("part_links")) {
                if (l.path("vertical_id").asInt() == r.param("verticalId") && l.path("device_id").asInt() == r.param("deviceId")) links.add(l);
            }
            return obj("links", links);
        });
        on("POST", API + "payouts/calculate_service", r -> {
            double percentage = s().db.path("pricing").path("payout_percentage").asDouble();
            return obj("data", obj("payout", r.need("price").asDouble() * percentage, "payout_percentage", percentage));
        });

        on("POST", API + "quote", r -> {
            ObjectNode a = own(r.need("appointment_id").asInt());
            int cdId = r.need("customer_device_id").asInt();
            ObjectNode cd = s().customerDevice(cdId);
            ArrayNode services = Backend.JSON.createArrayNode();
            for (JsonNode req : r.need("services")) {
                ObjectNode service = schema(req.path("id").asInt(), cdId);
                service.put("is_selected", req.path("is_selected").asBoolean(true));
                if (req.hasNonNull("price")) service.put("price", req.get("price").floatValue());
                if (req.hasNonNull("payment")) service.put("payment", req.get("payment").floatValue());
                for (String f : List.of("title", "part_sku", "part_tech_price", "estimated_hours")) if (req.hasNonNull(f)) service.set(f, req.get(f));
                services.add(service);
            }
            int reasonId = r.need("reason").path("id").asInt();
            String reasonTitle = "";
            for (JsonNode reason : s().db.path("close_reasons")) if (reason.path("id").asInt() == reasonId) reasonTitle = reason.path("reason").asText();
            boolean accepted = r.body().path("is_accepted").asBoolean(true);
            ObjectNode quote = obj("quote_id", s().nextId("quote"), "appointment_id", a.get("id").asInt(), "customer_device_id", cdId,
                    "account_id", r.body().path("account_id").asInt(a.path("contact").path("account_id").asInt()),
                    "services", services, "reason", obj("id", reasonId, "title", reasonTitle),
                    "reason_text", r.body().path("reason_text").asText(""), "is_accepted", accepted,
                    "expiration_date", r.body().path("expiration_date").asText(State.today().plusDays(30).format(State.DAY)),
                    "created", State.now(State.ISO), "creator_id", r.tech.get("id").asInt(),
                    "entity_source", obj("id", 1, "title", "Technician app"), "funnel_title", a.path("_funnel_title").asText(""),
                    "appointment_uuid", a.get("uuid").asText(), "device", obj("id", cd.path("device").path("id").asInt(),
                            "title", cd.path("device").path("title").asText()),
                    "user", obj("id", r.tech.get("id").asInt(), "name", r.tech.path("username").asText()));
            s().db.withArray("quotes").add(quote);
            cd.put("quote_id", quote.get("quote_id").asInt());
            s().touch(a);
            return obj("data", obj("quote_id", quote.get("quote_id").asInt(), "services", services));
        });
        on("GET", API + "quote/list/{appointmentId}", r -> {
            int id = own(r.param("appointmentId")).get("id").asInt();
            ArrayNode quotes = Backend.JSON.createArrayNode();
            for (JsonNode q : s().db.withArray("quotes")) {
                if (q.path("appointment_id").asInt() != id) continue;
                ObjectNode quote = q.deepCopy();
                quote.put("is_expired", LocalDate.parse(q.path("expiration_date").asText().substring(0, 10)).isBefore(State.today()));
                quotes.add(quote);
            }
            return obj("data", obj("quotes", quotes));
        });
        on("PUT", API + "quote/restore", r -> {
            ObjectNode a = own(r.need("appointment_id").asInt());
            int cdId = r.need("customer_device_id").asInt();
            JsonNode latest = null;
            for (JsonNode q : s().db.withArray("quotes")) {
                if (q.path("appointment_id").asInt() == a.get("id").asInt() && q.path("customer_device_id").asInt() == cdId) latest = q;
            }
            if (latest == null) throw new Backend.HttpError(404, "No quote for customer device " + cdId);
            ObjectNode cd = s().customerDevice(cdId);
            cd.set("services", latest.get("services").deepCopy());
            cd.put("quote_id", latest.get("quote_id").asInt());
            s().touch(a);
            return obj("data", obj("services", latest.get("services")));
        });
        on("POST", API + "quote/draft/send", r -> {
            ObjectNode a = own(r.need("appointment_id").asInt());
            double total = simulate(r.need("draft")).path("current_appointment").path("total_price").asDouble();
            String text = String.format("Your quote for appointment %s: $%.2f", a.get("uuid").asText(), total);
            for (JsonNode to : r.body().path("emails")) s().outbox.add(obj("kind", "email", "to", to.asText(), "text", text));
            for (JsonNode to : r.body().path("phones")) s().outbox.add(obj("kind", "sms", "to", to.asText(), "text", text));
            return obj();
        });

        on("POST", API + "subscription/plans/suggest", r -> {
            JsonNode simulation = simulate(r.need("simulate")).get("current_appointment");
            double total = simulation.path("total_price").asDouble();
            ArrayNode plans = Backend.JSON.createArrayNode();
            for (JsonNode p : s().db.path("plans")) {
                ObjectNode plan = p.deepCopy();
                double withPlan = total * (1 - p.path("discount_percentage").asDouble() / 100) + p.path("price").asDouble();
                plan.put("job_price_without_plan", total);
                plan.put("job_price_with_plan", cents(withPlan));
                plan.put("appointment_price_without_plan", total);
                plan.put("appointment_price_with_plan", cents(withPlan));
                plan.put("appointment_price_with_plan_yearly",
                        cents(total * (1 - p.path("discount_percentage").asDouble() / 100) + p.path("price_monthly").asDouble() * 12));
                plans.add(plan);
            }
            int apptId = r.need("simulate").path("current_appointment_ingredients").path("appointment_id").asInt();
            return obj("data", obj("plans", plans, "appointment", apptId == 0 ? null : membershipAppointment(own(apptId), total)));
        });
        on("POST", API + "subscription/benefits/available", r -> {
            int apptId = r.need("simulate").path("current_appointment_ingredients").path("appointment_id").asInt();
            ObjectNode a = own(apptId);
            JsonNode plan = plan(a.path("subscription_plan_id").asInt());
            ObjectNode withUse = plan == null ? null : plan.deepCopy();
            if (withUse != null) {
                for (JsonNode b : withUse.path("benefits")) {
                    ((ObjectNode) b).put("is_used", b.path("service_id").asInt() == a.path("_subscription").path("benefit_service_id").asInt());
                }
            }
            double total = simulate(r.need("simulate")).path("current_appointment").path("total_price").asDouble();
            return obj("data", obj("plan", withUse, "appointment", membershipAppointment(a, total)));
        });
        Backend.Handler addMembership = r -> {
            ObjectNode a = own(r.need("appointment_id").asInt());
            int planId = r.need("plan_id").asInt();
            if (plan(planId) == null) throw new Backend.HttpError(422, "Unknown plan " + planId);
            a.put("subscription_plan_id", planId);
            a.put("is_membership", true);
            a.set("_subscription", r.body());
            s().touch(a);
            return obj("appointment_id", a.get("id").asInt(), "plan_id", planId);
        };
        on("POST", API + "subscription", addMembership);
        on("DELETE", API + "subscription/plans/{appointmentId}", r -> {
            ObjectNode a = own(r.param("appointmentId"));
            a.putNull("subscription_plan_id");
            a.put("is_membership", false);
            a.remove("_subscription");
            s().touch(a);
            return obj("appointment_id", a.get("id").asInt());
        });
        on("POST", API + "subscription/send_plans_details", r -> {
            List<String> titles = new ArrayList<>();
            s().db.path("plans").forEach(p -> titles.add(p.path("title").asText()));
            String text = "Membership plans: " + String.join(", ", titles);
            if (r.body().hasNonNull("email")) s().outbox.add(obj("kind", "email", "to", r.body().get("email").asText(), "text", text));
            if (r.body().hasNonNull("phone_number")) s().outbox.add(obj("kind", "sms", "to", r.body().get("phone_number").asText(), "text", text));
            return obj();
        });
        on("POST", API + "subscription/proposal_sms", r -> {
            String uuid = r.need("uuid").asText();
            ObjectNode a = null;
            for (ObjectNode x : s().schedule()) if (x.path("uuid").asText().equals(uuid)) a = x;
            if (a == null) throw new Backend.HttpError(404, "No appointment " + uuid);
            s().outbox.add(obj("kind", "sms", "to", r.need("phone_number").asText(), "text", "Membership proposal for appointment " + uuid));
            return obj();
        });

        on("POST", API + "payment/send_sms/{appointmentId}", r -> {
            ObjectNode a = own(r.param("appointmentId"));
            String link = "/payments?guid=" + a.get("uuid").asText();
            for (JsonNode channel : r.need("channels")) {
                boolean sms = channel.asText().equalsIgnoreCase("sms");
                JsonNode to = r.body().get(sms ? "phone_number" : "email");
                if (to != null && !to.isNull()) s().outbox.add(obj("kind", sms ? "sms" : "email", "to", to.asText(), "text", "Pay here: " + link));
            }
            if (!"PAID".equals(a.path("_prepay_status").asText())) a.put("_prepay_status", "PENDING");
            return obj("link", link);
        });
        on("GET", API + "payment/prepay/{appointmentId}", r -> {
            ObjectNode a = own(r.param("appointmentId"));
            return obj("status", a.path("_prepay_status").asText("PENDING"), "amount", Appointments.price(a));
        });
        on("PUT", API + "payment/prepay/{appointmentId}", r -> {
            ObjectNode a = own(r.param("appointmentId"));
            String prepay = a.path("_prepay_status").asText("PENDING");
            // A card authorized on file is charged now; a declined one fails, and the customer gets the link on both contacts.
            if (prepay.equals("AUTHORIZED")) prepay = "PAID";
            if (prepay.equals("DECLINED")) {
                for (String kind : List.of("sms", "email")) s().outbox.add(obj("kind", kind, "to", a.path("contact").path(kind.equals("sms") ? "phone" : "email").asText(), "text", "Pay here: /payments?guid=" + a.get("uuid").asText()));
                return obj("status", "failed", "message", "Card declined", "is_failed_payment", true);
            }
            if (!prepay.equals("PAID") && !prepay.equals("NOT_NEEDED")) {
                return obj("status", "failed", "message", "The customer has not paid yet", "is_failed_payment", true);
            }
            a.put("_prepay_status", prepay);
            a.put("payment_status", "paid");
            s().touch(a);
            return obj("status", "success", "message", "Payment completed", "is_failed_payment", false);
        });
        // The customer's payment page that the payment link opens; paying marks the prepayment as paid.
        open("POST", "/payments", r -> {
            for (JsonNode a : s().db.withArray("appointments")) {
                if (a.path("uuid").asText().equals(r.q("guid"))) {
                    ((ObjectNode) a).put("_prepay_status", "PAID").put("payment_status", "paid");
                    s().touch((ObjectNode) a);
                    Backend.hub().send(Hub.UPDATES, "new-update", obj("type", "payment_confirmation", "data", obj("appointment_id", a.get("id").asInt())));
                    return obj("status", "PAID");
                }
            }
            throw new Backend.HttpError(404, "No payment " + r.q("guid"));
        });

        on("GET", API + "payouts", r -> {
            ObjectNode groups = obj("assigned", List.of(), "done", List.of(), "pending", List.of());
            for (ObjectNode a : s().schedule()) {
                String group = PAYOUT_GROUP.get(a.path("_payout_status").asText());
                if (group != null) groups.withArray(group).add(payoutEntity(a));
            }
            return groups;
        });
        on("GET", API + "payouts/history", r -> {
            List<JsonNode> paid = new ArrayList<>();
            s().db.withArray("payout_history").forEach(p -> paid.add(historyEntry(p)));
            paid.sort(Comparator.comparing((JsonNode p) -> p.path("date").asText()).reversed());
            int offset = Math.min(r.qInt("offset", 0), paid.size());
            int limit = r.qInt("limit", 10);
            return obj("paid", paid.subList(offset, Math.min(paid.size(), offset + limit)));
        });
        on("GET", API + "payouts/details", r -> {
            int id = r.qInt("appointment_id", 0);
            for (JsonNode p : s().db.withArray("payout_history")) {
                if (p.path("id").asInt() == id) return historyDetails(p);
            }
            return payoutDetails(own(id));
        });
    }

    /** Fills the seed's {id, amount} services on customer devices in from the catalog. */
    static void expandSeed() {
        for (JsonNode a : s().db.withArray("appointments")) {
            for (JsonNode cd : a.path("customer_devices")) {
                ArrayNode services = Backend.JSON.createArrayNode();
                for (JsonNode seeded : cd.path("services")) {
                    ObjectNode service = schema(seeded.path("id").asInt(), cd.path("customer_device_id").asInt());
                    service.put("amount", seeded.path("amount").asInt(1));
                    services.add(service);
                }
                ((ObjectNode) cd).set("services", services);
            }
        }
    }

    static JsonNode catalog(int serviceId) {
        for (JsonNode service : s().db.path("catalog")) if (service.path("id").asInt() == serviceId) return service;
        throw new Backend.HttpError(422, "Unknown service " + serviceId);
    }

    /** A catalog service in the ServiceSchema shape, on a customer device. */
    static ObjectNode schema(int serviceId, int customerDeviceId) {
        JsonNode c = catalog(serviceId);
        return obj("amount", 1, "code", c.path("code").asText(""), "customer_device_id", customerDeviceId,
                "device_id", c.path("device_id").asInt(), "editable", c.path("is_app_editable").asBoolean(), "id", serviceId,
                "is_addon", c.path("is_addon").asBoolean(), "price", c.path("price").floatValue(), "payment", null,
                "payout", c.get("payout"),
                "service_type", c.path("service_type").asText(""), "title", c.path("title").asText(), "isCreditService", false,
                "base_type_id", c.get("base_type_id"), "is_app_editable", c.path("is_app_editable").asBoolean(), "is_selected", true,
                "estimated_hours", c.get("estimated_hours"), "labor_service_id", c.get("labor_service_id"),
                "appointment_service_id", s().nextId("appointment_service"));
    }

    static JsonNode quote(int quoteId) {
        for (JsonNode q : s().db.withArray("quotes")) if (q.path("quote_id").asInt() == quoteId) return q;
        throw new Backend.HttpError(404, "No quote " + quoteId);
    }

    private static JsonNode plan(int planId) {
        for (JsonNode p : s().db.path("plans")) if (p.path("plan_id").asInt() == planId) return p;
        return null;
    }

    private static ObjectNode deviceFor(ArrayNode devices, JsonNode service) {
        for (JsonNode cd : devices) {
            if (cd.path("customer_device_id").asInt() == service.path("customer_device_id").asInt()) return (ObjectNode) cd;
        }
        for (JsonNode cd : devices) {
            if (cd.path("device").path("id").asInt() == service.path("device_id").asInt()) return (ObjectNode) cd;
        }
        throw new Backend.HttpError(422, "Service " + service.path("id").asInt() + " matches no customer device");
    }

    /** Prices a SimulatePriceRequest: catalog prices, custom prices, parts, promocodes, plan discount and tax. */
    static ObjectNode simulate(JsonNode req) {
        ObjectNode result = obj("current_appointment", simulateOne(req, req.path("current_appointment_ingredients"), req.get("total_estimated_hours")));
        if (req.hasNonNull("related_appointment_ingredients")) {
            result.set("related_appointment", simulateOne(req, req.get("related_appointment_ingredients"), null));
        }
        return result;
    }

    /**
     * A line's price is the custom or customer price sent with it, else the catalog's with the part's cost marked up.
     * With an hourly rate on the appointment, the payout is the rate times the hours (the requested ones, else the
     * catalog's) plus the parts' cost; without one, the catalog's payouts plus the parts' cost.
     */
    private static ObjectNode simulateOne(JsonNode req, JsonNode ingredients, JsonNode requestedHours) {
        JsonNode market = s().db.path("market");
        double markup = s().db.path("pricing").path("parts_markup").asDouble(1);
        JsonNode plan = plan(ingredients.path("subscription_plan_id").asInt());
        double planDiscount = plan == null ? 0 : plan.path("discount_percentage").asDouble();
        double promoDiscount = 0;
        String promocode = "";
        for (JsonNode code : ingredients.path("promocodes")) {
            JsonNode percent = s().db.path("promocodes").get(code.asText().toUpperCase());
            if (percent != null) {
                promoDiscount += percent.asDouble();
                promocode = code.asText();
            }
        }
        ArrayNode lines = Backend.JSON.createArrayNode();
        ObjectNode perDevice = Backend.JSON.createObjectNode();
        ObjectNode perDeviceFull = Backend.JSON.createObjectNode();
        ObjectNode hours = Backend.JSON.createObjectNode();
        double original = 0, total = 0, withoutSubscription = 0, payout = 0, partsCost = 0;
        for (JsonNode line : ingredients.path("services")) {
            JsonNode c = catalog(line.path("id").asInt());
            double parts = line.path("part_tech_price").asDouble() * markup;
            double full = line.hasNonNull("custom_price") ? line.get("custom_price").asDouble()
                    : line.hasNonNull("customer_price") ? line.get("customer_price").asDouble() : c.path("price").asDouble() + parts;
            String title = line.hasNonNull("title") ? line.get("title").asText() : c.path("title").asText();
            double afterPromo = full * (1 - promoDiscount / 100);
            double price = afterPromo * (1 - planDiscount / 100);
            String cd = line.path("customer_device_id").asText("0");
            original += full;
            withoutSubscription += afterPromo;
            total += price;
            payout += c.path("payout").asDouble();
            partsCost += line.path("part_tech_price").asDouble();
            perDevice.put(cd, cents(perDevice.path(cd).asDouble() + price));
            perDeviceFull.put(cd, perDeviceFull.path(cd).asDouble() + full);
            hours.put(cd, hours.path(cd).asDouble() + c.path("estimated_hours").asDouble());
            lines.add(obj("customer_device_id", line.path("customer_device_id").asInt(), "description", title,
                    "device_code", "", "device_id", c.path("device_id").asInt(), "device_name", deviceName(c.path("device_id").asInt()),
                    "discount", promoDiscount + planDiscount, "discount_in_dollars", cents(full - price), "discount_type", 1,
                    "funnel_id", req.path("funnel_id").asInt(), "funnel_name", "", "is_active", true, "is_app_visible", true,
                    "is_app_editable", c.path("is_app_editable").asBoolean(), "is_upsell", c.path("is_addon").asBoolean(),
                    "market_id", market.path("id").asInt(), "market_name", market.path("name").asText(), "parts_price", parts,
                    "payment", cents(full), "hourly_price", null, "price_id", c.path("id").asInt(), "promocode", promocode,
                    "service_code", c.path("code").asText(""), "service_id", c.path("id").asInt(), "service_name", title,
                    "service_type", c.path("service_type").asText(""), "total_price", cents(price), "is_selected", true,
                    "labor_service_id", c.get("labor_service_id"), "estimated_hours", c.get("estimated_hours"),
                    "part_sku", line.get("part_sku"), "base_type_id", c.get("base_type_id"), "part_tech_price", line.get("part_tech_price")));
        }
        double catalogHours = 0;
        for (JsonNode h : hours) catalogHours += h.asDouble();
        double totalHours = requestedHours != null && requestedHours.isNumber() ? requestedHours.asDouble() : catalogHours;
        for (Map.Entry<String, JsonNode> h : hours.properties()) {
            hours.put(h.getKey(), catalogHours > 0 ? h.getValue().asDouble() * totalHours / catalogHours : totalHours / hours.size());
        }
        int appointmentId = ingredients.path("appointment_id").asInt();
        double hourlyRate = appointmentId == 0 ? 0 : s().appointment(appointmentId).path("payout_hourly_rate").asDouble();
        payout = (hourlyRate > 0 ? hourlyRate * totalHours : payout) + partsCost;
        total = Math.max(0, total - ingredients.path("discount").asDouble());
        boolean withTaxes = "withTaxes".equals(req.path("type").asText("withTaxes"));
        double taxPercentage = market.path("tax_percentage").asDouble();
        return obj("appointment_id", ingredients.path("appointment_id").asInt(), "original_price", cents(original), "price_ingredients", lines,
                "tax_included", withTaxes, "tax_percentage", taxPercentage, "tax_policy", 1,
                "tax_price", withTaxes ? cents(total * taxPercentage / 100) : 0, "total_price", cents(total),
                "total_price_without_discount", cents(original), "total_price_without_subscription", cents(withoutSubscription),
                "estimated_hours_per_customer_device_id", hours, "prices_per_customer_device_id", perDevice,
                "prices_without_discount_per_customer_device_id", perDeviceFull, "total_payout", payout);
    }

    static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String deviceName(int deviceId) {
        for (JsonNode device : s().db.path("device_categories").findValues("devices")) {
            for (JsonNode d : device) if (d.path("id").asInt() == deviceId) return d.path("title").asText();
        }
        return "";
    }

    private static ObjectNode membershipAppointment(ObjectNode a, double total) {
        return obj("id", a.get("id").asInt(), "appointment_funnel_code", a.path("_funnel_code").asText(""),
                "ignoreDispatching", false, "origin", "technician_app", "price", String.format("%.2f", total), "priceFloat", total,
                "subscription_plan_id", a.get("subscription_plan_id"), "uuid", a.get("uuid").asText(),
                "vertical_title", a.path("_vertical_title").asText(""),
                "contact", obj("first_name", a.path("contact").path("first_name").asText(), "last_name", a.path("contact").path("last_name").asText()));
    }

    private static ObjectNode payoutEntity(ObjectNode a) {
        List<String> devices = new ArrayList<>();
        for (JsonNode cd : a.path("customer_devices")) devices.add(cd.path("device").path("title").asText());
        return obj("date", State.stamp(LocalDate.parse(a.path("date").asText()).atStartOfDay().plusMinutes(a.path("start_time").asInt())),
                "is_helper", isHelper(a), "total", payoutTotal(a), "devices", devices, "id", a.get("id").asInt(),
                "customer", a.path("contact").path("first_name").asText() + " " + a.path("contact").path("last_name").asText(),
                "status", a.path("_payout_status").asText());
    }

    private static boolean isHelper(JsonNode a) {
        for (JsonNode t : a.path("technicians")) if (t.path("id").asInt() == s().techId()) return "assistant_technician".equals(t.path("role").asText());
        return false;
    }

    private static double payoutTotal(JsonNode a) {
        double total = Appointments.earnings(a);
        for (JsonNode extra : a.path("_extra_payouts")) total += extra.asDouble();
        for (JsonNode adjustment : a.path("_adjustments")) total += adjustment.path("amount").asDouble();
        return total;
    }

    /** EarningDetails for an appointment of the schedule. */
    private static ObjectNode payoutDetails(ObjectNode a) {
        ArrayNode devices = Backend.JSON.createArrayNode();
        for (JsonNode cd : a.path("customer_devices")) {
            ArrayNode services = Backend.JSON.createArrayNode();
            for (JsonNode service : cd.path("services")) {
                services.add(obj("service_payout", service.path("payout").asDouble() * service.path("amount").asInt(1),
                        "service_name", service.path("title").asText(), "service_id", service.path("id").asInt()));
            }
            devices.add(obj("customer_device_id", cd.path("customer_device_id").asInt(), "device_name", cd.path("device").path("title").asText(),
                    "services", services));
        }
        ObjectNode details = payoutEntity(a);
        details.set("devices", devices);
        details.set("extra_payouts", a.has("_extra_payouts") ? a.get("_extra_payouts") : Backend.JSON.createObjectNode());
        details.set("adjustments", a.has("_adjustments") ? a.get("_adjustments") : Backend.JSON.createArrayNode());
        details.put("status", PAYOUT_STATUS_NAME.getOrDefault(a.path("_payout_status").asText(), "PENDING_PAYOUT"));
        details.put("type", "job");
        return details;
    }

    /** A paid job of the history as the list shows it: its devices by name, its total from what was paid for each. */
    private static ObjectNode historyEntry(JsonNode p) {
        ObjectNode entry = p.deepCopy();
        ArrayNode names = entry.putArray("devices");
        for (JsonNode device : p.path("devices")) names.add(device.path("device_name").asText());
        entry.remove("extra_payouts");
        entry.put("total", paidTotal(p));
        return entry;
    }

    /** What a paid job of the history paid: its services' payouts and its extras. */
    private static double paidTotal(JsonNode p) {
        double total = 0;
        for (JsonNode device : p.path("devices")) {
            for (JsonNode service : device.path("services")) total += service.path("service_payout").asDouble();
        }
        for (JsonNode extra : p.path("extra_payouts")) total += extra.asDouble();
        return total;
    }

    /** EarningDetails for a paid job of the history, which keeps its services and extras as they were paid. */
    private static ObjectNode historyDetails(JsonNode p) {
        ObjectNode details = p.deepCopy();
        details.put("total", paidTotal(p));
        details.put("status", PAYOUT_STATUS_NAME.getOrDefault(p.path("status").asText(), "PAID"));
        details.put("type", "job");
        if (!p.has("extra_payouts")) details.putObject("extra_payouts");
        details.putArray("adjustments");
        return details;
    }
}
