package com.taldevia.lang.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.taldevia.lang.JavaInterface;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ws.rs.core.Response;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JavaRestInterfaceTest {

	private HttpServer server;
	private String url;

	/** A local server that answers each request with its method, path, query, "X-Token" header and body. */
	@BeforeEach
	void start() throws Exception {
		// Port 0 lets the system pick a free port, and backlog 0 takes its default, so parallel
		// runs never clash.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", anExchange -> {
			String aBody = new String(anExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// A missing query or header is written as "null", so a bare DELETE answers "DELETE
			// /items/7?null null".
			byte[] anAnswer = (anExchange.getRequestMethod() + " " + anExchange.getRequestURI().getPath() + "?" + anExchange.getRequestURI().getQuery()
					+ " " + anExchange.getRequestHeaders().getFirst("X-Token") + " " + aBody).getBytes(StandardCharsets.UTF_8);
			// The length must be the byte count of the UTF-8 answer, not its character count.
			anExchange.sendResponseHeaders(200, anAnswer.length);
			anExchange.getResponseBody().write(anAnswer);
			anExchange.close();
		});
		server.start();
		// Built from the bound port, since port 0 is only resolved once the server starts.
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterEach
	void stop() {
		server.stop(0);
	}

	@Test
	void getsAndPostsThroughTheLanguageLayer() throws Exception {
		JavaRestInterface aRest = JavaInterface.getInstance().getRestInterface();
		RequestConfiguration aConfiguration = new RequestConfiguration(url).path("items").queryParam("q", "x").header("X-Token", "t1");
		Response aResponse = Promise.await(aRest.get(aConfiguration));
		assertEquals(200, aResponse.getStatus());
		// The empty body leaves a trailing space after "t1", which trim removes.
		assertEquals("GET /items?q=x t1", aRest.getResponseDataAsString(aResponse).trim());

		Response aPosted = Promise.await(aRest.post(aConfiguration, new JSONObject().put("name", "x")));
		assertEquals("POST /items?q=x t1 {\"name\":\"x\"}", new String(aRest.getResponseDataAsByteArray(aPosted), StandardCharsets.UTF_8).trim());
	}

	@Test
	void deletesAndChainsPromises() throws Exception {
		JavaRestInterface aRest = JavaInterface.getInstance().getRestInterface();
		// Two path calls join with "/", which gives /items/7.
		Promise<String> aText = aRest.delete(new RequestConfiguration(url).path("items").path("7")).thenApply(aResponse -> {
			try {
				return aRest.getResponseDataAsString(aResponse).trim();
			} catch (Exception e) {
				// The checked exception is wrapped because the lambda cannot throw it.
				throw new IllegalStateException(e);
			}
		});
		List<String> aSeen = new CopyOnWriteArrayList<>();
		// Awaiting the thenAccept promise ensures the add has run before the list is read.
		Promise.await(aText.thenAccept(aSeen::add));
		assertEquals(List.of("DELETE /items/7?null null"), aSeen);

		// Called on an already completed promise, the value is read straight after, so the
		// callback has to have run by the time process returns.
		aText.process(aSeen::add, e -> aSeen.add("error"));
		assertEquals("DELETE /items/7?null null", aSeen.get(1));
		assertEquals(Integer.valueOf(42), Promise.await(Promise.asyncReturn(41).<Integer>thenApply(aValue -> aValue + 1)));

		CompletableFuture<String> aFailing = new CompletableFuture<>();
		aFailing.completeExceptionally(new IllegalStateException("down"));
		List<Object> anErrors = new CopyOnWriteArrayList<>();
		// catchError turns the failure into a null value, after handing the error to the list.
		Promise<String> aPromise = new Promise<>(aFailing).catchError(anErrors::add);
		assertNull(Promise.await(aPromise));
		assertTrue(anErrors.get(0).toString().contains("down"));
		aPromise.process(aValue -> anErrors.add("value"), e -> anErrors.add("error"));
		assertEquals("error", anErrors.get(1));

		// Once the server is stopped the connection is refused, and process must take the error
		// path; the list is read right after the call.
		server.stop(0);
		aRest.get(new RequestConfiguration(url)).process(aValue -> anErrors.add("value"), e -> anErrors.add("refused"));
		assertEquals("refused", anErrors.get(2));
	}

	@Test
	void buildsTheFullUrlWithPathAndParameters() {
		RequestConfiguration aConfiguration = new RequestConfiguration("http://127.0.0.1:1/api").queryParam("b", "x y").queryParam("a", "1").queryParam("a", "2");
		RequestConfiguration aChild = aConfiguration.path("users").header("k", "v");
		assertEquals("http://127.0.0.1:1/api/users?&a=1&a=2&b=x+y", aChild.asFullUrl());
		assertEquals("1", aChild.getParameter("a"));
		assertNull(aChild.getParameter("none"));
		assertTrue(aConfiguration.getHeaders().isEmpty());
		assertEquals("application/json", aChild.getMediaType().toString());
	}
}
