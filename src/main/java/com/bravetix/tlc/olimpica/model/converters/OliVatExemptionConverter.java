/*
 * Turns each user-data trama stored under VAT_EXEMPTION_KEY into a VAT exemption record. Each
 * record holds the PLU, quantity, discount amount and net amount parsed from data fields 2 to 5,
 * and records keep the order the lookup yields them.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.bravetix.tlc.model.avro.VatExemption;
import com.bravetix.tlc.model.converters.VatExemptionConverter;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.model.tramas.transformations.AbstractTrxTramaTransformations;

import java.util.List;
import java.util.Map;

import one.util.streamex.StreamEx;

public class OliVatExemptionConverter implements VatExemptionConverter {
    private static final long serialVersionUID = 4531715136457398482L;

    private static final String VAT_EXEMPTION_KEY = "2020061502";

    @Override
    public List<VatExemption> extract(Map<String, List<UserDataReservedTrama>> userDataByKey) {
        StreamEx<VatExemption> vatExemptionUserDatas = StreamEx.of(AbstractTrxTramaTransformations.safeGet(VAT_EXEMPTION_KEY, userDataByKey)).map(this::toVatExemption);
        
        return vatExemptionUserDatas.toList();
    }

    /**
     * Every field is parsed as a number, so data fields 2 to 5 must hold plain digits. The method
     * is protected, which lets a subclass change the mapping.
     */
    protected VatExemption toVatExemption(UserDataReservedTrama ud) {
        return VatExemption.newBuilder()
                .setPlu(Long.parseLong(ud.getData(2)))
                .setQty(Integer.parseInt(ud.getData(3)))
                .setDiscountAmount(Long.parseLong(ud.getData(4)))
                .setNetAmount(Long.parseLong(ud.getData(5)))
                .build();
    }
}
