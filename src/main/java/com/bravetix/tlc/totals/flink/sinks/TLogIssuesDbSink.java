/*
 * Persists each StoreTotalsValidation through the inherited StoreStatusDao's saveTLogIssues, one
 * record per invoke call. A LogWriterException is logged with the record's accounting date and
 * store id and then swallowed, so the record is not retried and the stream keeps running.
 */
package com.bravetix.tlc.totals.flink.sinks;

import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.flink.sinks.RichSinkDaoFunction;
import com.bravetix.tlc.totals.db.StoreStatusDao;
import com.bravetix.tlc.totals.model.StoreTotalsAccountingPeriod;
import com.bravetix.tlc.totals.model.StoreTotalsValidation;

import org.apache.flink.streaming.api.functions.sink.SinkFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
   * Sink to tlog_issues table.
   */
  public class TLogIssuesDbSink extends RichSinkDaoFunction<StoreTotalsValidation, StoreStatusDao> {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 6367882055108210860L;

    private static final Logger LOG = LoggerFactory.getLogger(TLogIssuesDbSink.class);

    /**
     * Constructor.
     */
    public TLogIssuesDbSink(DaoFactory<StoreStatusDao> daoFactory) {
      super(daoFactory);
    }

    @Override
    public void invoke(StoreTotalsValidation storeTotalsValidation, SinkFunction.Context context) {
    	
    	// Read before the try so the catch block can identify the failed record in its log line;
    	// %tF prints the date as year-month-day.
    	StoreTotalsAccountingPeriod accountingPeriod = storeTotalsValidation.getAccountingPeriod();
    	
      try {
    	  dao.saveTLogIssues(storeTotalsValidation);
      } catch (LogWriterException e) {
    	  LOG.error(String.format("Error saving tlog issues accounting_date=%tF store=%d [%s]", 
    			  accountingPeriod.getAccountingDate(), accountingPeriod.getStoreId(), e.getMessage()));
      }
    }
  }
