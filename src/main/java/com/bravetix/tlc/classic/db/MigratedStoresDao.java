/*
 * Interface for looking up and saving one migration record per store number. It extends Closeable,
 * so callers close each implementation when done.
 */
package com.bravetix.tlc.classic.db;

import com.bravetix.tlc.classic.model.MigratedStore;
import com.bravetix.tlc.exceptions.LogWriterException;

import java.io.Closeable;

public interface MigratedStoresDao extends Closeable {

	public MigratedStore findMigratedStore(Integer store) throws LogWriterException;

	public void saveMigratedStore(MigratedStore migratedStore);
}
