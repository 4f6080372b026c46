/*
 * Runs SQL statements and queries against the app's SQLite file through one shared read-write
 * handle.
 */
package Info.Pritaren.Space1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class QueryDataBase {

	/**
	 * Fixed once when the class loads, from whatever PathSave holds at that moment.
	 */
	public static String PathSQL=StringData.PathSave + "/InfoDataZibV1.db";
	// One handle serves every call; it is opened on first use, and again when PathSQL changes.
	private static SQLiteDatabase DataBase;
	private static synchronized SQLiteDatabase Open()
	{
		if(DataBase==null||!DataBase.getPath().equals(PathSQL))
			DataBase=SQLiteDatabase.openDatabase(PathSQL,null,SQLiteDatabase.OPEN_READWRITE);
		return DataBase;
	}
	public static void RunQuery(String Command)
	{
		SQLiteDatabase DB =Open();
		DB.execSQL(Command);
	}
	
	public static void RunQuery(String Command, Object[] Args)
	{
		SQLiteDatabase DB =Open();
		DB.execSQL(Command,Args);
	}
	
	public static Cursor RunQueryWithResult(String Command)
	{
		SQLiteDatabase DB =Open();
		// The caller owns the returned cursor and must close it.
		return DB.rawQuery(Command,null);
	}
}
