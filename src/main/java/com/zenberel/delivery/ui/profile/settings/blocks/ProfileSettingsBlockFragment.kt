/*
 * Base for fragments that each render one profile settings block. The block and a container id
 * travel through the fragment arguments set by the newInstance extension, and both are read lazily
 * on first use. While the fragment is started, it listens to the courier stream and passes each
 * present courier to onCourierChanged, which subclasses override to refresh their views.
 * Subclasses may override collectRequisites to return the entered values as key-value pairs, or
 * keep the default of null.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.View
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import javax.inject.Inject
import app.res.StringResourceIds
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.observeObservableOnMain as observeOnMain
import ru.mibetec.base.utils.withView
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations

private const val ARGUMENT_CONTAINER_ID = "ARGUMENT_CONTAINER_ID"
private const val ARGUMENT_BLOCK = "ARGUMENT_BLOCK"

abstract class ProfileSettingsBlockFragment<T : ProfileSettingsBlock> : BaseFragment() {
    @Inject
    lateinit var courierProvider: CourierProvider

    /**
     * Read on first access. requireArguments throws if no arguments were set, so this must not be
     * touched before newInstance has run.
     */
    val containerId: Int by lazy { requireArguments().getInt(ARGUMENT_CONTAINER_ID) }

    /**
     * The cast is unchecked, so a block of another subtype is not caught here. The error appears
     * only where its typed members are used.
     */
    @Suppress("UNCHECKED_CAST")
    val block: T by lazy { requireArguments().getSerializable(ARGUMENT_BLOCK) as T }

    /**
     * Собираем данные о новых реквизитах курьера.
     */
    open fun collectRequisites(): RequisiteValues? = null

    protected open fun onCourierChanged(courier: CourierWithRelations) = Unit

    protected fun showErrorSnackbar() {
        showSnackbarOnFragment(
            message = getString(StringResourceIds.profileSettingsError),
            style = SnackbarPlus.Style.ERROR
        )
    }

    override fun onStart() {
        super.onStart()
        // Emissions with an empty value are dropped, so onCourierChanged only ever receives a
        // courier. The subscription is handed to disposeOnStop to pair with this onStart.
        courierProvider
            .observeCourier()
            .observeOnMain()
            .subscribe { optional ->
                withView {
                    optional.value
                        ?.also(::onCourierChanged)
                }
            }
            .disposeOnStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.tag = block.tag
    }

    sealed class RequisiteValues {
        /**
         * The vararg constructor maps each Requisite to its key and keeps replace at its default
         * of true. Of the shown factories, only createFromMap lets a caller pass false.
         */
        class Values(val values: List<Pair<String, Any?>>, val replace: Boolean = true) : RequisiteValues() {
            constructor(vararg pairs: Pair<Requisite, Any>) : this(
                values = pairs.map { it.first.key to it.second }
            )
        }

        companion object {
            fun createFromMap(requisites: Map<String, Any?>, replace: Boolean): Values = Values(
                values = requisites.map { it.key to it.value },
                replace = replace
            )

            @Suppress("unused")
            fun createFromList(requisites: List<Pair<Requisite, Any?>>): Values = Values(
                values = requisites.map { it.first.key to it.second }
            )
        }
    }

    companion object {
        fun ProfileSettingsBlockFragment<*>.newInstance(
            containerId: Int,
            block: ProfileSettingsBlock
        ): ProfileSettingsBlockFragment<*> {
            arguments = Bundle().apply {
                putInt(ARGUMENT_CONTAINER_ID, containerId)
                putSerializable(ARGUMENT_BLOCK, block)
            }
            return this
        }
    }
}
