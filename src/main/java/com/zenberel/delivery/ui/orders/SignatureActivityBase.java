package com.zenberel.delivery.ui.orders;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import res.R;

import app.screens.base.BaseActivity;

/**
 * Base class for activities which accept or receive signature
 */
public abstract class SignatureActivityBase extends BaseActivity{

    /**
     * Text field which contains recipient's full name
     */
    public static final String RECIPIENT_FULL_NAME_PARAM = "INTENT_PARAM_RECIPIENT_FULL_NAME";

    /**
     * Text field which contains recipient's position
     */
    public static final String RECIPIENT_POSITION_PARAM = "INTENT_PARAM_RECIPIENT_POSITION";

    /**
     * Field whiuch is necessary to return at the end of current request
     * to continue former state of previous activity
     */
    public static final String RETURNABLE_DATA_PARAM = "INTENT_PARAM_RETURNABLE_DATA";

    /**
     * Must stay "title", because HandSignatureActivity reads that literal key.
     */
    protected static final String TITLE_INTENT_PARAM = "title";

    /**
     * Callers must match this code in onActivityResult to receive the signature result.
     */
    public static final int REQUEST_LEAVE_SIGN = 123;

    /**
     * Starts {@link HandSignatureActivity} for result
     *
     * @param parentActivity Parent activity
     * @param orderId Shown in the title
     * @param stringOrderType Shown in the title if {@code orderId} is empty
     * @param intentReturnData Data to be returned to parent activity as part of result intent
     */
    public static void startHandSignature(Activity parentActivity, String orderId, String stringOrderType, Intent intentReturnData) {
        Intent handSignatureIntent = new Intent(parentActivity, HandSignatureActivity.class);

        // An empty or null orderId falls back to the order type. For example, orderId "42" gives
        // the title string followed by " 42".
        String title = TextUtils.isEmpty(orderId)
                ? parentActivity.getString(R.string.res_hand_signature_title) + " " + stringOrderType
                : parentActivity.getString(R.string.res_hand_signature_title) + " " + orderId;

        handSignatureIntent.putExtra(TITLE_INTENT_PARAM, title);
        // An Intent is itself Parcelable. It comes back through getParcelableExtra under the same
        // key.
        handSignatureIntent.putExtra(RETURNABLE_DATA_PARAM, intentReturnData);
        parentActivity.startActivityForResult(handSignatureIntent, REQUEST_LEAVE_SIGN);
    }
}
