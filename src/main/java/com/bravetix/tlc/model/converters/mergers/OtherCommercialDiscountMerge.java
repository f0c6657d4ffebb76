/*
 * Pairs each item with the discount that follows it in transsequence order, then serves the pairs
 * one at a time through get(). The constructor does all the work: consecutive discounts of the
 * same group are first folded together, then items and discounts are walked from the end backwards
 * so each item claims the discounts that come after it and before the next item. Discount amounts
 * are changed in place on the objects passed in. Discounts that no item precedes are logged and
 * dropped.
 */
package com.bravetix.tlc.model.converters.mergers;

import com.bravetix.tlc.model.tramas.DiscountTrama;
import com.bravetix.tlc.model.tramas.HeaderTrama;
import com.bravetix.tlc.model.tramas.ItemEntryTrama;
import com.bravetix.tlc.utils.DiscountUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.javatuples.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OtherCommercialDiscountMerge implements Serializable, Supplier<Pair<ItemEntryTrama, Optional<DiscountTrama>>> {

    private static final Logger log = LoggerFactory.getLogger(OtherCommercialDiscountMerge.class);
    private static final long serialVersionUID = -6361388053285504064L;

    private static final Logger LOG = LoggerFactory.getLogger(OtherCommercialDiscountMerge.class);

    private final HeaderTrama header;
    /**
     * Built eagerly in the constructor, holding one pair per input item in the original item
     * order.
     */
    private final Iterator<Pair<ItemEntryTrama, Optional<DiscountTrama>>> iterator;

    public OtherCommercialDiscountMerge(HeaderTrama header, List<ItemEntryTrama> items, List<DiscountTrama> discounts) {
        this.header = header;
        this.iterator = merge(items, discounts);
    }

    private Iterator<Pair<ItemEntryTrama, Optional<DiscountTrama>>> merge(List<ItemEntryTrama> itemsList, List<DiscountTrama> discountsList) {
        ListIterator<ItemEntryTrama> items = itemsList.listIterator(itemsList.size());

        // Folding happens before matching, so the walk below sees one discount per run of
        // consecutive same-group discounts.
        List<DiscountTrama> groupedDiscounts = groupConsecutives(discountsList);
        ListIterator<DiscountTrama> discounts = groupedDiscounts.listIterator(groupedDiscounts.size());
        List<Pair<ItemEntryTrama, Optional<DiscountTrama>>> result = new ArrayList<>(itemsList.size());
        while (discounts.hasPrevious()) {
            DiscountTrama discount = discounts.previous();
            if (items.hasPrevious()) {
                ItemEntryTrama item = items.previous();
                // Items after this discount get no discount; e.g. items 1, 4 and 6 with discount 5
                // emit 6 empty and stop at 4.
                while (item.getTranssequence() > discount.getTranssequence()) {
                    result.add(Pair.with(item, Optional.empty()));
                    if (items.hasPrevious()) {
                        item = items.previous();
                    } else {
                        // No item precedes this discount, so it is left unmatched.
                        item = null;
                        break;
                    }
                }
                if (item != null) {
                    // Absorbs earlier discounts that still lie after this item into the current
                    // one; e.g. item 1 with discounts 2 and 3 leaves discount 3 carrying the sum
                    // of both signed amounts.
                    while (discounts.hasPrevious()) {
                        DiscountTrama nextDiscount = discounts.previous();
                        if (item.getTranssequence() >= nextDiscount.getTranssequence()) {
                            // This discount precedes the item, so the iterator is moved forward
                            // again to let the outer loop read it next.
                            discounts.next();
                            break;
                        }
                        discount.setAmtDisco(DiscountUtils.calculateAmountWithSign(discount)
                                + DiscountUtils.calculateAmountWithSign(nextDiscount));
                    }
                    result.add(Pair.with(item, Optional.of(discount)));
                } else {
                    LOG.warn("Unable to match other discount for trx {}: {}", header, discount);
                }
            } else {
                LOG.warn("Unable to match other discount for trx {}: {}", header, discount);
            }
        }
        while (items.hasPrevious()) {
            result.add(Pair.with(items.previous(), Optional.empty()));
        }
        // Pairs were collected from the end backwards, so reversing restores item order.
        Collections.reverse(result);
        if (result.size() == itemsList.size()) {
            return result.iterator();
        } else {
            LOG.warn("Wrong number of elements after merging other discounts: expected {}, actual {}.",
                    itemsList.size(), result.size());
            return itemsList.stream()
                    .map(ignored -> Pair.with(items.previous(), Optional.<DiscountTrama>empty()))
                    .collect(Collectors.toList())
                    .iterator();
        }
    }

    @Override
    public Pair<ItemEntryTrama, Optional<DiscountTrama>> get() {
        if (iterator.hasNext()) {
            return iterator.next();
        } else {
            return null;
        }
    }

    /**
     * Walks adjacent pairs and folds each discount into the next one when both share a disgroup
     * and their transsequences are consecutive. Stepping back after each pair makes the next
     * discount the current one, so chains carry forward: for 7, 8 and 9 in one group, 9 ends up
     * with the signed sum of all three, and 7 and 8 are set to 0.
     */
    private static List<DiscountTrama> groupConsecutives(List<DiscountTrama> discounts) {
        ListIterator<DiscountTrama> it = discounts.listIterator();
        while (it.hasNext()) {
            DiscountTrama current = it.next();
            log.info("current transsequence {}: ", current.getTranssequence());
            if (it.hasNext()) {
                DiscountTrama next = it.next();
                log.info("next transsequence {}: ", next.getTranssequence());
                if (current.getDisgroup().equals(next.getDisgroup()) &&
                        current.getTranssequence() + 1 == next.getTranssequence()) {
                    log.info("Assigning current to next");
                    next.setAmtDisco(DiscountUtils.calculateAmountWithSign(next)
                            + DiscountUtils.calculateAmountWithSign(current));
                    current.setAmtDisco(0);
                } else {
                    log.info("no match");
                }
                it.previous();
            }
        }
        // Returns a new list leaving out discounts whose amount equals the string "0", while the
        // amount changes above were written into the caller's objects.
        return discounts.stream().filter(d -> !"0".equals(d.getAmtDisco())).collect(Collectors.toList());
    }

}
