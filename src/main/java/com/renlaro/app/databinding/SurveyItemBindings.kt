/*
 * Binds the survey's question items: text answer, image upload, a chip group of choices and a
 * ranking list, plus a single Chip used as a choice. Item bindings take the parent and attach flag
 * that list adapters supply, and they keep position and Question as plain fields. The caller fills
 * every view from these fields itself.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.Question

/** The bindings of the survey's question items; `questionPos` and `data` are their layouts' variables. */
class ItemAnswerTextFieldBinding(root: View) : HandWrittenBinding(root) {
    /**
     * Setting it only stores the number; no view changes, so the caller must refresh the views
     * itself.
     */
    var questionPos = 0
    @JvmField val questionTv: TextView = root.findViewById(R.id.questionTv)
    @JvmField val answerInputLayout: TextInputLayout = root.findViewById(R.id.answerInputLayout)
    @JvmField val answerInputText: TextInputEditText = root.findViewById(R.id.answerInputText)

    companion object {
        // With attach set to true, LayoutInflater returns parent instead of the item, and the
        // lookups then search parent; pass false to get the item itself as root.
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemAnswerTextFieldBinding(inflater.inflate(R.layout.item_answer_text_field, parent, attach))
    }
}

class ItemImageUploadBinding(root: View) : HandWrittenBinding(root) {
    /**
     * Kept only on the binding; the image views are not filled from it.
     */
    var data: Question? = null
    var questionPos = 0
    @JvmField val imageQuestionTv: TextView = root.findViewById(R.id.imageQuestionTv)
    @JvmField val imageUploadIv: ImageView = root.findViewById(R.id.imageUploadIv)
    @JvmField val imageErrorTv: TextView = root.findViewById(R.id.imageErrorTv)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemImageUploadBinding(inflater.inflate(R.layout.item_image_upload, parent, attach))
    }
}

class ItemMultipleDropdownBinding(root: View) : HandWrittenBinding(root) {
    var questionPos = 0
    @JvmField val questionTv: TextView = root.findViewById(R.id.questionTv)
    @JvmField val questionValuesGroup: ChipGroup = root.findViewById(R.id.questionValuesGroup)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemMultipleDropdownBinding(inflater.inflate(R.layout.item_multiple_dropdown, parent, attach))
    }
}

class ItemRankingBinding(root: View) : HandWrittenBinding(root) {
    var questionPos = 0
    @JvmField val rankingQuestionTv: TextView = root.findViewById(R.id.rankingQuestionTv)
    @JvmField val rankingRv: RecyclerView = root.findViewById(R.id.rankingRv)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemRankingBinding(inflater.inflate(R.layout.item_ranking, parent, attach))
    }
}

class ChoiceChipBinding(root: View) : HandWrittenBinding(root) {
    /**
     * Narrows the root's type to Chip, so choice_chip.xml's root must be a Chip, or this cast
     * throws ClassCastException.
     */
    override fun getRoot() = super.getRoot() as Chip

    companion object {
        /**
         * Inflated without a parent, so the caller must add the chip to a group.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) = ChoiceChipBinding(inflater.inflate(R.layout.choice_chip, null, false))
    }
}
