/*
 * Answers the app's JSON requests on a free loopback port from shop.json, whose "/img/" strings
 * are rewritten to this server's own address while loading; this is why the HTTP server is created
 * before the data is read, since url() needs its port. Logins, carts and favorites are held in
 * memory for the server's lifetime: tokens map to user objects, and carts and favorites are keyed
 * by the user's phone. Refusals and runtime errors are turned into a non-1000 code with a "msg"
 * rather than an HTTP error. Paged lists give up to PAGE (6) items after the one whose key matches
 * the given id, so a reply with fewer than six items ends the list.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop server, which can't be had here: the JDK's HTTP server on a free loopback
 * port. POST /api answers the app's {"request":…,"param":{…}} bodies as {"code":1000,"result":…}
 * (another code and "msg" when refused), from shop.json and from what earlier requests changed
 * (logins, carts, favorites). GET /img/… serves a solid PNG, GET /details/{uid}/id/{gid} the
 * graphic-details page. Paged lists take the last shown item's id in "id" (or "uid" for shops).
 */
public class ShopServer {
    static final int PAGE = 6;

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, JsonArray> carts = new HashMap<>();
    private final Map<String, Set<String>> favorites = new HashMap<>();

    public ShopServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        try (InputStream in = ShopServer.class.getResourceAsStream("shop.json")) {
            data = expand(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))).getAsJsonObject();
        }
        server.createContext("/api", this::api);
        server.createContext("/img/", this::image);
        server.createContext("/details/", this::details);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Picture paths in the data become addresses on this server. */
    private JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(expand(entry.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, expand(array.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("/img/")) {
            return new JsonPrimitive(url() + e.getAsString());
        }
        return e;
    }

    private void api(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject param = request.has("param") ? request.getAsJsonObject("param") : new JsonObject();
            JsonElement result = answer(request.get("request").getAsString(), param);
            reply.addProperty("code", 1000);
            reply.add("result", result);
        } catch (Refused e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", 1009);
            reply.addProperty("msg", "bad request: " + e);
        }
        send(exchange, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String request, JsonObject param) {
        switch (request) {
            case "LOGIN": return login(s(param, "phone"), s(param, "password"));
            case "BANNER": return data.get("banners");
            case "ADINFO": return data.get("ad");
            case "EVENTBANNER": {
                JsonElement event = data.getAsJsonObject("events").get(s(param, "uid"));
                if (event == null) throw new Refused(1003, "no event");
                return event;
            }
            case "MALLSERVICE": return data.get("service");
            case "BUYEARLY": return offers(Integer.parseInt(s(param, "limit").isEmpty() ? "1" : s(param, "limit")));
            case "MALLTYPE": {
                JsonArray list = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("categories")) {
                    JsonObject category = c.getAsJsonObject().deepCopy();
                    category.remove("children");
                    list.add(category);
                }
                return list;
            }
            case "TYPETWO": {
                JsonObject category = find(data.getAsJsonArray("categories"), "id", s(param, "id"));
                return category == null ? new JsonArray() : category.get("children");
            }
            case "SHOPLIST": return shopList(param);
            case "SHOP": return matching(data.getAsJsonArray("shops"), "app_name", s(param, "name"));
            case "GOODS": return page(data.getAsJsonArray("goods"), "id", s(param, "id"));
            case "HUNTGOOD": return page(matching(data.getAsJsonArray("goods"), "name", s(param, "keyword")), "id", s(param, "id"));
            case "GINFO": return goodsInfo(s(param, "gid"));
            case "STOREINFO": return storeInfo(s(param, "uid"), s(param, "token"));
            case "WEEK": return withFlag(storeGoods(s(param, "uid")), "week");
            case "STORETYPE": {
                JsonElement types = data.getAsJsonObject("storeTypes").get(s(param, "uid"));
                return types == null ? new JsonArray() : types;
            }
            case "NEWGOOD": return page(withFlag(storeGoods(s(param, "uid")), "new"), "id", s(param, "id"));
            case "GLIST": return page(storeGoods(s(param, "uid")), "id", s(param, "id"));
            case "ORDERSTATUS": return user(param).get("orders");
            case "SHOPPINGCAR": return cart(user(param));
            case "ADDCAR": return addToCart(user(param), s(param, "gid"));
            case "DELCAR": return removeFromCart(user(param), s(param, "ids"));
            case "AFAV": {
                favorites(user(param)).add(s(param, "type") + ":" + s(param, "oid"));
                return new JsonObject();
            }
            case "FAVDEL": {
                favorites(user(param)).remove(s(param, "type") + ":" + s(param, "oid"));
                return new JsonObject();
            }
            default: throw new Refused(1004, "unknown request " + request);
        }
    }

    private JsonObject login(String phone, String password) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (s(user, "phone").equals(phone) && s(user, "password").equals(password)) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                JsonObject info = new JsonObject();
                info.addProperty("token", token);
                info.addProperty("phone", phone);
                info.addProperty("address", s(user, "address"));
                return info;
            }
        }
        throw new Refused(1001, "wrong phone or password");
    }

    private JsonObject user(JsonObject param) {
        JsonObject user = tokens.get(s(param, "token"));
        if (user == null) throw new Refused(1002, "please log in");
        return user;
    }

    private JsonArray offers(int limit) {
        JsonArray list = new JsonArray();
        for (JsonElement o : data.getAsJsonArray("offers")) {
            if (list.size() == limit) break;
            JsonObject offer = o.getAsJsonObject();
            JsonObject goods = find(data.getAsJsonArray("goods"), "id", s(offer, "gid"));
            JsonObject item = new JsonObject();
            item.addProperty("id", s(goods, "id"));
            item.addProperty("picture", s(goods, "picture"));
            item.addProperty("describe", s(offer, "describe"));
            item.addProperty("price", s(goods, "price"));
            item.addProperty("dprice", s(goods, "dprice"));
            item.addProperty("endtime", endTime(offer));
            list.add(item);
        }
        return list;
    }

    /** Milliseconds since the epoch at which the offer ends. */
    private String endTime(JsonObject offer) {
        return String.valueOf(System.currentTimeMillis() + Long.parseLong(s(offer, "ends_in")) * 1000);
    }

    private JsonArray shopList(JsonObject param) {
        JsonArray shops = data.getAsJsonArray("shops");
        if (!param.has("type")) {
            JsonArray street = new JsonArray();
            for (int i = 0; i < Math.min(7, shops.size()); i++) {
                JsonObject shop = shops.get(i).getAsJsonObject().deepCopy();
                JsonArray three = new JsonArray();
                for (JsonElement g : storeGoods(s(shop, "uid"))) if (three.size() < 3) three.add(g);
                shop.add("threegood", three);
                street.add(shop);
            }
            return street;
        }
        JsonArray typed = new JsonArray();
        for (JsonElement shop : shops) if (s(shop.getAsJsonObject(), "type").equals(s(param, "type"))) typed.add(shop);
        return page(typed, "uid", s(param, "uid"));
    }

    private JsonObject goodsInfo(String gid) {
        JsonObject goods = find(data.getAsJsonArray("goods"), "id", gid);
        if (goods == null) throw new Refused(1005, "no such goods");
        JsonObject info = goods.deepCopy();
        JsonObject shop = find(data.getAsJsonArray("shops"), "uid", s(goods, "uid"));
        info.addProperty("shop_name", s(shop, "app_name"));
        info.addProperty("shop_pic", s(shop, "pic"));
        info.addProperty("phone", s(shop, "phone"));
        info.addProperty("address", s(shop, "address"));
        info.addProperty("share_url", url() + "/details/" + s(goods, "uid") + "/id/" + gid);
        for (JsonElement o : data.getAsJsonArray("offers")) {
            if (s(o.getAsJsonObject(), "gid").equals(gid)) info.addProperty("endtime", endTime(o.getAsJsonObject()));
        }
        return info;
    }

    private JsonObject storeInfo(String uid, String token) {
        JsonObject shop = find(data.getAsJsonArray("shops"), "uid", uid);
        if (shop == null) throw new Refused(1006, "no such store");
        JsonObject info = shop.deepCopy();
        info.addProperty("goods", String.valueOf(storeGoods(uid).size()));
        JsonObject user = tokens.get(token);
        info.addProperty("collect", user != null && favorites(user).contains("2:" + uid) ? "Y" : "N");
        return info;
    }

    private JsonArray cart(JsonObject user) {
        return carts.computeIfAbsent(s(user, "phone"), k -> new JsonArray());
    }

    private JsonObject addToCart(JsonObject user, String gid) {
        JsonObject goods = find(data.getAsJsonArray("goods"), "id", gid);
        if (goods == null) throw new Refused(1005, "no such goods");
        JsonArray cart = cart(user);
        JsonObject row = find(cart, "gid", gid);
        if (row == null) {
            row = new JsonObject();
            for (String key : new String[] {"uid", "name", "picture", "price", "dprice"}) row.add(key, goods.get(key));
            row.addProperty("id", gid);
            row.addProperty("gid", gid);
            row.addProperty("num", "0");
            cart.add(row);
        }
        row.addProperty("num", String.valueOf(Integer.parseInt(s(row, "num")) + 1));
        JsonObject result = new JsonObject();
        result.addProperty("count", String.valueOf(cart.size()));
        return result;
    }

    /** ids: the cart rows' ids, comma separated. */
    private JsonObject removeFromCart(JsonObject user, String ids) {
        JsonArray cart = cart(user);
        for (String id : ids.split(",")) {
            JsonObject row = find(cart, "id", id.trim());
            if (row != null) cart.remove(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", String.valueOf(cart.size()));
        return result;
    }

    private Set<String> favorites(JsonObject user) {
        return favorites.computeIfAbsent(s(user, "phone"), k -> new HashSet<>());
    }

    private JsonArray storeGoods(String uid) {
        JsonArray list = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("goods")) if (s(g.getAsJsonObject(), "uid").equals(uid)) list.add(g);
        return list;
    }

    private static JsonArray withFlag(JsonArray list, String flag) {
        JsonArray flagged = new JsonArray();
        for (JsonElement e : list) if (s(e.getAsJsonObject(), flag).equals("Y")) flagged.add(e);
        return flagged;
    }

    private static JsonArray matching(JsonArray list, String key, String words) {
        JsonArray found = new JsonArray();
        for (JsonElement e : list) {
            if (s(e.getAsJsonObject(), key).toLowerCase().contains(words.toLowerCase())) found.add(e);
        }
        return found;
    }

    /** The PAGE items after the one whose key is after; from the start when after is "", "0" or unknown. */
    private static JsonArray page(JsonArray list, String key, String after) {
        int start = 0;
        for (int i = 0; i < list.size(); i++) {
            if (s(list.get(i).getAsJsonObject(), key).equals(after)) start = i + 1;
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(start + PAGE, list.size()); i++) page.add(list.get(i));
        return page;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static String s(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    /** A small solid picture, its colour taken from its name. */
    private void image(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int colour = exchange.getRequestURI().getPath().hashCode() & 0xFFFFFF;
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(exchange, "image/png", out.toByteArray());
    }

    /** /details/{uid}/id/{gid}: the goods' name and details as a page. */
    private void details(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        JsonObject goods = parts.length == 5 ? find(data.getAsJsonArray("goods"), "id", parts[4]) : null;
        String html = goods == null || !s(goods, "uid").equals(parts[2]) ? "<html><body>No such goods</body></html>"
                : "<html><body><h1>" + s(goods, "name") + "</h1><p>" + s(goods, "details") + "</p></body></html>";
        send(exchange, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
