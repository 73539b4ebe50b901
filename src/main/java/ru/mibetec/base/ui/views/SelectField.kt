/*
 * Abstract row that inflates a fixed layout of icon, title, subtitle, action icon, progress bar
 * and status label. It switches their visibility and the status text and colour from two
 * properties, status and errorText. Setting either one reruns updateViews, and the constructor
 * runs it once too, so the views always match the latest pair. Subclasses supply the three status
 * strings, while title, subtitle and icon go straight to their views. XML attributes can give the
 * title, a minimum height and a background.
 */
package ru.mibetec.base.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import resources.Colors
import resources.Dimens
import resources.Ids
import resources.Layouts
import resources.Styleable
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.tintIndeterminateDrawable

/**
 * Вьюха выбора любых параметров, например — изображений для загрузки.
 * Поддерживает отрисовку статуса, лейблы успешности выполнения действий с выбранным параметром.
 * Ожидаемый вид:
 * ###############
 * [Folder icon] —   [Title]      [Action icon]     —   [Upload progress]
 *               —   [Subtitle]
 * ###############
 */
abstract class SelectField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    // region UI
    private val titleView: TextView by lazy { findViewById(Ids.title) }
    /**
     * Every view is looked up lazily, so none may be read before init inflates the layout.
     */
    private val subtitleView: TextView by lazy { findViewById(Ids.subtitle) }
    private val statusView: TextView by lazy { findViewById(Ids.status) }
    private val actionIcon: ImageView by lazy { findViewById(Ids.actionIcon) }
    private val iconView: ImageView by lazy { findViewById(Ids.icon) }
    private val uploadProgress: ProgressBar by lazy { findViewById(Ids.uploadProgress) }
    // endregion UI

    // region public
    enum class Status { NOT_UPLOADED, UPLOADING, ERROR, UPLOADED }

    /**
     * Текущий статус загрузки; при изменении обновляет вью
     */
    var status: Status = Status.NOT_UPLOADED
        set(value) {
            // Any assignment refreshes the views, even of the same value.
            field = value
            updateViews()
        }

    var errorText: String = ""
        set(value) {
            // errorText is shown only while status is ERROR, and a blank value falls back to
            // defaultErrorStatusTitle.
            field = value
            updateViews()
        }

    init {
        LayoutInflater.from(context).inflate(Layouts.selectField, this, true)

        val paddingHorizontal = resources.getDimensionPixelSize(Dimens.defaultPadding)
        val paddingVertical = dpToPxRounded(12)
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

        // The 56 default applies when there are no attributes or the minHeight attribute is
        // absent; the hasValue check keeps an unset attribute from overriding it.
        val defaultMinHeight = dpToPxRounded(56)
        var minHeight = defaultMinHeight

        var title = ""
        val customBackground: Drawable?
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, Styleable.SelectField, 0, 0)

            typedArray.getString(Styleable.SelectField_title)?.let { title = it }

            if (typedArray.hasValue(Styleable.SelectField_minHeight)) {
                minHeight = typedArray.getDimensionPixelSize(Styleable.SelectField_minHeight, defaultMinHeight)
            }

            customBackground = typedArray.getDrawable(Styleable.SelectField_background)

            typedArray.recycle()
        } else {
            customBackground = null
        }
        minimumHeight = minHeight
        titleView.text = title
        statusView.visibility = View.GONE // Изначально — безстатусное вью
        subtitleView.linksClickable = true
        subtitleView.movementMethod = LinkMovementMethod.getInstance()
        // Subtitle taps are forwarded to the field's own click handling, and the movement method
        // set above makes links in the subtitle clickable.
        subtitleView.setOnClickListener { performClick() } // Прокидывает нажатие на клик вьюхи
        subtitleView.visibility = View.GONE

        if (customBackground != null) {
            ViewCompat.setBackground(this, customBackground)
        } else {
            // Without a custom background, the theme's selectableItemBackground is resolved to a
            // resource id and used, giving the standard touch feedback.
            val outValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            setBackgroundResource(outValue.resourceId)
        }

        uploadProgress.tintIndeterminateDrawable(Colors.progressTint)
        // This first run always sees NOT_UPLOADED, a branch that reads none of the abstract status
        // strings. That matters because subclass properties are not yet initialised while this
        // base constructor runs.
        updateViews()
    }

    /**
     * Управляет текстовой меткой вверху
     */
    var title: CharSequence
        get() = titleView.text
        set(value) {
            titleView.setText(value, TextView.BufferType.NORMAL)
        }

    /**
     * Текстовая метка внизу
     */
    var subtitle: CharSequence?
        get() = subtitleView.text
        set(value) {
            // A null or blank value hides the subtitle but leaves its old text in place, so the
            // getter can still return that text while it is hidden. Only non-blank values are
            // shown.
            value?.let {
                if (it.isBlank()) {
                    subtitleView.visibility = View.GONE
                    // Returns from the setter itself; the run block below runs only when value is
                    // null.
                    return
                } else {
                    subtitleView.visibility = View.VISIBLE
                    subtitleView.setText(value, TextView.BufferType.NORMAL)
                }
            } ?: kotlin.run {
                subtitleView.visibility = GONE
            }
        }

    /**
     * Устанавливает иконку
     */
    fun setIcon(@DrawableRes iconRes: Int) {
        iconView.setImageResource(iconRes)
    }

    fun setIcon(icon: Drawable) {
        iconView.setImageDrawable(icon)
    }
    // endregion public

    // region internal
    /**
     * Параметры для UI
     */
    protected abstract val uploadingStatusTitle: String
    /**
     * Read only by updateViews: the labels for the uploading and uploaded states, and the error
     * label used when errorText is blank.
     */
    protected abstract val uploadedStatusText: String
    protected abstract val defaultErrorStatusTitle: String

    /**
     * Обновляет [actionIcon], [uploadProgress] и [statusView] в зависимости от [status].
     */
    private fun updateViews() {
        // Each branch sets all three views, so the result depends only on the current status and
        // errorText, never on the previous state.
        when (status) {
            Status.NOT_UPLOADED -> {
                actionIcon.visibility = View.VISIBLE
                uploadProgress.visibility = View.GONE
                statusView.visibility = View.GONE
            }
            Status.UPLOADING -> {
                // INVISIBLE keeps the action icon's space in the layout while the progress bar
                // shows, unlike GONE.
                actionIcon.visibility = View.INVISIBLE
                uploadProgress.visibility = View.VISIBLE
                statusView.visibility = View.VISIBLE
                statusView.setTextColor(ContextCompat.getColor(context, Colors.uploadingStatus))
                statusView.text = uploadingStatusTitle
            }
            Status.ERROR -> {
                actionIcon.visibility = View.VISIBLE
                uploadProgress.visibility = View.GONE
                statusView.visibility = View.VISIBLE
                statusView.setTextColor(ContextCompat.getColor(context, Colors.errorStatus))
                // Example: errorText " " is blank, so defaultErrorStatusTitle is shown, while
                // errorText "Too large" is shown as is.
                statusView.text =
                    if (errorText.isBlank()) defaultErrorStatusTitle else errorText
            }
            Status.UPLOADED -> {
                actionIcon.visibility = View.VISIBLE
                uploadProgress.visibility = View.GONE
                statusView.visibility = View.VISIBLE
                statusView.setTextColor(ContextCompat.getColor(context, Colors.uploadedStatus))
                statusView.text = uploadedStatusText
            }
        }
    }
    // endregion internal
}
