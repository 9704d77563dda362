/*
 * Stand-in for the app's own REST server (NOT the real server, which is not
 * available). It keeps everything in memory, loaded from a JSON data file,
 * and computes its answers from that data and from what clients post.
 * Only for local development and tests; it binds to 127.0.0.1.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {

    private static final int PAGE_SIZE = 20;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Thrown by request handling to answer with an error status. */
    private static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final JsonArray users;
    private final JsonArray customers;
    private final JsonArray subCategories;
    private final JsonArray invoices;
    private final JsonArray consignments;

    private ApiServer(JsonObject data) {
        users = array(data, "users");
        customers = array(data, "customers");
        subCategories = array(data, "subCategories");
        invoices = array(data, "invoices");
        consignments = array(data, "consignments");
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new IOException("Bad data file " + dataFile + ": " + e.getMessage(), e);
        }
        ApiServer api = new ApiServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", api::handle);
        server.setExecutor(null);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String dataFile = args.length > 1 ? args[1] : defaultDataFile();
        HttpServer server = start(port, dataFile);
        System.out.println("Stub API server listening on http://127.0.0.1:"
                + server.getAddress().getPort() + "/ (data: " + dataFile + ")");
    }

    /** The sample-data.json found above the compiled classes (stubs/api-server), else in the working directory. */
    private static String defaultDataFile() {
        try {
            Path dir = Paths.get(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParent()) {
                if (Files.isRegularFile(dir.resolve("sample-data.json"))) {
                    return dir.resolve("sample-data.json").toString();
                }
            }
        } catch (Exception ignored) {
            // fall back to the working directory
        }
        return "sample-data.json";
    }

    // ---- request dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String json;
        try {
            String method = exchange.getRequestMethod();
            List<String> path = pathSegments(exchange.getRequestURI().getRawPath());
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String body = readBody(exchange.getRequestBody());
            synchronized (this) {
                // serialize under the lock too: replies may share arrays with the stored state
                json = GSON.toJson(route(method, path, query, body));
            }
            status = method.equals("POST") && path.equals(List.of("customer")) ? 201 : 200;
        } catch (HttpError e) {
            status = e.status;
            json = GSON.toJson(error(e.getMessage()));
        } catch (RuntimeException e) {
            status = 500;
            json = GSON.toJson(error("Internal error: " + e));
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String method, List<String> path, Map<String, String> query, String body) {
        String key = method + " " + (path.isEmpty() ? "" : path.get(0)) + "/" + path.size();
        switch (key) {
            case "POST login/1":
                return login(body, query.get("macid"));
            case "POST register/1":
                return register(parseForm(body));
            case "GET sub-category/2":
                return subCategories(path.get(1));
            case "GET customer/1":
                JsonObject result = new JsonObject();
                result.add("data", customers);
                return result;
            case "POST customer/1":
                return addCustomers(body);
            case "GET invoices/2":
                return list(invoices, path.get(1), query, "invoiceBusinessDt", "invoiceNo", "typeName");
            case "GET consignments/2":
                return list(consignments, path.get(1), query, "createdDate", "qNo", "formName");
            case "GET invoice/3":
                return findDocument(invoices, path.get(1), path.get(2), "invoiceNo",
                        "typeName", query.getOrDefault("type", "sales"), "invoiceDetails");
            case "GET consignment/3":
                return findDocument(consignments, path.get(1), path.get(2), "qNo", null, null, "consignmentDetails");
            default:
                throw new HttpError(404, "No such endpoint: " + method + " /" + String.join("/", path));
        }
    }

    // ---- endpoints ----

    private JsonElement login(String body, String macid) {
        JsonElement parsed = parseJson(body);
        if (!parsed.isJsonObject()) {
            throw new HttpError(400, "Body must be a JSON object");
        }
        JsonObject credentials = parsed.getAsJsonObject();
        String email = text(credentials, "email");
        String password = text(credentials, "password");
        JsonObject user = findUser(email);
        if (user == null || !text(user, "password").equals(password)) {
            throw new HttpError(401, "Invalid email or password");
        }
        JsonObject reply = tokenReply(text(user, "name"));
        if (macid != null) {
            reply.addProperty("macid", macid);
        }
        return reply;
    }

    private JsonElement register(Map<String, String> form) {
        for (String field : new String[] {"name", "email", "password", "c_password"}) {
            if (form.getOrDefault(field, "").isEmpty()) {
                throw new HttpError(400, "Missing field: " + field);
            }
        }
        if (!form.get("password").equals(form.get("c_password"))) {
            throw new HttpError(400, "password and c_password do not match");
        }
        if (findUser(form.get("email")) != null) {
            throw new HttpError(409, "Email already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("name", form.get("name"));
        user.addProperty("email", form.get("email"));
        user.addProperty("password", form.get("password"));
        users.add(user);
        return tokenReply(form.get("name"));
    }

    private JsonElement subCategories(String mainCategory) {
        JsonArray result = new JsonArray();
        for (JsonElement e : subCategories) {
            JsonObject sub = e.getAsJsonObject();
            if (text(sub, "mainCategory").equals(mainCategory)) {
                JsonObject row = new JsonObject();
                row.add("id", sub.get("id"));
                row.add("name", sub.get("name"));
                result.add(row);
            }
        }
        return result;
    }

    private JsonElement addCustomers(String body) {
        JsonElement parsed = parseJson(body);
        if (!parsed.isJsonArray() || parsed.getAsJsonArray().size() == 0) {
            throw new HttpError(400, "Body must be a non-empty JSON array of customers");
        }
        for (JsonElement e : parsed.getAsJsonArray()) {
            if (!e.isJsonObject() || text(e.getAsJsonObject(), "txtname").isEmpty()) {
                throw new HttpError(400, "Every customer must be an object with a non-empty txtname");
            }
        }
        int next = highestCustomerNumber() + 1;
        JsonArray added = new JsonArray();
        for (JsonElement e : parsed.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject customer = new JsonObject();
            customer.addProperty("code", "C" + next++);
            customer.addProperty("name", text(in, "txtname"));
            customer.addProperty("address", text(in, "txtaddress"));
            customer.addProperty("custMob", text(in, "txtmob"));
            customer.addProperty("groupName", text(in, "txtname"));
            customer.addProperty("groupTrn", text(in, "txtvatno"));
            added.add(customer);
        }
        customers.addAll(added);
        JsonObject result = new JsonObject();
        result.add("data", added);
        return result;
    }

    private JsonElement list(JsonArray documents, String location, Map<String, String> query,
                             String dateField, String numberField, String kindField) {
        String from = query.getOrDefault("from", "");
        String to = query.getOrDefault("to", "");
        checkDate("from", from);
        checkDate("to", to);
        int page;
        try {
            page = Integer.parseInt(query.getOrDefault("page", "0"));
        } catch (NumberFormatException e) {
            throw new HttpError(400, "page must be an integer");
        }
        if (page < 0) {
            throw new HttpError(400, "page must not be negative");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : documents) {
            JsonObject doc = e.getAsJsonObject();
            JsonObject head = doc.getAsJsonObject("head");
            String date = text(head, dateField);
            String day = date.length() >= 10 ? date.substring(0, 10) : date;
            if (!text(doc, "location").equals(location)
                    || (!from.isEmpty() && day.compareTo(from) < 0)
                    || (!to.isEmpty() && day.compareTo(to) > 0)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("invoiceNo", head.get(numberField));
            row.add("custName", head.get("custName"));
            row.add("invoiceBusinessDt1", head.get(dateField));
            row.add("invoiceNett", head.get("invoiceNett"));
            row.add(kindField, doc.get(kindField));
            rows.add(row);
        }
        JsonArray result = new JsonArray();
        int start = (int) Math.min((long) page * PAGE_SIZE, rows.size());
        rows.subList(start, Math.min(start + PAGE_SIZE, rows.size())).forEach(result::add);
        return result;
    }

    private JsonElement findDocument(JsonArray documents, String location, String number, String numberField,
                                     String kindField, String kind, String detailsField) {
        for (JsonElement e : documents) {
            JsonObject doc = e.getAsJsonObject();
            if (text(doc, "location").equals(location)
                    && text(doc.getAsJsonObject("head"), numberField).equals(number)
                    && (kindField == null || text(doc, kindField).equals(kind))) {
                JsonObject result = new JsonObject();
                result.add("head", doc.get("head"));
                result.add(detailsField, doc.get(detailsField));
                result.add("groupname", doc.get("groupname"));
                return result;
            }
        }
        throw new HttpError(404, "No document " + number + " at location " + location);
    }

    // ---- helpers ----

    private JsonObject findUser(String email) {
        for (JsonElement e : users) {
            if (text(e.getAsJsonObject(), "email").equalsIgnoreCase(email)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private int highestCustomerNumber() {
        int highest = 0;
        for (JsonElement e : customers) {
            String digits = text(e.getAsJsonObject(), "code").replaceAll("\\D", "");
            if (!digits.isEmpty() && digits.length() < 10) {
                highest = Math.max(highest, Integer.parseInt(digits));
            }
        }
        return highest;
    }

    private static JsonObject tokenReply(String name) {
        JsonObject reply = new JsonObject();
        reply.addProperty("token", UUID.randomUUID().toString());
        reply.addProperty("name", name);
        return reply;
    }

    private static void checkDate(String name, String value) {
        if (!value.isEmpty() && !value.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new HttpError(400, name + " must be a date yyyy-MM-dd");
        }
    }

    private static JsonElement parseJson(String body) {
        try {
            JsonElement parsed = new JsonParser().parse(body);
            // Accept a JSON text that was itself sent as a JSON string literal.
            if (parsed.isJsonPrimitive() && parsed.getAsJsonPrimitive().isString()) {
                parsed = new JsonParser().parse(parsed.getAsString());
            }
            return parsed;
        } catch (JsonParseException e) {
            throw new HttpError(400, "Malformed JSON body");
        }
    }

    /** A field as a string; "" when absent, null or not a primitive. */
    private static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    private static JsonArray array(JsonObject data, String field) {
        return data.has(field) ? data.getAsJsonArray(field) : new JsonArray();
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static List<String> pathSegments(String rawPath) {
        List<String> segments = new ArrayList<>();
        for (String part : rawPath.split("/")) {
            if (!part.isEmpty()) {
                segments.add(decode(part.replace("+", "%2B")));
            }
        }
        return segments;
    }

    /** Parses "a=1&b=2" (query string or form body), URL-decoding names and values. */
    private static Map<String, String> parseForm(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            result.putIfAbsent(name, value);
        }
        return result;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "Bad URL encoding: " + s);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }
}
