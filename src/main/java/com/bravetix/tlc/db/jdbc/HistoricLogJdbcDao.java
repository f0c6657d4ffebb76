/*
 * Writes one sales transaction into several historic fact tables over a single JDBC connection,
 * then commits once at the end. saveHistoricLog runs the steps in a fixed order: item sales,
 * tenders, transaction promotions, optional fiscal info, user-exit metadata and the audit merge.
 * Each save step rolls back and throws LogWriterException when a statement fails. saveHistoricLog
 * catches that, or any SQLException, and records an issue row on a second connection. Rows of one
 * transaction share the key accounting date key, store, terminal and transaction number, and most
 * tables add a per-table transSequence counter that starts at 1. Parameters are bound by position,
 * so the prepare helpers take a start index and return the next free one for the caller to chain.
 */
package com.bravetix.tlc.db.jdbc;

import com.bravetix.tlc.db.HistoricLogDao;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.db.jdbc.config.TlcLinConfig;
import com.bravetix.tlc.db.jdbc.helpers.UserExitsMetadataHelper;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.HistoricTransactionHeader;
import com.bravetix.tlc.model.IssueSubtype;
import com.bravetix.tlc.model.IssueType;
import com.bravetix.tlc.model.avro.CommercialDiscount;
import com.bravetix.tlc.model.avro.Customer;
import com.bravetix.tlc.model.avro.CustomerMetadata;
import com.bravetix.tlc.model.avro.FiscalNumber;
import com.bravetix.tlc.model.avro.ItemEntry;
import com.bravetix.tlc.model.avro.ManagerOverride;
import com.bravetix.tlc.model.avro.ProductIndicator;
import com.bravetix.tlc.model.avro.Tender;
import com.bravetix.tlc.model.avro.TenderChange;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.model.avro.TransactionDiscount;
import com.bravetix.tlc.model.avro.TransactionHeader;
import com.bravetix.tlc.model.avro.VatExemption;
import com.bravetix.tlc.model.converters.amount.helpers.AmountCalculator;
import com.bravetix.tlc.model.converters.amount.helpers.DiscountAmountCalculator;
import com.bravetix.tlc.model.converters.amount.helpers.ItemEntryAmountCalculator;
import com.bravetix.tlc.model.converters.amount.helpers.ItemEntryAmountCalculator.Measure;
import com.bravetix.tlc.model.converters.amount.helpers.TaxAmountHelper;
import com.bravetix.tlc.model.converters.amount.helpers.TenderAmountCalculator;
import com.bravetix.tlc.model.converters.config.TaxConfig;
import com.bravetix.tlc.model.converters.group.helpers.DiscountGrouper.DiscountKey;
import com.bravetix.tlc.model.converters.group.helpers.ItemEntryGrouper;
import com.bravetix.tlc.model.converters.group.helpers.TenderGrouper.TenderKey;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.bravetix.tlc.model.converters.amount.helpers.ItemEntryAmountCalculator.calculateExtendedCommercialDiscountsAmount;
import static com.bravetix.tlc.model.converters.amount.helpers.ItemEntryAmountCalculator.calculateExtendedSalesAmount;
import static com.bravetix.tlc.model.converters.amount.helpers.TaxAmountHelper.calculateTaxTotal;
import static com.bravetix.tlc.model.converters.group.helpers.DiscountGrouper.groupByDiscountKey;
import static com.bravetix.tlc.model.converters.group.helpers.TenderGrouper.groupByTenderKey;
import static com.bravetix.tlc.totals.db.helpers.ParamsVerifier.setNullableInt;
import static com.bravetix.tlc.totals.db.helpers.ParamsVerifier.setNullableLocalDate;
import static com.bravetix.tlc.totals.db.helpers.ParamsVerifier.setNullableLong;
import static com.bravetix.tlc.totals.db.helpers.ParamsVerifier.setNullableLongPrimitive;
import static com.bravetix.tlc.totals.db.helpers.ParamsVerifier.setNullableString;
import static com.bravetix.tlc.utils.TransactionUtils.getTransactionTime;
import static java.util.stream.Collectors.groupingBy;
import static java.util.stream.Collectors.toList;

/**
 * SQL text for every statement comes from the TlcLinConfig passed to the base class and is read
 * through the inherited sql field.
 */
public class HistoricLogJdbcDao extends BaseHikariJdbcDao<TlcLinConfig>
        implements HistoricLogDao {

    private static final Logger LOG = LoggerFactory.getLogger(HistoricLogJdbcDao.class);

    /**
     * Renders the transaction time for the audit merge with a 24-hour clock, to the second, and
     * with no zone.
     */
    private static final String TRANSACTION_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * DateTimeFormatter is immutable, so one instance per DAO can be shared across calls.
     */
    private final DateTimeFormatter transactionTimeFormat = DateTimeFormatter.ofPattern(TRANSACTION_TIME_PATTERN);
    /**
     * Used only to resolve each item entry's tax rate when summing item tax.
     */
    private final TaxConfig taxConfig;
    /**
     * Built from the same SQL config; it writes user-exit metadata on the caller's connection, so
     * those rows fall under the same final commit.
     */
    private final UserExitsMetadataHelper userExitsMetadataHelper;

    public HistoricLogJdbcDao(TlcLinConfig sql, JdbcConfig jdbcConfig, TaxConfig taxConfig) {
        super(sql, jdbcConfig, false, false);
        this.taxConfig = taxConfig;
        this.userExitsMetadataHelper = new UserExitsMetadataHelper(sql);
    }

    /**
     * Never throws SQLException or LogWriterException: both are logged and turned into a
     * transaction issue row, while other runtime exceptions still propagate. The order of steps is
     * fixed, and a failure stops the remaining steps.
     */
    @Override
    public void saveHistoricLog(Transaction transaction) {
        // The wrapper supplies the derived keys used by every table: the accounting date key, the
        // transaction date in days and the time in seconds.
        HistoricTransactionHeader historicHeader = new HistoricTransactionHeader(transaction.getHeader());
        try (Connection conn = getConnection()) {
            saveItemSalesFact(conn, historicHeader, transaction);
            saveTenderTransactionsFact(conn, historicHeader, transaction);
            saveTransactionPromotionsFact(conn, historicHeader, transaction);
            saveOptionalFiscalInfo(conn, historicHeader, transaction);
            userExitsMetadataHelper.insertMetadataList(conn, historicHeader, transaction.getUserExitsMetadata());
            mergeTransactionAudit(conn, historicHeader, transaction);
            // Committing only here keeps all fact rows of the transaction together, because a
            // failing step rolls the connection back before it throws.
            conn.commit();
        } catch (SQLException e) {
            // This branch also covers failures from getConnection, commit and the metadata helper,
            // which are not wrapped in LogWriterException.
            TransactionHeader h = transaction.getHeader();
            String message = String.format(
                    "Historic Log insert failed %d, store=%d, terminal=%d, transnum=%d [%s]",
                    historicHeader.getAccountingDateKey(),
                    h.getStoreId(),
                    h.getTerminalNumber(),
                    h.getTransactionNumber(),
                    e.getMessage());
            LOG.error(message, e);
            // The issue is written on a new connection, so it does not depend on the state of the
            // connection that just failed.
            insertTransactionIssues(historicHeader, message);
        } catch (LogWriterException e) {
            LOG.error(e.getMessage(), e);
            // Step failures already carry their own message, so it is stored as is.
            insertTransactionIssues(historicHeader, e.getMessage());
        }
    }

    /**
     * Records one ERROR-severity issue of subtype STORAGE_FAILED for the transaction key with the
     * given message, and commits it at once. If this insert fails it is only logged, so a storage
     * failure never escapes saveHistoricLog.
     */
    private void insertTransactionIssues(HistoricTransactionHeader historicTransactionHeader, String message) {
        final TransactionHeader header = historicTransactionHeader.getHeader();
        try (Connection conn = getConnection();
             PreparedStatement insertStmt = conn.prepareStatement(sql.getInsertTransactionIssues())) {
            int index = 1;
            insertStmt.setInt(index++, historicTransactionHeader.getAccountingDateKey());
            insertStmt.setInt(index++, header.getStoreId());
            insertStmt.setInt(index++, header.getTerminalNumber());
            insertStmt.setInt(index++, header.getTransactionNumber());
            insertStmt.setInt(index++, IssueType.ERROR.getSeverity());
            insertStmt.setString(index++, message);
            insertStmt.setInt(index, IssueSubtype.STORAGE_FAILED.getSubtypeKey());
            insertStmt.execute();
            conn.commit();
        } catch (SQLException e) {
            LOG.error(String.format("Unable to insert transaction issue accounting_date=%d store=%d, " +
                            "terminal=%d, transaction_number=%d, message=%s [%s]",
                    historicTransactionHeader.getAccountingDateKey(),
                    header.getStoreId(),
                    header.getTerminalNumber(),
                    header.getTransactionNumber(),
                    message,
                    e.getMessage()), e);
        }
    }

    /**
     * Writes one item_sales_fact row per PLU group, plus its commercial discount rows and an
     * optional VAT row that reuse the same transSequence to link back to it. For example, entries
     * with PLUs 100, 100 and 200 give two item rows, sequences 1 and 2. All three statements are
     * batched and run only after the loop.
     */
    private void saveItemSalesFact(
            final Connection conn,
            final HistoricTransactionHeader historicHeader,
            final Transaction transaction) throws LogWriterException, SQLException {
        final TransactionHeader header = transaction.getHeader();
        final Map<Long, List<ItemEntry>> itemsByPlu = ItemEntryGrouper.groupByPlu(transaction.getItems());
        final List<VatExemption> vatExemptions = transaction.getVatExemptions();
        // Stays null when the transaction has no VAT exemption list, and the lookup below checks
        // for that.
        Map<Long, List<VatExemption>> vatExemptionMap = null;
        if (vatExemptions != null) {
            vatExemptionMap = vatExemptions.stream().collect(groupingBy(VatExemption::getPlu));
        }
        // Also reported in the error message, showing how far the loop got before the failure.
        int transSequence = 1;
        try (PreparedStatement ps = conn.prepareStatement(sql.getInsertItemSalesFact());
             PreparedStatement discountsPs = conn.prepareStatement(sql.getInsertItemSalesDiscountsFact());
             PreparedStatement vatDiscountPs = conn.prepareStatement(sql.getInsertItemSalesVatDiscountFact());) {
            for (Entry<Long, List<ItemEntry>> entry : itemsByPlu.entrySet()) {
                List<ItemEntry> itemEntries = entry.getValue();
                // Assumes each group holds at least one entry; an empty list would make get()
                // throw NoSuchElementException.
                ItemEntry firstItemEntry = itemEntries.stream().findFirst().get();
                // The PLU of the first entry is the key for finding this group's VAT exemptions.
                Long plu = firstItemEntry.getPlu();
                int index = 1;
                //header columns
                index = prepareHeaderValues(ps, index, historicHeader, transSequence);
                // item_sales_fact required columns
                ps.setLong(index++, firstItemEntry.getItemcode());
                ps.setLong(index++, firstItemEntry.getBarcode());
                ps.setInt(index++, header.getOperator());
                // item_sales_fact nullable columns
                index = prepareManagerOverrideFields(ps, index, firstItemEntry.getManagerOverride());
                index = prepareFiscalNumberFields(ps, index, transaction.getFiscalNumber());
                index = prepareCustomerFields(ps, index, transaction.getCustomer());
                // item_sales_fact derived columns
                BigDecimal extendedPrice = ItemEntryAmountCalculator.calculateExtendedSalesAmount(itemEntries);
                ItemEntryAmountCalculator.Measure measure = ItemEntryAmountCalculator.calculateQtyOrWeightFromItemEntries(itemEntries);
                BigDecimal regularUnitPrice = ItemEntryAmountCalculator.calculateRegularUnitPrice(extendedPrice, measure);
                BigDecimal discountUnitPrice = ItemEntryAmountCalculator.calculateCommercialDiscountsUnitAmount(itemEntries, measure);
                BigDecimal netUnitPrice = regularUnitPrice.subtract(discountUnitPrice);
                ps.setBigDecimal(index++, regularUnitPrice);
                ps.setBigDecimal(index++, discountUnitPrice);
                ps.setBigDecimal(index++, netUnitPrice);
                // Continues with the quantity or weight, the extended amounts, tax and department
                // columns.
                index = prepareItemEntriesFields(ps, itemEntries, index, measure);
                // item_sales_fact columns for product indicator
                prepareProductIndicatorFields(ps, index, firstItemEntry.getIndicator());
                ps.addBatch();
                // item_sale_discounts_fact: optional
                List<CommercialDiscount> commercialDiscounts = itemEntries.stream().flatMap(ie -> ie.getCommercialDiscounts().stream()).collect(toList());
                saveCommercialDiscounts(discountsPs, historicHeader, transSequence, commercialDiscounts);
                // item_sale_vat_discounts_fact: optional
                if (vatExemptionMap != null && vatExemptionMap.containsKey(plu)) {
                    saveItemSalesVatDiscountFact(vatDiscountPs, historicHeader, transSequence, vatExemptionMap.get(plu));
                }
                transSequence++;
            }
            // Batches run after all groups are bound, item rows first and then the discount and
            // VAT rows that refer to them.
            ps.executeBatch();
            discountsPs.executeBatch();
            vatDiscountPs.executeBatch();
        } catch (SQLException e) {
            // Rolled back before wrapping, so no partial item data survives into the final commit.
            conn.rollback();
            throw new LogWriterException(
                    String.format("Item Sales Fact insert failed %d %d %d %d %d %s",
                            header.getAccountingDate(),
                            header.getStoreId(),
                            header.getTerminalNumber(),
                            header.getTransactionNumber(),
                            transSequence,
                            e.getMessage()), e);
        }
    }

    /**
     * Binds qty, weight, extended sales, discount and net amounts, then the tax and department,
     * and returns the next index. Tax is summed per entry as (extended price minus that entry's
     * discounts) at that entry's own resolved rate. For example, an entry priced 1000 with
     * discounts of 100 and 50 is taxed on 850.
     */
    private int prepareItemEntriesFields(final PreparedStatement ps,
                                         final List<ItemEntry> itemEntries,
                                         int index,
                                         final Measure measure) throws SQLException {
        BigDecimal extendedSalesAmount = calculateExtendedSalesAmount(itemEntries);
        BigDecimal extendedDiscountAmount = calculateExtendedCommercialDiscountsAmount(itemEntries);
        BigDecimal extendedNetAmount = AmountCalculator.calculateNetAmount(extendedSalesAmount,extendedDiscountAmount);
        ps.setBigDecimal(index++, measure.getQty());
        ps.setBigDecimal(index++, measure.getWeight());
        ps.setBigDecimal(index++, extendedSalesAmount);
        ps.setBigDecimal(index++, extendedDiscountAmount);
        ps.setBigDecimal(index++, extendedNetAmount);
        // Tax is summed entry by entry, because entries in one group may resolve to different tax
        // rates.
        BigDecimal taxAmount = BigDecimal.ZERO;
        for (ItemEntry itemEntry : itemEntries) {
            BigDecimal taxPlanRate = TaxAmountHelper.resolveTaxRate(itemEntry, taxConfig);
            BigDecimal itemDiscount = new BigDecimal(itemEntry.getCommercialDiscounts()
                    .stream()
                    .mapToLong(CommercialDiscount::getAmount)
                    .sum());
            final BigDecimal itemNetAmount = new BigDecimal(itemEntry.getExtendedPrice())
                    .subtract(itemDiscount);
            taxAmount = taxAmount.add(calculateTaxTotal(itemNetAmount, taxPlanRate));
        }
        ps.setBigDecimal(index++, taxAmount);
        // The department number is taken from the first entry of the group.
        ps.setInt(index++, itemEntries.get(0).getDepartmentNumber());
        return index;
    }

    /**
     * Writes eight indicator columns, each boolean as "T" or "F". The final set leaves index
     * unchanged because nothing follows it.
     */
    private void prepareProductIndicatorFields(final PreparedStatement ps, int index, final ProductIndicator indicator) throws SQLException {
        ps.setInt(index++, indicator.getRecordTypeId());
        ps.setInt(index++, indicator.getInputMethodTypeId());
        ps.setString(index++, indicator.getManualPriceEntered() ? "T" : "F");
        ps.setString(index++, indicator.getManualQtyOrWeightEntered() ? "T" : "F");
        ps.setString(index++, indicator.getCancelKeyPressed() ? "T" : "F");
        ps.setString(index++, indicator.getRefundKeyPressed() ? "T" : "F");
        ps.setString(index++, indicator.getNegativePriceDueToDeal() ? "T" : "F");
        ps.setString(index, indicator.getRequiresOverride() ? "T" : "F");
    }

    /**
     * Adds one batched row per distinct (disgroup, promotion id, rule id) within a single item
     * group. The header parts and transSequence in the key are constant in one call. For example,
     * discounts (1,7,2,30), (1,7,2,20) and (1,8,1,10) give two rows with amounts 50 and 10.
     * Descriptive columns come from the first discount of each group.
     */
    private void saveCommercialDiscounts(final PreparedStatement discountsPs,
                                         final HistoricTransactionHeader historicHeader,
                                         int transSequence, List<CommercialDiscount> commercialDiscounts) throws SQLException {
        final int accountingDate = historicHeader.getAccountingDateKey();
        final TransactionHeader header = historicHeader.getHeader();
        final int storeId = header.getStoreId();
        final int terminalNumber = header.getTerminalNumber();
        final int transactionNumber = header.getTransactionNumber();
        Map<String, List<CommercialDiscount>> groupedDiscounts = commercialDiscounts.stream()
                .collect(groupingBy(d -> accountingDate + "," + storeId + "," + terminalNumber + "," + transactionNumber
                        + "," + transSequence + "," + d.getDisgroup() + "," + d.getPromotionId() + "," + d.getPromotionRuleId()));

        for (Map.Entry<String, List<CommercialDiscount>> entry : groupedDiscounts.entrySet()) {
            List<CommercialDiscount> discountList = entry.getValue();
            CommercialDiscount firstCommercialDiscount = discountList.get(0);
            int discountIndex = 1;
            discountsPs.setInt(discountIndex++, accountingDate);
            discountsPs.setInt(discountIndex++, storeId);
            discountsPs.setInt(discountIndex++, terminalNumber);
            discountsPs.setInt(discountIndex++, transactionNumber);
            discountsPs.setInt(discountIndex++, transSequence);
            //derived disc group, promotion id, promo rule id
            discountsPs.setInt(discountIndex++, firstCommercialDiscount.getDisgroup());
            discountsPs.setInt(discountIndex++, firstCommercialDiscount.getPromotionId());
            discountsPs.setInt(discountIndex++, firstCommercialDiscount.getPromotionRuleId());
            //promo rule type code
            discountsPs.setInt(discountIndex++, firstCommercialDiscount.getPromotionRuleTypeCode());
            // A missing provider is stored as 0, not NULL.
            discountsPs.setInt(discountIndex++, firstCommercialDiscount.getProviderId() != null ? firstCommercialDiscount.getProviderId() : 0);
            discountsPs.setLong(discountIndex++, firstCommercialDiscount.getApplicableCode());
            //discount amount is the summed total of all grouped discounts
            long discountsAmount = discountList.stream().mapToLong(CommercialDiscount::getAmount).sum();
            discountsPs.setLong(discountIndex++, discountsAmount);

            discountsPs.setInt(discountIndex++, firstCommercialDiscount.getSegment() != null ? firstCommercialDiscount.getSegment() : 0);

            // Null bases are skipped, so a group whose bases are all null stores 0.
            long discountBaseAmount = discountList.stream().filter(c->c.getDiscountBase()!=null).mapToLong(CommercialDiscount::getDiscountBase).sum();
            discountsPs.setLong(discountIndex++, discountBaseAmount);

            // A missing cost center is stored as an empty string.
            discountsPs.setString(discountIndex, firstCommercialDiscount.getCostCenter() != null ? firstCommercialDiscount.getCostCenter().toString() : "");

            // Only batched here; saveItemSalesFact runs the batch after all groups.
            discountsPs.addBatch();
        }
    }


    /**
     * Adds one batched row per item group, summing qty, discount and net across every exemption
     * for that PLU. For example, exemptions with qty 1 and 2 and discounts 30 and 60 store qty 3
     * and discount 90.
     */
    private void saveItemSalesVatDiscountFact(
            final PreparedStatement vatDiscountPs,
            final HistoricTransactionHeader historicHeader,
            int transSequence,
            final List<VatExemption> vatExemptions) throws SQLException {
        int vatDiscountIndex = 1;
        vatDiscountPs.setInt(vatDiscountIndex++, historicHeader.getAccountingDateKey());
        TransactionHeader header = historicHeader.getHeader();
        vatDiscountPs.setInt(vatDiscountIndex++, header.getStoreId());
        vatDiscountPs.setInt(vatDiscountIndex++, header.getTerminalNumber());
        vatDiscountPs.setInt(vatDiscountIndex++, header.getTransactionNumber());
        vatDiscountPs.setInt(vatDiscountIndex++, transSequence);
        int qtyAmount = vatExemptions.stream().mapToInt(VatExemption::getQty).sum();
        vatDiscountPs.setInt(vatDiscountIndex++, qtyAmount);
        long discountAmount = vatExemptions.stream().mapToLong(VatExemption::getDiscountAmount).sum();
        vatDiscountPs.setLong(vatDiscountIndex++, discountAmount);
        long netAmount = vatExemptions.stream().mapToLong(VatExemption::getNetAmount).sum();
        vatDiscountPs.setLong(vatDiscountIndex, netAmount);
        vatDiscountPs.addBatch();
    }

    /**
     * Writes one tender row per TenderKey group, running each row at once rather than in a batch.
     * The change amount goes only on the first group whose type variety matches the change; every
     * other row gets zero change. If no group matches, an extra change-only row is added. For
     * example, with groups of types 1 and 3 and change of type 5, rows 1 and 2 carry zero change
     * and row 3 holds the change.
     */
    private void saveTenderTransactionsFact(
            final Connection conn,
            final HistoricTransactionHeader historicHeader,
            final Transaction transaction) throws LogWriterException, SQLException {
        final TransactionHeader header = transaction.getHeader();
        final Map<TenderKey, List<Tender>> groupedTenders = groupByTenderKey(transaction.getTenders());
        final TenderChange change = transaction.getTenderChange();
        // Starts true when there is no change, so the change-only row is skipped in that case.
        boolean changeAssigned = change == null;
        int transSequence = 1;
        try (PreparedStatement ps = conn.prepareStatement(sql.getInsertTenderTransactionsFact())) {
            for (Entry<TenderKey, List<Tender>> entry : groupedTenders.entrySet()) {
                final List<Tender> tenders = entry.getValue();
                final TenderKey tenderKey = entry.getKey();
                int index = 1;
                //header columns
                index = prepareHeaderValues(ps, index, historicHeader, transSequence++);
                // tender_transaction_fact required columns
                ps.setInt(index++, header.getOperator());
                // tender_transaction_fact nullable columns
                index = prepareManagerOverrideFields(ps, index, tenders.get(0).getManagerOverride());
                index = prepareFiscalNumberFields(ps, index, transaction.getFiscalNumber());
                index = prepareCustomerFields(ps, index, transaction.getCustomer());
                ps.setInt(index++, tenderKey.getTypeVariety());
                ps.setInt(index++, tenderKey.getEntityCode());
                // Franchise, banking product code and auth number come from the first tender of
                // the group, with null stored as "".
                ps.setString(index++, getString(tenders.get(0).getFranchise()));
                ps.setString(index++, getString(tenders.get(0).getBankingProductCode()));
                ps.setString(index++, getString(tenders.get(0).getAuthNumber()));
                ps.setString(index++, tenderKey.getAccount());
                final BigDecimal grossAmount = TenderAmountCalculator.calculateTenderGrossAmount(tenders);
                ps.setBigDecimal(index++, grossAmount);
                // tender change amount applies only to the tender type for which change is given
                if (!changeAssigned && change.getTypeVariety() == tenderKey.getTypeVariety()) {
                    // Set before binding, so a later group of the same type variety gets zero
                    // change.
                    changeAssigned = true;
                    final BigDecimal changeAmount = new BigDecimal(change.getAmount());
                    ps.setBigDecimal(index++, changeAmount);
                    ps.setBigDecimal(index, AmountCalculator.calculateNetAmount(grossAmount, changeAmount));
                } else {
                    ps.setBigDecimal(index++, BigDecimal.ZERO);
                    ps.setBigDecimal(index, AmountCalculator.calculateNetAmount(grossAmount, BigDecimal.ZERO));
                }
                ps.execute();
            }
            // Reached only when change exists but no tender group had its type variety.
            if (!changeAssigned) {
                int index = 1;
                //header columns
                index = prepareHeaderValues(ps, index, historicHeader, transSequence++);
                // tender_transaction_fact required columns
                ps.setInt(index++, header.getOperator());
                // tender_transaction_fact nullable columns
                index = prepareManagerOverrideFields(ps, index, null);
                index = prepareFiscalNumberFields(ps, index, transaction.getFiscalNumber());
                index = prepareCustomerFields(ps, index, transaction.getCustomer());
                // Placeholder values fill the entity, the four string columns and a zero gross
                // amount, keeping the same column layout as tender rows.
                ps.setInt(index++, change.getTypeVariety());
                ps.setInt(index++, 0);
                ps.setString(index++, "");
                ps.setString(index++, "");
                ps.setString(index++, "");
                ps.setString(index++, "");
                ps.setInt(index++, 0);
                final BigDecimal changeAmount = new BigDecimal(change.getAmount());
                ps.setBigDecimal(index++, changeAmount);
                ps.setBigDecimal(index, AmountCalculator.calculateNetAmount(BigDecimal.ZERO, changeAmount));
                ps.execute();
            }
        } catch (SQLException e) {
            conn.rollback();
            // The cause keeps the SQL error; the message names only the table.
            throw new LogWriterException("Tender Transactions Fact insert failed", e);
        }
    }

    /**
     * Writes one transactions_promotion_fact row per DiscountKey group, each run at once. An empty
     * Optional means nothing is prepared or written. The promotion and rule ids come from the key;
     * the other attributes come from the group's first discount, and the amounts come from
     * DiscountAmountCalculator over the whole group.
     */
    private void saveTransactionPromotionsFact(
            final Connection conn,
            final HistoricTransactionHeader historicHeader,
            final Transaction transaction) throws LogWriterException, SQLException {
        final TransactionHeader header = transaction.getHeader();
        final Optional<Map<DiscountKey, List<TransactionDiscount>>> groupedDiscounts =
                groupByDiscountKey(transaction.getTransactionDiscounts());
        int transSequence = 1;
        if (groupedDiscounts.isPresent()) {
            try (PreparedStatement ps = conn.prepareStatement(sql.getInsertTransactionPromotionsFact())) {
                for (Entry<DiscountKey, List<TransactionDiscount>> entry : groupedDiscounts.get().entrySet()) {
                    int index = 1;
                    //header columns
                    index = prepareHeaderValues(ps, index, historicHeader, transSequence++);
                    // transactions_promotion_fact required columns
                    ps.setInt(index++, header.getOperator());
                    // transactions_promotion_fact nullable columns
                    index = prepareManagerOverrideFields(ps, index, null);
                    index = prepareFiscalNumberFields(ps, index, transaction.getFiscalNumber());
                    index = prepareCustomerFields(ps, index, transaction.getCustomer());
                    List<TransactionDiscount> discounts = entry.getValue();
                    // The null checks below guard against a null first element; each such column
                    // then falls back to 0 or "".
                    TransactionDiscount transactionDiscount = discounts.get(0);
                    ps.setInt(index++, entry.getKey().getPromotionId());
                    ps.setInt(index++, entry.getKey().getPromotionRuleId());
                    ps.setInt(index++, transactionDiscount != null ? getInt(transactionDiscount.getDisgroup()) : 0);
                    ps.setBigDecimal(index++, DiscountAmountCalculator.calculateExtendedDiscountAmount(discounts));
                    ps.setInt(index++, transactionDiscount != null ? getInt(transactionDiscount.getSegment()) : 0);
                    ps.setBigDecimal(index++, DiscountAmountCalculator.calculateDiscountBase(discounts));
                    ps.setBigDecimal(index++, DiscountAmountCalculator.calculateDueValue(discounts));
                    ps.setInt(index++, transactionDiscount != null ? getInt(transactionDiscount.getTypeVariety()) : 0);
                    ps.setInt(index++, transactionDiscount != null ? getInt(transactionDiscount.getEntityCode()) : 0);
                    ps.setInt(index++, transactionDiscount != null ? getInt(transactionDiscount.getStartBinRange()) : 0);
                    ps.setInt(index++, transactionDiscount != null ? getInt(transactionDiscount.getEndBinRange()) : 0);
                    ps.setString(index, transactionDiscount != null ? getString(transactionDiscount.getCostCenter()) : "");
                    ps.execute();
                }
            } catch (SQLException e) {
                conn.rollback();
                throw new LogWriterException("Transactions Promotions Fact insert failed", e);
            }
        }
    }

    private void saveOptionalFiscalInfo(
            final Connection conn,
            final HistoricTransactionHeader historicHeader,
            final Transaction transaction)
            throws LogWriterException, SQLException {
        FiscalNumber fiscalInfo = transaction.getFiscalNumber();
        Customer customer = transaction.getCustomer();
        CustomerMetadata customerMetadata = transaction.getCustomerMetadata();

        // Without a fiscal number, no fiscal metadata row is written.
        if (fiscalInfo != null) {
            try (PreparedStatement ps = conn.prepareStatement(sql.getInsertFiscalMetadata())) {
                final TransactionHeader header = transaction.getHeader();
                int index = 1;
                ps.setInt(index++, historicHeader.getAccountingDateKey());
                ps.setInt(index++, header.getStoreId());
                ps.setInt(index++, header.getTerminalNumber());
                ps.setInt(index++, header.getTransactionNumber());
                Boolean taxExempt = fiscalInfo.getTaxExempt();
                // A null flag is stored as "F", the same as false; the other flags below follow
                // this rule.
                ps.setString(index++, taxExempt != null && taxExempt ? "T" : "F");
                CharSequence prefix = fiscalInfo.getPrefix();
                setNullableString(ps, index++, prefix != null ? prefix.toString() : null);
                setNullableLongPrimitive(ps, index++, fiscalInfo.getSequence());
                setNullableLong(ps, index++, fiscalInfo.getRangeStart());
                setNullableLong(ps, index++, fiscalInfo.getRangeEnd());
                setNullableLong(ps, index++, fiscalInfo.getResolution());
                setNullableLocalDate(ps, index++, fiscalInfo.getResolutionDate());
                setNullableLocalDate(ps, index++, fiscalInfo.getExpirationDate());
                Boolean isElectronicInvoice = fiscalInfo.getIsElectronicInvoice();
                ps.setString(index++, isElectronicInvoice != null && isElectronicInvoice ? "T" : "F");
                Boolean isCollection = fiscalInfo.getIsCollection();
                ps.setString(index++, isCollection != null && isCollection ? "T" : "F");
                Boolean isCredit = fiscalInfo.getIsCredit();
                ps.setString(index++, isCredit != null && isCredit ? "T" : "F");
                // Missing customer metadata gives 0 for the email id and document type id, but
                // null for the email text.
                setNullableLongPrimitive(ps, index++, customerMetadata !=null && customerMetadata.getCustomerEmailId() != null ? customerMetadata.getCustomerEmailId() : 0L);
                setNullableString(ps, index++, customerMetadata !=null && customerMetadata.getCustomerEmail() != null ? customerMetadata.getCustomerEmail().toString() : null);
                setNullableInt(ps,index++, customerMetadata !=null && customerMetadata.getCustomerDocumentTypeId() != null ? customerMetadata.getCustomerDocumentTypeId() : 0);
                setNullableString(ps, index++, customer != null && customer.getCustomerDocumentType() != null ? customer.getCustomerDocumentType().toString() : null);
                setNullableString(ps, index, transaction.getOrderNumber() != null ? transaction.getOrderNumber().toString() : null);
                ps.execute();
            } catch (SQLException e) {
                // Logged here with the customer and again by saveHistoricLog, which logs the
                // wrapped exception.
                LOG.error(String.format("Optional fiscal info error %s customer %s", e.getMessage(), customer), e);
                conn.rollback();
                throw new LogWriterException(String.format("Optional fiscal info failed for %s, %s.", fiscalInfo, e.getMessage()), e);
            }
        }
    }

    /**
     * Upserts one audit row per transaction key with the formatted time, type, source and net
     * tendered amount. The amount is AmountCalculator.calculateNetAmount of the gross of all
     * tenders and the change. intValue drops any fraction and, beyond int range, keeps only the
     * low-order 32 bits.
     */
    private void mergeTransactionAudit(
            final Connection conn,
            final HistoricTransactionHeader historicTransactionHeader,
            final Transaction transaction)
            throws LogWriterException, SQLException {
        final TransactionHeader header = historicTransactionHeader.getHeader();
        // Uses every tender of the transaction ungrouped, unlike the per-group tender rows.
        final BigDecimal tenderGrossAmount = TenderAmountCalculator.calculateTenderGrossAmount(transaction.getTenders());
        final BigDecimal changeAmount = calculateChangeAmount(transaction);
        try (PreparedStatement mergeStmt = conn.prepareStatement(sql.getMergeTransactionAudit())) {
            int index = 1;
            mergeStmt.setInt(index++, historicTransactionHeader.getAccountingDateKey());
            mergeStmt.setInt(index++, header.getStoreId());
            mergeStmt.setInt(index++, header.getTerminalNumber());
            mergeStmt.setInt(index++, header.getTransactionNumber());
            mergeStmt.setString(index++, getTransactionTime(header).format(transactionTimeFormat));
            mergeStmt.setInt(index++, header.getTransactionType());
            mergeStmt.setInt(index++, header.getSource());
            mergeStmt.setInt(index, AmountCalculator.calculateNetAmount(tenderGrossAmount, changeAmount).intValue());
            mergeStmt.execute();
        } catch (SQLException e) {
            conn.rollback();
            throw new LogWriterException(
                    String.format("TransactionAudit save failed %d store=%d terminal=%d transnum=%d %s",
                            historicTransactionHeader.getAccountingDateKey(),
                            header.getStoreId(),
                            header.getTerminalNumber(),
                            header.getTransactionNumber(),
                            e.getMessage()), e);
        }
    }

    /**
     * Gives zero when the transaction has no change, so the audit net uses the tenders alone.
     */
    private BigDecimal calculateChangeAmount(Transaction transaction) {
        return (transaction.getTenderChange() != null) ?
                new BigDecimal(transaction.getTenderChange().getAmount()) : BigDecimal.ZERO;
    }

    /**
     * Binds the seven shared key and date columns and returns index plus 7. Starting at 1 it
     * returns 8, where each fact row's own columns begin.
     */
    private int prepareHeaderValues(final PreparedStatement ps,
                                    int index,
                                    final HistoricTransactionHeader historicHeader,
                                    int transSequence) throws SQLException {
        ps.setInt(index++, historicHeader.getAccountingDateKey());
        TransactionHeader header = historicHeader.getHeader();
        ps.setInt(index++, header.getStoreId());
        ps.setInt(index++, header.getTerminalNumber());
        ps.setInt(index++, header.getTransactionNumber());
        ps.setInt(index++, transSequence);
        ps.setInt(index++, historicHeader.getTransactionDateDays());
        ps.setInt(index++, historicHeader.getTransactionDateTimeSeconds());
        return index;
    }

    /**
     * Two columns, override and reason code, both 0 when there is no override.
     */
    private int prepareManagerOverrideFields(PreparedStatement ps, int index, ManagerOverride managerOverride) throws SQLException {
        ps.setInt(index++, managerOverride != null ? managerOverride.getOverride() : 0);
        ps.setInt(index++, managerOverride != null ? managerOverride.getReasonCode() : 0);
        return index;
    }

    /**
     * Binds the prefix and sequence columns, giving "" and 0 when there is no fiscal number.
     */
    private int prepareFiscalNumberFields(PreparedStatement ps, int index, FiscalNumber fiscalNumber) throws SQLException {
        ps.setString(index++, fiscalNumber != null ? getString(fiscalNumber.getPrefix()) : "");
        ps.setLong(index++, fiscalNumber != null ? fiscalNumber.getSequence() : 0L);
        return index;
    }

    /**
     * Binds the loyalty card and document number columns, giving "" for each when there is no
     * customer.
     */
    private int prepareCustomerFields(PreparedStatement ps, int index, Customer customer) throws SQLException {
        ps.setString(index++, customer != null ? getString(customer.getLoyaltyCardNumber()) : "");
        ps.setString(index++, customer != null ? getString(customer.getCustomerDocumentNumber()) : "");
        return index;
    }

    /**
     * Turns null into "" for the string columns that are written as empty rather than NULL.
     */
    private String getString(CharSequence charSequence) {
        return charSequence != null ? charSequence.toString() : "";
    }

    /**
     * Turns a null Integer into 0 for the promotion columns.
     */
    private int getInt(Integer number){
        return number != null ? number : 0;
    }
}
