// Stand-in for the app's warehouse REST backend: serves the ten endpoints of WarehouseApi
// in memory from a seed file, over the JDK HTTP server on 127.0.0.1.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class WarehouseServer {
    /** One request as received, for tests to inspect. */
    public static class Received {
        public final String method, path, authorization, body;
        public final Map<String, String> query;

        Received(String method, String path, Map<String, String> query, String authorization, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.authorization = authorization;
            this.body = body;
        }
    }

    private static class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    private static final Pattern SALES_POINT_PATH = Pattern.compile("warehouse/sales-points/(\\d+)/(movements-batch|stocks)");

    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final List<JsonObject> purchaseDocuments = new ArrayList<>();
    private final List<JsonObject> movements = new ArrayList<>();
    private final List<Received> received = new ArrayList<>();
    private HttpServer server;

    /** Seeded from warehouse-seed.json on the classpath. */
    public WarehouseServer() {
        this(new InputStreamReader(WarehouseServer.class.getResourceAsStream("/warehouse-seed.json"), StandardCharsets.UTF_8));
    }

    public WarehouseServer(Reader seed) {
        data = JsonParser.parseReader(seed).getAsJsonObject();
    }

    /** Usage: WarehouseServer [port] [seed.json] */
    public static void main(String[] args) throws IOException {
        WarehouseServer s = args.length > 1 ? new WarehouseServer(new FileReader(args[1], StandardCharsets.UTF_8)) : new WarehouseServer();
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Warehouse server on http://127.0.0.1:" + port + "/");
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. Returns the port in use. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    public synchronized List<JsonObject> purchaseDocuments() {
        return new ArrayList<>(purchaseDocuments);
    }

    public synchronized List<JsonObject> movements() {
        return new ArrayList<>(movements);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Reply reply;
        synchronized (this) {
            received.add(new Received(method, path, query, auth, body));
            try {
                reply = route(method, path, query, auth, body);
            } catch (RuntimeException e) {
                reply = error(400, String.valueOf(e.getMessage()));
            }
        }
        byte[] out = reply.body == null ? new byte[0] : new Gson().toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(String method, String path, Map<String, String> q, String auth, String body) {
        if (method.equals("POST") && path.equals("access-token")) {
            return login(JsonParser.parseString(body).getAsJsonObject());
        }
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        JsonObject user = token == null ? null : tokens.get(token);
        if (user == null) {
            return error(401, "not logged in");
        }
        long account = user.get("idAccount").getAsLong();
        Matcher sp = SALES_POINT_PATH.matcher(path);
        if (method.equals("DELETE") && path.startsWith("access-token/")) {
            return tokens.remove(path.substring("access-token/".length())) != null ? new Reply(204, null) : error(404, "unknown token");
        } else if (method.equals("GET") && path.equals("user-profile")) {
            return new Reply(200, profile(user));
        } else if (method.equals("GET") && path.equals("documents/numberings")) {
            return page(numberings(account, json(q.get("filter"))), null, null, null);
        } else if (method.equals("GET") && path.equals("documents/last")) {
            return lastNumber(account, unquote(q.get("documentType")), unquote(q.get("idDocumentNumbering")),
                    Long.parseLong(unquote(q.get("idSalesPoint"))), Integer.parseInt(unquote(q.get("year"))));
        } else if (method.equals("POST") && path.equals("purchase-documents")) {
            return postPurchase(account, JsonParser.parseString(body).getAsJsonObject());
        } else if (method.equals("GET") && path.equals("sku")) {
            return page(skus(account, json(q.get("filter"))), json(q.get("sorts")), q.get("start"), q.get("limit"));
        } else if (method.equals("GET") && path.equals("suppliers")) {
            return page(suppliers(account, json(q.get("filter"))), json(q.get("sorts")), q.get("start"), q.get("limit"));
        } else if (sp.matches()) {
            long idSalesPoint = Long.parseLong(sp.group(1));
            if (!has(user.getAsJsonArray("salesPoints"), idSalesPoint)) {
                return error(404, "unknown sales point");
            }
            if (method.equals("POST") && sp.group(2).equals("movements-batch")) {
                return postMovements(idSalesPoint, JsonParser.parseString(body).getAsJsonObject());
            } else if (method.equals("GET") && sp.group(2).equals("stocks")) {
                return page(stocks(idSalesPoint, json(q.get("filter"))), null, null, null);
            }
        }
        return error(404, "no such endpoint");
    }

    private Reply login(JsonObject credentials) {
        for (JsonObject user : list("users")) {
            if (str(user, "username").equals(str(credentials, "username")) && str(user, "password").equals(str(credentials, "password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                JsonObject reply = new JsonObject();
                reply.addProperty("token", token);
                return new Reply(200, reply);
            }
        }
        return error(401, "wrong username or password");
    }

    private JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String key : new String[] {"id", "username", "email", "name", "surname", "role"}) {
            profile.add(key, user.get(key));
        }
        JsonArray salesPoints = new JsonArray();
        for (JsonObject salesPoint : list("salesPoints")) {
            if (has(user.getAsJsonArray("salesPoints"), salesPoint.get("id").getAsLong())) {
                salesPoints.add(salesPoint);
            }
        }
        JsonObject account = new JsonObject();
        account.add("salesPoints", salesPoints);
        profile.add("account", account);
        return profile;
    }

    private List<JsonObject> numberings(long account, JsonObject f) {
        return filter("documentNumberings", account, f, n -> in(f.get("id"), n.get("id"))
                && in(f.get("documentType"), n.get("documentType")) && in(f.get("visibility"), n.get("visibility")));
    }

    private Reply lastNumber(long account, String documentType, String idNumbering, long idSalesPoint, int year) {
        JsonObject numbering = find(list("documentNumberings"), "id", idNumbering);
        if (numbering == null || numbering.get("idAccount").getAsLong() != account || !str(numbering, "documentType").equals(documentType)) {
            return error(404, "unknown numbering");
        }
        Long last = null;
        for (JsonObject document : purchaseDocuments) {
            for (JsonElement order : document.getAsJsonArray("orders")) {
                JsonObject o = order.getAsJsonObject();
                if (document.get("idSalesPoint").getAsLong() == idSalesPoint && idNumbering.equals(str(o, "idDocumentNumbering"))
                        && str(o, "datetime").startsWith(year + "-") && o.has("number")) {
                    last = Math.max(last == null ? 0 : last, o.get("number").getAsLong());
                }
            }
        }
        JsonObject period = new JsonObject();
        period.addProperty("idDocumentNumbering", idNumbering);
        period.addProperty("year", year);
        period.addProperty("lastNumber", last);
        period.addProperty("documentType", documentType);
        return new Reply(200, period);
    }

    private Reply postPurchase(long account, JsonObject document) {
        if (find(filter("suppliers", account, new JsonObject(), s -> true), "id", str(document, "idSupplier")) == null) {
            return error(400, "unknown supplier");
        }
        for (JsonElement order : document.getAsJsonArray("orders")) {
            if (find(filter("documentNumberings", account, new JsonObject(), n -> true), "id", str(order.getAsJsonObject(), "idDocumentNumbering")) == null) {
                return error(400, "unknown numbering");
            }
        }
        document.addProperty("id", "pd-" + (purchaseDocuments.size() + 1));
        document.addProperty("idAccount", account);
        purchaseDocuments.add(document);
        JsonObject id = new JsonObject();
        id.addProperty("id", str(document, "id"));
        return new Reply(200, id);
    }

    private List<JsonObject> skus(long account, JsonObject f) {
        JsonObject query = f.has("query") ? f.getAsJsonObject("query") : new JsonObject();
        return filter("skus", account, f, s -> in(f.get("id"), s.get("id"))
                && (!f.has("itemLive") || f.get("itemLive").equals(s.getAsJsonObject("item").has("live") ? s.getAsJsonObject("item").get("live") : new JsonPrimitive(true)))
                && (!f.has("barcode") || barcodes(s).contains(str(f, "barcode")))
                && (!f.has("barcodeILike") || barcodes(s).stream().anyMatch(b -> iLike(f.get("barcodeILike"), b)))
                && (!f.has("descriptionLabelILike") || iLike(f.get("descriptionLabelILike"), str(s, "descriptionLabel")))
                && (!query.has("descriptionLabel") || iLike(query.get("descriptionLabel"), str(s, "descriptionLabel"))));
    }

    private List<JsonObject> suppliers(long account, JsonObject f) {
        JsonObject query = f.has("query") ? f.getAsJsonObject("query") : null;
        return filter("suppliers", account, f, s -> in(f.get("id"), s.get("id")) && in(f.get("vatNumber"), s.get("vatNumber"))
                && in(f.get("externalId"), s.get("externalId"))
                && (query == null || query.entrySet().stream().anyMatch(e -> iLike(e.getValue(), str(s, e.getKey())))));
    }

    private List<JsonObject> stocks(long idSalesPoint, JsonObject f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject stock : list("stocks")) {
            JsonObject sku = find(list("skus"), "id", str(stock, "idSku"));
            double level = stock.get("stockLevel").getAsDouble();
            String mode = f.has("quantityMode") ? str(f, "quantityMode") : null;
            boolean matches = stock.get("idSalesPoint").getAsLong() == idSalesPoint && in(f.get("skuId"), stock.get("idSku"))
                    && (!f.has("skuBarcode") || barcodes(sku).stream().anyMatch(b -> in(f.get("skuBarcode"), new JsonPrimitive(b))))
                    && (!f.has("warehouseEnabled") || f.get("warehouseEnabled").equals(stock.get("live")))
                    && (!f.has("skuLive") || f.get("skuLive").equals(sku.get("live")))
                    && (!f.has("supplierId") || suppliersOf(sku).stream().anyMatch(id -> in(f.get("supplierId"), new JsonPrimitive(id))))
                    && (mode == null || (mode.contains("SOLDOUT") && level <= 0)
                        || (mode.contains("UNDERTHRESHOLD") && stock.has("warningLevel") && level < stock.get("warningLevel").getAsDouble()));
            if (matches) {
                JsonObject report = stock.deepCopy();
                report.add("sku", sku);
                out.add(report);
            }
        }
        return out;
    }

    private Reply postMovements(long idSalesPoint, JsonObject batch) {
        List<JsonObject> batchMovements = new ArrayList<>();
        for (JsonElement m : batch.getAsJsonArray("movements")) {
            JsonObject movement = m.getAsJsonObject();
            JsonObject stock = find(list("stocks"), "id", str(movement, "idStockStatus"));
            if (stock == null || stock.get("idSalesPoint").getAsLong() != idSalesPoint || !movement.has("quantity")) {
                return error(400, "unknown stock status " + str(movement, "idStockStatus"));
            }
            batchMovements.add(movement);
        }
        for (JsonObject movement : batchMovements) {
            JsonObject stock = find(list("stocks"), "id", str(movement, "idStockStatus"));
            stock.addProperty("stockLevel", stock.get("stockLevel").getAsDouble() + movement.get("quantity").getAsDouble());
            movements.add(movement);
        }
        return new Reply(204, null);
    }

    /** Account scope plus the filter fields every entity shares, then the endpoint's own test. */
    private List<JsonObject> filter(String table, long account, JsonObject f, Predicate<JsonObject> own) {
        JsonObject local = f.has("accountAndLocal") ? f.getAsJsonObject("accountAndLocal") : null;
        return list(table).stream().filter(r -> r.get("idAccount").getAsLong() == account
                && (!f.has("live") || f.get("live").equals(r.get("live")))
                && in(f.get("idAccount"), r.get("idAccount")) && !(f.has("notId") && in(f.get("notId"), r.get("id")))
                && salesPoint(f, r) && (local == null || salesPoint(local, r))
                && own.test(r)).collect(Collectors.toList());
    }

    /** idSalesPoint lists the wanted sales points; idSalesPointIsNull also admits account-wide rows. */
    private static boolean salesPoint(JsonObject f, JsonObject r) {
        boolean isNull = !r.has("idSalesPoint") || r.get("idSalesPoint").isJsonNull();
        boolean nullOk = f.has("idSalesPointIsNull") && f.get("idSalesPointIsNull").getAsBoolean();
        if (!f.has("idSalesPoint")) {
            return !f.has("idSalesPointIsNull") || isNull == nullOk;
        }
        return (isNull && nullOk) || (!isNull && in(f.get("idSalesPoint"), r.get("idSalesPoint")));
    }

    private Reply page(List<JsonObject> records, JsonObject sorts, String start, String limit) {
        if (sorts != null) {
            for (Map.Entry<String, JsonElement> sort : sorts.entrySet()) {
                Comparator<JsonObject> by = Comparator.comparing(r -> str(r, sort.getKey()).toLowerCase());
                records.sort(sort.getValue().getAsInt() < 0 ? by.reversed() : by);
            }
        }
        int from = Math.min(start == null ? 0 : Integer.parseInt(start), records.size());
        int to = limit == null ? records.size() : Math.min(records.size(), from + Integer.parseInt(limit));
        JsonObject paged = new JsonObject();
        JsonArray page = new JsonArray();
        records.subList(from, to).forEach(page::add);
        paged.add("records", page);
        paged.addProperty("totalCount", records.size());
        return new Reply(200, paged);
    }

    private List<JsonObject> list(String table) {
        List<JsonObject> out = new ArrayList<>();
        data.getAsJsonArray(table).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        return rows.stream().filter(r -> str(r, key).equals(value)).findFirst().orElse(null);
    }

    private static List<String> barcodes(JsonObject sku) {
        List<String> out = new ArrayList<>();
        if (sku != null && sku.has("barcodes")) {
            sku.getAsJsonArray("barcodes").forEach(b -> out.add(str(b.getAsJsonObject(), "value")));
        }
        return out;
    }

    private static List<String> suppliersOf(JsonObject sku) {
        List<String> out = new ArrayList<>();
        if (sku.has("skuSupplierCodes")) {
            sku.getAsJsonArray("skuSupplierCodes").forEach(c -> out.add(str(c.getAsJsonObject(), "idSupplier")));
        }
        JsonObject item = sku.getAsJsonObject("item");
        if (item != null && item.has("itemSuppliers")) {
            item.getAsJsonArray("itemSuppliers").forEach(c -> out.add(str(c.getAsJsonObject(), "idSupplier")));
        }
        return out;
    }

    /** A missing list lets everything through; otherwise the value must be one of its entries. */
    private static boolean in(JsonElement list, JsonElement value) {
        if (list == null || list.isJsonNull()) {
            return true;
        }
        if (value == null || !value.isJsonPrimitive()) {
            return false;
        }
        for (JsonElement e : list.isJsonArray() ? list.getAsJsonArray() : single(list)) {
            if (e.isJsonPrimitive() && e.getAsString().equals(value.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(JsonArray array, long value) {
        for (JsonElement e : array) {
            if (e.getAsLong() == value) {
                return true;
            }
        }
        return false;
    }

    /** SQL ILIKE against one pattern or any of a list: % any run, _ one character, no case. */
    private static boolean iLike(JsonElement patterns, String value) {
        for (JsonElement p : patterns.isJsonArray() ? patterns.getAsJsonArray() : single(patterns)) {
            StringBuilder regex = new StringBuilder();
            for (char c : p.getAsString().toCharArray()) {
                regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
            }
            if (Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches()) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject json(String text) {
        return text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static String unquote(String s) {
        return s == null ? "" : s.replaceAll("^\"|\"$", "");
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Reply error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return new Reply(code, body);
    }
}
