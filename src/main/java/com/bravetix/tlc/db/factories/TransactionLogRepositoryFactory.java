/*
 * Builds TransactionLogRepository instances from two serializable sub-factories, keeping the
 * factories rather than DAOs so the factory itself can be serialized, and each create call obtains
 * DAOs from both.
 */
package com.bravetix.tlc.db.factories;

import com.bravetix.tlc.db.TransactionLogRepository;
import com.bravetix.tlc.db.factories.redis.factories.TransactionLogRedisDaoFactory;
import com.bravetix.tlc.db.jdbc.factories.TransactionLogJdbcDaoFactory;

public class TransactionLogRepositoryFactory implements DaoFactory<TransactionLogRepository> {

	private static final long serialVersionUID = 6785254597183569810L;
	
	protected final TransactionLogRedisDaoFactory redisFactory;
	protected final TransactionLogJdbcDaoFactory jdbcFactory;
	
	
	public TransactionLogRepositoryFactory(TransactionLogRedisDaoFactory redisFactory,
			TransactionLogJdbcDaoFactory jdbcFactory) {
		this.redisFactory = redisFactory;
		this.jdbcFactory = jdbcFactory;
	}

	@Override
	public TransactionLogRepository create() {
		// The JDBC DAO goes in as the cold store and the Redis DAO as the hot one, matching the
		// repository constructor's argument order.
		return new TransactionLogRepository(jdbcFactory.create(),
				redisFactory.create());
	}
}
