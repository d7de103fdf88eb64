/*
 * Writes a minimal PDF into a C:/temp folder, removes any earlier PNG, runs ImageEffects.main and
 * checks that a readable, non-empty pdf_16x16.png is left beside the PDF.
 */
package com.beltavia.jtax.util2;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ImageEffectsTest
{
    @Test
    void mainWritesTheSystemIconOfThePdfAsPng() throws Exception
    {
        // surefire runs in target/run, where C:/temp is a relative folder
        File dir = new File("C:/temp");
        dir.mkdirs();
        Files.write(new File(dir, "test.pdf").toPath(), "%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
        // Deleting the old PNG first means the assertions can pass only on a file written by this
        // run.
        new File(dir, "pdf_16x16.png").delete();

        ImageEffects.main(new String[0]);

        // ImageIO.read returns null when no reader recognises the file, which assertNotNull
        // catches.
        BufferedImage png = ImageIO.read(new File(dir, "pdf_16x16.png"));
        assertNotNull(png);
        assertTrue(png.getWidth() > 0 && png.getHeight() > 0);
    }
}
