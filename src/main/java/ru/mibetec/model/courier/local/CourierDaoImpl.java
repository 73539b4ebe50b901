/*
 * Stores and loads courier rows for CourierDao in the couriers table of a Room database. insert
 * writes one CourierWithRelations through an INSERT OR REPLACE adapter whose bind step fills 101
 * placeholders in the order of its column list. deleteById runs a reusable DELETE statement.
 * loadAll reads every row and rebuilds the entity, its embedded parts, the contracts statistics
 * and the device status. Writing and reading use the same converter instances held in fields, so
 * the text bind stores for a type is the text loadAll parses back.
 */
package ru.mibetec.model.courier.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.converter.BigDecimalConverter;
import app.core.converter.IsoDateTimeCodec;
import app.core.converter.LocalDateFormatter;
import app.core.converter.StringListJsonCodec;

import com.zenberel.delivery.model.balance.local.Balance;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import ru.mibetec.model.courier.local.converters.AchievementsListConverter;
import ru.mibetec.model.courier.local.converters.BalancesListConverter;
import ru.mibetec.model.courier.local.converters.CourierStatusConverter;
import ru.mibetec.model.courier.local.converters.DeviceStatusConverter;
import ru.mibetec.model.courier.local.converters.PhotoConverter;
import ru.mibetec.model.courier.local.converters.QuarantineConverter;
import ru.mibetec.model.courier.local.converters.RecommendersListConverter;
import ru.mibetec.model.courier.local.converters.RequisiteConverters;
import ru.mibetec.model.courier.local.converters.RussianSelfEmployedStatusConverter;
import ru.mibetec.model.courier.local.converters.ScreenConverter;
import ru.mibetec.model.courier.local.converters.VehicleConverter;
import ru.mibetec.model.courier.local.models.Achievement;
import ru.mibetec.model.courier.local.models.Ban;
import ru.mibetec.model.courier.local.models.ContractsStatistics;
import ru.mibetec.model.courier.local.models.CourierEntity;
import ru.mibetec.model.courier.local.models.CourierWithRelations;
import ru.mibetec.model.courier.local.models.DeviceStatus;
import ru.mibetec.model.courier.local.models.MainScreen;
import ru.mibetec.model.courier.local.models.Photo;
import ru.mibetec.model.courier.local.models.Quarantine;
import ru.mibetec.model.courier.local.models.Recommender;
import ru.mibetec.model.courier.local.models.ReferralStatistics;
import ru.mibetec.model.courier.local.models.Reminder;
import ru.mibetec.model.courier.local.models.Requisite;
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus;
import ru.mibetec.model.courier.local.models.Statistics;
import ru.mibetec.model.courier.local.models.VacsPaymentData;
import ru.mibetec.model.courier.local.models.Vehicle;

/**
 * Room-backed CourierDao over table couriers. One row holds the courier entity with its embedded
 * parts (ban_, recruiter_statistics_, statistics_, vacs_, reminder_), the device status and the
 * contracts statistics (contracts_statistics_). Lists and enums are stored as text through the
 * converters below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourierDaoImpl extends CourierDao {
  // The database every statement and query here runs against; insert and deleteById open their
  // transactions on it, and loadAll queries through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call; it prepares the INSERT OR
  // REPLACE text from createQuery and calls bind for the row being saved.
  private final EntityInsertionAdapter<CourierWithRelations> __insertionAdapterOfCourierWithRelations;

  // Reusable DELETE statement: deleteById acquires it, binds the id and releases it afterwards, so
  // the next call can take the same compiled statement again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Turns the wrapper's DeviceStatus into the text of the deviceStatus column and back. On read
  // the value is required: a NULL column, or a null result from fromJson, makes loadAll throw
  // IllegalStateException.
  private final DeviceStatusConverter __deviceStatusConverter = new DeviceStatusConverter();

  // Converts the courier status for the status column. Status is required on read, so a row whose
  // status text converts to null stops loadAll with IllegalStateException.
  private final CourierStatusConverter __courierStatusConverter = new CourierStatusConverter();

  // Used only for dateOfBirth: format on write, parse on read. loadAll calls parse even for a NULL
  // column and passes its result to the entity without a check, so the birth date is optional.
  private final LocalDateFormatter __localDateFormatter = new LocalDateFormatter();

  // JSON text for the five List<String> columns: maskedBankCardNumbers, bankCardIntegrationCodes,
  // rawEditableFields, rawHiddenFields and visibleMapLayers. Each of the five is required on read,
  // so a NULL in any of them makes loadAll throw.
  private final StringListJsonCodec __stringListJsonCodec = new StringListJsonCodec();

  // Amounts are kept as text through this converter in six columns: balanceLicHoldAmount,
  // ban_debt, the two statistics_ earnings and the two contracts_statistics_ earnings. The last
  // four are required on read; balanceLicHoldAmount and ban_debt may stay null.
  private final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

  // Formats and parses registeredDate and banEndTime. loadAll hands the column text, NULL
  // included, straight to parseDateTime and keeps the result without a check, so both dates are
  // optional.
  private final IsoDateTimeCodec __isoDateTimeCodec = new IsoDateTimeCodec();

  // Converts the self-employed status column. It is required on read: a NULL column or a null
  // result from fromJson makes loadAll throw IllegalStateException.
  private final RussianSelfEmployedStatusConverter __russianSelfEmployedStatusConverter = new RussianSelfEmployedStatusConverter();

  // Achievements list stored as one text column; required on read, so a NULL column makes loadAll
  // throw.
  private final AchievementsListConverter __achievementsListConverter = new AchievementsListConverter();

  // Recommenders list stored as one text column; required on read like the achievements.
  private final RecommendersListConverter __recommendersListConverter = new RecommendersListConverter();

  // Photos list stored as one text column; required on read, so a NULL column makes loadAll throw.
  private final PhotoConverter __photoConverter = new PhotoConverter();

  // Balances list stored as one text column; required on read like the other lists.
  private final BalancesListConverter __balancesListConverter = new BalancesListConverter();

  // Converts defaultMainScreen. loadAll calls toScreen without a NULL guard and then checks its
  // result, so whatever toScreen gives for a NULL column decides whether the row loads or loadAll
  // throws.
  private final ScreenConverter __screenConverter = new ScreenConverter();

  // Converts the quarantine column; its read result is passed to the entity unchecked, so
  // quarantine may be absent.
  private final QuarantineConverter __quarantineConverter = new QuarantineConverter();

  // Vehicles list stored as one text column; required on read, so a NULL column makes loadAll
  // throw.
  private final VehicleConverter __vehicleConverter = new VehicleConverter();

  // Requisites list stored as one text column; required on read like the vehicles.
  private final RequisiteConverters __requisiteConverters = new RequisiteConverters();

  // Only prepares the insert adapter and the DELETE statement against the given database; neither
  // touches the table until insert or deleteById runs.
  public CourierDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the SQL text from createQuery with bind, which copies one
    // CourierWithRelations into the placeholders each time insert is called.
    this.__insertionAdapterOfCourierWithRelations = new EntityInsertionAdapter<CourierWithRelations>(__db) {
      // The column list fixes the placeholder order that bind follows. Adding, removing or moving
      // a column means changing this text and the matching bind indexes together; the 101 question
      // marks must stay equal to the 101 columns, or bind writes values into the wrong columns or
      // the statement fails.
      @Override
      public String createQuery() {
        // One row per courier id; saving the same courier again replaces the row.
        return "INSERT OR REPLACE INTO `couriers` (`deviceStatus`,`id`,`status`,`databaseId`,`email`,`isEmailVerified`,`working`,`name`,`surname`,`middleName`,`address`,`addressPostalIndex`,`regionId`,`phone`,`passportNumber`,`passportAddress`,`passportPostalIndex`,`dateOfBirth`,`inn`,`bankId`,`bankAccount`,`maskedBankCardNumbers`,`hasActiveTimeslots`,`isBankIntegrationEnabled`,`isBankIntegrationAllowed`,`rating`,`calculatedRating`,`balanceLicHoldAmount`,`statusReadableName`,`registeredDate`,`ogrn`,`isRequestCallAllowed`,`bankCardIntegrationCodes`,`bankAccountNumber`,`withdrawalBankId`,`appReferralLink`,`isRouteExists`,`isTimeslotsEnabled`,`isServiceLocalZoneCourier`,`isOrderBatchesEnabled`,`isOrderListTabHidden`,`isSingleTapBookingEnabled`,`unseenTimeSlotDaysCount`,`shouldShowCompletedContractsCount`,`completedContractsCount`,`russianSelfEmployedStatus`,`sberbankCodLogin`,`sberbankCodPassword`,`timeSlotVisibilityDaysCount`,`banTitle`,`banDetails`,`banContact`,`banEndTime`,`ban_reason`,`ban_debt`,`promoCode`,`earningsIncreasedPercent`,`rawEditableFields`,`rawHiddenFields`,`achievements`,`recommenders`,`photos`,`balances`,`defaultMainScreen`,`tapToGoAccessCode`,`isSelfieEnabled`,`isStatisticsHidden`,`hasBicycle`,`isBackpackSectionAvailable`,`isBackpackPublicOfferAccepted`,`recruiter_statistics_registeredCouriersCount`,`recruiter_statistics_completedOrdersCouriersCount`,`recruiter_statistics_completedFiveOrdersCouriersCount`,`statistics_ordersCashlessCount`,`statistics_totalOrdersCount`,`statistics_iBoxOrdersCount`,`statistics_earnedAllTime`,`statistics_earnedAllTimePoints`,`vehicleTypeId`,`vacs_vacsBankName`,`vacs_vacsAccountNumber`,`reminder_text`,`reminder_important`,`quarantine`,`taxiModeActivityRating`,`isWorkingInTaxiMode`,`isTaxiModeAutoAssignEnabled`,`isTaxiModeAutoAssignSettable`,`isPartnerCourier`,`visibleMapLayers`,`localeCode`,`isAgreedToReceiveMarketingNotifications`,`vehicles`,`requisites`,`contracts_statistics_completedContractsCount`,`contracts_statistics_cancelledContractsCount`,`contracts_statistics_recentDaysNumber`,`contracts_statistics_recentCompletedContractsCount`,`contracts_statistics_recentCancelledContractsCount`,`contracts_statistics_recentEarningsInContractsAmount`,`contracts_statistics_totalEarningsInContractsAmount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 101 from one CourierWithRelations. Nullable text uses bindNull or
      // bindString, booleans become 1 or 0, and converted values are bound as text, or as NULL
      // when the converter returns null. statistics and contractsStatistics are read here without
      // a null check, so both have to be present for the insert to succeed.
      @Override
      public void bind(SupportSQLiteStatement stmt, CourierWithRelations value) {
        // The embedded parts are taken out once here. Ban, recruiter statistics, vacs data and
        // reminder are each checked for null before their columns are bound; statistics is not.
        final CourierEntity _entity = value.getEntity();
        final ContractsStatistics _contractsStatistics = value.getContractsStatistics();
        final ReferralStatistics _recruiterStatistics = _entity.getRecruiterStatistics();
        final Statistics _statistics = _entity.getStatistics();
        final VacsPaymentData _vacsPaymentData = _entity.getVacsPaymentData();
        final Reminder _reminder = _entity.getReminder();
        final Ban _ban = _entity.getBan();
        // Device status comes from the wrapper, not from the entity, and is bound first because
        // deviceStatus heads the column list.
        final String _tmp_1 = __deviceStatusConverter.toJson(value.getDeviceStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp_1);
        }
        // id and databaseId are plain ints and are bound without a null check.
        stmt.bindLong(2, _entity.getId());
        final String _tmp_2 = __courierStatusConverter.toJson(_entity.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        stmt.bindLong(4, _entity.getDatabaseId());
        if (_entity.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _entity.getEmail());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. loadAll turns any
        // non-zero value back into true, so a stored 2 would also read as true.
        stmt.bindLong(6, _entity.isEmailVerified() ? 1 : 0);
        stmt.bindLong(7, _entity.getWorking() ? 1 : 0);
        if (_entity.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _entity.getName());
        }
        if (_entity.getSurname() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _entity.getSurname());
        }
        if (_entity.getMiddleName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _entity.getMiddleName());
        }
        if (_entity.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _entity.getAddress());
        }
        if (_entity.getAddressPostalIndex() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _entity.getAddressPostalIndex());
        }
        stmt.bindLong(13, _entity.getRegionId());
        if (_entity.getPhone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _entity.getPhone());
        }
        if (_entity.getPassportNumber() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _entity.getPassportNumber());
        }
        if (_entity.getPassportAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _entity.getPassportAddress());
        }
        if (_entity.getPassportPostalIndex() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _entity.getPassportPostalIndex());
        }
        // The birth date is bound as the formatter's text, or as NULL when format returns null.
        final String _tmp_3 = __localDateFormatter.format(_entity.getDateOfBirth());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        if (_entity.getInn() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _entity.getInn());
        }
        if (_entity.getBankId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _entity.getBankId());
        }
        if (_entity.getBankAccount() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _entity.getBankAccount());
        }
        // Each list is bound as the codec's JSON text. If the codec returned null here, the row
        // would be written with NULL and loadAll would later throw IllegalStateException on it,
        // since all five string-list columns are required on read.
        final String _tmp_4 = __stringListJsonCodec.toJsonString(_entity.getMaskedBankCardNumbers());
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_4);
        }
        stmt.bindLong(23, _entity.getHasActiveTimeslots() ? 1 : 0);
        stmt.bindLong(24, _entity.isBankIntegrationEnabled() ? 1 : 0);
        stmt.bindLong(25, _entity.isBankIntegrationAllowed() ? 1 : 0);
        // The rating is a nullable Double, so NULL stays distinct from 0.0; loadAll gives null
        // only when the column is NULL.
        if (_entity.getRating() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, _entity.getRating());
        }
        if (_entity.getCalculatedRating() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, _entity.getCalculatedRating());
        }
        // Converted to text by the BigDecimal converter; a null amount binds NULL, and loadAll
        // accepts that for this column.
        final String _tmp_5 = __bigDecimalConverter.fromBigDecimal(_entity.getBalanceLicHoldAmount());
        if (_tmp_5 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_5);
        }
        if (_entity.getStatusReadableName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _entity.getStatusReadableName());
        }
        final String _tmp_6 = __isoDateTimeCodec.formatDateTime(_entity.getRegisteredDate());
        if (_tmp_6 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_6);
        }
        if (_entity.getOgrn() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _entity.getOgrn());
        }
        stmt.bindLong(32, _entity.isRequestCallAllowed() ? 1 : 0);
        final String _tmp_7 = __stringListJsonCodec.toJsonString(_entity.getBankCardIntegrationCodes());
        if (_tmp_7 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_7);
        }
        if (_entity.getBankAccountNumber() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _entity.getBankAccountNumber());
        }
        // A nullable Integer bound as long; NULL means no withdrawal bank id, and loadAll reads it
        // back as null.
        if (_entity.getWithdrawalBankId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _entity.getWithdrawalBankId());
        }
        if (_entity.getAppReferralLink() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _entity.getAppReferralLink());
        }
        stmt.bindLong(37, _entity.isRouteExists() ? 1 : 0);
        stmt.bindLong(38, _entity.isTimeslotsEnabled() ? 1 : 0);
        stmt.bindLong(39, _entity.isServiceLocalZoneCourier() ? 1 : 0);
        stmt.bindLong(40, _entity.isOrderBatchesEnabled() ? 1 : 0);
        stmt.bindLong(41, _entity.isOrderListTabHidden() ? 1 : 0);
        stmt.bindLong(42, _entity.isSingleTapBookingEnabled() ? 1 : 0);
        stmt.bindLong(43, _entity.getUnseenTimeSlotDaysCount());
        stmt.bindLong(44, _entity.getShouldShowCompletedContractsCount() ? 1 : 0);
        stmt.bindLong(45, _entity.getCompletedContractsCount());
        // Stored as the converter's text; loadAll later requires a non-null status, so a null here
        // would make the row unreadable.
        final String _tmp_8 = __russianSelfEmployedStatusConverter.toJson(_entity.getRussianSelfEmployedStatus());
        if (_tmp_8 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_8);
        }
        if (_entity.getSberbankCodLogin() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _entity.getSberbankCodLogin());
        }
        if (_entity.getSberbankCodPassword() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _entity.getSberbankCodPassword());
        }
        stmt.bindLong(49, _entity.getTimeSlotVisibilityDaysCount());
        if (_entity.getBanTitle() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, _entity.getBanTitle());
        }
        if (_entity.getBanDetails() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _entity.getBanDetails());
        }
        if (_entity.getBanContact() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _entity.getBanContact());
        }
        // The ban end time goes through the ISO codec like registeredDate; a null time binds NULL.
        final String _tmp_9 = __isoDateTimeCodec.formatDateTime(_entity.getBanEndTime());
        if (_tmp_9 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmp_9);
        }
        // A missing Ban writes NULL to ban_reason and ban_debt. A present Ban stores its reason by
        // enum constant name, and loadAll hands that text to Ban.Reason.Companion.fromValue.
        if (_ban == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _ban.getReason().name());
        }
        // The debt is converted only when a Ban is present; a missing Ban or a null result from
        // the converter both bind NULL.
        final String _tmpBanDebt = _ban == null ? null : __bigDecimalConverter.fromBigDecimal(_ban.getDebt());
        if (_tmpBanDebt == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmpBanDebt);
        }
        if (_entity.getPromoCode() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _entity.getPromoCode());
        }
        // A nullable Integer percentage; NULL stays distinct from 0 on read.
        if (_entity.getEarningsIncreasedPercent() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, _entity.getEarningsIncreasedPercent());
        }
        final String _tmp_10 = __stringListJsonCodec.toJsonString(_entity.getRawEditableFields());
        if (_tmp_10 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_10);
        }
        final String _tmp_11 = __stringListJsonCodec.toJsonString(_entity.getRawHiddenFields());
        if (_tmp_11 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, _tmp_11);
        }
        // The four object lists that follow are each bound as one JSON text column, and every one
        // of them is required by loadAll.
        final String _tmp_12 = __achievementsListConverter.toJson(_entity.getAchievements());
        if (_tmp_12 == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, _tmp_12);
        }
        final String _tmp_13 = __recommendersListConverter.toJson(_entity.getRecommenders());
        if (_tmp_13 == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, _tmp_13);
        }
        final String _tmp_14 = __photoConverter.toJson(_entity.getPhotos());
        if (_tmp_14 == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, _tmp_14);
        }
        final String _tmp_15 = __balancesListConverter.toJson(_entity.getBalances());
        if (_tmp_15 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, _tmp_15);
        }
        // Stored as the screen converter's text; on read toScreen must give a non-null screen or
        // loadAll throws.
        final String _tmp_16 = __screenConverter.fromScreen(_entity.getDefaultMainScreen());
        if (_tmp_16 == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, _tmp_16);
        }
        if (_entity.getTapToGoAccessCode() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, _entity.getTapToGoAccessCode());
        }
        stmt.bindLong(66, _entity.isSelfieEnabled() ? 1 : 0);
        stmt.bindLong(67, _entity.isStatisticsHidden() ? 1 : 0);
        stmt.bindLong(68, _entity.getHasBicycle() ? 1 : 0);
        stmt.bindLong(69, _entity.isBackpackSectionAvailable() ? 1 : 0);
        stmt.bindLong(70, _entity.isBackpackPublicOfferAccepted() ? 1 : 0);
        // When recruiter statistics are missing, all three recruiter_statistics_ columns get NULL.
        // A present object writes its three counts, zeros included, so loadAll, which rebuilds it
        // when any of the three is non-null, gets it back. Example: counts 0, 0, 0 write 0, 0, 0
        // and read back as an object with three zeros, not as null.
        if (_recruiterStatistics == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindLong(71, _recruiterStatistics.getRegisteredCouriersCount());
        }
        if (_recruiterStatistics == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindLong(72, _recruiterStatistics.getCompletedOrdersCouriersCount());
        }
        if (_recruiterStatistics == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindLong(73, _recruiterStatistics.getFiveCompletedOrdersCouriersCount());
        }
        // Statistics is not optional: its three counts are bound as longs and its two amounts as
        // converted text, and loadAll requires both amounts to be non-null.
        stmt.bindLong(74, _statistics.getOrdersCashlessCount());
        stmt.bindLong(75, _statistics.getTotalOrdersCount());
        stmt.bindLong(76, _statistics.getIBoxOrdersCount());
        final String _tmp_17 = __bigDecimalConverter.fromBigDecimal(_statistics.getEarnedAllTime());
        if (_tmp_17 == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, _tmp_17);
        }
        final String _tmp_18 = __bigDecimalConverter.fromBigDecimal(_statistics.getEarnedAllTimePoints());
        if (_tmp_18 == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, _tmp_18);
        }
        stmt.bindLong(79, _entity.getVehicleTypeId());
        // Each vacs_ column is NULL either when VacsPaymentData is missing or when that one field
        // is null. Example: data whose bank name and account number are both null writes NULL,
        // NULL, and loadAll, finding no non-null vacs_ column, returns null rather than an object
        // with two null fields.
        if (_vacsPaymentData == null) {
          stmt.bindNull(80);
        } else {
          if (_vacsPaymentData.getVacsBankName() == null) {
            stmt.bindNull(80);
          } else {
            stmt.bindString(80, _vacsPaymentData.getVacsBankName());
          }
        }
        if (_vacsPaymentData == null) {
          stmt.bindNull(81);
        } else {
          if (_vacsPaymentData.getVacsAccountNumber() == null) {
            stmt.bindNull(81);
          } else {
            stmt.bindString(81, _vacsPaymentData.getVacsAccountNumber());
          }
        }
        // A missing Reminder writes NULL to both reminder columns. A present one always writes
        // reminder_important as 1 or 0, so even a Reminder with null text and false comes back
        // from loadAll as an object, because reminder_important is then 0, not NULL.
        if (_reminder == null) {
          stmt.bindNull(82);
        } else {
          if (_reminder.getText() == null) {
            stmt.bindNull(82);
          } else {
            stmt.bindString(82, _reminder.getText());
          }
        }
        if (_reminder == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindLong(83, _reminder.getImportant() ? 1 : 0);
        }
        // Quarantine is bound as the converter's text or NULL; loadAll accepts a missing
        // quarantine.
        final String _tmp_19 = __quarantineConverter.fromQuarantine(_entity.getQuarantine());
        if (_tmp_19 == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, _tmp_19);
        }
        // A nullable Integer rating; NULL and 0 stay distinct.
        if (_entity.getTaxiModeActivityRating() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindLong(85, _entity.getTaxiModeActivityRating());
        }
        stmt.bindLong(86, _entity.isWorkingInTaxiMode() ? 1 : 0);
        stmt.bindLong(87, _entity.isTaxiModeAutoAssignEnabled() ? 1 : 0);
        stmt.bindLong(88, _entity.isTaxiModeAutoAssignSettable() ? 1 : 0);
        stmt.bindLong(89, _entity.isPartnerCourier() ? 1 : 0);
        // The visible map layers list goes through the same string-list codec as the other
        // List<String> columns and is required on read.
        final String _tmp_20 = __stringListJsonCodec.toJsonString(_entity.getVisibleMapLayers());
        if (_tmp_20 == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindString(90, _tmp_20);
        }
        if (_entity.getLocaleCode() == null) {
          stmt.bindNull(91);
        } else {
          stmt.bindString(91, _entity.getLocaleCode());
        }
        stmt.bindLong(92, _entity.isAgreedToReceiveMarketingNotifications() ? 1 : 0);
        // The vehicles list is bound as JSON text; loadAll requires it to be non-null.
        final String _tmp_21 = __vehicleConverter.toJson(_entity.getVehicles());
        if (_tmp_21 == null) {
          stmt.bindNull(93);
        } else {
          stmt.bindString(93, _tmp_21);
        }
        // The requisites list is bound as JSON text; loadAll requires it to be non-null.
        final String _tmp_22 = __requisiteConverters.toJson(_entity.getRequisites());
        if (_tmp_22 == null) {
          stmt.bindNull(94);
        } else {
          stmt.bindString(94, _tmp_22);
        }
        // ContractsStatistics comes from the wrapper and is bound without a null check. Its five
        // counts are plain longs, and its two amounts are converted text that loadAll requires.
        stmt.bindLong(95, _contractsStatistics.getCompletedContractsCount());
        stmt.bindLong(96, _contractsStatistics.getCancelledContractsCount());
        stmt.bindLong(97, _contractsStatistics.getRecentDaysNumber());
        stmt.bindLong(98, _contractsStatistics.getRecentCompletedContractsCount());
        stmt.bindLong(99, _contractsStatistics.getRecentCancelledContractsCount());
        final String _tmp_23 = __bigDecimalConverter.fromBigDecimal(_contractsStatistics.getRecentEarningsInContractsAmount());
        if (_tmp_23 == null) {
          stmt.bindNull(100);
        } else {
          stmt.bindString(100, _tmp_23);
        }
        final String _tmp_24 = __bigDecimalConverter.fromBigDecimal(_contractsStatistics.getTotalEarningsInContractsAmount());
        if (_tmp_24 == null) {
          stmt.bindNull(101);
        } else {
          stmt.bindString(101, _tmp_24);
        }
      }
    };
    // Deletes by id; an id with no row deletes nothing and raises no error.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM couriers WHERE id = ?";
      }
    };
  }

  // Runs the single adapter insert in a transaction. setTransactionSuccessful is reached only when
  // the insert returns, so an exception from bind or from SQLite ends the transaction without a
  // commit and the old row, if any, stays in place.
  @Override
  public void insert(final CourierWithRelations courierWithRelations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE replaces a conflicting row as a whole rather than merging it, so every
      // column takes the new value, NULLs included.
      __insertionAdapterOfCourierWithRelations.insert(courierWithRelations);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike: it commits when setTransactionSuccessful ran before
      // it, and rolls back otherwise.
      __db.endTransaction();
    }
  }

  // Removes the row whose id column equals courierId, inside its own transaction.
  @Override
  public void deleteById(final int courierId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it is returned
    // for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, courierId);
    __db.beginTransaction();
    try {
      // The number of deleted rows is not used: zero and one are treated alike.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Reads every row, in the order SQLite returns them because the query has no ORDER BY, into
  // CourierWithRelations objects. An empty table gives an empty list. A NULL in any required
  // column, or a converter returning null for one, throws IllegalStateException for the whole
  // call, so no partial list is returned; the cursor and query are still released in finally.
  @Override
  public List<CourierWithRelations> loadAll() {
    final String _sql = "SELECT * FROM couriers";
    // The query takes no parameters, so it is acquired with zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws when the table lacks any of these columns, so a table missing
      // one fails before a single row is read.
      final int _cursorIndexOf_deviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOf_status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOf_databaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseId");
      final int _cursorIndexOf_email = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOf_isEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailVerified");
      final int _cursorIndexOf_working = CursorUtil.getColumnIndexOrThrow(_cursor, "working");
      final int _cursorIndexOf_name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOf_surname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
      final int _cursorIndexOf_middleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOf_address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOf_addressPostalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "addressPostalIndex");
      final int _cursorIndexOf_regionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
      final int _cursorIndexOf_phone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOf_passportNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passportNumber");
      final int _cursorIndexOf_passportAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "passportAddress");
      final int _cursorIndexOf_passportPostalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "passportPostalIndex");
      final int _cursorIndexOf_dateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      final int _cursorIndexOf_inn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
      final int _cursorIndexOf_bankId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankId");
      final int _cursorIndexOf_bankAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccount");
      final int _cursorIndexOf_maskedBankCardNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "maskedBankCardNumbers");
      final int _cursorIndexOf_hasActiveTimeslots = CursorUtil.getColumnIndexOrThrow(_cursor, "hasActiveTimeslots");
      final int _cursorIndexOf_isBankIntegrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBankIntegrationEnabled");
      final int _cursorIndexOf_isBankIntegrationAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBankIntegrationAllowed");
      final int _cursorIndexOf_rating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOf_calculatedRating = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedRating");
      final int _cursorIndexOf_balanceLicHoldAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceLicHoldAmount");
      final int _cursorIndexOf_statusReadableName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusReadableName");
      final int _cursorIndexOf_registeredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredDate");
      final int _cursorIndexOf_ogrn = CursorUtil.getColumnIndexOrThrow(_cursor, "ogrn");
      final int _cursorIndexOf_isRequestCallAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestCallAllowed");
      final int _cursorIndexOf_bankCardIntegrationCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCardIntegrationCodes");
      final int _cursorIndexOf_bankAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bankAccountNumber");
      final int _cursorIndexOf_withdrawalBankId = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawalBankId");
      final int _cursorIndexOf_appReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "appReferralLink");
      final int _cursorIndexOf_isRouteExists = CursorUtil.getColumnIndexOrThrow(_cursor, "isRouteExists");
      final int _cursorIndexOf_isTimeslotsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimeslotsEnabled");
      final int _cursorIndexOf_isServiceLocalZoneCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "isServiceLocalZoneCourier");
      final int _cursorIndexOf_isOrderBatchesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrderBatchesEnabled");
      final int _cursorIndexOf_isOrderListTabHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrderListTabHidden");
      final int _cursorIndexOf_isSingleTapBookingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSingleTapBookingEnabled");
      final int _cursorIndexOf_unseenTimeSlotDaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unseenTimeSlotDaysCount");
      final int _cursorIndexOf_shouldShowCompletedContractsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowCompletedContractsCount");
      final int _cursorIndexOf_completedContractsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completedContractsCount");
      final int _cursorIndexOf_russianSelfEmployedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "russianSelfEmployedStatus");
      final int _cursorIndexOf_sberbankCodLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "sberbankCodLogin");
      final int _cursorIndexOf_sberbankCodPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "sberbankCodPassword");
      final int _cursorIndexOf_timeSlotVisibilityDaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSlotVisibilityDaysCount");
      final int _cursorIndexOf_banTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "banTitle");
      final int _cursorIndexOf_banDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "banDetails");
      final int _cursorIndexOf_banContact = CursorUtil.getColumnIndexOrThrow(_cursor, "banContact");
      final int _cursorIndexOf_banEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "banEndTime");
      final int _cursorIndexOf_ban_reason = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_reason");
      final int _cursorIndexOf_ban_debt = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_debt");
      final int _cursorIndexOf_promoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promoCode");
      final int _cursorIndexOf_earningsIncreasedPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsIncreasedPercent");
      final int _cursorIndexOf_rawEditableFields = CursorUtil.getColumnIndexOrThrow(_cursor, "rawEditableFields");
      final int _cursorIndexOf_rawHiddenFields = CursorUtil.getColumnIndexOrThrow(_cursor, "rawHiddenFields");
      final int _cursorIndexOf_achievements = CursorUtil.getColumnIndexOrThrow(_cursor, "achievements");
      final int _cursorIndexOf_recommenders = CursorUtil.getColumnIndexOrThrow(_cursor, "recommenders");
      final int _cursorIndexOf_photos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
      final int _cursorIndexOf_balances = CursorUtil.getColumnIndexOrThrow(_cursor, "balances");
      final int _cursorIndexOf_defaultMainScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultMainScreen");
      final int _cursorIndexOf_tapToGoAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tapToGoAccessCode");
      final int _cursorIndexOf_isSelfieEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfieEnabled");
      final int _cursorIndexOf_isStatisticsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isStatisticsHidden");
      final int _cursorIndexOf_hasBicycle = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBicycle");
      final int _cursorIndexOf_isBackpackSectionAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isBackpackSectionAvailable");
      final int _cursorIndexOf_isBackpackPublicOfferAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "isBackpackPublicOfferAccepted");
      final int _cursorIndexOf_recruiter_statistics_registeredCouriersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recruiter_statistics_registeredCouriersCount");
      final int _cursorIndexOf_recruiter_statistics_completedOrdersCouriersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recruiter_statistics_completedOrdersCouriersCount");
      final int _cursorIndexOf_recruiter_statistics_completedFiveOrdersCouriersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recruiter_statistics_completedFiveOrdersCouriersCount");
      final int _cursorIndexOf_statistics_ordersCashlessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_ordersCashlessCount");
      final int _cursorIndexOf_statistics_totalOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_totalOrdersCount");
      final int _cursorIndexOf_statistics_iBoxOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_iBoxOrdersCount");
      final int _cursorIndexOf_statistics_earnedAllTime = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_earnedAllTime");
      final int _cursorIndexOf_statistics_earnedAllTimePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_earnedAllTimePoints");
      final int _cursorIndexOf_vehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleTypeId");
      final int _cursorIndexOf_vacs_vacsBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "vacs_vacsBankName");
      final int _cursorIndexOf_vacs_vacsAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vacs_vacsAccountNumber");
      final int _cursorIndexOf_reminder_text = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_text");
      final int _cursorIndexOf_reminder_important = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_important");
      final int _cursorIndexOf_quarantine = CursorUtil.getColumnIndexOrThrow(_cursor, "quarantine");
      final int _cursorIndexOf_taxiModeActivityRating = CursorUtil.getColumnIndexOrThrow(_cursor, "taxiModeActivityRating");
      final int _cursorIndexOf_isWorkingInTaxiMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkingInTaxiMode");
      final int _cursorIndexOf_isTaxiModeAutoAssignEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxiModeAutoAssignEnabled");
      final int _cursorIndexOf_isTaxiModeAutoAssignSettable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxiModeAutoAssignSettable");
      final int _cursorIndexOf_isPartnerCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartnerCourier");
      final int _cursorIndexOf_visibleMapLayers = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleMapLayers");
      final int _cursorIndexOf_localeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "localeCode");
      final int _cursorIndexOf_isAgreedToReceiveMarketingNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgreedToReceiveMarketingNotifications");
      final int _cursorIndexOf_vehicles = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicles");
      final int _cursorIndexOf_requisites = CursorUtil.getColumnIndexOrThrow(_cursor, "requisites");
      final int _cursorIndexOf_contracts_statistics_completedContractsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts_statistics_completedContractsCount");
      final int _cursorIndexOf_contracts_statistics_cancelledContractsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts_statistics_cancelledContractsCount");
      final int _cursorIndexOf_contracts_statistics_recentDaysNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts_statistics_recentDaysNumber");
      final int _cursorIndexOf_contracts_statistics_recentCompletedContractsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts_statistics_recentCompletedContractsCount");
      final int _cursorIndexOf_contracts_statistics_recentCancelledContractsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts_statistics_recentCancelledContractsCount");
      final int _cursorIndexOf_contracts_statistics_recentEarningsInContractsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts_statistics_recentEarningsInContractsAmount");
      final int _cursorIndexOf_contracts_statistics_totalEarningsInContractsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts_statistics_totalEarningsInContractsAmount");
      // Sized to the cursor's row count, so the list does not grow while rows are added.
      final List<CourierWithRelations> _result = new ArrayList<CourierWithRelations>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Values are read in the order the CourierEntity constructor takes them; deviceStatus and
        // the contracts_statistics_ columns come after the entity even though deviceStatus is the
        // first column.
        final int _tmpId = _cursor.getInt(_cursorIndexOf_id);
        final String _tmpStatus_str = _cursor.isNull(_cursorIndexOf_status) ? null : _cursor.getString(_cursorIndexOf_status);
        final CourierEntity.Status _tmpStatus = _tmpStatus_str == null ? null : __courierStatusConverter.fromJson(_tmpStatus_str);
        // Status is required: a NULL status column, or one the converter cannot map, stops the
        // load here.
        if (_tmpStatus == null) {
          throw new IllegalStateException("Expected non-null CourierEntity.Status, but it was null.");
        }
        final int _tmpDatabaseId = _cursor.getInt(_cursorIndexOf_databaseId);
        final String _tmpEmail = _cursor.isNull(_cursorIndexOf_email) ? null : _cursor.getString(_cursorIndexOf_email);
        // Booleans come back as getInt != 0, matching the 1 or 0 that bind writes.
        final boolean _tmpIsEmailVerified = _cursor.getInt(_cursorIndexOf_isEmailVerified) != 0;
        final boolean _tmpWorking = _cursor.getInt(_cursorIndexOf_working) != 0;
        final String _tmpName = _cursor.isNull(_cursorIndexOf_name) ? null : _cursor.getString(_cursorIndexOf_name);
        final String _tmpSurname = _cursor.isNull(_cursorIndexOf_surname) ? null : _cursor.getString(_cursorIndexOf_surname);
        final String _tmpMiddleName = _cursor.isNull(_cursorIndexOf_middleName) ? null : _cursor.getString(_cursorIndexOf_middleName);
        final String _tmpAddress = _cursor.isNull(_cursorIndexOf_address) ? null : _cursor.getString(_cursorIndexOf_address);
        final String _tmpAddressPostalIndex = _cursor.isNull(_cursorIndexOf_addressPostalIndex) ? null : _cursor.getString(_cursorIndexOf_addressPostalIndex);
        final int _tmpRegionId = _cursor.getInt(_cursorIndexOf_regionId);
        final String _tmpPhone = _cursor.isNull(_cursorIndexOf_phone) ? null : _cursor.getString(_cursorIndexOf_phone);
        final String _tmpPassportNumber = _cursor.isNull(_cursorIndexOf_passportNumber) ? null : _cursor.getString(_cursorIndexOf_passportNumber);
        final String _tmpPassportAddress = _cursor.isNull(_cursorIndexOf_passportAddress) ? null : _cursor.getString(_cursorIndexOf_passportAddress);
        final String _tmpPassportPostalIndex = _cursor.isNull(_cursorIndexOf_passportPostalIndex) ? null : _cursor.getString(_cursorIndexOf_passportPostalIndex);
        final String _tmpDateOfBirth_str = _cursor.isNull(_cursorIndexOf_dateOfBirth) ? null : _cursor.getString(_cursorIndexOf_dateOfBirth);
        // parse receives null when the column is NULL; its result goes to the entity unchecked.
        final LocalDate _tmpDateOfBirth = __localDateFormatter.parse(_tmpDateOfBirth_str);
        final String _tmpInn = _cursor.isNull(_cursorIndexOf_inn) ? null : _cursor.getString(_cursorIndexOf_inn);
        final String _tmpBankId = _cursor.isNull(_cursorIndexOf_bankId) ? null : _cursor.getString(_cursorIndexOf_bankId);
        final String _tmpBankAccount = _cursor.isNull(_cursorIndexOf_bankAccount) ? null : _cursor.getString(_cursorIndexOf_bankAccount);
        final String _tmpMaskedBankCardNumbers_str = _cursor.isNull(_cursorIndexOf_maskedBankCardNumbers) ? null : _cursor.getString(_cursorIndexOf_maskedBankCardNumbers);
        final List<String> _tmpMaskedBankCardNumbers = _tmpMaskedBankCardNumbers_str == null ? null : __stringListJsonCodec.fromJsonString(_tmpMaskedBankCardNumbers_str);
        // Required list: a NULL column skips the codec and reaches this check as null, so loadAll
        // throws. A stored empty list is not NULL and loads as an empty list.
        if (_tmpMaskedBankCardNumbers == null) {
          throw new IllegalStateException("Expected non-null List<String>, but it was null.");
        }
        final boolean _tmpHasActiveTimeslots = _cursor.getInt(_cursorIndexOf_hasActiveTimeslots) != 0;
        final boolean _tmpIsBankIntegrationEnabled = _cursor.getInt(_cursorIndexOf_isBankIntegrationEnabled) != 0;
        final boolean _tmpIsBankIntegrationAllowed = _cursor.getInt(_cursorIndexOf_isBankIntegrationAllowed) != 0;
        // isNull is checked first so a NULL rating stays null instead of becoming 0.0.
        final Double _tmpRating = _cursor.isNull(_cursorIndexOf_rating) ? null : _cursor.getDouble(_cursorIndexOf_rating);
        final Double _tmpCalculatedRating = _cursor.isNull(_cursorIndexOf_calculatedRating) ? null : _cursor.getDouble(_cursorIndexOf_calculatedRating);
        final String _tmpBalanceLicHoldAmount_str = _cursor.isNull(_cursorIndexOf_balanceLicHoldAmount) ? null : _cursor.getString(_cursorIndexOf_balanceLicHoldAmount);
        // Optional amount: toBigDecimal gets the text or null, and its result is kept without a
        // check.
        final BigDecimal _tmpBalanceLicHoldAmount = __bigDecimalConverter.toBigDecimal(_tmpBalanceLicHoldAmount_str);
        final String _tmpStatusReadableName = _cursor.isNull(_cursorIndexOf_statusReadableName) ? null : _cursor.getString(_cursorIndexOf_statusReadableName);
        final String _tmpRegisteredDate_str = _cursor.isNull(_cursorIndexOf_registeredDate) ? null : _cursor.getString(_cursorIndexOf_registeredDate);
        final DateTime _tmpRegisteredDate = __isoDateTimeCodec.parseDateTime(_tmpRegisteredDate_str);
        final String _tmpOgrn = _cursor.isNull(_cursorIndexOf_ogrn) ? null : _cursor.getString(_cursorIndexOf_ogrn);
        final boolean _tmpIsRequestCallAllowed = _cursor.getInt(_cursorIndexOf_isRequestCallAllowed) != 0;
        final String _tmpBankCardIntegrationCodes_str = _cursor.isNull(_cursorIndexOf_bankCardIntegrationCodes) ? null : _cursor.getString(_cursorIndexOf_bankCardIntegrationCodes);
        final List<String> _tmpBankCardIntegrationCodes = _tmpBankCardIntegrationCodes_str == null ? null : __stringListJsonCodec.fromJsonString(_tmpBankCardIntegrationCodes_str);
        if (_tmpBankCardIntegrationCodes == null) {
          throw new IllegalStateException("Expected non-null List<String>, but it was null.");
        }
        final String _tmpBankAccountNumber = _cursor.isNull(_cursorIndexOf_bankAccountNumber) ? null : _cursor.getString(_cursorIndexOf_bankAccountNumber);
        // isNull is checked first so a missing withdrawal bank id stays null instead of becoming
        // 0.
        final Integer _tmpWithdrawalBankId = _cursor.isNull(_cursorIndexOf_withdrawalBankId) ? null : _cursor.getInt(_cursorIndexOf_withdrawalBankId);
        final String _tmpAppReferralLink = _cursor.isNull(_cursorIndexOf_appReferralLink) ? null : _cursor.getString(_cursorIndexOf_appReferralLink);
        final boolean _tmpIsRouteExists = _cursor.getInt(_cursorIndexOf_isRouteExists) != 0;
        final boolean _tmpIsTimeslotsEnabled = _cursor.getInt(_cursorIndexOf_isTimeslotsEnabled) != 0;
        final boolean _tmpIsServiceLocalZoneCourier = _cursor.getInt(_cursorIndexOf_isServiceLocalZoneCourier) != 0;
        final boolean _tmpIsOrderBatchesEnabled = _cursor.getInt(_cursorIndexOf_isOrderBatchesEnabled) != 0;
        final boolean _tmpIsOrderListTabHidden = _cursor.getInt(_cursorIndexOf_isOrderListTabHidden) != 0;
        final boolean _tmpIsSingleTapBookingEnabled = _cursor.getInt(_cursorIndexOf_isSingleTapBookingEnabled) != 0;
        final int _tmpUnseenTimeSlotDaysCount = _cursor.getInt(_cursorIndexOf_unseenTimeSlotDaysCount);
        final boolean _tmpShouldShowCompletedContractsCount = _cursor.getInt(_cursorIndexOf_shouldShowCompletedContractsCount) != 0;
        final int _tmpCompletedContractsCount = _cursor.getInt(_cursorIndexOf_completedContractsCount);
        final String _tmpRussianSelfEmployedStatus_str = _cursor.isNull(_cursorIndexOf_russianSelfEmployedStatus) ? null : _cursor.getString(_cursorIndexOf_russianSelfEmployedStatus);
        final RussianSelfEmployedStatus _tmpRussianSelfEmployedStatus = _tmpRussianSelfEmployedStatus_str == null ? null : __russianSelfEmployedStatusConverter.fromJson(_tmpRussianSelfEmployedStatus_str);
        // Required like the status: a NULL or unconvertible value throws IllegalStateException.
        if (_tmpRussianSelfEmployedStatus == null) {
          throw new IllegalStateException("Expected non-null RussianSelfEmployedStatus, but it was null.");
        }
        final String _tmpSberbankCodLogin = _cursor.isNull(_cursorIndexOf_sberbankCodLogin) ? null : _cursor.getString(_cursorIndexOf_sberbankCodLogin);
        final String _tmpSberbankCodPassword = _cursor.isNull(_cursorIndexOf_sberbankCodPassword) ? null : _cursor.getString(_cursorIndexOf_sberbankCodPassword);
        final int _tmpTimeSlotVisibilityDaysCount = _cursor.getInt(_cursorIndexOf_timeSlotVisibilityDaysCount);
        final String _tmpBanTitle = _cursor.isNull(_cursorIndexOf_banTitle) ? null : _cursor.getString(_cursorIndexOf_banTitle);
        final String _tmpBanDetails = _cursor.isNull(_cursorIndexOf_banDetails) ? null : _cursor.getString(_cursorIndexOf_banDetails);
        final String _tmpBanContact = _cursor.isNull(_cursorIndexOf_banContact) ? null : _cursor.getString(_cursorIndexOf_banContact);
        final String _tmpBanEndTime_str = _cursor.isNull(_cursorIndexOf_banEndTime) ? null : _cursor.getString(_cursorIndexOf_banEndTime);
        final DateTime _tmpBanEndTime = __isoDateTimeCodec.parseDateTime(_tmpBanEndTime_str);
        final Ban _tmpBan;
        // A Ban is rebuilt when at least one of ban_reason and ban_debt holds a value. Both NULL
        // gives no Ban, which is what bind writes for a missing one.
        if (!_cursor.isNull(_cursorIndexOf_ban_reason) || !_cursor.isNull(_cursorIndexOf_ban_debt)) {
          // A NULL reason stays null; otherwise the text written by name() in bind is mapped back
          // through fromValue.
          final Ban.Reason _tmpBanReason = _cursor.isNull(_cursorIndexOf_ban_reason) ? null : Ban.Reason.Companion.fromValue(_cursor.getString(_cursorIndexOf_ban_reason));
          final BigDecimal _tmpBanDebt = __bigDecimalConverter.toBigDecimal(_cursor.isNull(_cursorIndexOf_ban_debt) ? null : _cursor.getString(_cursorIndexOf_ban_debt));
          _tmpBan = new Ban(_tmpBanReason, _tmpBanDebt);
        } else {
          _tmpBan = null;
        }
        final String _tmpPromoCode = _cursor.isNull(_cursorIndexOf_promoCode) ? null : _cursor.getString(_cursorIndexOf_promoCode);
        final Integer _tmpEarningsIncreasedPercent = _cursor.isNull(_cursorIndexOf_earningsIncreasedPercent) ? null : _cursor.getInt(_cursorIndexOf_earningsIncreasedPercent);
        final String _tmpRawEditableFields_str = _cursor.isNull(_cursorIndexOf_rawEditableFields) ? null : _cursor.getString(_cursorIndexOf_rawEditableFields);
        final List<String> _tmpRawEditableFields = _tmpRawEditableFields_str == null ? null : __stringListJsonCodec.fromJsonString(_tmpRawEditableFields_str);
        if (_tmpRawEditableFields == null) {
          throw new IllegalStateException("Expected non-null List<String>, but it was null.");
        }
        final String _tmpRawHiddenFields_str = _cursor.isNull(_cursorIndexOf_rawHiddenFields) ? null : _cursor.getString(_cursorIndexOf_rawHiddenFields);
        final List<String> _tmpRawHiddenFields = _tmpRawHiddenFields_str == null ? null : __stringListJsonCodec.fromJsonString(_tmpRawHiddenFields_str);
        if (_tmpRawHiddenFields == null) {
          throw new IllegalStateException("Expected non-null List<String>, but it was null.");
        }
        final String _tmpAchievements_str = _cursor.isNull(_cursorIndexOf_achievements) ? null : _cursor.getString(_cursorIndexOf_achievements);
        final List<Achievement> _tmpAchievements = _tmpAchievements_str == null ? null : __achievementsListConverter.fromJson(_tmpAchievements_str);
        if (_tmpAchievements == null) {
          throw new IllegalStateException("Expected non-null List<Achievement>, but it was null.");
        }
        final String _tmpRecommenders_str = _cursor.isNull(_cursorIndexOf_recommenders) ? null : _cursor.getString(_cursorIndexOf_recommenders);
        final List<Recommender> _tmpRecommenders = _tmpRecommenders_str == null ? null : __recommendersListConverter.fromJson(_tmpRecommenders_str);
        if (_tmpRecommenders == null) {
          throw new IllegalStateException("Expected non-null List<Recommender>, but it was null.");
        }
        final String _tmpPhotos_str = _cursor.isNull(_cursorIndexOf_photos) ? null : _cursor.getString(_cursorIndexOf_photos);
        final List<Photo> _tmpPhotos = _tmpPhotos_str == null ? null : __photoConverter.fromJson(_tmpPhotos_str);
        if (_tmpPhotos == null) {
          throw new IllegalStateException("Expected non-null List<Photo>, but it was null.");
        }
        final String _tmpBalances_str = _cursor.isNull(_cursorIndexOf_balances) ? null : _cursor.getString(_cursorIndexOf_balances);
        final List<Balance> _tmpBalances = _tmpBalances_str == null ? null : __balancesListConverter.fromJson(_tmpBalances_str);
        if (_tmpBalances == null) {
          throw new IllegalStateException("Expected non-null List<Balance>, but it was null.");
        }
        final String _tmpDefaultMainScreen_str = _cursor.isNull(_cursorIndexOf_defaultMainScreen) ? null : _cursor.getString(_cursorIndexOf_defaultMainScreen);
        // toScreen is called even for a NULL column; the check below then decides whether the row
        // can load.
        final MainScreen _tmpDefaultMainScreen = __screenConverter.toScreen(_tmpDefaultMainScreen_str);
        if (_tmpDefaultMainScreen == null) {
          throw new IllegalStateException("Expected non-null MainScreen, but it was null.");
        }
        final String _tmpTapToGoAccessCode = _cursor.isNull(_cursorIndexOf_tapToGoAccessCode) ? null : _cursor.getString(_cursorIndexOf_tapToGoAccessCode);
        final boolean _tmpIsSelfieEnabled = _cursor.getInt(_cursorIndexOf_isSelfieEnabled) != 0;
        final boolean _tmpIsStatisticsHidden = _cursor.getInt(_cursorIndexOf_isStatisticsHidden) != 0;
        final boolean _tmpHasBicycle = _cursor.getInt(_cursorIndexOf_hasBicycle) != 0;
        final boolean _tmpIsBackpackSectionAvailable = _cursor.getInt(_cursorIndexOf_isBackpackSectionAvailable) != 0;
        final boolean _tmpIsBackpackPublicOfferAccepted = _cursor.getInt(_cursorIndexOf_isBackpackPublicOfferAccepted) != 0;
        final ReferralStatistics _tmpRecruiterStatistics;
        // Rebuilt when any of the three recruiter_statistics_ columns is non-null; all three NULL,
        // as bind writes for missing statistics, gives null.
        if (!_cursor.isNull(_cursorIndexOf_recruiter_statistics_registeredCouriersCount) || !_cursor.isNull(_cursorIndexOf_recruiter_statistics_completedOrdersCouriersCount) || !_cursor.isNull(_cursorIndexOf_recruiter_statistics_completedFiveOrdersCouriersCount)) {
          _tmpRecruiterStatistics = new ReferralStatistics(_cursor.getInt(_cursorIndexOf_recruiter_statistics_registeredCouriersCount), _cursor.getInt(_cursorIndexOf_recruiter_statistics_completedOrdersCouriersCount), _cursor.getInt(_cursorIndexOf_recruiter_statistics_completedFiveOrdersCouriersCount));
        } else {
          _tmpRecruiterStatistics = null;
        }
        // The statistics amounts are required, and Statistics itself is always built, never null,
        // matching bind, which reads it without a null check.
        final BigDecimal _tmpEarnedAllTime = __bigDecimalConverter.toBigDecimal(_cursor.isNull(_cursorIndexOf_statistics_earnedAllTime) ? null : _cursor.getString(_cursorIndexOf_statistics_earnedAllTime));
        if (_tmpEarnedAllTime == null) {
          throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
        }
        final BigDecimal _tmpEarnedAllTimePoints = __bigDecimalConverter.toBigDecimal(_cursor.isNull(_cursorIndexOf_statistics_earnedAllTimePoints) ? null : _cursor.getString(_cursorIndexOf_statistics_earnedAllTimePoints));
        if (_tmpEarnedAllTimePoints == null) {
          throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
        }
        final Statistics _tmpStatistics = new Statistics(_cursor.getInt(_cursorIndexOf_statistics_ordersCashlessCount), _cursor.getInt(_cursorIndexOf_statistics_totalOrdersCount), _cursor.getInt(_cursorIndexOf_statistics_iBoxOrdersCount), _tmpEarnedAllTime, _tmpEarnedAllTimePoints);
        final int _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOf_vehicleTypeId);
        final VacsPaymentData _tmpVacsPaymentData;
        // VacsPaymentData is rebuilt only when its bank name or account number is non-null; each
        // field keeps its own NULL as null.
        if (!_cursor.isNull(_cursorIndexOf_vacs_vacsBankName) || !_cursor.isNull(_cursorIndexOf_vacs_vacsAccountNumber)) {
          _tmpVacsPaymentData = new VacsPaymentData(_cursor.isNull(_cursorIndexOf_vacs_vacsBankName) ? null : _cursor.getString(_cursorIndexOf_vacs_vacsBankName), _cursor.isNull(_cursorIndexOf_vacs_vacsAccountNumber) ? null : _cursor.getString(_cursorIndexOf_vacs_vacsAccountNumber));
        } else {
          _tmpVacsPaymentData = null;
        }
        final Reminder _tmpReminder;
        // Rebuilt when the text or the important column is non-null; bind writes important as 0 or
        // 1 for any present Reminder, so a stored Reminder always comes back.
        if (!_cursor.isNull(_cursorIndexOf_reminder_text) || !_cursor.isNull(_cursorIndexOf_reminder_important)) {
          _tmpReminder = new Reminder(_cursor.isNull(_cursorIndexOf_reminder_text) ? null : _cursor.getString(_cursorIndexOf_reminder_text), _cursor.getInt(_cursorIndexOf_reminder_important) != 0);
        } else {
          _tmpReminder = null;
        }
        final String _tmpQuarantine_str = _cursor.isNull(_cursorIndexOf_quarantine) ? null : _cursor.getString(_cursorIndexOf_quarantine);
        // Optional: the converter's result for the text or NULL goes to the entity unchecked.
        final Quarantine _tmpQuarantine = __quarantineConverter.toQuarantine(_tmpQuarantine_str);
        final Integer _tmpTaxiModeActivityRating = _cursor.isNull(_cursorIndexOf_taxiModeActivityRating) ? null : _cursor.getInt(_cursorIndexOf_taxiModeActivityRating);
        final boolean _tmpIsWorkingInTaxiMode = _cursor.getInt(_cursorIndexOf_isWorkingInTaxiMode) != 0;
        final boolean _tmpIsTaxiModeAutoAssignEnabled = _cursor.getInt(_cursorIndexOf_isTaxiModeAutoAssignEnabled) != 0;
        final boolean _tmpIsTaxiModeAutoAssignSettable = _cursor.getInt(_cursorIndexOf_isTaxiModeAutoAssignSettable) != 0;
        final boolean _tmpIsPartnerCourier = _cursor.getInt(_cursorIndexOf_isPartnerCourier) != 0;
        final String _tmpVisibleMapLayers_str = _cursor.isNull(_cursorIndexOf_visibleMapLayers) ? null : _cursor.getString(_cursorIndexOf_visibleMapLayers);
        final List<String> _tmpVisibleMapLayers = _tmpVisibleMapLayers_str == null ? null : __stringListJsonCodec.fromJsonString(_tmpVisibleMapLayers_str);
        // Required list, checked like the other List<String> columns.
        if (_tmpVisibleMapLayers == null) {
          throw new IllegalStateException("Expected non-null List<String>, but it was null.");
        }
        final String _tmpLocaleCode = _cursor.isNull(_cursorIndexOf_localeCode) ? null : _cursor.getString(_cursorIndexOf_localeCode);
        final boolean _tmpIsAgreedToReceiveMarketingNotifications = _cursor.getInt(_cursorIndexOf_isAgreedToReceiveMarketingNotifications) != 0;
        final String _tmpVehicles_str = _cursor.isNull(_cursorIndexOf_vehicles) ? null : _cursor.getString(_cursorIndexOf_vehicles);
        final List<Vehicle> _tmpVehicles = _tmpVehicles_str == null ? null : __vehicleConverter.fromJson(_tmpVehicles_str);
        if (_tmpVehicles == null) {
          throw new IllegalStateException("Expected non-null List<Vehicle>, but it was null.");
        }
        final String _tmpRequisites_str = _cursor.isNull(_cursorIndexOf_requisites) ? null : _cursor.getString(_cursorIndexOf_requisites);
        final List<Requisite> _tmpRequisites = _tmpRequisites_str == null ? null : __requisiteConverters.fromJson(_tmpRequisites_str);
        if (_tmpRequisites == null) {
          throw new IllegalStateException("Expected non-null List<Requisite>, but it was null.");
        }
        // The argument order must follow the CourierEntity constructor exactly; the compiler
        // catches type mismatches but not two neighbouring values of the same type that are
        // swapped.
        final CourierEntity _tmpEntity = new CourierEntity(_tmpId, _tmpStatus, _tmpDatabaseId, _tmpEmail, _tmpIsEmailVerified, _tmpWorking, _tmpName, _tmpSurname, _tmpMiddleName, _tmpAddress, _tmpAddressPostalIndex, _tmpRegionId, _tmpPhone, _tmpPassportNumber, _tmpPassportAddress, _tmpPassportPostalIndex, _tmpDateOfBirth, _tmpInn, _tmpBankId, _tmpBankAccount, _tmpMaskedBankCardNumbers, _tmpHasActiveTimeslots, _tmpIsBankIntegrationEnabled, _tmpIsBankIntegrationAllowed, _tmpRating, _tmpCalculatedRating, _tmpBalanceLicHoldAmount, _tmpStatusReadableName, _tmpRegisteredDate, _tmpOgrn, _tmpIsRequestCallAllowed, _tmpBankCardIntegrationCodes, _tmpBankAccountNumber, _tmpWithdrawalBankId, _tmpAppReferralLink, _tmpIsRouteExists, _tmpIsTimeslotsEnabled, _tmpIsServiceLocalZoneCourier, _tmpIsOrderBatchesEnabled, _tmpIsOrderListTabHidden, _tmpIsSingleTapBookingEnabled, _tmpUnseenTimeSlotDaysCount, _tmpShouldShowCompletedContractsCount, _tmpCompletedContractsCount, _tmpRussianSelfEmployedStatus, _tmpSberbankCodLogin, _tmpSberbankCodPassword, _tmpTimeSlotVisibilityDaysCount, _tmpBanTitle, _tmpBanDetails, _tmpBanContact, _tmpBanEndTime, _tmpBan, _tmpPromoCode, _tmpEarningsIncreasedPercent, _tmpRawEditableFields, _tmpRawHiddenFields, _tmpAchievements, _tmpRecommenders, _tmpPhotos, _tmpBalances, _tmpDefaultMainScreen, _tmpTapToGoAccessCode, _tmpIsSelfieEnabled, _tmpIsStatisticsHidden, _tmpHasBicycle, _tmpIsBackpackSectionAvailable, _tmpIsBackpackPublicOfferAccepted, _tmpRecruiterStatistics, _tmpStatistics, _tmpVehicleTypeId, _tmpVacsPaymentData, _tmpReminder, _tmpQuarantine, _tmpTaxiModeActivityRating, _tmpIsWorkingInTaxiMode, _tmpIsTaxiModeAutoAssignEnabled, _tmpIsTaxiModeAutoAssignSettable, _tmpIsPartnerCourier, _tmpVisibleMapLayers, _tmpLocaleCode, _tmpIsAgreedToReceiveMarketingNotifications, _tmpVehicles, _tmpRequisites);
        final String _tmpDeviceStatus_str = _cursor.isNull(_cursorIndexOf_deviceStatus) ? null : _cursor.getString(_cursorIndexOf_deviceStatus);
        // The device status is required: a NULL column or a null from fromJson throws
        // IllegalStateException.
        final DeviceStatus _tmpDeviceStatus = _tmpDeviceStatus_str == null ? null : __deviceStatusConverter.fromJson(_tmpDeviceStatus_str);
        if (_tmpDeviceStatus == null) {
          throw new IllegalStateException("Expected non-null DeviceStatus, but it was null.");
        }
        // Both contracts_statistics_ amounts are required; their counts are read with getInt when
        // the object is built below.
        final BigDecimal _tmpRecentEarnings = __bigDecimalConverter.toBigDecimal(_cursor.isNull(_cursorIndexOf_contracts_statistics_recentEarningsInContractsAmount) ? null : _cursor.getString(_cursorIndexOf_contracts_statistics_recentEarningsInContractsAmount));
        if (_tmpRecentEarnings == null) {
          throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
        }
        final BigDecimal _tmpTotalEarnings = __bigDecimalConverter.toBigDecimal(_cursor.isNull(_cursorIndexOf_contracts_statistics_totalEarningsInContractsAmount) ? null : _cursor.getString(_cursorIndexOf_contracts_statistics_totalEarningsInContractsAmount));
        if (_tmpTotalEarnings == null) {
          throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
        }
        // ContractsStatistics is always built, never null, matching bind, which reads it without a
        // null check.
        final ContractsStatistics _tmpContractsStatistics = new ContractsStatistics(_cursor.getInt(_cursorIndexOf_contracts_statistics_completedContractsCount), _cursor.getInt(_cursorIndexOf_contracts_statistics_cancelledContractsCount), _cursor.getInt(_cursorIndexOf_contracts_statistics_recentDaysNumber), _cursor.getInt(_cursorIndexOf_contracts_statistics_recentCompletedContractsCount), _cursor.getInt(_cursorIndexOf_contracts_statistics_recentCancelledContractsCount), _tmpRecentEarnings, _tmpTotalEarnings);
        // Each row gives exactly one wrapper made of the entity, its contracts statistics and its
        // device status.
        _result.add(new CourierWithRelations(_tmpEntity, _tmpContractsStatistics, _tmpDeviceStatus));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when a required-value check has
      // thrown.
      _cursor.close();
      _statement.release();
    }
  }

  // Every converter this class uses is created in its own fields, so the list of converters to be
  // supplied from outside is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
