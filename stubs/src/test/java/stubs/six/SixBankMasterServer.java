/*
 * STAND-IN for the SIX bank master download server (the https URL that
 * com.beltavia.module.domain.np.sz.tools.IbanSixBankClearingNrDataGenerator names), not the real server.
 * On this machine it serves, under the same path, a zip with one entry "bcbankenstamm" built from the
 * few banks in bcbankenstamm.txt beside this class (fixed-width SIX layout, lines starting with # left
 * out). Any other path answers 404.
 * Run: java -cp stubs/src/test/resources stubs/src/test/java/stubs/six/SixBankMasterServer.java [port]
 * then the generator with -Dsix.bankmaster.url=<the URL it prints>.
 */
package stubs.six;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SixBankMasterServer
{
  public static final String PATH = "/api/epcd/bankmaster/v2/public/downloads/bcbankenstamm.zip";

  /** Starts the server on the loopback address; port 0 takes a free port. */
  public static HttpServer start(int port) throws IOException
  {
    byte[] zip = zip();
    // Listens with plain http on the loopback address only, unlike the public bank master
    // download, which is served over https; the zip it answers holds just the banks listed in the
    // bundled resource, not the full published list.
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange ->
    {
      if (PATH.equals(exchange.getRequestURI().getPath()))
      {
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, zip.length);
        exchange.getResponseBody().write(zip);
      }
      else
      {
        exchange.sendResponseHeaders(404, -1);
      }
      exchange.close();
    });
    server.start();
    return server;
  }

  public static String url(HttpServer server)
  {
    return "http://localhost:" + server.getAddress().getPort() + PATH;
  }

  static byte[] zip() throws IOException
  {
    String banks;
    try (InputStream in = SixBankMasterServer.class.getResourceAsStream("bcbankenstamm.txt"))
    {
      banks = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).lines()
          .filter(line -> !line.startsWith("#")).collect(Collectors.joining("\r\n", "", "\r\n"));
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(out))
    {
      zip.putNextEntry(new ZipEntry("bcbankenstamm"));
      zip.write(banks.getBytes(StandardCharsets.ISO_8859_1));
      zip.closeEntry();
    }
    return out.toByteArray();
  }

  public static void main(String[] args) throws IOException
  {
    HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println(url(server));
  }
}
