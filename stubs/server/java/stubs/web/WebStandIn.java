// Stand-in for the app's web services (the .example hosts and s3.amazonaws.com): HTTPS on 127.0.0.1, answering from stubs/data.
package stubs.web;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public class WebStandIn {
    private final Path data;
    private final SSLServerSocket server;
    private Thread accept;
    private final List<Map<String, String>> folders, songs, schedule, defaults, social;

    private record Reply(int code, String type, byte[] body) {
        Reply(int code, String text) {
            this(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private WebStandIn(int port, Path dataDir, Path keystore, char[] password) throws Exception {
        data = dataDir;
        folders = table("folders.tsv");
        songs = table("songs.tsv");
        schedule = table("schedule.tsv");
        defaults = table("default.tsv");
        social = table("social.tsv");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        server = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
    }

    public static WebStandIn start(int port, Path dataDir, Path keystore, char[] password) throws Exception {
        WebStandIn web = new WebStandIn(port, dataDir, keystore, password);
        web.accept = new Thread(() -> {
            while (!web.server.isClosed()) {
                try {
                    Socket s = web.server.accept();
                    Thread t = new Thread(() -> web.serve(s));
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "web-stand-in");
        web.accept.setDaemon(true);
        web.accept.start();
        return web;
    }

    public void stop() throws IOException, InterruptedException {
        server.close();
        accept.join();
    }

    // Arguments: port, data folder, PKCS12 keystore, its password.
    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), Paths.get(args[1]), Paths.get(args[2]), args[3].toCharArray());
        System.out.println("web stand-in on 127.0.0.1:" + args[0]);
        Thread.currentThread().join();
    }

    private List<Map<String, String>> table(String name) throws IOException {
        List<String> lines = Files.readAllLines(data.resolve(name), StandardCharsets.UTF_8);
        String[] keys = lines.get(0).split("\t", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < keys.length; i++)
                row.put(keys[i], i < values.length ? values[i] : "");
            rows.add(row);
        }
        return rows;
    }

    // A request line is method, target and version; a raw space in the target makes a bad request, as at a real server.
    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String line = readLine(in);
            int a = line == null ? -1 : line.indexOf(' '), b = line == null ? -1 : line.lastIndexOf(' ');
            if (a < 0 || b <= a) return;
            // Only Content-Length is read for the body, so a chunked request body, which HTTP/1.1
            // servers must accept, is not read here.
            int length = 0;
            for (String h; (h = readLine(in)) != null && !h.isEmpty(); )
                if (h.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
            String target = line.substring(a + 1, b), body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            int q = target.indexOf('?');
            Map<String, String> params = new HashMap<>();
            for (String p : ((q < 0 ? "" : target.substring(q + 1)) + "&" + body).split("&")) {
                int e = p.indexOf('=');
                if (e > 0) params.put(decode(p.substring(0, e)), decode(p.substring(e + 1)));
            }
            Reply reply;
            try {
                if (target.contains(" ")) throw new IllegalArgumentException("a raw space in the request target");
                reply = answer(decode(q < 0 ? target : target.substring(0, q)), params);
            } catch (RuntimeException e) {
                reply = new Reply(400, String.valueOf(e));
            }
            OutputStream out = s.getOutputStream();
            // Every reply closes the connection, so a client cannot send a second request on it as
            // HTTP/1.1 allows by default.
            out.write(("HTTP/1.1 " + reply.code() + (reply.code() == 200 ? " OK" : reply.code() == 404 ? " Not Found" : " Bad Request")
                    + "\r\nContent-Type: " + reply.type() + "\r\nContent-Length: " + reply.body().length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            if (!line.startsWith("HEAD ")) out.write(reply.body());
            out.flush();
        } catch (IOException e) {
            System.err.println("web stand-in: " + e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static String decode(String s) {
        // A plus sign stays a literal plus here, where application/x-www-form-urlencoded decoding
        // of queries and form bodies turns it into a space.
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private synchronized Reply answer(String path, Map<String, String> p) throws IOException {
        String dir = p.getOrDefault("dir", "");
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "getradiodata.php":
                return json("Contacts", social);
            case "returndefaultdatatest.php":
                return json("Contacts", defaults);
            case "returntoapptest.php":
                return json("Contacts", week());
            case "cpodget_folders.php":
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> f : folders)
                    if (f.get("parent_directory").equals(dir)) list.add(f);
                return json("Folder-list", list);
            case "cpodcategory_data.php":
                return json("Data", songs(dir, p.getOrDefault("data", "0")));
            case "cpodupdate_song_data.php":
                Map<String, String> song = find(p.getOrDefault("songdir", ""));
                if (song == null) return new Reply(404, "no such song");
                int likes = Integer.parseInt(p.getOrDefault("likes", "0"));
                float rating = Float.parseFloat(p.getOrDefault("ratings", "0"));
                if (likes < 0 || rating < 0 || rating > 5) throw new IllegalArgumentException("likes " + likes + ", ratings " + rating);
                if (likes > 0) song.put("likes", String.valueOf(Integer.parseInt(song.get("likes")) + likes));
                else song.put("rating", String.valueOf(rating));
                return new Reply(200, "application/json", object(song).getBytes(StandardCharsets.UTF_8));
            case "appchecknew.php":
                String[] num = p.getOrDefault("num", "").split("\\$\\$");
                Map<String, String> shared = num.length == 2 ? find("Audio/" + num[0] + "/" + num[1]) : null;
                if (shared == null) return new Reply(404, "no such podcast");
                String title = html(shared.get("file_display_name").isEmpty() ? shared.get("song_id") : shared.get("file_display_name"));
                // The form of the link that opens the app: https://share.example/FOLDER$$SONG.
                String open = "https://share.example/" + num[0].replace(" ", "%20") + "$$" + num[1].replace(" ", "%20");
                String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + html(shared.get("description")) + "</p><p><a href=\"" + html(open) + "\">" + html(open) + "</a></p></body></html>";
                return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            default:
                return file(path);
        }
    }

    // data=1 top rated (rating, then likes), 3 recent (upload date), else trending (likes, then listeners); highest or newest first.
    private List<Map<String, String>> songs(String dir, String order) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> s : songs)
            if (s.get("root_folder").startsWith(dir + "/")) list.add(s);
        Comparator<Map<String, String>> likes = Comparator.comparingInt(s -> -Integer.parseInt(s.get("likes")));
        if (order.equals("1"))
            list.sort(Comparator.<Map<String, String>>comparingDouble(s -> -Float.parseFloat(s.get("rating"))).thenComparing(likes));
        else if (order.equals("3"))
            list.sort(Comparator.<Map<String, String>, String>comparing(s -> s.get("uploaded")).reversed());
        else
            list.sort(likes.thenComparingInt(s -> -Integer.parseInt(s.get("listners"))));
        return list;
    }

    private Map<String, String> find(String songdir) {
        int cut = songdir.lastIndexOf('/');
        for (Map<String, String> s : songs)
            if (cut > 0 && s.get("root_folder").equals(songdir.substring(0, cut)) && s.get("song_id").equals(songdir.substring(cut + 1)))
                return s;
        return null;
    }

    // Each show falls on the next date (India time, today included) of its weekday, so the rows cover the coming seven days.
    private List<Map<String, String>> week() {
        LocalDate today = LocalDate.now(ZoneId.of("Asia/Kolkata"));
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> s : schedule) {
            int day = "MonTueWedThuFriSatSun".indexOf(s.get("days")) / 3 + 1;
            LocalDate date = today.plusDays((day - today.getDayOfWeek().getValue() + 7) % 7);
            Map<String, String> row = new LinkedHashMap<>();
            for (String k : new String[]{"days", "id", "pname", "rjname", "pdetails"}) row.put(k, s.get(k));
            row.put("start_datetime", date + " " + s.get("start") + ":00");
            row.put("end_datetime", date + " " + s.get("end") + ":00");
            row.put("image", s.get("image"));
            row.put("subscribers", s.get("subscribers"));
            list.add(row);
        }
        list.sort(Comparator.comparing(r -> r.get("start_datetime")));
        return list;
    }

    // A path is served from the longest tail of it that names a file in the data folder; an image that is not there gets youtube.png.
    private Reply file(String path) throws IOException {
        String[] parts = Arrays.stream(path.split("/")).filter(x -> !x.isEmpty()).toArray(String[]::new);
        if (!Arrays.asList(parts).contains(".."))
            for (int i = 0; i < parts.length; i++) {
                Path f = data.resolve(String.join("/", Arrays.copyOfRange(parts, i, parts.length)));
                if (Files.isRegularFile(f)) return new Reply(200, type(f.toString()), Files.readAllBytes(f));
            }
        // A missing image is answered with youtube.png and status 200, where S3 answers a missing
        // key with an error status.
        if (type(path).startsWith("image/")) return new Reply(200, "image/png", Files.readAllBytes(data.resolve("youtube.png")));
        return new Reply(404, "not found: " + path);
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private static Reply json(String key, List<Map<String, String>> rows) {
        StringBuilder b = new StringBuilder("{" + quote(key) + ":[");
        for (int i = 0; i < rows.size(); i++)
            b.append(i > 0 ? "," : "").append(object(rows.get(i)));
        return new Reply(200, "application/json", b.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String object(Map<String, String> row) {
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, String> e : row.entrySet())
            b.append(b.length() > 1 ? "," : "").append(quote(e.getKey())).append(':').append(quote(e.getValue()));
        return b.append('}').toString();
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray())
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        return b.append('"').toString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
