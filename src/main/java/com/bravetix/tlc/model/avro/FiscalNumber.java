package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;

@org.apache.avro.specific.AvroGenerated
public class FiscalNumber extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Fixes the Java serialization identity used when instances go through writeExternal and
   * readExternal.
   */
  private static final long serialVersionUID = 970078237661654846L;
  /**
   * Field order in this schema fixes the index of every field: prefix is 0, sequence 1, and so on
   * up to is_credit at 11. get, put, fields()[n] and fieldSetFlags()[n] all rely on that order, so
   * reordering or inserting fields here means renumbering every one of those places. Only prefix
   * and sequence are required. Every other field is a union with null and defaults to null. Date
   * fields are Avro ints counting days from 1970-01-01, so 1970-01-11 is stored as 10.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"FiscalNumber\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Información de la numeración fiscal\",\"fields\":[{\"name\":\"prefix\",\"type\":\"string\",\"doc\":\"Prefijo de la numeración fiscal\"},{\"name\":\"sequence\",\"type\":\"long\",\"doc\":\"Número consecutivo de la numeración fiscal\"},{\"name\":\"range_start\",\"type\":[\"null\",\"long\"],\"doc\":\"Consecutivo inicial del rango\",\"default\":null},{\"name\":\"range_end\",\"type\":[\"null\",\"long\"],\"doc\":\"Consecutivo final del rango\",\"default\":null},{\"name\":\"resolution\",\"type\":[\"null\",\"long\"],\"doc\":\"Número de la resolución\",\"default\":null},{\"name\":\"resolution_date\",\"type\":[\"null\",{\"type\":\"int\",\"logicalType\":\"date\"}],\"doc\":\"Fecha de la resolución\",\"default\":null},{\"name\":\"expiration_months\",\"type\":[\"null\",\"int\"],\"doc\":\"Meses tras expiración (se deja por compatibilidad)\",\"default\":null},{\"name\":\"expiration_date\",\"type\":[\"null\",{\"type\":\"int\",\"logicalType\":\"date\"}],\"doc\":\"Fecha de expiración\",\"default\":null},{\"name\":\"tax_exempt\",\"type\":[\"null\",\"boolean\"],\"doc\":\"Indica si es una transacción con exención de impuestos\",\"default\":null},{\"name\":\"is_electronic_invoice\",\"type\":[\"null\",\"boolean\"],\"doc\":\"Indica si es una transacción de factura electrónica\",\"default\":null},{\"name\":\"is_collection\",\"type\":[\"null\",\"boolean\"],\"doc\":\"Indica si es una transacción de recaudo\",\"default\":null},{\"name\":\"is_credit\",\"type\":[\"null\",\"boolean\"],\"doc\":\"Indica si es una orden de crédito\",\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * All encoders, decoders, the writer and the reader in this class share this model, so they all
   * see the date conversion added below.
   */
  private static SpecificData MODEL$ = new SpecificData();

  static {
    // Without this conversion, the two date fields would be read as Integer, and the LocalDate
    // casts in put and build would throw ClassCastException. Static initializers run in textual
    // order, so this block runs before the encoder, decoder, writer and reader below are created.
    MODEL$.addLogicalTypeConversion(new org.apache.avro.data.TimeConversions.DateConversion());
  }

  private static final BinaryMessageEncoder<FiscalNumber> ENCODER =
      new BinaryMessageEncoder<FiscalNumber>(MODEL$, SCHEMA$);

  private static final BinaryMessageDecoder<FiscalNumber> DECODER =
      new BinaryMessageDecoder<FiscalNumber>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageEncoder instance used by this class.
   * @return the message encoder used by this class
   */
  public static BinaryMessageEncoder<FiscalNumber> getEncoder() {
    return ENCODER;
  }

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<FiscalNumber> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<FiscalNumber> createDecoder(SchemaStore resolver) {
    // The shared DECODER only recognises messages whose fingerprint matches SCHEMA$. This variant
    // also looks up other writer schemas by fingerprint in the given store, and resolves them
    // against SCHEMA$.
    return new BinaryMessageDecoder<FiscalNumber>(MODEL$, SCHEMA$, resolver);
  }

  /**
   * Serializes this FiscalNumber to a ByteBuffer.
   * @return a buffer holding the serialized data for this instance
   * @throws java.io.IOException if this instance could not be serialized
   */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    // This produces Avro single-object encoding: a header carrying the SCHEMA$ fingerprint, then
    // the binary body. The output is not plain Avro binary and must be read with a matching
    // message decoder. Writing fails if prefix is null, because that field is not nullable.
    return ENCODER.encode(this);
  }

  /**
   * Deserializes a FiscalNumber from a ByteBuffer.
   * @param b a byte buffer holding serialized data for an instance of this class
   * @return a FiscalNumber instance decoded from the given buffer
   * @throws java.io.IOException if the given bytes could not be deserialized into an instance of this class
   */
  public static FiscalNumber fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // Bytes written under a schema with a different fingerprint are rejected, because this decoder
    // knows only SCHEMA$. Use createDecoder for those.
    return DECODER.decode(b);
  }

  /**
   * When read back, the value may be an Avro Utf8 rather than a String. Compare it through
   * toString(), not equals with a String.
   */
  private java.lang.CharSequence prefix;
  /**
   * This is a primitive, so the no-arg constructor leaves it at 0. It cannot be told apart from a
   * real zero.
   */
  private long sequence;
  private java.lang.Long range_start;
  private java.lang.Long range_end;
  private java.lang.Long resolution;
  private java.time.LocalDate resolution_date;
  private java.lang.Integer expiration_months;
  private java.time.LocalDate expiration_date;
  private java.lang.Boolean tax_exempt;
  private java.lang.Boolean is_electronic_invoice;
  private java.lang.Boolean is_collection;
  private java.lang.Boolean is_credit;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public FiscalNumber() {}

  /**
   * All-args constructor.
   * @param prefix Prefijo de la numeración fiscal
   * @param sequence Número consecutivo de la numeración fiscal
   * @param range_start Consecutivo inicial del rango
   * @param range_end Consecutivo final del rango
   * @param resolution Número de la resolución
   * @param resolution_date Fecha de la resolución
   * @param expiration_months Meses tras expiración (se deja por compatibilidad)
   * @param expiration_date Fecha de expiración
   * @param tax_exempt Indica si es una transacción con exención de impuestos
   * @param is_electronic_invoice Indica si es una transacción de factura electrónica
   * @param is_collection Indica si es una transacción de recaudo
   * @param is_credit Indica si es una orden de crédito
   */
  public FiscalNumber(java.lang.CharSequence prefix, java.lang.Long sequence, java.lang.Long range_start, java.lang.Long range_end, java.lang.Long resolution, java.time.LocalDate resolution_date, java.lang.Integer expiration_months, java.time.LocalDate expiration_date, java.lang.Boolean tax_exempt, java.lang.Boolean is_electronic_invoice, java.lang.Boolean is_collection, java.lang.Boolean is_credit) {
    this.prefix = prefix;
    // This auto-unboxes, so a null sequence throws NullPointerException here, before any other
    // field is assigned.
    this.sequence = sequence;
    this.range_start = range_start;
    this.range_end = range_end;
    this.resolution = resolution;
    this.resolution_date = resolution_date;
    this.expiration_months = expiration_months;
    this.expiration_date = expiration_date;
    this.tax_exempt = tax_exempt;
    this.is_electronic_invoice = is_electronic_invoice;
    this.is_collection = is_collection;
    this.is_credit = is_credit;
  }

  /**
   * Returning MODEL$ lets generic Avro code that asks the record for its model use the date
   * conversion too.
   */
  @Override public SpecificData getSpecificData() { return MODEL$; }
  @Override public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  @Override public java.lang.Object get(int field$) {
    // The case numbers must match the schema field order. The writer walks fields by index and
    // expects the Java type that matches each schema type.
    switch (field$) {
    case 0: return prefix;
    // The primitive is boxed to Long on each call.
    case 1: return sequence;
    case 2: return range_start;
    case 3: return range_end;
    case 4: return resolution;
    case 5: return resolution_date;
    case 6: return expiration_months;
    case 7: return expiration_date;
    case 8: return tax_exempt;
    case 9: return is_electronic_invoice;
    case 10: return is_collection;
    case 11: return is_credit;
    // Only indexes 0 to 11 exist; anything else means the caller's schema has more fields than
    // this class.
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call.
  @Override
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // The reader calls this with values that were already converted. An index mismatch with the
    // schema silently puts a value into the wrong field, or fails the cast.
    switch (field$) {
    case 0: prefix = (java.lang.CharSequence)value$; break;
    // Cast and then unboxed: a null value throws NullPointerException, because sequence is not
    // nullable in the schema.
    case 1: sequence = (java.lang.Long)value$; break;
    case 2: range_start = (java.lang.Long)value$; break;
    case 3: range_end = (java.lang.Long)value$; break;
    case 4: resolution = (java.lang.Long)value$; break;
    // This relies on the DateConversion registered on MODEL$. Without it, the value is an Integer
    // and this cast fails.
    case 5: resolution_date = (java.time.LocalDate)value$; break;
    case 6: expiration_months = (java.lang.Integer)value$; break;
    case 7: expiration_date = (java.time.LocalDate)value$; break;
    case 8: tax_exempt = (java.lang.Boolean)value$; break;
    case 9: is_electronic_invoice = (java.lang.Boolean)value$; break;
    case 10: is_collection = (java.lang.Boolean)value$; break;
    case 11: is_credit = (java.lang.Boolean)value$; break;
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
   * Gets the value of the 'resolution_date' field.
   * @return Fecha de la resolución
   */
  public java.time.LocalDate getResolutionDate() {
    return resolution_date;
  }

  /**
   * Sets the value of the 'resolution_date' field.
   * Fecha de la resolución
   * @param value the value to set.
   */
  public void setResolutionDate(java.time.LocalDate value) {
    this.resolution_date = value;
  }

  /**
   * Gets the value of the 'expiration_months' field.
   * @return Meses tras expiración (se deja por compatibilidad)
   */
  public java.lang.Integer getExpirationMonths() {
    return expiration_months;
  }

  /**
   * Sets the value of the 'expiration_months' field.
   * Meses tras expiración (se deja por compatibilidad)
   * @param value the value to set.
   */
  public void setExpirationMonths(java.lang.Integer value) {
    this.expiration_months = value;
  }

  /**
   * Gets the value of the 'expiration_date' field.
   * @return Fecha de expiración
   */
  public java.time.LocalDate getExpirationDate() {
    return expiration_date;
  }

  /**
   * Sets the value of the 'expiration_date' field.
   * Fecha de expiración
   * @param value the value to set.
   */
  public void setExpirationDate(java.time.LocalDate value) {
    this.expiration_date = value;
  }

  /**
   * Gets the value of the 'tax_exempt' field.
   * @return Indica si es una transacción con exención de impuestos
   */
  public java.lang.Boolean getTaxExempt() {
    return tax_exempt;
  }

  /**
   * Sets the value of the 'tax_exempt' field.
   * Indica si es una transacción con exención de impuestos
   * @param value the value to set.
   */
  public void setTaxExempt(java.lang.Boolean value) {
    this.tax_exempt = value;
  }

  /**
   * Gets the value of the 'is_electronic_invoice' field.
   * @return Indica si es una transacción de factura electrónica
   */
  public java.lang.Boolean getIsElectronicInvoice() {
    return is_electronic_invoice;
  }

  /**
   * Sets the value of the 'is_electronic_invoice' field.
   * Indica si es una transacción de factura electrónica
   * @param value the value to set.
   */
  public void setIsElectronicInvoice(java.lang.Boolean value) {
    this.is_electronic_invoice = value;
  }

  /**
   * Gets the value of the 'is_collection' field.
   * @return Indica si es una transacción de recaudo
   */
  public java.lang.Boolean getIsCollection() {
    return is_collection;
  }

  /**
   * Sets the value of the 'is_collection' field.
   * Indica si es una transacción de recaudo
   * @param value the value to set.
   */
  public void setIsCollection(java.lang.Boolean value) {
    this.is_collection = value;
  }

  /**
   * Gets the value of the 'is_credit' field.
   * @return Indica si es una orden de crédito
   */
  public java.lang.Boolean getIsCredit() {
    return is_credit;
  }

  /**
   * Sets the value of the 'is_credit' field.
   * Indica si es una orden de crédito
   * @param value the value to set.
   */
  public void setIsCredit(java.lang.Boolean value) {
    this.is_credit = value;
  }

  /**
   * Creates a new FiscalNumber RecordBuilder.
   * @return A new FiscalNumber RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.FiscalNumber.Builder newBuilder() {
    return new com.bravetix.tlc.model.avro.FiscalNumber.Builder();
  }

  /**
   * Creates a new FiscalNumber RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new FiscalNumber RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.FiscalNumber.Builder newBuilder(com.bravetix.tlc.model.avro.FiscalNumber.Builder other) {
    // A null argument is not an error; it yields an empty builder, and build() then fails until
    // prefix and sequence are set.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.FiscalNumber.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.FiscalNumber.Builder(other);
    }
  }

  /**
   * Creates a new FiscalNumber RecordBuilder by copying an existing FiscalNumber instance.
   * @param other The existing instance to copy.
   * @return A new FiscalNumber RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.FiscalNumber.Builder newBuilder(com.bravetix.tlc.model.avro.FiscalNumber other) {
    if (other == null) {
      return new com.bravetix.tlc.model.avro.FiscalNumber.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.FiscalNumber.Builder(other);
    }
  }

  /**
   * RecordBuilder for FiscalNumber instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<FiscalNumber>
    implements org.apache.avro.data.RecordBuilder<FiscalNumber> {

    /**
     * Each field here has a flag in fieldSetFlags() at the same index. build() uses the stored
     * value only when that flag is true, and the schema default otherwise.
     */
    private java.lang.CharSequence prefix;
    /**
     * Being primitive, this is always 0 until set. The flag, not the value, tells whether it was
     * set.
     */
    private long sequence;
    private java.lang.Long range_start;
    private java.lang.Long range_end;
    private java.lang.Long resolution;
    private java.time.LocalDate resolution_date;
    private java.lang.Integer expiration_months;
    private java.time.LocalDate expiration_date;
    private java.lang.Boolean tax_exempt;
    private java.lang.Boolean is_electronic_invoice;
    private java.lang.Boolean is_collection;
    private java.lang.Boolean is_credit;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.FiscalNumber.Builder other) {
      // Flags are copied from the source builder rather than forced to true. Fields the source
      // never set stay unset, and still take schema defaults, or fail, at build().
      super(other);
      // A null prefix fails isValidValue because the field is not nullable. The copy then skips it
      // and leaves its flag false.
      if (isValidValue(fields()[0], other.prefix)) {
        // deepCopy gives this builder its own copy, so later edits to the source builder's value
        // do not reach it.
        this.prefix = data().deepCopy(fields()[0].schema(), other.prefix);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      // A boxed primitive is never null, so this check passes even when the source never set
      // sequence. The flag copied next keeps that state.
      if (isValidValue(fields()[1], other.sequence)) {
        this.sequence = data().deepCopy(fields()[1].schema(), other.sequence);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.range_start)) {
        this.range_start = data().deepCopy(fields()[2].schema(), other.range_start);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.range_end)) {
        this.range_end = data().deepCopy(fields()[3].schema(), other.range_end);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
      if (isValidValue(fields()[4], other.resolution)) {
        this.resolution = data().deepCopy(fields()[4].schema(), other.resolution);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
      if (isValidValue(fields()[5], other.resolution_date)) {
        this.resolution_date = data().deepCopy(fields()[5].schema(), other.resolution_date);
        fieldSetFlags()[5] = other.fieldSetFlags()[5];
      }
      if (isValidValue(fields()[6], other.expiration_months)) {
        this.expiration_months = data().deepCopy(fields()[6].schema(), other.expiration_months);
        fieldSetFlags()[6] = other.fieldSetFlags()[6];
      }
      if (isValidValue(fields()[7], other.expiration_date)) {
        this.expiration_date = data().deepCopy(fields()[7].schema(), other.expiration_date);
        fieldSetFlags()[7] = other.fieldSetFlags()[7];
      }
      if (isValidValue(fields()[8], other.tax_exempt)) {
        this.tax_exempt = data().deepCopy(fields()[8].schema(), other.tax_exempt);
        fieldSetFlags()[8] = other.fieldSetFlags()[8];
      }
      if (isValidValue(fields()[9], other.is_electronic_invoice)) {
        this.is_electronic_invoice = data().deepCopy(fields()[9].schema(), other.is_electronic_invoice);
        fieldSetFlags()[9] = other.fieldSetFlags()[9];
      }
      if (isValidValue(fields()[10], other.is_collection)) {
        this.is_collection = data().deepCopy(fields()[10].schema(), other.is_collection);
        fieldSetFlags()[10] = other.fieldSetFlags()[10];
      }
      if (isValidValue(fields()[11], other.is_credit)) {
        this.is_credit = data().deepCopy(fields()[11].schema(), other.is_credit);
        fieldSetFlags()[11] = other.fieldSetFlags()[11];
      }
    }

    /**
     * Creates a Builder by copying an existing FiscalNumber instance
     * @param other The existing instance to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.FiscalNumber other) {
      // Unlike the builder copy, every field that passes validation is marked set. Nullable fields
      // that hold null are therefore carried over as explicit nulls.
      super(SCHEMA$);
      // A record built with the no-arg constructor may hold a null prefix. That value is skipped
      // here, so build() on this builder throws until setPrefix is called.
      if (isValidValue(fields()[0], other.prefix)) {
        this.prefix = data().deepCopy(fields()[0].schema(), other.prefix);
        fieldSetFlags()[0] = true;
      }
      // sequence is always copied and marked set, even if it is the untouched 0 from the no-arg
      // constructor.
      if (isValidValue(fields()[1], other.sequence)) {
        this.sequence = data().deepCopy(fields()[1].schema(), other.sequence);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.range_start)) {
        this.range_start = data().deepCopy(fields()[2].schema(), other.range_start);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.range_end)) {
        this.range_end = data().deepCopy(fields()[3].schema(), other.range_end);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.resolution)) {
        this.resolution = data().deepCopy(fields()[4].schema(), other.resolution);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.resolution_date)) {
        this.resolution_date = data().deepCopy(fields()[5].schema(), other.resolution_date);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.expiration_months)) {
        this.expiration_months = data().deepCopy(fields()[6].schema(), other.expiration_months);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.expiration_date)) {
        this.expiration_date = data().deepCopy(fields()[7].schema(), other.expiration_date);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.tax_exempt)) {
        this.tax_exempt = data().deepCopy(fields()[8].schema(), other.tax_exempt);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.is_electronic_invoice)) {
        this.is_electronic_invoice = data().deepCopy(fields()[9].schema(), other.is_electronic_invoice);
        fieldSetFlags()[9] = true;
      }
      if (isValidValue(fields()[10], other.is_collection)) {
        this.is_collection = data().deepCopy(fields()[10].schema(), other.is_collection);
        fieldSetFlags()[10] = true;
      }
      if (isValidValue(fields()[11], other.is_credit)) {
        this.is_credit = data().deepCopy(fields()[11].schema(), other.is_credit);
        fieldSetFlags()[11] = true;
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
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder setPrefix(java.lang.CharSequence value) {
      // Passing null throws AvroRuntimeException here, because prefix has no null branch and no
      // default. Nullable fields below accept null and still mark the field set.
      validate(fields()[0], value);
      this.prefix = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'prefix' field has been set.
      * Prefijo de la numeración fiscal
      * @return True if the 'prefix' field has been set, false otherwise.
      */
    public boolean hasPrefix() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'prefix' field.
      * Prefijo de la numeración fiscal
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder clearPrefix() {
      // After clearing, build() throws AvroMissingFieldException unless prefix is set again.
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
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder setSequence(long value) {
      // A primitive long can never be null, so this check always passes.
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
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder clearSequence() {
      // The old value is left in place and only the flag is reset. build() then ignores it and
      // asks for a default that does not exist, so it throws AvroMissingFieldException.
      fieldSetFlags()[1] = false;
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
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder setRangeStart(java.lang.Long value) {
      validate(fields()[2], value);
      this.range_start = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'range_start' field has been set.
      * Consecutivo inicial del rango
      * @return True if the 'range_start' field has been set, false otherwise.
      */
    public boolean hasRangeStart() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'range_start' field.
      * Consecutivo inicial del rango
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder clearRangeStart() {
      // For nullable fields, clearing and leaving unset both end in null, because the schema
      // default is null.
      range_start = null;
      fieldSetFlags()[2] = false;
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
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder setRangeEnd(java.lang.Long value) {
      validate(fields()[3], value);
      this.range_end = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'range_end' field has been set.
      * Consecutivo final del rango
      * @return True if the 'range_end' field has been set, false otherwise.
      */
    public boolean hasRangeEnd() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'range_end' field.
      * Consecutivo final del rango
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder clearRangeEnd() {
      range_end = null;
      fieldSetFlags()[3] = false;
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
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder setResolution(java.lang.Long value) {
      validate(fields()[4], value);
      this.resolution = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'resolution' field has been set.
      * Número de la resolución
      * @return True if the 'resolution' field has been set, false otherwise.
      */
    public boolean hasResolution() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'resolution' field.
      * Número de la resolución
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder clearResolution() {
      resolution = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'resolution_date' field.
      * Fecha de la resolución
      * @return The value.
      */
    public java.time.LocalDate getResolutionDate() {
      return resolution_date;
    }

    /**
      * Sets the value of the 'resolution_date' field.
      * Fecha de la resolución
      * @param value The value of 'resolution_date'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder setResolutionDate(java.time.LocalDate value) {
      validate(fields()[5], value);
      this.resolution_date = value;
      fieldSetFlags()[5] = true;
      return this;
    }

    /**
      * Checks whether the 'resolution_date' field has been set.
      * Fecha de la resolución
      * @return True if the 'resolution_date' field has been set, false otherwise.
      */
    public boolean hasResolutionDate() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'resolution_date' field.
      * Fecha de la resolución
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder clearResolutionDate() {
      resolution_date = null;
      fieldSetFlags()[5] = false;
      return this;
    }

    /**
      * Gets the value of the 'expiration_months' field.
      * Meses tras expiración (se deja por compatibilidad)
      * @return The value.
      */
    public java.lang.Integer getExpirationMonths() {
      return expiration_months;
    }

    /**
      * Sets the value of the 'expiration_months' field.
      * Meses tras expiración (se deja por compatibilidad)
      * @param value The value of 'expiration_months'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder setExpirationMonths(java.lang.Integer value) {
      validate(fields()[6], value);
      this.expiration_months = value;
      fieldSetFlags()[6] = true;
      return this;
    }

    /**
      * Checks whether the 'expiration_months' field has been set.
      * Meses tras expiración (se deja por compatibilidad)
      * @return True if the 'expiration_months' field has been set, false otherwise.
      */
    public boolean hasExpirationMonths() {
      return fieldSetFlags()[6];
    }


    /**
      * Clears the value of the 'expiration_months' field.
      * Meses tras expiración (se deja por compatibilidad)
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder clearExpirationMonths() {
      expiration_months = null;
      fieldSetFlags()[6] = false;
      return this;
    }

    /**
      * Gets the value of the 'expiration_date' field.
      * Fecha de expiración
      * @return The value.
      */
    public java.time.LocalDate getExpirationDate() {
      return expiration_date;
    }

    /**
      * Sets the value of the 'expiration_date' field.
      * Fecha de expiración
      * @param value The value of 'expiration_date'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder setExpirationDate(java.time.LocalDate value) {
      validate(fields()[7], value);
      this.expiration_date = value;
      fieldSetFlags()[7] = true;
      return this;
    }

    /**
      * Checks whether the 'expiration_date' field has been set.
      * Fecha de expiración
      * @return True if the 'expiration_date' field has been set, false otherwise.
      */
    public boolean hasExpirationDate() {
      return fieldSetFlags()[7];
    }


    /**
      * Clears the value of the 'expiration_date' field.
      * Fecha de expiración
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder clearExpirationDate() {
      expiration_date = null;
      fieldSetFlags()[7] = false;
      return this;
    }

    /**
      * Gets the value of the 'tax_exempt' field.
      * Indica si es una transacción con exención de impuestos
      * @return The value.
      */
    public java.lang.Boolean getTaxExempt() {
      return tax_exempt;
    }

    /**
      * Sets the value of the 'tax_exempt' field.
      * Indica si es una transacción con exención de impuestos
      * @param value The value of 'tax_exempt'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder setTaxExempt(java.lang.Boolean value) {
      validate(fields()[8], value);
      this.tax_exempt = value;
      fieldSetFlags()[8] = true;
      return this;
    }

    /**
      * Checks whether the 'tax_exempt' field has been set.
      * Indica si es una transacción con exención de impuestos
      * @return True if the 'tax_exempt' field has been set, false otherwise.
      */
    public boolean hasTaxExempt() {
      return fieldSetFlags()[8];
    }


    /**
      * Clears the value of the 'tax_exempt' field.
      * Indica si es una transacción con exención de impuestos
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder clearTaxExempt() {
      tax_exempt = null;
      fieldSetFlags()[8] = false;
      return this;
    }

    /**
      * Gets the value of the 'is_electronic_invoice' field.
      * Indica si es una transacción de factura electrónica
      * @return The value.
      */
    public java.lang.Boolean getIsElectronicInvoice() {
      return is_electronic_invoice;
    }

    /**
      * Sets the value of the 'is_electronic_invoice' field.
      * Indica si es una transacción de factura electrónica
      * @param value The value of 'is_electronic_invoice'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder setIsElectronicInvoice(java.lang.Boolean value) {
      validate(fields()[9], value);
      this.is_electronic_invoice = value;
      fieldSetFlags()[9] = true;
      return this;
    }

    /**
      * Checks whether the 'is_electronic_invoice' field has been set.
      * Indica si es una transacción de factura electrónica
      * @return True if the 'is_electronic_invoice' field has been set, false otherwise.
      */
    public boolean hasIsElectronicInvoice() {
      return fieldSetFlags()[9];
    }


    /**
      * Clears the value of the 'is_electronic_invoice' field.
      * Indica si es una transacción de factura electrónica
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder clearIsElectronicInvoice() {
      is_electronic_invoice = null;
      fieldSetFlags()[9] = false;
      return this;
    }

    /**
      * Gets the value of the 'is_collection' field.
      * Indica si es una transacción de recaudo
      * @return The value.
      */
    public java.lang.Boolean getIsCollection() {
      return is_collection;
    }

    /**
      * Sets the value of the 'is_collection' field.
      * Indica si es una transacción de recaudo
      * @param value The value of 'is_collection'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder setIsCollection(java.lang.Boolean value) {
      validate(fields()[10], value);
      this.is_collection = value;
      fieldSetFlags()[10] = true;
      return this;
    }

    /**
      * Checks whether the 'is_collection' field has been set.
      * Indica si es una transacción de recaudo
      * @return True if the 'is_collection' field has been set, false otherwise.
      */
    public boolean hasIsCollection() {
      return fieldSetFlags()[10];
    }


    /**
      * Clears the value of the 'is_collection' field.
      * Indica si es una transacción de recaudo
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder clearIsCollection() {
      is_collection = null;
      fieldSetFlags()[10] = false;
      return this;
    }

    /**
      * Gets the value of the 'is_credit' field.
      * Indica si es una orden de crédito
      * @return The value.
      */
    public java.lang.Boolean getIsCredit() {
      return is_credit;
    }

    /**
      * Sets the value of the 'is_credit' field.
      * Indica si es una orden de crédito
      * @param value The value of 'is_credit'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder setIsCredit(java.lang.Boolean value) {
      validate(fields()[11], value);
      this.is_credit = value;
      fieldSetFlags()[11] = true;
      return this;
    }

    /**
      * Checks whether the 'is_credit' field has been set.
      * Indica si es una orden de crédito
      * @return True if the 'is_credit' field has been set, false otherwise.
      */
    public boolean hasIsCredit() {
      return fieldSetFlags()[11];
    }


    /**
      * Clears the value of the 'is_credit' field.
      * Indica si es una orden de crédito
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.FiscalNumber.Builder clearIsCredit() {
      is_credit = null;
      fieldSetFlags()[11] = false;
      return this;
    }

    /**
     * Fields are resolved in schema order, so the first missing required field, prefix before
     * sequence, is the one reported.
     */
    @Override
    @SuppressWarnings("unchecked")
    public FiscalNumber build() {
      try {
        FiscalNumber record = new FiscalNumber();
        // prefix has no schema default. If the flag is false, defaultValue throws
        // AvroMissingFieldException, which is rethrown unchanged below.
        record.prefix = fieldSetFlags()[0] ? this.prefix : (java.lang.CharSequence) defaultValue(fields()[0]);
        // Same as prefix: there is no default for sequence, so an unset or cleared sequence makes
        // build() throw.
        record.sequence = fieldSetFlags()[1] ? this.sequence : (java.lang.Long) defaultValue(fields()[1]);
        // The defaults for all union fields are null, so unset fields here end up null in the
        // record.
        record.range_start = fieldSetFlags()[2] ? this.range_start : (java.lang.Long) defaultValue(fields()[2]);
        record.range_end = fieldSetFlags()[3] ? this.range_end : (java.lang.Long) defaultValue(fields()[3]);
        record.resolution = fieldSetFlags()[4] ? this.resolution : (java.lang.Long) defaultValue(fields()[4]);
        // A default read from the model comes through the registered date conversion, so this cast
        // is to LocalDate rather than Integer.
        record.resolution_date = fieldSetFlags()[5] ? this.resolution_date : (java.time.LocalDate) defaultValue(fields()[5]);
        record.expiration_months = fieldSetFlags()[6] ? this.expiration_months : (java.lang.Integer) defaultValue(fields()[6]);
        record.expiration_date = fieldSetFlags()[7] ? this.expiration_date : (java.time.LocalDate) defaultValue(fields()[7]);
        record.tax_exempt = fieldSetFlags()[8] ? this.tax_exempt : (java.lang.Boolean) defaultValue(fields()[8]);
        record.is_electronic_invoice = fieldSetFlags()[9] ? this.is_electronic_invoice : (java.lang.Boolean) defaultValue(fields()[9]);
        record.is_collection = fieldSetFlags()[10] ? this.is_collection : (java.lang.Boolean) defaultValue(fields()[10]);
        record.is_credit = fieldSetFlags()[11] ? this.is_credit : (java.lang.Boolean) defaultValue(fields()[11]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        // This is kept distinct so callers can tell a missing required field apart from other
        // build failures.
        throw e;
      } catch (java.lang.Exception e) {
        // Any other failure, such as a bad cast of a default, is wrapped as an unchecked
        // AvroRuntimeException.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * This is created after MODEL$ gets the date conversion, so LocalDate values are written as int
   * days.
   */
  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumWriter<FiscalNumber>
    WRITER$ = (org.apache.avro.io.DatumWriter<FiscalNumber>)MODEL$.createDatumWriter(SCHEMA$);

  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    // This writes plain Avro binary for SCHEMA$, with no fingerprint header. Only readExternal
    // with the same schema can read it back. A null prefix makes the write fail.
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumReader<FiscalNumber>
    READER$ = (org.apache.avro.io.DatumReader<FiscalNumber>)MODEL$.createDatumReader(SCHEMA$);

  /**
   * The fields of this existing instance are overwritten in place, in schema order, through put.
   */
  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // The stream must hold data written with exactly SCHEMA$. There is no schema resolution here,
    // unlike the fingerprint-based decoders.
    READER$.read(this, SpecificData.getDecoder(in));
  }

}
