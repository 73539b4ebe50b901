package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool

import moxy.MvpView

/**
 * The bool block's view declares no commands: its fragment and RegistrationV2BoolFieldViewState are
 * plain MvpViews.
 */
typealias RegistrationV2BoolFieldView = MvpView
