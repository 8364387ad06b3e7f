// 替身：代替供电公司的后台服务器（POST /app…）和版本更新服务（GET /fir/latest），测试和本地运行时用。
package com.brilerix.stub;

import com.brilerix.app.config.aes.AES;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 监听127.0.0.1:8080的后台替身。请求：表单字段para = AES({"action","data","ver"})；
 * 返回：AES({"result":1或0,"msg":…,"data":…})。固定数据读自stub.data（默认stubs/server/data.json），
 * 用户、设备和提交的表单只存在内存里。另有GET /fir/latest?api_token=…（明文JSON）和GET /page/*（小HTML页）。
 */
public class StubServer {
	private static final String RUNNING = "stub.server.running";
	/** 各表单的必填字段：即其界面提交前检查、getJSONObject发送的字段 */
	private static final Map<String, String[]> FORMS = new HashMap<>();
	static {
		FORMS.put("0101", new String[] { "dh", "nr" });
		FORMS.put("0102", new String[] { "khbh", "khm", "dh" });
		FORMS.put("0103", new String[] { "khbh", "dh", "nr" });
		FORMS.put("0105", new String[] { "dh", "nr" });
		FORMS.put("0107", new String[] { "dh", "nr" });
		FORMS.put("0108", new String[] { "khbh", "dh", "nr" });
		FORMS.put("0109", new String[] { "khbh", "dh", "nr" });
		FORMS.put("0110", new String[] { "dh", "ywlb", "nr" });
	}
	/** 返回给应用的用户字段（UserModel），不含pwd */
	private static final String[] USER_FIELDS = { "phone", "usercode", "username", "xzqh", "xzqhname" };
	private static StubServer instance;

	private final Gson gson = new Gson();
	private final JsonObject data;
	private final Map<String, JsonObject> users = new LinkedHashMap<>(); // 手机号 -> 用户（含pwd）
	private final Set<String> devices = new LinkedHashSet<>();
	private final List<JsonObject> submissions = new ArrayList<>();

	private StubServer() throws IOException {
		try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("stub.data", "stubs/server/data.json")))) {
			data = gson.fromJson(reader, JsonObject.class);
		}
	}

	/**
	 * 启动并返回服务器，每个JVM只绑定一次端口；之后（包括在Robolectric沙箱这类另一个类加载器里）再调用不再绑定。
	 */
	public static synchronized StubServer start() throws IOException {
		if (instance == null) {
			StubServer stub = new StubServer();
			if (System.getProperty(RUNNING) == null) {
				HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
				server.createContext("/app", stub::app);
				server.createContext("/fir/latest", stub::fir);
				server.createContext("/page/", stub::page);
				server.start();
				System.setProperty(RUNNING, "8080");
			}
			instance = stub;
		}
		return instance;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stub server on http://127.0.0.1:8080");
		Thread.currentThread().join();
	}

	private void app(HttpExchange ex) throws IOException {
		JsonObject request;
		try {
			String para = field(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "para");
			request = gson.fromJson(AES.decrypt(para), JsonObject.class);
		} catch (Exception e) {
			request = null;
		}
		JsonObject reply = request == null ? fail("para缺失或无法解密") : handle(request);
		String body;
		try {
			body = AES.encrypt(reply.toString());
		} catch (Exception e) {
			throw new IOException(e);
		}
		send(ex, 200, "text/plain; charset=utf-8", body);
	}

	private JsonObject handle(JsonObject request) {
		String action = text(request, "action");
		JsonObject d = request.get("data") instanceof JsonObject ? request.getAsJsonObject("data") : new JsonObject();
		if (action.isEmpty()) {
			return fail("缺少action");
		}
		if (FORMS.containsKey(action)) {
			return form(action, d);
		}
		JsonObject lists = data.getAsJsonObject("lists");
		switch (action) {
		case "0010":
			if (!text(d, "phoneId").isEmpty()) {
				devices.add(text(d, "phoneId"));
			}
			return ok("设备登记成功", JsonNull.INSTANCE);
		case "0011":
			return login(d);
		case "0012":
			return register(d);
		case "0013":
			return updateUser(d);
		case "0021": {
			String missing = missing(d, "xzqh", "level");
			if (missing != null) {
				return fail("缺少必填项：" + missing);
			}
			JsonObject level = data.getAsJsonObject("regions").getAsJsonObject(text(d, "level"));
			JsonElement regions = level == null ? null : level.get(text(d, "xzqh"));
			return ok("查询成功", regions == null ? new JsonArray() : regions);
		}
		case "0201": {
			String nr = text(d, "nr");
			JsonArray found = new JsonArray();
			for (JsonElement e : lists.getAsJsonArray("0201")) {
				if (text(e, "bt").contains(nr) || text(e, "fl").contains(nr)) {
					found.add(e);
				}
			}
			return ok("查询成功", found);
		}
		case "0320":
			return menu(d);
		case "0301":
		case "0302":
		case "0303":
		case "0304": {
			JsonArray found = new JsonArray();
			for (JsonElement e : lists.getAsJsonArray(action)) {
				if (text(e, "bt").contains(text(d, "bt")) && matches(e, d, "qy") && matches(e, d, "dj") && matches(e, d, "xt")) {
					found.add(e);
				}
			}
			return ok("查询成功", found);
		}
		}
		if (lists.has(action)) {
			return ok("查询成功", lists.get(action));
		}
		if (data.getAsJsonObject("links").has(action)) {
			return ok("获取成功", data.getAsJsonObject("links").get(action));
		}
		return fail("未知的action：" + action);
	}

	/** 表单：检查必填项，存下并给出受理编号（1001起） */
	private JsonObject form(String action, JsonObject d) {
		String missing = missing(d, FORMS.get(action));
		if (missing != null) {
			return fail("缺少必填项：" + missing);
		}
		JsonObject submission = d.deepCopy();
		submission.addProperty("action", action);
		submissions.add(submission);
		return ok("提交成功，受理编号" + (1000 + submissions.size()), JsonNull.INSTANCE);
	}

	/** 按phone或usercode登录，返回用户（不含pwd） */
	private JsonObject login(JsonObject d) {
		boolean byPhone = !text(d, "phone").isEmpty();
		if (!byPhone && text(d, "usercode").isEmpty()) {
			return fail("缺少必填项：phone或usercode");
		}
		if (text(d, "pwd").isEmpty()) {
			return fail("缺少必填项：pwd");
		}
		JsonObject user = byPhone ? users.get(text(d, "phone")) : userByCode(text(d, "usercode"));
		if (user == null) {
			return fail("用户不存在");
		}
		if (!text(user, "pwd").equals(text(d, "pwd"))) {
			return fail("密码错误");
		}
		JsonObject reply = new JsonObject();
		for (String field : USER_FIELDS) {
			reply.add(field, user.get(field));
		}
		return ok("登录成功", reply);
	}

	private JsonObject register(JsonObject d) {
		String missing = missing(d, "phone", "pwd", "usercode");
		if (missing != null) {
			return fail("缺少必填项：" + missing);
		}
		if (users.containsKey(text(d, "phone"))) {
			return fail("该手机号已注册");
		}
		if (userByCode(text(d, "usercode")) != null) {
			return fail("该用户号已被使用");
		}
		JsonObject user = new JsonObject();
		for (String field : new String[] { "phone", "usercode", "username", "xzqh", "xzqhname", "pwd", "phoneId" }) {
			user.addProperty(field, text(d, field));
		}
		users.put(text(d, "phone"), user);
		return ok("注册成功", JsonNull.INSTANCE);
	}

	/** 修改该手机号用户的昵称和区划；没发送的字段保持原值 */
	private JsonObject updateUser(JsonObject d) {
		if (text(d, "phone").isEmpty()) {
			return fail("缺少必填项：phone");
		}
		JsonObject user = users.get(text(d, "phone"));
		if (user == null) {
			return fail("用户不存在");
		}
		for (String field : new String[] { "username", "xzqh", "xzqhname" }) {
			if (d.has(field)) {
				user.addProperty(field, text(d, field));
			}
		}
		return ok("修改成功", JsonNull.INSTANCE);
	}

	/** 筛选菜单：data.action（0301–0304）的记录里出现过的区域、等级、系统，按首次出现的顺序去重 */
	private JsonObject menu(JsonObject d) {
		String of = text(d, "action");
		if (of.isEmpty()) {
			return fail("缺少必填项：action");
		}
		if (!of.matches("030[1-4]")) {
			return fail("不支持的列表：" + of);
		}
		JsonObject menu = new JsonObject();
		for (String key : new String[] { "qy", "dj", "xt" }) {
			Set<String> seen = new LinkedHashSet<>();
			for (JsonElement e : data.getAsJsonObject("lists").getAsJsonArray(of)) {
				seen.add(text(e, key));
			}
			JsonArray values = new JsonArray();
			seen.forEach(values::add);
			menu.add(key, values);
		}
		return ok("查询成功", menu);
	}

	private void fir(HttpExchange ex) throws IOException {
		JsonObject fir = data.getAsJsonObject("fir");
		String query = ex.getRequestURI().getRawQuery();
		if (text(fir, "token").equals(field(query == null ? "" : query, "api_token"))) {
			send(ex, 200, "application/json; charset=utf-8", fir.get("latest").toString());
		} else {
			send(ex, 401, "application/json; charset=utf-8", "{\"error\":\"invalid api_token\"}");
		}
	}

	/** 数据里的链接都指向这里，好让WebView加载到真实的页面 */
	private void page(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/page/".length());
		send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
				+ "</title></head><body><h1>" + name + "</h1></body></html>");
	}

	private JsonObject userByCode(String usercode) {
		for (JsonObject user : users.values()) {
			if (text(user, "usercode").equals(usercode)) {
				return user;
			}
		}
		return null;
	}

	/** 第一个为空或缺少的字段，都有则为null */
	private static String missing(JsonObject d, String... fields) {
		for (String field : fields) {
			if (text(d, field).isEmpty()) {
				return field;
			}
		}
		return null;
	}

	/** 条件为空时不筛选，否则要求相等 */
	private static boolean matches(JsonElement record, JsonObject d, String key) {
		return text(d, key).isEmpty() || text(d, key).equals(text(record, key));
	}

	/** 对象里某字段的文本（去掉首尾空白），缺少或不是文本时为"" */
	private static String text(JsonElement object, String key) {
		JsonElement value = object.getAsJsonObject().get(key);
		return value instanceof JsonPrimitive ? value.getAsString().trim() : "";
	}

	/** 表单编码文本（请求体或查询串）里某字段的值，没有时为null */
	private static String field(String form, String name) {
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
				return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static JsonObject ok(String msg, JsonElement data) {
		return reply(1, msg, data);
	}

	private static JsonObject fail(String msg) {
		return reply(0, msg, JsonNull.INSTANCE);
	}

	private static JsonObject reply(int result, String msg, JsonElement data) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result", result);
		reply.addProperty("msg", msg);
		reply.add("data", data);
		return reply;
	}

	private static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
