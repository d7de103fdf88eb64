package com.beltavia.module.domain.np.sz.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import stubs.six.SixBankMasterServer;

/** A8 against the stand-in of the SIX bank master server (stubs/), on a free local port. */
class IbanSixBankClearingNrDataGeneratorTest
{
  private static HttpServer server;

  @BeforeAll
  static void startStandIn() throws Exception
  {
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
    System.clearProperty("six.bankmaster.url");
  }

  /** main takes the working directory (surefire's BUILDDIR/run) as the project root and writes the class below it. */
  @Test
  void mainWritesTheDownloadedClearingNumbers() throws Exception
  {
    File file = new File("src/main/java/com/beltavia/module/domain/np/sz/expression/IbanSixBankClearingNrData.java");
    file.getParentFile().mkdirs();
    file.delete();
    System.setProperty("six.bankmaster.url", SixBankMasterServer.url(server));

    IbanSixBankClearingNrDataGenerator.main(new String[0]);

    String src = new String(Files.readAllBytes(file.toPath()), "UTF-8");
    assertTrue(src.contains("GENERATION_DATE       = LocalDate.parse(\"" + LocalDate.now() + "\");"), src);
    // eight bank lines, ZKB's branch repeats 700; sorted
    List<String> numbers = new ArrayList<>();
    for (Matcher m = Pattern.compile("(?m)^    (\\d+), //\r?$").matcher(src); m.find();)
    {
      numbers.add(m.group(1));
    }
    assertEquals(List.of("100", "230", "700", "777", "6300", "9000", "80808"), numbers);
  }

  @Test
  void downloadNotFoundWritesNothing(@TempDir File projectFolder)
  {
    System.setProperty("six.bankmaster.url", "http://localhost:" + server.getAddress().getPort() + "/missing.zip");

    assertThrows(FileNotFoundException.class, () -> IbanSixBankClearingNrDataGenerator.updateFromSix(projectFolder));
    assertFalse(new File(projectFolder, "src").exists());
  }
}
