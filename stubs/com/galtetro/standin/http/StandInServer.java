// Stand-in for the app's back-end HTTP services: the IP lookup and audit configuration, the CMS configuration, news,
// calendar, ranking, analysis, subscription, pushes, the ads manifest, the version check, the account checks and pages
// (Html.*), the FOS API (/fos/m/...), the payment page and the APK host. A plain local server for runs and tests, no
// product: no real account, money or message exists behind it. Its state (accounts, tokens, codes, cards, balances)
// lives in memory, seeded from data.json beside this class; the lists come from that file too.
// Settings (system properties): standin.port (18080), standin.tlsPort (18443), standin.approval (the audit approval_state, 1),
// standin.city (the city of the IP lookup, 香港), standin.latestVersion (the newest app version, from data.json),
// standin.code (every verify code and captcha it issues; random when unset), standin.weekday (the week_day of the
// withdrawal window, 0 Sunday to 6 Saturday; the app's own weekday when unset). Codes sent "by SMS" go to stdout.
// Accounts opened and passwords reset here reach the terminal stand-in of the same JVM through takeJoins(); the account
// figures, trade reports and analysis come from that terminal stand-in (its accounts and bars).
// Start from a shell: java -cp <classes>:<gson.jar> com.galtetro.standin.http.StandInServer
package com.galtetro.standin.http;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import com.gwtsz.chart.output.utils.GTTKDataModel;

import gw.com.jni.library.terminal.TerminalLib;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {

    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static HttpServer server;
    private static HttpsServer tls;
    /** Held through each request, so that the two servers answer one request at a time. */
    private static final Object ONE = new Object();
    private static JsonObject data;
    /** FOS login token -> account; reset-password token -> account. */
    private static final Map<String, JsonObject> tokens = new HashMap<>(), resets = new HashMap<>();
    /** What a code was issued for ("sms:phone", "captcha:sign", "reset:token") -> the code; deposit/withdraw sign -> what it allows. */
    private static final Map<String, String> codes = new HashMap<>(), signs = new HashMap<>();
    /** Accounts opened and passwords reset here, not yet taken by the terminal stand-in: number -> {password, mobile, type, id_status}. */
    private static final Map<String, String[]> joins = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + " and https://127.0.0.1:" + tls.getAddress().getPort());
    }

    /**
     * Starts on 127.0.0.1 at port standin.port (default 18080), and over TLS at standin.tlsPort (18443) with the JVM's
     * javax.net.ssl.keyStore, with the state of data.json; a running server stays.
     */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseString(dates(new String(in.readAllBytes(), UTF_8))).getAsJsonObject();
        }
        tokens.clear(); resets.clear(); codes.clear(); signs.clear(); takeJoins();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("standin.port", 18080)), 0);
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("standin.tlsPort", 18443)), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(new SSLContext(new Current(), null, "Default") { }));
        for (HttpServer s : new HttpServer[]{server, tls}) {
            // a thread an exchange, so that a TLS handshake under way holds up no other connection
            s.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            s.createContext("/", ex -> { synchronized (ONE) { handle(ex); } });
            s.start();
        }
    }

    /**
     * The JVM's default TLS context at each connection, not at start: under Robolectric the stand-in starts before each
     * test puts Conscrypt first among the providers, and the JDK's own TLS then fails on a curve Conscrypt refuses.
     */
    private static final class Current extends SSLContextSpi {
        private static SSLContext now() {
            try {
                return SSLContext.getInstance("Default");
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom random) { }
        protected SSLSocketFactory engineGetSocketFactory() { return now().getSocketFactory(); }
        protected SSLServerSocketFactory engineGetServerSocketFactory() { return now().getServerSocketFactory(); }
        protected SSLEngine engineCreateSSLEngine() { return now().createSSLEngine(); }
        protected SSLEngine engineCreateSSLEngine(String host, int port) { return now().createSSLEngine(host, port); }
        protected SSLSessionContext engineGetServerSessionContext() { return now().getServerSessionContext(); }
        protected SSLSessionContext engineGetClientSessionContext() { return now().getClientSessionContext(); }
    }

    /** Hands the terminal stand-in (same JVM) the accounts opened and the passwords reset here since it last asked. */
    public static Map<String, String[]> takeJoins() {
        synchronized (joins) {
            Map<String, String[]> taken = new HashMap<>(joins);
            joins.clear();
            return taken;
        }
    }

    private static void join(JsonObject a) {
        synchronized (joins) {
            joins.put(str(a, "no"), new String[]{str(a, "password"), str(a, "mobile"), str(a, "type"), str(a, "id_status")});
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        if (tls != null) tls.stop(0);
        server = tls = null;
    }

    /** One request at a time (under ONE, on either server's thread), so the state needs no other locks. */
    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host"), type = "application/json; charset=utf-8";
        String base = (ex instanceof HttpsExchange ? "https://" : "http://") + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
        int status = 200;
        byte[] out;
        try {
            Map<String, String> p = params(ex);
            Object reply = path.startsWith("/fos/") ? fos(path.substring(path.lastIndexOf('/') + 1), p, base) : other(path, p, base);
            if (reply == null) {
                status = 404;
                reply = err("404", "no such path: " + path);
            }
            if (reply instanceof byte[]) {
                out = (byte[]) reply;
                type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
            } else {
                out = reply.toString().replace("{base}", base).getBytes(UTF_8);
                if (!(reply instanceof JsonElement)) type = "text/html; charset=utf-8";
            }
        } catch (Exception e) {
            status = 500;
            out = err("500", String.valueOf(e)).toString().getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** The query, then the body: a JSON object (its plain values), the text parts of a multipart form, or a url-encoded form. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(ex.getRequestBody().readAllBytes(), type.startsWith("multipart/") ? ISO_8859_1 : UTF_8);
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("name=\"(\\w+)\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r]*)").matcher(body);
            while (m.find()) p.put(m.group(1), m.group(2));
        } else if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            }
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    /** The configuration, news, pages and account checks (paths as the URL configuration asset names them). */
    private static Object other(String path, Map<String, String> p, String base) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonArray news = data.getAsJsonArray("news");
        String pageName = name.replaceAll("[^\\w.-]", "");
        if (path.startsWith("/h5/")) return page(pageName, "<p>本地替身页面：" + pageName + "</p>");
        if (path.startsWith("/news/detail/")) {
            JsonObject n = find(news, "id", name);
            return n == null ? null : page(str(n, "title"), str(n, "content"));
        }
        if (path.endsWith(".png") || path.startsWith("/news/images/")) return png("", 320, 120);
        if (path.startsWith("/apk/")) return ("stand-in package " + name).getBytes(UTF_8);
        if (path.endsWith("/manifest.json")) return data.get("ads");
        // The downloadable function config is the app's own asset, read from the working directory (the project's root).
        if (path.startsWith("/config/")) {
            java.nio.file.Path config = java.nio.file.Paths.get("src/main/assets", pageName);
            return java.nio.file.Files.exists(config) ? JsonParser.parseString(java.nio.file.Files.readString(config)) : null;
        }
        if (name.startsWith("config_") && name.endsWith(".json")) return obj("approval_state", Integer.getInteger("standin.approval", 1));
        switch (path) {
            case "/ipconfig.json":
                return obj("city", System.getProperty("standin.city", "香港"));
            case "/cms/config.json":
                return data.get("cms");
            case "/news/recommend":
                return obj("data", obj("total_count", String.valueOf(news.size()), "lists", slice(news, p.get("page"), p.get("pageSize"))));
            case "/news/hot":
                JsonArray hot = where(news, "category", p.get("categoryId"));
                return obj("list", hot, "totalCount", hot.size());
            case "/news/important":
                return obj("code", 200, "msg", "ok", "data", obj("lists", slice(where(news, "type", p.get("type")), p.get("page"), p.get("pageSize"))));
            case "/news/related":
                return obj("code", 200, "msg", "ok", "data", obj("lists", slice(where(news, "productId", p.get("productId")), "1", p.get("pageSize"))));
            case "/news/express":
                JsonArray fast = new JsonArray();
                String max = p.getOrDefault("maxtime", "");
                for (JsonElement e : data.getAsJsonArray("fast")) {
                    if (max.isEmpty() || str(e.getAsJsonObject(), "addtime").compareTo(max) < 0) fast.add(e);
                }
                return obj("data", obj("lists", fast));
            case "/news/detailBottom":
                JsonObject detail = find(news, "id", p.get("id"));
                return detail == null ? obj("result", 404, "msg", "not found", "data", new JsonArray())
                        : obj("result", 200, "msg", "ok", "data", arr(obj("content", str(detail, "content"))));
            case "/news/strategy":
                JsonObject article = find(news, "id", p.get("id"));
                return article == null ? null : obj("title", str(article, "title"), "content", str(article, "content"));
            case "/news/calendar":
                JsonArray events = new JsonArray();
                String date = p.getOrDefault("date", LocalDate.now().toString());
                for (JsonElement e : where(data.getAsJsonArray("calendar"), "date", date)) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("pub_time", date + "T" + str(o, "pub_time") + ".000Z");
                    events.add(o);
                }
                return obj("data", obj("economics", events));
            case "/data/center":
                JsonElement figures = data.getAsJsonObject("datacenter").get(p.getOrDefault("symbol", ""));
                return obj("code", 200, "ch_msg", figures != null ? figures : new JsonArray());
            case "/push/list":
                JsonArray pushes = where(data.getAsJsonArray("pushes"), "category", p.get("categoryId"));
                int count = Math.max(number(p.get("count"), 20), 1);
                return obj("totalPage", (pushes.size() + count - 1) / count, "lists", slice(pushes, p.get("pageIndex"), String.valueOf(count)));
            case "/quote/ranking":
            case "/cx_platform/tradeRanking.json":
                return data.get("ranking");
            case "/quote/analysis":
                return analysis(data.getAsJsonObject("analysis").getAsJsonArray(p.getOrDefault("pid", "")), p.getOrDefault("peid", ""));
            case "/quote/subscribe":
                String account = p.getOrDefault("account", ""), email = p.getOrDefault("email", "");
                boolean booked = !account.isEmpty() && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
                return obj("code", booked ? 0 : 1, "msg", booked ? "success" : account.isEmpty() || email.isEmpty() ? "缺少账号或邮箱" : "邮箱格式不正确");
            case "/api/configFileDownload":
                return obj("code", "0", "data", obj("configDate", data.getAsJsonObject("version").get("configDate"), "configUrl", base + "/config/Func_prd.json"));
            case "/api/versionCheck":
                JsonObject v = data.getAsJsonObject("version");
                int latest = Integer.getInteger("standin.latestVersion", v.get("latest").getAsInt());
                return latest > number(p.get("versionNo"), 0)
                        ? obj("code", 0, "data", obj("forceStatus", v.get("forceStatus"), "upAddress", base + "/apk/app-" + latest + ".apk", "versionDes", v.get("des"), "versionNo", latest))
                        : obj("code", 0, "data", obj("forceStatus", -1, "upAddress", "", "versionDes", ""));
            case "/api/checkBind":
                return obj("status", 0);
            case "/api/wechat/csr":
                return obj("code", 1, "msg", "not opened by WeChat");
            case "/api/openDemoAccount":
                JsonObject demo = newAccount(true, p);
                return obj("value", obj("result", "0", "iResult", obj("GTS2", str(demo, "no"), "customerNumber", str(demo, "no"), "password", str(demo, "password"))));
            case "/api/register/checkPhoneExist":
                return exists("mobile", p.get("mobilePhone"));
            case "/api/register/checkEmailExist":
                return exists("email", p.get("email"));
            case "/api/register/checkIdExist":
                return exists("id_number", p.get("idNumber"));
            case "/api/register/sendVerifyCode":
                sms(p.get("mobilePhone"), "sms:" + p.get("mobilePhone"));
                return obj("result", "0", "message", "验证码已发送");
            case "/api/register/checkVerifyCode":
                return p.getOrDefault("code", "").equals(codes.get("sms:" + p.get("mobilePhone")))
                        ? obj("result", "0", "message", "验证码正确") : obj("result", "1", "message", "验证码错误");
            case "/api/register/openRealAccount":
                String phone = p.getOrDefault("mobilePhone", "");
                if (!p.getOrDefault("code", "").equals(codes.get("sms:" + phone))) return obj("result", "1", "message", "验证码错误或已失效");
                if (account("mobile", phone) != null || account("id_number", p.get("idNumber")) != null) {
                    return obj("result", "11", "message", "手机号码或身份证号已被注册");
                }
                codes.remove("sms:" + phone);
                JsonObject real = newAccount(false, p);
                return obj("result", "0", "message", "开户成功", "iResult", obj("customerNumber", str(real, "no"), "password", str(real, "password")));
            case "/pay":
                String[] order = new String(Base64.getDecoder().decode(p.getOrDefault("encryptedText", "")), UTF_8).split("\\|");
                return page("存款", order.length < 3 ? "无效的存款请求。" : "存款申请 " + order[0] + "：账户 " + order[1] + "，金额 " + order[2]
                        + " USD。这是本地替身页面，没有发生任何支付，余额不变。");
            default:
                return null;
        }
    }

    /** The FOS API, by the last segment of /fos/m/... (and the backup-domain probe /fos/pc/config/mis_info). */
    private static JsonObject fos(String name, Map<String, String> p, String base) throws IOException {
        JsonObject withdrawal = data.getAsJsonObject("withdraw"), deposit = data.getAsJsonObject("deposit");
        switch (name) {
            case "applogin":
                String login = p.getOrDefault("login_name", "");
                for (JsonElement e : data.getAsJsonArray("accounts")) {
                    JsonObject a = e.getAsJsonObject();
                    if ((login.equals(str(a, "no")) || login.equals(str(a, "mobile"))) && str(a, "password").equals(p.get("password"))) {
                        String token = UUID.randomUUID().toString().replace("-", "");
                        tokens.put(token, a);
                        return obj("code", "0000", "desc", "success", "token", token);
                    }
                }
                return err("F0001", "账号或密码错误");
            case "mis_info":
                return ok(null);
            case "dict_info":
                String key = p.getOrDefault("key", "").replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
                return ok(obj("ZH_CN", obj(key, data.getAsJsonObject("dict").get(key))));
            case "province_info":
                return ok(data.get("provinces"));
            case "city_info":
                return ok(data.get("cities"));
            case "report_products_info":
                return ok(data.get("products"));
            case "deposit_exchange_rate":
                return ok(arr(obj("source_currency", "USD", "target_currency", "CNY", "deposit_rate", deposit.get("rate"))));
            case "exchange_rate":
                return ok(arr(obj("source_currency", "USD", "target_currency", "CNY", "withdraw_rate", withdrawal.get("rate"))));
            case "deposit_gateway_info":
                return ok(obj("deposit", data.get("banks")));
            case "deposit_channel_info":
                JsonArray channels = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("channels")) {
                    if (e.getAsJsonObject().getAsJsonArray("bank_codes").contains(new JsonPrimitive(p.getOrDefault("bank_code", "")))) channels.add(e);
                }
                return channels.isEmpty() ? err("C0013", "该银行暂无支付通道") : ok(obj("deposit", channels));
            case "withdraw_time_info":
                String now = p.getOrDefault("key", ""), day = now.length() >= 10 ? now.substring(0, 10) : LocalDate.now().toString();
                return ok(arr(obj("start_date", day + " " + str(withdrawal, "start"), "end_date", day + " " + str(withdrawal, "end"), "week_day", System.getProperty("standin.weekday", p.getOrDefault("weekday", "")))));
            case "captcha":
                String sign = UUID.randomUUID().toString(), captcha = code(4);
                codes.put("captcha:" + sign, captcha);
                return ok(obj("image", Base64.getEncoder().encodeToString(png(captcha, 20 + 30 * captcha.length(), 60)), "random_sign", sign));
            case "reset_pwd_check1":
                if (!p.getOrDefault("captcha", "").equals(codes.remove("captcha:" + p.get("random_sign")))) return err("C0030", "图形验证码错误");
                JsonObject owner = account("no", p.get("reset_customer_account_no"));
                if (owner == null) return err("C0031", "账号不存在");
                String resetToken = UUID.randomUUID().toString().replace("-", "");
                resets.put(resetToken, owner);
                JsonObject checked = ok(obj("customer_account_no", str(owner, "no"), "mobile_phone", mask(str(owner, "mobile"))));
                checked.addProperty("token", resetToken);
                return checked;
            case "send_verify_code":
            case "reset_pwd_check2":
            case "reset_pwd":
                String token = p.get("token");
                JsonObject resetting = resets.get(token);
                if (resetting == null) return err("F0007", "验证已过期，请重新开始");
                if (name.equals("send_verify_code")) {
                    sms(str(resetting, "mobile"), "reset:" + token);
                    return ok(null);
                }
                if (name.equals("reset_pwd_check2")) {
                    if (!p.getOrDefault("verify_code", "").equals(codes.get("reset:" + token))) return err("C0032", "短信验证码错误");
                    codes.put("reset-ok:" + token, "1");
                    return ok(null);
                }
                if (codes.remove("reset-ok:" + token) == null || !str(resetting, "no").equals(p.get("reset_customer_account_no"))) {
                    return err("C0033", "请先完成短信验证");
                }
                resetting.addProperty("password", p.get("reset_customer_account_pwd"));
                join(resetting);
                resets.remove(token);
                codes.remove("reset:" + token);
                return ok(null);
            default:
                break;
        }
        JsonObject a = tokens.get(p.get("token"));
        if (a == null) return err("F0007", "登录已过期，请重新登录");
        JsonArray cards = a.getAsJsonArray("cards"), wcards = a.getAsJsonArray("wcards"), banks = data.getAsJsonArray("banks");
        // The account's money is the terminal stand-in's (same JVM) when it knows the account, less what was withdrawn here.
        JsonObject held = terminal(str(a, "no"));
        double withdrawn = a.has("withdrawn") ? a.get("withdrawn").getAsDouble() : 0;
        double balance = (held != null ? held.get("Balance").getAsDouble() : a.get("balance").getAsDouble()) - withdrawn;
        switch (name) {
            case "account_info":
                return ok(obj("account_list", arr(obj("trade_group_id", str(a, "group"), "account_level_code", str(a, "level"), "balance", money(balance),
                        "margin", held != null ? str(held, "Occupy") : "0.00", "free_margin", held != null ? money(held.get("Available").getAsDouble() - withdrawn) : money(balance),
                        "withdrawable_amount", money(balance)))));
            case "customer_account_info":
                return ok(obj("chinese_name", str(a, "name"), "customer_account_no", str(a, "no"), "mask_id_document_number", mask(str(a, "id_number")),
                        "mask_mobile_phone", mask(str(a, "mobile")), "maskemail", mask(str(a, "email")), "open_customer_date", str(a, "open_date")));
            case "customer_file_info":
                return ok(obj("FILE_TYPE_IDCARD_FRONT_STATUS", str(a, "id_status"), "FILE_TYPE_IDCARD_BACK_STATUS", str(a, "id_status")));
            case "update_identity_info":
                if (!p.getOrDefault("newChineseName", "").isEmpty()) a.addProperty("name", p.get("newChineseName"));
                if (!p.getOrDefault("idDocumentNumber", "").isEmpty()) a.addProperty("id_number", p.get("idDocumentNumber"));
                return ok(null);
            case "file":
                JsonObject files = new JsonObject();
                for (String fileType : p.getOrDefault("file_types", "").split("#")) {
                    if (fileType.isEmpty()) continue;
                    files.addProperty(fileType, base + "/files/" + str(a, "no") + "/" + fileType + ".png");
                    files.addProperty(fileType + "_LOCAL", fileType + ".png");
                }
                if (files.has("FILE_TYPE_IDCARD_FRONT") && !str(a, "id_status").equals("APPROVAL")) a.addProperty("id_status", "PRE_APPROVAL");
                return ok(files);
            case "real_name_auth":
                if (str(a, "id_status").equals("EMPTY")) return err("C0040", "请先上传身份证照片");
                a.addProperty("id_status", "APPROVAL");
                return ok(null);
            case "deposit_card_info":
                JsonArray bound = new JsonArray();
                for (JsonElement e : cards) {
                    JsonObject card = e.getAsJsonObject().deepCopy(), bank = find(banks, "bank_code", str(card, "bank_code"));
                    card.addProperty("bank_name", str(bank, "bank_name"));
                    card.addProperty("bank_number", str(bank, "bank_number"));
                    bound.add(card);
                }
                return ok(bound);
            case "new_deposit_card":
                String number = p.getOrDefault("bank_account_number", "");
                if (!number.matches("\\d{12,19}")) return err("C0010", "银行卡号格式不正确");
                if (find(cards, "bank_account_number", number) != null) return err("C0011", "该银行卡已绑定");
                JsonObject issuer = banks.get(0).getAsJsonObject();
                for (JsonElement e : banks) {
                    if (number.startsWith(str(e.getAsJsonObject(), "bin"))) issuer = e.getAsJsonObject();
                }
                cards.add(obj("bank_account_number", number, "bank_code", str(issuer, "bank_code")));
                return ok(null);
            case "remove_deposit_bank_card":
                JsonObject removed = find(cards, "bank_account_number", p.get("bank_account_number"));
                if (removed == null) return err("C0012", "银行卡不存在");
                cards.remove(removed);
                return ok(null);
            case "new_withdraw_card":
                JsonObject wcard = find(wcards, "bank_account_number", p.get("bank_account_number"));
                if (wcard == null) wcards.add(wcard = new JsonObject());
                wcard.addProperty("bank_account_number", p.get("bank_account_number"));
                wcard.addProperty("bank_name", str(find(banks, "bank_code", p.get("bank_code")), "bank_name"));
                wcard.addProperty("bank_order", p.getOrDefault("bank_order", String.valueOf(wcards.size())));
                wcard.addProperty("bank_file_status", "APPROVAL");
                return ok(null);
            case "withdraw_card_proposal":
                return ok(wcards);
            case "deposit_check":
                double amount = Double.parseDouble(p.getOrDefault("deposit_amount", "0"));
                if (amount < deposit.get("min").getAsDouble() || amount > deposit.get("max").getAsDouble()) {
                    boolean low = amount < deposit.get("min").getAsDouble();
                    JsonObject limit = err(low ? "1061" : "1022", low ? "单笔最低存款金额：" : "单笔最高存款金额：");
                    limit.add("info", obj(low ? "min_cashin_amount" : "max_cashin_amount", str(deposit, low ? "min" : "max")));
                    return limit;
                }
                String depositSign = UUID.randomUUID().toString();
                signs.put(depositSign, "deposit:" + str(a, "no"));
                return ok(obj("deposit_sign", depositSign));
            case "deposit":
                if (!("deposit:" + str(a, "no")).equals(signs.remove(p.get("deposit_sign")))) return err("1060", "存款请求已失效，请重新提交");
                String ref = "D" + System.currentTimeMillis();
                return ok(obj("pay_url", base + "/pay", "merchant_id", "stand-in", "signed_text", ref, "encrypted_text",
                        Base64.getEncoder().encodeToString((ref + "|" + str(a, "no") + "|" + p.get("deposit_amount")).getBytes(UTF_8))));
            case "withdraw_fee":
                return ok(obj("withdraw_fee", withdrawal.get("fee")));
            case "withdraw_check":
            case "withdraw":
                String asked = p.getOrDefault("withdraw_amount", "0");
                double sum = Double.parseDouble(asked);
                if (!str(find(wcards, "bank_account_number", p.get("bank_account_number")), "bank_file_status").equals("APPROVAL")) {
                    return err("C0021", "提款卡尚未通过审核");
                }
                if (sum <= 0 || sum > balance) return err("C0020", "可提金额不足");
                if (name.equals("withdraw_check")) {
                    String withdrawSign = UUID.randomUUID().toString();
                    signs.put(withdrawSign, "withdraw:" + str(a, "no") + ":" + asked);
                    return ok(obj("withdraw_sign", withdrawSign, "min_cashout_amount", withdrawal.get("min")));
                }
                if (!("withdraw:" + str(a, "no") + ":" + asked).equals(signs.remove(p.get("withdraw_sign")))) return err("C0022", "取款请求已失效，请重新提交");
                if (sum < withdrawal.get("min").getAsDouble()) return err("C0023", "低于最低取款金额");
                a.addProperty("withdrawn", withdrawn + sum);
                a.getAsJsonArray("credit").add(obj("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "report_type", "WITHDRAW",
                        "income", "0.00", "expenditure", money(sum), "amount_src", money(balance), "amount_dst", money(balance - sum), "pno", "W" + System.currentTimeMillis()));
                return ok(null);
            case "trade_query":
                return ok(obj("trade_info_list", report(records(a, held, "trade"), p)));
            case "profit_loss_query":
                return ok(obj("profit_loss_info_list", report(records(a, held, "profit"), p)));
            case "entrust_query":
                return ok(obj("entrust_info_list", report(records(a, held, "entrust"), p)));
            case "credit_query":
                return ok(obj("credit_info_list", report(a.getAsJsonArray("credit"), p)));
            default:
                return null;
        }
    }

    /**
     * The account's records of this kind (trade, profit, entrust) kept here, with those of its positions, pending
     * orders and closes in the terminal stand-in: a position is an opening deal and a filled order, a pending order an
     * order waiting, a close a closing deal (with its result) and a filled order. Newest first.
     */
    private static JsonArray records(JsonObject a, JsonObject held, String kind) {
        JsonArray out = a.getAsJsonArray(kind).deepCopy();
        List<String> open = new ArrayList<>();
        for (String list : held == null ? new String[0] : new String[]{"positions", "closes", "orders"}) {
            for (JsonElement e : held.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                boolean close = list.equals("closes"), pending = list.equals("orders");
                // A position closed in full is gone from the positions: its opening deal is told by the close.
                String id = str(o, close ? "OpenId" : "Id"), opened = time(o.get("Pos_Update_Time"));
                if (!pending && !open.contains(id) && kind.equals("trade")) {
                    open.add(id);
                    out.add(obj("trade_time", close ? opened : time(o.get("Time")), "deal_id", id, "name", str(o, "SymbolNameGB"), "symbol", str(o, "CodeId"),
                            "order_type", str(o, "OrderType"), "report_type", "1", "direction", str(o, "Direction"), "exec_volume", str(o, "Volume"),
                            "exec_price", str(o, "OpenPrice"), "commission", "0.00", "position_id", id, "digits", str(o, "Digits_")));
                }
                String at = time(o.get(close ? "CloseTime_" : "Time")), direction = close ? String.valueOf(3 - o.get("Direction").getAsInt()) : str(o, "Direction");
                if (close && kind.equals("trade")) {
                    out.add(obj("trade_time", at, "deal_id", str(o, "Id"), "name", str(o, "SymbolNameGB"), "symbol", str(o, "CodeId"), "order_type", "1",
                            "report_type", "2", "direction", direction, "exec_volume", str(o, "Volume"), "exec_price", str(o, "ClosePrice"), "commission", "0.00",
                            "position_id", id, "digits", str(o, "Digits_")));
                }
                if (close && kind.equals("profit")) out.add(obj("deal_id", str(o, "Id"), "profit", str(o, "Profit"), "swap", "0.00"));
                if (kind.equals("entrust")) {
                    // every price a number, as the FOS sends them: "0" where none is set or nothing was executed
                    String price = str(o, close ? "ClosePrice" : pending ? "OrderPrice" : "OpenPrice");
                    out.add(obj("request_time", at, "order_id", str(o, "Id"), "name", str(o, "SymbolNameGB"), "symbol", str(o, "CodeId"),
                            "request_volume", str(o, "Volume"), "request_price", price, "exec_price", pending ? "0" : price, "exec_time", pending ? "" : at,
                            "take_profit", priceOf(o, "StopProfit"), "stop_loss", priceOf(o, "StopLoss"), "deal_id", pending ? "" : str(o, "Id"), "digits", str(o, "Digits_"),
                            "status", pending ? "1" : "2", "order_type", close ? "1" : str(o, "OrderType"), "report_type", close ? "2" : "1", "direction", direction));
                }
            }
        }
        List<JsonElement> sorted = new ArrayList<>();
        out.forEach(sorted::add);
        sorted.sort((x, y) -> stamp(y.getAsJsonObject()).compareTo(stamp(x.getAsJsonObject())));
        JsonArray newest = new JsonArray();
        sorted.forEach(newest::add);
        return newest;
    }

    private static String stamp(JsonObject o) {
        return str(o, "trade_time") + str(o, "request_time") + str(o, "time");
    }

    /** An epoch second of the terminal stand-in as the FOS writes times (this machine's zone). */
    private static String time(JsonElement seconds) {
        return seconds == null ? "" : LocalDateTime.ofInstant(java.time.Instant.ofEpochSecond(seconds.getAsLong()), java.time.ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The entries between begin_time and end_time (by date) that match every filter given, one page of them. */
    private static JsonArray report(JsonArray list, Map<String, String> p) {
        JsonArray out = new JsonArray();
        String from = p.getOrDefault("begin_time", ""), to = p.getOrDefault("end_time", "");
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String time = stamp(o);
            boolean keep = time.length() < 10 || time.compareTo(from) >= 0 && (to.isEmpty() || time.substring(0, 10).compareTo(to) <= 0);
            for (String k : new String[]{"direction", "order_type", "report_type", "symbol", "status", "tran_type"}) {
                keep &= p.getOrDefault(k, "").isEmpty() || p.get(k).equals(str(o, k.equals("tran_type") ? "report_type" : k));
            }
            if (keep) out.add(o);
        }
        return slice(out, p.get("page_no"), p.get("page_size"));
    }

    /**
     * Technical analysis of a product ([terminal code, digits]) over the interval peid (seconds, "week" or "month"),
     * from the terminal stand-in's bars: moving averages (simple and exponential) and six indicators against the last
     * close, their buy/sell counts and summaries, and the pivot points of the last complete bar. Without bars (a product
     * the terminal lacks, no terminal in this JVM) every field is "-" and the lists are empty, as for a period without data.
     */
    private static JsonObject analysis(JsonArray product, String peid) {
        int minutes = peid.equals("week") ? 10080 : peid.equals("month") ? 43200 : number(peid, 0) / 60;
        List<GTTKDataModel> bars = new ArrayList<>();
        try {
            if (product != null && minutes > 0) bars = TerminalLib.barsOf(product.get(0).getAsInt(), minutes, 300);
        } catch (LinkageError e) {
            // run alone: no terminal
        }
        int n = bars.size(), digits = product == null ? 2 : product.get(1).getAsInt();
        JsonArray averages = new JsonArray(), indicators = new JsonArray(), pivots = new JsonArray();
        int[] ma = new int[2], ti = new int[2];
        if (n < 30) {
            pivots.add(obj("a1", "-", "a2", "-", "a3", "-", "a4", "-", "a5", "-", "a6", "-", "a7", "-"));
        } else {
            double[] c = new double[n], h = new double[n], l = new double[n];
            for (int i = 0; i < n; i++) {
                c[i] = bars.get(i).lastPrice;
                h[i] = bars.get(i).highPrice;
                l[i] = bars.get(i).lowPrice;
            }
            double last = c[n - 1];
            for (int k : new int[]{5, 10, 20, 50, 100, 200}) {
                double simple = 0, exp = c[0];
                for (int i = n - k; i < n; i++) simple += c[i] / k;
                for (int i = 1; i < n; i++) exp += (c[i] - exp) * 2 / (k + 1);
                String s1 = side(last - simple, 0, ma), s2 = side(last - exp, 0, ma);
                averages.add(obj("name", "MA" + k, "operate1", obj("name", fixed(simple, digits), "value", s1), "operate2", obj("name", fixed(exp, digits), "value", s2)));
            }
            double up = 0, move = 0, fast = c[0], slow = c[0], hi = h[n - 14], lo = l[n - 14], typical = 0, deviation = 0;
            for (int i = n - 14; i < n; i++) {
                up += Math.max(c[i] - c[i - 1], 0);
                move += Math.abs(c[i] - c[i - 1]);
                hi = Math.max(hi, h[i]);
                lo = Math.min(lo, l[i]);
                typical += (h[i] + l[i] + c[i]) / 3 / 14;
            }
            for (int i = n - 14; i < n; i++) deviation += Math.abs((h[i] + l[i] + c[i]) / 3 - typical) / 14;
            for (int i = 1; i < n; i++) {
                fast += (c[i] - fast) * 2 / 13;
                slow += (c[i] - slow) * 2 / 27;
            }
            double rsi = move > 0 ? up / move * 100 : 50, stoch = hi > lo ? (last - lo) / (hi - lo) * 100 : 50;
            double cci = deviation > 0 ? ((h[n - 1] + l[n - 1] + last) / 3 - typical) / (0.015 * deviation) : 0, roc = (last / c[n - 13] - 1) * 100;
            double[][] values = {{rsi, 50, 5}, {stoch, 50, 10}, {fast - slow, 0, 0}, {stoch - 100, -50, 10}, {cci, 0, 50}, {roc, 0, 0.05}};
            String[] names = {"RSI(14)", "STOCH(14)", "MACD(12,26)", "Williams %R", "CCI(14)", "ROC(12)"};
            for (int i = 0; i < names.length; i++) {
                indicators.add(obj("name", names[i], "value", fixed(values[i][0], 3), "operate", obj("value", side(values[i][0] - values[i][1], values[i][2], ti))));
            }
            double ph = h[n - 2], pl = l[n - 2], pivot = (ph + pl + c[n - 2]) / 3;
            pivots.add(obj("a1", "经典", "a2", fixed(pl - 2 * (ph - pivot), digits), "a3", fixed(pivot - (ph - pl), digits), "a4", fixed(2 * pivot - ph, digits),
                    "a5", fixed(2 * pivot - pl, digits), "a6", fixed(pivot + (ph - pl), digits), "a7", fixed(ph + 2 * (pivot - pl), digits)));
        }
        return obj("pivotPoint", pivots, "movingAverage", averages, "technicalIndicators", indicators, "techStudiesInnerWrap",
                obj("movingaverage", obj("name", verdict(ma[0], ma[1]), "maBuy", "(" + ma[0] + ")", "maSell", "(" + ma[1] + ")"),
                        "technicalindicators", obj("name", verdict(ti[0], ti[1]), "tiBuy", "(" + ti[0] + ")", "tiSell", "(" + ti[1] + ")"),
                        "summarize", obj("name", verdict(ma[0] + ti[0], ma[1] + ti[1]))));
    }

    /** 买入 above the band, 卖出 below it, else 中性; counts buys in count[0] and sells in count[1]. */
    private static String side(double above, double band, int[] count) {
        if (above > band) count[0]++;
        if (above < -band) count[1]++;
        return above > band ? "买入" : above < -band ? "卖出" : "中性";
    }

    /** The summary of buy and sell counts: all one way is strong, more one way leans it, a tie is neutral. */
    private static String verdict(int buy, int sell) {
        return buy > sell ? (sell == 0 ? "强力买入" : "买入") : sell > buy ? (buy == 0 ? "强力卖出" : "卖出") : "中性";
    }

    private static String fixed(double value, int digits) {
        return String.format(Locale.ROOT, "%." + digits + "f", value);
    }

    /** The terminal stand-in's account of that number (figures, positions, orders, closes); null if unknown or when this runs alone. */
    private static JsonObject terminal(String no) {
        try {
            String json = TerminalLib.accountOf(no);
            return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
        } catch (LinkageError e) {
            return null;
        }
    }

    private static JsonObject newAccount(boolean demo, Map<String, String> p) {
        JsonArray accounts = data.getAsJsonArray("accounts");
        String password = p.getOrDefault("password", "");
        // Numbers from x1000101 on: the lower ones are the seeds of this file and of the terminal stand-in's terminal.json.
        JsonObject a = obj("no", String.valueOf((demo ? 91000100 : 81000100) + accounts.size() + 1), "password", password.isEmpty() ? "d" + code(6) : password,
                "mobile", p.get("mobilePhone"), "email", p.get("email"), "id_number", p.get("idNumber"), "name", p.getOrDefault("name", ""),
                "type", demo ? "demo" : "real", "balance", demo ? 100000.0 : 0.0, "open_date", LocalDate.now().toString(),
                "id_status", "EMPTY", "level", demo ? "DEMO" : p.getOrDefault("accountLv", "WCG"), "group", demo ? "2" : "1");
        for (String list : new String[]{"cards", "wcards", "trade", "profit", "entrust", "credit"}) a.add(list, new JsonArray());
        accounts.add(a);
        join(a);
        return a;
    }

    private static JsonObject account(String key, String value) {
        return value == null || value.isEmpty() ? null : find(data.getAsJsonArray("accounts"), key, value);
    }

    private static JsonObject exists(String key, String value) {
        return account(key, value) != null ? obj("result", "11", "message", "已被注册") : obj("result", "0", "message", "可以使用");
    }

    /** A verify code "sent by SMS": kept under key, written to stdout. */
    private static void sms(String phone, String key) {
        String code = code(6);
        codes.put(key, code);
        System.out.println("stand-in SMS to " + phone + ": verify code " + code);
    }

    private static String code(int digits) {
        String fixed = System.getProperty("standin.code");
        StringBuilder code = new StringBuilder();
        while (fixed == null && code.length() < digits) code.append(RANDOM.nextInt(10));
        return fixed != null ? fixed : code.toString();
    }

    /** A PNG showing the digits as seven-segment figures (no fonts needed); without digits a plain picture. */
    private static byte[] png(String digits, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE8F0FE));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(0x1A4D8F));
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] bars = {{0, 0, 20, 4}, {16, 0, 4, 22}, {16, 20, 4, 22}, {0, 38, 20, 4}, {0, 20, 4, 22}, {0, 0, 4, 22}, {0, 19, 20, 4}};
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            for (int b = 0; b < 7 && d >= 0 && d <= 9; b++) {
                if ((segments[d] >> b & 1) != 0) g.fillRect(10 + i * 30 + bars[b][0], 9 + bars[b][1], bars[b][2], bars[b][3]);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** {d-N}: the date N days ago ({d+N}: N days on); {s-N}: the epoch second N seconds ago. */
    private static String dates(String text) {
        Matcher m = Pattern.compile("\\{([ds])([-+]\\d+)}").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            long n = -Long.parseLong(m.group(2));
            m.appendReplacement(out, m.group(1).equals("d") ? LocalDate.now().minusDays(n).toString() : String.valueOf(System.currentTimeMillis() / 1000 - n));
        }
        return m.appendTail(out).toString();
    }

    private static JsonArray slice(JsonArray list, String pageNo, String pageSize) {
        int size = Math.max(number(pageSize, 20), 1), from = (Math.max(number(pageNo, 1), 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) out.add(list.get(i));
        return out;
    }

    private static JsonArray where(JsonArray list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (value == null || value.isEmpty() || value.equals(str(e.getAsJsonObject(), key))) out.add(e);
        }
        return out;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The field as a number's text, "0" where it is empty or missing. */
    private static String priceOf(JsonObject o, String key) {
        return str(o, key).isEmpty() ? "0" : str(o, key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** As the FOS shows personal data: 1380****8000; nothing on record shows as "NUL****LL" in quotes. */
    private static String mask(String s) {
        return s.isEmpty() ? "\"NUL****LL\"" : s.length() < 8 ? s : s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject ok(JsonElement content) {
        return obj("code", "0000", "desc", "success", "content", content);
    }

    private static JsonObject err(String code, String desc) {
        return obj("code", code, "desc", desc);
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(e);
        return out;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v));
        }
        return o;
    }
}
