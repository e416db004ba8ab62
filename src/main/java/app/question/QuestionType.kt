/*
 * Question kinds, matched case-insensitively by name against an input type string; the result is
 * null when none matches.
 */
package app.question

/** A question's kind, from its input type ("text", "currency", "list", ...). */
enum class QuestionType {
    TEXT, NUMBER, DECIMAL, CURRENCY, EMAIL, WEBSITE, LIST, TICKED_LIST, BARCODE, IMAGE, RANKING;

    companion object {
        fun fromInputType(inputType: String?) = values().firstOrNull { it.name.equals(inputType, ignoreCase = true) }
    }
}
