/*
 * A stand-in for the app's API server, which is not rebuilt here. A small HTTP server on this
 * machine (127.0.0.1, default port 18080) that answers the app's requests from state it keeps in
 * memory: users, tokens, SMS codes, file records, error logs, unlogged-sync records, uploaded
 * files, documents, orders and bound phones. code 1 means success.
 *
 * It also stands in for the services behind that server:
 * - the SMS gateway: a code it "sends" is printed to stdout and readable with lastSmsCode(phone);
 * - WeChat's sign-in: any non-empty WeChat code is accepted and maps to one WeChat user;
 * - the document conversion server (/doc/..., /cad/..., /ebook/..., /pdf/...): a plain stand-in
 *   whose "conversion" copies the uploaded bytes into the result file with the target extension
 *   (an empty document cannot be converted).
 * The remote feature list (getOpenList) comes from its data file open_list.json
 * (stubs/resources/com/stub/server/, read from the class path or from the project directory).
 *
 * Start: ApiServerStandIn.start(port) / stop(), or main([port]).
 */
package com.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Each request runs on its own daemon worker thread and enters handle. GET requests under /files/
 * and /download/ return stored bytes, multipart POSTs go to the two upload handlers, and every
 * other POST is decoded as a URL-encoded form and dispatched by path. The handlers read and change
 * the shared maps only while holding the instance lock, either as synchronized methods or inside
 * synchronized blocks. Uploaded documents are converted one at a time on a single daemon thread: a
 * client polls pollings until the state is "3", then asks for the download URL. Files live in a
 * temporary directory that stop() deletes.
 */
public class ApiServerStandIn {

    public static final int DEFAULT_PORT = 18080;

    private static final String OPEN_LIST_RESOURCE = "/com/stub/server/open_list.json";
    private static final String OPEN_LIST_FILE = "stubs/resources/com/stub/server/open_list.json";
    private static final long SMS_CODE_VALID_MS = 10 * 60 * 1000L;
    private static final long DAY_S = 24 * 60 * 60L;
    /** Goods bought per use, e.g. "按次购买3次". */
    private static final Pattern PER_USE = Pattern.compile("按次购买(\\d+)次");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService requests;
    private final ExecutorService converter;
    private final int port;
    private final Path storeDir;
    /** The conversion server's secret, handed out by getServiceAddress and checked on upload. */
    private final String appSecret;
    private volatile boolean stopped;
    private final AtomicInteger nextUserId = new AtomicInteger(10001);
    private final AtomicInteger nextFileId = new AtomicInteger(1);
    private final AtomicInteger nextOrder = new AtomicInteger(1);

    // In-memory state. Guarded by "this".
    private final Map<String, User> users = new HashMap<>();          // user_id -> user
    private final Map<String, String> tokens = new HashMap<>();       // token -> user_id
    private final Map<String, String> phoneUsers = new HashMap<>();   // mobile -> user_id
    private final Map<String, String> wxUsers = new HashMap<>();      // WeChat openid -> user_id
    private final Map<String, SmsCode> smsCodes = new HashMap<>();    // phone -> last code sent
    private final Map<String, FileRecord> records = new LinkedHashMap<>(); // file_key -> record
    private final List<ErrorLog> errorLogs = new ArrayList<>();
    private final List<SyncRecord> syncRecords = new ArrayList<>();
    private final Map<String, File> uploads = new HashMap<>();        // id -> uploaded file
    private final Map<String, Document> documents = new HashMap<>();  // file_key -> document
    private final Map<String, Order> orders = new LinkedHashMap<>();  // order_id -> order

    private static final class User {
        String userId;
        String nickname;
        String avatar = "";
        String mobile = "";
        String wxOpenId = "";
        String channel = "";
        String vipName = "";
        long vipExpire;      // epoch seconds; VIP while in the future
        int vipTimes;        // uses bought per use ("按次购买N次")
        long createdAt;
    }

    private static final class SmsCode {
        String code;
        String type;
        long sentAt;
    }

    private static final class FileRecord {
        String fileKey, fileName, origin, handleType, fileSize, channel, imei, brand, pkg;
        String status = "1"; // "1" started, "2" failed, "3" done
        long createdAt;
        boolean synced;
    }

    private static final class ErrorLog {
        String version, model, url, data;
        long time;
    }

    private static final class SyncRecord {
        String imei;
        int records;
        long time;
    }

    private static final class Document {
        String fileKey, handleType, userId, sourceName, targetExt, resultName;
        File source, result;
        volatile String state = "1"; // "1" converting, "2" failed, "3" done
    }

    private static final class Order {
        String orderId, userId, goodsName, price, payType;
        String status = "0"; // "0" unpaid, "1" paid
        long createdAt;
    }

    private ApiServerStandIn(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = server.getAddress().getPort();
        this.storeDir = Files.createTempDirectory("api-server-standin");
        this.appSecret = randomHex(16);
        this.requests = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-standin-request");
            t.setDaemon(true);
            return t;
        });
        this.converter = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "api-standin-converter");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(requests);
        server.createContext("/", this::handle);
    }

    public static ApiServerStandIn start(int port) {
        try {
            ApiServerStandIn s = new ApiServerStandIn(port);
            // The server's dispatcher thread takes the daemon flag of the thread that starts it,
            // so a server a test forgets to stop does not keep the JVM alive.
            Thread starter = new Thread(s.server::start, "api-standin-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return s;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException("API server stand-in cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        stopped = true;
        server.stop(0);
        requests.shutdownNow();
        converter.shutdownNow();
        try (Stream<Path> walk = Files.walk(storeDir)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    /** The SMS code last "sent" to this phone, or null when none was sent. */
    public synchronized String lastSmsCode(String phone) {
        SmsCode sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    /** The error logs received (upErrorLog), oldest first: version, model, url and data of each. */
    public synchronized List<Map<String, String>> errorLogs() {
        List<Map<String, String>> list = new ArrayList<>();
        for (ErrorLog log : errorLogs) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("version", log.version);
            item.put("model", log.model);
            item.put("url", log.url);
            item.put("data", log.data);
            list.add(item);
        }
        return list;
    }

    /** The unlogged syncs received (syncunLogin), oldest first: the device and how many of its records each took. */
    public synchronized List<Map<String, String>> syncs() {
        List<Map<String, String>> list = new ArrayList<>();
        for (SyncRecord sync : syncRecords) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("imei", sync.imei);
            item.put("records", String.valueOf(sync.records));
            list.add(item);
        }
        return list;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ApiServerStandIn s = start(port);
        System.out.println("API server stand-in running on http://127.0.0.1:" + s.port + "/ (Ctrl+C stops it)");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && path.startsWith("/files/")) {
                serveFile(ex, uploadFile(path));
                return;
            }
            if ("GET".equals(method) && path.startsWith("/download/")) {
                serveFile(ex, resultFile(path));
                return;
            }
            if (!"POST".equals(method)) {
                sendJson(ex, 404, error(404, "接口不存在"));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType == null) {
                contentType = "";
            }
            if (contentType.toLowerCase().startsWith("multipart/form-data")) {
                String boundary = MultipartForm.boundary(contentType);
                MultipartForm form = boundary == null ? new MultipartForm() : MultipartForm.parse(body, boundary);
                if (path.equals("/api/file/upload")) {
                    sendJson(ex, 200, upFile(ex, form));
                } else if (path.matches("/(doc|cad|ebook|pdf)/[A-Za-z0-9_]+")) {
                    sendJson(ex, 200, upFile2(path, form));
                } else {
                    sendJson(ex, 404, error(404, "接口不存在"));
                }
                return;
            }
            Map<String, String> f = parseForm(new String(body, StandardCharsets.UTF_8));
            switch (path) {
                case "/api/sms/send":
                    sendJson(ex, 200, getCode(f.get("phone"), f.get("type")));
                    break;
                case "/api/login/phone":
                    sendJson(ex, 200, login(f.get("phone"), f.get("code"), f.get("channel")));
                    break;
                case "/api/login/wechat":
                    sendJson(ex, 200, wxLogin(f.get("code"), f.get("channel")));
                    break;
                case "/api/user/my": {
                    User user = userOf(f.get("token"));
                    if (user == null) {
                        sendJson(ex, 401, error(401, "请重新登录"));
                    } else {
                        sendJson(ex, 200, my(user));
                    }
                    break;
                }
                case "/api/record/sync_unlogin":
                    sendJson(ex, 200, syncUnlogin(f.get("imei")));
                    break;
                case "/api/log/error":
                    sendJson(ex, 200, errorLog(f));
                    break;
                case "/api/config/open_list":
                    sendJson(ex, 200, openList(f.get("group"), f.get("app_flag")));
                    break;
                case "/api/record/create":
                    sendJson(ex, 200, createRecord(f));
                    break;
                case "/api/record/update":
                    sendJson(ex, 200, updateRecord(f.get("file_key"), f.get("status")));
                    break;
                case "/api/record/count":
                    sendJson(ex, 200, count(f.get("imei"), f.get("type"), f.get("done"), f.get("today")));
                    break;
                case "/api/service/address":
                    sendJson(ex, 200, serviceAddress(ex));
                    break;
                case "/pollings":
                    sendJson(ex, 200, polling(f.get("file_key")));
                    break;
                case "/api/file/down":
                    sendJson(ex, 200, downFile(ex, f.get("file_key")));
                    break;
                case "/api/order/create":
                    sendJson(ex, 200, createOrder(f.get("token"), f.get("goods_name"), f.get("price"), f.get("pay_type")));
                    break;
                case "/api/order/pay":
                    sendJson(ex, 200, payOrder(f.get("token"), f.get("order_id")));
                    break;
                case "/api/order/list":
                    sendJson(ex, 200, orderList(f.get("token")));
                    break;
                case "/api/user/bind_phone":
                    sendJson(ex, 200, bindPhone(f.get("token"), f.get("phone"), f.get("code")));
                    break;
                default:
                    sendJson(ex, 404, error(404, "接口不存在"));
            }
        } catch (Exception e) {
            if (stopped) {
                return; // the connection was closed by stop()
            }
            e.printStackTrace();
            try {
                sendJson(ex, 500, error(500, "服务器错误"));
            } catch (IOException | RuntimeException ignored) {
                // the answer had already begun
            }
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- login and users

    private synchronized Map<String, Object> getCode(String phone, String type) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return error(0, "手机号格式错误");
        }
        SmsCode sms = new SmsCode();
        int length = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        sms.code = code.toString();
        sms.type = type == null ? "" : type;
        sms.sentAt = Instant.now().toEpochMilli();
        smsCodes.put(phone, sms);
        System.out.println("[SMS gateway stand-in] to " + phone + " (" + sms.type + "): 验证码 " + sms.code);
        return ok("验证码已发送");
    }

    /** Checks and uses up the SMS code; returns the failure message, or null when it matches. */
    private String useSmsCode(String phone, String code) {
        SmsCode sms = phone == null ? null : smsCodes.get(phone);
        if (sms == null || code == null || !sms.code.equals(code)) {
            return "验证码错误";
        }
        if (Instant.now().toEpochMilli() - sms.sentAt > SMS_CODE_VALID_MS) {
            return "验证码已过期";
        }
        smsCodes.remove(phone);
        return null;
    }

    private synchronized Map<String, Object> login(String phone, String code, String channel) {
        String failure = useSmsCode(phone, code);
        if (failure != null) {
            return error(0, failure);
        }
        String userId = phoneUsers.get(phone);
        User user;
        if (userId == null) {
            user = newUser(channel);
            user.mobile = phone;
            user.nickname = "用户" + phone.substring(phone.length() - 4);
            phoneUsers.put(phone, user.userId);
        } else {
            user = users.get(userId);
        }
        return loginAnswer(user);
    }

    private synchronized Map<String, Object> wxLogin(String code, String channel) {
        if (code == null || code.isEmpty()) {
            return error(0, "微信授权失败");
        }
        // WeChat's sign-in stand-in: the code stands for one WeChat account.
        String openId = "wx" + sha256Hex(code).substring(0, 24);
        // The openid is a hash of the code string, so the same code always finds the same user and
        // different codes make different users. WeChat issues a new code each time an account
        // authorizes, so here a second sign-in of the same account, made with a fresh code,
        // creates a new user rather than finding the first.
        String userId = wxUsers.get(openId);
        User user;
        if (userId == null) {
            user = newUser(channel);
            user.wxOpenId = openId;
            user.nickname = "微信用户" + openId.substring(2, 8);
            wxUsers.put(openId, user.userId);
        } else {
            user = users.get(userId);
        }
        return loginAnswer(user);
    }

    private User newUser(String channel) {
        User user = new User();
        user.userId = String.valueOf(nextUserId.getAndIncrement());
        user.channel = channel == null ? "" : channel;
        user.createdAt = now();
        users.put(user.userId, user);
        return user;
    }

    private Map<String, Object> loginAnswer(User user) {
        String token = randomHex(16);
        tokens.put(token, user.userId);
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("token", token);
        userInfo.put("user_id", user.userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userInfo", userInfo);
        Map<String, Object> answer = ok("登录成功");
        answer.put("data", data);
        return answer;
    }

    private synchronized User userOf(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String userId = tokens.get(token);
        return userId == null ? null : users.get(userId);
    }

    private synchronized Map<String, Object> my(User user) {
        // vip_type "1": a membership with an end time; "2": uses bought per use (no vip object).
        boolean vip = user.vipExpire > now();
        boolean perUse = !vip && user.vipTimes > 0;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", user.userId);
        data.put("isvip", vip || perUse ? "1" : "0");
        data.put("vip_type", vip ? "1" : perUse ? "2" : "0");
        data.put("vip_times", String.valueOf(user.vipTimes));
        data.put("free_times", "0");
        data.put("nickname", user.nickname);
        data.put("avatar", user.avatar);
        data.put("mobile", user.mobile);
        data.put("have_singleday_package", "0");
        if (vip) {
            Map<String, Object> auth = new LinkedHashMap<>();
            auth.put("file_maxsize", "500");   // MB
            auth.put("file_limit_num", "0");   // 0: no daily limit
            auth.put("have_watermark", "0");
            auth.put("table_merge", "1");
            auth.put("batch_process", "1");
            Map<String, Object> vipInfo = new LinkedHashMap<>();
            vipInfo.put("name", user.vipName);
            vipInfo.put("exptime", String.valueOf(user.vipExpire));
            vipInfo.put("package_auth", auth);
            data.put("vip", vipInfo);
        }
        Map<String, Object> answer = ok("");
        answer.put("data", data);
        return answer;
    }

    private synchronized Map<String, Object> bindPhone(String token, String phone, String code) {
        User user = userOf(token);
        if (user == null) {
            return error(401, "请重新登录");
        }
        String failure = useSmsCode(phone, code);
        if (failure != null) {
            return error(0, failure);
        }
        String owner = phoneUsers.get(phone);
        if (owner != null && !owner.equals(user.userId)) {
            return error(0, "该手机号已绑定其他账号");
        }
        if (!user.mobile.isEmpty()) {
            phoneUsers.remove(user.mobile);
        }
        user.mobile = phone;
        phoneUsers.put(phone, user.userId);
        return ok("绑定成功");
    }

    // ---------------------------------------------------------------- records and logs

    private synchronized Map<String, Object> syncUnlogin(String imei) {
        if (imei == null || imei.isEmpty()) {
            return error(0, "缺少设备号");
        }
        SyncRecord sync = new SyncRecord();
        sync.imei = imei;
        sync.time = now();
        for (FileRecord record : records.values()) {
            if (imei.equals(record.imei) && !record.synced) {
                record.synced = true;
                sync.records++;
            }
        }
        syncRecords.add(sync);
        return ok("同步成功");
    }

    private synchronized Map<String, Object> errorLog(Map<String, String> f) {
        ErrorLog log = new ErrorLog();
        log.version = f.get("version");
        log.model = f.get("model");
        log.url = f.get("url");
        log.data = f.get("data");
        log.time = now();
        errorLogs.add(log);
        return ok("上报成功");
    }

    private synchronized Map<String, Object> createRecord(Map<String, String> f) {
        String key = f.get("file_key");
        if (key == null || key.isEmpty()) {
            return error(0, "缺少file_key");
        }
        FileRecord record = new FileRecord();
        record.fileKey = key;
        record.fileName = f.get("file_name");
        record.origin = f.get("origin");
        record.handleType = f.get("handle_type");
        record.fileSize = f.get("file_size");
        record.channel = f.get("channel");
        record.imei = f.get("imei");
        record.brand = f.get("brand");
        record.pkg = f.get("package");
        record.createdAt = now();
        records.put(key, record);
        return ok("记录成功");
    }

    private synchronized Map<String, Object> updateRecord(String key, String status) {
        FileRecord record = key == null ? null : records.get(key);
        if (record == null) {
            return error(0, "记录不存在");
        }
        if (!"2".equals(status) && !"3".equals(status)) {
            return error(0, "状态错误");
        }
        record.status = status;
        return ok("更新成功");
    }

    /** type "0": every kind, else one handle_type; done "1": finished only; today "1": today's only. */
    private synchronized Map<String, Object> count(String imei, String type, String done, String today) {
        if (imei == null || imei.isEmpty()) {
            return error(0, "缺少设备号");
        }
        long dayStart = startOfToday();
        int n = 0;
        for (FileRecord record : records.values()) {
            if (!imei.equals(record.imei)) {
                continue;
            }
            if (type != null && !type.isEmpty() && !"0".equals(type) && !type.equals(record.handleType)) {
                continue;
            }
            if ("1".equals(done) && !"3".equals(record.status)) {
                continue;
            }
            if ("1".equals(today) && record.createdAt < dayStart) {
                continue;
            }
            n++;
        }
        Map<String, Object> answer = ok("");
        answer.put("data", n);
        return answer;
    }

    private Map<String, Object> openList(String group, String appFlag) throws IOException {
        JsonArray all = readOpenList();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject item = e.getAsJsonObject();
            String itemFlag = item.has("app_flag") ? item.get("app_flag").getAsString() : "";
            String itemGroup = item.has("group") ? item.get("group").getAsString() : "";
            if (group != null && !group.isEmpty() && !group.equals(itemGroup)) {
                continue;
            }
            if (appFlag != null && !appFlag.isEmpty() && !itemFlag.contains(appFlag)) {
                continue;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("app_flag", itemFlag);
            data.put("group", itemGroup);
            list.add(data);
        }
        Map<String, Object> answer = ok("");
        answer.put("data", list);
        return answer;
    }

    /** The data file, from the class path (build copies it) or from the project directory. */
    private JsonArray readOpenList() throws IOException {
        InputStream in = ApiServerStandIn.class.getResourceAsStream(OPEN_LIST_RESOURCE);
        if (in == null) {
            File file = new File(OPEN_LIST_FILE);
            if (!file.isFile()) {
                throw new IOException("open_list.json not found on the class path nor at " + file.getAbsolutePath());
            }
            in = Files.newInputStream(file.toPath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonArray.class);
        }
    }

    // ---------------------------------------------------------------- files

    private Map<String, Object> upFile(HttpExchange ex, MultipartForm form) throws IOException {
        MultipartForm.FilePart part = form.file("file");
        if (part == null) {
            return error(0, "没有文件");
        }
        String id = String.valueOf(nextFileId.getAndIncrement());
        Path dir = Files.createDirectories(storeDir.resolve("uploads").resolve(id));
        String name = urlSafeName(part.fileName, "upload");
        File file = dir.resolve(name).toFile();
        Files.write(file.toPath(), part.bytes);
        synchronized (this) {
            uploads.put(id, file);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", base(ex) + "/files/" + id + "/" + name);
        Map<String, Object> answer = ok("上传成功");
        answer.put("data", data);
        return answer;
    }

    private synchronized File uploadFile(String path) {
        String[] parts = path.split("/"); // "", "files", id, name
        if (parts.length != 4) {
            return null;
        }
        File file = uploads.get(parts[2]);
        return file != null && file.getName().equals(parts[3]) ? file : null;
    }

    private Map<String, Object> serviceAddress(HttpExchange ex) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appSecret", appSecret);
        data.put("serverid", "1");
        data.put("server", base(ex));
        data.put("referer", base(ex) + "/");
        Map<String, Object> answer = ok("");
        answer.put("data", data);
        return answer;
    }

    // ---------------------------------------------------------------- document conversion stand-in

    private Map<String, Object> upFile2(String path, MultipartForm form) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        String handleType = path.substring(path.lastIndexOf('/') + 1);
        MultipartForm.FilePart part = form.file("file");
        if (!appSecret.equals(form.fields.get("AppSecret"))) {
            answer.put("isSuccess", false);
            answer.put("msg", "AppSecret错误");
            return answer;
        }
        if (part == null) {
            answer.put("isSuccess", false);
            answer.put("msg", "没有文件");
            return answer;
        }
        String fileKey = form.fields.get("file_key");
        if (fileKey == null || !fileKey.matches("[A-Za-z0-9]+")) {
            fileKey = randomHex(16);
        }
        Document doc = new Document();
        doc.fileKey = fileKey;
        doc.handleType = handleType;
        doc.userId = form.fields.get("userid");
        doc.sourceName = part.fileName;
        doc.targetExt = targetExt(handleType, form.fields.get("data_format"), part.fileName);
        if (!doc.targetExt.matches("[A-Za-z0-9]+")) {
            answer.put("isSuccess", false);
            answer.put("msg", "不支持的格式");
            return answer;
        }
        Path dir = Files.createDirectories(storeDir.resolve("documents").resolve(fileKey));
        doc.source = dir.resolve("source").toFile();
        Files.write(doc.source.toPath(), part.bytes);
        synchronized (this) {
            documents.put(fileKey, doc);
        }
        converter.submit(() -> convert(doc));
        answer.put("isSuccess", true);
        answer.put("file_key", fileKey);
        answer.put("handle_type", handleType);
        return answer;
    }

    /** The stand-in conversion: the result holds the uploaded bytes, named with the target extension. */
    private void convert(Document doc) {
        try {
            if (doc.source.length() == 0) {
                doc.state = "2";
                return;
            }
            String base = doc.sourceName;
            int dot = base.lastIndexOf('.');
            if (dot > 0) {
                base = base.substring(0, dot);
            }
            doc.resultName = urlSafeName(base + "." + doc.targetExt, doc.fileKey + "." + doc.targetExt);
            File result = new File(doc.source.getParentFile(), "result");
            Files.createDirectories(result.toPath());
            File out = new File(result, doc.resultName);
            Files.copy(doc.source.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            doc.result = out;
            doc.state = "3";
        } catch (IOException e) {
            doc.state = "2";
        }
    }

    /** data_format when sent, else what the name says after "2" (pdf2word -> docx), else the source's kind. */
    static String targetExt(String handleType, String dataFormat, String sourceName) {
        if (dataFormat != null && !dataFormat.isEmpty()) {
            return dataFormat;
        }
        int two = handleType.lastIndexOf('2');
        if (two >= 0 && two < handleType.length() - 1) {
            String target = handleType.substring(two + 1);
            switch (target) {
                case "word":
                    return "docx";
                case "excel":
                    return "xlsx";
                case "ppt":
                    return "pptx";
                case "cad":
                    return "dxf";
                default:
                    return target;
            }
        }
        // deletewater, crack: the result is the same kind of document.
        int dot = sourceName.lastIndexOf('.');
        return dot >= 0 && dot < sourceName.length() - 1 ? sourceName.substring(dot + 1).toLowerCase() : "pdf";
    }

    private synchronized Map<String, Object> polling(String fileKey) {
        Map<String, Object> answer = new LinkedHashMap<>();
        Document doc = fileKey == null ? null : documents.get(fileKey);
        List<Map<String, Object>> data = new ArrayList<>();
        if (doc == null) {
            answer.put("isSuccess", false);
            answer.put("msg", "文件不存在");
            answer.put("data", data);
            return answer;
        }
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("state", doc.state);
        data.add(state);
        answer.put("isSuccess", true);
        answer.put("data", data);
        return answer;
    }

    private synchronized Map<String, Object> downFile(HttpExchange ex, String fileKey) {
        Document doc = fileKey == null ? null : documents.get(fileKey);
        if (doc == null) {
            return error(0, "文件不存在");
        }
        if (!"3".equals(doc.state)) {
            return error(0, "文件未转换完成");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fileurl", base(ex) + "/download/" + doc.fileKey + "/" + doc.resultName);
        Map<String, Object> answer = ok("");
        answer.put("data", data);
        return answer;
    }

    private synchronized File resultFile(String path) {
        String[] parts = path.split("/"); // "", "download", file_key, name
        if (parts.length != 4) {
            return null;
        }
        Document doc = documents.get(parts[2]);
        return doc != null && "3".equals(doc.state) && doc.resultName.equals(parts[3]) ? doc.result : null;
    }

    // ---------------------------------------------------------------- orders

    private synchronized Map<String, Object> createOrder(String token, String goodsName, String price, String payType) {
        User user = userOf(token);
        if (user == null) {
            return error(401, "请重新登录");
        }
        if (goodsName == null || goodsName.isEmpty()) {
            return error(0, "商品不存在");
        }
        Matcher perUse = PER_USE.matcher(goodsName);
        if (perUse.matches() && (perUse.group(1).length() > 4 || Integer.parseInt(perUse.group(1)) < 1)) {
            return error(0, "次数错误");
        }
        try {
            if (price == null || Double.parseDouble(price) <= 0) {
                return error(0, "价格错误");
            }
        } catch (NumberFormatException e) {
            return error(0, "价格错误");
        }
        Order order = new Order();
        order.orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", nextOrder.getAndIncrement() % 10000);
        order.userId = user.userId;
        order.goodsName = goodsName;
        order.price = price;
        order.payType = payType == null ? "" : payType;
        order.createdAt = now();
        orders.put(order.orderId, order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", order.orderId);
        Map<String, Object> answer = ok("下单成功");
        answer.put("data", data);
        return answer;
    }

    /** The app calls this once the payment provider answered paid: the order is paid, the user VIP. */
    private synchronized Map<String, Object> payOrder(String token, String orderId) {
        User user = userOf(token);
        if (user == null) {
            return error(401, "请重新登录");
        }
        Order order = orderId == null ? null : orders.get(orderId);
        if (order == null || !order.userId.equals(user.userId)) {
            return error(0, "订单不存在");
        }
        if ("1".equals(order.status)) {
            return error(0, "订单已支付");
        }
        order.status = "1";
        Matcher perUse = PER_USE.matcher(order.goodsName);
        if (perUse.matches()) {
            user.vipTimes += Integer.parseInt(perUse.group(1));
        } else {
            long from = Math.max(now(), user.vipExpire);
            user.vipExpire = from + vipDays(order.goodsName) * DAY_S;
            user.vipName = order.goodsName;
        }
        return ok("支付成功");
    }

    /** The membership length the goods name states. */
    private static long vipDays(String goodsName) {
        if (goodsName.contains("永久") || goodsName.contains("终身")) {
            return 36500;
        }
        if (goodsName.contains("年")) {
            return 365;
        }
        if (goodsName.contains("季")) {
            return 92;
        }
        if (goodsName.contains("周")) {
            return 7;
        }
        if (goodsName.contains("天") || goodsName.contains("日")) {
            return 1;
        }
        return 31; // 月 and anything else
    }

    /** The user's order records: the paid orders, newest first. */
    private synchronized Map<String, Object> orderList(String token) {
        User user = userOf(token);
        if (user == null) {
            return error(401, "请重新登录");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (!order.userId.equals(user.userId) || !"1".equals(order.status)) {
                continue;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_id", order.orderId);
            data.put("goods_name", order.goodsName);
            data.put("price", order.price);
            data.put("pay_type", order.payType);
            data.put("status", order.status);
            data.put("time", format.format(new Date(order.createdAt * 1000)));
            list.add(0, data);
        }
        Map<String, Object> answer = ok("");
        answer.put("data", list);
        return answer;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> ok(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 1);
        answer.put("msg", msg);
        return answer;
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    /** This server's address as the client reached it. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port : host);
    }

    private void sendJson(HttpExchange ex, int status, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange ex, File file) throws IOException {
        if (file == null || !file.isFile()) {
            sendJson(ex, 404, error(404, "文件不存在"));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, file.length() == 0 ? -1 : file.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The name itself when it needs no escaping in a URL path, else the fallback. */
    private static String urlSafeName(String name, String fallback) {
        return name != null && name.matches("[A-Za-z0-9._-]+") && !name.startsWith(".") ? name : fallback;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String sha256Hex(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() {
        return Instant.now().getEpochSecond();
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }
}
