package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;

@org.apache.avro.specific.AvroGenerated
public class ProductIndicator extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  private static final long serialVersionUID = -845580935776667256L;
  /**
   * Field order in this schema fixes the positions 0 to 7 that get, put, the builders,
   * customEncode and customDecode all index by. Reordering, inserting or removing a field here
   * means changing every one of those switches and loops together. input_method_type_id is the
   * only field without a default.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"ProductIndicator\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Información adicional de cómo se vende el producto dentro de una transacción particular\",\"fields\":[{\"name\":\"manual_price_entered\",\"type\":\"boolean\",\"doc\":\"Precio Ingresado Manualmente\",\"default\":false},{\"name\":\"manual_qty_or_weight_entered\",\"type\":\"boolean\",\"doc\":\"Cantidad o Peso Ingresado Manualmente\",\"default\":false},{\"name\":\"cancel_key_pressed\",\"type\":\"boolean\",\"doc\":\"Tecla de Cancelación Presionada\",\"default\":false},{\"name\":\"refund_key_pressed\",\"type\":\"boolean\",\"doc\":\"Tecla de Devolución Presionada\",\"default\":false},{\"name\":\"negative_price_due_to_deal\",\"type\":\"boolean\",\"doc\":\"Precio Negativo por Beneficio\",\"default\":false},{\"name\":\"requires_override\",\"type\":\"boolean\",\"doc\":\"Aprobado por Supervisor\",\"default\":false},{\"name\":\"record_type_id\",\"type\":\"int\",\"doc\":\"ID de Tipo de Registro (enum)\",\"default\":0},{\"name\":\"input_method_type_id\",\"type\":\"int\",\"doc\":\"ID de Forma de Registro (enum)\"}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  /**
   * A single SpecificData is shared by the encoders, decoders, datum reader and writer, and is
   * handed out by getSpecificData().
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * Single-object encoding: each message starts with a header holding the fingerprint of SCHEMA$,
   * followed by the binary body.
   */
  private static final BinaryMessageEncoder<ProductIndicator> ENCODER =
      new BinaryMessageEncoder<ProductIndicator>(MODEL$, SCHEMA$);

  /**
   * This decoder only recognises messages whose header fingerprint matches SCHEMA$. Use
   * createDecoder with a SchemaStore to accept data written with other schema versions.
   */
  private static final BinaryMessageDecoder<ProductIndicator> DECODER =
      new BinaryMessageDecoder<ProductIndicator>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageEncoder instance used by this class.
   * @return the message encoder used by this class
   */
  public static BinaryMessageEncoder<ProductIndicator> getEncoder() {
    return ENCODER;
  }

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<ProductIndicator> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<ProductIndicator> createDecoder(SchemaStore resolver) {
    // A new decoder is created on each call. The store is consulted for fingerprints that do not
    // match SCHEMA$, so that older or newer writers can be resolved.
    return new BinaryMessageDecoder<ProductIndicator>(MODEL$, SCHEMA$, resolver);
  }

  /** Serializes this ProductIndicator to a ByteBuffer. */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    return ENCODER.encode(this);
  }

  /** Deserializes a ProductIndicator from a ByteBuffer. */
  public static ProductIndicator fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // Throws if the buffer lacks the single-object header or its fingerprint is unknown to the
    // default decoder.
    return DECODER.decode(b);
  }

  private boolean manual_price_entered;
  private boolean manual_qty_or_weight_entered;
  private boolean cancel_key_pressed;
  private boolean refund_key_pressed;
  private boolean negative_price_due_to_deal;
  private boolean requires_override;
  /**
   * record_type_id and input_method_type_id are plain ints with no range check anywhere in this
   * class. Any int value is accepted and written.
   */
  private int record_type_id;
  private int input_method_type_id;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public ProductIndicator() {}

  /**
   * All-args constructor.
   * @param manual_price_entered Precio Ingresado Manualmente
   * @param manual_qty_or_weight_entered Cantidad o Peso Ingresado Manualmente
   * @param cancel_key_pressed Tecla de Cancelación Presionada
   * @param refund_key_pressed Tecla de Devolución Presionada
   * @param negative_price_due_to_deal Precio Negativo por Beneficio
   * @param requires_override Aprobado por Supervisor
   * @param record_type_id ID de Tipo de Registro (enum)
   * @param input_method_type_id ID de Forma de Registro (enum)
   */
  public ProductIndicator(java.lang.Boolean manual_price_entered, java.lang.Boolean manual_qty_or_weight_entered, java.lang.Boolean cancel_key_pressed, java.lang.Boolean refund_key_pressed, java.lang.Boolean negative_price_due_to_deal, java.lang.Boolean requires_override, java.lang.Integer record_type_id, java.lang.Integer input_method_type_id) {
    // Each argument is unboxed on assignment, so passing null for any of them throws
    // NullPointerException.
    this.manual_price_entered = manual_price_entered;
    this.manual_qty_or_weight_entered = manual_qty_or_weight_entered;
    this.cancel_key_pressed = cancel_key_pressed;
    this.refund_key_pressed = refund_key_pressed;
    this.negative_price_due_to_deal = negative_price_due_to_deal;
    this.requires_override = requires_override;
    this.record_type_id = record_type_id;
    this.input_method_type_id = input_method_type_id;
  }

  public SpecificData getSpecificData() { return MODEL$; }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    // Primitive fields are returned autoboxed. An index outside 0 to 7 throws
    // IndexOutOfBoundsException.
    switch (field$) {
    case 0: return manual_price_entered;
    case 1: return manual_qty_or_weight_entered;
    case 2: return cancel_key_pressed;
    case 3: return refund_key_pressed;
    case 4: return negative_price_due_to_deal;
    case 5: return requires_override;
    case 6: return record_type_id;
    case 7: return input_method_type_id;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // Each value is cast and then unboxed. A null value throws NullPointerException, and a value
    // of the wrong type throws ClassCastException.
    switch (field$) {
    case 0: manual_price_entered = (java.lang.Boolean)value$; break;
    case 1: manual_qty_or_weight_entered = (java.lang.Boolean)value$; break;
    case 2: cancel_key_pressed = (java.lang.Boolean)value$; break;
    case 3: refund_key_pressed = (java.lang.Boolean)value$; break;
    case 4: negative_price_due_to_deal = (java.lang.Boolean)value$; break;
    case 5: requires_override = (java.lang.Boolean)value$; break;
    case 6: record_type_id = (java.lang.Integer)value$; break;
    case 7: input_method_type_id = (java.lang.Integer)value$; break;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * Gets the value of the 'manual_price_entered' field.
   * @return Precio Ingresado Manualmente
   */
  public boolean getManualPriceEntered() {
    return manual_price_entered;
  }

  /**
   * Sets the value of the 'manual_price_entered' field.
   * Precio Ingresado Manualmente
   * @param value the value to set.
   */
  public void setManualPriceEntered(boolean value) {
    this.manual_price_entered = value;
  }

  /**
   * Gets the value of the 'manual_qty_or_weight_entered' field.
   * @return Cantidad o Peso Ingresado Manualmente
   */
  public boolean getManualQtyOrWeightEntered() {
    return manual_qty_or_weight_entered;
  }

  /**
   * Sets the value of the 'manual_qty_or_weight_entered' field.
   * Cantidad o Peso Ingresado Manualmente
   * @param value the value to set.
   */
  public void setManualQtyOrWeightEntered(boolean value) {
    this.manual_qty_or_weight_entered = value;
  }

  /**
   * Gets the value of the 'cancel_key_pressed' field.
   * @return Tecla de Cancelación Presionada
   */
  public boolean getCancelKeyPressed() {
    return cancel_key_pressed;
  }

  /**
   * Sets the value of the 'cancel_key_pressed' field.
   * Tecla de Cancelación Presionada
   * @param value the value to set.
   */
  public void setCancelKeyPressed(boolean value) {
    this.cancel_key_pressed = value;
  }

  /**
   * Gets the value of the 'refund_key_pressed' field.
   * @return Tecla de Devolución Presionada
   */
  public boolean getRefundKeyPressed() {
    return refund_key_pressed;
  }

  /**
   * Sets the value of the 'refund_key_pressed' field.
   * Tecla de Devolución Presionada
   * @param value the value to set.
   */
  public void setRefundKeyPressed(boolean value) {
    this.refund_key_pressed = value;
  }

  /**
   * Gets the value of the 'negative_price_due_to_deal' field.
   * @return Precio Negativo por Beneficio
   */
  public boolean getNegativePriceDueToDeal() {
    return negative_price_due_to_deal;
  }

  /**
   * Sets the value of the 'negative_price_due_to_deal' field.
   * Precio Negativo por Beneficio
   * @param value the value to set.
   */
  public void setNegativePriceDueToDeal(boolean value) {
    this.negative_price_due_to_deal = value;
  }

  /**
   * Gets the value of the 'requires_override' field.
   * @return Aprobado por Supervisor
   */
  public boolean getRequiresOverride() {
    return requires_override;
  }

  /**
   * Sets the value of the 'requires_override' field.
   * Aprobado por Supervisor
   * @param value the value to set.
   */
  public void setRequiresOverride(boolean value) {
    this.requires_override = value;
  }

  /**
   * Gets the value of the 'record_type_id' field.
   * @return ID de Tipo de Registro (enum)
   */
  public int getRecordTypeId() {
    return record_type_id;
  }

  /**
   * Sets the value of the 'record_type_id' field.
   * ID de Tipo de Registro (enum)
   * @param value the value to set.
   */
  public void setRecordTypeId(int value) {
    this.record_type_id = value;
  }

  /**
   * Gets the value of the 'input_method_type_id' field.
   * @return ID de Forma de Registro (enum)
   */
  public int getInputMethodTypeId() {
    return input_method_type_id;
  }

  /**
   * Sets the value of the 'input_method_type_id' field.
   * ID de Forma de Registro (enum)
   * @param value the value to set.
   */
  public void setInputMethodTypeId(int value) {
    this.input_method_type_id = value;
  }

  /**
   * Creates a new ProductIndicator RecordBuilder.
   * @return A new ProductIndicator RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.ProductIndicator.Builder newBuilder() {
    return new com.bravetix.tlc.model.avro.ProductIndicator.Builder();
  }

  /**
   * Creates a new ProductIndicator RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new ProductIndicator RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.ProductIndicator.Builder newBuilder(com.bravetix.tlc.model.avro.ProductIndicator.Builder other) {
    // A null builder gives a fresh builder with no field marked set, rather than an exception.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.ProductIndicator.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.ProductIndicator.Builder(other);
    }
  }

  /**
   * Creates a new ProductIndicator RecordBuilder by copying an existing ProductIndicator instance.
   * @param other The existing instance to copy.
   * @return A new ProductIndicator RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.ProductIndicator.Builder newBuilder(com.bravetix.tlc.model.avro.ProductIndicator other) {
    // A null record also gives a fresh, empty builder.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.ProductIndicator.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.ProductIndicator.Builder(other);
    }
  }

  /**
   * RecordBuilder for ProductIndicator instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<ProductIndicator>
    implements org.apache.avro.data.RecordBuilder<ProductIndicator> {

    private boolean manual_price_entered;
    private boolean manual_qty_or_weight_entered;
    private boolean cancel_key_pressed;
    private boolean refund_key_pressed;
    private boolean negative_price_due_to_deal;
    private boolean requires_override;
    private int record_type_id;
    private int input_method_type_id;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.ProductIndicator.Builder other) {
      super(other);
      // A boxed primitive is never null, so this check passes for every field here and each value
      // is always copied.
      if (isValidValue(fields()[0], other.manual_price_entered)) {
        this.manual_price_entered = data().deepCopy(fields()[0].schema(), other.manual_price_entered);
        // The set flag is copied from the source builder, so a field that was unset there stays
        // unset and build() will still use its default.
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.manual_qty_or_weight_entered)) {
        this.manual_qty_or_weight_entered = data().deepCopy(fields()[1].schema(), other.manual_qty_or_weight_entered);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.cancel_key_pressed)) {
        this.cancel_key_pressed = data().deepCopy(fields()[2].schema(), other.cancel_key_pressed);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.refund_key_pressed)) {
        this.refund_key_pressed = data().deepCopy(fields()[3].schema(), other.refund_key_pressed);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
      if (isValidValue(fields()[4], other.negative_price_due_to_deal)) {
        this.negative_price_due_to_deal = data().deepCopy(fields()[4].schema(), other.negative_price_due_to_deal);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
      if (isValidValue(fields()[5], other.requires_override)) {
        this.requires_override = data().deepCopy(fields()[5].schema(), other.requires_override);
        fieldSetFlags()[5] = other.fieldSetFlags()[5];
      }
      if (isValidValue(fields()[6], other.record_type_id)) {
        this.record_type_id = data().deepCopy(fields()[6].schema(), other.record_type_id);
        fieldSetFlags()[6] = other.fieldSetFlags()[6];
      }
      if (isValidValue(fields()[7], other.input_method_type_id)) {
        this.input_method_type_id = data().deepCopy(fields()[7].schema(), other.input_method_type_id);
        fieldSetFlags()[7] = other.fieldSetFlags()[7];
      }
    }

    /**
     * Creates a Builder by copying an existing ProductIndicator instance
     * @param other The existing instance to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.ProductIndicator other) {
            // Starts from the schema alone, because a record has no set flags to inherit.
            super(SCHEMA$);
      if (isValidValue(fields()[0], other.manual_price_entered)) {
        this.manual_price_entered = data().deepCopy(fields()[0].schema(), other.manual_price_entered);
        // Every field copied from a record is marked set, so build() reproduces the record exactly
        // and never falls back to a default. This holds even for input_method_type_id.
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.manual_qty_or_weight_entered)) {
        this.manual_qty_or_weight_entered = data().deepCopy(fields()[1].schema(), other.manual_qty_or_weight_entered);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.cancel_key_pressed)) {
        this.cancel_key_pressed = data().deepCopy(fields()[2].schema(), other.cancel_key_pressed);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.refund_key_pressed)) {
        this.refund_key_pressed = data().deepCopy(fields()[3].schema(), other.refund_key_pressed);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.negative_price_due_to_deal)) {
        this.negative_price_due_to_deal = data().deepCopy(fields()[4].schema(), other.negative_price_due_to_deal);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.requires_override)) {
        this.requires_override = data().deepCopy(fields()[5].schema(), other.requires_override);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.record_type_id)) {
        this.record_type_id = data().deepCopy(fields()[6].schema(), other.record_type_id);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.input_method_type_id)) {
        this.input_method_type_id = data().deepCopy(fields()[7].schema(), other.input_method_type_id);
        fieldSetFlags()[7] = true;
      }
    }

    /**
      * Gets the value of the 'manual_price_entered' field.
      * Precio Ingresado Manualmente
      * @return The value.
      */
    public boolean getManualPriceEntered() {
      return manual_price_entered;
    }

    /**
      * Sets the value of the 'manual_price_entered' field.
      * Precio Ingresado Manualmente
      * @param value The value of 'manual_price_entered'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder setManualPriceEntered(boolean value) {
      // validate rejects only a null where the schema forbids it, so a primitive argument always
      // passes.
      validate(fields()[0], value);
      this.manual_price_entered = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'manual_price_entered' field has been set.
      * Precio Ingresado Manualmente
      * @return True if the 'manual_price_entered' field has been set, false otherwise.
      */
    public boolean hasManualPriceEntered() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'manual_price_entered' field.
      * Precio Ingresado Manualmente
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder clearManualPriceEntered() {
      // Only the flag is cleared and the old value stays in the field. build() then uses the
      // schema default, false here, instead of that value.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'manual_qty_or_weight_entered' field.
      * Cantidad o Peso Ingresado Manualmente
      * @return The value.
      */
    public boolean getManualQtyOrWeightEntered() {
      return manual_qty_or_weight_entered;
    }

    /**
      * Sets the value of the 'manual_qty_or_weight_entered' field.
      * Cantidad o Peso Ingresado Manualmente
      * @param value The value of 'manual_qty_or_weight_entered'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder setManualQtyOrWeightEntered(boolean value) {
      validate(fields()[1], value);
      this.manual_qty_or_weight_entered = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'manual_qty_or_weight_entered' field has been set.
      * Cantidad o Peso Ingresado Manualmente
      * @return True if the 'manual_qty_or_weight_entered' field has been set, false otherwise.
      */
    public boolean hasManualQtyOrWeightEntered() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'manual_qty_or_weight_entered' field.
      * Cantidad o Peso Ingresado Manualmente
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder clearManualQtyOrWeightEntered() {
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'cancel_key_pressed' field.
      * Tecla de Cancelación Presionada
      * @return The value.
      */
    public boolean getCancelKeyPressed() {
      return cancel_key_pressed;
    }

    /**
      * Sets the value of the 'cancel_key_pressed' field.
      * Tecla de Cancelación Presionada
      * @param value The value of 'cancel_key_pressed'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder setCancelKeyPressed(boolean value) {
      validate(fields()[2], value);
      this.cancel_key_pressed = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'cancel_key_pressed' field has been set.
      * Tecla de Cancelación Presionada
      * @return True if the 'cancel_key_pressed' field has been set, false otherwise.
      */
    public boolean hasCancelKeyPressed() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'cancel_key_pressed' field.
      * Tecla de Cancelación Presionada
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder clearCancelKeyPressed() {
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'refund_key_pressed' field.
      * Tecla de Devolución Presionada
      * @return The value.
      */
    public boolean getRefundKeyPressed() {
      return refund_key_pressed;
    }

    /**
      * Sets the value of the 'refund_key_pressed' field.
      * Tecla de Devolución Presionada
      * @param value The value of 'refund_key_pressed'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder setRefundKeyPressed(boolean value) {
      validate(fields()[3], value);
      this.refund_key_pressed = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'refund_key_pressed' field has been set.
      * Tecla de Devolución Presionada
      * @return True if the 'refund_key_pressed' field has been set, false otherwise.
      */
    public boolean hasRefundKeyPressed() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'refund_key_pressed' field.
      * Tecla de Devolución Presionada
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder clearRefundKeyPressed() {
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'negative_price_due_to_deal' field.
      * Precio Negativo por Beneficio
      * @return The value.
      */
    public boolean getNegativePriceDueToDeal() {
      return negative_price_due_to_deal;
    }

    /**
      * Sets the value of the 'negative_price_due_to_deal' field.
      * Precio Negativo por Beneficio
      * @param value The value of 'negative_price_due_to_deal'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder setNegativePriceDueToDeal(boolean value) {
      validate(fields()[4], value);
      this.negative_price_due_to_deal = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'negative_price_due_to_deal' field has been set.
      * Precio Negativo por Beneficio
      * @return True if the 'negative_price_due_to_deal' field has been set, false otherwise.
      */
    public boolean hasNegativePriceDueToDeal() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'negative_price_due_to_deal' field.
      * Precio Negativo por Beneficio
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder clearNegativePriceDueToDeal() {
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'requires_override' field.
      * Aprobado por Supervisor
      * @return The value.
      */
    public boolean getRequiresOverride() {
      return requires_override;
    }

    /**
      * Sets the value of the 'requires_override' field.
      * Aprobado por Supervisor
      * @param value The value of 'requires_override'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder setRequiresOverride(boolean value) {
      validate(fields()[5], value);
      this.requires_override = value;
      fieldSetFlags()[5] = true;
      return this;
    }

    /**
      * Checks whether the 'requires_override' field has been set.
      * Aprobado por Supervisor
      * @return True if the 'requires_override' field has been set, false otherwise.
      */
    public boolean hasRequiresOverride() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'requires_override' field.
      * Aprobado por Supervisor
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder clearRequiresOverride() {
      fieldSetFlags()[5] = false;
      return this;
    }

    /**
      * Gets the value of the 'record_type_id' field.
      * ID de Tipo de Registro (enum)
      * @return The value.
      */
    public int getRecordTypeId() {
      return record_type_id;
    }

    /**
      * Sets the value of the 'record_type_id' field.
      * ID de Tipo de Registro (enum)
      * @param value The value of 'record_type_id'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder setRecordTypeId(int value) {
      validate(fields()[6], value);
      this.record_type_id = value;
      fieldSetFlags()[6] = true;
      return this;
    }

    /**
      * Checks whether the 'record_type_id' field has been set.
      * ID de Tipo de Registro (enum)
      * @return True if the 'record_type_id' field has been set, false otherwise.
      */
    public boolean hasRecordTypeId() {
      return fieldSetFlags()[6];
    }


    /**
      * Clears the value of the 'record_type_id' field.
      * ID de Tipo de Registro (enum)
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder clearRecordTypeId() {
      // After clearing, build() yields record_type_id 0 from the schema default.
      fieldSetFlags()[6] = false;
      return this;
    }

    /**
      * Gets the value of the 'input_method_type_id' field.
      * ID de Forma de Registro (enum)
      * @return The value.
      */
    public int getInputMethodTypeId() {
      return input_method_type_id;
    }

    /**
      * Sets the value of the 'input_method_type_id' field.
      * ID de Forma de Registro (enum)
      * @param value The value of 'input_method_type_id'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder setInputMethodTypeId(int value) {
      validate(fields()[7], value);
      this.input_method_type_id = value;
      fieldSetFlags()[7] = true;
      return this;
    }

    /**
      * Checks whether the 'input_method_type_id' field has been set.
      * ID de Forma de Registro (enum)
      * @return True if the 'input_method_type_id' field has been set, false otherwise.
      */
    public boolean hasInputMethodTypeId() {
      return fieldSetFlags()[7];
    }


    /**
      * Clears the value of the 'input_method_type_id' field.
      * ID de Forma de Registro (enum)
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder clearInputMethodTypeId() {
      // With no default for this field, build() throws AvroMissingFieldException until it is set
      // again.
      fieldSetFlags()[7] = false;
      return this;
    }

    @Override
    public ProductIndicator build() {
      try {
        // The no-arg constructor is used only as an empty shell. Every field is assigned below, so
        // its Java defaults never leak into the result.
        ProductIndicator record = new ProductIndicator();
        // An unset flag falls back to the schema default: false for the six flags and 0 for
        // record_type_id. The cast unboxes, so a default that is not a Boolean would fail here.
        record.manual_price_entered = fieldSetFlags()[0] ? this.manual_price_entered : (java.lang.Boolean) defaultValue(fields()[0]);
        record.manual_qty_or_weight_entered = fieldSetFlags()[1] ? this.manual_qty_or_weight_entered : (java.lang.Boolean) defaultValue(fields()[1]);
        record.cancel_key_pressed = fieldSetFlags()[2] ? this.cancel_key_pressed : (java.lang.Boolean) defaultValue(fields()[2]);
        record.refund_key_pressed = fieldSetFlags()[3] ? this.refund_key_pressed : (java.lang.Boolean) defaultValue(fields()[3]);
        record.negative_price_due_to_deal = fieldSetFlags()[4] ? this.negative_price_due_to_deal : (java.lang.Boolean) defaultValue(fields()[4]);
        record.requires_override = fieldSetFlags()[5] ? this.requires_override : (java.lang.Boolean) defaultValue(fields()[5]);
        record.record_type_id = fieldSetFlags()[6] ? this.record_type_id : (java.lang.Integer) defaultValue(fields()[6]);
        // input_method_type_id has no schema default, so if it was never set or was cleared,
        // defaultValue throws AvroMissingFieldException and no record is built.
        record.input_method_type_id = fieldSetFlags()[7] ? this.input_method_type_id : (java.lang.Integer) defaultValue(fields()[7]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        throw e;
      } catch (java.lang.Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * The writer and reader are built once from the shared MODEL$ and SCHEMA$ and reused for every
   * writeExternal and readExternal call.
   */
  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumWriter<ProductIndicator>
    WRITER$ = (org.apache.avro.io.DatumWriter<ProductIndicator>)MODEL$.createDatumWriter(SCHEMA$);

  /**
   * Java serialization goes through Avro binary with SCHEMA$, so the stream holds only the eight
   * values and no class layout. readExternal must read with the same schema.
   */
  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumReader<ProductIndicator>
    READER$ = (org.apache.avro.io.DatumReader<ProductIndicator>)MODEL$.createDatumReader(SCHEMA$);

  /**
   * The values are read into this instance, overwriting whatever fields it already holds.
   */
  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true makes the specific datum writer and reader call customEncode and customDecode
   * instead of walking the schema reflectively.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    // Avro binary carries no field names or tags, so these writes must stay in exactly the SCHEMA$
    // field order. A booleans-only change of order would still decode, but into the wrong fields.
    out.writeBoolean(this.manual_price_entered);

    out.writeBoolean(this.manual_qty_or_weight_entered);

    out.writeBoolean(this.cancel_key_pressed);

    out.writeBoolean(this.refund_key_pressed);

    out.writeBoolean(this.negative_price_due_to_deal);

    out.writeBoolean(this.requires_override);

    // Ints are written as zig-zag varints, so small values such as 0 or 1 take a single byte.
    out.writeInt(this.record_type_id);

    out.writeInt(this.input_method_type_id);

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // readFieldOrderIfDiff returns null when the writer's schema has the same field order as
    // SCHEMA$. Otherwise it returns the fields in the order the writer wrote them.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    // Fast path: the data was written in schema order, so it is read straight through in that
    // order.
    if (fieldOrder == null) {
      this.manual_price_entered = in.readBoolean();

      this.manual_qty_or_weight_entered = in.readBoolean();

      this.cancel_key_pressed = in.readBoolean();

      this.refund_key_pressed = in.readBoolean();

      this.negative_price_due_to_deal = in.readBoolean();

      this.requires_override = in.readBoolean();

      this.record_type_id = in.readInt();

      this.input_method_type_id = in.readInt();

    } else {
      // The bound 8 is the field count of SCHEMA$ and must change if a field is added or removed.
      for (int i = 0; i < 8; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          this.manual_price_entered = in.readBoolean();
          break;

        case 1:
          this.manual_qty_or_weight_entered = in.readBoolean();
          break;

        case 2:
          this.cancel_key_pressed = in.readBoolean();
          break;

        case 3:
          this.refund_key_pressed = in.readBoolean();
          break;

        case 4:
          this.negative_price_due_to_deal = in.readBoolean();
          break;

        case 5:
          this.requires_override = in.readBoolean();
          break;

        case 6:
          this.record_type_id = in.readInt();
          break;

        case 7:
          this.input_method_type_id = in.readInt();
          break;

        // Reached only if the resolver reports a position outside 0 to 7, which means it disagrees
        // with SCHEMA$.
        default:
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
