package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;
import org.apache.avro.util.Utf8;

/** Descuento Comercial otorgado en la transacción */
@org.apache.avro.specific.AvroGenerated
public class CommercialDiscount extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  private static final long serialVersionUID = -2071759411484509101L;
  /**
   * Field positions 0 to 9 in this schema drive get, put, the Builder's fields() and flag indexes,
   * and the read and write order in customEncode and customDecode. Any change to the field list
   * must be mirrored in all of them. The four nullable fields are unions with null first and
   * default null.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"CommercialDiscount\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Descuento Comercial otorgado en la transacción\",\"fields\":[{\"name\":\"promotion_id\",\"type\":\"int\",\"doc\":\"Identificador de la promoción\"},{\"name\":\"promotion_rule_id\",\"type\":\"int\",\"doc\":\"Identificador de la regla de la promoción\"},{\"name\":\"promotion_rule_type_code\",\"type\":\"int\",\"doc\":\"Identificador del tipo de la promoción (enum)\"},{\"name\":\"disgroup\",\"type\":\"int\",\"doc\":\"Identificador del grupo de descuento\"},{\"name\":\"provider_id\",\"type\":[\"null\",\"int\"],\"doc\":\"Identificador del proveedor que patrocinó la promoción\",\"default\":null},{\"name\":\"applicable_code\",\"type\":\"long\",\"doc\":\"Código del artículo al que se aplica este descuento\"},{\"name\":\"amount\",\"type\":\"int\",\"doc\":\"Valor del descuento\"},{\"name\":\"segment\",\"type\":[\"null\",\"int\"],\"doc\":\"Segmento de fidelización al que aplica\",\"default\":null},{\"name\":\"discount_base\",\"type\":[\"null\",\"int\"],\"doc\":\"Base de descuento que se aplica\",\"default\":null},{\"name\":\"cost_center\",\"type\":[\"null\",\"string\"],\"doc\":\"Identificador del centro de costo que le fue asignado a la promoción de SCAP\",\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * One SpecificData instance backs the encoder, the decoder, and the datum writer and reader of
   * this class.
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * Produces Avro single-object encoding: each message starts with a header carrying the
   * fingerprint of SCHEMA$, followed by the binary body.
   */
  private static final BinaryMessageEncoder<CommercialDiscount> ENCODER =
      new BinaryMessageEncoder<CommercialDiscount>(MODEL$, SCHEMA$);

  /**
   * Decodes only messages whose header fingerprint matches SCHEMA$. Use createDecoder with a
   * SchemaStore to read messages written with other schemas.
   */
  private static final BinaryMessageDecoder<CommercialDiscount> DECODER =
      new BinaryMessageDecoder<CommercialDiscount>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageEncoder instance used by this class.
   * @return the message encoder used by this class
   */
  public static BinaryMessageEncoder<CommercialDiscount> getEncoder() {
    // The same shared encoder also serves toByteBuffer.
    return ENCODER;
  }

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<CommercialDiscount> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<CommercialDiscount> createDecoder(SchemaStore resolver) {
    // Builds a new decoder on every call. The resolver is consulted for fingerprints other than
    // that of SCHEMA$, and the decoded data is resolved into SCHEMA$.
    return new BinaryMessageDecoder<CommercialDiscount>(MODEL$, SCHEMA$, resolver);
  }

  /** Serializes this CommercialDiscount to a ByteBuffer. */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    return ENCODER.encode(this);
  }

  /** Deserializes a CommercialDiscount from a ByteBuffer. */
  public static CommercialDiscount fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // Fails if the buffer lacks a valid single-object header or carries a fingerprint this decoder
    // cannot match.
    return DECODER.decode(b);
  }

   private int promotion_id;
  private int promotion_rule_id;
  private int promotion_rule_type_code;
  private int disgroup;
  private java.lang.Integer provider_id;
  private long applicable_code;
  private int amount;
  private java.lang.Integer segment;
  private java.lang.Integer discount_base;
  private java.lang.CharSequence cost_center;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public CommercialDiscount() {}

  /**
   * All-args constructor.
   * @param promotion_id Identificador de la promoción
   * @param promotion_rule_id Identificador de la regla de la promoción
   * @param promotion_rule_type_code Identificador del tipo de la promoción (enum)
   * @param disgroup Identificador del grupo de descuento
   * @param provider_id Identificador del proveedor que patrocinó la promoción
   * @param applicable_code Código del artículo al que se aplica este descuento
   * @param amount Valor del descuento
   * @param segment Segmento de fidelización al que aplica
   * @param discount_base Base de descuento que se aplica
   * @param cost_center Identificador del centro de costo que le fue asignado a la promoción de SCAP
   */
  public CommercialDiscount(java.lang.Integer promotion_id, java.lang.Integer promotion_rule_id, java.lang.Integer promotion_rule_type_code, java.lang.Integer disgroup, java.lang.Integer provider_id, java.lang.Long applicable_code, java.lang.Integer amount, java.lang.Integer segment, java.lang.Integer discount_base, java.lang.CharSequence cost_center) {
    // Each boxed argument is unboxed into a primitive field. So a null promotion_id,
    // promotion_rule_id, promotion_rule_type_code, disgroup, applicable_code or amount throws
    // NullPointerException. Only provider_id, segment, discount_base and cost_center accept null.
    // No argument is validated against the schema.
    this.promotion_id = promotion_id;
    this.promotion_rule_id = promotion_rule_id;
    this.promotion_rule_type_code = promotion_rule_type_code;
    this.disgroup = disgroup;
    this.provider_id = provider_id;
    this.applicable_code = applicable_code;
    this.amount = amount;
    this.segment = segment;
    this.discount_base = discount_base;
    this.cost_center = cost_center;
  }

  @Override
  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  @Override
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  @Override
  public java.lang.Object get(int field$) {
    // Indexes follow the field order in SCHEMA$, and primitive fields come back boxed.
    switch (field$) {
    case 0: return promotion_id;
    case 1: return promotion_rule_id;
    case 2: return promotion_rule_type_code;
    case 3: return disgroup;
    case 4: return provider_id;
    case 5: return applicable_code;
    case 6: return amount;
    case 7: return segment;
    case 8: return discount_base;
    case 9: return cost_center;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call.
  @Override
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // Cases 0 to 3, 5 and 6 unbox into primitives, so a null value throws NullPointerException. A
    // value of another type throws ClassCastException; applicable_code needs a Long, not an
    // Integer.
    case 0: promotion_id = (java.lang.Integer)value$; break;
    case 1: promotion_rule_id = (java.lang.Integer)value$; break;
    case 2: promotion_rule_type_code = (java.lang.Integer)value$; break;
    case 3: disgroup = (java.lang.Integer)value$; break;
    case 4: provider_id = (java.lang.Integer)value$; break;
    case 5: applicable_code = (java.lang.Long)value$; break;
    case 6: amount = (java.lang.Integer)value$; break;
    case 7: segment = (java.lang.Integer)value$; break;
    case 8: discount_base = (java.lang.Integer)value$; break;
    case 9: cost_center = (java.lang.CharSequence)value$; break;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * Gets the value of the 'promotion_id' field.
   * @return Identificador de la promoción
   */
  public int getPromotionId() {
    return promotion_id;
  }



  /**
   * Sets the value of the 'promotion_id' field.
   * Identificador de la promoción
   * @param value the value to set.
   */
  public void setPromotionId(int value) {
    // Record setters store the value without validation, unlike the Builder setters.
    this.promotion_id = value;
  }

  /**
   * Gets the value of the 'promotion_rule_id' field.
   * @return Identificador de la regla de la promoción
   */
  public int getPromotionRuleId() {
    return promotion_rule_id;
  }



  /**
   * Sets the value of the 'promotion_rule_id' field.
   * Identificador de la regla de la promoción
   * @param value the value to set.
   */
  public void setPromotionRuleId(int value) {
    this.promotion_rule_id = value;
  }

  /**
   * Gets the value of the 'promotion_rule_type_code' field.
   * @return Identificador del tipo de la promoción (enum)
   */
  public int getPromotionRuleTypeCode() {
    return promotion_rule_type_code;
  }



  /**
   * Sets the value of the 'promotion_rule_type_code' field.
   * Identificador del tipo de la promoción (enum)
   * @param value the value to set.
   */
  public void setPromotionRuleTypeCode(int value) {
    this.promotion_rule_type_code = value;
  }

  /**
   * Gets the value of the 'disgroup' field.
   * @return Identificador del grupo de descuento
   */
  public int getDisgroup() {
    return disgroup;
  }



  /**
   * Sets the value of the 'disgroup' field.
   * Identificador del grupo de descuento
   * @param value the value to set.
   */
  public void setDisgroup(int value) {
    this.disgroup = value;
  }

  /**
   * Gets the value of the 'provider_id' field.
   * @return Identificador del proveedor que patrocinó la promoción
   */
  public java.lang.Integer getProviderId() {
    return provider_id;
  }



  /**
   * Sets the value of the 'provider_id' field.
   * Identificador del proveedor que patrocinó la promoción
   * @param value the value to set.
   */
  public void setProviderId(java.lang.Integer value) {
    this.provider_id = value;
  }

  /**
   * Gets the value of the 'applicable_code' field.
   * @return Código del artículo al que se aplica este descuento
   */
  public long getApplicableCode() {
    return applicable_code;
  }



  /**
   * Sets the value of the 'applicable_code' field.
   * Código del artículo al que se aplica este descuento
   * @param value the value to set.
   */
  public void setApplicableCode(long value) {
    this.applicable_code = value;
  }

  /**
   * Gets the value of the 'amount' field.
   * @return Valor del descuento
   */
  public int getAmount() {
    return amount;
  }



  /**
   * Sets the value of the 'amount' field.
   * Valor del descuento
   * @param value the value to set.
   */
  public void setAmount(int value) {
    this.amount = value;
  }

  /**
   * Gets the value of the 'segment' field.
   * @return Segmento de fidelización al que aplica
   */
  public java.lang.Integer getSegment() {
    return segment;
  }



  /**
   * Sets the value of the 'segment' field.
   * Segmento de fidelización al que aplica
   * @param value the value to set.
   */
  public void setSegment(java.lang.Integer value) {
    this.segment = value;
  }

  /**
   * Gets the value of the 'discount_base' field.
   * @return Base de descuento que se aplica
   */
  public java.lang.Integer getDiscountBase() {
    return discount_base;
  }



  /**
   * Sets the value of the 'discount_base' field.
   * Base de descuento que se aplica
   * @param value the value to set.
   */
  public void setDiscountBase(java.lang.Integer value) {
    this.discount_base = value;
  }

  /**
   * Gets the value of the 'cost_center' field.
   * @return Identificador del centro de costo que le fue asignado a la promoción de SCAP
   */
  public java.lang.CharSequence getCostCenter() {
    return cost_center;
  }



  /**
   * Sets the value of the 'cost_center' field.
   * Identificador del centro de costo que le fue asignado a la promoción de SCAP
   * @param value the value to set.
   */
  public void setCostCenter(java.lang.CharSequence value) {
    this.cost_center = value;
  }

  /**
   * Creates a new CommercialDiscount RecordBuilder.
   * @return A new CommercialDiscount RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.CommercialDiscount.Builder newBuilder() {
    // All fields start unset, so build() succeeds only after the six fields without a default have
    // been set.
    return new com.bravetix.tlc.model.avro.CommercialDiscount.Builder();
  }

  /**
   * Creates a new CommercialDiscount RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new CommercialDiscount RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.CommercialDiscount.Builder newBuilder(com.bravetix.tlc.model.avro.CommercialDiscount.Builder other) {
    // A null argument yields an empty builder rather than throwing.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.CommercialDiscount.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.CommercialDiscount.Builder(other);
    }
  }

  /**
   * Creates a new CommercialDiscount RecordBuilder by copying an existing CommercialDiscount instance.
   * @param other The existing instance to copy.
   * @return A new CommercialDiscount RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.CommercialDiscount.Builder newBuilder(com.bravetix.tlc.model.avro.CommercialDiscount other) {
    // A null record likewise yields an empty builder.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.CommercialDiscount.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.CommercialDiscount.Builder(other);
    }
  }

  /**
   * RecordBuilder for CommercialDiscount instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<CommercialDiscount>
    implements org.apache.avro.data.RecordBuilder<CommercialDiscount> {

    private int promotion_id;
    private int promotion_rule_id;
    private int promotion_rule_type_code;
    private int disgroup;
    private java.lang.Integer provider_id;
    private long applicable_code;
    private int amount;
    private java.lang.Integer segment;
    private java.lang.Integer discount_base;
    private java.lang.CharSequence cost_center;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.CommercialDiscount.Builder other) {
      // Each set flag is copied together with its value. A field unset in the source stays unset
      // here and still falls back to its default in build(). deepCopy keeps the copy independent
      // of a mutable value held by the source.
      super(other);
      if (isValidValue(fields()[0], other.promotion_id)) {
        this.promotion_id = data().deepCopy(fields()[0].schema(), other.promotion_id);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.promotion_rule_id)) {
        this.promotion_rule_id = data().deepCopy(fields()[1].schema(), other.promotion_rule_id);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.promotion_rule_type_code)) {
        this.promotion_rule_type_code = data().deepCopy(fields()[2].schema(), other.promotion_rule_type_code);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.disgroup)) {
        this.disgroup = data().deepCopy(fields()[3].schema(), other.disgroup);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
      if (isValidValue(fields()[4], other.provider_id)) {
        this.provider_id = data().deepCopy(fields()[4].schema(), other.provider_id);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
      if (isValidValue(fields()[5], other.applicable_code)) {
        this.applicable_code = data().deepCopy(fields()[5].schema(), other.applicable_code);
        fieldSetFlags()[5] = other.fieldSetFlags()[5];
      }
      if (isValidValue(fields()[6], other.amount)) {
        this.amount = data().deepCopy(fields()[6].schema(), other.amount);
        fieldSetFlags()[6] = other.fieldSetFlags()[6];
      }
      if (isValidValue(fields()[7], other.segment)) {
        this.segment = data().deepCopy(fields()[7].schema(), other.segment);
        fieldSetFlags()[7] = other.fieldSetFlags()[7];
      }
      if (isValidValue(fields()[8], other.discount_base)) {
        this.discount_base = data().deepCopy(fields()[8].schema(), other.discount_base);
        fieldSetFlags()[8] = other.fieldSetFlags()[8];
      }
      if (isValidValue(fields()[9], other.cost_center)) {
        this.cost_center = data().deepCopy(fields()[9].schema(), other.cost_center);
        fieldSetFlags()[9] = other.fieldSetFlags()[9];
      }
    }

    /**
     * Creates a Builder by copying an existing CommercialDiscount instance
     * @param other The existing instance to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.CommercialDiscount other) {
      // Every field is marked set, because a record always holds a value for each one: primitives
      // box to non-null values, and null is valid for the four nullable fields. A builder copied
      // from a record therefore builds without using defaults.
      super(SCHEMA$);
      if (isValidValue(fields()[0], other.promotion_id)) {
        this.promotion_id = data().deepCopy(fields()[0].schema(), other.promotion_id);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.promotion_rule_id)) {
        this.promotion_rule_id = data().deepCopy(fields()[1].schema(), other.promotion_rule_id);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.promotion_rule_type_code)) {
        this.promotion_rule_type_code = data().deepCopy(fields()[2].schema(), other.promotion_rule_type_code);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.disgroup)) {
        this.disgroup = data().deepCopy(fields()[3].schema(), other.disgroup);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.provider_id)) {
        this.provider_id = data().deepCopy(fields()[4].schema(), other.provider_id);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.applicable_code)) {
        this.applicable_code = data().deepCopy(fields()[5].schema(), other.applicable_code);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.amount)) {
        this.amount = data().deepCopy(fields()[6].schema(), other.amount);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.segment)) {
        this.segment = data().deepCopy(fields()[7].schema(), other.segment);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.discount_base)) {
        this.discount_base = data().deepCopy(fields()[8].schema(), other.discount_base);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.cost_center)) {
        this.cost_center = data().deepCopy(fields()[9].schema(), other.cost_center);
        fieldSetFlags()[9] = true;
      }
    }

    /**
      * Gets the value of the 'promotion_id' field.
      * Identificador de la promoción
      * @return The value.
      */
    public int getPromotionId() {
      return promotion_id;
    }



    /**
      * Sets the value of the 'promotion_id' field.
      * Identificador de la promoción
      * @param value The value of 'promotion_id'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder setPromotionId(int value) {
      // validate throws AvroRuntimeException for a null value on a field whose schema rejects
      // null. A primitive argument is never null, so this check always passes here.
      validate(fields()[0], value);
      this.promotion_id = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'promotion_id' field has been set.
      * Identificador de la promoción
      * @return True if the 'promotion_id' field has been set, false otherwise.
      */
    public boolean hasPromotionId() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'promotion_id' field.
      * Identificador de la promoción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder clearPromotionId() {
      // Only the flag is reset. The old value stays in the field, but build() ignores it.
      // promotion_id has no schema default, so build() throws AvroMissingFieldException until the
      // field is set again.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'promotion_rule_id' field.
      * Identificador de la regla de la promoción
      * @return The value.
      */
    public int getPromotionRuleId() {
      return promotion_rule_id;
    }



    /**
      * Sets the value of the 'promotion_rule_id' field.
      * Identificador de la regla de la promoción
      * @param value The value of 'promotion_rule_id'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder setPromotionRuleId(int value) {
      validate(fields()[1], value);
      this.promotion_rule_id = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'promotion_rule_id' field has been set.
      * Identificador de la regla de la promoción
      * @return True if the 'promotion_rule_id' field has been set, false otherwise.
      */
    public boolean hasPromotionRuleId() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'promotion_rule_id' field.
      * Identificador de la regla de la promoción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder clearPromotionRuleId() {
      // As with clearPromotionId, the value is kept but ignored, and build() throws
      // AvroMissingFieldException because this field has no default.
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'promotion_rule_type_code' field.
      * Identificador del tipo de la promoción (enum)
      * @return The value.
      */
    public int getPromotionRuleTypeCode() {
      return promotion_rule_type_code;
    }



    /**
      * Sets the value of the 'promotion_rule_type_code' field.
      * Identificador del tipo de la promoción (enum)
      * @param value The value of 'promotion_rule_type_code'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder setPromotionRuleTypeCode(int value) {
      validate(fields()[2], value);
      this.promotion_rule_type_code = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'promotion_rule_type_code' field has been set.
      * Identificador del tipo de la promoción (enum)
      * @return True if the 'promotion_rule_type_code' field has been set, false otherwise.
      */
    public boolean hasPromotionRuleTypeCode() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'promotion_rule_type_code' field.
      * Identificador del tipo de la promoción (enum)
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder clearPromotionRuleTypeCode() {
      // As with clearPromotionId, build() fails until this field is set again, because it has no
      // default.
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'disgroup' field.
      * Identificador del grupo de descuento
      * @return The value.
      */
    public int getDisgroup() {
      return disgroup;
    }



    /**
      * Sets the value of the 'disgroup' field.
      * Identificador del grupo de descuento
      * @param value The value of 'disgroup'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder setDisgroup(int value) {
      validate(fields()[3], value);
      this.disgroup = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'disgroup' field has been set.
      * Identificador del grupo de descuento
      * @return True if the 'disgroup' field has been set, false otherwise.
      */
    public boolean hasDisgroup() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'disgroup' field.
      * Identificador del grupo de descuento
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder clearDisgroup() {
      // As with clearPromotionId, build() fails until this field is set again, because it has no
      // default.
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'provider_id' field.
      * Identificador del proveedor que patrocinó la promoción
      * @return The value.
      */
    public java.lang.Integer getProviderId() {
      return provider_id;
    }



    /**
      * Sets the value of the 'provider_id' field.
      * Identificador del proveedor que patrocinó la promoción
      * @param value The value of 'provider_id'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder setProviderId(java.lang.Integer value) {
      // null is accepted here because the field's union includes null. It marks the field as set
      // with an explicit null, which build() keeps.
      validate(fields()[4], value);
      this.provider_id = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'provider_id' field has been set.
      * Identificador del proveedor que patrocinó la promoción
      * @return True if the 'provider_id' field has been set, false otherwise.
      */
    public boolean hasProviderId() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'provider_id' field.
      * Identificador del proveedor que patrocinó la promoción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder clearProviderId() {
      // Both the value and the flag are reset, and build() then takes the schema default null.
      provider_id = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'applicable_code' field.
      * Código del artículo al que se aplica este descuento
      * @return The value.
      */
    public long getApplicableCode() {
      return applicable_code;
    }



    /**
      * Sets the value of the 'applicable_code' field.
      * Código del artículo al que se aplica este descuento
      * @param value The value of 'applicable_code'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder setApplicableCode(long value) {
      validate(fields()[5], value);
      this.applicable_code = value;
      fieldSetFlags()[5] = true;
      return this;
    }

    /**
      * Checks whether the 'applicable_code' field has been set.
      * Código del artículo al que se aplica este descuento
      * @return True if the 'applicable_code' field has been set, false otherwise.
      */
    public boolean hasApplicableCode() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'applicable_code' field.
      * Código del artículo al que se aplica este descuento
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder clearApplicableCode() {
      // As with clearPromotionId, build() fails until this field is set again, because it has no
      // default.
      fieldSetFlags()[5] = false;
      return this;
    }

    /**
      * Gets the value of the 'amount' field.
      * Valor del descuento
      * @return The value.
      */
    public int getAmount() {
      return amount;
    }



    /**
      * Sets the value of the 'amount' field.
      * Valor del descuento
      * @param value The value of 'amount'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder setAmount(int value) {
      validate(fields()[6], value);
      this.amount = value;
      fieldSetFlags()[6] = true;
      return this;
    }

    /**
      * Checks whether the 'amount' field has been set.
      * Valor del descuento
      * @return True if the 'amount' field has been set, false otherwise.
      */
    public boolean hasAmount() {
      return fieldSetFlags()[6];
    }


    /**
      * Clears the value of the 'amount' field.
      * Valor del descuento
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder clearAmount() {
      // As with clearPromotionId, build() fails until this field is set again, because it has no
      // default.
      fieldSetFlags()[6] = false;
      return this;
    }

    /**
      * Gets the value of the 'segment' field.
      * Segmento de fidelización al que aplica
      * @return The value.
      */
    public java.lang.Integer getSegment() {
      return segment;
    }



    /**
      * Sets the value of the 'segment' field.
      * Segmento de fidelización al que aplica
      * @param value The value of 'segment'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder setSegment(java.lang.Integer value) {
      validate(fields()[7], value);
      this.segment = value;
      fieldSetFlags()[7] = true;
      return this;
    }

    /**
      * Checks whether the 'segment' field has been set.
      * Segmento de fidelización al que aplica
      * @return True if the 'segment' field has been set, false otherwise.
      */
    public boolean hasSegment() {
      return fieldSetFlags()[7];
    }


    /**
      * Clears the value of the 'segment' field.
      * Segmento de fidelización al que aplica
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder clearSegment() {
      segment = null;
      fieldSetFlags()[7] = false;
      return this;
    }

    /**
      * Gets the value of the 'discount_base' field.
      * Base de descuento que se aplica
      * @return The value.
      */
    public java.lang.Integer getDiscountBase() {
      return discount_base;
    }



    /**
      * Sets the value of the 'discount_base' field.
      * Base de descuento que se aplica
      * @param value The value of 'discount_base'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder setDiscountBase(java.lang.Integer value) {
      validate(fields()[8], value);
      this.discount_base = value;
      fieldSetFlags()[8] = true;
      return this;
    }

    /**
      * Checks whether the 'discount_base' field has been set.
      * Base de descuento que se aplica
      * @return True if the 'discount_base' field has been set, false otherwise.
      */
    public boolean hasDiscountBase() {
      return fieldSetFlags()[8];
    }


    /**
      * Clears the value of the 'discount_base' field.
      * Base de descuento que se aplica
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder clearDiscountBase() {
      discount_base = null;
      fieldSetFlags()[8] = false;
      return this;
    }

    /**
      * Gets the value of the 'cost_center' field.
      * Identificador del centro de costo que le fue asignado a la promoción de SCAP
      * @return The value.
      */
    public java.lang.CharSequence getCostCenter() {
      return cost_center;
    }



    /**
      * Sets the value of the 'cost_center' field.
      * Identificador del centro de costo que le fue asignado a la promoción de SCAP
      * @param value The value of 'cost_center'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder setCostCenter(java.lang.CharSequence value) {
      // Any CharSequence is stored as given, String or Utf8. null is accepted because the union
      // includes it.
      validate(fields()[9], value);
      this.cost_center = value;
      fieldSetFlags()[9] = true;
      return this;
    }

    /**
      * Checks whether the 'cost_center' field has been set.
      * Identificador del centro de costo que le fue asignado a la promoción de SCAP
      * @return True if the 'cost_center' field has been set, false otherwise.
      */
    public boolean hasCostCenter() {
      return fieldSetFlags()[9];
    }


    /**
      * Clears the value of the 'cost_center' field.
      * Identificador del centro de costo que le fue asignado a la promoción de SCAP
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.CommercialDiscount.Builder clearCostCenter() {
      cost_center = null;
      fieldSetFlags()[9] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public CommercialDiscount build() {
      try {
        // Starts from the no-arg constructor, with int and long fields at 0 and nullable fields at
        // null; every field is overwritten below.
        CommercialDiscount record = new CommercialDiscount();
        // Each field falls back to its schema default when its flag is unset. Only provider_id,
        // segment, discount_base and cost_center have a default, which is null. For the other six
        // an unset flag makes defaultValue throw AvroMissingFieldException. For example, a builder
        // with only setPromotionId called fails on the next line, at promotion_rule_id.
        record.promotion_id = fieldSetFlags()[0] ? this.promotion_id : (java.lang.Integer) defaultValue(fields()[0]);
        record.promotion_rule_id = fieldSetFlags()[1] ? this.promotion_rule_id : (java.lang.Integer) defaultValue(fields()[1]);
        record.promotion_rule_type_code = fieldSetFlags()[2] ? this.promotion_rule_type_code : (java.lang.Integer) defaultValue(fields()[2]);
        record.disgroup = fieldSetFlags()[3] ? this.disgroup : (java.lang.Integer) defaultValue(fields()[3]);
        record.provider_id = fieldSetFlags()[4] ? this.provider_id : (java.lang.Integer) defaultValue(fields()[4]);
        record.applicable_code = fieldSetFlags()[5] ? this.applicable_code : (java.lang.Long) defaultValue(fields()[5]);
        record.amount = fieldSetFlags()[6] ? this.amount : (java.lang.Integer) defaultValue(fields()[6]);
        record.segment = fieldSetFlags()[7] ? this.segment : (java.lang.Integer) defaultValue(fields()[7]);
        record.discount_base = fieldSetFlags()[8] ? this.discount_base : (java.lang.Integer) defaultValue(fields()[8]);
        record.cost_center = fieldSetFlags()[9] ? this.cost_center : (java.lang.CharSequence) defaultValue(fields()[9]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        // Missing-field errors propagate unchanged. Every other exception is wrapped as
        // AvroRuntimeException below.
        throw e;
      } catch (java.lang.Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * Used only by Java serialization through writeExternal. readExternal assumes the same SCHEMA$,
   * since no schema travels with these bytes.
   */
  private static final org.apache.avro.io.DatumWriter<CommercialDiscount>
    WRITER$ = (org.apache.avro.io.DatumWriter<CommercialDiscount>)MODEL$.createDatumWriter(SCHEMA$);

  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    // Writes the fields as plain Avro binary onto the ObjectOutput, without the single-object
    // header that toByteBuffer adds.
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  private static final org.apache.avro.io.DatumReader<CommercialDiscount>
    READER$ = (org.apache.avro.io.DatumReader<CommercialDiscount>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true makes the specific datum writer and reader call customEncode and customDecode
   * below instead of walking the schema generically.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    // Avro binary carries no field names or tags, so these writes must follow the field order of
    // SCHEMA$ exactly. Swapping two int writes would still give decodable bytes, but with the
    // values in the wrong fields.
    out.writeInt(this.promotion_id);

    out.writeInt(this.promotion_rule_id);

    out.writeInt(this.promotion_rule_type_code);

    out.writeInt(this.disgroup);

    // The branch index follows the union order ["null","int"] in the schema: 0 marks null and 1
    // marks a value. Reordering a union in the schema means flipping these indexes here and in
    // customDecode.
    if (this.provider_id == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.provider_id);
    }

    // applicable_code is the only long field, so its writeLong and readLong calls must stay paired
    // with its long type.
    out.writeLong(this.applicable_code);

    out.writeInt(this.amount);

    if (this.segment == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.segment);
    }

    if (this.discount_base == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.discount_base);
    }

    if (this.cost_center == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      // The string is written as a length prefix followed by its UTF-8 bytes.
      out.writeString(this.cost_center);
    }

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // readFieldOrderIfDiff returns null when the writer's schema lists the fields in the same
    // order as SCHEMA$, so the branch below reads them straight through. Otherwise it returns the
    // reader's fields in the order the writer wrote them, and the loop dispatches on each field's
    // reader position.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      // Without a reordering, values are read in exactly the order customEncode writes them.
      this.promotion_id = in.readInt();

      this.promotion_rule_id = in.readInt();

      this.promotion_rule_type_code = in.readInt();

      this.disgroup = in.readInt();

      // Any branch other than 1 is read as null. The ResolvingDecoder has already mapped the
      // writer's union branch onto the reader's two-branch union, so 0 is the only other index
      // returned.
      if (in.readIndex() != 1) {
        in.readNull();
        this.provider_id = null;
      } else {
        this.provider_id = in.readInt();
      }

      this.applicable_code = in.readLong();

      this.amount = in.readInt();

      if (in.readIndex() != 1) {
        in.readNull();
        this.segment = null;
      } else {
        this.segment = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.discount_base = null;
      } else {
        this.discount_base = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.cost_center = null;
      } else {
        // An existing Utf8 is passed in for reuse, so repeated decodes into the same record avoid
        // a new allocation; a String value is not reused. After decoding, cost_center holds a
        // Utf8, which does not equal a String with the same text, so compare it via toString().
        this.cost_center = in.readString(this.cost_center instanceof Utf8 ? (Utf8)this.cost_center : null);
      }

    } else {
      // Exactly ten passes, one per field of SCHEMA$. The ResolvingDecoder supplies defaults for
      // fields the writer's schema lacks. Adding a field means raising this bound and adding a
      // case.
      for (int i = 0; i < 10; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          this.promotion_id = in.readInt();
          break;

        case 1:
          this.promotion_rule_id = in.readInt();
          break;

        case 2:
          this.promotion_rule_type_code = in.readInt();
          break;

        case 3:
          this.disgroup = in.readInt();
          break;

        case 4:
          if (in.readIndex() != 1) {
            in.readNull();
            this.provider_id = null;
          } else {
            this.provider_id = in.readInt();
          }
          break;

        case 5:
          this.applicable_code = in.readLong();
          break;

        case 6:
          this.amount = in.readInt();
          break;

        case 7:
          if (in.readIndex() != 1) {
            in.readNull();
            this.segment = null;
          } else {
            this.segment = in.readInt();
          }
          break;

        case 8:
          if (in.readIndex() != 1) {
            in.readNull();
            this.discount_base = null;
          } else {
            this.discount_base = in.readInt();
          }
          break;

        case 9:
          if (in.readIndex() != 1) {
            in.readNull();
            this.cost_center = null;
          } else {
            this.cost_center = in.readString(this.cost_center instanceof Utf8 ? (Utf8)this.cost_center : null);
          }
          break;

        default:
          // Reached only if a resolved field position falls outside 0 to 9.
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
