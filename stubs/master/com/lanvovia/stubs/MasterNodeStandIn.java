package com.lanvovia.stubs;

import com.lanvovia.application.scheduler.quartz.framework.QuartzScheduler;
import com.lanvovia.application.scheduler.quartz.framework.QuartzSchedulerException;
import com.lanvovia.application.scheduler.quartz.framework.QuartzUtil;
import com.lanvovia.application.scheduler.quartz.risk.RiskGeneratorJob;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the master node's web service, which belongs to a program that is not part of this
 * project. It takes only the call the policy engine makes (POST
 * /ws/function/triggerRiskGeneratorOnMaster?module=..&returnType=..&policyTypeId=.., header
 * "token") and runs the project's own risk generation for it: the RiskGeneratorJob, started at once
 * on the project's Quartz scheduler with those parameters, as the application schedules it. It answers
 * "Success" when the job is scheduled, "Failure" when it is not, and 401 "Invalid" for a missing or
 * unreadable token. It listens on 127.0.0.1 only.
 */
public class MasterNodeStandIn {

	public static final String PATH = "/ws/function/triggerRiskGeneratorOnMaster";

	/**
	 * Starts the stand-in on 127.0.0.1:port.
	 */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, MasterNodeStandIn::handle);
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String answer;
		int status = 200;
		if (!"POST".equals(exchange.getRequestMethod())) {
			status = 405;
			answer = "Failure";
		} else if (!validToken(exchange.getRequestHeaders().getFirst("token"))) {
			status = 401;
			answer = "Invalid";
		} else {
			answer = triggerRiskGenerator(query(exchange.getRequestURI().getRawQuery())) ? "Success" : "Failure";
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** A token made by WebServiceUtil: Base64 of "url|millis". */
	private static boolean validToken(String token) {
		try {
			return token != null && new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8).matches(".+\\|\\d+");
		} catch (IllegalArgumentException ex) {
			return false;
		}
	}

	private static Map<String, String> query(String rawQuery) throws IOException {
		Map<String, String> params = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return params;
	}

	/**
	 * Schedules the project's RiskGeneratorJob for the module, return type and policy type id.
	 */
	static boolean triggerRiskGenerator(Map<String, String> request) {
		Map<String, Object> params = new HashMap<>();
		params.put(QuartzScheduler.PARAM_JOB_NAME, "Risk generator on master - " + System.nanoTime());
		params.put(QuartzScheduler.PARAM_JOB_DESC, "Risk generator job for module " + request.get("module"));
		params.put(QuartzScheduler.PARAM_JOB_GROUP, "GROUP_RISK_GENERATOR");
		params.put(QuartzScheduler.PARAM_JOB_CLASS, RiskGeneratorJob.class);
		Map<String, Object> custom = new HashMap<>();
		custom.put("module", request.get("module"));
		custom.put("returnType", request.get("returnType"));
		if (request.get("policyTypeId") != null) {
			custom.put("policyTypeId", Long.valueOf(request.get("policyTypeId")));
		}
		params.put(QuartzScheduler.PARAM_CUSTOM, custom);
		try {
			QuartzUtil.createAndRunJob(params);
			return true;
		} catch (QuartzSchedulerException ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Runs the stand-in until the process ends; args[0] is the port (8095 when absent).
	 */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8095;
		start(port);
		System.out.println("Master node stand-in on http://127.0.0.1:" + port + PATH);
	}
}
