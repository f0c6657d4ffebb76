/*
 * Turns SCAP user-data tramas into ScapUserData and holds the userData map keys that the
 * commercial discount converters look up. The parent class supplies the base fields, and this
 * class adds the plu and the cost center.
 */
package com.bravetix.tlc.superxtra.model.converters;

import com.bravetix.tlc.model.converters.BaseDiscountConverter;
import com.bravetix.tlc.model.converters.config.DiscountsConfig;
import com.bravetix.tlc.model.converters.dto.ScapUserData;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SxtBaseDiscountConverter extends BaseDiscountConverter {

  private static final long serialVersionUID = 7519948063692652578L;

  public static final String SCAP_KEY = "50000001040400000000";

  public static final String TRX_SCAP_KEY = "50000001044500000000";

  private static final Logger LOG = LoggerFactory.getLogger(SxtBaseDiscountConverter.class);

  public SxtBaseDiscountConverter(final DiscountsConfig config) {
    super(config);
  }

  protected static ScapUserData toScapUserData(final UserDataReservedTrama trama) {
    final ScapUserData.ScapUserDataBuilder builder = createBaseScapUserDataBuilder(trama);

    // Characters 14 to 26 of data field 2 hold the plu; if they are all blank, applicablePlu stays
    // unset, and otherwise the untrimmed text goes to Long.parseLong.
    final String plu = trama.getData(2).substring(14, 26);
    if (!"".equals(plu.trim())) {
      builder.applicablePlu(Long.parseLong(plu));
    }
    final String costCenter = trama.getData(7);
    // A cost center that cannot be parsed is logged and left unset instead of failing the whole
    // trama, so the discount is still built.
    try {
      if (costCenter != null && !costCenter.isBlank()) {
        builder.costCenter(Integer.parseInt(costCenter));
      }
    } catch (final Exception ex) {
      LOG.error(String.format("Unable to parse cost center %s", costCenter), ex);
    }
    return builder.build();
  }

}
