package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;

@org.apache.avro.specific.AvroGenerated
public class Tax extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Java serialization checks this value, so changing it stops previously serialized Tax objects
   * from being read back.
   */
  private static final long serialVersionUID = -574561928851137965L;
  /**
   * The field order in this schema fixes each field's position (0 to 7). get, put, the builder's
   * fieldSetFlags indices, customEncode and customDecode all rely on that order, so reordering,
   * adding or removing a field here means changing all of them together. No field declares a
   * default, so every field must be supplied when a record is built.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"Tax\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Impuestos aplicables a la transacción\",\"fields\":[{\"name\":\"tax_amount_a\",\"type\":\"int\",\"doc\":\"Valor pagado por tarifa de impuestos A\"},{\"name\":\"tax_amount_b\",\"type\":\"int\",\"doc\":\"Valor pagado por tarifa de impuestos B\"},{\"name\":\"tax_amount_c\",\"type\":\"int\",\"doc\":\"Valor pagado por tarifa de impuestos C\"},{\"name\":\"tax_amount_d\",\"type\":\"int\",\"doc\":\"Valor pagado por tarifa de impuestos D\"},{\"name\":\"tax_sale_a\",\"type\":\"int\",\"doc\":\"Base para el impuesto de tarifa A\"},{\"name\":\"tax_sale_b\",\"type\":\"int\",\"doc\":\"Base para el impuesto de tarifa B\"},{\"name\":\"tax_sale_c\",\"type\":\"int\",\"doc\":\"Base para el impuesto de tarifa C\"},{\"name\":\"tax_sale_d\",\"type\":\"int\",\"doc\":\"Base para el impuesto de tarifa D\"}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  /**
   * One SpecificData instance is shared by the encoder, decoder, datum writer and datum reader.
   * Builders reach it through data().
   */
  private static SpecificData MODEL$ = new SpecificData();

  private static final BinaryMessageEncoder<Tax> ENCODER =
      new BinaryMessageEncoder<Tax>(MODEL$, SCHEMA$);

  /**
   * This decoder only recognises single-object messages whose fingerprint matches SCHEMA$. To read
   * messages written with another schema, use createDecoder with a SchemaStore that can supply
   * that schema.
   */
  private static final BinaryMessageDecoder<Tax> DECODER =
      new BinaryMessageDecoder<Tax>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageEncoder instance used by this class.
   * @return the message encoder used by this class
   */
  public static BinaryMessageEncoder<Tax> getEncoder() {
    return ENCODER;
  }

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<Tax> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<Tax> createDecoder(SchemaStore resolver) {
    // A new decoder is built on each call, so callers should keep and reuse the instance. The
    // resolver is asked for the writer schema by the fingerprint in each message header.
    return new BinaryMessageDecoder<Tax>(MODEL$, SCHEMA$, resolver);
  }

  /**
   * Serializes this Tax to a ByteBuffer.
   * @return a buffer holding the serialized data for this instance
   * @throws java.io.IOException if this instance could not be serialized
   */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    // The output uses Avro single-object encoding: a 10-byte header (two marker bytes plus the
    // 8-byte schema fingerprint) followed by the body. With all eight fields at 0 that is 10 + 8 =
    // 18 bytes.
    return ENCODER.encode(this);
  }

  /**
   * Deserializes a Tax from a ByteBuffer.
   * @param b a byte buffer holding serialized data for an instance of this class
   * @return a Tax instance decoded from the given buffer
   * @throws java.io.IOException if the given bytes could not be deserialized into an instance of this class
   */
  public static Tax fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // The buffer must start with the single-object header written by toByteBuffer. Plain Avro
    // binary without that header is rejected.
    return DECODER.decode(b);
  }

  private int tax_amount_a;
  private int tax_amount_b;
  private int tax_amount_c;
  private int tax_amount_d;
  private int tax_sale_a;
  private int tax_sale_b;
  private int tax_sale_c;
  private int tax_sale_d;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public Tax() {}

  /**
   * All-args constructor.
   * @param tax_amount_a Valor pagado por tarifa de impuestos A
   * @param tax_amount_b Valor pagado por tarifa de impuestos B
   * @param tax_amount_c Valor pagado por tarifa de impuestos C
   * @param tax_amount_d Valor pagado por tarifa de impuestos D
   * @param tax_sale_a Base para el impuesto de tarifa A
   * @param tax_sale_b Base para el impuesto de tarifa B
   * @param tax_sale_c Base para el impuesto de tarifa C
   * @param tax_sale_d Base para el impuesto de tarifa D
   */
  public Tax(java.lang.Integer tax_amount_a, java.lang.Integer tax_amount_b, java.lang.Integer tax_amount_c, java.lang.Integer tax_amount_d, java.lang.Integer tax_sale_a, java.lang.Integer tax_sale_b, java.lang.Integer tax_sale_c, java.lang.Integer tax_sale_d) {
    // Each Integer argument is unboxed into an int field, so a null argument throws
    // NullPointerException.
    this.tax_amount_a = tax_amount_a;
    this.tax_amount_b = tax_amount_b;
    this.tax_amount_c = tax_amount_c;
    this.tax_amount_d = tax_amount_d;
    this.tax_sale_a = tax_sale_a;
    this.tax_sale_b = tax_sale_b;
    this.tax_sale_c = tax_sale_c;
    this.tax_sale_d = tax_sale_d;
  }

  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    // Positions follow the schema field order. Values come back boxed as Integer, and any position
    // outside 0..7 throws.
    switch (field$) {
    case 0: return tax_amount_a;
    case 1: return tax_amount_b;
    case 2: return tax_amount_c;
    case 3: return tax_amount_d;
    case 4: return tax_sale_a;
    case 5: return tax_sale_b;
    case 6: return tax_sale_c;
    case 7: return tax_sale_d;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // The value must be a non-null Integer. Null unboxes to a NullPointerException, and any other
    // type throws ClassCastException.
    case 0: tax_amount_a = (java.lang.Integer)value$; break;
    case 1: tax_amount_b = (java.lang.Integer)value$; break;
    case 2: tax_amount_c = (java.lang.Integer)value$; break;
    case 3: tax_amount_d = (java.lang.Integer)value$; break;
    case 4: tax_sale_a = (java.lang.Integer)value$; break;
    case 5: tax_sale_b = (java.lang.Integer)value$; break;
    case 6: tax_sale_c = (java.lang.Integer)value$; break;
    case 7: tax_sale_d = (java.lang.Integer)value$; break;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * Gets the value of the 'tax_amount_a' field.
   * @return Valor pagado por tarifa de impuestos A
   */
  public int getTaxAmountA() {
    return tax_amount_a;
  }

  /**
   * Sets the value of the 'tax_amount_a' field.
   * Valor pagado por tarifa de impuestos A
   * @param value the value to set.
   */
  public void setTaxAmountA(int value) {
    this.tax_amount_a = value;
  }

  /**
   * Gets the value of the 'tax_amount_b' field.
   * @return Valor pagado por tarifa de impuestos B
   */
  public int getTaxAmountB() {
    return tax_amount_b;
  }

  /**
   * Sets the value of the 'tax_amount_b' field.
   * Valor pagado por tarifa de impuestos B
   * @param value the value to set.
   */
  public void setTaxAmountB(int value) {
    this.tax_amount_b = value;
  }

  /**
   * Gets the value of the 'tax_amount_c' field.
   * @return Valor pagado por tarifa de impuestos C
   */
  public int getTaxAmountC() {
    return tax_amount_c;
  }

  /**
   * Sets the value of the 'tax_amount_c' field.
   * Valor pagado por tarifa de impuestos C
   * @param value the value to set.
   */
  public void setTaxAmountC(int value) {
    this.tax_amount_c = value;
  }

  /**
   * Gets the value of the 'tax_amount_d' field.
   * @return Valor pagado por tarifa de impuestos D
   */
  public int getTaxAmountD() {
    return tax_amount_d;
  }

  /**
   * Sets the value of the 'tax_amount_d' field.
   * Valor pagado por tarifa de impuestos D
   * @param value the value to set.
   */
  public void setTaxAmountD(int value) {
    this.tax_amount_d = value;
  }

  /**
   * Gets the value of the 'tax_sale_a' field.
   * @return Base para el impuesto de tarifa A
   */
  public int getTaxSaleA() {
    return tax_sale_a;
  }

  /**
   * Sets the value of the 'tax_sale_a' field.
   * Base para el impuesto de tarifa A
   * @param value the value to set.
   */
  public void setTaxSaleA(int value) {
    this.tax_sale_a = value;
  }

  /**
   * Gets the value of the 'tax_sale_b' field.
   * @return Base para el impuesto de tarifa B
   */
  public int getTaxSaleB() {
    return tax_sale_b;
  }

  /**
   * Sets the value of the 'tax_sale_b' field.
   * Base para el impuesto de tarifa B
   * @param value the value to set.
   */
  public void setTaxSaleB(int value) {
    this.tax_sale_b = value;
  }

  /**
   * Gets the value of the 'tax_sale_c' field.
   * @return Base para el impuesto de tarifa C
   */
  public int getTaxSaleC() {
    return tax_sale_c;
  }

  /**
   * Sets the value of the 'tax_sale_c' field.
   * Base para el impuesto de tarifa C
   * @param value the value to set.
   */
  public void setTaxSaleC(int value) {
    this.tax_sale_c = value;
  }

  /**
   * Gets the value of the 'tax_sale_d' field.
   * @return Base para el impuesto de tarifa D
   */
  public int getTaxSaleD() {
    return tax_sale_d;
  }

  /**
   * Sets the value of the 'tax_sale_d' field.
   * Base para el impuesto de tarifa D
   * @param value the value to set.
   */
  public void setTaxSaleD(int value) {
    this.tax_sale_d = value;
  }

  /**
   * Creates a new Tax RecordBuilder.
   * @return A new Tax RecordBuilder
   */
  public static Tax.Builder newBuilder() {
    return new Tax.Builder();
  }

  /**
   * Creates a new Tax RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new Tax RecordBuilder
   */
  public static Tax.Builder newBuilder(Tax.Builder other) {
    // A null source gives an empty builder rather than an exception. None of its fields are set
    // yet.
    if (other == null) {
      return new Tax.Builder();
    } else {
      return new Tax.Builder(other);
    }
  }

  /**
   * Creates a new Tax RecordBuilder by copying an existing Tax instance.
   * @param other The existing instance to copy.
   * @return A new Tax RecordBuilder
   */
  public static Tax.Builder newBuilder(Tax other) {
    // A null source gives an empty builder rather than an exception. None of its fields are set
    // yet.
    if (other == null) {
      return new Tax.Builder();
    } else {
      return new Tax.Builder(other);
    }
  }

  /**
   * RecordBuilder for Tax instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<Tax>
    implements org.apache.avro.data.RecordBuilder<Tax> {

    private int tax_amount_a;
    private int tax_amount_b;
    private int tax_amount_c;
    private int tax_amount_d;
    private int tax_sale_a;
    private int tax_sale_b;
    private int tax_sale_c;
    private int tax_sale_d;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(Tax.Builder other) {
      // The set-flags are copied from the other builder, so a field that was unset there stays
      // unset here and will still fail in build().
      super(other);
      if (isValidValue(fields()[0], other.tax_amount_a)) {
        this.tax_amount_a = data().deepCopy(fields()[0].schema(), other.tax_amount_a);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.tax_amount_b)) {
        this.tax_amount_b = data().deepCopy(fields()[1].schema(), other.tax_amount_b);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.tax_amount_c)) {
        this.tax_amount_c = data().deepCopy(fields()[2].schema(), other.tax_amount_c);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.tax_amount_d)) {
        this.tax_amount_d = data().deepCopy(fields()[3].schema(), other.tax_amount_d);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
      if (isValidValue(fields()[4], other.tax_sale_a)) {
        this.tax_sale_a = data().deepCopy(fields()[4].schema(), other.tax_sale_a);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
      if (isValidValue(fields()[5], other.tax_sale_b)) {
        this.tax_sale_b = data().deepCopy(fields()[5].schema(), other.tax_sale_b);
        fieldSetFlags()[5] = other.fieldSetFlags()[5];
      }
      if (isValidValue(fields()[6], other.tax_sale_c)) {
        this.tax_sale_c = data().deepCopy(fields()[6].schema(), other.tax_sale_c);
        fieldSetFlags()[6] = other.fieldSetFlags()[6];
      }
      if (isValidValue(fields()[7], other.tax_sale_d)) {
        this.tax_sale_d = data().deepCopy(fields()[7].schema(), other.tax_sale_d);
        fieldSetFlags()[7] = other.fieldSetFlags()[7];
      }
    }

    /**
     * Creates a Builder by copying an existing Tax instance
     * @param other The existing instance to copy.
     */
    private Builder(Tax other) {
      // Every field of a record holds a value, so each flag is set to true and build() on this
      // builder succeeds without further setters.
      super(SCHEMA$);
      if (isValidValue(fields()[0], other.tax_amount_a)) {
        this.tax_amount_a = data().deepCopy(fields()[0].schema(), other.tax_amount_a);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.tax_amount_b)) {
        this.tax_amount_b = data().deepCopy(fields()[1].schema(), other.tax_amount_b);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.tax_amount_c)) {
        this.tax_amount_c = data().deepCopy(fields()[2].schema(), other.tax_amount_c);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.tax_amount_d)) {
        this.tax_amount_d = data().deepCopy(fields()[3].schema(), other.tax_amount_d);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.tax_sale_a)) {
        this.tax_sale_a = data().deepCopy(fields()[4].schema(), other.tax_sale_a);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.tax_sale_b)) {
        this.tax_sale_b = data().deepCopy(fields()[5].schema(), other.tax_sale_b);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.tax_sale_c)) {
        this.tax_sale_c = data().deepCopy(fields()[6].schema(), other.tax_sale_c);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.tax_sale_d)) {
        this.tax_sale_d = data().deepCopy(fields()[7].schema(), other.tax_sale_d);
        fieldSetFlags()[7] = true;
      }
    }

    /**
      * Gets the value of the 'tax_amount_a' field.
      * Valor pagado por tarifa de impuestos A
      * @return The value.
      */
    public int getTaxAmountA() {
      return tax_amount_a;
    }

    /**
      * Sets the value of the 'tax_amount_a' field.
      * Valor pagado por tarifa de impuestos A
      * @param value The value of 'tax_amount_a'.
      * @return This builder.
      */
    public Tax.Builder setTaxAmountA(int value) {
      // For this int field the check always passes; the flag below is what build() relies on.
      validate(fields()[0], value);
      this.tax_amount_a = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'tax_amount_a' field has been set.
      * Valor pagado por tarifa de impuestos A
      * @return True if the 'tax_amount_a' field has been set, false otherwise.
      */
    public boolean hasTaxAmountA() {
      // This reports the flag, not the value. A field explicitly set to 0 counts as set, and a
      // field left at 0 by default does not.
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'tax_amount_a' field.
      * Valor pagado por tarifa de impuestos A
      * @return This builder.
      */
    public Tax.Builder clearTaxAmountA() {
      // Only the flag is cleared; the old value stays in the builder. Because the schema has no
      // default, build() fails until this field is set again.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'tax_amount_b' field.
      * Valor pagado por tarifa de impuestos B
      * @return The value.
      */
    public int getTaxAmountB() {
      return tax_amount_b;
    }

    /**
      * Sets the value of the 'tax_amount_b' field.
      * Valor pagado por tarifa de impuestos B
      * @param value The value of 'tax_amount_b'.
      * @return This builder.
      */
    public Tax.Builder setTaxAmountB(int value) {
      validate(fields()[1], value);
      this.tax_amount_b = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'tax_amount_b' field has been set.
      * Valor pagado por tarifa de impuestos B
      * @return True if the 'tax_amount_b' field has been set, false otherwise.
      */
    public boolean hasTaxAmountB() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'tax_amount_b' field.
      * Valor pagado por tarifa de impuestos B
      * @return This builder.
      */
    public Tax.Builder clearTaxAmountB() {
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'tax_amount_c' field.
      * Valor pagado por tarifa de impuestos C
      * @return The value.
      */
    public int getTaxAmountC() {
      return tax_amount_c;
    }

    /**
      * Sets the value of the 'tax_amount_c' field.
      * Valor pagado por tarifa de impuestos C
      * @param value The value of 'tax_amount_c'.
      * @return This builder.
      */
    public Tax.Builder setTaxAmountC(int value) {
      validate(fields()[2], value);
      this.tax_amount_c = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'tax_amount_c' field has been set.
      * Valor pagado por tarifa de impuestos C
      * @return True if the 'tax_amount_c' field has been set, false otherwise.
      */
    public boolean hasTaxAmountC() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'tax_amount_c' field.
      * Valor pagado por tarifa de impuestos C
      * @return This builder.
      */
    public Tax.Builder clearTaxAmountC() {
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'tax_amount_d' field.
      * Valor pagado por tarifa de impuestos D
      * @return The value.
      */
    public int getTaxAmountD() {
      return tax_amount_d;
    }

    /**
      * Sets the value of the 'tax_amount_d' field.
      * Valor pagado por tarifa de impuestos D
      * @param value The value of 'tax_amount_d'.
      * @return This builder.
      */
    public Tax.Builder setTaxAmountD(int value) {
      validate(fields()[3], value);
      this.tax_amount_d = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'tax_amount_d' field has been set.
      * Valor pagado por tarifa de impuestos D
      * @return True if the 'tax_amount_d' field has been set, false otherwise.
      */
    public boolean hasTaxAmountD() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'tax_amount_d' field.
      * Valor pagado por tarifa de impuestos D
      * @return This builder.
      */
    public Tax.Builder clearTaxAmountD() {
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'tax_sale_a' field.
      * Base para el impuesto de tarifa A
      * @return The value.
      */
    public int getTaxSaleA() {
      return tax_sale_a;
    }

    /**
      * Sets the value of the 'tax_sale_a' field.
      * Base para el impuesto de tarifa A
      * @param value The value of 'tax_sale_a'.
      * @return This builder.
      */
    public Tax.Builder setTaxSaleA(int value) {
      validate(fields()[4], value);
      this.tax_sale_a = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'tax_sale_a' field has been set.
      * Base para el impuesto de tarifa A
      * @return True if the 'tax_sale_a' field has been set, false otherwise.
      */
    public boolean hasTaxSaleA() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'tax_sale_a' field.
      * Base para el impuesto de tarifa A
      * @return This builder.
      */
    public Tax.Builder clearTaxSaleA() {
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'tax_sale_b' field.
      * Base para el impuesto de tarifa B
      * @return The value.
      */
    public int getTaxSaleB() {
      return tax_sale_b;
    }

    /**
      * Sets the value of the 'tax_sale_b' field.
      * Base para el impuesto de tarifa B
      * @param value The value of 'tax_sale_b'.
      * @return This builder.
      */
    public Tax.Builder setTaxSaleB(int value) {
      validate(fields()[5], value);
      this.tax_sale_b = value;
      fieldSetFlags()[5] = true;
      return this;
    }

    /**
      * Checks whether the 'tax_sale_b' field has been set.
      * Base para el impuesto de tarifa B
      * @return True if the 'tax_sale_b' field has been set, false otherwise.
      */
    public boolean hasTaxSaleB() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'tax_sale_b' field.
      * Base para el impuesto de tarifa B
      * @return This builder.
      */
    public Tax.Builder clearTaxSaleB() {
      fieldSetFlags()[5] = false;
      return this;
    }

    /**
      * Gets the value of the 'tax_sale_c' field.
      * Base para el impuesto de tarifa C
      * @return The value.
      */
    public int getTaxSaleC() {
      return tax_sale_c;
    }

    /**
      * Sets the value of the 'tax_sale_c' field.
      * Base para el impuesto de tarifa C
      * @param value The value of 'tax_sale_c'.
      * @return This builder.
      */
    public Tax.Builder setTaxSaleC(int value) {
      validate(fields()[6], value);
      this.tax_sale_c = value;
      fieldSetFlags()[6] = true;
      return this;
    }

    /**
      * Checks whether the 'tax_sale_c' field has been set.
      * Base para el impuesto de tarifa C
      * @return True if the 'tax_sale_c' field has been set, false otherwise.
      */
    public boolean hasTaxSaleC() {
      return fieldSetFlags()[6];
    }


    /**
      * Clears the value of the 'tax_sale_c' field.
      * Base para el impuesto de tarifa C
      * @return This builder.
      */
    public Tax.Builder clearTaxSaleC() {
      fieldSetFlags()[6] = false;
      return this;
    }

    /**
      * Gets the value of the 'tax_sale_d' field.
      * Base para el impuesto de tarifa D
      * @return The value.
      */
    public int getTaxSaleD() {
      return tax_sale_d;
    }

    /**
      * Sets the value of the 'tax_sale_d' field.
      * Base para el impuesto de tarifa D
      * @param value The value of 'tax_sale_d'.
      * @return This builder.
      */
    public Tax.Builder setTaxSaleD(int value) {
      validate(fields()[7], value);
      this.tax_sale_d = value;
      fieldSetFlags()[7] = true;
      return this;
    }

    /**
      * Checks whether the 'tax_sale_d' field has been set.
      * Base para el impuesto de tarifa D
      * @return True if the 'tax_sale_d' field has been set, false otherwise.
      */
    public boolean hasTaxSaleD() {
      return fieldSetFlags()[7];
    }


    /**
      * Clears the value of the 'tax_sale_d' field.
      * Base para el impuesto de tarifa D
      * @return This builder.
      */
    public Tax.Builder clearTaxSaleD() {
      fieldSetFlags()[7] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Tax build() {
      try {
        Tax record = new Tax();
        // An unset field falls back to defaultValue. No field in this schema has a default, so
        // that call throws AvroMissingFieldException. The Integer cast is unboxed into the int
        // field.
        record.tax_amount_a = fieldSetFlags()[0] ? this.tax_amount_a : (java.lang.Integer) defaultValue(fields()[0]);
        record.tax_amount_b = fieldSetFlags()[1] ? this.tax_amount_b : (java.lang.Integer) defaultValue(fields()[1]);
        record.tax_amount_c = fieldSetFlags()[2] ? this.tax_amount_c : (java.lang.Integer) defaultValue(fields()[2]);
        record.tax_amount_d = fieldSetFlags()[3] ? this.tax_amount_d : (java.lang.Integer) defaultValue(fields()[3]);
        record.tax_sale_a = fieldSetFlags()[4] ? this.tax_sale_a : (java.lang.Integer) defaultValue(fields()[4]);
        record.tax_sale_b = fieldSetFlags()[5] ? this.tax_sale_b : (java.lang.Integer) defaultValue(fields()[5]);
        record.tax_sale_c = fieldSetFlags()[6] ? this.tax_sale_c : (java.lang.Integer) defaultValue(fields()[6]);
        record.tax_sale_d = fieldSetFlags()[7] ? this.tax_sale_d : (java.lang.Integer) defaultValue(fields()[7]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        throw e;
      } catch (java.lang.Exception e) {
        // Any other failure is wrapped as an unchecked AvroRuntimeException.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * This writer uses SCHEMA$ and serves Java serialization through writeExternal.
   */
  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumWriter<Tax>
    WRITER$ = (org.apache.avro.io.DatumWriter<Tax>)MODEL$.createDatumWriter(SCHEMA$);

  /**
   * The body is written as plain Avro binary with no header or fingerprint, so only readExternal
   * with the same schema can read it back.
   */
  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  /**
   * The reader expects data written with SCHEMA$, since SCHEMA$ serves as both writer and reader
   * schema here.
   */
  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumReader<Tax>
    READER$ = (org.apache.avro.io.DatumReader<Tax>)MODEL$.createDatumReader(SCHEMA$);

  /**
   * The object's fields are overwritten in place. Java serialization constructs the object first
   * through the public no-argument constructor.
   */
  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true makes the Avro datum reader and writer call customEncode and customDecode
   * instead of walking the fields generically.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    // The fields are written in schema order as Avro ints, which use zig-zag varint encoding. For
    // example, 0 takes one byte, -1 takes one byte, 150 zig-zags to 300 and takes two bytes, and
    // Integer.MAX_VALUE takes five. The order must match SCHEMA$ or readers will assign the values
    // to the wrong fields.
    out.writeInt(this.tax_amount_a);

    out.writeInt(this.tax_amount_b);

    out.writeInt(this.tax_amount_c);

    out.writeInt(this.tax_amount_d);

    out.writeInt(this.tax_sale_a);

    out.writeInt(this.tax_sale_b);

    out.writeInt(this.tax_sale_c);

    out.writeInt(this.tax_sale_d);

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // The result is null when the writer's field order matches this class, allowing a straight
    // read in schema order. Otherwise it lists the fields in the order they appear in the incoming
    // data.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      this.tax_amount_a = in.readInt();

      this.tax_amount_b = in.readInt();

      this.tax_amount_c = in.readInt();

      this.tax_amount_d = in.readInt();

      this.tax_sale_a = in.readInt();

      this.tax_sale_b = in.readInt();

      this.tax_sale_c = in.readInt();

      this.tax_sale_d = in.readInt();

    } else {
      // Exactly eight fields are read here, one per schema field. Each is dispatched by its
      // position in this class rather than by its place in the stream.
      for (int i = 0; i < 8; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          this.tax_amount_a = in.readInt();
          break;

        case 1:
          this.tax_amount_b = in.readInt();
          break;

        case 2:
          this.tax_amount_c = in.readInt();
          break;

        case 3:
          this.tax_amount_d = in.readInt();
          break;

        case 4:
          this.tax_sale_a = in.readInt();
          break;

        case 5:
          this.tax_sale_b = in.readInt();
          break;

        case 6:
          this.tax_sale_c = in.readInt();
          break;

        case 7:
          this.tax_sale_d = in.readInt();
          break;

        default:
          // A position outside 0..7 means the decoder's field list does not match this schema, so
          // decoding stops instead of guessing.
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
