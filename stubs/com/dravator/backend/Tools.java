// Part of the backend stand-in (see BackendServer): the user's cloud copies of tracks and plots, each in folders, the
// custom map layers, file upload (the URL it returns serves the file back), and the elevation of a point.
package com.dravator.backend;

import com.dravator.backend.Accounts.User;
import com.dravator.backend.BackendServer.Call;
import com.dravator.backend.BackendServer.Raw;
import com.dravator.backend.BackendServer.Refusal;
import com.dravator.backend.BackendServer.Upload;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Tools {

    /** A folder of tracks or plots. */
    static final class Dir {
        long id;
        String name;
        int count;
        long createTime;
        long updateTime;
        transient String uid;
        transient String kind;
    }

    /** A track as GetTraceApi.Result; file is the URL of its uploaded GPX. */
    static final class Trace {
        long id;
        long parentId;
        String name;
        String desc;
        String startAddress;
        String endAddress;
        double distance;
        long duration;
        double maxSpeed;
        double maxAltitude;
        String traceType;
        String file;
        long size;
        String style;
        long createTime;
        long updateTime;
        transient String uid;
    }

    /** A plot as PlotDto. */
    static final class Plot {
        long id;
        long parentId;
        String name;
        String geometry;
        String style;
        String shape;
        String desc;
        double length;
        double area;
        long createTime;
        long updateTime;
        transient String uid;
    }

    private final BackendServer server;
    private final Map<Long, Dir> dirs = new LinkedHashMap<>();
    private final Map<Long, Trace> traces = new LinkedHashMap<>();
    private final Map<Long, Plot> plots = new LinkedHashMap<>();
    private final Map<Long, JsonObject> maps = new LinkedHashMap<>();
    private final Map<Long, Upload> files = new HashMap<>();

    Tools(BackendServer server) {
        this.server = server;
        server.route("GET", "/v3/tool/trace/dir/", c -> dirList(c, "trace"));
        server.route("POST", "/v3/tool/trace/dir/", c -> addDir(c, "trace"));
        server.route("*", "/v3/tool/trace/dir/update/", c -> renameDir(c, "trace"));
        server.route("*", "/v3/tool/trace/dir/delete/", c -> deleteDir(c, "trace"));
        server.route("GET", "/v3/tool/trace/", c -> {
            List<Trace> list = new ArrayList<>();
            for (Trace t : traces.values()) {
                if (t.uid.equals(c.user.uid) && t.parentId == c.num("id")) {
                    list.add(t);
                }
            }
            return list;
        });
        server.route("POST", "/v3/tool/trace/", this::addTraces);
        server.route("*", "/v3/tool/trace/delete/", c -> {
            for (String id : c.required("ids").split(",")) {
                Trace t = traces.get(Long.parseLong(id.trim()));
                if (t != null && t.uid.equals(c.user.uid)) {
                    traces.remove(t.id);
                }
            }
            return null;
        });
        server.route("GET", "/v3/tool/plotting/dir/", c -> dirList(c, "plot"));
        server.route("POST", "/v3/tool/plotting/dir/", c -> addDir(c, "plot"));
        server.route("*", "/v3/tool/plotting/dir/update/", c -> renameDir(c, "plot"));
        server.route("*", "/v3/tool/plotting/dir/delete/", c -> deleteDir(c, "plot"));
        server.route("GET", "/v3/tool/plotting/", c -> {
            List<Plot> list = new ArrayList<>();
            for (Plot p : plots.values()) {
                if (p.uid.equals(c.user.uid) && p.parentId == c.num("id")) {
                    list.add(p);
                }
            }
            return list;
        });
        server.route("POST", "/v3/tool/plotting/", this::addPlots);
        server.route("*", "/v3/tool/plotting/delete/", c -> {
            for (String id : c.required("ids").split(",")) {
                Plot p = plots.get(Long.parseLong(id.trim()));
                if (p != null && p.uid.equals(c.user.uid)) {
                    plots.remove(p.id);
                }
            }
            return null;
        });
        server.route("GET", "/v3/map/custom_map/", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject layer : maps.values()) {
                if (layer.get("uid").getAsString().equals(c.user.uid)
                        && (!c.has("mapType") || c.str("mapType").equals(layer.has("mapType") ? layer.get("mapType").getAsString() : null))) {
                    list.add(layer);
                }
            }
            return list;
        });
        server.route("POST", "/v3/map/custom_map/", c -> {
            JsonObject layer = c.params.deepCopy();
            long id = server.nextId();
            layer.addProperty("id", id);
            layer.addProperty("uid", c.user.uid);
            maps.put(id, layer);
            Map<String, Long> response = new HashMap<>();
            response.put("id", id);
            return response;
        });
        server.route("*", "/v3/map/custom_map/update/", c -> {
            JsonObject layer = ownMap(c);
            for (Map.Entry<String, JsonElement> e : c.params.entrySet()) {
                layer.add(e.getKey(), e.getValue());
            }
            layer.addProperty("uid", c.user.uid);
            return null;
        });
        server.route("*", "/v3/map/custom_map/delete/", c -> {
            maps.remove(ownMap(c).get("id").getAsLong());
            return null;
        });
        server.route("POST", "/v3/core/file/upload/", this::upload);
        server.open("GET", "/media/upload/*", this::download);
        server.route("*", "/v3/tool/elevation/", c -> {
            Map<String, Double> response = new HashMap<>();
            response.put("dem", OutsideServices.elevation(server.data, c.dbl("y"), c.dbl("x")));
            return response;
        });
    }

    private JsonObject ownMap(Call c) throws Refusal {
        JsonObject layer = maps.get(c.num("id"));
        if (layer == null || !layer.get("uid").getAsString().equals(c.user.uid)) {
            throw new Refusal("图层不存在");
        }
        return layer;
    }

    // ---- folders ----

    private Object dirList(Call c, String kind) {
        List<Dir> list = new ArrayList<>();
        for (Dir d : dirs.values()) {
            if (d.uid.equals(c.user.uid) && d.kind.equals(kind)) {
                d.count = (int) (kind.equals("trace") ? traces.values().stream().filter(t -> t.parentId == d.id).count()
                        : plots.values().stream().filter(p -> p.parentId == d.id).count());
                list.add(d);
            }
        }
        return list;
    }

    private Object addDir(Call c, String kind) throws Refusal {
        Dir d = new Dir();
        d.id = server.nextId();
        d.name = c.required("name");
        d.uid = c.user.uid;
        d.kind = kind;
        d.createTime = d.updateTime = System.currentTimeMillis();
        dirs.put(d.id, d);
        return d;
    }

    private Dir ownDir(User user, long id, String kind) throws Refusal {
        Dir d = dirs.get(id);
        if (d == null || !d.uid.equals(user.uid) || !d.kind.equals(kind)) {
            throw new Refusal("文件夹不存在");
        }
        return d;
    }

    private Object renameDir(Call c, String kind) throws Refusal {
        Dir d = ownDir(c.user, c.num("id"), kind);
        d.name = c.required("name");
        d.updateTime = System.currentTimeMillis();
        return null;
    }

    /** Deletes a folder with what it holds. */
    private Object deleteDir(Call c, String kind) throws Refusal {
        Dir d = ownDir(c.user, c.num("id"), kind);
        dirs.remove(d.id);
        traces.values().removeIf(t -> kind.equals("trace") && t.parentId == d.id);
        plots.values().removeIf(p -> kind.equals("plot") && p.parentId == d.id);
        return null;
    }

    // ---- tracks and plots ----

    private Object addTraces(Call c) throws Refusal {
        List<Trace> added = new ArrayList<>();
        long size = 0;
        for (JsonElement e : c.array("traces")) {
            Trace t = BackendServer.GSON.fromJson(e, Trace.class);
            ownDir(c.user, t.parentId, "trace");
            size += t.size;
            added.add(t);
        }
        server.accounts.requireSpace(c.user, size);
        for (Trace t : added) {
            t.id = server.nextId();
            t.uid = c.user.uid;
            t.createTime = t.updateTime = System.currentTimeMillis();
            traces.put(t.id, t);
        }
        server.accounts.award(c.user, "trace");
        return null;
    }

    private Object addPlots(Call c) throws Refusal {
        List<Plot> added = new ArrayList<>();
        long size = 0;
        for (JsonElement e : c.array("plots")) {
            Plot p = BackendServer.GSON.fromJson(e, Plot.class);
            ownDir(c.user, p.parentId, "plot");
            size += plotBytes(p);
            added.add(p);
        }
        server.accounts.requireSpace(c.user, size);
        for (Plot p : added) {
            p.id = server.nextId();
            p.uid = c.user.uid;
            p.createTime = p.updateTime = System.currentTimeMillis();
            plots.put(p.id, p);
        }
        server.accounts.award(c.user, "plotting");
        return null;
    }

    private static long plotBytes(Plot p) {
        return BackendServer.GSON.toJson(p).getBytes(StandardCharsets.UTF_8).length;
    }

    long plotBytes(String uid) {
        long sum = 0;
        for (Plot p : plots.values()) {
            sum += p.uid.equals(uid) ? plotBytes(p) : 0;
        }
        return sum;
    }

    long traceBytes(String uid) {
        long sum = 0;
        for (Trace t : traces.values()) {
            sum += t.uid.equals(uid) ? t.size : 0;
        }
        return sum;
    }

    // ---- files ----

    /** Stores the multipart "file" and answers {url} under which it is served. */
    private Object upload(Call c) throws Refusal {
        Upload file = c.files.get("file");
        if (file == null) {
            throw new Refusal("missing file");
        }
        server.accounts.requireSpace(c.user, file.bytes.length);
        long id = server.nextId();
        files.put(id, file);
        Map<String, String> response = new HashMap<>();
        response.put("url", c.base + "/media/upload/" + id + "/" + URLEncoder.encode(file.name, StandardCharsets.UTF_8).replace("+", "%20"));
        return response;
    }

    /** /media/upload/<id>/<name>: the uploaded bytes. */
    private Object download(Call c) {
        String[] parts = c.path.split("/");
        Upload file = parts.length > 3 ? files.get(Long.parseLong(parts[3])) : null;
        return file == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, file.type, file.bytes);
    }
}
