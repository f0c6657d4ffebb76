/*
 * Read-through cache built from two MigratedStoresDao instances. A lookup first asks redisDao, and
 * only on a null result queries jdbcDao and stores that answer in redisDao. Saves go only to
 * redisDao, and close shuts redisDao first and then jdbcDao.
 */
package com.bravetix.tlc.classic.db;

import com.bravetix.tlc.classic.model.MigratedStore;
import com.bravetix.tlc.exceptions.LogWriterException;

import java.io.IOException;

public class MigratedStoresRepository implements MigratedStoresDao {

	protected MigratedStoresDao jdbcDao;
	protected MigratedStoresDao redisDao;
	
	public MigratedStoresRepository(MigratedStoresDao jdbcDao, MigratedStoresDao redisDao) {
		this.jdbcDao = jdbcDao;
		this.redisDao = redisDao;
	}
	
	@Override
	public MigratedStore findMigratedStore(Integer store) throws LogWriterException {
		
		MigratedStore migratedStore = redisDao.findMigratedStore(store);
		
		if (migratedStore == null) {
			
			// With MigratedStoresJdbcDao as jdbcDao, a record comes back for every store, migrated
			// or not, so negative answers are cached too and repeat lookups skip the database.
			migratedStore = jdbcDao.findMigratedStore(store);
			redisDao.saveMigratedStore(migratedStore);
		}
		
		return migratedStore;
	}

	@Override
	public void saveMigratedStore(MigratedStore migratedStore) {
		redisDao.saveMigratedStore(migratedStore);
	}

	@Override
	public void close() throws IOException {
		redisDao.close();
		jdbcDao.close();
	}

}
