package environment

/**
 * The API server that the app talks to. The system property `brarevel.api.url` points the app at
 * another server (the stand-in in stubs/ sets it); without it the production host is used.
 */
class AppEnvironment(val name: String, val apiBaseUrl: String) {
    companion object {
        const val PRODUCTION_URL = "https://api.manga-app.example/"

        fun current(): AppEnvironment {
            val url = System.getProperty("brarevel.api.url")
            return if (url.isNullOrEmpty()) AppEnvironment("production", PRODUCTION_URL) else AppEnvironment("custom", url)
        }
    }
}
