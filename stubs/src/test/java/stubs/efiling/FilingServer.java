/*
 * STAND-IN for the e-filing server (the filing hub whose URL module.report.sz.ReportRunner names,
 * https://demo.submission.example/FilingHub/), not the real server. It speaks the protocol of the
 * client stand-in com.beltavia.efiling.client.model.ColorInfo (stubs/src/main/java):
 *   GET  /FilingHub/                               200 (connection test)
 *   POST /FilingHub/submissions                    multipart: "submission" (head data, Properties),
 *        "document" (the PDF), "descriptor" (XML), "attachment.N"; stores every part under
 *        <storage>/<reference>/ and answers reference and timestamp (Properties); a submission
 *        without its PDF is refused (422, status 40) and nothing is stored
 *   GET  /FilingHub/submissions/{reference}/receipt  the receipt: JSON time limit (first and last
 *        transfer of this taxpayer and year, mode 0 = counted from the first submission, tolerance
 *        hours configured and left, latest transfer time); 503 after setReceipts(false)
 * Run: java stubs/src/test/java/stubs/efiling/FilingServer.java [port [storage dir]]
 * then the program with -DBASE_URL_FOR_TEST=<the URL it prints>.
 */
package stubs.efiling;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilingServer
{
  public static final String PATH = "/FilingHub/";
  /** hours a taxpayer may send again after the first submission of a year */
  public static final int TOLERANCE_HOURS = 72;
  /** status of a refused submission that lacks its PDF */
  public static final int STATUS_NO_DOCUMENT = 40;

  private final HttpServer server;
  private final Path storage;
  private final AtomicInteger counter = new AtomicInteger();
  /** reference -> head data of each stored submission */
  private final Map<String, Properties> submissions = new ConcurrentHashMap<>();
  /** taxpayer and year -> first submission */
  private final Map<String, Instant> firstTransfers = new ConcurrentHashMap<>();
  private final Map<String, Instant> lastTransfers = new ConcurrentHashMap<>();
  /** false while the receipt service is down: receipts are answered 503 */
  private volatile boolean receipts = true;

  private FilingServer(HttpServer server, Path storage)
  {
    this.server = server;
    this.storage = storage;
  }

  /** Starts the server on the loopback address; port 0 takes a free port. */
  public static FilingServer start(int port, Path storage) throws IOException
  {
    HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    FilingServer filing = new FilingServer(http, storage);
    http.createContext(PATH, filing::handle);
    http.start();
    return filing;
  }

  public String url()
  {
    return "http://localhost:" + server.getAddress().getPort() + PATH;
  }

  /** the folder a stored submission's parts are in */
  public Path folder(String reference)
  {
    return storage.resolve(reference);
  }

  public void setReceipts(boolean available)
  {
    receipts = available;
  }

  public void stop()
  {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException
  {
    try
    {
      String path = exchange.getRequestURI().getPath().substring(PATH.length());
      String method = exchange.getRequestMethod();
      Matcher receipt = Pattern.compile("submissions/([^/]+)/receipt").matcher(path);
      if ("GET".equals(method) && path.isEmpty())
        answer(exchange, 200, "text/plain", "filing hub stand-in");
      else if ("POST".equals(method) && "submissions".equals(path))
        submit(exchange);
      else if ("GET".equals(method) && receipt.matches())
        receipt(exchange, receipt.group(1));
      else
        answer(exchange, 404, "text/plain", "no such resource: " + method + " " + path);
    }
    catch (RuntimeException ex)
    {
      answer(exchange, 500, "text/plain", "status=-1\nmessage=" + ex);
    }
    finally
    {
      exchange.close();
    }
  }

  private void submit(HttpExchange exchange) throws IOException
  {
    String type = exchange.getRequestHeaders().getFirst("Content-Type");
    Matcher boundary = Pattern.compile("boundary=(\\S+)").matcher(type == null ? "" : type);
    if (!boundary.find())
    {
      refuse(exchange, 400, -1, "Keine multipart/form-data-Übermittlung.");
      return;
    }
    Map<String, Part> parts = parts(exchange.getRequestBody().readAllBytes(), boundary.group(1));
    Part head = parts.get("submission");
    Part document = parts.get("document");
    if (head == null)
    {
      refuse(exchange, 400, -1, "Die Kopfdaten der Übermittlung fehlen.");
      return;
    }
    if (document == null || !new String(document.content, 0, Math.min(5, document.content.length),
        StandardCharsets.ISO_8859_1).equals("%PDF-"))
    {
      refuse(exchange, 422, STATUS_NO_DOCUMENT, "Die Steuererklärung (PDF) fehlt in der Übermittlung.");
      return;
    }
    Properties data = new Properties();
    data.load(new ByteArrayInputStream(head.content));
    Instant now = Instant.now();
    String reference = data.getProperty("calendarYear", "0") + "-" + String.format("%06d", counter.incrementAndGet());

    Path folder = Files.createDirectories(folder(reference));
    for (Map.Entry<String, Part> part : parts.entrySet())
    {
      String name = part.getKey().startsWith("attachment.")
          ? part.getKey() + "-" + Paths.get(part.getValue().fileName).getFileName() : part.getValue().fileName;
      Files.write(folder.resolve(name), part.getValue().content);
    }
    submissions.put(reference, data);
    String taxpayer = data.getProperty("tin") + "/" + data.getProperty("calendarYear") + "/"
        + data.getProperty("property.persid", "");
    firstTransfers.putIfAbsent(taxpayer, now);
    lastTransfers.put(taxpayer, now);
    data.setProperty("taxpayer", taxpayer);
    answer(exchange, 200, "text/plain", "reference=" + reference + "\ntimestamp=" + now + "\n");
  }

  private void receipt(HttpExchange exchange, String reference) throws IOException
  {
    Properties data = submissions.get(reference);
    if (!receipts)
    {
      answer(exchange, 503, "text/plain", "receipt service unavailable");
      return;
    }
    if (data == null)
    {
      answer(exchange, 404, "text/plain", "unknown submission " + reference);
      return;
    }
    String taxpayer = data.getProperty("taxpayer");
    Instant first = firstTransfers.get(taxpayer);
    Instant deadline = first.plus(Duration.ofHours(TOLERANCE_HOURS));
    long hoursLeft = Math.max(0, Duration.between(Instant.now(), deadline).toHours());
    answer(exchange, 200, "application/json", "{\"firstTransfer\":\"" + first + "\",\"lastTransfer\":\""
        + lastTransfers.get(taxpayer) + "\",\"timeLimitMode\":0,\"days\":" + TOLERANCE_HOURS + ",\"hours\":"
        + hoursLeft + ",\"deadline\":\"" + deadline + "\"}");
  }

  private static void refuse(HttpExchange exchange, int http, int status, String message) throws IOException
  {
    Properties answer = new Properties();
    answer.setProperty("status", String.valueOf(status));
    answer.setProperty("message", message);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    answer.store(out, null);
    answer(exchange, http, "text/plain", out.toString(StandardCharsets.ISO_8859_1));
  }

  private static void answer(HttpExchange exchange, int status, String type, String text) throws IOException
  {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
    exchange.sendResponseHeaders(status, bytes.length);
    exchange.getResponseBody().write(bytes);
  }

  private static final class Part
  {
    String fileName;
    byte[] content;
  }

  /** The parts of a multipart/form-data body by their names. */
  private static Map<String, Part> parts(byte[] body, String boundary)
  {
    Map<String, Part> parts = new LinkedHashMap<>();
    byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    // The body starts with the delimiter without its line break.
    int at = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
    if (at < 0)
      return parts;
    at -= 2;
    while (true)
    {
      int start = at + delimiter.length;
      if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-'))
        break;
      int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      int next = indexOf(body, delimiter, headEnd);
      if (headEnd < 0 || next < 0)
        break;
      String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
      Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
      Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
      if (name.find())
      {
        Part part = new Part();
        part.fileName = file.find() ? file.group(1) : name.group(1);
        part.content = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
        parts.put(name.group(1), part);
      }
      at = next;
    }
    return parts;
  }

  private static int indexOf(byte[] data, byte[] pattern, int from)
  {
    outer:
    for (int i = Math.max(0, from); i <= data.length - pattern.length; i++)
    {
      for (int j = 0; j < pattern.length; j++)
        if (data[i + j] != pattern[j])
          continue outer;
      return i;
    }
    return -1;
  }

  public static void main(String[] args) throws IOException
  {
    Path storage = args.length > 1 ? Paths.get(args[1]) : Files.createTempDirectory("filing-hub");
    FilingServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, storage);
    System.out.println(server.url());
    System.out.println("storing submissions in " + storage);
  }
}
