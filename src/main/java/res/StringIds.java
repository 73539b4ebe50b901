package res;

/**
 * Holds string resource ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class StringIds {
    public static int bonus_amount = R.string.bonus_amount;
    public static int bonus_status_active = R.string.bonus_status_active;
    public static int bonus_status_expired = R.string.bonus_status_expired;
    public static int bonus_status_received = R.string.bonus_status_received;
    public static int bonus_title_kick_start = R.string.bonus_title_kick_start;
    public static int bonus_title_period = R.string.bonus_title_period;
    public static int bonus_title_referrer = R.string.bonus_title_referrer;
    public static int bonus_title_registration = R.string.bonus_title_registration;
    public static int bonus_title_repeatable = R.string.bonus_title_repeatable;
    public static int bonus_title_repeatable_day = R.string.bonus_title_repeatable_day;
    public static int bonus_title_repeatable_month = R.string.bonus_title_repeatable_month;
    public static int bonus_title_repeatable_week = R.string.bonus_title_repeatable_week;
    public static int bonuses_loading_error = R.string.bonuses_loading_error;
    public static int bonuses_tab_active = R.string.bonuses_tab_active;
    public static int bonuses_tab_finished = R.string.bonuses_tab_finished;
    public static int bonuses_title = R.string.bonuses_title;
    public static int close = R.string.close;
    public static int error_network = R.string.error_network;
    public static int error_unknown = R.string.error_unknown;
    public static int finished_bonuses_empty = R.string.finished_bonuses_empty;
    public static int finished_bonuses_load_more = R.string.finished_bonuses_load_more;
    public static int milestone_completed_date = R.string.milestone_completed_date;
    public static int milestone_deadline_date = R.string.milestone_deadline_date;
    public static int milestone_duration = R.string.milestone_duration;
    public static int orders_few = R.string.orders_few;
    public static int orders_many = R.string.orders_many;
    public static int orders_one = R.string.orders_one;
    public static int participation_active_date = R.string.participation_active_date;
    public static int participation_expired_date = R.string.participation_expired_date;
    public static int participation_received_date = R.string.participation_received_date;
    public static int promo_code_already_used = R.string.promo_code_already_used;
    public static int promo_code_applied = R.string.promo_code_applied;
    public static int promo_code_copied = R.string.promo_code_copied;
    public static int promo_code_empty = R.string.promo_code_empty;
    public static int promo_code_expired = R.string.promo_code_expired;
    public static int promo_code_hint = R.string.promo_code_hint;
    public static int promo_code_invalid = R.string.promo_code_invalid;
    public static int promo_code_own = R.string.promo_code_own;
    public static int referral_bonuses_empty = R.string.referral_bonuses_empty;
    public static int referral_bonuses_load_more = R.string.referral_bonuses_load_more;
    public static int referral_bonuses_title = R.string.referral_bonuses_title;
    public static int referral_promo_code_share = R.string.referral_promo_code_share;
    public static int referral_promo_code_title = R.string.referral_promo_code_title;
    public static int referral_share_text = R.string.referral_share_text;
    public static int retry = R.string.retry;
    public static int transaction_kick_start = R.string.transaction_kick_start;
    public static int transaction_period = R.string.transaction_period;
    public static int transaction_referrer = R.string.transaction_referrer;
    public static int transaction_registration = R.string.transaction_registration;
    public static int transaction_repeatable = R.string.transaction_repeatable;
}
