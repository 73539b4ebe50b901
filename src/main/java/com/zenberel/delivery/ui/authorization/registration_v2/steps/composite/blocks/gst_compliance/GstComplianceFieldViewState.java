/*
 * Buffers and forwards the three GstComplianceFieldView calls for Moxy. Each override builds a
 * command holding its argument, records it in viewCommands, then calls every attached view. Views
 * attaching later are brought up to date by replaying the queue through each command's apply.
 * Under AddToEndSingleStrategy a newer command replaces an older one of the same kind:
 * setChecked(true) then setChecked(false) while detached means a view attaching afterwards
 * receives only setChecked(false).
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class GstComplianceFieldViewState
        extends MvpViewState<GstComplianceFieldView>
        implements GstComplianceFieldView {

    /**
     * AddToEndSingle
     * Command to Add To End Single
     */
    @Override
    public void setText(final String text) {
        SetTextCommand setTextCommand =
                new SetTextCommand(text);
        // Must precede the view check; otherwise text set while no view is attached would never
        // reach the next view to attach.
        viewCommands.beforeApply(setTextCommand);

        // With no attached views the call ends here, leaving the recorded command as the only
        // effect.
        if (hasNotView()) return;

        for (GstComplianceFieldView v : views) {
            v.setText(text);
        }

        viewCommands.afterApply(setTextCommand);
    }

    public class SetTextCommand
            extends ViewCommand<GstComplianceFieldView> {
        public final String text;

        SetTextCommand(String text) {
            super("setText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(GstComplianceFieldView view) {
            view.setText(text);
        }

    }

    /**
     * AddToEndSingle
     * Command to Add To End Single
     */
    @Override
    public void setRequired(final boolean required) {
        SetRequiredCommand setRequiredCommand =
                new SetRequiredCommand(required);
        viewCommands.beforeApply(setRequiredCommand);

        if (hasNotView()) return;

        for (GstComplianceFieldView v : views) {
            v.setRequired(required);
        }

        // This strategy keeps the command queued after delivery, so it is replayed to any view
        // that attaches later.
        viewCommands.afterApply(setRequiredCommand);
    }

    public class SetRequiredCommand
            extends ViewCommand<GstComplianceFieldView> {
        public final boolean required;

        SetRequiredCommand(boolean required) {
            // The strategy class given here decides how beforeApply treats this command when
            // another SetRequiredCommand is already queued.
            super("setRequired", AddToEndSingleStrategy.class);
            this.required = required;
        }

        @Override
        public void apply(GstComplianceFieldView view) {
            view.setRequired(required);
        }

    }

    /**
     * AddToEndSingle
     * Command to Add To End Single
     */
    @Override
    public void setChecked(final boolean checked) {
        SetCheckedCommand setCheckedCommand =
                new SetCheckedCommand(checked);
        viewCommands.beforeApply(setCheckedCommand);

        if (hasNotView()) return;

        for (GstComplianceFieldView v : views) {
            v.setChecked(checked);
        }

        viewCommands.afterApply(setCheckedCommand);
    }

    public class SetCheckedCommand
            extends ViewCommand<GstComplianceFieldView> {
        public final boolean checked;

        SetCheckedCommand(boolean checked) {
            super("setChecked", AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(GstComplianceFieldView view) {
            // Replay sends the stored boolean unchanged, so a reattached view shows the last
            // checked state the presenter set.
            view.setChecked(checked);
        }

    }

}
