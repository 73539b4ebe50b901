/*
 * Abstraction that hands out a DistanceFormatter; implementations decide which formatter callers
 * receive.
 */
package formatter.distance.di;

import ru.mibetec.base.formatter.distance.local.DistanceFormatter;

public interface DistanceFormatterProvider {
    DistanceFormatter getFormatter();
}
