package com.obdavel.schema;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's local SQLite database. Tables are declared with configureTables (name, primary key,
 * columns, column types; a primary key that is a full column definition such as "INTEGER PRIMARY
 * KEY AUTOINCREMENT NOT NULL" becomes an extra _id column). Rows are read as one Hashtable per row
 * (column → value, SQL NULLs left out); a read that finds no rows gives null.
 */
public class AnalyticsSdk extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "aldano.db";
	private static final int DATABASE_VERSION = 1;

	/** table → {primary key, columns, types}; every configureTables call adds to it. */
	private static final Map<String, Object[]> tables = new LinkedHashMap<String, Object[]>();
	private static AnalyticsSdk instance = null;

	private SQLiteDatabase db = null;

	private AnalyticsSdk(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static synchronized AnalyticsSdk getInstance(Context context) {
		if (instance == null) {
			instance = new AnalyticsSdk(context.getApplicationContext());
		}
		return instance;
	}

	public static synchronized void configureTables(List<String> names, List<String> primaryKeys,
			List<List<String>> columns, List<List<String>> types) {
		for (int i = 0; i < names.size(); i++) {
			tables.put(names.get(i), new Object[] { primaryKeys.get(i), columns.get(i), types.get(i) });
		}
		if (instance != null && instance.db != null) {
			instance.createTables(instance.db);
		}
	}

	/** Doubles single quotes, for a value inside '...'. */
	public static String escape(String value) {
		return value == null ? "" : value.replace("'", "''");
	}

	public synchronized void open() {
		if (db == null || !db.isOpen()) {
			db = getWritableDatabase();
		}
		createTables(db);
	}

	/** Drops every configured table and creates it again, empty. */
	public synchronized void reset(Context context) {
		open();
		for (String table : tables.keySet()) {
			db.execSQL("DROP TABLE IF EXISTS " + table);
		}
		createTables(db);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		createTables(database);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	@SuppressWarnings("unchecked")
	private static synchronized void createTables(SQLiteDatabase database) {
		for (Map.Entry<String, Object[]> table : tables.entrySet()) {
			String key = (String) table.getValue()[0];
			List<String> columns = (List<String>) table.getValue()[1];
			List<String> types = (List<String>) table.getValue()[2];
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table.getKey() + " (");
			boolean keyIsColumn = columns.contains(key);
			if (!keyIsColumn) {
				sql.append("_id ").append(key).append(", ");
			}
			for (int i = 0; i < columns.size(); i++) {
				sql.append(columns.get(i)).append(' ').append(types.get(i));
				if (keyIsColumn && columns.get(i).equals(key)) {
					sql.append(" PRIMARY KEY");
				}
				sql.append(i < columns.size() - 1 ? ", " : ")");
			}
			database.execSQL(sql.toString());
		}
	}

	private SQLiteDatabase db() {
		if (db == null || !db.isOpen()) {
			open();
		}
		return db;
	}

	/** The rows of table where the condition holds; each ? in where takes the next of whereArgs. */
	public List<Dictionary<String, Object>> query(String table, String where, String orderBy, String... whereArgs) {
		return rows(db().query(table, null, where, whereArgs, null, null, orderBy));
	}

	public List<Dictionary<String, Object>> rawQuery(String sql) {
		return rows(db().rawQuery(sql, null));
	}

	private static List<Dictionary<String, Object>> rows(Cursor cursor) {
		List<Dictionary<String, Object>> rows = new ArrayList<Dictionary<String, Object>>();
		try {
			while (cursor.moveToNext()) {
				Dictionary<String, Object> row = new Hashtable<String, Object>();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					switch (cursor.getType(i)) {
					case Cursor.FIELD_TYPE_INTEGER:
						row.put(cursor.getColumnName(i), cursor.getLong(i));
						break;
					case Cursor.FIELD_TYPE_FLOAT:
						row.put(cursor.getColumnName(i), cursor.getDouble(i));
						break;
					case Cursor.FIELD_TYPE_STRING:
						row.put(cursor.getColumnName(i), cursor.getString(i));
						break;
					case Cursor.FIELD_TYPE_BLOB:
						row.put(cursor.getColumnName(i), new String(cursor.getBlob(i)));
						break;
					default:
						break;
					}
				}
				rows.add(row);
			}
		} finally {
			cursor.close();
		}
		return rows.isEmpty() ? null : rows;
	}

	public int count(String table, String where, String... whereArgs) {
		Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + table + (where == null ? "" : " WHERE " + where), whereArgs);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public long insert(String table, Dictionary<String, String> values, String nullColumnHack) {
		ContentValues contentValues = new ContentValues();
		for (Enumeration<String> keys = values.keys(); keys.hasMoreElements();) {
			String key = keys.nextElement();
			contentValues.put(key, values.get(key));
		}
		return db().insert(table, nullColumnHack, contentValues);
	}

	public int update(String table, ContentValues values, String where) {
		return db().update(table, values, where, null);
	}

	/** Inserts the row, or replaces the row with the same primary key. */
	public long replace(String table, ContentValues values, String nullColumnHack) {
		return db().replace(table, nullColumnHack, values);
	}

	public int delete(String table, String where) {
		return db().delete(table, where, null);
	}
}
