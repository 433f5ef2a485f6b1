/*
 * Stand-in for the app's content server, which cannot be had here. It answers the app's form posts
 * (one "json" field) at the paths StaticUtils names, on loopback only, from a data file read on each
 * request, and serves the files its replies name from the "files" folder beside that data file.
 *
 * Each record in the data file carries "created" and, where it was changed or removed, "changed" or
 * "removed": times in TIME_FORMAT, which sorts as text. A sync hands out the server's current time as
 * lastSyncTime and, for a later request, sends only what changed after the time it carries.
 *
 * Device registrations, forum users and forum posts are kept in memory for as long as it runs.
 *
 * Run alone: java com.alnolia.server.ContentServer PORT DATA_FILE
 */
package com.alnolia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentServer {

	public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String[] META = {"created", "changed", "removed"};

	private final HttpServer server;
	private final File dataFile;
	private final File filesDir;
	private final List<JSONObject> registrations = new ArrayList<JSONObject>();
	/** Forum users by emailId, and every brand's posts in the order they came. */
	private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	private final List<JSONObject> posts = new ArrayList<JSONObject>();

	public ContentServer(int port, File dataFile) throws IOException {
		this.dataFile = dataFile;
		this.filesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public static void main(String[] args) throws IOException {
		new ContentServer(Integer.parseInt(args[0]), new File(args[1])).start();
		System.out.println("Content server on http://127.0.0.1:" + args[0] + "/");
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The device registrations received so far. */
	public synchronized List<JSONObject> registrations() {
		return new ArrayList<JSONObject>(registrations);
	}

	/** The server's current time, as a sync hands it out. */
	public static String now() {
		SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date());
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if (path.startsWith("/files/")) {
				File file = new File(filesDir, path.substring("/files/".length()));
				if (!file.isFile() || !file.getCanonicalPath().startsWith(filesDir.getCanonicalPath())) {
					send(exchange, 404, new byte[0]);
				} else {
					send(exchange, 200, Files.readAllBytes(file.toPath()));
				}
				return;
			}
			JSONObject reply = new JSONObject();
			JSONObject request = readJson(exchange);
			String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
			JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
			if (path.equals("/sync")) {
				reply.put("response", sync(data, request, base));
			} else if (path.equals("/registration")) {
				reply.put("response", register(request));
			} else if (path.equals("/messages")) {
				reply.put("response", messages(data, request));
			} else if (path.equals("/forum/register")) {
				reply.put("response", forumRegister(request));
			} else if (path.equals("/forum/login")) {
				reply.put("response", forumLogin(request));
			} else if (path.equals("/forum/posts")) {
				reply.put("response", forumPosts(request));
			} else {
				send(exchange, 404, new byte[0]);
				return;
			}
			send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
		} catch (JSONException e) {
			send(exchange, 200, "{\"response\":{\"errorFlag\":\"1\"}}".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The form's "json" field; a JSONException when it is missing or unreadable. */
	private static JSONObject readJson(HttpExchange exchange) throws IOException, JSONException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("json")) {
				return new JSONObject(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		throw new JSONException("no json field");
	}

	/** Every section's blocks, each {"new","updated","deleted"} against the request's lastSyncTime. */
	private static JSONObject sync(JSONObject data, JSONObject request, String base) throws JSONException {
		String since = request.getString("lastSyncTime");
		JSONObject response = new JSONObject();
		response.put("errorFlag", "0");
		response.put("lastSyncTime", now());
		JSONObject sections = data.getJSONObject("sections");
		for (Iterator<String> s = sections.keys(); s.hasNext();) {
			String section = s.next();
			JSONObject blocks = sections.getJSONObject(section);
			JSONObject out = new JSONObject();
			for (Iterator<String> b = blocks.keys(); b.hasNext();) {
				String block = b.next();
				out.put(block, changes(blocks.getJSONObject(block), since, base));
			}
			response.put(section, out);
		}
		return response;
	}

	private static JSONObject changes(JSONObject block, String since, String base) throws JSONException {
		JSONArray added = new JSONArray(), updated = new JSONArray(), deleted = new JSONArray();
		String key = block.getString("key");
		JSONArray records = block.getJSONArray("records");
		for (int i = 0; i < records.length(); i++) {
			JSONObject record = records.getJSONObject(i);
			String removed = record.optString("removed");
			if (!removed.isEmpty()) {
				if (!since.isEmpty() && removed.compareTo(since) > 0) {
					deleted.put(new JSONObject().put(key, record.getString(key)));
				}
			} else if (since.isEmpty() || record.getString("created").compareTo(since) > 0) {
				added.put(row(record, base));
			} else if (record.optString("changed").compareTo(since) > 0) {
				updated.put(row(record, base));
			}
		}
		return new JSONObject().put("new", added).put("updated", updated).put("deleted", deleted);
	}

	/** Keeps a device registration; errorFlag "1" when deviceId or udId is missing. */
	private JSONObject register(JSONObject request) throws JSONException {
		if (request.optString("deviceId").isEmpty() || request.optString("udId").isEmpty()) {
			return new JSONObject().put("errorFlag", "1");
		}
		registrations.add(request);
		return new JSONObject().put("errorFlag", "0");
	}

	/** The data file's messages created after the request's lastSyncTime. */
	private static JSONObject messages(JSONObject data, JSONObject request) throws JSONException {
		String since = request.getString("lastSyncTime");
		JSONArray records = data.getJSONArray("messages"), message = new JSONArray();
		for (int i = 0; i < records.length(); i++) {
			if (records.getJSONObject(i).getString("created").compareTo(since) > 0) {
				message.put(row(records.getJSONObject(i), ""));
			}
		}
		return new JSONObject().put("errorFlag", "0").put("lastSyncTime", now()).put("message", message);
	}

	private JSONObject forumRegister(JSONObject request) throws JSONException {
		String email = request.getString("emailId");
		if (users.containsKey(email)) {
			return forumError("This email is already registered.");
		}
		String userId = String.valueOf(users.size() + 1);
		users.put(email, new JSONObject().put("userId", userId).put("name", request.getString("name"))
				.put("password", request.getString("password")));
		return new JSONObject().put("error_flag", "0").put("userId", userId);
	}

	private JSONObject forumLogin(JSONObject request) throws JSONException {
		JSONObject user = users.get(request.getString("emailId"));
		if (user == null || !user.getString("password").equals(request.getString("password"))) {
			return forumError("Wrong email or password.");
		}
		return new JSONObject().put("error_flag", "0").put("userId", user.getString("userId"));
	}

	/** Stores the message, when there is one, and answers the brand's posts. */
	private JSONObject forumPosts(JSONObject request) throws JSONException {
		String branchId = request.getString("branchId");
		JSONObject user = null;
		for (JSONObject u : users.values()) {
			if (u.getString("userId").equals(request.optString("userId"))) {
				user = u;
			}
		}
		if (user == null) {
			return forumError("Please sign in again.");
		}
		if (request.has("message")) {
			posts.add(new JSONObject().put("branchId", branchId).put("name", user.getString("name"))
					.put("message", request.getString("message")).put("dateTime", now()));
		}
		JSONArray brandPosts = new JSONArray();
		for (JSONObject post : posts) {
			if (post.getString("branchId").equals(branchId)) {
				brandPosts.put(post);
			}
		}
		return new JSONObject().put("error_flag", "0").put("posts", brandPosts);
	}

	private static JSONObject forumError(String message) throws JSONException {
		return new JSONObject().put("error_flag", "1").put("ErrorMessage", message);
	}

	/** The record without its times, each "/files/" path made an absolute URL of this server. */
	private static JSONObject row(JSONObject record, String base) throws JSONException {
		JSONObject row = new JSONObject();
		for (Iterator<String> k = record.keys(); k.hasNext();) {
			String name = k.next();
			Object value = record.get(name);
			if (value instanceof String && ((String) value).startsWith("/files/")) {
				value = base + value;
			}
			row.put(name, value);
		}
		for (String meta : META) {
			row.remove(meta);
		}
		return row;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
