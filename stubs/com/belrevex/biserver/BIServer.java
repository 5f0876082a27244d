// Stand-in for the maker's BI server, which cannot be had: listens on 127.0.0.1 at the port given
// (default 8090, the manifest's START_URL port), prints each request body on its own line and
// answers 200 "ok".
// Run: java -cp target/classes com.belrevex.biserver.BIServer [port]
package com.belrevex.biserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class BIServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println(body);
			byte[] ok = "ok".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, ok.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(ok);
			}
		});
		server.start();
		System.out.println("BI server on 127.0.0.1:" + port);
	}
}
