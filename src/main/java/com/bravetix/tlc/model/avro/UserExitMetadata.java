/*
 * Defines the Avro record type for one piece of user-exit metadata, with twelve fields. The fields
 * are a required string application_code, a required int original_transsequence, a required string
 * data1, and the nine nullable strings data2 to data10, which default to null. Records are filled
 * through the constructors and setters, through positional get/put, or through the nested Builder.
 * The Builder tracks which fields were set and fills the rest from schema defaults in build().
 * Bytes move through three paths: toByteBuffer/fromByteBuffer use the shared static single-object
 * ENCODER/DECODER, Java object streams use WRITER$/READER$, and customEncode/customDecode write
 * fields in schema order. The field positions 0 to 11 are shared by SCHEMA$, get/put, the
 * Builder's fieldSetFlags and the customDecode switch, so a schema change has to be applied to all
 * of them together.
 */
package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;
import org.apache.avro.util.Utf8;

/**
 * Mutable record whose fields are stored directly and exposed by position and by named accessors.
 * Nothing checks that required string fields are non-null until a Builder validates or an encoder
 * writes them.
 */
@org.apache.avro.specific.AvroGenerated
public class UserExitMetadata extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Checked against the value stored in the stream when an instance is read back through Java
   * object serialization. Changing it makes previously written streams unreadable.
   */
  private static final long serialVersionUID = -795870520218798820L;
  /**
   * Parsed once when the class loads, and its field order fixes positions 0 to 11 everywhere else
   * in the class. The nullable fields are unions that list null first, so union index 0 means null
   * and index 1 means string in the custom coders. Only application_code, original_transsequence
   * and data1 have no default, so a Builder cannot fill them from the schema.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"UserExitMetadata\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Metadatos asociados a los user_exits del POS\",\"fields\":[{\"name\":\"application_code\",\"type\":\"string\",\"doc\":\"Código de la aplicación que escribió el metadato\"},{\"name\":\"original_transsequence\",\"type\":\"int\",\"doc\":\"posición de este elemento en la transacción del POS\"},{\"name\":\"data1\",\"type\":\"string\",\"doc\":\"Dato 1\"},{\"name\":\"data2\",\"type\":[\"null\",\"string\"],\"doc\":\"Dato 2\",\"default\":null},{\"name\":\"data3\",\"type\":[\"null\",\"string\"],\"doc\":\"Dato 3\",\"default\":null},{\"name\":\"data4\",\"type\":[\"null\",\"string\"],\"doc\":\"Dato 4\",\"default\":null},{\"name\":\"data5\",\"type\":[\"null\",\"string\"],\"doc\":\"Dato 5\",\"default\":null},{\"name\":\"data6\",\"type\":[\"null\",\"string\"],\"doc\":\"Dato 6\",\"default\":null},{\"name\":\"data7\",\"type\":[\"null\",\"string\"],\"doc\":\"Dato 7\",\"default\":null},{\"name\":\"data8\",\"type\":[\"null\",\"string\"],\"doc\":\"Dato 8\",\"default\":null},{\"name\":\"data9\",\"type\":[\"null\",\"string\"],\"doc\":\"Dato 9\",\"default\":null},{\"name\":\"data10\",\"type\":[\"null\",\"string\"],\"doc\":\"Dato 10\",\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  /**
   * Single SpecificData instance shared by the encoder, the decoder, the datum writer, the datum
   * reader and getSpecificData().
   */
  private static SpecificData MODEL$ = new SpecificData();
  /**
   * Shared single-object encoder built from MODEL$ and SCHEMA$ and reused by every toByteBuffer
   * call.
   */
  private static final BinaryMessageEncoder<UserExitMetadata> ENCODER =
          new BinaryMessageEncoder<UserExitMetadata>(MODEL$, SCHEMA$);

  /**
   * Shared decoder that only knows SCHEMA$. Messages written with another schema need a decoder
   * from createDecoder.
   */
  private static final BinaryMessageDecoder<UserExitMetadata> DECODER =
          new BinaryMessageDecoder<UserExitMetadata>(MODEL$, SCHEMA$);

  public static BinaryMessageEncoder<UserExitMetadata> getEncoder() {
    return ENCODER;
  }

  public static BinaryMessageDecoder<UserExitMetadata> getDecoder() {
    return DECODER;
  }

  /**
   * Builds a fresh decoder whose SchemaStore resolves writer schemas by the fingerprint in each
   * message, so data written with other schema versions can be read into this shape.
   */
  public static BinaryMessageDecoder<UserExitMetadata> createDecoder(SchemaStore resolver) {
    return new BinaryMessageDecoder<UserExitMetadata>(MODEL$, SCHEMA$, resolver);
  }

  /**
   * Produces Avro single-object encoding: a header carrying the schema fingerprint followed by the
   * binary body of the twelve fields.
   */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    return ENCODER.encode(this);
  }

  /**
   * Decodes with the shared DECODER. A buffer whose fingerprint does not belong to SCHEMA$ causes
   * an exception instead of returning a record.
   */
  public static UserExitMetadata fromByteBuffer(
          java.nio.ByteBuffer b) throws java.io.IOException {
    return DECODER.decode(b);
  }

  /**
   * Declared as CharSequence because decoding yields Utf8 while callers usually pass String.
   * Compare values through toString(), not equals across those two types.
   */
  private java.lang.CharSequence application_code;
  /**
   * Primitive, so a record that never had it set holds 0 rather than null.
   */
  private int original_transsequence;
  private java.lang.CharSequence data1;
  /**
   * From data2 to data10, null is a legal value and is encoded as the union's null branch.
   */
  private java.lang.CharSequence data2;
  private java.lang.CharSequence data3;
  private java.lang.CharSequence data4;
  private java.lang.CharSequence data5;
  private java.lang.CharSequence data6;
  private java.lang.CharSequence data7;
  private java.lang.CharSequence data8;
  private java.lang.CharSequence data9;
  private java.lang.CharSequence data10;

  /**
   * Leaves every reference field null and original_transsequence at 0. Used by build() and by Avro
   * readers, which then fill the fields.
   */
  public UserExitMetadata() {}

  /**
   * Assigns the fields without any schema validation. The Integer argument is unboxed, so passing
   * null for original_transsequence throws NullPointerException.
   */
  public UserExitMetadata(java.lang.CharSequence application_code, java.lang.Integer original_transsequence, java.lang.CharSequence data1, java.lang.CharSequence data2, java.lang.CharSequence data3, java.lang.CharSequence data4, java.lang.CharSequence data5, java.lang.CharSequence data6, java.lang.CharSequence data7, java.lang.CharSequence data8, java.lang.CharSequence data9, java.lang.CharSequence data10) {
    this.application_code = application_code;
    this.original_transsequence = original_transsequence;
    this.data1 = data1;
    this.data2 = data2;
    this.data3 = data3;
    this.data4 = data4;
    this.data5 = data5;
    this.data6 = data6;
    this.data7 = data7;
    this.data8 = data8;
    this.data9 = data9;
    this.data10 = data10;
  }

  /**
   * Lets Avro's reflection-free paths use the same MODEL$ as this class's own coders.
   */
  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }

  /**
   * Positional read used by generic Avro code, and the case numbers must match the field order in
   * SCHEMA$. The int field comes back boxed as Integer, and a position outside 0 to 11 throws
   * IndexOutOfBoundsException.
   */
  public java.lang.Object get(int field$) {
    switch (field$) {
      case 0: return application_code;
      case 1: return original_transsequence;
      case 2: return data1;
      case 3: return data2;
      case 4: return data3;
      case 5: return data4;
      case 6: return data5;
      case 7: return data6;
      case 8: return data7;
      case 9: return data8;
      case 10: return data9;
      case 11: return data10;
      default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * Positional write that casts without checking. A value of the wrong type throws
   * ClassCastException, and null at position 1 throws NullPointerException on unboxing.
   */
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
      case 0: application_code = (java.lang.CharSequence)value$; break;
      case 1: original_transsequence = (java.lang.Integer)value$; break;
      case 2: data1 = (java.lang.CharSequence)value$; break;
      case 3: data2 = (java.lang.CharSequence)value$; break;
      case 4: data3 = (java.lang.CharSequence)value$; break;
      case 5: data4 = (java.lang.CharSequence)value$; break;
      case 6: data5 = (java.lang.CharSequence)value$; break;
      case 7: data6 = (java.lang.CharSequence)value$; break;
      case 8: data7 = (java.lang.CharSequence)value$; break;
      case 9: data8 = (java.lang.CharSequence)value$; break;
      case 10: data9 = (java.lang.CharSequence)value$; break;
      case 11: data10 = (java.lang.CharSequence)value$; break;
      default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * Returns the stored instance as-is, which after decoding is typically a Utf8 rather than a
   * String.
   */
  public java.lang.CharSequence getApplicationCode() {
    return application_code;
  }

  public void setApplicationCode(java.lang.CharSequence value) {
    this.application_code = value;
  }

  /**
   * Returns 0 for a record whose field was never assigned, because the field cannot be null.
   */
  public int getOriginalTranssequence() {
    return original_transsequence;
  }

  public void setOriginalTranssequence(int value) {
    this.original_transsequence = value;
  }

  public java.lang.CharSequence getData1() {
    return data1;
  }

  public void setData1(java.lang.CharSequence value) {
    this.data1 = value;
  }

  public java.lang.CharSequence getData2() {
    return data2;
  }

  public void setData2(java.lang.CharSequence value) {
    this.data2 = value;
  }

  public java.lang.CharSequence getData3() {
    return data3;
  }

  public void setData3(java.lang.CharSequence value) {
    this.data3 = value;
  }

  public java.lang.CharSequence getData4() {
    return data4;
  }

  public void setData4(java.lang.CharSequence value) {
    this.data4 = value;
  }

  public java.lang.CharSequence getData5() {
    return data5;
  }

  public void setData5(java.lang.CharSequence value) {
    this.data5 = value;
  }

  public java.lang.CharSequence getData6() {
    return data6;
  }

  public void setData6(java.lang.CharSequence value) {
    this.data6 = value;
  }

  public java.lang.CharSequence getData7() {
    return data7;
  }

  public void setData7(java.lang.CharSequence value) {
    this.data7 = value;
  }

  public java.lang.CharSequence getData8() {
    return data8;
  }

  public void setData8(java.lang.CharSequence value) {
    this.data8 = value;
  }

  public java.lang.CharSequence getData9() {
    return data9;
  }

  public void setData9(java.lang.CharSequence value) {
    this.data9 = value;
  }

  public java.lang.CharSequence getData10() {
    return data10;
  }

  public void setData10(java.lang.CharSequence value) {
    this.data10 = value;
  }

  /**
   * Starts an empty Builder with every field flag unset.
   */
  public static com.bravetix.tlc.model.avro.UserExitMetadata.Builder newBuilder() {
    return new com.bravetix.tlc.model.avro.UserExitMetadata.Builder();
  }

  /**
   * Copies another Builder, and a null argument yields an empty Builder instead of failing.
   */
  public static com.bravetix.tlc.model.avro.UserExitMetadata.Builder newBuilder(com.bravetix.tlc.model.avro.UserExitMetadata.Builder other) {
    if (other == null) {
      return new com.bravetix.tlc.model.avro.UserExitMetadata.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.UserExitMetadata.Builder(other);
    }
  }

  /**
   * Copies a record into a Builder, and a null argument yields an empty Builder.
   */
  public static com.bravetix.tlc.model.avro.UserExitMetadata.Builder newBuilder(com.bravetix.tlc.model.avro.UserExitMetadata other) {
    if (other == null) {
      return new com.bravetix.tlc.model.avro.UserExitMetadata.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.UserExitMetadata.Builder(other);
    }
  }

  /**
   * Keeps its own copy of every field plus Avro's per-position fieldSetFlags. Setters validate and
   * mark a field as set, clear methods unmark it, and build() copies set values while falling back
   * to schema defaults for unset ones.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<UserExitMetadata>
          implements org.apache.avro.data.RecordBuilder<UserExitMetadata> {

    private java.lang.CharSequence application_code;
    private int original_transsequence;
    private java.lang.CharSequence data1;
    private java.lang.CharSequence data2;
    private java.lang.CharSequence data3;
    private java.lang.CharSequence data4;
    private java.lang.CharSequence data5;
    private java.lang.CharSequence data6;
    private java.lang.CharSequence data7;
    private java.lang.CharSequence data8;
    private java.lang.CharSequence data9;
    private java.lang.CharSequence data10;

    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Deep-copies each value that passes validation and carries over the other Builder's flag. A
     * field that was unset there stays unset here and is defaulted or rejected at build time.
     */
    private Builder(com.bravetix.tlc.model.avro.UserExitMetadata.Builder other) {
      super(other);
      // isValidValue fails for null on a field whose schema has no null branch, so such a field is
      // skipped and keeps its flag false.
      if (isValidValue(fields()[0], other.application_code)) {
        this.application_code = data().deepCopy(fields()[0].schema(), other.application_code);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      // deepCopy returns an Object that is unboxed here, and an int is always valid, so this
      // branch is always taken.
      if (isValidValue(fields()[1], other.original_transsequence)) {
        this.original_transsequence = data().deepCopy(fields()[1].schema(), other.original_transsequence);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.data1)) {
        this.data1 = data().deepCopy(fields()[2].schema(), other.data1);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.data2)) {
        this.data2 = data().deepCopy(fields()[3].schema(), other.data2);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
      if (isValidValue(fields()[4], other.data3)) {
        this.data3 = data().deepCopy(fields()[4].schema(), other.data3);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
      if (isValidValue(fields()[5], other.data4)) {
        this.data4 = data().deepCopy(fields()[5].schema(), other.data4);
        fieldSetFlags()[5] = other.fieldSetFlags()[5];
      }
      if (isValidValue(fields()[6], other.data5)) {
        this.data5 = data().deepCopy(fields()[6].schema(), other.data5);
        fieldSetFlags()[6] = other.fieldSetFlags()[6];
      }
      if (isValidValue(fields()[7], other.data6)) {
        this.data6 = data().deepCopy(fields()[7].schema(), other.data6);
        fieldSetFlags()[7] = other.fieldSetFlags()[7];
      }
      if (isValidValue(fields()[8], other.data7)) {
        this.data7 = data().deepCopy(fields()[8].schema(), other.data7);
        fieldSetFlags()[8] = other.fieldSetFlags()[8];
      }
      if (isValidValue(fields()[9], other.data8)) {
        this.data8 = data().deepCopy(fields()[9].schema(), other.data8);
        fieldSetFlags()[9] = other.fieldSetFlags()[9];
      }
      if (isValidValue(fields()[10], other.data9)) {
        this.data9 = data().deepCopy(fields()[10].schema(), other.data9);
        fieldSetFlags()[10] = other.fieldSetFlags()[10];
      }
      if (isValidValue(fields()[11], other.data10)) {
        this.data10 = data().deepCopy(fields()[11].schema(), other.data10);
        fieldSetFlags()[11] = other.fieldSetFlags()[11];
      }
    }

    /**
     * Marks every copied field as set, even nullable fields that hold null. A required string that
     * is null in the record is skipped by isValidValue, so build() later has to look for a default
     * it does not have.
     */
    private Builder(com.bravetix.tlc.model.avro.UserExitMetadata other) {
      super(SCHEMA$);
      if (isValidValue(fields()[0], other.application_code)) {
        this.application_code = data().deepCopy(fields()[0].schema(), other.application_code);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.original_transsequence)) {
        this.original_transsequence = data().deepCopy(fields()[1].schema(), other.original_transsequence);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.data1)) {
        this.data1 = data().deepCopy(fields()[2].schema(), other.data1);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.data2)) {
        this.data2 = data().deepCopy(fields()[3].schema(), other.data2);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.data3)) {
        this.data3 = data().deepCopy(fields()[4].schema(), other.data3);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.data4)) {
        this.data4 = data().deepCopy(fields()[5].schema(), other.data4);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.data5)) {
        this.data5 = data().deepCopy(fields()[6].schema(), other.data5);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.data6)) {
        this.data6 = data().deepCopy(fields()[7].schema(), other.data6);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.data7)) {
        this.data7 = data().deepCopy(fields()[8].schema(), other.data7);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.data8)) {
        this.data8 = data().deepCopy(fields()[9].schema(), other.data8);
        fieldSetFlags()[9] = true;
      }
      if (isValidValue(fields()[10], other.data9)) {
        this.data9 = data().deepCopy(fields()[10].schema(), other.data9);
        fieldSetFlags()[10] = true;
      }
      if (isValidValue(fields()[11], other.data10)) {
        this.data10 = data().deepCopy(fields()[11].schema(), other.data10);
        fieldSetFlags()[11] = true;
      }
    }

    public java.lang.CharSequence getApplicationCode() {
      return application_code;
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder setApplicationCode(java.lang.CharSequence value) {
      // Validation rejects null for this non-nullable string by throwing, so the flag is only
      // raised for a usable value.
      validate(fields()[0], value);
      this.application_code = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
     * Reports the flag, not whether the value is non-null.
     */
    public boolean hasApplicationCode() {
      return fieldSetFlags()[0];
    }

    /**
     * After this, build() needs a default for position 0, and the schema has none.
     */
    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder clearApplicationCode() {
      application_code = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    public int getOriginalTranssequence() {
      return original_transsequence;
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder setOriginalTranssequence(int value) {
      // The int is boxed for validate and can never be null, so validation always passes.
      validate(fields()[1], value);
      this.original_transsequence = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    public boolean hasOriginalTranssequence() {
      return fieldSetFlags()[1];
    }

    /**
     * Only drops the flag. The old int stays in the Builder field, but build() ignores it and asks
     * the schema for a default, which this field does not have.
     */
    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder clearOriginalTranssequence() {
      fieldSetFlags()[1] = false;
      return this;
    }

    public java.lang.CharSequence getData1() {
      return data1;
    }

    /**
     * Same validation as application_code, because data1 is a plain string in the schema.
     */
    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder setData1(java.lang.CharSequence value) {
      validate(fields()[2], value);
      this.data1 = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    public boolean hasData1() {
      return fieldSetFlags()[2];
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder clearData1() {
      data1 = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    public java.lang.CharSequence getData2() {
      return data2;
    }

    /**
     * Null passes validation here because data2's union includes null, and the flag still becomes
     * true.
     */
    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder setData2(java.lang.CharSequence value) {
      validate(fields()[3], value);
      this.data2 = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    public boolean hasData2() {
      return fieldSetFlags()[3];
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder clearData2() {
      data2 = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    public java.lang.CharSequence getData3() {
      return data3;
    }

    /**
     * The nullable setters from data2 to data10 all behave alike, and clearing any of them makes
     * build() use the schema default of null.
     */
    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder setData3(java.lang.CharSequence value) {
      validate(fields()[4], value);
      this.data3 = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    public boolean hasData3() {
      return fieldSetFlags()[4];
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder clearData3() {
      data3 = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    public java.lang.CharSequence getData4() {
      return data4;
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder setData4(java.lang.CharSequence value) {
      validate(fields()[5], value);
      this.data4 = value;
      fieldSetFlags()[5] = true;
      return this;
    }

    public boolean hasData4() {
      return fieldSetFlags()[5];
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder clearData4() {
      data4 = null;
      fieldSetFlags()[5] = false;
      return this;
    }

    public java.lang.CharSequence getData5() {
      return data5;
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder setData5(java.lang.CharSequence value) {
      validate(fields()[6], value);
      this.data5 = value;
      fieldSetFlags()[6] = true;
      return this;
    }

    public boolean hasData5() {
      return fieldSetFlags()[6];
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder clearData5() {
      data5 = null;
      fieldSetFlags()[6] = false;
      return this;
    }

    public java.lang.CharSequence getData6() {
      return data6;
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder setData6(java.lang.CharSequence value) {
      validate(fields()[7], value);
      this.data6 = value;
      fieldSetFlags()[7] = true;
      return this;
    }

    public boolean hasData6() {
      return fieldSetFlags()[7];
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder clearData6() {
      data6 = null;
      fieldSetFlags()[7] = false;
      return this;
    }

    public java.lang.CharSequence getData7() {
      return data7;
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder setData7(java.lang.CharSequence value) {
      validate(fields()[8], value);
      this.data7 = value;
      fieldSetFlags()[8] = true;
      return this;
    }

    public boolean hasData7() {
      return fieldSetFlags()[8];
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder clearData7() {
      data7 = null;
      fieldSetFlags()[8] = false;
      return this;
    }

    public java.lang.CharSequence getData8() {
      return data8;
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder setData8(java.lang.CharSequence value) {
      validate(fields()[9], value);
      this.data8 = value;
      fieldSetFlags()[9] = true;
      return this;
    }

    public boolean hasData8() {
      return fieldSetFlags()[9];
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder clearData8() {
      data8 = null;
      fieldSetFlags()[9] = false;
      return this;
    }

    public java.lang.CharSequence getData9() {
      return data9;
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder setData9(java.lang.CharSequence value) {
      validate(fields()[10], value);
      this.data9 = value;
      fieldSetFlags()[10] = true;
      return this;
    }

    public boolean hasData9() {
      return fieldSetFlags()[10];
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder clearData9() {
      data9 = null;
      fieldSetFlags()[10] = false;
      return this;
    }

    public java.lang.CharSequence getData10() {
      return data10;
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder setData10(java.lang.CharSequence value) {
      validate(fields()[11], value);
      this.data10 = value;
      fieldSetFlags()[11] = true;
      return this;
    }

    public boolean hasData10() {
      return fieldSetFlags()[11];
    }

    public com.bravetix.tlc.model.avro.UserExitMetadata.Builder clearData10() {
      data10 = null;
      fieldSetFlags()[11] = false;
      return this;
    }

    /**
     * For each position, build() takes the Builder value if its flag is set and otherwise takes
     * defaultValue. For example, setting only application_code "A", original_transsequence 3 and
     * data1 "x" yields data2 to data10 equal to null. Leaving data1 unset raises
     * AvroMissingFieldException because it has no default.
     */
    @Override
    public UserExitMetadata build() {
      try {
        UserExitMetadata record = new UserExitMetadata();
        record.application_code = fieldSetFlags()[0] ? this.application_code : (java.lang.CharSequence) defaultValue(fields()[0]);
        // The default comes back as an Integer and is unboxed into the primitive field.
        record.original_transsequence = fieldSetFlags()[1] ? this.original_transsequence : (java.lang.Integer) defaultValue(fields()[1]);
        record.data1 = fieldSetFlags()[2] ? this.data1 : (java.lang.CharSequence) defaultValue(fields()[2]);
        record.data2 = fieldSetFlags()[3] ? this.data2 : (java.lang.CharSequence) defaultValue(fields()[3]);
        record.data3 = fieldSetFlags()[4] ? this.data3 : (java.lang.CharSequence) defaultValue(fields()[4]);
        record.data4 = fieldSetFlags()[5] ? this.data4 : (java.lang.CharSequence) defaultValue(fields()[5]);
        record.data5 = fieldSetFlags()[6] ? this.data5 : (java.lang.CharSequence) defaultValue(fields()[6]);
        record.data6 = fieldSetFlags()[7] ? this.data6 : (java.lang.CharSequence) defaultValue(fields()[7]);
        record.data7 = fieldSetFlags()[8] ? this.data7 : (java.lang.CharSequence) defaultValue(fields()[8]);
        record.data8 = fieldSetFlags()[9] ? this.data8 : (java.lang.CharSequence) defaultValue(fields()[9]);
        record.data9 = fieldSetFlags()[10] ? this.data9 : (java.lang.CharSequence) defaultValue(fields()[10]);
        record.data10 = fieldSetFlags()[11] ? this.data10 : (java.lang.CharSequence) defaultValue(fields()[11]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        throw e;
      } catch (java.lang.Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * Datum writer from MODEL$, used only by writeExternal.
   */
  private static final org.apache.avro.io.DatumWriter<UserExitMetadata>
          WRITER$ = (org.apache.avro.io.DatumWriter<UserExitMetadata>)MODEL$.createDatumWriter(SCHEMA$);

  /**
   * Writes plain Avro binary into the Java object stream, with no fingerprint header, unlike
   * toByteBuffer.
   */
  @Override public void writeExternal(java.io.ObjectOutput out)
          throws java.io.IOException {
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  /**
   * Datum reader with SCHEMA$ as both writer and reader schema, used only by readExternal.
   */
  private static final org.apache.avro.io.DatumReader<UserExitMetadata>
          READER$ = (org.apache.avro.io.DatumReader<UserExitMetadata>)MODEL$.createDatumReader(SCHEMA$);

  /**
   * Reads into this existing instance, so the stream must hold data written with this same schema.
   */
  @Override public void readExternal(java.io.ObjectInput in)
          throws java.io.IOException {
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true allows Avro's specific datum writer and reader to use customEncode and
   * customDecode instead of schema-driven traversal.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  /**
   * Writes positions 0 to 11 in schema order with no field names or markers, so any reader must
   * consume them in the same order. Nothing here guards the three required fields against null.
   */
  @Override public void customEncode(org.apache.avro.io.Encoder out)
          throws java.io.IOException
  {
    out.writeString(this.application_code);

    out.writeInt(this.original_transsequence);

    out.writeString(this.data1);

    // The union branch index precedes the value: 0 selects the null branch, which is listed first
    // in the schema, and 1 selects string.
    if (this.data2 == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.data2);
    }

    if (this.data3 == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.data3);
    }

    if (this.data4 == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.data4);
    }

    if (this.data5 == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.data5);
    }

    if (this.data6 == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.data6);
    }

    if (this.data7 == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.data7);
    }

    if (this.data8 == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.data8);
    }

    if (this.data9 == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.data9);
    }

    if (this.data10 == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.data10);
    }

  }

  /**
   * Fills this instance from a ResolvingDecoder, which adapts the writer's data to SCHEMA$ as the
   * reader schema.
   */
  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
          throws java.io.IOException
  {
    // Returns null when the writer's field order matches SCHEMA$. Otherwise it returns the
    // reader-side fields in the order their values arrive.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      // Passes the current value back for reuse when it is already a Utf8, which avoids
      // allocating. A String or null value makes the decoder allocate a new Utf8.
      this.application_code = in.readString(this.application_code instanceof Utf8 ? (Utf8)this.application_code : null);

      this.original_transsequence = in.readInt();

      this.data1 = in.readString(this.data1 instanceof Utf8 ? (Utf8)this.data1 : null);

      // Any branch index other than 1 is treated as the null branch.
      if (in.readIndex() != 1) {
        in.readNull();
        this.data2 = null;
      } else {
        this.data2 = in.readString(this.data2 instanceof Utf8 ? (Utf8)this.data2 : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.data3 = null;
      } else {
        this.data3 = in.readString(this.data3 instanceof Utf8 ? (Utf8)this.data3 : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.data4 = null;
      } else {
        this.data4 = in.readString(this.data4 instanceof Utf8 ? (Utf8)this.data4 : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.data5 = null;
      } else {
        this.data5 = in.readString(this.data5 instanceof Utf8 ? (Utf8)this.data5 : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.data6 = null;
      } else {
        this.data6 = in.readString(this.data6 instanceof Utf8 ? (Utf8)this.data6 : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.data7 = null;
      } else {
        this.data7 = in.readString(this.data7 instanceof Utf8 ? (Utf8)this.data7 : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.data8 = null;
      } else {
        this.data8 = in.readString(this.data8 instanceof Utf8 ? (Utf8)this.data8 : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.data9 = null;
      } else {
        this.data9 = in.readString(this.data9 instanceof Utf8 ? (Utf8)this.data9 : null);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.data10 = null;
      } else {
        this.data10 = in.readString(this.data10 instanceof Utf8 ? (Utf8)this.data10 : null);
      }

    } else {
      // Reads exactly twelve values in writer order and routes each by its reader position. For
      // example, if fieldOrder[0].pos() is 3, the first value read lands in data2.
      for (int i = 0; i < 12; i++) {
        switch (fieldOrder[i].pos()) {
          case 0:
            this.application_code = in.readString(this.application_code instanceof Utf8 ? (Utf8)this.application_code : null);
            break;

          case 1:
            this.original_transsequence = in.readInt();
            break;

          case 2:
            this.data1 = in.readString(this.data1 instanceof Utf8 ? (Utf8)this.data1 : null);
            break;

          case 3:
            if (in.readIndex() != 1) {
              in.readNull();
              this.data2 = null;
            } else {
              this.data2 = in.readString(this.data2 instanceof Utf8 ? (Utf8)this.data2 : null);
            }
            break;

          case 4:
            if (in.readIndex() != 1) {
              in.readNull();
              this.data3 = null;
            } else {
              this.data3 = in.readString(this.data3 instanceof Utf8 ? (Utf8)this.data3 : null);
            }
            break;

          case 5:
            if (in.readIndex() != 1) {
              in.readNull();
              this.data4 = null;
            } else {
              this.data4 = in.readString(this.data4 instanceof Utf8 ? (Utf8)this.data4 : null);
            }
            break;

          case 6:
            if (in.readIndex() != 1) {
              in.readNull();
              this.data5 = null;
            } else {
              this.data5 = in.readString(this.data5 instanceof Utf8 ? (Utf8)this.data5 : null);
            }
            break;

          case 7:
            if (in.readIndex() != 1) {
              in.readNull();
              this.data6 = null;
            } else {
              this.data6 = in.readString(this.data6 instanceof Utf8 ? (Utf8)this.data6 : null);
            }
            break;

          case 8:
            if (in.readIndex() != 1) {
              in.readNull();
              this.data7 = null;
            } else {
              this.data7 = in.readString(this.data7 instanceof Utf8 ? (Utf8)this.data7 : null);
            }
            break;

          case 9:
            if (in.readIndex() != 1) {
              in.readNull();
              this.data8 = null;
            } else {
              this.data8 = in.readString(this.data8 instanceof Utf8 ? (Utf8)this.data8 : null);
            }
            break;

          case 10:
            if (in.readIndex() != 1) {
              in.readNull();
              this.data9 = null;
            } else {
              this.data9 = in.readString(this.data9 instanceof Utf8 ? (Utf8)this.data9 : null);
            }
            break;

          case 11:
            if (in.readIndex() != 1) {
              in.readNull();
              this.data10 = null;
            } else {
              this.data10 = in.readString(this.data10 instanceof Utf8 ? (Utf8)this.data10 : null);
            }
            break;

          // Reached only for a position outside 0 to 11, which this schema cannot produce, so the
          // decoder's field order is reported as corrupt.
          default:
            throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
