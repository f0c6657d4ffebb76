package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;

/**
 * Equality and hashing are inherited from SpecificRecordBase and compare by schema fields, so two
 * keys with the same terminal and transaction numbers are equal.
 */
@org.apache.avro.specific.AvroGenerated
public class StoreTransactionKey extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Tied to Java serialization through writeExternal and readExternal. Changing it breaks reading
   * of already serialized keys.
   */
  private static final long serialVersionUID = 6704078427233631155L;
  /**
   * Per the schema doc, this key is meaningful only within one date and store, and neither of
   * those is a field here. The transaction number counts per terminal and accounting date, so only
   * the pair identifies a transaction.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"StoreTransactionKey\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Llave de una transacción dentro del contexto de una fecha y tienda\",\"fields\":[{\"name\":\"terminal_number\",\"type\":\"int\",\"doc\":\"Número de la terminal en la que se hizo la transacción\"},{\"name\":\"transaction_number\",\"type\":\"int\",\"doc\":\"Número de la transacción para la terminal durante la fecha contable\"}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  /**
   * A single SpecificData shared by the encoder, decoder, writer and reader.
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * Emits single-object encoding: a fingerprint header followed by the binary body. Plain Avro
   * binary readers cannot read it directly.
   */
  private static final BinaryMessageEncoder<StoreTransactionKey> ENCODER =
      new BinaryMessageEncoder<>(MODEL$, SCHEMA$);

  /**
   * Rejects messages whose fingerprint is not that of SCHEMA$. Use createDecoder with a
   * SchemaStore to read data written with other schemas.
   */
  private static final BinaryMessageDecoder<StoreTransactionKey> DECODER =
      new BinaryMessageDecoder<>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageEncoder instance used by this class.
   * @return the message encoder used by this class
   */
  public static BinaryMessageEncoder<StoreTransactionKey> getEncoder() {
    return ENCODER;
  }

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<StoreTransactionKey> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<StoreTransactionKey> createDecoder(SchemaStore resolver) {
    return new BinaryMessageDecoder<>(MODEL$, SCHEMA$, resolver);
  }

  /** Serializes this StoreTransactionKey to a ByteBuffer. */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    return ENCODER.encode(this);
  }

  /** Deserializes a StoreTransactionKey from a ByteBuffer. */
  public static StoreTransactionKey fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    return DECODER.decode(b);
  }

  /**
   * Primitive fields default to 0 when built with the no-arg constructor, and 0 is
   * indistinguishable from a real terminal or transaction number.
   */
  private int terminal_number;
  private int transaction_number;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public StoreTransactionKey() {}

  /**
   * All-args constructor.
   * @param terminal_number Número de la terminal en la que se hizo la transacción
   * @param transaction_number Número de la transacción para la terminal durante la fecha contable
   */
  public StoreTransactionKey(java.lang.Integer terminal_number, java.lang.Integer transaction_number) {
    // Unboxing the Integer arguments throws NullPointerException when either is null.
    this.terminal_number = terminal_number;
    this.transaction_number = transaction_number;
  }

  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    // Index 0 is the terminal number and 1 is the transaction number, matching the schema field
    // order.
    switch (field$) {
    case 0: return terminal_number;
    case 1: return transaction_number;
    default: throw new java.lang.IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // A null value fails on unboxing, and a non-Integer value fails on the cast.
    case 0: terminal_number = (java.lang.Integer)value$; break;
    case 1: transaction_number = (java.lang.Integer)value$; break;
    default: throw new java.lang.IndexOutOfBoundsException("Invalid index: " + field$);
    }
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
   * Creates a new StoreTransactionKey RecordBuilder.
   * @return A new StoreTransactionKey RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.StoreTransactionKey.Builder newBuilder() {
    return new com.bravetix.tlc.model.avro.StoreTransactionKey.Builder();
  }

  /**
   * Creates a new StoreTransactionKey RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new StoreTransactionKey RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.StoreTransactionKey.Builder newBuilder(com.bravetix.tlc.model.avro.StoreTransactionKey.Builder other) {
    if (other == null) {
      return new com.bravetix.tlc.model.avro.StoreTransactionKey.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.StoreTransactionKey.Builder(other);
    }
  }

  /**
   * Creates a new StoreTransactionKey RecordBuilder by copying an existing StoreTransactionKey instance.
   * @param other The existing instance to copy.
   * @return A new StoreTransactionKey RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.StoreTransactionKey.Builder newBuilder(com.bravetix.tlc.model.avro.StoreTransactionKey other) {
    if (other == null) {
      return new com.bravetix.tlc.model.avro.StoreTransactionKey.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.StoreTransactionKey.Builder(other);
    }
  }

  /**
   * RecordBuilder for StoreTransactionKey instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<StoreTransactionKey>
    implements org.apache.avro.data.RecordBuilder<StoreTransactionKey> {

    private int terminal_number;
    private int transaction_number;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.StoreTransactionKey.Builder other) {
      super(other);
      // For ints the check always succeeds and the copy is the same value. The source builder's
      // set flags carry over unchanged.
      if (isValidValue(fields()[0], other.terminal_number)) {
        this.terminal_number = data().deepCopy(fields()[0].schema(), other.terminal_number);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.transaction_number)) {
        this.transaction_number = data().deepCopy(fields()[1].schema(), other.transaction_number);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
    }

    /**
     * Creates a Builder by copying an existing StoreTransactionKey instance
     * @param other The existing instance to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.StoreTransactionKey other) {
      super(SCHEMA$);
      // Both fields count as set after copying from a record, whatever values the record holds.
      if (isValidValue(fields()[0], other.terminal_number)) {
        this.terminal_number = data().deepCopy(fields()[0].schema(), other.terminal_number);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.transaction_number)) {
        this.transaction_number = data().deepCopy(fields()[1].schema(), other.transaction_number);
        fieldSetFlags()[1] = true;
      }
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
    public com.bravetix.tlc.model.avro.StoreTransactionKey.Builder setTerminalNumber(int value) {
      validate(fields()[0], value);
      this.terminal_number = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'terminal_number' field has been set.
      * Número de la terminal en la que se hizo la transacción
      * @return True if the 'terminal_number' field has been set, false otherwise.
      */
    public boolean hasTerminalNumber() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'terminal_number' field.
      * Número de la terminal en la que se hizo la transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTransactionKey.Builder clearTerminalNumber() {
      // Clearing resets only the flag. getTerminalNumber keeps returning the last stored number,
      // but build() ignores it.
      fieldSetFlags()[0] = false;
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
    public com.bravetix.tlc.model.avro.StoreTransactionKey.Builder setTransactionNumber(int value) {
      validate(fields()[1], value);
      this.transaction_number = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'transaction_number' field has been set.
      * Número de la transacción para la terminal durante la fecha contable
      * @return True if the 'transaction_number' field has been set, false otherwise.
      */
    public boolean hasTransactionNumber() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'transaction_number' field.
      * Número de la transacción para la terminal durante la fecha contable
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreTransactionKey.Builder clearTransactionNumber() {
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public StoreTransactionKey build() {
      try {
        StoreTransactionKey record = new StoreTransactionKey();
        // An unset field falls back to the schema default. Neither field declares a default, so
        // build() before both setters have run throws AvroMissingFieldException unchanged. Other
        // failures are wrapped in AvroRuntimeException.
        record.terminal_number = fieldSetFlags()[0] ? this.terminal_number : (java.lang.Integer) defaultValue(fields()[0]);
        record.transaction_number = fieldSetFlags()[1] ? this.transaction_number : (java.lang.Integer) defaultValue(fields()[1]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        throw e;
      } catch (java.lang.Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  private static final org.apache.avro.io.DatumWriter<StoreTransactionKey>
    WRITER$ = (org.apache.avro.io.DatumWriter<StoreTransactionKey>)MODEL$.createDatumWriter(SCHEMA$);

  /**
   * Writes only the Avro binary body, with no schema or fingerprint. readExternal decodes it with
   * SCHEMA$ as the writer schema.
   */
  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  private static final org.apache.avro.io.DatumReader<StoreTransactionKey>
    READER$ = (org.apache.avro.io.DatumReader<StoreTransactionKey>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Routes Avro binary encoding and decoding through customEncode and customDecode below.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    // The terminal number must be written first and the transaction number second, because the
    // binary body is positional.
    out.writeInt(this.terminal_number);

    out.writeInt(this.transaction_number);

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // Null means the writer used this schema's field order, so both ints are read in sequence.
    // Otherwise the array lists fields in the order they were written.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      this.terminal_number = in.readInt();

      this.transaction_number = in.readInt();

    } else {
      // Two passes, one per field. Each pos() is that field's index in this class's schema, not in
      // the writer's.
      for (int i = 0; i < 2; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          this.terminal_number = in.readInt();
          break;

        case 1:
          this.transaction_number = in.readInt();
          break;

        default:
          // Only positions 0 and 1 exist in this schema, so any other value is reported as an
          // inconsistent decoder.
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
