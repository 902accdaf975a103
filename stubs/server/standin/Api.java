// Part of the stand-in for the app's server: its .ashx actions (see Server.java).
package standin;

import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import standin.Server.Req;
import standin.Store.*;

/** The .ashx actions of the server stand-in: each reply body computed from the request and the Store. */
class Api {
    static class Fail extends RuntimeException { Fail(String m) { super(m); } }
    static Fail fail(String msg) { return new Fail(msg); }

    /** App_Api actions that send no AUTH3 (userid + username + userpassword). */
    static final Set<String> OPEN = Set.of("userlogin", "userregister", "getpwd", "edituserpwd", "getproductlist", "getproductdetails",
            "reviewlist", "categoryalllist", "shippingtype", "getstore", "searchuser");

    private final Server srv;
    private final Store s;
    Api(Server srv) { this.srv = srv; this.s = srv.store(); }

    // ---- helpers
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }
    static String f2(double d) { return String.format(Locale.ROOT, "%.2f", d); }
    static List<String> split(String v) { return Arrays.stream(v.split("[|,]")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList()); }
    static <T> List<T> newestFirst(List<T> l) { List<T> r = new ArrayList<>(l); Collections.reverse(r); return r; }

    /** Pages a list: pageindex 1-based (default 1), pagesize default 10; pageindex 0 gives the whole list. */
    static <T> Map<String, Object> page(Req q, List<T> all, String key, Function<T, Object> view) {
        int size = q.num("pagesize", 10), idx = q.num("pageindex", 1), n = all.size();
        if (size <= 0) size = 10;
        List<T> part = idx <= 0 ? all : all.subList(Math.min((idx - 1) * size, n), Math.min(idx * size, n));
        return m("pageindex", Math.max(idx, 1), "pagesize", size, "totalrecords", n, key, part.stream().map(view).collect(Collectors.toList()));
    }
    static boolean statusMatch(String filter, String status) { return filter.isEmpty() || filter.equals("0") || filter.equals(status); }

    User auth(Req q) {
        User u = s.user(q.get("userid"));
        String name = q.get("username");
        if (u == null || !u.password.equals(q.get("userpassword")) || !(u.username.equals(name) || u.cellphone.equals(name))) throw fail("请重新登录");
        return u;
    }
    User known(Req q) { User u = s.user(q.get("userid")); if (u == null) throw fail("用户不存在"); return u; }
    static void distributor(User u) { if (u.distributorstatus != 2) throw fail("您还不是分销商"); }
    Order own(User u, Req q) { Order o = s.order(q.get("orderid")); if (o == null || !o.userid.equals(u.userid)) throw fail("订单不存在"); return o; }
    void checkPayPwd(User u, Req q) {
        if (u.paypwd.isEmpty()) throw fail("请先设置支付密码");
        if (!u.paypwd.equals(q.get("paypwd"))) throw fail("支付密码错误");
    }
    static String name(User u) { return u.realname.isEmpty() ? u.username : u.realname; }

    // ---- JSON views (field names and types as the app's models read them)
    Map<String, Object> userJ(User u) {
        return m("userid", u.userid, "user_name", u.username, "gradename", u.gradename, "referraluserid", u.referraluserid, "expenditure", f2(u.expenditure),
                "points", "" + u.points, "regionid", u.regionid, "region", u.region, "realname", u.realname, "email", u.email, "cellphone", u.cellphone,
                "qq", u.qq, "address", u.address, "microsignal", u.microsignal, "amount", f2(u.amount), "createdate", u.createdate, "avatar", srv.abs(u.avatar),
                "unreadMsgCount", 0, "distributorstatus", u.distributorstatus, "paypwdisnull", u.paypwd.isEmpty(),
                "openid", u.openid, "wxnickname", u.wxnickname, "wxavatar", srv.abs(u.wxavatar));
    }
    List<String> images(Goods g) { List<String> r = new ArrayList<>(); for (int i = 1; i <= g.images; i++) r.add(srv.url() + "/img/goods_" + g.productid + "_" + i + ".png"); return r; }
    Map<String, Object> goodsJ(Goods g, boolean detail, String uid) {
        List<String> imgs = images(g);
        Map<String, Object> r = m("productid", g.productid, "productname", g.productname, "productcode", "P" + g.productid, "categoryid", g.categoryid, "brandid", 0,
                "maincategorypath", g.categoryid + "|", "extendcategorypath", "", "typeid", "1", "displaysequence", g.productid, "unit", g.unit,
                "shortdescription", g.shortdescription.isEmpty() ? g.desc : g.shortdescription, "visticounts", "" + g.visticounts, "hassku", true,
                "isfreeshipping", g.isfreeshipping, "xianxiahexiao", g.xianxiahexiao, "marketprice", f2(g.marketprice), "saleprice", f2(g.saleprice),
                "salecounts", g.salecounts, "showsalecounts", g.salecounts, "stock", g.totalStock(), "imageurl", imgs.get(0), "thumbnailsurl", imgs.get(0), "imagelist", imgs);
        if (detail) {
            StringBuilder d = new StringBuilder("<h3>" + g.productname + "</h3><p>" + g.desc + "</p>");
            for (String i : imgs) d.append("<p><img src=\"").append(i).append("\" style=\"width:100%\"></p>");
            r.put("description", d.toString());
            r.put("favorite", s.favorites.getOrDefault(uid, List.of()).contains(g.productid) ? 1 : 0);
            r.put("skus", g.skus.stream().map(k -> m("skuid", k.skuid, "sku", "P" + k.skuid, "saleprice", k.price, "costprice", Store.r2(k.price * 0.7), "stock", "" + k.stock,
                    "skuitems", k.items.stream().map(a -> m("attributeid", "" + Store.attrId(s.attrNames, a[0]), "attributename", a[0],
                            "valueid", "" + Store.attrId(s.attrValues, a[0] + ":" + a[1]), "valuestr", a[1])).collect(Collectors.toList()))).collect(Collectors.toList()));
            r.put("reviews", reviewsOf(g.productid).stream().limit(6).map(this::reviewJ).collect(Collectors.toList()));
        }
        return r;
    }
    List<Review> reviewsOf(String productid) {
        List<Review> l = new ArrayList<>();
        for (Review r : s.reviews) if (r.productid.equals(productid)) l.add(r);
        l.sort((a, b) -> b.reviewdate.compareTo(a.reviewdate));
        return l;
    }
    Map<String, Object> reviewJ(Review r) {
        User u = s.user(r.userid);
        String shown = u == null ? "匿名用户" : !u.realname.isEmpty() ? u.realname : u.cellphone.replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2");
        return m("reviewid", r.reviewid, "reviewtext", r.reviewtext, "reviewdate", r.reviewdate, "userid", r.userid, "username", u == null ? "" : u.username,
                "realname", shown, "avatar", u == null ? "" : srv.abs(u.avatar), "reviewimgs", r.photos.stream().map(srv::abs).collect(Collectors.toList()));
    }
    Map<String, Object> carJ(CartLine l) {
        Goods g = s.goodsOfSku(l.skuid); Sku k = s.sku(l.skuid);
        return m("skuid", l.skuid, "productid", g.productid, "productname", g.productname, "skucontent", Store.skuContent(k), "quantity", "" + l.quantity,
                "adjustedprice", f2(k.price), "imageurl", images(g).get(0));
    }
    static Map<String, Object> addrJ(Address a) {
        return m("shippingid", a.shippingid, "shipTo", a.shipTo, "cellphone", a.cellphone, "address", a.address, "regionid", a.regionid, "region", a.region, "isdefault", a.isdefault);
    }
    Map<String, Object> itemJ(Item i) {
        return m("productid", i.productid, "productname", i.productname, "skucontent", i.skucontent, "adjustedprice", f2(i.price), "quantity", "" + i.quantity,
                "thumbnailsurl", srv.abs(i.thumbnailsurl), "ispinglun", i.ispinglun, "itemdescription", i.productname + " " + i.skucontent, "itemprice", f2(i.price));
    }
    Map<String, Object> orderJ(Order o) {
        double comm = 0;
        for (Commission c : s.commissions) if (c.orderid.equals(o.orderid)) comm += c.amount;
        return m("orderid", o.orderid, "orderstatus", o.orderstatus, "orderdate", o.orderdate, "amount", f2(o.amount), "freight", f2(o.freight), "ordertotal", f2(o.total()),
                "commtotal", f2(comm), "shipto", o.shipto, "cellphone", o.cellphone, "address", o.address, "paymenttypeid", o.paymenttypeid,
                "expresscompanyname", o.expresscompanyname, "expresscompanyabb", o.expresscompanyabb, "shipordernumber", o.shipordernumber,
                "xianxiahexiao", o.xianxiahexiao, "hexiaostatus", o.hexiaostatus, "msg", o.msg, "products", o.items.stream().map(this::itemJ).collect(Collectors.toList()));
    }
    Map<String, Object> shopOrderJ(Order o, String distributor) {
        return m("orderid", o.orderid, "orderstatus", o.orderstatus, "orderdate", o.orderdate, "ordertotal", f2(o.total()), "commtotal", f2(s.commissionOn(distributor, o.orderid)),
                "orderitems", o.items.stream().map(this::itemJ).collect(Collectors.toList()));
    }
    Map<String, Object> distJ(User u) {
        double pending = 0; int orders = 0;
        for (Order o : s.orders) if (s.teamLevel(u.userid, o.userid) > 0) {
            orders++;
            if (o.orderstatus == 2 || o.orderstatus == 3) pending += s.commissionOn(u.userid, o.orderid);
        }
        int team = 0;
        for (int l = 1; l <= 3; l++) team += s.team(u.userid, l).size();
        return m("stroename", u.storename, "descriptions", u.storedesc, "logo", srv.abs(u.logo), "back", srv.abs(u.back), "createdate", u.shopdate, "gradeid", u.gradename,
                "balancedraw", s.available(u.userid), "lowestcommission", s.config.lowestcommission, "chirldrencount", "" + team, "ordercount", "" + orders,
                "referralblance", f2(s.earned(u.userid)), "referralrequestbalance", f2(s.drawn(u.userid, 2, 3)), "applycommission", f2(s.drawn(u.userid, 1)),
                "commissiontobehit", f2(s.drawn(u.userid, 2)), "settlementcommission", f2(pending), "settlementtime", s.config.settlementtime);
    }
    Map<String, Object> agencyJ(User member, String distributor) {
        double comm = 0;
        for (Commission c : s.commissions) if (c.userid.equals(distributor) && c.buyerid.equals(member.userid)) comm += c.amount;
        boolean shop = member.distributorstatus == 2;
        return m("referralId", member.userid, "createtime", member.createdate, "logo", srv.abs(shop ? member.logo : member.avatar),
                "storename", shop ? member.storename : name(member), "commtotal", f2(comm), "chirldren", "" + s.team(member.userid, 1).size());
    }

    // ---- dispatch: file is the .ashx name in lower case, e.g. "app_api"
    Map<String, Object> call(String file, Req q) {
        String a = q.get("action").toLowerCase(Locale.ROOT), key = file + "/" + a;
        final User u = (file.equals("app_api") && !OPEN.contains(a)) || file.equals("app_distribution_api")
                || (q.p.containsKey("userid") && q.p.containsKey("userpassword")) ? auth(q) : null;
        switch (key) {
            // account
            case "app_api/userlogin": {
                User x = s.byLogin(q.get("username"));
                if (x == null || !x.password.equals(q.get("userpassword"))) throw fail("用户名或密码错误");
                return userJ(x);
            }
            case "app_api/userregister": return register(q);
            case "app_api/getpwd": {
                User x = s.byLogin(q.get("username"));
                if (x == null) throw fail("该手机号未注册");
                if (!q.has("newPwd")) throw fail("请输入新密码");
                x.password = q.get("newPwd");
                return m();
            }
            case "app_api/edituserpwd": {
                User x = s.byLogin(q.get("username"));
                if (x == null || !x.password.equals(q.get("useroldpassword"))) throw fail("原密码错误");
                if (!q.has("usernewpassword")) throw fail("请输入新密码");
                x.password = q.get("usernewpassword");
                return m();
            }
            case "app_api/setamountpaypwd": {
                if (!q.has("newpaypwd")) throw fail("请输入新支付密码");
                if (!u.paypwd.isEmpty() && !u.paypwd.equals(q.get("oldpaypwd"))) throw fail("原支付密码错误");
                u.paypwd = q.get("newpaypwd");
                return m();
            }
            case "app_api/getmemberinfo": return userJ(u);
            case "app_api/editmemberinfo": {
                String cell = q.get("cellphone").trim();
                if (!cell.isEmpty() && !cell.equals(u.cellphone) && s.byLogin(cell) != null) throw fail("该手机号已被使用");
                if (q.p.containsKey("realname")) u.realname = q.get("realname");
                if (q.p.containsKey("email")) u.email = q.get("email");
                if (!cell.isEmpty()) u.cellphone = cell;
                if (q.p.containsKey("qq")) u.qq = q.get("qq");
                if (q.p.containsKey("microsignal")) u.microsignal = q.get("microsignal");
                if (q.has("regionid")) { u.regionid = q.get("regionid"); u.region = s.regions.getOrDefault(u.regionid, u.region); }
                return userJ(u);
            }
            case "app_api/editavatar": {
                List<Server.Part> f = q.files("avatar");
                if (f.isEmpty()) throw fail("请选择头像");
                u.avatar = srv.save(f.get(0));
                return m("avatar", srv.abs(u.avatar));
            }
            case "app_api/bindingwx": {
                if (!q.has("openid")) throw fail("微信授权失败");
                for (User o : s.users) if (o != u && o.openid.equals(q.get("openid"))) throw fail("该微信已绑定其他账号");
                u.openid = q.get("openid"); u.wxnickname = q.get("nickname"); u.wxavatar = q.get("avatar");
                return m();
            }
            case "app_api/searchuser": {
                List<User> found = new ArrayList<>();
                if (q.has("usercode")) { User x = s.user(q.get("usercode").trim()); if (x != null) found.add(x); }
                else if (q.has("cellphones")) { for (String c : split(q.get("cellphones"))) for (User x : s.users) if (x.cellphone.equals(c) && !found.contains(x)) found.add(x); }
                else throw fail("请输入要查找的用户");
                return m("users", found.stream().map(x -> m("userid", x.userid, "user_name", x.username, "cellphone", x.cellphone, "avatar", srv.abs(x.avatar),
                        "realname", x.realname)).collect(Collectors.toList()));
            }
            // goods
            case "app_api/categoryalllist":
                return m("categories", s.categories.stream().map(c -> m("categoryid", c.categoryid, "categoryname", c.categoryname, "parentcategoryid", "0",
                        "displaysequence", c.categoryid, "iconurl", srv.url() + "/img/category_" + c.categoryid + ".png")).collect(Collectors.toList()));
            case "app_api/shippingtype":
                return m("shippingtype", s.shippingtypes.stream().map(t -> m("modeid", t.modeid, "name", t.name, "description", t.description, "price", f2(t.price),
                        "addprice", "0.00", "displaysequence1", t.modeid, "templateid", t.modeid, "templatename", t.name, "weight", "0", "addweight", "0")).collect(Collectors.toList()));
            case "app_api/getproductlist": return productList(q);
            case "app_api/getproductdetails": {
                Goods g = s.goods(q.get("productid"));
                if (g == null) throw fail("商品不存在");
                g.visticounts++;
                return goodsJ(g, true, q.get("userid"));
            }
            case "app_api/reviewlist": return page(q, reviewsOf(q.get("productid")), "reviews", this::reviewJ);
            case "app_api/addfavorites": case "app_api/delfavorite": {
                Goods g = s.goods(q.get("productid"));
                if (g == null) throw fail("商品不存在");
                List<String> fav = s.favorites.computeIfAbsent(u.userid, k -> new ArrayList<>());
                fav.remove(g.productid);
                if (a.equals("addfavorites")) fav.add(0, g.productid);
                return m();
            }
            case "app_api/getfavorites":
                return m("products", s.favorites.getOrDefault(u.userid, List.of()).stream().map(s::goods).filter(Objects::nonNull).map(g -> goodsJ(g, false, null)).collect(Collectors.toList()));
            case "app_api/getstore": {
                User x = s.user(q.get("referralid"));
                if (x == null || x.distributorstatus != 2) throw fail("店铺不存在");
                return m("storename", x.storename, "imglogo", srv.abs(x.logo), "imgback", srv.abs(x.back), "storedescription", x.storedesc);
            }
            // cart
            case "app_api/shoppingcart": return m("cartlist", s.cart(u.userid).stream().map(this::carJ).collect(Collectors.toList()));
            case "app_api/addcart": {
                Sku k = s.sku(q.get("skuid"));
                int n = q.num("quantity", 0);
                if (k == null) throw fail("商品规格不存在");
                if (n < 1) throw fail("购买数量不正确");
                CartLine l = line(u, k.skuid);
                if ((l == null ? 0 : l.quantity) + n > k.stock) throw fail("库存不足");
                if (l == null) { l = new CartLine(); l.skuid = k.skuid; s.cart(u.userid).add(l); }
                l.quantity += n;
                return m();
            }
            case "app_api/updatecartinfo": {
                CartLine l = line(u, q.get("skuid"));
                int n = q.num("quantity", 0);
                if (l == null) throw fail("购物车中没有该商品");
                if (n < 1) throw fail("购买数量不正确");
                if (n > s.sku(l.skuid).stock) throw fail("库存不足");
                l.quantity = n;
                return m("quantity", n);
            }
            case "app_api/delcart": {
                List<String> ids = split(q.get("skuid"));
                if (!s.cart(u.userid).removeIf(l -> ids.contains(l.skuid))) throw fail("购物车中没有该商品");
                return m();
            }
            // addresses
            case "app_api/shippingaddress": // the default first: the order screen takes the first as the default
                return m("address", mine(u).stream().sorted((x, y) -> Boolean.compare(y.isdefault, x.isdefault)).map(Api::addrJ).collect(Collectors.toList()));
            case "app_api/addshippingaddressinfo": case "app_api/editshippingaddress": return saveAddress(u, q, a.startsWith("edit"));
            case "app_api/deleteshippingaddress": {
                Address x = s.address(q.get("shippingid"));
                if (x == null || !x.userid.equals(u.userid)) throw fail("收货地址不存在");
                s.addresses.remove(x);
                List<Address> rest = mine(u);
                if (x.isdefault && !rest.isEmpty()) rest.get(0).isdefault = true;
                return m();
            }
            // orders
            case "app_api/submmitorder": return submit(u, q);
            case "app_api/amountpay": {
                Order o = own(u, q);
                if (o.orderstatus != 1) throw fail("该订单不是待付款状态");
                checkPayPwd(u, q);
                if (u.amount < o.total()) throw fail("余额不足");
                u.amount = Store.r2(u.amount - o.total());
                u.expenditure = Store.r2(u.expenditure + o.total());
                o.orderstatus = 2;
                if (!o.paymenttypeid.equals("99")) o.paymenttypeid = "66";
                for (Item i : o.items) s.goods(i.productid).salecounts += i.quantity;
                s.credit(o);
                s.message(u.userid, "订单支付成功", "订单" + o.orderid + "支付成功，金额￥" + f2(o.total()) + "。");
                return m();
            }
            case "app_api/clearorderpay": {
                Order o = own(u, q);
                if (o.orderstatus != 1) throw fail("只有待付款的订单可以取消");
                o.orderstatus = 4;
                for (Item i : o.items) s.sku(i.skuid).stock += i.quantity;
                return m();
            }
            case "app_api/confirmdelivered": {
                Order o = own(u, q);
                if (o.orderstatus != 3) throw fail("订单尚未发货，不能确认收货");
                o.orderstatus = 5;
                s.message(u.userid, "订单已完成", "订单" + o.orderid + "已确认收货，欢迎评价。");
                return m();
            }
            case "app_api/getorderlist": {
                String st = q.get("orderstatus");
                List<Order> l = new ArrayList<>();
                for (Order o : s.orders) if (o.userid.equals(u.userid) && statusMatch(st, "" + o.orderstatus)) l.add(o);
                l.sort((x, y) -> y.orderdate.compareTo(x.orderdate));
                return page(q, l, "orders", this::orderJ);
            }
            case "app_api/getorder": {
                Order o = s.order(q.get("orderid"));
                if (o == null || !(o.userid.equals(u.userid) || (u.distributorstatus == 2 && o.xianxiahexiao))) throw fail("订单不存在");
                return orderJ(o);
            }
            case "app_api/userwriteoff": return orderJ(writeOffable(u, q));
            case "app_api/writeoff": {
                Order o = writeOffable(u, q);
                o.hexiaostatus = true;
                o.orderstatus = 5;
                s.message(o.userid, "订单已核销", "订单" + o.orderid + "已在门店核销使用。");
                return m();
            }
            case "app_pingjia/addpingjia": return review(q);
            // wallet
            case "app_api/amountrecharge": {
                int money = q.num("money", 0);
                if (money <= 0) throw fail("请输入正确的充值金额");
                Recharge r = new Recharge();
                r.orderid = s.newId(); r.userid = u.userid; r.amount = money; r.addtime = Store.now();
                s.recharges.add(r);
                return m("orderid", r.orderid);
            }
            case "app_api/amountrechargelist": {
                List<Recharge> l = new ArrayList<>();
                for (Recharge r : newestFirst(s.recharges)) if (r.userid.equals(u.userid) && statusMatch(q.get("status"), r.status)) l.add(r);
                return page(q, l, "rechargelist", r -> m("orderid", r.orderid, "addtime", r.addtime, "amount", f2(r.amount), "status", r.status));
            }
            case "app_api/amountcash": {
                double money;
                try { money = Store.r2(Double.parseDouble(q.get("money").trim())); } catch (NumberFormatException e) { money = 0; }
                if (!(money > 0)) throw fail("请输入正确的提现金额");
                checkPayPwd(u, q);
                if (u.openid.isEmpty()) throw fail("请先绑定微信");
                if (u.amount < money) throw fail("余额不足");
                u.amount = Store.r2(u.amount - money);
                Cash c = new Cash();
                c.orderid = s.newId(); c.userid = u.userid; c.amount = money; c.addtime = Store.now();
                s.cashes.add(c);
                s.message(u.userid, "提现申请已提交", "您的" + f2(money) + "元提现申请已提交，请等待审核。");
                return m();
            }
            case "app_api/amountcashlist": {
                List<Cash> l = new ArrayList<>();
                for (Cash c : newestFirst(s.cashes)) if (c.userid.equals(u.userid) && statusMatch(q.get("status"), c.status)) l.add(c);
                return page(q, l, "cashlist", c -> m("orderid", c.orderid, "addtime", c.addtime, "amount", f2(c.amount), "status", c.status));
            }
            // messages and feedback
            case "app_api/messagesettings": {
                Map<String, Integer> set = s.msgSettings(u);
                int n = 0;
                for (String f : Store.MSG_FLAGS) if (q.has(f)) {
                    int v = q.num(f, -1);
                    if (v != 1 && v != 2) throw fail("设置值不正确");
                    set.put(f, v); n++;
                }
                if (n == 0) throw fail("没有要设置的项目");
                return m();
            }
            case "app_api/getmessagesettings": return new LinkedHashMap<>(s.msgSettings(u));
            case "app_message/": return page(q, s.messages(known(q).userid), "messages", x -> m("title", x.title, "neirong", x.neirong, "addtime", x.addtime));
            case "yijianfankui/add": {
                User x = known(q);
                if (!q.has("neirong")) throw fail("请输入反馈内容");
                Note n = new Note();
                n.userid = x.userid; n.text = q.get("neirong").trim(); n.addtime = Store.now();
                s.feedback.add(n);
                return m();
            }
            // distribution
            case "app_distribution_api/distributorsapplication": {
                if (u.distributorstatus == 2) return m("status", false, "msg", "您已经是分销商");
                if (u.distributorstatus == 1) return m("status", false, "msg", "您的开店申请正在审核中");
                if (u.expenditure < s.config.shopThreshold)
                    return m("status", false, "msg", "累计消费满" + f2(s.config.shopThreshold) + "元才能申请开店，您当前累计消费" + f2(u.expenditure) + "元");
                return m("status", true, "msg", "您已满足开店条件");
            }
            case "app_distribution_api/application": {
                if (u.distributorstatus == 2) throw fail("您已经是分销商");
                if (u.distributorstatus == 1) throw fail("您的开店申请正在审核中，请勿重复提交");
                if (u.expenditure < s.config.shopThreshold) throw fail("累计消费满" + f2(s.config.shopThreshold) + "元才能申请开店");
                if (!q.has("realname") || !q.has("cellphone")) throw fail("请填写姓名和手机号");
                Note n = new Note();
                n.userid = u.userid; n.text = q.get("realname"); n.addtime = Store.now();
                n.extra.put("cellphone", q.get("cellphone")); n.extra.put("wechat", q.get("wechat"));
                s.applications.add(n);
                u.distributorstatus = 1;
                return m("status", u.distributorstatus);
            }
            case "app_distribution_api/distributorconter": distributor(u); return distJ(u);
            case "app_distribution_api/editdistributor": {
                distributor(u);
                if (q.p.containsKey("stroename")) { if (!q.has("stroename")) throw fail("请输入店铺名称"); u.storename = q.get("stroename").trim(); }
                if (q.p.containsKey("descriptions")) u.storedesc = q.get("descriptions");
                for (Server.Part f : q.files("logoimg")) u.logo = srv.save(f);
                for (Server.Part f : q.files("backimg")) u.back = srv.save(f);
                return distJ(u);
            }
            case "app_distribution_api/requestcommissions": {
                distributor(u);
                double avail = s.available(u.userid);
                if (avail <= 0 || avail < s.config.lowestcommission) throw fail("可提现佣金不足" + f2(s.config.lowestcommission) + "元");
                Draw d = new Draw();
                d.balanceid = "" + s.nextNumber(); d.userid = u.userid; d.amount = avail; d.requesttime = Store.now();
                s.draws.add(d);
                s.message(u.userid, "佣金提现申请", "您的" + f2(avail) + "元佣金提现申请已提交，请等待审核。");
                return m();
            }
            case "app_distribution_api/balancedrawlist": {
                distributor(u);
                List<Draw> l = new ArrayList<>();
                for (Draw d : newestFirst(s.draws)) if (d.userid.equals(u.userid) && statusMatch(q.get("status"), "" + d.status)) l.add(d);
                return page(q, l, "orders", d -> m("balanceid", d.balanceid, "amount", f2(d.amount), "status", d.status, "requesttime", d.requesttime, "finishtime", d.finishtime));
            }
            case "app_distribution_api/chirldrendistributors": {
                distributor(u);
                int level = q.num("gradeId", 1);
                if (level < 1 || level > 3) throw fail("团队等级不正确");
                List<User> l = s.team(u.userid, level);
                l.sort((x, y) -> y.createdate.compareTo(x.createdate));
                return page(q, l, "commissions", x -> agencyJ(x, u.userid));
            }
            case "app_distribution_api/distributororders": {
                distributor(u);
                String st = q.get("status");
                List<Order> l = new ArrayList<>();
                for (Order o : s.orders) {
                    int os = o.orderstatus;
                    boolean ok = st.equals("1") ? os == 1 : st.equals("2") ? os == 2 || os == 3 : st.equals("3") ? os == 5 : st.equals("4") ? os == 4 : true;
                    if (ok && s.teamLevel(u.userid, o.userid) > 0) l.add(o);
                }
                l.sort((x, y) -> y.orderdate.compareTo(x.orderdate));
                return page(q, l, "orders", o -> shopOrderJ(o, u.userid));
            }
            default:
                throw fail("未知的操作:" + key);
        }
    }

    // ---- longer actions
    Map<String, Object> register(Req q) {
        String phone = q.get("userphone").trim(), ref = q.get("referraluserid").trim();
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (!q.has("userpassword")) throw fail("请输入密码");
        if (s.byLogin(phone) != null) throw fail("该手机号已注册");
        if (!ref.isEmpty() && s.user(ref) == null) throw fail("推荐人不存在");
        int id = 1000;
        for (User x : s.users) id = Math.max(id, Integer.parseInt(x.userid) + 1);
        User u = new User();
        u.userid = "" + id; u.username = phone; u.cellphone = phone; u.referraluserid = ref; u.createdate = Store.now();
        u.password = q.get("userpassword");
        u.avatar = "/img/avatar_" + id + ".png";
        s.users.add(u);
        s.message(u.userid, "欢迎注册", "欢迎加入，祝您购物愉快！");
        if (!ref.isEmpty()) s.message(ref, "新成员加入", "用户" + phone.substring(0, 3) + "****" + phone.substring(7) + "通过您的推荐注册成功。");
        return m();
    }

    Map<String, Object> productList(Req q) {
        String cat = q.get("categoryid").trim(), kw = q.get("keywords").trim().toLowerCase(Locale.ROOT);
        List<Goods> l = new ArrayList<>();
        for (Goods g : s.goods) {
            boolean ok = cat.isEmpty() || cat.equals("" + g.categoryid);
            for (String w : kw.split("\\s+")) ok &= g.productname.toLowerCase(Locale.ROOT).contains(w);
            if (ok) l.add(g);
        }
        Comparator<Goods> c;
        switch (q.get("sortby").toLowerCase(Locale.ROOT)) {
            case "salecounts": c = Comparator.comparingInt(g -> g.salecounts); break;
            case "saleprice": c = Comparator.comparingDouble(g -> g.saleprice); break;
            case "marketprice": c = Comparator.comparingDouble(g -> g.marketprice); break;
            case "stock": c = Comparator.comparingInt(Goods::totalStock); break;
            case "visticounts": c = Comparator.comparingInt(g -> g.visticounts); break;
            default: c = Comparator.comparingInt(g -> Integer.parseInt(g.productid));
        }
        l.sort(q.get("sortorder").equals("0") ? c.reversed() : c); // 0 descending, 1 ascending
        return page(q, l, "products", g -> goodsJ(g, false, null));
    }

    CartLine line(User u, String skuid) { for (CartLine l : s.cart(u.userid)) if (l.skuid.equals(skuid)) return l; return null; }
    List<Address> mine(User u) { List<Address> r = new ArrayList<>(); for (Address x : s.addresses) if (x.userid.equals(u.userid)) r.add(x); return r; }

    Map<String, Object> saveAddress(User u, Req q, boolean edit) {
        Address x;
        if (edit) { x = s.address(q.get("shippingid")); if (x == null || !x.userid.equals(u.userid)) throw fail("收货地址不存在"); }
        else { x = new Address(); x.shippingid = "" + s.nextNumber(); x.userid = u.userid; }
        if (!q.has("shipTo") || !q.has("cellphone") || !q.has("address")) throw fail("请填写完整的收货信息");
        x.shipTo = q.get("shipTo").trim(); x.cellphone = q.get("cellphone").trim(); x.address = q.get("address").trim();
        if (q.has("regionSelectorValue")) {
            x.regionid = q.get("regionSelectorValue").trim();
            x.region = q.has("region") ? q.get("region") : s.regions.getOrDefault(x.regionid, x.regionid);
        }
        if (!edit) s.addresses.add(x);
        x.isdefault = q.get("isdefault").equalsIgnoreCase("true");
        for (Address o : mine(u)) if (x.isdefault && o != x) o.isdefault = false;
        if (mine(u).stream().noneMatch(o -> o.isdefault)) mine(u).get(0).isdefault = true;
        return addrJ(x);
    }

    Map<String, Object> submit(User u, Req q) {
        Address addr = s.address(q.get("shippingId"));
        if (addr == null || !addr.userid.equals(u.userid)) throw fail("请选择收货地址");
        ShipType st = s.shipType(q.get("shippingType"));
        if (st == null) throw fail("请选择配送方式");
        String pt = q.get("paymentType");
        if (!List.of("66", "77", "88", "99").contains(pt)) throw fail("请选择支付方式");
        if (!List.of("1", "2", "3").contains(q.get("shiptoDate"))) throw fail("请选择送货时间"); // 1 工作日, 2 双休日, 3 不限
        List<String> skus = split(q.get("productSku"));
        if (skus.isEmpty()) throw fail("请选择商品");
        boolean single = q.get("from").equals("signBuy");
        Order o = new Order();
        if (single) {
            int n = q.num("buyAmount", 0);
            if (s.sku(skus.get(0)) == null) throw fail("商品规格不存在");
            if (n < 1) throw fail("购买数量不正确");
            o.items.add(s.item(skus.get(0), n));
        } else for (String k : skus) {
            CartLine l = line(u, k);
            if (l == null) throw fail("购物车中没有该商品");
            o.items.add(s.item(k, l.quantity));
        }
        for (Item i : o.items) if (s.sku(i.skuid).stock < i.quantity) throw fail(i.productname + "库存不足");
        for (Item i : o.items) { s.sku(i.skuid).stock -= i.quantity; o.amount += i.price * i.quantity; }
        if (!single) s.cart(u.userid).removeIf(l -> skus.contains(l.skuid));
        o.orderid = s.newId(); o.userid = u.userid; o.orderdate = Store.now();
        o.shippingid = addr.shippingid; o.shipto = addr.shipTo; o.cellphone = addr.cellphone; o.address = addr.region.replace('|', ' ') + " " + addr.address;
        o.shiptoDate = q.get("shiptoDate"); o.shippingType = st.modeid; o.paymenttypeid = pt;
        o.amount = Store.r2(o.amount); o.freight = st.price;
        o.xianxiahexiao = pt.equals("99") || o.items.stream().allMatch(i -> s.goods(i.productid).xianxiahexiao);
        s.orders.add(o);
        return m("orderid", o.orderid);
    }

    Order writeOffable(User u, Req q) {
        if (u.distributorstatus != 2) throw fail("您没有核销权限");
        Order o = s.order(q.get("orderid").trim());
        if (o == null) throw fail("订单不存在");
        if (!o.xianxiahexiao) throw fail("该订单不是线下核销订单");
        if (o.hexiaostatus) throw fail("该订单已核销");
        if (o.orderstatus != 2) throw fail("该订单未付款或状态不正确");
        return o;
    }

    Map<String, Object> review(Req q) {
        User u = known(q);
        Order o = own(u, q);
        if (o.orderstatus != 5) throw fail("订单完成后才能评价");
        List<Item> items = o.items.stream().filter(i -> i.productid.equals(q.get("productid"))).collect(Collectors.toList());
        if (items.isEmpty()) throw fail("订单中没有该商品");
        if (items.stream().allMatch(i -> i.ispinglun)) throw fail("您已评价过该商品");
        if (!q.has("pingjia")) throw fail("请填写评价内容");
        Review r = new Review();
        r.reviewid = "" + s.nextNumber(); r.productid = q.get("productid"); r.userid = u.userid; r.orderid = o.orderid;
        r.reviewtext = q.get("pingjia").trim(); r.reviewdate = Store.now();
        for (Server.Part f : q.files("photo")) if (r.photos.size() < 4) r.photos.add(srv.save(f));
        s.reviews.add(r);
        for (Item i : items) i.ispinglun = true;
        return m();
    }
}
