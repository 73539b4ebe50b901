/*
 * Collects the settings layout's ten named child views plus its LinearLayout root into one object.
 * bind resolves the children one at a time in a fixed order: the list, the three texts, the
 * toggle, content, footer, seek bar, then the label and value texts. It builds the binding only
 * after all ten are found. inflate inflates LayoutIds.settings and relies on bind for the same
 * checks, so a layout missing any of these ids fails at inflate time rather than when a field is
 * first used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class SettingsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ConstraintLayout contentLayout;
    public final LinearLayout footerLayout;
    public final TextView firstText;
    public final RecyclerView recyclerView;
    public final TextView secondText;
    public final AppCompatSeekBar seekBar;
    public final TextView thirdText;
    public final Switch toggle;
    public final TextView labelText;
    public final TextView valueText;

    /**
     * Arguments arrive in bind's lookup order, which differs from the field declaration order. A
     * new view must be added to both the parameter list and the matching assignment.
     */
    private SettingsBinding(LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, Switch switchView, ConstraintLayout constraintLayout, LinearLayout linearLayout2, AppCompatSeekBar appCompatSeekBar, TextView textView4, TextView textView5) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.toggle = switchView;
        this.contentLayout = constraintLayout;
        this.footerLayout = linearLayout2;
        this.seekBar = appCompatSeekBar;
        this.labelText = textView4;
        this.valueText = textView5;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SettingsBinding bind(View view) {
        // The nested checks stop at the first null, and id is reassigned just before each lookup.
        // For example, if the list and all three texts are found but settingsToggle is absent, id
        // is settingsToggle when the throw runs and the message names it, even if later views are
        // also missing.
        int id = ResourceIds.settingsList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = ResourceIds.settingsFirstText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ResourceIds.settingsSecondText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = ResourceIds.settingsThirdText;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = ResourceIds.settingsToggle;
                        Switch switchView = (Switch) ViewBindings.findChildViewById(view, id);
                        if (switchView != null) {
                            id = ResourceIds.settingsContent;
                            // Content and footer are looked up as children by id, so they are
                            // separate from the root, unlike bindings that reuse the root for such
                            // fields.
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (constraintLayout != null) {
                                id = ResourceIds.settingsFooter;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout != null) {
                                    id = ResourceIds.settingsSeekBar;
                                    AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view, id);
                                    if (appCompatSeekBar != null) {
                                        id = ResourceIds.settingsLabel;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView4 != null) {
                                            id = ResourceIds.settingsValue;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView5 != null) {
                                                // The root cast happens last, after all ten lookups
                                                // succeed, so a wrong root type only surfaces once
                                                // every child is present.
                                                return new SettingsBinding((LinearLayout) view, recyclerView, textView, textView2, textView3, switchView, constraintLayout, linearLayout, appCompatSeekBar, textView4, textView5);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached so bind always receives the layout root. When z is true it is then
        // added to viewGroup, which must be non-null in that case.
        View inflate = layoutInflater.inflate(LayoutIds.settings, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
