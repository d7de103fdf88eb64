/*
 * Starts a local bank master server once for the class and points
 * IbanSixBankClearingNrDataGenerator at it through the six.bankmaster.url system property. The
 * property is cleared after each test. One test runs main and expects the downloaded clearing
 * numbers to equal the shipped IbanSixBankClearingNrData, so nothing is written; the other asks
 * for a missing download and expects no output.
 */
package com.beltavia.module.domain.np.sz.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.module.domain.np.sz.expression.IbanSixBankClearingNrData;
import com.sun.net.httpserver.HttpServer;

import stubs.six.SixBankMasterServer;

/** A8 against the stand-in of the SIX bank master server (stubs/), on a free local port. */
class IbanSixBankClearingNrDataGeneratorTest
{
  private static HttpServer server;

  @BeforeAll
  static void startStandIn() throws Exception
  {
    // Port 0 lets the system pick a free port; the URLs below read the actual port back from the
    // server.
    server = SixBankMasterServer.start(0);
  }

  @AfterAll
  static void stopStandIn()
  {
    server.stop(0);
  }

  @AfterEach
  void clearSetting()
  {
    // Clearing the property keeps one test's URL from reaching the next test or other classes in
    // the same JVM.
    System.clearProperty("six.bankmaster.url");
  }

  /**
   * The shipped data class is the generator's output from the stand-in's bank master: main (which
   * takes the working directory, surefire's BUILDDIR/run, as the project root) finds the
   * downloaded clearing numbers equal to it and writes nothing.
   */
  @Test
  void shippedClearingNumbersAreTheDownloadedOnes() throws Exception
  {
    File file = new File("src/main/java/com/beltavia/module/domain/np/sz/expression/IbanSixBankClearingNrData.java");
    // Deleted first, so that its absence afterwards shows main wrote nothing, whatever an earlier
    // run left at this relative path.
    file.delete();
    System.setProperty("six.bankmaster.url", SixBankMasterServer.url(server));

    IbanSixBankClearingNrDataGenerator.main(new String[0]);

    assertFalse(file.exists());
    // eight bank lines, ZKB's branch repeats 700; sorted
    assertEquals(List.of(100, 230, 700, 777, 6300, 9000, 80808), new ArrayList<>(IbanSixBankClearingNrData.BANK_CLEARING_NUMBERS));
  }

  @Test
  void downloadNotFoundWritesNothing(@TempDir File projectFolder)
  {
    // A path the server does not serve, on the same port.
    System.setProperty("six.bankmaster.url", "http://localhost:" + server.getAddress().getPort() + "/missing.zip");

    // updateFromSix takes the project folder directly. A missing download surfaces as
    // FileNotFoundException and leaves the folder without even a src directory.
    assertThrows(FileNotFoundException.class, () -> IbanSixBankClearingNrDataGenerator.updateFromSix(projectFolder));
    assertFalse(new File(projectFolder, "src").exists());
  }
}
