/*
 * Every request goes through handle under the server's lock. X-Amz-Target requests go to
 * operation, function paths to lambda and dataset paths to records, so tables, identities and
 * datasets are state shared by all of them. A record update with a stale SyncCount comes back as a
 * 409 conflict. start() keeps one instance per class, and each copy reuses the keystore named by a
 * system property.
 */
package org.soltetec.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Replacement for the AWS servers the app talks to, on loopback over HTTPS (the SDK's clients
 * always use HTTPS) with a certificate made at start for 127.0.0.1 and trusted by this process.
 * It speaks just the operations the code uses:
 * - Cognito identity: GetId (an identity id per login, a new one without) and
 *   GetCredentialsForIdentity (plain session credentials; signatures are not checked);
 * - DynamoDB: PutItem, UpdateItem and Scan with the filter forms the code writes
 *   ({@code (#a = :v)}, {@code (#a = :v) AND (#b > :w)}, {@code (contains (#a, :v)) AND (#b > :w)});
 *   every table's hash key is universal_id;
 * - Cognito Sync: list and update of a dataset's records;
 * - Lambda: Lambda_Get_Server_Params answers {"params":{"time":now,"showIrAd":false}}, and the
 *   activation function (invoke), a licence server, always refuses (FAILED%901).
 * start() writes a regions file naming this server for every service and points the SDK at it
 * with the system property com.amazonaws.regions.RegionUtils.fileOverride.
 */
public class AwsReplacementServer {

    private static AwsReplacementServer instance;

    private final HttpsServer server;
    private final Gson gson = new Gson();
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    private final Map<String, String> identitiesByLogin = new HashMap<>();
    private final Map<String, Dataset> datasets = new HashMap<>();
    private int writes;

    private static class Dataset {
        long syncCount;
        final Map<String, JsonObject> records = new LinkedHashMap<>();
    }

    /** The one server of this process, started on first use. */
    public static synchronized AwsReplacementServer start() throws Exception {
        if (instance == null) {
            instance = new AwsReplacementServer();
        }
        return instance;
    }

    private AwsReplacementServer() throws Exception {
        SSLContext ssl = makeSslContext();
        SSLContext.setDefault(ssl);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
        File regions = File.createTempFile("regions", ".xml");
        regions.deleteOnExit();
        Files.write(regions.toPath(), regionsXml().getBytes(StandardCharsets.UTF_8));
        System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", regions.getAbsolutePath());
        com.amazonaws.regions.RegionUtils.init();
        // one request now, so that the app's first call does not pay for the TLS set-up
        new java.net.URL("https://" + host() + "/").openConnection().getInputStream().close();
    }

    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** How many DynamoDB writes (PutItem, UpdateItem) this server has taken. */
    public synchronized int writes() {
        return writes;
    }

    /** The items of a table, as the SDK sent them (attribute name to typed value). */
    public synchronized List<JsonObject> items(String table) {
        return new ArrayList<>(tables.getOrDefault(table, new LinkedHashMap<>()).values());
    }

    private String regionsXml() {
        StringBuilder xml = new StringBuilder("<XmlRegionMetadata>");
        for (String region : new String[]{"eu-west-1", "us-east-1"}) {
            xml.append("<Region><Name>").append(region).append("</Name><Domain>amazonaws.com</Domain>");
            for (String service : new String[]{"cognito-identity", "cognito-sync", "dynamodb", "lambda", "sts"}) {
                xml.append("<Endpoint><ServiceName>").append(service).append("</ServiceName>")
                        .append("<Http>false</Http><Https>true</Https><Hostname>").append(host())
                        .append("</Hostname></Endpoint>");
            }
            xml.append("</Region>");
        }
        return xml.append("</XmlRegionMetadata>").toString();
    }

    /** One key for the whole process: each sandbox's copy of this class must trust the others'. */
    private static SSLContext makeSslContext() throws Exception {
        String made = System.getProperty("org.soltetec.stubs.keystore");
        if (made != null) {
            return keyStoreContext(new File(made));
        }
        File store = File.createTempFile("replacement", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-alias", "loopback", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "3650",
                "-storetype", "PKCS12", "-keystore", store.getAbsolutePath(),
                "-storepass", "replacement", "-keypass", "replacement")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        System.setProperty("org.soltetec.stubs.keystore", store.getAbsolutePath());
        return keyStoreContext(store);
    }

    private static SSLContext keyStoreContext(File store) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "replacement".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "replacement".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
        int status = 200;
        String answer;
        try {
            synchronized (this) {
                if (target != null) {
                    answer = gson.toJson(operation(target, JsonParser.parseString(body).getAsJsonObject()));
                } else if (path.startsWith("/2015-03-31/functions/")) {
                    answer = lambda(path.split("/")[3]);
                } else if (path.startsWith("/identitypools/") && path.contains("/datasets/")) {
                    answer = gson.toJson(records(exchange, path, body));
                } else if (path.equals("/")) {
                    answer = "{}";
                } else {
                    status = 404;
                    answer = "{\"message\":\"unknown operation\"}";
                }
            }
        } catch (IllegalStateException conflict) {
            status = 409;
            exchange.getResponseHeaders().add("x-amzn-ErrorType", "ResourceConflictException");
            answer = "{\"__type\":\"ResourceConflictException\",\"message\":\"" + conflict.getMessage() + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/x-amz-json-1.0");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject operation(String target, JsonObject request) {
        String op = target.substring(target.indexOf('.') + 1);
        JsonObject result = new JsonObject();
        switch (op) {
            case "GetId":
                result.addProperty("IdentityId", identityFor(request));
                return result;
            case "GetCredentialsForIdentity":
                JsonObject credentials = new JsonObject();
                credentials.addProperty("AccessKeyId", "LOOPBACKACCESSKEY");
                credentials.addProperty("SecretKey", "loopback-secret");
                credentials.addProperty("SessionToken", "loopback-session");
                credentials.addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600);
                result.addProperty("IdentityId", request.get("IdentityId").getAsString());
                result.add("Credentials", credentials);
                return result;
            // Any ConditionExpression is ignored, and the item is stored as sent, replacing one
            // with the same universal_id; DynamoDB would check the condition first.
            case "PutItem":
                writes++;
                JsonObject item = request.getAsJsonObject("Item");
                table(request).put(keyOf(item), item);
                return result;
            case "UpdateItem":
                writes++;
                JsonObject key = request.getAsJsonObject("Key");
                JsonObject stored = table(request).computeIfAbsent(keyOf(key), k -> key.deepCopy());
                JsonObject updates = request.has("AttributeUpdates") ? request.getAsJsonObject("AttributeUpdates") : new JsonObject();
                for (Map.Entry<String, JsonElement> update : updates.entrySet()) {
                    JsonObject change = update.getValue().getAsJsonObject();
                    // ADD is handled like PUT and replaces the value, whereas DynamoDB's ADD adds
                    // to a number or to a set.
                    String action = change.has("Action") ? change.get("Action").getAsString() : "PUT";
                    if (action.equals("DELETE")) {
                        stored.remove(update.getKey());
                    } else {
                        stored.add(update.getKey(), change.get("Value"));
                    }
                }
                // All attributes come back whatever ReturnValues asks for; DynamoDB returns none
                // unless ReturnValues requests them.
                result.add("Attributes", stored.deepCopy());
                return result;
            // The whole table comes back in one response, with no LastEvaluatedKey and Limit
            // ignored; DynamoDB splits a Scan into pages of at most 1 MB.
            case "Scan":
                JsonArray found = new JsonArray();
                Map<String, JsonObject> table = table(request);
                for (JsonObject candidate : table.values()) {
                    if (matches(candidate, request)) {
                        found.add(candidate);
                    }
                }
                result.add("Items", found);
                result.addProperty("Count", found.size());
                result.addProperty("ScannedCount", table.size());
                return result;
            default:
                throw new IllegalArgumentException("not replaced: " + target);
        }
    }

    private String identityFor(JsonObject request) {
        String region = request.get("IdentityPoolId").getAsString().split(":")[0];
        if (!request.has("Logins") || request.getAsJsonObject("Logins").size() == 0) {
            return region + ":" + UUID.randomUUID();
        }
        String login = request.getAsJsonObject("Logins").toString();
        return identitiesByLogin.computeIfAbsent(login, l -> region + ":" + UUID.randomUUID());
    }

    private Map<String, JsonObject> table(JsonObject request) {
        return tables.computeIfAbsent(request.get("TableName").getAsString(), t -> new LinkedHashMap<>());
    }

    private static String keyOf(JsonObject item) {
        return item.getAsJsonObject("universal_id").toString();
    }

    private static final Pattern TERM = Pattern.compile(
            "\\(\\s*(?:contains\\s*\\(\\s*(#\\w+)\\s*,\\s*(:\\w+)\\s*\\)|(#\\w+)\\s*([=>])\\s*(:\\w+))\\s*\\)");

    /** The item passes every term of the scan's filter, which are joined by AND. */
    private static boolean matches(JsonObject item, JsonObject request) {
        if (!request.has("FilterExpression")) {
            return true;
        }
        JsonObject names = request.getAsJsonObject("ExpressionAttributeNames");
        JsonObject values = request.getAsJsonObject("ExpressionAttributeValues");
        Matcher term = TERM.matcher(request.get("FilterExpression").getAsString());
        while (term.find()) {
            boolean contains = term.group(1) != null;
            String name = names.get(contains ? term.group(1) : term.group(3)).getAsString();
            JsonObject wanted = values.getAsJsonObject(contains ? term.group(2) : term.group(5));
            JsonObject actual = item.getAsJsonObject(name);
            if (actual == null) {
                return false;
            }
            if (contains) {
                if (!scalar(actual).contains(scalar(wanted))) {
                    return false;
                }
            } else if (term.group(4).equals("=")) {
                // Typed values are compared as JSON, so {"N":"1.0"} does not equal {"N":"1"},
                // while DynamoDB compares numbers by their value.
                if (!actual.equals(wanted)) {
                    return false;
                }
            } else if (actual.has("N") && wanted.has("N")) {
                if (Double.parseDouble(scalar(actual)) <= Double.parseDouble(scalar(wanted))) {
                    return false;
                }
            } else if (scalar(actual).compareTo(scalar(wanted)) <= 0) {
                return false;
            }
        }
        return true;
    }

    private static String scalar(JsonObject value) {
        JsonElement inner = value.entrySet().iterator().next().getValue();
        return inner.isJsonPrimitive() ? inner.getAsString() : inner.toString();
    }

    private String lambda(String function) {
        if (function.equals("Lambda_Get_Server_Params")) {
            JsonObject params = new JsonObject();
            params.addProperty("time", System.currentTimeMillis());
            params.addProperty("showIrAd", false);
            JsonObject answer = new JsonObject();
            answer.add("params", params);
            return gson.toJson(answer.toString());
        }
        // the licence server: every activation code is refused as invalid
        return gson.toJson("FAILED%901");
    }

    private JsonObject records(HttpExchange exchange, String path, String body) {
        String[] parts = path.split("/");
        String identity = URLDecoder.decode(parts[4], StandardCharsets.UTF_8);
        Dataset dataset = datasets.computeIfAbsent(parts[2] + "/" + identity + "/" + parts[6], d -> new Dataset());
        JsonObject result = new JsonObject();
        JsonArray changed = new JsonArray();
        if (exchange.getRequestMethod().equals("GET")) {
            long since = 0;
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("lastSyncCount=")) {
                    since = Long.parseLong(pair.substring("lastSyncCount=".length()));
                }
            }
            for (JsonObject record : dataset.records.values()) {
                if (record.get("SyncCount").getAsLong() > since) {
                    changed.add(record);
                }
            }
            result.add("Records", changed);
            result.addProperty("DatasetSyncCount", dataset.syncCount);
            result.addProperty("DatasetExists", dataset.syncCount > 0);
            result.addProperty("DatasetDeletedAfterRequestedSyncCount", false);
            result.add("MergedDatasetNames", new JsonArray());
            // A new token is made for each list and is never checked on update, whereas Cognito
            // Sync requires a valid sync session token to update records.
            result.addProperty("SyncSessionToken", UUID.randomUUID().toString());
            result.addProperty("LastModifiedBy", identity);
            return result;
        }
        JsonArray patches = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("RecordPatches");
        for (JsonElement element : patches) {
            JsonObject patch = element.getAsJsonObject();
            String key = patch.get("Key").getAsString();
            JsonObject old = dataset.records.get(key);
            long oldCount = old == null ? 0 : old.get("SyncCount").getAsLong();
            if (patch.get("SyncCount").getAsLong() != oldCount) {
                throw new IllegalStateException("record " + key + " changed on the server");
            }
        }
        dataset.syncCount++;
        for (JsonElement element : patches) {
            JsonObject patch = element.getAsJsonObject();
            JsonObject record = new JsonObject();
            record.addProperty("Key", patch.get("Key").getAsString());
            if (patch.get("Op").getAsString().equals("replace") && patch.has("Value")) {
                record.addProperty("Value", patch.get("Value").getAsString());
            }
            record.addProperty("SyncCount", dataset.syncCount);
            record.addProperty("LastModifiedDate", System.currentTimeMillis() / 1000.0);
            record.addProperty("LastModifiedBy", identity);
            if (patch.has("DeviceLastModifiedDate")) {
                record.add("DeviceLastModifiedDate", patch.get("DeviceLastModifiedDate"));
            }
            dataset.records.put(record.get("Key").getAsString(), record);
            changed.add(record);
        }
        result.add("Records", changed);
        return result;
    }
}
