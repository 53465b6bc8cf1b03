/*
 * Turns a failed Retrofit response into a message to show. For a 503, the HTML page is reduced to
 * plain text from the paragraphs of its first section, with br tags kept as line breaks. Any other
 * code is read as a JSON ErrorResponse through the given adapter. Passing a successful response
 * throws.
 */
package com.talbeza.android.ebook.common.api

import com.squareup.moshi.JsonAdapter
import java.io.IOException
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.parser.Parser
import org.jsoup.safety.Whitelist
import org.jsoup.select.Selector
import retrofit2.Response

object ApiErrorHelper {
  val upgradeRequiredCode = 426
  val unprocessableCode = 422
  val notFoundCode = 404

  fun <T> errorMessage(response: Response<T>, adapter: JsonAdapter<ErrorResponse>): String? {
    if (response.isSuccessful) throw IllegalStateException("This is a successful response.")
    return when (response.code()) {
      // HTMLからエラーメッセージのみを抽出して返す
      503 -> {
        val html = response.errorBody()!!.string()
        val document = Jsoup.parse(html, "")
        if (document != null) {
          document.outputSettings(Document.OutputSettings().prettyPrint(false))
          val lineSeparator = System.getProperty("line.separator")
          // Matches the br marker text plus any whitespace after it, so the whole run becomes one
          // newline.
          val lineFeedRegex = "\\\\\\\\n\\s*".toRegex()
          val spaceBetweenRegex = "\\s+<".toRegex()
          // With no section element this block yields nothing and the method returns null.
          document.getElementsByTag("section").firstOrNull()?.run {
            getElementsByTag("p")?.run {
              if (this.isEmpty()) {
                return null
              }
              return Parser.unescapeEntities(joinToString(separator = lineSeparator) { element ->
                val textWithNewLine = element.html().lines().map { line -> line.trim() }.joinToString(separator = "")
                val document = Jsoup.parse(textWithNewLine, "", Parser.xmlParser())
                for (e in Selector.select("br", document)) {
                  // <br> の位置に改行の目印を入れる
                  e.prependChild(org.jsoup.nodes.TextNode("\\\\n"))
                }
                val innerHtml = lineFeedRegex.replace(document.html(), "\n").replace(spaceBetweenRegex, "<")
                // An empty whitelist strips every tag and keeps the text; entities it escapes are
                // undone by unescapeEntities.
                val clean = Jsoup.clean(innerHtml, "", Whitelist.none(), Document.OutputSettings().prettyPrint(false))
                clean.trim()
              }, false)
            }
          }
          null
        } else {
          return null
        }
      }
      else -> return readErrorDescription(response, adapter)
    }
  }

  private fun <T> readErrorDescription(response: Response<T>, adapter: JsonAdapter<ErrorResponse>): String? = try {
    // A body that cannot be read or parsed as JSON raises IOException and falls back to the HTTP
    // status message.
    val responseString = response.errorBody()!!.string()
    adapter.fromJson(responseString)!!.errorDescription
  } catch (e: IOException) {
    response.message()
  }

}
