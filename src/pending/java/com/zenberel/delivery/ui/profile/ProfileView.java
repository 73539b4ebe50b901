/*
 * Shows a courier's profile, keeps it in step with the current user, and lets the user edit it and
 * send only the changed fields to the server. onFinishInflate binds the child views, registers
 * each editable view in fieldViews, and attaches watchers. Those watchers switch the view into
 * edit mode on the first real change and record the field in modifiedFields. updateViews copies
 * user data into the views; while editing it leaves the typed text alone, so background refreshes
 * do not overwrite edits. submitChanges turns modifiedFields into profile changes, and a
 * successful save leaves edit mode and reloads from the user.
 */
package com.zenberel.delivery.ui.profile;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenberel.delivery.AppExecutors;
import com.zenberel.delivery.locale.LocaleFactory;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.CallRequestTask;
import com.zenberel.delivery.model.Recommender;
import com.zenberel.delivery.model.Updatable;
import com.zenberel.delivery.model.User;
import com.zenberel.delivery.ui.alerts.AlertDialogs;
import com.zenberel.delivery.ui.alerts.Icon;
import com.zenberel.delivery.ui.alerts.LoadingDialog;
import com.zenberel.delivery.ui.region.RegionPicker;
import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.tests.QuizActivity;
import com.zenberel.utils.ImageLoader;
import com.zenberel.utils.RecommenderUtils;

import in.wefast.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.utils.DensityUtils;
import ru.mibetec.base.utils.MaskTextWatcher;
import ru.mibetec.model.vehicle.local.CourierTransportType;

/**
 * This view shows user's profile information and shows some actions related to the profile.
 */

public class ProfileView extends BaseProfileView implements AuthorizationManager.CurrentUserListener, Updatable.UpdateListener, ProfileActivity.EditModeRequest {

    /**
     * Profile fields that the view can edit, each paired with the key the server uses for it. The
     * views for these fields also carry the key as their tag. PHONE has a key but no view in
     * fieldViews.
     */
    public enum Field {
        EMAIL("email"),
        SURNAME("user_surname"),
        NAME("user_name"),
        PAN_NUMBER("pan_number"),
        PHONE("phone"),
        ADDRESS("residential_address"),
        TRANSPORT_TYPE("vehicle_type_id"),
        DRIVING_LICENSE_NUMBER("driving_license_number"),
        /**
         * RECOMMENDER_1 and RECOMMENDER_2 share the key "recomm", so a lookup by key cannot tell
         * them apart.
         */
        RECOMMENDER_1("recomm"),
        RECOMMENDER_2("recomm"),
        IN_ACCOUNT_NUMBER("account_number"),
        IN_IFSC_NUMBER("ifsc_number");

        private final String key;

        Field(String key) {
            this.key = key;
        }

        /**
         * Returns every constant whose key equals the given string, not just the first. For
         * "recomm" the result is [RECOMMENDER_1, RECOMMENDER_2]; for "email" it is [EMAIL]. An
         * unknown key gives an empty list. A null key also gives an empty list, because the
         * comparison is key.equals(null).
         */
        public static List<Field> fromString(String key) {
            ArrayList<Field> result = new ArrayList<>();
            Field[] values = Field.values();
            for (int i = 0; i < values.length; ++i) {
                if (values[i].key.equals(key)) {
                    result.add(values[i]);
                }
            }
            return result;
        }
    }

    private ViewGroup confirmedContainer;
    private ImageView confirmedCheckmark;
    private TextView confirmedTitle;
    private ViewGroup notConfirmedContainer;
    private TextView confirmedHint;
    private ImageButton callDispatcherButton;
    private Button passTestButton;
    private ExpandableContainer statusExpandable;

    private TextView registrationStatusView;

    private EditText emailField;
    private EditText surnameField;
    private EditText nameField;
    private EditText panNumberField;
    private EditText accountNumberField;
    private EditText ifscNumberField;
    private EditText addressField;

    private ImageView faceCheckmark;
    private ImageButton faceButton;
    private ImageButton panCardButton;

    private TransportTypeSpinner transportTypeSpinner;

    private EditText driversLicenseField;
    private ImageView driversLicenseFrontCheckmark;
    private ImageButton driversLicenseFrontButton;
    private ImageView driversLicenseBackCheckmark;
    private ImageButton driversLicenseBackButton;

    private RecommenderView recommender1View;
    private RecommenderView recommender2View;

    private ImageView addressBackCheckmark;
    private ImageButton addressBackButton;
    private ImageView addressFrontCheckmark;
    private ImageButton addressFrontButton;

    private RelativeLayout changeRegionView;

    /**
     * Maps each editable Field to the view that shows it. It is filled in onFinishInflate and
     * drives the editability pass in updateViews. Every value must be an EditText, Spinner,
     * CheckBox or EditableView, or setViewEditable throws.
     */
    private EnumMap<Field, View> fieldViews;

    /**
     * True between the first user change and a successful submit. While it is set, updateViews
     * keeps the field text and the recommender views as they are.
     */
    private boolean isEditingProfile;

    /**
     * Fields changed since edit mode began. submitChanges sends only these. The set is cleared on
     * every edit-mode transition, and restoreState replaces it with the saved set.
     */
    private HashSet<Field> modifiedFields = new HashSet<>();

    /**
     * Set while the views are filled from the user, so text watchers ignore those changes
     */
    private boolean isLoading;

    /**
     * The user is read only outside the layout tool. In the layout preview no app singletons are
     * touched and user stays unset.
     */
    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            user = AuthorizationManager.getInstance().getCurrentUser();
        }
    }

    /**
     * Does nothing if the mode does not change. Both directions clear modifiedFields. Callers
     * switch the mode before adding the triggering field, so that field survives the clear.
     * Leaving edit mode also resets the recommender views' "editing started" state and refills
     * every view from the user, discarding unsent text.
     */
    private void setEditingProfile(boolean isEditingProfile) {
        if (this.isEditingProfile == isEditingProfile) {
            return;
        }
        this.isEditingProfile = isEditingProfile;
        if (isEditingProfile) {
            modifiedFields.clear();
        }
        else {
            modifiedFields.clear();
            recommender1View.resetEditingNotified();
            recommender2View.resetEditingNotified();
            updateViews();
        }
    }

    /**
     * A recommender is valid only with a non-empty name, a non-empty phone that the current
     * locale's phone helper accepts, and a non-null type. A failure at any step returns false.
     */
    private boolean isRecommenderValid(Recommender recommender) {
        if (TextUtils.isEmpty(recommender.getName())) {
            return false;
        }
        if (TextUtils.isEmpty(recommender.getPhone()) || !LocaleFactory.getInstance().getPhoneHelper().isValid(recommender.getPhone())) {
            return false;
        }
        //noinspection RedundantIfStatement
        if (recommender.getType() == null) {
            return false;
        }
        return true;
    }

    /**
     * Moves this view's update listener from the old user to the new one and repaints in between.
     * Either user may be null. With a null new user, updateViews returns at once and no listener
     * is added.
     */
    @Override
    public void onCurrentUserChanged(User newUser) {
        if (user != null) {
            user.removeOnUpdateListener(this);
        }
        user = newUser;
        updateViews();
        if (user != null) {
            user.addOnUpdateListener(this);
        }
    }

    /**
     * An empty URL sets the placeholder directly without starting a load. Otherwise the photo is
     * loaded into a 48dp square, scaled to fit inside it, with the placeholder shown until the
     * image arrives.
     */
    private void loadPhoto(final ImageView imageButton, User.Photo photoId, int placeholderResId) {
        if (TextUtils.isEmpty(user.getPhotoUrl(photoId))) {
            imageButton.setImageResource(placeholderResId);
        }
        else {
            ImageLoader.with(getContext())
                            .load(user.getPhotoUrl(photoId))
                            .resize(DensityUtils.dpToPx(48), DensityUtils.dpToPx(48)).centerInside()
                            .placeholder(placeholderResId)
                            .into(imageButton);
        }
    }

    /**
     * Copies the current user's state into the views. isLoading stays raised for the whole pass,
     * so the setText calls below do not count as user edits. The activity bar shows a refresh
     * indicator meanwhile, and this is skipped when no activity is set.
     */
    @Override
    protected void updateViews() {

        if (user == null) {
            return;
        }

        isLoading = true;
        if (activity != null) {
            activity.getActivityBar().setRefreshInProgress(isLoading);
        }

        // An approved profile shows the confirmed banner, hides the hint and the quiz button, and
        // collapses the status section. Otherwise the hint is shown, the quiz button appears only
        // when a quiz code exists, and the status section is expanded.
        if (user.isApproved()) {
            confirmedContainer.setVisibility(View.VISIBLE);
            confirmedCheckmark.setVisibility(View.VISIBLE);
            confirmedTitle.setText(R.string.profile_confirmed);
            confirmedHint.setVisibility(View.GONE);
            statusExpandable.collapse();
            passTestButton.setVisibility(View.GONE);
        }
        else {
            confirmedContainer.setVisibility(View.GONE);
            confirmedHint.setText(R.string.profile_not_confirmed_hint);
            confirmedHint.setVisibility(View.VISIBLE);
            passTestButton.setVisibility(!TextUtils.isEmpty(user.getQuizCode()) ? View.VISIBLE : View.GONE);
            statusExpandable.expand();
        }
        // The call-dispatcher area depends only on whether the user may request a call, whatever
        // the approval state.
        notConfirmedContainer.setVisibility(user.isRequestCallAllowed() ? View.VISIBLE : View.GONE);

        // Field text and recommenders are refreshed only outside edit mode. An update that arrives
        // while the user is typing therefore keeps their input.
        if (!isEditingProfile) {
            // A null status string hides the status line. Its colour is dark gray when approved
            // and light red otherwise.
            if (user.getRegistrationStatusString() != null) {
                registrationStatusView.setText(user.getRegistrationStatusString());
                registrationStatusView.setVisibility(View.VISIBLE);
                if (user.isApproved()) {
                    registrationStatusView.setTextColor(getResources().getColor(R.color.text_dark_gray));
                }
                else {
                    registrationStatusView.setTextColor(getResources().getColor(R.color.light_red));
                }
            }
            else {
                registrationStatusView.setVisibility(View.GONE);
            }
            emailField.setText(user.getEmail());
            surnameField.setText(user.getSurname());
            nameField.setText(user.getName());
            accountNumberField.setText(user.getAccountNumber());
            ifscNumberField.setText(user.getIfscNumber());
            panNumberField.setText(user.getPanNumber());
            addressField.setText(user.getAddress());
            recommender1View.setRecommender(user.getRecommender1());
            recommender2View.setRecommender(user.getRecommender2());

            transportTypeSpinner.setSelectedType(user.getTransportType());

            driversLicenseField.setText(user.getDrivingLicenseNumber());
        }

        // Checkmarks use INVISIBLE rather than GONE, so they keep their space and the layout does
        // not shift when a photo is uploaded.
        faceCheckmark.setVisibility(user.isPhotoUploaded(User.Photo.FACE) ? View.VISIBLE : View.INVISIBLE);
        addressFrontCheckmark.setVisibility(user.isPhotoUploaded(User.Photo.ADDRESS_CONFIRMATION_FRONT_PHOTO) ? View.VISIBLE : View.INVISIBLE);
        addressBackCheckmark.setVisibility(user.isPhotoUploaded(User.Photo.ADDRESS_CONFIRMATION_BACK_PHOTO) ? View.VISIBLE : View.INVISIBLE);
        driversLicenseFrontCheckmark.setVisibility(user.isPhotoUploaded(User.Photo.DRIVING_LICENSE_FRONT_PHOTO) ? View.VISIBLE : View.INVISIBLE);
        driversLicenseBackCheckmark.setVisibility(user.isPhotoUploaded(User.Photo.DRIVING_LICENSE_BACK_PHOTO) ? View.VISIBLE : View.INVISIBLE);

        loadPhoto(faceButton, User.Photo.FACE, R.drawable.photo_placeholder_face);
        loadPhoto(panCardButton, User.Photo.PAN_CARD_PHOTO, R.drawable.photo_placeholder_face);
        loadPhoto(addressFrontButton, User.Photo.ADDRESS_CONFIRMATION_FRONT_PHOTO, R.drawable.photo_placeholder_face);
        loadPhoto(addressBackButton, User.Photo.ADDRESS_CONFIRMATION_BACK_PHOTO, R.drawable.photo_placeholder_face);
        loadPhoto(driversLicenseFrontButton, User.Photo.DRIVING_LICENSE_FRONT_PHOTO, R.drawable.photo_placeholder_face);
        loadPhoto(driversLicenseBackButton, User.Photo.DRIVING_LICENSE_BACK_PHOTO, R.drawable.photo_placeholder_face);

        // Applies the user's per-field editability. Recommender views are checked against their
        // own recommender instead. Here they are only ever switched off when that recommender is
        // read-only and are otherwise left in their current state.
        for (Field field : fieldViews.keySet()) {
            if (field == Field.RECOMMENDER_1) {
                if (recommender1View.getRecommender().isReadonly()) {
                    setViewEditable(fieldViews.get(field), false);
                }
            }
            else if (field == Field.RECOMMENDER_2) {
                if (recommender2View.getRecommender().isReadonly()) {
                    setViewEditable(fieldViews.get(field), false);
                }
            }
            else {
                setViewEditable(fieldViews.get(field), user.isFieldEditable(field));
            }
        }

        // Rebuilds the vehicle list inside the auto container from the user's vehicles on every
        // update.
        showVehicles(user.getVehicles(), (LinearLayout) findViewById(R.id.auto_container));

        // Lowered only after every setText above, so later typing is seen by the watchers again.
        isLoading = false;
        if (activity != null) {
            activity.getActivityBar().setRefreshInProgress(isLoading);
        }
    }

    /**
     * Makes a view editable or blocks it, using a method that depends on its type. Blocked text
     * fields and spinners show a "cannot change" alert when touched instead of staying silent. Any
     * other view type throws, so each view added to fieldViews must be one of the four handled
     * types.
     */
    private void setViewEditable(View view, boolean enabled) {
        View.OnClickListener disabledFieldEditingListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialogs.showTitledAlert(R.string.error, R.string.profile_cannot_change, Icon.WARNING);
            }
        };

        // An EditText that cannot take focus cannot be typed into, but it still gets clicks, and
        // the click listener uses that to show the alert. Enabling removes the listener again.
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            if (enabled) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.setOnClickListener(null);
            }
            else {
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.setOnClickListener(disabledFieldEditingListener);
            }
        }
        else if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            if (enabled) {
                spinner.setOnTouchListener(null);
            }
            else {
                // The alert fires once per tap, on ACTION_UP. The listener returns false, so the
                // touch is not consumed and still reaches the spinner.
                spinner.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            AlertDialogs.showTitledAlert(R.string.error, R.string.profile_cannot_change, Icon.WARNING);
                        }
                        return false;
                    }
                });
            }
        }
        else if (view instanceof CheckBox) {
            // A CheckBox is simply disabled, with no alert.
            view.setEnabled(enabled);
        }
        else if (view instanceof EditableView) {
            ((EditableView) view).setEditingEnabled(enabled);
        }
        else {
            // Reached for any view outside the four handled types, such as a plain TextView put
            // into fieldViews.
            throw new RuntimeException("Unknown view type: " + view.getClass().getSimpleName());
        }
    }

    /**
     * Drops both subscriptions so that neither the authorization manager nor the user keeps
     * calling back into a detached view. The order matches the registration in onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            AuthorizationManager.getInstance().removeOnCurrentUserChangedListener(this);
            if (user != null) {
                user.removeOnUpdateListener(this);
            }
        }
    }

    /**
     * Subscribes to user switches and to updates of the current user, then paints at once. Because
     * the user is re-read here, a user switch while detached is picked up on reattach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            AuthorizationManager authorizationManager = AuthorizationManager.getInstance();
            authorizationManager.addOnCurrentUserChangedListener(this);
            user = authorizationManager.getCurrentUser();
            user.addOnUpdateListener(this);
            updateViews();
            // update the view once more on the next event loop iteration
            post(new Runnable() {

                @Override
                public void run() {
                    // This second pass runs after the current message, once layout and any pending
                    // state changes have been applied. In edit mode it changes no field text.
                    updateViews();
                }
            });
        }
    }

    /**
     * In the layout tool it returns before any lookups, so every view field stays null there and
     * the other methods must not run.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }

        confirmedContainer = (ViewGroup) findViewById(R.id.confirmedContainer);
        confirmedCheckmark = (ImageView) findViewById(R.id.confirmedCheckmark);
        confirmedTitle = (TextView) findViewById(R.id.confirmedTitle);
        notConfirmedContainer = (ViewGroup) findViewById(R.id.profileNotConfirmedContainer);
        confirmedHint = (TextView) findViewById(R.id.confirmedHint);
        callDispatcherButton = (ImageButton) findViewById(R.id.callDispatcherButton);
        emailField = (EditText) findViewById(R.id.emailField);
        surnameField = (EditText) findViewById(R.id.surnameField);
        nameField = (EditText) findViewById(R.id.nameField);
        panNumberField = (EditText) findViewById(R.id.panNumberField);
        addressField = (EditText) findViewById(R.id.addressField);
        faceCheckmark = (ImageView) findViewById(R.id.faceCheckmark);
        faceButton = (ImageButton) findViewById(R.id.faceButton);
        panCardButton = (ImageButton) findViewById(R.id.panCardButton);
        transportTypeSpinner = (TransportTypeSpinner) findViewById(R.id.transportTypeView);
        driversLicenseField = (EditText) findViewById(R.id.driversLicenseNumberField);
        driversLicenseFrontCheckmark = (ImageView) findViewById(R.id.driversLicenseFrontCheckmark);
        driversLicenseFrontButton = (ImageButton) findViewById(R.id.driversLicenseFrontButton);
        driversLicenseBackCheckmark = (ImageView) findViewById(R.id.driversLicenseBackCheckmark);
        driversLicenseBackButton = (ImageButton) findViewById(R.id.driversLicenseBackButton);
        registrationStatusView = (TextView) findViewById(R.id.registrationStateTextView);
        recommender1View = (RecommenderView) findViewById(R.id.recommender1View);
        recommender2View = (RecommenderView) findViewById(R.id.recommender2View);
        addressFrontCheckmark = (ImageView) findViewById(R.id.addresConfirmationFrontCheckmark);
        addressBackCheckmark = (ImageView) findViewById(R.id.addresConfirmationBackCheckmark);
        addressFrontButton = (ImageButton) findViewById(R.id.addresConfirmationFrontButton);
        addressBackButton = (ImageButton) findViewById(R.id.addresConfirmationBackButton);
        statusExpandable = (ExpandableContainer) findViewById(R.id.status_expandable);
        changeRegionView = (RelativeLayout) findViewById(R.id.changeRegionView);
        passTestButton = (Button) findViewById(R.id.passTestButton);
        accountNumberField = (EditText) findViewById(R.id.accountNumberField);
        ifscNumberField = (EditText) findViewById(R.id.ifscNumberField);
        // An EnumMap iterates in enum declaration order, so later loops over fieldViews always
        // visit fields in the order declared in Field.
        fieldViews = new EnumMap<Field, View>(Field.class);
        fieldViews.put(Field.EMAIL, emailField);
        fieldViews.put(Field.SURNAME, surnameField);
        fieldViews.put(Field.NAME, nameField);
        fieldViews.put(Field.PAN_NUMBER, panNumberField);
        fieldViews.put(Field.ADDRESS, addressField);
        fieldViews.put(Field.TRANSPORT_TYPE, transportTypeSpinner);

        fieldViews.put(Field.DRIVING_LICENSE_NUMBER, driversLicenseField);

        fieldViews.put(Field.RECOMMENDER_1, recommender1View);
        fieldViews.put(Field.RECOMMENDER_2, recommender2View);

        fieldViews.put(Field.IN_IFSC_NUMBER, ifscNumberField);
        fieldViews.put(Field.IN_ACCOUNT_NUMBER, accountNumberField);

        // Tags each field view with its server key. Both recommender views get the same tag,
        // "recomm".
        for (Map.Entry<Field, View> entry : fieldViews.entrySet()) {
            entry.getValue().setTag(entry.getKey().key);
        }

        // Each watcher marks its own field as modified and enters edit mode on the first real
        // keystroke. Changes made during loading are ignored.
        emailField.addTextChangedListener(new ModifiedFieldWatcher(Field.EMAIL));
        surnameField.addTextChangedListener(new ModifiedFieldWatcher(Field.SURNAME));
        nameField.addTextChangedListener(new ModifiedFieldWatcher(Field.NAME));
        panNumberField.addTextChangedListener(new ModifiedFieldWatcher(Field.PAN_NUMBER));

        addressField.addTextChangedListener(new ModifiedFieldWatcher(Field.ADDRESS));
        driversLicenseField.addTextChangedListener(new ModifiedFieldWatcher(Field.DRIVING_LICENSE_NUMBER));
        // The license field has two watchers. The edit watcher is added first, so it runs before
        // the mask reformats the text, and any text the mask writes back passes through it again.
        driversLicenseField.addTextChangedListener(new MaskTextWatcher("AA 00 0000 0000000"));
        accountNumberField.addTextChangedListener(new ModifiedFieldWatcher(Field.IN_ACCOUNT_NUMBER));
        ifscNumberField.addTextChangedListener(new ModifiedFieldWatcher(Field.IN_IFSC_NUMBER));
        // Recommender views report edits through their own observer instead of a TextWatcher. The
        // result is the same: edit mode is entered and the recommender field is marked.
        recommender1View.getEditingObserver().addListener(new RecommenderEditListener(Field.RECOMMENDER_1));
        recommender2View.getEditingObserver().addListener(new RecommenderEditListener(Field.RECOMMENDER_2));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            transportTypeSpinner.setPopupBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        }

        // A pick counts as a change when its code differs from the user's type, or when either
        // side is null. Picking the type the user already has, for example code 2 when the user
        // has code 2, does nothing. This listener does not check isLoading; it relies on the code
        // comparison instead.
        transportTypeSpinner.addTypeListener(courierTransportType -> {
            if (user.getTransportType() == null || courierTransportType == null || courierTransportType.getCode() != user.getTransportType()
                                                                                         .getCode()) {
                if (!isEditingProfile) {
                    ((ProfileActivity) getContext()).enterEditMode(ProfileView.this);
                    setEditingProfile(true);
                }
                modifiedFields.add(Field.TRANSPORT_TYPE);
            }
        });

        // Opens the region picker with no callback. Any region change reaches this view only
        // through the user listeners.
        changeRegionView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                RegionPicker.show(getContext(), null);
            }
        });

        setupPhotoButton(faceButton, User.Photo.FACE);
        setupPhotoButton(panCardButton, User.Photo.PAN_CARD_PHOTO);
        setupPhotoButton(addressFrontButton, User.Photo.ADDRESS_CONFIRMATION_FRONT_PHOTO);
        setupPhotoButton(addressBackButton, User.Photo.ADDRESS_CONFIRMATION_BACK_PHOTO);
        setupPhotoButton(driversLicenseFrontButton, User.Photo.DRIVING_LICENSE_FRONT_PHOTO);
        setupPhotoButton(driversLicenseBackButton, User.Photo.DRIVING_LICENSE_BACK_PHOTO);

        // Starts the call request on the shared background executor, so the click never blocks the
        // UI thread.
        callDispatcherButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new CallRequestTask(v.getContext()).executeOnExecutor(AppExecutors.backgroundExecutor());
            }
        });

        passTestButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a regular quiz with the user's quiz code. The button is shown only when
                // that code is not empty.
                QuizActivity.start(activity, user.getQuizCode(), QuizActivity.QuizType.REGULAR);
            }
        });

        // Paints once straight after binding, before the view is attached.
        updateViews();

        // Collapses each ExpandableContainer that is a direct child of the root. Because this runs
        // after updateViews, it also collapses the status section if that section sits directly
        // under the root.
        ViewGroup rootContainer = (ViewGroup) findViewById(R.id.root);
        for (int i = 0; i < rootContainer.getChildCount(); ++i) {
            View v = rootContainer.getChildAt(i);
            if (v instanceof ExpandableContainer) {
                ExpandableContainer expandableContainer = (ExpandableContainer) v;
                expandableContainer.setExpanded(false);
            }
        }
    }

    /**
     * A finished user update repaints the views, then clears the refresh indicator. Unlike
     * updateViews, this uses activity without a null check.
     */
    @Override
    public void onUpdateComplete(Updatable updatable) {
        updateViews();
        if (activity.getActivityBar() != null) {
            activity.getActivityBar().setRefreshInProgress(false);
        }
    }

    @Override
    public void onUpdateFailed(Updatable updatable, Consts.Errors errors) {
        if (activity.getActivityBar() != null) {
            activity.getActivityBar().setRefreshInProgress(false);
        }
    }

    @Override
    public void onUpdateStarted(Updatable updatable) {
        if (activity.getActivityBar() != null) {
            activity.getActivityBar().setRefreshInProgress(true);
        }
    }

    /**
     * Sends only the fields in modifiedFields, reading each value from its view at submit time.
     * With no modified fields the list is empty and is still passed to changeProfile.
     */
    public void submitChanges() {
        ArrayList<User.ProfileChange> changes = new ArrayList<User.ProfileChange>();
        if (modifiedFields.contains(Field.EMAIL)) {
            changes.add(new User.ProfileChange(Field.EMAIL.key, emailField.getText().toString()));
        }
        if (modifiedFields.contains(Field.NAME)) {
            changes.add(new User.ProfileChange(Field.NAME.key, nameField.getText().toString()));
        }
        if (modifiedFields.contains(Field.SURNAME)) {
            changes.add(new User.ProfileChange(Field.SURNAME.key, surnameField.getText().toString()));
        }
        if (modifiedFields.contains(Field.ADDRESS)) {
            changes.add(new User.ProfileChange(Field.ADDRESS.key, addressField.getText().toString()));
        }
        if (modifiedFields.contains(Field.TRANSPORT_TYPE)) {
            // The spinner's type is sent as its numeric code in decimal. For example, code 3 is
            // sent as "3".
            CourierTransportType selectedType = transportTypeSpinner.getSelectedType();
            changes.add(new User.ProfileChange(Field.TRANSPORT_TYPE.key, Integer.toString(selectedType.getCode())));
        }
        if (modifiedFields.contains(Field.DRIVING_LICENSE_NUMBER)) {
            changes.add(new User.ProfileChange(Field.DRIVING_LICENSE_NUMBER.key, driversLicenseField.getText().toString()));
        }
        if (modifiedFields.contains(Field.PAN_NUMBER)) {
            String panNumber = panNumberField.getText().toString();
            changes.add(new User.ProfileChange(Field.PAN_NUMBER.key, panNumber));
        }
        if (modifiedFields.contains(Field.IN_ACCOUNT_NUMBER)) {
            String panNumber = accountNumberField.getText().toString();
            changes.add(new User.ProfileChange(Field.IN_ACCOUNT_NUMBER.key, panNumber));
        }
        if (modifiedFields.contains(Field.IN_IFSC_NUMBER)) {
            String ifscNumber = ifscNumberField.getText().toString();
            changes.add(new User.ProfileChange(Field.IN_IFSC_NUMBER.key, ifscNumber));
        }
        // If either recommender was touched, both are validated and both are sent. They go as
        // indexes 0 and 1, and the error messages number them 1 and 2. The first invalid one
        // aborts the whole submit before any dialog or request, so no field changes are sent
        // either.
        if (modifiedFields.contains(Field.RECOMMENDER_1) || modifiedFields.contains(Field.RECOMMENDER_2)) {
            Recommender recommender1 = recommender1View.getRecommender();
            if (!isRecommenderValid(recommender1)) {
                // Formatting with Locale.US keeps the recommender number in ASCII digits whatever
                // the device language.
                AlertDialogs.showTitledTextAlert(R.string.error, String.format(Locale.US, getContext().getString(R.string.profile_invalid_recommender), 1));
                return;
            }
            changes.addAll(RecommenderUtils.toProfileChanges(0, recommender1));

            Recommender recommender2 = recommender2View.getRecommender();
            if (!isRecommenderValid(recommender2)) {
                AlertDialogs.showTitledTextAlert(R.string.error, String.format(Locale.US, getContext().getString(R.string.profile_invalid_recommender), 2));
                return;
            }
            changes.addAll(RecommenderUtils.toProfileChanges(1, recommender2));
        }

        // The dialog stays up until one of the callbacks below dismisses it.
        final Dialog loadingDialog = LoadingDialog.show(getContext(), null, getContext().getString(R.string.please_wait));
        user.changeProfile(changes, new User.ProfileChangeCallback() {

            // Only one message is shown, picked in a fixed order when several errors are returned.
            // A payment-system error wins over OGRN, then account number, then IFSC. Any other
            // error, or an empty list, falls back to the generic "cannot change" alert.
            @Override
            public void onFailure(List<Consts.Errors> errors) {
                loadingDialog.dismiss();
                if (errors.contains(Consts.Errors.PAYSYS_INVALID)) {
                    AlertDialogs.showAlert(R.string.profile_bank_id_or_account_invalid, Icon.WARNING);
                }
                else if (errors.contains(Consts.Errors.OGRN_INVALID)) {
                    AlertDialogs.showAlert(R.string.profile_ogrn_invalid, Icon.WARNING);
                } else if (errors.contains(Consts.Errors.INVALID_BANK_ACCOUNT_NUMBER)) {
                    AlertDialogs.showAlert(R.string.invalid_account_number, Icon.WARNING);
                } else if (errors.contains(Consts.Errors.INVALID_IFSC_NUMBER)) {
                    AlertDialogs.showAlert(R.string.invalid_ifsc_number, Icon.WARNING);
                } else {
                    AlertDialogs.showAlert(R.string.profile_cannot_change, Icon.WARNING);
                }
            }

            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
                AlertDialogs.showAlert(R.string.profile_change_complete, Icon.NONE);
                ProfileView.this.setEditingProfile(false);
                ((ProfileActivity) getContext()).exitEditMode();
            }
        });
    }

    /**
     * Connects a recommender view's "editing started" event to the profile's edit mode. Each
     * recommender reports this once until resetEditingNotified is called on leaving edit mode.
     */
    private class RecommenderEditListener implements EditableView.EditingListener {

        protected Field field;

        public RecommenderEditListener(Field field) {
            this.field = field;
        }

        @Override
        public void onEditingStarted(EditableView view) {
            if (!isEditingProfile) {
                ((ProfileActivity) getContext()).enterEditMode(ProfileView.this);
                ProfileView.this.setEditingProfile(true);
            }
            ProfileView.this.modifiedFields.add(field);
        }
    }

    /**
     * Watches one text field. A change that does not come from loading switches the profile into
     * edit mode, then marks that field as modified.
     */
    private class ModifiedFieldWatcher implements TextWatcher {

        protected Field field;

        public ModifiedFieldWatcher(Field field) {
            this.field = field;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Without this check, filling fields from the user or from saved state would count as
            // user edits and enter edit mode.
            if (isLoading) {
                return;
            }

            if (!isEditingProfile) {
                ((ProfileActivity) getContext()).enterEditMode(ProfileView.this);
                ProfileView.this.setEditingProfile(true);
            }
            modifiedFields.add(field);
        }
    }

    /**
     * Saves the edit flag, the set of modified fields and the current contents of every editable
     * view. This lets unsent edits survive the activity being recreated. The transport type is
     * stored as a list position, not as a type code.
     */
    void saveState(Bundle bundle) {
        bundle.putBoolean("isEditingProfile", isEditingProfile);
        bundle.putSerializable("modifiedFields", modifiedFields);

        bundle.putString("emailField", emailField.getText().toString());
        bundle.putString("surnameField", surnameField.getText().toString());
        bundle.putString("nameField", nameField.getText().toString());
        bundle.putString("panNumberField", panNumberField.getText().toString());
        bundle.putString("addressField", addressField.getText().toString());
        bundle.putInt("transportTypeView", transportTypeSpinner.getSelectedItemPosition());
        bundle.putString("driversLicenseNumber", driversLicenseField.getText().toString());

        // The recommender objects themselves are stored, so any partly entered recommender data is
        // kept as well.
        bundle.putSerializable("recommender1", recommender1View.getRecommender());
        bundle.putSerializable("recommender2", recommender2View.getRecommender());

        bundle.putSerializable("ifscNumberField", ifscNumberField.getText().toString());
        bundle.putSerializable("accountNumberField", accountNumberField.getText().toString());
    }

    void restoreState(Bundle savedInstanceState) {
        // The flag is restored before the fields are set, and isLoading is raised so the watchers
        // ignore the setText calls below.
        isEditingProfile = savedInstanceState.getBoolean("isEditingProfile");
        //noinspection unchecked
        modifiedFields = (HashSet<Field>) savedInstanceState.getSerializable("modifiedFields");
        isLoading = true;

        emailField.setText(savedInstanceState.getString("emailField"));
        surnameField.setText(savedInstanceState.getString("surnameField"));
        nameField.setText(savedInstanceState.getString("nameField"));
        panNumberField.setText(savedInstanceState.getString("panNumberField"));
        addressField.setText(savedInstanceState.getString("addressField"));
        // The spinner is restored by list position, so the position points to the same type only
        // while the list has the same order.
        transportTypeSpinner.selectPosition(savedInstanceState.getInt("transportTypeView"));
        driversLicenseField.setText(savedInstanceState.getString("driversLicenseNumber"));
        // Recommender views get the saved objects back directly. Their editing observers are not
        // involved, unlike the text watchers that isLoading mutes.
        recommender1View.setRecommender((Recommender) savedInstanceState.getSerializable("recommender1"));
        recommender2View.setRecommender((Recommender) savedInstanceState.getSerializable("recommender2"));

        ifscNumberField.setText(savedInstanceState.getString("ifscNumberField"));
        accountNumberField.setText(savedInstanceState.getString("accountNumberField"));
        // Lowered again so that typing after the restore is tracked. If the restored flag is
        // false, a later updateViews call refills the fields from the user, so only text restored
        // in edit mode outlasts it.
        isLoading = false;
    }

}
