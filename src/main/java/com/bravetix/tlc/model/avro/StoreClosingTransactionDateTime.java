package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;

@org.apache.avro.specific.AvroGenerated
public class StoreClosingTransactionDateTime extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Java serialization goes through writeExternal and readExternal. Changing this value makes
   * previously serialized instances unreadable.
   */
  private static final long serialVersionUID = -4285887424249205832L;
  /**
   * Both fields are plain Avro ints. The logicalType attributes sit on the fields rather than on
   * the int types, so no date or time conversion is generated and callers handle raw values. By
   * Avro's conventions the date counts days since the Unix epoch and the time counts milliseconds
   * after midnight, so 13:30 is 13 × 3,600,000 + 30 × 60,000 = 48,600,000.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"StoreClosingTransactionDateTime\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Información de la transacción de cierre\",\"fields\":[{\"name\":\"transaction_date\",\"type\":\"int\",\"doc\":\"Fecha real de la transacción de cierre\",\"logicalType\":\"date\"},{\"name\":\"transaction_time\",\"type\":\"int\",\"doc\":\"Hora del día de la transacción de cierre\",\"logicalType\":\"time-millis\"}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  /**
   * One SpecificData instance backs the encoder, decoder, writer and reader, so all of them
   * resolve this class the same way.
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * Produces Avro single-object encoding: a header carrying the schema fingerprint, then the
   * binary body. The output is not plain Avro binary.
   */
  private static final BinaryMessageEncoder<StoreClosingTransactionDateTime> ENCODER =
      new BinaryMessageEncoder<>(MODEL$, SCHEMA$);

  /**
   * Accepts only messages whose fingerprint matches SCHEMA$. To accept other writer schemas, use
   * createDecoder with a SchemaStore.
   */
  private static final BinaryMessageDecoder<StoreClosingTransactionDateTime> DECODER =
      new BinaryMessageDecoder<>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageEncoder instance used by this class.
   * @return the message encoder used by this class
   */
  public static BinaryMessageEncoder<StoreClosingTransactionDateTime> getEncoder() {
    return ENCODER;
  }

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<StoreClosingTransactionDateTime> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<StoreClosingTransactionDateTime> createDecoder(SchemaStore resolver) {
    return new BinaryMessageDecoder<>(MODEL$, SCHEMA$, resolver);
  }

  /** Serializes this StoreClosingTransactionDateTime to a ByteBuffer. */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    return ENCODER.encode(this);
  }

  /** Deserializes a StoreClosingTransactionDateTime from a ByteBuffer. */
  public static StoreClosingTransactionDateTime fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    return DECODER.decode(b);
  }

  /**
   * These are primitive ints, so a record made with the no-arg constructor reads 0 for both fields
   * until they are set.
   */
  private int transaction_date;
  private int transaction_time;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public StoreClosingTransactionDateTime() {}

  /**
   * All-args constructor.
   * @param transaction_date Fecha real de la transacción de cierre
   * @param transaction_time Hora del día de la transacción de cierre
   */
  public StoreClosingTransactionDateTime(java.lang.Integer transaction_date, java.lang.Integer transaction_time) {
    // The Integer arguments are unboxed here, so passing null throws NullPointerException.
    this.transaction_date = transaction_date;
    this.transaction_time = transaction_time;
  }

  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    // Indexes follow the schema field order: 0 is the date and 1 is the time.
    switch (field$) {
    case 0: return transaction_date;
    case 1: return transaction_time;
    default: throw new java.lang.IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // The cast and unboxing throw ClassCastException for a non-Integer and NullPointerException
    // for null.
    case 0: transaction_date = (java.lang.Integer)value$; break;
    case 1: transaction_time = (java.lang.Integer)value$; break;
    default: throw new java.lang.IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * Gets the value of the 'transaction_date' field.
   * @return Fecha real de la transacción de cierre
   */
  public int getTransactionDate() {
    return transaction_date;
  }

  /**
   * Sets the value of the 'transaction_date' field.
   * Fecha real de la transacción de cierre
   * @param value the value to set.
   */
  public void setTransactionDate(int value) {
    this.transaction_date = value;
  }

  /**
   * Gets the value of the 'transaction_time' field.
   * @return Hora del día de la transacción de cierre
   */
  public int getTransactionTime() {
    return transaction_time;
  }

  /**
   * Sets the value of the 'transaction_time' field.
   * Hora del día de la transacción de cierre
   * @param value the value to set.
   */
  public void setTransactionTime(int value) {
    this.transaction_time = value;
  }

  /**
   * Creates a new StoreClosingTransactionDateTime RecordBuilder.
   * @return A new StoreClosingTransactionDateTime RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime.Builder newBuilder() {
    return new com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime.Builder();
  }

  /**
   * Creates a new StoreClosingTransactionDateTime RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new StoreClosingTransactionDateTime RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime.Builder newBuilder(com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime.Builder other) {
    if (other == null) {
      return new com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime.Builder(other);
    }
  }

  /**
   * Creates a new StoreClosingTransactionDateTime RecordBuilder by copying an existing StoreClosingTransactionDateTime instance.
   * @param other The existing instance to copy.
   * @return A new StoreClosingTransactionDateTime RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime.Builder newBuilder(com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime other) {
    if (other == null) {
      return new com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime.Builder(other);
    }
  }

  /**
   * RecordBuilder for StoreClosingTransactionDateTime instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<StoreClosingTransactionDateTime>
    implements org.apache.avro.data.RecordBuilder<StoreClosingTransactionDateTime> {

    private int transaction_date;
    private int transaction_time;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime.Builder other) {
      super(other);
      // For int fields the validity check always passes and deepCopy returns the same value. The
      // set flags are copied, so fields unset in the source stay unset.
      if (isValidValue(fields()[0], other.transaction_date)) {
        this.transaction_date = data().deepCopy(fields()[0].schema(), other.transaction_date);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.transaction_time)) {
        this.transaction_time = data().deepCopy(fields()[1].schema(), other.transaction_time);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
    }

    /**
     * Creates a Builder by copying an existing StoreClosingTransactionDateTime instance
     * @param other The existing instance to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime other) {
      super(SCHEMA$);
      // Copying from a record marks both fields as set, even if the record was never populated.
      if (isValidValue(fields()[0], other.transaction_date)) {
        this.transaction_date = data().deepCopy(fields()[0].schema(), other.transaction_date);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.transaction_time)) {
        this.transaction_time = data().deepCopy(fields()[1].schema(), other.transaction_time);
        fieldSetFlags()[1] = true;
      }
    }

    /**
      * Gets the value of the 'transaction_date' field.
      * Fecha real de la transacción de cierre
      * @return The value.
      */
    public int getTransactionDate() {
      return transaction_date;
    }

    /**
      * Sets the value of the 'transaction_date' field.
      * Fecha real de la transacción de cierre
      * @param value The value of 'transaction_date'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime.Builder setTransactionDate(int value) {
      validate(fields()[0], value);
      this.transaction_date = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'transaction_date' field has been set.
      * Fecha real de la transacción de cierre
      * @return True if the 'transaction_date' field has been set, false otherwise.
      */
    public boolean hasTransactionDate() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'transaction_date' field.
      * Fecha real de la transacción de cierre
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime.Builder clearTransactionDate() {
      // Only the flag is reset. The stored value stays, and getTransactionDate still returns it.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'transaction_time' field.
      * Hora del día de la transacción de cierre
      * @return The value.
      */
    public int getTransactionTime() {
      return transaction_time;
    }

    /**
      * Sets the value of the 'transaction_time' field.
      * Hora del día de la transacción de cierre
      * @param value The value of 'transaction_time'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime.Builder setTransactionTime(int value) {
      validate(fields()[1], value);
      this.transaction_time = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'transaction_time' field has been set.
      * Hora del día de la transacción de cierre
      * @return True if the 'transaction_time' field has been set, false otherwise.
      */
    public boolean hasTransactionTime() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'transaction_time' field.
      * Hora del día de la transacción de cierre
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.StoreClosingTransactionDateTime.Builder clearTransactionTime() {
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public StoreClosingTransactionDateTime build() {
      try {
        StoreClosingTransactionDateTime record = new StoreClosingTransactionDateTime();
        // An unset field falls back to the schema default. Neither field declares one, so building
        // before both are set fails with AvroMissingFieldException, which is rethrown as is. Any
        // other failure is wrapped in AvroRuntimeException.
        record.transaction_date = fieldSetFlags()[0] ? this.transaction_date : (java.lang.Integer) defaultValue(fields()[0]);
        record.transaction_time = fieldSetFlags()[1] ? this.transaction_time : (java.lang.Integer) defaultValue(fields()[1]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        throw e;
      } catch (java.lang.Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  private static final org.apache.avro.io.DatumWriter<StoreClosingTransactionDateTime>
    WRITER$ = (org.apache.avro.io.DatumWriter<StoreClosingTransactionDateTime>)MODEL$.createDatumWriter(SCHEMA$);

  /**
   * Writes bare Avro binary with no schema or fingerprint, so readExternal can only read it back
   * with this same schema.
   */
  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  private static final org.apache.avro.io.DatumReader<StoreClosingTransactionDateTime>
    READER$ = (org.apache.avro.io.DatumReader<StoreClosingTransactionDateTime>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Makes Avro's binary paths call customEncode and customDecode instead of walking the fields
   * generically.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    // The write order must match the schema field order, because the binary form carries no field
    // names.
    out.writeInt(this.transaction_date);

    out.writeInt(this.transaction_time);

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // Returns null when the writer's field order matches this schema, which allows the straight
    // two-read path. Otherwise it gives the fields in the order the writer wrote them.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      this.transaction_date = in.readInt();

      this.transaction_time = in.readInt();

    } else {
      // The loop runs twice, once per schema field, and pos() is the field's index in this class's
      // schema.
      for (int i = 0; i < 2; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          this.transaction_date = in.readInt();
          break;

        case 1:
          this.transaction_time = in.readInt();
          break;

        default:
          // A position outside 0..1 means the resolver disagrees with this schema, so decoding
          // stops rather than misassigning values.
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
