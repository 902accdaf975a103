// Part of the stand-in for the app's server: its in-memory state, seeded from seed.json (see Server.java).
package standin;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

/** In-memory state of the server stand-in, seeded from /standin/seed.json. Fields are public for tests. */
public class Store {
    public static class Config { public double shopThreshold = 100, lowestcommission = 10; public double[] rates = {0.1, 0.05, 0.02}; public String settlementtime = "7"; }
    public static class User {
        public String userid, username, password, paypwd = "", cellphone = "", realname = "", email = "", qq = "", microsignal = "",
                regionid = "", region = "", address = "", avatar = "", gradename = "普通会员", referraluserid = "", createdate = "",
                openid = "", wxnickname = "", wxavatar = "", storename = "", storedesc = "", logo = "", back = "", shopdate = "";
        public double amount, expenditure;
        public int points, distributorstatus;
        public Map<String, Integer> msgset = new LinkedHashMap<>();
    }
    public static class Category { public String categoryid, categoryname; }
    public static class ShipType { public String modeid, name, description = ""; public double price; }
    public static class Sku { public String skuid; public double price; public int stock; public List<String[]> items = new ArrayList<>(); }
    public static class Goods {
        public String productid, productname, shortdescription = "", desc = "", unit = "件";
        public int categoryid, salecounts, visticounts, images = 2, stock = 50;
        public double marketprice, saleprice;
        public boolean xianxiahexiao, isfreeshipping;
        public LinkedHashMap<String, List<String>> attrs = new LinkedHashMap<>();
        public List<Sku> skus;
        public int totalStock() { int n = 0; for (Sku s : skus) n += s.stock; return n; }
    }
    public static class Address { public String shippingid, userid, shipTo, cellphone, address, regionid = "", region = ""; public boolean isdefault; }
    public static class CartLine { public String skuid; public int quantity; }
    public static class Item { public String productid, skuid, productname, skucontent, thumbnailsurl; public double price; public int quantity; public boolean ispinglun; }
    public static class Order {
        public String orderid, userid, shippingid, shipto = "", cellphone = "", address = "", shiptoDate = "", shippingType = "", paymenttypeid = "",
                orderdate, expresscompanyname = "", expresscompanyabb = "", shipordernumber = "", msg = "";
        public int orderstatus = 1;
        public double amount, freight;
        public boolean xianxiahexiao, hexiaostatus;
        public List<Item> items = new ArrayList<>();
        public List<List<String>> lines;          // seed only: [skuid, quantity]
        public List<String[]> tracking = new ArrayList<>(); // [time, context], newest first
        public double total() { return r2(amount + freight); }
    }
    public static class Review { public String reviewid, productid, userid, orderid = "", reviewtext, reviewdate; public List<String> photos = new ArrayList<>(); }
    public static class Message { public String title, neirong, addtime; }
    public static class Commission { public String userid, buyerid, orderid, time; public int level; public double amount; }
    public static class Draw { public String balanceid, userid, requesttime, finishtime = ""; public double amount; public int status = 1; }
    public static class Cash { public String orderid, userid, addtime, status = "1"; public double amount; }
    public static class Recharge { public String orderid, userid, addtime, status = "1"; public double amount; }
    public static class Note { public String userid, text, addtime; public Map<String, String> extra = new LinkedHashMap<>(); }

    public static final String[] MSG_FLAGS = {"addline", "applicationdistributorsuccess", "buy", "cancelorder", "cash", "cashfail", "cashsuccess",
            "deliver", "delivered", "distributorcash", "distributorcashchange", "gradeupgrade", "linedelivered", "linepayment", "memberupgrade",
            "order", "refund", "refundchange", "rechargerefund", "rechargesuccess", "sinceorder", "merchantpayment"};

    public Config config = new Config();
    public Map<String, String> regions = new LinkedHashMap<>();
    public List<Category> categories = new ArrayList<>();
    public List<ShipType> shippingtypes = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public Map<String, List<CartLine>> carts = new LinkedHashMap<>();
    public Map<String, List<String>> favorites = new LinkedHashMap<>();
    public List<Order> orders = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    public Map<String, List<Message>> messages = new LinkedHashMap<>();
    public List<Commission> commissions = new ArrayList<>();
    public List<Draw> draws = new ArrayList<>();
    public List<Cash> cashes = new ArrayList<>();
    public List<Recharge> recharges = new ArrayList<>();
    public List<Note> feedback = new ArrayList<>(), applications = new ArrayList<>();
    public Map<String, byte[]> uploads = new LinkedHashMap<>();
    public List<String> attrNames = new ArrayList<>(), attrValues = new ArrayList<>();
    private int seq = 100;

    public static Store load() {
        try (InputStreamReader r = new InputStreamReader(Store.class.getResourceAsStream("/standin/seed.json"), StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(r, Store.class);
            s.init();
            return s;
        } catch (Exception e) { throw new RuntimeException("seed.json: " + e, e); }
    }

    private void init() {
        for (User u : users) {
            u.password = md5u(u.password);
            if (!u.paypwd.isEmpty()) u.paypwd = md5u(u.paypwd);
            if (u.cellphone.isEmpty()) u.cellphone = u.username;
            if (u.avatar.isEmpty()) u.avatar = "/img/avatar_" + u.userid + ".png";
        }
        for (Goods g : goods) {
            if (g.skus != null) continue;
            g.skus = new ArrayList<>();
            List<List<String[]>> combos = new ArrayList<>(List.of(new ArrayList<>()));
            for (Map.Entry<String, List<String>> a : g.attrs.entrySet()) {
                List<List<String[]>> next = new ArrayList<>();
                for (List<String[]> c : combos) for (String v : a.getValue()) { List<String[]> n = new ArrayList<>(c); n.add(new String[]{a.getKey(), v}); next.add(n); }
                combos = next;
            }
            for (List<String[]> c : combos) {
                Sku s = new Sku();
                s.skuid = g.productid + String.format("%02d", g.skus.size() + 1);
                s.price = g.saleprice; s.stock = g.stock; s.items = c;
                g.skus.add(s);
                for (String[] a : c) { attrId(attrNames, a[0]); attrId(attrValues, a[0] + ":" + a[1]); }
            }
        }
        for (Order o : orders) {
            for (List<String> l : o.lines) o.items.add(item(l.get(0), Integer.parseInt(l.get(1))));
            o.lines = null;
            o.amount = 0;
            for (Item i : o.items) o.amount += i.price * i.quantity;
            o.amount = r2(o.amount);
            ShipType st = shipType(o.shippingType);
            o.freight = st == null ? 0 : st.price;
            Address a = address(o.shippingid);
            if (a != null) { o.shipto = a.shipTo; o.cellphone = a.cellphone; o.address = a.region.replace('|', ' ') + " " + a.address; }
            if (o.orderstatus == 5) for (Item i : o.items) i.ispinglun = reviews.stream().anyMatch(rv -> o.orderid.equals(rv.orderid) && i.productid.equals(rv.productid));
            if (o.orderstatus == 2 || o.orderstatus == 3 || o.orderstatus == 5) credit(o);
        }
    }

    // ---- lookups
    public User user(String id) { for (User u : users) if (u.userid.equals(id)) return u; return null; }
    public User byLogin(String name) { for (User u : users) if (u.username.equals(name) || u.cellphone.equals(name)) return u; return null; }
    public Goods goods(String id) { for (Goods g : goods) if (g.productid.equals(id)) return g; return null; }
    public Goods goodsOfSku(String skuid) { for (Goods g : goods) for (Sku s : g.skus) if (s.skuid.equals(skuid)) return g; return null; }
    public Sku sku(String skuid) { Goods g = goodsOfSku(skuid); if (g != null) for (Sku s : g.skus) if (s.skuid.equals(skuid)) return s; return null; }
    public Order order(String id) { for (Order o : orders) if (o.orderid.equals(id)) return o; return null; }
    public Address address(String id) { for (Address a : addresses) if (a.shippingid.equals(id)) return a; return null; }
    public ShipType shipType(String id) { for (ShipType t : shippingtypes) if (t.modeid.equals(id)) return t; return null; }
    public List<CartLine> cart(String uid) { return carts.computeIfAbsent(uid, k -> new ArrayList<>()); }
    public List<Message> messages(String uid) { return messages.computeIfAbsent(uid, k -> new ArrayList<>()); }
    public Map<String, Integer> msgSettings(User u) { for (String f : MSG_FLAGS) u.msgset.putIfAbsent(f, 1); return u.msgset; }

    /** Members whose level-th referrer is uid (level 1 = direct referrals). */
    public List<User> team(String uid, int level) {
        List<User> r = new ArrayList<>();
        for (User u : users) if (uid.equals(upline(u, level))) r.add(u);
        return r;
    }
    /** The level-th referrer of u, or null. */
    public String upline(User u, int level) {
        for (int i = 0; i < level && u != null; i++) u = u.referraluserid.isEmpty() ? null : user(u.referraluserid);
        return u == null ? null : u.userid;
    }
    public int teamLevel(String distributor, String member) {
        User m = user(member);
        for (int l = 1; l <= 3; l++) if (distributor.equals(upline(m, l))) return l;
        return 0;
    }

    public Item item(String skuid, int quantity) {
        Goods g = goodsOfSku(skuid); Sku s = sku(skuid);
        Item i = new Item();
        i.productid = g.productid; i.skuid = skuid; i.productname = g.productname; i.price = s.price; i.quantity = quantity;
        i.thumbnailsurl = "/img/goods_" + g.productid + "_1.png";
        i.skucontent = skuContent(s);
        return i;
    }
    /** Stable 1-based id of an attribute name (or "name:value") in the given table. */
    public static int attrId(List<String> ids, String v) { if (!ids.contains(v)) ids.add(v); return ids.indexOf(v) + 1; }
    public static String skuContent(Sku s) { StringJoiner j = new StringJoiner(","); for (String[] a : s.items) j.add(a[0] + ":" + a[1]); return j.toString(); }

    // ---- money and commissions
    /** Credits the paid order's commissions to the buyer's distributor referrers (levels 1..3). */
    public void credit(Order o) {
        User u = user(o.userid);
        for (int l = 1; l <= config.rates.length; l++) {
            User d = user(upline(u, l));
            if (d == null || d.distributorstatus != 2) continue;
            Commission c = new Commission();
            c.userid = d.userid; c.buyerid = o.userid; c.orderid = o.orderid; c.level = l; c.time = o.orderdate;
            c.amount = r2(o.amount * config.rates[l - 1]);
            commissions.add(c);
        }
    }
    public double earned(String uid) { double t = 0; for (Commission c : commissions) if (c.userid.equals(uid)) t += c.amount; return r2(t); }
    public double commissionOn(String uid, String orderid) { double t = 0; for (Commission c : commissions) if (c.userid.equals(uid) && c.orderid.equals(orderid)) t += c.amount; return r2(t); }
    public double drawn(String uid, int... statuses) {
        double t = 0;
        for (Draw d : draws) if (d.userid.equals(uid)) for (int s : statuses) if (d.status == s) t += d.amount;
        return r2(t);
    }
    /** Commission the distributor may still withdraw: earned minus requests not returned. */
    public double available(String uid) { return r2(earned(uid) - drawn(uid, 1, 2, 3)); }

    // ---- what happens outside the app (admin, couriers, payment notices), for tests
    public void ship(String orderid, String company, String abb, String number) {
        Order o = order(orderid);
        o.orderstatus = 3; o.expresscompanyname = company; o.expresscompanyabb = abb; o.shipordernumber = number;
        o.tracking.add(0, new String[]{now(), "【" + company + "】已揽收，运单号 " + number});
    }
    public void completeRecharge(String orderid) {
        for (Recharge r : recharges) if (r.orderid.equals(orderid) && r.status.equals("1")) { r.status = "2"; User u = user(r.userid); u.amount = r2(u.amount + r.amount); }
    }
    public void approveDistributor(String userid) {
        User u = user(userid);
        u.distributorstatus = 2; u.shopdate = now();
        if (u.storename.isEmpty()) u.storename = (u.realname.isEmpty() ? u.username : u.realname) + "的小店";
        if (u.logo.isEmpty()) u.logo = "/img/shop_logo_" + userid + ".png";
        if (u.back.isEmpty()) u.back = "/img/shop_back_" + userid + ".png";
        message(userid, "分销商申请通过", "恭喜，您的分销商申请已通过审核。");
    }
    public void message(String uid, String title, String text) { Message m = new Message(); m.title = title; m.neirong = text; m.addtime = now(); messages(uid).add(0, m); }

    // ---- helpers
    public synchronized String newId() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + (++seq); }
    public int nextNumber() { return ++seq; }
    public static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }
    public static double r2(double d) { return Math.round(d * 100) / 100.0; }
    public static String md5u(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) { throw new RuntimeException(e); }
    }
}
