/*
 * Serves both outside services from one HTTP server on a free loopback port, with answers built
 * from the rows of a CSV file. Lines starting with # are skipped, the first remaining line names
 * the columns, and rows are grouped by the cell id in their first column. SOAP requests are read
 * by matching tags with a regex rather than by parsing XML, and errors come back as a soap:Client
 * fault with status 500.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the two outside servers that the app calls, which can't be had here: the weather
 * data service (SOAP over HTTP POST: GetGridCellId, GetForecastParams) and the current-weather
 * service (/data/2.5/weather). One small server on 127.0.0.1 answering from weather-data.csv
 * beside it: each grid cell's forecast for six days of four slots, dated from the day asked.
 */
public class WeatherServiceStub {
    private final HttpServer server;
    private final List<String> columns;
    private final Map<Long, List<String[]>> cells = new HashMap<>();

    public WeatherServiceStub(Path data) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.startsWith("#")) lines.add(line);
        }
        columns = Arrays.asList(lines.get(0).split(","));
        for (String line : lines.subList(1, lines.size())) {
            String[] row = line.split(",");
            cells.computeIfAbsent(Long.parseLong(row[0]), k -> new ArrayList<>()).add(row);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/WeatherOnDemand", this::soap);
        server.createContext("/data/2.5/weather", this::currentWeather);
        server.start();
    }

    /** The base address of this server; the weather data service is its /WeatherOnDemand. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The 0.05 degree grid cell of a place. */
    static long cell(double latitude, double longitude) {
        return (long) Math.floor(latitude * 20) * 10000 + (long) Math.floor(longitude * 20);
    }

    private void soap(HttpExchange exchange) throws IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        try {
            if (request.contains("<GetGridCellId")) {
                long cell = cell(Double.parseDouble(tag(request, "Latitude")), Double.parseDouble(tag(request, "Longitude")));
                answer = "<GetGridCellIdResponse><GridCellId>" + cell + "</GridCellId></GetGridCellIdResponse>";
            } else if (request.contains("<GetForecastParams")) {
                answer = forecast(Long.parseLong(tag(request, "GridCellId")), tag(request, "Variables").split(","),
                        LocalDate.parse(tag(request, "StartDate")), Integer.parseInt(tag(request, "Days")));
            } else {
                throw new IllegalArgumentException("unknown operation");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + e.getMessage()
                    + "</faultstring></soap:Fault>"));
            return;
        }
        send(exchange, 200, envelope(answer));
    }

    /** The cell's entries of the days asked, with only the variables asked; none for an unknown cell. */
    private String forecast(long cell, String[] variables, LocalDate start, int days) {
        StringBuilder entries = new StringBuilder();
        for (String[] row : cells.getOrDefault(cell, List.of())) {
            int day = Integer.parseInt(row[1]);
            if (day >= days) continue;
            entries.append("<WeatherForcastParamObjectResult><Date>").append(start.plusDays(day)).append('T')
                    .append(row[2]).append(":00:00</Date>");
            for (String variable : variables) {
                int column = columns.indexOf(variable);
                if (column < 0) throw new IllegalArgumentException("unknown variable " + variable);
                entries.append('<').append(variable).append('>').append(row[column]).append("</").append(variable).append('>');
            }
            entries.append("</WeatherForcastParamObjectResult>");
        }
        return "<GetForecastParamsResponse><GetForecastParamsResult>" + entries + "</GetForecastParamsResult></GetForecastParamsResponse>";
    }

    /** The temperature now: today's slot that began last, of the place's cell. */
    private void currentWeather(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        String[] now = null;
        try {
            long cell = cell(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
            for (String[] row : cells.getOrDefault(cell, List.of())) {
                if (row[1].equals("0") && (now == null || Integer.parseInt(row[2]) <= LocalTime.now().getHour())) now = row;
            }
        } catch (RuntimeException e) {
            now = null;
        }
        if (now == null) {
            send(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
        } else {
            // Only lat and lon are read from the query. The public service that this path imitates
            // also takes units and an API key, but here neither changes the answer, and Temp is
            // sent exactly as the CSV holds it.
            send(exchange, 200, "{\"main\":{\"temp\":" + now[columns.indexOf("Temp")] + "},\"cod\":200}");
        }
    }

    private static String tag(String xml, String name) {
        Matcher matcher = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        if (!matcher.find()) throw new IllegalArgumentException("no " + name);
        return matcher.group(1);
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
