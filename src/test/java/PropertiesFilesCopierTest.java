import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertiesFilesCopierTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File write(String path, String content) throws Exception {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), path).toPath()), StandardCharsets.UTF_8);
	}

	private void runCopier() throws Exception {
		String java = System.getProperty("java.home") + "/bin/java";
		Process process = new ProcessBuilder(java, "-cp", new File("target/classes").getAbsolutePath(), "PropertiesFilesCopier")
			.directory(folder.getRoot()).inheritIO().start();
		assertEquals(0, process.waitFor());
	}

	@Test
	public void copiesPropertiesFilesAndCreatesFolders() throws Exception {
		write("src/top.properties", "top=1");
		write("src/one/two/deep.properties", "deep=2");
		write("src/one/two/notes.txt", "notes");
		new File(folder.getRoot(), "src/empty").mkdirs();
		runCopier();
		assertEquals("top=1", read("top.properties"));
		assertEquals("deep=2", read("one/two/deep.properties"));
		assertFalse(new File(folder.getRoot(), "one/two/notes.txt").exists());
		assertTrue(new File(folder.getRoot(), "empty").isDirectory());
	}

	@Test
	public void replacesOnlyCopiesOlderThanTheirSource() throws Exception {
		long time = 1000000000000L;
		write("src/newer.properties", "source").setLastModified(time);
		write("src/older.properties", "source").setLastModified(time);
		write("newer.properties", "kept").setLastModified(time + 60000);
		write("older.properties", "old").setLastModified(time - 60000);
		runCopier();
		assertEquals("kept", read("newer.properties"));
		assertEquals("source", read("older.properties"));
	}
}
