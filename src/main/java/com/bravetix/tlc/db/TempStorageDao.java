/*
 * Generic closeable store with initDb, a find by key that returns an Optional, and insert, all
 * throwing LogWriterException.
 */
package com.bravetix.tlc.db;

import com.bravetix.tlc.exceptions.LogWriterException;

import java.io.Closeable;
import java.util.Optional;

public interface TempStorageDao<KEY, T> extends Closeable {

	void initDb() throws LogWriterException;

	Optional<T> find(KEY key) throws LogWriterException;

	void insert(T data) throws LogWriterException;
}
