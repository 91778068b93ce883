/*
 * Stand-in backend (not the real service): file uploads (the S3 multipart PUT, served back at
 * their full_url and through the image proxy, and deletable), the what's-new page, and a
 * Directions answer whose travel time is computed from the distance between the two points.
 */
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;

import static standin.backend.Backend.obj;
import static standin.backend.Backend.on;
import static standin.backend.Backend.open;

final class Files {
    private Files() {
    }

    static State s() {
        return Backend.state();
    }

    static void routes() {
        on("PUT", "/api/mobile/s3/{type}/{prefix}", r -> {
            String type = r.params.get("type");
            String contentType = r.header("Content-Type");
            if (contentType == null || !contentType.contains("boundary=")) throw new Backend.HttpError(422, "multipart body expected");
            Part file = part(r.raw(), contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), "file");
            String ext = file.filename().contains(".") ? file.filename().substring(file.filename().lastIndexOf('.')) : "";
            String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(file.content()));
            String name = r.params.get("prefix") + "_" + md5 + ext;
            String path = type + "/" + name;
            s().files.put(path, file.content());
            s().fileTypes.put(path, file.contentType());
            String url = Backend.baseUrl() + "/files/" + path;
            if (type.toLowerCase().contains("avatar")) {
                r.tech.put("profile_picture_url", url);
                r.tech.put("profile_picture_id", s().nextId("image"));
                r.tech.put("profile_picture_status", 3);
                r.tech.putArray("profile_picture_rejection_reasons");
            }
            return obj("status", "success", "data", obj("type", type, "bucket_name", "standin-" + type, "in_bucket_path", path,
                    "filename", name, "keep_original_filename", "0", "full_path", path, "full_url", url,
                    "original_filename", file.filename()));
        });
        open("GET", "/files/{type}/{name}", r -> stored(r.params.get("type") + "/" + r.params.get("name")));
        // The image proxy that attachments are shown through: img is the stored file's full_url.
        open("GET", "/general/img-proxy/s3", r -> stored(URI.create(r.needQuery("img")).getPath().replaceFirst("^/files/", "")));
        on("DELETE", "/files/{type}/{name}", r -> {
            String path = r.params.get("type") + "/" + r.params.get("name");
            if (s().files.remove(path) == null) throw new Backend.HttpError(404, "No file " + path);
            s().fileTypes.remove(path);
            return obj("deleted", path);
        });

        open("GET", "/api/version-manager/page/android/tech_app", r -> {
            String version = r.needQuery("version");
            JsonNode changes = s().db.path("whats_new").get(version);
            if (changes == null) throw new Backend.HttpError(404, "Nothing new in " + version);
            StringBuilder html = new StringBuilder("<html><body><h1>What's new in " + version + "</h1><ul>");
            changes.forEach(c -> html.append("<li>").append(c.asText()).append("</li>"));
            return new Backend.Raw(200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
        // Unlike Google's Directions API, which routes along roads, takes addresses or place IDs
        // and needs an API key, this route ignores any key, accepts only "lat,lng" pairs (anything
        // else fails as a 400) and returns one leg with no steps, an empty polyline and no
        // geocoded waypoints. The distance is the straight-line haversine distance times
        // road_factor, and the time is that distance at speed_kmh. For example, 10 km apart with
        // the defaults 1.3, 40 and 1.2 gives 13000 m, 1170 s and 1404 s in traffic.
        // duration_in_traffic is always filled in, whereas Google returns it only when a departure
        // time is given.
        open("GET", "/maps/api/directions/json", r -> {
            double[] from = latLng(r.needQuery("origin"));
            double[] to = latLng(r.needQuery("destination"));
            JsonNode d = s().db.path("directions");
            double meters = haversine(from, to) * d.path("road_factor").asDouble(1.3);
            long seconds = Math.round(meters / (d.path("speed_kmh").asDouble(40) / 3.6));
            long inTraffic = Math.round(seconds * d.path("traffic_factor").asDouble(1.2));
            ObjectNode leg = obj("distance", obj("value", Math.round(meters), "text", String.format("%.1f km", meters / 1000)),
                    "duration", duration(seconds), "duration_in_traffic", duration(inTraffic),
                    "start_location", obj("lat", from[0], "lng", from[1]), "end_location", obj("lat", to[0], "lng", to[1]),
                    "start_address", r.query.get("origin"), "end_address", r.query.get("destination"), "steps", List.of());
            return obj("status", "OK", "geocoded_waypoints", List.of(), "routes", List.of(obj("summary", "", "legs", List.of(leg),
                    "overview_polyline", obj("points", ""), "copyrights", "", "warnings", List.of(), "waypoint_order", List.of())));
        });
    }

    private static Backend.Raw stored(String path) {
        byte[] content = s().files.get(path);
        if (content == null) throw new Backend.HttpError(404, "No file " + path);
        return new Backend.Raw(200, s().fileTypes.get(path), content);
    }

    private record Part(String filename, String contentType, byte[] content) {
    }

    /** The named part of a multipart/form-data body. */
    private static Part part(byte[] body, String boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String section : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = section.substring(0, headerEnd);
            if (!headers.contains("name=\"" + name + "\"")) continue;
            String content = section.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String filename = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            String type = headers.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
            return new Part(filename.equals(headers) ? name : filename, type.equals(headers) ? "application/octet-stream" : type.trim(),
                    content.getBytes(StandardCharsets.ISO_8859_1));
        }
        throw new Backend.HttpError(422, "multipart part \"" + name + "\" missing");
    }

    private static double[] latLng(String value) {
        String[] parts = value.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static ObjectNode duration(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        return obj("value", seconds, "text", minutes >= 60 ? (minutes / 60) + " hours " + (minutes % 60) + " mins" : minutes + " mins");
    }
}
