/*
 * Buffers setHeight calls and forwards them to attached views. The command is queued before
 * delivery, so a view that attaches later can still receive the height.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

// Records view commands and forwards them to the attached views.
public class RegistrationV2SpaceViewState
   extends MvpViewState<RegistrationV2SpaceView>
   implements RegistrationV2SpaceView {
   public class SetHeightCommand extends ViewCommand<RegistrationV2SpaceView> {
      public final int height;

      SetHeightCommand(int height) {
         // AddToEndSingleStrategy keeps only the latest height. setHeight(8) then setHeight(16)
         // with no view attached leaves one command, and a view that attaches later receives only
         // 16.
         super("setHeight", AddToEndSingleStrategy.class);
         this.height = height;
      }

      public void applyTo(RegistrationV2SpaceView view) {
         view.setHeight(this.height);
      }

      @Override
      public void apply(RegistrationV2SpaceView view) {
         applyTo(view);
      }
   }

   @Override
   public void setHeight(int height) {
      RegistrationV2SpaceViewState.SetHeightCommand command = new RegistrationV2SpaceViewState.SetHeightCommand(height);
      this.viewCommands.beforeApply(command);
      // With no view attached, delivery and afterApply are skipped, and the command stays queued
      // for replay.
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while (iterator.hasNext()) {
            ((RegistrationV2SpaceView)iterator.next()).setHeight(height);
         }

         this.viewCommands.afterApply(command);
      }
   }
}
