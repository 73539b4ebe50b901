/*
 * Holds six composable lambdas, each built once through composableLambdaInstance with its own
 * integer key and stored as a val of one object, so every caller gets the same instance. Each
 * lambda runs its body unless the masked change bits equal 2 and the composer is skipping. While
 * tracing is on, the body is wrapped in traceEventStart and traceEventEnd. The bodies call
 * mainButton, workingSwitch and workingHint with fixed labels and sizes. Those with local Boolean
 * state keep it in remembered slots inside replaceable groups, so the order of group starts, ends
 * and rememberedValue reads must stay as written.
 */
package com.zenberel.delivery.ui.main.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode

import app.res.DrawableIds

import com.zenberel.delivery.ui.main.store.MainViewState

import androidx.compose.ui.unit.Dp as h_2

/**
 * Composable lambdas of MainLayout.kt, each kept as a single shared instance.
 */
internal object `ComposableSingletons$MainLayoutKt` {

	/**
	 * Only tracing runs here, and no child content is emitted. The guard keeps bits 0, 1 and 3 of
	 * changed: changed = 2 gives 2, so the body is skipped if composer.skipping is true, while
	 * changed = 3 gives 3 and the body runs.
	 */
	val `lambda-1`: (Composer, Int) -> Any? = composableLambdaInstance(
		1574661683, false,
		{ composer: Composer, changed: Int ->
			if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
				if (isTraceInProgress()) {
					// The key matches the one passed to composableLambdaInstance, and the string
					// is only a trace label.
					traceEventStart(
						1574661683, changed, -1,
						"com.zenberel.delivery.ui.main.view.ComposableSingletons\$MainLayoutKt.lambda-1.<anonymous> (MainLayout.kt:228)"
					)
				}
				if (isTraceInProgress()) {
					traceEventEnd()
				}
			} else {
				// skipToGroupEnd leaves what this group emitted last time in place instead of
				// running the body.
				composer.skipToGroupEnd()
			}
		}
	)

	val `lambda-2`: (Composer, Int) -> Any? = composableLambdaInstance(
		-1867756668, false,
		{ composer: Composer, changed: Int ->
			if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
				if (isTraceInProgress()) {
					traceEventStart(
						-1867756668, changed, -1,
						"com.zenberel.delivery.ui.main.view.ComposableSingletons\$MainLayoutKt.lambda-2.<anonymous> (MainLayout.kt:511)"
					)
				}
				// The modifier sets width to 64f and minimum height to 64f. The trailing 2 in the
				// heightIn default call marks the maximum as defaulted, so the 0.0f there is
				// ignored. The click handler is empty.
				mainButton(
					SizeKt.`heightIn-VpY3zN4$default`(
						SizeKt.`width-3ABfNKs`(Modifier, h_2.`constructor-impl`(64f)),
						h_2.`constructor-impl`(64f), 0.0f, 2, null
					),
					DrawableIds.iconRes,
					DrawableIds.altIconRes,
					"\u043f\u0440\u043e\u0444\u0438\u043b\u044c",
					false,
					false,
					{ },
					composer, 1797126, 0
				)
				if (isTraceInProgress()) {
					traceEventEnd()
				}
			} else {
				composer.skipToGroupEnd()
			}
		}
	)

	val `lambda-3`: (Composer, Int) -> Any? = composableLambdaInstance(
		-337071684, false,
		{ composer: Composer, changed: Int ->
			if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
				if (isTraceInProgress()) {
					traceEventStart(
						-337071684, changed, -1,
						"com.zenberel.delivery.ui.main.view.ComposableSingletons\$MainLayoutKt.lambda-3.<anonymous> (MainLayout.kt:529)"
					)
				}
				// This matches lambda-2 except for the label text, with the same 64f sizing and an
				// empty click handler.
				mainButton(
					SizeKt.`heightIn-VpY3zN4$default`(
						SizeKt.`width-3ABfNKs`(Modifier, h_2.`constructor-impl`(64f)),
						h_2.`constructor-impl`(64f), 0.0f, 2, null
					),
					DrawableIds.iconRes,
					DrawableIds.altIconRes,
					"lorem ipsum dolore sit amen",
					false,
					false,
					{ },
					composer, 1797126, 0
				)
				if (isTraceInProgress()) {
					traceEventEnd()
				}
			} else {
				composer.skipToGroupEnd()
			}
		}
	)

	/**
	 * The unchecked casts in this lambda rely on the remembered slots holding only the objects
	 * stored just above them.
	 */
	@Suppress("UNCHECKED_CAST")
	val `lambda-4`: (Composer, Int) -> Any? = composableLambdaInstance(
		1149565810, false,
		{ composer: Composer, changed: Int ->
			if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
				if (isTraceInProgress()) {
					traceEventStart(
						1149565810, changed, -1,
						"com.zenberel.delivery.ui.main.view.ComposableSingletons\$MainLayoutKt.lambda-4.<anonymous> (MainLayout.kt:547)"
					)
				}
				// A new state is created only when composer.rememberedValue() returns Composer.Empty. Otherwise
				// the object read back is reused, so a toggled value is not reset to false.
				composer.startReplaceableGroup(-492369756)
				var isWorkingState = composer.rememberedValue()
				if (isWorkingState == Composer.Empty) {
					isWorkingState = mutableStateOf(false)
					composer.updateRememberedValue(isWorkingState)
				}
				composer.endReplaceableGroup()
				// The cast is safe only because the slot read inside group -492369756 is only ever
				// filled with mutableStateOf(false).
				val isWorking = isWorkingState as MutableState<Boolean>
				val modifier = SizeKt.`heightIn-VpY3zN4$default`(
					SizeKt.`width-3ABfNKs`(Modifier, h_2.`constructor-impl`(64f)),
					h_2.`constructor-impl`(64f), 0.0f, 2, null
				)
				// isWorking.value is read during composition, so toggling it recomposes this
				// lambda with a fresh Idle value carrying the new flag.
				val state = MainViewState.WorkingState.Idle(isWorking.value, "status")
				composer.startReplaceableGroup(1157296644)
				val isWorkingChanged = composer.changed(isWorking)
				var onToggle = composer.rememberedValue()
				// The toggle lambda is rebuilt when composer.changed(isWorking) reports a change or
				// nothing is stored yet. Otherwise the stored lambda is kept, and it must capture
				// this same isWorking.
				if (isWorkingChanged || onToggle == Composer.Empty) {
					onToggle = { isWorking.value = !isWorking.value }
					composer.updateRememberedValue(onToggle)
				}
				composer.endReplaceableGroup()
				// onToggle is either the lambda just stored or the one read back from the slot,
				// and both capture the same isWorking.
				workingSwitch(
					modifier,
					state,
					0L,
					onToggle as () -> Unit,
					composer, 6, 4
				)
				if (isTraceInProgress()) {
					traceEventEnd()
				}
			} else {
				composer.skipToGroupEnd()
			}
		}
	)

	/**
	 * Builds a Row by hand. The node is created when inserting and reused otherwise, then the
	 * measure policy, composition locals, key hash and modifier are applied to it before the two
	 * weighted children are composed.
	 */
	@Suppress("UNCHECKED_CAST")
	val `lambda-5`: (Composer, Int) -> Any? = composableLambdaInstance(
		1446285020, false,
		{ composer: Composer, changed: Int ->
			if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
				if (isTraceInProgress()) {
					traceEventStart(
						1446285020, changed, -1,
						"com.zenberel.delivery.ui.main.view.ComposableSingletons\$MainLayoutKt.lambda-5.<anonymous> (MainLayout.kt:565)"
					)
				}
				val rowModifier = SizeKt.`size-VpY3zN4`(Modifier, h_2.`constructor-impl`(128f), h_2.`constructor-impl`(64f))
				// Row layout, expanded inline
				composer.startReplaceableGroup(693286680)
				// Children are placed from the start edge and aligned to the top.
				val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Companion.Top, composer, 0)
				composer.startReplaceableGroup(-1323940314)
				val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
				val localMap = composer.currentCompositionLocalMap
				val companion = ComposeUiNode.Companion
				val factory = companion.Constructor
				val skippableUpdate = LayoutKt.modifierMaterializerOf(rowModifier)
				// invalidApplier() is reached only when composer.applier is not an Applier. The
				// node-building calls below it are meant to run only with an Applier present.
				if (composer.applier !is Applier<*>) {
					invalidApplier()
				}
				composer.startReusableNode()
				// On first composition a new layout node comes from ComposeUiNode.Constructor. On
				// later passes the existing node is reused, and only the updater writes below
				// change it.
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				val updater = Updater.`constructor-impl`(composer)
				// The measure-policy and composition-local setters run on every pass, whereas the
				// key hash below is written only when it changed.
				Updater.`set-impl`(updater, measurePolicy, companion.SetMeasurePolicy)
				Updater.`set-impl`(updater, localMap, companion.SetResolvedCompositionLocals)
				val setCompositeKeyHash = companion.SetCompositeKeyHash
				// The composite key hash is written only when updater.inserting is true or the stored
				// hash differs from compositeKeyHash. An unchanged hash skips the write.
				if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
					updater.updateRememberedValue(compositeKeyHash)
					updater.apply(compositeKeyHash, setCompositeKeyHash)
				}
				// The row modifier is materialized after the node exists and its policy and locals
				// are set.
				skippableUpdate.invoke(SkippableUpdater.`box-impl`(SkippableUpdater.`constructor-impl`(composer)), composer, 0)
				composer.startReplaceableGroup(2058660585)
				val rowScope = RowScopeInstance
				composer.startReplaceableGroup(-492369756)
				// This slot is separate from isWorking below because each sits in its own
				// -492369756 group, read in this fixed order.
				var isSelectedState = composer.rememberedValue()
				if (isSelectedState == Composer.Empty) {
					isSelectedState = mutableStateOf(false)
					composer.updateRememberedValue(isSelectedState)
				}
				composer.endReplaceableGroup()
				val isSelected = isSelectedState as MutableState<Boolean>
				// Both children use weight 1f inside the 128f-wide row, so each gets half the
				// width, 64f, and the full 64f height.
				val buttonModifier = with(rowScope) {
					SizeKt.`fillMaxHeight$default`(Modifier, 0.0f, 1, null).weight(1f)
				}
				val iconRes = DrawableIds.iconRes
				val altIconRes = DrawableIds.altIconRes
				composer.startReplaceableGroup(1157296644)
				val isSelectedChanged = composer.changed(isSelected)
				var onSelect = composer.rememberedValue()
				if (isSelectedChanged || onSelect == Composer.Empty) {
					onSelect = { isSelected.value = !isSelected.value }
					composer.updateRememberedValue(onSelect)
				}
				composer.endReplaceableGroup()
				// Tapping this button flips isSelected through the remembered onSelect, yet the
				// two false arguments are fixed and isSelected is not passed in.
				mainButton(
					buttonModifier,
					iconRes,
					altIconRes,
					"status",
					false,
					false,
					onSelect as () -> Unit,
					composer, 224256, 0
				)
				composer.startReplaceableGroup(-492369756)
				var isWorkingState = composer.rememberedValue()
				if (isWorkingState == Composer.Empty) {
					isWorkingState = mutableStateOf(false)
					composer.updateRememberedValue(isWorkingState)
				}
				composer.endReplaceableGroup()
				val isWorking = isWorkingState as MutableState<Boolean>
				val switchModifier = with(rowScope) {
					SizeKt.`fillMaxHeight$default`(Modifier, 0.0f, 1, null).weight(1f)
				}
				// Same per-pass rebuild as in lambda-4: a new Idle value is created from the
				// current isWorking flag with the "status" label.
				val state = MainViewState.WorkingState.Idle(isWorking.value, "status")
				composer.startReplaceableGroup(1157296644)
				val isWorkingChanged = composer.changed(isWorking)
				var onToggle = composer.rememberedValue()
				if (isWorkingChanged || onToggle == Composer.Empty) {
					onToggle = { isWorking.value = !isWorking.value }
					composer.updateRememberedValue(onToggle)
				}
				composer.endReplaceableGroup()
				workingSwitch(
					switchModifier,
					state,
					0L,
					onToggle as () -> Unit,
					composer, 0, 4
				)
				// These closing calls run in reverse order of the row's openings. The three
				// composer.endReplaceableGroup() calls match the composer.startReplaceableGroup() calls keyed 2058660585, -1323940314
				// and 693286680. Keep the count and order equal to those openings.
				composer.endReplaceableGroup()
				// endNode closes the node opened by startReusableNode, and it sits between the
				// inner and outer group ends so the nesting stays balanced.
				composer.endNode()
				composer.endReplaceableGroup()
				composer.endReplaceableGroup()
				if (isTraceInProgress()) {
					traceEventEnd()
				}
			} else {
				composer.skipToGroupEnd()
			}
		}
	)

	/**
	 * Shows workingHint at full width with a fixed message, a null second field, the count 4 and
	 * two empty callbacks. Nothing here is remembered.
	 */
	val `lambda-6`: (Composer, Int) -> Any? = composableLambdaInstance(
		1811933959, false,
		{ composer: Composer, changed: Int ->
			if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
				if (isTraceInProgress()) {
					traceEventStart(
						1811933959, changed, -1,
						"com.zenberel.delivery.ui.main.view.ComposableSingletons\$MainLayoutKt.lambda-6.<anonymous> (MainLayout.kt:599)"
					)
				}
				workingHint(
					SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null),
					MainViewState.WorkingHintViewState("Go online to start your slot!", null, "status"),
					4,
					{ },
					{ },
					composer, 28038, 0
				)
				if (isTraceInProgress()) {
					traceEventEnd()
				}
			} else {
				composer.skipToGroupEnd()
			}
		}
	)
}
