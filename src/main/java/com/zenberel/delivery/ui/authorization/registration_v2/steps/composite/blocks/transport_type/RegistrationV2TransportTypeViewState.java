/*
 * Queues and forwards the transport type view's commands, so a view attached later receives the
 * latest item list and group tag. Both methods queue a command with beforeApply, stop when no view
 * is attached, otherwise call every attached view, and finish with afterApply.
 * AddToEndSingleStrategy keeps only the newest command of each kind.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RegistrationV2TransportTypeViewState extends MvpViewState<RegistrationV2TransportTypeView> implements RegistrationV2TransportTypeView {
    /**
     * The command keeps the list by reference and does not copy it, so changes made to the list
     * after this call show up when the command is replayed.
     */
    @Override
    public void showItems(List items) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        this.viewCommands.beforeApply(showItemsCommand);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2TransportTypeView v : views) {
            v.showItems(items);
        }

        this.viewCommands.afterApply(showItemsCommand);
    }

    public class ShowItemsCommand extends ViewCommand<RegistrationV2TransportTypeView> {

        public final List items;

        ShowItemsCommand(List items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(RegistrationV2TransportTypeView mvpView) {
            mvpView.showItems(items);
        }
    }

    @Override
    public void setGroupTag(String tag) {
        SetGroupTagCommand command = new SetGroupTagCommand(tag);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2TransportTypeView v : views) {
            v.setGroupTag(tag);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replays the group tag to a restored view through setGroupTag.
     */
    public class SetGroupTagCommand extends ViewCommand<RegistrationV2TransportTypeView> {

        public final String value;

        SetGroupTagCommand(String value) {
            super("setTag", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(RegistrationV2TransportTypeView mvpView) {
            mvpView.setGroupTag(value);
        }
    }
}
