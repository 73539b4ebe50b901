/*
 * Reroutes some requests to other hosts. Rules from the balancer provider are checked in order
 * against the full URL string. A match with zero probability ends the search, and the request goes
 * out unchanged. Otherwise a random draw either rewrites the request onto that rule's base URL or
 * moves on to the next rule. With no successful draw the request proceeds as it was.
 */
package network

import java.net.URI
import java.util.Random
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import balancer.BalancerProvider

class UrlBalancingInterceptor(
    private val balancerProvider: BalancerProvider
) : Interceptor {

    private fun resolveBalancedUrl(url: String): HttpUrl? {
        val rules = balancerProvider.rules

        for (rule in rules) {
            val pattern = rule.pattern

            if (pattern.matcher(url).find()) {

                // Returning here means later rules that also match this URL are never tried.
                if (rule.probability == 0.0) {
                    return null
                }

                // weight is the share of matching requests sent to the rule's base URL
                if (Random().nextInt(100) < (rule.probability * 100).toInt()) {

                    val urlUri = URI(url)

                    val balancingUrl = StringBuilder()

                    balancingUrl.append(rule.baseUrl)

                    // Only the raw path and query survive, so path /v1/orders with query id=5
                    // becomes base URL + /v1/orders?id=5, and the original scheme, host, port and
                    // fragment are dropped.
                    if (!urlUri.path.isNullOrBlank()) {
                        balancingUrl.append(urlUri.rawPath)
                    }

                    if (!urlUri.query.isNullOrBlank()) {
                        balancingUrl.append("?")
                        balancingUrl.append(urlUri.rawQuery)
                    }

                    return balancingUrl.toString().toHttpUrl()
                }
            }
        }

        return null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestUrl = request.url.toString()
        val balancedUrl = resolveBalancedUrl(requestUrl)

        return if(balancedUrl == null) {
            chain.proceed(request)
        } else {
            val newRequest = request.newBuilder()
                .url(balancedUrl)
                .build()

            return chain.proceed(newRequest)
        }
    }
}
