/*
 * Stand-in for the app's API server and billing service, which can't be had here: POST /api (form
 * in, JSON out) and GET /qrcode (a PNG) on localhost:8765; accounts in memory, keyed by deviceid.
 */
package server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
	public static final int PORT = 8765;
	/** VIP options: id, months, days, gold, charge point id. */
	static final int[][] CATALOGUE = { { 1, 1, 30, 30, 101 }, { 2, 3, 90, 80, 102 },
			{ 3, 12, 365, 300, 103 } };

	static class Account {
		String nick = "";
		int gold;
		int vipLevel;
		long vipDeadline;

		Account(int startingGold) {
			gold = startingGold;
		}
	}

	private final HttpServer http;
	private final int startingGold;
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private int orders;
	/** The billing service's answer: unpaid unless a test sets this. */
	public volatile boolean paid;

	public ApiServer(int startingGold) throws IOException {
		this.startingGold = startingGold;
		http = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		http.createContext("/api", this::api);
		http.createContext("/qrcode", this::qrcode);
	}

	public static void main(String[] args) throws IOException {
		new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 100).start();
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	private void api(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] keyValue = pair.split("=", 2);
			form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), keyValue.length > 1
					? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
		}
		try {
			send(exchange, "application/json",
					answer(form).toString().getBytes(StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	synchronized JSONObject answer(Map<String, String> form) throws JSONException {
		Account account = accounts.computeIfAbsent(form.getOrDefault("deviceid", ""),
				id -> new Account(startingGold));
		JSONObject reply = new JSONObject();
		switch (form.get("m") + "/" + form.get("a")) {
		case "Client/modify_nick_name":
			if (form.getOrDefault("nick_name", "").isEmpty()) {
				return fail(1, "The nickname is empty");
			}
			account.nick = form.get("nick_name");
			break;
		case "money/vip_list":
			JSONArray list = new JSONArray();
			for (int[] option : CATALOGUE) {
				list.put(new JSONObject().put("id", option[0])
						.put("name", option[1] + (option[1] > 1 ? " months" : " month"))
						.put("deadline_time_increase", option[2] * 86400).put("gold", option[3])
						.put("chargepoint_id", option[4]));
			}
			reply.put("gold", account.gold).put("vip_level", account.vipLevel)
					.put("vip_deadline", account.vipDeadline).put("list", list);
			break;
		case "money/purchase":
			int[] chosen = null;
			for (int[] option : CATALOGUE) {
				chosen = (option[4] + "").equals(form.get("chargepointid")) ? option : chosen;
			}
			if (chosen == null) {
				return fail(3, "Unknown charge point");
			}
			if (account.gold < chosen[3]) {
				return fail(2, "Not enough gold");
			}
			account.gold -= chosen[3];
			account.vipLevel = 1;
			account.vipDeadline = Math.max(System.currentTimeMillis() / 1000, account.vipDeadline)
					+ chosen[2] * 86400L;
			break;
		case "WxPay/get_pay_qrcode":
			float price;
			try {
				price = Float.parseFloat(form.get("price"));
			} catch (RuntimeException e) {
				price = 0;
			}
			if (!(price > 0)) {
				return fail(1, "The price must be above 0");
			}
			reply.put("qrcode", "http://localhost:" + PORT + "/qrcode?order=" + ++orders
					+ "&price=" + price);
			break;
		case "Pay/start_pay":
			if (!paid) {
				return fail(4, "Not paid");
			}
			break;
		}
		return reply.put("ret", 0);
	}

	private static JSONObject fail(int ret, String msg) throws JSONException {
		return new JSONObject().put("ret", ret).put("msg", msg);
	}

	/** A QR code of the request, the order in its query. */
	private void qrcode(HttpExchange exchange) throws IOException {
		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(exchange.getRequestURI().toString(),
					BarcodeFormat.QR_CODE, 200, 200);
		} catch (WriterException e) {
			throw new IOException(e);
		}
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < matrix.getWidth(); x++) {
			for (int y = 0; y < matrix.getHeight(); y++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		send(exchange, "image/png", png.toByteArray());
	}

	private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
