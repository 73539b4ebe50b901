/*
 * Moxy view state for the conclusion screen that records each presenter call as a command and
 * forwards it to every attached view. It also keeps the commands a newly attached view must
 * replay. Five of the six commands are setters using the add-to-end-single strategy, so the queue
 * keeps only the latest call of each kind and a reattached view is restored to the current texts
 * and visibility. Only the copied-message command uses one-execution, so a view sees that notice
 * once and it is not shown again after reattaching.
 */
package ru.mibetec.ui.nps_survey.nps_survey_conclusion;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NpsSurveyConclusionViewState extends MvpViewState implements NpsSurveyConclusionView {
  @Override
  public void setTitle(String message) {
    // The argument is captured in the command so the same value can be replayed to views that
    // attach later.
    NpsSurveyConclusionViewState.SetTitleCommand setTitleCommand = NpsSurveyConclusionViewState.this.new SetTitleCommand(message);
    // For add-to-end-single commands this replaces any earlier command of the same class in the
    // queue; for example, calling setTitle with A and then B leaves only B to replay.
    this.viewCommands.beforeApply(setTitleCommand);
    // With no view attached the call is only queued, and the loop and afterApply are skipped.
    if (!this.hasNotView()) {
      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
        NpsSurveyConclusionView view = (NpsSurveyConclusionView)iterator.next();
        view.setTitle(message);
      }

      // The setter stays queued after being applied, which lets a reattached view recover the
      // title.
      this.viewCommands.afterApply(setTitleCommand);
    }
  }

  @Override
  public void setMyPromoCodeContainerVisible(boolean visible) {
    // The visibility flag is stored in the command, so toggling true then false leaves only the
    // false command queued.
    NpsSurveyConclusionViewState.SetMyPromoCodeContainerVisibleCommand setMyPromoCodeContainerVisibleCommand = NpsSurveyConclusionViewState.this.new SetMyPromoCodeContainerVisibleCommand(visible);
    this.viewCommands.beforeApply(setMyPromoCodeContainerVisibleCommand);
    if (!this.hasNotView()) {
      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
        NpsSurveyConclusionView view = (NpsSurveyConclusionView)iterator.next();
        view.setMyPromoCodeContainerVisible(visible);
      }

      this.viewCommands.afterApply(setMyPromoCodeContainerVisibleCommand);
    }
  }

  @Override
  public void showCopiedMessage(String message) {
    NpsSurveyConclusionViewState.ShowCopiedMessageCommand showCopiedMessageCommand = NpsSurveyConclusionViewState.this.new ShowCopiedMessageCommand(message);
    // Queued first so that a copy notice issued while the view is detached is still shown once a
    // view attaches.
    this.viewCommands.beforeApply(showCopiedMessageCommand);
    if (!this.hasNotView()) {
      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
        NpsSurveyConclusionView view = (NpsSurveyConclusionView)iterator.next();
        view.showCopiedMessage(message);
      }

      // Removes the notice from the queue once it is delivered, so a later reattach does not
      // repeat it.
      this.viewCommands.afterApply(showCopiedMessageCommand);
    }
  }

  @Override
  public void setMyPromoCodeTitle(String message) {
    NpsSurveyConclusionViewState.SetMyPromoCodeTitleCommand setMyPromoCodeTitleCommand = NpsSurveyConclusionViewState.this.new SetMyPromoCodeTitleCommand(message);
    this.viewCommands.beforeApply(setMyPromoCodeTitleCommand);
    if (!this.hasNotView()) {
      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
        NpsSurveyConclusionView view = (NpsSurveyConclusionView)iterator.next();
        view.setMyPromoCodeTitle(message);
      }

      this.viewCommands.afterApply(setMyPromoCodeTitleCommand);
    }
  }

  @Override
  public void setCloseButtonTitle(String message) {
    NpsSurveyConclusionViewState.SetCloseButtonTitleCommand setCloseButtonTitleCommand = NpsSurveyConclusionViewState.this.new SetCloseButtonTitleCommand(message);
    this.viewCommands.beforeApply(setCloseButtonTitleCommand);
    if (!this.hasNotView()) {
      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
        NpsSurveyConclusionView view = (NpsSurveyConclusionView)iterator.next();
        view.setCloseButtonTitle(message);
      }

      this.viewCommands.afterApply(setCloseButtonTitleCommand);
    }
  }

  @Override
  public void setMyPromoCode(String message) {
    NpsSurveyConclusionViewState.SetMyPromoCodeCommand setMyPromoCodeCommand = NpsSurveyConclusionViewState.this.new SetMyPromoCodeCommand(message);
    this.viewCommands.beforeApply(setMyPromoCodeCommand);
    if (!this.hasNotView()) {
      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
        NpsSurveyConclusionView view = (NpsSurveyConclusionView)iterator.next();
        view.setMyPromoCode(message);
      }

      this.viewCommands.afterApply(setMyPromoCodeCommand);
    }
  }

  /**
   * Replayable record of the container visibility; callOn re-issues the stored flag, and apply
   * casts the generic view to this screen's view type.
   */
  public class SetMyPromoCodeContainerVisibleCommand extends ViewCommand {
    public final boolean visible;

    SetMyPromoCodeContainerVisibleCommand(boolean visible) {
      super("setMyPromoCodeContainerVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    public void callOn(NpsSurveyConclusionView view) {
      view.setMyPromoCodeContainerVisible(this.visible);
    }

    @Override
    public void apply(MvpView view) {
      callOn((NpsSurveyConclusionView) view);
    }
  }

  /**
   * Records the promo code text; as with the other setters, only the newest one stays in the
   * queue.
   */
  public class SetMyPromoCodeCommand extends ViewCommand {
    public final String message;

    SetMyPromoCodeCommand(String message) {
      super("setMyPromoCode", AddToEndSingleStrategy.class);
      this.message = message;
    }

    public void callOn(NpsSurveyConclusionView view) {
      view.setMyPromoCode(this.message);
    }

    @Override
    public void apply(MvpView view) {
      callOn((NpsSurveyConclusionView) view);
    }
  }

  /**
   * Records the promo code label for replay.
   */
  public class SetMyPromoCodeTitleCommand extends ViewCommand {
    public final String message;

    SetMyPromoCodeTitleCommand(String message) {
      super("setMyPromoCodeTitle", AddToEndSingleStrategy.class);
      this.message = message;
    }

    public void callOn(NpsSurveyConclusionView view) {
      view.setMyPromoCodeTitle(this.message);
    }

    @Override
    public void apply(MvpView view) {
      callOn((NpsSurveyConclusionView) view);
    }
  }

  /**
   * Records the screen title for replay.
   */
  public class SetTitleCommand extends ViewCommand {
    public final String message;

    SetTitleCommand(String message) {
      super("setTitle", AddToEndSingleStrategy.class);
      this.message = message;
    }

    public void callOn(NpsSurveyConclusionView view) {
      view.setTitle(this.message);
    }

    @Override
    public void apply(MvpView view) {
      callOn((NpsSurveyConclusionView) view);
    }
  }

  /**
   * Records the close button label for replay.
   */
  public class SetCloseButtonTitleCommand extends ViewCommand {
    public final String message;

    SetCloseButtonTitleCommand(String message) {
      super("setCloseButtonTitle", AddToEndSingleStrategy.class);
      this.message = message;
    }

    public void callOn(NpsSurveyConclusionView view) {
      view.setCloseButtonTitle(this.message);
    }

    @Override
    public void apply(MvpView view) {
      callOn((NpsSurveyConclusionView) view);
    }
  }

  /**
   * Unlike the setters, uses one-execution, so it is dropped from the queue after it reaches a
   * view once.
   */
  public class ShowCopiedMessageCommand extends ViewCommand {
    public final String message;

    ShowCopiedMessageCommand(String message) {
      super("showCopiedMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void callOn(NpsSurveyConclusionView view) {
      view.showCopiedMessage(this.message);
    }

    @Override
    public void apply(MvpView view) {
      callOn((NpsSurveyConclusionView) view);
    }
  }
}
