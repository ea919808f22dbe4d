/*
 * Tests the retailer list parser by writing a list file and calling doInBackground directly, so it
 * runs on the test thread. Rows are sorted into per-county lists on RetailersCollection.
 */
package no.cyvaren.apps.forstehjelpsviseren.objs;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AsyncTask_ParseRetailersInfoTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private RetailersCollection parse(String name, String list) throws Exception {
		Files.write(new File(context.getFilesDir(), name).toPath(), list.getBytes(StandardCharsets.UTF_8));
		return new AsyncTask_ParseRetailersInfo(context, null, "list.txt", "backup.txt").doInBackground();
	}

	private static int total(RetailersCollection col) throws Exception {
		int n = 0;
		// Treats every public field of RetailersCollection as a List and sums their sizes to count
		// all retailers kept.
		for (Field f : RetailersCollection.class.getFields()) {
			n += ((List<?>) f.get(col)).size();
		}
		return n;
	}

	@Test
	public void countiesMatchIgnoringCaseAndUnknownOnesAreDropped() throws Exception {
		RetailersCollection col = parse("list.txt", "fylke;navn\n"
				+ "MØRE OG ROMSDAL;A;1;62.4;6.1;a;b\n"
				+ "Ostfold;B;1;59.2;10.9;a;b\n"
				+ "Svalbard;C;1;78.2;15.6;a;b\n"
				+ "sør-trøndelag;D;1;63.4;10.4;a;b;c\n");
		// Upper-case MØRE OG ROMSDAL and lower-case sør-trøndelag match their counties, while
		// Ostfold without the Ø and Svalbard match none and are dropped, which gives 2. A
		// seven-field row leaves AdrLine3 null, and an eighth field fills it.
		assertEquals(2, total(col));
		assertEquals("A", col.moreromsdal.get(0).Name);
		assertEquals(null, col.moreromsdal.get(0).AdrLine3);
		assertEquals("c", col.sortrondelag.get(0).AdrLine3);
	}

	@Test
	public void emptyLastFieldsAndBlankLinesKeepTheOtherRows() throws Exception {
		RetailersCollection col = parse("list.txt", "Fylke;Navn\n"
				+ "Oslo;A;1;59.9;10.7;a;\n"
				+ "\n"
				+ "Oslo;B;1;59.9;10.7;a;b\n");
		assertEquals(2, col.oslo.size());
		// A trailing empty field is kept as an empty AdrLine2, and the blank line is skipped
		// without losing the row after it.
		assertEquals("", col.oslo.get(0).AdrLine2);
	}

	@Test
	public void readsTheBackupWhenTheListIsMissing() throws Exception {
		// With list.txt deleted the parser falls back to backup.txt, which here has no header
		// line.
		new File(context.getFilesDir(), "list.txt").delete();
		RetailersCollection col = parse("backup.txt", "Vest-Agder;E;2;58.1;8.0;a;b\n");
		assertEquals("E", col.vestagder.get(0).Name);
	}
}
