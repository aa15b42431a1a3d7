// Part of the backend stand-in (see BackendServer): plain stand-ins for the outside web services the app calls by a
// fixed address, on the same paths and in the formats the app parses, worked out from the places, stations and
// earthquakes of data.json: reverse geocoding (nearest place), place search (places whose name or address holds the
// keyword), elevation (weighted by distance from the places'
// heights), city boundaries (a square around the place), the earthquake and air-quality feeds, the WeChat code-for-
// token exchange, and base-map tiles (plain squares in two shades). The app reaches them through settings that name
// this server instead of the fixed host.
package com.dravator.backend;

import com.dravator.backend.BackendServer.Call;
import com.dravator.backend.BackendServer.Raw;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class OutsideServices {

    private final JsonObject data;
    private final byte[][] tiles = {png(0xF2EFE9, 0xD0C8B8), png(0xE8F0E0, 0xC0CCB0)};
    /** /media/icon/<name>.png: the growth tasks' icon, one plain picture for all. */
    private final byte[] icon = png(0x2F80ED, 0x1B5FB8);

    OutsideServices(BackendServer server) {
        data = server.data;
        server.open("*", "/geocoder", this::geocode);
        server.open("*", "/v2/search", this::search);
        server.open("*", "/v1/srtm30m", this::elevations);
        server.open("*", "/areas_v3/bound/geojson", this::boundary);
        server.open("*", "/ajax/google", c -> Raw.json(data.getAsJsonArray("earthquakes")));
        server.open("*", "/map/bounds/", this::stations);
        server.open("*", "/feed/*", this::station);
        server.open("*", "/sns/oauth2/access_token", this::wechatToken);
        server.open("GET", "/tiles/*", this::tile);
        server.open("GET", "/media/icon/*", c -> new Raw(200, "image/png", icon));
    }

    private static double distance(JsonObject place, double lat, double lon) {
        double dLat = place.get("lat").getAsDouble() - lat;
        double dLon = place.get("lon").getAsDouble() - lon;
        return Math.sqrt(dLat * dLat + dLon * dLon);
    }

    private JsonObject nearest(double lat, double lon) {
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("places")) {
            if (best == null || distance(e.getAsJsonObject(), lat, lon) < distance(best, lat, lon)) {
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    /** Height at a point, weighted by inverse squared distance from the heights of the places. */
    static double elevation(JsonObject data, double lat, double lon) {
        double sum = 0;
        double weights = 0;
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            double d = distance(place, lat, lon);
            if (d < 1e-9) {
                return place.get("elevation").getAsDouble();
            }
            sum += place.get("elevation").getAsDouble() / (d * d);
            weights += 1 / (d * d);
        }
        return Math.round(sum / weights * 10) / 10.0;
    }

    /** Tianditu-style reverse geocoding: ?postStr={"lon":..,"lat":..}. */
    private Object geocode(Call c) {
        // Neither Tianditu handler reads a tk key in this stub, whereas the real Tianditu service
        // refuses requests that lack a valid key.
        JsonObject post = JsonParser.parseString(c.str("postStr")).getAsJsonObject();
        double lon = post.get("lon").getAsDouble();
        double lat = post.get("lat").getAsDouble();
        // The nearest place in data.json supplies the address however far away it lies, so a point
        // far from every place still gets that place's address; the real reverse geocoder
        // describes the point itself.
        JsonObject place = nearest(lat, lon);
        JsonObject location = new JsonObject();
        location.addProperty("lon", lon);
        location.addProperty("lat", lat);
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", place.get("address").getAsString());
        result.add("location", location);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "0");
        reply.addProperty("msg", "ok");
        reply.add("result", result);
        return Raw.json(reply);
    }

    /** Tianditu-style place search: ?postStr={"keyWord":..}&type=query; the places as suggestions. */
    private Object search(Call c) {
        String keyword = JsonParser.parseString(c.str("postStr")).getAsJsonObject().get("keyWord").getAsString();
        JsonArray suggests = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            if (place.get("name").getAsString().contains(keyword) || place.get("address").getAsString().contains(keyword)) {
                JsonObject location = new JsonObject();
                location.add("lng", place.get("lon"));
                location.add("lat", place.get("lat"));
                JsonObject suggest = new JsonObject();
                suggest.add("name", place.get("name"));
                suggest.add("address", place.get("address"));
                suggest.add("location", location);
                suggests.add(suggest);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", suggests.size());
        reply.add("suggests", suggests);
        return Raw.json(reply);
    }

    /** OpenTopoData-style elevation: ?locations=lat,lng|lat,lng. */
    private Object elevations(Call c) {
        JsonArray results = new JsonArray();
        for (String point : c.str("locations").split("\\|")) {
            String[] latLng = point.split(",");
            double lat = Double.parseDouble(latLng[0].trim());
            double lng = Double.parseDouble(latLng[1].trim());
            JsonObject location = new JsonObject();
            location.addProperty("lat", lat);
            location.addProperty("lng", lng);
            JsonObject result = new JsonObject();
            result.addProperty("dataset", "srtm30m");
            result.addProperty("elevation", elevation(data, lat, lng));
            result.add("location", location);
            results.add(result);
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        reply.addProperty("status", "OK");
        return Raw.json(reply);
    }

    /** A region's boundary as a GeoJSON FeatureCollection: ?code=<six-digit region code>. */
    private Object boundary(Call c) {
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            if (place.get("code").getAsString().equals(c.str("code"))) {
                double lon = place.get("lon").getAsDouble();
                double lat = place.get("lat").getAsDouble();
                double h = place.get("halfSize").getAsDouble();
                double[][] corners = {{lon - h, lat - h}, {lon + h, lat - h}, {lon + h, lat + h}, {lon - h, lat + h}, {lon - h, lat - h}};
                JsonArray ring = new JsonArray();
                for (double[] corner : corners) {
                    JsonArray xy = new JsonArray();
                    xy.add(corner[0]);
                    xy.add(corner[1]);
                    ring.add(xy);
                }
                JsonArray rings = new JsonArray();
                rings.add(ring);
                JsonObject geometry = new JsonObject();
                geometry.addProperty("type", "Polygon");
                geometry.add("coordinates", rings);
                JsonObject properties = new JsonObject();
                properties.addProperty("adcode", place.get("code").getAsString());
                properties.addProperty("name", place.get("name").getAsString());
                JsonObject feature = new JsonObject();
                feature.addProperty("type", "Feature");
                feature.add("properties", properties);
                feature.add("geometry", geometry);
                JsonArray features = new JsonArray();
                features.add(feature);
                JsonObject collection = new JsonObject();
                collection.addProperty("type", "FeatureCollection");
                collection.add("features", features);
                return Raw.json(collection);
            }
        }
        return new Raw(404, "text/plain", new byte[0]);
    }

    /**
     * Each station's reading time is the current hour on this server's clock, unlike the real
     * air-quality feed, which reports when the station last measured.
     */
    private static String hour() {
        return new SimpleDateFormat("yyyy-MM-dd HH:00:00").format(new Date());
    }

    /** The air-quality stations as the map layer lists them. */
    private Object stations(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("aqiStations")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject station = new JsonObject();
            station.addProperty("name", s.get("name").getAsString());
            station.addProperty("time", hour());
            JsonObject item = new JsonObject();
            item.addProperty("uid", s.get("uid").getAsLong());
            item.addProperty("lat", s.get("lat").getAsDouble());
            item.addProperty("lon", s.get("lon").getAsDouble());
            item.addProperty("aqi", s.get("aqi").getAsString());
            item.add("station", station);
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ok");
        reply.add("data", list);
        return Raw.json(reply);
    }

    /** One station's readings: /feed/@<uid>/. */
    private Object station(Call c) {
        String id = c.path.replaceAll("^/feed/@?|/$", "");
        JsonObject reply = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("aqiStations")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("uid").getAsString().equals(id)) {
                JsonArray geo = new JsonArray();
                geo.add(s.get("lat").getAsDouble());
                geo.add(s.get("lon").getAsDouble());
                JsonObject city = new JsonObject();
                city.addProperty("name", s.get("name").getAsString());
                city.add("geo", geo);
                JsonObject time = new JsonObject();
                time.addProperty("s", hour());
                JsonObject iaqi = new JsonObject();
                for (String key : s.getAsJsonObject("iaqi").keySet()) {
                    JsonObject value = new JsonObject();
                    value.add("v", s.getAsJsonObject("iaqi").get(key));
                    iaqi.add(key, value);
                }
                JsonObject feed = new JsonObject();
                feed.addProperty("aqi", s.get("aqi").getAsInt());
                feed.addProperty("idx", s.get("uid").getAsLong());
                feed.add("city", city);
                feed.add("time", time);
                feed.add("iaqi", iaqi);
                reply.addProperty("status", "ok");
                reply.add("data", feed);
                return Raw.json(reply);
            }
        }
        reply.addProperty("status", "error");
        reply.addProperty("data", "Unknown station");
        return Raw.json(reply);
    }

    /** WeChat's code-for-token exchange: ids derived from app id and code; no code, no token. */
    private Object wechatToken(Call c) {
        JsonObject reply = new JsonObject();
        // Only code and appid are checked here: the secret and grant_type parameters are never
        // read, and any code is accepted any number of times, unlike WeChat, which checks the code
        // against the app secret and accepts each code only once.
        if (!c.has("code") || !c.has("appid")) {
            reply.addProperty("errcode", 40029);
            reply.addProperty("errmsg", "invalid code");
            return Raw.json(reply);
        }
        // The openid is a name-based UUID of appid and code, so each new code yields a new openid;
        // WeChat's openid instead stays the same for one user of one app across codes.
        String openid = UUID.nameUUIDFromBytes((c.str("appid") + "|" + c.str("code")).getBytes(StandardCharsets.UTF_8)).toString();
        reply.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
        reply.addProperty("expires_in", 7200);
        reply.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        reply.addProperty("openid", openid.replace("-", ""));
        reply.addProperty("scope", "snsapi_userinfo");
        reply.addProperty("unionid", UUID.nameUUIDFromBytes(openid.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        return Raw.json(reply);
    }

    /** /tiles/<z>/<x>/<y>.png: a 256-pixel tile, the shade alternating like a chessboard so tiles tell apart. */
    private Object tile(Call c) {
        // The path /tiles/z/x/y.png splits into an empty string, "tiles", z, x and y, and z is
        // never read: every zoom level gets the same tile, e.g. x 3 and y 5 give index 0 at any
        // zoom, unlike real map tiles.
        String[] parts = c.path.replace(".png", "").split("/");
        int x = Integer.parseInt(parts[3]);
        int y = Integer.parseInt(parts[4]);
        return new Raw(200, "image/png", tiles[Math.floorMod(x + y, 2)]);
    }

    /** A 256x256 RGB PNG of one colour with a one-pixel border of another. */
    private static byte[] png(int fill, int border) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int row = 0; row < 256; row++) {
                    z.write(0);
                    for (int col = 0; col < 256; col++) {
                        int rgb = row == 0 || col == 0 ? border : fill;
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(256).putInt(256).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
