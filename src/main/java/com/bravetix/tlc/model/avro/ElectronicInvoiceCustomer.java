package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;
import org.apache.avro.util.Utf8;

@org.apache.avro.specific.AvroGenerated
public class ElectronicInvoiceCustomer extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Identifies the class for Java serialization. Changing it makes previously serialized instances
   * unreadable through readExternal.
   */
  private static final long serialVersionUID = 7328325938284488691L;
  /**
   * All five fields are unions ["null", type] with null at branch 0 and a default of null. Their
   * order gives positions 0 to 4, which get, put, fieldSetFlags, fields() and the custom coders
   * all index by. Reordering or adding a field means changing every one of those together.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"ElectronicInvoiceCustomer\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Metadatos asociados al cliente de facturación electrónica\",\"fields\":[{\"name\":\"document_type\",\"type\":[\"null\",\"int\"],\"doc\":\"Tipo de documento de identificación del cliente\",\"default\":null},{\"name\":\"document_number\",\"type\":[\"null\",\"string\"],\"doc\":\"Número de documento de identificación del cliente\",\"default\":null},{\"name\":\"customer_name\",\"type\":[\"null\",\"string\"],\"doc\":\"Nombre del cliente\",\"default\":null},{\"name\":\"loyalty_card_number\",\"type\":[\"null\",\"string\"],\"doc\":\"Número de tarjeta Plata del cliente\",\"default\":null},{\"name\":\"customer_email\",\"type\":[\"null\",\"string\"],\"doc\":\"Correo electrónico del cliente\",\"default\":null}]}");
  /**
   * Same instance as SCHEMA$ and as getSchema(), usable without creating a record.
   */
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  /**
   * One SpecificData instance is shared by the encoder, decoder, writer and reader of this class.
   */
  private static SpecificData MODEL$ = new SpecificData();

  private static final BinaryMessageEncoder<ElectronicInvoiceCustomer> ENCODER =
      new BinaryMessageEncoder<ElectronicInvoiceCustomer>(MODEL$, SCHEMA$);

  private static final BinaryMessageDecoder<ElectronicInvoiceCustomer> DECODER =
      new BinaryMessageDecoder<ElectronicInvoiceCustomer>(MODEL$, SCHEMA$);

  /**
   * A null field means the union's null branch when encoded.
   */
  private java.lang.Integer document_type;
  private java.lang.CharSequence document_number;
  private java.lang.CharSequence customer_name;
  private java.lang.CharSequence loyalty_card_number;
  private java.lang.CharSequence customer_email;

  /**
   * Return the BinaryMessageEncoder instance used by this class.
   * @return the message encoder used by this class
   */
  public static BinaryMessageEncoder<ElectronicInvoiceCustomer> getEncoder() {
    return ENCODER;
  }

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<ElectronicInvoiceCustomer> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<ElectronicInvoiceCustomer> createDecoder(SchemaStore resolver) {
    // The store lets the decoder look up other writer schemas by the fingerprint in each message
    // header and resolve them against SCHEMA$.
    return new BinaryMessageDecoder<ElectronicInvoiceCustomer>(MODEL$, SCHEMA$, resolver);
  }

  /**
   * Serializes this ElectronicInvoiceCustomer to a ByteBuffer.
   * @return a buffer holding the serialized data for this instance
   * @throws java.io.IOException if this instance could not be serialized
   */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    // Uses the single-object format, in which the Avro binary body is preceded by a header
    // carrying the schema fingerprint. The bytes are therefore not plain Avro binary and must be
    // read with a BinaryMessageDecoder.
    return ENCODER.encode(this);
  }

  /**
   * Deserializes a ElectronicInvoiceCustomer from a ByteBuffer.
   * @param b a byte buffer holding serialized data for an instance of this class
   * @return a ElectronicInvoiceCustomer instance decoded from the given buffer
   * @throws java.io.IOException if the given bytes could not be deserialized into an instance of this class
   */
  public static ElectronicInvoiceCustomer fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // DECODER knows only SCHEMA$, so it cannot match bytes whose header names a different writer
    // schema. Use createDecoder with a SchemaStore for those.
    return DECODER.decode(b);
  }

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public ElectronicInvoiceCustomer() {}

  /**
   * All-args constructor.
   * @param document_type Tipo de documento de identificación del cliente
   * @param document_number Número de documento de identificación del cliente
   * @param customer_name Nombre del cliente
   * @param loyalty_card_number Número de tarjeta Plata del cliente
   * @param customer_email Correo electrónico del cliente
   */
  public ElectronicInvoiceCustomer(java.lang.Integer document_type, java.lang.CharSequence document_number, java.lang.CharSequence customer_name, java.lang.CharSequence loyalty_card_number, java.lang.CharSequence customer_email) {
    // Values are stored as given, without validation or copying. A caller still holding a mutable
    // Utf8 shares it with this record.
    this.document_type = document_type;
    this.document_number = document_number;
    this.customer_name = customer_name;
    this.loyalty_card_number = loyalty_card_number;
    this.customer_email = customer_email;
  }

  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Indexes follow the field order in SCHEMA$. Any other index throws.
    switch (field$) {
    case 0: return document_type;
    case 1: return document_number;
    case 2: return customer_name;
    case 3: return loyalty_card_number;
    case 4: return customer_email;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // The cast is unchecked against the schema. A value of the wrong type fails here with
    // ClassCastException, not at encode time.
    case 0: document_type = (java.lang.Integer)value$; break;
    case 1: document_number = (java.lang.CharSequence)value$; break;
    case 2: customer_name = (java.lang.CharSequence)value$; break;
    case 3: loyalty_card_number = (java.lang.CharSequence)value$; break;
    case 4: customer_email = (java.lang.CharSequence)value$; break;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * Gets the value of the 'document_type' field.
   * @return Tipo de documento de identificación del cliente
   */
  public java.lang.Integer getDocumentType() {
    return document_type;
  }


  /**
   * Sets the value of the 'document_type' field.
   * Tipo de documento de identificación del cliente
   * @param value the value to set.
   */
  public void setDocumentType(java.lang.Integer value) {
    // Unlike the builder setter, this does not validate and does not track whether the field was
    // set.
    this.document_type = value;
  }

  /**
   * Gets the value of the 'document_number' field.
   * @return Número de documento de identificación del cliente
   */
  public java.lang.CharSequence getDocumentNumber() {
    return document_number;
  }


  /**
   * Sets the value of the 'document_number' field.
   * Número de documento de identificación del cliente
   * @param value the value to set.
   */
  public void setDocumentNumber(java.lang.CharSequence value) {
    this.document_number = value;
  }

  /**
   * Gets the value of the 'customer_name' field.
   * @return Nombre del cliente
   */
  public java.lang.CharSequence getCustomerName() {
    return customer_name;
  }


  /**
   * Sets the value of the 'customer_name' field.
   * Nombre del cliente
   * @param value the value to set.
   */
  public void setCustomerName(java.lang.CharSequence value) {
    this.customer_name = value;
  }

  /**
   * Gets the value of the 'loyalty_card_number' field.
   * @return Número de tarjeta Plata del cliente
   */
  public java.lang.CharSequence getLoyaltyCardNumber() {
    return loyalty_card_number;
  }


  /**
   * Sets the value of the 'loyalty_card_number' field.
   * Número de tarjeta Plata del cliente
   * @param value the value to set.
   */
  public void setLoyaltyCardNumber(java.lang.CharSequence value) {
    this.loyalty_card_number = value;
  }

  /**
   * Gets the value of the 'customer_email' field.
   * @return Correo electrónico del cliente
   */
  public java.lang.CharSequence getCustomerEmail() {
    return customer_email;
  }


  /**
   * Sets the value of the 'customer_email' field.
   * Correo electrónico del cliente
   * @param value the value to set.
   */
  public void setCustomerEmail(java.lang.CharSequence value) {
    this.customer_email = value;
  }

  /**
   * Creates a new ElectronicInvoiceCustomer RecordBuilder.
   * @return A new ElectronicInvoiceCustomer RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder newBuilder() {
    return new com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder();
  }

  /**
   * Creates a new ElectronicInvoiceCustomer RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new ElectronicInvoiceCustomer RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder newBuilder(com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder other) {
    // A null source gives an empty builder instead of a NullPointerException.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder(other);
    }
  }

  /**
   * Creates a new ElectronicInvoiceCustomer RecordBuilder by copying an existing ElectronicInvoiceCustomer instance.
   * @param other The existing instance to copy.
   * @return A new ElectronicInvoiceCustomer RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder newBuilder(com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer other) {
    // A null record gives an empty builder instead of a NullPointerException.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder(other);
    }
  }

  /**
   * RecordBuilder for ElectronicInvoiceCustomer instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<ElectronicInvoiceCustomer>
    implements org.apache.avro.data.RecordBuilder<ElectronicInvoiceCustomer> {

    private java.lang.Integer document_type;
    private java.lang.CharSequence document_number;
    private java.lang.CharSequence customer_name;
    private java.lang.CharSequence loyalty_card_number;
    private java.lang.CharSequence customer_email;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder other) {
      super(other);
      // Only values valid for the field's schema are copied, and the source builder's set flag is
      // carried over with each one. deepCopy is used so that mutating a Utf8 held by the other
      // builder does not change this one.
      if (isValidValue(fields()[0], other.document_type)) {
        this.document_type = data().deepCopy(fields()[0].schema(), other.document_type);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.document_number)) {
        this.document_number = data().deepCopy(fields()[1].schema(), other.document_number);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.customer_name)) {
        this.customer_name = data().deepCopy(fields()[2].schema(), other.customer_name);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.loyalty_card_number)) {
        this.loyalty_card_number = data().deepCopy(fields()[3].schema(), other.loyalty_card_number);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
      if (isValidValue(fields()[4], other.customer_email)) {
        this.customer_email = data().deepCopy(fields()[4].schema(), other.customer_email);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
    }

    /**
     * Creates a Builder by copying an existing ElectronicInvoiceCustomer instance
     * @param other The existing instance to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer other) {
            // Every field that passes isValidValue is flagged as set, including null ones, since
            // null is valid for these unions. build() then keeps the copied values instead of the
            // defaults.
            super(SCHEMA$);
      if (isValidValue(fields()[0], other.document_type)) {
        this.document_type = data().deepCopy(fields()[0].schema(), other.document_type);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.document_number)) {
        this.document_number = data().deepCopy(fields()[1].schema(), other.document_number);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.customer_name)) {
        this.customer_name = data().deepCopy(fields()[2].schema(), other.customer_name);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.loyalty_card_number)) {
        this.loyalty_card_number = data().deepCopy(fields()[3].schema(), other.loyalty_card_number);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.customer_email)) {
        this.customer_email = data().deepCopy(fields()[4].schema(), other.customer_email);
        fieldSetFlags()[4] = true;
      }
    }

    /**
      * Gets the value of the 'document_type' field.
      * Tipo de documento de identificación del cliente
      * @return The value.
      */
    public java.lang.Integer getDocumentType() {
      return document_type;
    }


    /**
      * Sets the value of the 'document_type' field.
      * Tipo de documento de identificación del cliente
      * @param value The value of 'document_type'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder setDocumentType(java.lang.Integer value) {
      // validate checks the value against the field schema before storing it. Because each union
      // includes null, null is accepted and still marks the field as set.
      validate(fields()[0], value);
      this.document_type = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'document_type' field has been set.
      * Tipo de documento de identificación del cliente
      * @return True if the 'document_type' field has been set, false otherwise.
      */
    public boolean hasDocumentType() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'document_type' field.
      * Tipo de documento de identificación del cliente
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder clearDocumentType() {
      // Clearing resets both the value and the set flag. build() then falls back to the schema
      // default rather than to whatever was set before.
      document_type = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'document_number' field.
      * Número de documento de identificación del cliente
      * @return The value.
      */
    public java.lang.CharSequence getDocumentNumber() {
      return document_number;
    }


    /**
      * Sets the value of the 'document_number' field.
      * Número de documento de identificación del cliente
      * @param value The value of 'document_number'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder setDocumentNumber(java.lang.CharSequence value) {
      validate(fields()[1], value);
      this.document_number = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'document_number' field has been set.
      * Número de documento de identificación del cliente
      * @return True if the 'document_number' field has been set, false otherwise.
      */
    public boolean hasDocumentNumber() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'document_number' field.
      * Número de documento de identificación del cliente
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder clearDocumentNumber() {
      document_number = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'customer_name' field.
      * Nombre del cliente
      * @return The value.
      */
    public java.lang.CharSequence getCustomerName() {
      return customer_name;
    }


    /**
      * Sets the value of the 'customer_name' field.
      * Nombre del cliente
      * @param value The value of 'customer_name'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder setCustomerName(java.lang.CharSequence value) {
      validate(fields()[2], value);
      this.customer_name = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'customer_name' field has been set.
      * Nombre del cliente
      * @return True if the 'customer_name' field has been set, false otherwise.
      */
    public boolean hasCustomerName() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'customer_name' field.
      * Nombre del cliente
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder clearCustomerName() {
      customer_name = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'loyalty_card_number' field.
      * Número de tarjeta Plata del cliente
      * @return The value.
      */
    public java.lang.CharSequence getLoyaltyCardNumber() {
      return loyalty_card_number;
    }


    /**
      * Sets the value of the 'loyalty_card_number' field.
      * Número de tarjeta Plata del cliente
      * @param value The value of 'loyalty_card_number'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder setLoyaltyCardNumber(java.lang.CharSequence value) {
      validate(fields()[3], value);
      this.loyalty_card_number = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'loyalty_card_number' field has been set.
      * Número de tarjeta Plata del cliente
      * @return True if the 'loyalty_card_number' field has been set, false otherwise.
      */
    public boolean hasLoyaltyCardNumber() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'loyalty_card_number' field.
      * Número de tarjeta Plata del cliente
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder clearLoyaltyCardNumber() {
      loyalty_card_number = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'customer_email' field.
      * Correo electrónico del cliente
      * @return The value.
      */
    public java.lang.CharSequence getCustomerEmail() {
      return customer_email;
    }


    /**
      * Sets the value of the 'customer_email' field.
      * Correo electrónico del cliente
      * @param value The value of 'customer_email'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder setCustomerEmail(java.lang.CharSequence value) {
      validate(fields()[4], value);
      this.customer_email = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'customer_email' field has been set.
      * Correo electrónico del cliente
      * @return True if the 'customer_email' field has been set, false otherwise.
      */
    public boolean hasCustomerEmail() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'customer_email' field.
      * Correo electrónico del cliente
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ElectronicInvoiceCustomer.Builder clearCustomerEmail() {
      customer_email = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ElectronicInvoiceCustomer build() {
      try {
        ElectronicInvoiceCustomer record = new ElectronicInvoiceCustomer();
        // A field that was never set takes the schema default, which is null for every field here.
        // An empty builder therefore yields a record with all fields null.
        record.document_type = fieldSetFlags()[0] ? this.document_type : (java.lang.Integer) defaultValue(fields()[0]);
        record.document_number = fieldSetFlags()[1] ? this.document_number : (java.lang.CharSequence) defaultValue(fields()[1]);
        record.customer_name = fieldSetFlags()[2] ? this.customer_name : (java.lang.CharSequence) defaultValue(fields()[2]);
        record.loyalty_card_number = fieldSetFlags()[3] ? this.loyalty_card_number : (java.lang.CharSequence) defaultValue(fields()[3]);
        record.customer_email = fieldSetFlags()[4] ? this.customer_email : (java.lang.CharSequence) defaultValue(fields()[4]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        // A missing-field error is rethrown unchanged so callers can catch it by type. Any other
        // failure is wrapped in AvroRuntimeException.
        throw e;
      } catch (java.lang.Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  private static final org.apache.avro.io.DatumWriter<ElectronicInvoiceCustomer>
    WRITER$ = (org.apache.avro.io.DatumWriter<ElectronicInvoiceCustomer>)MODEL$.createDatumWriter(SCHEMA$);

  /**
   * Writes plain Avro binary with no fingerprint header, unlike toByteBuffer. Data from the two
   * paths cannot be read back through each other.
   */
  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  private static final org.apache.avro.io.DatumReader<ElectronicInvoiceCustomer>
    READER$ = (org.apache.avro.io.DatumReader<ElectronicInvoiceCustomer>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // Expects the plain Avro binary produced by writeExternal with this same schema. No schema
    // resolution against other versions is done here.
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true makes the datum reader and writer call customEncode and customDecode instead of
   * walking fields through get and put. Both methods must be kept in step with SCHEMA$ by hand.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    // Branch 0 writes null and branch 1 writes the value. This mirrors the ["null", type] order of
    // each union in SCHEMA$. Swapping the union order in the schema without changing these indexes
    // would produce unreadable data.
    if (this.document_type == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeInt(this.document_type);
    }

    if (this.document_number == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.document_number);
    }

    if (this.customer_name == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.customer_name);
    }

    if (this.loyalty_card_number == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.loyalty_card_number);
    }

    if (this.customer_email == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.customer_email);
    }

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // readFieldOrderIfDiff returns null when the writer's fields come in the same order as
    // SCHEMA$, so the fixed-order branch below can read them one after another. Otherwise it
    // returns the fields in the order the writer wrote them, and the loop in the else branch
    // dispatches on each field's pos().
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      // The union branch index picks the value. Index 1 is the non-null type and anything else is
      // read as null. This works only while every union stays two-branch with null first, as
      // declared in SCHEMA$.
      if (in.readIndex() != 1) {
        in.readNull();
        this.document_type = null;
      } else {
        this.document_type = in.readInt();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.document_number = null;
      } else {
        // An existing Utf8 is passed in so its buffer can be reused for the new value. If the
        // field holds some other CharSequence, such as a String, null is passed and a fresh Utf8
        // is made. Decoded strings are therefore Utf8, not String, so equals() against a String
        // fails.
        this.document_number = in.readString(this.document_number instanceof Utf8 ? (Utf8)this.document_number : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.customer_name = null;
      } else {
        this.customer_name = in.readString(this.customer_name instanceof Utf8 ? (Utf8)this.customer_name : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.loyalty_card_number = null;
      } else {
        this.loyalty_card_number = in.readString(this.loyalty_card_number instanceof Utf8 ? (Utf8)this.loyalty_card_number : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.customer_email = null;
      } else {
        this.customer_email = in.readString(this.customer_email instanceof Utf8 ? (Utf8)this.customer_email : null);
      }

    } else {
      // The bound of 5 must equal the number of fields in SCHEMA$. Each case number is a field
      // position in SCHEMA$, not the position in the writer's stream.
      for (int i = 0; i < 5; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          if (in.readIndex() != 1) {
            in.readNull();
            this.document_type = null;
          } else {
            this.document_type = in.readInt();
          }
          break;

        case 1:
          if (in.readIndex() != 1) {
            in.readNull();
            this.document_number = null;
          } else {
            this.document_number = in.readString(this.document_number instanceof Utf8 ? (Utf8)this.document_number : null);
          }
          break;

        case 2:
          if (in.readIndex() != 1) {
            in.readNull();
            this.customer_name = null;
          } else {
            this.customer_name = in.readString(this.customer_name instanceof Utf8 ? (Utf8)this.customer_name : null);
          }
          break;

        case 3:
          if (in.readIndex() != 1) {
            in.readNull();
            this.loyalty_card_number = null;
          } else {
            this.loyalty_card_number = in.readString(this.loyalty_card_number instanceof Utf8 ? (Utf8)this.loyalty_card_number : null);
          }
          break;

        case 4:
          if (in.readIndex() != 1) {
            in.readNull();
            this.customer_email = null;
          } else {
            this.customer_email = in.readString(this.customer_email instanceof Utf8 ? (Utf8)this.customer_email : null);
          }
          break;

        default:
          // A position outside 0 to 4 means the resolved field order does not match this record,
          // so decoding stops instead of leaving the stream misaligned.
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
