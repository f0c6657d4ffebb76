/*
 * Writes batches of store statuses to the database through the inherited StoreStatusDao. Each
 * status in a batch is merged as the current store status and then recorded as an audit entry. A
 * status marked CLOSING_PROCESSED also seeds the following day for the same store as
 * WAITING_FOR_TRANSACTIONS. Write errors are logged per status, so one failing store does not stop
 * the rest of the batch.
 */
package com.bravetix.tlc.totals.flink.sinks;

import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.flink.sinks.RichSinkDaoFunction;
import com.bravetix.tlc.totals.db.StoreStatusDao;
import com.bravetix.tlc.totals.model.StoreLogStatus;
import com.bravetix.tlc.totals.model.StoreStatus;
import com.bravetix.tlc.totals.model.StoreTotalsAccountingPeriod;

import java.time.LocalDate;
import java.util.LinkedList;

import org.apache.flink.streaming.api.functions.sink.SinkFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
   * Sink to stores_log table.
   */
  public class StoreLogStatusDbSink extends RichSinkDaoFunction<LinkedList<StoreStatus>, StoreStatusDao> {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 6367882055108210860L;

    private static final Logger LOG = LoggerFactory.getLogger(StoreLogStatusDbSink.class);

    /**
     * Constructor.
     */
    public StoreLogStatusDbSink(DaoFactory<StoreStatusDao> daoFactory) {
      super(daoFactory);
    }

    @Override
    public void invoke(LinkedList<StoreStatus> storesLogStatuses, SinkFunction.Context context) {
    	
      // Statuses are handled in list order, and an empty list writes nothing. A LogWriterException
      // skips only the remaining steps for that status: a failed merge means neither its audit
      // entry nor a next-day row is written.
      for (StoreStatus storeStatus : storesLogStatuses) {
    	  // Only LogWriterException is caught here; any other exception leaves invoke and ends the
    	  // batch.
    	  try {
    		  dao.mergeStoresLog(storeStatus);
    		  dao.saveStoresLogAudit(storeStatus);
    		  // A processed closing opens the next day's period for the same store
    		  if (StoreLogStatus.CLOSING_PROCESSED == storeStatus.getStoreLogStatus()) {
    			  StoreTotalsAccountingPeriod accountingPeriod = storeStatus.getStoreAccountingPeriod();
    			  // plusDays rolls over month and year ends, so the last day of a month yields the
    			  // first day of the next.
    			  LocalDate nextDate = accountingPeriod.getAccountingDate().plusDays(1);
    			  StoreTotalsAccountingPeriod nextAccountingPeriod = new StoreTotalsAccountingPeriod(nextDate, accountingPeriod.getStoreId());
    			  StoreStatus nexDayStatus = new StoreStatus(nextAccountingPeriod, StoreLogStatus.WAITING_FOR_TRANSACTIONS);
    			  
    			  dao.mergeStoresLog(nexDayStatus);
    			  dao.saveStoresLogAudit(nexDayStatus);
    		  }
    	  } catch (LogWriterException e) {
    		  StoreTotalsAccountingPeriod accountingPeriod = storeStatus.getStoreAccountingPeriod();
    		  LOG.error(String.format("Error saving store status accounting_date=%tF store=%d [%s]", 
    				  accountingPeriod.getAccountingDate(), accountingPeriod.getStoreId(), e.getMessage()));
    	  }
      }
    }
  }
