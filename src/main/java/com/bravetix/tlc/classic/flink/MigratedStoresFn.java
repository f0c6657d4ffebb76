/*
 * Flink step that pairs each log record with its store's migrated flag, looked up through the
 * repository built by the inherited DAO factory.
 */
package com.bravetix.tlc.classic.flink;

import com.bravetix.tlc.classic.db.MigratedStoresRepository;
import com.bravetix.tlc.classic.model.MigratedStore;
import com.bravetix.tlc.classic.model.MigratedTLogData;
import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.flink.transformations.ProcessDaoFunction;
import com.bravetix.tlc.model.TLogData;
import com.bravetix.tlc.model.tramas.TLogTransaction;

import org.apache.flink.util.Collector;

public class MigratedStoresFn extends ProcessDaoFunction<TLogData, MigratedTLogData, MigratedStoresRepository> {

	private static final long serialVersionUID = 2654676218849002555L;

	public MigratedStoresFn(DaoFactory<MigratedStoresRepository> daoFactory) {
		super(daoFactory);
	}

	@Override
	public void processElement(TLogData tlogData, Context ctx, Collector<MigratedTLogData> out) throws Exception {
		TLogTransaction tLogTransaction = tlogData.getTLogTransaction();

		// Records without a transaction are dropped, since the store number comes from it.
		if (tLogTransaction != null) {
			// The store field is parsed as a decimal int, so "012" looks up 12, and non-numeric
			// text throws NumberFormatException, failing the element.
			MigratedStore store = dao.findMigratedStore(Integer.parseInt(tLogTransaction.getStore()));
			out.collect(new MigratedTLogData(tlogData, store.isMigrated()));
		}
	}
}
