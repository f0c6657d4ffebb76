package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.AvroGenerated;
import org.apache.avro.specific.SpecificData;
import org.apache.avro.util.Utf8;

@AvroGenerated
public class TransactionHeader extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Java serialization checks this value against the stream, so changing it stops previously
   * serialized instances from being read back.
   */
  private static final long serialVersionUID = -7147781650214143615L;

  /**
   * Field order here fixes the binary layout and the positions 0..14 used by get, put,
   * fieldSetFlags and the custom coders. Reordering, adding or removing a field means updating all
   * of them together. The date and time fields are plain Avro int values in this class.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"TransactionHeader\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Información básica de la transacción\",\"fields\":[{\"name\":\"transaction_type\",\"type\":\"int\",\"doc\":\"Tipo de transacción\"},{\"name\":\"accounting_date\",\"type\":\"int\",\"doc\":\"Fecha contable de la transacción\",\"logicalType\":\"date\"},{\"name\":\"transaction_date\",\"type\":\"int\",\"doc\":\"Fecha real de la transacción\",\"logicalType\":\"date\"},{\"name\":\"transaction_time\",\"type\":\"int\",\"doc\":\"Hora del día de la transacción\",\"logicalType\":\"time-millis\"},{\"name\":\"begin_transaction_date\",\"type\":[\"null\",\"int\"],\"doc\":\"Fecha estimada de inicio de la transacción\",\"default\":null,\"logicalType\":\"date\"},{\"name\":\"begin_transaction_time\",\"type\":[\"null\",\"int\"],\"doc\":\"Hora estimada de inicio de la transacción\",\"default\":null,\"logicalType\":\"time-millis\"},{\"name\":\"store_id\",\"type\":\"int\",\"doc\":\"Número asignado a la tienda en el TLC\"},{\"name\":\"terminal_number\",\"type\":\"int\",\"doc\":\"Número de la terminal en la que se hizo la transacción\"},{\"name\":\"transaction_number\",\"type\":\"int\",\"doc\":\"Número de la transacción para la terminal durante la fecha contable\"},{\"name\":\"operator\",\"type\":\"int\",\"doc\":\"Número de operador\"},{\"name\":\"alternate_type\",\"type\":[\"null\",\"string\"],\"doc\":\"Tipo alterno de transacción\",\"default\":null},{\"name\":\"is_a_contingency_transaction\",\"type\":[\"null\",\"boolean\"],\"doc\":\"Transacción por contingencia\",\"default\":null},{\"name\":\"gross_positive\",\"type\":[\"null\",\"int\"],\"doc\":\"Monto de dinero recibido\"},{\"name\":\"gross_negative\",\"type\":[\"null\",\"int\"],\"doc\":\"Monto de dinero entregado\"},{\"name\":\"source\",\"type\":[\"null\",\"int\"],\"doc\":\"Sistema fuente de la transacción\",\"default\":null}]}");
  /**
   * The same static instance as SCHEMA$ is returned, so callers share it and must not modify its
   * properties.
   */
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  /**
   * One SpecificData instance backs the encoder, decoder, datum writer and datum reader. Anything
   * registered on it affects all four.
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * Single-object encoding: each message starts with a fixed marker and the fingerprint of
   * SCHEMA$, followed by the binary record.
   */
  private static final BinaryMessageEncoder<TransactionHeader> ENCODER =
      new BinaryMessageEncoder<>(MODEL$, SCHEMA$);

  /**
   * This decoder knows only SCHEMA$. Messages written under another schema need createDecoder with
   * a SchemaStore that can supply that schema.
   */
  private static final BinaryMessageDecoder<TransactionHeader> DECODER =
      new BinaryMessageDecoder<>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageEncoder instance used by this class.
   * @return the message encoder used by this class
   */
  public static BinaryMessageEncoder<TransactionHeader> getEncoder() {
    return ENCODER;
  }

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<TransactionHeader> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<TransactionHeader> createDecoder(SchemaStore resolver) {
    // A new decoder is built on each call. The resolver is consulted for fingerprints other than
    // that of SCHEMA$, so data written with an older or newer compatible schema can be read into
    // this class.
    return new BinaryMessageDecoder<>(MODEL$, SCHEMA$, resolver);
  }

  /**
   * Serializes this TransactionHeader to a ByteBuffer.
   * @return a buffer holding the serialized data for this instance
   * @throws java.io.IOException if this instance could not be serialized
   */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    // The buffer includes the single-object header. It is not the same bytes as writeExternal or a
    // plain DatumWriter produce for this record.
    return ENCODER.encode(this);
  }

  /**
   * Deserializes a TransactionHeader from a ByteBuffer.
   * @param b a byte buffer holding serialized data for an instance of this class
   * @return a TransactionHeader instance decoded from the given buffer
   * @throws java.io.IOException if the given bytes could not be deserialized into an instance of this class
   */
  public static TransactionHeader fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // Only bytes carrying the single-object header with the fingerprint of SCHEMA$ can be decoded
    // here. Plain binary records without the header cannot.
    return DECODER.decode(b);
  }

  /**
   * Fields that do not allow null in SCHEMA$ are primitive int. A record made with the no-arg
   * constructor holds 0 in them and null in every nullable field, including gross_positive and
   * gross_negative.
   */
  private int transaction_type;
  private int accounting_date;
  private int transaction_date;
  private int transaction_time;
  /**
   * The Integer, CharSequence and Boolean fields map to ["null", X] unions, and null here means
   * the union's null branch.
   */
  private java.lang.Integer begin_transaction_date;
  private java.lang.Integer begin_transaction_time;
  private int store_id;
  private int terminal_number;
  private int transaction_number;
  private int operator;
  private java.lang.CharSequence alternate_type;
  private java.lang.Boolean is_a_contingency_transaction;
  private java.lang.Integer gross_positive;
  private java.lang.Integer gross_negative;
  private java.lang.Integer source;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public TransactionHeader() {}

  /**
   * All-args constructor.
   * @param transaction_type Tipo de transacción
   * @param accounting_date Fecha contable de la transacción
   * @param transaction_date Fecha real de la transacción
   * @param transaction_time Hora del día de la transacción
   * @param begin_transaction_date Fecha estimada de inicio de la transacción
   * @param begin_transaction_time Hora estimada de inicio de la transacción
   * @param store_id Número asignado a la tienda en el TLC
   * @param terminal_number Número de la terminal en la que se hizo la transacción
   * @param transaction_number Número de la transacción para la terminal durante la fecha contable
   * @param operator Número de operador
   * @param alternate_type Tipo alterno de transacción
   * @param is_a_contingency_transaction Transacción por contingencia
   * @param gross_positive Monto de dinero recibido
   * @param gross_negative Monto de dinero entregado
   * @param source Sistema fuente de la transacción
   */
  public TransactionHeader(java.lang.Integer transaction_type, java.lang.Integer accounting_date, java.lang.Integer transaction_date, java.lang.Integer transaction_time, java.lang.Integer begin_transaction_date, java.lang.Integer begin_transaction_time, java.lang.Integer store_id, java.lang.Integer terminal_number, java.lang.Integer transaction_number, java.lang.Integer operator, java.lang.CharSequence alternate_type, java.lang.Boolean is_a_contingency_transaction, java.lang.Integer gross_positive, java.lang.Integer gross_negative, java.lang.Integer source) {
    // Assigning an Integer parameter to a primitive int field unboxes it. Passing null for
    // transaction_type, the three date and time fields, store_id, terminal_number,
    // transaction_number or operator throws NullPointerException.
    this.transaction_type = transaction_type;
    this.accounting_date = accounting_date;
    this.transaction_date = transaction_date;
    this.transaction_time = transaction_time;
    this.begin_transaction_date = begin_transaction_date;
    this.begin_transaction_time = begin_transaction_time;
    this.store_id = store_id;
    this.terminal_number = terminal_number;
    this.transaction_number = transaction_number;
    this.operator = operator;
    this.alternate_type = alternate_type;
    this.is_a_contingency_transaction = is_a_contingency_transaction;
    this.gross_positive = gross_positive;
    this.gross_negative = gross_negative;
    this.source = source;
  }

  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Indexes follow SCHEMA$ field order. Primitive fields are returned boxed.
    switch (field$) {
    case 0: return transaction_type;
    case 1: return accounting_date;
    case 2: return transaction_date;
    case 3: return transaction_time;
    case 4: return begin_transaction_date;
    case 5: return begin_transaction_time;
    case 6: return store_id;
    case 7: return terminal_number;
    case 8: return transaction_number;
    case 9: return operator;
    case 10: return alternate_type;
    case 11: return is_a_contingency_transaction;
    case 12: return gross_positive;
    case 13: return gross_negative;
    case 14: return source;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // Positions 0..3 and 6..9 unbox the incoming value, so a null value throws
    // NullPointerException, and a value of the wrong type throws ClassCastException. Nullable
    // positions accept null.
    switch (field$) {
    case 0: transaction_type = (java.lang.Integer)value$; break;
    case 1: accounting_date = (java.lang.Integer)value$; break;
    case 2: transaction_date = (java.lang.Integer)value$; break;
    case 3: transaction_time = (java.lang.Integer)value$; break;
    case 4: begin_transaction_date = (java.lang.Integer)value$; break;
    case 5: begin_transaction_time = (java.lang.Integer)value$; break;
    case 6: store_id = (java.lang.Integer)value$; break;
    case 7: terminal_number = (java.lang.Integer)value$; break;
    case 8: transaction_number = (java.lang.Integer)value$; break;
    case 9: operator = (java.lang.Integer)value$; break;
    case 10: alternate_type = (java.lang.CharSequence)value$; break;
    case 11: is_a_contingency_transaction = (java.lang.Boolean)value$; break;
    case 12: gross_positive = (java.lang.Integer)value$; break;
    case 13: gross_negative = (java.lang.Integer)value$; break;
    case 14: source = (java.lang.Integer)value$; break;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * Gets the value of the 'transaction_type' field.
   * @return Tipo de transacción
   */
  public int getTransactionType() {
    return transaction_type;
  }

  /**
   * Sets the value of the 'transaction_type' field.
   * Tipo de transacción
   * @param value the value to set.
   */
  public void setTransactionType(int value) {
    // The record setters do no schema validation. Only the builder setters call validate.
    this.transaction_type = value;
  }

  /**
   * Gets the value of the 'accounting_date' field.
   * @return Fecha contable de la transacción
   */
  public int getAccountingDate() {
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
   * Gets the value of the 'transaction_date' field.
   * @return Fecha real de la transacción
   */
  public int getTransactionDate() {
    return transaction_date;
  }

  /**
   * Sets the value of the 'transaction_date' field.
   * Fecha real de la transacción
   * @param value the value to set.
   */
  public void setTransactionDate(int value) {
    this.transaction_date = value;
  }

  /**
   * Gets the value of the 'transaction_time' field.
   * @return Hora del día de la transacción
   */
  public int getTransactionTime() {
    return transaction_time;
  }

  /**
   * Sets the value of the 'transaction_time' field.
   * Hora del día de la transacción
   * @param value the value to set.
   */
  public void setTransactionTime(int value) {
    this.transaction_time = value;
  }

  /**
   * Gets the value of the 'begin_transaction_date' field.
   * @return Fecha estimada de inicio de la transacción
   */
  public java.lang.Integer getBeginTransactionDate() {
    return begin_transaction_date;
  }

  /**
   * Sets the value of the 'begin_transaction_date' field.
   * Fecha estimada de inicio de la transacción
   * @param value the value to set.
   */
  public void setBeginTransactionDate(java.lang.Integer value) {
    this.begin_transaction_date = value;
  }

  /**
   * Gets the value of the 'begin_transaction_time' field.
   * @return Hora estimada de inicio de la transacción
   */
  public java.lang.Integer getBeginTransactionTime() {
    return begin_transaction_time;
  }

  /**
   * Sets the value of the 'begin_transaction_time' field.
   * Hora estimada de inicio de la transacción
   * @param value the value to set.
   */
  public void setBeginTransactionTime(java.lang.Integer value) {
    this.begin_transaction_time = value;
  }

  /**
   * Gets the value of the 'store_id' field.
   * @return Número asignado a la tienda en el TLC
   */
  public int getStoreId() {
    return store_id;
  }

  /**
   * Sets the value of the 'store_id' field.
   * Número asignado a la tienda en el TLC
   * @param value the value to set.
   */
  public void setStoreId(int value) {
    this.store_id = value;
  }

  /**
   * Gets the value of the 'terminal_number' field.
   * @return Número de la terminal en la que se hizo la transacción
   */
  public int getTerminalNumber() {
    return terminal_number;
  }

  /**
   * Sets the value of the 'terminal_number' field.
   * Número de la terminal en la que se hizo la transacción
   * @param value the value to set.
   */
  public void setTerminalNumber(int value) {
    this.terminal_number = value;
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
   * Gets the value of the 'operator' field.
   * @return Número de operador
   */
  public int getOperator() {
    return operator;
  }

  /**
   * Sets the value of the 'operator' field.
   * Número de operador
   * @param value the value to set.
   */
  public void setOperator(int value) {
    this.operator = value;
  }

  /**
   * Gets the value of the 'alternate_type' field.
   * @return Tipo alterno de transacción
   */
  public java.lang.CharSequence getAlternateType() {
    return alternate_type;
  }

  /**
   * Sets the value of the 'alternate_type' field.
   * Tipo alterno de transacción
   * @param value the value to set.
   */
  public void setAlternateType(java.lang.CharSequence value) {
    this.alternate_type = value;
  }

  /**
   * Gets the value of the 'is_a_contingency_transaction' field.
   * @return Transacción por contingencia
   */
  public java.lang.Boolean getIsAContingencyTransaction() {
    return is_a_contingency_transaction;
  }

  /**
   * Sets the value of the 'is_a_contingency_transaction' field.
   * Transacción por contingencia
   * @param value the value to set.
   */
  public void setIsAContingencyTransaction(java.lang.Boolean value) {
    this.is_a_contingency_transaction = value;
  }

  /**
   * Gets the value of the 'gross_positive' field.
   * @return Monto de dinero recibido
   */
  public java.lang.Integer getGrossPositive() {
    return gross_positive;
  }

  /**
   * Sets the value of the 'gross_positive' field.
   * Monto de dinero recibido
   * @param value the value to set.
   */
  public void setGrossPositive(java.lang.Integer value) {
    this.gross_positive = value;
  }

  /**
   * Gets the value of the 'gross_negative' field.
   * @return Monto de dinero entregado
   */
  public java.lang.Integer getGrossNegative() {
    return gross_negative;
  }

  /**
   * Sets the value of the 'gross_negative' field.
   * Monto de dinero entregado
   * @param value the value to set.
   */
  public void setGrossNegative(java.lang.Integer value) {
    this.gross_negative = value;
  }

  /**
   * Gets the value of the 'source' field.
   * @return Sistema fuente de la transacción
   */
  public java.lang.Integer getSource() {
    return source;
  }

  /**
   * Sets the value of the 'source' field.
   * Sistema fuente de la transacción
   * @param value the value to set.
   */
  public void setSource(java.lang.Integer value) {
    this.source = value;
  }

  /**
   * Creates a new TransactionHeader RecordBuilder.
   * @return A new TransactionHeader RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.TransactionHeader.Builder newBuilder() {
    return new com.bravetix.tlc.model.avro.TransactionHeader.Builder();
  }

  /**
   * Creates a new TransactionHeader RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new TransactionHeader RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.TransactionHeader.Builder newBuilder(com.bravetix.tlc.model.avro.TransactionHeader.Builder other) {
    // A null builder yields an empty builder instead of failing. All its flags are off, so build()
    // throws until the required fields are set.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.TransactionHeader.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.TransactionHeader.Builder(other);
    }
  }

  /**
   * Creates a new TransactionHeader RecordBuilder by copying an existing TransactionHeader instance.
   * @param other The existing instance to copy.
   * @return A new TransactionHeader RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.TransactionHeader.Builder newBuilder(com.bravetix.tlc.model.avro.TransactionHeader other) {
    // A null record also yields an empty builder, with the same requirement to set required fields
    // before build().
    if (other == null) {
      return new com.bravetix.tlc.model.avro.TransactionHeader.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.TransactionHeader.Builder(other);
    }
  }

  /**
   * RecordBuilder for TransactionHeader instances.
   */
  @AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<TransactionHeader>
    implements org.apache.avro.data.RecordBuilder<TransactionHeader> {

    private int transaction_type;
    private int accounting_date;
    private int transaction_date;
    private int transaction_time;
    private java.lang.Integer begin_transaction_date;
    private java.lang.Integer begin_transaction_time;
    private int store_id;
    private int terminal_number;
    private int transaction_number;
    private int operator;
    private java.lang.CharSequence alternate_type;
    private java.lang.Boolean is_a_contingency_transaction;
    private java.lang.Integer gross_positive;
    private java.lang.Integer gross_negative;
    private java.lang.Integer source;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.TransactionHeader.Builder other) {
      // The base copy brings over the other builder's schema and data model before the field
      // values are copied.
      super(other);
      // These checks always pass. The int fields box to non-null values, and every nullable
      // field's union accepts null, so all fifteen values are copied. Only the set flags, copied
      // from the other builder, decide whether build() later uses the value or the default.
      if (isValidValue(fields()[0], other.transaction_type)) {
        this.transaction_type = data().deepCopy(fields()[0].schema(), other.transaction_type);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.accounting_date)) {
        this.accounting_date = data().deepCopy(fields()[1].schema(), other.accounting_date);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.transaction_date)) {
        this.transaction_date = data().deepCopy(fields()[2].schema(), other.transaction_date);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.transaction_time)) {
        this.transaction_time = data().deepCopy(fields()[3].schema(), other.transaction_time);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
      if (isValidValue(fields()[4], other.begin_transaction_date)) {
        this.begin_transaction_date = data().deepCopy(fields()[4].schema(), other.begin_transaction_date);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
      if (isValidValue(fields()[5], other.begin_transaction_time)) {
        this.begin_transaction_time = data().deepCopy(fields()[5].schema(), other.begin_transaction_time);
        fieldSetFlags()[5] = other.fieldSetFlags()[5];
      }
      if (isValidValue(fields()[6], other.store_id)) {
        this.store_id = data().deepCopy(fields()[6].schema(), other.store_id);
        fieldSetFlags()[6] = other.fieldSetFlags()[6];
      }
      if (isValidValue(fields()[7], other.terminal_number)) {
        this.terminal_number = data().deepCopy(fields()[7].schema(), other.terminal_number);
        fieldSetFlags()[7] = other.fieldSetFlags()[7];
      }
      if (isValidValue(fields()[8], other.transaction_number)) {
        this.transaction_number = data().deepCopy(fields()[8].schema(), other.transaction_number);
        fieldSetFlags()[8] = other.fieldSetFlags()[8];
      }
      if (isValidValue(fields()[9], other.operator)) {
        this.operator = data().deepCopy(fields()[9].schema(), other.operator);
        fieldSetFlags()[9] = other.fieldSetFlags()[9];
      }
      if (isValidValue(fields()[10], other.alternate_type)) {
        this.alternate_type = data().deepCopy(fields()[10].schema(), other.alternate_type);
        fieldSetFlags()[10] = other.fieldSetFlags()[10];
      }
      if (isValidValue(fields()[11], other.is_a_contingency_transaction)) {
        this.is_a_contingency_transaction = data().deepCopy(fields()[11].schema(), other.is_a_contingency_transaction);
        fieldSetFlags()[11] = other.fieldSetFlags()[11];
      }
      if (isValidValue(fields()[12], other.gross_positive)) {
        this.gross_positive = data().deepCopy(fields()[12].schema(), other.gross_positive);
        fieldSetFlags()[12] = other.fieldSetFlags()[12];
      }
      if (isValidValue(fields()[13], other.gross_negative)) {
        this.gross_negative = data().deepCopy(fields()[13].schema(), other.gross_negative);
        fieldSetFlags()[13] = other.fieldSetFlags()[13];
      }
      if (isValidValue(fields()[14], other.source)) {
        this.source = data().deepCopy(fields()[14].schema(), other.source);
        fieldSetFlags()[14] = other.fieldSetFlags()[14];
      }
    }

    /**
     * Creates a Builder by copying an existing TransactionHeader instance
     * @param other The existing instance to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.TransactionHeader other) {
      // Every flag is turned on, including for fields that hold null in the record. A builder made
      // from a record therefore always builds, even when gross_positive or gross_negative is null,
      // because no default lookup happens.
      super(SCHEMA$);
      if (isValidValue(fields()[0], other.transaction_type)) {
        this.transaction_type = data().deepCopy(fields()[0].schema(), other.transaction_type);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.accounting_date)) {
        this.accounting_date = data().deepCopy(fields()[1].schema(), other.accounting_date);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.transaction_date)) {
        this.transaction_date = data().deepCopy(fields()[2].schema(), other.transaction_date);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.transaction_time)) {
        this.transaction_time = data().deepCopy(fields()[3].schema(), other.transaction_time);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.begin_transaction_date)) {
        this.begin_transaction_date = data().deepCopy(fields()[4].schema(), other.begin_transaction_date);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.begin_transaction_time)) {
        this.begin_transaction_time = data().deepCopy(fields()[5].schema(), other.begin_transaction_time);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.store_id)) {
        this.store_id = data().deepCopy(fields()[6].schema(), other.store_id);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.terminal_number)) {
        this.terminal_number = data().deepCopy(fields()[7].schema(), other.terminal_number);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.transaction_number)) {
        this.transaction_number = data().deepCopy(fields()[8].schema(), other.transaction_number);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.operator)) {
        this.operator = data().deepCopy(fields()[9].schema(), other.operator);
        fieldSetFlags()[9] = true;
      }
      if (isValidValue(fields()[10], other.alternate_type)) {
        this.alternate_type = data().deepCopy(fields()[10].schema(), other.alternate_type);
        fieldSetFlags()[10] = true;
      }
      if (isValidValue(fields()[11], other.is_a_contingency_transaction)) {
        this.is_a_contingency_transaction = data().deepCopy(fields()[11].schema(), other.is_a_contingency_transaction);
        fieldSetFlags()[11] = true;
      }
      if (isValidValue(fields()[12], other.gross_positive)) {
        this.gross_positive = data().deepCopy(fields()[12].schema(), other.gross_positive);
        fieldSetFlags()[12] = true;
      }
      if (isValidValue(fields()[13], other.gross_negative)) {
        this.gross_negative = data().deepCopy(fields()[13].schema(), other.gross_negative);
        fieldSetFlags()[13] = true;
      }
      if (isValidValue(fields()[14], other.source)) {
        this.source = data().deepCopy(fields()[14].schema(), other.source);
        fieldSetFlags()[14] = true;
      }
    }

    /**
      * Gets the value of the 'transaction_type' field.
      * Tipo de transacción
      * @return The value.
      */
    public int getTransactionType() {
      return transaction_type;
    }

    /**
      * Sets the value of the 'transaction_type' field.
      * Tipo de transacción
      * @param value The value of 'transaction_type'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setTransactionType(int value) {
      // validate rejects null only for fields whose schema does not accept it. A primitive int can
      // never be null, so this call never throws for int fields.
      validate(fields()[0], value);
      this.transaction_type = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'transaction_type' field has been set.
      * Tipo de transacción
      * @return True if the 'transaction_type' field has been set, false otherwise.
      */
    public boolean hasTransactionType() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'transaction_type' field.
      * Tipo de transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearTransactionType() {
      // On int fields, clear only drops the flag. The old value stays, so getTransactionType()
      // still returns it. build() then looks for a default that does not exist and throws
      // AvroMissingFieldException.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'accounting_date' field.
      * Fecha contable de la transacción
      * @return The value.
      */
    public int getAccountingDate() {
      return accounting_date;
    }

    /**
      * Sets the value of the 'accounting_date' field.
      * Fecha contable de la transacción
      * @param value The value of 'accounting_date'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setAccountingDate(int value) {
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
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearAccountingDate() {
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'transaction_date' field.
      * Fecha real de la transacción
      * @return The value.
      */
    public int getTransactionDate() {
      return transaction_date;
    }

    /**
      * Sets the value of the 'transaction_date' field.
      * Fecha real de la transacción
      * @param value The value of 'transaction_date'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setTransactionDate(int value) {
      validate(fields()[2], value);
      this.transaction_date = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'transaction_date' field has been set.
      * Fecha real de la transacción
      * @return True if the 'transaction_date' field has been set, false otherwise.
      */
    public boolean hasTransactionDate() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'transaction_date' field.
      * Fecha real de la transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearTransactionDate() {
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'transaction_time' field.
      * Hora del día de la transacción
      * @return The value.
      */
    public int getTransactionTime() {
      return transaction_time;
    }

    /**
      * Sets the value of the 'transaction_time' field.
      * Hora del día de la transacción
      * @param value The value of 'transaction_time'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setTransactionTime(int value) {
      validate(fields()[3], value);
      this.transaction_time = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'transaction_time' field has been set.
      * Hora del día de la transacción
      * @return True if the 'transaction_time' field has been set, false otherwise.
      */
    public boolean hasTransactionTime() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'transaction_time' field.
      * Hora del día de la transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearTransactionTime() {
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'begin_transaction_date' field.
      * Fecha estimada de inicio de la transacción
      * @return The value.
      */
    public java.lang.Integer getBeginTransactionDate() {
      return begin_transaction_date;
    }

    /**
      * Sets the value of the 'begin_transaction_date' field.
      * Fecha estimada de inicio de la transacción
      * @param value The value of 'begin_transaction_date'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setBeginTransactionDate(java.lang.Integer value) {
      validate(fields()[4], value);
      this.begin_transaction_date = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'begin_transaction_date' field has been set.
      * Fecha estimada de inicio de la transacción
      * @return True if the 'begin_transaction_date' field has been set, false otherwise.
      */
    public boolean hasBeginTransactionDate() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'begin_transaction_date' field.
      * Fecha estimada de inicio de la transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearBeginTransactionDate() {
      // Nullable fields are nulled as well as unflagged, so the getter returns null after clear.
      begin_transaction_date = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'begin_transaction_time' field.
      * Hora estimada de inicio de la transacción
      * @return The value.
      */
    public java.lang.Integer getBeginTransactionTime() {
      return begin_transaction_time;
    }

    /**
      * Sets the value of the 'begin_transaction_time' field.
      * Hora estimada de inicio de la transacción
      * @param value The value of 'begin_transaction_time'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setBeginTransactionTime(java.lang.Integer value) {
      validate(fields()[5], value);
      this.begin_transaction_time = value;
      fieldSetFlags()[5] = true;
      return this;
    }

    /**
      * Checks whether the 'begin_transaction_time' field has been set.
      * Hora estimada de inicio de la transacción
      * @return True if the 'begin_transaction_time' field has been set, false otherwise.
      */
    public boolean hasBeginTransactionTime() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'begin_transaction_time' field.
      * Hora estimada de inicio de la transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearBeginTransactionTime() {
      begin_transaction_time = null;
      fieldSetFlags()[5] = false;
      return this;
    }

    /**
      * Gets the value of the 'store_id' field.
      * Número asignado a la tienda en el TLC
      * @return The value.
      */
    public int getStoreId() {
      return store_id;
    }

    /**
      * Sets the value of the 'store_id' field.
      * Número asignado a la tienda en el TLC
      * @param value The value of 'store_id'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setStoreId(int value) {
      validate(fields()[6], value);
      this.store_id = value;
      fieldSetFlags()[6] = true;
      return this;
    }

    /**
      * Checks whether the 'store_id' field has been set.
      * Número asignado a la tienda en el TLC
      * @return True if the 'store_id' field has been set, false otherwise.
      */
    public boolean hasStoreId() {
      return fieldSetFlags()[6];
    }


    /**
      * Clears the value of the 'store_id' field.
      * Número asignado a la tienda en el TLC
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearStoreId() {
      fieldSetFlags()[6] = false;
      return this;
    }

    /**
      * Gets the value of the 'terminal_number' field.
      * Número de la terminal en la que se hizo la transacción
      * @return The value.
      */
    public int getTerminalNumber() {
      return terminal_number;
    }

    /**
      * Sets the value of the 'terminal_number' field.
      * Número de la terminal en la que se hizo la transacción
      * @param value The value of 'terminal_number'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setTerminalNumber(int value) {
      validate(fields()[7], value);
      this.terminal_number = value;
      fieldSetFlags()[7] = true;
      return this;
    }

    /**
      * Checks whether the 'terminal_number' field has been set.
      * Número de la terminal en la que se hizo la transacción
      * @return True if the 'terminal_number' field has been set, false otherwise.
      */
    public boolean hasTerminalNumber() {
      return fieldSetFlags()[7];
    }


    /**
      * Clears the value of the 'terminal_number' field.
      * Número de la terminal en la que se hizo la transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearTerminalNumber() {
      fieldSetFlags()[7] = false;
      return this;
    }

    /**
      * Gets the value of the 'transaction_number' field.
      * Número de la transacción para la terminal durante la fecha contable
      * @return The value.
      */
    public int getTransactionNumber() {
      return transaction_number;
    }

    /**
      * Sets the value of the 'transaction_number' field.
      * Número de la transacción para la terminal durante la fecha contable
      * @param value The value of 'transaction_number'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setTransactionNumber(int value) {
      validate(fields()[8], value);
      this.transaction_number = value;
      fieldSetFlags()[8] = true;
      return this;
    }

    /**
      * Checks whether the 'transaction_number' field has been set.
      * Número de la transacción para la terminal durante la fecha contable
      * @return True if the 'transaction_number' field has been set, false otherwise.
      */
    public boolean hasTransactionNumber() {
      return fieldSetFlags()[8];
    }


    /**
      * Clears the value of the 'transaction_number' field.
      * Número de la transacción para la terminal durante la fecha contable
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearTransactionNumber() {
      fieldSetFlags()[8] = false;
      return this;
    }

    /**
      * Gets the value of the 'operator' field.
      * Número de operador
      * @return The value.
      */
    public int getOperator() {
      return operator;
    }

    /**
      * Sets the value of the 'operator' field.
      * Número de operador
      * @param value The value of 'operator'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setOperator(int value) {
      validate(fields()[9], value);
      this.operator = value;
      fieldSetFlags()[9] = true;
      return this;
    }

    /**
      * Checks whether the 'operator' field has been set.
      * Número de operador
      * @return True if the 'operator' field has been set, false otherwise.
      */
    public boolean hasOperator() {
      return fieldSetFlags()[9];
    }


    /**
      * Clears the value of the 'operator' field.
      * Número de operador
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearOperator() {
      fieldSetFlags()[9] = false;
      return this;
    }

    /**
      * Gets the value of the 'alternate_type' field.
      * Tipo alterno de transacción
      * @return The value.
      */
    public java.lang.CharSequence getAlternateType() {
      return alternate_type;
    }

    /**
      * Sets the value of the 'alternate_type' field.
      * Tipo alterno de transacción
      * @param value The value of 'alternate_type'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setAlternateType(java.lang.CharSequence value) {
      validate(fields()[10], value);
      this.alternate_type = value;
      fieldSetFlags()[10] = true;
      return this;
    }

    /**
      * Checks whether the 'alternate_type' field has been set.
      * Tipo alterno de transacción
      * @return True if the 'alternate_type' field has been set, false otherwise.
      */
    public boolean hasAlternateType() {
      return fieldSetFlags()[10];
    }


    /**
      * Clears the value of the 'alternate_type' field.
      * Tipo alterno de transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearAlternateType() {
      alternate_type = null;
      fieldSetFlags()[10] = false;
      return this;
    }

    /**
      * Gets the value of the 'is_a_contingency_transaction' field.
      * Transacción por contingencia
      * @return The value.
      */
    public java.lang.Boolean getIsAContingencyTransaction() {
      return is_a_contingency_transaction;
    }

    /**
      * Sets the value of the 'is_a_contingency_transaction' field.
      * Transacción por contingencia
      * @param value The value of 'is_a_contingency_transaction'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setIsAContingencyTransaction(java.lang.Boolean value) {
      validate(fields()[11], value);
      this.is_a_contingency_transaction = value;
      fieldSetFlags()[11] = true;
      return this;
    }

    /**
      * Checks whether the 'is_a_contingency_transaction' field has been set.
      * Transacción por contingencia
      * @return True if the 'is_a_contingency_transaction' field has been set, false otherwise.
      */
    public boolean hasIsAContingencyTransaction() {
      return fieldSetFlags()[11];
    }


    /**
      * Clears the value of the 'is_a_contingency_transaction' field.
      * Transacción por contingencia
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearIsAContingencyTransaction() {
      is_a_contingency_transaction = null;
      fieldSetFlags()[11] = false;
      return this;
    }

    /**
      * Gets the value of the 'gross_positive' field.
      * Monto de dinero recibido
      * @return The value.
      */
    public java.lang.Integer getGrossPositive() {
      return gross_positive;
    }

    /**
      * Sets the value of the 'gross_positive' field.
      * Monto de dinero recibido
      * @param value The value of 'gross_positive'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setGrossPositive(java.lang.Integer value) {
      validate(fields()[12], value);
      this.gross_positive = value;
      fieldSetFlags()[12] = true;
      return this;
    }

    /**
      * Checks whether the 'gross_positive' field has been set.
      * Monto de dinero recibido
      * @return True if the 'gross_positive' field has been set, false otherwise.
      */
    public boolean hasGrossPositive() {
      return fieldSetFlags()[12];
    }


    /**
      * Clears the value of the 'gross_positive' field.
      * Monto de dinero recibido
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearGrossPositive() {
      gross_positive = null;
      fieldSetFlags()[12] = false;
      return this;
    }

    /**
      * Gets the value of the 'gross_negative' field.
      * Monto de dinero entregado
      * @return The value.
      */
    public java.lang.Integer getGrossNegative() {
      return gross_negative;
    }

    /**
      * Sets the value of the 'gross_negative' field.
      * Monto de dinero entregado
      * @param value The value of 'gross_negative'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setGrossNegative(java.lang.Integer value) {
      validate(fields()[13], value);
      this.gross_negative = value;
      fieldSetFlags()[13] = true;
      return this;
    }

    /**
      * Checks whether the 'gross_negative' field has been set.
      * Monto de dinero entregado
      * @return True if the 'gross_negative' field has been set, false otherwise.
      */
    public boolean hasGrossNegative() {
      return fieldSetFlags()[13];
    }


    /**
      * Clears the value of the 'gross_negative' field.
      * Monto de dinero entregado
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearGrossNegative() {
      gross_negative = null;
      fieldSetFlags()[13] = false;
      return this;
    }

    /**
      * Gets the value of the 'source' field.
      * Sistema fuente de la transacción
      * @return The value.
      */
    public java.lang.Integer getSource() {
      return source;
    }

    /**
      * Sets the value of the 'source' field.
      * Sistema fuente de la transacción
      * @param value The value of 'source'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder setSource(java.lang.Integer value) {
      validate(fields()[14], value);
      this.source = value;
      fieldSetFlags()[14] = true;
      return this;
    }

    /**
      * Checks whether the 'source' field has been set.
      * Sistema fuente de la transacción
      * @return True if the 'source' field has been set, false otherwise.
      */
    public boolean hasSource() {
      return fieldSetFlags()[14];
    }


    /**
      * Clears the value of the 'source' field.
      * Sistema fuente de la transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionHeader.Builder clearSource() {
      source = null;
      fieldSetFlags()[14] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public TransactionHeader build() {
      try {
        TransactionHeader record = new TransactionHeader();
        // Each field takes the builder's value only when its set flag is on. Otherwise it falls
        // back to the schema default. transaction_type through operator, gross_positive and
        // gross_negative have no default in SCHEMA$, so leaving any of them unset makes
        // defaultValue throw AvroMissingFieldException. Fields declared with "default":null
        // (begin_transaction_date, begin_transaction_time, alternate_type,
        // is_a_contingency_transaction, source) come out null when unset.
        record.transaction_type = fieldSetFlags()[0] ? this.transaction_type : (java.lang.Integer) defaultValue(fields()[0]);
        record.accounting_date = fieldSetFlags()[1] ? this.accounting_date : (java.lang.Integer) defaultValue(fields()[1]);
        record.transaction_date = fieldSetFlags()[2] ? this.transaction_date : (java.lang.Integer) defaultValue(fields()[2]);
        record.transaction_time = fieldSetFlags()[3] ? this.transaction_time : (java.lang.Integer) defaultValue(fields()[3]);
        record.begin_transaction_date = fieldSetFlags()[4] ? this.begin_transaction_date : (java.lang.Integer) defaultValue(fields()[4]);
        record.begin_transaction_time = fieldSetFlags()[5] ? this.begin_transaction_time : (java.lang.Integer) defaultValue(fields()[5]);
        record.store_id = fieldSetFlags()[6] ? this.store_id : (java.lang.Integer) defaultValue(fields()[6]);
        record.terminal_number = fieldSetFlags()[7] ? this.terminal_number : (java.lang.Integer) defaultValue(fields()[7]);
        record.transaction_number = fieldSetFlags()[8] ? this.transaction_number : (java.lang.Integer) defaultValue(fields()[8]);
        record.operator = fieldSetFlags()[9] ? this.operator : (java.lang.Integer) defaultValue(fields()[9]);
        record.alternate_type = fieldSetFlags()[10] ? this.alternate_type : (java.lang.CharSequence) defaultValue(fields()[10]);
        record.is_a_contingency_transaction = fieldSetFlags()[11] ? this.is_a_contingency_transaction : (java.lang.Boolean) defaultValue(fields()[11]);
        record.gross_positive = fieldSetFlags()[12] ? this.gross_positive : (java.lang.Integer) defaultValue(fields()[12]);
        record.gross_negative = fieldSetFlags()[13] ? this.gross_negative : (java.lang.Integer) defaultValue(fields()[13]);
        record.source = fieldSetFlags()[14] ? this.source : (java.lang.Integer) defaultValue(fields()[14]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        // A missing required field is rethrown unchanged so callers can catch it by type and see
        // which field was left unset.
        throw e;
      } catch (java.lang.Exception e) {
        // Any other failure, such as a bad cast of a default value, reaches the caller as an
        // unchecked AvroRuntimeException.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * A shared static writer is used by writeExternal, and the matching reader below is used by
   * readExternal.
   */
  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumWriter<TransactionHeader>
    WRITER$ = (org.apache.avro.io.DatumWriter<TransactionHeader>)MODEL$.createDatumWriter(SCHEMA$);

  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    // Writes plain Avro binary with no single-object header, using the same field layout as
    // customEncode.
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumReader<TransactionHeader>
    READER$ = (org.apache.avro.io.DatumReader<TransactionHeader>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // Reads into this instance, overwriting every field. The stream must have been written by
    // writeExternal under the same schema.
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true makes SpecificDatumWriter and SpecificDatumReader call customEncode and
   * customDecode instead of walking the fields generically. Those two methods must change together
   * with SCHEMA$.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    // Non-null fields are written as bare zig-zag varints with no union index, so 0 is written as
    // 0x00 and -1 as 0x01.
    out.writeInt(this.transaction_type);

    out.writeInt(this.accounting_date);

    out.writeInt(this.transaction_date);

    out.writeInt(this.transaction_time);

    // Writes must follow the exact field order of SCHEMA$, and the union index must match the
    // ["null", X] declaration. For example, null is written as index 0, the single byte 0x00, with
    // no payload. The value 5 is written as index 1 (zig-zag byte 0x02) followed by 5 (zig-zag
    // byte 0x0A).
    if (this.begin_transaction_date == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.begin_transaction_date);
    }

    if (this.begin_transaction_time == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.begin_transaction_time);
    }

    out.writeInt(this.store_id);

    out.writeInt(this.terminal_number);

    out.writeInt(this.transaction_number);

    out.writeInt(this.operator);

    if (this.alternate_type == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.alternate_type);
    }

    if (this.is_a_contingency_transaction == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeBoolean(this.is_a_contingency_transaction);
    }

    if (this.gross_positive == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.gross_positive);
    }

    if (this.gross_negative == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.gross_negative);
    }

    if (this.source == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.source);
    }

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // This returns null when the writer's schema lists its fields in the same order as SCHEMA$,
    // which allows the straight-line read below. Otherwise it returns the fields in the order they
    // appear in the incoming data. The second branch then reads them in that order and places each
    // one by its position in SCHEMA$.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      this.transaction_type = in.readInt();

      this.accounting_date = in.readInt();

      this.transaction_date = in.readInt();

      this.transaction_time = in.readInt();

      // Union branch 1 is the value, because each union is declared as ["null", X]. Any other
      // index is taken as the null branch and consumes no value bytes.
      if (in.readIndex() != 1) {
        in.readNull();
        this.begin_transaction_date = null;
      } else {
        this.begin_transaction_date = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.begin_transaction_time = null;
      } else {
        this.begin_transaction_time = in.readInt();
      }

      this.store_id = in.readInt();

      this.terminal_number = in.readInt();

      this.transaction_number = in.readInt();

      this.operator = in.readInt();

      if (in.readIndex() != 1) {
        in.readNull();
        this.alternate_type = null;
      } else {
        // An existing Utf8 buffer is reused to cut allocation when records are decoded into the
        // same instance. After any decode this field holds a Utf8, not a String, so compare it
        // through toString(): Utf8.equals returns false against a String with the same characters.
        this.alternate_type = in.readString(this.alternate_type instanceof Utf8 ? (Utf8)this.alternate_type : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.is_a_contingency_transaction = null;
      } else {
        this.is_a_contingency_transaction = in.readBoolean();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.gross_positive = null;
      } else {
        this.gross_positive = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.gross_negative = null;
      } else {
        this.gross_negative = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.source = null;
      } else {
        this.source = in.readInt();
      }

    } else {
      // The array always covers all fifteen reader fields. Fields absent from the writer's data
      // are filled from reader defaults by the ResolvingDecoder.
      for (int i = 0; i < 15; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          this.transaction_type = in.readInt();
          break;

        case 1:
          this.accounting_date = in.readInt();
          break;

        case 2:
          this.transaction_date = in.readInt();
          break;

        case 3:
          this.transaction_time = in.readInt();
          break;

        case 4:
          if (in.readIndex() != 1) {
            in.readNull();
            this.begin_transaction_date = null;
          } else {
            this.begin_transaction_date = in.readInt();
          }
          break;

        case 5:
          if (in.readIndex() != 1) {
            in.readNull();
            this.begin_transaction_time = null;
          } else {
            this.begin_transaction_time = in.readInt();
          }
          break;

        case 6:
          this.store_id = in.readInt();
          break;

        case 7:
          this.terminal_number = in.readInt();
          break;

        case 8:
          this.transaction_number = in.readInt();
          break;

        case 9:
          this.operator = in.readInt();
          break;

        case 10:
          if (in.readIndex() != 1) {
            in.readNull();
            this.alternate_type = null;
          } else {
            this.alternate_type = in.readString(this.alternate_type instanceof Utf8 ? (Utf8)this.alternate_type : null);
          }
          break;

        case 11:
          if (in.readIndex() != 1) {
            in.readNull();
            this.is_a_contingency_transaction = null;
          } else {
            this.is_a_contingency_transaction = in.readBoolean();
          }
          break;

        case 12:
          if (in.readIndex() != 1) {
            in.readNull();
            this.gross_positive = null;
          } else {
            this.gross_positive = in.readInt();
          }
          break;

        case 13:
          if (in.readIndex() != 1) {
            in.readNull();
            this.gross_negative = null;
          } else {
            this.gross_negative = in.readInt();
          }
          break;

        case 14:
          if (in.readIndex() != 1) {
            in.readNull();
            this.source = null;
          } else {
            this.source = in.readInt();
          }
          break;

        default:
          // A position outside 0..14 cannot come from SCHEMA$, so the decoder state is treated as
          // broken.
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
