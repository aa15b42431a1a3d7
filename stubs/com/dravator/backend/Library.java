// Part of the backend stand-in (see BackendServer): reference data from data.json (industries, the standard form
// library with its specifications, the start-up payload's layers and dictionary), the documents (each served as a
// one-page PDF naming it), the user's cloud form templates and collected standard forms.
package com.dravator.backend;

import com.dravator.backend.BackendServer.Call;
import com.dravator.backend.BackendServer.Raw;
import com.dravator.backend.BackendServer.Refusal;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each handler is registered with the server in the constructor, through either open or route.
 * Reference answers are rebuilt from server.data on every call, and "${server}" is replaced with
 * the caller's base address. Where an entry is changed for the answer, a copy is changed, never
 * the data entry itself. Templates live only in memory, keyed by id in upload order. Collections
 * are "uid|formId" strings, so the collection count of a form comes from scanning the whole set.
 */
final class Library {

    /** A form template the user keeps in the cloud. */
    static final class Template {
        long id;
        String uid;
        String name;
        String template;
        String desc;
        String industry;
        String shape;
        long createTime;
        long updateTime;
        int isDelete;
    }

    private final BackendServer server;
    private final Map<Long, Template> templates = new LinkedHashMap<>();
    /** Collected standard forms: uid + "|" + form id. */
    private final Set<String> collected = new HashSet<>();

    Library(BackendServer server) {
        this.server = server;
        server.open("*", "/v3/core/industry/", c -> industries(null));
        server.open("*", "/v3/system/init/", this::init);
        // the open questionnaire's page (data.json "questionnaire"), none when the data names none
        server.open("*", "/v3/system/questionnaire/", c -> server.data.has("questionnaire")
                ? server.data.get("questionnaire").getAsString().replace("${server}", c.base) : null);
        server.open("*", "/v3/system/update/", this::update);
        server.open("*", "/v3/form/specification/industry/", c -> {
            JsonArray list = server.data.getAsJsonArray("standardTypes").deepCopy();
            list.addAll(industries(null));
            return list;
        });
        server.open("*", "/v3/form/specification/", this::specifications);
        server.open("GET", "/media/specification/*", this::document);
        server.route("GET", "/v3/form/template/", this::templateList);
        server.route("POST", "/v3/form/template/", this::uploadTemplate);
        server.route("*", "/v3/form/template/delete/", c -> {
            for (String id : c.required("ids").split(",")) {
                Template t = templates.get(Long.parseLong(id.trim()));
                if (t != null && t.uid.equals(c.user.uid)) {
                    templates.remove(t.id);
                }
            }
            return null;
        });
        server.route("GET", "/v3/form/collection/", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : server.data.getAsJsonArray("standardForms")) {
                if (collected.contains(c.user.uid + "|" + e.getAsJsonObject().get("id").getAsLong())) {
                    list.add(standardForm(e.getAsJsonObject(), c));
                }
            }
            return pageOf(list, c);
        });
        server.route("POST", "/v3/form/collection/", c -> {
            collected.add(c.user.uid + "|" + standardFormById(c.num("id")).get("id").getAsLong());
            return null;
        });
        server.route("*", "/v3/form/collection/cancel/", c -> {
            collected.remove(c.user.uid + "|" + c.num("id"));
            return null;
        });
    }

    /** The industries (all, or those whose dictValue is in the comma list), each with its count of standard forms. */
    JsonArray industries(String only) {
        List<String> wanted = only == null ? null : Arrays.asList(only.split(","));
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("industries")) {
            JsonObject industry = e.getAsJsonObject().deepCopy();
            String value = industry.get("dictValue").getAsString();
            if (wanted == null || wanted.contains(value)) {
                int count = 0;
                for (JsonElement f : server.data.getAsJsonArray("standardForms")) {
                    count += value.equals(f.getAsJsonObject().get("industry").getAsString()) ? 1 : 0;
                }
                industry.addProperty("count", count);
                list.add(industry);
            }
        }
        return list;
    }

    String industryLabel(String dictValue) {
        for (JsonElement e : server.data.getAsJsonArray("industries")) {
            if (e.getAsJsonObject().get("dictValue").getAsString().equals(dictValue)) {
                return e.getAsJsonObject().get("dictLabel").getAsString();
            }
        }
        return null;
    }

    /** The start-up payload: cover, dictionary, OSS flag and the layer groups, those only when their version changed. */
    /** The latest release (data.json "release": version, content, url) when it is newer than the client's currentVersion. */
    private Object update(Call c) {
        JsonObject release = server.data.has("release") ? server.data.getAsJsonObject("release") : null;
        JsonObject answer = new JsonObject();
        boolean newer = release != null && compareVersions(release.get("version").getAsString(), c.str("currentVersion")) > 0;
        answer.addProperty("update", newer);
        if (newer) {
            answer.addProperty("version", release.get("version").getAsString());
            answer.addProperty("content", release.get("content").getAsString());
            answer.addProperty("url", release.get("url").getAsString().replace("${server}", c.base));
        }
        return answer;
    }

    /** Dotted version names compared number by number; a missing one counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0, i < y.length ? Integer.parseInt(y[i].trim()) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private Object init(Call c) {
        JsonObject layers = server.data.getAsJsonObject("layers");
        String version = layers.get("jsonVersion").getAsString();
        JsonObject layerJson = new JsonObject();
        layerJson.addProperty("status", BackendServer.OK);
        layerJson.addProperty("message", "success");
        layerJson.addProperty("jsonVersion", version);
        // the layer groups name this server as ${server}: the tiles and station lists it serves itself
        layerJson.add("data", version.equals(c.str("jsonVersion")) ? new JsonArray()
                : JsonParser.parseString(layers.getAsJsonArray("data").toString().replace("${server}", c.base)));
        JsonObject cover = new JsonObject();
        cover.addProperty("status", "1001001");
        cover.addProperty("message", "no cover");
        JsonObject industry = new JsonObject();
        industry.addProperty("id", 1);
        industry.addProperty("dictCode", 1);
        industry.addProperty("dictName", "industry");
        industry.add("data", industries(null));
        JsonObject dictData = new JsonObject();
        dictData.add("industry", industry);
        JsonObject dict = new JsonObject();
        dict.addProperty("status", BackendServer.OK);
        dict.add("data", dictData);
        JsonObject init = new JsonObject();
        init.add("cover", cover);
        init.add("dict", dict);
        init.addProperty("isUseOSS", false);
        init.add("layerJson", layerJson);
        return init;
    }

    private JsonObject specification(long id, Call c) {
        for (JsonElement e : server.data.getAsJsonArray("specifications")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                JsonObject spec = e.getAsJsonObject().deepCopy();
                spec.addProperty("file", c.base + "/media/specification/" + id + ".pdf");
                return spec;
            }
        }
        return null;
    }

    /** Documents filtered by standard type, industry and a keyword in their name or code. */
    private Object specifications(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("specifications")) {
            JsonObject spec = e.getAsJsonObject();
            if ((!c.has("standardType") || c.str("standardType").equals(spec.get("standardType").getAsString()))
                    && (!c.has("industry") || c.str("industry").equals(spec.get("industry").getAsString()))
                    && (!c.has("keyword") || spec.get("name").getAsString().contains(c.str("keyword"))
                    || spec.get("stdCode").getAsString().contains(c.str("keyword")))) {
                list.add(specification(spec.get("id").getAsLong(), c));
            }
        }
        return Accounts.page(list, c);
    }

    /** /media/specification/<id>.pdf: a one-page PDF that names the document. */
    private Object document(Call c) throws Refusal {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1).replace(".pdf", "");
        JsonObject spec = specification(Long.parseLong(name), c);
        if (spec == null) {
            return new Raw(404, "text/plain", new byte[0]);
        }
        String text = spec.get("stdCode").getAsString().replaceAll("[^A-Za-z0-9 ./-]", "");
        String content = "BT /F1 24 Tf 72 760 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return new Raw(200, "application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private JsonObject standardFormById(long id) throws Refusal {
        for (JsonElement e : server.data.getAsJsonArray("standardForms")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal("表单不存在");
    }

    /** A standard form as StandardFormBean: its template as text, its specification, whether the caller collected it. */
    private JsonObject standardForm(JsonObject form, Call c) {
        JsonObject view = form.deepCopy();
        long id = form.get("id").getAsLong();
        view.addProperty("template", form.get("template").toString());
        view.remove("specificationId");
        view.add("specification", specification(form.get("specificationId").getAsLong(), c));
        view.addProperty("isCollected", collected.contains(c.user.uid + "|" + id));
        view.addProperty("collectionCount", collected.stream().filter(k -> k.endsWith("|" + id)).count());
        return view;
    }

    private static Map<String, Object> pageOf(List<?> items, Call c) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("count", items.size());
        response.put("data", Accounts.page(items, c));
        return response;
    }

    /** With an industry: that industry's standard forms; without: the caller's cloud templates. */
    private Object templateList(Call c) {
        List<Object> list = new ArrayList<>();
        if (c.has("industry")) {
            for (JsonElement e : server.data.getAsJsonArray("standardForms")) {
                if (c.str("industry").equals(e.getAsJsonObject().get("industry").getAsString())) {
                    list.add(standardForm(e.getAsJsonObject(), c));
                }
            }
        } else {
            for (Template t : templates.values()) {
                if (t.uid.equals(c.user.uid)) {
                    list.add(t);
                }
            }
        }
        return pageOf(list, c);
    }

    private Object uploadTemplate(Call c) throws Refusal {
        String template = c.required("template");
        server.accounts.requireSpace(c.user, template.getBytes(StandardCharsets.UTF_8).length);
        Template t = new Template();
        t.id = server.nextId();
        t.uid = c.user.uid;
        t.name = c.required("name");
        t.template = template;
        t.desc = c.str("desc");
        t.shape = c.str("shape");
        t.industry = c.user.industry;
        t.createTime = t.updateTime = System.currentTimeMillis();
        templates.put(t.id, t);
        server.accounts.award(c.user, "template");
        return t;
    }

    long templateBytes(String uid) {
        long sum = 0;
        for (Template t : templates.values()) {
            sum += t.uid.equals(uid) ? t.template.getBytes(StandardCharsets.UTF_8).length : 0;
        }
        return sum;
    }
}
