/*
 * Stores one server configuration row and three kinds of child rows (courier instructions, request
 * balance rules, top-up balance methods) with Room, and reads them back as one AppConfigHolder.
 * Each write method opens its own transaction and hands its entities to an insertion adapter. The
 * adapter supplies the INSERT OR REPLACE SQL, and a private bind overload fills the statement's
 * positional parameters. getPayload reads every config row, collects the config ids, and
 * batch-loads the children whose parentId equals one of those ids. It then builds the holder from
 * the first row only. Children are joined to a config only through parentId, so they must be
 * written with the config's id as their parentId to come back from getPayload.
 */
package ru.mibetec.model.appconfig.server.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.core.converter.BigDecimalConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements AppServerConfigDao against one RoomDatabase. Every public method except the static
 * helper asserts that no suspending transaction is open, then runs its work between
 * beginTransaction and endTransaction. A thrown exception therefore leaves the database as it was
 * before the call.
 */
public final class AppServerConfigDaoImpl implements AppServerConfigDao {
    /**
     * One converter instance serves three fields: feeFreeWithdrawLimit on the config, and
     * defaultAmount and minimalAmount on top-up methods. fromBigDecimal yields a String, so these
     * amounts are stored as text columns and rebuilt with toBigDecimal on read.
     */
    private final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

    /**
     * Turns the visibility mode into a String with encode when writing and back with decode when
     * reading. A null result from encode is stored as SQL NULL.
     */
    private final OrderBatchesListVisibilityModeConverter __orderBatchesListVisibilityModeConverter = new OrderBatchesListVisibilityModeConverter();

    /**
     * Used for transaction control and as the connection for every query run by this object. Both
     * the adapters and the shared delete statement are bound to it.
     */
    private final RoomDatabase __db;

    /**
     * Writes AppServerConfig rows and is used only by insertOne, which also returns the inserted
     * row id.
     */
    private final EntityInsertionAdapter<AppServerConfig> appServerConfigInsertionAdapter;

    /**
     * Writes CourierInstruction rows. insertAll is the only caller.
     */
    private final EntityInsertionAdapter<CourierInstruction> courierInstructionInsertionAdapter;

    /**
     * Writes RequestBalanceRule rows. replaceAll is the only caller.
     */
    private final EntityInsertionAdapter<RequestBalanceRule> requestBalanceRuleInsertionAdapter;

    /**
     * Writes TopUpBalanceMethod rows. insertTopUpBalanceMethods is the only caller.
     */
    private final EntityInsertionAdapter<TopUpBalanceMethod> topUpBalanceMethodInsertionAdapter;

    /**
     * Holds one compiled DELETE statement that deleteAll acquires and releases on each call, so
     * repeated calls reuse it instead of recompiling the SQL.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the four adapters and the delete statement; no SQL runs here. Each adapter
     * supplies its SQL text and forwards binding to the matching private bind overload, so column
     * order lives in two places: the query string and the bind method.
     */
    public AppServerConfigDaoImpl(final RoomDatabase database) {
        this.__db = database;
        // Because of OR REPLACE, inserting a config whose id already exists makes SQLite delete
        // the old row and insert the new one instead of failing on the key conflict.
        this.appServerConfigInsertionAdapter = new EntityInsertionAdapter<AppServerConfig>(database) {
            @Override
            public String createQuery() {
                // The 34 named columns must stay in the same order as the bind indices 1 to 34 in
                // bind(AppServerConfig). nullif(?, 0) turns a bound id of 0 into NULL. An entity
                // with id 0 is therefore written with a NULL id, while id 7 is written as 7.
                return "INSERT OR REPLACE INTO `AppServerConfig` (`id`,`appMinVersion`,`verificationSmsResendInterval`,`dispatchSmsCodeResendInterval`,`timeToShowLatePointTimerMinutes`,`timeToShowOrderAbandonCriticalMinutes`,`timeToShowOrderAbandonWarningMinutes`,`feeFreeWithdrawLimit`,`maxCheckinDistanceMeters`,`isAllowedToChangeWaitingTime`,`isReferralProgramEnabled`,`promoFirstOrderReward`,`promoFifthOrderReward`,`promoRegistrationReward`,`availableOrdersRefreshIntervalMilliseconds`,`codPaymentLinkSmsResendIntervalSeconds`,`isNeedAskDocsSelfEmploymentInRegistration`,`orderBatchesListVisibilityMode`,`maxDistanceFromPointForPaidWaitingMeters`,`backpackPublicOfferUrl`,`isOrderFiltersLogicEnabled`,`isApiBasedDirectGeocodingEnabled`,`isApiBasedReverseGeocodingEnabled`,`balanceTopUpInstructionsUrl`,`timeslotInstructionsUrl`,`eulaUrl`,`privacyPolicyUrl`,`isPreferredDistrictAfterCourierRegistrationRequired`,`ratingChangeStatementUrl`,`weekStart`,`isAskingCourierAgreeToReceiveMarketingNotificationsEnabled`,`agreementToReceiveMarketingNotificationsUrl`,`minTimeBetweenUpdateDeviceInfoSeconds`,`geoCodingQueryLength`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AppServerConfig entity) {
                // Overload resolution on the static type AppServerConfig selects the 34-parameter
                // bind method. Each adapter below relies on the same resolution for its own entity
                // type.
                AppServerConfigDaoImpl.this.bind(statement, entity);
            }
        };
        this.courierInstructionInsertionAdapter = new EntityInsertionAdapter<CourierInstruction>(database) {
            @Override
            public String createQuery() {
                // Unlike the config and rule inserts, there is no nullif here, so code is stored
                // exactly as bound. A null code binds NULL.
                return "INSERT OR REPLACE INTO `CourierInstruction` (`code`,`parentId`,`contentHtml`,`isImportant`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CourierInstruction entity) {
                AppServerConfigDaoImpl.this.bind(statement, entity);
            }
        };
        this.requestBalanceRuleInsertionAdapter = new EntityInsertionAdapter<RequestBalanceRule>(database) {
            @Override
            public String createQuery() {
                // The rule id goes through nullif as well, so a rule with id 0 is inserted with a
                // NULL id, while a non-zero id hits OR REPLACE on conflict.
                return "INSERT OR REPLACE INTO `RequestBalanceRule` (`id`,`parentId`,`pathMask`,`probability`,`baseUrl`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final RequestBalanceRule entity) {
                AppServerConfigDaoImpl.this.bind(statement, entity);
            }
        };
        this.topUpBalanceMethodInsertionAdapter = new EntityInsertionAdapter<TopUpBalanceMethod>(database) {
            @Override
            public String createQuery() {
                // providerName is bound as given, with no nullif wrapper. The two amount columns
                // receive converter strings or NULL.
                return "INSERT OR REPLACE INTO `TopUpBalanceMethod` (`providerName`,`parentId`,`defaultAmount`,`minimalAmount`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final TopUpBalanceMethod entity) {
                AppServerConfigDaoImpl.this.bind(statement, entity);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The statement names only the AppServerConfig table and has no WHERE clause, so
                // every config row is removed. The three child tables are not named by this
                // statement.
                final String query = "DELETE FROM AppServerConfig";
                return query;
            }
        };
    }

    /**
     * Fills parameters 1 to 34 in the column order of the INSERT string. Primitive ints and longs
     * are bound directly. Booleans become 1 or 0. Nullable references (String, Long, enum,
     * converter output) bind NULL when absent. For example, isReferralProgramEnabled true lands as
     * 1 in parameter 11.
     */
    private void bind(final SupportSQLiteStatement stmt, final AppServerConfig value) {
        // The SQL wraps this parameter in nullif, so an id of 0 ends up NULL in the table while
        // any other value is stored as is.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAppMinVersion());
        stmt.bindLong(3, value.getVerificationSmsResendInterval());
        stmt.bindLong(4, value.getDispatchSmsCodeResendInterval());
        stmt.bindLong(5, value.getTimeToShowLatePointTimerMinutes());
        stmt.bindLong(6, value.getTimeToShowOrderAbandonCriticalMinutes());
        stmt.bindLong(7, value.getTimeToShowOrderAbandonWarningMinutes());
        final String _tmp;
        // The converter's String form is stored as text. A null result keeps the column NULL
        // rather than storing a string.
        _tmp = __bigDecimalConverter.fromBigDecimal(value.getFeeFreeWithdrawLimit());
        if (_tmp == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, _tmp);
        }
        stmt.bindLong(9, value.getMaxCheckinDistanceMeters());
        final int _tmp_1;
        // Booleans are written as 1 or 0, and getPayload reads them back with != 0. Any stored
        // non-zero integer therefore reads as true.
        _tmp_1 = value.isAllowedToChangeWaitingTime() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isReferralProgramEnabled() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        stmt.bindLong(12, value.getPromoFirstOrderReward());
        stmt.bindLong(13, value.getPromoFifthOrderReward());
        stmt.bindLong(14, value.getPromoRegistrationReward());
        stmt.bindLong(15, value.getAvailableOrdersRefreshIntervalMilliseconds());
        stmt.bindLong(16, value.getCodPaymentLinkSmsResendIntervalSeconds());
        final int _tmp_3;
        _tmp_3 = value.isNeedAskDocsSelfEmploymentInRegistration() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final String _tmp_4;
        // The encoded string may be null, and that case binds NULL to parameter 18 instead of
        // calling bindString with null.
        _tmp_4 = __orderBatchesListVisibilityModeConverter.encode(value.getOrderBatchesListVisibilityMode());
        if (_tmp_4 == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, _tmp_4);
        }
        // This getter returns a Long wrapper, so an absent distance is kept as NULL instead of
        // collapsing to 0. getPayload restores the null on read.
        if (value.getMaxDistanceFromPointForPaidWaitingMeters() == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindLong(19, value.getMaxDistanceFromPointForPaidWaitingMeters());
        }
        if (value.getBackpackPublicOfferUrl() == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, value.getBackpackPublicOfferUrl());
        }
        final int _tmp_5;
        _tmp_5 = value.isOrderFiltersLogicEnabled() ? 1 : 0;
        stmt.bindLong(21, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isApiBasedDirectGeocodingEnabled() ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isApiBasedReverseGeocodingEnabled() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        if (value.getBalanceTopUpInstructionsUrl() == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, value.getBalanceTopUpInstructionsUrl());
        }
        if (value.getTimeslotInstructionsUrl() == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, value.getTimeslotInstructionsUrl());
        }
        if (value.getEulaUrl() == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, value.getEulaUrl());
        }
        if (value.getPrivacyPolicyUrl() == null) {
            stmt.bindNull(27);
        } else {
            stmt.bindString(27, value.getPrivacyPolicyUrl());
        }
        final int _tmp_8;
        _tmp_8 = value.isPreferredDistrictAfterCourierRegistrationRequired() ? 1 : 0;
        stmt.bindLong(28, _tmp_8);
        if (value.getRatingChangeStatementUrl() == null) {
            stmt.bindNull(29);
        } else {
            stmt.bindString(29, value.getRatingChangeStatementUrl());
        }
        // A null weekStart binds NULL. Otherwise the enum is written as its upper-case name via
        // __WeekStart_enumToString, for example SUNDAY as "SUNDAY".
        if (value.getWeekStart() == null) {
            stmt.bindNull(30);
        } else {
            stmt.bindString(30, __WeekStart_enumToString(value.getWeekStart()));
        }
        final int _tmp_10;
        _tmp_10 = value.isAskingCourierAgreeToReceiveMarketingNotificationsEnabled() ? 1 : 0;
        stmt.bindLong(31, _tmp_10);
        if (value.getAgreementToReceiveMarketingNotificationsUrl() == null) {
            stmt.bindNull(32);
        } else {
            stmt.bindString(32, value.getAgreementToReceiveMarketingNotificationsUrl());
        }
        // Bound as a long, and getPayload reads it back with getLong, so values beyond the int
        // range survive the round trip.
        stmt.bindLong(33, value.getMinTimeBetweenUpdateDeviceInfoSeconds());
        stmt.bindLong(34, value.getGeoCodingQueryLength());
    }

    /**
     * Fills the four CourierInstruction parameters in the order code, parentId, contentHtml,
     * isImportant. Null strings bind NULL, and isImportant is stored as 1 or 0.
     */
    private void bind(final SupportSQLiteStatement stmt, final CourierInstruction value) {
        if (value.getCode() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getCode());
        }
        // parentId is the value getPayload matches against a config row's id. An instruction is
        // returned with a config only when this equals that config's id.
        stmt.bindLong(2, value.getParentId());
        if (value.getContentHtml() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getContentHtml());
        }
        final int _tmp;
        _tmp = value.isImportant() ? 1 : 0;
        stmt.bindLong(4, _tmp);
    }

    /**
     * Fills the five RequestBalanceRule parameters. The id at position 1 passes through nullif(?,
     * 0) in the SQL, so 0 becomes NULL. parentId links the rule to a config id.
     */
    private void bind(final SupportSQLiteStatement stmt, final RequestBalanceRule value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParentId());
        if (value.getPathMask() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getPathMask());
        }
        // Stored as a REAL, and read back with getDouble in the relation loader.
        stmt.bindDouble(4, value.getProbability());
        if (value.getBaseUrl() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getBaseUrl());
        }
    }

    /**
     * Fills the four TopUpBalanceMethod parameters. Both amounts pass through the shared
     * BigDecimal converter and are stored as text, or NULL when the converter returns null.
     */
    private void bind(final SupportSQLiteStatement stmt, final TopUpBalanceMethod value) {
        if (value.getProviderName() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getProviderName());
        }
        stmt.bindLong(2, value.getParentId());
        final String _tmp;
        _tmp = __bigDecimalConverter.fromBigDecimal(value.getDefaultAmount());
        if (_tmp == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __bigDecimalConverter.fromBigDecimal(value.getMinimalAmount());
        if (_tmp_1 == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, _tmp_1);
        }
    }

    /**
     * Returns the shared immutable empty list from Collections. Calling add on it throws
     * UnsupportedOperationException. The raw List type means callers get unchecked element types.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows that executeUpdateDelete returns is discarded. An empty
            // table makes this a no-op that still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void insertAll(final List<CourierInstruction> courierInstructions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes its statement once per list element, in list order.
            courierInstructionInsertionAdapter.insert(courierInstructions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceAll(final List<RequestBalanceRule> requestBalanceRules) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            requestBalanceRuleInsertionAdapter.insert(requestBalanceRules);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public AppConfigHolder getPayload() {
        // There is no WHERE or LIMIT, so every config row is scanned. All rows contribute ids for
        // child loading even though only the first becomes the result.
        final String _sql = "SELECT * FROM AppServerConfig";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Wrapping the main query and the three relation queries in one transaction means they
        // read the same database state. Otherwise children could be written or deleted between the
        // config read and the child reads.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // Looking every column up by name up front makes the method throw at once if the
                // table lacks any expected column, rather than failing partway through building
                // the entity.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfAppMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appMinVersion");
                final int _cursorIndexOfVerificationSmsResendInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationSmsResendInterval");
                final int _cursorIndexOfDispatchSmsCodeResendInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "dispatchSmsCodeResendInterval");
                final int _cursorIndexOfTimeToShowLatePointTimerMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timeToShowLatePointTimerMinutes");
                final int _cursorIndexOfTimeToShowOrderAbandonCriticalMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timeToShowOrderAbandonCriticalMinutes");
                final int _cursorIndexOfTimeToShowOrderAbandonWarningMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "timeToShowOrderAbandonWarningMinutes");
                final int _cursorIndexOfFeeFreeWithdrawLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "feeFreeWithdrawLimit");
                final int _cursorIndexOfMaxCheckinDistanceMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCheckinDistanceMeters");
                final int _cursorIndexOfIsAllowedToChangeWaitingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowedToChangeWaitingTime");
                final int _cursorIndexOfIsReferralProgramEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isReferralProgramEnabled");
                final int _cursorIndexOfPromoFirstOrderReward = CursorUtil.getColumnIndexOrThrow(_cursor, "promoFirstOrderReward");
                final int _cursorIndexOfPromoFifthOrderReward = CursorUtil.getColumnIndexOrThrow(_cursor, "promoFifthOrderReward");
                final int _cursorIndexOfPromoRegistrationReward = CursorUtil.getColumnIndexOrThrow(_cursor, "promoRegistrationReward");
                final int _cursorIndexOfAvailableOrdersRefreshIntervalMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "availableOrdersRefreshIntervalMilliseconds");
                final int _cursorIndexOfCodPaymentLinkSmsResendIntervalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "codPaymentLinkSmsResendIntervalSeconds");
                final int _cursorIndexOfIsNeedAskDocsSelfEmploymentInRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedAskDocsSelfEmploymentInRegistration");
                final int _cursorIndexOfOrderBatchesListVisibilityMode = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBatchesListVisibilityMode");
                final int _cursorIndexOfMaxDistanceFromPointForPaidWaitingMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDistanceFromPointForPaidWaitingMeters");
                final int _cursorIndexOfBackpackPublicOfferUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backpackPublicOfferUrl");
                final int _cursorIndexOfIsOrderFiltersLogicEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrderFiltersLogicEnabled");
                final int _cursorIndexOfIsApiBasedDirectGeocodingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isApiBasedDirectGeocodingEnabled");
                final int _cursorIndexOfIsApiBasedReverseGeocodingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isApiBasedReverseGeocodingEnabled");
                final int _cursorIndexOfBalanceTopUpInstructionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceTopUpInstructionsUrl");
                final int _cursorIndexOfTimeslotInstructionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "timeslotInstructionsUrl");
                final int _cursorIndexOfEulaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eulaUrl");
                final int _cursorIndexOfPrivacyPolicyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyUrl");
                final int _cursorIndexOfIsPreferredDistrictAfterCourierRegistrationRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferredDistrictAfterCourierRegistrationRequired");
                final int _cursorIndexOfRatingChangeStatementUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingChangeStatementUrl");
                final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
                final int _cursorIndexOfIsAskingCourierAgreeToReceiveMarketingNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAskingCourierAgreeToReceiveMarketingNotificationsEnabled");
                final int _cursorIndexOfAgreementToReceiveMarketingNotificationsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "agreementToReceiveMarketingNotificationsUrl");
                final int _cursorIndexOfMinTimeBetweenUpdateDeviceInfoSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "minTimeBetweenUpdateDeviceInfoSeconds");
                final int _cursorIndexOfGeoCodingQueryLength = CursorUtil.getColumnIndexOrThrow(_cursor, "geoCodingQueryLength");
                // Three maps keyed by config id each collect one child type. This one holds
                // CourierInstruction lists, the next holds RequestBalanceRule lists, and the third
                // holds TopUpBalanceMethod lists. Their variable names do not follow these types.
                final androidx.collection.LongSparseArray<ArrayList<CourierInstruction>> _collectionBatches = new androidx.collection.LongSparseArray<ArrayList<CourierInstruction>>();
                final androidx.collection.LongSparseArray<ArrayList<RequestBalanceRule>> _collectionInstructions = new androidx.collection.LongSparseArray<ArrayList<RequestBalanceRule>>();
                final androidx.collection.LongSparseArray<ArrayList<TopUpBalanceMethod>> _collectionBalanceRules = new androidx.collection.LongSparseArray<ArrayList<TopUpBalanceMethod>>();
                // First pass over all rows: for each non-null id, make sure each of the three maps
                // has an empty list under that id. Rows sharing an id share one list. With ids 3,
                // 3 and 8, each map ends with keys 3 and 8.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<CourierInstruction> _tmpBatchesCollection = _collectionBatches.get(_tmpKey);
                        if (_tmpBatchesCollection == null) {
                            _tmpBatchesCollection = new ArrayList<CourierInstruction>();
                            _collectionBatches.put(_tmpKey, _tmpBatchesCollection);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<RequestBalanceRule> _tmpInstructionsCollection = _collectionInstructions.get(_tmpKey_1);
                        if (_tmpInstructionsCollection == null) {
                            _tmpInstructionsCollection = new ArrayList<RequestBalanceRule>();
                            _collectionInstructions.put(_tmpKey_1, _tmpInstructionsCollection);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<TopUpBalanceMethod> _tmpBalanceRulesCollection = _collectionBalanceRules.get(_tmpKey_2);
                        if (_tmpBalanceRulesCollection == null) {
                            _tmpBalanceRulesCollection = new ArrayList<TopUpBalanceMethod>();
                            _collectionBalanceRules.put(_tmpKey_2, _tmpBalanceRulesCollection);
                        }
                    }
                }
                // Rewinds the cursor after the id-collecting pass. The row data is read again
                // later through moveToFirst.
                _cursor.moveToPosition(-1);
                // Each call fills the empty lists in place, appending every child row whose
                // parentId equals the list's key. Ids with no matching children keep an empty
                // list.
                __fetchRelationshipCourierInstructionAscomRuMibetecModelAppconfigServerLocalCourierInstruction(_collectionBatches);
                __fetchRelationshipRequestBalanceRuleAscomRuMibetecModelAppconfigServerLocalRequestBalanceRule(_collectionInstructions);
                __fetchRelationshipTopUpBalanceMethodAscomRuMibetecModelAppconfigServerLocalTopUpBalanceMethod(_collectionBalanceRules);
                final AppConfigHolder _result;
                // Only the first row becomes the result. If the table holds several configs, the
                // others are ignored here apart from the child queries already run for their ids.
                // An empty table skips this branch and yields null.
                if (_cursor.moveToFirst()) {
                    final AppServerConfig _tmpServerConfig;
                    // A row with every column null yields no config entity
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAppMinVersion) && _cursor.isNull(_cursorIndexOfVerificationSmsResendInterval) && _cursor.isNull(_cursorIndexOfDispatchSmsCodeResendInterval) && _cursor.isNull(_cursorIndexOfTimeToShowLatePointTimerMinutes) && _cursor.isNull(_cursorIndexOfTimeToShowOrderAbandonCriticalMinutes) && _cursor.isNull(_cursorIndexOfTimeToShowOrderAbandonWarningMinutes) && _cursor.isNull(_cursorIndexOfFeeFreeWithdrawLimit) && _cursor.isNull(_cursorIndexOfMaxCheckinDistanceMeters) && _cursor.isNull(_cursorIndexOfIsAllowedToChangeWaitingTime) && _cursor.isNull(_cursorIndexOfIsReferralProgramEnabled) && _cursor.isNull(_cursorIndexOfPromoFirstOrderReward) && _cursor.isNull(_cursorIndexOfPromoFifthOrderReward) && _cursor.isNull(_cursorIndexOfPromoRegistrationReward) && _cursor.isNull(_cursorIndexOfAvailableOrdersRefreshIntervalMilliseconds) && _cursor.isNull(_cursorIndexOfCodPaymentLinkSmsResendIntervalSeconds) && _cursor.isNull(_cursorIndexOfIsNeedAskDocsSelfEmploymentInRegistration) && _cursor.isNull(_cursorIndexOfOrderBatchesListVisibilityMode) && _cursor.isNull(_cursorIndexOfMaxDistanceFromPointForPaidWaitingMeters) && _cursor.isNull(_cursorIndexOfBackpackPublicOfferUrl) && _cursor.isNull(_cursorIndexOfIsOrderFiltersLogicEnabled) && _cursor.isNull(_cursorIndexOfIsApiBasedDirectGeocodingEnabled) && _cursor.isNull(_cursorIndexOfIsApiBasedReverseGeocodingEnabled) && _cursor.isNull(_cursorIndexOfBalanceTopUpInstructionsUrl) && _cursor.isNull(_cursorIndexOfTimeslotInstructionsUrl) && _cursor.isNull(_cursorIndexOfEulaUrl) && _cursor.isNull(_cursorIndexOfPrivacyPolicyUrl) && _cursor.isNull(_cursorIndexOfIsPreferredDistrictAfterCourierRegistrationRequired) && _cursor.isNull(_cursorIndexOfRatingChangeStatementUrl) && _cursor.isNull(_cursorIndexOfWeekStart) && _cursor.isNull(_cursorIndexOfIsAskingCourierAgreeToReceiveMarketingNotificationsEnabled) && _cursor.isNull(_cursorIndexOfAgreementToReceiveMarketingNotificationsUrl) && _cursor.isNull(_cursorIndexOfMinTimeBetweenUpdateDeviceInfoSeconds) && _cursor.isNull(_cursorIndexOfGeoCodingQueryLength)) {
                        _tmpServerConfig = null;
                    } else {
                        // Reached when at least one column is non-null. Primitive fields are read
                        // directly with getInt or getLong, and nullable columns are checked with
                        // isNull first.
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpAppMinVersion = _cursor.getInt(_cursorIndexOfAppMinVersion);
                        final int _tmpVerificationSmsResendInterval = _cursor.getInt(_cursorIndexOfVerificationSmsResendInterval);
                        final int _tmpDispatchSmsCodeResendInterval = _cursor.getInt(_cursorIndexOfDispatchSmsCodeResendInterval);
                        final int _tmpTimeToShowLatePointTimerMinutes = _cursor.getInt(_cursorIndexOfTimeToShowLatePointTimerMinutes);
                        final int _tmpTimeToShowOrderAbandonCriticalMinutes = _cursor.getInt(_cursorIndexOfTimeToShowOrderAbandonCriticalMinutes);
                        final int _tmpTimeToShowOrderAbandonWarningMinutes = _cursor.getInt(_cursorIndexOfTimeToShowOrderAbandonWarningMinutes);
                        final String _tmp;
                        // A NULL amount column is handed to the converter as null, which keeps
                        // read and write symmetric with fromBigDecimal's null case.
                        if (_cursor.isNull(_cursorIndexOfFeeFreeWithdrawLimit)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFeeFreeWithdrawLimit);
                        }
                        final BigDecimal _tmpFeeFreeWithdrawLimit;
                        _tmpFeeFreeWithdrawLimit = __bigDecimalConverter.toBigDecimal(_tmp);
                        final int _tmpMaxCheckinDistanceMeters = _cursor.getInt(_cursorIndexOfMaxCheckinDistanceMeters);
                        final boolean _tmpIsAllowedToChangeWaitingTime;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAllowedToChangeWaitingTime);
                        // Any stored non-zero value reads as true. For example, 1 and 2 both give
                        // true and only 0 gives false.
                        _tmpIsAllowedToChangeWaitingTime = _tmp_1 != 0;
                        final boolean _tmpIsReferralProgramEnabled;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsReferralProgramEnabled);
                        _tmpIsReferralProgramEnabled = _tmp_2 != 0;
                        final int _tmpPromoFirstOrderReward = _cursor.getInt(_cursorIndexOfPromoFirstOrderReward);
                        final int _tmpPromoFifthOrderReward = _cursor.getInt(_cursorIndexOfPromoFifthOrderReward);
                        final int _tmpPromoRegistrationReward = _cursor.getInt(_cursorIndexOfPromoRegistrationReward);
                        final int _tmpAvailableOrdersRefreshIntervalMilliseconds = _cursor.getInt(_cursorIndexOfAvailableOrdersRefreshIntervalMilliseconds);
                        final int _tmpCodPaymentLinkSmsResendIntervalSeconds = _cursor.getInt(_cursorIndexOfCodPaymentLinkSmsResendIntervalSeconds);
                        final boolean _tmpIsNeedAskDocsSelfEmploymentInRegistration;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNeedAskDocsSelfEmploymentInRegistration);
                        _tmpIsNeedAskDocsSelfEmploymentInRegistration = _tmp_3 != 0;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfOrderBatchesListVisibilityMode)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfOrderBatchesListVisibilityMode);
                        }
                        final OrderBatchesListVisibilityMode _tmpOrderBatchesListVisibilityMode;
                        // decode receives null when the column is NULL, mirroring the write path
                        // where a null encode result bound NULL.
                        _tmpOrderBatchesListVisibilityMode = __orderBatchesListVisibilityModeConverter.decode(_tmp_4);
                        final Long _tmpMaxDistanceFromPointForPaidWaitingMeters;
                        // Keeps the wrapper null for a NULL column, so callers can tell "not set"
                        // from a distance of 0.
                        if (_cursor.isNull(_cursorIndexOfMaxDistanceFromPointForPaidWaitingMeters)) {
                            _tmpMaxDistanceFromPointForPaidWaitingMeters = null;
                        } else {
                            _tmpMaxDistanceFromPointForPaidWaitingMeters = _cursor.getLong(_cursorIndexOfMaxDistanceFromPointForPaidWaitingMeters);
                        }
                        final String _tmpBackpackPublicOfferUrl;
                        if (_cursor.isNull(_cursorIndexOfBackpackPublicOfferUrl)) {
                            _tmpBackpackPublicOfferUrl = null;
                        } else {
                            _tmpBackpackPublicOfferUrl = _cursor.getString(_cursorIndexOfBackpackPublicOfferUrl);
                        }
                        final boolean _tmpIsOrderFiltersLogicEnabled;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOrderFiltersLogicEnabled);
                        _tmpIsOrderFiltersLogicEnabled = _tmp_5 != 0;
                        final boolean _tmpIsApiBasedDirectGeocodingEnabled;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsApiBasedDirectGeocodingEnabled);
                        _tmpIsApiBasedDirectGeocodingEnabled = _tmp_6 != 0;
                        final boolean _tmpIsApiBasedReverseGeocodingEnabled;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsApiBasedReverseGeocodingEnabled);
                        _tmpIsApiBasedReverseGeocodingEnabled = _tmp_7 != 0;
                        final String _tmpBalanceTopUpInstructionsUrl;
                        if (_cursor.isNull(_cursorIndexOfBalanceTopUpInstructionsUrl)) {
                            _tmpBalanceTopUpInstructionsUrl = null;
                        } else {
                            _tmpBalanceTopUpInstructionsUrl = _cursor.getString(_cursorIndexOfBalanceTopUpInstructionsUrl);
                        }
                        final String _tmpTimeslotInstructionsUrl;
                        if (_cursor.isNull(_cursorIndexOfTimeslotInstructionsUrl)) {
                            _tmpTimeslotInstructionsUrl = null;
                        } else {
                            _tmpTimeslotInstructionsUrl = _cursor.getString(_cursorIndexOfTimeslotInstructionsUrl);
                        }
                        final String _tmpEulaUrl;
                        if (_cursor.isNull(_cursorIndexOfEulaUrl)) {
                            _tmpEulaUrl = null;
                        } else {
                            _tmpEulaUrl = _cursor.getString(_cursorIndexOfEulaUrl);
                        }
                        final String _tmpPrivacyPolicyUrl;
                        if (_cursor.isNull(_cursorIndexOfPrivacyPolicyUrl)) {
                            _tmpPrivacyPolicyUrl = null;
                        } else {
                            _tmpPrivacyPolicyUrl = _cursor.getString(_cursorIndexOfPrivacyPolicyUrl);
                        }
                        final boolean _tmpIsPreferredDistrictAfterCourierRegistrationRequired;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsPreferredDistrictAfterCourierRegistrationRequired);
                        _tmpIsPreferredDistrictAfterCourierRegistrationRequired = _tmp_8 != 0;
                        final String _tmpRatingChangeStatementUrl;
                        if (_cursor.isNull(_cursorIndexOfRatingChangeStatementUrl)) {
                            _tmpRatingChangeStatementUrl = null;
                        } else {
                            _tmpRatingChangeStatementUrl = _cursor.getString(_cursorIndexOfRatingChangeStatementUrl);
                        }
                        final String _tmp_9;
                        // Read without an isNull check, then converted by
                        // __WeekStart_stringToEnum. That helper maps null to null and throws
                        // IllegalArgumentException for any text other than the seven upper-case
                        // day names.
                        _tmp_9 = _cursor.getString(_cursorIndexOfWeekStart);
                        final WeekStart _tmpWeekStart;
                        _tmpWeekStart = __WeekStart_stringToEnum(_tmp_9);
                        final boolean _tmpIsAskingCourierAgreeToReceiveMarketingNotificationsEnabled;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsAskingCourierAgreeToReceiveMarketingNotificationsEnabled);
                        _tmpIsAskingCourierAgreeToReceiveMarketingNotificationsEnabled = _tmp_10 != 0;
                        final String _tmpAgreementToReceiveMarketingNotificationsUrl;
                        if (_cursor.isNull(_cursorIndexOfAgreementToReceiveMarketingNotificationsUrl)) {
                            _tmpAgreementToReceiveMarketingNotificationsUrl = null;
                        } else {
                            _tmpAgreementToReceiveMarketingNotificationsUrl = _cursor.getString(_cursorIndexOfAgreementToReceiveMarketingNotificationsUrl);
                        }
                        // Read as long to match the bindLong used when writing.
                        final long _tmpMinTimeBetweenUpdateDeviceInfoSeconds = _cursor.getLong(_cursorIndexOfMinTimeBetweenUpdateDeviceInfoSeconds);
                        final int _tmpGeoCodingQueryLength = _cursor.getInt(_cursorIndexOfGeoCodingQueryLength);
                        _tmpServerConfig = new AppServerConfig(_tmpId, _tmpAppMinVersion, _tmpVerificationSmsResendInterval, _tmpDispatchSmsCodeResendInterval, _tmpTimeToShowLatePointTimerMinutes, _tmpTimeToShowOrderAbandonCriticalMinutes, _tmpTimeToShowOrderAbandonWarningMinutes, _tmpFeeFreeWithdrawLimit, _tmpMaxCheckinDistanceMeters, _tmpIsAllowedToChangeWaitingTime, _tmpIsReferralProgramEnabled, _tmpPromoFirstOrderReward, _tmpPromoFifthOrderReward, _tmpPromoRegistrationReward, _tmpAvailableOrdersRefreshIntervalMilliseconds, _tmpCodPaymentLinkSmsResendIntervalSeconds, _tmpIsNeedAskDocsSelfEmploymentInRegistration, _tmpOrderBatchesListVisibilityMode, _tmpMaxDistanceFromPointForPaidWaitingMeters, _tmpBackpackPublicOfferUrl, _tmpIsOrderFiltersLogicEnabled, _tmpIsApiBasedDirectGeocodingEnabled, _tmpIsApiBasedReverseGeocodingEnabled, _tmpBalanceTopUpInstructionsUrl, _tmpTimeslotInstructionsUrl, _tmpEulaUrl, _tmpPrivacyPolicyUrl, _tmpIsPreferredDistrictAfterCourierRegistrationRequired, _tmpRatingChangeStatementUrl, _tmpWeekStart, _tmpIsAskingCourierAgreeToReceiveMarketingNotificationsEnabled, _tmpAgreementToReceiveMarketingNotificationsUrl, _tmpMinTimeBetweenUpdateDeviceInfoSeconds, _tmpGeoCodingQueryLength);
                    }
                    final ArrayList<CourierInstruction> _tmpBatchesCollection_1;
                    // The config entity may be null while the row still has an id. In that case
                    // the child lists are still looked up by the id and attached.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                        _tmpBatchesCollection_1 = _collectionBatches.get(_tmpKey_3);
                    } else {
                        _tmpBatchesCollection_1 = null;
                    }
                    final List<CourierInstruction> _tmpBatchesCollection_2;
                    // A NULL id, or an id missing from the map, falls back to a fresh empty list,
                    // so the holder never receives a null list.
                    if (_tmpBatchesCollection_1 == null) {
                        _tmpBatchesCollection_2 = new ArrayList<CourierInstruction>();
                    } else {
                        _tmpBatchesCollection_2 = _tmpBatchesCollection_1;
                    }
                    final ArrayList<RequestBalanceRule> _tmpInstructionsCollection_1;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                        _tmpInstructionsCollection_1 = _collectionInstructions.get(_tmpKey_4);
                    } else {
                        _tmpInstructionsCollection_1 = null;
                    }
                    final List<RequestBalanceRule> _tmpInstructionsCollection_2;
                    if (_tmpInstructionsCollection_1 == null) {
                        _tmpInstructionsCollection_2 = new ArrayList<RequestBalanceRule>();
                    } else {
                        _tmpInstructionsCollection_2 = _tmpInstructionsCollection_1;
                    }
                    final ArrayList<TopUpBalanceMethod> _tmpBalanceRulesCollection_1;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                        _tmpBalanceRulesCollection_1 = _collectionBalanceRules.get(_tmpKey_5);
                    } else {
                        _tmpBalanceRulesCollection_1 = null;
                    }
                    final List<TopUpBalanceMethod> _tmpBalanceRulesCollection_2;
                    if (_tmpBalanceRulesCollection_1 == null) {
                        _tmpBalanceRulesCollection_2 = new ArrayList<TopUpBalanceMethod>();
                    } else {
                        _tmpBalanceRulesCollection_2 = _tmpBalanceRulesCollection_1;
                    }
                    // Assembles the result with setters. setBatches receives the
                    // CourierInstruction list, setInstructions the RequestBalanceRule list, and
                    // setBalanceRules the TopUpBalanceMethod list. The config may be null while
                    // the lists are non-null.
                    _result = new AppConfigHolder();
                    _result.setConfig(_tmpServerConfig);
                    _result.setBatches(_tmpBatchesCollection_2);
                    _result.setInstructions(_tmpInstructionsCollection_2);
                    _result.setBalanceRules(_tmpBalanceRulesCollection_2);
                } else {
                    _result = null;
                }
                // Marked successful before returning, so endTransaction in the outer finally
                // commits instead of rolling back. Nothing was written, so the effect is only that
                // the read completes normally.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor and the pooled query are released before the outer finally ends the
                // transaction, and on both the normal and the exception path.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertTopUpBalanceMethods(final List<TopUpBalanceMethod> topUpBalanceMethods) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            topUpBalanceMethodInsertionAdapter.insert(topUpBalanceMethods);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertOne(final AppServerConfig appServerConfig) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = appServerConfigInsertionAdapter.insertAndReturnId(appServerConfig);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Appends every CourierInstruction whose parentId is a key of the map to that key's list. The
     * lists are mutated in place, so the caller sees the results through its own map. Nothing is
     * returned.
     */
    private void __fetchRelationshipCourierInstructionAscomRuMibetecModelAppconfigServerLocalCourierInstruction(
            final androidx.collection.LongSparseArray<ArrayList<CourierInstruction>> _map) {
        // No keys means no query is run and the lists stay as they are.
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are processed in chunks of 999 bound parameters
        if (_map.size() > 999) {
            // Splits more than 999 keys into chunks so each IN clause stays within 999 bound
            // parameters, the long-standing SQLite default limit. For example, 2500 keys become
            // recursive calls with 999, 999 and 502 keys.
            androidx.collection.LongSparseArray<ArrayList<CourierInstruction>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<CourierInstruction>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The inner map stores the same list objects as the outer map. Children added
                // during the chunked call therefore land in the lists the caller already holds.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipCourierInstructionAscomRuMibetecModelAppconfigServerLocalCourierInstruction(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<CourierInstruction>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the final partial chunk. With exactly 1998 keys the counter is 0 here and no
            // extra call is made.
            if (_tmpIndex > 0) {
                __fetchRelationshipCourierInstructionAscomRuMibetecModelAppconfigServerLocalCourierInstruction(_tmpInnerMap);
            }
            // Returns so the full oversized map is never queried directly; only the chunks were.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column order in this SELECT fixes the positional indices 0 to 3 used below.
        _stringBuilder.append("SELECT `code`,`parentId`,`contentHtml`,`isImportant` FROM `CourierInstruction` WHERE `parentId` IN (");
        final int _inputSize = _map.size();
        // Appends one placeholder per key, separated by commas. For 3 keys the clause becomes IN
        // (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds the keys to parameters starting at 1 in keyAt order, which is ascending because
        // LongSparseArray keeps its keys sorted.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // A -1 index means the result has no parentId column. The method then returns with the
            // lists untouched, and the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed indices rely on the SELECT column order above. Reordering that column
            // list requires updating them together.
            final int _cursorIndexOfCode = 0;
            final int _cursorIndexOfParentId = 1;
            final int _cursorIndexOfContentHtml = 2;
            final int _cursorIndexOfIsImportant = 3;
            while (_cursor.moveToNext()) {
                // Rows with a NULL parentId, or with a parentId that is not a key in this map, are
                // skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<CourierInstruction> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final long _tmpParentId;
                        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                        final String _tmpContentHtml;
                        if (_cursor.isNull(_cursorIndexOfContentHtml)) {
                            _tmpContentHtml = null;
                        } else {
                            _tmpContentHtml = _cursor.getString(_cursorIndexOfContentHtml);
                        }
                        final boolean _tmpIsImportant;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsImportant);
                        _tmpIsImportant = _tmp != 0;
                        // The instruction is appended to the shared list. The query has no ORDER
                        // BY, so list order is whatever order SQLite returns the rows in.
                        final CourierInstruction _item_1 = new CourierInstruction(_tmpCode, _tmpParentId, _tmpContentHtml, _tmpIsImportant);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same process as the instruction loader, applied to RequestBalanceRule. It fills each id's
     * list in place with the rules whose parentId equals that id.
     */
    private void __fetchRelationshipRequestBalanceRuleAscomRuMibetecModelAppconfigServerLocalRequestBalanceRule(
            final androidx.collection.LongSparseArray<ArrayList<RequestBalanceRule>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are processed in chunks of 999 bound parameters
        if (_map.size() > 999) {
            // Chunks of at most 999 keys, each sharing list references with the outer map. For
            // example, 1000 keys become one call with 999 keys and one with 1.
            androidx.collection.LongSparseArray<ArrayList<RequestBalanceRule>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<RequestBalanceRule>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipRequestBalanceRuleAscomRuMibetecModelAppconfigServerLocalRequestBalanceRule(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<RequestBalanceRule>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipRequestBalanceRuleAscomRuMibetecModelAppconfigServerLocalRequestBalanceRule(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SELECT lists id, parentId, pathMask, probability and baseUrl in that order, matching
        // the fixed indices 0 to 4 below.
        _stringBuilder.append("SELECT `id`,`parentId`,`pathMask`,`probability`,`baseUrl` FROM `RequestBalanceRule` WHERE `parentId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
            // When the parentId column is absent, no rule can be matched, so the method leaves the
            // lists empty and returns.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfParentId = 1;
            final int _cursorIndexOfPathMask = 2;
            final int _cursorIndexOfProbability = 3;
            final int _cursorIndexOfBaseUrl = 4;
            while (_cursor.moveToNext()) {
                // Skips rows whose parentId is NULL or whose parentId matches no requested config
                // id.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<RequestBalanceRule> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpParentId;
                        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                        final String _tmpPathMask;
                        if (_cursor.isNull(_cursorIndexOfPathMask)) {
                            _tmpPathMask = null;
                        } else {
                            _tmpPathMask = _cursor.getString(_cursorIndexOfPathMask);
                        }
                        final double _tmpProbability;
                        _tmpProbability = _cursor.getDouble(_cursorIndexOfProbability);
                        final String _tmpBaseUrl;
                        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
                            _tmpBaseUrl = null;
                        } else {
                            _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
                        }
                        // Each rule is added to the list owned by the caller's map entry for its
                        // parentId.
                        final RequestBalanceRule _item_1 = new RequestBalanceRule(_tmpId, _tmpParentId, _tmpPathMask, _tmpProbability, _tmpBaseUrl);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same process as the instruction loader, applied to TopUpBalanceMethod. Each row's amounts
     * are decoded through the shared BigDecimal converter.
     */
    private void __fetchRelationshipTopUpBalanceMethodAscomRuMibetecModelAppconfigServerLocalTopUpBalanceMethod(
            final androidx.collection.LongSparseArray<ArrayList<TopUpBalanceMethod>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are processed in chunks of 999 bound parameters
        if (_map.size() > 999) {
            // Splits oversized key sets into 999-key chunks whose lists are shared with the outer
            // map. For example, 2000 keys become calls with 999, 999 and 2 keys.
            androidx.collection.LongSparseArray<ArrayList<TopUpBalanceMethod>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<TopUpBalanceMethod>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipTopUpBalanceMethodAscomRuMibetecModelAppconfigServerLocalTopUpBalanceMethod(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<TopUpBalanceMethod>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipTopUpBalanceMethodAscomRuMibetecModelAppconfigServerLocalTopUpBalanceMethod(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column order here matches the fixed indices 0 to 3 below: providerName, parentId,
        // defaultAmount, minimalAmount.
        _stringBuilder.append("SELECT `providerName`,`parentId`,`defaultAmount`,`minimalAmount` FROM `TopUpBalanceMethod` WHERE `parentId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
            // A missing parentId column ends the method with no methods added. The cursor is still
            // closed by the finally block.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfProviderName = 0;
            final int _cursorIndexOfParentId = 1;
            final int _cursorIndexOfDefaultAmount = 2;
            final int _cursorIndexOfMinimalAmount = 3;
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<TopUpBalanceMethod> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final String _tmpProviderName;
                        if (_cursor.isNull(_cursorIndexOfProviderName)) {
                            _tmpProviderName = null;
                        } else {
                            _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
                        }
                        final long _tmpParentId;
                        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                        final String _tmp;
                        // A NULL amount column reaches the converter as null, mirroring the NULL
                        // written when fromBigDecimal returned null.
                        if (_cursor.isNull(_cursorIndexOfDefaultAmount)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDefaultAmount);
                        }
                        final BigDecimal _tmpDefaultAmount;
                        _tmpDefaultAmount = __bigDecimalConverter.toBigDecimal(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfMinimalAmount)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfMinimalAmount);
                        }
                        final BigDecimal _tmpMinimalAmount;
                        _tmpMinimalAmount = __bigDecimalConverter.toBigDecimal(_tmp_1);
                        // The method is appended to the list that getPayload later attaches to the
                        // holder for this parentId.
                        final TopUpBalanceMethod _item_1 = new TopUpBalanceMethod(_tmpProviderName, _tmpParentId, _tmpDefaultAmount, _tmpMinimalAmount);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Maps each WeekStart constant to its exact upper-case name and null to null. The default
     * branch throws IllegalArgumentException if a constant has no case here.
     */
    private String __WeekStart_enumToString(final WeekStart _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case MONDAY: {
                return "MONDAY";
            }
            case TUESDAY: {
                return "TUESDAY";
            }
            case WEDNESDAY: {
                return "WEDNESDAY";
            }
            case THURSDAY: {
                return "THURSDAY";
            }
            case FRIDAY: {
                return "FRIDAY";
            }
            case SATURDAY: {
                return "SATURDAY";
            }
            case SUNDAY: {
                return "SUNDAY";
            }
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    /**
     * Reverses __WeekStart_enumToString. The match is case-sensitive, so "MONDAY" gives
     * WeekStart.MONDAY while "Monday" throws IllegalArgumentException. A null value returns null.
     */
    private WeekStart __WeekStart_stringToEnum(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "MONDAY": {
                return WeekStart.MONDAY;
            }
            case "TUESDAY": {
                return WeekStart.TUESDAY;
            }
            case "WEDNESDAY": {
                return WeekStart.WEDNESDAY;
            }
            case "THURSDAY": {
                return WeekStart.THURSDAY;
            }
            case "FRIDAY": {
                return WeekStart.FRIDAY;
            }
            case "SATURDAY": {
                return WeekStart.SATURDAY;
            }
            case "SUNDAY": {
                return WeekStart.SUNDAY;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }
}
