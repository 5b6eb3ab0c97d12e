package app.dialog

/**
 * The Morse codes of every character MorseCodeActivity plays (the same codes as its arrays), as
 * dots and dashes. The activity's input filter lets in only the keys of codeMap.
 */
object MorseConverter {

    private val letters = arrayOf(
        ".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--",
        "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--.."
    )

    /**
     * Letters in both cases, digits, the punctuation the transmission knows, and the space, which
     * stands for the word gap.
     */
    val codeMap: Map<String, String> = HashMap<String, String>().apply {
        for (i in letters.indices) {
            // 'A' + i steps through the alphabet, so letters[0] is A and letters[25] is Z. Both
            // cases share one code.
            put(('A' + i).toString(), letters[i])
            put(('a' + i).toString(), letters[i])
        }
        put("1", ".----")
        put("2", "..---")
        put("3", "...--")
        put("4", "....-")
        put("5", ".....")
        put("6", "-....")
        put("7", "--...")
        put("8", "---..")
        put("9", "----.")
        put("0", "-----")
        put(".", ".-.-.-")
        put(",", "--..--")
        put(":", "---...")
        put("?", "..--..")
        put("!", "-.-.--")
        put("=", "-...-")
        put("-", "-....-")
        put("\"", ".-..-.")
        put("'", ".----.")
        put("/", "-..-.")
        put("@", ".--.-.")
        put("(", "-.--.")
        put(")", "-.--.-")
        // A lone space maps to the word-gap mark. toMorse splits on spaces and never looks this
        // key up.
        put(" ", "/")
    }

    /**
     * Letters are separated by " " and words by " / ", as the transmission prints them (it adds
     * one more " " after a closing letter). A character with no code shows as itself + "err", as
     * the transmission shows it.
     */
    fun toMorse(text: String): String {
        // For example, "SOS hi" gives "... --- ... / .... ..". Two spaces leave an empty word, so
        // "a  b" gives ".- /  / -...", and "#" gives "#err".
        return text.split(" ").joinToString(" / ") { word ->
            word.map { codeMap[it.toString()] ?: it + "err" }.joinToString(" ")
        }
    }
}
