/*
 * Binds the views of the map layout into typed fields, so callers reach the map and title views
 * without repeated lookups. inflate() builds the layout detached, optionally adds it to the
 * parent, then hands it to bind(). bind() looks up the two required children and throws if either
 * is absent.
 */
package app.mapview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.map.osm.OsmMapIds;
import ru.mibetec.map.osm.OsmMapLayouts;
import ru.mibetec.map.osm.OsmMapView;

public final class MapViewBinding implements ViewBinding {
    private final FrameLayout rootLayout;

    public final OsmMapView mapView;

    public final FrameLayout containerLayout;

    public final TextView titleView;

    private MapViewBinding(FrameLayout view, TextView textView, OsmMapView osmMapView, FrameLayout frameLayout) {
        this.rootLayout = view;
        this.titleView = textView;
        this.mapView = osmMapView;
        this.containerLayout = frameLayout;
    }

    public static MapViewBinding bind(View view) {
        int id = OsmMapIds.mapContainer;
        // The view found under the mapContainer id is cast to TextView and kept as titleView.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // id is reassigned before this lookup so the exception names whichever lookup failed:
            // the first id if the TextView is missing, this one if the map view is missing.
            id = OsmMapIds.mapView;
            OsmMapView osmMapView = (OsmMapView) ViewBindings.findChildViewById(view, id);
            if (osmMapView != null) {
                // The same root view is passed twice, so rootLayout and containerLayout are one
                // FrameLayout. A root of any other type fails this cast.
                return new MapViewBinding((FrameLayout) view, textView, osmMapView, (FrameLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MapViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false returns the inflated view itself rather than the
        // parent, which is what bind() needs. The view is added to the parent afterwards only when
        // requested.
        View inflate = layoutInflater.inflate(OsmMapLayouts.mapLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
