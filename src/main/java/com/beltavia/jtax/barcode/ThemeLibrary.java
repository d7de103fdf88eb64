package com.beltavia.jtax.barcode;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.Objects;

import com.beltavia.jtax.e.c.style.Checksum;
import com.beltavia.jtax.util.ResourceLocator;
import com.beltavia.jtax.util.codec.StreamCodec;
import com.beltavia.jtax.util2.TextUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collects a set of themas
 */

public final class ThemeLibrary {

	/**
	 * Collects themas together with the fonts they refer to, and reads and writes both as one
	 * encoded library file.
	 */
	final private static Logger LOG = LoggerFactory.getLogger(ThemeLibrary.class);

	public final static String EXTENSION = ".tl";

	private final static String DEFAULT_FILE_NAME = "tl" + EXTENSION;
	private final static Theme DEFAULT_THEMA = new Theme();
	private String path = null;
	private ThemaList themas = new ThemaList();
	private HashMap<Integer, FontData> fonts = new HashMap<Integer, FontData>();

	public ThemeLibrary() {
		// nothing
	}

	public ThemeLibrary(String path) {
		this.path = path;
	}

	/**
	 * Copies by writing src out and reading the bytes back. If that fails, the copy keeps whatever
	 * was read so far and has no path.
	 */
	public ThemeLibrary(ThemeLibrary src) {
		try {
			ByteArrayOutputStream outBuf = new ByteArrayOutputStream();
			src.writeTo(new DataOutputStream(outBuf));

			readFrom(new DataInputStream(new ByteArrayInputStream(outBuf.toByteArray())));
		} catch (IOException ex) {
			LOG.warn("ThemeLibrary(ThemeLibrary src): " + ex);
		}
	}

	public void clearThemas() {
		themas.clear();
	}

	/**
	 * A library without a path was never tied to a file; save() has nowhere to write it.
	 */
	public boolean isTemporary() {
		return path == null;
	}

	/**
	 * determines the library file belonging to the given file name
	 * <p>
	 * the library is the newest .tl file in the same directory; if there are none, the fixed file tl.tl in that directory is used
	 */
	static public String findLibraryFile(String file) {
		String path = directoryOf(file);
		if (path == null) {
			return null;
		}

		return newestFileIn(path);
	}

	/**
	 * determines the library file belonging to the given file name, searching the directory through the given resource locator
	 */
	static public String findLibraryFileWith(String file, ResourceLocator locator) {
		String path = directoryOf(file);
		if (path == null) {
			return null;
		}

		return locator.findResourcePath(path, EXTENSION);
	}

	/**
	 * Accepts both separators and keeps the trailing slash, e.g. "C:\a\b.txt" gives "C:/a/".
	 * Returns null when there is no separator at all.
	 */
	public static String directoryOf(String file) {
		String path = file.replace('\\', '/');
		int lastSlash = path.lastIndexOf('/');
		if (lastSlash == -1) {
			return null;
		}

		return path.substring(0, lastSlash + 1);
	}

	public static class ThemeFileFilter implements FilenameFilter {

		@Override
		public boolean accept(File dir, String name) {
			return TextUtils.endsWithIgnoreCase(name, EXTENSION);
		}
	}

	/**
	 * On equal modification times the first listed file wins.
	 */
	private static String newestFileIn(String directory) {
		ThemeFileFilter fileFilter = new ThemeFileFilter();
		String[] list = new File(directory).list(fileFilter);
		// list is null when the directory does not exist
		if (list == null || list.length == 0) {
			return directory + DEFAULT_FILE_NAME;
		} else if (list.length == 1) {
			return directory + list[0];
		} else {
			int chosen = 0;
			long chosenTime = new File(directory + list[chosen]).lastModified();
			for (int i = 1; i < list.length; i++) {
				long time = new File(directory + list[i]).lastModified();
				if (time > chosenTime) {
					chosen = i;
					chosenTime = time;
				}
			}

			return directory + list[chosen];
		}
	}

	/**
	 * A missing file is not an error: the result is an empty library that will create the file on
	 * save. It returns null only for a null path or a file that fails to load.
	 */
	public static ThemeLibrary open(String path) {
		if (path == null) {
			return null;
		}

		ThemeLibrary tl = new ThemeLibrary(path);
		if (new File(path).exists()) {
			if (!tl.loadFromFile(path)) {
				return null;
			}
		}
		return tl;
	}

	/**
	 * The path is stored for later saves but nothing is read from it.
	 */
	static public ThemeLibrary fromStream(String path, InputStream in) {
		ThemeLibrary tl = new ThemeLibrary(path);

		if (!tl.readFromStream(in)) {
			return null;
		}

		return tl;
	}

	/**
	 * write the themas into a stream
	 */
	public void writeTo(DataOutputStream out) throws IOException {
		// write the font table
		writeFontTable(out);
		// write the themas
		int size = themas.size();
		out.writeInt(size);
		for (int i = 0; i < size; i++) {
			themas.get(i).writeTo(out);
		}

		out.flush();
	}

	/**
	 * read the themas from a stream
	 */
	public void readFrom(DataInputStream in) throws IOException {
		// read the font table
		readFontTable(in);
		// A thema's getImageLength value is used as the key into the fonts map, the same key
		// attachFont stores under.
		themas.clear();
		// read the themas
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			Theme thema = new Theme();
			thema.readFrom(in);
			joinFont(thema, fonts);
			addThema(thema);
		}
	}

	/**
	 * If the thema has an image, it gets the image data of the font stored under its key; with no
	 * matching font it gets no image. Also used by the XML reader of the library (LegacyFormReader).
	 */
	public static void joinFont(Theme thema, Map<Integer, FontData> fonts) {
		if (thema.isImageSet()) {
			FontData data = fonts.get(new Integer(thema.getImageLength()));
			if (data != null) {
				thema.setImageBytes(data.getData());
			} else {
				// no matching font found: the thema gets no image
				thema.clearImage();
			}
		}
	}

	/**
	 * save the TL to the stored path
	 */
	public boolean save() {
		return saveToFile(path);
	}

	/**
	 * save the TL to the specified file the path is stored
	 */
	public boolean saveToFile(String fileName) {
		// The path changes even if the write below fails.
		path = fileName;
		try {
			ByteArrayOutputStream outBuf = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(outBuf);
			// step 1: build the output stream
			writeTo(out);
			out.close();
			out = null;
			ByteArrayOutputStream outBuf2 = new ByteArrayOutputStream();

			// The file holds the StreamCodec encoding of the serialized bytes, not the raw form.
			// readFromStream decodes before parsing.
			StreamCodec.encode(new ByteArrayInputStream(outBuf.toByteArray()), outBuf2);

			FileOutputStream file = new FileOutputStream(fileName, false);
			InputStream in = new ByteArrayInputStream(outBuf2.toByteArray());
			final int bufLength = 64 * 1024;
			byte[] buffer = new byte[bufLength];

			int len;
			while ((len = in.read(buffer)) > 0) {
				file.write(buffer, 0, len);
			}
			in.close();
			in = null;
			file.close();
			file = null;
			return true;
		} catch (FileNotFoundException ex) {
			LOG.warn("Method ThemeLibrary.SaveToFile. Unable to open/create file " + fileName);
			return false;
		} catch (IOException ioex) {
			LOG.warn("IOException in ThemeLibrary.SaveToFile. Message: " + ioex.getMessage());
			return false;
		}

	}

	/**
	 * load the themas from a file
	 */
	public boolean loadFromFile(String fileName) {
		BufferedInputStream file = null;
		try {
			file = new BufferedInputStream(new FileInputStream(fileName));
			return readFromStream(file);
		} catch (FileNotFoundException ex) {
			LOG.warn("Method ThemeLibrary.ReadFromFile. Unable to open/create file " + fileName);
			return false;
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException ex) {
					;
				}
				file = null;
			}
		}
	}

	/**
	 * read the themas from a stream, the path is not changed
	 */
	public boolean readFromStream(InputStream in) {
		// The list is replaced before decoding, so a failed read leaves the library empty or
		// partly filled.
		themas = new ThemaList();
		try {
			ByteArrayOutputStream outBuf = new ByteArrayOutputStream();
			StreamCodec.decode(in, outBuf);

			readFrom(new DataInputStream(new ByteArrayInputStream(outBuf.toByteArray())));
			outBuf = null;
			return true;
		} catch (IOException ioex) {
			LOG.warn("IOException in ThemeLibrary.ReadFromFile. Message: " + ioex);
			return false;
		}
	}

	public int addThema(Theme thema) {
		// A thema equal to an existing one replaces it in place and keeps its index; otherwise it
		// is appended.
		int index = themas.indexOf(thema);
		if (index != -1) {
			themas.set(index, thema);
			return index;
		} else {
			themas.addIfAbsent(thema);
			return themas.size() - 1;
		}
	}

	public Theme getThema(int index) {
		// An index outside the library, e.g. the -1 of the Aztec and DataMatrix controls, throws
		// IllegalArgumentException, on which Document2.getStyle gives the default theme.
		if (index >= 0 && themas.size() > index) {
			return themas.get(index);
		} else {
			throw new IllegalArgumentException("ThemaLibrary.getThema: Thema number '" + index + "' does not exist");
		}
	}

	public void removeThema(int index) {
		// Indexes at or past the end are ignored silently.
		if (themas.size() > index) {
			themas.remove(index);
		}
	}

	/**
	 * looks for a thema and returns its index
	 *
	 * @param thema
	 *            the thema to look for
	 * @return the index if found or -1 of not found.
	 */
	public int indexOfThema(Theme thema) {
		return themas.indexOf(thema);
	}

	/**
	 * looks for a thema with the given name, ignoring case, and returns it
	 *
	 * @param name
	 *            name to compare.
	 * @return the thema if found or null if not
	 */
	public Theme findThemaIgnoreCase(String name) {
		for (Theme thema : themas) {
			if (thema.getName().equalsIgnoreCase(name)) {
				return thema;
			}
		}
		return null;
	}

	/**
	 * Calculates the number of themas in the Theme library
	 *
	 * @return the number of themas in the Theme library
	 */
	public int count() {
		return themas.size();
	}

	/**
	 * Gets the Path where the ThemaLibrary will be saved when no other path is indicated in the Save method.
	 */
	public String getPath() {
		return path;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ThemeLibrary)) {
			return false;
		} else {
			ThemeLibrary tl = (ThemeLibrary) obj;

			if (!Objects.equals(this.getPath(), tl.getPath())) {
				return false;
			}

			if (this.count() != tl.count()) {
				return false;
			}

			for (int i = 0; i < this.count(); i++) {
				if (this.getThema(i).hashCode() != tl.getThema(i).hashCode()) {
					return false;
				}
			}

			return hashCode() == tl.hashCode();
		}
	}

	@Override
	public int hashCode() {
		// Depends only on path and thema count, e.g. "/x/tl.tl" with 3 themas hashes "/x/tl.tl+3";
		// a null path gives "null+3".
		return (getPath() + "+" + count()).hashCode();
	}

	private void writeFontTable(DataOutputStream out) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		DataOutputStream tmp = new DataOutputStream(data);

		tmp.writeInt(fonts.size());
		// HashMap order, so font order in the file can vary; the reader keys by id and does not
		// depend on it.
		for (Integer key : fonts.keySet()) {
			FontData font = fonts.get(key);
			tmp.writeInt(key.intValue());
			font.writeTo(tmp);
		}
		tmp.flush();
		tmp.close();
		tmp = null;
		byte[] result = data.toByteArray();
		// The length prefix lets the reader take exactly this block even if its contents cannot be
		// parsed.
		out.writeInt(result.length);
		out.write(result);
		out.flush();
	}

	private void readFontTable(DataInputStream in) throws IOException {
		int length = in.readInt();
		byte[] result = readBlock(in, length);

		DataInputStream tmp = new DataInputStream(new ByteArrayInputStream(result));
		try {
			fonts.clear();
			int count = tmp.readInt();
			for (int i = 0; i < count; i++) {
				Integer key = new Integer(tmp.readInt());
				FontData font = new FontData();
				font.readFrom(tmp);
				fonts.put(key, font);
			}
		} catch (IOException ex) {
			;
		}
		tmp.close();
		tmp = null;
	}

	/**
	 * reads up to the given number of bytes, growing the buffer only as data actually arrives
	 */
	private static byte[] readBlock(DataInputStream in, int length) throws IOException {
		// Allocates at most 64 KiB up front, so a large length read from the stream does not
		// reserve memory until data arrives. A short stream returns fewer bytes.
		if (length < 0) {
			throw new IOException("Invalid block length " + length);
		}
		ByteArrayOutputStream block = new ByteArrayOutputStream();
		byte[] buffer = new byte[Math.min(length, 64 * 1024)];
		int remaining = length;
		while (remaining > 0) {
			int len = in.read(buffer, 0, Math.min(remaining, buffer.length));
			if (len <= 0) {
				break;
			}
			block.write(buffer, 0, len);
			remaining -= len;
		}
		return block.toByteArray();
	}

	/**
	 * load a font for the thema. this sets the themas image (or changes it, if it already had one).
	 * <p>
	 * If the thema already had a font, that font is removed unless another thema refers to it (by length)
	 *
	 */
	public void loadFontFile(String fontFile, int index) {
		Theme thema = getThema(index);

		// The old font is dropped only when no other thema uses the same key.
		if (thema.isImageSet()) {
			int length = thema.getImageLength();
			boolean reUsed = false;
			for (int t = 0; t < themas.size(); t++) {
				if (t == index) {
					// don't consider the same thema
					continue;
				}
				if (length == getThema(t).getImageLength()) {
					// the font is re-used...
					reUsed = true;
				}
			}
			if (!reUsed) {
				// the font's not been used elsewhere...
				fonts.remove(new Integer(length));
			}
		}
		try {
			BufferedInputStream input = new BufferedInputStream(new FileInputStream(fontFile));
			ByteArrayOutputStream data = new ByteArrayOutputStream();

			final int bufLength = 64 * 1024;
			byte[] buffer = new byte[bufLength];

			int len;
			while ((len = input.read(buffer)) > 0) {
				data.write(buffer, 0, len);
			}
			input.close();
			input = null;
			attachFont(thema, data.toByteArray());
		} catch (FileNotFoundException ex) {
			// Read failures here are raised as Error, not returned as false like the file load and
			// save methods.
			throw new Error("Unable to open font file '" + fontFile + "'. File does not exist.");
		} catch (IOException ioex) {
			throw new Error("Unable to read from font file '" + fontFile + "'. Message: " + ioex.getMessage());
		}
	}

	public boolean attachFont(Theme thema, byte[] imageData) {
		FontData font = new FontData(imageData);
		// Fonts with the same byte sum share a key; the later one replaces the earlier in the map.
		fonts.put(new Integer(font.getId()), font);
		thema.setImage(font.getId(), font.getData());
		addThema(thema);
		return true;
	}

	/**
	 * The font is removed only when no thema refers to the key.
	 */
	public void removeFontIfUnused(int length) {
		boolean removeFont = false;
		for (int t = 0; t < themas.size(); t++) {
			if (getThema(t).getImageLength() == length) {
				removeFont = true;
			}
		}
		if (!removeFont) {
			fonts.remove(new Integer(length));
		}
	}

	/**
	 * @param font
	 *            which is currently used by at least one theme
	 * @return true if no more than one theme uses the font
	 */
	public boolean isFontUnique(int font) {
		// Counts themas that use the key, so an unused font also counts as unique.
		int usages = 0;
		for (int t = 0; t < themas.size(); t++) {
			if (getThema(t).getImageLength() == font) {
				usages++;
			}
		}
		return usages <= 1;
	}

	public List<FontData> getFonts() {
		List<FontData> result = new ArrayList<FontData>();
		for (Integer key : fonts.keySet()) {
			result.add(fonts.get(key));
		}
		return result;
	}

	/**
	 * Returns the live map; changes act on this library directly.
	 */
	public HashMap<Integer, FontData> getFontMap() {
		return fonts;
	}

	/**
	 * Stores the given map itself, so later changes by the caller show up here.
	 */
	public void setFontMap(HashMap<Integer, FontData> fonts) {
		this.fonts = fonts;
	}

	public static class FontData {

		private int id = 0;
		private byte[] data = null;

		public FontData(byte[] rawData) {
			if (rawData != null) {
				// Copied so that later changes to rawData do not alter the stored font or its id.
				data = new byte[rawData.length];
				System.arraycopy(rawData, 0, data, 0, rawData.length);
				Checksum crc = new Checksum();
				crc.updateBytes(data);
				id = crc.getByteSum();
			}
		}

		public FontData() {
			// nothing
		}

		/**
		 * Gets the identifier for the font
		 */
		public int getId() {
			return id;
		}

		/**
		 * Set the identifier for the font
		 */
		public void setId(int id) {
			this.id = id;
		}

		/**
		 * Gets the data for the font
		 */
		public byte[] getData() {
			return data;
		}

		/**
		 * Set the data for the font
		 */
		public void setData(byte[] data) {
			this.data = data;
		}

		public void writeTo(DataOutputStream out) throws IOException {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			DataOutputStream tmp = new DataOutputStream(data);

			// Without data the block is empty; readFrom then fails on the first readInt and leaves
			// id and data unchanged.
			if (this.data != null) {
				tmp.writeInt(id);
				tmp.writeInt(this.data.length);
				tmp.write(this.data);
			}
			tmp.flush();
			tmp.close();
			tmp = null;
			byte[] result = data.toByteArray();
			out.writeInt(result.length);
			out.write(result);
			out.flush();
		}

		public void readFrom(DataInputStream in) throws IOException {
			int length = in.readInt();
			byte[] result = readBlock(in, length);

			DataInputStream tmp = new DataInputStream(new ByteArrayInputStream(result));
			try {
				id = tmp.readInt();
				length = tmp.readInt();
				this.data = readBlock(tmp, length);
			} catch (IOException ex) {
				;
			}
			tmp.close();
			tmp = null;
		}
	}

	/**
	 * this method is only intended to gather the defaultThema, do not use it otherwise.
	 */
	public static Theme getDefaultThema() {
		return DEFAULT_THEMA;
	}

	public void resetToDefault() {
		addThema(getDefaultThema());
	}

	/**
	 * Case-sensitive, unlike findThemaIgnoreCase; a null name returns null.
	 */
	public Theme findThemaByName(String name) {
		if (name != null) {
			for (int t = 0; t < count(); t++) {
				Theme thema = getThema(t);
				if (name.equals(thema.getName())) {
					return thema;
				}
			}
		}
		return null;
	}

	private static class ThemaList extends ArrayList<Theme> {

		public ThemaList() {
		}

		public void addIfAbsent(Theme element) {
			int index = indexOf(element);
			if (index == -1) {
				add(element);
			} else {
				set(index, element);
			}
		}
	}

	/**
	 * Appends to the given list without clearing it.
	 */
	public void exportThemas(List<Object> mergeFrom) {
		for (Theme t : themas) {
			mergeFrom.add(t.getStorage());
		}
	}
}
