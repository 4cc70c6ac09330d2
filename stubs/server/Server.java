// Stand-in for the app's server (its HTTP side) and for the 3-D Secure MPI token host: the JDK's HTTP server on the
// loopback address. Every call is routed by the last path segment to the State method of that name; query, form,
// multipart and JSON bodies are merged into one parameter map; answers go out in the envelope {status, resmsg,
// totalrow, data}. Uploads are served back under files/, shop and banner art under img/.
// Start: new server.Server(port).start() (port 0 = a free port), or main(port).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Server {

    /** Calls that need no signed-in user (the others answer 600017 for a missing, unknown or signed-out token). */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("getSystemConfig", "login", "testSignIn", "getCountry",
            "phoneCode", "getCharge", "getShopList", "findAdImgs", "findCardCoupons", "signInPlatform", "signInPlatformNew",
            "bindPhoneNewLogin", "findForceVersion", "findPromos", "getMerchantDetail", "getRentRule", "downTyp",
            "reportLowBattery", "findEventDetail"));

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final State state;

    public Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        state = new State(readSeed(), getBaseUrl());
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("[server] listening at " + server.getBaseUrl());
    }

    public Server start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for -Dbrazil.server. */
    public String getBaseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    public State getState() {
        return state;
    }

    private static String readSeed() throws IOException {
        InputStream in = Server.class.getResourceAsStream("seed.json");
        byte[] bytes = in != null ? readAll(in) : Files.readAllBytes(new File("stubs/server/seed.json").toPath());
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                State.Upload file;
                synchronized (state) {
                    file = state.uploads.get(name);
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, file.type == null ? "application/octet-stream" : file.type, file.bytes);
                }
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/img/")) {
                send(ex, 200, "image/png", art(name));
            } else {
                State.Req r = parse(ex);
                Object answer;
                synchronized (state) {
                    answer = "token".equals(name) ? state.token(ex.getRequestHeaders().getFirst("Authorization")) : call(name, r, ex);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private State.Reply call(String name, State.Req r, HttpExchange ex) throws Exception {
        Method method;
        try {
            method = State.class.getMethod(name, State.Req.class);
        } catch (NoSuchMethodException e) {
            return State.fail(600002, "Unknown call " + name);
        }
        r.user = state.userByToken(r.token);
        String uid = ex.getRequestHeaders().getFirst("uid");
        if (r.user != null && uid != null && !uid.isEmpty() && !uid.equals(r.user.uid)) {
            r.user = null;
        }
        if (r.user == null && !OPEN.contains(name)) {
            return State.fail(600017, "Your session has expired, please log in again");
        }
        if (r.user != null) {
            r.user.language = ex.getRequestHeaders().getFirst("languagetype");
        }
        try {
            State.Reply reply = (State.Reply) method.invoke(state, r);
            System.out.println("[server] " + name + " " + r.p + " -> " + reply.status + " " + reply.resmsg);
            return reply;
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }

    private State.Req parse(HttpExchange ex) throws IOException {
        State.Req r = new State.Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        r.zone = ex.getRequestHeaders().getFirst("zone");
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        } else if (type.startsWith("application/json") && body.length > 0) {
            JsonObject json = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    r.p.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** Text parts become parameters, file parts uploads (bytes kept as sent). */
    private static void parseMultipart(byte[] body, String contentType, State.Req r) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                r.p.put(attribute(head, "name"), new String(bytes, StandardCharsets.UTF_8));
            } else {
                State.Upload file = new State.Upload();
                file.name = fileName;
                Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                file.type = type.find() ? type.group(1).trim() : "application/octet-stream";
                file.bytes = bytes;
                r.files.add(file);
            }
        }
    }

    /** A plain picture for a seeded image name (its colour follows the name). */
    private static byte[] art(String name) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
