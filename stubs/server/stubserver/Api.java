// Stand-in for the app's backend: the calls the app makes, answered from the server's own state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Devices, users (bound by e-mail with a code it prints to its log, as a mail sink would),
 * favourites, recent documents, read records, share codes, download permissions with daily counts
 * and points, download records, document requests and the mirror accounts. Requests and answers
 * use the app's JSON field names; every answer carries errorCode ("200" = success) and errorMsg.
 */
final class Api {
    static final int DEVICE_DAY_LIMIT = 3;
    static final int USER_DAY_LIMIT = 10;
    static final int START_POINTS = 20;
    static final int DOWNLOAD_POINTS = 10;
    static final int REFERRAL_POINTS = 50;

    static final class Device {
        long id;
        String deviceID, model, name;
        long userId;
    }

    static final class User {
        long userID;
        String userName, nickName, referralCode;
        int point = START_POINTS;
        Set<Long> devices = new HashSet<>();
    }

    final Catalog catalog;
    final SecureRandom random = new SecureRandom();
    final Map<String, Device> devicesByKey = new HashMap<>();
    final Map<String, Device> devicesByDeviceID = new HashMap<>();
    final Map<Long, Device> devicesById = new HashMap<>();
    final Map<String, User> usersByName = new HashMap<>();
    final Map<Long, User> usersById = new HashMap<>();
    final Map<String, JsonObject> pendingBinds = new HashMap<>();
    final Map<Long, LinkedHashMap<String, JsonObject>> favorites = new HashMap<>();
    final Map<Long, Map<String, JsonObject>> recents = new HashMap<>();
    final Map<Long, Map<String, JsonObject>> readRecords = new HashMap<>();
    final Set<String> readAwards = new HashSet<>();
    final Map<String, JsonObject> shares = new HashMap<>();
    final Map<String, Integer> downloadsToday = new HashMap<>();
    final List<JsonObject> downloadRecords = new ArrayList<>();
    final Map<String, JsonObject> docRequests = new LinkedHashMap<>();
    final List<JsonObject> accounts = new ArrayList<>();
    long lastTime;

    Api(Catalog catalog) {
        this.catalog = catalog;
        for (int i = 1; i <= 2; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("id", i);
            a.addProperty("userName", "mirror" + i);
            a.addProperty("userID", String.valueOf(1000 + i));
            a.addProperty("userKey", hex(16));
            a.addProperty("Auth", "Bearer " + hex(16));
            a.addProperty("maxDownTimes", 10);
            accounts.add(a);
        }
    }

    // ---------------------------------------------------------------- GET

    synchronized Object get(String path, Map<String, String> query, String base) throws Exception {
        switch (path) {
            case "/":
                return "TyElib stub server";
            case "/v2/config":
                return config(base);
            case "/v1/storage/info":
                long bytes = 0;
                for (Catalog.Doc d : catalog.docs.values()) {
                    bytes += d.fileSize;
                }
                JsonObject info = ok();
                info.addProperty("docCount", catalog.docs.size());
                info.addProperty("totalBytes", bytes);
                return info;
            case "/v1/image":
            case "/v2/image":
                boolean big = "big".equals(query.get("type"));
                return Catalog.png(query.get("md5"), parseInt(query.get("pageNum"), 1), big ? 300 : 120, big ? 400 : 160);
            case "/v1/partDownload":
            case "/v3/zlib/downloadGet":
            case "/v3/zlib/downloadAndTryProxyOne":
            case "/v3/zlib/downloadAndTryProxyTwo":
                Catalog.Doc doc = catalog.byMd5(query.get("md5"));
                if (doc == null) {
                    doc = catalog.byPageUrl(query.get("page_url"));
                }
                return doc == null ? null : doc.file;
        }
        if (path.startsWith("/v1/file/")) {
            Catalog.Doc doc = catalog.byMd5(path.substring("/v1/file/".length()).split("/")[0]);
            return doc == null ? null : doc.file;
        }
        if (path.startsWith("/v1/apk/")) {
            File apk = new File(new File(catalog.dir, "apk"), new File(path).getName());
            return apk.isFile() ? apk : null;
        }
        return null;
    }

    private JsonObject config(String base) {
        String hostPort = base.substring("http://".length(), base.length() - 1);
        int colon = hostPort.lastIndexOf(':');
        JsonObject c = ok();
        c.add("baseUrls", array(base + "_default"));
        c.add("baseZlibApiUrls", array(base));
        c.add("baseImageUrls", array(base));
        c.addProperty("needUpload", false);
        c.addProperty("minUploadSize", 0);
        c.addProperty("maxUploadSize", 0);
        c.addProperty("jsFunction", "");
        c.addProperty("ipNotAllowVersion", "none");
        c.addProperty("zlibBanned", 0);
        c.add("fileServers", new JsonArray());
        c.addProperty("privateProxy", colon < 0 ? hostPort + "&80" : hostPort.substring(0, colon) + "&" + hostPort.substring(colon + 1));
        return c;
    }

    // ---------------------------------------------------------------- POST (JSON)

    synchronized Object post(String path, JsonObject q, String base) {
        switch (path) {
            case "/v1/upgrade": {
                File apk = catalog.newerApk(num(q, "versionCode"));
                JsonObject r = ok();
                r.addProperty("versionCode", 0);
                if (apk != null) {
                    String name = apk.getName();
                    r.addProperty("versionCode", Catalog.apkVersion(apk));
                    r.addProperty("versionName", name.substring(name.indexOf('-') + 1, name.length() - 4));
                    r.addProperty("url", base + "v1/apk/" + name);
                    r.addProperty("fileSize", apk.length());
                    r.addProperty("md5", md5Of(apk));
                    r.addProperty("forceUpgrade", 0);
                    r.addProperty("digest", "新版本 " + name.substring(name.indexOf('-') + 1, name.length() - 4));
                }
                return r;
            }
            case "/v2/list":
            case "/v2/recommend": {
                List<JsonObject> all = new ArrayList<>();
                for (Catalog.Doc d : catalog.docs.values()) {
                    all.add(detail(d, base));
                }
                return pageResponse(all, num(q, "pageNum"), num(q, "pageSize"), "data");
            }
            case "/v2/detail":
            case "/v3/doc/detail": {
                Catalog.Doc d = catalog.byMd5(str(q, "md5"));
                if (d == null) {
                    return err("404", "文档不存在");
                }
                JsonObject r = ok();
                r.add("detail", detail(d, base));
                r.add("baseUrls", array(base));
                r.add("baseImageUrls", array(base));
                r.addProperty("zlibDetailUrl", d.zlibPageUrl);
                r.addProperty("jsFunction", "");
                return r;
            }
            case "/v3/zlib/search": {
                JsonArray books = new JsonArray();
                List<Catalog.Doc> found = catalog.search(str(q, "key"));
                int size = Math.max(1, num(q, "pageSize"));
                int from = (Math.max(1, num(q, "pageNum")) - 1) * size;
                for (int i = from; i < Math.min(found.size(), from + size); i++) {
                    books.add(book(found.get(i)));
                }
                JsonObject r = ok();
                r.addProperty("success", 1);
                r.add("books", books);
                return r;
            }
            case "/v3/zlib/accounts/available": {
                JsonArray list = new JsonArray();
                for (int i = 0; i < Math.min(accounts.size(), Math.max(1, num(q, "num"))); i++) {
                    list.add(accounts.get(i));
                }
                JsonObject r = ok();
                r.add("accountInfos", list);
                return r;
            }
            case "/v3/zlib/requestDoc": {
                String md5 = str(q, "docMd5");
                if (md5.isEmpty() || str(q, "docName").isEmpty()) {
                    return err("400", "缺少文档信息");
                }
                if (docRequests.containsKey(md5.toLowerCase())) {
                    return err("409", "该文档已在请求列表中");
                }
                docRequests.put(md5.toLowerCase(), q);
                System.out.println("[stub server] document requested: " + str(q, "docName") + " " + md5);
                return ok();
            }
            case "/v3/deviceInfo":
                return deviceInfo(q);
            case "/v3/user/bind":
                return bind(q);
            case "/v3/user/validate":
                return validate(q);
            case "/v3/user/unbind": {
                Device d = devicesByDeviceID.get(str(q, "deviceID"));
                User u = d == null ? null : usersById.get(d.userId);
                if (u == null || !u.userName.equals(str(q, "userName").trim().toLowerCase())) {
                    return err("404", "设备未绑定该账号");
                }
                u.devices.remove(d.id);
                d.userId = 0;
                return ok();
            }
            case "/v3/user/detail": {
                User u = usersById.get(lng(q, "userID"));
                return u == null ? err("404", "用户不存在") : userJson(u, ok());
            }
            case "/v3/doc/meta/existInfo": {
                Catalog.Doc d = catalog.byMd5(str(q, "md5"));
                JsonObject r = ok();
                r.addProperty("md5", str(q, "md5"));
                JsonArray nodes = new JsonArray();
                if (d != null) {
                    JsonObject node = new JsonObject();
                    node.addProperty("id", 1);
                    node.addProperty("nodeId", "node-1");
                    node.addProperty("nodeName", "stub");
                    node.addProperty("nodeUrl", base);
                    nodes.add(node);
                }
                r.add("nasNodes", nodes);
                return r;
            }
            case "/v3/share/doc": {
                String code;
                do {
                    code = hex(3).toUpperCase();
                } while (shares.containsKey(code));
                shares.put(code, q);
                JsonObject r = ok();
                r.addProperty("shareCode", code);
                return r;
            }
            case "/v3/share/doc/detail": {
                JsonObject share = shares.get(str(q, "shareCode").toUpperCase());
                if (share == null) {
                    return err("404", "分享码无效");
                }
                JsonObject r = ok();
                for (String k : new String[]{"deviceID", "userID", "docMd5", "zlibPageUrl", "docName", "docFileType", "docFileSize", "author"}) {
                    if (share.has(k)) {
                        r.add(k, share.get(k));
                    }
                }
                return r;
            }
            case "/v3/device/download/permission/check":
                return permission(q, false);
            case "/v3/device/download/permission/checkWithFavorite":
                return permission(q, true);
            case "/v3/device/downloadRecord/submit": {
                downloadRecords.add(q);
                if (num(q, "state") == 1) {
                    String key = subject(q) + "@" + today();
                    int done = downloadsToday.getOrDefault(key, 0);
                    User u = usersById.get(lng(q, "userID"));
                    if (done >= 1 && u != null) {
                        u.point = Math.max(0, u.point - DOWNLOAD_POINTS);
                    }
                    downloadsToday.put(key, done + 1);
                }
                return ok();
            }
        }
        if (path.startsWith("/v3/user/")) {
            User u = usersById.get(lng(q, "userID"));
            if (u == null) {
                return err("401", "请先登录");
            }
            return userCall(path.substring("/v3/user/".length()), q, u);
        }
        return null;
    }

    /** Calls of a logged-in user. */
    private Object userCall(String call, JsonObject q, User u) {
        LinkedHashMap<String, JsonObject> favs = favorites.computeIfAbsent(u.userID, k -> new LinkedHashMap<>());
        Map<String, JsonObject> recent = recents.computeIfAbsent(u.userID, k -> new HashMap<>());
        Map<String, JsonObject> reads = readRecords.computeIfAbsent(u.userID, k -> new HashMap<>());
        switch (call) {
            case "favDoc": {
                JsonArray saved = new JsonArray();
                for (JsonElement e : docs(q)) {
                    JsonObject doc = e.getAsJsonObject();
                    favs.remove(str(doc, "md5").toLowerCase());
                    favs.put(str(doc, "md5").toLowerCase(), doc);
                    saved.add(doc);
                }
                JsonObject r = ok();
                r.add("docs", saved);
                return r;
            }
            case "unFavDoc":
                favs.remove(str(q, "docMd5").toLowerCase());
                return ok();
            case "favDocStatus": {
                JsonArray docs = docs(q);
                boolean fav = docs.size() > 0 && favs.containsKey(str(docs.get(0).getAsJsonObject(), "md5").toLowerCase());
                JsonObject r = fav ? ok() : err("404", "未收藏");
                r.add("docs", docs);
                return r;
            }
            case "favDocList": {
                List<JsonObject> newestFirst = new ArrayList<>(favs.values());
                java.util.Collections.reverse(newestFirst);
                return pageResponse(newestFirst, num(q, "pageNum"), num(q, "pageSize"), "data");
            }
            case "recentDoc/submit":
            case "recentDoc/delete": {
                JsonArray saved = new JsonArray();
                for (JsonElement e : docs(q)) {
                    JsonObject doc = e.getAsJsonObject();
                    String md5 = str(doc, "md5").toLowerCase();
                    JsonObject stored = recent.getOrDefault(md5, doc);
                    if (call.equals("recentDoc/submit")) {
                        stored = doc;
                        stored.addProperty("state", 0);
                        // the server keeps a name without its type suffix; the app adds it back on the pull
                        String name = str(doc, "name"), suffix = "." + str(doc, "docType");
                        if (name.toLowerCase().endsWith(suffix.toLowerCase())) {
                            stored.addProperty("name", name.substring(0, name.length() - suffix.length()));
                        }
                    } else {
                        stored.addProperty("state", -1);
                    }
                    stored.addProperty("updateTime", tick());
                    recent.put(md5, stored);
                    saved.add(stored);
                }
                JsonObject r = ok();
                r.add("docs", saved);
                return r;
            }
            case "recentDoc/list": {
                JsonObject r = ok();
                r.add("docs", since(recent, lng(q, "lastUpdateTime"), num(q, "pageSize")));
                return r;
            }
            case "readRecord/submitNew": {
                JsonArray saved = new JsonArray();
                Set<Integer> dates = new HashSet<>();
                for (JsonElement e : q.has("readRecords") ? q.getAsJsonArray("readRecords") : new JsonArray()) {
                    JsonObject rec = e.getAsJsonObject();
                    rec.addProperty("userID", u.userID);
                    rec.addProperty("updateTime", tick());
                    reads.put(lng(rec, "deviceID") + "/" + str(rec, "docMd5") + "/" + num(rec, "readDate") + "/" + num(rec, "startTime"), rec);
                    dates.add(num(rec, "readDate"));
                    saved.add(rec);
                }
                JsonArray awards = new JsonArray();
                for (int date : dates) {
                    int total = 0;
                    for (JsonObject rec : reads.values()) {
                        total += num(rec, "readDate") == date ? num(rec, "durationSec") : 0;
                    }
                    for (int type = 1; type <= 2; type++) {
                        if (total >= type * 1800 && readAwards.add(u.userID + "/" + date + "/" + type)) {
                            u.point += type;
                            JsonObject award = new JsonObject();
                            award.addProperty("readDate", date);
                            award.addProperty("awardType", type);
                            award.addProperty("awardPoint", type);
                            awards.add(award);
                        }
                    }
                }
                JsonObject r = ok();
                r.add("saved", saved);
                r.add("readAwards", awards);
                r.addProperty("userPoint", u.point);
                return r;
            }
            case "readRecord/list/bigger": {
                JsonObject r = ok();
                r.add("readRecords", since(reads, lng(q, "lastUpdateTime"), num(q, "pageSize")));
                return r;
            }
        }
        return null;
    }

    private JsonObject deviceInfo(JsonObject q) {
        String key = str(q, "bluetooth").isEmpty() ? str(q, "serial") + "/" + str(q, "mac") : str(q, "bluetooth");
        Device d = devicesByKey.get(key);
        if (d == null) {
            d = new Device();
            d.id = devicesById.size() + 1;
            d.deviceID = UUID.randomUUID().toString().replace("-", "");
            devicesByKey.put(key, d);
            devicesByDeviceID.put(d.deviceID, d);
            devicesById.put(d.id, d);
        }
        d.model = str(q, "model");
        d.name = str(q, "name");
        JsonObject r = ok();
        r.addProperty("id", d.id);
        r.addProperty("deviceID", d.deviceID);
        return r;
    }

    private JsonObject bind(JsonObject q) {
        String email = str(q, "userName").trim().toLowerCase();
        Device d = devicesByDeviceID.get(str(q, "deviceID"));
        if (!email.matches("[^@\\s]+@[^@\\s]+")) {
            return err("502", "邮箱地址无效");
        }
        if (d == null) {
            return err("503", "设备未登记");
        }
        User owner = usersById.get(d.userId);
        if (owner != null && !owner.userName.equals(email)) {
            return err("501", "该设备已绑定其他账号");
        }
        JsonObject pending = new JsonObject();
        pending.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        pending.addProperty("deviceID", d.deviceID);
        pending.addProperty("nickName", str(q, "nickName"));
        pending.addProperty("referralCode", str(q, "referralCode"));
        pending.addProperty("expire", System.currentTimeMillis() + 300_000);
        pendingBinds.put(email, pending);
        // The code only goes to standard output and is not mailed, so it has to be read from the
        // server console; validate accepts it for 300 seconds and only for the same deviceID.
        System.out.println("[stub server] verification code for " + email + ": " + str(pending, "code"));
        JsonObject r = ok();
        r.addProperty("expireSec", 300);
        r.addProperty("regErrorCode", 0);
        return r;
    }

    private JsonObject validate(JsonObject q) {
        String email = str(q, "userName").trim().toLowerCase();
        JsonObject pending = pendingBinds.get(email);
        if (pending == null || lng(pending, "expire") < System.currentTimeMillis()
                || !str(pending, "code").equals(str(q, "verifyCode").trim())
                || !str(pending, "deviceID").equals(str(q, "deviceID"))) {
            return err("502", "验证码错误或已过期");
        }
        pendingBinds.remove(email);
        User u = usersByName.get(email);
        if (u == null) {
            u = new User();
            u.userID = usersById.size() + 1;
            u.userName = email;
            u.nickName = str(pending, "nickName").isEmpty() ? email.substring(0, email.indexOf('@')) : str(pending, "nickName");
            u.referralCode = hex(3).toUpperCase();
            usersByName.put(email, u);
            usersById.put(u.userID, u);
            for (User referrer : usersById.values()) {
                if (referrer != u && referrer.referralCode.equalsIgnoreCase(str(pending, "referralCode"))) {
                    referrer.point += REFERRAL_POINTS;
                }
            }
        }
        Device d = devicesByDeviceID.get(str(pending, "deviceID"));
        d.userId = u.userID;
        u.devices.add(d.id);
        JsonObject r = userJson(u, ok());
        r.addProperty("regErrorCode", 0);
        return r;
    }

    private JsonObject userJson(User u, JsonObject r) {
        r.addProperty("userID", u.userID);
        r.addProperty("userName", u.userName);
        r.addProperty("nickName", u.nickName);
        r.addProperty("referralCode", u.referralCode);
        r.addProperty("referralAwardPoint", REFERRAL_POINTS);
        r.addProperty("point", u.point);
        r.addProperty("dayDownLimit", USER_DAY_LIMIT);
        r.addProperty("todayDownloadNum", downloadsToday.getOrDefault("u" + u.userID + "@" + today(), 0));
        JsonArray devices = new JsonArray();
        for (long id : u.devices) {
            Device d = devicesById.get(id);
            JsonObject dev = new JsonObject();
            dev.addProperty("deviceID", d.id);
            dev.addProperty("deviceToken", d.deviceID);
            dev.addProperty("model", d.model);
            dev.addProperty("name", d.name);
            devices.add(dev);
        }
        r.add("devices", devices);
        return r;
    }

    /**
     * The first download of a day is free; later ones cost points (users only), up to the daily
     * limit. Codes as the app maps them: 1002 = no downloads left today, 1102 = not enough points.
     */
    private JsonObject permission(JsonObject q, boolean withFavorite) {
        User u = usersById.get(lng(q, "userID"));
        int done = downloadsToday.getOrDefault(subject(q) + "@" + today(), 0);
        JsonObject r;
        if (done >= (u != null ? USER_DAY_LIMIT : DEVICE_DAY_LIMIT)) {
            r = err("1002", "今日下载次数已用完");
        } else if (done >= 1 && (u == null || u.point < DOWNLOAD_POINTS)) {
            r = err("1102", u == null ? "今日免费下载已用完，登录后可用积分下载" : "积分不足");
        } else {
            r = ok();
        }
        r.addProperty("todayDownTimes", done);
        r.addProperty("requestDownPoint", DOWNLOAD_POINTS);
        r.addProperty("hintCode", 0);
        r.addProperty("hintMsg", "");
        LinkedHashMap<String, JsonObject> favs = u == null ? null : favorites.get(u.userID);
        r.addProperty("favStatus", withFavorite && favs != null && favs.containsKey(str(q, "docMd5").toLowerCase()));
        return r;
    }

    // ---------------------------------------------------------------- mirror (eapi/...)

    synchronized Object mirror(String path, Map<String, String> query, Map<String, List<String>> headers, Map<String, String> form, String base) {
        JsonObject r = new JsonObject();
        if (path.equals("info/ok")) {
            r.addProperty("success", 1);
            return r;
        }
        if (!knownAccount(headers)) {
            r.addProperty("success", 0);
            r.addProperty("error", "Please login");
            return r;
        }
        if (path.equals("book/search")) {
            JsonArray books = new JsonArray();
            for (Catalog.Doc d : catalog.search(form.get("message"))) {
                books.add(book(d));
            }
            r.addProperty("success", 1);
            r.add("books", books);
            return r;
        }
        if (path.endsWith("/file")) {
            Catalog.Doc d = catalog.byPageUrl("/" + path.substring(0, path.length() - "/file".length()));
            if (d == null) {
                r.addProperty("success", "0");
                return r;
            }
            JsonObject file = new JsonObject();
            file.addProperty("downloadLink", base + "v1/file/" + d.md5 + "/" + d.md5 + "." + d.type);
            file.addProperty("description", d.digest);
            file.addProperty("author", d.author);
            file.addProperty("extension", d.type);
            file.addProperty("allowDownload", "true");
            r.addProperty("success", "1");
            r.add("file", file);
            return r;
        }
        return null;
    }

    private boolean knownAccount(Map<String, List<String>> headers) {
        for (JsonObject a : accounts) {
            if (str(a, "userID").equals(first(headers, "remix-userid")) && str(a, "userKey").equals(first(headers, "remix-userkey"))
                    && str(a, "Auth").equals(first(headers, "Authorization"))) {
                return true;
            }
        }
        return false;
    }

    private static String first(Map<String, List<String>> headers, String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject detail(Catalog.Doc d, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("name", d.name);
        o.addProperty("md5", d.md5);
        o.addProperty("author", d.author);
        o.addProperty("fileSize", d.fileSize);
        o.addProperty("type", d.type);
        o.addProperty("createTime", d.createTime);
        o.addProperty("digest", d.digest);
        o.addProperty("coverUrl", base + "v2/image?md5=" + d.md5 + "&pageNum=1&type=thumb");
        o.addProperty("zlibPageUrl", d.zlibPageUrl);
        o.addProperty("sourceType", 0);
        JsonArray images = new JsonArray();
        for (int page = 1; page <= 3; page++) {
            JsonObject image = new JsonObject();
            image.addProperty("pageNum", page);
            image.addProperty("thumb", base + "v2/image?md5=" + d.md5 + "&pageNum=" + page + "&type=thumb");
            image.addProperty("big", base + "v1/image?md5=" + d.md5 + "&pageNum=" + page + "&type=big");
            images.add(image);
        }
        o.add("contentImages", images);
        return o;
    }

    private static JsonObject book(Catalog.Doc d) {
        JsonObject b = new JsonObject();
        b.addProperty("title", d.name);
        b.addProperty("author", d.author);
        b.addProperty("md5", d.md5);
        b.addProperty("href", d.zlibPageUrl);
        b.addProperty("extension", d.type);
        b.addProperty("filesize", String.valueOf(d.fileSize));
        return b;
    }

    /** Records changed after the cursor, oldest first, at most pageSize of them. */
    private static JsonArray since(Map<String, JsonObject> records, long cursor, int pageSize) {
        List<JsonObject> newer = new ArrayList<>();
        for (JsonObject rec : records.values()) {
            if (lng(rec, "updateTime") > cursor) {
                newer.add(rec);
            }
        }
        newer.sort((a, b) -> Long.compare(lng(a, "updateTime"), lng(b, "updateTime")));
        JsonArray page = new JsonArray();
        for (int i = 0; i < Math.min(newer.size(), Math.max(1, pageSize)); i++) {
            page.add(newer.get(i));
        }
        return page;
    }

    /** A 1-based page of the list, with totalNum and totalPageNum. */
    private static JsonObject pageResponse(List<JsonObject> all, int pageNum, int pageSize, String field) {
        int size = Math.max(1, pageSize);
        int from = (Math.max(1, pageNum) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            data.add(all.get(i));
        }
        JsonObject r = ok();
        r.addProperty("totalNum", all.size());
        r.addProperty("totalPageNum", (all.size() + size - 1) / size);
        r.add(field, data);
        return r;
    }

    /** Server time in ms, strictly increasing, so "changed after" cursors never skip a record. */
    private long tick() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static String subject(JsonObject q) {
        return lng(q, "userID") > 0 ? "u" + lng(q, "userID") : "d" + lng(q, "deviceID");
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static JsonArray docs(JsonObject q) {
        return q.has("docs") && q.get("docs").isJsonArray() ? q.getAsJsonArray("docs") : new JsonArray();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String md5Of(File f) {
        try {
            return Catalog.md5(java.nio.file.Files.readAllBytes(f.toPath()));
        } catch (Exception e) {
            return "";
        }
    }

    static JsonObject ok() {
        return err("200", "");
    }

    static JsonObject err(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMsg", msg);
        return o;
    }

    private static JsonArray array(String... items) {
        JsonArray a = new JsonArray();
        for (String s : items) {
            a.add(s);
        }
        return a;
    }

    static String str(JsonObject q, String k) {
        JsonElement e = q.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long lng(JsonObject q, String k) {
        JsonElement e = q.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    static int num(JsonObject q, String k) {
        return (int) lng(q, k);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return fallback;
        }
    }
}
