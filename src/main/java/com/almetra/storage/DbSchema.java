/*
 * Describes the local database tables as data: fixed column-name and column-type arrays per table,
 * which initSchema copies into four static lists indexed in parallel so that one index gives one
 * table's name, primary key, columns and types. Nothing is built until initSchema runs.
 */
package com.almetra.storage;

import com.obdavel.schema.AnalyticsSdk;
import com.obdavel.schema.ColumnType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

public class DbSchema {

	/**
	 * Each types array matches its columns array by position, e.g. appConfigTypes[2] BLOB is the
	 * type of app_info_json_string.
	 */
	public static final String[] appConfigColumns = new String[] {
			"app_config_version", "app_root_page",
			"app_info_json_string" };
	public static final String[] appConfigTypes = new String[] {
			ColumnType.TEXT.toString(), ColumnType.TEXT.toString(),
			ColumnType.BLOB.toString() };

	public static final String[] appLayoutColumns = new String[] {
			"applayout_id", "result" };
	public static final String[] appLayoutTypes = new String[] {
			ColumnType.TEXT.toString(), ColumnType.TEXT.toString() };

	public static final String[] pageColumns = new String[] {
			"page_id", "page_data" };
	public static final String[] pageTypes = new String[] {
			ColumnType.TEXT.toString(), ColumnType.TEXT.toString() };

	public static final String[] resourceColumns = new String[] {
			"resource_id", "resource_url",
			"resource_downloaded" };
	public static final String[] resourceTypes = new String[] {
			ColumnType.TEXT.toString(), ColumnType.TEXT.toString(),
			ColumnType.INT.toString() };

	public static final String[] componentColumns = new String[] {
			"component_id", "applayout_id", "result",
			"revision" };
	public static final String[] componentTypes = new String[] {
			ColumnType.TEXT.toString(), ColumnType.TEXT.toString(),
			ColumnType.TEXT.toString(), ColumnType.TEXT.toString() };

	/**
	 * item_id is typed BIGINT, unlike the TEXT id columns of every other table here.
	 */
	public static final String[] itemColumns = new String[] {
			"item_id", "result", "revision",
			"update_status" };
	public static final String[] itemTypes = new String[] {
			ColumnType.BIGINT.toString(), ColumnType.BLOB.toString(),
			ColumnType.BIGINT.toString(), ColumnType.INT.toString() };

	/**
	 * Same column list as analyticsReachColumns, so the two analytics tables share one layout.
	 */
	public static final String[] eventColumns = new String[] {
			"id", "time", "code",
			"lat", "lng", "uid",
			"applayout_id" };
	public static final String[] eventTypes = new String[] {
			ColumnType.TEXT.toString(), ColumnType.TEXT.toString(),
			ColumnType.TEXT.toString(), ColumnType.TEXT.toString(),
			ColumnType.TEXT.toString(), ColumnType.TEXT.toString(),
			ColumnType.TEXT.toString() };

	public static final String[] analyticsReachColumns = new String[] {
			"id", "time", "code",
			"lat", "lng", "uid",
			"applayout_id" };
	public static final String[] analyticsReachTypes = new String[] {
			ColumnType.TEXT.toString(), ColumnType.TEXT.toString(),
			ColumnType.TEXT.toString(), ColumnType.TEXT.toString(),
			ColumnType.TEXT.toString(), ColumnType.TEXT.toString(),
			ColumnType.TEXT.toString() };

	public static List<String> tableNames = null;
	public static List<String> primaryKeys = null;
	public static List<List<String>> tableColumns = null;
	public static List<List<String>> tableTypes = null;
	public static AnalyticsSdk dbHelper = null;

	public static void initSchema() {
		// Each call replaces the four lists with new empty ones, so running it twice does not
		// duplicate entries.
		tableNames = new Stack();
		primaryKeys = new Stack();
		tableColumns = new Stack();
		tableTypes = new Stack();

		// entries at the same index across the four lists describe one table
		tableNames.add("config");
		tableNames.add("appinfo");
		tableNames.add("page");
		tableNames.add("component_item_list");
		tableNames.add("item");
		tableNames.add("analytics_impression");
		tableNames.add("analytics_reach");
		tableNames.add("filterApp");
		// Pairing is by index: config uses resourceColumns keyed on resource_id, appinfo uses
		// appConfigColumns, and filterApp at index 7 uses appLayoutColumns keyed on applayout_id.
		primaryKeys.add("resource_id");
		primaryKeys.add("app_config_version");
		primaryKeys.add("page_id");
		primaryKeys.add("applayout_id");
		primaryKeys.add("item_id");
		// For the two analytics tables the entry is a full column definition clause rather than
		// one of their listed column names.
		primaryKeys.add("INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
		primaryKeys.add("INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
		primaryKeys.add("applayout_id");

		// new ArrayList copies the array contents, so editing these lists leaves the static arrays
		// unchanged.
		tableColumns.add(new ArrayList(Arrays.asList(resourceColumns)));
		tableColumns.add(new ArrayList(Arrays.asList(appConfigColumns)));
		tableColumns.add(new ArrayList(Arrays.asList(pageColumns)));
		tableColumns.add(new ArrayList(Arrays.asList(componentColumns)));
		tableColumns.add(new ArrayList(Arrays.asList(itemColumns)));
		tableColumns.add(new ArrayList(Arrays.asList(eventColumns)));
		tableColumns.add(new ArrayList(Arrays.asList(analyticsReachColumns)));
		tableColumns.add(new ArrayList(Arrays.asList(appLayoutColumns)));

		tableTypes.add(new ArrayList(Arrays.asList(resourceTypes)));
		tableTypes.add(new ArrayList(Arrays.asList(appConfigTypes)));
		tableTypes.add(new ArrayList(Arrays.asList(pageTypes)));
		tableTypes.add(new ArrayList(Arrays.asList(componentTypes)));
		tableTypes.add(new ArrayList(Arrays.asList(itemTypes)));
		tableTypes.add(new ArrayList(Arrays.asList(eventTypes)));
		tableTypes.add(new ArrayList(Arrays.asList(analyticsReachTypes)));
		tableTypes.add(new ArrayList(Arrays.asList(appLayoutTypes)));
	}

	/**
	 * Returns the shared list itself, not a copy, and null before initSchema has run.
	 */
	public static List<String> getTableNames() {
		return tableNames;
	}

	public static List<String> getPrimaryKeys() {
		return primaryKeys;
	}

	public static List<List<String>> getTableColumns() {
		return tableColumns;
	}

	public static List<List<String>> getTableTypes() {
		return tableTypes;
	}
}
