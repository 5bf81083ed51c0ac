/*
 * Imitates, on one loopback HTTP server, the app's backend API, a Qiniu form upload, WeChat's
 * OAuth token and user-info calls and Weibo's users/show, with all state held in memory. A caller
 * creates it with start(port) and ends it with stop(). Every request goes through serve, which
 * runs under the object's lock. A multipart body goes to the upload handler; /index.php, /sns/ and
 * the Weibo path go to JSON handlers; a stored upload key is served as a file; anything else gets
 * 404. Records come from earlier requests or from operator-data.json, loaded at construction. Ids
 * come from one rising counter, which the page cursors rely on.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMStandInServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.umeng.message.PushAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's backend (https://api.campus.example/index.php?r=<route>), for Qiniu's form
 * upload host and the uploads.example picture host, for the SMS gateway, for WeChat's
 * sns/oauth2/access_token and sns/userinfo and for Weibo's 2/users/show. One in-memory HTTP
 * server: every answer is computed from what earlier requests stored; records that only operators
 * create (schools, goods and their comments, banners, the splash ad, the app version, system
 * notifications, chips and boxes) come from operator-data.json.
 */
public class BackendServer {
    private static final int PAGE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String WEIBO_USERS_SHOW = "/2/users/show.json";
    // 不需要token的接口
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("identity/gettoken", "identity/visitor",
            "identity/sendsms", "identity/regist", "identity/forgetpwd", "identity/checkanversion", "advert/getadvertan"));

    private final HttpServer http;
    private final JsonObject operator;
    private final List<Map<String, Object>> schools, goods, goodsComments;
    private final Random random = new Random();
    private int seq = 1000;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> user id
    private final Map<String, String> sms = new HashMap<>();             // 短信发件箱: phone -> code
    private final Set<String> qiniuTokens = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();         // key -> bytes
    private final Set<String> wechatCodes = new HashSet<>();
    private final Map<String, String> wechatTokens = new HashMap<>();    // access_token -> openid
    private final List<Share> shares = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<String[]> follows = new ArrayList<>();            // {id, from, to}
    private final List<String[]> collects = new ArrayList<>();           // {id, user, share, time}
    private final List<String[]> reports = new ArrayList<>();            // {user, share, reason}
    private final List<Msg> msgs = new ArrayList<>();
    private final List<Banter> banters = new ArrayList<>();
    private final Set<String> contacts = new HashSet<>();                // "a|b"
    private final List<Photo> photos = new ArrayList<>();
    private final Map<String, Integer> swipes = new HashMap<>();         // "from>to" -> 0 不喜欢 / 1 喜欢
    private final List<String[]> feedbacks = new ArrayList<>();          // {user, content, reply, read}
    private final List<String[]> addresses = new ArrayList<>();          // {uuid, user, receiver, tel, address}
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Integer> chipsGot = new HashMap<>();
    private final Map<String, List<String>> boxesGot = new HashMap<>();  // user -> unopened box ids
    private int boxesGiven;
    private Map<String, Object> release;                                 // 运营发布的新版本，null 时用 operator-data.json 的
    private final Map<String, Long> durations = new HashMap<>();         // "user:type" -> seconds

    private static class User {
        String id, phone, pwd, openId, token, nickname = "", headImg = "", schoolId = "", eduYear = "",
                sign = "", inviteCode, invitedBy, prizeAddress, active = "0";
        int loginType, sex, encGender = 3, encDistance;
    }

    private static class Share {
        String id, userId, time, pic, title, content, location, locationTime, lat, lon, isPublic;
        int w, h, type, classify, activityType;
        List<Map<String, Object>> pics;
        boolean deleted;
        List<String> likes = new ArrayList<>();
    }

    private static class Comment {
        String id, shareId, userId, content, time;
        boolean deleted;
        Set<String> likes = new HashSet<>();
        List<Reply> replies = new ArrayList<>();
    }

    private static class Reply {
        String id, commentId, shareId, pid, userId, toUserId, content;
    }

    private static class Msg {
        String id, owner, from, type, shareId, title, content, time;
        boolean read;
    }

    private static class Banter {
        String id, from, to, content, time;
        boolean read;
    }

    private static class Photo {
        String id, userId, url, desc, lat, lng, time;
        boolean deleted;
    }

    private static class Order {
        String id, no, userId, goodsId, goodsType, addressId, merchantId, money, time, status = "1", isComment = "2";
        int num;
    }

    private BackendServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/standin/backend/operator-data.json"), StandardCharsets.UTF_8)) {
            operator = new JsonParser().parse(in).getAsJsonObject();
        }
        schools = list("schools");
        goods = list("goods");
        goodsComments = list("goods_comments");
        for (Map.Entry<String, JsonElement> e : operator.getAsJsonObject("images").entrySet()) {
            uploads.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on the port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code the SMS gateway sent to the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return sms.get(phone);
    }

    /** The operator publishes app version `version` with its APK (served at uploads.example); a null version withdraws it. */
    public synchronized void release(String version, String name, String remark, byte[] apk) {
        String key = "operator.app-" + version + ".apk";
        if (apk != null) uploads.put(key, apk);
        release = version == null ? null
                : o("type", "1", "version", version, "v_name", name, "remark", remark, "url", "http://uploads.example/" + key);
    }

    /** The operator answers the user's latest feedback; the user gets a push (p_type 3). */
    public synchronized void replyFeedback(String userId, String reply) {
        String[] f = find(rev(feedbacks), x -> x[0].equals(userId));
        f[2] = reply;
        f[3] = "0";
        push(userId, 3, "您的反馈有了新的回复", null);
    }

    // ---------------------------------------------------------------- transport

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                qiniuUpload(ex, multipart(body, type));
            } else if (path.equals("/index.php") || path.startsWith("/sns/") || path.equals(WEIBO_USERS_SHOW)) {
                Map<String, String> p = form(uri.getRawQuery());
                p.putAll(form(new String(body, StandardCharsets.UTF_8)));
                Object answer = path.startsWith("/sns/") ? wechat(path, p) : path.equals(WEIBO_USERS_SHOW) ? weiboUser(p)
                        : api(ex.getRequestHeaders().getFirst("token"), p);
                // 微博的错误应答是 HTTP 400
                int code = answer instanceof Map && ((Map<?, ?>) answer).containsKey("error_code") ? 400 : 200;
                send(ex, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (uploads.containsKey(path.substring(1))) {
                byte[] file = uploads.get(path.substring(1));
                String mime = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
                send(ex, 200, mime == null ? "application/octet-stream" : mime, file);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return m;
    }

    /** Parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(byte[] body, String type) {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (int at = indexOf(body, boundary, 0), next; at >= 0; at = next) {
            int data = indexOf(body, blank, at);
            next = indexOf(body, boundary, at + boundary.length);
            if (data < 0 || next < 0) break;
            String head = new String(body, at, data - at, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"") + 6;
            parts.put(head.substring(n, head.indexOf('"', n)), Arrays.copyOfRange(body, data + 4, next - 2));
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- Qiniu, WeChat

    /** Qiniu form upload: fields token, key, file; answers like Qiniu with the key and a hash. */
    private void qiniuUpload(HttpExchange ex, Map<String, byte[]> parts) throws IOException {
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        // Any token issued by identity/getqiniutoken is accepted for as long as the server runs.
        // That token is only a random string with a policy and has no access key or signature. The
        // policy's deadline is never checked here, whereas Qiniu verifies the signature and
        // rejects an expired token. A request without a key field is also refused with 401, while
        // Qiniu names such a file by its hash.
        if (!qiniuTokens.contains(token) || !parts.containsKey("key") || !parts.containsKey("file")) {
            send(ex, 401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = new String(parts.get("key"), StandardCharsets.UTF_8);
        uploads.put(key, parts.get("file"));
        ex.getResponseHeaders().set("X-Reqid", id());
        // The hash is the plain MD5 of the file in hex, not Qiniu's own etag-style hash, so it
        // will not equal the hash Qiniu would return for the same bytes.
        send(ex, 200, "application/json", GSON.toJson(o("key", key, "hash", md5(parts.get("file")))).getBytes(StandardCharsets.UTF_8));
    }

    /** WeChat OAuth: the code is "<identity>.<nonce>", openid = identity. */
    private Object wechat(String path, Map<String, String> p) {
        if (path.equals("/sns/oauth2/access_token")) {
            // Only the code is checked; appid, secret and grant_type are ignored, although WeChat
            // requires them. The answer carries just access_token and openid, without the
            // expires_in, refresh_token and scope fields WeChat returns. Any code of the form
            // identity.nonce is accepted once, so the openid is whatever text precedes the last
            // dot.
            String code = str(p, "code");
            int dot = code.lastIndexOf('.');
            if (dot <= 0 || !wechatCodes.add(code)) return o("errcode", 40029, "errmsg", "invalid code");
            String accessToken = UUID.randomUUID().toString().replace("-", "");
            wechatTokens.put(accessToken, code.substring(0, dot));
            return o("access_token", accessToken, "openid", code.substring(0, dot));
        }
        // Every /sns/ path other than oauth2/access_token is answered as sns/userinfo. So
        // refresh_token or auth calls get user info or errcode 40001 instead of WeChat's own
        // answers.
        String openid = wechatTokens.get(str(p, "access_token"));
        if (openid == null || !openid.equals(str(p, "openid"))) return o("errcode", 40001, "errmsg", "invalid credential");
        // The user info has only openid, nickname, headimgurl and sex, without WeChat's province,
        // city, country and privilege fields. Sex is derived from the openid's hash parity, so it
        // is always 1 or 2 and never WeChat's 0 for unknown. For example, an odd hash gives 2. The
        // avatar is a copy of the operator's avatar picture, the same image for every identity.
        return o("openid", openid, "nickname", "微信用户" + openid.substring(0, Math.min(4, openid.length())),
                "headimgurl", avatar("wechat", openid), "sex", (openid.hashCode() & 1) + 1);
    }

    /** Weibo users/show: the stand-in Weibo client's token is "<uid>.<nonce>". */
    private Object weiboUser(Map<String, String> p) {
        String uid = str(p, "uid");
        // A token is accepted whenever it starts with the uid and a dot, whereas Weibo validates
        // an OAuth token it issued itself. Weibo also accepts screen_name in place of uid, but
        // that parameter is never read here, so such a request fails with error 21332.
        if (!uid.matches("\\d{1,18}") || !str(p, "access_token").startsWith(uid + ".")) {
            return o("error", "invalid_access_token", "error_code", 21332, "request", WEIBO_USERS_SHOW);
        }
        String name = "微博用户" + uid.substring(Math.max(0, uid.length() - 6));
        // Only idstr, name, gender and avatar_hd are returned, without Weibo's screen_name and
        // other user fields. Gender comes from the last digit of the uid: even gives m and odd
        // gives f, so Weibo's n for unknown never appears. For uid 123456 the name ends in 123456
        // and the gender is m.
        return o("idstr", uid, "name", name,
                "gender", (uid.charAt(uid.length() - 1) - '0') % 2 == 0 ? "m" : "f", "avatar_hd", avatar("weibo", uid));
    }

    /** The avatar of a WeChat or Weibo identity on the picture host (the operator's avatar picture). */
    private String avatar(String kind, String id) {
        String key = kind + "." + id + ".png";
        uploads.putIfAbsent(key, uploads.get("operator.avatar.png"));
        return "http://uploads.example/" + key;
    }

    // ---------------------------------------------------------------- dispatcher

    private Object api(String token, Map<String, String> p) {
        String r = str(p, "r");
        User me = users.get(tokens.get(token));
        if (r.equals("merchant/orderstatus")) return merchantOrderStatus(p);
        if (!OPEN.contains(r)) {
            if (token == null || token.isEmpty()) return fail(403, "请先登录");
            if (me == null) return fail(401, "登录已过期，请重新登录");
            if (!token.equals(me.token)) return fail(402, "账号已在其他设备登录");
            me.active = now();
        }
        switch (r) {
            // 登录注册
            case "identity/gettoken": return getToken(p);
            case "identity/visitor": {
                User u = newUser(4);
                u.nickname = "游客" + u.id;
                return ok("登录成功", "token", login(u), "personInfo", personInfo(u));
            }
            case "identity/sendsms": return sendSms(p);
            case "identity/regist": return register(p);
            case "identity/forgetpwd": {
                User u = byPhone(str(p, "account"));
                if (u == null) return fail(1, "该手机号未注册");
                if (!codeOk(u.phone, str(p, "verify"))) return fail(1, "验证码错误");
                u.pwd = str(p, "passwd");
                return ok("密码已重置，请重新登录");
            }
            case "identity/getqiniutoken": {
                String policy = Base64.getUrlEncoder().encodeToString(GSON.toJson(o("scope", "uploads",
                        "deadline", System.currentTimeMillis() / 1000 + 3600)).getBytes(StandardCharsets.UTF_8));
                String upToken = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":" + policy;
                qiniuTokens.add(upToken);
                return ok("", "token", upToken);
            }
            case "identity/checkanversion": return ok("", "config", release == null ? list("versions") : Collections.singletonList(release));
            case "advert/getadvertan": return ok("", "data", list("adverts"));
            case "index/bannerinfo": return ok("", "data", list("banners"));

            // 个人资料
            case "index/school": {
                String key = str(p, "school");
                return ok("", "data", filter(schools, s -> ((String) s.get("school_name")).contains(key)));
            }
            case "index/addschool": {
                String schoolId = str(p, "school_id");
                if (schoolName(schoolId).isEmpty()) return fail(1, "学校不存在");
                me.schoolId = schoolId;
                if (me.eduYear.isEmpty()) {
                    me.eduYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                }
                return ok("", "personInfo", personInfo(me));
            }
            case "index/personinfo": {
                if (!str(p, "invite_code").isEmpty() && me.invitedBy == null) {
                    Map<String, Object> invited = invite(me, str(p, "invite_code"));
                    if (!invited.get("status").equals(0)) return invited;
                }
                if (schoolName(str(p, "school_id")).isEmpty()) return fail(1, "请选择学校");
                me.headImg = str(p, "head_img");
                me.nickname = str(p, "nickname");
                me.sex = intOf(p, "sex");
                me.schoolId = str(p, "school_id");
                me.eduYear = str(p, "edu_year");
                return ok("资料已保存", "personInfo", personInfo(me));
            }
            case "index/signature":
                me.sign = str(p, "content");
                return ok("签名已保存");
            case "index/changepass":
                if (me.pwd == null || !me.pwd.equals(str(p, "oldpwd"))) return fail(1, "原密码错误");
                me.pwd = str(p, "newpwd");
                return ok("密码修改成功");
            case "index/invitecode": return invite(me, str(p, "invite_code"));
            case "index/bindmobile": {
                User other = byPhone(str(p, "account"));
                if (other != null && other != me) return fail(1, "该手机号已被绑定");
                if (!codeOk(str(p, "account"), str(p, "verify"))) return fail(1, "验证码错误");
                me.phone = str(p, "account");
                me.pwd = str(p, "passwd");
                return ok("手机号绑定成功");
            }
            case "user/myinfo": return myPage(me, p);
            case "share/getmypage": return personalPage(me, p);

            // 分享
            case "share/pubshare": {
                Share s = new Share();
                s.id = id();
                s.userId = me.id;
                s.time = now();
                s.activityType = intOf(p, "activity_type");
                fill(s, p);
                shares.add(s);
                return ok("发布成功", "share_id", s.id);
            }
            case "share/editshare": {
                Share s = share(str(p, "share_id"));
                if (s == null || s.deleted || !s.userId.equals(me.id)) return fail(1, "分享不存在");
                fill(s, p);
                return ok("修改成功");
            }
            case "share/changefoottype": {
                Share s = share(str(p, "share_id"));
                if (s == null || s.deleted || !s.userId.equals(me.id)) return fail(1, "足迹不存在");
                s.isPublic = str(p, "is_public");
                return ok("修改成功");
            }
            case "share/delshare": {
                Share s = share(str(p, "share_id"));
                if (s == null || s.deleted || !s.userId.equals(me.id)) return fail(1, "分享不存在");
                s.deleted = true;
                return ok("删除成功");
            }
            case "share/sharedetail": return shareDetail(me, p);
            case "hot/interest": {
                Share cur = share(str(p, "share_id"));
                List<Share> page = page(rev(shares), s -> s.id, str(p, "last_id"),
                        s -> feedable(s) && cur != null && !s.id.equals(cur.id) && s.classify == cur.classify);
                String lastTime = page.isEmpty() ? str(p, "last_time") : page.get(page.size() - 1).time;
                return ok("", "last_time", lastTime, "data", map(page, s -> shareBean(s, me)));
            }
            case "hot/newest": return ok("", "data", feed(me, str(p, "share_id"), s -> true));
            case "hot/labellist": {
                int label = intOf(p, "label");
                return ok("", "data", feed(me, str(p, "share_id"), s -> s.classify == label));
            }
            case "hot/nearby": return ok("", "data", feed(me, str(p, "share_id"), s -> user(s.userId).schoolId.equals(me.schoolId)));
            case "share/attentionpage": return ok("", "data", feed(me, str(p, "share_id"), s -> following(me, s.userId)));
            case "hot/hotlist": {
                // 按热度（点赞+评论）排序，last_time 为已返回的条数
                List<Share> hot = filter(rev(shares), this::feedable);
                Collections.sort(hot, (a, b) -> heat(b) - heat(a));
                int from = Math.min(intOf(p, "last_time"), hot.size());
                List<Share> page = hot.subList(from, Math.min(from + PAGE, hot.size()));
                return ok("", "last_time", String.valueOf(from + page.size()), "data", map(page, s -> shareBean(s, me)));
            }
            case "search/searchlist": return search(me, p);

            // 评论、点赞、收藏、举报
            case "share/addcomment": {
                Share s = share(str(p, "share_id"));
                if (s == null || s.deleted) return fail(1, "分享已删除");
                if (str(p, "content").trim().isEmpty()) return fail(1, "评论内容不能为空");
                Comment c = new Comment();
                c.id = id();
                c.shareId = s.id;
                c.userId = me.id;
                c.content = str(p, "content");
                c.time = now();
                comments.add(c);
                notify(s.userId, me, "1", s, c.content, me.nickname + "评论了你：" + c.content);
                return ok("评论成功");
            }
            case "share/addreply": {
                Comment c = comment(str(p, "reply_id"));
                String pid = str(p, "pid");
                Reply to = c == null ? null : find(c.replies, x -> x.id.equals(pid));
                if (c == null || (!pid.equals("0") && to == null)) return fail(1, "评论已删除");
                Reply reply = new Reply();
                reply.id = id();
                reply.commentId = c.id;
                reply.shareId = c.shareId;
                reply.pid = pid;
                reply.userId = me.id;
                reply.toUserId = to == null ? c.userId : to.userId;
                reply.content = str(p, "content");
                c.replies.add(reply);
                notify(reply.toUserId, me, "2", share(c.shareId), reply.content, me.nickname + "回复了你：" + reply.content);
                return ok("回复成功", "data", reply(reply));
            }
            case "share/delcomment": {
                Comment c = comment(str(p, "reply_id"));
                if (c == null || !(c.userId.equals(me.id) || share(c.shareId).userId.equals(me.id))) return fail(1, "评论不存在");
                c.deleted = true;
                return ok("删除成功");
            }
            case "share/delreply": {
                for (Comment c : comments) {
                    Reply reply = find(c.replies, x -> x.id.equals(str(p, "reply_id")));
                    if (reply != null && (reply.userId.equals(me.id) || share(c.shareId).userId.equals(me.id))) {
                        c.replies.remove(reply);
                        return ok("删除成功");
                    }
                }
                return fail(1, "回复不存在");
            }
            case "share/commentlike": {
                Comment c = comment(str(p, "reply_id"));
                if (c == null) return fail(1, "评论已删除");
                return c.likes.add(me.id) ? ok("点赞成功") : fail(1, "已经赞过了");
            }
            case "share/addlike": {
                Share s = share(str(p, "share_id"));
                if (s == null || s.deleted) return fail(1, "分享已删除");
                if (s.likes.contains(me.id)) return fail(1, "已经赞过了");
                s.likes.add(me.id);
                notify(s.userId, me, "7", s, "", me.nickname + "赞了你的分享");
                return ok("点赞成功");
            }
            case "share/likelist": {
                Share s = share(str(p, "share_id"));
                if (s == null) return fail(1, "分享不存在");
                return ok("", "data", map(rev(s.likes), id -> {
                    User u = user(id);
                    return o("user_id", u.id, "nickname", u.nickname, "head_img", u.headImg,
                            "likenum", String.valueOf(likers(user(s.userId)).get(u.id)), "is_attention", attention(me, u));
                }));
            }
            case "list/bylikelist": return contribution(me, p);
            case "collect/add": {
                Share s = share(str(p, "share_id"));
                if (s == null || s.deleted) return fail(1, "分享已删除");
                if (collected(me, s)) return fail(1, "已收藏");
                collects.add(new String[]{id(), me.id, s.id, now()});
                return ok("收藏成功");
            }
            case "collect/cancel":
                return collects.removeIf(c -> c[1].equals(me.id) && c[2].equals(str(p, "share_id"))) ? ok("已取消收藏") : fail(1, "未收藏");
            case "collect/delete":
                return collects.removeIf(c -> c[0].equals(str(p, "collect_id")) && c[1].equals(me.id)) ? ok("已取消收藏") : fail(1, "未收藏");
            case "collect/mycollect": {
                List<String[]> page = page(rev(collects), c -> c[0], str(p, "last_id"), c -> c[1].equals(me.id) && !share(c[2]).deleted);
                return ok("", "data", map(page, c -> {
                    Share s = share(c[2]);
                    User a = user(s.userId);
                    return o("collect_id", c[0], "gmt_time", c[3], "share_id", s.id, "title", s.title, "user_id", a.id,
                            "nickname", a.nickname, "head_img", a.headImg, "pic_arr", map(s.pics, pic -> o("imageUrl", pic.get("imageUrl"))));
                }));
            }
            case "report/add":
                reports.add(new String[]{me.id, str(p, "share_id"), str(p, "report_id")});
                return ok("举报成功，我们会尽快处理");

            // 关注
            case "share/addattention": {
                User u = user(str(p, "userId"));
                if (u == null || u == me) return fail(2, "不能关注该用户");
                if (following(me, u.id)) return fail(2, "已关注");
                follows.add(new String[]{id(), me.id, u.id});
                push(u.id, 5, me.nickname + "关注了你", me);
                return answer(1, "关注成功");
            }
            case "share/cancleattent":
                return follows.removeIf(f -> f[1].equals(me.id) && f[2].equals(str(p, "userId"))) ? answer(3, "已取消关注") : fail(2, "未关注该用户");
            case "list/attentionlist":
                return ok("", "data", map(page(rev(follows), f -> f[0], str(p, "last_id"), f -> f[1].equals(str(p, "user_id"))),
                        f -> concern(f[0], user(f[2]), me)));
            case "list/fanslist":
                return ok("", "data", map(page(rev(follows), f -> f[0], str(p, "last_id"), f -> f[2].equals(str(p, "user_id"))),
                        f -> concern(f[0], user(f[1]), me)));

            // 商品、订单、收货地址
            case "goods/list": return ok("", "data", map(page(goods, g -> (String) g.get("uuid"), str(p, "goods_id"), g -> true), g -> goodsInfo(g, me)));
            case "goods/detail": {
                Map<String, Object> g = goods(str(p, "uuid"));
                if (g == null) return fail(1, "商品不存在");
                List<Map<String, Object>> related = filter(goods, x -> x != g && x.get("type").equals(g.get("type")));
                return ok("", "data", o("goods_info", goodsInfo(g, me),
                        "related_goods", map(related.subList(0, Math.min(4, related.size())), x -> goodsInfo(x, me)),
                        "comment", map(page(rev(goodsComments), c -> (String) c.get("uuid"), "", c -> c.get("goods_id").equals(g.get("uuid"))), this::goodsComment)));
            }
            case "goods/goodscomment": {
                // goods_id 是最后一条已加载评论的 uuid
                Map<String, Object> last = find(goodsComments, c -> c.get("uuid").equals(str(p, "goods_id")));
                List<Map<String, Object>> page = last == null ? new ArrayList<>()
                        : page(rev(goodsComments), c -> (String) c.get("uuid"), str(p, "goods_id"), c -> c.get("goods_id").equals(last.get("goods_id")));
                return ok("", "data", o("comment", map(page, this::goodsComment)));
            }
            case "order/add": return addOrder(me, p);
            case "order/list": {
                int type = intOf(p, "type");
                return ok("", "data", map(page(rev(orders), od -> od.id, str(p, "last_order_id"), od -> od.userId.equals(me.id)
                        && (type == 1 || (type == 2 && od.goodsType.equals("2") && !od.status.equals("14"))
                        || (type == 3 && od.goodsType.equals("1") && od.status.equals("1")) || (type == 4 && od.status.equals("14")))),
                        od -> o("uuid", od.id, "order_no", od.no, "user_id", od.userId, "goods_type", od.goodsType,
                                "order_status", od.status, "is_comment", od.isComment, "goods", goodsInfo(goods(od.goodsId), me))));
            }
            case "order/del": {
                Order od = find(orders, x -> x.id.equals(str(p, "order_id")) && x.userId.equals(me.id));
                if (od == null || !od.status.equals("1")) return fail(1, "该订单不能取消");
                orders.remove(od);
                return ok("订单已取消");
            }
            case "order/comment": {
                Order od = find(orders, x -> x.id.equals(str(p, "order_id")) && x.userId.equals(me.id));
                if (od == null || !od.isComment.equals("2")) return fail(1, "该订单不能评价");
                od.isComment = "1";
                goodsComments.add(o("uuid", "gc" + id(), "goods_id", od.goodsId, "user_id", me.id, "nickname", me.nickname,
                        "head_img", me.headImg, "content", str(p, "content"), "gmt_time", now()));
                return ok("评价成功");
            }
            case "address/show":
                return ok("", "data", map(filter(addresses, a -> a[1].equals(me.id)),
                        a -> o("uuid", a[0], "receiver", a[2], "receive_tel", a[3], "receive_address", a[4])));
            case "address/add":
                addresses.add(new String[]{id(), me.id, str(p, "receiver"), str(p, "receive_tel"), str(p, "receive_address")});
                return ok("地址已添加");
            case "address/edit": {
                String[] a = find(addresses, x -> x[0].equals(str(p, "uuid")) && x[1].equals(me.id));
                if (a == null) return fail(1, "地址不存在");
                a[2] = str(p, "receiver");
                a[3] = str(p, "receive_tel");
                a[4] = str(p, "receive_address");
                return ok("地址已修改");
            }
            case "address/delete":
                return addresses.removeIf(a -> a[0].equals(str(p, "uuid")) && a[1].equals(me.id)) ? ok("地址已删除") : fail(1, "地址不存在");
            case "activity/collectionPictures/address":
                me.prizeAddress = str(p, "receiver") + " " + str(p, "receive_tel") + " " + str(p, "receive_address");
                return ok("收货信息已提交");

            // 消息
            case "message/msglist":
                return ok("", "history", find(msgs, m -> m.owner.equals(me.id) && m.read) == null ? "0" : "1",
                        "data", map(filter(rev(msgs), m -> m.owner.equals(me.id) && !m.read), this::message));
            case "message/gethistorymsg": {
                List<Msg> page = page(rev(msgs), m -> m.id, str(p, "mid"), m -> m.owner.equals(me.id) && m.read);
                return ok("", "history", page.size() == PAGE ? "1" : "0", "data", map(page, this::message));
            }
            case "message/msgcount":
                return ok("", "data", o("msgnum", String.valueOf(count(msgs, m -> m.owner.equals(me.id) && !m.read))));
            case "message/markread":
                for (Msg m : msgs) {
                    if (m.owner.equals(me.id) && (str(p, "mid").isEmpty() || m.id.equals(str(p, "mid")))) {
                        m.read = true;
                    }
                }
                return ok("已标记为已读");
            case "message/notificationmsglist":
                return ok("", "data", page(rev(list("notifications")), n -> (String) n.get("uuid"), str(p, "last_id"), n -> true));
            case "message/version4msg": {
                Set<String> others = new LinkedHashSet<>();
                for (String pair : contacts) {
                    List<String> two = Arrays.asList(pair.split("\\|"));
                    if (two.contains(me.id)) {
                        others.add(two.get(0).equals(me.id) ? two.get(1) : two.get(0));
                    }
                }
                for (Banter b : banters) {
                    if (b.to.equals(me.id)) {
                        others.add(b.from);
                    }
                }
                return ok("", "data", o("chat", map(new ArrayList<>(others), id -> o("userInfo", o("uuid", id, "nickname", user(id).nickname,
                                "head_img", user(id).headImg), "unReadMsg",
                                o("unRead", String.valueOf(count(banters, b -> b.from.equals(id) && b.to.equals(me.id) && !b.read))))),
                        "reply", o("unreadMsg", String.valueOf(count(msgs, m -> m.owner.equals(me.id) && !m.read)))));
            }
            case "message/banterlist": {
                Map<String, Banter> latest = new LinkedHashMap<>();
                for (Banter b : rev(banters)) {
                    if (b.to.equals(me.id)) {
                        latest.putIfAbsent(b.from, b);
                    }
                }
                List<Banter> page = page(new ArrayList<>(latest.values()), b -> b.id, str(p, "last_id"), b -> true);
                return ok("", "data", o("banterList", map(page, b -> o("uuid", b.id, "from_user_id", b.from, "to_user_id", b.to,
                                "nickname", user(b.from).nickname, "head_img", user(b.from).headImg)),
                        "unreadBanter", String.valueOf(count(banters, b -> b.to.equals(me.id) && !b.read)),
                        "userCount", String.valueOf(latest.size())));
            }
            case "message/markallbanter":
                banters.stream().filter(b -> b.to.equals(me.id)).forEach(b -> b.read = true);
                return ok("已全部标记为已读");
            case "message/marksinglebanter": { // uuid: a greeting's id, or (from the messages tab) its sender's id
                Banter one = find(banters, b -> (b.id.equals(str(p, "uuid")) || b.from.equals(str(p, "uuid"))) && b.to.equals(me.id));
                banters.stream().filter(b -> one != null && b.from.equals(one.from) && b.to.equals(me.id)).forEach(b -> b.read = true);
                return ok("");
            }
            case "message/replybanter":
                befriend(str(p, "from_user_id"), str(p, "to_user_id"));
                banters.stream().filter(b -> b.from.equals(str(p, "from_user_id")) && b.to.equals(me.id)).forEach(b -> b.read = true);
                return ok("");
            case "message/unfriend":
                contacts.remove(pair(str(p, "user_id_one"), str(p, "user_id_two")));
                banters.removeIf(b -> pair(b.from, b.to).equals(pair(str(p, "user_id_one"), str(p, "user_id_two"))));
                return ok("已删除联系人");
            case "encounter/chat/banter": {
                User to = user(str(p, "to_user_id"));
                if (to == null || to == me) return fail(1, "用户不存在");
                Banter b = new Banter();
                b.id = id();
                b.from = me.id;
                b.to = to.id;
                b.content = str(p, "content").isEmpty() ? "你好，很高兴认识你!" : str(p, "content");
                b.time = now();
                banters.add(b);
                push(to.id, 8, b.content, me);
                return ok("招呼已发送");
            }
            case "encounter/chat/hxregister":
            case "encounter/default/ResetPass":
                // IM 账号：用户名与密码的算法同 HXUtils
                EMStandInServer.createAccount(hx(me.id), md5((me.id.replace("-", "") + "HX_PSW_SALT").getBytes(StandardCharsets.UTF_8)));
                return ok("");

            // 邦邦（邂逅）
            case "encounter/index/list": return encounters(me, p);
            case "encounter/index/setup":
                me.encGender = intOf(p, "gender");
                me.encDistance = intOf(p, "distance");
                return ok("设置已保存");
            case "encounter/index/onepersonimg":
                return ok("", "data", o("img", map(filter(rev(photos), ph -> !ph.deleted && ph.userId.equals(str(p, "user_id"))),
                        ph -> o("uuid", ph.id, "user_id", ph.userId, "img_url", ph.url, "img_desc", ph.desc))));
            case "encounter/index/likeandunlike": {
                User other = user(str(p, "user_id_minor"));
                if (other == null || other == me) return fail(1, "用户不存在");
                swipes.put(me.id + ">" + other.id, intOf(p, "type"));
                if (intOf(p, "type") == 1 && Integer.valueOf(1).equals(swipes.get(other.id + ">" + me.id))) {
                    befriend(me.id, other.id);
                    push(other.id, 9, "你们互相喜欢了，快去打个招呼吧", me);
                    Photo theirs = find(photos, ph -> ph.id.equals(str(p, "encounter_id")));
                    return ok("", "data", o("left", card(me, latestPhoto(me)), "right", card(other, theirs == null ? latestPhoto(other) : theirs)));
                }
                return ok("");
            }
            case "encounter/index/addencounter": {
                Photo ph = new Photo();
                ph.id = id();
                ph.userId = me.id;
                ph.url = str(p, "img_url");
                ph.desc = str(p, "img_desc");
                ph.lat = str(p, "lat");
                ph.lng = str(p, "lng");
                ph.time = now();
                photos.add(ph);
                return ok("发布成功");
            }
            case "user/delencounter": {
                Photo ph = find(photos, x -> x.id.equals(str(p, "related_id")) && x.userId.equals(me.id) && !x.deleted);
                if (ph == null) return fail(2, "照片已删除");
                ph.deleted = true;
                return ok("删除成功");
            }

            // 反馈、统计、活动、话题
            case "suggest/addsuggest":
                if (str(p, "content").trim().isEmpty()) return fail(1, "请输入反馈内容");
                feedbacks.add(new String[]{me.id, str(p, "content"), "", "0"});
                return ok("感谢您的反馈");
            case "suggest/suggestlist":
                return ok("", "data", map(filter(rev(feedbacks), f -> f[0].equals(me.id)), f -> o("content", f[1], "reply", f[2])));
            case "suggest/isfeedback":
                return ok("", "feednum", String.valueOf(count(feedbacks, f -> f[0].equals(me.id) && !f[2].isEmpty() && f[3].equals("0"))));
            case "suggest/markread":
                feedbacks.stream().filter(f -> f[0].equals(me.id)).forEach(f -> f[3] = "1");
                return ok("");
            case "statistics/moduleduration":
                durations.merge(me.id + ":" + str(p, "type"), (long) dbl(str(p, "duration")), Long::sum);
                return ok("");
            case "activity/collectionPictures/getchips": return chip(me);
            case "activity/collectionPictures/openbox": {
                List<String> mine = boxesGot.getOrDefault(me.id, new ArrayList<>());
                if (!mine.remove(str(p, "box_id"))) return fail(1, "宝箱不存在或已打开");
                Map<String, Object> box = new LinkedHashMap<>(find(list("boxes"), b -> b.get("box_id").equals(str(p, "box_id"))));
                box.put("is_address", me.prizeAddress == null ? "2" : "1");
                return ok("", "box", box);
            }
            default:
                return fail(1, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- identity

    private Map<String, Object> getToken(Map<String, String> p) {
        int type = intOf(p, "login_type");
        User u;
        if (type == 0) {
            u = byPhone(str(p, "account"));
            if (u == null) return fail(1, "该手机号未注册");
            if (!str(p, "passwd").equals(u.pwd)) return fail(1, "账号或密码错误");
        } else {
            String openId = str(p, "open_id");
            if (openId.isEmpty()) return fail(1, "登录失败，请重试");
            u = find(users.values(), x -> x.loginType == type && openId.equals(x.openId));
            if (u == null) {
                u = newUser(type);
                u.openId = openId;
                u.nickname = str(p, "nickname");
                u.headImg = str(p, "head_img");
                u.sex = intOf(p, "sex");
            }
        }
        // 未选择学校时 status 2：需要完善资料
        return answer(u.schoolId.isEmpty() ? 2 : 0, "登录成功", "token", login(u), "personInfo", personInfo(u));
    }

    private Map<String, Object> sendSms(Map<String, String> p) {
        String phone = str(p, "mobile");
        if (!phone.matches("1\\d{10}")) return fail(1, "请输入正确的手机号");
        if (str(p, "sms_type").equals("REGIST") && byPhone(phone) != null) return fail(4, "该手机号已注册");
        if (str(p, "sms_type").equals("RESET_PASSWD") && byPhone(phone) == null) return fail(1, "该手机号未注册");
        sms.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok("验证码已发送");
    }

    private Map<String, Object> register(Map<String, String> p) {
        String phone = str(p, "account");
        if (byPhone(phone) != null) return fail(4, "该手机号已注册");
        if (!codeOk(phone, str(p, "verify"))) return fail(1, "验证码错误");
        User u = newUser(0);
        u.phone = phone;
        u.pwd = str(p, "passwd");
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.sex = 2;
        return ok("注册成功", "token", login(u), "user_id", u.id);
    }

    private Map<String, Object> invite(User me, String code) {
        User from = find(users.values(), x -> code.equals(x.inviteCode));
        if (from == null || from == me) return fail(1, "邀请码无效");
        if (me.invitedBy != null) return fail(1, "你已填写过邀请码");
        me.invitedBy = from.id;
        return ok("邀请码已添加");
    }

    private User newUser(int loginType) {
        User u = new User();
        u.id = id();
        u.loginType = loginType;
        u.inviteCode = "YQ" + u.id;
        users.put(u.id, u);
        return u;
    }

    /** Issues a new token; the user's previous token then answers 402. */
    private String login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.id);
        return u.token;
    }

    private User byPhone(String phone) {
        return phone.isEmpty() ? null : find(users.values(), u -> phone.equals(u.phone));
    }

    private boolean codeOk(String phone, String code) {
        return !code.isEmpty() && code.equals(sms.get(phone));
    }

    private Map<String, Object> personInfo(User u) {
        return o("userId", u.id, "nickname", u.nickname, "head_img", u.headImg, "sex", u.sex,
                "school_id", u.schoolId, "school_name", schoolName(u.schoolId), "edu_year", u.eduYear);
    }

    // ---------------------------------------------------------------- pages

    private Map<String, Object> myPage(User me, Map<String, String> p) {
        List<Map<String, Object>> footprints = footprints(me, me);
        return ok("", "data", o("userInfo", o("user_id", me.id, "nickname", me.nickname, "head_img", me.headImg,
                        "sex", String.valueOf(me.sex), "sign", me.sign, "school_name", schoolName(me.schoolId),
                        "attnum", String.valueOf(count(follows, f -> f[1].equals(me.id))), "fansnum", String.valueOf(fans(me)),
                        "collectnum", String.valueOf(count(collects, c -> c[1].equals(me.id))),
                        "by_like", String.valueOf(byLike(me)), "by_like_user", likers(me).size(),
                        "invite_code", me.invitedBy == null ? "0" : user(me.invitedBy).inviteCode), // 填写过的邀请码，"0" 为未填写
                "is_orders", find(orders, od -> od.userId.equals(me.id) && !od.status.equals("14")) == null ? "0" : "1",
                "footprint", o("count", String.valueOf(footprints.size()),
                        "data", page(footprints, f -> (String) f.get("uuid"), str(p, "last_id"), f -> true))));
    }

    private Map<String, Object> personalPage(User me, Map<String, String> p) {
        User u = user(str(p, "user_id"));
        if (u == null) return fail(1, "用户不存在");
        List<String> top = new ArrayList<>(likers(u).keySet());
        return ok("", "data", o("userInfo", o("user_id", u.id, "nickname", u.nickname, "head_img", u.headImg,
                        "sex", String.valueOf(u.sex), "sign", u.sign, "school_name", schoolName(u.schoolId), "edu_year", u.eduYear,
                        "attnum", String.valueOf(count(follows, f -> f[1].equals(u.id))), "fansnum", String.valueOf(fans(u)),
                        "is_attention", attention(me, u), "by_like", String.valueOf(byLike(u)), "by_like_user", top.size(),
                        "by_like_list", map(top.subList(0, Math.min(5, top.size())), id -> o("user_id", id, "head_img", user(id).headImg))),
                "footprint", o("data", page(footprints(u, me), f -> (String) f.get("uuid"), str(p, "last_id"), f -> true))));
    }

    /** The owner's timeline, newest first: shares (1), footprints (2), own orders (3), encounter photos (9). */
    private List<Map<String, Object>> footprints(User owner, User viewer) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Share s : shares) {
            if (s.userId.equals(owner.id) && !s.deleted && (owner == viewer || "1".equals(s.isPublic))) {
                rows.add(o("uuid", s.id, "type", s.type == 2 ? "2" : "1", "gmt_time", s.time, "data", o("share_id", s.id,
                        "title", s.title, "content", s.content, "is_public", s.isPublic, "location", s.location,
                        "location_time", s.locationTime, "likeNum", String.valueOf(s.likes.size()),
                        "is_like", s.likes.contains(viewer.id) ? "1" : "2",
                        "commentnum", String.valueOf(commentCount(s)), "collectnum", String.valueOf(count(collects, c -> c[2].equals(s.id))),
                        "is_collect", collected(viewer, s) ? "1" : "2",
                        "pic_arr", map(s.pics, pic -> o("imageUrl", pic.get("imageUrl"),
                                "width", (int) dbl((String) pic.get("width")), "height", (int) dbl((String) pic.get("height")))))));
            }
        }
        for (Photo ph : photos) {
            if (ph.userId.equals(owner.id) && !ph.deleted) {
                rows.add(o("uuid", ph.id, "type", "9", "gmt_time", ph.time, "data", o("img_url", ph.url, "img_desc", ph.desc, "relate_id", ph.id)));
            }
        }
        for (Order od : orders) {
            if (od.userId.equals(owner.id) && owner == viewer) {
                Map<String, Object> g = goods(od.goodsId);
                rows.add(o("uuid", od.id, "type", "3", "gmt_time", od.time, "data",
                        o("goods_id", g.get("uuid"), "goods_name", g.get("goods_name"), "cover", g.get("cover"))));
            }
        }
        Collections.sort(rows, (a, b) -> Integer.parseInt((String) b.get("uuid")) - Integer.parseInt((String) a.get("uuid")));
        return rows;
    }

    private Map<String, Object> contribution(User me, Map<String, String> p) {
        User u = user(str(p, "user_id"));
        if (u == null) return fail(1, "用户不存在");
        Map<String, Integer> likes = likers(u);
        List<String> ranking = new ArrayList<>(likes.keySet());
        int from = Math.min(intOf(p, "last_id"), ranking.size());
        int rank = ranking.indexOf(me.id);
        return ok("", "data", map(ranking.subList(from, Math.min(from + PAGE, ranking.size())), id -> {
                    User x = user(id);
                    return o("user_id", x.id, "nickname", x.nickname, "head_img", x.headImg,
                            "likeNum", String.valueOf(likes.get(id)), "is_attention", attention(me, x));
                }),
                "my", o("nickname", me.nickname, "head_img", me.headImg, "like_num", String.valueOf(rank < 0 ? 0 : likes.get(me.id)),
                        "sort", rank < 0 ? "未上榜" : String.valueOf(rank + 1)));
    }

    private Map<String, Object> concern(String uuid, User u, User viewer) {
        return o("uuid", uuid, "user_id", u.id, "nickname", u.nickname, "head_img", u.headImg, "fansnum", String.valueOf(fans(u)),
                "sharenum", String.valueOf(count(shares, s -> s.userId.equals(u.id) && !s.deleted && s.type == 1)),
                "is_attention", attention(viewer, u));
    }

    private Map<String, Object> search(User me, Map<String, String> p) {
        String key = str(p, "keyword");
        switch (intOf(p, "type")) {
            case 1:
                return ok("", "data", feed(me, str(p, "last_id"), s -> s.title.contains(key) || s.content.contains(key)));
            case 2:
                return ok("", "data", map(page(rev(new ArrayList<>(users.values())), u -> u.id, str(p, "last_id"),
                        u -> u.loginType != 4 && !key.isEmpty() && u.nickname.contains(key)),
                        u -> o("user_id", u.id, "nickname", u.nickname, "head_img", u.headImg, "fansnum", String.valueOf(fans(u)),
                                "attnum", String.valueOf(count(follows, f -> f[1].equals(u.id))), "is_attention", attention(me, u))));
            default:
                return ok("", "data", map(page(goods, g -> (String) g.get("uuid"), str(p, "last_id"),
                        g -> ((String) g.get("goods_name")).contains(key) || ((String) g.get("goods_desc")).contains(key)), g -> goodsInfo(g, me)));
        }
    }

    // ---------------------------------------------------------------- shares

    /** A field the request leaves out keeps its stored value (empty on a new share). */
    private void fill(Share s, Map<String, String> p) {
        s.pic = str(p, "pic", s.pic);
        s.w = p.containsKey("w") ? intOf(p, "w") : s.w;
        s.h = p.containsKey("h") ? intOf(p, "h") : s.h;
        s.title = str(p, "title", s.title);
        s.content = str(p, "content", s.content);
        s.type = p.containsKey("share_type") ? intOf(p, "share_type") : s.type;
        s.location = str(p, "location", s.location);
        s.locationTime = str(p, "location_time", s.locationTime);
        s.lat = str(p, "lat", s.lat);
        s.lon = str(p, "lon", s.lon);
        s.isPublic = str(p, "is_public", s.isPublic);
        s.classify = p.containsKey("classify") ? intOf(p, "classify") : s.classify;
        if (s.pics != null && !p.containsKey("pic_arr")) return;
        s.pics = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(str(p, "pic_arr")).getAsJsonArray()) {
            JsonObject pic = e.getAsJsonObject();
            s.pics.add(o("imageUrl", pic.get("imageUrl").getAsString(), "width", pic.get("width").getAsString(),
                    "height", pic.get("height").getAsString()));
        }
    }

    /** Public, not deleted, a share (not a footprint): what the feeds list. */
    private boolean feedable(Share s) {
        return !s.deleted && s.type == 1 && "1".equals(s.isPublic);
    }

    private List<Map<String, Object>> feed(User me, String cursor, Predicate<Share> keep) {
        return map(page(rev(shares), s -> s.id, cursor, s -> feedable(s) && keep.test(s)), s -> shareBean(s, me));
    }

    private int heat(Share s) {
        return s.likes.size() + commentCount(s);
    }

    private Map<String, Object> shareBean(Share s, User viewer) {
        User a = user(s.userId);
        return o("share_id", s.id, "user_id", a.id, "nickname", a.nickname, "head_img", a.headImg, "title", s.title,
                "content", s.content, "pic", s.pic, "pic_w", String.valueOf(s.w), "pic_h", String.valueOf(s.h),
                "likeNum", String.valueOf(s.likes.size()), "is_like", s.likes.contains(viewer.id) ? "1" : "2");
    }

    private Map<String, Object> shareDetail(User me, Map<String, String> p) {
        Share s = share(str(p, "share_id"));
        if (s == null || (!s.userId.equals(me.id) && !"1".equals(s.isPublic))) return ok("", "data", o("comment", new ArrayList<>()));
        User a = user(s.userId);
        Map<String, Object> header = o("share_id", s.id, "user_id", a.id, "nickname", a.nickname, "head_img", a.headImg,
                "title", s.title, "content", s.content, "pic_arr", s.pics, "gmt_time", s.time, "classify", String.valueOf(s.classify),
                "location", s.location, "location_time", s.locationTime, "lat", s.lat, "lon", s.lon, "is_delete", s.deleted ? "2" : "1",
                "likeNum", String.valueOf(s.likes.size()), "is_like", s.likes.contains(me.id) ? "1" : "2",
                "collectnum", String.valueOf(count(collects, c -> c[2].equals(s.id))), "is_collect", collected(me, s) ? "1" : "2",
                "commentnum", commentCount(s), "fansnum", String.valueOf(fans(a)),
                "attnum", String.valueOf(count(follows, f -> f[1].equals(a.id))), "is_attention", attention(me, a));
        List<Comment> page = page(rev(comments), c -> c.id, str(p, "reply_id"), c -> c.shareId.equals(s.id) && !c.deleted);
        return ok("", "data", o("share", header, "comment", map(page, c -> {
            User u = user(c.userId);
            return o("reply_id", c.id, "user_id", u.id, "nickname", u.nickname, "head_img", u.headImg, "reply_content", c.content,
                    "reply_time", c.time, "likeNum", String.valueOf(c.likes.size()), "is_like", c.likes.contains(me.id) ? "1" : "0",
                    "reply", map(c.replies, this::reply));
        })));
    }

    private Map<String, Object> reply(Reply r) {
        return o("reply_id", r.commentId, "reply2_id", r.id, "pid", r.pid, "share_id", r.shareId, "user_id", r.userId,
                "from_name", user(r.userId).nickname, "to_user_id", r.toUserId, "to_name", user(r.toUserId).nickname,
                "reply_content", r.content);
    }

    private int commentCount(Share s) {
        int n = 0;
        for (Comment c : comments) {
            if (c.shareId.equals(s.id) && !c.deleted) {
                n += 1 + c.replies.size();
            }
        }
        return n;
    }

    private boolean collected(User u, Share s) {
        return find(collects, c -> c[1].equals(u.id) && c[2].equals(s.id)) != null;
    }

    /** Users who liked u's shares with how many likes each gave, most first. */
    private Map<String, Integer> likers(User u) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Share s : shares) {
            if (s.userId.equals(u.id) && !s.deleted) {
                s.likes.forEach(id -> counts.merge(id, 1, Integer::sum));
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        Collections.sort(sorted, (a, b) -> b.getValue() - a.getValue());
        Map<String, Integer> ranking = new LinkedHashMap<>();
        sorted.forEach(e -> ranking.put(e.getKey(), e.getValue()));
        return ranking;
    }

    private int byLike(User u) {
        int n = 0;
        for (int likes : likers(u).values()) {
            n += likes;
        }
        return n;
    }

    /** A share message for the owner (p_type 1 comment, 2 reply, 7 like) and its push. */
    private void notify(String owner, User from, String type, Share s, String content, String title) {
        if (owner.equals(from.id)) {
            return;
        }
        Msg m = new Msg();
        m.id = id();
        m.owner = owner;
        m.from = from.id;
        m.type = type;
        m.shareId = s.id;
        m.title = s.title;
        m.content = content;
        m.time = now();
        msgs.add(m);
        push(owner, Integer.parseInt(type), title, from);
    }

    private Map<String, Object> message(Msg m) {
        User from = user(m.from);
        return o("mid", m.id, "user_id", from.id, "nickname", from.nickname, "head_img", from.headImg, "p_type", m.type,
                "share_id", m.shareId, "title", m.title, "content", m.content, "gmt_time", m.time);
    }

    /** Hands a PushMessage body to the push stand-in for the user's alias. */
    private void push(String to, int type, String title, User from) {
        Map<String, Object> msgtype = o("p_type", type);
        if (type == 8 || type == 9) {
            msgtype.put("userInfo", o("nickname", from.nickname, "head_img", from.headImg));
        }
        if (type == 9) {
            msgtype.put("encounter", o("user_id", from.id));
        }
        PushAgent.deliverToAlias(to, GSON.toJson(o("body", o("title", title), "extra", o("msgtype", msgtype))));
    }

    // ---------------------------------------------------------------- follow

    private boolean following(User u, String id) {
        return find(follows, f -> f[1].equals(u.id) && f[2].equals(id)) != null;
    }

    private int fans(User u) {
        return count(follows, f -> f[2].equals(u.id));
    }

    /** 0 游客, 1 已关注, 2 未关注 */
    private String attention(User viewer, User u) {
        return viewer.loginType == 4 ? "0" : following(viewer, u.id) ? "1" : "2";
    }

    // ---------------------------------------------------------------- encounter

    private Map<String, Object> encounters(User me, Map<String, String> p) {
        Set<String> recent = new HashSet<>(Arrays.asList(str(p, "extra").split(",")));
        double lat = dbl(str(p, "lat")), lng = dbl(str(p, "lng"));
        Map<String, Photo> cards = new LinkedHashMap<>();  // 每人一张：最新的照片
        for (Photo ph : rev(photos)) {
            if (!ph.deleted) {
                cards.putIfAbsent(ph.userId, ph);
            }
        }
        List<Photo> page = page(new ArrayList<>(cards.values()), ph -> ph.id, str(p, "last_id"), ph -> {
            User u = user(ph.userId);
            return u != me && !swipes.containsKey(me.id + ">" + u.id) && !recent.contains(ph.id)
                    && (me.encGender == 3 || u.sex == me.encGender)
                    && (me.encDistance == 0 ? u.schoolId.equals(me.schoolId) : km(lat, lng, dbl(ph.lat), dbl(ph.lng)) <= me.encDistance);
        });
        Photo mine = latestPhoto(me);
        return ok("", "data", map(page, ph -> card(user(ph.userId), ph)), "is_publish", mine == null ? "0" : "1",
                "setup", o("gender", String.valueOf(me.encGender), "distance", String.valueOf(me.encDistance),
                        "likes_num", String.valueOf(count(swipes.entrySet(), e -> e.getKey().endsWith(">" + me.id) && e.getValue() == 1))),
                "user_info", o("encounter_img", mine == null ? "" : mine.url));
    }

    private Map<String, Object> card(User u, Photo ph) {
        return o("uuid", ph == null ? "" : ph.id, "user_id", u.id, "nickname", u.nickname, "head_img", u.headImg,
                "sex", String.valueOf(u.sex), "gender", String.valueOf(u.sex), "school_name", schoolName(u.schoolId),
                "img_url", ph == null ? "" : ph.url, "img_desc", ph == null ? "" : ph.desc,
                "img_count", String.valueOf(count(photos, x -> x.userId.equals(u.id) && !x.deleted)), "active_time", u.active);
    }

    private Photo latestPhoto(User u) {
        return find(rev(photos), ph -> ph.userId.equals(u.id) && !ph.deleted);
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    /** Matched or answered users become contacts, here and on the IM server. */
    private void befriend(String a, String b) {
        contacts.add(pair(a, b));
        EMStandInServer.addContact(hx(a), hx(b));
    }

    /** The IM user name of a user id (as HXUtils.getHXUserId). */
    private static String hx(String userId) {
        return (userId + "z").replace("-", "");
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    // ---------------------------------------------------------------- goods, orders, chips

    private Map<String, Object> goods(String uuid) {
        return find(goods, g -> g.get("uuid").equals(uuid));
    }

    private Map<String, Object> goodsInfo(Map<String, Object> g, User viewer) {
        Map<String, Object> info = new LinkedHashMap<>(g);
        info.remove("goods_total");
        int sold = 0;
        for (Order od : orders) {
            sold += od.goodsId.equals(g.get("uuid")) ? od.num : 0;
        }
        int left = Integer.parseInt((String) g.get("goods_total")) - sold;
        boolean got = find(orders, od -> od.goodsId.equals(g.get("uuid")) && od.userId.equals(viewer.id)) != null;
        info.put("goods_num", String.valueOf(left));
        info.put("goods_sell_num", String.valueOf(sold));
        info.put("comment_count", String.valueOf(count(goodsComments, c -> c.get("goods_id").equals(g.get("uuid")))));
        // 1 已领完, 2 已领取, 4 可领取, 5 已过期, 6 尚未开始
        long now = System.currentTimeMillis() / 1000;
        info.put("is_get", Long.parseLong((String) g.get("end_time")) < now ? 5
                : Long.parseLong((String) g.get("start_time")) > now ? 6 : got ? 2 : left <= 0 ? 1 : 4);
        return info;
    }

    private Map<String, Object> goodsComment(Map<String, Object> c) {
        return o("uuid", c.get("uuid"), "user_id", c.get("user_id"), "nickname", c.get("nickname"), "head_img", c.get("head_img"),
                "content", c.get("content"), "gmt_time", c.get("gmt_time"));
    }

    private Map<String, Object> addOrder(User me, Map<String, String> p) {
        Map<String, Object> g = goods(str(p, "goods_id"));
        if (g == null) return fail(1, "商品不存在");
        Map<String, Object> info = goodsInfo(g, me);
        int num = Math.max(1, intOf(p, "num"));
        if (info.get("is_get").equals(5)) return fail(1, "活动已结束");
        if (info.get("is_get").equals(6)) return fail(1, "活动尚未开始");
        if (Integer.parseInt((String) info.get("goods_num")) < num) return fail(1, "商品已售完");
        if (g.get("type").equals("1") && info.get("is_get").equals(2)) return fail(1, "你已领取过该折扣");
        if (g.get("type").equals("2") && find(addresses, a -> a[0].equals(str(p, "order_address_id")) && a[1].equals(me.id)) == null) {
            return fail(1, "请选择收货地址");
        }
        Order od = new Order();
        od.id = id();
        od.no = new SimpleDateFormat("yyyyMMdd").format(new Date()) + od.id;
        od.userId = me.id;
        od.goodsId = (String) g.get("uuid");
        od.goodsType = (String) g.get("type");
        od.addressId = str(p, "order_address_id");
        od.merchantId = (String) g.get("merchant_id");
        od.money = str(p, "order_money");
        od.num = num;
        od.time = now();
        orders.add(od);
        return ok(od.goodsType.equals("1") ? "领取成功" : "下单成功");
    }

    /**
     * The merchant's side (its own system, not the app): marks an order of its goods shipped (5) or handed over /
     * its coupon scanned (14). A scanned coupon tells its owner (push p_type 4).
     */
    private Map<String, Object> merchantOrderStatus(Map<String, String> p) {
        Order od = find(orders, x -> x.id.equals(str(p, "order_id")) && x.merchantId.equals(str(p, "merchant_id")));
        if (od == null) return fail(1, "订单不存在");
        od.status = str(p, "order_status");
        if (od.goodsType.equals("1") && od.status.equals("14")) {
            push(od.userId, 4, "扫码完成", user(od.userId));
        }
        return ok("");
    }

    /** Chips in the operator's order, one per call; the last one comes with a box. */
    private Map<String, Object> chip(User me) {
        JsonArray chips = operator.getAsJsonArray("chips");
        int got = chipsGot.getOrDefault(me.id, 0);
        if (got >= chips.size()) return ok("碎片已集齐", "chip_id", 0, "box_id", 0);
        chipsGot.put(me.id, got + 1);
        int boxId = 0;
        if (got == chips.size() - 1) {
            List<Map<String, Object>> boxes = list("boxes");
            boxId = Integer.parseInt((String) boxes.get(boxesGiven++ % boxes.size()).get("box_id"));
            boxesGot.computeIfAbsent(me.id, k -> new ArrayList<>()).add(String.valueOf(boxId));
        }
        return ok("获得一枚碎片", "chip_id", chips.get(got).getAsInt(), "box_id", boxId);
    }

    // ---------------------------------------------------------------- helpers

    private List<Map<String, Object>> list(String name) {
        return GSON.fromJson(operator.get(name), new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    private String schoolName(String id) {
        Map<String, Object> s = find(schools, x -> x.get("school_id").equals(id));
        return s == null ? "" : (String) s.get("school_name");
    }

    private User user(String id) {
        return users.get(id);
    }

    private Share share(String id) {
        return find(shares, s -> s.id.equals(id));
    }

    private Comment comment(String id) {
        return find(comments, c -> c.id.equals(id) && !c.deleted);
    }

    /** Up to PAGE kept items after the cursor item (from the start when the cursor is empty or unknown). */
    private static <T> List<T> page(List<T> all, Function<T, String> id, String cursor, Predicate<T> keep) {
        int from = 0;
        if (cursor.matches("\\d+") && !all.isEmpty() && id.apply(all.get(0)).matches("\\d+")) {
            // 本服务生成的 id 递增、列表从新到旧：游标之后即 id 更小的记录（游标记录被删除后也成立）
            while (from < all.size() && Long.parseLong(id.apply(all.get(from))) >= Long.parseLong(cursor)) {
                from++;
            }
        } else {
            for (int i = 0; i < all.size(); i++) {
                if (cursor.equals(id.apply(all.get(i)))) {
                    from = i + 1;
                }
            }
        }
        return all.subList(from, all.size()).stream().filter(keep).limit(PAGE).collect(Collectors.toList());
    }

    private static <T> List<T> rev(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private static <T> List<T> filter(Collection<T> all, Predicate<T> keep) {
        return all.stream().filter(keep).collect(Collectors.toList());
    }

    private static <T, R> List<R> map(List<T> all, Function<T, R> f) {
        return all.stream().map(f).collect(Collectors.toList());
    }

    private static <T> T find(Collection<T> all, Predicate<T> test) {
        return all.stream().filter(test).findFirst().orElse(null);
    }

    private static <T> int count(Collection<T> all, Predicate<T> test) {
        return (int) all.stream().filter(test).count();
    }

    private static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> answer(int status, String message, Object... kv) {
        Map<String, Object> m = o("status", status, "message", message);
        m.putAll(o(kv));
        return m;
    }

    private static Map<String, Object> ok(String message, Object... kv) {
        return answer(0, message, kv);
    }

    private static Map<String, Object> fail(int status, String message) {
        return answer(status, message);
    }

    private static String str(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key) : "";
    }

    private static String str(Map<String, String> p, String key, String stored) {
        return p.containsKey(key) ? p.get(key) : stored == null ? "" : stored;
    }

    private static int intOf(Map<String, String> p, String key) {
        return (int) dbl(str(p, key));
    }

    private static double dbl(String s) {
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
