package com.bravetix.tlc.model.tramas;

/**
 * UserDataReservedTrama es una trama de datos de usuario de
 * tipo <b>99</b>.
 * <ul>
 * <li>Datos de usuario de tipo <b>99 </b> <b>(Field 0 [1]):</b> .</li>
 * <li><i>Numero de medio de pago</i> <b>(Field 1 [1]):</b> Numero del medio de pago.</li>
 * <li><i>Codigo TRSN.</i> <b>(Field 2):</b> 18 caracteres.</li>
 * <li><i>Codigo de la sola dispensacion</i> <b>(Field 3):</b></li>
 * <li><i>Tipo de autorizacion</i> <b>(Field 4):</b> Indica si se hizo o no por PinPad.</li>
 * <li><i>Codigo de entidad EPS</i> <b>(Field 5):</b> codigo numerico.</li>
 * <li><i>Numero de Afiliacion</i> <b>(Field 6):</b> Numero Afiliacion.</li>
 * <li><i>Regimen especial de recaudos</i> <b>(Field 7):</b></li>
 * <li><i>Fecha de Vencimiento</i> <b>(Field 8):</b> Fecha de vencimiento de la Tarjeta.</li>
 * <li><i>Numero del Consorcio</i> <b>(Field 9):</b> Numero del Consorcio.</li>
 * <li><i>Linea de interface</i> <b>(Field 10 [4]):</b> Interface de comunicacion.</li>
 * </ul>
 * @see AbstractTrxTrama
 */
public class UserDataReservedTrama extends AbstractTrxTrama {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 2654644147123396543L;

    /**
     * PARSE_ARRAY.
     */
    public static final int[][] PARSE_ARRAY = {
        {1,1},
        {99,1},
        {99,1},
        {99,1},
        {99,1},
        {99,1},
        {99,1},
        {99,1},
        {99,1},
        {99,1},
        {99,1},
        {100,4}
    };

    /**
     * Kept on the object rather than in a record field, so toXML and getData never include it.
     */
    private String source;

    /**
     * Default constructor.
     */
    public UserDataReservedTrama() {
        super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
        // Field 0 carries the type. "99" is the TramasFactory key for this class and its
        // specialised subclasses.
        setInfo("99", 0);
    }

    /**
     * Constructor.
     * @param pRecord Objeto que contiene la trama.
     */
    public UserDataReservedTrama(byte[] pRecord) {
        super(pRecord, PARSE_ARRAY);
    }

    /**
     * Constructor.
     * @param pRecord Objeto que contiene la trama.
     * @param pArray Formato.
     */
    public UserDataReservedTrama(byte[] pRecord, final int[][] pArray) {
        // Lets subclasses read the record with their own layout instead of PARSE_ARRAY.
        super(pRecord, pArray);
    }

    /**
     * Obtiene el valor del field <i>data[pDataNumber]</i>.
     * @param pDataNumber Numero del field
     * @return Valor del campo (String)
     */
    public String getData(int pDataNumber) {
        // Fields below 10 are returned as single values. A value longer than 198 characters comes
        // back as its first 197.
        if (pDataNumber < 10) {
            if (getInfo(pDataNumber).length() > 198) {
                return getInfo(pDataNumber).substring(0, 197);
            } else {
                return getInfo(pDataNumber);
            }

        } else {
            // From field 10 on, all remaining fields are joined with commas. For example, field 10
            // "A" and field 11 "B" give "A,B". A start index past the last field gives "".
            StringBuffer data = new StringBuffer();
            for (int i = pDataNumber; i < this.getContent().length; i++) {
                data.append(this.getInfo(i));
                if (i < this.getContent().length - 1) {
                    data.append(",");
                }
            }
            return data.toString();
        }
    }

    /**
     * Asigna el valor para el field <i>pDataNumber</i>.
     * @param pDataNumber Numero del field
     * @param pData Valor nuevo para el field
     */
    public void setData(int pDataNumber, String pData) {
        // A null value is ignored, and the field keeps its current value.
        if (pData != null) {
            setInfo(pData, pDataNumber, true);
        }
    }

    /**
     * Obtiene el sistema origen en el cual se generó la informacion.
     * @return nombre del sistema origen en el cual se generó la informacion.
     */
    public String getSource() {
        return source;
    }

    /**
     * Configura el sistema origen en el cual se generó la informacion.
     * @param pSource nombre del sistema origen en el cual se generó la informacion.
     */
    @Override
    public void setSource(String pSource) {
        this.source = pSource;
    }

    /**
     * Devuelve un String con los datos de la trama en xml.
     * <pre>{@code 
     *     <USERDATA>
     *         ...values...
     *     </USERDATA>
     * }</pre>
     * @return String que representa la trama en xml.
     */
    @Override
    public String toXML() {
        StringBuffer str_ = new StringBuffer();
        str_.append("    ").append("<USERDATA>").append("\n");
        int i = 1;
        // Writes data1 to data9 and skips empty values. It stops early when the record has fewer
        // fields.
        for (; i < this.getContent().length && i < 10; i++) {
            if (!this.getInfo(i).equals("")) {
                str_.append("        ").append("<data" + i + ">")
                                    .append(this.getInfo(i))
                                    .append("</data" + i + ">").append("\n");
            }
        }

        boolean cerrarTag = false;
        // Everything from field 10 on goes into a single data10 element.
        if (i == 10) {
            str_.append("        ").append("<data10>");
        }
        for (; i < this.getContent().length; i++) {
            cerrarTag = true;
            // Empty values are still written here, so their positions remain visible as adjacent
            // commas.
            str_.append(this.getInfo(i));
            if (i < this.getContent().length - 1) {
                str_.append(",");
            }
        }
        // The closing tag is written only if at least one field from 10 on was written.
        if (cerrarTag) {
            str_.append("</data10>\n");
        }
        str_.append("    ").append("</USERDATA>").append("\n");
        return str_.toString();
    }

}
