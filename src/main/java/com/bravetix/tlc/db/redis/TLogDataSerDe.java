/*
 * Converts TLogData objects to and from bytes for Redis through one FST configuration that every
 * instance shares. A static block registers TLogData, the transaction and error types and each
 * trama type before any call runs, so serialize and deserialize always work from the same
 * registrations. Only the byte form is supported: the field-map and bulk conversions throw
 * UnsupportedOperationException, so callers must store and read these values as FST bytes.
 */
package com.bravetix.tlc.db.redis;

import com.bravetix.tlc.model.TLogData;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.DiscountTrama;
import com.bravetix.tlc.model.tramas.ExceptionLogTrama;
import com.bravetix.tlc.model.tramas.FoodStampChangeTrama;
import com.bravetix.tlc.model.tramas.HeaderTrama;
import com.bravetix.tlc.model.tramas.ItemEntryExtTrama;
import com.bravetix.tlc.model.tramas.ItemEntryTrama;
import com.bravetix.tlc.model.tramas.ItemRecordChangeTrama;
import com.bravetix.tlc.model.tramas.ManagerOverrideTrama;
import com.bravetix.tlc.model.tramas.MiscellaneousCashItemTrackingTrama;
import com.bravetix.tlc.model.tramas.OperatorTrainingTrama;
import com.bravetix.tlc.model.tramas.PriceChangeTrama;
import com.bravetix.tlc.model.tramas.StoreClosingTrama;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.model.tramas.TaxTrama;
import com.bravetix.tlc.model.tramas.TenderTrama;
import com.bravetix.tlc.model.tramas.TillChangeTrama;
import com.bravetix.tlc.model.tramas.TlogTransactionError;
import com.bravetix.tlc.model.tramas.TradingStampsTrama;
import com.bravetix.tlc.model.tramas.UnknownTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.model.tramas.UserDataTarjetaPlataTrama;
import com.bravetix.tlc.olimpica.model.tramas.UserDataVatExemptionTrama;

import java.util.Iterator;
import java.util.Map;

import org.nustaq.serialization.FSTConfiguration;

public class TLogDataSerDe implements RedisValueSerDe<TLogData>
{
  /**
   * Created once when the class loads and shared by every instance, so the registrations in the
   * static block apply to all serializers.
   */
  private static final FSTConfiguration FST_CONF = FSTConfiguration.createDefaultConfiguration();

  /**
   * FST gives each registered class a short identifier that replaces its full name in the byte
   * stream. Writer and reader must register the same classes in the same order, so adding,
   * removing or reordering entries here can leave previously stored values unreadable.
   */
  static
  {
    FST_CONF.registerClass(TLogData.class);
    FST_CONF.registerClass(AbstractTrxTrama.class);
    FST_CONF.registerClass(DataEntryTrama.class);
    FST_CONF.registerClass(DiscountTrama.class);
    FST_CONF.registerClass(ExceptionLogTrama.class);
    FST_CONF.registerClass(FoodStampChangeTrama.class);
    FST_CONF.registerClass(HeaderTrama.class);
    FST_CONF.registerClass(ItemEntryExtTrama.class);
    FST_CONF.registerClass(ItemEntryTrama.class);
    FST_CONF.registerClass(ItemRecordChangeTrama.class);
    FST_CONF.registerClass(ManagerOverrideTrama.class);
    FST_CONF.registerClass(MiscellaneousCashItemTrackingTrama.class);
    FST_CONF.registerClass(OperatorTrainingTrama.class);
    FST_CONF.registerClass(PriceChangeTrama.class);
    FST_CONF.registerClass(StoreClosingTrama.class);
    FST_CONF.registerClass(TaxTrama.class);
    FST_CONF.registerClass(TenderTrama.class);
    FST_CONF.registerClass(TillChangeTrama.class);
    FST_CONF.registerClass(TlogTransactionError.class);
    FST_CONF.registerClass(TradingStampsTrama.class);
    FST_CONF.registerClass(UnknownTrama.class);
    FST_CONF.registerClass(UserDataReservedTrama.class);
    FST_CONF.registerClass(UserDataVatExemptionTrama.class);
    FST_CONF.registerClass(UserDataTarjetaPlataTrama.class);
    FST_CONF.registerClass(TLogTransaction.class);
  }

  private static final long serialVersionUID = 3389777365594204154L;


  @Override
  public TLogData deserialize(byte[] bytes)
  {
    // The cast assumes the bytes were written by serialize; bytes holding another type fail with
    // ClassCastException.
    return (TLogData)FST_CONF.asObject(bytes);
  }


  @Override
  public byte[] serialize(TLogData value)
  {
    return FST_CONF.asByteArray(value);
  }


  @Override
  public TLogData fromString(Map<String, String> stringMap)
  {
    // Values of this type exist only as FST bytes, so building one from a field map is rejected.
    throw new UnsupportedOperationException();
  }


  @Override
  public Map<String, String> toString(TLogData tLogData)
  {
    throw new UnsupportedOperationException();
  }


  @Override
  public Iterator<String> toBulk(TLogData tLogData)
  {
    throw new UnsupportedOperationException();
  }

}
