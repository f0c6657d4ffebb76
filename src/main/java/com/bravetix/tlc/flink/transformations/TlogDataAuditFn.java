/*
 * Stores each TLogTransaction under a TransactionKey through BaseAuditFn's DAO insert and emits
 * nothing downstream. A LogWriterException from the insert is logged at error level with the
 * transaction date, store, terminal and transaction number, after which the element is dropped and
 * processing continues.
 */
package com.bravetix.tlc.flink.transformations;

import com.bravetix.tlc.db.TempStorageDao;
import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.model.TransactionKey;
import com.bravetix.tlc.model.tramas.TLogTransaction;

import java.io.Serializable;
import java.util.function.Consumer;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents the auditing function for saving a {@link TLogTransaction} in a DB.<br>
 */
public class TlogDataAuditFn extends BaseAuditFn<TransactionKey, TLogTransaction> {

    private static final Logger LOG = LoggerFactory.getLogger(TlogDataAuditFn.class);

    public TlogDataAuditFn(final DaoFactory<TempStorageDao<TransactionKey, TLogTransaction>> daoFactory) {
        super(daoFactory, new ExceptionHandler());
    }

    /**
     * Static and Serializable so it can travel inside the serialized function without capturing an
     * outer instance; LOG is a static field, so it is not serialized along with the handler.
     */
    private static final class ExceptionHandler implements Consumer<Pair<Exception, TLogTransaction>>, Serializable{

        private static final long serialVersionUID = -835168303528079669L;

        @Override
        public void accept(final Pair<Exception, TLogTransaction> exPair) {
            final TLogTransaction trx = exPair.getRight();
            LOG.error(String.format("DB operation failed for %tF, %s, %s, %s", trx.getTransDate(), trx.getStore(),
                trx.getTerminal(), trx.getTransnum()), exPair.getLeft());
        }
    }

}
