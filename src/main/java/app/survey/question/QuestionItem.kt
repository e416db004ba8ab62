/*
 * Renders and validates one survey question as a list row in one of four forms chosen by the
 * constructor: image upload, multiple-choice chips, a typed text field, or a drag-to-reorder
 * ranking list. The kind field picks the layout and the branch taken in each method, while host
 * and state hold differently typed objects per kind, so every branch casts them back to the type
 * its constructor stored. bind fills the inflated binding from question and restores any saved
 * answer. validate checks the current input and shows errors, and for the text and ranking forms
 * it writes the answer back into question.ans. For multiple choice, the selected option ids live
 * in state and are copied into question.ans on every chip toggle.
 */
package app.survey.question

import ui.HostActivity
import app.adapter.InputLayoutErrors
import messages.ToastMessages
import app.media.MediaFilePicker
import app.question.QuestionType
import app.survey.ranking.RankingAdapter
import ranking.RankingCallback
import prefs.AppPreferences
import utils.CurrencyFormatter
import utils.TextFields
import utils.OutletNames
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.grzegorzojdana.spacingitemdecoration.Spacing
import com.grzegorzojdana.spacingitemdecoration.SpacingItemDecoration
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.ExchangeRateCurrency
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.core.data.model.response.SurveyMetadata
import com.renlaro.app.databinding.ChoiceChipBinding
import com.renlaro.app.databinding.ItemAnswerTextFieldBinding
import com.renlaro.app.databinding.ItemImageUploadBinding
import com.renlaro.app.databinding.ItemMultipleDropdownBinding
import com.renlaro.app.databinding.ItemRankingBinding
import com.renlaro.app.ui.activity.isValidEmail
import java.io.File
import java.util.Currency
import java.util.Locale
import java.util.regex.Pattern
import timber.log.Timber

class QuestionItem : BaseQuestionItem<ViewDataBinding> {

    /**
     * Holds one of the KIND_ constants. Any value other than the first three is handled as ranking
     * by getLayoutId, bind and validate.
     */
    val kind: Int
    // Türe göre: aktivite ya da metin alanının giriş tipi
    val host: Any?
    // Türe göre: medya seçici, seçili seçenekler, odak dinleyicisi ya da sıralama adaptörü
    val state: Any

    /**
     * Image form: the activity in host is the Glide context, and the picker in state opens the
     * camera when the image is tapped.
     */
    constructor(context: HostActivity, question: Question, getCurrentLocation: () -> Unit, getMediaFilePicker: MediaFilePicker) : super(question, getCurrentLocation) {
        kind = KIND_IMAGE
        host = context
        state = getMediaFilePicker
    }

    /**
     * Text form: questionType may be null, in which case bind gives plain sentence-capitalised
     * text and validate skips the website and email checks.
     */
    constructor(question: Question, getCurrentLocation: () -> Unit, questionType: QuestionType?) : super(question, getCurrentLocation) {
        kind = KIND_INPUT_TEXT
        host = questionType
        // Leaving the field runs validate so its error shows at once; entering it turns error
        // display off until the next check.
        state = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validate()
            } else {
                (binding as ItemAnswerTextFieldBinding).answerInputLayout.isErrorEnabled = false
            }
        }
    }

    constructor(kind: Int, context: HostActivity, question: Question, getCurrentLocation: () -> Unit) : super(question, getCurrentLocation) {
        this.kind = kind
        host = context
        // Ranking wraps its adapter in lazy, so it is only built when bind first reads
        // adapter.value. Every other kind gets an insertion-ordered set of selected option ids.
        state = if (kind == KIND_RANKING) {
            lazy { app.settings.SettingsFactory(this, 6)() as RankingAdapter }
        } else {
            linkedSetOf<String>()
        }
    }

    companion object {
        const val KIND_IMAGE = 0
        private const val KIND_MULTIPLE_VALUES = 1
        private const val KIND_INPUT_TEXT = 2
        private const val KIND_RANKING = 3
    }

    override fun getLayoutId(): Int = when (kind) {
        KIND_IMAGE -> R.layout.item_image_upload
        KIND_MULTIPLE_VALUES -> R.layout.item_multiple_dropdown
        KIND_INPUT_TEXT -> R.layout.item_answer_text_field
        else -> R.layout.item_ranking
    }

    /**
     * Only the text form can take focus; the other kinds ignore the request.
     */
    override fun requestInputFocus() {
        when (kind) {
            KIND_INPUT_TEXT -> (binding as ItemAnswerTextFieldBinding).answerInputText.requestFocus()
        }
    }

    /**
     * Calls the base bind before the per-kind code, which reads binding and questionPosition.
     */
    override fun bind(viewBinding: ViewDataBinding, position: Int) {
        super.bind(viewBinding, position)

        when (kind) {
            KIND_IMAGE -> {
                (binding as ItemImageUploadBinding).data = question
                (binding as ItemImageUploadBinding).questionPos = questionPosition
                (binding as ItemImageUploadBinding).imageQuestionTv.text = questionText()
                // question.ans is a File only after a capture; with no file, no image is loaded
                // and the view keeps its layout default.
                val imageUri = question.ans as? File
                imageUri?.let {
                    (binding as ItemImageUploadBinding).imageUploadIv.scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide.with(host as HostActivity)
                        .load(it)
                        .into((binding as ItemImageUploadBinding).imageUploadIv)
                }
                (binding as ItemImageUploadBinding).imageUploadIv.setOnClickListener {
                    (state as MediaFilePicker).openCamera()
                }
            }
            KIND_MULTIPLE_VALUES -> {
                (binding as ItemMultipleDropdownBinding).questionValuesGroup.setOnCheckedStateChangeListener { _, _ ->
                    renderOptions()
                }
                (binding as ItemMultipleDropdownBinding).questionPos = questionPosition
                (binding as ItemMultipleDropdownBinding).questionTv.text = questionText()
                val savedAns = (question.ans as? List<*>)
                // Saved ids are added again on every bind, but the set drops duplicates, so
                // rebinding never doubles a selection.
                savedAns?.forEach { if (it is String) (state as LinkedHashSet<String>).add(it) }
                renderOptions()
            }
            KIND_INPUT_TEXT -> {
                (binding as ItemAnswerTextFieldBinding).questionPos = questionPosition
                (binding as ItemAnswerTextFieldBinding).answerInputText.onFocusChangeListener = state as View.OnFocusChangeListener
                (binding as ItemAnswerTextFieldBinding).questionTv.text = questionText()
                (binding as ItemAnswerTextFieldBinding).answerInputText.inputType = when (host as QuestionType?) {
                    QuestionType.NUMBER -> InputType.TYPE_CLASS_NUMBER
                    // Currency input is typed like a decimal, so a value such as 12.50 can be
                    // entered.
                    QuestionType.DECIMAL, QuestionType.CURRENCY -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    QuestionType.WEBSITE -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                    QuestionType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                }
                (binding as ItemAnswerTextFieldBinding).answerInputLayout.prefixText = if (question.prefix.isNotEmpty()) {
                    // A non-empty prefix on the question always wins over the currency symbol.
                    question.prefix
                } else if (host == QuestionType.CURRENCY) {
                    // Gson returns null for a null JSON string, so with no saved preference
                    // currencyCode is null and the prefix stays "$".
                    val exchangeCurrency = Gson().fromJson(
                        AppPreferences.preferences.getString("EXCHANGE_CURRENCY", null),
                        ExchangeRateCurrency::class.java
                    )
                    val currencyCode = exchangeCurrency?.source?.currency
                    var symbol = "\$"
                    if (currencyCode != null) {
                        try {
                            if (currencyCode.isNotEmpty()) {
                                // The locale comes from the first pair in currencyLocales whose
                                // code matches ignoring case, with Locale.US as the fallback; the
                                // symbol is then rendered for that locale.
                                val locale = CurrencyFormatter.currencyLocales
                                    .firstOrNull { it.first.equals(currencyCode, ignoreCase = true) }
                                    ?.second ?: Locale.US
                                val currencySymbol = Currency.getInstance(currencyCode)?.getSymbol(locale)
                                if (currencySymbol != null) {
                                    symbol = currencySymbol
                                }
                            }
                        } catch (e: IllegalArgumentException) {
                            // A code Currency does not recognise throws IllegalArgumentException;
                            // the error is logged and the "$" default is kept.
                            Timber.e("Invalid currency code: $currencyCode -> ${e.localizedMessage}")
                        }
                    }
                    symbol
                } else {
                    ""
                }
                // A rebound field swaps its previous watcher (kept in the tag) for the new one.
                with((binding as ItemAnswerTextFieldBinding).answerInputText) {
                    removeTextChangedListener(tag as? TextWatcher)
                    // doAfterTextChanged returns the watcher it adds, and that watcher is what
                    // gets stored in the tag. Each edit clears any shown error right away.
                    tag = doAfterTextChanged { clearError() }
                }
                // Only a non-empty String answer is restored, and the cursor is moved to its end
                // so typing continues after the saved text.
                val savedAnswer = question.ans as? String
                if (!savedAnswer.isNullOrEmpty()) {
                    with((binding as ItemAnswerTextFieldBinding).answerInputText) {
                        setText(savedAnswer)
                        setSelection(length())
                    }
                }
            }
            KIND_RANKING -> {
                (binding as ItemRankingBinding).questionPos = questionPosition
                (binding as ItemRankingBinding).rankingQuestionTv.text = questionText()
                with((binding as ItemRankingBinding).rankingRv) {
                    setHasFixedSize(true)
                    // A rebound list keeps the spacing, adapter and drag helper of its first bind.
                    if (itemDecorationCount > 0) return
                    val verticalSpace = resources.getDimensionPixelSize(R.dimen.ranking_item_top_padding)
                    addItemDecoration(SpacingItemDecoration(
                        spacing = Spacing(
                            vertical = verticalSpace
                        )
                    ))

                    @Suppress("UNCHECKED_CAST")
                    val adapter: Lazy<RankingAdapter> = state as Lazy<RankingAdapter>
                    // Reading value creates the adapter once. The same instance is given to both
                    // the list and the drag callback.
                    setAdapter(adapter.value)

                    ItemTouchHelper(
                        RankingCallback(
                            host as HostActivity,
                            adapter.value
                        )
                    ).attachToRecyclerView((binding as ItemRankingBinding).rankingRv)
                }
            }
        }
    }

    override fun clearError() {
        when (kind) {
            KIND_INPUT_TEXT -> {
                (binding as ItemAnswerTextFieldBinding).answerInputLayout.error = null
            }
        }
    }

    override fun validate(): Boolean {
        when (kind) {
            KIND_IMAGE -> {
                val value = question.ans
                val empty = if (question.mandatory) {
                    // Mandatory: a String answer fails only when empty; anything else fails unless
                    // it is a non-empty File, so a null answer fails. Optional: only a zero-length
                    // File fails, so a null answer passes.
                    if (value is String) value.isEmpty() else value !is File || value.length() == 0L
                } else {
                    value is File && value.length() == 0L
                }
                (binding as ItemImageUploadBinding).imageErrorTv.visibility = if (empty) View.VISIBLE else View.GONE
                return !empty
            }
            KIND_MULTIPLE_VALUES -> {
                // Fails only when the question is mandatory and no chip is selected; an optional
                // question always passes.
                val empty = question.mandatory && (state as LinkedHashSet<*>).isEmpty()
                if (empty) {
                    // Soru metnindeki her kelimenin ilk harfi büyütülür
                    val title = question.ques?.let { ques ->
                        val words = ques.split(" ".toRegex()).toTypedArray()
                        val builder = StringBuilder()
                        for (word in words) {
                            builder.append(
                                when (word.length) {
                                    0 -> ""
                                    1 -> word.uppercase(Locale.getDefault()) + " "
                                    else -> word[0].uppercaseChar() + word.substring(1).lowercase(Locale.getDefault()) + " "
                                }
                            )
                        }
                        builder.toString().trim()
                    } ?: ""
                    val activity = host as HostActivity
                    ToastMessages.show(activity, activity.getString(R.string.choose_option_for_question, title))
                }
                return !empty
            }
            KIND_INPUT_TEXT -> {
                // The answer is read from the field itself, not from question.ans, which is only
                // written when validation succeeds.
                val answer = TextFields.text((binding as ItemAnswerTextFieldBinding).answerInputText)

                if (question.key == "outlet_name" && answer.isNotEmpty()) {
                    // Matching ignores case and outer spaces, so " Shop A " is checked as "shop
                    // a". This check runs first and stops validation on a match.
                    val invalid = OutletNames.blockedNames.contains(answer.lowercase().trim())
                    if (invalid) {
                        InputLayoutErrors.showError((binding as ItemAnswerTextFieldBinding).answerInputLayout, R.string.outlet_name_already_in_list_error)
                        return false
                    }
                }

                // The first matching rule wins, so an empty optional answer skips every format
                // check and succeeds.
                val error = if (answer.isEmpty() && question.mandatory) R.string.question_not_answered
                else if (answer.isNotEmpty() && QuestionType.WEBSITE == host && !Patterns.WEB_URL.matcher(answer).matches()) R.string.invalid_website
                else if (answer.isNotEmpty() && QuestionType.EMAIL == host && !answer.isValidEmail()) R.string.invalid_email_address
                else if (answer.isNotEmpty() && "outlet_contact_name".equals(question.key, true) && Pattern.compile("\\d").matcher(answer).find()) R.string.contact_name_should_not_contain_digits
                else 0

                return if (error != 0) {
                    InputLayoutErrors.showError((binding as ItemAnswerTextFieldBinding).answerInputLayout, error)
                    false
                } else {
                    (binding as ItemAnswerTextFieldBinding).answerInputLayout.error = null
                    // Currency answers are parsed with 0.0 as the fallback and passed through
                    // CurrencyFormatter.convert; all other types store the raw text.
                    question.ans = if (host == QuestionType.CURRENCY) CurrencyFormatter.convert(TextFields.toDouble(answer, 0.0)) else answer
                    true
                }
            }
            else -> {
                // The answer is the option ids in whatever order question.options holds when
                // validate runs. Ranking always passes.
                question.ans = question.options?.map { it.id } ?: emptyList<String>()
                if (question.metadata == null) {
                    question.metadata = SurveyMetadata()
                }
                // Maps each option id to its 1-based place, so options a, b, c give a=1, b=2, c=3.
                val optionOrder = LinkedTreeMap<String, Int>(true)
                question.options?.forEachIndexed { index, option ->
                    optionOrder[option.id] = index + 1
                }
                // Missing metadata is created first, so copy always has an object to copy and
                // replace optionOrder on.
                question.metadata = question.metadata?.copy(
                    optionOrder = optionOrder,
                )
                return true
            }
        }
    }

    /**
     * Rebuilds every chip from scratch on each call, taking their checked state from a snapshot of
     * the selected set.
     */
    fun renderOptions() {
        (binding as ItemMultipleDropdownBinding).questionValuesGroup.removeAllViews()
        val selected = (state as LinkedHashSet<*>).toList()

        question.options?.forEach {
            val chip = ChoiceChipBinding.inflate(LayoutInflater.from(host as HostActivity)).root.also { chip ->
                chip.text = it.translatedValue ?: ""
                // The chip's tag carries the option id it stands for.
                chip.tag = it.id
                chip.isChecked = selected.contains(it.id)
                chip.setOnCheckedChangeListener { _, checked ->
                    (state as LinkedHashSet<String>).apply { if (checked) add(it.id) else remove(it.id) }
                    // question.ans becomes the selected ids in the order they were first chosen.
                    question.ans = state.toList()
                }
            }
            (binding as ItemMultipleDropdownBinding).questionValuesGroup.addView(chip)
        }
    }
}
