/*
 * A spinner listing the courier transport types from the repository, plus a trailing null entry
 * that means "none". Selections the user makes are passed to the registered
 * TypeSelectionListeners. getSelectedType and setSelectedType convert between spinner positions
 * and types, and treat any position past the list as the null entry.
 */
package com.zenberel.delivery.ui.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import app.data.vehicles.repository.TransportTypesRepository;

import com.zenberel.utils.SpinnerBase;

import java.util.ArrayList;
import java.util.List;

import ru.mibetec.model.vehicle.local.CourierTransportType;

public class TransportTypeSpinner extends SpinnerBase
{
	private List<CourierTransportType> transportTypes;
	private ArrayList<TypeSelectionListener> typeListeners = new ArrayList<>();

	public TransportTypeSpinner(Context context, AttributeSet set)
	{
		super(context, set);
		init();
	}

	private void init()
	{
		transportTypes = TransportTypesRepository.getInstance().getTransportTypes();

		setOnItemSelectedListener(new SelectionListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id, boolean fromUser)
			{
				// Selections reported with fromUser false are not passed to listeners.
				if (fromUser)
				{
					// Any position past the repository list, which is the trailing null entry, is
					// reported as null.
					CourierTransportType type = position < transportTypes.size() ? transportTypes.get(position) : null;
					for (TypeSelectionListener listener : typeListeners)
					{
						listener.onTypeSelected(type);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});

		ArrayList<CourierTransportType> typesToShow = new ArrayList<>();
		typesToShow.addAll(transportTypes);
		// The null item at index transportTypes.size() stands for "no type".
		typesToShow.add(null);

		setAdapter(new TransportTypeAdapter(getContext(), typesToShow));
	}

	public void addTypeListener(TypeSelectionListener listener)
	{
		// Adding a listener that is already registered does nothing, so each listener is called
		// once per selection.
		if (!typeListeners.contains(listener))
		{
			typeListeners.add(listener);
		}
	}

	public CourierTransportType getSelectedType()
	{
		int position = getSelectedItemPosition();
		if (position >= 0 && position < transportTypes.size())
		{
			return transportTypes.get(position);
		}
		return null;
	}

	public void setSelectedType(CourierTransportType selectedType)
	{
		int position = selectedType != null ? kotlin.collections.CollectionsKt.indexOfFirst(transportTypes,
				type -> type.getCode() == selectedType.getCode()) : -1;
		// A null type or no matching code selects the trailing null entry; with 3 types that is
		// position 3.
		position = position >= 0 ? position : transportTypes.size();
		selectPosition(position);
	}

	public interface TypeSelectionListener
	{
		void onTypeSelected(CourierTransportType selectedType);
	}
}
