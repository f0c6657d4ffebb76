package com.bravetix.tlc.model.tramas;

/**
 * UserDataCorrespondingBankingTrama es una trama de datos de usuario de
 * tipo <b>99</b> correspondiente los pagos mediante convenio corresponsal bancario.
 * <ul>
 * <li>Datos de usuario <i>reservados</i> de tipo <b>99</b> <b>(Field 0 [1]):</b></li>
 * <li><i>Tipo de operacion</i> <b>(Field 1 [1]):</b> Tipo de operacion.</li>
 * <li><i>Tipo de archivo</i> <b>(Field 2):</b> Tipo de archivo.</li>
 * <li><i>Codigo de compania</i> <b>(Field 3):</b> Entidad Bancaria.</li>
 * <li><i>Codigo de sucursal</i> <b>(Field 4):</b> Sucursal.</li>
 * <li><i>Fecha de la orden de Pago</i> <b>(Field 5):</b> Fecha.</li>
 * <li><i>Numero del archivo</i> <b>(Field 6):</b> Numero del archivo.</li>
 * <li><i>Numero de la orden de Pago</i> <b>(Field 7):</b> Numero de la orden de pago.</li>
 * <li><i>Usuario de inicio de Sesion</i> <b>(Field 8):</b> Usuario.</li>
 * <li><i>Valor en Centavos</i> <b>(Field 9):</b> Valor decimal.</li>
 * <li><i>Valor total </i> <b>(Field 10):</b> Valor completo de la orden de pago.</li>
 * </ul>
 * @see UserDataReservedTrama
 */
public class UserDataCorrespondingBankingTrama extends UserDataReservedTrama {
    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -7581259909156830924L;

    /**
     * PARSE_ARRAY.
     */
    public static final int[][] PARSE_ARRAY = {
        {1,1},
        {99,1},
        {99,0},
        {99,0},
        {99,0},
        {99,0},
        {99,0},
        {99,0},
        {99,0},
        {99,0},
        {99,0}
    };
    
    /**
     * Constructor.
     * @param pRecord Objeto que contiene la trama.
     */
    public UserDataCorrespondingBankingTrama(byte[] pRecord) {
        // Passes this 11-entry layout to the two-argument parent constructor, so it replaces the
        // parent's 12-entry layout. TramasFactory builds this class for type 99 records whose key
        // field matches "20140101". Field 10 is the last field, so getData(10) returns that field
        // alone, with no commas.
        super(pRecord, PARSE_ARRAY);
    }

}
