// Stand-in for the maker's native terminal library (TerminalLib, a C++ quote/trade client reached
// over JNI) and the quote, trade and config servers behind it. It keeps a small state read from
// terminal.json beside it (products, accounts with positions, pending orders and closed trades,
// watch-lists, search history, bulletins) and answers each request on its own worker thread
// through the registered DataListener, with the packet numbers of GTSConst. Prices are a fixed
// function of time per product, so quotes, intraday points and K-line bars agree with each other.
// Accounts opened (and passwords reset) at the HTTP stand-in in the same JVM join its accounts.
package gw.com.jni.library.terminal;

import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galtetro.standin.http.StandInServer;
import com.gwtsz.chart.output.utils.GTTFormularContent;
import com.gwtsz.chart.output.utils.GTTFormularParam;
import com.gwtsz.chart.output.utils.GTTIndexDataRequest;
import com.gwtsz.chart.output.utils.GTTIndicatorsModel;
import com.gwtsz.chart.output.utils.GTTKDataModel;
import com.gwtsz.chart.output.utils.GTTKDataRequest;
import com.gwtsz.chart.output.utils.GTTLineModel;
import com.gwtsz.chart.output.utils.GTTNotifyModel;
import com.gwtsz.chart.output.utils.GTTTimeDataModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TerminalLib {
    private static final String TAG = "TerminalLib";
    /** Extra bars computed in front of the requested ones so that averages have settled. */
    private static final int WARM_UP = 100;
    private static final int[] COLORS = {0xFFFFB400, 0xFF3D9AFF, 0xFFE040FB, 0xFF00C853};
    /** SSO page key per getSSOURL type, as LoginWebFragment numbers them. */
    private static final String[] SSO_KEYS = {"", "report", "deposit", "draw", "myInfo", "bankInfo", "uploadInfo", "depositfile", "myActivity"};
    private static final String[] FILE_KEYS = {"FILE_TYPE_IDCARD_FRONT", "FILE_TYPE_IDCARD_BACK", "FILE_TYPE_BANK_1", "FILE_TYPE_BANK_1_CARD_FRONT",
            "FILE_TYPE_BANK_1_CARD_BACK", "FILE_TYPE_BANK_2", "FILE_TYPE_BANK_2_CARD_FRONT", "FILE_TYPE_BANK_2_CARD_BACK", "FILE_TYPE_BANK_3",
            "FILE_TYPE_BANK_3_CARD_FRONT", "FILE_TYPE_BANK_3_CARD_BACK"};

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, TAG);
        t.setDaemon(true);
        return t;
    });
    /** Packets produced by the job running now; delivered after it, outside the lock. */
    private final List<Object[]> outbox = new ArrayList<>();
    private DataListener listener;
    private JSONObject data;
    private final Map<Integer, JSONObject> products = new LinkedHashMap<>();
    private final Map<String, double[]> formulas = new HashMap<>();
    private final List<Integer> readMarks = new ArrayList<>();
    private String rootDir, urlJson;
    private int zone = 8, logEnable = 1, nextId = 1000001, tickSeconds = 1;
    private int[] subscribed = new int[0];
    /** Logged-in trading account; null for none or a guest. */
    private JSONObject account;
    private String token = "";
    private boolean quoteOn, tradeOn;
    /** Product of the open K-line chart and of the open intraday chart (0: none). */
    private int chartCode, timeCode;
    /** The terminal made last in this JVM, whose bars and accounts the HTTP stand-in reads. */
    private static TerminalLib current;

    {
        current = this;
    }

    // ---------------------------------------------------------------- set-up and connection

    public synchronized void initTerminal(String urlJson, String rootDir, AssetManager assets, String listenerClass) {
        this.rootDir = rootDir;
        this.urlJson = urlJson;
        if (data != null) {
            return;
        }
        try {
            data = new JSONObject(new Scanner(TerminalLib.class.getResourceAsStream("terminal.json"), "UTF-8").useDelimiter("\\A").next());
            long now = now();
            JSONArray list = data.getJSONArray("products");
            for (int i = 0; i < list.length(); i++) {
                products.put(list.getJSONObject(i).getJSONObject("tick").getInt("CodeId"), list.getJSONObject(i));
            }
            JSONArray accounts = data.getJSONArray("accounts");
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject a = accounts.getJSONObject(i);
                for (String key : new String[]{"positions", "orders", "closes"}) {
                    JSONArray seeds = a.getJSONArray(key), items = new JSONArray();
                    for (int j = 0; j < seeds.length(); j++) {
                        JSONObject s = seeds.getJSONObject(j);
                        JSONObject item = newItem(s, now - s.optLong("Age"));
                        items.put(key.equals("closes") ? closeRecord(item, s.getDouble("Volume"), s.getDouble("ClosePrice"), now - s.optLong("Age")) : item);
                    }
                    a.put(key, items);
                }
            }
            tickSeconds = Math.max(1, data.optInt("tickMillis", 1000) / 1000);
        } catch (JSONException e) {
            throw new IllegalStateException("terminal.json", e);
        }
        long ms = data.optLong("tickMillis", 1000);
        worker.scheduleAtFixedRate(() -> job(this::tick), ms, ms, TimeUnit.MILLISECONDS);
    }

    /** Registers the callback object; the terminal starts as a guest, so both server links then come up. */
    public void addDataListener(DataListener l) {
        synchronized (this) {
            listener = l;
        }
        run(() -> connect(true, true));
    }

    public void setLogLevel(int level) {
    }

    public synchronized void setLogEnable(int enable) {
        logEnable = enable;
    }

    public void writeLog(String tag, String msg) {
        if (logEnable != 0) {
            Log.i(TAG + "/" + tag, msg);
        }
    }

    public synchronized void setLanguage(String language) {
        // Every text this stand-in sends comes from terminal.json in one language.
    }

    public synchronized void setZoneType(int zoneType) {
        zone = zoneType;
    }

    public synchronized int getZoneType() {
        return zone;
    }

    public void setBackRunState(boolean background) {
        // Pushes go on in the background; the app drops the link itself after 3 minutes (onDisconnect(2)).
    }

    public void setLoginView(int shown) {
    }

    public void setNetWorkState(int type, boolean connected) {
        run(() -> {
            if (connected) {
                connect(!quoteOn, !tradeOn);
            } else {
                drop();
            }
        });
    }

    /** 0 reconnects the quote server, 1 the trade server, 2 both. */
    public void setReConnect(int which) {
        run(() -> connect(which != 1, which != 0));
    }

    /** 1 logs the trading account out (a new login follows); 2 drops both links. */
    public void onDisconnect(int which) {
        run(() -> {
            if (which == 1) {
                tradeOn = false;
                account = null;
            } else {
                drop();
            }
        });
    }

    public synchronized void exitApp() {
        quoteOn = tradeOn = false;
        account = null;
        subscribed = new int[0];
    }

    public synchronized void ClearAllCacheData() {
        removeAllProductHistory();
        readMarks.clear();
    }

    private void connect(boolean quote, boolean trade) {
        if (quote) {
            quoteLogin();
        }
        if (trade) {
            tradeLogin();
        }
    }

    private void drop() {
        if (quoteOn) {
            answer(GTSConst.REPLY_QLOGIN_STATE, 1, 0, "");
        }
        if (tradeOn) {
            answer(GTSConst.REPLY_TLOGIN_STATE, 1, 0, "");
        }
        quoteOn = tradeOn = false;
    }

    private void quoteLogin() {
        quoteOn = true;
        answer(GTSConst.REPLY_QLOGIN_STATE, 0, 0, "");
        JSONArray all = new JSONArray(), self = new JSONArray();
        for (JSONObject p : products.values()) {
            all.put(tick(p, now()));
        }
        for (int code : codes(selfList())) {
            if (products.containsKey(code)) {
                self.put(tick(products.get(code), now()));
            }
        }
        answer(GTSConst.REPLY_SYMBOL_ALLLIST, GTSConst.ZONE_TYPE_ALL, 0, all.toString());
        // Each block (zone) then gets its own list, as the quote tabs wait for it.
        Map<Integer, JSONArray> zones = new LinkedHashMap<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = all.optJSONObject(i);
            if (!zones.containsKey(t.optInt("Zone"))) {
                zones.put(t.optInt("Zone"), new JSONArray());
            }
            zones.get(t.optInt("Zone")).put(t);
        }
        for (Map.Entry<Integer, JSONArray> zone : zones.entrySet()) {
            answer(GTSConst.REPLY_SYMBOL_LIST, zone.getKey(), 0, zone.getValue().toString());
        }
        answer(GTSConst.REPLY_SYMBOL_LIST, GTSConst.ZONE_TYPE_SELF, 0, self.toString());
    }

    /** The trade link comes up for a guest as for an account; only an account's figures and lists follow. */
    private void tradeLogin() {
        tradeOn = true;
        answer(GTSConst.REPLY_TLOGIN_STATE, 0, 0, "");
        if (account == null) {
            return;
        }
        refreshItems();
        answer(GTSConst.REPLY_ACCOUNT_UPDATE, 0, 0, accountJson());
        answer(GTSConst.REPLY_POSTION_LIST, 0, 0, account.optJSONArray("positions").toString());
        answer(GTSConst.REPLY_ORDER_LIST, 0, 0, account.optJSONArray("orders").toString());
        answer(GTSConst.REPLY_DEAL_LIST, 0, 0, "[]");
        JSONArray today = new JSONArray();
        for (JSONObject c : items("closes")) {
            if (c.optLong("CloseTime_") >= dayStart(now())) {
                today.put(c);
            }
        }
        answer(GTSConst.REPLY_WIN_LIST, 0, 0, today.toString());
    }

    // ---------------------------------------------------------------- login and account

    /**
     * loginType 0 logs in by account name, 2 by mobile number for the given account type; account
     * type 0 is a guest, with no account but both links up. A wrong name or password is answered
     * 1000 with iNotification 1 and iValue 1, the code the app reads as "wrong login name or password".
     */
    public void loginFun(int loginType, int accountType, String name, String password) {
        run(() -> {
            tradeOn = false;
            account = accountType == 0 ? null : findAccount(loginType == 2 ? "Mobile" : "Name", name, loginType == 2 ? accountType : 0);
            if (accountType != 0 && (account == null || !account.optString("Password").equals(password))) {
                account = null;
                answer(GTSConst.REPLY_LOGIN_RESULT, 1, 1, "");
                return;
            }
            token = account == null ? "" : UUID.randomUUID().toString().replace("-", "");
            answer(GTSConst.REPLY_LOGIN_RESULT, 0, 0, "");
            connect(true, true);
        });
    }

    public void updatePassword(String oldPassword, String newPassword) {
        run(() -> {
            boolean ok = account != null && account.optString("Password").equals(oldPassword);
            if (ok) {
                put(account, "Password", newPassword);
            }
            answer(GTSConst.REPLY_HTTP_UPDATE_PASS, 0, ok ? 0 : 1, "");
        });
    }

    public void getMobileNumber() {
        run(() -> answer(GTSConst.REPLY_MOBILE_INFO, 0, 0, account == null ? "" : account.optString("Mobile")));
    }

    public void getSSOURL(int type, int seq) {
        run(() -> sso(type, seq, ""));
    }

    public void getReportSSOURL(int type, int seq, String colour, String value) {
        run(() -> sso(type, seq, "&color=" + colour + "&value=" + value));
    }

    /** The page's address from the function config (Html.<key> on its HttpURL host), signed in with the session token. */
    private void sso(int type, int seq, String extra) {
        JSONObject config = parse(urlJson), html = config.optJSONObject("Html"), hosts = config.optJSONObject("HttpURL");
        JSONObject page = html == null || type <= 0 || type >= SSO_KEYS.length ? null : html.optJSONObject(SSO_KEYS[type]);
        JSONObject host = page == null || hosts == null ? null : hosts.optJSONObject(page.optString("url"));
        if (account == null || host == null) {
            answer(GTSConst.REPLY_HTTP_RGS, seq, 1, "");
        } else {
            answer(GTSConst.REPLY_HTTP_RGS, seq, 0, host.optString(account.optInt("AccountType") == 1 ? "real" : "demo")
                    + page.optString("dir").split("\\?")[0] + "?token=" + token + "&account=" + account.optString("Name") + extra);
        }
    }

    /** Config-server call by name; the answer is packet 20009 carrying seq, iValue 1 when refused. */
    public void NormalReqConfigSvr(String name, String json, int seq) {
        run(() -> {
            String reply = config(name, parse(json));
            answer(GTSConst.REPLY_HTTP_NORMALREQ, seq, reply == null ? 1 : 0, reply == null ? "" : reply);
        });
    }

    private String config(String name, JSONObject q) {
        JSONObject result = new JSONObject();
        switch (name) {
            case "getCustomerByMobileNoAndPassword":
                return customers(q.optString("mobileNo"), q.optString("password"));
            case "bindCustomer": {
                JSONObject a = findAccount("Name", q.optString("customerNumber"), 0);
                boolean ok = a != null && a.optString("Password").equals(q.optString("password"));
                if (ok) {
                    a.remove("Unbound");
                }
                return customers(ok ? a.optString("Mobile") : "", ok ? q.optString("password") : null);
            }
            case "getRelatedCustomer": {
                JSONObject demo = account == null ? null : findAccount("Mobile", account.optString("Mobile"), 2);
                return put(result, "demoCustomerNumber", demo == null ? JSONObject.NULL : demo.optString("Name")).toString();
            }
            case "GetHttpToken":
                return account == null && q.optInt("TokenEmpty") == 0 ? null : token;
        }
        if (account == null) {
            return null;
        }
        put(result, "code", "SUCCESS");
        switch (name) {
            case "getCustomerInfo":
                return put(result, "result", put(new JSONObject(), "result", put(new JSONObject(), "accountGroupMap",
                        put(new JSONObject(), "GTS2", put(new JSONObject(), "accountStatusCode", account.optString("Status")))))).toString();
            case "getCustomerFileStatus": {
                JSONObject files = new JSONObject();
                for (String key : FILE_KEYS) {
                    put(files, key, put(new JSONObject(), "status", account.optString("FileStatus")));
                }
                return put(result, "result", files).toString();
            }
            case "getViewFoProfitAndLossReport":
                return put(result, "result", report(q)).toString();
        }
        return null;
    }

    /**
     * Phone-login lookup: the real and demo account numbers under this mobile with the customer's
     * uuid (one per mobile), mobile and e-mail, or error RA0001. An account marked Unbound has the
     * mobile but is not tied to it yet: it is listed for binding (context
     * realCustomerList/demoCustomerList) instead of returned.
     */
    private String customers(String mobile, String password) {
        JSONObject real = findAccount("Mobile", mobile, 1), demo = findAccount("Mobile", mobile, 2);
        boolean ok = password != null && ((real != null && real.optString("Password").equals(password))
                || (demo != null && demo.optString("Password").equals(password)));
        JSONArray realList = new JSONArray(), demoList = new JSONArray();
        if (real != null && real.optBoolean("Unbound")) {
            realList.put(put(new JSONObject(), "customerNumber", real.optString("Name"), "locked", false));
            real = null;
        }
        if (demo != null && demo.optBoolean("Unbound")) {
            demoList.put(put(new JSONObject(), "customerNumber", demo.optString("Name"), "locked", false));
            demo = null;
        }
        JSONObject numbers = put(new JSONObject(), "customerNumber", real == null ? JSONObject.NULL : real.optString("Name"),
                "demoCustomerNumber", demo == null ? JSONObject.NULL : demo.optString("Name"), "mobilePhone", mobile,
                "uuid", UUID.nameUUIDFromBytes(mobile.getBytes()).toString(),
                "email", (real != null ? real : demo != null ? demo : new JSONObject()).optString("Email"));
        JSONObject result = put(new JSONObject(), "code", ok ? "OK" : "FAIL", "result", ok ? numbers : JSONObject.NULL,
                "error", ok ? JSONObject.NULL : put(new JSONObject(), "code", "RA0001"),
                "context", put(new JSONObject(), "realCustomerList", realList, "demoCustomerList", demoList));
        return put(new JSONObject(), "result", result).toString();
    }

    /** Closed trades between greatTime and lessTime (zone time), newest first, page pageNo of pageSize. */
    private JSONObject report(JSONObject q) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", zone)));
        long from = 0, to = Long.MAX_VALUE;
        try {
            from = f.parse(q.optString("greatTime")).getTime() / 1000;
            to = f.parse(q.optString("lessTime")).getTime() / 1000;
        } catch (Exception e) {
            writeLog("report", "no time range: " + e);
        }
        List<JSONObject> found = new ArrayList<>();
        double volume = 0, profit = 0;
        for (JSONObject c : items("closes")) {
            if (c.optLong("CloseTime_") >= from && c.optLong("CloseTime_") <= to) {
                found.add(0, c);
                volume += c.optDouble("Volume");
                profit += c.optDouble("Profit");
            }
        }
        int size = Math.max(1, q.optInt("pageSize", 10)), page = Math.max(1, q.optInt("pageNo", 1));
        JSONArray collection = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JSONObject c = found.get(i);
            collection.put(put(new JSONObject(), "dealId", c.optString("Id"), "displayName", c.optString("SubSymbolName"),
                    "openDirection", c.optInt("Direction") == 1 ? "BUY" : "SELL", "openPrice", c.optString("OpenPrice"),
                    "tradePrice", c.optString("ClosePrice"), "tradeVolume", c.optString("Volume"),
                    "tradeTime", put(new JSONObject(), "time", c.optLong("CloseTime_") * 1000), "profit", c.optString("Profit"),
                    "swap", "0", "totalCommission", "0", "digits", c.optInt("Digits_")));
        }
        return put(new JSONObject(), "lastPage", Math.max(1, (found.size() + size - 1) / size), "collection", collection,
                "total", put(new JSONObject(), "tradeVolume", fmt(volume, 2), "profit", fmt(profit, 2), "swap", "0"));
    }

    private String accountJson() {
        double floating = 0, occupy = 0;
        for (JSONObject pos : items("positions")) {
            floating += pos.optDouble("Profit");
            occupy += pos.optDouble("Volume") * param(pos.optInt("CodeId")).optDouble("MarginInitial_");
        }
        double net = account.optDouble("Balance") + floating;
        return put(new JSONObject(), "Name", account.optString("Name"), "Type", account.optString("Currency"),
                "PhoneNO", account.optString("Mobile"), "Act_type", account.optString("Act_type"),
                "Balance", fmt(account.optDouble("Balance"), 2), "Profit", fmt(floating, 2), "ProfitState", (int) Math.signum(floating),
                "Networth", fmt(net, 2), "NetworthState", (int) Math.signum(floating), "Occupy", fmt(occupy, 2),
                "Available", fmt(net - occupy, 2), "MarginLevel", fmt(occupy > 0 ? net / occupy * 100 : 0, 2),
                "ForceLevel", "50", "MarginONOFF", true).toString();
    }

    // ---------------------------------------------------------------- quotes

    /** Replaces the set of products whose ticks are pushed; each gets its current tick at once. */
    public void sendQuoteSubscribe(int[] codes) {
        run(() -> {
            subscribed = codes.clone();
            for (int code : subscribed) {
                if (quoteOn && products.containsKey(code)) {
                    answer(GTSConst.REPLY_SYMBOL_TICK_UPDATE, code, 0, new JSONArray().put(tick(products.get(code), now())).toString());
                }
            }
        });
    }

    /** Every tickMillis: pending orders the price reached filled, a tick per subscribed product, its positions and orders re-priced, the account, chart tips. */
    private void tick() {
        if (!quoteOn) {
            return;
        }
        long now = now();
        refreshItems();
        if (tradeOn) {
            fill(now);
        }
        for (int code : subscribed) {
            JSONObject p = products.get(code);
            if (p == null) {
                continue;
            }
            answer(GTSConst.REPLY_SYMBOL_TICK_UPDATE, code, 0, new JSONArray().put(tick(p, now)).toString());
            if (tradeOn) {
                for (String key : new String[]{"positions", "orders"}) {
                    JSONArray changed = new JSONArray();
                    for (JSONObject item : items(key)) {
                        if (item.optInt("CodeId") == code) {
                            changed.put(item);
                        }
                    }
                    if (changed.length() > 0) {
                        answer(key.equals("orders") ? GTSConst.REPLY_ORDER_UPDATELIST : GTSConst.REPLY_POSTION_UPDATELIST, code, 0, changed.toString());
                    }
                }
            }
            if (code == chartCode) {
                answer(GTSConst.REPLY_KLINETICK_UPDATE, code, 0, "");
            }
            if (code == timeCode) {
                answer(GTSConst.REPLY_UPTRENDTICK_UPDATE, code, 0, "");
            }
        }
        if (tradeOn && !items("positions").isEmpty()) {
            answer(GTSConst.REPLY_ACCOUNT_UPDATE, 0, 0, accountJson());
        }
    }

    public synchronized void saveCustomer(int[] codes) {
        JSONArray self = selfList();
        while (self.length() > 0) {
            self.remove(0);
        }
        for (int code : codes) {
            self.put(code);
        }
    }

    public synchronized void delSelectStock(int code) {
        remove(selfList(), code);
    }

    /** Products whose code or names contain key (any case), as tick JSON; tradableOnly 1 keeps open ones. */
    public synchronized String searchProductList(String key, int tradableOnly) {
        JSONArray found = new JSONArray();
        String k = key == null ? "" : key.toLowerCase(Locale.ROOT);
        for (JSONObject p : products.values()) {
            JSONObject t = p.optJSONObject("tick");
            String names = (t.optString("SubSymbolName") + " " + t.optString("SymbolNameGB") + " " + t.optString("SymbolNameBIG")).toLowerCase(Locale.ROOT);
            if (names.contains(k) && (tradableOnly == 0 || t.optInt("TradeState") == 1)) {
                found.put(tick(p, now()));
            }
        }
        return found.toString();
    }

    public synchronized String getAllProductHistory() {
        JSONArray list = new JSONArray();
        for (int code : codes(history())) {
            if (products.containsKey(code)) {
                list.put(tick(products.get(code), now()));
            }
        }
        return list.toString();
    }

    /** The newest search pick goes first. */
    public synchronized void addProductToHistory(int code) {
        JSONArray history = history();
        remove(history, code);
        List<Integer> rest = codes(history);
        rest.add(0, code);
        put(data, "history", new JSONArray(rest));
    }

    public synchronized void removeAllProductHistory() {
        put(data, "history", new JSONArray());
    }

    public synchronized String getTradeParamModel(int code) {
        return products.containsKey(code) ? put(param(code), "CodeId", code, "Digits_", digits(products.get(code))).toString() : "";
    }

    public synchronized String getProtertyModel(int code) {
        return getTradeParamModel(code);
    }

    // ---------------------------------------------------------------- trading

    /**
     * cmd 10 market order, 11 pending order, 12 close, 13 modify pending, 14 modify stop-loss and
     * take-profit. Returns 0 when sent (the result comes as 7000/7001 with the request's Seq),
     * 97 when the product can't be traded, 1 when there is no trading login or no such item.
     */
    public int reqOrder(int cmd, String json) {
        JSONObject r = parse(json);
        synchronized (this) {
            JSONObject p = products.get(r.optInt("CodeId"));
            if (account == null || !tradeOn) {
                return 1;
            }
            int state = p == null ? 0 : p.optJSONObject("tick").optInt("TradeState");
            if (state == 0 || (state != 1 && (cmd == 10 || cmd == 11))) {
                return 97;
            }
            if ((cmd == 12 || cmd == 14 || cmd == 13) && find(cmd == 13 ? "orders" : "positions", r.optInt("Id")) == null) {
                return 1;
            }
        }
        run(() -> order(cmd, r));
        return 0;
    }

    private void order(int cmd, JSONObject r) {
        int seq = r.optInt("Seq"), id = r.optInt("Id");
        long now = now();
        refreshItems();
        JSONObject p = products.get(r.optInt("CodeId"));
        double bid = price(p, now), ask = round(bid + p.optDouble("Spread"), digits(p));
        switch (cmd) {
            case 10: {
                JSONObject pos = newItem(r, now);
                double volume = pos.optDouble("Volume"), margin = volume * param(pos.optInt("CodeId")).optDouble("MarginInitial_");
                if (volume <= 0 || margin > parse(accountJson()).optDouble("Available")) {
                    answer(GTSConst.REPLY_ORDER_FAILED, seq, 39, "");
                    return;
                }
                String open = fmt(r.optInt("Direction") == 1 ? ask : bid, digits(p));
                put(pos, "OpenPrice", open, "OrderPrice", open);
                account.optJSONArray("positions").put(pos);
                refreshItems();
                answer(GTSConst.REPLY_POSTION_ADD, pos.optInt("Id"), 0, pos.toString());
                answer(GTSConst.REPLY_ACCOUNT_UPDATE, 0, 0, accountJson());
                answer(GTSConst.REPLY_ORDER_SUCCESS, seq, pos.optInt("Id"), pos.toString());
                break;
            }
            case 11: {
                JSONObject o = newItem(r, now);
                account.optJSONArray("orders").put(o);
                answer(GTSConst.REPLY_ORDER_ADD, o.optInt("Id"), 0, o.toString());
                answer(GTSConst.REPLY_ORDER_SUCCESS, seq, o.optInt("Id"), o.toString());
                break;
            }
            case 12: {
                JSONObject pos = find("positions", id);
                double volume = Math.min(r.optDouble("Volume", 0), pos.optDouble("Volume"));
                JSONObject rec = closeRecord(pos, volume, pos.optInt("Direction") == 1 ? bid : ask, now);
                put(account, "Balance", account.optDouble("Balance") + rec.optDouble("Profit"));
                account.optJSONArray("closes").put(rec);
                if (pos.optDouble("Volume") - volume < 1e-9) {
                    remove(account.optJSONArray("positions"), pos);
                    answer(GTSConst.REPLY_POSTION_DELETE, id, 0, "");
                } else {
                    put(pos, "Volume", fmt(pos.optDouble("Volume") - volume, 2));
                    refreshItems();
                    answer(GTSConst.REPLY_POSTION_UPDATE, id, 0, pos.toString());
                }
                answer(GTSConst.REPLY_WIN_ADD, rec.optInt("Id"), 0, rec.toString());
                answer(GTSConst.REPLY_ACCOUNT_UPDATE, 0, 0, accountJson());
                answer(GTSConst.REPLY_ORDER_SUCCESS, seq, rec.optInt("Id"), rec.toString());
                break;
            }
            case 13: {
                JSONObject o = put(find("orders", id), "OrderPrice", r.optString("OrderPrice"), "StopLoss", r.optString("StopLoss"),
                        "StopProfit", r.optString("StopProfit"), "ExpireType", r.optInt("ExpireType"), "Time", now);
                answer(GTSConst.REPLY_ORDER_UPDATE, id, 0, o.toString());
                answer(GTSConst.REPLY_ORDER_SUCCESS, seq, id, o.toString());
                break;
            }
            case 14: {
                JSONObject pos = put(find("positions", id), "StopLoss", r.optString("StopLoss"), "StopProfit", r.optString("StopProfit"),
                        "Pos_Update_Time", now);
                answer(GTSConst.REPLY_POSTION_UPDATE, id, 0, pos.toString());
                answer(GTSConst.REPLY_ORDER_SUCCESS, seq, id, pos.toString());
                break;
            }
            default:
                answer(GTSConst.REPLY_ORDER_FAILED, seq, 1, "");
        }
    }

    /** Cancels a pending order: 4006 removes it, then 7000 (or 7001 when it is gone) carries seq. */
    public void reqOrderCancel(int orderId, int seq) {
        run(() -> {
            JSONObject o = tradeOn ? find("orders", orderId) : null;
            if (o == null) {
                answer(GTSConst.REPLY_ORDER_FAILED, seq, 1, "");
                return;
            }
            remove(account.optJSONArray("orders"), o);
            answer(GTSConst.REPLY_ORDER_DELETE, orderId, 0, "");
            answer(GTSConst.REPLY_ORDER_SUCCESS, seq, orderId, "");
        });
    }

    /** Expected result at the stop-loss and take-profit prices: {"expect_loss", "expect_win"}, "" when unset. */
    public synchronized String calLimitExpectProfit(String json) {
        JSONObject q = parse(json), out = new JSONObject();
        JSONObject p = products.get(q.optInt("CodeId"));
        double open = q.optDouble("OpenPrice", 0), volume = q.optDouble("Volume", 0), sign = q.optInt("Direction") == 1 ? 1 : -1;
        String[][] keys = {{"StopLoss", "expect_loss"}, {"StopProfit", "expect_win"}};
        for (String[] k : keys) {
            double at = q.optDouble(k[0], 0);
            put(out, k[1], p != null && at > 0 ? fmt((at - open) * sign * volume * param(q.optInt("CodeId")).optDouble("ContractSize"), 2) : "");
        }
        return out.toString();
    }

    /**
     * Fills each pending order that the price has reached, as the trading server does: a buy at the
     * ask, a sell at the bid; a limit (OrderType 2) when the price comes down to a buy's or up to a
     * sell's, a stop (4) the other way. The order goes (4006), a position opens at its price (2003)
     * and the deal is told (3003, DealType as OrderType: 2 limit, 4 stop fill); the tick then sends
     * the account.
     */
    private void fill(long now) {
        for (JSONObject o : items("orders")) {
            boolean buy = o.optInt("Direction") == 1;
            double at = o.optDouble("OrderPrice"), market = o.optDouble(buy ? "BuyPrice" : "SellPrice");
            if (buy == (o.optInt("OrderType") == 2) ? market > at : market < at) {
                continue;
            }
            remove(account.optJSONArray("orders"), o);
            JSONObject pos = newItem(put(copy(o), "OpenPrice", o.optString("OrderPrice")), now);
            account.optJSONArray("positions").put(pos);
            refreshItems();
            JSONObject deal = put(copy(pos), "Id", nextId++, "PosId", pos.optInt("Id"), "DealType", o.optInt("OrderType"),
                    "DealPrice", pos.optString("OpenPrice"));
            answer(GTSConst.REPLY_ORDER_DELETE, o.optInt("Id"), 0, "");
            answer(GTSConst.REPLY_POSTION_ADD, pos.optInt("Id"), 0, pos.toString());
            answer(GTSConst.REPLY_DEAL_ADD, deal.optInt("Id"), 0, deal.toString());
        }
    }

    /** A position or order made from a request (or a seed), priced now; Id is newly given. */
    private JSONObject newItem(JSONObject r, long time) {
        JSONObject p = products.get(r.optInt("CodeId"));
        JSONObject item = copy(p.optJSONObject("tick"));
        put(item, "Id", nextId++, "Direction", r.optInt("Direction"), "Volume", fmt(r.optDouble("Volume", 0), 2),
                "OpenPrice", r.optString("OpenPrice"), "OrderPrice", r.has("OrderPrice") ? r.optString("OrderPrice") : r.optString("OpenPrice"),
                "StopLoss", r.optString("StopLoss", "0"), "StopProfit", r.optString("StopProfit", "0"), "OrderType", r.optInt("OrderType", 1),
                "ExpireType", r.optInt("ExpireType", 1), "Range", r.optString("Range", param(r.optInt("CodeId")).optString("Range")),
                "UseDip", 0, "Interest", "0", "Commission", "0", "Time", time, "Pos_Update_Time", time);
        return item;
    }

    private JSONObject closeRecord(JSONObject pos, double volume, double closePrice, long time) {
        JSONObject rec = copy(pos);
        double profit = (closePrice - pos.optDouble("OpenPrice")) * (pos.optInt("Direction") == 1 ? 1 : -1) * volume
                * param(pos.optInt("CodeId")).optDouble("ContractSize");
        return put(rec, "Id", nextId++, "OpenId", pos.optInt("Id"), "Volume", fmt(volume, 2), "ClosePrice", fmt(closePrice, digits(products.get(pos.optInt("CodeId")))),
                "CloseTime_", time, "Time", time, "Profit", fmt(profit, 2), "ProfitState", (int) Math.signum(profit));
    }

    /** Current quotes and floating result on every position and order of the account. */
    private void refreshItems() {
        long now = now();
        for (String key : new String[]{"positions", "orders"}) {
            for (JSONObject item : items(key)) {
                JSONObject p = products.get(item.optInt("CodeId"));
                double bid = price(p, now), ask = round(bid + p.optDouble("Spread"), digits(p));
                int state = (int) Math.signum(bid - price(p, now - tickSeconds));
                put(item, "SellPrice", fmt(bid, digits(p)), "BuyPrice", fmt(ask, digits(p)), "SellPriceState", state, "BuyPriceState", state);
                if (key.equals("positions")) {
                    double profit = ((item.optInt("Direction") == 1 ? bid : ask) - item.optDouble("OpenPrice")) * (item.optInt("Direction") == 1 ? 1 : -1)
                            * item.optDouble("Volume") * param(item.optInt("CodeId")).optDouble("ContractSize");
                    put(item, "Profit", fmt(profit, 2), "ProfitState", (int) Math.signum(profit));
                }
            }
        }
    }

    // ---------------------------------------------------------------- charts

    /** K-line request: answered by 10001 whose GTTNotifyModel says which bars getKLineDataList gives. */
    public void requestKData(GTTKDataRequest r) {
        run(() -> {
            chartCode = r.uCodeID;
            GTTNotifyModel m = new GTTNotifyModel();
            m.uiCodeID = r.uCodeID;
            m.uiInterval = r.uKLineType;
            m.uiParam = r.uParam;
            m.uiStartTime = r.uStartTime;
            m.nShNum = products.containsKey(r.uCodeID) && r.uKLineType > 0 ? Math.abs(r.nNum) : 0;
            m.uiAppend = r.uStartTime != 0 ? 1 : 0;
            answer(GTSConst.REPLY_KLINEDATA_LIST, r.uCodeID, m, m.nShNum == 0 ? 1059 : 0);
        });
    }

    /** Intraday request: 10002 with the session start (midnight in the zone) and the number of minutes since. */
    public void requestTimeData(int zoneType, int code, int lastTime, int count, int flag) {
        run(() -> {
            timeCode = code;
            GTTNotifyModel m = new GTTNotifyModel();
            m.uiCodeID = code;
            m.uiStartTime = (int) dayStart(now());
            m.nShNum = products.containsKey(code) ? points(code).size() : 0;
            answer(GTSConst.REPLY_UPTRENDDATA_LIST, code, m, m.nShNum == 0 ? 1064 : 0);
        });
    }

    /** count bars of type (minutes) before startTime, or the newest ones when startTime is 0; oldest first. */
    public synchronized void getKLineDataList(int code, int type, int param, int startTime, int count, ArrayList<GTTKDataModel> out) {
        out.addAll(bars(code, type, startTime, count));
    }

    public synchronized void getKLineDataLatest(int code, int type, int param, GTTKDataModel out) {
        List<GTTKDataModel> last = bars(code, type, 0, 1);
        if (!last.isEmpty()) {
            GTTKDataModel b = last.get(0);
            out.priceTime = b.priceTime;
            out.openPrice = b.openPrice;
            out.highPrice = b.highPrice;
            out.lowPrice = b.lowPrice;
            out.lastPrice = b.lastPrice;
            out.changePrice = b.changePrice;
            out.range = b.range;
        }
    }

    public synchronized void getUptrendDataList(int code, int startTime, ArrayList<GTTTimeDataModel> out) {
        for (GTTTimeDataModel m : points(code)) {
            if (m.mTime >= startTime) {
                out.add(m);
            }
        }
    }

    public synchronized void getUptrendDataLatest(int code, GTTTimeDataModel out) {
        List<GTTTimeDataModel> list = points(code);
        if (!list.isEmpty()) {
            GTTTimeDataModel m = list.get(list.size() - 1);
            out.mTime = m.mTime;
            out.mPrice = m.mPrice;
            out.mAvgPrice = m.mAvgPrice;
        }
    }

    /** Indicator name and default parameters from formular.db (table formular: name, params). */
    public synchronized void getFormularContent(String name, GTTFormularContent out, int flag) {
        out.mName = name;
        out.mParamList.clear();
        for (double v : formula(name)) {
            GTTFormularParam param = new GTTFormularParam();
            param.mDefaultVal = v;
            out.mParamList.add(param);
        }
    }

    /** Saves new parameter values of an indicator into formular.db; later calculations use them. */
    public synchronized void setFormularContent(String name, GTTFormularContent content) {
        double[] f = new double[content.mParamList.size()];
        StringBuilder params = new StringBuilder();
        for (int i = 0; i < f.length; i++) {
            f[i] = content.mParamList.get(i).mDefaultVal;
            params.append(i > 0 ? "," : "").append(f[i]);
        }
        formulas.put(name, f);
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(rootDir, "formular.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            db.execSQL("UPDATE formular SET params = ? WHERE name = ?", new Object[]{params.toString(), name});
            db.close();
        } catch (RuntimeException e) {
            writeLog("formula", name + ": " + e);
        }
    }

    /** Fills superIndic and secondIndic over the |nNum| bars that end before uStartTime (0: the newest). */
    public synchronized void getKIndicatorsDataList(GTTIndexDataRequest r) {
        int n = Math.abs(r.nNum);
        List<GTTKDataModel> b = bars(r.uCodeID, r.uKLineType, r.uStartTime, n + WARM_UP);
        if (r.superIndic != null) {
            indicator(r.superIndic, r.superName, b, n);
        }
        if (r.secondIndic != null) {
            indicator(r.secondIndic, r.secondName, b, n);
        }
    }

    /** The indicator choice changed: 12000 tells the chart to ask for the new values. */
    public void asyncCalcIndicator(int code) {
        run(() -> answer(GTSConst.REPLY_MSG_GETINDICATOR, code, 0, ""));
    }

    public synchronized void clearAllChartCache() {
        chartCode = timeCode = 0;
    }

    private List<GTTKDataModel> bars(int code, int type, long startTime, int count) {
        List<GTTKDataModel> list = new ArrayList<>();
        JSONObject p = products.get(code);
        if (p == null || type <= 0) {
            return list;
        }
        long now = now();
        long s = barStart(type, startTime == 0 ? now : barStart(type, startTime) - 1);
        for (int i = 0; i < count; i++, s = barStart(type, s - 1)) {
            long e = Math.min(barEnd(type, s), now + 1) - 1;
            GTTKDataModel m = new GTTKDataModel();
            m.priceTime = (int) s;
            m.openPrice = price(p, s);
            m.lastPrice = price(p, e);
            m.highPrice = Math.max(m.openPrice, m.lastPrice);
            m.lowPrice = Math.min(m.openPrice, m.lastPrice);
            for (int k = 1; k < 12; k++) {
                double v = price(p, s + (e - s) * k / 12);
                m.highPrice = Math.max(m.highPrice, v);
                m.lowPrice = Math.min(m.lowPrice, v);
            }
            double before = price(p, s - 1);
            m.changePrice = round(m.lastPrice - before, digits(p));
            m.range = round((m.lastPrice - before) / before * 100, 2);
            list.add(0, m);
        }
        return list;
    }

    /** One point per minute from the session start to now, with the running average. */
    private List<GTTTimeDataModel> points(int code) {
        List<GTTTimeDataModel> list = new ArrayList<>();
        JSONObject p = products.get(code);
        long now = now();
        double sum = 0;
        for (long t = dayStart(now); p != null && t <= now; t += 60) {
            GTTTimeDataModel m = new GTTTimeDataModel();
            m.mTime = (int) t;
            m.mPrice = price(p, Math.min(t + 59, now));
            sum += m.mPrice;
            m.mAvgPrice = round(sum / (list.size() + 1), digits(p) + 1);
            list.add(m);
        }
        return list;
    }

    private long barStart(int type, long t) {
        long z = zone * 3600L;
        if (type == 43200) {
            return month(t, 0);
        }
        // Days start at midnight in the zone, weeks on Monday (1970-01-01 was a Thursday).
        long shift = type == 1440 ? z : type == 10080 ? z + 3 * 86400L : 0;
        return t - Math.floorMod(t + shift, type * 60L);
    }

    private long barEnd(int type, long start) {
        return type == 43200 ? month(start, 1) : start + type * 60L;
    }

    private long month(long t, int add) {
        long z = zone * 3600L;
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis((t + z) * 1000);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, add);
        return c.getTimeInMillis() / 1000 - z;
    }

    private long dayStart(long t) {
        return barStart(1440, t);
    }

    private void indicator(GTTIndicatorsModel m, String name, List<GTTKDataModel> bars, int n) {
        m.mName = name;
        m.mLineList.clear();
        int size = bars.size();
        double[] c = new double[size], h = new double[size], l = new double[size], a = formula(name);
        for (int i = 0; i < size; i++) {
            c[i] = bars.get(i).lastPrice;
            h[i] = bars.get(i).highPrice;
            l[i] = bars.get(i).lowPrice;
        }
        if ("MA".equals(name) || "EMA".equals(name) || "RSI".equals(name)) {
            for (double k : a) {
                line(m, name + (int) k, "MA".equals(name) ? ma(c, (int) k) : "EMA".equals(name) ? ema(c, k) : rsi(c, k), n);
            }
        } else if ("BOLL".equals(name) && a.length >= 2) {
            int k = (int) a[0];
            double[] mid = ma(c, k), up = new double[size], low = new double[size];
            for (int i = 0; i < size; i++) {
                double var = 0;
                for (int j = Math.max(0, i - k + 1); j <= i; j++) {
                    var += (c[j] - mid[i]) * (c[j] - mid[i]);
                }
                double sd = Math.sqrt(var / Math.min(i + 1, k));
                up[i] = mid[i] + a[1] * sd;
                low[i] = mid[i] - a[1] * sd;
            }
            line(m, "MID", mid, n);
            line(m, "UPPER", up, n);
            line(m, "LOWER", low, n);
        } else if ("MACD".equals(name) && a.length >= 3) {
            double[] fast = ema(c, a[0]), slow = ema(c, a[1]), dif = new double[size], bar = new double[size];
            for (int i = 0; i < size; i++) {
                dif[i] = fast[i] - slow[i];
            }
            double[] dea = ema(dif, a[2]);
            for (int i = 0; i < size; i++) {
                bar[i] = 2 * (dif[i] - dea[i]);
            }
            line(m, "DIF", dif, n);
            line(m, "DEA", dea, n);
            line(m, "MACD", bar, n);
        } else if ("KDJ".equals(name) && a.length >= 3) {
            double[] rsv = new double[size], j = new double[size];
            for (int i = 0; i < size; i++) {
                double hi = h[i], lo = l[i];
                for (int q = Math.max(0, i - (int) a[0] + 1); q <= i; q++) {
                    hi = Math.max(hi, h[q]);
                    lo = Math.min(lo, l[q]);
                }
                rsv[i] = hi > lo ? (c[i] - lo) / (hi - lo) * 100 : 50;
            }
            double[] k = sma(rsv, a[1]), d = sma(k, a[2]);
            for (int i = 0; i < size; i++) {
                j[i] = 3 * k[i] - 2 * d[i];
            }
            line(m, "K", k, n);
            line(m, "D", d, n);
            line(m, "J", j, n);
        }
    }

    private void line(GTTIndicatorsModel m, String name, double[] values, int n) {
        GTTLineModel line = new GTTLineModel();
        line.mName = name;
        line.mColor = COLORS[m.mLineList.size() % COLORS.length];
        for (int i = Math.max(0, values.length - n); i < values.length; i++) {
            line.mLineData.mLines.add(values[i]);
        }
        m.mLineList.add(line);
    }

    private static double[] ma(double[] x, int k) {
        double[] r = new double[x.length];
        double sum = 0;
        for (int i = 0; i < x.length; i++) {
            sum += x[i] - (i >= k ? x[i - k] : 0);
            r[i] = sum / Math.min(i + 1, k);
        }
        return r;
    }

    private static double[] ema(double[] x, double k) {
        double[] r = new double[x.length];
        for (int i = 0; i < x.length; i++) {
            r[i] = i == 0 ? x[0] : (2 * x[i] + (k - 1) * r[i - 1]) / (k + 1);
        }
        return r;
    }

    /** SMA(x, k, 1) of the Chinese chart convention: r = (x + (k - 1) * previous r) / k. */
    private static double[] sma(double[] x, double k) {
        double[] r = new double[x.length];
        for (int i = 0; i < x.length; i++) {
            r[i] = i == 0 ? 50 : (x[i] + (k - 1) * r[i - 1]) / k;
        }
        return r;
    }

    private static double[] rsi(double[] c, double k) {
        double[] up = new double[c.length], all = new double[c.length], r = new double[c.length];
        for (int i = 1; i < c.length; i++) {
            up[i] = Math.max(c[i] - c[i - 1], 0);
            all[i] = Math.abs(c[i] - c[i - 1]);
        }
        up = sma(up, k);
        all = sma(all, k);
        for (int i = 0; i < c.length; i++) {
            r[i] = all[i] > 0 ? up[i] / all[i] * 100 : 50;
        }
        return r;
    }

    /** Parameters of an indicator as stored in formular.db, which the app copies into the root directory. */
    private double[] formula(String name) {
        double[] f = formulas.get(name);
        if (f == null && name != null && rootDir != null && new File(rootDir, "formular.db").length() > 0) {
            SQLiteDatabase db = null;
            try {
                db = SQLiteDatabase.openDatabase(new File(rootDir, "formular.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor cursor = db.rawQuery("SELECT params FROM formular WHERE name = ?", new String[]{name});
                if (cursor.moveToFirst()) {
                    String[] parts = cursor.getString(0).split(",");
                    f = new double[parts.length];
                    for (int i = 0; i < parts.length; i++) {
                        f[i] = Double.parseDouble(parts[i].trim());
                    }
                    formulas.put(name, f);
                }
                cursor.close();
            } catch (RuntimeException e) {
                writeLog("formula", name + ": " + e);
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
        return f == null ? new double[0] : f;
    }

    // ---------------------------------------------------------------- bulletins

    /** Bulletins from offset on, pageSize of them: 20006 {"type", "data": [...]}. */
    public void getBulletinList(int type, int pageSize, int offset) {
        run(() -> {
            JSONArray all = data.optJSONArray("bulletins"), page = new JSONArray();
            for (int i = Math.max(0, offset); i < Math.min(all.length(), offset + pageSize); i++) {
                page.put(all.optJSONObject(i));
            }
            answer(GTSConst.REPLY_HTTP_NOTIFY_LIST, type, 0, put(new JSONObject(), "type", "" + type, "data", page).toString());
        });
    }

    public void getBulletinDetail(int dataId, String language, int seq) {
        run(() -> {
            JSONArray all = data.optJSONArray("bulletins"), found = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (all.optJSONObject(i).optInt("dataid") == dataId) {
                    found.put(all.optJSONObject(i));
                }
            }
            answer(GTSConst.REPLY_HTTP_NOTIFY_DETAIL, seq, found.length() > 0 ? 0 : 1, put(new JSONObject(), "data", found).toString());
        });
    }

    public synchronized void setNewsMarkRead(int kind, String sub, int dataId) {
        if (!readMarks.contains(dataId)) {
            readMarks.add(dataId);
        }
    }

    public synchronized void getNewsMarkReads(int kind, String sub, List<Integer> out) {
        out.addAll(readMarks);
    }

    // ---------------------------------------------------------------- state helpers

    /** Bid of a product at time t (seconds): slow waves over weeks, days and hours, plus a few seconds of noise. */
    private double price(JSONObject p, long t) {
        int code = p.optJSONObject("tick").optInt("CodeId");
        double phase = code % 97;
        double wave = 0.5 * Math.sin(t / 5.5e6 + phase) + 0.3 * Math.sin(t / 1.3e5 + 2 * phase) + 0.12 * Math.sin(t / 3.1e3 + 3 * phase)
                + 0.05 * Math.sin(t / 190.0 + phase) + 0.03 * noise(code, Math.floorDiv(t, 3));
        return round(p.optDouble("Price") * (1 + p.optDouble("Vol") * wave), digits(p));
    }

    private static double noise(long code, long k) {
        long h = code * 0x9E3779B97F4A7C15L ^ k * 0xC2B2AE3D27D4EB4FL;
        h ^= h >>> 31;
        h *= 0x94D049BB133111EBL;
        h ^= h >>> 29;
        return (h & 0xFFFFFF) / (double) 0x800000 - 1;
    }

    /** Quote of a product as the quote server sends it (5005, 5006, search); Diff is the spread in points, as the app shows it (点差). */
    private JSONObject tick(JSONObject p, long now) {
        int d = digits(p);
        long day = dayStart(now);
        double bid = price(p, now), close = price(p, day - 1), high = bid, low = bid;
        for (long t = day; t < now; t += 900) {
            high = Math.max(high, price(p, t));
            low = Math.min(low, price(p, t));
        }
        int state = (int) Math.signum(bid - price(p, now - tickSeconds));
        String sign = bid >= close ? "+" : "-";
        JSONObject t = copy(p.optJSONObject("tick"));
        return put(t, "CurPrice", fmt(bid, d), "SellPrice", fmt(bid, d), "BuyPrice", fmt(bid + p.optDouble("Spread"), d),
                "OpenPrice", fmt(price(p, day), d), "ClosePrice", fmt(close, d), "HighPrice", fmt(high, d), "LowPrice", fmt(low, d),
                "Diff", fmt(p.optDouble("Spread") * Math.pow(10, p.optJSONObject("param").optInt("PriceStep")), 0), "Rise", sign + fmt(Math.abs(bid - close), d), "Percent", sign + fmt(Math.abs(bid - close) / close * 100, 2),
                "CurPriceState", state, "SellPriceState", state, "BuyPriceState", state, "Time", now,
                "IsSelf", codes(selfList()).contains(t.optInt("CodeId")) ? 1 : 0);
    }

    private JSONObject param(int code) {
        return copy(products.get(code).optJSONObject("param"));
    }

    private static int digits(JSONObject p) {
        return p.optJSONObject("tick").optInt("Digits_");
    }

    private JSONArray selfList() {
        return account != null ? account.optJSONArray("self") : data.optJSONArray("guestSelf");
    }

    private JSONArray history() {
        return data.optJSONArray("history");
    }

    private List<JSONObject> items(String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray a = account == null ? null : account.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(a.optJSONObject(i));
        }
        return list;
    }

    private JSONObject find(String key, int id) {
        for (JSONObject item : items(key)) {
            if (item.optInt("Id") == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * The account whose field equals value; type 1 or 2 also checks AccountType. Accounts the HTTP
     * stand-in opened join the list first, and a password it reset replaces the one kept here.
     */
    private JSONObject findAccount(String field, String value, int type) {
        JSONArray accounts = data.optJSONArray("accounts");
        for (Map.Entry<String, String[]> e : StandInServer.takeJoins().entrySet()) {
            String[] a = e.getValue();
            JSONObject known = findAccount("Name", e.getKey(), 0);
            if (known == null) {
                accounts.put(known = put(new JSONObject(), "Name", e.getKey(), "AccountType", a[2].equals("demo") ? 2 : 1, "Mobile", a[1],
                        "Currency", "USD", "Act_type", "STD", "Balance", a[2].equals("demo") ? 100000.0 : 0.0, "Status", a[3].equals("APPROVAL") ? "A" : "N",
                        "FileStatus", a[3], "positions", new JSONArray(), "orders", new JSONArray(), "closes", new JSONArray()));
            }
            put(known, "Password", a[0], "Mobile", a[1]);
        }
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject a = accounts.optJSONObject(i);
            if (a.optString(field).equals(value) && !value.isEmpty() && (type == 0 || a.optInt("AccountType") == type)) {
                return a;
            }
        }
        return null;
    }

    private static List<Integer> codes(JSONArray a) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(a.optInt(i));
        }
        return list;
    }

    /** Removes the first element equal to value (an Integer code or the item object itself). */
    private static void remove(JSONArray a, Object value) {
        for (int i = 0; i < a.length(); i++) {
            Object o = a.opt(i);
            if (o == value || (value instanceof Integer && a.optInt(i) == (Integer) value)) {
                a.remove(i);
                return;
            }
        }
    }

    private static JSONObject put(JSONObject o, Object... keyValues) {
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                o.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    private static JSONObject copy(JSONObject o) {
        return parse(o.toString());
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json == null || json.isEmpty() ? "{}" : json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static double round(double v, int digits) {
        double scale = Math.pow(10, digits);
        return Math.round(v * scale) / scale;
    }

    private static String fmt(double v, int digits) {
        return String.format(Locale.US, "%." + digits + "f", v);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- read by the HTTP stand-in

    /** count bars of the product, type minutes each, oldest first; none before a terminal has started. */
    public static List<GTTKDataModel> barsOf(int code, int type, int count) {
        TerminalLib t = current;
        if (t == null) {
            return new ArrayList<>();
        }
        synchronized (t) {
            return t.data == null ? new ArrayList<>() : t.bars(code, type, 0, count);
        }
    }

    /** The account of that number priced now, as JSON: its figures (as 4001 sends them) with its positions, orders and closes; null if unknown. */
    public static String accountOf(String name) {
        TerminalLib t = current;
        if (t == null) {
            return null;
        }
        synchronized (t) {
            JSONObject a = t.data == null ? null : t.findAccount("Name", name, 0), was = t.account;
            if (a == null) {
                return null;
            }
            t.account = a;
            t.refreshItems();
            JSONObject out = put(parse(t.accountJson()), "positions", a.optJSONArray("positions"), "orders", a.optJSONArray("orders"), "closes", a.optJSONArray("closes"));
            t.account = was;
            return out.toString();
        }
    }

    // ---------------------------------------------------------------- worker

    /** Queues a packet of the running job: a String payload, or a GTTNotifyModel for the chart packets. */
    private void answer(int cmd, int iNotification, Object payload, int iValue) {
        outbox.add(new Object[]{cmd, iNotification, iValue, payload});
    }

    private void answer(int cmd, int iNotification, int iValue, String payload) {
        outbox.add(new Object[]{cmd, iNotification, iValue, payload});
    }

    private void run(Runnable request) {
        worker.execute(() -> job(request));
    }

    /** Runs one request under the lock, then hands its packets to the listener on this worker thread. */
    private void job(Runnable request) {
        List<Object[]> out;
        DataListener l;
        synchronized (this) {
            try {
                request.run();
            } catch (RuntimeException e) {
                Log.e(TAG, "request failed", e);
            }
            out = new ArrayList<>(outbox);
            outbox.clear();
            l = listener;
        }
        for (Object[] a : out) {
            try {
                if (l == null) {
                    continue;
                }
                if (a[3] instanceof GTTNotifyModel) {
                    l.onServerResponse((Integer) a[0], (Integer) a[1], a[3], (Integer) a[2], 0);
                } else {
                    l.onServerResponse((Integer) a[0], (Integer) a[1], (Integer) a[2], (String) a[3]);
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "listener failed on " + a[0], e);
            }
        }
    }
}
