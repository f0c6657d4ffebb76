package com.bravetix.tlc.model.avro;

import org.apache.avro.message.SchemaStore;

/**
 * Cambio o vueltas otorgados a un medio de pago
 */@org.apache.avro.specific.AvroGenerated
public class TenderChange extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {

  /**
   * Changing this value makes Java-serialized streams written with the old value fail to
   * deserialize.
   */
  private static final long serialVersionUID = 8793418182317395208L;

    /**
     *
     * @return the schema object describing this class.
     */
    public static org.apache.avro.Schema getClassSchema() {
        return SCHEMA$;
    }

  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"TenderChange\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Cambio o vueltas otorgados a un medio de pago\",\"fields\":[{\"name\":\"type_variety\",\"type\":\"int\",\"doc\":\"Tipo y variedad del medio de pago\"},{\"name\":\"amount\",\"type\":\"int\",\"doc\":\"Monto otorgado en cambio\"},{\"name\":\"manager_override\",\"type\":[\"null\",{\"type\":\"record\",\"name\":\"ManagerOverride\",\"doc\":\"Intervención de fiscal\",\"fields\":[{\"name\":\"override\",\"type\":\"int\",\"doc\":\"El número de la autorización especial\"},{\"name\":\"reason_code\",\"type\":\"int\",\"doc\":\"La razón por la que se realizó la autorización especial (enum)\"}]}],\"doc\":\"Intervención de fiscal\",\"default\":null}]}");

    private static org.apache.avro.specific.SpecificData MODEL$ = new org.apache.avro.specific.SpecificData();

    /**
     * ENCODER and DECODER use Avro single-object encoding, which prefixes each message with a
     * header and the schema fingerprint; unless more schemas are added, DECODER recognizes only
     * SCHEMA$, and bytes written under another schema need createDecoder with a SchemaStore.
     */
    private static final org.apache.avro.message.BinaryMessageEncoder<TenderChange> ENCODER = new org.apache.avro.message.BinaryMessageEncoder<TenderChange>(MODEL$, SCHEMA$);

    private static final org.apache.avro.message.BinaryMessageDecoder<TenderChange> DECODER = new org.apache.avro.message.BinaryMessageDecoder<TenderChange>(MODEL$, SCHEMA$);

    /**
     * Return the BinaryMessageEncoder instance used by this class.
     *
     * @return the message encoder used by this class
     */
    public static org.apache.avro.message.BinaryMessageEncoder<TenderChange> getEncoder() {
        return ENCODER;
    }

    /**
     * Return the BinaryMessageDecoder instance used by this class.
     *
     * @return the message decoder used by this class
     */
    public static org.apache.avro.message.BinaryMessageDecoder<TenderChange> getDecoder() {
        return DECODER;
    }

    /**
     * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
     *
     * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
     * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
     */
    public static org.apache.avro.message.BinaryMessageDecoder<TenderChange> createDecoder(org.apache.avro.message.SchemaStore resolver) {
        // The SchemaStore is consulted for writer schemas whose fingerprint does not match
        // SCHEMA$; those records are then resolved into this schema.
        return new org.apache.avro.message.BinaryMessageDecoder<TenderChange>(MODEL$, SCHEMA$, resolver);
    }

    /**
     * Serializes this TenderChange to a ByteBuffer.
     *
     * @return a buffer holding the serialized data for this instance
     * @throws java.io.IOException if this instance could not be serialized
     */
    public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
        return ENCODER.encode(this);
    }

    /**
     * Deserializes a TenderChange from a ByteBuffer.
     *
     * @param b a byte buffer holding serialized data for an instance of this class
     * @return a TenderChange instance decoded from the given buffer
     * @throws java.io.IOException if the given bytes could not be deserialized into an instance of this class
     */
    public static TenderChange fromByteBuffer(java.nio.ByteBuffer b) throws java.io.IOException {
        return DECODER.decode(b);
    }

    /**
     * Tipo y variedad del medio de pago
     */
    private int type_variety;
    /**
     * Monto otorgado en cambio
     */
    private int amount;
    /**
     * Intervención de fiscal
     */
    private com.bravetix.tlc.model.avro.ManagerOverride manager_override;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public TenderChange() {}

  /**
   * All-args constructor.
   * @param type_variety Tipo y variedad del medio de pago
   * @param amount Monto otorgado en cambio
   * @param manager_override Intervención de fiscal
   */
  public TenderChange(java.lang.Integer type_variety, java.lang.Integer amount, com.bravetix.tlc.model.avro.ManagerOverride manager_override) {
    // Passing null for type_variety or amount throws NullPointerException when unboxing into the
    // int fields.
    this.type_variety = type_variety;
    this.amount = amount;
    this.manager_override = manager_override;
  }

  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }

  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    switch (field$) {
    // Positions 0 to 2 must stay aligned with the field order of SCHEMA$, put(), and customDecode.
    case 0: return type_variety;
    case 1: return amount;
    case 2: return manager_override;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // A null value for position 0 or 1 throws NullPointerException when unboxed.
    case 0: type_variety = (java.lang.Integer)value$; break;
    case 1: amount = (java.lang.Integer)value$; break;
    case 2: manager_override = (com.bravetix.tlc.model.avro.ManagerOverride)value$; break;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

    /**
     * Gets the value of the 'type_variety' field. Tipo y variedad del medio de pago
     *
     * @return The value of the 'type_variety' field.
     */
    public int getTypeVariety() {
    return type_variety;
  }


  /**
   * Sets the value of the 'type_variety' field.
   * Tipo y variedad del medio de pago
   * @param value the value to set.
   */
  public void setTypeVariety(int value) {
    this.type_variety = value;
  }

    /**
     * Gets the value of the 'amount' field. Monto otorgado en cambio
     *
     * @return The value of the 'amount' field.
     */
    public int getAmount() {
    return amount;
  }


  /**
   * Sets the value of the 'amount' field.
   * Monto otorgado en cambio
   * @param value the value to set.
   */
  public void setAmount(int value) {
    this.amount = value;
  }

    /**
     * Gets the value of the 'manager_override' field. Intervención de fiscal
     *
     * @return The value of the 'manager_override' field.
     */
    public com.bravetix.tlc.model.avro.ManagerOverride getManagerOverride() {
    return manager_override;
  }


  /**
   * Sets the value of the 'manager_override' field.
   * Intervención de fiscal
   * @param value the value to set.
   */
  public void setManagerOverride(com.bravetix.tlc.model.avro.ManagerOverride value) {
    this.manager_override = value;
  }

  /**
   * Creates a new TenderChange RecordBuilder.
   * @return A new TenderChange RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.TenderChange.Builder newBuilder() {
    return new com.bravetix.tlc.model.avro.TenderChange.Builder();
  }

  /**
   * Creates a new TenderChange RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new TenderChange RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.TenderChange.Builder newBuilder(com.bravetix.tlc.model.avro.TenderChange.Builder other) {
    if (other == null) {
      return new com.bravetix.tlc.model.avro.TenderChange.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.TenderChange.Builder(other);
    }
  }

  /**
   * Creates a new TenderChange RecordBuilder by copying an existing TenderChange instance.
   * @param other The existing instance to copy.
   * @return A new TenderChange RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.TenderChange.Builder newBuilder(com.bravetix.tlc.model.avro.TenderChange other) {
    if (other == null) {
      return new com.bravetix.tlc.model.avro.TenderChange.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.TenderChange.Builder(other);
    }
  }

  /**
   * RecordBuilder for TenderChange instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<TenderChange>
    implements org.apache.avro.data.RecordBuilder<TenderChange> {

      /**
       * Tipo y variedad del medio de pago
       */
      private int type_variety;
      /**
       * Monto otorgado en cambio
       */
      private int amount;
      /**
       * Intervención de fiscal
       */
      private com.bravetix.tlc.model.avro.ManagerOverride manager_override;
      private com.bravetix.tlc.model.avro.ManagerOverride.Builder manager_overrideBuilder;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.TenderChange.Builder other) {
      super(other);
      // Set flags are copied from the other builder rather than forced to true, so fields left
      // unset there still fall back to schema defaults in build().
      if (isValidValue(fields()[0], other.type_variety)) {
        this.type_variety = data().deepCopy(fields()[0].schema(), other.type_variety);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.amount)) {
        this.amount = data().deepCopy(fields()[1].schema(), other.amount);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.manager_override)) {
        this.manager_override = data().deepCopy(fields()[2].schema(), other.manager_override);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      // A nested builder on the source is carried over, so build() on the copy still prefers it
      // over the copied value.
      if (other.hasManagerOverrideBuilder()) {
        this.manager_overrideBuilder = com.bravetix.tlc.model.avro.ManagerOverride.newBuilder(other.getManagerOverrideBuilder());
      }
    }

    /**
     * Creates a Builder by copying an existing TenderChange instance
     * @param other The existing instance to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.TenderChange other) {
            super(SCHEMA$);
      if (isValidValue(fields()[0], other.type_variety)) {
        this.type_variety = data().deepCopy(fields()[0].schema(), other.type_variety);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.amount)) {
        this.amount = data().deepCopy(fields()[1].schema(), other.amount);
        fieldSetFlags()[1] = true;
      }
      // null passes isValidValue because the union admits null, and ints always pass, so a builder
      // made from an instance has all three flags set even without an override.
      if (isValidValue(fields()[2], other.manager_override)) {
        this.manager_override = data().deepCopy(fields()[2].schema(), other.manager_override);
        fieldSetFlags()[2] = true;
      }
      // A builder made from an instance starts with no nested builder, so build() uses the copied
      // value.
      this.manager_overrideBuilder = null;
    }

      /**
       * Gets the value of the 'type_variety' field.
       * Tipo y variedad del medio de pago
       * @return The value.
       */
      public int getTypeVariety() {
            return type_variety;
          }

      /**
       * Sets the value of the 'type_variety' field.
       * Tipo y variedad del medio de pago
       * @param value The value of 'type_variety'.
       * @return This builder.
       */
      public com.bravetix.tlc.model.avro.TenderChange.Builder setTypeVariety(int value) {
            validate(fields()[0], value);
        this.type_variety = value;
        fieldSetFlags()[0] = true;
        return this;
      }

      /**
       * Checks whether the 'type_variety' field has been set.
       * Tipo y variedad del medio de pago
       * @return True if the 'type_variety' field has been set, false otherwise.
       */
      public boolean hasTypeVariety() {
            return fieldSetFlags()[0];
          }


      /**
       * Clears the value of the 'type_variety' field.
       * Tipo y variedad del medio de pago
       * @return This builder.
       */
      public com.bravetix.tlc.model.avro.TenderChange.Builder clearTypeVariety() {
        // Only the flag is reset; the old value stays in the field, but build() ignores it and
        // asks for the schema default, which fails for this field.
        fieldSetFlags()[0] = false;
        return this;
      }

      /**
       * Gets the value of the 'amount' field.
       * Monto otorgado en cambio
       * @return The value.
       */
      public int getAmount() {
            return amount;
          }

      /**
       * Sets the value of the 'amount' field.
       * Monto otorgado en cambio
       * @param value The value of 'amount'.
       * @return This builder.
       */
      public com.bravetix.tlc.model.avro.TenderChange.Builder setAmount(int value) {
            validate(fields()[1], value);
        this.amount = value;
        fieldSetFlags()[1] = true;
        return this;
      }

      /**
       * Checks whether the 'amount' field has been set.
       * Monto otorgado en cambio
       * @return True if the 'amount' field has been set, false otherwise.
       */
      public boolean hasAmount() {
            return fieldSetFlags()[1];
          }


      /**
       * Clears the value of the 'amount' field.
       * Monto otorgado en cambio
       * @return This builder.
       */
      public com.bravetix.tlc.model.avro.TenderChange.Builder clearAmount() {
        // As with type_variety, build() then fails because amount has no default.
        fieldSetFlags()[1] = false;
        return this;
      }

      /**
       * Gets the value of the 'manager_override' field.
       * Intervención de fiscal
       * @return The value.
       */
      public com.bravetix.tlc.model.avro.ManagerOverride getManagerOverride() {
            return manager_override;
          }

      /**
       * Sets the value of the 'manager_override' field.
       * Intervención de fiscal
       * @param value The value of 'manager_override'.
       * @return This builder.
       */
      public com.bravetix.tlc.model.avro.TenderChange.Builder setManagerOverride(com.bravetix.tlc.model.avro.ManagerOverride value) {
            // validate accepts null because the union includes null, so setManagerOverride(null)
            // marks the field as set with a null value.
            validate(fields()[2], value);
        // Needed because build() prefers a nested builder; without this, a value set here would be
        // ignored whenever a builder had been taken earlier.
        this.manager_overrideBuilder = null;
        this.manager_override = value;
        fieldSetFlags()[2] = true;
        return this;
      }

      /**
       * Checks whether the 'manager_override' field has been set.
       * Intervención de fiscal
       * @return True if the 'manager_override' field has been set, false otherwise.
       */
      public boolean hasManagerOverride() {
            return fieldSetFlags()[2];
          }

        /**
         * Gets the Builder instance for the 'manager_override' field and creates one if it doesn't exist yet.
         * Intervención de fiscal
         * @return The builder for the 'manager_override' field.
         */
        public com.bravetix.tlc.model.avro.ManagerOverride.Builder getManagerOverrideBuilder() {
                // The nested builder is seeded from the current value only when the field is
                // flagged as set; otherwise it starts empty. Either way the plain value is cleared
                // and build() uses the builder from then on.
                if (manager_overrideBuilder == null) {
                        if (hasManagerOverride()) {
                                    setManagerOverrideBuilder(com.bravetix.tlc.model.avro.ManagerOverride.newBuilder(manager_override));
                          } else {
                                    setManagerOverrideBuilder(com.bravetix.tlc.model.avro.ManagerOverride.newBuilder());
                                  }
                      }
                return manager_overrideBuilder;
              }

        /**
         * Sets the Builder instance for the 'manager_override' field
         * Intervención de fiscal
         * @param value The builder instance that must be set.
         * @return This builder.
         */
        public com.bravetix.tlc.model.avro.TenderChange.Builder setManagerOverrideBuilder(com.bravetix.tlc.model.avro.ManagerOverride.Builder value) {
                // Clearing first drops any plain value and resets the set flag, so
                // hasManagerOverride() reports false afterwards while build() still uses this
                // builder.
                clearManagerOverride();
                    
                manager_overrideBuilder = value;
                    return this;
                          }

      /**
       * Checks whether the 'manager_override' field has an active Builder instance
       * Intervención de fiscal
       * @return True if the 'manager_override' field has an active Builder instance
       */
      public boolean hasManagerOverrideBuilder() {
                return manager_overrideBuilder != null;
              }

      /**
       * Clears the value of the 'manager_override' field.
       * Intervención de fiscal
       * @return This builder.
       */
      public com.bravetix.tlc.model.avro.TenderChange.Builder clearManagerOverride() {
        manager_override = null;
        manager_overrideBuilder = null;
        fieldSetFlags()[2] = false;
        return this;
      }

    @Override
    @SuppressWarnings("unchecked")
    public TenderChange build() {
      try {
        TenderChange record = new TenderChange();
        // type_variety and amount have no schema default, so building without setting them fails
        // in defaultValue with AvroMissingFieldException rather than yielding 0.
        record.type_variety = fieldSetFlags()[0] ? this.type_variety : (java.lang.Integer) defaultValue(fields()[0]);
        record.amount = fieldSetFlags()[1] ? this.amount : (java.lang.Integer) defaultValue(fields()[1]);
        // A nested builder takes precedence over the plain manager_override value and its set
        // flag.
        if (manager_overrideBuilder != null) {
          try {
            record.manager_override = this.manager_overrideBuilder.build();
          } catch (org.apache.avro.AvroMissingFieldException e) {
            // Adds manager_override as the parent, so the reported path leads to the missing
            // nested field.
            e.addParentField(record.getSchema().getField("manager_override"));
            throw e;
          }
        } else {
          // The schema default for manager_override is null, so leaving it unset yields null.
          record.manager_override = fieldSetFlags()[2] ? this.manager_override : (com.bravetix.tlc.model.avro.ManagerOverride) defaultValue(fields()[2]);
        }
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        throw e;
      } catch (java.lang.Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumWriter<TenderChange>
    WRITER$ = MODEL$.createDatumWriter(SCHEMA$);

  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    // Java serialization of this class carries Avro binary rather than Java's own field format;
    // readExternal must read the same layout.
    WRITER$.write(this, org.apache.avro.specific.SpecificData.getEncoder(out));
  }

  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumReader<TenderChange>
    READER$ = MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // Reads into this instance, so a nested manager_override already present is reused by
    // customDecode.
    READER$.read(this, org.apache.avro.specific.SpecificData.getDecoder(in));
  }

  /**
   * Returning true makes Avro's specific reader and writer call customEncode and customDecode
   * instead of walking the schema generically, so those two methods must stay in step with
   * SCHEMA$.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    out.writeInt(this.type_variety);

    out.writeInt(this.amount);

    // The written index must match the union order in SCHEMA$ (null first, record second);
    // reordering that union without changing these indexes makes the bytes disagree with the
    // schema.
    if (this.manager_override == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      this.manager_override.customEncode(out);
    }

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // readFieldOrderIfDiff returns null when the writer's fields arrive in this schema's order, so
    // the branch below reads them positionally; otherwise it returns the fields in the writer's
    // order, and the loop dispatches on each field's position in this schema.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      this.type_variety = in.readInt();

      this.amount = in.readInt();

      // Union branch 0 is null and branch 1 is ManagerOverride, following the union order in
      // SCHEMA$; any index other than 1 is read as null.
      if (in.readIndex() != 1) {
        in.readNull();
        this.manager_override = null;
      } else {
        // When this object is decoded into again, an existing nested record is reused and
        // overwritten in place, so a reference taken earlier sees the new values.
        if (this.manager_override == null) {
          this.manager_override = new com.bravetix.tlc.model.avro.ManagerOverride();
        }
        this.manager_override.customDecode(in);
      }

    } else {
      // Three is the number of fields in SCHEMA$; adding a field needs a new case here and a new
      // bound.
      for (int i = 0; i < 3; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          this.type_variety = in.readInt();
          break;

        case 1:
          this.amount = in.readInt();
          break;

        case 2:
          if (in.readIndex() != 1) {
            in.readNull();
            this.manager_override = null;
          } else {
            if (this.manager_override == null) {
              this.manager_override = new com.bravetix.tlc.model.avro.ManagerOverride();
            }
            this.manager_override.customDecode(in);
          }
          break;

        default:
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
