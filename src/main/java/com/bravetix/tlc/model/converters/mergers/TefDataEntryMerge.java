/*
 * Enriches tender builders from a shared list of entries: the first entry whose type variety and
 * amount equal the tender's is removed from the list and its details are copied in, so each entry
 * serves at most one tender. Tenders with no matching entry have their entity code reset to 0.
 */
package com.bravetix.tlc.model.converters.mergers;

import com.bravetix.tlc.model.avro.Tender;
import com.bravetix.tlc.model.converters.dto.TefDataEntry;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TefDataEntryMerge implements Serializable {

    private static final long serialVersionUID = 7735432516608795761L;

    private final List<TefDataEntry> entries;

    public TefDataEntryMerge(List<TefDataEntry> entries) {
        this.entries = entries;
    }

    public Tender.Builder with(Tender.Builder tender) {
        boolean assigned = false;
        for (Iterator<TefDataEntry> it = entries.iterator(); it.hasNext(); ) {
            TefDataEntry de = it.next();
            // E.g. a tender with variety 3 and gross amount 5000 matches only an entry with
            // variety 3 and amount 5000.
            if (tender.getTypeVariety() == de.getTypeVariety() && tender.getGrossAmount() == de.getAmount()) {
                it.remove();
                assigned = true;
                return combineWith(tender, de);
            }
        }
        // Reached only when nothing matched, because a match returns inside the loop.
        if (!assigned) {
            tender.setEntityCode(0);
        }
        return tender;
    }

    private static Tender.Builder combineWith(Tender.Builder tender, TefDataEntry de) {
        String pan = de.getPan();
        // Account and authorization number are overwritten only by non-empty values, while entity,
        // banking network and tax are always copied.
        if (pan != null && StringUtils.isNotEmpty(pan)) {
            tender.setAccount(pan);
        }
        String authNumber = de.getAuthorizationNumber();
        if (authNumber != null && StringUtils.isNotEmpty(authNumber)) {
            tender.setAuthNumber(authNumber);
        }
        return tender
                .setEntityCode(de.getEntity())
                .setBankingNetwork(de.getBankingNetwork())
                .setTax(de.getTax());
    }

}
