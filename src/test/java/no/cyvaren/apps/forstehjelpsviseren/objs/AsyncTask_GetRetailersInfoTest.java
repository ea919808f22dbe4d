/*
 * Tests the retailer download against a local HTTP server on a free loopback port. The handler
 * reads the body and status fields on every request, so the test changes the response between
 * fetches. fetch() runs the task with the list and backup file names and blocks on get() for its
 * true or false result.
 */
package no.cyvaren.apps.forstehjelpsviseren.objs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AsyncTask_GetRetailersInfoTest {
	private String body;
	private int status = 200;

	private boolean fetch(Context c, String url) throws Exception {
		return new AsyncTask_GetRetailersInfo(c, "list.txt", "backup.txt").execute(url).get();
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void fetchesTheListKeepsTheOldOneAsBackupAndReportsFailure() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		String url = "http://localhost:" + server.getAddress().getPort() + "/list";
		Context c = RuntimeEnvironment.getApplication();
		File dir = c.getFilesDir();
		try {
			// The saved list gets a trailing newline added. With no earlier list there is nothing
			// to move, so no backup file is created.
			body = "Fylke;Navn\nOslo;Butikk A;1;2;3;a;b";
			assertTrue(fetch(c, url));
			assertEquals(body + "\n", read(new File(dir, "list.txt")));
			assertFalse(new File(dir, "backup.txt").exists());

			String first = body + "\n";
			body = "Fylke;Navn\nØstfold;Butikk B;1;2;3;a;b";
			// A second successful fetch moves the previous list into the backup file.
			assertTrue(fetch(c, url));
			assertEquals(body + "\n", read(new File(dir, "list.txt")));
			assertEquals(first, read(new File(dir, "backup.txt")));

			String second = body + "\n";
			// A 404 reports false and leaves the current list in place.
			status = 404;
			body = "Not found";
			assertFalse(fetch(c, url));
			assertEquals(second, read(new File(dir, "list.txt")));
		} finally {
			server.stop(0);
		}
		// With the server stopped the connection fails, and that is also reported as false.
		assertFalse(fetch(c, url));
	}
}
