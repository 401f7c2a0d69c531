/*
 * Every path gets the current status and no body. status is volatile because the server thread
 * reads what the test thread sets.
 */
package org.soltetec.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the web page that NetworkUtils.checkConnectivity probes (www.google.com): a server
 * on loopback that answers every request with the status it is given (200: the network is up).
 * start() points the app's probe at it through the setting fueleconomy.connectivityUrl.
 */
public class ConnectivityProbeServer {

    private final HttpServer server;
    private volatile int status = 200;

    public ConnectivityProbeServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
    }

    public ConnectivityProbeServer start() {
        server.start();
        System.setProperty("fueleconomy.connectivityUrl",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return this;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void stop() {
        System.clearProperty("fueleconomy.connectivityUrl");
        server.stop(0);
    }
}
