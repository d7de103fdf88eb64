/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): a session with the
 * filing server. Each call (connection test, send, receipt) runs on its own thread and reports to
 * its listener when the server has answered.
 * Protocol (shared with the filing-server stand-in, stubs/src/test/java/stubs/efiling):
 *   GET  {server URL}                               connection test, 2xx = reachable
 *   POST {server URL}submissions                    multipart/form-data: part "submission" (head
 *        data as java.util.Properties), "document" (the PDF), "descriptor" (XML), "attachment.N"
 *        (one per attachment; its name, label, file name, time, size and zip flag are in the head
 *        data under attachment.N.*); answer: Properties reference, timestamp (ISO-8601), or on
 *        refusal an error status with Properties status, message
 *   GET  {server URL}submissions/{reference}/receipt the receipt text of a sent submission
 */
package com.beltavia.efiling.client.model;

import com.beltavia.efiling.api.model.ClientType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ColorInfo {

	private static final Logger LOG = LoggerFactory.getLogger(ColorInfo.class);

	private final SubmissionBuilder builder;
	private final String title;
	private final String subtitle;
	private final ClientType clientType;
	private final Locale language;
	private final String id = UUID.randomUUID().toString();
	private final Map<String, String> properties = new LinkedHashMap<String, String>();
	private URI serverUri;
	private int timeoutMillis;
	private KeyManager keyManager;
	private LogLevel logLevel = LogLevel.none;
	private volatile Boolean connectionTestResult;
	private volatile String reference;

	public ColorInfo(SubmissionBuilder builder, String title, String subtitle, ClientType clientType, Locale language) {
		this.builder = builder;
		this.title = title;
		this.subtitle = subtitle;
		this.clientType = clientType;
		this.language = language;
	}

	public String getId() {
		return id;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	public void setTimeout(int timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	public void setKeyManager(KeyManager keyManager) {
		this.keyManager = keyManager;
	}

	public void setLogLevel(LogLevel logLevel) {
		this.logLevel = logLevel;
	}

	/** The base URL of the filing server; the paths above are resolved against it. */
	public void setServerUrl(String url) throws MalformedURLException {
		if (url == null)
			throw new MalformedURLException("No server URL.");
		try {
			serverUri = new URL(url.endsWith("/") ? url : url + "/").toURI();
		} catch (URISyntaxException ex) {
			throw new MalformedURLException(ex.getMessage());
		}
	}

	/** null until a connection test has ended */
	public Boolean getConnectionTestResult() {
		return connectionTestResult;
	}

	/** @return false if the test cannot start (no server URL) */
	public boolean startConnectionTest(final ActionListener listener) {
		if (serverUri == null)
			return false;
		start("connection-test", () -> {
			boolean reachable;
			try {
				HttpResponse<String> answer = client().send(get(serverUri), HttpResponse.BodyHandlers.ofString());
				trace("GET " + serverUri + " -> " + answer.statusCode());
				reachable = answer.statusCode() / 100 == 2;
			} catch (Throwable ex) {
				LOG.warn("eFiling connection test failed: " + ex);
				reachable = false;
			}
			connectionTestResult = reachable;
			listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "connectionTest"));
		});
		return true;
	}

	/** @return false if sending cannot start (no server URL) */
	public boolean send(final TransmissionListener listener) {
		if (serverUri == null)
			return false;
		start("send", () -> transmit(listener));
		return true;
	}

	/** @return false if there is nothing to ask for (no server URL or nothing sent yet) */
	public boolean requestReceipt(final ReceiptCallback callback) {
		if (serverUri == null || reference == null)
			return false;
		start("receipt", () -> {
			URI uri = serverUri.resolve("submissions/" + URLEncoder.encode(reference, StandardCharsets.UTF_8) + "/receipt");
			try {
				HttpResponse<String> answer = client().send(get(uri), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
				trace("GET " + uri + " -> " + answer.statusCode());
				if (answer.statusCode() / 100 == 2)
					callback.setReceiptId(answer.body());
				else
					callback.setError(answer.statusCode(), answer.body());
			} catch (Throwable ex) {
				callback.setError(-1, ex.toString());
			}
		});
		return true;
	}

	private void transmit(TransmissionListener listener) {
		try {
			Submission submission = builder.getSubmission();
			Properties head = new Properties();
			head.setProperty("session", id);
			head.setProperty("calendarYear", String.valueOf(submission.getCalendarYear()));
			head.setProperty("tin", String.valueOf(submission.getTin()));
			head.setProperty("formCode", String.valueOf(submission.getFormCode()));
			head.setProperty("businessNumber", String.valueOf(submission.getBusinessNumber()));
			head.setProperty("barcode", String.valueOf(submission.getBarcode()));
			head.setProperty("title", String.valueOf(title));
			head.setProperty("subtitle", String.valueOf(subtitle));
			head.setProperty("clientType", String.valueOf(clientType));
			head.setProperty("language", language.toLanguageTag());
			for (Map.Entry<String, String> property : properties.entrySet())
				head.setProperty("property." + property.getKey(), String.valueOf(property.getValue()));

			Multipart body = new Multipart();
			AttachmentEntry[] attachments = builder.getAttachments();
			int files = attachments.length + 2;
			int step = 0;

			listener.onProgress(step++, "declaration.pdf");
			byte[] document = read(submission.getDocument());
			// Without its document the submission is still sent; the server decides.
			if (document != null)
				body.addFile("document", "declaration.pdf", "application/pdf", document);
			if (cancelled(listener, step, files))
				return;

			listener.onProgress(step++, "descriptor.xml");
			byte[] descriptor = read(builder.getDescriptor());
			if (descriptor != null)
				body.addFile("descriptor", "descriptor.xml", "application/xml", descriptor);
			if (cancelled(listener, step, files))
				return;

			for (AttachmentEntry attachment : attachments) {
				String key = "attachment." + attachment.getIndex();
				listener.onProgress(step++, attachment.getFileName());
				head.setProperty(key + ".name", String.valueOf(attachment.getName()));
				head.setProperty(key + ".label", attachment.getLabel() == null ? "" : attachment.getLabel().getPath());
				head.setProperty(key + ".fileName", String.valueOf(attachment.getFileName()));
				head.setProperty(key + ".size", String.valueOf(attachment.getSize()));
				head.setProperty(key + ".zip", String.valueOf(attachment.isZip()));
				if (attachment.getTimestamp() != null)
					head.setProperty(key + ".timestamp", attachment.getTimestamp().toInstant().toString());
				body.addFile(key, attachment.getFileName(), attachment.isZip() ? "application/zip"
						: "application/octet-stream", attachment.getBytes());
				if (cancelled(listener, step, files))
					return;
			}
			ByteArrayOutputStream headBytes = new ByteArrayOutputStream();
			head.store(headBytes, null);
			body.addFile("submission", "submission.properties", "text/plain", headBytes.toByteArray());

			URI uri = serverUri.resolve("submissions");
			byte[] bytes = body.toBytes();
			HttpRequest request = HttpRequest.newBuilder(uri)
					.header("Content-Type", "multipart/form-data; boundary=" + body.boundary)
					.POST(HttpRequest.BodyPublishers.ofByteArray(bytes)).build();
			HttpResponse<String> answer = client().send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
			listener.onBytes(bytes.length);
			trace("POST " + uri + " (" + bytes.length + " bytes) -> " + answer.statusCode() + " " + answer.body());

			Properties result = new Properties();
			result.load(new StringReader(answer.body()));
			if (answer.statusCode() / 100 == 2 && result.getProperty("reference") != null) {
				reference = result.getProperty("reference");
				listener.onResult(reference, Date.from(Instant.parse(result.getProperty("timestamp"))));
			} else {
				listener.onHttpError(answer.statusCode(), result.getProperty("message", ""));
				if (result.getProperty("status") != null)
					listener.onStatus(Integer.parseInt(result.getProperty("status").trim()), result.getProperty("message"), false);
				listener.onResult(null, null);
			}
		} catch (Throwable ex) {
			// whatever fails, the listener hears the end (the caller waits for it)
			LOG.warn("eFiling submission failed.", ex);
			listener.onStatus(-1, ex.toString(), false);
			listener.onResult(null, null);
		}
	}

	private boolean cancelled(TransmissionListener listener, int done, int files) {
		if (!listener.onCancelCheck(100.0 * done / files))
			return false;
		listener.onStatus(-1, "Cancelled.", false);
		listener.onResult(null, null);
		return true;
	}

	private static byte[] read(AttachmentContent content) throws IOException {
		if (content == null)
			return null;
		try (InputStream in = content.getInputStream()) {
			return in == null ? null : in.readAllBytes();
		}
	}

	private HttpRequest get(URI uri) {
		HttpRequest.Builder request = HttpRequest.newBuilder(uri).GET();
		if (timeoutMillis > 0)
			request.timeout(Duration.ofMillis(timeoutMillis));
		return request.build();
	}

	private HttpClient client() throws GeneralSecurityException {
		HttpClient.Builder client = HttpClient.newBuilder();
		if (timeoutMillis > 0)
			client.connectTimeout(Duration.ofMillis(timeoutMillis));
		if (keyManager != null) {
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(new KeyManager[] { keyManager }, null, null);
			client.sslContext(ssl);
		}
		return client.build();
	}

	private void trace(String text) {
		if (logLevel == LogLevel.all)
			LOG.info("eFiling " + text);
		else
			LOG.debug("eFiling {}", text);
	}

	private static void start(String name, Runnable work) {
		Thread thread = new Thread(work, "efiling-" + name);
		thread.setDaemon(true);
		thread.start();
	}

	/** A multipart/form-data body. */
	private static final class Multipart {

		final String boundary = "efiling-" + UUID.randomUUID();
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();

		void addFile(String name, String fileName, String contentType, byte[] content) throws IOException {
			String head = "--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + name + "\"; filename=\""
					+ String.valueOf(fileName).replace("\"", "'") + "\"\r\n"
					+ "Content-Type: " + contentType + "\r\n\r\n";
			out.write(head.getBytes(StandardCharsets.UTF_8));
			out.write(content);
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}

		byte[] toBytes() {
			byte[] end = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
			out.write(end, 0, end.length);
			return out.toByteArray();
		}
	}
}
