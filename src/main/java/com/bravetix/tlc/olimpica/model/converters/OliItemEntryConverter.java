/*
 * Fills an item entry builder's product identifiers from an equivalence map keyed by item code.
 * When the code has no equivalence, the same fields are filled from the item code itself plus a
 * fixed description instead. combineWithEquivalences changes the builder it receives and returns
 * that same builder, and markAsNotFoundEquivalence is the shared fallback for both not-found
 * branches.
 */
package com.bravetix.tlc.olimpica.model.converters;

import com.bravetix.tlc.model.Equivalence;
import com.bravetix.tlc.model.avro.ItemEntry;
import com.bravetix.tlc.model.converters.BaseItemEntryConverter;
import com.bravetix.tlc.model.converters.ItemEntryConverter;

import java.util.Map;

public class OliItemEntryConverter extends BaseItemEntryConverter implements ItemEntryConverter {
    private static final long serialVersionUID = -3912765729388955972L;

    /**
     * This item code gets its own description only when it is missing from the map, because the
     * map lookup is checked first.
     */
    private static final long COLLECTION_PLU = 999991L;
    public static final String NOT_FOUND_DESCRIPTION = "NO ENCONTRADO";

    @Override
    public ItemEntry.Builder combineWithEquivalences(ItemEntry.Builder builder, Map<Long, Equivalence> equivalenceMap) {
        long itemcode = builder.getItemcode();
        // A match copies five fields from the equivalence: PLU, SAP PLU, barcode, description and
        // the guessed flag.
        if (equivalenceMap.containsKey(itemcode)) {
            Equivalence equiv = equivalenceMap.get(itemcode);
            builder.setPlu(equiv.getPlu());
            builder.setPluSap(equiv.getPluSap());
            builder.setBarcode(equiv.getBarcode());
            builder.setDescription(equiv.getDescription());
            builder.setGuessedEquivalence(equiv.getGuessed());
        } else {
            // Example: item code 999991 absent from the map is described as "RECAUDO DE TERCEROS",
            // while any other absent code, such as 42, gets NOT_FOUND_DESCRIPTION.
            if (itemcode == COLLECTION_PLU)
                // Codigo especial para recaudos de terceros
                markAsNotFoundEquivalence(builder, itemcode, "RECAUDO DE TERCEROS");
            else
                // Si no se encuentra en el mapa se seteando como no-found
                markAsNotFoundEquivalence(builder, itemcode, NOT_FOUND_DESCRIPTION);
        }
        return builder;
    }

    /**
     * Reuses the item code for every identifier and sets the guessed flag to false. For example,
     * code 123 yields plu 123, pluSap "123" and barcode 123.
     */
    private static void markAsNotFoundEquivalence(ItemEntry.Builder builder, long itemcode, String description) {
        builder.setPlu(itemcode);
        builder.setPluSap(String.valueOf(itemcode));
        builder.setBarcode(itemcode);
        builder.setDescription(description);
        builder.setGuessedEquivalence(false);
    }
}
