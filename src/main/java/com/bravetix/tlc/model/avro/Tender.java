package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;
import org.apache.avro.util.Utf8;

@org.apache.avro.specific.AvroGenerated
public class Tender extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Keeps Java serialization of this record class stable while the class stays unchanged.
   */
  private static final long serialVersionUID = -5625436542408773724L;
  /**
   * Field positions in this schema (type_variety is 0 through reference at 12) are the indexes
   * used by get, put, the builder's fieldSetFlags and the custom coders. Reordering fields here
   * requires changing all of them together. type_variety, gross_amount and status have no default,
   * entity_code defaults to 0, and every nullable field defaults to null.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"Tender\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Medio de Pago\",\"fields\":[{\"name\":\"type_variety\",\"type\":\"int\",\"doc\":\"Tipo y variedad del medio de pago\"},{\"name\":\"entity_code\",\"type\":\"int\",\"doc\":\"Código de la entidad del medio de pago\",\"default\":0},{\"name\":\"account\",\"type\":[\"null\",\"string\"],\"doc\":\"Número de cuenta asociada al medio de pago\",\"default\":null},{\"name\":\"banking_product_code\",\"type\":[\"null\",\"string\"],\"doc\":\"Código del tipo de producto\",\"default\":null},{\"name\":\"banking_network\",\"type\":[\"null\",\"string\"],\"doc\":\"Red bancaria\",\"default\":null},{\"name\":\"tax\",\"type\":[\"null\",\"int\"],\"doc\":\"Impuesto asociado a este medio de pago\",\"default\":null},{\"name\":\"franchise\",\"type\":[\"null\",\"string\"],\"doc\":\"Franquicia\",\"default\":null},{\"name\":\"product_type\",\"type\":[\"null\",\"string\"],\"doc\":\"Tipo de producto\",\"default\":null},{\"name\":\"auth_number\",\"type\":[\"null\",\"string\"],\"doc\":\"Número de autorización de la transacción\",\"default\":null},{\"name\":\"gross_amount\",\"type\":\"int\",\"doc\":\"Monto bruto recibido para el medio de pago\"},{\"name\":\"status\",\"type\":\"int\",\"doc\":\"Estado del medio de pago (enum)\"},{\"name\":\"manager_override\",\"type\":[\"null\",{\"type\":\"record\",\"name\":\"ManagerOverride\",\"doc\":\"Intervención de fiscal\",\"fields\":[{\"name\":\"override\",\"type\":\"int\",\"doc\":\"El número de la autorización especial\"},{\"name\":\"reason_code\",\"type\":\"int\",\"doc\":\"La razón por la que se realizó la autorización especial (enum)\"}]}],\"doc\":\"Intervención de fiscal\",\"default\":null},{\"name\":\"reference\",\"type\":[\"null\",\"string\"],\"doc\":\"Referencia de la transacción TEF\",\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * A single SpecificData shared by the encoder, decoder, reader, writer and builders of this
   * class.
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * Produces Avro single-object encoding, a header carrying the schema fingerprint followed by the
   * binary record. The output is not plain Avro binary.
   */
  private static final BinaryMessageEncoder<Tender> ENCODER =
      new BinaryMessageEncoder<Tender>(MODEL$, SCHEMA$);

  /**
   * Can only resolve messages whose fingerprint matches SCHEMA$. Use createDecoder to read
   * messages written with other schemas.
   */
  private static final BinaryMessageDecoder<Tender> DECODER =
      new BinaryMessageDecoder<Tender>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageEncoder instance used by this class.
   * @return the message encoder used by this class
   */
  public static BinaryMessageEncoder<Tender> getEncoder() {
    return ENCODER;
  }

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<Tender> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<Tender> createDecoder(SchemaStore resolver) {
    // The SchemaStore lets the decoder find writer schemas by fingerprint, so messages written
    // with an older or newer Tender schema can be resolved into this one.
    return new BinaryMessageDecoder<Tender>(MODEL$, SCHEMA$, resolver);
  }

  /**
   * Serializes this Tender to a ByteBuffer.
   * @return a buffer holding the serialized data for this instance
   * @throws java.io.IOException if this instance could not be serialized
   */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    // The buffer includes the single-object header, so it must be read with fromByteBuffer or a
    // BinaryMessageDecoder, not a raw binary decoder.
    return ENCODER.encode(this);
  }

  /**
   * Deserializes a Tender from a ByteBuffer.
   * @param b a byte buffer holding serialized data for an instance of this class
   * @return a Tender instance decoded from the given buffer
   * @throws java.io.IOException if the given bytes could not be deserialized into an instance of this class
   */
  public static Tender fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // Expects the single-object header produced by toByteBuffer. Bytes with an unknown fingerprint
    // fail with an exception.
    return DECODER.decode(b);
  }

  /** Tipo y variedad del medio de pago */
  private int type_variety;
  /** Código de la entidad del medio de pago */
  private int entity_code;
  /** Número de cuenta asociada al medio de pago */
  private java.lang.CharSequence account;
  /** Código del tipo de producto */
  private java.lang.CharSequence banking_product_code;
  /** Red bancaria */
  private java.lang.CharSequence banking_network;
  /** Impuesto asociado a este medio de pago */
  private java.lang.Integer tax;
  /** Franquicia */
  private java.lang.CharSequence franchise;
  /** Tipo de producto */
  private java.lang.CharSequence product_type;
  /** Número de autorización de la transacción */
  private java.lang.CharSequence auth_number;
  /** Monto bruto recibido para el medio de pago */
  private int gross_amount;
  /** Estado del medio de pago (enum) */
  private int status;
  /** Intervención de fiscal */
  private com.bravetix.tlc.model.avro.ManagerOverride manager_override;
  /** Referencia de la transacción TEF */
  private java.lang.CharSequence reference;

  /**
   * Default constructor.
   */
  public Tender() {}

  /**
   * All-args constructor.
   */
  public Tender(java.lang.Integer type_variety, java.lang.Integer entity_code, java.lang.CharSequence account, java.lang.CharSequence banking_product_code, java.lang.CharSequence banking_network, java.lang.Integer tax, java.lang.CharSequence franchise, java.lang.CharSequence product_type, java.lang.CharSequence auth_number, java.lang.Integer gross_amount, java.lang.Integer status, com.bravetix.tlc.model.avro.ManagerOverride manager_override, java.lang.CharSequence reference) {
    // Each Integer argument for an int field is unboxed. Passing null for type_variety,
    // entity_code, gross_amount or status throws NullPointerException. No schema validation or
    // copying happens here.
    this.type_variety = type_variety;
    this.entity_code = entity_code;
    this.account = account;
    this.banking_product_code = banking_product_code;
    this.banking_network = banking_network;
    this.tax = tax;
    this.franchise = franchise;
    this.product_type = product_type;
    this.auth_number = auth_number;
    this.gross_amount = gross_amount;
    this.status = status;
    this.manager_override = manager_override;
    this.reference = reference;
  }

  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return type_variety;
    case 1: return entity_code;
    case 2: return account;
    case 3: return banking_product_code;
    case 4: return banking_network;
    case 5: return tax;
    case 6: return franchise;
    case 7: return product_type;
    case 8: return auth_number;
    case 9: return gross_amount;
    case 10: return status;
    case 11: return manager_override;
    case 12: return reference;
    default: throw new java.lang.IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // Values are cast and, for int fields, unboxed. A null or wrongly typed value for an int field
    // throws rather than storing a default.
    case 0: type_variety = (java.lang.Integer)value$; break;
    case 1: entity_code = (java.lang.Integer)value$; break;
    case 2: account = (java.lang.CharSequence)value$; break;
    case 3: banking_product_code = (java.lang.CharSequence)value$; break;
    case 4: banking_network = (java.lang.CharSequence)value$; break;
    case 5: tax = (java.lang.Integer)value$; break;
    case 6: franchise = (java.lang.CharSequence)value$; break;
    case 7: product_type = (java.lang.CharSequence)value$; break;
    case 8: auth_number = (java.lang.CharSequence)value$; break;
    case 9: gross_amount = (java.lang.Integer)value$; break;
    case 10: status = (java.lang.Integer)value$; break;
    case 11: manager_override = (com.bravetix.tlc.model.avro.ManagerOverride)value$; break;
    case 12: reference = (java.lang.CharSequence)value$; break;
    default: throw new java.lang.IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * Gets the value of the 'type_variety' field.
   * @return Tipo y variedad del medio de pago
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
    // Setters on the record itself do no schema validation.
    this.type_variety = value;
  }

  /**
   * Gets the value of the 'entity_code' field.
   * @return Código de la entidad del medio de pago
   */
  public int getEntityCode() {
    return entity_code;
  }

  /**
   * Sets the value of the 'entity_code' field.
   * Código de la entidad del medio de pago
   * @param value the value to set.
   */
  public void setEntityCode(int value) {
    this.entity_code = value;
  }

  /**
   * Gets the value of the 'account' field.
   * @return Número de cuenta asociada al medio de pago
   */
  public java.lang.CharSequence getAccount() {
    return account;
  }

  /**
   * Sets the value of the 'account' field.
   * Número de cuenta asociada al medio de pago
   * @param value the value to set.
   */
  public void setAccount(java.lang.CharSequence value) {
    this.account = value;
  }

  /**
   * Gets the value of the 'banking_product_code' field.
   * @return Código del tipo de producto
   */
  public java.lang.CharSequence getBankingProductCode() {
    return banking_product_code;
  }

  /**
   * Sets the value of the 'banking_product_code' field.
   * Código del tipo de producto
   * @param value the value to set.
   */
  public void setBankingProductCode(java.lang.CharSequence value) {
    this.banking_product_code = value;
  }

  /**
   * Gets the value of the 'banking_network' field.
   * @return Red bancaria
   */
  public java.lang.CharSequence getBankingNetwork() {
    return banking_network;
  }

  /**
   * Sets the value of the 'banking_network' field.
   * Red bancaria
   * @param value the value to set.
   */
  public void setBankingNetwork(java.lang.CharSequence value) {
    this.banking_network = value;
  }

  /**
   * Gets the value of the 'tax' field.
   * @return Impuesto asociado a este medio de pago
   */
  public java.lang.Integer getTax() {
    // May return null, because tax is a nullable union.
    return tax;
  }

  /**
   * Sets the value of the 'tax' field.
   * Impuesto asociado a este medio de pago
   * @param value the value to set.
   */
  public void setTax(java.lang.Integer value) {
    this.tax = value;
  }

  /**
   * Gets the value of the 'franchise' field.
   * @return Franquicia
   */
  public java.lang.CharSequence getFranchise() {
    return franchise;
  }

  /**
   * Sets the value of the 'franchise' field.
   * Franquicia
   * @param value the value to set.
   */
  public void setFranchise(java.lang.CharSequence value) {
    this.franchise = value;
  }

  /**
   * Gets the value of the 'product_type' field.
   * @return Tipo de producto
   */
  public java.lang.CharSequence getProductType() {
    return product_type;
  }

  /**
   * Sets the value of the 'product_type' field.
   * Tipo de producto
   * @param value the value to set.
   */
  public void setProductType(java.lang.CharSequence value) {
    this.product_type = value;
  }

  /**
   * Gets the value of the 'auth_number' field.
   * @return Número de autorización de la transacción
   */
  public java.lang.CharSequence getAuthNumber() {
    return auth_number;
  }

  /**
   * Sets the value of the 'auth_number' field.
   * Número de autorización de la transacción
   * @param value the value to set.
   */
  public void setAuthNumber(java.lang.CharSequence value) {
    this.auth_number = value;
  }

  /**
   * Gets the value of the 'gross_amount' field.
   * @return Monto bruto recibido para el medio de pago
   */
  public int getGrossAmount() {
    return gross_amount;
  }

  /**
   * Sets the value of the 'gross_amount' field.
   * Monto bruto recibido para el medio de pago
   * @param value the value to set.
   */
  public void setGrossAmount(int value) {
    this.gross_amount = value;
  }

  /**
   * Gets the value of the 'status' field.
   * @return Estado del medio de pago (enum)
   */
  public int getStatus() {
    return status;
  }

  /**
   * Sets the value of the 'status' field.
   * Estado del medio de pago (enum)
   * @param value the value to set.
   */
  public void setStatus(int value) {
    this.status = value;
  }

  /**
   * Gets the value of the 'manager_override' field.
   * @return Intervención de fiscal
   */
  public com.bravetix.tlc.model.avro.ManagerOverride getManagerOverride() {
    // May return null, because manager_override is optional. The returned object is the stored
    // instance, so changes to it affect this record.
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
   * Gets the value of the 'reference' field.
   * @return Referencia de la transacción TEF
   */
  public java.lang.CharSequence getReference() {
    return reference;
  }

  /**
   * Sets the value of the 'reference' field.
   * Referencia de la transacción TEF
   * @param value the value to set.
   */
  public void setReference(java.lang.CharSequence value) {
    this.reference = value;
  }

  /**
   * Creates a new Tender RecordBuilder.
   * @return A new Tender RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.Tender.Builder newBuilder() {
    return new com.bravetix.tlc.model.avro.Tender.Builder();
  }

  /**
   * Creates a new Tender RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new Tender RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.Tender.Builder newBuilder(com.bravetix.tlc.model.avro.Tender.Builder other) {
    // A null argument yields an empty builder rather than an exception. The overload below does
    // the same.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.Tender.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.Tender.Builder(other);
    }
  }

  /**
   * Creates a new Tender RecordBuilder by copying an existing Tender instance.
   * @param other The existing instance to copy.
   * @return A new Tender RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.Tender.Builder newBuilder(com.bravetix.tlc.model.avro.Tender other) {
    if (other == null) {
      return new com.bravetix.tlc.model.avro.Tender.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.Tender.Builder(other);
    }
  }

  /**
   * RecordBuilder for Tender instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<Tender>
    implements org.apache.avro.data.RecordBuilder<Tender> {

    /** Tipo y variedad del medio de pago */
    private int type_variety;
    /** Código de la entidad del medio de pago */
    private int entity_code;
    /** Número de cuenta asociada al medio de pago */
    private java.lang.CharSequence account;
    /** Código del tipo de producto */
    private java.lang.CharSequence banking_product_code;
    /** Red bancaria */
    private java.lang.CharSequence banking_network;
    /** Impuesto asociado a este medio de pago */
    private java.lang.Integer tax;
    /** Franquicia */
    private java.lang.CharSequence franchise;
    /** Tipo de producto */
    private java.lang.CharSequence product_type;
    /** Número de autorización de la transacción */
    private java.lang.CharSequence auth_number;
    /** Monto bruto recibido para el medio de pago */
    private int gross_amount;
    /** Estado del medio de pago (enum) */
    private int status;
    /** Intervención de fiscal */
    private com.bravetix.tlc.model.avro.ManagerOverride manager_override;
    private com.bravetix.tlc.model.avro.ManagerOverride.Builder manager_overrideBuilder;
    /** Referencia de la transacción TEF */
    private java.lang.CharSequence reference;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.Tender.Builder other) {
      super(other);
      // Values are deep-copied so the two builders never share mutable objects such as Utf8 or a
      // nested record. Set flags are copied as they are, so a field unset in other stays unset
      // here.
      if (isValidValue(fields()[0], other.type_variety)) {
        this.type_variety = data().deepCopy(fields()[0].schema(), other.type_variety);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.entity_code)) {
        this.entity_code = data().deepCopy(fields()[1].schema(), other.entity_code);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.account)) {
        this.account = data().deepCopy(fields()[2].schema(), other.account);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.banking_product_code)) {
        this.banking_product_code = data().deepCopy(fields()[3].schema(), other.banking_product_code);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
      if (isValidValue(fields()[4], other.banking_network)) {
        this.banking_network = data().deepCopy(fields()[4].schema(), other.banking_network);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
      if (isValidValue(fields()[5], other.tax)) {
        this.tax = data().deepCopy(fields()[5].schema(), other.tax);
        fieldSetFlags()[5] = other.fieldSetFlags()[5];
      }
      if (isValidValue(fields()[6], other.franchise)) {
        this.franchise = data().deepCopy(fields()[6].schema(), other.franchise);
        fieldSetFlags()[6] = other.fieldSetFlags()[6];
      }
      if (isValidValue(fields()[7], other.product_type)) {
        this.product_type = data().deepCopy(fields()[7].schema(), other.product_type);
        fieldSetFlags()[7] = other.fieldSetFlags()[7];
      }
      if (isValidValue(fields()[8], other.auth_number)) {
        this.auth_number = data().deepCopy(fields()[8].schema(), other.auth_number);
        fieldSetFlags()[8] = other.fieldSetFlags()[8];
      }
      if (isValidValue(fields()[9], other.gross_amount)) {
        this.gross_amount = data().deepCopy(fields()[9].schema(), other.gross_amount);
        fieldSetFlags()[9] = other.fieldSetFlags()[9];
      }
      if (isValidValue(fields()[10], other.status)) {
        this.status = data().deepCopy(fields()[10].schema(), other.status);
        fieldSetFlags()[10] = other.fieldSetFlags()[10];
      }
      if (isValidValue(fields()[11], other.manager_override)) {
        this.manager_override = data().deepCopy(fields()[11].schema(), other.manager_override);
        fieldSetFlags()[11] = other.fieldSetFlags()[11];
      }
      // The nested builder is copied rather than shared, so later edits through either outer
      // builder do not affect the other.
      if (other.hasManagerOverrideBuilder()) {
        this.manager_overrideBuilder = com.bravetix.tlc.model.avro.ManagerOverride.newBuilder(other.getManagerOverrideBuilder());
      }
      if (isValidValue(fields()[12], other.reference)) {
        this.reference = data().deepCopy(fields()[12].schema(), other.reference);
        fieldSetFlags()[12] = other.fieldSetFlags()[12];
      }
    }

    /**
     * Creates a Builder by copying an existing Tender instance
     * @param other The existing instance to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.Tender other) {
            super(SCHEMA$);
      // Every field copied from an instance is marked set, including nullable fields that hold
      // null. build() then reproduces the instance's values instead of falling back to schema
      // defaults.
      if (isValidValue(fields()[0], other.type_variety)) {
        this.type_variety = data().deepCopy(fields()[0].schema(), other.type_variety);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.entity_code)) {
        this.entity_code = data().deepCopy(fields()[1].schema(), other.entity_code);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.account)) {
        this.account = data().deepCopy(fields()[2].schema(), other.account);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.banking_product_code)) {
        this.banking_product_code = data().deepCopy(fields()[3].schema(), other.banking_product_code);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.banking_network)) {
        this.banking_network = data().deepCopy(fields()[4].schema(), other.banking_network);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.tax)) {
        this.tax = data().deepCopy(fields()[5].schema(), other.tax);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.franchise)) {
        this.franchise = data().deepCopy(fields()[6].schema(), other.franchise);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.product_type)) {
        this.product_type = data().deepCopy(fields()[7].schema(), other.product_type);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.auth_number)) {
        this.auth_number = data().deepCopy(fields()[8].schema(), other.auth_number);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.gross_amount)) {
        this.gross_amount = data().deepCopy(fields()[9].schema(), other.gross_amount);
        fieldSetFlags()[9] = true;
      }
      if (isValidValue(fields()[10], other.status)) {
        this.status = data().deepCopy(fields()[10].schema(), other.status);
        fieldSetFlags()[10] = true;
      }
      if (isValidValue(fields()[11], other.manager_override)) {
        this.manager_override = data().deepCopy(fields()[11].schema(), other.manager_override);
        fieldSetFlags()[11] = true;
      }
      // A builder copied from an instance starts with no nested builder, so manager_override comes
      // from the copied value.
      this.manager_overrideBuilder = null;
      if (isValidValue(fields()[12], other.reference)) {
        this.reference = data().deepCopy(fields()[12].schema(), other.reference);
        fieldSetFlags()[12] = true;
      }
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
    public com.bravetix.tlc.model.avro.Tender.Builder setTypeVariety(int value) {
      // validate rejects null only where the field's schema does not allow it. A primitive int can
      // never be null, so this check always passes.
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
    public com.bravetix.tlc.model.avro.Tender.Builder clearTypeVariety() {
      // Only the flag is reset and the old int stays in place, but build() ignores it. Because
      // type_variety has no default, building after this fails unless the field is set again.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'entity_code' field.
      * Código de la entidad del medio de pago
      * @return The value.
      */
    public int getEntityCode() {
      return entity_code;
    }

    /**
      * Sets the value of the 'entity_code' field.
      * Código de la entidad del medio de pago
      * @param value The value of 'entity_code'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder setEntityCode(int value) {
      validate(fields()[1], value);
      this.entity_code = value;
      fieldSetFlags()[1] = true;
      return this; 
    }

    /**
      * Checks whether the 'entity_code' field has been set.
      * Código de la entidad del medio de pago
      * @return True if the 'entity_code' field has been set, false otherwise.
      */
    public boolean hasEntityCode() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'entity_code' field.
      * Código de la entidad del medio de pago
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder clearEntityCode() {
      // Once cleared, build() uses the schema default of 0.
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'account' field.
      * Número de cuenta asociada al medio de pago
      * @return The value.
      */
    public java.lang.CharSequence getAccount() {
      return account;
    }

    /**
      * Sets the value of the 'account' field.
      * Número de cuenta asociada al medio de pago
      * @param value The value of 'account'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder setAccount(java.lang.CharSequence value) {
      validate(fields()[2], value);
      this.account = value;
      fieldSetFlags()[2] = true;
      return this; 
    }

    /**
      * Checks whether the 'account' field has been set.
      * Número de cuenta asociada al medio de pago
      * @return True if the 'account' field has been set, false otherwise.
      */
    public boolean hasAccount() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'account' field.
      * Número de cuenta asociada al medio de pago
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder clearAccount() {
      // Reference fields are nulled as well as unflagged, so the builder no longer holds the old
      // value.
      account = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'banking_product_code' field.
      * Código del tipo de producto
      * @return The value.
      */
    public java.lang.CharSequence getBankingProductCode() {
      return banking_product_code;
    }

    /**
      * Sets the value of the 'banking_product_code' field.
      * Código del tipo de producto
      * @param value The value of 'banking_product_code'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder setBankingProductCode(java.lang.CharSequence value) {
      validate(fields()[3], value);
      this.banking_product_code = value;
      fieldSetFlags()[3] = true;
      return this; 
    }

    /**
      * Checks whether the 'banking_product_code' field has been set.
      * Código del tipo de producto
      * @return True if the 'banking_product_code' field has been set, false otherwise.
      */
    public boolean hasBankingProductCode() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'banking_product_code' field.
      * Código del tipo de producto
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder clearBankingProductCode() {
      banking_product_code = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'banking_network' field.
      * Red bancaria
      * @return The value.
      */
    public java.lang.CharSequence getBankingNetwork() {
      return banking_network;
    }

    /**
      * Sets the value of the 'banking_network' field.
      * Red bancaria
      * @param value The value of 'banking_network'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder setBankingNetwork(java.lang.CharSequence value) {
      validate(fields()[4], value);
      this.banking_network = value;
      fieldSetFlags()[4] = true;
      return this; 
    }

    /**
      * Checks whether the 'banking_network' field has been set.
      * Red bancaria
      * @return True if the 'banking_network' field has been set, false otherwise.
      */
    public boolean hasBankingNetwork() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'banking_network' field.
      * Red bancaria
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder clearBankingNetwork() {
      banking_network = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'tax' field.
      * Impuesto asociado a este medio de pago
      * @return The value.
      */
    public java.lang.Integer getTax() {
      return tax;
    }

    /**
      * Sets the value of the 'tax' field.
      * Impuesto asociado a este medio de pago
      * @param value The value of 'tax'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder setTax(java.lang.Integer value) {
      validate(fields()[5], value);
      this.tax = value;
      fieldSetFlags()[5] = true;
      return this; 
    }

    /**
      * Checks whether the 'tax' field has been set.
      * Impuesto asociado a este medio de pago
      * @return True if the 'tax' field has been set, false otherwise.
      */
    public boolean hasTax() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'tax' field.
      * Impuesto asociado a este medio de pago
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder clearTax() {
      tax = null;
      fieldSetFlags()[5] = false;
      return this;
    }

    /**
      * Gets the value of the 'franchise' field.
      * Franquicia
      * @return The value.
      */
    public java.lang.CharSequence getFranchise() {
      return franchise;
    }

    /**
      * Sets the value of the 'franchise' field.
      * Franquicia
      * @param value The value of 'franchise'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder setFranchise(java.lang.CharSequence value) {
      validate(fields()[6], value);
      this.franchise = value;
      fieldSetFlags()[6] = true;
      return this; 
    }

    /**
      * Checks whether the 'franchise' field has been set.
      * Franquicia
      * @return True if the 'franchise' field has been set, false otherwise.
      */
    public boolean hasFranchise() {
      return fieldSetFlags()[6];
    }


    /**
      * Clears the value of the 'franchise' field.
      * Franquicia
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder clearFranchise() {
      franchise = null;
      fieldSetFlags()[6] = false;
      return this;
    }

    /**
      * Gets the value of the 'product_type' field.
      * Tipo de producto
      * @return The value.
      */
    public java.lang.CharSequence getProductType() {
      return product_type;
    }

    /**
      * Sets the value of the 'product_type' field.
      * Tipo de producto
      * @param value The value of 'product_type'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder setProductType(java.lang.CharSequence value) {
      validate(fields()[7], value);
      this.product_type = value;
      fieldSetFlags()[7] = true;
      return this; 
    }

    /**
      * Checks whether the 'product_type' field has been set.
      * Tipo de producto
      * @return True if the 'product_type' field has been set, false otherwise.
      */
    public boolean hasProductType() {
      return fieldSetFlags()[7];
    }


    /**
      * Clears the value of the 'product_type' field.
      * Tipo de producto
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder clearProductType() {
      product_type = null;
      fieldSetFlags()[7] = false;
      return this;
    }

    /**
      * Gets the value of the 'auth_number' field.
      * Número de autorización de la transacción
      * @return The value.
      */
    public java.lang.CharSequence getAuthNumber() {
      return auth_number;
    }

    /**
      * Sets the value of the 'auth_number' field.
      * Número de autorización de la transacción
      * @param value The value of 'auth_number'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder setAuthNumber(java.lang.CharSequence value) {
      validate(fields()[8], value);
      this.auth_number = value;
      fieldSetFlags()[8] = true;
      return this; 
    }

    /**
      * Checks whether the 'auth_number' field has been set.
      * Número de autorización de la transacción
      * @return True if the 'auth_number' field has been set, false otherwise.
      */
    public boolean hasAuthNumber() {
      return fieldSetFlags()[8];
    }


    /**
      * Clears the value of the 'auth_number' field.
      * Número de autorización de la transacción
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder clearAuthNumber() {
      auth_number = null;
      fieldSetFlags()[8] = false;
      return this;
    }

    /**
      * Gets the value of the 'gross_amount' field.
      * Monto bruto recibido para el medio de pago
      * @return The value.
      */
    public int getGrossAmount() {
      return gross_amount;
    }

    /**
      * Sets the value of the 'gross_amount' field.
      * Monto bruto recibido para el medio de pago
      * @param value The value of 'gross_amount'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder setGrossAmount(int value) {
      validate(fields()[9], value);
      this.gross_amount = value;
      fieldSetFlags()[9] = true;
      return this; 
    }

    /**
      * Checks whether the 'gross_amount' field has been set.
      * Monto bruto recibido para el medio de pago
      * @return True if the 'gross_amount' field has been set, false otherwise.
      */
    public boolean hasGrossAmount() {
      return fieldSetFlags()[9];
    }


    /**
      * Clears the value of the 'gross_amount' field.
      * Monto bruto recibido para el medio de pago
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder clearGrossAmount() {
      // gross_amount has no default, so building after this fails unless the field is set again.
      fieldSetFlags()[9] = false;
      return this;
    }

    /**
      * Gets the value of the 'status' field.
      * Estado del medio de pago (enum)
      * @return The value.
      */
    public int getStatus() {
      return status;
    }

    /**
      * Sets the value of the 'status' field.
      * Estado del medio de pago (enum)
      * @param value The value of 'status'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder setStatus(int value) {
      validate(fields()[10], value);
      this.status = value;
      fieldSetFlags()[10] = true;
      return this; 
    }

    /**
      * Checks whether the 'status' field has been set.
      * Estado del medio de pago (enum)
      * @return True if the 'status' field has been set, false otherwise.
      */
    public boolean hasStatus() {
      return fieldSetFlags()[10];
    }


    /**
      * Clears the value of the 'status' field.
      * Estado del medio de pago (enum)
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder clearStatus() {
      // status has no default, so building after this fails unless the field is set again.
      fieldSetFlags()[10] = false;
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
    public com.bravetix.tlc.model.avro.Tender.Builder setManagerOverride(com.bravetix.tlc.model.avro.ManagerOverride value) {
      validate(fields()[11], value);
      // Discarding the nested builder is needed because build() prefers it. Without this, the
      // value set here would be ignored.
      this.manager_overrideBuilder = null;
      this.manager_override = value;
      fieldSetFlags()[11] = true;
      return this; 
    }

    /**
      * Checks whether the 'manager_override' field has been set.
      * Intervención de fiscal
      * @return True if the 'manager_override' field has been set, false otherwise.
      */
    public boolean hasManagerOverride() {
      return fieldSetFlags()[11];
    }

    /**
     * Gets the Builder instance for the 'manager_override' field and creates one if it doesn't exist yet.
     * Intervención de fiscal
     * @return The builder for the 'manager_override' field.
     */
    public com.bravetix.tlc.model.avro.ManagerOverride.Builder getManagerOverrideBuilder() {
      // The nested builder is created lazily. It is seeded from the current value when one is set,
      // and is otherwise empty.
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
    public com.bravetix.tlc.model.avro.Tender.Builder setManagerOverrideBuilder(com.bravetix.tlc.model.avro.ManagerOverride.Builder value) {
      // Setting a nested builder drops any plain value and resets the set flag. From then on
      // build() takes the value from the nested builder rather than from the flag.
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
    public com.bravetix.tlc.model.avro.Tender.Builder clearManagerOverride() {
      // Both the value and any nested builder are dropped, so build() falls back to the null
      // default.
      manager_override = null;
      manager_overrideBuilder = null;
      fieldSetFlags()[11] = false;
      return this;
    }

    /**
      * Gets the value of the 'reference' field.
      * Referencia de la transacción TEF
      * @return The value.
      */
    public java.lang.CharSequence getReference() {
      return reference;
    }

    /**
      * Sets the value of the 'reference' field.
      * Referencia de la transacción TEF
      * @param value The value of 'reference'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder setReference(java.lang.CharSequence value) {
      validate(fields()[12], value);
      this.reference = value;
      fieldSetFlags()[12] = true;
      return this; 
    }

    /**
      * Checks whether the 'reference' field has been set.
      * Referencia de la transacción TEF
      * @return True if the 'reference' field has been set, false otherwise.
      */
    public boolean hasReference() {
      return fieldSetFlags()[12];
    }


    /**
      * Clears the value of the 'reference' field.
      * Referencia de la transacción TEF
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.Tender.Builder clearReference() {
      reference = null;
      fieldSetFlags()[12] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Tender build() {
      try {
        Tender record = new Tender();
        // A field never set falls back to its schema default. type_variety, gross_amount and
        // status have none, so building without setting them fails. An unset entity_code becomes
        // 0.
        record.type_variety = fieldSetFlags()[0] ? this.type_variety : (java.lang.Integer) defaultValue(fields()[0]);
        record.entity_code = fieldSetFlags()[1] ? this.entity_code : (java.lang.Integer) defaultValue(fields()[1]);
        record.account = fieldSetFlags()[2] ? this.account : (java.lang.CharSequence) defaultValue(fields()[2]);
        record.banking_product_code = fieldSetFlags()[3] ? this.banking_product_code : (java.lang.CharSequence) defaultValue(fields()[3]);
        record.banking_network = fieldSetFlags()[4] ? this.banking_network : (java.lang.CharSequence) defaultValue(fields()[4]);
        // tax stays null when unset, because its schema default is null.
        record.tax = fieldSetFlags()[5] ? this.tax : (java.lang.Integer) defaultValue(fields()[5]);
        record.franchise = fieldSetFlags()[6] ? this.franchise : (java.lang.CharSequence) defaultValue(fields()[6]);
        record.product_type = fieldSetFlags()[7] ? this.product_type : (java.lang.CharSequence) defaultValue(fields()[7]);
        record.auth_number = fieldSetFlags()[8] ? this.auth_number : (java.lang.CharSequence) defaultValue(fields()[8]);
        record.gross_amount = fieldSetFlags()[9] ? this.gross_amount : (java.lang.Integer) defaultValue(fields()[9]);
        record.status = fieldSetFlags()[10] ? this.status : (java.lang.Integer) defaultValue(fields()[10]);
        // An active nested builder takes precedence over any plain manager_override value. It is
        // built fresh on every build() call.
        if (manager_overrideBuilder != null) {
          try {
            record.manager_override = this.manager_overrideBuilder.build();
          } catch (org.apache.avro.AvroMissingFieldException e) {
            // Adds the parent field to the exception's path, so a missing field inside
            // ManagerOverride is reported with its location under Tender.
            e.addParentField(record.getSchema().getField("manager_override"));
            throw e;
          }
        } else {
          // Used only when no nested builder is active. An unset field gives the null default.
          record.manager_override = fieldSetFlags()[11] ? this.manager_override : (com.bravetix.tlc.model.avro.ManagerOverride) defaultValue(fields()[11]);
        }
        // An unset reference gives the null default.
        record.reference = fieldSetFlags()[12] ? this.reference : (java.lang.CharSequence) defaultValue(fields()[12]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        throw e;
      } catch (java.lang.Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * Shared by all instances for writeExternal. It is built from MODEL$ and SCHEMA$, so it follows
   * the custom coders.
   */
  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumWriter<Tender>
    WRITER$ = (org.apache.avro.io.DatumWriter<Tender>)MODEL$.createDatumWriter(SCHEMA$);

  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    // Java serialization of this record writes the plain Avro binary body through an ObjectOutput
    // adapter, without the single-object header.
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumReader<Tender>
    READER$ = (org.apache.avro.io.DatumReader<Tender>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // Reads into this instance, so existing Utf8 and nested-record fields are reused as in
    // customDecode.
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true makes Avro's specific reader and writer call customEncode and customDecode
   * instead of walking the schema generically. Those two methods must therefore stay consistent
   * with SCHEMA$.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    // Writes must follow the schema field order exactly, because customDecode reads positionally.
    // Int fields are written bare, without a union index.
    out.writeInt(this.type_variety);

    out.writeInt(this.entity_code);

    // The union index written here must match the branch order in the schema: 0 for null, 1 for
    // string. customDecode relies on the same numbering.
    if (this.account == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.account);
    }

    if (this.banking_product_code == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.banking_product_code);
    }

    if (this.banking_network == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.banking_network);
    }

    if (this.tax == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.tax);
    }

    if (this.franchise == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.franchise);
    }

    if (this.product_type == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.product_type);
    }

    if (this.auth_number == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.auth_number);
    }

    out.writeInt(this.gross_amount);

    out.writeInt(this.status);

    // The nested record is written inline through its own customEncode, with no length prefix. The
    // reader must therefore consume exactly ManagerOverride's fields next.
    if (this.manager_override == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      this.manager_override.customEncode(out);
    }

    if (this.reference == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.reference);
    }

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // A null result means the writer's field order matches this schema, so fields are read
    // straight in schema order. Otherwise the array lists the reader's fields in the order the
    // writer wrote them, and the loop below dispatches on each field's reader position.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      // Every read here consumes bytes from the stream, so these steps must stay in schema field
      // order. Reordering them would shift every later field onto the wrong bytes.
      this.type_variety = in.readInt();

      this.entity_code = in.readInt();

      // Branch 0 of each ["null", ...] union is null and branch 1 is the value, as in the schema
      // text. Any index other than 1 is treated as null here.
      if (in.readIndex() != 1) {
        in.readNull();
        this.account = null;
      } else {
        // Passing the current Utf8 lets readString refill that buffer instead of allocating a new
        // one. If the field holds a String or null, a fresh Utf8 is created. Either way the field
        // holds a Utf8 after decoding, so compare it through toString() rather than String.equals.
        // Because the buffer is reused, any reference kept to the old value changes with it.
        this.account = in.readString(this.account instanceof Utf8 ? (Utf8)this.account : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.banking_product_code = null;
      } else {
        this.banking_product_code = in.readString(this.banking_product_code instanceof Utf8 ? (Utf8)this.banking_product_code : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.banking_network = null;
      } else {
        this.banking_network = in.readString(this.banking_network instanceof Utf8 ? (Utf8)this.banking_network : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.tax = null;
      } else {
        // The decoded int is boxed into the nullable Integer field. Null only comes from the
        // union's null branch.
        this.tax = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.franchise = null;
      } else {
        this.franchise = in.readString(this.franchise instanceof Utf8 ? (Utf8)this.franchise : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.product_type = null;
      } else {
        this.product_type = in.readString(this.product_type instanceof Utf8 ? (Utf8)this.product_type : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.auth_number = null;
      } else {
        this.auth_number = in.readString(this.auth_number instanceof Utf8 ? (Utf8)this.auth_number : null);
      }

      this.gross_amount = in.readInt();

      this.status = in.readInt();

      if (in.readIndex() != 1) {
        in.readNull();
        this.manager_override = null;
      } else {
        // An existing nested record is decoded in place rather than replaced. Any other holder of
        // that ManagerOverride sees the new values.
        if (this.manager_override == null) {
          this.manager_override = new com.bravetix.tlc.model.avro.ManagerOverride();
        }
        this.manager_override.customDecode(in);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.reference = null;
      } else {
        this.reference = in.readString(this.reference instanceof Utf8 ? (Utf8)this.reference : null);
      }

    } else {
      // The bound of 13 matches the number of fields in SCHEMA$. Adding or removing a field
      // requires changing this bound, the switch cases, customEncode and the straight-order branch
      // above together.
      for (int i = 0; i < 13; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          this.type_variety = in.readInt();
          break;

        case 1:
          this.entity_code = in.readInt();
          break;

        case 2:
          if (in.readIndex() != 1) {
            in.readNull();
            this.account = null;
          } else {
            this.account = in.readString(this.account instanceof Utf8 ? (Utf8)this.account : null);
          }
          break;

        case 3:
          if (in.readIndex() != 1) {
            in.readNull();
            this.banking_product_code = null;
          } else {
            this.banking_product_code = in.readString(this.banking_product_code instanceof Utf8 ? (Utf8)this.banking_product_code : null);
          }
          break;

        case 4:
          if (in.readIndex() != 1) {
            in.readNull();
            this.banking_network = null;
          } else {
            this.banking_network = in.readString(this.banking_network instanceof Utf8 ? (Utf8)this.banking_network : null);
          }
          break;

        case 5:
          if (in.readIndex() != 1) {
            in.readNull();
            this.tax = null;
          } else {
            this.tax = in.readInt();
          }
          break;

        case 6:
          if (in.readIndex() != 1) {
            in.readNull();
            this.franchise = null;
          } else {
            this.franchise = in.readString(this.franchise instanceof Utf8 ? (Utf8)this.franchise : null);
          }
          break;

        case 7:
          if (in.readIndex() != 1) {
            in.readNull();
            this.product_type = null;
          } else {
            this.product_type = in.readString(this.product_type instanceof Utf8 ? (Utf8)this.product_type : null);
          }
          break;

        case 8:
          if (in.readIndex() != 1) {
            in.readNull();
            this.auth_number = null;
          } else {
            this.auth_number = in.readString(this.auth_number instanceof Utf8 ? (Utf8)this.auth_number : null);
          }
          break;

        case 9:
          this.gross_amount = in.readInt();
          break;

        case 10:
          this.status = in.readInt();
          break;

        case 11:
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

        case 12:
          if (in.readIndex() != 1) {
            in.readNull();
            this.reference = null;
          } else {
            this.reference = in.readString(this.reference instanceof Utf8 ? (Utf8)this.reference : null);
          }
          break;

        default:
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
