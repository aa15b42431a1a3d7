// Part of the backend stand-in (see BackendServer): accounts. SMS codes are "sent" by writing them to the log; sign-in
// takes such a code or the password set for the number and issues a token. The profile, messages and unread counts,
// growth, grades and their gifts, and the cloud space summed from what the user has stored.
package com.dravator.backend;

import com.dravator.backend.BackendServer.Call;
import com.dravator.backend.BackendServer.Refusal;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Accounts {

    private static final long CODE_LIFETIME = 5 * 60 * 1000;

    static final class User {
        String uid;
        String telephone;
        String password;
        String username;
        String avatar;
        String avatarSquare;
        String signature;
        String gender;
        String birthday;
        String province;
        String city;
        String county;
        String industry;
        /** Interest industries, dictValues joined by commas. */
        String indus;
        /** The last position sent, a geometry JSON. */
        String position;
        int isnew;
        int growthValue;
        long createTime;
        final Set<Long> claimedGrades = new HashSet<>();
        /** Day of the last growth award, by task. */
        final Map<String, LocalDate> awarded = new HashMap<>();
    }

    /** A message as the message list shows it (source "1" system notice, "2" join request). */
    static final class Message {
        long id;
        String uid;
        String pid;
        String nickname;
        String avatarCircle;
        String projectName;
        String status;
        String source;
        String sourceId;
        String message;
        String applicationMsg;
        String readAbleStatus;
        String readAbleSource;
        long createTime;
        long updateTime;
        Projects.Application sourceData;
        transient String to;
        transient boolean read;
    }

    static final class GrowthRecord {
        long id;
        long createTime;
        long updateTime;
        String source;
        String funcName;
        int value;
        long receiveType;
        String user;
        int currentSum;
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    final List<Message> messages = new ArrayList<>();
    private final List<GrowthRecord> growthRecords = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, String> scans = new HashMap<>();
    /** The user who signed in last: the caller of a request that carries no token. */
    private String lastUid;

    Accounts(BackendServer server) {
        this.server = server;
        server.open("*", "/v3/system/sendsms/", this::sendCode);
        server.open("*", "/v3/account/login_encrypt/", c -> login(c, JsonParser.parseString(
                new String(Base64.getMimeDecoder().decode(c.required("encryptInfo")), StandardCharsets.UTF_8))
                .getAsJsonObject()));
        server.open("*", "/v3/account/login/", c -> login(c, c.params));
        server.open("GET", "/media/files/avatar/default.png", c -> new BackendServer.Raw(200, "image/png", defaultAvatar()));
        server.open("*", "/v3/account/find_back_password/", this::resetPassword);
        server.route("GET", "/v3/account/user/", c -> view(c.user, null));
        server.route("POST", "/v3/account/user/", this::updateProfile);
        server.route("*", "/v3/account/change_telephone/", this::changeTelephone);
        server.route("*", "/v3/account/cancel/", this::cancel);
        server.route("*", "/v3/account/auth/qrcode/scan/", this::scan);
        server.route("*", "/v3/account/user/feedback/", c -> {
            feedback.add(c.params);
            return null;
        });
        server.route("*", "/v3/account/user/position/update/", c -> {
            c.user.position = c.required("geometry");
            return null;
        });
        server.route("*", "/v3/account/focus/industry/", c -> {
            c.user.indus = c.str("industries");
            return null;
        });
        server.route("*", "/v3/account/focus_industry/", c -> c.user.indus == null ? new JsonArray() : server.library.industries(c.user.indus));
        server.route("*", "/v3/core/message/", this::messageList);
        server.route("*", "/v3/core/message/count/", this::unreadCount);
        server.route("*", "/v3/core/message/delete/", c -> {
            long id = c.num("id");
            if (!messages.removeIf(m -> m.id == id && m.to.equals(c.user.uid))) {
                throw new Refusal("no such message");
            }
            return null;
        });
        server.route("*", "/v3/account/growth/", this::growthTasks);
        server.route("*", "/v3/account/growth/record/", this::growthRecordList);
        server.route("*", "/v3/account/grade/", c -> {
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("grade", grades(c.user));
            response.put("growthValue", c.user.growthValue);
            return response;
        });
        server.route("*", "/v3/account/grade/gift/", this::claimGift);
        server.route("*", "/v3/system/space/", c -> space(c.user));
    }

    /** The user a request acts for: the one its token names, else (a request without one) the last one signed in. */
    User caller(String token) throws Refusal {
        String uid = token == null ? lastUid : tokens.get(token);
        if (token != null && uid == null) {
            throw new Refusal(BackendServer.TOKEN_INVALID, "token invalid, please sign in again");
        }
        if (uid == null || !users.containsKey(uid)) {
            throw new Refusal(BackendServer.TOKEN_MISSING, "not signed in");
        }
        return users.get(uid);
    }

    private Object sendCode(Call c) throws Refusal {
        String telephone = c.required("telephone");
        String template = c.required("template");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(telephone + "|" + template, new Code(code, System.currentTimeMillis() + CODE_LIFETIME));
        BackendServer.LOG.info("sms code " + code + " to " + telephone + " (" + template + ")");
        return null;
    }

    /** Consumes the code last sent to this number with this template; refuses a wrong or stale one. */
    private void checkCode(String telephone, String template, String code) throws Refusal {
        Code sent = codes.get(telephone + "|" + template);
        if (sent == null || sent.expires < System.currentTimeMillis() || !sent.code.equals(code)) {
            throw new Refusal("验证码错误");
        }
        codes.remove(telephone + "|" + template);
    }

    private User byTelephone(String telephone) {
        for (User user : users.values()) {
            if (telephone.equals(user.telephone)) {
                return user;
            }
        }
        return null;
    }

    /** Signs in with {telephone, code | password}; a new number signing in with a code is registered. */
    private Object login(Call c, JsonObject fields) throws Refusal {
        String telephone = fields.has("telephone") ? fields.get("telephone").getAsString() : "";
        String code = fields.has("code") ? fields.get("code").getAsString() : "";
        String password = fields.has("password") ? fields.get("password").getAsString() : "";
        if (telephone.isEmpty()) {
            throw new Refusal("missing telephone");
        }
        User user = byTelephone(telephone);
        if (!code.isEmpty()) {
            checkCode(telephone, "login", code);
            if (user == null) {
                user = register(telephone);
            } else {
                user.isnew = 0;
            }
        } else if (password.isEmpty() || user == null || !password.equals(user.password)) {
            throw new Refusal("账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.uid);
        lastUid = user.uid;
        award(user, "login");
        return view(user, token);
    }

    /** The service's default picture: a plain grey square. */
    private static byte[] defaultAvatar() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0x9E9E9E);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    private User register(String telephone) {
        User user = new User();
        user.uid = String.valueOf(server.nextId());
        user.telephone = telephone;
        user.username = "user" + telephone.substring(Math.max(0, telephone.length() - 4));
        // every account has a picture, the service's default until one is uploaded (the app loads avatars unchecked)
        user.avatar = user.avatarSquare = server.base() + "/media/files/avatar/default.png";
        user.isnew = 1;
        user.createTime = System.currentTimeMillis();
        users.put(user.uid, user);
        server.projects.createDefaultProject(user);
        return user;
    }

    private Object resetPassword(Call c) throws Refusal {
        String telephone = c.required("telephone");
        checkCode(telephone, "reset_password", c.required("code"));
        User user = byTelephone(telephone);
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        user.password = c.required("password");
        return null;
    }

    private Object changeTelephone(Call c) throws Refusal {
        String telephone = c.required("telephone");
        checkCode(telephone, "change_phone", c.required("code"));
        User other = byTelephone(telephone);
        if (other != null && other != c.user) {
            throw new Refusal("该手机号已被绑定");
        }
        c.user.telephone = telephone;
        return null;
    }

    private Object cancel(Call c) throws Refusal {
        checkCode(c.user.telephone, "cancel", c.required("code"));
        users.remove(c.user.uid);
        tokens.values().removeIf(c.user.uid::equals);
        if (c.user.uid.equals(lastUid)) {
            lastUid = null;
        }
        return null;
    }

    private Object scan(Call c) throws Refusal {
        scans.put(c.required("code"), c.user.uid + ":" + c.str("operate"));
        return null;
    }

    private Object updateProfile(Call c) {
        User user = c.user;
        if (c.has("avatar")) {
            user.avatar = c.str("avatar");
            user.avatarSquare = user.avatar;
        }
        if (c.has("birthday")) user.birthday = c.str("birthday");
        if (c.has("city")) user.city = c.str("city");
        if (c.has("county")) user.county = c.str("county");
        if (c.has("gender")) user.gender = c.str("gender");
        if (c.has("province")) user.province = c.str("province");
        if (c.has("signature")) user.signature = c.str("signature");
        if (c.has("username")) user.username = c.str("username");
        if (c.has("industry")) user.industry = c.str("industry");
        return view(user, null);
    }

    /** The user as the app's UserBean reads it. */
    JsonObject view(User user, String token) {
        JsonObject bean = new JsonObject();
        bean.addProperty("uid", user.uid);
        bean.addProperty("username", user.username);
        bean.addProperty("telephone", user.telephone);
        bean.addProperty("avatar", user.avatar);
        bean.addProperty("avatarSquare", user.avatarSquare);
        bean.addProperty("signature", user.signature);
        bean.addProperty("gender", user.gender);
        bean.addProperty("birthday", user.birthday);
        bean.addProperty("province", user.province);
        bean.addProperty("city", user.city);
        bean.addProperty("county", user.county);
        bean.addProperty("industry", user.industry);
        bean.addProperty("indus", user.indus);
        bean.addProperty("readAbleIndustry", server.library.industryLabel(user.industry));
        bean.addProperty("isnew", user.isnew);
        JsonObject space = space(user);
        bean.addProperty("space", space.get("sum").getAsLong());
        bean.addProperty("usedSpace", space.get("space").getAsLong());
        bean.addProperty("token", token);
        bean.addProperty("growthValue", user.growthValue);
        JsonObject current = null;
        JsonObject next = null;
        for (JsonElement grade : grades(user)) {
            if (grade.getAsJsonObject().get("gradeRange").getAsInt() <= user.growthValue) {
                current = grade.getAsJsonObject();
            } else if (next == null) {
                next = grade.getAsJsonObject();
            }
        }
        bean.add("currentGrade", current);
        bean.add("nextGrade", next);
        bean.add("defaultProject", server.projects.defaultProjectView(user));
        return bean;
    }

    /** Cloud space: the quota (base plus claimed gifts) and what the user's stored data takes, by kind. */
    JsonObject space(User user) {
        long sum = server.data.get("space").getAsLong();
        for (JsonElement grade : server.data.getAsJsonArray("grades")) {
            if (user.claimedGrades.contains(grade.getAsJsonObject().get("id").getAsLong())) {
                for (JsonElement gift : grade.getAsJsonObject().getAsJsonArray("gifts")) {
                    sum += gift.getAsJsonObject().get("space").getAsLong();
                }
            }
        }
        long project = server.projects.recordBytes(user.uid);
        long form = server.projects.formBytes(user.uid) + server.library.templateBytes(user.uid);
        long plotting = server.tools.plotBytes(user.uid);
        long trace = server.tools.traceBytes(user.uid);
        JsonObject space = new JsonObject();
        space.addProperty("sum", sum);
        space.addProperty("space", project + form + plotting + trace);
        space.addProperty("project", project);
        space.addProperty("plotting", plotting);
        space.addProperty("form", form);
        space.addProperty("trace", trace);
        return space;
    }

    /** Refuses with the cloud-space error when adding this many bytes would pass the user's quota. */
    void requireSpace(User user, long bytes) throws Refusal {
        JsonObject space = space(user);
        if (bytes > 0 && space.get("space").getAsLong() + bytes > space.get("sum").getAsLong()) {
            throw new Refusal(BackendServer.SPACE_FULL, "云空间不足");
        }
    }

    /** Adds a message for this user; sourceData is the join request it is about, or null for a notice. */
    void notify(String to, String text, Projects.Application sourceData) {
        Message m = new Message();
        m.id = server.nextId();
        m.to = to;
        m.message = text;
        m.source = sourceData == null ? "1" : "2";
        m.readAbleSource = sourceData == null ? "系统消息" : "加入申请";
        if (sourceData != null) {
            m.sourceId = String.valueOf(sourceData.id);
            m.sourceData = sourceData;
            m.uid = sourceData.uid;
            m.pid = sourceData.pid;
            m.nickname = sourceData.nickname;
            m.avatarCircle = sourceData.avatarCircle;
            m.projectName = sourceData.projectName;
            m.applicationMsg = sourceData.applicationMsg;
        }
        m.createTime = m.updateTime = System.currentTimeMillis();
        messages.add(m);
    }

    /** The user's messages, newest first, a page at a time; those listed count as read. */
    private Object messageList(Call c) {
        List<Message> mine = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).to.equals(c.user.uid)) {
                mine.add(messages.get(i));
            }
        }
        List<Message> page = page(mine, c);
        for (Message m : page) {
            m.read = true;
            if (m.sourceData != null) {
                m.status = m.sourceData.status;
            }
        }
        return page;
    }

    private Object unreadCount(Call c) {
        long since = c.num("timeStamp");
        int count = 0;
        for (Message m : messages) {
            if (m.to.equals(c.user.uid) && !m.read && m.createTime >= since) {
                count++;
            }
        }
        Map<String, Integer> response = new HashMap<>();
        response.put("count", count);
        return response;
    }

    /** Items of page "page" (from 1) of size "pageSize" (10 when not given). */
    static <T> List<T> page(List<T> items, Call c) {
        int size = c.num("pageSize") > 0 ? (int) c.num("pageSize") : 10;
        int from = (int) Math.max(0, (Math.max(1, c.num("page")) - 1) * size);
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())));
    }

    /** Awards a growth task's value once a day, when the user does what it names. */
    void award(User user, String funcName) {
        for (JsonElement e : server.data.getAsJsonArray("growthTasks")) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("funcName").getAsString().equals(funcName) && !LocalDate.now().equals(user.awarded.get(funcName))) {
                user.awarded.put(funcName, LocalDate.now());
                user.growthValue += task.get("value").getAsInt();
                GrowthRecord r = new GrowthRecord();
                r.id = server.nextId();
                r.createTime = r.updateTime = System.currentTimeMillis();
                r.source = task.get("source").getAsString();
                r.funcName = funcName;
                r.value = task.get("value").getAsInt();
                r.user = user.uid;
                r.currentSum = user.growthValue;
                growthRecords.add(r);
            }
        }
    }

    /** The growth tasks, each icon on this server; status 0 when done today, 1 when still open (the app's reading). */
    private Object growthTasks(Call c) {
        JsonArray tasks = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("growthTasks")) {
            JsonObject task = JsonParser.parseString(e.toString().replace("${server}", c.base)).getAsJsonObject();
            task.addProperty("status", LocalDate.now().equals(c.user.awarded.get(task.get("funcName").getAsString())) ? 0 : 1);
            tasks.add(task);
        }
        return tasks;
    }

    private Object growthRecordList(Call c) {
        List<GrowthRecord> mine = new ArrayList<>();
        for (int i = growthRecords.size() - 1; i >= 0; i--) {
            if (growthRecords.get(i).user.equals(c.user.uid)) {
                mine.add(growthRecords.get(i));
            }
        }
        return page(mine, c);
    }

    /** The grades in order; status tells whether this user has claimed the grade's gift. */
    private JsonArray grades(User user) {
        JsonArray grades = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("grades")) {
            JsonObject grade = e.getAsJsonObject().deepCopy();
            grade.addProperty("status", user.claimedGrades.contains(grade.get("id").getAsLong()));
            grades.add(grade);
        }
        return grades;
    }

    private Object claimGift(Call c) throws Refusal {
        long gradeId = c.num("gradeId");
        for (JsonElement e : server.data.getAsJsonArray("grades")) {
            JsonObject grade = e.getAsJsonObject();
            if (grade.get("id").getAsLong() == gradeId) {
                if (grade.get("gradeRange").getAsInt() > c.user.growthValue) {
                    throw new Refusal("成长值不足，尚未解锁该等级");
                }
                if (!c.user.claimedGrades.add(gradeId)) {
                    throw new Refusal("礼包已领取");
                }
                return null;
            }
        }
        throw new Refusal("no such grade");
    }
}
