/*
 * Runs the SZ report runner four ways over one return XML file and writes each result as a PDF
 * into the output folder. Every run gets its own ReportRunner, set to Swiss German with an empty
 * label and fed a stream opened on the input file. The chosen job runs while that stream is open,
 * and its output is read from the runner afterwards. A fourth run submits the return and yields
 * two outputs; it happens only when the system property is set.
 */
import com.beltavia.module.report.sz.ReportRunner;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

/**
 * Prints a return's XML, as EtaxExportSzApp writes it, with the SZ print job's start
 * ReportRunner: preview.pdf, tax-preview.pdf and official.pdf in the output folder. With
 * -DBASE_URL_FOR_TEST set (the filing server), it also submits the return (runSubmission) and
 * writes listing.pdf and receipt.pdf. The forms, their catalog and the form list come from the
 * class path; run it where ./reports/ holds the dynamic forms' designs.
 *
 * java -cp "$CP" examples/PrintReturn.java out.xml outdir
 */
public class PrintReturn {

	/**
	 * Lets main pass a ReportRunner method reference as the job; the throws clause lets those
	 * methods throw checked exceptions.
	 */
	interface Run {
		void run(ReportRunner runner) throws Exception;
	}

	/**
	 * The stream is closed as soon as the job returns or fails, so the job must read all the data
	 * inside run.run.
	 */
	static ReportRunner run(String data, Run run) throws Exception {
		ReportRunner runner = new ReportRunner();
		runner.setLocale(new Locale("de", "CH"));
		runner.setLabel("");
		try (InputStream in = new FileInputStream(data)) {
			runner.setDataStream(in);
			run.run(runner);
		}
		return runner;
	}

	public static void main(String[] args) throws Exception {
		// args[0] is the input XML and args[1] the output folder, created with any missing
		// parents; with fewer than two arguments this throws.
		Path out = Files.createDirectories(Path.of(args[1]));
		Files.write(out.resolve("preview.pdf"), run(args[0], ReportRunner::runPrintPreview).getPrimaryOutput());
		Files.write(out.resolve("tax-preview.pdf"), run(args[0], ReportRunner::runTaxCalculationPreview).getPrimaryOutput());
		Files.write(out.resolve("official.pdf"), run(args[0], ReportRunner::runOfficialPrint).getPrimaryOutput());
		// Only presence is checked, so any value, even an empty one, turns submission on.
		if (System.getProperty("BASE_URL_FOR_TEST") != null) {
			ReportRunner submitted = run(args[0], ReportRunner::runSubmission);
			Files.write(out.resolve("listing.pdf"), submitted.getPrimaryOutput());
			Files.write(out.resolve("receipt.pdf"), submitted.getSecondaryOutput());
		}
	}
}
