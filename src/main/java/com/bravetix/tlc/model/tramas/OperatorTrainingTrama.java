/*
 * Represents an operator-training record that carries a type code, "98" when built empty, plus one
 * further field. Its XML form is a fixed empty OPERATORTRAINING element that ignores all field
 * content.
 */
package com.bravetix.tlc.model.tramas;

public class OperatorTrainingTrama extends AbstractTrxTrama {

    private static final long serialVersionUID = 3085996934761496435L;
    public static final int[][] PARSE_ARRAY = {{1, 1},
                                               {100, 0}};

    public OperatorTrainingTrama() {
        super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
        setInfo("98", 0);
    }

    public OperatorTrainingTrama(byte[] pRecord) {
        super(pRecord, PARSE_ARRAY);
    }
    
    @Override
    public String toXML() {
        
        final StringBuffer sb = new StringBuffer();
        sb.append("    <OPERATORTRAINING/>\n");
        
        return sb.toString();
    }
}
