/*
 * Provides the app's place database, which ships as an asset file. It is copied into the app's
 * database folder whenever that file cannot be opened. The constructor sets the shared DB_PATH and
 * then opens that copy into the database field through openDataBase, which runs createDataBase
 * before its first open. Queries on the AllPlaces table use the helper's own getWritableDatabase
 * handle, falling back to opening the file by name if that handle is closed. They either return
 * cursors the caller must close or set the favorite flag on one row.
 */
package rs.bayer.agrarweather;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * One name serves as the asset name, the copied file name and the helper's database name.
	 */
	public static String DB_NAME = "rsBayer.db";
	
	/**
	 * Handle opened directly on the copied file; it is separate from the handle that
	 * getWritableDatabase returns.
	 */
	public SQLiteDatabase database;
	/**
	 * Static and shared by all instances; each constructor overwrites it.
	 */
	public static String DB_PATH;
	public final Context context;
	
	public SQLiteDatabase getDb() {
		return database;
	}
	
	public DatabaseHelper(Context context) {
		// Version stays at 1 and the hooks below are empty, so the helper never creates or
		// migrates tables itself.
		super(context, DB_NAME, null, 1);
		
		this.context = context;
		String packageName = context.getPackageName();
		
		// The path is the folder of the file that SQLiteOpenHelper itself opens, so the copied asset
		// is the database that every query reads. It is kept in a static field, so it must be set
		// before openDataBase below runs.
		DatabaseHelper.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		openDataBase();
	}
	
	public void createDataBase() {
		// Existence is judged by whether the file opens, so a file that fails to open also gets
		// the asset copied over it.
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			
			// Opening through the helper first creates the databases folder and an empty file; the
			// copy then overwrites that file. The helper's handle is closed first, or it keeps
			// reading the empty database (and its write-ahead log) instead of the copy.
			this.getReadableDatabase();
			this.close();
			try {
				copyDataBase();
			} catch (IOException e) {
				// The IOException becomes an Error rather than an exception, so ordinary catch
				// blocks do not stop it and construction of the helper fails.
				throw new Error("Error copying database!");
			}
		}
	}
	
	/**
	 * Returns true only if the file opens read-only. An SQLException is logged and returns false,
	 * and a handle that did open is closed at once.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDb = null;
		
		try {
			String myPath = DatabaseHelper.DB_PATH + DatabaseHelper.DB_NAME;
			checkDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLException e) {
			Log.e(getClass().toString(), "Error while checking db");
		}
		if (checkDb != null) {
			checkDb.close();
		}
		return checkDb != null;
	}
	
	private void copyDataBase() throws IOException {
		InputStream externalDbStream = context.getAssets().open(DB_NAME);
		
		String outFileName = DatabaseHelper.DB_PATH + DatabaseHelper.DB_NAME;
		
		OutputStream localDbStream = new FileOutputStream(outFileName);
		
		// Copies in 1024-byte chunks until read returns 0 or -1. For example, a 2500-byte asset is
		// written as 1024, 1024 and 452 bytes.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = externalDbStream.read(buffer)) > 0) {
			localDbStream.write(buffer, 0, bytesRead);
		}
		
		localDbStream.close();
		externalDbStream.close();
	}
	
	/**
	 * Opens the file read-write only once; later calls return the cached handle.
	 */
	public SQLiteDatabase openDataBase() throws SQLException {
		String path = DatabaseHelper.DB_PATH + DatabaseHelper.DB_NAME;
		if (database == null) {
			createDataBase();
			database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		}
		return database;
	}
	
	/**
	 * Closes the directly opened handle and then the helper's own handle.
	 */
	@Override
	public synchronized void close() {
		
		if (database != null) {
			database.close();
		}
		
		super.close();
		
	}
	
	/**
	 * Left empty because the tables arrive with the copied asset file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	/**
	 * Returns every place sorted by nameSer; the caller must close the cursor.
	 */
	public Cursor getAll() {
		SQLiteDatabase db = getWritableDatabase();
		if (!db.isOpen()) {
			// Fallback opens the file of the same name in the app's database folder, creating an
			// empty one if it is absent.
			db = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		}
		Cursor cur = db.rawQuery("SELECT * FROM AllPlaces ORDER BY nameSer", null);
		return cur;
	}
	
	/**
	 * Favorites are the rows whose favorite column is 1.
	 */
	public Cursor getAllFavorites() {
		SQLiteDatabase db = getWritableDatabase();
		if (!db.isOpen()) {
			db = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		}
		Cursor cur = db.rawQuery("SELECT * FROM AllPlaces WHERE favorite=1 ORDER BY nameSer", null);
		return cur;
	}
	
	public Cursor getCity(String city, String postal) {
		SQLiteDatabase db = getWritableDatabase();
		if (!db.isOpen()) {
			db = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		}
		
		Cursor cur = null;
		// The query is chosen by which arguments are non-empty. For example, ("Novi Sad", "")
		// takes the name-only branch, matching nameSer or nameEng without regard to case. If both
		// arguments are empty, no query runs and null is returned.
		if (city.length() > 0 && postal.length() > 0) {
			cur = db.rawQuery("SELECT * FROM AllPlaces WHERE (nameSer=? COLLATE NOCASE OR nameEng=? COLLATE NOCASE) AND postalCode=? ORDER BY nameSer", new String[]{city, city, postal});
		} else if (postal.length() > 0) {
			cur = db.rawQuery("SELECT * FROM AllPlaces WHERE postalCode=? ORDER BY nameSer", new String[]{postal});
		} else if (city.length() > 0) {
			cur = db.rawQuery("SELECT * FROM AllPlaces WHERE (nameSer=? COLLATE NOCASE OR nameEng=? COLLATE NOCASE) ORDER BY nameSer", new String[]{city, city});
		}
		return cur;
	}
	
	/**
	 * Precondition: a row with this exact nameSer and postalCode must exist; otherwise moveToFirst
	 * finds nothing and getInt throws.
	 */
	public String addFavoritePlace(String nameSer, String postalCode) {
		ContentValues cv = new ContentValues();
		cv.put("favorite", 1);
		SQLiteDatabase db = getWritableDatabase();
		if (!db.isOpen()) {
			db = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		}
		
		Cursor cur = db.rawQuery("SELECT * FROM AllPlaces WHERE nameSer=? AND postalCode=?", new String[]{nameSer, postalCode});
		cur.moveToFirst();
		// Column 0 of the matched row is taken as the id that the update uses.
		String id = Integer.toString(cur.getInt(0));
		cur.close();
		db.update("AllPlaces", cv, "id=?", new String[]{id});
		String res = nameSer + context.getString(R.string.db_add_res);
		// The handle is closed here, so the next getWritableDatabase call opens a new one.
		db.close();
		return res;
	}
	
	/**
	 * Uses the same lookup and precondition as addFavoritePlace but sets the flag to 0 and returns
	 * no message.
	 */
	public void deleteFavoritePlace(String nameSer, String postalCode) {
		ContentValues cv = new ContentValues();
		cv.put("favorite", 0);
		SQLiteDatabase db = getWritableDatabase();
		if (!db.isOpen()) {
			db = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		}
		Cursor cur = db.rawQuery("SELECT * FROM AllPlaces WHERE nameSer=? AND postalCode=?", new String[]{nameSer, postalCode});
		cur.moveToFirst();
		String id = Integer.toString(cur.getInt(0));
		cur.close();
		db.update("AllPlaces", cv, "id=?", new String[]{id});
		db.close();
	}
}
