/*
 * Loads the CSV once, in the constructor, into a map keyed by the trimmed lowercase city name, and
 * each request decodes q and answers from that map. Unlike the real service, which also takes
 * q=city,country, any q with a comma gets 404 here, since no key holds one.
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the public weather web service that WeatherActivity asks. It answers
 * GET /data/2.5/weather?q=CITY&units=metric&APPID=KEY from a table of cities read at start from a
 * CSV file (city,main,temp in degrees Celsius), with the JSON fields the app reads: name,
 * weather[0].main and main.temp. An unknown city gets 404. Units and APPID are not checked.
 * Start: java -cp CLASSES weatherserver.WeatherServer PORT CITIES.csv
 */
public class WeatherServer {

    private final Map<String, String[]> cities = new HashMap<>();
    private HttpServer server;

    public WeatherServer(String citiesFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(citiesFile), StandardCharsets.UTF_8)) {
            String[] row = line.split(",");
            if (line.trim().isEmpty() || line.startsWith("#") || row.length < 3) {
                continue;
            }
            cities.put(row[0].trim().toLowerCase(Locale.ROOT), new String[]{row[0].trim(), row[1].trim(), row[2].trim()});
        }
    }

    /** Listens on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/2.5/weather", this::answer);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String city = "";
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("q=")) {
                    city = URLDecoder.decode(pair.substring(2), "UTF-8");
                }
            }
        }
        String[] row = cities.get(city.trim().toLowerCase(Locale.ROOT));
        int status = row == null ? 404 : 200;
        String body = row == null
                ? "{\"cod\":\"404\",\"message\":\"city not found\"}"
                : "{\"name\":\"" + row[0] + "\",\"weather\":[{\"main\":\"" + row[1] + "\"}],\"main\":{\"temp\":" + row[2] + "}}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new WeatherServer(args[1]).start(Integer.parseInt(args[0]));
        System.out.println("Weather stand-in on http://127.0.0.1:" + port + "/data/2.5/weather");
    }
}
