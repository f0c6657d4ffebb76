package com.bravetix.tlc.model.avro;

import org.apache.avro.generic.GenericData;
import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.AvroGenerated;
import org.apache.avro.specific.SpecificData;
import org.apache.avro.util.Utf8;

/**
 * One line item of a transaction, as an Avro specific record. The field layout is fixed by
 * SCHEMA$, and every positional method below depends on that order.
 */
@AvroGenerated
public class ItemEntry extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Identifies the serialized form for Java serialization through writeExternal/readExternal.
   * Changing it makes previously serialized objects unreadable.
   */
  private static final long serialVersionUID = 7247521172459412078L;
  /**
   * Parsed once at class initialization. The field order, the null-first unions and the defaults
   * here drive get/put, the builder defaults and the custom coders.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"ItemEntry\",\"namespace\":\"com.bravetix.tlc.model.avro\",\"doc\":\"Registro de un art\u00edculo\",\"fields\":[{\"name\":\"itemcode\",\"type\":\"long\",\"doc\":\"C\u00f3digo que se utiliz\u00f3 para registrar el producto\"},{\"name\":\"barcode\",\"type\":[\"null\",\"long\"],\"doc\":\"C\u00f3digo de barras asociado al producto\",\"default\":null},{\"name\":\"plu\",\"type\":[\"null\",\"long\"],\"doc\":\"PLU asociado al producto\",\"default\":null},{\"name\":\"plu_sap\",\"type\":[\"null\",\"string\"],\"doc\":\"PLU de SAP asociado al producto\",\"default\":null},{\"name\":\"extended_price\",\"type\":\"int\",\"doc\":\"Precio extendido del producto\"},{\"name\":\"description\",\"type\":[\"null\",\"string\"],\"doc\":\"Descripci\u00f3n del producto\",\"default\":null},{\"name\":\"department_number\",\"type\":\"int\",\"doc\":\"N\u00famero del departamento al que pertenece\"},{\"name\":\"tax_plan_a\",\"type\":\"boolean\",\"doc\":\"Indica si el plan de impuestos A aplica a este producto\",\"default\":false},{\"name\":\"tax_plan_b\",\"type\":\"boolean\",\"doc\":\"Indica si el plan de impuestos B aplica a este producto\",\"default\":false},{\"name\":\"tax_plan_c\",\"type\":\"boolean\",\"doc\":\"Indica si el plan de impuestos C aplica a este producto\",\"default\":false},{\"name\":\"tax_plan_d\",\"type\":\"boolean\",\"doc\":\"Indica si el plan de impuestos D aplica a este producto\",\"default\":false},{\"name\":\"manager_override\",\"type\":[\"null\",{\"type\":\"record\",\"name\":\"ManagerOverride\",\"doc\":\"Intervenci\u00f3n de fiscal\",\"fields\":[{\"name\":\"override\",\"type\":\"int\",\"doc\":\"El n\u00famero de la autorizaci\u00f3n especial\"},{\"name\":\"reason_code\",\"type\":\"int\",\"doc\":\"La raz\u00f3n por la que se realiz\u00f3 la autorizaci\u00f3n especial (enum)\"}]}],\"doc\":\"Intervenci\u00f3n de fiscal\",\"default\":null},{\"name\":\"weight_item\",\"type\":[\"null\",\"boolean\"],\"doc\":\"Indicador de \u00edtem pesable\",\"default\":null},{\"name\":\"guessed_equivalence\",\"type\":[\"null\",\"boolean\"],\"doc\":\"Indicador de equivalencia adivinada\",\"default\":null},{\"name\":\"extension\",\"type\":[\"null\",{\"type\":\"record\",\"name\":\"ItemEntryExtension\",\"doc\":\"Informaci\u00f3n extendida del \u00edtem\",\"fields\":[{\"name\":\"sale_price\",\"type\":\"int\",\"doc\":\"Precio unitario del \u00edtem\"},{\"name\":\"quantity_or_weight\",\"type\":\"int\",\"doc\":\"Cantidad o peso del \u00edtem\"},{\"name\":\"weight_keyed\",\"type\":\"boolean\",\"doc\":\"Peso digitado\",\"default\":false},{\"name\":\"quantity_keyed\",\"type\":\"boolean\",\"doc\":\"Cantidad digitada\",\"default\":false},{\"name\":\"weight_from_scale\",\"type\":\"boolean\",\"doc\":\"Peso tomado de la b\u00e1scula\",\"default\":true},{\"name\":\"quantity_required\",\"type\":\"boolean\",\"doc\":\"Cantidad requerida\",\"default\":false}]}],\"default\":null},{\"name\":\"commercial_discounts\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"CommercialDiscount\",\"doc\":\"Descuento Comercial otorgado en la transacci\u00f3n\",\"fields\":[{\"name\":\"promotion_id\",\"type\":\"int\",\"doc\":\"Identificador de la promoci\u00f3n\"},{\"name\":\"promotion_rule_id\",\"type\":\"int\",\"doc\":\"Identificador de la regla de la promoci\u00f3n\"},{\"name\":\"promotion_rule_type_code\",\"type\":\"int\",\"doc\":\"Identificador del tipo de la promoci\u00f3n (enum)\"},{\"name\":\"disgroup\",\"type\":\"int\",\"doc\":\"Identificador del grupo de descuento\"},{\"name\":\"provider_id\",\"type\":[\"null\",\"int\"],\"doc\":\"Identificador del proveedor que patrocin\u00f3 la promoci\u00f3n\",\"default\":null},{\"name\":\"applicable_code\",\"type\":\"long\",\"doc\":\"C\u00f3digo del art\u00edculo al que se aplica este descuento\"},{\"name\":\"amount\",\"type\":\"int\",\"doc\":\"Valor del descuento\"},{\"name\":\"segment\",\"type\":[\"null\",\"int\"],\"doc\":\"Segmento de fidelizaci\u00f3n al que aplica\",\"default\":null},{\"name\":\"discount_base\",\"type\":[\"null\",\"int\"],\"doc\":\"Base de descuento que se aplica\",\"default\":null},{\"name\":\"cost_center\",\"type\":[\"null\",\"string\"],\"doc\":\"Identificador del centro de costo que le fue asignado a la promoci\u00f3n de SCAP\",\"default\":null}]}},\"doc\":\"Descuentos comerciales aplicados\",\"default\":[]},{\"name\":\"indicator\",\"type\":{\"type\":\"record\",\"name\":\"ProductIndicator\",\"doc\":\"Informaci\u00f3n adicional de c\u00f3mo se vende el producto dentro de una transacci\u00f3n particular\",\"fields\":[{\"name\":\"manual_price_entered\",\"type\":\"boolean\",\"doc\":\"Precio Ingresado Manualmente\",\"default\":false},{\"name\":\"manual_qty_or_weight_entered\",\"type\":\"boolean\",\"doc\":\"Cantidad o Peso Ingresado Manualmente\",\"default\":false},{\"name\":\"cancel_key_pressed\",\"type\":\"boolean\",\"doc\":\"Tecla de Cancelaci\u00f3n Presionada\",\"default\":false},{\"name\":\"refund_key_pressed\",\"type\":\"boolean\",\"doc\":\"Tecla de Devoluci\u00f3n Presionada\",\"default\":false},{\"name\":\"negative_price_due_to_deal\",\"type\":\"boolean\",\"doc\":\"Precio Negativo por Beneficio\",\"default\":false},{\"name\":\"requires_override\",\"type\":\"boolean\",\"doc\":\"Aprobado por Supervisor\",\"default\":false},{\"name\":\"record_type_id\",\"type\":\"int\",\"doc\":\"ID de Tipo de Registro (enum)\",\"default\":0},{\"name\":\"input_method_type_id\",\"type\":\"int\",\"doc\":\"ID de Forma de Registro (enum)\"}]}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  /**
   * All encoders, decoders and datum readers/writers of this class share this data model.
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * Single-object encoding: each message carries a header with the schema fingerprint ahead of the
   * binary body.
   */
  private static final BinaryMessageEncoder<ItemEntry> ENCODER =
      new BinaryMessageEncoder<ItemEntry>(MODEL$, SCHEMA$);

  /**
   * Decodes only messages whose fingerprint matches SCHEMA$. Use createDecoder for other writer
   * schemas.
   */
  private static final BinaryMessageDecoder<ItemEntry> DECODER =
      new BinaryMessageDecoder<ItemEntry>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageEncoder instance used by this class.
   * @return the message encoder used by this class
   */
  public static BinaryMessageEncoder<ItemEntry> getEncoder() {
    return ENCODER;
  }

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<ItemEntry> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<ItemEntry> createDecoder(SchemaStore resolver) {
    // The SchemaStore lets messages written with other schema versions be resolved by their
    // fingerprint into this schema.
    return new BinaryMessageDecoder<ItemEntry>(MODEL$, SCHEMA$, resolver);
  }

  /**
   * Serializes this ItemEntry to a ByteBuffer.
   * @return a buffer holding the serialized data for this instance
   * @throws java.io.IOException if this instance could not be serialized
   */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    // Output includes the single-object header, so it is not plain Avro binary. The same encoding
    // preconditions as customEncode apply: commercial_discounts and indicator must be non-null.
    return ENCODER.encode(this);
  }

  /**
   * Deserializes a ItemEntry from a ByteBuffer.
   * @param b a byte buffer holding serialized data for an instance of this class
   * @return a ItemEntry instance decoded from the given buffer
   * @throws java.io.IOException if the given bytes could not be deserialized into an instance of this class
   */
  public static ItemEntry fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // Fails with an IOException when the header or fingerprint does not match a schema this
    // decoder knows.
    return DECODER.decode(b);
  }

  private long itemcode;
  private java.lang.Long barcode;
  private java.lang.Long plu;
  private java.lang.CharSequence plu_sap;
  private int extended_price;
  private java.lang.CharSequence description;
  private int department_number;
  private boolean tax_plan_a;
  private boolean tax_plan_b;
  private boolean tax_plan_c;
  private boolean tax_plan_d;
  private com.bravetix.tlc.model.avro.ManagerOverride manager_override;
  private java.lang.Boolean weight_item;
  private java.lang.Boolean guessed_equivalence;
  private com.bravetix.tlc.model.avro.ItemEntryExtension extension;
  private java.util.List<com.bravetix.tlc.model.avro.CommercialDiscount> commercial_discounts;
  private com.bravetix.tlc.model.avro.ProductIndicator indicator;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public ItemEntry() {}

  /**
   * All-args constructor.
   * @param itemcode El código que se utilizó para registrar el producto
   * @param barcode El código de barras asociado al producto
   * @param plu El PLU asociado al producto
   * @param plu_sap El PLU de SAP asociado al producto
   * @param extended_price El precio extendido del producto
   * @param description La descripción del producto
   * @param department_number El número del departamento al que pertenece
   * @param tax_plan_a Indica si el plan de impuestos A aplica a este producto
   * @param tax_plan_b Indica si el plan de impuestos B aplica a este producto
   * @param tax_plan_c Indica si el plan de impuestos C aplica a este producto
   * @param tax_plan_d Indica si el plan de impuestos D aplica a este producto
   * @param manager_override El manager override
   * @param weight_item El indicador de ítem pesable
   * @param guessed_equivalence El indicador de equivalencia adivinada
   * @param extension La extensión
   * @param commercial_discounts Los descuentos comerciales aplicados
   * @param indicator La información adicional
   */
  public ItemEntry(java.lang.Long itemcode, java.lang.Long barcode, java.lang.Long plu, java.lang.CharSequence plu_sap, java.lang.Integer extended_price, java.lang.CharSequence description, java.lang.Integer department_number, java.lang.Boolean tax_plan_a, java.lang.Boolean tax_plan_b, java.lang.Boolean tax_plan_c, java.lang.Boolean tax_plan_d, com.bravetix.tlc.model.avro.ManagerOverride manager_override, java.lang.Boolean weight_item, java.lang.Boolean guessed_equivalence, com.bravetix.tlc.model.avro.ItemEntryExtension extension, java.util.List<com.bravetix.tlc.model.avro.CommercialDiscount> commercial_discounts, com.bravetix.tlc.model.avro.ProductIndicator indicator) {
    // The parameters are boxed, but several fields are primitive. A null itemcode, extended_price,
    // department_number or tax flag throws NullPointerException on unboxing.
    this.itemcode = itemcode;
    this.barcode = barcode;
    this.plu = plu;
    this.plu_sap = plu_sap;
    this.extended_price = extended_price;
    this.description = description;
    this.department_number = department_number;
    this.tax_plan_a = tax_plan_a;
    this.tax_plan_b = tax_plan_b;
    this.tax_plan_c = tax_plan_c;
    this.tax_plan_d = tax_plan_d;
    this.manager_override = manager_override;
    this.weight_item = weight_item;
    this.guessed_equivalence = guessed_equivalence;
    this.extension = extension;
    this.commercial_discounts = commercial_discounts;
    this.indicator = indicator;
  }

  /**
   * Returns the class-wide model rather than the default SpecificData instance.
   */
  public org.apache.avro.specific.SpecificData getSpecificData() { return MODEL$; }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // The case numbers are field positions in SCHEMA$ and must stay in the same order as its
    // fields, because the datum writer reads fields by position.
    switch (field$) {
    case 0: return itemcode;
    case 1: return barcode;
    case 2: return plu;
    case 3: return plu_sap;
    case 4: return extended_price;
    case 5: return description;
    case 6: return department_number;
    case 7: return tax_plan_a;
    case 8: return tax_plan_b;
    case 9: return tax_plan_c;
    case 10: return tax_plan_d;
    case 11: return manager_override;
    case 12: return weight_item;
    case 13: return guessed_equivalence;
    case 14: return extension;
    case 15: return commercial_discounts;
    case 16: return indicator;
    // Any position outside 0..16 is rejected here.
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // Positions match get() and SCHEMA$. Values are cast to boxed types and then unboxed into
    // primitive fields, so null at positions 0, 4, 6 or 7 to 10 throws NullPointerException.
    switch (field$) {
    case 0: itemcode = (java.lang.Long)value$; break;
    case 1: barcode = (java.lang.Long)value$; break;
    case 2: plu = (java.lang.Long)value$; break;
    case 3: plu_sap = (java.lang.CharSequence)value$; break;
    case 4: extended_price = (java.lang.Integer)value$; break;
    case 5: description = (java.lang.CharSequence)value$; break;
    case 6: department_number = (java.lang.Integer)value$; break;
    case 7: tax_plan_a = (java.lang.Boolean)value$; break;
    case 8: tax_plan_b = (java.lang.Boolean)value$; break;
    case 9: tax_plan_c = (java.lang.Boolean)value$; break;
    case 10: tax_plan_d = (java.lang.Boolean)value$; break;
    case 11: manager_override = (com.bravetix.tlc.model.avro.ManagerOverride)value$; break;
    case 12: weight_item = (java.lang.Boolean)value$; break;
    case 13: guessed_equivalence = (java.lang.Boolean)value$; break;
    case 14: extension = (com.bravetix.tlc.model.avro.ItemEntryExtension)value$; break;
    // This cast is unchecked, so a list of the wrong element type fails only later, when an
    // element is read.
    case 15: commercial_discounts = (java.util.List<com.bravetix.tlc.model.avro.CommercialDiscount>)value$; break;
    case 16: indicator = (com.bravetix.tlc.model.avro.ProductIndicator)value$; break;
    default: throw new IndexOutOfBoundsException("Invalid index: " + field$);
    }
  }

  /**
   * Gets the value of the 'itemcode' field.
   * @return El código que se utilizó para registrar el producto
   */
  public long getItemcode() {
    return itemcode;
  }

  /**
   * Sets the value of the 'itemcode' field.
   * El código que se utilizó para registrar el producto
   * @param value the value to set.
   */
  public void setItemcode(long value) {
    // The record's setters store values as given, with no schema validation, unlike the Builder's
    // setters.
    this.itemcode = value;
  }

  /**
   * Gets the value of the 'barcode' field.
   * @return El código de barras asociado al producto
   */
  public java.lang.Long getBarcode() {
    return barcode;
  }

  /**
   * Sets the value of the 'barcode' field.
   * El código de barras asociado al producto
   * @param value the value to set.
   */
  public void setBarcode(java.lang.Long value) {
    this.barcode = value;
  }

  /**
   * Gets the value of the 'plu' field.
   * @return El PLU asociado al producto
   */
  public java.lang.Long getPlu() {
    return plu;
  }

  /**
   * Sets the value of the 'plu' field.
   * El PLU asociado al producto
   * @param value the value to set.
   */
  public void setPlu(java.lang.Long value) {
    this.plu = value;
  }

  /**
   * Gets the value of the 'plu_sap' field.
   * @return El PLU de SAP asociado al producto
   */
  public java.lang.CharSequence getPluSap() {
    return plu_sap;
  }

  /**
   * Sets the value of the 'plu_sap' field.
   * El PLU de SAP asociado al producto
   * @param value the value to set.
   */
  public void setPluSap(java.lang.CharSequence value) {
    this.plu_sap = value;
  }

  /**
   * Gets the value of the 'extended_price' field.
   * @return El precio extendido del producto
   */
  public int getExtendedPrice() {
    return extended_price;
  }

  /**
   * Sets the value of the 'extended_price' field.
   * El precio extendido del producto
   * @param value the value to set.
   */
  public void setExtendedPrice(int value) {
    this.extended_price = value;
  }

  /**
   * Gets the value of the 'description' field.
   * @return La descripción del producto
   */
  public java.lang.CharSequence getDescription() {
    return description;
  }

  /**
   * Sets the value of the 'description' field.
   * La descripción del producto
   * @param value the value to set.
   */
  public void setDescription(java.lang.CharSequence value) {
    this.description = value;
  }

  /**
   * Gets the value of the 'department_number' field.
   * @return El número del departamento al que pertenece
   */
  public int getDepartmentNumber() {
    return department_number;
  }

  /**
   * Sets the value of the 'department_number' field.
   * El número del departamento al que pertenece
   * @param value the value to set.
   */
  public void setDepartmentNumber(int value) {
    this.department_number = value;
  }

  /**
   * Gets the value of the 'tax_plan_a' field.
   * @return Indica si el plan de impuestos A aplica a este producto
   */
  public boolean getTaxPlanA() {
    return tax_plan_a;
  }

  /**
   * Sets the value of the 'tax_plan_a' field.
   * Indica si el plan de impuestos A aplica a este producto
   * @param value the value to set.
   */
  public void setTaxPlanA(boolean value) {
    this.tax_plan_a = value;
  }

  /**
   * Gets the value of the 'tax_plan_b' field.
   * @return Indica si el plan de impuestos B aplica a este producto
   */
  public boolean getTaxPlanB() {
    return tax_plan_b;
  }

  /**
   * Sets the value of the 'tax_plan_b' field.
   * Indica si el plan de impuestos B aplica a este producto
   * @param value the value to set.
   */
  public void setTaxPlanB(boolean value) {
    this.tax_plan_b = value;
  }

  /**
   * Gets the value of the 'tax_plan_c' field.
   * @return Indica si el plan de impuestos C aplica a este producto
   */
  public boolean getTaxPlanC() {
    return tax_plan_c;
  }

  /**
   * Sets the value of the 'tax_plan_c' field.
   * Indica si el plan de impuestos C aplica a este producto
   * @param value the value to set.
   */
  public void setTaxPlanC(boolean value) {
    this.tax_plan_c = value;
  }

  /**
   * Gets the value of the 'tax_plan_d' field.
   * @return Indica si el plan de impuestos D aplica a este producto
   */
  public boolean getTaxPlanD() {
    return tax_plan_d;
  }

  /**
   * Sets the value of the 'tax_plan_d' field.
   * Indica si el plan de impuestos D aplica a este producto
   * @param value the value to set.
   */
  public void setTaxPlanD(boolean value) {
    this.tax_plan_d = value;
  }

  /**
   * Gets the value of the 'manager_override' field.
   * @return El manager override
   */
  public com.bravetix.tlc.model.avro.ManagerOverride getManagerOverride() {
    return manager_override;
  }

  /**
   * Sets the value of the 'manager_override' field.
   * El manager override
   * @param value the value to set.
   */
  public void setManagerOverride(com.bravetix.tlc.model.avro.ManagerOverride value) {
    this.manager_override = value;
  }

  /**
   * Gets the value of the 'weight_item' field.
   * @return El indicador de ítem pesable
   */
  public java.lang.Boolean getWeightItem() {
    return weight_item;
  }

  /**
   * Sets the value of the 'weight_item' field.
   * El indicador de ítem pesable
   * @param value the value to set.
   */
  public void setWeightItem(java.lang.Boolean value) {
    this.weight_item = value;
  }

  /**
   * Gets the value of the 'guessed_equivalence' field.
   * @return El indicador de equivalencia adivinada
   */
  public java.lang.Boolean getGuessedEquivalence() {
    return guessed_equivalence;
  }

  /**
   * Sets the value of the 'guessed_equivalence' field.
   * El indicador de equivalencia adivinada
   * @param value the value to set.
   */
  public void setGuessedEquivalence(java.lang.Boolean value) {
    this.guessed_equivalence = value;
  }

  /**
   * Gets the value of the 'extension' field.
   * @return La extensión
   */
  public com.bravetix.tlc.model.avro.ItemEntryExtension getExtension() {
    return extension;
  }

  /**
   * Sets the value of the 'extension' field.
   * La extensión
   * @param value the value to set.
   */
  public void setExtension(com.bravetix.tlc.model.avro.ItemEntryExtension value) {
    this.extension = value;
  }

  /**
   * Gets the value of the 'commercial_discounts' field.
   * @return Los descuentos comerciales aplicados
   */
  public java.util.List<com.bravetix.tlc.model.avro.CommercialDiscount> getCommercialDiscounts() {
    // This returns the stored list itself, not a copy, so changes made through it alter this
    // record.
    return commercial_discounts;
  }

  /**
   * Sets the value of the 'commercial_discounts' field.
   * Los descuentos comerciales aplicados
   * @param value the value to set.
   */
  public void setCommercialDiscounts(java.util.List<com.bravetix.tlc.model.avro.CommercialDiscount> value) {
    // The list is stored by reference, and later changes by the caller show up in this record and
    // in what it encodes.
    this.commercial_discounts = value;
  }

  /**
   * Gets the value of the 'indicator' field.
   * @return La información adicional
   */
  public com.bravetix.tlc.model.avro.ProductIndicator getIndicator() {
    return indicator;
  }

  /**
   * Sets the value of the 'indicator' field.
   * La información adicional
   * @param value the value to set.
   */
  public void setIndicator(com.bravetix.tlc.model.avro.ProductIndicator value) {
    // indicator has no null branch, so a null set here is accepted but fails when the record is
    // encoded.
    this.indicator = value;
  }

  /**
   * Creates a new ItemEntry RecordBuilder.
   * @return A new ItemEntry RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.ItemEntry.Builder newBuilder() {
    return new com.bravetix.tlc.model.avro.ItemEntry.Builder();
  }

  /**
   * Creates a new ItemEntry RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new ItemEntry RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.ItemEntry.Builder newBuilder(com.bravetix.tlc.model.avro.ItemEntry.Builder other) {
    // A null builder gives a fresh empty Builder instead of throwing.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.ItemEntry.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.ItemEntry.Builder(other);
    }
  }

  /**
   * Creates a new ItemEntry RecordBuilder by copying an existing ItemEntry instance.
   * @param other The existing instance to copy.
   * @return A new ItemEntry RecordBuilder
   */
  public static com.bravetix.tlc.model.avro.ItemEntry.Builder newBuilder(com.bravetix.tlc.model.avro.ItemEntry other) {
    // A null record gives a fresh empty Builder instead of throwing.
    if (other == null) {
      return new com.bravetix.tlc.model.avro.ItemEntry.Builder();
    } else {
      return new com.bravetix.tlc.model.avro.ItemEntry.Builder(other);
    }
  }

  /**
   * RecordBuilder for ItemEntry instances.
   */
  @org.apache.avro.specific.AvroGenerated
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<ItemEntry>
    implements org.apache.avro.data.RecordBuilder<ItemEntry> {

    private long itemcode;
    private java.lang.Long barcode;
    private java.lang.Long plu;
    private java.lang.CharSequence plu_sap;
    private int extended_price;
    private java.lang.CharSequence description;
    private int department_number;
    private boolean tax_plan_a;
    private boolean tax_plan_b;
    private boolean tax_plan_c;
    private boolean tax_plan_d;
    private com.bravetix.tlc.model.avro.ManagerOverride manager_override;
    private com.bravetix.tlc.model.avro.ManagerOverride.Builder manager_overrideBuilder;
    private java.lang.Boolean weight_item;
    private java.lang.Boolean guessed_equivalence;
    private com.bravetix.tlc.model.avro.ItemEntryExtension extension;
    private com.bravetix.tlc.model.avro.ItemEntryExtension.Builder extensionBuilder;
    private java.util.List<com.bravetix.tlc.model.avro.CommercialDiscount> commercial_discounts;
    private com.bravetix.tlc.model.avro.ProductIndicator indicator;
    private com.bravetix.tlc.model.avro.ProductIndicator.Builder indicatorBuilder;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.ItemEntry.Builder other) {
      // The base class copies the schema and the set flags. Each field below is deep-copied only
      // if isValidValue accepts it, and then keeps the other builder's flag.
      super(other);
      if (isValidValue(fields()[0], other.itemcode)) {
        this.itemcode = data().deepCopy(fields()[0].schema(), other.itemcode);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.barcode)) {
        this.barcode = data().deepCopy(fields()[1].schema(), other.barcode);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.plu)) {
        this.plu = data().deepCopy(fields()[2].schema(), other.plu);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.plu_sap)) {
        this.plu_sap = data().deepCopy(fields()[3].schema(), other.plu_sap);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
      if (isValidValue(fields()[4], other.extended_price)) {
        this.extended_price = data().deepCopy(fields()[4].schema(), other.extended_price);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
      if (isValidValue(fields()[5], other.description)) {
        this.description = data().deepCopy(fields()[5].schema(), other.description);
        fieldSetFlags()[5] = other.fieldSetFlags()[5];
      }
      if (isValidValue(fields()[6], other.department_number)) {
        this.department_number = data().deepCopy(fields()[6].schema(), other.department_number);
        fieldSetFlags()[6] = other.fieldSetFlags()[6];
      }
      if (isValidValue(fields()[7], other.tax_plan_a)) {
        this.tax_plan_a = data().deepCopy(fields()[7].schema(), other.tax_plan_a);
        fieldSetFlags()[7] = other.fieldSetFlags()[7];
      }
      if (isValidValue(fields()[8], other.tax_plan_b)) {
        this.tax_plan_b = data().deepCopy(fields()[8].schema(), other.tax_plan_b);
        fieldSetFlags()[8] = other.fieldSetFlags()[8];
      }
      if (isValidValue(fields()[9], other.tax_plan_c)) {
        this.tax_plan_c = data().deepCopy(fields()[9].schema(), other.tax_plan_c);
        fieldSetFlags()[9] = other.fieldSetFlags()[9];
      }
      if (isValidValue(fields()[10], other.tax_plan_d)) {
        this.tax_plan_d = data().deepCopy(fields()[10].schema(), other.tax_plan_d);
        fieldSetFlags()[10] = other.fieldSetFlags()[10];
      }
      if (isValidValue(fields()[11], other.manager_override)) {
        this.manager_override = data().deepCopy(fields()[11].schema(), other.manager_override);
        fieldSetFlags()[11] = other.fieldSetFlags()[11];
      }
      // An active sub-builder on the other builder is copied rather than shared. The check avoids
      // getManagerOverrideBuilder, which would create a sub-builder on the other side as a side
      // effect.
      if (other.hasManagerOverrideBuilder()) {
        this.manager_overrideBuilder = com.bravetix.tlc.model.avro.ManagerOverride.newBuilder(other.getManagerOverrideBuilder());
      }
      if (isValidValue(fields()[12], other.weight_item)) {
        this.weight_item = data().deepCopy(fields()[12].schema(), other.weight_item);
        fieldSetFlags()[12] = other.fieldSetFlags()[12];
      }
      if (isValidValue(fields()[13], other.guessed_equivalence)) {
        this.guessed_equivalence = data().deepCopy(fields()[13].schema(), other.guessed_equivalence);
        fieldSetFlags()[13] = other.fieldSetFlags()[13];
      }
      if (isValidValue(fields()[14], other.extension)) {
        this.extension = data().deepCopy(fields()[14].schema(), other.extension);
        fieldSetFlags()[14] = other.fieldSetFlags()[14];
      }
      if (other.hasExtensionBuilder()) {
        this.extensionBuilder = com.bravetix.tlc.model.avro.ItemEntryExtension.newBuilder(other.getExtensionBuilder());
      }
      if (isValidValue(fields()[15], other.commercial_discounts)) {
        this.commercial_discounts = data().deepCopy(fields()[15].schema(), other.commercial_discounts);
        fieldSetFlags()[15] = other.fieldSetFlags()[15];
      }
      if (isValidValue(fields()[16], other.indicator)) {
        this.indicator = data().deepCopy(fields()[16].schema(), other.indicator);
        fieldSetFlags()[16] = other.fieldSetFlags()[16];
      }
      if (other.hasIndicatorBuilder()) {
        this.indicatorBuilder = com.bravetix.tlc.model.avro.ProductIndicator.newBuilder(other.getIndicatorBuilder());
      }
    }

    /**
     * Creates a Builder by copying an existing ItemEntry instance
     * @param other The existing instance to copy.
     */
    private Builder(com.bravetix.tlc.model.avro.ItemEntry other) {
            // Copying from a record marks every accepted field as set, even those still holding
            // Java defaults. A null in a non-nullable field such as indicator is skipped and stays
            // unset, so build() will then require it.
            super(SCHEMA$);
      if (isValidValue(fields()[0], other.itemcode)) {
        this.itemcode = data().deepCopy(fields()[0].schema(), other.itemcode);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.barcode)) {
        this.barcode = data().deepCopy(fields()[1].schema(), other.barcode);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.plu)) {
        this.plu = data().deepCopy(fields()[2].schema(), other.plu);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.plu_sap)) {
        this.plu_sap = data().deepCopy(fields()[3].schema(), other.plu_sap);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.extended_price)) {
        this.extended_price = data().deepCopy(fields()[4].schema(), other.extended_price);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.description)) {
        this.description = data().deepCopy(fields()[5].schema(), other.description);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.department_number)) {
        this.department_number = data().deepCopy(fields()[6].schema(), other.department_number);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.tax_plan_a)) {
        this.tax_plan_a = data().deepCopy(fields()[7].schema(), other.tax_plan_a);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.tax_plan_b)) {
        this.tax_plan_b = data().deepCopy(fields()[8].schema(), other.tax_plan_b);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.tax_plan_c)) {
        this.tax_plan_c = data().deepCopy(fields()[9].schema(), other.tax_plan_c);
        fieldSetFlags()[9] = true;
      }
      if (isValidValue(fields()[10], other.tax_plan_d)) {
        this.tax_plan_d = data().deepCopy(fields()[10].schema(), other.tax_plan_d);
        fieldSetFlags()[10] = true;
      }
      if (isValidValue(fields()[11], other.manager_override)) {
        this.manager_override = data().deepCopy(fields()[11].schema(), other.manager_override);
        fieldSetFlags()[11] = true;
      }
      // A record carries no sub-builders, so this copy starts without one and build() uses the
      // copied value.
      this.manager_overrideBuilder = null;
      if (isValidValue(fields()[12], other.weight_item)) {
        this.weight_item = data().deepCopy(fields()[12].schema(), other.weight_item);
        fieldSetFlags()[12] = true;
      }
      if (isValidValue(fields()[13], other.guessed_equivalence)) {
        this.guessed_equivalence = data().deepCopy(fields()[13].schema(), other.guessed_equivalence);
        fieldSetFlags()[13] = true;
      }
      if (isValidValue(fields()[14], other.extension)) {
        this.extension = data().deepCopy(fields()[14].schema(), other.extension);
        fieldSetFlags()[14] = true;
      }
      this.extensionBuilder = null;
      if (isValidValue(fields()[15], other.commercial_discounts)) {
        this.commercial_discounts = data().deepCopy(fields()[15].schema(), other.commercial_discounts);
        fieldSetFlags()[15] = true;
      }
      if (isValidValue(fields()[16], other.indicator)) {
        this.indicator = data().deepCopy(fields()[16].schema(), other.indicator);
        fieldSetFlags()[16] = true;
      }
      this.indicatorBuilder = null;
    }

    /**
      * Gets the value of the 'itemcode' field.
      * El código que se utilizó para registrar el producto
      * @return The value.
      */
    public long getItemcode() {
      return itemcode;
    }

    /**
      * Sets the value of the 'itemcode' field.
      * El código que se utilizó para registrar el producto
      * @param value The value of 'itemcode'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setItemcode(long value) {
      // validate checks the value against the field's schema and default before it is stored. The
      // record's own setters perform no such check.
      validate(fields()[0], value);
      this.itemcode = value;
      fieldSetFlags()[0] = true;
      return this; 
    }

    /**
      * Checks whether the 'itemcode' field has been set.
      * El código que se utilizó para registrar el producto
      * @return True if the 'itemcode' field has been set, false otherwise.
      */
    public boolean hasItemcode() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'itemcode' field.
      * El código que se utilizó para registrar el producto
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearItemcode() {
      // For primitive fields, clearing only resets the flag. The old value stays in the builder,
      // but build() ignores it and uses the schema default.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'barcode' field.
      * El código de barras asociado al producto
      * @return The value.
      */
    public java.lang.Long getBarcode() {
      return barcode;
    }

    /**
      * Sets the value of the 'barcode' field.
      * El código de barras asociado al producto
      * @param value The value of 'barcode'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setBarcode(java.lang.Long value) {
      validate(fields()[1], value);
      this.barcode = value;
      fieldSetFlags()[1] = true;
      return this; 
    }

    /**
      * Checks whether the 'barcode' field has been set.
      * El código de barras asociado al producto
      * @return True if the 'barcode' field has been set, false otherwise.
      */
    public boolean hasBarcode() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'barcode' field.
      * El código de barras asociado al producto
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearBarcode() {
      // Nullable fields are nulled as well as unflagged. build() then applies the schema default,
      // which is null.
      barcode = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'plu' field.
      * El PLU asociado al producto
      * @return The value.
      */
    public java.lang.Long getPlu() {
      return plu;
    }

    /**
      * Sets the value of the 'plu' field.
      * El PLU asociado al producto
      * @param value The value of 'plu'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setPlu(java.lang.Long value) {
      validate(fields()[2], value);
      this.plu = value;
      fieldSetFlags()[2] = true;
      return this; 
    }

    /**
      * Checks whether the 'plu' field has been set.
      * El PLU asociado al producto
      * @return True if the 'plu' field has been set, false otherwise.
      */
    public boolean hasPlu() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'plu' field.
      * El PLU asociado al producto
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearPlu() {
      plu = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'plu_sap' field.
      * El PLU de SAP asociado al producto
      * @return The value.
      */
    public java.lang.CharSequence getPluSap() {
      return plu_sap;
    }

    /**
      * Sets the value of the 'plu_sap' field.
      * El PLU de SAP asociado al producto
      * @param value The value of 'plu_sap'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setPluSap(java.lang.CharSequence value) {
      validate(fields()[3], value);
      this.plu_sap = value;
      fieldSetFlags()[3] = true;
      return this; 
    }

    /**
      * Checks whether the 'plu_sap' field has been set.
      * El PLU de SAP asociado al producto
      * @return True if the 'plu_sap' field has been set, false otherwise.
      */
    public boolean hasPluSap() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'plu_sap' field.
      * El PLU de SAP asociado al producto
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearPluSap() {
      plu_sap = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'extended_price' field.
      * El precio extendido del producto
      * @return The value.
      */
    public int getExtendedPrice() {
      return extended_price;
    }

    /**
      * Sets the value of the 'extended_price' field.
      * El precio extendido del producto
      * @param value The value of 'extended_price'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setExtendedPrice(int value) {
      validate(fields()[4], value);
      this.extended_price = value;
      fieldSetFlags()[4] = true;
      return this; 
    }

    /**
      * Checks whether the 'extended_price' field has been set.
      * El precio extendido del producto
      * @return True if the 'extended_price' field has been set, false otherwise.
      */
    public boolean hasExtendedPrice() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'extended_price' field.
      * El precio extendido del producto
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearExtendedPrice() {
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'description' field.
      * La descripción del producto
      * @return The value.
      */
    public java.lang.CharSequence getDescription() {
      return description;
    }

    /**
      * Sets the value of the 'description' field.
      * La descripción del producto
      * @param value The value of 'description'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setDescription(java.lang.CharSequence value) {
      validate(fields()[5], value);
      this.description = value;
      fieldSetFlags()[5] = true;
      return this; 
    }

    /**
      * Checks whether the 'description' field has been set.
      * La descripción del producto
      * @return True if the 'description' field has been set, false otherwise.
      */
    public boolean hasDescription() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'description' field.
      * La descripción del producto
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearDescription() {
      description = null;
      fieldSetFlags()[5] = false;
      return this;
    }

    /**
      * Gets the value of the 'department_number' field.
      * El número del departamento al que pertenece
      * @return The value.
      */
    public int getDepartmentNumber() {
      return department_number;
    }

    /**
      * Sets the value of the 'department_number' field.
      * El número del departamento al que pertenece
      * @param value The value of 'department_number'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setDepartmentNumber(int value) {
      validate(fields()[6], value);
      this.department_number = value;
      fieldSetFlags()[6] = true;
      return this; 
    }

    /**
      * Checks whether the 'department_number' field has been set.
      * El número del departamento al que pertenece
      * @return True if the 'department_number' field has been set, false otherwise.
      */
    public boolean hasDepartmentNumber() {
      return fieldSetFlags()[6];
    }


    /**
      * Clears the value of the 'department_number' field.
      * El número del departamento al que pertenece
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearDepartmentNumber() {
      fieldSetFlags()[6] = false;
      return this;
    }

    /**
      * Gets the value of the 'tax_plan_a' field.
      * Indica si el plan de impuestos A aplica a este producto
      * @return The value.
      */
    public boolean getTaxPlanA() {
      return tax_plan_a;
    }

    /**
      * Sets the value of the 'tax_plan_a' field.
      * Indica si el plan de impuestos A aplica a este producto
      * @param value The value of 'tax_plan_a'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setTaxPlanA(boolean value) {
      validate(fields()[7], value);
      this.tax_plan_a = value;
      fieldSetFlags()[7] = true;
      return this; 
    }

    /**
      * Checks whether the 'tax_plan_a' field has been set.
      * Indica si el plan de impuestos A aplica a este producto
      * @return True if the 'tax_plan_a' field has been set, false otherwise.
      */
    public boolean hasTaxPlanA() {
      return fieldSetFlags()[7];
    }


    /**
      * Clears the value of the 'tax_plan_a' field.
      * Indica si el plan de impuestos A aplica a este producto
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearTaxPlanA() {
      fieldSetFlags()[7] = false;
      return this;
    }

    /**
      * Gets the value of the 'tax_plan_b' field.
      * Indica si el plan de impuestos B aplica a este producto
      * @return The value.
      */
    public boolean getTaxPlanB() {
      return tax_plan_b;
    }

    /**
      * Sets the value of the 'tax_plan_b' field.
      * Indica si el plan de impuestos B aplica a este producto
      * @param value The value of 'tax_plan_b'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setTaxPlanB(boolean value) {
      validate(fields()[8], value);
      this.tax_plan_b = value;
      fieldSetFlags()[8] = true;
      return this; 
    }

    /**
      * Checks whether the 'tax_plan_b' field has been set.
      * Indica si el plan de impuestos B aplica a este producto
      * @return True if the 'tax_plan_b' field has been set, false otherwise.
      */
    public boolean hasTaxPlanB() {
      return fieldSetFlags()[8];
    }


    /**
      * Clears the value of the 'tax_plan_b' field.
      * Indica si el plan de impuestos B aplica a este producto
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearTaxPlanB() {
      fieldSetFlags()[8] = false;
      return this;
    }

    /**
      * Gets the value of the 'tax_plan_c' field.
      * Indica si el plan de impuestos C aplica a este producto
      * @return The value.
      */
    public boolean getTaxPlanC() {
      return tax_plan_c;
    }

    /**
      * Sets the value of the 'tax_plan_c' field.
      * Indica si el plan de impuestos C aplica a este producto
      * @param value The value of 'tax_plan_c'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setTaxPlanC(boolean value) {
      validate(fields()[9], value);
      this.tax_plan_c = value;
      fieldSetFlags()[9] = true;
      return this; 
    }

    /**
      * Checks whether the 'tax_plan_c' field has been set.
      * Indica si el plan de impuestos C aplica a este producto
      * @return True if the 'tax_plan_c' field has been set, false otherwise.
      */
    public boolean hasTaxPlanC() {
      return fieldSetFlags()[9];
    }


    /**
      * Clears the value of the 'tax_plan_c' field.
      * Indica si el plan de impuestos C aplica a este producto
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearTaxPlanC() {
      fieldSetFlags()[9] = false;
      return this;
    }

    /**
      * Gets the value of the 'tax_plan_d' field.
      * Indica si el plan de impuestos D aplica a este producto
      * @return The value.
      */
    public boolean getTaxPlanD() {
      return tax_plan_d;
    }

    /**
      * Sets the value of the 'tax_plan_d' field.
      * Indica si el plan de impuestos D aplica a este producto
      * @param value The value of 'tax_plan_d'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setTaxPlanD(boolean value) {
      validate(fields()[10], value);
      this.tax_plan_d = value;
      fieldSetFlags()[10] = true;
      return this; 
    }

    /**
      * Checks whether the 'tax_plan_d' field has been set.
      * Indica si el plan de impuestos D aplica a este producto
      * @return True if the 'tax_plan_d' field has been set, false otherwise.
      */
    public boolean hasTaxPlanD() {
      return fieldSetFlags()[10];
    }


    /**
      * Clears the value of the 'tax_plan_d' field.
      * Indica si el plan de impuestos D aplica a este producto
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearTaxPlanD() {
      fieldSetFlags()[10] = false;
      return this;
    }

    /**
      * Gets the value of the 'manager_override' field.
      * El manager override
      * @return The value.
      */
    public com.bravetix.tlc.model.avro.ManagerOverride getManagerOverride() {
      return manager_override;
    }

    /**
      * Sets the value of the 'manager_override' field.
      * El manager override
      * @param value The value of 'manager_override'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setManagerOverride(com.bravetix.tlc.model.avro.ManagerOverride value) {
      validate(fields()[11], value);
      // Setting a plain value discards any sub-builder. Otherwise build() would prefer the stale
      // builder over this value.
      this.manager_overrideBuilder = null;
      this.manager_override = value;
      fieldSetFlags()[11] = true;
      return this; 
    }

    /**
      * Checks whether the 'manager_override' field has been set.
      * El manager override
      * @return True if the 'manager_override' field has been set, false otherwise.
      */
    public boolean hasManagerOverride() {
      return fieldSetFlags()[11];
    }

    /**
     * Gets the Builder instance for the 'manager_override' field and creates one if it doesn't exist yet.
     * El manager override
     * @return This builder.
     */
    public com.bravetix.tlc.model.avro.ManagerOverride.Builder getManagerOverrideBuilder() {
      // The sub-builder is created at most once and then returned on every later call. From then
      // on it, not manager_override, supplies the field at build().
      if (manager_overrideBuilder == null) {
        if (hasManagerOverride()) {
          // The argument is evaluated before setManagerOverrideBuilder runs. That way the current
          // value is copied into the new sub-builder before clearManagerOverride nulls it out, and
          // swapping these steps would seed the sub-builder from null.
          setManagerOverrideBuilder(com.bravetix.tlc.model.avro.ManagerOverride.newBuilder(manager_override));
        } else {
          setManagerOverrideBuilder(com.bravetix.tlc.model.avro.ManagerOverride.newBuilder());
        }
      }
      return manager_overrideBuilder;
    }

    /**
     * Sets the Builder instance for the 'manager_override' field
      * El manager override
     * @param value The builder instance that must be set.
     * @return This builder.
     */
    
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setManagerOverrideBuilder(com.bravetix.tlc.model.avro.ManagerOverride.Builder value) {
      // A value and a sub-builder are never both held: setting a builder drops the value and its
      // set flag first. A null argument therefore just clears the field.
      clearManagerOverride();
      manager_overrideBuilder = value;
      return this;
    }

    /**
     * Checks whether the 'manager_override' field has an active Builder instance
      * El manager override
     * @return True if the 'manager_override' field has an active Builder instance
     */
    public boolean hasManagerOverrideBuilder() {
      // This is true only while a sub-builder is active. Setting a value or clearing the field
      // makes it false.
      return manager_overrideBuilder != null;
    }

    /**
      * Clears the value of the 'manager_override' field.
      * El manager override
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearManagerOverride() {
      // Clearing removes both the value and any sub-builder.
      manager_override = null;
      manager_overrideBuilder = null;
      fieldSetFlags()[11] = false;
      return this;
    }

    /**
      * Gets the value of the 'weight_item' field.
      * El indicador de ítem pesable
      * @return The value.
      */
    public java.lang.Boolean getWeightItem() {
      return weight_item;
    }

    /**
      * Sets the value of the 'weight_item' field.
      * El indicador de ítem pesable
      * @param value The value of 'weight_item'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setWeightItem(java.lang.Boolean value) {
      validate(fields()[12], value);
      this.weight_item = value;
      fieldSetFlags()[12] = true;
      return this; 
    }

    /**
      * Checks whether the 'weight_item' field has been set.
      * El indicador de ítem pesable
      * @return True if the 'weight_item' field has been set, false otherwise.
      */
    public boolean hasWeightItem() {
      return fieldSetFlags()[12];
    }


    /**
      * Clears the value of the 'weight_item' field.
      * El indicador de ítem pesable
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearWeightItem() {
      weight_item = null;
      fieldSetFlags()[12] = false;
      return this;
    }

    /**
      * Gets the value of the 'guessed_equivalence' field.
      * El indicador de equivalencia adivinada
      * @return The value.
      */
    public java.lang.Boolean getGuessedEquivalence() {
      return guessed_equivalence;
    }

    /**
      * Sets the value of the 'guessed_equivalence' field.
      * El indicador de equivalencia adivinada
      * @param value The value of 'guessed_equivalence'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setGuessedEquivalence(java.lang.Boolean value) {
      validate(fields()[13], value);
      this.guessed_equivalence = value;
      fieldSetFlags()[13] = true;
      return this; 
    }

    /**
      * Checks whether the 'guessed_equivalence' field has been set.
      * El indicador de equivalencia adivinada
      * @return True if the 'guessed_equivalence' field has been set, false otherwise.
      */
    public boolean hasGuessedEquivalence() {
      return fieldSetFlags()[13];
    }


    /**
      * Clears the value of the 'guessed_equivalence' field.
      * El indicador de equivalencia adivinada
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearGuessedEquivalence() {
      guessed_equivalence = null;
      fieldSetFlags()[13] = false;
      return this;
    }

    /**
      * Gets the value of the 'extension' field.
      * La extensión
      * @return The value.
      */
    public com.bravetix.tlc.model.avro.ItemEntryExtension getExtension() {
      return extension;
    }

    /**
      * Sets the value of the 'extension' field.
      * La extensión
      * @param value The value of 'extension'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setExtension(com.bravetix.tlc.model.avro.ItemEntryExtension value) {
      validate(fields()[14], value);
      // A plain value replaces any sub-builder, so that build() uses this value.
      this.extensionBuilder = null;
      this.extension = value;
      fieldSetFlags()[14] = true;
      return this; 
    }

    /**
      * Checks whether the 'extension' field has been set.
      * La extensión
      * @return True if the 'extension' field has been set, false otherwise.
      */
    public boolean hasExtension() {
      return fieldSetFlags()[14];
    }

    /**
     * Gets the Builder instance for the 'extension' field and creates one if it doesn't exist yet.
     * La extensión
     * @return This builder.
     */
    public com.bravetix.tlc.model.avro.ItemEntryExtension.Builder getExtensionBuilder() {
      if (extensionBuilder == null) {
        if (hasExtension()) {
          // Same ordering as getManagerOverrideBuilder: the current extension is copied before
          // setExtensionBuilder clears it.
          setExtensionBuilder(com.bravetix.tlc.model.avro.ItemEntryExtension.newBuilder(extension));
        } else {
          setExtensionBuilder(com.bravetix.tlc.model.avro.ItemEntryExtension.newBuilder());
        }
      }
      return extensionBuilder;
    }

    /**
     * Sets the Builder instance for the 'extension' field
      * La extensión
     * @param value The builder instance that must be set.
     * @return This builder.
     */
    
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setExtensionBuilder(com.bravetix.tlc.model.avro.ItemEntryExtension.Builder value) {
      // Clears the extension value and its flag before storing the builder, so that build() has
      // only one source for the field.
      clearExtension();
      extensionBuilder = value;
      return this;
    }

    /**
     * Checks whether the 'extension' field has an active Builder instance
      * La extensión
     * @return True if the 'extension' field has an active Builder instance
     */
    public boolean hasExtensionBuilder() {
      // This is true only while a sub-builder is active. Setting a value or clearing the field
      // makes it false.
      return extensionBuilder != null;
    }

    /**
      * Clears the value of the 'extension' field.
      * La extensión
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearExtension() {
      extension = null;
      extensionBuilder = null;
      fieldSetFlags()[14] = false;
      return this;
    }

    /**
      * Gets the value of the 'commercial_discounts' field.
      * Descuentos comerciales aplicados
      * @return The value.
      */
    public java.util.List<com.bravetix.tlc.model.avro.CommercialDiscount> getCommercialDiscounts() {
      return commercial_discounts;
    }

    /**
      * Sets the value of the 'commercial_discounts' field.
      * Descuentos comerciales aplicados
      * @param value The value of 'commercial_discounts'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setCommercialDiscounts(java.util.List<com.bravetix.tlc.model.avro.CommercialDiscount> value) {
      validate(fields()[15], value);
      this.commercial_discounts = value;
      fieldSetFlags()[15] = true;
      return this; 
    }

    /**
      * Checks whether the 'commercial_discounts' field has been set.
      * Descuentos comerciales aplicados
      * @return True if the 'commercial_discounts' field has been set, false otherwise.
      */
    public boolean hasCommercialDiscounts() {
      return fieldSetFlags()[15];
    }


    /**
      * Clears the value of the 'commercial_discounts' field.
      * Descuentos comerciales aplicados
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearCommercialDiscounts() {
      // After clearing, build() substitutes the schema default, an empty array, instead of null.
      commercial_discounts = null;
      fieldSetFlags()[15] = false;
      return this;
    }

    /**
      * Gets the value of the 'indicator' field.
      * La información adicional
      * @return The value.
      */
    public com.bravetix.tlc.model.avro.ProductIndicator getIndicator() {
      return indicator;
    }

    /**
      * Sets the value of the 'indicator' field.
      * La información adicional
      * @param value The value of 'indicator'.
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setIndicator(com.bravetix.tlc.model.avro.ProductIndicator value) {
      validate(fields()[16], value);
      // A plain value replaces any sub-builder, so that build() uses this value.
      this.indicatorBuilder = null;
      this.indicator = value;
      fieldSetFlags()[16] = true;
      return this; 
    }

    /**
      * Checks whether the 'indicator' field has been set.
      * La información adicional
      * @return True if the 'indicator' field has been set, false otherwise.
      */
    public boolean hasIndicator() {
      return fieldSetFlags()[16];
    }

    /**
     * Gets the Builder instance for the 'indicator' field and creates one if it doesn't exist yet.
     * La información adicional
     * @return This builder.
     */
    public com.bravetix.tlc.model.avro.ProductIndicator.Builder getIndicatorBuilder() {
      if (indicatorBuilder == null) {
        if (hasIndicator()) {
          // Same ordering as getManagerOverrideBuilder: the current indicator is copied before
          // setIndicatorBuilder clears it.
          setIndicatorBuilder(com.bravetix.tlc.model.avro.ProductIndicator.newBuilder(indicator));
        } else {
          setIndicatorBuilder(com.bravetix.tlc.model.avro.ProductIndicator.newBuilder());
        }
      }
      return indicatorBuilder;
    }

    /**
     * Sets the Builder instance for the 'indicator' field
      * La información adicional
     * @param value The builder instance that must be set.
     * @return This builder.
     */
    
    public com.bravetix.tlc.model.avro.ItemEntry.Builder setIndicatorBuilder(com.bravetix.tlc.model.avro.ProductIndicator.Builder value) {
      // Clears the indicator value and its flag before storing the builder, so that build() has
      // only one source for the field.
      clearIndicator();
      indicatorBuilder = value;
      return this;
    }

    /**
     * Checks whether the 'indicator' field has an active Builder instance
      * La información adicional
     * @return True if the 'indicator' field has an active Builder instance
     */
    public boolean hasIndicatorBuilder() {
      return indicatorBuilder != null;
    }

    /**
      * Clears the value of the 'indicator' field.
      * La información adicional
      * @return This builder.
      */
    public com.bravetix.tlc.model.avro.ItemEntry.Builder clearIndicator() {
      indicator = null;
      indicatorBuilder = null;
      fieldSetFlags()[16] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ItemEntry build() {
      try {
        ItemEntry record = new ItemEntry();
        // An unset field falls back to its schema default. itemcode, extended_price,
        // department_number and indicator (when it has no sub-builder) have no default in SCHEMA$,
        // so they must be set before build() can succeed.
        record.itemcode = fieldSetFlags()[0] ? this.itemcode : (java.lang.Long) defaultValue(fields()[0]);
        record.barcode = fieldSetFlags()[1] ? this.barcode : (java.lang.Long) defaultValue(fields()[1]);
        record.plu = fieldSetFlags()[2] ? this.plu : (java.lang.Long) defaultValue(fields()[2]);
        record.plu_sap = fieldSetFlags()[3] ? this.plu_sap : (java.lang.CharSequence) defaultValue(fields()[3]);
        record.extended_price = fieldSetFlags()[4] ? this.extended_price : (java.lang.Integer) defaultValue(fields()[4]);
        record.description = fieldSetFlags()[5] ? this.description : (java.lang.CharSequence) defaultValue(fields()[5]);
        record.department_number = fieldSetFlags()[6] ? this.department_number : (java.lang.Integer) defaultValue(fields()[6]);
        record.tax_plan_a = fieldSetFlags()[7] ? this.tax_plan_a : (java.lang.Boolean) defaultValue(fields()[7]);
        record.tax_plan_b = fieldSetFlags()[8] ? this.tax_plan_b : (java.lang.Boolean) defaultValue(fields()[8]);
        record.tax_plan_c = fieldSetFlags()[9] ? this.tax_plan_c : (java.lang.Boolean) defaultValue(fields()[9]);
        record.tax_plan_d = fieldSetFlags()[10] ? this.tax_plan_d : (java.lang.Boolean) defaultValue(fields()[10]);
        // An active sub-builder wins over the stored value and the set flag. Its build() result
        // becomes the field.
        if (manager_overrideBuilder != null) {
          try {
            record.manager_override = this.manager_overrideBuilder.build();
          } catch (org.apache.avro.AvroMissingFieldException e) {
            // This adds "manager_override" to the missing-field path, so the error names the
            // nested field by its full path rather than only the inner field name.
            e.addParentField(record.getSchema().getField("manager_override"));
            throw e;
          }
        } else {
          record.manager_override = fieldSetFlags()[11] ? this.manager_override : (com.bravetix.tlc.model.avro.ManagerOverride) defaultValue(fields()[11]);
        }
        record.weight_item = fieldSetFlags()[12] ? this.weight_item : (java.lang.Boolean) defaultValue(fields()[12]);
        record.guessed_equivalence = fieldSetFlags()[13] ? this.guessed_equivalence : (java.lang.Boolean) defaultValue(fields()[13]);
        if (extensionBuilder != null) {
          try {
            record.extension = this.extensionBuilder.build();
          } catch (org.apache.avro.AvroMissingFieldException e) {
            // This prefixes the path with "extension" for a field missing inside the nested
            // builder.
            e.addParentField(record.getSchema().getField("extension"));
            throw e;
          }
        } else {
          record.extension = fieldSetFlags()[14] ? this.extension : (com.bravetix.tlc.model.avro.ItemEntryExtension) defaultValue(fields()[14]);
        }
        // When unset, this takes the schema default, which is an empty array, so a built record
        // has a non-null list here unless null was set explicitly.
        record.commercial_discounts = fieldSetFlags()[15] ? this.commercial_discounts : (java.util.List<com.bravetix.tlc.model.avro.CommercialDiscount>) defaultValue(fields()[15]);
        if (indicatorBuilder != null) {
          try {
            record.indicator = this.indicatorBuilder.build();
          } catch (org.apache.avro.AvroMissingFieldException e) {
            // This prefixes the path with "indicator" for a field missing inside the nested
            // builder.
            e.addParentField(record.getSchema().getField("indicator"));
            throw e;
          }
        } else {
          // indicator has no schema default, so it needs either a value or a sub-builder.
          record.indicator = fieldSetFlags()[16] ? this.indicator : (com.bravetix.tlc.model.avro.ProductIndicator) defaultValue(fields()[16]);
        }
        return record;
      } catch (org.apache.avro.AvroMissingFieldException e) {
        // A missing field is rethrown unchanged so that callers can still read the field path
        // added above.
        throw e;
      } catch (java.lang.Exception e) {
        // Any other failure, such as a default that cannot be converted, is wrapped as an
        // unchecked AvroRuntimeException.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * Created once from the class model. Because hasCustomCoders returns true, writing goes through
   * customEncode.
   */
  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumWriter<ItemEntry>
    WRITER$ = (org.apache.avro.io.DatumWriter<ItemEntry>)MODEL$.createDatumWriter(SCHEMA$);

  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    // Java serialization carries the Avro binary body with no schema or fingerprint, so the reader
    // must use this same SCHEMA$.
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  @SuppressWarnings("unchecked")
  private static final org.apache.avro.io.DatumReader<ItemEntry>
    READER$ = (org.apache.avro.io.DatumReader<ItemEntry>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // Decodes into this instance in place, through the same path as customDecode.
    READER$.read(this, SpecificData.getDecoder(in));
  }

  /**
   * Returning true makes the specific reader and writer call customEncode and customDecode instead
   * of reflecting over fields.
   */
  @Override protected boolean hasCustomCoders() { return true; }

  /**
   * Writes the fields in schema order. Each nullable union gets a branch index followed by its
   * value, and nested records encode themselves.
   */
  @Override public void customEncode(org.apache.avro.io.Encoder out)
    throws java.io.IOException
  {
    // Fields are written in schema order with no names or tags, so this sequence must match the
    // order of fields in SCHEMA$ exactly.
    out.writeLong(this.itemcode);

    // Every ["null", X] union in the schema lists null first, so branch index 0 means null and 1
    // means a value. Reordering a union in SCHEMA$ would break these hard-coded indices here and
    // in customDecode.
    if (this.barcode == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeLong(this.barcode);
    }

    if (this.plu == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeLong(this.plu);
    }

    if (this.plu_sap == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.plu_sap);
    }

    out.writeInt(this.extended_price);

    if (this.description == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeString(this.description);
    }

    out.writeInt(this.department_number);

    out.writeBoolean(this.tax_plan_a);

    out.writeBoolean(this.tax_plan_b);

    out.writeBoolean(this.tax_plan_c);

    out.writeBoolean(this.tax_plan_d);

    if (this.manager_override == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      this.manager_override.customEncode(out);
    }

    if (this.weight_item == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeBoolean(this.weight_item);
    }

    if (this.guessed_equivalence == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      out.writeBoolean(this.guessed_equivalence);
    }

    if (this.extension == null) {
      out.writeIndex(0);
      out.writeNull();
    } else {
      out.writeIndex(1);
      this.extension.customEncode(out);
    }

    // The item count is taken before iterating, because it is written ahead of the items as the
    // array's block header.
    long size0 = this.commercial_discounts.size();
    out.writeArrayStart();
    out.setItemCount(size0);
    long actualSize0 = 0;
    for (com.bravetix.tlc.model.avro.CommercialDiscount e0: this.commercial_discounts) {
      actualSize0++;
      out.startItem();
      e0.customEncode(out);
    }
    out.writeArrayEnd();
    // If the list changed size while it was being written, the header already announced size0
    // items. For example, 3 announced but 4 written leaves a stream that no reader can parse, so
    // this throws instead of returning normally. The check runs only after the bytes are out.
    if (actualSize0 != size0)
      throw new java.util.ConcurrentModificationException("Array-size written was " + size0 + ", but element count was " + actualSize0 + ".");

    // indicator is not a union and has no null branch, so it must be non-null here. The same holds
    // for commercial_discounts above, whose size() is called.
    this.indicator.customEncode(out);

  }

  /**
   * Decodes into this instance, reusing existing nested objects, strings and lists where possible.
   * Fields that arrive as null are set to null.
   */
  @Override public void customDecode(org.apache.avro.io.ResolvingDecoder in)
    throws java.io.IOException
  {
    // readFieldOrderIfDiff returns null when the writer's field order matches this schema, so the
    // fast path reads fields in declaration order. Otherwise it returns the fields in the order
    // the writer wrote them, and the switch below dispatches on each field's position in this
    // schema.
    org.apache.avro.Schema.Field[] fieldOrder = in.readFieldOrderIfDiff();
    if (fieldOrder == null) {
      this.itemcode = in.readLong();

      // Any branch index other than 1 is treated as the null branch, which consumes the null and
      // clears the field.
      if (in.readIndex() != 1) {
        in.readNull();
        this.barcode = null;
      } else {
        this.barcode = in.readLong();
      }

      // Same null-first union handling as barcode.
      if (in.readIndex() != 1) {
        in.readNull();
        this.plu = null;
      } else {
        this.plu = in.readLong();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.plu_sap = null;
      } else {
        // An existing Utf8 value is handed back as a buffer to decode into. Any other CharSequence
        // is replaced by a new value.
        this.plu_sap = in.readString(this.plu_sap instanceof Utf8 ? (Utf8)this.plu_sap : null);
      }

      this.extended_price = in.readInt();

      if (in.readIndex() != 1) {
        in.readNull();
        this.description = null;
      } else {
        this.description = in.readString(this.description instanceof Utf8 ? (Utf8)this.description : null);
      }

      this.department_number = in.readInt();

      this.tax_plan_a = in.readBoolean();

      this.tax_plan_b = in.readBoolean();

      this.tax_plan_c = in.readBoolean();

      this.tax_plan_d = in.readBoolean();

      // When decoding the value branch, the nested record reads its own fields from the same
      // decoder.
      if (in.readIndex() != 1) {
        in.readNull();
        this.manager_override = null;
      } else {
        // An existing nested record is decoded into and reused. A fresh one is created only when
        // the field was null.
        if (this.manager_override == null) {
          this.manager_override = new com.bravetix.tlc.model.avro.ManagerOverride();
        }
        this.manager_override.customDecode(in);
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.weight_item = null;
      } else {
        this.weight_item = in.readBoolean();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.guessed_equivalence = null;
      } else {
        this.guessed_equivalence = in.readBoolean();
      }

      if (in.readIndex() != 1) {
        in.readNull();
        this.extension = null;
      } else {
        if (this.extension == null) {
          this.extension = new com.bravetix.tlc.model.avro.ItemEntryExtension();
        }
        this.extension.customDecode(in);
      }

      // Avro arrays arrive in blocks. readArrayStart gives the first block's count and arrayNext
      // gives the next one, ending at 0. For example, blocks of 2 and 1 items give size0 = 2, then
      // 1, then 0: three elements in all.
      long size0 = in.readArrayStart();
      // An existing list is cleared and refilled in place, so a caller holding the old list
      // reference sees the decoded contents.
      java.util.List<com.bravetix.tlc.model.avro.CommercialDiscount> a0 = this.commercial_discounts;
      if (a0 == null) {
        // The initial capacity comes from the first block's count only. Later blocks grow the
        // array as needed.
        a0 = new GenericData.Array<com.bravetix.tlc.model.avro.CommercialDiscount>((int)size0, SCHEMA$.getField("commercial_discounts").schema());
        this.commercial_discounts = a0;
      } else a0.clear();
      // Reuse of old elements works only when the list is a GenericData.Array. Other List types
      // always get fresh CommercialDiscount instances.
      GenericData.Array<com.bravetix.tlc.model.avro.CommercialDiscount> ga0 = (a0 instanceof GenericData.Array ? (GenericData.Array<com.bravetix.tlc.model.avro.CommercialDiscount>)a0 : null);
      for ( ; 0 < size0; size0 = in.arrayNext()) {
        for ( ; size0 != 0; size0--) {
          // peek offers an element left behind by clear(), if one exists, so it can be decoded
          // into instead of allocating a new one.
          com.bravetix.tlc.model.avro.CommercialDiscount e0 = (ga0 != null ? ga0.peek() : null);
          if (e0 == null) {
            e0 = new com.bravetix.tlc.model.avro.CommercialDiscount();
          }
          e0.customDecode(in);
          a0.add(e0);
        }
      }

      // indicator is always present on the wire, so it is decoded unconditionally, reusing an
      // existing instance when there is one.
      if (this.indicator == null) {
        this.indicator = new com.bravetix.tlc.model.avro.ProductIndicator();
      }
      this.indicator.customDecode(in);

    } else {
      // The bound 17 is the number of fields in SCHEMA$. Adding or removing a field means changing
      // this bound, the switch cases, the fast path above and customEncode together.
      for (int i = 0; i < 17; i++) {
        switch (fieldOrder[i].pos()) {
        case 0:
          this.itemcode = in.readLong();
          break;

        case 1:
          if (in.readIndex() != 1) {
            in.readNull();
            this.barcode = null;
          } else {
            this.barcode = in.readLong();
          }
          break;

        case 2:
          if (in.readIndex() != 1) {
            in.readNull();
            this.plu = null;
          } else {
            this.plu = in.readLong();
          }
          break;

        case 3:
          if (in.readIndex() != 1) {
            in.readNull();
            this.plu_sap = null;
          } else {
            this.plu_sap = in.readString(this.plu_sap instanceof Utf8 ? (Utf8)this.plu_sap : null);
          }
          break;

        case 4:
          this.extended_price = in.readInt();
          break;

        case 5:
          if (in.readIndex() != 1) {
            in.readNull();
            this.description = null;
          } else {
            this.description = in.readString(this.description instanceof Utf8 ? (Utf8)this.description : null);
          }
          break;

        case 6:
          this.department_number = in.readInt();
          break;

        case 7:
          this.tax_plan_a = in.readBoolean();
          break;

        case 8:
          this.tax_plan_b = in.readBoolean();
          break;

        case 9:
          this.tax_plan_c = in.readBoolean();
          break;

        case 10:
          this.tax_plan_d = in.readBoolean();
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
            this.weight_item = null;
          } else {
            this.weight_item = in.readBoolean();
          }
          break;

        case 13:
          if (in.readIndex() != 1) {
            in.readNull();
            this.guessed_equivalence = null;
          } else {
            this.guessed_equivalence = in.readBoolean();
          }
          break;

        case 14:
          if (in.readIndex() != 1) {
            in.readNull();
            this.extension = null;
          } else {
            if (this.extension == null) {
              this.extension = new com.bravetix.tlc.model.avro.ItemEntryExtension();
            }
            this.extension.customDecode(in);
          }
          break;

        case 15:
          long size0 = in.readArrayStart();
          java.util.List<com.bravetix.tlc.model.avro.CommercialDiscount> a0 = this.commercial_discounts;
          if (a0 == null) {
            a0 = new GenericData.Array<com.bravetix.tlc.model.avro.CommercialDiscount>((int)size0, SCHEMA$.getField("commercial_discounts").schema());
            this.commercial_discounts = a0;
          } else a0.clear();
          GenericData.Array<com.bravetix.tlc.model.avro.CommercialDiscount> ga0 = (a0 instanceof GenericData.Array ? (GenericData.Array<com.bravetix.tlc.model.avro.CommercialDiscount>)a0 : null);
          for ( ; 0 < size0; size0 = in.arrayNext()) {
            for ( ; size0 != 0; size0--) {
              com.bravetix.tlc.model.avro.CommercialDiscount e0 = (ga0 != null ? ga0.peek() : null);
              if (e0 == null) {
                e0 = new com.bravetix.tlc.model.avro.CommercialDiscount();
              }
              e0.customDecode(in);
              a0.add(e0);
            }
          }
          break;

        case 16:
          if (this.indicator == null) {
            this.indicator = new com.bravetix.tlc.model.avro.ProductIndicator();
          }
          this.indicator.customDecode(in);
          break;

        // Only reached when the resolver reports a field position that this schema does not have.
        default:
          throw new java.io.IOException("Corrupt ResolvingDecoder.");
        }
      }
    }
  }
}
