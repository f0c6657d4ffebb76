package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;
import org.apache.avro.util.Utf8;

@org.apache.avro.specific.AvroGenerated
public class ElectronicInvoiceMetadata extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Java serialization of this record goes through writeExternal and readExternal. Changing this
   * value makes instances serialized earlier unreadable.
   */
  private static final long serialVersionUID = 1131842318753664837L;
  /**
   * The order of "fields" fixes each field's position 0-13, and get, put, fieldSetFlags,
   * customEncode and customDecode all index by it. prefix and sequence have no default and no null
   * branch, so they are required. Every other field is a null-first union defaulting to null.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"ElectronicInvoiceMetadata\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Metadatos asociados a facturación electrónica\",\"fields\":[{\"name\":\"prefix\",\"type\":\"string\",\"doc\":\"Prefijo de la numeración fiscal\"},{\"name\":\"sequence\",\"type\":\"long\",\"doc\":\"Número consecutivo de la numeración fiscal\"},{\"name\":\"contingency_prefix\",\"type\":[\"null\",\"string\"],\"doc\":\"Prefijo de contingencia de la numeración fiscal\",\"default\":null},{\"name\":\"contingency_sequence\",\"type\":[\"null\",\"long\"],\"doc\":\"Número consecutivo de contingencia de la numeración fiscal\",\"default\":null},{\"name\":\"remission_prefix\",\"type\":[\"null\",\"string\"],\"doc\":\"Prefijo de la remisión\",\"default\":null},{\"name\":\"remission_sequence\",\"type\":[\"null\",\"long\"],\"doc\":\"Número consecutivo de la remisión\",\"default\":null},{\"name\":\"range_start\",\"type\":[\"null\",\"long\"],\"doc\":\"Consecutivo inicial del rango\",\"default\":null},{\"name\":\"range_end\",\"type\":[\"null\",\"long\"],\"doc\":\"Consecutivo final del rango\",\"default\":null},{\"name\":\"resolution\",\"type\":[\"null\",\"long\"],\"doc\":\"Número de la resolución\",\"default\":null},{\"name\":\"start_date_key\",\"type\":[\"null\",\"int\"],\"doc\":\"Fecha inicial de la resolución\",\"default\":null},{\"name\":\"end_date_key\",\"type\":[\"null\",\"int\"],\"doc\":\"Fecha final de la resolución\",\"default\":null},{\"name\":\"cufe\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"process_date_key\",\"type\":[\"null\",\"int\"],\"doc\":\"Fecha de proceso de la factura\",\"default\":null},{\"name\":\"process_time_key\",\"type\":[\"null\",\"int\"],\"doc\":\"Hora de proceso de la factura\",\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * Static fields initialize in textual order, so SCHEMA$ and MODEL$ must stay above ENCODER,
   * DECODER, WRITER$ and READER$, which read them at class load.
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * Single-object encoding: each message starts with a header holding the fingerprint of SCHEMA$,
   * followed by the binary body.
   */
  private static final BinaryMessageEncoder<ElectronicInvoiceMetadata> ENCODER =
      new BinaryMessageEncoder<ElectronicInvoiceMetadata>(MODEL$, SCHEMA$);

  /**
   * Accepts only messages whose header fingerprint matches SCHEMA$. Use createDecoder with a
   * SchemaStore to read messages written with other writer schemas.
   */
  private static final BinaryMessageDecoder<ElectronicInvoiceMetadata> DECODER =
      new BinaryMessageDecoder<ElectronicInvoiceMetadata>(MODEL$, SCHEMA$);

  private java.lang.CharSequence prefix;
  private long sequence;
  private java.lang.CharSequence contingency_prefix;
  private java.lang.Long contingency_sequence;
  private java.lang.CharSequence remission_prefix;
  private java.lang.Long remission_sequence;
  private java.lang.Long range_start;
  private java.lang.Long range_end;
  private java.lang.Long resolution;
  private java.lang.Integer start_date_key;
  private java.lang.Integer end_date_key;
  private java.lang.CharSequence cufe;
  private java.lang.Integer process_date_key;
  private java.lang.Integer process_time_key;

  /**
   * Return the BinaryMessageEncoder instance used by this class.
   * @return the message encoder used by this class
   */
  public static BinaryMessageEncoder<ElectronicInvoiceMetadata> getEncoder() {
    return ENCODER;
  }

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<ElectronicInvoiceMetadata> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<ElectronicInvoiceMetadata> createDecoder(SchemaStore resolver) {
    // The store is asked for any fingerprint other than SCHEMA$'s, and the writer schema it
    // returns is resolved against SCHEMA$.
    return new BinaryMessageDecoder<ElectronicInvoiceMetadata>(MODEL$, SCHEMA$, resolver);
  }

  /**
   * Serializes this ElectronicInvoiceMetadata to a ByteBuffer.
   * @return a buffer holding the serialized data for this instance
   * @throws java.io.IOException if this instance could not be serialized
   */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    // The output includes the header, so it must be read with fromByteBuffer or a matching
    // BinaryMessageDecoder, not a plain binary decoder.
    return ENCODER.encode(this);
  }

  /**
   * Deserializes a ElectronicInvoiceMetadata from a ByteBuffer.
   * @param b a byte buffer holding serialized data for an instance of this class
   * @return a ElectronicInvoiceMetadata instance decoded from the given buffer
   * @throws java.io.IOException if the given bytes could not be deserialized into an instance of this class
   */
  public static ElectronicInvoiceMetadata fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // Throws when the buffer lacks the single-object header or carries a fingerprint DECODER does
    // not know.
    return DECODER.decode(b);
  }

  /**
   * Default constructor.
   */
  public ElectronicInvoiceMetadata() {}

  /**
   * All-args constructor.
   */
  public ElectronicInvoiceMetadata(java.lang.CharSequence prefix, java.lang.Long sequence, java.lang.CharSequence contingency_prefix,
      java.lang.Long contingency_sequence, java.lang.CharSequence remission_prefix, java.lang.Long remission_sequence, java.lang.Long range_start,
      java.lang.Long range_end, java.lang.Long resolution, java.lang.Integer start_date_key, java.lang.Integer end_date_key, java.lang.CharSequence cufe,
      java.lang.Integer process_date_key, java.lang.Integer process_time_key) {
    this.prefix = prefix;
    // sequence is unboxed into a primitive, so a null argument throws NullPointerException. No
    // other argument is checked, unlike the Builder setters.
    this.sequence = sequence;
    this.contingency_prefix = contingency_prefix;
    this.contingency_sequence = contingency_sequence;
    this.remission_prefix = remission_prefix;
    this.remission_sequence = remission_sequence;
    this.range_start = range_start;
    this.range_end = range_end;
    this.resolution = resolution;
    this.start_date_key = start_date_key;
    this.end_date_key = end_date_key;
    this.cufe = cufe;
    this.process_date_key = process_date_key;
    this.process_time_key = process_time_key;
  }

  /**
   * Returns the same SpecificData that the static encoder, decoder, writer and reader were built
   * with.
   */
  @Override
  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }

  @Override
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }

  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return prefix;
    // sequence is autoboxed to Long here.
    case 1: return sequence;
    case 2: return contingency_prefix;
    case 3: return contingency_sequence;
    case 4: return remission_prefix;
    case 5: return remission_sequence;
    case 6: return range_start;
    case 7: return range_end;
    case 8: return resolution;
    case 9: return start_date_key;
    case 10: return end_date_key;
    case 11: return cufe;
    case 12: return process_date_key;
    case 13: return process_time_key;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // The reader may supply either Utf8 or String; both are stored as CharSequence.
    case 0: prefix = (java.lang.CharSequence)value$; break;
    // The cast is unboxed into the primitive: a null value throws NullPointerException and a
    // non-Long throws ClassCastException.
    case 1: sequence = (java.lang.Long)value$; break;
    case 2: contingency_prefix = (java.lang.CharSequence)value$; break;
    case 3: contingency_sequence = (java.lang.Long)value$; break;
    case 4: remission_prefix = (java.lang.CharSequence)value$; break;
    case 5: remission_sequence = (java.lang.Long)value$; break;
    case 6: range_start = (java.lang.Long)value$; break;
    case 7: range_end = (java.lang.Long)value$; break;
    case 8: resolution = (java.lang.Long)value$; break;
    case 9: start_date_key = (java.lang.Integer)value$; break;
    case 10: end_date_key = (java.lang.Integer)value$; break;
    case 11: cufe = (java.lang.CharSequence)value$; break;
    case 12: process_date_key = (java.lang.Integer)value$; break;
    case 13: process_time_key = (java.lang.Integer)value$; break;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * Gets the value of the 'prefix' field.
   * @return Prefijo de la numeración fiscal
   */
  public java.lang.CharSequence getPrefix() {
    return prefix;
  }


  /**
   * Sets the value of the 'prefix' field.
   * Prefijo de la numeración fiscal
   * @param value the value to set.
   */
  public void setPrefix(java.lang.CharSequence value) {
    // Nothing is checked here, whereas Builder.setPrefix rejects null.
    this.prefix = value;
  }

  /**
   * Gets the value of the 'sequence' field.
   * @return Número consecutivo de la numeración fiscal
   */
  public long getSequence() {
    return sequence;
  }


  /**
   * Sets the value of the 'sequence' field.
   * Número consecutivo de la numeración fiscal
   * @param value the value to set.
   */
  public void setSequence(long value) {
    this.sequence = value;
  }

  /**
   * Gets the value of the 'contingency_prefix' field.
   * @return Prefijo de contingencia de la numeración fiscal
   */
  public java.lang.CharSequence getContingencyPrefix() {
    return contingency_prefix;
  }


  /**
   * Sets the value of the 'contingency_prefix' field.
   * Prefijo de contingencia de la numeración fiscal
   * @param value the value to set.
   */
  public void setContingencyPrefix(java.lang.CharSequence value) {
    this.contingency_prefix = value;
  }

  /**
   * Gets the value of the 'contingency_sequence' field.
   * @return Número consecutivo de contingencia de la numeración fiscal
   */
  public java.lang.Long getContingencySequence() {
    return contingency_sequence;
  }


  /**
   * Sets the value of the 'contingency_sequence' field.
   * Número consecutivo de contingencia de la numeración fiscal
   * @param value the value to set.
   */
  public void setContingencySequence(java.lang.Long value) {
    this.contingency_sequence = value;
  }

  /**
   * Gets the value of the 'remission_prefix' field.
   * @return Prefijo de la remisión
   */
  public java.lang.CharSequence getRemissionPrefix() {
    return remission_prefix;
  }


  /**
   * Sets the value of the 'remission_prefix' field.
   * Prefijo de la remisión
   * @param value the value to set.
   */
  public void setRemissionPrefix(java.lang.CharSequence value) {
    this.remission_prefix = value;
  }

  /**
   * Gets the value of the 'remission_sequence' field.
   * @return Número consecutivo de la remisión
   */
  public java.lang.Long getRemissionSequence() {
    return remission_sequence;
  }


  /**
   * Sets the value of the 'remission_sequence' field.
   * Número consecutivo de la remisión
   * @param value the value to set.
   */
  public void setRemissionSequence(java.lang.Long value) {
    this.remission_sequence = value;
  }

  /**
   * Gets the value of the 'range_start' field.
   * @return Consecutivo inicial del rango
   */
  public java.lang.Long getRangeStart() {
    return range_start;
  }


  /**
   * Sets the value of the 'range_start' field.
   * Consecutivo inicial del rango
   * @param value the value to set.
   */
  public void setRangeStart(java.lang.Long value) {
    this.range_start = value;
  }

  /**
   * Gets the value of the 'range_end' field.
   * @return Consecutivo final del rango
   */
  public java.lang.Long getRangeEnd() {
    return range_end;
  }


  /**
   * Sets the value of the 'range_end' field.
   * Consecutivo final del rango
   * @param value the value to set.
   */
  public void setRangeEnd(java.lang.Long value) {
    this.range_end = value;
  }

  /**
   * Gets the value of the 'resolution' field.
   * @return Número de la resolución
   */
  public java.lang.Long getResolution() {
    return resolution;
  }


  /**
   * Sets the value of the 'resolution' field.
   * Número de la resolución
   * @param value the value to set.
   */
  public void setResolution(java.lang.Long value) {
    this.resolution = value;
  }

  /**
   * Gets the value of the 'start_date_key' field.
   * @return Fecha inicial de la resolución
   */
  public java.lang.Integer getStartDateKey() {
    return start_date_key;
  }


  /**
   * Sets the value of the 'start_date_key' field.
   * Fecha inicial de la resolución
   * @param value the value to set.
   */
  public void setStartDateKey(java.lang.Integer value) {
    this.start_date_key = value;
  }

  /**
   * Gets the value of the 'end_date_key' field.
   * @return Fecha final de la resolución
   */
  public java.lang.Integer getEndDateKey() {
    return end_date_key;
  }


  /**
   * Sets the value of the 'end_date_key' field.
   * Fecha final de la resolución
   * @param value the value to set.
   */
  public void setEndDateKey(java.lang.Integer value) {
    this.end_date_key = value;
  }

  /**
   * Gets the value of the 'cufe' field.
   * @return The value of the 'cufe' field.
   */
  public java.lang.CharSequence getCufe() {
    return cufe;
  }


  /**
   * Sets the value of the 'cufe' field.
   * @param value the value to set.
   */
  public void setCufe(java.lang.CharSequence value) {
    this.cufe = value;
  }

  /**
   * Gets the value of the 'process_date_key' field.
   * @return Fecha de proceso de la factura
   */
  public java.lang.Integer getProcessDateKey() {
    return process_date_key;
  }


  /**
   * Sets the value of the 'process_date_key' field.
   * Fecha de proceso de la factura
   * @param value the value to set.
   */
  public void setProcessDateKey(java.lang.Integer value) {
    this.process_date_key = value;
  }

  /**
   * Gets the value of the 'process_time_key' field.
   * @return Hora de proceso de la factura
   */
  public java.lang.Integer getProcessTimeKey() {
    return process_time_key;
  }


  /**
   * Sets the value of the 'process_time_key' field.
   * Hora de proceso de la factura
   * @param value the value to set.
   */
  public void setProcessTimeKey(java.lang.Integer value) {
    this.process_time_key = value;
  }

  /**
   * Creates a new ElectronicInvoiceMetadata RecordBuilder.
   * @return A new ElectronicInvoiceMetadata RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder newBuilder() {
    return new com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder();
  }

  /**
   * Creates a new ElectronicInvoiceMetadata RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new ElectronicInvoiceMetadata RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder newBuilder(com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder other) {
    // A null builder yields an empty Builder rather than an exception.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder(other);
    }
  }

  /**
   * Creates a new ElectronicInvoiceMetadata RecordBuilder by copying an existing ElectronicInvoiceMetadata instance.
   * @param other The existing instance to copy.
   * @return A new ElectronicInvoiceMetadata RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder newBuilder(com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata other) {
    // A null record yields an empty Builder rather than an exception.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder(other);
    }
  }

  /**
   * RecordBuilder for ElectronicInvoiceMetadata instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<ElectronicInvoiceMetadata>
    implements org.apache.avro.data.RecordBuilder<ElectronicInvoiceMetadata> {

    private java.lang.CharSequence prefix;
    private long sequence;
    private java.lang.CharSequence contingency_prefix;
    private java.lang.Long contingency_sequence;
    private java.lang.CharSequence remission_prefix;
    private java.lang.Long remission_sequence;
    private java.lang.Long range_start;
    private java.lang.Long range_end;
    private java.lang.Long resolution;
    private java.lang.Integer start_date_key;
    private java.lang.Integer end_date_key;
    private java.lang.CharSequence cufe;
    private java.lang.Integer process_date_key;
    private java.lang.Integer process_time_key;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder other) {
      // The base copy brings over the schema and base state; each field value is then copied
      // individually below.
      super(other);
      // isValidValue is false only for null in a field whose schema has no null branch, which
      // means prefix here. Such a field is left unassigned.
      if (isValidValue(fields()[0], other.prefix)) {
        // deepCopy keeps the new builder from sharing mutable values such as Utf8 with the source.
        // The flag is copied as well, so a field unset in the source stays unset.
        this.prefix = data().deepCopy(fields()[0].schema(), other.prefix);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.sequence)) {
        this.sequence = data().deepCopy(fields()[1].schema(), other.sequence);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.contingency_prefix)) {
        this.contingency_prefix = data().deepCopy(fields()[2].schema(), other.contingency_prefix);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.contingency_sequence)) {
        this.contingency_sequence = data().deepCopy(fields()[3].schema(), other.contingency_sequence);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
      if (isValidValue(fields()[4], other.remission_prefix)) {
        this.remission_prefix = data().deepCopy(fields()[4].schema(), other.remission_prefix);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
      if (isValidValue(fields()[5], other.remission_sequence)) {
        this.remission_sequence = data().deepCopy(fields()[5].schema(), other.remission_sequence);
        fieldSetFlags()[5] = other.fieldSetFlags()[5];
      }
      if (isValidValue(fields()[6], other.range_start)) {
        this.range_start = data().deepCopy(fields()[6].schema(), other.range_start);
        fieldSetFlags()[6] = other.fieldSetFlags()[6];
      }
      if (isValidValue(fields()[7], other.range_end)) {
        this.range_end = data().deepCopy(fields()[7].schema(), other.range_end);
        fieldSetFlags()[7] = other.fieldSetFlags()[7];
      }
      if (isValidValue(fields()[8], other.resolution)) {
        this.resolution = data().deepCopy(fields()[8].schema(), other.resolution);
        fieldSetFlags()[8] = other.fieldSetFlags()[8];
      }
      if (isValidValue(fields()[9], other.start_date_key)) {
        this.start_date_key = data().deepCopy(fields()[9].schema(), other.start_date_key);
        fieldSetFlags()[9] = other.fieldSetFlags()[9];
      }
      if (isValidValue(fields()[10], other.end_date_key)) {
        this.end_date_key = data().deepCopy(fields()[10].schema(), other.end_date_key);
        fieldSetFlags()[10] = other.fieldSetFlags()[10];
      }
      if (isValidValue(fields()[11], other.cufe)) {
        this.cufe = data().deepCopy(fields()[11].schema(), other.cufe);
        fieldSetFlags()[11] = other.fieldSetFlags()[11];
      }
      if (isValidValue(fields()[12], other.process_date_key)) {
        this.process_date_key = data().deepCopy(fields()[12].schema(), other.process_date_key);
        fieldSetFlags()[12] = other.fieldSetFlags()[12];
      }
      if (isValidValue(fields()[13], other.process_time_key)) {
        this.process_time_key = data().deepCopy(fields()[13].schema(), other.process_time_key);
        fieldSetFlags()[13] = other.fieldSetFlags()[13];
      }
    }

    /**
     * Creates a Builder by copying an existing ElectronicInvoiceMetadata instance
     * @param other The existing instance to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata other) {
            // When copying a record, every field that passes isValidValue is marked set. build()
            // then reuses the record's values, including nulls, instead of schema defaults.
            super(SCHEMA$);
      if (isValidValue(fields()[0], other.prefix)) {
        this.prefix = data().deepCopy(fields()[0].schema(), other.prefix);
        fieldSetFlags()[0] = true;
      }
      // sequence is autoboxed and never null, so it is always copied and flagged.
      if (isValidValue(fields()[1], other.sequence)) {
        this.sequence = data().deepCopy(fields()[1].schema(), other.sequence);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.contingency_prefix)) {
        this.contingency_prefix = data().deepCopy(fields()[2].schema(), other.contingency_prefix);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.contingency_sequence)) {
        this.contingency_sequence = data().deepCopy(fields()[3].schema(), other.contingency_sequence);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.remission_prefix)) {
        this.remission_prefix = data().deepCopy(fields()[4].schema(), other.remission_prefix);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.remission_sequence)) {
        this.remission_sequence = data().deepCopy(fields()[5].schema(), other.remission_sequence);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.range_start)) {
        this.range_start = data().deepCopy(fields()[6].schema(), other.range_start);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.range_end)) {
        this.range_end = data().deepCopy(fields()[7].schema(), other.range_end);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.resolution)) {
        this.resolution = data().deepCopy(fields()[8].schema(), other.resolution);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.start_date_key)) {
        this.start_date_key = data().deepCopy(fields()[9].schema(), other.start_date_key);
        fieldSetFlags()[9] = true;
      }
      if (isValidValue(fields()[10], other.end_date_key)) {
        this.end_date_key = data().deepCopy(fields()[10].schema(), other.end_date_key);
        fieldSetFlags()[10] = true;
      }
      if (isValidValue(fields()[11], other.cufe)) {
        this.cufe = data().deepCopy(fields()[11].schema(), other.cufe);
        fieldSetFlags()[11] = true;
      }
      if (isValidValue(fields()[12], other.process_date_key)) {
        this.process_date_key = data().deepCopy(fields()[12].schema(), other.process_date_key);
        fieldSetFlags()[12] = true;
      }
      if (isValidValue(fields()[13], other.process_time_key)) {
        this.process_time_key = data().deepCopy(fields()[13].schema(), other.process_time_key);
        fieldSetFlags()[13] = true;
      }
    }

    /**
      * Gets the value of the 'prefix' field.
      * Prefijo de la numeración fiscal
      * @return The value.
      */
    public java.lang.CharSequence getPrefix() {
      return prefix;
    }


    /**
      * Sets the value of the 'prefix' field.
      * Prefijo de la numeración fiscal
      * @param value The value of 'prefix'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder setPrefix(java.lang.CharSequence value) {
      // validate throws AvroRuntimeException when value is null and the field's schema has no null
      // branch, so setPrefix(null) fails. The union-typed fields accept null.
      validate(fields()[0], value);
      this.prefix = value;
      // The flag, not the value, tells build() to take this value instead of the schema default.
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'prefix' field has been set.
      * Prefijo de la numeración fiscal
      * @return True if the 'prefix' field has been set, false otherwise.
      */
    public boolean hasPrefix() {
      // Reports whether a value was supplied, not whether it is non-null.
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'prefix' field.
      * Prefijo de la numeración fiscal
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder clearPrefix() {
      // After clearing, build() falls back to the schema default. prefix has none, so build() then
      // throws AvroMissingFieldException until prefix is set again.
      prefix = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'sequence' field.
      * Número consecutivo de la numeración fiscal
      * @return The value.
      */
    public long getSequence() {
      return sequence;
    }


    /**
      * Sets the value of the 'sequence' field.
      * Número consecutivo de la numeración fiscal
      * @param value The value of 'sequence'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder setSequence(long value) {
      validate(fields()[1], value);
      this.sequence = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'sequence' field has been set.
      * Número consecutivo de la numeración fiscal
      * @return True if the 'sequence' field has been set, false otherwise.
      */
    public boolean hasSequence() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'sequence' field.
      * Número consecutivo de la numeración fiscal
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder clearSequence() {
      // A primitive cannot be nulled, so the old value stays in the builder but is ignored. With
      // the flag false, build() asks for the schema default, and since sequence has none, build()
      // throws AvroMissingFieldException.
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'contingency_prefix' field.
      * Prefijo de contingencia de la numeración fiscal
      * @return The value.
      */
    public java.lang.CharSequence getContingencyPrefix() {
      return contingency_prefix;
    }


    /**
      * Sets the value of the 'contingency_prefix' field.
      * Prefijo de contingencia de la numeración fiscal
      * @param value The value of 'contingency_prefix'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder setContingencyPrefix(java.lang.CharSequence value) {
      validate(fields()[2], value);
      this.contingency_prefix = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'contingency_prefix' field has been set.
      * Prefijo de contingencia de la numeración fiscal
      * @return True if the 'contingency_prefix' field has been set, false otherwise.
      */
    public boolean hasContingencyPrefix() {
      // True even after setContingencyPrefix(null): the flag records that a value was supplied,
      // and build() keeps that null.
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'contingency_prefix' field.
      * Prefijo de contingencia de la numeración fiscal
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder clearContingencyPrefix() {
      // After clearing, build() uses the schema default, which is null for this union field.
      contingency_prefix = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'contingency_sequence' field.
      * Número consecutivo de contingencia de la numeración fiscal
      * @return The value.
      */
    public java.lang.Long getContingencySequence() {
      return contingency_sequence;
    }


    /**
      * Sets the value of the 'contingency_sequence' field.
      * Número consecutivo de contingencia de la numeración fiscal
      * @param value The value of 'contingency_sequence'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder setContingencySequence(java.lang.Long value) {
      validate(fields()[3], value);
      this.contingency_sequence = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'contingency_sequence' field has been set.
      * Número consecutivo de contingencia de la numeración fiscal
      * @return True if the 'contingency_sequence' field has been set, false otherwise.
      */
    public boolean hasContingencySequence() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'contingency_sequence' field.
      * Número consecutivo de contingencia de la numeración fiscal
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder clearContingencySequence() {
      contingency_sequence = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'remission_prefix' field.
      * Prefijo de la remisión
      * @return The value.
      */
    public java.lang.CharSequence getRemissionPrefix() {
      return remission_prefix;
    }


    /**
      * Sets the value of the 'remission_prefix' field.
      * Prefijo de la remisión
      * @param value The value of 'remission_prefix'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder setRemissionPrefix(java.lang.CharSequence value) {
      validate(fields()[4], value);
      this.remission_prefix = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'remission_prefix' field has been set.
      * Prefijo de la remisión
      * @return True if the 'remission_prefix' field has been set, false otherwise.
      */
    public boolean hasRemissionPrefix() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'remission_prefix' field.
      * Prefijo de la remisión
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder clearRemissionPrefix() {
      remission_prefix = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'remission_sequence' field.
      * Número consecutivo de la remisión
      * @return The value.
      */
    public java.lang.Long getRemissionSequence() {
      return remission_sequence;
    }


    /**
      * Sets the value of the 'remission_sequence' field.
      * Número consecutivo de la remisión
      * @param value The value of 'remission_sequence'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder setRemissionSequence(java.lang.Long value) {
      validate(fields()[5], value);
      this.remission_sequence = value;
      fieldSetFlags()[5] = true;
      return this;
    }

    /**
      * Checks whether the 'remission_sequence' field has been set.
      * Número consecutivo de la remisión
      * @return True if the 'remission_sequence' field has been set, false otherwise.
      */
    public boolean hasRemissionSequence() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'remission_sequence' field.
      * Número consecutivo de la remisión
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder clearRemissionSequence() {
      remission_sequence = null;
      fieldSetFlags()[5] = false;
      return this;
    }

    /**
      * Gets the value of the 'range_start' field.
      * Consecutivo inicial del rango
      * @return The value.
      */
    public java.lang.Long getRangeStart() {
      return range_start;
    }


    /**
      * Sets the value of the 'range_start' field.
      * Consecutivo inicial del rango
      * @param value The value of 'range_start'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder setRangeStart(java.lang.Long value) {
      validate(fields()[6], value);
      this.range_start = value;
      fieldSetFlags()[6] = true;
      return this;
    }

    /**
      * Checks whether the 'range_start' field has been set.
      * Consecutivo inicial del rango
      * @return True if the 'range_start' field has been set, false otherwise.
      */
    public boolean hasRangeStart() {
      return fieldSetFlags()[6];
    }


    /**
      * Clears the value of the 'range_start' field.
      * Consecutivo inicial del rango
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder clearRangeStart() {
      range_start = null;
      fieldSetFlags()[6] = false;
      return this;
    }

    /**
      * Gets the value of the 'range_end' field.
      * Consecutivo final del rango
      * @return The value.
      */
    public java.lang.Long getRangeEnd() {
      return range_end;
    }


    /**
      * Sets the value of the 'range_end' field.
      * Consecutivo final del rango
      * @param value The value of 'range_end'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder setRangeEnd(java.lang.Long value) {
      validate(fields()[7], value);
      this.range_end = value;
      fieldSetFlags()[7] = true;
      return this;
    }

    /**
      * Checks whether the 'range_end' field has been set.
      * Consecutivo final del rango
      * @return True if the 'range_end' field has been set, false otherwise.
      */
    public boolean hasRangeEnd() {
      return fieldSetFlags()[7];
    }


    /**
      * Clears the value of the 'range_end' field.
      * Consecutivo final del rango
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder clearRangeEnd() {
      range_end = null;
      fieldSetFlags()[7] = false;
      return this;
    }

    /**
      * Gets the value of the 'resolution' field.
      * Número de la resolución
      * @return The value.
      */
    public java.lang.Long getResolution() {
      return resolution;
    }


    /**
      * Sets the value of the 'resolution' field.
      * Número de la resolución
      * @param value The value of 'resolution'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder setResolution(java.lang.Long value) {
      validate(fields()[8], value);
      this.resolution = value;
      fieldSetFlags()[8] = true;
      return this;
    }

    /**
      * Checks whether the 'resolution' field has been set.
      * Número de la resolución
      * @return True if the 'resolution' field has been set, false otherwise.
      */
    public boolean hasResolution() {
      return fieldSetFlags()[8];
    }


    /**
      * Clears the value of the 'resolution' field.
      * Número de la resolución
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder clearResolution() {
      resolution = null;
      fieldSetFlags()[8] = false;
      return this;
    }

    /**
      * Gets the value of the 'start_date_key' field.
      * Fecha inicial de la resolución
      * @return The value.
      */
    public java.lang.Integer getStartDateKey() {
      return start_date_key;
    }


    /**
      * Sets the value of the 'start_date_key' field.
      * Fecha inicial de la resolución
      * @param value The value of 'start_date_key'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder setStartDateKey(java.lang.Integer value) {
      validate(fields()[9], value);
      this.start_date_key = value;
      fieldSetFlags()[9] = true;
      return this;
    }

    /**
      * Checks whether the 'start_date_key' field has been set.
      * Fecha inicial de la resolución
      * @return True if the 'start_date_key' field has been set, false otherwise.
      */
    public boolean hasStartDateKey() {
      return fieldSetFlags()[9];
    }


    /**
      * Clears the value of the 'start_date_key' field.
      * Fecha inicial de la resolución
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder clearStartDateKey() {
      start_date_key = null;
      fieldSetFlags()[9] = false;
      return this;
    }

    /**
      * Gets the value of the 'end_date_key' field.
      * Fecha final de la resolución
      * @return The value.
      */
    public java.lang.Integer getEndDateKey() {
      return end_date_key;
    }


    /**
      * Sets the value of the 'end_date_key' field.
      * Fecha final de la resolución
      * @param value The value of 'end_date_key'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder setEndDateKey(java.lang.Integer value) {
      validate(fields()[10], value);
      this.end_date_key = value;
      fieldSetFlags()[10] = true;
      return this;
    }

    /**
      * Checks whether the 'end_date_key' field has been set.
      * Fecha final de la resolución
      * @return True if the 'end_date_key' field has been set, false otherwise.
      */
    public boolean hasEndDateKey() {
      return fieldSetFlags()[10];
    }


    /**
      * Clears the value of the 'end_date_key' field.
      * Fecha final de la resolución
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder clearEndDateKey() {
      end_date_key = null;
      fieldSetFlags()[10] = false;
      return this;
    }

    /**
      * Gets the value of the 'cufe' field.
      * @return The value.
      */
    public java.lang.CharSequence getCufe() {
      return cufe;
    }


    /**
      * Sets the value of the 'cufe' field.
      * @param value The value of 'cufe'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder setCufe(java.lang.CharSequence value) {
      validate(fields()[11], value);
      this.cufe = value;
      fieldSetFlags()[11] = true;
      return this;
    }

    /**
      * Checks whether the 'cufe' field has been set.
      * @return True if the 'cufe' field has been set, false otherwise.
      */
    public boolean hasCufe() {
      return fieldSetFlags()[11];
    }


    /**
      * Clears the value of the 'cufe' field.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder clearCufe() {
      cufe = null;
      fieldSetFlags()[11] = false;
      return this;
    }

    /**
      * Gets the value of the 'process_date_key' field.
      * Fecha de proceso de la factura
      * @return The value.
      */
    public java.lang.Integer getProcessDateKey() {
      return process_date_key;
    }


    /**
      * Sets the value of the 'process_date_key' field.
      * Fecha de proceso de la factura
      * @param value The value of 'process_date_key'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder setProcessDateKey(java.lang.Integer value) {
      validate(fields()[12], value);
      this.process_date_key = value;
      fieldSetFlags()[12] = true;
      return this;
    }

    /**
      * Checks whether the 'process_date_key' field has been set.
      * Fecha de proceso de la factura
      * @return True if the 'process_date_key' field has been set, false otherwise.
      */
    public boolean hasProcessDateKey() {
      return fieldSetFlags()[12];
    }


    /**
      * Clears the value of the 'process_date_key' field.
      * Fecha de proceso de la factura
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder clearProcessDateKey() {
      process_date_key = null;
      fieldSetFlags()[12] = false;
      return this;
    }

    /**
      * Gets the value of the 'process_time_key' field.
      * Hora de proceso de la factura
      * @return The value.
      */
    public java.lang.Integer getProcessTimeKey() {
      return process_time_key;
    }


    /**
      * Sets the value of the 'process_time_key' field.
      * Hora de proceso de la factura
      * @param value The value of 'process_time_key'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder setProcessTimeKey(java.lang.Integer value) {
      validate(fields()[13], value);
      this.process_time_key = value;
      fieldSetFlags()[13] = true;
      return this;
    }

    /**
      * Checks whether the 'process_time_key' field has been set.
      * Hora de proceso de la factura
      * @return True if the 'process_time_key' field has been set, false otherwise.
      */
    public boolean hasProcessTimeKey() {
      return fieldSetFlags()[13];
    }


    /**
      * Clears the value of the 'process_time_key' field.
      * Hora de proceso de la factura
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceMetadata.Builder clearProcessTimeKey() {
      process_time_key = null;
      fieldSetFlags()[13] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ElectronicInvoiceMetadata build() {
      try {
        // A new record is created on every call, so later builder changes do not alter records
        // already built. The field values themselves are assigned by reference.
        ElectronicInvoiceMetadata record = new ElectronicInvoiceMetadata();
        // Each unset field takes its schema default. prefix and sequence have none, so leaving
        // either unset makes defaultValue throw AvroMissingFieldException.
        record.prefix = fieldSetFlags()[0] ? this.prefix : (java.lang.CharSequence) defaultValue(fields()[0]);
        // defaultValue returns Object; the cast result is unboxed into the primitive sequence.
        record.sequence = fieldSetFlags()[1] ? this.sequence : (java.lang.Long) defaultValue(fields()[1]);
        record.contingency_prefix = fieldSetFlags()[2] ? this.contingency_prefix : (java.lang.CharSequence) defaultValue(fields()[2]);
        record.contingency_sequence = fieldSetFlags()[3] ? this.contingency_sequence : (java.lang.Long) defaultValue(fields()[3]);
        record.remission_prefix = fieldSetFlags()[4] ? this.remission_prefix : (java.lang.CharSequence) defaultValue(fields()[4]);
        record.remission_sequence = fieldSetFlags()[5] ? this.remission_sequence : (java.lang.Long) defaultValue(fields()[5]);
        record.range_start = fieldSetFlags()[6] ? this.range_start : (java.lang.Long) defaultValue(fields()[6]);
        record.range_end = fieldSetFlags()[7] ? this.range_end : (java.lang.Long) defaultValue(fields()[7]);
        record.resolution = fieldSetFlags()[8] ? this.resolution : (java.lang.Long) defaultValue(fields()[8]);
        record.start_date_key = fieldSetFlags()[9] ? this.start_date_key : (java.lang.Integer) defaultValue(fields()[9]);
        record.end_date_key = fieldSetFlags()[10] ? this.end_date_key : (java.lang.Integer) defaultValue(fields()[10]);
        record.cufe = fieldSetFlags()[11] ? this.cufe : (java.lang.CharSequence) defaultValue(fields()[11]);
        record.process_date_key = fieldSetFlags()[12] ? this.process_date_key : (java.lang.Integer) defaultValue(fields()[12]);
        record.process_time_key = fieldSetFlags()[13] ? this.process_time_key : (java.lang.Integer) defaultValue(fields()[13]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        throw e;
      } catch (java.lang.Exception e) {
        // Any other failure, such as a default that cannot be converted, is wrapped as an
        // unchecked AvroRuntimeException.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * Built once from MODEL$ and SCHEMA$ and shared by all instances.
   */
  private static final org.apache.avro.io.DatumWriter<ElectronicInvoiceMetadata>
    WRITER$ = (org.apache.avro.io.DatumWriter<ElectronicInvoiceMetadata>)MODEL$.createDatumWriter(SCHEMA$);

  /**
   * Java serialization streams the Avro binary form rather than Java fields, so both
   * serialVersionUID and the schema field order bind data already written.
   */
  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    // The ObjectOutput is adapted to an Avro binary encoder, and the bytes follow the same layout
    // as customEncode.
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  private static final org.apache.avro.io.DatumReader<ElectronicInvoiceMetadata>
    READER$ = (org.apache.avro.io.DatumReader<ElectronicInvoiceMetadata>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // READER$ uses SCHEMA$ as both writer and reader schema, so the stream must hold fields in
    // exactly this order; no schema travels with the data.
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true makes the specific writer and reader call customEncode and customDecode instead
   * of walking the fields through get and put.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    // Binary encoding carries no field names or tags, so fields must be written in exactly the
    // SCHEMA$ order, 0 through 13. prefix is a plain string with no null branch.
    out.writeString(this.prefix);

    out.writeLong(this.sequence);

    // Index 0 selects null and 1 selects string, matching ["null","string"] in SCHEMA$. Reordering
    // a union in the schema requires swapping these indices here and in customDecode.
    if (this.contingency_prefix == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.contingency_prefix);
    }

    if (this.contingency_sequence == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      // Unboxing never sees null here, because the null case took the other branch.
      out.writeLong(this.contingency_sequence);
    }

    if (this.remission_prefix == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.remission_prefix);
    }

    if (this.remission_sequence == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeLong(this.remission_sequence);
    }

    if (this.range_start == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeLong(this.range_start);
    }

    if (this.range_end == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeLong(this.range_end);
    }

    if (this.resolution == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeLong(this.resolution);
    }

    // int-typed unions use writeInt; the reader must match with readInt, because int and long are
    // separate binary types in the schema.
    if (this.start_date_key == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.start_date_key);
    }

    if (this.end_date_key == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.end_date_key);
    }

    if (this.cufe == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.cufe);
    }

    if (this.process_date_key == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.process_date_key);
    }

    if (this.process_time_key == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.process_time_key);
    }

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // readFieldOrderIfDiff returns null when the incoming data lists its fields in the same order
    // as SCHEMA$, so the first branch can read them positionally. Otherwise it returns the fields
    // in the order they arrive on the wire, and each one is dispatched by its position in this
    // class.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      // When the field already holds a Utf8, passing it lets the decoder refill that buffer
      // instead of allocating a new one. A String or null field gets a fresh Utf8, so decoded
      // strings come back as Utf8, not String.
      this.prefix = in.readString(this.prefix instanceof Utf8 ? (Utf8)this.prefix : null);

      // sequence is a plain long, so there is no union index to read first.
      this.sequence = in.readLong();

      // Every optional field is declared as ["null", type], so branch 1 carries a value and any
      // other index is read as null.
      if (in.readIndex() != 1) {
        in.readNull();
        this.contingency_prefix = null;
      } else {
        this.contingency_prefix = in.readString(this.contingency_prefix instanceof Utf8 ? (Utf8)this.contingency_prefix : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.contingency_sequence = null;
      } else {
        this.contingency_sequence = in.readLong();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.remission_prefix = null;
      } else {
        this.remission_prefix = in.readString(this.remission_prefix instanceof Utf8 ? (Utf8)this.remission_prefix : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.remission_sequence = null;
      } else {
        this.remission_sequence = in.readLong();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.range_start = null;
      } else {
        this.range_start = in.readLong();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.range_end = null;
      } else {
        this.range_end = in.readLong();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.resolution = null;
      } else {
        this.resolution = in.readLong();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.start_date_key = null;
      } else {
        this.start_date_key = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.end_date_key = null;
      } else {
        this.end_date_key = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.cufe = null;
      } else {
        this.cufe = in.readString(this.cufe instanceof Utf8 ? (Utf8)this.cufe : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.process_date_key = null;
      } else {
        this.process_date_key = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.process_time_key = null;
      } else {
        this.process_time_key = in.readInt();
      }

    } else {
      // The bound 14 is the field count of SCHEMA$. Adding or removing a field means changing it
      // together with every switch here, customEncode, get, put and the fieldSetFlags indices.
      for (int i = 0; i < 14; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          // The same Utf8 reuse applies as in the in-order branch.
          this.prefix = in.readString(this.prefix instanceof Utf8 ? (Utf8)this.prefix : null);
          break;

        // sequence is read without a union index here too; only positions 2-13 carry one.
        case 1:
          this.sequence = in.readLong();
          break;

        case 2:
          if (in.readIndex() != 1) {
            in.readNull();
            this.contingency_prefix = null;
          } else {
            this.contingency_prefix = in.readString(this.contingency_prefix instanceof Utf8 ? (Utf8)this.contingency_prefix : null);
          }
          break;

        case 3:
          if (in.readIndex() != 1) {
            in.readNull();
            this.contingency_sequence = null;
          } else {
            this.contingency_sequence = in.readLong();
          }
          break;

        case 4:
          if (in.readIndex() != 1) {
            in.readNull();
            this.remission_prefix = null;
          } else {
            this.remission_prefix = in.readString(this.remission_prefix instanceof Utf8 ? (Utf8)this.remission_prefix : null);
          }
          break;

        case 5:
          if (in.readIndex() != 1) {
            in.readNull();
            this.remission_sequence = null;
          } else {
            this.remission_sequence = in.readLong();
          }
          break;

        case 6:
          if (in.readIndex() != 1) {
            in.readNull();
            this.range_start = null;
          } else {
            this.range_start = in.readLong();
          }
          break;

        case 7:
          if (in.readIndex() != 1) {
            in.readNull();
            this.range_end = null;
          } else {
            this.range_end = in.readLong();
          }
          break;

        case 8:
          if (in.readIndex() != 1) {
            in.readNull();
            this.resolution = null;
          } else {
            this.resolution = in.readLong();
          }
          break;

        case 9:
          if (in.readIndex() != 1) {
            in.readNull();
            this.start_date_key = null;
          } else {
            this.start_date_key = in.readInt();
          }
          break;

        case 10:
          if (in.readIndex() != 1) {
            in.readNull();
            this.end_date_key = null;
          } else {
            this.end_date_key = in.readInt();
          }
          break;

        case 11:
          if (in.readIndex() != 1) {
            in.readNull();
            this.cufe = null;
          } else {
            this.cufe = in.readString(this.cufe instanceof Utf8 ? (Utf8)this.cufe : null);
          }
          break;

        case 12:
          if (in.readIndex() != 1) {
            in.readNull();
            this.process_date_key = null;
          } else {
            this.process_date_key = in.readInt();
          }
          break;

        case 13:
          if (in.readIndex() != 1) {
            in.readNull();
            this.process_time_key = null;
          } else {
            this.process_time_key = in.readInt();
          }
          break;

        // A position outside 0..13 means the decoder's field list does not describe this record.
        default:
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
