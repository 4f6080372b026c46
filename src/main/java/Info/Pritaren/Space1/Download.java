/*
 * Fetches a URL's whole body into memory and writes it to data.zib under StringData.PathSave. It
 * reads that file back as text with the platform default charset, deletes the file and returns the
 * text; any failure propagates to the caller.
 */
package Info.Pritaren.Space1;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class Download {
	public static String DownloadFromUrl(String URLForDownload)
			throws Throwable {

		URL url = new URL(URLForDownload);
		File file = new File(StringData.PathSave + "/" + "data.zib");

		URLConnection ucon = url.openConnection();
		ucon.setReadTimeout(30000);

		InputStream is = ucon.getInputStream();
		BufferedInputStream bis = new BufferedInputStream(is);

		ByteArrayBuffer baf = new ByteArrayBuffer(50);
		int current = 0;
		while ((current = bis.read()) != -1) {
			baf.append((byte) current);
		}
		bis.close();

		FileOutputStream fos = new FileOutputStream(file);
		fos.write(baf.toByteArray());
		fos.close();

		StringBuilder text = new StringBuilder();
		String str = null;
		BufferedReader br = new BufferedReader(new FileReader(file));
		// Each line, the last one included, gets a '\n', so a body "a\r\nb" comes back as
		// "a\nb\n".
		while ((str = br.readLine()) != null) {
			text.append(str);
			text.append('\n');
		}
		br.close();
		file.delete();

		return text.toString();
	}

}
