/*
 * Column type names; the cache table uses TEXT's name for both of its columns.
 */
package com.obdavel.schema;

public enum ColumnType {
    TEXT,
    INT,
    BLOB,
    BIGINT
}
