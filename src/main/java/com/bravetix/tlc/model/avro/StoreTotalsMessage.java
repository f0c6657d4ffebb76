package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.specific.SpecificData;

/**
 * Store totals record that, per its schema doc, comes in the TLog with the accounting close. It
 * has 48 int fields whose positions follow SCHEMA$. Binary encoding, decoding, positional access
 * and the builder all depend on those positions staying in step with the schema text.
 */
@org.apache.avro.specific.AvroGenerated
public class StoreTotalsMessage extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * SpecificRecordBase makes this class Externalizable, so Java serialization still checks this
   * UID against the class descriptor. Changing it makes streams written under the old value fail
   * with InvalidClassException.
   */
  private static final long serialVersionUID = 7101957593947913958L;


  /**
   * The order of "fields" in this text fixes positions 0 to 47. Those positions are used by get,
   * put, customEncode, customDecode, the builder's flag indices and the fields() lookups, so
   * reordering or inserting a field means changing all of them together. Every field is a non-null
   * 32-bit int with no default. accounting_date is stored and returned as a plain int, and this
   * class applies no date conversion to it. A parse error in this text surfaces as
   * ExceptionInInitializerError the first time the class is touched.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"StoreTotalsMessage\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Totales de la tienda que vienen en el TLog con cierre contable\",\"fields\":[{\"name\":\"transaction_number\",\"type\":\"int\",\"doc\":\"Número de la transacción para la terminal durante la fecha contable\"},{\"name\":\"accounting_date\",\"type\":\"int\",\"doc\":\"Fecha contable de la transacción\",\"logicalType\":\"date\"},{\"name\":\"store_id\",\"type\":\"int\",\"doc\":\"Número de la tienda en el TLC\"},{\"name\":\"gross_pos\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"gross_neg\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"gross_sales\",\"type\":\"int\",\"doc\":\"Valor total de ventas\"},{\"name\":\"cancels\",\"type\":\"int\",\"doc\":\"Valor total de cancelaciones\"},{\"name\":\"deposits\",\"type\":\"int\",\"doc\":\"Valor total de depósitos\"},{\"name\":\"deposits_cancels\",\"type\":\"int\",\"doc\":\"Valor total de cancelaciones de depósitos\"},{\"name\":\"deposits_returns\",\"type\":\"int\",\"doc\":\"Valor total de devoluciones de depósitos\"},{\"name\":\"refunds\",\"type\":\"int\",\"doc\":\"Valor total de reembolsos\"},{\"name\":\"discounts\",\"type\":\"int\",\"doc\":\"Valor total de descuentos\"},{\"name\":\"standalone_sales\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtmirsa\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtmirpy\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtCashLoan\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtCheckLoan\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtFoodsLoan\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtMisc1Loan\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtMisc2Loan\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtMisc3Loan\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtManufLoan\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtStoreLoan\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtCashPickup\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtCheckPickup\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtFoodsPickup\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtMisc1Pickup\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtMisc2Pickup\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtMisc3Pickup\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtManufPickup\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtStorePickup\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtCashCounted\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtCheckCounted\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtFoodsCounted\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtMisc1Counted\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtMisc2Counted\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtMisc3Counted\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtManufCounted\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtStoreCounted\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtCashNet\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtCheckNet\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtFoodsNet\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtMisc1Net\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtMisc2Net\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtMisc3Net\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtManufNet\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"amtStoreNet\",\"type\":\"int\",\"doc\":\"\"},{\"name\":\"grossAdjustment\",\"type\":\"int\",\"doc\":\"\"}]}");
  /**
   * This is the same shared instance as getSchema. Schema objects accept extra properties through
   * addProp, and any such change is seen by every user of the class.
   */
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  /**
   * This single data model backs the encoder, decoder, writer and reader. Anything registered on
   * it, such as a conversion, affects all of them; this class registers none.
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * The encoder is shared by all instances and is used by toByteBuffer. It embeds the fingerprint
   * of SCHEMA$ in every message it writes.
   */
  private static final BinaryMessageEncoder<StoreTotalsMessage> ENCODER =
      new BinaryMessageEncoder<StoreTotalsMessage>(MODEL$, SCHEMA$);

  /**
   * This decoder knows only SCHEMA$. A message whose fingerprint differs, because it was written
   * with a schema that differs in canonical form, is rejected with MissingSchemaException. A
   * buffer without the marker bytes is rejected with BadHeaderException. Both are unchecked.
   */
  private static final BinaryMessageDecoder<StoreTotalsMessage> DECODER =
      new BinaryMessageDecoder<StoreTotalsMessage>(MODEL$, SCHEMA$);


  public static BinaryMessageEncoder<StoreTotalsMessage> getEncoder() {
    return ENCODER;
  }


  public static BinaryMessageDecoder<StoreTotalsMessage> getDecoder() {
    return DECODER;
  }


  /**
   * The resolver lets the new decoder look up a writer schema by the fingerprint in each message
   * and resolve it to SCHEMA$. That is the route for reading messages whose fingerprint DECODER
   * does not recognise. Each call builds a fresh decoder, so callers should keep and reuse the
   * result.
   */
  public static BinaryMessageDecoder<StoreTotalsMessage> createDecoder(org.apache.avro.message.SchemaStore resolver) {
    return new BinaryMessageDecoder<StoreTotalsMessage>(MODEL$, SCHEMA$, resolver);
  }


  /**
   * The output is Avro single-object encoding: two marker bytes, an 8-byte fingerprint of SCHEMA$,
   * then the record body. With the body at 48 to 240 bytes, one message is 58 to 250 bytes long.
   * The fingerprint is computed from the schema's parsing canonical form, which drops doc and
   * logicalType. Editing the Spanish doc strings leaves it unchanged, while renaming, retyping,
   * adding or reordering a field changes it.
   */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    return ENCODER.encode(this);
  }


  /**
   * This method goes through DECODER and needs the single-object header. A bare Avro body, such as
   * the one customEncode or writeExternal produces, is rejected here. Failures come back as
   * IOException or as the unchecked exceptions described at DECODER.
   */
  public static StoreTotalsMessage fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    return DECODER.decode(b);
  }


   /**
    * The fields are primitive ints, so a record never holds null. A record made with the no-arg
    * constructor holds 0 in every field until something assigns it.
    */
   private int transaction_number;
   private int accounting_date;
   private int store_id;
   private int gross_pos;
   private int gross_neg;
   private int gross_sales;
   private int cancels;
   private int deposits;
   private int deposits_cancels;
   private int deposits_returns;
   private int refunds;
   private int discounts;
   private int standalone_sales;
   private int amtmirsa;
   private int amtmirpy;
   /**
    * amtCashLoan to amtStoreLoan take positions 15 to 22. The Pickup, Counted and Net groups
    * follow with the same eight prefixes in the same order at 23 to 30, 31 to 38 and 39 to 46. A
    * prefix's Net position is therefore its Loan position plus 24; for example, amtCashLoan is 15
    * and amtCashNet is 39.
    */
   private int amtCashLoan;
   private int amtCheckLoan;
   private int amtFoodsLoan;
   private int amtMisc1Loan;
   private int amtMisc2Loan;
   private int amtMisc3Loan;
   private int amtManufLoan;
   private int amtStoreLoan;
   private int amtCashPickup;
   private int amtCheckPickup;
   private int amtFoodsPickup;
   private int amtMisc1Pickup;
   private int amtMisc2Pickup;
   private int amtMisc3Pickup;
   private int amtManufPickup;
   private int amtStorePickup;
   private int amtCashCounted;
   private int amtCheckCounted;
   private int amtFoodsCounted;
   private int amtMisc1Counted;
   private int amtMisc2Counted;
   private int amtMisc3Counted;
   private int amtManufCounted;
   private int amtStoreCounted;
   private int amtCashNet;
   private int amtCheckNet;
   private int amtFoodsNet;
   private int amtMisc1Net;
   private int amtMisc2Net;
   private int amtMisc3Net;
   private int amtManufNet;
   private int amtStoreNet;
   private int grossAdjustment;


  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public StoreTotalsMessage() {}

  /**
   * All-args constructor.
   * @param transaction_number Número de la transacción para la terminal durante la fecha contable
   * @param accounting_date Fecha contable de la transacción
   * @param store_id Número de la tienda en el TLC
   * @param gross_pos 
   * @param gross_neg 
   * @param gross_sales Valor total de ventas
   * @param cancels Valor total de cancelaciones
   * @param deposits Valor total de depósitos
   * @param deposits_cancels Valor total de cancelaciones de depósitos
   * @param deposits_returns Valor total de devoluciones de depósitos
   * @param refunds Valor total de reembolsos
   * @param discounts Valor total de descuentos
   * @param standalone_sales 
   * @param amtmirsa 
   * @param amtmirpy 
   * @param amtCashLoan 
   * @param amtCheckLoan 
   * @param amtFoodsLoan 
   * @param amtMisc1Loan 
   * @param amtMisc2Loan 
   * @param amtMisc3Loan 
   * @param amtManufLoan 
   * @param amtStoreLoan 
   * @param amtCashPickup 
   * @param amtCheckPickup 
   * @param amtFoodsPickup 
   * @param amtMisc1Pickup 
   * @param amtMisc2Pickup 
   * @param amtMisc3Pickup 
   * @param amtManufPickup 
   * @param amtStorePickup 
   * @param amtCashCounted 
   * @param amtCheckCounted 
   * @param amtFoodsCounted 
   * @param amtMisc1Counted 
   * @param amtMisc2Counted 
   * @param amtMisc3Counted 
   * @param amtManufCounted 
   * @param amtStoreCounted 
   * @param amtCashNet 
   * @param amtCheckNet 
   * @param amtFoodsNet 
   * @param amtMisc1Net 
   * @param amtMisc2Net 
   * @param amtMisc3Net 
   * @param amtManufNet 
   * @param amtStoreNet 
   * @param grossAdjustment 
   */
  public StoreTotalsMessage(java.lang.Integer transaction_number, java.lang.Integer accounting_date, java.lang.Integer store_id, java.lang.Integer gross_pos, java.lang.Integer gross_neg, java.lang.Integer gross_sales, java.lang.Integer cancels, java.lang.Integer deposits, java.lang.Integer deposits_cancels, java.lang.Integer deposits_returns, java.lang.Integer refunds, java.lang.Integer discounts, java.lang.Integer standalone_sales, java.lang.Integer amtmirsa, java.lang.Integer amtmirpy, java.lang.Integer amtCashLoan, java.lang.Integer amtCheckLoan, java.lang.Integer amtFoodsLoan, java.lang.Integer amtMisc1Loan, java.lang.Integer amtMisc2Loan, java.lang.Integer amtMisc3Loan, java.lang.Integer amtManufLoan, java.lang.Integer amtStoreLoan, java.lang.Integer amtCashPickup, java.lang.Integer amtCheckPickup, java.lang.Integer amtFoodsPickup, java.lang.Integer amtMisc1Pickup, java.lang.Integer amtMisc2Pickup, java.lang.Integer amtMisc3Pickup, java.lang.Integer amtManufPickup, java.lang.Integer amtStorePickup, java.lang.Integer amtCashCounted, java.lang.Integer amtCheckCounted, java.lang.Integer amtFoodsCounted, java.lang.Integer amtMisc1Counted, java.lang.Integer amtMisc2Counted, java.lang.Integer amtMisc3Counted, java.lang.Integer amtManufCounted, java.lang.Integer amtStoreCounted, java.lang.Integer amtCashNet, java.lang.Integer amtCheckNet, java.lang.Integer amtFoodsNet, java.lang.Integer amtMisc1Net, java.lang.Integer amtMisc2Net, java.lang.Integer amtMisc3Net, java.lang.Integer amtManufNet, java.lang.Integer amtStoreNet, java.lang.Integer grossAdjustment) {
    // All 48 parameters share one type and are matched only by position, so two swapped amounts
    // compile and run unnoticed; the builder names each field. Each Integer is unboxed on
    // assignment, and a null argument throws NullPointerException. No range or sign check applies
    // to any field.
    this.transaction_number = transaction_number;
    this.accounting_date = accounting_date;
    this.store_id = store_id;
    this.gross_pos = gross_pos;
    this.gross_neg = gross_neg;
    this.gross_sales = gross_sales;
    this.cancels = cancels;
    this.deposits = deposits;
    this.deposits_cancels = deposits_cancels;
    this.deposits_returns = deposits_returns;
    this.refunds = refunds;
    this.discounts = discounts;
    this.standalone_sales = standalone_sales;
    this.amtmirsa = amtmirsa;
    this.amtmirpy = amtmirpy;
    this.amtCashLoan = amtCashLoan;
    this.amtCheckLoan = amtCheckLoan;
    this.amtFoodsLoan = amtFoodsLoan;
    this.amtMisc1Loan = amtMisc1Loan;
    this.amtMisc2Loan = amtMisc2Loan;
    this.amtMisc3Loan = amtMisc3Loan;
    this.amtManufLoan = amtManufLoan;
    this.amtStoreLoan = amtStoreLoan;
    this.amtCashPickup = amtCashPickup;
    this.amtCheckPickup = amtCheckPickup;
    this.amtFoodsPickup = amtFoodsPickup;
    this.amtMisc1Pickup = amtMisc1Pickup;
    this.amtMisc2Pickup = amtMisc2Pickup;
    this.amtMisc3Pickup = amtMisc3Pickup;
    this.amtManufPickup = amtManufPickup;
    this.amtStorePickup = amtStorePickup;
    this.amtCashCounted = amtCashCounted;
    this.amtCheckCounted = amtCheckCounted;
    this.amtFoodsCounted = amtFoodsCounted;
    this.amtMisc1Counted = amtMisc1Counted;
    this.amtMisc2Counted = amtMisc2Counted;
    this.amtMisc3Counted = amtMisc3Counted;
    this.amtManufCounted = amtManufCounted;
    this.amtStoreCounted = amtStoreCounted;
    this.amtCashNet = amtCashNet;
    this.amtCheckNet = amtCheckNet;
    this.amtFoodsNet = amtFoodsNet;
    this.amtMisc1Net = amtMisc1Net;
    this.amtMisc2Net = amtMisc2Net;
    this.amtMisc3Net = amtMisc3Net;
    this.amtManufNet = amtManufNet;
    this.amtStoreNet = amtStoreNet;
    this.grossAdjustment = grossAdjustment;
  }

  /**
   * Generic Avro code uses the returned model to copy and compare this record. It is the same
   * MODEL$ that the encoders were built from.
   */
  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  /**
   * Every instance reports the shared static schema, and its field order is the position order
   * used by get and put.
   */
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    // Cases 0 to 47 follow the SCHEMA$ field order. Each int is autoboxed on return, so callers
    // receive an Integer and never null. Any index outside 0 to 47 throws
    // IndexOutOfBoundsException. Generic Avro code that reads fields by position relies on this
    // mapping, even though binary encoding does not go through it.
    switch (field$) {
    case 0: return transaction_number;
    case 1: return accounting_date;
    case 2: return store_id;
    case 3: return gross_pos;
    case 4: return gross_neg;
    case 5: return gross_sales;
    case 6: return cancels;
    case 7: return deposits;
    case 8: return deposits_cancels;
    case 9: return deposits_returns;
    case 10: return refunds;
    case 11: return discounts;
    case 12: return standalone_sales;
    case 13: return amtmirsa;
    case 14: return amtmirpy;
    case 15: return amtCashLoan;
    case 16: return amtCheckLoan;
    case 17: return amtFoodsLoan;
    case 18: return amtMisc1Loan;
    case 19: return amtMisc2Loan;
    case 20: return amtMisc3Loan;
    case 21: return amtManufLoan;
    case 22: return amtStoreLoan;
    case 23: return amtCashPickup;
    case 24: return amtCheckPickup;
    case 25: return amtFoodsPickup;
    case 26: return amtMisc1Pickup;
    case 27: return amtMisc2Pickup;
    case 28: return amtMisc3Pickup;
    case 29: return amtManufPickup;
    case 30: return amtStorePickup;
    case 31: return amtCashCounted;
    case 32: return amtCheckCounted;
    case 33: return amtFoodsCounted;
    case 34: return amtMisc1Counted;
    case 35: return amtMisc2Counted;
    case 36: return amtMisc3Counted;
    case 37: return amtManufCounted;
    case 38: return amtStoreCounted;
    case 39: return amtCashNet;
    case 40: return amtCheckNet;
    case 41: return amtFoodsNet;
    case 42: return amtMisc1Net;
    case 43: return amtMisc2Net;
    case 44: return amtMisc3Net;
    case 45: return amtManufNet;
    case 46: return amtStoreNet;
    case 47: return grossAdjustment;
    default: throw new java.lang.IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // Each value is cast to Integer and then unboxed into an int field. A null value throws
    // NullPointerException, and a Long or any other type throws ClassCastException. A caller must
    // therefore pass a non-null Integer for the matching position.
    switch (field$) {
    case 0: transaction_number = (java.lang.Integer)value$; break;
    case 1: accounting_date = (java.lang.Integer)value$; break;
    case 2: store_id = (java.lang.Integer)value$; break;
    case 3: gross_pos = (java.lang.Integer)value$; break;
    case 4: gross_neg = (java.lang.Integer)value$; break;
    case 5: gross_sales = (java.lang.Integer)value$; break;
    case 6: cancels = (java.lang.Integer)value$; break;
    case 7: deposits = (java.lang.Integer)value$; break;
    case 8: deposits_cancels = (java.lang.Integer)value$; break;
    case 9: deposits_returns = (java.lang.Integer)value$; break;
    case 10: refunds = (java.lang.Integer)value$; break;
    case 11: discounts = (java.lang.Integer)value$; break;
    case 12: standalone_sales = (java.lang.Integer)value$; break;
    case 13: amtmirsa = (java.lang.Integer)value$; break;
    case 14: amtmirpy = (java.lang.Integer)value$; break;
    case 15: amtCashLoan = (java.lang.Integer)value$; break;
    case 16: amtCheckLoan = (java.lang.Integer)value$; break;
    case 17: amtFoodsLoan = (java.lang.Integer)value$; break;
    case 18: amtMisc1Loan = (java.lang.Integer)value$; break;
    case 19: amtMisc2Loan = (java.lang.Integer)value$; break;
    case 20: amtMisc3Loan = (java.lang.Integer)value$; break;
    case 21: amtManufLoan = (java.lang.Integer)value$; break;
    case 22: amtStoreLoan = (java.lang.Integer)value$; break;
    case 23: amtCashPickup = (java.lang.Integer)value$; break;
    case 24: amtCheckPickup = (java.lang.Integer)value$; break;
    case 25: amtFoodsPickup = (java.lang.Integer)value$; break;
    case 26: amtMisc1Pickup = (java.lang.Integer)value$; break;
    case 27: amtMisc2Pickup = (java.lang.Integer)value$; break;
    case 28: amtMisc3Pickup = (java.lang.Integer)value$; break;
    case 29: amtManufPickup = (java.lang.Integer)value$; break;
    case 30: amtStorePickup = (java.lang.Integer)value$; break;
    case 31: amtCashCounted = (java.lang.Integer)value$; break;
    case 32: amtCheckCounted = (java.lang.Integer)value$; break;
    case 33: amtFoodsCounted = (java.lang.Integer)value$; break;
    case 34: amtMisc1Counted = (java.lang.Integer)value$; break;
    case 35: amtMisc2Counted = (java.lang.Integer)value$; break;
    case 36: amtMisc3Counted = (java.lang.Integer)value$; break;
    case 37: amtManufCounted = (java.lang.Integer)value$; break;
    case 38: amtStoreCounted = (java.lang.Integer)value$; break;
    case 39: amtCashNet = (java.lang.Integer)value$; break;
    case 40: amtCheckNet = (java.lang.Integer)value$; break;
    case 41: amtFoodsNet = (java.lang.Integer)value$; break;
    case 42: amtMisc1Net = (java.lang.Integer)value$; break;
    case 43: amtMisc2Net = (java.lang.Integer)value$; break;
    case 44: amtMisc3Net = (java.lang.Integer)value$; break;
    case 45: amtManufNet = (java.lang.Integer)value$; break;
    case 46: amtStoreNet = (java.lang.Integer)value$; break;
    case 47: grossAdjustment = (java.lang.Integer)value$; break;
    default: throw new java.lang.IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * Gets the value of the 'transaction_number' field.
   * @return Número de la transacción para la terminal durante la fecha contable
   */
  public int getTransactionNumber() {
    return transaction_number;
  }

  /**
   * Sets the value of the 'transaction_number' field.
   * Número de la transacción para la terminal durante la fecha contable
   * @param value the value to set.
   */
  public void setTransactionNumber(int value) {
    this.transaction_number = value;
  }

  /**
   * Gets the value of the 'accounting_date' field.
   * @return Fecha contable de la transacción
   */
  public int getAccountingDate() {
    // The stored int comes back as is, with no date conversion.
    return accounting_date;
  }

  /**
   * Sets the value of the 'accounting_date' field.
   * Fecha contable de la transacción
   * @param value the value to set.
   */
  public void setAccountingDate(int value) {
    this.accounting_date = value;
  }

  /**
   * Gets the value of the 'store_id' field.
   * @return Número de la tienda en el TLC
   */
  public int getStoreId() {
    return store_id;
  }

  /**
   * Sets the value of the 'store_id' field.
   * Número de la tienda en el TLC
   * @param value the value to set.
   */
  public void setStoreId(int value) {
    this.store_id = value;
  }

  /**
   * Gets the value of the 'gross_pos' field.
   * @return 
   */
  public int getGrossPos() {
    return gross_pos;
  }

  /**
   * Sets the value of the 'gross_pos' field.
   *  
   * @param value the value to set.
   */
  public void setGrossPos(int value) {
    this.gross_pos = value;
  }

  /**
   * Gets the value of the 'gross_neg' field.
   * @return 
   */
  public int getGrossNeg() {
    return gross_neg;
  }

  /**
   * Sets the value of the 'gross_neg' field.
   *  
   * @param value the value to set.
   */
  public void setGrossNeg(int value) {
    this.gross_neg = value;
  }

  /**
   * Gets the value of the 'gross_sales' field.
   * @return Valor total de ventas
   */
  public int getGrossSales() {
    return gross_sales;
  }

  /**
   * Sets the value of the 'gross_sales' field.
   * Valor total de ventas
   * @param value the value to set.
   */
  public void setGrossSales(int value) {
    this.gross_sales = value;
  }

  /**
   * Gets the value of the 'cancels' field.
   * @return Valor total de cancelaciones
   */
  public int getCancels() {
    return cancels;
  }

  /**
   * Sets the value of the 'cancels' field.
   * Valor total de cancelaciones
   * @param value the value to set.
   */
  public void setCancels(int value) {
    this.cancels = value;
  }

  /**
   * Gets the value of the 'deposits' field.
   * @return Valor total de depósitos
   */
  public int getDeposits() {
    return deposits;
  }

  /**
   * Sets the value of the 'deposits' field.
   * Valor total de depósitos
   * @param value the value to set.
   */
  public void setDeposits(int value) {
    this.deposits = value;
  }

  /**
   * Gets the value of the 'deposits_cancels' field.
   * @return Valor total de cancelaciones de depósitos
   */
  public int getDepositsCancels() {
    return deposits_cancels;
  }

  /**
   * Sets the value of the 'deposits_cancels' field.
   * Valor total de cancelaciones de depósitos
   * @param value the value to set.
   */
  public void setDepositsCancels(int value) {
    this.deposits_cancels = value;
  }

  /**
   * Gets the value of the 'deposits_returns' field.
   * @return Valor total de devoluciones de depósitos
   */
  public int getDepositsReturns() {
    return deposits_returns;
  }

  /**
   * Sets the value of the 'deposits_returns' field.
   * Valor total de devoluciones de depósitos
   * @param value the value to set.
   */
  public void setDepositsReturns(int value) {
    this.deposits_returns = value;
  }

  /**
   * Gets the value of the 'refunds' field.
   * @return Valor total de reembolsos
   */
  public int getRefunds() {
    return refunds;
  }

  /**
   * Sets the value of the 'refunds' field.
   * Valor total de reembolsos
   * @param value the value to set.
   */
  public void setRefunds(int value) {
    this.refunds = value;
  }

  /**
   * Gets the value of the 'discounts' field.
   * @return Valor total de descuentos
   */
  public int getDiscounts() {
    return discounts;
  }

  /**
   * Sets the value of the 'discounts' field.
   * Valor total de descuentos
   * @param value the value to set.
   */
  public void setDiscounts(int value) {
    this.discounts = value;
  }

  /**
   * Gets the value of the 'standalone_sales' field.
   * @return 
   */
  public int getStandaloneSales() {
    return standalone_sales;
  }

  /**
   * Sets the value of the 'standalone_sales' field.
   *  
   * @param value the value to set.
   */
  public void setStandaloneSales(int value) {
    this.standalone_sales = value;
  }

  /**
   * Gets the value of the 'amtmirsa' field.
   * @return 
   */
  public int getAmtmirsa() {
    return amtmirsa;
  }

  /**
   * Sets the value of the 'amtmirsa' field.
   *  
   * @param value the value to set.
   */
  public void setAmtmirsa(int value) {
    this.amtmirsa = value;
  }

  /**
   * Gets the value of the 'amtmirpy' field.
   * @return 
   */
  public int getAmtmirpy() {
    return amtmirpy;
  }

  /**
   * Sets the value of the 'amtmirpy' field.
   *  
   * @param value the value to set.
   */
  public void setAmtmirpy(int value) {
    this.amtmirpy = value;
  }

  /**
   * Gets the value of the 'amtCashLoan' field.
   * @return 
   */
  public int getAmtCashLoan() {
    return amtCashLoan;
  }

  /**
   * Sets the value of the 'amtCashLoan' field.
   *  
   * @param value the value to set.
   */
  public void setAmtCashLoan(int value) {
    this.amtCashLoan = value;
  }

  /**
   * Gets the value of the 'amtCheckLoan' field.
   * @return 
   */
  public int getAmtCheckLoan() {
    return amtCheckLoan;
  }

  /**
   * Sets the value of the 'amtCheckLoan' field.
   *  
   * @param value the value to set.
   */
  public void setAmtCheckLoan(int value) {
    this.amtCheckLoan = value;
  }

  /**
   * Gets the value of the 'amtFoodsLoan' field.
   * @return 
   */
  public int getAmtFoodsLoan() {
    return amtFoodsLoan;
  }

  /**
   * Sets the value of the 'amtFoodsLoan' field.
   *  
   * @param value the value to set.
   */
  public void setAmtFoodsLoan(int value) {
    this.amtFoodsLoan = value;
  }

  /**
   * Gets the value of the 'amtMisc1Loan' field.
   * @return 
   */
  public int getAmtMisc1Loan() {
    return amtMisc1Loan;
  }

  /**
   * Sets the value of the 'amtMisc1Loan' field.
   *  
   * @param value the value to set.
   */
  public void setAmtMisc1Loan(int value) {
    this.amtMisc1Loan = value;
  }

  /**
   * Gets the value of the 'amtMisc2Loan' field.
   * @return 
   */
  public int getAmtMisc2Loan() {
    return amtMisc2Loan;
  }

  /**
   * Sets the value of the 'amtMisc2Loan' field.
   *  
   * @param value the value to set.
   */
  public void setAmtMisc2Loan(int value) {
    this.amtMisc2Loan = value;
  }

  /**
   * Gets the value of the 'amtMisc3Loan' field.
   * @return 
   */
  public int getAmtMisc3Loan() {
    return amtMisc3Loan;
  }

  /**
   * Sets the value of the 'amtMisc3Loan' field.
   *  
   * @param value the value to set.
   */
  public void setAmtMisc3Loan(int value) {
    this.amtMisc3Loan = value;
  }

  /**
   * Gets the value of the 'amtManufLoan' field.
   * @return 
   */
  public int getAmtManufLoan() {
    return amtManufLoan;
  }

  /**
   * Sets the value of the 'amtManufLoan' field.
   *  
   * @param value the value to set.
   */
  public void setAmtManufLoan(int value) {
    this.amtManufLoan = value;
  }

  /**
   * Gets the value of the 'amtStoreLoan' field.
   * @return 
   */
  public int getAmtStoreLoan() {
    return amtStoreLoan;
  }

  /**
   * Sets the value of the 'amtStoreLoan' field.
   *  
   * @param value the value to set.
   */
  public void setAmtStoreLoan(int value) {
    this.amtStoreLoan = value;
  }

  /**
   * Gets the value of the 'amtCashPickup' field.
   * @return 
   */
  public int getAmtCashPickup() {
    return amtCashPickup;
  }

  /**
   * Sets the value of the 'amtCashPickup' field.
   *  
   * @param value the value to set.
   */
  public void setAmtCashPickup(int value) {
    this.amtCashPickup = value;
  }

  /**
   * Gets the value of the 'amtCheckPickup' field.
   * @return 
   */
  public int getAmtCheckPickup() {
    return amtCheckPickup;
  }

  /**
   * Sets the value of the 'amtCheckPickup' field.
   *  
   * @param value the value to set.
   */
  public void setAmtCheckPickup(int value) {
    this.amtCheckPickup = value;
  }

  /**
   * Gets the value of the 'amtFoodsPickup' field.
   * @return 
   */
  public int getAmtFoodsPickup() {
    return amtFoodsPickup;
  }

  /**
   * Sets the value of the 'amtFoodsPickup' field.
   *  
   * @param value the value to set.
   */
  public void setAmtFoodsPickup(int value) {
    this.amtFoodsPickup = value;
  }

  /**
   * Gets the value of the 'amtMisc1Pickup' field.
   * @return 
   */
  public int getAmtMisc1Pickup() {
    return amtMisc1Pickup;
  }

  /**
   * Sets the value of the 'amtMisc1Pickup' field.
   *  
   * @param value the value to set.
   */
  public void setAmtMisc1Pickup(int value) {
    this.amtMisc1Pickup = value;
  }

  /**
   * Gets the value of the 'amtMisc2Pickup' field.
   * @return 
   */
  public int getAmtMisc2Pickup() {
    return amtMisc2Pickup;
  }

  /**
   * Sets the value of the 'amtMisc2Pickup' field.
   *  
   * @param value the value to set.
   */
  public void setAmtMisc2Pickup(int value) {
    this.amtMisc2Pickup = value;
  }

  /**
   * Gets the value of the 'amtMisc3Pickup' field.
   * @return 
   */
  public int getAmtMisc3Pickup() {
    return amtMisc3Pickup;
  }

  /**
   * Sets the value of the 'amtMisc3Pickup' field.
   *  
   * @param value the value to set.
   */
  public void setAmtMisc3Pickup(int value) {
    this.amtMisc3Pickup = value;
  }

  /**
   * Gets the value of the 'amtManufPickup' field.
   * @return 
   */
  public int getAmtManufPickup() {
    return amtManufPickup;
  }

  /**
   * Sets the value of the 'amtManufPickup' field.
   *  
   * @param value the value to set.
   */
  public void setAmtManufPickup(int value) {
    this.amtManufPickup = value;
  }

  /**
   * Gets the value of the 'amtStorePickup' field.
   * @return 
   */
  public int getAmtStorePickup() {
    return amtStorePickup;
  }

  /**
   * Sets the value of the 'amtStorePickup' field.
   *  
   * @param value the value to set.
   */
  public void setAmtStorePickup(int value) {
    this.amtStorePickup = value;
  }

  /**
   * Gets the value of the 'amtCashCounted' field.
   * @return 
   */
  public int getAmtCashCounted() {
    return amtCashCounted;
  }

  /**
   * Sets the value of the 'amtCashCounted' field.
   *  
   * @param value the value to set.
   */
  public void setAmtCashCounted(int value) {
    this.amtCashCounted = value;
  }

  /**
   * Gets the value of the 'amtCheckCounted' field.
   * @return 
   */
  public int getAmtCheckCounted() {
    return amtCheckCounted;
  }

  /**
   * Sets the value of the 'amtCheckCounted' field.
   *  
   * @param value the value to set.
   */
  public void setAmtCheckCounted(int value) {
    this.amtCheckCounted = value;
  }

  /**
   * Gets the value of the 'amtFoodsCounted' field.
   * @return 
   */
  public int getAmtFoodsCounted() {
    return amtFoodsCounted;
  }

  /**
   * Sets the value of the 'amtFoodsCounted' field.
   *  
   * @param value the value to set.
   */
  public void setAmtFoodsCounted(int value) {
    this.amtFoodsCounted = value;
  }

  /**
   * Gets the value of the 'amtMisc1Counted' field.
   * @return 
   */
  public int getAmtMisc1Counted() {
    return amtMisc1Counted;
  }

  /**
   * Sets the value of the 'amtMisc1Counted' field.
   *  
   * @param value the value to set.
   */
  public void setAmtMisc1Counted(int value) {
    this.amtMisc1Counted = value;
  }

  /**
   * Gets the value of the 'amtMisc2Counted' field.
   * @return 
   */
  public int getAmtMisc2Counted() {
    return amtMisc2Counted;
  }

  /**
   * Sets the value of the 'amtMisc2Counted' field.
   *  
   * @param value the value to set.
   */
  public void setAmtMisc2Counted(int value) {
    this.amtMisc2Counted = value;
  }

  /**
   * Gets the value of the 'amtMisc3Counted' field.
   * @return 
   */
  public int getAmtMisc3Counted() {
    return amtMisc3Counted;
  }

  /**
   * Sets the value of the 'amtMisc3Counted' field.
   *  
   * @param value the value to set.
   */
  public void setAmtMisc3Counted(int value) {
    this.amtMisc3Counted = value;
  }

  /**
   * Gets the value of the 'amtManufCounted' field.
   * @return 
   */
  public int getAmtManufCounted() {
    return amtManufCounted;
  }

  /**
   * Sets the value of the 'amtManufCounted' field.
   *  
   * @param value the value to set.
   */
  public void setAmtManufCounted(int value) {
    this.amtManufCounted = value;
  }

  /**
   * Gets the value of the 'amtStoreCounted' field.
   * @return 
   */
  public int getAmtStoreCounted() {
    return amtStoreCounted;
  }

  /**
   * Sets the value of the 'amtStoreCounted' field.
   *  
   * @param value the value to set.
   */
  public void setAmtStoreCounted(int value) {
    this.amtStoreCounted = value;
  }

  /**
   * Gets the value of the 'amtCashNet' field.
   * @return 
   */
  public int getAmtCashNet() {
    return amtCashNet;
  }

  /**
   * Sets the value of the 'amtCashNet' field.
   *  
   * @param value the value to set.
   */
  public void setAmtCashNet(int value) {
    this.amtCashNet = value;
  }

  /**
   * Gets the value of the 'amtCheckNet' field.
   * @return 
   */
  public int getAmtCheckNet() {
    return amtCheckNet;
  }

  /**
   * Sets the value of the 'amtCheckNet' field.
   *  
   * @param value the value to set.
   */
  public void setAmtCheckNet(int value) {
    this.amtCheckNet = value;
  }

  /**
   * Gets the value of the 'amtFoodsNet' field.
   * @return 
   */
  public int getAmtFoodsNet() {
    return amtFoodsNet;
  }

  /**
   * Sets the value of the 'amtFoodsNet' field.
   *  
   * @param value the value to set.
   */
  public void setAmtFoodsNet(int value) {
    this.amtFoodsNet = value;
  }

  /**
   * Gets the value of the 'amtMisc1Net' field.
   * @return 
   */
  public int getAmtMisc1Net() {
    return amtMisc1Net;
  }

  /**
   * Sets the value of the 'amtMisc1Net' field.
   *  
   * @param value the value to set.
   */
  public void setAmtMisc1Net(int value) {
    this.amtMisc1Net = value;
  }

  /**
   * Gets the value of the 'amtMisc2Net' field.
   * @return 
   */
  public int getAmtMisc2Net() {
    return amtMisc2Net;
  }

  /**
   * Sets the value of the 'amtMisc2Net' field.
   *  
   * @param value the value to set.
   */
  public void setAmtMisc2Net(int value) {
    this.amtMisc2Net = value;
  }

  /**
   * Gets the value of the 'amtMisc3Net' field.
   * @return 
   */
  public int getAmtMisc3Net() {
    return amtMisc3Net;
  }

  /**
   * Sets the value of the 'amtMisc3Net' field.
   *  
   * @param value the value to set.
   */
  public void setAmtMisc3Net(int value) {
    this.amtMisc3Net = value;
  }

  /**
   * Gets the value of the 'amtManufNet' field.
   * @return 
   */
  public int getAmtManufNet() {
    return amtManufNet;
  }

  /**
   * Sets the value of the 'amtManufNet' field.
   *  
   * @param value the value to set.
   */
  public void setAmtManufNet(int value) {
    this.amtManufNet = value;
  }

  /**
   * Gets the value of the 'amtStoreNet' field.
   * @return 
   */
  public int getAmtStoreNet() {
    return amtStoreNet;
  }

  /**
   * Sets the value of the 'amtStoreNet' field.
   *  
   * @param value the value to set.
   */
  public void setAmtStoreNet(int value) {
    this.amtStoreNet = value;
  }

  /**
   * Gets the value of the 'grossAdjustment' field.
   * @return 
   */
  public int getGrossAdjustment() {
    return grossAdjustment;
  }

  /**
   * Sets the value of the 'grossAdjustment' field.
   *  
   * @param value the value to set.
   */
  public void setGrossAdjustment(int value) {
    this.grossAdjustment = value;
  }

  /**
   * Creates a new StoreTotalsMessage RecordBuilder.
   * @return A new StoreTotalsMessage RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder newBuilder() {
    // Every flag in a fresh builder starts unset. All 48 fields must be set before build()
    // succeeds, because none has a default.
    return new com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder();
  }

  /**
   * Creates a new StoreTotalsMessage RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new StoreTotalsMessage RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder newBuilder(com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder other) {
    // A null argument gives an empty builder instead of a NullPointerException. All 48 fields then
    // still have to be set before build().
    if (other == null) {
      return new com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder(other);
    }
  }

  /**
   * Creates a new StoreTotalsMessage RecordBuilder by copying an existing StoreTotalsMessage instance.
   * @param other The existing instance to copy.
   * @return A new StoreTotalsMessage RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder newBuilder(com.bravetix.tlc.model.avro.StoreTotalsMessage other) {
    // A null record also gives an empty builder. A non-null record yields a builder with every
    // field already flagged.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder(other);
    }
  }

  /**
   * RecordBuilder for StoreTotalsMessage instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<StoreTotalsMessage>
    implements org.apache.avro.data.RecordBuilder<StoreTotalsMessage> {

    /**
     * The builder keeps its own copy of each value next to a separate set-flag array. build()
     * reads a value only where its flag is set.
     */
    private int transaction_number;
    private int accounting_date;
    private int store_id;
    private int gross_pos;
    private int gross_neg;
    private int gross_sales;
    private int cancels;
    private int deposits;
    private int deposits_cancels;
    private int deposits_returns;
    private int refunds;
    private int discounts;
    private int standalone_sales;
    private int amtmirsa;
    private int amtmirpy;
    private int amtCashLoan;
    private int amtCheckLoan;
    private int amtFoodsLoan;
    private int amtMisc1Loan;
    private int amtMisc2Loan;
    private int amtMisc3Loan;
    private int amtManufLoan;
    private int amtStoreLoan;
    private int amtCashPickup;
    private int amtCheckPickup;
    private int amtFoodsPickup;
    private int amtMisc1Pickup;
    private int amtMisc2Pickup;
    private int amtMisc3Pickup;
    private int amtManufPickup;
    private int amtStorePickup;
    private int amtCashCounted;
    private int amtCheckCounted;
    private int amtFoodsCounted;
    private int amtMisc1Counted;
    private int amtMisc2Counted;
    private int amtMisc3Counted;
    private int amtManufCounted;
    private int amtStoreCounted;
    private int amtCashNet;
    private int amtCheckNet;
    private int amtFoodsNet;
    private int amtMisc1Net;
    private int amtMisc2Net;
    private int amtMisc3Net;
    private int amtManufNet;
    private int amtStoreNet;
    private int grossAdjustment;

    /** Creates a new Builder */
    private Builder() {
      // The base class sizes fields() and fieldSetFlags() from SCHEMA$, giving 48 entries indexed
      // by the same positions as get and put.
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder other) {
      // The base copy takes over the other builder's schema and data model; the values and flags
      // are then copied field by field below.
      super(other);
      // isValidValue accepts any non-null value, and an autoboxed int is never null, so each field
      // is always copied. deepCopy of an int schema hands back the same number. The flag is taken
      // from other, so a field left unset there stays unset here and build() still rejects it.
      if (isValidValue(fields()[0], other.transaction_number)) {
        this.transaction_number = data().deepCopy(fields()[0].schema(), other.transaction_number);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.accounting_date)) {
        this.accounting_date = data().deepCopy(fields()[1].schema(), other.accounting_date);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.store_id)) {
        this.store_id = data().deepCopy(fields()[2].schema(), other.store_id);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.gross_pos)) {
        this.gross_pos = data().deepCopy(fields()[3].schema(), other.gross_pos);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
      if (isValidValue(fields()[4], other.gross_neg)) {
        this.gross_neg = data().deepCopy(fields()[4].schema(), other.gross_neg);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
      if (isValidValue(fields()[5], other.gross_sales)) {
        this.gross_sales = data().deepCopy(fields()[5].schema(), other.gross_sales);
        fieldSetFlags()[5] = other.fieldSetFlags()[5];
      }
      if (isValidValue(fields()[6], other.cancels)) {
        this.cancels = data().deepCopy(fields()[6].schema(), other.cancels);
        fieldSetFlags()[6] = other.fieldSetFlags()[6];
      }
      if (isValidValue(fields()[7], other.deposits)) {
        this.deposits = data().deepCopy(fields()[7].schema(), other.deposits);
        fieldSetFlags()[7] = other.fieldSetFlags()[7];
      }
      if (isValidValue(fields()[8], other.deposits_cancels)) {
        this.deposits_cancels = data().deepCopy(fields()[8].schema(), other.deposits_cancels);
        fieldSetFlags()[8] = other.fieldSetFlags()[8];
      }
      if (isValidValue(fields()[9], other.deposits_returns)) {
        this.deposits_returns = data().deepCopy(fields()[9].schema(), other.deposits_returns);
        fieldSetFlags()[9] = other.fieldSetFlags()[9];
      }
      if (isValidValue(fields()[10], other.refunds)) {
        this.refunds = data().deepCopy(fields()[10].schema(), other.refunds);
        fieldSetFlags()[10] = other.fieldSetFlags()[10];
      }
      if (isValidValue(fields()[11], other.discounts)) {
        this.discounts = data().deepCopy(fields()[11].schema(), other.discounts);
        fieldSetFlags()[11] = other.fieldSetFlags()[11];
      }
      if (isValidValue(fields()[12], other.standalone_sales)) {
        this.standalone_sales = data().deepCopy(fields()[12].schema(), other.standalone_sales);
        fieldSetFlags()[12] = other.fieldSetFlags()[12];
      }
      if (isValidValue(fields()[13], other.amtmirsa)) {
        this.amtmirsa = data().deepCopy(fields()[13].schema(), other.amtmirsa);
        fieldSetFlags()[13] = other.fieldSetFlags()[13];
      }
      if (isValidValue(fields()[14], other.amtmirpy)) {
        this.amtmirpy = data().deepCopy(fields()[14].schema(), other.amtmirpy);
        fieldSetFlags()[14] = other.fieldSetFlags()[14];
      }
      if (isValidValue(fields()[15], other.amtCashLoan)) {
        this.amtCashLoan = data().deepCopy(fields()[15].schema(), other.amtCashLoan);
        fieldSetFlags()[15] = other.fieldSetFlags()[15];
      }
      if (isValidValue(fields()[16], other.amtCheckLoan)) {
        this.amtCheckLoan = data().deepCopy(fields()[16].schema(), other.amtCheckLoan);
        fieldSetFlags()[16] = other.fieldSetFlags()[16];
      }
      if (isValidValue(fields()[17], other.amtFoodsLoan)) {
        this.amtFoodsLoan = data().deepCopy(fields()[17].schema(), other.amtFoodsLoan);
        fieldSetFlags()[17] = other.fieldSetFlags()[17];
      }
      if (isValidValue(fields()[18], other.amtMisc1Loan)) {
        this.amtMisc1Loan = data().deepCopy(fields()[18].schema(), other.amtMisc1Loan);
        fieldSetFlags()[18] = other.fieldSetFlags()[18];
      }
      if (isValidValue(fields()[19], other.amtMisc2Loan)) {
        this.amtMisc2Loan = data().deepCopy(fields()[19].schema(), other.amtMisc2Loan);
        fieldSetFlags()[19] = other.fieldSetFlags()[19];
      }
      if (isValidValue(fields()[20], other.amtMisc3Loan)) {
        this.amtMisc3Loan = data().deepCopy(fields()[20].schema(), other.amtMisc3Loan);
        fieldSetFlags()[20] = other.fieldSetFlags()[20];
      }
      if (isValidValue(fields()[21], other.amtManufLoan)) {
        this.amtManufLoan = data().deepCopy(fields()[21].schema(), other.amtManufLoan);
        fieldSetFlags()[21] = other.fieldSetFlags()[21];
      }
      if (isValidValue(fields()[22], other.amtStoreLoan)) {
        this.amtStoreLoan = data().deepCopy(fields()[22].schema(), other.amtStoreLoan);
        fieldSetFlags()[22] = other.fieldSetFlags()[22];
      }
      if (isValidValue(fields()[23], other.amtCashPickup)) {
        this.amtCashPickup = data().deepCopy(fields()[23].schema(), other.amtCashPickup);
        fieldSetFlags()[23] = other.fieldSetFlags()[23];
      }
      if (isValidValue(fields()[24], other.amtCheckPickup)) {
        this.amtCheckPickup = data().deepCopy(fields()[24].schema(), other.amtCheckPickup);
        fieldSetFlags()[24] = other.fieldSetFlags()[24];
      }
      if (isValidValue(fields()[25], other.amtFoodsPickup)) {
        this.amtFoodsPickup = data().deepCopy(fields()[25].schema(), other.amtFoodsPickup);
        fieldSetFlags()[25] = other.fieldSetFlags()[25];
      }
      if (isValidValue(fields()[26], other.amtMisc1Pickup)) {
        this.amtMisc1Pickup = data().deepCopy(fields()[26].schema(), other.amtMisc1Pickup);
        fieldSetFlags()[26] = other.fieldSetFlags()[26];
      }
      if (isValidValue(fields()[27], other.amtMisc2Pickup)) {
        this.amtMisc2Pickup = data().deepCopy(fields()[27].schema(), other.amtMisc2Pickup);
        fieldSetFlags()[27] = other.fieldSetFlags()[27];
      }
      if (isValidValue(fields()[28], other.amtMisc3Pickup)) {
        this.amtMisc3Pickup = data().deepCopy(fields()[28].schema(), other.amtMisc3Pickup);
        fieldSetFlags()[28] = other.fieldSetFlags()[28];
      }
      if (isValidValue(fields()[29], other.amtManufPickup)) {
        this.amtManufPickup = data().deepCopy(fields()[29].schema(), other.amtManufPickup);
        fieldSetFlags()[29] = other.fieldSetFlags()[29];
      }
      if (isValidValue(fields()[30], other.amtStorePickup)) {
        this.amtStorePickup = data().deepCopy(fields()[30].schema(), other.amtStorePickup);
        fieldSetFlags()[30] = other.fieldSetFlags()[30];
      }
      if (isValidValue(fields()[31], other.amtCashCounted)) {
        this.amtCashCounted = data().deepCopy(fields()[31].schema(), other.amtCashCounted);
        fieldSetFlags()[31] = other.fieldSetFlags()[31];
      }
      if (isValidValue(fields()[32], other.amtCheckCounted)) {
        this.amtCheckCounted = data().deepCopy(fields()[32].schema(), other.amtCheckCounted);
        fieldSetFlags()[32] = other.fieldSetFlags()[32];
      }
      if (isValidValue(fields()[33], other.amtFoodsCounted)) {
        this.amtFoodsCounted = data().deepCopy(fields()[33].schema(), other.amtFoodsCounted);
        fieldSetFlags()[33] = other.fieldSetFlags()[33];
      }
      if (isValidValue(fields()[34], other.amtMisc1Counted)) {
        this.amtMisc1Counted = data().deepCopy(fields()[34].schema(), other.amtMisc1Counted);
        fieldSetFlags()[34] = other.fieldSetFlags()[34];
      }
      if (isValidValue(fields()[35], other.amtMisc2Counted)) {
        this.amtMisc2Counted = data().deepCopy(fields()[35].schema(), other.amtMisc2Counted);
        fieldSetFlags()[35] = other.fieldSetFlags()[35];
      }
      if (isValidValue(fields()[36], other.amtMisc3Counted)) {
        this.amtMisc3Counted = data().deepCopy(fields()[36].schema(), other.amtMisc3Counted);
        fieldSetFlags()[36] = other.fieldSetFlags()[36];
      }
      if (isValidValue(fields()[37], other.amtManufCounted)) {
        this.amtManufCounted = data().deepCopy(fields()[37].schema(), other.amtManufCounted);
        fieldSetFlags()[37] = other.fieldSetFlags()[37];
      }
      if (isValidValue(fields()[38], other.amtStoreCounted)) {
        this.amtStoreCounted = data().deepCopy(fields()[38].schema(), other.amtStoreCounted);
        fieldSetFlags()[38] = other.fieldSetFlags()[38];
      }
      if (isValidValue(fields()[39], other.amtCashNet)) {
        this.amtCashNet = data().deepCopy(fields()[39].schema(), other.amtCashNet);
        fieldSetFlags()[39] = other.fieldSetFlags()[39];
      }
      if (isValidValue(fields()[40], other.amtCheckNet)) {
        this.amtCheckNet = data().deepCopy(fields()[40].schema(), other.amtCheckNet);
        fieldSetFlags()[40] = other.fieldSetFlags()[40];
      }
      if (isValidValue(fields()[41], other.amtFoodsNet)) {
        this.amtFoodsNet = data().deepCopy(fields()[41].schema(), other.amtFoodsNet);
        fieldSetFlags()[41] = other.fieldSetFlags()[41];
      }
      if (isValidValue(fields()[42], other.amtMisc1Net)) {
        this.amtMisc1Net = data().deepCopy(fields()[42].schema(), other.amtMisc1Net);
        fieldSetFlags()[42] = other.fieldSetFlags()[42];
      }
      if (isValidValue(fields()[43], other.amtMisc2Net)) {
        this.amtMisc2Net = data().deepCopy(fields()[43].schema(), other.amtMisc2Net);
        fieldSetFlags()[43] = other.fieldSetFlags()[43];
      }
      if (isValidValue(fields()[44], other.amtMisc3Net)) {
        this.amtMisc3Net = data().deepCopy(fields()[44].schema(), other.amtMisc3Net);
        fieldSetFlags()[44] = other.fieldSetFlags()[44];
      }
      if (isValidValue(fields()[45], other.amtManufNet)) {
        this.amtManufNet = data().deepCopy(fields()[45].schema(), other.amtManufNet);
        fieldSetFlags()[45] = other.fieldSetFlags()[45];
      }
      if (isValidValue(fields()[46], other.amtStoreNet)) {
        this.amtStoreNet = data().deepCopy(fields()[46].schema(), other.amtStoreNet);
        fieldSetFlags()[46] = other.fieldSetFlags()[46];
      }
      if (isValidValue(fields()[47], other.grossAdjustment)) {
        this.grossAdjustment = data().deepCopy(fields()[47].schema(), other.grossAdjustment);
        fieldSetFlags()[47] = other.fieldSetFlags()[47];
      }
    }

    /**
     * Creates a Builder by copying an existing StoreTotalsMessage instance
     * @param other The existing instance to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.StoreTotalsMessage other) {
      // Every field of a record is flagged as set, so build() on this builder succeeds without
      // further calls. Fields that were never assigned on the record hold Java's 0, and that 0 is
      // copied as a real value, not treated as missing.
      super(SCHEMA$);
      if (isValidValue(fields()[0], other.transaction_number)) {
        this.transaction_number = data().deepCopy(fields()[0].schema(), other.transaction_number);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.accounting_date)) {
        this.accounting_date = data().deepCopy(fields()[1].schema(), other.accounting_date);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.store_id)) {
        this.store_id = data().deepCopy(fields()[2].schema(), other.store_id);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.gross_pos)) {
        this.gross_pos = data().deepCopy(fields()[3].schema(), other.gross_pos);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.gross_neg)) {
        this.gross_neg = data().deepCopy(fields()[4].schema(), other.gross_neg);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.gross_sales)) {
        this.gross_sales = data().deepCopy(fields()[5].schema(), other.gross_sales);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.cancels)) {
        this.cancels = data().deepCopy(fields()[6].schema(), other.cancels);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.deposits)) {
        this.deposits = data().deepCopy(fields()[7].schema(), other.deposits);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.deposits_cancels)) {
        this.deposits_cancels = data().deepCopy(fields()[8].schema(), other.deposits_cancels);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.deposits_returns)) {
        this.deposits_returns = data().deepCopy(fields()[9].schema(), other.deposits_returns);
        fieldSetFlags()[9] = true;
      }
      if (isValidValue(fields()[10], other.refunds)) {
        this.refunds = data().deepCopy(fields()[10].schema(), other.refunds);
        fieldSetFlags()[10] = true;
      }
      if (isValidValue(fields()[11], other.discounts)) {
        this.discounts = data().deepCopy(fields()[11].schema(), other.discounts);
        fieldSetFlags()[11] = true;
      }
      if (isValidValue(fields()[12], other.standalone_sales)) {
        this.standalone_sales = data().deepCopy(fields()[12].schema(), other.standalone_sales);
        fieldSetFlags()[12] = true;
      }
      if (isValidValue(fields()[13], other.amtmirsa)) {
        this.amtmirsa = data().deepCopy(fields()[13].schema(), other.amtmirsa);
        fieldSetFlags()[13] = true;
      }
      if (isValidValue(fields()[14], other.amtmirpy)) {
        this.amtmirpy = data().deepCopy(fields()[14].schema(), other.amtmirpy);
        fieldSetFlags()[14] = true;
      }
      if (isValidValue(fields()[15], other.amtCashLoan)) {
        this.amtCashLoan = data().deepCopy(fields()[15].schema(), other.amtCashLoan);
        fieldSetFlags()[15] = true;
      }
      if (isValidValue(fields()[16], other.amtCheckLoan)) {
        this.amtCheckLoan = data().deepCopy(fields()[16].schema(), other.amtCheckLoan);
        fieldSetFlags()[16] = true;
      }
      if (isValidValue(fields()[17], other.amtFoodsLoan)) {
        this.amtFoodsLoan = data().deepCopy(fields()[17].schema(), other.amtFoodsLoan);
        fieldSetFlags()[17] = true;
      }
      if (isValidValue(fields()[18], other.amtMisc1Loan)) {
        this.amtMisc1Loan = data().deepCopy(fields()[18].schema(), other.amtMisc1Loan);
        fieldSetFlags()[18] = true;
      }
      if (isValidValue(fields()[19], other.amtMisc2Loan)) {
        this.amtMisc2Loan = data().deepCopy(fields()[19].schema(), other.amtMisc2Loan);
        fieldSetFlags()[19] = true;
      }
      if (isValidValue(fields()[20], other.amtMisc3Loan)) {
        this.amtMisc3Loan = data().deepCopy(fields()[20].schema(), other.amtMisc3Loan);
        fieldSetFlags()[20] = true;
      }
      if (isValidValue(fields()[21], other.amtManufLoan)) {
        this.amtManufLoan = data().deepCopy(fields()[21].schema(), other.amtManufLoan);
        fieldSetFlags()[21] = true;
      }
      if (isValidValue(fields()[22], other.amtStoreLoan)) {
        this.amtStoreLoan = data().deepCopy(fields()[22].schema(), other.amtStoreLoan);
        fieldSetFlags()[22] = true;
      }
      if (isValidValue(fields()[23], other.amtCashPickup)) {
        this.amtCashPickup = data().deepCopy(fields()[23].schema(), other.amtCashPickup);
        fieldSetFlags()[23] = true;
      }
      if (isValidValue(fields()[24], other.amtCheckPickup)) {
        this.amtCheckPickup = data().deepCopy(fields()[24].schema(), other.amtCheckPickup);
        fieldSetFlags()[24] = true;
      }
      if (isValidValue(fields()[25], other.amtFoodsPickup)) {
        this.amtFoodsPickup = data().deepCopy(fields()[25].schema(), other.amtFoodsPickup);
        fieldSetFlags()[25] = true;
      }
      if (isValidValue(fields()[26], other.amtMisc1Pickup)) {
        this.amtMisc1Pickup = data().deepCopy(fields()[26].schema(), other.amtMisc1Pickup);
        fieldSetFlags()[26] = true;
      }
      if (isValidValue(fields()[27], other.amtMisc2Pickup)) {
        this.amtMisc2Pickup = data().deepCopy(fields()[27].schema(), other.amtMisc2Pickup);
        fieldSetFlags()[27] = true;
      }
      if (isValidValue(fields()[28], other.amtMisc3Pickup)) {
        this.amtMisc3Pickup = data().deepCopy(fields()[28].schema(), other.amtMisc3Pickup);
        fieldSetFlags()[28] = true;
      }
      if (isValidValue(fields()[29], other.amtManufPickup)) {
        this.amtManufPickup = data().deepCopy(fields()[29].schema(), other.amtManufPickup);
        fieldSetFlags()[29] = true;
      }
      if (isValidValue(fields()[30], other.amtStorePickup)) {
        this.amtStorePickup = data().deepCopy(fields()[30].schema(), other.amtStorePickup);
        fieldSetFlags()[30] = true;
      }
      if (isValidValue(fields()[31], other.amtCashCounted)) {
        this.amtCashCounted = data().deepCopy(fields()[31].schema(), other.amtCashCounted);
        fieldSetFlags()[31] = true;
      }
      if (isValidValue(fields()[32], other.amtCheckCounted)) {
        this.amtCheckCounted = data().deepCopy(fields()[32].schema(), other.amtCheckCounted);
        fieldSetFlags()[32] = true;
      }
      if (isValidValue(fields()[33], other.amtFoodsCounted)) {
        this.amtFoodsCounted = data().deepCopy(fields()[33].schema(), other.amtFoodsCounted);
        fieldSetFlags()[33] = true;
      }
      if (isValidValue(fields()[34], other.amtMisc1Counted)) {
        this.amtMisc1Counted = data().deepCopy(fields()[34].schema(), other.amtMisc1Counted);
        fieldSetFlags()[34] = true;
      }
      if (isValidValue(fields()[35], other.amtMisc2Counted)) {
        this.amtMisc2Counted = data().deepCopy(fields()[35].schema(), other.amtMisc2Counted);
        fieldSetFlags()[35] = true;
      }
      if (isValidValue(fields()[36], other.amtMisc3Counted)) {
        this.amtMisc3Counted = data().deepCopy(fields()[36].schema(), other.amtMisc3Counted);
        fieldSetFlags()[36] = true;
      }
      if (isValidValue(fields()[37], other.amtManufCounted)) {
        this.amtManufCounted = data().deepCopy(fields()[37].schema(), other.amtManufCounted);
        fieldSetFlags()[37] = true;
      }
      if (isValidValue(fields()[38], other.amtStoreCounted)) {
        this.amtStoreCounted = data().deepCopy(fields()[38].schema(), other.amtStoreCounted);
        fieldSetFlags()[38] = true;
      }
      if (isValidValue(fields()[39], other.amtCashNet)) {
        this.amtCashNet = data().deepCopy(fields()[39].schema(), other.amtCashNet);
        fieldSetFlags()[39] = true;
      }
      if (isValidValue(fields()[40], other.amtCheckNet)) {
        this.amtCheckNet = data().deepCopy(fields()[40].schema(), other.amtCheckNet);
        fieldSetFlags()[40] = true;
      }
      if (isValidValue(fields()[41], other.amtFoodsNet)) {
        this.amtFoodsNet = data().deepCopy(fields()[41].schema(), other.amtFoodsNet);
        fieldSetFlags()[41] = true;
      }
      if (isValidValue(fields()[42], other.amtMisc1Net)) {
        this.amtMisc1Net = data().deepCopy(fields()[42].schema(), other.amtMisc1Net);
        fieldSetFlags()[42] = true;
      }
      if (isValidValue(fields()[43], other.amtMisc2Net)) {
        this.amtMisc2Net = data().deepCopy(fields()[43].schema(), other.amtMisc2Net);
        fieldSetFlags()[43] = true;
      }
      if (isValidValue(fields()[44], other.amtMisc3Net)) {
        this.amtMisc3Net = data().deepCopy(fields()[44].schema(), other.amtMisc3Net);
        fieldSetFlags()[44] = true;
      }
      if (isValidValue(fields()[45], other.amtManufNet)) {
        this.amtManufNet = data().deepCopy(fields()[45].schema(), other.amtManufNet);
        fieldSetFlags()[45] = true;
      }
      if (isValidValue(fields()[46], other.amtStoreNet)) {
        this.amtStoreNet = data().deepCopy(fields()[46].schema(), other.amtStoreNet);
        fieldSetFlags()[46] = true;
      }
      if (isValidValue(fields()[47], other.grossAdjustment)) {
        this.grossAdjustment = data().deepCopy(fields()[47].schema(), other.grossAdjustment);
        fieldSetFlags()[47] = true;
      }
    }

    /**
      * Gets the value of the 'transaction_number' field.
      * @return Número de la transacción para la terminal durante la fecha contable
      */
    public int getTransactionNumber() {
      return transaction_number;
    }

    /**
      * Sets the value of the 'transaction_number' field.
      * Número de la transacción para la terminal durante la fecha contable
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setTransactionNumber(int value) {
      // Validation runs before the value is stored and flagged, so a rejected value would leave
      // the builder unchanged. An autoboxed int is never null, so this check cannot reject it, and
      // no range check applies.
      validate(fields()[0], value);
      this.transaction_number = value;
      // Setting the flag is what makes build() take this value instead of looking for a schema
      // default, which does not exist.
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'transaction_number' field has been set.
      * Número de la transacción para la terminal durante la fecha contable
      * @return True if the 'transaction_number' field has been set, false otherwise.
      */
    public boolean hasTransactionNumber() {
      // This reports the flag, not whether the value is non-zero. After a clear it returns false
      // even though the getter still returns the old number.
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'transaction_number' field.
      * Número de la transacción para la terminal durante la fecha contable
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearTransactionNumber() {
      // Only the flag is reset. The number stored in the builder stays, and getTransactionNumber
      // keeps returning it, but build() ignores it and fails for this field unless it is set
      // again. Every clear method on this builder behaves the same way.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'accounting_date' field.
      * @return Fecha contable de la transacción
      */
    public int getAccountingDate() {
      // The builder getter returns the stored number whether or not the field is flagged as set; a
      // field never set reads as 0.
      return accounting_date;
    }

    /**
      * Sets the value of the 'accounting_date' field.
      * Fecha contable de la transacción
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAccountingDate(int value) {
      validate(fields()[1], value);
      this.accounting_date = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'accounting_date' field has been set.
      * Fecha contable de la transacción
      * @return True if the 'accounting_date' field has been set, false otherwise.
      */
    public boolean hasAccountingDate() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'accounting_date' field.
      * Fecha contable de la transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAccountingDate() {
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'store_id' field.
      * @return Número de la tienda en el TLC
      */
    public int getStoreId() {
      return store_id;
    }

    /**
      * Sets the value of the 'store_id' field.
      * Número de la tienda en el TLC
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setStoreId(int value) {
      validate(fields()[2], value);
      this.store_id = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'store_id' field has been set.
      * Número de la tienda en el TLC
      * @return True if the 'store_id' field has been set, false otherwise.
      */
    public boolean hasStoreId() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'store_id' field.
      * Número de la tienda en el TLC
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearStoreId() {
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'gross_pos' field.
      * @return 
      */
    public int getGrossPos() {
      return gross_pos;
    }

    /**
      * Sets the value of the 'gross_pos' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setGrossPos(int value) {
      validate(fields()[3], value);
      this.gross_pos = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'gross_pos' field has been set.
      *  
      * @return True if the 'gross_pos' field has been set, false otherwise.
      */
    public boolean hasGrossPos() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'gross_pos' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearGrossPos() {
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'gross_neg' field.
      * @return 
      */
    public int getGrossNeg() {
      return gross_neg;
    }

    /**
      * Sets the value of the 'gross_neg' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setGrossNeg(int value) {
      validate(fields()[4], value);
      this.gross_neg = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'gross_neg' field has been set.
      *  
      * @return True if the 'gross_neg' field has been set, false otherwise.
      */
    public boolean hasGrossNeg() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'gross_neg' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearGrossNeg() {
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'gross_sales' field.
      * @return Valor total de ventas
      */
    public int getGrossSales() {
      return gross_sales;
    }

    /**
      * Sets the value of the 'gross_sales' field.
      * Valor total de ventas
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setGrossSales(int value) {
      validate(fields()[5], value);
      this.gross_sales = value;
      fieldSetFlags()[5] = true;
      return this;
    }

    /**
      * Checks whether the 'gross_sales' field has been set.
      * Valor total de ventas
      * @return True if the 'gross_sales' field has been set, false otherwise.
      */
    public boolean hasGrossSales() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'gross_sales' field.
      * Valor total de ventas
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearGrossSales() {
      fieldSetFlags()[5] = false;
      return this;
    }

    /**
      * Gets the value of the 'cancels' field.
      * @return Valor total de cancelaciones
      */
    public int getCancels() {
      return cancels;
    }

    /**
      * Sets the value of the 'cancels' field.
      * Valor total de cancelaciones
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setCancels(int value) {
      validate(fields()[6], value);
      this.cancels = value;
      fieldSetFlags()[6] = true;
      return this;
    }

    /**
      * Checks whether the 'cancels' field has been set.
      * Valor total de cancelaciones
      * @return True if the 'cancels' field has been set, false otherwise.
      */
    public boolean hasCancels() {
      return fieldSetFlags()[6];
    }


    /**
      * Clears the value of the 'cancels' field.
      * Valor total de cancelaciones
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearCancels() {
      fieldSetFlags()[6] = false;
      return this;
    }

    /**
      * Gets the value of the 'deposits' field.
      * @return Valor total de depósitos
      */
    public int getDeposits() {
      return deposits;
    }

    /**
      * Sets the value of the 'deposits' field.
      * Valor total de depósitos
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setDeposits(int value) {
      validate(fields()[7], value);
      this.deposits = value;
      fieldSetFlags()[7] = true;
      return this;
    }

    /**
      * Checks whether the 'deposits' field has been set.
      * Valor total de depósitos
      * @return True if the 'deposits' field has been set, false otherwise.
      */
    public boolean hasDeposits() {
      return fieldSetFlags()[7];
    }


    /**
      * Clears the value of the 'deposits' field.
      * Valor total de depósitos
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearDeposits() {
      fieldSetFlags()[7] = false;
      return this;
    }

    /**
      * Gets the value of the 'deposits_cancels' field.
      * @return Valor total de cancelaciones de depósitos
      */
    public int getDepositsCancels() {
      return deposits_cancels;
    }

    /**
      * Sets the value of the 'deposits_cancels' field.
      * Valor total de cancelaciones de depósitos
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setDepositsCancels(int value) {
      validate(fields()[8], value);
      this.deposits_cancels = value;
      fieldSetFlags()[8] = true;
      return this;
    }

    /**
      * Checks whether the 'deposits_cancels' field has been set.
      * Valor total de cancelaciones de depósitos
      * @return True if the 'deposits_cancels' field has been set, false otherwise.
      */
    public boolean hasDepositsCancels() {
      return fieldSetFlags()[8];
    }


    /**
      * Clears the value of the 'deposits_cancels' field.
      * Valor total de cancelaciones de depósitos
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearDepositsCancels() {
      fieldSetFlags()[8] = false;
      return this;
    }

    /**
      * Gets the value of the 'deposits_returns' field.
      * @return Valor total de devoluciones de depósitos
      */
    public int getDepositsReturns() {
      return deposits_returns;
    }

    /**
      * Sets the value of the 'deposits_returns' field.
      * Valor total de devoluciones de depósitos
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setDepositsReturns(int value) {
      validate(fields()[9], value);
      this.deposits_returns = value;
      fieldSetFlags()[9] = true;
      return this;
    }

    /**
      * Checks whether the 'deposits_returns' field has been set.
      * Valor total de devoluciones de depósitos
      * @return True if the 'deposits_returns' field has been set, false otherwise.
      */
    public boolean hasDepositsReturns() {
      return fieldSetFlags()[9];
    }


    /**
      * Clears the value of the 'deposits_returns' field.
      * Valor total de devoluciones de depósitos
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearDepositsReturns() {
      fieldSetFlags()[9] = false;
      return this;
    }

    /**
      * Gets the value of the 'refunds' field.
      * @return Valor total de reembolsos
      */
    public int getRefunds() {
      return refunds;
    }

    /**
      * Sets the value of the 'refunds' field.
      * Valor total de reembolsos
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setRefunds(int value) {
      validate(fields()[10], value);
      this.refunds = value;
      fieldSetFlags()[10] = true;
      return this;
    }

    /**
      * Checks whether the 'refunds' field has been set.
      * Valor total de reembolsos
      * @return True if the 'refunds' field has been set, false otherwise.
      */
    public boolean hasRefunds() {
      return fieldSetFlags()[10];
    }


    /**
      * Clears the value of the 'refunds' field.
      * Valor total de reembolsos
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearRefunds() {
      fieldSetFlags()[10] = false;
      return this;
    }

    /**
      * Gets the value of the 'discounts' field.
      * @return Valor total de descuentos
      */
    public int getDiscounts() {
      return discounts;
    }

    /**
      * Sets the value of the 'discounts' field.
      * Valor total de descuentos
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setDiscounts(int value) {
      validate(fields()[11], value);
      this.discounts = value;
      fieldSetFlags()[11] = true;
      return this;
    }

    /**
      * Checks whether the 'discounts' field has been set.
      * Valor total de descuentos
      * @return True if the 'discounts' field has been set, false otherwise.
      */
    public boolean hasDiscounts() {
      return fieldSetFlags()[11];
    }


    /**
      * Clears the value of the 'discounts' field.
      * Valor total de descuentos
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearDiscounts() {
      fieldSetFlags()[11] = false;
      return this;
    }

    /**
      * Gets the value of the 'standalone_sales' field.
      * @return 
      */
    public int getStandaloneSales() {
      return standalone_sales;
    }

    /**
      * Sets the value of the 'standalone_sales' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setStandaloneSales(int value) {
      validate(fields()[12], value);
      this.standalone_sales = value;
      fieldSetFlags()[12] = true;
      return this;
    }

    /**
      * Checks whether the 'standalone_sales' field has been set.
      *  
      * @return True if the 'standalone_sales' field has been set, false otherwise.
      */
    public boolean hasStandaloneSales() {
      return fieldSetFlags()[12];
    }


    /**
      * Clears the value of the 'standalone_sales' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearStandaloneSales() {
      fieldSetFlags()[12] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtmirsa' field.
      * @return 
      */
    public int getAmtmirsa() {
      return amtmirsa;
    }

    /**
      * Sets the value of the 'amtmirsa' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtmirsa(int value) {
      validate(fields()[13], value);
      this.amtmirsa = value;
      fieldSetFlags()[13] = true;
      return this;
    }

    /**
      * Checks whether the 'amtmirsa' field has been set.
      *  
      * @return True if the 'amtmirsa' field has been set, false otherwise.
      */
    public boolean hasAmtmirsa() {
      return fieldSetFlags()[13];
    }


    /**
      * Clears the value of the 'amtmirsa' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtmirsa() {
      fieldSetFlags()[13] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtmirpy' field.
      * @return 
      */
    public int getAmtmirpy() {
      return amtmirpy;
    }

    /**
      * Sets the value of the 'amtmirpy' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtmirpy(int value) {
      validate(fields()[14], value);
      this.amtmirpy = value;
      fieldSetFlags()[14] = true;
      return this;
    }

    /**
      * Checks whether the 'amtmirpy' field has been set.
      *  
      * @return True if the 'amtmirpy' field has been set, false otherwise.
      */
    public boolean hasAmtmirpy() {
      return fieldSetFlags()[14];
    }


    /**
      * Clears the value of the 'amtmirpy' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtmirpy() {
      fieldSetFlags()[14] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtCashLoan' field.
      * @return 
      */
    public int getAmtCashLoan() {
      return amtCashLoan;
    }

    /**
      * Sets the value of the 'amtCashLoan' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtCashLoan(int value) {
      validate(fields()[15], value);
      this.amtCashLoan = value;
      fieldSetFlags()[15] = true;
      return this;
    }

    /**
      * Checks whether the 'amtCashLoan' field has been set.
      *  
      * @return True if the 'amtCashLoan' field has been set, false otherwise.
      */
    public boolean hasAmtCashLoan() {
      return fieldSetFlags()[15];
    }


    /**
      * Clears the value of the 'amtCashLoan' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtCashLoan() {
      fieldSetFlags()[15] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtCheckLoan' field.
      * @return 
      */
    public int getAmtCheckLoan() {
      return amtCheckLoan;
    }

    /**
      * Sets the value of the 'amtCheckLoan' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtCheckLoan(int value) {
      validate(fields()[16], value);
      this.amtCheckLoan = value;
      fieldSetFlags()[16] = true;
      return this;
    }

    /**
      * Checks whether the 'amtCheckLoan' field has been set.
      *  
      * @return True if the 'amtCheckLoan' field has been set, false otherwise.
      */
    public boolean hasAmtCheckLoan() {
      return fieldSetFlags()[16];
    }


    /**
      * Clears the value of the 'amtCheckLoan' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtCheckLoan() {
      fieldSetFlags()[16] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtFoodsLoan' field.
      * @return 
      */
    public int getAmtFoodsLoan() {
      return amtFoodsLoan;
    }

    /**
      * Sets the value of the 'amtFoodsLoan' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtFoodsLoan(int value) {
      validate(fields()[17], value);
      this.amtFoodsLoan = value;
      fieldSetFlags()[17] = true;
      return this;
    }

    /**
      * Checks whether the 'amtFoodsLoan' field has been set.
      *  
      * @return True if the 'amtFoodsLoan' field has been set, false otherwise.
      */
    public boolean hasAmtFoodsLoan() {
      return fieldSetFlags()[17];
    }


    /**
      * Clears the value of the 'amtFoodsLoan' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtFoodsLoan() {
      fieldSetFlags()[17] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtMisc1Loan' field.
      * @return 
      */
    public int getAmtMisc1Loan() {
      return amtMisc1Loan;
    }

    /**
      * Sets the value of the 'amtMisc1Loan' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtMisc1Loan(int value) {
      validate(fields()[18], value);
      this.amtMisc1Loan = value;
      fieldSetFlags()[18] = true;
      return this;
    }

    /**
      * Checks whether the 'amtMisc1Loan' field has been set.
      *  
      * @return True if the 'amtMisc1Loan' field has been set, false otherwise.
      */
    public boolean hasAmtMisc1Loan() {
      return fieldSetFlags()[18];
    }


    /**
      * Clears the value of the 'amtMisc1Loan' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtMisc1Loan() {
      fieldSetFlags()[18] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtMisc2Loan' field.
      * @return 
      */
    public int getAmtMisc2Loan() {
      return amtMisc2Loan;
    }

    /**
      * Sets the value of the 'amtMisc2Loan' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtMisc2Loan(int value) {
      validate(fields()[19], value);
      this.amtMisc2Loan = value;
      fieldSetFlags()[19] = true;
      return this;
    }

    /**
      * Checks whether the 'amtMisc2Loan' field has been set.
      *  
      * @return True if the 'amtMisc2Loan' field has been set, false otherwise.
      */
    public boolean hasAmtMisc2Loan() {
      return fieldSetFlags()[19];
    }


    /**
      * Clears the value of the 'amtMisc2Loan' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtMisc2Loan() {
      fieldSetFlags()[19] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtMisc3Loan' field.
      * @return 
      */
    public int getAmtMisc3Loan() {
      return amtMisc3Loan;
    }

    /**
      * Sets the value of the 'amtMisc3Loan' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtMisc3Loan(int value) {
      validate(fields()[20], value);
      this.amtMisc3Loan = value;
      fieldSetFlags()[20] = true;
      return this;
    }

    /**
      * Checks whether the 'amtMisc3Loan' field has been set.
      *  
      * @return True if the 'amtMisc3Loan' field has been set, false otherwise.
      */
    public boolean hasAmtMisc3Loan() {
      return fieldSetFlags()[20];
    }


    /**
      * Clears the value of the 'amtMisc3Loan' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtMisc3Loan() {
      fieldSetFlags()[20] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtManufLoan' field.
      * @return 
      */
    public int getAmtManufLoan() {
      return amtManufLoan;
    }

    /**
      * Sets the value of the 'amtManufLoan' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtManufLoan(int value) {
      validate(fields()[21], value);
      this.amtManufLoan = value;
      fieldSetFlags()[21] = true;
      return this;
    }

    /**
      * Checks whether the 'amtManufLoan' field has been set.
      *  
      * @return True if the 'amtManufLoan' field has been set, false otherwise.
      */
    public boolean hasAmtManufLoan() {
      return fieldSetFlags()[21];
    }


    /**
      * Clears the value of the 'amtManufLoan' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtManufLoan() {
      fieldSetFlags()[21] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtStoreLoan' field.
      * @return 
      */
    public int getAmtStoreLoan() {
      return amtStoreLoan;
    }

    /**
      * Sets the value of the 'amtStoreLoan' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtStoreLoan(int value) {
      validate(fields()[22], value);
      this.amtStoreLoan = value;
      fieldSetFlags()[22] = true;
      return this;
    }

    /**
      * Checks whether the 'amtStoreLoan' field has been set.
      *  
      * @return True if the 'amtStoreLoan' field has been set, false otherwise.
      */
    public boolean hasAmtStoreLoan() {
      return fieldSetFlags()[22];
    }


    /**
      * Clears the value of the 'amtStoreLoan' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtStoreLoan() {
      fieldSetFlags()[22] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtCashPickup' field.
      * @return 
      */
    public int getAmtCashPickup() {
      return amtCashPickup;
    }

    /**
      * Sets the value of the 'amtCashPickup' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtCashPickup(int value) {
      validate(fields()[23], value);
      this.amtCashPickup = value;
      fieldSetFlags()[23] = true;
      return this;
    }

    /**
      * Checks whether the 'amtCashPickup' field has been set.
      *  
      * @return True if the 'amtCashPickup' field has been set, false otherwise.
      */
    public boolean hasAmtCashPickup() {
      return fieldSetFlags()[23];
    }


    /**
      * Clears the value of the 'amtCashPickup' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtCashPickup() {
      fieldSetFlags()[23] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtCheckPickup' field.
      * @return 
      */
    public int getAmtCheckPickup() {
      return amtCheckPickup;
    }

    /**
      * Sets the value of the 'amtCheckPickup' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtCheckPickup(int value) {
      validate(fields()[24], value);
      this.amtCheckPickup = value;
      fieldSetFlags()[24] = true;
      return this;
    }

    /**
      * Checks whether the 'amtCheckPickup' field has been set.
      *  
      * @return True if the 'amtCheckPickup' field has been set, false otherwise.
      */
    public boolean hasAmtCheckPickup() {
      return fieldSetFlags()[24];
    }


    /**
      * Clears the value of the 'amtCheckPickup' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtCheckPickup() {
      fieldSetFlags()[24] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtFoodsPickup' field.
      * @return 
      */
    public int getAmtFoodsPickup() {
      return amtFoodsPickup;
    }

    /**
      * Sets the value of the 'amtFoodsPickup' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtFoodsPickup(int value) {
      validate(fields()[25], value);
      this.amtFoodsPickup = value;
      fieldSetFlags()[25] = true;
      return this;
    }

    /**
      * Checks whether the 'amtFoodsPickup' field has been set.
      *  
      * @return True if the 'amtFoodsPickup' field has been set, false otherwise.
      */
    public boolean hasAmtFoodsPickup() {
      return fieldSetFlags()[25];
    }


    /**
      * Clears the value of the 'amtFoodsPickup' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtFoodsPickup() {
      fieldSetFlags()[25] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtMisc1Pickup' field.
      * @return 
      */
    public int getAmtMisc1Pickup() {
      return amtMisc1Pickup;
    }

    /**
      * Sets the value of the 'amtMisc1Pickup' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtMisc1Pickup(int value) {
      validate(fields()[26], value);
      this.amtMisc1Pickup = value;
      fieldSetFlags()[26] = true;
      return this;
    }

    /**
      * Checks whether the 'amtMisc1Pickup' field has been set.
      *  
      * @return True if the 'amtMisc1Pickup' field has been set, false otherwise.
      */
    public boolean hasAmtMisc1Pickup() {
      return fieldSetFlags()[26];
    }


    /**
      * Clears the value of the 'amtMisc1Pickup' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtMisc1Pickup() {
      fieldSetFlags()[26] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtMisc2Pickup' field.
      * @return 
      */
    public int getAmtMisc2Pickup() {
      return amtMisc2Pickup;
    }

    /**
      * Sets the value of the 'amtMisc2Pickup' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtMisc2Pickup(int value) {
      validate(fields()[27], value);
      this.amtMisc2Pickup = value;
      fieldSetFlags()[27] = true;
      return this;
    }

    /**
      * Checks whether the 'amtMisc2Pickup' field has been set.
      *  
      * @return True if the 'amtMisc2Pickup' field has been set, false otherwise.
      */
    public boolean hasAmtMisc2Pickup() {
      return fieldSetFlags()[27];
    }


    /**
      * Clears the value of the 'amtMisc2Pickup' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtMisc2Pickup() {
      fieldSetFlags()[27] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtMisc3Pickup' field.
      * @return 
      */
    public int getAmtMisc3Pickup() {
      return amtMisc3Pickup;
    }

    /**
      * Sets the value of the 'amtMisc3Pickup' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtMisc3Pickup(int value) {
      validate(fields()[28], value);
      this.amtMisc3Pickup = value;
      fieldSetFlags()[28] = true;
      return this;
    }

    /**
      * Checks whether the 'amtMisc3Pickup' field has been set.
      *  
      * @return True if the 'amtMisc3Pickup' field has been set, false otherwise.
      */
    public boolean hasAmtMisc3Pickup() {
      return fieldSetFlags()[28];
    }


    /**
      * Clears the value of the 'amtMisc3Pickup' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtMisc3Pickup() {
      fieldSetFlags()[28] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtManufPickup' field.
      * @return 
      */
    public int getAmtManufPickup() {
      return amtManufPickup;
    }

    /**
      * Sets the value of the 'amtManufPickup' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtManufPickup(int value) {
      validate(fields()[29], value);
      this.amtManufPickup = value;
      fieldSetFlags()[29] = true;
      return this;
    }

    /**
      * Checks whether the 'amtManufPickup' field has been set.
      *  
      * @return True if the 'amtManufPickup' field has been set, false otherwise.
      */
    public boolean hasAmtManufPickup() {
      return fieldSetFlags()[29];
    }


    /**
      * Clears the value of the 'amtManufPickup' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtManufPickup() {
      fieldSetFlags()[29] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtStorePickup' field.
      * @return 
      */
    public int getAmtStorePickup() {
      return amtStorePickup;
    }

    /**
      * Sets the value of the 'amtStorePickup' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtStorePickup(int value) {
      validate(fields()[30], value);
      this.amtStorePickup = value;
      fieldSetFlags()[30] = true;
      return this;
    }

    /**
      * Checks whether the 'amtStorePickup' field has been set.
      *  
      * @return True if the 'amtStorePickup' field has been set, false otherwise.
      */
    public boolean hasAmtStorePickup() {
      return fieldSetFlags()[30];
    }


    /**
      * Clears the value of the 'amtStorePickup' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtStorePickup() {
      fieldSetFlags()[30] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtCashCounted' field.
      * @return 
      */
    public int getAmtCashCounted() {
      return amtCashCounted;
    }

    /**
      * Sets the value of the 'amtCashCounted' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtCashCounted(int value) {
      validate(fields()[31], value);
      this.amtCashCounted = value;
      fieldSetFlags()[31] = true;
      return this;
    }

    /**
      * Checks whether the 'amtCashCounted' field has been set.
      *  
      * @return True if the 'amtCashCounted' field has been set, false otherwise.
      */
    public boolean hasAmtCashCounted() {
      return fieldSetFlags()[31];
    }


    /**
      * Clears the value of the 'amtCashCounted' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtCashCounted() {
      fieldSetFlags()[31] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtCheckCounted' field.
      * @return 
      */
    public int getAmtCheckCounted() {
      return amtCheckCounted;
    }

    /**
      * Sets the value of the 'amtCheckCounted' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtCheckCounted(int value) {
      validate(fields()[32], value);
      this.amtCheckCounted = value;
      fieldSetFlags()[32] = true;
      return this;
    }

    /**
      * Checks whether the 'amtCheckCounted' field has been set.
      *  
      * @return True if the 'amtCheckCounted' field has been set, false otherwise.
      */
    public boolean hasAmtCheckCounted() {
      return fieldSetFlags()[32];
    }


    /**
      * Clears the value of the 'amtCheckCounted' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtCheckCounted() {
      fieldSetFlags()[32] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtFoodsCounted' field.
      * @return 
      */
    public int getAmtFoodsCounted() {
      return amtFoodsCounted;
    }

    /**
      * Sets the value of the 'amtFoodsCounted' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtFoodsCounted(int value) {
      validate(fields()[33], value);
      this.amtFoodsCounted = value;
      fieldSetFlags()[33] = true;
      return this;
    }

    /**
      * Checks whether the 'amtFoodsCounted' field has been set.
      *  
      * @return True if the 'amtFoodsCounted' field has been set, false otherwise.
      */
    public boolean hasAmtFoodsCounted() {
      return fieldSetFlags()[33];
    }


    /**
      * Clears the value of the 'amtFoodsCounted' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtFoodsCounted() {
      fieldSetFlags()[33] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtMisc1Counted' field.
      * @return 
      */
    public int getAmtMisc1Counted() {
      return amtMisc1Counted;
    }

    /**
      * Sets the value of the 'amtMisc1Counted' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtMisc1Counted(int value) {
      validate(fields()[34], value);
      this.amtMisc1Counted = value;
      fieldSetFlags()[34] = true;
      return this;
    }

    /**
      * Checks whether the 'amtMisc1Counted' field has been set.
      *  
      * @return True if the 'amtMisc1Counted' field has been set, false otherwise.
      */
    public boolean hasAmtMisc1Counted() {
      return fieldSetFlags()[34];
    }


    /**
      * Clears the value of the 'amtMisc1Counted' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtMisc1Counted() {
      fieldSetFlags()[34] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtMisc2Counted' field.
      * @return 
      */
    public int getAmtMisc2Counted() {
      return amtMisc2Counted;
    }

    /**
      * Sets the value of the 'amtMisc2Counted' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtMisc2Counted(int value) {
      validate(fields()[35], value);
      this.amtMisc2Counted = value;
      fieldSetFlags()[35] = true;
      return this;
    }

    /**
      * Checks whether the 'amtMisc2Counted' field has been set.
      *  
      * @return True if the 'amtMisc2Counted' field has been set, false otherwise.
      */
    public boolean hasAmtMisc2Counted() {
      return fieldSetFlags()[35];
    }


    /**
      * Clears the value of the 'amtMisc2Counted' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtMisc2Counted() {
      fieldSetFlags()[35] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtMisc3Counted' field.
      * @return 
      */
    public int getAmtMisc3Counted() {
      return amtMisc3Counted;
    }

    /**
      * Sets the value of the 'amtMisc3Counted' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtMisc3Counted(int value) {
      validate(fields()[36], value);
      this.amtMisc3Counted = value;
      fieldSetFlags()[36] = true;
      return this;
    }

    /**
      * Checks whether the 'amtMisc3Counted' field has been set.
      *  
      * @return True if the 'amtMisc3Counted' field has been set, false otherwise.
      */
    public boolean hasAmtMisc3Counted() {
      return fieldSetFlags()[36];
    }


    /**
      * Clears the value of the 'amtMisc3Counted' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtMisc3Counted() {
      fieldSetFlags()[36] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtManufCounted' field.
      * @return 
      */
    public int getAmtManufCounted() {
      return amtManufCounted;
    }

    /**
      * Sets the value of the 'amtManufCounted' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtManufCounted(int value) {
      validate(fields()[37], value);
      this.amtManufCounted = value;
      fieldSetFlags()[37] = true;
      return this;
    }

    /**
      * Checks whether the 'amtManufCounted' field has been set.
      *  
      * @return True if the 'amtManufCounted' field has been set, false otherwise.
      */
    public boolean hasAmtManufCounted() {
      return fieldSetFlags()[37];
    }


    /**
      * Clears the value of the 'amtManufCounted' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtManufCounted() {
      fieldSetFlags()[37] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtStoreCounted' field.
      * @return 
      */
    public int getAmtStoreCounted() {
      return amtStoreCounted;
    }

    /**
      * Sets the value of the 'amtStoreCounted' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtStoreCounted(int value) {
      validate(fields()[38], value);
      this.amtStoreCounted = value;
      fieldSetFlags()[38] = true;
      return this;
    }

    /**
      * Checks whether the 'amtStoreCounted' field has been set.
      *  
      * @return True if the 'amtStoreCounted' field has been set, false otherwise.
      */
    public boolean hasAmtStoreCounted() {
      return fieldSetFlags()[38];
    }


    /**
      * Clears the value of the 'amtStoreCounted' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtStoreCounted() {
      fieldSetFlags()[38] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtCashNet' field.
      * @return 
      */
    public int getAmtCashNet() {
      return amtCashNet;
    }

    /**
      * Sets the value of the 'amtCashNet' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtCashNet(int value) {
      validate(fields()[39], value);
      this.amtCashNet = value;
      fieldSetFlags()[39] = true;
      return this;
    }

    /**
      * Checks whether the 'amtCashNet' field has been set.
      *  
      * @return True if the 'amtCashNet' field has been set, false otherwise.
      */
    public boolean hasAmtCashNet() {
      return fieldSetFlags()[39];
    }


    /**
      * Clears the value of the 'amtCashNet' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtCashNet() {
      fieldSetFlags()[39] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtCheckNet' field.
      * @return 
      */
    public int getAmtCheckNet() {
      return amtCheckNet;
    }

    /**
      * Sets the value of the 'amtCheckNet' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtCheckNet(int value) {
      validate(fields()[40], value);
      this.amtCheckNet = value;
      fieldSetFlags()[40] = true;
      return this;
    }

    /**
      * Checks whether the 'amtCheckNet' field has been set.
      *  
      * @return True if the 'amtCheckNet' field has been set, false otherwise.
      */
    public boolean hasAmtCheckNet() {
      return fieldSetFlags()[40];
    }


    /**
      * Clears the value of the 'amtCheckNet' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtCheckNet() {
      fieldSetFlags()[40] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtFoodsNet' field.
      * @return 
      */
    public int getAmtFoodsNet() {
      return amtFoodsNet;
    }

    /**
      * Sets the value of the 'amtFoodsNet' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtFoodsNet(int value) {
      validate(fields()[41], value);
      this.amtFoodsNet = value;
      fieldSetFlags()[41] = true;
      return this;
    }

    /**
      * Checks whether the 'amtFoodsNet' field has been set.
      *  
      * @return True if the 'amtFoodsNet' field has been set, false otherwise.
      */
    public boolean hasAmtFoodsNet() {
      return fieldSetFlags()[41];
    }


    /**
      * Clears the value of the 'amtFoodsNet' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtFoodsNet() {
      fieldSetFlags()[41] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtMisc1Net' field.
      * @return 
      */
    public int getAmtMisc1Net() {
      return amtMisc1Net;
    }

    /**
      * Sets the value of the 'amtMisc1Net' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtMisc1Net(int value) {
      validate(fields()[42], value);
      this.amtMisc1Net = value;
      fieldSetFlags()[42] = true;
      return this;
    }

    /**
      * Checks whether the 'amtMisc1Net' field has been set.
      *  
      * @return True if the 'amtMisc1Net' field has been set, false otherwise.
      */
    public boolean hasAmtMisc1Net() {
      return fieldSetFlags()[42];
    }


    /**
      * Clears the value of the 'amtMisc1Net' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtMisc1Net() {
      fieldSetFlags()[42] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtMisc2Net' field.
      * @return 
      */
    public int getAmtMisc2Net() {
      return amtMisc2Net;
    }

    /**
      * Sets the value of the 'amtMisc2Net' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtMisc2Net(int value) {
      validate(fields()[43], value);
      this.amtMisc2Net = value;
      fieldSetFlags()[43] = true;
      return this;
    }

    /**
      * Checks whether the 'amtMisc2Net' field has been set.
      *  
      * @return True if the 'amtMisc2Net' field has been set, false otherwise.
      */
    public boolean hasAmtMisc2Net() {
      return fieldSetFlags()[43];
    }


    /**
      * Clears the value of the 'amtMisc2Net' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtMisc2Net() {
      fieldSetFlags()[43] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtMisc3Net' field.
      * @return 
      */
    public int getAmtMisc3Net() {
      return amtMisc3Net;
    }

    /**
      * Sets the value of the 'amtMisc3Net' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtMisc3Net(int value) {
      validate(fields()[44], value);
      this.amtMisc3Net = value;
      fieldSetFlags()[44] = true;
      return this;
    }

    /**
      * Checks whether the 'amtMisc3Net' field has been set.
      *  
      * @return True if the 'amtMisc3Net' field has been set, false otherwise.
      */
    public boolean hasAmtMisc3Net() {
      return fieldSetFlags()[44];
    }


    /**
      * Clears the value of the 'amtMisc3Net' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtMisc3Net() {
      fieldSetFlags()[44] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtManufNet' field.
      * @return 
      */
    public int getAmtManufNet() {
      return amtManufNet;
    }

    /**
      * Sets the value of the 'amtManufNet' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtManufNet(int value) {
      validate(fields()[45], value);
      this.amtManufNet = value;
      fieldSetFlags()[45] = true;
      return this;
    }

    /**
      * Checks whether the 'amtManufNet' field has been set.
      *  
      * @return True if the 'amtManufNet' field has been set, false otherwise.
      */
    public boolean hasAmtManufNet() {
      return fieldSetFlags()[45];
    }


    /**
      * Clears the value of the 'amtManufNet' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtManufNet() {
      fieldSetFlags()[45] = false;
      return this;
    }

    /**
      * Gets the value of the 'amtStoreNet' field.
      * @return 
      */
    public int getAmtStoreNet() {
      return amtStoreNet;
    }

    /**
      * Sets the value of the 'amtStoreNet' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setAmtStoreNet(int value) {
      validate(fields()[46], value);
      this.amtStoreNet = value;
      fieldSetFlags()[46] = true;
      return this;
    }

    /**
      * Checks whether the 'amtStoreNet' field has been set.
      *  
      * @return True if the 'amtStoreNet' field has been set, false otherwise.
      */
    public boolean hasAmtStoreNet() {
      return fieldSetFlags()[46];
    }


    /**
      * Clears the value of the 'amtStoreNet' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearAmtStoreNet() {
      fieldSetFlags()[46] = false;
      return this;
    }

    /**
      * Gets the value of the 'grossAdjustment' field.
      * @return 
      */
    public int getGrossAdjustment() {
      return grossAdjustment;
    }

    /**
      * Sets the value of the 'grossAdjustment' field.
      *  
      * @param value the value to set.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder setGrossAdjustment(int value) {
      validate(fields()[47], value);
      this.grossAdjustment = value;
      fieldSetFlags()[47] = true;
      return this;
    }

    /**
      * Checks whether the 'grossAdjustment' field has been set.
      *  
      * @return True if the 'grossAdjustment' field has been set, false otherwise.
      */
    public boolean hasGrossAdjustment() {
      return fieldSetFlags()[47];
    }


    /**
      * Clears the value of the 'grossAdjustment' field.
      *  
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTotalsMessage.Builder clearGrossAdjustment() {
      fieldSetFlags()[47] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public StoreTotalsMessage build() {
      try {
        // The no-arg constructor leaves every field at 0. Each one is then overwritten below, or
        // build() throws before returning.
        StoreTotalsMessage record = new StoreTotalsMessage();
        // The schema declares no default for any field. An unset flag therefore makes defaultValue
        // throw AvroMissingFieldException, not return a number. The fields are checked in position
        // order, so the first unset field from position 0 upward is the one named in the
        // exception. When a flag is set, the cast-and-unbox branch is not evaluated.
        record.transaction_number = fieldSetFlags()[0] ? this.transaction_number : (java.lang.Integer) defaultValue(fields()[0]);
        record.accounting_date = fieldSetFlags()[1] ? this.accounting_date : (java.lang.Integer) defaultValue(fields()[1]);
        record.store_id = fieldSetFlags()[2] ? this.store_id : (java.lang.Integer) defaultValue(fields()[2]);
        record.gross_pos = fieldSetFlags()[3] ? this.gross_pos : (java.lang.Integer) defaultValue(fields()[3]);
        record.gross_neg = fieldSetFlags()[4] ? this.gross_neg : (java.lang.Integer) defaultValue(fields()[4]);
        record.gross_sales = fieldSetFlags()[5] ? this.gross_sales : (java.lang.Integer) defaultValue(fields()[5]);
        record.cancels = fieldSetFlags()[6] ? this.cancels : (java.lang.Integer) defaultValue(fields()[6]);
        record.deposits = fieldSetFlags()[7] ? this.deposits : (java.lang.Integer) defaultValue(fields()[7]);
        record.deposits_cancels = fieldSetFlags()[8] ? this.deposits_cancels : (java.lang.Integer) defaultValue(fields()[8]);
        record.deposits_returns = fieldSetFlags()[9] ? this.deposits_returns : (java.lang.Integer) defaultValue(fields()[9]);
        record.refunds = fieldSetFlags()[10] ? this.refunds : (java.lang.Integer) defaultValue(fields()[10]);
        record.discounts = fieldSetFlags()[11] ? this.discounts : (java.lang.Integer) defaultValue(fields()[11]);
        record.standalone_sales = fieldSetFlags()[12] ? this.standalone_sales : (java.lang.Integer) defaultValue(fields()[12]);
        record.amtmirsa = fieldSetFlags()[13] ? this.amtmirsa : (java.lang.Integer) defaultValue(fields()[13]);
        record.amtmirpy = fieldSetFlags()[14] ? this.amtmirpy : (java.lang.Integer) defaultValue(fields()[14]);
        record.amtCashLoan = fieldSetFlags()[15] ? this.amtCashLoan : (java.lang.Integer) defaultValue(fields()[15]);
        record.amtCheckLoan = fieldSetFlags()[16] ? this.amtCheckLoan : (java.lang.Integer) defaultValue(fields()[16]);
        record.amtFoodsLoan = fieldSetFlags()[17] ? this.amtFoodsLoan : (java.lang.Integer) defaultValue(fields()[17]);
        record.amtMisc1Loan = fieldSetFlags()[18] ? this.amtMisc1Loan : (java.lang.Integer) defaultValue(fields()[18]);
        record.amtMisc2Loan = fieldSetFlags()[19] ? this.amtMisc2Loan : (java.lang.Integer) defaultValue(fields()[19]);
        record.amtMisc3Loan = fieldSetFlags()[20] ? this.amtMisc3Loan : (java.lang.Integer) defaultValue(fields()[20]);
        record.amtManufLoan = fieldSetFlags()[21] ? this.amtManufLoan : (java.lang.Integer) defaultValue(fields()[21]);
        record.amtStoreLoan = fieldSetFlags()[22] ? this.amtStoreLoan : (java.lang.Integer) defaultValue(fields()[22]);
        record.amtCashPickup = fieldSetFlags()[23] ? this.amtCashPickup : (java.lang.Integer) defaultValue(fields()[23]);
        record.amtCheckPickup = fieldSetFlags()[24] ? this.amtCheckPickup : (java.lang.Integer) defaultValue(fields()[24]);
        record.amtFoodsPickup = fieldSetFlags()[25] ? this.amtFoodsPickup : (java.lang.Integer) defaultValue(fields()[25]);
        record.amtMisc1Pickup = fieldSetFlags()[26] ? this.amtMisc1Pickup : (java.lang.Integer) defaultValue(fields()[26]);
        record.amtMisc2Pickup = fieldSetFlags()[27] ? this.amtMisc2Pickup : (java.lang.Integer) defaultValue(fields()[27]);
        record.amtMisc3Pickup = fieldSetFlags()[28] ? this.amtMisc3Pickup : (java.lang.Integer) defaultValue(fields()[28]);
        record.amtManufPickup = fieldSetFlags()[29] ? this.amtManufPickup : (java.lang.Integer) defaultValue(fields()[29]);
        record.amtStorePickup = fieldSetFlags()[30] ? this.amtStorePickup : (java.lang.Integer) defaultValue(fields()[30]);
        record.amtCashCounted = fieldSetFlags()[31] ? this.amtCashCounted : (java.lang.Integer) defaultValue(fields()[31]);
        record.amtCheckCounted = fieldSetFlags()[32] ? this.amtCheckCounted : (java.lang.Integer) defaultValue(fields()[32]);
        record.amtFoodsCounted = fieldSetFlags()[33] ? this.amtFoodsCounted : (java.lang.Integer) defaultValue(fields()[33]);
        record.amtMisc1Counted = fieldSetFlags()[34] ? this.amtMisc1Counted : (java.lang.Integer) defaultValue(fields()[34]);
        record.amtMisc2Counted = fieldSetFlags()[35] ? this.amtMisc2Counted : (java.lang.Integer) defaultValue(fields()[35]);
        record.amtMisc3Counted = fieldSetFlags()[36] ? this.amtMisc3Counted : (java.lang.Integer) defaultValue(fields()[36]);
        record.amtManufCounted = fieldSetFlags()[37] ? this.amtManufCounted : (java.lang.Integer) defaultValue(fields()[37]);
        record.amtStoreCounted = fieldSetFlags()[38] ? this.amtStoreCounted : (java.lang.Integer) defaultValue(fields()[38]);
        record.amtCashNet = fieldSetFlags()[39] ? this.amtCashNet : (java.lang.Integer) defaultValue(fields()[39]);
        record.amtCheckNet = fieldSetFlags()[40] ? this.amtCheckNet : (java.lang.Integer) defaultValue(fields()[40]);
        record.amtFoodsNet = fieldSetFlags()[41] ? this.amtFoodsNet : (java.lang.Integer) defaultValue(fields()[41]);
        record.amtMisc1Net = fieldSetFlags()[42] ? this.amtMisc1Net : (java.lang.Integer) defaultValue(fields()[42]);
        record.amtMisc2Net = fieldSetFlags()[43] ? this.amtMisc2Net : (java.lang.Integer) defaultValue(fields()[43]);
        record.amtMisc3Net = fieldSetFlags()[44] ? this.amtMisc3Net : (java.lang.Integer) defaultValue(fields()[44]);
        record.amtManufNet = fieldSetFlags()[45] ? this.amtManufNet : (java.lang.Integer) defaultValue(fields()[45]);
        record.amtStoreNet = fieldSetFlags()[46] ? this.amtStoreNet : (java.lang.Integer) defaultValue(fields()[46]);
        record.grossAdjustment = fieldSetFlags()[47] ? this.grossAdjustment : (java.lang.Integer) defaultValue(fields()[47]);
        // The record is returned only after all 48 fields resolve, so a partly filled record never
        // escapes.
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        // AvroMissingFieldException is rethrown unchanged so callers can catch a missing field on
        // its own. This catch must stay ahead of the Exception clause; otherwise the compiler
        // rejects the unreachable clause.
        throw e;
      } catch (java.lang.Exception e) {
        // Any other failure reaches the caller as an unchecked AvroRuntimeException with the
        // original exception as its cause. build() therefore declares no checked exceptions.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * The writer is created once from MODEL$ and SCHEMA$ and shared. Only writeExternal uses it.
   */
  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumWriter<StoreTotalsMessage>
    WRITER$ = (org.apache.avro.io.DatumWriter<StoreTotalsMessage>)MODEL$.createDatumWriter(SCHEMA$);

  /**
   * Java serialization writes only the Avro binary body: no header, no fingerprint and no field
   * names. Only a reader whose SCHEMA$ has the same fields in the same order can read the stream
   * back correctly.
   */
  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    // SpecificData.getEncoder adapts the ObjectOutput to an Avro Encoder. Because hasCustomCoders
    // returns true, WRITER$ ends up calling customEncode.
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  /**
   * The reader is created once in the same way, with SCHEMA$ as both writer and reader schema.
   * Only readExternal uses it.
   */
  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumReader<StoreTotalsMessage>
    READER$ = (org.apache.avro.io.DatumReader<StoreTotalsMessage>)MODEL$.createDatumReader(SCHEMA$);

  /**
   * Externalizable creates the instance through the public no-arg constructor before calling this
   * method, so that constructor has to stay public. The stream is decoded against SCHEMA$ as both
   * writer and reader schema, so data from a differently ordered schema is misread, not resolved.
   */
  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // READER$ fills this existing instance in place, overwriting all 48 fields, and reaches
    // customDecode in the same way.
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true makes Avro's specific reader and writer call customEncode and customDecode
   * instead of going field by field through get and put. The binary path therefore never touches
   * get or put. A change to one path does not carry over to the other, and both must keep the
   * positions of SCHEMA$.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  /**
   * Binary Avro carries no field names or tags; a reader relies only on this order. The writes
   * must follow SCHEMA$ field by field, and swapping two lines here silently swaps the two amounts
   * for every reader. Each int goes out as a zigzag varint of one to five bytes.
   */
  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    // Worked encoding: 300 zigzags to 600 and is written as the two bytes 0xD8 0x04. -1 zigzags to
    // 1 and takes one byte. Any value from -64 to 63 fits in one byte.
    out.writeInt(this.transaction_number);

    out.writeInt(this.accounting_date);

    out.writeInt(this.store_id);

    out.writeInt(this.gross_pos);

    out.writeInt(this.gross_neg);

    out.writeInt(this.gross_sales);

    out.writeInt(this.cancels);

    out.writeInt(this.deposits);

    out.writeInt(this.deposits_cancels);

    out.writeInt(this.deposits_returns);

    out.writeInt(this.refunds);

    out.writeInt(this.discounts);

    out.writeInt(this.standalone_sales);

    out.writeInt(this.amtmirsa);

    out.writeInt(this.amtmirpy);

    out.writeInt(this.amtCashLoan);

    out.writeInt(this.amtCheckLoan);

    out.writeInt(this.amtFoodsLoan);

    out.writeInt(this.amtMisc1Loan);

    out.writeInt(this.amtMisc2Loan);

    out.writeInt(this.amtMisc3Loan);

    out.writeInt(this.amtManufLoan);

    out.writeInt(this.amtStoreLoan);

    out.writeInt(this.amtCashPickup);

    out.writeInt(this.amtCheckPickup);

    out.writeInt(this.amtFoodsPickup);

    out.writeInt(this.amtMisc1Pickup);

    out.writeInt(this.amtMisc2Pickup);

    out.writeInt(this.amtMisc3Pickup);

    out.writeInt(this.amtManufPickup);

    out.writeInt(this.amtStorePickup);

    out.writeInt(this.amtCashCounted);

    out.writeInt(this.amtCheckCounted);

    out.writeInt(this.amtFoodsCounted);

    out.writeInt(this.amtMisc1Counted);

    out.writeInt(this.amtMisc2Counted);

    out.writeInt(this.amtMisc3Counted);

    out.writeInt(this.amtManufCounted);

    out.writeInt(this.amtStoreCounted);

    out.writeInt(this.amtCashNet);

    out.writeInt(this.amtCheckNet);

    out.writeInt(this.amtFoodsNet);

    out.writeInt(this.amtMisc1Net);

    out.writeInt(this.amtMisc2Net);

    out.writeInt(this.amtMisc3Net);

    out.writeInt(this.amtManufNet);

    out.writeInt(this.amtStoreNet);

    // This is the 48th and last write. The body of one record is therefore between 48 bytes (every
    // value from -64 to 63) and 240 bytes (every value needing five bytes).
    out.writeInt(this.grossAdjustment);

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // readFieldOrderIfDiff returns null when the writer's fields arrive in the same order as
    // SCHEMA$. Otherwise it returns this record's fields listed in the order the writer wrote
    // them. It has to be called before any field is read, because the resolver needs it to set up
    // its parsing state.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    // In the fast path the writer order equals SCHEMA$, so the ints are read straight through from
    // position 0 to 47.
    if (fieldOrder == null) {
      this.transaction_number = in.readInt();

      this.accounting_date = in.readInt();

      this.store_id = in.readInt();

      this.gross_pos = in.readInt();

      this.gross_neg = in.readInt();

      this.gross_sales = in.readInt();

      this.cancels = in.readInt();

      this.deposits = in.readInt();

      this.deposits_cancels = in.readInt();

      this.deposits_returns = in.readInt();

      this.refunds = in.readInt();

      this.discounts = in.readInt();

      this.standalone_sales = in.readInt();

      this.amtmirsa = in.readInt();

      this.amtmirpy = in.readInt();

      this.amtCashLoan = in.readInt();

      this.amtCheckLoan = in.readInt();

      this.amtFoodsLoan = in.readInt();

      this.amtMisc1Loan = in.readInt();

      this.amtMisc2Loan = in.readInt();

      this.amtMisc3Loan = in.readInt();

      this.amtManufLoan = in.readInt();

      this.amtStoreLoan = in.readInt();

      this.amtCashPickup = in.readInt();

      this.amtCheckPickup = in.readInt();

      this.amtFoodsPickup = in.readInt();

      this.amtMisc1Pickup = in.readInt();

      this.amtMisc2Pickup = in.readInt();

      this.amtMisc3Pickup = in.readInt();

      this.amtManufPickup = in.readInt();

      this.amtStorePickup = in.readInt();

      this.amtCashCounted = in.readInt();

      this.amtCheckCounted = in.readInt();

      this.amtFoodsCounted = in.readInt();

      this.amtMisc1Counted = in.readInt();

      this.amtMisc2Counted = in.readInt();

      this.amtMisc3Counted = in.readInt();

      this.amtManufCounted = in.readInt();

      this.amtStoreCounted = in.readInt();

      this.amtCashNet = in.readInt();

      this.amtCheckNet = in.readInt();

      this.amtFoodsNet = in.readInt();

      this.amtMisc1Net = in.readInt();

      this.amtMisc2Net = in.readInt();

      this.amtMisc3Net = in.readInt();

      this.amtManufNet = in.readInt();

      this.amtStoreNet = in.readInt();

      this.grossAdjustment = in.readInt();

    } else {
      // 48 is the number of fields in SCHEMA$, and the resolver's field-order array has the same
      // length, so this bound has to change whenever a field is added or removed. Reads happen in
      // the writer's order, and each value is routed by the reader position from pos(). For
      // example, if the writer schema listed store_id first, fieldOrder[0].pos() is 2, so the
      // first int read lands in store_id and not in transaction_number.
      for (int i = 0; i < 48; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          this.transaction_number = in.readInt();
          break;

        case 1:
          this.accounting_date = in.readInt();
          break;

        case 2:
          this.store_id = in.readInt();
          break;

        case 3:
          this.gross_pos = in.readInt();
          break;

        case 4:
          this.gross_neg = in.readInt();
          break;

        case 5:
          this.gross_sales = in.readInt();
          break;

        case 6:
          this.cancels = in.readInt();
          break;

        case 7:
          this.deposits = in.readInt();
          break;

        case 8:
          this.deposits_cancels = in.readInt();
          break;

        case 9:
          this.deposits_returns = in.readInt();
          break;

        case 10:
          this.refunds = in.readInt();
          break;

        case 11:
          this.discounts = in.readInt();
          break;

        case 12:
          this.standalone_sales = in.readInt();
          break;

        case 13:
          this.amtmirsa = in.readInt();
          break;

        case 14:
          this.amtmirpy = in.readInt();
          break;

        case 15:
          this.amtCashLoan = in.readInt();
          break;

        case 16:
          this.amtCheckLoan = in.readInt();
          break;

        case 17:
          this.amtFoodsLoan = in.readInt();
          break;

        case 18:
          this.amtMisc1Loan = in.readInt();
          break;

        case 19:
          this.amtMisc2Loan = in.readInt();
          break;

        case 20:
          this.amtMisc3Loan = in.readInt();
          break;

        case 21:
          this.amtManufLoan = in.readInt();
          break;

        case 22:
          this.amtStoreLoan = in.readInt();
          break;

        case 23:
          this.amtCashPickup = in.readInt();
          break;

        case 24:
          this.amtCheckPickup = in.readInt();
          break;

        case 25:
          this.amtFoodsPickup = in.readInt();
          break;

        case 26:
          this.amtMisc1Pickup = in.readInt();
          break;

        case 27:
          this.amtMisc2Pickup = in.readInt();
          break;

        case 28:
          this.amtMisc3Pickup = in.readInt();
          break;

        case 29:
          this.amtManufPickup = in.readInt();
          break;

        case 30:
          this.amtStorePickup = in.readInt();
          break;

        case 31:
          this.amtCashCounted = in.readInt();
          break;

        case 32:
          this.amtCheckCounted = in.readInt();
          break;

        case 33:
          this.amtFoodsCounted = in.readInt();
          break;

        case 34:
          this.amtMisc1Counted = in.readInt();
          break;

        case 35:
          this.amtMisc2Counted = in.readInt();
          break;

        case 36:
          this.amtMisc3Counted = in.readInt();
          break;

        case 37:
          this.amtManufCounted = in.readInt();
          break;

        case 38:
          this.amtStoreCounted = in.readInt();
          break;

        case 39:
          this.amtCashNet = in.readInt();
          break;

        case 40:
          this.amtCheckNet = in.readInt();
          break;

        case 41:
          this.amtFoodsNet = in.readInt();
          break;

        case 42:
          this.amtMisc1Net = in.readInt();
          break;

        case 43:
          this.amtMisc2Net = in.readInt();
          break;

        case 44:
          this.amtMisc3Net = in.readInt();
          break;

        case 45:
          this.amtManufNet = in.readInt();
          break;

        case 46:
          this.amtStoreNet = in.readInt();
          break;

        case 47:
          this.grossAdjustment = in.readInt();
          break;

        // A consistent resolver only yields positions 0 to 47. Anything else means the decoder
        // state does not match this schema, so the read stops with an IOException.
        default:
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
