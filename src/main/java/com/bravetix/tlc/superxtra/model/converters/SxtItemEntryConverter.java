/*
 * Completes item entries with catalogue data. It looks up the entry's itemcode in the equivalence
 * map to set the plu, barcode, description and guessed flag. When no equivalence exists, it falls
 * back to the itemcode and a fixed description.
 */
package com.bravetix.tlc.superxtra.model.converters;

import com.bravetix.tlc.model.Equivalence;
import com.bravetix.tlc.model.avro.ItemEntry;
import com.bravetix.tlc.model.converters.BaseItemEntryConverter;
import com.bravetix.tlc.model.converters.ItemEntryConverter;
import com.bravetix.tlc.utils.BarcodeCalculator;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SxtItemEntryConverter extends BaseItemEntryConverter implements ItemEntryConverter {

  private static final long serialVersionUID = -109861794839383322L;

  private static final Logger LOG = LoggerFactory.getLogger(SxtItemEntryConverter.class);

  public static final String NOT_LISTED_DESCRIPTION = "PRODUCTO NO CATALOGADO";

  /**
   * Mutates the given builder in place and returns that same builder, so callers can chain further
   * setters.
   */
  @Override
  public ItemEntry.Builder combineWithEquivalences(
      final ItemEntry.Builder builder, final Map<Long, Equivalence> equivalenceMap) {
    final long itemcode = builder.getItemcode();
    if (equivalenceMap.containsKey(itemcode)) {
      final Equivalence equiv = equivalenceMap.get(itemcode);
      builder.setPlu(equiv.getPlu());
      builder.setBarcode(BarcodeCalculator.completeBarcode(equiv.getBarcode()));
      builder.setDescription(equiv.getDescription());
      builder.setGuessedEquivalence(equiv.getGuessed());
    } else {
      // Fallback: the itemcode serves as both plu and barcode source, and guessedEquivalence is
      // false because nothing was matched.
      LOG.warn("Unable to find an equivalence for {}", itemcode);
      builder.setPlu(itemcode);
      builder.setBarcode(BarcodeCalculator.completeBarcode(itemcode));
      builder.setDescription(NOT_LISTED_DESCRIPTION);
      builder.setGuessedEquivalence(false);
    }
    return builder;
  }

}
