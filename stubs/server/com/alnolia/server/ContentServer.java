/*
 * Stand-in for the app's content server, which cannot be had here. It answers the app's form posts
 * (one "json" field) at the paths StaticUtils names, on loopback only, from a data file read on each
 * request, and serves the files its replies name from the "files" folder beside that data file.
 *
 * Each record in the data file carries "created" and, where it was changed or removed, "changed" or
 * "removed": times in TIME_FORMAT, which sorts as text. A sync hands out the server's current time as
 * lastSyncTime and, for a later request, sends only what changed after the time it carries.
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
import java.util.Date;
import java.util.Iterator;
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

	/** The server's current time, as a sync hands it out. */
	public static String now() {
		SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date());
	}

	private void handle(HttpExchange exchange) throws IOException {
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
