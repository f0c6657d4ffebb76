package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;

/**
 * Avro record with six fields. A field's position in SCHEMA$ (0 to 5) is its index in get, put and
 * the builder's fieldSetFlags, and also its place in customEncode and customDecode, so all of
 * these must change together.
 */
@org.apache.avro.specific.AvroGenerated
public class ItemEntryExtension extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Java serialization checks this value when reading the readExternal stream, so changing it
   * makes instances serialized earlier unreadable.
   */
  private static final long serialVersionUID = -2479246788983901552L;


  /**
   * Only the four booleans have defaults here: weight_from_scale defaults to true and the others
   * to false. sale_price and quantity_or_weight have none, so a builder that never sets them fails
   * in build(). The no-argument constructor leaves weight_from_scale false, not the schema
   * default.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"ItemEntryExtension\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Información extendida del ítem\",\"fields\":[{\"name\":\"sale_price\",\"type\":\"int\",\"doc\":\"Precio unitario del ítem\"},{\"name\":\"quantity_or_weight\",\"type\":\"int\",\"doc\":\"Cantidad o peso del ítem\"},{\"name\":\"weight_keyed\",\"type\":\"boolean\",\"doc\":\"Peso digitado\",\"default\":false},{\"name\":\"quantity_keyed\",\"type\":\"boolean\",\"doc\":\"Cantidad digitada\",\"default\":false},{\"name\":\"weight_from_scale\",\"type\":\"boolean\",\"doc\":\"Peso tomado de la báscula\",\"default\":true},{\"name\":\"quantity_required\",\"type\":\"boolean\",\"doc\":\"Cantidad requerida\",\"default\":false}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  private static SpecificData MODEL$ = new SpecificData();

  /**
   * The encoder and decoder are shared by all instances. They write and read Avro single-object
   * messages: a short header carrying this schema's fingerprint, then the binary record.
   */
  private static final BinaryMessageEncoder<ItemEntryExtension> ENCODER =
      new BinaryMessageEncoder<ItemEntryExtension>(MODEL$, SCHEMA$);

  /**
   * This decoder knows only SCHEMA$, so it rejects a message whose fingerprint belongs to another
   * schema. Use createDecoder with a SchemaStore to read such messages.
   */
  private static final BinaryMessageDecoder<ItemEntryExtension> DECODER =
      new BinaryMessageDecoder<ItemEntryExtension>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageEncoder instance used by this class.
   * @return the message encoder used by this class
   */
  public static BinaryMessageEncoder<ItemEntryExtension> getEncoder() {
    return ENCODER;
  }

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<ItemEntryExtension> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<ItemEntryExtension> createDecoder(SchemaStore resolver) {
    // Each call returns a new decoder. The store is used to find the writer schema by fingerprint
    // when that schema differs from SCHEMA$.
    return new BinaryMessageDecoder<ItemEntryExtension>(MODEL$, SCHEMA$, resolver);
  }

  /** Serializes this ItemEntryExtension to a ByteBuffer. */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    return ENCODER.encode(this);
  }

  /** Deserializes a ItemEntryExtension from a ByteBuffer. */
  public static ItemEntryExtension fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    return DECODER.decode(b);
  }

  /** Precio unitario del ítem */
  private int sale_price;
  /** Cantidad o peso del ítem */
  private int quantity_or_weight;
  /** Peso digitado */
  private boolean weight_keyed;
  /** Cantidad digitada */
  private boolean quantity_keyed;
  /** Peso tomado de la báscula */
  private boolean weight_from_scale;
  /** Cantidad requerida */
  private boolean quantity_required;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public ItemEntryExtension() {}

  /**
   * All-args constructor.
   * @param sale_price Precio unitario del ítem
   * @param quantity_or_weight Cantidad o peso del ítem
   * @param weight_keyed Peso digitado
   * @param quantity_keyed Cantidad digitada
   * @param weight_from_scale Peso tomado de la báscula
   * @param quantity_required Cantidad requerida
   */
  public ItemEntryExtension(java.lang.Integer sale_price, java.lang.Integer quantity_or_weight, java.lang.Boolean weight_keyed, java.lang.Boolean quantity_keyed, java.lang.Boolean weight_from_scale, java.lang.Boolean quantity_required) {
    // Each argument is unboxed, so passing null for any of them throws NullPointerException.
    this.sale_price = sale_price;
    this.quantity_or_weight = quantity_or_weight;
    this.weight_keyed = weight_keyed;
    this.quantity_keyed = quantity_keyed;
    this.weight_from_scale = weight_from_scale;
    this.quantity_required = quantity_required;
  }

  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Values come back boxed. An index outside 0 to 5 throws IndexOutOfBoundsException.
    switch (field$) {
    case 0: return sale_price;
    case 1: return quantity_or_weight;
    case 2: return weight_keyed;
    case 3: return quantity_keyed;
    case 4: return weight_from_scale;
    case 5: return quantity_required;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // The value is cast and then unboxed. A null throws NullPointerException and another type
    // throws ClassCastException; in both cases the field keeps its previous value.
    switch (field$) {
    case 0: sale_price = (java.lang.Integer)value$; break;
    case 1: quantity_or_weight = (java.lang.Integer)value$; break;
    case 2: weight_keyed = (java.lang.Boolean)value$; break;
    case 3: quantity_keyed = (java.lang.Boolean)value$; break;
    case 4: weight_from_scale = (java.lang.Boolean)value$; break;
    case 5: quantity_required = (java.lang.Boolean)value$; break;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * Gets the value of the 'sale_price' field.
   * @return Precio unitario del ítem
   */
  public int getSalePrice() {
    return sale_price;
  }


  /**
   * Sets the value of the 'sale_price' field.
   * Precio unitario del ítem
   * @param value the value to set.
   */
  public void setSalePrice(int value) {
    this.sale_price = value;
  }

  /**
   * Gets the value of the 'quantity_or_weight' field.
   * @return Cantidad o peso del ítem
   */
  public int getQuantityOrWeight() {
    return quantity_or_weight;
  }


  /**
   * Sets the value of the 'quantity_or_weight' field.
   * Cantidad o peso del ítem
   * @param value the value to set.
   */
  public void setQuantityOrWeight(int value) {
    this.quantity_or_weight = value;
  }

  /**
   * Gets the value of the 'weight_keyed' field.
   * @return Peso digitado
   */
  public boolean getWeightKeyed() {
    return weight_keyed;
  }


  /**
   * Sets the value of the 'weight_keyed' field.
   * Peso digitado
   * @param value the value to set.
   */
  public void setWeightKeyed(boolean value) {
    this.weight_keyed = value;
  }

  /**
   * Gets the value of the 'quantity_keyed' field.
   * @return Cantidad digitada
   */
  public boolean getQuantityKeyed() {
    return quantity_keyed;
  }


  /**
   * Sets the value of the 'quantity_keyed' field.
   * Cantidad digitada
   * @param value the value to set.
   */
  public void setQuantityKeyed(boolean value) {
    this.quantity_keyed = value;
  }

  /**
   * Gets the value of the 'weight_from_scale' field.
   * @return Peso tomado de la báscula
   */
  public boolean getWeightFromScale() {
    return weight_from_scale;
  }


  /**
   * Sets the value of the 'weight_from_scale' field.
   * Peso tomado de la báscula
   * @param value the value to set.
   */
  public void setWeightFromScale(boolean value) {
    this.weight_from_scale = value;
  }

  /**
   * Gets the value of the 'quantity_required' field.
   * @return Cantidad requerida
   */
  public boolean getQuantityRequired() {
    return quantity_required;
  }


  /**
   * Sets the value of the 'quantity_required' field.
   * Cantidad requerida
   * @param value the value to set.
   */
  public void setQuantityRequired(boolean value) {
    this.quantity_required = value;
  }

  /**
   * Creates a new ItemEntryExtension RecordBuilder.
   * @return A new ItemEntryExtension RecordBuilder
   */
  public static ItemEntryExtension.Builder newBuilder() {
    return new ItemEntryExtension.Builder();
  }

  /**
   * Creates a new ItemEntryExtension RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new ItemEntryExtension RecordBuilder
   */
  public static ItemEntryExtension.Builder newBuilder(ItemEntryExtension.Builder other) {
    // A null builder yields an empty builder rather than an exception.
    if (other == null) {
      return new ItemEntryExtension.Builder();
    } else {
      return new ItemEntryExtension.Builder(other);
    }
  }

  /**
   * Creates a new ItemEntryExtension RecordBuilder by copying an existing ItemEntryExtension instance.
   * @param other The existing instance to copy.
   * @return A new ItemEntryExtension RecordBuilder
   */
  public static ItemEntryExtension.Builder newBuilder(ItemEntryExtension other) {
    // A null record yields an empty builder rather than an exception.
    if (other == null) {
      return new ItemEntryExtension.Builder();
    } else {
      return new ItemEntryExtension.Builder(other);
    }
  }

  /**
   * RecordBuilder for ItemEntryExtension instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<ItemEntryExtension>
    implements org.apache.avro.data.RecordBuilder<ItemEntryExtension> {

    /** Precio unitario del ítem */
    private int sale_price;
    /** Cantidad o peso del ítem */
    private int quantity_or_weight;
    /** Peso digitado */
    private boolean weight_keyed;
    /** Cantidad digitada */
    private boolean quantity_keyed;
    /** Peso tomado de la báscula */
    private boolean weight_from_scale;
    /** Cantidad requerida */
    private boolean quantity_required;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(ItemEntryExtension.Builder other) {
      // Set flags are copied from the other builder. A field left unset there stays unset here, so
      // build() still gives it its schema default, or fails for the two ints.
      super(other);
      // The boxed values are never null, so this check passes for every field and all six values
      // are copied, including unset ones.
      if (isValidValue(fields()[0], other.sale_price)) {
        this.sale_price = data().deepCopy(fields()[0].schema(), other.sale_price);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.quantity_or_weight)) {
        this.quantity_or_weight = data().deepCopy(fields()[1].schema(), other.quantity_or_weight);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.weight_keyed)) {
        this.weight_keyed = data().deepCopy(fields()[2].schema(), other.weight_keyed);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.quantity_keyed)) {
        this.quantity_keyed = data().deepCopy(fields()[3].schema(), other.quantity_keyed);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
      if (isValidValue(fields()[4], other.weight_from_scale)) {
        this.weight_from_scale = data().deepCopy(fields()[4].schema(), other.weight_from_scale);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
      if (isValidValue(fields()[5], other.quantity_required)) {
        this.quantity_required = data().deepCopy(fields()[5].schema(), other.quantity_required);
        fieldSetFlags()[5] = other.fieldSetFlags()[5];
      }
    }

    /**
     * Creates a Builder by copying an existing ItemEntryExtension instance
     * @param other The existing instance to copy.
     */
    private Builder(ItemEntryExtension other) {
      // Every field is marked set, so build() on this builder reproduces the record's values and
      // never falls back to a default.
      super(SCHEMA$);
      if (isValidValue(fields()[0], other.sale_price)) {
        this.sale_price = data().deepCopy(fields()[0].schema(), other.sale_price);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.quantity_or_weight)) {
        this.quantity_or_weight = data().deepCopy(fields()[1].schema(), other.quantity_or_weight);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.weight_keyed)) {
        this.weight_keyed = data().deepCopy(fields()[2].schema(), other.weight_keyed);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.quantity_keyed)) {
        this.quantity_keyed = data().deepCopy(fields()[3].schema(), other.quantity_keyed);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.weight_from_scale)) {
        this.weight_from_scale = data().deepCopy(fields()[4].schema(), other.weight_from_scale);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.quantity_required)) {
        this.quantity_required = data().deepCopy(fields()[5].schema(), other.quantity_required);
        fieldSetFlags()[5] = true;
      }
    }

    /**
      * Gets the value of the 'sale_price' field.
      * Precio unitario del ítem
      * @return The value.
      */
    public int getSalePrice() {
      return sale_price;
    }


    /**
      * Sets the value of the 'sale_price' field.
      * Precio unitario del ítem
      * @param value The value of 'sale_price'.
      * @return This builder.
      */
    public ItemEntryExtension.Builder setSalePrice(int value) {
      // The value is a primitive and can never be null, so validation cannot reject it.
      validate(fields()[0], value);
      this.sale_price = value;
      fieldSetFlags()[0] = true;
      return this; 
    }

    /**
      * Checks whether the 'sale_price' field has been set.
      * Precio unitario del ítem
      * @return True if the 'sale_price' field has been set, false otherwise.
      */
    public boolean hasSalePrice() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'sale_price' field.
      * Precio unitario del ítem
      * @return This builder.
      */
    public ItemEntryExtension.Builder clearSalePrice() {
      // Only the flag is reset. getSalePrice still returns the old value, but build() ignores it
      // and, because sale_price has no default, throws AvroMissingFieldException.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'quantity_or_weight' field.
      * Cantidad o peso del ítem
      * @return The value.
      */
    public int getQuantityOrWeight() {
      return quantity_or_weight;
    }


    /**
      * Sets the value of the 'quantity_or_weight' field.
      * Cantidad o peso del ítem
      * @param value The value of 'quantity_or_weight'.
      * @return This builder.
      */
    public ItemEntryExtension.Builder setQuantityOrWeight(int value) {
      validate(fields()[1], value);
      this.quantity_or_weight = value;
      fieldSetFlags()[1] = true;
      return this; 
    }

    /**
      * Checks whether the 'quantity_or_weight' field has been set.
      * Cantidad o peso del ítem
      * @return True if the 'quantity_or_weight' field has been set, false otherwise.
      */
    public boolean hasQuantityOrWeight() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'quantity_or_weight' field.
      * Cantidad o peso del ítem
      * @return This builder.
      */
    public ItemEntryExtension.Builder clearQuantityOrWeight() {
      // Only the flag is reset. Because quantity_or_weight has no default, build() then throws
      // AvroMissingFieldException.
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'weight_keyed' field.
      * Peso digitado
      * @return The value.
      */
    public boolean getWeightKeyed() {
      return weight_keyed;
    }


    /**
      * Sets the value of the 'weight_keyed' field.
      * Peso digitado
      * @param value The value of 'weight_keyed'.
      * @return This builder.
      */
    public ItemEntryExtension.Builder setWeightKeyed(boolean value) {
      validate(fields()[2], value);
      this.weight_keyed = value;
      fieldSetFlags()[2] = true;
      return this; 
    }

    /**
      * Checks whether the 'weight_keyed' field has been set.
      * Peso digitado
      * @return True if the 'weight_keyed' field has been set, false otherwise.
      */
    public boolean hasWeightKeyed() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'weight_keyed' field.
      * Peso digitado
      * @return This builder.
      */
    public ItemEntryExtension.Builder clearWeightKeyed() {
      // Only the flag is reset. build() then uses the default false, while getWeightKeyed still
      // returns the last value set.
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'quantity_keyed' field.
      * Cantidad digitada
      * @return The value.
      */
    public boolean getQuantityKeyed() {
      return quantity_keyed;
    }


    /**
      * Sets the value of the 'quantity_keyed' field.
      * Cantidad digitada
      * @param value The value of 'quantity_keyed'.
      * @return This builder.
      */
    public ItemEntryExtension.Builder setQuantityKeyed(boolean value) {
      validate(fields()[3], value);
      this.quantity_keyed = value;
      fieldSetFlags()[3] = true;
      return this; 
    }

    /**
      * Checks whether the 'quantity_keyed' field has been set.
      * Cantidad digitada
      * @return True if the 'quantity_keyed' field has been set, false otherwise.
      */
    public boolean hasQuantityKeyed() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'quantity_keyed' field.
      * Cantidad digitada
      * @return This builder.
      */
    public ItemEntryExtension.Builder clearQuantityKeyed() {
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'weight_from_scale' field.
      * Peso tomado de la báscula
      * @return The value.
      */
    public boolean getWeightFromScale() {
      return weight_from_scale;
    }


    /**
      * Sets the value of the 'weight_from_scale' field.
      * Peso tomado de la báscula
      * @param value The value of 'weight_from_scale'.
      * @return This builder.
      */
    public ItemEntryExtension.Builder setWeightFromScale(boolean value) {
      validate(fields()[4], value);
      this.weight_from_scale = value;
      fieldSetFlags()[4] = true;
      return this; 
    }

    /**
      * Checks whether the 'weight_from_scale' field has been set.
      * Peso tomado de la báscula
      * @return True if the 'weight_from_scale' field has been set, false otherwise.
      */
    public boolean hasWeightFromScale() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'weight_from_scale' field.
      * Peso tomado de la báscula
      * @return This builder.
      */
    public ItemEntryExtension.Builder clearWeightFromScale() {
      // The default is true, so clearing this field after setting it to false makes build()
      // produce true.
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'quantity_required' field.
      * Cantidad requerida
      * @return The value.
      */
    public boolean getQuantityRequired() {
      return quantity_required;
    }


    /**
      * Sets the value of the 'quantity_required' field.
      * Cantidad requerida
      * @param value The value of 'quantity_required'.
      * @return This builder.
      */
    public ItemEntryExtension.Builder setQuantityRequired(boolean value) {
      validate(fields()[5], value);
      this.quantity_required = value;
      fieldSetFlags()[5] = true;
      return this; 
    }

    /**
      * Checks whether the 'quantity_required' field has been set.
      * Cantidad requerida
      * @return True if the 'quantity_required' field has been set, false otherwise.
      */
    public boolean hasQuantityRequired() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'quantity_required' field.
      * Cantidad requerida
      * @return This builder.
      */
    public ItemEntryExtension.Builder clearQuantityRequired() {
      fieldSetFlags()[5] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ItemEntryExtension build() {
      try {
        ItemEntryExtension record = new ItemEntryExtension();
        // A field whose flag is unset takes its schema default. sale_price and quantity_or_weight
        // have no default, so defaultValue throws AvroMissingFieldException for them.
        record.sale_price = fieldSetFlags()[0] ? this.sale_price : (java.lang.Integer) defaultValue(fields()[0]);
        record.quantity_or_weight = fieldSetFlags()[1] ? this.quantity_or_weight : (java.lang.Integer) defaultValue(fields()[1]);
        record.weight_keyed = fieldSetFlags()[2] ? this.weight_keyed : (java.lang.Boolean) defaultValue(fields()[2]);
        record.quantity_keyed = fieldSetFlags()[3] ? this.quantity_keyed : (java.lang.Boolean) defaultValue(fields()[3]);
        record.weight_from_scale = fieldSetFlags()[4] ? this.weight_from_scale : (java.lang.Boolean) defaultValue(fields()[4]);
        record.quantity_required = fieldSetFlags()[5] ? this.quantity_required : (java.lang.Boolean) defaultValue(fields()[5]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        // This is rethrown unchanged so the caller sees which field was missing. Any other
        // failure, such as a bad cast of a default, is wrapped in AvroRuntimeException.
        throw e;
      } catch (java.lang.Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * WRITER$ and READER$ serve only Java's Externalizable path, which writes the bare binary record
   * with no schema header.
   */
  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumWriter<ItemEntryExtension>
    WRITER$ = (org.apache.avro.io.DatumWriter<ItemEntryExtension>)MODEL$.createDatumWriter(SCHEMA$);

  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumReader<ItemEntryExtension>
    READER$ = (org.apache.avro.io.DatumReader<ItemEntryExtension>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // READER$ uses SCHEMA$ as both writer and reader schema, so the stream must have been written
    // with this same schema.
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true makes the Avro specific reader and writer call customEncode and customDecode
   * instead of walking the schema field by field.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    // Fields are written in schema order. Ints are written as zig-zag varints: a sale_price of 150
    // becomes 300 and takes two bytes, and each boolean takes one byte.
    out.writeInt(this.sale_price);

    out.writeInt(this.quantity_or_weight);

    out.writeBoolean(this.weight_keyed);

    out.writeBoolean(this.quantity_keyed);

    out.writeBoolean(this.weight_from_scale);

    out.writeBoolean(this.quantity_required);

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // Null means the writer's field order matches this schema, so the six fields are read in
    // sequence. Otherwise the array lists this schema's fields in the order their data arrives.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      this.sale_price = in.readInt();

      this.quantity_or_weight = in.readInt();

      this.weight_keyed = in.readBoolean();

      this.quantity_keyed = in.readBoolean();

      this.weight_from_scale = in.readBoolean();

      this.quantity_required = in.readBoolean();

    } else {
      // The bound equals the number of fields in SCHEMA$ and must change with it. pos() gives the
      // local index, so a field written at another position still lands in the right member.
      for (int i = 0; i < 6; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          this.sale_price = in.readInt();
          break;

        case 1:
          this.quantity_or_weight = in.readInt();
          break;

        case 2:
          this.weight_keyed = in.readBoolean();
          break;

        case 3:
          this.quantity_keyed = in.readBoolean();
          break;

        case 4:
          this.weight_from_scale = in.readBoolean();
          break;

        case 5:
          this.quantity_required = in.readBoolean();
          break;

        default:
          // A position outside 0 to 5 cannot come from a decoder resolved against this schema.
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
