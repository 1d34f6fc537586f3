// Stand-in for the app's servers, which can't be had here: the institute's API (people search and
// name index, emergency contacts, buildings, departments, system health, sponsors, events,
// bulletin board, chef menus, holidays, the ads XML, fitness-center news), the campus restaurants
// API and the push/registration API (login codes, push types). One plain-JDK HTTP server on
// 127.0.0.1 serves them all, computed from the JSON files in stubs/server/data (system property
// stub.data): dates written as "@+2 10:00" become epoch seconds relative to today, {"en":…,"he":…}
// objects take the request's language, "{host}" becomes this server's URL, and pictures and
// attachments under /files/ are placeholder PNGs and PDFs made here.
// Run from the repo root: java stubs/server/StubServer.java [port]   (default 8080)
// In-process: HttpServer s = stubserver.StubServer.start(0); int port = s.getAddress().getPort();
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

@SuppressWarnings("unchecked")
public class StubServer {

    /** Push types last registered per user_id, as POST push/register.json sent them. */
    public static final Map<String, List<String>> sPushTypes = new ConcurrentHashMap<>();
    static final Set<String> PLAIN = Set.of("on_campus_emergency.json", "off_campus_emergency.json", "building.json",
            "department.json", "sponsor.json", "event.json", "bulletin_board.json", "holidays.json");
    static final Pattern DATE = Pattern.compile("@([+-]?\\d+)(?: (\\d\\d?):(\\d\\d))?");
    static final Random sRandom = new Random();
    static Path sData;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.out.println("Stub server listening on " + url + "/ (data: " + sData.toAbsolutePath() + ")");
        System.out.println("kBaseServerUrl = kContactsServerUrl = kRestaurantsServerUrl = " + url
                + ", kServerUrl = " + url + "/api/v1/, kUserDependentServerUrl = " + url + "/user/");
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port (read it from getAddress()). */
    public static HttpServer start(int port) throws IOException {
        sData = Path.of(System.getProperty("stub.data", "stubs/server/data"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    static void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            Map<String, String> p = params(x);
            String l = p.getOrDefault("language", "");
            Matcher m = Pattern.compile("/(he|iw|en)(/|$)").matcher(path);
            if (!l.matches("he|iw|en"))
                l = m.find() ? m.group(1) : String.valueOf(x.getRequestHeaders().getFirst("Accept-Language"));
            String lang = l.startsWith("he") || l.startsWith("iw") ? "he" : "en";
            String host = "http://" + x.getRequestHeaders().getFirst("Host");
            String api = path.startsWith("/api/v1/") ? path.substring(8) : "";
            if (path.startsWith("/files/")) {
                send(x, 200, path.endsWith(".pdf") ? "application/pdf" : "image/png",
                        path.endsWith(".pdf") ? pdf(path.substring(7)) : png(path));
            } else if (path.matches("/EvrotorNet/(he|en)/api/ads\\.xml")) {
                send(x, 200, "text/xml; charset=utf-8", ads(lang, host).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/fitness-center/api/news/(he|en)")) {
                json(x, 200, load("fitness_news.json", lang, host));
            } else if (path.equals("/api/v2/restaurant.json")) {
                // The restaurants API reads its language from ?language= only and refuses others.
                if (p.getOrDefault("language", "").matches("he|en"))
                    json(x, 200, load("restaurant.json", lang, host));
                else
                    json(x, 400, Map.of("error", "unknown language: " + p.get("language")));
            } else if (path.equals("/user/login/request.json")) {
                login(x, p.getOrDefault("username", "").trim());
            } else if (path.equals("/user/push/register.json")) {
                push(x, p);
            } else if (api.equals("people.json")) {
                json(x, 200, Map.of("results", search(p.getOrDefault("keywords", ""), "1".equals(p.get("phonetic")), lang, host)));
            } else if (api.equals("people/nameindex.json")) {
                List<Object> names = new ArrayList<>();
                for (Object person : (List<Object>) load("people.json", lang, host))
                    names.add(((Map<String, Object>) person).get("name"));
                json(x, 200, Map.of("data", names));
            } else if (api.matches("event/\\d+\\.json")) {
                long nid = Long.parseLong(api.replaceAll("\\D", ""));
                List<Object> found = new ArrayList<>();
                for (Object e : (List<Object>) load("event.json", lang, host))
                    if (num(((Map<String, Object>) e).get("nid")) == nid)
                        found.add(e);
                json(x, 200, found);
            } else if (api.equals("chef.json")) {
                // Only today's menus, as the campus kitchen publishes them.
                long today = epoch(0, 0, 0);
                List<Object> menus = new ArrayList<>();
                for (Object menu : (List<Object>) load("chef.json", lang, host)) {
                    double date = num(((Map<String, Object>) menu).get("date"));
                    if (date >= today && date < epoch(1, 0, 0))
                        menus.add(menu);
                }
                json(x, 200, menus);
            } else if (api.equals("health.json")) {
                // Overall status is the worst severity (1 red … 4 green) of the open, undeleted items.
                Map<String, Object> health = (Map<String, Object>) load("health.json", lang, host);
                double now = System.currentTimeMillis() / 1000, severity = 4;
                for (Object o : (List<Object>) health.get("items")) {
                    Map<String, Object> item = (Map<String, Object>) o;
                    if (num(item.get("deletion_date")) > now && num(item.get("resolved")) != 1)
                        severity = Math.min(severity, num(((Map<String, Object>) item.get("severity")).get("id")));
                }
                health.put("status", Map.of("severity_number", severity));
                json(x, 200, health);
            } else if (PLAIN.contains(api)) {
                json(x, 200, load(api, lang, host));
            } else {
                json(x, 404, Map.of("error", "not found: " + path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(x, 500, Map.of("error", String.valueOf(e)));
        }
    }

    /** People whose name (either language) holds every keyword; phonetic search ignores vowels. */
    static List<Object> search(String keywords, boolean phonetic, String lang, String host) throws IOException {
        List<Object> results = new ArrayList<>();
        for (Object o : (List<Object>) parse(Files.readString(sData.resolve("people.json")))) {
            Map<String, Object> person = (Map<String, Object>) o;
            String names = sound(String.valueOf(((Map<String, Object>) person.get("name")).values()), phonetic);
            boolean match = !keywords.isBlank();
            for (String word : keywords.trim().split("\\s+"))
                match &= names.contains(sound(word, phonetic));
            if (match) {
                person = (Map<String, Object>) fix(person, lang, host);
                person.remove("username");
                results.add(person);
            }
        }
        return results;
    }

    static String sound(String s, boolean phonetic) {
        s = s.toLowerCase();
        return phonetic ? s.replace("ph", "f").replace('c', 'k').replace('w', 'v').replaceAll("[aeiouyh'\\s-]", "").replaceAll("(.)\\1+", "$1") : s;
    }

    /** Known user name or worker number: a fresh code, printed here in place of the email. */
    static void login(HttpExchange x, String username) throws IOException {
        for (Object o : (List<Object>) parse(Files.readString(sData.resolve("people.json")))) {
            Map<String, Object> person = (Map<String, Object>) o;
            if (!username.isEmpty() && (username.equalsIgnoreCase((String) person.get("username")) || username.equals(person.get("person_id")))) {
                int code = 100000 + sRandom.nextInt(900000);
                System.out.println("[stub] login code for " + person.get("username") + " (person " + person.get("person_id")
                        + ", mail to " + person.get("email") + "): " + code);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("status", 1.0);
                answer.put("username", person.get("username"));
                answer.put("person_id", person.get("person_id"));
                answer.put("code", (double) code);
                answer.put("email_to_user", 1.0);
                json(x, 200, answer);
                return;
            }
        }
        System.out.println("[stub] login request for unknown user name \"" + username + "\"");
        json(x, 200, Map.of("status", 20.0, "desc", "invalid username"));
    }

    static void push(HttpExchange x, Map<String, String> p) throws IOException {
        String user = p.getOrDefault("user_id", "");
        if (user.isEmpty()) {
            json(x, 400, Map.of("status", 60.0, "ERROR_CODE", "60", "desc", "missing user_id"));
            return;
        }
        List<String> types = new ArrayList<>();
        p.forEach((k, v) -> {
            if (k.matches("type(\\[\\d*\\])?"))
                types.addAll(List.of(v.split(",")));
        });
        sPushTypes.put(user, types);
        System.out.println("[stub] push types for user " + user + " (" + p.get("app") + "/" + p.get("device") + ", token "
                + p.get("token") + "): " + types);
        json(x, 200, Map.of("status", 1.0));
    }

    /** The ads XML as AdsManager's pull parser reads it: whitespace text right after nodes and node. */
    static String ads(String lang, String host) throws IOException {
        Map<String, Object> data = (Map<String, Object>) load("ads.json", lang, host);
        Map<String, Object> names = (Map<String, Object>) data.get("categories");
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><nodes>\n");
        for (Object o : (List<Object>) data.get("ads")) {
            Map<String, Object> ad = (Map<String, Object>) o;
            List<String> categories = new ArrayList<>();
            for (Object key : (List<Object>) ad.get("categories"))
                categories.add((String) names.get(key));
            b.append("  <node>\n");
            tag(b, "nid", ad.get("nid"));
            tag(b, "title_" + lang, ad.get("title"));
            tag(b, "contact_" + lang, ad.get("contact"));
            tag(b, "details_" + lang, ad.get("details"));
            tag(b, "email", ad.get("email"));
            for (Object phone : (List<Object>) ad.getOrDefault("phones", List.of()))
                tag(b, "phone", phone);
            tag(b, "photos", String.join(" | ", (List<String>) ad.getOrDefault("photos", List.of())));
            tag(b, "attachment", ad.get("attachment"));
            tag(b, "categories", String.join(", ", categories));
            tag(b, "posted_on", ad.get("posted_on"));
            b.append("  </node>\n");
        }
        return b.append("</nodes>\n").toString();
    }

    static void tag(StringBuilder b, String name, Object value) {
        String text = value == null ? "" : text(value);
        if (!text.isEmpty())
            b.append("    <").append(name).append('>').append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                    .append("</").append(name).append(">\n");
    }

    /** A solid disc whose colour follows the file name, on a light square. */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        int colour = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.55f, 0.85f);
        for (int y = 0; y < 240; y++)
            for (int x = 0; x < 240; x++)
                image.setRGB(x, y, (x - 120) * (x - 120) + (y - 120) * (y - 120) < 90 * 90 ? colour : 0xeeeeee);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF naming the attachment. */
    static byte[] pdf(String name) {
        String text = "BT /F1 20 Tf 72 720 Td (Attachment: " + name.replaceAll("[^\\w./-]", "_") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static Object load(String file, String lang, String host) throws IOException {
        return fix(parse(Files.readString(sData.resolve(file))), lang, host);
    }

    /** Picks the language, turns "@days hh:mm" into epoch seconds and "{host}" into this server. */
    static Object fix(Object o, String lang, String host) {
        if (o instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (m.size() == 2 && m.containsKey("en") && m.containsKey("he"))
                return fix(m.get(lang), lang, host);
            Map<String, Object> r = new LinkedHashMap<>();
            m.forEach((k, v) -> r.put(k, fix(v, lang, host)));
            return r;
        }
        if (o instanceof List) {
            List<Object> r = new ArrayList<>();
            for (Object v : (List<Object>) o)
                r.add(fix(v, lang, host));
            return r;
        }
        if (o instanceof String) {
            Matcher d = DATE.matcher((String) o);
            if (d.matches())
                return (double) epoch(Integer.parseInt(d.group(1)), d.group(2) == null ? 0 : Integer.parseInt(d.group(2)),
                        d.group(3) == null ? 0 : Integer.parseInt(d.group(3)));
            return ((String) o).replace("{host}", host);
        }
        return o;
    }

    static long epoch(int days, int hour, int minute) {
        return LocalDate.now().plusDays(days).atTime(hour, minute).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : 0;
    }

    static String text(Object o) {
        return o instanceof Double && (Double) o == Math.rint((Double) o) ? String.valueOf(((Double) o).longValue()) : String.valueOf(o);
    }

    /** Query string and form body together; a repeated name keeps its values comma-joined. */
    static Map<String, String> params(HttpExchange x) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = x.getRequestURI().getRawQuery();
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0)
                p.merge(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
        return p;
    }

    static void json(HttpExchange x, int status, Object value) throws IOException {
        StringBuilder b = new StringBuilder();
        write(value, b);
        send(x, status, "application/json; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        x.getResponseBody().write(body);
        x.close();
    }

    // Minimal JSON: objects, arrays, strings and numbers (as Double), which is all the data holds.
    static Object parse(String s) {
        return value(s, new int[]{0});
    }

    static Object value(String s, int[] i) {
        skip(s, i);
        char c = s.charAt(i[0]);
        if (c == '{' || c == '[') {
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            i[0]++;
            skip(s, i);
            if (s.charAt(i[0]) == (c == '{' ? '}' : ']')) {
                i[0]++;
            } else {
                do {
                    if (c == '{') {
                        String key = (String) value(s, i);
                        skip(s, i);
                        i[0]++;
                        map.put(key, value(s, i));
                    } else {
                        list.add(value(s, i));
                    }
                    skip(s, i);
                } while (s.charAt(i[0]++) == ',');
            }
            return c == '{' ? map : list;
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (i[0]++; (c = s.charAt(i[0]++)) != '"'; b.append(c)) {
                if (c == '\\') {
                    c = s.charAt(i[0]++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i[0], i[0] + 4), 16);
                        i[0] += 4;
                    } else if (c == 'n') {
                        c = '\n';
                    } else if (c == 't') {
                        c = '\t';
                    }
                }
            }
            return b.toString();
        }
        int start = i[0];
        while (i[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(i[0])) >= 0)
            i[0]++;
        return Double.valueOf(s.substring(start, i[0]));
    }

    static void skip(String s, int[] i) {
        while (Character.isWhitespace(s.charAt(i[0])))
            i[0]++;
    }

    static void write(Object o, StringBuilder b) {
        if (o instanceof Map || o instanceof List) {
            boolean isMap = o instanceof Map;
            b.append(isMap ? '{' : '[');
            String separator = "";
            for (Object item : isMap ? ((Map<String, Object>) o).entrySet() : (List<Object>) o) {
                b.append(separator);
                if (isMap) {
                    write(((Map.Entry<String, Object>) item).getKey(), b);
                    b.append(':');
                    item = ((Map.Entry<String, Object>) item).getValue();
                }
                write(item, b);
                separator = ",";
            }
            b.append(isMap ? '}' : ']');
        } else if (o instanceof String) {
            b.append('"');
            for (char c : ((String) o).toCharArray())
                b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            b.append('"');
        } else {
            b.append(text(o));
        }
    }
}
