/*
 * Binds a layout whose root is itself a DayView and has no child views to look up, so bind only
 * checks the root and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenberel.delivery.ui.timeslots.repeat_booking.calendar.DayView;

import app.res.ResourceIds2;

public final class DayBinding implements ViewBinding {
    @NonNull
    private final DayView rootView;

    private DayBinding(
        @NonNull DayView rootView
    ) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public DayView getRoot() {
        return rootView;
    }

    @NonNull
    public static DayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds2.dayLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return DayBinding.bind(view);
    }

    @NonNull
    public static DayBinding bind(@NonNull View rootView) {
        // Checked explicitly despite the annotation, so a null root fails with a
        // NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        return new DayBinding((DayView) rootView);
    }
}
