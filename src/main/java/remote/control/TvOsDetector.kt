package remote.control

object TvOsDetector {

    /**
     * Example: "UE40H6400" splits into UE, 40, H, 6400, so 'H' gives TRANSITION_OS. Fewer than
     * three groups falls back to TYZEN_OS.
     */
    fun detectOs(modelName: String): String {
        // third letter or digit group of the model name; its first letter is the year, as in "JU"
        val textPart = Regex("[a-zA-Z]+|\\d+").findAll(modelName).elementAtOrNull(2)
        val letter: Char = textPart?.value?.first() ?: ' '
        osModelMap.forEach { entry ->
            entry.value.forEach { model ->
                if (model.contains(letter, true))
                    // No letter appears in two lists, so the HashMap's iteration order does not
                    // change the result.
                    return entry.key
            }
        }
        return "TYZEN_OS"
    }

    private val tyzenModels = listOf("K", "M", "N", "Q", "R", "T", "A", "B", "C")

    private val transitionModels = listOf("H", "J")

    private val samsungModels = listOf("D", "E", "F")

    private val osModelMap = hashMapOf("TYZEN_OS" to tyzenModels,
            "TRANSITION_OS" to transitionModels,
            "SAMSUNG_OS" to samsungModels)

}
