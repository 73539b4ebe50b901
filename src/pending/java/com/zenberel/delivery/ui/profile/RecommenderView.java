/*
 * A vertical form for editing one Recommender: a name, a type chosen from a spinner, a phone
 * number, and a date and time to call. The constructor loads the shared recommender type list and
 * inflates the layout, and onFinishInflate then binds the widgets and their listeners.
 * setRecommender stores a copy of the given object and fills the widgets, and getRecommender
 * writes the widget values back into that copy. The chosen date and time live in callCalendar,
 * where epoch 0 means "not set". Editing listeners hear about the first user change, and only once
 * until resetEditingNotified is called.
 */
package com.zenberel.delivery.ui.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenberel.delivery.plugin.RegionPlugin;
import com.zenberel.delivery.model.ModelStore;
import com.zenberel.delivery.model.Recommender;
import com.zenberel.delivery.model.RecommenderType;
import com.zenberel.delivery.model.RecommenderTypesList;
import com.zenberel.delivery.model.Updatable;
import com.zenberel.delivery.ui.alerts.AlertDialogs;
import com.zenberel.delivery.ui.alerts.DatePickerDialog;
import com.zenberel.delivery.ui.alerts.Icon;
import com.zenberel.delivery.ui.alerts.Messenger;
import com.zenberel.delivery.ui.alerts.TimePickerDialog;
import com.zenberel.utils.PhoneNumberEditView;
import com.zenberel.utils.SharedDateFormatter;
import com.zenberel.utils.ObserverSet;

import in.wefast.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.utils.DisplayUtils;

public class RecommenderView extends LinearLayout implements EditableView
{
	/**
	 * Kinds offered in PRIMARY_ONLY mode; reloadTypes keeps a type only if its kind is in this
	 * list.
	 */
	private static ArrayList<RecommenderType.RecommenderKind> primaryKinds = new ArrayList<RecommenderType.RecommenderKind>();

	static
	{
		primaryKinds.add(RecommenderType.RecommenderKind.MOTHER);
		primaryKinds.add(RecommenderType.RecommenderKind.FATHER);
		primaryKinds.add(RecommenderType.RecommenderKind.BROTHER);
		primaryKinds.add(RecommenderType.RecommenderKind.SPOUSE);
	}

	/**
	 * Picks which recommender types reloadTypes offers: every type, or only those whose kind is in
	 * primaryKinds.
	 */
	public enum RecommenderSelectMode
	{
		ALL,
		PRIMARY_ONLY
	}

	private EditText nameField;
	private Spinner typeSpinner;
	private PhoneNumberEditView phoneField;
	private EditText callDateField;
	private EditText callTimeField;

	private RecommenderAdapter typeAdapter;
	private RecommenderTypesList recommenderTypes;
	private Recommender recommender;
	/**
	 * Chosen call date and time; it starts at epoch millis 0, which hasCallDate reads as "not
	 * set".
	 */
	private Calendar callCalendar;
	private RecommenderSelectMode selectMode = RecommenderSelectMode.ALL;
	private ObserverSet<EditingListener> editingObserver = new ObserverSet<EditingListener>();
	/**
	 * True while fillFields writes text, so the text watcher does not report those writes as user
	 * edits.
	 */
	private boolean ignoreTextChanges;
	/**
	 * Lets notifyEditingStarted call the listeners at most once until resetEditingNotified clears
	 * it.
	 */
	private boolean editingNotified;
	private DatePickerDialog dateDialog;
	private TimePickerDialog timeDialog;
	/**
	 * Stays null in the layout editor, and the attach and detach callbacks test this to skip
	 * registration.
	 */
	private Updatable.UpdateListener typesListener;

	public RecommenderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		setOrientation(LinearLayout.VERTICAL);

		// In the layout editor the model store and inflation are skipped, and onFinishInflate
		// returns early as well.
		if (isInEditMode())
		{
			return;
		}

		recommenderTypes = ModelStore.getInstance().getRecommenderTypes();
		// Rebuilds the spinner whenever the type list finishes updating while the view is attached,
		// so types that arrive after construction still show up.
		typesListener = new Updatable.UpdateListener()
		{
			@Override
			public void onUpdateStarted(Updatable sender)
			{

			}

			@Override
			public void onUpdateComplete(Updatable sender)
			{
				reloadTypes();
			}

			@Override
			public void onUpdateFailed(Updatable sender, Consts.Errors error)
			{

			}
		};
		// Starts a refresh only when the list reports that it is stale; the listener added on
		// attach then rebuilds the spinner.
		if (recommenderTypes.needsUpdate())
		{
			recommenderTypes.update();
		}

		// Placeholder so reloadTypes and getRecommender have an object before setRecommender is
		// ever called.
		recommender = new Recommender();

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.recommender_view, this);

		callCalendar = new GregorianCalendar();
		// Epoch 0 falls in 1970, so hasCallDate stays false until a picker or setRecommender sets
		// a later date.
		callCalendar.setTimeInMillis(0);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (typesListener != null)
		{
			// The listener is registered only while the view is attached and removed again on
			// detach. The spinner is rebuilt now so that types loaded while detached are shown.
			recommenderTypes.getUpdateObserver().addListener(typesListener);
			reloadTypes();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		if (typesListener != null)
		{
			recommenderTypes.getUpdateObserver().removeListener(typesListener);
		}
		super.onDetachedFromWindow();
	}

	private boolean hasCallDate()
	{
		// Any year up to 2000 counts as "no date". For example, the epoch-0 default (1970) returns
		// false.
		return callCalendar.get(Calendar.YEAR) > 2000;
	}

	/**
	 * Opens the date dialog on the stored date, or on today if none is set. OK copies the picked
	 * day into callCalendar and keeps its time.
	 */
	private void showDatePicker(final EditText field, int titleResId)
	{
		// Opening a picker counts as the start of editing, even if the dialog is then cancelled.
		notifyEditingStarted();

		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
		long timeMillis = hasCallDate() ? callCalendar.getTimeInMillis() : new GregorianCalendar().getTimeInMillis();
		Messenger.AlertBuilder alert = new Messenger.AlertBuilder();
		alert.setTitle(titleResId);
		alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// If no date was stored yet, the current hour and minute are copied in first, so
				// the time field shows the current time rather than what the unset calendar held.
				if (!hasCallDate())
				{
					Calendar now = new GregorianCalendar();
					callCalendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
					callCalendar.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
				}

				Calendar selectedDate = dateDialog.getSelectedDate();

				callCalendar.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR));
				callCalendar.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH));
				callCalendar.set(Calendar.DAY_OF_MONTH, selectedDate.get(Calendar.DAY_OF_MONTH));

				updateDateTimeFields();

				// Moves focus to the next field below so the form advances; for the date field
				// this can trigger the time picker through its focus listener.
				View nextField = field.focusSearch(FOCUS_DOWN);
				if (nextField != null)
				{
					nextField.requestFocus();
				}
			}
		});
		dateDialog = new DatePickerDialog(getContext(), alert.build(), timeMillis, false, true);
		dateDialog.show();
	}

	/**
	 * Works like showDatePicker but for hour and minute. When no date is stored, OK also fills in
	 * today's date, so hasCallDate becomes true.
	 */
	private void showTimePicker(EditText field, int titleResId)
	{
		notifyEditingStarted();

		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
		int hour, minute;
		if (hasCallDate())
		{
			hour = callCalendar.get(Calendar.HOUR_OF_DAY);
			minute = callCalendar.get(Calendar.MINUTE);
		}
		else
		{
			Calendar now = new GregorianCalendar();
			hour = now.get(Calendar.HOUR_OF_DAY);
			minute = now.get(Calendar.MINUTE);
		}

		Messenger.AlertBuilder timeAlert = new Messenger.AlertBuilder();
		timeAlert.setTitle(titleResId);
		timeAlert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				if (!hasCallDate())
				{
					Calendar now = new GregorianCalendar();
					callCalendar.set(Calendar.YEAR, now.get(Calendar.YEAR));
					callCalendar.set(Calendar.MONTH, now.get(Calendar.MONTH));
					callCalendar.set(Calendar.DATE, now.get(Calendar.DATE));
				}
				callCalendar.set(Calendar.HOUR_OF_DAY, timeDialog.getHour());
				callCalendar.set(Calendar.MINUTE, timeDialog.getMinute());
				updateDateTimeFields();
			}
		});
		timeDialog = new TimePickerDialog(getContext(),
				timeAlert.build(),
				hour,
				minute);
		timeDialog.show();
	}

	/**
	 * Copies the held recommender into the widgets. ignoreTextChanges wraps the writes so the
	 * watcher does not call notifyEditingStarted.
	 */
	private void fillFields()
	{
		ignoreTextChanges = true;

		nameField.setText(recommender.getName());

		RegionPlugin plugin = RegionPlugin.getInstance();
		// The phone is held as digits and shown through the region's formatter.
		phoneField.setText(plugin.getPhoneFormatter().format(recommender.getPhone()));

		reloadTypes();

		updateDateTimeFields();

		ignoreTextChanges = false;
	}

	/**
	 * Shows the hour without padding and the minute as two digits, so 9 h 5 min becomes "9:05".
	 * Both fields are cleared when no date is set.
	 */
	private void updateDateTimeFields()
	{
		if (hasCallDate())
		{
			callDateField.setText(SharedDateFormatter.DATE_LONG.format(callCalendar.getTimeInMillis()));
			callTimeField.setText(
					String.format(Locale.US, "%d:%02d", callCalendar.get(Calendar.HOUR_OF_DAY), callCalendar.get(Calendar.MINUTE)));
		}
		else
		{
			callDateField.setText("");
			callTimeField.setText("");
		}
	}

	/**
	 * Builds a new adapter from the current list and selectMode, then reselects the recommender's
	 * type.
	 */
	private void reloadTypes()
	{
		List<RecommenderType> types = new ArrayList<RecommenderType>();

		switch (selectMode)
		{
		case ALL:
		{
			types.addAll(recommenderTypes.getTypes());
		}
		break;

		case PRIMARY_ONLY:
		{
			for (RecommenderType type : recommenderTypes.getTypes())
			{
				if (primaryKinds.contains(type.getRecommenderKind()))
				{
					types.add(type);
				}
			}
		}
		break;
		}

		// add empty element for correctly working of the spinner
		types.add(0, new RecommenderType(""));

		// The index counts the blank entry at 0, so real types start at 1. It stays -1 when the
		// recommender has no type or its type is not in the list. indexOf matches through
		// RecommenderType.equals.
		int selectedPosition = -1;
		if (recommender.getType() != null)
		{
			selectedPosition = types.indexOf(recommender.getType());
		}

		typeAdapter = new RecommenderAdapter(getContext(), types);
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setSelection(selectedPosition);
	}

	/**
	 * A read-only field cannot take focus, and tapping it shows a warning instead of editing.
	 */
	private void setFieldEditable(EditText field, boolean editable)
	{
		if (editable)
		{
			field.setFocusable(true);
			field.setFocusableInTouchMode(true);
			field.setOnClickListener(null);
		}
		else
		{
			field.setFocusable(false);
			field.setFocusableInTouchMode(false);
			field.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					AlertDialogs.showAlert(R.string.error, R.string.profile_cannot_change, Icon.WARNING);
				}
			});
		}
	}

	private void setPhoneEditable(PhoneNumberEditView phone, boolean editable)
	{
		setFieldEditable(phone.getEditText(), editable);
		// The contacts button is disabled whether editing is turned on or off.
		phone.getContactsButton().setEnabled(false);
	}

	/**
	 * Tells the listeners once per editing session; later calls do nothing until
	 * resetEditingNotified.
	 */
	private void notifyEditingStarted()
	{
		if (!editingNotified)
		{
			editingNotified = true;
			for (EditingListener listener : editingObserver.getListeners())
			{
				listener.onEditingStarted(this);
			}
		}
	}

	public ObserverSet<EditingListener> getEditingObserver()
	{
		return editingObserver;
	}

	/**
	 * Writes the widget values into the held recommender and returns that same instance.
	 */
	public Recommender getRecommender()
	{
		recommender.setName(nameField.getText().toString());
		// Keeps only digits, so "(555) 010-2030" becomes "5550102030".
		String rawPhone = phoneField.getText().toString().replaceAll("[^\\d]", "");
		recommender.setPhone(rawPhone);
		// The call date is always written; when none was picked it is the epoch-0 value.
		recommender.setCallDate(callCalendar.getTime());
		return recommender;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();

		if (isInEditMode())
		{
			return;
		}

		// The widgets are bound here after the constructor inflates the layout; fillFields,
		// reloadTypes and setEditingEnabled all need them bound first.
		nameField = (EditText) findViewById(R.id.nameView);
		typeSpinner = (Spinner) findViewById(R.id.typeView);
		phoneField = (PhoneNumberEditView) findViewById(R.id.phoneView);
		callDateField = (EditText) findViewById(R.id.callDateView);
		callTimeField = (EditText) findViewById(R.id.callTimeView);

		TextWatcher textWatcher = new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (!ignoreTextChanges)
				{
					notifyEditingStarted();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		};

		nameField.addTextChangedListener(textWatcher);
		phoneField.addTextWatcher(textWatcher);

		// The contact picker is turned on only for Country.RU; otherwise the widget keeps its own
		// setting.
		if (CountryProvider.getInstance().getCountry() == Country.RU)
		{
			phoneField.setContactPickerEnabled(true);
		}

		RegionPlugin plugin = RegionPlugin.getInstance();
		phoneField.setPhoneCode(plugin.getPhoneFormatter().getPhoneCode());

		// First fill of the spinner, while the recommender is still the placeholder.
		reloadTypes();

		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Position 0 is the blank entry; its empty name fails the check below, so choosing
				// it leaves the current type unchanged.
				RecommenderType type = (RecommenderType) typeAdapter.getItem(position);
				if (!TextUtils.isEmpty(type.getName()))
				{
					// Only a change of type id counts as an edit, so reloadTypes reselecting the
					// same type does not notify listeners.
					if ((recommender.getType() == null || recommender.getType().getId() != type.getId()))
					{
						notifyEditingStarted();
						recommender.setType(type);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				recommender.setType(null);
			}
		});

		// Focus and click both open the picker. Focus covers moves such as the focusSearch after a
		// date is picked.
		callDateField.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					showDatePicker(callDateField, R.string.profile_recommender_when_to_call_date_hint);
				}
			}
		});
		callDateField.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showDatePicker(callDateField, R.string.profile_recommender_when_to_call_date_hint);
			}
		});
		callTimeField.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					showTimePicker(callDateField, R.string.profile_recommender_when_to_call_time_hint);
				}
			}
		});
		callTimeField.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showTimePicker(callTimeField, R.string.profile_recommender_when_to_call_time_hint);
			}
		});
	}

	/**
	 * Switches every field between editable and read-only. Read-only fields and the spinner show a
	 * warning when touched.
	 */
	@Override
	public void setEditingEnabled(boolean enabled)
	{
		setFieldEditable(nameField, enabled);
		setPhoneEditable(phoneField, enabled);
		setFieldEditable(callDateField, enabled);
		setFieldEditable(callTimeField, enabled);

		if (enabled)
		{
			typeSpinner.setOnTouchListener(null);
		}
		else
		{
			// Returning false leaves the touch to the spinner's normal handling; the warning
			// appears only on finger-up.
			typeSpinner.setOnTouchListener(new OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					if (event.getAction() == MotionEvent.ACTION_UP)
					{
						AlertDialogs.showAlert(R.string.error, R.string.profile_cannot_change, Icon.WARNING);
					}
					return false;
				}
			});
		}

		// setFieldEditable(true) removed the click listeners, so the picker handlers are attached
		// again here.
		if (enabled)
		{
			callDateField.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showDatePicker(callDateField, R.string.profile_recommender_when_to_call_date_hint);
				}
			});
			callTimeField.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showTimePicker(callTimeField, R.string.profile_recommender_when_to_call_time_hint);
				}
			});
		}
	}

	/**
	 * A null argument becomes an empty Recommender. The view keeps a new Recommender built from
	 * the argument, and getRecommender's setters act on that instance.
	 */
	public void setRecommender(Recommender recommender)
	{
		if (recommender == null)
		{
			recommender = new Recommender();
		}

		this.recommender = new Recommender(recommender);

		// When the incoming call time is null, callCalendar keeps whatever it held before.
		if (recommender.getCallDateTime() != null)
		{
			callCalendar.setTime(recommender.getCallDateTime());
		}

		fillFields();
	}

	/**
	 * Applies at once by rebuilding the spinner, so the widgets must already be bound.
	 */
	public void setRecommenderSelectMode(RecommenderSelectMode selectMode)
	{
		this.selectMode = selectMode;
		reloadTypes();
	}

	public void setRequestCode(int requestCode)
	{
		phoneField.setRequestCode(requestCode);
	}

	/**
	 * Allows the next user change to notify the editing listeners again.
	 */
	public void resetEditingNotified()
	{
		editingNotified = false;
	}

	/**
	 * Entry 0 is the blank placeholder, drawn with zero height in the dropdown so it takes up no
	 * room among the choices.
	 */
	private class RecommenderAdapter extends ArrayAdapter<RecommenderType>
	{
		public RecommenderAdapter(Context context, List<RecommenderType> list)
		{
			super(context, R.layout.simple_list_item, list);
			setDropDownViewResource(R.layout.simple_list_item);
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent)
		{
			parent.setVerticalScrollBarEnabled(false);

			// If it's the first item, return an empty textview with
			// 0 height (to make it disappear)
			if (position == 0)
			{
				TextView emptyView = new TextView(getContext());
				emptyView.setHeight(0);
				return emptyView;
			}

			// convertView is passed as null so the zero-height view made for position 0 is never
			// reused for a real item.
			return super.getDropDownView(position, null, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			TextView view = (TextView) super.getView(position, convertView, parent);
			// Sets the left padding to 9dp and keeps the other paddings.
			view.setPadding(DisplayUtils.dpToPx(9), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
			view.setTextColor(getResources().getColor(R.color.gray));
			view.setBackgroundColor(getResources().getColor(R.color.white));
			RecommenderType type = getItem(position);
			if (type == null)
			{
				view.setText("");
			}
			else
			{
				view.setText(type.getName());
			}
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			return view;
		}
	}
}
