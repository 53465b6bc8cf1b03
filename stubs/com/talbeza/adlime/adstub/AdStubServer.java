/*
 * Stand-in for the ad SDK's configuration, tracking and event servers, which can't be had. It
 * listens on loopback; point the SDK at it with AdLime.getDefault().setTestServer(url()). It
 * serves the global config (whose host, track and event lists point back here) and the ad units
 * that were put into it, in the SDK's envelope and transport encoding, and records every
 * tracking call and event post it takes. As the ad exchange (a DSP line item's rtb_domain set to
 * url()), it has no bid for any request.
 */
package com.talbeza.adlime.adstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AdStubServer {

    private final HttpServer server;
    private final Map<String, String> adUnits = Collections.synchronizedMap(new HashMap<String, String>());
    /** Paths with query of the tracking calls taken, in order. */
    public final List<String> tracks = Collections.synchronizedList(new ArrayList<String>());
    /** Bodies of the event and device posts taken, in order. */
    public final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public AdStubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, ending in a slash, as setTestServer and the config lists take it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Serves an ad unit: adProperty is the unit's "ad_property" object and lineItems its
     * "line_items" array, both as JSON text.
     */
    public void putAdUnit(String adId, String adProperty, String lineItems) {
        adUnits.put(adId, "{\"ad_config\":[{\"ad_property\":" + adProperty + ",\"line_items\":" + lineItems + "}]}");
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        if (path.equals("/v2/ska/skc/")) {
            String global = "{\"host_list\":[\"" + url() + "\"],\"track_list\":[\"" + url() + "track/\"],"
                    + "\"crash_list\":[],\"event_list\":[\"" + url() + "event/\"],\"refresh_interval\":900,\"event_report\":1}";
            reply(exchange, 200, envelope(global, query.get("app_id")));
        } else if (path.equals("/v2/ska/medc/")) {
            String unit = adUnits.get(query.get("ad_id"));
            if (unit == null) {
                reply(exchange, 200, "{\"code\":404,\"data\":\"\"}");
            } else {
                reply(exchange, 200, envelope(unit, query.get("app_id")));
            }
        } else if (path.startsWith("/track/")) {
            tracks.add(exchange.getRequestURI().toString());
            reply(exchange, 200, "");
        } else if (path.endsWith("/bid") || path.endsWith("/ssp")) {
            reply(exchange, 204, "");
        } else if (path.startsWith("/event/")) {
            events.add(body);
            reply(exchange, 200, "{\"code\":200}");
        } else {
            reply(exchange, 404, "");
        }
    }

    private static String envelope(String json, String appId) {
        return "{\"code\":200,\"data\":\"" + encrypt(json, appId) + "\"}";
    }

    /** The SDK's transport encoding: AES/ECB/PKCS5Padding under the MD5 of the key text, Base64. */
    static String encrypt(String text, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(digest, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
