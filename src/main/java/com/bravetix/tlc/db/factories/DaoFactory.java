/*
 * Serializable factory whose create returns a closeable DAO.
 */
package com.bravetix.tlc.db.factories;

import java.io.Closeable;
import java.io.Serializable;

public interface DaoFactory<T extends Closeable> extends Serializable {
	T create();
}
