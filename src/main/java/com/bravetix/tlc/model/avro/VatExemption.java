/*
 * Holds one VAT exemption line as an Avro specific record with four primitive fields (a PLU, a
 * quantity and two amounts) and converts it to and from Avro binary. The static schema and
 * SpecificData model back three routes: a shared encoder and decoder for single-object byte
 * buffers, a datum writer and reader for Java Externalizable serialization, and the
 * customEncode/customDecode pair that Avro's specific readers and writers call. Records are filled
 * through setters, through the positional get/put used by generic Avro code, or through the nested
 * Builder. The Builder tracks which fields were set and resolves unset ones in build().
 */
package com.bravetix.tlc.model.avro;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;

@org.apache.avro.specific.AvroGenerated
public class VatExemption extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  private static final long serialVersionUID = 2448918488252773114L;


  /**
   * Parsed once at class load. Field positions are plu 0, qty 1, discount_amount 2 and net_amount
   * 3, and every index-based method and fields()[i] lookup in this class depends on that order. No
   * field declares a default value, so a Builder cannot fall back to one.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"VatExemption\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Exención de IVA\",\"fields\":[{\"name\":\"plu\",\"type\":\"long\",\"doc\":\"PLU asociado al producto\"},{\"name\":\"qty\",\"type\":\"int\",\"doc\":\"Cantidad\"},{\"name\":\"discount_amount\",\"type\":\"long\",\"doc\":\"Valor del descuento\"},{\"name\":\"net_amount\",\"type\":\"long\",\"doc\":\"Valor neto del descuento que se aplica\"}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  /**
   * One model instance is shared by the encoder, the decoder, the datum writer and the datum
   * reader built below.
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * Writes Avro single-object messages: a header carrying this schema's fingerprint, followed by
   * the binary body.
   */
  private static final BinaryMessageEncoder<VatExemption> ENCODER =
      new BinaryMessageEncoder<VatExemption>(MODEL$, SCHEMA$);

  /**
   * Reads single-object messages whose header fingerprint matches this schema; other writer
   * schemas need a decoder from createDecoder.
   */
  private static final BinaryMessageDecoder<VatExemption> DECODER =
      new BinaryMessageDecoder<VatExemption>(MODEL$, SCHEMA$);

  public static BinaryMessageEncoder<VatExemption> getEncoder() {
    return ENCODER;
  }

  public static BinaryMessageDecoder<VatExemption> getDecoder() {
    return DECODER;
  }

  /**
   * The SchemaStore lets the new decoder look up older or other writer schemas by fingerprint and
   * resolve them against this one.
   */
  public static BinaryMessageDecoder<VatExemption> createDecoder(SchemaStore resolver) {
    return new BinaryMessageDecoder<VatExemption>(MODEL$, SCHEMA$, resolver);
  }

  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    return ENCODER.encode(this);
  }

  /**
   * Fails with an exception if the buffer's header does not match a known schema or the body is
   * truncated.
   */
  public static VatExemption fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    return DECODER.decode(b);
  }

   /**
    * Primitive storage means an untouched field reads as 0, never null.
    */
   private long plu;
   private int qty;
   private long discount_amount;
   private long net_amount;

  /**
   * Leaves all four fields at 0; readExternal and the decoders fill an instance created this way.
   */
  public VatExemption() {}

  /**
   * The boxed arguments are unboxed on assignment, so passing null for any of them throws
   * NullPointerException.
   */
  public VatExemption(Long plu, Integer qty, Long discount_amount, Long net_amount) {
    this.plu = plu;
    this.qty = qty;
    this.discount_amount = discount_amount;
    this.net_amount = net_amount;
  }

  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }

  /**
   * Positions follow the schema order; the primitive values come back boxed (Long or Integer).
   */
  public Object get(int field$) {
    switch (field$) {
    case 0: return plu;
    case 1: return qty;
    case 2: return discount_amount;
    case 3: return net_amount;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * The cast must match the field type: a Long for positions 0, 2 and 3 and an Integer for
   * position 1. An Integer at position 0 throws ClassCastException, and null throws
   * NullPointerException on unboxing.
   */
  public void put(int field$, Object value$) {
    switch (field$) {
    case 0: plu = (Long)value$; break;
    case 1: qty = (Integer)value$; break;
    case 2: discount_amount = (Long)value$; break;
    case 3: net_amount = (Long)value$; break;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  public long getPlu() {
    return plu;
  }


  public void setPlu(long value) {
    this.plu = value;
  }

  public int getQty() {
    return qty;
  }


  public void setQty(int value) {
    this.qty = value;
  }

  public long getDiscountAmount() {
    return discount_amount;
  }


  public void setDiscountAmount(long value) {
    this.discount_amount = value;
  }

  public long getNetAmount() {
    return net_amount;
  }


  public void setNetAmount(long value) {
    this.net_amount = value;
  }

  public static com.bravetix.tlc.model.avro.VatExemption.Builder newBuilder() {
    return new com.bravetix.tlc.model.avro.VatExemption.Builder();
  }

  public static com.bravetix.tlc.model.avro.VatExemption.Builder newBuilder(com.bravetix.tlc.model.avro.VatExemption.Builder other) {
    if (other == null) {
      return new com.bravetix.tlc.model.avro.VatExemption.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.VatExemption.Builder(other);
    }
  }

  public static com.bravetix.tlc.model.avro.VatExemption.Builder newBuilder(com.bravetix.tlc.model.avro.VatExemption other) {
    if (other == null) {
      return new com.bravetix.tlc.model.avro.VatExemption.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.VatExemption.Builder(other);
    }
  }

  /**
   * Keeps its own copy of each field next to the base class's fieldSetFlags array; only flagged
   * fields are taken by build().
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<VatExemption>
    implements org.apache.avro.data.RecordBuilder<VatExemption> {

    private long plu;
    private int qty;
    private long discount_amount;
    private long net_amount;

    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Copies the other builder's set/unset flags as well, so a field still unset there stays unset
     * here.
     */
    private Builder(com.bravetix.tlc.model.avro.VatExemption.Builder other) {
      super(other);
      if (isValidValue(fields()[0], other.plu)) {
        this.plu = data().deepCopy(fields()[0].schema(), other.plu);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.qty)) {
        this.qty = data().deepCopy(fields()[1].schema(), other.qty);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.discount_amount)) {
        this.discount_amount = data().deepCopy(fields()[2].schema(), other.discount_amount);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.net_amount)) {
        this.net_amount = data().deepCopy(fields()[3].schema(), other.net_amount);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
    }

    /**
     * A primitive field autoboxes to a non-null value, so isValidValue accepts it. All four fields
     * are therefore copied and flagged as set.
     */
    private Builder(com.bravetix.tlc.model.avro.VatExemption other) {
      super(SCHEMA$);
      if (isValidValue(fields()[0], other.plu)) {
        this.plu = data().deepCopy(fields()[0].schema(), other.plu);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.qty)) {
        this.qty = data().deepCopy(fields()[1].schema(), other.qty);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.discount_amount)) {
        this.discount_amount = data().deepCopy(fields()[2].schema(), other.discount_amount);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.net_amount)) {
        this.net_amount = data().deepCopy(fields()[3].schema(), other.net_amount);
        fieldSetFlags()[3] = true;
      }
    }


    public long getPlu() {
      return plu;
    }


    /**
     * validate only rejects null for a non-nullable field, and a long is never null, so the check
     * always passes here.
     */
    public com.bravetix.tlc.model.avro.VatExemption.Builder setPlu(long value) {
      validate(fields()[0], value);
      this.plu = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    public boolean hasPlu() {
      return fieldSetFlags()[0];
    }


    /**
     * Only lowers the flag; the stored value is kept, but build() ignores it and asks for a
     * default instead.
     */
    public com.bravetix.tlc.model.avro.VatExemption.Builder clearPlu() {
      fieldSetFlags()[0] = false;
      return this;
    }


    public int getQty() {
      return qty;
    }


    public com.bravetix.tlc.model.avro.VatExemption.Builder setQty(int value) {
      validate(fields()[1], value);
      this.qty = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    public boolean hasQty() {
      return fieldSetFlags()[1];
    }


    public com.bravetix.tlc.model.avro.VatExemption.Builder clearQty() {
      fieldSetFlags()[1] = false;
      return this;
    }


    public long getDiscountAmount() {
      return discount_amount;
    }


    public com.bravetix.tlc.model.avro.VatExemption.Builder setDiscountAmount(long value) {
      validate(fields()[2], value);
      this.discount_amount = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    public boolean hasDiscountAmount() {
      return fieldSetFlags()[2];
    }


    public com.bravetix.tlc.model.avro.VatExemption.Builder clearDiscountAmount() {
      fieldSetFlags()[2] = false;
      return this;
    }


    public long getNetAmount() {
      return net_amount;
    }


    public com.bravetix.tlc.model.avro.VatExemption.Builder setNetAmount(long value) {
      validate(fields()[3], value);
      this.net_amount = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    public boolean hasNetAmount() {
      return fieldSetFlags()[3];
    }


    public com.bravetix.tlc.model.avro.VatExemption.Builder clearNetAmount() {
      fieldSetFlags()[3] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VatExemption build() {
      try {
        VatExemption record = new VatExemption();
        // An unset field goes to defaultValue, and because the schema gives no defaults that call
        // throws AvroMissingFieldException. For example, setting plu, qty and discount_amount but
        // not net_amount fails at the last field.
        record.plu = fieldSetFlags()[0] ? this.plu : (Long) defaultValue(fields()[0]);
        record.qty = fieldSetFlags()[1] ? this.qty : (Integer) defaultValue(fields()[1]);
        record.discount_amount = fieldSetFlags()[2] ? this.discount_amount : (Long) defaultValue(fields()[2]);
        record.net_amount = fieldSetFlags()[3] ? this.net_amount : (Long) defaultValue(fields()[3]);
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        // The missing-field error is passed on unchanged; any other failure is wrapped in
        // AvroRuntimeException.
        throw e;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * Used only by writeExternal and readExternal.
   */
  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumWriter<VatExemption>
    WRITER$ = (org.apache.avro.io.DatumWriter<VatExemption>)MODEL$.createDatumWriter(SCHEMA$);

  /**
   * SpecificData.getEncoder adapts the ObjectOutput into an Avro binary encoder. Only the record
   * body is written, with no single-object header.
   */
  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumReader<VatExemption>
    READER$ = (org.apache.avro.io.DatumReader<VatExemption>)MODEL$.createDatumReader(SCHEMA$);

  /**
   * Reads into this instance, so the stream must carry the body written by writeExternal with the
   * same schema.
   */
  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true makes the specific datum writer and reader call customEncode/customDecode
   * instead of walking the fields generically.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  /**
   * Writes the fields in schema order with no tags; customDecode's fast path reads them back in
   * exactly this order.
   */
  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    out.writeLong(this.plu);

    out.writeInt(this.qty);

    out.writeLong(this.discount_amount);

    out.writeLong(this.net_amount);

  }

  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // Returns null when the writer's field order equals this schema's. Otherwise it returns this
    // schema's fields rearranged into the order the writer wrote them.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      this.plu = in.readLong();

      this.qty = in.readInt();

      this.discount_amount = in.readLong();

      this.net_amount = in.readLong();

    } else {
      // The bound of 4 matches the schema's field count; pos() gives each field's position in this
      // schema, not in the writer's.
      for (int i = 0; i < 4; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          this.plu = in.readLong();
          break;

        case 1:
          this.qty = in.readInt();
          break;

        case 2:
          this.discount_amount = in.readLong();
          break;

        case 3:
          this.net_amount = in.readLong();
          break;

        default:
          // Reached only if the resolver reports a position outside 0..3, which these four fields
          // never have.
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
