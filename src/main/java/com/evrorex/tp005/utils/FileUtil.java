package com.evrorex.tp005.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.evrorex.tp005.base.MyApplication;

import java.io.File;

/**
 * File locations.
 */
public class FileUtil {

	private FileUtil() {
	}

	/** Writable base folder: the app's external files dir, else its internal files dir. */
	public static String getRootPath() {
		MyApplication app = MyApplication.getInstance();
		if (app != null) {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File ext = app.getExternalFilesDir(null);
				if (ext != null) {
					return ext.getAbsolutePath();
				}
			}
			return app.getFilesDir().getAbsolutePath();
		}
		// no application yet: shared storage root
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * File path of a file:// or content:// Uri, read from the MediaStore DATA column;
	 * falls back to the Uri's own path. Never null.
	 */
	public static String getRealPath(Context context, Uri uri) {
		if (uri == null) {
			return "";
		}
		String scheme = uri.getScheme();
		String path = null;
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			path = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri,
						new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						path = cursor.getString(index);
					}
				}
			} catch (Exception e) {
				// provider without a DATA column: use the Uri path below
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		if (path == null) {
			path = uri.getPath();
		}
		return path == null ? "" : path;
	}
}
