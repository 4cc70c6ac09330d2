// Stand-in for the app's server (its data and work): users and tokens, wallet and ledger, cards, stations and rentals,
// payments, coupons, member cards, videos, family circle, reports, news. Kept in memory, seeded from seed.json.
// Each public method taking a Req is one API call (named as the path); Server dispatches to it.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class State {

    /*--------------------------records--------------------------*/

    /** UserInfo as the app reads it; transient fields stay on the server. */
    public static class User {
        public String token, uid, phone, head, name, email, birthday, cpf;
        public int type, code, sex, google, facebook, fatherId, vipType, count_card, newUser;
        public long vips;
        public double money, deposit;
        public transient String countryCode, googleId, facebookId, fcmToken;
        /** The app's language, as its calls send it (languagetype). */
        public transient String language;
    }

    /** BankCardInfo; token is the opaque card token the app sent. */
    public static class Card {
        public String id, bankNo, bankName, funding, bankExpire, cardId, customerId, cardHolder, email;
        public int expire;
        public transient String uid, token;
    }

    public static class Station {
        public String cid, sno, shopId, operator;
        public boolean big;
        public int layers;
        public List<String> slots;
    }

    public static class Shop {
        public String id, name, img, address, contacts, open_time, website, rule;
        public double lng, lat;
        public int isMallCoupon;
        public List<String> wallpapers;
        public List<Map<String, Object>> banners;
    }

    public static class Bank {
        public String id, sno;
        public int slot, uses;
        public boolean faulty, lost;
    }

    /**
     * OrderInfo: cabintno the station, sno the power bank; status 1 renting, 2 to pay, 3 reported lost,
     * 4 overdue (report lost), 5 finished.
     */
    public static class Order {
        public String id, orderno, uid, sno, cabintno, charge_way, promo_Id, time_zone, borrow_time_zone, return_time_zone,
                rentAddress, returnAddress;
        public Long create_time, end_time;
        public long used;
        public int status;
        public double cost, pay_money, promo_money, SalesTax, order_money, device_money, trueAmount;
        public transient String ruleId;
        public transient int isTwo, vip_order;
    }

    /** RecordInfo (wallet ledger): type 0 top-up, 1 refund, 2 VIP, 3 rental, 4 loss, 5 deposit. */
    public static class Record {
        public String id, order_no, comment, time_zone, borrow_time_zone;
        public long create_time;
        public double money, pay_money, order_money, device_money;
        public int type, charge_way;
        public transient String uid;
    }

    /** CouponInfo held by a user; promoId is this coupon's own id; promoStatue 0 unused, 1 used, 2 expired. */
    public static class Coupon {
        public String promoLogoImg, background, promoQRImg, promoId, promoDesc;
        public double promoMoney;
        public long promoExpDate;
        public int promoType, promoStatue;
        public transient String uid, templateId;
        public transient boolean notified;
    }

    /** VipCard held by a user. */
    public static class MemberCard {
        public String merchCardId, merchNo, merchName, merchLogo, merchCardDesc, merchDate;
        public long cardExptime;
        public transient String uid;
    }

    /** CircleMember; fatherId/fatherHead/fatherName are filled when sent. */
    public static class Member {
        public String id, name, relat, head, uid, orderNo, fatherId, fatherHead, fatherName;
        public double balance, used, ramain;
        public int orderType;
    }

    /** CircleRecord of one member. */
    public static class CircleRec {
        public int id, type, charge_way;
        public String order_no, time_zone, comment;
        public double money, cost;
        public long create_time;
        public transient String memberId;
    }

    /** A payment through a platform (Alipay / Google Pay), finished by payCallBack. */
    public static class Payment {
        public String orderno, uid, kind, ref, couponId, status = "pending";
        public double amount;
        public int payType;
    }

    public static class NewsItem {
        public String msgId, id, content;
        public long creaTime;
        public int type, from, Status;
        public transient String uid;
    }

    public static class Upload {
        public String name, type;
        public byte[] bytes;
    }

    /** Reply of one call: the envelope's status, resmsg, totalrow and data. */
    public static class Reply {
        public int status;
        public String resmsg;
        public int totalrow;
        public Object data;

        Reply(int status, String resmsg, Object data) {
            this.status = status;
            this.resmsg = resmsg;
            this.data = data;
        }
    }

    /** One request: the user of the token (null if none), the merged parameters, the files and headers. */
    public static class Req {
        public User user;
        public String token, zone;
        public Map<String, String> p = new LinkedHashMap<>();
        public List<Upload> files = new ArrayList<>();

        String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k) {
            try {
                return (int) Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double dbl(String k) {
            try {
                return Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /*--------------------------state--------------------------*/

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final String baseUrl;
    public final JsonObject seed;
    public final JsonObject config;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> sessions = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final List<Card> cards = new ArrayList<>();
    public final Map<String, Shop> shops = new LinkedHashMap<>();
    public final Map<String, Station> stations = new LinkedHashMap<>();
    public final Map<String, Bank> banks = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Record> records = new ArrayList<>();
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<MemberCard> memberCards = new ArrayList<>();
    public final Map<String, Member> members = new LinkedHashMap<>();
    public final List<CircleRec> circleRecords = new ArrayList<>();
    public final List<NewsItem> news = new ArrayList<>();
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    public final List<Map<String, String>> reports = new ArrayList<>();
    public final Map<String, Integer> videoCounts = new LinkedHashMap<>();
    private int sequence = 1000;
    /** The last user id given; ids are never given twice, also after an account is cancelled. */
    private int lastUid = 10000;

    public State(String seedJson, String baseUrl) {
        this.baseUrl = baseUrl;
        seed = gson.fromJson(seedJson.replace("{base}", baseUrl), JsonObject.class);
        config = seed.getAsJsonObject("config");
        for (Shop shop : gson.<List<Shop>>fromJson(seed.get("shops"), new TypeToken<List<Shop>>() {}.getType())) {
            shops.put(shop.id, shop);
        }
        for (Station station : gson.<List<Station>>fromJson(seed.get("stations"), new TypeToken<List<Station>>() {}.getType())) {
            stations.put(station.sno, station);
            for (int i = 0; i < station.slots.size(); i++) {
                if (station.slots.get(i) != null) {
                    Bank bank = new Bank();
                    bank.id = station.slots.get(i);
                    bank.sno = station.sno;
                    bank.slot = i + 1;
                    banks.put(bank.id, bank);
                }
            }
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("news")) {
            NewsItem item = gson.fromJson(e, NewsItem.class);
            item.creaTime = now - e.getAsJsonObject().get("daysAgo").getAsLong() * 86400000L;
            news.add(item);
        }
    }

    /*--------------------------helpers--------------------------*/

    static Reply ok(Object data) {
        return new Reply(600000, "success", data);
    }

    static Reply fail(int status, String msg) {
        return new Reply(status, msg, null);
    }

    private String next(String prefix) {
        return prefix + (++sequence);
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static <T> Reply page(List<T> all, Req r) {
        int size = r.num("pageSize") > 0 ? r.num("pageSize") : 10;
        int from = Math.max(0, r.num("pageNo")) * size;
        Reply reply = ok(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        reply.totalrow = all.size();
        return reply;
    }

    private String zone(Req r) {
        return r.zone == null || r.zone.isEmpty() ? config.get("time_zone").getAsString() : r.zone;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void addNews(String uid, String content) {
        NewsItem item = new NewsItem();
        item.msgId = item.id = next("N");
        item.uid = uid;
        item.content = content;
        item.creaTime = now();
        item.type = 1;
        news.add(item);
    }

    private Record record(User u, int type, String orderNo, double money, int chargeWay, String comment, Req r) {
        Record rec = new Record();
        rec.id = next("R");
        rec.uid = u.uid;
        rec.type = type;
        rec.order_no = orderNo;
        rec.money = r2(money);
        rec.pay_money = r2(money);
        rec.charge_way = chargeWay;
        rec.comment = comment;
        rec.create_time = now();
        rec.time_zone = rec.borrow_time_zone = zone(r);
        records.add(rec);
        return rec;
    }

    /** The user as sent to the app: card count and VIP state brought up to date. */
    private User fresh(User u) {
        u.count_card = myCards(u).size();
        if (u.vipType > 0 && u.vips < now()) {
            u.vipType = 0;
        }
        return u;
    }

    private User userByPhone(String countryCode, String phone) {
        countryCode = countryCode.replaceAll("\\D", "");
        for (User u : users.values()) {
            if (phone.equals(u.phone) && countryCode.equals(u.countryCode)) {
                return u;
            }
        }
        return null;
    }

    private User newUser(String countryCode, String phone) {
        User u = new User();
        countryCode = countryCode.replaceAll("\\D", "");
        u.uid = String.valueOf(++lastUid);
        u.countryCode = countryCode;
        u.phone = phone;
        u.code = countryCode.matches("\\d+") ? Integer.parseInt(countryCode) : 0;
        u.name = "";
        u.newUser = 1;
        users.put(u.uid, u);
        for (JsonElement id : seed.getAsJsonArray("welcomePromos")) {
            grantCoupon(u, id.getAsString());
        }
        return u;
    }

    private User issueToken(User u) {
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(u.token, u.uid);
        return fresh(u);
    }

    private boolean checkSms(String countryCode, String phone, String code) {
        String key = countryCode.replaceAll("\\D", "") + "|" + phone;
        String kept = smsCodes.get(key);
        if (kept == null || code.isEmpty() || !kept.equals(code)) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    /** The SMS code last sent to this number, as the gateway would deliver it. */
    public synchronized String smsCode(String countryCode, String phone) {
        return smsCodes.get(countryCode.replaceAll("\\D", "") + "|" + phone);
    }

    public synchronized User userByToken(String token) {
        String uid = token == null ? null : sessions.get(token);
        return uid == null ? null : users.get(uid);
    }

    /*--------------------------account--------------------------*/

    public Reply phoneCode(Req r) {
        String phone = r.str("phone"), countryCode = r.str("countryCode").replaceAll("\\D", "");
        if (!phone.matches("\\d{6,20}") || countryCode.isEmpty()) {
            return fail(600002, "Please enter a valid phone number");
        }
        int length = seed.get("smsCodeLength").getAsInt();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        smsCodes.put(countryCode + "|" + phone, code.toString());
        System.out.println("[server] SMS to +" + countryCode + " " + phone + ": your code is " + code);
        return ok(null);
    }

    public Reply login(Req r) {
        String countryCode = r.str("countryCode"), phone = r.str("phoneNum");
        if (!checkSms(countryCode, phone, r.str("smsCode"))) {
            return fail(600003, "Wrong or expired verification code");
        }
        User u = userByPhone(countryCode, phone);
        if (u == null) {
            u = newUser(countryCode, phone);
        } else {
            u.newUser = 0;
        }
        u.type = 1;
        return ok(issueToken(u));
    }

    public Reply testSignIn(Req r) {
        return login(r);
    }

    public Reply signInPlatform(Req r) {
        return signInPlatformNew(r);
    }

    public Reply signInPlatformNew(Req r) {
        String openId = r.str("openId"), type = r.str("type");
        if (openId.isEmpty()) {
            return fail(600002, "Sign-in failed");
        }
        for (User u : users.values()) {
            if (openId.equals("facebook".equals(type) ? u.facebookId : u.googleId) && u.phone != null && !u.phone.isEmpty()) {
                u.newUser = 0;
                u.type = 2;
                return ok(issueToken(u));
            }
        }
        return fail(600023, "Please bind a phone number");
    }

    public Reply bindPhoneNewLogin(Req r) {
        String countryCode = r.str("pCode"), phone = r.str("phone"), openId = r.str("openId");
        if (!checkSms(countryCode, phone, r.str("code"))) {
            return fail(600003, "Wrong or expired verification code");
        }
        if (openId.isEmpty()) {
            return fail(600002, "Sign-in failed");
        }
        User u = userByPhone(countryCode, phone);
        if (u == null) {
            u = newUser(countryCode, phone);
        }
        if ("facebook".equals(r.str("type"))) {
            u.facebookId = openId;
            u.facebook = 1;
        } else {
            u.googleId = openId;
            u.google = 1;
        }
        if (u.name == null || u.name.isEmpty()) {
            u.name = r.str("name");
        }
        if (u.head == null || u.head.isEmpty()) {
            u.head = r.str("head");
        }
        u.type = 2;
        return ok(issueToken(u));
    }

    public Reply bindPhone(Req r) {
        String countryCode = r.str("code"), phone = r.str("phone");
        if (!checkSms(countryCode, phone, r.str("optCode"))) {
            return fail(600003, "Wrong or expired verification code");
        }
        User other = userByPhone(countryCode, phone);
        if (other != null && other != r.user) {
            return fail(600002, "This phone number belongs to another account");
        }
        r.user.countryCode = countryCode.replaceAll("\\D", "");
        r.user.phone = phone;
        return ok(null);
    }

    public Reply bindPlatform(Req r) {
        String type = r.str("type"), openId = r.str("openId");
        boolean facebook = "facebook".equals(type);
        for (User u : users.values()) {
            if (u != r.user && openId.equals(facebook ? u.facebookId : u.googleId)) {
                return fail(600002, "This account is linked to another user");
            }
        }
        if (openId.isEmpty()) {
            return fail(600002, "Link failed");
        }
        if (facebook) {
            r.user.facebookId = openId;
            r.user.facebook = 1;
        } else {
            r.user.googleId = openId;
            r.user.google = 1;
        }
        return ok(null);
    }

    public Reply getCountry(Req r) {
        return ok(seed.get("countries"));
    }

    public Reply getProfileInfo(Req r) {
        return ok(fresh(r.user));
    }

    public Reply updateProfit(Req r) {
        User u = r.user;
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            String v = e.getValue() == null ? "" : e.getValue().trim();
            switch (e.getKey()) {
                case "name": u.name = v; break;
                case "sex": u.sex = r.num("sex"); break;
                case "email":
                    if (!v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                        return fail(600002, "Invalid e-mail address");
                    }
                    u.email = v;
                    break;
                case "head": u.head = v; break;
                case "birth": case "birthday":
                    if (!v.matches("-?\\d+")) {
                        return fail(600002, "Invalid birth date");
                    }
                    u.birthday = v;
                    break;
                case "cpf": u.cpf = v; break;
                case "firebaseRegistrationToken": u.fcmToken = v; break;
                default: return fail(600002, "Unknown profile field " + e.getKey());
            }
        }
        return ok(fresh(u));
    }

    private String store(Upload file) {
        String name = file.name == null ? "" : file.name;
        String id = next("F") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        uploads.put(id, file);
        return baseUrl + "files/" + id;
    }

    public Reply uploadHeadFile(Req r) {
        if (r.files.isEmpty()) {
            return fail(600002, "No file");
        }
        return ok(map("head", store(r.files.get(0))));
    }

    public Reply uploadImageFiles(Req r) {
        if (r.files.isEmpty()) {
            return fail(600002, "No file");
        }
        List<String> urls = new ArrayList<>();
        for (Upload file : r.files) {
            urls.add(store(file));
        }
        return ok(map("img", urls));
    }

    public Reply logOut(Req r) {
        sessions.remove(r.token);
        r.user.token = null;
        return ok(null);
    }

    public Reply cancelAccount(Req r) {
        User u = r.user;
        if (currentOrder(u) != null) {
            return fail(600103, "Please finish your rental first");
        }
        if (u.deposit > 0) {
            return fail(600002, "Please withdraw your deposit first");
        }
        sessions.values().removeIf(uid -> uid.equals(u.uid));
        cards.removeIf(c -> c.uid.equals(u.uid));
        members.values().removeIf(m -> m.uid.equals(u.uid) || m.fatherId.equals(u.uid));
        users.remove(u.uid);
        return ok(null);
    }

    public Reply downTyp(Req r) {
        reports.add(mapOf("kind", "device", r));
        return ok(null);
    }

    public Reply reportLowBattery(Req r) {
        reports.add(mapOf("kind", "lowBattery", r));
        return ok(null);
    }

    private Map<String, String> mapOf(String kind, String value, Req r) {
        Map<String, String> m = new LinkedHashMap<>(r.p);
        m.put(kind, value);
        m.put("uid", r.user == null ? "" : r.user.uid);
        m.put("time", String.valueOf(now()));
        return m;
    }

    /*--------------------------config / home--------------------------*/

    public Reply getSystemConfig(Req r) {
        return ok(config);
    }

    public Reply findForceVersion(Req r) {
        return ok(seed.get("version"));
    }

    /** New coupons the user has not been told about; told once. */
    public Reply findPromos(Req r) {
        boolean any = false;
        for (Coupon c : coupons) {
            if (r.user != null && c.uid.equals(r.user.uid) && !c.notified && c.promoStatue == 0) {
                c.notified = true;
                any = true;
            }
        }
        return any ? ok(null) : fail(600001, "");
    }

    /** Success when the user's saved cards have all expired (the app then asks for a new card). */
    public Reply findPromptExpireCards(Req r) {
        List<Card> mine = myCards(r.user);
        for (Card c : mine) {
            if (c.expire != 1) {
                return fail(600001, "");
            }
        }
        return mine.isEmpty() ? fail(600001, "") : ok(null);
    }

    public Reply checkLostBank(Req r) {
        Order o = orders.get(r.str("orderNo"));
        if (o == null || !o.uid.equals(r.user.uid)) {
            return fail(600002, "Order not found");
        }
        return o.status == 1 || o.status == 4 ? ok(null) : fail(600037, "The order has ended");
    }

    /*--------------------------merchants--------------------------*/

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject rule(String ruleId) {
        return seed.getAsJsonObject("rules").getAsJsonObject(ruleId);
    }

    /** Power banks ready to rent in a station. */
    private int bankCount(Station s) {
        int n = 0;
        for (String id : s.slots) {
            if (id != null && !banks.get(id).faulty) {
                n++;
            }
        }
        return n;
    }

    private int emptyCount(Station s) {
        return Collections.frequency(s.slots, null);
    }

    public Reply getShopList(Req r) {
        double lat = r.dbl("lat"), lng = r.dbl("lng"), max = r.dbl("distance");
        List<Shop> near = new ArrayList<>();
        for (Shop shop : shops.values()) {
            if (distance(lat, lng, shop.lat, shop.lng) <= max) {
                near.add(shop);
            }
        }
        near.sort((a, b) -> Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng)));
        List<Object> list = new ArrayList<>();
        for (Shop shop : near) {
            int ready = 0, empty = 0;
            for (Station s : stations.values()) {
                if (s.shopId.equals(shop.id) && s.operator.isEmpty()) {
                    ready += bankCount(s);
                    empty += emptyCount(s);
                }
            }
            list.add(map("lng", shop.lng, "lat", shop.lat, "img", shop.img, "address", shop.address, "name", shop.name,
                    "id", shop.id, "feelMinute", rule(shop.rule).get("feelMinute").getAsInt(), "usedCount", ready,
                    "freeCount", empty, "isMallCoupon", shop.isMallCoupon));
        }
        return ok(list);
    }

    public Reply getMerchantDetail(Req r) {
        Shop shop = shops.get(r.str("merchantId"));
        if (shop == null) {
            return fail(600002, "Merchant not found");
        }
        List<Object> cabinets = new ArrayList<>();
        for (Station s : stations.values()) {
            if (s.shopId.equals(shop.id) && s.operator.isEmpty()) {
                cabinets.add(map("cid", s.cid, "sno", s.sno, "usedCount", String.valueOf(bankCount(s)),
                        "freeCount", String.valueOf(emptyCount(s))));
            }
        }
        return ok(map("id", shop.id, "name", shop.name, "img", shop.img, "lng", shop.lng, "lat", shop.lat,
                "contacts", shop.contacts, "open_time", shop.open_time, "website", shop.website, "address", shop.address,
                "wallpapers", shop.wallpapers, "cabinet", cabinets));
    }

    public Reply findAdImgs(Req r) {
        Shop shop = shops.get(r.str("merchantId"));
        return ok(shop == null ? seed.get("banners") : shop.banners);
    }

    /*--------------------------rental--------------------------*/

    public Reply getRentRule(Req r) {
        if (!r.str("sno").isEmpty()) {
            Station s = stations.get(r.str("sno"));
            if (s == null) {
                return fail(600105, "Station not found");
            }
            if (!s.operator.isEmpty()) {
                Reply reply = fail(600512, "This station belongs to another operator");
                reply.data = seed.getAsJsonObject("operators").get(s.operator);
                return reply;
            }
            return ok(rule(shops.get(s.shopId).rule));
        }
        Shop shop = shops.get(r.str("merchantId"));
        return shop == null ? fail(600002, "Merchant not found") : ok(rule(shop.rule));
    }

    /** The user's order that is running or waiting for payment (overdue rentals turn to status 4 here). */
    private Order currentOrder(User u) {
        Order found = null;
        for (Order o : orders.values()) {
            if (o.uid.equals(u.uid) && (o.status == 1 || o.status == 2 || o.status == 4)) {
                found = o;
            }
        }
        if (found != null && found.status == 1
                && now() - found.create_time > rule(found.ruleId).get("maxRentDuration").getAsLong() * 86400000L) {
            found.status = 4;
        }
        return found;
    }

    private Member memberOf(User u) {
        for (Member m : members.values()) {
            if (m.uid.equals(u.uid)) {
                return m;
            }
        }
        return null;
    }

    private List<Card> myCards(User u) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards) {
            if (c.uid.equals(u.uid)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Why the user may not rent now, or null. */
    private Reply borrowRefusal(User u) {
        Order o = currentOrder(u);
        if (o != null) {
            return o.status == 1 ? fail(600102, "You already have a power bank in use") : fail(600103, "Please pay your last order first");
        }
        Member m = memberOf(u);
        if (m != null) {
            return m.ramain > 0 ? null : fail(600116, "Your family limit is used up");
        }
        if (u.deposit > 0) {
            return null;
        }
        List<Card> mine = myCards(u);
        for (Card c : mine) {
            if (c.expire != 1) {
                return null;
            }
        }
        return mine.isEmpty() ? fail(600100, "Please pay the deposit or add a card") : fail(600101, "Your card has expired, please add a new one");
    }

    public Reply queryBorrow(Req r) {
        Reply refusal = borrowRefusal(r.user);
        return refusal != null ? refusal : ok(null);
    }

    public Reply borrowOne(Req r) {
        Station s = stations.get(r.str("sno"));
        if (s == null) {
            return fail(600105, "Station not found");
        }
        if (!s.operator.isEmpty()) {
            return fail(600512, "This station belongs to another operator");
        }
        Reply refusal = borrowRefusal(r.user);
        if (refusal != null) {
            return refusal;
        }
        int slot = -1;
        for (int i = 0; i < s.slots.size() && slot < 0; i++) {
            if (s.slots.get(i) != null && !banks.get(s.slots.get(i)).faulty) {
                slot = i;
            }
        }
        if (slot < 0) {
            return fail(600104, "No power bank available at this station");
        }
        Bank bank = banks.get(s.slots.get(slot));
        s.slots.set(slot, null);
        bank.sno = null;
        bank.uses++;
        Shop shop = shops.get(s.shopId);
        Order o = new Order();
        o.orderno = "BO" + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + (++sequence);
        o.id = o.orderno;
        o.uid = r.user.uid;
        o.cabintno = s.sno;
        o.sno = bank.id;
        o.ruleId = shop.rule;
        o.create_time = now();
        o.status = 1;
        o.vip_order = r.user.vipType > 0 && r.user.vips > now() ? 1 : 0;
        o.time_zone = o.borrow_time_zone = zone(r);
        o.rentAddress = shop.name + " - " + shop.address;
        o.charge_way = "";
        orders.put(o.orderno, o);
        return ok(map("orderno", o.orderno));
    }

    private double rentCost(Order o, long end) {
        JsonObject rule = rule(o.ruleId);
        long minutes = Math.max(0, (end - o.create_time) / 60000);
        if (o.vip_order == 1 || minutes <= rule.get("feelMinute").getAsInt()) {
            return 0;
        }
        long days = minutes / 1440, rest = minutes % 1440;
        double day = rule.get("dayMoney").getAsDouble();
        return r2(days * day + Math.min(Math.ceil(rest / 60.0) * rule.get("hourMoney").getAsDouble(), day));
    }

    /** A returned order's rental money with its sales tax: what is owed for it. */
    private static double withTax(Order o) {
        return r2(o.cost + o.SalesTax);
    }

    private Object orderState(Order o) {
        JsonObject rule = rule(o.ruleId);
        long end = o.end_time != null ? o.end_time : now();
        double cost = o.status == 1 || o.status == 4 ? rentCost(o, end) : o.cost;
        double tax = o.status == 1 || o.status == 4 ? r2(cost * seed.get("salesTaxRate").getAsDouble()) : o.SalesTax;
        return map("orderno", o.orderno, "cabintno", o.cabintno, "type", o.status == 4 ? 3 : o.status, "cost", cost,
                "SalesTax", tax, "creatime", o.create_time, "usetime", (end - o.create_time) / 1000, "systemDate", now(),
                "vip_order", o.vip_order, "isTwo", o.isTwo, "feelMinute", rule.get("feelMinute").getAsInt(),
                "hourMoney", rule.get("hourMoney").getAsDouble(), "dayMoney", rule.get("dayMoney").getAsDouble(),
                "maxRentDuration", rule.get("maxRentDuration").getAsInt(), "description", rule.get("description").getAsString(),
                "trueAmount", cost);
    }

    public Reply queryOrderStatus(Req r) {
        Order o = currentOrder(r.user);
        if (o != null) {
            return ok(orderState(o));
        }
        for (Order done : orders.values()) {
            if (done.uid.equals(r.user.uid) && done.isTwo == 1) {
                Reply reply = fail(600001, "Please tell us about the power bank");
                reply.data = orderState(done);
                return reply;
            }
        }
        return fail(600001, "");
    }

    public Reply queryPollingOrderState(Req r) {
        return queryOrderStatus(r);
    }

    /**
     * The device's part: a station reports the power bank of this order returned, into its first empty slot.
     * sno null = the station it was taken from (else any own station with room). Returns the station's sno.
     */
    public synchronized String returnPowerBank(String orderNo, String sno) {
        Order o = orders.get(orderNo);
        if (o == null || (o.status != 1 && o.status != 4)) {
            throw new IllegalStateException("No running order " + orderNo);
        }
        List<Station> candidates = new ArrayList<>();
        if (sno != null) {
            candidates.add(stations.get(sno));
        } else {
            candidates.add(stations.get(o.cabintno));
            candidates.addAll(stations.values());
        }
        for (Station s : candidates) {
            if (s != null && s.operator.isEmpty() && s.slots.contains(null)) {
                int slot = s.slots.indexOf(null);
                s.slots.set(slot, o.sno);
                Bank bank = banks.get(o.sno);
                bank.sno = s.sno;
                bank.slot = slot + 1;
                o.end_time = now();
                o.used = (o.end_time - o.create_time) / 1000;
                o.cost = rentCost(o, o.end_time);
                o.SalesTax = r2(o.cost * seed.get("salesTaxRate").getAsDouble());
                o.order_money = o.cost;
                // The rental money before tax: the app shows it and adds SalesTax to it.
                o.trueAmount = o.cost;
                o.status = o.trueAmount > 0 ? 2 : 5;
                o.isTwo = o.used < seed.get("checkUseMinutes").getAsLong() * 60 ? 1 : 0;
                o.return_time_zone = config.get("time_zone").getAsString();
                Shop shop = shops.get(s.shopId);
                o.returnAddress = shop.name + " - " + shop.address;
                addNews(o.uid, "Power bank returned at " + shop.name + ". Order " + o.orderno + ": R$ " + withTax(o));
                return s.sno;
            }
        }
        throw new IllegalStateException("No empty slot to return into");
    }

    public synchronized String returnPowerBank(String orderNo) {
        return returnPowerBank(orderNo, null);
    }

    /*--------------------------orders / reports--------------------------*/

    private List<Order> myOrders(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.uid.equals(u.uid)) {
                list.add(0, o);
            }
        }
        return list;
    }

    public Reply getRentRecord(Req r) {
        currentOrder(r.user);
        return page(myOrders(r.user), r);
    }

    public Reply getRecordDetail(Req r) {
        Order o = orders.get(r.str("orderNo"));
        if (o == null || !o.uid.equals(r.user.uid)) {
            return fail(600002, "Order not found");
        }
        currentOrder(r.user);
        JsonObject sent = gson.toJsonTree(o).getAsJsonObject();
        if (o.end_time == null) {
            sent.addProperty("end_time", 0);
        }
        return ok(sent);
    }

    public Reply verBigCabinet(Req r) {
        Station s = stations.get(r.str("sno"));
        if (s == null) {
            return fail(600105, "Station not found");
        }
        return ok(map("bigCabinet", s.big ? 2 : 1, "num", s.layers));
    }

    public Reply reportOrder(Req r) {
        if (!orders.containsKey(r.str("orderno"))) {
            return fail(600002, "Order not found");
        }
        reports.add(mapOf("kind", "order", r));
        return ok(null);
    }

    /** A damaged power bank is taken out of service. */
    public Reply reportPowerBank(Req r) {
        Order o = orders.get(r.str("orderno"));
        if (o == null) {
            return fail(600002, "Order not found");
        }
        banks.get(o.sno).faulty = true;
        reports.add(mapOf("kind", "damage", r));
        return ok(null);
    }

    public Reply reportUse(Req r) {
        Order o = orders.get(r.str("orderNo"));
        if (o == null || !o.uid.equals(r.user.uid)) {
            return fail(600002, "Order not found");
        }
        o.isTwo = 0;
        if (r.num("isFail") != 0) {
            banks.get(o.sno).faulty = true;
        }
        reports.add(mapOf("kind", "use", r));
        return ok(null);
    }

    public Reply getLostDevicePrice(Req r) {
        Order o = orders.get(r.str("orderNo"));
        if (o == null || !o.uid.equals(r.user.uid)) {
            return fail(600002, "Order not found");
        }
        return ok(map("money", o.status == 1 || o.status == 4 ? rentCost(o, now()) : o.cost));
    }

    /*--------------------------wallet / cards--------------------------*/

    public Reply queryWallet(Req r) {
        return ok(map("deposit", r.user.deposit, "money", r2(r.user.money), "list", myCards(r.user)));
    }

    private Card findCard(User u, String id) {
        for (Card c : myCards(u)) {
            if (c.id.equals(id) || c.cardId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public Reply bindBankCard(Req r) {
        String token = r.str("backToken"), number = r.str("bank_no").replaceAll("\\D", "");
        if (token.isEmpty() && number.length() < 12) {
            return fail(600402, "The card information is wrong");
        }
        for (Card c : myCards(r.user)) {
            if (!token.isEmpty() && token.equals(c.token)) {
                return fail(600401, "This card has already been added");
            }
        }
        Card c = new Card();
        c.uid = r.user.uid;
        c.token = token.isEmpty() ? number : token;
        c.id = next("C");
        c.cardId = "card_" + Integer.toHexString(c.token.hashCode()) + sequence;
        c.customerId = "cus_" + r.user.uid;
        // The token is opaque: number, brand and expiry are kept only as far as the request carries them.
        c.bankNo = number.length() >= 4 ? "**** **** **** " + number.substring(number.length() - 4) : "";
        c.bankName = r.str("bank_name");
        c.funding = r.str("funding").isEmpty() ? "credit" : r.str("funding");
        c.bankExpire = r.str("bank_expire");
        c.expire = expired(c.bankExpire) ? 1 : 0;
        c.cardHolder = r.str("user_name");
        c.email = r.str("email");
        cards.add(c);
        return ok(map("cardId", c.cardId, "funding", c.funding.contains("credit") ? "1" : "0"));
    }

    /** An "MM/YYYY" (or "MM/YY") expiry in the past. */
    private static boolean expired(String mmYear) {
        String[] parts = mmYear.split("/");
        try {
            int month = Integer.parseInt(parts[0].trim()), year = Integer.parseInt(parts[1].trim());
            year = year < 100 ? 2000 + year : year;
            Calendar c = Calendar.getInstance();
            return year * 12 + month < c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH) + 1;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public Reply unBindCard(Req r) {
        Card c = findCard(r.user, r.str("card_id"));
        if (c == null) {
            return fail(600002, "Card not found");
        }
        cards.remove(c);
        return ok(null);
    }

    public Reply getCharge(Req r) {
        return ok(map("topuplist", seed.get("topuplist"), "Viplist", seed.get("Viplist")));
    }

    public Reply queryWalletRecord(Req r) {
        List<Record> list = new ArrayList<>();
        for (Record rec : records) {
            if (rec.uid.equals(r.user.uid)) {
                list.add(0, rec);
            }
        }
        return page(list, r);
    }

    /*--------------------------payments--------------------------*/

    /** Pays amount for kind (TOPUP, VIP, DEPOSIT, RENT, LOSS) by the request's payType; ref = product or order. */
    private Reply pay(Req r, String kind, double amount, String ref, String couponId) {
        int payType = r.num("payType");
        User u = r.user;
        amount = r2(amount);
        if (amount > 0) {
            switch (payType) {
                case 0:
                    if (u.money < amount) {
                        return fail(600106, "Your wallet balance is not enough");
                    }
                    u.money = r2(u.money - amount);
                    break;
                case 3:
                    Member m = memberOf(u);
                    if (m == null) {
                        return fail(600300, "You are not in a family circle");
                    }
                    if (m.ramain < amount) {
                        return fail(600116, "Your family limit is not enough");
                    }
                    circleSpend(m, amount, "RENT".equals(kind) ? 3 : 4, ref, r);
                    break;
                case 1:
                case 5:
                    Payment p = new Payment();
                    p.orderno = next("PF");
                    p.uid = u.uid;
                    p.kind = kind;
                    p.ref = ref;
                    p.couponId = couponId;
                    p.amount = amount;
                    p.payType = payType;
                    payments.put(p.orderno, p);
                    return ok(map("orderno", p.orderno, "backOrder", p.orderno, "amount", amount, "money", amount));
                case 7:
                case 8:
                    Card c = findCard(u, r.str("bankCardId"));
                    if (c == null && r.str("backToken").isEmpty()) {
                        return fail(600016, "The card request failed");
                    }
                    if (c != null && c.expire == 1) {
                        return fail(600402, "The card has expired");
                    }
                    break;
                default:
                    return fail(600002, "Unsupported payment method");
            }
        }
        String no = complete(u, kind, amount, ref, couponId, payType, r);
        return ok(map("orderno", no, "backOrder", no, "amount", amount, "money", amount));
    }

    private void circleSpend(Member m, double amount, int type, String orderNo, Req r) {
        m.used = r2(m.used + amount);
        m.ramain = r2(m.balance - m.used);
        CircleRec rec = new CircleRec();
        rec.id = ++sequence;
        rec.memberId = m.id;
        rec.type = type;
        rec.order_no = orderNo;
        rec.money = amount;
        rec.cost = amount;
        rec.charge_way = 3;
        rec.create_time = now();
        rec.time_zone = zone(r);
        rec.comment = type == 4 ? "Power bank loss" : "Rental";
        circleRecords.add(rec);
    }

    /** Applies a paid amount; returns the number the app shows (the order's for RENT and LOSS). */
    private String complete(User u, String kind, double amount, String ref, String couponId, int payType, Req r) {
        String no = next("PAY");
        switch (kind) {
            case "TOPUP":
                double give = 0;
                for (JsonElement e : seed.getAsJsonArray("topuplist")) {
                    if (e.getAsJsonObject().get("amount").getAsDouble() == amount) {
                        give = e.getAsJsonObject().get("give").getAsDouble();
                    }
                }
                u.money = r2(u.money + amount + give);
                record(u, 0, no, amount + give, payType, "Top-up", r);
                addNews(u.uid, "Top-up of R$ " + amount + (give > 0 ? " plus R$ " + give + " bonus" : "") + " received.");
                return no;
            case "VIP":
                JsonObject plan = find("Viplist", "productId", ref);
                Calendar until = Calendar.getInstance();
                until.setTimeInMillis(Math.max(now(), u.vips));
                until.add(Calendar.MONTH, plan.get("time").getAsInt());
                u.vips = until.getTimeInMillis();
                u.vipType = 1;
                record(u, 2, no, amount, payType, plan.get("comment").getAsString(), r);
                return no;
            case "DEPOSIT":
                u.deposit = r2(u.deposit + amount);
                record(u, 5, no, amount, payType, "Deposit", r);
                return no;
            default:
                Order o = orders.get(ref);
                Coupon coupon = couponId == null ? null : myCoupon(u, couponId);
                if (coupon != null) {
                    coupon.promoStatue = 1;
                    o.promo_Id = coupon.promoId;
                    o.promo_money = coupon.promoMoney;
                }
                if ("LOSS".equals(kind)) {
                    o.device_money = config.get("price_per_device").getAsDouble();
                    if (o.status == 1 || o.status == 4) {
                        o.end_time = now();
                        o.used = (o.end_time - o.create_time) / 1000;
                        o.cost = rentCost(o, o.end_time);
                        o.order_money = o.cost;
                    }
                    banks.get(o.sno).lost = true;
                    o.status = 3;
                } else {
                    o.status = 5;
                }
                o.pay_money = amount;
                o.charge_way = String.valueOf(payType);
                Record rec = record(u, "LOSS".equals(kind) ? 4 : 3, o.orderno, amount, payType, "LOSS".equals(kind) ? "Power bank loss" : "Rental", r);
                rec.borrow_time_zone = o.borrow_time_zone;
                rec.order_money = o.order_money;
                rec.device_money = o.device_money;
                addNews(u.uid, "Order " + o.orderno + " paid: R$ " + amount + ".");
                return o.orderno;
        }
    }

    private Coupon myCoupon(User u, String id) {
        for (Coupon c : coupons) {
            if (c.uid.equals(u.uid) && c.promoId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public Reply charge(Req r) {
        if (r.num("chargeType") == 1) {
            JsonObject plan = find("Viplist", "productId", r.str("productId"));
            if (plan == null) {
                return fail(600002, "Plan not found");
            }
            return pay(r, "VIP", plan.get("price").getAsDouble(), plan.get("productId").getAsString(), null);
        }
        if (r.dbl("amount") <= 0) {
            return fail(600002, "Please choose an amount");
        }
        return pay(r, "TOPUP", r.dbl("amount"), null, null);
    }

    public Reply chargeDeposit(Req r) {
        if (r.user.deposit > 0) {
            return fail(600002, "The deposit has been paid");
        }
        return pay(r, "DEPOSIT", config.get("deposit").getAsDouble(), null, null);
    }

    /** The amount due for an order after its coupon, or a refusal. */
    private Object orderDue(User u, String orderNo, String couponId, boolean loss) {
        Order o = orders.get(orderNo);
        if (o == null || !o.uid.equals(u.uid)) {
            return fail(600002, "Order not found");
        }
        if (loss ? !(o.status == 1 || o.status == 4 || o.status == 2) : o.status != 2) {
            return fail(600037, "The order has ended");
        }
        if (loss) {
            return (o.status == 2 ? withTax(o) : rentCost(o, now())) + config.get("price_per_device").getAsDouble();
        }
        double discount = 0;
        if (!couponId.isEmpty()) {
            Coupon c = myCoupon(u, couponId);
            if (c == null || c.promoStatue != 0 || c.promoExpDate < now() || c.promoType == 2) {
                return fail(600002, "This coupon cannot be used");
            }
            discount = c.promoMoney;
        }
        return Math.max(0, o.cost - discount) + o.SalesTax;
    }

    public Reply payRentOrder(Req r) {
        String orderNo = r.str("orderno").isEmpty() ? r.str("orderNo") : r.str("orderno");
        Object due = orderDue(r.user, orderNo, r.str("couponId"), false);
        return due instanceof Reply ? (Reply) due : pay(r, "RENT", (Double) due, orderNo, r.str("couponId"));
    }

    public Reply lostDevice(Req r) {
        String orderNo = r.str("orderno").isEmpty() ? r.str("orderNo") : r.str("orderno");
        Object due = orderDue(r.user, orderNo, "", true);
        return due instanceof Reply ? (Reply) due : pay(r, "LOSS", (Double) due, orderNo, null);
    }

    /** The platform's result: 9000 (Alipay) or 0 (Google Pay) = paid. */
    public Reply payCallBack(Req r) {
        Payment p = payments.get(r.str("orderno"));
        if (p == null || !p.uid.equals(r.user.uid) || !"pending".equals(p.status)) {
            return fail(600002, "Payment not found");
        }
        if (!"9000".equals(r.str("payType")) && !"0".equals(r.str("payType"))) {
            p.status = "failed";
            return fail(600002, "The payment was not completed");
        }
        p.status = "paid";
        complete(r.user, p.kind, p.amount, p.ref, p.couponId, p.payType, r);
        return ok(null);
    }

    public Reply withdrawalDeposit(Req r) {
        User u = r.user;
        if (u.deposit <= 0) {
            return fail(600002, "There is no deposit to withdraw");
        }
        if (currentOrder(u) != null) {
            return fail(600102, "The deposit can be withdrawn after your rental ends");
        }
        record(u, 1, next("WD"), u.deposit, 0, "Deposit refund", r);
        u.deposit = 0;
        return ok(null);
    }

    /** VerifyEntity (Base64 JSON) for the 3-D Secure step; cardNumber holds the last digits of a saved card. */
    public Reply cielo3DVerify(Req r) {
        Card c = findCard(r.user, r.str("cardId"));
        if (c == null && r.str("backToken").isEmpty()) {
            return fail(600402, "The card information is wrong");
        }
        if (r.dbl("amount") <= 0) {
            return fail(600002, "Wrong amount");
        }
        String[] expiry = c == null ? new String[]{"", ""} : c.bankExpire.split("/");
        Map<String, Object> entity = map("orderNumber", next("V"), "totalAmount", Math.round(r.dbl("amount") * 100),
                "cardType", c == null || c.funding.contains("credit") ? "Credit" : "Debit", "installments", 1,
                "merchantUrl", config.get("website").getAsString(),
                "cardNumber", c == null || c.bankNo.isEmpty() ? "" : c.bankNo.substring(c.bankNo.length() - 4),
                "cardExpireMonth", expiry[0], "cardExpireYear", expiry.length > 1 ? expiry[1] : "");
        return ok(map("payVerifyParam", Base64.getEncoder().encodeToString(gson.toJson(entity).getBytes(java.nio.charset.StandardCharsets.UTF_8))));
    }

    /** GoogleService: the MPI's access token for Basic credentials (not in the envelope). */
    public Object token(String authorization) {
        // Any header that starts with "Basic " and has something after it gets a new random token
        // here. The credentials are never decoded or checked, no grant type is read, and the token
        // is not kept. The refusal map also goes out with HTTP status 200, because Server sends
        // every JSON answer that way. An OAuth 2.0 token endpoint would instead authenticate the
        // client and answer invalid_client with status 400 or 401.
        if (authorization == null || !authorization.startsWith("Basic ") || authorization.length() <= 6) {
            return map("error", "invalid_client");
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        return map("access_token", token, "token_type", "bearer", "expires_in", 3600);
    }

    /*--------------------------coupons / cards / video--------------------------*/

    private Coupon grantCoupon(User u, String templateId) {
        JsonObject t = find("promos", "promoId", templateId);
        Coupon c = new Coupon();
        c.uid = u.uid;
        c.templateId = templateId;
        c.promoId = next("CP");
        c.promoDesc = t.get("promoDesc").getAsString();
        c.promoMoney = t.get("promoMoney").getAsDouble();
        c.promoType = t.get("promoType").getAsInt();
        c.promoLogoImg = t.get("promoLogoImg").getAsString();
        c.background = t.get("background").getAsString();
        c.promoQRImg = "";
        c.promoExpDate = now() + t.get("validDays").getAsLong() * 86400000L;
        coupons.add(c);
        return c;
    }

    private List<Coupon> myCoupons(User u) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons) {
            if (c.uid.equals(u.uid)) {
                if (c.promoStatue == 0 && c.promoExpDate < now()) {
                    c.promoStatue = 2;
                }
                list.add(c);
            }
        }
        return list;
    }

    /** type 0 platform, 1 merchant (types 1 and 2), 2 used or expired. */
    public Reply findPromoList(Req r) {
        int type = r.num("type");
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : myCoupons(r.user)) {
            if (type == 2 ? c.promoStatue != 0 : c.promoStatue == 0 && (type == 0 ? c.promoType == 0 : c.promoType != 0)) {
                list.add(c);
            }
        }
        return page(list, r);
    }

    /** Unused coupons that can pay a rental (not the shop QR ones). */
    public Reply findValidPromos(Req r) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : myCoupons(r.user)) {
            if (c.promoStatue == 0 && c.promoType != 2) {
                list.add(c);
            }
        }
        return page(list, r);
    }

    public Reply findCardCoupons(Req r) {
        return ok(seed.get("boxes"));
    }

    public Reply findEventDetail(Req r) {
        String id = r.str("eventId");
        boolean coupon = "0".equals(r.str("type"));
        JsonObject t = coupon ? find("promos", "promoId", id) : find("memCards", "merchCardId", id);
        if (t == null) {
            return fail(600002, "Offer not found");
        }
        boolean got = false;
        if (r.user != null) {
            for (Coupon c : coupons) {
                got |= c.uid.equals(r.user.uid) && id.equals(c.templateId);
            }
            for (MemberCard m : memberCards) {
                got |= m.uid.equals(r.user.uid) && id.equals(m.merchCardId);
            }
        }
        return ok(map("id", id, "type", r.num("type"), "user_id", got ? Integer.parseInt(r.user.uid) : 0,
                "title", t.get(coupon ? "title" : "merchName").getAsString(), "merchCardDesc", t.get("merchCardDesc").getAsString()));
    }

    public Reply receiveMerchantCoupon(Req r) {
        String id = r.str("promoId");
        if (find("promos", "promoId", id) == null) {
            return fail(600002, "Offer not found");
        }
        for (Coupon c : coupons) {
            if (c.uid.equals(r.user.uid) && id.equals(c.templateId)) {
                return fail(600206, "You already got this coupon");
            }
        }
        grantCoupon(r.user, id).notified = true;
        return claimed();
    }

    /** A claim's answer carries no message, so the app shows its own (translated) "claimed" text. */
    private static Reply claimed() {
        return new Reply(600000, "", null);
    }

    public Reply receiveVipCard(Req r) {
        JsonObject t = find("memCards", "merchCardId", r.str("id"));
        if (t == null) {
            return fail(600002, "Card not found");
        }
        for (MemberCard m : memberCards) {
            if (m.uid.equals(r.user.uid) && m.merchCardId.equals(r.str("id"))) {
                return fail(600206, "You already got this card");
            }
        }
        MemberCard m = gson.fromJson(t, MemberCard.class);
        m.uid = r.user.uid;
        m.cardExptime = now() + t.get("validDays").getAsLong() * 86400000L;
        memberCards.add(m);
        return claimed();
    }

    public Reply findMemCards(Req r) {
        List<MemberCard> list = new ArrayList<>();
        for (MemberCard m : memberCards) {
            if (m.uid.equals(r.user.uid)) {
                list.add(m);
            }
        }
        return ok(list);
    }

    public Reply findMemCardDetail(Req r) {
        for (MemberCard m : memberCards) {
            if (m.uid.equals(r.user.uid) && m.merchCardId.equals(r.str("memberId"))) {
                JsonObject detail = find("memCards", "merchCardId", m.merchCardId).deepCopy();
                detail.addProperty("cardExptime", m.cardExptime);
                return ok(detail);
            }
        }
        return fail(600002, "Card not found");
    }

    private String today(User u) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        day.setTimeZone(TimeZone.getTimeZone(config.get("time_zone").getAsString()));
        return u.uid + "|" + day.format(new Date());
    }

    public Reply findAdVideo(Req r) {
        int count = videoCounts.getOrDefault(today(r.user), 0);
        JsonArray videos = seed.getAsJsonArray("videos");
        JsonObject video = videos.get(count % videos.size()).getAsJsonObject().deepCopy();
        video.addProperty("count", count);
        return ok(video);
    }

    /** One more video watched today: a reward from the pool (coupon or VIP days). */
    public Reply reportVideoEnd(Req r) {
        String key = today(r.user);
        int count = videoCounts.getOrDefault(key, 0);
        if (count >= seed.get("videoDailyLimit").getAsInt()) {
            return fail(600204, "You have watched all of today's videos");
        }
        videoCounts.put(key, count + 1);
        JsonArray pool = seed.getAsJsonArray("videoRewards");
        for (int i = 0; i < pool.size(); i++) {
            JsonObject reward = pool.get((count + i) % pool.size()).getAsJsonObject();
            if (reward.get("stock").getAsInt() > 0) {
                reward.addProperty("stock", reward.get("stock").getAsInt() - 1);
                if (reward.has("promoId")) {
                    grantCoupon(r.user, reward.get("promoId").getAsString()).notified = true;
                } else {
                    r.user.vipType = 1;
                    r.user.vips = Math.max(now(), r.user.vips) + reward.get("vipDays").getAsLong() * 86400000L;
                }
                return ok(map("type", reward.get("type").getAsInt()));
            }
        }
        return fail(600207, "No rewards left");
    }

    /*--------------------------family circle--------------------------*/

    private Member sent(Member m) {
        User father = users.get(m.fatherId);
        User self = users.get(m.uid);
        m.fatherHead = father == null ? "" : father.head;
        m.fatherName = father == null ? "" : father.name;
        m.head = self == null ? "" : self.head;
        m.name = self == null || self.name == null || self.name.isEmpty() ? m.relat : self.name;
        Order o = self == null ? null : currentOrder(self);
        m.orderNo = o != null && o.status != 1 ? o.orderno : null;
        m.orderType = o != null && o.status != 1 ? (o.status == 4 ? 3 : 2) : 0;
        return m;
    }

    public Reply getFamilyCircle(Req r) {
        List<Member> list = new ArrayList<>();
        for (Member m : members.values()) {
            if (m.fatherId.equals(r.user.uid) || m.uid.equals(r.user.uid)) {
                list.add(sent(m));
            }
        }
        return ok(list);
    }

    private Reply addRefusal(User u) {
        if (config.get("circle_is_open").getAsInt() != 1) {
            return fail(600300, "The family circle is closed");
        }
        if (memberOf(u) != null) {
            return fail(600300, "A family member cannot add members");
        }
        int n = 0;
        for (Member m : members.values()) {
            n += m.fatherId.equals(u.uid) ? 1 : 0;
        }
        return n >= config.get("max_circle_number").getAsInt() ? fail(600300, "Your family circle is full") : null;
    }

    public Reply checkAddCircle(Req r) {
        Reply refusal = addRefusal(r.user);
        return refusal != null ? refusal : ok(null);
    }

    public Reply addFamilyMember(Req r) {
        Reply refusal = addRefusal(r.user);
        if (refusal != null) {
            return refusal;
        }
        String countryCode = r.str("pCode"), phone = r.str("phone");
        if (!phone.matches("\\d{6,20}") || r.str("relat").isEmpty() || r.dbl("balance") <= 0) {
            return fail(600002, "Please fill in the phone, relationship and limit");
        }
        User u = userByPhone(countryCode, phone);
        if (u == r.user) {
            return fail(600300, "You cannot add yourself");
        }
        if (u == null) {
            u = newUser(countryCode, phone);
        }
        if (memberOf(u) != null) {
            return fail(600300, "This user is already in a family circle");
        }
        for (Member m : members.values()) {
            if (m.fatherId.equals(u.uid)) {
                return fail(600300, "This user has a family circle");
            }
        }
        Member m = new Member();
        m.id = next("FM");
        m.uid = u.uid;
        m.fatherId = r.user.uid;
        m.relat = r.str("relat");
        m.balance = r2(r.dbl("balance"));
        m.ramain = m.balance;
        members.put(m.id, m);
        u.fatherId = Integer.parseInt(r.user.uid);
        addNews(u.uid, "You have joined the family circle of " + (r.user.name == null || r.user.name.isEmpty() ? r.user.phone : r.user.name) + ".");
        return ok(map("relat", m.relat, "balance", m.balance, "remain", m.ramain));
    }

    private Member ownMember(Req r, String id) {
        Member m = members.get(id);
        return m != null && m.fatherId.equals(r.user.uid) ? m : null;
    }

    public Reply deleteFamilyNumber(Req r) {
        Member m = ownMember(r, r.str("memberId"));
        if (m == null) {
            return fail(600002, "Member not found");
        }
        User u = users.get(m.uid);
        Order o = u == null ? null : currentOrder(u);
        if (o != null) {
            return fail(600103, "This member has an unfinished order");
        }
        members.remove(m.id);
        if (u != null) {
            u.fatherId = 0;
        }
        return ok(null);
    }

    public Reply getFamilyLimit(Req r) {
        return ok(seed.get("familyLimits"));
    }

    public Reply getFamilyRecord(Req r) {
        Member m = members.get(r.str("memberId"));
        if (m == null || !(m.fatherId.equals(r.user.uid) || m.uid.equals(r.user.uid))) {
            return fail(600002, "Member not found");
        }
        sent(m);
        List<CircleRec> list = new ArrayList<>();
        for (CircleRec rec : circleRecords) {
            if (rec.memberId.equals(m.id)) {
                list.add(0, rec);
            }
        }
        Reply paged = page(list, r);
        Reply reply = ok(map("cost", m.used, "ramain", m.ramain, "orderType", m.orderType, "orderNo", m.orderNo, "list", paged.data));
        reply.totalrow = paged.totalrow;
        return reply;
    }

    public Reply changeFamilyNumber(Req r) {
        Member m = ownMember(r, r.str("memberId"));
        if (m == null) {
            return fail(600002, "Member not found");
        }
        if (r.dbl("balance") > 0) {
            m.balance = r2(r.dbl("balance"));
            m.ramain = r2(m.balance - m.used);
        }
        if (!r.str("relat").isEmpty()) {
            m.relat = r.str("relat");
        }
        return ok(null);
    }

    /** The circle's owner pays a member's unpaid order from the owner's wallet. */
    public Reply payCircleOrder(Req r) {
        Order o = orders.get(r.str("orderNo"));
        Member m = o == null ? null : memberOf(users.get(o.uid));
        if (m == null || !m.fatherId.equals(r.user.uid) || !o.uid.equals(r.str("payUid"))) {
            return fail(600002, "Order not found");
        }
        if (o.status != 2 && o.status != 4) {
            return fail(600037, "The order has ended");
        }
        double amount = o.status == 2 ? withTax(o) : rentCost(o, now()) + config.get("price_per_device").getAsDouble();
        if (r.user.money < amount) {
            return fail(600106, "Your wallet balance is not enough");
        }
        r.user.money = r2(r.user.money - amount);
        record(r.user, o.status == 2 ? 3 : 4, o.orderno, amount, 0, "Family order", r);
        circleSpend(m, amount, o.status == 2 ? 3 : 4, o.orderno, r);
        if (o.status == 4) {
            banks.get(o.sno).lost = true;
            o.device_money = config.get("price_per_device").getAsDouble();
        }
        o.status = o.status == 2 ? 5 : 3;
        o.pay_money = amount;
        o.charge_way = "3";
        return ok(map("orderno", o.orderno, "money", amount));
    }

    /*--------------------------news--------------------------*/

    public Reply getNews(Req r) {
        List<NewsItem> list = new ArrayList<>();
        for (NewsItem item : news) {
            if (item.uid == null || item.uid.equals(r.user.uid)) {
                list.add(item);
            }
        }
        list.sort((a, b) -> Long.compare(b.creaTime, a.creaTime));
        return page(list, r);
    }
}
