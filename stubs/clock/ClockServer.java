// Stand-in for the clock source that the program reads at start (the Date header of
// http://www.baidu.com): an HTTP server on this machine that answers every request with
// 200 and the machine's current time in its Date header, computed per request.
// The program is pointed at it with the JVM's proxy settings (http.proxyHost, http.proxyPort).
// Run alone: java stubs/clock/ClockServer.java [port]
package clock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class ClockServer implements Runnable {
    private final ServerSocket serverSocket;

    public ClockServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Starts answering on a daemon thread and sets this JVM's proxy settings to it. */
    public static ClockServer start() throws IOException {
        ClockServer server = new ClockServer(0);
        Thread thread = new Thread(server, "clock-server");
        thread.setDaemon(true);
        thread.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    public void stop() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        serverSocket.close();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                String line;
                while ((line = reader.readLine()) != null && !line.isEmpty()) {
                    // read the request head up to its blank line
                }
                String date = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
                String response = "HTTP/1.1 200 OK\r\nDate: " + date
                        + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
                OutputStream out = socket.getOutputStream();
                out.write(response.getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        ClockServer server = new ClockServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("clock stand-in on 127.0.0.1:" + server.getPort());
        server.run();
    }
}
