/*
 * Mirrors every .properties file under the working directory's src folder into the same relative
 * path under the working directory itself. main resolves both roots, copyDirContent walks the
 * source tree, and copyFile does the byte copy for each file that needs it.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PropertiesFilesCopier {

	private static final int READ_SIZE = 2048;

	public PropertiesFilesCopier() {
		super();
	}

	private void copyFile(String sourceFilename, String destinationFilename) {
		System.out.println("copying " + sourceFilename);

		try {
			File oldFile = new File(destinationFilename);
			if ( oldFile.exists() ) {
				oldFile.delete();
			}
			FileInputStream input = new FileInputStream(sourceFilename);
			FileOutputStream output = new FileOutputStream(destinationFilename);
			byte[] bytes = new byte[READ_SIZE];
			int count;
			// read returns -1 only at end of stream and may fill less than the buffer, so only
			// count bytes are written; a 5000-byte file goes as 2048, 2048, 904.
			count = input.read(bytes, 0, READ_SIZE);
			while( count != -1 ) {
				output.write(bytes, 0, count);
				count = input.read(bytes, 0, READ_SIZE);	
			}
			input.close();
			output.close();
		} catch ( IOException e) {
			// A failed copy is only printed, so the walk goes on with the remaining files.
			e.printStackTrace();
		}
	}

	// Copies missing or outdated .properties files, then recurses into subdirectories.
	private void copyDirContent(String sourceDirName, String destinationDirName) {

		File sourceDir = new File(sourceDirName);
		File[] files = sourceDir.listFiles();
		for ( int i=0; i<files.length; i++) {
			if ( files[i].isFile() ) {
				String filename = files[i].getName();
				if ( filename.endsWith(".properties") ) {
					File destFile = new File(destinationDirName, filename);
					// Equal timestamps skip the copy; the fresh copy gets a newer time, so a rerun
					// skips unchanged files.
					if ( (!destFile.exists()) || (destFile.lastModified() < files[i].lastModified()) ) {
						copyFile(files[i].getAbsolutePath(), destFile.getAbsolutePath() );
					}
				}
			}
		}
		for (int i=0; i<files.length; i++) {
			if ( files[i].isDirectory() ) {
				String childDirName = files[i].getName();
				File destFile = new File(destinationDirName, childDirName);
				if ( !destFile.exists() ) {
					// Every source subdirectory is created here, even one holding no .properties
					// files.
					destFile.mkdir();
				}
				copyDirContent(files[i].getAbsolutePath(), destFile.getAbsolutePath() );
			}
		}
	}

	public static void main(String[] args) {
		File file = new File("src");
		String sourceDir = file.getAbsolutePath();
		file = new File(".");
		String destinationDir = file.getAbsolutePath();
		System.out.println(sourceDir + ":" + destinationDir);
		PropertiesFilesCopier copier = new PropertiesFilesCopier();
		copier.copyDirContent(sourceDir, destinationDir);
	}
	
}
