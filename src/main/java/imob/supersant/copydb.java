package imob.supersant;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the question database that ships as the asset SuperSant to where the app keeps its
 * databases, replacing whatever file is there.
 */
public class copydb {
	private static final String DATABASE_NAME = "SuperSant";
	private final Context context;

	public copydb(Context context) {
		this.context = context;
	}

	public void copyDataBase() {
		File target = context.getDatabasePath(DATABASE_NAME);
		target.getParentFile().mkdirs();
		try {
			InputStream in = context.getAssets().open(DATABASE_NAME);
			OutputStream out = new FileOutputStream(target);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			throw new RuntimeException("Error copying database", e);
		}
	}
}
