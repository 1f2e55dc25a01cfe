/*
 * Serves the backend's JSON paths on the loopback interface from memory: handle splits the path
 * after /_ah/api/, picks a route from the method plus the first and third segments, and takes the
 * fourth as the device key. register, insertRatings and page fill or read three maps, and handle
 * is synchronized, so only one request at a time touches them. Pages follow TreeMap key order,
 * skip offset entries and return at most limit, which is 100 when not given. An unknown route, a
 * missing prefs entry, or mps and ratings lists that are missing or of unequal length get a 404
 * with no body.
 */
package com.pelvolio.loksabha;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the app's backend, which can't be had: a small in-memory server on localhost that
 * answers the paths that the gae client classes send. It registers devices and hands out ids (the
 * same id again for the same IMEI, or Android id where there is no IMEI; an empty id where there
 * is neither), stores each device's prefs and ratings, and serves each member's mean rating and
 * count over all devices, paged by offset and limit.
 * Run alone: BackendStub PORT; the app finds it through the setting ServerApi.ROOT_URL_SETTING.
 */
public class BackendStub {
    private final HttpServer mServer;
    private final Map<String, String> mDeviceIds = new HashMap<>();
    private final Map<String, JsonObject> mPrefs = new HashMap<>();
    /** Each device's ratings (out of 10) by member key, in key order for paging. */
    private final Map<String, TreeMap<String, Integer>> mRatings = new HashMap<>();

    public BackendStub(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/_ah/api/", this::handle);
        mServer.start();
    }

    public String getRootUrl() {
        return "http://localhost:" + mServer.getAddress().getPort() + "/_ah/api/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getRawPath().substring("/_ah/api/".length()).split("/");
        Map<String, List<String>> query = parseQuery(exchange.getRequestURI().getRawQuery());
        boolean post = "POST".equals(exchange.getRequestMethod());
        String resource = path.length > 2 ? path[0] + "/" + path[2] : "";
        String key = path.length > 3 ? URLDecoder.decode(path[3], "UTF-8") : null;
        JsonObject reply = null;
        if (post && resource.equals("deviceRegistrationInfoApi/deviceregistrationinfo")) {
            reply = register(readBody(exchange));
        } else if (post && resource.equals("userPrefsApi/userprefs")) {
            reply = readBody(exchange);
            mPrefs.put(reply.get("deviceId").getAsString(), reply);
        } else if (resource.equals("userPrefsApi/userprefs") && key != null) {
            reply = mPrefs.get(key);
        } else if (post && resource.equals("userMPRatingApi/usermprating") && key != null) {
            reply = insertRatings(key, query.get("mps"), query.get("ratings"));
        } else if (resource.equals("userMPRatingApi/usermprating") && key != null) {
            reply = page(deviceRatings(key), query);
        } else if (resource.equals("mPInfoApi/mpinfo") && key != null) {
            reply = page(meanRatings(), query);
        }
        byte[] bytes = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private JsonObject register(JsonObject info) {
        String identity = text(info, "imei");
        if (identity.isEmpty()) {
            identity = text(info, "androidId");
        }
        String id = "";
        if (!identity.isEmpty()) {
            id = mDeviceIds.get(identity);
            if (id == null) {
                id = "device-" + (mDeviceIds.size() + 1);
                mDeviceIds.put(identity, id);
            }
        }
        info.addProperty("id", id);
        return info;
    }

    private JsonObject insertRatings(String deviceId, List<String> mps, List<String> ratings) {
        if (mps == null || ratings == null || mps.size() != ratings.size()) {
            return null;
        }
        TreeMap<String, Integer> deviceRatings = deviceRatings(deviceId);
        JsonObject reply = new JsonObject();
        reply.addProperty("deviceId", deviceId);
        for (int i = 0; i < mps.size(); i++) {
            deviceRatings.put(mps.get(i), Integer.valueOf(ratings.get(i)));
            reply.addProperty("mpId", mps.get(i));
            reply.addProperty("rating", deviceRatings.get(mps.get(i)));
        }
        mRatings.put(deviceId, deviceRatings);
        return reply;
    }

    private TreeMap<String, Integer> deviceRatings(String deviceId) {
        TreeMap<String, Integer> deviceRatings = mRatings.get(deviceId);
        return deviceRatings == null ? new TreeMap<String, Integer>() : deviceRatings;
    }

    /** Each member's mean rating and count over all devices, by member key. */
    private TreeMap<String, double[]> meanRatings() {
        TreeMap<String, double[]> sums = new TreeMap<>();
        for (TreeMap<String, Integer> deviceRatings : mRatings.values()) {
            for (Map.Entry<String, Integer> rating : deviceRatings.entrySet()) {
                double[] sum = sums.get(rating.getKey());
                if (sum == null) {
                    sum = new double[2];
                    sums.put(rating.getKey(), sum);
                }
                sum[0] += rating.getValue();
                sum[1]++;
            }
        }
        return sums;
    }

    /** The items from offset on, at most limit of them, as a collection. */
    private JsonObject page(TreeMap<String, ?> all, Map<String, List<String>> query) {
        int offset = Integer.parseInt(query.containsKey("offset") ? query.get("offset").get(0) : "0");
        int limit = Integer.parseInt(query.containsKey("limit") ? query.get("limit").get(0) : "100");
        JsonArray items = new JsonArray();
        int index = 0;
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (index++ < offset || items.size() >= limit) {
                continue;
            }
            JsonObject item = new JsonObject();
            if (entry.getValue() instanceof double[]) {
                double[] sum = (double[]) entry.getValue();
                item.addProperty("id", entry.getKey());
                item.addProperty("rating", sum[0] / sum[1]);
                item.addProperty("numRatings", (int) sum[1]);
            } else {
                item.addProperty("mpId", entry.getKey());
                item.addProperty("rating", (Integer) entry.getValue());
            }
            items.add(item);
        }
        JsonObject collection = new JsonObject();
        collection.add("items", items);
        return collection;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static Map<String, List<String>> parseQuery(String rawQuery) throws IOException {
        Map<String, List<String>> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                if (!query.containsKey(name)) {
                    query.put(name, new ArrayList<String>());
                }
                query.get(name).add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + stub.getRootUrl());
    }
}
