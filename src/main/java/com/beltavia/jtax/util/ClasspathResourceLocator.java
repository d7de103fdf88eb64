/*
 * Implements ResourceLocator on the class path: openStream reads a resource relative to this
 * class, and findResourcePath walks a resource directory for a file with a given ending.
 */
package com.beltavia.jtax.util;

import com.beltavia.jtax.util2.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClasspathResourceLocator implements ResourceLocator {
    private static final Logger logger = LoggerFactory.getLogger(ClasspathResourceLocator.class.getName());

    @Override
    public InputStream openStream(String resourcePath) {
        // Class.getResourceAsStream resolves a path without a leading slash against this class's
        // package and returns null when nothing is found.
        return ClasspathResourceLocator.class.getResourceAsStream(resourcePath);
    }

    @Override
    public String findResourcePath(String tmplPath, String endWith) {

        try {
            final List<String> names = new ArrayList<String>();

            // Needs the resource to resolve to a file-system directory; a missing resource or one
            // inside a jar throws, which is logged and gives null.
            Path dir = Paths.get(ClasspathResourceLocator.class.getResource(tmplPath).toURI());

            java.nio.file.FileVisitor<Path> visitor = new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                    if (attrs.isDirectory())
                        return FileVisitResult.CONTINUE;
                    String fn = file.getFileName().toString();
                    if (TextUtils.endsWithIgnoreCase(fn, endWith)) {
                        names.add(fn);
                        // Ends the walk at the first match in traversal order, so with several
                        // matches the file system's order decides which one wins.
                        return FileVisitResult.TERMINATE;
                    }
                    return FileVisitResult.CONTINUE;
                }
            };

            Files.walkFileTree(dir, visitor);

            if (names.size() > 0) {
                // Only the bare file name is appended to tmplPath, so /tmpl/ with a.XML and ending
                // xml gives /tmpl/a.XML.
                return tmplPath + names.get(0);
            }
        } catch (Exception e) {
            logger.warn("Unexpected.", e);
        }

        return null;
   }

}
