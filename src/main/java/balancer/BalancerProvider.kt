package balancer

/**
 * Holds the URL balancing rules that UrlBalancingInterceptor applies to every request. The app
 * config hands in new rules whenever the server sends a newer config.
 */
interface BalancerProvider {

    var rules: List<BalancerRule>

    fun updateCities(cities: List<BalancerRule>) {
        rules = cities
    }
}
