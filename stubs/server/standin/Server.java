// Stand-in for the app's server (the .ashx JSON API, its web pages, pictures and the courier-tracking query):
// an in-memory HTTP server on the JDK's com.sun.net.httpserver, seeded from /standin/seed.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Server {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final byte[] PLACEHOLDER = png(64, 64, (x, y) -> 0xD8DCE0);

    private final HttpServer http;
    private final Object lock = new Object();
    private volatile Store store = Store.load();
    private volatile Api api = new Api(this);
    private final String url;
    /** The address of each request since the last reset, as the app sent it. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static Server start(int port) {
        try { Server s = new Server(port); s.http.start(); return s; } catch (IOException e) { throw new RuntimeException(e); }
    }
    public String url() { return url; }
    public void stop() { http.stop(0); }
    public Store store() { return store; }
    /** Back to the seed state (a fresh store). */
    public void reset() { synchronized (lock) { store = Store.load(); api = new Api(this); requests.clear(); } }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    // ---- request parsing
    static class Part { String name, filename; byte[] data; }
    static class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        String get(String k) {
            String v = p.get(k);
            if (v == null) for (Map.Entry<String, String> e : p.entrySet()) if (e.getKey().equalsIgnoreCase(k)) return e.getValue();
            return v == null ? "" : v;
        }
        boolean has(String k) { return !get(k).trim().isEmpty(); }
        int num(String k, int def) { try { return Integer.parseInt(get(k).trim()); } catch (NumberFormatException e) { return def; } }
        List<Part> files(String prefix) { List<Part> r = new ArrayList<>(); for (Part x : parts) if (x.name.startsWith(prefix) && x.data.length > 0) r.add(x); return r; }
    }

    /** Query text to bytes: chars read as ISO-8859-1 are the raw bytes; anything wider is re-encoded as UTF-8. */
    static byte[] rawBytes(String s) {
        for (int i = 0; i < s.length(); i++) if (s.charAt(i) > 0xFF) return s.getBytes(StandardCharsets.UTF_8);
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }
    static void parseForm(byte[] b, boolean plusIsSpace, Map<String, String> into) {
        int i = 0;
        while (i < b.length) {
            int j = i; while (j < b.length && b[j] != '&') j++;
            int eq = i; while (eq < j && b[eq] != '=') eq++;
            String k = decode(b, i, eq, plusIsSpace);
            if (!k.isEmpty()) into.put(k, eq < j ? decode(b, eq + 1, j, plusIsSpace) : "");
            i = j + 1;
        }
    }
    /** %-decodes only valid escapes, then reads the bytes as UTF-8. */
    static String decode(byte[] b, int from, int to, boolean plusIsSpace) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int k = from; k < to; k++) {
            int c = b[k] & 0xFF;
            if (c == '%' && hex(b, k + 1, to) >= 0 && hex(b, k + 2, to) >= 0) {
                o.write(hex(b, k + 1, to) * 16 + hex(b, k + 2, to)); k += 2;
            } else o.write(c == '+' && plusIsSpace ? ' ' : c);
        }
        return new String(o.toByteArray(), StandardCharsets.UTF_8);
    }
    static int hex(byte[] b, int i, int to) { return i < to ? Character.digit(b[i], 16) : -1; }

    static Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) parseForm(rawBytes(raw), false, q.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
        if (ct.toLowerCase().startsWith("multipart/form-data")) multipart(body, ct, q);
        else if (body.length > 0) parseForm(body, true, q.p);
        return q;
    }
    static void multipart(byte[] body, String ct, Req q) {
        String boundary = ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (hdrEnd < 0) break;
            int end = indexOf(body, next, hdrEnd + 4);
            if (end < 0) end = body.length;
            String hdrs = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = attr(hdrs, "name");
            part.filename = attr(hdrs, "filename");
            part.data = Arrays.copyOfRange(body, hdrEnd + 4, end);
            if (part.name != null) {
                if (part.filename == null) q.p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                else q.parts.add(part);
            }
            pos = end < body.length ? end + 2 : -1;
        }
    }
    static String attr(String hdrs, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(hdrs);
        return m.find() ? m.group(1) : null;
    }
    static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Keeps an uploaded file and returns its path under /upload/. */
    String save(Part p) {
        String ext = p.filename.matches(".*\\.[A-Za-z0-9]{1,5}$") ? p.filename.substring(p.filename.lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = "f" + store.nextNumber() + ext;
        store.uploads.put(name, p.data);
        return "/upload/" + name;
    }
    String abs(String path) { return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : url + path; }

    // ---- dispatch
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath(), lp = path.toLowerCase(Locale.ROOT);
            Req q = parse(ex);
            requests.add(ex.getRequestURI().toString());
            synchronized (lock) {
                if (lp.startsWith("/webapi/") && lp.endsWith(".ashx")) {
                    Map<String, Object> reply;
                    try {
                        reply = Api.m("head", Api.m("status", "success", "msg", ""), "body", api.call(lp.substring(8, lp.length() - 5), q));
                    } catch (Api.Fail f) {
                        reply = Api.m("head", Api.m("status", "fail", "msg", f.getMessage()), "body", Api.m());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        reply = Api.m("head", Api.m("status", "fail", "msg", "服务器错误:" + e), "body", Api.m());
                    }
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                } else if (lp.startsWith("/img/") && lp.endsWith(".png")) {
                    // Every /img/ path ending in .png gets the same 64 by 64 flat grey PNG in this
                    // stub, whatever goods, avatar or shop picture the name asks for; the app's
                    // server sends the picture that the path names.
                    send(ex, 200, "image/png", PLACEHOLDER);
                } else if (lp.startsWith("/upload/") && store.uploads.containsKey(path.substring(8))) {
                    String n = path.substring(8).toLowerCase();
                    send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", store.uploads.get(path.substring(8)));
                } else if (lp.equals("/query")) {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(express(q.get("type"), q.get("postid"))).getBytes(StandardCharsets.UTF_8));
                } else if (lp.equals("/qr/qrcode.png") && store.user(q.get("ReferralId")) != null) {
                    send(ex, 200, "image/png", qr(url + "/Vshop/Default.aspx?ReferralId=" + q.get("ReferralId")));
                } else {
                    String page = page(lp, q);
                    if (page == null) send(ex, 404, "text/html; charset=utf-8", html("未找到", "<p>页面不存在</p>").getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }
    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
        ex.close();
    }

    /** Courier tracking in the shape of the public tracking query: lines of the shipped order with this company and number. */
    Map<String, Object> express(String type, String number) {
        List<Object> data = new ArrayList<>();
        for (Store.Order o : store.orders)
            if (!number.isEmpty() && o.shipordernumber.equals(number) && o.expresscompanyabb.equalsIgnoreCase(type)) {
                List<String[]> t = new ArrayList<>(o.tracking);
                t.sort((a, b) -> b[0].compareTo(a[0]));
                for (String[] l : t) data.add(Api.m("time", l[0], "ftime", l[0], "context", l[1]));
            }
        return Api.m("message", "ok", "nu", number, "com", type, "status", "200", "state", data.isEmpty() ? "0" : "1", "data", data);
    }

    // ---- web pages
    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>"
                + title + "</title></head><body style=\"font-family:sans-serif\">" + body + "</body></html>";
    }
    String goodsLinks(List<Store.Goods> list, String referral) {
        StringBuilder b = new StringBuilder("<ul>");
        for (Store.Goods g : list)
            b.append("<li><a href=\"").append(url).append("/Vshop/ProductDetails.aspx?").append(referral.isEmpty() ? "" : "ReferralId=" + referral + "&amp;")
             .append("ProductId=").append(g.productid).append("\"><img src=\"").append(url).append("/img/goods_").append(g.productid).append("_1.png\" width=\"48\"> ")
             .append(g.productname).append(" ￥").append(Api.f2(g.saleprice)).append("</a></li>");
        return b.append("</ul>").toString();
    }
    String page(String lp, Req q) {
        switch (lp) {
            case "/webapi/app_default.aspx": {
                List<Store.Goods> top = new ArrayList<>(store.goods);
                top.sort((a, b) -> b.salecounts - a.salecounts);
                StringBuilder k = new StringBuilder();
                for (String w : new String[]{"茶", "T恤", "保温杯"})
                    k.append(" <a href=\"").append(url).append("/Vshop/ProductList.aspx?keywords=").append(URLEncoder.encode(w, StandardCharsets.UTF_8)).append("\">").append(w).append("</a>");
                return html("首页", "<p><a href=\"" + url + "/Vshop/ProductSearch.aspx\">搜索商品</a></p><h3>热销推荐</h3>" + goodsLinks(top.subList(0, 6), "")
                        + "<p>热门搜索:" + k + "</p><p><a href=\"" + url + "/Vshop/About.aspx\">关于我们</a></p>");
            }
            case "/vshop/about.aspx":
                return html("关于我们", "<h3>关于我们</h3><p>我们是一家社交分销电商平台，为您精选全国好物，并支持开店分享赚取佣金。</p>");
            case "/vshop/productsearch.aspx":
                return html("搜索商品", "<form action=\"" + url + "/Vshop/ProductList.aspx\" method=\"get\"><input name=\"keywords\"><button>搜索</button></form>");
            case "/vshop/productlist.aspx": {
                List<Store.Goods> l = new ArrayList<>();
                for (Store.Goods g : store.goods) if (g.productname.toLowerCase().contains(q.get("keywords").trim().toLowerCase())) l.add(g);
                return html("商品列表", "<h3>“" + esc(q.get("keywords")) + "”的搜索结果(" + l.size() + ")</h3>" + goodsLinks(l, ""));
            }
            case "/vshop/productdetails.aspx": {
                Store.Goods g = store.goods(q.get("ProductId"));
                if (g == null) return null;
                return html(g.productname, "<img src=\"" + url + "/img/goods_" + g.productid + "_1.png\" width=\"200\"><h3>" + g.productname + "</h3><p>￥"
                        + Api.f2(g.saleprice) + " <s>￥" + Api.f2(g.marketprice) + "</s></p><p>" + g.desc + "</p>");
            }
            case "/vshop/default.aspx": {
                Store.User u = store.user(q.get("ReferralId"));
                if (u == null || u.distributorstatus != 2) return html("微店", "<h3>欢迎光临</h3>" + goodsLinks(store.goods, ""));
                return html(u.storename, "<img src=\"" + abs(u.back) + "\" width=\"100%\"><h3><img src=\"" + abs(u.logo) + "\" width=\"48\"> "
                        + u.storename + "</h3><p>" + u.storedesc + "</p>" + goodsLinks(store.goods, u.userid));
            }
            case "/vshop/applicationdescription_app.aspx":
            case "/webapi/applicationdescription.aspx":
                return html("分销说明", "<h3>成为分销商</h3><ol><li>累计消费满" + Api.f2(store.config.shopThreshold) + "元即可申请开店，提交后等待平台审核。</li>"
                        + "<li>审核通过后拥有自己的微店，分享商品或店铺二维码邀请好友注册。</li><li>好友付款后您获得佣金：一级" + pct(0) + "，二级" + pct(1) + "，三级" + pct(2) + "。</li>"
                        + "<li>可用佣金满" + Api.f2(store.config.lowestcommission) + "元即可申请提现，结算周期" + store.config.settlementtime + "天。</li></ol>");
            case "/qr/qrimg.aspx": {
                Store.User u = store.user(q.get("ReferralId"));
                if (u == null) return null;
                return html("我的二维码", "<h3>" + (u.storename.isEmpty() ? u.username : u.storename) + "</h3><img src=\"" + url + "/QR/QRCode.png?ReferralId="
                        + u.userid + "\" width=\"240\" height=\"240\"><p>扫码注册，推荐人ID:" + u.userid + "</p>");
            }
            default:
                return null;
        }
    }
    String pct(int level) { return Math.round(store.config.rates[level] * 1000) / 10.0 + "%"; }
    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    // ---- pictures
    static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 1));
            return png(m.getWidth(), m.getHeight(), (x, y) -> m.get(x, y) ? 0 : 0xFFFFFF);
        } catch (Exception e) { throw new RuntimeException(e); }
    }
    /** A plain RGB PNG written by hand (no AWT needed). */
    static byte[] png(int w, int h, IntBinaryOperator rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) { int c = rgb.applyAsInt(x, y); z.write(c >> 16); z.write(c >> 8); z.write(c); }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w); d.writeInt(h); d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) { throw new RuntimeException(e); }
    }
    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32(); crc.update(t); crc.update(data);
        d.writeInt(data.length); d.write(t); d.write(data); d.writeInt((int) crc.getValue());
    }
}
