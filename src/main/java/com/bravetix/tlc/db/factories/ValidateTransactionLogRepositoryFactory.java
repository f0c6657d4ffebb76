/*
 * Works like its parent factory but builds a ValidatedTransactionLogRepository, passing along the
 * JdbcConfig whose merge switch decides whether validated logs are merged into or inserted into
 * the cold store.
 */
package com.bravetix.tlc.db.factories;

import com.bravetix.tlc.db.TransactionLogRepository;
import com.bravetix.tlc.db.ValidatedTransactionLogRepository;
import com.bravetix.tlc.db.factories.redis.factories.TransactionLogRedisDaoFactory;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.db.jdbc.factories.TransactionLogJdbcDaoFactory;

public class ValidateTransactionLogRepositoryFactory extends TransactionLogRepositoryFactory {

	private static final long serialVersionUID = 9158240835609013489L;
	private final JdbcConfig jdbcConfig;
	
	public ValidateTransactionLogRepositoryFactory(TransactionLogRedisDaoFactory redisFactory,
			TransactionLogJdbcDaoFactory jdbcFactory, JdbcConfig jdbcFlinkConfig) {
		super(redisFactory, jdbcFactory);
		this.jdbcConfig = jdbcFlinkConfig;
	}
	
	@Override
	public TransactionLogRepository create() {
		// Callers that hold a TransactionLogRepositoryFactory reference get the validated variant
		// through this override without any change on their side.
		return new ValidatedTransactionLogRepository(jdbcFactory.create(),
				redisFactory.create(),
				jdbcConfig);
	}
}
