package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;
import org.apache.avro.util.Utf8;

@org.apache.avro.specific.AvroGenerated
public class TransactionDiscount extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * This fixes the Java serialization identity used by writeExternal and readExternal.
   */
  private static final long serialVersionUID = 2227358496099909151L;
  /**
   * The field order in this schema fixes the positions 0 to 12 used by get, put, the Builder's
   * fieldSetFlags, customEncode and customDecode. Reordering fields here without changing all of
   * those would mismatch values. Each optional field is the union ["null", X] with null first,
   * which lets its default be null. The first five int fields have no default and must always be
   * supplied.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"TransactionDiscount\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Descuento de transacción \",\"fields\":[{\"name\":\"promotion_id\",\"type\":\"int\",\"doc\":\"Identificador de la promoción\"},{\"name\":\"promotion_rule_id\",\"type\":\"int\",\"doc\":\"Identificador de la regla de la promoción\"},{\"name\":\"promotion_rule_type_code\",\"type\":\"int\",\"doc\":\"Identificador del tipo de la promoción (enum)\"},{\"name\":\"disgroup\",\"type\":\"int\",\"doc\":\"Identificador del grupo de descuento\"},{\"name\":\"amount\",\"type\":\"int\",\"doc\":\"Valor del descuento\"},{\"name\":\"segment\",\"type\":[\"null\",\"int\"],\"doc\":\"Segmento de fidelización al que aplica\",\"default\":null},{\"name\":\"discount_base\",\"type\":[\"null\",\"int\"],\"doc\":\"Base de descuento que se aplica\",\"default\":null},{\"name\":\"due_value\",\"type\":[\"null\",\"int\"],\"doc\":\"Valor que el cliente realmente paga para obtener un descuento por medio de pago\",\"default\":null},{\"name\":\"type_variety\",\"type\":[\"null\",\"int\"],\"doc\":\"Tipo variedad del medio de pago que genera este descuento\",\"default\":null},{\"name\":\"entity_code\",\"type\":[\"null\",\"int\"],\"doc\":\"Código de la entidad del medio de pago que genera este descuento\",\"default\":null},{\"name\":\"start_bin_range\",\"type\":[\"null\",\"int\"],\"doc\":\"Rango inicial de bines del medio de pago que genera este descuento\",\"default\":null},{\"name\":\"end_bin_range\",\"type\":[\"null\",\"int\"],\"doc\":\"Rango final de bines del medio de pago que genera este descuento\",\"default\":null},{\"name\":\"cost_center\",\"type\":[\"null\",\"string\"],\"doc\":\"Identificador del centro de costo que le fue asignado a la promoción de SCAP\",\"default\":null}]}");
  /**
   * This returns the same parsed schema instance used by all coders in this class.
   */
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * This is a private SpecificData instance rather than the shared default. The encoder, decoder,
   * datum reader and datum writer all use it, and getSpecificData exposes it.
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * This is Avro single-object encoding: each message starts with a marker and the fingerprint of
   * SCHEMA$, followed by the binary body. It is shared by all callers of getEncoder and
   * toByteBuffer.
   */
  private static final BinaryMessageEncoder<TransactionDiscount> ENCODER =
      new BinaryMessageEncoder<TransactionDiscount>(MODEL$, SCHEMA$);

  /**
   * This decoder only recognizes messages whose header fingerprint matches SCHEMA$. Messages
   * written with any other schema fail to decode unless a decoder from createDecoder can resolve
   * them.
   */
  private static final BinaryMessageDecoder<TransactionDiscount> DECODER =
      new BinaryMessageDecoder<TransactionDiscount>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageEncoder instance used by this class.
   * @return the message encoder used by this class
   */
  public static BinaryMessageEncoder<TransactionDiscount> getEncoder() {
    return ENCODER;
  }

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<TransactionDiscount> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<TransactionDiscount> createDecoder(SchemaStore resolver) {
    // Each call builds a new decoder. The SchemaStore is consulted for fingerprints other than
    // SCHEMA$, and those writer schemas are resolved against SCHEMA$ when reading.
    return new BinaryMessageDecoder<TransactionDiscount>(MODEL$, SCHEMA$, resolver);
  }

  /**
   * Serializes this TransactionDiscount to a ByteBuffer.
   * @return a buffer holding the serialized data for this instance
   * @throws java.io.IOException if this instance could not be serialized
   */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    // The output includes the single-object header. It is not the bare binary body that
    // customEncode writes.
    return ENCODER.encode(this);
  }

  /**
   * Deserializes a TransactionDiscount from a ByteBuffer.
   * @param b a byte buffer holding serialized data for an instance of this class
   * @return a TransactionDiscount instance decoded from the given buffer
   * @throws java.io.IOException if the given bytes could not be deserialized into an instance of this class
   */
  public static TransactionDiscount fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // b must begin with the single-object header. Raw binary without the marker and fingerprint is
    // rejected with an IOException.
    return DECODER.decode(b);
  }

  private int promotion_id;
  private int promotion_rule_id;
  private int promotion_rule_type_code;
  private int disgroup;
  private int amount;
  /**
   * The fields from here through end_bin_range are nullable Integer. A null value is encoded as
   * the null branch of their union.
   */
  private java.lang.Integer segment;
  private java.lang.Integer discount_base;
  private java.lang.Integer due_value;
  private java.lang.Integer type_variety;
  private java.lang.Integer entity_code;
  private java.lang.Integer start_bin_range;
  private java.lang.Integer end_bin_range;
  /**
   * This may hold a String when set by callers or a Utf8 after decoding. Compare values by content
   * via toString, not by equals.
   */
  private java.lang.CharSequence cost_center;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public TransactionDiscount() {}

  /**
   * All-args constructor.
   * @param promotion_id Identificador de la promoción
   * @param promotion_rule_id Identificador de la regla de la promoción
   * @param promotion_rule_type_code Identificador del tipo de la promoción (enum)
   * @param disgroup Identificador del grupo de descuento
   * @param amount Valor del descuento
   * @param segment Segmento de fidelización al que aplica
   * @param discount_base Base de descuento que se aplica
   * @param due_value Valor que el cliente realmente paga para obtener un descuento por medio de pago
   * @param type_variety Tipo variedad del medio de pago que genera este descuento
   * @param entity_code Código de la entidad del medio de pago que genera este descuento
   * @param start_bin_range Rango inicial de bines del medio de pago que genera este descuento
   * @param end_bin_range Rango final de bines del medio de pago que genera este descuento
   * @param cost_center Identificador del centro de costo que le fue asignado a la promoción de SCAP
   */
  public TransactionDiscount(java.lang.Integer promotion_id, java.lang.Integer promotion_rule_id, java.lang.Integer promotion_rule_type_code, java.lang.Integer disgroup, java.lang.Integer amount, java.lang.Integer segment, java.lang.Integer discount_base, java.lang.Integer due_value, java.lang.Integer type_variety, java.lang.Integer entity_code, java.lang.Integer start_bin_range, java.lang.Integer end_bin_range, java.lang.CharSequence cost_center) {
    // The parameters are boxed Integer, but the first five fields are primitive int. Passing null
    // for any of those five throws NullPointerException on unboxing. The other eight accept null.
    this.promotion_id = promotion_id;
    this.promotion_rule_id = promotion_rule_id;
    this.promotion_rule_type_code = promotion_rule_type_code;
    this.disgroup = disgroup;
    this.amount = amount;
    this.segment = segment;
    this.discount_base = discount_base;
    this.due_value = due_value;
    this.type_variety = type_variety;
    this.entity_code = entity_code;
    this.start_bin_range = start_bin_range;
    this.end_bin_range = end_bin_range;
    this.cost_center = cost_center;
  }

  /**
   * This returns the private model used by this class's encoder and decoder.
   */
  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return promotion_id;
    case 1: return promotion_rule_id;
    case 2: return promotion_rule_type_code;
    case 3: return disgroup;
    case 4: return amount;
    case 5: return segment;
    case 6: return discount_base;
    case 7: return due_value;
    case 8: return type_variety;
    case 9: return entity_code;
    case 10: return start_bin_range;
    case 11: return end_bin_range;
    case 12: return cost_center;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // Positions here must agree with get and with SCHEMA$. A mismatch stores values into the wrong
    // field without any error until types collide.
    switch (field$) {
    // The cast unboxes into a primitive int, so a null value for positions 0 to 4 throws
    // NullPointerException. A value of another type throws ClassCastException.
    case 0: promotion_id = (java.lang.Integer)value$; break;
    case 1: promotion_rule_id = (java.lang.Integer)value$; break;
    case 2: promotion_rule_type_code = (java.lang.Integer)value$; break;
    case 3: disgroup = (java.lang.Integer)value$; break;
    case 4: amount = (java.lang.Integer)value$; break;
    case 5: segment = (java.lang.Integer)value$; break;
    case 6: discount_base = (java.lang.Integer)value$; break;
    case 7: due_value = (java.lang.Integer)value$; break;
    case 8: type_variety = (java.lang.Integer)value$; break;
    case 9: entity_code = (java.lang.Integer)value$; break;
    case 10: start_bin_range = (java.lang.Integer)value$; break;
    case 11: end_bin_range = (java.lang.Integer)value$; break;
    // Any CharSequence is accepted, including String and Utf8, and the value is stored as given.
    case 12: cost_center = (java.lang.CharSequence)value$; break;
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
    // Record setters do no validation. Null is allowed here and is encoded as the null branch.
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
   * Gets the value of the 'due_value' field.
   * @return Valor que el cliente realmente paga para obtener un descuento por medio de pago
   */
  public java.lang.Integer getDueValue() {
    return due_value;
  }

  /**
   * Sets the value of the 'due_value' field.
   * Valor que el cliente realmente paga para obtener un descuento por medio de pago
   * @param value the value to set.
   */
  public void setDueValue(java.lang.Integer value) {
    this.due_value = value;
  }

  /**
   * Gets the value of the 'type_variety' field.
   * @return Tipo variedad del medio de pago que genera este descuento
   */
  public java.lang.Integer getTypeVariety() {
    return type_variety;
  }

  /**
   * Sets the value of the 'type_variety' field.
   * Tipo variedad del medio de pago que genera este descuento
   * @param value the value to set.
   */
  public void setTypeVariety(java.lang.Integer value) {
    this.type_variety = value;
  }

  /**
   * Gets the value of the 'entity_code' field.
   * @return Código de la entidad del medio de pago que genera este descuento
   */
  public java.lang.Integer getEntityCode() {
    return entity_code;
  }

  /**
   * Sets the value of the 'entity_code' field.
   * Código de la entidad del medio de pago que genera este descuento
   * @param value the value to set.
   */
  public void setEntityCode(java.lang.Integer value) {
    this.entity_code = value;
  }

  /**
   * Gets the value of the 'start_bin_range' field.
   * @return Rango inicial de bines del medio de pago que genera este descuento
   */
  public java.lang.Integer getStartBinRange() {
    return start_bin_range;
  }

  /**
   * Sets the value of the 'start_bin_range' field.
   * Rango inicial de bines del medio de pago que genera este descuento
   * @param value the value to set.
   */
  public void setStartBinRange(java.lang.Integer value) {
    this.start_bin_range = value;
  }

  /**
   * Gets the value of the 'end_bin_range' field.
   * @return Rango final de bines del medio de pago que genera este descuento
   */
  public java.lang.Integer getEndBinRange() {
    return end_bin_range;
  }

  /**
   * Sets the value of the 'end_bin_range' field.
   * Rango final de bines del medio de pago que genera este descuento
   * @param value the value to set.
   */
  public void setEndBinRange(java.lang.Integer value) {
    this.end_bin_range = value;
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
   * Creates a new TransactionDiscount RecordBuilder.
   * @return A new TransactionDiscount RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.TransactionDiscount.Builder newBuilder() {
    return new com.bravetix.tlc.model.avro.TransactionDiscount.Builder();
  }

  /**
   * Creates a new TransactionDiscount RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new TransactionDiscount RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.TransactionDiscount.Builder newBuilder(com.bravetix.tlc.model.avro.TransactionDiscount.Builder other) {
    // A null argument yields an empty builder rather than throwing. In that builder all fields are
    // unset.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.TransactionDiscount.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.TransactionDiscount.Builder(other);
    }
  }

  /**
   * Creates a new TransactionDiscount RecordBuilder by copying an existing TransactionDiscount instance.
   * @param other The existing instance to copy.
   * @return A new TransactionDiscount RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.TransactionDiscount.Builder newBuilder(com.bravetix.tlc.model.avro.TransactionDiscount other) {
    // As with the builder overload, null yields an empty builder. In that builder the five int
    // fields must still be set before build.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.TransactionDiscount.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.TransactionDiscount.Builder(other);
    }
  }

  /**
   * RecordBuilder for TransactionDiscount instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<TransactionDiscount>
    implements org.apache.avro.data.RecordBuilder<TransactionDiscount> {

    private int promotion_id;
    private int promotion_rule_id;
    private int promotion_rule_type_code;
    private int disgroup;
    private int amount;
    private java.lang.Integer segment;
    private java.lang.Integer discount_base;
    private java.lang.Integer due_value;
    private java.lang.Integer type_variety;
    private java.lang.Integer entity_code;
    private java.lang.Integer start_bin_range;
    private java.lang.Integer end_bin_range;
    private java.lang.CharSequence cost_center;

    /** Creates a new Builder */
    private Builder() {
      // All fieldSetFlags start false. Nothing is filled with defaults until build runs.
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.TransactionDiscount.Builder other) {
      // The parent constructor copies the schema and the set flags. The field values are then
      // deep-copied one by one, so the two builders do not share mutable values such as a Utf8
      // cost_center.
      super(other);
      // For the primitive int fields this check always passes. For the nullable ones, null is
      // valid because the union includes null. A field is copied only when valid, together with
      // the source's set flag.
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
      if (isValidValue(fields()[4], other.amount)) {
        this.amount = data().deepCopy(fields()[4].schema(), other.amount);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
      if (isValidValue(fields()[5], other.segment)) {
        this.segment = data().deepCopy(fields()[5].schema(), other.segment);
        fieldSetFlags()[5] = other.fieldSetFlags()[5];
      }
      if (isValidValue(fields()[6], other.discount_base)) {
        this.discount_base = data().deepCopy(fields()[6].schema(), other.discount_base);
        fieldSetFlags()[6] = other.fieldSetFlags()[6];
      }
      if (isValidValue(fields()[7], other.due_value)) {
        this.due_value = data().deepCopy(fields()[7].schema(), other.due_value);
        fieldSetFlags()[7] = other.fieldSetFlags()[7];
      }
      if (isValidValue(fields()[8], other.type_variety)) {
        this.type_variety = data().deepCopy(fields()[8].schema(), other.type_variety);
        fieldSetFlags()[8] = other.fieldSetFlags()[8];
      }
      if (isValidValue(fields()[9], other.entity_code)) {
        this.entity_code = data().deepCopy(fields()[9].schema(), other.entity_code);
        fieldSetFlags()[9] = other.fieldSetFlags()[9];
      }
      if (isValidValue(fields()[10], other.start_bin_range)) {
        this.start_bin_range = data().deepCopy(fields()[10].schema(), other.start_bin_range);
        fieldSetFlags()[10] = other.fieldSetFlags()[10];
      }
      if (isValidValue(fields()[11], other.end_bin_range)) {
        this.end_bin_range = data().deepCopy(fields()[11].schema(), other.end_bin_range);
        fieldSetFlags()[11] = other.fieldSetFlags()[11];
      }
      if (isValidValue(fields()[12], other.cost_center)) {
        this.cost_center = data().deepCopy(fields()[12].schema(), other.cost_center);
        fieldSetFlags()[12] = other.fieldSetFlags()[12];
      }
    }

    /**
     * Creates a Builder by copying an existing TransactionDiscount instance
     * @param other The existing instance to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.TransactionDiscount other) {
      // Copying from a record marks every field as set, including nullable fields that hold null.
      // build then keeps the record's values rather than consulting defaults, so the int fields
      // never trigger the missing-field error.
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
      if (isValidValue(fields()[4], other.amount)) {
        this.amount = data().deepCopy(fields()[4].schema(), other.amount);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.segment)) {
        this.segment = data().deepCopy(fields()[5].schema(), other.segment);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.discount_base)) {
        this.discount_base = data().deepCopy(fields()[6].schema(), other.discount_base);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.due_value)) {
        this.due_value = data().deepCopy(fields()[7].schema(), other.due_value);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.type_variety)) {
        this.type_variety = data().deepCopy(fields()[8].schema(), other.type_variety);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.entity_code)) {
        this.entity_code = data().deepCopy(fields()[9].schema(), other.entity_code);
        fieldSetFlags()[9] = true;
      }
      if (isValidValue(fields()[10], other.start_bin_range)) {
        this.start_bin_range = data().deepCopy(fields()[10].schema(), other.start_bin_range);
        fieldSetFlags()[10] = true;
      }
      if (isValidValue(fields()[11], other.end_bin_range)) {
        this.end_bin_range = data().deepCopy(fields()[11].schema(), other.end_bin_range);
        fieldSetFlags()[11] = true;
      }
      if (isValidValue(fields()[12], other.cost_center)) {
        this.cost_center = data().deepCopy(fields()[12].schema(), other.cost_center);
        fieldSetFlags()[12] = true;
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
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder setPromotionId(int value) {
      // For a primitive int, validation cannot fail. For the nullable fields, validate accepts
      // null because it is a branch of the union.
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
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder clearPromotionId() {
      // Only the flag is reset. The int field keeps its last value, so getPromotionId still
      // returns it, while hasPromotionId turns false and build throws for lack of a default. The
      // other int clear methods behave the same way.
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
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder setPromotionRuleId(int value) {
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
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder clearPromotionRuleId() {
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
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder setPromotionRuleTypeCode(int value) {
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
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder clearPromotionRuleTypeCode() {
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
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder setDisgroup(int value) {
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
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder clearDisgroup() {
      fieldSetFlags()[3] = false;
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
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder setAmount(int value) {
      validate(fields()[4], value);
      this.amount = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'amount' field has been set.
      * Valor del descuento
      * @return True if the 'amount' field has been set, false otherwise.
      */
    public boolean hasAmount() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'amount' field.
      * Valor del descuento
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder clearAmount() {
      fieldSetFlags()[4] = false;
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
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder setSegment(java.lang.Integer value) {
      validate(fields()[5], value);
      this.segment = value;
      fieldSetFlags()[5] = true;
      return this;
    }

    /**
      * Checks whether the 'segment' field has been set.
      * Segmento de fidelización al que aplica
      * @return True if the 'segment' field has been set, false otherwise.
      */
    public boolean hasSegment() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'segment' field.
      * Segmento de fidelización al que aplica
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder clearSegment() {
      // Unlike the int fields, a nullable field is also reset to null here. Its getter then
      // returns null, and build falls back to the schema default, which is also null.
      segment = null;
      fieldSetFlags()[5] = false;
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
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder setDiscountBase(java.lang.Integer value) {
      validate(fields()[6], value);
      this.discount_base = value;
      fieldSetFlags()[6] = true;
      return this;
    }

    /**
      * Checks whether the 'discount_base' field has been set.
      * Base de descuento que se aplica
      * @return True if the 'discount_base' field has been set, false otherwise.
      */
    public boolean hasDiscountBase() {
      return fieldSetFlags()[6];
    }


    /**
      * Clears the value of the 'discount_base' field.
      * Base de descuento que se aplica
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder clearDiscountBase() {
      discount_base = null;
      fieldSetFlags()[6] = false;
      return this;
    }

    /**
      * Gets the value of the 'due_value' field.
      * Valor que el cliente realmente paga para obtener un descuento por medio de pago
      * @return The value.
      */
    public java.lang.Integer getDueValue() {
      return due_value;
    }

    /**
      * Sets the value of the 'due_value' field.
      * Valor que el cliente realmente paga para obtener un descuento por medio de pago
      * @param value The value of 'due_value'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder setDueValue(java.lang.Integer value) {
      validate(fields()[7], value);
      this.due_value = value;
      fieldSetFlags()[7] = true;
      return this;
    }

    /**
      * Checks whether the 'due_value' field has been set.
      * Valor que el cliente realmente paga para obtener un descuento por medio de pago
      * @return True if the 'due_value' field has been set, false otherwise.
      */
    public boolean hasDueValue() {
      return fieldSetFlags()[7];
    }


    /**
      * Clears the value of the 'due_value' field.
      * Valor que el cliente realmente paga para obtener un descuento por medio de pago
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder clearDueValue() {
      due_value = null;
      fieldSetFlags()[7] = false;
      return this;
    }

    /**
      * Gets the value of the 'type_variety' field.
      * Tipo variedad del medio de pago que genera este descuento
      * @return The value.
      */
    public java.lang.Integer getTypeVariety() {
      return type_variety;
    }

    /**
      * Sets the value of the 'type_variety' field.
      * Tipo variedad del medio de pago que genera este descuento
      * @param value The value of 'type_variety'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder setTypeVariety(java.lang.Integer value) {
      validate(fields()[8], value);
      this.type_variety = value;
      fieldSetFlags()[8] = true;
      return this;
    }

    /**
      * Checks whether the 'type_variety' field has been set.
      * Tipo variedad del medio de pago que genera este descuento
      * @return True if the 'type_variety' field has been set, false otherwise.
      */
    public boolean hasTypeVariety() {
      return fieldSetFlags()[8];
    }


    /**
      * Clears the value of the 'type_variety' field.
      * Tipo variedad del medio de pago que genera este descuento
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder clearTypeVariety() {
      type_variety = null;
      fieldSetFlags()[8] = false;
      return this;
    }

    /**
      * Gets the value of the 'entity_code' field.
      * Código de la entidad del medio de pago que genera este descuento
      * @return The value.
      */
    public java.lang.Integer getEntityCode() {
      return entity_code;
    }

    /**
      * Sets the value of the 'entity_code' field.
      * Código de la entidad del medio de pago que genera este descuento
      * @param value The value of 'entity_code'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder setEntityCode(java.lang.Integer value) {
      validate(fields()[9], value);
      this.entity_code = value;
      fieldSetFlags()[9] = true;
      return this;
    }

    /**
      * Checks whether the 'entity_code' field has been set.
      * Código de la entidad del medio de pago que genera este descuento
      * @return True if the 'entity_code' field has been set, false otherwise.
      */
    public boolean hasEntityCode() {
      return fieldSetFlags()[9];
    }


    /**
      * Clears the value of the 'entity_code' field.
      * Código de la entidad del medio de pago que genera este descuento
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder clearEntityCode() {
      entity_code = null;
      fieldSetFlags()[9] = false;
      return this;
    }

    /**
      * Gets the value of the 'start_bin_range' field.
      * Rango inicial de bines del medio de pago que genera este descuento
      * @return The value.
      */
    public java.lang.Integer getStartBinRange() {
      return start_bin_range;
    }

    /**
      * Sets the value of the 'start_bin_range' field.
      * Rango inicial de bines del medio de pago que genera este descuento
      * @param value The value of 'start_bin_range'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder setStartBinRange(java.lang.Integer value) {
      validate(fields()[10], value);
      this.start_bin_range = value;
      fieldSetFlags()[10] = true;
      return this;
    }

    /**
      * Checks whether the 'start_bin_range' field has been set.
      * Rango inicial de bines del medio de pago que genera este descuento
      * @return True if the 'start_bin_range' field has been set, false otherwise.
      */
    public boolean hasStartBinRange() {
      return fieldSetFlags()[10];
    }


    /**
      * Clears the value of the 'start_bin_range' field.
      * Rango inicial de bines del medio de pago que genera este descuento
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder clearStartBinRange() {
      start_bin_range = null;
      fieldSetFlags()[10] = false;
      return this;
    }

    /**
      * Gets the value of the 'end_bin_range' field.
      * Rango final de bines del medio de pago que genera este descuento
      * @return The value.
      */
    public java.lang.Integer getEndBinRange() {
      return end_bin_range;
    }

    /**
      * Sets the value of the 'end_bin_range' field.
      * Rango final de bines del medio de pago que genera este descuento
      * @param value The value of 'end_bin_range'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder setEndBinRange(java.lang.Integer value) {
      validate(fields()[11], value);
      this.end_bin_range = value;
      fieldSetFlags()[11] = true;
      return this;
    }

    /**
      * Checks whether the 'end_bin_range' field has been set.
      * Rango final de bines del medio de pago que genera este descuento
      * @return True if the 'end_bin_range' field has been set, false otherwise.
      */
    public boolean hasEndBinRange() {
      return fieldSetFlags()[11];
    }


    /**
      * Clears the value of the 'end_bin_range' field.
      * Rango final de bines del medio de pago que genera este descuento
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder clearEndBinRange() {
      end_bin_range = null;
      fieldSetFlags()[11] = false;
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
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder setCostCenter(java.lang.CharSequence value) {
      // Null is accepted because cost_center is a nullable union. The value is stored without
      // copying.
      validate(fields()[12], value);
      this.cost_center = value;
      fieldSetFlags()[12] = true;
      return this;
    }

    /**
      * Checks whether the 'cost_center' field has been set.
      * Identificador del centro de costo que le fue asignado a la promoción de SCAP
      * @return True if the 'cost_center' field has been set, false otherwise.
      */
    public boolean hasCostCenter() {
      return fieldSetFlags()[12];
    }


    /**
      * Clears the value of the 'cost_center' field.
      * Identificador del centro de costo que le fue asignado a la promoción de SCAP
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.TransactionDiscount.Builder clearCostCenter() {
      // This resets both the value and the flag, so build falls back to the null default.
      cost_center = null;
      fieldSetFlags()[12] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public TransactionDiscount build() {
      try {
        TransactionDiscount record = new TransactionDiscount();
        // When the flag is unset, defaultValue is asked for a schema default. The five int fields
        // declare none, so an unset one makes build throw AvroMissingFieldException. A cleared int
        // field fails here even though the builder still holds its old value.
        record.promotion_id = fieldSetFlags()[0] ? this.promotion_id : (java.lang.Integer) defaultValue(fields()[0]);
        record.promotion_rule_id = fieldSetFlags()[1] ? this.promotion_rule_id : (java.lang.Integer) defaultValue(fields()[1]);
        record.promotion_rule_type_code = fieldSetFlags()[2] ? this.promotion_rule_type_code : (java.lang.Integer) defaultValue(fields()[2]);
        record.disgroup = fieldSetFlags()[3] ? this.disgroup : (java.lang.Integer) defaultValue(fields()[3]);
        record.amount = fieldSetFlags()[4] ? this.amount : (java.lang.Integer) defaultValue(fields()[4]);
        // Unset nullable fields take the schema default of null, so they may be left unset without
        // error.
        record.segment = fieldSetFlags()[5] ? this.segment : (java.lang.Integer) defaultValue(fields()[5]);
        record.discount_base = fieldSetFlags()[6] ? this.discount_base : (java.lang.Integer) defaultValue(fields()[6]);
        record.due_value = fieldSetFlags()[7] ? this.due_value : (java.lang.Integer) defaultValue(fields()[7]);
        record.type_variety = fieldSetFlags()[8] ? this.type_variety : (java.lang.Integer) defaultValue(fields()[8]);
        record.entity_code = fieldSetFlags()[9] ? this.entity_code : (java.lang.Integer) defaultValue(fields()[9]);
        // start_bin_range and end_bin_range are copied independently. The builder enforces no
        // relationship between them.
        record.start_bin_range = fieldSetFlags()[10] ? this.start_bin_range : (java.lang.Integer) defaultValue(fields()[10]);
        record.end_bin_range = fieldSetFlags()[11] ? this.end_bin_range : (java.lang.Integer) defaultValue(fields()[11]);
        record.cost_center = fieldSetFlags()[12] ? this.cost_center : (java.lang.CharSequence) defaultValue(fields()[12]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        // This is caught before the general Exception clause, so the specific type reaches the
        // caller.
        throw e;
      } catch (java.lang.Exception e) {
        // Any other failure, such as a bad cast of a default value, surfaces as an unchecked
        // AvroRuntimeException.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * This writer is built once from MODEL$ and SCHEMA$ and used only by writeExternal. Because
   * hasCustomCoders is true, it delegates to customEncode.
   */
  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumWriter<TransactionDiscount>
    WRITER$ = (org.apache.avro.io.DatumWriter<TransactionDiscount>)MODEL$.createDatumWriter(SCHEMA$);

  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    // Java serialization writes only the Avro binary body, with no header or schema. readExternal
    // must therefore read with the same SCHEMA$.
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  /**
   * This reader is built once from MODEL$ and SCHEMA$ and used only by readExternal.
   */
  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumReader<TransactionDiscount>
    READER$ = (org.apache.avro.io.DatumReader<TransactionDiscount>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // The fields of this existing instance are overwritten in place. Reading assumes the stream
    // was written by writeExternal with the same schema.
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true makes the specific datum reader and writer call customEncode/customDecode
   * instead of walking fields through get and put.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    // Avro binary carries no field names or tags, so fields must be written in exactly the schema
    // order. Nullable fields are written as a branch index followed by the value.
    out.writeInt(this.promotion_id);

    out.writeInt(this.promotion_rule_id);

    out.writeInt(this.promotion_rule_type_code);

    out.writeInt(this.disgroup);

    out.writeInt(this.amount);

    // Union branch 0 is null and branch 1 is the value, matching the ["null","int"] order in
    // SCHEMA$. Swapping the union order in the schema without changing these indexes would make
    // readers misread every optional field.
    if (this.segment == null) {
      // writeNull writes no bytes. It is called only to keep the encoder's union handling in step.
      out.writeIndex(0);
      out.writeNull();
    } else {
      // Branch 1 is the int value. The same layout is repeated for every optional field below.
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

    if (this.due_value == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.due_value);
    }

    if (this.type_variety == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.type_variety);
    }

    if (this.entity_code == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.entity_code);
    }

    if (this.start_bin_range == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.start_bin_range);
    }

    if (this.end_bin_range == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.end_bin_range);
    }

    if (this.cost_center == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      // writeString accepts any CharSequence. It writes the text as UTF-8 bytes preceded by its
      // byte length.
      out.writeString(this.cost_center);
    }

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // readFieldOrderIfDiff returns null when the writer's fields arrive in the same order as
    // SCHEMA$. In that case the fast branch reads them in a fixed sequence. Otherwise it returns
    // the reader's fields listed in the order the writer wrote them, and the loop below dispatches
    // on each one.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      // This fast path relies on the writer's field order matching SCHEMA$ exactly. Its reads must
      // stay in the same sequence as customEncode.
      this.promotion_id = in.readInt();

      this.promotion_rule_id = in.readInt();

      this.promotion_rule_type_code = in.readInt();

      this.disgroup = in.readInt();

      this.amount = in.readInt();

      // Any branch index other than 1 is treated as the null branch. That holds because each of
      // these unions has exactly two branches, with null at index 0.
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
        this.due_value = null;
      } else {
        this.due_value = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.type_variety = null;
      } else {
        this.type_variety = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.entity_code = null;
      } else {
        this.entity_code = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.start_bin_range = null;
      } else {
        this.start_bin_range = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.end_bin_range = null;
      } else {
        this.end_bin_range = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.cost_center = null;
      } else {
        // An existing Utf8 is passed in so its byte buffer can be reused when the same instance is
        // decoded into again. A String or null value gets a fresh Utf8 instead. After decoding,
        // cost_center is therefore a Utf8 rather than a String, and equals against a String is
        // false even when the text matches.
        this.cost_center = in.readString(this.cost_center instanceof Utf8 ? (Utf8)this.cost_center : null);
      }

    } else {
      // 13 is the number of fields in SCHEMA$. Adding or removing a schema field means changing
      // this bound, the switch cases below, get/put and customEncode together.
      for (int i = 0; i < 13; i++) {
        // pos() is the field's position in SCHEMA$, not its position in the stream. So each case
        // must assign the field at that schema index, whatever order the writer used.
        switch (fieldOrder[i].pos()) {
        case 0:
          // Each case reads exactly one encoded field, so the loop consumes all 13 fields in
          // writer order.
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
          this.amount = in.readInt();
          break;

        case 5:
          if (in.readIndex() != 1) {
            in.readNull();
            this.segment = null;
          } else {
            this.segment = in.readInt();
          }
          break;

        case 6:
          if (in.readIndex() != 1) {
            in.readNull();
            this.discount_base = null;
          } else {
            this.discount_base = in.readInt();
          }
          break;

        case 7:
          if (in.readIndex() != 1) {
            in.readNull();
            this.due_value = null;
          } else {
            this.due_value = in.readInt();
          }
          break;

        case 8:
          if (in.readIndex() != 1) {
            in.readNull();
            this.type_variety = null;
          } else {
            this.type_variety = in.readInt();
          }
          break;

        case 9:
          if (in.readIndex() != 1) {
            in.readNull();
            this.entity_code = null;
          } else {
            this.entity_code = in.readInt();
          }
          break;

        case 10:
          if (in.readIndex() != 1) {
            in.readNull();
            this.start_bin_range = null;
          } else {
            this.start_bin_range = in.readInt();
          }
          break;

        case 11:
          if (in.readIndex() != 1) {
            in.readNull();
            this.end_bin_range = null;
          } else {
            this.end_bin_range = in.readInt();
          }
          break;

        case 12:
          if (in.readIndex() != 1) {
            in.readNull();
            this.cost_center = null;
          } else {
            // The Utf8 reuse matches the fast path above. Decoded text ends up as a Utf8.
            this.cost_center = in.readString(this.cost_center instanceof Utf8 ? (Utf8)this.cost_center : null);
          }
          break;

        default:
          // Reached only if a field position outside 0 to 12 comes back from the decoder. Decoding
          // stops rather than silently skipping data.
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
