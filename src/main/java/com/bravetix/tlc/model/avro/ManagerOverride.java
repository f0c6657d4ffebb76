package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;

/**
 * Avro record with two int fields: override at position 0 and reason_code at 1. These positions
 * drive get, put, fieldSetFlags and the order in the custom coders.
 */
@org.apache.avro.specific.AvroGenerated
public class ManagerOverride extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Java serialization checks this value on the readExternal stream, so changing it makes earlier
   * serialized instances unreadable.
   */
  private static final long serialVersionUID = 5694147766380711158L;


  /**
   * Neither field has a default, so build() fails unless both are set. reason_code is a plain int,
   * and nothing here limits it to particular codes.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"ManagerOverride\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Intervención de fiscal\",\"fields\":[{\"name\":\"override\",\"type\":\"int\",\"doc\":\"El número de la autorización especial\"},{\"name\":\"reason_code\",\"type\":\"int\",\"doc\":\"La razón por la que se realizó la autorización especial (enum)\"}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  private static SpecificData MODEL$ = new SpecificData();

  /**
   * These are shared single-object coders. Each message carries a header with this schema's
   * fingerprint ahead of the binary record.
   */
  private static final BinaryMessageEncoder<ManagerOverride> ENCODER =
      new BinaryMessageEncoder<ManagerOverride>(MODEL$, SCHEMA$);

  /**
   * This decoder rejects messages whose fingerprint is not that of SCHEMA$. Use createDecoder with
   * a SchemaStore to read other writer schemas.
   */
  private static final BinaryMessageDecoder<ManagerOverride> DECODER =
      new BinaryMessageDecoder<ManagerOverride>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageEncoder instance used by this class.
   * @return the message encoder used by this class
   */
  public static BinaryMessageEncoder<ManagerOverride> getEncoder() {
    return ENCODER;
  }

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<ManagerOverride> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<ManagerOverride> createDecoder(SchemaStore resolver) {
    return new BinaryMessageDecoder<ManagerOverride>(MODEL$, SCHEMA$, resolver);
  }

  /** Serializes this ManagerOverride to a ByteBuffer. */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    return ENCODER.encode(this);
  }

  /** Deserializes a ManagerOverride from a ByteBuffer. */
  public static ManagerOverride fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    return DECODER.decode(b);
  }

  /** El número de la autorización especial */
  private int override;
  /** La razón por la que se realizó la autorización especial (enum) */
  private int reason_code;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public ManagerOverride() {}

  /**
   * All-args constructor.
   * @param override El número de la autorización especial
   * @param reason_code La razón por la que se realizó la autorización especial (enum)
   */
  public ManagerOverride(java.lang.Integer override, java.lang.Integer reason_code) {
    // Both arguments are unboxed, so a null throws NullPointerException.
    this.override = override;
    this.reason_code = reason_code;
  }

  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // An index other than 0 or 1 throws IndexOutOfBoundsException.
    switch (field$) {
    case 0: return override;
    case 1: return reason_code;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // A null value throws NullPointerException on unboxing, and another type throws
    // ClassCastException.
    switch (field$) {
    case 0: override = (java.lang.Integer)value$; break;
    case 1: reason_code = (java.lang.Integer)value$; break;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * Gets the value of the 'override' field.
   * @return El número de la autorización especial
   */
  public int getOverride() {
    return override;
  }


  /**
   * Sets the value of the 'override' field.
   * El número de la autorización especial
   * @param value the value to set.
   */
  public void setOverride(int value) {
    this.override = value;
  }

  /**
   * Gets the value of the 'reason_code' field.
   * @return La razón por la que se realizó la autorización especial (enum)
   */
  public int getReasonCode() {
    return reason_code;
  }


  /**
   * Sets the value of the 'reason_code' field.
   * La razón por la que se realizó la autorización especial (enum)
   * @param value the value to set.
   */
  public void setReasonCode(int value) {
    this.reason_code = value;
  }

  /**
   * Creates a new ManagerOverride RecordBuilder.
   * @return A new ManagerOverride RecordBuilder
   */
  public static ManagerOverride.Builder newBuilder() {
    return new ManagerOverride.Builder();
  }

  /**
   * Creates a new ManagerOverride RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new ManagerOverride RecordBuilder
   */
  public static ManagerOverride.Builder newBuilder(ManagerOverride.Builder other) {
    // A null builder yields an empty builder.
    if (other == null) {
      return new ManagerOverride.Builder();
    } else {
      return new ManagerOverride.Builder(other);
    }
  }

  /**
   * Creates a new ManagerOverride RecordBuilder by copying an existing ManagerOverride instance.
   * @param other The existing instance to copy.
   * @return A new ManagerOverride RecordBuilder
   */
  public static ManagerOverride.Builder newBuilder(ManagerOverride other) {
    // A null record yields an empty builder.
    if (other == null) {
      return new ManagerOverride.Builder();
    } else {
      return new ManagerOverride.Builder(other);
    }
  }

  /**
   * RecordBuilder for ManagerOverride instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<ManagerOverride>
    implements org.apache.avro.data.RecordBuilder<ManagerOverride> {

    /** El número de la autorización especial */
    private int override;
    /** La razón por la que se realizó la autorización especial (enum) */
    private int reason_code;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(ManagerOverride.Builder other) {
      // Flags are copied, so a field unset in the other builder stays unset and still makes
      // build() fail.
      super(other);
      if (isValidValue(fields()[0], other.override)) {
        this.override = data().deepCopy(fields()[0].schema(), other.override);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.reason_code)) {
        this.reason_code = data().deepCopy(fields()[1].schema(), other.reason_code);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
    }

    /**
     * Creates a Builder by copying an existing ManagerOverride instance
     * @param other The existing instance to copy.
     */
    private Builder(ManagerOverride other) {
      // Both fields are marked set, so build() reproduces the record exactly.
      super(SCHEMA$);
      if (isValidValue(fields()[0], other.override)) {
        this.override = data().deepCopy(fields()[0].schema(), other.override);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.reason_code)) {
        this.reason_code = data().deepCopy(fields()[1].schema(), other.reason_code);
        fieldSetFlags()[1] = true;
      }
    }

    /**
      * Gets the value of the 'override' field.
      * El número de la autorización especial
      * @return The value.
      */
    public int getOverride() {
      return override;
    }


    /**
      * Sets the value of the 'override' field.
      * El número de la autorización especial
      * @param value The value of 'override'.
      * @return This builder.
      */
    public ManagerOverride.Builder setOverride(int value) {
      validate(fields()[0], value);
      this.override = value;
      fieldSetFlags()[0] = true;
      return this; 
    }

    /**
      * Checks whether the 'override' field has been set.
      * El número de la autorización especial
      * @return True if the 'override' field has been set, false otherwise.
      */
    public boolean hasOverride() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'override' field.
      * El número de la autorización especial
      * @return This builder.
      */
    public ManagerOverride.Builder clearOverride() {
      // Only the flag is reset. With no default for override, build() then throws
      // AvroMissingFieldException.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'reason_code' field.
      * La razón por la que se realizó la autorización especial (enum)
      * @return The value.
      */
    public int getReasonCode() {
      return reason_code;
    }


    /**
      * Sets the value of the 'reason_code' field.
      * La razón por la que se realizó la autorización especial (enum)
      * @param value The value of 'reason_code'.
      * @return This builder.
      */
    public ManagerOverride.Builder setReasonCode(int value) {
      validate(fields()[1], value);
      this.reason_code = value;
      fieldSetFlags()[1] = true;
      return this; 
    }

    /**
      * Checks whether the 'reason_code' field has been set.
      * La razón por la que se realizó la autorización especial (enum)
      * @return True if the 'reason_code' field has been set, false otherwise.
      */
    public boolean hasReasonCode() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'reason_code' field.
      * La razón por la que se realizó la autorización especial (enum)
      * @return This builder.
      */
    public ManagerOverride.Builder clearReasonCode() {
      // Only the flag is reset. With no default for reason_code, build() then throws
      // AvroMissingFieldException.
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ManagerOverride build() {
      try {
        ManagerOverride record = new ManagerOverride();
        // An unset field reaches defaultValue, which throws AvroMissingFieldException because
        // neither field has a default.
        record.override = fieldSetFlags()[0] ? this.override : (java.lang.Integer) defaultValue(fields()[0]);
        record.reason_code = fieldSetFlags()[1] ? this.reason_code : (java.lang.Integer) defaultValue(fields()[1]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        // This is rethrown unchanged so the missing field stays visible. Other failures are
        // wrapped in AvroRuntimeException.
        throw e;
      } catch (java.lang.Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * Used only by writeExternal, which writes the bare record with no schema header.
   */
  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumWriter<ManagerOverride>
    WRITER$ = (org.apache.avro.io.DatumWriter<ManagerOverride>)MODEL$.createDatumWriter(SCHEMA$);

  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumReader<ManagerOverride>
    READER$ = (org.apache.avro.io.DatumReader<ManagerOverride>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // Reader and writer schema are both SCHEMA$, so the stream must have been written with this
    // same schema.
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true routes Avro specific reading and writing through customEncode and customDecode.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    // Zig-zag varints are used. An override of 1 becomes 2 and a reason_code of -1 becomes 1, so
    // the body of that record is two bytes.
    out.writeInt(this.override);

    out.writeInt(this.reason_code);

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // Null means the writer used this same field order, so both ints are read in sequence.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      this.override = in.readInt();

      this.reason_code = in.readInt();

    } else {
      // The bound equals the field count of SCHEMA$. pos() maps each incoming field to its local
      // member even when the writer wrote them in the other order.
      for (int i = 0; i < 2; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          this.override = in.readInt();
          break;

        case 1:
          this.reason_code = in.readInt();
          break;

        default:
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
