package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;
import org.apache.avro.util.Utf8;

/** Representa una transacción que no pudo ser procesada */
@org.apache.avro.specific.AvroGenerated
public class TransactionMapFailure extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Changing this number makes previously serialized instances unreadable through readExternal.
   */
  private static final long serialVersionUID = 8830533640847819374L;


  /**
   * Field positions 0 to 7 follow this field list. Any change to the list must be mirrored in get,
   * put, build, customEncode and customDecode. accounting_date, store_id and error_message have no
   * default value, so a Builder must set them explicitly.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"TransactionMapFailure\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Representa una transacción que no pudo ser procesada\",\"fields\":[{\"name\":\"accounting_date\",\"type\":\"int\",\"doc\":\"Fecha contable de la transacción\",\"logicalType\":\"date\"},{\"name\":\"store_id\",\"type\":\"int\",\"doc\":\"Número de la tienda en el TLC\"},{\"name\":\"terminal\",\"type\":[\"null\",\"int\"],\"doc\":\"Número de la terminal de la transacción\",\"default\":null},{\"name\":\"transaction_number\",\"type\":[\"null\",\"int\"],\"doc\":\"Número de la transacción\",\"default\":null},{\"name\":\"transaction_date\",\"type\":[\"null\",\"int\"],\"doc\":\"Fecha real de la transacción\",\"default\":null,\"logicalType\":\"date\"},{\"name\":\"transaction_time\",\"type\":[\"null\",\"int\"],\"doc\":\"Hora del día de la transacción\",\"default\":null,\"logicalType\":\"time-millis\"},{\"name\":\"error_message\",\"type\":\"string\",\"doc\":\"Mensaje de error arrojado\"},{\"name\":\"error_stack\",\"type\":{\"type\":\"array\",\"items\":\"string\"},\"doc\":\"Stack del error generado\",\"default\":[]}]}");

  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  /**
   * This model instance is shared by the encoder, decoder, writer, reader and every Builder.
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * This encoder writes the single-object format: a header carrying the schema fingerprint,
   * followed by the binary body.
   */
  private static final BinaryMessageEncoder<TransactionMapFailure> ENCODER = new BinaryMessageEncoder<TransactionMapFailure>(MODEL$, SCHEMA$);

  private static final BinaryMessageDecoder<TransactionMapFailure> DECODER = new BinaryMessageDecoder<TransactionMapFailure>(MODEL$, SCHEMA$);

  public static BinaryMessageEncoder<TransactionMapFailure> getEncoder() {
    return ENCODER;
  }

  public static BinaryMessageDecoder<TransactionMapFailure> getDecoder() {
    return DECODER;
  }

  /**
   * Use this when messages may have been written with other schema versions. The resolver supplies
   * a writer schema by its fingerprint.
   */
  public static BinaryMessageDecoder<TransactionMapFailure> createDecoder(SchemaStore resolver) {
    return new BinaryMessageDecoder<TransactionMapFailure>(MODEL$, SCHEMA$, resolver);
  }

  /**
   * Serializes this TransactionMapFailure to a ByteBuffer.
   * @return a buffer holding the serialized data for this instance
   * @throws java.io.IOException if this instance could not be serialized
   */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    return ENCODER.encode(this);
  }

  /**
   * Deserializes a TransactionMapFailure from a ByteBuffer.
   * @param b a byte buffer holding serialized data for an instance of this class
   * @return a TransactionMapFailure instance decoded from the given buffer
   * @throws java.io.IOException if the given bytes could not be deserialized into an instance of this class
   */
  public static TransactionMapFailure fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // decode throws IOException when the header fingerprint matches no known schema or the bytes
    // are malformed.
    return DECODER.decode(b);
  }

  /**
   * The two non-union ints are primitive, so they can never be null. The union fields use Integer
   * so that null can represent the "null" branch.
   */
  private int accounting_date;
  private int store_id;
  private java.lang.Integer terminal;
  private java.lang.Integer transaction_number;
  /**
   * Holds the raw int as stored; no date conversion is applied when reading or writing this field.
   */
  private java.lang.Integer transaction_date;
  /**
   * Holds the raw int as stored; no time conversion is applied when reading or writing this field.
   */
  private java.lang.Integer transaction_time;
  private java.lang.CharSequence error_message;
  private java.util.List<java.lang.CharSequence> error_stack;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public TransactionMapFailure() {}

  /**
   * All-args constructor.
   * @param accounting_date Fecha contable de la transacción
   * @param store_id Número de la tienda en el TLC
   * @param terminal Número de la terminal de la transacción
   * @param transaction_number Número de la transacción
   * @param transaction_date Fecha real de la transacción
   * @param transaction_time Hora del día de la transacción
   * @param error_message Mensaje de error arrojado
   * @param error_stack Stack del error generado
   */
  public TransactionMapFailure(java.lang.Integer accounting_date, java.lang.Integer store_id, java.lang.Integer terminal, java.lang.Integer transaction_number, java.lang.Integer transaction_date, java.lang.Integer transaction_time, java.lang.CharSequence error_message, java.util.List<java.lang.CharSequence> error_stack) {
    // Unboxing means a null accounting_date or store_id throws NullPointerException here.
    this.accounting_date = accounting_date;
    this.store_id = store_id;
    this.terminal = terminal;
    this.transaction_number = transaction_number;
    this.transaction_date = transaction_date;
    this.transaction_time = transaction_time;
    this.error_message = error_message;
    this.error_stack = error_stack;
  }

  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    // Case numbers must equal the field positions in SCHEMA$; positions outside 0 to 7 are
    // rejected.
    switch (field$) {
    case 0: return accounting_date;
    case 1: return store_id;
    case 2: return terminal;
    case 3: return transaction_number;
    case 4: return transaction_date;
    case 5: return transaction_time;
    case 6: return error_message;
    case 7: return error_stack;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // Fields 0 and 1 are unboxed into primitive ints, so a null value$ throws
    // NullPointerException.
    case 0: accounting_date = (java.lang.Integer)value$; break;
    case 1: store_id = (java.lang.Integer)value$; break;
    case 2: terminal = (java.lang.Integer)value$; break;
    case 3: transaction_number = (java.lang.Integer)value$; break;
    case 4: transaction_date = (java.lang.Integer)value$; break;
    case 5: transaction_time = (java.lang.Integer)value$; break;
    case 6: error_message = (java.lang.CharSequence)value$; break;
    case 7: error_stack = (java.util.List<java.lang.CharSequence>)value$; break;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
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
   * Gets the value of the 'terminal' field.
   * @return Número de la terminal de la transacción
   */
  public java.lang.Integer getTerminal() {
    return terminal;
  }

  /**
   * Sets the value of the 'terminal' field.
   * Número de la terminal de la transacción
   * @param value the value to set.
   */
  public void setTerminal(java.lang.Integer value) {
    this.terminal = value;
  }

  /**
   * Gets the value of the 'transaction_number' field.
   * @return Número de la transacción
   */
  public java.lang.Integer getTransactionNumber() {
    return transaction_number;
  }

  /**
   * Sets the value of the 'transaction_number' field.
   * Número de la transacción
   * @param value the value to set.
   */
  public void setTransactionNumber(java.lang.Integer value) {
    this.transaction_number = value;
  }

  /**
   * Gets the value of the 'transaction_date' field.
   * @return Fecha real de la transacción
   */
  public java.lang.Integer getTransactionDate() {
    return transaction_date;
  }

  /**
   * Sets the value of the 'transaction_date' field.
   * Fecha real de la transacción
   * @param value the value to set.
   */
  public void setTransactionDate(java.lang.Integer value) {
    this.transaction_date = value;
  }

  /**
   * Gets the value of the 'transaction_time' field.
   * @return Hora del día de la transacción
   */
  public java.lang.Integer getTransactionTime() {
    return transaction_time;
  }

  /**
   * Sets the value of the 'transaction_time' field.
   * Hora del día de la transacción
   * @param value the value to set.
   */
  public void setTransactionTime(java.lang.Integer value) {
    this.transaction_time = value;
  }

  /**
   * Gets the value of the 'error_message' field.
   * @return Mensaje de error arrojado
   */
  public java.lang.CharSequence getErrorMessage() {
    return error_message;
  }

  /**
   * Sets the value of the 'error_message' field.
   * Mensaje de error arrojado
   * @param value the value to set.
   */
  public void setErrorMessage(java.lang.CharSequence value) {
    this.error_message = value;
  }

  /**
   * Gets the value of the 'error_stack' field.
   * @return Stack del error generado
   */
  public java.util.List<java.lang.CharSequence> getErrorStack() {
    return error_stack;
  }

  /**
   * Sets the value of the 'error_stack' field.
   * Stack del error generado
   * @param value the value to set.
   */
  public void setErrorStack(java.util.List<java.lang.CharSequence> value) {
    this.error_stack = value;
  }

  /**
   * Creates a new TransactionMapFailure RecordBuilder.
   * @return A new TransactionMapFailure RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.TransactionMapFailure.Builder newBuilder() {
    return new com.bravetix.tlc.model.avro.TransactionMapFailure.Builder();
  }

  /**
   * Creates a new TransactionMapFailure RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new TransactionMapFailure RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.TransactionMapFailure.Builder newBuilder(com.bravetix.tlc.model.avro.TransactionMapFailure.Builder other) {
    // A null source yields an empty Builder instead of failing.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.TransactionMapFailure.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.TransactionMapFailure.Builder(other);
    }
  }

  /**
   * Creates a new TransactionMapFailure RecordBuilder by copying an existing TransactionMapFailure instance.
   * @param other The existing instance to copy.
   * @return A new TransactionMapFailure RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.TransactionMapFailure.Builder newBuilder(com.bravetix.tlc.model.avro.TransactionMapFailure other) {
    // A null record yields an empty Builder instead of failing.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.TransactionMapFailure.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.TransactionMapFailure.Builder(other);
    }
  }

  /**
   * RecordBuilder for TransactionMapFailure instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<TransactionMapFailure>
    implements org.apache.avro.data.RecordBuilder<TransactionMapFailure> {

    private int accounting_date;
    private int store_id;
    private java.lang.Integer terminal;
    private java.lang.Integer transaction_number;
    private java.lang.Integer transaction_date;
    private java.lang.Integer transaction_time;
    private java.lang.CharSequence error_message;
    private java.util.List<java.lang.CharSequence> error_stack;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.TransactionMapFailure.Builder other) {
      super(other);
      // Each set flag is copied from the source Builder, so a field that was unset there stays
      // unset and will still take its default in build().
      if (isValidValue(fields()[0], other.accounting_date)) {
        this.accounting_date = data().deepCopy(fields()[0].schema(), other.accounting_date);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.store_id)) {
        this.store_id = data().deepCopy(fields()[1].schema(), other.store_id);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.terminal)) {
        this.terminal = data().deepCopy(fields()[2].schema(), other.terminal);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.transaction_number)) {
        this.transaction_number = data().deepCopy(fields()[3].schema(), other.transaction_number);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
      if (isValidValue(fields()[4], other.transaction_date)) {
        this.transaction_date = data().deepCopy(fields()[4].schema(), other.transaction_date);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
      if (isValidValue(fields()[5], other.transaction_time)) {
        this.transaction_time = data().deepCopy(fields()[5].schema(), other.transaction_time);
        fieldSetFlags()[5] = other.fieldSetFlags()[5];
      }
      if (isValidValue(fields()[6], other.error_message)) {
        this.error_message = data().deepCopy(fields()[6].schema(), other.error_message);
        fieldSetFlags()[6] = other.fieldSetFlags()[6];
      }
      if (isValidValue(fields()[7], other.error_stack)) {
        this.error_stack = data().deepCopy(fields()[7].schema(), other.error_stack);
        fieldSetFlags()[7] = other.fieldSetFlags()[7];
      }
    }

    /**
     * Creates a Builder by copying an existing TransactionMapFailure instance
     * @param other The existing instance to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.TransactionMapFailure other) {
      super(SCHEMA$);
      // Every field accepted here is marked as set. isValidValue rejects null for non-union
      // fields, such as a null error_message, so such a field stays unset and build() falls back
      // to the schema default.
      if (isValidValue(fields()[0], other.accounting_date)) {
        this.accounting_date = data().deepCopy(fields()[0].schema(), other.accounting_date);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.store_id)) {
        this.store_id = data().deepCopy(fields()[1].schema(), other.store_id);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.terminal)) {
        this.terminal = data().deepCopy(fields()[2].schema(), other.terminal);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.transaction_number)) {
        this.transaction_number = data().deepCopy(fields()[3].schema(), other.transaction_number);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.transaction_date)) {
        this.transaction_date = data().deepCopy(fields()[4].schema(), other.transaction_date);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.transaction_time)) {
        this.transaction_time = data().deepCopy(fields()[5].schema(), other.transaction_time);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.error_message)) {
        this.error_message = data().deepCopy(fields()[6].schema(), other.error_message);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.error_stack)) {
        this.error_stack = data().deepCopy(fields()[7].schema(), other.error_stack);
        fieldSetFlags()[7] = true;
      }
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
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder setAccountingDate(int value) {
      // validate rejects null for fields whose schema does not allow it. For the int setters that
      // case cannot occur.
      validate(fields()[0], value);
      this.accounting_date = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'accounting_date' field has been set.
      * Fecha contable de la transacción
      * @return True if the 'accounting_date' field has been set, false otherwise.
      */
    public boolean hasAccountingDate() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'accounting_date' field.
      * Fecha contable de la transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder clearAccountingDate() {
      // Only the flag is reset; the old int stays in the field. build() ignores it because it
      // reads the flag first.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'store_id' field.
      * Número de la tienda en el TLC
      * @return The value.
      */
    public int getStoreId() {
      return store_id;
    }

    /**
      * Sets the value of the 'store_id' field.
      * Número de la tienda en el TLC
      * @param value The value of 'store_id'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder setStoreId(int value) {
      validate(fields()[1], value);
      this.store_id = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'store_id' field has been set.
      * Número de la tienda en el TLC
      * @return True if the 'store_id' field has been set, false otherwise.
      */
    public boolean hasStoreId() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'store_id' field.
      * Número de la tienda en el TLC
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder clearStoreId() {
      // As with accounting_date, the stale int remains in the field but is skipped by build()
      // while the flag is false.
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'terminal' field.
      * Número de la terminal de la transacción
      * @return The value.
      */
    public java.lang.Integer getTerminal() {
      return terminal;
    }

    /**
      * Sets the value of the 'terminal' field.
      * Número de la terminal de la transacción
      * @param value The value of 'terminal'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder setTerminal(java.lang.Integer value) {
      validate(fields()[2], value);
      this.terminal = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'terminal' field has been set.
      * Número de la terminal de la transacción
      * @return True if the 'terminal' field has been set, false otherwise.
      */
    public boolean hasTerminal() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'terminal' field.
      * Número de la terminal de la transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder clearTerminal() {
      // Nulling the reference lets the old value be collected. build() still uses the schema
      // default while the flag is false.
      terminal = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'transaction_number' field.
      * Número de la transacción
      * @return The value.
      */
    public java.lang.Integer getTransactionNumber() {
      return transaction_number;
    }

    /**
      * Sets the value of the 'transaction_number' field.
      * Número de la transacción
      * @param value The value of 'transaction_number'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder setTransactionNumber(java.lang.Integer value) {
      validate(fields()[3], value);
      this.transaction_number = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'transaction_number' field has been set.
      * Número de la transacción
      * @return True if the 'transaction_number' field has been set, false otherwise.
      */
    public boolean hasTransactionNumber() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'transaction_number' field.
      * Número de la transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder clearTransactionNumber() {
      transaction_number = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'transaction_date' field.
      * Fecha real de la transacción
      * @return The value.
      */
    public java.lang.Integer getTransactionDate() {
      return transaction_date;
    }

    /**
      * Sets the value of the 'transaction_date' field.
      * Fecha real de la transacción
      * @param value The value of 'transaction_date'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder setTransactionDate(java.lang.Integer value) {
      validate(fields()[4], value);
      this.transaction_date = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'transaction_date' field has been set.
      * Fecha real de la transacción
      * @return True if the 'transaction_date' field has been set, false otherwise.
      */
    public boolean hasTransactionDate() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'transaction_date' field.
      * Fecha real de la transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder clearTransactionDate() {
      transaction_date = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'transaction_time' field.
      * Hora del día de la transacción
      * @return The value.
      */
    public java.lang.Integer getTransactionTime() {
      return transaction_time;
    }

    /**
      * Sets the value of the 'transaction_time' field.
      * Hora del día de la transacción
      * @param value The value of 'transaction_time'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder setTransactionTime(java.lang.Integer value) {
      validate(fields()[5], value);
      this.transaction_time = value;
      fieldSetFlags()[5] = true;
      return this;
    }

    /**
      * Checks whether the 'transaction_time' field has been set.
      * Hora del día de la transacción
      * @return True if the 'transaction_time' field has been set, false otherwise.
      */
    public boolean hasTransactionTime() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'transaction_time' field.
      * Hora del día de la transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder clearTransactionTime() {
      transaction_time = null;
      fieldSetFlags()[5] = false;
      return this;
    }

    /**
      * Gets the value of the 'error_message' field.
      * Mensaje de error arrojado
      * @return The value.
      */
    public java.lang.CharSequence getErrorMessage() {
      return error_message;
    }

    /**
      * Sets the value of the 'error_message' field.
      * Mensaje de error arrojado
      * @param value The value of 'error_message'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder setErrorMessage(java.lang.CharSequence value) {
      // error_message is a plain string in SCHEMA$, so passing null here throws instead of storing
      // it.
      validate(fields()[6], value);
      this.error_message = value;
      fieldSetFlags()[6] = true;
      return this;
    }

    /**
      * Checks whether the 'error_message' field has been set.
      * Mensaje de error arrojado
      * @return True if the 'error_message' field has been set, false otherwise.
      */
    public boolean hasErrorMessage() {
      return fieldSetFlags()[6];
    }


    /**
      * Clears the value of the 'error_message' field.
      * Mensaje de error arrojado
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder clearErrorMessage() {
      error_message = null;
      fieldSetFlags()[6] = false;
      return this;
    }

    /**
      * Gets the value of the 'error_stack' field.
      * Stack del error generado
      * @return The value.
      */
    public java.util.List<java.lang.CharSequence> getErrorStack() {
      return error_stack;
    }

    /**
      * Sets the value of the 'error_stack' field.
      * Stack del error generado
      * @param value The value of 'error_stack'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder setErrorStack(java.util.List<java.lang.CharSequence> value) {
      // A null list is rejected because the field is not a union with null. The list is stored by
      // reference, not copied.
      validate(fields()[7], value);
      this.error_stack = value;
      fieldSetFlags()[7] = true;
      return this;
    }

    /**
      * Checks whether the 'error_stack' field has been set.
      * Stack del error generado
      * @return True if the 'error_stack' field has been set, false otherwise.
      */
    public boolean hasErrorStack() {
      return fieldSetFlags()[7];
    }


    /**
      * Clears the value of the 'error_stack' field.
      * Stack del error generado
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionMapFailure.Builder clearErrorStack() {
      // After this, build() supplies the empty-array default from the schema instead of null.
      error_stack = null;
      fieldSetFlags()[7] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public TransactionMapFailure build() {
      try {
        TransactionMapFailure record = new TransactionMapFailure();
        // An unset field falls back to its schema default. Fields without a default (0, 1 and 6)
        // make defaultValue throw AvroMissingFieldException. An unset error_stack becomes the
        // empty array default.
        record.accounting_date = fieldSetFlags()[0] ? this.accounting_date : (java.lang.Integer) defaultValue(fields()[0]);
        record.store_id = fieldSetFlags()[1] ? this.store_id : (java.lang.Integer) defaultValue(fields()[1]);
        record.terminal = fieldSetFlags()[2] ? this.terminal : (java.lang.Integer) defaultValue(fields()[2]);
        record.transaction_number = fieldSetFlags()[3] ? this.transaction_number : (java.lang.Integer) defaultValue(fields()[3]);
        record.transaction_date = fieldSetFlags()[4] ? this.transaction_date : (java.lang.Integer) defaultValue(fields()[4]);
        record.transaction_time = fieldSetFlags()[5] ? this.transaction_time : (java.lang.Integer) defaultValue(fields()[5]);
        record.error_message = fieldSetFlags()[6] ? this.error_message : (java.lang.CharSequence) defaultValue(fields()[6]);
        record.error_stack = fieldSetFlags()[7] ? this.error_stack : (java.util.List<java.lang.CharSequence>) defaultValue(fields()[7]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        throw e;
      } catch (java.lang.Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumWriter<TransactionMapFailure>
    WRITER$ = (org.apache.avro.io.DatumWriter<TransactionMapFailure>)MODEL$.createDatumWriter(SCHEMA$);

  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    // Java serialization is routed through Avro binary encoding, so the stream holds only field
    // values in SCHEMA$ order.
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumReader<TransactionMapFailure>
    READER$ = (org.apache.avro.io.DatumReader<TransactionMapFailure>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // The fields of this instance are overwritten in place. An existing error_stack list is
    // reused.
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true makes the specific datum writer and reader use customEncode and customDecode
   * instead of reflective field access. Those two methods must therefore stay in step with
   * SCHEMA$.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    out.writeInt(this.accounting_date);

    out.writeInt(this.store_id);

    if (this.terminal == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.terminal);
    }

    if (this.transaction_number == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.transaction_number);
    }

    if (this.transaction_date == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.transaction_date);
    }

    if (this.transaction_time == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.transaction_time);
    }

    out.writeString(this.error_message);

    // error_stack must be non-null before encoding; the no-arg constructor leaves it null, and the
    // schema default of an empty array is applied only through the Builder.
    long size0 = this.error_stack.size();
    // The item count is written before any element, so the list must not change while it is being
    // iterated.
    out.writeArrayStart();
    out.setItemCount(size0);
    long actualSize0 = 0;
    for (java.lang.CharSequence e0: this.error_stack) {
      actualSize0++;
      out.startItem();
      out.writeString(e0);
    }
    out.writeArrayEnd();
    // The count is already in the output by this point, so a size mismatch cannot be repaired and
    // the write fails instead. For example, a list whose size() is 3 that yields 4 elements throws
    // here.
    if (actualSize0 != size0)
      throw new java.util.ConcurrentModificationException("Array-size written was " + size0 + ", but element count was " + actualSize0 + ".");

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // This returns null when the writer schema lists fields in the same order as SCHEMA$, which
    // allows the fast straight-line read. Otherwise it returns the fields in writer order, and
    // each one is read by its pos().
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      this.accounting_date = in.readInt();

      this.store_id = in.readInt();

      // Union index 0 is "null" and index 1 is "int", matching the ["null","int"] order in
      // SCHEMA$. Reordering that union in the schema would invert every one of these checks.
      if (in.readIndex() != 1) {
        in.readNull();
        this.terminal = null;
      } else {
        this.terminal = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.transaction_number = null;
      } else {
        this.transaction_number = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.transaction_date = null;
      } else {
        this.transaction_date = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.transaction_time = null;
      } else {
        this.transaction_time = in.readInt();
      }

      // An existing Utf8 value is passed in so its buffer can be reused; any other CharSequence is
      // replaced by a new value.
      this.error_message = in.readString(this.error_message instanceof Utf8 ? (Utf8)this.error_message : null);

      // Arrays arrive in blocks. readArrayStart gives the first block's count and arrayNext gives
      // the next, and a count of 0 ends the array. An empty error_stack therefore skips both loops
      // and leaves the list cleared.
      long size0 = in.readArrayStart();
      // A list left by an earlier decode is cleared and refilled rather than replaced, so callers
      // holding the old reference see the new contents.
      java.util.List<java.lang.CharSequence> a0 = this.error_stack;
      if (a0 == null) {
        a0 = new SpecificData.Array<java.lang.CharSequence>((int)size0, SCHEMA$.getField("error_stack").schema());
        this.error_stack = a0;
      } else a0.clear();
      // Only SpecificData.Array can hand back a previously held element through peek() for reuse;
      // any other List implementation decodes every string fresh.
      SpecificData.Array<java.lang.CharSequence> ga0 = (a0 instanceof SpecificData.Array ? (SpecificData.Array<java.lang.CharSequence>)a0 : null);
      for ( ; 0 < size0; size0 = in.arrayNext()) {
        // The inner loop consumes one block item by item; the outer loop then fetches the next
        // block count.
        for ( ; size0 != 0; size0--) {
          java.lang.CharSequence e0 = (ga0 != null ? ga0.peek() : null);
          e0 = in.readString(e0 instanceof Utf8 ? (Utf8)e0 : null);
          a0.add(e0);
        }
      }

    } else {
      // The loop reads exactly the 8 fields of SCHEMA$, once each, in the order the writer wrote
      // them.
      for (int i = 0; i < 8; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          this.accounting_date = in.readInt();
          break;

        case 1:
          this.store_id = in.readInt();
          break;

        case 2:
          if (in.readIndex() != 1) {
            in.readNull();
            this.terminal = null;
          } else {
            this.terminal = in.readInt();
          }
          break;

        case 3:
          if (in.readIndex() != 1) {
            in.readNull();
            this.transaction_number = null;
          } else {
            this.transaction_number = in.readInt();
          }
          break;

        case 4:
          if (in.readIndex() != 1) {
            in.readNull();
            this.transaction_date = null;
          } else {
            this.transaction_date = in.readInt();
          }
          break;

        case 5:
          if (in.readIndex() != 1) {
            in.readNull();
            this.transaction_time = null;
          } else {
            this.transaction_time = in.readInt();
          }
          break;

        case 6:
          this.error_message = in.readString(this.error_message instanceof Utf8 ? (Utf8)this.error_message : null);
          break;

        case 7:
          // Same block-wise array read as in the in-order branch, used when fields arrive in a
          // different order.
          long size0 = in.readArrayStart();
          java.util.List<java.lang.CharSequence> a0 = this.error_stack;
          if (a0 == null) {
            a0 = new SpecificData.Array<java.lang.CharSequence>((int)size0, SCHEMA$.getField("error_stack").schema());
            this.error_stack = a0;
          } else a0.clear();
          SpecificData.Array<java.lang.CharSequence> ga0 = (a0 instanceof SpecificData.Array ? (SpecificData.Array<java.lang.CharSequence>)a0 : null);
          for ( ; 0 < size0; size0 = in.arrayNext()) {
            for ( ; size0 != 0; size0--) {
              java.lang.CharSequence e0 = (ga0 != null ? ga0.peek() : null);
              e0 = in.readString(e0 instanceof Utf8 ? (Utf8)e0 : null);
              a0.add(e0);
            }
          }
          break;

        default:
          // Any pos outside 0 to 7 cannot come from SCHEMA$, so it is reported as a decoder fault.
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
