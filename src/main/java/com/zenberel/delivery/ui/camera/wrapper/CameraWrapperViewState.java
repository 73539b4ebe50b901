/*
 * Sends openCamera to every attached view through Moxy's command queue, so a call made while no
 * view is attached is held and delivered once one attaches.
 */
package com.zenberel.delivery.ui.camera.wrapper;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.ui.camera.PhotoTypeContract;

public class CameraWrapperViewState extends MvpViewState<CameraWrapperView> implements CameraWrapperView {
	@Override
	public void openCamera(final PhotoTypeContract photoType) {
		OpenCameraCommand command = new OpenCameraCommand(photoType);
		// The command is queued before the view check so it is kept even when no view is attached
		// yet.
		this.viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (CameraWrapperView view : this.views) {
			view.openCamera(photoType);
		}

		// Removing it after delivery stops this one-shot command from being replayed when a view
		// re-attaches.
		this.viewCommands.afterApply(command);
	}

	public class OpenCameraCommand extends ViewCommand<CameraWrapperView> {
		public final PhotoTypeContract photoType;

		OpenCameraCommand(PhotoTypeContract photoType) {
			super("openCamera", OneExecutionStateStrategy.class);
			this.photoType = photoType;
		}

		@Override
		public void apply(CameraWrapperView mvpView) {
			mvpView.openCamera(photoType);
		}
	}
}
