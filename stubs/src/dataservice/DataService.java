/*
 * Stand-in for the app's data web service (DataService.asmx) and for the news site's pages, which
 * cannot be reached from here. It serves the content of a plain data file (stubs/dataservice.txt),
 * stores the users and messages it is sent while it runs, and answers on this machine only: start()
 * sets http.proxyHost/http.proxyPort so that the app's HttpURLConnection sends every request here.
 */
package dataservice;

import com.ibm.icu.util.PersianCalendar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class DataService {
	/** The VersionApp reply: 0, 1~url, U~text or M~title~message. */
	public static String version = System.getProperty("dataservice.version", "0");

	/** Data file lines by kind: TV, LINK, ARTIST, SONG, KON, NEWS, COIN, MSG, WITHDRAWN. */
	private final Map<String, List<String[]>> data = new HashMap<>();
	public final List<String> users = new ArrayList<>();
	public final List<String> messages = new ArrayList<>();
	private final HttpServer server;

	/** Reads the data file, listens on a free loopback port and points the app's HTTP at it. */
	public static DataService start(String dataFile) throws IOException {
		DataService service = new DataService(dataFile);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.server.getAddress().getPort()));
		return service;
	}

	private DataService(String dataFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("~", -1);
			data.computeIfAbsent(f[0], k -> new ArrayList<>()).add(java.util.Arrays.copyOfRange(f, 1, f.length));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private List<String[]> rows(String kind) {
		return data.getOrDefault(kind, new ArrayList<>());
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null)
			for (String p : raw.split("&")) {
				int i = p.indexOf('=');
				if (i > 0)
					q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
			}
		String method = path.substring(path.lastIndexOf('/') + 1);
		String reply;
		if (method.startsWith("get") && method.endsWith(".html"))
			reply = page(method.substring(3, method.length() - 5));
		else {
			String payload = answer(method, q);
			reply = payload == null ? null : "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
					+ "<string xmlns=\"http://dataservice.example/\">" + payload + "</string>";
		}
		byte[] body = (reply == null ? "Not found" : reply).getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(reply == null ? 404 : 200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private String answer(String method, Map<String, String> q) {
		List<String> out = new ArrayList<>();
		switch (method) {
		case "SaveUser":
			users.add(q.get("NF") + "~" + q.get("EM") + "~" + q.get("TEL") + "~" + q.get("Mob") + "~" + q.get("Lan"));
			return "1";
		case "CountUser":
			return String.valueOf(users.size());
		case "SMSInput":
			messages.add(q.get("Mobile") + "~" + q.get("Title") + "~" + q.get("Message") + "~" + q.get("Lan"));
			return "1";
		case "VersionApp":
			return version;
		case "TVData":
			rows("TV").forEach(r -> out.add(String.join("~", r)));
			out.add(String.valueOf(users.size()));
			out.add(today());
			out.add(persianToday());
			return String.join("~", out);
		case "LinkData":
			return joinAll("LINK");
		case "MenuMusic":
			return joinAll("ARTIST");
		case "MusicAlbum":
			return joinAll("SONG");
		case "KonData":
			return joinAll("KON");
		case "NewsUpdate":
		case "CoinUpdate":
			String last = q.get("URL");
			long after = "NODATA".equals(last) ? Long.MIN_VALUE : Long.parseLong(last);
			for (String[] r : rows(method.equals("NewsUpdate") ? "NEWS" : "COIN"))
				if (Long.parseLong(r[0]) > after)
					out.add(r[0] + "~" + r[1]);
			out.add(String.valueOf(users.size()));
			out.add(today());
			out.add(persianToday() + " " + new SimpleDateFormat("HH:mm").format(new Date()));
			return String.join("~", out);
		case "SMSData":
			long id = Long.parseLong(q.get("ID"));
			int count = Integer.parseInt(q.get("Count"));
			List<String> withdrawn = new ArrayList<>();
			rows("WITHDRAWN").forEach(r -> withdrawn.add(r[0]));
			for (String[] r : rows("MSG"))
				if (Long.parseLong(r[0]) > id && out.size() < count && !withdrawn.contains(r[0]))
					out.add(String.join("~", r));
			return String.join("~", out) + (withdrawn.isEmpty() ? "" : "~!@" + String.join("~", withdrawn));
		default:
			return null;
		}
	}

	private String joinAll(String kind) {
		List<String> out = new ArrayList<>();
		rows(kind).forEach(r -> out.add(String.join("~", r)));
		return String.join("~", out);
	}

	/** A news or price item's page: its title, then its text after the marker the app cuts at. */
	private String page(String id) {
		for (String kind : new String[] { "NEWS", "COIN" })
			for (String[] r : rows(kind))
				if (r[0].equals(id))
					return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + r[1] + "</title></head>\n<body><h1>"
							+ r[1] + "</h1>\n<p>آفتاب: " + r[2];
		return null;
	}

	private static String today() {
		return new SimpleDateFormat("yyyy/M/d").format(new Date());
	}

	/** Today's date in the Persian calendar, as year/month/day, for the local time zone. */
	private static String persianToday() {
		long now = System.currentTimeMillis();
		PersianCalendar c = new PersianCalendar(com.ibm.icu.util.TimeZone.GMT_ZONE);
		c.setTimeInMillis(now + TimeZone.getDefault().getOffset(now));
		return c.get(PersianCalendar.YEAR) + "/" + (c.get(PersianCalendar.MONTH) + 1) + "/" + c.get(PersianCalendar.DATE);
	}
}
