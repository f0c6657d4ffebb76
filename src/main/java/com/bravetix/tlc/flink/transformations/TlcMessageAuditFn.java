/*
 * Writes every incoming TlcMessage to temporary storage through BaseAuditFn's insert path, with
 * Void keys, and emits nothing downstream. When the insert throws LogWriterException, the handler
 * logs a warning carrying the message's accounting date (printed by %tF as year-month-day) and
 * store id together with the exception, and the next message is processed normally.
 */
package com.bravetix.tlc.flink.transformations;

import com.bravetix.tlc.db.TempStorageDao;
import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.model.avro.TlcMessage;
import com.bravetix.tlc.utils.DateFormatter;

import java.io.Serializable;
import java.util.function.Consumer;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TlcMessageAuditFn extends BaseAuditFn<Void, TlcMessage> {

    private static final long serialVersionUID = 8312394945212558929L;

    private static final Logger LOG = LoggerFactory.getLogger(TlcMessageAuditFn.class);

    /**
     * Constructor.<br>
     * 
     * @param daoFactory
     */
    public TlcMessageAuditFn(final DaoFactory<TempStorageDao<Void, TlcMessage>> daoFactory) {
        super(daoFactory, new ExceptionHandler());
    }
    
    /**
     * Static and Serializable because the handler is kept in a final field of the function that
     * Flink serializes; being static, it captures no outer instance.
     */
    private final static class ExceptionHandler implements Consumer<Pair<Exception, TlcMessage>>, Serializable{
        
        @Override
        public void accept(final Pair<Exception, TlcMessage> exPair) {
            final TlcMessage tlcMessage = exPair.getRight();
            LOG.warn(String.format("Unable to save raw trx: %tF, %d", DateFormatter.epochToDate(tlcMessage.getAccountingDate()),
                Integer.valueOf(tlcMessage.getStoreId())), exPair.getLeft());
        }
    }

}
