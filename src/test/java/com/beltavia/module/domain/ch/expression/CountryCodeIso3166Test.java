/*
 * Runs CountryCodeIso3166.main without a display and checks the text file it leaves in the Desktop
 * folder under USERPROFILE: the enumeration XML comes first, it holds the alpha-3 code CHE, and CH
 * has a resource line in each of four languages.
 */
package com.beltavia.module.domain.ch.expression;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.HeadlessException;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class CountryCodeIso3166Test
{
  @Test
  void mainWritesTheEnumerationsAndFourLanguages() throws Exception
  {
    // surefire sets USERPROFILE to target/userprofile; the file is written before the viewer opens
    File desktop = new File( System.getenv( "USERPROFILE" ), "Desktop" );
    desktop.mkdirs();
    // main is expected to throw HeadlessException; the test then reads the file, which relies on
    // main writing it before that point.
    assertThrows( HeadlessException.class, () -> CountryCodeIso3166.main( new String[0] ) );
    String text = new String( Files.readAllBytes( new File( desktop, "countries.txt" ).toPath() ), Charset.defaultCharset() );
    assertTrue( text.startsWith( "<enumeration id=\"countryCodesA2\">" ) );
    assertTrue( text.contains( "  <value>CHE</value>" ) );
    for ( String name : new String[] { "Schweiz", "Suisse", "Svizzera", "Switzerland" } )
    {
      // %-45s left-justifies the key CH in a 45-character field, so the expected line has CH
      // followed by 43 spaces before " = CH ¦ " and the country name.
      assertTrue( text.contains( String.format( "countryCodesA2.%-45s = CH ¦ %s", "CH", name ) ), name );
    }
  }
}
