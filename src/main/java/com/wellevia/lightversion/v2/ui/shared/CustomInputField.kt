package com.wellevia.lightversion.v2.ui.shared

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.CustomInputBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.afterTextChanged
import com.wellevia.lightversion.v2.extensions.clearPrimaryClipboard
import com.wellevia.lightversion.v2.extensions.copyToClipboard
import com.wellevia.lightversion.v2.extensions.showIf
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.validators.MinLengthValidator
import com.bridelor.technicians.domain.validators.Validator
import java.lang.ref.WeakReference

/**
 * Labelled text input whose look and behaviour come from CustomInputField XML attributes;
 * listeners are attached in setup() once inflation finishes.
 */
class CustomInputField: ConstraintLayout {
    val bindings = CustomInputBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * -1 means no inputType attribute was given; setup() only applies values above -1.
     */
    private var inputType: Int = -1
    private var drawableRight: Drawable? = null
    private var hideMandatoryLabel: Boolean = false
    private var prefix: String? = null

    var label : String? = null
        set(value) {
            field = value
            bindings.tvLabel?.text = value
        }

    var placeholder: String? = null
        set(value) {
            field = value
            bindings.etInput.hint = value
        }

    var mandatory: Boolean? = null
        set(value) {
            field = value
            bindings.tvMandatoryLabel.visibility = if (value == true && !hideMandatoryLabel) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    var showCameraIcon = false
        set(value) {
            field = value
            bindings.ivCamera.apply {
                if (value) this.show()
                else this.hide()
            }
        }

    var showCopyButton = false
        set(value) {
            field = value
            updateCopyButtonState()
        }

    var multiline: Boolean? = null

    var isEditableField : Boolean = true
        set(value) {
            field = value
            setEditable(value)
        }

    /**
     * Evaluated once, on the first read, which happens in the validators setter; assigning
     * validators again later does not change it.
     */
    val minLengthValidator by lazy {
        validators?.firstOrNull { it is MinLengthValidator } as MinLengthValidator?
    }

    var validators: List<Validator<String>>? = null
        set(value) {
            field = value
            minLengthValidator?.also {
                bindings.minLengthGroup.show()
                bindings.tvMinCharCount.text = "Min. ${it.minLength} characters"
                recountChars()
                bindings.etInput.afterTextChanged {
                    recountChars()
                }
            }
        }

    /*
        When set, re-validates on every text change while the field is invalid.
        Off by default.
     */
    var liveValidation = false

    var listener: Listener? = null

    var state : State = State.PRISTINE
        set(value) {
            field = value
            updateState()
        }

    var autocompleteSuggestions: List<String>? = null
        set(value) {
            field = value
            setupAutocomplete()
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        context?.let {
            // Load attributes.
            val a = it.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CustomInputField,
                defStyleAttr,
                0
            )

            label = a.getString(R.styleable.CustomInputField_label)
            placeholder = a.getString(R.styleable.CustomInputField_placeholder)
            // Must be read before mandatory, because the mandatory setter uses it to decide the
            // label's visibility.
            hideMandatoryLabel = a.getBoolean(R.styleable.CustomInputField_hideMandatoryLabel, false)
            mandatory = a.getBoolean(R.styleable.CustomInputField_mandatory, false)
            multiline = a.getBoolean(R.styleable.CustomInputField_multiline, false)
            isEditableField = a.getBoolean(R.styleable.CustomInputField_isEditable, true)
            prefix = a.getString(R.styleable.CustomInputField_prefix)
            inputType = a.getInt(R.styleable.CustomInputField_inputType, -1)
            drawableRight = a.getDrawable(R.styleable.CustomInputField_drawableRight)

            a.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setup()
    }

    /**
     * Each call registers the text, prefix and click listeners again.
     */
    fun setup() {
        isFocusable = true
        isFocusableInTouchMode = true

        with(bindings) {
            tvLabel.text = label
            etInput.layoutParams.height = context.resources.getDimension(
                if (multiline == true) R.dimen.multiline_input_field_height else R.dimen.input_field_height
            ).toInt()
            if (multiline == true) {
                etInput.setSingleLine(false)
                etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                etInput.gravity = Gravity.TOP
            }
            // Runs after the multiline settings, so an explicit inputType attribute replaces the
            // multiline input type.
            if (inputType > -1) etInput.inputType = inputType

            drawableRight?.also {
                etInput.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null);
            }

            etInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Only an already invalid field is re-validated, so typing into a pristine
                    // field never shows an error before validate() is called.
                    if (liveValidation && this@CustomInputField.state == State.INVALID) {
                        validate()
                    }
                    listener?.onValueChanged(s.toString())
                    updateCopyButtonState()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })

            bindings.ivCamera.setOnClickListener {
                listener?.onScanButtonTapped()
            }

            etInput.onFocusChangeListener = OnFocusChangeListener { _, focused ->
                listener?.onFocusChanged(focused)
            }

            prefix?.also {
                // getText() strips this prefix again, so validators and callers never see it.
                etInput.addTextChangedListener(PrefixTextWatcher(WeakReference(etInput), it))
            }

            setEditable(isEditableField)

            bindings.tvCopy.setOnClickListener {
                val currentText = bindings.etInput.text.toString()
                // Empty text is never copied; the copy button is also hidden while the text is
                // blank.
                if (currentText.isNotEmpty()) {
                    context.copyToClipboard(
                        label = label ?: "",
                        text = currentText,
                        toastMessage = "$label copied to clipboard"
                    )
                }
            }
            updateCopyButtonState()
        }
    }

    fun getText(): String {
        var value = bindings.etInput.text.toString()
        prefix?.also {
            value = value.removePrefix(it)
        }
        return value
    }

    fun setText(value: String) {
        bindings.etInput.setText(value)
    }

    fun isValid(): Boolean {
        val text = getText().trim()
        // Every validator must pass on the trimmed, prefix-free text; null or empty validators
        // count as valid.
        return validators?.none { !it.validate(text) } != false
    }

    fun validate(): Boolean {
        val isValid = isValid()
        state = if (isValid) State.VALID else State.INVALID
        return isValid
    }

    /**
     * First failing validator that has a non-empty message; null when all pass or none has a
     * message.
     */
    private fun getErrorMessage(): String? {
        return getText().trim().let { value ->
            validators?.firstOrNull { !it.validate(value) && !it.errorMessage.isNullOrEmpty() }?.errorMessage
        }
    }

    private fun updateState() {
        // INVISIBLE rather than GONE keeps the error row's space, so the layout doesn't shift when
        // errors appear.
        bindings.tvError.visibility = if (state == State.INVALID) View.VISIBLE else View.INVISIBLE
        bindings.tvError.text = getErrorMessage()
        bindings.etInput.isSelected = state == State.INVALID
    }

    private fun recountChars() {
        // Counts the raw text, including any prefix and surrounding spaces, unlike isValid(),
        // which trims. For example, "  ab" counts 4.
        val charCount = bindings.etInput.text.toString().length
        val minCount = minLengthValidator?.minLength ?: 0
        bindings.tvCharCount.text = "$charCount characters"
        // Red below the minimum; with no min-length validator the minimum is 0, so the count is
        // always green.
        bindings.tvCharCount.setTextColor(context.getColor(if (charCount < minCount) R.color.error_red else R.color.success_green))
    }

    private fun setupAutocomplete() {
        if (autocompleteSuggestions != null) {
            val adapter = ArrayAdapter(
                context,
                android.R.layout.simple_dropdown_item_1line,
                autocompleteSuggestions!!.toTypedArray()
            )
            bindings.etInput.setAdapter(adapter)
            bindings.etInput.setOnItemClickListener { _, _, i, _ ->
                val selectedItem = adapter.getItem(i)
                // Logged for every suggestion picked, whatever the field is used for.
                analyticsLogEvent(AnalyticsEvent.CHECKLIST_BRAND_SUGGESTIONS_SELECTED, bundleOf(
                    "selected_suggestion" to selectedItem
                ))
            }
        }
    }

    private fun updateCopyButtonState() {
        val isFieldBlank = bindings.etInput.text.toString().isBlank()
        val showCopy = !isFieldBlank

        bindings.tvCopy.showIf { showCopyButton && showCopy }

        // Runs whenever the text becomes blank, including during setup(), passing the label as the
        // clipboard description.
        if (isFieldBlank) {
            context.clearPrimaryClipboard(label ?: "")
        }
    }

    /**
     * Only ever disables editing; passing true leaves the current state unchanged.
     */
    private fun setEditable(isEditable: Boolean) {
        if (!isEditable) {
            with(bindings.etInput) {
                isFocusable = false
                isFocusableInTouchMode = false
                inputType = InputType.TYPE_NULL
                isClickable = false
                movementMethod = null
                keyListener = null
            }
        }
    }

    enum class State {
        PRISTINE,
        VALID,
        INVALID
    }

    interface Listener {
        fun onValueChanged(newValue: String) {}
        fun onScanButtonTapped() {}
        fun onFocusChanged(hasFocus: Boolean) {}
    }
}
