/*
 * Starts a headless Chromium with a throwaway profile, reads the debugging port the browser writes
 * there, and talks to its page target over a DevTools WebSocket. send numbers each command, parks
 * a future under that id in pending and returns once the listener completes it with the matching
 * reply; navigate, eval and waitFor all go through send. The listener also accepts every
 * JavaScript dialog at once and records its message. close ends the socket, the browser process
 * tree and the profile directory, so instances belong in try-with-resources.
 */
package com.lanbelor.gwt;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/**
 * Debian's headless chromium (setting chromium.binary, default "chromium"), driven over the
 * DevTools protocol: navigate, evaluate JavaScript, wait for a condition.
 */
public class HeadlessChromium implements AutoCloseable {

    private final Gson gson = new Gson();
    private final AtomicInteger ids = new AtomicInteger();
    /**
     * Replies not yet received, keyed by command id; the listener removes each entry as its reply
     * arrives.
     */
    private final Map<Integer, CompletableFuture<JsonObject>> pending = new ConcurrentHashMap<>();
    private final List<String> dialogs = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Path profile;
    private final Process process;
    private final WebSocket socket;

    public HeadlessChromium() throws Exception {
        profile = Files.createTempDirectory("chromium");
        // --remote-debugging-port=0 lets the browser pick a free port, which it reports in the
        // DevToolsActivePort file of the profile.
        process = new ProcessBuilder(System.getProperty("chromium.binary", "chromium"), "--headless", "--no-sandbox", "--disable-gpu",
                "--disable-quic", "--no-first-run", "--disable-background-networking", "--disable-component-update", "--disable-sync",
                "--user-data-dir=" + profile, "--remote-debugging-port=0", "about:blank")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Path portFile = profile.resolve("DevToolsActivePort");
        // Polls up to 300 times 100 ms, about 30 seconds, for the port file; its first line is the
        // port.
        for (int i = 0; i < 300 && !Files.isRegularFile(portFile); i++) {
            Thread.sleep(100);
        }
        int port = Integer.parseInt(Files.readAllLines(portFile).get(0).trim());
        HttpClient http = HttpClient.newHttpClient();
        String pageSocket = null;
        // The page target may not be listed at once, so the list is fetched every 100 ms, up to
        // 100 times, until a page target is seen; with several, the last one's URL is taken.
        for (int i = 0; i < 100 && pageSocket == null; i++) {
            String list = http.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/json/list")).build(), HttpResponse.BodyHandlers.ofString()).body();
            for (JsonElement target : gson.fromJson(list, JsonElement.class).getAsJsonArray()) {
                if ("page".equals(target.getAsJsonObject().get("type").getAsString())) {
                    pageSocket = target.getAsJsonObject().get("webSocketDebuggerUrl").getAsString();
                }
            }
            Thread.sleep(100);
        }
        socket = http.newWebSocketBuilder().buildAsync(URI.create(pageSocket), new WebSocket.Listener() {
            private final StringBuilder text = new StringBuilder();

            @Override
            public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                // A message may arrive in fragments; they are collected until last is true and
                // only then parsed.
                text.append(data);
                if (last) {
                    JsonObject message = gson.fromJson(text.toString(), JsonObject.class);
                    text.setLength(0);
                    if (message.has("method") && "Page.javascriptDialogOpening".equals(message.get("method").getAsString())) {
                        dialogs.add(message.getAsJsonObject("params").get("message").getAsString());
                        JsonObject accept = new JsonObject();
                        // The accept command takes a fresh id but no pending entry, so its reply
                        // completes nothing and is dropped.
                        accept.addProperty("id", ids.incrementAndGet());
                        accept.addProperty("method", "Page.handleJavaScriptDialog");
                        JsonObject params = new JsonObject();
                        params.addProperty("accept", true);
                        accept.add("params", params);
                        webSocket.sendText(gson.toJson(accept), true);
                    } else if (message.has("id")) {
                        CompletableFuture<JsonObject> answer = pending.remove(message.get("id").getAsInt());
                        if (answer != null) {
                            answer.complete(message);
                        }
                    }
                }
                // Asks for the next message; without this the WebSocket stops delivering.
                webSocket.request(1);
                return null;
            }
        }).get(10, TimeUnit.SECONDS);
        // Page.enable makes the browser send page events, among them the dialog events the
        // listener accepts.
        send("Page.enable", new JsonObject());
    }

    /**
     * The messages of the alerts shown so far (each is accepted at once).
     */
    public List<String> dialogs() {
        return dialogs;
    }

    private JsonObject send(String method, JsonObject params) throws Exception {
        int id = ids.incrementAndGet();
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("method", method);
        message.add("params", params);
        CompletableFuture<JsonObject> answer = new CompletableFuture<>();
        // Registered before sending so a reply arriving at once still finds its future.
        pending.put(id, answer);
        socket.sendText(gson.toJson(message), true).get(10, TimeUnit.SECONDS);
        // Waits up to 10 seconds for the send and 30 for the reply, throwing on timeout.
        return answer.get(30, TimeUnit.SECONDS);
    }

    public void navigate(String url) throws Exception {
        JsonObject params = new JsonObject();
        params.addProperty("url", url);
        send("Page.navigate", params);
    }

    /**
     * The expression's value as text; null for null, undefined or an exception.
     */
    public String eval(String expression) throws Exception {
        JsonObject params = new JsonObject();
        params.addProperty("expression", expression);
        params.addProperty("returnByValue", true);
        JsonObject answer = send("Runtime.evaluate", params);
        // A protocol error reply has no result; an exception in the expression shows as
        // exceptionDetails beside the inner result.
        JsonObject result = answer.has("result") ? answer.getAsJsonObject("result") : null;
        if (result == null || result.has("exceptionDetails")) {
            return null;
        }
        JsonElement value = result.getAsJsonObject("result").get("value");
        // returnByValue makes the value arrive as JSON, so numbers and booleans come back as text,
        // e.g. true as "true".
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * Waits until the expression gives a value other than null, "" or "false"; that value, or
     * null after the timeout.
     */
    public String waitFor(String expression, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        // Polls every 200 ms; "false" counts as not yet, so boolean conditions can be passed
        // directly.
        while (System.currentTimeMillis() < end) {
            String value = eval(expression);
            if (value != null && !value.isEmpty() && !"false".equals(value)) {
                return value;
            }
            Thread.sleep(200);
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        socket.abort();
        List<ProcessHandle> all = new java.util.ArrayList<>(process.descendants().toList());
        all.add(process.toHandle());
        all.forEach(ProcessHandle::destroy);
        for (ProcessHandle handle : all) {
            // Every process must have exited before the profile is deleted.
            handle.onExit().join();
        }
        try (Stream<Path> files = Files.walk(profile)) {
            // Reverse path order lists each directory after its contents, so files go before their
            // folders.
            for (Path file : files.sorted(Comparator.reverseOrder()).toList()) {
                file.toFile().delete();
            }
        }
    }
}
