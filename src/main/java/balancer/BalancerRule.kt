package balancer

import java.util.regex.Pattern

/**
 * One balancing rule: requests whose URL matches [pattern] go to [baseUrl] with the share
 * [probability] (0..1).
 */
interface BalancerRule {
    val pattern: Pattern
    val probability: Double
    val baseUrl: String
}
