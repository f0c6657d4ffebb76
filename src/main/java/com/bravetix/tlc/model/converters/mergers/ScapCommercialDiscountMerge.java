/*
 * Distributes commercial discounts onto item builders by matching each discount's applicable code
 * to the builder's PLU. Discounts are grouped once at construction into per-PLU lists that are
 * used up as calls proceed: with() hands out one discount per call, withRemaining() hands out all
 * pending ones for that PLU, and PLUs with no discounts left are removed, so later calls for them
 * change nothing.
 */
package com.bravetix.tlc.model.converters.mergers;

import com.bravetix.tlc.model.avro.CommercialDiscount;
import com.bravetix.tlc.model.avro.ItemEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import one.util.streamex.StreamEx;

public class ScapCommercialDiscountMerge implements Serializable {

    private static final long serialVersionUID = 7913715439722448052L;

    private final Map<Long, List<CommercialDiscount>> discounts;

    public ScapCommercialDiscountMerge(List<CommercialDiscount> discounts) {
        // The grouping keeps input order within each list, so discounts are handed out in that
        // order.
        this.discounts = StreamEx.of(discounts).groupingBy(CommercialDiscount::getApplicableCode);
    }

    public ItemEntry.Builder with(ItemEntry.Builder builder) {
        Long plu = builder.getPlu();
        if (discounts.containsKey(plu)) {
            Iterator<CommercialDiscount> it = discounts.get(plu).iterator();
            // Only one discount is assigned per call; the PLU is dropped once its discounts are used up.
            if (it.hasNext()) {
                // The builder's list is created on first use and appended to afterwards; e.g.
                // three calls for a PLU with two discounts leave two discounts on the builder.
                if (builder.getCommercialDiscounts() == null) {
                    ArrayList<CommercialDiscount> discounts = new ArrayList<>();
                    discounts.add(it.next());
                    builder.setCommercialDiscounts(discounts);
                } else {
                    builder.getCommercialDiscounts().add(it.next());
                }
                // Removing the discount just handed out makes the next call for this PLU receive
                // the following one.
                it.remove();
                if (!it.hasNext()) {
                    this.discounts.remove(plu);
                }
            } else {
                this.discounts.remove(plu);
            }
        }

        return builder;
    }

    /**
     * Flushes every pending discount for the PLU onto the builder in order, then drops the key.
     */
    public ItemEntry.Builder withRemaining(ItemEntry.Builder builder) {
        Long plu = builder.getPlu();
        if (discounts.containsKey(plu)) {
            for (Iterator<CommercialDiscount> it = discounts.get(plu).iterator(); it.hasNext(); ) {
                if (builder.getCommercialDiscounts() == null) {
                    ArrayList<CommercialDiscount> discounts = new ArrayList<>();
                    discounts.add(it.next());
                    builder.setCommercialDiscounts(discounts);
                } else {
                    builder.getCommercialDiscounts().add(it.next());
                }
                it.remove();
            }
            this.discounts.remove(plu);
        }

        return builder;
    }

}
