/*
 * Lets the user enter a vehicle's registration plate, region, color, name and photo and save it,
 * or delete the vehicle currently chosen in SelectVehicleActivity. The model data comes from the
 * fragment arguments or, when those hold none, from the activity's current vehicle. The client app
 * config decides which fields show and which are required. A text watcher checks the plate after
 * every edit against a per-country format and removes rejected input. Saving and deleting go
 * through VehicleRepository behind a progress overlay. A successful save shows a dialog whose OK
 * button finishes the activity, while a successful delete refreshes the courier and finishes at
 * once.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.mibetec.base.model.network.error.ApiError;

import app.context.AppSchedulers;
import app.res.DrawableIds;
import app.res.StringResourceIds;
import app.ui.binding.ProfileDetailsBinding;

import com.zenberel.delivery.ui.camera.SelectImageUtils;
import com.zenberel.utils.ImageFileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.network.error.ApiErrorCode;
import ru.mibetec.base.model.network.error.ApiException;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.AlertDialogUtilsKt;
import ru.mibetec.base.ui.alerts.AlertIcon;
import ru.mibetec.base.ui.alerts.AlertMessage;
import ru.mibetec.base.ui.alerts.AlertOption;
import ru.mibetec.base.ui.alerts.AlertStyle;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.PhotoSource;
import ru.mibetec.base.ui.base.BaseFragment;
import ru.mibetec.base.ui.snackbar.SnackbarPlus;
import ru.mibetec.base.ui.snackbar.SnackbarUtilsKt;
import ru.mibetec.base.ui.views.PlainTextInputLayout;
import ru.mibetec.base.utils.ViewUtilsKtKt;
import ru.mibetec.model.analytics.screens.OtherScreen;
import ru.mibetec.model.analytics.screens.Screen;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.local.models.Vehicle;
import ru.mibetec.model.vehicle.VehicleRepository;
import ru.mibetec.model.vehicle.local.VehicleModel;
import ru.mibetec.model.vehicle.local.VehicleModelInfo;
import ru.mibetec.ui.camera.CameraActivity;
import ru.mibetec.ui.camera.PhotoType;

/**
 * The host activity must be SelectVehicleActivity, since getSelectedVehicle casts to it. A
 * non-null current vehicle there puts the screen in edit mode, with prefilled fields and a visible
 * delete button.
 */
public class SelectVehicleNumberFragment extends BaseFragment {
	private static final String ARGS_VEHICLE_MODEL = "ARGS_VEHICLE_MODEL";

	/**
	 * View references are taken from the binding in onCreateView and used afterwards by click
	 * handlers and async callbacks.
	 */
	private PlainTextInputLayout registrationPlateLayout;
	private PlainTextInputLayout regionLayout;
	private PlainTextInputLayout colorLayout;
	private PlainTextInputLayout nameLayout;
	private TextView photoButton;
	private FrameLayout progressView;

	/**
	 * The injected fields are package-visible so the members injector in this package can assign
	 * them. onCreate already reads appConfig, so injection must happen before it.
	 */
	@Inject
	VehicleRepository vehicleRepository;

	@Inject
	CourierProvider courierProvider;

	@Inject
	AppConfigRepository appConfig;

	/**
	 * Selects the plate format in validatePlateForCountry. Countries other than ID, TR and IN fall
	 * back to a check of the last character only.
	 */
	@Inject
	Country country;

	@Inject
	Strings strings;

	/**
	 * Stays null until a stored photo loads or the user picks one, and a later pick replaces it.
	 * Save is blocked on null only when the config requires a photo; otherwise null is passed to
	 * createVehicle.
	 */
	private Bitmap photo = null;

	/**
	 * Set in onCreateView from the arguments or from the selected vehicle. At save it supplies the
	 * name fallback, the volume and the tonnage, plus the type id when it is a VehicleModel.
	 */
	private VehicleModelInfo vehicleInfo;
	/**
	 * Allowed plate characters, filled in onCreate. The validator tests each single character for
	 * membership in these strings, and the letter set comes from the client app config.
	 */
	private String digits;
	private String letters;

	/**
	 * Validates the whole plate after each edit. On failure it drops only the characters that the
	 * edit inserted. Edits that insert nothing are left as they are, so re-entering the watcher
	 * after the removal changes nothing further.
	 */
	private final TextWatcher textWatcher = new TextWatcher() {
		private int changeStart;
		private int changeCount;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Only the start and length of the inserted text are kept. afterTextChanged uses them
			// to cut that exact range back out.
			changeStart = start;
			changeCount = count;
		}

		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();

			if (changeCount > 0 && !SelectVehicleNumberFragment.this.validatePlateForCountry(text)) {
				// Example: pasting "AB" at index 3 gives start 3 and count 2, so end is 5 and
				// replace(3, 5, "") drops just those two characters.
				int end = changeStart + changeCount;
				changeCount = 0;
				s.replace(changeStart, end, "");
			}
		}
	};

	/**
	 * Stores the model under ARGS_VEHICLE_MODEL. The cast requires the given implementation to be
	 * Parcelable at runtime, or it throws ClassCastException.
	 */
	public static SelectVehicleNumberFragment newInstance(VehicleModelInfo vehicleModelInfo) {
		SelectVehicleNumberFragment fragment = new SelectVehicleNumberFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(ARGS_VEHICLE_MODEL, (Parcelable) vehicleModelInfo);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both strings must be ready before the watcher attached in onCreateView can call the
		// validator. The fragment lifecycle runs onCreate first, so they are.
		digits = "0123456789";
		letters = appConfig.getClientAppConfigStore().getVehiclePlateLetters();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ProfileDetailsBinding binding = ProfileDetailsBinding.inflate(inflater, container, false);

		binding.captionTwo.setText(strings.getString(StringResourceIds.vehicle_number_header));
		binding.captionOne.setText(strings.getString(StringResourceIds.vehicle_number_description));
		binding.inputThree.setHint(strings.getString(StringResourceIds.vehicle_registration_plate_hint));
		binding.inputFour.setHint(strings.getString(StringResourceIds.vehicle_region_hint));
		binding.inputOne.setHint(strings.getString(StringResourceIds.vehicle_name_hint));
		binding.inputTwo.setHint(strings.getString(StringResourceIds.vehicle_color_hint));
		binding.subtitle.setText(strings.getString(StringResourceIds.vehicle_photo_button));

		// A null model here means the activity's selected vehicle stands in. With neither
		// available, the exception below stops the screen.
		vehicleInfo = (VehicleModelInfo) requireArguments().getParcelable(ARGS_VEHICLE_MODEL);

		if (vehicleInfo == null) {
			Vehicle selected = getSelectedVehicle();

			if (selected == null) {
				throw new RuntimeException("Fragment must have args \"ARGS_TRANSPORT_TYPE\"");
			}
			// Adapter that reads the selected vehicle on every call. getTonnage parses the stored
			// tonnage string with Integer.parseInt each time, so parsing happens at save rather
			// than here.
			vehicleInfo = new VehicleModelInfo() {
				@Nullable
				@Override
				public Integer getTonnage() {
					return Integer.parseInt(selected.getTonnage());
				}

				@Nullable
				@Override
				public String getVolume() {
					return selected.getVolume();
				}

				@NotNull
				@Override
				public String getName() {
					return selected.getName();
				}
			};
		}

		registrationPlateLayout = binding.inputThree;
		regionLayout = binding.inputFour;
		colorLayout = binding.inputTwo;
		nameLayout = binding.inputOne;
		photoButton = binding.subtitle;
		photoButton.setOnClickListener(this::onPhotoClicked);
		progressView = binding.imageFrame;

		// Name and color visibility follow the config here; region and photo are handled in
		// updateFieldVisibility.
		ViewUtilsKtKt.setVisibleOrGone(nameLayout, appConfig.getClientAppConfigStore().isVehicleNameEnabled());
		ViewUtilsKtKt.setVisibleOrGone(colorLayout, appConfig.getClientAppConfigStore().isVehicleColorEnabled());

		// AllCaps filters the text before it changes, so the watcher and validator already see
		// uppercased letters.
		registrationPlateLayout.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
		binding.icon.setOnClickListener(this::onBackClicked);

		final Vehicle selectedVehicle = getSelectedVehicle();
		// Delete is offered only in edit mode. The listener captures a vehicle that may be null,
		// but a GONE button cannot be clicked.
		binding.actionButton.setVisibility((selectedVehicle == null) ? View.GONE : View.VISIBLE);
		binding.actionButton.setOnClickListener(v -> onDeleteClicked(selectedVehicle, v));

		binding.title.setOnClickListener(this::onSaveClicked);
		final Vehicle vehicle = getSelectedVehicle();

		if (vehicle != null) {
			registrationPlateLayout.setText(vehicle.getRegistrationPlate());
			// Null region and color become empty text, so getTextOrNull later reads them as
			// missing.
			regionLayout.setText(vehicle.getRegion() == null ? "" : vehicle.getRegion());
			colorLayout.setText(vehicle.getColor() == null ? "" : vehicle.getColor());
			nameLayout.setText(vehicle.getName());
			// The stored photo loads asynchronously and reaches setPhoto on the main thread. A
			// load failure is only logged, and photo stays null.
			disposeOnStop(vehicleRepository.loadVehicle(vehicle.getId())
					.observeOn(AppSchedulers.getMainScheduler())
					.subscribe(this::setPhoto, SelectVehicleNumberFragment::logImageLoadError)
			);
		}

		// The watcher is added after prefilling, so the stored plate is shown as is without
		// passing validation. Only later user edits are checked.
		registrationPlateLayout.addTextWatcher(textWatcher);
		updateFieldVisibility();
		return binding.getRoot();
	}

	private static void logImageLoadError(Throwable t) {
		Log.logErrorTagged("SelectVehicleNumberFragment", "failed to load certificate", t);
	}

	@Override
	public Screen getScreen() {
		return OtherScreen.INSTANCE;
	}

	/**
	 * The photo button and region field follow the config. A hidden region is not required at
	 * save, because onSaveClicked checks the same region flag.
	 */
	private void updateFieldVisibility() {
		boolean isPhotoVisible = appConfig.getClientAppConfigStore().isVehiclePhotoEnabled();
		photoButton.setVisibility(isPhotoVisible ? View.VISIBLE : View.GONE);

		boolean showAnyRegion = appConfig.getClientAppConfigStore().isVehicleRegionEnabled();
		regionLayout.setVisibility(showAnyRegion ? View.VISIBLE : View.GONE);
	}

	private void onBackClicked(View v) {
		requireActivity().onBackPressed();
	}

	/**
	 * Called for both the stored photo and a freshly picked one. The trailing icon marks that a
	 * photo is attached.
	 */
	private void setPhoto(@NonNull Bitmap bitmap) {
		this.photo = bitmap;
		photoButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_photo_added, 0);
	}

	private void onPhotoClicked(View view) {
		showPhotoSourceDialog();
	}

	private void showPhotoSourceDialog() {
		AlertDialogUtilsKt.showPhotoSourceChoice(this, this::pickPhoto);
	}

	/**
	 * Request codes 1023 for the camera and 1024 for the gallery must match the checks in
	 * onActivityResult. Unit is returned for the Kotlin callback.
	 */
	private Unit pickPhoto(PhotoSource source) {
		switch (source) {
			case CAMERA:
				CameraActivity.Companion.startCameraActivityForResult(this, 1023, null, PhotoType.OTHER, null);
				break;
			case GALLERY:
				ImageFileUtils.startImagePicker(this, 1024);
				break;
		}

		return Unit.INSTANCE;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Camera: a non-OK result is ignored without any message. Otherwise the picture is read
		// back from the temp file.
		if (requestCode == 1023) {
			if (resultCode != Activity.RESULT_OK) return;
			try {
				setPhoto(ImageFileUtils.loadOrientedBitmap(SelectImageUtils.getTempFile(getActivity())));
			} catch (Exception e) {
				Log.logError("Не смог сделать фото", e);
				showError(StringResourceIds.error_generic);
			}
		} else if (requestCode == 1024 && data != null) {
			try {
				Uri uri = data.getData();
				SelectImageUtils.copyUriToTempFile(getActivity(), uri);
				setPhoto(ImageFileUtils.loadOrientedBitmap(SelectImageUtils.getTempFile(getActivity())));
			} catch (Exception e) {
				Log.logError("Не смог выбрать фото", e);
				showError(StringResourceIds.error_generic);
			}
		} else {
			showError(StringResourceIds.error_generic);
		}
	}

	/**
	 * Returns whether the whole plate fits the country's pattern by scanning one character at a
	 * time and filling counted groups. The first character that breaks a limit, or that is in
	 * neither set, ends the scan with false. An empty plate is valid, so clearing the field always
	 * passes.
	 */
	private boolean validatePlateForCountry(String plate) {
		if (plate.length() == 0) return true;

		boolean retValue = true;
		// lastLetter is used only by the fallback for countries other than ID, TR and IN, which
		// tests just the final character against letters plus digits.
		String lastLetter = plate.substring(plate.length() - 1);

		// ID: a digit needs at least one letter before it, and at most 4 digits are allowed in
		// total. Letters before the first digit fill the first group (max 2), and later letters
		// fill the second (max 3). E.g. "B1234XYZ" passes, "1" fails at once, and "ABC" fails on
		// the C.
		if (country == Country.ID) {
			// до 2 букв, до 4 цифр, до 3 букв
			List<String> letters1 = new ArrayList<>();
			// These local lists shadow the fields of the same name, so the allowed-character
			// strings are reached through this.
			List<String> digits = new ArrayList<>();
			List<String> letters2 = new ArrayList<>();

			for (int i = 0; i < plate.length(); i++) {
				String symb = plate.substring(i, i + 1);
				boolean isDigit = this.digits.contains(symb);
				boolean isLetter = letters.contains(symb);

				if (isDigit) {
					if (letters1.isEmpty()) {
						retValue = false;
						break;
					}

					if (digits.size() == 4) {
						retValue = false;
						break;
					}

					digits.add(symb);
				} else if (isLetter) {
					if (digits.isEmpty()) {
						if (letters1.size() == 2) {
							retValue = false;
							break;
						}

						letters1.add(symb);
					} else {
						if (letters2.size() == 3) {
							retValue = false;
							break;
						}

						letters2.add(symb);
					}
				} else {
					retValue = false;
					break;
				}
			}
		} else if (country == Country.TR) {
			// 2 цифры, 4 буквы, 4 цифры
			List<String> digits1 = new ArrayList<>();
			// TR: digits before any letter fill the first group (max 2), and a letter needs at
			// least one leading digit, with at most 4 letters in total. Digits after a letter fill
			// the last group (max 4). E.g. "34ABC1234" passes, while "A" fails and "123" fails on
			// the 3. The local letters list shadows the field, hence this.letters.
			List<String> letters = new ArrayList<>();
			List<String> digits2 = new ArrayList<>();

			for (int i = 0; i < plate.length(); i++) {
				String symb = plate.substring(i, i + 1);
				boolean isDigit = digits.contains(symb);
				boolean isLetter = this.letters.contains(symb);

				if (isDigit) {
					if (letters.isEmpty()) {
						if (digits1.size() == 2) {
							retValue = false;
							break;
						}

						digits1.add(symb);
					} else {
						if (digits2.size() >= 4) {
							retValue = false;
							break;
						}

						digits2.add(symb);
					}
				} else if (isLetter) {
					if (digits1.isEmpty()) {
						retValue = false;
						break;
					}

					if (letters.size() >= 4) {
						retValue = false;
						break;
					}

					letters.add(symb);
				} else {
					retValue = false;
					break;
				}
			}
		} else if (country == Country.IN) {
			// Формат такой: XX00XX0000
			List<String> letters1 = new ArrayList<>();
			// IN: two letters are required before any digit. The first two digits fill digits1,
			// further digits spill into digits2 (max 4 there), and letters after a digit fill
			// letters2 (max 3). E.g. "MH12AB1234" passes, "M1" fails on the 1, and "MH12AB12345"
			// fails on the last digit.
			List<String> digits1 = new ArrayList<>();
			List<String> letters2 = new ArrayList<>();
			List<String> digits2 = new ArrayList<>();

			for (int i = 0; i < plate.length(); i++) {
				String symb = plate.substring(i, i + 1);
				boolean isDigit = digits.contains(symb);
				boolean isLetter = this.letters.contains(symb);

				if (isDigit) {
					if (letters2.isEmpty() && digits2.isEmpty()) {
						if (letters1.size() < 2) {
							retValue = false;
							break;
						}

						if (digits1.size() == 2) {
							digits2.add(symb);
						} else {
							digits1.add(symb);
						}
					} else {
						if (digits2.size() == 4) {
							retValue = false;
							break;
						}

						digits2.add(symb);
					}
				} else if (isLetter) {
					if (digits1.isEmpty()) {
						if (letters1.size() == 2) {
							retValue = false;
							break;
						}

						letters1.add(symb);
					} else {
						if (letters2.size() == 3) {
							retValue = false;
							break;
						}

						letters2.add(symb);
					}
				} else {
					retValue = false;
					break;
				}
			}
		} else retValue = (this.letters + this.digits).contains(lastLetter);

		return retValue;
	}

	/**
	 * Shows the text of the given string resource id as an error snackbar. Input, photo and save
	 * failures all go through here.
	 */
	private void showError(int errorMessageId) {
		SnackbarUtilsKt.showSnackbarOnFragment(this,
				strings.getString(errorMessageId),
				SnackbarPlus.Style.ERROR
		);
	}

	/**
	 * Throws ClassCastException if the host is not SelectVehicleActivity. A null result means no
	 * existing vehicle is being edited.
	 */
	private Vehicle getSelectedVehicle() {
		return ((SelectVehicleActivity) requireActivity()).getCurrentVehicle();
	}

	/**
	 * Checks fields in a fixed order and shows only the first failure: plate, then region, color
	 * and name when enabled, then photo when required. Blank fields read as null through
	 * getTextOrNull.
	 */
	private void onSaveClicked(View view) {
		final String plate = getTextOrNull(registrationPlateLayout);
		final String region = getTextOrNull(regionLayout);
		final String color = getTextOrNull(colorLayout);
		final String name = getTextOrNull(nameLayout);

		if (plate == null) {
			showError(StringResourceIds.vehicle_registration_plate_required);
		} else if (appConfig.getClientAppConfigStore().isVehicleRegionEnabled() && region == null) {
			showError(StringResourceIds.vehicle_region_error);
		} else if (appConfig.getClientAppConfigStore().isVehicleColorEnabled() && color == null) {
			showError(StringResourceIds.vehicle_color_required);
		} else if (appConfig.getClientAppConfigStore().isVehicleNameEnabled() && name == null) {
			showError(StringResourceIds.vehicle_name_required);
		} else if (appConfig.getClientAppConfigStore().isVehiclePhotoRequired() && photo == null) {
			showError(StringResourceIds.vehicle_photo_required);
		} else {
			Vehicle selectedVehicle = getSelectedVehicle();
			// A blank or hidden name falls back to the model's name.
			String realName = name == null ? vehicleInfo.getName() : name;
			String volume = vehicleInfo.getVolume();
			String tonnage = vehicleInfo.getTonnage() != null ? vehicleInfo.getTonnage().toString() : null;
			// The type id is the model's id when vehicleInfo is a VehicleModel, e.g. id 7 gives
			// "7". Otherwise it comes from the selected vehicle, or is null when there is neither.
			String typeId = vehicleInfo instanceof VehicleModel ? Integer.toString(((VehicleModel) vehicleInfo).getId()) : (selectedVehicle != null ? selectedVehicle.getTypeId() : null);
			// vehicleId is null when no vehicle is selected, and the same createVehicle call
			// serves both cases.
			String vehicleId = selectedVehicle != null ? selectedVehicle.getId() : null;
			progressView.setVisibility(View.VISIBLE);
			// The courier is refreshed after the vehicle save (updateCourier starts its load when
			// called, so it is called then). The spinner is hidden on both success and error.
			disposeOnStop(vehicleRepository.createVehicle(vehicleId, realName, volume, tonnage, plate, region, color, typeId, photo)
					.andThen(io.reactivex.Completable.defer(courierProvider::updateCourier))
					.observeOn(AppSchedulers.getMainScheduler())
					.doFinally(this::hideSaveLoading)
					.subscribe(this::showSaveSuccess, this::showSaveError));
		}
	}

	/**
	 * Runs from doFinally, which in RxJava also fires on disposal, so the overlay is hidden then
	 * too.
	 */
	private void hideSaveLoading() {
		progressView.setVisibility(View.GONE);
	}

	/**
	 * Confirmation dialog whose OK option calls closeScreen to finish the activity. The remaining
	 * callbacks do nothing.
	 */
	private void showSaveSuccess() {
		AlertDialogUtilsKt.showAlertWithAllCallbacks(this,
				AlertStyle.POPUP_DIALOG,
				AlertIcon.WarningIcon.INSTANCE,
				null,
				strings.getString(StringResourceIds.vehicle_saved_message),
				new AlertOption(getString(StringResourceIds.ok), AlertOption.OptionStyle.PlainOptionStyle.INSTANCE, this::closeScreen),
				null,
				false,
				SelectVehicleNumberFragment::unitOnSuccess,
				SelectVehicleNumberFragment::unitResult,
				null,
				SelectVehicleNumberFragment::unitDialogResult
		);
	}

	/**
	 * No-op callbacks for the Kotlin dialog helper, which takes functions returning Unit.
	 */
	private static Unit unitOnSuccess() {
		return Unit.INSTANCE;
	}

	private static Unit unitResult() {
		return Unit.INSTANCE;
	}

	private static Unit unitDialogResult(DialogInterface face) {
		return Unit.INSTANCE;
	}

	private Unit closeScreen() {
		requireActivity().finish();
		return Unit.INSTANCE;
	}

	/**
	 * Maps the failure to one message: network errors first, then invalid parameters in the order
	 * region, registration_plate, tonnage_kg, volume_m3. Anything else, including non-API
	 * exceptions, gets the generic error. E.g. an invalid region and plate together show only the
	 * region message.
	 */
	private void showSaveError(Throwable e) {
		int strId = StringResourceIds.error_generic;

		if (e instanceof ApiException) {
			ApiError error = ((ApiException) e).getError();

			if (error.getCodes().contains(ApiErrorCode.NETWORK_ERROR)) {
				strId = StringResourceIds.error_network;
			} else if (error.getCodes().contains(ApiErrorCode.INVALID_PARAMETERS)) {
				Map<String, List<String>> errors = error.getInvalidParameters();

				if (errors.containsKey("region")) {
					strId = StringResourceIds.vehicle_region_error;
				} else if (errors.containsKey("registration_plate")) {
					strId = StringResourceIds.vehicle_registration_plate_error;
				} else if (errors.containsKey("tonnage_kg")) {
					strId = StringResourceIds.vehicle_tonnage_error;
				} else if (errors.containsKey("volume_m3")) {
					strId = StringResourceIds.vehicle_volume_error;
				}
			}
		}

		showError(strId);
	}

	/**
	 * requireNonNull stops at once if the vehicle captured in onCreateView is null. The confirm
	 * dialog is titled with the plate, and its filled option starts the removal.
	 */
	private void onDeleteClicked(@NonNull Vehicle vehicle, View v) {
		Objects.requireNonNull(vehicle);
		AlertDialogUtilsKt.showAlert(this,
				AlertStyle.POPUP_DIALOG,
				AlertIcon.ErrorIcon.INSTANCE,
				vehicle.getRegistrationPlate(),
				strings.getString(StringResourceIds.vehicle_delete_confirmation),
				new AlertOption(strings.getString(StringResourceIds.vehicle_delete), AlertOption.OptionStyle.FilledOptionStyle.INSTANCE, () -> removeVehicleResult(vehicle)),
				new AlertOption(strings.getString(StringResourceIds.vehicle_delete_cancel), AlertOption.OptionStyle.OutlinedOptionStyle.INSTANCE, SelectVehicleNumberFragment::unitOnCancel),
				false,
				SelectVehicleNumberFragment::unitOnNeutral,
				SelectVehicleNumberFragment::unitOnDismiss,
				null
		);
	}

	/**
	 * Same no-op pattern for the delete dialog's cancel, neutral and dismiss callbacks.
	 */
	private static Unit unitOnCancel() {
		return Unit.INSTANCE;
	}

	private static Unit unitOnDismiss() {
		return Unit.INSTANCE;
	}

	private static Unit unitOnNeutral() {
		return Unit.INSTANCE;
	}

	private Unit removeVehicleResult(@NonNull Vehicle vehicle) {
		removeVehicle(vehicle);
		return Unit.INSTANCE;
	}

	/**
	 * Shows the overlay, deletes by id and hides the overlay in doFinally. A retry from the error
	 * dialog calls this again with the same vehicle, so each retry is a fresh request.
	 */
	private void removeVehicle(@NonNull Vehicle vehicle) {
		progressView.setVisibility(View.VISIBLE);
		disposeOnStop(vehicleRepository.deleteVehicle(vehicle.getId())
				.observeOn(AppSchedulers.getMainScheduler())
				.doFinally(this::hideLoading)
				.subscribe(this::onVehicleRemoved, e -> onRemoveError(vehicle, e)));
	}

	private void hideLoading() {
		progressView.setVisibility(View.GONE);
	}

	/**
	 * The result of updateCourier is not subscribed to here, and the activity finishes right after
	 * the call.
	 */
	private void onVehicleRemoved() {
		courierProvider.updateCourier();
		requireActivity().finish();
	}

	/**
	 * Every delete error shows the same generic dialog; the throwable is neither inspected nor
	 * logged. Retry repeats the delete for the same vehicle.
	 */
	private void onRemoveError(@NonNull Vehicle vehicle, Throwable t) {
		AlertMessage msg = new AlertDialogBuilder()
				.setTitleRes(StringResourceIds.error_dialog_title)
				.setMessageRes(StringResourceIds.error_generic)
				.setPositiveButton(StringResourceIds.retry, (dialog, which) -> onRetryClicked(vehicle, dialog, which))
				.setNegativeButton(StringResourceIds.cancel, null)
				.build();
		new DAlertDialog(requireContext(), msg).show();
	}

	private void onRetryClicked(@NonNull Vehicle vehicle, DialogInterface dialog, int which) {
		removeVehicle(vehicle);
	}

	/**
	 * Null or empty text becomes null, so required-field checks treat it as missing.
	 * Whitespace-only text is returned as is and counts as filled.
	 */
	private String getTextOrNull(@NonNull PlainTextInputLayout inputLayout) {
		CharSequence text = inputLayout.getText();
		return text != null && text.length() > 0 ? text.toString() : null;
	}
}
