/*
 * One synchronized handler keeps files, their contents and pending uploads in memory. An upload's
 * POST stores the metadata under an upload id, and the PUT to the Location it returns turns that
 * metadata into a file.
 */
package org.soltetec.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement for Google Drive's v2 API, on loopback, with what DriveHelper uses: the "appfolder"
 * alias, a resumable insert of a file with its content, a list by parent and title, and the
 * download of a file's content. start() points the app at it through the setting
 * fueleconomy.driveRootUrl. Access tokens are not checked.
 */
public class DriveReplacementServer {

    private static final String APP_FOLDER = "appfolder-id";
    private static final Pattern QUERY = Pattern.compile("'(.*?)' in parents and title = '((?:\\\\.|[^'\\\\])*)'");

    private final HttpServer server;
    private final List<JsonObject> files = new ArrayList<>();
    private final Map<String, byte[]> contents = new HashMap<>();
    private final Map<String, JsonObject> pendingUploads = new HashMap<>();
    private int lastId;

    public DriveReplacementServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public DriveReplacementServer start() {
        server.start();
        System.setProperty("fueleconomy.driveRootUrl", base());
        return this;
    }

    public void stop() {
        System.clearProperty("fueleconomy.driveRootUrl");
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static String now() {
        SimpleDateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        rfc3339.setTimeZone(TimeZone.getTimeZone("UTC"));
        return rfc3339.format(new Date());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(body)).readAllBytes();
        }
        if (path.equals("/drive/v2/files/appfolder")) {
            JsonObject folder = new JsonObject();
            folder.addProperty("id", APP_FOLDER);
            folder.addProperty("title", "Application Data");
            folder.addProperty("mimeType", "application/vnd.google-apps.folder");
            answer(exchange, 200, folder.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/drive/v2/files") && exchange.getRequestMethod().equals("GET")) {
            JsonArray items = new JsonArray();
            // Only the parent-and-title form of q is understood; any other query gives an empty
            // list, where Drive would evaluate it or reject it.
            Matcher q = QUERY.matcher(param(query, "q"));
            if (q.find()) {
                String title = q.group(2).replace("\\'", "'").replace("\\\\", "\\");
                for (JsonObject file : files) {
                    if (file.get("parent").getAsString().equals(q.group(1)) && file.get("title").getAsString().equals(title)) {
                        items.add(file);
                    }
                }
            }
            JsonObject list = new JsonObject();
            list.add("items", items);
            answer(exchange, 200, list.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/upload/drive/v2/files") && exchange.getRequestMethod().equals("POST")) {
            String uploadId = Integer.toString(++lastId);
            pendingUploads.put(uploadId, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            exchange.getResponseHeaders().add("Location", base() + "upload/drive/v2/files?uploadType=resumable&upload_id=" + uploadId);
            answer(exchange, 200, new byte[0]);
        } else if (path.equals("/upload/drive/v2/files") && exchange.getRequestMethod().equals("PUT")) {
            // The whole content arrives in one PUT, which completes the file; Drive also accepts
            // content in chunks, answering 308 until the last one.
            JsonObject file = pendingUploads.remove(param(query, "upload_id"));
            String id = "file-" + (++lastId);
            file.addProperty("id", id);
            file.addProperty("parent", file.getAsJsonArray("parents").get(0).getAsJsonObject().get("id").getAsString());
            file.addProperty("createdDate", now());
            file.addProperty("modifiedDate", now());
            file.addProperty("downloadUrl", base() + "download/" + id);
            files.add(file);
            contents.put(id, body);
            answer(exchange, 200, file.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/download/") && contents.containsKey(path.substring(10))) {
            answer(exchange, 200, contents.get(path.substring(10)));
        } else {
            answer(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String param(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
