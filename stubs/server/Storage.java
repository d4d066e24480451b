// Stand-in for Qiniu's storage service, a server that can't be had: it issues upload tokens in Qiniu's form,
// listens as an HTTPS proxy that answers the served SDK's zone query (https://uc.qbox.me/v2/query) with this
// server as the upload host, keeps the files that the SDK's form upload posts, and serves them under their keys.
// The proxy's certificate for uc.qbox.me is qiniu-uc.p12 beside this file; settings() points the JVM at both.
package server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Keeps uploaded files only in memory, so they are lost when the server stops, unlike Qiniu, where
 * uploaded files stay in the bucket.
 */
class Storage {

    /** The keystore with uc.qbox.me's certificate and key, which is also the trust store the JVM is given. */
    static final File KEYSTORE = new File("stubs/server/qiniu-uc.p12").getAbsoluteFile();
    static final String KEYSTORE_PASSWORD = "stand-in";
    private static final String ACCESS_KEY = "stand-in-ak";
    private static final byte[] SECRET_KEY = "stand-in-sk".getBytes(StandardCharsets.UTF_8);

    private final StandInServer s;
    /** Each server has its own bucket, since the SDK keeps the zone of a bucket for the whole JVM. */
    private final String bucket;
    private final Set<String> tokens = new HashSet<String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final ServerSocket proxy;
    private final SSLContext tls;

    Storage(StandInServer s, int port) throws IOException {
        this.s = s;
        this.bucket = "active-" + port;
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(KEYSTORE);
            keys.load(in, KEYSTORE_PASSWORD.toCharArray());
            in.close();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, KEYSTORE_PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "storage proxy");
        accept.setDaemon(true);
        accept.start();
    }

    int proxyPort() {
        return proxy.getLocalPort();
    }

    /** Points the JVM's HTTPS proxy at this stand-in and makes it trust its certificate. */
    void settings() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxyPort()));
        System.setProperty("javax.net.ssl.trustStore", KEYSTORE.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
    }

    void stop() throws IOException {
        proxy.close();
    }

    /** An upload token: the access key, the signature of the policy, and the policy (bucket and deadline). */
    synchronized String newToken() throws JSONException {
        // The deadline is written into the policy but never checked when an upload arrives, unlike
        // Qiniu, which rejects a token whose deadline has passed.
        JSONObject policy = new JSONObject().put("scope", bucket).put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        String token = ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
        tokens.add(token);
        return token;
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address of the file kept under this key; any other value as it is. */
    synchronized String address(String key) {
        return files.containsKey(key) ? s.url() + key : key;
    }

    /** The addresses of the files kept under these keys (none for null). */
    synchronized org.json.JSONArray addresses(org.json.JSONArray keys) {
        org.json.JSONArray out = new org.json.JSONArray();
        for (int i = 0; keys != null && i < keys.length(); i++) {
            out.put(address(keys.optString(i)));
        }
        return out;
    }

    /** Pictures as the app reads them ({ImgKey, ImgUrl, Thumbnail}) for these keys (none for null). */
    synchronized org.json.JSONArray pictures(org.json.JSONArray keys) throws JSONException {
        org.json.JSONArray out = new org.json.JSONArray();
        for (int i = 0; keys != null && i < keys.length(); i++) {
            String address = address(keys.optString(i));
            out.put(new JSONObject().put("ImgKey", keys.optString(i)).put("ImgUrl", address).put("Thumbnail", address));
        }
        return out;
    }

    /** Answers a form upload (a multipart POST to /) or the file kept under the path; false for any other request. */
    synchronized boolean handle(HttpExchange exchange, String path, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (path.isEmpty() && type != null && type.startsWith("multipart/form-data")) {
            Map<String, byte[]> form = multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
            byte[] file = form.get("file");
            try {
                // A token passes only if this instance issued it. Its signature and scope are not
                // checked, whereas Qiniu accepts any token correctly signed with the account's
                // secret key.
                if (!tokens.contains(token)) {
                    send(exchange, 401, "application/json", new JSONObject().put("error", "invalid token").toString());
                } else if (file == null) {
                    send(exchange, 400, "application/json", new JSONObject().put("error", "file not specified").toString());
                } else {
                    // The hash is the plain URL-safe Base64 of the SHA-1 digest, unlike Qiniu's
                    // etag, which for a small file puts a marker byte in front of the digest, so
                    // these hashes differ from Qiniu's.
                    String hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
                    String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
                    // A file already kept under the key is silently replaced, whereas Qiniu, under
                    // a token whose scope names only the bucket, refuses to overwrite an existing
                    // key with different content.
                    files.put(key, file);
                    send(exchange, 200, "application/json", new JSONObject().put("key", key).put("hash", hash).toString());
                }
            } catch (JSONException | java.security.NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            return true;
        }
        byte[] file = files.get(path);
        if (file == null || !"GET".equals(exchange.getRequestMethod())) {
            return false;
        }
        String guessed = URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(file));
        exchange.getResponseHeaders().set("Content-Type", guessed == null ? "application/octet-stream" : guessed);
        exchange.sendResponseHeaders(200, file.length);
        exchange.getResponseBody().write(file);
        exchange.close();
        return true;
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The fields of a multipart form by name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> form = new HashMap<String, byte[]>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headersStart = at + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                int from = headersEnd + 4;
                byte[] value = new byte[Math.max(next - 2 - from, 0)];
                System.arraycopy(body, from, value, 0, value.length);
                form.put(headers.substring(name + 6, headers.indexOf('"', name + 6)), value);
            }
            at = next;
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void accept() {
        while (!proxy.isClosed()) {
            try {
                final Socket client = proxy.accept();
                Thread tunnel = new Thread(() -> tunnel(client), "storage tunnel");
                tunnel.setDaemon(true);
                tunnel.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** A CONNECT to the zone service: the TLS connection is taken here and its query answered. */
    private void tunnel(Socket client) {
        try {
            String connect = readHead(client.getInputStream());
            OutputStream out = client.getOutputStream();
            if (!connect.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.close();
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
            secure.setUseClientMode(false);
            String query = readHead(secure.getInputStream());
            String line = query.substring(0, query.indexOf("\r\n"));
            String answer;
            int status = 200;
            if (line.contains("/v2/query?") && line.contains("bucket=" + bucket + " ")) {
                String host = "127.0.0.1:" + java.net.URI.create(s.url()).getPort();
                JSONObject domains = new JSONObject().put("main", new org.json.JSONArray().put(host));
                answer = new JSONObject().put("ttl", 86400).put("up", new JSONObject().put("acc", domains)
                        .put("src", domains).put("old_acc", domains).put("old_src", domains)).toString();
            } else {
                status = 631;
                answer = new JSONObject().put("error", "no such bucket").toString();
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            OutputStream secureOut = secure.getOutputStream();
            secureOut.write(("HTTP/1.1 " + status + " " + (status == 200 ? "OK" : "Error") + "\r\nContent-Type: application/json\r\n"
                    + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            secureOut.write(bytes);
            secureOut.flush();
            secure.close();
        } catch (IOException | JSONException | RuntimeException e) {
            try {
                client.close();
            } catch (IOException ignored) {
                // already gone
            }
        }
    }

    /** Reads a request's line and headers, up to the blank line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            head.write(c);
            String text = head.toString("ISO-8859-1");
            if (text.endsWith("\r\n\r\n")) {
                return text;
            }
        }
        throw new IOException("closed before the request's end");
    }
}
