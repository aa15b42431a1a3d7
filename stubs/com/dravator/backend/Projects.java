// Part of the backend stand-in (see BackendServer): projects, their forms and records, kept in step with the app by
// uniqueId and updateTime (a push older than the stored copy changes nothing; a pull returns what changed on the
// server since the time it names), record annotations, and teams: start, join by request and approval, members,
// positions, disband and quit.
package com.dravator.backend;

import com.dravator.backend.Accounts.User;
import com.dravator.backend.BackendServer.Call;
import com.dravator.backend.BackendServer.Refusal;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * All state lives in memory, and each handler is registered as a route in the constructor. A push
 * finds its item by uniqueId (or pid, or id), and the last match in map order wins. Every change
 * stamps changed with server time, and a pull returns what has changed after the timeStamp it
 * names. Projects, forms and records are only flagged as deleted, so pulls can still report them.
 * Members, applications and annotations are removed outright. A caller may read a project if they
 * own it or are a member of it while it is a team.
 */
final class Projects {

    static final class Project {
        String pid;
        long uniqueId;
        String uid;
        String code;
        String name;
        String desc;
        String notice;
        long noticeTime;
        boolean isDefault;
        boolean isJoint;
        String jointId;
        boolean deleteFlag;
        long createTime;
        long updateTime;
        /** Server time of the last change, for pulls. */
        transient long changed;
    }

    static final class Form {
        long id;
        long uniqueId;
        String pid;
        String uid;
        String name;
        String template;
        String shape;
        boolean isDefault;
        boolean deleteFlag;
        long createTime;
        long updateTime;
        transient long changed;
    }

    static final class Record {
        long id;
        long uniqueId;
        long fid;
        String pid;
        String uid;
        String name;
        String shape;
        String geometry;
        String data;
        String style;
        long size;
        int annotationCount;
        boolean deleteFlag;
        long createTime;
        long updateTime;
        transient long changed;
    }

    static final class Member {
        long id;
        String pid;
        String jointId;
        String uid;
        String name;
        String role;
        String color;
        boolean showLocation;
        String avatarSquare;
        String avatarCircle;
        String geometry;
        long createTime;
        long updateTime;
    }

    /** A request to join a team; status null while the admin has not answered, "0" agreed, "1" refused. */
    static final class Application {
        long id;
        String uid;
        String pid;
        String nickname;
        String avatarCircle;
        String projectName;
        String status;
        String applicationMsg;
        long createTime;
        long updateTime;
    }

    static final class Annotation {
        long id;
        long dataId;
        String uid;
        String annotation;
        String userName;
        String avatarSquare;
        long createTime;
        long updateTime;
    }

    private final BackendServer server;
    private final Random random = new Random();
    private final Map<String, Project> projects = new LinkedHashMap<>();
    private final Map<Long, Form> forms = new LinkedHashMap<>();
    private final Map<Long, Record> records = new LinkedHashMap<>();
    private final List<Member> members = new ArrayList<>();
    private final List<Application> applications = new ArrayList<>();
    private final Map<Long, Annotation> annotations = new LinkedHashMap<>();
    private long lastUniqueId;

    Projects(BackendServer server) {
        this.server = server;
        server.route("*", "/v3/project/all/", this::all);
        server.route("*", "/v3/project/sync/project/", this::pushProject);
        server.route("*", "/v3/project/sync/form/", this::pushForm);
        server.route("*", "/v3/project/sync/data/", this::pushRecord);
        server.route("*", "/v3/project/sync/pull/project/", c -> pulled(c, visibleProjects(c.user, true), p -> p.changed));
        server.route("*", "/v3/project/sync/pull/form/", c -> pulled(c, visibleForms(c.user, true), f -> f.changed));
        server.route("*", "/v3/project/sync/pull/data/", this::pullRecords);
        server.route("*", "/v3/project/sync/remove/", this::removeSynced);
        server.route("*", "/v3/project/joint/member/data/", this::memberRecords);
        server.route("GET", "/v3/project/annotation/", this::annotationList);
        server.route("POST", "/v3/project/annotation/", this::addAnnotations);
        server.route("*", "/v3/project/annotation/delete/", this::deleteAnnotation);
        server.route("*", "/v3/project/joint/start/", this::startTeam);
        server.route("*", "/v3/project/project/jointId/", this::teamInfo);
        server.route("*", "/v3/project/member/join/apply/", this::apply);
        server.route("*", "/v3/project/member/join/apply/count/", c -> {
            int count = 0;
            for (Application a : applications) {
                Project p = projects.get(a.pid);
                count += a.status == null && p != null && p.uid.equals(c.user.uid) ? 1 : 0;
            }
            Map<String, Integer> response = new HashMap<>();
            response.put("count", count);
            return response;
        });
        server.route("*", "/v3/project/member/deal/application/", this::deal);
        server.route("*", "/v3/project/member/", this::memberList);
        server.route("*", "/v3/project/member/update/", this::updateMember);
        server.route("*", "/v3/project/joint/member/remove/", this::removeMember);
        server.route("*", "/v3/project/joint/member/exit/", this::quit);
        server.route("*", "/v3/project/joint/disband/", this::disband);
    }

    private long newUniqueId() {
        lastUniqueId = Math.max(lastUniqueId + 1, System.currentTimeMillis() << 12);
        return lastUniqueId;
    }

    // ---- projects and forms ----

    /** The default project of a new user with the default forms of the data file. */
    void createDefaultProject(User user) {
        JsonObject template = server.data.getAsJsonObject("defaultProject");
        long now = System.currentTimeMillis();
        Project p = new Project();
        p.pid = UUID.randomUUID().toString().replace("-", "");
        p.uniqueId = newUniqueId();
        p.uid = user.uid;
        p.name = template.get("name").getAsString();
        p.code = template.get("code").getAsString();
        p.desc = template.get("desc").getAsString();
        p.isDefault = true;
        p.createTime = p.updateTime = p.changed = now;
        projects.put(p.pid, p);
        for (JsonElement e : template.getAsJsonArray("forms")) {
            JsonObject f = e.getAsJsonObject();
            Form form = new Form();
            form.id = server.nextId();
            form.uniqueId = newUniqueId();
            form.pid = p.pid;
            form.uid = user.uid;
            form.name = f.get("name").getAsString();
            form.shape = f.get("shape").getAsString();
            form.template = f.get("template").toString();
            form.isDefault = true;
            form.createTime = form.updateTime = form.changed = now;
            forms.put(form.id, form);
        }
    }

    /** The user's default project as UserBean.defaultProject, with its forms. */
    JsonObject defaultProjectView(User user) {
        for (Project p : projects.values()) {
            if (p.isDefault && !p.deleteFlag && p.uid.equals(user.uid)) {
                JsonObject view = BackendServer.GSON.toJsonTree(p).getAsJsonObject();
                JsonArray list = new JsonArray();
                for (Form f : forms.values()) {
                    if (f.pid.equals(p.pid) && !f.deleteFlag) {
                        list.add(BackendServer.GSON.toJsonTree(f));
                    }
                }
                view.add("forms", list);
                return view;
            }
        }
        return null;
    }

    private Member member(String pid, String uid) {
        for (Member m : members) {
            if (m.pid.equals(pid) && m.uid.equals(uid)) {
                return m;
            }
        }
        return null;
    }

    private boolean canRead(User user, Project p) {
        return p != null && !p.deleteFlag && (p.uid.equals(user.uid) || (p.isJoint && member(p.pid, user.uid) != null));
    }

    private Project owned(User user, String pid) throws Refusal {
        Project p = pid == null ? null : projects.get(pid);
        if (p == null || p.deleteFlag) {
            throw new Refusal("工程不存在");
        }
        if (!p.uid.equals(user.uid)) {
            throw new Refusal("没有该工程的权限");
        }
        return p;
    }

    private List<Project> visibleProjects(User user, boolean withDeleted) {
        List<Project> list = new ArrayList<>();
        for (Project p : projects.values()) {
            if (canRead(user, p) || (withDeleted && p.deleteFlag && p.uid.equals(user.uid))) {
                list.add(p);
            }
        }
        return list;
    }

    private List<Form> visibleForms(User user, boolean withDeleted) {
        List<Form> list = new ArrayList<>();
        for (Form f : forms.values()) {
            Project p = projects.get(f.pid);
            if (canRead(user, p) ? withDeleted || !f.deleteFlag : withDeleted && f.uid.equals(user.uid)) {
                list.add(f);
            }
        }
        return list;
    }

    /** A project as ProjectFormApi.ProjectData, for this caller. */
    private JsonObject projectView(Project p, User user) {
        JsonObject view = BackendServer.GSON.toJsonTree(p).getAsJsonObject();
        Member m = member(p.pid, user.uid);
        view.addProperty("isAdmin", p.uid.equals(user.uid));
        view.addProperty("showLocation", m != null && m.showLocation);
        // a team's members each keep the project as their own: the app files projects under the signed-in uid
        view.addProperty("uid", user.uid);
        return view;
    }

    /** A form as the caller's copy (the app files forms under the signed-in uid, as projects). */
    private JsonObject formView(Form f, User user) {
        JsonObject view = BackendServer.GSON.toJsonTree(f).getAsJsonObject();
        view.addProperty("uid", user.uid);
        return view;
    }

    private Object all(Call c) {
        JsonArray projectList = new JsonArray();
        for (Project p : visibleProjects(c.user, false)) {
            projectList.add(projectView(p, c.user));
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("project", projectList);
        JsonArray formList = new JsonArray();
        for (Form f : visibleForms(c.user, false)) {
            formList.add(formView(f, c.user));
        }
        response.put("form", formList);
        return response;
    }

    /** {timeStamp: now, data: what changed since the timeStamp asked for}. */
    private <T> Object pulled(Call c, List<T> items, java.util.function.ToLongFunction<T> changed) {
        long since = c.num("timeStamp");
        List<Object> data = new ArrayList<>();
        for (T item : items) {
            if (changed.applyAsLong(item) > since) {
                data.add(item instanceof Project ? projectView((Project) item, c.user)
                        : item instanceof Form ? formView((Form) item, c.user) : item);
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("timeStamp", System.currentTimeMillis());
        response.put("data", data);
        return response;
    }

    /** Status 0 creates (or finds again by uniqueId), 1 updates when not older than the stored copy, -1 deletes. */
    private Object pushProject(Call c) throws Refusal {
        long uniqueId = c.num("uniqueId");
        Project p = null;
        for (Project candidate : projects.values()) {
            if (candidate.uniqueId == uniqueId || candidate.pid.equals(c.str("pid"))) {
                p = candidate;
            }
        }
        long now = System.currentTimeMillis();
        if (p == null) {
            if (c.num("status") == -1) {
                throw new Refusal("工程不存在");
            }
            p = new Project();
            p.pid = UUID.randomUUID().toString().replace("-", "");
            p.uniqueId = uniqueId;
            p.uid = c.user.uid;
            p.createTime = c.num("createTime");
            projects.put(p.pid, p);
        } else if (!p.uid.equals(c.user.uid)) {
            throw new Refusal("没有该工程的权限");
        } else if (c.num("updateTime") < p.updateTime && c.num("status") != -1) {
            Map<String, String> response = new HashMap<>();
            response.put("pid", p.pid);
            return response;
        }
        if (c.num("status") == -1) {
            p.deleteFlag = true;
            for (Form f : forms.values()) {
                if (f.pid.equals(p.pid)) {
                    deleteForm(f, now);
                }
            }
            String pid = p.pid;
            members.removeIf(m -> m.pid.equals(pid));
        } else {
            p.code = c.str("code");
            p.name = c.str("name");
            p.desc = c.str("desc");
            p.notice = c.str("notice");
            p.noticeTime = c.num("noticeTime");
        }
        p.updateTime = Math.max(p.updateTime, c.num("updateTime"));
        p.changed = now;
        Map<String, String> response = new HashMap<>();
        response.put("pid", p.pid);
        return response;
    }

    private void deleteForm(Form f, long now) {
        f.deleteFlag = true;
        f.changed = now;
        for (Record r : records.values()) {
            if (r.fid == f.id && !r.deleteFlag) {
                r.deleteFlag = true;
                r.changed = now;
            }
        }
    }

    private Object pushForm(Call c) throws Refusal {
        Project p = owned(c.user, c.str("pid"));
        long uniqueId = c.num("uniqueId");
        Form f = null;
        for (Form candidate : forms.values()) {
            if (candidate.uniqueId == uniqueId || (c.num("id") != 0 && candidate.id == c.num("id"))) {
                f = candidate;
            }
        }
        long now = System.currentTimeMillis();
        if (f == null) {
            if (c.num("status") == -1) {
                throw new Refusal("表单不存在");
            }
            f = new Form();
            f.id = server.nextId();
            f.uniqueId = uniqueId;
            f.uid = c.user.uid;
            f.createTime = c.num("createTime");
            forms.put(f.id, f);
        } else if (c.num("updateTime") < f.updateTime && c.num("status") != -1) {
            Map<String, Long> response = new HashMap<>();
            response.put("id", f.id);
            return response;
        }
        if (c.num("status") == -1) {
            deleteForm(f, now);
        } else {
            server.accounts.requireSpace(c.user, bytes(c.str("template")) - bytes(f.template));
            f.pid = p.pid;
            f.name = c.str("name");
            f.shape = c.str("shape");
            f.template = c.str("template");
        }
        f.updateTime = Math.max(f.updateTime, c.num("updateTime"));
        f.changed = now;
        Map<String, Long> response = new HashMap<>();
        response.put("id", f.id);
        return response;
    }

    private static long bytes(String text) {
        return text == null ? 0 : text.getBytes(StandardCharsets.UTF_8).length;
    }

    /** The caller's form fid in a project they may read. */
    private Form readableForm(User user, long fid) throws Refusal {
        Form f = forms.get(fid);
        if (f == null || f.deleteFlag || !canRead(user, projects.get(f.pid))) {
            throw new Refusal("表单不存在");
        }
        return f;
    }

    private Object pushRecord(Call c) throws Refusal {
        Form form = readableForm(c.user, c.num("fid"));
        long uniqueId = c.num("uniqueId");
        Record r = null;
        for (Record candidate : records.values()) {
            if (candidate.uniqueId == uniqueId) {
                r = candidate;
            }
        }
        long now = System.currentTimeMillis();
        if (r == null) {
            if (c.num("status") == -1) {
                throw new Refusal("记录不存在");
            }
            r = new Record();
            r.id = server.nextId();
            r.uniqueId = uniqueId;
            r.uid = c.user.uid;
            r.createTime = c.num("createTime");
            server.accounts.requireSpace(c.user, c.num("size"));
            records.put(r.id, r);
            server.accounts.award(c.user, "record");
        } else if (!r.uid.equals(c.user.uid)) {
            throw new Refusal("没有该记录的权限");
        } else if (c.num("updateTime") < r.updateTime && c.num("status") != -1) {
            Map<String, Long> response = new HashMap<>();
            response.put("id", r.id);
            return response;
        } else if (c.num("status") != -1 && !r.deleteFlag) {
            server.accounts.requireSpace(c.user, c.num("size") - r.size);
        }
        if (c.num("status") == -1) {
            r.deleteFlag = true;
        } else {
            r.deleteFlag = false;
            r.fid = form.id;
            r.pid = form.pid;
            r.name = c.str("name");
            r.shape = c.str("shape");
            r.geometry = c.str("geometry");
            r.data = c.str("data");
            r.style = c.str("style");
            r.size = c.num("size");
        }
        r.updateTime = Math.max(r.updateTime, c.num("updateTime"));
        r.changed = now;
        Map<String, Long> response = new HashMap<>();
        response.put("id", r.id);
        return response;
    }

    /** The caller's records of a form changed since timeStamp, deleted ones flagged. */
    private Object pullRecords(Call c) throws Refusal {
        long fid = c.num("fid");
        Form form = forms.get(fid);
        if (form == null || !canRead(c.user, projects.get(form.pid))) {
            throw new Refusal("表单不存在");
        }
        List<Record> mine = new ArrayList<>();
        for (Record r : records.values()) {
            if (r.fid == fid && r.uid.equals(c.user.uid)) {
                mine.add(r);
            }
        }
        return pulled(c, mine, r -> r.changed);
    }

    /** Deletes the caller's synchronised records of a form from the cloud. */
    private Object removeSynced(Call c) throws Refusal {
        Form form = readableForm(c.user, c.num("id"));
        long now = System.currentTimeMillis();
        for (Record r : records.values()) {
            if (r.fid == form.id && r.uid.equals(c.user.uid) && !r.deleteFlag) {
                r.deleteFlag = true;
                r.changed = now;
            }
        }
        return null;
    }

    /** Records of a team form: those of member uid, or without uid those of every member but the caller. */
    private Object memberRecords(Call c) throws Refusal {
        Form form = readableForm(c.user, c.num("fid"));
        String uid = c.str("uid");
        List<Record> list = new ArrayList<>();
        for (Record r : records.values()) {
            if (r.fid == form.id && !r.deleteFlag && (uid != null ? r.uid.equals(uid) : !r.uid.equals(c.user.uid))) {
                list.add(r);
            }
        }
        return list;
    }

    long recordBytes(String uid) {
        long sum = 0;
        for (Record r : records.values()) {
            sum += !r.deleteFlag && r.uid.equals(uid) ? r.size : 0;
        }
        return sum;
    }

    long formBytes(String uid) {
        long sum = 0;
        for (Form f : forms.values()) {
            sum += !f.deleteFlag && f.uid.equals(uid) ? bytes(f.template) : 0;
        }
        return sum;
    }

    // ---- annotations ----

    private Record readableRecord(User user, long id) throws Refusal {
        Record r = records.get(id);
        if (r == null || r.deleteFlag || !canRead(user, projects.get(r.pid))) {
            throw new Refusal("记录不存在");
        }
        return r;
    }

    private Object annotationList(Call c) throws Refusal {
        Record r = readableRecord(c.user, c.num("id"));
        List<Annotation> list = new ArrayList<>();
        for (Annotation a : annotations.values()) {
            if (a.dataId == r.id) {
                list.add(a);
            }
        }
        return list;
    }

    /** Stores each annotation and answers {clientId, id} for it. */
    private Object addAnnotations(Call c) throws Refusal {
        List<Map<String, Long>> response = new ArrayList<>();
        for (JsonElement e : c.array("annotations")) {
            JsonObject in = e.getAsJsonObject();
            Record r = readableRecord(c.user, in.get("dataId").getAsLong());
            Member m = member(r.pid, c.user.uid);
            Annotation a = new Annotation();
            a.id = server.nextId();
            a.dataId = r.id;
            a.uid = c.user.uid;
            a.annotation = in.get("annotation").getAsString();
            a.userName = m != null ? m.name : c.user.username;
            a.avatarSquare = c.user.avatarSquare;
            a.createTime = in.has("createTime") ? in.get("createTime").getAsLong() : System.currentTimeMillis();
            a.updateTime = in.has("updateTime") ? in.get("updateTime").getAsLong() : a.createTime;
            annotations.put(a.id, a);
            r.annotationCount++;
            Map<String, Long> ids = new HashMap<>();
            ids.put("clientId", in.has("clientId") ? in.get("clientId").getAsLong() : 0);
            ids.put("id", a.id);
            response.add(ids);
        }
        return response;
    }

    private Object deleteAnnotation(Call c) throws Refusal {
        Annotation a = annotations.get(c.num("id"));
        if (a == null || !a.uid.equals(c.user.uid)) {
            throw new Refusal("批注不存在");
        }
        annotations.remove(a.id);
        Record r = records.get(a.dataId);
        if (r != null) {
            r.annotationCount--;
        }
        return null;
    }

    // ---- teams ----

    private Member addMember(Project p, User user, String name, String role) {
        JsonArray colors = server.data.getAsJsonArray("memberColors");
        int count = 0;
        for (Member m : members) {
            count += m.pid.equals(p.pid) ? 1 : 0;
        }
        Member m = new Member();
        m.id = server.nextId();
        m.pid = p.pid;
        m.jointId = p.jointId;
        m.uid = user.uid;
        m.name = name;
        m.role = role;
        m.color = colors.get(count % colors.size()).getAsString();
        m.createTime = m.updateTime = System.currentTimeMillis();
        members.add(m);
        return m;
    }

    private Project team(String jointId) throws Refusal {
        for (Project p : projects.values()) {
            if (p.isJoint && !p.deleteFlag && p.jointId != null && p.jointId.equals(jointId)) {
                return p;
            }
        }
        throw new Refusal("协作不存在");
    }

    private Project administered(User user, String jointId) throws Refusal {
        Project p = team(jointId);
        if (!p.uid.equals(user.uid)) {
            throw new Refusal("只有管理员可以操作");
        }
        return p;
    }

    private Object startTeam(Call c) throws Refusal {
        Project p = owned(c.user, c.required("pid"));
        if (!p.isJoint) {
            p.jointId = newJointId();
            p.isJoint = true;
            p.changed = System.currentTimeMillis();
            addMember(p, c.user, c.user.username, "0");
            server.accounts.award(c.user, "joint");
        }
        Map<String, String> response = new HashMap<>();
        response.put("jointId", p.jointId);
        return response;
    }

    /** A six-digit code no other team has. */
    private String newJointId() {
        while (true) {
            String code = String.format("%06d", random.nextInt(1_000_000));
            if (projects.values().stream().noneMatch(p -> code.equals(p.jointId))) {
                return code;
            }
        }
    }

    /** A team's project as ProjectInfoApi.Response, with its admin. */
    private Object teamInfo(Call c) throws Refusal {
        Project p = team(c.required("jointId"));
        JsonObject view = projectView(p, c.user);
        User owner = server.accounts.users.get(p.uid);
        Member m = member(p.pid, p.uid);
        JsonObject admin = new JsonObject();
        admin.addProperty("role", "0");
        admin.addProperty("uid", p.uid);
        admin.addProperty("name", m != null ? m.name : owner == null ? null : owner.username);
        admin.addProperty("avatarCircle", owner == null ? null : owner.avatarSquare);
        admin.addProperty("avatarSquare", owner == null ? null : owner.avatarSquare);
        view.add("admin", admin);
        return view;
    }

    private Object apply(Call c) throws Refusal {
        Project p = team(c.required("jointId"));
        if (member(p.pid, c.user.uid) != null) {
            throw new Refusal("你已经是该协作的成员");
        }
        for (Application a : applications) {
            if (a.pid.equals(p.pid) && a.uid.equals(c.user.uid) && a.status == null) {
                throw new Refusal("已提交申请，请等待管理员审核");
            }
        }
        Application a = new Application();
        a.id = server.nextId();
        a.uid = c.user.uid;
        a.pid = p.pid;
        a.nickname = c.has("nickname") ? c.str("nickname") : c.user.username;
        a.avatarCircle = c.user.avatarSquare;
        a.projectName = p.name;
        a.applicationMsg = c.str("message");
        a.createTime = a.updateTime = System.currentTimeMillis();
        applications.add(a);
        server.accounts.notify(p.uid, a.nickname + "申请加入" + p.name, a);
        return null;
    }

    /** The admin answers a request (by its id or the id of its message): "0" agrees, "1" refuses. */
    private Object deal(Call c) throws Refusal {
        long id = c.num("id");
        Application a = null;
        for (Application candidate : applications) {
            if (candidate.id == id) {
                a = candidate;
            }
        }
        for (Accounts.Message m : server.accounts.messages) {
            if (a == null && m.id == id) {
                a = m.sourceData;
            }
        }
        Project p = a == null ? null : projects.get(a.pid);
        if (p == null || p.deleteFlag || !p.isJoint || !p.uid.equals(c.user.uid)) {
            throw new Refusal("申请不存在");
        }
        if (a.status != null) {
            throw new Refusal("该申请已处理");
        }
        String status = c.required("status");
        if (!status.equals("0") && !status.equals("1")) {
            throw new Refusal("bad status");
        }
        a.status = status;
        a.updateTime = System.currentTimeMillis();
        User applicant = server.accounts.users.get(a.uid);
        if (status.equals("0") && applicant != null && member(p.pid, a.uid) == null) {
            addMember(p, applicant, a.nickname, "1");
        }
        server.accounts.notify(a.uid, (status.equals("0") ? "管理员已同意你加入" : "管理员拒绝了你加入") + p.name, null);
        return null;
    }

    /** The members of a team; positions only of those who share them. */
    private Object memberList(Call c) throws Refusal {
        Project p = team(c.required("jointId"));
        if (!canRead(c.user, p)) {
            throw new Refusal("你不是该协作的成员");
        }
        List<Member> list = new ArrayList<>();
        for (Member m : members) {
            if (m.pid.equals(p.pid)) {
                User u = server.accounts.users.get(m.uid);
                m.avatarSquare = m.avatarCircle = u == null ? null : u.avatarSquare;
                m.geometry = u != null && m.showLocation ? u.position : null;
                list.add(m);
            }
        }
        return list;
    }

    private Object updateMember(Call c) throws Refusal {
        Member m = member(c.required("pid"), c.user.uid);
        if (m == null) {
            throw new Refusal("你不是该协作的成员");
        }
        if (c.has("name")) {
            m.name = c.str("name");
        }
        m.showLocation = c.bool("showLocation");
        m.updateTime = System.currentTimeMillis();
        return null;
    }

    private Object removeMember(Call c) throws Refusal {
        Project p = administered(c.user, c.required("jointId"));
        String uid = c.required("uid");
        if (uid.equals(p.uid) || !members.removeIf(m -> m.pid.equals(p.pid) && m.uid.equals(uid))) {
            throw new Refusal("成员不存在");
        }
        return null;
    }

    private Object quit(Call c) throws Refusal {
        Project p = team(c.required("jointId"));
        if (p.uid.equals(c.user.uid)) {
            throw new Refusal("管理员不能退出，请解散协作");
        }
        if (!members.removeIf(m -> m.pid.equals(p.pid) && m.uid.equals(c.user.uid))) {
            throw new Refusal("你不是该协作的成员");
        }
        return null;
    }

    private Object disband(Call c) throws Refusal {
        Project p = administered(c.user, c.required("jointId"));
        members.removeIf(m -> m.pid.equals(p.pid));
        applications.removeIf(a -> a.pid.equals(p.pid) && a.status == null);
        p.isJoint = false;
        p.jointId = null;
        p.changed = System.currentTimeMillis();
        return null;
    }
}
