/*
 * Records each presenter call on the surge indicator as a command before forwarding it to every
 * attached view, so a view attached later can get the last show or hide again. Both methods keep
 * the same order: build the command, pass it to viewCommands.beforeApply, stop if no view is
 * attached, call the method on each view, then call afterApply.
 */
package ru.mibetec.ui.surgepricing;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class SurgePricingIndicatorViewState extends MvpViewState implements SurgePricingIndicatorView {
  @Override
  public void hideIndicator() {
    SurgePricingIndicatorViewState.HideSurgeIndicatorCommand command = new SurgePricingIndicatorViewState.HideSurgeIndicatorCommand();
    // The command is queued before the no-view check, so a call made while no view is attached is
    // still kept for later replay.
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Iterator viewIterator = views.iterator();
    while (viewIterator.hasNext()) {
      SurgePricingIndicatorView view = (SurgePricingIndicatorView) viewIterator.next();
      view.hideIndicator();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showIndicator(CharSequence text) {
    SurgePricingIndicatorViewState.DisplaySurgeIndicatorCommand command = new SurgePricingIndicatorViewState.DisplaySurgeIndicatorCommand(text);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Iterator viewIterator = views.iterator();
    while (viewIterator.hasNext()) {
      SurgePricingIndicatorView view = (SurgePricingIndicatorView) viewIterator.next();
      view.showIndicator(text);
    }

    viewCommands.afterApply(command);
  }

  public class DisplaySurgeIndicatorCommand extends ViewCommand {
    public final CharSequence text;

    DisplaySurgeIndicatorCommand(CharSequence text) {
      // AddToEndSingleStrategy keeps only the newest command of each class: show("a"), hide(),
      // show("b") leaves hide, then show("b"), in the queue.
      super("displaySurgeIndicator", AddToEndSingleStrategy.class);

      this.text = text;
    }

    public void invokeOn(SurgePricingIndicatorView view) {
      view.showIndicator(text);
    }

    @Override
    public void apply(MvpView view) {
      invokeOn((SurgePricingIndicatorView) view);
    }
  }


  public class HideSurgeIndicatorCommand extends ViewCommand {
    HideSurgeIndicatorCommand() {
      super("hideSurgeIndicator", AddToEndSingleStrategy.class);

    }

    public void invokeOn(SurgePricingIndicatorView view) {
      view.hideIndicator();
    }

    @Override
    public void apply(MvpView view) {
      invokeOn((SurgePricingIndicatorView) view);
    }
  }
}
