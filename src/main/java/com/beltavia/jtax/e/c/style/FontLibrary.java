/*
 * Holds a list of fonts that is stored as one bzip2-compressed file: an int count followed by each
 * font's own serialized form. open and fromStream build a library and fill it through readStream.
 * save and saveTo build the whole payload in memory, compress it and write it out. Fonts are kept
 * free of duplicates by equals, and a font's position in the list is the index callers use to
 * refer to it. Static helpers find the library file beside a path and trim font names.
 */
package com.beltavia.jtax.e.c.style;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.util.io.BZip2Codec;

public final class FontLibrary {

	private static final Logger logger = LoggerFactory.getLogger(FontLibrary.class);
	public final static String LIBRARY_FILE_NAME = "fl.fl";
	private String path;
	private List<Font2> fonts;

	public FontLibrary(String nm) {
		this.path = null;
		this.path = nm;
		this.fonts = new ArrayList<>();
	}

	public void clear() {
		if (this.fonts != null) {
			this.fonts.clear();
			this.fonts = null;
		}
	}

	/**
	 * 47 is the code of '/'. For example, C:\fonts\a.ttf becomes C:/fonts/fl.fl, and a path with
	 * no separator gives null.
	 */
	public static String libraryFileFor(String path) {
		path = path.replace('\\', '/');
		final int pos = path.lastIndexOf(47);
		if (pos == -1) {
			return null;
		}
		return path.substring(0, pos + 1) + LIBRARY_FILE_NAME;
	}

	public static FontLibrary open(String path) {
		if (path == null) {
			return null;
		}
		final FontLibrary f = new FontLibrary(path);
		// A path that does not exist yet gives an empty library rather than null, so save can
		// create the file later. Only an existing file that fails to read gives null.
		if (new File(path).exists() && !f.readFile(path)) {
			return null;
		}
		return f;
	}

	public static FontLibrary fromStream(String path, InputStream in) {
		final FontLibrary f = new FontLibrary(path);
		if (!f.readStream(in)) {
			return null;
		}
		return f;
	}

	public boolean save() {
		return this.saveTo(this.path);
	}

	public boolean saveTo(String path) {
		// The path is stored before any writing, so it changes even if the save then fails.
		this.path = path;
		DataOutputStream out = null;
		ByteArrayInputStream in = null;
		FileOutputStream out2 = null;
		try {
			final ByteArrayOutputStream bout = new ByteArrayOutputStream();
			out = new DataOutputStream(bout);
			out.writeInt(this.fonts.size());
			for (int i = 0; i < this.fonts.size(); ++i) {
				this.fonts.get(i).write(out);
			}
			out.flush();
			out.close();
			out = null;
			final ByteArrayOutputStream bout2 = new ByteArrayOutputStream();
			// The payload is serialized and compressed before the file is opened. The target is
			// therefore truncated only after both steps succeed.
			BZip2Codec.compress(new ByteArrayInputStream(bout.toByteArray()), bout2);
			out2 = new FileOutputStream(path, false);
			in = new ByteArrayInputStream(bout2.toByteArray());
			// The compressed bytes are copied in 64 KiB chunks until read reports the end.
			final byte[] data = new byte[65536];
			while (true) {
				final int bytesread = in.read(data);
				if (bytesread <= 0) {
					break;
				}
				out2.write(data, 0, bytesread);
			}
			in.close();
			in = null;
			out2.close();
			out2 = null;
			return true;
		} catch (FileNotFoundException ex) {
			FontLibrary.logger
					.warn("Method FontLibrary.SaveToFile. Unable to open/create file " + path);
			return false;
		} catch (IOException ex2) {
			FontLibrary.logger.warn("IOException in FontLibrary.SaveToFile. Message: " + ex2);
			return false;
		}
	}

	public boolean readFile(String path) {
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(path));
			return this.readStream(in);
		} catch (FileNotFoundException ex) {
			FontLibrary.logger
					.warn("Method FontLibrary.ReadFromFile. Unable to open/create file " + path);
			return false;
		} finally {
			try {
				if (in != null) {
					in.close();
					in = null;
				}
			} catch (IOException ex2) {
			}
		}
	}

	public boolean readStream(InputStream in) {
		// The list is replaced before decoding. If decoding fails partway, the fonts read so far
		// stay and false is returned.
		this.fonts = new ArrayList<>();
		DataInputStream in2 = null;
		try {
			final ByteArrayOutputStream bout = new ByteArrayOutputStream();
			BZip2Codec.decompress(in, bout);
			in2 = new DataInputStream(new ByteArrayInputStream(bout.toByteArray()));
			for (int nCount = in2.readInt(), i = 0; i < nCount; ++i) {
				final Font2 font = new Font2();
				font.read(in2);
				this.addFont(font);
			}
		} catch (IOException ex) {
			FontLibrary.logger.warn("IOException in FontLibrary.ReadFromFile. Message: " + ex);
			return false;
		}
		in2 = null;
		return true;
	}

	public int addFont(Font2 f) {
		// A font equal to one already held replaces it in place and keeps its index. Otherwise it
		// is appended; for example, the fourth distinct font gets index 3.
		final int idx = this.fonts.indexOf(f);
		if (idx != -1) {
			this.fonts.set(idx, f);
			return idx;
		}
		this.fonts.add(f);
		return this.fonts.size() - 1;
	}

	public Font2 getFont(int idx) {
		if (this.fonts.size() > idx) {
			return this.fonts.get(idx);
		}
		return null;
	}

	public int indexOfFont(Font2 f) {
		return this.fonts.indexOf(f);
	}

	public int fontCount() {
		return this.fonts.size();
	}

	public String getPath() {
		return this.path;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		else if (!(obj instanceof FontLibrary))
			return false;
		else {
			final FontLibrary fl = (FontLibrary) obj;
			// Two libraries are equal when the paths and counts match and the fonts at each
			// position have equal hash codes.
			if (!Objects.equals(this.getPath(), fl.getPath()))
				return false;
			if (this.fontCount() != fl.fontCount())
				return false;
			for (int i = 0; i < this.fontCount(); ++i) {
				if (this.getFont(i).hashCode() != fl.getFont(i).hashCode()) {
					return false;
				}
			}
			return hashCode() == fl.hashCode();
		}
	}

	@Override
	public int hashCode() {
		// For example, path lib/fl.fl with 3 fonts hashes the string lib/fl.fl+3.
		return (this.getPath() + "+" + this.fontCount()).hashCode();
	}

	/**
	 * The name is cut at the first hyphen, so Arial-Bold gives Arial.
	 */
	public static String baseName(String nm) {
		final int pos = nm.indexOf("-");
		if (pos != -1) {
			return nm.substring(0, pos);
		}
		return nm;
	}

	/**
	 * Keeps what follows the first plus sign, so ABC+Arial gives Arial. Names without a plus sign
	 * come back unchanged.
	 */
	public static String afterPlus(String nm) {
		final int pos = nm.indexOf("+");
		if (pos != -1) {
			return nm.substring(pos + 1);
		}
		return nm;
	}

}
