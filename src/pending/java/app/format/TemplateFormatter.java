package app.format;

import ru.mibetec.base.formatter.datetime.DateTimeFormat;
import ru.mibetec.base.formatter.datetime.IntervalFormat;
import ru.mibetec.base.model.templates.local.ApiTemplate;

/** Formats a template as a string. */
public interface TemplateFormatter {
    CharSequence format(ApiTemplate template, DateTimeFormat dateTimeFormat, IntervalFormat intervalFormat);

    /**
     * Bit 1 of the mask is never read; only bits 2 and 4 pick defaults, because the template
     * argument has none.
     */
    abstract class DefaultImpls {
        // Replaces the arguments flagged in defaultsMask with their default formats.
        public static CharSequence format$default(TemplateFormatter formatter, ApiTemplate template,
                DateTimeFormat dateTimeFormat, IntervalFormat intervalFormat, int defaultsMask, Object superCall) {
            // A non-null superCall always fails here, so only null is accepted.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: format");
            }
            // Example: mask 6 uses DATE_TIME_MEDIUM and SHORT, while mask 2 keeps the caller's
            // interval format.
            return formatter.format(template, (defaultsMask & 2) != 0 ? DateTimeFormat.DATE_TIME_MEDIUM : dateTimeFormat,
                    (defaultsMask & 4) != 0 ? IntervalFormat.SHORT : intervalFormat);
        }
    }
}
